/*
 * Draws a text string as a Drawable, styled from the theme's textAppearance. The constructor reads
 * size, typeface family, style and colour from that appearance, and falls back to 15 px black
 * text. Setters change the TextPaint. When a change affects size or shape, they rebuild a
 * StaticLayout through updateLayout, which also resets the intrinsic bounds and requests a redraw.
 * draw shifts the canvas to the drawable's bounds and renders the layout, while state changes pick
 * the text colour from the ColorStateList.
 */
package com.ZI.BPN;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextAppearanceDrawable extends Drawable {
	private static final int[] textAppearanceAttrs = new int[] { android.R.attr.textAppearance };
	/**
	 * The order here fixes the indexes that getIndex returns in the constructor: 0 textSize, 1
	 * typeface, 2 textStyle, 3 textColor. The switch cases follow the same order.
	 */
	private static final int[] textAttrs = new int[] { android.R.attr.textSize, android.R.attr.typeface,
			android.R.attr.textStyle, android.R.attr.textColor };

	/**
	 * Holds the measured text size for the intrinsic width and height. onBoundsChange overwrites
	 * it with the bounds assigned to the drawable.
	 */
	private Rect bounds;
	private TextPaint paint;
	private Resources resources;
	private ColorStateList textColors;
	private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
	private CharSequence text = "";
	private StaticLayout layout;
	private Path textPath;

	public TextAppearanceDrawable(Context context) {
		resources = context.getResources();
		bounds = new Rect();

		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.density = resources.getDisplayMetrics().density;
		paint.setDither(true);

		TypedArray themeAttrs = context.getTheme().obtainStyledAttributes(textAppearanceAttrs);
		// Yields -1 when the theme defines no textAppearance, and then only the defaults below
		// apply.
		int textAppearance = themeAttrs.getResourceId(0, -1);
		themeAttrs.recycle();
		TypedArray textAppearanceAttrs = null;
		if (textAppearance != -1)
			textAppearanceAttrs = context.obtainStyledAttributes( textAppearance,
					TextAppearanceDrawable.textAttrs);

		// Used directly as pixels, because it reaches setTextSizePx without any unit conversion.
		int textSizePx = 15;
		ColorStateList textColors = null;
		int typefaceStyle = -1;
		int typefaceFamily = -1;

		if (textAppearanceAttrs != null) {
			// getIndexCount counts only the attributes the appearance actually sets, so any unset
			// attribute keeps its default below.
			for (int i = 0, n =textAppearanceAttrs.getIndexCount(); i < n; i++) {
				int attr = textAppearanceAttrs.getIndex(i);
				switch (attr) {
				case 0:
					textSizePx = textAppearanceAttrs.getDimensionPixelSize(attr, textSizePx);
					break;
				case 1:
					typefaceFamily = textAppearanceAttrs.getInt(attr, typefaceFamily);
					break;
				case 2:
					typefaceStyle = textAppearanceAttrs.getInt(attr, typefaceStyle);
					break;
				case 3:
					textColors = textAppearanceAttrs.getColorStateList(attr);
					break;
				default:
					break;
				}
			}

			textAppearanceAttrs.recycle();
		}

		// textColors is assigned here, before any other setter runs, and defaults to black when
		// the appearance gives no colour.
		setTextColor(textColors != null ? textColors : ColorStateList.valueOf(Color.BLACK));
		setTextSizePx(textSizePx);

		Typeface typeface = null;
		// The family values 1, 2 and 3 map to sans-serif, serif and monospace. Any other value
		// leaves typeface null, and the default typeface is used.
		switch (typefaceFamily) {
		case 1:
			typeface = Typeface.SANS_SERIF;
			break;
		case 2:
			typeface = Typeface.SERIF;
			break;
		case 3:
			typeface = Typeface.MONOSPACE;
			break;
		}

		setTypefaceStyle(typeface, typefaceStyle);
	}

	private void updateLayout() {
		if (textPath != null) {
			layout = null;
			bounds.setEmpty();

		} else {
			// The widest unwrapped line sets the layout width, rounded up. For example, 120.3 px
			// gives 121 px, so no line wraps further.
			float maxWidth = Layout.getDesiredWidth(text, paint);
			layout = new StaticLayout(text, paint, (int) Math.ceil(maxWidth), alignment, 1.0f, 0.0f, false);
			bounds.set(0, 0, layout.getWidth(), layout.getHeight());
		}

		invalidateSelf();
	}

	private boolean updateColors(int[] state) {
		// Color.WHITE is used only when the list has no colour for the given state.
		int color = textColors.getColorForState(state, Color.WHITE);
		// Returns true only when the colour actually changes, which lets onStateChange request a
		// redraw only then.
		if (paint.getColor() != color) {
			paint.setColor(color);
			return true;
		}

		return false;
	}

	private void setTextSizePx(float size) {
		// An equal size skips the StaticLayout rebuild.
		if (size != paint.getTextSize()) {
			paint.setTextSize(size);
			updateLayout();
		}
	}

	public void setTextSizeSp(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTextColor(int color) {
		setTextColor(ColorStateList.valueOf(color));
	}

	public void setTextSize(int unit, float size) {
		// Converts the size to pixels with the display metrics. For example, 14 sp with a scaled
		// density of 2 becomes 28 px.
		setTextSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
	}

	public void setTextColor(ColorStateList color) {
		textColors = color;
		updateColors(getState());
	}

	public void setTypeface(Typeface typeface) {
		if (paint.getTypeface() != typeface) {
			paint.setTypeface(typeface);
			updateLayout();
		}
	}

	public void setTypefaceStyle(Typeface typeface, int style) {
		if (style > 0) {
			if (typeface == null) {
				// With no family given, the platform default typeface in the requested style is
				// used.
				typeface = Typeface.defaultFromStyle(style);
			} else {
				typeface = Typeface.create(typeface, style);
			}

			setTypeface(typeface);

			// A null typeface counts as style 0, so every requested style bit is then simulated.
			int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
			// Simulate the style bits the typeface itself lacks
			int fakeStyle = style & ~typefaceStyle;

			// Only the style bits the typeface lacks are faked. For example, requesting
			// BOLD_ITALIC (3) on a typeface that is only BOLD (1) gives 3 & ~1 = 2, so the text
			// gets only the -0.25 italic skew.
			paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
			paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

		} else {
			// A style of 0 or less clears any earlier fake bold or skew before the typeface is
			// applied.
			paint.setFakeBoldText(false);
			paint.setTextSkewX(0);
			setTypeface(typeface);
		}
	}

	public void setAlignment(Layout.Alignment alignment) {
		if (this.alignment != alignment) {
			this.alignment = alignment;
			updateLayout();
		}
	}

	public void setText(CharSequence text) {
		// A null text is stored as an empty string, so the layout always has a non-null
		// CharSequence.
		this.text = text != null ? text : "";
		updateLayout();
	}

	// Overridden
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();

		// Saving and restoring to the same count keeps the translation from leaking into later
		// drawing on the canvas.
		int restore = canvas.save();
		canvas.translate(bounds.left, bounds.top);
		if (textPath == null) {
			layout.draw(canvas);

		} else {
			canvas.drawTextOnPath(text.toString(), textPath, 0, 0, paint);
		}

		canvas.restoreToCount(restore);
	}

	@Override
	public int getIntrinsicHeight() {
		// -1 tells the caller the drawable has no intrinsic size, which happens while the bounds
		// are empty.
		return bounds.isEmpty() ? -1 : bounds.bottom - bounds.top;
	}

	@Override
	public int getIntrinsicWidth() {
		return bounds.isEmpty() ? -1 : bounds.right - bounds.left;
	}

	@Override
	public int getOpacity() {
		// Reported as translucent, because only the glyph pixels are painted and the rest shows
		// through.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public boolean isStateful() {
		// The drawable asks for state updates only when its colour list actually varies by state.
		return textColors.isStateful();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// From now on, the intrinsic width and height report the assigned bounds until
		// updateLayout measures the text again.
		this.bounds.set(bounds);
	}

	@Override
	protected boolean onStateChange(int[] state) {
		// A true result makes the framework redraw with the new state colour.
		return updateColors(state);
	}

	@Override
	public void setAlpha(int alpha) {
		if (paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		if (paint.getColorFilter() != colorFilter)
			paint.setColorFilter(colorFilter);
	}
}
