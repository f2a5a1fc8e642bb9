/*
 * Builds the list items of a market order form: a data source fragment, headers, choice fields for
 * leverage, exchange, quantity type and order type, numeric inputs for quantity, shares, cash,
 * limit and stop price, plus spacers and dividers. Each create method returns a new item wired to
 * the stateless providers, filters and callbacks of this package, so items start with empty text
 * and lists and their change callbacks do nothing. The instance keeps the context for theme
 * lookups, a lazily cached primary text color shared by the colored fields, and the last data
 * source fragment created. Methods can be called in any order.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.main.datasource.DataSourceFragment;
import com.lorrerel.view.main.datasource.QuotePresenter;

import java.lang.ref.WeakReference;

public final class MarketOperationFields {
    private final Context context;
    // Strong reference to the latest data source fragment, so it outlives the weak reference in its item.
    private DataSourceFragment dataSourceFragment;
    /**
     * Caches the color after the first read, so a theme change afterwards isn't reflected by any
     * field that uses it.
     */
    private final Lazy primaryTextColor$delegate;

    public MarketOperationFields(Context context) {
        // Fails fast with a NullPointerException naming context, before the lazy lookup can
        // capture a null context.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Primary text color resolved from the theme on first use
        this.primaryTextColor$delegate = LazyKt.lazy((Function0) new Function0<Integer>() {
            // Reads color_primary_text from the stored context; lazy evaluation runs this at most
            // once, when the value is first requested.
            public final Integer resolveColor() {
                return ContextKt.resolveAttributeData(MarketOperationFields.this.context, R.attr.color_primary_text,
                        null, false, 6, null);
            }

            @Override
            public Integer invoke() {
                return Integer.valueOf(resolveColor());
            }
        });
    }

    /**
     * Unboxes the lazily resolved color; the first call, from any color provider below, triggers
     * the theme lookup.
     */
    private final int getPrimaryTextColor() {
        return ((Number) this.primaryTextColor$delegate.getValue()).intValue();
    }

    /**
     * Blank divider item with id 0; each call returns a new object, so a list can hold several
     * spacers.
     */
    public final ListItem.DividerObject createSpacer() {
        return new ListItem.DividerObject(0, 1, null);
    }

    /**
     * Creates a fresh DataSourceFragment for the symbol with the order-entry layout and wraps it
     * in a fragment item.
     */
    public final ListItem.FragmentItem createDataSourceField(SymbolID symbolId) {
        // Throws NullPointerException naming symbolID when the symbol is null, before any fragment
        // is created.
        Intrinsics.checkNotNullParameter(symbolId, "symbolID");
        // Replaces the fragment from any earlier call, after which only the earlier item's weak
        // reference points to it and the garbage collector may clear it.
        this.dataSourceFragment = DataSourceFragment.Companion.newInstance(symbolId, R.layout.fragment_data_source_oe);
        ListItem.FragmentItem fragmentItem = new ListItem.FragmentItem(R.id.investing_id_market_operation_data_source,
                new WeakReference(this.dataSourceFragment));
        // Evaluated each time visibility is checked, so the field follows whether the symbol's
        // data source is offered rather than a value fixed at creation.
        fragmentItem.setVisible(new Function0<Boolean>() {
            public final Boolean isVisible() {
                // Queries QuotePresenter on each call, using the symbol captured from the
                // enclosing method.
                return QuotePresenter.Companion.isDataSourceAvailable(symbolId);
            }

            @Override
            public Boolean invoke() {
                return isVisible();
            }
        });
        return fragmentItem;
    }

    /**
     * The 24 sp value is converted to pixels and truncated by the int cast, so 31.5 px would
     * become 31; the primary text color is resolved afresh here instead of through the cached lazy
     * value.
     */
    public final ListItem.HeaderItem createTitleField() {
        return new ListItem.HeaderItem(R.id.investing_id_market_operation_title, (Function0) EmptyTitleProvider.INSTANCE,
                Integer.valueOf((int) NumberFormatter.spToPx(24)),
                null, Integer.valueOf(0),
                null, null, Integer.valueOf(ContextKt.resolveAttributeData(this.context,
                R.attr.color_primary_text, null, false, 6,
                null)), null, 360, null);
    }

    public final ListItem.ChoiceItem2<Short> createLeverageField() {
        String string = AppResources.StringResources.INSTANCE.getString(R.string.oe_leverage);
        // Starts with no labels and no values, a selected value of 0 and a null final provider.
        ListItem.ChoiceItem2<Short> choiceItem2 = new ListItem.ChoiceItem2<>(R.id.id_market_operation_leverage, string,
                null,
                (Function0) EmptyLeverageListProvider.INSTANCE,
                (Function0) LeverageListProvider.INSTANCE,
                (Function0) ZeroLeverageProvider.INSTANCE,
                (Function0) NullLeverageProvider.INSTANCE, null, null, 388, null);
        // Delegates to the outer cached color, so every colored field shares one theme lookup.
        choiceItem2.setColorProvider(new Function0<Integer>() {

            public final int getPrimaryTextColor() {
                return MarketOperationFields.this.getPrimaryTextColor();
            }

            @Override
            public Integer invoke() {
                return Integer.valueOf(getPrimaryTextColor());
            }
        });
        // Selection changes go to LeverageChangeIgnorer and are dropped.
        choiceItem2.setOnChange((Function1) LeverageChangeIgnorer.INSTANCE);
        return choiceItem2;
    }

    /**
     * Grid item container starting with an empty DataColumn list; GridItemListProvider hands out a
     * fresh list on each invoke.
     */
    public final ListItem.ItemsObject<DataColumn> createGridItemsField() {
        return new ListItem.ItemsObject<>(R.id.investing_id_market_operation_grid_items,
                (Function0) GridItemListProvider.INSTANCE, null, 4, null);
    }

    /**
     * Spacing row whose two sizes come from 20 sp and 24 sp, each converted to pixels and
     * truncated to int.
     */
    public final ListItem.KeyValueItem createSectionSpacer() {
        return new ListItem.KeyValueItem(0, null, Integer.valueOf((int) NumberFormatter.spToPx(20)), true,
                Integer.valueOf((int) NumberFormatter.spToPx(24)),
                true, null, 67, null);
    }

    /**
     * Description header in the secondary text color, resolved from the theme at creation rather
     * than cached like the primary color.
     */
    public final ListItem.HeaderItem createFieldDescription() {
        return new ListItem.HeaderItem(R.id.investing_id_market_operation_field_description,
                (Function0) EmptyDescriptionProvider.INSTANCE, Integer.valueOf((int) NumberFormatter.spToPx(24)),
                null, null, null, null,
                Integer.valueOf(ContextKt.resolveAttributeData(this.context,
                        R.attr.color_secondary_text, null, false, 6, null)),
                null, 376, null);
    }

    /**
     * Converts 12 sp and 40 dp to pixels separately, truncating each to int; the secondary color
     * is resolved at creation.
     */
    public final ListItem.HeaderItem createTitleDescription() {
        return new ListItem.HeaderItem(R.id.investing_id_market_operation_title_description,
                (Function0) EmptyTitleDescriptionProvider.INSTANCE,
                Integer.valueOf((int) NumberFormatter.spToPx(12)),
                Integer.valueOf(0), Integer.valueOf((int) NumberFormatter.dpToPx(40)), null,
                null, Integer.valueOf(ContextKt.resolveAttributeData(this.context, R.attr.color_secondary_text,
                null, false, 6, null)), null, 352, null);
    }

    /**
     * Empty exchange and currency lists, an empty-string selection and a null final provider;
     * unlike the other choice fields it gets no color provider or change callback.
     */
    public final ListItem.ChoiceItem2<String> createExchangeField() {
        return new ListItem.ChoiceItem2<>(R.id.investing_id_market_operation_exchange,
                AppResources.StringResources.INSTANCE.getString(R.string.al_sell_exchange), null,
                (Function0) EmptyExchangeListProvider.INSTANCE,
                (Function0) EmptyCurrencyListProvider.INSTANCE,
                (Function0) EmptyExchangeNameProvider.INSTANCE,
                (Function0) NullExchangeNameProvider.INSTANCE, null, null, 388, null);
    }

    /**
     * Blank label, empty string and mode lists, and QUANTITY as the default mode.
     */
    public final ListItem.ChoiceItem2<QuantityMode> createQuantityTypeField() {
        ListItem.ChoiceItem2<QuantityMode> choiceItem2 =
                new ListItem.ChoiceItem2<>(R.id.investing_id_market_operation_quantity_type, "",
                        null, (Function0) EmptyStringListProvider.INSTANCE,
                        (Function0) EmptyOrderListProvider.INSTANCE,
                        (Function0) QuantityTypeProvider.INSTANCE,
                        (Function0) NullStringProvider.INSTANCE, null, null, 388,
                        null);
        choiceItem2.setId(R.id.investing_id_market_operation_quantity_type);
        return choiceItem2;
    }

    /**
     * The divider color is read from ThemeRegistry when the item is built, so it stays fixed for
     * this item.
     */
    public final ListItem.KeyValueItem createDivider() {
        return new ListItem.KeyValueItem(0, null, null, false, null, false,
                Integer.valueOf(ThemeRegistry.INSTANCE.getThemeColors().getDividerColor()),
                63, null);
    }

    /**
     * Nested list container with id 0, backed by EmptyFieldListProvider's fresh empty list.
     */
    public final ListItem.ItemsObject<ListItem<?>> createFieldList() {
        return new ListItem.ItemsObject<>(0, (Function0) EmptyFieldListProvider.INSTANCE, null, 5, null);
    }

    /**
     * Labelled from oe_qty, starts empty and is filtered by DecimalInputFilters.
     */
    public final ListItem.InputObject createQuantityField() {
        String string = AppResources.StringResources.INSTANCE.getString(R.string.oe_qty);
        return new ListItem.InputObject(R.id.id_market_operation_quantity, string, null,
                (Function0) EmptyStringProvider.INSTANCE, null, null, null, null, null,
                (Function0) DecimalInputFilters.INSTANCE, 500, null);
    }

    /**
     * Shares and cash inputs carry blank labels, and their filters take the same arguments as the
     * quantity filter.
     */
    public final ListItem.InputObject createSharesField() {
        return new ListItem.InputObject(R.id.id_market_operation_shares, "", null,
                (Function0) EmptySharesProvider.INSTANCE, null, null, null, null, null,
                (Function0) SharesInputFilters.INSTANCE, 500, null);
    }

    /**
     * Blank label, empty starting text and CashInputFilters, with no color provider or change
     * listener.
     */
    public final ListItem.InputObject createCashField() {
        return new ListItem.InputObject(R.id.id_market_operation_cash, "", null,
                (Function0) EmptyCashProvider.INSTANCE, null, null, null, null, null,
                (Function0) CashInputFilters.INSTANCE, 500, null);
    }

    public final ListItem.InputObject createLimitPriceField() {
        String string =
                AppResources.StringResources.INSTANCE.getString(R.string.oe_limit_price);
        ListItem.InputObject numberInputItem = new ListItem.InputObject(
                R.id.id_market_operation_limit_price, string, null, (Function0) EmptyLimitPriceProvider.INSTANCE,
                null, null, null, null, null,
                (Function0) LimitPriceInputFilters.INSTANCE, 500, null);
        // Colored through the cached primary text color; each provider call returns the same
        // resolved value.
        numberInputItem.setColorProvider(new Function0<Integer>() {

            public final int getPrimaryTextColor() {
                return MarketOperationFields.this.getPrimaryTextColor();
            }

            @Override
            public Integer invoke() {
                return Integer.valueOf(getPrimaryTextColor());
            }
        });
        // Text changes go to a callback that only null-checks them.
        numberInputItem.setValueChangedListener((Function1) NoOpLimitPriceCallback.INSTANCE);
        return numberInputItem;
    }

    /**
     * Mirrors createLimitPriceField with the stop price label, starting text, filters and
     * callback.
     */
    public final ListItem.InputObject createStopPriceField() {
        String string =
                AppResources.StringResources.INSTANCE.getString(R.string.oe_stopprice);
        ListItem.InputObject numberInputItem2 = new ListItem.InputObject(
                R.id.id_market_operation_stop_price, string, null, (Function0) EmptyStopPriceProvider.INSTANCE,
                null, null, null, null, null,
                (Function0) StopPriceInputFilters.INSTANCE, 500, null);
        numberInputItem2.setColorProvider(new Function0<Integer>() {

            public final int getPrimaryTextColor() {
                return MarketOperationFields.this.getPrimaryTextColor();
            }

            @Override
            public Integer invoke() {
                return Integer.valueOf(getPrimaryTextColor());
            }
        });
        numberInputItem2.setValueChangedListener((Function1) NoOpStopPriceCallback.INSTANCE);
        return numberInputItem2;
    }

    public final ListItem.ChoiceItem2<Integer> createOrderTypeField() {
        String string = AppResources.StringResources.INSTANCE.getString(R.string.oe_otype);
        // No labels, no integer values, a default of 0 and a null final provider.
        ListItem.ChoiceItem2<Integer> choiceItem2 = new ListItem.ChoiceItem2<>(
                R.id.investing_id_market_operation_order_type, string, null,
                (Function0) EmptyOrderTypeListProvider.INSTANCE,
                (Function0) OrderTypeIdListProvider.INSTANCE,
                (Function0) ZeroOrderTypeProvider.INSTANCE,
                (Function0) NullOrderTypeNameProvider.INSTANCE, null, null, 388,
                null);
        choiceItem2.setColorProvider(new Function0<Integer>() {

            public final int getPrimaryTextColor() {
                return MarketOperationFields.this.getPrimaryTextColor();
            }

            @Override
            public Integer invoke() {
                return Integer.valueOf(getPrimaryTextColor());
            }
        });
        // Order type changes are passed to NoOpIntCallback, which discards them.
        choiceItem2.setOnChange((Function1) NoOpIntCallback.INSTANCE);
        return choiceItem2;
    }
}
