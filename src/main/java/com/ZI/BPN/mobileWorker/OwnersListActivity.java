/*
 * Lists the owners contained in the JSON string passed as the OWNERS_DATA extra. onCreate builds
 * the screen in code: a grey "Owners" header above a ListView, both placed in the layout's
 * content_view frame. It then attaches an OwnersAdapter only when the JSON has an "Owners" array.
 * Otherwise showMessage displays a no-data dialog whose OK button goes to
 * DismissAndFinishListener. Each row reuses the notes row layout, shows only the name and a photo,
 * and rounds the photo through RoundedTransform.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnersListActivity extends FragmentActivity {
    /**
     * Read from the TYPE extra, which defaults to 0 when absent.
     */
    private int type;
    /**
     * Read from the TYPE_PK extra, which defaults to 0 when absent.
     */
    private int typePk;

    private String ownersData;
    /**
     * Assigned only when the parsed JSON has an "Owners" key. The adapter that reads it is
     * attached only after that, so getCount never sees it unset.
     */
    private JSONArray owners;

    private TEXT_MESSAGES messages;
    private FrameLayout contentView;


    /**
     * Shows a titled alert with one OK button, whose click is handled by DismissAndFinishListener.
     */
    public void showMessage(String messageParam) {
        new AlertDialog.Builder(OwnersListActivity.this)
                //set title of message box
                .setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(messageParam)
                //setup a button for "OK"
                .setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new DismissAndFinishListener(this))
                        //display the dialog
                .show();
    }

    class OwnersViewHolder {
        LinearLayout parent;
        TextView title;
        TextView description;
        TextView date;
        TextView visibility;
        ImageView image;
        View divider;
    }

    /**
     * Binds each row straight from the owners JSON array by position. getItem and getItemId carry
     * no row data.
     */
    class OwnersAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(OwnersListActivity.this);
        /**
         * Shared across getView calls, but reset from the new row or from the tag before each use.
         */
        OwnersViewHolder holder;

        @Override
        public int getCount() {
            return owners.length();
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
            // Views are inflated and looked up only for a new row. A recycled row gets its holder
            // back from its tag.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.custom_list_view, parent, false);
                holder = new OwnersViewHolder();

                holder.title = convertView.findViewById(R.id.note_title);
                holder.description = convertView.findViewById(R.id.note_desc);
                holder.date = convertView.findViewById(R.id.note_date);
                holder.visibility = convertView.findViewById(R.id.note_visibility);
                holder.image = convertView.findViewById(R.id.note_image);
                holder.divider = convertView.findViewById(R.id.note_divider);

                holder.parent = convertView.findViewById(R.id.parent);

                convertView.setTag(holder);
            } else {
                holder = (OwnersViewHolder) convertView.getTag();
            }

            // apply the font
            TypefaceUtils.applyTypeface(holder.parent);

            // set the values
            try {
                // These visibility changes are repeated on every bind, so a recycled row always
                // ends up showing only the title and the image.
                holder.divider.setVisibility(View.GONE);

                // A missing name sets an empty title, so a recycled row never keeps the previous
                // owner's name.
                if(owners.getJSONObject(position).has("name"))
                    holder.title.setText(owners.getJSONObject(position).getString("name"));
                else
                    holder.title.setText("");
                holder.description.setVisibility(View.GONE);
                holder.date.setVisibility(View.GONE);
                holder.visibility.setVisibility(View.GONE);

                // Any pending load is cancelled and the default icon is set before a new load may
                // start. This stops a recycled row from showing an earlier owner's photo.
                com.squareup.picasso.Picasso.get().cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.ic_launcher);
                if(owners.getJSONObject(position).has("photo")) {
                    // A missing or non-URL photo starts no load and leaves the layout's
                    // default image.
                    if(URLUtil.isValidUrl(owners.getJSONObject(position).getString("photo"))) {
                        com.squareup.picasso.RequestCreator picassoRequest = com.squareup.picasso.Picasso.get().load(owners.getJSONObject(position).getString("photo"));
                        picassoRequest.transform(new RoundedTransform(ZIApplication.headerHeight, 4));
                        picassoRequest.placeholder(OwnersListActivity.this.getResources().getDrawable(R.drawable.ic_launcher));
                        picassoRequest.error(OwnersListActivity.this.getResources().getDrawable(R.drawable.ic_launcher));
                        picassoRequest.into(holder.image);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);


        // The layout is used here only for its content_view frame, which receives the header and
        // list built below.
        setContentView(R.layout.activity_task_create);

        contentView = (FrameLayout) findViewById(R.id.content_view);

        messages = ZIApplication.textMessages;

        ListView listView = new ListView(this);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Inflated with no parent, so the view gets its layout parameters when linearLayout adds
        // it.
        TextView textView =  (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
        textView.setGravity(Gravity.LEFT);
        textView.setText("Owners");
        textView.setBackgroundColor(Color.LTGRAY);
        linearLayout.addView(textView);

        linearLayout.addView(listView);

        contentView.addView(linearLayout);

        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE", 0);
        typePk = intent.getIntExtra("TYPE_PK", 0);

        ownersData = intent.getStringExtra("OWNERS_DATA");

        // Malformed JSON is only printed. The list then stays without an adapter and no message is
        // shown.
        try {
            JSONObject jsonObject = new JSONObject(ownersData);
            if (jsonObject.has("Owners")) {
                owners = jsonObject.getJSONArray("Owners");

                listView.setAdapter(new OwnersAdapter());
            } else {
                this.showMessage(messages.getMW_NO_DATA());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the photo as a rounded rectangle inset from each edge onto a transparent bitmap of the
     * same size. It recycles the source as Picasso's Transformation contract requires when
     * returning a new bitmap.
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
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset,
                    source.getHeight() - inset), radius, radius, paint);

            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }
}
