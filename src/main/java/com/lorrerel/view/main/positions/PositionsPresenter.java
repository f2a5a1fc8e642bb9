/*
 * Drives the positions list screen: it rebuilds a flat list of row objects from the
 * account-filtered positions dictionary, tracks which groups and super positions are expanded, and
 * on tablets keeps a selected position open in the router. Event bus subscriptions are started by
 * subscribeToEvents and ended by disposeSubscriptions, and they call the private rebuild,
 * selection and summary steps on the main thread. Closing, modifying, exercising and closing
 * several positions together all run behind confirmation dialogs, and each first scans the call
 * stack for hooking frameworks, showing a warning instead when one is found. A mutual close is
 * collected across startMutableClose and finishMutableClose, guarded by closeMode.
 */
package com.lorrerel.view.main.positions;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.symbolinfo.PositionDetailField;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.core.model.CommonPosition;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.EmptyState;
import com.lorrerel.core.model.PositionGroup;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.model.PositionSummary;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.core.model.SubGroupPosition;
import com.lorrerel.core.model.SubSuperPosition;
import com.lorrerel.core.model.SuperPosition;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.trading.TradeActions;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.PositionHolder;
import com.lorrerel.profinanceapi.model.PositionPayload;
import com.lorrerel.profinanceapi.model.PositionWrapper;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.OptionStatus;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.types.ReportPage;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.PositionExtensionsKt;
import com.lorrerel.utils.extension.WatchlistFilterKt;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.main.MainRouter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PositionsPresenter extends BasePresenter<PositionListView> {

    /**
     * Rows for the list view, rebuilt by rebuildItemList. The list mixes PositionGroup,
     * SuperPosition, CommonPosition, SubGroupPosition and SubSuperPosition objects, so code
     * reading it must check each element's type.
     */
    private final List<Object> items;
    /**
     * Column header labels, replaced in place by reloadHeaders so any holder of the list returned
     * by getHeaderTitles sees the new labels.
     */
    private final List<String> headerTitles;
    /**
     * Super position rows the user has expanded; rebuildItemList inserts their sub positions right
     * after each of them, in the order they were added here.
     */
    private final Set<PositionItem> superPositions;
    /**
     * Groups the user has expanded; rebuildItemList looks up each one by its symbol in the fresh
     * grouping and inserts that group's positions beneath it.
     */
    private final Set<PositionGroup> positionGroups;
    private final CompositeDisposable disposables;
    /**
     * Position currently opened in the router on tablets. It is null until one is chosen, and
     * selectDefaultPosition keeps it only while it still appears among the account's positions.
     */
    private Position3 selectedPosition;
    private final Context context;
    private final MainRouter router;
    private final PositionInfoProvider preparePositionFields;
    /**
     * Positions gathered for a mutual close between startMutableClose and finishMutableClose. The
     * set drops duplicates and keeps insertion order, so the first position added decides the
     * symbol used by confirmMutualClose.
     */
    private LinkedHashSet<Position3> mutableClosePositions;
    /**
     * Only MUTABLE_CLOSE lets finishMutableClose act; it goes back to NONE once the confirmation
     * dialog has been requested.
     */
    private CloseMode closeMode;

    public PositionsPresenter(
            Context context,
            MainRouter router,
            PositionInfoProvider preparePositionFields) {
        this.context = context;
        this.router = router;
        this.preparePositionFields = preparePositionFields;
        this.items = new ArrayList<>();
        this.headerTitles = new ArrayList<>();
        this.superPositions = new LinkedHashSet<>();
        this.positionGroups = new LinkedHashSet<>();
        this.disposables = new CompositeDisposable();
        this.mutableClosePositions = new LinkedHashSet<>();
        this.closeMode = CloseMode.NONE;
    }

    /**
     * Returns the live list rather than a copy, so its contents change whenever rebuildItemList
     * runs.
     */
    public final List<Object> getItems() {
        return this.items;
    }

    public final List<String> getHeaderTitles() {
        return this.headerTitles;
    }

    /**
     * Expands or collapses a group, rebuilds the rows and refreshes the summary with the progress
     * indicator hidden. On tablets the selected position is shown again when it belongs to this
     * group, so the highlight survives the rebuild.
     */
    public final void toggleGroupSelection(PositionGroup positionGroup) {
        if (this.positionGroups.contains(positionGroup)) {
            this.positionGroups.remove(positionGroup);
        } else {
            this.positionGroups.add(positionGroup);
        }
        this.rebuildItemList();
        this.updateViewAfterRefresh();
        Function0<Unit> resetAllAction = () -> {
            if (CollectionsKt.contains(positionGroup.getPositionList(), this.selectedPosition)) {
                PositionListView positionListView = this.getView();
                if (positionListView != null) {
                    positionListView.showPosition(this.selectedPosition);
                }
            }
            return Unit.INSTANCE;
        };
        AnyExtensionKt.runOnTablet(resetAllAction);
    }

    /**
     * Expands or collapses a super position and rebuilds the rows; unlike toggleGroupSelection it
     * refreshes through updateViewAfterSelect, which shows the progress indicator, and does not
     * re-show the selection.
     */
    public final void toggleSuperPositionSelection(PositionItem positionItem) {
        if (this.superPositions.contains(positionItem)) {
            this.superPositions.remove(positionItem);
        } else {
            this.superPositions.add(positionItem);
        }
        this.rebuildItemList();
        this.updateViewAfterSelect();
    }

    /**
     * On phones only, pops one entry off the router's back stack; on tablets nothing happens.
     */
    public final void showContent() {
        Function0<Unit> showContentAction = new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                FragmentNavigator.popBackStack$default((FragmentNavigator) PositionsPresenter.this.router, 1, 0, 2, null);
                return Unit.INSTANCE;
            }
        };
        AnyExtensionKt.runOnPhone(showContentAction);
    }

    /**
     * When the hook check finds nothing, a position whose order has changed goes to the trade-type
     * change dialog, and any other position opens the modify screen tagged with the
     * horizontal-button action source. A hook hit only shows the warning and does nothing else.
     */
    public final void requestClosePosition(
            Position3 position) {
        if (PositionsPresenter.this.isHooked()) {
            DialogManager.INSTANCE.showAlert(createAlert -> {
                AlertDialogBuilder.message$default(createAlert, false, dialog -> StringResources.INSTANCE.getString(R.string.secure_warning), 1, null);
                return Unit.INSTANCE;
            });
        } else {
            if (position.isOrderChanged()) {
                PositionsPresenter.this.confirmModifySubPosition(position);
            } else {
                MainRouter mainRouter = PositionsPresenter.this.router;
                mainRouter.openPositionModify(position, ActionSource.MOB_POSITIONS_HOR_BTN);
            }

        }
    }

    /**
     * Opens the chart for the position's symbol id; openPositionSymbol below opens the symbol
     * screen for the same id.
     */
    public final void openPositionDetails(Position3 position) {
        router.openChart(position.getSymbolId());
    }

    public final void openPositionSymbol(Position3 position) {
        router.openSymbol(position.getSymbolId());
    }

    /**
     * Hands the position to the close dialog extension on DialogManager unless the hook check
     * fires, in which case only the warning is shown.
     */
    public final void openPositionMenu(Position3 position) {
        if (PositionsPresenter.this.isHooked()) {
            DialogManager.INSTANCE.showAlert(createAlert -> {
                AlertDialogBuilder.message$default(createAlert, false, dialog -> StringResources.INSTANCE.getString(R.string.secure_warning), 1, null);
                return Unit.INSTANCE;
            });
        } else {
            PositionExtensionsKt.closePosition(DialogManager.INSTANCE, position, ActionSource.MOB_POSITIONS_HOR_BTN);
        }
    }

    /**
     * Begins or extends a mutual close: the position is queued and removed from the visible list
     * at once, and closeMode stays MUTABLE_CLOSE until finishMutableClose runs.
     */
    public final void startMutableClose(Position3 position) {
        this.closeMode = PositionsPresenter.CloseMode.MUTABLE_CLOSE;
        this.mutableClosePositions.add(position);
        PositionListView fragmentActivity = this.getView();
        if (fragmentActivity != null) {
            fragmentActivity.removePosition(position);
        }

    }

    /**
     * In MUTABLE_CLOSE mode, queues the last position and asks to confirm all queued ones; in NONE
     * it returns at once, so a call without a prior startMutableClose is ignored.
     */
    public final void finishMutableClose(Position3 position) {
        PositionsPresenter.CloseMode closeMode = PositionsPresenter.this.closeMode;
        switch (closeMode) {
            case MUTABLE_CLOSE:
                this.mutableClosePositions.add(position);
                // toList takes a snapshot before the set is cleared on the next line; the dialog
                // lambdas read that list later, when the set is already empty.
                confirmMutualClose(CollectionsKt.toList(this.mutableClosePositions));
                this.mutableClosePositions.clear();
                PositionListView fragmentActivity = this.getView();
                if (fragmentActivity != null) {
                    fragmentActivity.clearSelection();
                }

                // After this reset a further finishMutableClose without a new startMutableClose
                // does nothing.
                this.closeMode = PositionsPresenter.CloseMode.NONE;
                return;
            default:
                return;
        }
    }

    /**
     * After the hook check, asks for confirmation and then sends a status change through the
     * connection manager: a position in PENDING_EXERCISE gets CANCELLED, and a position of any
     * other type gets EXERCISED.
     */
    public final void requestExerciseOrClose(Position3 position) {
        if (this.isHooked()) {
            DialogManager.INSTANCE.showAlert(createAlert -> {
                AlertDialogBuilder.message$default(createAlert, false, dialog -> StringResources.INSTANCE.getString(R.string.secure_warning), 1, null);
                return Unit.INSTANCE;
            });
        } else {
            DialogManager.showConfirm$default(DialogManager.INSTANCE, false, createConfirmation -> {
                createConfirmation.message(dialog -> PositionExtensionsKt.getExerciseMessage(position));
                createConfirmation.onConfirm(() -> {
                    // Tags the position with the action source before the status request is sent.
                    position.setMobType(ActionSource.MOB_POSITIONS_HOR_BTN);
                    TradeActions tradeActions;
                    OptionStatus nextUserOptionStatus;
                    switch (position.getPositionType()) {
                        case PENDING_EXERCISE:
                            tradeActions = ApiManager.INSTANCE.getConnectionManager();
                            nextUserOptionStatus = OptionStatus.CANCELLED;
                            break;
                        default:
                            tradeActions = ApiManager.INSTANCE.getConnectionManager();
                            nextUserOptionStatus = OptionStatus.EXERCISED;
                            break;
                    }
                    tradeActions.updatePositionStatus(position, nextUserOptionStatus);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }, 1, null);
        }
    }

    /**
     * Drops all rows and expansion state and reloads the header labels from the provider; the row
     * list stays empty until the next rebuild.
     */
    public final void reloadHeaders() {
        this.items.clear();
        this.superPositions.clear();
        this.positionGroups.clear();
        CollectionExtensionsKt.replaceContents(this.headerTitles, this.preparePositionFields.getVisibleFieldLabels());
    }

    /**
     * After attaching, asks the heartbeat manager for watchlists of the current account's symbol
     * id on the default watchlist page.
     */
    @Override
    public void attachView(PositionListView view) {
        super.attachView(view);
        ApiManager.INSTANCE.getHeartbeatManager().requestWatchlists(null, AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getSymbolId(), ReportPage.DEFAULT_WATCHLIST);
    }

    /**
     * Clears the rows and expanded super positions before detaching; expanded groups and the
     * selected position are kept.
     */
    @Override
    public void detachView() {
        this.items.clear();
        this.superPositions.clear();
        super.detachView();
    }

    /**
     * Builds the initial state through onReconnectEnd, then subscribes to the bus. Every handler
     * runs on the Android main thread, so handlers touch items and the view on the same thread as
     * the public methods called from the view. Each call adds a new set of subscriptions to the
     * same container, so it is paired with disposeSubscriptions before being called again.
     */
    public final void subscribeToEvents() {
        this.onReconnectEnd();
        CompositeDisposable subscriptions = this.disposables;
        // Account event: rebuild the rows, choose the default selection, then refresh the summary
        // with progress hidden.
        subscriptions.add(EventBus.instance.eventsOfType(AccountHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(accountEvent -> {
            this.rebuildItemsOf(this);
            this.selectDefaultOf(this);
            this.updateViewOf(this);
        }));
        subscriptions.add(EventBus.instance.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(sessionEvent -> {
            onSessionEvent(this, sessionEvent);
        }));
        // Idle status: rebuild rows and refresh the summary without touching the selection.
        subscriptions.add(EventBus.instance.eventsOfType(StatusIdle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(tradesEvent -> {
            this.rebuildItemsOf(this);
            this.updateViewOf(this);
        }));
        // Position wrapper event: same as refreshAll, a rebuild and summary refresh.
        subscriptions.add(EventBus.instance.eventsOfType(PositionWrapper.class).observeOn(AndroidSchedulers.mainThread()).subscribe(tradesEvent -> {
            this.refreshAllOf(this);
        }));
        // Position holder event: rebuild and, on tablets with a single row, open the newest
        // position.
        subscriptions.add(EventBus.instance.eventsOfType(PositionHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(positionEvent -> {
            selectAndRefreshOf(this);
        }));
        // Position payload event: the carried position is taken out of expansions and groups
        // through applySelection.
        subscriptions.add(EventBus.instance.eventsOfType(PositionPayload.class).observeOn(AndroidSchedulers.mainThread()).subscribe(positionEvent -> {
            onPositionSelectedForRoute(this, positionEvent.getPosition());
        }));
        // Empty status: summary refresh with the progress indicator shown.
        subscriptions.add(EventBus.instance.eventsOfType(StatusEmpty.class).observeOn(AndroidSchedulers.mainThread()).subscribe(positionEvent -> {
            this.updateSelectionOf(this);
        }));
        // Instrument event: only the summary is refreshed; the rows are not rebuilt.
        subscriptions.add(EventBus.instance.eventsOfType(InstrumentHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(instrumentEvent -> {
            this.updateViewOf(this);
        }));
    }

    /**
     * CompositeDisposable.clear disposes every current subscription but leaves the container
     * usable, so subscribeToEvents can run again afterwards.
     */
    public final void disposeSubscriptions() {
        this.disposables.clear();
    }

    public enum CloseMode {
        NONE,
        MUTABLE_CLOSE;
    }

    /**
     * End of reconnect rebuilds rows, selection and summary; a reconnect in progress only
     * refreshes the summary and shows the progress indicator. Other message types are ignored.
     */
    private void onSessionEvent(TypedMessage sessionEvent) {
        switch (sessionEvent.getType()) {
            case CONNECTION_END_OF_RECONNECT:
                this.onReconnectEnd();
                break;
            case CONNECTION_RECONNECT:
                this.updateViewAfterSelect();
                break;
            default:
                return;
        }
    }

    /**
     * Rebuilds the list, restores the default selection and refreshes the summary.
     */
    private void onReconnectEnd() {
        this.rebuildItemList();
        this.selectDefaultPosition();
        this.updateViewAfterRefresh();
    }

    /**
     * Refreshes the total summary and hides the progress indicator; updateViewAfterSelect does the
     * same refresh but shows the indicator instead.
     */
    private void updateViewAfterRefresh() {
        this.updateSummary();
        PositionListView fragmentActivity = getView();
        if (fragmentActivity != null) {
            fragmentActivity.hideProgress();
        }

    }

    private void updateViewAfterSelect() {
        this.updateSummary();
        PositionListView fragmentActivity = getView();
        if (fragmentActivity != null) {
            fragmentActivity.showProgress();
        }

    }

    /**
     * Rebuild followed by a summary refresh with progress hidden; the selection is left unchanged.
     */
    private void refreshAll() {
        this.rebuildItemList();
        this.updateViewAfterRefresh();
    }

    /**
     * Tablet only. The current selection is kept when it is still among the account's positions;
     * otherwise the first row decides, which after rebuildItemList is a group whenever any group
     * exists. A group yields its first position, a PositionItem its own position, and any other
     * row type sets the empty state. With no rows at all the empty state is set too.
     */
    private void selectDefaultPosition() {
        if (AnyExtensionKt.isTablet$default(null, 1, null)) {
            if (!this.items.isEmpty()) {
                Collection<Position3> positionDictionary = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getPositionsDictionary().values();
                List<Position3> positions = WatchlistFilterKt.filterByAccount(positionDictionary);
                // Example: after an account switch the old selection is not in the filtered list,
                // so it is replaced by the first row's position.
                Position3 openedPosition = selectedPosition != null && positions.contains(selectedPosition) ? selectedPosition : null;
                if (openedPosition == null) {
                    Object nextItem = CollectionsKt.first(this.items);
                    if (nextItem instanceof PositionGroup) {
                        // Groups in items are created with one position and only grow in
                        // rebuildItemList, so first never meets an empty list here.
                        openedPosition = CollectionsKt.first(((PositionGroup) nextItem).getPositionList());
                    } else if (nextItem instanceof PositionItem) {
                        openedPosition = ((PositionItem) nextItem).getPosition();
                    } else {
                        this.router.setEmptyState(new EmptyState(null, 1, null));
                        return;
                    }
                }
                // Router, field and view are updated together so the list highlight matches the
                // opened detail.
                if (openedPosition != null) {
                    this.router.openPosition(openedPosition);
                    this.selectedPosition = openedPosition;
                    PositionListView fragmentActivity = this.getView();
                    if (fragmentActivity != null) {
                        fragmentActivity.showPosition(openedPosition);
                    }

                }
            } else {
                this.router.setEmptyState(new EmptyState(null, 1, null));
            }

        }
    }

    /**
     * On tablets, stores and opens the position unless it equals the value in SharedValueHolder,
     * in which case neither the field nor the router changes. The summary refresh with progress
     * shown runs on every device.
     */
    public final void onPositionSelected(Position3 position) {
        AnyExtensionKt.runOnTablet((() -> {

            if (Intrinsics.areEqual(SharedValueHolder.INSTANCE.getValue(), position)) {
                return Unit.INSTANCE;
            } else {
                this.selectedPosition = position;
                router.openPosition(position);
                return Unit.INSTANCE;
            }
        }));
        this.updateViewAfterSelect();
    }

    /**
     * Removes the given position from the expanded super positions and from its expanded group,
     * drops groups left with no positions, rebuilds the rows, and then on tablets picks a new
     * selection if the removed position was the selected one.
     */
    private void applySelection(Position3 selectedPosition) {
        CollectionsKt.removeAll(this.superPositions, (Function1<PositionItem, Boolean>) it -> Intrinsics.areEqual(it.getPosition(), selectedPosition));
        PositionGroup selectedGroup = null;
        for (PositionGroup group : this.positionGroups) {
            // Groups are matched by their symbol against the position's symbol info; only the
            // first matching group is edited.
            if (Intrinsics.areEqual(group.getSymbol(), selectedPosition.getSymbolInfo())) {
                selectedGroup = group;
                break;
            }
        }
        if (selectedGroup != null) {
            List<Position3> list = selectedGroup.getPositionList();
            if (list != null) {
                CollectionsKt.removeAll(list, (Function1<Position3, Boolean>) it -> Intrinsics.areEqual(it, selectedPosition));
            }
        }
        CollectionsKt.removeAll(this.positionGroups, (Function1<PositionGroup, Boolean>) it -> it.getPositionList().isEmpty());
        this.rebuildItemList();
        this.updateViewAfterSelect();
        this.selectLatestPosition(selectedPosition);
    }

    /**
     * Tablet only. With no rows the empty state is set. If the removed position was the selected
     * one, the account position with the latest open date is opened instead; otherwise nothing
     * changes.
     */
    private void selectLatestPosition(final Position3 selectedPosition) {
        Function0<Unit> selectLatestAction = new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                Position3 positionItem = null;
                if (PositionsPresenter.this.getItems().isEmpty()) {
                    PositionsPresenter.this.router.setEmptyState(new EmptyState(null, 1, null));
                    return Unit.INSTANCE;
                }
                if (Intrinsics.areEqual(selectedPosition, PositionsPresenter.this.selectedPosition)) {
                    Collection<Position3> positionDictionary = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getPositionsDictionary().values();

                    List<Position3> positions = WatchlistFilterKt.filterByAccount(positionDictionary);
                    Iterator iterator = positions.iterator();
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (iterator.hasNext()) {
                            Date openDate = ((Position3) next).getOpenDate();

                            do {
                                Object current = iterator.next();
                                Date openDate2 = ((Position3) current).getOpenDate();
                                // Only a strictly later date replaces the current pick, so ties
                                // keep the earliest in iteration order. Example: dates 10:00,
                                // 12:00 and 12:00 pick the first 12:00 position.
                                if (openDate.compareTo(openDate2) < 0) {
                                    next = current;
                                    openDate = openDate2;
                                }
                            } while (iterator.hasNext());
                        }

                        positionItem = (Position3) next;
                    }

                    Position3 item2 = positionItem;
                    if (item2 != null) {
                        PositionsPresenter.this.router.openPosition(item2);
                        PositionsPresenter.this.selectedPosition = item2;
                        PositionListView fragmentActivity = PositionsPresenter.this.getView();
                        if (fragmentActivity != null) {
                            fragmentActivity.showPosition(item2);
                        }
                    }

                }
                return Unit.INSTANCE;
            }
        };
        AnyExtensionKt.runOnTablet(selectLatestAction);
    }

    /**
     * Rebuilds the rows; on tablets, when exactly one row remains, opens the account position with
     * the latest open date, then refreshes the summary with progress hidden. With several rows or
     * none the selection is left alone.
     */
    private void selectAndRefresh() {
        this.rebuildItemList();
        Function0<Unit> nextAction = new Function0<Unit>() {

            @Override
            public final Unit invoke() {
                    // A single row can be a group holding many positions, so the pick scans all
                    // account positions rather than the row itself.
                    if (PositionsPresenter.this.getItems().size() == 1) {
                        Collection<Position3> positionsDictionary = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getPositionsDictionary().values();
                        List<Position3> positions = WatchlistFilterKt.filterByAccount(positionsDictionary);
                        Iterator iterator = positions.iterator();
                        Position3 openedSingle = null;
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (iterator.hasNext()) {
                                Date openDate = ((Position3) next).getOpenDate();

                                do {
                                    Object current = iterator.next();
                                    Date openDate2 = ((Position3) current).getOpenDate();
                                    if (openDate.compareTo(openDate2) < 0) {
                                        next = current;
                                        openDate = openDate2;
                                    }
                                } while (iterator.hasNext());
                            }

                            openedSingle = (Position3) next;
                        }

                        Position3 item = openedSingle;
                        if (item != null) {

                            PositionsPresenter.this.router.openPosition(item);
                            PositionsPresenter.this.selectedPosition = item;
                            PositionListView fragmentActivity = PositionsPresenter.this.getView();
                            if (fragmentActivity != null) {
                                fragmentActivity.showPosition(item);
                            }
                        }

                    }
                    return Unit.INSTANCE;
            }
        };
        AnyExtensionKt.runOnTablet(nextAction);
        this.updateViewAfterRefresh();
    }

    /**
     * Builds the trade-type change dialog from the formatted symbol, quantity and open price
     * columns plus the instrument type; if any of these or their texts is null the method returns
     * without showing a dialog.
     */
    private void confirmModifySubPosition(final Position3 position3) {
        DataColumn symbolColumn = positionInfo().getPositionInfoMaker().formatPositionItem(PositionDetailField.FULL_SYMBOL_NAME, position3);
        if (symbolColumn == null) {
            return;
        }
        String symbol = symbolColumn.getDisplayText();
        if (symbol == null) {
            return;
        }
        DataColumn quantityColumn = positionInfo().getPositionInfoMaker().formatPositionItem(PositionDetailField.QUANTITY, position3);
        if (quantityColumn == null) {
            return;
        }
        String quantity = quantityColumn.getDisplayText();
        if (quantity == null) {
            return;
        }
        DataColumn priceColumn = positionInfo().getPositionInfoMaker().formatPositionItem(PositionDetailField.OPEN_PRICE, position3);
        if (priceColumn == null) {
            return;
        }
        String price = priceColumn.getDisplayText();
        if (price == null) {
            return;
        }
        final SymbolInfo symbolInfo = position3.getSymbolInfo();
        if (symbolInfo == null) {
            return;
        }
        final Instrument instrument = symbolInfo.getInstrument();
        if (instrument == null) {
            return;
        }
        final InstrumentType instr = instrument.getInstrumentType();
        if (instr == null) {
            return;
        }
        // Toggles the trade type: INTRADAY becomes DELIVERY, and any other type becomes INTRADAY.
        final TradeType targetTradeType = position3.getTradeType() == TradeType.INTRADAY ? TradeType.DELIVERY : TradeType.INTRADAY;
        final String tradeTypeLabel = TradeLabels.companion.labelFor(position3.getTradeType(), instr);
        final String targetLabel = TradeLabels.companion.labelFor(targetTradeType, instr);

        DialogManager.showConfirm$default(DialogManager.INSTANCE, false, createConfirmation -> {
            createConfirmation.title(dialog -> StringResources.INSTANCE.getString(R.string.confirmation_modify_sub_position_title));
            createConfirmation.message(dialog -> {
                String modifyFormat = StringResources.INSTANCE.getString(R.string.confirmation_modify_sub_position);
                // Arguments follow the format string's order: current trade label, target label,
                // symbol, quantity, price.
                return String.format(modifyFormat, tradeTypeLabel, targetLabel, symbol, quantity, price);
            });
            createConfirmation.onConfirm((Function0<Unit>) () -> {
                // The change is made on a new Position3 built from the original, so setCategory
                // does not alter the object held by the list.
                Position3 modifiedPosition = new Position3(position3);
                modifiedPosition.setCategory(targetTradeType);
                ApiManager.INSTANCE.getConnectionManager().setPositionFlag(modifiedPosition, true);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, 1, null);
    }

    /**
     * Uses the first queued position for the symbol; without it, its symbol id, or the symbol info
     * in the dictionary, no dialog appears. The dialog lists each position and the net volume, and
     * on confirm sends every queued position in one modifyPositions call.
     */
    private void confirmMutualClose(final List<Position3> positions) {
        Position3 selectedPosition3 = CollectionsKt.firstOrNull(positions);
        if (selectedPosition3 != null) {
            SymbolID symbolKey = selectedPosition3.getSymbolId();
            if (symbolKey != null) {
                SymbolInfo symbolInfo2 = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfoDictionary().get(symbolKey);
                if (symbolInfo2 != null) {
                    BigDecimal totalAmount = BigDecimal.valueOf(0L);

                    for (Position3 position : positions) {
                        // Sells count as negative. Example: a buy of 3 and a sell of 5 give a net
                        // of -2, which getPositionsVolume shows with the short label.
                        BigDecimal signedAmount = position.isSell() ? position.getAmount().negate() : position.getAmount();
                        totalAmount = totalAmount.add(signedAmount);
                    }

                    final BigDecimal positionToClose = totalAmount;
                    DialogManager.showConfirm$default(DialogManager.INSTANCE, false, (createConfirmation) -> {

                        createConfirmation.title((dialog) -> {
                            return StringResources.INSTANCE.getString(R.string.position_mutual_close);
                        });
                        createConfirmation.message((dialog) -> {

                            StringBuilder builder = new StringBuilder();
                            builder.append(String.format(StringResources.INSTANCE.getString(R.string.position_mutual_close_confirmation_title), symbolInfo2.getDisplayPrice())).append('\n');
                            builder.append('\n');
                            for (Position3 position : positions) {
                                builder.append(PositionExtensionsKt.getMutualCloseInfo(position)).append('\n');
                            }
                            builder.append(this.getPositionsVolume(positionToClose, symbolInfo2, positions)).append('\n');
                            builder.append('\n');
                            return builder.append(StringResources.INSTANCE.getString(R.string.position_mutual_close_continue)).toString();
                        });
                        createConfirmation.onConfirm(() -> {
                            Position3 selectedPosition4 = CollectionsKt.firstOrNull(positions);
                            if (selectedPosition4 != null) {
                                // Only the first position is tagged with the action source before
                                // the request.
                                selectedPosition4.setMobType(ActionSource.MOB_POSITIONS_HOR_BTN);
                            }

                            ApiManager.INSTANCE.getConnectionManager().modifyPositions(positions);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }, 1, null);
                }
            }
        }
    }

    /**
     * Detects Substrate or Xposed hooks by inspecting the current stack trace.
     */
    private boolean isHooked() {
        // Throwing and catching an exception captures the current thread's stack trace, which is
        // then scanned frame by frame. Each test logs a debug line and returns true at the first
        // hit; if no frame matches, the result is false.
        boolean hooked;
        try {
            throw new Exception();
        } catch (Exception ex) {
            StackTraceElement[] stackTrace = ex.getStackTrace();
            int zygoteInitCallCount = 0;
            int length = stackTrace.length;

            for (int index = 0; index < length; ++index) {
                StackTraceElement exceptionElement = stackTrace[index];
                String logTag;
                String logMessage;
                // Only the second ZygoteInit frame counts as a hit; a single one is not reported.
                if (Intrinsics.areEqual(exceptionElement.getClassName(), "com.android.internal.os.ZygoteInit")) {
                    ++zygoteInitCallCount;
                    if (zygoteInitCallCount == 2) {
                        logTag = this.getClass().getName();
                        logMessage = "Substrate is active on the device.";
                        AppLogger.INSTANCE.logDebug(logTag, logMessage);
                        hooked = true;
                        return hooked;
                    }
                } else if (Intrinsics.areEqual(exceptionElement.getClassName(), "com.saurik.substrate.MS$2") && Intrinsics.areEqual(exceptionElement.getMethodName(), "invoked")) {
                    logTag = this.getClass().getName();
                    logMessage = "A method on the stack trace has been hooked using Substrate.";
                    AppLogger.INSTANCE.logDebug(logTag, logMessage);
                    hooked = true;
                    return hooked;
                }

                // The two bridge checks match the bridge's main entry and its hooked-method
                // handler respectively; either one alone is a hit.
                if (Intrinsics.areEqual(exceptionElement.getClassName(), "de.robv.android.xposed.XposedBridge") && Intrinsics.areEqual(exceptionElement.getMethodName(), "main")) {
                    logTag = this.getClass().getName();
                    logMessage = "Xposed is active on the device.";
                    AppLogger.INSTANCE.logDebug(logTag, logMessage);
                    hooked = true;
                    return hooked;
                }

                if (Intrinsics.areEqual(exceptionElement.getClassName(), "de.robv.android.xposed.XposedBridge") && Intrinsics.areEqual(exceptionElement.getMethodName(), "handleHookedMethod")) {
                    logTag = this.getClass().getName();
                    logMessage = "A method on the stack trace has been hooked using Xposed.";
                    AppLogger.INSTANCE.logDebug(logTag, logMessage);
                    hooked = true;
                    return hooked;
                }
            }

            hooked = false;
        }

        return hooked;
    }

    /**
     * Clears and rebuilds items from the account-filtered positions, newest first. Positions whose
     * instrument allows multiple positions are grouped by symbol info when aggregation is on; all
     * others become single rows. The sorted groups go to the front, then expanded groups and super
     * positions get their sub rows inserted right after their own row, and the view's refreshing
     * flag is updated last.
     */
    private void rebuildItemList() {

        Map<SymbolInfo, PositionGroup> groupedPositions = new LinkedHashMap<>();
        this.items.clear();
        Collection<Position3> positionsDictionary = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getPositionsDictionary().values();
        List<Position3> allPositions = WatchlistFilterKt.filterByAccount(positionsDictionary);
        List<Position3> positions = CollectionsKt.sortedWith(allPositions, new PositionDateComparator());

        for (Position3 position : positions) {
            SymbolInfo symbolInfo = position.getSymbolInfo();
            if (symbolInfo == null) {
                continue;
            }

            // Precedence makes this (neither multiple-position mode) or aggregation off, so with
            // aggregation off nothing is grouped. Example: a MULTIPLE_POSITION instrument with
            // aggregation on skips this branch and is grouped below.
            if (symbolInfo.getInstrument().getPositionMode() != (byte) PositionMode.MULTIPLE_POSITION.ordinal() && symbolInfo.getInstrument().getPositionMode() != (byte) PositionMode.MULTIPLE_POSITION_PER_SIDE.ordinal() || !AppSettings.INSTANCE.getAggregationPosition()) {
                // A position whose order number equals its linked order id becomes an expandable
                // SuperPosition row; the others become plain CommonPosition rows.
                if (position.getOrderNumber() == position.getLinkedOrderId()) {
                    this.items.add(new SuperPosition(position));
                } else {
                    this.items.add(new CommonPosition(position));
                }
                continue;
            }

            // The first position of a symbol creates its group and later ones are appended, so
            // each group keeps the newest-first order and the map keeps symbols in first-seen
            // order.
            if (!groupedPositions.containsKey(symbolInfo)) {
                groupedPositions.put(symbolInfo, new PositionGroup(symbolInfo, CollectionsKt.mutableListOf(new Position3[]{position})));
                continue;
            }

            PositionGroup groupBySymbol = groupedPositions.get(symbolInfo);
            if (groupBySymbol != null) {
                List<Position3> positionList = groupBySymbol.getPositionList();
                if (positionList != null) {
                    positionList.add(position);
                }
            }
        }

        // Groups are sorted by their symbol's display price and placed before every single row,
        // which keep their date order after them.
        this.items.addAll(0, CollectionsKt.sortedWith(groupedPositions.values(), new PositionGroupNameComparator()));

        // Expanded groups are looked up by symbol in this rebuild's map, so their sub rows reflect
        // current positions; a symbol that has no group now adds nothing.
        for (PositionGroup positionGroup : this.positionGroups) {
            List<Object> items = this.items;
            int index = items.indexOf(positionGroup) + 1;
            PositionGroup requestedPosition = groupedPositions.get(positionGroup.getSymbol());
            List<Position3> groupItems;
            Collection<Object> subItems;
            if (requestedPosition != null && (groupItems = requestedPosition.getPositionList()) != null) {
                Collection<Object> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupItems, 10));

                for (Position3 position3 : groupItems) {
                    destination.add(new SubGroupPosition(position3));
                }

                subItems = destination;
            } else {
                subItems = CollectionsKt.emptyList();
            }

            items.addAll(index, subItems);
        }

        // Sub positions come from the super position's positionsById, filtered by account and
        // sorted oldest first, the reverse of the top-level order, then wrapped as
        // SubSuperPosition rows.
        for (PositionItem superPositionItem : this.superPositions) {
            List<Object> items = this.items;
            int index = items.indexOf(superPositionItem) + 1;
            Collection<Position3> subPositions = superPositionItem.getPosition().getPositionsById().values();
            List<Position3> sortedSubPositions = CollectionsKt.sortedWith(WatchlistFilterKt.filterByAccount(subPositions), new PositionDateReverseComparator());
            Collection<Object> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedSubPositions, 10));

            for (Position3 superPosition : sortedSubPositions) {
                destination.add(new SubSuperPosition(superPosition));
            }

            items.addAll(index, destination);
        }

        PositionListView fragmentActivity = this.getView();
        if (fragmentActivity != null) {
            // The view's refreshing flag is true only while the row list is empty.
            fragmentActivity.setRefreshing(this.items.isEmpty());
        }
    }

    /**
     * Builds the total over all account positions, not only the visible rows, and passes its text
     * to the view, or null when the provider returns no summary.
     */
    private void updateSummary() {
        Collection<Position3> positionDictionary = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getPositionsDictionary().values();
        PositionSummary summary = this.preparePositionFields.buildTotalItem(CollectionsKt.toList(WatchlistFilterKt.filterByAccount(positionDictionary)));
        PositionListView fragmentActivity = getView();
        if (fragmentActivity != null) {
            fragmentActivity.showItem(summary != null ? summary.getTotalText() : null);
        }

    }

    /**
     * Exposes the field provider; confirmModifySubPosition reads the position formatter through
     * this accessor.
     */
    public final PositionInfoProvider positionInfo() {
        return preparePositionFields;
    }

    /**
     * Formats the net amount of the given positions, prefixed with its long or short label.
     */
    private CharSequence getPositionsVolume(BigDecimal totalAmount, SymbolInfo symbolInfo, List<Position3> positions) {
        String normalizedAmount;
        // In lot mode the absolute net amount is shown as it is; otherwise it is multiplied by the
        // symbol's qtyMultiplier. A net of -2 with a multiplier of 100 shows the short label and
        // 200. Decimals come from the position that CollectionsKt.first returns.
        if (AppSettings.FeatureFlags.getAmountInLots()) {
            String quantityInLotsFormat = StringResources.INSTANCE.getString(R.string.confirmation_lot_number);
            normalizedAmount = String.format(quantityInLotsFormat, NumberUtils.formatForInstrument(totalAmount.abs(), symbolInfo, Integer.valueOf(CollectionsKt.first(positions).getAccountId().intValue())));
        } else {
            BigDecimal quantity = totalAmount.abs().multiply(symbolInfo.getQtyMultiplier());
            normalizedAmount = NumberUtils.formatForInstrument(quantity, symbolInfo, Integer.valueOf(CollectionsKt.first(positions).getAccountId().intValue()));
        }

        // A net of zero gets no long or short prefix, only the formatted amount.
        if (totalAmount.compareTo(BigDecimal.ZERO) > 0) {
            normalizedAmount = (new StringBuilder()).append(StringResources.INSTANCE.getString(R.string.pl_long)).append(' ').append(normalizedAmount).toString();
        } else if (totalAmount.compareTo(BigDecimal.ZERO) < 0) {
            normalizedAmount = (new StringBuilder()).append(StringResources.INSTANCE.getString(R.string.pl_short)).append(' ').append(normalizedAmount).toString();
        }

        String positionCloseVolumeTitle = StringResources.INSTANCE.getString(R.string.position_mutual_close_total);
        return String.format(positionCloseVolumeTitle, normalizedAmount);
    }

    /**
     * Static forwarders used by the event-bus handlers in subscribeToEvents; each calls the
     * matching private instance method on the given presenter.
     */
    private static void rebuildItemsOf(PositionsPresenter presenter) {
        presenter.rebuildItemList();
    }

    private static void selectDefaultOf(PositionsPresenter presenter) {
        presenter.selectDefaultPosition();
    }

    private static void updateViewOf(PositionsPresenter presenter) {
        presenter.updateViewAfterRefresh();
    }

    private static void refreshAllOf(PositionsPresenter presenter) {
        presenter.refreshAll();
    }

    private static void updateSelectionOf(PositionsPresenter presenter) {
        presenter.updateViewAfterSelect();
    }

    private static void onPositionSelectedForRoute(PositionsPresenter presenter, Position3 position) {
        presenter.applySelection(position);
    }

    private static void selectAndRefreshOf(PositionsPresenter presenter) {
        presenter.selectAndRefresh();
    }

    private static void onSessionEvent(PositionsPresenter presenter, TypedMessage sessionEvent) {
        presenter.onSessionEvent(sessionEvent);
    }

}
