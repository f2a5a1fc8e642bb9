/*
 * Draws the round diagram: a filled disc, a thick ring on its edge, and then one arc per sector at
 * that sector's start angle and sweep. Every paint and the bounding square are made lazily on
 * first use and then reused. The sector arcs share one stroke paint whose colour and blur filter
 * are set again for each sector before it is drawn. Sector angles are read at draw time, so
 * rotation done elsewhere on the same list shows on the next draw.
 */
package com.lorrerel.view.customViews.sectorDiagram.drawing;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.ColorUtils;

import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.customViews.sectorDiagram.DiagramSettings;
import com.lorrerel.view.customViews.sectorDiagram.SectorData;

import java.util.List;

public final class DiagramPainter {
	private final int height;
	private final int width;
	private final List<SectorData> sectors;
	private final DiagramSettings settings;
	private final Lazy basePaint$delegate;
	private final Lazy ringPaint$delegate;
	private final Lazy fillPaint$delegate;
	private final Lazy bounds$delegate;
	private final BlurMaskFilter blurFilter;

	public DiagramPainter(DiagramSettings settings, List<SectorData> sectorList, int width, int height) {
		super();
		this.settings = settings;
		this.sectors = sectorList;
		this.width = width;
		this.height = height;
		// This stroke has no colour of its own; draw sets one for each sector.
		this.basePaint$delegate = LazyKt.lazy(StrokePaintFactory.INSTANCE);
		this.ringPaint$delegate = LazyKt.lazy((Function0) (new Function0() {
			@Override
			public final Paint invoke() {
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStrokeWidth(NumberFormatter.dpToPx(20));
				paint.setStrokeCap(Paint.Cap.BUTT);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(DiagramPainter.this.getSettings().getTextColor());
				// The negative offsets put the shadow up and to the left of the ring.
				paint.setShadowLayer(NumberFormatter.dpToPx(3), NumberFormatter.dpToPx(-3), NumberFormatter.dpToPx(-3), ColorUtils.setAlphaComponent(Color.BLACK, 125));
				return paint;
			}
		}));
		this.fillPaint$delegate = LazyKt.lazy((Function0) (new Function0() {
			@Override
			public final Paint invoke() {
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(DiagramPainter.this.getSettings().getFillColor());
				return paint;
			}
		}));
		this.bounds$delegate = LazyKt.lazy((Function0) (new Function0() {
			@Override
			public final RectF invoke() {
				// The radius comes from the height alone, leaving a 30 dp margin. For a 600 px
				// height where 30 dp is 90 px, the radius is 210 px and the square runs 420 px
				// tall, centred on the view.
				float radius = DiagramPainter.this.getHeight() / 2.0F - NumberFormatter.dpToPx(30);
				float midX = DiagramPainter.this.getWidth() / 2.0F;
				float midY = DiagramPainter.this.getHeight() / 2.0F;
				return new RectF(midX - radius, midY - radius, midX + radius, midY + radius);
			}
		}));
		// SOLID blur keeps the arc's own pixels and adds a soft 1 dp halo outside them.
		this.blurFilter = new BlurMaskFilter(NumberFormatter.dpToPx(1), BlurMaskFilter.Blur.SOLID);
	}

	private Paint getBasePaint() {
		return (Paint) this.basePaint$delegate.getValue();
	}

	private Paint getRingPaint() {
		return (Paint) this.ringPaint$delegate.getValue();
	}

	private Paint getFillPaint() {
		return (Paint) this.fillPaint$delegate.getValue();
	}

	public final DiagramSettings getSettings() {
		return this.settings;
	}

	public final void draw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// The disc and ring are drawn first so the sector arcs, which use the same bounds and
		// stroke width as the ring, paint over it.
		canvas.drawOval(this.getBounds(), this.getFillPaint());
		canvas.drawArc(this.getBounds(), 0.0F, 360.0F, false, this.getRingPaint());

		for (SectorData sector : this.sectors) {
			this.getBasePaint().setColor(sector.getDisplayColor());
			// The filter must be cleared for sectors that are not enabled. Otherwise the shared
			// paint would keep the blur from the previous sector.
			this.getBasePaint().setMaskFilter(sector.isEnabled() ? (MaskFilter) this.blurFilter : null);
			canvas.drawArc(this.getBounds(), sector.getAngle(), sector.getSweep(), false, this.getBasePaint());
		}
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final RectF getBounds() {
		return (RectF) this.bounds$delegate.getValue();
	}
}
