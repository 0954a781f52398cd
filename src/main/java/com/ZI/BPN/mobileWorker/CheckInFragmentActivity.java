/*
 * Shows the mobile-worker filter screen. onCreate reads the tab, colours, P_TYPE and TYPE_ID from
 * the launching intent's extras, then calls openFilterFragment. That method loads the stored form
 * template for the client's mobile-worker form id, finds its filter category, records the category
 * and form ids in default preferences, and puts a CategoryFragment in content_view. The
 * preferences, tab, pType and typeId fields are shared between the two methods, so they must be
 * set before openFilterFragment runs.
 */
package com.ZI.BPN.mobileWorker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.fragments.CategoryFragment;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

public class CheckInFragmentActivity extends FragmentActivity {
    SharedPreferences preferences;
    Tab tab;
    String tabBackgroundColor;
    private int pType;
    private String typeId;
    String tabTextColor;
    private TEXT_MESSAGES textMessages;


    /**
     * Finds the MW_FILTER_DATA category in the stored mobile-worker form template, saves its ids
     * to default preferences, then shows CategoryFragment in content_view. If no category
     * matches, nothing is shown.
     */
    private void openFilterFragment() {
        String templateID = AppUtils.getClient(this).getForms().getMOBILE_WORKER_FORMS();

        // The template is stored under the ROOT_COMPONENT class name with "_" plus the form id as
        // suffix, so each mobile-worker form id has its own saved copy.
        ROOT_COMPONENT assetRootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this, "_" + templateID);
        int size = assetRootComponent.getFORMS().getCATEGORIES().size();
        AppLog.logError(CheckInFragmentActivity.class, size + "");
        // look for the category holding the mobile worker filter data
        CATEGORY category = null;
        for (int i = 0; i < assetRootComponent.getFORMS().getCATEGORIES().size(); i++) {
            String code = assetRootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE();
            AppLog.logError(CheckInFragmentActivity.class, code + "");
            // The match ignores case, so "mw_filter_data" also qualifies, and the break keeps the
            // first matching category if there are several.
            if (assetRootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_FILTER_DATA")) {
                category = assetRootComponent.getFORMS().getCATEGORIES().get(i);
                break;
            }
        }
        if (category == null) return;
        // These three values are written with commit, which saves synchronously, before the
        // fragment is even created.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("category_id", category.getC_ID());
        editor.putString("category_name", category.getC_NAME());
        editor.putString("form_id", templateID);
        editor.commit();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        CategoryFragment fragment = new CategoryFragment();
        // The fragment gets its form name and tab through setters, while P_TYPE and TYPE_ID travel
        // in the arguments bundle below.
        fragment.setFormName("MW_LONE_WORKER");
        fragment.setTab(tab);

        Bundle bundle = new Bundle();
        bundle.putInt("P_TYPE", pType);
        bundle.putString("TYPE_ID", typeId);

        fragment.setArguments(bundle);

        // replace removes any fragment already in content_view, so calling this again leaves one
        // filter screen rather than stacking them.
        fragmentTransaction.replace(R.id.content_view, fragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_visioin);
        textMessages = ZIApplication.textMessages;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Bundle bundle = this.getIntent().getExtras();

        tabBackgroundColor = bundle.getString("TAB_BG_COLOR");
        tabTextColor = bundle.getString("TAB_TXT_COLOR");
        tab = (Tab) bundle.getSerializable("TAB");
        // getInt yields 0 when the launching intent carried no P_TYPE.
        pType = bundle.getInt("P_TYPE");
        // The fallback reads the same key, so an absent TYPE_ID still gives null.
        typeId = bundle.getString("TYPE_ID", bundle.getString("TYPE_ID"));

        String bgcolor = tabBackgroundColor;
        AppLog.logError(CheckInFragmentActivity.class, "BAckground color:" + bgcolor);

        String textcolor = tabTextColor;
        AppLog.logError(CheckInFragmentActivity.class, "Text Color:" + textcolor);

        // This runs last because it reads the preferences, tab, pType and typeId fields assigned
        // above.
        openFilterFragment();

    }


}
