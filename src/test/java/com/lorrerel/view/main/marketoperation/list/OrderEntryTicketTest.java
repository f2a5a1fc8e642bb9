package com.lorrerel.view.main.marketoperation.list;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.CommissionRows;
import com.lorrerel.core.symbolinfo.MarginInfoBuilder;
import com.lorrerel.core.symbolinfo.RiskRowBuilder;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.OrderUpdate;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.margininfo.MarginInfoPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static com.lorrerel.view.login.LoginScreenRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 34, the full order ticket, opened through the main screen's router for gold on account 1001
 * with a market buy of one lot filled in (as another screen hands an order over): the rows on
 * screen bind and show their titles and values; a validity picked in its row (GTC), a quantity typed
 * into the quantity row (in units, gold's contract being 100) and the send button place the order,
 * and the stand-in's fill comes back as a gold position of that many lots and a filled order of
 * that validity.
 */
public class OrderEntryTicketTest extends StandInSession {
    private static final SymbolID GOLD = new SymbolID(1, 201L, false, 0);

    @Test
    public void theTicketShowsItsRowsAndSendsTheTypedQuantity() throws Exception {
        AppSettings.INSTANCE.setOrderSending(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        main.getRouter().openOrderEntry(GOLD, ActionSource.MOB_WL_OE, null, null, null, 1001, null, null, null, "MainActivity", draft(), null, false);
        run(3000);
        OrderEntryFragment ticket = (OrderEntryFragment) main.getSupportFragmentManager().findFragmentByTag("OrderEntryFragment");
        RecyclerView list = ticket.requireView().findViewById(R.id.marketOperationList);
        // a phone screen's first rows: side, validity, quantity, disclosed quantity, limit price
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        assertEquals(5, list.getChildCount());
        assertEquals(main.getString(R.string.oe_dsc_qty), title(list.getChildAt(3)));
        assertEquals(main.getString(R.string.oe_limit_price), title(list.getChildAt(4)));
        assertTrue(title(list.getChildAt(1)).length() > 0);
        // the side row's second tab sells
        ((com.lorrerel.view.customViews.sliderBox.SliderBox) list.getChildAt(0).findViewById(R.id.modeSwitch)).setSelected(1);
        run(1000);   // the finger slides over, then the slider reports the side
        // the validity row's pick (GTC, from the list it opens) goes with the order sent
        rowWithText(list.getChildAt(1), main.getString(R.string.tif_day)).performClick();
        run(500);
        rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.tif_gtc)).performClick();
        List<OrderUpdate> fills = new CopyOnWriteArrayList<>();
        Disposable subscription = EventBus.INSTANCE.eventsOfType(OrderUpdate.class).subscribe(fills::add);
        View quantityRow = list.getChildAt(2);
        EditText quantity = quantityRow.findViewById(R.id.edText);
        assertEquals("100", quantity.getText().toString());

        Map<Long, Position3> positions = ApiManager.INSTANCE.getSessionManager().getDataCache().getPositions();
        int before = positions.size();
        quantity.requestFocus();
        quantity.setText("250");
        ticket.requireView().findViewById(R.id.btnSendOrder).performClick();
        await(() -> positions.size() > before);
        Position3 filled = positions.values().stream().max(Comparator.comparingLong(Position3::getOrderNumber)).get();
        assertEquals(GOLD, filled.getSymbol());
        assertEquals(0, new BigDecimal("2.5").compareTo(filled.getAmount()));
        assertEquals(1, filled.getSide());
        subscription.dispose();
        assertEquals(2, fills.get(0).getOrder().getPeriodType());
    }

    /**
     * Job 68: with Settings' Amount in lots on, 2 typed into the quantity row is 2 lots of gold
     * (200 ounces), not 2 ounces that the 0.01-lot minimum refuses.
     */
    @Test
    public void withAmountInLotsTheTypedLotsGoOut() throws Exception {
        AppSettings.INSTANCE.setOrderSending(false);
        AppSettings.INSTANCE.setAmountInLots(true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            run(1000);
            main.getRouter().openOrderEntry(GOLD, ActionSource.MOB_WL_OE, null, null, null, 1001, null, null, null, "MainActivity", draft(), null, false);
            run(3000);
            OrderEntryFragment ticket = (OrderEntryFragment) main.getSupportFragmentManager().findFragmentByTag("OrderEntryFragment");
            RecyclerView list = ticket.requireView().findViewById(R.id.marketOperationList);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            EditText quantity = list.getChildAt(2).findViewById(R.id.edText);
            Map<Long, Position3> positions = ApiManager.INSTANCE.getSessionManager().getDataCache().getPositions();
            int before = positions.size();
            quantity.requestFocus();
            quantity.setText("2");
            ticket.requireView().findViewById(R.id.btnSendOrder).performClick();
            await(() -> positions.size() > before);
            Position3 filled = positions.values().stream().max(Comparator.comparingLong(Position3::getOrderNumber)).get();
            assertEquals(0, new BigDecimal("2").compareTo(filled.getAmount()));
        } finally {
            AppSettings.INSTANCE.setAmountInLots(false);
        }
    }

    /**
     * Job 34 from the menu bar: "Order entry" opens a new, empty ticket for the last symbol (its
     * validity row reads the new order's expiry date, its openTime2), and a zero quantity gets
     * the app's own message in place of the send button.
     */
    @Test
    public void theMenuOpensANewTicketThatRefusesAZeroQuantity() throws Exception {
        AppSettings.INSTANCE.setInstrumentOverride(GOLD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        rowWithText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_order_entry)).performClick();
        run(3000);
        OrderEntryFragment ticket = (OrderEntryFragment) main.getSupportFragmentManager().findFragmentByTag("OrderEntryFragment");
        RecyclerView list = ticket.requireView().findViewById(R.id.marketOperationList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        EditText quantity = list.getChildAt(2).findViewById(R.id.edText);
        quantity.requestFocus();
        quantity.setText("0");
        run(500);
        TextView error = ticket.requireView().findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(main.getString(R.string.alert_order_not_allowed), error.getText().toString());
        assertTrue(!ticket.requireView().findViewById(R.id.btnSendOrder).isShown());
    }

    /**
     * Job 34: the ticket's margin sheet asks the server for the order's margin (410) and lists the
     * answer for the order's side: one lot of gold at the account's leverage of 100 takes its
     * price (100 ounces over 100) as impact on the margin, beside the fee rows.
     */
    @Test
    public void theMarginSheetListsTheOrdersMarginAndFees() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MarginInfoPresenter sheet = new MarginInfoPresenter(new MarginInfoBuilder(new RiskRowBuilder(context), new CommissionRows(context)));
        sheet.subscribeToEvents();
        Order order = draft();
        order.setPrice(new BigDecimal("2400"));
        sheet.setAccount(order);
        sheet.onBecomeVisible();
        List<String> rows = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 60_000; rows.isEmpty() && System.currentTimeMillis() < end; ) {
            run(200);
            for (Object item : sheet.getItems()) {
                if (item instanceof SingleKeyItem) rows.add(((SingleKeyItem) item).getKey() + "=" + ((SingleKeyItem) item).getValue());
            }
        }
        assertTrue(rows.toString(), rows.contains(context.getString(R.string.margin_impact_on_margin) + "=2,400.00"));
        assertTrue(rows.toString(), rows.contains(context.getString(R.string.commission_fillPerLot) + "=3.50"));

        // the same order on D-1002 gets that account's fee (3.00 a lot), not the first account's
        sheet.onHidden();
        order.setAccountId(1002);
        sheet.setAccount(order);
        sheet.onBecomeVisible();
        List<String> others = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 60_000; others.isEmpty() && System.currentTimeMillis() < end; ) {
            run(200);
            for (Object item : sheet.getItems()) {
                if (item instanceof SingleKeyItem) others.add(((SingleKeyItem) item).getKey() + "=" + ((SingleKeyItem) item).getValue());
            }
        }
        assertTrue(others.toString(), others.contains(context.getString(R.string.commission_fillPerLot) + "=3.00"));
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

    /** A market buy of one lot of gold on account 1001, expiring tomorrow. */
    private static Order draft() {
        Order order = new Order(GOLD);
        order.setSymbolInfo(ApiManager.INSTANCE.getSessionManager().getDataStore().getSymbolInfos().get(GOLD));
        order.setAccountId(1001);
        order.setSide(0);
        order.setOrderType(1);
        order.setAmount(BigDecimal.ONE);
        order.setExpireDate(new Date(System.currentTimeMillis() + 86_400_000L));
        return order;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
    }
}
