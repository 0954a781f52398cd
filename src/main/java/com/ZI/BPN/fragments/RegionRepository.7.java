package com.ZI.BPN.fragments;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.MobileWorkerActivity;
import com.ZI.BPN.TimeSheetActivity;
import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.productplugin.ProductCartFragment;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A form fragment that resolves displayed answer titles to lookup codes for a region's items and
 * opens the picker, cart, media and time sheet screens for a field.
 */
public class RegionRepository extends Fragment implements PageFragment.PageListener,
		PageFragment.PageCallback, ViewPager.f_2, WebServiceClient.ResultListener,
		ActivityResultHandler, Callback {

	/**
	 * These fields are static, so they are shared by every instance of this fragment and outlive
	 * any single instance.
	 */
	private static REGION currentRegion;
	public static ArrayList<String> selectedIds = new ArrayList<String>();
	static int pageCount = 0;
	static int itemIndex = 0;
	private static ArrayList<ITEM> items = new ArrayList<ITEM>();
	private static ArrayList<PAGE> pages = new ArrayList<PAGE>();
	private int categoryId ;

	TEXT_MESSAGES textMessages;
	CustomEditText facilityField;

	FragmentActivity activity;

	private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<>();
	private ArrayList<ArrayList<REPORT_DATA>> reportGroups2 = new ArrayList<ArrayList<REPORT_DATA>>();
	private ArrayList<String> stringList = new ArrayList<String>();
	private int pageIndex = 0;

	ArrayList<String> displayItemIds = new ArrayList<String>();
	private HashMap<String, ArrayList<ArrayList<String>>> tabularData = new HashMap<>();
	private HashMap<String, ArrayList<ArrayList<String>>> rowValuesByKey = new HashMap<>();
	HashMap<String, String> draftAnswers = null;

    static class ItemViewHolder {
        private LinearLayout rowLayout;
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private ImageView iconView;
		private TextView detailView;
    }

	/**
	 * Returns the answer code for the lookup whose answer equals title exactly, or null if the
	 * owning region or a match is missing. Priority items compare against the global priority list
	 * ignoring case.
	 */
	private String getItemAnswerCode(String itemID, String title) {
		AppLog.logError(RegionRepository.class,
				" 4235 itemCode: " + itemID);
		REGION region = findRegionByItemId(itemID); // <= ITEM owner
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			if (item.getI_ID().equals(itemID)) {
				String REgionItem = (item.getI_ID());
				AppLog.logError(RegionRepository.class,
						"4248 REgion Item: " + REgionItem);
				if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getPRIORITY().size(); i++) {
						if (lookupValues.getLOV_VALUES().getPRIORITY().get(i)
								.getVALUE().equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getPRIORITY().get(i).getCODE();
							return code;
						}
					}
					// The continue skips this item's own lookups, so a Priority item can only
					// resolve through the global priority list and otherwise yields null.
					continue;
				}
				// The lookup list itself must be non-null here, while null entries and null
				// answers are skipped.
				for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
					if (item.getI_LOOKUPS().get(i) != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER() != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
									.equals(title)) {
						String code = item.getI_LOOKUPS().get(i)
								.getI_LU_ANSWER_CODE();
						return code;
					}
				}

			}
		}
		return null;
	}

	class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(EvidenceImagePaths... params) {
			int size = params.length;
			AppLog.logError(EvidenceUploadTask.class, "Params length: " + size);
			// Only the first parameter is uploaded. An empty array throws before any upload
			// starts.
			EvidenceImagePaths evidence = params[0];
			String recordTaskDetailKey;
			// Only "1" selects the primary evidence tag, and every other value uses the QA tag.
			if (evidence.getIs_primary().equalsIgnoreCase("1")){
				recordTaskDetailKey = "REPORT_EVI";
			} else {
				recordTaskDetailKey = "REPORT_QA_EVI";
			}
			webService.uploadEvidenceWithTag(evidence.getImagePath(), "",
					 evidenceBuffer, -1, recordTaskDetailKey, null,
					evidence.getEvidence_id(),
					evidence.getEvidence_que_name(),
					evidence.getNumber_of_plugins_count()+"",
					evidence.getPlugin_evidences_count()+""
					);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * One buffer is shared by every upload task started from this fragment.
	 */
	private StringBuffer evidenceBuffer = new StringBuffer();

	/**
	 * Offers camera, gallery and cancel only, since the audio and video buttons are hidden below.
	 */
	private void showImagePickDialog(final CustomEditText text) {
		final Dialog alertDialog = new Dialog(activity);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.image_pick_options);
		alertDialog.show();

		LinearLayout mainLayout = (LinearLayout) alertDialog
				.findViewById(R.id.mainregitrationFailedLayout);
		TypefaceUtils.applyTypeface(mainLayout);

		Button cameraButton = (Button) alertDialog
				.findViewById(R.id.alertTakePhoto);
		Button galleryButton = (Button) alertDialog
				.findViewById(R.id.alertPickFromGallery);
		Button videoRecButton = (Button) alertDialog
				.findViewById(R.id.alertRecordVideo);
		Button cancelButton = (Button) alertDialog
				.findViewById(R.id.alertCancelBtn);
		Button audioRecButton = (Button) alertDialog
				.findViewById(R.id.alertRecordAudio);

		cameraButton.setText(textMessages.getEDIT_LOCATION());
		galleryButton.setText(textMessages.getCHANGE_LOCATION());
		cancelButton.setText(textMessages.getCANCEL_BUTTON());
		audioRecButton.setText("Record Audio");
		audioRecButton.setVisibility(View.GONE);
		videoRecButton.setVisibility(View.GONE);

		cameraButton.setOnClickListener(new TakePhotoListener(this,
				alertDialog, text));
		galleryButton.setOnClickListener(new PickFromGalleryListener(this,
				alertDialog));

		cancelButton.setOnClickListener(new CancelPickListener(this,
				alertDialog));
	}
	private void openProductCart(CustomEditText text) {
		ProductCartFragment productCartFragment = new ProductCartFragment();
		productCartFragment.setDraft(draftAnswers!=null);
		// The cart key keeps draft carts apart from other carts. For example, with categoryId 12
		// and item code "QTY", a draft gives "draft_12_QTY" and a non-draft gives "12_QTY".
		productCartFragment.setCartKey((draftAnswers!=null ? "draft_" : "" )+ categoryId +"_"+text.getI_CODE());
		productCartFragment.setMaxQuantity(text.getI_CART_MAX_QTY());
		productCartFragment.setItemId(text.getI_ID());

		FragmentManager fragmentManager = activity
				.getSupportFragmentManager();
		productCartFragment.setItemName(text.getI_NAME());
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The container depends on the host activity: content_view inside TaskCreateActivity and
		// realtabcontent elsewhere.
		if (activity instanceof TaskCreateActivity) {
			fragmentTransaction.a(R.id.content_view, productCartFragment, "PRODUCT_CART");
		} else {

			fragmentTransaction.a(R.id.realtabcontent, productCartFragment, "PRODUCT_CART");
		}

		// Putting the transaction on the back stack lets Back close the cart and return to the
		// form.
		fragmentTransaction.addToBackStack((String) null);
		fragmentTransaction.a(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		fragmentTransaction.a();
	}

	/**
	 * The view's tag holds the media path. Paths ending in ".mp4" or ".3gp" (case-sensitive) open
	 * VideoViewActivity, and anything else opens an image preview. The target container differs
	 * for MobileWorkerActivity. Any exception, such as a null tag, is printed and nothing opens.
	 */
	private void openMediaView(View img) {
		try {
			if (activity instanceof MobileWorkerActivity) {
				if (img.getTag().toString().endsWith(".mp4")
						|| img.getTag().toString().endsWith(".3gp")) {
					Intent intent = new Intent(activity,
							VideoViewActivity.class);
					intent.putExtra("VIDEO_URL", img.getTag().toString());
					startActivity(intent);

				} else {
					AppLog.logError(getClass(), "Image clicked ");

					ImagePreviewFragment imageFragment = new ImagePreviewFragment(
							img.getTag().toString());
					FragmentTransaction transaction = activity
							.getSupportFragmentManager().beginTransaction();

					transaction.a(R.id.content_frame, imageFragment);

					// and add the transaction to the back stack
					transaction.addToBackStack((String) null);

					// Commit the transaction
					transaction.a();
				}
			} else {
				if (img.getTag().toString().endsWith(".mp4")
						|| img.getTag().toString().endsWith(".3gp")) {
					Intent intent = new Intent(activity,
							VideoViewActivity.class);
					intent.putExtra("VIDEO_URL", img.getTag().toString());
					startActivity(intent);

				} else {
					AppLog.logError(getClass(), "Image clicked ");

					ImagePreviewFragment imageFragment = new ImagePreviewFragment(
							img.getTag().toString());
					FragmentTransaction transaction = activity
							.getSupportFragmentManager().beginTransaction();

					transaction.a(R.id.realtabcontent, imageFragment);

					// and add the transaction to the back stack
					transaction.addToBackStack((String) null);

					// Commit the transaction
					transaction.a();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sums the list sizes over all keys. For example, lists of 2 and 3 give 5, and a null or empty
	 * map gives 0. A null list value throws. Everything else here only logs.
	 */
	private int countEvidenceImages(
			HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths) {
		int evidenceImagesCount=0;
		if (evidenceImagePaths != null && evidenceImagePaths.size() > 0) {

			Iterator<Map.Entry<String, ArrayList<EvidenceImagePaths>>> entries = evidenceImagePaths
					.entrySet().iterator();
			while (entries.hasNext()) {

				Map.Entry<String, ArrayList<EvidenceImagePaths>> entry = entries.next();
				String ID = String.valueOf(entry.getKey());

				AppLog.logError(RegionRepository.class, " ID: " + ID);
				ArrayList<EvidenceImagePaths> ID_Images = entry.getValue();
				evidenceImagesCount += ID_Images.size();
				AppLog.logError(
						RegionRepository.class,
						"=======================Image Picker ID==============="
								+ String.valueOf(entry.getKey()));
				for (int i = 0; i < ID_Images.size(); i++) {
					String image_picker_id = ID_Images.get(i).getEvidence_id();
					AppLog.logError(RegionRepository.class,
							"Image Picker ID:" + image_picker_id);
					String image_picker_code = ID_Images.get(i)
							.getEvidence_code();
					AppLog.logError(RegionRepository.class,
							"Image Picker Code:" + image_picker_code);
					String image_picker_is_primary = ID_Images.get(i)
							.getIs_primary();
					AppLog.logError(RegionRepository.class,
							"Image Picker IS Primary:"
									+ image_picker_is_primary);
					String image_picker_image_path = ID_Images.get(i)
							.getImagePath();
					AppLog.logError(RegionRepository.class,
							"Image Picker Image Path:"
									+ image_picker_image_path);
				}
				AppLog.logError(RegionRepository.class,
						"===============================================");
			}
		}
		AppLog.logError(RegionRepository.class,"Total Evidence count: "+evidenceImagesCount);
		return evidenceImagesCount;
	}

	/**
	 * Like getItemAnswerCode, but returns the lookup code id and maps certain item codes to global
	 * lookup lists.
	 */
	private String getItemLookupCodeId(String itemID, String title) {
		AppLog.logError(RegionRepository.class,
				"4191 temCode: " + itemID);
		REGION region = findRegionByItemId(itemID); // <= ITEM owner
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			if (item.getI_ID().equals(itemID)) {
				String REgionItem = (item.getI_ID());
				AppLog.logError(RegionRepository.class,
						"4202 REgion Item: " + REgionItem);
				if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getPRIORITY().size(); i++) {
						if (lookupValues.getLOV_VALUES().getPRIORITY().get(i)
								.getVALUE().equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getPRIORITY().get(i).getCODE();
							return code;
						}
					}
					continue;
				}

				// When the item code is one of the special codes, only that global list is
				// searched, and the continue keeps the item's own lookups from ever being
				// consulted. CHARGE_UOM is compared ignoring case, but the two price codes must
				// match exactly.
				if (item.getI_CODE() != null
						&& (item.getI_CODE().equalsIgnoreCase("CHARGE_UOM")
								|| item.getI_CODE().equals("BUYING_PRICE_UOM") || item
								.getI_CODE().equals("SELLING_PRICE_UOM"))) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getCURRENCIES().size(); i++) {
						if (lookupValues.getLOV_VALUES().getCURRENCIES().get(i)
								.getVALUE().equalsIgnoreCase(title)) {

							String code = lookupValues.getLOV_VALUES()
									.getCURRENCIES().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("EXPENSE_TYPE")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getBILLING_EXPENSE_TYPE().size(); i++) {
						if (lookupValues.getLOV_VALUES()
								.getBILLING_EXPENSE_TYPE().get(i).getVALUE()
								.equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getBILLING_EXPENSE_TYPE().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("EBS_IEXP_TYPE")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					Log.i(RegionRepository.class.getSimpleName(),
							"+++++++++++++++++" + title);
					// EBS_IEXP_TYPE resolves against the same BILLING_EXPENSE_TYPE list as
					// EXPENSE_TYPE.
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getBILLING_EXPENSE_TYPE().size(); i++) {
						if (lookupValues.getLOV_VALUES()
								.getBILLING_EXPENSE_TYPE().get(i).getVALUE()
								.equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getBILLING_EXPENSE_TYPE().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("LOCAL_TAX")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES().getTAX()
							.size(); i++) {

						// A null or empty title never matches a tax value, so it returns null
						// instead of throwing.
						if (title != null && !title.isEmpty()
								&& title.equalsIgnoreCase(lookupValues
										.getLOV_VALUES().getTAX().get(i)
										.getVALUE())) {
							String code = lookupValues.getLOV_VALUES()
									.getTAX().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("STORE")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES().getSTORES()
							.size(); i++) {

						// STORE matches when the title contains a store value, not when it equals
						// it, and the first store in list order wins. With stores "Main" then
						// "Main Annex", the title "Main Annex" returns the code of "Main".
						if (title != null
								&& !title.isEmpty()
								&& title.contains(lookupValues.getLOV_VALUES()
										.getSTORES().get(i).getVALUE())) {
							String code = lookupValues.getLOV_VALUES()
									.getSTORES().get(i).getCODE();
							return code;
						}
					}
					continue;
				}

				for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
					if (item.getI_LOOKUPS().get(i) != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER() != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
									.equals(title)) {
						String code = item.getI_LOOKUPS().get(i)
								.getI_LU_ANSWER_LOOKUP_CODE_ID();
						return code;
					}
				}

			}
		}
		return null;
	}
	/**
	 * Opens the time sheet for the item's page. The headers are that page's display-item fields,
	 * and the rows are any previously stored values for this item.
	 */
	private void openTimeSheet(final CustomEditText text) {
		Intent sheetIntent = new Intent(getActivity(), TimeSheetActivity.class);
		Bundle bundle = new Bundle();

		// If no page id matches, gdl_def stays "" and contributes no ids, and pageIndex keeps
		// whatever value it last held. That value starts at 0.
		String gdl_def = "";
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i).getP_ID().equalsIgnoreCase(text.getI_PAGE_IDS())) {
				pageIndex = i;
				gdl_def = text.getI_DISP_ITEMS();

				break;
			}

		}
		if (gdl_def != null) {
			StringTokenizer st = new StringTokenizer(gdl_def, ":");
			// Display item ids are colon-separated, so "11:12:13" adds "11", "12" and "13". The
			// list is appended to and not reset, so ids from earlier calls remain.
			while (st.hasMoreTokens()) {
				displayItemIds.add(st.nextToken());
			}
			Log.e(PageFragment.class.getSimpleName(), "****************Acme"
					+ displayItemIds);
		}

		stringList.clear();
		// Headers come from the page at pageIndex, which throws if pages is empty.
		stringList = collectFieldsFromPage(pages.get(pageIndex), displayItemIds);
		AppLog.logError(RegionRepository.class, "DISPLAY_ITEM_IDS:" + gdl_def);

		String current_page_id = text.getI_PAGE_IDS();
		AppLog.logError(RegionRepository.class, "PAGE_ID:" + current_page_id);

		ArrayList<ArrayList<String>> dataRows = new ArrayList<>();

		String map = String.valueOf(tabularData);
		AppLog.logError(RegionRepository.class, "HashMap: " + map);
		// Existing rows are looked up by item id. With no entry, an empty row list is sent, and
		// tabularData is only logged.
		if (rowValuesByKey.get(text.getI_ID()) != null) {
			dataRows = rowValuesByKey.get(text.getI_ID());
			String itemId = (text.getI_ID());
			String value_to_pass = String.valueOf(dataRows);
			AppLog.logError(RegionRepository.class, itemId + " :ArrayList: "
					+ value_to_pass);
		}

		bundle.putStringArrayList("data_header", stringList); // headers name
		// The column count always equals the number of headers.
		bundle.putInt("data_column_count", stringList.size());
		bundle.putSerializable("data_tabular_list", dataRows);

		sheetIntent.putExtra("bundle", bundle);
		// Request code 31 is how the result handler recognises the time sheet's reply.
		startActivityForResult(sheetIntent, 31);
	}
	/**
	 * Same matching as getItemLookupCodeId without the special item codes. A null lookup list is
	 * skipped, but null entries or answers would throw, and titles must match exactly.
	 */
	private String findLookupCodeId(String itemID, String title) {
		AppLog.logError(RegionRepository.class,
				title + "4143 itemCode: " + itemID);
		REGION region = findRegionByItemId(itemID); // <= ITEM owner
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			String REgionItem = (item.getI_ID());
			AppLog.logError(RegionRepository.class, "REgion Item: "
					+ REgionItem);
			if (item.getI_ID().equals(itemID)) {
				if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getPRIORITY().size(); i++) {
						if (lookupValues.getLOV_VALUES().getPRIORITY().get(i)
								.getVALUE().equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getPRIORITY().get(i).getCODE();
							return code;
						}
					}
					continue;
				}
				// Unlike getItemAnswerCode, a missing lookup list yields null instead of throwing.
				if (item.getI_LOOKUPS() != null) {
					for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
						if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
								.equals(title)) {
							String code = item.getI_LOOKUPS().get(i)
									.getI_LU_ANSWER_LOOKUP_CODE_ID();
							return code;
						}
					}
				}

			}
		}
		return null;
	}

}
