/*
 * Defines the callback that receives a finished history load as paired bars, with its request and
 * trailing metadata.
 */
package com.lorrerel.view.main.chart.proChart.history;

import com.lorrerel.profinanceapi.model2.HistoryRequest;
import com.lorrerel.view.main.chart.proChart.AggregationPair;

import java.util.List;

public interface HistoryDelegate {

    /**
     * HistoryLoader passes null precision and lastQuoteId after a queue reject or an empty final
     * chunk.
     */
    void deliver(List<AggregationPair> items,
                 HistoryLoader loader,
                 HistoryRequest historyParams,
                 Short precision,
                 Long lastQuoteId,
                 boolean endOfSessionDetected);

}
