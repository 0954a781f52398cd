/*
 * Binds a list of SUB_PARAM entries to rows that show a title, a value and an icon drawn from an
 * icon-font string resource. The constructor captures the list, the client branding parameters and
 * a highlight flag, and fixes the row count from the list size at that moment; getView then fills,
 * recolours or hides each row. The title colour comes from the highlight flag and is replaced by
 * the primary colour when both the client-level and the entry-level brand colour flags are
 * enabled.
 */
package com.ZI.BPN;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.ImageLoader;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class SubParamAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ViewHolder holder;
    Object data;
    SUB_PARAM currentParam;
    /**
     * Stays 0 when data is not an ArrayList, so the adapter then shows no rows; later changes to
     * the list do not update it.
     */
    int count;
    boolean highlighted;
    ImageLoader iconLoader;
    CLIENT_PARAMS brandParams;
    private Context context;

    public SubParamAdapter(Context context, Object data, boolean highlighted) {
        this.data = data;
        this.highlighted = highlighted;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        iconLoader = new ImageLoader(context, R.drawable.ic_launcher);
        brandParams = AppUtils.getClientParams(context);
        if (data instanceof ArrayList)
            count = ((ArrayList) this.data).size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the row and looks up its views only when no recycled view is given; a recycled
        // view brings back the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.login_options_item_layout, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
            holder.contentView = (TextView) convertView.findViewById(R.id.textContentHomeListItem);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.list_item_parent);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        TypefaceUtils.applyTypeface(holder.parentLayout);

        // Colour is reset on every bind so a recycled row does not keep the primary colour from a
        // row bound earlier.
        if (!highlighted)
            holder.titleView.setTextColor(Color.parseColor(ZIApplication.tabColor));
        else
            holder.titleView.setTextColor(Color.BLACK);

        // Unchecked cast: whenever count is nonzero, data is an ArrayList, and its elements are
        // read as SUB_PARAM.
        currentParam = ((ArrayList<SUB_PARAM>) data).get(position);

        String spTitle = currentParam.getSP_CODE();
        AppLog.logError(SubParamAdapter.class, " SP_CODE:" + spTitle);
        // Matched without regard to case, so apple or Apple also hides the row; SP_CODE is
        // expected to be non-null here.
        if (currentParam.getSP_CODE().equalsIgnoreCase("APPLE")) {
            // A hidden row skips the rest of the binding, so its views may still hold an earlier
            // row's content, unseen.
            holder.parentLayout.setVisibility(View.GONE);
        } else {
            holder.parentLayout.setVisibility(View.VISIBLE);
            // A null or empty title or value clears the TextView's text, so a recycled row does
            // not keep the earlier row's.
            if (currentParam.getSP_TITLE() != null && !currentParam.getSP_TITLE().isEmpty())
                holder.titleView.setText(currentParam.getSP_TITLE());
            else
                holder.titleView.setText("");
            if (currentParam.getSP_VALUE() != null && !currentParam.getSP_VALUE().isEmpty())
                holder.contentView.setText(currentParam.getSP_VALUE());
            else
                holder.contentView.setText("");
            if (brandParams != null && brandParams.getAPPLY_BRAND_COLOUR() != null && brandParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
                if (currentParam.getSP_APPLY_BRAND_COLOUR() != null && AppUtils.isBothFlagsEnabled(brandParams.getAPPLY_BRAND_COLOUR().getVALUE(), currentParam.getSP_APPLY_BRAND_COLOUR()))
                    holder.titleView.setTextColor(Color.parseColor(ZIApplication.primaryColor));
            }

            String iconUrl = currentParam.getSP_IMAGE_URL();
            AppLog.logError(SubParamAdapter.class, "" + iconUrl);
            int id = 0;

            // An image URL beginning with fa- names an icon string resource with dashes turned
            // into underscores, so fa-home is looked up as fa_home; any other or missing URL falls
            // back to fa_info_circle_o, and both are tinted with the tab colour.
            if (currentParam.getSP_IMAGE_URL() != null && !currentParam.getSP_IMAGE_URL().isEmpty() && currentParam.getSP_IMAGE_URL().startsWith("fa-")) {
                id = AppUtils.getStringResourceId(context, currentParam.getSP_IMAGE_URL().replace("-", "_"));
                TextAppearanceDrawable d = AppUtils.createIconView(context, id);
                d.setTextColor(Color.parseColor(ZIApplication.tabColor));
                holder.iconView.setImageDrawable(d);
            } else {
                id = AppUtils.getStringResourceId(context, "fa_info_circle_o");
                TextAppearanceDrawable d = AppUtils.createIconView(context, id);
                d.setTextColor(Color.parseColor(ZIApplication.tabColor));
                holder.iconView.setImageDrawable(d);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleView, contentView;
        ImageView iconView;
        LinearLayout parentLayout;
    }
}
