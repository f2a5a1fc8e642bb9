/*
 * Defines the six discover screens of the investing UI. Each one pairs a screener type with a view
 * id and knows how to build its full and preview fragments. Each constant's isVisible reads a flag
 * from the current session's rule details. Its two fragment factories pass AlgorithmFragment a
 * callback that fills an ArgsBuilder with title, tooltip, screener sort, columns, sort column,
 * filter and placeholder. The Companion finds constants by name tag or view id, and builds the
 * list shown for an alert source in two steps: first the types the session flags allow, then only
 * those for which the session holds an algorithm with that source and a matching kind. The static
 * from* methods forward to the Companion.
 */
package com.lorrerel.investing.ui.discover;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.investing.ui.algorithm.AlgorithmFragment;
import com.lorrerel.investing.ui.algorithm.ArgsBuilder;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AlertSettings;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.profinanceapi.types.ScreenerSort;
import com.lorrerel.profinanceapi.types.ScreenerType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public enum DiscoverType {
    /**
     * Gainers and losers share ScreenerType.GAINERS_LOSERS and the isInvestingGainersLosers flag,
     * so listVisible keeps or drops both together for a given filter. They differ only in
     * ScreenerSort, strings and placeholder icon.
     */
    TOP_GAINERS(ScreenerType.GAINERS_LOSERS, R.id.investing_id_top_gainers) {
        @Override
        public boolean isVisible() {
            RuleSettings details;
            // The session state is read on every call, so the result follows whatever state is
            // current. A missing state or missing details gives false instead of throwing, and the
            // flag decides only when both are present.
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            return (state == null || (details = state.getDetails()) == null) ? false : details.isInvestingGainersLosers();
        }

        @Override
        public Fragment createFullFragment(final AlertSource filter) {
            // A null filter fails here with an exception before any fragment is built. The filter
            // is captured by the callback below and handed to setFilter.
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                // The full-screen layout has three columns: symbol name, then last price, then
                // change percent, which is also the sort column. setMaxCount is never called here,
                // and preview is switched off.
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_top_gainers));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_top_gainers_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.GAINERS);
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortBy(InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setPreview(false);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_top_gainers);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_gainers);
                }

                // Adapts configure to Function1. Returning Unit.INSTANCE meets the
                // Function1<ArgsBuilder, Unit> contract that
                // AlgorithmFragment.Companion.newInstance takes.
                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Fragment createPreviewFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    // The callback runs only when newInstance invokes it, so the title and tooltip
                    // strings are looked up at that point, not when createPreviewFragment is
                    // entered.
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_top_gainers));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_top_gainers_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.GAINERS);
                    // The preview drops the LAST column and keeps name and change percent: two
                    // columns against the three of the full layout.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortBy(InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    // The preview caps rows at 3 and sets preview true. These two calls are the
                    // only settings the full layout never makes this way.
                    newInstance.setMaxCount(3);
                    newInstance.setPreview(true);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_top_gainers);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_gainers);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }
    },
    /**
     * Mirrors TOP_GAINERS with ScreenerSort.LOSERS and the loser strings and icon. It uses the
     * same gainers/losers session flag, so the two always share visibility.
     */
    TOP_LOSERS(ScreenerType.GAINERS_LOSERS, R.id.investing_id_top_losers) {
        @Override
        public boolean isVisible() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            // Same null handling as TOP_GAINERS: no state or no details means hidden.
            return (state == null || (details = state.getDetails()) == null) ? false : details.isInvestingGainersLosers();
        }

        @Override
        public Fragment createFullFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_top_losers));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_top_losers_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.LOSERS);
                    // In every layout of this enum, full or preview, the sort column is the last
                    // column listed. Here CHANGE_PERCENT is both.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortBy(InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setPreview(false);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_top_losers);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_losers);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Fragment createPreviewFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_top_losers));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_top_losers_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.LOSERS);
                    // Here maxCount and preview are set before the columns, unlike TOP_GAINERS,
                    // but the set of values passed is the same.
                    newInstance.setMaxCount(3);
                    newInstance.setPreview(true);
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortBy(InstrumentSortColumn.CHANGE_PERCENT);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_top_losers);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_losers);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }
    },
    /**
     * HIGH and LOW share ScreenerType.HIGH_LOW and the isInvestingHighLow flag. Both sort on LAST
     * instead of change percent.
     */
    HIGH(ScreenerType.HIGH_LOW, R.id.investing_id_high) {
        @Override
        public boolean isVisible() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            return (state == null || (details = state.getDetails()) == null) ? false : details.isInvestingHighLow();
        }

        @Override
        public Fragment createFullFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_high));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_high_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.HIGH);
                    // Change percent comes before LAST here, the reverse of the gainers layout,
                    // which keeps LAST, the sort column, at the end.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.CHANGE_PERCENT, InstrumentSortColumn.LAST);
                    newInstance.setSortBy(InstrumentSortColumn.LAST);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setPreview(false);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_high);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_high);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Fragment createPreviewFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_high));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_high_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.HIGH);
                    newInstance.setMaxCount(3);
                    newInstance.setPreview(true);
                    // The preview keeps only name and the LAST sort column and drops change
                    // percent.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST);
                    newInstance.setSortBy(InstrumentSortColumn.LAST);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_high);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_high);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }
    },
    /**
     * Same as HIGH except for ScreenerSort.LOW and the low strings and icon. Its visibility
     * follows the same high/low flag.
     */
    LOW(ScreenerType.HIGH_LOW, R.id.investing_id_low) {
        @Override
        public boolean isVisible() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            // False when state or details is null, otherwise the high/low flag.
            return (state == null || (details = state.getDetails()) == null) ? false : details.isInvestingHighLow();
        }

        @Override
        public Fragment createFullFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_low));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_low_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.LOW);
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.CHANGE_PERCENT, InstrumentSortColumn.LAST);
                    newInstance.setSortBy(InstrumentSortColumn.LAST);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setPreview(false);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_low);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_low);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Fragment createPreviewFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_low));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_low_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.LOW);
                    newInstance.setMaxCount(3);
                    newInstance.setPreview(true);
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST);
                    newInstance.setSortBy(InstrumentSortColumn.LAST);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_low);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_low);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }
    },
    /**
     * Has its own ScreenerType and session flag. Unlike the four constants above, its preview
     * keeps all three full-layout columns. It differs from the full layout only in maxCount 3 and
     * preview true.
     */
    TOP_VOLUME(ScreenerType.TOP_VOLUME, R.id.investing_id_top_volume) {
        @Override
        public boolean isVisible() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            // Gated by isInvestingTopVolume. A null state or null details hides it.
            return (state == null || (details = state.getDetails()) == null) ? false : details.isInvestingTopVolume();
        }

        @Override
        public Fragment createFullFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_top_volume));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_top_volume_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.TOP_VOLUME);
                    // Volume is both the last column and the sort column.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.VOLUME);
                    newInstance.setSortBy(InstrumentSortColumn.VOLUME);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setPreview(false);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_top_volume);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_top_volume);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Fragment createPreviewFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.investing_top_volume));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.investing_top_volume_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.TOP_VOLUME);
                    newInstance.setMaxCount(3);
                    newInstance.setPreview(true);
                    // Same three columns as the full layout, so the preview shows name, last and
                    // volume for up to 3 rows.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.VOLUME);
                    newInstance.setSortBy(InstrumentSortColumn.VOLUME);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.investing_placeholder_top_volume);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_top_volume);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }
    },
    /**
     * Its title, tooltip and placeholder text come from the fragment_most_traded resource names,
     * and its icon is investing_ic_placeholder_most_viewed. These names follow a different pattern
     * from the other five constants.
     */
    MOST_TRADED(ScreenerType.MOST_TRADED, R.id.investing_id_most_traded) {
        @Override
        public boolean isVisible() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            // Gated by isInvestingMostTradedAlgorithm. It is false when state or details is null.
            return (state == null || (details = state.getDetails()) == null) ? false : details.isInvestingMostTradedAlgorithm();
        }

        @Override
        public Fragment createFullFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.fragment_most_traded));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.fragment_most_traded_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.MOST_TRADED);
                    // Trades is the sort column and the last column.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.TRADES);
                    newInstance.setSortBy(InstrumentSortColumn.TRADES);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setPreview(false);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.fragment_placeholder_most_traded);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_most_viewed);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Fragment createPreviewFragment(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            return AlgorithmFragment.Companion.newInstance(new Function1<ArgsBuilder, Unit>() {
                public void configure(ArgsBuilder newInstance) {
                    Intrinsics.checkNotNullParameter(newInstance, "$this$newInstance");
                    newInstance.setTitle(StringResources.INSTANCE.getString(R.string.fragment_most_traded));
                    newInstance.setTooltip(StringResources.INSTANCE.getString(R.string.fragment_most_traded_tooltip));
                    newInstance.setAlgorithmType(ScreenerSort.MOST_TRADED);
                    newInstance.setMaxCount(3);
                    newInstance.setPreview(true);
                    // As with TOP_VOLUME, the preview keeps all three columns.
                    newInstance.setAlgorithmData(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.TRADES);
                    newInstance.setSortBy(InstrumentSortColumn.TRADES);
                    newInstance.setSortDirection(PriceDirection.NONE);
                    newInstance.setFilter(filter);
                    newInstance.setPlaceholderText(R.string.fragment_placeholder_most_traded);
                    newInstance.setPlaceholderIcon(R.drawable.investing_ic_placeholder_most_viewed);
                }

                @Override
                public Unit invoke(ArgsBuilder args) {
                    configure(args);
                    return Unit.INSTANCE;
                }
            });
        }
    };

    /**
     * Single shared instance. The static fromTag, fromId and fromFilter methods delegate to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Compared in listVisible with each session algorithm's getKind(). Two constants can share one
     * value, as the gainers/losers and high/low pairs do, so it does not identify a constant on
     * its own.
     */
    private final ScreenerType algType;
    /**
     * A view id from R.id. findById returns the first constant whose id equals the argument, so
     * each constant needs its own id for the lookup to reach it.
     */
    private final int id;

    /**
     * Each constant overrides all three abstract methods. Any new constant must supply all three,
     * or the enum will not compile.
     */
    public abstract Fragment createFullFragment(AlertSource alertSource);

    public abstract Fragment createPreviewFragment(AlertSource alertSource);

    public abstract boolean isVisible();

    private DiscoverType(ScreenerType algType, int id) {
        this.algType = algType;
        this.id = id;
    }

    /** Companion.findByTag, reachable from Kotlin (the field and the class share the name Companion). */
    public static DiscoverType fromTag(String tag) {
        return Companion.findByTag(tag);
    }

    /** Companion.findById, reachable from Kotlin. */
    public static DiscoverType fromId(int id) {
        return Companion.findById(id);
    }

    /** Companion.listVisible, reachable from Kotlin. */
    public static List<DiscoverType> fromFilter(AlertSource filter) {
        return Companion.listVisible(filter);
    }

    public final int getId() {
        return this.id;
    }

    public final ScreenerType getAlgType() {
        return this.algType;
    }

    /**
     * The tag is the constant's name, e.g. HIGH gives "HIGH". findByTag reverses this, so renaming
     * a constant changes its tag.
     */
    public final String tagFragment() {
        return name();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans values() in declaration order and returns the constant whose name equals tag. An
         * unknown tag such as "MEDIUM" yields null, and a null tag throws.
         */
        public final DiscoverType findByTag(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            for (DiscoverType type : DiscoverType.values()) {
                if (Intrinsics.areEqual((Object) type.tagFragment(), (Object) tag)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Linear scan in declaration order that returns the first constant with this id. Any id
         * not held by one of the six constants yields null.
         */
        public final DiscoverType findById(int id) {
            for (DiscoverType type : DiscoverType.values()) {
                if (type.getId() == id) {
                    return type;
                }
            }
            return null;
        }

        /**
         * A null filter throws. Otherwise the result is a new list of at most six constants.
         */
        public final List<DiscoverType> listVisible(final AlertSource filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            // The sequence is lazy, so the visibility filter runs first and the algorithm scan
            // below runs only for types the session allows. Output keeps the fixed order
            // TOP_GAINERS, TOP_LOSERS, HIGH, LOW, TOP_VOLUME, MOST_TRADED. Example: with every
            // flag on and the session holding, for filter F, only one algorithm of kind HIGH_LOW,
            // listVisible(F) returns [HIGH, LOW].
            return SequencesKt.toList(SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence((Iterable) CollectionsKt.listOf((Object[]) new DiscoverType[]{TOP_GAINERS, TOP_LOSERS, HIGH, LOW, TOP_VOLUME, MOST_TRADED})), (Function1<? super DiscoverType, Boolean>) VisibleFilter.INSTANCE), (Function1) new Function1<DiscoverType, Boolean>() {

                // True when an algorithm of this type is available for the given filter
                public final boolean matchesType(DiscoverType discoverType) {
                    Intrinsics.checkNotNullParameter(discoverType, "discover");
                    // Reads the session's algorithms again for every type tested, so one call can
                    // pass over the whole collection up to six times.
                    Collection<AlertSettings> cache = ApiManager.INSTANCE.getSessionManager().getSession().getAlgorithmsById().values();
                    Intrinsics.checkNotNullExpressionValue(cache, "ServerApi.repositoryMana\u2026che.algorithmsById.values");
                    Iterable<AlertSettings> algorithms = cache;
                    AlertSource alertSource = filter;
                    Collection matching = new ArrayList();
                    // Keeps only algorithms whose source equals the captured filter under
                    // equals(), not identity.
                    for (Object element : algorithms) {
                        AlertSettings algorithm = (AlertSettings) element;
                        if (Intrinsics.areEqual((Object) algorithm.getSource(), (Object) alertSource)) {
                            matching.add(element);
                        }
                    }
                    Iterable matchingAlgorithms = (List) matching;
                    // anyMatch first holds a type check. matching is always an ArrayList, so this
                    // is true, and the branch turns on whether the filtered list is empty.
                    boolean anyMatch = matchingAlgorithms instanceof Collection;
                    if (!anyMatch || !((Collection) matchingAlgorithms).isEmpty()) {
                        Iterator iterator = matchingAlgorithms.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                // Kinds are compared with ==. The first algorithm whose kind
                                // matches this type's algType ends the scan with true.
                                if (((AlertSettings) iterator.next()).getKind() == discoverType.getAlgType()) {
                                    anyMatch = true;
                                    break;
                                }
                            } else {
                                // Every algorithm for this source was checked and none had a
                                // matching kind, so the type is dropped.
                                anyMatch = false;
                                break;
                            }
                        }
                    } else {
                        // No algorithm carries this source, so every type is dropped for this
                        // filter.
                        anyMatch = false;
                    }
                    return anyMatch;
                }

                @Override
                public Boolean invoke(DiscoverType discoverType) {
                    // Boxes the result for the Function1<DiscoverType, Boolean> that the sequence
                    // filter calls.
                    return Boolean.valueOf(matchesType(discoverType));
                }
            }));
        }
    }
}
