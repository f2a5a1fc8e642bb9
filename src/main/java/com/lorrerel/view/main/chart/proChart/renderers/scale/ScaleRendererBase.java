/*
 * Holds the styling that scale renderers draw with: a grid line and a frame line as paint configs,
 * an anti-aliased text paint, four typefaces and an enabled flag. The constructor builds all of
 * them from the context's theme attributes and dimension resources, and subclasses restyle them
 * afterwards through the setters.
 */
package com.lorrerel.view.main.chart.proChart.renderers.scale;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.LineStyle;

public class ScaleRendererBase {
	private final Typeface blackTypeface;
	private final Typeface boldTypeface;
	private final Typeface mediumTypeface;
	private final Typeface regularTypeface;
	private boolean enabled;
	/**
	 * Size in pixels; the 40 set first in the constructor is replaced by the resource value
	 * further down.
	 */
	private int scaleTextSize;
	private int scaleTextColor;
	private PaintConfig gridLine;
	private int gridColor;
	private Paint scalePaint;
	private PaintConfig frameLine;

	public final PaintConfig getFrameLine() {
		return this.frameLine;
	}

	/**
	 * Updates gridColor and the grid line's paint together, so getGridColor matches the colour the
	 * line draws with.
	 */
	public final void setGridColor(int value) {
		this.gridColor = value;
		this.gridLine.setColor2(value);
	}

	public final Paint getScalePaint() {
		return this.scalePaint;
	}

	public final void setScaleTextColor(int value) {
		this.scaleTextColor = value;
	}

	public final PaintConfig getGridLine() {
		return this.gridLine;
	}

	public final int getGridColor() {
		return this.gridColor;
	}

	public final Typeface getBlackTypeface() {
		return this.blackTypeface;
	}

	public final Typeface getBoldTypeface() {
		return this.boldTypeface;
	}

	public final Typeface getMediumTypeface() {
		return this.mediumTypeface;
	}

	public final Typeface getRegularTypeface() {
		return this.regularTypeface;
	}

	public final int getScaleTextSize() {
		return this.scaleTextSize;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public ScaleRendererBase(Context context) {
		LineStyle solidStyle = LineStyle.SOLID;
		float gridWidth = context.getResources().getDimension(R.dimen.chart_grid_width);
		this.gridLine = new PaintConfig(-7829368, gridWidth, solidStyle, false, null, null, null, 112, null);
		this.gridColor = -7829368;
		this.blackTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
		this.boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		this.mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
		this.regularTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		this.scaleTextColor = -7829368;
		this.scaleTextSize = 40;
		this.enabled = true;
		// The frame line takes the frame-background colour and the same width resource as the grid
		// line.
		int frameColor = ContextKt.getColorFromAttr$default(context, R.attr.color_chart_frame_background, null, false, 6, null);
		float frameWidth = context.getResources().getDimension(R.dimen.chart_grid_width);
		this.frameLine = new PaintConfig(frameColor, frameWidth, solidStyle, false, null, null, null, 112, null);
		// getDimensionPixelSize gives a whole pixel count, which the text paint below takes as a
		// float.
		this.scaleTextSize = context.getResources().getDimensionPixelSize(R.dimen.chart_scale_text_size);
		this.scaleTextColor = ContextKt.getColorFromAttr$default(context, R.attr.color_chart_ScaleText, null, false, 6, null);
		// The text paint is built after scaleTextColor and scaleTextSize hold their resource
		// values, so it gets those values and not the starting ones.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(this.scaleTextColor);
		paint.setTextSize((float)this.scaleTextSize);
		this.scalePaint = paint;
		// Runs last because it writes into gridLine, created above; it replaces the starting
		// colour with the scale-axis theme colour.
		this.setGridColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_ScaleAxis, null, false, 6, null));
	}
}
