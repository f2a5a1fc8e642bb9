/*
 * Supplies, as a no-argument function for lazy initialisation, an anti-aliased 20 dp stroke paint
 * with butt caps and no colour set. Each invoke returns a new Paint.
 */
package com.lorrerel.view.customViews.sectorDiagram.drawing;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.NumberFormatter;

final class StrokePaintFactory extends Lambda implements Function0 {
	public static final StrokePaintFactory INSTANCE = new StrokePaintFactory();

	StrokePaintFactory() {
		super(0);
	}

	public final Paint createPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(NumberFormatter.dpToPx(20));
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStyle(Paint.Style.STROKE);
		return paint;
	}

	@Override
	public Object invoke() {
		return this.createPaint();
	}
}
