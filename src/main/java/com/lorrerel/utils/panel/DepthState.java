package com.lorrerel.utils.panel;

/**
 * What the chart's side panel shows: nothing, or the order entry (OE).
 */
public enum DepthState {
    NONE,
    OE
}
