/*
 * Click handler that forwards any click on its view to the held fragment's showTasks method.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {
		final ReportDetailsFragment fragment;

		ActionClickListener(ReportDetailsFragment fragment) {
			this.fragment = fragment;

		}

		@Override
		public void onClick(View v) {
			fragment.showTasks();

		}

	}
