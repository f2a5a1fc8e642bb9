/*
 * A stateless singleton Function1 that takes the API library's configuration builder and registers
 * eight app singletons with it, in the order listed. invoke casts its argument to ApiConfigBuilder
 * and returns Unit, so any other argument fails with a ClassCastException.
 */
package com.lorrerel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.crypto.AesGcmCipher;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.notifications.TradeNotifier;
import com.lorrerel.core.session.SessionManager;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.ApiConfigBuilder;

/// Configuration block passed to ApiManager.init() in MainApp.onCreate().
/// Registers the app-side managers with the library.
final class ProfinanceConfigurator extends Lambda implements Function1 {
    public static final ProfinanceConfigurator INSTANCE = new ProfinanceConfigurator();

    ProfinanceConfigurator() {
        super(1);
    }

    /**
     * MainApp initializes SoundManager, AppLogger, SecurePrefs and AppSettings before it hands
     * this block to ApiManager.init. TradeNotifier, EventBus, SessionManager and AesGcmCipher are
     * passed as they are.
     */
    public final void configure(ApiConfigBuilder builder) {
        builder.setManager(SoundManager.INSTANCE);
        builder.setManager(AppLogger.INSTANCE);
        builder.setManager(SecurePrefs.INSTANCE);
        builder.setManager(AppSettings.INSTANCE);
        builder.setManager(TradeNotifier.INSTANCE);
        builder.setManager(EventBus.INSTANCE);
        builder.setManager(SessionManager.instance);
        builder.setManager(AesGcmCipher.INSTANCE);
    }

    @Override
    public Object invoke(Object builder) {
        configure((ApiConfigBuilder) builder);
        return Unit.INSTANCE;
    }
}
