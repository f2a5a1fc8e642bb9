package com.lorrerel.core.symbolinfo;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.color.palette.BasicColorIndexProvider;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.PricingPlanCache;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.MarkupSettings;
import com.lorrerel.profinanceapi.messages2.MarkupPlanMessage;
import com.lorrerel.profinanceapi.model2.AssetAccountResolver;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.utils.extension.ContextKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The rows of a symbol's quote panel and watchlist cells. */
public class QuoteFieldFormatterTest extends RunningApp {

    @Test
    public void pricesUseTheSymbolsTickAndMissingValuesShowTheNoValueText() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            check();
        } finally {
            Locale.setDefault(saved);
        }
    }

    private static void check() {
        Context context = RuntimeEnvironment.getApplication();
        String none = context.getString(R.string.no_value_one);
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(1, 101L));
        symbol.setDefaultTickGroup(new PriceValue(0.0001, 1));
        QuoteData quote = symbol.getPrimaryCalc();
        quote.setBidPrice(1.23456);
        quote.setLastPrice(Double.NaN);
        QuoteFieldFormatter formatter = new QuoteFieldFormatter(context, false);

        SingleKeyItem bid = formatter.format(WatchlistField.BID, quote, null);
        assertEquals("1.2346", bid.getValueString());
        assertEquals(context.getString(R.string.wl_bid), bid.getKey());
        assertEquals("-", formatter.format(WatchlistField.LAST, quote, null).getValueString());

        assertEquals(none, formatter.format(WatchlistField.DPR, quote, null).getValueString());
        symbol.setUpperLimit(1.5);
        assertEquals(none + " - 1.5000", formatter.format(WatchlistField.DPR, quote, null).getValueString());
        symbol.setLowerLimit(1.1);
        assertEquals("1.1000 - 1.5000", formatter.format(WatchlistField.DPR, quote, null).getValueString());

        assertEquals(none, formatter.format(WatchlistField.OI, quote, null).getValueString());
        symbol.getInstrument().setOpenInterest(2_560_000);
        assertEquals("2.5M", formatter.format(WatchlistField.OI, quote, null).getValueString());
    }

    @Test
    public void theAuctionFieldsEachHaveTheirOwnValueView() {
        QuoteData quote = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(1, 101L)).getPrimaryCalc();
        QuoteFieldFormatter formatter = new QuoteFieldFormatter(RuntimeEnvironment.getApplication(), false);
        Set<Integer> ids = new HashSet<>();
        for (WatchlistField field : List.of(WatchlistField.INDICATIVE_AUCTION_PRICE, WatchlistField.AUCTION_END_TIME,
                WatchlistField.REMAINING_QTY, WatchlistField.REMAINING_QTY_SIDE)) {
            ids.add(formatter.format(field, quote, null).getValueId());
        }
        assertEquals(4, ids.size());
    }

    /** The funding row's rule: a plan's rule for an instrument is found for that instrument's symbol, whatever its market. */
    @Test
    public void aFundingPlanRuleForAnInstrumentIsFoundForItsSymbol() {
        MarkupSettings rule = new MarkupSettings();
        rule.setField(PFixField.FIELD_INSTRUMENT_ID, 101);
        MarkupPlanMessage message = new MarkupPlanMessage();
        message.setField(PFixField.FIELD_RATE_MARKUP_PLAN_ID, 7);
        message.addChild(rule);
        new PricingPlanCache().putSymbolSettings(message);
        Instrument instrument = new Instrument();
        instrument.setInstrumentId(101);
        instrument.setMarketId(5);
        AssetAccountResolver plan = ApiManager.INSTANCE.getSessionManager().getPlanCache().getAlertsById().get(7L);
        assertSame(rule, plan.findAccount(new SymbolInfo(new OrderParams(), instrument, new SymbolID(1, 101L))));
    }

    @Test
    public void aRisingBidInTheInvestingWatchlistShowsThePositiveColor() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LorreRelInvestingLight);
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(1, 101L));
        symbol.setDefaultTickGroup(new PriceValue(0.0001, 1));
        symbol.getPrimaryCalc().setBidPrice(1.2);
        symbol.getPrimaryCalc().setBidPrice(1.3);
        QuoteCellFactory cells = new QuoteCellFactory(context, new BasicColorIndexProvider(context), CoverageLevel.SIMPLE);
        int positive = ContextKt.resolveAttributeData$default(context, R.attr.color_number_positive, null, false, 6, null);
        assertEquals(positive, cells.buildCell(WatchlistColumn.BID, symbol, null).getColor());
    }
}
