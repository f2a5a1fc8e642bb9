/*
 * Central singleton for the trading app's settings: it implements the library's AppConfig and
 * gives the rest of the app values read from SecurePrefs, Android resources and fields held in
 * memory. Preferences sit in three stores: a common one, a server one chosen through
 * initServerPrefs when getCurrentServerConnection or setCurrentServer picks a connection, and a
 * user one chosen through switchUser in initUserSettings, which resolves the current server itself
 * before switching user. initialize must run first, because most getters read resources through
 * the stored application context. Several list and map settings are cached in static fields after
 * their first load and written back by their setters. Nine settings objects are built lazily and
 * rebuilt after clearCaches or initUserSettings releases them.
 */
package com.lorrerel.core.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.collections.SetsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.models.ApplicationTheme;
import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.core.model.EmptyPlaceholder;
import com.lorrerel.core.model.LocaleHelper;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.symbolinfo.AccountSection;
import com.lorrerel.core.symbolinfo.WatchlistColumn;
import com.lorrerel.core.settings2.AccountManager;
import com.lorrerel.core.settings2.AlertDefaults;
import com.lorrerel.core.settings2.ChartDefaults;
import com.lorrerel.core.settings2.DialogPreferences;
import com.lorrerel.core.settings2.OptionMasterSettings;
import com.lorrerel.core.settings2.ThemeStorage;
import com.lorrerel.core.settings2.TradingCentralSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.config.AppConfig;
import com.lorrerel.profinanceapi.cache.BrandingSettings;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.symbol.SymbolKey;
import com.lorrerel.profinanceapi.types.PerformanceMetric;
import com.lorrerel.profinanceapi.types.PermissionState;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.ScreenerType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.DateUtils2;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.UuidUtils;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.panel.DataPoint;
import com.lorrerel.utils.panel.PreferenceKey;
import com.lorrerel.view.main.chart.proChart.ChartSettings;

import java.io.UnsupportedEncodingException;
import lombok.SneakyThrows;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every field is static, so the class holds no per-instance data and all state is shared however
 * the singleton is reached.
 */
public final class AppSettings implements AppConfig {
    /**
     * Property references handed to each managed lazy's getValue; the index a getter passes must
     * match this order, from 0 for cache storage to 8 for investing settings.
     */
    static final KProperty<?>[] delegatedProperties = {
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "cacheStorage", "getCacheStorage()Lcom/lorrerel/core/models/CacheStorage;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "accountSettings", "getAccountSettings()Lcom/lorrerel/core/models/settings/AccountSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "chartSettings", "getChartSettings()Lcom/lorrerel/view/main/chart/proChart/ChartSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "tradingCentralSettings", "getTradingCentralSettings()Lcom/lorrerel/core/models/settings/TradingCentralSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "optionMasterSettings", "getOptionMasterSettings()Lcom/lorrerel/core/models/settings/OptionMasterSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "defaultAlertSettings", "getDefaultAlertSettings()Lcom/lorrerel/core/models/settings/DefaultAlertSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "defaultChartAlertSettings", "getDefaultChartAlertSettings()Lcom/lorrerel/core/models/settings/DefaultChartAlertSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "dialogSettings", "getDialogSettings()Lcom/lorrerel/core/models/settings/DialogSettings;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(AppSettings.class, "investingSettings", "getInvestingSettings()Lcom/lorrerel/core/models/settings/InvestingSettings;", 0))
    };

    public final static AppSettings INSTANCE = new AppSettings();
    // Callers also reach the same singleton as AppSettings.instance and AppSettings.FeatureFlags.
    public final static AppSettings instance = INSTANCE;
    public final static AppSettings FeatureFlags = INSTANCE;

    /**
     * Owns the managed lazies below; releaseAll, called from clearCaches or initUserSettings,
     * drops their values so the next getter builds them again, for instance from a newly switched
     * user store.
     */
    private final static ResetManager resetManager = new ResetManager();
    /**
     * Each provider object is the Function0 that builds its value on first access and again after
     * a release.
     */
    private final static LazyManagedValue cacheStorageLazy = ManagedLazies.managedLazy(resetManager, (Function0) TradeConfigProvider.INSTANCE);
    private final static LazyManagedValue accountSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) CoreEntryFactory.INSTANCE);
    private final static LazyManagedValue chartSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) ProChartProvider.INSTANCE);
    private final static LazyManagedValue tradingCentralSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) TradingCentralSettingsProvider.INSTANCE);
    private final static LazyManagedValue optionMasterSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) OptionMasterSettingsProvider.INSTANCE);
    private final static LazyManagedValue defaultAlertSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) AlertDefaultsProvider.INSTANCE);
    private final static LazyManagedValue defaultChartAlertSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) ChartDefaultsProvider.INSTANCE);
    private final static LazyManagedValue dialogSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) DialogPreferencesProvider.INSTANCE);
    /**
     * Investing settings are a core.settings2.ChartSettings built by ChartSettingsProvider, a
     * different type from the pro-chart ChartSettings at index 2.
     */
    private final static LazyManagedValue investingSettingsLazy = ManagedLazies.managedLazy(resetManager, (Function0) ChartSettingsProvider.INSTANCE);
    /**
     * Built with plain LazyKt.lazy rather than through resetManager, so it is created once per
     * process and survives clearCaches.
     */
    private final static Lazy settingsHolder = LazyKt.lazy((Function0) ThemeStorageProvider.INSTANCE);

    /**
     * Language code returned by getLanguage; derived from getLocalization in initialize and
     * refreshed by setLocalization.
     */
    private static String localeId = "";

    /**
     * Null until initialize stores the application context.
     */
    public static Context getContext() { return appContext; }
    /**
     * Resource-based getters dereference this without a null check, so they need initialize to
     * have run.
     */
    private static Context appContext;

    /**
     * debugFlag and priceStreaming live in memory only and start false on each process start.
     */
    private static boolean debugFlag;
    private static boolean priceStreaming;

    /**
     * systemLocale is what getLocale reports to the library, while currentLocale is a separate
     * value the app sets and reads; both start as the JVM default and neither is persisted here.
     */
    private static Locale systemLocale = Locale.getDefault();
    private static Locale currentLocale = Locale.getDefault();

    /**
     * Shared Gson with default settings; some methods below make their own Gson with the same
     * defaults.
     */
    private static Gson gson = new GsonBuilder().create();
    /**
     * Filled by initialize, first from the date_of_build resource and then from the formatted
     * constant.
     */
    private static String buildDate = "";
    /**
     * ANDROID_ID read once in initialize and returned by getAccountId.
     */
    private static String androidId = "";
    /**
     * Set only through setUniqueId.
     */
    private static String uniqueId = "";

    /**
     * Put back to true by initialize; isRestoreSubscriptions reports it to the library.
     */
    private static boolean fastReconnectFlag = true;
    /**
     * Feature flags resolved once per process by their providers; unlike the managed lazies,
     * clearCaches does not reset them.
     */
    private static final Lazy marketDepthFlag = LazyKt.lazy((Function0) MarketDepthFlagProvider.INSTANCE);
    private static final Lazy deviceModel = LazyKt.lazy((Function0) DeviceModelProvider.INSTANCE);

    /**
     * Caches for pipe-separated preference lists; an empty collection counts as not yet loaded, so
     * the getters reload from SecurePrefs while it is empty.
     */
    private static Set<EventType> disabledSounds = new LinkedHashSet<>();
    private static List<WatchlistColumn> watchlistDefaultData = new ArrayList<>();
    private static Set<PerformanceMetric> metricsDefaultData = new LinkedHashSet<>();
    private static List<DataPoint> marketOperationSides = new ArrayList<>();

    /**
     * Starting value; getCurrentServerConnection replaces it once it resolves a connection from
     * the lists.
     */
    private static ServerConnectionsData currentServer = new ServerConnectionsData(null, null, null, null, null, null, null, null, null, 511, null);
    /**
     * Parsed on demand from resources and from the common store; an empty list is treated as not
     * yet loaded.
     */
    private static List<ServerConnectionsData> serverConnections = CollectionsKt.emptyList();
    private static List<ServerConnectionsData> customServerConnections = CollectionsKt.emptyList();

    public static Gson getGson() { return gson; }

    /**
     * Explicit instrument choice; while null, getInstrumentOverride derives one through
     * findDefaultInstrument, and resetUserData clears it.
     */
    private static SymbolID instrumentOverride;

    /**
     * Tracked instrument ids per login, kept only in memory; the linked map keeps logins in
     * insertion order.
     */
    private final static Map<String, Set<Long>> recentInstrumentIds = new LinkedHashMap<>();

    public static Type getMapType() { return lastAlgorithmMapType; }
    /**
     * Gson can only deserialize a map keyed by ScreenerType through a type captured by an
     * anonymous TypeToken subclass; getMapType exposes it.
     */
    private static Type lastAlgorithmMapType = new TypeToken<Map<ScreenerType, String>>() {
    }.getType();
    /**
     * Loaded once per process by its provider; putLastAlgorithm changes this map in place and
     * rewrites its JSON.
     */
    private final static Lazy lastAlgorithmByType = LazyKt.lazy((Function0) LastAlgorithmByTypeProvider.INSTANCE);

    /**
     * Type token for the collapsed-group map, used when the getter reloads it from the user store.
     */
    private static Type groupCollapsedMapType = (new TypeToken<Map<AccountSection, Boolean>>() {}).getType();
    private static Map<AccountSection, Boolean> accountDetailsGroupCollapsed = new LinkedHashMap<>();

    /**
     * setAppType moves the old appType here before replacing it, so callers can tell which mode
     * was left.
     */
    private static AppType previousAppType = AppType.NONE;
    private static AppType appType = AppType.NONE;

    /**
     * Order-entry and feature switches, each fixed on its first read for the life of the process.
     */
    private static final Lazy defaultSimpleOeChartOpenFlag = LazyKt.lazy((Function0) DefaultSimpleOeChartOpenProvider.INSTANCE);
    private static final Lazy simpleOeChartFlag = LazyKt.lazy((Function0) SimpleOeChartFlagProvider.INSTANCE);
    private static final Lazy simpleOeMdFlag = LazyKt.lazy((Function0) SimpleOeMdFlagProvider.INSTANCE);
    private static final Lazy instrumentGroupIdeasFlag = LazyKt.lazy((Function0) InstrumentGroupIdeasFlagProvider.INSTANCE);
    private static final Lazy closeAllPositionsFlag = LazyKt.lazy((Function0) CloseAllPositionsFlagProvider.INSTANCE);
    private static final Lazy cancelAllOrdersFlag = LazyKt.lazy((Function0) CancelAllOrdersFlagProvider.INSTANCE);
    private static final Lazy mergeSpotToFuturesFlag = LazyKt.lazy((Function0) MergeSpotToFuturesFlagProvider.INSTANCE);
    private static final Lazy lackOfMarginFlag = LazyKt.lazy((Function0) LackOfMarginFlagProvider.INSTANCE);
    private static final Lazy passwordAttemptFlag = LazyKt.lazy((Function0) PasswordAttemptFlagProvider.INSTANCE);
    private static final Lazy lockscreenMessageFlag = LazyKt.lazy((Function0) LockscreenMessageFlagProvider.INSTANCE);
    private static final Lazy logsFlag = LazyKt.lazy((Function0) LogsFlagProvider.INSTANCE);
    private static final Lazy numberGroupTextFieldFlag = LazyKt.lazy((Function0) NumberGroupTextFieldFlagProvider.INSTANCE);
    private static final Lazy numberGroupTextViewFlag = LazyKt.lazy((Function0) NumberGroupTextViewFlagProvider.INSTANCE);

    /**
     * Private so INSTANCE stays the only object.
     */
    private AppSettings() { }

    /** Accessor for the private cache storage. */
    public static final CacheStorage accessCacheStorage(AppSettings settings) {
        // Static bridge so code outside the class can reach the private getCacheStorage.
        return settings.getCacheStorage();
    }

    public void clearPassword() {
        // Removes only the password in the current server's store; the common-store entry that
        // getPassword falls back to stays.
        SecurePrefs.instance.removeServer(PreferenceKey.PASSWORD.getKey());
    }

    /**
     * Releases every managed lazy registered with resetManager; plain lazies such as
     * settingsHolder and the feature flags keep their values.
     */
    public final void clearCaches() { resetManager.releaseAll(); }

    public final void initialize(Context context) {
        appContext = context;
        fastReconnectFlag = true;
        // The resource date is kept only if formatting the constant below throws.
        buildDate = StringResources.INSTANCE.getString(R.string.date_of_build);

        // Cached for getAccountId; getDeviceInfo reads the same setting again on each call.
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        androidId = string;

        try {
            // Build time in epoch milliseconds
            String formatMillis = DateUtils2.formatMillis(1747768051538L, "dd.MM.yyyy");
            buildDate = formatMillis;
        } catch (Exception e2) {
            AppLogger logger = AppLogger.INSTANCE;
            String name = this.getClass().getName();
            logger.logDebug(name, "Exception : " + e2);
        }
        // Derives the language code from the stored or default localization, so getLanguage can
        // answer without reading prefs.
        localeId = LocaleHelper.companion.toLanguageCode(getLocalization());
    }

    @Override
    public String getLanguage() { return localeId; }

    @Override
    public ConnectionSettings getServerConfig() {
        // Builds the library's connection settings from the current server: a null unique name and
        // URL become empty strings, and a null SSL flag means SSL on.
        boolean b = true;

        // url starts empty and also serves as the fallback for the unique name.
        String uniqueName = getCurrentServerConnection().getUniqueName(); String url = "";

        if (uniqueName == null) {
            uniqueName = url;
        }
        String serverUrl = getCurrentServerConnection().getServerUrl();

        if (serverUrl != null) {
            url = serverUrl;
        }
        Boolean serverSsl = getCurrentServerConnection().getServerSsl();

        if (serverSsl != null) {
            b = serverSsl.booleanValue();
        }

        // The fourth argument is false for every connection built here.
        return new ConnectionSettings(uniqueName, url, b, false);
    }

    @Override
    public String getAccountId() { return androidId; }

    @Override
    public List<String> getInstrumentList() {
        // Splits on the literal pipe separator with no limit, then copies into a mutable list so
        // callers can change it without touching the resource.
        List<String> listOf = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_instrument_names), new String[] {"|"}, false, 0);

        return CollectionsKt.toMutableList((Collection) listOf);
    }

    @Override
    public List<String> getSymbolList() {
        // Same splitting as getInstrumentList, over the default indices resource.
        List<String> listOf = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_indices), new String[] {"|"}, false, 0);

        return CollectionsKt.toMutableList((Collection) listOf);
    }

    @Override
    public void setAppBranding(BrandingSettings value) {
        // Stored as Gson JSON in the current server's store; getAppBranding reads it back.
        SecurePrefs.instance.putServer(PreferenceKey.APP_BRANDING.getKey(), gson.toJson(value));
    }

    @Override
    public String getSessionToken() {
        // The install id lives in the common store rather than the server or user store; a random
        // UUID is made and saved on the first call, so later calls return the same value.
        if (SecurePrefs.instance.containsCommon(PreferenceKey.APP_INSTALL_ID.getKey())) {
            String key = PreferenceKey.APP_INSTALL_ID.getKey();
            // Default handed to getCommon; the key was found present just above.
            String string = UuidUtils.nameBasedUuid("").toString();
            return SecurePrefs.instance.getCommon(key, string);
        } else {
            // First call: this random UUID becomes the install id, which getApiKey also reports.
            String string2 = UUID.randomUUID().toString();
            SecurePrefs.instance.putCommon(PreferenceKey.APP_INSTALL_ID.getKey(), string2);
            return string2;
        }
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    public final void setUniqueId(final String uniqueId) {
        AppSettings.uniqueId = uniqueId;
    }

    @Override
    public Locale getLocale() { return systemLocale; }

    /**
     * Changes only what getLocale reports to the library; the stored localization is untouched.
     */
    public final void setLocale(Locale locale) {
        systemLocale = locale;
    }

    public final Locale getCurrentLocale() {
        return currentLocale;
    }

    public final void setCurrentLocale(Locale locale) {
        currentLocale = locale;
    }

    /**
     * Pattern shared by many getters below: the user store's value if one was saved, otherwise the
     * brand's resource default.
     */
    public final boolean getAdvancedPositionView() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.ADVANCED_POSITION_VIEW.getKey();
        Context context = appContext;
        return sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.advanced_position_view))).booleanValue();
    }

    public final void setAdvancedPositionView(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.ADVANCED_POSITION_VIEW.getKey(), (Boolean) value);
    }

    public final boolean getSelectSlTpPriceTrigger() {
        return SecurePrefs.instance.getUser(PreferenceKey.SELECT_SL_TP_PRICE_TRIGGER.getKey(), false).booleanValue();
    }

    public final void setSelectSlTpPriceTrigger(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.SELECT_SL_TP_PRICE_TRIGGER.getKey(), (Boolean) value);
    }

    public final PriceSide getBuyTpPriceTrigger() {
        // Stored as the enum's int key and narrowed to a byte for fromKey; a key that maps to
        // nothing falls back to ASK, the same as the unset default.
        PriceSide priceSide = PriceSide.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.BUY_TP_PRICE_TRIGGER.getKey(), PriceSide.ASK.getKeyInt())).byteValue());
        if (priceSide == null) {
            priceSide = PriceSide.ASK;
        }
        return priceSide;
    }

    public final void setBuyTpPriceTrigger(PriceSide value) {
        // Persisted as getKeyInt so the getter's fromKey can map it back.
        SecurePrefs.instance.putUser(PreferenceKey.BUY_TP_PRICE_TRIGGER.getKey(), (Integer) value.getKeyInt());
    }

    public final PriceSide getSellTpPriceTrigger() {
        // Sell-side triggers default to BID and buy-side ones to ASK, both when unset and when the
        // stored key maps to nothing.
        PriceSide priceSide = PriceSide.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.SELL_TP_PRICE_TRIGGER.getKey(), PriceSide.BID.getKeyInt())).byteValue());
        if (priceSide == null) {
            priceSide = PriceSide.BID;
        }
        return priceSide;
    }

    public final void setSellTpPriceTrigger(PriceSide value) {
        SecurePrefs.instance.putUser(PreferenceKey.SELL_TP_PRICE_TRIGGER.getKey(), (Integer) value.getKeyInt());
    }

    public final PriceSide getBuySlPriceTrigger() {
        // Same lookup and ASK fallback as the buy take-profit trigger.
        PriceSide priceSide = PriceSide.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.BUY_SL_PRICE_TRIGGER.getKey(), PriceSide.ASK.getKeyInt())).byteValue());
        if (priceSide == null) {
            priceSide = PriceSide.ASK;
        }
        return priceSide;
    }

    public final void setBuySlPriceTrigger(PriceSide value) {
        SecurePrefs.instance.putUser(PreferenceKey.BUY_SL_PRICE_TRIGGER.getKey(), (Integer) value.getKeyInt());
    }

    public final PriceSide getSellSlPriceTrigger() {
        // Same lookup and BID fallback as the sell take-profit trigger.
        PriceSide priceSide = PriceSide.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.SELL_SL_PRICE_TRIGGER.getKey(), PriceSide.BID.getKeyInt())).byteValue());
        if (priceSide == null) {
            priceSide = PriceSide.BID;
        }
        return priceSide;
    }

    public final void setSellSlPriceTrigger(PriceSide value) {
        SecurePrefs.instance.putUser(PreferenceKey.SELL_SL_PRICE_TRIGGER.getKey(), (Integer) value.getKeyInt());
    }

    public final boolean getAggregationPosition() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.AGGREGATION_POSITION.getKey();
        Context context = appContext;
        return sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.default_aggregate_position))).booleanValue();
    }

    public final void setAggregationPosition(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.AGGREGATION_POSITION.getKey(), (Boolean) value);
    }

    public final Set<EventType> getDisabledSounds() {
        // An empty set counts as not loaded, so the merge below runs again on each call while the
        // user has no sound disabled.
        if (disabledSounds.isEmpty()) {
            // The brand's current default list of pipe-separated event names.
            String defaultSounds = StringResources.INSTANCE.getString(R.string.default_disable_sounds);

            Iterable<String> defaultItems = StringsKt.split((CharSequence) defaultSounds, new char[] {'|'}, false, 0);
            Collection defaultTypes = new ArrayList();
            for (String item : defaultItems) {
                // Names that fromName does not know are dropped.
                EventType eventType = EventType.Companion.fromName(item);
                if (eventType != null) {
                    defaultTypes.add(eventType);
                }
            }
            Set localSet = CollectionsKt.toMutableSet((Iterable) (List) defaultTypes);

            // The default list as it was when last saved; on first run it equals the current
            // resource.
            Iterable<String> storedDefaultItems = StringsKt.split((CharSequence) SecurePrefs.instance.getUser(
                    PreferenceKey.DEFAULT_DISABLE_SOUNDS.getKey(), defaultSounds), new char[] {'|'}, false, 0);
            Collection storedDefaultTypes = new ArrayList();
            for (String item : storedDefaultItems) {
                EventType eventType = EventType.Companion.fromName(item);
                if (eventType != null) {
                    storedDefaultTypes.add(eventType);
                }
            }
            Set remoteSet = CollectionsKt.toMutableSet((Iterable) (List) storedDefaultTypes);

            // The user's own choice, falling back to the current defaults when never saved.
            Iterable<String> userItems = StringsKt.split((CharSequence) SecurePrefs.instance.getUser(
                    PreferenceKey.DISABLE_SOUNDS.getKey(), defaultSounds), new char[] {'|'}, false, 0);
            Collection userTypes = new ArrayList();
            for (String item : userItems) {
                EventType eventType = EventType.Companion.fromName(item);
                if (eventType != null) {
                    userTypes.add(eventType);
                }
            }
            Set userSet = CollectionsKt.toMutableSet((Iterable) (List) userTypes);

            // Adds event types that joined the default list since it was last saved while keeping
            // the user's earlier choices; for example, defaults A|B|C, saved defaults A|B and user
            // A give {A, C}, and a default the user re-enabled stays enabled unless it is new.
            userSet.addAll((Collection) SetsKt.minus(localSet, (Iterable) remoteSet));
            // Saves the current defaults so the same new types are not added again on a later
            // load.
            SecurePrefs.instance.putUser(PreferenceKey.DEFAULT_DISABLE_SOUNDS.getKey(), (String) defaultSounds);
            disabledSounds = userSet;

            return userSet;
        } else {
            return disabledSounds;
        }
    }

    public final void setDisabledSounds(Set<EventType> value) {
        // Cache replaced first, then persisted as pipe-joined names through
        // EventTypeJoinTransform; a limit of -1 means joinToString never truncates.
        disabledSounds = value;
        SecurePrefs.instance.putUser(PreferenceKey.DISABLE_SOUNDS.getKey(), (String) CollectionsKt.joinToString((Iterable) value, (CharSequence) "|", "", "", -1, "...", (Function1) EventTypeJoinTransform.INSTANCE));
    }

    public final List<WatchlistColumn> getWatchlistDefaultData() {
        // Loaded from the user store with the resource list as default; keys that fromKey does not
        // map are skipped.
        if (watchlistDefaultData.isEmpty()) {
            Iterable<String> items = StringsKt.split((CharSequence) (String) SecurePrefs.instance.getUser(
                    PreferenceKey.WATCHLIST_DEFAULT_DATA.getKey(),
                    StringResources.INSTANCE.getString(R.string.default_watchlist_visible_item)), new char[] {'|'}, false, 0);
            Collection columns = new ArrayList();

            for (String item : items) {
                WatchlistColumn column = WatchlistColumn.Companion.fromKey(item);
                if (column != null) {
                    columns.add(column);
                }
            }
            List result = CollectionsKt.toMutableList((Collection) (List) columns);
            watchlistDefaultData = result;

            return result;
        } else {
            return watchlistDefaultData;
        }
    }

    public final void setWatchlistDefaultData(List<WatchlistColumn> value) {
        // Written in the same pipe-joined form the getter splits.
        watchlistDefaultData = value;
        SecurePrefs.instance.putUser(PreferenceKey.WATCHLIST_DEFAULT_DATA.getKey(), (String) CollectionsKt.joinToString((Iterable) value, (CharSequence) "|", "", "", -1, "...", (Function1) WatchlistColumnJoinTransform.INSTANCE));
    }

    public final Set<PerformanceMetric> getMetricsDefaultData() {
        // Kept as a set, so a name repeated in the stored string counts once.
        if (metricsDefaultData.isEmpty()) {
            Iterable<String> items = StringsKt.split((CharSequence) (String) SecurePrefs.instance.getUser(
                    PreferenceKey.METRICS_DEFAULT_DATA.getKey(),
                    StringResources.INSTANCE.getString(R.string.default_portfolio_metrics_item)), new char[] {'|'}, false, 0);
            Collection metrics = new ArrayList();

            for (String item : items) {
                PerformanceMetric metric = PerformanceMetric.Companion.fromName(item);
                if (metric != null) {
                    metrics.add(metric);
                }
            }
            Set result = CollectionsKt.toMutableSet((Iterable) (List) metrics);
            metricsDefaultData = result;

            return result;
        } else {
            return metricsDefaultData;
        }
    }

    public final void setMetricsDefaultData(Set<PerformanceMetric> value) {
        metricsDefaultData = value;
        SecurePrefs.instance.putUser(PreferenceKey.METRICS_DEFAULT_DATA.getKey(), (String) CollectionsKt.joinToString((Iterable) value, (CharSequence) "|", "", "", -1, "...", (Function1) PerformanceMetricJoinTransform.INSTANCE));
    }

    public final List<DataPoint> getMarketOperationSides() {
        // Loaded from the user store with the resource list as default and cached like the lists
        // above; unmapped keys are dropped.
        if (marketOperationSides.isEmpty()) {
            Iterable<String> items = StringsKt.split((CharSequence) (String) SecurePrefs.instance.getUser(
                    PreferenceKey.MARKET_OPERATION_DEFAULT_SIDE.getKey(),
                    StringResources.INSTANCE.getString(R.string.default_market_operation_side)), new char[] {'|'}, false, 0);
            Collection sides = new ArrayList();

            for (String item : items) {
                DataPoint side = DataPoint.Companion.fromKey(item);
                if (side != null) {
                    sides.add(side);
                }
            }
            List result = CollectionsKt.toMutableList((Collection) (List) sides);
            marketOperationSides = result;

            return result;
        } else {
            return marketOperationSides;
        }
    }

    public final long getLimitOffset() {
        // 1000 is the offset returned when the user never set one.
        return ((Number) SecurePrefs.instance.getUser(PreferenceKey.LIMIT_OFFSET.getKey(), 1000L)).longValue();
    }

    public final void setLimitOffset(long value) {
        SecurePrefs.instance.putUser(PreferenceKey.LIMIT_OFFSET.getKey(), value);
    }

    /**
     * Stores the raw int; getProductType checks it against TradeType when reading.
     */
    public final void setProductType(int value) {
        SecurePrefs.instance.putUser(PreferenceKey.PRODUCT_TYPE.getKey(), (Integer) value);
    }

    public final boolean getProductConfirmationsSubscribe() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.PRODUCT_CONFIRMATIONS_SUBSCRIBE_UNSUBSCRIBE.getKey();
        Context context = appContext;
        return sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.product_confirmations_subscribe_unsubscribe))).booleanValue();
    }

    public final void setProductConfirmationsSubscribe(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.PRODUCT_CONFIRMATIONS_SUBSCRIBE_UNSUBSCRIBE.getKey(), (Boolean) value);
    }

    public final boolean getMuteAllSounds() {
        return SecurePrefs.instance.getUser(PreferenceKey.MUTE_ALL_SOUNDS.getKey(), false).booleanValue();
    }

    public final void setMuteAllSounds(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.MUTE_ALL_SOUNDS.getKey(), (Boolean) value);
    }

    public final boolean getUseStopLimit() {
        boolean b = true;
        // Stop-limit is off whenever offsets are percentages and SL/TP are entered as offsets;
        // otherwise the stored choice or resource default decides.
        if (getOffsetType() != QuantityUnit.PERCENT || !getSlTpInOffset()) {
            SecurePrefs sp = SecurePrefs.instance;
            String key = PreferenceKey.USE_STOP_LIMIT.getKey();
            Context context = appContext;

            if (sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.use_stop_limit_instead_stop))).booleanValue()) {
                return b;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final void setUseStopLimit(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.USE_STOP_LIMIT.getKey(), (Boolean) value);
    }

    public final boolean isDebugFlag() { return debugFlag; }

    public final void setDebugFlag(boolean value) {
        AppSettings.debugFlag = value;
    }

    public final boolean isOnboard() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.ONBOARD.getKey();
        Context context = appContext;
        // Kept in the common store rather than per user or server.
        return sp.getCommon(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.show_onboarding))).booleanValue();
    }

    public final void setOnboard(boolean value) {
        SecurePrefs.instance.putCommon(PreferenceKey.ONBOARD.getKey(), (Boolean) value);
    }

    public final boolean isPortfolioOnboard() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.PORTFOLIO_ONBOARD.getKey();
        Context context = appContext;
        return sp.getCommon(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.show_onboarding))).booleanValue();
    }

    public final void setPortfolioOnboard(boolean value) {
        SecurePrefs.instance.putCommon(PreferenceKey.PORTFOLIO_ONBOARD.getKey(), (Boolean) value);
    }

    public final boolean isFastReconnectFlag() { return fastReconnectFlag; }

    public final void setFastReconnectFlag(boolean value) {
        AppSettings.fastReconnectFlag = value;
    }

    /**
     * Resolved once by MarketDepthFlagProvider and cached for the process.
     */
    public final boolean isMarketDepthEnabled() {
        return ((Boolean) marketDepthFlag.getValue()).booleanValue();
    }

    public final String getDeviceModel() {
        return (String) deviceModel.getValue();
    }

    public final int getOrderTif() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.ORDER_TIF.getKey();
        Context context = appContext;
        int orderTif = ((Number) sp.getUser(key, context.getResources().getInteger(R.integer.default_order_tif))).intValue();
        return orderTif;
    }

    public final void setOrderTif(int value) {
        SecurePrefs.instance.putUser(PreferenceKey.ORDER_TIF.getKey(), (Integer) value);
    }

    public final int getOrderType() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.ORDER_TYPE.getKey();
        Context context = appContext;
        int orderType = ((Number) sp.getUser(key, context.getResources().getInteger(R.integer.default_order_type))).intValue();
        return orderType;
    }

    public final void setOrderType(int value) {
        SecurePrefs.instance.putUser(PreferenceKey.ORDER_TYPE.getKey(), (Integer) value);
    }

    public final boolean getSlTpInOffset() {
        return SecurePrefs.instance.getUser(PreferenceKey.SL_TP_IN_OFFSET.getKey(), false).booleanValue();
    }

    public final void setSlTpInOffset(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.SL_TP_IN_OFFSET.getKey(), (Boolean) value);
    }

    public final AccountManager getAccountSettings() {
        // Index 1 of delegatedProperties; the value is rebuilt after clearCaches.
        return (AccountManager) accountSettingsLazy.getValue(this, delegatedProperties[1]);
    }

    public final String getLastAlgorithm(ScreenerType filter) {
        // Null when no algorithm was stored for that screener type.
        return (String) getLastAlgorithmMap().get(filter);
    }

    public final void putLastAlgorithm(ScreenerType filter, String algorithmName) {
        // A null type is ignored, so the map and its JSON never get a null key.
        if (filter == null) {
            return;
        }
        getLastAlgorithmMap().put(filter, algorithmName);
        String json = gson.toJson(getLastAlgorithmMap());
        SecurePrefs.instance.putUser(PreferenceKey.LAST_ALGORITHM_BY_TYPE.getKey(), (String) json);
    }

    public final Map<AccountSection, Boolean> getAccountDetailsGroupCollapsed() {
        // Reloaded while the map is empty; if the stored JSON parses to null, a new empty map is
        // used so callers can put into it.
        if (accountDetailsGroupCollapsed.isEmpty()) {
            String state = SecurePrefs.instance.getUser(PreferenceKey.ACCOUNT_DETAILS_GROUP_COLLAPSED_STATE.getKey(), "");
            Map map = (Map) gson.fromJson(state, groupCollapsedMapType);

            accountDetailsGroupCollapsed = map == null ? new LinkedHashMap() : map;
        }
        return accountDetailsGroupCollapsed;
    }

    public final void setAccountDetailsGroupCollapsed(Map<AccountSection, Boolean> value) {
        accountDetailsGroupCollapsed = value;
        // Persists the whole map; the getter reads it back with groupCollapsedMapType.
        SecurePrefs.instance.putUser(PreferenceKey.ACCOUNT_DETAILS_GROUP_COLLAPSED_STATE.getKey(), (String) new Gson().toJson(value));
    }

    public final QuantityMode getAmountInputType() {
        // Default is QUANTITY's key when nothing is stored.
        return QuantityMode.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.AMOUNT_INPUT_TYPE.getKey(), QuantityMode.QUANTITY.getKey())).intValue());
    }

    public final void setAmountInputType(QuantityMode value) {
        SecurePrefs.instance.putUser(PreferenceKey.AMOUNT_INPUT_TYPE.getKey(), (Integer) value.getKey());
    }

    @Override
    public String getBuildDate() {
        String date = buildDate;

        return date;
    }

    public final QuantityUnit getOffsetType() {
        Context context = appContext;
        // Default unit: LOTS when the brand counts offsets in ticks, POINTS otherwise.
        QuantityUnit displayUnit = context.getResources().getBoolean(R.bool.default_offset_in_tick) ? QuantityUnit.LOTS : QuantityUnit.POINTS;
        QuantityUnit quantityUnit = QuantityUnit.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.OFFSET_TYPE.getKey(), displayUnit.getKey())).intValue());

        // The current account position from the repository cache, which can be null before account
        // data arrives.
        Position position = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getPosition();
        boolean percentNotAllowed = false;
        if (position != null) {
            RuleSettings details = position.getDetails();
            // Percent is refused only when the account's rules exist and forbid SL/TP in percent.
            percentNotAllowed = details != null && !details.isAllowSltpInPercent();
        }
        QuantityUnit localQuantityUnit;

        // A stored PERCENT that the account forbids falls back to the default unit; for example,
        // stored PERCENT with the tick resource true gives LOTS, while the stored value itself
        // stays.
        if (percentNotAllowed && quantityUnit == QuantityUnit.PERCENT) {
            localQuantityUnit = displayUnit;
        } else {
            localQuantityUnit = quantityUnit;
        }

        return localQuantityUnit;
    }

    public final void setOffsetType(QuantityUnit value) {
        SecurePrefs.instance.putUser(PreferenceKey.OFFSET_TYPE.getKey(), (Integer) value.getKey());
    }

    private final CacheStorage getCacheStorage() {
        return (CacheStorage) cacheStorageLazy.getValue(this, delegatedProperties[0]);
    }

    public final SymbolID getInstrumentOverride() {
        // Explicit choice first; otherwise derived from the active watchlist or the symbol cache,
        // which can give null.
        SymbolID instrument = instrumentOverride;
        if (instrument == null) {
            instrument = findDefaultInstrument();
        }
        return instrument;
    }

    public final void setInstrumentOverride(SymbolID instrument) {
        instrumentOverride = instrument;
    }

    public final ChartSettings getChartSettings() {
        return (ChartSettings) chartSettingsLazy.getValue(this, delegatedProperties[2]);
    }

    public final TradingCentralSettings getTradingCentralSettings() {
        return (TradingCentralSettings) tradingCentralSettingsLazy.getValue(this, delegatedProperties[3]);
    }

    public final OptionMasterSettings getOptionMasterSettings() {
        return (OptionMasterSettings) optionMasterSettingsLazy.getValue(this, delegatedProperties[4]);
    }

    public final boolean getDisableInactivityPeriod() {
        return SecurePrefs.instance.getUser(PreferenceKey.DISABLE_INACTIVITY_PERIOD.getKey(), false).booleanValue();
    }

    public final void setDisableInactivityPeriod(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.DISABLE_INACTIVITY_PERIOD.getKey(), (Boolean) value);
    }

    public final boolean getSecureFlag() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.SECURE_FLAG.getKey();
        Context context = appContext;
        return sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.use_flag_secure))).booleanValue();
    }

    public final void setSecureFlag(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.SECURE_FLAG.getKey(), (Boolean) value);
    }

    /**
     * Whether the order entry's window is kept secure (FullscreenAware sets FLAG_SECURE on it): the
     * user's screenshot-blocking preference.
     */
    public final boolean isFullscreenOrderEntry() {
        return getSecureFlag();
    }

    public final boolean isInactivityPeriodSettingShown() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_inactivity_period_setting);
    }

    public final boolean isSecureFlagSettingShown() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_secure_flag_setting);
    }

    public final String getLocalization() {
        // Resolution order: the stored CURRENT_LOCALE in the common store, else the brand default,
        // else the device language, and a candidate not listed in localeNames is replaced by the
        // empty string before use as the default.
        String defaultLocalization = StringResources.INSTANCE.getString(R.string.default_localization);
        if (defaultLocalization.length() == 0) {
            defaultLocalization = Locale.getDefault().getLanguage();
        }
        Context context = appContext;
        String[] stringArray = context.getResources().getStringArray(R.array.localeNames);
        String locale = ArraysKt.contains((Object[]) stringArray, (Object) defaultLocalization) ? defaultLocalization : "";

        return SecurePrefs.instance.getCommon(PreferenceKey.CURRENT_LOCALE.getKey(), locale);
    }

    public final void setLocalization(String value) {
        SecurePrefs.instance.putCommon(PreferenceKey.CURRENT_LOCALE.getKey(), (String) value);
        // Keeps getLanguage in step with the stored choice without waiting for initialize.
        localeId = LocaleHelper.companion.toLanguageCode(value);
    }

    public final void setBiometricUser(String userLogin, boolean isBiometricUser) {
        // Map key made of the prefix plus the server alias; the second key, built from the base
        // URI, is read from the common store only when the server store has nothing.
        String uri = PreferenceKey.USERS_WITH_BIOMETRIC_MAP.getKey() + INSTANCE.getServerConfig().getAlias();
        String uri1 = PreferenceKey.USERS_WITH_BIOMETRIC_MAP.getKey() + getServerConfig().getBaseUri();

        String oldJson = SecurePrefs.instance.getServer(uri, SecurePrefs.instance.getCommon(uri1, ""));
        // Parsed as a raw HashMap, so keys come back as strings and values as Gson booleans.
        HashMap newMap = new Gson().fromJson(oldJson, new HashMap().getClass());

        if (newMap == null) {
            newMap = new HashMap();
        }
        // Only one user keeps biometric access at a time
        for (Map.Entry entry : (Set<Map.Entry>) newMap.entrySet()) {
            entry.setValue(false);
        }
        ((Map) newMap).put(userLogin, isBiometricUser);
        // Written to the server store under the alias key, so later reads no longer fall back to
        // the common store.
        SecurePrefs.instance.putServer(uri, new Gson().toJson(newMap));
    }

    public final Boolean isBiometricUser(String userLogin) {
        String uri = PreferenceKey.USERS_WITH_BIOMETRIC_MAP.getKey() + getServerConfig().getAlias();
        String uri1 = PreferenceKey.USERS_WITH_BIOMETRIC_MAP.getKey() + getServerConfig().getBaseUri();

        String oldJson = SecurePrefs.instance.getServer(uri, SecurePrefs.instance.getCommon(uri1, ""));
        HashMap newMap = new Gson().fromJson(oldJson, new HashMap().getClass());

        if (newMap == null) {
            newMap = new HashMap();
        }

        // Null, not false, when the login has no entry.
        return (Boolean) ((Map) newMap).get(userLogin);
    }

    @Override
    public boolean getAmountInLots() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.AMOUNT_IN_LOTS.getKey();
        Context context = appContext;
        return sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.amountInLots))).booleanValue();
    }

    public void setAmountInLots(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.AMOUNT_IN_LOTS.getKey(), (Boolean) value);
    }

    @Override
    public PermissionState getAccessLevel() { return PermissionState.Companion.fromName(StringResources.INSTANCE.getString(R.string.default_root_emu_validation)); }

    @Override
    public BrandingSettings getAppBranding() {
        // Returns null when nothing is stored or nothing parses; isBrandingPending relies on that
        // null.
        String json = SecurePrefs.instance.getServer(PreferenceKey.APP_BRANDING.getKey(), "");
        BrandingSettings brandingSettings = gson.fromJson(json, BrandingSettings.class);

        return brandingSettings;
    }

    @Override
    public TradeType getProductType() {
        // The session cache lists no allowed product types; an empty set means "no restriction".
        Set<Integer> allowedTypes = java.util.Collections.emptySet();
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.PRODUCT_TYPE.getKey();
        Context context = appContext;
        // Default comes from the brand resource when nothing is stored.
        int productType = ((Number) sp.getUser(key, context.getResources().getInteger(R.integer.default_product_type))).intValue();

        TradeType value;
        // The stored int is used as a TradeType ordinal only when it is in range and, if a
        // restriction exists, allowed; for example, with three types a stored 5 falls through
        // because the empty allowed set has no first element.
        if ((allowedTypes.isEmpty() || allowedTypes.contains(productType)) && productType >= 0 && productType < TradeType.values().length) {
            value = TradeType.values()[productType];
        } else {
            TradeType[] types = TradeType.values();
            Integer firstAllowed = (Integer) CollectionsKt.firstOrNull((Iterable) allowedTypes);
            // With no allowed type to pick, GENERAL is the fallback.
            value = types[firstAllowed != null ? firstAllowed.intValue() : TradeType.GENERAL.ordinal()];
        }

        return value;
    }

    public final AppType getPreviousAppType() {
        return previousAppType;
    }

    public final AppType getAppType() {
        return appType;
    }

    public final void setAppType(AppType value) {
        // Order matters: the old type is saved as previous before being overwritten.
        previousAppType = appType;
        appType = value;
        // Persisted to the user store so initUserSettings can restore it.
        SecurePrefs.instance.putUser(PreferenceKey.APP_TYPE.getKey(), (String) value.getKey());
    }

    private final Map<ScreenerType, String> getLastAlgorithmMap() {
        // Loaded once per process by LastAlgorithmByTypeProvider and not released by clearCaches.
        return (Map) lastAlgorithmByType.getValue();
    }

    public final boolean isSlTpOffsetForType(int instrumentType) {
        // Instrument types 23 and 5 always count as offset SL/TP; other types follow the stored
        // SL_TP_IN_OFFSET choice.
        return instrumentType == 23 || instrumentType == 5 || SecurePrefs.instance.getUser(PreferenceKey.SL_TP_IN_OFFSET.getKey(), false).booleanValue();
    }

    public final AlertDefaults getDefaultAlertSettings() {
        return (AlertDefaults) defaultAlertSettingsLazy.getValue(this, delegatedProperties[5]);
    }

    public final ChartDefaults getDefaultChartAlertSettings() {
        ChartDefaults chartDefaultSettings = (ChartDefaults) defaultChartAlertSettingsLazy.getValue(this, delegatedProperties[6]);

        return chartDefaultSettings;
    }

    public final DialogPreferences getDialogSettings() {
        DialogPreferences dialogSettings = (DialogPreferences) dialogSettingsLazy.getValue(this, delegatedProperties[7]);

        return dialogSettings;
    }

    public final com.lorrerel.core.settings2.ChartSettings getInvestingSettings() {
        com.lorrerel.core.settings2.ChartSettings investingSettings = (com.lorrerel.core.settings2.ChartSettings) investingSettingsLazy.getValue(this, delegatedProperties[8]);

        return investingSettings;
    }

    public final String getPassword() {
        // Server-store value first; if absent, the common-store entry keyed with the base URI
        // becomes the default.
        return SecurePrefs.instance.getServer(PreferenceKey.PASSWORD.getKey(), SecurePrefs.instance.getCommon(PreferenceKey.PASSWORD.getKey() + getServerConfig().getBaseUri(), ""));
    }

    public final void setPassword(String value) {
        // Writes only to the server store; the common-store entry keyed with the base URI stays.
        SecurePrefs.instance.putServer(PreferenceKey.PASSWORD.getKey(), (String) value);
    }

    public final boolean isSavePassword() {
        // Same two-store fallback as getPassword, defaulting to false.
        return SecurePrefs.instance.getServer(PreferenceKey.SAVE_PASSWORD.getKey(), SecurePrefs.instance.getCommon(PreferenceKey.SAVE_PASSWORD.getKey() + getServerConfig().getBaseUri(), false)).booleanValue();
    }

    public final void setSavePassword(boolean value) {
        SecurePrefs.instance.putServer(PreferenceKey.SAVE_PASSWORD.getKey(), (Boolean) value);
    }

    public final String getSavedLogin() {
        // Same two-store fallback as getPassword.
        return SecurePrefs.instance.getServer(PreferenceKey.SAVE_LOGIN.getKey(), SecurePrefs.instance.getCommon(PreferenceKey.SAVE_LOGIN.getKey() + getServerConfig().getBaseUri(), ""));
    }

    public final void setSavedLogin(String value) {
        SecurePrefs.instance.putServer(PreferenceKey.SAVE_LOGIN.getKey(), (String) value);
    }

    public final void clearBiometricUsers() {
        // Picks the alias-keyed map when the server store has it, otherwise the key built from the
        // base URI.
        String uri = PreferenceKey.USERS_WITH_BIOMETRIC_MAP.getKey() + INSTANCE.getServerConfig().getAlias();
        String uri2 = PreferenceKey.USERS_WITH_BIOMETRIC_MAP.getKey() + getServerConfig().getBaseUri();
        if (!SecurePrefs.instance.containsServer(uri)) {
            uri = null;
        }

        if (uri == null) {
            uri = uri2;
        }
        for (ServerConnectionsData server : getAllServerConnections()) {
            SecurePrefs.instance.removeServer(uri);
        }
    }

    /**
     * The push token Firebase gave this installation; FirebaseService refreshes it and MainPresenter
     * stores the one it asks for at start. A failed request leaves the earlier token in place.
     */
    public static String cachedPushToken;

    public static final void setPushToken(String token) {
        // Only caches the token in memory; nothing here persists it.
        cachedPushToken = token;
    }

    public final void setServerDeviceId(String value) {
        SecurePrefs.instance.putServer(PreferenceKey.SERVER_DEVICE_ID.getKey(), (String) value);
    }

    public final String getServerDeviceId() {
        String text;

        // A blank stored id is reported as null, so callers can tell that no id was assigned.
        String storedId = SecurePrefs.instance.getServer(PreferenceKey.SERVER_DEVICE_ID.getKey(), "");
        if (((CharSequence) storedId).length() > 0) {
            text = storedId;
        } else {
            text = null;
        }

        return text;
    }

    @Override
    public String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();

        Context context = appContext;
        // Fields are joined with a semicolon after each, giving
        // id;model;brand;hardware;manufacturer; with a trailing separator, and the id is read
        // fresh here rather than from androidId.
        sb.append(Settings.Secure.getString(context.getContentResolver(), "android_id"));
        sb.append(';');
        sb.append(Build.MODEL);
        sb.append(';');
        sb.append(Build.BRAND);
        sb.append(';');
        sb.append(Build.HARDWARE);
        sb.append(';');
        sb.append(Build.MANUFACTURER);
        sb.append(';');
        String info = sb.toString();

        return info;
    }

    @Override
    public List<String> getCertificateThumbprints() {
        Context context = appContext;
        // Semicolon-separated list; empty pieces from doubled or trailing separators are dropped
        // and the rest lower-cased in the default locale, so AB;;Cd; gives [ab, cd].
        String string = context.getResources().getString(R.string.secure_certificate_thumbprint);
        Iterable<String> parts = StringsKt.split((CharSequence) string, new String[] {";"}, false, 0);
        Collection nonEmptyParts = new ArrayList();
        for (String part : parts) {
            if (part.length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        Collection lowerCaseParts = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) nonEmptyParts, 10));
        for (String part : (Iterable<String>) nonEmptyParts) {
            lowerCaseParts.add(part.toLowerCase());
        }
        return CollectionsKt.toMutableList((Collection) (List) lowerCaseParts);
    }

    @Override
    public List<String> getSecureDomainNames() {
        Context context = appContext;
        // Same splitting as the thumbprints, without any case change.
        String string = context.getResources().getString(R.string.secure_domain_name);
        Iterable<String> parts = StringsKt.split((CharSequence) string, new String[] {";"}, false, 0);
        Collection nonEmptyParts = new ArrayList();
        for (String part : parts) {
            if (part.length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        return CollectionsKt.toMutableList((Collection) (List) nonEmptyParts);
    }

    public final ApplicationTheme getApplicationTheme() {
        // The stored name must match an ApplicationTheme constant, because Enum.valueOf throws
        // IllegalArgumentException for any other name; MAIN is used when unset.
        ApplicationTheme valueOf = ApplicationTheme.valueOf(SecurePrefs.instance.getUser(PreferenceKey.APPLICATION_THEME.getKey(), "MAIN"));

        return valueOf;
    }

    public final Integer getLastFocusedIndex() {
        // -1 is the unset value, and any negative index is reported as null.
        Object value = SecurePrefs.instance.getUser(PreferenceKey.LAST_FOCUSED_INDEX.getKey(), -1);
        Integer index = (Integer) value;
        if (index.intValue() < 0) {
            return null;
        }

        return index;
    }

    public final void setLastFocusedIndex(Integer value) {
        SecurePrefs.instance.putUser(PreferenceKey.LAST_FOCUSED_INDEX.getKey(), value);
    }

    @Override
    public List<Integer> getUserInstrumentIds() {
        // Gathers instrument keys from the investing watchlist item and from each stored user
        // watchlist, drops repeats and turns each key into its SymbolKey index.
        String userInstruments = SecurePrefs.instance.getUser(PreferenceKey.USER_INSTRUMENT_LIST.getKey(), "");
        HashMap map = (HashMap) gson.fromJson(userInstruments, new HashMapTypeToken().getType());
        // No stored map gives an empty one.
        HashMap activeTradingWatchlist = map == null ? new HashMap() : map;

        String investingInstrument = SecurePrefs.instance.getUser(PreferenceKey.INVESTING_WATCHLIST_INSTRUMENT.getKey(), "");
        // Null when nothing parses, in which case it is not added below.
        WatchlistItem investingWatchlist = gson.fromJson(investingInstrument, WatchlistItem.class);

        List collection = CollectionsKt.createListBuilder();

        CollectionExtensionsKt.appendIfNotNull(collection, investingWatchlist);
        collection.addAll(activeTradingWatchlist.values());

        Iterable watchlists = (Iterable) CollectionsKt.build(collection);
        Collection instruments = new ArrayList();
        for (WatchlistItem watchlist : (Iterable<WatchlistItem>) watchlists) {
            CollectionsKt.addAll(instruments, (Iterable) watchlist.getInstruments());
        }

        // toSet keeps first-seen order and drops repeats, so each instrument yields one id.
        Iterable distinctInstruments = (Iterable) CollectionsKt.toSet((Iterable) (List) instruments);
        Collection symbolKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctInstruments, 10));
        for (String instrument : (Iterable<String>) distinctInstruments) {
            symbolKeys.add(new SymbolKey(instrument));
        }

        Iterable keys = (Iterable) (List) symbolKeys;
        Collection<Integer> ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
        for (SymbolKey symbolKey : (Iterable<SymbolKey>) keys) {
            // Each key contributes its getIndex value, in the distinct order above.
            ids.add(symbolKey.getIndex());
        }

        return (List) ids;
    }

    @Override
    public ConnectionSettings getBrandingConfig() {
        // Same defaults as getServerConfig, but with the branding URL and branding SSL flag.
        boolean b = true;
        String url = "";

        String uniqueName = getCurrentServerConnection().getUniqueName();
        if (uniqueName == null) {
            uniqueName = url;
        }
        String uri = getCurrentServerConnection().getBrandingUrl();
        if (uri != null) {
            url = uri;
        }

        Boolean brandingSsl = getCurrentServerConnection().getBrandingSsl();
        ConnectionSettings settings = new ConnectionSettings(uniqueName, url, brandingSsl != null ? brandingSsl.booleanValue() : b, false);

        return settings;
    }

    @Override
    public String getBrandName() {
        // Empty string when the current server has no branding key.
        String brandName = getCurrentServerConnection().getBrandingKey();
        if (brandName == null) {
            brandName = "";
        }
        return brandName;
    }

    public final void setSnapshotSettingsVersion(String value) {
        // The key is prefixed by the current app type, so each app type keeps its own snapshot
        // version; the app type must be set before this is read or written.
        SecurePrefs.instance.putUser(appType.getKey() + "_" + PreferenceKey.SNAPSHOT_SETTINGS_VERSION.getKey(), (String) value);
    }

    public final String getSnapshotSettingsVersion() {
        return SecurePrefs.instance.getUser(appType.getKey() + "_" + PreferenceKey.SNAPSHOT_SETTINGS_VERSION.getKey(), "");
    }

    @SneakyThrows
    public final ServerConnectionsData getCurrentServerConnection() {
        // Fast path: the cached server is kept while its unique name still appears among built-in
        // or custom connections.
        if (currentServer.getUniqueName() != null) {
            boolean found = false;
            for (ServerConnectionsData server : getAllServerConnections()) {
                if (Intrinsics.areEqual((Object) server.getUniqueName(), (Object) currentServer.getUniqueName())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                return currentServer;
            }
        }

        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.CURRENT_SERVER_CONNECTION_UNIQUE_NAME.getKey();
        // The saved selection from the common store, matched by unique name first and then by
        // server name.
        String savedName = sp.getCommon(key, "");

        ServerConnectionsData defaultServer = null;
        for (ServerConnectionsData server : getAllServerConnections()) {
            if (Intrinsics.areEqual((Object) server.getUniqueName(), (Object) savedName)) {
                defaultServer = server;
                break;
            }
        }
        if (defaultServer == null) {
            for (ServerConnectionsData server : getAllServerConnections()) {
                if (Intrinsics.areEqual((Object) server.getServerName(), (Object) savedName)) {
                    defaultServer = server;
                    break;
                }
            }
            if (defaultServer == null) {
                // Last resort: the first connection, built-in ones first; CollectionsKt.first
                // throws NoSuchElementException when there are none.
                defaultServer = (ServerConnectionsData) CollectionsKt.first(getAllServerConnections());
            }
        }

        Context context = appContext;
        String uniqueName = defaultServer.getUniqueName();
        // Points the server store at this connection before saving the choice, so the
        // server-scoped reads that follow use it.
        SecurePrefs.instance.initServerPrefs(context, uniqueName != null ? uniqueName : "");
        SecurePrefs.instance.putCommon(PreferenceKey.CURRENT_SERVER_CONNECTION_UNIQUE_NAME.getKey(), defaultServer.getUniqueName());
        currentServer = defaultServer;
        return currentServer;
    }

    @SneakyThrows
    public final void setCurrentServer(ServerConnectionsData value) {
        // The connection is taken as given without a lookup in the lists, and the server store is
        // re-initialised for it at once.
        currentServer = value;
        SecurePrefs sp = SecurePrefs.instance;
        Context context = appContext;
        String uniqueName = value.getUniqueName();
        sp.initServerPrefs(context, uniqueName == null ? "" : uniqueName);
        SecurePrefs.instance.putCommon(PreferenceKey.CURRENT_SERVER_CONNECTION_UNIQUE_NAME.getKey(), value.getUniqueName());
    }

    public final List<ServerConnectionsData> getServerConnections() {
        if (serverConnections.isEmpty()) {
            // Built-in connections parsed from the server_settings JSON resource; a non-empty
            // result stays cached for the process.
            ServerConnectionsData[] fromJson = new Gson().fromJson(StringResources.INSTANCE.getString(R.string.server_settings), ServerConnectionsData[].class);
            serverConnections = ArraysKt.toList(fromJson);
        }
        return serverConnections;
    }

    public final List<ServerConnectionsData> getCustomServerConnections() {
        if (customServerConnections.isEmpty()) {
            // Custom connections live as JSON in the common store.
            ServerConnectionsData[] storedConnections = new Gson().fromJson(SecurePrefs.instance.getCommon(PreferenceKey.CUSTOM_SERVER_CONNECTION_DATA.getKey(), ""),
                    ServerConnectionsData[].class);
            List<ServerConnectionsData> customServerConnectionsData;
            // Missing or unparsable data gives an empty list.
            if (storedConnections == null || (customServerConnectionsData = ArraysKt.toList(storedConnections)) == null) {
                customServerConnectionsData = CollectionsKt.emptyList();
            }
            customServerConnections = customServerConnectionsData;
        }
        return customServerConnections;
    }

    public final List<ServerConnectionsData> getAllServerConnections() {
        // A new list on each call, with built-in connections first and custom ones after.
        List<ServerConnectionsData> serverConnections = new ArrayList();
        AppSettings settings = AppSettings.INSTANCE;
        serverConnections.addAll((Collection) settings.getServerConnections());
        serverConnections.addAll((Collection) settings.getCustomServerConnections());

        return serverConnections;
    }

    public final void setCustomServerConnections(List<ServerConnectionsData> value) {
        // Replaces the cache and persists the list as JSON in the common store.
        customServerConnections = value;
        SecurePrefs.instance.putCommon(PreferenceKey.CUSTOM_SERVER_CONNECTION_DATA.getKey(), (String) new Gson().toJson(value));
    }

    public boolean isAllowUnverifiedCertificates() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.should_allow_unverified_certificates);
    }

    public final boolean isPercentOffset() {
        // Reads through getOffsetType, so a PERCENT the account forbids reads as not percent.
        return getOffsetType() == QuantityUnit.PERCENT;
    }

    public final boolean isPointsOffset() {
        return getOffsetType() == QuantityUnit.POINTS;
    }

    @Override
    public boolean isSendDeviceId() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.should_send_device_id);
    }

    @Override
    public boolean isPriceStreaming() {
        return priceStreaming;
    }

    public final void setPriceStreaming(boolean value) {
        AppSettings.priceStreaming = value;
    }

    public final boolean isOrderSending() {
        // These confirmation switches default to true when unset.
        return SecurePrefs.instance.getUser(PreferenceKey.ORDER_SENDING.getKey(), true).booleanValue();
    }

    public final void setOrderSending(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.ORDER_SENDING.getKey(), (Boolean) value);
    }

    public final boolean isOrderModifying() {
        return SecurePrefs.instance.getUser(PreferenceKey.ORDER_MODIFYING.getKey(), true).booleanValue();
    }

    public final void setOrderModifying(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.ORDER_MODIFYING.getKey(), (Boolean) value);
    }

    public final boolean isOrderExecuting() {
        return SecurePrefs.instance.getUser(PreferenceKey.ORDER_EXECUTING.getKey(), true).booleanValue();
    }

    public final void setOrderExecuting(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.ORDER_EXECUTING.getKey(), (Boolean) value);
    }

    public final boolean isOrderCancelling() {
        return SecurePrefs.instance.getUser(PreferenceKey.ORDER_CANCELLING.getKey(), true).booleanValue();
    }

    public final void setOrderCancelling(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.ORDER_CANCELLING.getKey(), (Boolean) value);
    }

    public final boolean isPositionModifying() {
        return SecurePrefs.instance.getUser(PreferenceKey.POSITION_MODIFYING.getKey(), true).booleanValue();
    }

    public final void setPositionModifying(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.POSITION_MODIFYING.getKey(), (Boolean) value);
    }

    public final boolean isPositionClosing() {
        return SecurePrefs.instance.getUser(PreferenceKey.POSITION_CLOSING.getKey(), true).booleanValue();
    }

    public final void setPositionClosing(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.POSITION_CLOSING.getKey(), (Boolean) value);
    }

    public final boolean isAlertCloseConfirmation() {
        return SecurePrefs.instance.getUser(PreferenceKey.ALERT_CLOSE_CONFIRMATION.getKey(), true).booleanValue();
    }

    public final void setAlertCloseConfirmation(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.ALERT_CLOSE_CONFIRMATION.getKey(), (Boolean) value);
    }

    public final boolean isDefaultSimpleOeChartOpen() {
        return ((Boolean) defaultSimpleOeChartOpenFlag.getValue()).booleanValue();
    }

    public final boolean isSimpleOeChartEnabled() {
        return ((Boolean) simpleOeChartFlag.getValue()).booleanValue();
    }

    public final boolean isSimpleOeMdEnabled() {
        return ((Boolean) simpleOeMdFlag.getValue()).booleanValue();
    }

    public final boolean isInstrumentGroupIdeasEnabled() {
        return ((Boolean) instrumentGroupIdeasFlag.getValue()).booleanValue();
    }

    public final boolean isCloseAllPositionsEnabled() {
        return ((Boolean) closeAllPositionsFlag.getValue()).booleanValue();
    }

    public final boolean getOpenDealTickets() {
        SecurePrefs sp = SecurePrefs.instance;
        String key = PreferenceKey.OPEN_DEAL_TICKETS.getKey();
        Context context = appContext;
        return sp.getUser(key, Boolean.valueOf(context.getResources().getBoolean(R.bool.open_deal_tickets))).booleanValue();
    }

    public final void setOpenDealTickets(boolean value) {
        SecurePrefs.instance.putUser(PreferenceKey.OPEN_DEAL_TICKETS.getKey(), (Boolean) value);
        // Posts an EmptyPlaceholder on the event bus after saving, so subscribers to that event
        // can react to the change.
        EventBus.instance.onEvent(new EmptyPlaceholder());
    }

    public final boolean getEnableTestFunctions() {
        // Brand resource; isAccessibilityEnabled follows it.
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.enable_test_functions);
    }

    /**
     * The chart state objects that accessibility and UI automation read (ChartFeatureFactory) are
     * made only while the test functions are enabled.
     */
    public final boolean isAccessibilityEnabled() {
        return getEnableTestFunctions();
    }

    public final boolean isCancelAllOrdersEnabled() {
        return ((Boolean) cancelAllOrdersFlag.getValue()).booleanValue();
    }

    public final boolean isMergeSpotToFuturesEnabled() {
        return ((Boolean) mergeSpotToFuturesFlag.getValue()).booleanValue();
    }

    public final boolean isLackOfMarginEnabled() {
        return ((Boolean) lackOfMarginFlag.getValue()).booleanValue();
    }

    public final boolean isPasswordAttemptEnabled() {
        return ((Boolean) passwordAttemptFlag.getValue()).booleanValue();
    }

    public final boolean isLockscreenMessageEnabled() {
        return ((Boolean) lockscreenMessageFlag.getValue()).booleanValue();
    }

    public final boolean isLogsEnabled() {
        return ((Boolean) logsFlag.getValue()).booleanValue();
    }

    public final boolean isNumberGroupTextFieldEnabled() {
        return ((Boolean) numberGroupTextFieldFlag.getValue()).booleanValue();
    }

    public final boolean isNumberGroupTextViewEnabled() {
        return ((Boolean) numberGroupTextViewFlag.getValue()).booleanValue();
    }

    @Override
    public boolean isNumberGroupingEnabled() {
        // The library's grouping switch follows the text-view flag, not the text-field flag.
        return isNumberGroupTextViewEnabled();
    }

    public void resetUserData() {
        // Clearing the cached list in place makes the next getWatchlistDefaultData reload it from
        // the user store.
        getWatchlistDefaultData().clear();
        instrumentOverride = null;
    }

    public final boolean isShowTimeAndSales() {
        // These display switches are read only from brand resources, with no user override.
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_time_and_sales);
    }

    public final boolean isShowMenuLiveAccount() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_menu_live_account);
    }

    public final boolean isMarginDecimalsAllowed() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.margin_decimals_allowed);
    }

    public final boolean isNeedHideSwaps() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.need_hide_swaps);
    }

    public final boolean isShowDisclosedQuantity() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_disclosed_quantity);
    }

    public final boolean isShowAboutApp() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_about_app);
    }

    public final boolean isShowSessionStatus() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.show_session_status);
    }

    public final boolean isAccountStatusScreenEnabled() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.account_status_screen_enabled);
    }

    @Override
    public void setTrackedIds(final Set<Long> ids) {
        // Kept in memory only, under the current cache manager's login.
        recentInstrumentIds.put(ServerApi.INSTANCE.getCacheManager().getLogin(), ids);
    }

    @Override
    public Set<Long> getTrackedIds() {
        Set<Long> set = recentInstrumentIds.get(ServerApi.INSTANCE.getCacheManager().getLogin());

        // A new empty set when this login has none; it is not put into the map, so changes to it
        // are not kept.
        return set == null ? new LinkedHashSet<Long>() : set;
    }

    private final SymbolID findDefaultInstrument() {
        WatchlistItem activeWatchlist = null;

        // The first active watchlist in sorted order.
        Iterator<WatchlistItem> iterator = ((Iterable<WatchlistItem>) WatchlistManager.instance.getSortedWatchlists()).iterator();
        while (iterator.hasNext()) {
            WatchlistItem watchlist = iterator.next();
            if (watchlist.isActive()) {
                activeWatchlist = watchlist;
                break;
            }
        }

        if (activeWatchlist != null) {
            List<String> instruments = activeWatchlist.getInstruments();
            if (instruments != null) {
                String firstInstrument = (String) CollectionsKt.firstOrNull(instruments);
                if (firstInstrument != null) {
                    SymbolID instrument = new SymbolKey(firstInstrument).getSymbolID();
                    // Used only if the first instrument is known to the symbol cache; otherwise
                    // falls through.
                    if (instrument != null && ServerApi.INSTANCE.getRepositoryManager().getDataCache().getSymbolMap().containsKey(instrument)) {
                        return instrument;
                    }
                }
            }
        }

        Collection<SymbolInfo> symbols = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getSymbolMap().values();
        // Fallback: the first symbol in the cache map's iteration order, or null when the cache is
        // empty.
        SymbolInfo symbolInfo = (SymbolInfo) CollectionsKt.firstOrNull((Iterable) symbols);
        SymbolID instrument2 = symbolInfo != null ? symbolInfo.getSymbolId() : null;

        return instrument2;
    }

    public final ThemeStorage getSettingsHolder() {
        // Created once per process by ThemeStorageProvider.
        return (ThemeStorage) settingsHolder.getValue();
    }

    @Override
    @SneakyThrows
    public void initUserSettings() throws UnsupportedEncodingException {
        String login = ServerApi.INSTANCE.getCacheManager().getLogin();
        // Logins longer than 32 characters are replaced by their hash
        String userKey = login.length() <= 32 ? login : null;
        if (userKey == null) {
            // For example, a 40-character login is replaced by its SHA-1 hex digest.
            userKey = StringUtils.sha1Hex(ServerApi.INSTANCE.getCacheManager().getLogin());
        }

        SecurePrefs sp = SecurePrefs.instance;
        Context context = appContext;

        String currentServerId = getCurrentServerConnection().getUniqueName();
        String empty = "";
        if (currentServerId == null) {
            currentServerId = empty;
        }

        // Saved before switching, so getUserKey reports the user whose store is active.
        AppSettings.userKey = userKey;
        // Switches the user store to this server and user, passing the guest state, then releases
        // the lazies so settings objects are rebuilt from the new store.
        sp.switchUser(context, currentServerId, userKey, ServerApi.INSTANCE.getCacheManager().isGuest());
        resetManager.releaseAll();

        // The app type is read from the new user store, falling back to the brand's
        // default_app_type.
        previousAppType = AppType.Companion.fromKey(SecurePrefs.instance.getUser(PreferenceKey.APP_TYPE.getKey(), StringResources.INSTANCE.getString(R.string.default_app_type)));
        // setAppType then moves the in-memory type into previousAppType, stores the read type as
        // current and writes it back to the user store.
        setAppType(AppType.Companion.fromKey(SecurePrefs.instance.getUser(PreferenceKey.APP_TYPE.getKey(), StringResources.INSTANCE.getString(R.string.default_app_type))));
    }

    @Override
    public boolean isAllowFastReconnect() {
        Context context = appContext;
        return context.getResources().getBoolean(R.bool.allow_fast_reconnect);
    }

    /**
     * The biometric sign-in is offered once per start of the app: pending until the login screen
     * has shown it (or the user set it up or switched account), then cleared.
     */
    private static boolean biometricLoginPending = true;

    /**
     * The key of the signed-in user that initUserSettings switched the preferences to (the login,
     * or its SHA-1 when longer than 32 characters); null before the first sign-in.
     */
    private static String userKey;

    public final String getUserKey() {
        return userKey;
    }

    /**
     * Keys in the server store, so each server keeps its own partner pin and token.
     */
    private static final String PARTNER_PIN_KEY = "partner_login_pin";
    private static final String PARTNER_TOKEN_KEY = "partner_login_token";

    /** PIN of the partner-bank log-on, stored per server like the password ("" = none). */
    public static String getPin() {
        return SecurePrefs.instance.getServer(PARTNER_PIN_KEY, "");
    }

    public static void setPin(String pin) {
        // A null pin is saved as the empty string.
        SecurePrefs.instance.putServer(PARTNER_PIN_KEY, pin != null ? pin : "");
    }

    /** Token of the partner-bank log-on, stored per server ("" = none). */
    public static String getToken() {
        return SecurePrefs.instance.getServer(PARTNER_TOKEN_KEY, "");
    }

    public static void setToken(String token) {
        // A null token is saved as the empty string.
        SecurePrefs.instance.putServer(PARTNER_TOKEN_KEY, token != null ? token : "");
    }

    /**
     * Whether the menu entries for orders, positions and order entry honour the account's
     * "managed statistics" rule (RuleSettings.isManagedStatistics) and hide themselves for
     * managed accounts: the current account's rules display its results (the MAM summary then
     * takes their place, as MenuMamSummaryMain shows).
     */
    public final boolean isManagedStatisticsRestricted() {
        com.lorrerel.profinanceapi.model2.Position account = com.lorrerel.profinanceapi.ApiManager.INSTANCE.getSessionManager().getAccountInfo().getPosition();
        com.lorrerel.profinanceapi.settings.RuleSettings details = account != null ? account.getDetails() : null;
        // A missing account or missing rules mean not restricted.
        return details != null && details.isDisplayResults();
    }

    public final boolean isBiometricLoginPending() {
        // Memory only, so a new process starts pending again.
        return biometricLoginPending;
    }

    public final void saveBiometricLoginPending(boolean pending) {
        biometricLoginPending = pending;
    }

    public final boolean getBiometricAccessEnabled() {
        Context context = appContext;

        // Enabled only when the device can show a biometric status and the brand turns biometric
        // access on.
        if (ContextKt.showBiometricStatus(context)) {
            Context context2 = appContext;
            if (context2.getResources().getBoolean(R.bool.biometric_access)) {
                return true;
            }
        }

        return false;
    }

    // AppConfig members the trading library reads under its own names. Each returns what AppSettings
    // keeps under the name in its comment.

    // This installation's id (getSessionToken) is the key the app identifies itself with at logon.
    @Override
    public String getApiKey() {
        return getSessionToken();
    }

    // The branding key of the current server, which getBrandName also gives.
    @Override
    public String getBrandingKey() {
        return getBrandName();
    }

    // The log screen's switch (logs flag) also turns on the library's message logging.
    @Override
    public boolean isLoggingEnabled() {
        return isLogsEnabled();
    }

    @Override
    public boolean isDebugMode() {
        // The same in-memory flag that setDebugFlag sets.
        return isDebugFlag();
    }

    // The server is told the app's language (getLanguage).
    @Override
    public String getCurrentServerLocalization() {
        return getLanguage();
    }

    // A fast reconnect keeps the session's subscriptions, so they are sent again after it.
    @Override
    public boolean isRestoreSubscriptions() {
        return isFastReconnectFlag();
    }

    // Branding has to be fetched while none is stored for the current server.
    @Override
    public boolean isBrandingPending() {
        return getAppBranding() == null;
    }

    // Started once initialize has given AppSettings the application context.
    @Override
    public boolean isStarted() {
        return appContext != null;
    }

    // The saved password is the old one once the server has accepted a new one.
    @Override
    public void onPasswordChanged() {
        clearPassword();
    }

    // Logging out drops the user's data kept in memory.
    @Override
    public void reset() {
        resetUserData();
    }

    @Override
    public void clearCache() {
        // Same as clearCaches: releases the managed settings objects.
        clearCaches();
    }

    // Reconnecting reads the user's settings again.
    @Override
    public void reconnect() throws UnsupportedEncodingException {
        initUserSettings();
    }

    @Override
    public String getUserName() {
        // The login saved for the current server.
        return getSavedLogin();
    }

    @Override
    public String getTimestamp() {
        // The build date worked out in initialize.
        return getBuildDate();
    }

    // A saved password lets the app log on without asking.
    @Override
    public boolean isAutoLogin() {
        return isSavePassword();
    }

    // The app offers no demo-mode switch and takes no promo code, so the logon says neither.
    @Override
    public boolean isDemoMode() {
        return false;
    }

    @Override
    public String getPromoCode() {
        return null;
    }

    // The app keeps no interval, alert or excluded lists of its own for the library, and has no
    // offline or compact mode.
    @Override
    public List<Integer> getIntervals() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<String> getAlertList() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<String> getExcludedList() {
        return CollectionsKt.emptyList();
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public boolean isCompactMode() {
        return false;
    }
}
