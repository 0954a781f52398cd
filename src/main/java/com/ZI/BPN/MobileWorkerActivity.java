/*
 * Builds a screen whose content is a MobileWorkerListFragment and whose left and right ListView
 * drawers list the sidebar and sort entries of an MWParams object read from SerializedObjectStore.
 * onCreate wires the views, reads the brand colour from client params and loads the params, then
 * attaches one MenuAdapter per drawer, so the params must be loaded before either list asks for
 * its count. The two header buttons toggle the drawers through onClick. A tap on any drawer row is
 * forwarded, with its position and a side tag, to the fragment held in menuItemListener. Both
 * adapters share the activity fields itemCount and currentHolder.
 */
package com.ZI.BPN;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.fragments.MobileWorkerListFragment;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM_;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.ImageLoader;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.util.List;


/**
 * Hosts two side drawers, both filled from the same MWParams. Taps in either drawer are passed to
 * the list fragment through DrawerItemListener.
 */
public class MobileWorkerActivity extends FragmentActivity
  implements View.OnClickListener
{
  private ActionBarDrawerToggle drawerToggle;
  private DrawerLayout drawerLayout;
  private ListView rightDrawer, leftDrawer;
  private CharSequence title, originalTitle;
  /**
   * Row count shared by both adapters: it is set from the sidebar list at load time and then
   * overwritten by whichever adapter last computed a count in getCount.
   */
  private int itemCount;
  /**
   * Holder for the row being bound; getView reassigns it on every call before using it, so its
   * value only has meaning within one getView call.
   */
  private MenuAdapter.MenuItemHolder currentHolder;
  private Button reportsButton, tasksButton;
  /**
   * Receiver of drawer taps: the new fragment in showContentFragment or, after a recreate, the
   * fragment restored into content_frame.
   */
  private DrawerItemListener menuItemListener;
  private CLIENT_PARAMS clientParams;
  private MWParams params;
  /**
   * Value of the APPLY_BRAND_COLOUR client param, or null when that param is absent; getView
   * passes it to AppUtils.isBothFlagsEnabled to decide whether row icons are tinted.
   */
  private String brandColour;
  public ImageButton rightMenuButton;
  public ImageButton leftMenuButton;

  private void loadSidebarParams()
  {
    // Reads the stored MWParams keyed by its simple class name; the adapters dereference params in
    // getCount and getView, so the store must hold an object here.
    this.params = ((MWParams)SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null));
    // Counts only when both the sidebar and its sub-param list exist; otherwise itemCount keeps
    // its earlier value, which is zero on a fresh activity.
    if ((this.params.getMW_INCIDENT_SIDEBAR() != null) && (this.params.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS() != null))
      this.itemCount = this.params.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS().size();
  }

  private void showContentFragment()
  {
    MobileWorkerListFragment listFragment = new MobileWorkerListFragment();
    // The fragment is kept as the drawer listener so both click listeners can reach it without a
    // lookup.
    this.menuItemListener = listFragment;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Replacing rather than adding keeps a single fragment in content_frame.
    transaction.replace(R.id.content_frame, listFragment);
    transaction.commit();
  }

  public void onClick(View v)
  {
    // Both header buttons and the two segment buttons send their clicks here; the segment buttons
    // fall into default and do nothing.
    switch (v.getId())
    {
    default:
      return;
    case R.id.leftMenu:
      // The other drawer is closed first, so at most one drawer is open at a time.
      this.drawerLayout.closeDrawer(Gravity.RIGHT);
      if (this.drawerLayout.isDrawerOpen(Gravity.LEFT))
      {
        this.drawerLayout.closeDrawer(Gravity.LEFT);
        return;
      }
      this.drawerLayout.openDrawer(Gravity.LEFT);
      return;
    // This case has no body, so a right-menu click leaves the switch and runs the code below it.
    case R.id.rightMenu:
    }
    // Mirrors the left case: close the left drawer, then toggle the right one.
    this.drawerLayout.closeDrawer(Gravity.LEFT);
    if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT))
    {
      this.drawerLayout.closeDrawer(Gravity.RIGHT);
      return;
    }
    this.drawerLayout.openDrawer(Gravity.RIGHT);
  }

  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This must run before setContentView, because a window feature cannot be requested once
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.navigation_drawer_layout);
    // title and originalTitle both start as the activity title; setTitle later updates only title.
    CharSequence activityTitle = getTitle();
    this.title = activityTitle;
    this.originalTitle = activityTitle;
    this.drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));
    TypefaceUtils.applyTypeface((RelativeLayout)findViewById(R.id.topbar_headerLayout));
    this.rightMenuButton = ((ImageButton)findViewById(R.id.rightMenu));
    this.leftMenuButton = ((ImageButton)findViewById(R.id.leftMenu));
    this.rightMenuButton.setOnClickListener(this);
    this.leftMenuButton.setOnClickListener(this);
    this.rightDrawer = ((ListView)findViewById(R.id.right_drawer));
    this.leftDrawer = ((ListView)findViewById(R.id.left_drawer));
    this.rightDrawer.setBackgroundColor(Color.TRANSPARENT);
    this.leftDrawer.setBackgroundColor(Color.TRANSPARENT);
    this.clientParams = AppUtils.getClientParams(this);
    if (this.clientParams.getAPPLY_BRAND_COLOUR() != null)
      this.brandColour = this.clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
    // Loaded before the adapters are set below, because setAdapter makes the ListView call
    // getCount, which reads params.
    loadSidebarParams();
    this.reportsButton = ((Button)findViewById(R.id.seg_reports));
    this.tasksButton = ((Button)findViewById(R.id.seg_tasks));
    this.reportsButton.setOnClickListener(this);
    this.tasksButton.setOnClickListener(this);
    // Passing 0 removes the buttons' default background drawable.
    this.reportsButton.setBackgroundResource(0);
    this.tasksButton.setBackgroundResource(0);
    this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    // The string selects which MWParams list the adapter reads: LEFT_MENU selects the incident
    // sidebar, and any other value selects the incident sort list.
    this.leftDrawer.setAdapter(new MenuAdapter("LEFT_MENU"));
    this.rightDrawer.setAdapter(new MenuAdapter("RIGHT_MENU"));
    this.leftDrawer.setOnItemClickListener(new LeftMenuClickListener());
    this.rightDrawer.setOnItemClickListener(new RightMenuClickListener());
    // On a fresh start the fragment is created. After a recreate, the fragment manager has already
    // restored it into content_frame, so here it is only looked up and cast, which requires that
    // fragment to implement DrawerItemListener.
    if (savedInstanceState == null)
      showContentFragment();
    else
      this.menuItemListener = (DrawerItemListener)getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    if ((this.drawerToggle != null) && (this.drawerToggle.onOptionsItemSelected(item)))
      return true;
    return super.onOptionsItemSelected(item);
  }

  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
  }

  public boolean onPrepareOptionsMenu(Menu menu)
  {
    return super.onPrepareOptionsMenu(menu);
  }

  protected void onRestart()
  {
    super.onRestart();
  }

  protected void onResume()
  {
    super.onResume();
    // Unlocks both drawers each time the screen returns to the foreground, so they can be swiped
    // open.
    this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
  }

  /**
   * Only stores the text in title; this override does not pass it on to the window.
   */
  public void setTitle(CharSequence title)
  {
    this.title = title;
  }

  /**
   * Contract for the content fragment: it receives the tapped row view, the row's position in the
   * drawer list, and LEFT_MENU or RIGHT_MENU naming the drawer.
   */
  public static abstract interface DrawerItemListener
  {
    public abstract void onDrawerItemSelected(View paramView, int paramInt, String paramString);
  }

  /**
   * Binds one drawer's rows from params; menuType picks the list and the cast used for each item,
   * SUB_PARAM for the sidebar and SUB_PARAM_ for the sort list.
   */
  class MenuAdapter extends BaseAdapter
  {
    LayoutInflater inflater;
    ImageLoader imageTransform;
    Object selectedItem;
    String menuType;

    public MenuAdapter(String menuType)
    {
      this.menuType = menuType;
      this.inflater = LayoutInflater.from(MobileWorkerActivity.this);
      this.imageTransform = new ImageLoader(MobileWorkerActivity.this, R.drawable.ic_launcher);
    }

    /**
     * Returns the size of the selected list and stores it in the shared itemCount. A missing sort
     * list makes the right drawer return 0 directly. A missing sidebar list leaves subParams null,
     * so the left drawer returns the last stored itemCount. Example: with a sidebar of 4 and a
     * sort list of 2, the left list reports 4 and the right reports 2, and each call rewrites
     * itemCount.
     */
    public int getCount()
    {
      List subParams = null;
      if (this.menuType.equalsIgnoreCase("LEFT_MENU"))
      {
        if ((MobileWorkerActivity.this.params.getMW_INCIDENT_SIDEBAR() != null) && (MobileWorkerActivity.this.params.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS() != null))
          subParams = MobileWorkerActivity.this.params.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS();
      }
      else if ((MobileWorkerActivity.this.params.getMW_INCIDENT_SORT() != null) && (MobileWorkerActivity.this.params.getMW_INCIDENT_SORT().getSUB_PARAMS() != null))
        subParams = MobileWorkerActivity.this.params.getMW_INCIDENT_SORT().getSUB_PARAMS();
      else
        return 0;
      if (subParams != null)
        MobileWorkerActivity.this.itemCount = subParams.size();
      return MobileWorkerActivity.this.itemCount;
    }

    /**
     * Rows are not exposed through getItem or getItemId; click handling relies only on the
     * position.
     */
    public Object getItem(int paramInt)
    {
      return null;
    }

    public long getItemId(int paramInt)
    {
      return 0L;
    }

    /**
     * Takes a recycled row's holder from its tag, or inflates list_item and caches its views in a
     * new holder. It then fills the title, subtitle, colours and icon from the item at position.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (convertView == null)
      {
        convertView = this.inflater.inflate(R.layout.list_item, parent, false);
        MobileWorkerActivity.this.currentHolder = new MenuItemHolder();
        MobileWorkerActivity.this.currentHolder.titleView = ((TextView)convertView.findViewById(R.id.textView1));
        MobileWorkerActivity.this.currentHolder.subtitleView = ((TextView)convertView.findViewById(R.id.textView2));
        MobileWorkerActivity.this.currentHolder.iconView = ((ImageView)convertView.findViewById(R.id.iamgeview));
        MobileWorkerActivity.this.currentHolder.checkMarkView = ((ImageView)convertView.findViewById(R.id.check_mark));
        MobileWorkerActivity.this.currentHolder.parentLayout = ((LinearLayout)convertView.findViewById(R.id.parent_layout));
        convertView.setTag(MobileWorkerActivity.this.currentHolder);
      }
      else
      {
        MobileWorkerActivity.this.currentHolder = ((MenuItemHolder)convertView.getTag());
      }
      // Reapplied on every bind, recycled rows included.
      TypefaceUtils.applyTypeface(MobileWorkerActivity.this.currentHolder.parentLayout);
      Picasso picasso;
      String imageUrl;
      if (this.menuType.equalsIgnoreCase("LEFT_MENU"))
      {
        // position indexes straight into the sidebar list, so it must be below the size that
        // getCount reported for that list.
        this.selectedItem = MobileWorkerActivity.this.params.getMW_INCIDENT_SIDEBAR().getSUB_PARAMS().get(position);
        MobileWorkerActivity.this.currentHolder.titleView.setVisibility(View.VISIBLE);
        MobileWorkerActivity.this.currentHolder.subtitleView.setVisibility(View.VISIBLE);
        MobileWorkerActivity.this.currentHolder.titleView.setText(((SUB_PARAM)this.selectedItem).getSP_TITLE());
        MobileWorkerActivity.this.currentHolder.subtitleView.setText(((SUB_PARAM)this.selectedItem).getSP_VALUE());
        // Color.parseColor throws IllegalArgumentException if ZIApplication.primaryColor is not a
        // valid colour string.
        MobileWorkerActivity.this.currentHolder.titleView.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        // When the brand-colour check passes, the icon is tinted with the primary colour;
        // otherwise any tint left over from a recycled row is cleared.
        if (AppUtils.isBothFlagsEnabled(MobileWorkerActivity.this.brandColour, null))
          MobileWorkerActivity.this.currentHolder.iconView.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
        else
          MobileWorkerActivity.this.currentHolder.iconView.setColorFilter(null);
        picasso = Picasso.get();
        imageUrl = ((SUB_PARAM)this.selectedItem).getSP_IMAGE_URL();
      }
      else
      {
        // Same binding as the left branch, but on the sort list, whose items are SUB_PARAM_.
        this.selectedItem = MobileWorkerActivity.this.params.getMW_INCIDENT_SORT().getSUB_PARAMS().get(position);
        MobileWorkerActivity.this.currentHolder.titleView.setVisibility(View.VISIBLE);
        MobileWorkerActivity.this.currentHolder.subtitleView.setVisibility(View.VISIBLE);
        MobileWorkerActivity.this.currentHolder.titleView.setText(((SUB_PARAM_)this.selectedItem).getSP_TITLE());
        MobileWorkerActivity.this.currentHolder.subtitleView.setText(((SUB_PARAM_)this.selectedItem).getSP_VALUE());
        MobileWorkerActivity.this.currentHolder.titleView.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        if (AppUtils.isBothFlagsEnabled(MobileWorkerActivity.this.brandColour, null))
          MobileWorkerActivity.this.currentHolder.iconView.setColorFilter(Color.parseColor(ZIApplication.primaryColor), PorterDuff.Mode.SRC_ATOP);
        else
          MobileWorkerActivity.this.currentHolder.iconView.setColorFilter(null);
        picasso = Picasso.get();
        imageUrl = ((SUB_PARAM_)this.selectedItem).getSP_IMAGE_URL();
      }
      // Shows the loading drawable while fetching and ic_launcher on failure, then resizes the
      // image to the list_item_image dimensions and centre-crops it. Picasso cancels an earlier
      // request aimed at the same ImageView, so a recycled row does not receive its previous
      // image.
      RequestCreator request = picasso.load(imageUrl);
      request.placeholder(MobileWorkerActivity.this.getResources().getDrawable(R.drawable.loading));
      request.error(MobileWorkerActivity.this.getResources().getDrawable(R.drawable.ic_launcher));
      request.resize(MobileWorkerActivity.this.getResources().getInteger(R.integer.list_item_image_width), MobileWorkerActivity.this.getResources().getInteger(R.integer.list_item_image_height));
      request.centerCrop();
      request.into(MobileWorkerActivity.this.currentHolder.iconView);
      return convertView;
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    class MenuItemHolder
    {
      TextView titleView;
      TextView subtitleView;
      ImageView iconView;
      ImageView checkMarkView;
      LinearLayout parentLayout;

      MenuItemHolder()
      {
      }
    }
  }

  private class LeftMenuClickListener
    implements AdapterView.OnItemClickListener
  {
    private LeftMenuClickListener()
    {
    }

    /**
     * Forwards the tap to the content fragment tagged LEFT_MENU; menuItemListener must already be
     * set, which onCreate does on both of its paths.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
    {
      MobileWorkerActivity.this.menuItemListener.onDrawerItemSelected(view, position, "LEFT_MENU");
    }
  }

  private class RightMenuClickListener
    implements AdapterView.OnItemClickListener
  {
    private RightMenuClickListener()
    {
    }

    /**
     * Same as the left listener, but tagged RIGHT_MENU.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long paramLong)
    {
      MobileWorkerActivity.this.menuItemListener.onDrawerItemSelected(view, position, "RIGHT_MENU");
    }
  }
}
