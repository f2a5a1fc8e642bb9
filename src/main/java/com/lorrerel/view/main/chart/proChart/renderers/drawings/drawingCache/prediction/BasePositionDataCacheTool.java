/*
 * Holds the shared settings for position drawings placed by one point. These are flags for showing
 * prices on the price scale and for a create-order button, a parameters mode, and a quantity. Each
 * value has a plain getter and setter with no checks, so whatever a caller stores is returned
 * unchanged. The long and short subclasses add nothing to it.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.prediction;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing;

public class BasePositionDataCacheTool extends DataCacheTool {

	public BasePositionDataCacheTool(EDrawing toolType, int contextId) {
		super(toolType, contextId);
	}


    @Override
    public int getMaxPointCount() {
        return 1;
    }

    @Override
    public int getMinPointsCount() {
        return 1;
    }


	/**
	 * This is a boxed Boolean that defaults to true. The setter accepts null, so code that unboxes
	 * the getter's result would throw NullPointerException after a null is stored.
	 */
	private Boolean showPricesOnPriceScale = true;

	public final Boolean getShowPricesOnPriceScale() {
		return showPricesOnPriceScale;
	}

	public final void setShowPricesOnPriceScale(Boolean showPricesOnPriceScale) {
		this.showPricesOnPriceScale = showPricesOnPriceScale;
	}

	/**
	 * Defaults to true and is boxed like the flag above, so it can also hold null.
	 */
	private Boolean showCreateOrderButton = true;

	public final Boolean getShowCreateOrderButton() {
		return showCreateOrderButton;
	}

	public final void setShowCreateOrderButton(Boolean showCreateOrderButton) {
		this.showCreateOrderButton = showCreateOrderButton;
	}

	/**
	 * Starts in QTY mode; setCalculateParameters stores any value, including null.
	 */
	private PositionDrawing.ParametersMode calculateParameters = PositionDrawing.ParametersMode.QTY;

	public final PositionDrawing.ParametersMode getCalculateParameters() {
		return calculateParameters;
	}

	public final void setCalculateParameters(PositionDrawing.ParametersMode value) {
		calculateParameters = value;
	}

	/**
	 * Quantity starts at 1; setQty has no range check, so zero, negative or null values are stored
	 * as given.
	 */
	private Integer qty = 1;

	public final Integer getQty() {
		return qty;
	}

	public final void setQty(Integer qty) {
		this.qty = qty;
	}

}
