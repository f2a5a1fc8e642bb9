package com.lorrerel.view.main.datasource;

import static com.lorrerel.view.login.LoginScreenRun.run;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.marketoperation.list.OrderEntryFragment;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** Job 20: the quote panel shows quotes when a product definition for the symbol carries the data source, "not allowed" otherwise. */
public class QuoteEntitlementTest extends StandInSession {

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

    /**
     * Job 20 as the user reaches it: the menu bar's "Order entry" opens the ticket of the last
     * symbol (US500, whose data source is the stand-in's index product) with the quote panel
     * closed; its header opens it on the bid, ask and last of the same quote the ticket shows.
     */
    @Test
    public void theTicketsQuotePanelOpensOnTheTicketsQuote() throws Exception {
        AppSettings.INSTANCE.setInstrumentOverride(new SymbolID(1, 301L, false, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        rowWithText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_order_entry)).performClick();
        run(3000);
        OrderEntryFragment ticket = (OrderEntryFragment) main.getSupportFragmentManager().findFragmentByTag("OrderEntryFragment");
        View panel = ticket.getChildFragmentManager().findFragmentById(R.id.containerDataSource).requireView();
        assertEquals(View.GONE, panel.findViewById(R.id.table).getVisibility());
        panel.findViewById(R.id.btnOpen).performClick();
        run(1000);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.table).getVisibility());
        // the panel follows the stand-in's quotes: its bid and last are the symbol's bid, its ask the ask
        SymbolInfo us500 = ApiManager.INSTANCE.getSessionManager().getSymbolCache().getSymbolInfos().get(new SymbolID(1, 301L, false, 0));
        TextView bid = panel.findViewById(R.id.txtValueBidPrice);
        TextView ask = panel.findViewById(R.id.txtValueAskPrice);
        TextView last = panel.findViewById(R.id.txtValueLastPrice);
        await(() -> { run20(); return bid.getText().toString().equals(us500.formatPrice(us500.getPrimaryCalc().getBidPrice()))
                && ask.getText().toString().equals(us500.formatPrice(us500.getPrimaryCalc().getAskPrice()))
                && last.getText().toString().equals(bid.getText().toString()); });
    }

    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void run20() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
