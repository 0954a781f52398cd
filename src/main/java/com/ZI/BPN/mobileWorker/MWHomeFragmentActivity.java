/*
 * Home screen with a side menu whose entries come from the stored mobile-worker parameters.
 * onCreate styles a ResideMenu with the launching Tab's colours, shows the session user's name,
 * email and rounded picture, then adds one left item per sub-parameter and maps each title to its
 * index. A click turns the item's title back into an index, and showSubParamFragment opens a
 * MenuActionHandler for that sub-parameter. onCreate also registers a repeating auto-sync
 * broadcast alarm when auto-sync is enabled and none is pending.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.residemenu.ResideMenu;
import app.ui.residemenu.ResideMenuItem;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AlarmReceiver;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.TextAppearanceDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.HashMap;

public class MWHomeFragmentActivity extends FragmentActivity implements View.OnClickListener,MonitorMapFragment.FragmentInteractionListener {
    /**
     * Static and set in every onCreate, so it holds the menu of the most recently created
     * instance.
     */
    public static ResideMenu resideMenu;
    private Tab tab;
    private SharedPreferences prefs;
    private MWParams params;

    /**
     * Keyed by title: if two sub-parameters share a title, the later index wins, and either item
     * opens that one.
     */
    private HashMap<String, Integer> titleIndexMap = new HashMap<String, Integer>();
    private ResideMenu.OnMenuListener menuListener = new HomeDialogCallback(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through the menu, whose result is returned directly without calling the
        // activity's own dispatch.
        return resideMenu.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {

        if (view instanceof ResideMenuItem) {
            ResideMenuItem item = (ResideMenuItem) view;
            int sub_param_index = titleIndexMap.get(item.getTitle());
            showSubParamFragment(sub_param_index);
        }
        // Closes the menu after any click, whether or not the view was a menu item.
        resideMenu.closeMenu();
    }

    /**
     * Builds a fresh MenuActionHandler each time, with the sub-parameter at index and the tab as
     * serializable arguments; index must be valid for the SUB_PARAMS list.
     */
    private void showSubParamFragment(int index)
    {
        resideMenu.clearIgnoredViewList();
        Fragment mFragment = new MenuActionHandler();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param1", params.getMW_HEADER_LIST().getSUB_PARAMS().get(index));
        bundle.putSerializable("TAB", tab);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mFragment.setArguments(bundle);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content_view, mFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reside_menu);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        resideMenu = new ResideMenu(this);
        resideMenu.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        resideMenu.attachToActivity(this);
        resideMenu.setUse3D(true);
        resideMenu.setScaleValue(0.8f);

        TextView tv_user_name = (TextView) resideMenu.findViewById(R.id.user_name);
        TextView tv_user_emailaddr = (TextView) resideMenu.findViewById(R.id.user_email);
        ImageView iv_user_image = (ImageView) resideMenu.findViewById(R.id.user_img);
        tv_user_emailaddr.setText(SessionUtils.getUserEmail(MWHomeFragmentActivity.this));
        tv_user_name.setText(SessionUtils.getFirstName(this) + " " + SessionUtils.getLastName(this));

        int avaiableHeight = getResources().getDisplayMetrics().heightPixels;

        // Used as both sides of the picture's resize; for example, a 1920 px tall screen gives 96
        // x 96.
        int imgMargin = avaiableHeight/20;

        if(!(SessionUtils.getUserImageUrl(MWHomeFragmentActivity.this).isEmpty())){
            RequestCreator picassoRequest = Picasso.get().load(SessionUtils.getUserImageUrl(MWHomeFragmentActivity.this));
            picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
            // Corner radius is half the header height, and the drawn area is inset by 4 px.
            RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform(ZIApplication.headerHeight / 2, 4);
            picassoRequest.transform(roundedCornerTransform);
            picassoRequest.centerCrop();
            picassoRequest.resize(imgMargin, imgMargin );
            picassoRequest.into(iv_user_image);
        }

        params = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null);

        for (int i = 0; i < params.getMW_HEADER_LIST().getSUB_PARAMS().size(); i++) {

            int res = 0;
            String imageName = null;

            String SP_IMAGE_NAME = params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL();
            AppLog.logError(MWHomeFragmentActivity.class, "MW:" + SP_IMAGE_NAME);

            // Only names starting with "fa-" are used, with hyphens turned into underscores, so
            // "fa-home" becomes "fa_home"; null, empty or other names fall back to
            // "fa_info_circle_o".
            if(params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL()!=null && !params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL().isEmpty() && params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL().startsWith("fa-"))
                imageName = params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_IMAGE_URL().replace("-","_");
            else
                imageName = "fa_info_circle_o";

            // The icon is looked up as a string resource by that name.
            res = AppUtils.getStringResourceId(MWHomeFragmentActivity.this, imageName);
            TextAppearanceDrawable drawable = AppUtils.createIconView(MWHomeFragmentActivity.this, res);
            drawable.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            ResideMenuItem item = new ResideMenuItem(this, drawable, params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE());
            item.setOnClickListener(this);
            TextView textView = (TextView)item.findViewById(R.id.tv_title);
            textView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            titleIndexMap.put(params.getMW_HEADER_LIST().getSUB_PARAMS().get(i).getSP_TITLE(), i);
            resideMenu.addMenuItem(item, ResideMenu.DIRECTION_LEFT);
        }
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setMenuListener(menuListener);
        scheduleAutoSync();
        // On recreation the fragment manager restores the earlier fragment, so the first
        // sub-parameter is shown only on a fresh start, which needs at least one sub-parameter.
        if (savedInstanceState == null){
            showSubParamFragment(0);
        }
    }

    private void scheduleAutoSync()
    {
        AlarmManager alarmManager = (AlarmManager)ZIApplication.appContext.getSystemService(Context.ALARM_SERVICE);
        long intervalMillis = AppUtils.getAutoSyncInterval(ZIApplication.appContext);
        int is_auto_sync_enabled = AppUtils.getAutoSyncEnabled(ZIApplication.appContext);
        AppLog.logError(MWHomeFragmentActivity.class, "is_auto_sync_enabled:" + is_auto_sync_enabled);
        AppLog.logError(MWHomeFragmentActivity.class, "auto_sync_frequency:" + intervalMillis);
        boolean alarmRegistered = false;
        if(is_auto_sync_enabled == 1)
        {
            Intent checkIntent = new Intent(ZIApplication.appContext, AlarmReceiver.class);
            checkIntent.setAction("action_mw_auto_sync");
            // FLAG_NO_CREATE returns null unless a matching broadcast is still pending, so this
            // only checks for an existing alarm.
            PendingIntent checkPendingIntent = PendingIntent.getBroadcast(ZIApplication.appContext, 0, checkIntent, PendingIntent.FLAG_NO_CREATE);
            if(checkPendingIntent != null)
                alarmRegistered = true;
            else
                alarmRegistered = false;

            if(!alarmRegistered)
            {
                Intent mIntent = new Intent(ZIApplication.appContext, AlarmReceiver.class);
                mIntent.setAction("action_mw_auto_sync");
                PendingIntent mPendingIntent = PendingIntent.getBroadcast(ZIApplication.appContext, 0, mIntent,0);
                // The interval is multiplied by 60000, so the stored value counts minutes; for
                // example, 15 repeats every 900000 ms, starting now.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (60000 * intervalMillis), mPendingIntent);
            }
        }
    }
    
    /**
     * Picasso transformation that draws the bitmap into a same-size ARGB_8888 canvas as a rounded
     * rectangle inset by margin.
     */
    public class RoundedCornerTransform implements Transformation {

        private final int margin;
        private final int radius;

        public RoundedCornerTransform(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);

            // The right and bottom edges are both taken from the width, so for a 96 x 96 bitmap
            // with margin 4 the rectangle spans 4 to 92 on each axis.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);

            // Picasso expects a transformation to recycle its input when it returns a new bitmap.
            if (source != output) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }
}
