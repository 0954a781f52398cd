/*
 * Draws a circular gauge: a grey disc, a wedge swept clockwise from the top in proportion to value
 * over maxValue, an optional white inner disc that turns the wedge into a ring, and optional
 * centred text. setValueAnimated stores the target and drives phase with a ValueAnimator, and
 * onDraw scales both the sweep and the printed number by phase. When touch is enabled, a touch
 * sets the value from the finger's angle and cancels any running animation.
 */
package com.ZI.BPN.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circle whose coloured arc shows a value as a share of a maximum, with the value written in
 * the middle (e.g. "42%"). The arc grows to the value over the animation duration.
 */
public class ProgressCircleView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final RectF arcBounds = new RectF();

    private float value = 0f;
    private float maxValue = 100f;
    /** Share of the value reached so far by the animation, 0..1. */
    private float phase = 1f;
    private int animDuration = 1000;
    /** Width of the ring as a percentage of the radius. */
    private float valueWidthPercent = 50f;
    private boolean drawText = true;
    private boolean drawInnerCircle = true;
    private int formatDigits = 0;
    private String unit = "%";
    private float stepSize = 1f;
    private boolean touchEnabled = true;
    private ValueAnimator animator;

    public ProgressCircleView(Context context) {
        super(context);
        init();
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(Color.rgb(192, 255, 140));
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(Color.rgb(235, 235, 235));
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is in dp, so on a screen of density 2 it becomes 48 pixels.
        setTextSize(24f);
    }

    public void setAnimDuration(int durationMillis) {
        // Takes effect from the next animated setValueAnimated call; a running animation keeps its
        // duration. ValueAnimator.setDuration throws IllegalArgumentException at that call if the
        // value is negative.
        animDuration = durationMillis;
    }

    public void setValueWidthPercent(float percent) {
        valueWidthPercent = percent;
        invalidate();
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setDrawText(boolean enabled) {
        drawText = enabled;
        invalidate();
    }

    public void setDrawInnerCircle(boolean enabled) {
        drawInnerCircle = enabled;
        invalidate();
    }

    public void setFormatDigits(int digits) {
        formatDigits = digits;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** Values picked by touch are rounded to this step. */
    public void setStepSize(float stepSize) {
        // No invalidate is needed here, because the step only applies to the next touch.
        this.stepSize = stepSize;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Shows value out of maxValue; with animated the arc grows from 0 over the animation
     * duration.
     */
    public void setValueAnimated(float value, float maxValue, boolean animated) {
        this.value = value;
        this.maxValue = maxValue;
        // Cancelling first stops an older animation from still writing phase while the new one
        // runs.
        if (animator != null) {
            animator.cancel();
        }
        if (animated) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            phase = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the size inside the padding, and the circle fits the smaller side; for example,
        // a 200 by 120 view with no padding gives radius 60, centred at (100, 60).
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawCircle(centerX, centerY, radius, backPaint);
        // A zero maxValue is caught so the division cannot give an infinite or NaN sweep. Example:
        // value 42, maxValue 100 and phase 0.5 give 360 × 0.42 × 0.5 = 75.6 degrees. Angle 270 is
        // the top, and with useCenter true the arc is drawn as a filled wedge.
        float sweep = maxValue == 0f ? 0f : 360f * value / maxValue * phase;
        canvas.drawArc(arcBounds, 270f, sweep, true, arcPaint);

        // Without the inner circle the value shows as a pie.
        if (drawInnerCircle) {
            // The width is clamped at 100 percent so the inner radius never drops below 0; for
            // example, radius 60 at 50 percent gives an inner radius of 30 and a ring 30 wide.
            float innerRadius = radius * (1f - Math.min(valueWidthPercent, 100f) / 100f);
            canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
        }

        if (drawText) {
            // The number counts up with phase, and Locale.ENGLISH keeps a dot as the decimal mark;
            // formatDigits 1 with value 42 at full phase prints "42.0%". The baseline is lowered
            // by a third of the text size so the digits sit near the centre.
            String text = String.format(java.util.Locale.ENGLISH, "%." + formatDigits + "f", value * phase) + unit;
            canvas.drawText(text, centerX, centerY + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        // The angle of the touch, clockwise from the top, picks the value.
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // The arguments are dx then -dy because screen y grows downward, so 0 degrees is straight
        // up and angles grow clockwise from the centre of the whole view: a touch to the right
        // gives 90, below gives 180, and to the left gives -90, which the next step turns into
        // 270.
        double angle = Math.toDegrees(Math.atan2(dx, -dy));
        if (angle < 0) {
            angle += 360;
        }
        // Example: 100 degrees with maxValue 100 gives 27.78, and a stepSize of 5 rounds that to
        // round(5.56) × 5 = 30. A step of 0 or less leaves the value unrounded.
        float picked = (float) (angle / 360 * maxValue);
        if (stepSize > 0f) {
            picked = Math.round(picked / stepSize) * stepSize;
        }
        if (animator != null) {
            animator.cancel();
        }
        value = picked;
        phase = 1f;
        invalidate();
        // Returning true for each event keeps this view receiving the rest of the gesture, so the
        // value follows the finger as it drags.
        return true;
    }
}
