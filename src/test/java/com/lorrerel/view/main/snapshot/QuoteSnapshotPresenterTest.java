package com.lorrerel.view.main.snapshot;

import static com.lorrerel.view.login.LoginScreenRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.marketoperation.list.OrderEntryFragment;
import com.lorrerel.core.model.SnapshotItem;
import com.lorrerel.core.symbolinfo.QuoteCellBuilder;
import com.lorrerel.core.symbolinfo.QuoteField;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Quote2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** Job 21: the snapshot screen shows the server's request counter and sends no request once it is used up. */
public class QuoteSnapshotPresenterTest extends StandInSession {

    private final List<String> shown = new ArrayList<>();

    private final SnapshotView view = new SnapshotView() {
        @Override public void setTimeText(String text) { }
        @Override public void setBidPrice(SnapshotItem item) { }
        @Override public void setAskPrice(SnapshotItem item) { }
        @Override public void setLastPrice(SnapshotItem item) { }
        @Override public void setBidSize(SnapshotItem item) { }
        @Override public void setAskSize(SnapshotItem item) { }
        @Override public void setLastSize(SnapshotItem item) { }
        @Override public void setChange(SnapshotItem changeItem) { }
        @Override public void setChangePercent(SnapshotItem item) { }
        @Override public void setHigh(SnapshotItem item) { }
        @Override public void setLow(SnapshotItem item) { }
        @Override public void setVolume(SnapshotItem item) { }
        @Override public void showProgress(boolean result) { shown.add("progress " + result); }
        @Override public void setTimeEnabled(boolean result) { shown.add("enabled " + result); }
        @Override public void setStatusText(String s) { shown.add("status " + s); }
        @Override public androidx.fragment.app.FragmentActivity getFragmentActivity() { return null; }
        @Override public android.content.Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showTitle(String str) { }
    };

    private static void serverCounter(String value) {
        FieldInfo field = new FieldInfo();
        field.setFieldValue(PFixField.FIELD_NAME, "AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS");
        field.setFieldValue(PFixField.FIELD_VALUE, value);
        ApiManager.INSTANCE.getSessionManager().getSnapshotBox().updateAvailableSnapshotRequests(field);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Job 21 as the user reaches it: the ticket of US500, whose quotes the stand-in delays, says
     * so and offers a snapshot; the button opens the snapshot, which takes one of demo's three
     * requests at once and one more with each "Get snapshot", and shows the stand-in's quote.
     */
    @Test
    public void theDelayedTicketsSnapshotCountsTheRequestsDown() throws Exception {
        AppSettings.INSTANCE.setInstrumentOverride(new SymbolID(1, 301L, false, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        rowWithText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_order_entry)).performClick();
        run(3000);
        View ticket = ((OrderEntryFragment) main.getSupportFragmentManager().findFragmentByTag("OrderEntryFragment")).requireView();
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.txtDelayData).getVisibility());
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.btnSnapshot).getVisibility());
        ticket.findViewById(R.id.btnSnapshot).performClick();
        run(1000);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("SnapshotDialogFragment").requireView();
        TextView button = dialog.findViewById(R.id.btnGetSnapshot);
        TextView bid = dialog.findViewById(R.id.txtValueBidPrice);
        await(() -> { run20(); return button.getText().toString().endsWith("(2)") && bid.getText().length() > 1; });
        button.performClick();
        await(() -> { run20(); return button.getText().toString().endsWith("(1)"); });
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void counterTextFollowsServerAndZeroBlocksTheRequest() {
        AppContainer session = ApiManager.INSTANCE.getSessionManager();
        session.initBoxes(false);
        SymbolID id = new SymbolID(7101, 21L);
        session.getSymbolCache().getSymbolInfos().put(id, new SymbolInfo(new OrderParams(), new Instrument(), id));
        serverCounter("3");

        QuoteSnapshotPresenter presenter = new QuoteSnapshotPresenter(new QuoteCellBuilder(RuntimeEnvironment.getApplication()));
        presenter.attachView(view);
        presenter.setInstrument(id);
        assertEquals(List.of("status 3", "enabled true", "progress true"), shown);
        assertEquals(1, session.getSnapshotBox().getPendingSnapshots().size());

        shown.clear();
        serverCounter("0");
        assertEquals(List.of("status 0", "enabled false"), shown);
        shown.clear();
        presenter.requestSnapshot();
        // no progress and no second request while the counter is used up
        assertTrue(shown.isEmpty());
        assertEquals(1, session.getSnapshotBox().getPendingSnapshots().size());
        presenter.clearDisposable();
    }

    @Test
    public void theBidCellShowsTheBidPrice() {
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(7101, 21L));
        symbol.setDefaultTickGroup(new PriceValue(0.1, 1));
        Quote2 quote = new Quote2(symbol);
        quote.setBid(1.5);
        quote.setAsk(2.5);
        SnapshotItem cell = new QuoteCellBuilder(RuntimeEnvironment.getApplication()).createCell(QuoteField.PRICE_BID, quote);
        assertEquals(symbol.formatPrice(1.5), cell.getValue());
    }
}
