/*
 * Runs when the user taps the inactivity period switch while it is locked, which
 * OthersSettingsSection arranges whenever the cache manager reports no connection. It posts a
 * TypedMessage of type NOTIFICATION to the event bus, carrying the localized disconnected-mode
 * explanation.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.NotificationHolder;
import com.lorrerel.profinanceapi.model.TypedMessage;

final class InactivityPeriodNotifier extends Lambda<Unit> implements Function0<Unit> {

    public static final InactivityPeriodNotifier INSTANCE = new InactivityPeriodNotifier();

    InactivityPeriodNotifier() {
        super(0);
    }

    public final void notifyInactivityPeriodDisconnected() {
        // The text is resolved at tap time, so each notification uses the string resources current
        // at that moment.
        EventBus.INSTANCE.onEvent(new TypedMessage(ClientEvent.NOTIFICATION, new NotificationHolder("", StringResources.INSTANCE.getString(
                R.string.message_disable_inactivity_period_disconnected_mode))));
    }

    @Override
    public Unit invoke() {
        this.notifyInactivityPeriodDisconnected();
        return Unit.INSTANCE;
    }
}
