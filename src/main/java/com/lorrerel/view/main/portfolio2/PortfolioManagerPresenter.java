/*
 * Drives the portfolio returns screen and its chart. When the chart attaches, the presenter clears
 * the rows, shows loading and requests returns under a new id. subscribeToStreams accepts GroupMap
 * responses only for ids it has issued, turns each performance into a date row and rebuilds both
 * the list and the chart. Picking a chart point shows that date's asset rows, and picking nothing
 * goes back to the dates. subscribeToStreams must be running before a response arrives, or that
 * response is not seen.
 */
package com.lorrerel.view.main.portfolio2;

import android.content.Context;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.PortfolioItem;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.core.model.ReturnsDateItem;
import com.lorrerel.core.portfolio.performance.PortfolioReturnsMaker;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.GroupMap;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.PortfolioPerformance;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.utils.PortfolioColors;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.panel.SortDirection;
import com.lorrerel.view.main.chart.linearChart.ChartSubBar;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartLegend;
import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PortfolioManagerPresenter extends BasePresenter<PortfolioManagerView> {
   private final Context context;
   private final PortfolioReturnsPresenter chartPresenter;
   private final PortfolioReturnsMaker returnFieldsPreparer;
   private final CompositeDisposable disposables;
   /**
    * Date rows from the latest response, kept in ascending timestamp order; chart bar positions
    * equal indexes in this list.
    */
   private final List<ReturnsDateItem> dates;
   /**
    * Rows shown by the adapter, either the sorted dates or one date's assets. getItems returns
    * this same instance.
    */
   private final List<PortfolioItem> items;
   // Ids of the returns requests sent by this presenter; responses with other ids are ignored.
   private final Set<Integer> expandedIds;
   /**
    * Sort state is kept separately for dates and assets, so switching levels keeps each sort.
    * Dates start ascending, assets descending, and both start at column 0.
    */
   private SortDirection dateSortDirection;
   private int dateSortColumn;
   private SortDirection assetSortDirection;
   private int assetSortColumn;
   public static final PortfolioManagerPresenter.Companion Companion = new PortfolioManagerPresenter.Companion((DefaultConstructorMarker)null);

   public PortfolioManagerPresenter(Context context, PortfolioReturnsPresenter presenterChart, PortfolioReturnsMaker prepareReturnFields) {
      super();
      this.context = context;
      this.chartPresenter = presenterChart;
      this.returnFieldsPreparer = prepareReturnFields;
      this.disposables = new CompositeDisposable();
      this.dates = (List)(new ArrayList());
      this.items = (List)(new ArrayList());
      this.expandedIds = (Set)(new LinkedHashSet());
      this.dateSortDirection = SortDirection.SORT_DIRECTION_UP;
      this.assetSortDirection = SortDirection.SORT_DIRECTION_DOWN;
   }

   public final List<PortfolioItem> getItems() {
      return this.items;
   }

   // Takes a new request id and remembers it so that its response is accepted.
   private final int createUniqueId() {
      // Ids stay in the set until detachView clears it.
      int id = SequenceCounter.Companion.nextId();
      this.expandedIds.add(id);
      return id;
   }

   /**
    * Rebuilds the date rows and the chart from dates, then refreshes the sort marker, legend,
    * totals, empty flag and list.
    */
   private final void rebuildItems() {
      PortfolioManagerView fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.setLoading(false);
      }

      this.items.clear();
      // Only items is re-sorted; dates keeps timestamp order for the chart.
      this.items.addAll((Collection)CollectionsKt.toMutableList((Collection)CollectionsKt.sortedWith((Iterable)this.dates, this.returnFieldsPreparer.getComparator(this.dateSortColumn, this.dateSortDirection))));
      String cashTitle = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
      Collection chartItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(this.dates, 10)));

      // One chart item for each date, in dates order, so bar index k matches dates index k, which
      // selectDate relies on through indexOf.
      for(ReturnsDateItem dateItem : this.dates) {
         double value = dateItem.getPortfolioReturnsData().getValue();
         double timestamp = dateItem.getPortfolioReturnsData().getTimestamp();
         // Sub-bars are ordered by TitleComparator; a binding with no instrument text sorts under
         // the cash title.
         Iterable bindings = (Iterable)CollectionsKt.sortedWith((Iterable)dateItem.getPortfolioReturnsData().getEntries(), (Comparator)(new TitleComparator<OrderBinding>(cashTitle)));
         Collection subBars = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(bindings, 10)));

         for(Object element : bindings) {
            OrderBinding binding = (OrderBinding)element;
            // Each sub-bar is coloured by its symbol id, so the same symbol keeps the same colour
            // across bars.
            subBars.add(new ChartSubBar(binding.getValue(), PortfolioColors.instance.getColor(this.context, binding.getSymbolId())));
         }

         chartItems.add(new LinearChartItem(value, timestamp, (List)subBars));
      }

      List chart = (List)chartItems;
      this.chartPresenter.setChartData(chart);
      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showSortOrder(this.dateSortDirection, this.dateSortColumn);
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showLegend(this.returnFieldsPreparer.getColumnTitles());
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showTotals();
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         // Here items holds every date, so an empty chart means the response had no groups.
         fragmentActivity.setChartEmpty(this.items.isEmpty());
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.notifyDataChanged();
      }

   }

   /**
    * The level to re-sort is chosen by the type of the first row; getNewSortDirection receives the
    * old and the new column.
    */
   public final void sortBy(int column) {
      // With no rows nothing is sorted, but the view is still asked to refresh.
      if (!((Collection)this.items).isEmpty()) {
         Object item = CollectionsKt.firstOrNull(this.items);
         PortfolioManagerView fragmentActivity;
         if (item instanceof ReturnsDateItem) {
            this.dateSortDirection = this.dateSortDirection.getNewSortDirection(this.dateSortColumn, column);
            this.dateSortColumn = column;
            fragmentActivity = this.getView();
            if (fragmentActivity != null) {
               fragmentActivity.showSortOrder(this.dateSortDirection, this.dateSortColumn);
            }

            // Only rows of the first row's type are kept, so a row of the other type would be
            // dropped.
            Collection dateItems = (Collection)(new ArrayList());

            for(Object element : this.items) {
               if (element instanceof ReturnsDateItem) {
                  dateItems.add(element);
               }
            }

            List sortedItems = CollectionsKt.sortedWith((Iterable)CollectionsKt.toMutableList((Collection)(List)dateItems), this.returnFieldsPreparer.getComparator(this.dateSortColumn, this.dateSortDirection));
            this.items.clear();
            this.items.addAll((Collection)sortedItems);
         } else if (item instanceof ReturnsAssetItem) {
            this.assetSortDirection = this.assetSortDirection.getNewSortDirection(this.assetSortColumn, column);
            this.assetSortColumn = column;
            fragmentActivity = this.getView();
            if (fragmentActivity != null) {
               fragmentActivity.showSortOrder(this.assetSortDirection, this.assetSortColumn);
            }

            Collection assetsItems = (Collection)(new ArrayList());

            for(Object element : this.items) {
               if (element instanceof ReturnsAssetItem) {
                  assetsItems.add(element);
               }
            }

            // Asset rows use the asset comparator with the asset sort state.
            List sortedItems = CollectionsKt.sortedWith((Iterable)(List)assetsItems, this.returnFieldsPreparer.getAssetComparator2(this.assetSortColumn, this.assetSortDirection));
            this.items.clear();
            this.items.addAll((Collection)sortedItems);
         }
      }

      PortfolioManagerView fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.notifyDataChanged();
      }

   }

   /**
    * Replaces the rows with the assets of one date, sorted by the asset sort state, and builds the
    * chart legend from that date's bindings.
    */
   public final void selectDate(ReturnsDateItem item, boolean animate) {
      this.items.clear();
      this.items.addAll((Collection)CollectionsKt.toMutableList((Collection)CollectionsKt.sortedWith((Iterable)item.getAssetsItem(), this.returnFieldsPreparer.getAssetComparator2(this.assetSortColumn, this.assetSortDirection))));
      PortfolioManagerView fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showSortOrder(this.assetSortDirection, this.assetSortColumn);
      }

      PortfolioReturnsPresenter chart = this.chartPresenter;
      Iterable bindings = (Iterable)item.getPortfolioReturnsData().getEntries();
      Collection<LinearChartLegend> legends = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(bindings, 10)));

      for(Object element : bindings) {
         OrderBinding binding = (OrderBinding)element;
         SymbolInfo instrument = binding.getInstrument();
         String title;
         // A binding with no instrument, or with a null display price, is labelled with the cash
         // title, as in the chart's sub-bar order.
         if (instrument == null || (title = instrument.getDisplayPrice()) == null) {
            title = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
         }

         int color = PortfolioColors.instance.getColor(this.context, binding.getSymbolId());
         legends.add(new LinearChartLegend(title, color));
      }

      chart.setLegends((List)legends);
      // The position comes from dates; an item that is not in dates gives -1.
      this.chartPresenter.setSelectedItem(this.dates.indexOf(item), animate);
      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         // The summary takes the display text of the date row's first two columns.
         fragmentActivity.showSummary(item.getColumn0().getDisplayText(), item.getColumn1().getDisplayText());
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showLegend(this.returnFieldsPreparer.getAssetColumnTitles());
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.notifyDataChanged();
      }

   }

   @Override
   public void attachView(final PortfolioManagerView view) {
      super.attachView(view);
      // Each chart attach clears the rows, shows loading and requests returns for the current
      // account under a fresh, registered id.
      this.chartPresenter.setOnAttachCallback((Function0)(new Function0() {
         public final void execute() {
            PortfolioManagerPresenter.this.getItems().clear();
            view.setLoading(true);
            ApiManager.INSTANCE.getSessionManager().getPortfolioBox().requestReturns(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), PortfolioManagerPresenter.this.createUniqueId());
         }

         @Override
         public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
         }
      }));
      // Maps a chart selection to a date: a timestamp selects the first date with an equal
      // timestamp, and null clears the selection. A timestamp with no match changes nothing.
      this.chartPresenter.setOnPriceSelectedListener((Function1)(new Function1() {
         public final void handle(Long it) {
            if (it != null) {
               ReturnsDateItem selected = null;

               for(ReturnsDateItem date : PortfolioManagerPresenter.this.dates) {
                  long timestamp = date.getPortfolioReturnsData().getTimestamp();
                  if (timestamp == it.longValue()) {
                     selected = date;
                     break;
                  }
               }

               if (selected != null) {
                  PortfolioManagerPresenter.this.selectDate(selected, false);
               }
            } else {
               PortfolioManagerPresenter.this.clearSelection();
            }
         }

         @Override
         public Object invoke(Object value) {
            this.handle((Long)value);
            return Unit.INSTANCE;
         }
      }));
      // The date column titles are shown at once, before any data arrives.
      view.showLegend(this.returnFieldsPreparer.getColumnTitles());
   }

   @Override
   public void detachView() {
      super.detachView();
      // Clearing the ids makes the filter drop responses to requests sent before detach. Removing
      // the callbacks stops the chart from calling into this presenter.
      this.expandedIds.clear();
      this.chartPresenter.setOnAttachCallback((Function0)null);
      this.chartPresenter.setOnPriceSelectedListener((Function1)null);
   }

   /**
    * Returns to the date level: rows become the sorted dates, the chart loses its legends and
    * selection, and the date column titles and totals come back.
    */
   public final void clearSelection() {
      this.items.clear();
      this.items.addAll((Collection)CollectionsKt.toMutableList((Collection)CollectionsKt.sortedWith((Iterable)this.dates, this.returnFieldsPreparer.getComparator(this.dateSortColumn, this.dateSortDirection))));
      PortfolioManagerView fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showSortOrder(this.dateSortDirection, this.dateSortColumn);
      }

      this.chartPresenter.setLegends(CollectionsKt.emptyList());
      this.chartPresenter.setSelectedItem((Integer)null, false);
      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showLegend(this.returnFieldsPreparer.getColumnTitles());
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.showTotals();
      }

      fragmentActivity = this.getView();
      if (fragmentActivity != null) {
         fragmentActivity.notifyDataChanged();
      }

   }

   public final void showEmptyState() {
      // The empty message is shown only through runOnPhone's callback, and only if a view is
      // attached when the callback runs.
      AnyExtensionKt.runOnPhone((Function0)(new Function0() {
         public final void execute() {
            PortfolioManagerView fragmentActivity = PortfolioManagerPresenter.this.getView();
            if (fragmentActivity != null) {
               fragmentActivity.showEmptyMessage();
            }

         }

         @Override
         public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
         }
      }));
   }

   /**
    * Each call adds two more subscriptions to disposables, which remain until
    * disposeSubscriptions.
    */
   public final void subscribeToStreams() {
      CompositeDisposable subscriptions = this.disposables;
      // Returns responses are accepted only for requests sent by this presenter.
      subscriptions.add(EventBus.INSTANCE.eventsOfType(GroupMap.class)
            .filter((Predicate<Object>)event -> this.expandedIds.contains(((GroupMap)event).getId()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> {
               GroupMap response = (GroupMap)event;
               // Each accepted response replaces all dates, rather than merging with the earlier
               // ones.
               this.dates.clear();
               // Groups are put in timestamp order, so the timestamps 200 and 100 become date rows
               // 100 and 200.
               Iterable performances = (Iterable)CollectionsKt.sortedWith((Iterable)response.getGroups().values(), (Comparator)(new AssetIdComparator<PortfolioPerformance>()));
               Collection dateItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(performances, 10)));

               for(Object performance : performances) {
                  // makeRows turns one performance into one date row.
                  dateItems.add(this.returnFieldsPreparer.makeRows((PortfolioPerformance)performance));
               }

               this.dates.addAll((Collection)(List)dateItems);
               // rebuildItems turns off loading, so the loading state set in the attach callback
               // ends here.
               this.rebuildItems();
            }));
      // The second subscription re-requests returns on an account switch; startWith with skip(1)
      // ignores the account that is current at subscription time.
      subscriptions = this.disposables;
      // A change of account requests the returns again. AccountHolder is also posted on each
      // account stream update, so only a change of the current account's id passes.
      subscriptions.add(EventBus.INSTANCE.eventsOfType(AccountHolder.class)
            .map(event -> AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolId())
            .startWith(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolId())
            .distinctUntilChanged()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> {
               // The id is registered before the request is sent, so the reply passes the GroupMap
               // filter.
               ApiManager.INSTANCE.getSessionManager().getPortfolioBox().requestReturns(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), this.createUniqueId());
            }));
   }

   public final void disposeSubscriptions() {
      // clear disposes the current subscriptions but leaves the container usable, so
      // subscribeToStreams can be called again.
      this.disposables.clear();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
