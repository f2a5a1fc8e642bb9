package com.lorrerel.core.symbolinfo;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import java.util.Map;
import java.util.Objects;

// Resolves a symbol-info field to its display row and loads the symbol's account,
// margin settings and trading calendar data.
public class SymbolDetails {
    private SymbolInfo symbolInfo;
    private Position account;
    private Map<TradeType, MarginSettings> infoCache;
    private MarginSettings intradayPosition;
    private MarginSettings deliveryPosition;
    private MarginSettings generalPosition;
    // true when margin settings exist for both intraday and delivery trading
    private boolean intraday;
    private TradingCalendar exchangeInfo;
    private PriceLimitType symbolData;
    private final String currencyLabel;
    private final String infinitySign;

    /**
     * Makes sure state matches symbolInfo2, then builds the row for one field. The result may be
     * null, and is then returned unchanged. symbolInfo2 must be non-null whenever a reload
     * happens, because loadSymbol dereferences it.
     */
    public final DataColumn resolve(SymbolInfoField2 symbolInfoData, SymbolInfo symbolInfo2, PriceCalculator priceCalculator) {
        if (this.symbolInfo != null) {
            SymbolInfo current = this.symbolInfo;
            // Reload when the symbol or the account from settings differs by equals(), so margin
            // settings are never served for a stale symbol or account. If neither changed, the
            // values from the last loadSymbol are reused.
            if (!Objects.equals(current, symbolInfo2) || !Objects.equals(this.account, AppSettings.FeatureFlags.getInstance().getAccount())) {
				this.loadSymbol(symbolInfo2);
            }
        } else {
            this.loadSymbol(symbolInfo2);
        }

        DataColumn dataColumn;
        switch (symbolInfoData) {
            case ESM_FLAG:
			dataColumn = buildEsmItem();
			break;
            case GSM_FLAG:
			dataColumn = gsmFlagRow();
			break;
            case LONG_TERM_ASM_FLAG:
			dataColumn = longTermAsmFlagRow();
			break;
            case SHORT_TERM_ASM_FLAG:
			dataColumn = shortTermAsmFlagRow();
			break;
			case FULL_SYMBOL_NAME:
			dataColumn = nameItem();
			break;
			case DESCRIPTION:
			dataColumn = descriptionItem();
			break;
			case TRADING_EXCHANGE:
			dataColumn = tradingExchangeItem();
			break;
			case MARKET_DATA_EXCHANGE:
			dataColumn = marketDataExchangeItem();
			break;
			case STRIKE_PRICE:
			dataColumn = strikePriceItem();
			break;
			case UNDERLIER:
			dataColumn = underlierItem();
			break;
			case CONTRACT_MONTH:
			dataColumn = contractMonthItem();
			break;
			case FIRST_TRADE_DATE:
			dataColumn = firstTradeDateItem();
			break;
			case LAST_TRADE_DATE:
			dataColumn = lastTradeDateItem();
			break;
			case NOTICE_DATE:
			dataColumn = noticeDateItem();
			break;
			case DELIVERY_METHOD:
			dataColumn = deliveryMethodItem();
			break;
			case INSTRUMENT_TYPE:
			dataColumn = instrumentTypeItem();
			break;
			case DAYS_PER_MONTH:
			dataColumn = daysPerMonthItem();
			break;
			case DAYS_PER_YEAR:
			dataColumn = daysPerYearItem();
			break;
			case SETTLEMENT_DATE:
			dataColumn = settlementDateItem();
			break;
			case MATURITY_DATE_FOR_BOND:
			dataColumn = bondMaturityDateItem();
			break;
			case MATURITY_DATE_FOR_CORPORATE:
			dataColumn = expiryDateItem();
			break;
			case FACE_VALUE_FOR_BOND:
			dataColumn = faceValueRow();
			break;
			case COUPON_RATE_PERCENT:
			dataColumn = couponRateRow();
			break;
			case COUPON_CYCLE:
			dataColumn = couponCycleRow();
			break;
			case YTM:
			dataColumn = yieldToMaturityRow();
			break;
			case YIELD:
			dataColumn = yieldRow();
			break;
			case ACCRUED_INTEREST:
			dataColumn = accruedInterestRow();
			break;
			case PREVIOUS_PAYMENT_DATE:
			dataColumn = previousPaymentDateRow();
			break;
			case NEXT_PAYMENT_DATE:
			dataColumn = nextPaymentDateRow();
			break;
			case MATURITY_DATE_FOR_T_BILL:
			dataColumn = maturityDateRow();
			break;
			case FACE_VALUE_FOR_T_BILL:
			dataColumn = bondFaceValueRow();
			break;
			case MATURITY_DATE_FOR_SPOT_AND_FORWARD:
			dataColumn = maturityRow();
			break;
			case ASSET_SHARES_NAMES:
			dataColumn = underlyingNamesRow();
			break;
			case SETTLEMENT_SYSTEM:
			dataColumn = valueDateRow();
			break;
			case EXERCISE_STYLE:
			dataColumn = exerciseStyleRow();
			break;
			case SYMBOL_STATUS:
			dataColumn = tradeModeRow();
			break;
			case ALLOWED_OPERATIONS:
			dataColumn = allowedOperationsRow();
			break;
			case ALLOWED_ORDER_TYPE:
			dataColumn = allowedOrderTypes();
			break;
			case DELIVERY_STATUS:
			dataColumn = deliveryStatusRow();
			break;
			case EXCHANGE_SESSION_NAME:
			dataColumn = currentSession();
			break;
			case SESSION_STATUS:
			dataColumn = getSessionStatus();
			break;
			case TRADING_BLOCKED:
			dataColumn = blockedSessionInfo();
			break;
			case NEXT_HOLIDAY:
			dataColumn = nextHoliday();
			break;
			case QUOTING_CURRENCY:
			dataColumn = quoteCurrency();
			break;
			case INTRADAY_MIN_LOT:
			dataColumn = intradayMinLot();
			break;
			case DELIVERY_MIN_LOT:
			dataColumn = deliveryMinLot();
			break;
			case MIN_LOT:
			dataColumn = minLot();
			break;
			case INTRADAY_MAX_LOT:
			dataColumn = intradayMaxLot();
			break;
			case DELIVERY_MAX_LOT:
			dataColumn = getDeliveryMaxLot();
			break;
			case MAX_LOT:
			dataColumn = getMaxLot();
			break;
			case MAX_LOT_IN_CASH:
			dataColumn = getMaxLotInCash();
			break;
			case INTRADAY_MAX_POS_QTY:
			dataColumn = getIntradayMaxQty();
			break;
			case DELIVERY_MAX_POS_QTY:
			dataColumn = getDeliveryMaxQty();
			break;
			case MAX_POS_QTY:
			dataColumn = getMaxPositionQty();
			break;
			case LOT_STEP:
			dataColumn = lotStepItem();
			break;
			case INTRADAY_TRADING_ALLOW:
			dataColumn = intradayShortItem();
			break;
			case DELIVERY_TRADING_ALLOW:
			dataColumn = deliveryShortItem();
			break;
			case SHORT_POSITION_ALLOW:
			dataColumn = generalShortItem();
			break;
			case ETB_INDICATOR:
			dataColumn = easyToBorrowItem();
			break;
			case PRODUCT_TYPE:
			dataColumn = productTypeItem();
			break;
			case LIMIT_MEASURE_PERCENTEGE_HIGH:
			dataColumn = highLimitPercentItem();
			break;
			case LIMIT_MEASURE_PERCENTEGE_LOW:
			dataColumn = lowLimitPercentItem();
			break;
			case LIMIT_MEASURE_OFFSET_HIGH:
			dataColumn = highLimitOffsetItem();
			break;
			case LIMIT_MEASURE_OFFSET_LOW:
			dataColumn = lowLimitOffsetItem();
			break;
			case LIMIT_MEASURE_EXCHANGE_HIGH:
			dataColumn = highLimitExchangeItem();
			break;
			case LIMIT_MEASURE_EXCHANGE_LOW:
			dataColumn = lowLimitExchangeItem();
			break;
			case LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_HIGH:
			// The price calculator is used only by the four limit rows that are measured from the
			// previous close price.
			dataColumn = buildHighLimitItem(priceCalculator);
			break;
			case LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_LOW:
			dataColumn = lowLimitRow(priceCalculator);
			break;
			case LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_HIGH:
			dataColumn = highLimitRow(priceCalculator);
			break;
			case LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_LOW:
			dataColumn = lowLimitItem(priceCalculator);
			break;
			case LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_HIGH:
			dataColumn = highLimitReferenceItem();
			break;
			case LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_LOW:
			dataColumn = lowLimitReferenceItem();
			break;
			case NORMAL_MARKET_SIZE:
			dataColumn = normalMarketSizeItem();
			break;
			case HIGH_LIMIT_WARNING:
			// One builder serves both warnings: true builds the high-limit warning and false the
			// low one.
			dataColumn = buildLimitWarnings(true);
			break;
			case LOW_LIMIT_WARNING:
			dataColumn = buildLimitWarnings(false);
			break;
			case TICK_COST:
			dataColumn = tickCostTable();
			break;
			case TICK_SIZE:
			dataColumn = tickSizeTable();
			break;
			case LOT_SIZE:
			dataColumn = buildLotSizeInfo();
			break;
			case REBATES_INFO:
			dataColumn = buildRebateInfo();
			break;
			case FEE_INFO:
			dataColumn = buildFeeInfo();
			break;
			case MARGIN_INFO:
			dataColumn = getPositionRows();
			break;
			case LEVERAGE:
			dataColumn = getProductTypeRows();
			break;
			case SESSION_INFO:
			dataColumn = getSessionRows();
			break;
			case SECTOR:
			dataColumn = getSector();
			break;
			case INDUSTRY:
			dataColumn = getIndustry();
			break;
			case ISIN:
			dataColumn = getIsin();
			break;
			case ALLOW_OVERNIGHT_TRADING:
			dataColumn = getOvernightTrading();
			break;
			case ASSET:
			case EXTENDED_TENDER_PERIOD_END_DATE:
			dataColumn = getAsset();
			break;
			case EXTENDED_TRADING_UNIT:
			dataColumn = tradingUnitItem();
			break;
			case EXTENDED_PRICE_QUOTE_UNIT:
			dataColumn = priceQuoteUnitItem();
			break;
			case EXTENDED_DELIVERY_UNIT:
			dataColumn = deliveryUnitItem();
			break;
			case EXTENDED_LOT_SIZE:
			dataColumn = lotSizeItem();
			break;
			case EXTENDED_TENDER_PERIOD_START_DATE:
			dataColumn = tenderPeriodStartItem();
			break;
			default:
			// Every field needs its own case. A field with no case fails here with an exception
			// instead of yielding a null row.
			throw new NoWhenBranchMatchedException();
		}

        DataColumn dataColumn2 = dataColumn;
        // Only a non-null row gets the field's key and value resource ids.
        if (dataColumn2 != null) {
            dataColumn2.setIds(symbolInfoData.getKeyResId(), symbolInfoData.getValueResId());
        }

        return dataColumn;
    }

    /**
     * Snapshots the symbol and the current account, then derives the margin, calendar and
     * market-mode fields from them. resolve compares against the symbol and account stored here,
     * so they are assigned first.
     */
    public final void loadSymbol(SymbolInfo symbolInfo2) {
        boolean hasBothTradeTypes;
        // The labeled block lets the success path skip the default assignment below.
        // hasBothTradeTypes ends up true only when both INTRADAY and DELIVERY map to non-null
        // settings.
        check: {
            this.symbolInfo = symbolInfo2;
            this.account = AppSettings.FeatureFlags.getInstance().getAccount();
            Position currentAccount = this.account;
            // Quotes are keyed by the account's symbol id. With no account, infoCache is not
            // reassigned.
            if (currentAccount != null) {
                this.infoCache = symbolInfo2.getQuotesFor(currentAccount.getSymbolId());
            }

            Map<TradeType, MarginSettings> cache = this.infoCache;
            if (cache != null) {
                MarginSettings intradaySettings = cache.get(TradeType.INTRADAY);
                if (intradaySettings != null && cache.get(TradeType.DELIVERY) != null) {
                    hasBothTradeTypes = true;
                    break check;
                }
            }

            hasBothTradeTypes = false;
        }

        this.intraday = hasBothTradeTypes;
        Map<TradeType, MarginSettings> settings = this.infoCache;
        if (settings != null) {
            // With both trade types, the intraday and delivery settings are kept separately for
            // the per-type rows.
            if (this.intraday) {
                this.intradayPosition = settings.get(TradeType.INTRADAY);
                this.deliveryPosition = settings.get(TradeType.DELIVERY);
            } else {
                // Without both trade types, a single entry chosen from the map's key set is kept
                // in generalPosition.
                this.generalPosition = settings.get(c.a.m.d((Iterable<TradeType>) settings.keySet()));
            }
        }

        SymbolInfo symbol = this.symbolInfo;
        // The calendar comes from the session cache, keyed by the id on the symbol's group. This
        // requires a symbol group to be present.
        long id = symbol.getSymbolGroup().getTradingCalendarId();
        this.exchangeInfo = (TradingCalendar) ApiManager.getSessionManager().getCache().getTradingCalendars().get(id);
        this.symbolData = symbolInfo2.getMarketModeType();
    }
    /**
     * Holds a period label, its display text and the numeric amount behind it. Because it is an
     * inner, non-static class, each instance keeps a reference to its enclosing SymbolDetails.
     */
    public final class PeriodValue {
        private final String period;
        private final String value;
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
}
