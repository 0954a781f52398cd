/*
 * Wraps a list of Activity records, starting empty; getActivity hands back that same list, so
 * additions affect this object.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseActivity {
	private List<Activity> Activity = new ArrayList<Activity>();

	public List<Activity> getActivity() {
		return Activity;
	}

	public void setActivity(List<Activity> activity) {
		Activity = activity;
	}

}
