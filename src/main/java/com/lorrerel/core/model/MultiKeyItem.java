/*
 * A DataColumn holding parallel lists of keys and values that share one key id, value id, color,
 * name, data object and tooltip. addEntry appends to both lists together, so index i of keys pairs
 * with index i of values. The display and plain text join only the values. toValueItems, used by
 * addRowsTo through ColumnHelper, splits the pairs into SingleKeyItem rows that carry the shared
 * ids and color. equals and hashCode cover all nine fields, including the mutable lists, so
 * equality changes as entries are added.
 */
package com.lorrerel.core.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiKeyItem implements DataColumn {

    /**
     * Parallel to values: the entry at index i here belongs with the entry at index i there.
     * getKeys returns this list itself.
     */
    private ArrayList<String> keys;
    private ArrayList<String> values;
    private int keyId;
    private int valueId;
    private int color;
    private String name;


    private Object dataObject;

    private String tooltip;

    private int tooltipId;

    public MultiKeyItem() {
        // Mask 511 sets all nine default bits: empty lists, ids 0, color -1, name "", a null data
        // object and tooltip, and tooltipId 0.
        this(null, null, 0, 0, 0, null, null, null, 0, 511, null);
    }

    public MultiKeyItem(ArrayList<String> keys, ArrayList<String> values, int keyId, int valueId, int color, String name, Object dataObject, String tooltip, int tooltipId) {
        Intrinsics.checkNotNullParameter(keys, "keys");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(name, "name");
        this.keys = keys;
        this.values = values;
        this.keyId = keyId;
        this.valueId = valueId;
        this.color = color;
        this.name = name;
        this.dataObject = dataObject;
        this.tooltip = tooltip;
        this.tooltipId = tooltipId;
    }

    @Override
    public String getDisplayText() {
        // A limit of -1 means every value is joined and the "..." marker is never used. For
        // example, ["1.2", "3.4"] gives "1.2, 3.4", and an empty list gives "".
        return CollectionsKt.joinToString(this.values, ", ", "", "", -1, "...", null);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setIds(int keyId, int valueId) {
        // Rows already produced by toValueItems keep the ids they were built with; only later rows
        // see the new ones.
        this.keyId = keyId;
        this.valueId = valueId;
    }

    public final void addEntry(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Both lists grow together to keep the pairs aligned. Adding to just one list through
        // getKeys or getValues shifts the pairing.
        this.keys.add(key);
        this.values.add(value);
    }

    @Override
    public void addRowsTo(ArrayList<SingleKeyItem> arrayList) {
        // Delegates to ColumnHelper, which takes the MultiKeyItem branch and appends the rows from
        // toValueItems.
        ColumnHelper.addRowsTo(this, arrayList);
    }

    @Override
    public String getPlainText() {
        // Produces the same joined text as getDisplayText.
        return CollectionsKt.joinToString(this.values, ", ", "", "", -1, "...", null);
    }

    @Override
    public int getKeyId() {
        return this.keyId;
    }

    @Override
    public int getValueId() {
        return this.valueId;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiKeyItem)) {
            return false;
        }
        MultiKeyItem other = (MultiKeyItem) obj;
        if (!Intrinsics.areEqual(this.keys, other.keys)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.values, other.values)) {
            return false;
        }
        if (this.keyId != other.keyId) {
            return false;
        }
        if (this.valueId != other.valueId) {
            return false;
        }
        if (this.color != other.color) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataObject, other.dataObject)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tooltip, (Object) other.tooltip)) {
            return false;
        }
        if (this.tooltipId != other.tooltipId) {
            return false;
        }
        return true;
    }

    @Override
    public Object getDataObject() {
        return this.dataObject;
    }

    @Override
    public String getTooltip() {
        return this.tooltip;
    }

    @Override
    public int getTooltipId() {
        return this.tooltipId;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order as result * 31 + fieldHash; a null data object or
        // tooltip contributes 0.
        int result = ((((((((((this.keys.hashCode() * 31) + this.values.hashCode()) * 31) + Integer.hashCode(this.keyId)) * 31) + Integer.hashCode(this.valueId)) * 31) + Integer.hashCode(this.color)) * 31) + this.name.hashCode()) * 31;
        Object data = this.dataObject;
        int tooltipHash = 0;
        int combined = (result + (data == null ? 0 : data.hashCode())) * 31;
        String tooltipText = this.tooltip;
        if (tooltipText != null) {
            tooltipHash = tooltipText.hashCode();
        }
        return ((combined + tooltipHash) * 31) + Integer.hashCode(this.tooltipId);
    }

    // Each set bit of mask makes the matching argument take its default value.
    public MultiKeyItem(ArrayList keys, ArrayList values, int keyId, int valueId, int color, String name, Object dataObject, String tooltip, int tooltipId, int mask, DefaultConstructorMarker marker) {
        // For example, mask 16 alone keeps every argument except color, which becomes -1. Bits 8
        // and 256 use inverted ternaries but still pick 0 when set.
        this((mask & 1) != 0 ? new ArrayList() : keys, (mask & 2) != 0 ? new ArrayList() : values, (mask & 4) != 0 ? 0 : keyId, (mask & 8) == 0 ? valueId : 0, (mask & 16) != 0 ? -1 : color, (mask & 32) != 0 ? "" : name, (mask & 64) != 0 ? null : dataObject, (mask & 128) != 0 ? null : tooltip, (mask & 256) == 0 ? tooltipId : 0);
    }

    public final ArrayList<String> getKeys() {
        return this.keys;
    }

    public final ArrayList<String> getValues() {
        return this.values;
    }

    // Splits this item into one SingleKeyItem per key/value pair.
    public final ArrayList<SingleKeyItem> toValueItems() {
        ArrayList<SingleKeyItem> arrayList = new ArrayList<>();
        // Iterates over the key indices, so the key count sets the row count. Extra values are
        // ignored, and fewer values than keys makes values.get throw IndexOutOfBoundsException.
        Iterator<Integer> it = CollectionsKt.getIndices(this.keys).iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            String key = this.keys.get(index);
            Intrinsics.checkNotNullExpressionValue(key, "keys[i]");
            String value = this.values.get(index);
            Intrinsics.checkNotNullExpressionValue(value, "values[i]");
            // Each row gets this item's key id, value id and color; the remaining arguments are
            // passed as null or 0 along with mask 480.
            arrayList.add(new SingleKeyItem(key, value, this.keyId, this.valueId, this.color, null, null, 0, null, 480, null));
        }
        return arrayList;
    }

    @Override
    public String toString() {
        return "MultiKeyItem(keys=" + this.keys + ", values=" + this.values + ", keyId=" + this.keyId + ", valueId=" + this.valueId + ", color=" + this.color + ", name=" + this.name + ", dataObject=" + this.dataObject + ", tooltip=" + this.tooltip + ", tooltipId=" + this.tooltipId + ")";
    }
}
