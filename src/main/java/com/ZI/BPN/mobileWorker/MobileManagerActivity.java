/*
 * Builds a side menu for the mobile worker screen and switches the main content area between
 * sections chosen from it. onCreate reads MWParams from the serialized store and the Tab from the
 * intent. It adds one left-side menu item per header sub-param, styled with the tab's colours, and
 * fills the header with the session user's name, email and image. It then opens the first section.
 * A click on a menu item looks up the item's index by title, and showSection then shows either a
 * filter form in CategoryFragment or MonitorMapFragment.
 */
package com.ZI.BPN.mobileWorker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.residemenu.ResideMenu;
import app.ui.residemenu.ResideMenuItem;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.fragments.CategoryFragment;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.HashMap;

public class MobileManagerActivity
        extends FragmentActivity
        implements View.OnClickListener, com.ZI.BPN.mobileWorker.MonitorMapFragment.FragmentInteractionListener {
    /**
     * Static, and replaced with a new instance each time onCreate runs.
     */
    public static ResideMenu menu;

    private MWParams params;
    private Tab tab;
    private SharedPreferences preferences;

    // Menu item index by title
    private HashMap<String, Integer> headerIndexByTitle = new HashMap<>();

    /**
     * Callers pass a sub-param's SP_CODE as title and its SP_TITLE as tag. Matching ignores case,
     * and any code other than FILTER, MONITOR or LONE_WORKERS only closes the menu.
     */
    private void showSection(String title, String tag) {
        menu.closeMenu();
        if (title.equalsIgnoreCase("FILTER")) {
            String formsId = AppUtils.getClient(this).getForms().getMOBILE_WORKER_FORMS();
            // The root component is stored under its class's simple name with "_" plus the mobile
            // worker forms id as the suffix.
            ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), MobileManagerActivity.this, "_" + formsId);
            AppLog.logError(MobileManagerActivity.class, rootComponent.getFORMS().getCATEGORIES().size() + "");
            CATEGORY cat = null;
            // Linear search that logs each code and stops at the first category whose code equals
            // MW_FILTER_DATA, ignoring case.
            for (int k = 0; k < rootComponent.getFORMS().getCATEGORIES().size(); k++) {
                AppLog.logError(MobileManagerActivity.class, rootComponent.getFORMS().getCATEGORIES().get(k).getC_CODE() + "");
                if (rootComponent.getFORMS().getCATEGORIES().get(k).getC_CODE().equalsIgnoreCase("MW_FILTER_DATA")) {
                    cat = rootComponent.getFORMS().getCATEGORIES().get(k);
                    break;
                }
            }
            // With no matching category nothing is shown; the menu has already been closed.
            if (cat == null) {
                return;
            }
            // commit writes synchronously, so the category id, name and form id are saved before
            // the fragment transaction below is built.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("category_id", cat.getC_ID());
            editor.putString("category_name", cat.getC_NAME());
            editor.putString("form_id", formsId);
            editor.commit();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            CategoryFragment reportFormFragment = new CategoryFragment();
            reportFormFragment.setFormName("MW_FILTER_DATA");
            reportFormFragment.setTab(tab);
            // Not added to the back stack, unlike the monitor branch, so back does not return to
            // the content this replaced.
            fragmentTransaction.replace(R.id.content_view, reportFormFragment);
            fragmentTransaction.commit();
        } else if (title.equalsIgnoreCase("MONITOR") || title.equalsIgnoreCase("LONE_WORKERS")) {
            // After this the menu can no longer be swiped open in either direction, and no code
            // here enables swiping again.
            menu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
            menu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = MonitorMapFragment.newInstance(title, tab, tag);
            fragmentTransaction.replace(R.id.content_view, fragment);
            // Added to the back stack, so back returns to the previous content.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to the menu and its result returned; super.dispatchTouchEvent is
        // not called here.
        return menu.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (view instanceof ResideMenuItem) {
            ResideMenuItem item = (ResideMenuItem) view;
            // The title maps back to its sub-param index. For example, with items "Monitor" and
            // "Filter", clicking "Filter" gives 1, and that sub-param's code and title are passed
            // on.
            int position = headerIndexByTitle.get(item.getTitle());
            showSection(params.getMM_HEADER_LIST().getSUB_PARAMS().get(position).getSP_CODE(), params.getMM_HEADER_LIST().getSUB_PARAMS().get(position).getSP_TITLE());
        } else {
            // Runs for clicks on views that are not menu items; showSection closes the menu itself.
            menu.toggleMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reside_menu);

        // The tab is used without a null check for the menu colours a few lines below.
        tab = (Tab) getIntent().getSerializableExtra("TAB");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Loaded with a null suffix, unlike the per-form root component in showSection.
        params = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null);

        menu = new ResideMenu(this);
        menu.attachToActivity(this);
        menu.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        menu.setUse3D(true);
        menu.setScaleValue(0.8f);

        /**
         * Create the menu item
         */

        // create menu items;
        if (params.getMM_HEADER_LIST() != null) {
            // Items follow sub-param order. An icon name such as "fa-map-marker" becomes
            // "fa_map_marker", and a null, empty or non-"fa-" value falls back to
            // "fa_info_circle_o".
            for (int i = 0; i < params.getMM_HEADER_LIST().getSUB_PARAMS().size(); i++) {

                // Font icon names ("fa-...") map to resources named with underscores
                TextAppearanceDrawable drawable = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL() != null && !params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL().isEmpty() && params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL().startsWith("fa-") ? params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL().replace("-", "_") : "fa_info_circle_o"));
                drawable.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                ResideMenuItem item = new ResideMenuItem(this, drawable, params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE());
                item.setOnClickListener(this);
                TextView txt = (TextView) (item.findViewById(R.id.tv_title));
                txt.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                // If two sub-params share a title, put keeps the later index, so clicks on either
                // run the later one.
                headerIndexByTitle.put(params.getMM_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE(), i);
                menu.addMenuItem(item, ResideMenu.DIRECTION_LEFT);
            }
        }

        // Items are only added on the left, so right swipes stay off.
        menu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        menu.setMenuListener(menuListener);
        TextView userName = (TextView) menu.findViewById(R.id.user_name);
        TextView userEmail = (TextView) menu.findViewById(R.id.user_email);
        ImageView ivUserImage = (ImageView) menu.findViewById(R.id.user_img);

        // The user image is resized to a square one twentieth of the screen height, for example 96
        // by 96 pixels on a 1920-pixel screen.
        int height = getResources().getDisplayMetrics().heightPixels;
        // The name and email keep the layout's colour unless the tab gives a non-empty header
        // colour.
        if (tab != null && tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
            userName.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            userEmail.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
        }

        userEmail.setText(SessionUtils.getUserEmail(this));
        userName.setText(SessionUtils.getFirstName(this) + " " + SessionUtils.getLastName(this));
        // Nothing is loaded for an empty image URL.
        if (!SessionUtils.getUserImageUrl(this).isEmpty()) {
            RequestCreator creator = Picasso.get().load(SessionUtils.getUserImageUrl(this));

            creator.placeholder(getResources().getDrawable(R.drawable.loading));
            // The corner radius is half the header height, and the rounded shape is inset 4
            // pixels.
            creator.transform(new RoundedTransform(ZIApplication.headerHeight / 2, 4));
            creator.centerInside();
            creator.resize(height / 20, height / 20);
            creator.into(ivUserImage);
        }

        menu.setMenuListener(menuListener);
        menu.openMenu(ResideMenu.DIRECTION_LEFT);
        // On recreation the fragment manager restores the shown fragment, so the first section is
        // only opened on a fresh start with a header list.
        if (savedInstanceState == null && params.getMM_HEADER_LIST() != null) {
            showSection(params.getMM_HEADER_LIST().getSUB_PARAMS().get(0).getSP_CODE(), params.getMM_HEADER_LIST().getSUB_PARAMS().get(0).getSP_TITLE());
        }
    }

    /**
     * Runs as a field initializer when the activity is constructed, before onCreate, so the
     * listener already exists when it is registered.
     */
    private ResideMenu.OnMenuListener menuListener = new MobileManagerListener(this);

    /**
     * Draws the source through a clamped bitmap shader into a rounded rectangle inset by margin on
     * every side; pixels outside it stay transparent. For example, a 96 by 96 source with margin 4
     * fills the rectangle (4,4) to (92,92).
     */
    public class RoundedTransform implements Transformation {
        private final int radius;
        private final int margin;

        // radius is the corner radius, margin the inset of the rounded rectangle
        public RoundedTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // The input is recycled once a different bitmap has been made, as Picasso expects of a
            // transformation that returns a new bitmap.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key, together with the request, when caching the transformed
            // result.
            return "rounded";
        }
    }
}
