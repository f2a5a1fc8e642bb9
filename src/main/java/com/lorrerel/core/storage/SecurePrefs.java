/*
 * Holds three encrypted preference stores in static fields: a common one for the app, one per
 * server and one per user of that server, each opened through EncryptedSharedPreferences. The init
 * methods and switchUser open the stores and copy data out of older files, deleting each old file
 * once it is copied. Call initCommonPrefs and initServerPrefs before switchUser, since switchUser
 * hands the common and server stores to PrefsMigrator. The put, contains, get and remove methods
 * for each store do nothing, answer false or return the default while that store is unopened.
 */
package com.lorrerel.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import com.lorrerel.profinanceapi.events.sink.EventSink;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.CryptoUtils;
import com.lorrerel.utils.extension.SharedPreferencesKt;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;

public final class SecurePrefs implements EventSink {

    public static final SecurePrefs instance = new SecurePrefs();
    /**
     * Second name for the same single object.
     */
    public static final SecurePrefs INSTANCE = instance;

    /**
     * Static, so each store is shared process-wide and is replaced whenever its init method runs
     * again.
     */
    @Nullable
    private static SharedPreferences commonPrefs;
    @Nullable
    private static SharedPreferences serverPrefs;
    @Nullable
    private static SharedPreferences userPrefs;

    private SecurePrefs() {
    }

    public final void initCommonPrefs(@NonNull Context context) throws GeneralSecurityException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");

        // Create or retrieve the Master Key for encryption/decryption
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();

        Intrinsics.checkNotNullExpressionValue(masterKey, "Builder(context)\n       \u2026\n                .build()");

        // Initialize/open an instance of EncryptedSharedPreferences on below line.
        commonPrefs = EncryptedSharedPreferences.create(
                context,
                "common_encrypted_shp",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );

        // PreferenceManager's default store lives in the file named after the package plus
        // "_preferences", which is what this checks for.
        String deprecatedPreferences = context.getPackageName() + "_preferences";
        if (SharedPreferencesKt.hasPreferences(context, deprecatedPreferences)) {
            SharedPreferences deprecatedSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences encryptedSharedPreferences = commonPrefs;
            if (encryptedSharedPreferences != null) {
                {
                    Intrinsics.checkNotNullExpressionValue(deprecatedSharedPreferences, "deprecatedSharedPreferences");
                    SharedPreferencesKt.copyPreferences(deprecatedSharedPreferences, encryptedSharedPreferences);
                }
            }
            // The old file is deleted after copying, so a later start skips this step.
            context.deleteSharedPreferences(deprecatedPreferences);
        }
    }

    public final void initServerPrefs(@NonNull Context context, @NonNull String serverName)
            throws GeneralSecurityException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serverName, "serverName");


        // MasterKey.Builder with no alias set returns the default-alias key and creates it only
        // the first time, so every store here uses the same key.
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
        Intrinsics.checkNotNullExpressionValue(masterKey, "Builder(context)\n       \u2026\n                .build()");

        // Each server gets its own file; for example, server "demo" uses "encrypted_demo". A later
        // call for another server replaces serverPrefs.
        serverPrefs = EncryptedSharedPreferences.create(
                context,
                "encrypted_" + serverName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    public final void switchUser(@NonNull Context context, @NonNull String serverName, @NonNull String userName,
                                        boolean clearUserPrefs) throws GeneralSecurityException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serverName, "serverName");
        Intrinsics.checkNotNullParameter(userName, "userName");

        MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        Intrinsics.checkNotNullExpressionValue(masterKey, "Builder(context)\n       \u2026\n                .build()");

        // The file name is derived from the server and user names, so the same pair reopens the
        // same file on the next switchUser.
        userPrefs = EncryptedSharedPreferences.create(
                context,
                StringUtils.sha1Hex("encrypted_" + serverName + "_" + userName),
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );

        // First legacy location: a plain preferences file named by the URL-encoded result of
        // encryptPbe on the user name.
        String oldName = URLEncoder.encode(CryptoUtils.companion.encryptPbe(userName), Charsets.UTF_8.name());
        Intrinsics.checkNotNullExpressionValue(oldName, "oldName");

        if (SharedPreferencesKt.hasPreferences(context, oldName)) {
            SharedPreferences deprecatedSharedPreferences = context.getSharedPreferences(oldName, Context.MODE_PRIVATE);
            SharedPreferences sp = userPrefs;
            if (sp != null) {
                Intrinsics.checkNotNullExpressionValue(deprecatedSharedPreferences, "deprecatedSharedPreferences");
                SharedPreferencesKt.copyPreferences(deprecatedSharedPreferences, sp);
            }
            // Removed after copying, so the next switchUser for this user skips it.
            context.deleteSharedPreferences(oldName);
        }

        // Second legacy location: the same encoded name with an "encrypted_" prefix, stored
        // encrypted, so it must be opened with the master key before copying.
        String newOldFileName = "encrypted_" + URLEncoder.encode(CryptoUtils.companion.encryptPbe(userName), Charsets.UTF_8.name());
        Intrinsics.checkNotNullExpressionValue(newOldFileName, "oldName");

        if (SharedPreferencesKt.hasPreferences(context, newOldFileName)) {
            SharedPreferences oldUserPrefs = EncryptedSharedPreferences.create(
                    context,
                    newOldFileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            Intrinsics.checkNotNullExpressionValue(oldUserPrefs, "create(\n                \u2026.AES256_GCM\n            )");
            SharedPreferences sp = userPrefs;
            if (sp != null) {
                SharedPreferencesKt.copyPreferences(oldUserPrefs, sp);
            }
            context.deleteSharedPreferences(newOldFileName);
        }

        // try to load data from old preferences file
        String newOldFileNewFormat = "encrypted_" + serverName + "_" + userName;
        Intrinsics.checkNotNullExpressionValue(newOldFileNewFormat, "oldName");

        // Third legacy location: the unhashed name, such as "encrypted_s1_u1" for server s1 and
        // user u1; the three legacy files are copied in the order found, this one last.
        if (SharedPreferencesKt.hasPreferences(context, newOldFileNewFormat)) {
            SharedPreferences oldUserPrefsNewFormat = EncryptedSharedPreferences.create(
                    context,
                    newOldFileNewFormat,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            Intrinsics.checkNotNullExpressionValue(oldUserPrefsNewFormat, "create(\n                \u2026.AES256_GCM\n            )");
            SharedPreferences sp = userPrefs;
            if (sp != null) {
                SharedPreferencesKt.copyPreferences(oldUserPrefsNewFormat, sp);
            }
            context.deleteSharedPreferences(newOldFileNewFormat);
        }

        SharedPreferences sp = serverPrefs;
        SharedPreferences cp = commonPrefs;
        SharedPreferences up = userPrefs;
        // Argument order matters: the common, server and user stores become the migrator's legacy,
        // source and target, so a user list saved in the server store moves into this user's
        // store.
        PrefsMigrator migrator = new PrefsMigrator(cp, sp, up);
        migrator.migrate();

        // Clearing runs after every copy and after the migration, so with clearUserPrefs it also
        // discards the data just moved into the user store.
        if (clearUserPrefs) {
            SharedPreferences sharedPreferences = userPrefs;
            if (sharedPreferences != null) {
                SharedPreferencesKt.clearPreferences(sharedPreferences);
            }
        }
    }

    /**
     * Silently skipped until initServerPrefs has run.
     */
    public <T> void putServer(@NonNull String key, @Nullable T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = serverPrefs;
        if (sharedPreferences != null) {
            SharedPreferencesKt.putPreference(sharedPreferences, key, value);
        }
    }

    /**
     * A false answer cannot tell a missing key from an unopened store.
     */
    public boolean containsServer(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean contains = false;
        SharedPreferences sharedPreferences = serverPrefs;
        if (sharedPreferences != null) {
            contains = sharedPreferences.contains(key);
        }
        return contains;
    }

    @Nullable
    public <T> T getServer(@NonNull String key, @Nullable T defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        T result = defaultValue;
        SharedPreferences sharedPreferences = serverPrefs;
        if (sharedPreferences != null) {
            Object value = SharedPreferencesKt.getPreference(sharedPreferences, key, defaultValue);
            result = (T) (value != null ? value : defaultValue);
        }
        return result;
    }

    public final void removeServer(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = serverPrefs;
        if (sharedPreferences != null) {
            SharedPreferencesKt.removePreference(sharedPreferences, key);
        }
    }

    /**
     * Goes to the store opened by the latest switchUser; before any switchUser the write is
     * dropped.
     */
    public <T> void putUser(@NonNull String key, @Nullable T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = userPrefs;
        if (sharedPreferences != null) {
            SharedPreferencesKt.putPreference(sharedPreferences, key, value);
        }
    }

    public boolean containsUser(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean contains = false;
        SharedPreferences sharedPreferences = userPrefs;
        if (sharedPreferences != null) {
            contains = sharedPreferences.contains(key);
        }
        return contains;
    }

    @Nullable
    public <T> T getUser(@NonNull String key, @Nullable T defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        T result = defaultValue;
        SharedPreferences sharedPreferences = userPrefs;
        if (sharedPreferences != null) {
            Object value = SharedPreferencesKt.getPreference(sharedPreferences, key, defaultValue);
            result = (T) (value != null ? value : defaultValue);
        }
        return result;
    }

    public final void removeUser(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = userPrefs;
        if (sharedPreferences != null) {
            SharedPreferencesKt.removePreference(sharedPreferences, key);
        }
    }

    /**
     * Dropped until initCommonPrefs has opened the common store.
     */
    public <T> void putCommon(@NonNull String key, @Nullable T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = commonPrefs;
        if (sharedPreferences != null) {
            SharedPreferencesKt.putPreference(sharedPreferences, key, value);
        }
    }

    public boolean containsCommon(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean contains = false;
        SharedPreferences sharedPreferences = commonPrefs;
        if (sharedPreferences != null) {
            contains = sharedPreferences.contains(key);
        }
        return contains;
    }

    @Nullable
    public <T> T getCommon(@NonNull String key, @Nullable T defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        T result = defaultValue;
        SharedPreferences sharedPreferences = commonPrefs;
        if (sharedPreferences != null) {
            Object value = SharedPreferencesKt.getPreference(sharedPreferences, key, defaultValue);
            result = (T) (value != null ? value : defaultValue);
        }
        return result;
    }
}
