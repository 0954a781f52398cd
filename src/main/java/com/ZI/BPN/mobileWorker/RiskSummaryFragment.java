/*
 * Fragment that draws a risk summary from a ServiceRisk kept in its arguments. newInstance stores
 * the object as a serializable argument, onCreate reads it back, and onCreateView inflates the
 * layout and calls drawRisks. For each risk entry, drawRisks adds two things. One is an animated
 * percentage circle with the group name, placed in one layout. The other is a detail table with
 * the code and a colour bullet, placed in a second layout. onAttach must have run before
 * onCreateView, because drawRisks builds its views with the attached activity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.ServiceRisk;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.ProgressCircleView;
import com.zi.KanhaMedicalCentre.R;

public class RiskSummaryFragment extends Fragment {

	private ServiceRisk serviceRisk;
	private LinearLayout circleLayout;
	private LinearLayout contentLayout;
	private TEXT_MESSAGES textMessages;
	/**
	 * Bundle key under which newInstance stores the ServiceRisk and onCreate reads it back.
	 */
	private static final String ARG_PARAM1 = "param1";
	 private FragmentActivity activity;

	/**
	 * The framework recreates fragments through this constructor, so the data travels in the
	 * arguments bundle instead of constructor parameters.
	 */
	public RiskSummaryFragment() {
		// Required empty public constructor
	}


	public static RiskSummaryFragment newInstance(ServiceRisk serviceRisk) {
		RiskSummaryFragment fragment = new RiskSummaryFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, serviceRisk);
		fragment.setArguments(args);
		return fragment;
	}

	private void drawRisks() {
		// Draws nothing when the risk data is null or empty; getRisk must not return null.
		if (serviceRisk != null && serviceRisk.getRisk().size() > 0) {
			// Each circle is a square a third of the screen width minus 10 pixels. On a 1080 pixel
			// wide screen that is 350 by 350, and three circles with their 5 pixel margins take
			// exactly 1080.
			int maxRadius = getResources().getDisplayMetrics().widthPixels / 3 - 10;
			for (int i = 0; i < serviceRisk.getRisk().size(); i++) {
				ProgressCircleView progressCircleView = new ProgressCircleView(activity);
				LinearLayout innerLayout = new LinearLayout(activity);
				innerLayout.setOrientation(LinearLayout.VERTICAL);
				// The score arrives as text; Float.parseFloat throws on null or on text that is
				// not a number.
				float value = Float.parseFloat(serviceRisk.getRisk().get(i).getSt_score());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxRadius, maxRadius);
				params.setMargins(5, 5, 5, 5);
				progressCircleView.setLayoutParams(params);
				progressCircleView.setAnimDuration(3000);
				progressCircleView.setValueWidthPercent(ZIApplication.headerHeight/2);
				progressCircleView.setTextSize(16);
				progressCircleView.setColor(Color.parseColor(serviceRisk.getRisk().get(i).getColor_code()));
				progressCircleView.setDrawText(true);
				progressCircleView.setDrawInnerCircle(false);
				progressCircleView.setFormatDigits(0);
				progressCircleView.setTouchEnabled(false);
				progressCircleView.setUnit("%");
				progressCircleView.setStepSize(0.5f);
				// Animates toward the score against a maximum of 100, drawn without decimals and
				// followed by a % sign.
				progressCircleView.setValueAnimated(value, 100f, true);
				progressCircleView.setValueAnimated(value, 100f, true);
				progressCircleView.setPadding(5, 5, 5, 5);
				// Inflated without a parent; innerLayout supplies the layout params when the view
				// is added.
				TextView textView =(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,null);
				textView.setText(serviceRisk.getRisk().get(i).getGroup());
				innerLayout.addView(progressCircleView);
				innerLayout.addView(textView);
				circleLayout.addView(innerLayout);
				// One detail table per risk is appended to contentLayout, in the same order as the
				// circles in circleLayout.
				LinearLayout riskDetailsTableLayout =(LinearLayout) activity.getLayoutInflater().inflate(R.layout.risk_details_layout,null);
				TextView group = (TextView)riskDetailsTableLayout.findViewById(R.id.group_name);

				TextView txtDotCode = (TextView)riskDetailsTableLayout.findViewById(R.id.dot_view);
				
				TextView txtCode = (TextView)riskDetailsTableLayout.findViewById(R.id.label);
				TextView txtCodeVAlue = (TextView)riskDetailsTableLayout.findViewById(R.id.value);
				
				txtCode.setText(textMessages.getCODE());
				

				TextView txtDotColor = (TextView)riskDetailsTableLayout.findViewById(R.id.dot_view1);
				
				TextView txtColor = (TextView)riskDetailsTableLayout.findViewById(R.id.label1);
				TextView txtColorValue = (TextView)riskDetailsTableLayout.findViewById(R.id.value1);
				txtColor.setText(textMessages.getCOLOR());
				
				group.setText(serviceRisk.getRisk().get(i).getGroup());
				
				// Html.fromHtml turns the entity into a bullet character. The code and colour
				// labels get black bullets, while the colour value is a bullet tinted with the
				// risk's colour code.
				txtDotCode.setText(Html.fromHtml("&#8226;"));
				txtDotCode.setTextSize(40f);
				txtDotCode.setTextColor(Color.BLACK);
				txtCodeVAlue.setText(serviceRisk.getRisk().get(i).getCode());
				
				txtDotColor.setText(Html.fromHtml("&#8226;"));
				txtDotColor.setTextSize(40f);
				txtDotColor.setTextColor(Color.BLACK);
				
				txtColorValue.setText(Html.fromHtml("&#8226;"));
				txtColorValue.setTextSize(40f);
				txtColorValue.setTextColor(Color.parseColor(serviceRisk.getRisk().get(i).getColor_code()));
				
				contentLayout.addView(riskDetailsTableLayout);
				

			}
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast expects a FragmentActivity host; any other context throws ClassCastException.
		activity = (FragmentActivity) context;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			
			// Stays null when no arguments were set, and then drawRisks draws nothing.
			serviceRisk = (ServiceRisk) getArguments().getSerializable(ARG_PARAM1);
		
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.risk_layout, container, false);
		// Set before drawRisks runs, because drawRisks reads the CODE and COLOR labels from it.
		textMessages = ZIApplication.textMessages;
		circleLayout = (LinearLayout) rootView.findViewById(R.id.circle_layout);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		 TextView title =(TextView)rootView.findViewById(R.id.title);
		 title.setText(textMessages.getMW_STANDARD());
		// Every onCreateView inflates a fresh root, so redrawing after the view is recreated does
		// not stack circles onto old layouts.
		drawRisks();
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
