/*
 * Corporate action kinds. getStringWithSuffix appends a parenthesised title for four of them, and
 * the Companion lookup maps an ordinal back to a constant, falling back to NONE.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.NoWhenBranchMatchedException;

public enum CorporateActionType {
    NONE, BONUS_ISSUE, CASH_DIVIDENDS, STOCK_DIVIDENDS, STOCK_SPLIT, SPIN_OFF, RIGHTS_ISSUE;

    /**
     * Returns the title in parentheses for the types that show it, an empty string otherwise.
     */
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getStringWithSuffix(@org.jetbrains.annotations.NotNull
    java.lang.String title) {
        java.lang.String suffix;
        // NONE, CASH_DIVIDENDS and STOCK_SPLIT get no suffix. SPIN_OFF with title "ABC" gives "
        // (ABC)", including the leading space.
        switch (this) {
            case NONE:
            case CASH_DIVIDENDS:
            case STOCK_SPLIT:
                suffix = "";
                break;
            case BONUS_ISSUE:
            case STOCK_DIVIDENDS:
            case SPIN_OFF:
            case RIGHTS_ISSUE:
                suffix = " (" + title + ")";
                break;
            // Not reached while every constant has a case; a new constant added without a case
            // would make this throw NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return suffix;
    }

    public static final com.lorrerel.profinanceapi.types.CorporateActionType.CorporateActionLookup Companion = new CorporateActionLookup();

    public static final class CorporateActionLookup {

        private CorporateActionLookup() {
            super();
        }

        /**
         * Find {@link CorporateActionType} by its {@link CorporateActionType#ordinal()} value.
         *
         * @return {@link CorporateActionType} instance that has the given ordinal value.
         * {@link CorporateActionType#NONE} returns by default.
         */
        @org.jetbrains.annotations.NotNull
        public final com.lorrerel.profinanceapi.types.CorporateActionType findByOrdinal(int ordinal) {
            // Each check compares against ordinal(), so the mapping follows declaration order. 4
            // gives STOCK_SPLIT, while a negative value or 7 and above falls through to NONE, for
            // example 9. Reordering the constants changes which ordinal maps where.
            if (ordinal != CorporateActionType.NONE.ordinal()) {
                if (ordinal == CorporateActionType.BONUS_ISSUE.ordinal()) {
                    return CorporateActionType.BONUS_ISSUE;
                }
                if (ordinal == CorporateActionType.CASH_DIVIDENDS.ordinal()) {
                    return CorporateActionType.CASH_DIVIDENDS;
                }
                if (ordinal == CorporateActionType.STOCK_DIVIDENDS.ordinal()) {
                    return CorporateActionType.STOCK_DIVIDENDS;
                }
                if (ordinal == CorporateActionType.STOCK_SPLIT.ordinal()) {
                    return CorporateActionType.STOCK_SPLIT;
                }
                if (ordinal == CorporateActionType.SPIN_OFF.ordinal()) {
                    return CorporateActionType.SPIN_OFF;
                }
                if (ordinal == CorporateActionType.RIGHTS_ISSUE.ordinal()) {
                    return CorporateActionType.RIGHTS_ISSUE;
                }
            }
            return CorporateActionType.NONE;
        }
    }
}
