/*
 * Handles touch on a ZoomableImageView: every event goes to the view's scale detector, one- or
 * two-finger moves pan the image matrix while keeping the image inside its bounds, and a
 * near-stationary press becomes a click. All state lives on the view (matrix, touch points,
 * touchMode, zoom levels and size limits), and this listener reads and updates it on each event.
 * After every event the matrix is applied to the view and the view is redrawn.
 */
package com.ZI.BPN;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

//responsible for touch & scaling
class ZoomTouchListener implements View.OnTouchListener {
    final ZoomableImageView zoomView;

    ZoomTouchListener(ZoomableImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event, whatever the action, before the pan logic runs.
        zoomView.scaleDetector.onTouchEvent(event);

        // Current translation of the matrix; the pan clamping below keeps it between the negative
        // max translation and 0 on each axis.
        zoomView.matrix.getValues(zoomView.matrixValues);
        float x = zoomView.matrixValues[Matrix.MTRANS_X];
        float y = zoomView.matrixValues[Matrix.MTRANS_Y];
        PointF curr = new PointF(event.getX(), event.getY());

        // touch modes: 0 = none, 1 = drag, 2 = zoom
        switch (event.getActionMasked()) {
            // first finger down only
            case MotionEvent.ACTION_DOWN:
                zoomView.lastPoint.set(event.getX(), event.getY());
                zoomView.startPoint.set(zoomView.lastPoint);
                zoomView.touchMode = 1;
                break;
            // first and second finger down
            case MotionEvent.ACTION_POINTER_DOWN:

                // A second finger resets the reference points to the first pointer's position and
                // switches to zoom mode, in which moves also pan.
                zoomView.lastPoint.set(event.getX(), event.getY());
                zoomView.startPoint.set(zoomView.lastPoint);
                zoomView.touchMode = 2;
                break;
            // first or second finger up
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger drops to mode 0, so the remaining finger does not pan
                // until a new first-finger down.
                zoomView.touchMode = 0;
                break;
            // first finger up only
            case MotionEvent.ACTION_UP:
                zoomView.touchMode = 0;
                int xDiff = (int) Math.abs(curr.x - zoomView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - zoomView.startPoint.y);
                // A press that ends within 3 px of its start on both axes counts as a tap; e.g.
                // down at (100, 100) and up at (102, 101) gives diffs of 2 and 1 and calls
                // performClick.
                if (xDiff < 3 && yDiff < 3) zoomView.performClick();
                break;
            // first or second finger move
            case MotionEvent.ACTION_MOVE:
                // A one-finger drag pans only when zoomed beyond minZoom, so at minimum zoom a
                // single finger does nothing.
                if (zoomView.touchMode == 2 || (zoomView.touchMode == 1 && zoomView.currentZoom > zoomView.minZoom)) {
                    float deltaX = curr.x - zoomView.lastPoint.x; // x difference
                    float deltaY = curr.y - zoomView.lastPoint.y; // y difference
                    // The scaled content size decides which axes may move: an axis whose content
                    // is smaller than the view gets no pan.
                    float scaleWidth = Math.round(zoomView.contentWidth * zoomView.currentZoom); // width
                    // after zoom
                    float scaleHeight = Math.round(zoomView.contentHeight * zoomView.currentZoom); // height
                    // after zoom
                    if (scaleWidth < zoomView.viewWidth) {
                        deltaX = 0; // limit x-axis
                        // Keeps y + deltaY within the range from -maxTranslateY to 0; e.g. y = -10
                        // and deltaY = 25 would give 15, so deltaY becomes 10 and the image stops
                        // at 0.
                        if (y + deltaY > 0) {
                            deltaY = -y;         // limit top bounds
                        } else if (y + deltaY < -zoomView.maxTranslateY) {
                            deltaY = -y - zoomView.maxTranslateY; // limit bottom bound
                        }
                    } else if (scaleHeight < zoomView.viewHeight) {
                        deltaY = 0; // limit y-axis
                        if (x + deltaX > 0) {
                            deltaX = -x;         // limit left bound
                        } else if (x + deltaX < -zoomView.maxTranslateX) {
                            deltaX = -x - zoomView.maxTranslateX; // limit right bound
                        }
                    } else { // when first bounded reached, the bitmap can't
                        // move more
                        if(x + deltaX > 0) {
                            // Same clamp on x: the new translation may not pass 0 on the left or
                            // -maxTranslateX on the right.
                            deltaX = -x;              // limit left bound
                        }else if(x + deltaX < -zoomView.maxTranslateX){
                            deltaX = -x - zoomView.maxTranslateX;  // limit
                            // right
                            // bound
                        }

                        if (y + deltaY > 0) {
                            deltaY = -y;         // limit top bounds

                        } else  if (y + deltaY < - zoomView.maxTranslateY){
                            deltaY = -y - zoomView.maxTranslateY;        // limit
                            // bottom
                            // bound
                        }
                    }
                    zoomView.matrix.postTranslate(deltaX, deltaY);
                    // Updating lastPoint makes each move a delta from the previous event rather
                    // than from the gesture start.
                    zoomView.lastPoint.set(curr.x, curr.y);
                }
                break;
        }
        zoomView.setImageMatrix(zoomView.matrix);
        zoomView.invalidate();
        // Returning true consumes the down event, which the view needs in order to keep receiving
        // the move and up events of the gesture.
        return true;
    }
}
