/*
 * Builds the rows of a details screen for one selected item, sends them to a SelectionView, and
 * rebuilds them whenever a StatusEmpty event arrives. Each public show method records the active
 * Screen and the key or object needed to find the item again. It then sends a header through
 * showSymbolInfo or showHeader, fills the shared rows list through the matching private builder,
 * and passes that list to the view with showItems. refreshView uses the stored Screen and key to
 * fetch the item again, rebuild the rows and call updateItems. The constructor reads
 * pipe-separated string resources once to fix which rows each screen shows and in what order.
 */
package com.lorrerel.investing.ui.details;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.AccountStatementField;
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.symbolinfo.AssetInfoField;
import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.core.symbolinfo.DividendColumn;
import com.lorrerel.core.symbolinfo.InstrumentInfoRows;
import com.lorrerel.core.symbolinfo.IpoColumn;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;
import com.lorrerel.core.symbolinfo.OrderDetailField;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.PositionBalanceField;
import com.lorrerel.core.symbolinfo.PositionDetailField;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.core.symbolinfo.OrderDetailField2;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.core.model2.PositionGroup;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.ProductState;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.symbol.ProductActionKey;
import com.lorrerel.profinanceapi.types.TransactionType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * State carries over between calls: screen, together with one of selectedId, positionBalanceId,
 * assetName, ipoInfo or accountStatement, tells refreshView what to rebuild. A show method sets
 * only its own key, so the keys of other screens keep their old values.
 */
final public class InvestingViewModel extends BasePresenter<SelectionView> {
    /**
     * NONE holds from construction until the first show call, and refreshView then only re-sends
     * the current rows. DIVIDENDS has no case of its own in refreshView and takes the default
     * path.
     */
    public enum Screen {
        NONE,
        POSITION,
        ORDER,
        TRADE,
        ASSET,
        ACCOUNT_STATEMENT,
        IPO_UNCOMING,
        IPO_LISTED,
        DIVIDENDS,
        MAM_STATEMENT,
        POSITIONS_BALANCE
    }
    private final PositionFormatter positionInfoMaker;
    private final OrderRowBuilder orderInfoMaker;
    private final AssetRowFactory assetInfoMaker;
    private final TradeColumnFormatter tradeInfoMaker;
    private final AccountStatementInfoMapper accountStatementInfoMaker;
    private final IpoInfoMaker ipoInfoMaker;
    private final InstrumentInfoRows dividendsInfoMaker;
    private final PositionValueFormatter positionBalanceInfoMaker;
    /**
     * One list is reused for every screen: each builder clears it before adding rows, and this
     * same list object is what showItems and updateItems receive.
     */
    private final List<DataColumn> rows;
    /**
     * Holds the subscriptions added by subscribeToEvents, so that clearSubscriptions can dispose
     * them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set by the last public show call; refreshView switches on it to choose the lookup and the
     * builder.
     */
    private Screen screen;
    /**
     * Storage key shared by the POSITION, ORDER and TRADE screens, so only the most recent of them
     * can be refreshed; it is -1 until one of them sets it.
     */
    private long selectedId;
    /**
     * Key into the tradable symbols map, kept so that a POSITIONS_BALANCE refresh can summarize
     * the same group again.
     */
    private ProductActionKey positionBalanceId;
    /**
     * Key into the current account's getAccountsByKey map, read again on each ASSET refresh so the
     * latest entry is shown.
     */
    private String assetName;
    /**
     * Stored as an object rather than a key, so an IPO refresh rebuilds from this same snapshot;
     * both IPO screens share it.
     */
    private HoldingSnapshot ipoInfo;
    /**
     * Shared by the ACCOUNT_STATEMENT and MAM_STATEMENT screens; a refresh reuses this object
     * rather than looking it up again.
     */
    private TradeOrder accountStatement;
    private SymbolInfo2 dividend;
    /**
     * Each field list fixes which rows its screen shows and in what order, following the order of
     * names in its resource; a name listed twice produces two rows.
     */
    private final List<PositionDetailField> positionFields;
    private final List<PositionBalanceField> positionBalanceFields;
    private final List<OrderDetailField2> orderFields;
    private final List<OrderDetailField> filledOrderFields;
    private final List<AssetInfoField> assetFields;
    private final List<AccountStatementField> accountStatementFields;
    /**
     * Uses the same field type as accountStatementFields but comes from a separate resource, so
     * the MAM screen can show a different subset or order.
     */
    private final List<AccountStatementField> mamStatementFields;
    private final List<DividendColumn> dividendFields;
    /**
     * The upcoming and listed IPO screens share IpoColumn but have separate lists, so they can
     * show different columns of the same snapshot.
     */
    private final List<IpoColumn> ipoUncomingFields;
    private final List<IpoColumn> ipoListedFields;

    /**
     * Stores each formatter as given. The field lists are built only here, so a later change to a
     * resource string has no effect on this instance.
     */
    public InvestingViewModel(PositionFormatter positionInfoMaker, OrderRowBuilder orderInfoMaker, AssetRowFactory assetInfoMaker, TradeColumnFormatter tradeInfoMaker, AccountStatementInfoMapper accountStatementInfoMaker, IpoInfoMaker ipoInfoMaker, InstrumentInfoRows dividendsInfoMaker, PositionValueFormatter positionBalanceInfoMaker) {
        super();
        this.positionInfoMaker = positionInfoMaker;
        this.orderInfoMaker = orderInfoMaker;
        this.assetInfoMaker = assetInfoMaker;
        this.tradeInfoMaker = tradeInfoMaker;
        this.accountStatementInfoMaker = accountStatementInfoMaker;
        this.ipoInfoMaker = ipoInfoMaker;
        this.dividendsInfoMaker = dividendsInfoMaker;
        this.positionBalanceInfoMaker = positionBalanceInfoMaker;
        this.rows = new ArrayList<>();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // With NONE and -1 set here, a refresh before any show call only re-sends the empty rows
        // list.
        this.screen = Screen.NONE;
        this.selectedId = -1L;

        // The fields shown on each details screen are listed by name in string resources;
        // names without a matching field are skipped.
        List<PositionDetailField> positionFieldList = new ArrayList<>();
        // The split uses '|' as separator, case-sensitive matching and limit 0, which means no
        // limit on the number of pieces; for example "A|B|C" gives the names A, B and C, looked up
        // in that order.
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_position_full_info), new char[]{'|'}, false, 0)) {
            PositionDetailField field = PositionDetailField.Companion.fromName(name);
            if (field != null) {
                positionFieldList.add(field);
            }
        }

        this.positionFields = positionFieldList;
        List<PositionBalanceField> positionBalanceFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_positions_balance_full_info), new char[]{'|'}, false, 0)) {
            PositionBalanceField field = PositionBalanceField.Companion.fromName(name);
            if (field != null) {
                positionBalanceFieldList.add(field);
            }
        }

        this.positionBalanceFields = positionBalanceFieldList;
        List<OrderDetailField2> orderFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_working_order_full_info), new char[]{'|'}, false, 0)) {
            OrderDetailField2 field = OrderDetailField2.Companion.fromName(name);
            if (field != null) {
                orderFieldList.add(field);
            }
        }

        this.orderFields = orderFieldList;
        List<OrderDetailField> filledOrderFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_filled_order_full_info), new char[]{'|'}, false, 0)) {
            OrderDetailField field = OrderDetailField.Companion.fromName(name);
            if (field != null) {
                filledOrderFieldList.add(field);
            }
        }

        this.filledOrderFields = filledOrderFieldList;
        List<AssetInfoField> assetFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_asset_full_info), new char[]{'|'}, false, 0)) {
            AssetInfoField field = AssetInfoField.Companion.fromName(name);
            if (field != null) {
                assetFieldList.add(field);
            }
        }

        this.assetFields = assetFieldList;
        List<AccountStatementField> accountStatementFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_account_statement_full_info), new char[]{'|'}, false, 0)) {
            AccountStatementField field = AccountStatementField.Companion.fromName(name);
            if (field != null) {
                accountStatementFieldList.add(field);
            }
        }

        this.accountStatementFields = accountStatementFieldList;
        List<AccountStatementField> mamStatementFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_mam_statement_full_info), new char[]{'|'}, false, 0)) {
            AccountStatementField field = AccountStatementField.Companion.fromName(name);
            if (field != null) {
                mamStatementFieldList.add(field);
            }
        }

        this.mamStatementFields = mamStatementFieldList;
        List<DividendColumn> dividendFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_dividend_full_info), new char[]{'|'}, false, 0)) {
            DividendColumn field = DividendColumn.Companion.fromName(name);
            if (field != null) {
                dividendFieldList.add(field);
            }
        }

        this.dividendFields = dividendFieldList;
        List<IpoColumn> ipoUncomingFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_ipo_uncoming_full_info), new char[]{'|'}, false, 0)) {
            IpoColumn field = IpoColumn.Companion.fromName(name);
            if (field != null) {
                ipoUncomingFieldList.add(field);
            }
        }

        this.ipoUncomingFields = ipoUncomingFieldList;
        List<IpoColumn> ipoListedFieldList = new ArrayList<>();
        for (String name : StringsKt.split(StringResources.INSTANCE.getString(R.string.investing_ipo_listed_full_info), new char[]{'|'}, false, 0)) {
            IpoColumn field = IpoColumn.Companion.fromName(name);
            if (field != null) {
                ipoListedFieldList.add(field);
            }
        }

        this.ipoListedFields = ipoListedFieldList;
    }

    /**
     * Static entry point called from the event subscription lambda; it only delegates to the
     * private refreshView.
     */
    public static final void onStatusEmpty(InvestingViewModel presenter) {
        presenter.refreshView();
    }

    /**
     * Header for the statement screens, which build no symbol header. The view always receives
     * showDetails with the type, using an empty string when title is null, while showTitle is
     * called only for a non-null title.
     */
    private void showHeader(TransactionType type, String title) {
        SelectionView view = this.getView();
        if (view != null) {
            view.showDetails(title != null ? title : "", type);
        }

        if (title != null) {
            view = this.getView();
            if (view != null) {
                view.showTitle(title);
            }
        }

    }

    /**
     * Unlike most builders, this adds every column's cell without a null check and presizes the
     * list to the column count, since collectionSizeOrDefault returns a collection's size. After
     * filling rows it passes the IPO heading to showError, the cell built for the third argument
     * to addItem and the cell for the fourth argument to removeItem. The two IPO screens differ
     * only in the list and the two cells their callers pass.
     */
    private void showIpoDetails(HoldingSnapshot ipoInfo, List<? extends IpoColumn> ipoFields, IpoColumn cellThatWillBeShownInTitle, IpoColumn cellToRemoveFromDetails) {
        this.rows.clear();
        List<DataColumn> ipoRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ipoFields, 10));
        for (IpoColumn column : ipoFields) {
            ipoRows.add(this.ipoInfoMaker.buildInfo(column, ipoInfo));
        }

        this.rows.addAll(ipoRows);
        // getView is read again before each view call, and the call is skipped when it returns
        // null, so rows are still rebuilt while no view is attached.
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_ipo_details));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.ipoInfoMaker.buildInfo(cellThatWillBeShownInTitle, ipoInfo));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.ipoInfoMaker.buildInfo(cellToRemoveFromDetails, ipoInfo));
        }

    }

    /**
     * Builds one row per configured order field and drops fields for which build returns null, so
     * the row count can be smaller than orderFields.size(). The PRICE cell goes to addItem and the
     * SIDE_QUANTITY cell to removeItem; both are built separately from the list.
     */
    private void showOrderDetails(Order order) {
        this.rows.clear();
        List<DataColumn> orderRows = new ArrayList<>();
        for (OrderDetailField2 field : this.orderFields) {
            DataColumn row = this.orderInfoMaker.build(field, order);
            if (row != null) {
                orderRows.add(row);
            }
        }

        this.rows.addAll(orderRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_order_details));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.orderInfoMaker.build(OrderDetailField2.PRICE, order));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.orderInfoMaker.build(OrderDetailField2.SIDE_QUANTITY, order));
        }

    }

    /**
     * Same pattern for a position: null cells are dropped, the NET_PROFIT cell is passed to
     * addItem and the SIDE_QUANTITY cell to removeItem.
     */
    private void showPositionDetails(Position3 position) {
        this.rows.clear();
        List<DataColumn> positionRows = new ArrayList<>();
        for (PositionDetailField field : this.positionFields) {
            DataColumn row = this.positionInfoMaker.formatPositionItem(field, position);
            if (row != null) {
                positionRows.add(row);
            }
        }

        this.rows.addAll(positionRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_position_details));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.positionInfoMaker.formatPositionItem(PositionDetailField.NET_PROFIT, position));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.positionInfoMaker.formatPositionItem(PositionDetailField.SIDE_QUANTITY, position));
        }

    }

    /**
     * Rows come from the summarized ProductState, not from a stored entity. The NET_POSITION_QTY
     * cell is passed to addItem and the GROSS_PL cell to removeItem.
     */
    private void showPositionBalanceDetails(ProductState state) {
        this.rows.clear();
        List<DataColumn> balanceRows = new ArrayList<>();
        for (PositionBalanceField field : this.positionBalanceFields) {
            DataColumn row = this.positionBalanceInfoMaker.formatValue(field, state);
            if (row != null) {
                balanceRows.add(row);
            }
        }

        this.rows.addAll(balanceRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.positions_balance_title));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.positionBalanceInfoMaker.formatValue(PositionBalanceField.NET_POSITION_QTY, state));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.positionBalanceInfoMaker.formatValue(PositionBalanceField.GROSS_PL, state));
        }

    }

    // When displayPrice is set the price is used as title, falling back to the short name.
    private void showSymbolInfo(SymbolInfo symbol, boolean displayPrice) {
        // With a null symbol nothing is sent, and any header from an earlier call stays on screen.
        if (symbol != null) {
            SelectionView view = this.getView();
            if (view != null) {
                // The view receives the symbol together with a null second argument.
                view.showMessage(symbol, (String) null);
            }

            view = this.getView();
            if (view != null) {
                String price = symbol.getDisplayPrice();
                // With displayPrice true and a display price of "101.25", the title is "101.25";
                // with displayPrice false the title is the short name even when a price exists.
                String title = displayPrice ? price : null;
                if (title == null) {
                    title = symbol.getDisplayNameShort();
                }

                view.showTitle(title);
            }

            view = this.getView();
            if (view != null) {
                // The subtitle is always sent from getDisplayNameOrDescription, whatever title was
                // chosen.
                view.showSubtitle(symbol.getDisplayNameOrDescription());
            }
        }

    }

    /**
     * A filled trade is shown with filledOrderFields and under the same heading as a working
     * order. The NET_PROFIT cell is passed to addItem and the SIDE_QUANTITY cell to removeItem.
     */
    private void showTradeDetails(PositionSummary trade) {
        this.rows.clear();
        List<DataColumn> tradeRows = new ArrayList<>();
        for (OrderDetailField field : this.filledOrderFields) {
            DataColumn row = this.tradeInfoMaker.cellFor(field, trade);
            if (row != null) {
                tradeRows.add(row);
            }
        }

        this.rows.addAll(tradeRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_order_details));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.tradeInfoMaker.cellFor(OrderDetailField.NET_PROFIT, trade));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.tradeInfoMaker.cellFor(OrderDetailField.SIDE_QUANTITY, trade));
        }

    }

    /**
     * Null cells are dropped. The CURRENT_VALUE_FOR_SELL cell is passed to addItem and the SOD_QTY
     * cell to removeItem.
     */
    private void showAssetDetails(Quote3 asset) {
        this.rows.clear();
        List<DataColumn> assetRows = new ArrayList<>();
        for (AssetInfoField field : this.assetFields) {
            DataColumn row = this.assetInfoMaker.createAssetCell(field, asset);
            if (row != null) {
                assetRows.add(row);
            }
        }

        this.rows.addAll(assetRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_asset_details));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.assetInfoMaker.createAssetCell(AssetInfoField.CURRENT_VALUE_FOR_SELL, asset));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.assetInfoMaker.createAssetCell(AssetInfoField.SOD_QTY, asset));
        }

    }

    /**
     * Sends no heading, because showDividend sends it before calling this. Every column's cell is
     * added without a null check, and the PER_SHARE and EX_DIV_DATE cells go to addItem and
     * removeItem.
     */
    private void showDividendDetails(SymbolInfo2 dividend) {
        this.rows.clear();
        List<DataColumn> dividendRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.dividendFields, 10));
        for (DividendColumn column : this.dividendFields) {
            dividendRows.add(this.dividendsInfoMaker.createRow(column, dividend));
        }

        this.rows.addAll(dividendRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.addItem(this.dividendsInfoMaker.createRow(DividendColumn.PER_SHARE, dividend));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.dividendsInfoMaker.createRow(DividendColumn.EX_DIV_DATE, dividend));
        }

    }

    /**
     * Drops null cells. The VALUE cell is passed to addItem and the QUANTITY cell to removeItem,
     * under the operation details heading.
     */
    private void buildAccountStatementRows(TradeOrder accountStatement) {
        this.rows.clear();
        List<DataColumn> statementRows = new ArrayList<>();
        for (AccountStatementField field : this.accountStatementFields) {
            DataColumn row = this.accountStatementInfoMaker.create(field, accountStatement);
            if (row != null) {
                statementRows.add(row);
            }
        }

        this.rows.addAll(statementRows);
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_operation_details));
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.accountStatementInfoMaker.create(AccountStatementField.VALUE, accountStatement));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.accountStatementInfoMaker.create(AccountStatementField.QUANTITY, accountStatement));
        }

    }

    /**
     * Differs from buildAccountStatementRows in its field list, in a heading taken from the
     * statement's resolved symbol, and in passing the AMOUNT cell, not VALUE, to addItem.
     */
    private void buildMamStatementRows(TradeOrder accountStatement) {
        this.rows.clear();
        List<DataColumn> statementRows = new ArrayList<>();
        for (AccountStatementField field : this.mamStatementFields) {
            DataColumn row = this.accountStatementInfoMaker.create(field, accountStatement);
            if (row != null) {
                statementRows.add(row);
            }
        }

        this.rows.addAll(statementRows);
        SelectionView view = this.getView();
        if (view != null) {
            // resolveLevel is evaluated only while a view is attached. If it returns null, or its
            // symbol name is null, the generic operation details heading is used.
            Position level = accountStatement.resolveLevel();
            String title = level != null ? level.getSymbolName() : null;
            if (title == null) {
                title = StringResources.INSTANCE.getString(R.string.investing_operation_details);
            }

            view.showError(title);
        }

        view = this.getView();
        if (view != null) {
            view.addItem(this.accountStatementInfoMaker.create(AccountStatementField.AMOUNT, accountStatement));
        }

        view = this.getView();
        if (view != null) {
            view.removeItem(this.accountStatementInfoMaker.create(AccountStatementField.QUANTITY, accountStatement));
        }

    }

    /**
     * Rebuilds rows for the active screen and then calls updateItems rather than showItems; the
     * header is not redrawn. ORDER, TRADE, POSITION, ASSET and POSITIONS_BALANCE fetch their item
     * again, so changed values appear. If the item is gone, rows keep their last contents. The
     * statement and IPO screens rebuild from the stored object.
     */
    private void refreshView() {
        switch (this.screen) {
            // NONE calls showItems here, and the shared step after the switch then also calls
            // updateItems.
            case NONE:
                SelectionView emptyView = this.getView();
                if (emptyView != null) {
                    emptyView.showItems(this.rows);
                }
                break;
            case ORDER:
                // The storage lookup uses selectedId, which showOrder set; a null result skips the
                // rebuild.
                Order order = (Order) ApiManager.INSTANCE.getSessionManager().getStorage().getOrders().get(this.selectedId);
                if (order != null) {
                    this.showOrderDetails(order);
                }
                break;
            case TRADE:
                PositionSummary trade = (PositionSummary) ApiManager.INSTANCE.getSessionManager().getStorage().getTrades().get(this.selectedId);
                if (trade != null) {
                    this.showTradeDetails(trade);
                }
                break;
            case POSITION:
                Position3 position = (Position3) ApiManager.INSTANCE.getSessionManager().getStorage().getPositions().get(this.selectedId);
                if (position != null) {
                    this.showPositionDetails(position);
                }
                break;
            case ASSET:
                // The account is taken as current when the refresh runs, so after an account
                // change the same assetName can resolve to a different entry or to none.
                Quote3 asset = (Quote3) AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getAccountsByKey().get(this.assetName);
                if (asset != null) {
                    this.showAssetDetails(asset);
                }
                break;
            case ACCOUNT_STATEMENT:
                // The statement object stored by showAccountStatement is rebuilt as it is, with no
                // new lookup.
                TradeOrder statement = this.accountStatement;
                if (statement != null) {
                    this.buildAccountStatementRows(statement);
                }
                break;
            case MAM_STATEMENT:
                TradeOrder mamStatement = this.accountStatement;
                if (mamStatement != null) {
                    this.buildMamStatementRows(mamStatement);
                }
                break;
            case IPO_UNCOMING:
                HoldingSnapshot uncomingIpo = this.ipoInfo;
                if (uncomingIpo != null) {
                    this.showIpoDetails(uncomingIpo, this.ipoUncomingFields, IpoColumn.IPO_MAX, IpoColumn.IPO_MIN);
                }
                break;
            case IPO_LISTED:
                HoldingSnapshot listedIpo = this.ipoInfo;
                if (listedIpo != null) {
                    this.showIpoDetails(listedIpo, this.ipoListedFields, IpoColumn.INITIAL_PRICE, IpoColumn.LAST);
                }
                break;
            case POSITIONS_BALANCE:
                // The group is summarized against the current account on every refresh; a missing
                // group or a null state leaves rows unchanged.
                PositionGroup manager = (PositionGroup) ApiManager.INSTANCE.getSessionManager().getStorage().getTradableSymbols().get(this.positionBalanceId);
                if (manager != null) {
                    ProductState state = manager.summarize(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount());
                    if (state != null) {
                        this.showPositionBalanceDetails(state);
                    }
                }
                break;
            // DIVIDENDS lands here, so its rows stay as built and are re-sent by updateItems
            // below.
            default:
                break;
        }

        // Runs after every case, including those whose lookup failed, so the view always receives
        // the current rows.
        SelectionView view = this.getView();
        if (view != null) {
            view.updateItems(this.rows);
        }

    }

    /**
     * screen and selectedId are set before the lookup, so a later refresh targets this position
     * even if storage does not hold it yet. If it is missing, the header is left untouched and
     * rows keep their earlier contents, which showItems then shows.
     */
    public final void showPosition(long positionId) {
        this.screen = Screen.POSITION;
        this.selectedId = positionId;
        Position3 position = (Position3) ApiManager.INSTANCE.getSessionManager().getStorage().getPositions().get(positionId);
        if (position != null) {
            this.showSymbolInfo(position.getSymbolInfo(), true);
            this.showPositionDetails(position);
        }

        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * The key is stored before the lookup for the same reason as in showPosition. Here
     * displayPrice is false, so the title is the symbol's short name.
     */
    public final void showPositionBalance(ProductActionKey positionBalanceID) {
        this.screen = Screen.POSITIONS_BALANCE;
        this.positionBalanceId = positionBalanceID;
        PositionGroup manager = (PositionGroup) ApiManager.INSTANCE.getSessionManager().getStorage().getTradableSymbols().get(positionBalanceID);
        if (manager != null) {
            ProductState state = manager.summarize(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount());
            if (state != null) {
                this.showSymbolInfo(state.getSymbolInfo(), false);
                this.showPositionBalanceDetails(state);
            }
        }

        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * ipoInfo must not be null, because getInstrument is called on it directly. The header symbol
     * falls back to lookupInstrument when getInstrument returns null.
     */
    public final void showIpoUncoming(HoldingSnapshot ipoInfo) {
        this.screen = Screen.IPO_UNCOMING;
        this.ipoInfo = ipoInfo;
        SymbolInfo instrument = ipoInfo.getInstrument();
        this.showSymbolInfo(instrument == null ? ipoInfo.lookupInstrument() : instrument, true);
        this.showIpoDetails(ipoInfo, this.ipoUncomingFields, IpoColumn.IPO_MAX, IpoColumn.IPO_MIN);
        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * Same flow as showIpoUncoming, but uses the listed column list and passes INITIAL_PRICE to
     * addItem and LAST to removeItem.
     */
    public final void showIpoListed(HoldingSnapshot ipoInfo) {
        this.screen = Screen.IPO_LISTED;
        this.ipoInfo = ipoInfo;
        SymbolInfo instrument = ipoInfo.getInstrument();
        this.showSymbolInfo(instrument == null ? ipoInfo.lookupInstrument() : instrument, true);
        this.showIpoDetails(ipoInfo, this.ipoListedFields, IpoColumn.INITIAL_PRICE, IpoColumn.LAST);
        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * accountStatement must not be null, because getType is called on it. The title is the display
     * text of the OPERATION_TYPE cell; if that cell is null, showHeader sends an empty details
     * string and no title.
     */
    public final void showAccountStatement(TradeOrder accountStatement) {
        this.screen = Screen.ACCOUNT_STATEMENT;
        this.accountStatement = accountStatement;
        DataColumn operationType = this.accountStatementInfoMaker.create(AccountStatementField.OPERATION_TYPE, accountStatement);
        String title = operationType != null ? operationType.getDisplayText() : null;
        this.showHeader(accountStatement.getType(), title);
        this.buildAccountStatementRows(accountStatement);
        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * Same header logic as showAccountStatement, but the rows come from the MAM field list and its
     * own heading rules.
     */
    public final void showMamStatement(TradeOrder accountStatement) {
        this.screen = Screen.MAM_STATEMENT;
        this.accountStatement = accountStatement;
        DataColumn operationType = this.accountStatementInfoMaker.create(AccountStatementField.OPERATION_TYPE, accountStatement);
        String title = operationType != null ? operationType.getDisplayText() : null;
        this.showHeader(accountStatement.getType(), title);
        this.buildMamStatementRows(accountStatement);
        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * The dividend heading is sent here because showDividendDetails sends none. dividend must not
     * be null; if findConfig returns null, showSymbolInfo sends no header.
     */
    public final void showDividend(SymbolInfo2 dividend) {
        this.screen = Screen.DIVIDENDS;
        this.dividend = dividend;
        SelectionView view = this.getView();
        if (view != null) {
            view.showError(StringResources.INSTANCE.getString(R.string.investing_dividend_details));
        }

        showSymbolInfo(dividend.findConfig(), true);
        this.showDividendDetails(dividend);
        view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * Looks the asset up by name in the current account and uses resolveQuote for the header. A
     * missing entry leaves rows from the previous screen in place.
     */
    public final void showAsset(String asset) {
        this.screen = Screen.ASSET;
        this.assetName = asset;
        Quote3 assetInfo = (Quote3) AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getAccountsByKey().get(asset);
        if (assetInfo != null) {
            showSymbolInfo(assetInfo.resolveQuote(), true);
            this.showAssetDetails(assetInfo);
        }

        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * Same order as showPosition: the key is stored first, then the lookup, header, rows and
     * showItems follow.
     */
    public final void showOrder(long orderId) {
        this.screen = Screen.ORDER;
        this.selectedId = orderId;
        Order order = (Order) ApiManager.INSTANCE.getSessionManager().getStorage().getOrders().get(orderId);
        if (order != null) {
            showSymbolInfo(order.getSymbolInfo(), true);
            this.showOrderDetails(order);
        }

        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * Trades come from a separate storage map but share selectedId with positions and orders.
     */
    public final void showTrade(long tradeId) {
        this.screen = Screen.TRADE;
        this.selectedId = tradeId;
        PositionSummary trade = (PositionSummary) ApiManager.INSTANCE.getSessionManager().getStorage().getTrades().get(tradeId);
        if (trade != null) {
            showSymbolInfo(trade.getSymbolInfo(), true);
            this.showTradeDetails(trade);
        }

        SelectionView view = this.getView();
        if (view != null) {
            view.showItems(this.rows);
        }

    }

    /**
     * CompositeDisposable.clear disposes the held subscriptions and leaves the container usable,
     * so subscribeToEvents can be called again later.
     */
    public final void clearSubscriptions() {
        this.disposables.clear();
    }

    // Refreshes the shown details whenever a StatusEmpty event arrives, on the main thread.
    public final void subscribeToEvents() {
        // Each call adds one more subscription; calling it twice without clearSubscriptions in
        // between makes every event trigger two refreshes.
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        io.reactivex.Observable events = EventBus.instance.eventsOfType(StatusEmpty.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        disposables.add(events.subscribe(event -> onStatusEmpty(this)));
    }
}
