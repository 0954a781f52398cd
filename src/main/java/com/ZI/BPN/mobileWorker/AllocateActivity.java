/*
 * Lets a user pick an owner, and for tasks also a contributor, for the item passed in the
 * launching intent, then sends the allocation to the web service. onCreate reads the JSONOBJECT
 * and TYPE extras, builds the screen and starts LoadOwnersTask. That task posts an encrypted
 * iGetMWTeam request and, on success, stores the parsed OWNERS and fills the owner row, plus the
 * contributor row when TYPE is Task. The search boxes and toolbar menu are handled by listener
 * classes that receive this activity; filterUsers reads the loaded owners, so it depends on that
 * load having succeeded. SubmitAllocationTask posts iAllocateOwner with comments, owner and an
 * optional contributor, and its reply decides whether the screen closes.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.OWNERS;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.mobileWorker.pojos.USERS;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.JsonParser;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class AllocateActivity extends AppCompatActivity
{
	LinearLayout					contributorImageContainer, ownerImageContainer;
	private LinearLayout			contributorLayoutContainer;
	TEXT_MESSAGES					textMessages;
	/**
	 * Both lists start empty; hasSelectedOwners tests only selectedOwners, so an empty contributor
	 * list is not checked there.
	 */
	ArrayList<String>				selectedOwners		= new ArrayList<String>(),
											selectedContributors	= new ArrayList<String>();
	private SearchView				ownerSearchView, contributorSearchView;
	/**
	 * Replaced in onCreate by the TYPE extra and compared case-insensitively against Task,
	 * ServiceRequest and Case to decide which rows show and which request code is sent.
	 */
	String							type				= "";
	/**
	 * requestJson stays null when the JSONOBJECT extra fails to parse; ownersResponse holds the
	 * last successful team reply.
	 */
	private JSONObject				requestJson, ownersResponse;
	/**
	 * Null until LoadOwnersTask succeeds; DismissListener closes the screen while it is still
	 * null, and filterUsers iterates it.
	 */
	private OWNERS					owners;
	Toolbar							toolbar;
	EditText							commentsInput;

	/**
	 * Non-cancelable alert whose OK button closes the activity only when result is 0; for example
	 * P_RESULT 0 finishes on OK, while P_RESULT 1 keeps the user on this screen.
	 */
	private void showMessage(String message, final int result)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				AllocateActivity.this);
		alertDialog.setTitle(textMessages.getCOMMON_MESSAGE());
		alertDialog.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								if (result == 0)
								{
									finish();
								}
							}
						});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/**
	 * Rebuilds imgContainer with one inflated grid_layout per user, so calling it again replaces
	 * the tiles rather than appending; the single label holds name, distance and last-updated on
	 * three lines.
	 */
	void addUserViews(ArrayList<USERS> usersList, LinearLayout imgContainer)
	{
		LinearLayout gridLayout = null;
		imgContainer.removeAllViews();

		for (int i = 0; i < usersList.size(); i++)
		{
			gridLayout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.grid_layout, null);
			TextView textName = (TextView) gridLayout
					.findViewById(R.id.textTitleHomeListItem);
			ImageView animalPhoto = (ImageView) gridLayout
					.findViewById(R.id.imageHomeListItem);
			// DISTANCE is parsed as a whole number and divided by 1000 with integer division:
			// "2500" shows 2, "999" shows 0, and a missing value shows 0. A non-numeric string
			// throws NumberFormatException, which stops the loop and leaves the tiles added so
			// far.
			long distanceInKM = 0;
			if (usersList.get(i).getDISTANCE() != null)
			{
				distanceInKM = Long.parseLong(usersList.get(i).getDISTANCE()) / 1000;
			}
			textName.setText(usersList.get(i).getNAME() + "\n" + distanceInKM + "\n"
					+ usersList.get(i).getLAST_UPDATED());
			animalPhoto.setVisibility(View.VISIBLE);
			// The user id is kept as the image's tag; the click listener itself is built with the
			// activity, not with the user.
			animalPhoto.setTag(usersList.get(i).getUSER_ID());
			animalPhoto.setOnClickListener(new AllocateSelectionClickListener(this));

			// Photos are fetched only for a non-null, valid URL; otherwise the image keeps
			// whatever the layout gives it.
			if (usersList.get(i).getPHOTO() != null
					&& URLUtil.isValidUrl(usersList.get(i).getPHOTO()))
			{
				// Loads a headerHeight-pixel square, center-cropped, with corners rounded at
				// radius headerHeight and a 4 pixel inset; the loading drawable shows meanwhile
				// and the launcher icon on failure.
				RequestCreator picassoRequest = Picasso.get()
						.load(usersList.get(i).getPHOTO());
				picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
				picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
				picassoRequest.transform(new RoundedTransform(ZIApplication.headerHeight, 4));
				picassoRequest.centerCrop();
				picassoRequest.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
				picassoRequest.into(animalPhoto);
			}
			imgContainer.addView(gridLayout);
		}
	}

	/**
	 * Fetches the team list on a background thread behind a blocking progress dialog; the reply is
	 * handled on the UI thread in onPostExecute.
	 */
	class LoadOwnersTask extends AsyncTask<String, JSONObject, JSONObject>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()
		{
			progressDialog = ProgressDialog.show(AllocateActivity.this, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		@Override
		protected JSONObject doInBackground(String... params)
		{
			// Any exception while building or sending the request leaves response null, which
			// onPostExecute reports with the check-your-internet text.
			JSONObject response = null;

			WebServiceClient serviceClient = new WebServiceClient(AllocateActivity.this);
			try
			{
				/** Request starts **/
				SYNC_POJO request = new SYNC_POJO();
				request.setP_ACCESS_KEY(AppUtils.getAccessKey(AllocateActivity.this));
				request.setP_CLIENT_ID(AppUtils.getClientId(AllocateActivity.this));
				// Integer.parseInt throws if the stored council id is not numeric, which ends in
				// the same null response.
				request.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(AllocateActivity.this)));
				request.setP_CUR_LAT(HomeFragment.latitude);
				request.setP_CUR_LNG(HomeFragment.longitude);
				request.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(AllocateActivity.this));
				request.setP_USER_ID(AppUtils.getUserId(AllocateActivity.this));
				request.setP_WS_NAME("iGetMWTeam");
				request.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(AllocateActivity.this));
				// P_APP_ID is set only for a non-zero build variant; for variant 0 it is left
				// unset.
				if (AppConfig.buildVariant != 0) {
					request.setP_APP_ID(AppConfig.buildVariant);
				}
				Type typeLocation = new LoadOwnersTypeToken(this).getType();
				/** Request ends **/

				String apiRequest = new Gson().toJson(request, typeLocation);
				
				// Keys are fetched first when none are stored, before encryptRequest needs them.
				if (!AppUtils.hasStoredKeys(AllocateActivity.this)) {
					AppUtils.fetchClientZip(AllocateActivity.this);
				}
				
				response = serviceClient.postJson(AppUtils.encryptRequest(AllocateActivity.this, apiRequest));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(JSONObject result)
		{
			/** Update the UI **/

			// get json object and update OWNERS
			try
			{
				// A null result or an explicit P_RESULT of 0 counts as failure.
				if (result == null || (result.has("P_RESULT") && result.getInt("P_RESULT") == 0)) // In case of failure
				{
					DialogHelper dialogHelper = new DialogHelper(AllocateActivity.this);
					// The server's P_MESSAGE is shown when there was a reply, else the
					// check-your-internet text; a reply without P_MESSAGE throws, is caught and
					// shows nothing. After this failed first load owners is still null, so OK
					// closes the screen.
					dialogHelper.showDialog(textMessages.getCOMMON_ALERT(),
							result != null ? result.getString("P_MESSAGE") : textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
							textMessages.getOK_BUTTON(), new DismissListener());
				}
				else
				{
					ownersResponse = result;
					owners = (OWNERS) JsonParser.parseString(
							ownersResponse.toString(), OWNERS.class);
					// The same user list feeds both rows: contributors only for Task, owners
					// always. Owner tiles get ServiceSelectionClickListener and contributor tiles
					// AllocateSelectionClickListener.
					if (type.equalsIgnoreCase("Task"))
					{
						addUserViews(owners.getUSERS(), contributorImageContainer);
					}
					populateOwnerViews(owners.getUSERS(), ownerImageContainer);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			/** Dismiss the progress dialog **/
			if (progressDialog != null && progressDialog.isShowing())
			{
				// Dismissed after the try block, so the progress dialog closes even when parsing
				// or building tiles throws.
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * OK handler for failure alerts: it always dismisses, and finishes the activity only while no
	 * team list has loaded, so a failed submit after a good load keeps the screen open.
	 */
	private class DismissListener implements DialogInterface.OnClickListener
	{

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			if (owners == null)
			{
				finish();
			}
		}
	}

	/**
	 * Same rebuild as addUserViews, but with separate distance and last-updated views, the
	 * last-updated view hidden when empty, and photos sized from the screen width.
	 */
	final void populateOwnerViews(ArrayList<USERS> ownersList,
			LinearLayout imgContainer)
	{
		LinearLayout gridLayout;
		imgContainer.removeAllViews();

		for (int i = 0; i < ownersList.size(); i++)
		{
			gridLayout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.grid_layout, null);
			TextView textName = (TextView) gridLayout
					.findViewById(R.id.textTitleHomeListItem);
			TextView textDistance = (TextView) gridLayout
					.findViewById(R.id.txt_distance);

			TextView textLastUpdated = (TextView) gridLayout
					.findViewById(R.id.txt_last_updated);
			ImageView animalPhoto = (ImageView) gridLayout
					.findViewById(R.id.imageHomeListItem);
			// Same truncating division by 1000 as in addUserViews: "12999" shows 12.
			long distanceInKM = 0;
			if (ownersList.get(i).getDISTANCE() != null)
			{
				distanceInKM = Long.parseLong(ownersList.get(i).getDISTANCE()) / 1000;
			}

			textName.setText(ownersList.get(i).getNAME());

			textDistance.setVisibility(View.VISIBLE);
			textDistance.setText("" + distanceInKM);

			if (ownersList.get(i).getLAST_UPDATED() != null
					&& !ownersList.get(i).getLAST_UPDATED().isEmpty())
			{
				textLastUpdated.setVisibility(View.VISIBLE);
				textLastUpdated.setText(ownersList.get(i).getLAST_UPDATED());
			}
			else
			{
				textLastUpdated.setVisibility(View.GONE);
			}

			animalPhoto.setVisibility(View.VISIBLE);
			animalPhoto.setTag(ownersList.get(i).getUSER_ID());
			animalPhoto.setOnClickListener(new ServiceSelectionClickListener(this));

			if (ownersList.get(i).getPHOTO() != null
					&& URLUtil.isValidUrl(ownersList.get(i).getPHOTO()))
			{
				// Display metrics are read for each owner that has a photo; on a 1080-pixel-wide
				// screen the photo is resized, not cropped, to 270 by 270.
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);

				RequestCreator picassoRequest = Picasso.get()
						.load(ownersList.get(i).getPHOTO());
				picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
				picassoRequest.resize(metrics.widthPixels / 4, metrics.widthPixels / 4);
				picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
				picassoRequest.transform(new RoundedTransform(ZIApplication.headerHeight, 4));
				picassoRequest.into(animalPhoto);
			}
			imgContainer.addView(gridLayout);
		}
	}

	/**
	 * Sends the allocation; execute must pass the comments as params[0], the owner as params[1]
	 * and, for every type except ServiceRequest and Case, the contributor as params[2].
	 */
	class SubmitAllocationTask extends AsyncTask<String, JSONObject, JSONObject>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()
		{
			progressDialog = ProgressDialog.show(AllocateActivity.this, "",
					ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
		}

		@Override
		protected JSONObject doInBackground(String... params)
		{
			JSONObject response = null;

			WebServiceClient serviceClient = new WebServiceClient(AllocateActivity.this);

			try
			{
				/** Request starts **/
				JSONObject request = new JSONObject();
				// Built by hand as a JSONObject, unlike the Gson POJO in LoadOwnersTask, and it
				// sends the JSON form of the device detail.
				request.put("P_CLIENT_ID", AppUtils.getClientId(AllocateActivity.this));
				request.put("P_ACCESS_KEY", AppUtils.getAccessKey(AllocateActivity.this));
				request.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(AllocateActivity.this)));
				request.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(AllocateActivity.this));
				request.put("P_WS_NAME", "iAllocateOwner");
				request.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(AllocateActivity.this));
				request.put("P_USER_ID", AppUtils.getUserId(AllocateActivity.this));

				/** Append app ID in case its non-zero */
				if (AppConfig.buildVariant != 0) {
					request.put("P_APP_ID", AppConfig.buildVariant);
				}

				request.put("P_OWNER", params[1]);
				request.put("P_COMMENTS", params[0]);
				request.put("P_UPDATED_BY", SessionUtils.getUpdatedBy(AllocateActivity.this));
				
				String type_pk = "";
				
				// ServiceRequest and Case send the report code and requestJson's report_id with no
				// contributor; every other type, Task included, sends the asset code, task_id and
				// params[2]. A missing key, a null requestJson or a missing params[2] throws,
				// giving a null response.
				if (type.equalsIgnoreCase("ServiceRequest") || type.equalsIgnoreCase("Case"))
				{
					request.put("P_TYPE", QueryStrings.reportRequestCode);
					type_pk = requestJson.getString("report_id");
				}
				else {
					request.put("P_CONTRIBUTOR", params[2]);
					request.put("P_TYPE", QueryStrings.assetRequestCode);
					type_pk = requestJson.getString("task_id");
				}
				
				request.put("P_TYPE_PK", type_pk);
				
				/** Request ends **/
				

				if (!AppUtils.hasStoredKeys(AllocateActivity.this)) {
					AppUtils.fetchClientZip(AllocateActivity.this);
				}
				
				response = serviceClient.postJson(AppUtils.encryptRequest(AllocateActivity.this, request.toString()));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(JSONObject result)
		{
			/** Update the UI **/
			try
			{
				// A null result (no answer) gets the same alert as a failed team load; the screen
				// stays open.
				AppLog.logError(getClass(), "Response:" + result);
				if (result == null)
				{
					DialogHelper dialogHelper = new DialogHelper(AllocateActivity.this);
					dialogHelper.showDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
							textMessages.getOK_BUTTON(), new DismissListener());
				}
				else
				{
					// P_RESULT goes to showMessage, where 0 closes the screen on OK; a reply
					// lacking P_MESSAGE or P_RESULT throws, is caught and shows no message.
					showMessage(result.getString("P_MESSAGE"), result.getInt("P_RESULT"));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			/** Dismiss the progress dialog **/

			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * English fallback text is used when SELECT_OWNER is null or empty; the OK button only
	 * dismisses.
	 */
	final void showSelectOwnerWarning()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				AllocateActivity.this);
		alertDialog.setTitle(textMessages.getCOMMON_MESSAGE());

		String message = "Please select owner to allocate.";
		if (textMessages.getSELECT_OWNER() != null && !textMessages.getSELECT_OWNER().isEmpty())
		{
			message = textMessages.getSELECT_OWNER();
		}

		alertDialog.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assign_owner_layout_new);

		textMessages = AppUtils.getTextMessages(this);
		// The extras are read without checks; a JSONOBJECT that does not parse is swallowed and
		// leaves requestJson null.
		String json = getIntent().getStringExtra("JSONOBJECT");
		type = getIntent().getStringExtra("TYPE");

		try
		{
			/** Parse the task JSON object **/
			requestJson = new JSONObject(json);
		}
		catch (Exception e)
		{}

		ownerImageContainer = (LinearLayout) findViewById(R.id.owner_img_container);

		ownerSearchView = (SearchView) findViewById(R.id.owner_search_view);
		ownerSearchView.setQueryHint(textMessages.getSEARCH());

		TextView ownerTitle = (TextView) findViewById(R.id.owner_title);
		TextView contributorTitle = (TextView) findViewById(R.id.contributor_title);
		TextView commentsTitle = (TextView) findViewById(R.id.comments_title);

		// Each label keeps its layout text unless the matching message is non-empty.
		if (textMessages.getOWNER() != null
				&& !textMessages.getOWNER().isEmpty())
		{
			ownerTitle.setText(textMessages.getOWNER());
		}

		if (textMessages.getCONTRIBUTOR() != null
				&& !textMessages.getCONTRIBUTOR().isEmpty())
		{
			contributorTitle.setText(textMessages.getCONTRIBUTOR());
		}

		if (textMessages.getCOMMENTS() != null
				&& !textMessages.getCOMMENTS().isEmpty())
		{
			commentsTitle.setText(textMessages.getCOMMENTS());
		}

		/** Setup UI **/
		contributorLayoutContainer = (LinearLayout) findViewById(R.id.contributor_layout_container);
		contributorImageContainer = (LinearLayout) findViewById(R.id.contributor_img_container);
		contributorSearchView = (SearchView) findViewById(R.id.contributor_search_view);
		contributorSearchView.setQueryHint(textMessages.getSEARCH());

		// Only Task and ServiceRequest change contributor visibility; Case and any other type keep
		// the layout's default.
		if (type.equalsIgnoreCase("Task"))
		{
			// show owners and contributors
			contributorLayoutContainer.setVisibility(View.VISIBLE);
		}
		else if (type.equalsIgnoreCase("ServiceRequest"))
		{
			contributorLayoutContainer.setVisibility(View.GONE);
		}
		commentsInput = (EditText) findViewById(R.id.supervisor_comments);

		// setup toolbar
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		toolbar.setBackgroundColor(Color.BLACK);
		if (textMessages.getALLOCATE() != null
				&& !textMessages.getALLOCATE().isEmpty())
		{
			toolbar.setTitle(textMessages.getALLOCATE());
		}
		else
		{
			toolbar.setTitle("Allocate");
		}
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationOnClickListener(new CloseClickListener(this));
		toolbar.inflateMenu(R.menu.menu_assign_owner);

		toolbar.setOnMenuItemClickListener(new AssignMenuItemListener(this));

		// The team load starts last, after every container and view it fills has been looked up.
		new LoadOwnersTask().execute();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each resume clears both search boxes and then attaches new listener instances that are
		// given this activity.
		ownerSearchView.setQuery("", true);
		ownerSearchView.setOnQueryTextListener(new AllocateUserSearchListener(this));
		contributorSearchView.setQuery("", true);
		contributorSearchView.setOnQueryTextListener(new AllocateGroupSearchListener(this));
	}

	/**
	 * Matches by prefix on the lowercased name, user id or email, while textData is used as given,
	 * so callers must lowercase it: "jo" matches a user named "John" but "Jo" never does. An empty
	 * string returns every user with at least one non-null field.
	 */
	public ArrayList<USERS> filterUsers(String textData)
	{
		ArrayList<USERS> filteredUsers = new ArrayList<USERS>();
		for (USERS user : owners.getUSERS())
		{
			// Add the items to be searched below
			if ((user.getNAME() != null && user.getNAME().toLowerCase().startsWith(textData))
					|| (user.getUSER_ID() != null && user.getUSER_ID()
							.toLowerCase().startsWith(textData))
					|| (user.getEMAIL() != null && user.getEMAIL().toLowerCase().startsWith(textData)))
			{
				filteredUsers.add(user);
			}
		}
		return filteredUsers;
	}

	/**
	 * True once selectedOwners holds at least one id.
	 */
	final boolean hasSelectedOwners()
	{
		if (selectedOwners == null || selectedOwners.size() == 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Both button listeners come from the caller; the dialog is cancelable, so dismissing it with
	 * back runs neither of them.
	 */
	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				AllocateActivity.this);
		alertDialog.setTitle(title)
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), okListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), cancelListener);
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/** Rounds off the corners of a loaded bitmap **/
	public class RoundedTransform implements Transformation
	{
		private final int	radius;
		private final int	margin;

		// radius is the corner radius
		// margin is the inset of the rounded rectangle
		public RoundedTransform(final int radius, final int margin)
		{
			this.radius = radius;
			this.margin = margin;
		}

		/**
		 * Draws source through a clamped shader into a new ARGB_8888 bitmap of the same size,
		 * leaving the pixels outside the rounded rectangle transparent. The bottom edge is taken
		 * from the width, and both callers resize to a square: a 100-pixel square with margin 4
		 * spans 4 to 96 on both axes.
		 */
		@Override
		public Bitmap transform(final Bitmap source)
		{
			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

			Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
					source.getWidth() - margin), radius, radius, paint);

			// Picasso expects the source to be recycled when a different bitmap is returned;
			// createBitmap always makes a new one, so this always runs.
			if (source != output)
			{
				source.recycle();
			}

			return output;
		}

		/**
		 * The key ignores radius and margin, so Picasso treats every RoundedTransform as the same
		 * transformation when building cache keys.
		 */
		@Override
		public String key()
		{
			return "rounded";
		}
	}
}
