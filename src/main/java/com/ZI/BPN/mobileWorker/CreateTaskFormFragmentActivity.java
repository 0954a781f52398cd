/*
 * Lets the user choose a task form and then one of its categories from list dialogs, and launches
 * TaskCreateActivity with that choice. onClick routes taps: the form field opens the form picker,
 * the category field opens the category picker only once forms is set, and the done button calls
 * startTaskCreate. Each picker hands this activity and its dialog to an item click listener. When
 * the launched activity returns, for any result, this activity reports RESULT_OK and closes.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class CreateTaskFormFragmentActivity extends FragmentActivity implements View.OnClickListener {

    SharedPreferences preferences;
    Tab tab;
    /**
     * The chosen form, whose categories feed the category picker; while it is null the category
     * field does nothing.
     */
    FORMS forms;
    CATEGORY category;

    private TEXT_MESSAGES textMessages;


    EditText formField, categoryField;
    Button doneButton;

    /**
     * Taken from TYPE_OF_FORM and used by startTaskCreate to choose which extras and request code
     * to send.
     */
    private int formType;

    /**
     * Taken from TASK_ID, 0 when absent, and forwarded unchanged to TaskCreateActivity.
     */
    int taskId;

    /**
     * Lists the category names of the chosen form in their stored order, so list position i is
     * category i of forms; the search box of the shared layout is hidden.
     */
    private void showCategoryPicker(final EditText editText) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle("Select");

        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText et_hint = (EditText) dialog.findViewById(R.id.et_hint);
        et_hint.setVisibility(View.GONE);

        String[] category_names = new String[forms.getCATEGORIES().size()];
        int nameSize = category_names.length;
        AppLog.logError(CreateTaskFormFragmentActivity.class, "Size:" + nameSize);
        for (int i = 0; i < category_names.length; i++) {
            String name = forms.getCATEGORIES().get(i).getC_NAME();
            AppLog.logError(CreateTaskFormFragmentActivity.class, name + "");
            category_names[i] = forms.getCATEGORIES().get(i).getC_NAME();
        }
        if (category_names.length == 1) {
            listView.setSelection(0);
        }


        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, category_names));

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The listener gets this activity and the dialog, so it can act on the choice and close
        // the dialog.
        listView.setOnItemClickListener(new CategoryItemClickListener(this, dialog));
        dialog.show();


    }


    private void showFormPicker(final EditText editText) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle("Select");

        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText et_hint = (EditText) dialog.findViewById(R.id.et_hint);
        et_hint.setVisibility(View.GONE);

        // Loads the form list stored under the Forms_Categories class name with no suffix; nothing
        // stored, or an empty list, returns before any dialog appears.
        Forms_Categories formsCategories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), this, null);
        if (formsCategories == null) return;

        if (formsCategories != null && formsCategories.getFORMS().size() == 0)
            {
            return;
        }
        Forms_Categories taskFormsCategories = new Forms_Categories();
        ArrayList<FORMS> taskForms = new ArrayList<>();

        // only forms of type "2" are task forms
        for (int i = 0; i < formsCategories.getFORMS().size(); i++) {
            // Forms with no type are skipped instead of throwing; for types "1", "2", null, "2"
            // the picker shows the two forms of type "2".
            if (formsCategories.getFORMS().get(i).getF_FORM_TYPE() != null && formsCategories.getFORMS().get(i).getF_FORM_TYPE().equalsIgnoreCase("2"))
                taskForms.add(formsCategories.getFORMS().get(i));
        }
        // The filtered wrapper, not the full stored list, goes to the listener, so its positions
        // line up with the names shown.
        taskFormsCategories.setFORMS(taskForms);


        String[] category_names = new String[taskFormsCategories.getFORMS().size()];
        int nameSize = category_names.length;
        AppLog.logError(CreateTaskFormFragmentActivity.class, "Size:" + nameSize);
        for (int i = 0; i < category_names.length; i++) {
            String name = taskFormsCategories.getFORMS().get(i).getF_NAME();
            AppLog.logError(CreateTaskFormFragmentActivity.class, name + "");
            category_names[i] = taskFormsCategories.getFORMS().get(i).getF_NAME();
        }
        if (category_names.length == 1) {
            listView.setSelection(0);
        }


        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, category_names));

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new FormsItemClickListener(this, taskFormsCategories, dialog));
        dialog.show();


    }


    /**
     * The category branch sends the chosen form and category with assetRequestCode; the review
     * branch sends neither, adding CATEGORY_TYPE and using reportRequestCode. A formType matching
     * neither constant starts nothing, so the done button has no effect.
     */
    private void startTaskCreate() {

        Intent intent = null;
        if (formType == TaskCreateActivity.TYPE_CATEGORY_FORM) {

            intent = new Intent(CreateTaskFormFragmentActivity.this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_CATEGORY_FORM);
            intent.putExtra("TASK_ID", taskId);
            //Tasks form and category waiting for user selection/

            intent.putExtra("FORM", forms);
            intent.putExtra("CATEGORY", category);
            startActivityForResult(intent, QueryStrings.assetRequestCode);

        } else if (formType == TaskCreateActivity.TYPE_REVIEW_FORM) {

            intent = new Intent(CreateTaskFormFragmentActivity.this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_REVIEW_FORM);

            intent.putExtra("CATEGORY_TYPE", QueryStrings.reportRequestCode);
            intent.putExtra("TASK_ID", taskId);
            startActivityForResult(intent, QueryStrings.reportRequestCode);

        }

    }

    /**
     * Whatever request code and result come back, including a cancel, this activity reports
     * RESULT_OK to its caller and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_form:
                showFormPicker(formField);
                break;
            case R.id.et_category:
                // Guarded so the category list is only built after a form has been set.
                if (forms != null) showCategoryPicker(categoryField);
                break;
            case R.id.done_btn:
                startTaskCreate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_select_layout);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent = getIntent();

        tab = (Tab) intent.getSerializableExtra("TAB");
        taskId = intent.getIntExtra("TASK_ID", 0);
        formType = intent.getIntExtra("TYPE_OF_FORM", 0);
        textMessages = AppUtils.getTextMessages(this);


        TextView title = (TextView) findViewById(R.id.title);
        doneButton = (Button) findViewById(R.id.done_btn);
        TextView form_title = (TextView) findViewById(R.id.form_title);
        TextView Category_title = (TextView) findViewById(R.id.Category_title);


        // The titles keep the layout's text unless FORM is present and non-empty.
        if (textMessages != null && textMessages.getFORM() != null && !textMessages.getFORM().isEmpty()) {
            title.setText(textMessages.getFORM());
            form_title.setText(textMessages.getFORM());
        }
        if (textMessages != null && textMessages.getPROGRESS_CATEGORY() != null && !textMessages.getPROGRESS_CATEGORY().isEmpty())
            Category_title.setText(textMessages.getPROGRESS_CATEGORY());

        formField = (EditText) findViewById(R.id.et_form);
        categoryField = (EditText) findViewById(R.id.et_category);
        // Both fields share the NULL_LOV hint as their empty-value prompt.
        if (textMessages != null) formField.setHint(textMessages.getNULL_LOV());
        if (textMessages != null) categoryField.setHint(textMessages.getNULL_LOV());
        doneButton = (Button) findViewById(R.id.done_btn);
        if (textMessages != null) doneButton.setText(textMessages.getDONE_BUTTON());


        // Non-focusable fields do not take keyboard focus, so a tap acts as a click that opens a
        // picker.
        formField.setFocusable(false);
        categoryField.setFocusable(false);

        formField.setOnClickListener(this);
        categoryField.setOnClickListener(this);
        doneButton.setOnClickListener(this);

    }


}
