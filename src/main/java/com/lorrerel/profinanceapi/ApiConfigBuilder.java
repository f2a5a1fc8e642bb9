/*
 * Collects the optional collaborators that ApiManager.configure installs. The constructor runs the
 * caller's init function against the new builder, which fills slots either through the typed
 * setters or through setManager, which routes a Manager by its runtime type. A slot left unset
 * stays null, and ApiManager keeps its current object for every null slot. As a result, the
 * builder only ever adds overrides and never clears one.
 */
package com.lorrerel.profinanceapi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.lorrerel.profinanceapi.manager.Manager;
import com.lorrerel.profinanceapi.sound.SoundListener;
import com.lorrerel.profinanceapi.events.ServerListener;
import com.lorrerel.profinanceapi.security.SecureManager;
import com.lorrerel.profinanceapi.manager.notification.EventHandler;
import com.lorrerel.profinanceapi.events.sink.EventSink;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.config.AppConfig;
import com.lorrerel.profinanceapi.manager.trade.TradeManager;

public final class ApiConfigBuilder {
    /**
     * Null until set. Each of the eight slots below follows the same rule, and a null slot is what
     * tells ApiManager.configure to leave its own field alone.
     */
    private SoundListener accountManager;

    public final SoundListener getAccountManager() {
        return this.accountManager;
    }

    /**
     * Registers the manager under the slot matching its type.
     */
    public final ApiConfigBuilder setManager(Manager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        ApiConfigBuilder builder = this;
        // The instanceof tests run in this order and stop at the first match. An object
        // implementing several of these types fills only the earliest slot (SoundListener wins
        // over all others). A Manager matching none of them is ignored without error.
        if (manager instanceof SoundListener) {
            builder.setAccountManager((SoundListener) manager);
        } else if (manager instanceof LogSink) {
            builder.setPositionManager((LogSink) manager);
        } else if (manager instanceof EventSink) {
            builder.setMarketManager((EventSink) manager);
        } else if (manager instanceof AppConfig) {
            builder.setQuoteManager((AppConfig) manager);
        } else if (manager instanceof ServerListener) {
            builder.setEventManager((ServerListener) manager);
        } else if (manager instanceof EventHandler) {
            builder.setNotificationManager((EventHandler) manager);
        } else if (manager instanceof TradeManager) {
            builder.setTradeManager((TradeManager) manager);
        } else if (manager instanceof SecureManager) {
            builder.setOrderManager((SecureManager) manager);
        }

        // Returns the same builder, so calls such as setManager(a).setManager(b) can be chained
        // inside the init function.
        return builder;
    }

    public final void setAccountManager(SoundListener accountManager) {
        this.accountManager = accountManager;
    }

    private EventHandler notificationManager;

    public final EventHandler getNotificationManager() {
        return this.notificationManager;
    }

    public final void setNotificationManager(EventHandler notificationManager) {
        this.notificationManager = notificationManager;
    }

    private TradeManager tradeManager;

    public final TradeManager getTradeManager() {
        return this.tradeManager;
    }

    public final void setTradeManager(TradeManager tradeManager) {
        this.tradeManager = tradeManager;
    }

    private ServerListener eventManager;

    public final ServerListener getEventManager() {
        return this.eventManager;
    }

    public final void setEventManager(ServerListener eventManager) {
        this.eventManager = eventManager;
    }

    private EventSink marketManager;

    public final EventSink getMarketManager() {
        return this.marketManager;
    }

    public final void setMarketManager(EventSink marketManager) {
        this.marketManager = marketManager;
    }

    private LogSink positionManager;

    public final LogSink getPositionManager() {
        return this.positionManager;
    }

    public final void setPositionManager(LogSink positionManager) {
        this.positionManager = positionManager;
    }

    private SecureManager orderManager;

    public final SecureManager getOrderManager() {
        return this.orderManager;
    }

    public final void setOrderManager(SecureManager orderManager) {
        this.orderManager = orderManager;
    }

    private AppConfig quoteManager;

    public final AppConfig getQuoteManager() {
        return this.quoteManager;
    }

    public final void setQuoteManager(AppConfig quoteManager) {
        this.quoteManager = quoteManager;
    }

    /**
     * init runs inside the constructor, so every slot is final by the time the constructor
     * returns. A getter called from within init sees only what init has set so far.
     */
    public ApiConfigBuilder(Function1<? super ApiConfigBuilder, Unit> init) {
        super();
        Intrinsics.checkNotNullParameter(init, "init");
        // If init throws, the exception leaves the constructor and no builder reaches the caller.
        init.invoke(this);
    }
}
