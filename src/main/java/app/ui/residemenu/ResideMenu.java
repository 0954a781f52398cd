package app.ui.residemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu behind an activity's content. attachToActivity moves the content view of the window
 * into a ResideMenuContainer on top of this view; opening a menu shrinks that container towards
 * the opposite side, so the left (0) or right (1) menu list shows beside it. A tap on the shrunk
 * content, or a swipe, closes it again.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /** Horizontal travel in pixels after which a touch counts as a swipe. */
    private static final int SWIPE_DISTANCE = 100;
    private static final int ANIMATION_DURATION = 250;

    private ScrollView scrollViewLeftMenu;
    private ScrollView scrollViewRightMenu;
    private LinearLayout layoutLeftMenu;
    private LinearLayout layoutRightMenu;
    private ResideMenuContainer viewActivity;
    private ViewGroup viewDecor;
    private OnMenuListener menuListener;
    private boolean isOpened;
    private int openedDirection = DIRECTION_LEFT;
    private float scaleValue = 0.5f;
    private boolean use3D;
    private List<Integer> disabledSwipeDirection = new ArrayList<Integer>();
    private List<View> ignoredViews = new ArrayList<View>();
    private float lastActionDownX;
    private float lastActionDownY;
    private boolean isInIgnoredView;

    public ResideMenu(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.residemenu, this);
        scrollViewLeftMenu = (ScrollView) findViewById(R.id.sv_left_menu);
        scrollViewRightMenu = (ScrollView) findViewById(R.id.sv_right_menu);
        layoutLeftMenu = (LinearLayout) findViewById(R.id.layout_left_menu);
        layoutRightMenu = (LinearLayout) findViewById(R.id.layout_right_menu);
    }

    /**
     * Takes the activity's content out of the window's decor view and puts it, inside the
     * container, on top of this menu, which then takes its place in the decor view. Must run
     * after setContentView.
     */
    public void attachToActivity(Activity activity) {
        viewDecor = (ViewGroup) activity.getWindow().getDecorView();
        viewActivity = new ResideMenuContainer(activity);
        View content = viewDecor.getChildAt(0);
        viewDecor.removeViewAt(0);
        viewActivity.setContent(content);
        addView(viewActivity);
        viewDecor.addView(this, 0);
    }

    /**
     * Adds a row to the left (0) or the right (1) menu.
     */
    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        if (direction == DIRECTION_LEFT) {
            layoutLeftMenu.addView(menuItem);
        } else {
            layoutRightMenu.addView(menuItem);
        }
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Size of the content while a menu is open, as a fraction of its full size.
     */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /**
     * With 3D on, the shrunk content is also turned a little about its vertical axis.
     */
    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    /**
     * A swipe no longer opens the menu of this side (0 left, 1 right).
     */
    public void setSwipeDirectionDisable(int direction) {
        disabledSwipeDirection.add(direction);
    }

    public void clearIgnoredViewList() {
        ignoredViews.clear();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void openMenu(int direction) {
        openedDirection = direction;
        isOpened = true;
        int width = getWidth();
        // The content shrinks towards a point beyond the opposite edge, which moves it aside.
        viewActivity.setPivotX(direction == DIRECTION_LEFT ? width * 1.5f : width * -0.5f);
        viewActivity.setPivotY(getHeight() * 0.5f);
        scrollViewLeftMenu.setVisibility(direction == DIRECTION_LEFT ? View.VISIBLE : View.GONE);
        scrollViewRightMenu.setVisibility(direction == DIRECTION_LEFT ? View.GONE : View.VISIBLE);
        viewActivity.setInterceptTouch(true);
        viewActivity.animate().scaleX(scaleValue).scaleY(scaleValue)
                .rotationY(use3D ? (direction == DIRECTION_LEFT ? -10 : 10) : 0)
                .setDuration(ANIMATION_DURATION).start();
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        isOpened = false;
        viewActivity.setInterceptTouch(false);
        viewActivity.animate().scaleX(1f).scaleY(1f).rotationY(0).setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!isOpened) {
                            scrollViewLeftMenu.setVisibility(View.GONE);
                            scrollViewRightMenu.setVisibility(View.GONE);
                        }
                    }
                }).start();
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    /**
     * Closes an open menu, otherwise opens the left one.
     */
    public void toggleMenu() {
        if (isOpened) {
            closeMenu();
        } else {
            openMenu(DIRECTION_LEFT);
        }
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            view.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The activity passes every touch through here. A horizontal swipe opens the menu of the side
     * it starts from, or closes the open one; a tap on the shrunk content closes the menu. The
     * touch then goes on to the views as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastActionDownX = ev.getX();
                lastActionDownY = ev.getY();
                isInIgnoredView = isInIgnoredView(ev) && !isOpened;
                break;
            case MotionEvent.ACTION_UP:
                if (isInIgnoredView) {
                    break;
                }
                float dx = ev.getX() - lastActionDownX;
                float dy = ev.getY() - lastActionDownY;
                if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(dx) > Math.abs(dy)) {
                    // A swipe to the right shows the left menu, a swipe to the left the right one.
                    int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                    if (isOpened) {
                        if (direction != openedDirection) {
                            closeMenu();
                        }
                    } else if (!disabledSwipeDirection.contains(direction)) {
                        openMenu(direction);
                    }
                } else if (isOpened && isOnContent(ev)) {
                    closeMenu();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        RectF rect = new RectF(0, 0, viewActivity.getWidth(), viewActivity.getHeight());
        viewActivity.getMatrix().mapRect(rect);
        rect.offset(viewActivity.getLeft(), viewActivity.getTop());
        return rect.contains(ev.getX(), ev.getY());
    }

    /**
     * Told when a menu opens and when it closes.
     */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
