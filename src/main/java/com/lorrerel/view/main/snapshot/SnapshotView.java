/*
 * Screen contract the snapshot presenter drives: one setter per quote cell, plus the arrival time
 * text, the progress display, the request-count status text and whether the time control is
 * enabled.
 */
package com.lorrerel.view.main.snapshot;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.SnapshotItem;

public interface SnapshotView extends MvpView {
    void setTimeText(String text);
    void setBidPrice(SnapshotItem item);
    void setAskPrice(SnapshotItem item);
    void setLastPrice(SnapshotItem item);
    void setBidSize(SnapshotItem item);
    void setAskSize(SnapshotItem item);
    void setLastSize(SnapshotItem item);
    void setChange(SnapshotItem changeItem);
    void setChangePercent(SnapshotItem item);
    void setHigh(SnapshotItem item);
    void setLow(SnapshotItem item);
    void setVolume(SnapshotItem item);
    /**
     * Shows or hides the progress while a snapshot request is processed
     */
    void showProgress(boolean result);
    /**
     * Receives false only when the snapshot counter is Disabled.
     */
    void setTimeEnabled(boolean result);
    /**
     * Receives the remaining request count as text, or null when the counter is in neither state.
     */
    void setStatusText(String s);
}
