/*
 * Connects a watchlist editing screen to a shared AutoInvestFormViewModel: it exposes that view
 * model's form items and form state as LiveData and forwards every symbol, scheme and clear action
 * to it. When it is built, it subscribes to two EventBus streams on the Android main thread. Any
 * AutoInvestPlanCopy event re-runs form validation, and so does a TypedMessage whose type is
 * CONNECTION_END_OF_RECONNECT. Both subscriptions stay active until dispose() is called.
 */
package com.lorrerel.view.main.autoInvest.create;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.AutoInvestPlanCopy;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.extension.FunctionConsumer;

import java.util.List;

public final class WatchlistViewModel extends ViewModel {

    /**
     * Shared form view model that holds the symbols, scheme and validation; this class keeps no
     * form data of its own.
     */
    private final AutoInvestFormViewModel manager;
    private final CompositeDisposable disposables;
    /**
     * Taken once from the manager in the constructor, so observers of getItems() and getUiState()
     * watch the manager's own LiveData instances.
     */
    private final LiveData<List<ListItem<?>>> items;
    private final LiveData<AutoInvestFormViewModel.FormState> uiState;

    public WatchlistViewModel(AutoInvestFormViewModel manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.manager = manager;
        disposables = new CompositeDisposable();
        items = manager.getFormItems();
        uiState = manager.getState();

        // Re-validates the form whenever a plan update event arrives
        final class PlanHandler extends Lambda implements Function1 {
            PlanHandler() {
                super(1);
            }

            /**
             * The event's content is not read; the arrival of any AutoInvestPlanCopy is enough to
             * trigger validate().
             */
            public final void handle(AutoInvestPlanCopy it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getManager().validate();
            }

            @Override
            public Object invoke(Object autoInvestPlanCopy) {
                handle((AutoInvestPlanCopy) autoInvestPlanCopy);
                return Unit.INSTANCE;
            }
        }
        Function1 planHandler = new PlanHandler();
        // observeOn(mainThread) makes validate() run on the Android main thread, whatever thread
        // posted the event.
        disposables.add(EventBus.INSTANCE.eventsOfType(AutoInvestPlanCopy.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(planHandler)));

        // Re-validates the form once a reconnect has finished
        final class ReconnectHandler extends Lambda implements Function1 {
            ReconnectHandler() {
                super(1);
            }

            public final void handle(TypedMessage it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Every other TypedMessage type reaching this stream is ignored.
                if (it.getType() == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                    getManager().validate();
                }
            }

            @Override
            public Object invoke(Object typedMessage) {
                handle((TypedMessage) typedMessage);
                return Unit.INSTANCE;
            }
        }
        Function1 reconnectHandler = new ReconnectHandler();
        // Stored in the same CompositeDisposable, so one dispose() call releases both
        // subscriptions.
        disposables.add(EventBus.INSTANCE.eventsOfType(TypedMessage.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(reconnectHandler)));
    }

    public final AutoInvestFormViewModel getManager() {
        return manager;
    }

    public final LiveData<List<ListItem<?>>> getItems() {
        return items;
    }

    public final LiveData<AutoInvestFormViewModel.FormState> getUiState() {
        return uiState;
    }

    public final void addSymbol(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        manager.addSymbol(symbolID);
    }

    public final void removeSymbol(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        manager.removeSymbol(symbolID);
    }

    /**
     * The plan is read from the session cache's auto-invest plans each time this is called and is
     * not kept here; the plan and actionSource go to setScheme together.
     */
    public final void openPanel(Integer num, ActionSource actionSource) {
        Intrinsics.checkNotNullParameter(actionSource, "panel");
        AutoInvestPlan plan = ApiManager.INSTANCE.getSessionManager().getCache().getAutoInvestPlans()
                .get(num);
        manager.setScheme(plan, actionSource);
    }

    public final void toggleEditing() {
        // CREATE mode saves the scheme, and every other form mode deletes it.
        if (manager.getFormMode() == AutoInvestFormViewModel.FormMode.CREATE) {
            manager.saveScheme();
        } else {
            manager.deleteScheme();
        }
    }

    public final void clear() {
        manager.clearSymbols();
    }

    public final void dispose() {
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable.
        disposables.clear();
    }
}
