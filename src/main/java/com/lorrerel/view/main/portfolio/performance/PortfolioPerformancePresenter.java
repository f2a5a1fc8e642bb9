/*
 * Drives the performance view from the item currently selected in PortfolioPresenter.
 * refreshPerformance fills the grid with a summary row and requests a return calculation from the
 * session's PerformanceManager, keeping the id it returns. While subscribed, ReturnList events
 * carrying that id become chart points, and StatusEmpty events rebuild the summary row. Both
 * handlers run on the Android main thread. The fragment calls subscribe in onResume and
 * unsubscribe in onPause.
 */
package com.lorrerel.view.main.portfolio.performance;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.PerformanceManager;
import com.lorrerel.profinanceapi.model.ReturnList;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.PortfolioPerformanceReturnData;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.portfolio.PortfolioPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public final class PortfolioPerformancePresenter extends BasePresenter<PortfolioPerformanceView> {
    private final PortfolioPresenter listPresenter;
    private final PortfolioAssetRowsBuilder preparePerformanceFields;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds -1 until the first calculateReturn call, then the id of the latest request, which the
     * ReturnList filter compares against.
     */
    private int selectedId = -1;

    public PortfolioPerformancePresenter(PortfolioPresenter portfolioPresenter, PortfolioAssetRowsBuilder portfolioAssetRowsBuilder) {
        Intrinsics.checkNotNullParameter(portfolioPresenter, "listPresenter");
        Intrinsics.checkNotNullParameter(portfolioAssetRowsBuilder, "preparePerformanceFields");
        this.listPresenter = portfolioPresenter;
        this.preparePerformanceFields = portfolioAssetRowsBuilder;
    }

    private final void publishItems(List<PortfolioPerformanceReturnData> list) {
        // The list is sized to the input's length, since there is one chart point per return.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PortfolioPerformanceReturnData portfolioPerformanceReturnData : list) {
            // Each point takes the return's percent as its value and its date as its position,
            // with a new empty list as the third argument.
            arrayList.add(new LinearChartItem(portfolioPerformanceReturnData.getPercent(), portfolioPerformanceReturnData.getDate(), new ArrayList()));
        }
        List items = (List) arrayList;
        PortfolioPerformanceView portfolioPerformanceView = (PortfolioPerformanceView) getView();
        if (portfolioPerformanceView != null) {
            OrderBinding selectedItem = this.listPresenter.getSelectedItem();
            // The symbol is read again at publish time, so it is null if the selection is cleared
            // while the calculation runs.
            portfolioPerformanceView.showChartData(selectedItem != null ? selectedItem.getSymbolId() : null, items);
        }
    }

    public final void refreshPerformance() {
        OrderBinding selectedItem = this.listPresenter.getSelectedItem();
        // With no selected item nothing happens: the grid is not filled, no request is sent and
        // selectedId is unchanged.
        if (selectedItem != null) {
            PortfolioPerformanceView portfolioPerformanceView = (PortfolioPerformanceView) getView();
            if (portfolioPerformanceView != null) {
                portfolioPerformanceView.showGridFields(this.preparePerformanceFields.makeSummaryRow(selectedItem));
            }
            PerformanceManager performanceManager = ApiManager.INSTANCE.getSessionManager().getPerformanceManager();
            Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
            // The previous id is passed along, and the returned id replaces it, so results of
            // earlier requests no longer pass the filter in subscribe.
            int i = this.selectedId;
            SymbolID symbolId = selectedItem.getSymbolId();
            Integer id = null;
            // A selected item with no symbol sends null for both the long value and the id.
            Long longValue = symbolId != null ? Long.valueOf(symbolId.getLongValue()) : null;
            SymbolID secondSymbolId = selectedItem.getSymbolId();
            if (secondSymbolId != null) {
                id = Integer.valueOf(secondSymbolId.getId());
            }
            this.selectedId = performanceManager.calculateReturn(position, i, longValue, id);
        }
    }

    public final void subscribe() {
        // A StatusEmpty event only rebuilds the summary grid. It does not start a new return
        // calculation.
        this.disposables.add(EventBus.instance.eventsOfType(StatusEmpty.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            OrderBinding selectedItem = this.listPresenter.getSelectedItem();
            if (selectedItem != null) {
                PortfolioPerformanceView portfolioPerformanceView = (PortfolioPerformanceView) getView();
                if (portfolioPerformanceView != null) {
                    portfolioPerformanceView.showGridFields(this.preparePerformanceFields.makeSummaryRow(selectedItem));
                }
            }
        }));
        // only results of the most recently requested calculation are shown
        this.disposables.add(EventBus.instance.eventsOfType(ReturnList.class).filter((Predicate<ReturnList>) event -> this.selectedId == event.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            publishItems(event.getReturns());
        }));
    }

    public final void unsubscribe() {
        // clear disposes both subscriptions but, unlike dispose, leaves the container usable, so a
        // later subscribe call still works.
        this.disposables.clear();
    }
}
