package com.ZI.BPN.fragments;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.ASSET_DATA;
import com.ZI.BPN.pojos.AssetPlugin;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.LOCATION_VALUE;
import com.ZI.BPN.pojos.PRODUCT_DATA;
import com.ZI.BPN.pojos.ProductPlugin;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.types.FieldType;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.ResultCallbacks;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.razorpay.Checkout;
import java.util.ArrayList;
import java.util.HashMap;

public class RegionRepository extends Fragment implements PageListeners.PageCallback,
		PageListeners.PageItemListener, ViewPager.OnPageChangeListener
		,ResultCallbacks.ResultListener, ActivityResultHandler, Callback {

	private static REGION currentRegion;
	static int pageCount = 0;
	static int itemIndex = 0;
	private SharedPreferences preferences;	
	private int categoryId;
	private String productCode;
	private ASSET_DATA assetData;
	private PRODUCT_DATA productData;
	private String productSearchValue;
	private String imagePickerCode;
	private String primaryFlag;
	FragmentActivity activity;
	String imagePickerId;
	CustomEditText titleField;
	CustomEditText facilityField;
	StringBuffer logBuffer = new StringBuffer();
	private String questionValue;
	private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<String, ArrayList<REPORT_DATA>>();
    private ArrayList <String> stringList = new ArrayList<String>();
    ArrayList <String> displayItemIds = new ArrayList<String>();
    //This string buffer is used to save evidences
    private StringBuffer evidenceBuffer = new StringBuffer();
    
    /**
     * Static, so the list is shared by every instance of this fragment and outlives any single
     * one; the static fields above behave the same way.
     */
    public static ArrayList<String> selectedIds = new ArrayList<String>();
    
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByField = new HashMap<String, ArrayList<EvidenceImagePaths>>();
    LOCATION_DATA locationData;
    private String checkboxId;
    
    private ArrayList<REPORT_DATA> pendingReportData = new ArrayList<REPORT_DATA>();
    private HashMap<String, String> draftValues = new HashMap<String, String>();
    HashMap<String, String> draftAnswers = null ;
    private FormTextView webServiceItem;
    private String productOrderKey = "";
    private HashMap<String, String> binDayValues = new HashMap<>();
    private String draftMarker = "";
    TEXT_MESSAGES textMessages;
    
    // Walks the layout tree and collects a REPORT_DATA entry for every input field
    private void collectAnswers(LinearLayout parentLayout) {
    	for(int i=0; i<parentLayout.getChildCount(); i++)
		{
    		if(parentLayout.getChildAt(i) instanceof CustomEditText)
    		{
    		CustomEditText customEditText = ((CustomEditText)parentLayout.getChildAt(i));

    			if((customEditText).getI_TYPE()!=null&&(customEditText).getI_TYPE().equalsIgnoreCase("BOOKING"))	
    			{
    				 REPORT_DATA data = new REPORT_DATA();
    				 QUESTION question = new QUESTION();
    				 ANSWER answer = new ANSWER();
    			 	 // The BOOKING answer id is the facility id followed by "[][]"; the value is
    			 	 // the field text.
    			 	 answer.setID(((CustomEditText)parentLayout.getChildAt(i)).getFACILITY_ID()+"[][]");
    			 	 answer.setValue(((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

    			 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
    			 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
    				 data.setQUESTION(question);
    				 data.setANSWER(answer);
    					pendingReportData.add(data);
    					  draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

    			}
    			else
    			if((customEditText).getI_TYPE()!=null&&(customEditText).getI_TYPE().equalsIgnoreCase("LOCATION_PICKER"))	
    				{
    					LOCATION_VALUE value = new LOCATION_VALUE();
   				 		REPORT_DATA data = new REPORT_DATA();
   					    QUESTION question = new QUESTION();
   				 	    ANSWER answer = new ANSWER();
   						// The location comes from the first source that applies: the field's own
   						// data when I_LOC_DISP_MAP is 0, then locationData if both coordinates are
   						// non-null, then this field's draft entry. If none applies, the
   						// LOCATION_VALUE is sent without location data.
   						if(((CustomEditText) parentLayout.getChildAt(i)).getI_LOC_DISP_MAP()== 0)
   							{
   								value.setLOCATION_DATA( ( (CustomEditText)parentLayout.getChildAt(i)).getLocation_data());
   			
	    					 	data = new REPORT_DATA();
	    					    question = new QUESTION();
	    				 		answer = new ANSWER();   										
   							}
   							else
   							if(
   									locationData!= null && locationData.getINCIDENT_LATITUDE() != null  &&   locationData.getINCIDENT_LONGITUDE() !=null)
   							{
				    	 			AppLog.logError(RegionRepository.class, "if 1");

				    	 			value.setLOCATION_DATA(locationData );
				    	 			data = new REPORT_DATA();
				    	 			question = new QUESTION();
				    	 			answer = new ANSWER();
   							}
   							else
   								if(draftAnswers != null && draftAnswers.get(((CustomEditText)parentLayout .getChildAt(i)).getI_ID()) != null)
   								{	
   									AppLog.logError(RegionRepository.class,"if 2");
   									String	draftReportAddress = draftAnswers.get("draft_report_address");
   									AppLog.logError(RegionRepository.class,"test   "+draftReportAddress);


   									// A drafted address that is null or equals one of the two
   									// placeholder messages means only coordinates were saved. Only
   									// lat and long are restored, IS_REVERSEGEOCODE_DONE is 0 and
   									// the address reads as the current-location message.
   									// textMessages must be set before this runs.
   									if(  draftAnswers.get("draft_report_address") == null || draftAnswers.get("draft_report_address").equalsIgnoreCase(textMessages.getNO_LOCATION_AVAILABLE())  || draftAnswers.get("draft_report_address").equalsIgnoreCase(textMessages.getCURRENT_LOCATION_SELECTED()))
   									{
   										AppLog.logError(RegionRepository.class, "if 4");

   										//get log and lat
   										String	draftLongitude = draftAnswers.get("draft_report_long");
   										AppLog.logError(RegionRepository.class, "Draft 1 :" + draftLongitude);
   										String draftLatitude = draftAnswers.get("draft_report_lat");
   										AppLog.logError(RegionRepository.class, "Draft 1 :" + draftLatitude);

   										// This replaces the fragment-wide locationData. Once it
   										// holds both coordinates, any later LOCATION_PICKER field
   										// in the same pass takes the locationData branch above,
   										// not the draft branch.
   										locationData = new LOCATION_DATA();
   										locationData.setIS_REVERSEGEOCODE_DONE(0);
   										draftValues.put("draft_is_reversegeocoding_done","0");
   										draftValues.put("draft_report_long", draftAnswers.get("draft_report_long"));
   										draftValues.put("draft_report_lat", draftAnswers.get("draft_report_lat"));
   										draftValues.put("draft_report_address",textMessages.getCURRENT_LOCATION_SELECTED());
   										draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), textMessages.getCURRENT_LOCATION_SELECTED());
   										locationData.setINCIDENT_LONGITUDE(draftAnswers.get("draft_report_long"));
   										locationData.setINCIDENT_LATITUDE(draftAnswers.get("draft_report_lat"));
   										locationData.setLOCATION(textMessages.getCURRENT_LOCATION_SELECTED());
   									}
   									// reverse geocoded address is stored in the draft
   									else
   									{
   										AppLog.logError(RegionRepository.class, "if 3");

   										locationData = new LOCATION_DATA();
   										locationData.setREPORT_PINCODE(draftAnswers.get("draft_report_pincode"));
   										locationData.setREPORT_COUNTRY(draftAnswers.get("draft_report_country"));
   										locationData.setREPORT_CITY(draftAnswers.get("draft_report_city"));
   										locationData.setINCIDENT_LATITUDE(draftAnswers.get("draft_report_lat"));
   										locationData.setINCIDENT_LONGITUDE(draftAnswers.get("draft_report_long"));
   										locationData.setLOCATION(draftAnswers.get("draft_report_address"));
   										locationData.setREPORT_ADDRESS1(draftAnswers.get("draft_report_address1"));
   										locationData.setREPORT_ADDRESS2(draftAnswers.get("draft_report_address2"));
   										locationData.setREPORT_STATE(draftAnswers.get("draft_report_state"));
   										locationData.setGEO_LOCATION_TYPE(draftAnswers.get("draft_report_geo_location_type"));
   										locationData.setGEO_TYPES(draftAnswers.get("draft_report_geo_types"));
   										locationData.setREPORT_COUNTY(draftAnswers.get("draft_report_county"));
   										locationData.setREPORT_TOWN(draftAnswers.get("draft_report_town"));
   										locationData.setREPORT_SUBLOCALITY(draftAnswers.get("draft_report_sublocality"));
   										locationData.setREPORT_UPRN(draftAnswers.get("draft_report_uprn"));
   										locationData.setREPORT_USRN(draftAnswers.get("draft_report_usrn"));
   										locationData.setREPORT_ADDRESS3(draftAnswers.get("draft_report_address3"));
  	
   										locationData.setIS_REVERSEGEOCODE_DONE(1);
   										draftValues.put("draft_report_city", draftAnswers.get("draft_report_city"));
   										draftValues.put("draft_report_country", draftAnswers.get("draft_report_country"));
   										draftValues.put("draft_report_pincode", draftAnswers.get("draft_report_pincode"));
   										draftValues.put("draft_report_state", draftAnswers.get("draft_report_state"));
   										draftValues.put("draft_report_sublocality", draftAnswers.get("draft_report_sublocality"));
   										draftValues.put("draft_report_address2", draftAnswers.get("draft_report_address2"));
   										draftValues.put("draft_report_address_number", draftAnswers.get("draft_report_address_number"));
   										draftValues.put("draft_report_address1", draftAnswers.get("draft_report_address1"));
   										draftValues.put("draft_report_town", draftAnswers.get("draft_report_town"));
   										draftValues.put("draft_report_county", draftAnswers.get("draft_report_county"));
   										draftValues.put("draft_report_geo_location_type", draftAnswers.get("draft_report_geo_location_type"));
   										draftValues.put("draft_report_geo_types", draftAnswers.get("draft_report_geo_types"));
   										draftValues.put("draft_report_lat", draftAnswers.get("draft_report_lat"));
   										draftValues.put("draft_report_long", draftAnswers.get("draft_report_long"));
   										draftValues.put("draft_report_address", draftAnswers.get("draft_report_address"));
   										draftValues.put("draft_report_uprn", draftAnswers.get("draft_report_uprn"));
   										draftValues.put("draft_report_usrn", draftAnswers.get("draft_report_usrn"));
   										draftValues.put("draft_report_address3", draftAnswers.get("draft_report_address3"));
   										draftValues.put("draft_is_reversegeocoding_done", "1");
   										if(( (CustomEditText)parentLayout.getChildAt(i)).getText() != null)
   											draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),( (CustomEditText)parentLayout.getChildAt(i)).getText().toString());
   									}


   									value.setLOCATION_DATA(locationData);
						 			data = new REPORT_DATA();
						 		    question = new QUESTION();
						 	 	    answer = new ANSWER();  
   								}
   							

   							else{
						 			data = new REPORT_DATA();
						 		    question = new QUESTION();
						 	 	    answer = new ANSWER();  							
   							}
						 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 
						 answer.setID("");
					 	 // Unlike most fields, the answer value here is a LOCATION_VALUE object
					 	 // rather than a string, and the answer ID is always empty.
					 	 answer.setValue(value);
					 	 
						 data.setQUESTION(question);
						 data.setANSWER(answer);
 						pendingReportData.add(data);
 					}
    			else
    			if(customEditText.getI_TYPE()!=null&&(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equals("IMAGE_PICKER")))
				{

					// This branch adds nothing to pendingReportData; it only records picker
					// details. With several pickers, the last one visited wins for imagePickerId,
					// imagePickerCode, questionValue and primaryFlag.
					imagePickerId = ((CustomEditText)parentLayout.getChildAt(i)).getI_ID();
    				imagePickerCode = ((CustomEditText)parentLayout.getChildAt(i)).getI_CODE();
    				questionValue = ((CustomEditText)parentLayout.getChildAt(i)).getI_NAME();
    				primaryFlag = ((CustomEditText)parentLayout.getChildAt(i)).getI_IS_PRIMARY();
    				draftValues.put("draft_report_is_primary",primaryFlag);
    				draftValues.put("draft_report_imagepicker_id",imagePickerId);
    				draftValues.put("draft_report_imagepicker_code",imagePickerCode);
    				draftValues.put("draft_report_imagepicker_name",questionValue);

    				if (  draftAnswers!=null && draftAnswers.get(((CustomEditText)parentLayout .getChildAt(i)).getI_ID()) != null){
					if(draftAnswers.get(imagePickerId)!= null)
					{

						// The drafted value is '#'-separated and only the first segment becomes
						// draft_report_evidence. "a#b" gives "a". A string made only of '#' splits
						// to an empty array, which the length check guards.
						String[] evidenceArray = draftAnswers.get(imagePickerId).split("#");
    				if(evidenceArray.length > 0)
    					draftValues.put("draft_report_evidence", evidenceArray[0]); 
					}    		
    				StringBuffer stringBuffer = new StringBuffer(); 
    				// evidenceByField must hold a list for this field id whenever the draft has an
    				// entry for it. The loop only logs each id and path.
    				ArrayList <EvidenceImagePaths> imagePaths = evidenceByField.get(((CustomEditText)parentLayout .getChildAt(i)).getI_ID());
    				for (int j = 0; j < imagePaths.size(); j++) {
    					String evidenceid = imagePaths.get(j).getEvidence_id();
    					String imagePath = imagePaths.get(j).getImagePath();
    					AppLog.logError(  RegionRepository.class , evidenceid+"**********************"+imagePath);
					}
    				
    				// Whatever logBuffer holds is prepended to the drafted evidence string. With
    				// an empty buffer the drafted value is kept as it was.
    				String evidences = logBuffer.toString()+(String) draftAnswers.get(imagePickerId);
   

    				draftValues.put(((CustomEditText)parentLayout .getChildAt(i)).getI_ID(), evidences);
   					String evidence_paths = logBuffer.toString()+(String) draftAnswers.get("draft_evidance_paths");
   					draftValues.put("draft_evidance_paths",evidence_paths);

    				// These puts run after the ones above, so when a draft exists the drafted
    				// primary flag, picker id and picker code replace the values just read from
    				// the field.
    				draftValues.put("draft_report_is_primary",draftAnswers.get("draft_report_is_primary"));
    				draftValues.put("draft_report_imagepicker_id",draftAnswers.get("draft_report_imagepicker_id"));
    				draftValues.put("draft_report_imagepicker_code",draftAnswers.get("draft_report_imagepicker_code"));

  				}
 				}
    			else
					if(customEditText.getI_TYPE()!=null&&((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equals("CHECKBOX"))
					{
						checkboxId = ((CustomEditText)parentLayout.getChildAt(i)).getI_ID();
						// Checkbox text is comma-separated. Each part is matched
						// case-insensitively against the lookup answers, and matching code ids are
						// joined with ':'. "Red,Blue" with codes 3 and 7 gives "3:7". Parts are
						// not trimmed, so "Red, Blue" leaves " Blue" unmatched.
						if(((CustomEditText)parentLayout.getChildAt(i)).getText() != null && !((CustomEditText)parentLayout.getChildAt(i)).getText().toString().equals(""))
						{
							String shell[] = null;
							String lookupCodeId="";
							if(((CustomEditText)parentLayout.getChildAt(i)).getText().toString().contains(","))
							{
								shell = ((CustomEditText)parentLayout.getChildAt(i)).getText().toString().split(",");
								for(int k=0; k<shell.length; k++)
								{
									for(int j=0; j<((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().size(); j++)
									{
										if(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null && shell[k].equalsIgnoreCase(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER()))
										{
											lookupCodeId += ((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID()+":";
										}
									}
								}
							}
							else
							{
								// With a single value and several matching lookups, the last match
								// wins.
								for(int j=0; j<((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().size(); j++)
								{
									if(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null && ((CustomEditText)parentLayout.getChildAt(i)).getText().toString().equalsIgnoreCase(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER()))
									{
										lookupCodeId = ((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID();
									}
								}
							}
							// drop the trailing ':' separator
							if(lookupCodeId.length()>0&&lookupCodeId.contains(":"))
								lookupCodeId = lookupCodeId.substring(0, lookupCodeId.length() - 1);
							 REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
						 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	 answer.setID(lookupCodeId);
						 	 answer.setValue(((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						 	 data.setQUESTION(question);
						 	 data.setANSWER(answer);
						pendingReportData.add(data);
						draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}
						else
						{
							 // An empty checkbox still yields a report entry with empty id and
							 // value, but draftValues is not updated for it.
							 REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
							  question = new QUESTION();
							  answer = new ANSWER();
						 	  data = new REPORT_DATA();
							 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	 answer.setID("");
						 	 answer.setValue("");
						 	 data.setQUESTION(question);
						 	 data.setANSWER(answer);
							pendingReportData.add(data);
						}
					}
					else if(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!=null&&(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PAYMENT_INTG")))	{
						 	 REPORT_DATA data = new REPORT_DATA();
						 	 QUESTION question = new QUESTION();
						 	 ANSWER answer = new ANSWER();

							 	 		 answer.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_PG_ID());	
										 answer.setValue(((CustomEditText)parentLayout.getChildAt(i)).getI_PG_ID());	
										 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							 	 		 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
							 	 		 data.setQUESTION(question);
											data.setANSWER(answer);
											pendingReportData.add(data);
											draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
									 	    draftMarker =((CustomEditText)parentLayout.getChildAt(i)).getI_PG_ID();
											// Checkout.preload warms up the Razorpay checkout
											// before the payment step, so activity must already be
											// set. The payment gateway id serves as both answer id
											// and value and is kept in draftMarker.
											Checkout.preload(activity);
						}
					else
						if(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!=null&&(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equals("SELECT_LIST")|| ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase(FieldType.TOGGLE_SWITCH.getValue())))	{
						 	 REPORT_DATA data = new REPORT_DATA();
						 	 QUESTION question = new QUESTION();
						 	 ANSWER answer = new ANSWER();
						 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	if(((CustomEditText)parentLayout.getChildAt(i)).getText().toString().length()>0){
						 		
						 		// For COLLECTION_TYPE and ROUND, the chosen name, its id, the item
						 		// code and the item id are also written to SharedPreferences with
						 		// commit(), which blocks until written. preferences must be
						 		// non-null here.
						 		if(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE()!=null&&( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE().equalsIgnoreCase("COLLECTION_TYPE")){
						 			String lulcId=( (CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID();
						 			AppLog.logError(RegionRepository.class, "lookup code id:"+lulcId);
						 			answer.setID( (
									(CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID() );
						 			answer.setValue(( (CustomEditText)parentLayout.getChildAt(i)).getText().toString() );
					       		   	  SharedPreferences.Editor editor = preferences.edit();
					   		   		  AppLog.logError(RegionRepository.class,"Collection Type:--------------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getText().toString());
					   		   		  AppLog.logError(RegionRepository.class,"Collection code----------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID());
					   		       
					   		      editor.putString("waste_wb_collection_type_name",  ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());	   		    
					   		      editor.putString("waste_wb_collection_type_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID());
					   		      editor.putString("waste_collection_type_item_code",  (  (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());	   		    
					   		      editor.putString("waste_collection_type_item_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());		       		       
					     		  editor.commit(); 	
						 		}
						 		else
						 		if(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE()!=null&&( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE().equalsIgnoreCase("ROUND")){
						 			String lulcId=( (CustomEditText)parentLayout.getChildAt(i)).getROUND_ID();
						 			AppLog.logError(RegionRepository.class, "lookup code id:"+lulcId);
						 			answer.setID( (
									(CustomEditText)parentLayout.getChildAt(i)).getROUND_ID() );
						 			answer.setValue(( (CustomEditText)parentLayout.getChildAt(i)).getText().toString() );
					       		   	SharedPreferences.Editor editor = preferences.edit();
					       		  AppLog.logError(RegionRepository.class,"ROUND Type:--------------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getText().toString());
					       		AppLog.logError(RegionRepository.class,"ROUND code----------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getROUND_ID());
					   		   
					   		      editor.putString("waste_wb_round_name",  ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());	   		    
					   		      editor.putString("waste_wb_round_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getROUND_ID());
					   		      editor.putString("waste_round_item_code",  (  (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());	   		    
					   		      editor.putString("waste_round_item_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());		       		       
					     		  editor.commit(); 	
						 		}
						 		
						 		else
						 		if(((CustomEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!=null  && ( (CustomEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("WASTE")) {
									answer.setID( (titleField).getLOOKUP_ANSWER_ID() );		
									answer.setValue(((titleField).getText().toString()));
								}else{
									// The answer id is the lookup code found from the field id and
									// its displayed text.
									String lulcId=getItemLookupCodeId(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
									AppLog.logError(RegionRepository.class, "lookup code id:"+lulcId);
									answer.setID( getItemLookupCodeId(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString()) );
									answer.setValue( ((CustomEditText)parentLayout.getChildAt(i)).getText().toString() );
						 	 }
						 	}
						 	else
						 	{
						 		 answer.setID( "" );	
						 		 answer.setValue( "" );
						 	}
						 	data.setQUESTION(question);
						 	data.setANSWER(answer);
						pendingReportData.add(data);
						draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						// binDayValues is keyed by item code, so a later field with the same code
						// overwrites an earlier one. This entry is stored even when the text is
						// empty.
						binDayValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(),getItemAnswerCode(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString()));

						}
						else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null&&((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PRODUCT_SEARCH") ) {

							REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
							 // The answer comes from productCode and productSearchValue held by
							 // the fragment, not from the field text. Only the text goes to the
							 // draft.
							 answer.setID(productCode);
							 answer.setValue(productSearchValue);
							 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	 data.setQUESTION(question);
						 	 data.setANSWER(answer);
						 	 pendingReportData.add(data);
							 draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER") ) {
							REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
							ProductsDrafts productsDraftObj;
							productsDraftObj = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_"+( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							// With no saved ProductsDrafts for this field, continue skips it
							// entirely, so neither pendingReportData nor draftValues gets an entry
							// for it.
							if(productsDraftObj== null)
								continue;
						 	HashMap<String, PRODUCT_ORDER> productsList = productsDraftObj.getListOfProducts();
						 	AppLog.logError(RegionRepository.class, "====mUserDetailsMap===="+draftAnswers+"");
						 	// The lookup key is "draft_" + categoryId + "_" + item code when a
						 	// draft is being edited, else categoryId + "_" + item code. For
						 	// example, category 12 with code P1 gives "draft_12_P1" for a draft
						 	// and "12_P1" otherwise.
						 	productOrderKey = (  (this.draftAnswers != null ? "draft_" : "") +  (this.categoryId) + "_" +  ( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());
				 			
						 	AppLog.logError(RegionRepository.class, "===mKeyToRetriveProductOrder==="+productOrderKey+"");
						 	PRODUCT_ORDER productOrder = productsList.get( productOrderKey	);
						 	AppLog.logError(RegionRepository.class, productOrder+"************"+ ( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());
						 	// Nothing is reported for an order that is missing or has no lines.
						 	if(productOrder!= null && productOrder.getOrders()!= null && productOrder.getOrders().getOrder().size()!= 0) {
								Double grand_total = 0.0;
								Double total_tax = 0.0;
								// Serial numbers are 1-based in list order. The grand total is the
								// sum of line totals plus the sum of line taxes. For example,
								// lines of 10.0 and 5.5 with taxes 1.0 and 0.5 give total_tax 1.5
								// and grand_total 17.0, each rounded to two decimals.
								for(int j=0; j<productOrder.getOrders().getOrder().size();j++){
				 					grand_total = grand_total + productOrder.getOrders().getOrder().get(j).getTotal();
				 					productOrder.getOrders().getOrder().get(j).setSrno(j+1);
				 					total_tax = total_tax + productOrder.getOrders().getOrder().get(j).getTax();
			 					}
			 					grand_total = grand_total + total_tax;
			 					
			 					productOrder.getOrders().setGrand_total(AppUtils.roundTo2Decimals(grand_total));
			 					
			 					productOrder.getOrders().setTotal_tax(AppUtils.roundTo2Decimals(total_tax));
			 					productsList.put(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(), productOrder);
			 					productsDraftObj.setListOfProducts( productsList );
			 					 boolean isSerialized = SerializedObjectStore.saveObject(productsDraftObj, activity, "_"+AppUtils.getUserId(activity));
			 					 AppLog.logError(RegionRepository.class, "isSerialized:"+isSerialized);
			 					 
			 					 ProductsDrafts productsDraftObj1;
			 					 // The report carries the order read back from storage under
			 					 // productOrderKey, not the in-memory productOrder, which is
			 					 // discarded below.
			 					 productsDraftObj1 = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
			 					productsList.clear();
			 					productOrder = null;
			 					productOrder= productsDraftObj1.getListOfProducts().get( productOrderKey	);
							 	 data = new REPORT_DATA();
							 	 question = new QUESTION();
							 	 answer = new ANSWER();
								 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 		String anserId = getItemLookupCodeId(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						 		AppLog.logError(RegionRepository.class, "anser id is---->"+anserId);
						 		
						 		answer.setID(  ""  ); 
						 		answer.setValue(productOrder);
								data.setQUESTION(question);
							 	data.setANSWER(answer);
							 	pendingReportData.add(data);
							 	
							 	draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
			 				}
						}
						 else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("ASSETS") ) {


							REPORT_DATA data = new REPORT_DATA();
							QUESTION question = new QUESTION();
							ANSWER answer = new ANSWER();	

						 	 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 		
						 		answer.setID(  ""  ); 
						 		AssetPlugin assetPlugin = new AssetPlugin();
						 		// assetData, and productData in the PRODUCTS branch below, must be
						 		// set on the fragment before collection; they are wrapped as they
						 		// stand.
						 		assetPlugin.setASSET_DATA( assetData);
						 		answer.setValue(assetPlugin);
								data.setQUESTION(question);
							 	data.setANSWER(answer);
							 	pendingReportData.add(data);
							 	
							 	draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}
						 else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PRODUCTS") ) {


							 REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();	

							 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());

							 answer.setID(  ""  ); 
							 ProductPlugin productPlugin = new ProductPlugin();
							 productPlugin.setPRODUCT_DATA(productData);
							 answer.setValue(productPlugin);
							 Log.i(RegionRepository.class.getSimpleName(), "*************************" + productPlugin);
							 data.setQUESTION(question);
							 data.setANSWER(answer);
							 pendingReportData.add(data);

							 draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						 }
						 else
						{
						 REPORT_DATA data = new REPORT_DATA();
						 QUESTION question = new QUESTION();
						 ANSWER answer = new ANSWER();
					 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
					 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
					 	 if(((CustomEditText)parentLayout.getChildAt(i)).getText().toString().equals("")) {

					 		 answer.setID( "" );	
					 		 answer.setValue( "" );
					 	 }
					 	else
						{	 answer.setID( "" );
							answer.setValue((( CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}	
						data.setQUESTION(question);
						data.setANSWER(answer);		 	 
						pendingReportData.add(data);
						draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						binDayValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}
    			}

    		else if(parentLayout.getChildAt(i) instanceof RadioInputGroup)
 			{
    			RadioInputGroup radioInputGroup = ((RadioInputGroup)parentLayout.getChildAt(i));
 				 REPORT_DATA data = new REPORT_DATA();
				 QUESTION question = new QUESTION();
				 ANSWER answer = new ANSWER();
			 	 question.setID(((RadioInputGroup)parentLayout.getChildAt(i)).getI_ID());
			 	 question.setVALUE(((RadioInputGroup)parentLayout.getChildAt(i)).getI_NAME());
			 	             
				if(radioInputGroup.getCheckedRadioButtonId() != -1) {
					 
					RadioButton radioButton = (RadioButton) radioInputGroup.findViewById(radioInputGroup.getCheckedRadioButtonId());
					// The answer id is the checked button's view id, not a lookup code, and the
					// draft keeps that view id too. -1 means nothing is checked.
					answer.setID(radioInputGroup.getCheckedRadioButtonId()+"");
				 	answer.setValue(radioButton.getText().toString().toString());

					draftValues.put(((RadioInputGroup)parentLayout.getChildAt(i)).getI_ID(), radioInputGroup.getCheckedRadioButtonId()+"");

				}
				else
				{
					answer.setID("");
				 	answer.setValue("");
				}

				data.setQUESTION(question);
			 	data.setANSWER(answer);
				pendingReportData.add(data);
				// An unchecked group records an empty string under its item code.
				binDayValues.put(radioInputGroup.getI_CODE(), answer.getValue()+"");
 			}
    		else if(parentLayout.getChildAt(i) instanceof SpinnerInputView )
 			{
    			SpinnerInputView spinnerInputView = (SpinnerInputView )parentLayout.getChildAt(i);
				 REPORT_DATA data = new REPORT_DATA();
				 QUESTION question = new QUESTION();
				 ANSWER answer = new ANSWER();
				 question.setID(((SpinnerInputView)parentLayout.getChildAt(i)).getI_ID());
				 question.setVALUE(((SpinnerInputView)parentLayout.getChildAt(i)).getI_NAME());
				 if(spinnerInputView.getSelectedItem() != null)
				 {
				 answer.setID(getItemLookupCodeId(spinnerInputView.getI_ID(), spinnerInputView.getSelectedItem().toString()));				 	
				 answer.setValue(spinnerInputView.getSelectedItem().toString());
				 data.setQUESTION(question);
				 data.setANSWER(answer);
				pendingReportData.add(data);
				// The draft keeps the selected position, not the text, so restoring it relies on
				// the same item order.
				draftValues.put(((SpinnerInputView)parentLayout.getChildAt(i)).getI_ID(), spinnerInputView.getSelectedItemPosition()+"");
				 }
				 else
				 {
				 answer.setID("");				 	
				 answer.setValue("");
				 data.setQUESTION(question);
				 data.setANSWER(answer);
				pendingReportData.add(data);
				draftValues.put(((SpinnerInputView)parentLayout.getChildAt(i)).getI_ID(), spinnerInputView.getSelectedItemPosition()+"");
				 }
 			}
    		else if(parentLayout.getChildAt(i) instanceof LinearLayout)	{
	    		LinearLayout innerLayout = (LinearLayout) parentLayout.getChildAt(i);
	    		collectAnswers( innerLayout );
    		}
    		else if(parentLayout.getChildAt(i) instanceof FormEditText)
    			{
	    				FormEditText time = (FormEditText) parentLayout.getChildAt(i);
	    				 REPORT_DATA data = new REPORT_DATA();
	   				 	QUESTION question = new QUESTION();
	   				 	ANSWER answer = new ANSWER();
				 	 	question.setID(((FormEditText)parentLayout.getChildAt(i)).getI_ID());
				 	 	question.setVALUE(((FormEditText)parentLayout.getChildAt(i)).getI_NAME());
						// DATETIME text goes through formatDateMinutesZoned and TIME text through
						// getCurrentTime, while DATE is kept as typed. Empty text, or any other
						// keyboard type, leaves the value null and falls to the empty answer
						// below.
						if(((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!= null && ((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
						{
							if(!((FormEditText)parentLayout.getChildAt(i)).getText().toString().equals(""))
							{
								String dateTime = AppUtils.formatDateMinutesZoned(time.getText().toString() );
								AppLog.logError(  RegionRepository.class  , "====="+"DATETIME"+"====="+dateTime);
				 	 	 		answer.setID("");	
				 	 	 		answer.setValue( AppUtils.formatDateMinutesZoned(time.getText().toString()));
							}	
						}
						else
						if(!((FormEditText)parentLayout.getChildAt(i)).getText().toString().equals("")&&((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!= null && ((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE")){
	 						answer.setID("");	
	 	 	 				answer.setValue(((FormEditText)parentLayout.getChildAt(i) ).getText().toString() );	
						}
						else
						if(!((FormEditText)parentLayout.getChildAt(i)).getText().toString().equals("")&&((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!= null && ((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")) {
	 						answer.setID("");
						 		answer.setValue( AppUtils.getCurrentTime(time.getText().toString()));
						}

						// The cast holds because every branch above sets a String value. The draft
						// keeps the raw typed text, not the converted value.
						if(answer.getValue()!=null&& !((String) answer.getValue()).equalsIgnoreCase("")) {
							 data.setQUESTION(question);
						 	 data.setANSWER(answer);
							pendingReportData.add(data);
							draftValues.put(((FormEditText)parentLayout.getChildAt(i)).getI_ID(),((FormEditText)parentLayout.getChildAt(i)).getText().toString());

						}
						else 	{
							answer.setID( "" );	
			 				answer.setValue( "" );	
							data.setQUESTION(question);
						 	data.setANSWER(answer);		 	 
							pendingReportData.add(data);
						}
    			
    		}
    		
    		
		}
    	// This runs at every recursion level, so nested layouts each log the running total.
    	int size = pendingReportData.size();
 		AppLog.logError(RegionRepository.class,"----Report data size-----"+size);
        
    }



	static class ItemViewHolder {
		private LinearLayout rowLayout;
		private TextView valueView;
		private TextView titleView;
		private TextView subtitleView;
		private TextView detailView;
		private ImageView iconView;
	}

	class  EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> 
	{

		@Override
		protected Void doInBackground(EvidenceImagePaths... params) {

			int paramsLength = params.length;
			AppLog.logError(EvidenceUploadTask.class, "Params length: "+paramsLength);

			// Only the first EvidenceImagePaths is uploaded; any further params are ignored.
			EvidenceImagePaths evidenceImagePaths = params[0];

			String evidence_type;
			// An is_primary of "1" uploads as REPORT_EVI and anything else as REPORT_QA_EVI.
			// getIs_primary must not be null.
			if(evidenceImagePaths.getIs_primary().equalsIgnoreCase("1")){
				evidence_type="REPORT_EVI";
			}
			else
			{
				evidence_type="REPORT_QA_EVI";
			}
			// The upload runs on the task's background thread and writes into the shared
			// evidenceBuffer. The plugin counts are passed as strings.
			webService.uploadEvidenceWithTag( evidenceImagePaths.getImagePath(), "",    evidenceBuffer ,-1,
					evidence_type ,null,evidenceImagePaths.getEvidence_id(),evidenceImagePaths.getEvidence_que_name(),
					""+evidenceImagePaths.getNumber_of_plugins_count(),""+evidenceImagePaths.getPlugin_evidences_count());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

}
