/*
 * Runs a summary screen that shows the current asset's balance and a paged list of deposit,
 * trading and withdrawal records. start() publishes the visibility flag, formats the balance,
 * builds a new ReportPager and asks it for the first page. The pager's callbacks add records to
 * the shared statements list, and buildItems publishes that list as LiveData. subscribeToEvents
 * rebuilds the pager after a reconnect or an account change and patches the list in place for
 * single account operations; stopUpdates drops those subscriptions.
 */
package com.lorrerel.investing.ui.mamsummary

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.model.SingleKeyItem
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.cache.InstrumentUpdater
import com.lorrerel.profinanceapi.protocol.reports.ReportPager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.AccountOperationPayload
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.TradeOrder
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.ReportKind
import com.lorrerel.profinanceapi.types.TransactionType
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt.formatForPosition as formatForValue
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.prepend
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class MAMSummaryViewModel(private val context: Context) : ViewModel() {

  /**
   * The list ends with Loading only when the pager reports more records, so the UI can show that
   * another page is coming.
   */
  sealed interface ListItem {
    data class Item(val accountStatement: TradeOrder) : ListItem
    object Loading : ListItem
  }

  /**
   * Records whose type is outside this set are dropped in three places: the pager filter,
   * processStatements and the account-operation handler.
   */
  private val allowedCategories = setOf(
    TransactionType.DepositType.Instance,
    TransactionType.TradingType.Instance,
    TransactionType.WithdrawType.Instance
  )
  /**
   * Holds records across pages until a reset or a new pager clears it; buildItems wraps a snapshot
   * of it in ListItems.
   */
  private val statements: MutableList<TradeOrder> = mutableListOf()
  private val disposables = CompositeDisposable()
  /**
   * Null until createReportLoader runs, so refreshReport called before start() requests nothing.
   */
  private var reportLoader: ReportPager? = null

  private val _balance: MutableLiveData<DataColumn?> = MutableLiveData(null)
  val balance: LiveData<DataColumn?> = _balance

  private val _statementList: MutableLiveData<List<ListItem>> = MutableLiveData(emptyList())
  val items: LiveData<List<ListItem>> = _statementList

  private val _selectedStatement: MutableLiveData<ListItem.Item?> = MutableLiveData(null)
  val selectedItem: LiveData<ListItem.Item?> = _selectedStatement

  private val _balanceHidden: MutableLiveData<Boolean> = MutableLiveData(true)
  val balanceHidden: LiveData<Boolean> = _balanceHidden

  private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
  val loading: LiveData<Boolean> = _isLoading

  fun pressItem(item: ListItem.Item) = viewModelScope.launch {
    _selectedStatement.value = item
  }

  /**
   * A reset rewinds the pager and empties the cached records, so the next page replaces the list
   * instead of being added to it.
   */
  fun refreshReport(reset: Boolean) {
    if (reset) {
      reportLoader?.reset()
      statements.clear()
    }
    reportLoader?.loadByRecordId(30)
  }

  /**
   * createReportLoader must run before refreshReport, or the first request would go to a null or
   * stale pager.
   */
  fun start() {
    _balanceHidden.postValue(AppSettings.FeatureFlags.investingSettings.isAccountInfoVisible)
    updateBalance()
    createReportLoader()
    refreshReport(true)
  }

  fun toggleBalanceHidden() {
    val chartSettings = AppSettings.FeatureFlags.investingSettings
    // The stored flag is negated, then published and saved, so repeated calls alternate: true,
    // false, true.
    val balanceHiddenNew = !AppSettings.FeatureFlags.investingSettings.isAccountInfoVisible
    _balanceHidden.value = balanceHiddenNew
    chartSettings.isAccountInfoVisible = balanceHiddenNew
  }

  fun stopUpdates() {
    // Clearing disposes the current subscriptions but keeps the container usable, so
    // subscribeToEvents can add new ones later.
    disposables.clear()
  }

  private fun processStatements(list: List<TradeOrder>) {
    // Sorting is per page only: each page is ordered newest first and then added after the earlier
    // pages.
    val sortedList =
      list.filter { allowedCategories.contains(it.type) }.sortedByDescending { it.createdAt }
    for (statement in sortedList) {
      // When findFirst() returns null, the record's revision is passed to requestInstruments
      // unless it is -1.
      if (statement.findFirst() == null) {
        val rev = statement.revision
        if (rev != -1L) {
          ApiManager.INSTANCE.sessionManager.instrumentBox.requestInstruments(rev, null, null, null)
        }
      }
    }
    statements.addAll(sortedList)
  }

  /**
   * With the flag set, Loading is added after the records, so three records with more to come give
   * four entries. setValue requires the main thread, which viewModelScope and the main-thread
   * observers provide.
   */
  private fun buildItems(hasStatementFlag: Boolean) {
    val list: MutableList<ListItem> = ArrayList<ListItem>().apply {
      statements.forEach { add(ListItem.Item(it)) }
      if (hasStatementFlag)
        add(ListItem.Loading)
    }
    _isLoading.value = false
    _statementList.value = list
  }

  /**
   * Detaching the old pager's callbacks stops its late pages from landing in the freshly cleared
   * list.
   */
  private fun createReportLoader() {
    statements.clear()
    _statementList.postValue(listOf())
    _isLoading.postValue(true)
    reportLoader?.clearCallbacks()
    reportLoader = ApiManager.INSTANCE.sessionManager.reportBox.createReportPager(
      ReportKind.MAM_SUMMERY,
      if (AppSettings.FeatureFlags.accountSettings.isLinkAccount) AppSettings.FeatureFlags.accountSettings.currentAccount else null,
      {
        // The filter callback keeps only TradeOrders of an allowed type.
        it
          .filterIsInstance<TradeOrder>()
          .filter { operation -> allowedCategories.contains(operation.type) }
      },
      { items, hasMore ->
        viewModelScope.launch {
          // Page results move into viewModelScope before they touch statements and LiveData.
          processStatements(items.filterIsInstance<TradeOrder>())
          buildItems(hasMore)
        }
      },
      {
        // The third callback republishes the current records without a Loading marker and clears
        // the loading flag.
        viewModelScope.launch {
          buildItems(false)
        }
      }
    )
  }

  /**
   * Formats the current asset's profit with that asset's precision and colours it by sign.
   */
  private fun updateBalance() =
    viewModelScope.launch {
      val accountMetrics = AppSettings.FeatureFlags.accountSettings.currentAsset
      val precision = accountMetrics.precision
      val column = SingleKeyItem()
      column.key = StringResources.INSTANCE.getString(R.string.acc_balance)
      column.value = formatForValue(
        NumberFormatter.formatNumber(accountMetrics.profit, precision),
        accountMetrics,
        CoverageLevel.SIMPLE
      )

      column.setColorValue(NumberFormatter.signColor(accountMetrics.profit, context))
      _balance.value = column
    }

  fun subscribeToEvents() {
    disposables.add(
      EventBus.instance.eventsOfType(TypedMessage::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { typedMessage ->
          if (typedMessage.type === ClientEvent.CONNECTION_END_OF_RECONNECT) {
            createReportLoader()
            refreshReport(true)
          }
        }
    )
    disposables.add(
      EventBus.instance.eventsOfType(AccountHolder::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // An account change rebuilds the report for the new account and recomputes the balance.
          createReportLoader()
          refreshReport(true)
          updateBalance()
        }
    )
    disposables.add(
      EventBus.instance.eventsOfType(AccountOperationPayload::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { payload ->
          val operation = payload.accountOperation
          // The operation's code is mapped to a type, and only allowed types change the list.
          val type = TransactionType.Companion().fromCode(operation.indexValue)
          if (allowedCategories.contains(type)) {
            // Only apply operations of the selected account, or all when none is selected
            if (!AppSettings.FeatureFlags.accountSettings.isLinkAccount ||
              (AppSettings.FeatureFlags.accountSettings.isLinkAccount && ((0 + AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId) == (0 + operation.accountId)))
            ) {
              // Removals match a record's orderNumber against the operation's timestamp; new
              // operations go first because the list is kept newest first.
              if (operation.isRemoved) {
                statements.removeIf { it.orderNumber == operation.timestamp }
              } else {
                statements.prepend(TradeOrder.factory.fromMessage(operation))
              }
            }
            updateBalance()
            // The Loading marker is kept only if the published list already had one.
            buildItems(_statementList.value?.contains(ListItem.Loading) == true)
          }
        }
    )
  }

  companion object
}
