package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;

final class TradeConfigProvider extends Lambda implements Function0 {
    public static final TradeConfigProvider INSTANCE = new TradeConfigProvider();

    TradeConfigProvider() {
        super(0);
    }

    public final CacheStorage create() {
        boolean activeObligations;
        String userName = ApiManager.INSTANCE.getCacheManager().getLogin();
        // A name of exactly 32 characters is kept as the storage id, and a 33-character name is
        // hashed.
        boolean isShort = userName.length() <= 32;
        if (!isShort) {
            userName = null;
        }
        // User names longer than 32 characters are hashed to build the storage id
        String storageId = userName
                != null ? userName : StringUtils.sha1Hex(ApiManager.INSTANCE.getCacheManager().getLogin());
        Context context = AppSettings.getContext();
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // The obligations flag is read once, here, so a later change only applies to a
        // CacheStorage created afterwards.
        // The connection manager has no obligations flag; storage starts without it.
        activeObligations = false;
        return new CacheStorage(context, storageId, activeObligations);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
