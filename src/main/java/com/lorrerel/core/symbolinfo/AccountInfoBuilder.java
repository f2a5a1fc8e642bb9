/*
 * Builds the labeled display rows of an account details list from a Position and its
 * AccountMetrics. buildForField is the entry point: it switches on an AccountField, calls exactly
 * one private builder, and sends any field it does not list to a lookup of server-provided custom
 * values. Each builder returns a list of AccountDetailsValue rows, each holding one or two
 * InfoMakerText values. The list is empty when the row is hidden, has one element for most fields,
 * and has several for fields with one row per record. Numeric values are formatted through
 * NumberFormatter with a callback that colors the text by sign, then usually passed through
 * formatForPosition. Missing or non-finite inputs in many rows fall back to the no_value_one
 * placeholder string. The only shared state is the Context used for those colors, so builders can
 * be called in any order.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;


import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.InstrumentTypeLimit;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.AccountStatistic;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.Period;
import com.lorrerel.profinanceapi.messages.FundsRecord;
import com.lorrerel.profinanceapi.messages.FundsRecordExt;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Apart from the Context, every builder creates fresh InfoMakerText and AccountDetailsValue
 * objects on each call. Calls for different fields or accounts therefore never share or change one
 * another's rows. A hidden row is returned as an empty list, never as null.
 */
public class AccountInfoBuilder {

    /**
     * Used only to pass to NumberFormatter.signColor, which picks the color for a value's sign. No
     * text or layout is resolved through it.
     */
    private final Context context;

    /**
     * The context is stored as given, without a null check. It is used later only as the second
     * argument of signColor inside the formatting callbacks and in the direct color calls.
     */
    public AccountInfoBuilder(Context context) {
        this.context = context;
    }

    // Read by the value callbacks of this package, which color their target against this context
    static Context getContext(AccountInfoBuilder builder) {
        return builder.context;
    }

    /**
     * The amount shown is getDebt. A NaN or infinite value skips formatting entirely, so the text
     * gets no color and shows the no_value_one placeholder. A null from either formatting step
     * falls back to the same placeholder. The Position argument is not read.
     */
    private List<AccountDetailsValue> buildAvailableCash(Position fi, AccountMetrics ai) {
        // The text object must exist before formatting, because the callback passed to
        // formatNumber writes its color into it. The callback receives the formatted value and
        // colors the text by its sign. The same order and callback shape is repeated in every
        // currency row below.
        InfoMakerText balanceCutOff = new InfoMakerText();
        double balance = ai.getDebt();
        String available = null;
        if (!Double.isInfinite(balance) && !Double.isNaN(balance)) {
            QuoteSnapshot position = ai.getPosition();
            // The digit count is the price scale of the account's quote snapshot, or 0 when
            // getPosition returns null. Many builders below repeat this fallback. Example: a
            // snapshot with price scale 2 passes 2 as the digit argument; with no snapshot, 0 is
            // passed.
            String formatted = NumberFormatter.formatNumber(balance, position != null ? position.getPriceScale() : 0, value -> {
                balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            if (formatted != null) {
                // CoverageLevel.SIMPLE is the only coverage level used anywhere in this class, so
                // every currency amount goes through formatForPosition with the same setting. The
                // currency itself is chosen from the AccountMetrics passed in.
                available = CurrencyFormatKt.formatForPosition(formatted, ai, CoverageLevel.SIMPLE);
            }
        }
        balanceCutOff.setText(available != null ? available : StringResources.INSTANCE.getString(R.string.no_value_one));
        AccountDetailsValue accDetails1 = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.AVAILABLE_CASH.getStrResId()));
        accDetails1.setValues(Collections.singletonList(balanceCutOff));
        return Collections.singletonList(accDetails1);
    }

    /**
     * Free margin has no NaN or infinity guard, unlike the cash row. The formatted string goes
     * straight into formatForPosition, and whatever that returns becomes the text; no placeholder
     * is substituted here.
     */
    private List<AccountDetailsValue> buildAvailableFunds(AccountMetrics ai) {
        InfoMakerText dayTrades = new InfoMakerText();
        double freeMargin = ai.getFreeMargin();
        QuoteSnapshot position = ai.getPosition();
        String fundsValue = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(freeMargin, position != null ? position.getPriceScale() : 0, value -> {
            dayTrades.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        dayTrades.setText(fundsValue);
        AccountDetailsValue accountDetailsValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.AVAILABLE_FUNDS.getStrResId()));
        accountDetailsValue.setValues(Collections.singletonList(dayTrades));
        return Collections.singletonList(accountDetailsValue);
    }

    private List<AccountDetailsValue> buildAvailableFundsEquities(AccountMetrics ai) {
        List<AccountDetailsValue> list = new ArrayList<>();
        // One row per funds record, in list order. An empty list from getPositionList gives an
        // empty result, so no row at all is shown. Every row uses the same account-level price
        // scale, whatever the record.
        for (FundsRecord fundsRecord : ai.getPositionList()) {
            InfoMakerText dayTradesMade = new InfoMakerText();
            double availableFundsValue = fundsRecord.getAvailableFundsValue();
            QuoteSnapshot position = ai.getPosition();
            String avFundsForEquity = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(availableFundsValue, position != null ? position.getPriceScale() : 0, value -> {
                dayTradesMade.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            dayTradesMade.setText(avFundsForEquity);
            // The label is the record's own getName rather than a string resource, so these rows
            // are titled by whatever names the records carry.
            AccountDetailsValue availableFundFtiTypes = new AccountDetailsValue(fundsRecord.getName());
            availableFundFtiTypes.setValues(Collections.singletonList(dayTradesMade));
            list.add(availableFundFtiTypes);
        }
        return list;
    }

    private List<AccountDetailsValue> buildAvailableFundsOptions(AccountMetrics ai) {
        List<AccountDetailsValue> list = new ArrayList<>();
        // Same shape as the equities builder but iterates getOrderList, whose elements are
        // FundsRecordExt. Each record again yields one row labeled with its getName, in list
        // order, and an empty list yields no rows.
        for (FundsRecordExt fundsRecord : ai.getOrderList()) {
            InfoMakerText dayTradesUsed = new InfoMakerText();
            double availableFundsValue = fundsRecord.getAvailableFundsValue();
            QuoteSnapshot position = ai.getPosition();
            String fundsOption = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(availableFundsValue, position != null ? position.getPriceScale() : 0, value -> {
                dayTradesUsed.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            dayTradesUsed.setText(fundsOption);
            AccountDetailsValue avFundsOptions = new AccountDetailsValue(fundsRecord.getName());
            avFundsOptions.setValues(Collections.singletonList(dayTradesUsed));
            list.add(avFundsOptions);
        }
        return list;
    }

    /**
     * Shows getDeposit at the price-scale digit count, colored by sign and currency-formatted.
     * There is no guard for NaN or infinity.
     */
    private List<AccountDetailsValue> buildBlockedBalance(AccountMetrics ai) {
        InfoMakerText availableEur = new InfoMakerText();
        double deposit = ai.getDeposit();
        QuoteSnapshot position = ai.getPosition();
        String fundsMoment = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(deposit, position != null ? position.getPriceScale() : 0, value -> {
            availableEur.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        availableEur.setText(fundsMoment);
        AccountDetailsValue fundsEndOfTheDay = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.BLOCKED_BALANCE.getStrResId()));
        fundsEndOfTheDay.setValues(Collections.singletonList(availableEur));
        return Collections.singletonList(fundsEndOfTheDay);
    }

    /**
     * The Position argument is not read. The digit count comes from getPrecision instead of the
     * quote snapshot's price scale, so this amount can show a different number of decimals from
     * the price-scale rows.
     */
    private List<AccountDetailsValue> buildBlockedForFixedIncome(Position fi, AccountMetrics ai) {
        InfoMakerText availableOption = new InfoMakerText();
        String stringEOD = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getBlockedForFixedIncome(), ai.getPrecision(), value -> {
            availableOption.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        availableOption.setText(stringEOD);
        AccountDetailsValue numTrades = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.BLOCKED_FOR_FIXED_INCOME.getStrResId()));
        numTrades.setValues(Collections.singletonList(availableOption));
        return Collections.singletonList(numTrades);
    }

    /**
     * The row exists only when getRelativeDailyLossLimit is non-null. When present, the cell holds
     * two texts: the account balance in style 1, then the limit. Both are formatted with
     * getPrecision digits and currency-formatted. The Position argument is not read.
     */
    private List<AccountDetailsValue> buildMaxRelativeDailyLossLimit(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue liquidationValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MAX_RELATIVE_DAILY_LOSS_LIMIT.getStrResId()));
        boolean isVisible = ai.getRelativeDailyLossLimit() != null;
        AccountDetailsValue returnDetails = isVisible ? liquidationValue : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            // Style 1 marks the first of the two texts. Every two-text cell in this class sets it
            // on its first text except the daily profit target row.
            balance.setStyle(1);
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getBalance(), ai.getPrecision(), value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            // The limit is read a second time after the visibility check. If this read returned
            // null, the second text would keep no color and show the placeholder.
            Double atr = ai.getRelativeDailyLossLimit();
            String torValue;
            if (atr != null) {
                torValue = NumberFormatter.formatNumber(atr, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            // FORMATTING SECOND VALUE IN CELL
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        // listOfNotNull turns the nullable row into a list of zero or one element. Every
        // visibility-gated builder returns this same shape.
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    /**
     * The row appears only when isHidden is true and getExpiry is non-null; otherwise the result
     * is empty. The number is written with Integer.toString, so it has no grouping, currency or
     * color. Example: an expiry of 3 shows "3".
     */
    private List<AccountDetailsValue> buildAvailableDayTrades(Position fi) {
        Integer key = fi.getExpiry();
        if (fi.isHidden() && key != null) {
            InfoMakerText dayTrades = new InfoMakerText();
            dayTrades.setText(key.toString());
            AccountDetailsValue accountDetailsValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.AVAILABLE_DAY_TRADES.getStrResId()));
            accountDetailsValue.setValues(Collections.singletonList(dayTrades));
            return Collections.singletonList(accountDetailsValue);
        }
        return Collections.emptyList();
    }

    /**
     * Shows getOrdersValue2 at the price-scale digit count, colored by sign and
     * currency-formatted, with no guard for NaN or infinity.
     */
    private List<AccountDetailsValue> buildCacheBalance(AccountMetrics ai) {
        InfoMakerText dayTradesUsed = new InfoMakerText();
        double balanceCutOff = ai.getOrdersValue2();
        QuoteSnapshot position = ai.getPosition();
        String cashTransactions = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(balanceCutOff, position != null ? position.getPriceScale() : 0, value -> {
            dayTradesUsed.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        dayTradesUsed.setText(cashTransactions);
        AccountDetailsValue tradeLimitPerTrade = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.CACHE_BALANCE.getStrResId()));
        tradeLimitPerTrade.setValues(Collections.singletonList(dayTradesUsed));
        return Collections.singletonList(tradeLimitPerTrade);
    }

    /**
     * The amount comes from getFeesPaid and follows the same price-scale, color and currency path
     * as the other single-value rows. There is no placeholder for NaN or infinite input.
     */
    private List<AccountDetailsValue> buildCollateral(AccountMetrics ai) {
        InfoMakerText rule = new InfoMakerText();
        double taxesPaid = ai.getFeesPaid();
        QuoteSnapshot position = ai.getPosition();
        String commodityOption = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(taxesPaid, position != null ? position.getPriceScale() : 0, value -> {
            rule.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        rule.setText(commodityOption);
        AccountDetailsValue regulatoryMargin = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.COLLATERAL.getStrResId()));
        regulatoryMargin.setValues(Collections.singletonList(rule));
        return Collections.singletonList(regulatoryMargin);
    }

    /**
     * Visibility and the second text both come from the Position's getDailyLossLimit. The first,
     * style-1 text is the account's getBalance. Both use getPrecision digits and currency
     * formatting. If the limit is null, the result is an empty list.
     */
    private List<AccountDetailsValue> buildDailyLossLimit(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue liquidationValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.DAILY_LOSS_LIMIT.getStrResId()));
        boolean isVisible = fi.getDailyLossLimit() != null;
        AccountDetailsValue returnDetails = isVisible ? liquidationValue : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getBalance(), ai.getPrecision(), value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double atr = fi.getDailyLossLimit();
            String torValue;
            if (atr != null) {
                torValue = NumberFormatter.formatNumber(atr, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            // FORMATTING SECOND VALUE IN CELL
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    /**
     * Shown only when isHidden is true; otherwise the result is empty. The single text is the
     * enabled or disabled resource string chosen by isDayTraderProtectionEnabled, and it is never
     * colored.
     */
    private List<AccountDetailsValue> buildDayTraderPatternProtection(Position fi) {
        if (fi.isHidden()) {
            InfoMakerText contractValue = new InfoMakerText();
            String low;
            if (fi.isDayTraderProtectionEnabled()) {
                low = StringResources.INSTANCE.getString(R.string.acc_setting_enabled);
            } else {
                low = StringResources.INSTANCE.getString(R.string.acc_setting_disabled);
            }
            contractValue.setText(low);
            AccountDetailsValue leverageRatio = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.DAY_TRADER_PATTERN_PROTECTION.getStrResId()));
            leverageRatio.setValues(Collections.singletonList(contractValue));
            return Collections.singletonList(leverageRatio);
        }
        return Collections.emptyList();
    }

    // TOTAL UNSETTLED CASH
    private List<AccountDetailsValue> buildUnsettledCash(AccountMetrics ai) {
        InfoMakerText currentFloor = new InfoMakerText();
        // getPendingValue2 is formatted at the price-scale digit count, with no guard for NaN or
        // infinity.
        double pedingValue2 = ai.getPendingValue2();
        QuoteSnapshot position = ai.getPosition();
        String currentPrice = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(pedingValue2, position != null ? position.getPriceScale() : 0, value -> {
            currentFloor.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        currentFloor.setText(currentPrice);
        AccountDetailsValue currentCeiling = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.UNSETTLED_CASH.getStrResId()));
        currentCeiling.setValues(Collections.singletonList(currentFloor));
        return Collections.singletonList(currentCeiling);
    }

    /**
     * The row is left out entirely, as an empty list, when getLoss is null, NaN or infinite, or
     * when either formatting step returns null. It is not shown with a placeholder. Example: a
     * loss of 15.0 gives one row; NaN gives none.
     */
    private List<AccountDetailsValue> buildFreeCommission(Position fi, AccountMetrics ai) {
        InfoMakerText closingRType = new InfoMakerText();
        Double loss = fi.getLoss();
        // loss1 keeps the boxed value only when it is present and finite; every other case becomes
        // null and falls through to the empty list.
        Double loss1 = (loss != null && !Double.isInfinite(loss) && !Double.isNaN(loss)) ? loss : null;
        if (loss1 != null) {
            QuoteSnapshot position = ai.getPosition();
            String formatted = NumberFormatter.formatNumber(loss1, position != null ? position.getPriceScale() : 0, value -> {
                closingRType.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            if (formatted != null) {
                String openDate = CurrencyFormatKt.formatForPosition(formatted, ai, CoverageLevel.SIMPLE);
                if (openDate != null) {
                    closingRType.setText(openDate);
                    AccountDetailsValue accountDetailsValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.FREE_COMMISSION.getStrResId()));
                    accountDetailsValue.setValues(Collections.singletonList(closingRType));
                    return Collections.singletonList(accountDetailsValue);
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Shows getNetMargin with getPrecision digits rather than the price scale, colored by sign and
     * currency-formatted.
     */
    private List<AccountDetailsValue> buildGrossPl(AccountMetrics ai) {
        InfoMakerText amountInBrokerCu = new InfoMakerText();
        String amountInBroker = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getNetMargin(), ai.getPrecision(), value -> {
            amountInBrokerCu.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        amountInBrokerCu.setText(amountInBroker);
        AccountDetailsValue sumDividends = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.GROSS_PL.getStrResId()));
        sumDividends.setValues(Collections.singletonList(amountInBrokerCu));
        return Collections.singletonList(sumDividends);
    }

    private List<AccountDetailsValue> buildBlockedForStocks(AccountMetrics ai) {
        InfoMakerText interest = new InfoMakerText();
        // getCost is formatted with the price-scale fallback of 0 digits when no snapshot exists,
        // with no guard for NaN or infinity.
        double cost = ai.getCost();
        QuoteSnapshot position = ai.getPosition();
        String commissionsBroker = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(cost, position != null ? position.getPriceScale() : 0, value -> {
            interest.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        interest.setText(commissionsBroker);
        AccountDetailsValue commissionsBrokerDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.BLOCKED_FOR_STOCKS.getStrResId()));
        commissionsBrokerDetails.setValues(Collections.singletonList(interest));
        return Collections.singletonList(commissionsBrokerDetails);
    }

    private List<AccountDetailsValue> buildInitMarginReq(AccountMetrics ai) {
        InfoMakerText marginRequirement = new InfoMakerText();
        // The requirement comes from getMarginRequired and uses the shared price-scale, sign-color
        // and currency path.
        double marginRequired = ai.getMarginRequired();
        QuoteSnapshot position = ai.getPosition();
        String lastRequirement = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(marginRequired, position != null ? position.getPriceScale() : 0, value -> {
            marginRequirement.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        marginRequirement.setText(lastRequirement);
        AccountDetailsValue lastRequirementDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.INIT_MARGIN_REQ.getStrResId()));
        lastRequirementDetails.setValues(Collections.singletonList(marginRequirement));
        return Collections.singletonList(lastRequirementDetails);
    }

    /**
     * The Position argument is not read. The digit count comes from getPrecision, and the amount
     * is getFixedIncomeOrdersReq.
     */
    private List<AccountDetailsValue> buildFixedIncomeOrdersReq(Position fi, AccountMetrics ai) {
        InfoMakerText lastRequirementOption = new InfoMakerText();
        String lastRequirementCutOff = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getFixedIncomeOrdersReq(), ai.getPrecision(), value -> {
            lastRequirementOption.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        lastRequirementOption.setText(lastRequirementCutOff);
        AccountDetailsValue brokerFixedAccountInfoDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.FIXED_INCOME_ORDERS_REQ.getStrResId()));
        brokerFixedAccountInfoDetails.setValues(Collections.singletonList(lastRequirementOption));
        return Collections.singletonList(brokerFixedAccountInfoDetails);
    }

    // the daily loss limit times the per-trade percentage
    private List<AccountDetailsValue> buildLossLimitPerTrade(Position fi, AccountMetrics ai) {
        // Both getDailyLossLimit and getNotional must be non-null, or an empty list is returned.
        // The amount is limit × notional / 100, formatted at the price-scale digit count. Example:
        // limit 2000.0 and notional 5.0 give 2000 × 5 / 100 = 100.0.
        Double low = fi.getDailyLossLimit();
        if (low != null) {
            double ordersValue = low;
            Double atr = fi.getNotional();
            if (atr != null) {
                double _atr = atr;
                AccountDetailsValue lossLimitPerTrade = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.LOSS_LIMIT_PER_TRADE.getStrResId()));
                Double notional = fi.getNotional();
                AccountDetailsValue returnDetails = notional != null ? lossLimitPerTrade : null;
                if (returnDetails != null) {
                    InfoMakerText positionLossLimit = new InfoMakerText();
                    QuoteSnapshot position = ai.getPosition();
                    // Division by 100 happens in double arithmetic after the multiplication, so no
                    // integer truncation occurs. A zero notional gives 0.0, which is still shown.
                    String lossLimit = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ordersValue * _atr / 100, position != null ? position.getPriceScale() : 0, value -> {
                        positionLossLimit.setColor(NumberFormatter.signColor(value, context));
                        return Unit.INSTANCE;
                    }), ai, CoverageLevel.SIMPLE);

                    positionLossLimit.setText(lossLimit);
                    returnDetails.setValues(Collections.singletonList(positionLossLimit));
                }
                return CollectionsKt.listOfNotNull(returnDetails);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Visible when the Position's getRatio is non-null. The first, style-1 text is the account's
     * getTotalValue at the price-scale digit count. The second is the ratio at getPrecision
     * digits, currency-formatted, with the placeholder if formatting gives null.
     */
    private List<AccountDetailsValue> buildMaxDrawdownLevel(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue maxDrawdownValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MAX_DRAWDOWN_LEVEL.getStrResId()));
        boolean isVisible = fi.getRatio() != null;
        AccountDetailsValue returnDetails = isVisible ? maxDrawdownValue : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            double firstDouble = ai.getTotalValue();
            QuoteSnapshot position = ai.getPosition();
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(firstDouble, position != null ? position.getPriceScale() : 0, value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double atr = fi.getRatio();
            String torValue;
            if (atr != null) {
                torValue = NumberFormatter.formatNumber(atr, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            // FORMATTING SECOND VALUE IN CELL
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    /**
     * Uses the same guard as the cash row. A NaN or infinite getTotalPositionsValue, or a null
     * from either formatting step, shows the placeholder without a color.
     */
    private List<AccountDetailsValue> buildTotalPositionsValue(Position fi, AccountMetrics ai) {
        InfoMakerText totalPositionsValue = new InfoMakerText();
        double atr = ai.getTotalPositionsValue();

        String totalValue = null;
        if (!Double.isInfinite(atr) && !Double.isNaN(atr)) {
            QuoteSnapshot position = ai.getPosition();
            String _totalValue = NumberFormatter.formatNumber(atr, position != null ? position.getPriceScale() : 0, value -> {
                totalPositionsValue.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            if (_totalValue != null) {
                totalValue = CurrencyFormatKt.formatForPosition(_totalValue, ai, CoverageLevel.SIMPLE);
            }
        }
        totalPositionsValue.setText(totalValue != null ? totalValue : StringResources.INSTANCE.getString(R.string.no_value_one));
        AccountDetailsValue tradeLimitGroups = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TOTAL_POSITIONS_VALUE.getStrResId()));
        tradeLimitGroups.setValues(Collections.singletonList(totalPositionsValue));
        return Collections.singletonList(tradeLimitGroups);
    }

    /**
     * The text is chosen from getMarginType. 0 uses the trading-status label of getState. 6 fills
     * the auto-closed template with a fixed reason string. Any other non-zero value fills the
     * template with TradeLabels' stop-out type name. Example: type 6 uses the
     * unreleased_loss_limit_was_reached string; type 3 uses getStopOutTypeName(3).
     */
    private List<AccountDetailsValue> buildTradingStatus(Position fi, AccountMetrics ai) {
        InfoMakerText groups = new InfoMakerText();
        String autoClosedText;
        if (fi.getMarginType() != 0) {
            if (fi.getMarginType() == 6) {
                // String.format uses the default locale. The resolved reason string is the only
                // argument supplied to the template.
                autoClosedText = String.format(StringResources.INSTANCE.getString(R.string.trading_auto_closed), StringResources.INSTANCE.getString(R.string.unreleased_loss_limit_was_reached));
            } else {
                String stopOutTypeString = TradeLabels.Companion.getStopOutTypeName(fi.getMarginType());
                autoClosedText = String.format(StringResources.INSTANCE.getString(R.string.trading_auto_closed), stopOutTypeString);
            }
        } else {
            autoClosedText = EnumLabelsKt.toTradingStatusLabel(fi.getState());
        }
        groups.setText(autoClosedText);
        AccountDetailsValue groupValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TRADING_STATUS.getStrResId()));
        groupValue.setValues(Collections.singletonList(groups));
        // This is the only builder in the class that calls setSingleLine(false); all other rows
        // keep AccountDetailsValue's default setting.
        groupValue.setSingleLine(false);
        return Collections.singletonList(groupValue);
    }

    /**
     * The percentage comes from the Position's getNetPnl, formatted with 2 digits, colored by sign
     * and inserted into the percent_placeholder template. There is no NaN guard and no currency
     * formatting.
     */
    private List<AccountDetailsValue> buildMarginWarningLevel(Position fi, AccountMetrics ai) {
        InfoMakerText bills = new InfoMakerText();
        String percentS = StringResources.INSTANCE.getString(R.string.percent_placeholder);
        String netPnlPercent = NumberFormatter.formatNumber(fi.getNetPnl(), 2, value -> {
            bills.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        });
        String netPnlPercentage = String.format(percentS, netPnlPercent);
        bills.setText(netPnlPercentage);
        AccountDetailsValue billsCurOut = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MARGIN_WARNING_LEVEL.getStrResId()));
        billsCurOut.setValues(Collections.singletonList(bills));
        return Collections.singletonList(billsCurOut);
    }

    private List<AccountDetailsValue> buildOrders(AccountMetrics ai) {
        InfoMakerText subWhiteLabel = new InfoMakerText();
        // The open count is written with String.valueOf, so it has no grouping, color or
        // placeholder. Zero shows as "0".
        subWhiteLabel.setText(String.valueOf(ai.getOpenCount()));
        AccountDetailsValue orders = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ORDERS.getStrResId()));
        orders.setValues(Collections.singletonList(subWhiteLabel));
        return Collections.singletonList(orders);
    }

    private List<AccountDetailsValue> buildTrades(AccountMetrics ai) {
        InfoMakerText subSubWhiteLabel = new InfoMakerText();
        // A closed count of exactly -1 shows the calculating string instead of a number. Any other
        // value, including 0, is written as-is. Example: 7 shows "7"; -1 shows the calculating
        // text.
        subSubWhiteLabel.setText(ai.getClosedCount() == -1 ? StringResources.INSTANCE.getString(R.string.calculating) : String.valueOf(ai.getClosedCount()));
        AccountDetailsValue trades = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TRADES.getStrResId()));
        trades.setValues(Collections.singletonList(subSubWhiteLabel));
        return Collections.singletonList(trades);

    }

    private List<AccountDetailsValue> buildAccBalance(AccountMetrics ai) {
        InfoMakerText subSubSubWhiteLabel = new InfoMakerText();
        // The amount is getProfit, formatted at the price-scale digit count, colored by sign and
        // currency-formatted, with no guard for non-finite values.
        double profit = ai.getProfit();
        QuoteSnapshot position = ai.getPosition();
        String profitCrop = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(profit, position != null ? position.getPriceScale() : 0, value -> {
            subSubSubWhiteLabel.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        subSubSubWhiteLabel.setText(profitCrop);
        AccountDetailsValue accBalance = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ACC_BALANCE.getStrResId()));
        accBalance.setValues(Collections.singletonList(subSubSubWhiteLabel));
        return Collections.singletonList(accBalance);
    }

    private List<AccountDetailsValue> buildTodayFee(AccountMetrics ai) {
        InfoMakerText highlightedLabel = new InfoMakerText();
        double ordersValue;
        int precision;
        Function1<Double, Unit> colorCallback;
        // a non-zero fee is shown with the opposite sign
        if (ai.getOrdersValue() == 0.0d) {
            ordersValue = ai.getOrdersValue();
            // Both branches use getPrecision and the same callback; only the value differs, so the
            // digit count and coloring rule do not depend on which branch runs.
            precision = ai.getPrecision();
            colorCallback = value -> {
                highlightedLabel.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            };
        } else {
            ordersValue = ai.getOrdersValue() * (-1);
            precision = ai.getPrecision();
            colorCallback = value -> {
                highlightedLabel.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            };
        }
        String fee = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ordersValue, precision, colorCallback), ai, CoverageLevel.SIMPLE);
        highlightedLabel.setText(fee);
        AccountDetailsValue todayFee = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TODAY_FEE.getStrResId()));
        todayFee.setValues(Collections.singletonList(highlightedLabel));
        return Collections.singletonList(todayFee);
    }

    private List<AccountDetailsValue> buildTodayNetProfit(AccountMetrics ai) {
        InfoMakerText lockedMargin = new InfoMakerText();
        // Shows getLockedMargin with getPrecision digits, colored by sign and currency-formatted.
        String lockedNumber = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getLockedMargin(), ai.getPrecision(), value -> {
            lockedMargin.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        lockedMargin.setText(lockedNumber);
        AccountDetailsValue lockedMarginDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TODAY_NET_PROFIT.getStrResId()));
        lockedMarginDetails.setValues(Collections.singletonList(lockedMargin));
        return Collections.singletonList(lockedMarginDetails);
    }

    private List<AccountDetailsValue> buildVolume(AccountMetrics ai) {
        InfoMakerText prevClosePrice = new InfoMakerText();
        String cloePrice;
        // The exact value -1.0 shows the calculating text instead of a number. Any other value,
        // including NaN, is formatted with its own digit count.
        if (ai.getMarginCallLevel() == -1.0d) {
            cloePrice = StringResources.INSTANCE.getString(R.string.calculating);
        } else {
            // getLastDigit returns a byte that is passed as the digit argument, so the count
            // follows the value itself. The five-argument overload gets no callback, so this text
            // is never colored and is not currency-formatted.
            byte significantDigits = NumberUtils.getLastDigit(ai.getMarginCallLevel());
            cloePrice = NumberFormatter.formatNumber(ai.getMarginCallLevel(), significantDigits, null, 2, null);
        }
        prevClosePrice.setText(cloePrice);
        AccountDetailsValue prevClose = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.VOLUME.getStrResId()));
        prevClose.setValues(Collections.singletonList(prevClosePrice));
        return Collections.singletonList(prevClose);
    }

    private List<AccountDetailsValue> buildOpenGrossPl(AccountMetrics ai) {
        InfoMakerText marginFree = new InfoMakerText();
        // getMarginFree is formatted with getPrecision digits rather than the price scale, then
        // currency-formatted.
        String openINT = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getMarginFree(), ai.getPrecision(), value -> {
            marginFree.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        marginFree.setText(openINT);
        AccountDetailsValue openINTDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.OPEN_GROSS_P_L.getStrResId()));
        openINTDetails.setValues(Collections.singletonList(marginFree));
        return Collections.singletonList(openINTDetails);
    }

    private List<AccountDetailsValue> buildOpenNetPl(AccountMetrics ai) {
        InfoMakerText totalEquity = new InfoMakerText();
        // getEquityTotal is shown with getPrecision digits, colored by sign and
        // currency-formatted, with no placeholder path.
        String deltaMonth = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getEquityTotal(), ai.getPrecision(), value -> {
            totalEquity.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        totalEquity.setText(deltaMonth);
        AccountDetailsValue deltaMonthDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.OPEN_NET_P_L.getStrResId()));
        deltaMonthDetails.setValues(Collections.singletonList(totalEquity));
        return Collections.singletonList(deltaMonthDetails);
    }

    /**
     * The Position argument is not read. getFixedIncomeValue uses getPrecision digits and the
     * usual callback and currency steps.
     */
    private List<AccountDetailsValue> buildFixedIncomeValue(Position fi, AccountMetrics ai) {
        InfoMakerText auxColor = new InfoMakerText();
        String lastTrading = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getFixedIncomeValue(), ai.getPrecision(), value -> {
            auxColor.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        auxColor.setText(lastTrading);
        AccountDetailsValue accountDetailsValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.FIXED_INCOME_VALUE.getStrResId()));
        accountDetailsValue.setValues(Collections.singletonList(auxColor));
        return Collections.singletonList(accountDetailsValue);
    }

    private List<AccountDetailsValue> buildWarningMargin(AccountMetrics ai) {
        InfoMakerText incomingFundsCurOut = new InfoMakerText();
        // getMarginDelta is formatted at the price-scale digit count, with the 0-digit fallback
        // when no snapshot exists.
        double incomingFundsVal = ai.getMarginDelta();
        QuoteSnapshot position = ai.getPosition();
        String numberIt = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(incomingFundsVal, position != null ? position.getPriceScale() : 0, value -> {
            incomingFundsCurOut.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        incomingFundsCurOut.setText(numberIt);
        AccountDetailsValue incomingFundsCurDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.WARNING_MARGIN.getStrResId()));
        incomingFundsCurDetails.setValues(Collections.singletonList(incomingFundsCurOut));
        return Collections.singletonList(incomingFundsCurDetails);
    }

    private List<AccountDetailsValue> buildProjectedBalance(AccountMetrics ai) {
        InfoMakerText incomingAssets = new InfoMakerText();
        // getTotalValue here is the same amount the drawdown rows show as their first text,
        // formatted the same way.
        double totalValue = ai.getTotalValue();
        QuoteSnapshot position = ai.getPosition();
        String totalNumber = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(totalValue, position != null ? position.getPriceScale() : 0, value -> {
            incomingAssets.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        incomingAssets.setText(totalNumber);
        AccountDetailsValue incomingAssetsDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.PROJECTED_BALANCE.getStrResId()));
        incomingAssetsDetails.setValues(Collections.singletonList(incomingAssets));
        return Collections.singletonList(incomingAssetsDetails);
    }

    private List<AccountDetailsValue> buildIncomingFunds(AccountMetrics ai) {
        InfoMakerText blockedForFixedOption = new InfoMakerText();
        // getFeeCharged2 follows the price-scale, sign-color and currency path, with no guard for
        // NaN or infinity.
        double feeCharged2 = ai.getFeeCharged2();
        QuoteSnapshot position = ai.getPosition();
        String stringEOD = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(feeCharged2, position != null ? position.getPriceScale() : 0, value -> {
            blockedForFixedOption.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        blockedForFixedOption.setText(stringEOD);
        AccountDetailsValue blockedForFixedOptionDetail = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.INCOMING_FUNDS.getStrResId()));
        blockedForFixedOptionDetail.setValues(Collections.singletonList(blockedForFixedOption));
        return Collections.singletonList(blockedForFixedOptionDetail);
    }

    private List<AccountDetailsValue> buildWarnMarginReq(AccountMetrics ai) {
        InfoMakerText dividends = new InfoMakerText();
        // getTaxesPaid is formatted at the price-scale digit count and currency-formatted.
        double taxesPaid = ai.getTaxesPaid();
        QuoteSnapshot position = ai.getPosition();
        String stringTax = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(taxesPaid, position != null ? position.getPriceScale() : 0, value -> {
            dividends.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        dividends.setText(stringTax);
        AccountDetailsValue dividendsDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.WARN_MARGIN_REQ.getStrResId()));
        dividendsDetails.setValues(Collections.singletonList(dividends));
        return Collections.singletonList(dividendsDetails);
    }

    private List<AccountDetailsValue> buildWarnMarginReqPercent(AccountMetrics ai) {
        InfoMakerText paidTax = new InfoMakerText();
        double accStockValue = ai.getAccStockValue();
        // A NaN or infinite getAccStockValue shows the placeholder, and the color callback never
        // runs, so the text stays uncolored. A finite value gets 2 digits inside
        // percent_placeholder, without currency formatting.
        boolean isValid = !Double.isInfinite(accStockValue) && !Double.isNaN(accStockValue);
        String number = isValid
                ? String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), NumberFormatter.formatNumber(accStockValue, 2, value -> {
                    paidTax.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                }))
                : StringResources.INSTANCE.getString(R.string.no_value_one);
        paidTax.setText(number);
        AccountDetailsValue paidTaxDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.WARN_MARGIN_REQ_PERCENT.getStrResId()));
        paidTaxDetails.setValues(Collections.singletonList(paidTax));
        return Collections.singletonList(paidTaxDetails);
    }

    private List<AccountDetailsValue> buildMaxOrdersCountPerDay(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue wrongStop = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MAX_ORDERS_COUNT_PER_DAY.getStrResId()));
        // Integer pair: the first text is the pending count and the second is the account's orders-per-day limit.
        // Colors come directly from signColor as color ints, not through a resource lookup.
        boolean isVisible = fi.getMaxOrdersPerDay() != null;
        AccountDetailsValue returnDetails = isVisible ? wrongStop : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            // This int overload of formatNumber takes no callback and may return null, which the
            // next line replaces with the placeholder. The color is instead set directly from the
            // pending count, so a count of 0 still gets signColor(0).
            String donePending = NumberFormatter.formatNumber(ai.getPendingCount(), 0);
            balance.setText(donePending == null ? StringResources.INSTANCE.getString(R.string.no_value_one) : donePending);
            balance.setColor(NumberFormatter.signColor(ai.getPendingCount(), context));
            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Integer rowId = fi.getMaxOrdersPerDay();
            String cutOffDonePending = rowId != null ? NumberFormatter.formatNumber(rowId, 0) : null;
            String finalValue = cutOffDonePending != null ? cutOffDonePending : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);
            Integer rowId1 = fi.getMaxOrdersPerDay();
            balanceCutOff.setColor(rowId1 != null ? Integer.valueOf(NumberFormatter.signColor(rowId1, context)) : null);
            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildMaxOrderAmount(Position fi, AccountMetrics ai) {
        AccountDetailsValue tif = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MAX_ORDER_AMOUNT.getStrResId()));
        // Visible when the Position's getLotSize is non-null. The single text is that integer with
        // 0 digits and no currency formatting.
        Integer lotSize = fi.getLotSize();
        boolean isVisible = lotSize != null;
        AccountDetailsValue returnDetails = isVisible ? tif : null;
        if (returnDetails != null) {
            InfoMakerText qty = new InfoMakerText();
            Integer instrumentLotSize = fi.getLotSize();
            String qtyValue = instrumentLotSize != null ? NumberFormatter.formatNumber(instrumentLotSize, 0) : null;
            qty.setText(qtyValue != null ? qtyValue : StringResources.INSTANCE.getString(R.string.no_value_one));
            // The lot size is read again and unboxed for signColor. The color call comes after
            // setText, which is fine because it does not depend on the text.
            qty.setColor(NumberFormatter.signColor(fi.getLotSize(), context));
            returnDetails.setValues(Collections.singletonList(qty));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildMaxPendingOrders(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue priceStep = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MAX_PENDING_ORDERS.getStrResId()));
        // Same integer pair as the orders-per-day row, with the pending order count against the account's
        // maximum of pending orders.
        boolean isVisible = fi.getMaxPendingOrders() != null;
        AccountDetailsValue returnDetails = isVisible ? priceStep : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            // The first text repeats the orders-per-day row exactly: getPendingCount with 0
            // digits, placeholder on null, color set directly.
            String donePending = NumberFormatter.formatNumber(ai.getPendingCount(), 0);
            balance.setText(donePending == null ? StringResources.INSTANCE.getString(R.string.no_value_one) : donePending);
            balance.setColor(NumberFormatter.signColor(ai.getPendingCount(), context));
            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Integer rowId = fi.getMaxPendingOrders();
            String cutOffDonePending = rowId != null ? NumberFormatter.formatNumber(rowId, 0) : null;
            String finalValue = cutOffDonePending != null ? cutOffDonePending : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);
            Integer monthlyRank = fi.getMaxPendingOrders();
            balanceCutOff.setColor(monthlyRank != null ? Integer.valueOf(NumberFormatter.signColor(monthlyRank, context)) : null);
            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildMaxPositions(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue triggerOrder = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MAX_POSITIONS.getStrResId()));
        // Visibility and the second text come from the Position's getRankWeekly. The first,
        // style-1 text is the account's getClosedOrders, using the same integer formatting and
        // direct coloring as the pending-order rows.
        boolean isVisible = fi.getRankWeekly() != null;
        AccountDetailsValue returnDetails = isVisible ? triggerOrder : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            String donePending = NumberFormatter.formatNumber(ai.getClosedOrders(), 0);
            balance.setText(donePending == null ? StringResources.INSTANCE.getString(R.string.no_value_one) : donePending);
            balance.setColor(NumberFormatter.signColor(ai.getClosedOrders(), context));
            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Integer rowId = fi.getRankWeekly();
            String cutOffDonePending = rowId != null ? NumberFormatter.formatNumber(rowId, 0) : null;
            String finalValue = cutOffDonePending != null ? cutOffDonePending : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);
            Integer weeklyRank = fi.getRankWeekly();
            balanceCutOff.setColor(weeklyRank != null ? Integer.valueOf(NumberFormatter.signColor(weeklyRank, context)) : null);
            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildWeeklyLossLimit(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue tradingClosingTime = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.WEEKLY_LOSS_LIMIT.getStrResId()));
        // Visible when the Position's getWeeklyRank, a Double, is non-null. The first text is
        // getBalanceAlias and the second is that Double. Both use getPrecision digits and currency
        // formatting.
        boolean isVisible = fi.getWeeklyRank() != null;
        AccountDetailsValue returnDetails = isVisible ? tradingClosingTime : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getBalanceAlias(), ai.getPrecision(), value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double atr = fi.getWeeklyRank();
            String torValue;
            if (atr != null) {
                torValue = NumberFormatter.formatNumber(atr, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            // FORMATTING SECOND VALUE IN CELL
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildMarginBeforeWarning(AccountMetrics ai) {
        InfoMakerText wrongStop = new InfoMakerText();
        // getTradeMargin is shown at the price-scale digit count with the shared callback and
        // currency step.
        double tradeMargin = ai.getTradeMargin();
        QuoteSnapshot position = ai.getPosition();
        String stringTrue = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(tradeMargin, position != null ? position.getPriceScale() : 0, value -> {
            wrongStop.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        wrongStop.setText(stringTrue);
        AccountDetailsValue wrongStopDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MARGIN_BEFORE_WARNING.getStrResId()));
        wrongStopDetails.setValues(Collections.singletonList(wrongStop));
        return Collections.singletonList(wrongStopDetails);
    }

    private List<AccountDetailsValue> buildTotalMaxPositionQty(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue triggerOrderValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TOTAL_MAX_POSITION_QTY.getStrResId()));
        // Both texts are formatted with digit counts derived from the values rather than with a
        // precision, and neither is currency-formatted.
        boolean isVisible = fi.getClose() != null;
        AccountDetailsValue returnDetails = isVisible ? triggerOrderValue : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            // The first text's digit count comes from getMarginCallLevel2 via getLastDigit, so it
            // varies with the value. Since the value is a primitive double, only a null formatter
            // result leads to the placeholder.
            byte s1 = NumberUtils.getLastDigit(ai.getMarginCallLevel2());
            balance.setStyle(1);
            String s = NumberFormatter.formatNumber(ai.getMarginCallLevel2(), s1, value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            String stringEOD = (s != null) ? s : StringResources.INSTANCE.getString(R.string.no_value_one);
            balance.setText(stringEOD);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double atr = fi.getClose();
            // The fallback of 2 digits applies only when getClose is null, and in that case the
            // formatting below is skipped and the placeholder is shown. A non-null close uses its
            // own derived digit count.
            byte s2 = atr != null ? NumberUtils.getLastDigit(atr) : (byte) 2;
            Double close = fi.getClose();
            String torValue;
            if (close != null) {
                torValue = NumberFormatter.formatNumber(close, s2, value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            String finalValue = (torValue != null) ? torValue : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildTrailingDrawdownLevel(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue wrongStop = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.TRAILING_DRAWDOWN_LEVEL.getStrResId()));
        // Visibility and the second value both come from getTrailingDrawdownLevel (null: no trailing drawdown). The first value is the
        // same total value shown in the drawdown rows.
        boolean isVisible = ai.getTrailingDrawdownLevel() != null;
        AccountDetailsValue returnDetails = isVisible ? wrongStop : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            // The first text uses the same getTotalValue at price scale as the max and relative
            // drawdown rows. The second uses getPrecision digits, so the two texts can differ in
            // decimals.
            double firstDouble = ai.getTotalValue();
            QuoteSnapshot position = ai.getPosition();
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(firstDouble, position != null ? position.getPriceScale() : 0, value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double atr = ai.getTrailingDrawdownLevel();
            String torValue;
            if (atr != null) {
                torValue = NumberFormatter.formatNumber(atr, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            // FORMATTING SECOND VALUE IN CELL
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildUnrealizedLossLimit(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue wrongStop = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.UNREALIZED_LOSS_LIMIT.getStrResId()));
        // Visibility and the second text come from the Position's getUnrealizedLossLimit. The
        // first, style-1 text is the account's getCredit. Both use getPrecision digits and
        // currency formatting.
        boolean isVisible = fi.getUnrealizedLossLimit() != null;
        AccountDetailsValue returnDetails = isVisible ? wrongStop : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ai.getCredit(), ai.getPrecision(), value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double atr = fi.getUnrealizedLossLimit();
            String torValue;
            if (atr != null) {
                torValue = NumberFormatter.formatNumber(atr, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            // FORMATTING SECOND VALUE IN CELL
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildWithdrawalAvailable(AccountMetrics ai) {
        InfoMakerText stockLiquidity = new InfoMakerText();
        // getAccStocksLiquidity2 is formatted at the price-scale digit count, with no non-finite
        // guard.
        double accStocksLiquidity2 = ai.getAccStocksLiquidity2();
        QuoteSnapshot position = ai.getPosition();
        String rawValue = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(accStocksLiquidity2, position != null ? position.getPriceScale() : 0, value -> {
            stockLiquidity.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        stockLiquidity.setText(rawValue);
        AccountDetailsValue stockLiquidityDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.WITHDRAWAL_AVAILABLE.getStrResId()));
        stockLiquidityDetails.setValues(Collections.singletonList(stockLiquidity));
        return Collections.singletonList(stockLiquidityDetails);
    }

    private List<AccountDetailsValue> buildMarginAvailable(AccountMetrics ai) {
        InfoMakerText stockValue = new InfoMakerText();
        // The amount is getEquityCache, shown through the usual price-scale, sign-color and
        // currency path.
        double equityCache = ai.getEquityCache();
        QuoteSnapshot position = ai.getPosition();
        String tax = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(equityCache, position != null ? position.getPriceScale() : 0, value -> {
            stockValue.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE);
        stockValue.setText(tax);
        AccountDetailsValue stockValueDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.MARGIN_AVAILABLE.getStrResId()));
        stockValueDetails.setValues(Collections.singletonList(stockValue));
        return Collections.singletonList(stockValueDetails);
    }

    private List<AccountDetailsValue> buildInstrumentTypeLimits(Position fi) {
        // Produces one row per instrument-type limit, in iteration order; an empty item set gives
        // an empty result. Limits are formatted as plain numbers and never colored.
        Iterable<InstrumentTypeLimit> items = fi.getDetails().getInstrumentTypeLimits().getItems();
        // collectionSizeOrDefault gives the item count when items is a Collection and 10
        // otherwise. It only sets the ArrayList's starting capacity and does not cap the row
        // count.
        int collectionSize = CollectionsKt.collectionSizeOrDefault(items, 10);
        List<AccountDetailsValue> list = new ArrayList<>(collectionSize);
        for (InstrumentTypeLimit instrumentTypeLimitVal : items) {
            // fromKey maps the integer id to an InstrumentType. An id it does not know gives null,
            // and the label then falls back to the account_instrument_volume_limit_total string.
            InstrumentType instrumentType = InstrumentType.Companion.fromKey(Integer.valueOf(instrumentTypeLimitVal.getInstrumentTypeId()));
            String string;
            string = instrumentType != null ? TradeLabels.Companion.getInstrumentTypeLabel(instrumentType, false) : null;

            String stringEOD = string != null ? string : StringResources.INSTANCE.getString(R.string.account_instrument_volume_limit_total);
            InfoMakerText icLimit = new InfoMakerText();
            // The limit is formatted by NumberUtils.formatWithDigits with the arguments 2 and 0,
            // without a callback, so the text has no color.
            String limitNumber = NumberUtils.formatWithDigits(instrumentTypeLimitVal.getLimit(), 2, 0);
            icLimit.setText(limitNumber);
            String string1 = StringResources.INSTANCE.getString(AccountField.INSTRUMENT_TYPE_LIMITS.getStrResId());
            Object[] arrobject = new Object[]{stringEOD};
            // The INSTRUMENT_TYPE_LIMITS string is a template whose placeholder receives the type
            // label. Arrays.copyOf makes a one-element copy of the argument array, which
            // String.format takes as its varargs.
            String finalLableInTV = String.format(string1, Arrays.copyOf(arrobject, 1));
            AccountDetailsValue groupsDetails = new AccountDetailsValue(finalLableInTV);
            groupsDetails.setValues(Collections.singletonList(icLimit));
            list.add(groupsDetails);
        }
        return list;
    }

    private List<AccountDetailsValue> buildStopOutLevel(Position fi, AccountMetrics ai) {
        // The stop-out level is the Position's getYield. If it is null, NaN or infinite, the text
        // shows the placeholder and stays uncolored. Otherwise it gets 2 digits inside
        // percent_placeholder.
        Double totalYield = fi.getYield();
        InfoMakerText unAvg = new InfoMakerText();
        String avgCommission;
        if (totalYield != null && !Double.isInfinite(totalYield) && !Double.isNaN(totalYield)) {
            double totalYieldValue = totalYield;
            String string1 = StringResources.INSTANCE.getString(R.string.percent_placeholder);
            String formatNumber = NumberFormatter.formatNumber(totalYieldValue, 2, value -> {
                unAvg.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            avgCommission = String.format(string1, formatNumber);
        } else {
            avgCommission = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        unAvg.setText(avgCommission);
        AccountDetailsValue const1Details = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.STOP_OUT_LEVEL.getStrResId()));
        const1Details.setValues(Collections.singletonList(unAvg));
        return Collections.singletonList(const1Details);
    }

    // Shows a server-provided value stored under the field's name, if any
    private List<AccountDetailsValue> buildCustomField(AccountField field, AccountMetrics ai) {
        String title = StringResources.INSTANCE.getString(field.getStrResId());
        // The lookup key is the enum constant's name(), so a field named FOO reads the entry
        // "FOO". The value is cast to String. The title is resolved before the null check, but it
        // is used only when a value exists.
        String value = (String) ai.getCustomFields().get(field.name());
        if (value == null) {
            return Collections.emptyList();
        }
        // The text is passed to the InfoMakerText constructor directly, so custom values are shown
        // exactly as stored, with no number formatting or color.
        InfoMakerText valueText = new InfoMakerText(value);
        AccountDetailsValue details = new AccountDetailsValue(title);
        details.setValues(Collections.singletonList(valueText));
        return Collections.singletonList(details);
    }

    private List<AccountDetailsValue> buildRelativeMaxDrawdownLevel(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue relativeDrawdownValue = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.RELATIVE_MAX_DRAWDOWN_LEVEL.getStrResId()));
        // Visible when the Position's getRelativeMaxDrawdown is non-null. The first, style-1 text
        // is getTotalValue at price scale. The second is the drawdown at getPrecision digits,
        // currency-formatted, with the placeholder if formatting gives null.
        boolean isVisible = fi.getRelativeMaxDrawdown() != null;
        AccountDetailsValue returnDetails = isVisible ? relativeDrawdownValue : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText balance = new InfoMakerText();
            balance.setStyle(1);
            double firstDouble = ai.getTotalValue();
            QuoteSnapshot position = ai.getPosition();
            String s = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(firstDouble, position != null ? position.getPriceScale() : 0, value -> {
                balance.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
            balance.setText(s);

            // SECOND TEXT IN CELL
            InfoMakerText balanceCutOff = new InfoMakerText();
            Double drawdown = fi.getRelativeMaxDrawdown();
            String torValue;
            if (drawdown != null) {
                torValue = NumberFormatter.formatNumber(drawdown, ai.getPrecision(), value -> {
                    balanceCutOff.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
            } else {
                torValue = null;
            }
            String value = torValue != null ? CurrencyFormatKt.formatForPosition(torValue, ai, CoverageLevel.SIMPLE) : null;
            String finalValue = (value != null) ? value : StringResources.INSTANCE.getString(R.string.no_value_one);
            balanceCutOff.setText(finalValue);

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(balance, balanceCutOff));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildDailyProfitTarget(Position fi, AccountMetrics ai) {
        // VISIBILITY
        AccountDetailsValue profitTarget = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.DAILY_PROFIT_TARGET.getStrResId()));
        // Visibility and the target come from the Position's details getDailyProfitTarget. Unlike
        // the other two-text cells, the first text is not given style 1. Both texts use the
        // price-scale digit count.
        boolean isVisible = fi.getDetails().getDailyProfitTarget() != null;
        AccountDetailsValue returnDetails = isVisible ? profitTarget : null;
        if (returnDetails != null) {
            // FIRST TEXT IN CELL
            InfoMakerText profitText = new InfoMakerText();
            double dailyProfit = ai.getDailyProfit();
            QuoteSnapshot position = ai.getPosition();
            String profitNumber = NumberFormatter.formatNumber(dailyProfit, position != null ? position.getPriceScale() : 0, value -> {
                profitText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            // A null formatted profit skips currency formatting, and the next line shows the
            // placeholder. The profit is a primitive double, so it is never null itself.
            String profitValue = profitNumber != null ? CurrencyFormatKt.formatForPosition(profitNumber, ai, CoverageLevel.SIMPLE) : null;
            profitText.setText(profitValue != null ? profitValue : StringResources.INSTANCE.getString(R.string.no_value_one));

            // SECOND TEXT IN CELL
            InfoMakerText targetText = new InfoMakerText();
            Double target = fi.getDetails().getDailyProfitTarget();
            String targetValue = null;
            if (target != null) {
                QuoteSnapshot targetPosition = ai.getPosition();
                String targetNumber = NumberFormatter.formatNumber(target, targetPosition != null ? targetPosition.getPriceScale() : 0, value -> {
                    targetText.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                });
                if (targetNumber != null) {
                    targetValue = CurrencyFormatKt.formatForPosition(targetNumber, ai, CoverageLevel.SIMPLE);
                }
            }
            targetText.setText(targetValue != null ? targetValue : StringResources.INSTANCE.getString(R.string.no_value_one));

            // SETTING VALUES IN CELL
            returnDetails.setValues(CollectionsKt.listOf(profitText, targetText));
        }
        return CollectionsKt.listOfNotNull(returnDetails);
    }

    private List<AccountDetailsValue> buildInitialMarginReqPercent(AccountMetrics ai) {
        InfoMakerText percentText = new InfoMakerText();
        double percent = ai.getInitialMarginReqPercent();
        String number;
        // A NaN or infinite percentage shows the placeholder without color. Otherwise the value is
        // read again and formatted with 2 digits inside percent_placeholder.
        if (!Double.isInfinite(percent) && !Double.isNaN(percent)) {
            number = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), NumberFormatter.formatNumber(ai.getInitialMarginReqPercent(), 2, value -> {
                percentText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }));
        } else {
            number = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        percentText.setText(number);
        AccountDetailsValue percentDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.INITIAL_MARGIN_REQ_PERCENT.getStrResId()));
        percentDetails.setValues(Collections.singletonList(percentText));
        return Collections.singletonList(percentDetails);
    }

    private List<AccountDetailsValue> buildWaivedMargin(Position fi, AccountMetrics ai) {
        // Multi-asset accounts get no row. The account type is an int compared against the enum's
        // ordinal, so it depends on the order of AccountCategory's constants.
        if (fi.getAccountType() == AccountCategory.MULTI_ASSET.ordinal()) {
            return Collections.emptyList();
        }
        InfoMakerText waivedText = new InfoMakerText();
        Double waivedMargin = fi.getWaivedMargin();
        String waivedValue;
        // -1 marks a missing value
        if (waivedMargin != null && waivedMargin != -1.0) {
            QuoteSnapshot position = ai.getPosition();
            waivedValue = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(waivedMargin, position != null ? position.getPriceScale() : 0, value -> {
                waivedText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
        } else {
            waivedValue = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        waivedText.setText(waivedValue);
        AccountDetailsValue waivedDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.WAIVED_MARGIN.getStrResId()));
        waivedDetails.setValues(Collections.singletonList(waivedText));
        return Collections.singletonList(waivedDetails);
    }

    private List<AccountDetailsValue> buildAccStockValue(AccountMetrics ai) {
        InfoMakerText stocksText = new InfoMakerText();
        double stocksValue = ai.getStocksValue();
        QuoteSnapshot position = ai.getPosition();
        // getStocksValue is formatted and set as the text in one expression. The callback sets the
        // color before setText runs, because it is invoked during formatting.
        stocksText.setText(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(stocksValue, position != null ? position.getPriceScale() : 0, value -> {
            stocksText.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE));
        AccountDetailsValue stocksDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ACC_STOCK_VALUE.getStrResId()));
        stocksDetails.setValues(Collections.singletonList(stocksText));
        return Collections.singletonList(stocksDetails);
    }

    private List<AccountDetailsValue> buildBuyingPower(Position fi, AccountMetrics ai) {
        InfoMakerText buyingPowerText = new InfoMakerText();
        double buyingPower = ai.getBuyingPower();
        String buyingPowerValue;
        // Only NaN is replaced by the placeholder. An infinite buying power is passed on to the
        // formatter and currency step like any other number.
        if (Double.isNaN(buyingPower)) {
            buyingPowerValue = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            QuoteSnapshot position = ai.getPosition();
            buyingPowerValue = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(buyingPower, position != null ? position.getPriceScale() : 0, value -> {
                buyingPowerText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
        }
        buyingPowerText.setText(buyingPowerValue);
        AccountDetailsValue buyingPowerDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.BUYING_POWER.getStrResId()));
        buyingPowerDetails.setValues(Collections.singletonList(buyingPowerText));
        return Collections.singletonList(buyingPowerDetails);
    }

    private List<AccountDetailsValue> buildAccStockOrdersReq(AccountMetrics ai) {
        InfoMakerText ordersReqText = new InfoMakerText();
        double ordersReq = ai.getStockOrdersReq();
        QuoteSnapshot position = ai.getPosition();
        // getStockOrdersReq follows the same single-expression path as the stock value row, with
        // no guard for non-finite values.
        ordersReqText.setText(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(ordersReq, position != null ? position.getPriceScale() : 0, value -> {
            ordersReqText.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE));
        AccountDetailsValue ordersReqDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ACC_STOCK_ORDERS_REQ.getStrResId()));
        ordersReqDetails.setValues(Collections.singletonList(ordersReqText));
        return Collections.singletonList(ordersReqDetails);
    }

    private List<AccountDetailsValue> buildGivenLeverage(Position fi, AccountMetrics ai) {
        InfoMakerText leverageText = new InfoMakerText();
        double leverage = ai.getLeverage();
        // NaN shows the placeholder. Any other value uses the five-argument overload with 0 digits
        // and no callback, so leverage is never colored or currency-formatted.
        leverageText.setText(Double.isNaN(leverage) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : NumberFormatter.formatNumber(leverage, 0, null, 2, null));
        AccountDetailsValue leverageDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.GIVEN_LEVERAGE.getStrResId()));
        leverageDetails.setValues(Collections.singletonList(leverageText));
        return Collections.singletonList(leverageDetails);
    }

    private List<AccountDetailsValue> buildAccOptionValue(AccountMetrics ai) {
        InfoMakerText optionsText = new InfoMakerText();
        double optionsValue = ai.getOptionsValue();
        QuoteSnapshot position = ai.getPosition();
        // getOptionsValue uses the price-scale digit count, sign color and currency formatting,
        // with no placeholder path.
        optionsText.setText(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(optionsValue, position != null ? position.getPriceScale() : 0, value -> {
            optionsText.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE));
        AccountDetailsValue optionsDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ACC_OPTION_VALUE.getStrResId()));
        optionsDetails.setValues(Collections.singletonList(optionsText));
        return Collections.singletonList(optionsDetails);
    }

    private List<AccountDetailsValue> buildLiveLeverage(Position fi, AccountMetrics ai) {
        InfoMakerText leverageText = new InfoMakerText();
        double leverage = ai.getLiveLeverage();
        // A finite live leverage gets 2 digits and a sign color but no currency formatting. NaN or
        // infinity shows the placeholder with no color.
        leverageText.setText(!Double.isInfinite(leverage) && !Double.isNaN(leverage)
                ? NumberFormatter.formatNumber(leverage, 2, value -> {
                    leverageText.setColor(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                })
                : StringResources.INSTANCE.getString(R.string.no_value_one));
        AccountDetailsValue leverageDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.LIVE_LEVERAGE.getStrResId()));
        leverageDetails.setValues(Collections.singletonList(leverageText));
        return Collections.singletonList(leverageDetails);
    }

    private List<AccountDetailsValue> buildAccOptionPremiumReq(AccountMetrics ai) {
        InfoMakerText premiumText = new InfoMakerText();
        double premiumReq = ai.getOptionPremiumReq();
        QuoteSnapshot position = ai.getPosition();
        // getOptionPremiumReq follows the shared price-scale, sign-color and currency path.
        premiumText.setText(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(premiumReq, position != null ? position.getPriceScale() : 0, value -> {
            premiumText.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE));
        AccountDetailsValue premiumDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ACC_OPTION_PREMIUM_REQ.getStrResId()));
        premiumDetails.setValues(Collections.singletonList(premiumText));
        return Collections.singletonList(premiumDetails);
    }

    private List<AccountDetailsValue> buildOpenProjectedBalance(Position fi, AccountMetrics ai) {
        // The value is the daily entry's getBeginProjectedBalance from getAccountsByType. A
        // missing DAILY entry becomes NaN, so it takes the same placeholder path as a NaN balance.
        AccountStatistic dailyBalance = fi.getAccountsByType().get(Period.DAILY);
        double balanceValue;
        if (dailyBalance != null) {
            balanceValue = dailyBalance.getBeginProjectedBalance();
        } else {
            balanceValue = Double.NaN;
        }
        InfoMakerText balanceText = new InfoMakerText();
        String balanceString;
        if (Double.isNaN(balanceValue)) {
            balanceString = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            QuoteSnapshot position = ai.getPosition();
            balanceString = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(balanceValue, position != null ? position.getPriceScale() : 0, value -> {
                balanceText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), ai, CoverageLevel.SIMPLE);
        }
        balanceText.setText(balanceString);
        AccountDetailsValue balanceDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.OPEN_PROJECTED_BALANCE.getStrResId()));
        balanceDetails.setValues(Collections.singletonList(balanceText));
        return Collections.singletonList(balanceDetails);
    }

    private List<AccountDetailsValue> buildAccStocksLiquidity(AccountMetrics ai) {
        InfoMakerText liquidityText = new InfoMakerText();
        double liquidity = ai.getStocksLiquidity();
        QuoteSnapshot position = ai.getPosition();
        // getStocksLiquidity is formatted at the price-scale digit count and set directly as the
        // text, with no guard.
        liquidityText.setText(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(liquidity, position != null ? position.getPriceScale() : 0, value -> {
            liquidityText.setColor(NumberFormatter.signColor(value, context));
            return Unit.INSTANCE;
        }), ai, CoverageLevel.SIMPLE));
        AccountDetailsValue liquidityDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.ACC_STOCKS_LIQUIDITY.getStrResId()));
        liquidityDetails.setValues(Collections.singletonList(liquidityText));
        return Collections.singletonList(liquidityDetails);
    }

    private List<AccountDetailsValue> buildStopOutValue(Position fi, AccountMetrics ai) {
        double stopOutValue = ai.getStopOutValue();
        InfoMakerText stopOutText = new InfoMakerText();
        String stopOutString = null;
        // A NaN or infinite stop-out value, or a null from either formatting step, leaves
        // stopOutString null, so the text shows the placeholder without color.
        if (!Double.isInfinite(stopOutValue) && !Double.isNaN(stopOutValue)) {
            QuoteSnapshot position = ai.getPosition();
            String formatted = NumberFormatter.formatNumber(stopOutValue, position != null ? position.getPriceScale() : 0, value -> {
                stopOutText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            });
            if (formatted != null) {
                stopOutString = CurrencyFormatKt.formatForPosition(formatted, ai, CoverageLevel.SIMPLE);
            }
        }
        stopOutText.setText(stopOutString != null ? stopOutString : StringResources.INSTANCE.getString(R.string.no_value_one));
        AccountDetailsValue stopOutDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.STOP_OUT_VALUE.getStrResId()));
        stopOutDetails.setValues(Collections.singletonList(stopOutText));
        return Collections.singletonList(stopOutDetails);
    }

    private List<AccountDetailsValue> buildPositions(AccountMetrics ai) {
        InfoMakerText positionsText = new InfoMakerText();
        // The positions count is written with String.valueOf: no grouping, color or placeholder.
        positionsText.setText(String.valueOf(ai.getPositionsCount()));
        AccountDetailsValue positions = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.POSITIONS.getStrResId()));
        positions.setValues(Collections.singletonList(positionsText));
        return Collections.singletonList(positions);
    }

    public final List<AccountDetailsValue> buildForField(AccountField data, Position acc, AccountMetrics accGrp) {
        List<AccountDetailsValue> list;
        // Each listed case calls exactly one builder and breaks. Builders that do not need the
        // Position or the metrics are simply not passed them. Example: VOLUME calls
        // buildVolume(accGrp) alone.
        switch (data) {
            case FREE_COMMISSION:
                list = buildFreeCommission(acc, accGrp);
                break;
            case TOTAL_POSITIONS_VALUE:
                list = buildTotalPositionsValue(acc, accGrp);
                break;
            case AVAILABLE_CASH:
                list = buildAvailableCash(acc, accGrp);
                break;
            case TRADING_STATUS:
                list = buildTradingStatus(acc, accGrp);
                break;
            case DAILY_LOSS_LIMIT:
                list = buildDailyLossLimit(acc, accGrp);
                break;
            case WEEKLY_LOSS_LIMIT:
                list = buildWeeklyLossLimit(acc, accGrp);
                break;
            case UNREALIZED_LOSS_LIMIT:
                list = buildUnrealizedLossLimit(acc, accGrp);
                break;
            case TRAILING_DRAWDOWN_LEVEL:
                list = buildTrailingDrawdownLevel(acc, accGrp);
                break;
            case TOTAL_MAX_POSITION_QTY:
                list = buildTotalMaxPositionQty(acc, accGrp);
                break;
            case MAX_ORDERS_COUNT_PER_DAY:
                list = buildMaxOrdersCountPerDay(acc, accGrp);
                break;
            case MAX_POSITIONS:
                list = buildMaxPositions(acc, accGrp);
                break;
            case MAX_PENDING_ORDERS:
                list = buildMaxPendingOrders(acc, accGrp);
                break;
            case MAX_DRAWDOWN_LEVEL:
                list = buildMaxDrawdownLevel(acc, accGrp);
                break;
            case RELATIVE_MAX_DRAWDOWN_LEVEL:
                list = buildRelativeMaxDrawdownLevel(acc, accGrp);
                break;
            case MAX_ORDER_AMOUNT:
                list = buildMaxOrderAmount(acc, accGrp);
                break;
            case DAILY_PROFIT_TARGET:
                list = buildDailyProfitTarget(acc, accGrp);
                break;
            case LOSS_LIMIT_PER_TRADE:
                list = buildLossLimitPerTrade(acc, accGrp);
                break;
            case INSTRUMENT_TYPE_LIMITS:
                list = buildInstrumentTypeLimits(acc);
                break;
            case OPEN_GROSS_P_L:
                list = buildOpenGrossPl(accGrp);
                break;
            case OPEN_NET_P_L:
                list = buildOpenNetPl(accGrp);
                break;
            case POSITIONS:
                list = buildPositions(accGrp);
                break;
            case ORDERS:
                list = buildOrders(accGrp);
                break;
            case GROSS_PL:
                list = buildGrossPl(accGrp);
                break;
            case TRADES:
                list = buildTrades(accGrp);
                break;
            case TODAY_FEE:
                list = buildTodayFee(accGrp);
                break;
            case TODAY_NET_PROFIT:
                list = buildTodayNetProfit(accGrp);
                break;
            case VOLUME:
                list = buildVolume(accGrp);
                break;
            case ACC_BALANCE:
                list = buildAccBalance(accGrp);
                break;
            case ACC_STOCK_VALUE:
                list = buildAccStockValue(accGrp);
                break;
            case ACC_STOCK_ORDERS_REQ:
                list = buildAccStockOrdersReq(accGrp);
                break;
            case ACC_OPTION_VALUE:
                list = buildAccOptionValue(accGrp);
                break;
            case ACC_OPTION_PREMIUM_REQ:
                list = buildAccOptionPremiumReq(accGrp);
                break;
            case ACC_STOCKS_LIQUIDITY:
                list = buildAccStocksLiquidity(accGrp);
                break;
            case PROJECTED_BALANCE:
                list = buildProjectedBalance(accGrp);
                break;
            case MARGIN_AVAILABLE:
                list = buildMarginAvailable(accGrp);
                break;
            case INIT_MARGIN_REQ:
                list = buildInitMarginReq(accGrp);
                break;
            case WARN_MARGIN_REQ:
                list = buildWarnMarginReq(accGrp);
                break;
            case WARN_MARGIN_REQ_PERCENT:
                list = buildWarnMarginReqPercent(accGrp);
                break;
            case MARGIN_BEFORE_WARNING:
                list = buildMarginBeforeWarning(accGrp);
                break;
            case WARNING_MARGIN:
                list = buildWarningMargin(accGrp);
                break;
            case MARGIN_WARNING_LEVEL:
                list = buildMarginWarningLevel(acc, accGrp);
                break;
            case BLOCKED_BALANCE:
                list = buildBlockedBalance(accGrp);
                break;
            case CACHE_BALANCE:
                list = buildCacheBalance(accGrp);
                break;
            case WITHDRAWAL_AVAILABLE:
                list = buildWithdrawalAvailable(accGrp);
                break;
            case AVAILABLE_FUNDS:
                list = buildAvailableFunds(accGrp);
                break;
            case AVAILABLE_FUNDS_EQUITIES:
                list = buildAvailableFundsEquities(accGrp);
                break;
            case AVAILABLE_FUNDS_OPTIONS:
                list = buildAvailableFundsOptions(accGrp);
                break;
            case INITIAL_MARGIN_REQ_PERCENT:
                list = buildInitialMarginReqPercent(accGrp);
                break;
            case BLOCKED_FOR_STOCKS:
                list = buildBlockedForStocks(accGrp);
                break;
            case UNSETTLED_CASH:
                list = buildUnsettledCash(accGrp);
                break;
            case INCOMING_FUNDS:
                list = buildIncomingFunds(accGrp);
                break;
            case COLLATERAL:
                list = buildCollateral(accGrp);
                break;
            case WAIVED_MARGIN:
                list = buildWaivedMargin(acc, accGrp);
                break;
            case INITIAL_MARGIN_WITHOUT_WAIVED:
                list = buildInitialMarginWithoutWaived(acc, accGrp);
                break;
            case BUYING_POWER:
                list = buildBuyingPower(acc, accGrp);
                break;
            case GIVEN_LEVERAGE:
                list = buildGivenLeverage(acc, accGrp);
                break;
            case LIVE_LEVERAGE:
                list = buildLiveLeverage(acc, accGrp);
                break;
            case DAY_TRADER_PATTERN_PROTECTION:
                list = buildDayTraderPatternProtection(acc);
                break;
            case AVAILABLE_DAY_TRADES:
                list = buildAvailableDayTrades(acc);
                break;
            case OPEN_PROJECTED_BALANCE:
                list = buildOpenProjectedBalance(acc, accGrp);
                break;
            case STOP_OUT_VALUE:
                list = buildStopOutValue(acc, accGrp);
                break;
            case STOP_OUT_LEVEL:
                list = buildStopOutLevel(acc, accGrp);
                break;
            case MAX_RELATIVE_DAILY_LOSS_LIMIT:
                list = buildMaxRelativeDailyLossLimit(acc, accGrp);
                break;
            case FIXED_INCOME_VALUE:
                list = buildFixedIncomeValue(acc, accGrp);
                break;
            case BLOCKED_FOR_FIXED_INCOME:
                list = buildBlockedForFixedIncome(acc, accGrp);
                break;
            case FIXED_INCOME_ORDERS_REQ:
                list = buildFixedIncomeOrdersReq(acc, accGrp);
                break;
            default:
                // Any AccountField without its own case, including constants added later, is
                // treated as a custom field. Its row appears only if the metrics hold a value
                // under the constant's name.
                list = buildCustomField(data, accGrp);
                break;
        }
        return list;
    }

    /**
     * Public, but also reached through buildForField() for INITIAL_MARGIN_WITHOUT_WAIVED, so both paths
     * show the same row.
     */
    public final List<AccountDetailsValue> buildInitialMarginWithoutWaived(Position acc, AccountMetrics accGrp) {
        // Multi-asset accounts get an empty list, using the same ordinal comparison as the waived
        // margin row.
        if (acc.getAccountType() == AccountCategory.MULTI_ASSET.ordinal()) {
            return Collections.emptyList();
        }
        InfoMakerText marginText = new InfoMakerText();
        // Only exactly -1.0 is replaced by the placeholder. NaN and infinite values, unlike in
        // some other rows, are passed on to the formatter.
        double margin = accGrp.getInitialMarginWithoutWaived();
        String marginValue;
        // -1 marks a missing value
        if (margin == -1.0) {
            marginValue = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            QuoteSnapshot position = accGrp.getPosition();
            // Formatting matches the waived margin row: price-scale digits with 0 as the fallback,
            // sign color and currency formatting.
            marginValue = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(margin, position != null ? position.getPriceScale() : 0, value -> {
                marginText.setColor(NumberFormatter.signColor(value, context));
                return Unit.INSTANCE;
            }), accGrp, CoverageLevel.SIMPLE);
        }
        marginText.setText(marginValue);
        AccountDetailsValue marginDetails = new AccountDetailsValue(StringResources.INSTANCE.getString(AccountField.INITIAL_MARGIN_WITHOUT_WAIVED.getStrResId()));
        marginDetails.setValues(Collections.singletonList(marginText));
        return Collections.singletonList(marginDetails);
    }
}
