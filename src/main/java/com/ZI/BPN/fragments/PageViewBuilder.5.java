package com.ZI.BPN.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.BUTTON;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.BoundedDatePickerDialog;
import com.ZI.BPN.utils.ThemeLoader;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a page view from a PAGE and acts as the listener for the buttons and spinners it creates,
 * forwarding events to buttonListener and callback. context must be set before buildPage is
 * called.
 */
public class PageViewBuilder implements OnClickListener, OnItemSelectedListener {

    Context context;

    TEXT_MESSAGES messages;

    PAGE page = null;

    OnItemPickListener callback;

    OnButtonClickListener buttonListener;

    private String[] dialogLabels;

    private Map<String, String> answers = new HashMap<String, String>();

    private BoundedDatePickerDialog datePickerDialog = null;

    private DatePickerDialog.OnDateSetListener dateSetListener;

    private String backgroundColor;

    private String taskStatusColor;

    private String accentColor;

    protected boolean showHelp;

    /**
     * Static, so it is shared by every builder instance.
     */
    public static Map<String, String> lookupCodes = new HashMap<String, String>();

    static ArrayList<ITEM> items = new ArrayList<ITEM>();

    String countryCode, regionCode;

    public interface OnButtonClickListener {
        public void onButtonClicked(View regClk);
    }

    public interface OnItemPickListener {
        public void onItemChosen(AdapterView<?> parent, View view, int pos, long id);
    }

    public View buildPage(Object pageObj, String REGISTER_ID, Map<String, String> answers, String backgroundColor,
            String accentColor, String url) {


        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        // Any other object leaves page unchanged. If page is still null, the first use below
        // throws NullPointerException.
        if (pageObj instanceof PAGE)
            page = (PAGE) pageObj;


        messages = AppUtils.getTextMessages(context);
        // A null answers map keeps the map from the previous build.
        if (answers != null)
            this.answers = answers;

        AppLog.logError(PageViewBuilder.class, "--------Page Construction--------" + REGISTER_ID);
        double win_w = context.getResources().getDisplayMetrics().widthPixels;

        // Widths are fractions of the screen width. On 1080px, buttons get 324px and the title
        // 432px.
        int btn_width = (int) (win_w * .3);
        int text_width = (int) (win_w * .4);      //0.4

        ScrollView theView = new ScrollView(context);
        theView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so every
        // color passed in must be a valid color string.
        if (backgroundColor != null) {
            theView.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            theView.setBackgroundColor(Color.parseColor(ZIApplication.defaultBackgroundColor));
        }


        // -------top view -----------------
        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setBackgroundColor(Color.WHITE);


        // ACTION BAR LAYOUT
        RelativeLayout actionbarLayout = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams barParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ZIApplication.headerHeight);
        // The 1px bottom margin lets the white topLayout show through as a line under the bar.
        barParam.setMargins(0, 0, 0, 1);
        actionbarLayout.setLayoutParams(barParam);
        if (backgroundColor != null)
            actionbarLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        else
            actionbarLayout.setBackgroundColor(Color.parseColor(ZIApplication.defaultBackgroundColor));


        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tv = new TextView(context);
        tv.setText(page.getP_NAME());

        tv.setGravity(Gravity.CENTER);
        tv.setWidth(text_width);
        tv.setSingleLine(true);

        tv.setTextSize(20);
        tv.setTag(page.getP_CODE());
        // P_ID must be a numeric string, or parseInt throws NumberFormatException.
        tv.setId(Integer.parseInt(page.getP_ID()));
        tv.setPadding(5, 0, 0, 0);

        if (accentColor != null) {
            tv.setTextColor(Color.parseColor(accentColor));
        } else {
            tv.setTextColor(Color.parseColor(ZIApplication.defaultTextColor));
        }


        // Actionbar buttons
        ArrayList<BUTTON> buttons = new ArrayList<BUTTON>();
        // getBUTTONS() must not return null, because addAll throws NullPointerException on null.
        buttons.addAll(page.getBUTTONS());

        if (buttons.size() > 0) {
            WsButton btnArray[] = new WsButton[buttons.size()];
            for (int j = 0; j < btnArray.length; j++) {
                String branch = buttons.get(j).getB_BRANCH();
                AppLog.logError(PageViewBuilder.class, "Branch: " + branch);
                // Buttons share the bar with the title, so the title is cut with an ellipsis
                // instead of wrapping.
                tv.setEllipsize(TruncateAt.END);
                btnArray[j] = new WsButton(context);

                LinearLayout.LayoutParams param = null;

                param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                btnArray[j].setLayoutParams(param);
                btnArray[j].setText(buttons.get(j).getB_NAME());
                btnArray[j].setTag(buttons.get(j).getB_BRANCH());
                btnArray[j].setB_ACTION_CODE(buttons.get(j).getB_ACTION_CODE());
                btnArray[j].setB_CODE(buttons.get(j).getB_CODE());
                btnArray[j].setB_ID(buttons.get(j).getB_ID());
                btnArray[j].setB_BRANCH(buttons.get(j).getB_BRANCH());
                btnArray[j].setB_ALIGN(buttons.get(j).getB_ALIGN());
                btnArray[j].setOnClickListener(this);
                btnArray[j].setGravity(Gravity.CENTER);
                btnArray[j].setWidth(btn_width);
                btnArray[j].setTextSize(18);
                btnArray[j].setBackgroundResource(0);
                btnArray[j].setSingleLine(true);
                btnArray[j].setEllipsize(TruncateAt.END);


                if (accentColor != null) {
                    btnArray[j].setTextColor(Color.parseColor(accentColor));
                } else {
                    btnArray[j].setTextColor(Color.parseColor(ZIApplication.defaultTextColor));
                }

                // The title is added exactly once. With one button it is added at j == 0. With two
                // or more it is added at j == 1, so the first button's view comes before it in the
                // bar.
                if (btnArray.length == 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    actionbarLayout.addView(tv, params);
                }
                if (j == 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    actionbarLayout.addView(tv, params);
                }
                // A button whose display position is neither header nor footer is created but
                // never added. The same goes for a header button aligned other than left or right.
                if ("header".equalsIgnoreCase(buttons.get(j).getB_DISP_POS())) {


                    if ("right".equalsIgnoreCase(buttons.get(j).getB_ALIGN())) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);

                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        actionbarLayout.addView(btnArray[j], params);
                    } else if ("left".equalsIgnoreCase(buttons.get(j).getB_ALIGN())) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);

                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        actionbarLayout.addView(btnArray[j], params);
                    }
                } else if ("footer".equalsIgnoreCase(buttons.get(j).getB_DISP_POS())) {


                    // Footer buttons replace the bar's layout params, which drops the 1px bottom
                    // margin set above.
                    RelativeLayout.LayoutParams ablp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            ZIApplication.headerHeight);
                    actionbarLayout.setLayoutParams(ablp);
                    btnArray[j].setBackgroundResource(0);
                    btnArray[j].setTextColor(Color.parseColor(ZIApplication.defaultTextColor));

                    LinearLayout.LayoutParams menuLpm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    menuLpm.setMargins(0, 0, 0, 5);
                    btnArray[j].setLayoutParams(menuLpm);

                    // This resource color overrides the default text color set just above.
                    btnArray[j].setTextColor(this.context.getResources().getColor(R.color.button_text_color));
                    // Footer buttons go into rightLayout. It is attached below the regions only
                    // when the page has regions.
                    rightLayout.addView(btnArray[j]);
                }
            }
        }

        // FOR LOGO
        ImageView imgView;
        // The logo and icon are shown only when the page has no buttons.
        if (buttons.size() == 0) {

            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imgView = (ImageView) inflator.inflate(R.layout.img_view, null);

            tv.setTextSize(23);
            if (URLUtil.isValidUrl(url)) {
                imgView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(url);
                request.b(context.getResources().getDrawable(R.drawable.loading));
                request.a(context.getResources().getDrawable(R.drawable.ic_launcher));
                request.b();
                request.a(ZIApplication.headerHeight / 2, ZIApplication.headerHeight / 2);
                request.into(imgView);
            } else {

                if ((url != null) && url.startsWith("fa-")) {
                    // A name like "fa-home" is looked up as the resource "fa_home". A URL that is
                    // neither valid nor "fa-" prefixed leaves the inflated image as is.
                    int drawableId = AppUtils.getIconResId(context, url.replace("-", "_"));
                    TextAppearanceDrawable typefaceDrawable = AppUtils.getIconDrawable(context, drawableId);
                    if (accentColor != null) {
                        typefaceDrawable.setColor(Color.parseColor(accentColor));
                    } else {
                        typefaceDrawable.setColor(Color.parseColor(ZIApplication.defaultTextColor));
                    }
                    imgView.setImageDrawable(typefaceDrawable);
                }
            }


            RelativeLayout.LayoutParams tele = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            tele.addRule(RelativeLayout.RIGHT_OF, imgView.getId());
            RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            blp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            imgView.setPadding(10, 0, 10, 0);
            actionbarLayout.addView(imgView, blp);
            actionbarLayout.addView(tv, tele);
            actionbarLayout.setGravity(Gravity.CENTER_VERTICAL);
        }

        topLayout.addView(actionbarLayout);

        View v = new View(context);
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        topLayout.addView(v);
        // -------top view -----------------
        if (page.getREGIONS() != null) {
            LinearLayout layoutMain = new LinearLayout(context);
            LinearLayout.LayoutParams fixedparams = null;
            if (backgroundColor != null) {
                layoutMain.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                layoutMain.setBackgroundColor(Color.parseColor(ZIApplication.defaultBackgroundColor));
            }
            layoutMain.setOrientation(LinearLayout.VERTICAL);
            ArrayList<REGION> regions = AppUtils.toRegionList(page.getREGIONS(), context);

            for (int i = 0; i < regions.size(); i++) {
                // show header

                View coloredView = null;

                // HTML headers are used only when R_TEXT_TYPE is exactly "HTML" (case-sensitive)
                // and the header is non-empty. They render in a WebView with JavaScript enabled
                // and a null base URL.
                if (regions.get(i).getR_TEXT_TYPE() != null && regions.get(i).getR_TEXT_TYPE().equals("HTML") &&
                        regions.get(i).getR_HEADER() != null && !regions.get(i).getR_HEADER().isEmpty()) {
                    coloredView = new WebView(context);
                    ((WebView) coloredView).getSettings().setJavaScriptEnabled(true);
                    ((WebView) coloredView).loadDataWithBaseURL(null, regions.get(i).getR_HEADER(),
                            "text/html", "UTF-8", null);
                    ((WebView) coloredView).setBackgroundColor(context.getResources().getColor(R.color.header_background));
                    layoutMain.addView(coloredView);
                } else {
                    coloredView = new TextView(context);
                    if (accentColor != null) {
                        ((TextView) coloredView).setTextColor(Color.parseColor(accentColor));
                    } else {
                        ((TextView) coloredView).setTextColor(Color.parseColor(ZIApplication.defaultTextColor));
                    }

                    String regon_title = regions.get(i).getR_HEADER();
                    AppLog.logError(PageViewBuilder.class, "---Region Title--------" + regon_title);
                    // An empty header falls back to the region name, so every region gets a title
                    // row.
                    if (regions.get(i).getR_HEADER() != null && !(regions.get(i).getR_HEADER().equals(""))) {

                        ((TextView) coloredView).setText(regions.get(i).getR_HEADER());
                        ((TextView) coloredView).setPadding(10, 8, 8, 8);
                        fixedparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        fixedparams.setMargins(0, 0, 0, 0);
                        ((TextView) coloredView).setLayoutParams(fixedparams);
                        layoutMain.addView(coloredView);
                    } else {

                        ((TextView) coloredView).setText(regions.get(i).getR_NAME());

                        ((TextView) coloredView).setPadding(10, 8, 8, 8);
                        fixedparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ((TextView) coloredView).setLayoutParams(fixedparams);

                        layoutMain.addView(coloredView);

                    }
                }

                // show each tasks as tablerow
                LinearLayout layout = buildRegion(regions.get(i), this.answers, true);

                // TableLayout.LayoutParams is a subclass of LinearLayout.LayoutParams, so
                // layoutMain accepts it. It adds 5px above and below each region.
                TableLayout.LayoutParams paraLp = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                paraLp.setMargins(0, 5, 0, 5);

                layoutMain.addView(layout, paraLp);
                if (regions.get(i).getR_FOOTER() != null && !regions.get(i).getR_FOOTER().equalsIgnoreCase("")) {
                    TextView footerView = new TextView(context);
                    footerView.setText(regions.get(i).getR_FOOTER());
                    footerView.setTextColor(Color.parseColor(ZIApplication.defaultTextColor));
                    footerView.setTextSize(18);

                    fixedparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    fixedparams.setMargins(0, 0, 0, 0);

                    layoutMain.addView(footerView);
                }
            }


            layoutMain.addView(rightLayout);
            theView.addView(layoutMain);
        }
        // Only the regions scroll. The action bar and divider stay fixed above them.
        topLayout.addView(theView);
        // Typefaces are applied once to the finished tree. Views added to it afterwards keep their
        // default typeface.
        TypefaceUtils.applyTo(topLayout);
        return topLayout;
    }

    /**
     * Builds one region's item rows. readOnly is passed unchanged to each item view.
     */
    public LinearLayout buildRegion(REGION region, Map<String, String> answers, boolean readOnly) {
        String registerId = region.getR_NAME();
        AppLog.logError(PageViewBuilder.class, "---Construct Region for Reports-----" + registerId);
        // The field is replaced by the caller's map, so answers passed here become those used by
        // later builds.
        this.answers = answers;


        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parentLayout.setOrientation(LinearLayout.VERTICAL);


        // This local list shadows the static items field, which is not touched here.
        ArrayList<ITEM> items = AppUtils.toItemList(region.getITEMS(), context);
        int itemsCount = items.size();
        AppLog.logError(PageViewBuilder.class, "===No of Items===" + itemsCount);

        if (items != null && items.size() > 0) {
            // for each property show row
            for (int i = 0; i < items.size(); i++) {

                TextView valueView = new TextView(context);
                valueView.setText(items.get(i).getI_NAME());
                valueView.setPadding(0, 5, 0, 5);
                // Only items without a parent lookup code get their own row.
                if (items.get(i).getI_PARENT_LOOKUP_CODE_ID() == null) {
                    parentLayout.addView(createItemView(items.get(i),items.get(i).getI_CODE(), readOnly));
                }

            }

        }
        return parentLayout;
    }

    /**
     * Opens a date picker for DATE and DATETIME fields, bounded by the field's validation type, or
     * a time picker for TIME fields. Other keyboard types open nothing.
     */
    public void showInputPicker(FormEditText widget) {
        if ((widget.getI_KEYBOARD_TYPE() != null) &&
                (widget.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME") ||
                        widget.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE"))) {
            dateSetListener = new DateSetListener(this, widget);
            Calendar dial_date = Calendar.getInstance();

            Date date = null;

            if (widget.getText() != null && !widget.getText().toString().isEmpty()) {
                try {
                    // Field text must be dd-MM-yyyy. If it fails to parse, the picker starts at
                    // today. Calendar months are zero-based, so "..-03-...." gives MONTH 2.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                    date = dateFormat.parse(widget.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    dial_date.setTime(date);
                }
            }

            int intYear = dial_date.get(Calendar.YEAR);
            int intMonth = dial_date.get(Calendar.MONTH);
            int intDay = dial_date.get(Calendar.DATE);

            int intMinYear = intYear;
            int intMaxYear = intYear;
            int intMinMonth = intMonth;
            int intMaxMonth = intMonth;
            int intMinDay = intDay;
            int intMaxDay = intDay;

            // the min/max values are offsets from today in days, months or years
            if ((widget.getI_VALIDATION_TYPE() != null) &&
                    widget.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW")) {

                if (widget.getI_MIN_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    // The offsets count from today, not from the field's date. MIN_VAL "30" sets
                    // the lower bound to 30 days before now. A non-numeric value throws
                    // NumberFormatException.
                    sCalendar.add(Calendar.DAY_OF_YEAR, -(Integer.parseInt(widget.getI_MIN_VAL())));
                    intMinDay = sCalendar.get(Calendar.DATE);
                    intMinMonth = sCalendar.get(Calendar.MONTH);
                    intMinYear = sCalendar.get(Calendar.YEAR);
                }
                if (widget.getI_MAX_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(widget.getI_MAX_VAL()));
                    intMaxDay = sCalendar.get(Calendar.DATE);
                    intMaxMonth = sCalendar.get(Calendar.MONTH);
                    intMaxYear = sCalendar.get(Calendar.YEAR);
                }
            } else if ((widget.getI_VALIDATION_TYPE() != null) &&
                    widget.getI_VALIDATION_TYPE().equalsIgnoreCase("MONTHS_NOW")) {
                if (widget.getI_MIN_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.MONTH, -(Integer.parseInt(widget.getI_MIN_VAL())));
                    intMinDay = sCalendar.get(Calendar.DATE);
                    intMinMonth = sCalendar.get(Calendar.MONTH);
                    intMinYear = sCalendar.get(Calendar.YEAR);
                }
                if (widget.getI_MAX_VAL() != null) {
                    Calendar sCalendar = GregorianCalendar.getInstance();
                    sCalendar.add(Calendar.MONTH, Integer.parseInt(widget.getI_MAX_VAL()));
                    intMaxDay = sCalendar.get(Calendar.DATE);
                    intMaxMonth = sCalendar.get(Calendar.MONTH);
                    intMaxYear = sCalendar.get(Calendar.YEAR);
                }
            } else if ((widget.getI_VALIDATION_TYPE() != null) &&
                    widget.getI_VALIDATION_TYPE().equalsIgnoreCase("YEARS_NOW")) {
                // YEARS_NOW shifts only the year of the field's own date and keeps its month and
                // day. The other two modes count from today. With the field in year Y, MIN_VAL "5"
                // and MAX_VAL "2", the range is Y-5 to Y+2 on the same day and month.
                if (widget.getI_MIN_VAL() != null) {
                    intMinYear -= Integer.parseInt(widget.getI_MIN_VAL());
                }
                if (widget.getI_MAX_VAL() != null) {
                    intMaxYear += Integer.parseInt(widget.getI_MAX_VAL());
                }
            }


            // Starts at the field's date, or today. Limits are set on this dialog below only when
            // they differ from that date.
            datePickerDialog = new BoundedDatePickerDialog(context, dateSetListener, intYear, intMonth,
                    intDay);

            AppLog.logError(PageViewBuilder.class, "intMinDay:" + intMinDay);
            AppLog.logError(PageViewBuilder.class, "intMaxDay:" + intMaxDay);

            AppLog.logError(PageViewBuilder.class, "intMinMonth:" + intMinMonth);
            AppLog.logError(PageViewBuilder.class, "intMaxMonth:" + intMaxMonth);

            AppLog.logError(PageViewBuilder.class, "intMinYear:" + intMaxYear);


            DatePickerDialog dialog;
            // When every bound still equals the initial date, no limits were set, so the picker
            // opens without limits. DAYS_NOW or MONTHS_NOW with both offsets 0 and the field
            // showing today also ends up here.
            if ((intMinDay == intMaxDay) && (intMinMonth == intMaxMonth) && (intMinYear == intMaxYear)) {
                dialog = new BoundedDatePickerDialog(context, dateSetListener, intYear, intMonth,
                        intDay);
            } else {
                datePickerDialog.setLimits(intMinYear, intMinMonth, intMinDay, intMaxYear, intMaxMonth,
                        intMaxDay);
                dialog = datePickerDialog;
            }


            dialog.show();
        } else if (widget.getI_KEYBOARD_TYPE() != null &&
                widget.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")) {
            showTimePicker(widget);
        }
    }

    // reports touches on the right-hand compound drawable of a text view
    public abstract class DrawableTouchListener implements OnTouchListener {
        private int touchSlop = 10;
        Drawable drawable;

        public DrawableTouchListener(TextView tv) {
            Drawable[] drawables = tv.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand drawable. With no right drawable, no touch is reported.
                this.drawable = drawables[2];
            }
        }

        public abstract boolean onDrawableTouch(final MotionEvent event);

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Only ACTION_DOWN is checked. Returning false lets the view handle the touch
            // normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect bounds = drawable.getBounds();
                // The hit area is widened to twice the drawable's width plus a 10px slop on every
                // side, so touches near the icon still count.
                if (x >= (v.getRight() - bounds.width() * 2 - touchSlop) &&
                        x <= (v.getRight() - v.getPaddingRight() + touchSlop) &&
                        y >= (v.getPaddingTop() - touchSlop) &&
                        y <= (v.getHeight() - v.getPaddingBottom()) + touchSlop) {
                    return onDrawableTouch(event);
                }
            }
            return false;
        }
    }

    public abstract class ValueWatcher implements TextWatcher {

        private CustomEditText editText;

        public ValueWatcher(CustomEditText editText) {
            this.editText = editText;
        }

        public abstract void onValueChanged(CustomEditText editText, String newValue);

        @Override
        public final void afterTextChanged(Editable s) {
            String value = editText.getText().toString();
            this.onValueChanged(editText, value);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }


    @Override
    public void onClick(View v) {
        AppLog.logError(DynamicFormFragment.class, "on clicked*");
        // buttonListener must be set before any button can be tapped, or this throws
        // NullPointerException.
        buttonListener.onButtonClicked(v);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppLog.logError(DynamicFormFragment.class, "onItemSelected called***" + position);
        // callback must be set before a spinner built with this listener fires a selection.
        callback.onItemChosen(parent, view, position, id);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    class StringArrayAdapter extends ArrayAdapter<String> {
        String[] values;

        public StringArrayAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
            this.values = objects;

        }

        @Override
        public int getPosition(String item) {
            return super.getPosition(item);

        }

        @Override
        public int getCount() {
            // The count comes from the array passed in, not the adapter's internal list.
            return values.length;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView txt = (TextView) View.inflate(context, R.layout.spinner_textview, null);
            // the first entry is a hidden placeholder
            if (position == 0) {
                txt.setHeight(0);
                txt.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                txt.setText(values[position]);
            }
            return txt;
        }

        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String country = values[position];
            AppLog.logError(StringArrayAdapter.class, "countryList[position]---->" + country);
            TextView txt = new TextView(context);
            txt.setText(values[position]);
            txt.setPadding(10, 0, 0, 0);
            txt.setTextSize(18);
            return txt;
        }
    }

    class InitTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progress;

        @Override
        protected Void doInBackground(Void... params) {
            // Loads the theme off the main thread before MainActivity is restarted.
            ThemeLoader.load(context);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            Intent i = new Intent(context, MainActivity.class);
            // Clears the activity stack, so the restarted MainActivity picks up the newly loaded
            // theme from a fresh start.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before loading starts and is dismissed in onPostExecute only if
            // it is still showing.
            progress = ProgressDialog.show(context, "", messages.getSETTING_LANGUAGE_UPDATE_INFO());
            super.onPreExecute();
        }
    }
}
