/*
 * Fragment that shows a list of Evidence items as swipeable image pages. The caller hands over the
 * list with setEvidence. When the view is created the fragment builds an inner PagerAdapter over
 * that same list and attaches it to the ViewPager. Each page inflates its own layout and loads the
 * item's file URL into an ImageView with Picasso.
 */
package com.ZI.BPN.myreports;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.mobileWorker.pojos.Evidence;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class EvidenceViewPagerFragment extends Fragment {
    private ViewPager pager;
    /**
     * Built in onCreateView with the hosting activity as its context; it reads the outer evidence
     * field directly and keeps no copy.
     */
    private EvidencePagerAdapter pagerAdapter;
    /**
     * Shared by reference with the adapter, so changes to this list show up in the pages the next
     * time the pager asks for them.
     */
    private ArrayList<Evidence> evidence;
    private EvidenceListener listener;

    /**
     * Has to be called before the pager first queries the adapter, because getCount and
     * instantiateItem dereference this list with no null check.
     */
    public void setEvidence(final ArrayList<Evidence> evidence) {
        this.evidence = evidence;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evidence_view_pager, container, false);
        pagerAdapter = new EvidencePagerAdapter(getActivity());
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment leaves its activity.
        listener = null;
    }

    public interface EvidenceListener {

    }

    /**
     * Pager adapter whose page key objects are the inflated page views themselves, which is why
     * isViewFromObject compares identities.
     */
    class EvidencePagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        public EvidencePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per evidence item, so an empty list gives a pager with no pages.
            return evidence.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching to the container, then added to it by hand below; the
            // same view is returned as the page key.
            View itemView = inflater.inflate(R.layout.pager_layout, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            // Picasso shows the loading drawable while the file URL downloads and the launcher
            // icon if the load fails.
            RequestCreator picassoRequest = Picasso.get().load(evidence.get(position).getFile_url());
            picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
            picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
            picassoRequest.into(imageView);
            container.addView(itemView);

            return itemView;
        }

        /**
         * Removes the page view that instantiateItem added, keeping the container in step with the
         * pages the pager holds.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
