/*
 * Shows a report's notes as a vertical list of inflated cards under a grey header. newInstance
 * packs the report JSON text, a Tab and a SUB_PARAM into arguments, and onCreate reads them back.
 * onAttach keeps the host activity. onCreateView binds the container and calls refreshNotes, which
 * clears the list and rebuilds it from reportJson. Author photos load through Picasso with
 * RoundedCornersTransform, and any failure during the build is printed, keeping the rows added so
 * far.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private NotesListener listener;

    /**
     * Set in onAttach. populateNotes uses its layout inflater, so the fragment must be attached
     * before any view is built.
     */
    private FragmentActivity activity;
    private Tab tab;
    private LinearLayout notesContainer;
    private TEXT_MESSAGES messages;
    /**
     * Stays null when the argument text fails to parse in onCreate.
     */
    private JSONObject reportJson;
    private SUB_PARAM subParam;


    public NotesFragment() {
        // Required empty public constructor
    }

    /**
     * A Picasso transformation that draws the source as a rounded rectangle, inset by margin, onto
     * a new transparent bitmap of the same size.
     */
    public class RoundedCornersTransform implements Transformation {

        private final int radius, margin;

        // radius is the corner radius, margin the inset on each side, both in pixels
        public RoundedCornersTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));
            final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            // Example: with a 100x100 source and margin 4, the rectangle runs from (4,4) to
            // (96,96), and the 4-pixel border stays transparent.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // output is always a new bitmap, so the source is recycled once drawn and must not be
            // used after transform returns.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso includes this key in the cache key of the transformed image.
            return "rounded";
        }
    }

    /**
     * The argument keys param1, param2 and param4 must match the ones onCreate reads.
     */
    public static NotesFragment newInstance(String reportJsonText , Tab tab , SUB_PARAM subParam) {
        NotesFragment fragment = new NotesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, reportJsonText);
        args.putSerializable("param2", tab);
        args.putSerializable("param4", subParam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing first keeps repeated calls from stacking a second header and duplicate notes.
     */
    private void refreshNotes(){
        notesContainer.removeAllViews();
        populateNotes();
    }
    private void populateNotes(){

        // The header row is added before any data check, so even the empty cases show the notes
        // title.
        TextView headerText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        headerText.setText(messages.getMW_NOTES());
        headerText.setGravity(Gravity.LEFT);
        headerText.setBackgroundColor(Color.LTGRAY);
        notesContainer.addView(headerText);

        try{

            // This branch runs when reportJson is null, e.g. after the argument failed to parse.
            if(reportJson == null || reportJson.toString().isEmpty()){
                headerText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                headerText.setText(messages.getMW_NO_DATA());
                notesContainer.addView(headerText);
                return;
            }
            // Only the first report is read. An empty Reports array makes getJSONObject(0) throw
            // into the catch below, and a missing Reports key adds nothing but the header.
            if(reportJson.has("Reports")&&reportJson.getJSONArray("Reports")!=null) {
            JSONArray reports = reportJson.getJSONArray("Reports");
            JSONObject jsonObject = reports.getJSONObject(0);
            if (jsonObject.has("Note")) {
                // The Note array is read again on each pass, and k indexes it directly, so cards
                // appear in array order.
                for (int k = 0; k < jsonObject.getJSONArray("Note").length(); k++ ){

                    JSONArray noteJsonArray = jsonObject.getJSONArray("Note");
                    LinearLayout noteLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.custom_list_view, null);

                    final TextView noteTitle = (TextView) noteLayout.findViewById(R.id.note_title);
                    final TextView noteDesc = (TextView) noteLayout.findViewById(R.id.note_desc);
                    TextView dateTextView = (TextView) noteLayout.findViewById(R.id.note_date);
                    TextView noteVisibilityTextView = (TextView) noteLayout.findViewById(R.id.note_visibility);
                    final ImageView noteAuthorImage = (ImageView) noteLayout.findViewById(R.id.note_image);
                    noteLayout.findViewById(R.id.note_divider);
                    LinearLayout crdParent = (LinearLayout) noteLayout.findViewById(R.id.parent);
                    ExpandableTextView expandableTextView = (ExpandableTextView)
                            noteLayout.findViewById(R.id.expand_text_view);
                    // Both views get the note text, but only the expandable one is shown.
                    noteDesc.setVisibility(View.GONE);
                    expandableTextView.setVisibility(View.VISIBLE);
                    TypefaceUtils.applyTypeface(crdParent);

                    // getString throws when a key is missing, which ends the loop in the catch, so
                    // later notes are not added.
                    noteTitle.setText(noteJsonArray.getJSONObject(k).getString("note_title"));
                    noteDesc.setText(noteJsonArray.getJSONObject(k).getString("note_matter"));
                    expandableTextView.setText(noteJsonArray.getJSONObject(k).getString("note_matter"));
                    // The date is formatted with DateUtils.formatSla only when non-empty;
                    // otherwise the date view keeps its layout text.
                    String date = noteJsonArray.getJSONObject(k).getString("created_on");
                    if(date != null && !date.isEmpty()) {
                        dateTextView.setText(DateUtils.formatSla(date));
                    }
                    noteVisibilityTextView.setText(noteJsonArray.getJSONObject(k).getString("note_visibility"));
                    // The photo loads only if it is a valid URL; otherwise the image view keeps
                    // its layout default.
                    String authorImageUrl = noteJsonArray.getJSONObject(k).getString("photo");
                    if (authorImageUrl != null && !authorImageUrl.isEmpty()) {
                        if (URLUtil.isValidUrl(authorImageUrl)) {

                            RequestCreator request = Picasso.get().load(authorImageUrl);
                            request.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                            // The radius is half of headerHeight, matching the square resize
                            // below. Example: headerHeight 80 fits the image into 80x80 with
                            // radius 40 and a 4-pixel inset.
                            request.transform(new RoundedCornersTransform(ZIApplication.headerHeight/2, 4));
                            request.error(getResources().getDrawable(R.drawable.ic_launcher));
                            request.centerInside();
                            request.resize(ZIApplication.headerHeight,ZIApplication.headerHeight);
                            request.into(noteAuthorImage);
                        }

                    }
                    // The card is added right away, and the image fills in when Picasso finishes
                    // loading it.
                    notesContainer.addView(noteLayout);
                }
            } else {
                headerText = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                headerText.setText(messages.getMW_NO_DATA());
                notesContainer.addView(headerText);
              }
            }
        } catch (Exception e) {
            // Any exception stops the list where it failed; it does not leave the fragment.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a FragmentActivity; any other host fails this cast.
        activity = (FragmentActivity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labels come from the application-wide text messages, which must be loaded before
        // this fragment is created.
        messages = ZIApplication.textMessages;

        if(getArguments() != null ){
            try {
                // A parse failure only prints the trace, leaving reportJson null for populateNotes
                // to handle.
                reportJson = new JSONObject(getArguments().getString(ARG_PARAM1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tab = (Tab) getArguments().getSerializable("param2");
            // Reads param4, the key newInstance uses for subParam in this fragment.
            subParam = (SUB_PARAM) getArguments().getSerializable("param4");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);

        // The container must be bound before refreshNotes, which adds into it.
        notesContainer = (LinearLayout) view.findViewById(R.id.parent_layout);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.VISIBLE);

        String id = String.valueOf(reportJson);
        AppLog.logError(NotesFragment.class, "Report ID:" + id);

        // The list is rebuilt each time the view is created, because each new view brings an empty
        // container.
        refreshNotes();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    public interface NotesListener {
    }


}
