/*
 * Maps each position summary row to a label string id, a key view id and a value view id, and
 * resolves a stored name back to a constant through Companion.fromString, which returns null for
 * unknown names.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PositionSummaryField {
    /**
     * TOTAL_QTY and NET_QTY carry identical ids, as do GROSS_PL and NET_PL, so each of these pairs
     * fills the same views with the same label.
     */
    TOTAL_QTY(R.string.pl_quantity, R.id.id_position_quantity_key, R.id.id_position_quantity_value),
    NET_QTY(R.string.pl_quantity, R.id.id_position_quantity_key, R.id.id_position_quantity_value),
    CURRENT_PRICE(R.string.pl_current_price, R.id.id_position_current_price_key, R.id.id_position_current_price_value),
    OPEN_PRICE(R.string.pl_open_price, R.id.id_position_open_price_key, R.id.id_position_open_price_value),
    GROSS_PL(R.string.pl_pnl, R.id.id_position_pl_key, R.id.id_position_pl_value),
    NET_PL(R.string.pl_pnl, R.id.id_position_pl_key, R.id.id_position_pl_value);
    
    public static final PositionSummaryFieldCompanion Companion = new PositionSummaryFieldCompanion(null);
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    PositionSummaryField(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    public static final class PositionSummaryFieldCompanion {
        private PositionSummaryFieldCompanion() {
        }

        public PositionSummaryFieldCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Linear scan in declaration order comparing name() exactly and case-sensitively, so only
         * the exact upper-case constant name matches. Returns null when nothing matches; a null
         * argument throws before the scan.
         */
        public final PositionSummaryField fromString(String name) {
            PositionSummaryField it;
            Intrinsics.checkNotNullParameter(name, "name");
            PositionSummaryField[] values = PositionSummaryField.values();
            int i = 0;
            int length = values.length;
            while (true) {
                if (i >= length) {
                    it = null;
                    break;
                }
                PositionSummaryField candidate = values[i];
                if (Intrinsics.areEqual(candidate.name(), name)) {
                    it = candidate;
                    break;
                }
                i++;
            }
            return it;
        }
    }
}
