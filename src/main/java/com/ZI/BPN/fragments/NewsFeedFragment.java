/*
 * Shows an RSS feed as a tappable list, where tapping a row opens that item's link with an
 * ACTION_VIEW intent. The feed URL is taken from the fragment's arguments, falling back to the
 * static feedUrl. onCreateView starts a NewsLoadTask, which shows a progress dialog, fetches and
 * SAX-parses the feed off the UI thread through loadNews, then swaps the parsed items into
 * newsList and attaches a NewsAdapter that reads that same list. A missing URL and an empty result
 * both end in the same alert. The header is styled from the assigned Tab, and onResume and onStop
 * together bracket a usage record for that tab.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.parsers.RssFeedParser;
import com.ZI.BPN.pojos.News;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class NewsFeedFragment extends ListFragment {

	/**
	 * Backing list for both NewsAdapter and onListItemClick, so a list position means the same
	 * item in both. It is replaced wholesale in onPostExecute and is empty until the first
	 * non-empty load.
	 */
	private ArrayList<News> newsList = new ArrayList<News>();
	FragmentActivity activity;
	private ProgressDialog progressDialog;
	private TEXT_MESSAGES messages;
	/**
	 * Static, so every instance shares the values last written by newInstance. pageFeedUrl falls
	 * back to feedUrl only when the fragment has no arguments bundle.
	 */
	static String feedUrl = "";
	static String feedType = "News";
	/**
	 * Set through setTab before the view is built. While null, the header is hidden and the usage
	 * record carries no type_pk.
	 */
	private Tab tab;
	private long lastResumeTime;
	private String pageFeedUrl;

	public NewsFeedFragment() {
		super();
	}

	/**
	 * Writes the static fields as well as a per-instance "feed_url" argument. Only the argument is
	 * read back when arguments exist.
	 */
	public static NewsFeedFragment newInstance(String type, String url){
		feedType = type;
		feedUrl = url;
		NewsFeedFragment fragment = new NewsFeedFragment();
		// Each instance keeps its own feed in its arguments, which survive recreation.
		Bundle args = new Bundle();
		args.putString("feed_url", url);
		fragment.setArguments(args);
		return fragment;
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = new Bundle();
		args = getArguments();
		// Arguments win over the static field. With no arguments, the last URL any caller passed
		// to newInstance is used.
		pageFeedUrl = args != null ? args.getString("feed_url") : feedUrl;
	}

	DialogInterface.OnClickListener loginListener = new CancelDialogListener3(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		messages = AppUtils.getTextMessages(activity);

		Bundle bundle = getArguments();
		// The login alert appears only when the "IS_LOGIN_REQUIRED" argument equals "1", ignoring
		// case, and the session's login state is 0. Loading below still starts either way.
		if ((bundle != null) && (bundle.getString("IS_LOGIN_REQUIRED") != null)) {
			String loginRequired = bundle.getString("IS_LOGIN_REQUIRED");
			if ((loginRequired != null) && (!loginRequired.isEmpty())
					&& (loginRequired.equalsIgnoreCase("1"))
					&& (SessionUtils.getLoginState(this.activity) == 0)) {
				TEXT_MESSAGES textMessages = ZIApplication.textMessages;
				new DialogHelper(this.activity)
						.showDialog(
								textMessages.getMESSAGES_VIEW_TITLE(),
								textMessages
										.getCOMMON_ALERT_LOGIN_REQUIRED(),
								textMessages.getOK_BUTTON(),
								this.loginListener);
			}
		}
		
		// onPostExecute reaches the UI thread through its message queue, so it runs after this
		// method has returned the view that setListAdapter needs.
		if(this.pageFeedUrl!=null && !this.pageFeedUrl.equals(""))
			new NewsLoadTask().execute();
		else
			showNoUrlDialog();
		View view = inflater.inflate(R.layout.layout_news_feeds,
				container, false);
		TypefaceUtils.applyTypeface((LinearLayout) view
				.findViewById(R.id.parent_layout));
		setupHeader(view);
		return view;
	}

	/**
	 * Builds a one- or two-line header from the tab. When a stored tab's TAB_ID matches this tab's
	 * PARENT_TAB_ID, the parent's name becomes the title and this tab's name becomes the subtitle.
	 */
	private void setupHeader(View view) {
		String headerColor = ZIApplication.headerColor;
		LinearLayout headerLayout = (LinearLayout) view
				.findViewById(R.id.nestedtabs_header);
		final TextView headerTextView = (TextView) view
				.findViewById(R.id.home_frag_title);
		TextView subTextView = (TextView) view.findViewById(R.id.sub_title);
		ImageView imageView = (ImageView) view.findViewById(R.id.header_icon);
		// Expects a Tabs object to already be stored under its simple class name, because the loop
		// reads it without a null check.
		Tabs tabs = (Tabs) SerializedObjectStore.loadObject(
				Tabs.class.getSimpleName(), this.activity, null);
		String parentTabName = "";
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			if ((this.tab != null) && (this.tab.getPARENT_TAB_ID() != null)
					&& (this.tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs
							.getTABS().get(i).getTAB_ID()))) {
				tabs.getTABS().get(i).getICON_URL();
				parentTabName = tabs.getTABS().get(i).getTAB_NAME();
				break;
			}
		}
		if (this.tab != null) {
			headerLayout.setVisibility(View.VISIBLE);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// The header is 12% of the screen height, truncated to whole pixels, so a 1920 px tall
			// screen gives (int) 230.4 = 230.
			int headerHeight = (int) (metrics.heightPixels * 0.12);
			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
			headerParams.setMargins(0, 0, 0, 1);
			headerLayout.setLayoutParams(headerParams);
			// The tab's own background colour replaces the app-wide header colour only when it is
			// non-empty.
			headerColor = (this.tab.getTAB_BG_COLOR() != null)
					&& (!this.tab.getTAB_BG_COLOR().isEmpty()) ? this.tab
					.getTAB_BG_COLOR() : headerColor;
			if (parentTabName.isEmpty()) {
				headerTextView.setText(this.tab.getTAB_NAME());
				subTextView.setVisibility(View.GONE);
			} else {
				subTextView.setGravity(Gravity.NO_GRAVITY);
				headerTextView.setText(parentTabName);
				subTextView.setText(this.tab.getTAB_NAME());
			}
			// Color.parseColor throws IllegalArgumentException for text it cannot parse, so stored
			// colours must be valid colour strings.
			headerLayout.setBackgroundColor(Color.parseColor(headerColor));
			if ((this.tab.getHEADER_FONT_IMAGE_COLOR() != null)
					&& (!this.tab.getHEADER_FONT_IMAGE_COLOR().isEmpty())) {
				headerTextView.setTextColor(Color.parseColor(this.tab
						.getHEADER_FONT_IMAGE_COLOR()));
				subTextView.setTextColor(Color.parseColor(this.tab
						.getHEADER_FONT_IMAGE_COLOR()));
				imageView.setColorFilter(
						Color.parseColor(this.tab
								.getHEADER_FONT_IMAGE_COLOR()),
						PorterDuff.Mode.SRC_ATOP);
			} else {
				headerTextView.setTextColor(Color.WHITE);
				subTextView.setTextColor(Color.WHITE);
				imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			}
			int drawable;
			String icon = this.tab.getICON_URL();
			// Icon names starting "fa-" are turned into resource names by swapping every hyphen
			// for an underscore, so "fa-home" becomes "fa_home". Any other value, including null,
			// falls back to "fa_info_circle_o".
			if ((icon != null) && (icon.startsWith("fa-"))) {
				icon = icon.replace("-", "_");
				drawable = AppUtils.getStringResourceId(this.activity, icon);
			} else {
				drawable = AppUtils.getStringResourceId(this.activity,
						"fa_info_circle_o");
			}
			imageView.setImageDrawable(AppUtils.createIconView(
					this.activity, drawable));
		} else {
			headerLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Runs on the background thread. It returns the parser's items on success. On any caught
	 * failure it prints the stack trace and returns the current newsList, which is empty on a
	 * first load.
	 */
	private ArrayList<News> loadNews() {
		URL url;
		try {
			url = new URL(this.pageFeedUrl);

			InputStream inputStream = url.openStream(); // throws an IOException
			// The finally block closes the stream whether parsing returns or throws, and the outer
			// catches then handle the exception.
			try {
			if (inputStream != null) {
				// Create a new instance of the SAX parser
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();

				// Create the Handler to handle each of the XML tags.
				RssFeedParser myXMLHandler = new RssFeedParser();

				// RssFeedParser receives the SAX callbacks and accumulates the parsed entries in
				// its items field.
				saxP.parse(inputStream, myXMLHandler);
				return myXMLHandler.items;
			}
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return this.newsList;

	}

	/**
	 * Shared by the missing-URL case and the empty-result case.
	 */
	private void showNoUrlDialog() {

		new AlertDialog.Builder(this.activity)
				.setTitle(this.messages.getCOMMON_MESSAGE())
				.setMessage(this.messages.getNO_URL_FOUND())
				.setPositiveButton(this.messages.getOK_BUTTON(),
						new ConfirmDismissListener2(this)).show();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// position indexes newsList directly, which works because the adapter reads the same list.
		// Empty or null links are ignored.
		String link = this.newsList.get(position).getLink();
		if ((link != null) && (!link.equals(""))) {
			Uri url = Uri.parse(link);

			// startActivity throws ActivityNotFoundException when no installed app handles the
			// link.
			startActivity(new Intent(Intent.ACTION_VIEW, url));
		}
	}

	/**
	 * Runs loadNews off the UI thread. The progress dialog is created in onPreExecute and
	 * dismissed in onPostExecute, both on the UI thread.
	 */
	class NewsLoadTask extends
			AsyncTask<Void, ArrayList<News>, ArrayList<News>> {

		@Override
		protected void onPreExecute() {
			NewsFeedFragment.this.progressDialog = ProgressDialog
					.show(NewsFeedFragment.this.activity, "",
							NewsFeedFragment.this.messages.getCOMMON_LOADING());
			// Cancelable, so the user can dismiss the dialog while the download carries on.
			NewsFeedFragment.this.progressDialog.setCancelable(true);
		}

		@Override
		protected ArrayList<News> doInBackground(Void... params) {

			return NewsFeedFragment.this.loadNews();
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			// The check covers the case where the user already dismissed the dialog.
			if ((NewsFeedFragment.this.progressDialog != null)
					&& (NewsFeedFragment.this.progressDialog.isShowing())) {
				// hide the dialog since we're done loading content
				NewsFeedFragment.this.progressDialog.dismiss();
			}
			int resultSize = result.size();
			AppLog.logInfo(NewsLoadTask.class, "News List size"+resultSize);
			// Only a non-empty result replaces newsList and gets a fresh adapter. Otherwise the
			// earlier list stays and the alert is shown.
			if(result!=null && result.size()>0){
				newsList = result;
				setListAdapter(new NewsAdapter());
			}else{

				showNoUrlDialog();
			}
		}
	}

	/**
	 * Reads newsList at each call rather than keeping a copy, and uses each row's position as its
	 * id.
	 */
	class NewsAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public NewsAdapter() {
			this.inflater = LayoutInflater
					.from(NewsFeedFragment.this.activity);
		}

		public int getCount() {
			return NewsFeedFragment.this.newsList.size();
		}

		public Object getItem(int pos) {
			return NewsFeedFragment.this.newsList.get(pos);
		}

		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * Recycles rows through a NewsViewHolder stored in the view's tag. Description and date
		 * rows are hidden when null. The description is rendered from HTML, and the date goes
		 * through AppUtils.formatHttpDate.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsFeedFragment.NewsViewHolder holder;
			if (convertView == null) {
				convertView = this.inflater
						.inflate(R.layout.news_list_item, null);
				holder = new NewsFeedFragment.NewsViewHolder();
				holder.titleView = ((TextView) convertView
						.findViewById(R.id.news_title));
				holder.descriptionView = ((TextView) convertView
						.findViewById(R.id.news_desc));
				holder.dateView = ((TextView) convertView
						.findViewById(R.id.news_date));
				holder.parentLayout = ((LinearLayout) convertView
						.findViewById(R.id.parent_layout));
				convertView.setTag(holder);
			} else {
				holder = (NewsFeedFragment.NewsViewHolder) convertView
						.getTag();
			}
			// Applied on every bind, for recycled rows as well as new ones.
			TypefaceUtils.applyTypeface(holder.parentLayout);

			String title = NewsFeedFragment.this.newsList.get(position)
					.getTitle();
			if (title != null) {
				holder.titleView.setText(title);
			}
			String desc = NewsFeedFragment.this.newsList.get(position)
					.getDescription();

			if (desc != null) {
				holder.descriptionView.setVisibility(View.VISIBLE);
				holder.descriptionView.setText(Html.fromHtml(desc));
			} else {
				holder.descriptionView.setVisibility(View.GONE);
			}

			String date = NewsFeedFragment.this.newsList.get(position)
					.getDate();
			if (date != null) {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(AppUtils.formatHttpDate(date));
			} else {
				holder.dateView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	public static class NewsViewHolder {
		public TextView titleView;
		public TextView descriptionView;
		public TextView dateView;

		LinearLayout parentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.lastResumeTime = System.currentTimeMillis();
	}

	/**
	 * Active time is the stop time minus the last resume time. For example, resuming at 1,000,000
	 * ms and stopping at 1,045,000 ms gives 45,000. The clock is read twice, so end_ts can be a
	 * millisecond past start_ts plus active_time.
	 */
	@Override
	public void onStop() {
		super.onStop();
		ContentValues values = new ContentValues();
		long activeTimeSpent = System.currentTimeMillis() - this.lastResumeTime;
		values.put("active_time", Long.valueOf(activeTimeSpent));
		values.put("end_ts", Long.valueOf(System.currentTimeMillis()));
		values.put("start_ts", Long.valueOf(this.lastResumeTime));
		values.put("type", "TAB");
		if (this.tab != null) {
			values.put("type_pk", this.tab.getTAB_ID());
		}
		AppUtils.logUsageRecord(this.activity, values);
	}

}
