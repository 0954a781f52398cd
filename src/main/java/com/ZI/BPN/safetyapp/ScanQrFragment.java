/*
 * Shows a scan screen for one tab and hands QR or barcode reading to an external app through the
 * SCAN intent action. onAttach stores the activity and onCreate the text messages before
 * onCreateView builds the header, which also launches the scanner; the scan button launches it
 * again. onActivityResult takes a valid URL from the result, writes it into the tab and swaps a
 * WebPageFragment into the tab content area on the back stack. When there is no network it shows a
 * dialog offering wireless settings instead.
 */
package com.ZI.BPN.safetyapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.fragments.WebPageFragment;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

public class ScanQrFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach; setupHeader, showAlert, loadWebView and WifiSettingsClickListener all need
     * it to be non-null.
     */
    FragmentActivity activity;
    private Tab tab;
    private Button scanButton;
    /**
     * Taken from ZIApplication in onCreate; supplies the offline dialog's title, body and button
     * labels.
     */
    private TEXT_MESSAGES messages;

    /**
     * Empty or missing tab colors fall back to ZIApplication.headerColor for the background and to
     * white for the text and icon tint. Color.parseColor throws IllegalArgumentException on a
     * color string it does not recognise.
     */
    @SuppressLint("WrongConstant")
	private void setupHeader(View view){
        RelativeLayout header = (RelativeLayout) view.findViewById(R.id.nestedtabs_header);
        TextView headerText = (TextView) view.findViewById(R.id.home_frag_title);
        ImageView headerImage = (ImageView) view.findViewById(R.id.header_icon);
        String imageUrl ;
        String backgroundColor;
        String textColor ;

        backgroundColor = "";
        textColor="";
        String title="";
        if (tab != null) {
            imageUrl = tab.getICON_URL();
            title=tab.getTAB_NAME();
            backgroundColor = tab.getTAB_BG_COLOR();
            textColor = tab.getTAB_TEXT_COLOR();
        }

        // The header is a tenth of the screen height, e.g. 192 px on a 1920 px tall display.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);
        headerText.setText(title);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);

        headerParams.setMargins(0,0,0,1);
        header.setLayoutParams(headerParams);
        if(backgroundColor!=null && !backgroundColor.isEmpty()){
            header.setBackgroundColor(Color.parseColor(backgroundColor));
        }else {
            header.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        }

        if(textColor!=null && !textColor.isEmpty()) {
            headerText.setTextColor(Color.parseColor(textColor));
            headerImage.setColorFilter(Color.parseColor(textColor),PorterDuff.Mode.SRC_ATOP);
        }else {
            headerText.setTextColor(Color.WHITE);
            headerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        int tag_icon ;
        String imageText;
        // An icon name such as "fa-camera" becomes "fa_camera" for the resource lookup; no tab, or
        // a name without the "fa-" prefix, uses the info-circle name.
        if(tab!=null && tab.getICON_URL()!=null && tab.getICON_URL().startsWith("fa-")) {
            imageText=tab.getICON_URL().replace("-", "_");
            tag_icon = AppUtils.getStringResourceId(activity,imageText);
        }else {
            imageText="fa_info_circle_o";
            tag_icon = AppUtils.getStringResourceId(activity,imageText);
        }
        Drawable myIcon = AppUtils.createIconView(activity, tag_icon);
        headerImage.setImageDrawable(myIcon);

        // Launching here opens the scanner as soon as the view is built, with no button press. If
        // no app handles the action, startActivityForResult throws ActivityNotFoundException and a
        // toast shows it.
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "ERROR:" + e, Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Needs a non-null tab, because the scanned URL is written into it and the same Tab object is
     * handed to WebPageFragment.
     */
    private void loadWebView(Tab tab, String url) {
        AppLog.logError(ScanQrFragment.class, "=======Loading webview fragment========");
        if (AppUtils.isNetworkAvailable(activity)) {
            tab.setTAB_URL(url);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            WebPageFragment webPageFragment = new WebPageFragment();
            webPageFragment.setTab(tab);
            transaction.replace(R.id.realtabcontent, webPageFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Adding the transaction to the back stack lets Back return from the page to this
            // scanner screen.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            showAlert(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),new WifiSettingsClickListener(this), new DismissClickListener(this));
        }
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * YES is bound to the positive button and NO to the negative one; the labels come from
     * messages, so onCreate must already have run.
     */
    public void showAlert(String message, String body,DialogInterface.OnClickListener YES,DialogInterface.OnClickListener NO) {
        new AlertDialog.Builder(activity).setTitle(message)
                .setMessage(body)
                .setPositiveButton(messages.getOK_BUTTON(), YES)
                .setNegativeButton(messages.getCANCEL_BUTTON(), NO)
                .show();
    }

    /**
     * Request code 0 is the value that onActivityResult checks for.
     */
    @SuppressLint("WrongConstant")
	protected void startScan() {
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "ERROR:" + e, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled scans and other request codes are ignored; the scanner returns its text in the
        // SCAN_RESULT extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String contents = intent.getStringExtra("SCAN_RESULT");
            AppLog.logError(ScanQrFragment.class,""+contents);
            // Only text that URLUtil accepts as a URL opens a page; any other content is just
            // logged.
            if(URLUtil.isValidUrl(contents))
                loadWebView(tab,contents);
        }
    };

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = (FragmentActivity) a;

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scan_qr_code_btn) {
            startScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messages = ZIApplication.textMessages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_code_layout, container, false);
        this.scanButton = (Button)view.findViewById(R.id.scan_qr_code_btn);
        this.scanButton.setOnClickListener(this);
        // Background resource 0 clears the button's background drawable.
        scanButton.setBackgroundResource(0);
        setupHeader(view);
        return view;
    }
}
