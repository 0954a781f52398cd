/*
 * Runs a paged data-entry form inside a ViewPager. onCreate loads text messages, lookup lists and
 * a stored ROOT_COMPONENT, and onCreateView builds one view per page of the category whose code
 * equals formName, so setFormName and setTab must be called before the fragment is created. Taps
 * on fields and buttons arrive through onButtonClicked, which opens pick dialogs that write the
 * chosen text (and, for users, their IDs in the field tag) back into the fields. A button press
 * walks the page's view tree with validateScreen and validateLayout, filling errorMessages,
 * invalidField, the answers map and the shared reportItems list of question/answer rows. With no
 * errors, the button's action code moves to a branch page, opens a filter result screen, saves a
 * task row locally, or starts an AsyncTask that posts an encrypted request and handles the reply
 * on the main thread.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.database.TaskTable;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.mobileWorker.FilterResultListActivity;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;
import com.ZI.BPN.mobileWorker.pojos.Response;
import com.ZI.BPN.mobileWorker.pojos.SURVAY_POJO;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.mobileWorker.pojos.USERS;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.FORMS;
import com.ZI.BPN.pojos.Forms_Categories;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REJECT_REPORTS_TASKS;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.Report;
import com.ZI.BPN.pojos.TASK_TYPE;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.mobileWorker.pojos.Task;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.NetworkChecker;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CategoryFragment extends Fragment implements ViewPager.OnPageChangeListener, DynamicFormFragment.ButtonClickCallback, DynamicFormFragment.ItemSelectedCallback {
    /**
     * Static, so it is shared by every instance; showCategoryDialog clears it and refills it with
     * the category names of the chosen form, in the same order as the filtered category list it
     * checks against.
     */
    public static ArrayList<String> categoryNames = new ArrayList<String>();
    /**
     * Static result list of getItemsByParent. Each call with usable inputs replaces it with a new
     * list, so a list returned earlier keeps its old contents.
     */
    private static ArrayList<ITEM> items = new ArrayList<ITEM>();
    /**
     * Set in onCreateView and kept static so getItemsByParent can read the current page index
     * without an instance.
     */
    private static ViewPager pager;
    /**
     * Filled by the PagePagerAdapter constructor in the same order as pageViews, so pager position
     * i shows pages.get(i); branch buttons search it by page ID.
     */
    private static ArrayList<PAGE> pages;
    FragmentActivity activity;

    private CustomEditText categoryField;
    private Tab tab;
    private FormStorage helper;
    Response response;
    /**
     * Raw JSON of the last team reply, stored by GetTeamAsyncTask before it is parsed into
     * response.
     */
    private JSONObject jsonResponse;
    /**
     * Shared by all AsyncTasks: each onPreExecute replaces it with a newly shown dialog, and each
     * onPostExecute dismisses whichever one is current.
     */
    private ProgressDialog progressDialog;
    private NetworkChecker networkChecker;
    /**
     * Built in onCreate with this fragment; RegisterTimeLogAsyncTask and MobileSyncAsyncTask post
     * through it, while AddTaskAsyncTask and GetTeamAsyncTask create their own client.
     */
    private WebServiceClient syncClient;
    /**
     * Must be set through setFormName before onCreate, which calls equalsIgnoreCase on it;
     * onCreateView also passes it to the pager adapter to pick the category by code.
     */
    private String formName;
    private TEXT_MESSAGES textMessages;
    /**
     * Loaded in onCreate from SerializedObjectStore under the ROOT_COMPONENT key with "_" plus the
     * client's mobile worker form type as suffix; it holds the categories and pages the pager is
     * built from.
     */
    private ROOT_COMPONENT rootComponent;
    private LookupValues lookupValues;
    private CLIENT client;
    /**
     * Set by validateLayout to the last field that failed a pattern, range or e-mail check; when
     * errorMessages holds "REGEX", the error dialog shows this field's I_ERR_MSG and gives it
     * focus.
     */
    private CustomEditText invalidField;
    /**
     * Replaced by each lookup pick dialog (clean area, parish, task type, priority, status);
     * showCategoryDialog and showUserDialog use local dialogs instead.
     */
    private Dialog dialog;
    private CategoryFragment fragment;
    /**
     * Root object of every request; the button handlers set its REPORT_DATA to reportItems before
     * sending it or passing it to the filter screen.
     */
    private ROOT_REPORT_DATA reportData;
    /**
     * Recreated in onCreateView and filled by the pager adapter, one prebuilt view per entry of
     * pages and in the same order.
     */
    private ArrayList<View> pageViews;
    /**
     * Set to the pager's first position when the view is created and incremented each time a
     * branch button passes validation.
     */
    private int pageIndex;
    String label = "";
    /**
     * Scratch text built by validateLayout for checkbox and task type fields: lookup codes joined
     * by ':' for multi-value fields, or a single code.
     */
    String codeList = "";
    ArrayList<String> pendingNames = new ArrayList<String>();
    /**
     * Cleared at the start of each validateScreen. It holds field names for empty required fields,
     * I_ERR_MSG texts, or the marker "REGEX" for pattern, range and e-mail failures; an empty list
     * after validation is what lets a button proceed.
     */
    private ArrayList<String> errorMessages = new ArrayList<String>();
    /**
     * Question/answer rows gathered from every validated page; validateScreen replaces only the
     * rows of the page it walks, so rows from other pages stay in place.
     */
    private ArrayList<REPORT_DATA> reportItems = new ArrayList<REPORT_DATA>();
    /**
     * Rows each page's root layout added to reportItems in its last validateScreen pass.
     */
    private HashMap<View, List<REPORT_DATA>> pageRows = new HashMap<View, List<REPORT_DATA>>();
    /**
     * Last FORMS entry matched by name, either in showCategoryDialog or in the CATEGORY branch of
     * validateLayout; it keeps its previous value when no name matches.
     */
    FORMS form = null;
    private String choices[] = null;
    private String choiceLabels[] = null;
    /**
     * Values keyed by field I_NAME, plus "TYPE_NAME" and, for task types, the field code. saveTask
     * reads exact-case keys such as "Subject", "Type", "Owner", "Contributor", "Start" and "End",
     * so those columns are filled only when the form's field names match.
     */
    private HashMap<String, String> answers = new HashMap<>();
    /**
     * Raw text of the FormEditText whose code is "Alarm", captured during validation and read by
     * RegisterTimeLogAsyncTask both when sending and when storing the check-in.
     */
    private String alarmTime = "";
    int selectedIndex = -1;
    /**
     * Set through setRequestType and compared with TaskCreateActivity constants; it decides
     * whether iAddTask saves locally and which type columns saveTask writes. Defaults to 0.
     */
    private int requestType = 0;

    /**
     * Caches the views of one owner list row so that getView does not search the layout again when
     * a row is recycled.
     */
    public static class OwnerViewHolder {
        public CheckedTextView nameView;
        public TextView emailView;
        public ImageView iconView;
    }

    /**
     * Finds the FORM field that sits next to customEditText under the same grandparent layout and
     * returns its I_ID when checkId is true, else its text. Returns "" when no child with code
     * FORM is found; the first match wins.
     */
    private String getFormValue(CustomEditText customEditText, boolean checkId) {
        // Assumes the field's grandparent is a LinearLayout; the cast fails for any other
        // container.
        LinearLayout localLayout = (LinearLayout) customEditText.getParent().getParent();
        CustomEditText editText = null;
        String formValue = "";

        for (int i = 0; i < localLayout.getChildCount(); i++) {
            if (localLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout viewLayout = (LinearLayout) localLayout.getChildAt(i);
                // Only the child at index 1 of each row layout is checked for the FORM code.
                if (viewLayout.getChildAt(1) instanceof CustomEditText) {
                    editText = (CustomEditText) viewLayout.getChildAt(1);
                    if (editText.getI_CODE().equalsIgnoreCase("FORM")) {
                        if (checkId) {
                            formValue = editText.getI_ID();
                        } else {
                            formValue = editText.getText().toString();
                        }
                        break;
                    }
                }
            } else {
                // When a direct child is not a LinearLayout, the grandparent's own child at index
                // 1 is examined instead, so each such child checks the same slot.
                if (localLayout.getChildAt(1) instanceof CustomEditText) {
                    editText = (CustomEditText) localLayout.getChildAt(1);
                    if (editText.getI_CODE().equalsIgnoreCase("FORM")) {
                        if (checkId) {
                            formValue = editText.getI_ID();
                        } else {
                            formValue = editText.getText().toString();
                        }
                        break;
                    }
                }
            }
        }
        return formValue;
    }

    /**
     * Collects the current page's items whose parent lookup code ID equals parentId, ignoring
     * case. If pages, pager or parentId is null, the shared list is returned as it stands.
     */
    static ArrayList<ITEM> getItemsByParent(String locName, String locationCode, String parentId) {
        if (pages != null && pager != null && parentId != null) {
            // A new list is created instead of clearing the old one, so callers holding the
            // previous result are not affected.
            items = new ArrayList<ITEM>();

            // Only the page the pager currently shows is scanned, across all of its regions and
            // items.
            PAGE page = pages.get(pager.getCurrentItem());
            for (int i = 0; i < page.getREGIONS().size(); i++) {

                for (int j = 0; j < page.getREGIONS().get(i).getITEMS().size(); j++) {

                    // Items without a parent lookup code ID are skipped, so a null ID never
                    // reaches equalsIgnoreCase.
                    if (page.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID() != null) {
                        if (parentId.equalsIgnoreCase(page.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID())) {
                            items.add(page.getREGIONS().get(i).getITEMS().get(j));
                        }
                    }
                }
            }

            int size = items.size();
            AppLog.logError(CategoryFragment.class, "Number of items;" + size);
        }

        // When pages, pager or parentId is null, this is whatever list the last full call left
        // behind, which starts empty.
        return items;
    }

    /**
     * Shows a multi-choice list of the categories of the form named in the sibling FORM field,
     * pre-checks the names already in the field, and on OK writes the checked names, comma-joined,
     * into the field and into answers under the field's name.
     */
    private void showCategoryDialog(final CustomEditText customEditText) {
        AppLog.logError(CategoryFragment.class, "showCheckBoxDialog---");
        int k = 0;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.alert_list);
        dialog.setTitle(customEditText.getI_NAME());
        dialog.setCancelable(true);

        // The forms and categories come from the object store, not from the network, so this
        // reflects what was stored last.
        Forms_Categories formsCategories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), activity, null);
        String selected_form = getFormValue(customEditText, false);
        // Without a chosen form there are no categories to offer, so the method returns and the
        // dialog it built is never shown.
        if (selected_form.equals("")) {
            return;
        }

        AppLog.logError(CategoryFragment.class, "selected_form:" + selected_form);
        categoryNames.clear();
        // Forms are filtered by AppUtils.filterForms first; the first filtered form whose name
        // matches ignoring case becomes the shared form field.
        ArrayList<FORMS> allForms = formsCategories.getFORMS();
        ArrayList<FORMS> form_s = AppUtils.filterForms(allForms, activity);
        for (int i = 0; i < form_s.size(); i++) {
            if (form_s.get(i).getF_NAME() != null && form_s.get(i).getF_NAME().equalsIgnoreCase(selected_form)) {
                form = form_s.get(i);
                break;
            }
        }
        // categoryNames is built from the filtered category list, so list rows and the categories
        // list share indexes; the pre-check loop below relies on that.
        ArrayList<CATEGORY> categories = AppUtils.filterCategories(form.getCATEGORIES(), activity);
        while (k < categories.size()) {
            categoryNames.add(categories.get(k).getC_NAME());
            String category = form.getCATEGORIES().get(k).getC_NAME();
            AppLog.logError(CategoryFragment.class, "====category Name:" + category);
            k++;
        }

        ListView listView = (ListView) dialog.findViewById(R.id.choice_list);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, categoryNames));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Each comma-separated part of the current text checks the row whose category name matches
        // it ignoring case. Example: text "A,C" over categories A, B, C checks rows 0 and 2.
        if (customEditText.getText() != null && !customEditText.getText().toString().equalsIgnoreCase("")) {
            String checked_selected[] = customEditText.getText().toString().split(",");
            for (int i = 0; i < checked_selected.length; i++) {
                for (int j = 0; j < categories.size(); j++) {
                    if (checked_selected[i].equalsIgnoreCase(categories.get(j).getC_NAME())) {
                        listView.setItemChecked(j, true); // to check the checkbox;
                    }
                }
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The confirm button inside the alert_list layout is the only way the selection is written
        // back; dismissing the dialog otherwise keeps the old text.
        Button confirmButton = (Button) dialog.findViewById(R.id.button1);

        confirmButton.setText(textMessages.getOK_BUTTON());
        final ListView finalListView = listView;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameList = "";
                // Checked rows are read in list order, not in the order they were tapped. Example:
                // rows 0 and 2 checked give "A,C," before the trailing comma is removed.
                for (int i = 0; i < finalListView.getCount(); i++) {
                    if (finalListView.isItemChecked(i)) {
                        nameList = nameList + finalListView.getItemAtPosition(i).toString() + ",";
                    }
                }

                if (nameList.length() > 0) {
                    // Drops the trailing comma; with nothing checked the text becomes "" and the
                    // field is cleared.
                    nameList = nameList.substring(0, nameList.length() - 1);
                }
                customEditText.setText(nameList);
                // Names are stored here; validateLayout later replaces this entry with the
                // matching category IDs.
                answers.put(customEditText.getI_NAME(), nameList);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * OK only closes the dialog and moves focus back to the failed field, so the user lands on the
     * value to correct.
     */
    private void showErrorDialog(String errorMessge, final CustomEditText customEditText) {
        new AlertDialog.Builder(activity)
                .setTitle(textMessages.getCOMMON_MESSAGE())
                .setMessage(
                        errorMessge)
                .setPositiveButton(
                        textMessages.getOK_BUTTON(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                customEditText.requestFocus();
                            }
                        }).show();
    }

    /**
     * Validates each direct child of the layout and records good values. CustomEditText fields go
     * through one branch chosen in order: pattern, VALUE_BETWEEN, e-mail, empty required, then by
     * type. Each value that passes adds a QUESTION/ANSWER row to reportItems and an entry to
     * answers; failures add to errorMessages. A "REGEX" failure also sets invalidField and stops
     * this layout's loop, so the later children of the same layout are not visited.
     */
    private boolean validateLayout(LinearLayout localLayout) {
        // Returns true, if validation is successfull
        boolean isValid = true;

        // Children are checked in layout order; nested LinearLayouts are handled by recursion at
        // the end of the loop.
        for (int childIndex = 0; childIndex < localLayout.getChildCount(); childIndex++) {
            if (localLayout.getChildAt(childIndex) instanceof CustomEditText) {
                CustomEditText view = (CustomEditText) localLayout.getChildAt(childIndex);
                String reportItemName = view.getI_NAME();
                AppLog.logError(CategoryFragment.class, "----Report validation item name---->" + reportItemName);


                // The pattern is applied only to non-empty text; an empty field with a pattern
                // falls through to the later branches, so emptiness is judged by the required flag
                // instead.
                if (view.getI_REGEXP() != null && !view.getText().toString().equals("")) {
                    if (!view.getText().toString().matches(view.getI_REGEXP())) {
                        AppLog.logError(CategoryFragment.class, "======validation falied==========");
                        errorMessages.add("REGEX");
                        isValid = false;
                        invalidField = view;
                        break;
                    } else {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION q = new QUESTION();
                        ANSWER a = new ANSWER();
                        q.setID(view.getI_ID());
                        q.setVALUE(view.getI_NAME());
                        a.setID("");
                        a.setValue(view.getText().toString());
                        // The text is already known to be non-empty in this branch, so the row is
                        // always added.
                        if (!((String) a.getValue()).equalsIgnoreCase("")) {
                            reportData.setQUESTION(q);
                            reportData.setANSWER(a);
                            reportItems.add(reportData);
                        }
                        answers.put(view.getI_NAME(), view.getText().toString());
                        isValid = true;
                    }

                } else if (view.getI_VALIDATION_TYPE() != null && view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")) {

                    // An empty VALUE_BETWEEN field skips the range check and goes to the required
                    // test below.
                    if (!view.getText().toString().equals("")) {

                        // The bounds and the text are parsed as ints. Non-numeric bounds throw
                        // NumberFormatException, which nothing in this method catches, while
                        // text that is not a whole number fails like an out-of-range value.
                        int minimumVal = Integer.parseInt(view.getI_MIN_VAL());
                        int maximumVal = Integer.parseInt(view.getI_MAX_VAL());
                        int currentVal;
                        try {
                            currentVal = Integer.parseInt(view.getText().toString());
                        } catch (NumberFormatException e) {
                            AppLog.logError(CategoryFragment.class, "======validation falied==========");
                            errorMessages.add("REGEX");
                            isValid = false;
                            invalidField = view;
                            break;
                        }
                        // Both bounds are inclusive. Example: with minimum 1 and maximum 10, "10"
                        // passes and adds a row, while "11" adds "REGEX", marks the field and ends
                        // this layout's loop.
                        if ((currentVal > maximumVal) || (currentVal < minimumVal)) {
                            AppLog.logError(CategoryFragment.class, "======validation falied==========");
                            errorMessages.add("REGEX");
                            isValid = false;
                            invalidField = view;
                            break;
                        } else {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION q = new QUESTION();
                            ANSWER a = new ANSWER();

                            q.setID(view.getI_ID());
                            q.setVALUE(view.getI_NAME());
                            a.setID("");
                            a.setValue(view.getText().toString());
                            answers.put(view.getI_NAME(), view.getText().toString());
                            if (!((String) a.getValue()).equalsIgnoreCase("")) {
                                reportData.setQUESTION(q);
                                reportData.setANSWER(a);
                                reportItems.add(reportData);
                            }
                        }
                        isValid = true;
                    } else if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
                        // An empty required VALUE_BETWEEN field reports its name; an empty
                        // optional one records nothing at all.
                        errorMessages.add(view.getI_NAME());
                        isValid = false;
                    } else {
                        // Do nothing
                    }

                } else if (view.getText() != null && ((view.getI_CODE().equalsIgnoreCase("EMAIL")) || (view.getI_VALIDATION_TYPE() != null && view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALID_EMAIL")))) { // Validating e-mail view

                    // This branch is taken for any field coded EMAIL or validated as VALID_EMAIL,
                    // and AppUtils.isValidEmail alone decides whether the text passes.
                    boolean validEmail = AppUtils.isValidEmail(view.getText().toString());
                    if (validEmail) {
                        // Do nothing
                    } else {
                        errorMessages.add("REGEX");
                        isValid = false;
                        invalidField = view;
                        break;
                    }
                    if (view.getText() != null && view.getText().toString().length() > 0) {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION q = new QUESTION();
                        ANSWER a = new ANSWER();
                        q.setID(view.getI_ID());
                        q.setVALUE(view.getI_NAME());
                        a.setID("");
                        a.setValue(view.getText().toString());
                        answers.put(view.getI_NAME(), view.getText().toString());
                        if (!((String) a.getValue()).equalsIgnoreCase("")) {
                            reportData.setQUESTION(q);
                            reportData.setANSWER(a);
                            reportItems.add(reportData);
                        }
                        isValid = true;
                    }

                } else if (view.getI_IS_REQUIRED() != null && view.getI_IS_REQUIRED().equalsIgnoreCase("1") && view.getText().toString() != null && view.getText().toString().equalsIgnoreCase("")) {
                    // A required field whose text is empty lands here after none of the earlier
                    // branches matched.
                    if (view.getI_VALIDATION_TYPE() != null && view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")) {
                        if (!view.getText().toString().equals("")) {
                            int minimumVal = Integer.parseInt(view.getI_MIN_VAL());
                            int maximumVal = Integer.parseInt(view.getI_MAX_VAL());
                            int currentVal = Integer.parseInt(view.getText().toString());
                            if ((currentVal > maximumVal) || (currentVal < minimumVal)) {
                                AppLog.logError(CategoryFragment.class, "======validation falied==========");
                                errorMessages.add(view.getI_ERR_MSG());
                                isValid = false;
                            }else {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION q = new QUESTION();
                                ANSWER a = new ANSWER();

                                q.setID(view.getI_ID());
                                q.setVALUE(view.getI_NAME());
                                a.setID("");
                                a.setValue(view.getText().toString());
                                answers.put(view.getI_NAME(), view.getText().toString());
                                if (!((String) a.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(q);
                                    reportData.setANSWER(a);
                                    reportItems.add(reportData);
                                }
                                isValid = true;
                            }
                        }else {
                            // Do nothing
                        }
                    } else {
                        // For an empty required field the field name is reported, and
                        // showValidationErrors lists it by that name.
                        errorMessages.add(view.getI_NAME());
                        isValid = false;
                    }

                } else {
                    // Fields that reach this branch carry no failing check; they are split by
                    // I_TYPE into checkbox, select or toggle, and plain text.
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION q = new QUESTION();
                    ANSWER a = new ANSWER();
                    // Checkbox text holds display values joined by ','; the branches below turn
                    // each one into a lookup code by matching it ignoring case, chosen by the
                    // field's I_CODE.
                    if (view.getI_TYPE() != null && view.getI_TYPE().equals("CHECKBOX") && view.getText() != null && !view.getText().toString().equals("")) {

                        int k;
                        String checked_values[] = view.getText().toString().split(",");
                        // For categories the form is looked up by the sibling FORM field's name in
                        // the stored, unfiltered forms, and each checked name adds its category ID
                        // followed by ':'.
                        if (view.getI_CODE().equalsIgnoreCase("CATEGORY")) {

                            String selected_form = getFormValue(view, false);
                            Forms_Categories formsCategories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), activity, null);
                            codeList = "";
                            if (!selected_form.equals("")) {
                                for (int i = 0; i < formsCategories.getFORMS().size(); i++) {
                                    if (formsCategories.getFORMS().get(i).getF_NAME().equalsIgnoreCase(selected_form)) {
                                        form = formsCategories.getFORMS().get(i);
                                        break;
                                    }
                                }

                                for (int i = 0; i < checked_values.length; i++) {
                                    k = 0;

                                    while (k < form.getCATEGORIES().size()) {
                                        if (checked_values[i].equalsIgnoreCase(form.getCATEGORIES().get(k).getC_NAME())) {
                                            codeList = codeList + form.getCATEGORIES().get(k).getC_ID() + ":";
                                            String ID = form.getCATEGORIES().get(k).getC_ID();
                                            AppLog.logError(CategoryFragment.class, "====category id:"+ID);

                                        }
                                        k++;

                                    }
                                }
                            }
                        } else if (view.getI_CODE().equalsIgnoreCase("PRIORITY")) {
                            // Example: text "High,Low" with a PRIORITY list mapping High to H and
                            // Low to L gives "H:L:", and the trailing ':' is then dropped to give
                            // "H:L".
                            codeList = "";
                            for (int i = 0; i < checked_values.length; i++) {
                                k = 0;

                                while (k < lookupValues.getLOV_VALUES().getPRIORITY().size()) {
                                    if (checked_values[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getPRIORITY().get(k).getVALUE())) {
                                        codeList = codeList + lookupValues.getLOV_VALUES().getPRIORITY().get(k).getCODE() + ":";
                                    }
                                    k++;

                                }
                            }
                        } else if (view.getI_CODE().equalsIgnoreCase("CLEAN_AREA") || view.getI_CODE().equalsIgnoreCase("AREA")) {
                            // CLEAN_AREA and AREA fields both map through the CLEAN_AREA lookup
                            // list.
                            codeList = "";
                            for (int i = 0; i < checked_values.length; i++) {
                                k = 0;

                                while (k < lookupValues.getLOV_VALUES().getCLEAN_AREA().size()) {
                                    if (checked_values[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getCLEAN_AREA().get(k).getVALUE())) {
                                        codeList = codeList + lookupValues.getLOV_VALUES().getCLEAN_AREA().get(k).getCODE() + ":";
                                    }
                                    k++;

                                }
                            }
                        } else if (view.getI_CODE().equalsIgnoreCase("PARISH")) {
                            // PARISH values map through the PARISH lookup list in the same way.
                            codeList = "";
                            for (int i = 0; i < checked_values.length; i++) {
                                k = 0;

                                while (k < lookupValues.getLOV_VALUES().getPARISH().size()) {
                                    if (checked_values[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getPARISH().get(k).getVALUE())) {
                                        codeList = codeList + lookupValues.getLOV_VALUES().getPARISH().get(k).getCODE() + ":";
                                    }
                                    k++;

                                }
                            }
                        } else if (view.getI_CODE().equalsIgnoreCase("STATUS")) {
                            // STATUS values map through the STATUS lookup list in the same way.
                            codeList = "";
                            for (int i = 0; i < checked_values.length; i++) {
                                k = 0;

                                while (k < lookupValues.getLOV_VALUES().getSTATUS().size()) {
                                    if (checked_values[i].equalsIgnoreCase(lookupValues.getLOV_VALUES().getSTATUS().get(k).getVALUE())) {
                                        codeList = codeList + lookupValues.getLOV_VALUES().getSTATUS().get(k).getCODE() + ":";
                                    }
                                    k++;

                                }
                            }
                        } else if (view.getI_CODE().equalsIgnoreCase("TYPE") || view.getI_CODE().equalsIgnoreCase("TASK_TYPE")) {
                            // Task types come from the session user details when that JSON holds
                            // at least one, otherwise from the lookup TASK_TYPE list. The whole
                            // text is compared with each value and the last match supplies a
                            // single code, not a ':' list.
                            this.codeList = "";
                            USER_DETAILS user_details = new Gson().fromJson(SessionUtils.getUserDetailsJson(activity), USER_DETAILS.class);
                            List<TASK_TYPE> task_type_list = new ArrayList<>();
                            if (user_details != null && user_details.getTASK_TYPE() != null && user_details.getTASK_TYPE().size() > 0) {
                                task_type_list = user_details.getTASK_TYPE();
                            } else {
                                task_type_list = lookupValues.getLOV_VALUES().getTASK_TYPE();
                            }
                            int task_type_size = task_type_list.size();
                            for (int counter = 0; counter < task_type_size; counter++) {
                                if (view.getText().toString() != null && view.getText().toString().equalsIgnoreCase(task_type_list.get(counter).getVALUE())) {
                                    this.codeList = task_type_list.get(counter).getCODE();
                                }
                            }

                            answers.put("TYPE_NAME", view.getText().toString());
                            answers.put(view.getI_CODE(), this.codeList);

                        } else if (view.getI_CODE().equalsIgnoreCase("CONTRIBUTOR")) {
                            // The contributor's user IDs are the comma-joined list that
                            // showUserDialog stored in the field tag.
                            this.codeList = view.getI_SET_TAG();
                        } else {
                            // Any other checkbox maps through the field's own lookup list,
                            // matching I_LU_ANSWER and taking I_LU_ANSWER_LOOKUP_CODE_ID; entries
                            // with a null answer are skipped.
                            codeList = "";
                            for (int i = 0; i < checked_values.length; i++) {
                                k = 0;

                                while (k < view.getI_LOOKUPS_LIST().size()) {
                                    if (view.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER() != null && checked_values[i].equalsIgnoreCase(view.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER())) {
                                        codeList = codeList + view.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER_LOOKUP_CODE_ID() + ":";
                                    }
                                    k++;

                                }
                            }
                        }

                        // Drop the trailing separator
                        if (codeList.length() > 0) {
                            codeList = codeList.substring(0, codeList.length() - 1);

                        }
                        // A checkbox row carries the codes as the answer ID and the display text
                        // as its value.
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        REPORT_DATA report_data = new REPORT_DATA();
                        String questionId = view.getI_ID();
                        AppLog.logError(CategoryFragment.class, "view.getI_ID()---------------" + questionId);

                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID(codeList);
                        answer.setValue(view.getText().toString());
                        // The codes replace any display names that a pick dialog stored under the
                        // same field name.
                        answers.put(view.getI_NAME(), codeList);

                        report_data.setQUESTION(question);
                        report_data.setANSWER(answer);
                        reportItems.add(report_data);

                    } else if (view.getI_TYPE() != null && (view.getI_TYPE().equals("SELECT_LIST") || view.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()))) {
                        // An empty required select or toggle adds its name to the error list.
                        if (view.getI_IS_REQUIRED().equalsIgnoreCase("1") && view.getText() != null && view.getText().toString().equals("")) {
                            this.errorMessages.add(view.getI_NAME());

                        } else {
                            REPORT_DATA reportRow = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            // For the FORM field the answer ID is the F_ID of the first stored
                            // form whose name equals the text; answers gets that ID, which stays
                            // unset when no form matches.
                            if (view.getI_CODE().equalsIgnoreCase("FORM")) {
                                Forms_Categories forms_categories = (Forms_Categories) SerializedObjectStore.loadObject(Forms_Categories.class.getSimpleName(), activity, null);
                                for (int i = 0; i < forms_categories.getFORMS().size(); i++) {
                                    String msgg = forms_categories.getFORMS().get(i).getF_NAME();
                                    AppLog.logError(CategoryFragment.class, "" + msgg);
                                    String url = view.getText().toString();
                                    AppLog.logError(CategoryFragment.class, "" + url);
                                    if (forms_categories.getFORMS().get(i).getF_NAME() != null && forms_categories.getFORMS().get(i).getF_NAME().equalsIgnoreCase((view.getText().toString()))) {
                                        answer.setID(forms_categories.getFORMS().get(i).getF_ID());
                                        break;
                                    }
                                }
                                answer.setValue(view.getText().toString());
                                answers.put(view.getI_NAME(), answer.getID());
                            }else if(view.getI_CODE().equalsIgnoreCase("RADIUS_UNIT")){
                                String selected_value = view.getText().toString();
                                for (int i = 0; i < lookupValues.getLOV_VALUES().getRADIUS_UNIT().size(); i++) {
                                    if (selected_value.equalsIgnoreCase(lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getVALUE())) {
                                        answer.setID(lookupValues.getLOV_VALUES().getRADIUS_UNIT().get(i).getCODE());
                                        answer.setValue(view.getText().toString());
                                    }
                                }
                                answers.put(view.getI_NAME(), answer.getID());
                            }else if (view.getI_LOOKUPS_LIST() != null && view.getI_LOOKUPS_LIST().size() > 0) {
                                for (int i = 0; i < view.getI_LOOKUPS_LIST().size(); i++) {
                                    if (view.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER().equalsIgnoreCase(view.getText().toString())) {
                                        answer.setID(view.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID());
                                        break;
                                    }
                                }
                                answer.setValue(view.getText().toString());
                                answers.put(view.getI_NAME(), answer.getID());
                            } else {
                                // An owner answer is the comma-joined user IDs from the tag set by
                                // showUserDialog; without a tag neither the answer nor answers is
                                // filled.
                                if (view.getI_CODE().equalsIgnoreCase("OWNER")) {
                                    if (view.getI_SET_TAG() != null) {
                                        answer.setID(view.getI_SET_TAG());
                                        answer.setValue(view.getText().toString());
                                        answers.put(view.getI_NAME(), view.getI_SET_TAG());
                                    }
                                } else if (view.getI_CODE().equalsIgnoreCase("TYPE") || view.getI_CODE().equalsIgnoreCase("TASK_TYPE")) {
                                    // The task type code is looked up as in the checkbox branch
                                    // and stored under the field name, the field code and
                                    // "TYPE_NAME", which saveTask reads.
                                    codeList = "";
                                    USER_DETAILS user_details = new Gson().fromJson(SessionUtils.getUserDetailsJson(activity), USER_DETAILS.class);
                                    List<TASK_TYPE> task_type_list = new ArrayList<>();
                                    if (user_details != null && user_details.getTASK_TYPE() != null && user_details.getTASK_TYPE().size() > 0) {
                                        task_type_list = user_details.getTASK_TYPE();
                                    } else {
                                        task_type_list = lookupValues.getLOV_VALUES().getTASK_TYPE();
                                    }
                                    int task_type_size = task_type_list.size();
                                    for (int counter = 0; counter < task_type_size; counter++) {
                                        if (view.getText().toString() != null && view.getText().toString().equalsIgnoreCase(task_type_list.get(counter).getVALUE())) {
                                            codeList = task_type_list.get(counter).getCODE();
                                        }
                                    }
                                    AppLog.logError(CategoryFragment.class, "Task type code: " + codeList);

                                    String itemName = view.getI_NAME();
                                    AppLog.logError(CategoryFragment.class, "Item Name: " + itemName);

                                    answer.setID(codeList);
                                    answer.setValue(view.getText().toString());
                                    answers.put(view.getI_NAME(), codeList);
                                    answers.put(view.getI_CODE(), codeList);
                                    answers.put("TYPE_NAME", view.getText().toString());

                                } else {
                                    // Any other select keeps its plain text with an empty answer
                                    // ID.
                                    answer.setID("");
                                    answer.setValue(view.getText().toString());
                                    answers.put(view.getI_NAME(), view.getText().toString());
                                }
                            }
                            // An empty optional select adds no row.
                            if (view.getText().toString().length() > 0) {
                                reportRow.setQUESTION(question);
                                reportRow.setANSWER(answer);
                                reportItems.add(reportRow);
                            }


                        }
                    } else {
                        // Plain text fields store their text with an empty answer ID and add a row
                        // only when non-empty.
                        q.setID(view.getI_ID());
                        q.setVALUE(view.getI_NAME());
                        a.setID("");
                        a.setValue(view.getText().toString());
                        answers.put(view.getI_NAME(), view.getText().toString());
                        if (!view.getText().toString().equals("")) {
                            reportData.setQUESTION(q);
                            reportData.setANSWER(a);
                            reportItems.add(reportData);
                        }
                    }
                    // Every field that reaches this branch counts as valid, including an empty
                    // required select or toggle that only added an error message.
                    isValid = true;
                }

            } else if (localLayout.getChildAt(childIndex) instanceof RadioInputGroup) {
                // Radio groups are validated by whether any button is checked;
                // getCheckedRadioButtonId returns -1 when none is.
                RadioInputGroup radioInputGroup = (RadioInputGroup) localLayout.getChildAt(childIndex);
                int id = radioInputGroup.getCheckedRadioButtonId();
                AppLog.logError(CategoryFragment.class, "CustomRadion BUtton is========>" + id);
                // A required group with no button checked adds its name; an optional one with none
                // checked records nothing.
                if (radioInputGroup.getI_IS_REQUIRED().equalsIgnoreCase("1") && radioInputGroup.getCheckedRadioButtonId() == -1) {
                    errorMessages.add(radioInputGroup.getI_NAME());
                    isValid = false;
                } else if (radioInputGroup.getCheckedRadioButtonId() == -1) {
                    // Do nothing
                } else {
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION q = new QUESTION();
                    ANSWER a = new ANSWER();

                    q.setID(radioInputGroup.getI_ID());
                    q.setVALUE(radioInputGroup.getI_NAME());

                    RadioButton rb = (RadioButton) radioInputGroup.findViewById(radioInputGroup.getCheckedRadioButtonId());
                    // The answer ID is the checked button's view ID as text, and the value is the
                    // button's label.
                    a.setID(radioInputGroup.getCheckedRadioButtonId() + "");
                    a.setValue(rb.getText().toString());
                    answers.put(radioInputGroup.getI_NAME(), rb.getText().toString());
                    reportData.setQUESTION(q);
                    reportData.setANSWER(a);
                    reportItems.add(reportData);
                    isValid = true;
                }

            } else if (localLayout.getChildAt(childIndex) instanceof FormEditText) {
                // Form text fields are either plain text or dates and times, chosen by
                // I_KEYBOARD_TYPE.
                FormEditText formEditText = (FormEditText) localLayout.getChildAt(childIndex);

                REPORT_DATA reportData = new REPORT_DATA();
                QUESTION q = new QUESTION();
                ANSWER a = new ANSWER();

                q.setID(formEditText.getI_ID());
                q.setVALUE(formEditText.getI_NAME());
                String value = "";
                // An empty required field adds its name to the errors and skips recording; any
                // other value is recorded even when empty, though only non-empty text adds a row.
                if (formEditText.getI_IS_REQUIRED().equalsIgnoreCase("1") && formEditText.getText() != null && formEditText.getText().toString().isEmpty()) {
                    errorMessages.add(formEditText.getI_NAME());
                    isValid = false;
                } else {
                    // DATETIME text carries hours and minutes, so ":00" is appended as seconds.
                    // Example: text ending in "10:30" is sent ending in "10:30:00".
                    if (formEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
                        a.setID("");
                        value = formEditText.getText().toString() + ":00";
                    } else {
                        a.setID("");
                        value = formEditText.getText().toString();
                    }
                    a.setValue(value);
                    // The alarm field's raw text is kept for the time log request; the code is
                    // matched ignoring case.
                    if (formEditText.getI_CODE().equalsIgnoreCase("Alarm")) {
                        alarmTime = formEditText.getText().toString();
                    }
                    // For DATETIME, answers receives the converted form from
                    // AppUtils.formatDateMinutesZoned rather than the raw text, and nothing at all when
                    // empty.
                    if (formEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
                        if (!formEditText.getText().toString().isEmpty()) {
                            answers.put(formEditText.getI_NAME(), AppUtils.formatDateMinutesZoned(formEditText.getText().toString()));
                        }
                    } else {
                        answers.put(formEditText.getI_NAME(), formEditText.getText().toString());
                    }
                    if (!formEditText.getText().toString().equals("")) {
                        reportData.setQUESTION(q);
                        reportData.setANSWER(a);
                        reportItems.add(reportData);
                    }

                }


            } else if (localLayout.getChildAt(childIndex) instanceof LinearLayout) {
                // Nested layouts are validated the same way, and the nested result replaces
                // isValid for this layout.
                isValid = validateLayout((LinearLayout) localLayout.getChildAt(childIndex));
            }

        }

        // Callers in this file ignore this value and judge the pass by errorMessages instead.
        return isValid;
    }

    /**
     * Validates the page that holds the button. The root is two levels above the button; each
     * ScrollView in it holds a layout whose LinearLayout children hold LinearLayout rows, and each
     * row is passed to validateLayout. It always returns true; callers check errorMessages, which
     * is cleared first.
     */
    private boolean validateScreen(WsButton button) {
        // Empty messages, before starting validation
        errorMessages.clear();

        // Walk the scroll views under the button's root layout
        LinearLayout rootLayout = ((LinearLayout) button.getParent().getParent());
        // Rows from an earlier pass over this page are replaced; rows of other pages stay.
        if (pageRows.containsKey(rootLayout)) {
            reportItems.removeAll(pageRows.get(rootLayout));
        }
        // Rows added from here on belong to this pass, so their start index is noted.
        int firstRow = reportItems.size();
        for (int childIndex = 0; childIndex < rootLayout.getChildCount(); childIndex++) {
            if (rootLayout.getChildAt(childIndex) instanceof ScrollView) {

                // Only the first child of each ScrollView is used, as a ScrollView holds a single
                // child.
                LinearLayout localLayout = (LinearLayout) ((ScrollView) rootLayout.getChildAt(childIndex)).getChildAt(0);
                for (int lIndex = 0; lIndex < localLayout.getChildCount(); lIndex++) {
                    if (localLayout.getChildAt(lIndex) instanceof LinearLayout) {

                        LinearLayout childLayout = (LinearLayout) localLayout.getChildAt(lIndex);
                        for (int cIndex = 0; cIndex < childLayout.getChildCount(); cIndex++) {
                            if (childLayout.getChildAt(cIndex) instanceof LinearLayout) {
                                LinearLayout subLayout = (LinearLayout) childLayout.getChildAt(cIndex);
                                // Only LinearLayout grandchildren are validated; other views at
                                // this depth are ignored.
                                validateLayout(subLayout);
                            }
                        }
                    }
                }

            }
        }
        // A copy is stored so that later changes to reportItems do not alter this page's record.
        // Example: validating page A adds 3 rows; validating it again removes those 3 and appends
        // the new ones at the end.
        pageRows.put(rootLayout, new ArrayList<REPORT_DATA>(reportItems.subList(firstRow, reportItems.size())));
        return true;
    }

    /**
     * The tab supplies the page background and text colours in the pager adapter, and its
     * LOCAL_VIEW picks the time log type, so it must be set before the view is created.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * Offers the CLEAN_AREA lookup values as check boxes, pre-checking those already in the field
     * text, and on OK writes the checked values, comma-joined, into the field.
     */
    private void showCleanAreaDialog(CustomEditText customEditText) {
        AppLog.logError(CategoryFragment.class, "showCheckBoxDialog---");
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        // Lookups are read again here into a local, not taken from the lookupValues field.
        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        String values[] = new String[lookupValues.getLOV_VALUES().getCLEAN_AREA().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = lookupValues.getLOV_VALUES().getCLEAN_AREA().get(i).getVALUE();
        }

        String checked_values[] = null;
        // One flag per value; the dialog itself flips these flags as boxes are toggled, so the OK
        // handler reads the final choice from this array.
        final boolean selectedCheckBoxes[] = new boolean[values.length];
        if (customEditText.getText() != null && customEditText.getText().toString() != null) {
            checked_values = customEditText.getText().toString().split(",");
        }

        if (checked_values != null) {
            for (int i = 0; i < checked_values.length; i++) {
                for (int j = 0; j < values.length; j++) {
                    if (checked_values[i].equalsIgnoreCase(values[j])) {
                        selectedCheckBoxes[j] = true;
                    }
                }
            }
        }

        final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(customEditText.getI_NAME());
        // setMultiChoiceItems starts from selectedCheckBoxes and keeps it up to date, which is why
        // the array and not selectedItems is read on OK.
        builder.setMultiChoiceItems(values, selectedCheckBoxes, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(which);
                } else if (selectedItems.contains(which)) {
                    selectedItems.remove(Integer.valueOf(which));
                }
            }
        }).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean checkBoxSelected = false;
                for (int i = 0; i < selectedCheckBoxes.length; i++) {
                    if (selectedCheckBoxes[i]) {
                        checkBoxSelected = true;
                        break;
                    }
                }
                // When no box is checked, OK leaves the field text as it was.
                if (checkBoxSelected) {
                    String selectedValue = "";
                    for (int i = 0; i < selectedCheckBoxes.length; i++) {
                        if (selectedCheckBoxes[i]) {
                            selectedValue = selectedValue + values[i] + ",";
                        }
                    }

                    if (selectedValue != null) {
                        // At least one value was appended, so removing the last character drops
                        // the trailing comma.
                        selectedValue = selectedValue.substring(0, selectedValue.length() - 1);
                        customEditText.setText(selectedValue);
                    }
                }
            }
        }).setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Get the AlertDialog from create()
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Lets the user pick team members from the last team reply, one or several. On OK the names go
     * into the field text and the matching user IDs into its tag, both comma-joined in list order.
     */
    private void showUserDialog(final CustomEditText customEditText, final boolean isSelectSingleValue) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(textMessages.getPLEASE_SELECT() + " " + customEditText.getI_NAME());
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_list, null);

        ListView listView = (ListView) dialogView.findViewById(R.id.choice_list);
        // Single mode is used for owners and multiple mode for contributors, as chosen by
        // onButtonClicked.
        if (isSelectSingleValue) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }

        Button confirmButton = (Button) dialogView.findViewById(R.id.button1);

        confirmButton.setText(textMessages.getOK_BUTTON());
        final ListView finalListView = listView;
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get selected users
                String userIds = "";
                String names = "";
                for (int i = 0; i < finalListView.getCount(); i++) {
                    if (finalListView.isItemChecked(i)) {
                        USERS user = (USERS) finalListView.getAdapter().getItem(i);
                        userIds = userIds + user.getUSER_ID() + ",";
                        names = names + user.getNAME() + ",";
                    }
                }

                // With no row checked both strings stay empty, so OK clears the field text and its
                // tag.
                if (userIds.length() > 0) {
                    userIds = userIds.substring(0, userIds.length() - 1);
                    names = names.substring(0, names.length() - 1);
                }
                customEditText.setText(names);
                customEditText.setI_SET_TAG(userIds);

                dialog.dismiss();

            }
        });

        // The adapter must be attached before the pre-check loop, which reads rows through it;
        // when the team has not loaded yet the list is empty.
        listView.setAdapter(new OwnerListAdapter(activity, isSelectSingleValue));

        if (customEditText.getI_SET_TAG() != null) {
            String owners = customEditText.getI_SET_TAG();
            for (int i = 0; i < listView.getCount(); i++) {
                USERS users = (USERS) listView.getAdapter().getItem(i);
                // Both sides are wrapped in commas so that an ID only matches whole. Example: tag
                // "3,12" becomes ",3,12,", which contains ",12," but not ",1,". In single mode
                // each match unchecks the previous one, so the last match stays checked.
                if (("," + owners + ",").contains("," + users.getUSER_ID() + ",")) {
                    listView.setItemChecked(i, true);
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The view is set as content after all wiring, so the dialog shows the configured list.
        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * Same flow as showCleanAreaDialog, over the PARISH lookup values.
     */
    private void showParishDialog(final CustomEditText customEditText) {
        AppLog.logError(CategoryFragment.class, "showCheckBoxDialog---");
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        String values[] = new String[lookupValues.getLOV_VALUES().getPARISH().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = lookupValues.getLOV_VALUES().getPARISH().get(i).getVALUE();
        }

        String checked_values[] = null;
        final boolean selectedCheckBoxes[] = new boolean[values.length];
        if (customEditText.getText() != null && customEditText.getText().toString() != null) {
            checked_values = customEditText.getText().toString().split(",");
        }

        if (checked_values != null) {
            for (int i = 0; i < checked_values.length; i++) {
                for (int j = 0; j < values.length; j++) {
                    if (checked_values[i].equalsIgnoreCase(values[j])) {
                        selectedCheckBoxes[j] = true;
                    }
                }
            }
        }

        final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(customEditText.getI_NAME());
        builder.setMultiChoiceItems(values, selectedCheckBoxes, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(which);
                } else if (selectedItems.contains(which)) {
                    selectedItems.remove(Integer.valueOf(which));
                }
            }
        }).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean checkBoxSelected = false;
                for (int i = 0; i < selectedCheckBoxes.length; i++) {
                    if (selectedCheckBoxes[i]) {
                        checkBoxSelected = true;
                        break;
                    }
                }
                if (checkBoxSelected) {
                    String selectedValue = "";
                    for (int i = 0; i < selectedCheckBoxes.length; i++) {
                        if (selectedCheckBoxes[i]) {
                            selectedValue = selectedValue + values[i] + ",";
                        }
                    }

                    if (selectedValue != null) {
                        selectedValue = selectedValue.substring(0, selectedValue.length() - 1);
                        customEditText.setText(selectedValue);
                    }
                }
            }
        }).setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Get the android.app.AlertDialog from create()
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Offers task types either as a single choice for TYPE select fields or as check boxes for
     * TASK_TYPE fields, and writes the choice back into the field.
     */
    private void showTaskTypeDialog(final CustomEditText customEditText, boolean isSingleChoice) {
        AppLog.logError(CategoryFragment.class, "showCheckBoxDialog---");
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        // Types come from the session user details when they list at least one, otherwise from the
        // lookup TASK_TYPE list, the same rule validateLayout uses to map text to a code.
        USER_DETAILS user_details = new Gson().fromJson(SessionUtils.getUserDetailsJson(activity), USER_DETAILS.class);
        List<TASK_TYPE> task_types_list = new ArrayList<>();
        if (user_details != null && user_details.getTASK_TYPE() != null && user_details.getTASK_TYPE().size() > 0) {
            task_types_list = user_details.getTASK_TYPE();
        } else {
            task_types_list = lookupValues.getLOV_VALUES().getTASK_TYPE();
        }
        int task_types_size = task_types_list.size();

        String values[] = new String[task_types_size];
        for (int i = 0; i < values.length; i++) {
            values[i] = task_types_list.get(i).getVALUE();
        }

        String checked_values[] = null;
        final boolean selectedCheckBoxes[] = new boolean[values.length];
        if (customEditText.getText() != null && customEditText.getText().toString() != null) {
            checked_values = customEditText.getText().toString().split(",");
        }

        if (checked_values != null) {
            for (int i = 0; i < checked_values.length; i++) {
                for (int j = 0; j < values.length; j++) {
                    if (checked_values[i].equalsIgnoreCase(values[j])) {
                        selectedCheckBoxes[j] = true;
                    }
                }
            }
        }

        final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(customEditText.getI_NAME());
        if (isSingleChoice) {
            // The single-choice list starts with nothing selected (-1), even when the field
            // already holds a type.
            builder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedItems.clear();
                    selectedItems.add(which);
                }
            }).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The selected row is read from the dialog's own ListView; -1 means nothing
                    // was chosen and the field stays unchanged.
                    ListView lw = ((AlertDialog) dialog).getListView();
                    int checked_position = lw.getCheckedItemPosition();
                    if (checked_position != -1 && values[checked_position] != null) {
                        customEditText.setText(values[checked_position]);
                        // The chosen display name is also stored as "TYPE_NAME", which saveTask
                        // writes as the task type name.
                        answers.put("TYPE_NAME", values[checked_position]);
                    }
                }
            }).setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

        } else {
            // The multi-choice path works like the clean area dialog, reading the flags the dialog
            // keeps in selectedCheckBoxes.
            builder.setMultiChoiceItems(values, selectedCheckBoxes, new DialogInterface.OnMultiChoiceClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (isChecked) {
                        selectedItems.add(which);
                    } else if (selectedItems.contains(which)) {
                        selectedItems.remove(Integer.valueOf(which));
                    }
                }
            }).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean checkBoxSelected = false;
                    for (int i = 0; i < selectedCheckBoxes.length; i++) {
                        if (selectedCheckBoxes[i]) {
                            checkBoxSelected = true;
                            break;
                        }
                    }
                    if (checkBoxSelected) {
                        String selectedValue = "";
                        for (int i = 0; i < selectedCheckBoxes.length; i++) {
                            if (selectedCheckBoxes[i]) {
                                selectedValue = selectedValue + values[i] + ",";
                            }
                        }

                        if (selectedValue != null) {
                            selectedValue = selectedValue.substring(0, selectedValue.length() - 1);
                            customEditText.setText(selectedValue);
                        }
                    }
                }
            }).setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        // Get the android.app.AlertDialog from create()
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same flow as showCleanAreaDialog, over the PRIORITY lookup values.
     */
    private void showPriorityDialog(CustomEditText customEditText) {
        AppLog.logError(CategoryFragment.class, "showCheckBoxDialog---");
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        String values[] = new String[lookupValues.getLOV_VALUES().getPRIORITY().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE();
        }

        String checked_values[] = null;
        final boolean selectedCheckBoxes[] = new boolean[values.length];
        if (customEditText.getText() != null && customEditText.getText().toString() != null) {
            checked_values = customEditText.getText().toString().split(",");
        }

        if (checked_values != null) {
            for (int i = 0; i < checked_values.length; i++) {
                for (int j = 0; j < values.length; j++) {
                    if (checked_values[i].equalsIgnoreCase(values[j])) {
                        selectedCheckBoxes[j] = true;
                    }
                }
            }
        }

        final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(customEditText.getI_NAME());
        builder.setMultiChoiceItems(values, selectedCheckBoxes, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(which);
                } else if (selectedItems.contains(which)) {
                    selectedItems.remove(Integer.valueOf(which));
                }
            }
        }).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean checkBoxSelected = false;
                for (int i = 0; i < selectedCheckBoxes.length; i++) {
                    if (selectedCheckBoxes[i]) {
                        checkBoxSelected = true;
                        break;
                    }
                }
                if (checkBoxSelected) {
                    String selectedValue = "";
                    for (int i = 0; i < selectedCheckBoxes.length; i++) {
                        if (selectedCheckBoxes[i]) {
                            selectedValue = selectedValue + values[i] + ",";
                        }
                    }

                    if (selectedValue != null) {
                        selectedValue = selectedValue.substring(0, selectedValue.length() - 1);
                        customEditText.setText(selectedValue);
                    }
                }
            }
        }).setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Get the android.app.AlertDialog from create()
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Stores the entered task as a row in the local task table instead of sending it. The type
     * columns depend on requestType, and the task fields come from answers by exact key. A
     * successful insert flags that a sync is needed and shows the success message, whose OK closes
     * the activity.
     */
    private void saveTask() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        String dateTime = AppUtils.formatDateTime(Calendar.getInstance().getTime());
        ContentValues values = new ContentValues();
        // If anything in this block throws, nothing is inserted.
        try {
            // Edit and direct forms store the report request code, allocate forms the question
            // request code; all three take their key from the TYPE_PK argument.
            if (requestType == TaskCreateActivity.TYPE_EDIT_FORM) {
                AppLog.logError(getClass(), "" + getArguments().getInt("TYPE_PK", 0));
                values.put("type", QueryStrings.reportRequestCode);
                values.put("type_pk", getArguments().getInt("TYPE_PK", 0));
                values.put("parent_task_id", "");
            } else if (requestType == TaskCreateActivity.TYPE_ALLOCATE_FORM) {
                values.put("type", QueryStrings.questionRequestCode);
                values.put("type_pk", getArguments().getInt("TYPE_PK", 0));
                values.put("parent_task_id", "");
            } else if (requestType == TaskCreateActivity.TYPE_DIRECT_FORM) {
                values.put("type", QueryStrings.reportRequestCode);
                values.put("type_pk", getArguments().getInt("TYPE_PK", 0));
                values.put("parent_task_id", "");
            } else {
                // saveTask is only called for the four local request types, so this branch serves
                // TYPE_MW_FORM: it links the new row to the parent task given by TYPE_PK and keys
                // it by the session.
                values.put("type", QueryStrings.photoRequestCode);
                values.put("type_pk", SessionUtils.getSessionPk(activity));
                values.put("parent_task_id", getArguments().getInt("TYPE_PK", 0));
            }

            AppLog.logError(getClass(), "HashMap:" + answers);
            AppLog.logError(getClass(), "Owners:" + answers.get("Owner"));
            AppLog.logError(getClass(), "Contributors:" + answers.get("Contributor"));
            AppLog.logError(getClass(), "TYPE NAME:" + answers.get("TYPE_NAME"));

            values.put("created_on", dateTime);
            values.put("task_id", 0);
            values.put("is_final", false);
            // Keys are case-sensitive; a missing key puts null into that column.
            values.put("subject", answers.get("Subject"));
            values.put("task_type", answers.get("Type"));
            values.put("task_type_name", answers.get("TYPE_NAME"));
            values.put("sync_status", "1");
            values.put("created_by", SessionUtils.getCreatedBy(activity));
            values.put("owner", answers.get("Owner"));
            values.put("contributor", answers.get("Contributor"));
            values.put("planned_start", answers.get("Start"));
            values.put("planned_end", answers.get("End"));
            values.put("actual_start", "");
            values.put("actual_end", "");
            values.put("scheduled_start", answers.get("Start"));
            values.put("scheduled_end", answers.get("End"));
            values.put("user_confirmation", "1");
            values.put("per_complete", 0);
        } catch (Exception e) {
            e.printStackTrace();
            database.close();
            return;
        }

        long id = databaseAccess.insertRecord(database, TaskTable.tableName, values);
        // Only a positive row ID counts as a successful insert; otherwise the sync flag and the
        // message are skipped.
        if (id > 0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }

        AppLog.logError(CategoryFragment.class, "Insert Note Result is====>" + id);
        // The database is closed before the message is shown, since the dialog's OK finishes the
        // activity.
        database.close();
        // The success message is shown only when the insert succeeded, and its OK closes the
        // activity.
        if (id > 0) {
            showMessage(ZIApplication.textMessages.getADD_TASK_SUCCESS());
        }
    }

    /**
     * Same flow as showCleanAreaDialog, over the STATUS lookup values.
     */
    private void showStatusDialog(CustomEditText customEditText) {
        AppLog.logError(CategoryFragment.class, "showCheckBoxDialog---");
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        String values[] = new String[lookupValues.getLOV_VALUES().getSTATUS().size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = lookupValues.getLOV_VALUES().getSTATUS().get(i).getVALUE();
        }

        String checked_values[] = null;
        final boolean selectedCheckBoxes[] = new boolean[values.length];
        if (customEditText.getText() != null && customEditText.getText().toString() != null) {
            checked_values = customEditText.getText().toString().split(",");
        }

        if (checked_values != null) {
            for (int i = 0; i < checked_values.length; i++) {
                for (int j = 0; j < values.length; j++) {
                    if (checked_values[i].equalsIgnoreCase(values[j])) {
                        selectedCheckBoxes[j] = true;
                    }
                }
            }
        }

        final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(customEditText.getI_NAME());
        builder.setMultiChoiceItems(values, selectedCheckBoxes, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(which);
                } else if (selectedItems.contains(which)) {
                    selectedItems.remove(Integer.valueOf(which));
                }
            }
        }).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean checkBoxSelected = false;
                for (int i = 0; i < selectedCheckBoxes.length; i++) {
                    if (selectedCheckBoxes[i]) {
                        checkBoxSelected = true;
                        break;
                    }
                }
                if (checkBoxSelected) {
                    String selectedValue = "";
                    for (int i = 0; i < selectedCheckBoxes.length; i++) {
                        if (selectedCheckBoxes[i]) {
                            selectedValue = selectedValue + values[i] + ",";
                        }
                    }

                    if (selectedValue != null) {
                        selectedValue = selectedValue.substring(0, selectedValue.length() - 1);
                        customEditText.setText(selectedValue);
                    }
                }
            }
        }).setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Get the android.app.AlertDialog from create()
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the collected error messages as a numbered list inside the localized validation body
     * text.
     */
    private void showValidationErrors() {
        StringBuffer errors = new StringBuffer();
        String bodyText = textMessages.getREPORT_VALIDATION_BODY();

        // Build a string of errors
        for (int errorIndex = 0; errorIndex < errorMessages.size(); errorIndex++) {
            // Example: errors Subject and Owner give "1. Subject\n2. Owner\n".
            errors.append((errorIndex + 1) + ". " + errorMessages.get(errorIndex) + "\n");
        }

        // Replace everything from the '#' placeholder onwards with the numbered list
        int hashPosition = bodyText.indexOf("#");
        // The body must contain '#'; without it indexOf returns -1 and substring throws.
        String old = bodyText.substring(hashPosition, bodyText.length());

        bodyText = bodyText.replace(old, "\n" + errors);

        // Removes the final newline left by the last list entry.
        String message = bodyText.substring(0, bodyText.length() - 1);

        new android.app.AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();

    }

    /**
     * Page changes need no handling here; moving between pages is driven by branch buttons in
     * onButtonClicked.
     */
    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Item picks from DynamicFormFragment need no handling in this fragment.
     */
    @Override
    public void onItemPicked(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * Must be called before onCreate, which reads formName.
     */
    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * Either handler may be null, in which case that button only closes the dialog.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener yesButtonHandler, DialogInterface.OnClickListener noButtonHandler) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(textMessages.getOK_BUTTON(), yesButtonHandler)
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), noButtonHandler).show();
    }

    /**
     * Every message shown this way ends the screen, because its OK finishes the host activity.
     */
    public void showMessage(String message) {
        new AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        }).show();
    }

    /**
     * Must be set before a button with the iAddTask action is pressed for saveTask to be chosen.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Builds all page views up front in its constructor; the ViewPager only attaches and detaches
     * those prebuilt views, so field values survive paging.
     */
    class PagePagerAdapter extends PagerAdapter {

        Context context;
        private DynamicFormFragment pageFactory;

        public PagePagerAdapter(Context localContext, String formName) {

            this.context = localContext;
            // Pages are built by DynamicFormFragment with this fragment as callback, so taps on
            // built fields and buttons arrive at onButtonClicked.
            pageFactory = new DynamicFormFragment(localContext, CategoryFragment.this);

            // Resets the static pages list, so pages and pageViews are rebuilt together in the
            // same order.
            pages = new ArrayList<PAGE>();
            CATEGORY page = new CATEGORY();
            AppLog.logError(PagePagerAdapter.class, "Form name to be used>>>>>>" + formName);

            // With no forms or categories in the root component no page is built and the pager
            // stays empty.
            if (rootComponent.getFORMS() != null && rootComponent.getFORMS().getCATEGORIES() != null) {
                for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
                    // The first category whose C_CODE equals formName, ignoring case, supplies the
                    // pages.
                    if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase(formName)) {
                        page = rootComponent.getFORMS().getCATEGORIES().get(i);
                        break;
                    }
                }

                for (int i = 0; i < page.getPAGES().size(); i++) {
                    pages.add(page.getPAGES().get(i));
                    View view = pageFactory.buildReportView(page.getPAGES().get(i), page.getPAGES().get(i).getP_NAME(), null, null, tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR(), null);
                    // The tab colour must be a string Color.parseColor accepts, such as "#RRGGBB";
                    // otherwise it throws and no pager is built.
                    view.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    pageViews.add(view);
                }
            }

        }

        @Override
        public void destroyItem(ViewGroup conatiner, int position, Object object) {
            // The view is only detached; it stays in pageViews and is added again by
            // instantiateItem.
            conatiner.removeView((View) object);

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Prebuilt views keep their index; -1 for an unknown view equals
            // PagerAdapter.POSITION_UNCHANGED.
            return pageViews.indexOf(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {

            // The page count is fixed once the adapter has built its views.
            return pageViews.size();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is attached each time its position comes back into range.
            View v = pageViews.get(position);
            container.addView(v);
            return v;
        }
    }

    /**
     * Sends the current reportData to the iAddTask web service together with TYPE and TYPE_PK from
     * the fragment arguments, and shows the server's P_MESSAGE.
     */
    class AddTaskAsyncTask extends AsyncTask<String, JSONObject, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {

            // Runs off the main thread, so any failure is caught and the task returns null.
            WebServiceClient syncClient = new WebServiceClient(activity);
            JSONObject jsonResponse = null;
            try {
                SYNC_POJO syncObject = new SYNC_POJO();
                syncObject.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncObject.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncObject.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                syncObject.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                syncObject.setP_USER_ID(AppUtils.getUserId(activity));
                syncObject.setP_WS_NAME("iAddTask");
                syncObject.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                // getInt without a default returns 0 when the argument is missing.
                syncObject.setP_TYPE_PK(getArguments().getInt("TYPE_PK"));
                syncObject.setP_TYPE(getArguments().getInt("TYPE"));
                syncObject.setP_TASK_DATA(reportData);
                syncObject.setP_CREATED_BY(SessionUtils.getCreatedBy(activity));

                // A build variant of 0 leaves the app ID unset in the request.
                if (AppConfig.buildVariant != 0) {
                    syncObject.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new TypeToken<SYNC_POJO>() {
                }.getType();

                String jsonRequest = new Gson().toJson(syncObject, type);

                // Client keys are fetched before encryption when none are stored, since
                // encryptRequest runs right after.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }

                String encryptedRequest = AppUtils.encryptRequest(activity, jsonRequest);
                jsonResponse = syncClient.postJson(encryptedRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                // A null result throws here and is only printed; no message appears, but the
                // progress dialog below still closes.
                if (result.has("P_MESSAGE")) {
                    showMessage(result.getString("P_MESSAGE"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {

            // Shown on the main thread before the request starts and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }
    }

    /**
     * Registers a check-in time with the iRegisterTimeLog service and, on success, stores the
     * check-in details in shared preferences.
     */
    class RegisterTimeLogAsyncTask extends AsyncTask<String, JSONObject, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject result = null;
            try {
                SYNC_POJO syncObject = new SYNC_POJO();
                int typePk;
                // A LONE_WORKER tab sends type 201 keyed by the user ID; any other tab takes
                // P_TYPE and the string argument TYPE_ID, parsed as an int.
                if (tab != null && tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("LONE_WORKER")) {
                    syncObject.setP_TYPE(201);
                    typePk = AppUtils.getUserId(activity);
                } else {
                    syncObject.setP_TYPE(getArguments().getInt("P_TYPE"));
                    typePk = Integer.parseInt(getArguments().getString("TYPE_ID"));
                }
                syncObject.setP_TYPE_PK(typePk);
                // alarmTime is parsed and formatted again before sending, so it must be in a form
                // AppUtils.parseDateHourMinute accepts.
                syncObject.setP_TIME(AppUtils.formatDateTime(AppUtils.parseDateHourMinute(alarmTime)));
                syncObject.setP_ACTION("SET");
                syncObject.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncObject.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncObject.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                syncObject.setP_LAT(HomeFragment.latitude);
                syncObject.setP_LNG(HomeFragment.longitude);
                syncObject.setP_DATA(reportData);
                syncObject.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                syncObject.setP_USER_ID(AppUtils.getUserId(activity));
                syncObject.setP_WS_NAME("iRegisterTimeLog");
                syncObject.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                if (AppConfig.buildVariant != 0) {
                    syncObject.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new TypeToken<SYNC_POJO>() {
                }.getType();

                String jsonRequest = new Gson().toJson(syncObject, type);
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedRequest = AppUtils.encryptRequest(activity, jsonRequest);
                result = syncClient.postJson(encryptedRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            try {
                // Only P_RESULT equal to 1 counts as success; any other reply only shows its
                // message when it has one.
                if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("pref_is_checkin_done", true);
                    editor.putString("pref_check_in_time", alarmTime);
                    Date alarmDate = AppUtils.parseDateHourMinute(alarmTime);
                    Calendar calendar = Calendar.getInstance();
                    // The current time is formatted with "dd-MM-yyyy HH:mm" and parsed back,
                    // dropping seconds, so both times are compared at minute precision.
                    Date currDate = AppUtils.parseDateHourMinute(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(calendar.getTime()));
                    AppLog.logError(getClass(), "userAlaramTime:" + alarmTime);
                    AppLog.logError(getClass(), "alarmDate:" + alarmDate);
                    AppLog.logError(getClass(), "currDate:" + currDate);
                    // Milliseconds from now until the alarm, negative when the alarm is in the
                    // past. Example: an alarm 30 minutes ahead stores 1800000.
                    long difference = alarmDate.getTime() - currDate.getTime();
                    TimeUnit.MILLISECONDS.toSeconds(difference);
                    editor.putLong("pref_check_in_time_in_millis", difference);
                    // The stored type and key follow the same LONE_WORKER rule as the request.
                    if (tab != null && tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("LONE_WORKER")) {
                        editor.putInt("pref_checkin_type_pk", AppUtils.getUserId(activity));
                        editor.putInt("pref_check_in_type", 201);
                    } else {
                        editor.putInt("pref_checkin_type_pk", Integer.parseInt(getArguments().getString("TYPE_ID")));
                        editor.putInt("pref_check_in_type", getArguments().getInt("P_TYPE"));
                    }
                    editor.commit();
                    if (result.has("P_MESSAGE")) {
                        showMessage(result.getString("P_MESSAGE"));
                    }
                } else if (result.has("P_MESSAGE")) {
                    showMessage(result.getString("P_MESSAGE"));
                }
                AppLog.logError(getClass(), "Json Response: " + result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null result throws inside the try above; it is caught, and this dialog then
            // reports the connection problem.
            if (result == null) {
                new DialogHelper(activity).showDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), textMessages.getOK_BUTTON(), null);
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    /**
     * Sends the iMWSync request and, on a success reply, clears local task data, applies deletions
     * listed in the downloaded incident files, resets the sync flags and leaves the screen.
     */
    class MobileSyncAsyncTask extends AsyncTask<String, JSONObject, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject result = null;
            try {
                SYNC_POJO syncObject = new SYNC_POJO();
                syncObject.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncObject.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncObject.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));

                syncObject.setP_CUR_LAT(HomeFragment.latitude);
                syncObject.setP_CUR_LNG(HomeFragment.longitude);
                syncObject.setP_DATA(reportData);
                syncObject.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                syncObject.setP_SYNC_ID(0);
                syncObject.setP_USER_ID(AppUtils.getUserId(activity));
                syncObject.setP_WS_NAME("iMWSync");
                syncObject.setP_INPUT_FORMAT("JSON");
                // The request carries sync ID 0 and an empty SURVAY_POJO as sync data, with the
                // form answers in P_DATA.
                syncObject.setP_SYNC_DATA(new SURVAY_POJO());
                syncObject.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                if (AppConfig.buildVariant != 0) {
                    syncObject.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new TypeToken<SYNC_POJO>() {
                }.getType();

                String jsonRequest = new Gson().toJson(syncObject, type);
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedRequest = AppUtils.encryptRequest(activity, jsonRequest);
                // This request goes through syncData on the shared client rather than postJson.
                result = syncClient.syncData(encryptedRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            try {
                AppLog.logError(getClass(), "GetWork sync response: " + result);
                // Success requires P_RESPONSE equal to "success", ignoring case; a null result
                // falls to the next branch, which throws and is only printed.
                if ((result != null) && result.has("P_RESPONSE") && result.getString("P_RESPONSE").equalsIgnoreCase("success")) {
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
                    SQLiteDatabase database = databaseAccess.openWritableDatabase();

                    // All local tasks, notes, progress, final tasks and bookings are deleted before
                    // the incident files are read.
                    databaseAccess.deleteTasksAll(database);
                    databaseAccess.deleteNotes(database);
                    databaseAccess.deleteTaskProgress(database);
                    databaseAccess.deleteFinalTasks(database);
                    databaseAccess.deleteBookings(database);

                    database.close();

                    File file = new File(AppUtils.getFilesDirectory(activity) + "/iMWIncident");
                    AppLog.logError(getClass(), "Test:" + file.exists());
                    AppLog.logError(getClass(), "" + file.listFiles());
                    File[] files = file.listFiles();
                    // A missing or unreadable directory gives null from listFiles, which is
                    // treated as no files.
                    for (File dataFile : files != null ? files : new File[0]) {

                        FileInputStream fis = new FileInputStream(dataFile);
                        Object object = MobileDataSync.parseJsonFile(activity, dataFile.getName(), fis, true);
                        fis.close();
                        // Only files that parse into REJECT_REPORTS_TASKS trigger deletions; other
                        // parsed objects are ignored here.
                        if (object instanceof REJECT_REPORTS_TASKS) {
                            REJECT_REPORTS_TASKS reject_reports_tasks = (REJECT_REPORTS_TASKS) object;
                            String reportIds = "", taskIds = "";

                            List<Report> reports = reject_reports_tasks.getDeleted().getReport();
                            for (int i = 0; i < reports.size(); i++) {
                                reportIds = reportIds + reports.get(i).getReport_id() + ",";
                            }

                            List<Task> tasks = reject_reports_tasks.getDeleted().getTask();
                            for (int i = 0; i < tasks.size(); i++) {
                                taskIds = taskIds + tasks.get(i).getTask_id() + ",";
                            }

                            // IDs are joined by ',' and the trailing comma is dropped. Example:
                            // reports 5 and 9 give "5,9".
                            if (reportIds.length() > 0) {
                                reportIds = reportIds.substring(0, reportIds.length() - 1);
                            }

                            if (taskIds.length() > 0) {
                                taskIds = taskIds.substring(0, taskIds.length() - 1);
                            }

                            AppLog.logError(getClass(), "Report Ids to be delted:" + reportIds);
                            AppLog.logError(getClass(), "Task Ids to be delted:" + taskIds);


                            SQLiteDatabase writableDatabase = databaseAccess.openReadableDatabase();
                            // Reports and tasks named in the file are deleted by those ID lists.
                            databaseAccess.deleteReports(writableDatabase, reportIds, null);
                            databaseAccess.deleteTasks(writableDatabase, taskIds, null);
                        }
                    }


                    // The reject-all choices and the pending sync flag are cleared only after a
                    // successful sync.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("pref_is_reject_all_reports_selected", false);
                    editor.putBoolean("pref_is_reject_all_tasks_selected", false);
                    editor.putBoolean("pref_is_sync_required", false);
                    editor.commit();

                    // Leaves this screen once the local data has been replaced.
                    activity.getSupportFragmentManager().popBackStack();
                } else if (result.has("P_MESSAGE")) {
                    // A failure reply with a message is shown in a dialog whose OK only closes it.
                    new DialogHelper(activity).showDialog(textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whatever happened above, so the progress dialog never stays open.
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    /**
     * Fetches the team of the current user; OwnerListAdapter reads the parsed reply to fill the
     * owner and contributor dialogs.
     */
    class GetTeamAsyncTask extends AsyncTask<String, JSONObject, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {

            WebServiceClient syncClient = new WebServiceClient(activity);
            JSONObject result = null;
            try {
                SYNC_POJO syncObject = new SYNC_POJO();
                syncObject.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncObject.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncObject.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));

                syncObject.setP_CUR_LAT(HomeFragment.latitude);
                syncObject.setP_CUR_LNG(HomeFragment.longitude);
                syncObject.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                syncObject.setP_USER_ID(AppUtils.getUserId(activity));
                syncObject.setP_WS_NAME("iGetMWTeam");
                syncObject.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                if (AppConfig.buildVariant != 0) {
                    syncObject.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new TypeToken<SYNC_POJO>() {
                }.getType();

                String jsonRequest = new Gson().toJson(syncObject, type);
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedRequest = AppUtils.encryptRequest(activity, jsonRequest);
                result = syncClient.postJson(encryptedRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            try {
                // The raw reply is kept before parsing, even when parsing fails.
                jsonResponse = result;
                Gson gson = new Gson();
                response = gson.fromJson(result.toString(), Response.class);
            } catch (Exception e) {
                // Parsing fails for a null result or an unexpected reply; the server's P_MESSAGE
                // is shown only when one is present.
                if (result != null && result.has("P_MESSAGE")) {
                    try {
                        new DialogHelper(activity).showDialog(textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } catch (Exception e1) {

                    }

                }
                e.printStackTrace();
            }
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }
    }


    /**
     * Lists the users of the team reply, each with name, e-mail and photo, in the owner and
     * contributor dialogs.
     */
    public class OwnerListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private boolean singleChoice;

        /**
         * isSingleValue picks the check mark style: a radio indicator for single choice, a check
         * box for multiple.
         */
        public OwnerListAdapter(Context context, boolean isSingleValue) {
            inflater = LayoutInflater.from(context);
            this.singleChoice = isSingleValue;
        }

        @Override
        public int getCount() {
            // The list is empty until the team has loaded.
            if (response == null || response.getUSERS() == null) {
                return 0;
            }
            return response.getUSERS().size();
        }


        @Override
        public Object getItem(int position) {
            // Rows are typed as USERS by the callers in showUserDialog; this assumes the team
            // reply has loaded, which getCount guarantees for visible rows.
            return response.getUSERS().get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            OwnerViewHolder holder;
            // New rows are inflated once and keep their views in the holder; recycled rows reuse
            // it.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_entry_owners, null);
                holder = new OwnerViewHolder();
                holder.nameView = (CheckedTextView) convertView.findViewById(R.id.user_name);
                holder.emailView = (TextView) convertView.findViewById(R.id.user_email);
                holder.iconView = (ImageView) convertView.findViewById(R.id.user_icon);
                convertView.setTag(holder);
            } else {
                holder = (OwnerViewHolder) convertView.getTag();
            }

            int checkMarkDrawableResId = -1;
            holder.nameView.setText(response.getUSERS().get(position).getNAME());
            holder.emailView.setText(response.getUSERS().get(position).getEMAIL());

            // The check mark drawable comes from the current theme's list choice indicator, so it
            // matches the platform's list style.
            if (singleChoice) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = activity.getTheme();
                theme.resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
                checkMarkDrawableResId = typedValue.resourceId;
            } else {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = activity.getTheme();
                theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
                checkMarkDrawableResId = typedValue.resourceId;
            }

            holder.nameView.setCheckMarkDrawable(checkMarkDrawableResId);

            // A photo is loaded only when the network is up and the URL is valid, shown rounded
            // with a loading placeholder and the launcher icon on error.
            if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(response.getUSERS().get(position).getPHOTO())) {
                RequestCreator request = Picasso.get().load(response.getUSERS().get(position).getPHOTO());
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                request.transform(new RoundedTransform(ZIApplication.headerHeight / 2, 4));
                request.error(getResources().getDrawable(R.drawable.ic_launcher));
                request.into(holder.iconView);
            } else {
                // Cancelling stops a load started for this recycled view's earlier row from
                // replacing the launcher icon.
                Picasso.get().cancelRequest(holder.iconView);
                holder.iconView.setImageResource(R.drawable.ic_launcher);
            }

            return convertView;
        }
    }

    /**
     * Picasso transformation that draws the image with rounded corners inside an inset rectangle.
     */
    public class RoundedTransform implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        /**
         * Paints the source through a BitmapShader into a rounded rectangle inset by margin on
         * each side, on a new ARGB_8888 bitmap, so the inset border and the corners are
         * transparent.
         */
        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Example: a 100 by 100 source with margin 4 fills the rectangle from 4 to 96 on both
            // axes.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso expects the input bitmap to be recycled when a new one is returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Identifies this transformation in Picasso's cache key.
            return "rounded";
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity; this cast runs before onCreate, which uses
        // activity.
        this.activity = (FragmentActivity) activity;
    }

    /**
     * Loads everything the form needs before any view exists; activity and formName must already
     * be set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        helper = new FormStorage(activity);
        progressDialog = new ProgressDialog(activity);
        networkChecker = new NetworkChecker(activity);
        syncClient = new WebServiceClient(activity, fragment);
        reportData = new ROOT_REPORT_DATA();
        textMessages = AppUtils.getTextMessages(activity);
        lookupValues = AppUtils.getLookupValues(activity);
        client = AppUtils.getClient(activity);
        // The client's mobile worker form type selects which stored ROOT_COMPONENT is loaded.
        String formType = client.getForms().getMOBILE_WORKER_FORMS();
        rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + formType);

        // The task creation form needs the team list for its owner and contributor dialogs, so it
        // is fetched at once.
        if (formName.equalsIgnoreCase("MW_TASK_CREATE")) {
            if (AppUtils.isNetworkAvailable(activity)) {
                new GetTeamAsyncTask().execute();
            } else {
                // Without a network the user is offered the wireless settings; the team is not
                // fetched again when they return.
                showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Builds a new ViewPager as the whole view each time; the drawer is locked closed while this
     * form is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(activity);
        pageViews = new ArrayList<View>();
        if (activity.findViewById(R.id.drawer_layout) != null) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // The adapter constructor builds every page view here, so rootComponent and tab must
        // already be set.
        pager.setAdapter(new PagePagerAdapter(activity, formName));
        pager.setOnPageChangeListener(this);
        // The pager starts at its first position.
        pageIndex = pager.getCurrentItem();
        return pager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Single entry point for taps from the built pages. Fields open the pick dialog chosen by
     * control type and code, and buttons run their action code or branch to another page.
     */
    @Override
    public void onButtonClicked(View v) {
        AppLog.logError(CategoryFragment.class, "==onButtonClicked===");

        // Fields whose type and code match none of the branches below do nothing on tap.
        if (v instanceof CustomEditText) {
            CustomEditText customEditText = (CustomEditText) v;

            // Category check boxes open the category dialog, which depends on the FORM field of
            // the same row group.
            if (customEditText.getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && customEditText.getI_CODE().equalsIgnoreCase("CATEGORY")) {
                categoryField = customEditText;
                String categoryVal = categoryField.getText().toString();


                AppLog.logError(CategoryFragment.class, "ValidateITEms===checkbox text====" + categoryVal);

                showCategoryDialog(categoryField);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && ((CustomEditText) v).getI_CODE().equalsIgnoreCase("PRIORITY")) {
                CustomEditText priorityField = (CustomEditText) v;

                showPriorityDialog(priorityField);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("CLEAN_AREA") || ((CustomEditText) v).getI_CODE().equalsIgnoreCase("AREA"))) {

                CustomEditText cleanAreaField = (CustomEditText) v;
                showCleanAreaDialog(cleanAreaField);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("STATUS"))) {

                CustomEditText statusField = (CustomEditText) v;

                showStatusDialog(statusField);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("TASK_TYPE"))) {

                CustomEditText taskTypeField = (CustomEditText) v;

                showTaskTypeDialog(taskTypeField, false);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("TYPE"))) {

                CustomEditText typeField = (CustomEditText) v;

                showTaskTypeDialog(typeField, true);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.SELECT_LIST.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("OWNER"))) {

                CustomEditText ownerField = (CustomEditText) v;

                showUserDialog(ownerField, true);

            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("CONTRIBUTOR"))) {

                CustomEditText contributorField = (CustomEditText) v;

                showUserDialog(contributorField, false);
            } else if (v instanceof CustomEditText && ((CustomEditText) v).getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel()) && (((CustomEditText) v).getI_CODE().equalsIgnoreCase("PARISH"))) {

                // Parish check boxes open the parish dialog; the same field is passed without
                // another cast.
                showParishDialog(customEditText);
            }
        }

        // A button with an action code runs that action; a button with only a branch moves between
        // pages.
        if (v instanceof WsButton) {
            WsButton customButton = (WsButton) v;

            if (customButton.getB_ACTION_CODE() != null) {

                String action = customButton.getB_ACTION_CODE();

                AppLog.logError(CategoryFragment.class, "Button Action:" + action);

                // iPopView leaves without validation, first popping the back stack and then
                // finishing the activity.
                if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {
                    activity.getSupportFragmentManager().popBackStack();
                    activity.finish();
                } else if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iGetWork")) {
                    AppUtils.hideKeyboard(activity, customButton);

                    // Every validating action does nothing when the button's great-grandparent is
                    // a ScrollView, that is, when the button sits inside the scrolling content.
                    if (!(customButton.getParent().getParent().getParent() instanceof ScrollView)) {
                        validateScreen(customButton);

                        // Only an empty error list after validateScreen lets the action go ahead.
                        if (errorMessages.size() == 0) {
                            if (networkChecker.isConnected()) {

                                // The answers of every validated page are attached to the request
                                // here.
                                reportData.setREPORT_DATA(reportItems);

                                int reportDataCount = reportItems.size();
                                AppLog.logError(CategoryFragment.class, "size of the report data after removing duplicates---->" + reportDataCount);


                                Type type = new TypeToken<ROOT_REPORT_DATA>() {
                                }.getType();
                                String jsonString = new Gson().toJson(reportData, type);
                                if (jsonString.contains("Location_Value")) {
                                    jsonString = jsonString.replaceAll("Location_Value", "VALUE");
                                }
                                AppLog.logError(CategoryFragment.class, "json string:" + jsonString);


                                // The sync task is started here; its reply decides whether local
                                // data is replaced.
                                MobileSyncAsyncTask task = new MobileSyncAsyncTask();
                                if (!AppUtils.isNetworkAvailable(activity)) {
                                    showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                }
                                task.execute(new String[]{customButton.getB_ACTION_CODE()});


                            } else {
                                showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                                startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                );
                            }
                        } else {
                            boolean regValidation = errorMessages.contains("REGEX");
                            AppLog.logError(CategoryFragment.class, "REGEX VALIDATION CHK===>" + regValidation);
                            // A "REGEX" marker takes priority: only the failed field's own message
                            // is shown, and the list of empty fields waits for the next press.
                            if (errorMessages.contains("REGEX")) {
                                showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
                            } else {
                                showValidationErrors();
                            }
                        }
                    }
                } else if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iFilterData")) {
                    // Same validation flow as iGetWork, ending in the filter result screen instead
                    // of a request.
                    AppUtils.hideKeyboard(activity, customButton);

                    if (!(customButton.getParent().getParent().getParent() instanceof ScrollView)) {
                        validateScreen(customButton);

                        if (errorMessages.size() == 0) {
                            if (networkChecker.isConnected()) {

                                reportData.setREPORT_DATA(reportItems);
                                int reportDataCount = reportItems.size();
                                AppLog.logError(CategoryFragment.class, "size of the report data after removing duplicates---->" + reportDataCount);

                                Type type = new TypeToken<ROOT_REPORT_DATA>() {
                                }.getType();
                                String jsonString = new Gson().toJson(reportData, type);
                                if (jsonString.contains("Location_Value")) {
                                    jsonString = jsonString.replaceAll("Location_Value", "VALUE");
                                }
                                AppLog.logError(CategoryFragment.class, "json string:" + jsonString);


                                // The filter screen gets the tab, the collected reportData and the
                                // action code as extras.
                                Intent intent = new Intent(activity, FilterResultListActivity.class);
                                intent.putExtra("TAB", tab);
                                intent.putExtra("FILTER_DATA", reportData);
                                intent.putExtra("B_ACTION", ((WsButton) v).getB_ACTION_CODE());
                                startActivity(intent);

                            } else {
                                showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                                startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                );
                            }
                        } else {
                            boolean regValidation = errorMessages.contains("REGEX");
                            AppLog.logError(CategoryFragment.class, "REGEX VALIDATION CHK===>" + regValidation);
                            if (errorMessages.contains("REGEX")) {
                                showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
                            } else {
                                showValidationErrors();
                            }
                        }
                    }
                } else if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iRegisterTimeLog")) {
                    // Same validation flow, ending in the time log request, which also uses
                    // alarmTime captured during validation.
                    AppUtils.hideKeyboard(activity, customButton);

                    if (!(customButton.getParent().getParent().getParent() instanceof ScrollView)) {
                        validateScreen(customButton);

                        if (errorMessages.size() == 0) {
                            if (networkChecker.isConnected()) {

                                reportData.setREPORT_DATA(reportItems);

                                int reportDataCount = reportItems.size();
                                AppLog.logError(CategoryFragment.class, "size of the report data after removing duplicates---->" + reportDataCount);


                                Type type = new TypeToken<ROOT_REPORT_DATA>() {
                                }.getType();
                                String jsonString = new Gson().toJson(reportData, type);
                                if (jsonString.contains("Location_Value")) {
                                    jsonString = jsonString.replaceAll("Location_Value", "VALUE");
                                }
                                AppLog.logError(CategoryFragment.class, "json string:" + jsonString);

                                // The request is sent off the main thread and the reply stores the
                                // check-in details.
                                RegisterTimeLogAsyncTask timeLogAsyncTask = new RegisterTimeLogAsyncTask();

                                timeLogAsyncTask.execute();
                            } else {
                                showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                                startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                );
                            }
                        } else {
                            boolean regValidation = errorMessages.contains("REGEX");
                            AppLog.logError(CategoryFragment.class, "REGEX VALIDATION CHK===>" + regValidation);
                            if (errorMessages.contains("REGEX")) {
                                showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
                            } else {
                                showValidationErrors();
                            }
                        }
                    }
                } else if (((WsButton) v).getB_ACTION_CODE().equalsIgnoreCase("iAddTask")) {

                    // Same validation flow for adding a task, either saved locally or sent to the
                    // server.
                    AppUtils.hideKeyboard(activity, customButton);

                    if (!(customButton.getParent().getParent().getParent() instanceof ScrollView)) {
                        validateScreen(customButton);

                        if (errorMessages.size() == 0) {
                            // These request types are stored locally instead of being sent
                            if (requestType == TaskCreateActivity.TYPE_MW_FORM ||
                                    requestType == TaskCreateActivity.TYPE_EDIT_FORM ||
                                    requestType == TaskCreateActivity.TYPE_ALLOCATE_FORM ||
                                    requestType == TaskCreateActivity.TYPE_DIRECT_FORM) {
                                // These request types need no network, since the task is only
                                // written to the local table and flagged for a later sync.
                                saveTask();
                            } else if (networkChecker.isConnected()) {

                                // Other request types send the collected answers to the iAddTask
                                // service when connected.
                                reportData.setREPORT_DATA(reportItems);

                                int reportDataCount = reportItems.size();
                                AppLog.logError(CategoryFragment.class, "size of the report data after removing duplicates---->" + reportDataCount);


                                Type type = new TypeToken<ROOT_REPORT_DATA>() {
                                }.getType();
                                String jsonString = new Gson().toJson(reportData, type);
                                if (jsonString.contains("Location_Value")) {
                                    jsonString = jsonString.replaceAll("Location_Value", "VALUE");
                                }
                                AppLog.logError(CategoryFragment.class, "json string:" + jsonString);


                                // The task reads reportData and the fragment arguments in the
                                // background.
                                AddTaskAsyncTask timeLogAsyncTask = new AddTaskAsyncTask();

                                timeLogAsyncTask.execute();
                            } else {
                                showConfirmDialog(textMessages.getCOMMON_ALERT(),
                                        textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                                startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                );
                            }
                        } else {
                            boolean regValidation = errorMessages.contains("REGEX");
                            AppLog.logError(CategoryFragment.class, "REGEX VALIDATION CHK===>" + regValidation);
                            if (errorMessages.contains("REGEX")) {
                                showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
                            } else {
                                showValidationErrors();
                            }
                        }
                    }
                }

            } else if (((WsButton) v).getB_BRANCH() != null) {
                // Buttons aligned LEFT move without validating; errorMessages then keeps the
                // result of the last validation.
                if (!((WsButton) v).getB_ALIGN().equalsIgnoreCase("LEFT")) {
                    validateScreen((WsButton) v);
                }
                // The pager moves only when no errors remain.
                if (errorMessages.size() == 0) {
                    pageIndex++;

                    // Move to the page the button branches to
                    if (((WsButton) v).getB_BRANCH() != null) {
                        // Every page whose ID equals the branch target is selected in turn, so the
                        // last match wins; with no match the pager stays put while pageIndex has
                        // still been incremented.
                        for (int i = 0; i < pages.size(); i++) {
                            if (pages.get(i).getP_ID().equalsIgnoreCase((((WsButton) v).getB_BRANCH()))) {
                                pager.setCurrentItem(i);
                            }
                        }
                    }
                } else {
                    boolean regValidation = errorMessages.contains("REGEX");
                    AppLog.logError(CategoryFragment.class, "REGEX VALIDATION CHK===>" + regValidation);
                    // A failed pattern, range or e-mail check shows that field's own message;
                    // otherwise the numbered list of missing fields is shown.
                    if (errorMessages.contains("REGEX")) {
                        showErrorDialog(invalidField.getI_ERR_MSG(), invalidField);
                    } else {
                        showValidationErrors();
                    }
                }
            }
        }
    }

    /**
     * The remaining lifecycle overrides only call through to Fragment and keep no state of their
     * own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The activity reference set in onAttach is not cleared here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }


}
