/*
 * Catalogues the account values that can be displayed, tying each to the AccountSection it belongs
 * under, a string resource for its label, and a flag marking it as a custom field. The
 * two-argument constructor forwards to the three-argument one with the flag set to false, so only
 * constants that pass true explicitly, BLNC through TR_TPLMT2, report isCustomField as true.
 * Getters expose the three stored values. The single Companion instance turns a text name back
 * into a constant by scanning values(), and returns null rather than throwing when nothing
 * matches.
 */
package com.lorrerel.core.symbolinfo;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lorrerel.cfitradex.R;

/**
 * Each constant pairs the section it is listed under with the string resource used as its label.
 * The constant name itself is the key that Companion.fromString matches, so renaming a constant
 * breaks any name that arrives as text. values() returns constants in this declaration order.
 */
public enum AccountField {
    /**
     * Constants are grouped in contiguous runs by section: ACCOUNT_ACTIVITY here through
     * TOTAL_POSITIONS_VALUE, then TODAY_RESULT, RISK_MANAGEMENT, MARGIN and finally
     * ACCOUNT_SUMMARY, so walking values() visits each section's fields together; a constant added
     * outside its section's run would break that grouping in iteration order.
     */
    COLLATERAL(AccountSection.ACCOUNT_ACTIVITY, R.string.acc_collateral),
    OPEN_GROSS_P_L(AccountSection.ACCOUNT_ACTIVITY, R.string.acc_open_gross_pl),
    OPEN_NET_P_L(AccountSection.ACCOUNT_ACTIVITY, R.string.acc_open_net_pl),
    POSITIONS(AccountSection.ACCOUNT_ACTIVITY, R.string.open_positions),
    ORDERS(AccountSection.ACCOUNT_ACTIVITY, R.string.working_orders),
    TOTAL_POSITIONS_VALUE(AccountSection.ACCOUNT_ACTIVITY, R.string.acc_total_positions_value),
    /**
     * The TODAY_RESULT run spans five constants ending at TRADES; GROSS_PL and VOLUME also exist
     * in OrderDetailField, but each companion searches only its own enum, so the same text
     * resolves independently in each.
     */
    TODAY_NET_PROFIT(AccountSection.TODAY_RESULT, R.string.net_pl),
    GROSS_PL(AccountSection.TODAY_RESULT, R.string.today_gross_pl),
    TODAY_FEE(AccountSection.TODAY_RESULT, R.string.fee),
    VOLUME(AccountSection.TODAY_RESULT, R.string.volume),
    TRADES(AccountSection.TODAY_RESULT, R.string.trades),
    /**
     * RISK_MANAGEMENT is the longest non-summary run, eighteen constants from TRADING_STATUS to
     * MAX_RELATIVE_DAILY_LOSS_LIMIT, all built with the two-argument constructor and therefore not
     * custom.
     */
    TRADING_STATUS(AccountSection.RISK_MANAGEMENT, R.string.account_trading_status),
    DAILY_LOSS_LIMIT(AccountSection.RISK_MANAGEMENT, R.string.account_daily_loss_limit),
    WEEKLY_LOSS_LIMIT(AccountSection.RISK_MANAGEMENT, R.string.account_weekly_loss_limit),
    UNREALIZED_LOSS_LIMIT(AccountSection.RISK_MANAGEMENT, R.string.account_unrealized_loss_limit),
    TRAILING_DRAWDOWN_LEVEL(AccountSection.RISK_MANAGEMENT, R.string.account_trailing_drawdown_level),
    TOTAL_MAX_POSITION_QTY(AccountSection.RISK_MANAGEMENT, R.string.account_total_max_position_qty),
    MAX_ORDERS_COUNT_PER_DAY(AccountSection.RISK_MANAGEMENT, R.string.account_max_orders_count_per_day),
    MAX_POSITIONS(AccountSection.RISK_MANAGEMENT, R.string.account_max_positions),
    MAX_PENDING_ORDERS(AccountSection.RISK_MANAGEMENT, R.string.account_max_pending_orders),
    MAX_DRAWDOWN_LEVEL(AccountSection.RISK_MANAGEMENT, R.string.account_max_drawdown_level),
    RELATIVE_MAX_DRAWDOWN_LEVEL(AccountSection.RISK_MANAGEMENT, R.string.account_max_relative_drawdown_level),
    MAX_ORDER_AMOUNT(AccountSection.RISK_MANAGEMENT, R.string.account_max_order_amount),
    DAILY_PROFIT_TARGET(AccountSection.RISK_MANAGEMENT, R.string.account_daily_profit_target),
    DAY_TRADER_PATTERN_PROTECTION(AccountSection.RISK_MANAGEMENT, R.string.acc_day_trader_pattern_protection),
    AVAILABLE_DAY_TRADES(AccountSection.RISK_MANAGEMENT, R.string.acc_available_day_trades),
    INSTRUMENT_TYPE_LIMITS(AccountSection.RISK_MANAGEMENT, R.string.account_instrument_volume_limit),
    LOSS_LIMIT_PER_TRADE(AccountSection.RISK_MANAGEMENT, R.string.account_loss_limit_per_trade),
    MAX_RELATIVE_DAILY_LOSS_LIMIT(AccountSection.RISK_MANAGEMENT, R.string.account_max_relative_daily_loss_limit),
    /**
     * The MARGIN run holds nineteen constants, from MARGIN_AVAILABLE to FIXED_INCOME_ORDERS_REQ,
     * none of them custom.
     */
    MARGIN_AVAILABLE(AccountSection.MARGIN, R.string.margin_available),
    INIT_MARGIN_REQ(AccountSection.MARGIN, R.string.init_margin_req),
    INITIAL_MARGIN_REQ_PERCENT(AccountSection.MARGIN, R.string.init_margin_req_percent),
    MARGIN_WARNING_LEVEL(AccountSection.MARGIN, R.string.margin_warning_level),
    WARNING_MARGIN(AccountSection.MARGIN, R.string.warning_margin),
    WAIVED_MARGIN(AccountSection.MARGIN, R.string.acc_waived_margin),
    BLOCKED_FOR_STOCKS(AccountSection.MARGIN, R.string.acc_blocked_for_stocks),
    ACC_STOCK_ORDERS_REQ(AccountSection.MARGIN, R.string.acc_stocks_orders_req),
    ACC_OPTION_PREMIUM_REQ(AccountSection.MARGIN, R.string.acc_option_premium_req),
    WARN_MARGIN_REQ(AccountSection.MARGIN, R.string.warn_margin_req),
    WARN_MARGIN_REQ_PERCENT(AccountSection.MARGIN, R.string.warn_margin_req_percent),
    MARGIN_BEFORE_WARNING(AccountSection.MARGIN, R.string.margin_before_warning),
    INITIAL_MARGIN_WITHOUT_WAIVED(AccountSection.MARGIN, R.string.acc_initial_margin_without_waived),
    STOP_OUT_LEVEL(AccountSection.MARGIN, R.string.acc_stop_out_level),
    STOP_OUT_VALUE(AccountSection.MARGIN, R.string.acc_stop_out_value),
    GIVEN_LEVERAGE(AccountSection.MARGIN, R.string.acc_given_leverage),
    LIVE_LEVERAGE(AccountSection.MARGIN, R.string.acc_live_leverage),
    BLOCKED_FOR_FIXED_INCOME(AccountSection.MARGIN, R.string.acc_blocked_for_fixed_income),
    FIXED_INCOME_ORDERS_REQ(AccountSection.MARGIN, R.string.acc_fixed_income_orders_req),
    /**
     * ACCOUNT_SUMMARY starts here and runs to the end of the list; its first part, up to
     * FIXED_INCOME_VALUE, uses the two-argument constructor, while everything from BLNC on passes
     * the custom flag.
     */
    ACC_BALANCE(AccountSection.ACCOUNT_SUMMARY, R.string.acc_balance),
    PROJECTED_BALANCE(AccountSection.ACCOUNT_SUMMARY,R.string.projected_balance),
    /**
     * AVAILABLE_FUNDS, AVAILABLE_FUNDS_EQUITIES and AVAILABLE_FUNDS_OPTIONS all point at
     * R.string.acc_available_funds, so a screen showing only the label cannot tell them apart; the
     * constant itself, not the resource id, is what distinguishes them.
     */
    AVAILABLE_FUNDS(AccountSection.ACCOUNT_SUMMARY, R.string.acc_available_funds),
    AVAILABLE_FUNDS_EQUITIES(AccountSection.ACCOUNT_SUMMARY,R.string.acc_available_funds),
    AVAILABLE_FUNDS_OPTIONS(AccountSection.ACCOUNT_SUMMARY, R.string.acc_available_funds),
    BUYING_POWER(AccountSection.ACCOUNT_SUMMARY, R.string.acc_buying_power),
    BLOCKED_BALANCE(AccountSection.ACCOUNT_SUMMARY, R.string.blocked_balance),
    CACHE_BALANCE(AccountSection.ACCOUNT_SUMMARY, R.string.cache_balance),
    UNSETTLED_CASH(AccountSection.ACCOUNT_SUMMARY, R.string.unsettled_cash),
    INCOMING_FUNDS(AccountSection.ACCOUNT_SUMMARY, R.string.acc_incoming_funds),
    WITHDRAWAL_AVAILABLE(AccountSection.ACCOUNT_SUMMARY, R.string.withdrawal_available),
    ACC_OPTION_VALUE(AccountSection.ACCOUNT_SUMMARY, R.string.option_value),
    ACC_STOCKS_LIQUIDITY(AccountSection.ACCOUNT_SUMMARY, R.string.stock_liquidity),
    OPEN_PROJECTED_BALANCE(AccountSection.ACCOUNT_SUMMARY, R.string.acc_open_balance),
    ACC_STOCK_VALUE(AccountSection.ACCOUNT_SUMMARY,R.string.acc_stock_value),
    AVAILABLE_CASH(AccountSection.ACCOUNT_SUMMARY, R.string.acc_available_cash),
    FREE_COMMISSION(AccountSection.ACCOUNT_SUMMARY, R.string.acc_free_commission),
    FIXED_INCOME_VALUE(AccountSection.ACCOUNT_SUMMARY,R.string.acc_fixed_income_value),
    /**
     * From here to the final constant every entry passes true, so isCustomField returns true only
     * for this block. BLNC reuses R.string.acc_balance, the same label as ACC_BALANCE, so the two
     * differ only by name and flag; most other custom entries use a string resource named after
     * the constant itself.
     */
    BLNC(AccountSection.ACCOUNT_SUMMARY,  R.string.acc_balance, true),
    NTEQ(AccountSection.ACCOUNT_SUMMARY, R.string.acc_net_equity, true),
    LMAL(AccountSection.ACCOUNT_SUMMARY, R.string.LMAL, true),
    LMDI(AccountSection.ACCOUNT_SUMMARY, R.string.LMDI, true),
    UNQL(AccountSection.ACCOUNT_SUMMARY, R.string.UNQL, true),
    SLDTL(AccountSection.ACCOUNT_SUMMARY, R.string.SLDTL, true),
    FNBL(AccountSection.ACCOUNT_SUMMARY, R.string.FNBL, true),
    WDBL(AccountSection.ACCOUNT_SUMMARY, R.string.WDBL, true),
    D1PB(AccountSection.ACCOUNT_SUMMARY, R.string.D1PB, true),
    D2PB(AccountSection.ACCOUNT_SUMMARY, R.string.D2PB, true),
    D3PB(AccountSection.ACCOUNT_SUMMARY, R.string.D3PB, true),
    SKBL(AccountSection.ACCOUNT_SUMMARY, R.string.SKBL, true),
    OPBL(AccountSection.ACCOUNT_SUMMARY, R.string.OPBL, true),
    AVLM(AccountSection.ACCOUNT_SUMMARY, R.string.AVLM, true),
    CRLM(AccountSection.ACCOUNT_SUMMARY, R.string.CRLM, true),
    CRLO(AccountSection.ACCOUNT_SUMMARY, R.string.CRLO, true),
    LVLM(AccountSection.ACCOUNT_SUMMARY, R.string.LVLM, true),
    INBL(AccountSection.ACCOUNT_SUMMARY, R.string.INBL, true),
    BKBL(AccountSection.ACCOUNT_SUMMARY, R.string.BKBL, true),
    PBVL(AccountSection.ACCOUNT_SUMMARY, R.string.PBVL, true),
    PSVL(AccountSection.ACCOUNT_SUMMARY, R.string.PSVL, true),
    DLBL(AccountSection.ACCOUNT_SUMMARY, R.string.DLBL, true),
    EBVL(AccountSection.ACCOUNT_SUMMARY, R.string.EBVL, true),
    ESVL(AccountSection.ACCOUNT_SUMMARY, R.string.ESVL, true),
    FBBL(AccountSection.ACCOUNT_SUMMARY, R.string.FBBL, true),
    DLMT(AccountSection.ACCOUNT_SUMMARY, R.string.DLMT, true),
    CULM(AccountSection.ACCOUNT_SUMMARY, R.string.CULM, true),
    D1PD(AccountSection.ACCOUNT_SUMMARY, R.string.D1PD, true),
    D2PD(AccountSection.ACCOUNT_SUMMARY, R.string.D2PD, true),
    D3PD(AccountSection.ACCOUNT_SUMMARY, R.string.D3PD, true),
    /**
     * These two names are mixed case; fromString compares case-sensitively, so an incoming name must
     * use exactly this casing.
     */
    AvailableBalance(AccountSection.ACCOUNT_SUMMARY, R.string.AvailableBalance, true),
    BlockedBalance(AccountSection.ACCOUNT_SUMMARY, R.string.BlockedBalance, true),
    PRBA(AccountSection.ACCOUNT_SUMMARY, R.string.PRBA, true),
    AVBA(AccountSection.ACCOUNT_SUMMARY, R.string.AVBA, true),
    /**
     * Names with underscores and digits still need the exact text: "DAY_1_CREDITS" matches in
     * fromString, but "DAY1_CREDITS" returns null.
     */
    DAY_1_CREDITS(AccountSection.ACCOUNT_SUMMARY, R.string.DAY_1_CREDITS, true),
    DAY_2_CREDITS(AccountSection.ACCOUNT_SUMMARY, R.string.DAY_2_CREDITS, true),
    TOTL(AccountSection.ACCOUNT_SUMMARY, R.string.TOTL, true),
    TR_OAL(AccountSection.ACCOUNT_SUMMARY, R.string.TR_OAL, true),
    TR_T1B(AccountSection.ACCOUNT_SUMMARY, R.string.TR_T1B, true),
    TR_T2B(AccountSection.ACCOUNT_SUMMARY, R.string.TR_T2B, true),
    TR_ASN(AccountSection.ACCOUNT_SUMMARY, R.string.TR_ASN, true),
    TR_CHS(AccountSection.ACCOUNT_SUMMARY, R.string.TR_CHS, true),
    TR_CHST1(AccountSection.ACCOUNT_SUMMARY, R.string.TR_CHST1, true),
    TR_CHST2(AccountSection.ACCOUNT_SUMMARY, R.string.TR_CHST2, true),
    TR_CBK(AccountSection.ACCOUNT_SUMMARY, R.string.TR_CBK, true),
    TR_CBKT1(AccountSection.ACCOUNT_SUMMARY, R.string.TR_CBKT1, true),
    TR_CBKT2(AccountSection.ACCOUNT_SUMMARY, R.string.TR_CBKT2, true),
    TR_KRD(AccountSection.ACCOUNT_SUMMARY, R.string.TR_KRD, true),
    TR_KRDT1(AccountSection.ACCOUNT_SUMMARY, R.string.TR_KRDT1, true),
    TR_KRDT2(AccountSection.ACCOUNT_SUMMARY, R.string.TR_KRDT2, true),
    TR_OZK(AccountSection.ACCOUNT_SUMMARY, R.string.TR_OZK, true),
    TR_OZ1(AccountSection.ACCOUNT_SUMMARY, R.string.TR_OZ1, true),
    TR_OZ2(AccountSection.ACCOUNT_SUMMARY, R.string.TR_OZ2, true),
    TR_NAK(AccountSection.ACCOUNT_SUMMARY, R.string.TR_NAK, true),
    TR_ISL(AccountSection.ACCOUNT_SUMMARY, R.string.TR_ISL, true),
    TR_LMT(AccountSection.ACCOUNT_SUMMARY, R.string.TR_LMT, true),
    TR_KIL(AccountSection.ACCOUNT_SUMMARY, R.string.TR_KIL, true),
    TR_ASL(AccountSection.ACCOUNT_SUMMARY, R.string.TR_ASL, true),
    TR_GKZ(AccountSection.ACCOUNT_SUMMARY, R.string.TR_GKZ, true),
    TR_TPLM(AccountSection.ACCOUNT_SUMMARY, R.string.TR_TPLM,true),
    TR_TPLMT1(AccountSection.ACCOUNT_SUMMARY, R.string.TR_TPLMT1,true),
    /**
     * The semicolon closes the constant list; a new constant goes before it, with a comma after
     * TR_TPLMT2, and its position sets its ordinal.
     */
    TR_TPLMT2(AccountSection.ACCOUNT_SUMMARY, R.string.TR_TPLMT2,true);

    @NonNull
    private final AccountSection group;
    /**
     * Holds a resource id, not the text itself; it must be resolved through Android Resources, for
     * example getString, to get the displayed label.
     */
    @StringRes
    private final int strResId;
    /**
     * True only when a constant passes it explicitly; the two-argument constructor supplies false.
     */
    private final boolean isCustomField;

    AccountField(@NonNull AccountSection group, @StringRes int strResId, boolean isCustomField) {
        this.group = group;
        this.strResId = strResId;
        this.isCustomField = isCustomField;
    }

    /**
     * Delegating with false keeps the default in one place; the three-argument constructor is the
     * only one that assigns fields.
     */
    AccountField(@NonNull AccountSection group, @StringRes int strResId) {
        this(group, strResId, false);
    }

    /**
     * Returns the section passed at construction; because enum constants are singletons, all
     * fields of one section hold the same AccountSection instance.
     */
    public AccountSection getGroup() {
        return group;
    }

    public int getStrResId() {
        return strResId;
    }

    public boolean isCustomField() {
        return isCustomField;
    }

    /**
     * Java runs enum constant initialisers before other static fields, so this instance is created
     * after all constants exist and values() is complete whenever Companion is read.
     */
    public static final AccountFieldCompanion Companion = new AccountFieldCompanion();

    /**
     * The private constructor makes Companion the only instance, so lookups are reached as
     * AccountField.Companion.fromString.
     */
    public static final class AccountFieldCompanion {
        private AccountFieldCompanion() {
        }

        // Looks up a constant by its exact name; null when the name is null or unknown.
        public final AccountField fromString(String name) {
            // Stays null unless the loop finds a match, which is how an unknown name yields null.
            AccountField result = null;
            // Early exit for null; without it the loop would still end with null, because
            // String.equals(null) is false, only after scanning every constant.
            if (name == null) {
                return null;
            }
            // values() returns a new array copy on each call and the scan is linear, so a lookup
            // costs up to one comparison per constant; unlike AccountField.valueOf, which throws
            // IllegalArgumentException for an unknown name, this path never throws.
            for (AccountField field : AccountField.values()) {
                // Exact, case-sensitive comparison with name(): "COLLATERAL" returns COLLATERAL,
                // while "collateral" or "COLLATERAL " with a trailing space returns null.
                if (field.name().equals(name)) {
                    result = field;
                    // Enum names are unique, so the first match is the only one and stopping early
                    // changes no result.
                    break;
                }
            }
            return result;
        }
    }
}
