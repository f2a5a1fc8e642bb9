/*
 * Backs the grid items field with its list of DataColumn entries, which starts empty; every invoke
 * returns a new mutable ArrayList, so no two callers share one list.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.DataColumn;

import java.util.ArrayList;
import java.util.List;

final class GridItemListProvider extends Lambda<List<DataColumn>> implements Function0<List<DataColumn>> {
    public static final GridItemListProvider INSTANCE = new GridItemListProvider();

    GridItemListProvider() {
        super(0);
    }

    public final List<DataColumn> getValue() {
        return new ArrayList();
    }

    @Override
    public List<DataColumn> invoke() {
        return getValue();
    }
}
