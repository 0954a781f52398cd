/*
 * Handles clicks on filter-result buttons whose tag carries a JSON record and an action code, and
 * sends each code to a different action on the owning FilterResultListActivity. The call-options
 * code fills the parent's shared childrenByGroup map and groupNames list, then asks the parent to
 * show its dialog. The directions code starts a maps view, and the owners and allocate-work codes
 * start other activities with the record passed as a JSON string. Every exception is caught inside
 * onClick, so a malformed tag or record ends the click without a crash.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.utils.AppLog;

import org.json.JSONObject;

class FilterResultClickListener implements View.OnClickListener {
    private final FilterResultListActivity parent;

    FilterResultClickListener(FilterResultListActivity parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        JSONObject jsonObject = null;
        try {
            // The button tag holds the JSON object and the action code separated by "###"
            String values[] = ((Button) v).getTag().toString().split("###");
            // A tag without "###" splits into one element, so values[1] throws and the outer catch
            // ends the click. For example, a tag of {"task_id":5}###MMA_OWNERS gives the record
            // {task_id:5} and the code MMA_OWNERS.
            jsonObject = new JSONObject(values[0]);
            String mmc_point = values[1];
            AppLog.logError(getClass(), "CODE:" + mmc_point);
            AppLog.logError(getClass(), "OBJECT:" + jsonObject.toString());
            if (mmc_point.equalsIgnoreCase("MMC_CALL_OPTIONS")) {
                // Both collections are cleared so groups from an earlier click don't carry over.
                // Groups are then added in the fixed order Owners, Contacts, Contributors,
                // skipping absent keys, so a record with Contributors and Owners gives [Owners,
                // Contributors]. A non-array value makes getJSONArray throw, which skips the
                // remaining groups, but the dialog still opens.
                parent.childrenByGroup.clear();
                parent.groupNames.clear();


                try {
                    if (jsonObject.has("Owners")) {
                        parent.childrenByGroup.put("Owners", jsonObject.getJSONArray("Owners"));
                        parent.groupNames.add("Owners");
                    }
                    if (jsonObject.has("Contacts")) {
                        parent.childrenByGroup.put("Contacts", jsonObject.getJSONArray("Contacts"));
                        parent.groupNames.add("Contacts");
                    }
                    if (jsonObject.has("Contributors")) {
                        parent.childrenByGroup.put("Contributors", jsonObject.getJSONArray("Contributors"));
                        parent.groupNames.add("Contributors");
                    }

                } catch (Exception e) {

                }
                parent.showQuestionDialog();
            } else if (mmc_point.equalsIgnoreCase("MMC_DIRECTIONS")) {
                try {

                    if (jsonObject.has("latitude") && jsonObject.has("longitude")) {
                        double mDlat = jsonObject.getDouble("latitude");
                        double mDlong = jsonObject.getDouble("longitude");

                        // The source is the static location held by HomeFragment and the
                        // destination is the record's coordinates, for example
                        // saddr=12.9,77.6&daddr=13.0,77.5. Nothing opens unless both keys are
                        // present.
                        String uri = "http://maps.google.com/maps?saddr=" + HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + mDlat + "," + mDlong;
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        // Because the maps component is named explicitly, startActivity throws
                        // when that app is missing, and the catch below absorbs the error.
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        parent.startActivity(intent);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (mmc_point.equalsIgnoreCase("MMC_SLA")) {

            } else if (mmc_point.equalsIgnoreCase("MMA_OWNERS")) {
                Intent intent = new Intent(parent, OwnersListActivity.class);
                intent.putExtra("TAB", parent.tab);
                // A missing "task_id" throws before startActivity, so no screen opens.
                intent.putExtra("TASK_ID", jsonObject.getInt("task_id"));
                intent.putExtra("OWNERS_DATA", jsonObject.toString());
                parent.startActivity(intent);

            } else if (mmc_point.equalsIgnoreCase("MMC_ALLOCATE_WORK")) {
                try {
                    Intent intent = new Intent(parent, AllocateActivity.class);
                    intent.putExtra("JSONOBJECT", jsonObject.toString());
                    intent.putExtra("TYPE", parent.listType);
                    // Request code 1006 routes the result back to the parent activity's
                    // onActivityResult.
                    parent.startActivityForResult(intent, 1006);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
