/*
 * Shows a web page in a fragment, either for a given URL or for a Tab with a coloured header.
 * newInstance keeps the URL in the arguments and in static fields. onCreateView, only when a
 * network is available, builds the header from the tab and its parent in the stored Tabs,
 * configures the WebView and loads the page; otherwise it shows a check-your-internet dialog.
 * PageChromeClient turns location, camera and file-chooser requests into dialogs or activities,
 * and the file chooser is answered through onActivityResult with request code 1. The static
 * PageWebViewClient reads the static appContext and messages to show a loading dialog, route
 * special links and pop the back stack. onResume and onStop time each visible stretch as a usage
 * record.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WebPageFragment extends Fragment {

    WebView webView;
    WebSettings webSettings;

    /**
     * Static, so it is shared by every instance. newInstance sets it, and onCreateView overwrites
     * it from the arguments and then from the tab's URL.
     */
    static String apexPageUrl;

    FragmentActivity activity;

    private Tab tab;

    /**
     * Answered by the pre-Lollipop branch of onActivityResult, then set to null so it is answered
     * only once.
     */
    private ValueCallback<Uri> singleFileCallback;

    /**
     * Set by onShowFileChooser and answered exactly once in onActivityResult, which then clears it
     * so a later chooser starts fresh.
     */
    private ValueCallback<Uri[]> multiFileCallback;

    private ValueCallback<Uri[]> pendingMultiFileCallback = null;

    /**
     * Used as the pre-Lollipop result when the returned intent carries no data.
     */
    private Uri cameraImageUri = null;

    /**
     * Holds "file:" plus the absolute path of the last temp photo file. It is returned to the page
     * when the camera returns no intent data.
     */
    private String cameraImagePath;

    /**
     * These are static because the static PageWebViewClient has no outer instance. appContext is
     * replaced by the attached activity in onCreateView.
     */
    static Context appContext;
    static TEXT_MESSAGES messages;
    /**
     * Set in onCreate and cleared in onDetach, so it is non-null only while an instance is
     * attached.
     */
    static Fragment currentFragment;
    /**
     * Wall-clock time of the last onResume; onStop subtracts it to get the active time.
     */
    long resumeTimeMillis;

    DialogInterface.OnClickListener dialogClickListener = new CloseDialogListener(this);

    /**
     * The URL goes into the arguments so a recreated fragment can read it back in onCreateView.
     * The statics are also set here so messages is ready before the view exists.
     */
    public static WebPageFragment newInstance(Context ctx, String url) {

        WebPageFragment myFragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("apexPageUrl", url);
        myFragment.setArguments(args);
        appContext = ctx;
        apexPageUrl = url;
        messages = AppUtils.getTextMessages(appContext);
        return myFragment;
    }

    /**
     * The name holds a timestamp to the second, and createTempFile appends a unique part, so two
     * calls in the same second still get different files in the public Pictures folder.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * Builds the dialog on the activity stored in onAttach, so it must run only after attach.
     * Button labels come from the static messages.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), positiveClickListener)

                .setNegativeButton(messages.getCANCEL_BUTTON(), negativeClickListener)
                .show();
    }

    /**
     * Consumes the back press only when the WebView has history. It returns false when there is no
     * history or when no WebView was set up (offline), leaving the back press to the caller.
     */
    public boolean goBack() {
        if(webView != null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Request code 1 is the one onShowFileChooser uses. Any other code, or no pending
            // callback, goes to the default handling.
            if (requestCode != 1 || multiFileCallback == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // When the chooser result has no intent data, the code falls back to the temp file
                // that onShowFileChooser passed to the camera as EXTRA_OUTPUT.
                if (data == null) {
                    if (cameraImagePath != null) {
                            //If there is not data, then we may have taken a photo
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Cancel or an empty result delivers null, which tells the WebView no file was chosen;
            // the callback is still answered and then cleared.
            multiFileCallback.onReceiveValue(results);
            multiFileCallback = null;

        }else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            if (requestCode != 1 || singleFileCallback == null) {

                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (requestCode == 1) {
                if (null == singleFileCallback)
                    return;
                Uri result = null;
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data == null) {
                                // No data returned: use the camera capture URI
                            result = cameraImageUri;
                        }else {
                                //Selected file/image file returned data which contains uri.
                            result = data.getData();
                        }
                    }
                } catch (Exception e) {
                    // A failure is only toasted; the callback below is still answered, with null
                    // or whatever was set before the exception.
                    Toast.makeText(activity, "activity :"+e, Toast.LENGTH_LONG).show();
                }
                singleFileCallback.onReceiveValue(result);
                singleFileCallback = null;
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the hosting activity to be a FragmentActivity, or it throws
        // ClassCastException.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The statics now point at the hosting activity. PageWebViewClient needs an activity
        // context to show its ProgressDialog and to reach the fragment manager.
        appContext = activity;

        messages = AppUtils.getTextMessages(appContext);

        LinearLayout hdrLayout;
        TextView hdrText;
        TextView hdrSubText;
        ImageView hdrIcon;

        View rootView = inflater.inflate(R.layout.webview_layout, container, false);

        // Everything below depends on connectivity. Offline, no WebView is configured, so webView
        // stays null and goBack returns false.
        boolean isConnectionAvailable = AppUtils.isNetworkAvailable(activity);

        if(isConnectionAvailable){

            hdrLayout = (LinearLayout) rootView.findViewById(R.id.nestedtabs_header);
            TypefaceUtils.applyTypeface(hdrLayout);


            hdrText = (TextView) rootView.findViewById(R.id.home_frag_title);
            hdrSubText = (TextView) rootView.findViewById(R.id.sub_title);


            hdrIcon = (ImageView) rootView.findViewById(R.id.header_icon);

            // Expects a Tabs object already saved under the class's simple name; its list is read
            // without a null check.
            Tabs topTabs = (Tabs) SerializedObjectStore.loadObject(Tabs.class.getSimpleName(), activity, null);

            String iconURL = "";
            String tabName = "";
            // Finds the tab's parent among the top tabs by case-insensitive ID. If one matches,
            // its name becomes the header title and this tab's name the subtitle; if none matches,
            // tabName stays empty.
            for (int i = 0; i < topTabs.getTABS().size(); i++) {
                if(tab != null && tab.getPARENT_TAB_ID() != null && tab.getPARENT_TAB_ID().equalsIgnoreCase(topTabs.getTABS().get(i).getTAB_ID())) {

                    iconURL = topTabs.getTABS().get(i).getICON_URL();
                    tabName = topTabs.getTABS().get(i).getTAB_NAME();

                    break;

                }
            }

            // The URL in the arguments overrides the static value, and when a tab is set, the
            // tab's built URL overrides both.
            Bundle args = getArguments();
            if(args != null && args.containsKey("apexPageUrl")){
                apexPageUrl = args.getString("apexPageUrl");
            }

            if(tab != null){

                apexPageUrl = AppUtils.buildTabUrl(tab, tab.getTAB_URL(), activity);

                hdrLayout.setVisibility(View.VISIBLE);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The header is 12% of the screen height, truncated: a 1920 px tall screen gives
                // (int) 230.4 = 230 px.
                int tabHeight = (int) (metrics.heightPixels * 0.12);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
                lp.setMargins(0, 0, 0, 0);
                hdrLayout.setLayoutParams(lp);

                // An empty tabName means no parent tab matched, so the tab's own name is the only
                // title and the subtitle is hidden.
                if(tabName.isEmpty()){
                    hdrText.setText(tab.getTAB_NAME());
                    hdrSubText.setVisibility(View.GONE);
                }else{
                    hdrSubText.setGravity(Gravity.NO_GRAVITY);
                    hdrText.setText(tabName);
                    hdrSubText.setText(tab.getTAB_NAME());
                }

                String hdrColor, tabTxtColor;
                // A null or empty tab background colour falls back to the app-wide headerColor.
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                if(tab.getTAB_BG_COLOR() == null || tab.getTAB_BG_COLOR().isEmpty()){
                    hdrColor = ZIApplication.headerColor;
                }else{
                    hdrColor = tab.getTAB_BG_COLOR();
                }
                hdrLayout.setBackgroundColor(Color.parseColor(hdrColor));

                // Text and icon tint use HEADER_FONT_IMAGE_COLOR first, then TAB_TEXT_COLOR, then
                // white, taking the first one that is non-empty.
                if(tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()){
                    hdrText.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                    hdrSubText.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                    hdrIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()),
                            PorterDuff.Mode.SRC_ATOP);
                }else if(tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()){
                    hdrText.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                    hdrSubText.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                    hdrIcon.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()),
                            PorterDuff.Mode.SRC_ATOP);
                }else{
                    hdrText.setTextColor(Color.WHITE);
                    hdrSubText.setTextColor(Color.WHITE);
                    hdrIcon.setColorFilter(Color.WHITE,
                            PorterDuff.Mode.SRC_ATOP);
                }

                // Only icon names starting with "fa-" are mapped to string resources, with dashes
                // turned into underscores: "fa-home" becomes "fa_home". Anything else uses
                // fa_info_circle_o.
                String stringRes = "fa_info_circle_o";
                if(tab.getICON_URL() != null && tab.getICON_URL().startsWith("fa-")){
                    stringRes = tab.getICON_URL().replace("-", "_");
                }

                int imgName =  AppUtils.getStringResourceId(activity, stringRes);
                hdrIcon.setImageDrawable(AppUtils.createIconView(activity, imgName));
            }else{
                hdrLayout.setVisibility(View.GONE);
            }
            // This final check overrides the visibility set above. The header is hidden when there
            // is no tab or DISP_DEV_HEADER is "0", and shown otherwise, including when
            // DISP_DEV_HEADER is null.
            if ((tab != null && tab.getDISP_DEV_HEADER() != null && tab.getDISP_DEV_HEADER().equals("0")) || (tab == null)) {
                hdrLayout.setVisibility(View.GONE);
            } else {
                hdrLayout.setVisibility(View.VISIBLE);
            }

            webView = (WebView)rootView.findViewById(R.id.webview);
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);

            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webSettings.setUseWideViewPort(true);

            // Both clients are installed before loadUrl, so the first page start already shows the
            // loading dialog and its links are routed.
            webView.setWebChromeClient(new PageChromeClient());
            webView.setWebViewClient(new PageWebViewClient());

            // Clears the cache, including disk files, every time the view is created, so each page
            // load starts without cached resources.
            webView.clearCache(true);

            webView.getSettings().setAllowFileAccess(true);
            // Appends " x/1.0" to the WebView's default user agent string.
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " x/1.0");
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setGeolocationEnabled(true);
            AppLog.logError(WebPageFragment.class, "==apexPageUrl==" + apexPageUrl);

            // A URL ending in .pdf is loaded inside the Google Docs viewer, with the original URL
            // percent-encoded as its url parameter.
            if(apexPageUrl != null && apexPageUrl.endsWith(".pdf"))
                webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(apexPageUrl));
            else
                webView.loadUrl(apexPageUrl);

        }else{
            // Offline, the dialog offers WifiSettingsClickListener and NoOpDialogListener5 as its
            // two buttons, and the bare inflated layout is returned.
            showDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new WifiSettingsClickListener(this), new NoOpDialogListener5(this));
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        currentFragment = null;
    }

    /**
     * A non-static inner class, so it can call showDialog, startActivityForResult and the
     * fragment's file callbacks.
     */
    class PageChromeClient extends WebChromeClient
    {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            // The last argument, false, means the answer is not retained, so the page's origin is
            // asked again on its next location request.
            showDialog(messages.getCOMMON_MESSAGE(), origin + " wants to use your location.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, true, false);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                }
            });
        }

        @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLog.logError(PageChromeClient.class, "url==>" +  url);


            return super.onJsAlert(view, url, message, result);
        }


        /**
         * Returning false tells the WebView no new window was created; the link is handed to
         * AppUtils.openNewWindowLink with the activity instead.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // A new-window link is opened in an external app
            AppUtils.openNewWindowLink(activity, view);
            return false;
        }

        @Override public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            AppLog.logError(PageChromeClient.class, " result url==>" +  url);


            return super.onJsConfirm(view, url, message, result);
        }

        @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            AppLog.logError(PageChromeClient.class, "message url==>" +  url);

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Grant passes back every resource the page asked for; there is no partial grant.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            String strReq = String.valueOf(request.getResources());

            AppLog.logError(PageChromeClient.class, " onPermissionRequest====" + strReq);

            showDialog(messages.getCOMMON_MESSAGE(), request.getOrigin() + " wants to use the camera or microphone.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.grant(request.getResources());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.deny();
                }
            });
        }

        /**
         * Returning true commits the app to answering filePathCallback later, which happens in
         * onActivityResult for request code 1. The chooser offers a camera capture plus any app
         * that returns an openable image.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (multiFileCallback != null) {
                // Only one request can be pending, so a leftover callback is answered with null
                // before the new one is stored.
                multiFileCallback.onReceiveValue(null);
            }
            multiFileCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();

                    takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException ex) {
                    String errorMessage = String.valueOf(ex);
                    // Error occurred while creating the File
                    AppLog.logError(PageChromeClient.class, "Unable to create Image File" + errorMessage);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The camera writes to this file through EXTRA_OUTPUT, and the same path,
                    // prefixed with "file:", is what onActivityResult returns.
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    // If the temp file could not be created, the camera option is dropped and only
                    // the image picker is offered.
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // Request code 1 must match the check in onActivityResult.
            startActivityForResult(chooserIntent, 1);
            return true;
        }



    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visible period for the usage record written in onStop.
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // For example, resuming at 1000 ms and stopping at 6000 ms records active_time 5000,
        // start_ts 1000 and end_ts 6000. type_pk is added only when a tab is set.
        final ContentValues values = new ContentValues();
        values.put("active_time", System.currentTimeMillis() - resumeTimeMillis);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", resumeTimeMillis);
        values.put("type", "TAB");

        if(tab != null)
            values.put("type_pk", tab.getTAB_ID());

        AppUtils.logUsageRecord(activity, values);
    }

    /**
     * A static nested class, so it reaches the app only through the static appContext and
     * messages, which must be set before the first page starts.
     */
    static class PageWebViewClient extends WebViewClient
    {


        /**
         * The loading dialog for the page currently loading; it is replaced on each page start and
         * cleared once dismissed.
         */
        ProgressDialog progressDialog;
        boolean urlOverridden = false;


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            AppLog.logError(PageWebViewClient.class, "==onPageFinished url==" + url);

            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setSupportZoom(true);
            try {
                // Holds the calling thread for half a second before the loading dialog is
                // dismissed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
                progressDialog=null;
            }

            // These end markers or encoded phrases in the URL close this page by popping the back
            // stack at once. For example, a URL ending in "#DisplayHomeView" pops it. appContext
            // must be a FragmentActivity for the cast.
            if(url.trim().endsWith("#DisplaySubmitReportView") || url.trim().endsWith("#DisplayHomeView") || url.trim().endsWith("#DisplayMoreView") ||
                    url.trim().contains("Profile%20updated") || url.trim().contains("Thank%20you%20for%20submitting%20feedback")){
                ((FragmentActivity)appContext).getSupportFragmentManager().popBackStackImmediate();
            }


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Any dialog still showing from an earlier start, such as a redirect, is dismissed
            // first so loading dialogs never stack.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
                progressDialog=null;
            }

            AppLog.logError(PageWebViewClient.class, "=============onPageStarted============");
            progressDialog = ProgressDialog.show(appContext, "", messages.getCOMMON_LOADING());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            AppLog.logError(PageWebViewClient.class, "Error:" + errorCode);
            AppLog.logError(PageWebViewClient.class, "Error:" + description);
            AppLog.logError(PageWebViewClient.class, "Error:" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
            // Pages with an invalid certificate are not loaded
            handler.cancel();
        }


        /**
         * Returns true in every branch, so the WebView never loads a URL by itself: http and https
         * are loaded explicitly, tel opens the dialer (failures are swallowed), .pdf goes through
         * the viewer, .mp4 and .3gp go to an external chooser, and any other URL is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            AppLog.logError(PageWebViewClient.class, "==shouldOverrideUrlLoading url==" + url);
            urlOverridden = true;
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    appContext.startActivity(intent);
                } catch (Exception e) {
                    // ignored
                }
            } else if(url.endsWith(".pdf")) {
                String parseUrl = "https://docs.google.com/viewer?url=" + Uri.encode(url);
                view.loadUrl(parseUrl);
                return true;
            } else if(url.endsWith(".mp4") || url.endsWith(".3gp")){

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                appContext.startActivity(Intent.createChooser(intent, "Complete action using"));

                return true;
            }

            else if(url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }


            return true;
        }


    }
}
