/*
 * Loads growth data for the current account, shows it as a sortable table and passes the same data
 * to the chart presenter. attachView shows the columns and sort, then hooks the chart's attach to
 * send a request tagged with a fresh id. subscribeStreams listens on the event bus: GroupList
 * replies whose id was issued here rebuild items and call updateView, and an account change sends
 * a new request. subscribeStreams must be running before replies arrive, or they are missed.
 * dispose ends both subscriptions, and detachView forgets the issued ids.
 */
package com.lorrerel.view.main.growth.table;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.GrowthDateItem;
import com.lorrerel.core.portfolio.performance.PortfolioGrowthMaker;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.PriceTimestamp;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.GroupList;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.panel.SortDirection;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.growth.chart.GrowthChartPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GrowthTablePresenter extends BasePresenter<GrowthTableView> {

    public static final Companion Companion = new Companion(null);

    /**
     * Receives chart items after each reply and is asked to start the first request when its own
     * view attaches.
     */
    private final GrowthChartPresenter chartPresenter;
    private final CompositeDisposable disposables;
    /**
     * Ids of requests sent by this presenter. Insertion order is kept, and the set is emptied on
     * detach.
     */
    private final Set<Integer> ids;
    /**
     * One list is cleared, refilled and sorted in place. getItems hands out this same reference.
     */
    private final List<GrowthDateItem> items;
    private final PortfolioGrowthMaker prepareGrowsFields;
    /**
     * Starts at column 0 with SORT_DIRECTION_UP.
     */
    private int sortColumn;
    private SortDirection sortDirection;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public GrowthTablePresenter(GrowthChartPresenter chartPresenter2, PortfolioGrowthMaker prepareGrowsFields2) {
        Intrinsics.checkNotNullParameter(chartPresenter2, "presenterChart");
        Intrinsics.checkNotNullParameter(prepareGrowsFields2, "prepareGrowsFields");
        this.chartPresenter = chartPresenter2;
        this.prepareGrowsFields = prepareGrowsFields2;
        this.disposables = new CompositeDisposable();
        this.sortDirection = SortDirection.SORT_DIRECTION_UP;
        this.items = new ArrayList();
        this.ids = new LinkedHashSet();
    }

    public final void sortBy(int i) {
        // The new direction is worked out from the old column and the chosen one before sortColumn
        // is overwritten. Swapping these two lines would compare the column with itself.
        this.sortDirection = this.sortDirection.getNewSortDirection(this.sortColumn, i);
        this.sortColumn = i;
        GrowthTableView growthTableView = (GrowthTableView) getView();
        if (growthTableView != null) {
            growthTableView.showSort(this.sortDirection, this.sortColumn);
        }
        // Sorts the shared items list in place with the comparator for the new column and
        // direction.
        CollectionsKt.sortWith(getItems(), this.prepareGrowsFields.getComparator2(this.sortColumn, this.sortDirection));
    }

    @Override
    public void attachView(final GrowthTableView growthTableView) {
        Intrinsics.checkNotNullParameter(growthTableView, "view");
        super.attachView(growthTableView);
        // Columns and the current sort are shown again on every attach, so a recreated view gets
        // the same header state.
        growthTableView.showColumns(this.prepareGrowsFields.getColumnNames());
        growthTableView.showSort(this.sortDirection, this.sortColumn);
        // once the chart is attached, request the growth data for the current account
        this.chartPresenter.setOnAttached(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Loading is switched on before the request is sent. updateView switches it off
                // when a matching reply arrives.
                growthTableView.setLoading(true);
                ApiManager.INSTANCE.getSessionManager().getPortfolioBox().requestGrowth(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), generateId());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // With the ids gone, the filter rejects replies to requests sent before this detach.
        this.ids.clear();
    }

    public final List<GrowthDateItem> getItems() {
        return this.items;
    }

    public final void loadAsync() {
        AnyExtensionKt.runOnPhone(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GrowthTableView growthTableView = (GrowthTableView) getView();
                if (growthTableView != null) {
                    // showLoading is called only if a view is attached when the block runs.
                    growthTableView.showLoading();
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void subscribeStreams() {
        CompositeDisposable compositeDisposable = this.disposables;
        // only answers to the requests made by this presenter
        final Function1<GroupList, Boolean> filter = new Function1<GroupList, Boolean>() {
            @Override
            public Boolean invoke(GroupList groupList) {
                // The filter comes before observeOn, so it runs on the thread that posts the
                // event, not on the main thread.
                return ids.contains(groupList.getId());
            }
        };
        final Function1<GroupList, Unit> onGroupList = new Function1<GroupList, Unit>() {
            @Override
            public Unit invoke(GroupList groupList) {
                // Each accepted reply replaces the whole table. For example, a reply with 3 groups
                // leaves exactly 3 items, and an empty reply leaves none, which leads to the empty
                // state.
                getItems().clear();
                List<GrowthDateItem> list = getItems();
                Iterable<PriceTimestamp> records = groupList.getGroups();
                // The size hint is the records' size when they form a Collection, and 10
                // otherwise.
                Collection<GrowthDateItem> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
                for (PriceTimestamp record : records) {
                    collection.add(prepareGrowsFields.makeGrowth(record));
                }
                list.addAll(CollectionsKt.toMutableList(collection));
                updateView();
                return Unit.INSTANCE;
            }
        };
        Disposable subscribe = EventBus.INSTANCE.eventsOfType(GroupList.class).filter(groupList -> subscribeStreamsFilter(filter, groupList)).observeOn(AndroidSchedulers.mainThread()).subscribe(groupList -> subscribeStreamsOnGroupList(onGroupList, groupList));
        compositeDisposable.add(subscribe);
        CompositeDisposable compositeDisposable2 = this.disposables;
        // the account changed: request the growth data again
        final Function1<AccountHolder, Unit> onAccountChanged = new Function1<AccountHolder, Unit>() {
            @Override
            public Unit invoke(AccountHolder accountHolder) {
                // Each request gets a new id. Older ids stay in the set until detach, so a late
                // reply to an earlier request is still accepted.
                ApiManager.INSTANCE.getSessionManager().getPortfolioBox().requestGrowth(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), generateId());
                return Unit.INSTANCE;
            }
        };
        Disposable subscribe2 = EventBus.INSTANCE.eventsOfType(AccountHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(accountHolder -> subscribeStreamsOnAccount(onAccountChanged, accountHolder));
        compositeDisposable2.add(subscribe2);
    }

    /**
     * Static adapters that let the Kotlin function objects serve as the Rx filter and the
     * subscribe callbacks.
     */
    private static boolean subscribeStreamsFilter(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(event)).booleanValue();
    }

    private static void subscribeStreamsOnGroupList(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }

    private static void subscribeStreamsOnAccount(Function1 function1, Object event) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(event);
    }

    public final void dispose() {
        // clear disposes both subscriptions but leaves the composite usable, so subscribeStreams
        // can be called again.
        this.disposables.clear();
    }

    private final int generateId() {
        // The id is recorded before requestGrowth sends the request, so even a very fast reply
        // passes the filter.
        int counter = SequenceCounter.Companion.nextId();
        this.ids.add(Integer.valueOf(counter));
        return counter;
    }

    private final void updateView() {
        GrowthTableView growthTableView = (GrowthTableView) getView();
        if (growthTableView != null) {
            growthTableView.setLoading(false);
        }
        GrowthChartPresenter growthChartPresenter = this.chartPresenter;
        List<GrowthDateItem> list = this.items;
        // Chart items are built before the sort below, so the chart gets the records in reply
        // order, not in table order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (GrowthDateItem portfolioGrowthData : list) {
            // The 4 is the default-argument mask: bit 2 leaves the third argument at its default,
            // so the null passed there is ignored. An item is its value (the balance), then its date,
            // as the performance and returns charts give theirs.
            arrayList.add(new LinearChartItem(portfolioGrowthData.getPortfolioGrowthData().getPrice(), portfolioGrowthData.getPortfolioGrowthData().getId(), null, 4, null));
        }
        growthChartPresenter.updateChart((List) arrayList);
        // The table is sorted with the current column and direction only after the chart has its
        // data.
        CollectionsKt.sortWith(this.items, this.prepareGrowsFields.getComparator2(this.sortColumn, this.sortDirection));
        GrowthTableView growthTableView2 = (GrowthTableView) getView();
        if (growthTableView2 != null) {
            // The empty state is set before notifyDataChanged, so the view knows whether to show
            // rows or the empty message when it redraws.
            growthTableView2.showEmptyState(this.items.isEmpty());
        }
        GrowthTableView growthTableView3 = (GrowthTableView) getView();
        if (growthTableView3 != null) {
            growthTableView3.notifyDataChanged();
        }
    }
}
