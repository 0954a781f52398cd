/*
 * Shows the notes of one report, whose id comes from the REPORT_ID extra. Every onResume starts a
 * LoadNotesTask that builds a request JSON, encrypts it and posts it off the UI thread. On the UI
 * thread the task then fills the shared notes list from the reply's "Note" array and attaches a
 * fresh NotesAdapter. A reply with only P_MESSAGE shows a dialog, and any other outcome finishes
 * the activity. Picasso loads the row photos through RoundedTransform, and the toolbar, swipe and
 * row clicks go to listener classes built in onCreate.
 */
package com.ZI.BPN.mobileWorker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesDisplayActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView listView;
    /**
     * Read once from the REPORT_ID extra in onCreate and sent as P_REPORT_ID with every load.
     */
    int reportId;
    private SwipeRefreshLayout swipeRefresh;

    private TEXT_MESSAGES textMessages ;
    /**
     * Written by LoadNotesTask in onPostExecute and read by NotesAdapter by position. Both run on
     * the UI thread, so the adapter's count always matches the list it indexes.
     */
    private ArrayList<Note> notes = new ArrayList<Note>();

    /**
     * The execute params are not read. A progress dialog is shown before the request and dismissed
     * at the end of onPostExecute.
     */
    class LoadNotesTask extends AsyncTask<String, JSONObject, JSONObject> {
        final NotesDisplayActivity activity = NotesDisplayActivity.this;

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            // Stays null if any step below throws. The exception is only printed, and
            // onPostExecute then takes the null path and finishes the activity.
            JSONObject jsonResponse = null;
            WebServiceClient webClient = new WebServiceClient(NotesDisplayActivity.this);
            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(NotesDisplayActivity.this));
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(NotesDisplayActivity.this));
                // The council id is sent as a number. A non-numeric id makes parseInt throw, which
                // lands in the catch below and leaves the response null.
                jsonObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(NotesDisplayActivity.this)));
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(NotesDisplayActivity.this));
                jsonObject.put("P_USER_ID", AppUtils.getUserId(NotesDisplayActivity.this));
                jsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(NotesDisplayActivity.this));
                jsonObject.put("P_WS_NAME", "iGetReportNote");
                jsonObject.put("P_REPORT_ID", reportId);
                int appId=AppConfig.buildVariant;
                // A build variant of 0 omits P_APP_ID entirely instead of sending zero.
                if(appId!=0)
                    jsonObject.put("P_APP_ID", appId);

                // The stored-key check runs before encryptRequest on the next line, so within this
                // background call a missing key set is fetched before the request is encrypted.
                if(!AppUtils.hasStoredKeys(NotesDisplayActivity.this))
                    AppUtils.fetchClientZip(NotesDisplayActivity.this);
                // Only the encrypted form of the JSON string is posted. The reply comes back as a
                // JSONObject, or as null through the catch.
                jsonResponse = webClient.postJson(AppUtils.encryptRequest(NotesDisplayActivity.this, jsonObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try{
                // Clearing first makes each reload replace the notes instead of appending to them.
                // The list is emptied on every reply, including error replies.
                notes.clear();
                // If a reply has both "Note" and P_MESSAGE, "Note" wins. A null reply, or one with
                // neither key, closes the screen.
                if(result != null && result.has("Note")) {
                    JSONArray jsonArray = result.getJSONArray("Note");
                    for(int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        // Each field is set only when its key is present, so an absent key leaves
                        // that Note property at whatever Note holds by default.
                        Note note = new Note();

                        if(jsonObject.has("note_title"))
                            note.setNote_title(jsonObject.getString("note_title"));
                        if(jsonObject.has("note_matter"))
                            note.setNote_matter(jsonObject.getString("note_matter"));
                        if(jsonObject.has("created_on"))
                            note.setCreated_on(jsonObject.getString("created_on"));
                        jsonObject.has("created_by");
                        if(jsonObject.has("note_visibility"))
                            note.setNote_visibility(jsonObject.getString("note_visibility"));
                        if(jsonObject.has("note_visibility"))
                            note.setNote_visibility(jsonObject.getString("note_visibility"));
                        // The photo string is stored unchecked. getView decides later whether it
                        // is a loadable URL.
                        if(jsonObject.has("photo"))
                            note.setNote_imageview(jsonObject.getString("photo"));

                        notes.add(note);
                    }
                    // A new adapter is attached on every load. An empty "Note" array gives an
                    // empty list rather than closing the screen.
                    listView.setAdapter(new NotesAdapter());
                }else if(result != null && result.has("P_MESSAGE")) {
                    DialogHelper dialogHelper = new DialogHelper(NotesDisplayActivity.this);
                    // The click listener is given the task itself, since this refers to the
                    // LoadNotesTask here and not to the activity.
                    dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), ZIApplication.textMessages.getOK_BUTTON(), new NotesDialogClickListener(this));
                } else {
                    finish();
                }
            } catch(Exception exception) {
                // Any JSON error while parsing closes the screen, and notes may then hold only the
                // entries parsed before the failure.
                finish();
                exception.printStackTrace();
            }

            // This check sits outside the try, so the spinner is removed on every path, including
            // after finish().
            if(progressDialog != null) {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. The dialog has an empty title and a
            // localized please-wait text.
            progressDialog = ProgressDialog.show(NotesDisplayActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated. The
     * holder is kept as the row view's tag.
     */
    class ViewHolder {
        LinearLayout parent;
        TextView title;
        TextView description;
        TextView date;
        TextView visibility;
        ImageView image;
        View divider;
    }

    /**
     * Binds rows straight from the notes list by position. getItem and getItemId carry no row data
     * and return null and 0.
     */
    class NotesAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(NotesDisplayActivity.this);
        /**
         * Shared across getView calls, but reassigned at the start of each call before any use, so
         * it always matches the row being bound.
         */
        ViewHolder holder;

        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflation and view lookup happen only for a new row. A recycled row gets its holder
            // back from the tag instead.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.custom_list_view, parent, false);
                holder = new ViewHolder();

                holder.title = convertView.findViewById(R.id.note_title);
                holder.description = convertView.findViewById(R.id.note_desc);
                holder.date = convertView.findViewById(R.id.note_date);
                holder.visibility = convertView.findViewById(R.id.note_visibility);
                holder.image = convertView.findViewById(R.id.note_image);
                holder.divider = convertView.findViewById(R.id.note_divider);

                holder.parent = convertView.findViewById(R.id.parent);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // apply the font
            TypefaceUtils.applyTypeface(holder.parent);

            // set the values
            holder.title.setText(notes.get(position).getNote_title());
            holder.description.setText(notes.get(position).getNote_matter());
            holder.date.setText(notes.get(position).getCreated_on());
            holder.visibility.setText(notes.get(position).getNote_visibility());


            // Only strings URLUtil accepts as URLs start a load; otherwise any pending load for
            // this image view is cancelled and the layout's default image is shown.
            if(URLUtil.isValidUrl(notes.get(position).getNote_imageview())) {
                com.squareup.picasso.RequestCreator picassoRequest = com.squareup.picasso.Picasso.get().load(notes.get(position).getNote_imageview());
                // Rounds the photo with a corner radius of ZIApplication.headerHeight pixels,
                // drawn 4 pixels inside each edge.
                picassoRequest.transform(new RoundedTransform(ZIApplication.headerHeight, 4));
                // The launcher icon shows both while the image loads and if the load fails.
                picassoRequest.placeholder(NotesDisplayActivity.this.getResources().getDrawable(R.drawable.ic_launcher));
                picassoRequest.error(NotesDisplayActivity.this.getResources().getDrawable(R.drawable.ic_launcher));
                picassoRequest.into(holder.image);
            } else {
                // Cancelling stops an earlier load for a recycled row from later painting another
                // note's photo into this image view.
                com.squareup.picasso.Picasso.get().cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.ic_launcher);
            }

            return convertView;
        }
    }

    /**
     * The same report id goes out as both TYPE_PK and REPORT_ID, with TYPE "ADD_NOTE". No result
     * is requested, and returning to this screen reloads the notes through onResume.
     */
    void openAddNote(int reportId){
        Intent i = new Intent(this, MWAddNoteActivity.class);
        i.putExtra("TYPE", "ADD_NOTE");
        i.putExtra("TYPE_PK", reportId);
        i.putExtra("REPORT_ID", reportId);
        startActivity(i);
    }



    @Override
    protected void onCreate(Bundle icicle) {
        // The window feature must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);

        setContentView(R.layout.note_display_activity_layout);

        textMessages = ZIApplication.textMessages;
        // getInt returns 0 when the bundle has no REPORT_ID key.
        reportId = this.getIntent().getExtras().getInt("REPORT_ID");

        this.toolbar = (Toolbar) findViewById(R.id.app_bar);
        this.listView = (ListView) findViewById(R.id.home_page_listview);

        this.toolbar.setBackgroundColor(Color.GRAY);
        this.toolbar.setTitle(textMessages.getMW_NOTES());
        this.toolbar.setTitleTextColor(Color.WHITE);
        this.toolbar.setNavigationOnClickListener(new NotesCloseClickListener(this));
        // Items of this inflated toolbar menu go to the listener set on the next line.
        this.toolbar.inflateMenu(R.menu.menu_add_note);
        this.toolbar.setOnMenuItemClickListener(new NotesMenuItemClickListener(this));


        // turn off dividers
        this.listView.setDivider(null);

        this.swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.activity_main_swipe_refresh_layout);
        this.swipeRefresh.setOnRefreshListener(new NotesRefreshListener(this));
        // These four colours cycle in the swipe-to-refresh spinner.
        this.swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        this.listView.setOnItemClickListener(new NotesItemClickListener(this));
    }

    /**
     * Both known ids are consumed by returning true: action_settings does nothing, and
     * action_favorite only writes a log line. Any other id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                return true;

            case R.id.action_favorite:
                AppLog.logError(NotesDisplayActivity.class, "TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A new task is needed on each resume because an AsyncTask instance can run only once.
        // This also reloads the notes when the user returns from another screen.
        LoadNotesTask loadNotesTask = new LoadNotesTask();
        loadNotesTask.execute();
    }


    /**
     * Redraws a Picasso bitmap as a rounded rectangle on a transparent canvas of the same size.
     * For a 100x80 source with inset 4, the rectangle spans (4,4) to (96,76), and pixels outside
     * it stay transparent.
     */
    public class RoundedTransform implements Transformation {
        private final int radius;
        private final int inset;

        // radius is the corner radius, inset the distance of the rounded rect from the edges
        public RoundedTransform(final int radius, final int inset) {
            this.radius = radius;
            this.inset = inset;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP maps source pixels one to one onto canvas coordinates, so the rounded
            // rectangle shows the image in place rather than scaled.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset,
                    source.getHeight() - inset), radius, radius, paint);

            if (source != output) {
                // Picasso's Transformation contract requires the input bitmap to be recycled when
                // a different bitmap is returned.
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso combines this key with the request when it caches the transformed result.
            return "rounded";
        }
    }
}
