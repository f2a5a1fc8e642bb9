/*
 * Contract for any type that exposes a UUID identifier through getId.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import java.util.UUID;

public interface Identifiable {
     UUID getId();
}
