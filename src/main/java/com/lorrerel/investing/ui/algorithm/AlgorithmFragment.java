/*
 * Shows one screener list of instruments in a fragment driven by a presenter. onViewCreated reads
 * the fragment arguments, wires the sort header, the period tabs and the buttons, then passes
 * those arguments to the presenter's onCreate. The presenter answers through the view methods,
 * which fill the header, rebuild the period tabs, toggle the placeholder and push rows to the
 * adapter. The adapter is built lazily on first use and released with the view, so each new view
 * gets its own adapter and layout manager. A loaded flag, lowered when a row's context menu is
 * shown, holds back live row updates.
 */
package com.lorrerel.investing.ui.algorithm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.AlgorithmRangesBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.AlgorithmItem;
import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig;
import com.lorrerel.investing.ui.discover.FilterAware;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.model2.Period;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.profinanceapi.types.ScreenerSort;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.FilterExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.contextMenu.ContextMenu;
import com.lorrerel.view.customViews.contextMenu.ContextMenuKt;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Acts as the presenter's list view, and as a FilterAware target whose applyFilter forwards the
 * filter to the presenter.
 */
public final class AlgorithmFragment extends MvpFragment implements InstrumentListView, FilterAware {

    // Property references handed to the binding and adapter delegates.
    static final KProperty<?>[] properties = {Reflection.property1(new PropertyReference1Impl(AlgorithmFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/InvestingFragmentAlgorithmBinding;", 0)), Reflection.property1(new PropertyReference1Impl(AlgorithmFragment.class, "adapter", "getAdapter()Lcom/lorrerel/investing/ui/algorithms/InvestingAlgorithmRvAdapter;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Found in onAttach and cleared in onDetach; while it is null the more button does nothing.
     */
    private TagListener tagListener;
    /**
     * Resolved from the scope on the first getAlgorithmPresenter call; that one instance is handed
     * to the MVP base by createPresenter and used for every presenter call here.
     */
    private final Lazy<InvestingAlgorithmPresenter> presenter$delegate = LazyKt.lazy(() ->
            (InvestingAlgorithmPresenter) getScope().get(Reflection.getOrCreateKotlinClass(InvestingAlgorithmPresenter.class), null, null));
    private final FragmentAutoClearedValueBinding bindingHolder = FragmentExtensionsKt.autoClearedValue(this, AlgorithmRangesBinding::bind);
    /**
     * Owns the managed lazies; releaseAll in onDestroyView resets them, so the next getAdapter
     * builds again.
     */
    private final ResetManager holder = new ResetManager();
    /**
     * The first getAdapter call builds the adapter and also configures the RecyclerView, so it
     * needs a live binding and may only run between onViewCreated and onDestroyView. Watchlist and
     * columns are read from the presenter once, at build time.
     */
    private final LazyManagedValue adapterDelegate = ManagedLazies.managedLazy(this.holder, () -> {
        InfoMaker infoMaker = (InfoMaker) getScope().get(Reflection.getOrCreateKotlinClass(InfoMaker.class), null, null);
        Set<SymbolInfo> symbols = getAlgorithmPresenter().getWatchlist();
        List<InstrumentSortColumn> columns = getAlgorithmPresenter().getColumns();
        Context requireContext = requireContext();
        // Row press handler: shows a context menu anchored on the row view.
        Function3<View, View, Quote, Unit> onPress = (view, actionView, item) -> {
            // Lowered so showInstrumentsWithUpdate skips row updates until the first menu
            // callback, onLoaded, or a non-null simple flag raises it again.
            loaded = false;
            ContextMenuKt.showContextMenu(view, () -> {
                loaded = true;
                return Unit.INSTANCE;
            }, menu -> {
                menu.addDetailsItem(() -> {
                    getAlgorithmPresenter().onItemClicked(item);
                    return Unit.INSTANCE;
                });
                // Add and remove both click the row's own action view, so the toggle goes through
                // the same path as tapping that button directly.
                menu.addWatchlistItem(item.getSymbol(), () -> {
                    actionView.performClick();
                    return Unit.INSTANCE;
                });
                menu.addRemoveFromWatchlistItem(item.getSymbol(), () -> {
                    actionView.performClick();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
        // Maps an action index: 0 opens the item through onItemClicked, 1 toggles the symbol
        // through pressActionWatchlist, and any other index is ignored.
        Function2<Integer, Quote, Unit> onLongPress = (index, item) -> {
            if (index != 0) {
                if (index == 1) {
                    getAlgorithmPresenter().pressActionWatchlist(item.getSymbol());
                }
            } else {
                getAlgorithmPresenter().onItemClicked(item);
            }
            return Unit.INSTANCE;
        };
        // Lets the adapter set the loaded flag directly.
        Function1<Boolean, Unit> onLoaded = isLoaded -> {
            loaded = isLoaded;
            return Unit.INSTANCE;
        };
        InstrumentListAdapter instrumentListAdapter = new InstrumentListAdapter(infoMaker, columns, symbols, onPress, onLongPress, requireContext, onLoaded);
        // Stable ids let the RecyclerView match rows across updateItems calls instead of treating
        // every row as new.
        instrumentListAdapter.setHasStableIds(true);
        getBinding().list.setHasFixedSize(true);
        // No item animator, so repeated quote updates redraw rows in place without change
        // animations.
        getBinding().list.setItemAnimator(null);
        RecyclerView recyclerView = getBinding().list;
        Context requireContext2 = requireContext();
        // Vertical; the last argument disables reverse layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext2, LinearLayoutManager.VERTICAL, false));
        return instrumentListAdapter;
    });
    /**
     * Gate for showInstrumentsWithUpdate; starts true and is reset to true in onViewCreated.
     */
    private boolean loaded = true;

    public interface TagListener {
        void onTagSelected(String tag);
    }

    public AlgorithmFragment() {
        super(R.layout.investing_fragment_algorithm);
    }

    /**
     * Reads the view binding through the auto-cleared delegate, keyed by properties[0].
     */
    private AlgorithmRangesBinding getBinding() {
        return (AlgorithmRangesBinding) this.bindingHolder.getValue(this, properties[0]);
    }

    /**
     * Keyed by properties[1]; calling it builds the adapter if the holder was released.
     */
    private InstrumentListAdapter getAdapter() {
        return (InstrumentListAdapter) this.adapterDelegate.getValue(this, properties[1]);
    }

    @Override
    public Presenter createPresenter() {
        return getAlgorithmPresenter();
    }

    @Override
    public void applyFilter(AlertSource filter) {
        getAlgorithmPresenter().updateFilter(filter);
    }

    @Override
    public void showInstruments(List<AlgorithmItem> items) {
        InstrumentListAdapter adapter = getAdapter();
        RecyclerView recyclerView = getBinding().list;
        adapter.updateItems(recyclerView, items, true, true);
    }

    @Override
    public void showHeaders(List<TableHeaderConfig> items, TableHeaderConfig selected) {
        InvestingTableHeader investingTableHeader = getBinding().tableHeader;
        PriceDirection sortDirection = getAlgorithmPresenter().getSortDirection();
        if (sortDirection != null) {
            investingTableHeader.setDefaultSort(sortDirection);
            InvestingTableHeader tableHeader = getBinding().tableHeader;
            Button button = getBinding().moreButton;
            // Sort indicators show only when the more button is hidden,
            // which onViewCreated ties to the preview argument.
            tableHeader.setWithShowSort(!(button.getVisibility() == View.VISIBLE));
            getBinding().tableHeader.setItems(items, selected);
        }
    }

    @Override
    public void showSymbols(List<? extends Period> ranges, Period selectedRange) {
        CustomTabView customTabView = getBinding().algorithmRanges;
        View view = customTabView;
        boolean hasRanges = true;
        // An empty list hides the strip (GONE) and also makes it non-clickable and disabled.
        if (!(!ranges.isEmpty())) {
            hasRanges = false;
        }
        view.setVisibility(hasRanges ? View.VISIBLE : View.GONE);
        getBinding().algorithmRanges.setClickable(!ranges.isEmpty());
        getBinding().algorithmRanges.setEnabled(!ranges.isEmpty());
        // Clearing first keeps tabs from piling up when the presenter sends ranges again.
        getBinding().algorithmRanges.removeAllTabs();
        int position = 0;
        for (Object element : ranges) {
            int index = position + 1;
            // Throws if the int counter has wrapped negative past Integer.MAX_VALUE.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Period range = (Period) element;
            CustomTabView rangesView = getBinding().algorithmRanges;
            TabLayout.Tab tab = getBinding().algorithmRanges.newTab();
            // The Period is stored as the tab tag and read back in onTabSelected for
            // pressTimeRange.
            tab.setTag(range);
            // Inflated without a parent, and styled with accent text, which matches the unselected
            // look that onTabUnselected restores.
            View inflate = getLayoutInflater().inflate(R.layout.investing_element_algorithm_range, null);
            ((TextView) inflate.findViewById(R.id.txtTitle)).setText(FilterExtensionsKt.getTitle(range));
            ((TextView) inflate.findViewById(R.id.txtTitle)).setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor());
            tab.setCustomView(inflate);
            // Objects.equals also covers a null selectedRange, in which case no non-null range is
            // marked selected. Adding a tab as selected goes through TabLayout selection, so its
            // listeners run for it.
            rangesView.addTab(tab, Objects.equals(range, selectedRange));
            position = index;
        }
    }

    @Override
    public void showInstrumentsWithUpdate(List<AlgorithmItem> items, boolean animate, Boolean simple) {
        this.loaded = simple != null ? simple.booleanValue() : this.loaded;
        if (this.loaded) {
            InstrumentListAdapter adapter = getAdapter();
            RecyclerView recyclerView = getBinding().list;
            // With a null simple the adapter receives false.
            adapter.updateItems(recyclerView, items, animate, simple != null ? simple.booleanValue() : false);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        Placeholder placeholder = getBinding().placeholder;
        placeholder.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        getBinding().tableHeader.setColor(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor());
        getBinding().moreButton.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getActionColor());
        Button button = getBinding().moreButton;
        TextViewExtensionsKt.tintCompoundDrawables(button, ThemeRegistry.INSTANCE.getThemeColors().getActionColor());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.tagListener = FragmentExtensionsKt.findListener(this, TagListener.class);
    }

    @Override
    public void onDestroyView() {
        // Released before super so adapter and layout manager from the old view are dropped and
        // the next view builds new ones.
        this.holder.releaseAll();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.tagListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the presenter's resubscribe runs; onResume calls subscribeEvents.
        getAlgorithmPresenter().resubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAlgorithmPresenter().subscribeEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().title.setText(FragmentArgsKt.getTitle(this));
        Button button = getBinding().moreButton;
        // The more button appears only in preview, which also decides whether showHeaders shows
        // sort indicators.
        button.setVisibility(FragmentArgsKt.getPreview(this) ? View.VISIBLE : View.GONE);
        // A new view starts with updates allowed, whatever the flag held when the last view was
        // destroyed.
        this.loaded = true;
        // This first getAdapter call builds the adapter and sets up the list's layout manager.
        getBinding().list.setAdapter(getAdapter());
        getBinding().tableHeader.setOnInvestingTableListener(new InvestingTableHeader.TableHeaderListener() {
            @Override
            public void onSortChanged(Object tag, PriceDirection direction) {
                AlgorithmFragment.this.getAlgorithmPresenter().pressSortList(tag, direction);
            }
        });
        getBinding().algorithmRanges.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the Period set in showSymbols; the card then takes the accent
                // background and the title the button-text attribute color.
                AlgorithmFragment.this.getAlgorithmPresenter().pressTimeRange(tab.getTag());
                ((MaterialCardView) tab.view.findViewById(R.id.card))
                        .setCardBackgroundColor(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor());
                TextView title = (TextView) tab.view.findViewById(R.id.txtTitle);
                Context context = AlgorithmFragment.this.requireContext();
                // The $default variant with mask 6 fills in the defaults for the two parameters
                // after the attribute id.
                title.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.investing_color_button_text, null, false, 6, null));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((MaterialCardView) tab.view.findViewById(R.id.card)).setCardBackgroundColor(0);
                ((TextView) tab.view.findViewById(R.id.txtTitle)).setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        AlgorithmFragment fragment = this;
        // The info button shows a balloon with the tooltip argument.
        getBinding().infoButton.setOnClickListener(v -> onInfoClick(fragment, v));
        // Placeholder text and icon are optional arguments; when absent the placeholder keeps its
        // layout defaults.
        Integer placeholderText = FragmentArgsKt.getPlaceholderText(this);
        if (placeholderText != null) {
            getBinding().placeholder.setText(StringResources.INSTANCE.getString(placeholderText.intValue()));
        }
        Integer placeholderIcon = FragmentArgsKt.getPlaceholderIcon(this);
        if (placeholderIcon != null) {
            getBinding().placeholder.setImageResource(placeholderIcon.intValue());
        }
        getBinding().moreButton.setOnClickListener(v -> onMoreClick(fragment, v));
        // In preview the root and list use WRAP_CONTENT, so the card grows to fit its rows.
        if (FragmentArgsKt.getPreview(this)) {
            ConstraintLayout constraintLayout = getBinding().rootView;
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            constraintLayout.setLayoutParams(layoutParams);
            RecyclerView recyclerView = getBinding().list;
            ViewGroup.LayoutParams layoutParams2 = recyclerView.getLayoutParams();
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams2);
        }
        InvestingAlgorithmPresenter algorithmPresenter = getAlgorithmPresenter();
        ScreenerSort algorithmType = FragmentArgsKt.getAlgorithmType(this);
        InstrumentSortColumn[] algorithmData = FragmentArgsKt.getAlgorithmData(this);
        int maxCount = FragmentArgsKt.getMaxCount(this);
        InstrumentSortColumn sortBy = FragmentArgsKt.getSortBy(this);
        PriceDirection sortDirection = FragmentArgsKt.getSortDirection(this);
        // Hands every list setting from the arguments to the presenter; runs on every view
        // creation.
        algorithmPresenter.onCreate(algorithmType, algorithmData, maxCount, FragmentArgsKt.getFilter(this), sortBy, sortDirection,
                FragmentArgsKt.getPreview(this));
    }

    protected InvestingAlgorithmPresenter getAlgorithmPresenter() {
        return (InvestingAlgorithmPresenter) this.presenter$delegate.getValue();
    }

    private static void onInfoClick(AlgorithmFragment algorithmFragment, View v) {
        // Anchors the balloon on the clicked view; the $default variant with mask 2 leaves the
        // second parameter at its default.
        ViewExtensionsKt.showBalloon$default(v, FragmentArgsKt.getTooltip(algorithmFragment), null, 2, null);
    }

    private static void onMoreClick(AlgorithmFragment algorithmFragment, View v) {
        // Reports the fragment's tag to the listener, falling back to a fixed name when the
        // fragment was added without a tag.
        TagListener listener = algorithmFragment.tagListener;
        if (listener != null) {
            String tag = algorithmFragment.getTag();
            if (tag == null) {
                tag = "InvestingAlgorithmFragment";
            }
            listener.onTagSelected(tag);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Marker overload used by the static Companion field with a null marker; it just calls the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the fragment with its arguments bundle from ArgsBuilder, so all settings read in
         * onViewCreated come from init.
         */
        public final AlgorithmFragment create(Function1<? super ArgsBuilder, Unit> init) {
            AlgorithmFragment fragment = new AlgorithmFragment();
            fragment.setArguments(new ArgsBuilder(init).getBundle());
            return fragment;
        }

        /** The same as create; the name the discover screen's callers use. */
        public final AlgorithmFragment newInstance(Function1<? super ArgsBuilder, Unit> init) {
            return create(init);
        }
    }
}
