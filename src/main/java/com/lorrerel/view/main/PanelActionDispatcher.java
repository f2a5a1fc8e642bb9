/*
 * Turns an incoming Android intent into a screen target and drives the main-menu view to it.
 * handleIntent reads the panel-action code from the intent extras and maps it to a ScreenTarget.
 * It then lets a caller-supplied pre-action see that target and passes it to dispatchAction, which
 * picks presenter calls by target type. handleLink feeds targets built elsewhere into the same
 * dispatch. The view is mutable state set through setPresenter or attachView, and until it is set,
 * dispatch makes no calls.
 */
package com.lorrerel.view.main;

import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.lorrerel.utils.panel.IntentExtra;
import com.lorrerel.utils.panel.ScreenTarget;

public final class PanelActionDispatcher {
    /**
     * Receives every navigation call; each use is null-guarded, so dispatching before a view is
     * attached does nothing.
     */
    private MainMenuView presenter;

    // Default-argument form: bit 2 of mask selects the no-op pre-action
    public static void handleIntent$default(PanelActionDispatcher dispatcher, Intent mIntent, Function1 preAction, int mask, Object marker) {
        // When the mask's 2 bit is set, the passed preAction is replaced by the shared no-op even
        // if it is non-null; otherwise the given one is used as is.
        dispatcher.handleIntent(mIntent, (mask & 2) != 0 ? (Function1) NoOpAction.INSTANCE : preAction);
    }

    public final void handleIntent(Intent mIntent, Function1<? super ScreenTarget, Unit> preAction) {
        ScreenTarget action;
        //Pre navigation : data in the intent to open the specific content
        String actionCode = mIntent != null && mIntent.getExtras() != null ? mIntent.getExtras().getString(IntentExtra.PANEL_ACTION.getKey()) : null;
        if (actionCode != null) {
            // Codes are compared as strings, so "10" or any other unlisted value yields the chart
            // target, just as an absent code does.
            switch (actionCode) {
                case "0":
                    action = new ScreenTarget.OrderHistoryTarget(null);
                    break;
                case "1":
                    action = new ScreenTarget.WorkingOrdersTarget(null);
                    break;
                case "2":
                    action = new ScreenTarget.AccountOperationsTarget(null);
                    break;
                case "3":
                    action = ScreenTarget.OrdersTarget.INSTANCE;
                    break;
                case "4":
                    // Reads the extras again for the notification id; for example an id of "42"
                    // gives NotificationTarget(42), while "abc" or an absent id gives
                    // NotificationTarget(null).
                    Bundle extras = mIntent.getExtras();
                    Long notificationId = null;
                    String notificationIdString = extras != null ? extras.getString(IntentExtra.NOTIFICATION_ID.getKey()) : null;
                    if (notificationIdString != null) {
                        notificationId = StringsKt.toLongOrNull(notificationIdString);
                    }
                    action = new ScreenTarget.NotificationTarget(notificationId);
                    break;
                case "5":
                    action = ScreenTarget.HomeTarget.INSTANCE;
                    break;
                case "6":
                    action = ScreenTarget.MarketTarget.INSTANCE;
                    break;
                case "7":
                    action = ScreenTarget.NewsTarget.INSTANCE;
                    break;
                case "8":
                    action = ScreenTarget.DepthTarget.INSTANCE;
                    break;
                case "9":
                    action = ScreenTarget.CloseTarget.INSTANCE;
                    break;
                case "11":
                    action = ScreenTarget.ExitTarget.INSTANCE;
                    break;
                default:
                    action = ScreenTarget.ChartTarget.INSTANCE;    // chart by default
                    break;
            }
        } else {
            action = ScreenTarget.ChartTarget.INSTANCE;    // chart by default
        }

        // Let the caller react to the resolved action before navigating
        preAction.invoke(action);

        //Navigation to the intented screen
        dispatchAction(action);
    }

    /**
     * @param action Screen the navigation dispatches to
     */
    public final void dispatchAction(ScreenTarget action) {
        // Chooses presenter calls by runtime type, and the first matching branch wins.
        // ChartTarget, the default from handleIntent, matches no branch, so dispatching it calls
        // nothing. handleIntent never produces PositionsTarget, AssetsTarget or EventLogTarget;
        // they reach this method only from callers of dispatchAction or handleLink.
        if (action instanceof ScreenTarget.AccountOperationsTarget) {
            if (presenter != null) presenter.hideLoading();
            // A target that carries an event id first runs its show or hide call and then selects
            // that menu item, but only when the id is non-null.
            final Integer eventId = ((ScreenTarget.AccountOperationsTarget) action).getEventId();
            if (eventId != null && presenter != null) presenter.selectMenuItem(eventId);
        } else if (action instanceof ScreenTarget.OrderHistoryTarget) {
            if (presenter != null) presenter.showError();
            final Integer eventId = ((ScreenTarget.OrderHistoryTarget) action).getEventId();
            if (eventId != null && presenter != null) presenter.selectMenuItem(eventId);
        } else if (action instanceof ScreenTarget.WorkingOrdersTarget) {
            if (presenter != null) presenter.showLoading();
            final Integer eventId = ((ScreenTarget.WorkingOrdersTarget) action).getEventId();
            if (eventId != null && presenter != null) presenter.selectMenuItem(eventId);
        } else if (action instanceof ScreenTarget.NotificationTarget) {
            // The notification id is passed on even when it is null, for example when the intent's
            // id string did not parse.
            if (presenter != null) presenter.selectMenuItemById(((ScreenTarget.NotificationTarget) action).getNotificationId());
        } else if (action instanceof ScreenTarget.PositionsTarget){
            if (presenter != null) presenter.showEmpty();
            final Integer eventId = ((ScreenTarget.PositionsTarget) action).getEventId();
            if (eventId != null && presenter != null) presenter.selectMenuItem(eventId);
        } else if (action instanceof ScreenTarget.MarketTarget){
            if (presenter != null) presenter.showOrders();
        } else if (action instanceof ScreenTarget.DepthTarget){
            if (presenter != null) presenter.showHelp();
        } else if (action instanceof ScreenTarget.ExitTarget){
            if (presenter != null) presenter.clearSelection();
        } else if (action instanceof ScreenTarget.CloseTarget){
            if (presenter != null) presenter.showAccounts();
        } else if (action instanceof ScreenTarget.NewsTarget){
            if (presenter != null) presenter.showPortfolio();
        } else if (action instanceof ScreenTarget.OrdersTarget){
            if (presenter != null) presenter.showNews();
        } else if (action instanceof ScreenTarget.HomeTarget){
            if (presenter != null) presenter.showWatchlist();
        } else if (action instanceof ScreenTarget.AssetsTarget){
            if (presenter != null) presenter.showAbout();
        } else if (action instanceof ScreenTarget.EventLogTarget){
            if (presenter != null) presenter.showSupport();
            final Integer eventId = ((ScreenTarget.EventLogTarget) action).getEventId();
            if (eventId != null && presenter != null) presenter.selectMenuItem(eventId);
        }
    }

    /**
     * Navigates to the target that a tapped in-app notification carries; a null target does
     * nothing.
     */
    public final void handleLink(ScreenTarget link) {
        if (link != null) {
            dispatchAction(link);
        }
    }

    /**
     * The same as setPresenter, under the name InvestingActivity uses.
     */
    public final void attachView(MainMenuView view) {
        setPresenter(view);
    }

    public final void setPresenter(MainMenuView presenter) {
        // Replaces any earlier view; passing null detaches it, after which dispatch makes no
        // calls.
        this.presenter = presenter;
    }
}
