/*
 * Describes a table cell that reports display text, plain text, a tooltip, a color and key/value
 * ids, and that can flatten itself into SingleKeyItem rows through ColumnHelper.
 */
package com.lorrerel.core.model;

import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public interface DataColumn {

    void addRowsTo(ArrayList<SingleKeyItem> arrayList);

    String getDisplayText();

    Object getDataObject();

    int getKeyId();

    String getPlainText();

    String getTooltip();

    int getTooltipId();

    int getValueId();

    int getColor();

    void setColor(int color);

    void setIds(int keyId, int valueId);

    public static final class ColumnHelper {
        /**
         * A SingleKeyItem column is appended through appendIfNotNull, and a MultiKeyItem column is
         * expanded into one row per key/value pair. Any other column, including null, adds
         * nothing. A null list throws.
         */
        public static void addRowsTo(DataColumn column, ArrayList<SingleKeyItem> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            if (column instanceof SingleKeyItem) {
                CollectionExtensionsKt.appendIfNotNull(list, (SingleKeyItem) column);
            } else if (column instanceof MultiKeyItem) {
                list.addAll(((MultiKeyItem) column).toValueItems());
            }
        }
    }
}
