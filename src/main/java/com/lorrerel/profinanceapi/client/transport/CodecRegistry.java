/*
 * Maps integer message codes to a decoder (FieldsMapper) and an encoder (MessageWriter) through
 * two parallel 1024-slot arrays, which the private constructor fills once and nothing afterwards
 * writes. Callers fetch the two halves of a pair with getDecoder and getEncoder using the same
 * code. They classify a code with isQuoteMessage and isTradeMessage, which test fixed sets rather
 * than the tables. One registry is shared through a static field: Companion.getInstance builds and
 * stores it on first use, setInstance replaces it, and reset clears it so the next
 * Companion.getInstance builds a new one. Every registry creates its own codec objects, so
 * separate registries share no decoder or encoder instance.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.mapping.AccountBalanceDecoder;
import com.lorrerel.profinanceapi.mapping.AssetTypeDecoder;
import com.lorrerel.profinanceapi.mapping.CommissionPlanMapper;
import com.lorrerel.profinanceapi.mapping.DelegatingDecoder;
import com.lorrerel.profinanceapi.mapping.EmptyDecoder;
import com.lorrerel.profinanceapi.mapping.ExchangeRulesMapper;
import com.lorrerel.profinanceapi.mapping.ExecutionReportMapper;
import com.lorrerel.profinanceapi.mapping.FieldsMapper;
import com.lorrerel.profinanceapi.mapping.GroupMapper;
import com.lorrerel.profinanceapi.mapping.InstrumentGroupMapper;
import com.lorrerel.profinanceapi.mapping.PammInvestorMessageBuilder;
import com.lorrerel.profinanceapi.mapping.InstrumentMsgDecoder;
import com.lorrerel.profinanceapi.mapping.InstrumentTypeMapper;
import com.lorrerel.profinanceapi.mapping.KeyValueDecoder;
import com.lorrerel.profinanceapi.mapping.MamFeeMapper;
import com.lorrerel.profinanceapi.mapping.MarkupMessageBuilder;
import com.lorrerel.profinanceapi.mapping.MessageWriter;
import com.lorrerel.profinanceapi.mapping.NoOpMessageWriter;
import com.lorrerel.profinanceapi.mapping.OperationDecoder;
import com.lorrerel.profinanceapi.mapping.PFixMessageWriter;
import com.lorrerel.profinanceapi.mapping.PFixMessageWriterV2;
import com.lorrerel.profinanceapi.mapping.PositionIdMapper;
import com.lorrerel.profinanceapi.mapping.PositionListDecoder;
import com.lorrerel.profinanceapi.mapping.PositionMapper;
import com.lorrerel.profinanceapi.mapping.QuoteMapper;
import com.lorrerel.profinanceapi.client.mapping.ReferenceListMapper;
import com.lorrerel.profinanceapi.mapping.TradingSignalMapper;
import com.lorrerel.profinanceapi.mapping.ReportDecoder;
import com.lorrerel.profinanceapi.mapping.RequestMessageBuilder;
import com.lorrerel.profinanceapi.mapping.RiskPlanDecoder;
import com.lorrerel.profinanceapi.mapping.RouteMapper;
import com.lorrerel.profinanceapi.mapping.SecurityMessageMapper;
import com.lorrerel.profinanceapi.mapping.ShortWriter;
import com.lorrerel.profinanceapi.mapping.TradeMsgDecoder;
import com.lorrerel.profinanceapi.mapping.TypedMapper;
import com.lorrerel.profinanceapi.mapping.UserMapper;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Declared final, so no subclass can override the lookups, and getDecoder and getEncoder always
 * run the plain array reads shown here.
 */
public final class CodecRegistry {
    /**
     * The single Companion is created when the class is initialised. Companion.getInstance and reset
     * are reached through it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This is the shared registry. It stays null until Companion.getInstance or setInstance assigns it,
     * and reset clears it again.
     */
    private static CodecRegistry instance;
    // Decoder and encoder tables, indexed by code.
    private final FieldsMapper[] decoders;
    /**
     * The encoder table uses the same indexing as the decoder table, so one code gives the
     * matching halves of a pair. The fields are final, but the arrays themselves are mutable; only
     * the constructor writes into them, and every later access is a read.
     */
    private final MessageWriter[] encoders;

    /**
     * This returns the stored registry as it stands and never creates one, so it can return null
     * before the first Companion.getInstance call or after reset. Use Companion.getInstance when a
     * non-null registry is required.
     */
    public static final CodecRegistry getInstance() {
        return instance;
    }

    /**
     * This replaces the shared registry for every later caller of getInstance and
     * Companion.getInstance. Passing null has the same effect as Companion.reset. Code that already
     * holds the previous registry keeps using it.
     */
    public static final void setInstance(CodecRegistry codecRegistry) {
        instance = codecRegistry;
    }

    /**
     * Builds both tables in one pass. A slot that is never assigned stays null: code 4 is never
     * written, so getDecoder(4) and getEncoder(4) both return null. The largest code written is
     * 531, so every slot from 532 to 1023 is null as well. No statement here reads the tables, so
     * reordering the assignments would not change which codec type ends up in any slot.
     */
    private CodecRegistry() {
        // The 1024-slot size fixes the usable codes at 0 to 1023. A negative code, or one of 1024
        // or more, makes getDecoder or getEncoder throw ArrayIndexOutOfBoundsException instead of
        // returning null.
        this.decoders = new FieldsMapper[1024];
        this.encoders = new MessageWriter[1024];
        // Most codes use this pairing of a DelegatingDecoder with a PFixMessageWriterV2. Each
        // assignment creates a new object, so no two slots hold the same decoder or encoder
        // instance.
        this.decoders[40] = new DelegatingDecoder();
        this.encoders[40] = new PFixMessageWriterV2();
        this.decoders[72] = new DelegatingDecoder();
        this.encoders[72] = new PFixMessageWriterV2();
        this.decoders[43] = new DelegatingDecoder();
        this.encoders[43] = new PFixMessageWriterV2();
        this.decoders[42] = new DelegatingDecoder();
        this.encoders[42] = new PFixMessageWriterV2();
        this.decoders[56] = new DelegatingDecoder();
        this.encoders[56] = new PFixMessageWriterV2();
        // Codes 28 and 18 keep the V2 writer but get their own decoder types, UserMapper and
        // PositionIdMapper. Only the decoding side differs from the delegating codes; encoding for
        // these codes goes through the same writer class.
        this.decoders[28] = new UserMapper();
        this.encoders[28] = new PFixMessageWriterV2();
        this.decoders[18] = new PositionIdMapper();
        this.encoders[18] = new PFixMessageWriterV2();
        this.decoders[2] = new DelegatingDecoder();
        this.encoders[2] = new PFixMessageWriterV2();
        this.decoders[73] = new DelegatingDecoder();
        this.encoders[73] = new PFixMessageWriterV2();
        this.decoders[58] = new DelegatingDecoder();
        this.encoders[58] = new PFixMessageWriterV2();
        this.decoders[46] = new DelegatingDecoder();
        this.encoders[46] = new PFixMessageWriterV2();
        this.decoders[47] = new DelegatingDecoder();
        this.encoders[47] = new PFixMessageWriterV2();
        this.decoders[48] = new DelegatingDecoder();
        this.encoders[48] = new PFixMessageWriterV2();
        this.decoders[49] = new DelegatingDecoder();
        this.encoders[49] = new PFixMessageWriterV2();
        this.decoders[51] = new DelegatingDecoder();
        this.encoders[51] = new PFixMessageWriterV2();
        this.decoders[52] = new DelegatingDecoder();
        this.encoders[52] = new PFixMessageWriterV2();
        this.decoders[53] = new DelegatingDecoder();
        this.encoders[53] = new PFixMessageWriterV2();
        // Specific decoders start to appear among the delegating ones here. Codes 27, 17 and 50
        // are also listed in TRADE_TYPES, but isTradeMessage checks that set alone and does not
        // depend on which decoder sits in the slot.
        this.decoders[27] = new ReportDecoder();
        this.encoders[27] = new PFixMessageWriterV2();
        this.decoders[17] = new PositionMapper();
        this.encoders[17] = new PFixMessageWriterV2();
        this.decoders[50] = new TradeMsgDecoder();
        this.encoders[50] = new PFixMessageWriterV2();
        this.decoders[31] = new InstrumentTypeMapper();
        this.encoders[31] = new PFixMessageWriterV2();
        this.decoders[54] = new DelegatingDecoder();
        this.encoders[54] = new PFixMessageWriterV2();
        this.decoders[59] = new DelegatingDecoder();
        this.encoders[59] = new PFixMessageWriterV2();
        this.decoders[60] = new DelegatingDecoder();
        this.encoders[60] = new PFixMessageWriterV2();
        this.decoders[61] = new DelegatingDecoder();
        this.encoders[61] = new PFixMessageWriterV2();
        this.decoders[105] = new DelegatingDecoder();
        this.encoders[105] = new PFixMessageWriterV2();
        this.decoders[13] = new DelegatingDecoder();
        this.encoders[13] = new PFixMessageWriterV2();
        this.decoders[14] = new DelegatingDecoder();
        this.encoders[14] = new PFixMessageWriterV2();
        this.decoders[41] = new GroupMapper();
        this.encoders[41] = new PFixMessageWriterV2();
        this.decoders[1] = new DelegatingDecoder();
        this.encoders[1] = new PFixMessageWriterV2();
        // Code 102 gets a QuoteMapper, yet 102 is not in QUOTE_TYPES, so isQuoteMessage(102) is
        // false. By contrast, 111 and 103, decoded by SecurityMessageMapper and
        // ExecutionReportMapper, are in that set and give true.
        this.decoders[102] = new QuoteMapper();
        this.encoders[102] = new PFixMessageWriterV2();
        this.decoders[111] = new SecurityMessageMapper();
        this.encoders[111] = new PFixMessageWriterV2();
        this.decoders[103] = new ExecutionReportMapper();
        this.encoders[103] = new PFixMessageWriterV2();
        // Code 10 is one of exactly three codes whose encoder is not a PFixMessageWriterV2. The
        // other two are code 3 with NoOpMessageWriter and code 86 with PFixMessageWriter; code 10
        // pairs an EmptyDecoder with a ShortWriter.
        this.decoders[10] = new EmptyDecoder();
        this.encoders[10] = new ShortWriter();
        this.decoders[57] = new DelegatingDecoder();
        this.encoders[57] = new PFixMessageWriterV2();
        // getEncoder(3) returns a NoOpMessageWriter object, not null. A null check on the encoder
        // therefore does not set this code apart from the codes that use a real writer.
        this.decoders[3] = new TypedMapper();
        this.encoders[3] = new NoOpMessageWriter();
        this.decoders[71] = new DelegatingDecoder();
        this.encoders[71] = new PFixMessageWriterV2();
        this.decoders[84] = new DelegatingDecoder();
        this.encoders[84] = new PFixMessageWriterV2();
        this.decoders[63] = new DelegatingDecoder();
        this.encoders[63] = new PFixMessageWriterV2();
        this.decoders[62] = new DelegatingDecoder();
        this.encoders[62] = new PFixMessageWriterV2();
        this.decoders[68] = new DelegatingDecoder();
        this.encoders[68] = new PFixMessageWriterV2();
        this.decoders[64] = new DelegatingDecoder();
        this.encoders[64] = new PFixMessageWriterV2();
        // Codes also fill a second band from 401 up to 531. Because the tables are plain arrays, a
        // lookup in this band is still one index operation, and the unused slots between the bands
        // simply stay null.
        this.decoders[460] = new DelegatingDecoder();
        this.encoders[460] = new PFixMessageWriterV2();
        this.decoders[461] = new DelegatingDecoder();
        this.encoders[461] = new PFixMessageWriterV2();
        this.decoders[462] = new DelegatingDecoder();
        this.encoders[462] = new PFixMessageWriterV2();
        this.decoders[440] = new DelegatingDecoder();
        this.encoders[440] = new PFixMessageWriterV2();
        this.decoders[69] = new DelegatingDecoder();
        this.encoders[69] = new PFixMessageWriterV2();
        this.decoders[65] = new DelegatingDecoder();
        this.encoders[65] = new PFixMessageWriterV2();
        this.decoders[74] = new PammInvestorMessageBuilder();
        this.encoders[74] = new PFixMessageWriterV2();
        this.decoders[75] = new DelegatingDecoder();
        this.encoders[75] = new PFixMessageWriterV2();
        this.decoders[401] = new DelegatingDecoder();
        this.encoders[401] = new PFixMessageWriterV2();
        this.decoders[402] = new DelegatingDecoder();
        this.encoders[402] = new PFixMessageWriterV2();
        this.decoders[403] = new DelegatingDecoder();
        this.encoders[403] = new PFixMessageWriterV2();
        this.decoders[407] = new DelegatingDecoder();
        this.encoders[407] = new PFixMessageWriterV2();
        this.decoders[408] = new DelegatingDecoder();
        this.encoders[408] = new PFixMessageWriterV2();
        this.decoders[404] = new DelegatingDecoder();
        this.encoders[404] = new PFixMessageWriterV2();
        this.decoders[76] = new DelegatingDecoder();
        this.encoders[76] = new PFixMessageWriterV2();
        this.decoders[77] = new DelegatingDecoder();
        this.encoders[77] = new PFixMessageWriterV2();
        this.decoders[78] = new DelegatingDecoder();
        this.encoders[78] = new PFixMessageWriterV2();
        // Codes 409, 413 and 414 get their own decoders: CommissionPlanMapper, PositionListDecoder
        // and AssetTypeDecoder. Like the delegating codes, they keep the V2 writer.
        this.decoders[409] = new CommissionPlanMapper();
        this.encoders[409] = new PFixMessageWriterV2();
        this.decoders[413] = new PositionListDecoder();
        this.encoders[413] = new PFixMessageWriterV2();
        this.decoders[414] = new AssetTypeDecoder();
        this.encoders[414] = new PFixMessageWriterV2();
        this.decoders[410] = new DelegatingDecoder();
        this.encoders[410] = new PFixMessageWriterV2();
        this.decoders[411] = new DelegatingDecoder();
        this.encoders[411] = new PFixMessageWriterV2();
        this.decoders[85] = new DelegatingDecoder();
        this.encoders[85] = new PFixMessageWriterV2();
        this.decoders[119] = new ExchangeRulesMapper();
        this.encoders[119] = new PFixMessageWriterV2();
        this.decoders[87] = new DelegatingDecoder();
        this.encoders[87] = new PFixMessageWriterV2();
        this.decoders[88] = new OperationDecoder();
        this.encoders[88] = new PFixMessageWriterV2();
        this.decoders[92] = new InstrumentGroupMapper();
        this.encoders[92] = new PFixMessageWriterV2();
        this.decoders[472] = new DelegatingDecoder();
        this.encoders[472] = new PFixMessageWriterV2();
        this.decoders[473] = new DelegatingDecoder();
        this.encoders[473] = new PFixMessageWriterV2();
        // From this pair onward the encoder is often written before its decoder. The two slots are
        // independent, so the order within a pair has no effect.
        this.encoders[45] = new PFixMessageWriterV2();
        this.decoders[45] = new DelegatingDecoder();
        this.encoders[90] = new PFixMessageWriterV2();
        this.decoders[90] = new DelegatingDecoder();
        this.encoders[89] = new PFixMessageWriterV2();
        this.decoders[89] = new DelegatingDecoder();
        this.encoders[415] = new PFixMessageWriterV2();
        this.decoders[415] = new MarkupMessageBuilder();
        this.encoders[416] = new PFixMessageWriterV2();
        this.decoders[416] = new MamFeeMapper();
        this.encoders[114] = new PFixMessageWriterV2();
        this.decoders[114] = new DelegatingDecoder();
        this.encoders[417] = new PFixMessageWriterV2();
        this.decoders[417] = new RiskPlanDecoder();
        this.encoders[418] = new PFixMessageWriterV2();
        this.decoders[418] = new DelegatingDecoder();
        this.encoders[419] = new PFixMessageWriterV2();
        this.decoders[419] = new RequestMessageBuilder();
        this.encoders[420] = new PFixMessageWriterV2();
        this.decoders[420] = new DelegatingDecoder();
        this.encoders[521] = new PFixMessageWriterV2();
        this.decoders[521] = new DelegatingDecoder();
        this.encoders[421] = new PFixMessageWriterV2();
        this.decoders[421] = new DelegatingDecoder();
        this.encoders[422] = new PFixMessageWriterV2();
        this.decoders[422] = new DelegatingDecoder();
        this.encoders[113] = new PFixMessageWriterV2();
        this.decoders[113] = new DelegatingDecoder();
        this.encoders[428] = new PFixMessageWriterV2();
        this.decoders[428] = new DelegatingDecoder();
        this.encoders[438] = new PFixMessageWriterV2();
        this.decoders[438] = new DelegatingDecoder();
        this.encoders[439] = new PFixMessageWriterV2();
        this.decoders[439] = new DelegatingDecoder();
        this.encoders[442] = new PFixMessageWriterV2();
        this.decoders[442] = new DelegatingDecoder();
        this.encoders[433] = new PFixMessageWriterV2();
        this.decoders[433] = new DelegatingDecoder();
        // Code 86 is the only code whose encoder is PFixMessageWriter rather than
        // PFixMessageWriterV2. It is paired with AccountBalanceDecoder, so getEncoder(86) and
        // getDecoder(86) return those two types.
        this.encoders[86] = new PFixMessageWriter();
        this.decoders[86] = new AccountBalanceDecoder();
        this.encoders[432] = new PFixMessageWriterV2();
        this.decoders[432] = new DelegatingDecoder();
        this.encoders[441] = new PFixMessageWriterV2();
        this.decoders[441] = new InstrumentMsgDecoder();
        this.encoders[443] = new PFixMessageWriterV2();
        this.decoders[443] = new DelegatingDecoder();
        this.encoders[444] = new PFixMessageWriterV2();
        this.decoders[444] = new DelegatingDecoder();
        this.encoders[435] = new PFixMessageWriterV2();
        this.decoders[435] = new RouteMapper();
        this.encoders[121] = new PFixMessageWriterV2();
        this.decoders[121] = new DelegatingDecoder();
        this.encoders[451] = new PFixMessageWriterV2();
        this.decoders[451] = new DelegatingDecoder();
        this.encoders[450] = new PFixMessageWriterV2();
        this.decoders[450] = new DelegatingDecoder();
        this.decoders[96] = new TradingSignalMapper();
        this.encoders[96] = new PFixMessageWriterV2();
        // ReferenceListMapper is the only decoder imported from the client mapping package instead
        // of the mapping package. It is stored in the FieldsMapper table like the others, so it
        // must be a FieldsMapper for this line to compile.
        this.decoders[99] = new ReferenceListMapper();
        this.encoders[99] = new PFixMessageWriterV2();
        this.encoders[100] = new PFixMessageWriterV2();
        this.decoders[100] = new DelegatingDecoder();
        this.encoders[97] = new PFixMessageWriterV2();
        this.decoders[97] = new DelegatingDecoder();
        this.encoders[98] = new PFixMessageWriterV2();
        this.decoders[98] = new DelegatingDecoder();
        this.encoders[94] = new PFixMessageWriterV2();
        this.decoders[94] = new DelegatingDecoder();
        this.encoders[95] = new PFixMessageWriterV2();
        this.decoders[95] = new DelegatingDecoder();
        this.encoders[437] = new PFixMessageWriterV2();
        this.decoders[437] = new DelegatingDecoder();
        this.encoders[101] = new PFixMessageWriterV2();
        this.decoders[101] = new DelegatingDecoder();
        this.encoders[122] = new PFixMessageWriterV2();
        this.decoders[122] = new DelegatingDecoder();
        this.encoders[123] = new PFixMessageWriterV2();
        this.decoders[123] = new KeyValueDecoder();
        this.encoders[470] = new PFixMessageWriterV2();
        this.decoders[470] = new DelegatingDecoder();
        this.encoders[471] = new PFixMessageWriterV2();
        this.decoders[471] = new DelegatingDecoder();
        this.encoders[478] = new PFixMessageWriterV2();
        this.decoders[478] = new DelegatingDecoder();
        this.encoders[477] = new PFixMessageWriterV2();
        this.decoders[477] = new DelegatingDecoder();
        this.encoders[463] = new PFixMessageWriterV2();
        this.decoders[463] = new DelegatingDecoder();
        this.encoders[464] = new PFixMessageWriterV2();
        this.decoders[464] = new DelegatingDecoder();
        this.encoders[469] = new PFixMessageWriterV2();
        this.decoders[469] = new DelegatingDecoder();
        this.encoders[466] = new PFixMessageWriterV2();
        this.decoders[466] = new DelegatingDecoder();
        this.encoders[467] = new PFixMessageWriterV2();
        this.decoders[467] = new DelegatingDecoder();
        this.encoders[468] = new PFixMessageWriterV2();
        this.decoders[468] = new DelegatingDecoder();
        this.encoders[479] = new PFixMessageWriterV2();
        this.decoders[479] = new DelegatingDecoder();
        this.encoders[480] = new PFixMessageWriterV2();
        this.decoders[480] = new DelegatingDecoder();
        this.encoders[481] = new PFixMessageWriterV2();
        this.decoders[481] = new DelegatingDecoder();
        this.encoders[124] = new PFixMessageWriterV2();
        this.decoders[124] = new DelegatingDecoder();
        this.encoders[484] = new PFixMessageWriterV2();
        this.decoders[484] = new DelegatingDecoder();
        this.encoders[483] = new PFixMessageWriterV2();
        this.decoders[483] = new DelegatingDecoder();
        this.encoders[485] = new PFixMessageWriterV2();
        this.decoders[485] = new DelegatingDecoder();
        this.encoders[486] = new PFixMessageWriterV2();
        this.decoders[486] = new DelegatingDecoder();
        this.encoders[489] = new PFixMessageWriterV2();
        this.decoders[489] = new DelegatingDecoder();
        this.encoders[490] = new PFixMessageWriterV2();
        this.decoders[490] = new DelegatingDecoder();
        this.encoders[490] = new PFixMessageWriterV2();
        this.decoders[490] = new DelegatingDecoder();
        this.encoders[125] = new PFixMessageWriterV2();
        this.decoders[125] = new DelegatingDecoder();
        this.encoders[126] = new PFixMessageWriterV2();
        this.decoders[126] = new DelegatingDecoder();
        this.encoders[127] = new PFixMessageWriterV2();
        this.decoders[127] = new DelegatingDecoder();
        this.encoders[128] = new PFixMessageWriterV2();
        this.decoders[128] = new DelegatingDecoder();
        this.encoders[129] = new PFixMessageWriterV2();
        this.decoders[129] = new DelegatingDecoder();
        this.encoders[130] = new PFixMessageWriterV2();
        this.decoders[130] = new DelegatingDecoder();
        this.encoders[492] = new PFixMessageWriterV2();
        this.decoders[492] = new DelegatingDecoder();
        this.encoders[493] = new PFixMessageWriterV2();
        this.decoders[493] = new DelegatingDecoder();
        this.encoders[91] = new PFixMessageWriterV2();
        this.decoders[91] = new DelegatingDecoder();
        this.encoders[453] = new PFixMessageWriterV2();
        this.decoders[453] = new DelegatingDecoder();
        this.encoders[454] = new PFixMessageWriterV2();
        this.decoders[454] = new DelegatingDecoder();
        this.encoders[455] = new PFixMessageWriterV2();
        this.decoders[455] = new DelegatingDecoder();
        this.encoders[456] = new PFixMessageWriterV2();
        this.decoders[456] = new DelegatingDecoder();
        this.encoders[503] = new PFixMessageWriterV2();
        this.decoders[503] = new DelegatingDecoder();
        this.encoders[131] = new PFixMessageWriterV2();
        this.decoders[131] = new DelegatingDecoder();
        this.encoders[132] = new PFixMessageWriterV2();
        this.decoders[132] = new DelegatingDecoder();
        this.encoders[494] = new PFixMessageWriterV2();
        this.decoders[494] = new DelegatingDecoder();
        this.encoders[495] = new PFixMessageWriterV2();
        this.decoders[495] = new DelegatingDecoder();
        this.encoders[496] = new PFixMessageWriterV2();
        this.decoders[496] = new DelegatingDecoder();
        this.encoders[497] = new PFixMessageWriterV2();
        this.decoders[497] = new DelegatingDecoder();
        this.encoders[498] = new PFixMessageWriterV2();
        this.decoders[498] = new DelegatingDecoder();
        this.encoders[505] = new PFixMessageWriterV2();
        this.decoders[505] = new DelegatingDecoder();
        this.encoders[506] = new PFixMessageWriterV2();
        this.decoders[506] = new DelegatingDecoder();
        this.encoders[509] = new PFixMessageWriterV2();
        this.decoders[509] = new DelegatingDecoder();
        this.encoders[508] = new PFixMessageWriterV2();
        this.decoders[508] = new DelegatingDecoder();
        this.encoders[507] = new PFixMessageWriterV2();
        this.decoders[507] = new DelegatingDecoder();
        this.encoders[511] = new PFixMessageWriterV2();
        this.decoders[511] = new DelegatingDecoder();
        this.encoders[510] = new PFixMessageWriterV2();
        this.decoders[510] = new DelegatingDecoder();
        this.encoders[512] = new PFixMessageWriterV2();
        this.decoders[512] = new DelegatingDecoder();
        this.encoders[513] = new PFixMessageWriterV2();
        this.decoders[513] = new DelegatingDecoder();
        this.encoders[516] = new PFixMessageWriterV2();
        this.decoders[516] = new DelegatingDecoder();
        this.encoders[515] = new PFixMessageWriterV2();
        this.decoders[515] = new DelegatingDecoder();
        this.encoders[514] = new PFixMessageWriterV2();
        this.decoders[514] = new DelegatingDecoder();
        this.encoders[524] = new PFixMessageWriterV2();
        this.decoders[524] = new DelegatingDecoder();
        this.encoders[525] = new PFixMessageWriterV2();
        this.decoders[525] = new DelegatingDecoder();
        this.encoders[526] = new PFixMessageWriterV2();
        this.decoders[526] = new DelegatingDecoder();
        this.encoders[527] = new PFixMessageWriterV2();
        this.decoders[527] = new DelegatingDecoder();
        this.encoders[528] = new PFixMessageWriterV2();
        this.decoders[528] = new DelegatingDecoder();
        this.encoders[529] = new PFixMessageWriterV2();
        this.decoders[529] = new DelegatingDecoder();
        this.encoders[530] = new PFixMessageWriterV2();
        this.decoders[530] = new DelegatingDecoder();
        this.encoders[531] = new PFixMessageWriterV2();
        this.decoders[531] = new DelegatingDecoder();
    }

    /**
     * This public constructor ignores its marker argument, and Companion passes null. Any caller
     * can use it to build a separate registry with its own fresh codecs. Such a registry is not
     * stored in the shared field, so setInstance and reset do not affect it.
     */
    public CodecRegistry(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns whatever the decoder table holds for the code, with no fallback. For example,
     * getDecoder(86) gives the AccountBalanceDecoder set in the constructor, getDecoder(500) gives
     * null because 500 is never assigned, and getDecoder(1024) throws.
     */
    public final FieldsMapper getDecoder(int code) {
        return this.decoders[code];
    }

    /**
     * Reads the encoder table the same way getDecoder reads the decoder table. The two lookups are
     * separate, so a caller needing both halves of a pair makes two calls with the same code. For
     * example, getEncoder(10) gives a ShortWriter and getEncoder(86) gives a PFixMessageWriter.
     */
    public final MessageWriter getEncoder(int code) {
        return this.encoders[code];
    }

    /**
     * Market data: a level-1 quote (1), the cross rates (87), a time and sales trade (103), a
     * level-2 book (111), the last trade's size (113), a quote's day prices (114) and a quote
     * snapshot (490).
     */
    private static final java.util.Set<Integer> QUOTE_TYPES = new java.util.HashSet<>(java.util.Arrays.asList(1, 87, 103, 111, 113, 114, 490));
    /**
     * Trading: a position (17), an order (27), an order's cancel (46), an order's entry (47), a
     * fill (50), the orders sent (73) and a position's close or change sent (121).
     */
    private static final java.util.Set<Integer> TRADE_TYPES = new java.util.HashSet<>(java.util.Arrays.asList(17, 27, 46, 47, 50, 73, 121));

    /**
     * Tests membership in QUOTE_TYPES without consulting the tables. The argument is an Integer,
     * and HashSet.contains compares with equals, so any Integer holding 103 matches. A null
     * argument returns false rather than throwing. No code is in both QUOTE_TYPES and TRADE_TYPES,
     * so for any code at most one of the two checks is true.
     */
    public final boolean isQuoteMessage(Integer type) {
        return QUOTE_TYPES.contains(type);
    }

    /**
     * Works like isQuoteMessage but against TRADE_TYPES. isTradeMessage(50) is true and
     * isTradeMessage(103) is false. A code such as 10, which is in neither set, gives false from
     * both checks.
     */
    public final boolean isTradeMessage(Integer type) {
        return TRADE_TYPES.contains(type);
    }

    /**
     * Holds the lazy accessor and reset for the shared registry. The shared value itself lives in
     * CodecRegistry's static instance field, so the static getInstance and setInstance read and
     * write the same value that Companion works with.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker and calls the private constructor. The class's static Companion field
         * is created through this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Unlike the static getInstance, this method never returns null. On the first call, or
         * after reset, it builds a registry and stores it. Later calls return that stored registry
         * until setInstance or reset replaces it.
         */
        public final CodecRegistry getInstance() {
            if (CodecRegistry.getInstance() == null) {
                CodecRegistry.setInstance(new CodecRegistry(null));
            }
            // The field is read again after the store, so a registry put in place by setInstance
            // after the store is what the caller receives. If that read gives null, because
            // setInstance(null) or reset ran after the store, a new registry is returned without
            // being stored, and the next call builds and stores another one.
            CodecRegistry instance = CodecRegistry.getInstance();
            return instance == null ? new CodecRegistry(null) : instance;
        }

        /**
         * This drops only the shared reference. Registries already handed out keep working,
         * because their tables are never changed. The next Companion.getInstance call builds and stores
         * a new registry.
         */
        public final void reset() {
            setInstance(null);
        }
    }
}
