/*
 * Sends settings-change records to the heartbeat logger: recordChange sends one changed value at a
 * time, while takeSnapshot sends every current value of the general and confirmation settings
 * sections once per snapshot version. setup must run first, storing the version and the weak
 * context reference that takeSnapshot needs; without it, or once the context is collected,
 * takeSnapshot does nothing. Both paths read the current session's rule settings to decide whether
 * logging is permitted.
 */
package com.lorrerel.core.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.items.SnapshotEntry;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.LoggingSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.main.alerts.ConfirmationsSettings;
import com.lorrerel.view.main.alerts.DefaultSettingsProvider;
import com.lorrerel.view.main.alerts.SettingsSection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SettingsSnapshotter {

    public static final SettingsSnapshotter INSTANCE = new SettingsSnapshotter();

    private static WeakReference<Context> contextRef;
    /**
     * Compared against the persisted feature-flag version so that each version's snapshot is sent
     * once.
     */
    private static String snapshotVersion = "";

    private SettingsSnapshotter() {
    }

    /**
     * The continuation is not used; the method completes synchronously and always returns Unit.
     */
    public final Object takeSnapshot(Continuation<? super Unit> completion) {
        // @@LoggingSettings Snapshot.
        // Skipped only when the session explicitly disallows change logging.
        Position state = ApiManager.INSTANCE.getSessionManager().getCurrent().getState();
        RuleSettings details;
        // Missing state or details counts as allowed here, unlike recordChange, which needs
        // explicit permission.
        boolean loggingDisabled = state != null && (details = state.getDetails()) != null
                && !details.isAllowChangesLogging();
        if (loggingDisabled) {
            return Unit.INSTANCE;
        }
        WeakReference<Context> ref = contextRef;
        if (ref != null) {
            Context context = ref.get();
            if (context != null) {
                // Example: setup with version "5" while the stored flag holds "4" logs a snapshot
                // and stores "5"; later calls with "5" fall through without logging.
                if (!Intrinsics.areEqual(AppSettings.FeatureFlags.getSnapshotSettingsVersion(), snapshotVersion)) {
                    AppSettings.FeatureFlags.setSnapshotSettingsVersion(snapshotVersion);

                    Iterable sections = (Iterable) CollectionsKt.listOf(
                            new SettingsSection[]{(SettingsSection) new DefaultSettingsProvider(context),
                                    (SettingsSection) new ConfirmationsSettings(context)});
                    // Capacity hint: the collection's size, or 10 for an iterable that is not a
                    // collection.
                    Collection perSection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
                    for (SettingsSection section : (Iterable<SettingsSection>) sections) {
                        Collection values = new ArrayList<>();
                        for (ListItem<?> item : section.getItems()) {
                            // Items without an extra provider, or whose provider returns null,
                            // contribute nothing to the snapshot.
                            Function0 valueProvider = item.getExtra();
                            SnapshotEntry value = valueProvider != null ? (SnapshotEntry) valueProvider.invoke() : null;
                            if (value != null) {
                                values.add(value);
                            }
                        }

                        Collection bodies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                        for (SnapshotEntry value : (Iterable<SnapshotEntry>) values) {
                            // Each entry is tagged with its section id as the location and the
                            // action "changed", the same shape recordChange sends.
                            bodies.add(new LoggingSettings.MsgBody(value.getKey(), value.getValue(),
                                    section.getSectionId(), "changed"));
                        }
                        perSection.add((List) bodies);
                    }
                    // The per-section lists are joined in section order into one message body.
                    List msgBody = CollectionsKt.flatten((Iterable) perSection);
                    LoggingSettings settings = new LoggingSettings(snapshotVersion, null,
                            "General settings - snapshot", msgBody, 2, null);
                    ApiManager.INSTANCE.getHeartbeatManager().log(settings);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public final void setup(Context context, String snapshotVersion) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(snapshotVersion, "snapshotVersion");
        SettingsSnapshotter.snapshotVersion = snapshotVersion;
        SettingsSnapshotter.contextRef = AnyExtensionKt.weakReference(context);
    }

    /**
     * A null setting is ignored; location fills the field that the snapshot fills with the section
     * id.
     */
    public final void recordChange(SnapshotEntry setting, String location) {
        Intrinsics.checkNotNullParameter(location, "location");

        if (setting != null) {
            Position state = ApiManager.INSTANCE.getSessionManager().getCurrent().getState();
            RuleSettings details;
            // Requires session state and rule details to be present with change logging allowed;
            // otherwise nothing is sent.
            boolean loggingAllowed = state != null && (details = state.getDetails()) != null
                    && details.isAllowChangesLogging();
            setting = (loggingAllowed ? setting : null);
            if (setting != null) {
                LoggingSettings settings = new LoggingSettings(snapshotVersion, null, "General settings",
                        CollectionsKt.listOf(new LoggingSettings.MsgBody(setting.getKey(),
                                setting.getValue(), location, "changed")), 2, null);
                ApiManager.INSTANCE.getHeartbeatManager().log(settings);
            }
        }
    }
}
