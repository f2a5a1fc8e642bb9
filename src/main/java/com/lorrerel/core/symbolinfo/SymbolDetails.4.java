package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.MultiKeyItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.data.entities.LeverageLevel;
import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.messages.SessionWindow;
import com.lorrerel.profinanceapi.data.entities.TradingSession;
import com.lorrerel.profinanceapi.data.market.CurrencyInfo;
import com.lorrerel.profinanceapi.messages2.SessionSchedule;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.commission.CommissionGroup;
import com.lorrerel.profinanceapi.commission.CommissionInterval;
import com.lorrerel.profinanceapi.commission.CommissionMode;
import com.lorrerel.profinanceapi.commission.OrderSide;
import com.lorrerel.profinanceapi.session.Holiday;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.domain.types.InstrumentRules;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.CurrencyUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.checks.NumberChecks;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.NumberFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import kotlin.collections.CollectionsKt;

/**
 * Builds the key/value rows of a symbol's details: leverage, commissions, trading sessions,
 * identifiers and lot and position limits.
 */
public class SymbolDetails {
    private SymbolInfo symbolInfo;
    private Position account;
    private MarginSettings intradayPosition;
    private MarginSettings deliveryPosition;
    private MarginSettings generalPosition;
    /**
     * Selects between the intraday and delivery settings (true) and generalPosition (false) in
     * every row builder.
     */
    private boolean intraday;
    private InstrumentRules instrumentRules;
    /**
     * Used for commission lot-range rows: periodPrefix starts each range key, and unlimitedLabel
     * replaces a to of -1.
     */
    private final String periodPrefix;
    private final String unlimitedLabel;

    /**
     * A commission period row: its label, its formatted value and the raw amount.
     */
    public final class PeriodValue {
        private final String period;
        private final String value;
        /**
         * Raw value of the run, used to decide whether the title of a single-run block is shown.
         */
        private final double amount;

        public PeriodValue(String period, String value, double amount) {
            this.period = period;
            this.value = value;
            this.amount = amount;
        }

        public final String getPeriod() {
            return this.period;
        }

        public final String getValue() {
            return this.value;
        }

        public final double getAmount() {
            return this.amount;
        }
    }

    /**
     * Adds a leverage row per leverage level of the given settings. Outside of the
     * multiple position mode only the first level is shown.
     */
    private static final void addLeverageEntries(SymbolDetails details, MultiKeyItem multiKeyItem, String prefix,
            MarginSettings marginSettings) {
        List leverages;
        // Levels come from getPendingOrders only when isMarginPriceBasedMultipleCoef is set;
        // otherwise the list is empty and no leverage row is added.
        if (marginSettings == null || (leverages = marginSettings.getPendingOrders()) == null
                || !marginSettings.isMarginPriceBasedMultipleCoef()) {
            leverages = null;
        }
        if (leverages == null) {
            leverages = CollectionsKt.emptyList();
        }
        List firstLeverage = CollectionsKt.take((Iterable) leverages, 1);
        // In MULTIPLE_POSITION mode the one-element list is dropped so every level is listed; in
        // any other mode only the first level is.
        if (details.symbolInfo.getInstrument().getPositionMode() == (byte) PositionMode.MULTIPLE_POSITION.ordinal()) {
            firstLeverage = null;
        }
        if (firstLeverage != null) {
            leverages = firstLeverage;
        }
        int index = 0;
        for (Object next : leverages) {
            int number = index + 1;
            // A number is appended only when more than one level is listed. Example: prefix P with
            // two levels gives keys "P <label> 1" and "P <label> 2", the label lower-cased; a
            // single level gives "P <label> " with a trailing space and no number.
            String numberText = leverages.size() > 1 ? String.valueOf(number) : null;
            String lowerCase = StringResources.INSTANCE.getString(R.string.si_leverage).toLowerCase();
            String label = leverages.size() > 1 ? lowerCase : null;
            if (label == null) {
                label = StringResources.INSTANCE.getString(R.string.si_leverage);
            }
            StringBuilder sb = new StringBuilder();
            if (prefix != null) {
                sb.append(prefix + ' ');
            }
            String lowerCaseLabel = label.toLowerCase();
            sb.append(lowerCaseLabel + ' ');
            if (numberText != null) {
                sb.append(numberText);
            }
            String key = sb.toString();
            // The leverage is scaled to no decimals and suffixed with " x".
            multiKeyItem.addEntry(key, NumberFormatter.toScaledBigDecimal(((LeverageLevel) next).getLeverage(), 0) + " x");
            index = number;
        }
    }

    /**
     * Adds commission rows. Consecutive intervals with the same value are merged into one lot range.
     */
    private final void addCommissionRows(String title, MultiKeyItem multiKeyItem, CommissionGroup commissionGroup,
            int side, int direction, String currency) {
        String feeLots = StringResources.INSTANCE.getString(R.string.si_fee_lots);
        ArrayList<PeriodValue> periods = new ArrayList<>();
        Iterator<CommissionInterval> iterator = commissionGroup.getIntervals().iterator();
        Double perLotValue = null;
        double value = Double.NaN;
        double from = 0.0;
        double to = 0.0;
        double shortTotal = 0.0;
        while (iterator.hasNext()) {
            CommissionInterval interval = iterator.next();
            // The shown amount is the base value plus the side part (short, buy or sell) plus the
            // direction part (open or close). side and direction are both compared against
            // OrderSide ordinals; a value matching none of them adds nothing.
            double current = interval.getValue();
            if (side == OrderSide.SHORT.ordinal()) {
                // Only the short parts are summed, to decide below whether the short-open block is
                // shown.
                shortTotal += interval.getShortValue();
                current += interval.getShortValue();
            } else if (side == OrderSide.BUY.ordinal()) {
                current += interval.getBuyValue();
            } else if (side == OrderSide.SELL.ordinal()) {
                current += interval.getSellValue();
            }
            if (direction == OrderSide.OPEN.ordinal()) {
                current += interval.getOpenValue();
            } else if (direction == OrderSide.CLOSE.ordinal()) {
                current += interval.getCloseValue();
            }
            // A row is closed only when the combined value changes, so consecutive intervals with
            // equal values merge into one lot range. value starts as NaN and must fail
            // NumberChecks.isValid so the first interval does not close an empty row. Example:
            // intervals 0-10 at 5, 10-20 at 5 and 20-(-1) at 7 give two rows, 0.0-20 at 5 and
            // 20.0-unlimited at 7.
            if (NumberChecks.isValid(value) && value != current) {
                // A to of -1 marks an open-ended range and shows unlimitedLabel. from is appended
                // as a plain double, so it reads like 10.0, while to is formatted with its own
                // precision.
                String toText = to == -1.0 ? unlimitedLabel
                        : "" + NumberFormatter.formatWithPrecision(to, NumberUtils.getPrecision(to), null, 2, null);
                String period = periodPrefix + feeLots + "(" + from + "-" + toText + ")";
                // VOLUME_PERCENT amounts are percentages and get " %"; every other mode gets the
                // currency.
                String valueText = new StringBuilder()
                        .append(NumberFormatter.formatWithPrecision(value, NumberUtils.getPrecision(value), null, 2, null))
                        .append(commissionGroup.getMode() != CommissionMode.VOLUME_PERCENT.ordinal() ? " " + currency : " %")
                        .toString();
                if (perLotValue != null) {
                    double perLot = perLotValue.doubleValue();
                    String perLotText = NumberFormatter.formatWithPrecision(perLot, NumberUtils.getPrecision(perLot),
                            null, 2, null);
                    String perLotLabel = String.format(StringResources.INSTANCE.getString(R.string.commission_per_lot),
                            perLotText + " " + currency);
                    valueText = valueText + " + " + perLotLabel;
                }
                periods.add(new PeriodValue(period, valueText, value));
                // The next run starts at the from of the first interval whose value differs.
                from = interval.getFrom();
            }
            // These are updated after the check, so a closed row uses the previous interval's to
            // and per-lot value. The per-lot part shown is that of the run's last interval, and a
            // change in per-lot value alone does not split a run.
            to = interval.getTo();
            perLotValue = interval.getPerLotValue();
            value = current;
        }
        // The last run is never closed inside the loop and is added here. With no intervals this
        // still adds one row, with a NaN amount, from 0.0 and to 0.
        String toText = to == -1.0 ? unlimitedLabel
                : "" + NumberFormatter.formatWithPrecision(to, NumberUtils.getPrecision(to), null, 2, null);
        String period = periodPrefix + feeLots + "(" + from + "-" + toText + ")";
        String valueText = new StringBuilder()
                .append(NumberFormatter.formatWithPrecision(value, NumberUtils.getPrecision(value), null, 2, null))
                .append(commissionGroup.getMode() != CommissionMode.VOLUME_PERCENT.ordinal() ? " " + currency : " %")
                .toString();
        if (perLotValue != null) {
            double perLot = perLotValue.doubleValue();
            String perLotText = NumberFormatter.formatWithPrecision(perLot, NumberUtils.getPrecision(perLot), null, 2,
                    null);
            String perLotLabel = String.format(StringResources.INSTANCE.getString(R.string.commission_per_lot),
                    perLotText + " " + currency);
            valueText = valueText + " + " + perLotLabel;
        }
        periods.add(new PeriodValue(period, valueText, value));
        // Opening a short when no interval has a short part adds no rows at all; the periods built
        // above are dropped.
        if (side == OrderSide.SHORT.ordinal() && direction == OrderSide.OPEN.ordinal() && shortTotal == 0.0) {
            return;
        }
        // A single run is shown on the title row itself. The title key is added only when the
        // amount passes NumberChecks.isValid, while the value is appended either way. Several runs
        // give a title row with an empty value, then one row per lot range.
        if (periods.size() == 1) {
            if (NumberChecks.isValid(periods.get(0).getAmount())) {
                multiKeyItem.getKeys().add(title);
            }
            multiKeyItem.getValues().add(periods.get(0).getValue());
        } else if (periods.size() > 1) {
            multiKeyItem.getKeys().add(title);
            multiKeyItem.getValues().add("");
            for (PeriodValue periodValue : periods) {
                multiKeyItem.getKeys().add(periodValue.getPeriod());
                multiKeyItem.getValues().add(periodValue.getValue());
            }
        }
    }

    private final MultiKeyItem getPositionRows() {
        MultiKeyItem multiKeyItem = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        ArrayList<String> values;
        MultiKeyItem source;
        if (this.intraday) {
            // Keys and values come from separate calls of the same builder, so each builder must
            // return its rows in the same order every time for keys and values to stay paired.
            // Intraday lists the intraday rows first, then the delivery rows.
            multiKeyItem.getKeys().addAll(buildPositionRows(this.intradayPosition).getKeys());
            multiKeyItem.getValues().addAll(buildPositionRows(this.intradayPosition).getValues());
            multiKeyItem.getKeys().addAll(buildPositionRows(this.deliveryPosition).getKeys());
            values = multiKeyItem.getValues();
            source = buildPositionRows(this.deliveryPosition);
        } else {
            MarginSettings marginSettings = this.generalPosition;
            // A null generalPosition has no category and falls through to buildPositionRows.
            if ((marginSettings != null ? marginSettings.getCategory() : null) == TradeType.GENERAL) {
                multiKeyItem.getKeys().addAll(buildGeneralPositionRows(this.generalPosition).getKeys());
                values = multiKeyItem.getValues();
                source = buildGeneralPositionRows(this.generalPosition);
            } else {
                multiKeyItem.getKeys().addAll(buildPositionRows(this.generalPosition).getKeys());
                values = multiKeyItem.getValues();
                source = buildPositionRows(this.generalPosition);
            }
        }
        // values is the target item's list, and source is the builder result of whichever branch
        // ran.
        values.addAll(source.getValues());
        return multiKeyItem;
    }

    private final MultiKeyItem getProductTypeRows() {
        MultiKeyItem multiKeyItem = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        String prefix;
        MarginSettings marginSettings;
        // With intraday on, intraday leverage rows come first, then delivery rows, each with its
        // product-type prefix; otherwise the general rows carry no prefix.
        if (this.intraday) {
            addLeverageEntries(this, multiKeyItem, StringResources.INSTANCE.getString(R.string.product_type_intraday), this.intradayPosition);
            prefix = StringResources.INSTANCE.getString(R.string.product_type_delivery);
            marginSettings = this.deliveryPosition;
        } else {
            prefix = null;
            marginSettings = this.generalPosition;
        }
        addLeverageEntries(this, multiKeyItem, prefix, marginSettings);
        return multiKeyItem;
    }

    /**
     * Today's trading session rows of the symbol, or a single note when it does not trade.
     */
    private final MultiKeyItem getSessionRows() {
        MultiKeyItem multiKeyItem = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        long sessionsId = this.symbolInfo.getInstrument().getTradingSessionsId();
        TradingCalendar calendar = (TradingCalendar) ApiManager.INSTANCE.getSessionManager().getStorage().getTradingCalendars().get(sessionsId);
        // WORKING is the default when there is no calendar, no current session or no state.
        Holiday.HolidayStatus currentSessionState = Holiday.HolidayStatus.WORKING;
        if (calendar != null) {
            TradingSession currentSession = calendar.getCurrentSession();
            if (currentSession != null) {
                Holiday.HolidayStatus state = currentSession.getState();
                if (state != null) {
                    currentSessionState = state;
                }
            }
        }
        // A shortened day keeps its normal session rows, each with this suffix.
        String shortenedSuffix = calendar != null && currentSessionState == Holiday.HolidayStatus.SHORTED ? " (" + StringResources.INSTANCE.getString(R.string.si_shortened) + ')' : "";
        // No calendar for the sessions id leaves the item empty.
        if (calendar != null) {
            // A first day of week of -1 means no schedule; a single note row replaces the session
            // rows.
            if (calendar.getFirstDayOfWeek() == -1) {
                multiKeyItem.addEntry(StringResources.INSTANCE.getString(R.string.si_sesssion_not_available), "");
            } else if (currentSessionState == Holiday.HolidayStatus.NOT_WORKING) {
                String nonTradingDay = StringResources.INSTANCE.getString(R.string.si_non_trading_day);
                multiKeyItem.addEntry(nonTradingDay, "");
            } else {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(calendar.getEndTime());
                String zoneId = calendar.getZoneId();
                if (zoneId == null) {
                    // A missing zone id falls back to UTC.
                    zoneId = "UTC";
                }
                instance.setTimeZone(TimeZone.getTimeZone(zoneId));
                // The day index picks the current day's window from each session group; groups
                // without a window for that day are skipped.
                int dayIndex = calendar.getDayIndex(instance.getTimeInMillis(), calendar.getCurrentSession());
                for (MarketSnapshot marketSnapshot : calendar.getSessionsForDay(calendar.getCurrentSession())) {
                    SessionWindow sessionWindow = (SessionWindow) marketSnapshot.getChildren().get(dayIndex);
                    if (sessionWindow == null) {
                        continue;
                    }
                    Calendar beginDate = Calendar.getInstance();
                    // Session begin and end are offsets added to the calendar's end time before
                    // formatting.
                    beginDate.setTimeInMillis(sessionWindow.getSessionBegin() + calendar.getEndTime());
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTimeInMillis(sessionWindow.getSessionEnd() + calendar.getEndTime());
                    Date beginTime = beginDate.getTime();
                    String formatTime = DateExtensionsKt.formatTime(beginTime, DateStyle.SHORT, null, null, 6, null);
                    Date endTime = endDate.getTime();
                    multiKeyItem.addEntry(marketSnapshot.getName(), formatTime + '-' + DateExtensionsKt.formatTime(endTime, DateStyle.SHORT, null, null, 6, null) + shortenedSuffix);
                }
            }
        }
        return multiKeyItem;
    }

    /**
     * Creates a sector item if available
     * @return SingleKeyItem with sector information or null if not available
     */
    private final SingleKeyItem getSector() {
        String sector;
        String value = this.symbolInfo.getInstrument().getSector();
        if (value == null) {
            return null;
        }
        // An empty sector is treated like a missing one, so no row is shown.
        if (value.length() > 0) {
            sector = value;
        } else {
            sector = null;
        }
        SingleKeyItem singleKeyItem = null;
        if (!(sector == null)) {
            singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_sector), sector, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return singleKeyItem;
    }

    /**
     * @return Industry item if available
     */
    private final SingleKeyItem getIndustry() {
        String industry;
        String value = this.symbolInfo.getInstrument().getIndustry();
        if (value == null) {
            return null;
        }
        // An empty industry is treated like a missing one.
        if (value.length() > 0) {
            industry = value;
        } else {
            industry = null;
        }
        return industry == null ? null : new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_industry), industry, 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Gets the ISIN number if available for the current symbol
     * @return SingleKeyItem with ISIN information or null if not available
     */
    private final SingleKeyItem getIsin() {
        String sourceCode;
        String value = this.symbolInfo.getSourceCode();
        if (value == null) {
            return null;
        }
        // The ISIN row shows the symbol's source code; an empty code counts as missing.
        if (value.length() > 0) {
            sourceCode = value;
        } else {
            sourceCode = null;
        }
        return sourceCode == null ? null : new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_ISIN), sourceCode, 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Gets the current session status if configured
     * @return SingleKeyItem with session status or null if not available
     */
    private final SingleKeyItem getSessionStatus() {
        SingleKeyItem singleKeyItem = null;
        // Shown only with the session-status feature flag on and a non-empty description.
        if (AppSettings.FeatureFlags.isSessionStatusEnabled()) {
            SessionSchedule instrumentDetails = this.symbolInfo.getInstrumentDetails();
            if (instrumentDetails != null) {
                String description = instrumentDetails.getDescription();
                if (description != null && description.length() > 0) {
                    singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_session_status), description, 0, 0, 0, null, null, 0, null, 508, null);
                }
            }
        }
        return singleKeyItem;
    }

    /**
     * Determines if overnight trading is allowed and returns related information
     * @return SingleKeyItem with overnight trading allowance status or null if not applicable
     */
    private final SingleKeyItem getOvernightTrading() {
        MarginSettings marginSettings = this.generalPosition;
        if (marginSettings != null) {
            // The overnight row follows getShortSellOverride of the general settings; null means
            // no row, true or false picks the status text.
            Boolean allowed = marginSettings.getShortSellOverride();
            if (allowed != null) {
                String status;
                if (allowed) {
                    status = StringResources.INSTANCE.getString(R.string.si_allow_overnight_trading_enabled);
                } else {
                    status = StringResources.INSTANCE.getString(R.string.si_allow_overnight_trading_disabled);
                }
                return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_allow_overnight_trading), status, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Gets the asset information for the security
     * @return SingleKeyItem containing asset information or null if it is not shown for this symbol
     */
    private final SingleKeyItem getAsset() {
        String asset = this.symbolInfo.getInstrument().getAssetName();
        // isEtf is checked first, so the asset name is only read for ETFs; an empty name gives no
        // row.
        return this.symbolInfo.isEtf() && asset.length() > 0 ? new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_asset), asset, 0, 0, 0, null, null, 0, null, 508, null) : null;
    }

    /**
     * Returns the Maximum Lot value for Delivery leverage.
     * @return SingleKeyItem with Delivery leverage or null if we need general product type.
     */
    private final SingleKeyItem getDeliveryMaxLot() {
        SingleKeyItem singleKeyItem = null;
        if (this.intraday) {
            Position position = this.account;
            // The account's symbol id, or null without an account, is passed along with DELIVERY
            // to pick the delivery limit.
            Integer fallbackLots = this.symbolInfo.getFallbackLotsFor(position != null ? Integer.valueOf(position.getSymbolId()) : null, TradeType.DELIVERY);
            if (fallbackLots != null) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_delivery) + ' ' + StringResources.INSTANCE.getString(R.string.si_maximum_lot), NumberFormatter.toScaledBigDecimal(fallbackLots.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return Maximum Lot value if Intraday is disabled
     */
    private final SingleKeyItem getMaxLot() {
        SingleKeyItem singleKeyItem = null;
        if (!this.intraday) {
            Position position = this.account;
            // A null trade type asks for the general limit.
            Integer fallbackLots = this.symbolInfo.getFallbackLotsFor(position != null ? Integer.valueOf(position.getSymbolId()) : null, null);
            if (fallbackLots != null) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maximum_lot), NumberFormatter.toScaledBigDecimal(fallbackLots.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return Maximum Lot In Cash value in currency
     */
    private final SingleKeyItem getMaxLotInCash() {
        Double maxLotInCash = this.symbolInfo.getMaxOrderPriceAlt();
        Position position = this.account;
        AccountMetrics accountMetrics = position != null ? position.getPrimaryGroup() : null;
        // Both a maximum value and the account's primary group are required.
        if (maxLotInCash != null && accountMetrics != null) {
            String title = StringResources.INSTANCE.getString(R.string.si_maximum_lot_in_cash);
            double amount = maxLotInCash;
            CurrencyInfo currencyInfo = this.symbolInfo.getInstrument().getCurrency();
            // Precision follows the instrument currency's price scale, 2 when there is no
            // currency.
            String amountText = NumberFormatter.formatWithPrecision(amount, currencyInfo != null ? currencyInfo.getPriceScale() : 2, null, 2, null);
            String value = CurrencyUtils.formatWithCurrency(amountText, this.symbolInfo.getInstrumentCurrency(), CoverageLevel.SIMPLE);
            return new SingleKeyItem(title, value, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Intraday variant of get Maximum Position quantity.
     * @return SingleKeyItem or null if Intraday is not allowed or there is no limit.
     */
    private final SingleKeyItem getIntradayMaxQty() {
        SingleKeyItem singleKeyItem = null;
        if (this.intraday) {
            MarginSettings marginSettings = this.intradayPosition;
            Integer holdLimit;
            if (marginSettings != null) {
                holdLimit = marginSettings.getHoldLimit();
            } else {
                holdLimit = null;
            }
            // Only a positive hold limit is shown; null, 0 or a negative value gives no row.
            if (holdLimit != null && holdLimit.intValue() > 0) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_intraday) + ' ' + StringResources.INSTANCE.getString(R.string.si_max_position_qty), NumberFormatter.toScaledBigDecimal(holdLimit.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return SingleKeyItem or null if Intraday is not allowed or there is no limit
     */
    private final SingleKeyItem getDeliveryMaxQty() {
        SingleKeyItem singleKeyItem = null;
        // Intraday and delivery limits are shown only with intraday on, the general limit only
        // with it off.
        if (this.intraday) {
            MarginSettings marginSettings = this.deliveryPosition;
            Integer holdLimit;
            if (marginSettings != null) {
                holdLimit = marginSettings.getHoldLimit();
            } else {
                holdLimit = null;
            }
            if (holdLimit != null && holdLimit.intValue() > 0) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_delivery) + ' ' + StringResources.INSTANCE.getString(R.string.si_max_position_qty), NumberFormatter.toScaledBigDecimal(holdLimit.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return SingleKeyItem with max position quantity or null if Intraday is allowed
     */
    private final SingleKeyItem getMaxPositionQty() {
        SingleKeyItem singleKeyItem = null;
        if (!this.intraday) {
            MarginSettings marginSettings = this.generalPosition;
            Integer holdLimit;
            if (marginSettings != null) {
                holdLimit = marginSettings.getHoldLimit();
            } else {
                holdLimit = null;
            }
            if (holdLimit != null && holdLimit.intValue() > 0) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_max_position_qty), NumberFormatter.toScaledBigDecimal(holdLimit.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }
}
