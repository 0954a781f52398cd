/*
 * Click handler that passes the clicked view straight to ReportFormFragment2.handleViewClick and
 * does nothing else.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class QfClickListener implements View.OnClickListener {

	final ReportFormFragment2 fragment;
	QfClickListener(ReportFormFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.handleViewClick(view);
	}
	
}
