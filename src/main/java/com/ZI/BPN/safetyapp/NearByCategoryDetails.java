/*
 * Shows one nearby place's details under a header styled from the tab that led here. onCreate
 * reads the tab, the place record and the user's current coordinates from the launching intent,
 * and only then calls setupViews, which needs the tab and place record. setupViews colours the
 * header and directions button from the tab's colours, picks a header icon, fills the labels from
 * the app-wide text messages, and fills each value the place record has. The directions button
 * and, when an email exists, the email value get click listeners built with this activity.
 */
package com.ZI.BPN.safetyapp;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.COUNCIL_INFO_DET;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

public class NearByCategoryDetails extends FragmentActivity
{
    private Tab tab;
    COUNCIL_INFO_DET categoryInfo;
    /**
     * Coordinates arrive as strings from intent extras and are package-private, so listeners given
     * this activity can reach them.
     */
    String currentLatitude;
    String currentLongitude;

    private void setupViews() {
        // Empty defaults make the header fall back to the app-wide header colour and white text
        // when the tab is absent or gives no colours.
        String backgroundColor = "";
        String textColor = "";
        RelativeLayout header = (RelativeLayout) findViewById(R.id.nestedtabs_header);
        TextView headerTitle = (TextView) findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) findViewById(R.id.header_icon);
        TEXT_MESSAGES textMessages = ZIApplication.textMessages;
        if (this.tab != null) {
            this.tab.getICON_URL();
            backgroundColor = this.tab.getTAB_BG_COLOR();
            textColor = this.tab.getTAB_TEXT_COLOR();
        }
        // Header takes a tenth of the screen height
        int imageHeight = (int) (((double) getResources().getDisplayMetrics().heightPixels) * 0.1d);
        headerTitle.setText(this.tab.getTAB_NAME());
        // A 1920 px tall screen gives a 192 px header, with a 1 px gap
        // below it.
        LinearLayout.LayoutParams headrparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
        headrparams.setMargins(0, 0, 0, 1);
        header.setLayoutParams(headrparams);
        // A null or empty tab colour falls back to ZIApplication.headerColor; Color.parseColor
        // throws IllegalArgumentException on a string it can't parse.
        header.setBackgroundColor(Color.parseColor(backgroundColor == null || backgroundColor.isEmpty() ? ZIApplication.headerColor : backgroundColor));
        // Without a tab text colour, both the title and the icon tint are white; otherwise both
        // use the tab's colour.
        if (textColor == null || textColor.isEmpty()) {
            headerTitle.setTextColor(Color.WHITE);
            headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            headerTitle.setTextColor(Color.parseColor(textColor));
            headerIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
        }
        // Font-awesome icon names use underscores in resources
        String iconurl = "fa_info_circle_o";
        // The tab's icon is used only when it is non-null and starts with "fa-": "fa-phone"
        // becomes "fa_phone", which getStringResourceId then looks up; anything else keeps the
        // info-circle icon.
        if (!(this.tab.getICON_URL() == null || !this.tab.getICON_URL().startsWith("fa-") || this.tab.getICON_URL() == null)) {
            iconurl = this.tab.getICON_URL().replace("-", "_");
        }
        headerIcon.setImageDrawable(AppUtils.createIconView(this, AppUtils.getStringResourceId(this, iconurl)));
        TextView name_label = (TextView) findViewById(R.id.category_name_label);
        TextView phone_label = (TextView) findViewById(R.id.category_phone_label);
        TextView email_label = (TextView) findViewById(R.id.category_email_label);
        TextView address_label = (TextView) findViewById(R.id.category_address_label);
        TextView details_label = (TextView) findViewById(R.id.category_details_label);
        TextView fdetails_label = (TextView) findViewById(R.id.category_furtherdetails_label);
        // Label captions come from the app-wide text messages, so they follow whatever that object
        // holds.
        name_label.setText(textMessages.getNEAR_BY_INFO_NAME());
        phone_label.setText(textMessages.getNEAR_BY_INFO_PHONE());
        email_label.setText(textMessages.getNEAR_BY_INFO_EMAIL());
        address_label.setText(textMessages.getNEAR_BY_INFO_ADDRESS());
        details_label.setText(textMessages.getNEAR_BY_INFO_DETAILS());
        fdetails_label.setText(textMessages.getNEAR_BY_INFO_FURTHER_DETAILS());
        TextView cat_detail_name = (TextView) findViewById(R.id.category_name_value);
        TextView cat_detail_phone = (TextView) findViewById(R.id.category_phone_value);
        TextView cat_detail_email = (TextView) findViewById(R.id.category_email_value);
        TextView cat_detail_address = (TextView) findViewById(R.id.category_address_value);
        TextView cat_detail_details = (TextView) findViewById(R.id.category_details_value);
        TextView cat_detail_Fdetails = (TextView) findViewById(R.id.category_furtherdetails_value);
        Button getDirectionsBtn = (Button) findViewById(R.id.catgory_directions_btn);
        // The button text is tinted only when the tab gives a colour; otherwise the layout's own
        // colour stays.
        if (textColor != null && !textColor.isEmpty()) {
            getDirectionsBtn.setTextColor(Color.parseColor(textColor));
        }
        // Resource id 0 removes the button's background drawable.
        getDirectionsBtn.setBackgroundResource(0);
        getDirectionsBtn.setOnClickListener(new DetailsDirectionsListener(this));
        // Each value is set only when the record has it, so a missing field keeps the layout's
        // default text.
        if (this.categoryInfo.getNAME() != null) {
            cat_detail_name.setText(this.categoryInfo.getNAME());
        }
        if (this.categoryInfo.getPHONE() != null) {
            cat_detail_phone.setText(this.categoryInfo.getPHONE());
        }
        if (this.categoryInfo.getEMAIL() != null) {
            cat_detail_email.setText(this.categoryInfo.getEMAIL());
            // The email listener is attached only when an email exists, so an empty email field
            // does nothing on tap.
            cat_detail_email.setOnClickListener(new EmailClickListener(this));
        }
        if (this.categoryInfo.getLOCATION() != null) {
            cat_detail_address.setText(this.categoryInfo.getLOCATION());
        }
        if (this.categoryInfo.getWEBURL() != null) {
            // The record's web URL is what fills the details value.
            cat_detail_details.setText(this.categoryInfo.getWEBURL());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_cat_details_layout);
        // Fonts are applied to the whole view tree under the parent layout right after inflation.
        TypefaceUtils.applyTypeface((LinearLayout) findViewById(R.id.parent_layout));
        if (getIntent() != null) {
            // These extra keys must match the ones the launching code puts in; an absent key
            // yields null.
            this.tab = (Tab) getIntent().getSerializableExtra("TAB_OBJECT");
            this.categoryInfo = (COUNCIL_INFO_DET) getIntent().getSerializableExtra("CATEGORY_OBJECT");
            this.currentLatitude = getIntent().getStringExtra("CURRENT_LOCATION_LATTITUDE");
            this.currentLongitude = getIntent().getStringExtra("CURRENT_LOCATION_LONGITUDE");
            // The received coordinates are written to the log at error level.
            AppLog.logError(NearByCategoryDetails.class, "Lat:" + this.currentLatitude);
            AppLog.logError(NearByCategoryDetails.class, "Long:" + this.currentLongitude);
        }
        // Runs after the extras are read, since it dereferences the tab and the place record.
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
