package com.lorrerel.view.main.chart.proChart.renderers.scale;

import android.content.Context;
import android.graphics.Paint;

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
