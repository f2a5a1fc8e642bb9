/*
 * Drives the portfolio screen: it builds the OrderBinding rows for the current account from the
 * server repository caches, sorts them by a chosen column, sends each row's allocation value to
 * the view's chart and shows the account's total value and price change. The view attaches first,
 * then subscribeToEvents wires event-bus streams and, on the first load since that attach, asks
 * the server for allocation and total-return reports. Replies and other updates arrive as events
 * that call refresh or narrower update methods on the main thread. The rows, sort state and
 * selection are fields shared by all these paths, and unsubscribe and detachView tear that state
 * down.
 */
package com.lorrerel.view.main.portfolio;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioPerformanceColumn;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.cache.PerformanceManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.DirectionTracker;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SessionState;
import com.lorrerel.profinanceapi.model2.SymbolValueCache;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.BulkMessage;
import com.lorrerel.profinanceapi.model.CountHolder;
import com.lorrerel.profinanceapi.model.IdHolder;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import com.lorrerel.profinanceapi.model.PositionHolder;
import com.lorrerel.profinanceapi.model.PositionPayload;
import com.lorrerel.profinanceapi.model.StatusCode;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.ReportType;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.PortfolioColors;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.SortDirection;
import com.lorrerel.view.main.MainRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class PortfolioPresenter extends BasePresenter<PortfolioView> {

  public static final Companion Companion = new Companion();
  private final MainRouter router;
  private final Context context;
  private final PortfolioAssetRowsBuilder performanceFields;
  /**
   * Rows shown by the view, refilled by loadItems, reordered in place by sortItems and emptied by
   * detachView. After loadItems it holds at least one element: a blank OrderBinding when no
   * session model exists, otherwise the model's entries plus its default entry.
   */
  private final List<OrderBinding> items;
  private final CompositeDisposable disposables;

  /**
   * Set once loadInitial has run; attachView clears it so that the next subscribeToEvents loads
   * again.
   */
  private boolean loaded;

  /**
   * Column index passed to performanceFields.getColumn; it starts at 0 with direction DOWN, and
   * sortBy needs the old value to compute the next direction.
   */
  private int sortColumn;
  private SortDirection sortDirection;
  /**
   * Row highlighted in the view; cleared on an account change and moved to the first row by the
   * runOnTablet block in refresh.
   */
  private OrderBinding selectedItem;

  public PortfolioPresenter(final MainRouter router,
      final Context context, PortfolioAssetRowsBuilder preparePerformanceFields) {
    super();
    this.router = router;
    this.context = context;
    this.performanceFields = preparePerformanceFields;
    this.items = new ArrayList<>();
    this.disposables = new CompositeDisposable();
    this.sortDirection = SortDirection.SORT_DIRECTION_DOWN;
  }

  /**
   * Looks up the tracker stored in the portfolio cache under the symbol id of the account chosen
   * in settings, and returns null when there is none. Callers invoke it afresh at each use, so
   * each lookup sees the account that is current at that moment.
   */
  private DirectionTracker findAccount() {
    return (DirectionTracker) ServerApi.Companion.getInstance().getRepositoryManager()
        .getPortfolioCache().getDirectionTrackers()
        .get(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolId());
  }

  /**
   * Shows loading, fills the screen from what is already cached, then asks the server for fresh
   * reports; the replies return as BulkMessage events handled in subscribeToEvents.
   */
  private final void loadInitial() {
    final PortfolioView view = getView();
    if (view != null) {
      view.setLoading(true);
    }

    this.refresh();
    final DirectionTracker account = findAccount();
    if (account != null) {
      final int accountId = account.getCount();
      requestPortfolio(account);
    }

    this.loaded = true;
  }

  /**
   * The account's portfolio as this screen shows it: its allocation (rows and chart) and its total
   * return (the price change), both answered as AccountReturnInfo reports (BulkMessage).
   */
  private static void requestPortfolio(DirectionTracker account) {
    // Without a period nothing is requested, and the screen keeps showing cached data.
    final Position period = account.getPeriod();
    if (period != null) {
      final PerformanceManager box = ServerApi.Companion.getInstance().getRepositoryManager().getPortfolioBox();
      box.requestCalculation(period, ReportType.PORTFOLIO_ALLOCATION, null, null, null, null);
      box.requestCalculation(period, ReportType.TOTAL_RETURN, null, null, null, null);
    }
  }

  /**
   * Formats the current asset's total with the price scale of its quote snapshot, or 2 decimals
   * when it has none, then applies the currency formatting for that asset.
   */
  private final String formatTotal() {
    final AccountMetrics metricsModel = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
    final double totalValue = metricsModel.getTotalValue();
    final QuoteSnapshot metrics = metricsModel.getPosition();
    return CurrencyFormatKt.formatForPosition(
        NumberFormatter.formatNumber(totalValue, metrics != null ? metrics.getPriceScale() : 2, null, 2, null),
        metricsModel, CoverageLevel.SIMPLE);
  }

  /**
   * Rebuilds items from the session model stored under the account's count. Before copying, each
   * current position whose account id equals the account period's symbol id is attached as the
   * source of the entry with the same symbol id. Positions that have no such entry are skipped.
   */
  private final void loadItems() {
    this.items.clear();
    final ConcurrentHashMap<Integer, SessionState> sessions =
        ServerApi.Companion.getInstance().getRepositoryManager().getPortfolioModelsDictionary();
    final DirectionTracker account = findAccount();
    // With no account the key is -1. When no model is found, a single blank row is shown instead.
    final SessionState model = sessions.get(account != null ? account.getCount() : -1);
    if (model == null) {
      this.items.add(new OrderBinding());
    } else {
      final Collection<Position3> positions =
          ServerApi.Companion.getInstance().getRepositoryManager().getPositionsDictionary().values();

      for (Position3 position : positions) {
        final boolean current = position.isCurrent();
        final DirectionTracker currentAccount = this.findAccount();
        boolean sameSymbol = false;
        if (currentAccount != null) {
          final Position period = currentAccount.getPeriod();
          if (period != null && position.getAccountId() != null && position.getAccountId() == period.getSymbolId()) {
            sameSymbol = true;
          }
        }

        if (current & sameSymbol) {
          final OrderBinding row = (OrderBinding) model.getEntries().get(position.getSymbolId());
          if (row == null) {
            continue;
          }
          row.setSource(position);
        }
      }

      // The default entry is appended after the model's entries, and the whole list is then
      // sorted, so its final place depends on the comparator.
      final List<OrderBinding> rows = this.items;
      final Collection<OrderBinding> entries = model.getEntries().values();
      final List list = CollectionsKt.toMutableList(entries);
      list.add(model.getDefaultEntry());
      rows.addAll((Collection) CollectionsKt.toMutableList((Collection) list));
      this.sortItems();
    }
  }

  /**
   * Sorts items in place with the current column's comparator: DOWN keeps comparator order and UP
   * reverses it, so comparator order A, B, C becomes C, B, A. When sortColumn has no column, or
   * the direction is any other value, the order is left unchanged.
   */
  private final void sortItems() {
    final PortfolioPerformanceColumn column = this.performanceFields.getColumn(this.sortColumn);
    if (column != null) {
      final List sorted;
      switch (this.sortDirection) {
        case SORT_DIRECTION_UP:
          sorted = CollectionsKt.reversed((Iterable) CollectionsKt.sortedWith((Iterable) this.items, column.getComparator()));
          break;
        case SORT_DIRECTION_DOWN:
          sorted = CollectionsKt.sortedWith((Iterable) this.items, column.getComparator());
          break;
        default:
          return;
      }
      CollectionExtensionsKt.replaceContents(this.items, CollectionsKt.toMutableList((Collection) sorted));
    }
  }

  /**
   * Redraws the chart. After clearing, it looks up the allocation cache under the period's symbol
   * id (-1 when absent) and, if that cache is found, sends one range per row in items order. When
   * no allocation exists yet, the view stays in its empty state until a later BulkMessage calls
   * this again.
   */
  private final void updateRows() {
    final PortfolioView emptyStateView = this.getView();
    if (emptyStateView != null) {
      // The diagram's sectors are cleared before the rows add theirs again.
      emptyStateView.showEmptyState();
    }

    final ConcurrentHashMap<Integer, SymbolValueCache> evaluationsDictionary =
        ServerApi.Companion.getInstance().getRepositoryManager().getPortfolioCache().getAllocations();
    final DirectionTracker account = this.findAccount();
    Position period;
    final int key;
    if (account != null && (period = account.getPeriod()) != null) {
      key = period.getSymbolId();
    } else {
      key = -1;
    }
    final SymbolValueCache evaluations = evaluationsDictionary.get(key);
    if (evaluations == null) {
      return;
    }

    for (OrderBinding row : this.items) {
      // Unset rows take the cache's overall value instead of a per-symbol one.
      if (row.isUnset()) {
        final PortfolioView unsetView = this.getView();
        if (unsetView != null) {
          unsetView.setChartRange(
              PortfolioColors.INSTANCE.getColor(this.context, row.getSymbolId()),
              evaluations.getValue());
        }
        continue;
      }

      final PortfolioView rowView = this.getView();
      if (rowView != null) {
        final int color = PortfolioColors.INSTANCE.getColor(this.context, row.getSymbolId());
        final SymbolID symbolId = row.getSymbolId();
        Double value;
        // A row with no symbol id, or with no cached allocation, gets 0.0, so every row that is
        // not unset still sends a range.
        if (symbolId == null || (value = (Double) evaluations.getCache().get(symbolId)) == null) {
          value = 0.0;
        }
        rowView.setChartRange(color, value.doubleValue());
      }
    }
  }

  /**
   * Shows the account's last value as the change label, colored by the sign of the trend. An
   * invalid number or a null format result falls back to the no-value string, which is shown
   * without an arrow or the percent wrapper. Example: a valid last value with trend 3 puts ▲
   * before the formatted number, and the pair is then substituted into percent_placeholder; trend
   * 0 or null adds no arrow.
   */
  private final void updatePriceChange() {
    final DirectionTracker account = this.findAccount();
    Double change = null;
    if (account != null) {
      final double lastValue = account.getLastValue();
      if (NumberUtils.isValidNumber(lastValue)) {
        change = lastValue;
      }
    }

    String text;
    if (change == null
        || (text = NumberFormatter.formatNumber(change.doubleValue(), 2, null, null, 6, null)) == null) {
      text = AppResources.INSTANCE.getString(R.string.no_value_one);
    }

    final DirectionTracker trendAccount = this.findAccount();
    final Integer trend;
    if (trendAccount != null) {
      trend = trendAccount.getTrend();
    } else {
      trend = null;
    }

    final DirectionTracker colorAccount = this.findAccount();
    // The color comes from the trend alone, so it is applied even when the fallback text is shown.
    final int color = NumberFormatter.signColor(colorAccount != null ? colorAccount.getTrend() : null, this.context);
    String arrow = "";
    if (trend != null) {
      if (trend > 0) {
        arrow = "\u25b2";
      } else if (trend < 0) {
        arrow = "\u25bc";
      }
    }

    final PortfolioView view;
    if (change == null) {
      view = this.getView();
      if (view == null) {
        return;
      }
    } else {
      view = this.getView();
      if (view == null) {
        return;
      }

      text = String.format(AppResources.INSTANCE.getString(R.string.percent_placeholder),
          Arrays.copyOf(new Object[]{arrow + text}, 1));
    }

    view.showLabel(text, color);
  }

  /**
   * Full reload used by most events: it rebuilds the rows, the chart, the change label and the
   * total, then sets the loading flag from whether items is empty.
   */
  private final void refresh() {
    this.loadItems();
    this.updateRows();
    this.updatePriceChange();
    final PortfolioView progressView = getView();
    if (progressView != null) {
      progressView.showProgress();
    }

    final PortfolioView totalView = getView();
    if (totalView != null) {
      totalView.showText(this.formatTotal());
    }

    final PortfolioView loadingView = getView();
    if (loadingView != null) {
      loadingView.setLoading(this.items.isEmpty());
    }

    // The block given to runOnTablet moves the selection to the first row, shows that row, opens
    // the performance chart and highlights its index, so each refresh that runs this block
    // replaces any earlier selection.
    AnyExtensionKt.runOnTablet(() -> {
      setSelectedItem(CollectionsKt.firstOrNull(getItems()));
      final PortfolioView portfolioView = getView();
      if (portfolioView != null) {
        portfolioView.showPortfolio(getSelectedItem());
      }

      router.openPortfolioPerformanceChart();
      final PortfolioView selectionView = getView();
      if (selectionView != null) {
        selectionView.showFieldSelected(indexOfItem(getSelectedItem()));
      }
      return Unit.INSTANCE;
    });
  }

  /**
   * Reselecting the same row returns early only when isTablet holds. Otherwise the row is stored,
   * the chart route runs through runOnTablet and the view highlights the row's index, which is
   * null for rows that are neither backed by a position nor unset.
   */
  public final void selectItem(OrderBinding item) {
    if (Objects.equals(this.selectedItem, item) && AnyExtensionKt.isTablet$default(null, 1, null)) {
      return;
    }

    this.selectedItem = item;
    AnyExtensionKt.runOnTablet(() -> {
      router.openPortfolioPerformanceChart();
      return Unit.INSTANCE;
    });

    final PortfolioView selectionView = this.getView();
    if (selectionView != null) {
      selectionView.showFieldSelected(this.indexOfItem(item));
    }

    final PortfolioView progressView = this.getView();
    if (progressView != null) {
      progressView.showProgress();
    }
  }

  @Override
  public void attachView(final PortfolioView view) {
    // Clearing loaded makes the next subscribeToEvents run loadInitial, so each attach reloads the
    // screen. The header shows the titles of the first two columns.
    super.attachView(view);
    this.loaded = false;
    view.showDetail(this.performanceFields.getColumnTitle(0),
        this.performanceFields.getColumnTitle(1));
  }

  // An index is only reported for rows backed by a position or for unset rows
  private final Integer indexOfItem(final OrderBinding item) {
    List rows = this.items;
    if (!((item != null ? item.getSource() : null) != null || (item != null && item.isUnset()))) {
      rows = null;
    }

    // indexOfOrNull also gives null when the item is not in the list.
    return rows != null ? CollectionExtensionsKt.indexOfOrNull(rows, item) : null;
  }

  /**
   * getNewSortDirection is given the previous and the new column, so it must run before sortColumn
   * is overwritten. After sorting, the chart is redrawn in the new order and the selection index
   * is sent again, because the selected row may have moved.
   */
  public final void sortBy(final int column) {
    this.sortDirection = this.sortDirection.getNewSortDirection(this.sortColumn, column);
    this.sortColumn = column;
    this.sortItems();
    this.updateRows();
    final PortfolioView selectionView = this.getView();
    if (selectionView != null) {
      selectionView.setSelectedId(this.indexOfItem(this.selectedItem));
    }

    final PortfolioView directionView = this.getView();
    if (directionView != null) {
      directionView.showAccountInfo(this.sortDirection);
    }

    final PortfolioView progressView = this.getView();
    if (progressView != null) {
      progressView.showProgress();
    }
  }

  /**
   * Each call adds a new set of subscriptions to disposables, and unsubscribe clears them. Every
   * handler runs on the main thread through observeOn, and any debounce sits before that step. The
   * method ends by running loadInitial when nothing has loaded since the last attach.
   */
  public final void subscribeToEvents() {
    // Passes events whose id equals the account's count, debounced by 100 ms so that a burst
    // triggers one refresh.
    this.disposables.add(EventBus.INSTANCE.eventsOfType(IdHolder.class)
        .filter((Predicate<IdHolder>) event -> {
          final DirectionTracker account = findAccount();
          return account != null && event.getId() == account.getCount();
        })
        .debounce(100L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          refresh();
        }));

    // Uses the same account filter on count events but has no debounce, so each matching event
    // refreshes at once.
    this.disposables.add(EventBus.INSTANCE.eventsOfType(CountHolder.class)
        .filter((Predicate<CountHolder>) event -> {
          final DirectionTracker account = findAccount();
          return account != null && event.getCount() == account.getCount();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          refresh();
        }));

    // On an account change the selection is cleared. A tracker with a count other than -1 gets new
    // report requests, whose results arrive as BulkMessage; otherwise the screen refreshes from
    // the cache.
    this.disposables.add(EventBus.INSTANCE.eventsOfType(AccountHolder.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          setSelectedItem(null);
          Integer accountId = null;
          final DirectionTracker account = findAccount();
          if (account != null) {
            final int id = account.getCount();
            if (id != -1) {
              accountId = id;
            }
          }

          if (accountId != null) {
            requestPortfolio(account);
          } else {
            refresh();
          }
        }));

    // Only the total text and the progress indicator change here; the rows are not rebuilt.
    this.disposables.add(EventBus.INSTANCE.eventsOfType(StatusEmpty.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          final PortfolioView totalView = getView();
          if (totalView != null) {
            totalView.showText(formatTotal());
          }

          final PortfolioView progressView = getView();
          if (progressView != null) {
            progressView.hideProgress();
          }
        }));

    // Only reports for the account period's symbol pass. The report type is read through
    // getCurrency: TOTAL_RETURN updates the change label, and any other type redraws the chart and
    // resends the selection index.
    this.disposables.add(EventBus.INSTANCE.eventsOfType(BulkMessage.class)
        .filter((Predicate<BulkMessage>) event -> {
          final DirectionTracker account = findAccount();
          boolean sameSymbol = false;
          if (account != null) {
            final Position period = account.getPeriod();
            if (period != null && event.getMessage().getAccountId() == period.getSymbolId()) {
              sameSymbol = true;
            }
          }
          return sameSymbol;
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          if (event.getMessage().getCurrency() == ReportType.TOTAL_RETURN) {
            updatePriceChange();
          } else {
            updateRows();
            final PortfolioView selectionView = getView();
            if (selectionView != null) {
              selectionView.setSelectedId(indexOfItem(getSelectedItem()));
            }
          }
        }));

    this.disposables.add(EventBus.INSTANCE.eventsOfType(PositionHolder.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          applyPosition(event.getPosition());
        }));

    this.disposables.add(EventBus.INSTANCE.eventsOfType(PositionPayload.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          clearPosition(event.getPosition());
        }));

    this.disposables.add(EventBus.INSTANCE.eventsOfType(StatusCode.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          refresh();
        }));

    // Instrument updates are debounced by one second, so a steady stream triggers a refresh only
    // once it pauses for that long.
    this.disposables.add(EventBus.INSTANCE.eventsOfType(InstrumentEntry.class)
        .debounce(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          refresh();
        }));

    if (!this.loaded) {
      this.loadInitial();
    }
  }

  /**
   * Detaches the position from its row when the position is current and belongs to the account
   * period's symbol; the row is found by symbol id in the tracker's own session model. Only the
   * row object changes, and no view method is called here.
   */
  private final void clearPosition(Position3 pos) {
    if (pos.isCurrent()) {
      DirectionTracker account = this.findAccount();
      boolean sameSymbol = false;
      if (account != null) {
        final Position period = account.getPeriod();
        if (period != null && pos.getAccountId() != null && pos.getAccountId() == period.getSymbolId()) {
          sameSymbol = true;
        }
      }

      if (sameSymbol) {
        account = this.findAccount();
        SessionState model;
        ConcurrentHashMap<SymbolID, OrderBinding> entries;
        final OrderBinding row;
        if (account != null && (model = account.getBarsInfo()) != null
            && (entries = model.getEntries()) != null) {
          row = entries.get(pos.getSymbolId());
        } else {
          row = null;
        }
        if (row != null) {
          row.setSource((Position3) null);
        }
      }
    }
  }

  /**
   * Uses the same match as clearPosition but sets the position as the row's source, which lets
   * indexOfItem report that row.
   */
  private final void applyPosition(Position3 pos) {
    if (pos.isCurrent()) {
      DirectionTracker account = this.findAccount();
      boolean sameSymbol = false;
      if (account != null) {
        final Position period = account.getPeriod();
        if (period != null && pos.getAccountId() != null && pos.getAccountId() == period.getSymbolId()) {
          sameSymbol = true;
        }
      }

      if (sameSymbol) {
        account = this.findAccount();
        SessionState model;
        ConcurrentHashMap<SymbolID, OrderBinding> entries;
        final OrderBinding row;
        if (account != null && (model = account.getBarsInfo()) != null
            && (entries = model.getEntries()) != null) {
          row = entries.get(pos.getSymbolId());
        } else {
          row = null;
        }
        if (row != null) {
          row.setSource(pos);
        }
      }
    }
  }

  /**
   * CompositeDisposable.clear disposes every subscription but keeps the container usable, so
   * subscribeToEvents can be called again afterwards.
   */
  public final void unsubscribe() {
    this.disposables.clear();
  }

  @Override
  public void detachView() {
    super.detachView();
    this.items.clear();
  }

  public final PortfolioAssetRowsBuilder getPerformanceFields() {
    return this.performanceFields;
  }

  public final List<OrderBinding> getItems() {
    return this.items;
  }

  public final OrderBinding getSelectedItem() {
    return this.selectedItem;
  }

  public final void setSelectedItem(OrderBinding selectedItem) {
    this.selectedItem = selectedItem;
  }

  /**
   * Has no members; the static Companion field holds its only instance, since the constructor is
   * private.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
