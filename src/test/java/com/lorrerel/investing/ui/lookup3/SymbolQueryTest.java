package com.lorrerel.investing.ui.lookup3;

import com.lorrerel.StandInSession;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.model.ResponseHolder;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolContractKt;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;

import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 17, find an instrument: the lookup's server search and the local search it rebuilds from. */
public class SymbolQueryTest extends StandInSession {

    @Test
    public void theSearchIsAnsweredWithTheServersMatchesOnceAndFindsThemLocally() throws Exception {
        List<ResponseHolder> answers = new CopyOnWriteArrayList<>();
        Disposable subscription = EventBus.INSTANCE.eventsOfType(ResponseHolder.class).subscribe(answers::add);
        Set<InstrumentType> types = Set.of(InstrumentType.FOREX);

        // only the text before ':' goes out; the answer carries the lookup's request id
        assertTrue(new SymbolQuery().query(7001, types, Set.of("ALL"), "jpy:tokyo", null));
        await(() -> !answers.isEmpty());
        subscription.dispose();
        assertEquals(7001, answers.get(0).getResponse().getCount());
        assertEquals(List.of(103), answers.get(0).getResponse().getOrders().stream().map(o -> o.getInstrumentId()).collect(Collectors.toList()));
        // the same filter (any case) is answered already, so it is not sent again
        assertFalse(new SymbolQuery().query(7002, types, Set.of("ALL"), "JPY", null));

        List<SymbolInfo> found = new SymbolSearcher().search("JPY", List.copyOf(types), List.of("ALL"));
        assertTrue(found.stream().anyMatch(s -> s.getSymbolId().getLongValue() == 103L));
        Set<String> names = new TreeSet<>();
        found.forEach(s -> names.add(s.getSymbolName()));
        assertTrue(names.toString(), names.contains("USDJPY"));
    }

    @Test
    public void aSearchedContractIsFoundUnderItsOwnContractIdOnly() throws Exception {
        // a search's futures contract 5 of a symbol that the account's list does not hold
        SymbolID id = new SymbolID(1, 9001L, false, 0);
        SymbolInfo june = new SymbolInfo(new OrderParams(), new Instrument(), id);
        ApiManager.INSTANCE.getSessionManager().getContractSymbols().put(SymbolContractKt.toSymbolContract(id, 5L), june);
        assertSame(june, new ObjectSymbol(id, 5L).getQuote());
        assertNotSame(june, new ObjectSymbol(id, 7L).getQuote());
    }
}
