/*
 * Holds the editable state of one chart drawing: its screen points, ray extension mode, selection
 * axis lock, locked and background flags, and an assigned symbol. Companion.create picks a
 * subclass for each EDrawing and passes the initial point count. The constructor fills the point
 * list with that many [0.0, 0.0] points, then calls initBlock for defaults. Rays can be changed
 * two ways: setLeftRay and setRightRay store flags and rebuild rayType from them, while
 * pressExtendLeft and pressExtendRight step rayType from its current value. Points grow with
 * addMorePoints and shrink with removeLastPoints.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache;

import androidx.core.graphics.ColorUtils;
import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott.ElliottCorrectionWaveDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott.ElliottDoubleComboWaveDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott.ElliottImpulseWaveDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott.ElliottTriangleWaveDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.elliott.ElliottTripleComboWaveDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciExpansionDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciFansDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciPhiChannelDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciRetracementDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciTimeGoalDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan.GannFanDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan.GannGridDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan.GannLineDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.AndrewsPitchforkDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.HorizontalLineDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.LineDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.PriceChannelDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.lines.VerticalLineDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.polygon.RectangleDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.polygon.TriangleDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction.LongPositionDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction.ShortPositionDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.AxisLock;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType;

public class DataCacheTool {
    /**
     * Static counter shared by every instance and subclass; it only feeds the id suffix and is
     * incremented once per construction.
     */
    private static int toolId;
    public static final Companion Companion = new Companion();

    private boolean allowLineStyle;
    private SymbolID assignedSymbolId;
    private boolean isBackground;
    private boolean isLocked;
    /**
     * Read only by setRayType; pressExtendLeft, pressExtendRight and setRayType(RayType) change
     * rayType without touching these flags, so the flags and rayType can differ.
     */
    private boolean leftRay;
    private boolean rightRay;
    private final EDrawing toolType;
    /**
     * Initial point count from the constructor; unlike getPointLevel, it does not follow later
     * additions or removals.
     */
    private final int pointsLevel;
    private RayType rayType;
    private AxisLock selectionMode;
    private ScreenPoints points;
    private boolean forceUpdateAdditionalPoints;
    /**
     * -1 means unset, which makes getPlacedPoints report the live point count.
     */
    private int _placedPoints;
    private final String id;
    private boolean allowIsBackgroundProperty;

    public DataCacheTool(EDrawing toolType, int pointsLevel) {
        this.toolType = toolType;
        this.pointsLevel = pointsLevel;
        rayType = RayType.NO_RAY;
        selectionMode = AxisLock.ALL;
        points = new ScreenPoints();
        forceUpdateAdditionalPoints = true;
        _placedPoints = -1;
        // For example, the first tool built gets "DrawingCacheTool_0" and the next gets
        // "DrawingCacheTool_1".
        id = "DrawingCacheTool_" + toolId;
        toolId++;
        _placedPoints = -1;
        allowIsBackgroundProperty = true;
        Double zero = Double.valueOf(0.0);
        // Replaces the empty list with pointsLevel separate copies of [0.0, 0.0]; pointsLevel 3
        // gives three points, and editing one leaves the others unchanged.
        points = new ScreenPoints(new ScreenPoint(CollectionsKt.mutableListOf(new Double[]{zero, zero})), pointsLevel);
        // Runs last, after points exist; subclasses can override this public method to change the
        // defaults it sets.
        initBlock();
    }

    // Derives the ray type from the left/right flags; a plain RAY is kept when neither flag is set.
    private void setRayType() {
        if (getLeftRay() && getRightRay()) {
            rayType = RayType.DOUBLE_RAY;
        } else if (getLeftRay()) {
            rayType = RayType.LEFT_RAY;
        } else if (getRightRay()) {
            rayType = RayType.RIGHT_RAY;
        } else {
            // Example: LEFT_RAY with both flags now false falls to NO_RAY.
            if (rayType != RayType.RAY) rayType = RayType.NO_RAY;
        }
    }

    /**
     * Appends at the end, so existing points keep their indexes; 2 points plus addMorePoints(3)
     * gives 5, each [0.0, 0.0].
     */
    public final void addMorePoints(int count) {
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            points.append(new ScreenPoint(CollectionsKt.mutableListOf(new Double[]{Double.valueOf(0.0), Double.valueOf(0.0)})));
        }
    }

    /**
     * Deep copy through ScreenPoints.copy, so edits to the result do not reach this tool.
     */
    public final ScreenPoints copyPoints() {
        return points.copy();
    }

    public final int getAdditionalPointsCount() {
        return 0;
    }

    public final boolean getAllowIsBackgroundProperty() {
        return allowIsBackgroundProperty;
    }

    public final boolean getAllowLineStyle() {
        return allowLineStyle;
    }

    public final SymbolID getAssignedSymbolId() {
        return assignedSymbolId;
    }

    public final boolean getForceUpdateAdditionalPoints() {
        return forceUpdateAdditionalPoints;
    }

    public final String getId() {
        return id;
    }

    public boolean getLeftRay() {
        return leftRay;
    }

    /**
     * Reads the live list, so it follows addMorePoints and removeLastPoints instead of
     * pointsLevel.
     */
    public int getMaxPointCount() {
        return points.getCount();
    }

    public int getMinPointsCount() {
        return 1;
    }

    // A negative value means "not set" and falls back to the current point count.
    public final int getPlacedPoints() {
        // Example: with 4 points and nothing set it returns 4; after setPlacedPoints(2) it returns
        // 2.
        return _placedPoints >= 0 ? _placedPoints : points.getCount();
    }

    /**
     * Since getAdditionalPointsCount returns 0 here, this equals the live point count.
     */
    public final int getPointLevel() {
        return points.getCount() - getAdditionalPointsCount();
    }

    public final ScreenPoints getPoints() {
        return points;
    }

    public final int getPointsLevel() {
        return pointsLevel;
    }

    public final RayType getRayType() {
        return rayType;
    }

    public boolean getRightRay() {
        return rightRay;
    }

    public final AxisLock getSelectionMode() {
        return selectionMode;
    }

    public final EDrawing getToolType() {
        return toolType;
    }

    public void initBlock() {
        rayType = RayType.NO_RAY;
        selectionMode = AxisLock.ALL;
        isBackground = false;
        allowLineStyle = true;
    }

    public final boolean isBackground() {
        return isBackground;
    }

    public final boolean isLocked() {
        return isLocked;
    }

    public void localize() {
    }

    /**
     * Toggles the left side while keeping the right side: RIGHT_RAY with true gives DOUBLE_RAY,
     * and DOUBLE_RAY with false gives RIGHT_RAY. RAY, or a request matching the current state,
     * leaves rayType unchanged.
     */
    public final void pressExtendLeft(boolean value) {
        if (rayType == RayType.NO_RAY && value) {
            rayType = RayType.LEFT_RAY;
        } else if (rayType == RayType.LEFT_RAY && !value) {
            rayType = RayType.NO_RAY;
        } else if (rayType == RayType.RIGHT_RAY && value) {
            rayType = RayType.DOUBLE_RAY;
        } else if (rayType == RayType.DOUBLE_RAY && !value) {
            rayType = RayType.RIGHT_RAY;
        }
    }

    /**
     * Mirror of pressExtendLeft for the right side.
     */
    public final void pressExtendRight(boolean value) {
        if (rayType == RayType.NO_RAY && value) {
            rayType = RayType.RIGHT_RAY;
        } else if (rayType == RayType.RIGHT_RAY && !value) {
            rayType = RayType.NO_RAY;
        } else if (rayType == RayType.LEFT_RAY && value) {
            rayType = RayType.DOUBLE_RAY;
        } else if (rayType == RayType.DOUBLE_RAY && !value) {
            rayType = RayType.LEFT_RAY;
        }
    }

    /**
     * Removes from the end. A count above the size leaves the list empty, and non-positive counts
     * never reach dropLast, which rejects negative values.
     */
    public final void removeLastPoints(int count) {
        if (count <= 0) return;
        points.dropLast(count);
    }

    public final void setAllowIsBackgroundProperty(boolean allowIsBackgroundProperty) {
        this.allowIsBackgroundProperty = allowIsBackgroundProperty;
    }

    public final void setAllowLineStyle(boolean allowLineStyle) {
        this.allowLineStyle = allowLineStyle;
    }

    public final void setAssignedSymbolId(SymbolID assignedSymbolId) {
        this.assignedSymbolId = assignedSymbolId;
    }

    public final void setBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    public final void setForceUpdateAdditionalPoints(boolean forceUpdateAdditionalPoints) {
        this.forceUpdateAdditionalPoints = forceUpdateAdditionalPoints;
    }

    /**
     * The flag must be stored before setRayType runs, because rayType is rebuilt from both flags.
     */
    public void setLeftRay(boolean leftRay) {
        this.leftRay = leftRay;
        setRayType();
    }

    public final void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public final void setPlacedPoints(int placedPoints) {
        _placedPoints = placedPoints;
    }

    /**
     * Keeps the given object itself, so later changes made through the caller's reference show up
     * here.
     */
    public final void setPoints(ScreenPoints points) {
        this.points = points;
    }

    /**
     * Sets rayType directly. The next setLeftRay or setRightRay rebuilds it from the flags and
     * overwrites it, except that RAY survives when both flags are false.
     */
    public final void setRayType(RayType rayType) {
        this.rayType = rayType;
    }

    public void setRightRay(boolean rightRay) {
        this.rightRay = rightRay;
        setRayType();
    }

    public final void setSelectionMode(AxisLock selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Single static instance reached as DataCacheTool.Companion; the private constructor prevents
     * others.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The second argument is the initial point count. NONE is the only EDrawing constant
         * without a case, so it reaches default. A null toolType makes the switch throw
         * NullPointerException.
         */
        public final DataCacheTool create(EDrawing toolType) {
            switch (toolType) {
                case LINE:
                    return new LineDataCacheTool(toolType, 2);
                case VERTICAL_LINE:
                    return new VerticalLineDataCacheTool(toolType, 1);
                case HORIZONTAL_LINE:
                    return new HorizontalLineDataCacheTool(toolType, 1);
                case PRICE_CHANNEL:
                    return new PriceChannelDataCacheTool(toolType, 3);
                case ANDREWS_PITCH_FORK:
                    return new AndrewsPitchforkDataCacheTool(toolType, 3);
                case TRIANGLE:
                    return new TriangleDataCacheTool(toolType, 3);
                case RECTANGLE:
                    return new RectangleDataCacheTool(toolType, 4);
                case GANN_LINE:
                    return new GannLineDataCacheTool(toolType, 1);
                case GANN_FAN:
                    return new GannFanDataCacheTool(toolType, 2);
                case GANN_GRID:
                    return new GannGridDataCacheTool(toolType, 2);
                case FIBONACCI_RETRACEMENT:
                    return new FibonacciRetracementDataCacheTool(toolType, 2);
                case FIBONACCI_EXPANSION:
                    return new FibonacciExpansionDataCacheTool(toolType, 3);
                case FIBONACCI_FANS:
                    return new FibonacciFansDataCacheTool(toolType, 2);
                case FIBONACCI_PHI_CHANNEL:
                    return new FibonacciPhiChannelDataCacheTool(toolType, 3);
                case FIBONACCI_TIME_GOAL:
                    return new FibonacciTimeGoalDataCacheTool(toolType, 2);
                case SHORT_POSITION:
                    return new ShortPositionDataCacheTool(toolType, 4);
                case LONG_POSITION:
                    return new LongPositionDataCacheTool(toolType, 4);
                case ELLIOTT_IMPULSE_WAVE_12345:
                    return new ElliottImpulseWaveDataCacheTool(toolType, 6);
                case ELLIOTT_CORRECTION_WAVE_ABC:
                    return new ElliottCorrectionWaveDataCacheTool(toolType, 4);
                case ELLIOTT_TRIANGLE_WAVE_ABCDE:
                    return new ElliottTriangleWaveDataCacheTool(toolType, 6);
                case ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ:
                    return new ElliottTripleComboWaveDataCacheTool(
                            toolType, 6
                    );
                case ELLIOTT_DOUBLE_COMBO_WAVE_WXY:
                    return new ElliottDoubleComboWaveDataCacheTool(toolType, 4);
                default:
                    return new GannFanDataCacheTool(toolType, 1);
            }
        }

        public final int getLighterColor(int color) {
            // Keeps the RGB channels and sets alpha to 125 of 255, so an opaque color becomes
            // about half transparent.
            return ColorUtils.setAlphaComponent(color, 125);
        }
    }
}
