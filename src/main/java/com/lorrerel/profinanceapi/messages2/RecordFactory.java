/*
 * Turns a decoded Record into a typed MessageBase subclass chosen by the numeric message type the
 * record carries. The constructor fills a 1024-slot array of RecordSupplier objects, one per
 * registered type value. createRecord reads the MSG_TYPE field and uses it as an index into that
 * array. It asks the supplier for a new instance and hands the record to that instance's
 * applyFields method. Type values with no supplier yield a plain MessageBase instead of an
 * exception. A shared factory is created on first use through Companion.getInstance and returned
 * again on later calls, so the table is built once for all callers that go through it.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

/**
 * After construction the factory holds no per-message state. The suppliers array is written only
 * in the constructor and only read in createRecord, so one instance can serve any number of
 * lookups.
 */
public final class RecordFactory {
    /**
     * Static entry point for the shared instance. Callers reach the factory through
     * Companion.getInstance, though the public constructor still allows separate instances with
     * their own tables.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Backing slot for the shared factory. It stays null until the first getInstance call stores
     * one there, and only Companion reads or writes it.
     */
    private static RecordFactory instance;
    // Indexed by message type
    private final RecordSupplier[] suppliers;

    /**
     * Builds the lookup table eagerly. Every registration below runs on each construction, so each
     * new factory costs one array plus one small supplier object per registered type; getInstance
     * lets callers pay that cost once.
     */
    public RecordFactory() {
        // The length limits usable type values to 0 through 1023. The largest index registered
        // below is 531, so new types fit without resizing. Slots never assigned stay null, which
        // createRecord treats as an unknown type. Registering a type at 1024 or above needs a
        // larger array; otherwise the store throws ArrayIndexOutOfBoundsException during
        // construction.
        this.suppliers = new RecordSupplier[1024];
        // Each line stores one supplier at the index equal to its message type value. To add a
        // type, assign a new supplier at its index in this constructor. If two assignments ever
        // target the same index, the later one replaces the earlier without warning, since a plain
        // array store does not check for an existing entry.
        this.suppliers[72] = new RecordSupplier() {
            // Each create call returns a new object. Two records of the same type therefore never
            // share a message instance, and applyFields can write into one result without touching
            // earlier ones.
            public MessageBase create() {
                return new EmptyRequest();
            }
        };
        this.suppliers[40] = new RecordSupplier() {
            public MessageBase create() {
                return new MessageRequest();
            }
        };
        this.suppliers[42] = new RecordSupplier() {
            public MessageBase create() {
                return new UserProfile();
            }
        };
        this.suppliers[73] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderMessage();
            }
        };
        this.suppliers[46] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderCancelMessage();
            }
        };
        this.suppliers[47] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderMessage2();
            }
        };
        this.suppliers[49] = new RecordSupplier() {
            public MessageBase create() {
                return new CommentMessage();
            }
        };
        this.suppliers[71] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderListMessage();
            }
        };
        this.suppliers[51] = new RecordSupplier() {
            public MessageBase create() {
                return new TextMessage2();
            }
        };
        this.suppliers[52] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderListResponse();
            }
        };
        this.suppliers[53] = new RecordSupplier() {
            public MessageBase create() {
                return new SubscriptionRequest();
            }
        };
        this.suppliers[54] = new RecordSupplier() {
            public MessageBase create() {
                return new StatusRequest();
            }
        };
        this.suppliers[56] = new RecordSupplier() {
            public MessageBase create() {
                return new ErrorMessage();
            }
        };
        this.suppliers[62] = new RecordSupplier() {
            public MessageBase create() {
                return new LoginRequest();
            }
        };
        this.suppliers[63] = new RecordSupplier() {
            public MessageBase create() {
                return new LogoutRequest();
            }
        };
        this.suppliers[57] = new RecordSupplier() {
            public MessageBase create() {
                return new ResetRequest();
            }
        };
        this.suppliers[58] = new RecordSupplier() {
            public MessageBase create() {
                return new EmptyMessage();
            }
        };
        this.suppliers[61] = new RecordSupplier() {
            public MessageBase create() {
                return new HeartbeatRequest();
            }
        };
        this.suppliers[64] = new RecordSupplier() {
            public MessageBase create() {
                return new PasswordPolicyMessage();
            }
        };
        // Registered indices are sparse. Values between 132 and 401, for example, have no
        // supplier, so createRecord returns a plain MessageBase for them.
        this.suppliers[440] = new RecordSupplier() {
            public MessageBase create() {
                return new PasswordStatusMessage();
            }
        };
        this.suppliers[460] = new RecordSupplier() {
            public MessageBase create() {
                return new SessionRequest2();
            }
        };
        this.suppliers[461] = new RecordSupplier() {
            public MessageBase create() {
                return new ChangePasswordMessage();
            }
        };
        this.suppliers[462] = new RecordSupplier() {
            public MessageBase create() {
                return new PasswordLengthMessage();
            }
        };
        this.suppliers[65] = new RecordSupplier() {
            public MessageBase create() {
                return new ReportResponse();
            }
        };
        this.suppliers[68] = new RecordSupplier() {
            public MessageBase create() {
                return new FieldInfo();
            }
        };
        this.suppliers[69] = new RecordSupplier() {
            public MessageBase create() {
                return new ReportRequest();
            }
        };
        this.suppliers[472] = new RecordSupplier() {
            public MessageBase create() {
                return new LanguageRequest();
            }
        };
        this.suppliers[473] = new RecordSupplier() {
            public MessageBase create() {
                return new ReportGroups();
            }
        };
        // Registration order has no effect on lookup. Slot 13 is filled here after much larger
        // indices, and createRecord only looks at the index value.
        this.suppliers[13] = new RecordSupplier() {
            public MessageBase create() {
                return new BalanceInfo();
            }
        };
        this.suppliers[443] = new RecordSupplier() {
            public MessageBase create() {
                return new TextMessage3();
            }
        };
        this.suppliers[74] = new RecordSupplier() {
            public MessageBase create() {
                return new MarketDataUpdate();
            }
        };
        this.suppliers[14] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountInfo();
            }
        };
        this.suppliers[75] = new RecordSupplier() {
            public MessageBase create() {
                return new LogonRequest();
            }
        };
        this.suppliers[401] = new RecordSupplier() {
            public MessageBase create() {
                return new ExecutionReport();
            }
        };
        this.suppliers[402] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderReport();
            }
        };
        this.suppliers[403] = new RecordSupplier() {
            public MessageBase create() {
                return new RequestParamsMessage();
            }
        };
        this.suppliers[404] = new RecordSupplier() {
            public MessageBase create() {
                return new ResponseListMessage();
            }
        };
        this.suppliers[407] = new RecordSupplier() {
            public MessageBase create() {
                return new NamedMessage();
            }
        };
        this.suppliers[408] = new RecordSupplier() {
            public MessageBase create() {
                return new DataMessage();
            }
        };
        this.suppliers[85] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingCalendar();
            }
        };
        this.suppliers[411] = new RecordSupplier() {
            public MessageBase create() {
                return new ProductListMessage();
            }
        };
        this.suppliers[76] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderBasis();
            }
        };
        this.suppliers[87] = new RecordSupplier() {
            public MessageBase create() {
                return new ChildItemsMessage();
            }
        };
        this.suppliers[418] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountMessage();
            }
        };
        this.suppliers[420] = new RecordSupplier() {
            public MessageBase create() {
                return new TimeRangeMessage();
            }
        };
        this.suppliers[521] = new RecordSupplier() {
            public MessageBase create() {
                return new RouteMessage2();
            }
        };
        this.suppliers[514] = new RecordSupplier() {
            public MessageBase create() {
                return new EmptyMessage2();
            }
        };
        this.suppliers[516] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderModifyMessage();
            }
        };
        this.suppliers[515] = new RecordSupplier() {
            public MessageBase create() {
                return new StatusMessage();
            }
        };
        this.suppliers[114] = new RecordSupplier() {
            public MessageBase create() {
                return new QuoteMessage2();
            }
        };
        this.suppliers[113] = new RecordSupplier() {
            public MessageBase create() {
                return new InstrumentInfoMessage();
            }
        };
        this.suppliers[428] = new RecordSupplier() {
            public MessageBase create() {
                return new FlagsMessage();
            }
        };
        this.suppliers[433] = new RecordSupplier() {
            public MessageBase create() {
                return new PriorityMessage();
            }
        };
        this.suppliers[84] = new RecordSupplier() {
            public MessageBase create() {
                return new ExecutionReportMessage();
            }
        };
        this.suppliers[438] = new RecordSupplier() {
            public MessageBase create() {
                return new AuthRequest();
            }
        };
        this.suppliers[439] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingStatus();
            }
        };
        this.suppliers[442] = new RecordSupplier() {
            public MessageBase create() {
                return new LoginMessage();
            }
        };
        this.suppliers[432] = new RecordSupplier() {
            public MessageBase create() {
                return new CompressedDataMessage();
            }
        };
        this.suppliers[444] = new RecordSupplier() {
            public MessageBase create() {
                return new HeartbeatMessage2();
            }
        };
        this.suppliers[121] = new RecordSupplier() {
            public MessageBase create() {
                return new TradeDirectionMessage();
            }
        };
        this.suppliers[451] = new RecordSupplier() {
            public MessageBase create() {
                return new TokenMessage();
            }
        };
        this.suppliers[450] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderRequestMessage();
            }
        };
        this.suppliers[96] = new RecordSupplier() {
            public MessageBase create() {
                return new ExecutionReport2();
            }
        };
        this.suppliers[99] = new RecordSupplier() {
            public MessageBase create() {
                return new MarketDataSubscription();
            }
        };
        this.suppliers[100] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingSystemMessage();
            }
        };
        this.suppliers[97] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingSystemMessage2();
            }
        };
        this.suppliers[98] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingSystemRequest();
            }
        };
        this.suppliers[94] = new RecordSupplier() {
            public MessageBase create() {
                return new Heartbeat();
            }
        };
        this.suppliers[95] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingSignalMessage();
            }
        };
        this.suppliers[437] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderDetailsMessage();
            }
        };
        this.suppliers[101] = new RecordSupplier() {
            public MessageBase create() {
                return new TradingSignal();
            }
        };
        this.suppliers[122] = new RecordSupplier() {
            public MessageBase create() {
                return new ClientVersionMessage();
            }
        };
        this.suppliers[123] = new RecordSupplier() {
            public MessageBase create() {
                return new ExtraParamsMessage();
            }
        };
        this.suppliers[470] = new RecordSupplier() {
            public MessageBase create() {
                return new LoginRequestMessage();
            }
        };
        this.suppliers[471] = new RecordSupplier() {
            public MessageBase create() {
                return new RequestIdMessage();
            }
        };
        // Slots 1 and 2 are the lowest registered indices. Slot 0 is never assigned, so a record
        // whose type value is 0 decodes to a plain MessageBase.
        this.suppliers[1] = new RecordSupplier() {
            public MessageBase create() {
                return new InstrumentInfo2();
            }
        };
        this.suppliers[2] = new RecordSupplier() {
            public MessageBase create() {
                return new InstrumentInfo();
            }
        };
        this.suppliers[478] = new RecordSupplier() {
            public MessageBase create() {
                return new PlanMessage();
            }
        };
        this.suppliers[477] = new RecordSupplier() {
            public MessageBase create() {
                return new InstrumentMessage2();
            }
        };
        this.suppliers[463] = new RecordSupplier() {
            public MessageBase create() {
                return new PortfolioSystemStatus();
            }
        };
        this.suppliers[464] = new RecordSupplier() {
            public MessageBase create() {
                return new PortfolioSummary();
            }
        };
        this.suppliers[469] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountStatusInfo();
            }
        };
        this.suppliers[466] = new RecordSupplier() {
            public MessageBase create() {
                return new SimpleRequest();
            }
        };
        this.suppliers[467] = new RecordSupplier() {
            public MessageBase create() {
                return new PortfolioModelInfo2();
            }
        };
        this.suppliers[468] = new RecordSupplier() {
            public MessageBase create() {
                return new PortfolioModelInfo();
            }
        };
        this.suppliers[479] = new RecordSupplier() {
            public MessageBase create() {
                return new OrderParameters();
            }
        };
        this.suppliers[480] = new RecordSupplier() {
            public MessageBase create() {
                return new PortfolioDetails();
            }
        };
        this.suppliers[481] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountReturnInfo();
            }
        };
        this.suppliers[124] = new RecordSupplier() {
            public MessageBase create() {
                return new TradeSessionStatus();
            }
        };
        this.suppliers[483] = new RecordSupplier() {
            public MessageBase create() {
                return new AlertQuery();
            }
        };
        this.suppliers[484] = new RecordSupplier() {
            public MessageBase create() {
                return new AlertUpdate();
            }
        };
        this.suppliers[485] = new RecordSupplier() {
            public MessageBase create() {
                return new AlertCreate();
            }
        };
        this.suppliers[486] = new RecordSupplier() {
            public MessageBase create() {
                return new AlertEvent();
            }
        };
        this.suppliers[489] = new RecordSupplier() {
            public MessageBase create() {
                return new ExpiryRequest();
            }
        };
        this.suppliers[490] = new RecordSupplier() {
            public MessageBase create() {
                return new PriceInfo();
            }
        };
        this.suppliers[125] = new RecordSupplier() {
            public MessageBase create() {
                return new ProductInfo();
            }
        };
        this.suppliers[126] = new RecordSupplier() {
            public MessageBase create() {
                return new ProductIdSetter();
            }
        };
        this.suppliers[127] = new RecordSupplier() {
            public MessageBase create() {
                return new DocumentList();
            }
        };
        this.suppliers[128] = new RecordSupplier() {
            public MessageBase create() {
                return new ProductRequest();
            }
        };
        this.suppliers[129] = new RecordSupplier() {
            public MessageBase create() {
                return new ResponseInfo();
            }
        };
        this.suppliers[130] = new RecordSupplier() {
            public MessageBase create() {
                return new TimeSetter();
            }
        };
        this.suppliers[492] = new RecordSupplier() {
            public MessageBase create() {
                return new LinkMessage();
            }
        };
        this.suppliers[493] = new RecordSupplier() {
            public MessageBase create() {
                return new IdMessage();
            }
        };
        this.suppliers[91] = new RecordSupplier() {
            public MessageBase create() {
                return new InstrumentList();
            }
        };
        this.suppliers[454] = new RecordSupplier() {
            public MessageBase create() {
                return new AlgorithmMessage();
            }
        };
        this.suppliers[453] = new RecordSupplier() {
            public MessageBase create() {
                return new HeartbeatMessage();
            }
        };
        this.suppliers[455] = new RecordSupplier() {
            public MessageBase create() {
                return new SessionStatusMessage();
            }
        };
        this.suppliers[456] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountListMessage();
            }
        };
        this.suppliers[503] = new RecordSupplier() {
            public MessageBase create() {
                return new InstrumentListMessage();
            }
        };
        this.suppliers[131] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountRequest();
            }
        };
        this.suppliers[132] = new RecordSupplier() {
            public MessageBase create() {
                return new PositionListResponse();
            }
        };
        this.suppliers[494] = new RecordSupplier() {
            public MessageBase create() {
                return new ItemMessage();
            }
        };
        this.suppliers[495] = new RecordSupplier() {
            public MessageBase create() {
                return new TimeRangeMessage2();
            }
        };
        this.suppliers[496] = new RecordSupplier() {
            public MessageBase create() {
                return new AccountListMessage2();
            }
        };
        this.suppliers[497] = new RecordSupplier() {
            public MessageBase create() {
                return new AmountMessage();
            }
        };
        this.suppliers[498] = new RecordSupplier() {
            public MessageBase create() {
                return new RelatedItemsMessage();
            }
        };
        this.suppliers[505] = new RecordSupplier() {
            public MessageBase create() {
                return new AlgorithmDetails();
            }
        };
        this.suppliers[506] = new RecordSupplier() {
            public MessageBase create() {
                return new PositionListMessage();
            }
        };
        this.suppliers[509] = new RecordSupplier() {
            public MessageBase create() {
                return new UnnecessaryFieldsMessage();
            }
        };
        this.suppliers[511] = new RecordSupplier() {
            public MessageBase create() {
                return new CachedValues();
            }
        };
        this.suppliers[507] = new RecordSupplier() {
            public MessageBase create() {
                return new SetNumberMessage();
            }
        };
        this.suppliers[508] = new RecordSupplier() {
            public MessageBase create() {
                return new PositionListMessage2();
            }
        };
        this.suppliers[421] = new RecordSupplier() {
            public MessageBase create() {
                return new PositionSnapshot();
            }
        };
        this.suppliers[510] = new RecordSupplier() {
            public MessageBase create() {
                return new AlgorithmInfo();
            }
        };
        this.suppliers[512] = new RecordSupplier() {
            public MessageBase create() {
                return new RouteMessage();
            }
        };
        this.suppliers[105] = new RecordSupplier() {
            public MessageBase create() {
                return new SessionSettingsMessage();
            }
        };
        this.suppliers[513] = new RecordSupplier() {
            public MessageBase create() {
                return new MarkupPlanMessage();
            }
        };
        this.suppliers[524] = new RecordSupplier() {
            public MessageBase create() {
                return new SessionRequest();
            }
        };
        this.suppliers[525] = new RecordSupplier() {
            public MessageBase create() {
                return new TextMessage();
            }
        };
        this.suppliers[526] = new RecordSupplier() {
            public MessageBase create() {
                return new AccessKeyMessage();
            }
        };
        this.suppliers[527] = new RecordSupplier() {
            public MessageBase create() {
                return new SuccessMessage();
            }
        };
        this.suppliers[528] = new RecordSupplier() {
            public MessageBase create() {
                return new UserDetailsUpdate();
            }
        };
        this.suppliers[529] = new RecordSupplier() {
            public MessageBase create() {
                return new UserDevice();
            }
        };
        this.suppliers[530] = new RecordSupplier() {
            public MessageBase create() {
                return new ExtendedInfoMessage();
            }
        };
        // Index 531 is the highest registered value, which leaves slots 532 through 1023 empty.
        this.suppliers[531] = new RecordSupplier() {
            public MessageBase create() {
                return new UserInfoMessage();
            }
        };
    }

    /**
     * Produces one typed message per decoded record and never returns null. Both the unknown-type
     * path and a null result from create fall back to a new MessageBase. Example: a record whose
     * MSG_TYPE is 40 selects the supplier at slot 40, gets a new MessageRequest, applies the
     * record's fields to it and returns it. A type of 50 finds slot 50 empty and gets a bare
     * MessageBase with no fields applied.
     */
    public final MessageBase createRecord(Record record) {
        // Throws at once if record is null, naming the parameter fieldSet, before any field is
        // read.
        Intrinsics.checkNotNullParameter(record, "fieldSet");
        // The MSG_TYPE field must hold a Number. Any other type makes the cast throw
        // ClassCastException, and if getField returns null, shortValue throws
        // NullPointerException. Narrowing to short keeps only the low 16 bits, so an int value of
        // 65608 becomes 72. Values from 32768 to 65535 become negative, which makes the array
        // index below throw ArrayIndexOutOfBoundsException; the same happens for any short from
        // 1024 upward.
        short shortValue = ((Number) record.getField(FixField.MSG_TYPE)).shortValue();
        // An empty slot means the type has no registered class. The record is then not applied to
        // anything, and the caller gets a bare MessageBase, so unknown types pass through without
        // an exception.
        if (this.suppliers[shortValue] == null) {
            return new MessageBase();
        }
        // The slot is read again here. Only the constructor writes the array, so this read sees
        // the same supplier the check above found.
        RecordSupplier recordSupplier = this.suppliers[shortValue];
        // With a non-null slot, this calls create and yields the new message instance; the null
        // test covers the value from the second read.
        MessageBase create = recordSupplier == null ? null : recordSupplier.create();
        // applyFields receives the whole record, including the MSG_TYPE field already used for
        // dispatch.
        if (create != null) {
            create.applyFields(record);
        }
        // A null result from create would be replaced by a bare MessageBase here, which keeps the
        // never-null result. The record's fields are not applied to that replacement.
        return create == null ? new MessageBase() : create;
    }

    /**
     * Carries the static access path to the shared factory. It declares no fields, so the only
     * state shared between calls is RecordFactory.instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored, and this constructor only delegates to the private
         * no-argument one. The static Companion field above calls it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared factory. On the first call, while instance is still null, it creates
         * and stores one. Later calls return that same object without rebuilding the supplier
         * table.
         */
        public final RecordFactory getInstance() {
            // Reading the static field into a local once means the method returns either the value
            // it checked or the one it just created; it does not reread instance after the check.
            RecordFactory shared = RecordFactory.instance;
            RecordFactory factory = shared;
            if (shared == null) {
                // The constructor builds the whole supplier table before this reference is stored,
                // so the factory stored and returned here is fully populated.
                factory = new RecordFactory();
                RecordFactory.instance = factory;
            }
            return factory;
        }
    }

    /**
     * One implementation per table slot. createRecord calls create once per decoded record and
     * fills and returns whatever message object it produces.
     */
    interface RecordSupplier {
        /**
         * A null return is tolerated, since createRecord substitutes a bare MessageBase. Every
         * supplier registered in the constructor returns a new object.
         */
        MessageBase create();
    }

}
