package com.lorrerel.view.main.heatmap;

import com.lorrerel.StandInSession;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.MarketValueRecord;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.heatmap.model.IndustryHeatmap;
import com.lorrerel.view.main.heatmap.model.Sector;
import com.lorrerel.view.main.heatmap.model.StockTile;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Job 24, heatmap: the server's heatmap screener offers its market, whose instruments come with the day's change
 * (the tile's value) and group into their sectors, each tile sized by its instrument's market capitalization.
 */
public class HeatmapViewModelTest extends StandInSession {

    @Test
    public void theMarketsInstrumentsGroupIntoTheirSectorsWithTheirChange() throws Exception {
        HeatmapViewModel model = new HeatmapViewModel();
        await(() -> model.getSelectedAlgorithmLiveData().getValue() != null);
        assertEquals("Global markets", model.getSelectedAlgorithmLiveData().getValue().getLocalizedName());
        long[] ids = model.getSelectedAlgorithmLiveData().getValue().getIds();
        // the list's instruments and their day's changes come one by one: wait for each one read below
        await(() -> Arrays.stream(ids).allMatch(id -> value(id) != null));

        // the tiles as the heatmap view makes them for the list's instruments
        IndustryHeatmap map = new IndustryHeatmap();
        for (long id : ids) {
            SymbolInfo symbol = symbol(id);
            MarketValueRecord value = value(id);
            StockTile tile = new StockTile(symbol, value);
            // the painter colours the tile by its change and writes it under the name, to two places
            assertEquals(symbol.getSymbolName(), value.getChange(), Double.parseDouble(tile.getSecondaryLabel().replace("%", "")), 0.01);
            map.addItem(tile);
        }
        List<String> sectors = new ArrayList<>();
        for (Sector sector : map.getSectors()) {
            sectors.add(sector.getName() + " " + (int) sector.getTotalWeight());
        }
        assertEquals(List.of("Currencies 2700", "Commodities 400", "Equity indices 800", "Financials 300", "Health care 150"), sectors);
    }

    @Test
    public void aValueWithNoSectorOfItsOwnGivesItsInstrumentsSector() throws Exception {
        // EURUSD (101) is of the Currencies sector, 501, and has 5 decimal places
        await(() -> symbol(101) != null && symbol(101).getInstrument().getSectorId() != null);
        MarketValueRecord value = new MarketValueRecord(0L, symbol(101).getSymbolId(), null);
        assertEquals(Integer.valueOf(501), value.getSectorId());
    }

    private static SymbolInfo symbol(long id) {
        return ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(new SymbolID(1, id, false, 0));
    }

    /** The instrument's day's change as the heatmap view finds it; null until the symbol and its value came. */
    private static MarketValueRecord value(long id) {
        SymbolInfo symbol = symbol(id);
        return symbol == null ? null : ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().findAlgorithm(symbol.getSymbolId(), true, true);
    }
}
