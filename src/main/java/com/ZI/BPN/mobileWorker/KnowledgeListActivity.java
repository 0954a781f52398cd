/*
 * Lists the knowledge items carried in the KNOWLEDGE intent extra and hands taps to
 * KnowledgeItemClickListener. onCreate reads the extras and then sets the adapter. The adapter
 * reads knowledgeData on every call, so that field must be set before setAdapter. Each row reuses
 * the news list item layout, showing the title, showing the summary only when it is non-empty, and
 * always hiding the date. The toolbar takes the tab's colours and the TITLE extra.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;
import com.ZI.BPN.mobileWorker.pojos.MWKnowledge;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

public class KnowledgeListActivity extends Activity {

    /**
     * Keeps no copy of the data; count and items are read from the outer knowledgeData on every
     * call.
     */
    class KnowledgeAdapter extends BaseAdapter {

        LayoutInflater inflater;

        KnowledgeAdapter() {
            this.inflater = KnowledgeListActivity.this.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // A null knowledgeData, as when the KNOWLEDGE extra is missing, makes this throw as
            // soon as the list asks for its count.
            return KnowledgeListActivity.this.knowledgeData.getKnowledge().size();
        }

        @Override
        public Object getItem(final int position) {
            return KnowledgeListActivity.this.knowledgeData.getKnowledge().get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The position serves as the item id.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup arg2) {

            ViewHolder holder;
            View view = convertView;

            // when the view is not recycled, initialize the views
            if (view == null) {
                // A new row is inflated and its child views are cached in a ViewHolder stored on
                // the row's tag; recycled rows take the holder from the tag instead of searching
                // again.
                holder = new ViewHolder();
                view = this.inflater.inflate(R.layout.news_list_item, null);
                holder.titleView = (TextView) view
                        .findViewById(R.id.news_title);
                holder.descView = (TextView) view.findViewById(R.id.news_desc);
                holder.dateView = (TextView) view.findViewById(R.id.news_date);
                holder.layout = (LinearLayout) view
                        .findViewById(R.id.parent_layout);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The typeface is applied on every bind, recycled rows included.
            TypefaceUtils.applyTypeface(holder.layout);

            try {

                // The date view exists in the shared layout but is hidden for every knowledge row.
                holder.dateView.setVisibility(View.GONE);
                holder.titleView.setText(KnowledgeListActivity.this.knowledgeData.getKnowledge().get(position).getTITLE());
                // Visibility is set in both branches because a recycled row keeps the state of its
                // previous item. For example, a row that showed a summary and is then reused for
                // an item without one must be hidden again.
                if(KnowledgeListActivity.this.knowledgeData.getKnowledge().get(position).getSUMMARY_TEXT() != null
                        && !KnowledgeListActivity.this.knowledgeData.getKnowledge().get(position).getSUMMARY_TEXT().isEmpty()){
                    holder.descView.setVisibility(View.VISIBLE);
                    holder.descView
                            .setText(KnowledgeListActivity.this.knowledgeData.getKnowledge().get(position)
                                    .getSUMMARY_TEXT());
                }else {
                    holder.descView.setVisibility(View.GONE);
                }

            } catch (final Exception e) {
                // A failure while binding is only printed, which can leave the row partly filled.
                e.printStackTrace();
            }

            return view;
        }

    }

    class ViewHolder {

        private TextView titleView;
        private TextView descView;
        private TextView dateView;
        private LinearLayout layout;
    }

    private ListView listView;
    private Toolbar toolbar;
    Tab tab;
    private SUB_PARAM subParam;
    private TEXT_MESSAGES messages;
    KNOWLEDGE_DATA knowledgeData;
    private String title;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_history);
        this.listView = (ListView) this.findViewById(R.id.listview);

        // Code to fetch text messages
        this.messages = AppUtils.getTextMessages(this);

        // Extras are cast without checks; a missing TAB makes the toolbar styling below throw.
        Intent intent = this.getIntent();
        this.tab = (Tab) intent.getSerializableExtra("TAB");
        this.subParam = (SUB_PARAM) intent.getSerializableExtra("SUB_PARAM");
        this.knowledgeData = (KNOWLEDGE_DATA) intent.getSerializableExtra("KNOWLEDGE");
        this.title = intent.getStringExtra("TITLE");

        this.listView.setAdapter(new KnowledgeAdapter());
        this.listView.setOnItemClickListener(new KnowledgeItemClickListener(this));

        // Code for content styling
        this.toolbar = (Toolbar) this.findViewById(R.id.app_bar);
        // Each colour is applied only for a non-empty value; Color.parseColor throws on text it
        // cannot parse.
        if (this.tab.getTAB_BG_COLOR() != null
                && !this.tab.getTAB_BG_COLOR().isEmpty()) {
            this.toolbar.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
        }

        if (this.tab.getTAB_TEXT_COLOR() != null
                && !this.tab.getTAB_TEXT_COLOR().isEmpty()) {
            this.toolbar.setTitleTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
        }

        // The title comes from the TITLE extra; a missing extra gives a null title.
        this.toolbar.setTitle(this.title);
    }
}
