/*
 * Mutable state holder for a screen, with title, subtitle and note texts, a timestamp, an int
 * status, a list of SingleKeyItem entries, a trade restriction and a screen target. All of these
 * are read and written through getters and setters. No equals or hashCode is defined, so two
 * instances compare by identity.
 */
package com.lorrerel.core.model;

import java.util.ArrayList;
import java.util.Date;

import com.lorrerel.profinanceapi.types.TradeRestriction;
import com.lorrerel.utils.panel.ScreenTarget;

public final class ViewState {
    private String title;
    private String subtitle;
    private Date timestamp;
    private String note;
    private int status;
    private ArrayList<SingleKeyItem> items;
    private TradeRestriction mode;
    private ScreenTarget filter;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setMode(TradeRestriction mode) {
        // The setters for non-null fields reject null with an exception. Title and subtitle accept
        // null and start out null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public final void setFilter(ScreenTarget filter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "<set-?>");
        this.filter = filter;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setItems(ArrayList<SingleKeyItem> items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void setTimestamp(Date timestamp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timestamp, "<set-?>");
        this.timestamp = timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setNote(String note) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public final Date getTimestamp() {
        return this.timestamp;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final ArrayList<SingleKeyItem> getItems() {
        // Returns the live list, so a caller that adds items changes this state directly.
        return this.items;
    }

    public final TradeRestriction getMode() {
        return this.mode;
    }

    public final ScreenTarget getFilter() {
        return this.filter;
    }

    public ViewState() {
        // Defaults are the creation time, an empty note and item list, the NONE trade restriction
        // and the shared ChartTarget instance. The status stays 0.
        this.timestamp = new Date();
        this.note = "";
        this.items = new ArrayList<>();
        this.mode = TradeRestriction.NONE;
        this.filter = (ScreenTarget) ScreenTarget.ChartTarget.INSTANCE;
    }
}
