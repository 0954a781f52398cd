/*
 * Dialog button handler that removes each chosen position from the fragment's draft lists, passes
 * it to removeDraftReport, and refreshes the adapter once at the end.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
		final DraftReportsFragment fragment;
		final int[] selectedPosition;

		DeleteSelectedClickListener(DraftReportsFragment fragment, int[] selectedPosition) {
			this.fragment = fragment;
			this.selectedPosition = selectedPosition;

		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			for (int i = 0; i < selectedPosition.length; i++) {
				fragment.draftReports.remove(selectedPosition[i]);
				// evidenceMapList can be shorter than draftReports, so it is trimmed only when the
				// index exists.
				if(selectedPosition[i]<fragment.evidenceMapList.size()){
					fragment.evidenceMapList.remove(selectedPosition[i]);
				}

				fragment.removeDraftReport(selectedPosition[i]);
			}
			fragment.draftAdapter.notifyDataSetChanged();
		}

	}
