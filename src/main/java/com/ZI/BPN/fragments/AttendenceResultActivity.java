/*
 * Shows a class's attendance as a two-column photo grid where the user toggles each student
 * between present and absent, and keeps the summary counts current. onCreate reads the serialized
 * attendance response and the class id from the intent extras, fills the counts and attaches
 * ResultGridAdapter. Each tap in the grid changes the shared attendanceData list in place and
 * calls updateCounts again. SubmitAttendanceTask turns the same list into a SubmitRequest,
 * serializes it with Gson, encrypts it and posts it. On a result of 1 it shows the server message
 * in a dialog whose OK button goes to FinishActivityClickListener. The nested item, list and
 * request classes give that JSON body its shape.
 */
package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.DEVICE_DETAIL;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AttendenceResultActivity extends AppCompatActivity {

    /**
     * Shared by the counts, the grid adapter and the submit task. Grid taps change its users'
     * descriptions in place, so a later submit sends the toggled statuses.
     */
    private AttendenceActivity.AttendanceResponse attendanceData;
    /**
     * Set to non-cancelable below; the submit task shows it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Localized strings loaded in onCreate. The submit task reads its wait text and OK label from
     * here, so this must be set before the task runs.
     */
    private TEXT_MESSAGES messages;
    TextView strengthText, presentText, leaveText, absentText, nextText;
    /**
     * Read from the CLASS extra and copied into the submit request.
     */
    private int classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_result);

        int height = getResources().getDisplayMetrics().heightPixels;

        messages = AppUtils.getTextMessages(AttendenceResultActivity.this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        ImageView backArrow = (ImageView) findViewById(R.id.back_arrow);

        GridView gridView = findViewById(R.id.img_grid_view);

        strengthText = findViewById(R.id.tv_strength);
        presentText = findViewById(R.id.tv_present);
        leaveText = findViewById(R.id.tv_leave);
        absentText = findViewById(R.id.tv_absent);


        nextText = findViewById(R.id.tv_next);
        nextText.setOnClickListener(new AttendenceRefreshClickListener2(AttendenceResultActivity.this));

        // The activity must be started with extras holding a Serializable AttendanceResponse under
        // DATA and an int under CLASS. With no extras at all, getExtras returns null and the next
        // line fails.
        Bundle bundle = getIntent().getExtras();

        attendanceData = (AttendenceActivity.AttendanceResponse) bundle.getSerializable("DATA");
        classId = bundle.getInt("CLASS");

        // Must run after the four count views are found and attendanceData is read, because it
        // reads the data and writes into those views.
        updateCounts();

        backArrow.setImageDrawable(AppUtils.createIconView(this, R.string.fa_angle_left));
        backArrow.setOnClickListener(new FinishClickListener(AttendenceResultActivity.this));

        RelativeLayout header = findViewById(R.id.header);
        // The header gets 8% of the screen height; for example, a 2000 px screen gives a 160 px
        // header.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * .08)));
        header.setLayoutParams(headerParams);

        gridView.setAdapter(new ResultGridAdapter(AttendenceResultActivity.this));

    }

    /**
     * Recounts from scratch on every call, so it is safe to call after each toggle. Strength is
     * the number of users. Descriptions are matched ignoring case: PR goes to present, AB to
     * absent and HL to leave; any other value counts only toward strength. For example, PR, ab,
     * HL, XX give Strength 4, Present 1, Absent 1, Leave 1. Each description must be non-null,
     * because equalsIgnoreCase is called on it.
     */
    private void updateCounts() {

        int strength, present, leave, absent;

        strength = attendanceData.getUsers().size();

        present = 0;
        leave = 0;
        absent = 0;
        for (int i = 0; i < attendanceData.getUsers().size(); i++) {
            // Writes each user's code, value, id, description and title to the error log, five
            // lines per user.
            AppLog.logError(AttendenceResultActivity.class, "" + attendanceData.getUsers().get(i).getCode());
            AppLog.logError(AttendenceResultActivity.class, "" + attendanceData.getUsers().get(i).getValue());
            AppLog.logError(AttendenceResultActivity.class, "" + attendanceData.getUsers().get(i).getId());
            AppLog.logError(AttendenceResultActivity.class, "" + attendanceData.getUsers().get(i).getDescription());
            AppLog.logError(AttendenceResultActivity.class, "" + attendanceData.getUsers().get(i).getTitle());
            if (attendanceData.getUsers().get(i).getDescription().equalsIgnoreCase("PR")) {
                present++;
            } else if (attendanceData.getUsers().get(i).getDescription().equalsIgnoreCase("AB")) {
                absent++;
            } else if (attendanceData.getUsers().get(i).getDescription().equalsIgnoreCase("HL")) {
                leave++;
            }
        }

        strengthText.setText("Strength  " + strength);
        presentText.setText("Present  " + present);
        leaveText.setText("Leave  " + leave);
        absentText.setText("Absent  " + absent);
    }

    /**
     * Picasso transformation that redraws the loaded bitmap as a rounded rectangle inset by margin
     * on every side. The output is a same-size ARGB_8888 bitmap with transparent edges and
     * corners. The grid passes ZIApplication.headerHeight as the radius and 4 as the margin.
     */
    public class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedTransformation(int r, int margin) {
            this.radius = r;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP shaders paint the source pixels at their own coordinates, so the rectangle
            // shows the image cropped to the inset rather than scaled into it.
            paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // For a 200 x 120 bitmap with margin 4, the drawn area runs from (4,4) to (196,116).
            canvas.drawRoundRect(new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin), radius, radius, paint);

            // Picasso expects the input to be recycled when a different bitmap is returned, so the
            // source must not be used after this.
            if (bitmap != output) {
                bitmap.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this string in its cache key; the string is the same for every radius
            // and margin.
            return "rounded";
        }
    }

    // Field names are serialized as the request's JSON keys
    class AttendanceList {
        ArrayList<AttendenceResultActivity.AttendanceItem> a = new ArrayList<AttendanceItem>();

        /**
         * Replaces the list rather than appending to it, so the submit task fills temp completely
         * before calling this.
         */
        public void setItems(ArrayList<AttendenceResultActivity.AttendanceItem> items) {
            this.a = items;
        }
    }

    // Field names are serialized as the request's JSON keys
    class AttendanceItem {
        /**
         * Filled by setName (a), setRollNo (b) and setStatus (c). The submit task sets a to an
         * empty string, b to the user id and c to the current description.
         */
        private String a;
        private int b;
        private String c;

        public void setRollNo(int rollNo) {
            this.b = rollNo;
        }

        public void setName(String name) {
            this.a = name;
        }

        public void setStatus(String status) {
            this.c = status;
        }
    }

    // Field names are serialized as the request's JSON keys
    class SubmitRequest {
        /**
         * Setters map as follows: token to a, user id to b, school id to c, branch id to d, device
         * detail to e, institute code to f, action to g, user name to h, class id to i and
         * attendance list to j. The submit task calls neither setSchoolId nor setBranchId, so c
         * and d keep their default 0.
         */
        private String a;
        private int b;
        private int c;
        private int d;
        private DEVICE_DETAIL e;
        private String f;
        private String g;
        private String h;
        private int i;
        private AttendenceResultActivity.AttendanceList j;

        public void setSchoolId(int schoolId) {
            this.c = schoolId;
        }

        public void setAttendanceList(AttendenceResultActivity.AttendanceList attendanceList) {
            this.j = attendanceList;
        }

        public void setDeviceDetail(DEVICE_DETAIL deviceDetail) {
            this.e = deviceDetail;
        }

        public void setUserName(String userName) {
            this.h = userName;
        }

        public void setClassId(int classId) {
            this.i = classId;
        }

        public void setToken(String token) {
            this.a = token;
        }

        public void setBranchId(int branchId) {
            this.d = branchId;
        }

        public void setInstituteCode(String instituteCode) {
            this.f = instituteCode;
        }

        public void setUserId(int userId) {
            this.b = userId;
        }

        public void setAction(String action) {
            this.g = action;
        }
    }

    /**
     * Posts the attendance off the main thread. onPreExecute shows the wait dialog. doInBackground
     * builds, serializes, encrypts and posts the request. onPostExecute hides the dialog and
     * reports success.
     */
    class SubmitAttendanceTask extends AsyncTask<String, Void, JSONObject> {
        final AttendenceResultActivity outer = AttendenceResultActivity.this;

        @Override
        protected JSONObject doInBackground(String... params) {
            String encryptedRequest = "";

            WebServiceClient client = new WebServiceClient(AttendenceResultActivity.this, null);
            JSONObject jsonResponse = null;

            try {
                ArrayList<AttendenceResultActivity.AttendanceItem> temp = new ArrayList<AttendenceResultActivity.AttendanceItem>();
                AttendenceResultActivity.AttendanceItem item;


                AttendenceResultActivity.AttendanceList list = new AttendenceResultActivity.AttendanceList();
                // One request item per user, in grid order. The status is whatever description the
                // user holds now, including values other than PR, AB or HL.
                for (AttendenceActivity.AttendanceItem it : attendanceData.getUsers()) {

                    item = new AttendenceResultActivity.AttendanceItem();
                    item.setName("");
                    item.setStatus(it.getDescription());
                    item.setRollNo(it.getId());

                    temp.add(item);

                }

                list.setItems(temp);

                AttendenceResultActivity.SubmitRequest request = new SubmitRequest();

                // If the council id is not a number, NumberFormatException is caught below, so the
                // task returns null and posts nothing.
                request.setUserId(Integer.parseInt(AppUtils.getCouncilId(AttendenceResultActivity.this)));
                request.setDeviceDetail(AppUtils.buildDeviceDetail(AttendenceResultActivity.this));
                request.setInstituteCode(AppUtils.getLanguageCode(AttendenceResultActivity.this));
                request.setUserName(String.valueOf(AppUtils.getUserId(AttendenceResultActivity.this)));
                request.setAction("iSubmitAttendance");
                request.setUserName(AppUtils.getAccessKey(AttendenceResultActivity.this));
                request.setToken(SessionUtils.getToken(AttendenceResultActivity.this));
                request.setInstituteCode(String.valueOf(AppUtils.getClientId(AttendenceResultActivity.this)));
                request.setClassId(classId);
                request.setAttendanceList(list);

                // The TypeToken captures SubmitRequest as the exact type Gson serializes.
                Type reqType = new com.google.gson.reflect.TypeToken<SubmitRequest>() {
                }.getType();

                String data = new com.google.gson.Gson().toJson(request, reqType);
                // Logs the plain JSON before encryption.
                AppLog.logError(AttendenceResultActivity.this.getClass(), data);


                // Keys are fetched on demand on this background thread, before encryptRequest
                // needs them on the next step.
                if (!AppUtils.hasStoredKeys(AttendenceResultActivity.this)) {
                    AppUtils.fetchClientZip(AttendenceResultActivity.this);
                }

                encryptedRequest = AppUtils.encryptRequest(AttendenceResultActivity.this, data);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // Reached only when encryption succeeded.
            jsonResponse = client.postJson(encryptedRequest);

            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            // Dismissed before the result is inspected, so it closes on every outcome, including a
            // null result.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            try {
                // Only P_RESULT equal to 1 shows a message; a missing key, any other value or a
                // null response shows nothing. org.json getInt also accepts a numeric string.
                if (jsonObject != null && jsonObject.has("P_RESULT") && jsonObject.getInt("P_RESULT") == 1) {



                    androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(AttendenceResultActivity.this);
                    dialog.setTitle(ZIApplication.textMessages.getCOMMON_ALERT());
                    dialog.setMessage(jsonObject.getString("P_MESSAGE"));
                    dialog.setCancelable(false);
                    // The task itself is handed to the OK handler.
                    dialog.setPositiveButton(messages.getOK_BUTTON(), new FinishActivityClickListener(this));

                    dialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage(messages.getCOMMON_PLEASE_WAIT());
            progressDialog.show();
        }
    }

    /**
     * Binds one cell per user from attendanceData; getCount follows the live list size.
     */
    public class ResultGridAdapter extends BaseAdapter {

        private Context context;

        public ResultGridAdapter(Context con) {
            this.context = con;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates only when there is no recycled view. Everything below is reset on each
            // call, so a recycled cell never keeps another user's text, border or tag.
            if (view == null) {
                view = new View(context);
                view = layoutInflater.inflate(R.layout.grid_layout, null);
            }

                final LinearLayout parent = (LinearLayout) view.findViewById(R.id.grid_layout_parent);
                parent.setBackgroundColor(Color.BLACK);
                view.setBackgroundColor(Color.BLACK);
                // set value into textview
                TextView textView = (TextView) view.findViewById(R.id.textTitleHomeListItem);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageHomeListItem);
                TextView distanceView = (TextView) view.findViewById(R.id.txt_distance);

                // The main line joins code and value with a space; the small text shows the id.
                textView.setText(attendanceData.getUsers().get(position).getCode() + " " + attendanceData.getUsers().get(position).getValue());

                textView.setTextColor(Color.WHITE);

                distanceView.setText("" + attendanceData.getUsers().get(position).getId());

                distanceView.setVisibility(View.VISIBLE);
                distanceView.setTextColor(Color.WHITE);

                // Stores the position on the cell so the click handler reads the index this cell
                // is bound to now, even after recycling.
                parent.setTag(position);

                imageView.setVisibility(View.VISIBLE);

                // Only PR gets the green border; AB, HL and any other status get red.
                if (attendanceData.getUsers().get(position).getDescription().equalsIgnoreCase("PR")) {
                    parent.setBackground(getDrawable(R.drawable.green_border));
                } else {
                    parent.setBackground(getDrawable(R.drawable.red_border));
                }

                // A tap toggles the status in the shared list: PR becomes AB, and anything else,
                // including HL, becomes PR. The border and counts are then refreshed. For example,
                // tapping an HL student once turns Leave down by one and Present up by one.
                parent.setOnClickListener(v -> {

                    List<AttendenceActivity.AttendanceItem> users = attendanceData.getUsers();
                    if (users.get(Integer.parseInt(((LinearLayout) v).getTag().toString())).getDescription().equalsIgnoreCase("PR")) {
                        attendanceData.getUsers().get(Integer.parseInt(((LinearLayout) v).getTag().toString())).setDescription("AB");
                        parent.setBackground(getDrawable(R.drawable.red_border));

                    } else {
                        attendanceData.getUsers().get(Integer.parseInt(((LinearLayout) v).getTag().toString())).setDescription("PR");
                        parent.setBackground(getDrawable(R.drawable.green_border));
                    }

                    updateCounts();
                });

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;

                // Two cells per row, each with 1 px margins; for example, a 1080 px width gives
                // 538 + 2 = 540 px per cell.
                int netWidth = (width / 2) - 2;

                // Removes 20% of the height plus status and tab bar heights, truncates, divides by
                // 5 for five rows and takes off 2 for margins. For example, height 2000 with bars
                // 60 and 140 gives (2000 - 400 - 200) / 5 - 2 = 278.
                int netHeight = (int) (height - (height * 0.2) - (AppUtils.getStatusBarHeight(AttendenceResultActivity.this) + AppUtils.getTabBarHeight(AttendenceResultActivity.this))) / 5 - 2;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(netWidth, netHeight);

                params.setMargins(1, 1, 1, 1);

                parent.setLayoutParams(params);


                // Loads the title as the image location, showing the loading drawable meanwhile
                // and the launcher icon on failure.
                RequestCreator picasso = Picasso.get().load(attendanceData.getUsers().get(position).getTitle());

                picasso.placeholder(getResources().getDrawable(R.drawable.loading));

                picasso.error(getResources().getDrawable(R.drawable.ic_launcher));

                picasso.transform(new RoundedTransformation(ZIApplication.headerHeight, 4));

                picasso.into(imageView);

            return view;
        }

        @Override
        public int getCount() {
            return attendanceData.getUsers().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }
}
