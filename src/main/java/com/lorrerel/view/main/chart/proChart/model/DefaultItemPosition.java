/*
 * Position with index 0 and timestamp 0, unlike ItemPosition's protected default of -1.
 */
package com.lorrerel.view.main.chart.proChart.model;

public final class DefaultItemPosition extends ItemPosition
{
    public DefaultItemPosition()
    {
        super(0, 0);
    }

}
