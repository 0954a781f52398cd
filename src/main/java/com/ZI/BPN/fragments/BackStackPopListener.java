/*
 * Click handler that synchronously pops the top entry of the host activity's fragment back stack;
 * it does nothing if the stack is empty.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class BackStackPopListener implements View.OnClickListener{

	final TaskListFragment fragment;
	BackStackPopListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
        fragment.activity.getSupportFragmentManager().popBackStackImmediate();
	}

}
