/*
 * Lists the current user's saved draft reports and lets the user reopen them. The drafts come from
 * a DraftReportData object that SerializedObjectStore keeps under "_" plus the user id.
 * onCreateView loads it into draftReports and the parallel evidenceMapList, and DraftReportAdapter
 * renders one row per draft. Tapping a row finds the draft's CATEGORY in the stored form, saves
 * the category and form ids to preferences and opens ReportFormFragment2 with the draft's values.
 * onResume attaches a swipe listener wired to DraftDeleteListener, and the confirmation dialog
 * hands the chosen positions to DeleteSelectedClickListener.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.DraftReportData;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.NetworkChecker;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.SwipeDismissTouchListener;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DraftReportsFragment extends androidx.fragment.app.ListFragment
    implements View.OnClickListener, WebServiceClient.ResultListener
{
    /**
     * Builds each row by reading fixed string keys from the draft map at that position. Its count
     * follows whatever list draftReports currently holds, and updateDraftIndex and
     * removeDraftReport can replace that list.
     */
    class DraftReportAdapter extends BaseAdapter
    {

        LayoutInflater		inflater;
        /**
         * A single holder field is reused across calls. During any getView call it refers to the
         * holder of the row being bound.
         */
        DraftViewHolder		holder;

        public int getCount()
        {
            return draftReports.size();
        }

        public Object getItem(int i)
        {
            return null;
        }

        public long getItemId(int i)
        {
            return 0L;
        }

        public View getView(int position, View view, ViewGroup viewgroup)
        {
            if (view == null)
            {
                // attachToRoot is false because the ListView adds the returned row itself; the
                // parent is passed only to resolve layout params.
                view = inflater.inflate(R.layout.draft_list_item_layout, viewgroup, false);
                holder = new DraftViewHolder();
                holder.titleView = (TextView)view.findViewById(R.id.draft_report_title);
                holder.dateView = (TextView)view.findViewById(R.id.draft_report_created_date);
                holder.imageView = (ImageView)view.findViewById(R.id.draft_image);
                holder.statusImageView = (ImageView)view.findViewById(R.id.draft_status_image);
                holder.layoutParent = (RelativeLayout)view.findViewById(R.id.draft_layout_parent);
                view.setTag(holder);
            } else
            {
                // A recycled row already carries its holder from setTag, so findViewById runs only
                // once per inflated row.
                holder = (DraftViewHolder)view.getTag();
            }
            TypefaceUtils.applyTypeface(holder.layoutParent);
            String categoryName = (String)((HashMap)draftReports.get(position)).get("draft_report_category_name");
            AppLog.logDebug(DraftReportAdapter.class, (new StringBuilder("TAB Name--------->")).append(categoryName).toString());
            AppLog.logError(DraftReportAdapter.class, (new StringBuilder("Map Data:")).append(draftReports.get(position)).toString());
            String evidencePath = (String)((HashMap)draftReports.get(position)).get("draft_report_evidence");
            // The launcher icon is set before any evidence is loaded. A recycled row therefore
            // never keeps an earlier draft's thumbnail when this draft has no evidence or decoding
            // returns null.
            holder.imageView.setImageResource(R.drawable.ic_launcher);
            if (evidencePath != null)
            {
                Bitmap bitmap = null;
				File file = new File(evidencePath);
                // The file type is chosen by a case-sensitive extension check. Paths ending in
                // .3gp or .mp4 get a video frame thumbnail, and every other path, ".MP4" included,
                // is decoded as an image.
                if (evidencePath.endsWith(".3gp") || evidencePath.endsWith(".mp4"))
                    bitmap = ThumbnailUtils.createVideoThumbnail(evidencePath, MediaStore.Video.Thumbnails.MINI_KIND);
                else
                    bitmap = NetworkChecker.decodeBitmap(file);
                System.gc();
                if (bitmap != null)
                {
                    // The bitmap is scaled to the list_item_image_width by list_item_image_height
                    // dimensions, with filtering off.
                    BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, (int)getResources().getDimension(R.dimen.list_item_image_width), (int)getResources().getDimension(R.dimen.list_item_image_height), false));
                    holder.imageView.setImageDrawable(bitmapdrawable);
                }
            }
            holder.imageView.setPadding(5, 5, 5, 5);
            // The image view is given a square size, using list_item_image_height for both sides.
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.list_item_image_height), (int)getResources().getDimension(R.dimen.list_item_image_height));
            holder.imageView.setLayoutParams(layoutparams);
            holder.titleView.setText((CharSequence)((HashMap)draftReports.get(position)).get("draft_report_category_name"));
            holder.dateView.setText((CharSequence)((HashMap)draftReports.get(position)).get("draft_report_created_on"));
            String isSubmitted = (String)((HashMap)draftReports.get(position)).get("draft_report_is_submitted");
            AppLog.logError(DraftReportAdapter.class, (new StringBuilder("isReportSubmitted:")).append(isSubmitted).toString());
            // Only the exact string "true" shows the submitted icon. A null or any other value,
            // including "TRUE", shows the not-submitted icon.
            if (((HashMap)draftReports.get(position)).get("draft_report_is_submitted") != null && ((String)((HashMap)draftReports.get(position)).get("draft_report_is_submitted")).equals("true"))
                holder.statusImageView.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.report_submitted_icon));
            else
                holder.statusImageView.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.report_not_submitted_icon));
            return view;
        }

        /**
         * The inflater comes from hostActivity, so the adapter can only be built after onAttach
         * has run.
         */
        public DraftReportAdapter()
        {
            super();
            inflater = LayoutInflater.from(hostActivity);
        }
    }

    /**
     * Caches a row's child views so that recycled rows can be bound without looking them up again.
     */
    static class DraftViewHolder
    {

        TextView titleView;
        TextView dateView;
        ImageView imageView;
        ImageView statusImageView;
        RelativeLayout layoutParent;

        DraftViewHolder()
        {
        }
    }


    private ImageView addReportImage;
    private Button submitAllButton;
    private int counter;
    private androidx.fragment.app.FragmentActivity hostActivity;
    private SharedPreferences prefs;
    private WebServiceClient utilsHelper;
    private ROOT_REPORT_DATA rootReportData;
    private StringBuffer reportBuffer;
    private StringBuffer errorBuffer;
    private ProgressDialog progressDialog;
    /**
     * This field is static, so every instance of the fragment shares it. onResponse resets it to
     * zero.
     */
    static int pendingUploads;
    DraftReportAdapter draftAdapter;
    /**
     * Each map is one draft, holding keys such as draft_report_category_name,
     * draft_report_evidence, draft_report_is_submitted and draft_report_index. The list order
     * matches the row positions.
     */
    ArrayList<HashMap<String, String>> draftReports = new ArrayList<HashMap<String, String>>();
    /**
     * Matched to draftReports by position but possibly shorter, which is why every use checks the
     * size before indexing.
     */
    ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList = new ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>>();
    private ArrayList<ArrayList<REPORT_DATA>> categoryReports;
    private ArrayList<HashMap<String, String>> pendingDrafts;
    private ArrayList<ArrayList<REPORT_DATA>> submittedReports;
    private CLIENT client;
    private Tab currentTab;
    private long lastActiveTime;
    TEXT_MESSAGES messages;
    /**
     * Created in the constructor and passed to the login-required dialog in onCreateView.
     */
    DialogInterface.OnClickListener loginRequiredListener;

    public DraftReportsFragment()
    {
        reportBuffer = new StringBuffer();
        categoryReports = new ArrayList<ArrayList<REPORT_DATA>>();
        pendingDrafts = new ArrayList<HashMap<String, String>>();
        submittedReports = new ArrayList<ArrayList<REPORT_DATA>>();
        errorBuffer = new StringBuffer();
        counter = 0;
        loginRequiredListener = new DismissDialogAltListener(this);
    }

    /**
     * Writes the index into the caller's map. It then loads the stored copy, writes the same index
     * at that position and saves it back. This also replaces draftReports with the loaded list. position
     * must be a valid position in the stored list. If nothing is stored, only the caller's map
     * changes.
     */
    private void updateDraftIndex(int position, HashMap<String, String> hashmap)
    {
        // The index is stored as a decimal string, so position 3 becomes "3".
        hashmap.put("draft_report_index", (new StringBuilder()).append("").append(position).toString());
        DraftReportData draftreportdata = (DraftReportData)SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(), hostActivity, (new StringBuilder("_")).append(AppUtils.getUserId(hostActivity)).toString());
        if (draftreportdata != null)
        {
            draftReports = draftreportdata.getListofreports();
            HashMap<String, String> storedDraft = draftReports.get(position);
            storedDraft.put("draft_report_index", (new StringBuilder()).append("").append(position).toString());
            draftReports.set(position, storedDraft);
            draftreportdata.setListofreports(draftReports);
            // The data is saved under the same "_" plus user id suffix it was loaded from, so the
            // next load sees the new index.
            boolean isSerialized = SerializedObjectStore.saveObject(draftreportdata, hostActivity, (new StringBuilder("_")).append(AppUtils.getUserId(hostActivity)).toString());
            AppLog.logError(DraftReportsFragment.class, (new StringBuilder("isSerialized:")).append(isSerialized).toString());
        }
    }

    // Gives the separate listener classes access to the private confirmation dialog.
    static void showConfirmation(DraftReportsFragment draftreportsfragment, String message, int selectedPositions[])
    {
        draftreportsfragment.showConfirmDialog(message, selectedPositions);
    }

    /**
     * The dialog can't be cancelled with Back. Only OK passes selectedPositions on to
     * DeleteSelectedClickListener.
     */
    private void showConfirmDialog(String message, int selectedPositions[])
    {
        (new AlertDialog.Builder(hostActivity)).setTitle(messages.getCOMMON_ALERT()).setMessage(message).setCancelable(false).setNegativeButton(messages.getCANCEL_BUTTON(), new DismissDialogListener(this)).setPositiveButton(messages.getOK_BUTTON(), new DeleteSelectedClickListener(this, selectedPositions)).show();
    }

    private void initPreferences()
    {
    	SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
    }

    /**
     * Reopens the draft at the given position. It uses the draft's own form id, or the stored
     * "report_id_form_id" when the draft has none. If both are empty, nothing happens.
     */
    public void onListItemClick(ListView listview, View view, int position, long id)
    {
        super.onListItemClick(listview, view, position, id);
        AppUtils.hideKeyboard(hostActivity, view);
        // Reads the form id the preferences hold for the current report.
        String s = prefs.getString("report_id_form_id", "");
        new HashMap<String, String>();
        HashMap<String, String> hashmap = draftReports.get(position);
        String s1 = hashmap.get("draft_report_category_id");
        String draftFormId = hashmap.get("draft_report_form_id");
        String formId;
        if (draftFormId == null)
            formId = prefs.getString("report_id_form_id", "");
        else
            formId = draftFormId;
        // An empty form id is treated like a missing one, and the click is ignored.
        if (formId != null && !formId.equals(""))
        {
            // Loads the form definition that SerializedObjectStore keeps under "_" plus the form
            // id, and takes its category list.
            ArrayList<CATEGORY> categories = (ArrayList)((ROOT_COMPONENT)SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), hostActivity, (new StringBuilder("_")).append(formId).toString())).getFORMS().getCATEGORIES();
            android.content.SharedPreferences.Editor editor = prefs.edit();
            CATEGORY category = new CATEGORY();
            int j = 0;
            // Finds the first category whose C_ID matches the draft's category id, ignoring case.
            // updateDraftIndex runs only on a match. With no match, category stays a new empty
            // CATEGORY and its values are what get written to the preferences below.
            while (j < categories.size()) 
            {
                hashmap = (HashMap)draftReports.get(position);
                AppLog.logError(DraftReportsFragment.class, (new StringBuilder("ArrayList ")).append(position).append(":").append(hashmap).toString());
                if (hashmap.get("draft_report_category_id") != null && hashmap.get("draft_report_category_id").equalsIgnoreCase(categories.get(j).getC_ID()))
                {
                    category = categories.get(j);
                    updateDraftIndex(position, hashmap);
                    break;
                }
                j++;
            }
            
            // A draft whose draft_report_is_submitted value is "true" in any letter case gets only
            // a message and is not reopened.
            if (hashmap.get("draft_report_is_submitted") != null && (hashmap.get("draft_report_is_submitted") == null || hashmap.get("draft_report_is_submitted").equalsIgnoreCase("true")))
            {
                showMessageDialog("Report Already Submitted", messages.getCOMMON_MESSAGE());
                return;
            }
            s1 = category.getC_ID();
            AppLog.logError(DraftReportsFragment.class, (new StringBuilder("Category ID--------------->")).append(s1).toString());
            AppLog.logError(DraftReportsFragment.class, (new StringBuilder("form id------------>")).append(formId).toString());
            editor.putString("category_id", category.getC_ID());
            editor.putString("category_name", category.getC_NAME());
            editor.putString("form_id", formId);
            // commit writes synchronously, so category_id, category_name and form_id are stored
            // before the form transaction below runs.
            editor.commit();
            androidx.fragment.app.FragmentTransaction fragmenttransaction = hostActivity.getSupportFragmentManager().beginTransaction();
            ReportFormFragment2 reportformfragment = new ReportFormFragment2();
            reportformfragment.setCategory(category);
            // After a match, draftReports holds the reloaded stored list, so the form gets the
            // stored map with its draft_report_index set.
            reportformfragment.setLabelMap(draftReports.get(position));
            // Evidence is passed only when the evidence list reaches this position. Otherwise the
            // form opens without evidence paths.
            if (position < evidenceMapList.size())
                reportformfragment.updateEvidenceImagePaths(evidenceMapList.get(position));
            reportformfragment.setExtras(ZIApplication.headerColor, ZIApplication.textColor);
            fragmenttransaction.replace(R.id.realtabcontent, reportformfragment);
            // The back-stack entry lets Back return from the form to this draft list.
            fragmenttransaction.addToBackStack("CategoryList");
            fragmenttransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmenttransaction.commit();
            return;
        }
    }

    /**
     * The message comes first and the title second. A single neutral OK button closes the dialog.
     */
    public void showMessageDialog(String message, String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(messages.getOK_BUTTON(), new DismissClickListenerB(this));
        builder.show();
    }

    @Override
    public void onResponse(JSONObject jsonobject)
    {
        String response = String.valueOf(jsonobject);
        AppLog.logError(DraftReportsFragment.class, (new StringBuilder("---Error Received--")).append(response).toString());
        pendingUploads = 0;
        if (errorBuffer != null)
            errorBuffer.delete(0, errorBuffer.length());
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onResponseWithCount(JSONObject jsonobject, int requestCount)
    {
        String response = String.valueOf(jsonobject);
        AppLog.logError(DraftReportsFragment.class, (new StringBuilder("== Files Uploaded Response ==")).append(response).append(" and position ").append(requestCount).toString());
    }

    /**
     * Works on the stored copy, not the in-memory list. The entry at position is removed from the drafts, and
     * from the evidence list only when that list is long enough. The result is saved, and the
     * field lists are replaced.
     */
    protected void removeDraftReport(int position)
    {
    	DraftReportData draftreportdata = (DraftReportData)SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(), hostActivity, (new StringBuilder("_")).append(AppUtils.getUserId(hostActivity)).toString());
        draftReports = draftreportdata.getListofreports();
        evidenceMapList = draftreportdata.getEvidenceMapList();
        if (draftreportdata != null)
        {
            draftReports.remove(position);
            if (position < evidenceMapList.size()) {
            	evidenceMapList.remove(position);
            }
            draftreportdata.setListofreports(draftReports);
            draftreportdata.setEvidenceMapList(evidenceMapList);
            boolean isSerialized = SerializedObjectStore.saveObject(draftreportdata, hostActivity, (new StringBuilder("_")).append(AppUtils.getUserId(hostActivity)).toString());
            AppLog.logError(DraftReportsFragment.class, (new StringBuilder("isSerialized:")).append(isSerialized).toString());
            // After the last draft is removed, the back stack is popped so the screen leaves the
            // now empty list.
            if (draftReports.size() == 0)
            {
                hostActivity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    /**
     * The host must be an androidx.fragment.app.FragmentActivity, or the cast throws ClassCastException. Every
     * later lifecycle method relies on hostActivity being set here.
     */
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        hostActivity = (androidx.fragment.app.FragmentActivity)activity;
    }

    public void onClick(View view)
    {
        // Only the add-report image's id is matched here.
        if (view.getId() == R.id.add_report)
        {
            initPreferences();
            AppLog.logError(DraftReportsFragment.class, "add_report clicked");
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The client gets this fragment as its ResultListener, so its results come back through
        // onResponse and onResponseWithCount.
        utilsHelper = new WebServiceClient(hostActivity, this);
        // onListItemClick reads the saved form id from these preferences and writes the chosen
        // category and form back to them.
        prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        rootReportData = new ROOT_REPORT_DATA();
        client = AppUtils.getClient(hostActivity);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        int i = 0;
        View view = layoutinflater.inflate(R.layout.layout_home_fragment, viewgroup, false);
        TextView textview = (TextView)view.findViewById(R.id.home_frag_title);
        addReportImage = (ImageView)view.findViewById(R.id.add_report);
        submitAllButton = (Button)view.findViewById(R.id.btn_submit_all);
        submitAllButton.setBackgroundResource(0);
        submitAllButton.setOnClickListener(this);
        addReportImage.setOnClickListener(this);
        Tabs tab = AppUtils.getTabs(hostActivity);
        // The tabs are filtered before the search below, so only a tab that survives filtering can
        // set the title.
        AppUtils.filterTabs(tab, hostActivity);
        textview.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        textview.setTextColor(Color.parseColor(ZIApplication.textColor));
        // Picks the first tab whose LOCAL_VIEW equals DRAFT_REPORTS, ignoring case. Its name
        // becomes the title, and onStop uses it as currentTab. If no tab matches, the title is
        // left as is and currentTab stays null.
        for (; i < tab.getTABS().size(); i++)
        {
            if (tab.getTABS().get(i).getLOCAL_VIEW() == null || !tab.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS"))
                continue;
            textview.setText(tab.getTABS().get(i).getTAB_NAME());
            currentTab = tab.getTABS().get(i);
            break;
        }

        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("IS_LOGIN_REQUIRED") != null)
        {
            String isLoginRequired = arguments.getString("IS_LOGIN_REQUIRED");
            // The login dialog appears only when the IS_LOGIN_REQUIRED argument is "1" and
            // SessionUtils reports a login status of 0.
            if (isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1") && SessionUtils.getLoginStatus(hostActivity) == 0)
            {
                TEXT_MESSAGES textmessages = ZIApplication.textMessages;
                (new DialogHelper(hostActivity)).showDialog(textmessages.getMESSAGES_VIEW_TITLE(), textmessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textmessages.getOK_BUTTON(), loginRequiredListener);
            }
        }
        TypefaceUtils.applyTypeface((RelativeLayout)view.findViewById(R.id.home_fragment_layout));
        // The height comes from ZIApplication.headerHeight.
        textview.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
        // Drafts are stored per user under "_" plus the user id, the same key that
        // updateDraftIndex and removeDraftReport use.
        DraftReportData draftreportdata = (DraftReportData)SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(), hostActivity, (new StringBuilder("_")).append(AppUtils.getUserId(hostActivity)).toString());
        // messages has to be loaded before showMessageDialog below, which reads its button label.
        messages = AppUtils.getTextMessages(hostActivity);
        view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        if (draftreportdata != null)
        {
            // The Submit All button is hidden whenever a stored draft set exists,
            // even an empty one.
            submitAllButton.setVisibility(View.GONE);
            draftReports = draftreportdata.getListofreports();
            evidenceMapList = draftreportdata.getEvidenceMapList();
            int j = draftReports.size();
            AppLog.logError(DraftReportsFragment.class, (new StringBuilder("Draft Reports Size--->")).append(j).toString());
            int l = evidenceMapList.size();
            AppLog.logError(DraftReportsFragment.class, (new StringBuilder("Draft evidence Reports Size--->")).append(l).toString());
            draftAdapter = new DraftReportAdapter();
            // The adapter is attached only when at least one draft exists. An empty stored list
            // leaves the list without an adapter.
            if (draftReports.size() > 0)
            {
                setListAdapter(new DraftReportAdapter());
                setListAdapter(draftAdapter);
            }
        } else
        {
            // When nothing is stored for this user, a NO_DRAFTS alert is shown in place of a list.
            showMessageDialog(messages.getNO_DRAFTS(), messages.getCOMMON_ALERT());
        }
        return view;
    }

    public void onDestroy()
    {
        super.onDestroy();
        AppLog.logInfo(DraftReportsFragment.class, "onDestroy");
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        AppLog.logInfo(DraftReportsFragment.class, "onDestroyView");
    }

    public void onDetach()
    {
        super.onDetach();
        AppLog.logInfo(DraftReportsFragment.class, "onDetach");
    }

    public void onResume()
    {
        super.onResume();
        // getListView needs the view from onCreateView. The swipe listener is attached again on
        // every resume and hands dismissals to DraftDeleteListener.
        ListView listview = getListView();
        SwipeDismissTouchListener swipedismisstouchlistener = new SwipeDismissTouchListener(listview, new DraftDeleteListener(this));
        listview.setOnTouchListener(swipedismisstouchlistener);
        listview.setOnScrollListener(swipedismisstouchlistener.makeScrollListener());
        // Marks the start of the visible period that onStop measures.
        lastActiveTime = System.currentTimeMillis();
    }

    public void onStop()
    {
        super.onStop();
        ContentValues contentvalues = new ContentValues();
        // The active time is the milliseconds since the last resume. For example, a resume at
        // 1,000 and a stop at 61,000 record 60,000.
        contentvalues.put("active_time", Long.valueOf(System.currentTimeMillis() - lastActiveTime));
        contentvalues.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        contentvalues.put("start_ts", Long.valueOf(lastActiveTime));
        contentvalues.put("type", "TAB");
        // type_pk is added only when onCreateView found the drafts tab.
        if (currentTab != null)
            contentvalues.put("type_pk", currentTab.getTAB_ID());
        AppUtils.logUsageRecord(hostActivity, contentvalues);
    }
}
