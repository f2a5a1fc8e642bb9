/*
 * Groups account fields for display using two pipe-separated string resources, one naming fields
 * to show and one naming fields to hide. The constructor parses both lists immediately. The two
 * grouped maps are built lazily on first access and then cached. Each map takes the candidate
 * fields, keeps either the standard or the custom ones, removes hidden ones, sorts by field
 * declaration order and buckets the fields by section. The sections are then ordered by their own
 * declaration order.
 */
package com.lorrerel.view.main.account;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.symbolinfo.AccountField;
import com.lorrerel.core.symbolinfo.AccountSection;
import com.lorrerel.core.resources.StringResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public final class AccountFieldLayout {
    /**
     * Holds the fields named by the show resource, in resource order, with names that fromString
     * does not recognise dropped. When this list is non-empty it replaces the full field list as
     * the candidate set.
     */
    private final List<AccountField> shownFields;
    /**
     * Holds the fields to exclude; this list is empty whenever shownFields has entries.
     */
    private final List<AccountField> hiddenFields;
    private final Lazy standardGroups$delegate;
    private final Lazy customGroups$delegate;

    /**
     * Both resources are read through StringResources during construction, so they must be
     * resolvable at that moment.
     */
    public AccountFieldLayout() {
        // The split on '|' has no limit. For example, a value of two names where only the first
        // matches a field yields a one-element list.
        Iterable shownNames = (Iterable) StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_show_account_fields),
                new char[]{'|'}, false, 0);
        Collection<AccountField> shown = new ArrayList<>();
        for (String name : (Iterable<String>) shownNames) {
            AccountField field = AccountField.Companion.fromString(name);
            if (field != null) {
                shown.add(field);
            }
        }
        this.shownFields = (List<AccountField>) shown;
        Iterable hiddenNames = (Iterable) StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_hide_account_fields),
                new char[]{'|'}, false, 0);
        Collection<AccountField> hidden = new ArrayList<>();
        for (String name : (Iterable<String>) hiddenNames) {
            AccountField field = AccountField.Companion.fromString(name);
            if (field != null) {
                hidden.add(field);
            }
        }
        // The default hidden fields only apply when no shown fields are configured
        List hiddenList = (List) hidden;
        // With a non-empty show list the hide list is discarded entirely, so a field named in both
        // resources still appears.
        this.hiddenFields = this.shownFields.isEmpty() ? hiddenList : CollectionsKt.emptyList();
        // The Kotlin lazy delegate computes this once; every later getStandardGroups call returns
        // the same map instance.
        this.standardGroups$delegate = LazyKt.lazy(new Function0<SortedMap<AccountSection, List<AccountField>>>() {
            @Override
            public SortedMap<AccountSection, List<AccountField>> invoke() {
                List allFields = ArraysKt.toList(AccountField.values());
                if (!shownFields.isEmpty()) {
                    allFields = null;
                }
                // The candidates are the explicit show list when it has entries; otherwise they
                // are every AccountField value in declaration order.
                Iterable candidates = allFields == null ? shownFields : allFields;
                Collection standardFields = new ArrayList<>();
                for (Object field : candidates) {
                    if (!((AccountField) field).isCustomField()) {
                        standardFields.add(field);
                    }
                }
                // Subtracting against a set of hidden fields drops every occurrence of each hidden
                // field. Sorting by ordinal makes resource order irrelevant, but a field named
                // twice in the show resource stays twice.
                Iterable sortedFields = (Iterable) CollectionsKt.sortedWith((Iterable) CollectionsKt.minus((Iterable) (List) standardFields,
                        (Iterable) CollectionsKt.toSet((Iterable) hiddenFields)), (Comparator) new StandardFieldComparator());
                // Fields are bucketed by section in their sorted order, so each section's list
                // stays in field declaration order.
                Map groups = new LinkedHashMap<>();
                for (Object field : sortedFields) {
                    AccountSection group = ((AccountField) field).getGroup();
                    Object groupFields = groups.get(group);
                    if (groupFields == null) {
                        groupFields = new ArrayList<>();
                        groups.put(group, groupFields);
                    }
                    ((List) groupFields).add(field);
                }
                Map nonEmptyGroups = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                    if (!((Collection) entry.getValue()).isEmpty()) {
                        nonEmptyGroups.put(entry.getKey(), entry.getValue());
                    }
                }
                // The final map is keyed by section declaration order through the comparator,
                // whatever order the sections were first met in.
                return MapsKt.toSortedMap(nonEmptyGroups, (Comparator) new StandardGroupComparator());
            }
        });
        // Follows the same pipeline as standardGroups, but keeps only custom fields and orders
        // them with the custom comparators.
        this.customGroups$delegate = LazyKt.lazy(new Function0<SortedMap<AccountSection, List<AccountField>>>() {
            @Override
            public SortedMap<AccountSection, List<AccountField>> invoke() {
                List allFields = ArraysKt.toList(AccountField.values());
                if (!shownFields.isEmpty()) {
                    allFields = null;
                }
                Iterable candidates = allFields == null ? shownFields : allFields;
                Collection customFields = new ArrayList<>();
                for (Object field : candidates) {
                    if (((AccountField) field).isCustomField()) {
                        customFields.add(field);
                    }
                }
                Iterable sortedFields = (Iterable) CollectionsKt.sortedWith((Iterable) CollectionsKt.minus((Iterable) (List) customFields,
                        (Iterable) CollectionsKt.toSet((Iterable) hiddenFields)), (Comparator) new CustomFieldComparator());
                Map groups = new LinkedHashMap<>();
                for (Object field : sortedFields) {
                    AccountSection group = ((AccountField) field).getGroup();
                    Object groupFields = groups.get(group);
                    if (groupFields == null) {
                        groupFields = new ArrayList<>();
                        groups.put(group, groupFields);
                    }
                    ((List) groupFields).add(field);
                }
                Map nonEmptyGroups = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                    if (!((Collection) entry.getValue()).isEmpty()) {
                        nonEmptyGroups.put(entry.getKey(), entry.getValue());
                    }
                }
                return MapsKt.toSortedMap(nonEmptyGroups, (Comparator) new CustomGroupComparator());
            }
        });
    }

    /**
     * The first call triggers the lazy build. The lists inside the returned map are the ArrayLists
     * built there, so any change a caller makes is visible to later callers.
     */
    public final SortedMap<AccountSection, List<AccountField>> getStandardGroups() {
        return (SortedMap)this.standardGroups$delegate.getValue();
    }

    /**
     * Builds the custom groups on the first call and returns the cached map afterwards, with the
     * same shared lists as getStandardGroups.
     */
    public final SortedMap<AccountSection, List<AccountField>> getCustomGroups() {
        return (SortedMap)this.customGroups$delegate.getValue();
    }
}
