/*
 * Captures finger strokes as a Path and draws them in black with round 12-pixel strokes over a
 * fixed 320 by 480 bitmap. onTouchEvent passes down, move and up events to touchStart, touchMove
 * and touchUp, which extend the shared path, then calls invalidate so onDraw repaints. clear
 * resets the path.
 */
package com.ZI.BPN;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {

	private Paint paint = new Paint();
	private Bitmap bitmap;
	private Paint bitmapPaint;
	public Path path;
	private float lastX;
	private float lastY;
	public Canvas canvas;

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(12);
		// The bitmap stays 320 by 480 whatever the view's size, because onSizeChanged does not
		// replace it.
		bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_4444);
		path = new Path();
		bitmapPaint = new Paint(Paint.DITHER_FLAG);
	}

	private void touchMove(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		// A move is dropped unless x or y changed by at least 4 pixels. The curve ends at the
		// midpoint: from (0,0) to (10,0), quadTo uses control (0,0) and end (5,0).
		if (dx >= 4 || dy >= 4) {
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
		}
	}

	private void touchUp() {
		path.lineTo(lastX, lastY);
	}

	private void touchStart(float x, float y) {
		path.moveTo(x, y);

		lastX = x;
		lastY = y;
	}

	public void clear() {
		path.reset();
		this.canvas = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0x00000000);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// The public canvas field refers to the canvas of the latest draw pass and is null after
		// clear.
		this.canvas = canvas;
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStart(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			touchUp();
			break;
		default:
			// other actions are consumed without redrawing
			return true;
		}
		invalidate();
		return true;
	}
}
