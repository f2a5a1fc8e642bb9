/*
 * Holds one alert as an immutable value with thirteen fields. Gson maps each field to a JSON key
 * through @SerializedName, so a field's name and its key can differ; alertId, for example, is
 * written as "id". Fields are set only through the constructor. equals, hashCode and toString all
 * walk the fields in constructor-parameter order, so two instances match only when every field
 * matches.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.data.OrderSnapshot;

public final class AlertOperation {

    @SerializedName("action")
    private final int action;

    @SerializedName("afterExecute")
    private final int afterExecute;

    @SerializedName("alertEvent")
    private final int alertEvent;

    @SerializedName("id")
    private final long alertId;

    @SerializedName("alertMessage")
    private final String alertMessage;

    @SerializedName("alertStatus")
    private final int alertStatus;

    @SerializedName("alertType")
    private final int alertType;

    @SerializedName("clientPanelId")
    private final int clientPanelId;

    @SerializedName("condition")
    private final int condition;

    @SerializedName("importance")
    private final int importance;

    @SerializedName("notificationType")
    private final int notificationType;

    /**
     * This is the only reference-typed field left unchecked by the constructor, so it may be null;
     * equals and hashCode both allow for that.
     */
    @SerializedName("order")
    private final OrderSnapshot order;

    @SerializedName("value")
    private final String value;

    /**
     * Arguments are positional, and their order differs from the field declaration order above:
     * alertId comes first and orderSnapshot last. A caller that swaps two int arguments still
     * compiles but builds a different alert. value and alertMessage are rejected when null.
     */
    public AlertOperation(long alertId, int clientPanelId, int alertStatus, int alertEvent, int alertType, int condition, int importance, String value, int afterExecute, int action, int notificationType, String alertMessage, OrderSnapshot orderSnapshot) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        this.alertId = alertId;
        this.clientPanelId = clientPanelId;
        this.alertStatus = alertStatus;
        this.alertEvent = alertEvent;
        this.alertType = alertType;
        this.condition = condition;
        this.importance = importance;
        this.value = value;
        this.afterExecute = afterExecute;
        this.action = action;
        this.notificationType = notificationType;
        this.alertMessage = alertMessage;
        this.order = orderSnapshot;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertOperation)) {
            return false;
        }
        AlertOperation alertOperation = (AlertOperation) obj;
        // Primitive fields are compared with ==. The strings and the order go through
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals, so two
        // alerts whose order is null on both sides can still match.
        return this.alertId == alertOperation.alertId && this.clientPanelId == alertOperation.clientPanelId && this.alertStatus == alertOperation.alertStatus && this.alertEvent == alertOperation.alertEvent && this.alertType == alertOperation.alertType && this.condition == alertOperation.condition && this.importance == alertOperation.importance && Intrinsics.areEqual((Object) this.value, (Object) alertOperation.value) && this.afterExecute == alertOperation.afterExecute && this.action == alertOperation.action && this.notificationType == alertOperation.notificationType && Intrinsics.areEqual((Object) this.alertMessage, (Object) alertOperation.alertMessage) && Intrinsics.areEqual(this.order, alertOperation.order);
    }

    public int hashCode() {
        // This is a 31-multiplier chain in constructor order: each step multiplies the running
        // value by 31 and adds the next field's hash. With alertId 1 and clientPanelId 2, the
        // first two steps give 1*31+2 = 33. int overflow wraps silently. value and alertMessage
        // are dereferenced directly, which relies on the constructor's null checks.
        int hashCode = ((((((((((((((((((((((Long.hashCode(this.alertId) * 31) + Integer.hashCode(this.clientPanelId)) * 31) + Integer.hashCode(this.alertStatus)) * 31) + Integer.hashCode(this.alertEvent)) * 31) + Integer.hashCode(this.alertType)) * 31) + Integer.hashCode(this.condition)) * 31) + Integer.hashCode(this.importance)) * 31) + this.value.hashCode()) * 31) + Integer.hashCode(this.afterExecute)) * 31) + Integer.hashCode(this.action)) * 31) + Integer.hashCode(this.notificationType)) * 31) + this.alertMessage.hashCode()) * 31;
        OrderSnapshot orderSnapshot = this.order;
        // A null order adds 0, which keeps the hash consistent with equals treating two null
        // orders as equal.
        return hashCode + (orderSnapshot == null ? 0 : orderSnapshot.hashCode());
    }

    public String toString() {
        long id = this.alertId;
        int clientPanelId = this.clientPanelId;
        int alertStatus = this.alertStatus;
        int alertEvent = this.alertEvent;
        int alertType = this.alertType;
        int condition = this.condition;
        int importance = this.importance;
        String value = this.value;
        int afterExecute = this.afterExecute;
        int action = this.action;
        int notificationType = this.notificationType;
        String alertMessage = this.alertMessage;
        OrderSnapshot orderSnapshot = this.order;
        return "VisibleAlertOperation(id=" + id + ", clientPanelId=" + clientPanelId + ", alertStatus=" + alertStatus + ", alertEvent=" + alertEvent + ", alertType=" + alertType + ", condition=" + condition + ", importance=" + importance + ", value=" + value + ", afterExecute=" + afterExecute + ", action=" + action + ", notificationType=" + notificationType + ", alertMessage=" + alertMessage + ", order=" + orderSnapshot + ")";
    }
}
