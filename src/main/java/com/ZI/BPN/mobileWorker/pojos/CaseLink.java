/*
 * Keeps a list of Link entries; it begins empty, and setLink may replace it with null.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseLink {

	private List<Link> Link = new ArrayList<Link>();

	public List<Link> getLink() {
		return Link;
	}

	public void setLink(List<Link> link) {
		Link = link;
	}

}
