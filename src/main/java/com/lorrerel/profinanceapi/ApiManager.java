/*
 * Holds one process-wide set of collaborators in static fields, each starting as a default: empty
 * or no-op implementations, a DefaultConfig, and a fresh ConnectionManager and AppContainer.
 * configure (also reached through init) records the platform and protocol version, runs the
 * caller's settings through ApiConfigBuilder and replaces only the slots the builder filled.
 * Because the fields are static, the instance getters and the nested Config, AppContext and
 * Companion all read the current values, so a later configure is seen everywhere at once. Many
 * getters are aliases that return the same object. shutdown resets the container's boxes and then
 * signals the event listener.
 */
package com.lorrerel.profinanceapi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.lorrerel.profinanceapi.sound.NullSoundListener;
import com.lorrerel.profinanceapi.sound.SoundListener;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.trading.TradeActions;
import com.lorrerel.profinanceapi.events.EmptyServerListener;
import com.lorrerel.profinanceapi.events.ServerListener;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.security.SecureManager;
import com.lorrerel.profinanceapi.security.SecureManagerStub;
import com.lorrerel.profinanceapi.manager.notification.EmptyEventHandler;
import com.lorrerel.profinanceapi.manager.notification.EventHandler;
import com.lorrerel.profinanceapi.events.sink.EventSink;
import com.lorrerel.profinanceapi.events.sink.EmptyEventSink;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.logging.EmptyLogSink;
import com.lorrerel.profinanceapi.config.AppConfig;
import com.lorrerel.profinanceapi.config.DefaultConfig;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.manager.trade.NoOpTradeManager;
import com.lorrerel.profinanceapi.manager.trade.TradeManager;
import com.lorrerel.profinanceapi.types.Platform;
import com.lorrerel.profinanceapi.cache.BrandingSettings;
import com.lorrerel.profinanceapi.cache.OrderUpdateHandler;
import com.lorrerel.profinanceapi.client.cluster.Controllers;
import com.lorrerel.profinanceapi.client.transport.SessionRegistry;

public final class ApiManager {
    /**
     * Static fields initialise in textual order, so this instance is built while every field below
     * is still null. The private constructor must not read them.
     */
    public static final ApiManager INSTANCE = new ApiManager();

    /** The same single instance (Kotlin-style callers: ApiManager.instance). */
    public static final ApiManager instance = INSTANCE;

    /** Kotlin-style companion: ApiManager.Companion.getInstance() / getSessionManager(). */
    public static final Companion Companion = new Companion();

    /**
     * Stays ANDROID until configure supplies another platform.
     */
    private static Platform clientType = Platform.ANDROID;
    /**
     * Protocol version.
     */
    private static int protocolVersion;

    /**
     * No-op default, kept until configure brings a non-null replacement.
     */
    private static SoundListener accountManager = new NullSoundListener();

    private static SecureManager marketManager = new SecureManagerStub();

    private static TradeManager tradeManager = new NoOpTradeManager();

    private static ConnectionManager cacheManager = new ConnectionManager();

    private static LogSink positionManager = new EmptyLogSink();

    private static EventSink orderManager = new EmptyEventSink();

    private static AppConfig quoteManager = new DefaultConfig();

    private static ServerListener eventManager = new EmptyServerListener();

    private static EventHandler notificationManager = new EmptyEventHandler();

    private static AppContainer sessionManager = new AppContainer();

    /**
     * Must stay below sessionManager and cacheManager. Declared above them, it would receive
     * nulls. configure never replaces either of them, so this object keeps seeing the same
     * container and connection manager.
     */
    private static TradeActions connectionManager = new TradeActions(sessionManager, cacheManager);

    /**
     * Built once from the same container and connection manager as connectionManager above, with
     * the same ordering rule.
     */
    private static RequestSender heartbeatManager = new RequestSender(sessionManager, cacheManager);


    private ApiManager() {}

    /**
     * Function configures the API.
     *
     * @param clientType    target platform
     * @param protocolVersion   int protocol version
     * @param serverApiInitSettings     specific api settings
     */
    public final void configure(Platform clientType, int protocolVersion, Function1<? super ApiConfigBuilder, Unit> serverApiInitSettings) {
        Intrinsics.checkNotNullParameter(clientType, "clientType");
        Intrinsics.checkNotNullParameter(serverApiInitSettings, "serverApiInitSettings");

        // Platform and version are stored before the builder runs. If the settings function
        // throws, these two have already changed while no slot has.
        ApiManager.clientType = clientType;
        ApiManager.protocolVersion = protocolVersion;
        ApiConfigBuilder apiConfigBuilder = new ApiConfigBuilder(serverApiInitSettings);
        // A null slot means "not set", so a second configure with an empty settings function keeps
        // earlier overrides rather than restoring the defaults.
        SoundListener newAccountManager = apiConfigBuilder.getAccountManager();
        if (newAccountManager != null) {
            accountManager = newAccountManager;
        }

        LogSink newPositionManager = apiConfigBuilder.getPositionManager();
        if (newPositionManager != null) {
            positionManager = newPositionManager;
        }

        // The builder's market slot, an EventSink, is stored in the orderManager field.
        EventSink newOrderManager = apiConfigBuilder.getMarketManager();
        if (newOrderManager != null) {
            orderManager = newOrderManager;
        }

        AppConfig newQuoteManager = apiConfigBuilder.getQuoteManager();
        if (newQuoteManager != null) {
            quoteManager = newQuoteManager;
        }

        ServerListener newEventManager = apiConfigBuilder.getEventManager();
        if (newEventManager != null) {
            eventManager = newEventManager;
        }

        EventHandler newNotificationManager = apiConfigBuilder.getNotificationManager();
        if (newNotificationManager != null) {
            notificationManager = newNotificationManager;
        }

        TradeManager newTradeManager = apiConfigBuilder.getTradeManager();
        if (newTradeManager != null) {
            tradeManager = newTradeManager;
        }

        // The builder's order slot, a SecureManager, is stored in the marketManager field.
        SecureManager newMarketManager = apiConfigBuilder.getOrderManager();
        if (newMarketManager != null) {
            marketManager = newMarketManager;
        }

    }

    public final Platform getClientType() {
        return clientType;
    }

    public final int getProtocolVersion() {
        return protocolVersion;
    }

    public final SoundListener getAccountManager() {
        return accountManager;
    }

    public final SecureManager getMarketManager() {
        return marketManager;
    }

    public final TradeManager getTradeManager() {
        return tradeManager;
    }

    public final ConnectionManager getCacheManager() {
        return cacheManager;
    }

    public final LogSink getPositionManager() {
        return positionManager;
    }

    public final AppConfig getQuoteManager() {
        return quoteManager;
    }

    public final ServerListener getEventManager() {
        return eventManager;
    }

    public final EventHandler getNotificationManager() {
        return notificationManager;
    }

    public final AppContainer getSessionManager() {
        return sessionManager;
    }

    public final TradeActions getConnectionManager() {
        return connectionManager;
    }

    public final RequestSender getHeartbeatManager() {
        return heartbeatManager;
    }

    /**
     * Same as configure; the name the app's start uses.
     */
    public final void init(Platform clientType, int protocolVersion, Function1<? super ApiConfigBuilder, Unit> serverApiInitSettings) {
        // Delegates directly, so init and configure behave identically.
        configure(clientType, protocolVersion, serverApiInitSettings);
    }

    /** The AppContainer (same as getSessionManager(); ServerApi.getRepositoryManager()). */
    public final AppContainer getRepositoryManager() {
        return sessionManager;
    }

    public final AppContainer getAppContainer() {
        return sessionManager;
    }

    // Names the screens reach the session's container under (all the same AppContainer).

    public final AppContainer getSession() {
        return sessionManager;
    }

    public final AppContainer getStorage() {
        return sessionManager;
    }

    public final AppContainer getCache() {
        return sessionManager;
    }

    public final AppContainer getDataProvider() {
        return sessionManager;
    }

    public final AppContainer apiSettings() {
        return sessionManager;
    }

    /** The connection's settings (server time zone, flags...): the app connection manager. */
    public final ConnectionManager getSettings() {
        return cacheManager;
    }

    /** The trade actions (submit, close, modify); same as getConnectionManager. */
    public final TradeActions getTradeActions() {
        // Returns the same TradeActions object as getConnectionManager.
        return connectionManager;
    }

    public final LogSink getLogger() {
        return positionManager;
    }

    public final LogSink getLogSink() {
        return positionManager;
    }

    public final OrderUpdateHandler getOrderUpdateHandler() {
        // Asks the current container for its order box on each call rather than caching it.
        return sessionManager.getOrderBox();
    }

    public final Config getConfig() {
        // Returns the shared Config, whose answers read the current static slots.
        return Config.INSTANCE;
    }

    /**
     * Resets the session boxes and notifies the event manager.
     */
    public final void shutdown() {
        // Boxes are reset before the listener is called, so onReady runs against an already
        // cleared container. The listener is whichever one configure last installed, or the empty
        // default.
        sessionManager.resetBoxes();
        eventManager.onReady();
    }

    /**
     * Protocol limits of the client. Records keep every field tag, and certificates are checked
     * unless the branding switched the check off.
     */
    public static final class Config {
        public static final Config INSTANCE = new Config();

        private Config() {
        }

        public final int getMaxFieldTag() {
            // The largest int, so every int tag falls within the limit.
            return Integer.MAX_VALUE;
        }

        public final boolean isSslVerify() {
            // Reads the quote slot at call time, so a config installed by a later configure is
            // honoured.
            BrandingSettings branding = quoteManager.getAppBranding();
            // A null branding yields true. Verification is off only when a branding object exists
            // and reports false.
            return branding == null || branding.isValidateSslCertificate();
        }

        /** The codec's registry of the message types, which tells quote and trade messages apart. */
        public final com.lorrerel.profinanceapi.client.transport.CodecRegistry getMessageRegistry() {
            // Fetches the codec's shared registry on every call; nothing is cached here.
            return com.lorrerel.profinanceapi.client.transport.CodecRegistry.Companion.getInstance();
        }
    }

    /**
     * Static access to the API's collaborators for the connection and cache code. Every accessor
     * reads the current slot of ApiManager, so a later configure call is seen at once.
     */
    public static final class AppContext {
        public static final AppContext INSTANCE = new AppContext();
        /**
         * Created once when AppContext is first used and shared by every caller. configure does
         * not replace it.
         */
        private static final Controllers controllers = new Controllers();

        private AppContext() {
        }

        public static Platform getClientType() {
            return clientType;
        }

        public static ConnectionManager getConnectionManager() {
            return cacheManager;
        }

        public static AppContainer getRepositoryManager() {
            return sessionManager;
        }

        public static AppContainer getContainer() {
            return sessionManager;
        }

        public static AppConfig getSettingManager() {
            return quoteManager;
        }

        public static EventHandler getEventHandler() {
            return notificationManager;
        }

        public static EventHandler getEventBus() {
            return notificationManager;
        }

        public static LogSink getLogger() {
            return positionManager;
        }

        public static Controllers getControllers() {
            return controllers;
        }

        public static Controllers.BalanceController getBalanceController() {
            return controllers.getBalanceController();
        }

        public static Controllers.MessageMonitor getMessageMonitor() {
            return controllers.getMessageMonitor();
        }

        public static SessionRegistry getConnectionPool() {
            // Returns the registry's shared instance on each call.
            return SessionRegistry.Companion.getInstance();
        }
    }


    /** Companion access to the single instance. */
    public static final class Companion {
        private Companion() {
        }

        public final ApiManager getInstance() {
            // Returns the same object as ApiManager.INSTANCE and ApiManager.instance.
            return INSTANCE;
        }

        public final AppContainer getSessionManager() {
            return INSTANCE.getSessionManager();
        }
    }
}
