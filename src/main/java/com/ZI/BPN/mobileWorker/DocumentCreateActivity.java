/*
 * Lets the user edit an HTML template fetched from the server in a rich-text editor and upload the
 * result as a document linked to a task. onCreate reads the task, template and tab extras, starts
 * FetchTemplateTask and wires one listener object to each toolbar control. FetchTemplateTask posts
 * an encrypted iGetTemplateContent request and loads the returned HTML into both the editor and
 * htmlContent. showSaveDialog fixes the content to upload and offers a file name field and a list
 * of MIME extensions. CreateDocumentTask then reads content, fileName and fileMimeType from the
 * activity's fields, posts an encrypted iCreateDocument request and reports the server's message
 * in a dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.RichEditor;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class DocumentCreateActivity extends Activity {

    private SharedPreferences preferences;
    /**
     * Task key from the TASK_ID extra, 0 when absent. It is sent as P_REPORT_ID when fetching the
     * template and as P_TYPE_PK on upload, and it is part of the suggested file name.
     */
    private int taskId;
    /**
     * Template key from the P_TEMPLATE_ID extra, 0 when absent; both requests send it as
     * P_TEMPLATE_ID.
     */
    private int templateId;
    private Tab tab;
    /**
     * Localized UI strings copied from ZIApplication.textMessages in onCreate. showSaveDialog and
     * onCreate dereference it, so it must be set before either uses it.
     */
    private TEXT_MESSAGES messages;
    /**
     * Raw response from FetchTemplateTask. It becomes the upload content when the preview text is
     * empty.
     */
    private String htmlContent;
    RichEditor editor;
    TextView previewView;
    private Button doneButton;
    /**
     * Sent as P_FILENAME and P_FILEMIMETYPE. This class only reads these fields, so null and 0 are
     * sent if nothing sets them before upload.
     */
    String fileName;
    int fileMimeType;
    /**
     * Text uploaded as P_CONTENT, fixed at the moment the save dialog opens.
     */
    private String content;
    /**
     * OK handler for the server message dialogs shown by CreateDocumentTask.onPostExecute.
     */
    DialogInterface.OnClickListener dialogOkListener = new DocumentCreateFinishListener(this);


    /**
     * Shows the save-as dialog with the document name and the file type list.
     */
    final void showSaveDialog(View v) {
        // The preview text takes priority; when it is empty, the template HTML as fetched is
        // uploaded instead.
        content = previewView.getText().toString();
        if(content.isEmpty()) {
            content = htmlContent;
        }

        final LookupValues lookupValues = AppUtils.getLookupValues(this);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);

        if(messages.getSAVE_AS() != null && !messages.getSAVE_AS().isEmpty()) {
            dialog.setTitle(messages.getSAVE_AS());
        } else {
            dialog.setTitle("Save as");
        }

        final LinearLayout searchLayout = (LinearLayout) dialog.findViewById(R.id.order_layout);

        final ListView listView = (ListView) dialog.findViewById(R.id.listview);

        final EditText searchEditText = ((EditText) dialog.findViewById(R.id.et_hint));
        // The shared list layout includes a search box that this fixed list does not use, so the
        // box is hidden.
        searchEditText.setVisibility(View.GONE);

        final CLIENT client = ZIApplication.client;

        final Calendar calendar = Calendar.getInstance();
        // Produces day, abbreviated month name and four-digit year joined by hyphens. No locale is
        // passed, so the month name follows the device's default locale.
        final SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = yyyyMMddFormat.format(calendar.getTime());

        final EditText documentNameText = new EditText(this);
        // The suggested name joins the client name, task id and date with underscores; for
        // example, task id 42 gives clientname_42_ followed by the formatted date.
        documentNameText.setText(client.getCLIENT_NAME() + "_" + taskId + "_" + currentDate);

        final Button doneButton = new Button(this);
        doneButton.setText(messages.getDONE_BUTTON());
        // The listener receives the name field and the dialog. This local doneButton shadows the
        // activity field of the same name.
        doneButton.setOnClickListener(new DocumentTitleConfirmListener(this, documentNameText, dialog));

        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.setOrientation(LinearLayout.VERTICAL); // 1 is vertical
        searchLayout.addView(documentNameText);
        searchLayout.addView(doneButton);

        // Row i shows the file extension of MIME_TYPE entry i, so list positions line up with the
        // lookup list handed to MimeTypeSelectListener.
        int len = lookupValues.getLOV_VALUES().getMIME_TYPE().size();
        String[] items = new String[len];
        int arrayLength = items.length;
        AppLog.logError(DocumentCreateActivity.class, "Size:"+arrayLength);
        for(int i=0; i<len;i++) {
            String list = lookupValues.getLOV_VALUES().getMIME_TYPE().get(i).getFILE_EXTENSION();
            AppLog.logError(DocumentCreateActivity.class, ""+list);
            items[i] = lookupValues.getLOV_VALUES().getMIME_TYPE().get(i).getFILE_EXTENSION();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new MimeTypeSelectListener(this, lookupValues));
        // With exactly one type available, the code selects it by itself: performItemClick fires
        // the item click listener for position 0 with a null view.
        if(items.length == 1) {
            listView.performItemClick(null, 0, adapter.getItemId(0));
        }
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_document_layout);
        // Must be assigned before the label lookups below and before showSaveDialog can run.
        messages = ZIApplication.textMessages;
        TextView titleTextView = (TextView) findViewById(R.id.title);
        String createDoc = "Create Document";

        // Taking from application messages
        if(messages.getCREATE_DOCUMENT() != null && !messages.getCREATE_DOCUMENT().isEmpty()) {
            titleTextView.setText(messages.getCREATE_DOCUMENT());
        } else {
            titleTextView.setText(createDoc);
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final Intent intent = getIntent();
		// Missing int extras default to 0. TAB is cast to Tab and is null when the extra is
		// absent.
		taskId = intent.getIntExtra("TASK_ID", 0);
		templateId = intent.getIntExtra("P_TEMPLATE_ID", 0);
        tab = (Tab) intent.getSerializableExtra("TAB");

        // The fetch starts before editor is looked up further down. This works because
        // onPostExecute runs later on the main thread, after onCreate has returned. The arguments
        // are passed as (taskId, templateId).
        AppLog.logError(DocumentCreateActivity.class, "Template id;"+templateId);
        (new FetchTemplateTask()).execute(taskId, templateId);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        editor = (RichEditor) findViewById(R.id.editor);
        // The editor takes half the screen height in pixels; for example, a 1920 px tall display
        // gives 960.
        editor.setEditorHeight(screenHeight/2);

        doneButton = (Button)findViewById(R.id.done_btn);
        doneButton.setText(messages.getMW_SAVE());
        doneButton.setOnClickListener(new DocumentClickListener(this));

        editor.setPadding(10, 10, 10, 10);


        previewView = (TextView) findViewById(R.id.preview);

        editor.setOnTextChangeListener(new EditorTextListener(this));

        // Each toolbar control is wired by view id to its own listener object holding this
        // activity. The listener class, whatever the id says, is what defines the action.
        findViewById(R.id.action_undo).setOnClickListener(new DocumentCreateClickListener2(this));

        findViewById(R.id.action_redo).setOnClickListener(new DocumentCreateSaveListener(this));

        findViewById(R.id.action_bold).setOnClickListener(new DocumentCreateHeaderClickListener(this));

        findViewById(R.id.action_italic).setOnClickListener(new DocumentCreateFooterClickListener(this));

        findViewById(R.id.action_subscript).setOnClickListener(new DocumentSubmitClickListener(this));

        findViewById(R.id.action_superscript).setOnClickListener(new DocumentCancelClickListener(this));

        findViewById(R.id.action_strikethrough).setOnClickListener(new DocumentCreateClickListener3(this));

        findViewById(R.id.action_underline).setOnClickListener(new DocumentFormClickListener(this));

        findViewById(R.id.action_heading1).setOnClickListener(new DocumentHeadingClickListener(this));

        findViewById(R.id.action_heading2).setOnClickListener(new DocumentCreateClickListener(this));

        findViewById(R.id.action_heading3).setOnClickListener(new Heading3ClickListener(this));

        findViewById(R.id.action_heading4).setOnClickListener(new Heading4ClickListener(this));

        findViewById(R.id.action_heading5).setOnClickListener(new Heading5ClickListener(this));

        findViewById(R.id.action_heading6).setOnClickListener(new Heading6ClickListener(this));

        findViewById(R.id.action_txt_color).setOnClickListener(new TextColorToggleListener(this));

        findViewById(R.id.action_bg_color).setOnClickListener(new BackgroundToggleListener(this));

        findViewById(R.id.action_indent).setOnClickListener(new DocumentActionListener(this));

        findViewById(R.id.action_outdent).setOnClickListener(new DocumentRefreshClickListener(this));

        findViewById(R.id.action_align_left).setOnClickListener(new DocumentSaveClickListener(this));

        findViewById(R.id.action_align_center).setOnClickListener(new DocumentCreateFirstActionListener(this));

        findViewById(R.id.action_align_right).setOnClickListener(new DocumentCreateSecondActionListener(this));

        findViewById(R.id.action_blockquote).setOnClickListener(new DocumentCreateThirdActionListener(this));

        findViewById(R.id.action_insert_image).setOnClickListener(new InsertImageClickListener(this));

        findViewById(R.id.action_insert_link).setOnClickListener(new DocumentCreateAboutClickListener(this));

        findViewById(R.id.action_insert_checkbox).setOnClickListener(new DocumentCreateSaveClickListener(this));
    }

    /**
     * Fetches the template off the main thread. Its params are (taskId, templateId), and its
     * result is the raw response string, or an empty string if any step throws.
     */
    class FetchTemplateTask extends AsyncTask<Integer, JSONObject, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(Integer... params) {
            // Stays empty when anything below throws, so onPostExecute then loads an empty
            // document into the editor.
            String r = "";
            WebServiceClient webServiceClient = new WebServiceClient(DocumentCreateActivity.this);
            try {
                CLIENT client = ZIApplication.client;
                JSONObject requestJson = new JSONObject();

                requestJson.put("P_CLIENT_ID", AppUtils.getClientId(DocumentCreateActivity.this));
                requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(DocumentCreateActivity.this));
                requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(DocumentCreateActivity.this));
                requestJson.put("P_WS_NAME", "iGetTemplateContent");
                requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(DocumentCreateActivity.this));
                requestJson.put("P_USER_ID", AppUtils.getUserId(DocumentCreateActivity.this));
                // params[1] is the template id and params[0] the task id, which is sent as
                // P_REPORT_ID; this order matches the execute call in onCreate.
                requestJson.put("P_TEMPLATE_ID", params[1]);
                requestJson.put("P_REPORT_ID", params[0]);
                // APP_VERSION must be an integer string. A null or non-numeric value throws
                // NumberFormatException, and the task then returns the empty response.
                requestJson.put("P_APP_VERSION", Integer.parseInt(client.getAPP_VERSION()));

                // The app id is only sent when it is set.
                if(0 != AppConfig.buildVariant) {
                    requestJson.put("P_APP_ID", AppConfig.buildVariant);
                }

                // When hasStoredKeys reports no keys, fetchClientZip runs first, still on the
                // background thread, before the request is encrypted and posted.
                if(!AppUtils.hasStoredKeys(DocumentCreateActivity.this)) {
                    AppUtils.fetchClientZip(DocumentCreateActivity.this);
                }

                // The whole JSON request is passed through AppUtils.encryptRequest before posting,
                // and the response body comes back as a string.
                r = webServiceClient.postForString(AppUtils.encryptRequest(DocumentCreateActivity.this, requestJson.toString()));
                AppLog.logError(getClass(), "Final r:"+r);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }


        @Override
        protected void onPostExecute(String response) {
            AppLog.logError(FetchTemplateTask.class, "jsonResponse:"+response);
            // The response is stored for showSaveDialog's fallback and also shown in the editor;
            // the progress dialog is closed afterwards.
            htmlContent = response;
            editor.setHtml(htmlContent);
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the background work starts, with an empty title and
            // the localized please-wait text.
            progressDialog = ProgressDialog.show(DocumentCreateActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }
    }

    /**
     * Uploads the document. Its params are ignored and every value comes from activity fields, so
     * content, fileName and fileMimeType must hold their final values before execute. The result
     * is the JSON response, or null on any failure.
     */
    class CreateDocumentTask extends AsyncTask<String, JSONObject, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            // Stays null when anything throws; onPostExecute then falls into its catch and shows
            // the connection error dialog.
            JSONObject r = null;
            WebServiceClient webServiceClient = new WebServiceClient(DocumentCreateActivity.this);
            try {
                CLIENT client = ZIApplication.client;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DocumentCreateActivity.this);
                JSONObject requestJson = new JSONObject();

                requestJson.put("P_CLIENT_ID", AppUtils.getClientId(DocumentCreateActivity.this));
                requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(DocumentCreateActivity.this));
                requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(DocumentCreateActivity.this));
                requestJson.put("P_WS_NAME", "iCreateDocument");
                requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(DocumentCreateActivity.this));
                requestJson.put("P_USER_ID", AppUtils.getUserId(DocumentCreateActivity.this));
                requestJson.put("P_TEMPLATE_ID", templateId);
                requestJson.put("P_APP_VERSION", Integer.parseInt(client.getAPP_VERSION()));
                // P_TYPE carries the shared request code from QueryStrings, and P_TYPE_PK carries
                // the task id.
                requestJson.put("P_TYPE", QueryStrings.activityRequestCode);
                requestJson.put("P_TYPE_PK", taskId);
                // JSONObject.put replaces the earlier P_TEMPLATE_ID entry with the same value, so
                // the request holds the key once.
                requestJson.put("P_TEMPLATE_ID", templateId);
                requestJson.put("P_ROLE_ID", AppUtils.getUserRoleId(DocumentCreateActivity.this));
                requestJson.put("P_FILEMIMETYPE", fileMimeType);
                requestJson.put("P_FILENAME", fileName);
                requestJson.put("P_CONTENT", content);
                // The creator is recorded as the session's user name.
                requestJson.put("P_CREATED_BY", SessionUtils.getUserName(DocumentCreateActivity.this));
                // The app id is only sent when it is set.
                if(0 != AppConfig.buildVariant) {
                    requestJson.put("P_APP_ID", AppConfig.buildVariant);
                }

                // As in FetchTemplateTask, stored keys are checked, and fetched if missing, before
                // the request is encrypted.
                if(!AppUtils.hasStoredKeys(DocumentCreateActivity.this)) {
                    AppUtils.fetchClientZip(DocumentCreateActivity.this);
                }

                r = webServiceClient.postJson(AppUtils.encryptRequest(DocumentCreateActivity.this, requestJson.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }

        @Override
        protected void onPostExecute(JSONObject jsonResponse) {
            // The spinner is closed before any result dialog so the dialog is not hidden behind
            // it.
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            try {
                // P_RESULT 1 shows a dialog only if P_MESSAGE exists. P_RESULT 0 reads P_MESSAGE
                // directly, and a missing key throws into the catch, which shows an error dialog
                // and keeps the screen open. A null response also lands there; any other result
                // value shows no dialog.
                if(jsonResponse.has("P_RESULT") && jsonResponse.getInt("P_RESULT") == 1) {
                    if(jsonResponse.has("P_MESSAGE")) {
                        TEXT_MESSAGES messages = ZIApplication.textMessages;
                        DialogHelper dialogHelper = new DialogHelper(DocumentCreateActivity.this);
                        dialogHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), jsonResponse.getString("P_MESSAGE"), messages.getOK_BUTTON(), dialogOkListener);
                    }
                } else if(jsonResponse.has("P_RESULT") && jsonResponse.getInt("P_RESULT") == 0) {
                    TEXT_MESSAGES messages = ZIApplication.textMessages;
                    DialogHelper dialogHelper = new DialogHelper(DocumentCreateActivity.this);
                    dialogHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), jsonResponse.getString("P_MESSAGE"), messages.getOK_BUTTON(), dialogOkListener);
                }
            } catch (Exception e) {
                TEXT_MESSAGES messages = ZIApplication.textMessages;
                DialogHelper dialogHelper = new DialogHelper(DocumentCreateActivity.this);
                // This error dialog gets a null click listener, unlike the result dialogs, which
                // use dialogOkListener.
                dialogHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), messages.getOK_BUTTON(), null);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(DocumentCreateActivity.this, "",  ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());

        }
    }
}
