/*
 * Hosts the add-stock form. onCreate keeps the default preferences and the TAB extra, then looks
 * in the stored ROOT_COMPONENT of the client's mobile worker form for the category coded
 * MW_ADD_STOCK, compared case-insensitively. It writes that category's id and name and the form id
 * to preferences, then puts a read-only ReportFormFragment2 for the category into realtabcontent.
 * If no category matches, nothing is saved or shown.
 */
package com.ZI.BPN.mobileWorker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.fragments.ReportFormFragment2;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;


public class AddStockFragmentActivity extends FragmentActivity {

	private SharedPreferences preferences;
	private Tab tab;

	private void showAddStockFragment() {

		String formName = ZIApplication.client.getForms()
			.getMOBILE_WORKER_FORMS();

		// Loaded from the object store under the class name with "_" plus the form name; the
		// result is used without a null check.
		ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore
			.loadObject(ROOT_COMPONENT.class.getSimpleName(),
				AddStockFragmentActivity.this, "_" + formName);

		CATEGORY category = null;
		for (int c = 0; c < rootComponent.getFORMS().getCATEGORIES().size();
			  c++) {
			if (rootComponent.getFORMS().getCATEGORIES().get(c).getC_CODE()
				.equalsIgnoreCase("MW_ADD_STOCK")) {
				category = rootComponent.getFORMS().getCATEGORIES().get(c);
				break;
			}
		}

		// Without a matching category the preferences are left unchanged and no fragment is added.
		if (category == null) return;

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("category_id", category.getC_ID());
		editor.putString("category_name", category.getC_NAME());
		editor.putString("form_id",
			rootComponent.getFORMS().getF_ID());
		editor.commit();

		// Show the add-stock form fragment
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		ReportFormFragment2 registrationFragment = new ReportFormFragment2();
		registrationFragment.setCategory(category);
		registrationFragment
			.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
		registrationFragment.setLabelMap(null);
		registrationFragment.setEditable(false);

		registrationFragment.setFormName(rootComponent.getFORMS().getF_NAME());
		transaction.replace(R.id.realtabcontent, registrationFragment);
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_billing_layout);
		// preferences and tab must be set before showAddStockFragment, which uses both.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		tab = (Tab) getIntent().getSerializableExtra("TAB");

		showAddStockFragment();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
