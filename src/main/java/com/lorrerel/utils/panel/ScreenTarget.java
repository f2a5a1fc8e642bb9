/*
 * Models navigation destinations as subclasses nested in one abstract base. Destinations without
 * data are singletons reached through INSTANCE. Because their constructors are private and they
 * don't override equals, each has one instance and comparisons go by identity. Destinations that
 * can point at a specific record carry an optional id, an Integer event id or, for notifications,
 * a Long, and compare by exact class plus id value. Their no-argument constructors leave the id
 * null.
 */
package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenTarget {
    private ScreenTarget() {
    }

    /**
     * The public form takes a marker and forwards to the private no-argument constructor; every
     * nested subclass calls it with null.
     */
    public ScreenTarget(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ChartTarget extends ScreenTarget {
        /**
         * The only instance, since the constructor is private; with no equals override, == and
         * equals() give the same answer.
         */
        public static final ChartTarget INSTANCE = new ChartTarget();

        private ChartTarget() {
            super(null);
        }
    }

    public static final class DealTicketTarget extends ScreenTarget {
        /**
         * Null when built with the no-argument constructor; equals, hashCode and toString all
         * accept that.
         */
        private final Integer eventId;

        public DealTicketTarget(Integer eventId) {
            super(null);
            this.eventId = eventId;
        }

        public DealTicketTarget(Integer eventId, int mask, DefaultConstructorMarker marker) {
            // Bit 1 of mask discards the argument and uses null; the no-argument constructor
            // passes mask 1, so it always yields a null id.
            this((mask & 1) != 0 ? null : eventId);
        }

        public DealTicketTarget() {
            this(null, 1, null);
        }

        public String toString() {
            return "DEALTICKET(eventId=" + this.eventId + ")";
        }

        public int hashCode() {
            // A null id hashes to 0, which fits equals treating two null ids as equal.
            return this.eventId == null ? 0 : this.eventId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof DealTicketTarget)) {
                return false;
            } else {
                DealTicketTarget that = (DealTicketTarget) other;
                if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class HomeTarget extends ScreenTarget {
        /**
         * A singleton like ChartTarget, so callers can test for it with == or instanceof with the
         * same effect.
         */
        public static final HomeTarget INSTANCE = new HomeTarget();

        private HomeTarget() {
            super(null);
        }
    }

    public static final class OrdersTarget extends ScreenTarget {
        public static final OrdersTarget INSTANCE = new OrdersTarget();

        private OrdersTarget() {
            super(null);
        }
    }

    public static final class AccountOperationsTarget extends ScreenTarget {
        private final Integer eventId;

        /**
         * Has the same shape as DealTicketTarget but adds a getter, so callers can read the id
         * back.
         */
        public final Integer getEventId() {
            return this.eventId;
        }

        public AccountOperationsTarget(Integer eventId) {
            super(null);
            this.eventId = eventId;
        }

        public AccountOperationsTarget(Integer eventId, int mask, DefaultConstructorMarker marker) {
            // Same mask rule as the other id-carrying targets: bit 1 set means the id is null.
            this((mask & 1) != 0 ? null : eventId);
        }

        public AccountOperationsTarget() {
            this(null, 1, null);
        }

        public String toString() {
            return "ACCOUNT_OR_OPERATIONS(eventId=" + this.eventId + ")";
        }

        public int hashCode() {
            return this.eventId == null ? 0 : this.eventId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AccountOperationsTarget)) {
                return false;
            } else {
                AccountOperationsTarget that = (AccountOperationsTarget) other;
                // Intrinsics.areEqual handles nulls: two null ids are equal, while null against 5
                // is not.
                if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class DepthTarget extends ScreenTarget {
        /**
         * A singleton with no fields; equality is identity.
         */
        public static final DepthTarget INSTANCE = new DepthTarget();

        private DepthTarget() {
            super(null);
        }
    }

    public static final class ExitTarget extends ScreenTarget {
        public static final ExitTarget INSTANCE = new ExitTarget();

        private ExitTarget() {
            super(null);
        }
    }

    public static final class WorkingOrdersTarget extends ScreenTarget {
        /**
         * Optional event id. new WorkingOrdersTarget() and new WorkingOrdersTarget(null) are equal
         * and both hash to 0.
         */
        private final Integer eventId;

        public final Integer getEventId() {
            return this.eventId;
        }

        public WorkingOrdersTarget(Integer eventId) {
            super(null);
            this.eventId = eventId;
        }

        public WorkingOrdersTarget(Integer eventId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : eventId);
        }

        public WorkingOrdersTarget() {
            this(null, 1, null);
        }

        public String toString() {
            // The tag printed here is fixed text and is independent of the class's simple name.
            return "WORKING_ORDERS(eventId=" + this.eventId + ")";
        }

        public int hashCode() {
            return this.eventId == null ? 0 : this.eventId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof WorkingOrdersTarget)) {
                return false;
            } else {
                WorkingOrdersTarget that = (WorkingOrdersTarget) other;
                if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class PositionsTarget extends ScreenTarget {
        /**
         * Equal to another PositionsTarget only when both ids match, such as 7 and 7, or both are
         * null.
         */
        private final Integer eventId;

        public final Integer getEventId() {
            return this.eventId;
        }

        public PositionsTarget(Integer eventId) {
            super(null);
            this.eventId = eventId;
        }

        public PositionsTarget(Integer eventId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : eventId);
        }

        public PositionsTarget() {
            this(null, 1, null);
        }

        public String toString() {
            return "POSITIONS(eventId=" + this.eventId + ")";
        }

        public int hashCode() {
            // Integer.hashCode is the int value itself, so an id of 7 hashes to 7 and equal ids
            // give equal hashes.
            return this.eventId == null ? 0 : this.eventId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PositionsTarget)) {
                return false;
            } else {
                PositionsTarget that = (PositionsTarget) other;
                if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class AssetsTarget extends ScreenTarget {
        /**
         * A singleton with a private constructor; INSTANCE is its only instance.
         */
        public static final AssetsTarget INSTANCE = new AssetsTarget();

        private AssetsTarget() {
            super(null);
        }
    }

    public static final class MarketTarget extends ScreenTarget {
        public static final MarketTarget INSTANCE = new MarketTarget();

        private MarketTarget() {
            super(null);
        }
    }

    public static final class EventLogTarget extends ScreenTarget {
        /**
         * Optional Integer event id with the same null default, equality and hashing as the other
         * event targets.
         */
        private final Integer eventId;

        public final Integer getEventId() {
            return this.eventId;
        }

        public EventLogTarget(Integer eventId) {
            super(null);
            this.eventId = eventId;
        }

        public EventLogTarget(Integer eventId, int mask, DefaultConstructorMarker marker) {
            // The mask form exists only so the no-argument constructor can pass bit 1 and get a
            // null id.
            this((mask & 1) != 0 ? null : eventId);
        }

        public EventLogTarget() {
            this(null, 1, null);
        }

        public String toString() {
            return "EVENT_LOG(eventId=" + this.eventId + ")";
        }

        public int hashCode() {
            return this.eventId == null ? 0 : this.eventId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EventLogTarget)) {
                return false;
            } else {
                EventLogTarget that = (EventLogTarget) other;
                if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class NewsTarget extends ScreenTarget {
        public static final NewsTarget INSTANCE = new NewsTarget();

        private NewsTarget() {
            super(null);
        }
    }

    public static final class CloseTarget extends ScreenTarget {
        /**
         * Singleton; like the other data-less targets it relies on identity, because equals and
         * hashCode are not overridden.
         */
        public static final CloseTarget INSTANCE = new CloseTarget();

        private CloseTarget() {
            super(null);
        }
    }

    public static final class NotificationTarget extends ScreenTarget {
        /**
         * Holds a Long rather than an Integer, the only target here whose id has that type.
         */
        private final Long notificationId;

        public final Long getNotificationId() {
            return this.notificationId;
        }

        public NotificationTarget(Long notificationId) {
            super(null);
            this.notificationId = notificationId;
        }

        public NotificationTarget(Long notificationId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : notificationId);
        }

        public NotificationTarget() {
            this(null, 1, null);
        }

        public String toString() {
            return "NOTIFICATION(id=" + this.notificationId + ")";
        }

        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so 5L hashes to 5; a null id
            // hashes to 0.
            return this.notificationId == null ? 0 : this.notificationId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NotificationTarget)) {
                return false;
            } else {
                NotificationTarget that = (NotificationTarget) other;
                if (!Intrinsics.areEqual(this.notificationId, that.notificationId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public static final class OrderHistoryTarget extends ScreenTarget {
        /**
         * Optional Integer event id; it follows the same equality, hashing and null-default rules
         * as the other event targets.
         */
        private final Integer eventId;

        public final Integer getEventId() {
            return this.eventId;
        }

        public OrderHistoryTarget(Integer eventId) {
            super(null);
            this.eventId = eventId;
        }

        public OrderHistoryTarget(Integer eventId, int mask, DefaultConstructorMarker marker) {
            // Bit 1 of mask forces a null id; the no-argument constructor below relies on this.
            this((mask & 1) != 0 ? null : eventId);
        }

        public OrderHistoryTarget() {
            this(null, 1, null);
        }

        public String toString() {
            return "ORDER_HISTORY_OR_FILLED_ORDERS(eventId=" + this.eventId + ")";
        }

        public int hashCode() {
            return this.eventId == null ? 0 : this.eventId.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OrderHistoryTarget)) {
                return false;
            } else {
                OrderHistoryTarget that = (OrderHistoryTarget) other;
                // Compares the ids with null-aware equality, so two default-built instances are
                // equal.
                if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }
}
