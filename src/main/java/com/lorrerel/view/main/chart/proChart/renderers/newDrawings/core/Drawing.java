/*
 * Abstract model of one chart drawing, stored under Gson names: symbol, ray type, lock flag, point
 * series, and line, ray and fill pens. Subclasses give the tool type, the number of points made at
 * construction (requiredPoints), the total a finished drawing needs (getPointCount) and an
 * optional count of points left out of the visible count. DrawingFactory maps each DrawingType to
 * a subclass and builds it through its no-argument constructor, which runs this base constructor
 * to fill the points and pens before the symbol is set. toggleLeftRay and toggleRightRay treat
 * RayType as two independent on/off sides.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import androidx.core.graphics.ColorUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointSeries;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottCorrectionWaveAbc;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottDoubleComboWaveWxy;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottImpulseWave12345;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottTriangleWaveAbcde;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.elliott.ElliottTripleComboWaveWxyxz;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciExpansionLevels;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciFans;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciPhiChannel;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciRetracement;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciTimeGoal;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannFanDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannGridDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannLineDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.AndrewsPitchforkDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.HorizontalLineDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.LineDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.PriceChannelDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.lines.VerticalLineDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon.RectangleDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon.TriangleDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.LongPositionDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.ShortPositionDrawing;

/**
 * Basic model of a drawing: its symbol, its tool type, the series of
 * points that define it, and the pen settings of how it looks.
 */
public abstract class Drawing {
    /**
     * Symbol the drawing belongs to; it stays unset until setSymbolId runs, which the factory
     * calls with whatever symbol it is given.
     */
    @SerializedName("symbolId")
    private SymbolID symbolId;

    /**
     * Which sides extend as rays; new drawings start at NO_RAY.
     */
    @SerializedName("rayType")
    private RayType rayType;

    /**
     * Lock flag, only stored and returned in this class.
     */
    @SerializedName("isLocked")
    private boolean locked;

    /**
     * Points that define the drawing; the constructor fills it with requiredPoints zero points.
     */
    @SerializedName("points")
    private PointSeries points;

    @SerializedName("linePenSettings")
    private PenSetting linePen;

    @SerializedName("rayPenSettings")
    private PenSetting rayPen;

    @SerializedName("fillPenSettings")
    private PenSetting fillPen;

    /**
     * Shared factory instance; the marker argument only selects the public constructor.
     */
    public static final DrawingFactory FACTORY = new DrawingFactory(null);


    public static final class DrawingFactory {
        private DrawingFactory() {
        }

        public DrawingFactory(final DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns null for a type without a mapped class; symbolId may be null and is stored as
         * given.
         */
        public final Drawing create(final SymbolID symbolId, final DrawingType toolType) {
            try {
                Intrinsics.checkNotNullParameter(toolType, "toolType");
                final Class<? extends Drawing> drawingClass = this.getDrawingClass(toolType);
                Drawing drawing = null;
                if (drawingClass != null) {
                    // Needs an accessible no-argument constructor; any failure, including one
                    // thrown inside that constructor, reaches the catch below.
                    final Drawing drawing2 = drawingClass.newInstance();
                    drawing = drawing2;
                    if (drawing2 != null) {
                        drawing2.setSymbolId(symbolId);
                        drawing = drawing2;
                    }
                }
                return drawing;
            } catch (Throwable throwable) {
                // Any throwable leaves unchanged and unwrapped; writing throw here tells the
                // compiler that this path does not return.
                throw rethrow(throwable);
            }
        }

        public final Class<? extends Drawing> getDrawingClass(final DrawingType toolType) {
            Intrinsics.checkNotNullParameter(toolType, "toolType");
            return switch (toolType) {
                // Any DrawingType not listed below maps to null, so create returns null for it.
                default -> null;
                case LINE ->{
                     yield LineDrawing.class;
                }
                case VERTICAL_LINE ->{
                     yield VerticalLineDrawing.class;
                }
                case HORIZONTAL_LINE ->{
                     yield HorizontalLineDrawing.class;
                }
                case PRICE_CHANNEL ->{
                     yield PriceChannelDrawing.class;
                }
                case ANDREWS_PITCH_FORK ->{
                     yield AndrewsPitchforkDrawing.class;
                }
                case TRIANGLE ->{
                     yield TriangleDrawing.class;
                }
                case RECTANGLE ->{
                     yield RectangleDrawing.class;
                }
                case GANN_LINE ->{
                     yield GannLineDrawing.class;
                }
                case GANN_FAN ->{
                     yield GannFanDrawing.class;
                }
                case GANN_GRID ->{
                     yield GannGridDrawing.class;
                }
                case FIBONACCI_RETRACEMENT ->{
                     yield FibonacciRetracement.class;
                }
                case FIBONACCI_EXPANSION ->{
                     yield FibonacciExpansionLevels.class;
                }
                case FIBONACCI_FANS ->{
                     yield FibonacciFans.class;
                }
                case FIBONACCI_PHI_CHANNEL ->{
                     yield FibonacciPhiChannel.class;
                }
                case FIBONACCI_TIME_GOAL ->{
                     yield FibonacciTimeGoal.class;
                }
                case SHORT_POSITION ->{
                     yield ShortPositionDrawing.class;
                }
                case LONG_POSITION ->{
                     yield LongPositionDrawing.class;
                }
                case ELLIOTT_IMPULSE_WAVE_12345 ->{
                     yield ElliottImpulseWave12345.class;
                }
                case ELLIOTT_CORRECTION_WAVE_ABC ->{
                     yield ElliottCorrectionWaveAbc.class;
                }
                case ELLIOTT_TRIANGLE_WAVE_ABCDE ->{
                     yield ElliottTriangleWaveAbcde.class;
                }
                case ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ ->{
                     yield ElliottTripleComboWaveWxyxz.class;
                }
                case ELLIOTT_DOUBLE_COMBO_WAVE_WXY ->{
                     yield ElliottDoubleComboWaveWxy.class;}
            };
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so no cast check runs and the original throwable propagates
            // as is.
            throw (T) thrown;
        }
    }


    public Drawing() {

        // requiredPoints is called while the base constructor runs, before subclass field
        // initializers, so it must not read subclass instance fields; each point starts as its own
        // [0.0, 0.0] copy.
        this.points = new PointSeries(
                new PointValues(CollectionsKt.mutableListOf(0.0, 0.0)), this.requiredPoints()
        );
        // New drawings start with no rays, and all three pens use COLOR_6 at WIDTH_1.
        this.rayType = RayType.NO_RAY;
        this.linePen = new PenSetting(
                ChartColor.COLOR_6.getColor(),
                LineWidth.WIDTH_1.getDpWidth(),
                LineStyle.SOLID
        );
        this.rayPen = new PenSetting(
                ChartColor.COLOR_6.getColor(),
                LineWidth.WIDTH_1.getDpWidth(),
                LineStyle.SHAPED
        );
        // Fill uses the same color with alpha 125 of 255, so it is roughly half transparent.
        this.fillPen = new PenSetting(
                ColorUtils.setAlphaComponent(ChartColor.COLOR_6.getColor(), 125),
                LineWidth.WIDTH_1.getDpWidth(),
                LineStyle.SHAPED
        );
    }

    public final SymbolID getSymbolId() {
        return this.symbolId;
    }

    public final void appendPoint(int n) {
        // Zero or negative n adds nothing.
        if (n <= 0) {
            return;
        }
        // Any positive n adds exactly one [0.0, 0.0] point, e.g. appendPoint(3) grows the series
        // by one; ToolPlacer calls it with 1.
        this.points.addPoint(new PointValues(CollectionsKt.mutableListOf(0.0, 0.0)));
    }

    public final void setSymbolId(SymbolID symbolId) {
        this.symbolId = symbolId;
    }

    public void setRayType(RayType rayType) {
        // Throws on null, so a drawing always has some ray type.
        Intrinsics.checkNotNullParameter(rayType, "<set-?>");
        this.rayType = rayType;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final PointSeries getPoints() {
        return this.points;
    }

    public final void toggleLeftRay(boolean enabled) {
        // NO_RAY enabled gives LEFT_RAY, LEFT_RAY disabled gives NO_RAY, RIGHT_RAY enabled gives
        // DOUBLE_RAY, and DOUBLE_RAY disabled gives RIGHT_RAY.
        final RayType rayType = this.getRayType();
        final RayType no_RAY = RayType.NO_RAY;
        RayType rayType3;
        if (rayType == no_RAY && enabled) {
            rayType3 = RayType.LEFT_RAY;
        }
        else if (this.getRayType() == RayType.LEFT_RAY && !enabled) {
            rayType3 = no_RAY;
        }
        else if (this.getRayType() == RayType.RIGHT_RAY && enabled) {
            rayType3 = RayType.DOUBLE_RAY;
        }
        else {
            // Every other pair, such as enabling an existing LEFT_RAY or disabling one that is
            // absent, leaves the ray type unchanged.
            if (this.getRayType() != RayType.DOUBLE_RAY || enabled) {
                return;
            }
            rayType3 = RayType.RIGHT_RAY;
        }
        this.setRayType(rayType3);
    }

    public final void toggleRightRay(final boolean enabled) {
        // Mirror of toggleLeftRay: enabling adds the right side to NO_RAY or LEFT_RAY, disabling
        // removes it from RIGHT_RAY or DOUBLE_RAY, and other pairs change nothing.
        final RayType rayType = this.getRayType();
        final RayType no_RAY = RayType.NO_RAY;
        RayType rayType3;
        if (rayType == no_RAY && enabled) {
            rayType3 = RayType.RIGHT_RAY;
        }
        else if (this.getRayType() == RayType.RIGHT_RAY && !enabled) {
            rayType3 = no_RAY;
        }
        else if (this.getRayType() == RayType.LEFT_RAY && enabled) {
            rayType3 = RayType.DOUBLE_RAY;
        }
        else {
            if (this.getRayType() != RayType.DOUBLE_RAY || enabled) {
                return;
            }
            rayType3 = RayType.LEFT_RAY;
        }
        this.setRayType(rayType3);
    }

    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Overridable, and the toggles read and write through getRayType and setRayType, so subclass
     * overrides change what they see and store.
     */
    public RayType getRayType() {
        return this.rayType;
    }

    public final PenSetting getLinePen() {
        return this.linePen;
    }

    public final PenSetting getRayPen() {
        return this.rayPen;
    }

    public final PenSetting getFillPen() {
        return this.fillPen;
    }

    /**
     * Number of points the drawing is created with.
     */
    public abstract int requiredPoints();

    public abstract DrawingType getToolType();

    /**
     * Total points a completed drawing needs; ToolPlacer commits when its touch count reaches this
     * and appends points up to it.
     */
    public abstract int getPointCount();

    /**
     * Number of stored points left out of getVisiblePointCount; 0 here.
     */
    public int getPointOffset() {
        return 0;
    }

    public final int getVisiblePointCount() {
        // E.g. 3 stored points with offset 1 give 2 visible; ToolPlacer writes touches only into
        // indexes below this count.
        return this.points.size() - this.getPointOffset();
    }

    public final PointSeries getPointList() {
        // Deep copy, so edits to it reach the drawing only when stored back, unlike getPoints,
        // which returns the live series.
        return this.points.copy();
    }
}
