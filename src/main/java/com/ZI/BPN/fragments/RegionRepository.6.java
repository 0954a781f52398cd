package com.ZI.BPN.fragments;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.constants.ControlType;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.LOCATION_VALUE;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.WebServiceClient;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that turns the rows of a category form into report answers. Answers go to reportData as
 * QUESTION/ANSWER pairs and to reportAnswers by field code, and names of failed inputs go to
 * errorList.
 */
public class RegionRepository extends Fragment implements PageFragment.PageCallback, PageFragment.PageItemListener,ViewPager.OnPageChangeListener, WebServiceClient.ResultListener, ActivityResultHandler,Callback
{
    TEXT_MESSAGES textMessages;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives it.
     */
    public static ArrayList<String> selectedIds = new ArrayList<String>();
    private String primaryFlag,checkboxId;
    String imagePickerId;
    private String imagePickerCode;
    LOCATION_DATA locationData;
    private CustomEditText currentEditText;
    LinearLayout container;
    androidx.fragment.app.k activity;
    /**
     * Static counters are shared across instances, like selectedIds.
     */
    static int pageCount =0;
    static int itemIndex = 0;
    private int categoryId;
    private CATEGORY category;
    private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<String, ArrayList<REPORT_DATA>>();
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups2 = new ArrayList<ArrayList<REPORT_DATA>>();
    private ArrayList<String> stringList = new ArrayList<>();
    private static REGION currentRegion;
        /**
         * validateLayout only ever appends to this list, to reportAnswers and to errorList. A
         * caller starting a fresh pass has to clear them first, or answers and errors from earlier
         * passes stay in.
         */
        private ArrayList<REPORT_DATA> reportData = new ArrayList<REPORT_DATA>();
        private StringBuffer evidenceBuffer = new StringBuffer();
        private HashMap<String, String> draftValues = new HashMap<String, String>();
        private ArrayList<String> errorList = new ArrayList<String>();
        /**
         * When this is non-null, product order lookups in the required branch use keys with a
         * "draft_" prefix.
         */
        HashMap<String,String> draftAnswers = null;
        private String productOrderKey = "";
        /**
         * Keyed by field code, so two fields with the same code keep only the value of the one
         * processed last.
         */
        private HashMap<String, String> reportAnswers = new HashMap<String, String>();

    static class ItemViewHolder {
        private LinearLayout rowLayout;
        private TextView titleView;
        private TextView subtitleView;
        private TextView detailView;
        private ImageView iconView;
        private TextView valueView;
    }


    /**
     * Walks the form inputs of the given layout, collects the entered answers and
     * records the names of missing or invalid inputs in errorList.
     */
    private boolean validateLayout(LinearLayout rowLayout){
        // Each child overwrites isValid, so the returned value is whatever the last child that set
        // it left. Failures from earlier children show up only in errorList, except the paths that
        // return false at once.
        boolean isValid = true;
        // Children are visited in layout order. A return from inside the loop stops the walk, so
        // later fields are neither checked nor collected.
        for(int i=0; i<rowLayout.getChildCount(); i++){
            if(rowLayout.getChildAt(i) instanceof CustomEditText){
                CustomEditText view = (CustomEditText)rowLayout.getChildAt(i);
                AppLog.logError(RegionRepository.class,"----Report validation item name---->"+view.getI_ID());

                    // A non-empty field with a regex is decided by the regex alone, whatever its
                    // type or required flag. A match takes the plain-text path here, so
                    // type-specific handling such as checkbox lookup IDs is skipped.
                    if(view.getI_REGEXP() !=null && !view.getText().toString().isEmpty()){
                        if(view.getText().toString().matches(view.getI_REGEXP())){
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            answer.setID("");
                            answer.setValue(view.getText().toString());

                            if(!((String) answer.getValue()).equalsIgnoreCase(""))
                            {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                this.reportData.add(reportData);

                                reportAnswers.put(view.getI_CODE(), view.getText().toString());
                            }
                            isValid = true;
                        }
                        else{
                            // A regex mismatch aborts the whole walk. currentEditText points at
                            // the offending field so the caller can focus it.
                            String code = view.getI_REGEXP();
                            AppLog.logError(RegionRepository.class,"Regex:"+code);
                            AppLog.logError(RegionRepository.class,"======validation falied==========3");
                            errorList.add("REGEX");
                            currentEditText = view;
                            return false;
                        }
                    }
                    else if((view.getI_VALIDATION_TYPE()!=null)&&(view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")))
                    {
                        if(!view.getText().toString().equals("")) {
                            // Min, max and text must all parse as int, or parseInt throws
                            // NumberFormatException. The bounds are inclusive: with min "1" and
                            // max "10", "10" passes and "11" fails.
                            int ival_min = Integer.parseInt(view.getI_MIN_VAL());
                            int ival_max = Integer.parseInt(view.getI_MAX_VAL());
                            int ival_val = Integer.parseInt(view.getText().toString());

                            if ((ival_val <= ival_max) && (ival_val >= ival_min)) {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());

                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);

                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValid = true;
                            } else {
                                AppLog.logError(RegionRepository.class,"======validation falied==========1");
                                errorList.add("REGEX");
                                currentEditText = view;
                                return false;
                            }
                        }

                    }
                    else if((view.getText()!=null)&&(view.getI_CODE().equalsIgnoreCase("EMAIL")))
                    {
                        // Non-empty text with a regex was already handled above. So a regex
                        // failing here means empty text that the regex rejects, which fails even
                        // when the field is not required.
                        if((view.getI_REGEXP()!=null)&&(!view.getText().toString().matches(view.getI_REGEXP())))
                        {
                            errorList.add("REGEX");
                            currentEditText = view;
                            return false;
                        }
                        else
                        {
                            if (view.getText() != null && view.getText().toString().length() > 0) {

                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());

                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);

                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValid = true;
                            }

                        }

                    }
                else if(view.getI_IS_REQUIRED()!=null&&view.getI_IS_REQUIRED().equalsIgnoreCase("1")&&view.getText().toString()!=null&&view.getText().toString().equalsIgnoreCase("")) {
                    String inputType = view.getI_TYPE();
                    AppLog.logError(RegionRepository.class,"IMAGE PICKER:"+inputType);
                    // Caches the first parent seen. The image picker branch below reassigns
                    // container to this view's parent anyway.
                    if(this.container == null)
                        this.container = (LinearLayout)view.getParent();
                    if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("IMAGE_PICKER"))&& this.container!=null){
                        imagePickerId = view.getI_ID();
                        primaryFlag = view.getI_IS_PRIMARY();
                        // imagePickerCode is stored before it is reassigned below, so these
                        // entries carry the code left by the previously handled image picker, or
                        // null on the first one.
                        draftValues.put("draft_report_is_primary", primaryFlag);
                        draftValues.put("draft_report_imagepicker_id", imagePickerId);
                        draftValues.put("draft_report_imagepicker_code", imagePickerCode);

                        reportAnswers.put("draft_report_is_primary", primaryFlag);
                        reportAnswers.put("draft_report_imagepicker_id", imagePickerId);
                        reportAnswers.put("draft_report_imagepicker_code", imagePickerCode);

                        container = (LinearLayout) view.getParent();
                        imagePickerCode = view.getI_CODE();
                        String imageEditorCode = imagePickerCode;
                        AppLog.logError(RegionRepository.class,"imageEditorCode:"+imageEditorCode);
                        // a required image picker is valid only when it holds at least one evidence image
                        for (int j = 0; j < container.getChildCount(); j++) {
                            if (container.getChildAt(j) instanceof HorizontalScrollView) {
                                HorizontalScrollView horizontalScrollView = ((HorizontalScrollView) container.getChildAt(j));
                                // Assumes the scroll view's first child is a LinearLayout holding
                                // one child per evidence image. When there are several scroll
                                // views, the last one decides isValid.
                                LinearLayout linearLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                                int evidenceCount = linearLayout.getChildCount();
                                AppLog.logError(RegionRepository.class,"Evidence count:"+evidenceCount);
                                if(linearLayout.getChildCount()>0){
                                    isValid = true;
                                }else{
                                    errorList.add(view.getI_NAME());
                                    isValid = false;
                                }
                            }
                        }
                    }else if((view.getI_VALIDATION_TYPE()!=null)&&(view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN"))){
                        if(view.getText()!=null&&!view.getText().toString().equals("")) {
                            int ival_min = Integer.parseInt(view.getI_MIN_VAL());
                            int ival_max = Integer.parseInt(view.getI_MAX_VAL());
                            int ival_val = Integer.parseInt(view.getText().toString());

                            if ((ival_val <= ival_max) && (ival_val >= ival_min)) {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());

                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);

                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValid = true;
                            } else {
                                AppLog.logError(RegionRepository.class,"======validation falied==========2");
                                errorList.add(view.getI_ERR_MSG());
                                isValid = false;
                            }
                        }
                    }else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER"))){
                        if(view.getI_IS_REQUIRED()==null||!view.getI_IS_REQUIRED().equalsIgnoreCase("1"))
                        {
                            new REPORT_DATA();
                            new QUESTION();
                            new ANSWER();
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            if (mProductsDrafts != null) {
                                HashMap<String, PRODUCT_ORDER> mPRODUCT_ORDER = mProductsDrafts.getListOfProducts();
                                AppLog.logError(RegionRepository.class,"====mUserDetailsMap===="+draftAnswers);
                                productOrderKey = draftAnswers!=null?"draft_":"";
                                productOrderKey+=categoryId+"_"+ view.getI_CODE();
                                AppLog.logError(RegionRepository.class,"===mKeyToRetriveProductOrder==="+productOrderKey);
                                PRODUCT_ORDER productOrder = mPRODUCT_ORDER.get(productOrderKey);
                                AppLog.logError(RegionRepository.class,productOrder+"************"+view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null && productOrder.getOrders().getOrder().size() != 0) {
                                    Double totalValue = 0d, taxValue = 0d;
                                    for (int indexPrd = 0; indexPrd < productOrder.getOrders().getOrder().size(); indexPrd++) {
                                        totalValue = totalValue + productOrder.getOrders().getOrder().get(indexPrd).getTotal();
                                        productOrder.getOrders().getOrder().get(indexPrd).setSrno(indexPrd + 1);
                                        taxValue = taxValue + productOrder.getOrders().getOrder().get(indexPrd).getTax();
                                    }
                                    totalValue += taxValue;
                                    productOrder.getOrders().setGrand_total(AppUtils.roundTo2Decimals(totalValue));
                                    productOrder.getOrders().setTotal_tax(AppUtils.roundTo2Decimals(taxValue));
                                    mPRODUCT_ORDER.put(view.getI_CODE(), productOrder);
                                    mProductsDrafts.setListOfProducts(mPRODUCT_ORDER);
                                    //Saving products to Serilized file
                                    boolean issSerialized = SerializedObjectStore.saveObject(mProductsDrafts, activity, "_" + AppUtils.getUserId(activity));
                                    AppLog.logError(RegionRepository.class,"isSerialized:" +issSerialized);
                                    ProductsDrafts mProductsDrafts2 = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
                                    mPRODUCT_ORDER.clear();
                                    PRODUCT_ORDER orderListProduct=mProductsDrafts2.getListOfProducts().get(productOrderKey);
                                    REPORT_DATA reportData = new REPORT_DATA();
                                    QUESTION question = new QUESTION();
                                    ANSWER answer = new ANSWER();

                                    question.setID(view.getI_ID());
                                    question.setVALUE(view.getI_NAME());
                                    String id = getItemLookupCodeId(view.getI_CODE(), view.getText().toString());
                                    AppLog.logError(RegionRepository.class,"anser id is---->"+id);
                                    answer.setID("");
                                    answer.setValue(orderListProduct);
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);
                                    draftValues.put(view.getI_ID(), view.getText().toString());
                                }
                            }
                        }
                        else
                        {
                            // Drafts are loaded from the file suffixed with this field's ID. The
                            // order key is the category and field code, e.g. categoryId 12 and
                            // code "ORD" give "12_ORD", or "draft_12_ORD" while draftAnswers is
                            // set.
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            if (mProductsDrafts != null) {
                                HashMap<String, PRODUCT_ORDER> mPRODUCT_ORDER = mProductsDrafts.getListOfProducts();
                                AppLog.logError(RegionRepository.class,"====mUserDetailsMap===="+draftAnswers);
                                productOrderKey = draftAnswers!=null?"draft_":"";
                                productOrderKey+=categoryId+"_"+ view.getI_CODE();
                                AppLog.logError(RegionRepository.class,"===mKeyToRetriveProductOrder==="+productOrderKey);
                                PRODUCT_ORDER productOrder = mPRODUCT_ORDER.get(productOrderKey);
                                // A stored order with an empty list is an error. No stored order
                                // for the key adds neither an error nor an answer.
                                if (productOrder != null && productOrder.getOrders() != null && productOrder.getOrders().getOrder().size() == 0) {
                                    errorList.add(view.getI_NAME());
                                    isValid = false;
                                }
                                new REPORT_DATA();
                                new QUESTION();
                                new ANSWER();
                                AppLog.logError(RegionRepository.class,productOrder+"************"+view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null && productOrder.getOrders().getOrder().size() != 0) {
                                    Double totalValue = 0d, taxValue = 0d;
                                    // Serial numbers are rewritten as 1..n in list order. Line
                                    // totals and taxes are summed, e.g. totals 100.00 and 50.00
                                    // with taxes 18.00 and 9.00 give total tax 27.00 and grand
                                    // total 177.00.
                                    for (int indexPrd = 0; indexPrd < productOrder.getOrders().getOrder().size(); indexPrd++) {
                                        totalValue = totalValue + productOrder.getOrders().getOrder().get(indexPrd).getTotal();
                                        productOrder.getOrders().getOrder().get(indexPrd).setSrno(indexPrd + 1);
                                        taxValue = taxValue + productOrder.getOrders().getOrder().get(indexPrd).getTax();
                                    }
                                    totalValue += taxValue;
                                    productOrder.getOrders().setGrand_total(AppUtils.roundTo2Decimals(totalValue));
                                    productOrder.getOrders().setTotal_tax(AppUtils.roundTo2Decimals(taxValue));
                                    // Also stores the order under the bare field code, next to the
                                    // existing productOrderKey entry.
                                    mPRODUCT_ORDER.put(view.getI_CODE(), productOrder);
                                    mProductsDrafts.setListOfProducts(mPRODUCT_ORDER);
                                    //Saving products to Serilized file
                                    boolean issSerialized = SerializedObjectStore.saveObject(mProductsDrafts, activity, "_" + AppUtils.getUserId(activity));
                                    AppLog.logError(RegionRepository.class,"isSerialized:" +issSerialized);
                                    ProductsDrafts mProductsDrafts2 = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
                                    // Cleared only after saving, so the saved file keeps the
                                    // entries.
                                    mPRODUCT_ORDER.clear();
                                    PRODUCT_ORDER orderListProduct=mProductsDrafts2.getListOfProducts().get(productOrderKey);
                                    REPORT_DATA reportData = new REPORT_DATA();
                                    QUESTION question = new QUESTION();
                                    ANSWER answer = new ANSWER();

                                    question.setID(view.getI_ID());
                                    question.setVALUE(view.getI_NAME());
                                    String id = getItemLookupCodeId(view.getI_CODE(), view.getText().toString());
                                    AppLog.logError(RegionRepository.class,"anser id is---->"+id);
                                    answer.setID("");
                                    answer.setValue(orderListProduct);
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);
                                    draftValues.put(view.getI_ID(), view.getText().toString());
                                }
                            }
                            else
                            {
                                errorList.add(view.getI_NAME());
                                isValid = false;
                            }
                        }
                    }else{
                        errorList.add(view.getI_NAME());
                        isValid = false;
                    }
                }else{

                    // Checkbox text is a comma-separated list of selected labels. Each label is
                    // matched against the lookups without trimming, and matching lookup code IDs
                    // are joined with ":". For example, "Red,Blue" with Red→7 and Blue→9 gives
                    // "7:9". Unmatched labels add nothing.
                    if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("CHECKBOX"))&&(view.getText()!=null&&!view.getText().toString().equals(""))){
                        checkboxId = view.getI_ID();
                        String answertext = ((CustomEditText)rowLayout.getChildAt(i)).getText().toString();
                        String[] answerArray = answertext.split(",");
                        String answerId = "";
                        for(int j=0; j<answerArray.length; j++) {
                            for (int k = 0; k < ((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().size(); k++) {
                                if (((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER() != null && answerArray[j].equalsIgnoreCase(((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER())) {

                                    answerId += ((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER_LOOKUP_CODE_ID() + ":";
                                }
                            }
                        }
                        // Drops the trailing ":" left by the join.
                        if(answerId.length()>0) {
                            int i_temp = answerId.length()-1;
                            answerId = answerId.substring(0, i_temp);
                        }

                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        REPORT_DATA reportData = new REPORT_DATA();

                        String id = ((CustomEditText)rowLayout.getChildAt(i)).getI_ID();
                        AppLog.logError(RegionRepository.class,"view.getI_ID()" + "---------------" + id);


                        question.setID(((CustomEditText)rowLayout.getChildAt(i)).getI_ID());
                        question.setVALUE(((CustomEditText)rowLayout.getChildAt(i)).getI_NAME());
                        answer.setID(answerId);
                        answer.setValue(((CustomEditText) rowLayout.getChildAt(i)).getText().toString());

                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);

                        this.reportData.add(reportData);

                        reportAnswers.put(view.getI_CODE(), view.getText().toString());
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("LOCATION_PICKER")))
                    {
                        LOCATION_VALUE loc=new LOCATION_VALUE();
                        // a map-based picker without a selected location adds no answer
                        if(view.getI_LOC_DISP_MAP()==0||(locationData!=null&&locationData.getINCIDENT_LATITUDE()!=null&&locationData.getINCIDENT_LONGITUDE()!=null))
                        {
                            // A picker without map display supplies its own location. A map-based
                            // one takes the fragment's locationData.
                            if(view.getI_LOC_DISP_MAP()==0)
                                loc.setLOCATION_DATA(view.getLocation_data());
                            else
                                loc.setLOCATION_DATA(locationData);
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            REPORT_DATA reportData = new REPORT_DATA();

                            question.setID(((CustomEditText)rowLayout.getChildAt(i)).getI_ID());
                            question.setVALUE(((CustomEditText)rowLayout.getChildAt(i)).getI_NAME());
                            answer.setID("");
                            answer.setValue(loc);
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);

                            this.reportData.add(reportData);

                            reportAnswers.put(view.getI_CODE(), view.getText().toString());
                        }
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("IMAGE_PICKER")))
                    {
                        // A non-required image picker only records its ID and code. It adds no
                        // answer and has no evidence check.
                        imagePickerId = view.getI_ID();
                        imagePickerCode = view.getI_CODE();
                        draftValues.put("draft_report_imagepicker_id", imagePickerId);
                        draftValues.put("draft_report_imagepicker_code", imagePickerCode);
                        reportAnswers.put("draft_report_imagepicker_id", imagePickerId);
                        reportAnswers.put("draft_report_imagepicker_code", imagePickerCode);
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()))||(view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("SELECT_LIST"))) {
                        // getI_IS_REQUIRED() is dereferenced without a null check here, so these
                        // types need the flag set.
                        if((view.getI_IS_REQUIRED().equalsIgnoreCase("1")&&(view.getText()!=null&&view.getText().toString().equals(""))))
                        {
                            errorList.add(view.getI_NAME());
                        }
                        else
                        {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            // The lookup for these types is by field ID.
                            String id = getItemLookupCodeId(view.getI_ID(), view.getText().toString());
                            AppLog.logError(RegionRepository.class,"anser id is---->"+id);
                            answer.setID(getItemLookupCodeId(view.getI_ID(), view.getText().toString()));
                            answer.setValue(view.getText().toString());
                            if (view.getText().toString().length() > 0) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                this.reportData.add(reportData);
                                reportAnswers.put(view.getI_CODE(), view.getText().toString());
                            }
                        }
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER"))){

                        // For product orders here, the key has no "draft_" prefix. A missing order
                        // only adds to errorList, because isValid is set true at the end of this
                        // branch.
                        if((view.getI_IS_REQUIRED()!=null&&view.getI_IS_REQUIRED().equalsIgnoreCase("1")))
                        {
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            PRODUCT_ORDER productOrder;
                            if (mProductsDrafts == null || (productOrder = mProductsDrafts.getListOfProducts().get(categoryId+"_"+ view.getI_CODE())) == null || productOrder.getOrders() == null || productOrder.getOrders().getOrder().size() == 0) {
                                errorList.add(view.getI_NAME());
                            }
                        }
                        else{
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            if (mProductsDrafts != null) {
                                PRODUCT_ORDER productOrder = mProductsDrafts.getListOfProducts().get(categoryId+"_"+ view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null) {
                                    productOrder.getOrders().getOrder().size();
                                }
                            }
                        }

                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase("BOOKING"))){
                        if(view.getI_IS_REQUIRED().equalsIgnoreCase("1"))
                        {
                            // Required bookings need a facility. The error goes to errorList only,
                            // as with the other types in this branch.
                            if(view.getFACILITY_ID()==null||(view.getFACILITY_ID()!=null&&view.getFACILITY_ID().equals(""))) {
                                errorList.add(view.getI_NAME());
                            }
                            else
                            {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                String id = getItemLookupCodeId(view.getI_ID(), view.getText().toString());
                                AppLog.logError(RegionRepository.class,"anser id is---->"+id);
                                // The answer ID is the facility ID followed by "[][]", e.g. "F1"
                                // gives "F1[][]".
                                answer.setID(view.getFACILITY_ID()+"[][]");
                                answer.setValue(view.getText().toString());
                                if (view.getText().toString().length() > 0) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);
                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                            }

                        }
                        else
                        {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            String id = getItemLookupCodeId(view.getI_ID(), view.getText().toString());
                            AppLog.logError(RegionRepository.class,"anser id is---->"+id);
                            // With no facility, string concatenation makes this "null[][]".
                            answer.setID(view.getFACILITY_ID()+"[][]");
                            answer.setValue(view.getText().toString());
                            if (view.getText().toString().length() > 0) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                this.reportData.add(reportData);
                                reportAnswers.put(view.getI_CODE(), view.getText().toString());
                            }
                        }
                    }
                    else
                    {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                        if (!view.getText().toString().equals("")) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            this.reportData.add(reportData);
                            reportAnswers.put(view.getI_CODE(), view.getText().toString());
                        }
                    }
                    // Every field in this branch counts as valid for the return value, even where
                    // errorList gained an entry above.
                    isValid = true;
                }
                // Runs after every CustomEditText that did not return earlier, not only after
                // failing ones, so this condition can stop the walk at the first text field.
                // category must be set before validation.
                if (canProceed(this.category.getC_NAME()) && reportGroups2.size() == 0 && !isPageExecutable(-1)) {
                    currentEditText = view;
                    errorList.add(view.getI_NAME());
                    return false;
                }
            }

            else if(rowLayout.getChildAt(i) instanceof RadioInputGroup)
            {
                RadioInputGroup radiogrp = (RadioInputGroup)rowLayout.getChildAt(i);

                // A checked ID of -1 means no button is selected.
                String id = String.valueOf(radiogrp.getCheckedRadioButtonId());
                AppLog.logError(RegionRepository.class,"CustomRadion BUtton is" + "========>" + id);


                if((radiogrp.getI_IS_REQUIRED().equalsIgnoreCase("1"))&&(radiogrp.getCheckedRadioButtonId()==-1))
                {
                    errorList.add(radiogrp.getI_NAME());
                    isValid = false;
                }
                else
                {
                    if (radiogrp.getCheckedRadioButtonId() == -1)
                    {

                    }
                    else
                    {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        question.setID(radiogrp.getI_ID());
                        question.setVALUE(radiogrp.getI_NAME());
                        RadioButton radioButton = (RadioButton) radiogrp.findViewById(radiogrp.getCheckedRadioButtonId());
                        // The answer ID is the checked button's view ID, and the value is its
                        // label.
                        answer.setID(radiogrp.getCheckedRadioButtonId() + "");
                        answer.setValue(radioButton.getText().toString());
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        this.reportData.add(reportData);
                        reportAnswers.put(radiogrp.getI_CODE(), radioButton.getText().toString());
                        isValid = true;
                    }
                }

            }
            else if(rowLayout.getChildAt(i) instanceof SpinnerInputView)
            {
                SpinnerInputView spinnerInputView = (SpinnerInputView)rowLayout.getChildAt(i);


                // String.valueOf keeps this log line working when nothing is selected.
                String crashcode=String.valueOf(spinnerInputView.getSelectedItem());
                AppLog.logError(RegionRepository.class,"Crash:"+crashcode);

                if((spinnerInputView.getI_IS_REQUIRED().equalsIgnoreCase("1"))&&spinnerInputView.getSelectedItem()==null)
                {
                    errorList.add(spinnerInputView.getI_NAME());
                    isValid = false;
                }
                else
                {
                    if (spinnerInputView.getSelectedItem() == null) {

                    }
                    else
                    {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        question.setID(spinnerInputView.getI_ID());
                        question.setVALUE(spinnerInputView.getI_NAME());

                        answer.setID(getItemLookupCodeId(spinnerInputView.getI_ID(), spinnerInputView.getSelectedItem().toString()));
                        answer.setValue(String.valueOf(spinnerInputView.getSelectedItem()));
                        // The "no value" entry and the placeholder count as valid but add no
                        // answer. textMessages must be set before validation.
                        if(!spinnerInputView.getSelectedItem().toString().equalsIgnoreCase(textMessages.getNULL_LOV())&&!spinnerInputView.getSelectedItem().toString().equalsIgnoreCase(spinnerInputView.getI_PLACEHOLDER())) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            this.reportData.add(reportData);
                            reportAnswers.put(spinnerInputView.getI_CODE(), spinnerInputView.getSelectedItem().toString());
                        }
                        isValid = true;
                    }
                }
            }

                else if(rowLayout.getChildAt(i) instanceof LinearLayout)
            {
                // The nested result replaces isValid, so a later sibling can overwrite a nested
                // failure. Nested errors still stay in errorList.
                isValid = validateLayout((LinearLayout)rowLayout.getChildAt(i));
            }
            else if(rowLayout.getChildAt(i) instanceof FormEditText)
            {
                FormEditText value = (FormEditText)rowLayout.getChildAt(i);
                // Required and empty is an error. Otherwise, non-empty text is collected as a
                // plain answer.
                if(value.getI_IS_REQUIRED() !=null&&value.getI_IS_REQUIRED().equalsIgnoreCase("1")&&value.getText().toString()!=null&&value.getText().toString().equalsIgnoreCase(""))
                {
                    errorList.add(value.getI_NAME());
                    isValid = false;
                }
                else
                {
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();

                    question.setID(value.getI_ID());
                    question.setVALUE(value.getI_NAME());

                    if(value.getI_KEYBOARD_TYPE()!=null&&value.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
                    {
                    }
                    answer.setID("");
                    answer.setValue(value.getText().toString());

                    if(!((String) answer.getValue()).equalsIgnoreCase(""))
                    {
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        this.reportData.add(reportData);

                        reportAnswers.put(value.getI_CODE(), value.getText().toString());
                    }
                    isValid = true;

                }

            }
        }
        return isValid;
    }


}
