/*
 * Handles the action buttons on filter-result list rows. Each button's tag holds a JSON object and
 * a button name joined by "###". The handler picks a branch by name to show a dialog, open a map
 * route, or start a notes, allocation, files, risk, task or owners screen. It hands each screen
 * data from the tag and from the activity's tab and list type. Parse errors and branches without
 * their own catch end in the outer catch, so a bad tag prints a stack trace and the click does
 * nothing.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.Risk;
import com.ZI.BPN.mobileWorker.pojos.ServiceRisk;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FilterResultButtonClickListener implements View.OnClickListener {
    final FilterResultListActivity activity;

    FilterResultButtonClickListener(FilterResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Tag layout is "json###NAME". A tag without "###" makes tok[1] throw, and a null tag
            // throws here; both go to the outer catch.
            String[]tok = ((Button)v).getTag().toString().split("###");
            JSONObject tagJson = new JSONObject(tok[0]);
            String btn = tok[1];
            AppLog.logError(getClass(),"button_click:"+btn);
            AppLog.logError(getClass(),"button_click_object:"+tagJson.toString());
            // Names match ignoring case, and a name that matches no branch does nothing.
            if(btn.equalsIgnoreCase("MMA_CALL_OPTIONS")){
                try{
                    // The activity's group lists are rebuilt from scratch on each click, Owners
                    // first and then Contacts. For example, a tag with only "Contacts" leaves
                    // groupNames as ["Contacts"]. The dialog is still shown when neither key
                    // exists, with empty groups.
                    activity.childrenByGroup.clear();
                    activity.groupNames.clear();
                    if(tagJson.has("Owners")){
                        activity.childrenByGroup.put("Owners", tagJson.getJSONArray("Owners"));
                        activity.groupNames.add("Owners");
                    }
                    if(tagJson.has("Contacts")){
                        activity.childrenByGroup.put("Contacts", tagJson.getJSONArray("Contacts"));
                        activity.groupNames.add("Contacts");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                activity.showQuestionDialog();
            }else if(btn.equalsIgnoreCase("MMA_DIRECTIONS")){
                try {
                    double incident_latitude = tagJson.getDouble("incident_latitude");
                    double incident_longitude = tagJson.getDouble("incident_longitude");
                    // Route runs from the coordinates stored in HomeFragment to the incident's
                    // coordinates. A missing coordinate key throws before any intent is built.
                    String url = "http://maps.google.com/maps?saddr=" + HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + incident_latitude + "," + incident_longitude;
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    // Pins the intent to the Google Maps activity. If that app is absent,
                    // startActivity throws and the local catch swallows it.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else if(btn.equalsIgnoreCase("MMA_NOTES")){
                // Unlike the other branches, this one has no local catch, so a missing or
                // non-numeric report_id falls to the outer catch.
                AppLog.logError(getClass(),"Report ID:"+tagJson.getString("report_id"));
                Intent i = new Intent(activity, NotesDisplayActivity.class);
                i.putExtra("REPORT_ID",tagJson.getInt("report_id"));
                i.putExtra("TYPE","DISPLAY_NOTE");
                activity.startActivity(i);
            }else if(btn.equalsIgnoreCase("MMA_ALLOCATE_WORK")){
                try {
                    Intent i = new Intent(activity, AllocateActivity.class);
                    String trans = tagJson.toString();
                    AppLog.logError(getClass(), "Selected Object:" + trans);
                    i.putExtra("JSONOBJECT", trans);
                    i.putExtra("TYPE", activity.listType);
                    // The whole tag object goes over as a string. Request code 1006 identifies
                    // this result when it returns to the activity.
                    activity.startActivityForResult(i, 1006);
                }catch (Exception e){
                    // ignored
                }
            }else if(btn.equalsIgnoreCase("MMA_FILES")){
                activity.showChooser(tagJson.getInt("report_id"));
            }else if(btn.equalsIgnoreCase("MMA_RISK")){
                ServiceRisk r = new ServiceRisk();
                ArrayList<Risk> riskList = new ArrayList<Risk>();
                // Each Risk copies only the keys present on its JSON entry, and absent keys leave
                // that setter uncalled. setRisk runs only when "Risks" exists.
                if(tagJson.has("Risks")){
                    JSONArray jArray = tagJson.getJSONArray("Risks");
                    for(int i=0;i<jArray.length();i++){
                        JSONObject jo = jArray.getJSONObject(i);
                        Risk s = new Risk();
                        if(jo.has("score_id")){
                            s.setScore_id(jo.getString("score_id"));
                        }
                        if(jo.has("Group")){
                            s.setGroup(jo.getString("Group"));
                        }
                        if(jo.has("color_code")){
                            s.setColor_code(jo.getString("color_code"));
                        }
                        if(jo.has("code")){
                            s.setCode(jo.getString("code"));
                        }
                        if(jo.has("name")){
                           s.setName(jo.getString("name"));
                        }
                        if(jo.has("non_st_score")){
                            s.setNon_st_score(jo.getString("non_st_score"));
                        }
                        if(jo.has("st_score")){
                            s.setSt_score(jo.getString("st_score"));
                        }
                        riskList.add(s);
                    }
                    r.setRisk(riskList);
                }
                // RiskViewActivity opens only with at least one risk. It gets no report_id extra,
                // so it falls back to reading RISK_OBJECT.
                if(r.getRisk()!=null&&r.getRisk().size()>0){
                    Intent intent = new Intent(activity, RiskViewActivity.class);
                    intent.putExtra("TAB", activity.tab);
                    intent.putExtra("TYPE", QueryStrings.reportRequestCode);
                    intent.putExtra("RISK_OBJECT", r);
                    activity.startActivity(intent);
                }
            }else if(btn.equalsIgnoreCase("MMA_TASK")){
                try {
                    Intent i = new Intent(activity, TaskCreateActivity.class);
                    i.putExtra("TAB", activity.tab);
                    i.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_REVIEW_FORM);
                    i.putExtra("CATEGORY_TYPE", QueryStrings.reportRequestCode);
                    // The task form receives the row's report_id as TASK_ID.
                    int taskId = tagJson.getInt("report_id");
                    i.putExtra("TASK_ID", taskId);
                    activity.startActivityForResult(i, QueryStrings.reportRequestCode);
                }catch(Exception e){
                    // ignored
                }
            }else if(btn.equalsIgnoreCase("MM_OWNERS")){
                try{
                    Intent i = new Intent(activity, OwnersListActivity.class);
                    i.putExtra("TAB", activity.tab);
                    i.putExtra("TASK_ID", tagJson.getInt("report_id"));
                    i.putExtra("OWNERS_DATA",tagJson.toString());
                    activity.startActivity(i);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
