/*
 * Builds the column-editor settings section: a header plus one checkbox row per watchlist field
 * named in a pipe-separated string resource. Each row carries a ColumnSelectedCheck supplier and a
 * ColumnToggle change handler for its field, so reading and writing the selection both go through
 * the option-master settings rather than through this class. createOptions keeps rows whose
 * visible function returns true and orders them with HiddenLastSort, then SortKeySelector;
 * getItems applies the visible check once more to that sorted list.
 */
package com.lorrerel.view.main.optionmaster.columns;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.items.ListItem.CheckBoxItem;
import com.lorrerel.core.items.ListItem.HeaderItem;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.view.main.alerts.SettingsSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ColumnEditorSettings implements SettingsSection {

    public ColumnEditorSettings(final Context context) {
        this.context = context;

        // Splits the resource on '|' with no limit; a name that fromName does not recognise yields
        // null and is dropped, so three names of which one is unknown leave two fields in the set.
        Iterable keys = (Iterable) StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_option_master_all_fields), new char[]{'|'}, false, 0);
        Collection fields = (Collection) new ArrayList<>();
        for (String key : (Iterable<String>) keys) {
            WatchlistField field = WatchlistField.Companion.fromName(key);
            if (field != null) {
                fields.add(field);
            }
        }
        // toMutableSet drops repeated names; the set's order does not decide what is shown, since
        // createOptions sorts the rows afterwards.
        this.selectedFields = CollectionsKt.toMutableSet((Iterable) (List) fields);
    }

    @NotNull final private Context context;

    @NotNull private final Set<WatchlistField> selectedFields;

    @NotNull private final String title = "Column editor";

    @NotNull private List<ListItem<?>> createOptions() {

        Iterable<WatchlistField> fields = this.selectedFields;
        Collection options = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10)));
        for (WatchlistField field : fields) {
            String label = StringResources.INSTANCE.getString(field.strResIdForSettings());
            int keyResId = field.getKeyResId();
            // The 4 tells the constructor to use its own default for the argument passed here as
            // null.
            CheckBoxItem checkBoxItem = new CheckBoxItem(keyResId, label, null,
                    (Function0) new ColumnSelectedCheck(field), 4, (DefaultConstructorMarker) null);

            checkBoxItem.setOnChange((Function1) new ColumnToggle(field));
            options.add(checkBoxItem);
        }

        Collection visibleOptions = (Collection)(new ArrayList());
        for (Object option : (Iterable) (List) options) {
            if ((Boolean) ((CheckBoxItem) option).getVisible().invoke()) {
                visibleOptions.add(option);
            }
        }

        // Rows are ordered first by the negated valueEnabled key, so an enabled row (key false)
        // comes before a disabled one (key true), and rows with equal keys are ordered by title.
        return CollectionsKt.sortedWith((Iterable) (List) visibleOptions, ComparisonsKt.compareBy(new Function1[]{HiddenLastSort.instance, SortKeySelector.instance}));
    }

    @Override
    @NotNull
    public String getSectionId() {
        // The section id is the fixed literal title, not a resource string, so it does not change
        // with the displayed header text.
        return this.title;
    }

    @Override
    @NotNull
    public HeaderItem getHeader() {
        HeaderItem row = new HeaderItem(R.id.id_option_master_setting_fields_header,
                TitleProvider.instance,null, null, null,
                null, null, null, null, 508, null);


        return row;
    }

    @Override
    @NotNull
    public List<ListItem<?>> getItems() {

        Iterable options = (Iterable)createOptions();
        Collection visibleItems = (Collection)(new ArrayList());

        for (Object option : options) {
            ListItem item = (ListItem) option;

            if ((Boolean) item.getVisible().invoke()) {
                visibleItems.add(option);
            }
        }

        return (List)visibleItems;
    }

    @Override
    public boolean isVisible() {
        return SettingsSection.DefaultImpls.isVisible(this);
    }

}
