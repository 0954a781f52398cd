/*
 * Guest sign-in screen. onCreate loads the saved form definition, picks the ANON_SUBMISSION
 * category and builds its page with PageViewBuilder, which reports button clicks back here. On an
 * iGuestLogin button, validateFields walks the built view tree. It collects country, region and
 * council codes into values, and the names of unfilled required fields into errors. With no
 * errors, the guest user id and the codes are saved and MainActivity starts on a fresh task;
 * otherwise an error dialog appears. An iPopView button just closes the screen.
 */
package com.ZI.BPN;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ZI.BPN.fragments.PageViewBuilder;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tabs;

import java.util.ArrayList;
import java.util.HashMap;

public class AnonymousRegistrationActivity extends BaseActivity implements PageViewBuilder.OnButtonClickListener,
		PageViewBuilder.OnItemPickListener {

	private TEXT_MESSAGES messages;
	private Tabs tabs;
	private SharedPreferences prefs;
	private ROOT_COMPONENT rootComponent;
	/**
	 * Lookup codes gathered by validateFields, keyed by field code (USER_COUNTRY, REGION_ID,
	 * COUNCIL_ID), and read when the guest preferences are saved.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();
	/**
	 * Names of unfilled required fields. validateFields clears it at the start of each run, and
	 * its size then decides between login and the error dialog.
	 */
	private ArrayList<String> errors = new ArrayList<String>();
	/**
	 * Set in onCreate to the ANON_SUBMISSION category; if none is found it stays null and the
	 * activity finishes.
	 */
	CATEGORY anonCategory = null;

	private void openMainActivity() {
		Intent mainActivity = new Intent(this, MainActivity.class);
		// NEW_TASK together with CLEAR_TASK starts MainActivity on a fresh task and drops the
		// activities beneath it, and finish also ends this one.
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainActivity);
		finish();
	}

	@Override
	public void onButtonClicked(View v) {

		// The cast requires the clicked view to be a WsButton. Its action code selects the
		// behavior, and a null code does nothing.
		WsButton clickedButton = (WsButton) v;
		String clickedButtonLabel = String.valueOf(clickedButton.getText());

		com.ZI.BPN.utils.AppLog.logError(AnonymousRegistrationActivity.class, "Clicked button is---->" + clickedButtonLabel);
		if (clickedButton.getB_ACTION_CODE() != null) {
			if (clickedButton.getB_ACTION_CODE().equalsIgnoreCase(
					"iPopView")) {
				finish();

			} else if (clickedButton.getB_ACTION_CODE().equalsIgnoreCase(
					"iGuestLogin")) {

				validateFields(clickedButton);
				// errors holds one name for each unfilled required field across all three checks,
				// so login goes ahead only when none is missing.
				if (errors.size() == 0) {

					CLIENT clientDetails = com.ZI.BPN.utils.AppUtils.getClient(this);

					String defguestUserId = clientDetails
							.getDEF_GUEST_USER_ID();
					com.ZI.BPN.utils.AppLog.logError(AnonymousRegistrationActivity.class,
							"Default Guest User Id--->" + defguestUserId);

					SharedPreferences.Editor editor = prefs.edit();
					// Integer.parseInt throws NumberFormatException if the default guest user id
					// is null or not numeric.
					int userId = Integer.parseInt(clientDetails
							.getDEF_GUEST_USER_ID());

					com.ZI.BPN.utils.SessionUtils.setUserId(this, userId);
					// These are lookup codes stored by validateFields, not displayed text; a key
					// that validateFields never filled is stored as null.
					editor.putString("guest_user_council", values
							.get("COUNCIL_ID"));
					editor.putString("guest_user_region", values
							.get("REGION_ID"));
					editor.putString("guest_user_country", values
							.get("USER_COUNTRY"));

					editor.putString("User_Role",
							"GUEST");
					// commit writes synchronously, so the guest role and location are on disk
					// before MainActivity starts.
					editor.commit();

					String defGuestUserId = clientDetails
							.getDEF_GUEST_USER_ID();
					com.ZI.BPN.utils.AppLog.logError(AnonymousRegistrationActivity.class,
							"Default Guest User Id--->" + defGuestUserId);

					String guestUserCountry = values.get("USER_COUNTRY");
					com.ZI.BPN.utils.AppLog.logError(AnonymousRegistrationActivity.class,
							"Guest User Country---->" + guestUserCountry);

					String guestUserCouncilId = values.get("COUNCIL_ID");
					com.ZI.BPN.utils.AppLog.logError(AnonymousRegistrationActivity.class,
							"Guest User COUNCIL_ID---->" + guestUserCouncilId);

					String guestUserRegionId = values.get("REGION_ID");
					com.ZI.BPN.utils.AppLog.logError(AnonymousRegistrationActivity.class,
							"Guest User REGION_ID---->" + guestUserRegionId);

					openMainActivity();
				} else {
					showValidationErrors();
				}
			}

		}

	}

	/**
	 * Method used to show the values for which validation errors occur.
	 */
	private void showValidationErrors() {
		StringBuffer sb = new StringBuffer();
		String body = messages.getREPORT_VALIDATION_BODY();
		for (int i = 0; i < errors.size(); i++) {
			sb.append(errors.get(i) + "\n");
		}
		// Everything from the first '#' onward is replaced by a newline and the error names, one
		// per line. For example, body "Please fill: #LIST" with errors Country and Region gives
		// "Please fill: \nCountry\nRegion\n". If the body has no '#', indexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException.
		String message = body.replace(
				body.substring(body.indexOf("#"), body.length()), "\n" + sb);

		new AlertDialog.Builder(AnonymousRegistrationActivity.this)
				.setTitle(messages.getCOMMON_MESSAGE())
				.setMessage(message)
				.setPositiveButton(messages.getOK_BUTTON(),
						new DialogDismissListener2(AnonymousRegistrationActivity.this))
				.show();
	}

	/**
	 * Method used to validate the country, region and council fields of a page.
	 * 
	 * @param clickedButton
	 * @return false if the last checked required field was left empty, else true.
	 */
	private boolean validateFields(WsButton clickedButton) {
		boolean isValidated = true;
		errors.clear();
		// The expected tree runs from the button's grandparent LinearLayout to a ScrollView, whose
		// first child is a LinearLayout of row LinearLayouts. Each row holds field LinearLayouts
		// whose second child, at index 1, is the input. The grandparent and the ScrollView's first
		// child are cast, so they must be LinearLayouts.
		for (int i = 0; i < ((LinearLayout) clickedButton.getParent()
				.getParent()).getChildCount(); i++) {
			if (((LinearLayout) clickedButton.getParent().getParent())
					.getChildAt(i) instanceof ScrollView) {
				ScrollView scrollView = (ScrollView) ((LinearLayout) clickedButton
						.getParent().getParent()).getChildAt(i);
				LinearLayout parentViewOfRowLayouts = (LinearLayout) scrollView
						.getChildAt(0);
				for (int j = 0; j < parentViewOfRowLayouts.getChildCount(); j++) {
					if (parentViewOfRowLayouts.getChildAt(j) instanceof LinearLayout) {
						LinearLayout rowLayout = (LinearLayout) parentViewOfRowLayouts
								.getChildAt(j);
						for (int k = 0; k < rowLayout.getChildCount(); k++) {
							if (rowLayout.getChildAt(k) instanceof LinearLayout) {
								LinearLayout parentFieldView = (LinearLayout) rowLayout
										.getChildAt(k);
								View actualFieldView = parentFieldView
										.getChildAt(1);
								// Only CustomEditText inputs coded USER_COUNTRY, REGION_ID or
								// COUNCIL_ID are checked; every other input is passed over.
								if (actualFieldView instanceof CustomEditText) {
									{
										CustomEditText customEditText = (CustomEditText) actualFieldView;
										if (customEditText.getI_CODE()
												.equalsIgnoreCase(
														"USER_COUNTRY")) {
											// I_IS_REQUIRED must parse as an integer, and 1 means
											// required. A field counts as unfilled when its text is
											// empty (only its placeholder hint shows) or equals it.
											if (Integer
													.parseInt(customEditText
															.getI_IS_REQUIRED()) == 1
													&& (customEditText
															.getText().length() == 0 || customEditText
															.getText()
															.toString()
															.equals(customEditText
																	.getI_PLACEHOLDER()))) {
												errors.add(customEditText
														.getI_NAME());
												isValidated = false;
											} else {
												// Resetting to true here lets a later filled field
												// hide an earlier failure in the return value, while
												// errors still keeps the earlier name.
												isValidated = true;
												// The stored value is whatever
												// PageViewBuilder.lookupCodes maps the displayed
												// text to, not the text itself.
												values.put(
														customEditText
																.getI_CODE(),
														PageViewBuilder.lookupCodes
																.get(customEditText
																		.getText()
																		.toString()));
											}
										} else if (customEditText.getI_CODE()
												.equalsIgnoreCase(
														"REGION_ID")) {
											// Same rule as for USER_COUNTRY; the isEmpty test on
											// the string matches the length check used there.
											if (Integer
													.parseInt(customEditText
															.getI_IS_REQUIRED()) == 1
													&& (customEditText
															.getText()
															.toString().isEmpty() || customEditText
															.getText()
															.toString()
															.equals(customEditText
																	.getI_PLACEHOLDER()))) {
												errors.add(customEditText
														.getI_NAME());
												isValidated = false;
											} else {
												isValidated = true;
												values.put(
														customEditText
																.getI_CODE(),
														PageViewBuilder.lookupCodes
																.get(customEditText
																		.getText()
																		.toString()));
											}
										} else if (customEditText.getI_CODE()
												.equalsIgnoreCase(
														"COUNCIL_ID")) {

											if (Integer
													.parseInt(customEditText
															.getI_IS_REQUIRED()) == 1
													&& (customEditText
															.getText().length() == 0 || customEditText
															.getText()
															.toString()
															.equals(customEditText
																	.getI_PLACEHOLDER()))) {
												errors.add(customEditText
														.getI_NAME());
												isValidated = false;
											} else {
												isValidated = true;
												values.put(
														customEditText
																.getI_CODE(),
														PageViewBuilder.lookupCodes
																.get(customEditText
																		.getText()
																		.toString()));
											}
										} else {
											continue;
										}
									}
								}
							} else {
								continue;
							}
						}

					}
				}
			}
		}
		return isValidated;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Does nothing, because country, region and council are read from the fields' text when
	 * validateFields runs.
	 */
	@Override
	public void onItemChosen(AdapterView<?> arg0, View view, int pos, long id) {

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        tabs = com.ZI.BPN.utils.AppUtils.getTabs(this);
		messages = com.ZI.BPN.utils.AppUtils.getTextMessages(this);
		CLIENT client = com.ZI.BPN.utils.AppUtils.getClient(this);
        String applicationForms =client.getForms().getAPPLICATION_FORMS(); 
        // The key is the class's simple name plus "_" and the client's APPLICATION_FORMS value, so
        // the object must have been saved under that same key.
        this.rootComponent = (ROOT_COMPONENT) com.ZI.BPN.utils.SerializedObjectStore
                .loadObject(ROOT_COMPONENT.class.getSimpleName(), this,"_" + applicationForms);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        PageViewBuilder builder=new PageViewBuilder(this, this);
        HashMap<String, String> pickedValues=new HashMap<String, String>();
        //get the categories;
        for (int i = 0; i < this.rootComponent.getFORMS().getCATEGORIES().size(); i++) {
			// The first category whose C_CODE matches ANON_SUBMISSION, ignoring case, is used.
			if(this.rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("ANON_SUBMISSION")){
				anonCategory = this.rootComponent.getFORMS().getCATEGORIES().get(i);
				break;
			}
		}
        
			if (anonCategory == null) {
				finish();
				return;
			}
			// Each built page replaces the previous content view, so with several pages only the
			// last one stays on screen; pickedValues starts empty for each.
			for(int j=0;j<anonCategory.getPAGES().size();j++){
				setContentView(builder.buildPage(anonCategory.getPAGES().get(j), anonCategory.getPAGES().get(j).getP_NAME(), pickedValues,null,null,null));
			}
		
    }
}
