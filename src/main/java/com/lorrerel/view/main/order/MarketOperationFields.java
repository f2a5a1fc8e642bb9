/*
 * Builds the items of an order entry form, one factory method per field, each tagged with its own
 * R.id view id. Every factory gives its item a new PrimaryColorSupplier, and these all read one
 * text color resolved lazily from the Context. Every factory except createAccountRiskField also
 * sets a change handler singleton. The stop-loss, take-profit and trailing-stop fields get their
 * labels from suppliers that rebuild the text on each call. That text comes from the presenter's
 * current market operation (its sell flag and price unit) and from the global points-offset
 * setting. Other labels come from lazily cached suppliers or from StringResources when the item is
 * built.
 */
package com.lorrerel.view.main.order;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem.InputQuantityObject;
import com.lorrerel.core.items.ListItem.InputPlusProfitObject;
import com.lorrerel.core.items.ListItem.ChoiceItem2;
import com.lorrerel.core.items.ListItem.InputObject;
import com.lorrerel.core.items.ListItem.NumberItem;
import com.lorrerel.core.items.ListItem.SliderItem;
import com.lorrerel.core.items.ListItem.DelayItem;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.EnumLabelsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MarketOperationFields {
    /**
     * Only PrimaryTextColorSupplier uses this, to resolve the color theme attribute.
     */
    private final Context context;
    /**
     * This is where isBuySide, resolveQuantityLabel and getPriceUnit read the market operation. No
     * label method caches what it reads, so the text follows any later change to the operation.
     */
    private final PositionSizeViewModel presenter;

    /**
     * Each Lazy below runs its supplier at most once, on the first getValue, and then returns the
     * cached result. Kotlin's default lazy is synchronized, so two threads reading it for the
     * first time at once still compute the value only once.
     */
    private final Lazy primaryTextColor$delegate;
    private final Lazy lotsUnit$delegate;
    private final Lazy pointsUnit$delegate;
    private final Lazy percentUnit$delegate;
    private final Lazy plainQuantityLabel$delegate;
    private final Lazy stopLossTriggerLabel$delegate;
    private final Lazy takeProfitTriggerLabel$delegate;
    private final Lazy stopLossLabel$delegate;
    private final Lazy sellQuantityLabel$delegate;
    private final Lazy amountLabel$delegate;
    private final Lazy percentSizeLabel$delegate;
    private final Lazy buyQuantityLabel$delegate;
    private final Lazy sellPriceLabel$delegate;
    private final Lazy sellLimitLabel$delegate;
    private final Lazy buyPriceLabel$delegate;
    private final Lazy buyLimitLabel$delegate;
    private final Lazy sellTotalLabel$delegate;
    private final Lazy buyTotalLabel$delegate;
    private final Lazy targetProductTypeLabel$delegate;
    private final Lazy productTypeLabel$delegate;
    /**
     * The order is fixed, ASK then BID. Both trigger choice items take their values from this list
     * and their labels mapped from it in the same order, so index i of the labels matches index i
     * of the values.
     */
    private final List<PriceSide> sides;

    public MarketOperationFields(Context context, PositionSizeViewModel marketOperationPresenter) {
        // Kotlin's check throws an exception naming the parameter when the argument is null.
        // Because of this, the inner lambdas can use context and presenter without their own
        // checks.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(marketOperationPresenter, "marketOperationPresenter");
        this.context = context;
        this.presenter = marketOperationPresenter;
        // Only the color supplier is an inner instance, because it needs this object's context;
        // the label suppliers are singletons. Nothing is evaluated here, so the context is not
        // queried for the color until some item first asks for it.
        this.primaryTextColor$delegate = LazyKt.lazy(new PrimaryTextColorSupplier());
        this.lotsUnit$delegate = LazyKt.lazy(TicksLabelSupplier.INSTANCE);
        this.pointsUnit$delegate = LazyKt.lazy(PointsLabelSupplier.INSTANCE);
        this.percentUnit$delegate = LazyKt.lazy(PercentSignSupplier.INSTANCE);
        // Each getter below returns whatever the supplier wired to its field here produces. For
        // example, getPlainQuantityLabel yields SlPriceLabelSupplier's value and
        // getPercentSizeLabel yields StopLossPriceLabelSupplier's value, so trace a label through
        // this constructor.
        this.plainQuantityLabel$delegate = LazyKt.lazy(SlPriceLabelSupplier.INSTANCE);
        this.stopLossTriggerLabel$delegate = LazyKt.lazy(StopLossTriggerLabelSupplier.INSTANCE);
        this.takeProfitTriggerLabel$delegate = LazyKt.lazy(TakeProfitTriggerLabelSupplier.INSTANCE);
        this.stopLossLabel$delegate = LazyKt.lazy(StopLossLimitPriceLabelSupplier.INSTANCE);
        this.sellQuantityLabel$delegate = LazyKt.lazy(SlOffsetLabelSupplier.INSTANCE);
        this.amountLabel$delegate = LazyKt.lazy(StopLossLimitOffsetLabelSupplier.INSTANCE);
        this.percentSizeLabel$delegate = LazyKt.lazy(StopLossPriceLabelSupplier.INSTANCE);
        this.buyQuantityLabel$delegate = LazyKt.lazy(StopLossOffsetLabelSupplier.INSTANCE);
        this.sellPriceLabel$delegate = LazyKt.lazy(TpPriceLabelSupplier.INSTANCE);
        this.sellLimitLabel$delegate = LazyKt.lazy(TpOffsetLabelSupplier.INSTANCE);
        this.buyPriceLabel$delegate = LazyKt.lazy(TakeProfitPriceLabelSupplier.INSTANCE);
        this.buyLimitLabel$delegate = LazyKt.lazy(TakeProfitOffsetLabelSupplier.INSTANCE);
        this.sellTotalLabel$delegate = LazyKt.lazy(TrailingOffsetLabelSupplier.INSTANCE);
        this.buyTotalLabel$delegate = LazyKt.lazy(TrailingStopOffsetLabelSupplier.INSTANCE);
        this.targetProductTypeLabel$delegate = LazyKt.lazy(TargetProductTypeLabelSupplier.INSTANCE);
        this.productTypeLabel$delegate = LazyKt.lazy(ModifyQuantityLabelSupplier.INSTANCE);
        // listOf gives a read-only list. SidesSupplier returns this same instance to each trigger
        // item.
        this.sides = CollectionsKt.listOf(PriceSide.ASK, PriceSide.BID);
    }

    /**
     * Unboxes the lazily resolved color. The first call triggers the Context lookup in
     * PrimaryTextColorSupplier; later calls reuse the cached Integer.
     */
    private final int getPrimaryTextColor() {
        return ((Number) this.primaryTextColor$delegate.getValue()).intValue();
    }

    private final String getStopLossTriggerLabel() {
        return (String) this.stopLossTriggerLabel$delegate.getValue();
    }

    private final String getTakeProfitTriggerLabel() {
        return (String) this.takeProfitTriggerLabel$delegate.getValue();
    }

    private final String getStopLossLabel() {
        return (String) this.stopLossLabel$delegate.getValue();
    }

    private final String getLotsUnit() {
        return (String) this.lotsUnit$delegate.getValue();
    }

    private final String getPointsUnit() {
        return (String) this.pointsUnit$delegate.getValue();
    }

    private final String getPercentUnit() {
        return (String) this.percentUnit$delegate.getValue();
    }

    private final String getPlainQuantityLabel() {
        return (String) this.plainQuantityLabel$delegate.getValue();
    }

    private final String getSellQuantityLabel() {
        return (String) this.sellQuantityLabel$delegate.getValue();
    }

    private final String getAmountLabel() {
        return (String) this.amountLabel$delegate.getValue();
    }

    private final String getPercentSizeLabel() {
        return (String) this.percentSizeLabel$delegate.getValue();
    }

    private final String getBuyQuantityLabel() {
        return (String) this.buyQuantityLabel$delegate.getValue();
    }

    private final String getSellPriceLabel() {
        return (String) this.sellPriceLabel$delegate.getValue();
    }

    private final String getSellLimitLabel() {
        return (String) this.sellLimitLabel$delegate.getValue();
    }

    private final String getBuyPriceLabel() {
        return (String) this.buyPriceLabel$delegate.getValue();
    }

    private final String getBuyLimitLabel() {
        return (String) this.buyLimitLabel$delegate.getValue();
    }

    private final String getSellTotalLabel() {
        return (String) this.sellTotalLabel$delegate.getValue();
    }

    private final String getBuyTotalLabel() {
        return (String) this.buyTotalLabel$delegate.getValue();
    }

    private final String getTargetProductTypeLabel() {
        return (String) this.targetProductTypeLabel$delegate.getValue();
    }

    private final String getProductTypeLabel() {
        return (String) this.productTypeLabel$delegate.getValue();
    }

    /**
     * True whenever the operation is not a sell, so any non-sell operation is treated as the buy
     * side when a label is chosen.
     */
    public final boolean isBuySide() {
        return !this.presenter.getMarketOperation().isSell();
    }

    /**
     * Makes the same test as isBuySide, written inline: buy gives percentSizeLabel and sell gives
     * plainQuantityLabel. buildAmountText uses it only as the suffix-free text when the price unit
     * is null or is not one of its three handled units.
     */
    private final String resolveQuantityLabel() {
        return !this.presenter.getMarketOperation().isSell() ? getPercentSizeLabel() : getPlainQuantityLabel();
    }

    /**
     * Side-specific base text that buildAmountText pairs with a unit suffix.
     */
    private final String resolveSideQuantityLabel() {
        return isBuySide() ? getBuyQuantityLabel() : getSellQuantityLabel();
    }

    /**
     * Depends on neither side nor unit. resolveSizeLabel picks it for POINTS and LOTS.
     */
    private final String resolveAmountLabel() {
        return getAmountLabel();
    }

    /**
     * Label text for the stop-loss price field. The null check has to come before the switch,
     * because switching on a null enum throws NullPointerException. Example: a sell with unit LOTS
     * gives sellQuantityLabel + ", " + lotsUnit, while a buy with a null unit gives
     * percentSizeLabel with no suffix.
     */
    private final String buildAmountText() {
        QuantityUnit priceUnit = getPriceUnit();
        if (priceUnit == null) {
            return resolveQuantityLabel();
        }
        switch (priceUnit) {
            case POINTS:
                return resolveSideQuantityLabel() + ", " + getPointsUnit();
            case LOTS:
                return resolveSideQuantityLabel() + ", " + getLotsUnit();
            case PERCENT:
                return resolveSideQuantityLabel() + ", " + getPercentUnit();
            // Reached for any QuantityUnit constant other than the three above. The text then has
            // no unit suffix.
            default:
                return resolveQuantityLabel();
        }
    }

    /**
     * Depends on neither side nor unit. resolveSizeLabel uses it for every case other than POINTS
     * and LOTS, null included.
     */
    private final String resolvePriceLabel() {
        return getStopLossLabel();
    }

    /**
     * Label for the stop-loss limit price field. It reads getPriceUnit twice, each time from the
     * presenter, and never looks at the side. Example: POINTS or LOTS gives amountLabel, while
     * PERCENT or null gives stopLossLabel.
     */
    private final String resolveSizeLabel() {
        return (getPriceUnit() == QuantityUnit.POINTS || getPriceUnit() == QuantityUnit.LOTS) ? resolveAmountLabel() : resolvePriceLabel();
    }

    /**
     * Text used when the unit is null or unhandled; it is returned without a suffix.
     */
    private final String resolveSidePriceLabel() {
        return isBuySide() ? getBuyPriceLabel() : getSellPriceLabel();
    }

    /**
     * Base text that buildPriceText pairs with a unit suffix.
     */
    private final String resolveSideLimitLabel() {
        return isBuySide() ? getBuyLimitLabel() : getSellLimitLabel();
    }

    /**
     * Label text for the take-profit price field. It is built like buildAmountText but from the
     * price and limit label pairs, and null is checked first so the switch never sees it. Example:
     * a buy with PERCENT gives buyLimitLabel + ", " + percentUnit, while a sell with a null unit
     * gives sellPriceLabel alone.
     */
    private final String buildPriceText() {
        QuantityUnit priceUnit = getPriceUnit();
        if (priceUnit == null) {
            return resolveSidePriceLabel();
        }
        switch (priceUnit) {
            case POINTS:
                return resolveSideLimitLabel() + ", " + getPointsUnit();
            case LOTS:
                return resolveSideLimitLabel() + ", " + getLotsUnit();
            case PERCENT:
                return resolveSideLimitLabel() + ", " + getPercentUnit();
            default:
                return resolveSidePriceLabel();
        }
    }

    /**
     * Label text for the trailing stop-loss field. The suffix is always points or lots, never
     * percent, whatever the operation's unit. Example: a sell with points offset on gives
     * sellTotalLabel + ", " + pointsUnit; with it off, sellTotalLabel + ", " + lotsUnit.
     */
    private final String buildTotalText() {
        String sideLabel = this.isBuySide() ? this.getBuyTotalLabel() : this.getSellTotalLabel();
        // The unit suffix depends on a global setting rather than on the order's price unit
        if (AppSettings.INSTANCE.isPointsOffset()) {
            return sideLabel + ", " + this.getPointsUnit();
        }
        return sideLabel + ", " + this.getLotsUnit();
    }

    /**
     * Read fresh from the presenter on every call and may be null. buildAmountText and
     * buildPriceText handle null before their switch.
     */
    public final QuantityUnit getPriceUnit() {
        return this.presenter.getMarketOperation().getPriceUnit();
    }

    /**
     * Quantity input whose label, caption and filter suppliers are singletons. In the slots after
     * the account flag it passes a second view id and a calculator drawable;
     * createDisclosedQuantityField passes 0 and null there.
     */
    public final InputQuantityObject createQuantityField() {
        InputQuantityObject quantityItem = new InputQuantityObject(
                R.id.id_market_operation_quantity,
                NullTitleSupplier.INSTANCE,
                null,
                EmptyLabelSupplier.INSTANCE,
                null,
                EmptyInputFiltersSupplier.INSTANCE,
                AccountFlagSupplier.INSTANCE,
                R.id.id_market_operation_position_size,
                Integer.valueOf(R.drawable.ic_position_sizing_calculator),
                NoOpAction.INSTANCE,
                EmptyNameListSupplier.INSTANCE,
                EmptyQuantityTypeListSupplier.INSTANCE,
                QuantityTypeSupplier.INSTANCE,
                QuantityTypeNoOpConsumer.INSTANCE,
                20,
                null
        );
        // Each item gets its own supplier instance, but every one of them returns the same cached
        // color from this object.
        quantityItem.setColorProvider(new PrimaryColorSupplier());
        quantityItem.setOnChange(LabelNoOpConsumer.INSTANCE);
        return quantityItem;
    }

    /**
     * Same item type as createQuantityField, with its own id and suppliers. The casts only fix the
     * singletons to the Function0 and Function1 parameter types.
     */
    public final InputQuantityObject createDisclosedQuantityField() {
        InputQuantityObject quantityItem = new InputQuantityObject(
                R.id.id_market_operation_disclosed_quantity,
                (Function0) DscQtyLabelSupplier.INSTANCE,
                null,
                (Function0) EmptyCaptionSupplier.INSTANCE,
                null,
                (Function0) DecimalFilterArraySupplierD.INSTANCE,
                (Function0) DisclosedQuantityFalseSupplier.instance,
                0,
                null,
                null,
                (Function0) DisclosedQuantityEmptyStringListSupplier.instance,
                (Function0) EmptyItemListSupplier.instance,
                (Function0) QuantityTypeSupplier.INSTANCE,
                (Function1) IgnoreItemConsumer.instance,
                916,
                null
        );
        quantityItem.setColorProvider(new PrimaryColorSupplier());
        quantityItem.setOnChange(IgnoreStringConsumer.instance);
        return quantityItem;
    }

    /**
     * This label is resolved through StringResources once, when the item is built. Unlike the
     * stop-loss and take-profit labels, it does not change with the operation's side or unit.
     */
    public final InputObject createLimitPriceField() {
        InputObject limitPriceItem = new InputObject(
                R.id.id_market_operation_limit_price,
                StringResources.INSTANCE.getString(R.string.oe_limit_price),
                null,
                EmptyStringSupplier.INSTANCE,
                null,
                null,
                null,
                null,
                null,
                DecimalInputFiltersSupplier.INSTANCE,
                500,
                null
        );
        limitPriceItem.setColorProvider(new PrimaryColorSupplier());
        limitPriceItem.setValueChangedListener(StringNoOpConsumer.INSTANCE);
        return limitPriceItem;
    }

    /**
     * Built like the limit price field. It differs only in id, label resource, text supplier,
     * input filter supplier and value handler.
     */
    public final InputObject createStopPriceField() {
        InputObject stopPriceItem = new InputObject(
                R.id.id_market_operation_stop_price,
                StringResources.INSTANCE.getString(R.string.oe_stopprice),
                null,
                EmptyCodeSupplier.INSTANCE,
                null,
                null,
                null,
                null,
                null,
                AmountInputFiltersSupplier.INSTANCE,
                500,
                null
        );
        stopPriceItem.setColorProvider(new PrimaryColorSupplier());
        stopPriceItem.setValueChangedListener(CommentNoOpConsumer.INSTANCE);
        return stopPriceItem;
    }

    /**
     * Same construction as the limit and stop price fields, with its own id, label resource, text
     * supplier and decimal filter supplier.
     */
    public final InputObject createTrailingStopPriceField() {
        InputObject trailingStopPriceItem = new InputObject(
                R.id.id_market_operation_tralling_stop_price,
                StringResources.INSTANCE.getString(R.string.oe_trstopprice),
                null,
                TrailingStopPriceEmptyStringSupplier.INSTANCE,
                null,
                null,
                null,
                null,
                null,
                DecimalFilterArraySupplierB.INSTANCE,
                500,
                null
        );
        trailingStopPriceItem.setColorProvider(new PrimaryColorSupplier());
        trailingStopPriceItem.setValueChangedListener(TrailingStopPriceNoOpConsumer.INSTANCE);
        return trailingStopPriceItem;
    }

    /**
     * The label is an AmountTextSupplier. Each time the item calls it, buildAmountText rebuilds
     * the text from the current side and price unit, so a side or unit change shows up without
     * rebuilding the item.
     */
    public final InputPlusProfitObject createStopLossPriceField() {
        InputPlusProfitObject stopLossPriceItem = new InputPlusProfitObject(
                R.id.id_market_operation_stop_loss_price,
                new AmountTextSupplier(),
                null,
                NullCoreRecordSupplier.INSTANCE,
                null,
                FalseStateSupplier.INSTANCE,
                QuantityInputFiltersSupplier.INSTANCE,
                null,
                false,
                404,
                null
        );
        stopLossPriceItem.setColorProvider(new PrimaryColorSupplier());
        stopLossPriceItem.setOnChange(NoteNoOpConsumer.INSTANCE);
        return stopLossPriceItem;
    }

    /**
     * The label string is read from the lazy once, at creation. The options come from the sides
     * list through two new suppliers, which keep labels and values in matching order.
     */
    public final ChoiceItem2<PriceSide> createStopLossTriggerField() {
        String label = getStopLossTriggerLabel();
        ChoiceItem2<PriceSide> stopLossTriggerItem = new ChoiceItem2<>(
                R.id.id_market_operation_stop_loss_trigger,
                label,
                null,
                new SidesLabelsSupplier(),
                new SidesSupplier(),
                AskSideSupplier.INSTANCE,
                NullCodeSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        stopLossTriggerItem.setColorProvider(new PrimaryColorSupplier());
        stopLossTriggerItem.setOnChange(SideNoOpConsumer.INSTANCE);
        return stopLossTriggerItem;
    }

    /**
     * Shares the sides list and the label mapping with the stop-loss trigger, so both offer the
     * same two sides in the same order. Only the id, label, default, caption and change handler
     * differ.
     */
    public final ChoiceItem2<PriceSide> createTakeProfitTriggerField() {
        String label = getTakeProfitTriggerLabel();
        ChoiceItem2<PriceSide> takeProfitTriggerItem = new ChoiceItem2<>(
                R.id.id_market_operation_take_profit_trigger,
                label,
                null,
                new SidesLabelsSupplier(),
                new SidesSupplier(),
                TakeProfitTriggerAskSideSupplier.INSTANCE,
                TakeProfitTriggerNullTextSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        takeProfitTriggerItem.setColorProvider(new PrimaryColorSupplier());
        takeProfitTriggerItem.setOnChange(TakeProfitTriggerNoOpConsumer.INSTANCE);
        return takeProfitTriggerItem;
    }

    /**
     * The label comes from resolveSizeLabel on each call. In the slot after the filters, it is the
     * only field here that passes TrueBooleanSupplier where the other profit-type fields pass
     * null.
     */
    public final InputPlusProfitObject createStopLossLimitPriceField() {
        InputPlusProfitObject stopLossLimitPriceItem = new InputPlusProfitObject(
                R.id.id_market_operation_stop_loss_limit_price,
                new SizeTextSupplier(),
                null,
                NullCoreItemSupplierB.INSTANCE,
                null,
                FalseFlagSupplier.INSTANCE,
                PriceInputFiltersSupplier.INSTANCE,
                TrueBooleanSupplier.INSTANCE,
                false,
                20,
                null
        );
        stopLossLimitPriceItem.setColorProvider(new PrimaryColorSupplier());
        stopLossLimitPriceItem.setOnChange(SymbolNoOpConsumer.INSTANCE);
        return stopLossLimitPriceItem;
    }

    /**
     * The label comes from buildPriceText and is recomputed on each call from the side and the
     * price unit.
     */
    public final InputPlusProfitObject createTakeProfitPriceField() {
        InputPlusProfitObject takeProfitPriceItem = new InputPlusProfitObject(
                R.id.id_market_operation_take_profit_price,
                new PriceTextSupplier(),
                null,
                NullCoreObjectSupplier.INSTANCE,
                null,
                FalseSupplier.INSTANCE,
                DecimalFilterArraySupplier.INSTANCE,
                null,
                false,
                404,
                null
        );
        takeProfitPriceItem.setColorProvider(new PrimaryColorSupplier());
        takeProfitPriceItem.setOnChange(TakeProfitPriceNoOpConsumer.INSTANCE);
        return takeProfitPriceItem;
    }

    /**
     * The label comes from buildTotalText, whose suffix follows AppSettings rather than the
     * operation's price unit.
     */
    public final InputPlusProfitObject createTrStopLossPriceField() {
        InputPlusProfitObject trStopLossPriceItem = new InputPlusProfitObject(
                R.id.id_market_operation_tr_stop_loss_price,
                new TotalTextSupplier(),
                null,
                TrailingStopLossNullCoreRecordSupplier.INSTANCE,
                null,
                TrailingStopLossFalseFlagSupplier.INSTANCE,
                SignedDecimalFilterArraySupplier.INSTANCE,
                null,
                false,
                404,
                null
        );
        trStopLossPriceItem.setColorProvider(new PrimaryColorSupplier());
        trStopLossPriceItem.setOnChange(TrailingStopLossNoOpConsumer.INSTANCE);
        return trStopLossPriceItem;
    }

    /**
     * The label comes through ProductTypeTextSupplier, which returns the cached value of
     * ModifyQuantityLabelSupplier. Its text therefore does not depend on side or unit.
     */
    public final InputPlusProfitObject createModifyQuantityField() {
        InputPlusProfitObject modifyQuantityItem = new InputPlusProfitObject(
                R.id.id_market_operation_modify_quantity,
                new ProductTypeTextSupplier(),
                null,
                NullCoreItemSupplier.INSTANCE,
                null,
                FalseBooleanSupplier.INSTANCE,
                SingleDecimalInputFiltersSupplier.INSTANCE,
                null,
                false,
                404,
                null
        );
        modifyQuantityItem.setColorProvider(new PrimaryColorSupplier());
        modifyQuantityItem.setOnChange(TextNoOpConsumer.INSTANCE);
        return modifyQuantityItem;
    }

    /**
     * Options, values, default and caption all come from singleton suppliers. The label is the
     * lazy targetProductTypeLabel, read once here.
     */
    public final ChoiceItem2<Integer> createTargetProductTypeField() {
        String label = getTargetProductTypeLabel();
        ChoiceItem2<Integer> targetProductTypeItem = new ChoiceItem2<>(
                R.id.id_market_operation_target_product_type,
                label,
                null,
                TargetProductTypeEmptyStringListSupplier.INSTANCE,
                TargetProductTypeEmptyIntegerListSupplier.INSTANCE,
                TargetProductTypeZeroIntegerSupplier.INSTANCE,
                TargetProductTypeNullLabelSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        targetProductTypeItem.setColorProvider(new PrimaryColorSupplier());
        targetProductTypeItem.setOnChange(IntegerNoOpConsumer.INSTANCE);
        return targetProductTypeItem;
    }

    /**
     * Choice of Integer values whose label is resolved from resources at creation.
     */
    public final ChoiceItem2<Integer> createTifField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_tif);
        ChoiceItem2<Integer> tifItem = new ChoiceItem2<>(
                R.id.id_market_operation_tif,
                label,
                null,
                EmptySymbolListSupplier.INSTANCE,
                EmptyIndexListSupplier.INSTANCE,
                ZeroOffsetSupplier.INSTANCE,
                TifNullStringSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        tifItem.setColorProvider(new PrimaryColorSupplier());
        tifItem.setOnChange(TifNoOpConsumer.INSTANCE);
        return tifItem;
    }

    /**
     * The values are TradeType constants, so the value and default suppliers must produce
     * TradeType. The label is resolved at creation.
     */
    public final ChoiceItem2<TradeType> createProductTypeField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_product_type);
        ChoiceItem2<TradeType> productTypeItem = new ChoiceItem2<>(
                R.id.id_market_operation_product_type,
                label,
                null,
                EmptyTextListSupplier.INSTANCE,
                EmptyCategoryListSupplier.INSTANCE,
                GeneralCategorySupplier.INSTANCE,
                NullLabelSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        productTypeItem.setColorProvider(new PrimaryColorSupplier());
        productTypeItem.setOnChange(CategoryNoOpConsumer.INSTANCE);
        return productTypeItem;
    }

    /**
     * Integer choice built like the TIF field, with its own id, label and supplier singletons.
     */
    public final ChoiceItem2<Integer> createOrderTypeField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_otype);
        ChoiceItem2<Integer> orderTypeItem = new ChoiceItem2<>(
                R.id.id_market_operation_order_type,
                label,
                null,
                EmptyStringListSupplier.INSTANCE,
                EmptyIntegerListSupplier.INSTANCE,
                ZeroIntegerSupplier.INSTANCE,
                NullTextSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        orderTypeItem.setColorProvider(new PrimaryColorSupplier());
        orderTypeItem.setOnChange(IntNoOpConsumer.INSTANCE);
        return orderTypeItem;
    }

    /**
     * The values are Short, so the value list and default suppliers must produce Short rather than
     * Integer.
     */
    public final ChoiceItem2<Short> createLeverageField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_leverage);
        ChoiceItem2<Short> leverageItem = new ChoiceItem2<>(
                R.id.id_market_operation_leverage,
                label,
                null,
                EmptyStringListProvider.instance,
                EmptyShortListSupplier.instance,
                ZeroShortSupplier.instance,
                NullStringSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        leverageItem.setColorProvider(new PrimaryColorSupplier());
        leverageItem.setOnChange(ShortNoOpConsumer.INSTANCE);
        return leverageItem;
    }

    /**
     * The values are Position objects; the label is resolved from resources at creation.
     */
    public final ChoiceItem2<Position> createAccountField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_account);
        ChoiceItem2<Position> accountItem = new ChoiceItem2<>(
                R.id.id_market_operation_account,
                label,
                null,
                EmptyKeyListSupplier.INSTANCE,
                EmptyListSupplier.INSTANCE,
                NullOrderEntrySupplier.INSTANCE,
                NullNameSupplier.INSTANCE,
                null,
                null,
                388,
                null
        );
        accountItem.setColorProvider(new PrimaryColorSupplier());
        accountItem.setOnChange(OrderEntryNoOpConsumer.INSTANCE);
        return accountItem;
    }

    /**
     * Uses DelayItem rather than a choice item, with the label taken from resources once and its
     * value from a singleton supplier.
     */
    public final DelayItem createSymbolField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_instruments);
        DelayItem symbolItem = new DelayItem(
                R.id.id_market_operation_symbol,
                label,
                null,
                NullAccountSupplier.INSTANCE,
                4,
                null
        );
        symbolItem.setColorProvider(new PrimaryColorSupplier());
        symbolItem.setOnChange(ItemNoOpConsumer.INSTANCE);
        return symbolItem;
    }

    /**
     * The only item here built without a label string. Like the rest, it still gets the color
     * supplier and a change handler.
     */
    public final SliderItem createSideField() {
        SliderItem sideItem = new SliderItem(
                R.id.id_market_operation_side,
                null,
                ZeroCountSupplier.INSTANCE,
                2,
                null
        );
        sideItem.setColorProvider(new PrimaryColorSupplier());
        sideItem.setOnChange(ValueNoOpConsumer.INSTANCE);
        return sideItem;
    }

    /**
     * The only factory that sets info text and no change handler; both the label and the info text
     * come from resources at creation. It takes two ids: the value view and a calculated-value
     * view.
     */
    public final NumberItem createAccountRiskField() {
        String label = StringResources.INSTANCE.getString(R.string.oe_account_risk);
        NumberItem accountRiskItem = new NumberItem(
                R.id.id_market_operation_account_risk_value,
                label,
                null,
                R.id.id_market_operation_account_risk_calc_value,
                EmptyTextSupplier.INSTANCE,
                EmptyNameSupplier.INSTANCE,
                FalseOptionSupplier.INSTANCE,
                DecimalFilterArraySupplierC.INSTANCE,
                4,
                null
        );
        accountRiskItem.setColorProvider(new PrimaryColorSupplier());
        accountRiskItem.setInfoText(StringResources.INSTANCE.getString(R.string.fragment_position_size_risk_info));
        return accountRiskItem;
    }

    /**
     * Resolves the primary text color attribute from the outer context. It runs only through
     * primaryTextColor$delegate, so at most once per instance of the outer class.
     */
    private final class PrimaryTextColorSupplier extends Lambda<Integer> implements Function0<Integer> {
        PrimaryTextColorSupplier() {
            super(0);
        }

        @Override
        public Integer invoke() {
            return ContextKt.resolveAttributeData$default(MarketOperationFields.this.context, R.attr.color_primary_text, null, false, 6, null);
        }
    }

    /**
     * Calls buildAmountText on every invoke with no caching, so the label tracks the presenter's
     * current operation.
     */
    private final class AmountTextSupplier extends Lambda<String> implements Function0<String> {
        AmountTextSupplier() {
            super(0);
        }

        @Override
        public String invoke() {
            return MarketOperationFields.this.buildAmountText();
        }
    }

    /**
     * Calls resolveSizeLabel on every invoke, so the label follows the current price unit.
     */
    private final class SizeTextSupplier extends Lambda<String> implements Function0<String> {
        SizeTextSupplier() {
            super(0);
        }

        @Override
        public String invoke() {
            return MarketOperationFields.this.resolveSizeLabel();
        }
    }

    /**
     * Calls buildPriceText on every invoke, so the label follows both side and price unit.
     */
    private final class PriceTextSupplier extends Lambda<String> implements Function0<String> {
        PriceTextSupplier() {
            super(0);
        }

        @Override
        public String invoke() {
            return MarketOperationFields.this.buildPriceText();
        }
    }

    /**
     * Calls buildTotalText on every invoke, so the label follows the side and the points-offset
     * setting.
     */
    private final class TotalTextSupplier extends Lambda<String> implements Function0<String> {
        TotalTextSupplier() {
            super(0);
        }

        @Override
        public String invoke() {
            return MarketOperationFields.this.buildTotalText();
        }
    }

    /**
     * Returns the cached lazy label. Unlike the other text suppliers here, its result is fixed
     * after the first call.
     */
    private final class ProductTypeTextSupplier extends Lambda<String> implements Function0<String> {
        ProductTypeTextSupplier() {
            super(0);
        }

        @Override
        public String invoke() {
            return MarketOperationFields.this.getProductTypeLabel();
        }
    }

    /**
     * Reads the lazily cached color, so creating one instance per item costs no extra resource
     * lookups.
     */
    private final class PrimaryColorSupplier extends Lambda<Integer> implements Function0<Integer> {
        PrimaryColorSupplier() {
            super(0);
        }

        @Override
        public Integer invoke() {
            return MarketOperationFields.this.getPrimaryTextColor();
        }
    }

    /**
     * Maps the sides to display labels in the same order. Each invoke builds a new list.
     */
    private final class SidesLabelsSupplier extends Lambda<List<String>> implements Function0<List<String>> {
        SidesLabelsSupplier() {
            super(0);
        }

        @Override
        public List<String> invoke() {
            List<PriceSide> sideList = MarketOperationFields.this.sides;
            // Presized to the source list's size, which is two for the sides list.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(sideList, 10));
            for (PriceSide side : sideList) {
                destination.add(EnumLabelsKt.toOrderSideLabel(side));
            }
            return (List<String>) destination;
        }
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    private final class SidesSupplier extends Lambda<List<PriceSide>> implements Function0<List<PriceSide>> {
        SidesSupplier() {
            super(0);
        }

        @Override
        public List<PriceSide> invoke() {
            return MarketOperationFields.this.sides;
        }
    }
}
