/*
 * Builds the calculations section of a settings list: a header plus rows for the interest rate and
 * for the price used in implied volatility calculation. Each row reads its value from the shared
 * option master settings through a supplier and writes changes back through a setter. The price
 * choices and their labels come from two lazy lists owned by this instance, built on first use and
 * then reused.
 */
package com.lorrerel.view.main.optionmaster.columns;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.view.main.alerts.SettingsSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalculationsSettings implements SettingsSection {
    private final Context context;
    private final String name;
    /**
     * Built by PriceTypesSupplier on the first getValue and cached; its order must match nameLazy
     * so each label pairs with its QuoteType.
     */
    private final Lazy priceTypeLazy;
    /**
     * Labels are fetched from string resources once, on first use, and then kept for the life of
     * this instance.
     */
    private final Lazy nameLazy;

    public CalculationsSettings(Context context) {
        this.context = context;
        this.name = "Calculations";
        this.priceTypeLazy = LazyKt.lazy(PriceTypesSupplier.INSTANCE);
        this.nameLazy = LazyKt.lazy(NamesSupplier.INSTANCE);
    }

    private final ListItem.InputObject interestRateSetting() {
        String str = StringResources.INSTANCE.getString((int) R.string.fragment_option_master_interest_rate);
        // 500: mask of the constructor parameters left at their defaults
        ListItem.InputObject numberInputItem = new ListItem.InputObject(R.id.id_option_master_setting_interest_rate, str, null, InterestRateValueSupplier.INSTANCE, null, null, null, null, null, InterestRateFilterSupplier.INSTANCE, 500, null);
        // Round trip: typing 5 stores 0.05, and InterestRateValueSupplier multiplies it back to
        // about 5 before formatting.
        numberInputItem.setOnChange(InterestRateSetter.INSTANCE);
        return numberInputItem;
    }

    private final List<QuoteType> loadPriceTypes() {
        // The first call runs PriceTypesSupplier; later calls return the same cached list.
        return (List) this.priceTypeLazy.getValue();
    }

    private final List<String> loadNames() {
        return (List) this.nameLazy.getValue();
    }

    private final ListItem.ChoiceItem2<QuoteType> ivCalculationPriceSetting() {
        String str = StringResources.INSTANCE.getString((int) R.string.fragment_option_master_iv_calculation_price);

        // Display names of the selectable price types
        final class IvPriceNames extends Lambda implements Function0 {
            IvPriceNames() {
                super(0);
            }

            @Override
            public final List<String> invoke() {
                // Reads the cached labels rather than building a new list each time the row asks.
                return CalculationsSettings.this.loadNames();
            }
        }

        // Selectable price types
        final class IvPriceValues extends Lambda implements Function0 {
            IvPriceValues() {
                super(0);
            }

            @Override
            public final List<QuoteType> invoke() {
                return CalculationsSettings.this.loadPriceTypes();
            }
        }

        // 388: mask of the constructor parameters left at their defaults
        ListItem.ChoiceItem2<QuoteType> choiceItem2 = new ListItem.ChoiceItem2<>(R.id.id_option_master_setting_iv_calculation_price, str, null, new IvPriceNames(), new IvPriceValues(), IvPriceValueSupplier.INSTANCE, NullStringSupplier.INSTANCE, null, null, 388, null);
        // IvPriceSetter stores the picked QuoteType, which IvPriceValueSupplier reads back as the
        // current selection.
        choiceItem2.setOnChange(IvPriceSetter.INSTANCE);
        return choiceItem2;
    }

    @Override
    public String getSectionId() {
        // The section id is the fixed string "Calculations", not the localized header title.
        return this.name;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        // 508: mask of the constructor parameters left at their defaults
        return new ListItem.HeaderItem(R.id.id_option_master_setting_calculations_header, CalculationsTitleSupplier.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        // Rows are rebuilt on each call, while the price lists behind the choice row stay cached
        // in the lazies.
        Iterable<ListItem> items = CollectionsKt.listOf(new ListItem[]{interestRateSetting(), ivCalculationPriceSetting()});
        Collection<ListItem> visibleItems = new ArrayList<>();
        for (ListItem item : items) {
            // A row whose visible function returns false now is dropped, so the result may hold
            // fewer than two rows.
            if (((Boolean) item.getVisible().invoke()).booleanValue()) {
                visibleItems.add(item);
            }
        }
        return (List) visibleItems;
    }

    @Override
    public boolean isVisible() {
        return SettingsSection.DefaultImpls.isVisible(this);
    }
}
