package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.I_LOOKUP;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.ResultDispatcher;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.views.SwipeControlViewPager;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Fragment for one survey form: searches the page views in pageViews for fields, shows pick
 * dialogs, and saves the current answers as a draft in a serialized store kept per user.
 */
public class RegionRepository extends Fragment implements FormCallbacks.PageCallback,
        FormCallbacks.PageItemListener, ViewPager.f_2, ResultDispatcher.ResultListener, ActivityResultHandler, Callback {


    private static SwipeControlViewPager pager;
    /**
     * Static, so shared by every instance; each multi-choice dialog clears and refills it and also
     * uses it as that dialog's list data.
     */
    public static ArrayList<String> selectedIds = new ArrayList<String>();
    static int pageCount = 0;
    private static ArrayList<PAGE> pages = new ArrayList<PAGE>();


    private int taskId;
    private String taskFormId;
    private String formName;
    private int categoryId;
    private CATEGORY category;
    private SharedPreferences preferences;
    TEXT_MESSAGES textMessages;
    private FormTextView webServiceItem;
    WsButton submitButton;
    FragmentActivity activity;

    StringBuffer logBuffer = new StringBuffer();
    private ArrayList<REPORT_DATA> reportData = new ArrayList<>();
    private StringBuffer evidenceBuffer = new StringBuffer();
    private HashMap<String, String> answerMap = new HashMap<>();
    /**
     * Evidence per field; saveDraft stores an empty map instead of this one when
     * countEvidenceImages reports zero.
     */
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByField = new HashMap<>();
    /**
     * Draft metadata; saveDraft overwrites its fixed keys on every save and stores this map itself
     * in the saved list.
     */
    private HashMap<String, String> draftValues = new HashMap<>();

    private ArrayList<View> pageViews = new ArrayList<>();


    // Searches all page layouts for the edit field with the given I_ID
    private CustomEditText findEditTextById(String i_ID) {
        // Walks a fixed nesting: page LinearLayout, then ScrollView, then LinearLayout, then row
        // LinearLayout, then cell LinearLayout. A page root or ScrollView child of another type
        // throws ClassCastException. Matching ignores case, the first hit in page order wins, and
        // null means no field matched.
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout ll = (LinearLayout) pageViews.get(i);

            for (int k = 0; k < ll.getChildCount(); k++) {
                if (ll.getChildAt(k) instanceof ScrollView) {
                    LinearLayout linearLayout = (LinearLayout) ((ScrollView) (ll.getChildAt(k))).getChildAt(0);
                    for (int l = 0; l < linearLayout.getChildCount(); l++) {
                        if (linearLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout l1 = (LinearLayout) linearLayout.getChildAt(l);
                            for (int m = 0; m < l1.getChildCount(); m++) {
                                if (l1.getChildAt(m) instanceof LinearLayout) {
                                    LinearLayout l2 = (LinearLayout) l1.getChildAt(m);
                                    for (int n = 0; n < l2.getChildCount(); n++) {
                                        if (l2.getChildAt(n) instanceof CustomEditText) {
                                            CustomEditText etext = (CustomEditText) l2.getChildAt(n);
                                            if (etext.getI_ID() != null && etext.getI_ID().equalsIgnoreCase(i_ID)) {
                                                return etext;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also returned when pageViews is empty.
        return null;
    }

    /**
     * Opens a multi-select list of the field's lookup answers, with the field's current
     * comma-separated text pre-checked.
     */
    private void showMultiChoiceDialog(final CustomEditText et_field) {
        AppLog.logError(RegionRepository.class, "showCheckBoxDialog---");

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.b(et_field.getI_NAME());
        alert.a(R.layout.alert_list);
        // The list and OK button are looked up only after show(), since the dialog's content
        // exists only then.
        final AlertDialog alertDialog = alert.a();
        alertDialog.show();
        // Only its length is used; it sets how many lookup answers are copied.
        String[] choiceText = new String[et_field.getI_LOOKUPS_LIST().size()];
        selectedIds.clear();
        // Row k of the adapter is lookup k, which lets setItemChecked(k) below use lookup indexes
        // directly.
        for (int i = 0; i < choiceText.length; i++) {
            selectedIds.add(((I_LOOKUP) et_field.getI_LOOKUPS_LIST().get(i)).getI_LU_ANSWER());
        }

        ListView listView = (ListView) alertDialog.findViewById(R.id.choice_list);
        listView.setAdapter(new ArrayAdapter(activity,
                R.layout.list_item_multiple_choice, selectedIds));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Empty text checks nothing. Parts are not trimmed, so "A, B" checks A but not " B". Parts
        // matching no lookup are ignored, and lookups with a null answer are skipped.
        if ((et_field.getText() != null) && !(et_field.getText().toString().equalsIgnoreCase(""))) {

            String[] answers = et_field.getText().toString().split(",");

            for (int j = 0; j < answers.length; j++) {
                for (int k = 0; k < et_field.getI_LOOKUPS_LIST().size(); k++) {
                    if (((I_LOOKUP) et_field.getI_LOOKUPS_LIST().get(k)).getI_LU_ANSWER() != null) {
                        if (answers[j].equalsIgnoreCase(((I_LOOKUP) et_field.getI_LOOKUPS_LIST().get(k)).getI_LU_ANSWER())) {
                            listView.setItemChecked(k, true);
                        }
                    }
                }
            }
        }

        listView.setOnItemClickListener(new ChoiceItemClickListener(this));


        Button ok = (Button) alertDialog.findViewById(R.id.button1);
        ok.setText(textMessages.getOK_BUTTON());

        ok.setOnClickListener(new ChoiceOkClickListener(this, listView, et_field, alertDialog));

    }

    private void showAlertDialog(String msg, String header) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.b(header);
        alertDialog.a(msg);
        alertDialog.a(false);
        alertDialog.c(textMessages.getOK_BUTTON(),
                new AlertOkClickListener(this));
        alertDialog.c();
    }


    /**
     * Same walk and rules as findEditTextById, but matches on I_CODE.
     */
    private CustomEditText findEditTextByCode(String i_CODE) {
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout ll = (LinearLayout) pageViews.get(i);

            for (int k = 0; k < ll.getChildCount(); k++) {
                if (ll.getChildAt(k) instanceof ScrollView) {
                    LinearLayout linearLayout = (LinearLayout) ((ScrollView) (ll.getChildAt(k))).getChildAt(0);
                    for (int l = 0; l < linearLayout.getChildCount(); l++) {
                        if (linearLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout l1 = (LinearLayout) linearLayout.getChildAt(l);
                            for (int m = 0; m < l1.getChildCount(); m++) {
                                if (l1.getChildAt(m) instanceof LinearLayout) {
                                    LinearLayout l2 = (LinearLayout) l1.getChildAt(m);
                                    for (int n = 0; n < l2.getChildCount(); n++) {
                                        if (l2.getChildAt(n) instanceof CustomEditText) {
                                            CustomEditText etext = (CustomEditText) l2.getChildAt(n);
                                            if (etext.getI_CODE() != null && etext.getI_CODE().equalsIgnoreCase(i_CODE)) {
                                                return etext;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Evidence source picker. Each listener gets the dialog so it can act on it.
     */
    private void showImagePickDialog2(final CustomEditText et) {
        final Dialog imgPickDialog = new Dialog(activity);
        imgPickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imgPickDialog.setContentView(R.layout.image_pick_options);

        imgPickDialog.show();
        TypefaceUtils.applyTypeface((LinearLayout) imgPickDialog.findViewById(R.id.mainregitrationFailedLayout));
        // Despite the name, this is the take-photo button; checkbox_yes_button picks from the
        // gallery.
        Button checkbox_no_button = (Button) imgPickDialog.findViewById(R.id.alertTakePhoto);
        Button checkbox_yes_button = (Button) imgPickDialog.findViewById(R.id.alertPickFromGallery);
        Button alertRecordvideo = (Button) imgPickDialog.findViewById(R.id.alertRecordVideo);
        Button alertcancelbtn = (Button) imgPickDialog.findViewById(R.id.alertCancelBtn);
        Button alertRecordAudio= (Button) imgPickDialog.findViewById(R.id.alertRecordAudio);
        Button alertPickvideo= (Button) imgPickDialog.findViewById(R.id.alertpickvideo);

        checkbox_no_button.setText(textMessages.getEVIDENCE_CAMERA());
        checkbox_yes_button.setText(textMessages.getEVIDENCE_LIBRARY());
        alertRecordvideo.setText(textMessages.getEVIDENCE_VIDEO());
        alertcancelbtn.setText(textMessages.getCANCEL_BUTTON());

        // A fixed label, not taken from textMessages.
        alertRecordAudio.setText("Record Audio");
        // Falls back to a fixed label when no text is configured for picking a video.
        alertPickvideo.setText(textMessages.getEVIDENCE_LIBRARY_VIDEO() != null ? textMessages.getEVIDENCE_LIBRARY_VIDEO()
                : "SELECT VIDEO FROM LIBRARY");
        alertPickvideo.setVisibility(View.VISIBLE);


        alertRecordAudio.setOnClickListener(new RecordAudioClickListener(this,imgPickDialog));

        alertPickvideo.setOnClickListener(new PickVideoClickListener(this,imgPickDialog));

        checkbox_no_button.setOnClickListener(new TakePhotoClickListener(this,imgPickDialog));



        checkbox_yes_button.setOnClickListener(new PickGalleryClickListener(this,imgPickDialog));

        alertRecordvideo.setOnClickListener(new RecordVideoClickListener(this,imgPickDialog));

        alertcancelbtn.setOnClickListener(new CancelPickClickListener(this,imgPickDialog));



    }


    /**
     * Built like showAlertDialog; only the OK listener class differs.
     */
    private void showMessageDialog(String msg, String header) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.b(header);
        alertDialog.a(msg);
        alertDialog.a(false);
        alertDialog.c(textMessages.getOK_BUTTON(), new MessageOkClickListener(this));
        alertDialog.c();

    }


    /**
     * Same walk as findEditTextById, but also accepts FormTextView. Whichever of the two types
     * matches first in view order is returned.
     */
    private View findViewByType(String type) {
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout ll = (LinearLayout) pageViews.get(i);

            for (int k = 0; k < ll.getChildCount(); k++) {
                if (ll.getChildAt(k) instanceof ScrollView) {
                    LinearLayout linearLayout = (LinearLayout) ((ScrollView) (ll.getChildAt(k))).getChildAt(0);
                    for (int l = 0; l < linearLayout.getChildCount(); l++) {
                        if (linearLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout l1 = (LinearLayout) linearLayout.getChildAt(l);
                            for (int m = 0; m < l1.getChildCount(); m++) {
                                if (l1.getChildAt(m) instanceof LinearLayout) {
                                    LinearLayout l2 = (LinearLayout) l1.getChildAt(m);
                                    for (int n = 0; n < l2.getChildCount(); n++) {
                                        if (l2.getChildAt(n) instanceof CustomEditText) {
                                            CustomEditText eText = (CustomEditText) l2.getChildAt(n);
                                            if (eText.getI_TYPE() != null && eText.getI_TYPE().equalsIgnoreCase(type)) {
                                                return eText;
                                            }
                                        } else if (l2.getChildAt(n) instanceof FormTextView) {
                                            FormTextView eText = (FormTextView) l2.getChildAt(n);
                                            if (eText.getI_TYPE() != null && eText.getI_TYPE().equalsIgnoreCase(type)) {
                                                return eText;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    static class ItemViewHolder {

        private LinearLayout rowLayout;
        private ImageView iconView;
        private TextView titleView, subtitleView, detailView, valueView;
    }

    /**
     * Saves the draft into three lists that must stay index-aligned: metadata maps, report data
     * lists and evidence maps. Entry i of each belongs to the same task form.
     */
    private void saveDraft() {

        // The store is keyed by class name plus "_" and the user id, so each user has a separate
        // file.
        SurveyFormsData surveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(
                SurveyFormsData.class.getSimpleName(), activity, "_" +
                        AppUtils.getUserId(activity));
        String timeStamp = AppUtils.formatDateTime(
                Calendar.getInstance().getTime());
        AppLog.logError(RegionRepository.class, "mDraftReportDataMap: " + draftValues);
        AppLog.logError(RegionRepository.class, "mReportDataList: " + reportData);
        AppLog.logError(RegionRepository.class, "P_TASK_FORM_ID: " + taskFormId);
        // "0" is used when no form_id preference is set.
        draftValues.put("P_FORM_ID", preferences.getString("form_id", "0"));
        draftValues.put("P_CATEGORY_ID", "" + categoryId);
        draftValues.put("P_TASK_ID", "" + taskId);
        draftValues.put("P_TASK_FORM_ID", taskFormId);
        draftValues.put("IS_UPDATED", "1");
        draftValues.put("created_on", timeStamp);
        draftValues.put("form_name", formName);
        draftValues.put("category_name", category.getC_NAME());
        draftValues.put("created_by", SessionUtils.getUserName(activity));
        draftValues.put("task_form_id", "");
        // Used only for logging here; the branches below count again to choose the evidence entry.
        int count = countEvidenceImages( evidenceByField );
        AppLog.logError( RegionRepository.class, "  getTotalEvidencesCount( mImagePickerPluginDataMap ) ==============" + count );

        /*
         Not loaded surveyFormsData from the stored file means file is not created yet. Create a new object of SurveyForms and
         attach all data into it and save it.
        */
        if (surveyFormsData == null) {
            // No stored file yet: this draft becomes the only entry in each of the three lists.
            surveyFormsData = SurveyFormsData.getInstance();

            // Create new instance of ArrayList<HashMap<String,String>> and attach it to surveyFormsData
            ArrayList<HashMap<String, String>> listofSavedSurveyform = new ArrayList<>();
            listofSavedSurveyform.add(draftValues);
            surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyform);

            ArrayList<ArrayList<REPORT_DATA>> finalReportList = new ArrayList<>();
            finalReportList.add(reportData);
            surveyFormsData.setmReportDataList(finalReportList);
            // Save and return
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceList = new ArrayList<HashMap< String, ArrayList<EvidenceImagePaths> > >();
            // An empty map still holds the slot, so evidence index i keeps matching draft i.
            evidenceList.add( countEvidenceImages(evidenceByField) > 0 ? evidenceByField : new HashMap<String,ArrayList<EvidenceImagePaths>>());
            surveyFormsData.setEvidenceMapList( evidenceList );
            boolean isSerialized = SerializedObjectStore.saveObject(surveyFormsData, activity, "_" +
                    AppUtils.getUserId(activity));
            AppLog.logError(RegionRepository.class, "isSerialized:" + isSerialized);
            return;
        } else {

            // surveyFormsData is loaded from Serialized file, Now data will be manipulated and then this file will be saved
            int count1 = countEvidenceImages( evidenceByField );
            AppLog.logError( RegionRepository.class, "  getTotalEvidencesCount( mImagePickerPluginDataMap ) ==============" + count1 );

            ArrayList<HashMap<String, String>> listofSavedSurveyform = surveyFormsData.getListofSavedSurveyformDetails();
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceList = surveyFormsData.getEvidenceMapList();
            ArrayList<ArrayList<REPORT_DATA>> finalReportList = surveyFormsData.getmReportDataList();
            // This value is only logged; the loop below resets it to 0.
            int labelZeroindex=listofSavedSurveyform.size();
            AppLog.logError( RegionRepository.class, "list of reprots size: " + labelZeroindex );

            boolean hasGotTaskFormId = false;
            // Matches P_TASK_FORM_ID ignoring case; entries without that key are skipped. Only the
            // first match is replaced because of the break.
            for (labelZeroindex = 0; labelZeroindex < listofSavedSurveyform.size(); ++labelZeroindex) {
                String s = listofSavedSurveyform.get(labelZeroindex).get("P_TASK_FORM_ID");
                AppLog.logError(RegionRepository.class, "Task FOrm ID:" + s);
                String map = taskFormId;
                AppLog.logError(RegionRepository.class, "map: " + map);

                /**
                 * Check if current task_form_id already exists in listofSavedSurveyformDetails
                 * if condition return true that means report data was saved for current
                 * task_form_id previously, I mean this form is edit mode not a new form.
                 */

                if (listofSavedSurveyform.get(labelZeroindex).get("P_TASK_FORM_ID") != null
                        && listofSavedSurveyform.get(labelZeroindex).get("P_TASK_FORM_ID")
                        .equalsIgnoreCase(taskFormId)) {
                    // Removing and re-adding at the same index keeps the entry's position, so the
                    // three lists stay aligned.
                    listofSavedSurveyform.remove(labelZeroindex);
                    finalReportList.remove(labelZeroindex);

                    listofSavedSurveyform.add(labelZeroindex, draftValues);
                    finalReportList.add(labelZeroindex, reportData);

                    // Save and return
                    surveyFormsData.setmReportDataList(finalReportList);
                    surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyform);
                    int labelCountBefore = evidenceList.size();
                    AppLog.logError( RegionRepository.class, "Before :" + labelCountBefore );
                    // Relies on evidenceList being as long as the other lists; a shorter list
                    // throws IndexOutOfBoundsException here.
                    evidenceList.remove(labelZeroindex);
                    evidenceList.add( labelZeroindex, countEvidenceImages( evidenceByField )  > 0 ? evidenceByField : new HashMap<String, ArrayList<EvidenceImagePaths>>() );
                    surveyFormsData.setEvidenceMapList( evidenceList );
                    int labelCountAfter = surveyFormsData.getEvidenceMapList().size();

                    AppLog.logError( RegionRepository.class, "Before :" + labelCountAfter );
                    SerializedObjectStore.saveObject(surveyFormsData, activity, "_" +
                            AppUtils.getUserId(activity));
                    hasGotTaskFormId = true;
                    break;
                }
            }

            // New task form: appended to the end of all three lists, so each grows by one and they
            // stay aligned.
            if (!hasGotTaskFormId) {
                listofSavedSurveyform.add(draftValues);
                finalReportList.add(reportData);
                // Save and return
                surveyFormsData.setmReportDataList(finalReportList);
                surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyform);
                int labelCountBefore = evidenceList.size();
                AppLog.logError( RegionRepository.class, "Before :" + labelCountBefore );
                evidenceList.add( countEvidenceImages( evidenceByField ) > 0 ? evidenceByField : new HashMap<String, ArrayList<EvidenceImagePaths>>() );
                surveyFormsData.setEvidenceMapList( evidenceList );
                int labelCountAfter = surveyFormsData.getEvidenceMapList().size();
                AppLog.logError( RegionRepository.class, "Before :" + labelCountAfter );
                SerializedObjectStore.saveObject(surveyFormsData, activity, "_" +
                        AppUtils.getUserId(activity));

            }


        }
    }
}
