package com.ZI.BPN.fragments;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormCallback;
import com.ZI.BPN.FormListener;
import com.ZI.BPN.gps.LLPGActivity;
import com.ZI.BPN.gps.MCSMapActivity;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionRepository extends Fragment implements
        DynamicFormFragment.ButtonClickCallback,
        DynamicFormFragment.ItemSelectedCallback,
        ViewPager.f_2,
        WebServiceClient.ResultListener,
        FormListener,
        FormCallback {

    // ===== Static fields =====
    static int pageCount = 0;
    private static ArrayList<ITEM> items = new ArrayList<>();

    // ===== Instance fields =====
    androidx.fragment.app.FragmentActivity activity;
    private int categoryId;
    CustomEditText titleField;
    CustomEditText addressField;
    private double[] location;
    String imagePickerId;
    private String addressText;
    private String extraName;
    private String extraValue;
    REVERSEGEOCODING reverseGeocoding;

    // ===== Utilities & state =====
    StringBuffer logBuffer = new StringBuffer();

    private StringBuffer evidenceBuffer = new StringBuffer();
    private ArrayList<String> stringList = new ArrayList<>();

    // ===== Inner ViewHolder =====
    static class ItemViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private TextView detailView;
        private LinearLayout rowLayout;
    }

    /* =======================
     * MAP NAVIGATION
     * =======================
     */

    /**
     * Opens the appropriate map screen based on the location map configuration.
     * Supports both map-based and coordinate-based entry points.
     */
    private void openLocationMap(CustomEditText field) {

        // Without location permission this only asks for it and returns, so no screen is opened on
        // this call.
        if (!hasLocationPermission()) {
            requestLocationPermission();
            return;
        }

        Intent intent;
        int requestCode;

        // A value of "1" opens the map, "0" opens the LLPG screen, and anything else, including
        // null, falls through to the default map branch.
        String mapDisplayMode = field.getLOC_DISP_MAP();
        AppLog.logError(RegionRepository.class, "LOC_DISP_MAP: " + mapDisplayMode);

        // ===== OPEN MAP (Display map = 1) =====
        if (field.getLOC_DISP_MAP() != null
                && field.getLOC_DISP_MAP().equalsIgnoreCase("1")) {

            intent = new Intent(activity, MCSMapActivity.class);

            // If the item id is null, the extra is left off rather than sent as null.
            if (addressField.getI_ID() != null) {
                intent.putExtra("P_ITEM_ID", addressField.getI_ID());
            }

            if (categoryId != 0) {
                // A categoryId of 0 is treated as unset. Any other value is sent as a string, not
                // an int.
                intent.putExtra("I_NEARBY_CATEGORY_ID", "" + categoryId);
            }

            if (AppUtils.getCouncilId(activity) != null) {
                intent.putExtra("I_NEARBY_COUNCIL", AppUtils.getCouncilId(activity));
            }

            if (field.getSHOW_COUNCIL_LOC() != null) {
                // This branch sends SHOW_COUNCIL_LOC as an int and throws NumberFormatException on
                // a non-numeric value. The LLPG branch sends the same key as a String.
                intent.putExtra("SHOW_COUNCIL_LOC",
                        Integer.parseInt(field.getSHOW_COUNCIL_LOC()));
            }

            // Map configuration metadata
            ITEM mapItem = new ITEM();
            mapItem.setI_MAP_COPYRIGHTS(addressField.getI_MAP_COPYRIGHTS());
            mapItem.setI_MAP_OVERLAY(addressField.getI_MAP_OVERLAY());
            mapItem.setI_MAP_OVERLAY_URL(addressField.getI_MAP_OVERLAY_URL());
            mapItem.setI_LAYERS(addressField.getI_LAYERS());
            intent.putExtra("ITEM", mapItem);

            if (addressField.getI_NEARBY_REPORT() != null) {
                intent.putExtra("I_NEARBY_REPORT", addressField.getI_NEARBY_REPORT());
            }

            // A prior selection is passed only when both the coordinates and the geocoding result
            // exist. location[0] is read as latitude and location[1] as longitude, so the array
            // must hold at least two values in that order.
            if (location != null && reverseGeocoding != null) {
                intent.putExtra("address", addressText);
                intent.putExtra("Object", reverseGeocoding);
                intent.putExtra("USER_SELECTED_VALUE",
                        new LatLng(location[0], location[1]));
            }

            AppLog.logError(RegionRepository.class, "" + extraName);
            AppLog.logError(RegionRepository.class, "" + extraValue);

            // These extras are sent even when null.
            intent.putExtra("tab_bg_color", extraName);
            intent.putExtra("tab_text_color", extraValue);

            // Both map branches use code 2 and the LLPG branch uses 500. Any result handling keyed
            // on these values has to change with them.
            requestCode = 2;
        }

        // ===== OPEN LLPG SCREEN WITH CURRENT POSITION (Display map = 0) =====
        else if (field.getLOC_DISP_MAP() != null
                && field.getLOC_DISP_MAP().equalsIgnoreCase("0")) {

            // CLEAR_TOP removes any activities above an existing LLPGActivity in the task instead
            // of stacking a second copy.
            intent = new Intent(activity, LLPGActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // With no known current position this returns silently and discards the intent built
            // above.
            if (HomeFragment.longitude == null || HomeFragment.latitude == null) {
                return;
            }

            intent.putExtra("CUR_LAT", HomeFragment.latitude);
            intent.putExtra("CUR_LONG", HomeFragment.longitude);

            String councilLocFlag = field.getSHOW_COUNCIL_LOC();
            AppLog.logError(RegionRepository.class, "SHOW_COUNCIL_LOC:" + councilLocFlag);

            if (field.getSHOW_COUNCIL_LOC() != null) {
                intent.putExtra("SHOW_COUNCIL_LOC", field.getSHOW_COUNCIL_LOC());
            }

            requestCode = 500;
        }

        // ===== DEFAULT MAP FALLBACK =====
        else {
            // This mirrors the "1" branch except that SHOW_COUNCIL_LOC is never sent.
            intent = new Intent(activity, MCSMapActivity.class);

            if (addressField.getI_ID() != null) {
                intent.putExtra("P_ITEM_ID", addressField.getI_ID());
            }

            if (categoryId != 0) {
                intent.putExtra("I_NEARBY_CATEGORY_ID", "" + categoryId);
            }

            if (AppUtils.getCouncilId(activity) != null) {
                intent.putExtra("I_NEARBY_COUNCIL", AppUtils.getCouncilId(activity));
            }

            ITEM mapItem = new ITEM();
            mapItem.setI_MAP_COPYRIGHTS(addressField.getI_MAP_COPYRIGHTS());
            mapItem.setI_MAP_OVERLAY(addressField.getI_MAP_OVERLAY());
            mapItem.setI_MAP_OVERLAY_URL(addressField.getI_MAP_OVERLAY_URL());
            mapItem.setI_LAYERS(addressField.getI_LAYERS());
            intent.putExtra("ITEM", mapItem);

            if (addressField.getI_NEARBY_REPORT() != null) {
                intent.putExtra("I_NEARBY_REPORT", addressField.getI_NEARBY_REPORT());
            }

            if (location != null && reverseGeocoding != null) {
                intent.putExtra("address", addressText);
                intent.putExtra("Object", reverseGeocoding);
                intent.putExtra("USER_SELECTED_VALUE",
                        new LatLng(location[0], location[1]));
            }

            AppLog.logError(RegionRepository.class, "" + extraName);
            AppLog.logError(RegionRepository.class, "" + extraValue);

            intent.putExtra("tab_bg_color", extraName);
            intent.putExtra("tab_text_color", extraValue);

            requestCode = 2;
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a pick-list from the "I_LOOKUPS" array. Every entry needs both keys, and one missing
     * key aborts the whole dialog through the catch below. An empty array still shows a dialog
     * with no items.
     */
    private void showLookupDialog(JSONObject responseObject) {

        try {
            JSONArray lookupArray = responseObject.getJSONArray("I_LOOKUPS");

            // The two arrays are filled in parallel by index, so the position of the picked text
            // gives its lookup id.
            String[] lookupTexts = new String[lookupArray.length()];
            String[] lookupIds = new String[lookupArray.length()];

            for (int i = 0; i < lookupArray.length(); i++) {
                JSONObject item = lookupArray.getJSONObject(i);
                lookupTexts[i] = item.getString("I_LU_ANSWER");
                lookupIds[i] = item.getString("I_LU_ANSWER_LOOKUP_CODE_ID");
            }

            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(activity);

            dialogBuilder.setTitle(titleField.getI_NAME());

            dialogBuilder.setItems(
                    lookupTexts,
                    new SpinnerSelectListener(this, lookupTexts, lookupIds)
            );

            dialogBuilder.create().show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
