/*
 * Builds and feeds the rows of an order entry list. Each row is created once, on first request, by
 * the MarketOperationFields factory, and is wired with suppliers that read the current MarketOpr
 * and SymbolInfo whenever the row refreshes. Most row handlers write edits back into the MarketOpr
 * and then fire optional callbacks (onInputChanged, onQuantityChanged, onLeverageChanged,
 * onPercentSelected, onReset) so the owning screen can recalculate. Numeric rows share a few
 * DecimalInputFilter instances, which the build methods reconfigure from the current state each
 * time a row asks for its filter. The operationActive and isEnabled flags are read by the
 * visibility and enabled suppliers, so a change shows at the next refresh. Unit and validity picks
 * go through applyQuantity and applyOption, which use refreshQuantityIfInvalid to keep the
 * validity allowed for the unit.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;
import android.content.Context;
import android.webkit.URLUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages.LeverageMessage;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.utils.filter.DecimalInputFilter;
import com.lorrerel.utils.panel.StopLevelKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.Job;

/**
 * Binds order-entry list items to the shared MarketOpr. symbolInfo, dynamicMarketObjects and
 * marketOperation must be set before any item getter is first called. The lazy factories
 * dereference them at once, and the item suppliers read them on every refresh.
 */
public class PositionSizeViewModel {
    /**
     * Read through getSymbolInfo by every supplier and build method, so replacing it changes what
     * the rows show at their next refresh without rebuilding them; setSelectedOperation swaps in
     * the session's stored entry for the same symbol id.
     */
    public SymbolInfo symbolInfo;
    /**
     * Used only inside the lazy initializers, so replacing it after a row has been fetched does
     * not rebuild that row.
     */
    public MarketOperationFields dynamicMarketObjects;
    /**
     * The order state that row suppliers read on each refresh and that row handlers write into;
     * nearly every method here dereferences it.
     */
    public MarketOpr marketOperation;
    /**
     * Gates the visibility of most rows and decides whether getOperation returns the operation or
     * null; the quantity row ignores it.
     */
    private boolean operationActive;
    private boolean pendingUpdate;
    private Job job;
    /**
     * Fired by setInputValue after the amount is stored, and so also by quantity-row edits and
     * symbol-row changes.
     */
    private Function0<Unit> onInputChanged;
    /**
     * Fired by setQuantity, by edits in the take-profit price row, and by refreshSelectedLeverage
     * when it changes or clears the chosen leverage.
     */
    private Function0<Unit> onQuantityChanged;
    /**
     * Fired after edits in the limit price row and the stop price row.
     */
    private Function0<Unit> onLeverageChanged;
    private Function0<Unit> onMarginChanged;
    /**
     * Fired by the action of the account risk row.
     */
    private Function0<Unit> onReset;
    /**
     * Receives the raw pick of the target product type row, and the side stored in marketOperation
     * after a tap on the side slider.
     */
    private Function1<? super Integer, Unit> onPercentSelected;
    /**
     * Used to resolve theme attributes, once in the constructor and again on each createSizeText
     * call.
     */
    private final Context context;
    /**
     * Starts true; enables the quantity row and the order type row, and shows the target product
     * type row and the account risk row.
     */
    private boolean isEnabled;

    /**
     * Input filter for position size.
     */
    private final DecimalInputFilter sizeState;

    /**
     * Input filter for leverage.
     */
    private final DecimalInputFilter leverageState;

    /**
     * Input filter for margin.
     */
    private final DecimalInputFilter marginState;

    /**
     * Input filter for trading limit order.
     */
    private final Lazy tradingLimitState;

    /**
     * Input filter for points.
     */
    private final DecimalInputFilter pointsState;

    /**
     * Input filter for percents.
     */
    private final DecimalInputFilter percentState;

    /**
     * Input filter for risk order.
     */
    private final DecimalInputFilter riskState;

    /**
     * Resolved once from the theme in the constructor; being final ints, they keep those values
     * for the life of this object.
     */
    private final int primaryTextColor;
    private final int activeTextColor;
    private final int positionEnabledColor;
    /**
     * Drawable ids handed to rows for their selection buttons; leverageOptions picks between them
     * per refresh.
     */
    private final int checkboxRes;
    private final int radioRes;
    /**
     * Each Lazy builds its row with kotlin's lazy on the first getter call and returns that same
     * row afterwards; the getters cast the stored value to the row type.
     */
    private final Lazy tradingOptions;
    private final Lazy pointsOptions;
    private final Lazy marginOptions;
    private final Lazy sellOptions;
    private final Lazy marginSellOptions;
    private final Lazy leverageOptions;
    private final Lazy buyNumbers;
    private final Lazy sellNumbers;
    private final Lazy leverageSelection;
    private final Lazy quantitySelection;
    private final Lazy marginSelection;
    private final Lazy pointsSelection;
    private final Lazy percentSelection;
    private final Lazy quantityIndex;
    private final Lazy limitSelection;
    private final Lazy leverageIndex;
    private final Lazy shortSelection;
    private final Lazy orderTypeSelection;
    private final Lazy amountSelection;
    private final Lazy riskSelection;
    private final Lazy extendedOptions;

    /**
     * Touches no row and reads neither symbolInfo, dynamicMarketObjects nor marketOperation, so
     * those three can be set after construction as long as it happens before the first row getter
     * or build method runs.
     */
    public PositionSizeViewModel(Context context) {
        this.context = context;
        isEnabled = true;
        // Each filter is a single shared instance; rows that use the same build method share it,
        // e.g. leverageOptions, quantitySelection and pointsSelection all get pointsState, so the
        // last reconfiguration wins for all of them.
        sizeState = new DecimalInputFilter(true, true, 0.0, 0.0, 0, 28, null);
        leverageState = new DecimalInputFilter(true, true, 0.0, 0.0, 0, 28, null);
        marginState = new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null);
        // Created only when buildTradingLimitState first runs, and never reconfigured afterwards.
        tradingLimitState = LazyKt.lazy(() -> new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null));
        pointsState = new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null);
        percentState = new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null);
        riskState = new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null);
        // Theme colours for titles, hints and the estimate text, read by the row suppliers below.
        primaryTextColor = ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null);
        activeTextColor = ContextKt.resolveAttributeData(context, R.attr.color_input_active_text, null, false, 6, null);
        positionEnabledColor = ContextKt.resolveAttributeData(context, R.attr.color_order_entry_position_size_enabled, null, false, 6,
                null);
        checkboxRes = R.drawable.selector_checkbox;
        radioRes = R.drawable.selector_radio;

        // Inflate quantity option into scrollable list.
        tradingOptions = LazyKt.lazy(() -> {
            // The position size row: its value is the formatted lots, typed edits go through
            // setInputValue, unit picks through applyQuantity and validity picks through
            // applyOption.
            ListItem.InputQuantityObject item = getDynamicMarketObjects().createQuantityField();
            item.setValue(() -> getMarketOperation().getFormattedLots());
            item.setOnChange(value -> {
                setInputValue(value);
                return Unit.INSTANCE;
            });
            item.setOnUnitSelected(unit -> {
                applyQuantity(unit);
                return Unit.INSTANCE;
            });
            item.setOnValiditySelected(validity -> {
                applyOption(validity);
                return Unit.INSTANCE;
            });
            // A fresh array is made per call but it wraps the same sizeState, reconfigured by
            // buildSizeState from the current flags.
            item.setInputFilter(() -> new InputFilter[]{buildSizeState()});
            item.setPercentInputFilter(() -> buildPercentState());
            item.setOnHelpClicked(() -> {
                showPositionSizeHelp();
                return Unit.INSTANCE;
            });
            // Estimated amount in the selected position's currency; null when there is no
            // estimate, no selected position or no primary group.
            item.setSecondaryText(() -> createSizeText(getMarketOperation().getEstimatedAmount(), getSelectedOperation()));
            item.setTitleColor(() -> primaryTextColor);
            item.setHintColor(() -> activeTextColor);
            item.setSecondaryTextColor(() -> positionEnabledColor);
            item.setCheckboxIcon(() -> checkboxRes);
            item.setRadioIcon(() -> radioRes);
            // A pair of titles and unit values offered by the current symbol, read again on each
            // refresh.
            item.setUnitOptions(() -> TradeExtensionsKt.getOrderTypeOptions(getSymbolInfo()));
            item.setSelectedUnit(() -> getMarketOperation().getOperationUnit());
            item.setSelectedValidity(() -> getMarketOperation().getMultiplier());
            // After the unit list is refreshed, the current validity is re-checked against the
            // symbol and unit and replaced if it is no longer allowed.
            item.setOnUnitsRefreshed(() -> {
                refreshQuantityIfInvalid();
                return Unit.INSTANCE;
            });
            item.setEnabled(() -> isEnabled);
            return item;
        });

        // Creates inflatable item used to display disclosed quantity option.
        pointsOptions = LazyKt.lazy(() -> {
            // Shares the unit, validity and help handlers with the position size row, so a pick in
            // either row updates the same state in marketOperation.
            ListItem.InputQuantityObject item = getDynamicMarketObjects().createDisclosedQuantityField();
            item.setValue(() -> getMarketOperation().getFormattedDisclosed());
            item.setOnUnitSelected(unit -> {
                applyQuantity(unit);
                return Unit.INSTANCE;
            });
            item.setOnValiditySelected(validity -> {
                applyOption(validity);
                return Unit.INSTANCE;
            });
            item.setOnHelpClicked(() -> {
                showPositionSizeHelp();
                return Unit.INSTANCE;
            });
            item.setSecondaryText(() -> createSizeText(getMarketOperation().getEstimatedAmount(), getSelectedOperation()));
            item.setPercentInputFilter(() -> buildPercentState());
            // Hidden while no operation is active, unlike the position size row.
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display limit price option.
        marginOptions = LazyKt.lazy(() -> {
            // The limit price row; every edit is stored through setLimitValue before
            // onLeverageChanged fires, so the listener sees the new value.
            ListItem.InputObject item = getDynamicMarketObjects().createLimitPriceField();
            item.setValue(() -> getMarketOperation().getFormattedSl());
            // Edits to this field notify onLeverageChanged, as the stop price's do (the row's
            // binder calls onChange); onMarginChanged tells of a sent order, on which the modify
            // screens close.
            item.setOnChange(value -> {
                getMarketOperation().setLimitValue(value);
                Function0<Unit> listener = onLeverageChanged;
                if (listener != null) {
                    listener.invoke();
                }
                return Unit.INSTANCE;
            });
            // Gaining focus copies the three paired flags in marketOperation before editing
            // starts; losing focus does nothing.
            item.setOnChangeValue(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            // Decimals follow the symbol's price decimals through buildMarginState.
            item.setInputFilter(() -> new InputFilter[]{buildMarginState()});
            item.setTitleColor(() -> primaryTextColor);
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display stop price option.
        sellOptions = LazyKt.lazy(() -> {
            // The stop price row; edits are stored with setStopLossText before onLeverageChanged
            // fires.
            ListItem.InputObject item = getDynamicMarketObjects().createStopPriceField();
            item.setValueChangedListener(value -> {
                getMarketOperation().setStopLossText(value);
                Function0<Unit> listener = onLeverageChanged;
                if (listener != null) {
                    listener.invoke();
                }
                return Unit.INSTANCE;
            });
            item.setOnChangeValue(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            // Decimals follow isAmountLockedFlag through buildLeverageState.
            item.setInputFilter(() -> new InputFilter[]{buildLeverageState()});
            item.setTitleColor(() -> primaryTextColor);
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display trailing stop price option.
        marginSellOptions = LazyKt.lazy(() -> {
            // The trailing stop price row; edits are stored with setStopLimitText and fire no
            // callback.
            ListItem.InputObject item = getDynamicMarketObjects().createTrailingStopPriceField();
            item.setValueChangedListener(value -> {
                getMarketOperation().setStopLimitText(value);
                return Unit.INSTANCE;
            });
            item.setOnChangeValue(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            // Uses the lazily created filter, which keeps its constructor settings.
            item.setInputFilter(() -> new InputFilter[]{buildTradingLimitState()});
            item.setHintColor(() -> activeTextColor);
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display leverage option.
        leverageOptions = LazyKt.lazy(() -> {
            // The stop loss price row, with an input box, a checkbox bound to isAmountLockedFlag
            // and an estimate line.
            ListItem.InputPlusProfitObject item = getDynamicMarketObjects().createStopLossPriceField();
            item.setValueSupplier(() -> getMarketOperation().getSlLimitText());
            item.setOnChange(value -> {
                getMarketOperation().setSlLimitText(value);
                return Unit.INSTANCE;
            });
            // Only the focus-gained case syncs the paired flags.
            item.setOnChecked(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            item.setInputFilter(() -> new InputFilter[]{buildPointsState()});
            item.setIsChecked(() -> getMarketOperation().isAmountLockedFlag());
            // The toggle value itself is not used; any toggle re-syncs the paired flags.
            item.setOnCheckedChanged(checked -> {
                syncMarketOperationFields();
                return Unit.INSTANCE;
            });
            item.setTitleColor(() -> primaryTextColor);
            item.setButtonDrawable(() -> checkboxRes);
            // Radio icon when isEnabledForSide is true, checkbox icon otherwise, decided on each
            // refresh.
            item.setButtonDrawable(() -> getMarketOperation().isEnabledForSide() ? radioRes : checkboxRes);
            item.setVisible(() -> operationActive);
            // Same estimate text as the position size row, built by createSizeText.
            item.setProfit(() -> createSizeText(getMarketOperation().getEstimatedAmount(), getSelectedOperation()));
            return item;
        });

        // Creates inflatable item used to display buy price items.
        buyNumbers = LazyKt.lazy(() -> {
            // The take profit trigger row: a PriceSide choice titled with the symbol's display
            // name; a pick is stored with setCloseSide.
            ListItem.ChoiceItem2<PriceSide> item = getDynamicMarketObjects().createTakeProfitTriggerField();
            item.setOverrideTitleSupplier(() -> TradeExtensionsKt.getDisplayName(getSymbolInfo()));
            item.setOnChange(side -> {
                getMarketOperation().setCloseSide(side);
                return Unit.INSTANCE;
            });
            item.setItemSelected(() -> getMarketOperation().getCloseSide());
            // Shows the default take profit value rather than the estimated amount, formatted like
            // the other estimate texts.
            item.setSecondaryText(() -> createSizeText(getMarketOperation().getDefaultValue(StopLevelKind.TP), getSelectedOperation()));
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display sell price items.
        sellNumbers = LazyKt.lazy(() -> {
            // The stop loss trigger row; a pick is stored with setOpenSide.
            ListItem.ChoiceItem2<PriceSide> item = getDynamicMarketObjects().createStopLossTriggerField();
            item.setOverrideTitleSupplier(() -> TradeExtensionsKt.getDisplayName(getSymbolInfo()));
            item.setOnChange(side -> {
                getMarketOperation().setOpenSide(side);
                return Unit.INSTANCE;
            });
            item.setItemSelected(() -> getMarketOperation().getOpenSide());
            item.setSecondaryText(() -> createSizeText(getMarketOperation().getEstimatedAmount(), getSelectedOperation()));
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display leverage selection.
        leverageSelection = LazyKt.lazy(() -> {
            // The stop loss limit price row; it reads and writes getTpLimitText and
            // setTpLimitText, and its box uses the risk filter.
            ListItem.InputPlusProfitObject item = getDynamicMarketObjects().createStopLossLimitPriceField();
            item.setValueSupplier(() -> getMarketOperation().getTpLimitText());
            item.setOnChange(value -> {
                getMarketOperation().setTpLimitText(value);
                return Unit.INSTANCE;
            });
            item.setInputFilter(() -> new InputFilter[]{buildRiskState()});
            item.setIsChecked(() -> getMarketOperation().isAmountLockedFlag());
            item.setOnCheckedChanged(checked -> {
                syncMarketOperationFields();
                return Unit.INSTANCE;
            });
            item.setTitleColor(() -> primaryTextColor);
            item.setButtonDrawable(() -> checkboxRes);
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display quantity selection.
        quantitySelection = LazyKt.lazy(() -> {
            // The take profit price row; each edit is stored with setSlPips and then fires
            // onQuantityChanged.
            ListItem.InputPlusProfitObject item = getDynamicMarketObjects().createTakeProfitPriceField();
            item.setValueSupplier(() -> getMarketOperation().getSlPips());
            item.setOnChange(value -> {
                getMarketOperation().setSlPips(value);
                Function0<Unit> listener = onQuantityChanged;
                if (listener != null) {
                    listener.invoke();
                }
                return Unit.INSTANCE;
            });
            item.setOnChecked(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            item.setInputFilter(() -> new InputFilter[]{buildPointsState()});
            item.setIsChecked(() -> getMarketOperation().isAmountLockedFlag());
            item.setOnCheckedChanged(checked -> {
                syncMarketOperationFields();
                return Unit.INSTANCE;
            });
            item.setTitleColor(() -> primaryTextColor);
            item.setButtonDrawable(() -> checkboxRes);
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display margin selection.
        marginSelection = LazyKt.lazy(() -> {
            // The trailing stop loss row; it reads and writes the take profit pips and has no
            // checkbox handler.
            ListItem.InputPlusProfitObject item = getDynamicMarketObjects().createTrStopLossPriceField();
            item.setValueSupplier(() -> getMarketOperation().getTpPips());
            item.setOnChange(value -> {
                getMarketOperation().setTpPips(value);
                return Unit.INSTANCE;
            });
            item.setOnChecked(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            item.setInputFilter(() -> new InputFilter[]{buildRiskState()});
            item.setIsChecked(() -> getMarketOperation().isAmountLockedFlag());
            item.setButtonDrawable(() -> checkboxRes);
            item.setTitleColor(() -> primaryTextColor);
            item.setVisible(() -> operationActive);
            // The profit line shows the default trailing stop loss offset in the position's
            // currency.
            item.setProfit(() -> createSizeText(getMarketOperation().getDefaultValue(StopLevelKind.TR_SL_OFFSET), getSelectedOperation()));
            return item;
        });

        // Creates inflatable item used to display points selection.
        pointsSelection = LazyKt.lazy(() -> {
            // The modify quantity row; it reads and writes the take profit text and uses the
            // points filter.
            ListItem.InputPlusProfitObject item = getDynamicMarketObjects().createModifyQuantityField();
            item.setValueSupplier(() -> getMarketOperation().getTakeProfitText());
            item.setOnChange(value -> {
                getMarketOperation().setTakeProfitText(value);
                return Unit.INSTANCE;
            });
            item.setOnChecked(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            item.setInputFilter(() -> new InputFilter[]{buildPointsState()});
            item.setTitleColor(() -> primaryTextColor);
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display percent selection.
        percentSelection = LazyKt.lazy(() -> {
            // The target product type row; it offers the same unit pair as the order type row but
            // only forwards a pick to onPercentSelected, so marketOperation changes only if that
            // listener applies it.
            ListItem.ChoiceItem2<Integer> item = getDynamicMarketObjects().createTargetProductTypeField();
            // getOrderTypeOptions is called twice per refresh, once for the values (second) and
            // once for the titles (first), so both lists come from the same symbol state.
            item.setItemList(() -> TradeExtensionsKt.getOrderTypeOptions(getSymbolInfo()).getSecond());
            item.setItemTitleList(() -> TradeExtensionsKt.getOrderTypeOptions(getSymbolInfo()).getFirst());
            item.setItemSelected(() -> getMarketOperation().getOperationUnit());
            item.setOnChange(percent -> {
                Function1<? super Integer, Unit> listener = onPercentSelected;
                if (listener != null) {
                    listener.invoke(percent);
                }
                return Unit.INSTANCE;
            });
            // Visibility follows isEnabled, not operationActive.
            item.setVisible(() -> isEnabled);
            return item;
        });

        // Creates inflatable item used to display operation unit selection.
        quantityIndex = LazyKt.lazy(() -> {
            // The order type row; a pick goes through applyQuantity, which does nothing when the
            // unit is already selected.
            ListItem.ChoiceItem2<Integer> item = getDynamicMarketObjects().createOrderTypeField();
            item.setItemList(() -> TradeExtensionsKt.getOrderTypeOptions(getSymbolInfo()).getSecond());
            item.setItemTitleList(() -> TradeExtensionsKt.getOrderTypeOptions(getSymbolInfo()).getFirst());
            item.setItemSelected(() -> getMarketOperation().getOperationUnit());
            item.setEnabled(() -> isEnabled);
            item.setOnChange(unit -> {
                applyQuantity(unit);
                return Unit.INSTANCE;
            });
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display trade type selection.
        limitSelection = LazyKt.lazy(() -> {
            // The product type row; choices are marketOperation's categories, and titles are the
            // TradeType enum names.
            ListItem.ChoiceItem2<TradeType> item = getDynamicMarketObjects().createProductTypeField();
            item.setItemList(() -> CollectionsKt.toList(getMarketOperation().getCategories()));
            item.setItemTitleList(() -> CollectionsKt.map(getMarketOperation().getCategories(), TradeType::name));
            item.setItemSelected(() -> getMarketOperation().getCategory());
            // Storing the category first lets refreshSelectedLeverage check the chosen leverage
            // against the now current state, which may clear or replace it and fire
            // onQuantityChanged.
            item.setOnChange(tradeType -> {
                getMarketOperation().setCategory(tradeType);
                refreshSelectedLeverage();
                return Unit.INSTANCE;
            });
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display validity selection.
        leverageIndex = LazyKt.lazy(() -> {
            // The time in force row; the offered validities depend on both the symbol and the
            // current unit, so a unit change can alter this list.
            ListItem.ChoiceItem2<Integer> item = getDynamicMarketObjects().createTifField();
            item.setItemList(() -> TradeExtensionsKt.getValidityOptions(getSymbolInfo(), getMarketOperation().getOperationUnit()).getSecond());
            item.setItemTitleList(() -> TradeExtensionsKt.getValidityOptions(getSymbolInfo(), getMarketOperation().getOperationUnit()).getFirst());
            item.setItemSelected(() -> getMarketOperation().getMultiplier());
            item.setOnChange(validity -> {
                applyOption(validity);
                return Unit.INSTANCE;
            });
            // Tooltip shows the stored date in medium date style.
            item.setTooltip(() -> com.lorrerel.utils.extension.DateExtensionsKt.formatDate(getMarketOperation().getCreatedAt(), com.lorrerel.utils.extension.DateStyle.MEDIUM, null, null));
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display leverage level selection.
        shortSelection = LazyKt.lazy(() -> {
            // The leverage row; levels are shown as their decimal text, and a pick is stored with
            // setDecimals.
            ListItem.ChoiceItem2<Short> item = getDynamicMarketObjects().createLeverageField();
            item.setItemList(() -> getMarketOperation().getLeverageLevels());
            item.setItemTitleList(() -> CollectionsKt.map(getMarketOperation().getLeverageLevels(), level -> String.valueOf(level)));
            item.setItemSelected(() -> getMarketOperation().getDecimals());
            item.setOnChange(leverage -> {
                getMarketOperation().setDecimals(leverage);
                return Unit.INSTANCE;
            });
            // without leverage levels from the account's margin settings there is nothing to pick
            item.setVisible(() -> operationActive && !getMarketOperation().getLeverageLevels().isEmpty());
            return item;
        });

        // Creates inflatable item used to display position selection.
        orderTypeSelection = LazyKt.lazy(() -> {
            // The account row; choices are the accounts in the session's account cache, titled by
            // their symbol name.
            ListItem.ChoiceItem2<Position> item = getDynamicMarketObjects().createAccountField();
            item.setItemList(() -> ApiManager.INSTANCE.getSession().getAccountCache().getAccounts());
            item.setItemTitleList(() -> CollectionsKt.map(ApiManager.INSTANCE.getSession().getAccountCache().getAccounts(), Position::getSymbolName));
            item.setItemSelected(() -> getSelectedOperation());
            // A pick is applied through setPosition, which hands it to applyInstrument.
            item.setOnChange(position -> {
                setPosition(position);
                return Unit.INSTANCE;
            });
            item.setVisible(() -> operationActive);
            return item;
        });

        // Creates inflatable item used to display symbol selection.
        amountSelection = LazyKt.lazy(() -> {
            // The symbol row; it shows the current SymbolInfo.
            ListItem.DelayItem item = getDynamicMarketObjects().createSymbolField();
            item.setSymbol(() -> getSymbolInfo());
            // The new value is not used: the handler re-stores the current formatted lots through
            // setInputValue, which also fires onInputChanged.
            item.setOnChange(value -> {
                setInputValue(getMarketOperation().getFormattedLots());
                return Unit.INSTANCE;
            });
            return item;
        });

        // Creates inflatable item used to display current trading side.
        riskSelection = LazyKt.lazy(() -> {
            ListItem.SliderItem item = getDynamicMarketObjects().createSideField();
            // The slider shows the order's side (state) and a tap on a side sets it, then tells
            // the ticket (onPercentSelected) so that its buttons and sent order follow.
            item.setValue(() -> getMarketOperation().getState());
            item.setOnChange(side -> {
                // The listener gets getState read back after the store, so it receives what
                // marketOperation kept rather than the raw tapped side.
                getMarketOperation().setState(side.getOperationType());
                Function1<? super Integer, Unit> listener = onPercentSelected;
                if (listener != null) {
                    listener.invoke(getMarketOperation().getState());
                }
                return Unit.INSTANCE;
            });
            return item;
        });

        // Creates inflatable item used to display extended options.
        extendedOptions = LazyKt.lazy(() -> {
            // The account risk row; it edits the note and uses the risk filter.
            ListItem.NumberItem item = getDynamicMarketObjects().createAccountRiskField();
            item.setTitle(() -> TradeExtensionsKt.getDisplayName(getSymbolInfo()));
            item.setValue(() -> getMarketOperation().getNote());
            // String.valueOf gives the text "null" when no category is set.
            item.setPostfix(() -> String.valueOf(getMarketOperation().getCategory()));
            item.setInputFilter(() -> new InputFilter[]{buildRiskState()});
            item.setOnChangeValue(value -> {
                getMarketOperation().setNote(value);
                return Unit.INSTANCE;
            });
            item.setTitleColor(() -> primaryTextColor);
            item.setOnCheckedChanged(hasFocus -> {
                if (hasFocus) {
                    syncMarketOperationFields();
                }
                return Unit.INSTANCE;
            });
            item.setVisible(() -> isEnabled);
            // The row action only forwards to onReset; nothing here changes marketOperation.
            item.setAction(() -> {
                Function0<Unit> listener = onReset;
                if (listener != null) {
                    listener.invoke();
                }
                return Unit.INSTANCE;
            });
            return item;
        });
    }

    /**
     * Reconfigures the shared size filter on each call: decimals are allowed only while
     * isAmountLockedFlag is true, and a minus sign only while getPriceUnit is null.
     */
    private final DecimalInputFilter buildSizeState() {
        sizeState.setDecimalsAllowed(getMarketOperation().isAmountLockedFlag());
        sizeState.setNegativeAllowed(getMarketOperation().getPriceUnit() == null);
        return sizeState;
    }

    /**
     * Same decimals rule as the size filter; the negative setting is left at its constructor
     * value.
     */
    private final DecimalInputFilter buildLeverageState() {
        leverageState.setDecimalsAllowed(getMarketOperation().isAmountLockedFlag());
        return leverageState;
    }

    /**
     * The limit price box takes a price: decimals as the instrument's prices have them, whatever
     * the offset setting of the SL/TP boxes.
     */
    private final DecimalInputFilter buildMarginState() {
        // For example 5 price decimals allow a fraction and 0 allow whole numbers only; the
        // fraction digit limit is not set here.
        marginState.setDecimalsAllowed(getSymbolInfo().getPriceDecimals() > 0);
        return marginState;
    }

    /**
     * Returns the lazy instance without changing its settings.
     */
    private final DecimalInputFilter buildTradingLimitState() {
        return (DecimalInputFilter) tradingLimitState.getValue();
    }

    /**
     * Only the fraction digit limit changes here; decimalsAllowed keeps its constructor value.
     */
    private final DecimalInputFilter buildPointsState() {
        DecimalInputFilter pointsState = this.pointsState;
        Position position = getMarketOperation().getSelectedInstrument();
        AccountMetrics group;
        QuoteSnapshot priceInfo;
        int priceScale;
        // The whole chain of instrument, primary group and quote must exist; a null at any step
        // takes the else branch.
        if (position != null && (group = position.getPrimaryGroup()) != null && (priceInfo = group.getPosition()) != null) {
            // The boxes hold the instrument's prices (SlTpOrderModel stores them as OffsetType.PRICE
            // and shows them at its precision), not the account currency's (priceInfo's scale, 2 for USD).
            priceScale = getSymbolInfo().getPriceDecimals();
        } else {
            // Fall back to two decimals when the position has no price scale.
            priceScale = 2;
        }
        // For example a full chain on an instrument with 5 price decimals gives 5; with no
        // selected instrument it gives 2.
        pointsState.setMaxFractionDigits(priceScale);
        return this.pointsState;
    }

    /**
     * Reconfigures the shared percent filter from the operation's type id, taking lot decimals
     * when amounts are shown in lots and quantity decimals otherwise.
     */
    private final DecimalInputFilter buildPercentState() {
        // Percents precision matching lot or quantity decimals.
        int maxFractionDigits;
        if (AppSettings.INSTANCE.getAmountInLots()) {
            maxFractionDigits = getSymbolInfo().getLotDecimalsFor(Integer.valueOf(getMarketOperation().getMarketOperation().getTypeId()));
        } else {
            maxFractionDigits = getSymbolInfo().getQtyDecimalsFor(Integer.valueOf(getMarketOperation().getMarketOperation().getTypeId()));
        }
        percentState.setMaxFractionDigits(maxFractionDigits);
        // For example 2 lot decimals allow up to two fraction digits, while 0 allows whole numbers
        // only.
        percentState.setDecimalsAllowed(maxFractionDigits > 0);
        return percentState;
    }

    /**
     * Unlike buildPointsState, this takes the quote's own price scale, and turns decimals off when
     * the scale is 0.
     */
    private final DecimalInputFilter buildRiskState() {
        Position position = getMarketOperation().getSelectedInstrument();
        AccountMetrics group;
        QuoteSnapshot priceInfo;
        int maxFractionDigits;
        if (position != null && (group = position.getPrimaryGroup()) != null && (priceInfo = group.getPosition()) != null) {
            maxFractionDigits = priceInfo.getPriceScale();
        } else {
            // Two decimals when the instrument, group or quote is missing.
            maxFractionDigits = 2;
        }
        riskState.setMaxFractionDigits(maxFractionDigits);
        riskState.setDecimalsAllowed(maxFractionDigits > 0);
        return riskState;
    }

    /**
     * Shows the position size help once and clears its flag.
     */
    private final void showPositionSizeHelp() {
        // Runs only while the setting is true and sets it to false afterwards, so later help taps
        // show nothing.
        if (AppSettings.INSTANCE.getDialogSettings().isPositionSizeHelpShown()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringResources.INSTANCE.getString(R.string.fragment_position_size_help));
            String url = StringResources.INSTANCE.getString(R.string.position_sizing_link);
            // The link is added only when URLUtil accepts the text as a URL; otherwise the dialog
            // shows the plain help text.
            if (URLUtil.isValidUrl(url)) {
                builder.append(" ");
                // Builds an HTML anchor around the link text, which the dialog receives as part of
                // its message.
                builder.append("<a href=\"" + url + "\">"
                        + StringResources.INSTANCE.getString(R.string.fragment_position_size_help_link)
                        + "</a>");
                builder.append(".");
            }
            String text = builder.toString();
            DialogManager.INSTANCE.showAlert(dialog -> {
                dialog.message(true, host -> text);
                return Unit.INSTANCE;
            });

            // Set flag as shown.
            AppSettings.INSTANCE.getDialogSettings().setPositionSizeHelpShown(false);
        }
    }

    /**
     * Verifies that current [symbolInfo] supports selected operation unit and validity.
     * If not, the default validity or the symbol's default one is selected.
     */
    private final void refreshQuantityIfInvalid() {
        // For example, if the current validity is not allowed but the settings default is, the
        // default is stored; if neither is allowed, the symbol's default for the unit is stored.
        // An allowed validity is left as is.
        if (!TradeExtensionsKt.isValidityAllowed(getSymbolInfo(), getMarketOperation().getOperationUnit(), getMarketOperation().getMultiplier())) {
            int defaultValidity = AppSettings.INSTANCE.getOrderTif();
            getMarketOperation().setMultiplier(!TradeExtensionsKt.isValidityAllowed(getSymbolInfo(), getMarketOperation().getOperationUnit(), defaultValidity)
                    ? TradeExtensionsKt.getDefaultValidity(getSymbolInfo(), getMarketOperation().getOperationUnit())
                    : defaultValidity);
        }
    }

    /**
     * Synchronizes [marketOperation] fields with fields changed via UI to update calculator values.
     */
    private final void syncMarketOperationFields() {
        // Copies three flags of marketOperation from their source getters into their paired
        // setters; the focus and checkbox handlers of the rows call it.
        getMarketOperation().setPriceHidden(getMarketOperation().isHedged());
        getMarketOperation().setSpreadLocked(getMarketOperation().isAutoVolume());
        getMarketOperation().setReduceOnly(getMarketOperation().isRounded());
    }

    /**
     * Creates formatted [SingleKeyItem] based on given [estimateAmount] and target position.
     */
    private final SingleKeyItem createSizeText(Double estimateAmount, Position position) {
        // Returns null when the estimate, the position or the position's primary group is null;
        // otherwise a text item with a sign-dependent colour.
        SingleKeyItem sizeText = null;
        if (estimateAmount != null) {
            double doubleValue = estimateAmount;
            if (position != null) {
                AccountMetrics group = position.getPrimaryGroup();
                if (group != null) {
                    int precision = group.getPrecision();
                    // Create local color ref.
                    Ref.IntRef color = new Ref.IntRef();
                    // Starts as the zero colour; the callback replaces it with the sign colour of
                    // the truncated value.
                    color.element = ContextKt.resolveAttributeData(context, R.attr.color_number_zero, null, false, 6, null);
                    String text = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(doubleValue, precision,
                            (Function1<Double, Unit>) truncated -> {
                                color.element = NumberFormatter.signColor(truncated, context);
                                return Unit.INSTANCE;
                            }), position.getPrimaryGroup(), CoverageLevel.SIMPLE);
                    // The colour is read after formatNumber returns, so only a callback run during
                    // that call affects it.
                    sizeText = new SingleKeyItem(null, text, 0, 0, color.element, null, null, 0, null, 493, null);
                }
            }
        }
        return sizeText;
    }

    /**
     * Updates [marketOperation] with selected operation unit based on [index].
     */
    private final void applyQuantity(int index) {
        // Picking the unit already set skips the recalculation and validity check.
        if (getMarketOperation().getOperationUnit() == index) {
            return;
        }
        // The unit changes first, then the value is recalculated, then the validity is checked,
        // because the allowed validities depend on the new unit.
        getMarketOperation().changeUnit(index);
        getMarketOperation().applyCalculatedValue();
        refreshQuantityIfInvalid();
    }

    /**
     * Updates [marketOperation] with selected validity based on [index].
     */
    private final void applyOption(int index) {
        // The value is re-checked right after storing, so a validity not allowed for the unit is
        // replaced before the date check below.
        getMarketOperation().setMultiplier(index);
        refreshQuantityIfInvalid();

        // Show calendar for the date validity.
        if (getMarketOperation().getMultiplier() == 4) {
            // Picking a date stores it with setCreatedAt; cancelling re-applies the settings
            // default through this method, which opens the picker again if that default is also 4;
            // clearing only re-checks the validity.
            DialogManager.INSTANCE.showDatePicker(calendar -> {
                calendar.setOnPicked(date -> {
                    getMarketOperation().setCreatedAt(date);
                    return Unit.INSTANCE;
                });
                calendar.setOnCancel(dialog -> {
                    applyOption(AppSettings.INSTANCE.getOrderTif());
                    return Unit.INSTANCE;
                });
                calendar.setOnClear(dialog -> {
                    refreshQuantityIfInvalid();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Returns the order type row; its picks go through applyQuantity.
     */
    public final ListItem.ChoiceItem2<Integer> getQuantityIndex() {
        return (ListItem.ChoiceItem2) quantityIndex.getValue();
    }

    /**
     * Returns the product type row.
     */
    public final ListItem.ChoiceItem2<TradeType> getLimitSelection() {
        return (ListItem.ChoiceItem2) limitSelection.getValue();
    }

    /**
     * Returns the time in force row.
     */
    public final ListItem.ChoiceItem2<Integer> getLeverageIndex() {
        return (ListItem.ChoiceItem2) leverageIndex.getValue();
    }

    /**
     * Returns the leverage row.
     */
    public final ListItem.ChoiceItem2<Short> getShortSelection() {
        return (ListItem.ChoiceItem2) shortSelection.getValue();
    }

    /**
     * Returns the account row.
     */
    public final ListItem.ChoiceItem2<Position> getOrderTypeSelection() {
        return (ListItem.ChoiceItem2) orderTypeSelection.getValue();
    }

    /**
     * Returns the symbol row.
     */
    public final ListItem.DelayItem getAmountSelection() {
        return (ListItem.DelayItem) amountSelection.getValue();
    }

    /**
     * Returns the side slider row, built from riskSelection.
     */
    public final ListItem.SliderItem getSideChoice() {
        return (ListItem.SliderItem) riskSelection.getValue();
    }

    /**
     * Returns the account risk row.
     */
    public final ListItem.NumberItem getExtendedOptions() {
        return (ListItem.NumberItem) extendedOptions.getValue();
    }

    /**
     * Returns order operation while the operation is active.
     */
    public final Position2 getOperation() {
        // The operation held by marketOperation, or null while operationActive is false.
        return operationActive ? getMarketOperation().getMarketOperation() : null;
    }

    /**
     * Selects the current operation unit if supported, else the default one or the first available.
     */
    public final void selectDefaultOperationUnit() {
        // Unit choice priority: the state's current unit if it is offered, else the settings
        // default if offered, else one taken from the offered list. A settings default of 2 is
        // read as 100 when stop limits are used.
        Pair<ArrayList<String>, ArrayList<Integer>> options = TradeExtensionsKt.getOrderTypeOptions(getSymbolInfo());
        // For example, with a settings default of 2 and stop limits on, the unit becomes 100; if
        // the state's own unit is offered it wins anyway; if neither is offered, the first offered
        // unit is used.
        int unit = AppSettings.INSTANCE.getOrderType();
        if (unit == 2 && AppSettings.INSTANCE.getUseStopLimit()) {
            unit = 100;
        }
        if (options.getSecond().contains(getMarketOperation().getOperationUnit())) {
            unit = getMarketOperation().getOperationUnit();
        } else if (!options.getSecond().contains(unit)) {
            // With no units offered the state is left unchanged.
            if (((Collection<Integer>) options.getSecond()).isEmpty()) {
                return;
            }
            unit = ((Number) CollectionsKt.first(options.getSecond())).intValue();
        }
        // Goes through applyQuantity, so choosing the unit already set does nothing further.
        applyQuantity(unit);
    }

    /**
     * The instrument selected in marketOperation; may be null, in which case the estimate texts
     * are null.
     */
    public final Position getSelectedOperation() {
        return getMarketOperation().getSelectedInstrument();
    }

    /**
     * Keeps the selected leverage within the levels offered for the current symbol.
     */
    public final void refreshSelectedLeverage() {
        // The three locals read here are not used further below.
        SymbolInfo symbolInfo = getSymbolInfo();
        TradeType tradeType = getMarketOperation().getCategory();
        Position position = getMarketOperation().getSelectedInstrument();
        Function0<Unit> onQuantityChanged;
        // An empty leverage list clears the chosen leverage to null and fires onQuantityChanged.
        if (!getMarketOperation().getLeverageLevels().isEmpty()) {
            MarginSettings marginSettings = getMarketOperation().getPriceLevel();
            List<Short> list;
            if (marginSettings != null) {
                List<LeverageMessage> levels = marginSettings.getPendingOrders();
                if (levels != null) {
                    // The list is sized to the number of level messages, or 10 when that size is
                    // not known.
                    Collection<Short> leverages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(levels, 10));
                    for (LeverageMessage level : levels) {
                        leverages.add(level.getLeverage());
                    }
                    // Sorted ascending, so the last entry is the highest leverage.
                    list = CollectionsKt.sortedWith((List<Short>) leverages, (first, second) -> Short.compare(first, second));
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                } else {
                    list = CollectionsKt.emptyList();
                }
            } else {
                list = CollectionsKt.emptyList();
            }
            // A chosen leverage that is still offered is kept, and no callback fires.
            if (CollectionsKt.contains(list, getMarketOperation().getDecimals())) {
                return;
            }
            // For example, levels 50, 10 and 20 sort to 10, 20, 50, so a chosen 30 becomes 50;
            // with no margin settings or no level messages the list is empty and the leverage
            // becomes null.
            getMarketOperation().setDecimals((Short) CollectionsKt.lastOrNull(list));
            onQuantityChanged = this.onQuantityChanged;
            if (onQuantityChanged == null) {
                return;
            }
        } else {
            getMarketOperation().setDecimals(null);
            onQuantityChanged = this.onQuantityChanged;
            if (onQuantityChanged == null) {
                return;
            }
        }
        onQuantityChanged.invoke();
    }

    public final SymbolInfo getSymbolInfo() {
        return this.symbolInfo;
    }

    /**
     * Changes the unit without the recalculation or validity check that applyQuantity does, then
     * fires onQuantityChanged.
     */
    public final void setQuantity(int qty) {
        getMarketOperation().changeUnit(qty);
        Function0<Unit> onQuantityChanged = this.onQuantityChanged;
        if (onQuantityChanged != null) {
            onQuantityChanged.invoke();
        }
    }

    public final void setOnInputChanged(Function0<Unit> observer) {
        onInputChanged = observer;
    }

    public final void setOnPercentSelected(Function1<? super Integer, Unit> handle) {
        this.onPercentSelected = handle;
    }

    /**
     * Sets the selected position.
     *
     * @param position position to apply.
     */
    public final void setPosition(Position position) {
        getMarketOperation().applyInstrument(position);
    }

    /**
     * Refreshes symbol info and selected position, then applies the new operation.
     *
     * @param newMarketOperation order operation.
     */
    public void setSelectedOperation(Position2 newMarketOperation) {
        // Needs symbolInfo set, since its id is the lookup key; if the session has no stored
        // symbol for that id, the method returns without applying the new operation.
        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSession().getSymbolStorage().getSymbols().get(getSymbolInfo().getSymbolId());
        if (symbolInfo == null) {
            return;
        }
        setSymbolInfo(symbolInfo);
        // The selected position is refetched from the account cache before the new operation is
        // applied.
        Position position = getSelectedOperation();
        if (position != null) {
            int positionId = position.getSymbolId();
            setPosition(ApiManager.INSTANCE.getSession().getAccountCache().findById(positionId));
        }
        // Applied last, so the operation lands on the refreshed symbol and position.
        getMarketOperation().applyOperation(newMarketOperation);
    }

    public final void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
    }

    public final void setDynamicMarketObjects(MarketOperationFields dynamicMarketObjects) {
        this.dynamicMarketObjects = dynamicMarketObjects;
    }

    public final void setMarketOperation(MarketOpr marketOperation) {
        this.marketOperation = marketOperation;
    }

    /**
     * Stores the amount text first so the onInputChanged listener reads the new value.
     */
    public final void setInputValue(String value) {
        getMarketOperation().setOperationAmount(value);
        Function0<Unit> onInputChanged = this.onInputChanged;
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    /**
     * Rows read this flag only when they refresh, so the caller must trigger that refresh.
     */
    public final void setOperationActive(boolean operationActive) {
        this.operationActive = operationActive;
    }

    public final MarketOperationFields getDynamicMarketObjects() {
        return this.dynamicMarketObjects;
    }

    public final void setOnQuantityChanged(Function0<Unit> onQuantityChanged) {
        this.onQuantityChanged = onQuantityChanged;
    }

    public final void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    public final void setOnLeverageChanged(Function0<Unit> onLeverageChanged) {
        this.onLeverageChanged = onLeverageChanged;
    }

    /**
     * Rows read this flag only when they refresh, as with operationActive.
     */
    public final void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final boolean isOperationActive() {
        return operationActive;
    }

    public final void setOnMarginChanged(Function0<Unit> onMarginChanged) {
        this.onMarginChanged = onMarginChanged;
    }

    public final boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public final void setOnReset(Function0<Unit> onReset) {
        this.onReset = onReset;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final Job getJob() {
        return job;
    }

    public final MarketOpr getMarketOperation() {
        return this.marketOperation;
    }

    public final Function0<Unit> getOnInputChanged() {
        return onInputChanged;
    }

    public final Function0<Unit> getOnQuantityChanged() {
        return onQuantityChanged;
    }

    public final Function0<Unit> getOnLeverageChanged() {
        return onLeverageChanged;
    }

    public final Function0<Unit> getOnMarginChanged() {
        return onMarginChanged;
    }

    public final Function0<Unit> getOnReset() {
        return onReset;
    }

    /**
     * Returns the stored listener cast to take Integer values.
     */
    public final Function1<Integer, Unit> getOnPercentSelected() {
        return (Function1<Integer, Unit>) onPercentSelected;
    }

    /**
     * Returns the position size row.
     */
    public final ListItem.InputQuantityObject getTradingOptions() {
        return (ListItem.InputQuantityObject) tradingOptions.getValue();
    }

    /**
     * Returns the disclosed quantity row.
     */
    public final ListItem.InputQuantityObject getPointsOptions() {
        return (ListItem.InputQuantityObject) pointsOptions.getValue();
    }

    /**
     * Returns the limit price row.
     */
    public final ListItem.InputObject getMarginOptions() {
        return (ListItem.InputObject) marginOptions.getValue();
    }

    /**
     * Returns the stop price row.
     */
    public final ListItem.InputObject getSellOptions() {
        return (ListItem.InputObject) sellOptions.getValue();
    }

    /**
     * Returns the trailing stop price row.
     */
    public final ListItem.InputObject getMarginSellOptions() {
        return (ListItem.InputObject) marginSellOptions.getValue();
    }

    /**
     * Returns the stop loss price row.
     */
    public final ListItem.InputPlusProfitObject getLeverageOptions() {
        return (ListItem.InputPlusProfitObject) leverageOptions.getValue();
    }

    /**
     * Returns the take profit trigger row.
     */
    public final ListItem.ChoiceItem2<PriceSide> getBuyNumbers() {
        return (ListItem.ChoiceItem2) buyNumbers.getValue();
    }

    /**
     * Returns the stop loss trigger row.
     */
    public final ListItem.ChoiceItem2<PriceSide> getSellNumbers() {
        return (ListItem.ChoiceItem2) sellNumbers.getValue();
    }

    /**
     * Returns the stop loss limit price row.
     */
    public final ListItem.InputPlusProfitObject getLeverageSelection() {
        return (ListItem.InputPlusProfitObject) leverageSelection.getValue();
    }

    /**
     * Returns the take profit price row.
     */
    public final ListItem.InputPlusProfitObject getQuantitySelection() {
        return (ListItem.InputPlusProfitObject) quantitySelection.getValue();
    }

    /**
     * Returns the trailing stop loss row.
     */
    public final ListItem.InputPlusProfitObject getMarginSelection() {
        return (ListItem.InputPlusProfitObject) marginSelection.getValue();
    }

    /**
     * Returns the modify quantity row.
     */
    public final ListItem.InputPlusProfitObject getPointsSelection() {
        return (ListItem.InputPlusProfitObject) pointsSelection.getValue();
    }

    /**
     * Returns the target product type row.
     */
    public final ListItem.ChoiceItem2<Integer> getPercentSelection() {
        return (ListItem.ChoiceItem2) percentSelection.getValue();
    }

    // Access for the item lambdas of this package (the view model's colours, icons, input filters
    // and private steps).
    static int getPositionEnabledColor(PositionSizeViewModel viewModel) {
        return viewModel.positionEnabledColor;
    }

    static int getPrimaryTextColor(PositionSizeViewModel viewModel) {
        return viewModel.primaryTextColor;
    }

    static int getActiveTextColor(PositionSizeViewModel viewModel) {
        return viewModel.activeTextColor;
    }

    static int getCheckboxRes(PositionSizeViewModel viewModel) {
        return viewModel.checkboxRes;
    }

    static int getRadioRes(PositionSizeViewModel viewModel) {
        return viewModel.radioRes;
    }

    /**
     * Unlike the build methods, these filter accessors do not reconfigure anything, so each filter
     * carries whatever settings its last build call left.
     */
    static DecimalInputFilter getSizeState(PositionSizeViewModel viewModel) {
        return viewModel.sizeState;
    }

    static DecimalInputFilter getLeverageState(PositionSizeViewModel viewModel) {
        return viewModel.leverageState;
    }

    static DecimalInputFilter getMarginState(PositionSizeViewModel viewModel) {
        return viewModel.marginState;
    }

    static DecimalInputFilter getPercentState(PositionSizeViewModel viewModel) {
        return viewModel.percentState;
    }

    static DecimalInputFilter getRiskState(PositionSizeViewModel viewModel) {
        return viewModel.riskState;
    }

    /**
     * Runs applyQuantity with its early return when the unit is unchanged.
     */
    static void invokeApplyQuantity(PositionSizeViewModel viewModel, int index) {
        viewModel.applyQuantity(index);
    }

    /**
     * Runs applyOption, which may open the date picker.
     */
    static void invokeApplyOption(PositionSizeViewModel viewModel, int index) {
        viewModel.applyOption(index);
    }

    static void invokeRefreshQuantity(PositionSizeViewModel viewModel) {
        viewModel.refreshQuantityIfInvalid();
    }

    /**
     * Runs showPositionSizeHelp, which shows nothing once its setting has been cleared.
     */
    static void invokePositionSizeHelp(PositionSizeViewModel viewModel) {
        viewModel.showPositionSizeHelp();
    }

    static void invokeSyncMarketOperation(PositionSizeViewModel viewModel) {
        viewModel.syncMarketOperationFields();
    }
}
