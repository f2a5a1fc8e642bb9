/*
 * Immutable value type that describes one filter tab: a required name, an optional AlertSource
 * filter and an optional icon. It has field-wise equals and hashCode.
 */
package com.lorrerel.investing.filter;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.AlertSource;

public final class TabFilter {

    private final String name;
    private final AlertSource filter;
    private final Integer icon;


    /**
     * Only name is checked for null. Both filter and icon may be null, and equals and hashCode
     * handle that.
     */
    public TabFilter(String name, AlertSource filter, Integer icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.filter = filter;
        this.icon = icon;
    }

    public final String getName() {
        return name;
    }

    public final AlertSource getFilter() {
        return filter;
    }

    public final Integer getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabFilter)) return false;

        TabFilter tabsFilter = (TabFilter) o;

        if (!Intrinsics.areEqual(name, tabsFilter.name)) return false;
        if (!Intrinsics.areEqual(filter, tabsFilter.filter)) return false;
        if (!Intrinsics.areEqual(icon, tabsFilter.icon)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0. For example, with filter and icon both null the result is 31 ×
        // (31 × name.hashCode()), which is 961 × name.hashCode().
        int result = name.hashCode();
        result = 31 * result + (filter == null ? 0 : filter.hashCode());
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TabFilter(name=" + name + ", filter=" + filter + ", icon=" + icon + ")";
    }
}
