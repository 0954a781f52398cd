/*
 * Shows the client's feature list on a screen styled from stored client parameters, and routes the
 * start button to a login screen. onCreate binds the views and texts. It copies each non-empty
 * colour value from the client parameters into ZIApplication's static colour fields, which other
 * screens read as well. It then paints the header, texts and background from those fields and
 * fills the list through SubParamAdapter. onStartButtonClick opens UserLoginActivity or
 * LoginOptionsActivity depending on RegistrationHelper.isWelcomePageEnabled.
 */
package com.ZI.BPN;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class FeaturesListActivity  extends BaseActivity implements AdapterView.OnItemClickListener {
	Context context;
	ArrayList<SUB_PARAM> features;
	ListView listView;
	private TextView headingView;
	private Button startButton;
	private TEXT_MESSAGES textMessages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.features_list_layout);
		// Kept as a field so the AppUtils lookups and the Intents built later can use the activity
		// as their Context.
		context = this;
		
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.featurestopLayout);
		TypefaceUtils.applyTypeface(topLayout);
		// The header width fills the parent, and its height comes from the shared
		// ZIApplication.headerHeight value rather than the layout file.
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
		textMessages = AppUtils.getTextMessages(context);

		listView = (ListView) this.findViewById(R.id.mylist);
		listView.setOnItemClickListener(this);
		headingView = (TextView) findViewById(R.id.featuresHeadingTxtVw);
		startButton = (Button) findViewById(R.id.startButtn);
		headingView.setText(textMessages.getFEATURES_VIEW_TITLE());
		startButton.setText(textMessages.getSTART_BUTTON());
		 final TextView start_btn=(TextView) findViewById(R.id.start_btn);
		start_btn.setText(textMessages.getSTART_BUTTON());
		// A resource id of 0 removes the button's background drawable, so only its text stays
		// visible over the coloured parent.
		startButton.setBackgroundResource(0);
		CLIENT_PARAMS clientParams=AppUtils.getClientParams(context);

		// When no client parameters are stored, every ZIApplication colour keeps the value it
		// already had.
		if (clientParams!=null) {
			String color =clientParams.getBACKGROUND_COLOUR()!=null ? clientParams.getBACKGROUND_COLOUR().getVALUE() : null;
			AppLog.logError(FeaturesListActivity.class,"=====Test background color-========"+color);
			// Each block below copies a value only when the parameter, its VALUE and the text are
			// all present and non-empty. Otherwise the static field keeps its earlier value.
			if (clientParams.getBACKGROUND_COLOUR()!=null && clientParams.getBACKGROUND_COLOUR().getVALUE()!=null && !clientParams.getBACKGROUND_COLOUR().getVALUE().equals("")) {
				String color1 =clientParams.getBACKGROUND_COLOUR().getVALUE();
				AppLog.logError(FeaturesListActivity.class,"clientparams background color---------------->"+color1);
				ZIApplication.headerColor = clientParams.getBACKGROUND_COLOUR().getVALUE();
			}
			if ((clientParams.getFONT_COLOUR()!=null && clientParams.getFONT_COLOUR().getVALUE()!=null && !clientParams.getFONT_COLOUR().getVALUE().equals(""))) {
				String color1 =clientParams.getFONT_COLOUR().getVALUE();
				AppLog.logError(FeaturesListActivity.class,"clientparams font color---------------->"+color1);
				ZIApplication.textColor = clientParams.getFONT_COLOUR().getVALUE();
			}
			// TITLE_FONT_COLOR, IOS_APP_THEME, TAB_SELECT_BACKGROUND and TAB_SELECT_FONT feed
			// tabColor, primaryColor, accentColor and linkColor. This screen reads none of these
			// four, only headerColor and textColor.
			if ((clientParams.getTITLE_FONT_COLOR()!=null && clientParams.getTITLE_FONT_COLOR().getVALUE()!=null && !clientParams.getTITLE_FONT_COLOR().getVALUE().equals(""))) {
				ZIApplication.tabColor = clientParams.getTITLE_FONT_COLOR().getVALUE();
			}
			if ((clientParams.getIOS_APP_THEME()!=null && (clientParams.getIOS_APP_THEME().getVALUE()!=null) && !clientParams.getIOS_APP_THEME().getVALUE().equals(""))) {
				ZIApplication.primaryColor = clientParams.getIOS_APP_THEME().getVALUE();
			}
			if ( clientParams.getTAB_SELECT_BACKGROUND()!=null && clientParams.getTAB_SELECT_BACKGROUND().getVALUE()!=null &&  !clientParams.getTAB_SELECT_BACKGROUND().getVALUE().equals("")) {
				String color1 =clientParams.getTAB_SELECT_BACKGROUND().getVALUE();
				AppLog.logError(FeaturesListActivity.class,"clientparams tab background color---------------->"+color1);
				ZIApplication.accentColor = clientParams.getTAB_SELECT_BACKGROUND().getVALUE();
			}
			if (clientParams.getTAB_SELECT_FONT()!=null  && clientParams.getTAB_SELECT_FONT().getVALUE()!=null && !clientParams.getTAB_SELECT_FONT().getVALUE().equals("")) {
				String color1 =clientParams.getTAB_SELECT_FONT().getVALUE();
				AppLog.logError(FeaturesListActivity.class,"clientparams font color---------------->"+color1);
				ZIApplication.linkColor = clientParams.getTAB_SELECT_FONT().getVALUE();
			}
		}
		// Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException for text it cannot parse, so each stored colour must be in that
		// form.
		topLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		startButton.setTextColor(Color.parseColor(ZIApplication.textColor));
		start_btn.setTextColor(Color.parseColor(ZIApplication.textColor));
		headingView.setTextColor(Color.parseColor(ZIApplication.textColor));
		// The whole screen background uses the same headerColor as the top bar.
		findViewById(R.id.featuresListParent).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		// The list shown is the sub-params of the client's FEATURES_LIST entry, empty when no client
		// params are stored.
		features = clientParams != null ? (ArrayList<SUB_PARAM>) clientParams.getFEATURES_LIST().getSUB_PARAMS() : null;
		// features is null here when clientParams is null, and the adapter receives that null as
		// it is.
		SubParamAdapter adapter = new SubParamAdapter(context, features, true);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
	}

		/**
		 * Chooses the next screen from the welcome-page setting. The direct-login branch leaves
		 * this activity on the back stack. The login-options branch finishes it.
		 */
		public void onStartButtonClick(View v) {
			ArrayList<SUB_PARAM> subParams = null;
			SUB_PARAM loginSubParam = null;
			// With the welcome page disabled, the user goes straight to UserLoginActivity,
			// carrying the LOGIN entry from the welcome-page sub-params.
			if(!RegistrationHelper.isWelcomePageEnabled(this))
			{
				subParams = (ArrayList<SUB_PARAM>) AppUtils.getClientParams(context).getWELCOME_PAGE().getSUB_PARAMS();
				// A linear scan in which the first sub-param whose SP_CODE is "LOGIN" wins. If
				// none matches, loginSubParam stays null and the LOGIN_INFO extra is null.
				for (int i = 0; i < subParams.size(); i++) {

					if (subParams.get(i).getSP_CODE().equals("LOGIN")) {
						loginSubParam = subParams.get(i);
						break;
					}
				}
				Intent intent = new Intent(context, UserLoginActivity.class);
				// setFlags replaces any existing flags with BROUGHT_TO_FRONT, and addFlags then
				// adds CLEAR_TOP, so both flags end up set.
				intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("LOGIN_INFO", loginSubParam);
				startActivity(intent);
			}
			else{
				Intent intent = new Intent(context, LoginOptionsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Finishing removes this screen, so pressing back from the login options does not
				// return to the feature list.
				finish();
			}
	}

}
