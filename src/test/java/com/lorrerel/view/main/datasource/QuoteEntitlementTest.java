package com.lorrerel.view.main.datasource;

import static org.junit.Assert.assertEquals;

import com.lorrerel.RunningApp;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.ProductDefinition;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentKind;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 20: the quote panel shows quotes when a product definition for the symbol carries the data source, "not allowed" otherwise. */
public class QuoteEntitlementTest extends RunningApp {

    private final List<String> shown = new ArrayList<>();

    private final QuoteView view = new QuoteView() {
        @Override public void setLoading(boolean loading) { }
        @Override public void setVisible(boolean visible) { }
        @Override public void setStatus(String status) { }
        @Override public void setEnabled(boolean enabled) { }
        @Override public void setBid(String bid) { }
        @Override public void setAsk(String ask) { }
        @Override public void setLast(String last) { }
        @Override public void setBidSize(String bidSize) { }
        @Override public void setAskSize(String askSize) { }
        @Override public void setLastSize(String lastSize) { }
        @Override public void setBidVenue(String bidVenue) { }
        @Override public void setAskVenue(String askVenue) { }
        @Override public void setLastVenue(String lastVenue) { }
        @Override public void showDataSourceNotAllowed() { shown.add("not allowed"); }
        @Override public void showClosed() { }
        @Override public void showOpen() { }
        @Override public void showDelayed() { shown.add("quotes"); }
        @Override public void showWarnings(String warnings) { }
        @Override public void showTitle(String str) { }
        @Override public android.content.Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        @Override public androidx.fragment.app.FragmentActivity getFragmentActivity() { return null; }
    };

    /** A cached symbol of the given instrument id and a product whose one definition covers that instrument. */
    private static SymbolID symbolWithProduct(AppContainer session, int instrumentId, int productId, boolean dataSource) {
        SymbolID id = new SymbolID(7200 + instrumentId, instrumentId);
        Instrument instrument = new Instrument();
        instrument.setInstrumentId(instrumentId);
        session.getSymbolCache().getSymbolMap().put(id, new SymbolInfo(new OrderParams(), instrument, id));
        ProductInfo product = new ProductInfo();
        List<ProductDefinition> definitions = new ArrayList<>();
        definitions.add(new ProductDefinition(InstrumentKind.INSTRUMENT, new int[]{instrumentId}, new int[0],
                dataSource, false, false, true, true, false, new String[0]));
        product.setDefinitions(definitions);
        session.getDataCache().getSessionInfoById().put(productId, product);
        return id;
    }

    @Test
    public void definitionWithDataSourceShowsQuotesWithoutItNotAllowed() {
        AppContainer session = ApiManager.INSTANCE.getSessionManager();
        session.initBoxes(false);
        SymbolID entitled = symbolWithProduct(session, 501, 1, true);
        SymbolID notEntitled = symbolWithProduct(session, 502, 2, false);

        QuotePresenter presenter = new QuotePresenter(RuntimeEnvironment.getApplication(),
                new QuoteFieldFormatter(RuntimeEnvironment.getApplication(), false));
        presenter.attachView(view);
        presenter.setSymbol(notEntitled);
        presenter.setSymbol(entitled);
        assertEquals(List.of("not allowed", "quotes"), shown);
    }
}
