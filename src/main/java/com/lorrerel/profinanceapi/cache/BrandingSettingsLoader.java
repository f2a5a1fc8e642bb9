/*
 * Loads branding settings from the branding server and installs them for the session.
 * fetchBranding first installs the quote manager's cached branding, or a fresh default, stamped
 * with the protocol version, then sends the branding request over a named session. A reply whose
 * count is 123 restarts from fresh default settings and goes to applyBranding. applyBranding
 * copies every key/value parameter in and clears the pending flag when the settings require SSL
 * certificate validation. It then caches the result in the quote manager and posts
 * BRANDING_UPDATED. A session failure goes to BrandingErrorCallback.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.messages2.ClientVersionMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.ExtraParamsMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.request.RequestSender;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.Map;

public final class BrandingSettingsLoader {
    /**
     * Runs before the request is sent, so the session manager holds settings even if the request
     * fails or the reply is dropped.
     */
    private final void saveSettings() {
        BrandingSettings brandingSettings = ApiManager.INSTANCE.getQuoteManager().getAppBranding();
        if (brandingSettings == null) {
            brandingSettings = new BrandingSettings();
        }
        brandingSettings.applyVersion(ApiManager.INSTANCE.getProtocolVersion());
        ApiManager.INSTANCE.getSessionManager().setBrandingSettings(brandingSettings);
    }

    public final void fetchBranding() {
        saveSettings();
        MessageFactory.Factory factory = MessageFactory.factory;
        String brandingKey = ApiManager.INSTANCE.getQuoteManager().getBrandingKey();
        // A null branding key throws here, before any request is built or the pending flag is set.
        Intrinsics.checkExpressionValueIsNotNull(brandingKey, "brandingKey");

        ClientVersionMessage request = factory.createBrandingRequest(brandingKey);


        // The pending flag is copied from the quote manager before sending; in this class only
        // clearBrandingPending sets it back to false.
        ApiManager.INSTANCE.getCacheManager().setBrandingPending(ApiManager.INSTANCE.getQuoteManager().isBrandingPending());
        RequestSender requestSender = ApiManager.INSTANCE.getHeartbeatManager();
        // The settings are passed explicitly under the fixed name "BrandingSettingsRequest", over a
        // plain connection.
        ConnectionSettings  settings = ApiManager.INSTANCE.getQuoteManager().getBrandingConfig();
        Intrinsics.checkExpressionValueIsNotNull(settings, "ServerApi.settingManager.brandingConfig");

        final class BrandingResponseCallback extends Lambda implements Function1 {
            BrandingResponseCallback() {
                super(1);
            }

            public final void onResponse(@NotNull Countable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // A reply with any other count is dropped, and the error callback is not called.
                // Fresh settings are used instead of the ones from saveSettings, so values from an
                // earlier branding do not carry into the new set.
                if (it.count() == 123) {
                    BrandingSettings brandingSettings = new BrandingSettings();
                    brandingSettings.applyVersion(ApiManager.INSTANCE.getProtocolVersion());
                    ApiManager.INSTANCE.getSessionManager().setBrandingSettings(brandingSettings);
                    BrandingSettingsLoader.this.applyBranding((ExtraParamsMessage) it);
                }

            }

            @Override
            public Object invoke(Object response) {
                this.onResponse((Countable) response);
                return Unit.INSTANCE;
            }
        }
        requestSender.startNamedSession("BrandingSettingsRequest", settings, true, (MessageBase) request, (Function0) BrandingErrorCallback.INSTANCE, (Function1) new BrandingResponseCallback());
    }

    public final void applyBranding(@NotNull ExtraParamsMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.storeBrandingValues(message);
        this.clearBrandingPending();
        ApiManager.INSTANCE.getQuoteManager().setAppBranding(ApiManager.INSTANCE.getSessionManager().getBrandingSettings());
        ApiManager.INSTANCE.getNotificationManager().onEvent((new TypedMessage(ClientEvent.BRANDING_UPDATED)));
    }

    public final void clearBrandingPending() {
        // The flag stays set unless the just-applied settings require SSL certificate validation.
        if ((ApiManager.INSTANCE.getSessionManager().getBrandingSettings()).isValidateSslCertificate()) {
            ApiManager.INSTANCE.getCacheManager().setBrandingPending(false);
        }
    }

    /**
     * Applies each parameter to the session's current settings in map iteration order; an empty
     * map leaves the settings unchanged.
     */
    public final void storeBrandingValues(@NotNull ExtraParamsMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");

        Iterator iterator = message.getParams().entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ApiManager.INSTANCE.getSessionManager().getBrandingSettings().applySetting((String)entry.getKey(), (String)entry.getValue());
        }
    }
}
