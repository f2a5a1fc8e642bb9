package com.lorrerel.view.main.chart.proChart.renderers.scale;

import android.content.Context;
import android.graphics.Paint;

import com.lorrerel.utils.canvas.PaintConfig;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;

/**
 * Adds an anti-aliased separator text paint and a filled paint using the chart frame background
 * colour.
 */
public final class TextSeparatorRenderer extends ScaleGridRenderer {
	private Paint separatorPaint;
	private final Paint framePaint;

	public final Paint getFramePaint() {
		return this.framePaint;
	}

	// The names the axis renderers read the style by.

	/** The scale's background fill (getFramePaint). */
	public final Paint getBackgroundPaint() {
		return this.framePaint;
	}

	/** The axis line (getGridLine, in the scale-axis colour). */
	public final PaintConfig getAxisPen() {
		return this.getGridLine();
	}

	/** The dotted grid line (getScaleGridLine). */
	public final PaintConfig getGridPen() {
		return this.getScaleGridLine();
	}

	/** The scale's border line (getFrameLine). */
	public final PaintConfig getBorderStyle() {
		return this.getFrameLine();
	}

	/** The same as getBorderStyle. */
	public final PaintConfig getBorderLine() {
		return this.getFrameLine();
	}

	/** The label text paint (getScalePaint). */
	public final Paint getTextPaint() {
		return this.getScalePaint();
	}

	/** Grid lines are drawn while the scale is enabled. */
	public final boolean isGridVisible() {
		return this.isEnabled();
	}

	public TextSeparatorRenderer(Context context) {
		super(context);
		Paint paint = new Paint();
		paint.setColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_TextSeparate, null, false, 6, null));
		// Reuses the scale text size already resolved from resources by the base constructor.
		paint.setTextSize((float)this.getScaleTextSize());
		paint.setAntiAlias(true);
		this.separatorPaint = paint;
		paint = new Paint();
		paint.setColor(ContextKt.getColorFromAttr$default(context, R.attr.color_chart_frame_background, null, false, 6, null));
		paint.setStyle(Paint.Style.FILL);
		this.framePaint = paint;
	}
}
