/*
 * Event types as a class hierarchy. Most subclasses carry no data and expose one shared INSTANCE,
 * so handlers can compare by identity or type. The rest wrap one value (an account name,
 * instrument name, int, order status or string) and are created per event. No subclass overrides
 * equals or hashCode, so two events with the same payload are equal only when they are the same
 * object. Callers should tell events apart with instanceof or, for singletons, by comparing
 * against INSTANCE.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TradingEvent {
    /**
     * Private, so new subclasses can only be declared inside this class unless they use the marker
     * constructor below.
     */
    private TradingEvent() {
    }

    /**
     * Public entry that only delegates to the private constructor; the marker argument is never
     * read, so null is accepted.
     */
    public TradingEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ConnectEvent extends TradingEvent {
        /**
         * Created once during class initialization, and the private constructor stops other code
         * from making another, so event == ConnectEvent.INSTANCE holds for every connect event;
         * the other data-less events follow the same pattern.
         */
        public static final ConnectEvent INSTANCE = new ConnectEvent();
        private ConnectEvent() {
        }
    }

    public static final class TimeoutEvent extends TradingEvent {
        public static final TimeoutEvent INSTANCE = new TimeoutEvent();

        private TimeoutEvent() {
        }
    }

    public static final class AccountListEvent extends TradingEvent {
        public static final AccountListEvent INSTANCE = new AccountListEvent();

        private AccountListEvent() {
        }
    }


    public static final class AccountMergeEvent extends TradingEvent {
        public static final AccountMergeEvent INSTANCE = new AccountMergeEvent();

        private AccountMergeEvent() {
        }
    }

    public static final class HeartbeatEvent extends TradingEvent {
        public static final HeartbeatEvent INSTANCE = new HeartbeatEvent();

        private HeartbeatEvent() {
        }
    }

    public static final class AccountEvent extends TradingEvent {
        /**
         * Stored as given with no null check, so getAccountName may return null.
         */
        private final String accountName;

        public AccountEvent(String accountName) {
            this.accountName = accountName;
        }

        public final String getAccountName() {
            return this.accountName;
        }
    }

    /**
     * Same shape as AccountEvent but a separate type, so a handler matching one with instanceof
     * will not see the other.
     */
    public static final class AccountNameEvent extends TradingEvent {
        private final String accountName;

        public AccountNameEvent(String accountName) {
            this.accountName = accountName;
        }

        public final String getAccountName() {
            return this.accountName;
        }
    }

    public static final class MarketEvent extends TradingEvent {
        public static final MarketEvent INSTANCE = new MarketEvent();

        private MarketEvent() {
        }
    }

    public static final class StartEvent extends TradingEvent {
        public static final StartEvent INSTANCE = new StartEvent();

        private StartEvent() {
        }
    }

    public static final class ApplyEvent extends TradingEvent {
        public static final ApplyEvent INSTANCE = new ApplyEvent();

        private ApplyEvent() {
        }
    }

    public static final class RefreshEvent extends TradingEvent {
        public static final RefreshEvent INSTANCE = new RefreshEvent();

        private RefreshEvent() {
        }
    }

    public static final class ReloadEvent extends TradingEvent {
        public static final ReloadEvent INSTANCE = new ReloadEvent();

        private ReloadEvent() {
        }
    }

    /**
     * Wraps the instrument name unchecked; each construction is a new object, so two events for
     * the same name are not equal.
     */
    public static final class InstrumentNameEvent extends TradingEvent {
        private final String instrumentName;

        public InstrumentNameEvent(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public final String getInstrumentName() {
            return this.instrumentName;
        }
    }

    public static final class StopEvent extends TradingEvent {
        public static final StopEvent INSTANCE = new StopEvent();

        private StopEvent() {
        }
    }

    public static final class PauseEvent extends TradingEvent {
        public static final PauseEvent INSTANCE = new PauseEvent();

        private PauseEvent() {
        }
    }

    public static final class YieldEvent extends TradingEvent {
        public static final YieldEvent INSTANCE = new YieldEvent();

        private YieldEvent() {
        }
    }

    public static final class ValueEvent extends TradingEvent {
        /**
         * Carries a primitive int, so unlike the string payloads it can never be null; any value,
         * zero or negative included, is stored as given.
         */
        private final int value;

        public ValueEvent(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public static final class StartupEvent extends TradingEvent {
        public static final StartupEvent INSTANCE = new StartupEvent();

        private StartupEvent() {
        }
    }

    public static final class UpdateEvent extends TradingEvent {
        public static final UpdateEvent INSTANCE = new UpdateEvent();

        private UpdateEvent() {
        }
    }

    /**
     * Carries an OrderStatus constant, not its integer key; a raw key must first pass through
     * OrderStatus.Companion.fromKey, and a null result from it would be stored here unchecked.
     */
    public static final class OrderStatusEvent extends TradingEvent {
        private final OrderStatus status;

        public OrderStatusEvent(OrderStatus status) {
            this.status = status;
        }

        public final OrderStatus getStatus() {
            return this.status;
        }
    }

    /**
     * Holds the same payload type as OrderStatusEvent, but the two classes are distinct, so an
     * instanceof test for one does not match the other.
     */
    public static final class StatusChangeEvent extends TradingEvent {
        private final OrderStatus status;

        public StatusChangeEvent(OrderStatus status) {
            this.status = status;
        }

        public final OrderStatus getStatus() {
            return this.status;
        }
    }

    public static final class RetryEvent extends TradingEvent {
        public static final RetryEvent INSTANCE = new RetryEvent();

        private RetryEvent() {
        }
    }

    public static final class ExitEvent extends TradingEvent {
        public static final ExitEvent INSTANCE = new ExitEvent();

        private ExitEvent() {
        }
    }

    public static final class WaitEvent extends TradingEvent {
        public static final WaitEvent INSTANCE = new WaitEvent();

        private WaitEvent() {
        }
    }

    public static final class ClosePositionEvent extends TradingEvent {
        public static final ClosePositionEvent INSTANCE = new ClosePositionEvent();

        private ClosePositionEvent() {
        }
    }

    public static final class VerifyEvent extends TradingEvent {
        public static final VerifyEvent INSTANCE = new VerifyEvent();

        private VerifyEvent() {
        }
    }

    public static final class JoinEvent extends TradingEvent {
        public static final JoinEvent INSTANCE = new JoinEvent();

        private JoinEvent() {
        }
    }

    public static final class DeleteEvent extends TradingEvent {
        public static final DeleteEvent INSTANCE = new DeleteEvent();

        private DeleteEvent() {
        }
    }

    public static final class BulkEvent extends TradingEvent {
        public static final BulkEvent INSTANCE = new BulkEvent();

        private BulkEvent() {
        }
    }

    public static final class NoteEvent extends TradingEvent {
        public static final NoteEvent INSTANCE = new NoteEvent();

        private NoteEvent() {
        }
    }

    public static final class CloseEvent extends TradingEvent {
        public static final CloseEvent INSTANCE = new CloseEvent();

        private CloseEvent() {
        }
    }

    public static final class LeaveEvent extends TradingEvent {
        public static final LeaveEvent INSTANCE = new LeaveEvent();

        private LeaveEvent() {
        }
    }

    public static final class SessionEndEvent extends TradingEvent {
        public static final SessionEndEvent INSTANCE = new SessionEndEvent();

        private SessionEndEvent() {
        }
    }

    /**
     * First of four classes that each wrap a single String in a field named value; they differ
     * only by type, so the class, not the field, tells which kind of text arrived.
     */
    public static final class ClientMessageEvent extends TradingEvent {
        private final String value;

        public ClientMessageEvent(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Same layout as ClientMessageEvent; the string is stored unchecked and may be null.
     */
    public static final class ClientNoteEvent extends TradingEvent {
        private final String value;

        public ClientNoteEvent(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Another value-carrying event created per occurrence, never a shared instance, so identity
     * comparison cannot recognize it; test it with instanceof.
     */
    public static final class SymbolNoteEvent extends TradingEvent {
        private final String value;

        public SymbolNoteEvent(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Last of the String-wrapping events; like the others it keeps value as passed, null included.
     */
    public static final class OrderNoteEvent extends TradingEvent {
        private final String value;

        public OrderNoteEvent(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Data-less again: a shared INSTANCE with a private constructor and no fields, so no data can
     * be attached to it.
     */
    public static final class ResetEvent extends TradingEvent {
        public static final ResetEvent INSTANCE = new ResetEvent();

        private ResetEvent() {
        }
    }

    public static final class ZoneEvent extends TradingEvent {
        public static final ZoneEvent INSTANCE = new ZoneEvent();

        private ZoneEvent() {
        }
    }

    public static final class ArchiveEvent extends TradingEvent {
        public static final ArchiveEvent INSTANCE = new ArchiveEvent();

        private ArchiveEvent() {
        }
    }

    public static final class IdleEvent extends TradingEvent {
        public static final IdleEvent INSTANCE = new IdleEvent();

        private IdleEvent() {
        }
    }

    /**
     * Last data-less event; like every singleton here it holds no fields, so its INSTANCE carries
     * no state between uses.
     */
    public static final class QuitEvent extends TradingEvent {
        public static final QuitEvent INSTANCE = new QuitEvent();

        private QuitEvent() {
        }
    }
}
