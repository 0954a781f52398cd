/*
 * Shows a questionnaire as swipeable pages. onCreate() parses the JSON array passed under the
 * "param1" argument. onCreateView() then walks that array, keeping each page object's REGIONS
 * array and PAGE_NAME title in two lists indexed by page position. A FragmentStatePagerAdapter on
 * the child fragment manager creates one QuestionAnswerFragment per page on demand, handing it
 * that page's regions as JSON text under the same "param1" key. getCount() follows pageNames,
 * while getItem() reads regions at the same index.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPagerFragment extends Fragment {

    ArrayList<QuestionAnswerFragment> fragments = new ArrayList<QuestionAnswerFragment>();
    /**
     * Page titles in page order; their count is the pager's page count.
     */
    ArrayList<String> pageNames = new ArrayList<String>();

    /**
     * REGIONS array of each page, read by position in getItem().
     */
    ArrayList<JSONArray> regions = new ArrayList<JSONArray>();
    /**
     * Page objects parsed in onCreate(); onCreateView() needs them set.
     */
    private JSONArray pages;

    private ViewPager pager;

    public QuestionPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logError(QuestionPagerFragment.class, "===onCreate()=======");
        // The argument is JSON array text whose elements are page objects with REGIONS and
        // PAGE_NAME keys, as read in onCreateView().
        if (getArguments() != null) {
            String questionsJson = getArguments().getString("param1");
            AppLog.logError(QuestionPagerFragment.class, "json:" + questionsJson);
            // A parse failure is only printed, and pages keeps its earlier value.
            try {
                pages = new JSONArray(questionsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_question_answer, container, false);

        int pageSize = pages.length();
        AppLog.logError(QuestionPagerFragment.class, "===onCreateView()=======" + pageSize);
        // vpPager in the inflated layout hosts the question pages.
        pager = (ViewPager) v.findViewById(R.id.vpPager);

        int pagesLength = pages.length();
        AppLog.logError(QuestionPagerFragment.class, "Pages Length:" + pagesLength);
        // The fragment's fields outlive its view, so clearing the lists first stops them from
        // growing each time the view is rebuilt.
        regions.clear();
        pageNames.clear();
        // For each page, the regions are added and then the name. A page whose JSON lacks either
        // key throws, is printed, and adds nothing after that point.
        for (int i = 0; i < pages.length(); i++) {

            try {
                JSONObject page = pages.getJSONObject(i);

                JSONArray reg = page.getJSONArray("REGIONS");

                regions.add(reg);
                AppLog.logError(getClass(), "Regions Length:" + reg.length());

                ArrayList<JSONObject> sampleObjects = new ArrayList<JSONObject>();
                Map<String, JSONObject> objects = new HashMap<String, JSONObject>();

                pageNames.add(page.getString("PAGE_NAME"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AppLog.logError(QuestionPagerFragment.class, "Fragments Size:" + fragments.size());
        // The adapter is set after the lists are filled, so its first getCount() sees every parsed
        // page; the child manager ties the page fragments to this fragment.
        pager.setAdapter(new QuestionPagerAdapter(getChildFragmentManager()));
        return v;
    }

    /**
     * The state adapter may destroy off-screen page fragments and later call getItem() again for
     * the same position, so each call builds a fresh fragment.
     */
    private class QuestionPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public QuestionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return pageNames.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Example: for pages [{"PAGE_NAME":"A","REGIONS":[…]}], position 0 gets the title "A"
            // and a fragment whose "param1" is that REGIONS array as text.
            QuestionAnswerFragment fragobj = new QuestionAnswerFragment();
            Bundle args = new Bundle();
            args.putString("param1", regions.get(position).toString());
            fragobj.setArguments(args);
            String params = regions.get(position).toString();

            AppLog.logError(QuestionPagerAdapter.class, "===getItem===" + params);
            return fragobj;
        }

        // Returns the page title
        @Override
        public CharSequence getPageTitle(int position) {
            return pageNames.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
