/*
 * Click listener that passes each clicked view unchanged to handleViewClick on the
 * ReportFormFragment2 it was built with.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {

	final ReportFormFragment2 owner;

	ViewClickForwarder(final ReportFormFragment2 owner_)
	{
		super();
		owner = owner_;
	}

	@Override
	public void onClick(final View v)
	{
		owner.handleViewClick(v);
	}

}
