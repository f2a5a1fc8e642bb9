/*
 * The Application class that sets up the process at start. onCreate first stores the application
 * context in a static field and reads the tablet flag. It then starts Koin with the app's module
 * list, initializes the app-wide singletons one after another, and finally initializes the finance
 * API with ProfinanceConfigurator. The class also builds the Coil image loader with SVG support
 * and a capped memory cache, and it passes locale changes on to AppSettings. Screen mode, display
 * mode, language and the tablet flag live in static fields, which other code reads and writes
 * through the nested AppAccess object, so there is one value per process.
 */
package com.lorrerel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.decode.Decoder;
import coil.decode.SvgDecoder;
import coil.memory.MemoryCache;

import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.settings.SettingsSnapshotter;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.storage.CacheFiles;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.di.AppModule;
import com.lorrerel.di.SettingsModules;
import com.lorrerel.di.AppModulesKt;
import com.lorrerel.di.CoreModules;
import com.lorrerel.di.ScreenScopeModules;
import com.lorrerel.di.AppModuleKt;
import com.lorrerel.di.AppModules;
import com.lorrerel.investing.ui.di.LookupModules;
import com.lorrerel.investing.ui.mamsummary2.MamSummaryModule;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.Platform;
import com.lorrerel.view.login.di.LoginKoinModule;
import com.lorrerel.view.login.recovery.di.RecoveryModule;
import com.lorrerel.view.main.autoinvest.AutoInvestModule;
import com.lorrerel.view.main.heatmap.module.HeatmapModule;
import com.lorrerel.view.main.messages.di.NotificationsModule;
import com.lorrerel.view.main.di.module.MainModule;
import com.lorrerel.view.main.statement.di.StatementModuleHolder;
import com.lorrerel.view.main.video.di.VideoDiModule;

import java.util.Locale;

import lombok.SneakyThrows;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

public final class MainApp
        extends Application
        implements ImageLoaderFactory {
    /**
     * The single shared accessor. It is created through the marker constructor with null, which
     * only delegates to the private constructor.
     */
    public static final MainApp.AppAccess appAccess = new MainApp.AppAccess(null);
    /**
     * Stays null until onCreate stores the application context. Reading it through
     * appAccess.getContext gives an exception instead of a null.
     */
    public static Context context;
    private ApiManager financeApi;
    /**
     * Both mode fields default to 0 until a setter runs, and no range is checked on either value.
     */
    private static int currentDisplayMode;
    /**
     * Starts as an empty string rather than null, so callers can compare it without a null check;
     * AppAccess.setLanguage rejects null.
     */
    private static String language = "";
    private static int currentScreenMode;
    /**
     * Filled once in onCreate from the isTablet boolean resource. AppAccess.setTablet can
     * overwrite it later.
     */
    private static boolean isTablet;

    public static final void setCurrentDisplayMode(int currentDisplayMode) {
        MainApp.currentDisplayMode = currentDisplayMode;
    }

    public static final void setLanguage(String language) {
        MainApp.language = language;
    }

    public static final int getCurrentDisplayMode() {
        return currentDisplayMode;
    }

    public static final void setCurrentScreenMode(int currentScreenMode) {
        MainApp.currentScreenMode = currentScreenMode;
    }

    public static final int getCurrentScreenMode() {
        return currentScreenMode;
    }

    public static final boolean isTablet() {
        return isTablet;
    }

    public static final String getLanguage() {
        return language;
    }

    /**
     * Coil calls this to obtain the process image loader. Hardware bitmaps are turned off so
     * decoded bitmaps stay in ordinary memory, and loading work is dispatched on the main
     * dispatcher.
     */
    @Override
    public ImageLoader newImageLoader() {
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        ImageLoader.Builder builder = new ImageLoader.Builder(context).allowHardware(false).dispatcher((CoroutineDispatcher) Dispatchers.getMain());
        // The memory cache is sized using the context held in AppAccess. This relies on onCreate
        // having stored it, because getContext throws before that.
        Context appContext = appAccess.getContext();
        // Lets the cache use up to a quarter of the app memory that Coil computes as available;
        // for example, if that figure is 256 MB, the cache can reach about 64 MB.
        builder = builder.memoryCache(new MemoryCache.Builder(appContext).maxSizePercent(0.25).build());
        ComponentRegistry.Builder components = new ComponentRegistry.Builder();
        // decoder factory created with its default option
        components.add((Decoder.Factory) new SvgDecoder.Factory());
        builder = builder.components(components.build());
        return builder.build();
    }

    /**
     * On each configuration change, such as a system language switch, the new locale goes to
     * AppSettings. Only the primary locale in newConfig.locale is passed on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        AppSettings appSettings = AppSettings.INSTANCE;
        Locale locale = newConfig.locale;
        Intrinsics.checkNotNullExpressionValue(locale, "newConfig.locale");
        appSettings.setLocale(locale);
    }

    @Override
    @SneakyThrows
    public void onCreate() {
        super.onCreate();
        AppAccess access = appAccess;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        access.setContext(applicationContext);
        // Read once here; this class does not re-read the flag on configuration changes.
        isTablet = access.getContext().getResources().getBoolean(com.lorrerel.cfitradex.R.bool.isTablet);

        // Configuration block handed to Koin's start function
        final class KoinStarter extends Lambda implements Function1 {
            KoinStarter() {
                super(1);
            }

            /**
             * Level.NONE keeps Koin's Android logger silent. androidContext gives the modules this
             * application to inject.
             */
            public final void start(KoinApplication koinApplication) {
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                KoinExtKt.androidLogger(koinApplication, Level.NONE);
                KoinExtKt.androidContext(koinApplication, (Context) MainApp.this);
                // All seventeen modules are loaded together in this one list. Any definition a
                // screen resolves through Koin must come from one of them.
                koinApplication.modules(CollectionsKt.listOf(new Module[]{SettingsModules.getAppModule(), AppModules.getAppModule(),
                        AppModulesKt.getAppModule(), ScreenScopeModules.getModule(), CoreModules.getCoreModule(),
                        AppModuleKt.getModule(), AppModule.getModule(), LookupModules.getLookupModule(),
                        MamSummaryModule.getModule(), StatementModuleHolder.getModule(), AutoInvestModule.getModule(),
                        HeatmapModule.getModule(), NotificationsModule.getModule(), VideoDiModule.getVideoModule(),
                        MainModule.getModule(), RecoveryModule.getModule(), LoginKoinModule.getLoginModule()}));
            }

            @Override
            public Object invoke(Object koinApplication) {
                start((KoinApplication) koinApplication);
                return Unit.INSTANCE;
            }
        }
        // Sets up the global Koin context that later lookups resolve against. It runs before the
        // singletons below are initialized.
        org.koin.core.context.DefaultContextExtKt.startKoin((Function1) new KoinStarter());

        // Each singleton from here on gets the application context and is initialized in turn,
        // before the API library is set up.
        StringResources stringResources = StringResources.INSTANCE;
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        stringResources.init(applicationContext);
        AppSettings appSettings = AppSettings.INSTANCE;
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        appSettings.initialize(applicationContext);
        SoundManager soundManager = SoundManager.INSTANCE;
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        soundManager.init(applicationContext);
        CacheFiles cacheFiles = CacheFiles.INSTANCE;
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        cacheFiles.initCacheDir(applicationContext);
        AppLogger appLogger = AppLogger.INSTANCE;
        String path = this.getCacheDir().getPath();
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The logger gets the same version string that SettingsSnapshotter receives, together with
        // the path of the app's cache directory.
        appLogger.configure("3.117.4", path, applicationContext);
        SettingsSnapshotter settingsSnapshotter = SettingsSnapshotter.INSTANCE;
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        settingsSnapshotter.setup(applicationContext, "3.117.4");
        // Installed only after configure, so the handler works with a logger that already has its
        // version, path and context.
        AppLogger.INSTANCE.installCrashHandler();
        SecurePrefs securePrefs = SecurePrefs.INSTANCE;
        applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        securePrefs.initCommonPrefs(applicationContext);
        // Passes the Android platform, the number 3615 and the configurator block. SoundManager,
        // AppLogger, AppSettings and SecurePrefs, four of the managers that block registers, were
        // initialized above.
        ApiManager.INSTANCE.init(Platform.ANDROID, 3615, (Function1) ProfinanceConfigurator.INSTANCE);
        this.financeApi = ApiManager.INSTANCE;
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /** Access point to the application-wide state kept in static fields. */
    public static final class AppAccess {
        /**
         * Only the marker constructor is public, and appAccess is the one instance this class
         * creates.
         */
        private AppAccess() {
        }

        /**
         * The marker argument is ignored.
         */
        public AppAccess(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null. onCreate calls this before anything reads the context.
         */
        public final void setContext(Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            MainApp.context = context;
        }

        /**
         * Goes through the static setter. NotificationActivity matches this same stored value
         * against activity names.
         */
        public final void setLanguage(String language) {
            Intrinsics.checkNotNullParameter(language, "<set-?>");
            MainApp.setLanguage(language);
        }

        public final boolean isTablet() {
            return MainApp.isTablet();
        }

        /** The main screen reads the isTablet resource again on each configuration change. */
        public final void setTablet(boolean tablet) {
            MainApp.isTablet = tablet;
        }

        public final void setScreenMode(int mode) {
            MainApp.setCurrentScreenMode(mode);
        }

        public final int getScreenMode() {
            return MainApp.getCurrentScreenMode();
        }

        public final void setDisplayMode(int mode) {
            MainApp.setCurrentDisplayMode(mode);
        }

        public final Context getContext() {
            Context context = MainApp.context;
            if (context != null) {
                return context;
            }
            // Throws an UninitializedPropertyAccessException naming context while the field is
            // still null, so the return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }

        public final int getDisplayMode() {
            return MainApp.getCurrentDisplayMode();
        }

        public final String getLanguage() {
            return MainApp.getLanguage();
        }

        /**
         * Acts only when the tag equals the stored language value exactly; for example, the tag
         * "MainActivity" matches only if the stored value is "MainActivity" too. On a match, it
         * clears the cache and trade managers, turns caching off and has the logger send its
         * collected errors. Any other tag does nothing.
         */
        public final void resetSession(String activityTag) {
            Intrinsics.checkNotNullParameter(activityTag, "activityTag");
            if (Intrinsics.areEqual((Object) activityTag, (Object) getLanguage())) {
                ApiManager.INSTANCE.getCacheManager().clear();
                ApiManager.INSTANCE.getTradeManager().clear();
                // Caching is turned off after both clears, so nothing new is cached until
                // something turns it back on.
                ApiManager.INSTANCE.getCacheManager().setCacheEnabled(false);
                AppLogger.INSTANCE.sendErrors();
            }
        }
    }
}
