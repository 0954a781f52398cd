/*
 * ImageView that fits its bitmap inside the view and lets the user pinch-zoom it through an image
 * Matrix. setImageBitmap records the bitmap size, onMeasure turns it into a centred fit-to-view
 * scale with letterbox offsets and resets currentZoom to 1, and ScaleListener multiplies
 * currentZoom by each pinch factor, clamps it between minZoom and maxZoom and scales the matrix.
 * When a pinch shrinks the image, the translation is pulled back inside the limits in
 * maxTranslateX and maxTranslateY. Touch events go to a ZoomTouchListener set in the constructor.
 */
package com.ZI.BPN;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {
    Context context;
    Matrix matrix = new Matrix();
    ScaleGestureDetector scaleDetector;
    int touchMode = 0;
    PointF lastPoint = new PointF(), startPoint = new PointF();
    /**
     * Zoom is relative to the fit-to-view scale from onMeasure, so 1 is the fitted image and 4 is
     * four times that.
     */
    float minZoom = 1f, maxZoom = 4f, currentZoom = 1.f;
    float[] matrixValues;
    float viewHeight, viewWidth, offsetX, offsetY, contentHeight, contentWidth, bitmapWidth, bitmapHeight, maxTranslateY, maxTranslateX;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Overwritten when onMeasure calls setScale, which resets the whole matrix before the
        // fitted scale is applied.
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ZoomTouchListener(this));

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the smaller ratio so the whole bitmap fits: a 1080 by 1920 view and a 2000 by 1000
        // bitmap give 0.54, a 540-pixel-high image, offsetY of 690 and offsetX of 0.
        float scale;
        float scaleX = viewWidth / bitmapWidth;
        float scaleY = viewHeight / bitmapHeight;
        scale = Math.min(scaleX, scaleY);
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        // Every remeasure discards the user's zoom and returns to the fitted image.
        currentZoom = 1;
        offsetY = viewHeight - scale * bitmapHeight;
        offsetX = viewWidth - scale * bitmapWidth;
        offsetY /= 2;
        offsetX /= 2;
        matrix.postTranslate(offsetX, offsetY);
        contentWidth = viewWidth - 2 * offsetX;
        contentHeight = viewHeight - 2 * offsetY;
        // Equal to contentWidth times the zoom minus viewWidth, that is how far the zoomed content
        // overhangs the view and so how far it may be translated.
        maxTranslateX = ((viewWidth * currentZoom) - viewWidth) - 2 * offsetX * currentZoom;
        maxTranslateY = ((viewHeight * currentZoom) - viewHeight) - 2 * offsetY * currentZoom;
        setImageMatrix(matrix);
    }

    /**
     * onMeasure divides by the size recorded here, so it relies on the bitmap having been set
     * through this method.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    public void setMaxZoom(float x) {
        maxZoom = x;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            float originalScale = currentZoom;
            // Clamping also recomputes the factor so the matrix lands exactly on the limit: at
            // zoom 3.5 a factor of 1.5 gives 5.25, clamped to 4, so scale becomes 4 / 3.5, about
            // 1.14.
            currentZoom *= scale;
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scale = maxZoom / originalScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scale = minZoom / originalScale;
            }
            maxTranslateX = ((viewWidth * currentZoom) - viewWidth) - offsetX * 2 * currentZoom;
            maxTranslateY = ((viewHeight * currentZoom) - viewHeight) - 2 * offsetY * currentZoom;

            // While the zoomed content still fits the view in either direction, scaling is centred
            // on the view; otherwise it follows the pinch focus.
            if (contentWidth * currentZoom <= viewWidth || contentHeight * currentZoom <= viewHeight) {
                matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);

                if (scale < 1f) {
                    matrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];

                    if (scale < 1) {
                        if (Math.round(contentWidth * currentZoom) < viewWidth) {
                            if (y < -maxTranslateY) {
                                matrix.postTranslate(0, -(y + maxTranslateY));
                            } else if (y > 0) {
                                matrix.postTranslate(0, -y);
                            }
                        } else {
                            if (x < -maxTranslateX) {
                                matrix.postTranslate(-(x + maxTranslateX), 0);
                            } else if (x > 0) {
                                matrix.postTranslate(-x, 0);
                            }
                        }

                    }
                }
            } else {
                matrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];

                if (scale < 1) {
                    // Keeps x between -maxTranslateX and 0: with maxTranslateX 500 and x at -620,
                    // the image moves 120 right so x becomes -500.
                    if (x < -maxTranslateX) {
                        matrix.postTranslate(-(x + maxTranslateX), 0);
                    } else if (x > 0) {
                        matrix.postTranslate(-x, 0);
                    }
                    if (y < -maxTranslateY) {
                        matrix.postTranslate(0, -(y + maxTranslateY));
                    } else if (y > 0) {
                        matrix.postTranslate(0, -y);
                    }
                }
            }
            return true;
        }
    }
}
