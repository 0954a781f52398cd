/*
 * Holds a list of Asset entries that starts empty; setAsset replaces it, possibly with null.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTAssets {
	private List<Asset> Asset = new ArrayList<Asset>();

	public List<Asset> getAsset() {
		return Asset;
	}

	public void setAsset(List<Asset> asset) {
		Asset = asset;
	}

}
