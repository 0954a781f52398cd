/*
 * Shows a ServiceRisk as two sets of views. For each risk entry it adds a square cell with its
 * score and group name to circleLayout, and a details block with the group, the code and a bullet
 * in the entry's colour to contentLayout. newInstance puts the ServiceRisk in the arguments and
 * onCreate reads it back. onAttach keeps the host activity for inflation, and onCreateView finds
 * the two layouts before building the views. buildRiskViews uses mActivity, textMessages and both
 * layouts, so it must run after all of them are set.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.Risk;
import com.ZI.BPN.mobileWorker.pojos.ServiceRisk;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

public class RiskFragment extends Fragment
{

	private FragmentActivity mActivity;
	private TEXT_MESSAGES textMessages;
	private ServiceRisk serviceRisk;
	private LinearLayout circleLayout, contentLayout;

	/**
	 * The key param1 must match the one read in onCreate; keeping the ServiceRisk in the arguments
	 * Bundle lets it survive re-creation of the fragment.
	 */
	public static RiskFragment newInstance(final ServiceRisk serviceRisk)
	{
		final RiskFragment fragment = new RiskFragment();
		final Bundle args = new Bundle();
		args.putSerializable("param1", serviceRisk);
		fragment.setArguments(args);
		return fragment;
	}

	public RiskFragment()
	{
		// Required empty public constructor
	}

	private void buildRiskViews()
	{
		// A null ServiceRisk or an empty risk list adds nothing, leaving both layouts empty.
		if (this.serviceRisk != null && this.serviceRisk.getRisk().size() > 0)
		{
			
			// Each cell is a third of the screen width less ten pixels; for example, a 1080 px
			// wide screen gives 1080 / 3 - 10 = 350 px square cells.
			final int circleDimention = this.getResources().getDisplayMetrics().widthPixels / 3 - 10;
			
			for (int i = 0; i < this.serviceRisk.getRisk().size(); i++)
			{
				final LinearLayout ll = new LinearLayout(this.mActivity);
				ll.setOrientation(LinearLayout.VERTICAL);
				
				final String score = this.serviceRisk.getRisk().get(i).getSt_score();
				AppLog.logError(RiskFragment.class, "Risk score: " + score);
				
				// The large centred cell text is the entry's score, and the group name sits in the
				// smaller view beneath it.
				String grpName = this.serviceRisk.getRisk().get(i).getSt_score();
				
				final TextView tv = (TextView)this.mActivity.getLayoutInflater().inflate(R.layout.textview_layout, null);
				final TextView stName = (TextView)this.mActivity.getLayoutInflater().inflate(R.layout.textview_layout, null);
				stName.setText(this.serviceRisk.getRisk().get(i).getGroup());
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(circleDimention, circleDimention);
				tv.setLayoutParams(params);
				tv.setGravity(Gravity.CENTER);
				tv.setText(grpName);
				tv.setTextSize(25.0f);
				
				ll.addView(tv);
				ll.addView(stName);
				this.circleLayout.addView(ll);
				
				// Inflated with a null parent, so the layout params of the root of
				// risk_details_layout are not applied.
				final LinearLayout detailslayout = (LinearLayout)this.mActivity.getLayoutInflater().inflate(
						R.layout.risk_details_layout, null);
				final TextView groupName = (TextView)detailslayout.findViewById(R.id.group_name);
				final TextView dotTV = (TextView)detailslayout.findViewById(R.id.dot_view);
				final TextView label = (TextView)detailslayout.findViewById(R.id.label);
				final TextView value = (TextView)detailslayout.findViewById(R.id.value);
				label.setText(this.textMessages.getCODE());
				
				final TextView dotTV1 = (TextView)detailslayout.findViewById(R.id.dot_view1);
				final TextView label1 = (TextView)detailslayout.findViewById(R.id.label1);
				final TextView value1 = (TextView)detailslayout.findViewById(R.id.value1);
				label1.setText(this.textMessages.getCOLOR());
				
				groupName.setText(this.serviceRisk.getRisk().get(i).getGroup());
				// The HTML entity renders a bullet character. The first two bullets are black
				// markers, while the bullet in value1 takes the entry's colour code and so shows
				// the colour itself.
				dotTV.setText(Html.fromHtml("&#8226;"));
				dotTV.setTextSize(40.0f);
				dotTV.setTextColor(Color.BLACK);
				value.setText(this.serviceRisk.getRisk().get(i).getCode());
				
				dotTV1.setText(Html.fromHtml("&#8226;"));
				dotTV1.setTextSize(40.0f);
				dotTV1.setTextColor(Color.BLACK);
				value1.setText(Html.fromHtml("&#8226;"));
				value1.setTextSize(40.0f);
				// parseColor throws IllegalArgumentException on a colour code it cannot parse, and
				// the exception ends the loop.
				value1.setTextColor(Color.parseColor(this.serviceRisk.getRisk().get(i).getColor_code()));
				
				this.contentLayout.addView(detailslayout);
			}
		}
	}

	@Override
	public void onAttach(final Context activity)
	{
		super.onAttach(activity);
		// The context is cast to FragmentActivity; any other host throws ClassCastException.
		this.mActivity = (FragmentActivity)activity;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (this.getArguments() != null)
		{
			// Without arguments, serviceRisk stays null and no risk views are built.
			this.serviceRisk = (ServiceRisk)this.getArguments().getSerializable("param1");
		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.risk_layout, container, false);
		// Text messages come from the application-wide static field; if that field is null, the
		// setText call below throws.
		this.textMessages = ZIApplication.textMessages;
		this.circleLayout = (LinearLayout)view.findViewById(R.id.circle_layout);
		this.contentLayout = (LinearLayout)view.findViewById(R.id.content_layout);
		final TextView netTitle = (TextView)view.findViewById(R.id.title);
		netTitle.setText(this.textMessages.getMW_NON_STANDARD());
		// The views are built after both layouts are found, because buildRiskViews adds to them.
		this.buildRiskViews();
		return view;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
