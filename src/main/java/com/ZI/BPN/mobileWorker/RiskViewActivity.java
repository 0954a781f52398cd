/*
 * Shows a risk record in two swipeable pages, a summary and a detail view, with two dots marking
 * the current page. Risks come from the local database when the intent carries a non-zero
 * report_id. Otherwise they come from a serialized ServiceRisk extra. Both pages share that single
 * ServiceRisk instance. The toolbar takes its colour from the tab extra and its title from an
 * optional sub-parameter.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.pojos.Risk;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.mobileWorker.pojos.ServiceRisk;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class RiskViewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * The pager widget, which allows swiping horizontally between the risk pages.
     */
    private ViewPager       viewPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private FragmentPagerAdapter pagerAdapter;
    private TEXT_MESSAGES   messages;
    private Tab             tab;
    private Toolbar          toolbar;
    /**
     * Page indicator dots, one per pager page. Index 0 starts highlighted, and the page-change
     * listener is handed this activity.
     */
    TextView[]dots;
    private LinearLayout dotsLayout;
    private ServiceRisk serviceRisk;
    /**
     * Zero means no database lookup, and the risks must arrive in the RISK_OBJECT extra.
     */
    private int reportId;
    private int type;
    private SUB_PARAM subParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_fragment_activity_layout);
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        // messages and type must be set before buildServiceRisk runs, since its empty-result alert
        // and its query use them.
        messages = ZIApplication.textMessages;
        toolbar.setTitleTextColor(Color.WHITE);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        subParam = ( SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");
        reportId = getIntent().getIntExtra("report_id",0);
        type = getIntent().getIntExtra("TYPE",0);

        if(reportId!=0) {
            serviceRisk = buildServiceRisk();
        }else{
            serviceRisk = (ServiceRisk)getIntent().getSerializableExtra("RISK_OBJECT");
        }

        AppLog.logError(RiskViewActivity.class, "Selected Report ID:" + reportId);
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dots = new TextView[2];
        dots[0] = new TextView(this);
        dots[1] = new TextView(this);
        dots[0].setText(Html.fromHtml("&#8226;"));
        dots[0].setTextSize(30);
        dots[1].setText(Html.fromHtml("&#8226;"));
        dots[1].setTextSize(30);

        dotsLayout.addView(dots[0]);
        dotsLayout.addView(dots[1]);
        dots[0].setTextColor(Color.BLUE);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        // The tab extra must be present, and its colour string must parse, or onCreate throws.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        if(subParam!=null){
            toolbar.setTitle(subParam.getSP_TITLE());
        }
        toolbar.setNavigationOnClickListener(new RiskViewFinishListener(this));
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new RiskPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new RiskPageChangeListener(this));
    }

    /**
     * Returns an open cursor of entity records for the given id and the activity's type. The
     * caller must close it, as buildServiceRisk does.
     */
    private Cursor queryRiskRecords(int i) {
        AppLog.logError(RiskViewActivity.class,"ID:"+i);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase db = databaseAccess.openReadableDatabase();
        Cursor c = databaseAccess.getEntityRecords(db,i,type);
        int count = c.getCount();
        AppLog.logError(RiskViewActivity.class,"Risk records length:"+count);
        return c;
    }

    /**
     * The alert cannot be cancelled by back or an outside touch, so only its OK button closes it.
     */
    private void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(messages.getCOMMON_ALERT())
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(), new RiskViewDialogClickListener(this))
                .show();
    }

    /**
     * Maps each row to a Risk by column name. getColumnIndexOrThrow throws if any expected column
     * is missing. With no rows, setRisk is never called and an alert says there is no data.
     */
    private ServiceRisk buildServiceRisk() {
        ServiceRisk s = new ServiceRisk();
        ArrayList<Risk>r = new ArrayList<Risk>();
        Cursor c = queryRiskRecords(reportId);
        if(c!=null&&c.getCount()>0) {
            while (c.moveToNext()) {
                Risk rs = new Risk();
                rs.setSt_score(c.getString(c.getColumnIndexOrThrow("st_score")));
                rs.setNon_st_score(c.getString(c.getColumnIndexOrThrow("non_st_score")));
                rs.setName(c.getString(c.getColumnIndexOrThrow("name")));
                rs.setCode(c.getString(c.getColumnIndexOrThrow("code")));
                rs.setColor_code(c.getString(c.getColumnIndexOrThrow("color_code")));
                rs.setGroup(c.getString(c.getColumnIndexOrThrow("group_name")));
                rs.setRank(c.getString(c.getColumnIndexOrThrow("rank")));
                rs.setScore_id(c.getString(c.getColumnIndexOrThrow("score_id")));
                rs.setType(c.getString(c.getColumnIndexOrThrow("type")));
                rs.setType_pk(c.getString(c.getColumnIndexOrThrow("type_pk")));
                r.add(rs);
            }
            s.setRisk(r);
        }else{
            showAlert(messages.getMW_NO_DATA());
        }
        c.close();
        return s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Exactly two pages: position 0 is the summary and position 1 the detail list, both built from
     * serviceRisk.
     */
    public class RiskPagerAdapter extends FragmentPagerAdapter {

        private int pageCount=2;

        public RiskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            AppLog.logError(RiskPagerAdapter.class, ""+position);
            switch (position) {
                case 0:
                    return RiskSummaryFragment.newInstance(serviceRisk);
                case 1:
                    return RiskFragment.newInstance(serviceRisk);
                default:
                    break;
            }
            // Not reached while getCount returns 2.
            return null;
        }


    }
}
