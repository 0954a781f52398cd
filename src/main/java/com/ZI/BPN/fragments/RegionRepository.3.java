package com.ZI.BPN.fragments;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.TabularActivity;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.BillingTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.pojos.Billing;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.I_FACILITIES;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.PAYMENT_GATEWAY;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.WebServiceClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class RegionRepository extends Fragment implements
		PageFragment.PageCallback, PageFragment.PageItemListener, ViewPager.f_2,
		WebServiceClient.ResultListener, ActivityResultHandler, Callback {

	/**
	 * These fields are static, so every instance of this fragment shares them and they outlive any
	 * single fragment.
	 */
	public static ArrayList<String> selectedIds = new ArrayList<String>();
	static int pageCount = 0;
	static int itemIndex = 0;
	private static ArrayList<ITEM> items = new ArrayList<>();
	private static ArrayList<PAGE> pages = new ArrayList<>();

	TEXT_MESSAGES textMessages;
	CustomEditText facilityField;
	private int type;
	private int typePk;

	FragmentActivity activity;

	StringBuffer textBuffer = new StringBuffer();
    private ArrayList<String> stringList = new ArrayList<>();
	private int currentPageIndex = 0;
	ArrayList<String> displayItemIds = new ArrayList<>();

	private HashMap<String, ArrayList<ArrayList<String>>> tabularData = new HashMap<>();
    private StringBuffer evidenceBuffer = new StringBuffer();
	private ArrayList<View> pageViews = new ArrayList<>();

    private ArrayList<String> errorList = new ArrayList<>();

    /**
     * Uploads one evidence image off the main thread. Only the first element of params is read, so
     * extra paths passed to execute are ignored.
     */
    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {

        @Override
        protected Void doInBackground(EvidenceImagePaths... params) {
            AppLog.logError(EvidenceUploadTask.class, "Params length: " + params.length);

            EvidenceImagePaths evidenceImagePaths = params[0];
            String type = "REPORT_EVI";

            // Any is_primary other than "1", compared without case, sends the image as QA evidence
            // instead of report evidence.
            if (!evidenceImagePaths.getIs_primary().equalsIgnoreCase("1")) {
                type = "REPORT_QA_EVI";
            }

            // The two counts are passed as strings, built by concatenation, so 3 becomes "3".
            webService.uploadEvidenceWithTag(evidenceImagePaths.getImagePath(), "", evidenceBuffer,
                    -1, type, null, evidenceImagePaths.getEvidence_id(), evidenceImagePaths.getEvidence_que_name(),
                    evidenceImagePaths.getNumber_of_plugins_count()+"", evidenceImagePaths.getPlugin_evidences_count()+"");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    static class ItemViewHolder {
		private TextView titleView;
		private TextView subtitleView;
		private TextView detailView;
		private TextView valueView;
		private ImageView iconView;
		private LinearLayout rowLayout;
	}

	private void openTabular(CustomEditText textEdit) {

        Intent in = new Intent(getActivity(), TabularActivity.class);

        Bundle b = new Bundle();

        String displayItem = "";
        // If no page id matches, currentPageIndex keeps its earlier value and displayItem stays
        // empty, so the headers come from whichever page was used last.
        for (int i = 0; i < pages.size(); i++) {
            PAGE page = pages.get(i);
            if (page.getP_ID().equalsIgnoreCase(textEdit.getI_PAGE_IDS())) {
                currentPageIndex = i;
                displayItem = textEdit.getI_DISP_ITEMS();
                break;
            }
        }

        displayItemIds.clear();

        // StringTokenizer skips empty tokens, so "a::b" yields [a, b] and an empty string yields
        // no ids.
        if (displayItem != null) {
            StringTokenizer st = new StringTokenizer(displayItem, ":");
            while (st.hasMoreTokens()) {
                displayItemIds.add(st.nextToken());
            }
            Log.i(PageFragment.class.getSimpleName(), "****************QV" + displayItemIds);
        }

        stringList.clear();

        // pageViews must hold a view at currentPageIndex, or this throws
        // IndexOutOfBoundsException.
        stringList = collectFieldsFromView(pageViews.get(currentPageIndex), displayItemIds);
        int headerCount = stringList.size();
        AppLog.logError(RegionRepository.class, "Headers list of page to be loaded:" + headerCount);
        AppLog.logError(RegionRepository.class, "currentTabularItemPageIndex " + currentPageIndex);

        ArrayList<ArrayList<String>> dataList = new ArrayList<>();

        AppLog.logError(RegionRepository.class, "HashMap: " + tabularData);
        // A field with no saved rows opens the tabular screen with an empty list.
        if (tabularData.get(textEdit.getI_ID()) != null) {
            dataList = tabularData.get(textEdit.getI_ID());
            AppLog.logError(RegionRepository.class, textEdit.getI_ID() + " :ArrayList: " + dataList);

        }

        b.putStringArrayList("data_header", stringList);
        b.putSerializable("data_tabular_list", dataList);
        // The column count always equals the number of headers sent above.
        b.putInt("data_column_count", stringList.size());


        in.putExtra("bundle", b);
        // The result of the tabular screen is matched by request code 30 when it comes back.
        startActivityForResult(in, 30);

    }

	private void showPaymentGatewayDialog(CustomEditText textEdit, String gatewayCodes) {
		List<PAYMENT_GATEWAY> gateways = new ArrayList<>();
		List<String> codes = new ArrayList<>();
		// the codes come as one value or as a ':' separated list
		if (gatewayCodes != null && gatewayCodes.contains(":")) {
			Collections.addAll(codes, gatewayCodes.split(":"));
		} else if (gatewayCodes != null && !gatewayCodes.isEmpty()) {
			codes.add(gatewayCodes);
		}

		// The list keeps the order of the codes, not of the stored values. A code that matches no
		// gateway adds nothing, and a code that matches several gateways adds each of them.
		for (int i = 0; i < codes.size(); i++) {
			for (int j = 0; j < ZIApplication.appData.getLOV_VALUES().getPAYMENT_GATEWAY().size(); j++) {
				PAYMENT_GATEWAY gateway = (PAYMENT_GATEWAY) ZIApplication.appData.getLOV_VALUES().getPAYMENT_GATEWAY().get(j);
				if (gateway.getCODE().equalsIgnoreCase(codes.get(i))) {
					gateways.add(gateway);
				}
			}
		}

		// Index i in gatewayNames and index i in gateways refer to the same gateway.
		String[] gatewayNames = new String[gateways.size()];
		for (int i = 0; i < gateways.size(); i++) {
			gatewayNames[i] = gateways.get(i).getVALUE();
		}

		AlertDialog.Builder bDialog = new AlertDialog.Builder(activity);
		bDialog.b(textEdit.getI_NAME());
		bDialog.setItems(gatewayNames, new PaymentGatewayClickListener(this, textEdit, gateways));
		bDialog.a().show();
	}

	private void saveBilling(Billing billing) {
		ContentValues values = new ContentValues();
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
		SQLiteDatabase database = databaseAccess.getDatabase();
		try {
			database.beginTransaction();
			// When there is no id, billing_id is left out of the values, so a new row gets none
			// from here.
			if (billing.getBilling_id() != null) {
				values.put("billing_id", billing.getBilling_id());
			}
			values.put("billing_date", billing.getBilling_date());
			values.put("billing_type", billing.getBilling_type());
			values.put("billing_type_id", billing.getBilling_type_id());
			values.put("charge", billing.getCharge());
			values.put("created_by", billing.getCreated_by());
			values.put("created_on", billing.getCreated_on());
			values.put("charge_uom", billing.getCharge_uom());
			values.put("details", billing.getDetails());
			values.put("disp_seq", billing.getDisp_seq());
			values.put("expense_type", billing.getExpense_type());
			values.put("expense_type_id", billing.getExpense_type_id());
			values.put("product", billing.getProduct());
			values.put("product_id", billing.getProduct_id());
			AppLog.logError(MobileDataSync.class, " Pat quantity:" + billing.getQuantity());
			// a missing quantity counts as one
			values.put("quantity", billing.getQuantity() != null && !billing.getQuantity().isEmpty()
					? Integer.parseInt(billing.getQuantity()) : 1);
			values.put("ref_number", billing.getRef_number());
			// type and typePk come from this fragment's fields, not from the billing, so each row
			// saved here is tied to the fragment's current record.
			values.put("type", type);
			values.put("type_pk", typePk);
			values.put("tax_id", billing.getTax_id());
			values.put("tax_percentage", billing.getTax_percentage());
			AppLog.logError(MobileDataSync.class, "File Content:" + billing.getBilling_id());
			AppLog.logError(MobileDataSync.class, "File Content:" + billing.getProduct());

			// an existing billing row is updated, otherwise a new one is inserted
			if (new BillingTable().exists(database, "" + billing.getBilling_id())) {
				databaseAccess.update(database, BillingTable.TABLE_NAME, values, "" + billing.getBilling_id());
			} else {
				databaseAccess.insert(database, BillingTable.TABLE_NAME, values);
			}
			// This is reached only when building the values and the write both succeed. Any
			// exception skips it, so endTransaction rolls the write back.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path, so the transaction begun above is always ended.
			database.endTransaction();
		}
		database.close();
	}

	private void showMessageDialog(String message, CustomEditText textEdit) {

		AlertDialog.Builder bDialog = new AlertDialog.Builder(activity);
		bDialog.b(textMessages.getCOMMON_MESSAGE());

		bDialog.a(message);
		bDialog.c(textMessages.getOK_BUTTON(), new OkClickListener(this, textEdit));
		bDialog.c();
	}

	private void showFacilityDialog(List<I_FACILITIES> facility_list, boolean isShowMapButton) {
		List<String> facility_ids = new ArrayList<>();
		// facility_ids and facilityNames are filled in step with facility_list, so one index
		// refers to the same facility in all three.
		String[] facilityNames = new String[facility_list.size()];
		if (facility_list != null && facility_list.size() > 0) {
			for (int i = 0; i < facility_list.size(); i++) {
				facility_ids.add("" + facility_list.get(i).getFACILITY_ID());
				facilityNames[i] = facility_list.get(i).getFACILITY();
			}
		}

		AlertDialog.Builder bDialog = new AlertDialog.Builder(activity);

		Button mapButton = new Button(activity);
		mapButton.setText(textMessages.getMAP_FACILITY_BUTTON());

		RelativeLayout parent = new RelativeLayout(activity);

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		parent.addView(mapButton, lParams);

		ListView list = new ListView(activity);

		RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		lParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		parent.addView(list, lParams2);

		bDialog.setView(parent);

		final AlertDialog dialog = bDialog.a();
		dialog.show();

		mapButton.setOnClickListener(new FacilityMapListener(this, dialog));

		// The button is always created and added. It is only hidden, so the layout is the same
		// either way.
		if (isShowMapButton)
			mapButton.setVisibility(View.VISIBLE);
		else
			mapButton.setVisibility(View.GONE);

		FacilityAdapter adapter = new FacilityAdapter(facility_list);

		list.setAdapter(adapter);

		// The positive button reuses the map button's text.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, textMessages.getMAP_FACILITY_BUTTON(),
				new MapButtonListener(this));

		list.setOnItemClickListener(new FacilityClickListener(this, dialog, facilityNames, facility_ids, facility_list));
	}


	/**
	 * Walks the form from the button's grandparent: each ScrollView child, its first child, then
	 * two levels of LinearLayouts. Each LinearLayout at the last level goes to validateLayout. The
	 * casts expect LinearLayouts at those positions, and the method returns true in every case.
	 */
	private boolean collectFieldNames(WsButton button) {

        errorList.clear();

        //getting parent layout of form
        LinearLayout formParent = ((LinearLayout) button.getParent().getParent());
        for (int i = 0; i < formParent.getChildCount(); i++) {
            //getting container of questions/group/pages

            if (formParent.getChildAt(i) instanceof ScrollView) {
                //for containing pages/questions
                LinearLayout container = (LinearLayout) ((ScrollView) formParent.getChildAt(i)).getChildAt(0);
                for (int j = 0; j < container.getChildCount(); j++) {
                    if (container.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout containerSC = (LinearLayout) container.getChildAt(j);
                        for (int k = 0; k < containerSC.getChildCount(); k++) {
                            if (containerSC.getChildAt(k) instanceof LinearLayout) {
                                validateLayout((LinearLayout) containerSC.getChildAt(k));


                            }
                        }
                    }
                }
            }
        }

        return true;
    }

}
