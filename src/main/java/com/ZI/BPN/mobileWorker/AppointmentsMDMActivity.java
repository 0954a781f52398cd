/*
 * Hosts a NestedTabsFragment for the tab passed in the intent, using the client's people form id
 * and the TYPE_PK extra. onCreate sets the layout and calls setupTabs, which stamps the form id
 * onto the tab and shows the fragment only when that id is non-null; otherwise the container stays
 * empty. Any activity result closes this screen.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.fragments.NestedTabsFragment;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

public class AppointmentsMDMActivity extends AppCompatActivity
{
	private Tab										tab;
	private String									typePk;
	private CLIENT client;

	private void setupTabs()
	{
	    client = AppUtils.getClient(this);
		String mw_form_id = client.getForms().getMOBILE_WORKER_FORMS();
		AppLog.logError(AppointmentsMDMActivity.class, " MW_FORM_ID:" + mw_form_id);
		String a_form_id = client.getForms().getAPPLICATION_FORMS();
		AppLog.logError(AppointmentsMDMActivity.class, " MW_FORM_ID:" + a_form_id);
		String p_form_id = client.getForms().getPEOPLE();
		AppLog.logError(AppointmentsMDMActivity.class, " MW_FORM_ID:" + p_form_id);

		tab = (Tab) getIntent().getSerializableExtra("TAB");
		typePk = getIntent().getStringExtra("TYPE_PK");

		String people_form_id = client.getForms().getPEOPLE();

		// F_ID is overwritten even when the people id is null; the fragment is then skipped.
		tab.setF_ID(people_form_id);
		if (people_form_id != null)
		{
			NestedTabsFragment details = new NestedTabsFragment();
			details.setSelectedTab(tab);
			details.setTypeId(typePk);
			androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.realtabcontent, details, tab.getTAB_NAME());
			// With this back-stack entry, back first removes the fragment and leaves an empty
			// container; only a second back leaves the activity.
			ft.addToBackStack(null);
			// fragment open transition
			ft.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes on every result, whatever the requestCode or resultCode.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mcs_fragment_tabs_layout);
		setupTabs();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppLog.logError(AppointmentsMDMActivity.class, "onPause");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AppLog.logError(AppointmentsMDMActivity.class, "onResume");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		AppLog.logError(AppointmentsMDMActivity.class, "onSTop");
	}
}
