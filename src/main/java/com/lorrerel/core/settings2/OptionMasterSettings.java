/*
 * Holds option-analysis settings: interest rate, volatility, IV price type, analyzer chart type,
 * T-plus offset and strike range. These are read once from user-scoped SecurePrefs in the
 * constructor, and each setter updates its field and writes it back. Getters return the in-memory
 * values, so a change made to the stored prefs elsewhere is not seen by an existing instance. The
 * default data fields form a TreeSet ordered by each field's localized label, loaded from a
 * '|'-separated list of names. setDefaultFields rewrites them and posts an EmptyPlaceholder event.
 */
package com.lorrerel.core.settings2;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.model.EmptyPlaceholder;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.utils.panel.DataPoint;
import com.lorrerel.utils.panel.OptionGreek;
import com.lorrerel.utils.panel.PreferenceKey;
import com.lorrerel.utils.panel.StrikeRange;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class OptionMasterSettings {

    private double interestRate;
    private double volatility;
    private QuoteType ivCalculationPrice;
    private OptionGreek analyzerChartType;
    private int analyzerTPlus;
    private StrikeRange strikeRange;

    /**
     * Field initializers run in source order, so this must stay above defaultFields, whose
     * initializer forces the lazy value during construction; in the other order the lazy would
     * still be null.
     */
    private final Lazy defaultFieldsLazy = LazyKt.lazy((Function0) DefaultFieldsSupplier.INSTANCE);

    @NotNull
    private SortedSet<WatchlistField> defaultFields = getDefaultFieldsSet();

    @NotNull
    private List<DataPoint> pendingItems = new ArrayList();

    public OptionMasterSettings() {
        interestRate = SecurePrefs.INSTANCE.getUser(PreferenceKey.OPTION_MASTER_INTEREST_RATE.getKey(), 0.0);
        // valueOf throws IllegalArgumentException if the stored name matches no QuoteType
        // constant; ASK is used when nothing is stored.
        ivCalculationPrice = QuoteType.valueOf(SecurePrefs.INSTANCE
                .getUser(PreferenceKey.OPTION_MASTER_IV_CALCULATION_PRICE.getKey(), QuoteType.ASK.name()));
        // A missing key reads as an empty string; whenever fromName returns null, P_L is used.
        OptionGreek chartType = OptionGreek.Companion.fromName(SecurePrefs.INSTANCE
                .getUser(PreferenceKey.OPTION_MASTER_ANALYZER_CHART_TYPE.getKey(), ""));
        analyzerChartType = chartType != null ? chartType : OptionGreek.P_L;
        analyzerTPlus = SecurePrefs.INSTANCE.getUser(PreferenceKey.OPTION_MASTER_ANALYZER_T_PLUS.getKey(), 1);
        volatility = SecurePrefs.INSTANCE.getUser(PreferenceKey.OPTION_MASTER_VOLATILITY.getKey(), 0.0);
        // Like the IV price, this uses valueOf, so a stored name that matches no constant throws;
        // RANGE_20 is the fallback name.
        strikeRange = StrikeRange.valueOf(SecurePrefs.INSTANCE.getUser(PreferenceKey.OPTION_MASTER_STRIKE_RANGE.getKey(), "RANGE_20"));
    }

    /**
     * Returns the live set, so edits made to it directly skip both persistence and the event.
     */
    @NotNull
    public final SortedSet<WatchlistField> getDefaultFields() {
        return defaultFields;
    }

    public final void setInterestRate(double value) {
        interestRate = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_INTEREST_RATE.getKey(), interestRate);
    }

    public final void setAnalyzerTPlus(int value) {
        analyzerTPlus = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_ANALYZER_T_PLUS.getKey(), analyzerTPlus);
    }

    public final void setIvCalculationPrice(@NotNull QuoteType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ivCalculationPrice = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_IV_CALCULATION_PRICE.getKey(), ivCalculationPrice.name());
    }

    public final void setAnalyzerChartType(@NotNull OptionGreek value) {
        Intrinsics.checkNotNullParameter(value, "value");
        analyzerChartType = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_ANALYZER_CHART_TYPE.getKey(), analyzerChartType.name());
    }

    public final void setStrikeRange(@NotNull StrikeRange value) {
        Intrinsics.checkNotNullParameter(value, "value");
        strikeRange = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_STRIKE_RANGE.getKey(), strikeRange.name());
    }

    public final void setDefaultFields(@NotNull SortedSet<WatchlistField> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The values are copied first because value may be the very set that getDefaultFields
        // returns; clearing defaultFields before copying would then empty the source.
        Set orderedField = new LinkedHashSet();
        orderedField.addAll(value);
        defaultFields.clear();
        // Adding into the TreeSet re-sorts by localized label and keeps only one of any fields
        // whose labels compare equal.
        defaultFields.addAll(orderedField);
        // Names are stored in the iteration order of the given set, joined by '|' with no prefix,
        // suffix or limit; fields A and B become "A|B".
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_DEFAULT_DATA.getKey(),
                CollectionsKt.joinToString((Iterable) orderedField, "|", "", "", -1, null, (Function1) FieldNameMapper.INSTANCE));
        EventBus.INSTANCE.onEvent(new EmptyPlaceholder());
    }

    public final double getInterestRate() {
        return interestRate;
    }

    public final void setVolatility(double value) {
        volatility = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.OPTION_MASTER_VOLATILITY.getKey(), volatility);
    }

    @NotNull
    public final QuoteType getIvCalculationPrice() {
        return ivCalculationPrice;
    }

    @NotNull
    public final OptionGreek getAnalyzerChartType() {
        return analyzerChartType;
    }

    public final int getAnalyzerTPlus() {
        return analyzerTPlus;
    }

    public final double getVolatility() {
        return volatility;
    }

    @NotNull
    public final StrikeRange getStrikeRange() {
        return strikeRange;
    }

    private SortedSet<WatchlistField> getDefaultFieldsSet() {
        return (SortedSet) defaultFieldsLazy.getValue();
    }

    /**
     * Maps a field to its enum name for storage; DefaultFieldsSupplier reads these names back
     * through WatchlistField.Companion.fromName.
     */
    static final class FieldNameMapper extends Lambda implements Function1 {
        public static final FieldNameMapper INSTANCE = new FieldNameMapper();

        FieldNameMapper() {
            super(1);
        }

        @NotNull
        public final CharSequence toName(WatchlistField watchlistField) {
            Intrinsics.checkNotNullParameter(watchlistField, "");
            return watchlistField.name();
        }

        @Override
        public Object invoke(Object object) {
            return toName((WatchlistField) object);
        }
    }

    static final class DefaultFieldsSupplier extends Lambda implements Function0 {

        public static final DefaultFieldsSupplier INSTANCE = new DefaultFieldsSupplier();

        DefaultFieldsSupplier() {
            super(0);
        }

        @NotNull
        public final TreeSet<WatchlistField> createDefaultFields() {
            final TreeSet<WatchlistField> defaultFields =
                    SetsKt.sortedSetOf((Comparator) new StrResIdComparator(), new WatchlistField[0]);
            // Splits the stored list, or the default resource list, on '|'; names that are not
            // recognised are dropped, and toSet removes duplicates before the fields go into the
            // sorted set.
            List<String> watchlistItems = StringsKt.split(SecurePrefs.INSTANCE
                    .getUser(PreferenceKey.OPTION_MASTER_DEFAULT_DATA.getKey(),
                            StringResources.INSTANCE.getString(R.string.default_option_master_enable_fields)), new char[]{'|'}, false, 0);
            Collection watchlistResult = new ArrayList();
            for (String it : watchlistItems) {
                WatchlistField strResId = WatchlistField.Companion.fromName(it);
                if (strResId != null) {
                    watchlistResult.add(strResId);
                }
            }
            Collection watchlistColumns = kotlin.collections.CollectionsKt.toSet((Iterable) (List) watchlistResult);
            defaultFields.addAll(watchlistColumns);
            return defaultFields;
        }

        @Override
        public Object invoke() {
            return createDefaultFields();
        }

        /**
         * Orders fields by the localized string of their resource id, so the order follows the
         * locale in use at comparison time; two fields with the same text count as one element in
         * the TreeSet.
         */
        public static final class StrResIdComparator<T> implements Comparator {
            @Override
            public final int compare(Object object, Object object2) {
                WatchlistField watchlistField = (WatchlistField) object;
                Comparable comparable = StringResources.INSTANCE.getString(watchlistField.getStrResId());
                WatchlistField watchlistField2 = (WatchlistField) object2;
                return ComparisonsKt.compareValues(comparable, (Comparable) StringResources.INSTANCE.getString(watchlistField2.getStrResId()));
            }
        }
    }

}
