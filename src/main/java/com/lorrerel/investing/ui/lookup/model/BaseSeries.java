/*
 * Abstract base for lookup tree nodes that keeps an index, an enabled flag and three replaceable
 * zero-argument hooks: an enabled check, a visibility check and a value supplier. The SeriesNode
 * operations are forwarded to SeriesNode.SeriesDefaults together with this node, so those helpers
 * read the hooks through the getters. Subclasses are built through the constructor that takes a
 * DefaultConstructorMarker.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BaseSeries implements SeriesNode {

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;
    private boolean enabled = true;
    /**
     * Defaults to returning true, so findChildren lists this node until another check is set.
     */
    private Function0<Boolean> enabledCheck = TrueSupplier.INSTANCE;
    /**
     * Defaults to returning null, so evaluate yields null while still marking the node enabled.
     */
    private Function0<? extends Object> valueSupplier = NullSupplier.INSTANCE;
    /**
     * Defaults to returning false, so findChildren keeps the enabled flag as it was instead of
     * raising it.
     */
    private Function0<Boolean> visibilityCheck = FalseSupplier.INSTANCE;

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public Function0<Boolean> getVisibilityCheck() {
        return this.visibilityCheck;
    }

    @Override
    public Function0<Boolean> getEnabledCheck() {
        return this.enabledCheck;
    }

    public void setEnabledCheck(Function0<Boolean> enabledCheck) {
        // Null is rejected with an exception before assignment, so the hooks that SeriesDefaults
        // invokes are never null.
        Intrinsics.checkNotNullParameter(enabledCheck, "<set-?>");
        this.enabledCheck = enabledCheck;
    }

    @Override
    public List<SeriesNode> findChildren(String filter) {
        return SeriesNode.SeriesDefaults.findChildren(this, filter);
    }

    @Override
    public void prepare(String name) {
        SeriesNode.SeriesDefaults.prepare(this, name);
    }

    @Override
    public void absorb(SeriesNode other) {
        SeriesNode.SeriesDefaults.absorb(this, other);
    }

    @Override
    public Function0<Object> getValueSupplier() {
        // The cast only widens the declared result type; the stored supplier itself is returned.
        return (Function0<Object>) this.valueSupplier;
    }

    public void setValueSupplier(Function0<? extends Object> valueSupplier) {
        Intrinsics.checkNotNullParameter(valueSupplier, "<set-?>");
        this.valueSupplier = valueSupplier;
    }

    public void setVisibilityCheck(Function0<Boolean> visibilityCheck) {
        Intrinsics.checkNotNullParameter(visibilityCheck, "<set-?>");
        this.visibilityCheck = visibilityCheck;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * The rows' name for the changed flag (setEnabled): a changed node is rebound by the adapter.
     */
    public void setChanged(boolean changed) {
        setEnabled(changed);
    }

    /** The nesting level rows are indented by: the node's index. */
    public int getLevel() {
        return getIndex();
    }

    /** Runs the node's tap action (evaluate); the result is the action's value. */
    public Object onClick() {
        return evaluate();
    }

    public Object evaluate() {
        return SeriesNode.SeriesDefaults.evaluate(this);
    }

    public void applyFilter(String filterText) {
        // SeriesDefaults.finish has an empty body, so here the call does nothing; OptionSeries
        // overrides applyFilter.
        SeriesNode.SeriesDefaults.finish(this, filterText);
    }

    /**
     * Reachable only through the marker constructor below, whose argument is ignored; OptionSeries
     * passes null.
     */
    private BaseSeries() {
    }

    public BaseSeries(DefaultConstructorMarker marker) {
        this();
    }
}
