/*
 * Shows one mobile-worker task for viewing and editing. onCreate runs LoadTaskDataTask and waits
 * for it, so taskInfo (the task row keyed by uppercase column names), the lookup values, the
 * client and the MW_TASK_UPDATE category all exist before onCreateView binds the header views.
 * onResume builds the OVERVIEW and PLANNING pages through PageViewBuilder, which reports taps on
 * page inputs to onButtonClicked. Segment switches and the back button run validateSegments, which
 * collects page values into localValues. On back, saveTaskDetails writes the changed columns and
 * the back stack is popped, or a sign-off prompt appears when the final status demands a
 * signature. setupMap fills the map once onMapReady arrives.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.TaskProgressTable;
import com.ZI.BPN.mobileWorker.pojos.Progres;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TASK_TYPE;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Fixed buttons in the inflated layout report to onClick, inputs inside generated pages report to
 * onButtonClicked, and the map fragment's ready callback lands in onMapReady.
 */
public class MobileWorkerTaskFragment extends Fragment implements View.OnClickListener,PageViewBuilder.OnButtonClickListener,OnMapReadyCallback
{
	private RelativeLayout segOverviewParent;
	private LinearLayout segmentsParent;
	private LinearLayout segDetailsParent;
	private LinearLayout segPlanningParent;
	private Button btnSegPlanning;
	/**
	 * Set only through init. When it is null, the loader skips the task query and taskInfo stays
	 * an empty map, so every lookup on it yields null.
	 */
	private String taskId;
	private FormStorage localTaskStore;
	private RelativeLayout addressLayout;
	private ImageView btnMapCall;
	private Button btnDirections;
	private Button btnSave;
	private Button btnBack;
	private TextView addressText;
	private TextView contactNameText;
	private RelativeLayout callContactLayout;
	private Button btnOverview;
	private Button btnDetails;
	/**
	 * Assigned in onMapReady and cleared in onPause and onDetach. addMapFragment adds a new map
	 * fragment only while this is null.
	 */
	private GoogleMap googleMap=null;
	UiSettings uiSettings;
	SupportMapFragment mapFragment;
	/**
	 * Static, so the address of the last task whose map was set up is shared by all instances. It
	 * becomes the marker title.
	 */
	static String mapAddress;
	private Context context;
	FragmentActivity activity;
	private PageViewBuilder pageRenderer;
	private ArrayList<View> pageViews=new ArrayList<View>();
	private ROOT_COMPONENT rootComponent=new ROOT_COMPONENT();
	/**
	 * Holds the missing required fields of the page validated last. validatePage clears it at its
	 * start and fills it, and showMissingFieldsDialog reads it.
	 */
	private ArrayList<String> missingRequiredFields=new ArrayList<String>();
	/**
	 * Keys are item codes in lower case, for example "priority" or "planned_start". Values are
	 * either the text as entered or a lookup code. saveTaskDetails compares these entries with
	 * taskInfo, and they build up across validations rather than being reset.
	 */
	private HashMap<String, String> localValues=new HashMap<String,String>();
	private HashMap<String, String> selectedValues=new HashMap<String,String>();
	LookupValues lookupValues;
	/**
	 * Replaced by the database row in the loader. Keys are upper-case column names, which is why
	 * callers write "status".toUpperCase() and setupMap reads "LATITUDE" directly.
	 */
	HashMap<String, String> taskInfo = new HashMap<String, String>();
	private static LatLng markerPosition;
	private Double latitude=null;
	private Double longitude=null;
	ArrayAdapter<String> statusAdapter;
	private CLIENT client;
	/**
	 * Source of the page definitions used by createPage. It stays an empty CATEGORY when no
	 * MW_TASK_UPDATE category is found.
	 */
	private CATEGORY category=new CATEGORY();

	/**
	 * Set by validatePage from the TASK_STATUS field. handleBackPress reads it to choose between a
	 * plain save and the final-status path.
	 */
	private String taskStatusCode;
	/**
	 * The three header colours come from the MOBILE_WORKER tab in onCreateView. They remain null
	 * when no such tab exists.
	 */
	String tabBackgroundColor=null;
	String tabTextColor=null;
	String headerFontColor=null;
	/**
	 * Static; it is cleared in onDestroyView, and onCreateView detaches any earlier one first.
	 */
	private static View cachedRootView;
	/**
	 * Localized strings. onCreate loads them before the loader starts, because the loader's
	 * progress dialog already uses them.
	 */
	private TEXT_MESSAGES textMessages;


	/**
	 * Call this before the fragment is created, because onCreate's loader reads taskId. The
	 * context stored here is the one showSearchDialog and populateStatusList use for the dialog
	 * and the adapter.
	 */
	public void init(Context context,String taskId)
	{
		this.taskId=taskId;
		AppLog.logError(MobileWorkerTaskFragment.class, "********Selected Task ID is***********"+taskId);
		this.context = context;
	}

	/**
	 * Builds the view of the page whose P_CODE equals cValue, ignoring case, so "OVERVIEW" matches
	 * a P_CODE of "overview". The loop does not stop at the first match, so the last matching page
	 * is the one returned. The result is null when the category has no pages or none match.
	 */
	private View createPage(String cValue,HashMap<String, String> taskInfoMap)
	{
		long startTime=System.currentTimeMillis();
		AppLog.logError(MobileWorkerTaskFragment.class, "createDynamicPage:"+cValue);
		View view=null;
		if(category!=null&&category.getPAGES()!=null&&category.getPAGES().size()>0)
		{
			for(int j=0;j<category.getPAGES().size();j++)
			{
				if(cValue.equalsIgnoreCase(category.getPAGES().get(j).getP_CODE()))
				{
					// The built page is cast to LinearLayout right after this call, and its first
					// child, the page header, is hidden because the segment buttons already name
					// the page.
					view=pageRenderer.buildPage(category.getPAGES().get(j),category.getPAGES().get(j).getP_NAME(),taskInfoMap,ZIApplication.headerColor,ZIApplication.textColor,null);
					((LinearLayout)view).getChildAt(0).setVisibility(View.GONE);
				}
			}
		}
		long endTime=System.currentTimeMillis();
		AppLog.logError(MobileWorkerTaskFragment.class, "Total time in Millis:"+(endTime-startTime));
		return view;
	}

	/**
	 * Loads the stored form for formId and returns its category whose C_ID equals categoryId,
	 * ignoring case. It returns null when formId is null or the stored form has no categories.
	 * When no C_ID matches, it returns a new empty CATEGORY instead of null.
	 */
	private CATEGORY loadCategory(String formId,String categoryId)
	{
		localTaskStore = new FormStorage(activity);
		CATEGORY category = new CATEGORY();
		if(formId==null)
		{
			return null;
		}

		ROOT_COMPONENT rootComponent=null;
		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(activity);

		// The stored object key is the class name plus "_" and the form id, so form "7" is read
		// under the suffix "_7".
		rootComponent=(ROOT_COMPONENT) SerializedObjectStore.loadObject(
				ROOT_COMPONENT.class.getSimpleName(), activity,
				"_"+formId);

		if(rootComponent!=null&& rootComponent.getFORMS()!=null && rootComponent.getFORMS().getCATEGORIES()!=null)
		{

			for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) 
			{
				if(rootComponent.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(categoryId))
				{
					category=rootComponent.getFORMS().getCATEGORIES().get(i);
					break;
				}
			}

			// The preferences record the task's own category_id and form_id from taskInfo, not the
			// method arguments, together with the name of the matched category. commit writes them
			// synchronously.
			SharedPreferences.Editor editor=preferences.edit();
			editor.putString("category_id", taskInfo.get("category_id".toUpperCase()));
			editor.putString("category_name", category.getC_NAME());
			editor.putString("form_id", taskInfo.get("form_id".toUpperCase()));
			editor.commit();

		}
		else
			return null;
		return category;
	}

	/**
	 * onCreate waits on this task with get(), so every field assigned in doInBackground is set
	 * before onCreateView and onResume read it.
	 */
	private class LoadTaskDataTask extends AsyncTask<Void,Void,Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() 
		{
			// Needs textMessages, which onCreate loads before it executes this task.
			progressDialog=ProgressDialog.show(activity,"",textMessages.getACTIVITY_UPDATING());
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			// The database is opened for reading and closed again once the task row has been
			// fetched.
			DatabaseAccess databaseAccess=DatabaseAccess.getInstance(activity);
			localTaskStore = new FormStorage(activity);
			SQLiteDatabase database=databaseAccess.openReadableDatabase();

			if(taskId!=null)
			{
				taskInfo=databaseAccess.getTaskDetails(database,taskId);
			}
			database.close();
			lookupValues=AppUtils.getLookupValues(activity);
			client=AppUtils.getClient(activity);
			// The page builder is created with this fragment as its listener, so taps on generated
			// inputs reach onButtonClicked.
			pageRenderer=new PageViewBuilder(activity,MobileWorkerTaskFragment.this);
			// The form is stored under "_" plus the client's MOBILE_WORKER_FORMS value. Without a
			// client or its forms, rootComponent keeps its initial empty instance, and the null
			// checks that follow skip the category search.
			if(client!=null&&client.getForms()!=null)
				rootComponent=(ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity,"_"+client.getForms().getMOBILE_WORKER_FORMS());
			if(rootComponent!=null && rootComponent.getFORMS() != null && rootComponent.getFORMS().getCATEGORIES() != null)
			{
				for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) 
				{
					// The first category whose C_CODE is MW_TASK_UPDATE supplies the pages. Later
					// matches are ignored.
					if(rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("MW_TASK_UPDATE"))
					{
						category=rootComponent.getFORMS().getCATEGORIES().get(i);
						break;
					}
				}
			}
			return null;	
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// The dialog is dismissed only if it was created and is still showing.
			if (null != this.progressDialog && progressDialog.isShowing()) 
			{
				this.progressDialog.dismiss();
			}
		}
	}

	/**
	 * Validates every page held in the details and planning parents, not only the visible one.
	 * Each page row is a LinearLayout whose child at index 2 is the page's ScrollView. The
	 * missing-field dialog follows each page that leaves fields missing. handleBackPress, and with
	 * it the save and the pop, runs only once at least one value has been collected, whether or
	 * not fields were missing.
	 */
	private void validateSegments(Context context,boolean isFromBackKey)
	{
		int mMWSegmentDetails=segDetailsParent.getChildCount();
		AppLog.logError(MobileWorkerTaskFragment.class, "mMWSegmentDetails:"+mMWSegmentDetails);
		for (int i = 0; i < segDetailsParent.getChildCount(); i++)
		{
			//Get the current segment layout
			LinearLayout layout=(LinearLayout) segDetailsParent.getChildAt(i);
			//Get the available view (one of the headers view or ScroolView) from the child view
			if(layout.getChildAt(2) instanceof ScrollView)
			{
				ScrollView scrollView=(ScrollView) layout.getChildAt(2);
				validatePage(scrollView,context);
			}

			if(missingRequiredFields.size()>0)
			{
				showMissingFieldsDialog();
			}

		}



		// The planning pages have the same row layout and are checked the same way.
		for (int i = 0; i < segPlanningParent.getChildCount(); i++) 
		{
			//Get the current segment layout
			LinearLayout layout=(LinearLayout) segPlanningParent.getChildAt(i);
			//Get the available view (one of the headers view or ScroolView) from the child view
			if(layout.getChildAt(2) instanceof ScrollView)
			{
				ScrollView scrollView=(ScrollView) layout.getChildAt(2);
				validatePage(scrollView,context);
			}
			if(missingRequiredFields.size()>0)
			{
				showMissingFieldsDialog();
			}
		}

		// When localValues is empty, a back press neither saves nor leaves this fragment.
		if(localValues.size()>0)
		{
			handleBackPress(context,isFromBackKey);
		}

	}


	/**
	 * Builds the missing-field message from the REPORT_VALIDATION_BODY template: everything from
	 * the first '#' to the end is replaced by a newline and the field names, one per line. For
	 * example, "Fill in: #" with Subject and Status missing becomes "Fill in:
	 * \nSubject\nStatus\n". The template must contain '#', because indexOf would return -1 and
	 * substring would throw.
	 */
	private void showMissingFieldsDialog()
	{
		StringBuffer missingFieldslist=new StringBuffer();
		String message=textMessages.getREPORT_VALIDATION_BODY();
		for (int i = 0; i < missingRequiredFields.size(); i++)
		{
			missingFieldslist.append(missingRequiredFields.get(i)+"\n");
		}
		String finalString=message.replace(message.substring(message.indexOf("#"),message.length()), "\n"+missingFieldslist);
		AlertDialog.Builder builder=new AlertDialog.Builder(activity)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(finalString)
		.setPositiveButton(textMessages.getOK_BUTTON(), new DismissOnlyListener2(this));
		builder.show();
	}

	/**
	 * Handles taps that PageViewBuilder forwards from page inputs. A FormTextView of type FORM
	 * opens the task's report form. A CustomEditText with keyboard type TASK_STATUS opens the
	 * status picker. An ImageView opens the progress history. Any other view returns without
	 * committing, and the form and history branches share the single commit at the end.
	 */
	@Override
	public void onButtonClicked(View view) 
	{
		String writeTaskInfo = String.valueOf(taskInfo);
		AppLog.logError(MobileWorkerTaskFragment.class, "taskInfoMap:"+writeTaskInfo);

		AppUtils.hideKeyboard(activity,view);	
		FragmentTransaction transaction;

		if(view instanceof FormTextView&&((FormTextView)view).getI_TYPE().equalsIgnoreCase("FORM"))
		{
			// The values on screen are collected first, without the back-key save, before the
			// report form covers this fragment.
			validateSegments(activity,false);

			transaction = activity.getSupportFragmentManager().beginTransaction();
			// Both the form id and the category id are needed to find the report form, so a task
			// missing either one only gets a message.
			if(taskInfo.get("form_id".toUpperCase())==null || taskInfo.get("category_id".toUpperCase())==null)
			{
				showMessage(textMessages.getMW_NO_TASK_FORM());
				return;
			}

			CATEGORY surveyForm=loadCategory(taskInfo.get("form_id".toUpperCase()),taskInfo.get("category_id".toUpperCase()));
			// A null result means the stored form is missing, and the tap is dropped without a
			// message.
			if(surveyForm==null)
			{
				return;
			}

			// Saved survey answers are read for the logged-in user under "_" plus the user id. The
			// first entry whose P_TASK_ID matches this task's TASK_ID, ignoring case, becomes the
			// label map, and otherwise the map stays empty.
			ReportFormFragment2 categoryFragment=new ReportFormFragment2();
			// Fetch the current Logged in user ID
			String userId = String.valueOf(AppUtils.getUserId(activity));
			// Get saved form data for the user
			SurveyFormsData surveyFormsData = (SurveyFormsData) SerializedObjectStore
					.loadObject(SurveyFormsData.class.getSimpleName(), activity,
							"_" + userId);
			// Create objects which will hold save form values
			HashMap<String, String> savedDetails = new HashMap<String, String>();
			// Verify that survey form data is not null
			if (surveyFormsData != null) {
				// Get the stored values from surveyFormsData
				ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = surveyFormsData
						.getListofSavedSurveyformDetails();

				// Iterate through the stored values one by one
				for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
					// Take the saved form details stored for the current task
					if (listofSavedSurveyformDetails.get(i).get("P_TASK_ID") != null
							&& listofSavedSurveyformDetails.get(i).get("P_TASK_ID")
							.equalsIgnoreCase(taskInfo.get("task_id".toUpperCase())))
					{
						AppLog.logError(MobileWorkerTaskFragment.class, "Survey form data of task id " + taskInfo.get("task_id".toUpperCase())+ "is retrieved");
						savedDetails = listofSavedSurveyformDetails.get(i);
						String prinSaveTask=String.valueOf(savedDetails);
						AppLog.logError(MobileWorkerTaskFragment.class, "savedDetails:"+prinSaveTask);
						break;
					}
				}
			}

			// The report form gets the category, the saved answers for this task, the full task
			// row and the tab colours.
			categoryFragment.setCategory(surveyForm);
			categoryFragment.setLabelMap(savedDetails);
			categoryFragment.setAnswerMap(taskInfo);
			categoryFragment.setExtras(tabBackgroundColor,tabTextColor);
			// The form is added over this fragment rather than replacing it, so popping
			// "CategoryList" returns here with these views intact.
			transaction.add(R.id.content_frame, categoryFragment);
			transaction.addToBackStack("CategoryList");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		}
		else if(view instanceof CustomEditText&&((CustomEditText)view).getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))
		{
			// Returns before the commit at the end, because this branch builds no transaction.
			showSearchDialog(view);
			return;
		}
		else if(view instanceof ImageView)
		{
			AppLog.logError(MobileWorkerTaskFragment.class, "---------progress history view----------");
			DatabaseAccess databaseAccess=DatabaseAccess.getInstance(activity);
			SQLiteDatabase database=databaseAccess.openReadableDatabase();
			ArrayList<Progres> progressList = new ArrayList<>();
			String whereClause="";
			String selectedTaskTypeIds="";
			// The history query uses empty where and task-type filters and is limited to this
			// taskId.
			Cursor cursorProgress=databaseAccess.getTaskHistory(database, whereClause, selectedTaskTypeIds,taskId);
			try
			{
				// Each row becomes a Progres read by column name, with task_id read as an int. On
				// an empty cursor the first read throws and the catch below ends the loop with an
				// empty list.
				cursorProgress.moveToFirst();
				do
				{
					Progres progres = new Progres();
					int indexCreatedBy = cursorProgress.getColumnIndex("created_by");
					progres.setCreated_by(cursorProgress.getString(indexCreatedBy));
					int indexCreatedOn = cursorProgress.getColumnIndex("created_on");
					progres.setCreated_on(cursorProgress.getString(indexCreatedOn));
					int indexProgress = cursorProgress.getColumnIndex("progress");
					progres.setProgress(cursorProgress.getString(indexProgress));
					int indexProgressId = cursorProgress.getColumnIndex("progress_id");
					progres.setProgress_id(cursorProgress.getString(indexProgressId));
					int indexTaskId = cursorProgress.getColumnIndex("task_id");
					progres.setTask_id(cursorProgress.getInt(indexTaskId));
					progressList.add(progres);

				}while (cursorProgress.moveToNext());
			}catch (Exception e) {
				// an empty history ends here
			}
			finally
			{
				// The cursor and the database are closed whether the loop ended normally or
				// through the exception.
				if(cursorProgress!=null)
					cursorProgress.close();
				database.close();
			}

			// A task without progress rows opens nothing.
			if(progressList.size()>0)
			{
				int updatesCount = progressList.size(); 
				AppLog.logError(MobileWorkerTaskFragment.class, "-----------Display progress history fragment------------------------"+ updatesCount);

				transaction = activity.getSupportFragmentManager().beginTransaction();

				// NotesFragment gets the list with type 0 and the title "Progress", styled for
				// MOBILE_WORKER, and is added over this fragment with a back-stack entry.
				Fragment notesFragment = Fragment.instantiate(activity,
						NotesFragment.class.getName());
				NotesFragment notesFrag = ((NotesFragment) notesFragment);
				notesFrag.setData(0, progressList, "Progress");
				notesFrag.setStyle(ZIApplication.primaryColor, ZIApplication.textColor,"MOBILE_WORKER");
				transaction.add(R.id.content_frame, notesFragment);
				transaction.addToBackStack(null);
			}
			else
				return;
		}
		else
			return;
		// Reached only from the report-form branch and from a non-empty history branch, the two
		// that opened a transaction.
		transaction.commit();
	}

	/**
	 * Opens a searchable list dialog titled with the field's name. Only TASK_STATUS fields get
	 * list entries. Any other field gets an empty, cancelable dialog. The search box is coloured
	 * with the header colour, and its text changes go to StatusSearchWatcher.
	 */
	private void showSearchDialog(View view)
	{
		String code=((CustomEditText)view).getI_CODE();
		AppLog.logError(MobileWorkerTaskFragment.class, "---------Selected Item code------"+code);
		final Dialog listDialog = new Dialog(context);
		listDialog.setContentView(R.layout.list_search_layout);
		listDialog.setTitle(((CustomEditText)view).getI_NAME());
		ListView lv = (ListView) listDialog.findViewById(R.id.listview);
		EditText editText = (EditText) listDialog.findViewById(R.id.et_hint);
		editText.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		editText.addTextChangedListener(new StatusSearchWatcher(this));

		if(((CustomEditText)view).getI_KEYBOARD_TYPE()!=null&&((CustomEditText)view).getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))
		{

			populateStatusList((CustomEditText)view,lv,listDialog);
		}
		else
		{
			listDialog.setCancelable(true);
		}
		listDialog.show();



	}

	/**
	 * Lists the statuses the task may move to next. It uses the client's lifecycles with TYPE "2"
	 * and the task's LIFECYCLE_ID, then their transitions whose FROM_STATUS is the current STATUS
	 * (or "" when the task has none), and maps each TO_STATUS code to its TASK_STATUS lookup
	 * label. For example, a transition from OPEN to [DONE], with a lookup entry whose code is DONE
	 * and value "Done", shows "Done".
	 */
	public void populateStatusList(CustomEditText customEditText, ListView lv,final Dialog listDialog)	{
		String selectedItem="";
		if(taskInfo.get("status".toUpperCase())!=null){
			selectedItem = taskInfo.get("status".toUpperCase());
		}
		ArrayList<TASK_STATU> statusListValues = new ArrayList<TASK_STATU>();
		String searchKey = customEditText.getText().toString();
		AppLog.logError(MobileWorkerTaskFragment.class, "Editor Text:"+(searchKey));
		String lifeCycleId = taskInfo.get("lifecycle_id".toUpperCase());
		AppLog.logError(MobileWorkerTaskFragment.class, "Task Life Cycle ID:"+(lifeCycleId));
		AppLog.logError(MobileWorkerTaskFragment.class, "selectedCode:"+selectedItem);

		statusListValues.clear();

		if(client!=null)
		{
			List<STATUS_LIFECYCLE> statusLifecycleList = client.getSTATUS_LIFECYCLES();

			for(int i=0; i< statusLifecycleList.size(); i++)
			{

				if( statusLifecycleList.get(i).getTYPE().equalsIgnoreCase("2") && 
						statusLifecycleList.get(i).getLIFECYCLE_ID().equalsIgnoreCase(taskInfo.get("lifecycle_id".toUpperCase())))
				{	
					// A target reachable through several matching transitions appears once for
					// each transition.
					for(int j=0; j < statusLifecycleList.get(i).getLIFECYCLES().size(); j++)
					{
						if(statusLifecycleList.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(selectedItem))
						{
							for(int m=0; m <statusLifecycleList.get(i).getLIFECYCLES().get(j).getTO_STATUS().size();m++)
							{
								for(int k=0; k< lookupValues.getLOV_VALUES().getTASK_STATUS().size();k++)
								{

									if(statusLifecycleList.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(m).equalsIgnoreCase(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k).getCODE()))
									{
										statusListValues.add(lookupValues.getLOV_VALUES().getTASK_STATUS().get(k));
									}
								}
							}
						}
					}
				}

			}
		}

		// Labels keep the order of statusListValues, so a list position maps back to the same
		// lookup entry.
		String statusStr[] = new String[statusListValues.size()];
		for (int i = 0; i < statusStr.length; i++) 
		{
			statusStr[i] = statusListValues.get(i).getVALUE();
		}

		// With no allowed transitions no adapter is set, and the dialog shows an empty list.
		if(statusStr.length>0)
		{
			statusAdapter=new ArrayAdapter<String>(context,R.layout.customtextview_layout,R.id.textview_list_item,statusStr);
			statusAdapter.setDropDownViewResource(R.layout.spinner_textview);
			lv.setAdapter(statusAdapter);
			lv.setOnItemClickListener(new TaskStatusPickListener(this, customEditText, listDialog));
		}
	}

	/**
	 * Turns a lookup label or code into its code for TASK_STATUS, TASK_TYPE or TASK_PRIORITY.
	 * Because it also accepts codes, passing a value that validatePage already converted, such as
	 * "H" for a priority whose value is "High", still returns "H". It returns "" for an unknown
	 * key, a missing lookupValues or no match.
	 */
	private String resolveCode(String key, String lookupValue) {
		String result = "";

		if(lookupValues == null)
			return result;

		if(key.equalsIgnoreCase("TASK_STATUS"))
		{
			for(int i=0; i<lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++)
			{
				if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(lookupValue)||
						lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(lookupValue))
				{
					result = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE();
					break;
				}
			}
		}


		if(key.equalsIgnoreCase("TASK_TYPE"))
		{
			// Get the logged in user details
			USER_DETAILS userDetails = new Gson().fromJson(
					SessionUtils.getUserDetailsJson(context),
					USER_DETAILS.class);
			ArrayList<HashMap<String, String>> taskFilters = new ArrayList<HashMap<String, String>>();

			// Fetch the TASK_TYPE list
			List<com.ZI.BPN.pojos.TASK_TYPE> taskTypes = null;
			if (null != userDetails
					&& null != userDetails.getTASK_TYPE()
					&& userDetails.getTASK_TYPE().size() > 0) {
				taskTypes = userDetails.getTASK_TYPE();
			} else {
				taskTypes = lookupValues.getLOV_VALUES()
						.getTASK_TYPE();
			}
			for(int i=0; i<taskTypes.size(); i++)
			{
				if(taskTypes.get(i).getVALUE().equalsIgnoreCase(lookupValue)||
						taskTypes.get(i).getCODE().equalsIgnoreCase(lookupValue))
				{
					result = taskTypes.get(i).getCODE();
					break;
				}
			}

		}

		if(key.equalsIgnoreCase("TASK_PRIORITY"))
		{
			for(int i=0; i< lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++)
			{
				if(lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE().equalsIgnoreCase(lookupValue)||
						lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE().equalsIgnoreCase(lookupValue))
				{
					result = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE();
					break;
				}
			}
		}
		return result;
	}

	// Maps a displayed lookup value to its code
	private String getLookupCode(String lookupType, String value, Context context)
	{
		// Unlike resolveCode, it matches only the displayed VALUE. A priority entry whose value is
		// "High" and code "H" maps "high" to "H", but "H" itself maps to "". PER_COMPLETE is
		// looked up in the TASK_PROGRESS list.
		String code = "";
		int statusCount = lookupValues.getLOV_VALUES().getTASK_STATUS().size();
		AppLog.logError(MobileWorkerTaskFragment.class, ""+statusCount);
		AppLog.logError(MobileWorkerTaskFragment.class, ""+value);

		if(lookupType.equalsIgnoreCase("TASK_STATUS"))
		{
			for(int i=0; i<lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++)
			{
				String statusCode = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE();
				AppLog.logError(MobileWorkerTaskFragment.class, "************************"+statusCode);
				if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(value))
				{
					code = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE();
					break;
				}
			}
		}

		if(lookupType.equalsIgnoreCase("TASK_TYPE"))
		{
			// Get the logged in user details
			USER_DETAILS userDetails = new Gson().fromJson(
					SessionUtils.getUserDetailsJson(this.context),
					USER_DETAILS.class);
			ArrayList<HashMap<String, String>> taskFilters = new ArrayList<HashMap<String, String>>();

			List<TASK_TYPE> taskTypes = null;
			if (null != userDetails
					&& null != userDetails.getTASK_TYPE()
					&& userDetails.getTASK_TYPE().size() > 0) {
				taskTypes = userDetails.getTASK_TYPE();
			} else {
				taskTypes = lookupValues.getLOV_VALUES()
						.getTASK_TYPE();
			}
			for(int i=0; i<taskTypes.size(); i++)
			{
				if(taskTypes.get(i).getVALUE().equalsIgnoreCase(value))
				{
					code = taskTypes.get(i).getCODE();
					break;
				}
			}
		}

		if(lookupType.equalsIgnoreCase("TASK_PRIORITY"))
		{
			for(int i=0; i< lookupValues.getLOV_VALUES().getTASK_PRIORITY().size(); i++)
			{
				if(lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getVALUE().equalsIgnoreCase(value))
				{
					code = lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i).getCODE();
					break;
				}
			}
		}

		// The progress branch returns the first match directly, or "" when nothing matches.
		if(lookupType.equalsIgnoreCase("PER_COMPLETE"))
		{
			for(int i=0; i< lookupValues.getLOV_VALUES().getTASK_PROGRESS().size(); i++)
			{
				if(lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getVALUE().equalsIgnoreCase(value))
				{
					return lookupValues.getLOV_VALUES().getTASK_PROGRESS().get(i).getCODE();
				}
			}
			return code;
		}
		return code;
	}


	/**
	 * Shows a one-button message dialog. Its button is handled by DismissTaskDialogListener with
	 * this fragment.
	 */
	private void showMessage(String message) 
	{
		AlertDialog.Builder builder = null;
		builder = new AlertDialog.Builder(activity)
				.setTitle(textMessages.getCOMMON_MESSAGE())
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissTaskDialogListener(this));
		builder.show();
	}

	// Collects the entered values of a page into localValues and selectedValues
	private boolean validatePage(ScrollView scrollView,Context context)
	{
		// Walks ScrollView, page LinearLayout, section LinearLayouts and input rows. In each row,
		// the input is the child at index 1. Text from recognised inputs goes into localValues
		// under the lower-case code and into selectedValues under the code as given. Only the
		// date-picker branch changes isValid, so the last date field checked sets the result,
		// which validateSegments does not use.
		AppLog.logError(MobileWorkerTaskFragment.class, "Page validation called===========");
		boolean isValid=true;
		if(scrollView instanceof ScrollView)
		{
			LinearLayout pageLinearLayout=(LinearLayout) scrollView.getChildAt(0);
			// Cleared here so the list describes only this page when validateSegments checks it.
			missingRequiredFields.clear();

			for (int i = 0; i < pageLinearLayout.getChildCount(); i++) 
			{
				if(pageLinearLayout.getChildAt(i) instanceof LinearLayout)
				{
					LinearLayout sectionLinearLayout=(LinearLayout) pageLinearLayout.getChildAt(i);

					for (int j = 0; j < sectionLinearLayout.getChildCount(); j++) 
					{
						if(sectionLinearLayout.getChildAt(j) instanceof LinearLayout)
						{
							LinearLayout inputLinearLayout=(LinearLayout) sectionLinearLayout.getChildAt(j);
							if(inputLinearLayout.getChildAt(1) instanceof CustomEditText)
							{
								CustomEditText editText=(CustomEditText) inputLinearLayout.getChildAt(1);
								String code=editText.getI_CODE();
								AppLog.logError(MobileWorkerTaskFragment.class, "=====editText====="+code);
								// I_IS_REQUIRED is parsed as an integer, so a non-numeric flag
								// throws NumberFormatException. Empty required fields are reported
								// by their I_NAME.
								if(Integer.parseInt(editText.getI_IS_REQUIRED())==1&&(editText.getText()==null||editText.getText().toString().equals("")))
								{
									missingRequiredFields.add(editText.getI_NAME());
								}
								else if(editText.getText()!=null&&editText.getText().toString().length() > 0)
								{
									String selectedValue = null;

									if((editText.getI_KEYBOARD_TYPE()!=null&&editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")) 
											|| (editText.getI_KEYBOARD_TYPE()!=null && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")))

									{
										// Type and priority are stored as lookup codes. A label
										// with no matching entry is stored as "".
										localValues.put(editText.getI_CODE().toLowerCase(), getLookupCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context));
										selectedValue = getLookupCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context);
										selectedValues.put(editText.getI_CODE(), selectedValue);
									}
									else if(editText.getI_KEYBOARD_TYPE()!=null && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))
									{
										// The status code is also kept in taskStatusCode for the
										// back-key decision in handleBackPress.
										taskStatusCode = getLookupCode(editText.getI_KEYBOARD_TYPE(), editText.getText().toString(), context);
										localValues.put(editText.getI_CODE().toLowerCase(), taskStatusCode);
										selectedValues.put(editText.getI_CODE(), taskStatusCode);
									}
									else if((editText.getI_CODE()!=null && editText.getI_CODE().equalsIgnoreCase("PER_COMPLETE")))
									{
										// Percent complete is looked up in the TASK_PROGRESS list
										// through the field's own code, not its keyboard type.
										localValues.put(editText.getI_CODE().toLowerCase(), getLookupCode(editText.getI_CODE(), editText.getText().toString(), context));
										selectedValue = getLookupCode(editText.getI_CODE(), editText.getText().toString(), context);
										selectedValues.put(editText.getI_CODE(), selectedValue);
									}
									else
									{
										// Free-text fields such as the subject or progress_update
										// are stored exactly as typed.
										localValues.put(editText.getI_CODE().toLowerCase(), editText.getText().toString());
										selectedValues.put(editText.getI_CODE(), editText.getText().toString());
									}

								}

							}
							else if(inputLinearLayout.getChildAt(1) instanceof FormEditText)
							{
								FormEditText editText=(FormEditText) inputLinearLayout.getChildAt(1);
								// Only date-picker FormEditText inputs are read. Other
								// FormEditText types are skipped. Empty required dates are
								// reported by I_CODE, not by name.
								if(editText.getI_TYPE().equalsIgnoreCase(ControlType.DATE_PICKER.getLabel()))
								{
									String date=editText.getText().toString();
									AppLog.logError(MobileWorkerTaskFragment.class, "date value---->" + (date));
									if(editText.getI_IS_REQUIRED().equalsIgnoreCase("1")&&(editText.getText()==null||editText.getText().toString().equals("")))
									{
										missingRequiredFields.add(editText.getI_CODE());
										isValid=false;
									}
									else if(editText.getText()!=null&&editText.getText().toString().length() > 0)
									{
										localValues.put(editText.getI_CODE().toLowerCase(), editText.getText().toString());
										selectedValues.put(editText.getI_CODE(), editText.getText().toString());
										isValid=true;
									}
								}
							}
							else if(inputLinearLayout.getChildAt(1) instanceof Spinner)
							{
								// Read only when a placeholder is set. A selection equal to the
								// placeholder counts as no value, and otherwise the selected
								// item's text, not a code, is stored.
								SpinnerInputView spinnerInputView=(SpinnerInputView) inputLinearLayout.getChildAt(1);
								if(spinnerInputView.getI_PLACEHOLDER()!=null)
								{
									if(spinnerInputView.getSelectedItem()!=null&&!spinnerInputView.getSelectedItem().toString().equalsIgnoreCase(spinnerInputView.getI_PLACEHOLDER()))
									{
										localValues.put(spinnerInputView.getI_CODE().toLowerCase(), spinnerInputView.getSelectedItem().toString());
										selectedValues.put(spinnerInputView.getI_CODE(),spinnerInputView.getSelectedItem().toString());
									}
								}
							}
							else if(inputLinearLayout.getChildAt(1) instanceof FormTextView)
							{
								// Any non-empty FormTextView text is stored as shown, with no
								// required check.
								FormTextView editText=(FormTextView) inputLinearLayout.getChildAt(1);
								if (editText.getText() != null
										&& !editText.getText()
										.toString()
										.equalsIgnoreCase("")) {
									localValues.put(editText.getI_CODE().toLowerCase(), editText.getText().toString());
									selectedValues.put(editText.getI_CODE(), editText.getText().toString());
								}
							}
						}
					}	
				}
			}
		}
		return isValid;
	}

	/**
	 * Acts only for the back key. A final status goes to onStatusSelected, which may ask for a
	 * signature. Otherwise, including when no status was collected, the changes are saved and the
	 * back stack is popped at once.
	 */
	private void handleBackPress(Context context, boolean isFromBackkey)
	{
		if(isFromBackkey)
		{
			if(taskStatusCode!=null&&!taskStatusCode.equalsIgnoreCase(""))
			{
				if(isFinalStatus("TASK_STATUS", taskStatusCode))
				{
					onStatusSelected(taskStatusCode,context,isFromBackkey);

				}
				else
				{
					saveTaskDetails(context,isFromBackkey);
					activity.getSupportFragmentManager().popBackStackImmediate();					
				}
			}
			else{

				saveTaskDetails(context,isFromBackkey);
				activity.getSupportFragmentManager().popBackStackImmediate();
			}
		}
	}

	/**
	 * Builds an update holding only the columns whose collected value differs from taskInfo,
	 * ignoring case, or that taskInfo lacks. Type, priority and status are normalised through
	 * resolveCode, and the date fields through formatDateTimeZoned, before comparing. For example,
	 * a PRIORITY of "H" and a collected "H" add nothing, while a collected "L" adds priority "L".
	 * It returns the insertTask result, or 0 when no column changed.
	 */
	private int saveTaskDetails(Context context, boolean isFromBack) {
		AppLog.logError(MobileWorkerTaskFragment.class, "Save Task Details on Back key press//////////////////////");
		DatabaseAccess databaseAccess=DatabaseAccess.getInstance(context);
		SQLiteDatabase database=databaseAccess.openWritableDatabase();
		ContentValues values = new ContentValues();

		String localDataStr = String.valueOf(localValues);
		AppLog.logError(MobileWorkerTaskFragment.class, "====Local data==="+localDataStr);

		String dbDataStr = String.valueOf(taskInfo);
		AppLog.logError(MobileWorkerTaskFragment.class, "=====DB data===="+dbDataStr);

		if(localValues.get("subject") != null)
		{
			if(taskInfo.get("subject".toUpperCase())!=null)
			{
				if(!taskInfo.get("subject".toUpperCase()).equalsIgnoreCase(localValues.get("subject")))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_SUBJECT");
					values.put("subject", localValues.get("subject"));
				}
			}
			else
				values.put("subject", localValues.get("subject"));
		}

		if(localValues.get("type") != null)
		{
			if(taskInfo.get("type".toUpperCase())!=null)
			{
				if(!taskInfo.get("type".toUpperCase()).equalsIgnoreCase(resolveCode("TASK_TYPE", localValues.get("type"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_TYPE");
					values.put("type", resolveCode("TASK_TYPE", localValues.get("type")));
				}
			}
			else
				values.put("type", resolveCode("TASK_TYPE", localValues.get("type")));
		}

		if(localValues.get("priority") != null)
		{
			if(taskInfo.get("priority".toUpperCase())!=null)
			{
				if(!taskInfo.get("priority".toUpperCase()).equalsIgnoreCase(resolveCode("TASK_PRIORITY", localValues.get("priority"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_PRIORITY");
					values.put("priority", resolveCode("TASK_PRIORITY", localValues.get("priority")));
				}
			}
			else
				values.put("priority", resolveCode("TASK_PRIORITY", localValues.get("priority")));
		}

		if(localValues.get("status") != null)
		{
			if(taskInfo.get("status".toUpperCase())!=null)
			{
				if(!taskInfo.get("status".toUpperCase()).equalsIgnoreCase(resolveCode("TASK_STATUS", localValues.get("status"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_STATUS");
					values.put("status", resolveCode("TASK_STATUS", localValues.get("status")));
				}
			}
			else
				values.put("status", resolveCode("TASK_STATUS", localValues.get("status")));
		}

		if(localValues.get("per_complete") != null)
		{
			if(taskInfo.get("per_complete".toUpperCase())!=null)
			{
				if(!taskInfo.get("per_complete".toUpperCase()).equalsIgnoreCase(localValues.get("per_complete")))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_PER_COMPLETE");
					values.put("per_complete", localValues.get("per_complete"));
				}
			}
			else
				values.put("per_complete", localValues.get("per_complete"));
		}

		if(localValues.get("planned_start") != null)
		{
			if(taskInfo.get("planned_start".toUpperCase())!=null)
			{
				if(!taskInfo.get("planned_start".toUpperCase()).equalsIgnoreCase(AppUtils.formatDateTimeZoned(localValues.get("planned_start"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_PLANNED_START");
					values.put("planned_start", AppUtils.formatDateTimeZoned(localValues.get("planned_start")));
				}
			}
			else
				values.put("planned_start", AppUtils.formatDateTimeZoned(localValues.get("planned_start")));
		}

		if(localValues.get("planned_end") != null)
		{
			if(taskInfo.get("planned_end".toUpperCase())!=null)
			{
				if(!taskInfo.get("planned_end".toUpperCase()).equalsIgnoreCase(AppUtils.formatDateTimeZoned(localValues.get("planned_end"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_PLANNED_END");
					values.put("planned_end", AppUtils.formatDateTimeZoned(localValues.get("planned_end")));
				}
			}
			else
				values.put("planned_end", AppUtils.formatDateTimeZoned(localValues.get("planned_end")));
		}

		if(localValues.get("scheduled_start") != null)
		{
			if(taskInfo.get("scheduled_start".toUpperCase())!=null)
			{
				if(!taskInfo.get("scheduled_start".toUpperCase()).equalsIgnoreCase(AppUtils.formatDateTimeZoned(localValues.get("scheduled_start"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_SCHEDULED_START");
					values.put("scheduled_start", AppUtils.formatDateTimeZoned(localValues.get("scheduled_start")));
				}
			}
			else
				values.put("scheduled_start", AppUtils.formatDateTimeZoned(localValues.get("scheduled_start")));
		}

		if(localValues.get("scheduled_end") != null)
		{
			if(taskInfo.get("scheduled_end".toUpperCase())!=null)
			{
				if(!taskInfo.get("scheduled_end".toUpperCase()).equalsIgnoreCase(AppUtils.formatDateTimeZoned(localValues.get("scheduled_end"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_SCHEDULED_END");
					values.put("scheduled_end", AppUtils.formatDateTimeZoned(localValues.get("scheduled_end")));
				}
			}
			else
				values.put("scheduled_end", AppUtils.formatDateTimeZoned(localValues.get("scheduled_end")));
		}

		if(localValues.get("actual_start") != null)
		{
			if(taskInfo.get("actual_start".toUpperCase())!=null)
			{
				if(!taskInfo.get("actual_start".toUpperCase()).equalsIgnoreCase(AppUtils.formatDateTimeZoned(localValues.get("actual_start"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_ACTUAL_START");
					values.put("actual_start", AppUtils.formatDateTimeZoned(localValues.get("actual_start")));
				}
			}
			else
				values.put("actual_start", AppUtils.formatDateTimeZoned(localValues.get("actual_start")));
		}

		if(localValues.get("actual_end") != null)
		{
			if(taskInfo.get("actual_end".toUpperCase())!=null)
			{
				if(!taskInfo.get("actual_end".toUpperCase()).equalsIgnoreCase(AppUtils.formatDateTimeZoned(localValues.get("actual_end"))))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_ACTUAL_END");
					values.put("actual_end", AppUtils.formatDateTimeZoned(localValues.get("actual_end")));
				}
			}
			else
				values.put("actual_end", AppUtils.formatDateTimeZoned(localValues.get("actual_end")));
		}

		if(localValues.get("task_description") != null)
		{
			if(taskInfo.get("task_description".toUpperCase())!=null)
			{
				if(!taskInfo.get("task_description".toUpperCase()).equalsIgnoreCase(localValues.get("task_description")))
				{
					AppLog.logError(MobileWorkerTaskFragment.class, "TaskTable.COLUMN_TASK_DESCRIPTION");
					values.put("task_description", localValues.get("task_description"));
				}
			}
			else
				values.put("task_description", localValues.get("task_description"));
		}

		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(activity);
		Calendar c = Calendar.getInstance();
		Date date = c.getTime();


		int result = 0;

		// The sync marker, user and timestamp are added only when at least one task column
		// changed, and the row is written under the task's TASK_ID.
		if(values.size() > 0)
		{
			values.put("sync_status", "1");
			values.put("updated_by", SessionUtils.getUserName(context));
			values.put("updated_on", AppUtils.formatDateTime(date));
			result = databaseAccess.insertTask(database,values,taskInfo.get("task_id".toUpperCase()));
		}

		//Update the tasks progress fields if progress update is available
		String progress_update = localValues.get("progress_update");

		AppLog.logError(MobileWorkerTaskFragment.class, "progress update ----"
				+ progress_update + "----");

		// A non-empty progress note is inserted as a new progress row with progress_id "0" under
		// the taskId field. The note is then reset to "", so the isEmpty check stops a later save
		// from inserting it again.
		if(localValues.get("progress_update") != null && !localValues.get("progress_update").isEmpty())
		{
			ContentValues progress_values = new ContentValues();
			progress_values.put("created_by", SessionUtils.getUserName(context));
			progress_values.put("created_on", AppUtils.formatDateTime(date));
			progress_values.put("progress", localValues.get("progress_update"));
			progress_values.put("progress_id", "0");
			progress_values.put("task_id", taskId);
			progress_values.put("sync_status", "1");
			databaseAccess.insertRecord(database, TaskProgressTable.tableName, progress_values);
			localValues.put("progress_update", "");
		}

		// This local hides the taskId field and only feeds the log line.
		String taskId = taskInfo.get("task_id".toUpperCase());
		AppLog.logError(MobileWorkerTaskFragment.class, 
				"update task table Result is====>" + result +" --for task id--->" + taskId);	

		database.close();

		// The sync-required flag is set only when the task row write reported a positive result. A
		// save that only adds progress leaves the flag as it was.
		if(result>0){
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
		}

		return result;
	}

	/**
	 * Looks up the status code in the TASK_STATUS lookups. A matching entry with IS_SIGNATURE "1"
	 * opens the sign-off prompt, and any other match saves and pops. With no matching entry,
	 * nothing happens and the fragment stays.
	 */
	private void onStatusSelected(String statusCode,Context context,boolean isFromBackkey)
	{
		AppLog.logError(MobileWorkerTaskFragment.class, "Task Status selectedValue:" + statusCode);
		for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++)
		{
			if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(statusCode))
			{
				if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_SIGNATURE().equalsIgnoreCase("1"))
				{
					//SIGN OFF
					showSignOffDialog(context,isFromBackkey);
				}
				else
				{
					//save
					saveTaskDetails(context,isFromBackkey);
					activity.getSupportFragmentManager().popBackStackImmediate();
				}
			}
		}
	}

	/**
	 * Asks for sign-off. Cancel goes to DismissDialogListener6 and OK to SignatureClickListener,
	 * both created with this fragment.
	 */
	private void showSignOffDialog(Context context,boolean isFromBackKey)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(activity)
		.setTitle(textMessages.getCOMMON_MESSAGE())
		.setMessage(textMessages.getSIGN_OFF())
		.setNegativeButton(textMessages.getCANCEL_BUTTON(), new DismissDialogListener6(this))
		.setPositiveButton(textMessages.getOK_BUTTON(), new SignatureClickListener(this));
		builder.show();
	}


	/**
	 * True only when an entry in the group matches by label or by code and has IS_FINAL "1". A
	 * matching non-final entry does not stop the search. A null lookupValues or a group other than
	 * TASK_STATUS gives false.
	 */
	private boolean isFinalStatus(String lookUpGroup, String code)
	{
		AppLog.logError(MobileWorkerTaskFragment.class, "CODE:::"+code);
		boolean isFinalStatus = false;
		if(lookupValues == null)
			return isFinalStatus;

		if(lookUpGroup.equalsIgnoreCase("TASK_STATUS"))
		{
			for(int i=0; i<lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++)
			{
				if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().equalsIgnoreCase(code)||lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(code))
				{
					if(lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")){
						isFinalStatus = true;
						break;
					}
				}
			}
		}
		return isFinalStatus;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Almost every method uses this activity for dialogs, preferences, the database and
		// fragment transactions.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		textMessages=AppUtils.getTextMessages(activity);
		// get() waits here until the loader finishes, so taskInfo, lookupValues, client,
		// pageRenderer and category are set before onCreateView. A failure is only printed, and
		// the fragment continues with whatever was assigned.
		AsyncTask task=new LoadTaskDataTask();
		task.execute(new Void[0]);
		try
		{
			task.get();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		long startTime=System.currentTimeMillis();
		AppUtils.updateLastLocation(activity);
		// The navigation drawer is locked closed while this fragment is shown.
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		if(drawer != null){
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		// A root view left in a parent is detached before a new one is inflated into the static
		// field.
		if(cachedRootView!=null)
		{
			ViewGroup parent = (ViewGroup) cachedRootView.getParent();
			if(parent!=null)
				parent.removeView(cachedRootView);
			activity.getSupportFragmentManager().beginTransaction().commit();
		}
		try
		{
			cachedRootView=inflater.inflate(R.layout.mw_layout_taskdetails, container,false );
			cachedRootView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			TypefaceUtils.applyTypeface((LinearLayout)cachedRootView.findViewById(R.id.parent_layout));

			Tabs tabs=ZIApplication.tabs;
			// The first tab whose LOCAL_VIEW is MOBILE_WORKER supplies the colours. Without one,
			// they stay null and bindTaskViews falls back to the header colour.
			for (int i = 0; i < tabs.getTABS().size(); i++) {
				if(tabs.getTABS().get(i).getLOCAL_VIEW()!=null&&tabs.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MOBILE_WORKER"))
				{
					tabBackgroundColor=tabs.getTABS().get(i).getTAB_BG_COLOR();
					tabTextColor=tabs.getTABS().get(i).getTAB_TEXT_COLOR();
					headerFontColor=tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
					AppLog.logError(getClass(), "Background:"+tabBackgroundColor);
					AppLog.logError(getClass(), "TextColor:"+tabTextColor);
					AppLog.logError(getClass(), "HeaderFontColor:"+headerFontColor);
					break;
				}
			}
			bindTaskViews(cachedRootView,tabBackgroundColor,tabTextColor,headerFontColor);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		AppUtils.hideKeyboard(activity,cachedRootView);
		long endTime=System.currentTimeMillis();
		AppLog.logError(MobileWorkerTaskFragment.class, "===oncreateView() time take========="+(endTime-startTime));
		return cachedRootView;
	}

	/**
	 * Finds the header views, sets their localized texts and colours, routes each button to
	 * onClick, and fills the address and contact from taskInfo.
	 */
	private void bindTaskViews(View cachedRootView,String background,String title_font_color, String header_Font_Text) 
	{
		btnMapCall = (ImageView) cachedRootView.findViewById(R.id.btnMapCall);

		btnDirections = (Button) cachedRootView.findViewById(R.id.btnMapDirections);
		btnSave = (Button) cachedRootView.findViewById(R.id.btnMWSave);
		btnBack = (Button) cachedRootView.findViewById(R.id.btnMWBack);
		addressText = (TextView) cachedRootView.findViewById(R.id.tvMWAddress);
		callContactLayout = (RelativeLayout) cachedRootView.findViewById(R.id.call_contact);
		addressLayout = (RelativeLayout) cachedRootView.findViewById(R.id.address_layout);
		contactNameText = (TextView) cachedRootView.findViewById(R.id.contact_name_mobile);
		btnOverview = (Button) cachedRootView.findViewById(R.id.btnMWSegOverview);
		btnDetails = (Button) cachedRootView.findViewById(R.id.btnMWSegDetails);
		segmentsParent=(LinearLayout) cachedRootView.findViewById(R.id.buttons_parent);
		btnSegPlanning= (Button) cachedRootView.findViewById(R.id.btnMWSegPlanning);
		TextView title= (TextView) cachedRootView.findViewById(R.id.tvMWTitle);
		title.setText(textMessages.getMW_TASK_DETAILS());
		btnOverview.setText(textMessages.getMW_OVERVIEW());
		btnDetails.setText(textMessages.getMW_REPORT_DETAILS_TITLE());
		btnSegPlanning.setText(textMessages.getMW_TASK_PLANNING());
		TextView contact_mobile_no=(TextView) cachedRootView.findViewById(R.id.contact_mobile_no);
		TextView title_address=(TextView) cachedRootView.findViewById(R.id.title_address);
		TextView title_contact=(TextView) cachedRootView.findViewById(R.id.title_contact);
		segDetailsParent = (LinearLayout) cachedRootView.findViewById(R.id.segDetailsParent);
		segPlanningParent = (LinearLayout) cachedRootView.findViewById(R.id.segPlanning);
		title_address.setText(textMessages.getMW_TASK_ADDRESS());
		title_contact.setText(textMessages.getMW_TASK_CONTACT());
		// Overview starts highlighted in the primary colour and the other two buttons start grey,
		// matching the highlighting onClick applies.
		btnDetails.setTextColor(Color.GRAY);
		btnSegPlanning.setTextColor(Color.GRAY);
		RelativeLayout map_bar_parent= (RelativeLayout) btnDirections.getParent();
		RelativeLayout map_bar_parent1= (RelativeLayout) btnMapCall.getParent();
		segOverviewParent= (RelativeLayout) cachedRootView.findViewById(R.id.segOverviewParent);
		segOverviewParent.setBackgroundColor(Color.parseColor(ZIApplication.primaryColor));
		map_bar_parent1.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		map_bar_parent.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

		btnOverview.setTextColor(Color.parseColor(ZIApplication.primaryColor));
		title_address.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		title_contact.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));


		btnBack.setTextColor(Color.WHITE);
		title.setTextColor(Color.WHITE);
		title_address.setTextColor(Color.WHITE);
		title_contact.setTextColor(Color.WHITE);


		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
		segmentsParent.setLayoutParams(layoutParams);
		String clientParams=ZIApplication.headerColor;
		AppLog.logError(MobileWorkerTaskFragment.class, "ClientParams BG: "+clientParams);
		AppLog.logError(MobileWorkerTaskFragment.class, "ClientParams App Font Color: "+ZIApplication.textColor);
		AppLog.logError(MobileWorkerTaskFragment.class, "ClientParams App Theme Color:"+ZIApplication.primaryColor);
		AppLog.logError(MobileWorkerTaskFragment.class, "Clientparams Title Font Color: "+ZIApplication.tabColor);
		// The tab background replaces the header colour only when both it and the tab text colour
		// are non-empty.
		if(background!=null&&!background.isEmpty()&&title_font_color!=null&&!title_font_color.isEmpty())
		{
			segmentsParent.setBackgroundColor(Color.parseColor(background));
			cachedRootView.setBackgroundColor(Color.parseColor(background));
		}
		else
		{
			cachedRootView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			segmentsParent.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
		}

		btnMapCall.setOnClickListener(this);
		btnDirections.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnOverview.setOnClickListener(this);
		contactNameText.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		callContactLayout.setOnClickListener(this);
		btnSegPlanning.setOnClickListener(this);
		callContactLayout.setBackgroundColor(Color.WHITE);
		callContactLayout.setPadding(10,10,10,10);
		addressLayout.setBackgroundColor(Color.WHITE);
		addressLayout.setPadding(10,10,10,10);

		// Without an ADDRESS column, a fixed English text is shown.
		if(taskInfo.get("address".toUpperCase())!=null)
			addressText.setText(taskInfo.get("address".toUpperCase()));
		else
			addressText.setText("No location available.");

		String contactName=taskInfo.get("contact_name".toUpperCase());
		String contactPhoneNumber=taskInfo.get("contact_phone".toUpperCase());

		contactNameText.setText(contactName);
		// The number is linkified with the PHONE pattern and the tel: scheme, and
		// LinkMovementMethod makes the link respond to taps.
		if(contactPhoneNumber!=null)
		{
			SpannableStringBuilder spanBuilder=new SpannableStringBuilder();
			spanBuilder.append(contactPhoneNumber);
			Linkify.addLinks(spanBuilder,Patterns.PHONE,"tel:");
			contact_mobile_no.setText(spanBuilder);
			contact_mobile_no.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// The no-contact message is shown only when both the name and the number are missing.
		if(contactPhoneNumber==null&&contactName==null)
		{
			contactNameText.setText(textMessages.getMW_NO_CONTACT_DETAILS());
		}

		btnDirections.setText(textMessages.getMW_DIRECTIONS());
		btnSave.setText(textMessages.getMW_SAVE());
        // Without a localized back label, the English "Back" is used.
        if(textMessages.getBACK_BUTTON()!=null)
		btnBack.setText(textMessages.getBACK_BUTTON());
        else
		btnBack.setText("Back");

		// Removing the background resources leaves the buttons with only the colours set above.
		btnMapCall.setBackgroundResource(0);
		btnSave.setBackgroundResource(0);
		btnBack.setBackgroundResource(0);
		btnOverview.setBackgroundResource(0);
		btnDetails.setBackgroundResource(0);
		btnSegPlanning.setBackgroundResource(0);
	}


	@Override
	public void onPause() 
	{
		super.onPause();
		// Clearing the map reference makes addMapFragment treat the map as not yet loaded.
		googleMap=null;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		googleMap=null;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The static root view is cleared here, so onCreateView has nothing to detach after this
		// fragment's view is destroyed.
		cachedRootView=null;
		// The fragment found under R.id.map is removed when present. addMapFragment places its map
		// in R.id.frame_map.
		Fragment fragment=activity.getSupportFragmentManager().findFragmentById(R.id.map);
		FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
		if(fragment!=null)
		{
			transaction.remove(fragment);
			transaction.commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// When request code 12 returns RESULT_OK, the changes are saved through the non-back-key
		// path and the back stack is popped.
		if(requestCode==12&&resultCode==Activity.RESULT_OK)
		{
			saveTaskDetails(activity,false);
			activity.getSupportFragmentManager().popBackStackImmediate();
		}
	}

	private void setupMap()
	{
		// Must run only with a non-null googleMap, and onMapReady ensures that.
		uiSettings=googleMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);
		uiSettings.setZoomControlsEnabled(true);

		mapAddress=taskInfo.get("ADDRESS");
		googleMap.setPadding(15,15,15,15);

		googleMap.setOnCameraChangeListener(new MapCameraListener(this));

		// With non-blank task coordinates, a pushpin marker with the address title opens its info
		// window and the camera zooms to level 17. A blue dot is added at
		// ZIApplication.countryCode and languageCode, parsed as latitude and longitude, when both
		// are set. Coordinates that are present but blank get neither marker, because the else
		// branch covers only missing ones.
		if(taskInfo.get("LATITUDE")!=null&&taskInfo.get("LONGITUDE")!=null)
		{
			if(!taskInfo.get("LATITUDE").equals("")&&!taskInfo.get("LONGITUDE").equals(""))
			{
				// parseDouble throws NumberFormatException for a non-numeric coordinate string.
				latitude=Double.parseDouble(taskInfo.get("LATITUDE"));
				longitude=Double.parseDouble(taskInfo.get("LONGITUDE"));
				markerPosition= new LatLng(latitude, longitude);
				googleMap.addMarker(new MarkerOptions().position(markerPosition).title(mapAddress).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();

				googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition,17.0F));


				if(ZIApplication.countryCode!=null&&!ZIApplication.countryCode.isEmpty()&&ZIApplication.languageCode!=null&&!ZIApplication.languageCode.isEmpty())
				{

					double latitude2=Double.parseDouble(ZIApplication.countryCode);
					double longitude2=Double.parseDouble(ZIApplication.languageCode);
					LatLng markerPosition1 = new LatLng(latitude2, longitude2);
					googleMap.addMarker(new MarkerOptions().position(markerPosition1).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_dot)));

				}
			}
		}
		else
		{
			// Without task coordinates, the camera centres on the blue dot built from the same two
			// ZIApplication values.
			if(ZIApplication.countryCode!=null&&!ZIApplication.countryCode.isEmpty()&&ZIApplication.languageCode!=null&&!ZIApplication.languageCode.isEmpty())
			{
				latitude=Double.parseDouble(ZIApplication.countryCode);
				longitude=Double.parseDouble(ZIApplication.languageCode);
				markerPosition = new LatLng(latitude, longitude);
				googleMap.addMarker(new MarkerOptions().position(markerPosition).title(mapAddress).icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_dot)));
				googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition,17.0F));
			}
		}	

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// The map is added once the activity exists, because addMapFragment goes through the
		// activity's fragment manager.
		addMapFragment();
	}

	private void addMapFragment()
	{
		if(googleMap==null)
		{
			// The map fragment is created with this fragment and placed in R.id.frame_map under
			// the tag "mapFragment", replacing any earlier one there.
			mapFragment=new MapLoadingFragment(MobileWorkerTaskFragment.this);
			FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frame_map, mapFragment, "mapFragment");
			transaction.commit();
		}
	}

	@Override
	public void onClick(View v) 
	{
		AppUtils.hideKeyboard(activity,v);
		// Back validates with the back-key flag, which can save and pop. The segment buttons first
		// collect the current values and then switch which parent is visible. Overview shows
		// segDetailsParent (the OVERVIEW page), Planning shows segPlanningParent, and Details
		// shows segOverviewParent.
		switch (v.getId()) 
		{
		case R.id.btnMWBack:
			validateSegments(activity,true);
			break;
		case R.id.btnMapDirections:
			// Directions need both coordinates. Null ones show the no-location message, and blank
			// ones do nothing.
			if(taskInfo.get("LATITUDE")!=null&&taskInfo.get("LONGITUDE")!=null)
			{
				if(!taskInfo.get("LATITUDE").equals("")&&!taskInfo.get("LONGITUDE").equals(""))
				{
					// The start point comes from ZIApplication.countryCode and languageCode, and
					// the destination is the task's LATITUDE and LONGITUDE.
					String uri = "http://maps.google.com/maps?saddr=" + ZIApplication.countryCode + "," + ZIApplication.languageCode + "&daddr=" + taskInfo.get("LATITUDE") + "," + taskInfo.get("LONGITUDE");
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					// The intent names the Google Maps activity explicitly, so startActivity
					// throws ActivityNotFoundException when that app is absent.
					intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
					activity.startActivity(intent);
				}
			}
			else
				showMessage(textMessages.getNO_LOCATION_AVAILABLE());
			break;
		case R.id.btnMWSegOverview:
			validateSegments(activity,false);
			btnOverview.setTextColor(Color.parseColor(ZIApplication.primaryColor));
			btnSegPlanning.setTextColor(Color.GRAY);
			btnDetails.setTextColor(Color.GRAY);
			segOverviewParent.setVisibility(RelativeLayout.GONE);
			segDetailsParent.setVisibility(LinearLayout.VISIBLE);
			segPlanningParent.setVisibility(LinearLayout.GONE);
			break;
		case R.id.btnMWSegPlanning:
			validateSegments(activity,false);
			btnOverview.setTextColor(Color.GRAY);
			btnSegPlanning.setTextColor(Color.parseColor(ZIApplication.primaryColor));
			btnDetails.setTextColor(Color.GRAY);
			segPlanningParent.setVisibility(LinearLayout.VISIBLE);
			segOverviewParent.setVisibility(RelativeLayout.GONE);
			segDetailsParent.setVisibility(LinearLayout.GONE);
			break;
		case R.id.btnMWSegDetails:
			segOverviewParent.setVisibility(RelativeLayout.VISIBLE);
			segDetailsParent.setVisibility(LinearLayout.GONE);
			segPlanningParent.setVisibility(LinearLayout.GONE);
			btnOverview.setTextColor(Color.GRAY);
			btnSegPlanning.setTextColor(Color.GRAY);
			btnDetails.setTextColor(Color.parseColor(ZIApplication.primaryColor));
			// Details validates after switching, but the order does not matter, because
			// validateSegments reads every page whether or not it is visible.
			validateSegments(activity,false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapReady(GoogleMap _googleMap)
	{
		// The map is stored before setupMap, which reads the field.
		this.googleMap=_googleMap;
		if(googleMap!=null)
		{
			setupMap();
		}
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// The OVERVIEW and PLANNING pages are added only while their parents are still empty and
		// a matching page exists, so a later resume keeps the pages already shown.
		if(segDetailsParent.getChildCount()==0)
		{
			// Both pages are built from the category and taskInfo loaded in onCreate. A page the
			// category does not define leaves its parent empty, and it is tried again on the next
			// resume.
			View overviewPage=createPage("OVERVIEW",taskInfo);
			if(overviewPage!=null)
				segDetailsParent.addView(overviewPage);
		}
		if(segPlanningParent.getChildCount()==0)
		{
			View planningPage=createPage("PLANNING",taskInfo);
			if(planningPage!=null)
				segPlanningParent.addView(planningPage);
		}

		// The drawer is locked closed again on every resume, not only when the view is first
		// created.
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		if(drawer != null){
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}
}
