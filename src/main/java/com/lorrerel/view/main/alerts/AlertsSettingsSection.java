/*
 * Builds the alerts settings section: a header and, in the trading app only, three list items for
 * notification types, importance and after-execute behaviour. Each item gets no-argument functions
 * that produce its display names, its allowed values and its current value, plus a one-argument
 * handler that stores the user's choice. The notification item is built once in the constructor
 * and reused. The importance and after-execute items are rebuilt on every getItems call, which
 * then keeps only the items whose visibility function returns true.
 */
package com.lorrerel.view.main.alerts;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.utils.QuoteTypeLabels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Settings section for alerts configuration.
 * <p>
 * Contains: Notifications, Importance, After Execute
 */
public final class AlertsSettingsSection implements SettingsSection {

    /**
     * Identifier returned by getSectionId; it stays fixed for the life of the section.
     */
    private final String sectionId = "Alerts";
    private final Context context;

    /**
     * Multi-select item for notification types, created once in the constructor so that every
     * getItems call returns this same instance.
     */
    private final ListItem.AlertListItem<NotificationType3> notificationSetting;

    /**
     * Captured once per section; the importance names provider and values provider both iterate
     * this array, so the name at index i labels the value at index i.
     */
    private final PriorityLevel[] importanceValues = PriorityLevel.values();
    /**
     * Plays the same role for the after-execute choice: names and values both come from this array
     * in the same order.
     */
    private final ActivityState[] afterExecuteValues = ActivityState.values();

    public AlertsSettingsSection(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        // Maps each default notification type to its display label. The list is pre-sized with
        // collectionSizeOrDefault, which takes the source's size when it is a Collection and 10
        // otherwise.
        final class NotificationNamesProvider extends Lambda implements Function0 {
            NotificationNamesProvider() {
                super(0);
            }

            public final List<String> getNames() {
                List<NotificationType3> notifications = fetchNotifications();
                List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifications, 10));
                for (NotificationType3 notification : notifications) {
                    names.add(QuoteTypeLabels.ValueFormatter.format(notification));
                }
                return names;
            }

            @Override
            public Object invoke() {
                return getNames();
            }
        }
        final class NotificationValuesProvider extends Lambda implements Function0 {
            NotificationValuesProvider() {
                super(0);
            }

            public final List<NotificationType3> getValues() {
                // Returns a new list of the default types in the same order used for the names, so
                // names and values line up by index.
                return CollectionsKt.toList((Iterable) fetchNotifications());
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }

        // Names and values cover every default type, while NotificationsProvider supplies which of
        // them are currently selected.
        this.notificationSetting = new ListItem.AlertListItem<NotificationType3>(
                R.id.id_alerts_setting_notification,
                StringResources.INSTANCE.getString(R.string.settings_label_notification),
                null,
                new NotificationNamesProvider(),
                new NotificationValuesProvider(),
                NotificationsProvider.INSTANCE,
                4,
                null
        );
        // Changes go to NotificationsSetter, which stores the selection as a bitmask.
        this.notificationSetting.setOnChange(NotificationsSetter.INSTANCE);
    }

    /**
     * Both notification providers call this helper, so the names and the values always come from
     * the same source list.
     */
    private final List<NotificationType3> fetchNotifications() {
        return NotificationType3.Companion.getDefaultTypes();
    }

    @Override
    public String getSectionId() {
        return this.sectionId;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        // A new header is created on each call. The caption is passed as a function, so its text
        // is resolved only when that function is invoked.
        return new ListItem.HeaderItem(R.id.id_alerts_setting_header, AlertsCaptionProvider.INSTANCE,
                null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        List items;
        // Only the trading app type gets any alert items; for every other app type getItems
        // returns an empty list.
        switch (AppSettings.FeatureFlags.getAppType()) {
            case TRADING_APP:
                // The order here is the display order: notifications, importance, after-execute.
                // The last two are built fresh on each call.
                items = CollectionsKt.listOf(new ListItem[]{notificationSetting,
                        createImportanceSetting(),
                        createAfterExecuteSetting()});
                break;
            default:
                items = CollectionsKt.emptyList();
        }

        // Each item's visibility function is evaluated now, so an item hidden at this moment is
        // left out of the returned list entirely.
        Collection visibleItems = new ArrayList();
        for (Object item : (Iterable) items) {
            if ((Boolean) ((ListItem) item).getVisible().invoke()) {
                visibleItems.add(item);
            }
        }

        return (List) visibleItems;
    }

    /**
     * Builds the single-choice importance item. Names and values both derive from
     * importanceValues, the current value comes from ImportanceProvider, and changes go to
     * ImportanceSetter.
     */
    private final ListItem.ChoiceItem2<PriorityLevel> createImportanceSetting() {
        final class ImportanceNamesProvider extends Lambda implements Function0 {
            ImportanceNamesProvider() {
                super(0);
            }

            public final List<String> getNames() {
                List<String> names = new ArrayList<>(importanceValues.length);
                for (PriorityLevel importance : importanceValues) {
                    names.add(QuoteTypeLabels.ValueFormatter.format(importance));
                }
                return names;
            }

            @Override
            public Object invoke() {
                return getNames();
            }
        }
        final class ImportanceValuesProvider extends Lambda implements Function0 {
            ImportanceValuesProvider() {
                super(0);
            }

            public final List<PriorityLevel> getValues() {
                return ArraysKt.toList(importanceValues);
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }

        // NullLabelProvider, which always yields null, fills the slot after the current-value
        // provider.
        ListItem.ChoiceItem2<PriorityLevel> item = new ListItem.ChoiceItem2<>(R.id.id_alerts_setting_importance,
                StringResources.INSTANCE.getString(R.string.settings_label_importance), null,
                new ImportanceNamesProvider(), new ImportanceValuesProvider(),
                ImportanceProvider.INSTANCE, NullLabelProvider.INSTANCE, null, null, 388, null);
        item.setOnChange(ImportanceSetter.INSTANCE);
        return item;
    }

    /**
     * Follows the same construction as createImportanceSetting, but for ActivityState. Names and
     * values come from afterExecuteValues, the current choice from AfterExecuteProvider, and
     * changes go to AfterExecuteSetter.
     */
    private final ListItem.ChoiceItem2<ActivityState> createAfterExecuteSetting() {
        final class AfterExecuteNamesProvider extends Lambda implements Function0 {
            AfterExecuteNamesProvider() {
                super(0);
            }

            public final List<String> getNames() {
                List<String> names = new ArrayList<>(afterExecuteValues.length);
                for (ActivityState afterExecute : afterExecuteValues) {
                    names.add(QuoteTypeLabels.ValueFormatter.format(afterExecute));
                }
                return names;
            }

            @Override
            public Object invoke() {
                return getNames();
            }
        }
        final class AfterExecuteValuesProvider extends Lambda implements Function0 {
            AfterExecuteValuesProvider() {
                super(0);
            }

            public final List<ActivityState> getValues() {
                return ArraysKt.toList(afterExecuteValues);
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }

        ListItem.ChoiceItem2<ActivityState> item = new ListItem.ChoiceItem2<>(R.id.id_alerts_setting_after_execute,
                StringResources.INSTANCE.getString(R.string.settings_label_after_execute), null,
                new AfterExecuteNamesProvider(), new AfterExecuteValuesProvider(),
                AfterExecuteProvider.INSTANCE, NullStringProvider.INSTANCE, null, null, 388, null);
        item.setOnChange(AfterExecuteSetter.INSTANCE);
        return item;
    }

    @Override
    public boolean isVisible() {
        // Delegates to the shared default, which always returns true, so this section as a whole
        // is never hidden.
        return SettingsSection.DefaultImpls.isVisible(this);
    }
}
