/*
 * Shows the detail page for one tab or one member: a coloured header with a title, an optional
 * subtitle and an icon, an optional banner with call and email buttons, and an HTML body in a
 * WebView. The host calls setTab, setMember and setTintColor before the view is created, because
 * onCreateView reads those fields to pick the header text, the colours and which HTML to load.
 * onAttach stores the activity in a static field, and the nested WebViewClient, the banner code
 * and onStop all use it. DetailsWebViewClient handles links in the body. onResume and onStop
 * together time how long the page was visible and log that as a usage record.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.MEMBER;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

public class CouncillorDetailsFragment extends Fragment {

	/**
	 * Static, so every instance shares it; onAttach sets it, and the inner client, bindBanner and
	 * onStop read it.
	 */
	static FragmentActivity  activity;
	/**
	 * A second WebView that stays hidden until a .pdf link is clicked in the body view.
	 */
	private WebView pdfView;
	private WebView aboutUsView;	
	/**
	 * When non-null, onCreateView shows it as the only header text and hides the subtitle and the
	 * icon.
	 */
	private String	headerTitle;
	private Tab tab;
	/**
	 * When set, the body shows this member's details instead of the tab HTML, and bindBanner shows
	 * the banner.
	 */
	MEMBER member;

	/**
	 * A colour string for Color.parseColor. When non-empty it overrides the tab and app colours
	 * for the body, the scroll area, the header and the banner buttons.
	 */
	private String tintColor;

	/**
	 * Wall-clock time of the last onResume, used as the start of the interval that onStop logs.
	 */
	private long resumeTime;
	public void setMember(MEMBER member) {
		this.member = member;
	}		

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	/**
	 * Static copy of ZIApplication.textMessages, taken in onCreateView and used for the loading
	 * dialog text.
	 */
	private static TEXT_MESSAGES textMessages;

	public void setTintColor(String tintColor) {
		this.tintColor = tintColor;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Stored statically so the inner WebViewClient and the button listeners can start
		// activities and reach the fragment manager.
		CouncillorDetailsFragment.activity=(FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}	

	@Override
	public View onCreateView(LayoutInflater inflater
			, ViewGroup container,
			Bundle savedInstanceState) {		

		View view = inflater.inflate(R.layout.councillor_details_layout, container, false);
		aboutUsView = (WebView) view.findViewById(R.id.about_us_text);
		pdfView=(WebView) view.findViewById(R.id.pdf_layout);	
		LinearLayout nestedTabsHeader=(LinearLayout)view.findViewById(R.id.nestedtabs_header);
		TextView titleText=(TextView)view.findViewById(R.id.home_frag_title);
		TextView subTitle=(TextView)view.findViewById(R.id.sub_title);
		ImageView headerImage=(ImageView)view.findViewById(R.id.header_icon);

		textMessages=ZIApplication.textMessages;

		// Loads the saved tab list so the parent of the current tab can be found by PARENT_TAB_ID,
		// compared without regard to case.
		Tabs bpnTabs = (Tabs) SerializedObjectStore
				.loadObject(Tabs.class.getSimpleName(),
						activity, null);
		String parentTabIcon="",parentTabName="";
		// The first match wins. If nothing matches, or tab is null, parentTabName stays empty and
		// the header shows the tab name alone.
		for(int i=0;i<bpnTabs.getTABS().size();i++)
		{
			if(tab!=null && tab.getPARENT_TAB_ID()!=null &&tab.getPARENT_TAB_ID().equalsIgnoreCase(bpnTabs.getTABS().get(i).getTAB_ID()))
			{
				parentTabIcon=bpnTabs.getTABS().get(i).getICON_URL();
				parentTabName=bpnTabs.getTABS().get(i).getTAB_NAME();
				break;
			}
		}

		bindBanner(view);
		if(tab!=null)
		{
			nestedTabsHeader.setVisibility(View.VISIBLE);

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// The header takes 12% of the screen height, so a 2000 px tall screen gives a 240 px
			// header; the 1 px bottom margin leaves a thin gap below it.
			int headerHeight=(int)(metrics.heightPixels*0.12);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,headerHeight);
			params.setMargins(0, 0, 0, 1);
			nestedTabsHeader.setLayoutParams(params);

			// With no parent found, the tab name is the only line. Otherwise the parent name is
			// the title and the tab name is the subtitle.
			if(parentTabName.isEmpty())
			{
				titleText.setText(tab.getTAB_NAME());			
				titleText.setGravity(Gravity.CENTER_VERTICAL);
				subTitle.setVisibility(View.GONE);
			}
			else
			{
				subTitle.setVisibility(View.VISIBLE);
				titleText.setText(parentTabName);
				subTitle.setText(tab.getTAB_NAME());
			}

			// headerTitle and then member are checked after the parent logic, so they override it.
			// With a member set, the title goes back to the tab name and the subtitle ends up
			// hidden.
			if(headerTitle!=null)
			{
				subTitle.setVisibility(View.GONE);
				titleText.setVisibility(View.VISIBLE);
				titleText.setText(headerTitle);
				headerImage.setVisibility(View.GONE);
			}
			if(member!=null)
			{
				subTitle.setVisibility(View.VISIBLE);
				titleText.setText(tab.getTAB_NAME());
				subTitle.setVisibility(View.GONE);

			}
			// The header falls back to the app header colour when the tab has none; the tint logic
			// further down may set this colour again.
			nestedTabsHeader.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()!=null && !tab.getTAB_BG_COLOR().isEmpty() ? tab.getTAB_BG_COLOR(): ZIApplication.headerColor));
			// The title, subtitle and icon share one foreground colour: the tab's header colour if
			// it is set, otherwise the app text colour.
			if(tab.getHEADER_FONT_IMAGE_COLOR()!=null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()){
				titleText.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				subTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				headerImage.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
			}
			else{
				titleText.setTextColor(Color.parseColor(ZIApplication.textColor));
				subTitle.setTextColor(Color.parseColor(ZIApplication.textColor));
				headerImage.setColorFilter(Color.parseColor(ZIApplication.textColor), PorterDuff.Mode.SRC_ATOP);
			}
			// This replaces the parent icon found above, so whenever tab is set the header uses
			// the tab's own icon.
			parentTabIcon=tab.getICON_URL();
		}		
		// An icon name such as "fa-star" becomes the resource name "fa_star". Any other value,
		// including null, falls back to fa_info_circle_o.
		if(parentTabIcon!=null && parentTabIcon.startsWith("fa-"))
			headerImage.setImageDrawable(AppUtils.createIconView(activity,AppUtils.getStringResourceId(activity, parentTabIcon.replace("-", "_"))));
		else
			headerImage.setImageDrawable(AppUtils.createIconView(activity,AppUtils.getStringResourceId(activity, "fa_info_circle_o")));

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int height=metrics.heightPixels;

		// JavaScript is enabled for the body page, and links in it go through both the chrome
		// client and DetailsWebViewClient.
		aboutUsView.getSettings().setJavaScriptEnabled(true);				
		aboutUsView.setWebChromeClient(new ExternalLinkChromeClient(this));
		aboutUsView.setWebViewClient(new DetailsWebViewClient());
		String htmlData=tab.getHTML_CONTENT();
		String htmlStream="";
		// With customTabsBackground set, the tab HTML is wrapped in a full document that carries
		// the app's head style. The wrapped form is used only when no member is set.
		if(ZIApplication.customTabsBackground){
			htmlStream="<html>"+ZIApplication.htmlHeadStyle+"<body>"+tab.getHTML_CONTENT()+"</body></html>";			
		}

		// Member details load with a null base URL, while tab HTML loads with an empty base URL.
		if(member!=null){
			htmlData=member.getDETAILS();
			aboutUsView.loadDataWithBaseURL(null, htmlData,"text/html", "utf-8", null);
		}
		else
			aboutUsView.loadDataWithBaseURL("",(ZIApplication.customTabsBackground ? htmlStream:htmlData),"text/html", "utf-8",null);

		// Background order of precedence is tintColor, then the tab background colour, then the
		// app header colour. Each is applied to the body, the scroll view and the header.
		if(tintColor!=null && !tintColor.isEmpty())
		{
			aboutUsView.setBackgroundColor(Color.parseColor(tintColor));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(tintColor));
			nestedTabsHeader.setBackgroundColor(Color.parseColor(tintColor));
		}
		else if(tab!=null && tab.getTAB_BG_COLOR()!=null && !tab.getTAB_BG_COLOR().isEmpty())
		{
			aboutUsView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			nestedTabsHeader.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		}
		else
		{
			aboutUsView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			nestedTabsHeader.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		}

		TypefaceUtils.applyTypeface((ScrollView)view.findViewById(R.id.scroll_view));

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Routes links clicked in the body WebView, and shows a loading dialog from page start to page
	 * finish.
	 */
	class DetailsWebViewClient extends WebViewClient{
		/**
		 * At most one dialog is open at a time: onPageStarted closes any open one before showing a
		 * new one, and onPageFinished closes it.
		 */
		ProgressDialog progressDialog;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			AppLog.logError(DetailsWebViewClient.class, "==shouldOverrideUrlLoading url=="+url);
			// Every branch returns true, so the WebView never loads a URL by itself. http and
			// https pages are loaded explicitly below, and any other scheme is dropped.
			if (url.startsWith("tel:")) {
				// tel: and mailto: links open the dialer or the mail app; any failure to start
				// them is ignored.
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				try{
					activity.startActivity(dialIntent);
				}catch(Exception e){}
			} else if(url.startsWith("mailto:")){
				Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				try{
					activity.startActivity(mailIntent);
				}catch(ActivityNotFoundException e){}
			}else if(url.endsWith(".pdf")){
				// PDFs are shown through the Google Docs viewer in a separate WebView
				((ScrollView)view.getParent().getParent()).setVisibility(View.GONE);
				// The PDF URL is encoded into the viewer query. The cast above requires
				// the WebView's grandparent to be a ScrollView.
				String urlToPdfServer="http://docs.google.com/gview?embedded=true&url="+Uri.encode(url);
				pdfView.setVisibility(View.VISIBLE);
				pdfView.getSettings().setJavaScriptEnabled(true);
				pdfView.loadUrl(urlToPdfServer);
				return true;

			}else if (url.startsWith("http:") || url.startsWith("https:")) {					
				// Loads the URL in this same WebView, so web links stay inside the body view.
				view.loadUrl(url);
				return true;
			} 
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			AppLog.logError(DetailsWebViewClient.class, "==onPageFinished url=="+url);

			try {
				// Waits 500 ms before closing the loading dialog.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if(progressDialog!=null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog=null;
			}

			// When the finished URL ends with one of these anchors, or contains one of these
			// encoded phrases, this fragment's back stack entry is popped at once.
			if(url.trim().endsWith("#DisplaySubmitReportView") ||url.trim().endsWith("#DisplayHomeView")||url.trim().endsWith("#DisplayMoreView")
					|| url.trim().contains("Profile%20updated")|| url.trim().contains("Thank%20you%20for%20submitting%20feedback"))
			{
				activity.getSupportFragmentManager().popBackStackImmediate();
			}
		}		

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}



		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);		

			if(progressDialog!=null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog=null;
			}
			// The dialog has an empty title and the localized loading text, and is created on the
			// static activity.
			progressDialog=ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING());
		}		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start of the visible interval; onStop subtracts it from the stop time.
		resumeTime=System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		super.onStop();

		ContentValues contentValues=new ContentValues();
		// Resumed at 10000 ms and stopped at 25000 ms gives active_time 15000, start_ts 10000 and
		// end_ts about 25000, all in epoch milliseconds.
		contentValues.put("active_time", (System.currentTimeMillis()-resumeTime));
		contentValues.put("end_ts", System.currentTimeMillis());
		contentValues.put("start_ts",resumeTime);
		contentValues.put("type", "TAB");
		// type_pk is left out when no tab is set.
		if(tab != null){
			contentValues.put("type_pk",tab.getTAB_ID());
		}

		AppUtils.logUsageRecord(activity, contentValues);
	}
	/**
	 * Does nothing without a member. Otherwise it shows the banner area and the member name,
	 * requests the banner image, and wires the call and email buttons.
	 */
	private void bindBanner(View view){
		if(member!=null){
			(view.findViewById(R.id.councillor_banner_layout)).setVisibility(View.VISIBLE);
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			// The banner image is scaled to the full screen width and 40% of the screen height, so
			// 1080x2000 becomes 1080x800, and is then centre-cropped.
			int imageHeight =(int)(metrics.heightPixels * 0.4);
			ImageView bannerImage=(ImageView) view.findViewById(R.id.banner_img);
			ImageView callBtn=(ImageView) view.findViewById(R.id.call_btn);
			ImageView emailBtn=(ImageView) view.findViewById(R.id.email_btn);
			if(tintColor!=null && !tintColor.isEmpty())
			{
				callBtn.setColorFilter(Color.parseColor(tintColor),PorterDuff.Mode.SRC_ATOP);
				emailBtn.setColorFilter(Color.parseColor(tintColor),PorterDuff.Mode.SRC_ATOP);
			}
			
			TextView headerText=(TextView) view.findViewById(R.id.councillor_name);
			headerText.setText(member.getNAME());

			// The image is requested only when the device is online and the banner URL is valid;
			// otherwise the image view keeps what the layout gave it.
			if (AppUtils.isNetworkAvailable(activity)) {
				if(URLUtil.isValidUrl(member.getBANNER_URL()))
				{
					RequestCreator requestCreator=Picasso.get().load(member.getBANNER_URL());
					requestCreator.placeholder(getResources().getDrawable(R.drawable.loading));
					requestCreator.error(getResources().getDrawable(R.drawable.ic_launcher));
					requestCreator.resize(metrics.widthPixels,imageHeight);
					requestCreator.centerCrop();
					requestCreator.into(bannerImage);
				}	
			}

			callBtn.setOnClickListener(new DialPhoneListener(this));
			emailBtn.setOnClickListener(new EmailButtonListener(this));
		}
	}
}
