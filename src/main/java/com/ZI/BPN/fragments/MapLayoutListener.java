/*
 * Global-layout listener for CouncilMapFragment2 whose onGlobalLayout is empty, so layout passes
 * do no work here.
 */
package com.ZI.BPN.fragments;

import android.view.ViewTreeObserver;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CouncilMapFragment2 fragment;
	MapLayoutListener(CouncilMapFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {

	}

}
