/*
 * Builds the alert defaults section of a settings list: a header and five rows for notification
 * channels, alert type, condition, importance and after-execute state. Each row gets label and
 * value functions drawn from option collections captured at construction. It also gets a shared
 * getter that reads the current default from AppSettings.FeatureFlags and a shared setter that
 * writes picks back. getItems creates rows only for the trading app type, then drops rows whose
 * visibility function returns false. isVisible hides the whole section unless the selected
 * position's rule details enable alerts.
 */
package com.lorrerel.view.main.alerts;

import android.content.Context;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.utils.QuoteTypeLabels;
import com.lorrerel.utils.panel.AppType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlertSettingsPage implements SettingsSection {
    /**
     * getSectionId returns this unchanged, so the id is the fixed literal set in the constructor,
     * not a localized string.
     */
    private final String name;
    private final Context context;
    /**
     * Default notification types offered as choices; the saved selection is not this list but a
     * mask written by NotificationSetter.
     */
    private final List<NotificationType3> notifications;
    /**
     * These four arrays hold every constant of their enum and are captured once. Each row's label
     * list and value list come from the same array in the same order, so label i always names
     * value i.
     */
    private final QuoteField[] alertTypes;
    private final ConditionType[] conditions;
    private final PriorityLevel[] importances;
    private final ActivityState[] afterExecutes;

    public AlertSettingsPage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.name = "Alerts";
        // Stored once at construction; the providers below read this field, not getDefaultTypes,
        // each time they run.
        this.notifications = NotificationType3.Companion.getDefaultTypes();
        this.alertTypes = QuoteField.values();
        this.conditions = ConditionType.values();
        this.importances = PriorityLevel.values();
        this.afterExecutes = ActivityState.values();
    }

    /**
     * Builds the notification row, whose current value is a list of types rather than one
     * constant. NotificationGetter decodes the saved mask into that list, and NotificationSetter
     * encodes any new list back into a mask.
     */
    private final ListItem.AlertListItem<NotificationType3> buildNotificationSection() {
        String title = StringResources.INSTANCE.getString(R.string.settings_label_notification);
        final class NotificationLabelsProvider extends Lambda implements Function0 {
            NotificationLabelsProvider() {
                super(0);
            }

            public final List<String> getLabels() {
                Iterable iterable = (Iterable) AlertSettingsPage.getNotifications(AlertSettingsPage.this);
                // collectionSizeOrDefault presizes to the source size when the iterable is a
                // Collection and falls back to 10 otherwise.
                Collection<String> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (NotificationType3 notification : (Iterable<NotificationType3>) iterable) {
                    // QuoteTypeLabels maps each type to its display text; one label per element
                    // keeps labels aligned with getValues.
                    collection.add(QuoteTypeLabels.INSTANCE.getLabel(notification));
                }
                return (List) collection;
            }

            @Override
            public Object invoke() {
                return getLabels();
            }
        }
        final class NotificationsProvider extends Lambda implements Function0 {
            NotificationsProvider() {
                super(0);
            }

            public final List<NotificationType3> getValues() {
                // toList returns a new list, so the item holds its own copy rather than the page's
                // notifications field.
                return CollectionsKt.toList((Iterable) AlertSettingsPage.getNotifications(AlertSettingsPage.this));
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }
        // Labels and values are passed as functions, so they are computed whenever the item
        // invokes them rather than once here.
        NotificationLabelsProvider labels = new NotificationLabelsProvider();
        NotificationsProvider values = new NotificationsProvider();
        Function0 getter = (Function0) NotificationGetter.INSTANCE;
        ListItem.AlertListItem<NotificationType3> item = new ListItem.AlertListItem<>(R.id.id_alerts_setting_notification, title, null, labels, values, getter, 4, null);
        // The setter is attached after construction; NotificationSetter writes every change the
        // item reports straight to AppSettings.
        item.setOnChange((Function1) NotificationSetter.INSTANCE);
        return item;
    }

    /**
     * Builds the single-choice alert-type row over all QuoteField constants. The getter restores
     * the saved default, AlertTypeSetter saves the new one by id, and NullAlertTypeSummary leaves
     * the summary null.
     */
    private final ListItem.ChoiceItem2<QuoteField> buildAlertTypeSection() {
        String title = StringResources.INSTANCE.getString(R.string.settings_label_alert_type);
        final class AlertTypeLabelsProvider extends Lambda implements Function0 {
            AlertTypeLabelsProvider() {
                super(0);
            }

            public final List<String> getLabels() {
                QuoteField[] types = AlertSettingsPage.getAlertTypes(AlertSettingsPage.this);
                // Presized to the array length, since exactly one label is added per constant.
                Collection<String> collection = new ArrayList<>(types.length);
                for (QuoteField type : types) {
                    collection.add(QuoteTypeLabels.INSTANCE.getLabel(type));
                }
                return (List) collection;
            }

            @Override
            public Object invoke() {
                return getLabels();
            }
        }
        final class AlertTypesProvider extends Lambda implements Function0 {
            AlertTypesProvider() {
                super(0);
            }

            public final List<QuoteField> getValues() {
                // ArraysKt.toList keeps the array's element order, matching the label order above.
                return ArraysKt.toList(AlertSettingsPage.getAlertTypes(AlertSettingsPage.this));
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }
        AlertTypeLabelsProvider labels = new AlertTypeLabelsProvider();
        AlertTypesProvider values = new AlertTypesProvider();
        Function0 getter = (Function0) AlertTypeGetter.INSTANCE;
        Function0 summary = (Function0) NullAlertTypeSummary.INSTANCE;
        ListItem.ChoiceItem2<QuoteField> item = new ListItem.ChoiceItem2<>(R.id.id_alerts_setting_alert_type, title, null, labels, values, getter, summary, null, null, 388, null);
        item.setOnChange((Function1) AlertTypeSetter.INSTANCE);
        return item;
    }

    /**
     * Builds the condition row on the same pattern as the alert-type row: every ConditionType
     * constant is a choice, ConditionGetter and ConditionSetter convert through ids, and the
     * summary is always null.
     */
    private final ListItem.ChoiceItem2<ConditionType> buildConditionSection() {
        String title = StringResources.INSTANCE.getString(R.string.settings_label_condition);
        final class ConditionLabelsProvider extends Lambda implements Function0 {
            ConditionLabelsProvider() {
                super(0);
            }

            public final List<String> getLabels() {
                ConditionType[] types = AlertSettingsPage.getConditions(AlertSettingsPage.this);
                Collection<String> collection = new ArrayList<>(types.length);
                for (ConditionType type : types) {
                    collection.add(QuoteTypeLabels.INSTANCE.getLabel(type));
                }
                return (List) collection;
            }

            @Override
            public Object invoke() {
                return getLabels();
            }
        }
        final class ConditionsProvider extends Lambda implements Function0 {
            ConditionsProvider() {
                super(0);
            }

            public final List<ConditionType> getValues() {
                return ArraysKt.toList(AlertSettingsPage.getConditions(AlertSettingsPage.this));
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }
        ConditionLabelsProvider labels = new ConditionLabelsProvider();
        ConditionsProvider values = new ConditionsProvider();
        Function0 getter = (Function0) ConditionGetter.INSTANCE;
        Function0 summary = (Function0) NullConditionSummary.INSTANCE;
        ListItem.ChoiceItem2<ConditionType> item = new ListItem.ChoiceItem2<>(R.id.id_alerts_setting_condition, title, null, labels, values, getter, summary, null, null, 388, null);
        item.setOnChange((Function1) ConditionSetter.INSTANCE);
        return item;
    }

    /**
     * Builds the importance row over all PriorityLevel constants. ImportanceGetter turns the saved
     * id back into a level with fromId, and ImportanceSetter stores the picked level's id.
     */
    private final ListItem.ChoiceItem2<PriorityLevel> buildImportanceSection() {
        String title = StringResources.INSTANCE.getString(R.string.settings_label_importance);
        final class ImportanceLabelsProvider extends Lambda implements Function0 {
            ImportanceLabelsProvider() {
                super(0);
            }

            public final List<String> getLabels() {
                PriorityLevel[] levels = AlertSettingsPage.getImportances(AlertSettingsPage.this);
                Collection<String> collection = new ArrayList<>(levels.length);
                for (PriorityLevel level : levels) {
                    collection.add(QuoteTypeLabels.INSTANCE.getLabel(level));
                }
                return (List) collection;
            }

            @Override
            public Object invoke() {
                return getLabels();
            }
        }
        final class ImportancesProvider extends Lambda implements Function0 {
            ImportancesProvider() {
                super(0);
            }

            public final List<PriorityLevel> getValues() {
                return ArraysKt.toList(AlertSettingsPage.getImportances(AlertSettingsPage.this));
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }
        ImportanceLabelsProvider labels = new ImportanceLabelsProvider();
        ImportancesProvider values = new ImportancesProvider();
        Function0 getter = (Function0) ImportanceGetter.INSTANCE;
        Function0 summary = (Function0) NullImportanceSummary.INSTANCE;
        ListItem.ChoiceItem2<PriorityLevel> item = new ListItem.ChoiceItem2<>(R.id.id_alerts_setting_importance, title, null, labels, values, getter, summary, null, null, 388, null);
        item.setOnChange((Function1) ImportanceSetter.INSTANCE);
        return item;
    }

    /**
     * Builds the after-execute row over all ActivityState constants, saved as an id by
     * AfterExecuteSetter and restored by AfterExecuteGetter. A new ActivityState constant becomes
     * a choice here with no change to this method.
     */
    private final ListItem.ChoiceItem2<ActivityState> buildAfterExecuteSection() {
        String title = StringResources.INSTANCE.getString(R.string.settings_label_after_execute);
        final class AfterExecuteLabelsProvider extends Lambda implements Function0 {
            AfterExecuteLabelsProvider() {
                super(0);
            }

            public final List<String> getLabels() {
                ActivityState[] states = AlertSettingsPage.getAfterExecutes(AlertSettingsPage.this);
                Collection<String> collection = new ArrayList<>(states.length);
                for (ActivityState state : states) {
                    collection.add(QuoteTypeLabels.INSTANCE.getLabel(state));
                }
                return (List) collection;
            }

            @Override
            public Object invoke() {
                return getLabels();
            }
        }
        final class AfterExecutesProvider extends Lambda implements Function0 {
            AfterExecutesProvider() {
                super(0);
            }

            public final List<ActivityState> getValues() {
                return ArraysKt.toList(AlertSettingsPage.getAfterExecutes(AlertSettingsPage.this));
            }

            @Override
            public Object invoke() {
                return getValues();
            }
        }
        AfterExecuteLabelsProvider labels = new AfterExecuteLabelsProvider();
        AfterExecutesProvider values = new AfterExecutesProvider();
        Function0 getter = (Function0) AfterExecuteGetter.INSTANCE;
        Function0 summary = (Function0) NullAfterExecuteSummary.INSTANCE;
        ListItem.ChoiceItem2<ActivityState> item = new ListItem.ChoiceItem2<>(R.id.id_alerts_setting_after_execute, title, null, labels, values, getter, summary, null, null, 388, null);
        item.setOnChange((Function1) AfterExecuteSetter.INSTANCE);
        return item;
    }

    @Override
    public String getSectionId() {
        // The literal "Alerts" is the id in every locale, unlike the header title, which comes
        // from a string resource.
        return this.name;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        // The title is given as HeaderTitleGetter rather than a string, so the resource lookup
        // happens each time the header asks for its title.
        return new ListItem.HeaderItem(R.id.id_alerts_setting_header, (Function0) HeaderTitleGetter.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        // The app type decides whether any rows exist at all.
        AppType appType = AppSettings.FeatureFlags.getAppType();
        List list;
        switch (appType) {
            case TRADING_APP:
                // Each call builds all five rows anew, with fresh label and value providers but
                // the same shared getters and setters. Example: in the trading app with every row
                // visible, the result holds five items in this order.
                list = CollectionsKt.listOf(new ListItem[]{(ListItem) buildNotificationSection(),
                        (ListItem) buildAlertTypeSection(), (ListItem) buildConditionSection(),
                        (ListItem) buildImportanceSection(), (ListItem) buildAfterExecuteSection()});
                break;
            default:
                // Any app type other than TRADING_APP gives an empty list, so the filter below
                // returns an empty result.
                list = CollectionsKt.emptyList();
                break;
        }
        // keep only the items whose visibility check passes
        Iterable iterable = (Iterable) list;
        Collection collection = new ArrayList<>();
        for (Object element : iterable) {
            // Each row's visibility function runs at this moment, so the result reflects state at
            // the time of the call.
            if ((Boolean) ((ListItem) element).getVisible().invoke()) {
                collection.add(element);
            }
        }
        // The returned list is a new ArrayList, separate from the list it was filtered from.
        return (List) collection;
    }

    @Override
    public boolean isVisible() {
        // Either the selected position or its rule details may be null, and either one missing
        // hides the section. Example: with no selected position the result is false, and with a
        // selected position whose details have alerts off it is also false.
        Position selected = ApiManager.INSTANCE.getSessionManager().getPositions().getSelectedPosition();
        if (selected != null) {
            RuleSettings details = selected.getDetails();
            if (details != null) {
                return details.isAlerts();
            }
        }

        return false;
    }

    /**
     * These static accessors return the page's fields themselves, not copies; the local provider
     * classes call them to reach the option collections.
     */
    public static final List getNotifications(AlertSettingsPage page) {
        return page.notifications;
    }

    public static final QuoteField[] getAlertTypes(AlertSettingsPage page) {
        return page.alertTypes;
    }

    public static final ConditionType[] getConditions(AlertSettingsPage page) {
        return page.conditions;
    }

    public static final PriorityLevel[] getImportances(AlertSettingsPage page) {
        return page.importances;
    }

    public static final ActivityState[] getAfterExecutes(AlertSettingsPage page) {
        return page.afterExecutes;
    }
}
