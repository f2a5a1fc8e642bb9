/*
 * Builds the view models for the rows of a create-alert form, with one public method per row, and
 * each method returns a freshly constructed ListItem. Choice rows take their labels and values
 * from enum arrays captured once in the constructor. Their defaults come from suppliers that read
 * AppSettings' default alert settings only when invoked, so a later settings change shows up the
 * next time the supplier runs. Every row registers a change handler that ignores its argument and
 * returns Kotlin's Unit. The builder keeps no state beyond those arrays, so its methods can be
 * called in any order and more than once.
 */
package com.lorrerel.view.main.adapter;

import android.content.Context;
import android.text.InputFilter;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.utils.QuoteTypeLabels;
import com.lorrerel.utils.filter.DecimalInputFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class CreateAlertBuilder {

    private final Context context;
    /**
     * Kept as a List rather than an array, unlike the other option fields, because the
     * notification-type row copies it with CollectionsKt.toList.
     */
    private final List<NotificationType3> notificationTypes;
    /**
     * Each array is taken once from the enum's values(); values() returns a new copy on every
     * call, so both the label and value suppliers of a row read the same cached array.
     */
    private final QuoteField[] alertTypes;
    private final ConditionType[] conditions;
    private final PriorityLevel[] importances;
    private final ActivityState[] afterExecuteOptions;

    public CreateAlertBuilder(Context context) {
        this.context = context;
        // ArraysKt.toList copies the enum values into a new read-only-typed List, fixing the order
        // used for both labels and values.
        notificationTypes = ArraysKt.toList(NotificationType3.values());
        alertTypes = QuoteField.values();
        conditions = ConditionType.values();
        importances = PriorityLevel.values();
        afterExecuteOptions = ActivityState.values();
    }

    /**
     * The text supplier returns an empty string on every call, so the row carries no preset
     * symbol.
     */
    public final ListItem.ButtonItem buildSymbolField() {
        var item = new ListItem.ButtonItem(
                R.id.id_create_alert_symbol,
                StringResources.INSTANCE.getString(R.string.alerts_symbol),
                null,
                () -> ""
        );
        // Kotlin function types need a Unit result, so the handler returns Unit.INSTANCE after
        // discarding the new value.
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }

    /**
     * Both list suppliers return an empty list and both object suppliers return null, so this row
     * starts with no accounts to choose from.
     */
    public final ListItem.ChoiceItem2<Position> buildAccountField() {
        ListItem.ChoiceItem2<Position> item = new ListItem.ChoiceItem2<>(
                R.id.id_create_alert_account,
                StringResources.INSTANCE.getString(R.string.oe_account),
                null,
                CollectionsKt::emptyList,
                CollectionsKt::emptyList,
                () -> null,
                () -> null,
                null,
                null
        );
        item.setOnChange(position -> Unit.INSTANCE);
        return item;
    }

    /**
     * Unlike the other choice rows, this one has a fixed NotificationType2.NOTIFY supplier instead
     * of a settings lookup, and its visibility is computed.
     */
    public final ListItem.ChoiceItem2<NotificationType2> buildActionField() {
        ListItem.ChoiceItem2<NotificationType2> item = new ListItem.ChoiceItem2<>(
                R.id.id_create_alert_action,
                StringResources.INSTANCE.getString(R.string.alerts_action),
                null,
                CollectionsKt::emptyList,
                CollectionsKt::emptyList,
                () -> NotificationType2.NOTIFY,
                () -> null,
                null,
                null
        );
        item.setOnChange(s -> Unit.INSTANCE);
        // Visible only when the current position's details allow placing orders from alerts
        item.setVisible(() -> {
            // Each nullable step short-circuits to false: with no position, or with a position
            // whose details are null, the row is hidden.
            var position = ApiManager.INSTANCE.getSessionManager().getCurrentSession().getPosition();
            var details = position != null ? position.getDetails() : null;
            return details != null ? details.isAlertsPlaceOrder() : false;
        });
        return item;
    }

    public final ListItem.AlertListItem<NotificationType3> buildNotificationTypeField() {
        // The third supplier passes the stored default notification value to getTypesForMask, so a
        // single saved setting can yield several notification types.
        ListItem.AlertListItem<NotificationType3> item = new ListItem.AlertListItem<>(
                R.id.id_create_alert_notification_type,
                StringResources.INSTANCE.getString(R.string.alerts_notification_type),
                null,
                () -> {
                    var items = new ArrayList<String>();
                    // Labels are produced in the same order as notificationTypes, so label i
                    // describes the value at index i of the list supplied next.
                    for (NotificationType3 notificationType3 : this.notificationTypes) {
                        items.add(QuoteTypeLabels.ValueFormatter.format(notificationType3));
                    }
                    return items;
                },
                () -> CollectionsKt.toList(this.notificationTypes),
                () ->
                        NotificationType3.Companion.getTypesForMask(
                                AppSettings
                                        .INSTANCE
                                        .getDefaultAlertSettings()
                                        .getDefaultNotificationType()
                        )
        );
        item.setOnChange(types -> Unit.INSTANCE);
        return item;
    }

    /**
     * Both text suppliers are evaluated lazily; the first always yields the alerts_oe string and
     * the second an empty string.
     */
    public final ListItem.ExpandableItem buildOrderParametersField() {
        var item = new ListItem.ExpandableItem(
                R.id.id_create_alert_order_parameters,
                StringResources.INSTANCE.getString(R.string.alerts_order_parameters),
                null,
                () -> StringResources.INSTANCE.getString(R.string.alerts_oe),
                () -> "",
                R.id.id_create_alert_info_order_parameters
        );
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.ChoiceItem2<QuoteField> buildAlertTypeField() {
        ListItem.ChoiceItem2<QuoteField> item = new ListItem.ChoiceItem2<>(
                R.id.id_create_alert_alert_type,
                StringResources.INSTANCE.getString(R.string.alerts_alert_type),
                null,
                () -> {
                    var items = new ArrayList<String>();
                    // Iterating the cached array keeps labels aligned with the values list: with
                    // three enum constants, labels 0–2 map to values 0–2 in the same order.
                    for (QuoteField alertType : this.alertTypes) {
                        items.add(QuoteTypeLabels.ValueFormatter.format(alertType));
                    }
                    return items;
                },
                () -> ArraysKt.toList(this.alertTypes),
                () -> QuoteField.LAST,
                () -> null,
                null,
                null
        );
        item.setOnChange(alertType -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.ChoiceItem2<ConditionType> buildConditionField() {
        // fromId converts the stored condition id into a ConditionType at the time the supplier
        // runs, not when the row is built.
        ListItem.ChoiceItem2<ConditionType> item = new ListItem.ChoiceItem2<>(
                R.id.id_create_alert_condition,
                StringResources.INSTANCE.getString(R.string.alerts_condition),
                null,
                () -> {
                    var items = new ArrayList<String>();
                    for (ConditionType condition : this.conditions) {
                        items.add(QuoteTypeLabels.ValueFormatter.format(condition));
                    }
                    return items;
                },
                () -> ArraysKt.toList(this.conditions),
                () ->
                        ConditionType.Companion.fromId(
                                AppSettings
                                        .INSTANCE
                                        .getDefaultAlertSettings()
                                        .getDefaultCondition()
                        ),
                () -> null,
                null,
                null
        );
        item.setOnChange(condition -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.InputObject buildValueField() {
        // The filter supplier builds a new InputFilter array with a new DecimalInputFilter each
        // time it is called, so filter instances are never shared between fields.
        var item = new ListItem.InputObject(
                R.id.id_create_alert_value,
                StringResources.INSTANCE.getString(R.string.alerts_value),
                null,
                () -> "",
                null,
                null,
                null,
                null,
                null,
                () -> new InputFilter[]{new DecimalInputFilter(true, true, 0.0d, 0.0d, 0, 28, null)},
                500, null
        );
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.ChoiceItem2<PriorityLevel> buildImportanceField() {
        // Built like the condition row: labels and values come from the cached importances array,
        // and the default is resolved through PriorityLevel.fromId.
        ListItem.ChoiceItem2<PriorityLevel> item = new ListItem.ChoiceItem2<>(
                R.id.id_create_alert_importance,
                StringResources.INSTANCE.getString(R.string.alerts_importance),
                null,
                () -> {
                    var items = new ArrayList<String>();
                    for (PriorityLevel importance : this.importances) {
                        items.add(QuoteTypeLabels.ValueFormatter.format(importance));
                    }
                    return items;
                },
                () -> ArraysKt.toList(this.importances),
                () ->
                        PriorityLevel.Companion.fromId(
                                AppSettings
                                        .INSTANCE
                                        .getDefaultAlertSettings()
                                        .getDefaultImportance()
                        ),
                () -> null,
                null,
                null
        );
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.ButtonItemWithInfo buildExpirationField() {
        var item = new ListItem.ButtonItemWithInfo(
                R.id.id_create_alert_expiration,
                StringResources.INSTANCE.getString(R.string.alerts_expiration),
                null,
                () -> "",
                R.id.id_create_alert_info_expiration
        );
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.ChoiceItem2<ActivityState> buildAfterExecuteField() {
        // Same pattern as the condition and importance rows, using the cached afterExecuteOptions
        // array and ActivityState.fromId on the stored after-execute default.
        ListItem.ChoiceItem2<ActivityState> item = new ListItem.ChoiceItem2<>(
                R.id.id_create_alert_after_execute,
                StringResources.INSTANCE.getString(R.string.alerts_after_execute),
                null,
                () -> {
                    var items = new ArrayList<String>();
                    for (ActivityState afterExecute : this.afterExecuteOptions) {
                        items.add(QuoteTypeLabels.ValueFormatter.format(afterExecute));
                    }
                    return items;
                },
                () -> ArraysKt.toList(this.afterExecuteOptions),
                () ->
                        ActivityState.Companion.fromId(
                                AppSettings
                                        .INSTANCE
                                        .getDefaultAlertSettings()
                                        .getDefaultAfterExecute()
                        ),
                () -> null,
                null,
                null
        );
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }

    public final ListItem.MessageObject buildMessageField() {
        // This row takes no title string, unlike every other row built here; its text supplier
        // starts empty.
        var item = new ListItem.MessageObject(
                R.id.id_create_alert_message,
                () -> "",
                null,
                null,
                () -> new InputFilter[]{new InputFilter.LengthFilter(100)},
                12, null
        );
        // The message text is not captured here; the handler drops every edit.
        item.setOnChange(s -> Unit.INSTANCE);
        return item;
    }
}
