package com.lorrerel.view.main.algorithm;

import com.lorrerel.StandInSession;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.profinanceapi.client.cluster.Controllers;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages2.AlgorithmMessage;
import com.lorrerel.profinanceapi.types.ScreenerType;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.algorithm.domain.MostTradedProvider;
import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase;
import com.lorrerel.view.main.algorithm.domain.SymbolRequester;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 25, most traded: the exchange choice lists the server's most-traded screeners by name and reopens on the last
 * one chosen while it is still offered; the chosen screener lists its instruments, most traded first.
 */
public class AlgorithmViewModelTest extends StandInSession {

    private static void screener(long id, int typeKey, String name) {
        AlgorithmMessage message = new AlgorithmMessage();
        message.setField(PFixField.FIELD_ALGORITHM_ID, id);
        message.setField(PFixField.FIELD_TYPE_ID, typeKey);
        message.setField(PFixField.FIELD_NAME, name);
        message.setField(PFixField.FIELD_VALUES, new int[0]);
        new Controllers.AlgorithmController().handle(message);
    }

    private static AlgorithmViewModel open() {
        AlgorithmViewModel screen = new AlgorithmViewModel(new MainRouter(RuntimeEnvironment.getApplication()),
                new PrepareItemsUseCase(new SymbolRequester()), new MostTradedProvider());
        // the columns the router opens the screen with (MainRouter.openMostTraded)
        screen.onCreate(ScreenerType.MOST_TRADED, List.of(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.TRADES));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void exchangesAreTheMostTradedScreenersAndTheLastChoiceIsKeptWhileOffered() {
        AppSettings.FeatureFlags.putLastAlgorithm(ScreenerType.MOST_TRADED, "CBOE");
        screener(1, 5, "NYSE");
        screener(2, 3, "Top volume");
        screener(3, 5, "LSE");

        AlgorithmViewModel first = open();
        // with the stand-in's own screeners
        assertEquals(List.of("Forex", "LSE", "Metals and indices", "NYSE"), first.getExchangesLiveData().getValue());
        assertEquals("Forex", first.getExchange());
        first.selectExchange("NYSE");
        assertEquals("NYSE", open().getExchange());

        AppSettings.FeatureFlags.putLastAlgorithm(ScreenerType.MOST_TRADED, "CBOE");
        assertEquals("Forex", open().getExchange());
    }

    @Test
    public void theChosenScreenerListsItsInstrumentsByTheDaysTrades() throws Exception {
        AlgorithmViewModel screen = open();
        screen.subscribeEvents();
        screen.selectExchange("Metals and indices");
        await(() -> screen.getItemsLiveData().getValue().size() == 2);
        List<String> names = new java.util.ArrayList<>();
        for (com.lorrerel.core.model.AlgorithmItem item : screen.getItemsLiveData().getValue()) {
            com.lorrerel.profinanceapi.model2.BaseInstrument instrument = (com.lorrerel.profinanceapi.model2.BaseInstrument) item.getAlgorithmInfo();
            names.add(item.getAlgorithmInfo().getSymbol().getSymbolName() + " " + instrument.getTradesCount());
            // the row's Last and Trades columns (InstrumentRowBuilder) read the screener's price and trade count
            assertEquals(instrument.getTradesCount(), item.getAlgorithmInfo().getVolume());
            assertTrue(names.toString(), item.getAlgorithmInfo().getAsk() != null && item.getAlgorithmInfo().getAsk() > 0);
        }
        long first = Long.parseLong(names.get(0).split(" ")[1]), second = Long.parseLong(names.get(1).split(" ")[1]);
        assertTrue(names.toString(), first >= second && first > 0);
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("XAUUSD ")) && names.stream().anyMatch(n -> n.startsWith("US500 ")));
        screen.clearSubscriptions();
    }
}
