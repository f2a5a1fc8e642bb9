/*
 * Builds the analyzer section of a settings list: a header and three editable rows for the chart
 * type, the T+ value and the volatility. Each row reads its current value through a supplier from
 * the shared option master settings, and its change handler writes the new value back there, so no
 * row holds state of its own. getItems builds fresh rows on every call and keeps only the ones
 * whose visible function returns true at that moment.
 */
package com.lorrerel.view.main.optionmaster.columns;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.panel.OptionGreek;
import com.lorrerel.view.main.alerts.SettingsSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnalyzerSettings implements SettingsSection {
    private final Context context;
    private final String name;
    private final List<OptionGreek> chartTypes;

    public AnalyzerSettings(Context context) {
        this.context = context;
        this.name = "Analyzer";
        // The names list and the values list are both derived from this one list in its order, so
        // they line up position by position; reordering it here reorders both.
        this.chartTypes = CollectionsKt.mutableListOf(new OptionGreek[]{OptionGreek.P_L, OptionGreek.DELTA, OptionGreek.GAMMA, OptionGreek.VEGA, OptionGreek.THETA, OptionGreek.RHO});
    }

    private final ListItem.ChoiceItem2<OptionGreek> chartTypeSetting() {
        String str = StringResources.INSTANCE.getString((int) R.string.fragment_option_master_chart_type);

        // Display names of the selectable chart types
        final class ChartTypeNames extends Lambda implements Function0 {
            ChartTypeNames() {
                super(0);
            }

            @Override
            public final List<String> invoke() {
                Iterable<OptionGreek> types = AnalyzerSettings.this.chartTypes;
                // collectionSizeOrDefault gives the list's size here (six), or 10 if the iterable
                // had no known size, to presize the result.
                Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for (OptionGreek type : types) {
                    // Each greek carries its own string resource id, so a greek added to
                    // chartTypes needs no separate label list.
                    names.add(StringResources.INSTANCE.getString(type.getStrResId()));
                }
                return (List<String>) names;
            }
        }

        // Selectable chart types
        final class ChartTypeValues extends Lambda implements Function0 {
            ChartTypeValues() {
                super(0);
            }

            @Override
            public final List<OptionGreek> invoke() {
                // toList returns a new list, so the row cannot change chartTypes through the
                // values it is given.
                return CollectionsKt.toList(AnalyzerSettings.this.chartTypes);
            }
        }

        // 388: mask of the constructor parameters left at their defaults
        ListItem.ChoiceItem2<OptionGreek> choiceItem2 = new ListItem.ChoiceItem2<>(R.id.id_option_master_setting_chart_type, str, null, new ChartTypeNames(), new ChartTypeValues(), ChartTypeDefaultSupplier.INSTANCE, ChartTypeNullTextSupplier.INSTANCE, null, null, 388, null);
        // ChartTypeSetter stores the picked greek, and ChartTypeDefaultSupplier reads that same
        // setting back as the row's current value.
        choiceItem2.setOnChange(ChartTypeSetter.INSTANCE);
        return choiceItem2;
    }

    private final ListItem.InputObject tPlusSetting() {
        String str = StringResources.INSTANCE.getString((int) R.string.fragment_option_master_t_plus);
        // 500: mask of the constructor parameters left at their defaults
        ListItem.InputObject numberInputItem = new ListItem.InputObject(R.id.id_option_master_setting_t_plus, str, null, TPlusValueSupplier.INSTANCE, null, null, null, null, null, TPlusFilterSupplier.INSTANCE, 500, null);
        // TPlusSetter ignores any text that does not parse as an integer, so the stored value
        // stays as it was.
        numberInputItem.setOnChange(TPlusSetter.INSTANCE);
        return numberInputItem;
    }

    private final ListItem.InputObject volatilitySetting() {
        String str = StringResources.INSTANCE.getString((int) R.string.fragment_option_master_volatility);
        ListItem.InputObject numberInputItem = new ListItem.InputObject(R.id.id_option_master_setting_analyzer_iv, str, null, VolatilityValueSupplier.INSTANCE, null, null, null, null, null, VolatilityFilterSupplier.INSTANCE, 500, null);
        // Volatility is stored as parsed with no scaling, unlike the interest rate in the
        // calculations section, which is divided by 100.
        numberInputItem.setOnChange(VolatilitySetter.INSTANCE);
        return numberInputItem;
    }

    @Override
    public String getSectionId() {
        // The section id is the fixed string "Analyzer", not the localized title shown in the
        // header.
        return this.name;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        // 508: mask of the constructor parameters left at their defaults
        return new ListItem.HeaderItem(R.id.id_option_master_setting_calculations_analyzer, AnalyzerTitleSupplier.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        // Rows are rebuilt on each call, so their labels are fetched from string resources again
        // every time.
        Iterable<ListItem> items = CollectionsKt.listOf(new ListItem[]{chartTypeSetting(), tPlusSetting(), volatilitySetting()});
        Collection<ListItem> visibleItems = new ArrayList<>();
        for (ListItem item : items) {
            // visible is a function evaluated here; a row hidden at this point is left out of the
            // returned list, which may hold fewer than three rows.
            if (((Boolean) item.getVisible().invoke()).booleanValue()) {
                visibleItems.add(item);
            }
        }
        return (List) visibleItems;
    }

    @Override
    public boolean isVisible() {
        // Uses the interface's default visibility rule instead of its own.
        return SettingsSection.DefaultImpls.isVisible(this);
    }
}
