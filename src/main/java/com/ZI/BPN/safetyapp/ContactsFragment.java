/*
 * Keeps a list of chosen phone contacts whose ids are stored as one ":"-joined string in default
 * shared preferences; loadContacts turns each id into a Contact by querying the contacts provider
 * for its phone numbers and emails. onCreate loads the list and sets the adapter, onCreateView
 * builds the tinted header and wires the add button, and onResume attaches swipe-to-dismiss
 * handling through DeleteSelectionListener. Tapping add launches the system contact picker, and
 * onActivityResult appends the picked id to the stored string, then clears and reloads contacts
 * and refreshes the adapter. Tapping a row replaces the content area with ContactDetailsFragment
 * for that contact.
 */
package com.ZI.BPN.safetyapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SwipeDismissTouchListener;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class ContactsFragment extends ListFragment implements View.OnClickListener{

	private ImageView addContactsButton;
	/**
	 * Filled from ZIApplication.textMessages in onCreateView; showConfirmDialog reads its labels,
	 * so that dialog needs the view to have been created first.
	 */
	TEXT_MESSAGES texts;
	/**
	 * Supplied through setTab; it drives the header title, colours and icon and is passed on to
	 * ContactDetailsFragment.
	 */
	private Tab tab;
	/**
	 * Backing list for the adapter and for onListItemClick positions; loadContacts only appends,
	 * so every reload has to clear it first.
	 */
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	ContactsAdapter adapter;
	/**
	 * Set in onAttach; the preferences, content resolver, inflater and fragment manager are all
	 * reached through it, so none of that can run before attachment.
	 */
	FragmentActivity hostActivity;
	
	/**
	 * Needs addContactsButton set; onCreateView assigns the button first. Without a tab (a
	 * fragment recreated by the system) the title is empty and the default colours and icon apply.
	 */
	private void initHeader(View rootView) {
		RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(R.id.nestedtabs_header);
		TextView headerTitle = (TextView) rootView.findViewById(R.id.home_frag_title);
		ImageView headerIcon = (ImageView) rootView.findViewById(R.id.header_icon);

		String tabBgColor = "";
		String tabTextColor = "";

		if (tab != null) {
			tab.getICON_URL();
			tabBgColor = tab.getTAB_BG_COLOR();
			tabTextColor = tab.getTAB_TEXT_COLOR();
		}
	
		
		// Clearing the background resource leaves only the button's icon, which is tinted below
		// when a tab text colour exists.
		addContactsButton.setBackgroundResource(0);
	
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The header takes 10% of the screen height, e.g. 1920 px gives 192 px.
		int height = (int) (displayMetrics.heightPixels * 0.1);
		headerTitle.setText(tab != null ? tab.getTAB_NAME() : "");
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				height);
		// The 1 px bottom margin leaves a thin gap under the header.
		params.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams(params);

		// A null or empty tab colour falls back to the app-wide header colour; Color.parseColor
		// throws on text it cannot read, so stored colours must be "#RRGGBB"-style or a colour
		// name it knows.
		if (tabBgColor == null || tabBgColor.isEmpty()) {
			tabBgColor = ZIApplication.headerColor;
		}
		headerLayout.setBackgroundColor(Color.parseColor(tabBgColor));

		// Without a tab text colour the title and icon turn white, while the add button keeps its
		// untinted icon.
		if (tabTextColor != null && !tabTextColor.isEmpty()) {
			headerTitle.setTextColor(Color.parseColor(tabTextColor));
			headerIcon.setColorFilter(Color.parseColor(tabTextColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
			addContactsButton.setColorFilter(Color.parseColor(tabTextColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else {
			headerTitle.setTextColor(Color.WHITE);
			headerIcon.setColorFilter(Color.WHITE,
					android.graphics.PorterDuff.Mode.SRC_ATOP);
		}

		int resId;
		// A tab icon name such as "fa-phone" becomes the resource name "fa_phone"; any other
		// value, or no tab, uses "fa_info_circle_o".
		if (tab != null && tab.getICON_URL() != null && tab.getICON_URL().startsWith("fa-")) {
			resId = AppUtils.getStringResourceId(hostActivity,
					tab.getICON_URL().replace("-", "_"));
		} else {
			resId = AppUtils.getStringResourceId(hostActivity, "fa_info_circle_o");
		}
		headerIcon.setImageDrawable(AppUtils.createIconView(hostActivity, resId));
	}

	/**
	 * Shows a non-cancelable alert whose OK button hands positions to DeleteConfirmListener and
	 * whose Cancel goes to CancelClickListener; it reads texts, so it works only after
	 * onCreateView.
	 */
	final void showConfirmDialog(String message, final int[] positions) {
		new AlertDialog.Builder(hostActivity)
		.setTitle(texts.getCOMMON_ALERT())
		.setMessage(message)
		.setCancelable(false)
		.setNegativeButton(texts.getCANCEL_BUTTON(), new CancelClickListener(this))
		.setPositiveButton(texts.getOK_BUTTON()
				, new DeleteConfirmListener(this, positions)).show();
	}

	private void pickContact() {
		// Without the permission the contact queries would fail, so it is asked for instead and
		// the picker waits for the next tap.
		boolean hasPermission = ContextCompat.checkSelfPermission(hostActivity,
				Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
		AppLog.logError(ContactsFragment.class, "isPermissionGranted:"+hasPermission);
		if (!hasPermission) {
			requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		// The picked contact comes back in onActivityResult, which uses the last path segment of
		// the returned Uri as the contact id.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The tapped position indexes contacts directly; adding to the back stack lets Back return
		// to this list.
		FragmentTransaction ft = hostActivity.getSupportFragmentManager()
				.beginTransaction();
		ContactDetailsFragment contactDetailsFrag = new ContactDetailsFragment();
		contactDetailsFrag.setContact(contacts.get(position));
		contactDetailsFrag.setTab(tab);
		ft.replace(R.id.realtabcontent, contactDetailsFrag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack(null);
		ft.commit();
	}
	
	public void setTab(Tab t) {
		this.tab = t;
	}

	class ContactsAdapter extends BaseAdapter {

		/**
		 * The inflater is taken when the adapter is built in onCreate, so hostActivity must
		 * already be set by onAttach.
		 */
		LayoutInflater inflater = hostActivity.getLayoutInflater();

		@Override
		public int getCount() {

			return contacts.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
		                    ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a view and holder are created only when convertView is null,
			// otherwise the holder kept in the view's tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.simple_list_layout, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.news_title);
				holder.layoutView = (LinearLayout) convertView.findViewById(R.id.parent_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The typeface is applied on every bind, recycled rows included.
			TypefaceUtils.applyTypeface(holder.layoutView);
			holder.titleView.setText(contacts.get(position).getName());
			return convertView;
		}
	}

	/**
	 * Caches a row's title and layout views in the row's tag so recycled rows skip the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		private TextView titleView;
		private LinearLayout layoutView;
	}

	/**
	 * Appends to contacts without clearing it, so callers must clear first to avoid duplicates.
	 * Stored "12:34" yields contacts 12 and 34, a single id is used whole, and an empty string
	 * loads nothing, as does a missing READ_CONTACTS permission.
	 */
	public void loadContacts() {
		SharedPreferences getSharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(hostActivity);
		String contactIds = getSharedPrefs.getString(PrefKeys.contactIdsKey, "");

		if (!contactIds.isEmpty() && ContextCompat.checkSelfPermission(hostActivity,
				Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

			ArrayList<String> ids = new ArrayList<String>();

			if (contactIds.contains(":")) {
				// Empty pieces, e.g. the middle of "12::34", become ids that match no provider
				// rows yet still produce a Contact.
				String[] idsArray = contactIds.split(":");
				for (int i = 0; i < idsArray.length; i++)
					ids.add(idsArray[i]);
			} else {
				ids.add(contactIds);
			}

			for (int i = 0; i < ids.size(); i++) {

				String id = ids.get(i);

				Contact c = new Contact();
				c.setId(id);

				ContentResolver cr = hostActivity.getContentResolver();
				String[] PROJECTION = new String[] {
						Phone.NUMBER,
						Phone.DISPLAY_NAME,
						Phone.TYPE,
				};

				AppLog.logError(ContactsFragment.class,"ID:"+id);
				String selection = Phone.CONTACT_ID + " = ?";
				String[] selectionArgs = new String[] { id };
				// Each id gets its own phone query with one row per number; every row sets the
				// name again from the same contact.
				Cursor people = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, selection, selectionArgs, null);
				while (people.moveToNext()) {
					String phone = people.getString(people
							.getColumnIndex(Phone.NUMBER));
					System.out.println("phone:" + phone);

					int type = people.getInt(people
							.getColumnIndex(Phone.TYPE));
					System.out.println("Type:" + type);
					
					String name = people.getString(people
							.getColumnIndex(Phone.DISPLAY_NAME));
					System.out.println("phone:" + name);
					c.setName(name);

					// Only home and mobile numbers are stored; when several numbers share a type,
					// the last row read wins.
					switch (type) {
						case Phone.TYPE_HOME:
							Log.e(type + "(home number)", phone);
							c.setHomePhone(phone);
							break;
						case Phone.TYPE_MOBILE:
							Log.e(type + "(mobile number)", phone);
							c.setMobilePhone(phone);
							break;
						case Phone.TYPE_WORK:
							Log.e(type + "(work number)", phone);
							break;
						case Phone.TYPE_OTHER:
							Log.e(type + "(other number)", phone);
							break;
					}

				}
				people.close();

				String[] EMAIL_PROJECTION = new String[] {
						Email.DATA, Email.TYPE };

				String emailSelection = Email.CONTACT_ID + " = ?";
				String[] emailSelectionArgs = new String[] { id };

				// Emails come from a second query keyed by the same contact id, after the phone
				// cursor is closed.
				Cursor emailCur = cr.query(
						ContactsContract.CommonDataKinds.Email.CONTENT_URI,
						EMAIL_PROJECTION, emailSelection, emailSelectionArgs,
						null);

				while (emailCur.moveToNext()) {

					String email = emailCur.getString(emailCur
							.getColumnIndex(Email.DATA));

					int emailType = emailCur.getInt(emailCur
							.getColumnIndex(Email.TYPE));

					// Home and mobile emails both go into homeEmail and work emails into
					// workEmail; the last row of a kind wins.
					switch (emailType) {
						case Email.TYPE_HOME:
							Log.e(emailType + "(home number)", email);
							c.setHomeEmail(email);
							break;
						case Email.TYPE_MOBILE:
							Log.e(emailType + "(mobile number)", email);
							c.setHomeEmail(email);
							break;
						case Email.TYPE_WORK:
							Log.e(emailType + "(work number)", email);
							c.setWorkEmail(email);
							break;
						case Email.TYPE_OTHER:
							Log.e(emailType + "(other number)", email);
							break;
					}

					System.out.println("Email " + email
							+ " Email Type : " + emailType);
				}

				emailCur.close();

				// A Contact is added for every id even when no rows matched, leaving its name and
				// numbers null.
				contacts.add(c);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		SharedPreferences getSharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(hostActivity);

		String idsString = getSharedPrefs.getString(PrefKeys.contactIdsKey, "");

		AppLog.logError(ContactsFragment.class,"Before:"+idsString);

		// With data present, the picked id is stored alone when nothing was saved, otherwise
		// appended: stored "12" plus pick 34 gives "12:34". With null data, e.g. a cancelled pick,
		// the string is written back unchanged.
		if (idsString.isEmpty() && data != null) {
			String newId = data.getData().getLastPathSegment();
			idsString = newId;
		} else {
			if (data != null) {
				String newId = data.getData().getLastPathSegment();
				idsString = idsString + ":" + newId;
			}
		}

		AppLog.logError(ContactsFragment.class,"After:"+idsString);

		SharedPreferences.Editor prefEditor = getSharedPrefs.edit();
		prefEditor.putString(PrefKeys.contactIdsKey, idsString);
		// commit saves synchronously before the list is rebuilt below.
		prefEditor.commit();

		// Clearing first keeps loadContacts from duplicating entries; notifyDataSetChanged then
		// redraws the rows from the new list.
		contacts.clear();
		loadContacts();
		int size = contacts.size();
		AppLog.logError(ContactsFragment.class,"Size of the list:"+size);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity; any other host throws
		// ClassCastException here.
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public void onClick(View v) {

		// Only the add button registers this fragment as its click listener, so other ids fall
		// through with no action.
		switch (v.getId()) {
			case R.id.add_contacts: {
				pickContact();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loading here relies on hostActivity, which onAttach sets earlier in the fragment
		// lifecycle, and fills contacts before the adapter first counts them.
		loadContacts();
		adapter = new ContactsAdapter();
		setListAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.friends_option_layout,
				container, false);
		addContactsButton = (ImageView) rootView.findViewById(R.id.add_contacts);
		addContactsButton.setOnClickListener(this);
		texts = ZIApplication.textMessages;
		initHeader(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		ListView view = getListView();
		// A new swipe listener is built on each resume and replaces the one previously set on the
		// list view.
		SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
				view,
				new DeleteSelectionListener(this));
		view.setOnTouchListener(touchListener);
		view.setOnScrollListener(touchListener.makeScrollListener());
	}

	/**
	 * Value holder filled by loadContacts; as a non-static inner class each instance keeps a
	 * reference to its fragment, and fields stay null when the provider has no matching row.
	 */
	public class Contact {

		private String id;
		private String name;
		private String homePhone;
		private String mobilePhone;
		private String homeEmail;
		private String workEmail;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHomePhone() {
			return homePhone;
		}

		public void setHomePhone(String homePhone) {
			this.homePhone = homePhone;
		}

		public String getHomeEmail() {
			return homeEmail;
		}

		public void setHomeEmail(String homeEmail) {
			this.homeEmail = homeEmail;
		}

		public String getMobilePhone() {
			return mobilePhone;
		}

		public void setMobilePhone(String mobilePhone) {
			this.mobilePhone = mobilePhone;
		}

		public String getWorkEmail() {
			return workEmail;
		}

		public void setWorkEmail(String workEmail) {
			this.workEmail = workEmail;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}
}
