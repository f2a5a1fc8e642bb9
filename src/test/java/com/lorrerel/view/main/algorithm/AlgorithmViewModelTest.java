package com.lorrerel.view.main.algorithm;

import com.lorrerel.StandInSession;
import com.lorrerel.core.settings.AppSettings;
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

/** Job 25, most traded: the exchange choice lists the server's most-traded screeners by name and reopens on the last one chosen while it is still offered. */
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
        screen.onCreate(ScreenerType.MOST_TRADED, List.of());
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void exchangesAreTheMostTradedScreenersAndTheLastChoiceIsKeptWhileOffered() {
        screener(1, 5, "NYSE");
        screener(2, 3, "Top volume");
        screener(3, 5, "LSE");

        AlgorithmViewModel first = open();
        assertEquals(List.of("LSE", "NYSE"), first.getExchangesLiveData().getValue());
        assertEquals("LSE", first.getExchange());
        first.selectExchange("NYSE");
        assertEquals("NYSE", open().getExchange());

        AppSettings.FeatureFlags.putLastAlgorithm(ScreenerType.MOST_TRADED, "CBOE");
        assertEquals("LSE", open().getExchange());
    }
}
