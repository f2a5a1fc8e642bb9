/*
 * Holds one alert: a symbol, a threshold value, the quote field and condition it watches, its
 * status, notification settings, an account id and attached orders, plus an optional expiration
 * date. The objects are immutable in shape but mutable through setters, and copies are made
 * through copy, copyWithSymbol and their static mask variants. Bits in the mask pick, field by
 * field, either a default or a value taken from an existing alert. updateValue and hasValidValue
 * share one per-field switch. Both look up the instrument and account in the ApiManager session
 * settings on every call, so their results follow the current live quotes.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.EventType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class Alert {
    private SymbolID symbolId;
    /**
     * Set by no constructor and not carried by copy, so it stays null until setExpirationDate or
     * copyWithSymbol assigns it. equals, hashCode and toString all ignore it.
     */
    private Date expirationDate;
    private int alertId;
    private ActiveState alertStatus;
    private EventType alertEvent;
    private QuoteField alertType;
    private ConditionType condition;
    private PriorityLevel importance;
    /**
     * The mask constructor starts it at 1.0. updateValue replaces it with a figure read from the
     * quote that matches alertType.
     */
    private double value;
    private ActivityState afterExecute;
    private NotificationType2 action;
    /**
     * A bit set. The mask constructor's default is NotificationType3's bitmask of POPUP and SOUND.
     */
    private int notificationType;
    private int accountId;
    /**
     * setOrder and clearOrders change this list in place, so it must be mutable. The mask
     * constructor supplies a new ArrayList.
     */
    private List<Order> orders;
    private String alertMessage;
    private ActionSource clientPanel;

    @NotNull
    public SymbolID getSymbolId() {
        return symbolId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public void setClientPanel(@NotNull ActionSource clientPanel) {
        Intrinsics.checkNotNullParameter(clientPanel, "<set-?>");
        this.clientPanel = clientPanel;
    }

    public void setAction(@NotNull NotificationType2 action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public void setAfterExecute(@NotNull ActivityState afterExecute) {
        Intrinsics.checkNotNullParameter(afterExecute, "<set-?>");
        this.afterExecute = afterExecute;
    }

    public void setCondition(@NotNull ConditionType condition) {
        Intrinsics.checkNotNullParameter(condition, "<set-?>");
        this.condition = condition;
    }

    public void setAlertEvent(@NotNull EventType alertEvent) {
        Intrinsics.checkNotNullParameter(alertEvent, "<set-?>");
        this.alertEvent = alertEvent;
    }

    public void setImportance(@NotNull PriorityLevel importance) {
        Intrinsics.checkNotNullParameter(importance, "<set-?>");
        this.importance = importance;
    }

    public void setAlertStatus(@NotNull ActiveState alertStatus) {
        Intrinsics.checkNotNullParameter(alertStatus, "<set-?>");
        this.alertStatus = alertStatus;
    }

    public void setAlertType(@NotNull QuoteField alertType) {
        Intrinsics.checkNotNullParameter(alertType, "<set-?>");
        this.alertType = alertType;
    }

    /**
     * Leaves the list holding at most one order, and a null order just empties it. Because the
     * clear happens in place, every alert sharing this list object, as copies do, sees the change.
     */
    public void setOrder(@Nullable Order order) {
        getOrders().clear();
        if (order != null) {
            getOrders().add(order);
        }
    }

    public void setAlertMessage(@NotNull String alertMessage) {
        Intrinsics.checkNotNullParameter(alertMessage, "<set-?>");
        this.alertMessage = alertMessage;
    }

    @Nullable
    public Date getExpirationDate() {
        return this.expirationDate;
    }

    /**
     * Passing null makes computeExpirationDate fall back to its 30-day default again.
     */
    public void setExpirationDate(@Nullable Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setOrders(@NotNull List<Order> orders) {
        Intrinsics.checkNotNullParameter(orders, "<set-?>");
        this.orders = orders;
    }

    @NotNull
    public ActionSource getClientPanel() {
        return clientPanel;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getAlertId() {
        return alertId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    @NotNull
    public ActiveState getAlertStatus() {
        return alertStatus;
    }

    @NotNull
    public EventType getAlertEvent() {
        return alertEvent;
    }

    @NotNull
    public QuoteField getAlertType() {
        return alertType;
    }

    @NotNull
    public ConditionType getCondition() {
        return condition;
    }

    @NotNull
    public PriorityLevel getImportance() {
        return importance;
    }

    /**
     * Throws on the first null reference argument before any field but symbolId is stored.
     * expirationDate is left null.
     */
    public Alert(SymbolID symbolID, ActionSource clientPanel, int alertId,
                  ActiveState alertStatus, EventType alertEvent, QuoteField alertType, ConditionType condition,
                  PriorityLevel importance, double value, ActivityState afterExecute,
                  NotificationType2 action, int notificationType, String alertMessage,int accountId, List<Order> orders) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        this.symbolId = symbolID;
        Intrinsics.checkNotNullParameter(clientPanel, "clientPanel");
        Intrinsics.checkNotNullParameter(alertStatus, "alertStatus");
        Intrinsics.checkNotNullParameter(alertEvent, "alertEvent");
        Intrinsics.checkNotNullParameter(alertType, "alertType");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(importance, "importance");
        Intrinsics.checkNotNullParameter(afterExecute, "afterExecute");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        Intrinsics.checkNotNullParameter(orders, "orders");

        this.clientPanel = clientPanel;
        this.alertId = alertId;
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
        this.accountId = accountId;
        this.orders = orders;
    }

    /**
     * Each set bit in mask swaps the matching argument for a default. Bit 1 (symbolID) has no
     * default here, and bits 2 through 16384 cover clientPanel through orders in parameter order.
     * Example: mask 4 | 256 = 260 keeps every argument except alertId, which becomes -1, and
     * value, which becomes 1.0. The marker is never read.
     */
    public Alert(SymbolID symbolID, ActionSource clientPanel, int alertId, ActiveState alertStatus,
                 EventType alertEvent, QuoteField alertType, ConditionType condition,
                 PriorityLevel importance, double value, ActivityState afterExecute,
                 NotificationType2 action, int notificationType, String alertMessage, int accountId, List orders,
                 int mask, DefaultConstructorMarker marker) {
        this(symbolID, (mask & 2) != 0 ? ActionSource.MOB_ALERT_ANDROID : clientPanel, (mask & 4) != 0 ? -1 : alertId, 
                (mask & 8) != 0 ? ActiveState.ACTIVE : alertStatus, (mask & 16) != 0 ? EventType.CREATED : alertEvent, 
                (mask & 32) != 0 ? QuoteField.LAST : alertType, (mask & 64) != 0 ? ConditionType.MORE : condition,
                (mask & 128) != 0 ? PriorityLevel.MEDIUM : importance, (mask & 256) != 0 ? (double)1.0F : value, 
                (mask & 512) != 0 ? ActivityState.REMOVE : afterExecute, (mask & 1024) != 0 ? NotificationType2.NOTIFY : action,
                (mask & 2048) != 0 ? NotificationType3.Companion.toBitmask(CollectionsKt.listOf(new NotificationType3[]{NotificationType3.POPUP, NotificationType3.SOUND})) : notificationType,
                (mask & 4096) != 0 ? "" : alertMessage, (mask & 8192) != 0 ? -1 : accountId, (mask & 16384) != 0 ? (List)(new ArrayList()) : orders);
    }

    /**
     * When bit 1 is set the passed symbol is dropped, and copyWithSymbol(null) then keeps alert's
     * own symbol. The marker is ignored.
     */
    public static Alert copyWithSymbol(Alert alert, SymbolID symbolId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            symbolId = (SymbolID) null;
        }

        return alert.copyWithSymbol(symbolId);
    }

    /**
     * Each set bit takes that field from alert instead of from the argument, using the same bit
     * order as the mask constructor. For example, mask 3 keeps alert's symbol and clientPanel and
     * uses every other argument as passed.
     */
    public static Alert copy(
            Alert alert,
            SymbolID symbolID,
            ActionSource clientPanel,
            int alertId,
            ActiveState alertStatus,
            EventType alertEvent,
            QuoteField alertType,
            ConditionType condition,
            PriorityLevel importance,
            double value,
            ActivityState afterExecute,
            NotificationType2 action,
            int notificationType,
            String alertMessage,
            int accountId,
            List<Order> orders,
            int mask,
            Object marker) {

        if ((mask & 1) != 0) {
            symbolID = alert.symbolId;
        }

        if ((mask & 2) != 0) {
            clientPanel = alert.clientPanel;
        }

        if ((mask & 4) != 0) {
            alertId = alert.alertId;
        }

        if ((mask & 8) != 0) {
            alertStatus = alert.alertStatus;
        }

        if ((mask & 16) != 0) {
            alertEvent = alert.alertEvent;
        }

        if ((mask & 32) != 0) {
            alertType = alert.alertType;
        }

        if ((mask & 64) != 0) {
            condition = alert.condition;
        }

        if ((mask & 128) != 0) {
            importance = alert.importance;
        }

        if ((mask & 256) != 0) {
            value = alert.value;
        }

        if ((mask & 512) != 0) {
            afterExecute = alert.afterExecute;
        }

        if ((mask & 1024) != 0) {
            action = alert.action;
        }

        if ((mask & 2048) != 0) {
            notificationType = alert.notificationType;
        }

        if ((mask & 4096) != 0) {
            alertMessage = alert.alertMessage;
        }

        if ((mask & 8192) != 0) {
            accountId = alert.accountId;
        }

        if ((mask & 16384) != 0) {
            // A copy built this way holds the very same orders list object as alert, not a new
            // list.
            orders = alert.orders;
        }

        return alert.copy(symbolID, clientPanel, alertId, alertStatus, alertEvent, alertType, condition, importance, value, afterExecute, action, notificationType, alertMessage, accountId, orders);
    }

    @NotNull
    public final Alert copyWithSymbol(@Nullable SymbolID symbolId) {
        // Mask 32766 is 2 + 4 + … + 16384, so every field but the symbol comes from this alert and
        // the null and zero placeholders are never used. Bit 1 stays clear, so the symbol chosen
        // here passes through.
        Alert alert = copy(this, symbolId == null ? this.symbolId : symbolId, null, 0, null, null, null, null, null, 0.0, null, null, 0, null, 0, null, 32766, null);
        // The constructor leaves expirationDate null, so it is filled here: this alert's stored
        // date if present, otherwise a fresh default 30 days ahead.
        alert.expirationDate = this.computeExpirationDate();
        return alert;
    }

    /**
     * Builds a new alert from exactly these values, with a null expirationDate. The null checks
     * fail here before the constructor repeats them.
     */
    @NotNull
    public final Alert copy(
            @NotNull SymbolID symbolID, @NotNull ActionSource clientPanel, int alertId,
            @NotNull ActiveState alertStatus, @NotNull EventType alertEvent, @NotNull QuoteField alertType, @NotNull ConditionType condition,
            @NotNull PriorityLevel importance, double value, @NotNull ActivityState afterExecute,
            @NotNull NotificationType2 action, int notificationType, @NotNull String alertMessage,int accountId, @NotNull List<Order> orders) {

        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(clientPanel, "clientPanel");
        Intrinsics.checkNotNullParameter(alertStatus, "alertStatus");
        Intrinsics.checkNotNullParameter(alertEvent, "alertEvent");
        Intrinsics.checkNotNullParameter(alertType, "alertType");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(importance, "importance");
        Intrinsics.checkNotNullParameter(afterExecute, "afterExecute");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        Intrinsics.checkNotNullParameter(orders, "orders");

        return new Alert(symbolID, clientPanel, alertId, alertStatus, alertEvent, alertType, condition,
                importance, value, afterExecute, action, notificationType, alertMessage, accountId, orders);
    }

    /**
     * Compares every field except expirationDate. value goes through Double.equals, so two NaN
     * values count as equal while 0.0 and -0.0 do not.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Alert)) {
            return false;
        } else {
            Alert other = (Alert) o;
            if (!Intrinsics.areEqual(this.symbolId, other.symbolId)) {
                return false;
            } else if (this.clientPanel != other.clientPanel) {
                return false;
            } else if (this.alertId != other.alertId) {
                return false;
            } else if (this.alertStatus != other.alertStatus) {
                return false;
            } else if (this.alertEvent != other.alertEvent) {
                return false;
            } else if (this.alertType != other.alertType) {
                return false;
            } else if (this.condition != other.condition) {
                return false;
            } else if (this.importance != other.importance) {
                return false;
            } else if (!Intrinsics.areEqual((Object) Double.valueOf(this.value), (Object) Double.valueOf(other.value))) {
                return false;
            } else if (this.afterExecute != other.afterExecute) {
                return false;
            } else if (this.action != other.action) {
                return false;
            } else if (this.notificationType != other.notificationType) {
                return false;
            } else if (!Intrinsics.areEqual(this.alertMessage, other.alertMessage)) {
                return false;
            } else if (this.accountId != other.accountId) {
                return false;
            } else {
                return Intrinsics.areEqual(this.orders, other.orders);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares using the multiply-by-31 scheme. Double.hashCode
        // agrees with Double.equals, so equal alerts hash alike.
        return (((((((((((((this.symbolId.hashCode() * 31
                + this.clientPanel.hashCode()) * 31
                + Integer.hashCode(this.alertId)) * 31
                + this.alertStatus.hashCode()) * 31
                + this.alertEvent.hashCode()) * 31
                + this.alertType.hashCode()) * 31
                + this.condition.hashCode()) * 31
                + this.importance.hashCode()) * 31
                + Double.hashCode(this.value)) * 31
                + this.afterExecute.hashCode()) * 31
                + this.action.hashCode()) * 31
                + Integer.hashCode(this.notificationType)) * 31
                + this.alertMessage.hashCode()) * 31
                + Integer.hashCode(this.accountId)) * 31
                + this.orders.hashCode();
    }

    public double getValue() {
        return value;
    }

    @NotNull
    public ActivityState getAfterExecute() {
        return afterExecute;
    }

    @NotNull
    public NotificationType2 getAction() {
        return action;
    }

    public int getNotificationType() {
        return notificationType;
    }

    @NotNull
    public String getAlertMessage() {
        return alertMessage;
    }

    public int getAccountId() {
        return accountId;
    }

    @NotNull
    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Returns the same live list as getOrders, not a copy.
     */
    @NotNull
    public List<Order> getOrderList() {
        return getOrders();
    }

    public void clearOrders() {
        getOrders().clear();
    }

    /**
     * Reads the session settings afresh on each call, keyed by accountId. Returns null when the
     * settings hold no account for that id.
     */
    @Nullable
    public Position getAccount() {
        return ApiManager.INSTANCE.getSessionManager().getSettings().getAccountsByCode().get(accountId);
    }

    public boolean isActive() {
        return alertStatus == ActiveState.ACTIVE;
    }

    /**
     * Looked up fresh by symbolId. When this is null, updateValue and hasValidValue both take
     * their no-instrument branch.
     */
    @Nullable
    public SymbolInfo getInstrument() {
        return ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(symbolId);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists fields in constructor order. expirationDate is left out.
        return "Alert(symbolID=" +
                this.symbolId +
                ", clientPanel=" +
                this.clientPanel +
                ", alertId=" +
                this.alertId +
                ", alertStatus=" +
                this.alertStatus +
                ", alertEvent=" +
                this.alertEvent +
                ", alertType=" +
                this.alertType +
                ", condition=" +
                this.condition +
                ", importance=" +
                this.importance +
                ", value=" +
                this.value +
                ", afterExecute=" +
                this.afterExecute +
                ", action=" +
                this.action +
                ", notificationType=" +
                this.notificationType +
                ", alertMessage=" +
                this.alertMessage +
                ", accountId=" +
                this.accountId +
                ", orders=" +
                this.orders +
                ')';
    }

    /**
     * Returns the stored expiration date, or 30 days ahead at 23:59 when none is set.
     */
    public Date computeExpirationDate() {
        // The default date is built on every call, even when a stored date ends up being returned.
        Calendar instance = Calendar.getInstance();
        // Calendar field 5 is DAY_OF_MONTH, so this adds 30 days to now and rolls months and years
        // over as needed.
        instance.add(5, 30);
        // Fields 11 to 14 are hour of day, minute, second and millisecond, which together give
        // 23:59:00.000 in the default time zone.
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 0);
        instance.set(14, 0);
        Date expirationDate = this.expirationDate;
        if (expirationDate == null) {
            return instance.getTime();
        } else {
            return expirationDate;
        }
    }

    /**
     * Seeds the value from the current quote for the alert type, with fallbacks when the quote is not available.
     */
    public void updateValue() {
        SymbolInfo instrument = getInstrument();
        if(instrument == null) {
            // With no instrument there is no quote to read, so the value becomes 1.0, the same as
            // the mask constructor's default.
            setValue((double) 1.0F);
        } else {
            double minPrice;
            switch (this.alertType) {
                case NONE:
                    // NONE keeps the current value unchanged.
                    minPrice = this.value;
                    break;
                case BID: {
                    // When an account is found, it evaluates the instrument and the result feeds
                    // the bid lookup. With no account, null is passed instead.
                    Position account = getAccount();
                    minPrice = QuoteData.getBidPriceAt$default(instrument.getPrimaryCalc(), account != null ? account.evaluate(instrument) : null, false, 2, (Object)null);
                    // If the bid is NaN the value falls back to the instrument's point size. The
                    // early return sets the same value the shared setValue below would.
                    if (!NumberUtils.isNotNaN(minPrice)) {
                        minPrice = instrument.getDefaultTickGroup().getPointSize();
                        setValue(minPrice)  ;
                        return;
                    }
                    break;
                }
                case ASK: {
                    Position account = getAccount();
                    minPrice = QuoteData.getAskPriceAt$default(instrument.getPrimaryCalc(), account != null ? account.evaluate(instrument) : null, false, 2, (Object)null);
                    if (!NumberUtils.isNotNaN(minPrice)) {
                        minPrice = instrument.getDefaultTickGroup().getPointSize();
                        setValue(minPrice);
                        return;
                    }
                    break;
                }
                case LAST:
                    // Example: a NaN last price with a point size of 0.0001 sets value to 0.0001.
                    if (NumberUtils.isNotNaN(instrument.getPrimaryCalc().getLastPrice())) {
                        minPrice = instrument.getPrimaryCalc().getLastPrice();
                    } else {
                        minPrice = instrument.getDefaultTickGroup().getPointSize();
                        setValue(minPrice);
                        return;
                    }
                    break;
                case VOLUME:
                    // Reads the previous ask price. When that is NaN it uses contract size times
                    // minimum deal size, e.g. 100000 × 0.01 = 1000, and then continues to the
                    // common setValue.
                    if (NumberUtils.isNotNaN(instrument.getPrimaryCalc().getPrevAskPrice())) {
                        minPrice = instrument.getPrimaryCalc().getPrevAskPrice();
                    } else {
                        minPrice = instrument.getContractSize().doubleValue() * instrument.getInstrument().getMinDealSize().doubleValue();
                    }
                    break;
                case CHANGE: {
                    Position account = getAccount();
                    // Takes the percentage difference against the average price for the evaluated
                    // account. A NaN result becomes 0.01.
                    double v = instrument.getPrimaryCalc().getPriceDifferencePercent(
                            QuoteData.getAveragePriceAt$default(instrument.getPrimaryCalc(), account != null ?
                                    account.evaluate(instrument) : null, false, 2, (Object)null)
                    );
                    minPrice = v;
                    if (!NumberUtils.isNotNaN(v)) {
                        minPrice = 0.01;
                    }
                    break;
                }
                default:
                    // Reached only for an alertType constant not listed above.
                    throw new NoWhenBranchMatchedException();
            }
            setValue(minPrice);
        }
    }

    /**
     * Whether the current quote for the alert type is available.
     */
    public boolean hasValidValue() {
        boolean result;
        // Mirrors updateValue's branches. The result is true only when the quote figure
        // updateValue would use is a number. False means updateValue would take a fallback or, for
        // NONE, keep the old value.
        SymbolInfo instrument = getInstrument();
        if(instrument == null) {
            result = false;
        } else {
            switch (this.alertType) {
                case NONE:
                    // NONE has no quote to read, so it is never valid.
                    result = false;
                    break;
                case BID: {
                    Position account = getAccount();
                    result = NumberUtils.isNotNaN(
                            QuoteData.getBidPriceAt$default(instrument.getPrimaryCalc(), account != null ? account.evaluate(instrument) : null, false, 2, (Object)null)
                    );
                    break;
                }
                case ASK: {
                    Position account = getAccount();
                    result = NumberUtils.isNotNaN(
                            QuoteData.getAskPriceAt$default(instrument.getPrimaryCalc(), account != null ? account.evaluate(instrument) : null, false, 2, (Object)null)
                    );
                    break;
                }
                case LAST:
                    result = NumberUtils.isNotNaN(
                            instrument.getPrimaryCalc().getLastPrice());
                    break;
                case VOLUME:
                    // Only the previous ask price counts. updateValue's contract-size fallback
                    // does not make the value valid.
                    result = NumberUtils.isNotNaN(
                            instrument.getPrimaryCalc().getPrevAskPrice());
                    break;
                case CHANGE: {
                    Position account = getAccount();
                    result = NumberUtils.isNotNaN(
                        instrument.getPrimaryCalc().getPriceDifferencePercent(
                            QuoteData.getAveragePriceAt$default(instrument.getPrimaryCalc(), account != null ?
                                    account.evaluate(instrument) : null, false, 2, (Object) null)
                        )
                    );
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return result;
    }

}
