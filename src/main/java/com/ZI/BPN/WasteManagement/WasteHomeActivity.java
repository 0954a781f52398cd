/*
 * Hosts the waste-worker screens. onCreate builds a ResideMenu from the MWParams main-menu and
 * sidebar entries, records each item's title-to-code pair and opens the task list on a fresh
 * start. A menu click looks up the item's code and passes it to openSection, which puts the
 * matching fragment into content_view. Form sections load a serialized ROOT_COMPONENT, keep only
 * active categories, save the chosen category's id, name and form id to default shared preferences
 * and open it in ReportFormFragment2. The static sideMenu is shared with other classes and
 * receives every touch event.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.residemenu.ResideMenu;
import app.ui.residemenu.ResideMenuItem;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.fragments.ReportFormFragment2;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so the activity itself receives clicks from every ResideMenuItem
 * built in onCreate.
 */
public class WasteHomeActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static so ResetCategoryClickListener can reach it; each onCreate replaces it with a menu
     * built for that activity instance.
     */
    public static ResideMenu sideMenu;
    /**
     * Read from the intent's TAB extra; supplies colors and a form id to the sections and is
     * handed on to their fragments.
     */
    private Tab tab;
    private MWParams params;
    /**
     * Maps each menu title to its SP_CODE for onClick; two items with the same title keep the
     * later code, so a sidebar item overrides a main-menu item of that title.
     */
    private HashMap<String, String> titleToCodeMap = new HashMap<>();


    // Keeps categories without effective dates or whose effective period includes the current time.
    private ArrayList<CATEGORY> filterActiveCategories(List<CATEGORY> categories) {

        ArrayList<CATEGORY> arrayList = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            // A category missing either date is kept without any time check.
            if (categories.get(i).getC_EFS_DATE() == null || categories.get(i).getC_EFE_DATE() == null) {
                arrayList.add(categories.get(i));
            } else if (DateUtils.parseDateTime(categories.get(i).getC_EFS_DATE()) <= DateUtils.currentTimeMillis() && DateUtils.parseDateTime(categories.get(i).getC_EFE_DATE()) >= DateUtils.currentTimeMillis()) {
                arrayList.add(categories.get(i));
            }
        }


        // The time-filtered list then passes through AppUtils.filterCategories with this activity
        // as context, and that result is returned.
        ArrayList<CATEGORY> filteredCategories = AppUtils.filterCategories(arrayList, this);
        // The list passed in is cleared, so callers must read categories only from the returned
        // list.
        categories.clear();
        return filteredCategories;
    }

    /**
     * Routes a section code, compared ignoring case, to its screen; any other code only closes the
     * menu. page must be non-null, so a title missing from titleToCodeMap fails here.
     */
    private void openSection(String page) {
        sideMenu.closeMenu();
        if (page.equalsIgnoreCase("GET_WASTE_DATA")) {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(WasteHomeActivity.this);
            SQLiteDatabase db = databaseAccess.openReadableDatabase();
            // When hasSyncedTasks reports true, an alert is shown and no form opens; the database
            // is closed before either outcome.
            boolean isDataPresent = databaseAccess.hasSyncedTasks(db);
            AppLog.logError(WasteHomeActivity.class, "isDataPresent: " + isDataPresent);
            db.close();
            if (isDataPresent) {
                showAlert(ZIApplication.textMessages.getWASTE_TASKS_SYNC(), ZIApplication.textMessages.getCOMMON_ALERT());
                return;
            }


            String FORM_ID = AppUtils.getClient(WasteHomeActivity.this).getForms().getMOBILE_WORKER_FORMS();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();


            // The stored object is keyed by the ROOT_COMPONENT class name with an
            // underscore-prefixed form id suffix, and the cast expects a ROOT_COMPONENT under that
            // key.
            ROOT_COMPONENT component = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), WasteHomeActivity.this, "_" + FORM_ID);
            ArrayList<CATEGORY> categories = filterActiveCategories(component.getFORMS().getCATEGORIES());

            CATEGORY category = null;
            boolean categoryExists = false;
            // Takes the first active category whose code equals WASTE_DATA, ignoring case.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getC_CODE().equalsIgnoreCase("WASTE_DATA")) {
                    category = categories.get(i);
                    categoryExists = true;
                    break;
                }
            }

            // Without such a category the section opens nothing.
            if (!categoryExists)
                return;


            // commit writes synchronously, so the three keys are saved before the transaction
            // runs; form_id comes from tab, not from FORM_ID.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("category_id", category.getC_ID());
            editor.putString("category_name", category.getC_NAME());
            editor.putString("form_id", tab.getF_ID());
            editor.commit();


            ReportFormFragment2 fragment = new ReportFormFragment2();

            fragment.setCategory(category);
            fragment.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
            // No label map in this branch, unlike WEIGH_BRIDGE.
            fragment.setLabelMap(null);
            fragment.setTab(tab);
            // Not added to the back stack, so Back does not return to the previous section.
            ft.replace(R.id.content_view, fragment);
            ft.commit();

        } else if (page.equalsIgnoreCase("WEIGH_BRIDGE")) {

            String FORM_ID = AppUtils.getClient(WasteHomeActivity.this).getForms().getMOBILE_WORKER_FORMS();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ROOT_COMPONENT component = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), WasteHomeActivity.this, "_" + FORM_ID);
            ArrayList<CATEGORY> categories = filterActiveCategories(component.getFORMS().getCATEGORIES());
            CATEGORY category = null;
            boolean categoryExists = false;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getC_CODE().equalsIgnoreCase("WEIGH_BRIDGE")) {
                    category = categories.get(i);
                    categoryExists = true;
                    break;
                }
            }

            if (!categoryExists)
                return;


            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("category_id", category.getC_ID());
            editor.putString("category_name", category.getC_NAME());
            editor.putString("form_id", tab.getF_ID());
            editor.commit();


            // Each saved name is keyed twice, by item code and by item id; when two lookups give
            // the same key, such as both falling back to the default, the later put replaces the
            // earlier entry.
            HashMap<String, String> map = new HashMap<>();
            map.put(sharedPrefs.getString("waste_round_item_code", ""), sharedPrefs.getString("waste_wb_round_name", ""));
            map.put(sharedPrefs.getString("waste_collection_type_item_code", ""), sharedPrefs.getString("waste_wb_collection_type_name", ""));

            map.put(sharedPrefs.getString("waste_round_item_id", ""), sharedPrefs.getString("waste_wb_round_name", ""));
            map.put(sharedPrefs.getString("waste_collection_type_item_id", ""), sharedPrefs.getString("waste_wb_collection_type_name", ""));


            ReportFormFragment2 fragment = new ReportFormFragment2();

            fragment.setCategory(category);
            fragment.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
            fragment.setLabelMap(map);
            fragment.setTab(tab);
            ft.replace(R.id.content_view, fragment);

            // On the back stack, so Back returns to the previous screen.
            ft.addToBackStack(null);
            ft.commit();

        } else if (page.equalsIgnoreCase("VEHICLE_INSPECTION")) {

            // Uses the client's own waste form and category ids; a null in either returns before
            // any transaction begins.
            CLIENT client = AppUtils.getClient(WasteHomeActivity.this);

            if (client.getWASTE_FORM_ID() == null || client.getWASTE_CATEGORY_ID() == null)
                return;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ROOT_COMPONENT component = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), WasteHomeActivity.this, "_" + client.getWASTE_FORM_ID());


            ArrayList<CATEGORY> categories = filterActiveCategories(component.getFORMS().getCATEGORIES());
            CATEGORY category = null;
            boolean categoryExists = false;
            for (int i = 0; i < categories.size(); i++) {
                // Matches on category id, ignoring case, against the client's waste category id.
                if (categories.get(i).getC_ID().equalsIgnoreCase(client.getWASTE_CATEGORY_ID())) {
                    category = categories.get(i);
                    categoryExists = true;
                    break;
                }
            }

            if (!categoryExists)
                return;


            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("category_id", category.getC_ID());
            editor.putString("category_name", category.getC_NAME());
            // Here form_id is the client's waste form id, the one used to load the component.
            editor.putString("form_id", client.getWASTE_FORM_ID());
            editor.commit();


            ReportFormFragment2 fragment = new ReportFormFragment2();

            fragment.setCategory(category);
            fragment.setExtras(tab.getTAB_BG_COLOR(), tab.getTAB_TEXT_COLOR());
            fragment.setTab(tab);
            ft.replace(R.id.content_view, fragment);

            ft.addToBackStack(null);
            ft.commit();

        } else if (page.equalsIgnoreCase("WASTE_TASKS")) {

            // The task list gets tab in its arguments under TAB; onCreate opens this section
            // first, and it is not added to the back stack.
            Fragment fragment = new WasteTaskListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAB", tab);
            fragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content_view, fragment);
            ft.commit();
        } else if (page.equalsIgnoreCase("BULK_UPDATE")) {
            // Added to the back stack, so a pop such as BackStackDialogListener's returns to the
            // previous screen.
            Fragment fragment = new BulkUpdateFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAB", tab);
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    /**
     * Shows a dialog whose only button, labelled from textMessages, just dismisses it; the message
     * parameter comes before the title.
     */
    public void showAlert(String message, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(title);

        alertDialogBuilder.setNeutralButton(ZIApplication.textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();

    }


    private ResideMenu.OnMenuListener menuListener = new ActivityCallbackListener(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through sideMenu and its result is returned; super.dispatchTouchEvent
        // is not called here.
        return sideMenu.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        // Only ResideMenuItem clicks open a section, using the code stored for the item's title;
        // the menu is closed for any clicked view.
        if (view instanceof ResideMenuItem) {
            openSection(titleToCodeMap.get(((ResideMenuItem) view).getTitle()));
        }
        sideMenu.closeMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reside_menu);
        // tab must be in the intent, since the icon colors and every section read it.
        tab = (Tab) getIntent().getSerializableExtra("TAB");


        sideMenu = new ResideMenu(this);
        sideMenu.attachToActivity(this);
        sideMenu.setUse3D(true);
        sideMenu.setScaleValue(.8f);

        final TextView name = (TextView) sideMenu.findViewById(R.id.user_name);
        final TextView email = (TextView) sideMenu.findViewById(R.id.user_email);
        final ImageView photo = (ImageView) sideMenu.findViewById(R.id.user_img);

        email.setText(SessionUtils.getEmail(WasteHomeActivity.this));
        name.setText(SessionUtils.getFirstName(WasteHomeActivity.this) + " " + SessionUtils.getLastName(WasteHomeActivity.this));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screen height sets the photo size: at 1920 px the image is resized to 96 by 96.
        int height = displayMetrics.heightPixels;


        // The photo loads only for a non-empty URL; the getter must not return null, as isEmpty is
        // called on it.
        if (!SessionUtils.getProfileImageUrl(WasteHomeActivity.this).isEmpty()) {
            RequestCreator request = Picasso.get().load(SessionUtils.getProfileImageUrl(WasteHomeActivity.this));
            request.placeholder(getResources().getDrawable(R.drawable.loading));
            request.transform(new RoundedCornersTransformation(ZIApplication.headerHeight / 2, 4));
            request.centerCrop();
            request.resize(height / 20, height / 20);
            request.into(photo);
        }

        // Loaded with a null key suffix and must exist, since its sub-params are read at once.
        params = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), WasteHomeActivity.this, null);
        for (int i = 0; i < params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().size(); i++) {
            // An SP_IMAGE_URL that is non-null, non-empty and starts with fa- names a string
            // resource after dashes become underscores, so fa-trash looks up fa_trash; anything
            // else falls back to fa_info_circle_o.
            TextAppearanceDrawable iconView = AppUtils.createIconView(WasteHomeActivity.this, params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_IMAGE_URL() != null && !params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_IMAGE_URL().isEmpty() && params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_IMAGE_URL().startsWith("fa-") == true ? AppUtils.getStringResourceId(WasteHomeActivity.this, params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_IMAGE_URL().replace("-", "_")) : AppUtils.getStringResourceId(WasteHomeActivity.this, "fa_info_circle_o"));
            // Only main-menu icons take the tab's text color; sidebar icons are left untinted.
            iconView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            ResideMenuItem menuItem = new ResideMenuItem(this, iconView, params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_TITLE());
            menuItem.setOnClickListener(this);
            ((TextView) menuItem.findViewById(R.id.tv_title)).setTextColor(Color.BLACK);
            titleToCodeMap.put(params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_TITLE(), params.getWASTE_WORKER_MAIN_MENU().getSUB_PARAMS().get(i).getSP_CODE());

            // Main-menu entries go to the left side, which ResetCategoryClickListener opens;
            // sidebar entries below go to the right.
            sideMenu.addMenuItem(menuItem, ResideMenu.DIRECTION_LEFT);
        }
        sideMenu.setMenuListener(menuListener);


        for (int i = 0; i < params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().size(); i++) {

            TextAppearanceDrawable iconView = AppUtils.createIconView(WasteHomeActivity.this, params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_IMAGE_URL() != null && !params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_IMAGE_URL().isEmpty() && params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_IMAGE_URL().startsWith("fa-") == true ? AppUtils.getStringResourceId(WasteHomeActivity.this, params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_IMAGE_URL().replace("-", "_")) : AppUtils.getStringResourceId(WasteHomeActivity.this, "fa_info_circle_o"));
            ResideMenuItem menuItem = new ResideMenuItem(this, iconView, params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE());
            menuItem.setOnClickListener(this);
            ((TextView) menuItem.findViewById(R.id.tv_title)).setTextColor(Color.BLACK);
            titleToCodeMap.put(params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE(), params.getWASTE_WORKER_SIDEBAR().getSUB_PARAMS().get(i).getSP_CODE());

            sideMenu.addMenuItem(menuItem, ResideMenu.DIRECTION_RIGHT);
        }

        // Opens the task list only on a fresh start; after recreation the fragments restored by
        // the FragmentManager stay as they were.
        if (savedInstanceState == null)
            openSection("WASTE_TASKS");
    }


    /**
     * Picasso transformation that clips a bitmap to a rounded rectangle inset by margin, painting
     * through a clamped BitmapShader so only the rounded area is drawn.
     */
    public class RoundedCornersTransformation implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedCornersTransformation(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // Right and bottom edges both use the source width; for the square 96 by 96 resize
            // from onCreate and margin 4, the rect spans 4 to 92 on both axes.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);
            // Picasso requires the source to be recycled when a different bitmap is returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso includes this key in its cache key, so instances with any radius or margin
            // share cached results.
            return "rounded";
        }
    }
}
