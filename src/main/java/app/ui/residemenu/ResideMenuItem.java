/*
 * A menu row that inflates the residemenu_item layout into itself, then shows an icon and a title.
 * The constructor inflates the layout before it fills the icon and title. Every setter writes to
 * views that initViews looks up, so those views exist only after it has run.
 */
package app.ui.residemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zi.KanhaMedicalCentre.R;

public class ResideMenuItem extends LinearLayout {


    /** menu item  icon */
    private ImageView icon;
    /** menu item  title */
    private TextView title;

    public ResideMenuItem(Context context, Drawable icon, String title) {
        super(context);
        initViews(context);
        this.icon.setImageDrawable(icon);
        this.title.setText(title);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // which is why findViewById on this view finds iv_icon and tv_title.
        inflater.inflate(R.layout.residemenu_item, this);
        icon = (ImageView) findViewById(R.id.iv_icon);
        title = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * set the icon with resource;
     *
     * @param icon
     */
    public void setIcon(int icon) {
        this.icon.setImageResource(icon);
    }

    /**
     * set the title with resource
     * ;
     *
     * @param title
     */
    public void setTitle(int title) {
        this.title.setText(title);
    }

    /**
     * set the title with string;
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public String getTitle() {
        // Returns the displayed text, whether it was set from a string or from a resource id.
        return this.title.getText().toString();
    }

}
