/*
 * Holds the settings of an auto invest plan: an account, a total value, a triggering event and
 * action, and instrument allocations given as percentages of that value. buildOrders turns the
 * allocations into one cash order each and replaces any orders already held. getExSchemeName and
 * getAccount resolve the stored scheme id and account id against the session settings reached
 * through ApiManager on each call. Equality, hashing and the masked constructor and copy helpers
 * cover all thirteen fields. The nested InstrumentAllocation pairs a symbol with its percentage.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.EventType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.ReportPage;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoInvestPlan {
    /**
     * ID of auto invest plan, -1 for a new AutoInvestPlan
     */
    private int id;
    @NotNull
    private String name;
    @NotNull
    private ActiveState status;
    @NotNull
    private EventType event;
    /**
     * Total amount of the plan; buildOrders gives each allocation its percentage of it, and the
     * default is 1.0.
     */
    private double value;
    @NotNull
    private NotificationType2 action;
    /**
     * Account the built orders are placed on and the key getAccount looks up; -1 by default.
     */
    private int accountId;
    /**
     * Percentage shares per symbol; buildOrders walks them in list order and makes one order each.
     */
    @NotNull
    private List<InstrumentAllocation> instrumentAllocations;
    /**
     * Key matched against the labels of AUTO_INVEST entries by getExSchemeName; null by default.
     */
    @Nullable
    private Integer exSchemeId;
    @Nullable
    private Date expiration;
    @NotNull
    private ActionSource clientPanel;
    /**
     * Filled by buildOrders or addOrder; getOrders and getOrderList both return this live list, so
     * callers can change it in place.
     */
    @NotNull
    private List<Order> orders;
    @NotNull
    private ActivityState afterExecute;

    /**
     * Stores every argument as given, lists by reference, with no null checks; the masked
     * constructor below supplies defaults.
     */
    public AutoInvestPlan(int id, @NotNull String name, @NotNull ActiveState status, @NotNull EventType event,
            double value, @NotNull NotificationType2 action, int accountId,
            @NotNull List<InstrumentAllocation> instrumentAllocations, @Nullable Integer exSchemeId,
            @Nullable Date expiration, @NotNull ActionSource clientPanel, @NotNull List<Order> orders,
            @NotNull ActivityState afterExecute) {
        super();
        this.id = id;
        this.name = name;
        this.status = status;
        this.event = event;
        this.value = value;
        this.action = action;
        this.accountId = accountId;
        this.instrumentAllocations = instrumentAllocations;
        this.exSchemeId = exSchemeId;
        this.expiration = expiration;
        this.clientPanel = clientPanel;
        this.orders = orders;
        this.afterExecute = afterExecute;
    }

    public AutoInvestPlan() {
        // 8191 is 0x1FFF, which sets all thirteen mask bits, so every field takes its default and
        // none of the nulls passed here is stored.
        this(0, null, null, null, 0.0, null, 0, null, null, null, null, null, null, 8191, null);
    }

    /**
     * Uses default values for every argument whose bit is set in the mask.
     */
    public AutoInvestPlan(int id, String name, ActiveState status, EventType event, double value,
            NotificationType2 action, int accountId, List instrumentAllocations, Integer exSchemeId, Date expiration,
            ActionSource clientPanel, List orders, ActivityState afterExecute, int mask,
            DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for id up to 0x1000 for afterExecute. Defaults are
        // -1 for id and accountId, an empty name, value 1.0, fresh empty lists, a null scheme id
        // and expiration, and the enum constants shown. For example, mask 0x11 replaces only id
        // and value.
        this((mask & 1) != 0 ? -1 : id, (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? ActiveState.ACTIVE : status,
                (mask & 8) != 0 ? EventType.CREATED : event, (mask & 0x10) != 0 ? 1.0 : value,
                (mask & 0x20) != 0 ? NotificationType2.AUTO_INVEST : action, (mask & 0x40) == 0 ? accountId : -1,
                (mask & 0x80) != 0 ? new ArrayList() : instrumentAllocations,
                (mask & 0x100) != 0 ? null : exSchemeId,
                (mask & 0x200) == 0 ? expiration : null,
                (mask & 0x400) != 0 ? ActionSource.MOB_AUTO_INVEST_ANDROID : clientPanel,
                (mask & 0x800) != 0 ? new ArrayList() : orders,
                (mask & 0x1000) != 0 ? ActivityState.ACTIVE : afterExecute);
    }

    /**
     * Returns ID of auto invest plan
     * @return int id
     */
    public final int getId() {
        return id;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @NotNull
    public final ActiveState getStatus() {
        return status;
    }

    @NotNull
    public final EventType getEvent() {
        return event;
    }

    public final double getValue() {
        return value;
    }

    @NotNull
    public final NotificationType2 getAction() {
        return action;
    }

    public final int getAccountId() {
        return accountId;
    }

    @Nullable
    public final Integer getExSchemeId() {
        return exSchemeId;
    }

    @Nullable
    public final Date getExpiration() {
        return expiration;
    }

    @NotNull
    public final List<InstrumentAllocation> getInstrumentAllocations() {
        return instrumentAllocations;
    }

    @NotNull
    public final ActionSource getClientPanel() {
        return clientPanel;
    }

    @NotNull
    public final List<Order> getOrders() {
        return orders;
    }

    @NotNull
    public final ActivityState getAfterExecute() {
        return afterExecute;
    }

    /**
     * Sets ID of Auto Invest Plan.
     * @param id new ID
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(@NotNull String name) {
        this.name = name;
    }

    public final void setExpiration(@Nullable Date expiration) {
        this.expiration = expiration;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Sets Value of Auto Invest Plan.
     * @param value Value of plan
     */
    public final void setValue(double value) {
        this.value = value;
    }

    /**
     * Sets list of instrument allocations
     * @param instrumentAllocations allocations of the plan
     */
    public final void setInstrumentAllocations(@NotNull List<InstrumentAllocation> instrumentAllocations) {
        this.instrumentAllocations = instrumentAllocations;
    }

    /**
     * Sets Index that should be used with Plan
     * @param exSchemeId
     */
    public final void setExSchemeId(@Nullable Integer exSchemeId) {
        this.exSchemeId = exSchemeId;
    }

    /**
     * Which type of platform user uses to create Plan
     * @param clientPanel
     */
    public final void setClientPanel(@NotNull ActionSource clientPanel) {
        this.clientPanel = clientPanel;
    }

    public final void setStatus(@NotNull ActiveState status) {
        this.status = status;
    }

    /**
     * Adds order to the plan. A null order is ignored.
     * @param order new order, that should be used as building block in plan
     */
    public final void addOrder(@Nullable Order order) {
        if (order != null) {
            // Appends through getOrders, so the order lands in whatever list setOrders last
            // installed.
            getOrders().add(order);
        }
    }

    /**
     * Set with which action Plan will execute
     * @param action
     */
    public final void setAction(@NotNull NotificationType2 action) {
        this.action = action;
    }

    /**
     * Set which event will trigger Plan execution
     * @param event
     */
    public final void setEvent(@NotNull EventType event) {
        this.event = event;
    }

    /**
     * How should the Plan behave after execution
     * @param afterExecute
     */
    public final void setAfterExecute(@NotNull ActivityState afterExecute) {
        this.afterExecute = afterExecute;
    }

    /**
     * Returns name of used exchange index, looked up in the labels of auto invest entries
     */
    @Nullable
    public final String getExSchemeName() {
        // Gathers label entries from every session balance whose type is AUTO_INVEST, in the
        // balances map's iteration order.
        List<Map.Entry<Integer, String>> entries = new ArrayList<>();
        for (SymbolDetails details : ApiManager.INSTANCE.getSessionManager().getSettings().getBalances().values()) {
            if (details.getType() != ReportPage.AUTO_INVEST) {
                continue;
            }
            entries.addAll(details.getLabels().entrySet());
        }
        // mapCapacity sizes the map for the entry count, and the result is raised to at least 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(entries.size()), 16);
        Map<Integer, String> names = new LinkedHashMap<>(capacity);
        // put lets a later entry replace an earlier one with the same key, so the last AUTO_INVEST
        // entry that lists a key decides its name.
        for (Map.Entry<Integer, String> entry : entries) {
            names.put(entry.getKey(), entry.getValue());
        }
        // Returns null when no gathered label has the key exSchemeId; the map is rebuilt on every
        // call, so it reflects the current settings.
        return names.get(exSchemeId);
    }

    /**
     * Returns account for the plan's accountId
     */
    public final Position getAccount() {
        // Reads the session settings on each call, so the result follows both the current accounts
        // map and the current accountId.
        return ApiManager.INSTANCE.getSessionManager().getSettings().getAccountsByCode().get(accountId);
    }

    /**
     * Clears orders array
     */
    public final void clearOrders() {
        // Empties the list in place, so any other holder of the same list, such as a copy that
        // shares it, also sees it empty.
        orders.clear();
    }

    public final void setOrders(@NotNull List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Helper method to fill Orders array. Previous orders are cleared first,
     * then one order is built per instrument allocation.
     */
    @NotNull
    public final AutoInvestPlan buildOrders() {
        // Clearing first means a second call still leaves one order per allocation instead of
        // doubling them.
        clearOrders();
        // Orders are collected in a separate list and appended through addOrder only after all of
        // them are built.
        List<Order> built = new ArrayList<>(getInstrumentAllocations().size());
        for (InstrumentAllocation allocation : getInstrumentAllocations()) {
            // For a plan value of 200, an allocation of 25 gives an amount and total cash of
            // roundAmount(25 * 200 / 100) = roundAmount(50.0). Allocations that sum to 100 spend
            // the whole value, up to rounding.
            Order order = new Order(allocation.getSymbolID());
            order.setClientPanel(getClientPanel());
            order.setAccountId(getAccountId());
            // Every built order gets the same fixed side, time in force and order type codes; only
            // the symbol and the amount vary between allocations.
            order.setSide(1);
            order.setTimeInForce(0);
            order.setOrderType(2);
            // allocation value is a percent of the plan value
            order.setAmount(NumberUtils.roundAmount(allocation.getValue() * getValue() / 100));
            // A cash order is sent by its cash amount, the same share of the plan value.
            order.setTotalCash(order.getAmount());
            order.setQuantityMode(QuantityMode.CASH);
            built.add(order);
        }
        for (Order order : built) {
            addOrder(order);
        }
        // Returns this so the call can be chained.
        return this;
    }

    /**
     * Returns orders
     */
    @NotNull
    public final List<Order> getOrderList() {
        // Same live list as getOrders.
        return orders;
    }

    /**
     * Compares all thirteen fields. value goes through Double.equals, so NaN equals NaN while 0.0
     * and -0.0 differ, and the lists compare element by element.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoInvestPlan)) {
            return false;
        }
        AutoInvestPlan plan = (AutoInvestPlan) other;
        if (id != plan.id) {
            return false;
        }
        if (!Objects.equals(name, plan.name)) {
            return false;
        }
        if (status != plan.status) {
            return false;
        }
        if (event != plan.event) {
            return false;
        }
        if (!Double.valueOf(value).equals(Double.valueOf(plan.value))) {
            return false;
        }
        if (action != plan.action) {
            return false;
        }
        if (accountId != plan.accountId) {
            return false;
        }
        if (!Objects.equals(instrumentAllocations, plan.instrumentAllocations)) {
            return false;
        }
        if (!Objects.equals(exSchemeId, plan.exSchemeId)) {
            return false;
        }
        if (!Objects.equals(expiration, plan.expiration)) {
            return false;
        }
        if (clientPanel != plan.clientPanel) {
            return false;
        }
        if (!Objects.equals(orders, plan.orders)) {
            return false;
        }
        return afterExecute == plan.afterExecute;
    }

    @NotNull
    @Override
    public String toString() {
        return "AutoInvestPlan(id=" + id + ", name=" + name + ", status=" + status + ", event=" + event
                + ", value=" + value + ", action=" + action + ", accountId=" + accountId
                + ", instrumentAllocations=" + instrumentAllocations + ", exSchemeID=" + exSchemeId
                + ", expiration=" + expiration + ", clientPanel=" + clientPanel + ", orders=" + orders
                + ", afterExecute=" + afterExecute + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, using a 31 multiplier; Double.hashCode
        // matches the Double.equals rule used there.
        int result = (((((((Integer.hashCode(id) * 31 + name.hashCode()) * 31 + status.hashCode()) * 31
                + event.hashCode()) * 31 + Double.hashCode(value)) * 31 + action.hashCode()) * 31
                + Integer.hashCode(accountId)) * 31 + instrumentAllocations.hashCode()) * 31;
        // A null exSchemeId or expiration contributes 0 before the next multiplication.
        result = (result + (exSchemeId == null ? 0 : exSchemeId.hashCode())) * 31;
        return (((result + (expiration != null ? expiration.hashCode() : 0)) * 31 + clientPanel.hashCode()) * 31
                + orders.hashCode()) * 31 + afterExecute.hashCode();
    }

    @NotNull
    public final AutoInvestPlan copy(int id, @NotNull String name, @NotNull ActiveState status,
            @NotNull EventType event, double value, @NotNull NotificationType2 action, int accountId,
            @NotNull List<InstrumentAllocation> instrumentAllocations, @Nullable Integer exSchemeId,
            @Nullable Date expiration, @NotNull ActionSource clientPanel, @NotNull List<Order> orders,
            @NotNull ActivityState afterExecute) {
        // Builds a new plan from the arguments; the lists passed in are stored as they are, not
        // duplicated.
        return new AutoInvestPlan(id, name, status, event, value, action, accountId, instrumentAllocations,
                exSchemeId, expiration, clientPanel, orders, afterExecute);
    }

    /**
     * Copies the plan, keeping the current value for every argument whose bit is set in the mask.
     */
    @NotNull
    public static AutoInvestPlan copy$default(AutoInvestPlan plan, int id, String name, ActiveState status,
            EventType event, double value, NotificationType2 action, int accountId, List instrumentAllocations,
            Integer exSchemeId, Date expiration, ActionSource clientPanel, List orders, ActivityState afterExecute,
            int mask, Object marker) {
        // Unlike the masked constructor, a set bit here keeps the plan's own value; the bit order
        // is the same. For example, mask 0x1FFE takes id from the argument and every other field
        // from plan, including the same allocation and order list instances.
        return plan.copy((mask & 1) != 0 ? plan.id : id, (mask & 2) != 0 ? plan.name : name,
                (mask & 4) != 0 ? plan.status : status, (mask & 8) != 0 ? plan.event : event,
                (mask & 0x10) != 0 ? plan.value : value, (mask & 0x20) != 0 ? plan.action : action,
                (mask & 0x40) != 0 ? plan.accountId : accountId,
                (mask & 0x80) != 0 ? plan.instrumentAllocations : instrumentAllocations,
                (mask & 0x100) != 0 ? plan.exSchemeId : exSchemeId,
                (mask & 0x200) != 0 ? plan.expiration : expiration,
                (mask & 0x400) != 0 ? plan.clientPanel : clientPanel, (mask & 0x800) != 0 ? plan.orders : orders,
                (mask & 0x1000) != 0 ? plan.afterExecute : afterExecute);
    }

    /**
     * Pairs one symbol with its percentage of the plan value; equality and hashing use both parts,
     * with Double.equals for the value, and setValue changes the percentage in place.
     */
    public static final class InstrumentAllocation {
        @NotNull
        private final SymbolID symbolID;
        private double value;

        public InstrumentAllocation(@NotNull SymbolID symbolID, double value) {
            super();
            this.symbolID = symbolID;
            this.value = value;
        }

        @NotNull
        public final SymbolID getSymbolID() {
            return symbolID;
        }

        public final void setValue(double value) {
            this.value = value;
        }

        /**
         * Value of allocation, should be between 0-100
         */
        public final double getValue() {
            return value;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InstrumentAllocation)) {
                return false;
            }
            InstrumentAllocation allocation = (InstrumentAllocation) other;
            if (!Objects.equals(symbolID, allocation.symbolID)) {
                return false;
            }
            if (!Double.valueOf(value).equals(Double.valueOf(allocation.value))) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return symbolID.hashCode() * 31 + Double.hashCode(value);
        }

        @NotNull
        @Override
        public String toString() {
            return "InstrumentAllocation(symbolID=" + symbolID + ", value=" + value + ")";
        }

        @NotNull
        public final InstrumentAllocation copy(@NotNull SymbolID symbolID, double value) {
            return new InstrumentAllocation(symbolID, value);
        }

        /**
         * Copies the allocation, keeping the current value for every argument whose bit is set in the mask.
         */
        public static InstrumentAllocation copy$default(InstrumentAllocation allocation, SymbolID symbolID,
                double value, int mask, Object marker) {
            // Bit 1 keeps the symbol and bit 2 keeps the value, so mask 3 returns an equal copy.
            return allocation.copy((mask & 1) != 0 ? allocation.symbolID : symbolID,
                    (mask & 2) != 0 ? allocation.value : value);
        }
    }
}
