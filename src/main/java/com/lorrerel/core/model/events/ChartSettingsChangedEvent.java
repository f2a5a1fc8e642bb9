package com.lorrerel.core.model.events;

/**
 * Posted on the EventBus after a chart setting (chart mode, watermark) is stored, so that open charts
 * redraw with it. It carries no data.
 */
public final class ChartSettingsChangedEvent {
}
