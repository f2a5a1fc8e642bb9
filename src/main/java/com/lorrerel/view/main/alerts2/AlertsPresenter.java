package com.lorrerel.view.main.alerts2;

import android.content.Context;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.AlertNotice;
import com.lorrerel.profinanceapi.model.AlertPayload;
import com.lorrerel.profinanceapi.model.AlertWarning;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.ServiceCommand;
import com.lorrerel.view.main.MainRouter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the alerts list (AlertsFragment): the session's price alerts, with play/stop,
 * edit, create and delete. Changes go to the server; the list is rebuilt when the server reports
 * an alert created, changed or removed.
 */
public final class AlertsPresenter extends BasePresenter<CreateAlertPresenter> {
    private final MainRouter router;
    private final Context context;
    private final List<Alert> alerts = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Alert selectedAlert;

    public AlertsPresenter(MainRouter router, Context context) {
        this.router = router;
        this.context = context;
    }

    /** The adapter's list; showLoading refills it in place. */
    public final List<Alert> getAlerts() {
        return this.alerts;
    }

    /** Reads the session's alerts into the list; an empty list shows the placeholder. */
    public final void showLoading() {
        this.alerts.clear();
        this.alerts.addAll(ApiManager.INSTANCE.getSessionManager().getSession().getAlerts().values());
        if (this.selectedAlert != null && !this.alerts.contains(this.selectedAlert)) {
            this.selectedAlert = null;
        }
        CreateAlertPresenter view = getView();
        if (view != null) {
            if (this.alerts.isEmpty()) {
                view.onCloseRequested();
            } else {
                view.showSymbolLookup();
            }
            view.scrollToTop();
        }
    }

    public final void subscribeEvents() {
        this.disposables.add(EventBus.instance.eventsOfType(AlertPayload.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showLoading()));
        this.disposables.add(EventBus.instance.eventsOfType(AlertNotice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showLoading()));
        this.disposables.add(EventBus.instance.eventsOfType(AlertWarning.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showLoading()));
    }

    public final void dispose() {
        this.disposables.clear();
    }

    /** Moves the selection to alert and redraws the old and the new row. */
    public final void selectAlert(Alert alert) {
        Alert previous = this.selectedAlert;
        this.selectedAlert = alert;
        CreateAlertPresenter view = getView();
        if (view != null) {
            if (previous != null && previous != alert && this.alerts.indexOf(previous) >= 0) {
                view.setButtonBackground(this.alerts.indexOf(previous));
            }
            if (this.alerts.indexOf(alert) >= 0) {
                view.setButtonBackground(this.alerts.indexOf(alert));
            }
        }
    }

    /** Switches an active alert off and an inactive one on: the server's stop or start command; the row follows its answer. */
    public final void togglePlayStop(Alert alert) {
        ApiManager.INSTANCE.getSessionManager().getAlertManager().sendAlertCommand(alert.getAlertId(),
                alert.getAlertStatus() == ActiveState.ACTIVE ? ServiceCommand.STOP : ServiceCommand.START);
        CreateAlertPresenter view = getView();
        int index = this.alerts.indexOf(alert);
        if (view != null && index >= 0) {
            view.setButtonBackground(index);
        }
    }

    /** Opens the alert ticket for a new alert. */
    public final void openEditScreen() {
        openEditScreen(null);
    }

    /** Opens the alert ticket for the alert with alertId (null: a new alert). */
    public final void openEditScreen(Integer alertId) {
        Alert alert = alertId == null ? null : ApiManager.INSTANCE.getSessionManager().getSession().getAlerts().get(alertId);
        this.router.openCreateAlert(alertId, alert == null ? null : alert.getSymbolId());
    }

    /** Asks the server to remove the alert; the list follows on its AlertWarning. */
    public final void deleteAlert(Alert alert) {
        ApiManager.INSTANCE.getSessionManager().getAlertManager().deleteAlert(alert);
    }

    @Override
    public void detachView() {
        this.disposables.clear();
        super.detachView();
    }
}
