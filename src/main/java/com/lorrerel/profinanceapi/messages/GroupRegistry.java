/*
 * Maps numeric group ids to prototype Record instances and builds new, empty records from them on
 * demand. The constructor fills the map once, and createGroup looks up the id and calls the
 * prototype's newUnset, so the stored prototypes are never handed out. Ids with no registered
 * prototype fall back to a generic Record. A single eagerly built instance is reached through
 * getInstance or the Companion accessor.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.FieldsMessage;
import com.lorrerel.profinanceapi.messages2.QuoteMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupRegistry {
    /**
     * Companion object giving the singleton accessor; it is created before the instance field
     * below during class initialization.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Keys are group ids and values are prototypes used only as factories. Insertion order is kept
     * but plays no part in lookups.
     */
    private final Map<Integer, Record> groups = new LinkedHashMap();
    /**
     * Built once at class initialization. The constructor is public, so other registries can
     * exist, but getInstance always returns this one.
     */
    private static final GroupRegistry instance = new GroupRegistry();

    /**
     * Wraps the static getInstance so callers can go through GroupRegistry.Companion.getInstance()
     * and get the same object.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this simply delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final GroupRegistry getInstance() {
            return GroupRegistry.getInstance();
        }
    }

    // Registers one prototype per group id; createGroup copies them.
    public GroupRegistry() {
        // Each key should match the id the prototype's own constructor sets, as in 15 to
        // ConfirmGroup, which calls setId(15), or 85 to EntryGroup. Map.put replaces on a repeated
        // key, so a second registration under the same id would displace the first. Keys are not
        // in numeric order, so check the whole list before adding an id.
        groups.put(1, new OrderMessage2());
        groups.put(2, new SubscribeGroup());
        groups.put(3, new TextMessage());
        groups.put(4, new SimpleMessage());
        groups.put(5, new PlainMessage());
        groups.put(6, new TimestampGroup());
        groups.put(7, new QuoteFields());
        groups.put(8, new StatusEntity());
        groups.put(9, new BlankPayloadA());
        groups.put(10, new NewsMessage());
        groups.put(11, new KeyValueMessage());
        groups.put(54, new ItemsContainer());
        groups.put(12, new ProtocolFields());
        groups.put(13, new BlankPayloadB());
        groups.put(14, new RouteFields());
        groups.put(15, new ConfirmGroup());
        groups.put(16, new OrderGroup());
        groups.put(17, new ExecutionGroup());
        groups.put(18, new TradeGroup());
        groups.put(19, new RejectGroup());
        groups.put(21, new QuoteGroup());
        groups.put(20, new MarketSnapshot());
        groups.put(24, new OrderCancelMessage());
        groups.put(22, new FieldsMessage());
        groups.put(23, new QuoteMessage());
        groups.put(25, new ExtendedKeyValueMessage());
        groups.put(26, new ContractInfo());
        groups.put(27, new SpreadFields());
        groups.put(28, new InstrumentGroup2());
        groups.put(29, new OrderMessage());
        groups.put(91, new AssetInfo());
        groups.put(30, new NodeStatusMessage());
        groups.put(31, new SessionWindow());
        groups.put(33, new Schedule());
        groups.put(34, new InstrumentInfo());
        groups.put(35, new FeeSchedule());
        groups.put(36, new CommissionRule());
        groups.put(37, new AccountPositionDetails());
        groups.put(58, new CashBalance());
        groups.put(38, new RouteSetterFields());
        groups.put(39, new OptionFields());
        groups.put(40, new PriceValue());
        groups.put(57, new OptionInstrument());
        groups.put(41, new CrossMarkupSettings());
        groups.put(43, new ExchangeRateTable());
        groups.put(45, new TradableInstrument());
        groups.put(46, new ExchangeSetting());
        groups.put(47, new ByteValueMessage());
        groups.put(49, new NamedGroup());
        groups.put(50, new FlatGroup());
        groups.put(51, new ListGroup());
        groups.put(53, new IntegerGroup());
        groups.put(63, new Translation());
        groups.put(75, new Tag75Field());
        groups.put(76, new Tag76Field());
        groups.put(77, new Tag77Field());
        groups.put(78, new Tag78Field());
        groups.put(81, new CustodialInfo());
        groups.put(74, new InstrumentRouteGroup());
        groups.put(82, new SymbolGroup());
        groups.put(83, new EntriesGroup());
        groups.put(84, new PercentDateGroup());
        groups.put(85, new EntryGroup());
        groups.put(86, new AmountDateGroup());
        groups.put(87, new PercentDateValueGroup());
        groups.put(90, new PercentSideGroup());
        groups.put(89, new RouteListGroup());
        groups.put(88, new FullRouteGroup());
        groups.put(92, new Document2());
        groups.put(93, new InstrumentFilterFields());
        groups.put(94, new InstrumentRef());
        groups.put(55, new TextShortFields());
        groups.put(95, new InstrumentGroup());
        groups.put(96, new AmountMessage());
        groups.put(67, new OrderEntryList());
        groups.put(68, new OrderEntry());
        groups.put(69, new Position());
        groups.put(97, new Product());
        groups.put(98, new ProductLeg());
        groups.put(99, new ContractExtras());
        groups.put(101, new PositionList());
        groups.put(100, new ItemListFields());
        groups.put(106, new PriceListEntry());
        groups.put(104, new PriceListResponse());
        groups.put(105, new PriceListGroup());
        groups.put(102, new QuoteInfo());
        groups.put(107, new DealGroupAlt());
        groups.put(108, new DealGroup());
        groups.put(109, new FeeSchedule2());
        groups.put(110, new TickLimits());
        groups.put(111, new InstrumentTitles());
        groups.put(115, new Message());
        groups.put(112, new OrderEntryList2());
        groups.put(113, new ResultList());
        groups.put(114, new OrderEntry2());
        groups.put(117, new BasicOrderInfo());
        groups.put(116, new AltOrderInfo());
        groups.put(118, new FundsRecord());
        groups.put(119, new FundsRecordExt());
        groups.put(120, new LeverageMessage());
        groups.put(121, new MarkupSettings());
        groups.put(122, new HistoryParams());
        groups.put(124, new SymbolAllocation());
        groups.put(125, new ExecutionInfo());
    }

    /**
     * Returns the same instance on every call; nothing here creates it lazily.
     */
    public static final GroupRegistry getInstance() {
        return instance;
    }

    // Unknown ids fall back to a plain record carrying just the id.
    public final Record createGroup(int id) {
        // The int is boxed to Integer to match the map's key type.
        Record record = this.groups.get(Integer.valueOf(id));
        if (record != null) {
            // newUnset returns a fresh instance of the prototype's class, as every group class
            // shown does, so each call gets its own object.
            Record newUnset = record.newUnset();
            // Throws NullPointerException if a prototype's newUnset returns null.
            Intrinsics.checkNotNullExpressionValue(newUnset, "{\n            groupBuilder.createGroup()\n        }");
            return newUnset;
        }
        // For example createGroup(42) finds no entry, since 41 and 43 are registered but 42 is
        // not, and returns new Record(42). createGroup(85) returns a new EntryGroup instead.
        return new Record(id);
    }
}
