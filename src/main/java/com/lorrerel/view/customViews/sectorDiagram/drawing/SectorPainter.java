/*
 * Draws a percentage label outside the diagram's ring with a short leader line. The line starts
 * just beyond the circle, runs outward at −45°, then turns into a horizontal underline as wide as
 * the text. The text is centred above that underline. Both paints are made lazily, and one Path
 * object is rewound and reused on every call.
 */
package com.lorrerel.view.customViews.sectorDiagram.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.view.customViews.sectorDiagram.DiagramSettings;

public final class SectorPainter {
	private final Context context;

	public final Context getContext() {
		return this.context;
	}

	private final DiagramSettings settings;
	private final int width;
	private final int height;
	private final Lazy linePaint$delegate;
	private final Lazy textPaint$delegate;
	private final float radius;
	private final Path path;

	public SectorPainter(Context context, DiagramSettings settings, int width, int height) {
		super();
		this.context = context;
		this.settings = settings;
		this.width = width;
		this.height = height;
		this.linePaint$delegate = LazyKt.lazy((Function0) (new Function0() {
			@Override
			public final Paint invoke() {
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStrokeWidth(NumberFormatter.dpToPx(2));
				paint.setStyle(Paint.Style.STROKE);
				// 6 marks the third and fourth arguments as defaulted
				paint.setColor(ContextKt.resolveAttributeData$default(SectorPainter.this.getContext(), R.attr.color_primary_text, null, false, 6, null));
				return paint;
			}
		}));
		this.textPaint$delegate = LazyKt.lazy((Function0) (new Function0() {
			@Override
			public final Paint invoke() {
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(SectorPainter.this.getSettings().getTextSize());
				paint.setColor(ContextKt.resolveAttributeData$default(SectorPainter.this.getContext(), R.attr.color_primary_text, null, false, 6, null));
				return paint;
			}
		}));
		// This uses the same formula as the diagram's bounds, so the leader line lines up with
		// that circle's edge.
		this.radius = (float) height / 2.0F - NumberFormatter.dpToPx(30);
		this.path = new Path();
	}

	private Paint getLinePaint() {
		return (Paint) this.linePaint$delegate.getValue();
	}

	private Paint getTextPaint() {
		return (Paint) this.textPaint$delegate.getValue();
	}

	public final void drawPercentLabel(Canvas canvas, String percentText) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(percentText, "percentText");
		float realTextWidth = TextPaintUtilsKt.measureTextWidth(this.getTextPaint(), percentText);
		// This is −π/4. Canvas y grows downward, so the point lies up and to the right of the
		// centre.
		double angle = -0.7853981633974483;
		// Rewinding clears the previous label's segments but keeps the path's storage for reuse.
		this.path.rewind();
		// The line runs from 15 dp to 20 dp beyond the radius. width / 2 is integer division, so
		// an odd width loses half a pixel.
		float xStart = (float) ((this.radius + NumberFormatter.dpToPx(15)) * Math.cos(angle) + this.width / 2);
		float yStart = (float) ((this.radius + NumberFormatter.dpToPx(15)) * Math.sin(angle) + this.height / 2);
		float xEnd = (float) ((this.radius + NumberFormatter.dpToPx(20)) * Math.cos(angle) + this.width / 2);
		float yEnd = (float) ((this.radius + NumberFormatter.dpToPx(20)) * Math.sin(angle) + this.height / 2);
		this.path.moveTo(xStart, yStart);
		this.path.lineTo(xEnd, yEnd);
		// The underline runs to the right by exactly the measured text width.
		this.path.lineTo(xEnd + realTextWidth, yEnd);
		canvas.drawPath(this.path, this.getLinePaint());
		// With CENTER alignment, x is the middle of the underline. Raising the baseline by half
		// the font height keeps the text above the line.
		canvas.drawText(percentText, xEnd + realTextWidth / (float) 2, yEnd - TextPaintUtilsKt.getFontHeight(this.getTextPaint()) / (float) 2, this.getTextPaint());
	}

	public final DiagramSettings getSettings() {
		return this.settings;
	}
}
