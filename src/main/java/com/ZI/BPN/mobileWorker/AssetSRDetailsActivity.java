/*
 * Shows the detail of one report as three swipeable pages with a row of dot indicators. onCreate
 * reads the tab, sub-parameter and report id from the launching intent, styles the toolbar, and
 * starts FetchReportDetailTask, which posts an encrypted iGetReportDetail request in the
 * background. When a usable response arrives, the task stores it in the activity's response field
 * and installs ReportPagerAdapter, whose pages are built from that stored response together with
 * tab and subParam. Page changes are reported to TabPageChangeListener2.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONObject;

public class AssetSRDetailsActivity extends FragmentActivity implements View.OnClickListener,SrDetailsFragment.OnFragmentInteractionListener,SectionsFragment.SectionListener
{
    private androidx.fragment.app.FragmentPagerAdapter pagerAdapter;
    private Tab tab;
    private int reportId;
    private SUB_PARAM subParam;
    private LinearLayout dotsLayout;
    private Toolbar toolbar;
    /**
     * One bullet per pager page, so the three entries match ReportPagerAdapter's page count.
     */
    TextView[] dots;
    /**
     * Written only by onPostExecute, and ReportPagerAdapter.getItem reads this field rather than
     * anything passed to the adapter's constructor.
     */
    JSONObject response;
    private ViewPager viewPager;
    TEXT_MESSAGES textMessages;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.logError(AssetSRDetailsActivity.class,"onActivityResult========");

        // Calls notifyDataSetChanged() on the adapter for every result, whatever the request or result code.
        // pagerAdapter is only assigned once the report fetch has returned a response.
        if(pagerAdapter!=null)
        {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_fragment_activity_layout);

        // tab and subParam are dereferenced below for the toolbar colour and title without a null
        // check, so the launching intent must carry both TAB and SUB_PARAM.
        tab=(Tab)getIntent().getSerializableExtra("TAB");
        subParam=(SUB_PARAM)getIntent().getSerializableExtra("SUB_PARAM");
        // Defaults to 0 when the extra is absent; the id travels to the task as a string and is
        // parsed back to an int there.
        reportId=getIntent().getIntExtra("report_id",0);
        textMessages= ZIApplication.textMessages;

        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dots = new TextView[3];
        dots[0] = new TextView(this);
        dots[1] = new TextView(this);
        dots[2] = new TextView(this);

        dots[0].setText(Html.fromHtml("&#8226;"));
        dots[0].setTextSize(30);
        dots[1].setText(Html.fromHtml("&#8226;"));
        dots[1].setTextSize(30);
        dots[2].setText(Html.fromHtml("&#8226;"));
        dots[2].setTextSize(30);
        dotsLayout.addView(dots[0]);
        dotsLayout.addView(dots[1]);
        dotsLayout.addView(dots[2]);
        // Only the first dot is highlighted at start, and the others keep the default text colour.
        dots[0].setTextColor(Color.BLUE);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        // Color.parseColor throws IllegalArgumentException when TAB_BG_COLOR is not a valid colour
        // string.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setNavigationOnClickListener(new AssetCloseClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.vpPager);

        FetchReportDetailTask reportsTask = new FetchReportDetailTask();
        // The int id is turned into a string, for example 42 becomes "42", to match the task's
        // String parameter.
        reportsTask.execute("" + reportId);

        // The listener is attached while the request is still running, so the pager has no adapter
        // until onPostExecute sets one.
        viewPager.addOnPageChangeListener(new TabPageChangeListener2(this));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Fetches the report detail off the UI thread behind a progress dialog. params[0] is the report
     * id as a decimal string.
     */
    class FetchReportDetailTask extends AsyncTask<String,Void, JSONObject> {
        /**
         * Created in onPreExecute on the UI thread and dismissed and cleared in onPostExecute.
         */
        ProgressDialog progressDialog;

        private FetchReportDetailTask() {

        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Any failure, including a non-numeric council id, is logged and yields null.
            JSONObject result=null;
            WebServiceClient webServiceClient=new WebServiceClient(AssetSRDetailsActivity.this);
            try
            {
                JSONObject jsonObject = new JSONObject();
                // Integer.parseInt reverses the string conversion done in onCreate.
                jsonObject.put("P_REPORT_ID",Integer.parseInt(params[0]));
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(AssetSRDetailsActivity.this));
                jsonObject.put("P_USER_ID", AppUtils.getUserId(AssetSRDetailsActivity.this));
                jsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(AssetSRDetailsActivity.this));
                jsonObject.put("P_COUNCIL_ID",Integer.parseInt(AppUtils.getCouncilId(AssetSRDetailsActivity.this)));
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(AssetSRDetailsActivity.this));
                jsonObject.put("P_WS_NAME", "iGetReportDetail");
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(AssetSRDetailsActivity.this));
                // P_APP_ID is sent only when the build variant is nonzero.
                if(AppConfig.buildVariant!=0)
                {
                    jsonObject.put("P_APP_ID",AppConfig.buildVariant);
                }

                // The session must be ready before encryptRequest wraps the payload.
                if(!AppUtils.hasStoredKeys(AssetSRDetailsActivity.this))
                {
                    AppUtils.fetchClientZip(AssetSRDetailsActivity.this);
                }

                // If anything above throws, result stays null and onPostExecute takes its
                // no-connection branch.
                result=webServiceClient.postJson(AppUtils.encryptRequest(AssetSRDetailsActivity.this,jsonObject.toString()));
            }
            catch(Exception e)
            {
                AppLog.logError(AssetSRDetailsActivity.class,"iGetReportDetail failed: "+e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            if(progressDialog!=null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog=null;
            }
            try
            {
                // P_RESULT 0 is treated as an error: P_MESSAGE is shown and no pages are built. A
                // response without P_RESULT, or with any other value, builds the pager. A null
                // response from a failed request shows an alert and leaves the pager empty.
                if(response!=null && response.has("P_RESULT") && response.getInt("P_RESULT")==0)
                {
                    DialogHelper dialogHelper=new DialogHelper(AssetSRDetailsActivity.this);
                    // Inside the task, this refers to the FetchReportDetailTask instance, and that
                    // is what the dismiss listener receives, not the activity.
                    dialogHelper.showDialog(textMessages.getCOMMON_ALERT(),response.getString("P_MESSAGE"), textMessages.getOK_BUTTON(),new AssetDialogDismissListener(this));
                }
                else if(response!=null)
                {
                    // The field must be set before the adapter is created, because every page
                    // built by getItem reads it.
                    AssetSRDetailsActivity.this.response=response;
                    pagerAdapter=new ReportPagerAdapter(AssetSRDetailsActivity.this.getSupportFragmentManager(), response);
                    viewPager.setAdapter(pagerAdapter);
                }
                else
                {
                    DialogHelper dialogHelper=new DialogHelper(AssetSRDetailsActivity.this);
                    dialogHelper.showDialog(textMessages.getCOMMON_ALERT(),textMessages.getCOMMON_CHECK_YOUR_INTERNET(), textMessages.getOK_BUTTON(),new AssetDialogDismissListener(this));
                }
            }
            catch(Exception e)
            {
                // A P_RESULT that is not an int, or a missing P_MESSAGE, ends up here and is only
                // printed, leaving the pager empty.
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown with an empty title and the localised updating message before the background
            // work starts.
            progressDialog = ProgressDialog.show(AssetSRDetailsActivity.this, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    public class ReportPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
    {
        /**
         * Three pages, matching the three cases in getItem and the three dots.
         */
        private int pageCount=3;
        public ReportPagerAdapter(androidx.fragment.app.FragmentManager supportFragmentManager, JSONObject response) {
            super(supportFragmentManager);
        }

        // number of pages
        @Override
        public int getCount() {
            return pageCount;
        }

        // item position: always recreate pages
        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged call from
            // onActivityResult discards the current fragments and builds them again through
            // getItem.
            return -2;
        }

        // page title
        @Override
        public CharSequence getPageTitle(int page) {
            // Titles are zero-based, so position 0 gives "Page 0".
            return "Page " + page;
        }

        // fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            AppLog.logError(ReportPagerAdapter.class,"MyPagerAdapter:" + position);
            switch (position)
            {
                case 0:
                    // Each page receives the whole response as a JSON string, plus tab and
                    // subParam.
                    return ServiceRequestDetailsFragment2.newInstance(response.toString(),tab,subParam);
                case 1:
                    return TaskListFragment.newInstance(response.toString(),tab,subParam);
                case 2:
                    return NotesFragment.newInstance(response.toString(),tab,subParam);
                default:
                    break;
            }
            // Positions outside 0 to 2 give null; getCount keeps the pager inside that range.
            return null;
        }
    }
}
