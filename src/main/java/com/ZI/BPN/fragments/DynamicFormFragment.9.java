package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.BUTTON;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.ThemeLoader;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicFormFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	Context context;
	private String headerColor;
	private String backgroundColor;
	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = null;
	private Tab tab;

	TEXT_MESSAGES textMessages;

	ItemSelectedCallback itemListener;
	ButtonClickCallback buttonListener;

	/**
	 * Static, so every instance shares this map, and it keeps its entries between page builds.
	 */
	public static Map<String, String> answerCodes = new HashMap<String, String>();
	// Values handed to the region views; replaced by the caller's map when one is given.
	private Map<String, String> savedValues = new HashMap<String, String>();

	/**
	 * Static and shared by all instances in the same way as answerCodes.
	 */
	static ArrayList<ITEM> items = new ArrayList<ITEM>();

	/**
	 * Builds the form page for a tab as a vertical layout. It holds a header with the title and
	 * the header buttons, then a scroll view with each region's title, body and footer, and the
	 * footer buttons below them. context must be set before this is called.
	 */
	public View buildPageView(Object obj, String pageState, Map<String, String> values, Tab tab) {
		this.tab = tab;
		// obj must be a PAGE; otherwise page stays null and the first getter call on it throws
		// NullPointerException.
		PAGE page = null;
		if (obj instanceof PAGE) {
			page = (PAGE) obj;
		}

		textMessages = AppUtils.getTextMessages(context);
		// A null map keeps whatever savedValues already held, which may be a map from an earlier
		// call on this instance.
		if (values != null)
			savedValues = values;
		AppLog.logError(DynamicFormFragment.class, "--------Page Construction--------" + pageState);
		double screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Widths are fractions of the screen width in pixels: on a 1080 px screen each button gets
		// 324 px and the title 432 px.
		int buttonWidth = (int) (screenWidth * 0.30);
		int headertextWidth = (int) (screenWidth * 0.40);
		ScrollView scrollView = new ScrollView(context);
		FrameLayout.LayoutParams fmlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(fmlp);
		// TAB_BG_COLOR must be a string Color.parseColor accepts. The call here is made without
		// the null and empty check used further down, and parseColor throws on input it cannot
		// parse.
		scrollView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout headerLayout = new RelativeLayout(context);
		headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				ZIApplication.headerHeight));
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView titleText = new TextView(context);
		titleText.setText(page.getP_NAME());
		titleText.setGravity(Gravity.CENTER);
		titleText.setWidth(headertextWidth);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setTextSize(18);
		titleText.setTag(page.getP_CODE());

		if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
			titleText.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
		ArrayList<BUTTON> buttonList = new ArrayList<BUTTON>();
		// addAll throws NullPointerException if getBUTTONS returns null, so a page with no buttons
		// needs an empty list.
		buttonList.addAll(page.getBUTTONS());
		if (buttonList.size() > 0) {
			WsButton[] buttonsArray = new WsButton[buttonList.size()];
			for (int index = 0; index < buttonsArray.length; index++) {
				buttonsArray[index] = new WsButton(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				buttonsArray[index].setLayoutParams(lp);
				buttonsArray[index].setText(buttonList.get(index).getB_NAME());
				buttonsArray[index].setTag(buttonList.get(index).getB_BRANCH());
				buttonsArray[index].setB_ACTION_CODE(buttonList.get(index).getB_ACTION_CODE());
				buttonsArray[index].setB_CODE(buttonList.get(index).getB_CODE());
				buttonsArray[index].setB_ID(buttonList.get(index).getB_ID());
				buttonsArray[index].setB_BRANCH(buttonList.get(index).getB_BRANCH());
				buttonsArray[index].setB_ALIGN(buttonList.get(index).getB_ALIGN());
				buttonsArray[index].setOnClickListener(this);
				buttonsArray[index].setGravity(Gravity.CENTER);
				buttonsArray[index].setWidth(buttonWidth);
				buttonsArray[index].setTextSize(18);
				// Resource id 0 removes the button's default background, so only the text shows in
				// the header.
				buttonsArray[index].setBackgroundResource(0);
				if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
					buttonsArray[index].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				if (buttonsArray.length == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(titleText, layoutParams);

				}
				// The title goes in exactly once: at index 0 when there is a single button, or at
				// index 1 when there are several, so with two or more buttons it is added after
				// the first one. The two conditions can never both hold for the same index.
				if (index == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(titleText, layoutParams);
				}

				// A button whose B_DISP_POS is neither header nor footer, or a header button whose
				// B_ALIGN is neither left nor right, is built and given a click listener but never
				// added to any layout.
				if ("header".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					RelativeLayout.LayoutParams layoutParams = null;
					if ("right".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						// START and END mirror under a right-to-left layout direction, unlike the
						// fixed LEFT and RIGHT that buildReportView uses.
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					} else if ("left".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					}
				} else if ("footer".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
					buttonsArray[index].setBackgroundResource(0);
					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
						buttonsArray[index].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

					LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					btnlp.setMargins(0, 0, 0, 5);
					buttonsArray[index].setLayoutParams(btnlp);
					footerLayout.addView(buttonsArray[index]);
				}
			}
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerLayout.addView(titleText, layoutParams);
		}
		rootLayout.addView(headerLayout);
		if (page.getREGIONS() != null) {
			TextView textView;

			LinearLayout regionLayout = new LinearLayout(context);
			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
				regionLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			View view;
			WebView webView;
			regionLayout.setOrientation(LinearLayout.VERTICAL);
			ArrayList<REGION> regions;
			regions = AppUtils.filterRegions(page.getREGIONS(), context);
			for (int index = 0; index < regions.size(); index++) {
				// The comparison is case-sensitive. For an HTML region, R_HEADER is loaded as the
				// page body of a WebView with JavaScript on, and no separate title is drawn.
				if (regions.get(index).getR_TEXT_TYPE() != null && regions.get(index).getR_TEXT_TYPE().equals("HTML")) {
					webView = new WebView(context);
					view = webView;
					webView.getSettings().setJavaScriptEnabled(true);
					webView.loadDataWithBaseURL(null, regions.get(index).getR_HEADER(), "text/html", "UTF-8", null);
					if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
						webView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
					regionLayout.addView(view);
				} else {
					textView = new TextView(context);
					view = textView;
					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
						textView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					String regionHeader = regions.get(index).getR_HEADER();
					AppLog.logError(DynamicFormFragment.class, "---Region Title--------" + regionHeader);
					// A null or empty R_HEADER falls back to R_NAME, so every region gets a title
					// line.
					if (regions.get(index).getR_HEADER() != null && !regions.get(index).getR_HEADER().equals("")) {
						textView.setText(regions.get(index).getR_HEADER());
						textView.setTextSize(20);
						textView.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tvGlp.setMargins(0, 0, 0, 0);
						textView.setLayoutParams(tvGlp);
						regionLayout.addView(view);
					} else {
						textView.setText(regions.get(index).getR_NAME());
						textView.setTextSize(20);
						textView.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tvGlp.setMargins(0, 0, 0, 0);
						textView.setLayoutParams(tvGlp);
						regionLayout.addView(view);
					}

				}

				// TableLayout.LayoutParams extends LinearLayout.LayoutParams, so regionLayout
				// accepts it; it gives each region 5 px above and below.
				TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
				tableLayout.setMargins(0, 5, 0, 5);
				regionLayout.addView(buildRegion(regions.get(index), savedValues, false, page.getP_ID()), tableLayout);
				if (regions.get(index).getR_FOOTER() != null
						&& !regions.get(index).getR_FOOTER().equalsIgnoreCase("")) {
					textView = new TextView(context);
					textView.setText(regions.get(index).getR_FOOTER());
					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())
						textView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					textView.setTextSize(18);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);
					regionLayout.addView(textView);
				}
			}
			// The footer buttons appear only under the regions, so a page whose REGIONS is null
			// shows none of them.
			regionLayout.addView(footerLayout);
			scrollView.addView(regionLayout);
		}
		rootLayout.addView(scrollView);
		TypefaceUtils.applyTypeface(rootLayout);
		return rootLayout;
	}

	/**
	 * Builds the report variant of a page. Colors come from the arguments and fall back to
	 * ZIApplication.headerColor, ZIApplication.textColor or white when null. A 1 px white line
	 * separates the header from the regions.
	 */
	public View buildReportView(Object obj, String pageState, Map<String, String> values,
			HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths, String backgroundColor,
			String headerColor, String region_or_item) {
		this.backgroundColor = backgroundColor;
		this.headerColor = headerColor;
		PAGE page = null;
		if (obj instanceof PAGE) {
			page = (PAGE) obj;
		}
		logPage(page.toString());
		AppLog.logError(DynamicFormFragment.class, "***************" + page.toString());
		// This is assigned with no null check, unlike in buildPageView, so a null map reaches
		// buildRegion as null.
		savedValues = values;

		this.evidenceImagePaths = evidenceImagePaths;

		AppLog.logError(DynamicFormFragment.class, "createViewforReports:" + savedValues);
		textMessages = AppUtils.getTextMessages(context);
		AppLog.logError(DynamicFormFragment.class, "----Construction of Page----" + pageState);
		ScrollView scrollView = new ScrollView(context);
		FrameLayout.LayoutParams fmlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		fmlp.setMargins(5, 5, 5, 5);
		scrollView.setLayoutParams(fmlp);
		if (backgroundColor != null)
			scrollView.setBackgroundColor(Color.parseColor(backgroundColor));
		else
			scrollView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		double screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int buttonWidth = (int) (screenWidth * 0.30);
		int headertextWidth = (int) (screenWidth * 0.40);
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params;

		RelativeLayout headerLayout = new RelativeLayout(context);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
		headerLayout.setLayoutParams(params);
		// params is the same object already set on headerLayout, so this bottom margin still
		// reaches it.
		params.setMargins(0, 0, 0, 1);
		if (backgroundColor != null)
			headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		else
			headerLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView titleText = new TextView(context);
		titleText.setText(page.getP_NAME());
		titleText.setGravity(Gravity.CENTER);
		titleText.setTag(page.getP_CODE());
		titleText.setLines(1);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		titleText.setWidth(headertextWidth);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		// P_ID must be a decimal integer string, or parseInt throws NumberFormatException; the
		// title's view id is taken from it.
		titleText.setId(Integer.parseInt(page.getP_ID()));
		if (headerColor != null)
			titleText.setTextColor(Color.parseColor(headerColor));
		else
			titleText.setTextColor(Color.WHITE);
		ArrayList<BUTTON> buttonList = new ArrayList<BUTTON>();
		AppLog.logError(DynamicFormFragment.class, titleText.getText().toString());
		buttonList.addAll(page.getBUTTONS());
		if (buttonList.size() > 0) {
			WsButton[] buttonsArray = new WsButton[buttonList.size()];
			for (int index = 0; index < buttonsArray.length; index++) {
				buttonsArray[index] = new WsButton(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				buttonsArray[index].setLayoutParams(lp);
				buttonsArray[index].setText(buttonList.get(index).getB_NAME());
				buttonsArray[index].setTag(buttonList.get(index).getB_BRANCH());
				buttonsArray[index].setB_ACTION_CODE(buttonList.get(index).getB_ACTION_CODE());
				buttonsArray[index].setB_CODE(buttonList.get(index).getB_CODE());
				buttonsArray[index].setB_ID(buttonList.get(index).getB_ID());
				buttonsArray[index].setB_BRANCH(buttonList.get(index).getB_BRANCH());

				buttonsArray[index].setOnClickListener(this);
				buttonsArray[index].setGravity(Gravity.CENTER);

				buttonsArray[index].setB_ALIGN(buttonList.get(index).getB_ALIGN());
				buttonsArray[index].setTextAppearance(context, android.R.style.TextAppearance_Medium);
				buttonsArray[index].setWidth(buttonWidth);
				buttonsArray[index].setSingleLine(true);
				buttonsArray[index].setEllipsize(TextUtils.TruncateAt.END);
				String str = buttonsArray[index].getB_CODE();
				AppLog.logError(DynamicFormFragment.class, str + "");
				AppLog.logError(DynamicFormFragment.class, "Header color:" + headerColor);
				if (headerColor != null)
					buttonsArray[index].setTextColor(Color.parseColor(headerColor));
				else
					buttonsArray[index].setTextColor(Color.WHITE);

				if (buttonsArray.length == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					buttonsArray[index].setBackgroundResource(0);
					headerLayout.addView(titleText, layoutParams);

				}

				if (index == 1) {

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					buttonsArray[index].setBackgroundResource(0);
					headerLayout.addView(titleText, layoutParams);

				}

				if ("header".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					buttonsArray[index].setBackgroundResource(0);
					RelativeLayout.LayoutParams layoutParams = null;
					if ("right".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					} else if ("left".equalsIgnoreCase(buttonList.get(index).getB_ALIGN())) {
						layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttonsArray[index], layoutParams);
					}
				} else if ("footer".equalsIgnoreCase(buttonList.get(index).getB_DISP_POS())) {
					AppLog.logError(DynamicFormFragment.class, "==============FOOTER BUTTON FOUND==============================================");
					// Footer buttons in a report are full-width, white-backed and colored from
					// R.color.button_text_color, overriding the header color set above.
					buttonsArray[index].setTextColor(context.getResources().getColor(R.color.button_text_color));
					RelativeLayout.LayoutParams btnlp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					buttonsArray[index].setBackgroundColor(Color.WHITE);
					buttonsArray[index].setGravity(Gravity.CENTER);
					footerLayout.addView(buttonsArray[index], btnlp);

				}
			}
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerLayout.addView(titleText, layoutParams);
		}

		rootLayout.addView(headerLayout);
		View line = new View(context);
		line.setBackgroundColor(Color.WHITE);
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		rootLayout.addView(line);
		if (page.getREGIONS() != null) {
			TextView textView;

			LinearLayout regionLayout = new LinearLayout(context);

			regionLayout.setOrientation(LinearLayout.VERTICAL);
			if (backgroundColor != null)
				regionLayout.setBackgroundColor(Color.parseColor(backgroundColor));
			else
				regionLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			ArrayList<REGION> regions;
			regions = AppUtils.filterRegions(page.getREGIONS(), context);
			for (int index = 0; index < regions.size(); index++) {
				if (regions.get(index).getR_HEADER() != null && !regions.get(index).getR_HEADER().equalsIgnoreCase("")) {

					textView = new TextView(context);
					if (headerColor != null)
						textView.setTextColor(Color.parseColor(headerColor));
					else
						textView.setTextColor(Color.parseColor(ZIApplication.textColor));
					textView.setText(regions.get(index).getR_HEADER());
					textView.setTextSize(20);
					textView.setPadding(10, 8, 8, 8);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);
					textView.setLayoutParams(tvGlp);
					regionLayout.addView(textView);
				} else {

					textView = new TextView(context);
					textView.setTextColor(Color.parseColor(ZIApplication.textColor));
					textView.setText(regions.get(index).getR_NAME());
					textView.setTextSize(20);
					textView.setPadding(10, 8, 8, 8);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);
					textView.setLayoutParams(tvGlp);
					regionLayout.addView(textView);
				}

				TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
				tableLayout.setMargins(0, 5, 0, 5);
				regionLayout.addView(buildRegion(regions.get(index), values, false, page.getP_ID()), tableLayout);

				if (regions.get(index).getR_FOOTER() != null
						&& !regions.get(index).getR_FOOTER().equalsIgnoreCase("")) {
					textView = new TextView(context);
					textView.setTextColor(Color.parseColor(ZIApplication.textColor));
					textView.setText(regions.get(index).getR_FOOTER());
					textView.setTextSize(18);
					textView.setPadding(10, 8, 8, 8);
					LinearLayout.LayoutParams tvGlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tvGlp.setMargins(0, 0, 0, 0);

					regionLayout.addView(textView);
				}
			}
			regionLayout.addView(footerLayout);
			scrollView.addView(regionLayout);
		}
		rootLayout.addView(scrollView);
		TypefaceUtils.applyTypeface(rootLayout);
		return rootLayout;
	}

	/**
	 * Calls onDrawableTouch when a press lands on or near the right-hand compound drawable of the
	 * TextView given to the constructor.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {

		/**
		 * Extra pixels allowed around the drawable's hit area on every side.
		 */
		private int touchSlop = 10;
		Drawable drawable;

		public DrawableTouchListener(TextView editText) {

			Drawable[] temp = editText.getCompoundDrawables();
			// getCompoundDrawables returns left, top, right and bottom in that order, so index 2
			// is the right-hand drawable; it is read once here, and a drawable set on the view
			// later is not seen by this listener.
			if (temp != null && temp.length == 4)
				drawable = temp[2];
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN is tested; every other action, and a view with no right drawable,
			// returns false and leaves the event to the view.
			if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				Rect bounds = drawable.getBounds();
				// Touch counts only when it lands on the right-hand compound drawable
				if (x >= v.getRight() - bounds.width() * 2 - touchSlop
						&& x <= v.getRight() - v.getPaddingRight() + touchSlop
						&& y >= v.getPaddingTop() - touchSlop
						&& y <= v.getHeight() - v.getPaddingBottom() + touchSlop) {
					return onDrawableTouch(event);
				}
			}
			return false;
		}

		/**
		 * This method will be called when the drawable is touched.
		 * 
		 * @param event
		 *            MotionEvent.
		 * @return true if the listener has consumed the event, false otherwise.
		 */
		public abstract boolean onDrawableTouch(MotionEvent event);

	}

	/**
	 * Reloads the theme off the main thread, then restarts MainActivity with the existing task
	 * cleared so the screens are rebuilt with the new theme.
	 */
	class InitTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog pDialog;

		@Override
		protected Void doInBackground(Void... params) {
			ThemeLoader.loadTheme(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed before the activity starts. The check covers a dialog that
			// was never shown or has already been closed.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			Intent intent = new Intent(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}

		@Override
		protected void onPreExecute() {
			// textMessages is filled by the build methods, so one of them must have run before
			// this task starts, or this dereference fails.
			pDialog = ProgressDialog.show(context, "", textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}

	}

}
