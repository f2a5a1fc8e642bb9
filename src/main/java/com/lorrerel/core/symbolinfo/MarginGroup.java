/*
 * Names the two margin groups, risk and fee, each pairing a label string id with one view id.
 * Companion.fromName turns a stored name back into a constant.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum MarginGroup {
    RISK(R.string.margin_group_risk, R.id.id_margin_group_risk),
    FEE(R.string.margin_group_fee, R.id.id_margin_group_fee);

    public static final Companion Companion = new Companion(null);
    private final int keyResId;
    private final int strResId;

    /**
     * There is no separate value view id here; keyResId is the group's only view id.
     */
    MarginGroup(final int strResId, final int keyResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
    }

    public final int getKeyResId() {
        return keyResId;
    }

    public final int getStrResId() {
        return strResId;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does an exact, case-sensitive match on name(). An unknown name returns null, and a null
         * name throws.
         */
        public final MarginGroup fromName(final String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            final MarginGroup[] values = MarginGroup.values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final MarginGroup marginGroup = values[i];
                if (Intrinsics.areEqual((Object)marginGroup.name(), (Object)name)) {
                    return marginGroup;
                }
            }
            return null;
        }
    }
}
