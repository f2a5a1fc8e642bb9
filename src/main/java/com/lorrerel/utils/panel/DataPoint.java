package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A market operation side the order screens offer: its label, the id of its slider element, the
 * operation type the order takes (0 buy, 1 sell) and the key it is saved under in the settings
 * ("BUY|SELL").
 */
public enum DataPoint {
    BUY(R.string.oe_buy, R.id.id_arrow_side_buy, 0, "BUY"),
    SELL(R.string.oe_sell, R.id.id_arrow_side_sell, 1, "SELL");

    public static final Companion Companion = new Companion(null);
    private final int strResId;
    private final int keyResId;
    private final int operationType;
    private final String key;

    DataPoint(int strResId, int keyResId, int operationType, String key) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.operationType = operationType;
        this.key = key;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getOperationType() {
        return this.operationType;
    }

    public final String getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The side saved under this key; null for an unknown key.
         */
        public final DataPoint fromKey(String key) {
            for (DataPoint side : DataPoint.values()) {
                if (side.key.equals(key)) {
                    return side;
                }
            }
            return null;
        }
    }
}
