/*
 * Shows the add-bill form for a task. onCreate reads the billing type, type key, tab and task id
 * from the intent. loadBillingForm then finds the MW_ADD_BILL category in the cached mobile-worker
 * form set, saves its ids to the default preferences and places a configured ReportFormFragment2
 * into the content area.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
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


public class AddBillingFormActivity extends FragmentActivity
{
	private int formType;
	private int formTypePk;
	private Tab tab;
	private int taskId;
	private SharedPreferences prefs;

	private void loadBillingForm()
	{
		String f_id = ZIApplication.client.getForms().getMOBILE_WORKER_FORMS();
		// The form set is read from local serialized storage, keyed by the class name together
		// with "_" and the form id, and is not fetched from the network here.
		ROOT_COMPONENT forms = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_" + f_id);
		CATEGORY category = null;
		for (int i = 0; i < forms.getFORMS().getCATEGORIES().size(); i++)
		{
			// The match ignores case, so "mw_add_bill" also qualifies, and the first match wins.
			if (forms.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_ADD_BILL"))
			{
				category = forms.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}

		// If no category matches, no fragment is added and the screen stays empty.
		if (category == null)
			return;

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("category_id", category.getC_ID());
		editor.putString("category_name", category.getC_NAME());
		editor.putString("form_id", forms.getFORMS().getF_ID());
		// commit writes synchronously, so the three values are stored before the fragment is
		// created.
		editor.commit();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ReportFormFragment2 fr = new ReportFormFragment2();
		fr.setCategory(category);
		fr.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
		fr.setLabelMap(null);
		fr.setEditable(false);
		fr.setTaskId(taskId);
		fr.setBillingType(formType);
		fr.setBillingTypePk(formTypePk);
		fr.setFormName(forms.getFORMS().getF_NAME());
		ft.replace(R.id.realtabcontent, fr);
		ft.commit();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_billing_layout);
		// prefs must be set before loadBillingForm runs, because that method writes to it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		Intent intent = getIntent();
		// Missing integer extras default to 0.
		formType = intent.getIntExtra("TYPE", 0);
		formTypePk = intent.getIntExtra("TYPE_PK", 0);

		tab = (Tab) intent.getSerializableExtra("TAB");
		taskId = intent.getIntExtra("TASK_ID", 0);

		loadBillingForm();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
