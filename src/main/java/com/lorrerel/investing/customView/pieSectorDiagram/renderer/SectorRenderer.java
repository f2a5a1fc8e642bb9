package com.lorrerel.investing.customView.pieSectorDiagram.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorrerel.investing.customView.pieSectorDiagram.PieSector;
import com.lorrerel.investing.customView.pieSectorDiagram.PieSectorSettings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the pie diagram as a ring of sectors centred in the size given at construction. Each
 * sector is an arc from its start angle over its sweep, in its own colour; a selected sector is
 * drawn thicker. Only the part of the ring up to the current angle, counted clockwise from the
 * top, is drawn, which is how the diagram's animation reveals it. With no sectors, the ring is
 * drawn in the settings colour.
 */
public final class SectorRenderer {
    // 270 degrees is the top of the circle in canvas angles, where the diagram starts its sectors.
    private static final float START_ANGLE = 270.0F;

    private final PieSectorSettings settings;
    private final List<PieSector> sectors;
    private final RectF bounds;
    private final Paint paint;
    private final float ringWidth;
    private float angle = 360.0F;

    public SectorRenderer(PieSectorSettings settings, List<PieSector> sectors, int width, int height) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(sectors, "sectors");
        this.settings = settings;
        this.sectors = sectors;
        float size = Math.min(width, height);
        this.ringWidth = size * 0.12F;
        // Half the extra width of a selected sector is kept free at the edge.
        float radius = size / 2.0F - this.ringWidth;
        float centerX = width / 2.0F;
        float centerY = height / 2.0F;
        this.bounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /**
     * The square the ring is drawn in; touches are matched against its centre.
     */
    public final RectF getBounds() {
        return this.bounds;
    }

    /**
     * Limits drawing to the first angle degrees of the ring, 0 to 360.
     */
    public final void setAngle(float angle) {
        this.angle = angle;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.sectors.isEmpty()) {
            this.paint.setColor(this.settings.getColor());
            this.paint.setStrokeWidth(this.ringWidth);
            canvas.drawArc(this.bounds, START_ANGLE, this.angle, false, this.paint);
            return;
        }
        float endAngle = START_ANGLE + this.angle;
        for (PieSector sector : this.sectors) {
            float start = sector.getStartAngle();
            if (start >= endAngle) {
                break;
            }
            float sweep = Math.min(sector.getSweepAngle(), endAngle - start);
            this.paint.setColor(sector.getColor());
            this.paint.setStrokeWidth(sector.isSelected() ? this.ringWidth * 1.5F : this.ringWidth);
            canvas.drawArc(this.bounds, start, sweep, false, this.paint);
        }
    }
}
