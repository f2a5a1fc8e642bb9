/*
 * A message (type 105, set in the constructor) that carries a route's order parameters as plain
 * fields with getters and setters. A few helpers test single bits of the flags byte and of
 * bitmask, or compare type and mode against constant codes. The matrix is a nested map of Boolean
 * values keyed by integers, and it starts empty.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderParams extends MessageBase {
    public static final Companion Companion = new Companion(null);
    /**
     * isTypeDefault compares type against this code. MODE_DEFAULT plays the same role for mode.
     */
    private static final int TYPE_DEFAULT = 1;
    /**
     * FLAG_BASIC and FLAG_HIDDEN are tested against the flags byte. FLAG_EXTENDED is tested
     * against the int bitmask.
     */
    private static final byte FLAG_BASIC = 1;
    private static final byte MODE_DEFAULT = 1;
    private static final byte FLAG_EXTENDED = 2;
    private static final byte FLAG_HIDDEN = 4;
    private static final byte FLAG_RESERVED = 8;
    private byte flags;
    private int type;
    private Double threshold;
    private Integer limit;
    private String label;
    private int bitmask;
    private int rank;
    /**
     * Holds null until setSelectedIds is called.
     */
    private List<Integer> selectedIds;
    private int mode;
    private boolean ready;
    private boolean paused;
    private boolean locked;
    private boolean closed;
    private boolean visible;
    private boolean enabled;
    private boolean active;
    private int position;
    private Map<Integer, ? extends Map<Integer, Boolean>> matrix;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public OrderParams() {
        // Stamps the message-type code kept by MessageBase, so each instance carries 105 from
        // construction.
        setMsgType(105);
        this.matrix = MapsKt.emptyMap();
        // Label starts as an empty string, so getLabel and getRouteName return "" rather than null
        // until a label is set.
        this.label = "";
        // Rank stays -1 until setRank is called.
        this.rank = -1;
    }

    public final byte getFlags() {
        return this.flags;
    }

    public final int getBitmask() {
        return this.bitmask;
    }

    public final int getType() {
        return this.type;
    }

    public final Double getThreshold() {
        return this.threshold;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    public final Map<Integer, Map<Integer, Boolean>> getMatrix() {
        // The cast goes through raw Map to drop the wildcard. The stored map is returned without
        // copying.
        return (Map<Integer, Map<Integer, Boolean>>) (Map) this.matrix;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final int getRank() {
        return this.rank;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getMode() {
        return this.mode;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setFlags(byte flags) {
        this.flags = flags;
    }

    public final void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public final void setMatrix(Map<Integer, ? extends Map<Integer, Boolean>> matrix) {
        this.matrix = matrix;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isTypeDefault() {
        return this.type == TYPE_DEFAULT;
    }

    public final boolean hasFlagTwo() {
        // Example: a bitmask of 6 (binary 110) gives 6 & 2 = 2, so the result is true. A bitmask
        // of 5 gives 0, so the result is false.
        return (this.bitmask & FLAG_EXTENDED) == FLAG_EXTENDED;
    }

    public final boolean isModeDefault() {
        return this.mode == MODE_DEFAULT;
    }

    public final boolean hasFlagBasic() {
        // The & widens to int, and the cast back to byte lets the result be compared with the byte
        // constant. Example: flags 5 give 5 & 1 = 1 here, and hasFlagHidden gives 5 & 4 = 4, so
        // both tests are true.
        return (byte) (this.flags & FLAG_BASIC) == FLAG_BASIC;
    }

    public final boolean hasFlagHidden() {
        return (byte) (this.flags & FLAG_HIDDEN) == FLAG_HIDDEN;
    }

    private String currencyCode;
    private OrderParams parentRouteId;

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final OrderParams getParentRouteId() {
        return this.parentRouteId;
    }

    private boolean equity;
    private boolean rebateEnabled;
    private boolean settlementDateEnabled;
    private boolean shortSellingSupported;
    private boolean tradingEnabled;

    public final boolean isEquity() {
        return this.equity;
    }

    /** The route's permission bits, as getBitmask() (bit 2 = trading). */
    public final int getPermissions() {
        return getBitmask();
    }

    public final boolean isRebateEnabled() {
        return this.rebateEnabled;
    }

    /** The route's name: its label, which the route's message sets (RouteCacheUpdater). */
    public final String getRouteName() {
        return this.label;
    }

    public final boolean isSettlementDateEnabled() {
        return this.settlementDateEnabled;
    }

    public final boolean isShortSellingSupported() {
        return this.shortSellingSupported;
    }

    public final boolean isTradingEnabled() {
        return this.tradingEnabled;
    }
}
