/*
 * Holds one content view that always fills the container, and can be set to swallow every touch so
 * none reaches that content. setContent swaps the child, and setInterceptTouch switches
 * interception on or off. Content must be set before the first measure or layout pass, because
 * both use it directly.
 */
package app.ui.residemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ResideMenuContainer extends ViewGroup {
	private View content;
	private boolean interceptTouches = false;

	public ResideMenuContainer(Context context) {
		this(context, null);
	}

	public ResideMenuContainer (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContent(View content) {

		// Removing the old child first keeps a single child, which is the only one measured and
		// laid out.
		if (this.content != null) {
			removeView(this.content);
		}
		this.content = content;
		addView(this.content);
	}

	void setInterceptTouch (boolean interceptTouch) {
		interceptTouches = interceptTouch;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return interceptTouches;
	}

	@Override
	protected void onLayout(boolean b, int left, int top, int right, int bottom) {
		// Layout coordinates are relative to this container, so bounds 100..500 give a child
		// spanning 0..400.
		content.layout(0, 0, right - left, bottom - top);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int contentWidth = getChildMeasureSpec(widthMeasureSpec, 0, width);
		int contentHeight = getChildMeasureSpec(heightMeasureSpec, 0, height);
		content.measure(contentWidth, contentHeight);
	}
}
