/*
 * Shows the child tabs of one configured parent tab as a list, a grid or a photo list, and opens
 * the screen each child asks for when it is tapped. setTab stores the parent before the view is
 * built. onCreateView loads the stored tab tree and client settings, applies the parent's colours
 * to the header and collects the children into tabs. onResume picks an adapter from the parent's
 * display mode, and every adapter's click listener calls onTabSelected, which sends the tab by its
 * URL type to a launch method that swaps fragments in realtabcontent or starts an activity.
 * onResume and onStop also time how long the screen is shown and log that as a usage record.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.WasteManagement.WasteHomeActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.CheckInFragmentActivity;
import com.ZI.BPN.mobileWorker.ExpressWorkerActivity;
import com.ZI.BPN.mobileWorker.KnowledgeListActivity;
import com.ZI.BPN.mobileWorker.LoneWorkerOptions;
import com.ZI.BPN.mobileWorker.MWHomeFragmentActivity;
import com.ZI.BPN.mobileWorker.ManageSlotsActivity;
import com.ZI.BPN.mobileWorker.MobileManagerActivity;
import com.ZI.BPN.mobileWorker.MyRequestsListActivity;
import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;
import com.ZI.BPN.myreports.KTMyAppointments;
import com.ZI.BPN.myreports.MyBookingHistory;
import com.ZI.BPN.myreports.MyReportsActivity;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.DraftReportData;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.safetyapp.AlarmFragment;
import com.ZI.BPN.safetyapp.ContactsFragment;
import com.ZI.BPN.safetyapp.TabListFragment;
import com.ZI.BPN.safetyapp.ScanQrFragment;
import com.ZI.BPN.safetyapp.SosAlertFragment;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The rows are drawn in the layout's own GridView, not in the ListFragment's list. The list view
 * is used only for its background colour in onResume and for onListItemClick, which leads to the
 * same onTabSelected as the grid listeners.
 */
public class HomeTabsFragment extends ListFragment{
	/**
	 * Children of the parent tab, rebuilt on each onCreateView. The adapters draw row N from index
	 * N, and onTabSelected reads the same index, so the list's order is the on-screen order.
	 */
	ArrayList<Tab>tabs=new ArrayList<Tab>();
	/**
	 * Parent tab set by setTab. When it is null, no header styling is applied and no children are
	 * collected, because the matching loop in onCreateView needs a parent TAB_ID.
	 */
	Tab tab;
	GridView gridView;
	TEXT_MESSAGES messages;
	FragmentActivity activity;
	/**
	 * Display mode read from the parent tab. onResume maps "GRID_VIEW" and "PHOTO_VIEW" to their
	 * adapters, and any other value, null included, to the list adapter.
	 */
	private String displayView;
	private String showDesc;
	private String tabTextColor;
	private String tabBgColor;
	private String bgColor;
	private String headerFontColor;
	/**
	 * Colours from the parent's TAB_ARRAY_COLOR, used in turn by row position. They are appended
	 * on each onCreateView and kept by the retained instance. The appended block repeats the same
	 * sequence, so position % size still picks the same colour: with [A,B,C] doubled to
	 * [A,B,C,A,B,C], position 4 gives index 4 (B) either way.
	 */
	private ArrayList<String> tabColors=new ArrayList<String>();
	private String showIcon;
	private String brandColour;
	private CLIENT_PARAMS clientParams;
	/**
	 * Set in onResume and read in onStop to work out how long the screen was shown.
	 */
	private long startTime;

	/**
	 * Keeps a category when now falls within its C_EFS_DATE..C_EFE_DATE window, both ends
	 * inclusive, or when either date is missing. Example: start 09:00 and end 17:00 keep it at
	 * 12:00 and drop it at 18:00. The survivors then pass through AppUtils.filterCategories.
	 */
	private ArrayList<CATEGORY> filterCategories(
			List<CATEGORY> categories) {
		ArrayList<CATEGORY> al=new ArrayList<CATEGORY>();
		for(int i=0;i<categories.size();i++)
		{
			String start=categories.get(i).getC_EFS_DATE();
			String end=categories.get(i).getC_EFE_DATE();
			// A category with only one of the two dates set is kept with no date check at all.
			if(start != null && end != null)
			{
				if(DateUtils.parseDateTime(start) <= DateUtils.currentTimeMillis() && DateUtils.parseDateTime(end) >= DateUtils.currentTimeMillis())
					al.add(categories.get(i));
			}
			else
			{
				al.add(categories.get(i));
			}
		}

		ArrayList<CATEGORY> filtered=AppUtils.filterCategories(al, activity);
		// Side effect: the caller's list is emptied after copying, so callers must use only the
		// returned list.
		categories.clear();
		return filtered;
	}

	/**
	 * The fragment manager recreates fragments through a public no-argument constructor, so this
	 * must stay.
	 */
	public HomeTabsFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, or this cast throws. Every launch method and
		// adapter uses this reference for its context and fragment manager.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps tab, tabColors and the style fields across configuration
		// changes, so the view can be rebuilt without calling setTab again.
		setRetainInstance(true);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.nested_tabs_layout, container, false);
		// Cleared so the children are gathered fresh from the stored tab tree each time the view
		// is built.
		tabs.clear();
		// The stored CLIENT_PARAMS is dereferenced at once, so it must have been saved before this
		// screen opens.
		clientParams=(CLIENT_PARAMS) SerializedObjectStore.loadObject(CLIENT_PARAMS.class.getSimpleName(), activity, null);
		if(clientParams.getAPPLY_BRAND_COLOUR()!=null)
			  brandColour=clientParams.getAPPLY_BRAND_COLOUR().getVALUE(); 
		Tabs ts= (Tabs) SerializedObjectStore.loadObject(Tabs.class
				.getSimpleName(), activity, null);

		messages=AppUtils.getTextMessages(activity);
		int tabSize=ts.getTABS().size();
		AppLog.logError(getClass()," Total TABS Size "+tabSize);
		// Children are picked from this filtered list, not from the full tree. A child that the
		// filter drops never appears, even when its parent ID matches.
		ArrayList<Tab> al=AppUtils.filterTabs(ts, activity);
		int filterTabSize=al.size();	
		AppLog.logError(getClass()," Filtered TABS Size "+filterTabSize);	

		DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
		int screenHeight=displayMetrics.heightPixels;
		// The header takes 10% of the screen height: on a 1920 px tall screen that is 192 px,
		// applied to the header layout further down.
		int headerViewHeight= (int) (screenHeight * 0.10);

		TextView textTitle = (TextView) rootView.findViewById(R.id.home_frag_title);
		ImageView headerImageView=(ImageView)rootView.findViewById(R.id.header_icon);
		EditText searchField=(EditText) rootView.findViewById(R.id.searchField);
		gridView = (GridView) rootView.findViewById(R.id.gridview);

		if(tab != null)
		{

			this.displayView=tab.getDISPLAY_VIEW();
			this.showDesc=tab.getSHOW_DESC();
			showIcon=tab.getSHOW_ICON();
			this.tabTextColor=tab.getTAB_TEXT_COLOR();
			this.bgColor=tab.getTAB_BG_COLOR();		
			this.headerFontColor=tab.getHEADER_FONT_IMAGE_COLOR();

			String loginRequired=tab.getLOGIN_REQUIRED();	
			// A parent marked LOGIN_REQUIRED "1" and viewed while logged out shows a dialog and
			// returns no view. gridView has already been looked up above, which onResume relies
			// on.
			if(loginRequired!=null && !loginRequired.isEmpty() && loginRequired.equalsIgnoreCase("1")){
				if(SessionUtils.getLoginState(activity) == 0)
				{
					DialogHelper dialogHelper=new DialogHelper(activity);
					dialogHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), loginAlertListener);				
					return null;
				}
			}
			String headerAndFontColor=tab.getHEADER_FONT_IMAGE_COLOR();
			AppLog.logError(getClass(),"##### Header and Font Color#######"+headerAndFontColor);	

			AppLog.logError(getClass(),"=====Display View======="+this.displayView);		
			AppLog.logError(getClass(),"=====Show Description======"+this.showDesc);

			// Entries are split on commas and each is trimmed before it is stored. Each entry must
			// later be accepted by Color.parseColor when a row uses it.
			if(tab.getTAB_ARRAY_COLOR()!=null){
				// Colours are split on commas and each entry is trimmed, so "#FF0000, #00FF00"
				// gives two colours.
				for(String colour : tab.getTAB_ARRAY_COLOR().split(","))
				{
					this.tabColors.add(colour.trim());
				}
				String arrayColors=tab.getTAB_ARRAY_COLOR();
				AppLog.logError(getClass(),"Array of Colors:"+arrayColors);	
				int size=this.tabColors.size();
				AppLog.logError(getClass(),"size of Colors array:"+size);
			}
			if(tab.getTAB_BG_COLOR() != null)
			{
				this.tabBgColor=tab.getTAB_BG_COLOR();
			}
			textTitle.setText(tab.getTAB_NAME());

		}
		// A child is kept when its PARENT_TAB_ID equals the parent's TAB_ID, ignoring case.
		// Matches keep the filtered list's order.
		for(int i=0;i<al.size();i++)
		{
			String parentId=tab!=null ? tab.getTAB_ID() : null;
			AppLog.logError(getClass(),"Parent ID:"+parentId);
			String childId=al.get(i).getPARENT_TAB_ID();
			AppLog.logError(getClass(),"Child ID:"+childId);
			String tabName=al.get(i).getTAB_NAME();
			AppLog.logError(getClass(),"Child Tab Name:"+tabName);
			if(tab!=null && al.get(i).getPARENT_TAB_ID() != null && 	tab.getTAB_ID().equalsIgnoreCase(al.get(i).getPARENT_TAB_ID()))
			{
				Tab mTab=al.get(i);
				if(mTab != null){
					// A USER_DETAILS child is hidden while the user is logged out. Every other
					// matching child is added.
					if(mTab!=null && mTab.getC_CODE()!=null && mTab.getC_CODE().equals("USER_DETAILS") && SessionUtils.getLoginState(activity) == 0)
						mTab=null;
					if(mTab!=null)
						tabs.add(mTab);
				}
			}
		}

		int viewHeight=rootView.getLayoutParams().height;
		AppLog.logError(getClass(),"===========view height===="+viewHeight);	

		LinearLayout headerLayout=(LinearLayout)rootView.findViewById(R.id.nestedtabs_header);
		headerImageView.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
		// The parent's TAB_BG_COLOR colours the root, the grid and the header. Without it, all
		// three use the app-wide header colour.
		if( bgColor != null && !bgColor.isEmpty())
		{		
						
			rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(bgColor));
			gridView.setBackgroundColor(Color.parseColor(bgColor));	
			headerLayout.setBackgroundColor(Color.parseColor(bgColor));				
		}
		else
		{
			gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));	
			rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			headerLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));				
		}

		// fontColor tints the header icon. The title colour comes from HEADER_FONT_IMAGE_COLOR
		// first and TAB_TEXT_COLOR second. With neither set, the title turns white while the icon
		// keeps black.
		int fontColor=Color.BLACK;

		if( headerFontColor != null && !headerFontColor.isEmpty()){			
			textTitle.setTextColor(Color.parseColor(headerFontColor));
			fontColor=Color.parseColor(headerFontColor);
		}
		else if(tabTextColor != null && !tabTextColor.isEmpty()) {
			textTitle.setTextColor(Color.parseColor(tabTextColor));
			fontColor=Color.parseColor(tabTextColor);
		}
		else
			textTitle.setTextColor(Color.WHITE);	

		
		// An ICON_URL starting "fa-" becomes a string resource name by turning every hyphen into
		// an underscore, so "fa-info-circle" looks up "fa_info_circle". Any other value, or no
		// parent, uses "fa_info_circle_o".
		TextAppearanceDrawable icon  = AppUtils.createIconView(activity, AppUtils.getStringResourceId(activity, (tab != null && tab.getICON_URL() != null && tab.getICON_URL().startsWith("fa-") ) ? tab.getICON_URL().replace("-", "_")  : "fa_info_circle_o"  ));                
		icon.setTextColor(fontColor);
		headerImageView.setImageDrawable(icon);


		// Replaces the header's layout params with full width, the 10% height worked out above and
		// a 1 px bottom margin.
		RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,headerViewHeight);
		mParam.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams( mParam);
		RelativeLayout parentContainer=(RelativeLayout) rootView.findViewById(R.id.home_fragment_layout);
		// Applied after all views are set up, so the typeface reaches every text view under the
		// root container.
		TypefaceUtils.applyTypeface(parentContainer);
		return rootView;
	}


	/**
	 * Must be called before the view is created. onCreateView reads the parent tab for styling and
	 * for choosing its children.
	 */
	public void setTab(Tab tab)
	{
		this.tab=tab;	
	}

	DialogInterface.OnClickListener loginRequiredListener=new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	};

	OnClickListener loginAlertListener=new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) { 
			dialog.dismiss();
		}
	};

	/**
	 * Unlike setSingleColumnAdapter, this leaves the column count to the layout. It also colours
	 * the grid only when the parent has TAB_BG_COLOR, and otherwise keeps the colour set in
	 * onCreateView.
	 */
	private void setupGridView() {
		AppLog.logError(getClass(),"====Grid View is Created====");
		gridView.setAdapter(new TabGridAdapter());
		gridView.setVisibility(View.VISIBLE);	
		if(tabBgColor!=null) 
			gridView.setBackgroundColor(Color.parseColor(tabBgColor));					
		gridView.setOnItemClickListener(new SelectionItemClickListener(this));


	}


	/**
	 * Replaces the current content with the HTML fragment for this tab and adds a back-stack
	 * entry, so Back returns to this list.
	 */
	private void launchHTMLView(Tab tab) {
		FragmentActivity aActivity = activity;					
		FragmentManager fm = aActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment=Fragment.instantiate(activity, HtmlTextFragment.class.getName());
		((HtmlTextFragment)fragment).setTab(tab);
		ft.replace(R.id.realtabcontent,fragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * With a network, the web fragment is added on top of this one, not swapped in. Both the
	 * fragment and its back-stack entry are tagged "WEB_VIEW". Without a network, a confirm dialog
	 * offers to open the wireless settings.
	 */
	private void loadWebView(Tab tab,String url) {
		AppLog.logError(getClass(),"=======Loading webview fragment========");
		if(AppUtils.isNetworkAvailable(activity))
		{
			FragmentActivity aActivity = activity;					
			FragmentManager fm = aActivity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			WebPageFragment webpageFragment =new WebPageFragment();
			webpageFragment.setTab(tab);
			ft.add(R.id.realtabcontent,webpageFragment,"WEB_VIEW");
			ft.addToBackStack("WEB_VIEW");
			ft.commit();
		}
		else
		{
			showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new Se_OpenWireless(), se_cc);
		}
	}

	/**
	 * Used when a feed has no URL. Pressing OK dismisses the alert and pops the top back-stack
	 * entry.
	 */
	private void showAlert(CharSequence msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(msg);
		builder.setPositiveButton(messages.getOK_BUTTON(),new CancelAndPopFragment());
		builder.show();    	 
	}

	/**
	 * A TAB_GROUP child opens another HomeTabsFragment with this child as its parent, so nested
	 * groups stack one level per tap. Each level is tagged with its tab name and can be left with
	 * Back.
	 */
	private void launchTabGroup(Tab tab) {
		HomeTabsFragment homeFragment=new HomeTabsFragment();
		homeFragment.setTab(tab);
		FragmentActivity aActivity = activity;
		FragmentManager sfm = aActivity.getSupportFragmentManager();
		FragmentTransaction sft = sfm.beginTransaction();

		sft.replace(R.id.realtabcontent,homeFragment,tab.getTAB_NAME());	
		sft.addToBackStack(null);
		sft.commit();

	}

	/**
	 * One transaction is opened at the start and committed at the end. The fragment branches add
	 * to it, while branches that start activities leave it empty. Branches that return early
	 * commit it first, so no transaction is left open.
	 */
	private void launchLocalView(Tab tab){

		FragmentActivity aActivity = activity;					
		FragmentManager fm = aActivity.getSupportFragmentManager();	

		FragmentTransaction ft = fm.beginTransaction();

		if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("KNOWLEDGE_DATA"))
		{
			// Knowledge data is fetched by KnowledgeDataTask, which opens its own screen when the
			// reply arrives. Without a network, the wireless-settings dialog is shown.
			if(AppUtils.isNetworkAvailable(activity))
				new KnowledgeDataTask().execute(tab);
			else
				showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new Se_OpenWireless2(), se_cc2);
		}
		else if(tab.getLOCAL_VIEW() != null 
				&& (tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS") ||  tab.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS"))) {
			// The feed URL comes from the selected council. With no council selected, nothing is
			// added and only the empty commit runs. A council with no feed for this type gets the
			// alert that pops the back stack.
			String url="";
			COUNCIL council=AppUtils.getSelectedCouncil(activity);

			if(council!=null)
			{
				if(tab.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS"))
				{
					url=council.getNEWS_FEED();
					AppLog.logError(getClass(),"Council's news feed----------->"+url);
					url=council.getNEWS_FEED();
				}
				else if(tab.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS"))
				{
					url=council.getEVENTS_FEED();
				}
				if(url==null)
					showAlert(messages.getNO_URL_FOUND());
				else
				{
					NewsFeedFragment rssFrag=NewsFeedFragment.newInstance(tab.getTAB_NAME(), url);
					rssFrag.setTab(tab);
					AppLog.logError(getClass(),"url===>"+url);
					ft.add(R.id.realtabcontent,rssFrag);
					ft.addToBackStack(null);		
				}
			}

		}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")  ) {

			ft.replace(R.id.realtabcontent,new MessagesFragment());
			ft.addToBackStack(null);	

		}else if( ! tab.getTAB_NAME().equalsIgnoreCase("Settings") ){			

			// URL_TYPE is dereferenced directly, so this path needs a non-null type.
			if( tab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")){				

				launchRssFeed(tab);		

			}else{				

				Intent intent = null;					
				
				if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MOBILE_WORKER")) {
					// Sets the shared PrefKeys.reportsSynced flag before the mobile worker home
					// activity starts.
					PrefKeys.reportsSynced = true;
					intent= new Intent(activity, MWHomeFragmentActivity.class);					
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("SUPERVISION") ) {
					intent= new Intent(activity, MobileManagerActivity.class);
					intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
					intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("EXPRESS_WORKER") ) {
					intent= new Intent(activity, ExpressWorkerActivity.class);
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("LONE_WORKER") ) {

					// The check-in flag decides the lone-worker path. Without a completed check-in
					// the check-in activity opens. Otherwise the lone-worker options open through
					// the shared intent code below.
					boolean isCheckedIn=PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_is_checkin_done", false);
					if(!isCheckedIn){
						intent= new Intent(activity, CheckInFragmentActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
						bundle.putString("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
						bundle.putSerializable("TAB", tab);
						bundle.putInt("P_TYPE", 201);
						bundle.putString("TYPE_ID", "");
						intent.putExtras(bundle);
						startActivity(intent);
						// Returns early, so the shared TAB extra below is skipped. The tab travels
						// in the bundle under "TAB" instead.
						ft.commit();
						return;
					}else{
						intent= new Intent(activity, LoneWorkerOptions.class); 
					}					
				}else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("DRAFT_REPORTS"))
				{
					AppLog.logError(getClass(), "Launch Local View");
					// Drafts are stored per user, under a key suffix of "_" plus the user ID.
					DraftReportData draftData=(DraftReportData) SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(),activity,"_"+AppUtils.getUserId(activity));
					// The drafts screen opens only when at least one draft report exists.
					// Otherwise a "no drafts" message is shown.
					if(draftData!=null && draftData.getListofreports().size()>0)
					{
						// The drafts screen uses its own transaction. The shared ft is still
						// committed, empty, at the end.
						FragmentTransaction _ft = fm.beginTransaction();
						_ft.replace(R.id.realtabcontent,new DraftReportsFragment());
						_ft.addToBackStack(null);
						_ft.commit();
					}
					else
					{
						showMessageDialog(messages.getNO_DRAFTS(), messages.getCOMMON_MESSAGE());
					}
				}
				else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("COUNCILLORS") ) {								
					Fragment f=new WardsFragment();
					((WardsFragment)f).setTab(tab);
					ft.replace(R.id.realtabcontent, f,tab.getTAB_NAME());
					ft.addToBackStack(null);	
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("FRIENDS_OPTIONS") ) {								
					Fragment f=new ContactsFragment();
					((ContactsFragment)f).setTab(tab);
					ft.replace(R.id.realtabcontent, f,tab.getTAB_NAME());
					ft.addToBackStack(null);	
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("ALARM") ) {								
					Fragment f=new AlarmFragment();
					((AlarmFragment)f).setTab(tab);
					ft.replace(R.id.realtabcontent, f,tab.getTAB_NAME());
					ft.addToBackStack(null);	
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("SOS") ) {								
					Fragment f=new SosAlertFragment();
					((SosAlertFragment)f).setTab(tab);
					ft.replace(R.id.realtabcontent, f);
					ft.addToBackStack(null);	
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("QR_CODE") ) {								
					Fragment f=new ScanQrFragment();
					((ScanQrFragment)f).setTab(tab);
					ft.replace(R.id.realtabcontent, f);
					ft.addToBackStack(null);	
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("NEAR_BY") ) {								//Nearby List
					Fragment nearbyFragment=new TabListFragment();
					((TabListFragment)nearbyFragment).setTab(tab);

					ft.replace(R.id.realtabcontent, nearbyFragment);
					ft.addToBackStack(null);	
				}else if( tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_LOCATION") ) {
					Fragment myLocationFragment=new TabListFragment();
					((TabListFragment)myLocationFragment).setTab(tab);
					ft.replace(R.id.realtabcontent, myLocationFragment);
					ft.addToBackStack(null);	
				}else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("EMERGENCY") )
				{
					Fragment myLocationFragment=new TabListFragment();
					((TabListFragment)myLocationFragment).setTab(tab);
					ft.replace(R.id.realtabcontent, myLocationFragment);
					ft.addToBackStack(null);
				}
				else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_REPORTS") )
				{
					// My-reports gets its filter settings (forms, categories, title, icon) in a
					// nested bundle under "report_filter_bundle". It then returns before the
					// shared code, so no TAB extra is added.
					intent= new Intent(activity, MyReportsActivity.class);
					Bundle extras=new Bundle();
					extras.putString("sr_form", tab.getSR_FORMS());
					extras.putString("sr_category", tab.getSR_CATEGORIES());
					extras.putString("page_title", tab.getTAB_NAME());
					extras.putString("page_icon", tab.getICON_URL());
					intent.putExtra("report_filter_bundle", extras);
					startActivity(intent);
					ft.commit();
					return;					
				}
				else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_BOOKINGS") )
				{
					intent= new Intent(activity, KTMyAppointments.class);
				}
				else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("BOOKING") )
				{
					intent= new Intent(activity, MyRequestsListActivity.class);
				}
				else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MANAGE_SLOTS") )
				{
					intent= new Intent(activity, ManageSlotsActivity.class);
				}
				else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("MY_REQUESTS") )
				{
					intent= new Intent(activity, MyBookingHistory.class);
				}
				else if(tab.getLOCAL_VIEW() != null && tab.getLOCAL_VIEW().equalsIgnoreCase("WASTE_WORKER") ){
					// The local database is opened only to test for stored tasks and is closed
					// before the result is used.
					DatabaseAccess da=DatabaseAccess.getInstance(activity);
					SQLiteDatabase db= da.openReadableDatabase();
					boolean isDataPresent= da.hasTasks(db);	
					AppLog.logError(getClass(), "isDataPresent: "+isDataPresent);
					db.close();

					if(isDataPresent){
						intent= new Intent(activity, WasteHomeActivity.class);
					}else{
						// With no stored tasks, the mobile worker form's categories are filtered
						// by date and access. The first category whose C_CODE is WASTE_DATA is
						// then opened as a report form.
						String  formId=AppUtils.getClient(activity).getForms().getMOBILE_WORKER_FORMS();		 		
						ROOT_COMPONENT serializedObject=(ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_"+formId);			
						ArrayList<CATEGORY> categories=filterCategories(serializedObject.getFORMS().getCATEGORIES());
						boolean categoryMatched=false;
						CATEGORY category=null;
						for(int i=0;i<categories.size();i++)
						{
							if(categories.get(i).getC_CODE().equalsIgnoreCase("WASTE_DATA"))
							{
								category=categories.get(i);
								categoryMatched=true;
								break;
							}			
						}
						// No WASTE_DATA category among the filtered ones means access is denied.
						// The empty transaction is committed before returning.
						if(!categoryMatched){
							showMessageDialog(messages.getCATEGORY_ACCESS_DENIED(), messages.getCOMMON_ALERT());
							ft.commit();
							return;
						}

						// Stores the chosen category and form in default SharedPreferences under
						// category_id, category_name and form_id, the same keys launchDynamicForm
						// writes.
						SharedPreferences mPrefs=PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor editor=mPrefs.edit();
						editor.putString("category_id", category.getC_ID());
						editor.putString("category_name", category.getC_NAME());
						editor.putString("form_id",tab.getF_ID());
						editor.commit();

						ReportFormFragment2 formFrag=new ReportFormFragment2();
						formFrag.setCategory(category);
						formFrag.setExtras(tab.getTAB_BG_COLOR(),tab.getTAB_TEXT_COLOR());
						formFrag.setLabelMap(null);
						formFrag.setTab(tab);
						ft.replace(R.id.realtabcontent, formFrag);
					}					

				}

				// Every activity branch that does not return early ends here, with the tab
				// attached under "TAB".
				if(intent != null){
					intent.putExtra("TAB", tab);
					startActivity(intent);
				}
			}
		}
		ft.commit();
	}

	/**
	 * Opens a DYNAMIC_FORM child. The form is loaded by the tab's F_ID and the category is found
	 * by its C_ID. The category's C_CODE then picks a settings page, council details, a user
	 * details screen or a report form, and no matching category opens the nested tabs screen.
	 */
	private void launchDynamicForm(Tab tab){

		String formId=tab.getF_ID();
		AppLog.logError(getClass(), "launchDyanmicFormView---Selected Form ID------->"+formId);

		String catgoryId=tab.getC_ID();
		AppLog.logError(getClass(), "launchDyanmicFormView---Selected Category ID------->"+catgoryId);

		SharedPreferences mPrefs=PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor=mPrefs.edit();
		// Written before the null check below, so a tab without F_ID stores null under
		// report_id_form_id.
		editor.putString("report_id_form_id", tab.getF_ID());
		editor.commit();

		if( tab.getF_ID() == null)
			return;

		//fetch form data
		ROOT_COMPONENT formData=(ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_"+tab.getF_ID());		

		if(formData == null)
			return;

		//fetch category
		CATEGORY category=null;
		// The category is matched by C_ID, ignoring case. A tab whose C_ID is null matches
		// nothing, because equalsIgnoreCase(null) is false, and the nested tabs branch is taken.
		int i = 0;
		for(;i<formData.getFORMS().getCATEGORIES().size();i++)
		{
			if(formData.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(tab.getC_ID()))
			{
				category=formData.getFORMS().getCATEGORIES().get(i);
				break;
			}			
		}
		
		
      	// Reads a count under "size" and then that many strings under TAB_TAG0, TAB_TAG1 and so
      	// on. A size of 2 reads TAB_TAG0 and TAB_TAG1, and missing keys read as empty strings.
      	ArrayList<String> userIdentificationPrefs=new ArrayList<String>();
      	int size=mPrefs.getInt("size", 0);
	  	for(int j=0;j<size;j++)
	     userIdentificationPrefs.add(mPrefs.getString("TAB_TAG"+j,""));	
	  	
		AppLog.logError(getClass(),"Selected Category-------->"+category);
		Fragment myFragment=null;
		// No matching category: the tab is shown as nested tabs, committed by the shared
		// transaction at the end.
		if( category == null ){

			if( tab.getF_ID() == null )
				return;

			myFragment=new NestedTabsFragment();
			((NestedTabsFragment)myFragment).setSelectedTab(tab);

		}else if( (category.getC_ID()!=null && category.getC_CODE()!=null && category.getC_CODE().equalsIgnoreCase("SETTINGS")) || "ABOUT_US".equalsIgnoreCase(category.getC_CODE())){
			AppLog.logError(getClass(),"Selcted Category for Settings------------------->"+category);
			myFragment=new CategoryPageFragment(activity,category);	

		}else if("COUNCIL_DETAILS".equalsIgnoreCase(category.getC_CODE())){

			myFragment=new CouncilInfoFragment();	
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.realtabcontent, myFragment,"");
			ft.addToBackStack(null);
			ft.commit();
			return;

		}	
		else if( "USER_DETAILS_ANON".equalsIgnoreCase(category.getC_CODE()))//user details anon
		{

			FragmentManager fm=activity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment _fragment=new UserDetailsFragment2();	
			ft.replace(R.id.realtabcontent, _fragment );
			ft.addToBackStack(null);
			ft.commit();
			return;

		}
		else if( "USER_DETAILS".equalsIgnoreCase(category.getC_CODE()))//user details
		{
			myFragment=new UserDetailsFragment();
		}
		else{			

			String catId=category.getC_ID();
			AppLog.logError(getClass(),"Category ID--------------->"+catId);
			String selectedFormId=tab.getF_ID();
			AppLog.logError(getClass(),"form id------------>"+selectedFormId);

			//check for category access 
			ArrayList<CATEGORY> categories = null;

			ROOT_COMPONENT serializedObject=(ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_"+tab.getF_ID());
			categories=filterCategories(serializedObject.getFORMS().getCATEGORIES());	

			boolean isAccessGranted =false;

			for(int k=0;k<categories.size();k++)
			{
				if(categories.get(k).getC_ID().equalsIgnoreCase(category.getC_ID()))
				{
					isAccessGranted=true;
					break;
				}
			}
			AppLog.logError(getClass(), "isAccessGranted:"+isAccessGranted);

			if(!isAccessGranted)
			{
				showMessageDialog(messages.getCATEGORY_ACCESS_DENIED(), messages.getCOMMON_ALERT());		
				return;
			}

			// The puts below still go through the editor created at the top of the method.
			// Reassigning mPrefs does not change which editor is written.
			mPrefs=PreferenceManager.getDefaultSharedPreferences(activity);
			editor.putString("category_id", category.getC_ID());
			editor.putString("category_name", category.getC_NAME());

			editor.putString("form_id",tab.getF_ID());			

			editor.commit();

			FragmentManager fm=activity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();			
			myFragment=new ReportFormFragment2();		
			((ReportFormFragment2)myFragment).setCategory(category);			
			((ReportFormFragment2)myFragment).setExtras(tab.getTAB_BG_COLOR(),tab.getTAB_TEXT_COLOR());
			((ReportFormFragment2)myFragment).setLabelMap(null);

			ft.replace(R.id.realtabcontent, myFragment);
			ft.addToBackStack(null);
			ft.commit();

			return;
		}

		// Shared commit for the nested tabs, category page and user details fragments, tagged with
		// the tab name and added to the back stack.
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace( R.id.realtabcontent, myFragment, tab.getTAB_NAME() );
		transaction.addToBackStack( null );
		transaction.commit();

	}

	/**
	 * The position indexes tabs, so it must come from an adapter over that same list. A
	 * login-required tab viewed while logged out only shows a dialog. Otherwise URL_TYPE, compared
	 * ignoring case, picks the launch method, and an unknown or missing type does nothing.
	 */
	void onTabSelected(int position){

		Tab category=tabs.get(position);				
		String urlType =category.getURL_TYPE();
		AppLog.logInfo(getClass(), " Selected Tab URL :: "+urlType);			

		if(category != null && category.getLOGIN_REQUIRED() != null && category.getLOGIN_REQUIRED().equals("1")){

			if( SessionUtils.getLoginState(activity) == 0){
				DialogHelper dialogHelper=new DialogHelper(activity);				
				dialogHelper.showDialog(messages.getMESSAGES_VIEW_TITLE(), messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), loginRequiredListener);

				return;
			}
		}

		if(category != null && category.getURL_TYPE() != null){

			if(category.getURL_TYPE().equalsIgnoreCase("APEX_PAGE") || category.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")){ 
				loadWebView(category,category.getTAB_URL());

			}else if(category.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW") || category.getURL_TYPE().equalsIgnoreCase("PLACES")){
				launchLocalView(category);		

			}else if(category.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")){		

				launchDynamicForm(category);

			}else if(category.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")){	

				launchRssFeed(category);

			}else if(category.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")){			

				launchTabGroup(category);

			}else if(category.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")){	

				launchHTMLView(category);		

			}else if(category.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")){					

				String url=category.getTAB_URL();
				AppLog.logError(getClass(), ""+url);

				if(category.getTAB_URL() != null && !category.getTAB_URL().isEmpty()){

					// TAB_URL becomes the sole recipient, with an empty subject and body. A
					// chooser lets the user pick the mail app.
					Intent Email = new Intent(Intent.ACTION_SEND);
					Email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Email.setType("vnd.android.cursor.item/email");
					Email.putExtra(Intent.EXTRA_EMAIL, new String[] { category.getTAB_URL() });
					Email.putExtra(Intent.EXTRA_SUBJECT, "");
					Email.putExtra(Intent.EXTRA_TEXT, "");
					startActivity(Intent.createChooser(Email, "Send mail using..."));
				}

			}else if(category.getURL_TYPE().equalsIgnoreCase("PHONE_LINK")){				

				if( category.getTAB_URL() != null && !category.getTAB_URL().isEmpty() ){
					
					try {
						// Whitespace around the number is trimmed, so " 0123 " dials "tel:0123".
						// ACTION_DIAL only fills in the dialer, and any exception here is
						// swallowed.
						String uri = "tel:"+category.getTAB_URL().trim() ;
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse(uri));
						startActivity(intent);						
					} catch (Exception e) {  					
					}
				}		        				
			}
		}
	}

	/**
	 * Unlike the NEWS_RSS and EVENTS_RSS local views, the feed URL comes straight from the tab's
	 * TAB_URL, and this fragment is replaced, not added on top.
	 */
	private void launchRssFeed(Tab category) {
		FragmentManager fm = activity.getSupportFragmentManager();	

		FragmentTransaction ft = fm.beginTransaction();
		NewsFeedFragment rssFragment=NewsFeedFragment.newInstance(category.getTAB_NAME(), category.getTAB_URL());
		rssFragment.setTab(category);
		ft.replace(R.id.realtabcontent, rssFragment);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id){
		onTabSelected(position);
	}

	/**
	 * Shared by the list and grid adapters. Only the list sets description, and only the grid sets
	 * borderLayout and titleParams.
	 */
	static class TabViewHolder{
		TextView title;
		TextView description;
		ImageView icon;
		LinearLayout parentLayout;
		LinearLayout borderLayout;
		ViewGroup.LayoutParams titleParams;
	}

	/**
	 * Single-column row adapter. getItem and getItemId are placeholders, because clicks are
	 * resolved by position through onTabSelected.
	 */
	class TabListAdapter 
	extends BaseAdapter{

		LayoutInflater inflater=LayoutInflater.from(activity);
		TabViewHolder holder;

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null){
				view=inflater.inflate(R.layout.login_options_item_layout, parent,false);
				holder=new TabViewHolder();
				holder.title=(TextView) view.findViewById(R.id.textTitleHomeListItem);				
				holder.description=(TextView) view.findViewById(R.id.textContentHomeListItem);				
				holder.icon=(ImageView) view.findViewById(R.id.imageHomeListItem);	
				holder.parentLayout=(LinearLayout)view.findViewById(R.id.list_item_parent);
				view.setTag(holder);
			}else{
				holder=(TabViewHolder) view.getTag();		
			}

			TypefaceUtils.applyTypeface(holder.parentLayout);
			
			int color = Color.WHITE;
			String tabName=tabs.get(position).getTAB_NAME();
			AppLog.logError(getClass(),""+tabName);

			String tabTextColor=tabs.get(position).getTAB_TEXT_COLOR();
			AppLog.logError(getClass(),""+tabTextColor);

			String tabBgColor=tabs.get(position).getTAB_BG_COLOR();
			AppLog.logError(getClass(),""+tabBgColor);

			
			// Colours by priority. Array colours with a parent text colour come first, cycling by
			// position: with 3 colours, row 4 takes index 4 % 3 = 1. Next comes a child's own text
			// and background pair when both are non-empty, and last the app-wide tab and header
			// colours.
			if(tabColors.size() > 0 && HomeTabsFragment.this.tabTextColor != null)//if array colors and tab text color present
			{
				int currentColor=position % tabColors.size();				
				holder.parentLayout.setBackgroundColor(Color.parseColor(tabColors.get(currentColor)));
				color = Color.parseColor(HomeTabsFragment.this.tabTextColor);
				
				holder.title.setTextColor(Color.parseColor(HomeTabsFragment.this.tabTextColor));
				holder.description.setTextColor(Color.parseColor(HomeTabsFragment.this.tabTextColor));
			}else if(tabs.get(position).getTAB_TEXT_COLOR() != null && tabs.get(position).getTAB_BG_COLOR()!=null && 
					!tabs.get(position).getTAB_TEXT_COLOR().isEmpty()&&!tabs.get(position).getTAB_BG_COLOR().isEmpty())//if tab text color,bg color present.
			{				
				holder.parentLayout.setBackgroundColor(Color.parseColor(tabs.get(position).getTAB_BG_COLOR()));
				color = Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR());
				holder.title.setTextColor(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()));
				holder.description.setTextColor(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()));
			}else//otherwise set default colors
			{				
				color = Color.parseColor(ZIApplication.tabColor);
				holder.title.setTextColor(Color.parseColor(ZIApplication.tabColor));
				holder.description.setTextColor(Color.parseColor(ZIApplication.tabColor));
				holder.parentLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			}
			

			String nameOfTab = tabs.get(position).getTAB_NAME();
			AppLog.logError(getClass(),"=======Tab Name==="+nameOfTab);
			holder.title.setText(tabs.get(position).getTAB_NAME());

			// && binds tighter than ||. The parent's showDesc "1" shows descriptions on every row,
			// blank when missing, while a child's SHOW_DESC "1" shows only a non-empty
			// description.
			if(showDesc != null && !showDesc.isEmpty() && showDesc.equalsIgnoreCase("1") || (tabs.get(position).getSHOW_DESC() != null && 
					tabs.get(position).getSHOW_DESC().equalsIgnoreCase("1") && 
					tabs.get(position).getDESCRIPTION() != null && !tabs.get(position).getDESCRIPTION().isEmpty())){	

				holder.description.setText( tabs.get(position).getDESCRIPTION()!= null ? tabs.get(position).getDESCRIPTION() : "" );
				holder.description.setVisibility(View.VISIBLE);				
			}else{		
				holder.description.setVisibility(View.GONE);				
			}

			
			int img;
			// A row icon comes from the child's "fa-" ICON_URL only when the parent's showIcon is
			// "1". Otherwise every row shows the default info icon in the row's text colour.
			if(showIcon != null && !showIcon.isEmpty() && showIcon.equals("1") && tabs.get(position).getICON_URL() != null && tabs.get(position).getICON_URL().startsWith("fa-"))
			{
				img=AppUtils.getStringResourceId(activity, tabs.get(position).getICON_URL().replace("-", "_"));
			}
			else
			{
				img=AppUtils.getStringResourceId(activity,"fa_info_circle_o" );
			}
			TextAppearanceDrawable icon  = AppUtils.createIconView(activity, img);                
			icon.setTextColor(color);
			holder.icon.setImageDrawable(icon);


			return view;
		}	

	}


	static class PhotoViewHolder {
		ImageView photoView;
		TextView titleView;
		RelativeLayout relativeParent;
	}

	/**
	 * Holds the fragment's own tabs list, not a copy, so rows follow changes to it. tabsCopy is a
	 * snapshot taken when the adapter is built.
	 */
	class TabPhotoAdapter extends BaseAdapter
	{
		PhotoViewHolder holder;
		private List<Tab> tabs = null;		
		LayoutInflater inflater=LayoutInflater.from(activity);
		private ArrayList<Tab> tabsCopy;

		public TabPhotoAdapter()
		{
			this.tabs = HomeTabsFragment.this.tabs;
			tabsCopy=new ArrayList<Tab>();
			tabsCopy.addAll(tabs);	
		}



		@Override
		public int getCount() {

			return HomeTabsFragment.this.tabs.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View v, ViewGroup parent)

		{
			if(v==null)
			{
				v=inflater.inflate(R.layout.photo_view_layout,parent,false);
				holder=new PhotoViewHolder();
				holder.photoView=(ImageView)v.findViewById(R.id.photo_view);
				holder.titleView=(TextView)v.findViewById(R.id.title_view);
				holder.relativeParent=(RelativeLayout)v.findViewById(R.id.relative_parent);
				v.setTag(holder);
			}
			else
			{
				holder=(PhotoViewHolder) v.getTag();
			}

			TypefaceUtils.applyTypeface(holder.relativeParent);
			DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
			int screenWidth=displayMetrics.widthPixels;
			int screenHeight=displayMetrics.heightPixels;
			// Each photo row spans the screen width at half that height: 1080 px wide gives
			// 1080×540. Picasso resizes the image to the same size.
			int photoHeight=screenWidth / 2;
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth, photoHeight);
			params.setMargins(1, 1, 1, 1);	
			holder.relativeParent.setLayoutParams(params);

			holder.titleView.setText(tabs.get(position).getTAB_NAME());


			// Loads PHOTO_URL asynchronously, showing the loading drawable meanwhile and the
			// launcher icon if the load fails.
			RequestCreator r=Picasso.get().load(tabs.get(position).getPHOTO_URL());			
			r.placeholder(getResources().getDrawable(R.drawable.loading));
			r.error(getResources().getDrawable(R.drawable.ic_launcher));
			r.resize(screenWidth, photoHeight);

			r.into(holder.photoView);

			return v;
		}

	}

	/**
	 * Grid adapter used for GRID_VIEW. Cell sizes are computed from the screen so that two columns
	 * and about five rows fit.
	 */
	class TabGridAdapter extends BaseAdapter{

		LayoutInflater inflater=LayoutInflater.from(activity);
		TabViewHolder holder;

		public TabGridAdapter() {
		}

		@Override
		public int getCount() {

			return tabs.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View view, ViewGroup parent){
			if(view == null){
				view=inflater.inflate(R.layout.grid_layout, parent,false);
				holder=new TabViewHolder();
				holder.borderLayout=(LinearLayout) view.findViewById(R.id.border_layout);
				holder.title=(TextView) view.findViewById(R.id.textTitleHomeListItem);					
				holder.icon=(ImageView) view.findViewById(R.id.imageHomeListItem);	
				holder.parentLayout=(LinearLayout)view.findViewById(R.id.grid_layout_parent);
				holder.titleParams=holder.title.getLayoutParams();
				view.setTag(holder);
			}else{				
				holder=(TabViewHolder) view.getTag();
			}		


			TypefaceUtils.applyTypeface(holder.parentLayout);
			DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
			int screenWidth=displayMetrics.widthPixels;
			int screenHeight=displayMetrics.heightPixels;
			// Half the width less 2 px, offset by the 1 px margins on each side: on a 1080 px
			// screen each cell is 538 px plus 2 px margin, so two cells fill the width.
			int gridItemWidth=screenWidth / 2 - 2;
			// Height is 80% of the screen less the status and tab bars, split in five. With 1920
			// px, a 72 px status bar and a 168 px tab bar: 1920 − 384 − 240 = 1296, and 1296 / 5 =
			// 259 px.
			int gridItemHeight=(int) (screenHeight - screenHeight * 0.20 - ( AppUtils.getStatusBarHeight(activity) + AppUtils.getTabBarHeight(activity) ));			
			gridItemHeight/=5;

			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridItemWidth, gridItemHeight);
			params.setMargins(1, 1, 1, 1);	
			holder.parentLayout.setLayoutParams(params);					
			holder.icon.setVisibility(View.VISIBLE);

			int color = 0;
			int arraySize=tabColors.size();
			AppLog.logError(getClass(),"array size:"+arraySize);
			String tabTextColor=HomeTabsFragment.this.tabTextColor;
			AppLog.logError(getClass(),"teb text color:"+tabTextColor);
			
				// Array colours win, as in the list adapter. Next, a child's TAB_BG_COLOR pairs
				// with its HEADER_FONT_IMAGE_COLOR, falling back to its TAB_TEXT_COLOR. If a
				// background is set but neither text colour is, no colour is set in this call and
				// the icon colour stays 0.
				if(tabColors.size() > 0 && HomeTabsFragment.this.tabTextColor != null)	{			
					int currentColor=position % tabColors.size();				
					holder.parentLayout.setBackgroundColor(Color.parseColor(tabColors.get(currentColor)));
					color = Color.parseColor(HomeTabsFragment.this.tabTextColor);
					holder.title.setTextColor(Color.parseColor(HomeTabsFragment.this.tabTextColor));									
				}else if(tabs.get(position).getTAB_BG_COLOR()!=null && !tabs.get(position).getTAB_BG_COLOR().isEmpty())
				{						
					if(tabs.get(position).getHEADER_FONT_IMAGE_COLOR() != null && !tabs.get(position).getHEADER_FONT_IMAGE_COLOR().isEmpty())	
					{
						holder.parentLayout.setBackgroundColor(Color.parseColor(tabs.get(position).getTAB_BG_COLOR()));
						color = Color.parseColor(tabs.get(position).getHEADER_FONT_IMAGE_COLOR());
						holder.title.setTextColor(Color.parseColor(tabs.get(position).getHEADER_FONT_IMAGE_COLOR()));						
					}
					else if(tabs.get(position).getTAB_TEXT_COLOR()!=null && !tabs.get(position).getTAB_TEXT_COLOR().isEmpty()) 
					{
						holder.parentLayout.setBackgroundColor(Color.parseColor(tabs.get(position).getTAB_BG_COLOR()));
						color = Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR());
						holder.title.setTextColor(Color.parseColor(tabs.get(position).getTAB_TEXT_COLOR()));
					}
				}else
				{
					color = Color.parseColor(ZIApplication.tabColor);
					holder.title.setTextColor(Color.parseColor(ZIApplication.tabColor));
					holder.parentLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
				}			
						
			
			
			String nameOfTab = tabs.get(position).getTAB_NAME();
			String urlType=tabs.get(position).getURL_TYPE();
			AppLog.logDebug(getClass(), "TAB Name--------->"+nameOfTab+"----------"+urlType);			

			if(showIcon != null && !showIcon.isEmpty() && showIcon.equalsIgnoreCase("1") && tabs.get(position).getICON_URL() != null && tabs.get(position).getICON_URL().startsWith("fa-"))
			{			
				int img=AppUtils.getStringResourceId(activity, tabs.get(position).getICON_URL().replace("-", "_"));
				TextAppearanceDrawable icon  = AppUtils.createIconView(activity, img);                
				icon.setTextColor(color);
				holder.icon.setImageDrawable(icon);
				// Restores the title params saved at inflation, because the no-icon branch below
				// replaces them with match_parent params on the same recycled view.
				holder.title.setLayoutParams(holder.titleParams);
				
				// Title size follows name length: up to 14 characters gets 18, 15–19 gets 16 and
				// 21–39 gets 12. Lengths of exactly 20 or 40 and above keep whatever size the view
				// already had. TV density or test mode forces 20.
				int length=tabs.get(position).getTAB_NAME().length();
				if(AppConfig.testEnabled || activity.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_TV )
				{
					holder.title.setTextSize(20);
				}
				else if(length > 20 && length < 40)
				{
					holder.title.setTextSize(12);
				}
				else if(length > 14 && length < 20)
				{
					holder.title.setTextSize(16);
				}
				else if(length <= 14 )
				{
					holder.title.setTextSize(18);
				}
				
			}
			else 
			{
				holder.title.setTextSize(20);
				holder.title.setSingleLine(false);
				int img=AppUtils.getStringResourceId(activity,"fa_info_circle_o" );
				TextAppearanceDrawable icon  = AppUtils.createIconView(activity, img);                
				icon.setTextColor(color);
				holder.icon.setImageDrawable(icon);

				LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);				
				holder.title.setLayoutParams(params2);
			}

			holder.title.setText(tabs.get(position).getTAB_NAME());

			return view;
		}



	}

	/**
	 * Plain message dialog whose only button dismisses it.
	 */
	public void showMessageDialog(String msg,String title)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setNeutralButton(messages.getOK_BUTTON(), new DismissDialogListener());
		builder.show(); 
	}

	OnClickListener se_cc=new OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}		
	};

	OnClickListener se_cc2=new OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}		
	};


	OnClickListener se_dismiss=new OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}		
	};


	/**
	 * Opens the system wireless settings from the no-network dialog of loadWebView, with request
	 * code 0.
	 */
	private class Se_OpenWireless implements OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			Intent intent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivityForResult(intent, 0);
		}

	}

	/**
	 * Same action for the no-network dialog of the knowledge-data path.
	 */
	private class Se_OpenWireless2 implements OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			Intent intent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivityForResult(intent, 0);
		}

	}


	/**
	 * Dismisses the dialog, then pops the top back-stack entry of the host activity.
	 */
	class CancelAndPopFragment implements OnClickListener
	{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.getSupportFragmentManager().popBackStack();
		}

	}



	public class DismissDialogListener implements OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}
	}

	/**
	 * The OK and Cancel labels come from the loaded text messages, so messages must be set before
	 * this is called, as onCreateView does.
	 */
	public void showConfirmDialog(String title,String msg,OnClickListener ok,OnClickListener cc)
	{
		new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(messages.getOK_BUTTON(), ok)
		.setNegativeButton(messages.getCANCEL_BUTTON(), cc)
		.show();
	}


	/**
	 * Fetches knowledge data off the main thread. It shows a progress dialog, posts an encrypted
	 * request in the background, and on the main thread either reports the failure or opens the
	 * knowledge list for the tab passed to execute.
	 */
	class KnowledgeDataTask extends AsyncTask<Object, Void, JSONObject>
	{
		ProgressDialog dialog;
		Tab tab;

		private KnowledgeDataTask() {
		}

		@Override
		protected void onPreExecute() {
			dialog=ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
		}

		@Override
		protected JSONObject doInBackground(Object... params) {

			JSONObject json=null;
			WebServiceClient webservice=new WebServiceClient(activity, null);

			// The tab passed to execute is kept so onPostExecute can attach it and its name to the
			// next screen.
			this.tab=(Tab) params[0];
			try{

				JSONObject requestJson=new JSONObject();
				requestJson.put("P_USER_ID", AppUtils.getUserId(activity));			
				requestJson.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				requestJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				requestJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				requestJson.put("P_WS_NAME", "iGetKnowledgeData");
				requestJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));

				// P_APP_ID is sent only for a non-zero build variant.
				if(AppConfig.buildVariant != 0)
					requestJson.put("P_APP_ID", AppConfig.buildVariant);				

				// Client keys are fetched before encrypting when none are stored yet, because the
				// request is encrypted with them.
				if(!AppUtils.hasStoredKeys(activity)) 
					AppUtils.fetchClientZip(activity);
								
				String data=AppUtils.encryptRequest(activity,requestJson.toString());
				json=webservice.postJson(data);			

			}catch(Exception e){
				AppLog.logError(getClass(), "Knowledge data request failed: "+e);
			}
			return json;

		}



		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);

			if(dialog!=null && dialog.isShowing())
			{
				dialog.dismiss();
				dialog=null;
			}
			try
			{
				AppLog.logError(getClass(),"Result:"+result);

				// A null result means the request failed, and a connection message is shown.
				if(result==null)
				{
					showMessageDialog(ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), ZIApplication.textMessages.getCOMMON_ALERT());
				}
				else if(result!=null && result.has("P_RESULT") && result.getInt("P_RESULT")==0)
				{
					DialogHelper dialogHelper=new DialogHelper(activity);
					dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), ZIApplication.textMessages.getOK_BUTTON(), se_dismiss);
				}
				else
				{
					// The result is parsed as knowledge data and the list screen opens.
					com.google.gson.Gson gsonFeedMsg = new com.google.gson.Gson();


					Type typeFeedMsg=new TypeToken<KNOWLEDGE_DATA>(){}.getType();

					KNOWLEDGE_DATA kdata=gsonFeedMsg.fromJson(result.toString(), typeFeedMsg);

					Intent intent=new Intent(activity,KnowledgeListActivity.class);
					intent.putExtra("TAB", tab);
					intent.putExtra("TITLE", tab.getTAB_NAME());
					intent.putExtra("KNOWLEDGE", kdata);
					startActivity(intent);

				}

			}			
			catch ( Exception e)
			{
				e.printStackTrace();
			}



		}
	}

	/**
	 * Grid click listener that forwards the tapped position to the fragment it was built with.
	 */
	class SelectionItemClickListener implements AdapterView.OnItemClickListener
	{
		HomeTabsFragment sfrag;

		public SelectionItemClickListener(HomeTabsFragment sfrag)
		{			
			this.sfrag=sfrag;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{			
			sfrag.onTabSelected(position);			
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();		
	}



	@Override
	public void onDestroyView() {	
		super.onDestroyView();
		AppLog.logError(getClass(),"==onDestroyView==");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}


	/**
	 * The adapter is rebuilt on every resume from displayView. An empty or unknown value gets the
	 * list adapter. The header colour applies to the list view only when a view exists, which it
	 * may not after the login-required branch returned none.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		startTime=System.currentTimeMillis();


		int tabsSize=tabs.size();
		AppLog.logError(getClass(),""+tabsSize);

		AppLog.logError(getClass(),""+displayView);
		if(displayView!=null && (displayView.equalsIgnoreCase("LIST_VIEW") || displayView.isEmpty()))
		{
			gridView.setVisibility(View.GONE);		
			setSingleColumnAdapter(new TabListAdapter());				
		}
		else if(displayView!=null && displayView.equalsIgnoreCase("GRID_VIEW"))
		{
			setupGridView();				
		} 
		else if( displayView != null && displayView.equalsIgnoreCase("PHOTO_VIEW") )  
		{
			setSingleColumnAdapter(new TabPhotoAdapter());
		}
		else
		{
			gridView.setVisibility(View.GONE);
			setSingleColumnAdapter(new TabListAdapter());				
		}
		// bgColor, when non-empty, must be a string Color.parseColor accepts, or this throws.
		int colour = Color.parseColor(bgColor != null && !bgColor.isEmpty() ? bgColor : ZIApplication.headerColor);
		 
		if(getView() != null)
			getListView().setBackgroundColor(colour);

	}

	/**
	 * Forces one column so the list and photo adapters stack rows vertically. It colours the grid
	 * with the parent's TAB_BG_COLOR or the app header colour, and sends clicks to onTabSelected.
	 */
	private void setSingleColumnAdapter(BaseAdapter _adapter) {
		gridView.setAdapter(_adapter);			
		gridView.setVisibility(View.VISIBLE);
		gridView.setNumColumns(1);

		if(tabBgColor!=null) 
			gridView.setBackgroundColor(Color.parseColor(tabBgColor));	
		else
			gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		gridView.setOnItemClickListener(new HomeTabsFragment.SettingsItemClickListener(this));
	}

	/**
	 * Same forwarding as SelectionItemClickListener, installed for the single-column adapters.
	 */
	class SettingsItemClickListener implements AdapterView.OnItemClickListener{

		HomeTabsFragment homeFragment;

		public SettingsItemClickListener( HomeTabsFragment homeFragment){			
			this.homeFragment=homeFragment;
		} 

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
			homeFragment.onTabSelected(position);			
		}		
	}

	/**
	 * Logs the time since onResume in milliseconds: resumed at 10000 and stopped at 70000 gives
	 * active_time 60000. Records are of type "TAB", and carry type_pk only when a parent tab is
	 * set.
	 */
	@Override
	public void onStop() {
		super.onStop();
		AppLog.logError(getClass(),"==onStop==");

		ContentValues cv=new ContentValues();		
		cv.put("active_time", System.currentTimeMillis() - startTime);
		cv.put("end_ts", System.currentTimeMillis());
		cv.put("start_ts", startTime);
		cv.put("type", "TAB");
		if(tab!=null)
			cv.put("type_pk", tab.getTAB_ID());

		AppUtils.logUsageRecord(activity, cv);
	}

}
