/*
 * Hosts a single fragment in R.id.content_view, chosen by the "TYPE_OF_FORM" extra. The choices
 * are a note fragment, a report form for a saved task or a saved category, or the mobile worker
 * task-create category screen. onCreate reads every extra before dispatching, so each open method
 * can rely on preferences, tab and taskId already being set. The form-based paths find the full
 * category by id or code in a ROOT_COMPONENT stored per form, write category_id, category_name and
 * form_id into the default SharedPreferences, and then commit the fragment. Back presses, and
 * results for request codes 30 and 31, go to handlers registered through the two setters.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.fragments.AddNoteFragment;
import com.ZI.BPN.fragments.CategoryFragment;
import com.ZI.BPN.fragments.ReportFormFragment2;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskCreateActivity extends FragmentActivity {


    /**
     * These are the values of the "TYPE_OF_FORM" extra, and each selects one branch in onCreate.
     * An absent extra reads as 0, which matches none of them.
     */
    public static int TYPE_CATEGORY_FORM = 1;
    public static int TYPE_MW_FORM = 2;
    public static int TYPE_SURVEY_FORM = 3;
    public static int TYPE_EDIT_FORM = 4;
    public static int TYPE_DIRECT_FORM = 8;
    public static int TYPE_ALLOCATE_FORM = 5;
    public static int TYPE_REVIEW_FORM = 6;
    public static int TYPE_TASK_FORM = 7;
    /**
     * Assigned in onCreate before any open method writes the chosen category and form ids to it.
     */
    SharedPreferences preferences;
    private int typeOfForm;
    /**
     * Read from the "TAB" extra. Every report-form and category path reads its colors, so the
     * extra must be present on those paths.
     */
    Tab tab;
    String tabBgColor, tabTextColor;
    /**
     * When set, this takes over back presses entirely; see onBackPressed.
     */
    private Callback backHandler;
    /**
     * Receives results only for request codes 30 and 31, and must be set before such a result
     * arrives.
     */
    private ActivityResultHandler resultHandler;

    /**
     * Set from the extras on the saved-category path, or from the matched form and category in the
     * no-saved-data branch of openSelectedTask. openSavedCategory needs form to be non-null.
     */
    private FORMS form;
    private CATEGORY category;

    /**
     * Read from "TASK_ID", 0 when absent, and passed to every fragment opened here.
     */
    private int taskId;
    private String taskFormId;
    /**
     * Read from "CATEGORY_TYPE". Only the survey path uses it, as a decimal string form id.
     */
    private int categoryType;


    /**
     * This method shows the note fragment of the current task
     *
     * @param form_id
     */
    private void showTaskFragment(String form_id) {
        // The replace adds no back stack entry, so without a backHandler a back press finishes the
        // activity. The note target is (taskId, 0, form_id); on the survey path a CATEGORY_TYPE of
        // 12 gives form_id "12".
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment noteFragment = Fragment.instantiate(this, AddNoteFragment.class.getName());
        ((AddNoteFragment) noteFragment).setNoteTarget(taskId, 0, form_id);

        transaction.replace(R.id.content_view, noteFragment);
        transaction.commit();
    }

    /**
     * This method is used to show the selected task
     *
     * @param taskFormIdStr
     * @param form_id
     * @param category_id
     */
    private void openSelectedTask(String taskFormIdStr, String form_id, String category_id) {
        String taskFOrmID = taskFormIdStr;
        AppLog.logError(TaskCreateActivity.class, "taskFOrmID:" + taskFOrmID);
        AppLog.logError(TaskCreateActivity.class, "form_id:" + form_id);
        AppLog.logError(TaskCreateActivity.class, "category_id:" + category_id);
        CATEGORY category = null;
        FORMS forms = null;
        // Looks up the form by F_ID, and the category by C_ID inside that form, both ignoring
        // case. With a null task form id nothing is searched, category stays null, and the method
        // returns without showing anything.
        if (taskFOrmID != null) {
            Forms_Categories formsCategories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), this, null);
            for (int i = 0; i < formsCategories.getFORMS().size(); i++) {
                if (formsCategories.getFORMS().get(i).getF_ID().equalsIgnoreCase(form_id)) {
                    forms = formsCategories.getFORMS().get(i);
                    int pages = 0;
                    for (int j = 0; j < formsCategories.getFORMS().get(i).getCATEGORIES().size(); j++) {
                        if (formsCategories.getFORMS().get(i).getCATEGORIES().get(j).getC_ID().equalsIgnoreCase(category_id)) {
                            category = formsCategories.getFORMS().get(i).getCATEGORIES().get(j);
                            pages = formsCategories.getFORMS().get(i).getCATEGORIES().get(j).getPAGES().size();
                            AppLog.logError(TaskCreateActivity.class, "Pages size:" + pages);
                            break;
                        }
                    }
                }

            }

        }
        if (category == null) {
            return;
        }


        int indexOfForm = -1;
        // Saved survey data is stored per user under "_" plus the user id. The first saved entry
        // whose P_TASK_FORM_ID equals the task form id, ignoring case, supplies the prefilled
        // labels. Its index picks the evidence map at the same position, so the two lists must
        // stay aligned: a match at index 2 uses evidence entry 2.
        SurveyFormsData surveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(SurveyFormsData.class.getSimpleName(), this, "_" + AppUtils.getUserId(this));
        ArrayList<HashMap<String, String>> listofSavedSurveyformDetails;
        HashMap<String, String> savedDetails = new HashMap<>();
        ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceImagePathsArrayList = new ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>>();


        if (surveyFormsData != null) {


            listofSavedSurveyformDetails = surveyFormsData.getListofSavedSurveyformDetails();

            evidenceImagePathsArrayList = surveyFormsData.getEvidenceMapList();

            AppLog.logError(TaskCreateActivity.class, " Reports list size:" + listofSavedSurveyformDetails.size());
            AppLog.logError(TaskCreateActivity.class, " Reports list evidences size:" + evidenceImagePathsArrayList.size());

            for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
                AppLog.logError(TaskCreateActivity.class, "P_TASK_FORM_ID:" + listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID"));
                if (listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID") != null && listofSavedSurveyformDetails.get(i).get("P_TASK_FORM_ID").equalsIgnoreCase(taskFOrmID)) {
                    AppLog.logError(TaskCreateActivity.class, "Survey form data of task id " + taskFOrmID + "is retrieved");
                    indexOfForm = i;
                    savedDetails = listofSavedSurveyformDetails.get(i);
                    AppLog.logError(TaskCreateActivity.class, "savedDetails:" + String.valueOf(savedDetails));
                    break;
                }

            }

        }

        // A non-empty saved map means this task form was already filled, so the form opens with
        // those labels and evidence. With no match, or a matched empty map, the else branch opens
        // the category with no labels.
        if (savedDetails.size() > 0) {
            CATEGORY fullCategory = null;
            // The full category definition comes from the ROOT_COMPONENT stored under "_" plus the
            // form id. The category found above only supplies its C_ID, and fullCategory stays null
            // if that id is absent there.
            ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_" + forms.getF_ID());
            int i = 0;
            for (i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
                if (category.getC_ID().equalsIgnoreCase(rootComponent.getFORMS().getCATEGORIES().get(i).getC_ID())) {
                    fullCategory = rootComponent.getFORMS().getCATEGORIES().get(i);
                    break;
                }
            }
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ReportFormFragment2 surveyFormFragment = new ReportFormFragment2();
            surveyFormFragment.setCategory(fullCategory);
            surveyFormFragment.setLabelMap(savedDetails);
            surveyFormFragment.setTaskFormId(taskFOrmID);
            surveyFormFragment.setTaskId(taskId);

            if (indexOfForm != -1)
                surveyFormFragment.updateEvidenceImagePaths(evidenceImagePathsArrayList.get(indexOfForm));

            surveyFormFragment.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
            // add places the form over whatever the container already holds. The back stack entry
            // lets a back press, when no backHandler is set, remove the form before the activity
            // closes.
            transaction.add(R.id.content_view, surveyFormFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {

            // This branch stores the matched form and category in the fields, then looks up the
            // full category in that form's ROOT_COMPONENT. If the id is absent there, nothing
            // opens and the preferences stay untouched.
            this.form = forms;
            this.category = category;
            ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_" + form.getF_ID());
            int i = 0;
            CATEGORY category_ = null;
            for (i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
                if (this.category != null && this.category.getC_ID().equalsIgnoreCase(rootComponent.getFORMS().getCATEGORIES().get(i).getC_ID())) {
                    category_ = rootComponent.getFORMS().getCATEGORIES().get(i);
                    break;
                }

            }
            if (category_ == null) {
                return;
            }
            // commit writes the three keys synchronously, before the fragment transaction begins.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("category_id", category_.getC_ID());
            editor.putString("category_name", category_.getC_NAME());
            editor.putString("form_id", this.form.getF_ID());
            editor.commit();

            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ReportFormFragment2 surveyFormFragment = new ReportFormFragment2();
            surveyFormFragment.setCategory(category_);
            surveyFormFragment.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
            surveyFormFragment.setLabelMap(null);
            surveyFormFragment.setEditable(false);
            surveyFormFragment.setTaskId(taskId);
            surveyFormFragment.setTaskFormId(taskFOrmID);
            surveyFormFragment.setFormName(this.form.getF_NAME());
            transaction.replace(R.id.content_view, surveyFormFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }


    }

    /**
     * This method is used to show the saved category
     */
    private void openSavedCategory() {
        // Looks up the category from the "CATEGORY" extra in the stored ROOT_COMPONENT of the
        // "FORM" extra, matching C_ID and ignoring case. A null category, or an id not found
        // there, returns with no fragment and no preference writes.
        CATEGORY category = null;
        ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_" + form.getF_ID());
        int i = 0;
        for (i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {

            if (this.category != null && this.category.getC_ID().equalsIgnoreCase(rootComponent.getFORMS().getCATEGORIES().get(i).getC_ID())) {

                category = rootComponent.getFORMS().getCATEGORIES().get(i);
                break;
            }

        }
        if (category == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("category_id", category.getC_ID());
        editor.putString("category_name", category.getC_NAME());
        editor.putString("form_id", form.getF_ID());
        editor.commit();

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ReportFormFragment2 surveyFormFragment = new ReportFormFragment2();
        surveyFormFragment.setCategory(category);
        surveyFormFragment.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
        surveyFormFragment.setLabelMap(null);
        surveyFormFragment.setEditable(false);
        surveyFormFragment.setTaskId(taskId);
        surveyFormFragment.setFormName(form.getF_NAME());
        transaction.replace(R.id.content_view, surveyFormFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * This method is used to show the mobile worker task create form
     */
    private void openMobileWorkerCategory() {
        CATEGORY category = null;
        // The form id comes from the client configuration, not the extras. The category is the
        // first one whose C_CODE equals "MW_TASK_CREATE", ignoring case; without one, the method
        // returns before touching preferences.
        String formId = AppUtils.getClient(this).getForms().getMOBILE_WORKER_FORMS();
        ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_" + formId);


        int size = rootComponent.getFORMS().getCATEGORIES().size();
        AppLog.logError(TaskCreateActivity.class, "" + size);
        for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
            String c_code = rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE();
            AppLog.logError(TaskCreateActivity.class, "" + c_code);
            if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_TASK_CREATE")) {

                category = rootComponent.getFORMS().getCATEGORIES().get(i);
                break;
            }

        }
        if (category == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("category_id", category.getC_ID());
        editor.putString("category_name", category.getC_NAME());
        editor.putString("form_id", formId);
        editor.commit();

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This path uses CategoryFragment instead of a report form, passing it the request type
        // and the tab. Its arguments carry TYPE and TYPE_PK (the task id), and the replace adds no
        // back stack entry.
        CategoryFragment reportFormFragment = new CategoryFragment();
        reportFormFragment.setFormName("MW_TASK_CREATE");
        reportFormFragment.setRequestType(typeOfForm);
        reportFormFragment.setTab(tab);
        Bundle bundle = new Bundle();

        // Edit, review and direct map to reportRequestCode, allocate to assetRequestCode, and MW to
        // taskRequestCode. Any other type puts no "TYPE", but onCreate only calls this for these five.
        if (typeOfForm == TYPE_EDIT_FORM
                || typeOfForm == TYPE_REVIEW_FORM
                || typeOfForm == TYPE_DIRECT_FORM
                ) {
            bundle.putInt("TYPE", QueryStrings.reportRequestCode);
        } else if (typeOfForm == TYPE_ALLOCATE_FORM) {
            bundle.putInt("TYPE", QueryStrings.assetRequestCode);
        } else if (typeOfForm == TYPE_MW_FORM) {
            bundle.putInt("TYPE", QueryStrings.taskRequestCode);
        }
        bundle.putInt("TYPE_PK", taskId);
        reportFormFragment.setArguments(bundle);
        transaction.replace(R.id.content_view, reportFormFragment);
        transaction.commit();
    }


    public void setBackHandler(Callback backHandler) {
        this.backHandler = backHandler;
    }

    public void setResultHandler(ActivityResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // super runs for every result. Only request codes 30 and 31 are passed on to
        // resultHandler, which must be non-null by then.
        if (requestCode == 30 || requestCode == 31) {
            this.resultHandler.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // With a handler set, super is never called, so the activity neither pops fragments nor
        // finishes unless the handler does so.
        if (backHandler != null) {
            backHandler.onComplete();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_create);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        // Absent extras default to 0 or null. A TYPE_OF_FORM of 0 matches no branch below and
        // leaves the container empty.
        typeOfForm = intent.getIntExtra("TYPE_OF_FORM", 0);
        tabBgColor = intent.getStringExtra("TAB_BG_COLOR");
        tabTextColor = intent.getStringExtra("TAB_TXT_COLOR");
        tab = (Tab) intent.getSerializableExtra("TAB");
        taskId = intent.getIntExtra("TASK_ID", 0);
        taskFormId = intent.getStringExtra("TASK_FORM_ID");
        categoryType = intent.getIntExtra("CATEGORY_TYPE", 0);
        AppLog.logError(TaskCreateActivity.class, "Selected Task ID:" + taskId);


        if (typeOfForm == TYPE_TASK_FORM) {
            // The task path reads TASK_FORM_ID along with FORM_ID and CAT_ID and passes all three
            // to openSelectedTask.
            String task_id = intent.getStringExtra("TASK_FORM_ID");
            String form_id = intent.getStringExtra("FORM_ID");
            String category_id = intent.getStringExtra("CAT_ID");
            openSelectedTask(task_id, form_id, category_id);

        } else if (typeOfForm == TYPE_CATEGORY_FORM) {
            // Both extras must be present, because openSavedCategory reads the form's id
            // unconditionally.
            form = (FORMS) intent.getSerializableExtra("FORM");
            category = (CATEGORY) intent.getSerializableExtra("CATEGORY");
            openSavedCategory();


        } else if (typeOfForm == TYPE_SURVEY_FORM) {
            showTaskFragment(categoryType + "");

        } else if (typeOfForm == TYPE_MW_FORM
                || typeOfForm == TYPE_EDIT_FORM
                || typeOfForm == TYPE_REVIEW_FORM
                || typeOfForm == TYPE_ALLOCATE_FORM
                || typeOfForm == TYPE_DIRECT_FORM) {
            // All five of these types open the same screen. openMobileWorkerCategory turns each
            // one into the TYPE code placed in the fragment's bundle.
            openMobileWorkerCategory();

        }


    }

    /**
     * The lifecycle overrides call through to super and only add a log line.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.logError(TaskCreateActivity.class, "======= onDestroy =====");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logError(TaskCreateActivity.class, "======= onPause =====");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logError(TaskCreateActivity.class, "======= onResume =====");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.logError(TaskCreateActivity.class, "======= onStop =====");
    }
}
