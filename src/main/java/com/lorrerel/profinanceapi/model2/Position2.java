/*
 * Models a trade operation on one symbol: amounts, entry price, side (0 is buy, 1 is sell),
 * stop-loss and take-profit settings, and two display strings. Subclasses supply profit and market
 * value. The protective prices are not stored; they are derived on demand from a mode that marks
 * the stored value as an absolute price, a tick offset or a percentage. Tick math goes through the
 * SymbolInfo looked up from the session data cache, and percent math goes through the shared
 * PriceMath helper. updateFrom merges the non-null fields of an incoming record, while copyFrom
 * takes over another operation's state. The account is found by typeId in the same session cache.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.BaseRecord;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.ProductCategory;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
 * Base model for a market operation on a symbol, holding its amounts, prices
 * and stop loss / take profit settings.
 */
public abstract class Position2 implements Serializable {
    /**
     * Single shared helper used by every instance for percent conversions. It is built through the
     * marker constructor with null, because the no-argument constructor is private.
     */
    public static final PriceMath math = new PriceMath(null);
    
    // Core properties
    private TradeType category;
    /**
     * Text and category shown for the bought leg. It starts empty and is filled by refreshDisplay.
     * copyFrom shares this object by reference instead of copying it.
     */
    private ValueExpType boughtDisplay;
    private ValueExpType soldDisplay;
    /**
     * NaN means no rate has been set yet. Any comparison against NaN is false, so callers must
     * check with Double.isNaN.
     */
    private double rate;
    private UUID uuid;
    /**
     * A value of -1 marks an operation that has no ticket yet.
     */
    private long ticket;
    private int multiplier;
    private Date openDate;
    private double profit;
    private ActionSource mobType;
    private QuantityMode unit;
    
    /**
     * Never null: the constructor starts it at ZERO and setAmount rejects null. refreshDisplay
     * multiplies by it without a null check.
     */
    private BigDecimal amount;
    private BigDecimal executedAmount;
    /**
     * Price used for tick-offset stop and take-profit math and for display values. Percent modes
     * go through entryPrice() instead, and a subclass may override that method.
     */
    private BigDecimal price;
    /**
     * Read only by computeStopPrice. In PRICE mode it is returned as-is; in the other modes it is
     * added to the tick count as a number of ticks.
     */
    private BigDecimal stopPrice;
    
    private Double swap;
    private BigDecimal commission;
    private Short status;
    
    private long openTime;
    private String comment;
    private int sequence;
    /**
     * 0 means buy and 1 means sell. The price math tests only for 0, so any other value takes the
     * sell branch there, while isBuy and isSell are both false for it.
     */
    private int side;
    /**
     * Also serves as the key for the account lookup in resolveMarketType.
     */
    private int typeId;
    private SymbolID symbol;
    
    /**
     * How this value is read depends on stopLossMode: as a price for PRICE and
     * PROTECTIVE_ABSOLUTE, as a number of ticks for OFFSET and TR_OFFSET, and as a percentage for
     * PERCENT.
     */
    private BigDecimal stopLossValue;
    private OffsetType stopLossMode;
    /**
     * Read in the same way under takeProfitMode, except that TR_OFFSET gives no take-profit price.
     */
    private BigDecimal takeProfitValue;
    private OffsetType takeProfitMode;
    private Long stopLossTicket;
    private Long takeProfitTicket;
    
    private PriceSide stopLossOrder;
    private PriceSide takeProfitOrder;
    private PriceSide trailingOrder;
    
    /**
     * Null when the cache has no entry for the symbol. Every tick-based price method then returns
     * null, and refreshDisplay shows "-".
     */
    private SymbolInfo symbolInfo;

    /**
     * Sets defaults and resolves symbolInfo once from the cache. Later calls to setSymbol do not
     * refresh it, so a caller that changes the symbol must also call setSymbolInfo.
     */
    public Position2(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        this.symbol = symbolID;
        this.category = TradeType.GENERAL;
        this.boughtDisplay = new ValueExpType(null, null, 3, null);
        this.soldDisplay = new ValueExpType(null, null, 3, null);
        this.rate = Double.NaN;
        // Each new instance gets a fresh random id; copyFrom replaces it with the source's id.
        this.uuid = UUID.randomUUID();
        this.ticket = -1L;
        this.multiplier = 1;
        this.openDate = new Date();
        this.profit = Double.NaN;
        this.mobType = ActionSource.MOB_OTHER;
        this.unit = QuantityMode.QUANTITY;
        BigDecimal bigDecimal = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
        this.amount = bigDecimal;
        BigDecimal bigDecimal2 = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(bigDecimal2, "ZERO");
        this.executedAmount = bigDecimal2;
        BigDecimal bigDecimal3 = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(bigDecimal3, "ZERO");
        this.price = bigDecimal3;
        // This lookup happens during construction, so the session manager and its data cache must
        // already exist when any subclass is created.
        this.symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(symbol);
    }


    public final BigDecimal getStopLossValue() {
        return this.stopLossValue;
    }

    public final OffsetType getStopLossMode() {
        return this.stopLossMode;
    }

    public final BigDecimal getTakeProfitValue() {
        return this.takeProfitValue;
    }

    public final Long getStopLossTicket() {
        return this.stopLossTicket;
    }

    public final OffsetType getTakeProfitMode() {
        return this.takeProfitMode;
    }

    public final Long getTakeProfitTicket() {
        return this.takeProfitTicket;
    }

    public final PriceSide getStopLossOrder() {
        return this.stopLossOrder;
    }

    public final PriceSide getTakeProfitOrder() {
        return this.takeProfitOrder;
    }

    public final PriceSide getTrailingOrder() {
        return this.trailingOrder;
    }


    public abstract BigDecimal computeProfit();

    public abstract BigDecimal computeMarketValue();

    /**
     * Resolves the absolute stop-loss price from stopLossMode. It returns null for a null mode, a
     * null value, missing symbol info, or a TR_OFFSET operation that has no primary order.
     */
    public final BigDecimal computeStopLossPrice() {
        BigDecimal priceSentAfterMarket = null;
        OffsetType offsetType = this.stopLossMode;
        // Absolute modes need no math; the stored value is already the price.
        if (offsetType == OffsetType.PRICE || offsetType == OffsetType.PROTECTIVE_ABSOLUTE) {
            priceSentAfterMarket = this.stopLossValue;
        } else if (offsetType == OffsetType.TR_OFFSET && (this instanceof Position3)) {
            Order primaryOrder = ((Position3) this).getPrimaryOrder();
            if (primaryOrder != null) {
                priceSentAfterMarket = primaryOrder.getPrice();
            } else {
                priceSentAfterMarket = null;
            }
        } else {
            offsetType = this.stopLossMode;
            // Any mode other than OFFSET or TR_OFFSET lands here. Only PERCENT produces a value;
            // every other mode returns null.
            if (offsetType != OffsetType.OFFSET && offsetType != OffsetType.TR_OFFSET) {
                if (offsetType == OffsetType.PERCENT) {
                    if (this.stopLossValue == null) {
                        priceSentAfterMarket = null;
                    } else {
                        // Percent mode works from entryPrice(), not from the price field. Example:
                        // a buy at 100 with 5 percent gives 95; a sell gives 105.
                        priceSentAfterMarket = math.applyStopPercent(this.stopLossValue, entryPrice(), this.side);
                    }
                }
            } else {
                BigDecimal convertPriceToTicks;
                BigDecimal other2;
                SymbolInfo symbolInfo = this.symbolInfo;
                if (symbolInfo == null) {
                    convertPriceToTicks = null;
                } else {
                    // Tick-offset mode converts the stored price to ticks first, so the offset is
                    // added in tick units and then converted back.
                    convertPriceToTicks = symbolInfo.convertPriceToTicks(this.price);
                }
                // A null offset returns null at once. The tick conversion above has already run
                // but has no side effects here.
                if (this.stopLossValue == null) {
                    return null;
                }
                if (convertPriceToTicks != null) {
                    String expression = "this.add(other)";
                    // A buy stop sits below the entry and a sell stop above it. Example: entry
                    // 12345 ticks with an offset of 50 gives 12295 ticks for a buy and 12395 ticks
                    // for a sell, before ticksToPrice.
                    if (this.side == 0) {
                        other2 = convertPriceToTicks.subtract(this.stopLossValue);
                        expression = "this.subtract(other)";
                    } else {
                        other2 = convertPriceToTicks.add(this.stopLossValue);
                    }
                    Intrinsics.checkNotNullExpressionValue(other2, expression);
                    SymbolInfo symbolInfo2 = this.symbolInfo;
                    if (symbolInfo2 == null) {
                        priceSentAfterMarket = null;
                    } else {
                        priceSentAfterMarket = symbolInfo2.ticksToPrice(other2);
                    }
                }
            }
        }
        return priceSentAfterMarket;
    }

    // Compute take profit price
    public final BigDecimal computeTakeProfitPrice() {
        BigDecimal subtract;
        BigDecimal priceSentAfterMarket = null;
        OffsetType offsetType = this.takeProfitMode;
        // PRICE and PROTECTIVE_ABSOLUTE skip this block and return takeProfitValue unchanged.
        if (offsetType != OffsetType.PRICE && offsetType != OffsetType.PROTECTIVE_ABSOLUTE) {
            OffsetType offsetType2 = this.takeProfitMode;
            if (offsetType2 == OffsetType.OFFSET) {
                if (this.takeProfitValue == null) {
                    return null;
                }
                SymbolInfo symbolInfo = this.symbolInfo;
                if (symbolInfo == null) {
                    subtract = null;
                } else {
                    subtract = symbolInfo.convertPriceToTicks(this.price);
                }
                if (subtract != null) {
                    BigDecimal subtract2;
                    String expression = "this.subtract(other)";
                    // A buy target lies above the entry and a sell target below it. Example: 12345
                    // ticks with an offset of 100 gives 12445 for a buy and 12245 for a sell.
                    if (this.side == 0) {
                        subtract2 = subtract.add(this.takeProfitValue);
                        expression = "this.add(other)";
                    } else {
                        subtract2 = subtract.subtract(this.takeProfitValue);
                    }
                    Intrinsics.checkNotNullExpressionValue(subtract2, expression);
                    SymbolInfo symbolInfo2 = this.symbolInfo;
                    if (symbolInfo2 == null) {
                        priceSentAfterMarket = null;
                    } else {
                        priceSentAfterMarket = symbolInfo2.ticksToPrice(subtract2);
                    }
                }
            } else {
                if (this.takeProfitMode == OffsetType.PERCENT) {
                    if (this.takeProfitValue == null) {
                        return null;
                    } else {
                        // Example: an entry of 100 with 10 percent gives 110 for a buy and 90 for
                        // a sell.
                        priceSentAfterMarket = math.applyTakePercent(this.takeProfitValue, entryPrice(), this.side);
                    }
                }
            }
        } else {
            priceSentAfterMarket = this.takeProfitValue;
        }
        return priceSentAfterMarket;
    }

    /**
     * Non-final stop-price calculation. Only PRICE mode returns stopPrice directly; every other
     * mode, PROTECTIVE_ABSOLUTE included, goes through the tick math. It returns null when
     * stopLossValue, stopPrice or the tick conversion is missing.
     */
    public BigDecimal computeStopPrice() {
        BigDecimal priceSentAfterMarket;
        if (this.stopLossMode == OffsetType.PRICE) {
            return this.stopPrice;
        } else {
            if (this.stopLossValue == null) {
                return null;
            }
            BigDecimal priceSentAfterMarket2 = this.stopPrice;
            SymbolInfo symbolInfo = this.symbolInfo;
            BigDecimal subtract = null;
            BigDecimal convertPriceToTicks = symbolInfo == null ? null : symbolInfo.convertPriceToTicks(this.price);
            if (priceSentAfterMarket2 != null && convertPriceToTicks != null) {
                // For a buy, both the offset and stopPrice move the level down: 12345 - 50 - 10 =
                // 12285 ticks. For a sell, both move it up, giving 12405 ticks.
                if (this.side == 0) {
                    subtract = convertPriceToTicks.subtract(this.stopLossValue).subtract(priceSentAfterMarket2);
                    Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                } else {
                    subtract = convertPriceToTicks.add(this.stopLossValue).add(priceSentAfterMarket2);
                    Intrinsics.checkNotNullExpressionValue(subtract, "this.add(other)");
                }
            }
            if (subtract == null) {
                priceSentAfterMarket = null;
            } else {
                SymbolInfo symbolInfo2 = this.symbolInfo;
                if (symbolInfo2 == null) {
                    priceSentAfterMarket = null;
                } else {
                    priceSentAfterMarket = symbolInfo2.ticksToPrice(subtract);
                }
            }
            return priceSentAfterMarket;
        }
    }

    /**
     * Returns false in this base class; the method is not final, so a subclass can report a
     * trailing stop.
     */
    public boolean isTrailingStop() {
        return false;
    }

    /**
     * Rebuilds the bought and sold display texts from amount, price and the effective lot size.
     * For a buy, the bought side shows the base quantity and the sold side the quote value; for a
     * sell the two are swapped.
     */
    public final void refreshDisplay() {
        SymbolInfo symbolInfo = this.symbolInfo;
        // Without symbol info or a lot size nothing can be scaled, so both sides show "-".
        if ((symbolInfo == null ? null : symbolInfo.getEffectiveLotSize()) == null) {
            this.boughtDisplay.setValue("-");
            this.soldDisplay.setValue("-");
            return;
        }
        SymbolInfo symbolInfo2 = this.symbolInfo;
        Instrument instrument = symbolInfo2 == null ? null : symbolInfo2.getInstrument();
        if (instrument != null && symbolInfo2 != null) {
            BigDecimal multiply;
            BigDecimal multiply2;
            ProductCategory expType;
            int baseAssetPrecision;
            // Forex quantities use the instrument's decimal places; everything else is shown in
            // whole units.
            if (instrument.isForex()) {
                baseAssetPrecision = instrument.getDecimalPlaces();
            } else {
                baseAssetPrecision = 0;
            }
            int quoteAssetPrecision = instrument.getQuotePrecision();
            String unit = instrument.getUnit();
            if (this.side == 0) {
                // Plain instruments, meaning not derivative, spread bet, spot or forward, show
                // amount times lot size. Example: amount 2 with a lot size of 1000 at precision 0
                // gives "2000" before the suffix.
                if (!instrument.isDerivative() && !instrument.isSpreadBet() && !instrument.isSpot() && !instrument.isForward()) {
                    multiply = this.amount.multiply(symbolInfo2.getEffectiveLotSize());
                    this.boughtDisplay.setValue(NumberUtils.formatDecimalRange(multiply, baseAssetPrecision, baseAssetPrecision, false));
                    // Chooses the suffix. Forex with a non-empty extra1 appends extra1; other
                    // non-corporate instruments append the unit. Corporate instruments get no
                    // suffix and are tagged SECURITIES instead.
                    if (instrument.isForex() && !Intrinsics.areEqual(instrument.getExtra1(), "")) {
                        ValueExpType valueExpType = this.boughtDisplay;
                        valueExpType.setValue(Intrinsics.stringPlus(valueExpType.getValue(), Intrinsics.stringPlus(" ", instrument.getExtra1())));
                    } else if (!instrument.isCorporate()) {
                        ValueExpType valueExpType2 = this.boughtDisplay;
                        valueExpType2.setValue(Intrinsics.stringPlus(valueExpType2.getValue(), Intrinsics.stringPlus(" ", unit)));
                    } else {
                        this.boughtDisplay.setExpType(ProductCategory.SECURITIES);
                    }
                } else {
                    // Derivative-like instruments show the raw amount without lot scaling, tagged
                    // BETS for spread bets and CONTRACT otherwise.
                    this.boughtDisplay.setValue(NumberUtils.formatDecimalRange(this.amount, baseAssetPrecision, baseAssetPrecision, false));
                    ValueExpType valueExpType3 = this.boughtDisplay;
                    if (instrument.isSpreadBet()) {
                        expType = ProductCategory.BETS;
                    } else {
                        expType = ProductCategory.CONTRACT;
                    }
                    valueExpType3.setExpType(expType);
                }
            } else {
                // Quote value is amount times price times lot size, at quote precision, followed
                // by extra2. Example: 2 × 1.5 × 1000 = 3000.
                multiply = this.amount.multiply(this.price);
                multiply2 = multiply.multiply(symbolInfo2.getEffectiveLotSize());
                this.boughtDisplay.setValue(NumberUtils.formatDecimalRange(multiply2, quoteAssetPrecision, quoteAssetPrecision, false));
                ValueExpType valueExpType4 = this.boughtDisplay;
                valueExpType4.setValue(Intrinsics.stringPlus(valueExpType4.getValue(), Intrinsics.stringPlus(" ", instrument.getExtra2())));
            }
            // Mirrors the block above, so the sold side gets the quote value for a buy and the
            // base quantity for a sell.
            if (this.side == 0) {
                multiply = this.amount.multiply(this.price);
                multiply2 = multiply.multiply(symbolInfo2.getEffectiveLotSize());
                this.soldDisplay.setValue(NumberUtils.formatDecimalRange(multiply2, quoteAssetPrecision, quoteAssetPrecision, false));
                ValueExpType valueExpType5 = this.soldDisplay;
                valueExpType5.setValue(Intrinsics.stringPlus(valueExpType5.getValue(), Intrinsics.stringPlus(" ", instrument.getExtra2())));
            } else if (!instrument.isDerivative() && !instrument.isSpreadBet() && !instrument.isSpot() && !instrument.isForward()) {
                multiply = this.amount.multiply(symbolInfo2.getEffectiveLotSize());
                this.soldDisplay.setValue(NumberUtils.formatDecimalRange(multiply, baseAssetPrecision, baseAssetPrecision, false));
                if (instrument.isForex() && !Intrinsics.areEqual(instrument.getExtra1(), "")) {
                    ValueExpType valueExpType6 = this.soldDisplay;
                    valueExpType6.setValue(Intrinsics.stringPlus(valueExpType6.getValue(), Intrinsics.stringPlus(" ", instrument.getExtra1())));
                } else if (!instrument.isCorporate()) {
                    ValueExpType valueExpType7 = this.soldDisplay;
                    valueExpType7.setValue(Intrinsics.stringPlus(valueExpType7.getValue(), Intrinsics.stringPlus(" ", unit)));
                } else {
                    this.soldDisplay.setExpType(ProductCategory.SECURITIES);
                }
            } else {
                this.soldDisplay.setValue(NumberUtils.formatDecimalRange(this.amount, baseAssetPrecision, baseAssetPrecision, false));
                ValueExpType valueExpType8 = this.soldDisplay;
                if (instrument.isSpreadBet()) {
                    expType = ProductCategory.BETS;
                } else {
                    expType = ProductCategory.CONTRACT;
                }
                valueExpType8.setExpType(expType);
            }
        }
    }


    /**
     * A side value outside 0 and 1 makes both isBuy and isSell false.
     */
    public final boolean isBuy() {
        return this.side == 0;
    }

    public final boolean isSell() {
        return this.side == 1;
    }

    /**
     * Non-final entry price used by the percent conversions, while the tick-offset paths read the
     * price field directly.
     */
    public BigDecimal entryPrice() {
        return this.price;
    }

    /** An order still waiting to be filled; an open position (Position3) is not pending. */
    public boolean isPending() {
        return false;
    }

    /**
     * Finds the account group for this operation. It returns null if the account or symbol info is
     * missing, or if no group matches in multi-asset mode.
     */
    public final AccountMetrics resolveOperation() {
        Position position = resolveMarketType();
        if (position == null) {
            return null;
        }
        SymbolInfo symbolInfo = this.symbolInfo;
        if (symbolInfo == null) {
            return null;
        }
        Object group;
        // In multi-asset mode, a buy takes the group keyed by the bid snapshot's account id and a
        // sell takes the one keyed by the ask snapshot's id. Nulling the id for the other side
        // keeps each branch from choosing a group.
        if (position.isMultiAsset()) {
            QuoteSnapshot buySnapshot = symbolInfo.getInstrument().getBidPrice();
            if (buySnapshot != null) {
                Integer accountId = buySnapshot.getAccountId();
                if (!isBuy()) {
                    accountId = null;
                }
                if (accountId != null) {
                    group = position.getAccountGroups().get(accountId.intValue());
                } else {
                    group = null;
                }
            } else {
                group = null;
            }
            QuoteSnapshot sellSnapshot = symbolInfo.getInstrument().getAskPrice();
            if (sellSnapshot != null) {
                Integer accountId = sellSnapshot.getAccountId();
                if (!isSell()) {
                    accountId = null;
                }
                // A sell with a null ask account id leaves group null, because the bid branch
                // already cleared it for a sell.
                if (accountId != null) {
                    group = position.getAccountGroups().get(accountId.intValue());
                }
            }
        } else {
            group = position.getPrimaryGroup();
        }
        // The chosen group is cast without a check, so a stored value of another type fails here
        // with ClassCastException.
        return (AccountMetrics) group;
    }

    /**
     * Returns the opposite index of the side: a buy (0) gives 1 and any other side gives 0.
     */
    public final int getSideIndex() {
        if (this.side == 0) {
            return 1;
        }
        return 0;
    }

    public final SymbolID getSymbol() {
        return this.symbol;
    }

    public final void setRate(double rate) {
        this.rate = rate;
    }

    public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public final void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public final void setMobType(ActionSource actionSource) {
        Intrinsics.checkNotNullParameter(actionSource, "<set-?>");
        this.mobType = actionSource;
    }

    public final void setStopLossOrder(PriceSide priceSide) {
        this.stopLossOrder = priceSide;
    }

    public final void setCategory(TradeType tradeType) {
        Intrinsics.checkNotNullParameter(tradeType, "<set-?>");
        this.category = tradeType;
    }

    public final void setStopLossMode(OffsetType offsetType) {
        this.stopLossMode = offsetType;
    }

    public final void setUnit(QuantityMode quantityMode) {
        Intrinsics.checkNotNullParameter(quantityMode, "<set-?>");
        this.unit = quantityMode;
    }

    /**
     * Changes only the id; symbolInfo still refers to the info looked up for the old symbol.
     */
    public final void setSymbol(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "<set-?>");
        this.symbol = symbolID;
    }

    /**
     * Copies state from another operation, except symbol, symbolInfo, rate, status and sequence.
     * The display objects and openDate end up shared by reference, so a later refreshDisplay on
     * either operation changes the text both of them see.
     */
    protected final void copyFrom(Position2 marketOperation) {
        Intrinsics.checkNotNullParameter(marketOperation, "marketOperation");
        this.category = marketOperation.category;
        this.boughtDisplay = marketOperation.boughtDisplay;
        this.soldDisplay = marketOperation.soldDisplay;
        this.swap = marketOperation.swap;
        this.typeId = marketOperation.typeId;
        this.openTime = marketOperation.openTime;
        this.comment = marketOperation.comment;
        this.ticket = marketOperation.ticket;
        this.multiplier = marketOperation.multiplier;
        this.side = marketOperation.side;
        this.openDate = marketOperation.openDate;
        this.profit = marketOperation.profit;
        this.amount = marketOperation.amount;
        this.executedAmount = marketOperation.executedAmount;
        this.price = marketOperation.price;
        this.mobType = marketOperation.mobType;
        this.stopLossValue = marketOperation.stopLossValue;
        this.stopPrice = marketOperation.stopPrice;
        this.stopLossMode = marketOperation.stopLossMode;
        this.takeProfitValue = marketOperation.takeProfitValue;
        this.takeProfitMode = marketOperation.takeProfitMode;
        this.stopLossTicket = marketOperation.stopLossTicket;
        this.takeProfitTicket = marketOperation.takeProfitTicket;
        this.stopLossOrder = marketOperation.stopLossOrder;
        setTakeProfitOrder(marketOperation.takeProfitOrder);
        this.trailingOrder = marketOperation.trailingOrder;
        // The copy takes over the source's identity as well, so both operations then share one
        // uuid.
        this.uuid = marketOperation.uuid;
        this.commission = marketOperation.commission;
        this.unit = marketOperation.unit;
    }

    public final void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
    }

    /**
     * Merges an incoming record: each field that is null in the record keeps its current value.
     * Stop and take-profit settings, ticket, swap and commission are not touched here.
     */
    public final void updateFrom(BaseRecord marketOperation) {
        Intrinsics.checkNotNullParameter(marketOperation, "marketOperation");
        Integer typeId = marketOperation.getTypeId();
        this.typeId = typeId == null ? this.typeId : typeId.intValue();

        Long openTime = marketOperation.getOpenTime();
        this.openTime = openTime == null ? this.openTime : openTime.longValue();

        String comment = marketOperation.getComment();
        this.comment = comment == null ? this.comment : comment;

        Integer multiplier = marketOperation.getMultiplier();
        this.multiplier = multiplier == null ? this.multiplier : multiplier.intValue();

        Integer side = marketOperation.getTradeSide();
        this.side = side == null ? this.side : side.intValue();

        Long dateMillis = marketOperation.getDateMillis();
        if (dateMillis != null) {
            // Goes through setOpenDate, which rejects null. The null check above keeps that from
            // failing.
            setOpenDate(new Date(dateMillis.longValue()));
        }

        Double amount = marketOperation.getAmount();
        // Amounts arrive as doubles and are converted with NumberUtils.doubleToBigDecimal, so
        // every later BigDecimal operation works on that converted value.
        this.amount = amount == null ? this.amount : NumberUtils.doubleToBigDecimal(amount.doubleValue());

        Double executedAmount = marketOperation.getExecutedAmount();
        this.executedAmount = executedAmount == null ? this.executedAmount : NumberUtils.doubleToBigDecimal(executedAmount.doubleValue());

        Double price = marketOperation.getPrice();
        this.price = price == null ? this.price : NumberUtils.doubleToBigDecimal(price.doubleValue());

        // An unknown or missing source id yields null, and the current mobType is kept.
        ActionSource actionSource = ActionSource.Companion.findById(marketOperation.getMobType());
        this.mobType = actionSource == null ? this.mobType : actionSource;

        TradeType tradeType = marketOperation.getCategory();
        this.category = tradeType == null ? this.category : tradeType;
    }

    public final void setSwap(Double swap) {
        this.swap = swap;
    }

    public final void setStopLossTicket(Long stopLossTicket) {
        this.stopLossTicket = stopLossTicket;
    }

    public final void setStatus(Short sh) {
        this.status = sh;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setAmount(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<set-?>");
        this.amount = bigDecimal;
    }

    public final void setOpenDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.openDate = date;
    }

    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public final TradeType getCategory() {
        return this.category;
    }

    public final void setProfit(double profit) {
        this.profit = profit;
    }

    public final void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public final void setTicket(long ticket) {
        this.ticket = ticket;
    }

    public final void setTakeProfitOrder(PriceSide priceSide) {
        this.takeProfitOrder = priceSide;
    }

    public final void setTakeProfitMode(OffsetType offsetType) {
        this.takeProfitMode = offsetType;
    }

    public final void setTakeProfitTicket(Long takeProfitTicket) {
        this.takeProfitTicket = takeProfitTicket;
    }

    public final void setCommission(BigDecimal bigDecimal) {
        this.commission = bigDecimal;
    }

    public final ValueExpType getBoughtDisplay() {
        return this.boughtDisplay;
    }

    public final void setTrailingOrder(PriceSide priceSide) {
        this.trailingOrder = priceSide;
    }

    public final void setSide(int side) {
        this.side = side;
    }

    public final void setExecutedAmount(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<set-?>");
        this.executedAmount = bigDecimal;
    }

    public final ValueExpType getSoldDisplay() {
        return this.soldDisplay;
    }

    public final void setPrice(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<set-?>");
        this.price = bigDecimal;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final double getRate() {
        return this.rate;
    }

    public final void setStopPrice(BigDecimal bigDecimal) {
        this.stopPrice = bigDecimal;
    }

    public final Short getStatus() {
        return this.status;
    }

    public final void setStopLossValue(BigDecimal bigDecimal) {
        this.stopLossValue = bigDecimal;
    }

    public final SymbolInfo getSymbolInfo() {
        return this.symbolInfo;
    }

    public final void setTakeProfitValue(BigDecimal bigDecimal) {
        this.takeProfitValue = bigDecimal;
    }

    public final Double getSwap() {
        return this.swap;
    }


    /**
     * Inverse of the percent stop mode. It turns a stop price into a percentage of entryPrice()
     * for this side; a zero entry price gives 0.
     */
    public final BigDecimal calcStopLossPercent(BigDecimal slPrice) {
        Intrinsics.checkNotNullParameter(slPrice, "slPrice");
        return math.calcStopPercent(entryPrice(), slPrice, this.side);
    }

    /**
     * The operation's account: by typeId here; a fill (PositionSummary) finds it by its account id.
     */
    public Position getAccount() {
        return resolveMarketType();
    }

    /**
     * Looks up the account by typeId (the account id) in the session cache. Returns null when no
     * entry exists.
     */
    public final Position resolveMarketType() {
        return (Position) ApiManager.INSTANCE.getSessionManager().getDataCache().getAccountsByCode().get(this.typeId);
    }

    /**
     * Inverse of the percent take-profit mode, again measured from entryPrice() for this side.
     */
    public final BigDecimal calcTakeProfitPercent(BigDecimal tpPrice) {
        Intrinsics.checkNotNullParameter(tpPrice, "tpPrice");
        return math.calcTakePercent(entryPrice(), tpPrice, this.side);
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public final long getOpenTime() {
        return this.openTime;
    }

    public final String getComment() {
        return this.comment;
    }

    public final long getTicket() {
        return this.ticket;
    }

    public final int getMultiplier() {
        return this.multiplier;
    }

    public final int getSide() {
        return this.side;
    }

    public final Date getOpenDate() {
        return this.openDate;
    }

    public final double getProfit() {
        return this.profit;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final ActionSource getMobType() {
        return this.mobType;
    }

    public final QuantityMode getUnit() {
        return this.unit;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final BigDecimal getCommission() {
        return this.commission;
    }

    public final BigDecimal getExecutedAmount() {
        return this.executedAmount;
    }

    public final BigDecimal getPrice() {
        return this.price;
    }

    public final BigDecimal getStopPrice() {
        return this.stopPrice;
    }

    /**
     * Handles price calculations for different types of profit/stop loss calculations
     */
    public static final class PriceMath {
        private PriceMath() {
        }

        /**
         * A zero price returns 0 and avoids dividing by zero. For a buy the result is (1 -
         * sl/price) × 100: price 100 and stop 95 give 5. For a sell it is (sl/price - 1) × 100: a
         * stop of 105 gives 5. The division rounds half up inside NumberUtils.
         */
        public final BigDecimal calcStopPercent(BigDecimal price, BigDecimal slPrice, int side) {
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(slPrice, "slPrice");

            if (DecimalUtils.isEqual(price, BigDecimal.ZERO)) {
                BigDecimal ZERO = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
                return ZERO;
            }

            if (side == 0) {
                BigDecimal ONE = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE, "ONE");
                BigDecimal subtract = ONE.subtract(NumberUtils.divideHalfUp(slPrice, price));
                Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                BigDecimal multiply = subtract.multiply(new BigDecimal(100));
                Intrinsics.checkNotNullExpressionValue(multiply, "this.multiply(other)");
                return multiply;
            } else {
                BigDecimal divideHalfUp = NumberUtils.divideHalfUp(slPrice, price);
                BigDecimal ONE2 = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE2, "ONE");
                BigDecimal subtract2 = divideHalfUp.subtract(ONE2);
                Intrinsics.checkNotNullExpressionValue(subtract2, "this.subtract(other)");
                BigDecimal multiply2 = subtract2.multiply(new BigDecimal(100));
                Intrinsics.checkNotNullExpressionValue(multiply2, "this.multiply(other)");
                return multiply2;
            }
        }

        /**
         * Same guard as calcStopPercent. For a buy the result is (tp/price - 1) × 100: price 100
         * and target 110 give 10. For a sell it is (1 - tp/price) × 100: a target of 90 gives 10.
         */
        public final BigDecimal calcTakePercent(BigDecimal price, BigDecimal tpPrice, int side) {
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(tpPrice, "tpPrice");

            if (DecimalUtils.isEqual(price, BigDecimal.ZERO)) {
                BigDecimal ZERO = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
                return ZERO;
            }

            if (side == 0) {
                BigDecimal divideHalfUp = NumberUtils.divideHalfUp(tpPrice, price);
                BigDecimal ONE = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE, "ONE");
                BigDecimal subtract = divideHalfUp.subtract(ONE);
                Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                BigDecimal multiply = subtract.multiply(new BigDecimal(100));
                Intrinsics.checkNotNullExpressionValue(multiply, "this.multiply(other)");
                return multiply;
            } else {
                BigDecimal ONE2 = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE2, "ONE");
                BigDecimal subtract2 = ONE2.subtract(NumberUtils.divideHalfUp(tpPrice, price));
                Intrinsics.checkNotNullExpressionValue(subtract2, "this.subtract(other)");
                BigDecimal multiply2 = subtract2.multiply(new BigDecimal(100));
                Intrinsics.checkNotNullExpressionValue(multiply2, "this.multiply(other)");
                return multiply2;
            }
        }

        /**
         * Turns a percentage into a stop price. Example: price 100 and 5 percent give 100 × 0.95 =
         * 95 for a buy and 100 × 1.05 = 105 for a sell. Dividing by the constant 100 needs no zero
         * guard.
         */
        public final BigDecimal applyStopPercent(BigDecimal percent, BigDecimal price, int side) {
            Intrinsics.checkNotNullParameter(percent, "percent");
            Intrinsics.checkNotNullParameter(price, "price");

            BigDecimal multiplier;

            if (side == 0) {
                BigDecimal ONE = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE, "ONE");
                BigDecimal subtract = ONE.subtract(NumberUtils.divideHalfUp(percent, new BigDecimal(100)));
                Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                multiplier = subtract;
            } else {
                BigDecimal ONE2 = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE2, "ONE");
                BigDecimal add = ONE2.add(NumberUtils.divideHalfUp(percent, new BigDecimal(100)));
                Intrinsics.checkNotNullExpressionValue(add, "this.add(other)");
                multiplier = add;
            }

            BigDecimal result = price.multiply(multiplier);
            Intrinsics.checkNotNullExpressionValue(result, "this.multiply(other)");
            return result;
        }

        /**
         * Opposite direction from applyStopPercent. Example: price 100 and 10 percent give 110 for
         * a buy and 90 for a sell.
         */
        public final BigDecimal applyTakePercent(BigDecimal percent, BigDecimal price, int side) {
            Intrinsics.checkNotNullParameter(percent, "percent");
            Intrinsics.checkNotNullParameter(price, "price");

            BigDecimal multiplier;

            if (side == 0) {
                BigDecimal ONE = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE, "ONE");
                BigDecimal add = ONE.add(NumberUtils.divideHalfUp(percent, new BigDecimal(100)));
                Intrinsics.checkNotNullExpressionValue(add, "this.add(other)");
                multiplier = add;
            } else {
                BigDecimal ONE2 = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(ONE2, "ONE");
                BigDecimal subtract = ONE2.subtract(NumberUtils.divideHalfUp(percent, new BigDecimal(100)));
                Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                multiplier = subtract;
            }

            BigDecimal result = price.multiply(multiplier);
            Intrinsics.checkNotNullExpressionValue(result, "this.multiply(other)");
            return result;
        }

        /**
         * Public constructor that ignores its marker argument and delegates to the private one;
         * the static math field is created through it.
         */
        public /* synthetic */ PriceMath(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
