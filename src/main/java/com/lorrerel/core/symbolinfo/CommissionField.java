/*
 * Lists the commission rows that can be shown, each tied to a CommissionType from the commission
 * API, a label string resource and a pair of view ids for the row's key and value. The rows backed
 * by a commission type come first, and the last five carry a null type. Companion.fromName maps a
 * stored constant name back to its row.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.commission.CommissionType;

import kotlin.jvm.internal.Intrinsics;

public enum CommissionField {

    /**
     * Each constant takes its CommissionType, label string, key view id and value view id in that
     * order. The constant name need not match the type name; for example, PER_VOLUME_VALUE maps to
     * PERCENT.
     */
    ORDER_PER_LOT_WITH_FIXED_PART(
            CommissionType.ORDER_PER_LOT_WITH_FIXED_PART,
            R.string.commission_order_per_lot_with_fixed_part,
            R.id.id_commission_order_per_lot_with_fixed_part_key,
            R.id.id_commission_order_per_lot_with_fixed_part_value
    ),
    PER_LOT_VALUE(
            CommissionType.PERLOT,
            R.string.commission_fillPerLot,
            R.id.id_commission_per_lot_value_key,
            R.id.id_commission_per_lot_value_value
    ),
    PER_VOLUME_VALUE(
            CommissionType.PERCENT,
            R.string.commission_fillVolume,
            R.id.id_commission_per_volume_value_key,
            R.id.id_commission_per_volume_value_value
    ),
    PER_FILL_VALUE(
            CommissionType.PERFILL,
            R.string.commission_perFill,
            R.id.id_commission_per_fill_value_key,
            R.id.id_commission_per_fill_value_value
    ),
    PER_TRANSACTION(
            CommissionType.PERTRANSACTION,
            R.string.commission_perTransaction,
            R.id.id_commission_per_transaction_key,
            R.id.id_commission_per_transaction_value
    ),
    PER_PHONE_TRANSACTION_VALUE(
            CommissionType.PERPHONETRANSACTION,
            R.string.commission_perPhoneTransaction,
            R.id.id_commission_per_phone_transaction_value_key,
            R.id.id_commission_per_phone_transaction_value_value
    ),
    VAT_VALUE(
            CommissionType.VAT,
            R.string.commission_vat,
            R.id.id_commission_vat_value_key,
            R.id.id_commission_vat_value_value
    ),
    ORDER_VOLUME_VALUE(
            CommissionType.ORDER_VOLUME_PERCENT,
            R.string.commission_orderVolume,
            R.id.id_commission_order_volume_value_key,
            R.id.id_commission_order_volume_value_value
    ),
    VOLUME_WITH_MIN_PD_VALUE(
            CommissionType.PERCENT_WITH_MIN_PD,
            R.string.commission_volumeWithMinPD,
            R.id.id_commission_volume_with_min_pd_value_key,
            R.id.id_commission_volume_with_min_pd_value_value
    ),
    ORDER_PER_LOT_VALUE(
            CommissionType.ORDER_PERLOT,
            R.string.commission_orderPerLot,
            R.id.id_commission_order_per_lot_value_key,
            R.id.id_commission_order_per_lot_value_value
    ),

    OPTION_EXERCISE(
            CommissionType.OPTION_EXERCISE,
            R.string.commission_optionExercise,
            R.id.id_commission_option_exercise_key,
            R.id.id_commission_option_exercise_value
    ),

    /**
     * From here on the commission type is null, so callers of getCommissionType must handle null
     * for these five rows.
     */
    TOTAL_FEE(
            null,
            R.string.commission_totalFee,
            R.id.id_commission_total_fee_key,
            R.id.id_commission_total_fee_value
    ),
    SWAP_INFO(
            null,
            R.string.commission_swap_info,
            R.id.id_commission_swap_info_key,
            R.id.id_commission_swap_info_value
    ),
    SWAP_BUY(
            null,
            R.string.commission_swap_buy,
            R.id.id_commission_swap_buy_key,
            R.id.id_commission_swap_buy_value
    ),
    SWAP_SELL(
            null,
            R.string.commission_swap_sell,
            R.id.id_commission_swap_sell_key,
            R.id.id_commission_swap_sell_value
    ),
    FREE_COMMISSION(
            null,
            R.string.acc_free_commission,
            R.id.id_commission_free_amount_key,
            R.id.id_commission_free_amount_value
    );

    /**
     * Null for the five rows that have no commission type.
     */
    private final CommissionType commissionType;
    private final int strResId;
    private final int keyResId;
    private final int valueResId;

    /**
     * Single shared instance; its constructor is private, so only the enum creates it.
     */
    public static final CommissionFieldCompanion Companion = new CommissionFieldCompanion();

    private CommissionField(CommissionType commissionType, int strResId, int keyResId, int valueResId) {
        this.commissionType = commissionType;
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    /**
     * Returns null for TOTAL_FEE, SWAP_INFO, SWAP_BUY, SWAP_SELL and FREE_COMMISSION.
     */
    public final CommissionType getCommissionType() {
        return this.commissionType;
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

    public static final class CommissionFieldCompanion {
        private CommissionFieldCompanion() {
        }

        /**
         * Does a case-sensitive linear scan of the constants by name(). It returns null for an
         * unknown name and throws on a null one via the Intrinsics check. Example: "VAT_VALUE"
         * returns VAT_VALUE, while "vat_value" returns null.
         */
        public final CommissionField fromName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            for (CommissionField value : values()) {
                if (Intrinsics.areEqual(value.name(), name)) return value;
            }
            return null;
        }
    }
}
