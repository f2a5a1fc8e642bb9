/*
 * Provides an abstract base for the long and short position tools that holds their settings. These
 * cover two display flags, the parameter mode, quantity, risk value, profit and stop level colors,
 * text color, and the arrow's color, width and dash style. Each field has a Gson SerializedName
 * key equal to its name, and the values are written and read under those keys. Field initializers
 * set the flags, mode, quantity and risk value, while the constructor sets the colors and arrow
 * style. Plain getters and setters expose every value without checks.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.core.resources.StringResources;

public abstract class PositionDrawing extends Drawing {

    /**
     * This flag and the next are boxed Booleans defaulting to true, so a setter call or JSON value
     * can leave them null.
     */
    @SerializedName("showCreateOrderButton")
    private Boolean showCreateOrderButton = true;

    @SerializedName("showPricesOnPriceScale")
    private Boolean showPricesOnPriceScale = true;

    /**
     * Defaults to QTY. The other mode is AVAILABLE_FUNDS, and each mode supplies its own localized
     * title.
     */
    @SerializedName("calculateParameters")
    private ParametersMode calculateParameters = ParametersMode.QTY;

    /**
     * Boxed like the two flags, so setQty(null) stores null. The default is 1, and neither this
     * field nor the setter limits the range.
     */
    @SerializedName("qty")
    private Integer qty = 1;

    /**
     * Defaults to 25.0, and setRiskValue stores any double, including negatives, as given.
     */
    @SerializedName("riskValue")
    private double riskValue = 25.0;

    /**
     * The four color ints below have no initializer and take their values from the constructor.
     */
    @SerializedName("profitLevelColor")
    private int profitLevelColor;

    @SerializedName("stopLevelColor")
    private int stopLevelColor;

    @SerializedName("textColor")
    private int textColor;

    @SerializedName("arrowColor")
    private int arrowColor;

    /**
     * Set from LineWidth.WIDTH_1.getDpWidth() in the constructor. setArrowWidth stores any float
     * without a check.
     */
    @SerializedName("arrowWidth")
    private float arrowWidth;

    /**
     * Defaults to LineStyle.SOLID in the constructor. The setter also accepts null.
     */
    @SerializedName("arrowDashStyle")
    private LineStyle arrowDashStyle;

    /**
     * When Gson builds a subclass through its no-argument constructor, these defaults are assigned
     * first. Keys present in the JSON then overwrite them, and missing keys keep them.
     */
    public PositionDrawing() {
        // Unparsable colors fall back to -1 (opaque white)
        Integer profitColor = TextKt.parseColorOrNull("#99004376");
        profitLevelColor = profitColor != null ? profitColor : -1;
        Integer stopColor = TextKt.parseColorOrNull("#99F93820");
        stopLevelColor = stopColor != null ? stopColor : -1;
        Integer labelColor = TextKt.parseColorOrNull("#e3e3e3");
        textColor = labelColor != null ? labelColor : -1;
        Integer lineColor = TextKt.parseColorOrNull("#628FFF");
        arrowColor = lineColor != null ? lineColor : -1;
        // Taken from the WIDTH_1 entry's dp value, so changing that entry changes the default for
        // newly created positions.
        arrowWidth = LineWidth.WIDTH_1.getDpWidth();
        arrowDashStyle = LineStyle.SOLID;
    }

    public final void setRiskValue(double riskValue) {
        this.riskValue = riskValue;
    }

    public final void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    public final void setArrowDashStyle(LineStyle arrowDashStyle) {
        this.arrowDashStyle = arrowDashStyle;
    }

    public final void setCalculateParameters(ParametersMode calculateParameters) {
        this.calculateParameters = calculateParameters;
    }

    public final void setShowCreateOrderButton(Boolean showCreateOrderButton) {
        this.showCreateOrderButton = showCreateOrderButton;
    }

    public final void setQty(Integer qty) {
        this.qty = qty;
    }

    public final void setProfitLevelColor(int profitLevelColor) {
        this.profitLevelColor = profitLevelColor;
    }

    public final void setShowPricesOnPriceScale(Boolean showPricesOnPriceScale) {
        this.showPricesOnPriceScale = showPricesOnPriceScale;
    }

    public final void setStopLevelColor(int stopLevelColor) {
        this.stopLevelColor = stopLevelColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
    }

    /**
     * Position tools report a point count of one. LongPositionDrawing and ShortPositionDrawing
     * override only requiredPoints and getToolType, so both use this value.
     */
    @Override
    public int getPointCount() {
        return 1;
    }

    /**
     * This getter, getShowPricesOnPriceScale and getQty return the boxed values unchanged, so a
     * null stored through a setter or JSON reaches the caller, and unboxing it throws
     * NullPointerException.
     */
    public final Boolean getShowCreateOrderButton() {
        return this.showCreateOrderButton;
    }

    public final Boolean getShowPricesOnPriceScale() {
        return this.showPricesOnPriceScale;
    }

    public final ParametersMode getCalculateParameters() {
        return this.calculateParameters;
    }

    public final Integer getQty() {
        return this.qty;
    }

    public final double getRiskValue() {
        return this.riskValue;
    }

    public final int getProfitLevelColor() {
        return this.profitLevelColor;
    }

    public final int getStopLevelColor() {
        return this.stopLevelColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getArrowColor() {
        return this.arrowColor;
    }

    public final float getArrowWidth() {
        return this.arrowWidth;
    }

    public final LineStyle getArrowDashStyle() {
        return this.arrowDashStyle;
    }

    /**
     * Parameters mode types.
     */
    public enum ParametersMode {

        /**
         * Each constant overrides title() to look up its label through StringResources.INSTANCE on
         * every call. Nothing is stored in the constant.
         */
        AVAILABLE_FUNDS(){
            @Override
            public String title() {
                return StringResources.INSTANCE.getString(R.string.drawing_setting_calculate_parameters_by_available_funds);
            }
        },
        QTY(){
            @Override
            public String title() {
                return StringResources.INSTANCE.getString(R.string.drawing_setting_calculate_parameters_by_qty);
            }
        };

        /**
         * Declared abstract, so every constant added to the enum must supply its own title.
         */
        public abstract String title();
    }
}
