/*
 * Two completion outcomes: FINISH for fully done, PARTIAL for partly done.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

public enum CompletionState
{
    FINISH, PARTIAL

}
