/*
 * Draws a rotatable diagram of SectorData percentages, with a label showing the selected sector's
 * value. Two SectorCanvas layers are stacked: the lower one delegates to DiagramPainter for the
 * sectors, and the upper one to SectorPainter for the percent text. Callers build sectors with
 * addSector and then select one by index. Selecting fades the other sectors and rotates all of
 * them so the chosen sector's middle reaches 315 degrees, either at once or through
 * SectorAnimation, which calls invalidateSectors on each step. The percent layer is hidden while
 * an animation runs and shown when it ends.
 */
package com.lorrerel.view.customViews.sectorDiagram;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.customViews.sectorDiagram.animation.SectorAnimation;
import com.lorrerel.view.customViews.sectorDiagram.drawing.DiagramPainter;
import com.lorrerel.view.customViews.sectorDiagram.drawing.SectorPainter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SectorDiagram extends FrameLayout {
    public static final Companion companion = new Companion(null);
    private final DiagramSettings settings = new DiagramSettings();
    /**
     * The percent layer reads this on every draw, so it must be set before invalidatePercent is
     * called.
     */
    private ValueHolder<SectorData> selection = new ValueHolder<>(null);
    /**
     * Passed by reference to SectorAnimation and DiagramPainter, so both see every add, clear and
     * rotation made here. Order matters because each sector's start angle is derived from the
     * sector before it.
     */
    private final List<SectorData> sectors = (List) new ArrayList();
    private final Lazy percentRendererLazy;
    private final SectorCanvas percentView;
    /**
     * The painters are built on first use, and they capture getWidth() and getHeight() at that
     * moment, so they keep the size the view had on its first draw.
     */
    private final Lazy sectorRendererLazy;
    private final SectorCanvas sectorView;
    private final Lazy sectorRoundAnimationLazy;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SectorDiagram(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.sectorRoundAnimationLazy = LazyKt.lazy(() -> {
            return new SectorAnimation(SectorDiagram.this.sectors, () -> {
                invalidateSectors();
                return Unit.INSTANCE;
            });
        });
        this.sectorRendererLazy = LazyKt.lazy(() -> {
            return new DiagramPainter(getSettings(), SectorDiagram.this.sectors, getWidth(), getHeight());
        });
        this.percentRendererLazy = LazyKt.lazy(() -> {
            Context viewContext = getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            return new SectorPainter(viewContext, getSettings(), getWidth(), getHeight());
        });
        Context sectorContext = getContext();
        Intrinsics.checkNotNullExpressionValue(sectorContext, "context");
        Function1<Canvas, Unit> sectorDrawer = new Function1<Canvas, Unit>() {
            @Override
            public Unit invoke(Canvas it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getSectorRenderer().draw(it);
                return Unit.INSTANCE;
            }
        };
        SectorCanvas sectorCanvas = new SectorCanvas(sectorContext, sectorDrawer);
        this.sectorView = sectorCanvas;
        Context percentContext = getContext();
        Intrinsics.checkNotNullExpressionValue(percentContext, "context");
        Function1<Canvas, Unit> percentDrawer = new Function1<Canvas, Unit>() {
            @Override
            public Unit invoke(Canvas it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The selection is read at draw time. With no selection, no label is drawn and the
                // content description is emptied.
                SectorData selectedSector = selection.getValue();
                if (selectedSector != null) {
                    // Formats the provider's current value, so the label follows a changing value
                    // on each redraw.
                    String formatPercentData = NumberFormatter.formatNumber(selectedSector.getValueProvider().invoke().doubleValue(), 2, null, null, 6, null);
                    String percentText = formatPercentData + '%';
                    setPercentTextToDescription(percentText);
                    getPercentRenderer().drawPercentLabel(it, percentText);
                    return Unit.INSTANCE;
                }
                setPercentTextToDescription("");
                return Unit.INSTANCE;
            }
        };
        SectorCanvas percentCanvas = new SectorCanvas(percentContext, percentDrawer);
        percentCanvas.setId(R.id.id_portfolio_manager_sector_diagram_percent);
        // The label starts hidden and is made visible only after a rotation ends or a highlight is
        // applied without animation.
        percentCanvas.setVisibility(View.GONE);
        this.percentView = percentCanvas;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        addView(sectorCanvas);
        // Added after the sector layer, so the label is drawn above the sectors.
        addView(percentCanvas);
        // Calling this forces the lazy animation into existence. The listener hides the label for
        // the length of a rotation, then redraws and reveals it at the end, so the label never
        // shows mid-turn.
        getSectorRoundAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SectorDiagram.this.percentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SectorDiagram.this.invalidatePercent();
                SectorDiagram.this.percentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        readAttributes(attrs);
    }

    private final SectorAnimation getSectorRoundAnimation() {
        return (SectorAnimation) this.sectorRoundAnimationLazy.getValue();
    }

    private final DiagramPainter getSectorRenderer() {
        return (DiagramPainter) this.sectorRendererLazy.getValue();
    }

    private final SectorPainter getPercentRenderer() {
        return (SectorPainter) this.percentRendererLazy.getValue();
    }

    public final void invalidateSectors() {
        // Nothing is redrawn while the diagram itself is not VISIBLE; a later change needs another
        // invalidate call to appear.
        if (getVisibility() == View.VISIBLE) {
            this.sectorView.invalidate();
        }
    }

    public final void invalidatePercent() {
        if (getVisibility() == View.VISIBLE) {
            this.percentView.invalidate();
        }
    }

    public final DiagramSettings getSettings() {
        return this.settings;
    }

    private final void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, com.lorrerel.cfitradex.R.styleable.SectorDiagram);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr\u2026.styleable.SectorDiagram)");
        // Index 1 feeds the text size and index 0 the fill color; a value absent from the XML
        // leaves the current default in place.
        if (array.hasValue(1)) {
            this.settings.setTextSize(array.getDimension(1, this.settings.getTextSize()));
        }
        if (array.hasValue(0)) {
            this.settings.setFillColor(array.getColor(0, this.settings.getFillColor()));
        }
        // The TypedArray is recycled once its reads are done. The text color then comes from the
        // theme attribute rather than the XML, replacing the default.
        array.recycle();
        DiagramSettings diagramSettings = this.settings;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        diagramSettings.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_primary_dark, null, false, 6, null));
    }

    /**
     * Neither redraws nor cancels a running animation, and it does not restore the faded state of
     * any sectors.
     */
    public final void clear() {
        this.sectors.clear();
        this.selection.setValue(null);
    }

    public final void addSector(Function1<? super SectorData, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        SectorData sector = new SectorData(init);
        SectorData last = CollectionsKt.lastOrNull(this.sectors);
        // Each new sector starts where the previous one ends.
        if (last != null) {
            // With 25% then 50%, the second sector starts at 270 + 90 = 360, stored as 0, and a
            // third starts at 0 + 180 = 180.
            sector.setAngle(last.getAngle() + last.getSweep());
        }
        this.sectors.add(sector);
    }

    /**
     * A null index, or the index of the current selection, clears the selection and rotates back.
     * Any other index fades every sector, re-enables the chosen one and rotates it into place. An
     * empty list is ignored, and an out-of-range index throws from List.get.
     */
    public final void select(final Integer index, boolean animate) {
        if (!this.sectors.isEmpty()) {
            if (index == null) {
                resetSelection();
            } else if (Intrinsics.areEqual(this.sectors.get(index.intValue()), this.selection.getValue())) {
                resetSelection();
            } else {
                for (SectorData it : this.sectors) {
                    it.setEnabled(false);
                }
                SectorData selected = this.sectors.get(index);
                selected.setEnabled(true);
                this.selection.setValue(selected);
                highlightSector(this.selection.getValue(), animate);
            }
        }
    }

    private final void resetSelection() {
        this.selection.setValue(null);
        for (SectorData it : this.sectors) {
            it.setEnabled(true);
        }
        SectorData lastSector = CollectionsKt.last(this.sectors);
        // This is the signed distance of the last sector's start from 270, negative above 270. For
        // example, 300 gives -30 and 200 gives 70.
        float diff = 270.0f - lastSector.getAngle();
        // Resetting always animates, whatever animate flag select was given; select guarantees the
        // list is non-empty, since last throws on an empty list.
        getSectorRoundAnimation().animateTo(this, diff);
    }

    private final void highlightSector(SectorData sectorToReach, boolean animate) {
        if (sectorToReach == null) {
            resetSelection();
            return;
        }
        // This is the middle of the sector: a start of 200 with a sweep of 40 gives 220.
        float sectorHalfAngle = sectorToReach.getAngle() + (sectorToReach.getSweep() / 2);
        // Rotation that brings the middle of the sector to the highlight position.
        boolean rotateToEnd = sectorHalfAngle > 180.0f && sectorHalfAngle < 315.0f;
        float endPosition = rotateToEnd ? 315.0f : -sectorHalfAngle;
        // Both branches move the middle to 315. For a middle of 220, the difference is 315 - 220 =
        // 95. For a middle of 90, the difference is -90 - 45 = -135, and 90 - 135 = -45, which
        // setAngle turns into 315.
        float sectorStartPosition = rotateToEnd ? sectorHalfAngle : 45.0f;
        float difference = endPosition - sectorStartPosition;
        // Stops any rotation in progress, so the new difference is not stacked on a half-finished
        // turn.
        getSectorRoundAnimation().cancel();
        if (animate && getVisibility() == View.VISIBLE) {
            getSectorRoundAnimation().animateTo(this, difference);
            return;
        }
        // Without animation, every sector shifts by the same amount at once, which keeps the gaps
        // between them; the label is then redrawn and shown immediately.
        for (SectorData it : this.sectors) {
            it.setAngle(it.getAngle() + difference);
        }
        invalidatePercent();
        this.percentView.setVisibility(View.VISIBLE);
        invalidateSectors();
    }

    private final void setPercentTextToDescription(String text) {
        // Copies the label text into the content description, so accessibility services read the
        // same percent that is drawn.
        this.percentView.setContentDescription(text);
    }
}
