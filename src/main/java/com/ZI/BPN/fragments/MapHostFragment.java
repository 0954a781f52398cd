/*
 * SuggestionSelectDismissFirstListener's counterpart for maps: once its activity is created, this
 * SupportMapFragment requests the map from CouncilMapFragment2's mapFragment field asynchronously,
 * with CouncilMapFragment2 receiving the ready callback.
 */
package com.ZI.BPN.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

class MapHostFragment extends SupportMapFragment {

	final CouncilMapFragment2 mapFragment;
	MapHostFragment(CouncilMapFragment2 fragment) {
		this.mapFragment = fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mapFragment.mapFragment.getMapAsync(mapFragment);
	}

}
