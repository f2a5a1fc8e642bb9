package com.lorrerel.view.main.positions;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.model.PositionGroup;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.PositionGroupValues;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.core.symbolinfo.PositionSummaryField;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.order.PositionModifyController;
import com.lorrerel.view.main.positionmodify.OrderPresenter;
import com.lorrerel.view.main.positionmodify.OrderView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lorrerel.view.login.LoginScreenRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Jobs 38 and 39: the positions list follows fills and closes; the modify screen sets a position's SL/TP. */
public class PositionsPresenterTest extends SignedInApp {

    @Test
    public void aFillIsListedAndItsCloseTakesItOffTheList() throws Exception {
        List<String> calls = new ArrayList<>();
        PositionsPresenter presenter = new PositionsPresenter(RuntimeEnvironment.getApplication(),
                new MainRouter(RuntimeEnvironment.getApplication()), koin(PositionInfoProvider.class));
        presenter.attachView(fakeView(PositionListView.class, calls));
        presenter.subscribeToEvents();
        assertTrue(presenter.getItems().isEmpty());
        Position3 position = fill(GOLD, 0, "0.5");
        await(() -> presenter.getItems().size() == 1);
        assertSame(position, ((PositionItem) presenter.getItems().get(0)).getPosition());

        // the close the positions menu sends for the whole position (PositionExtensionsKt.closePosition)
        ApiManager.INSTANCE.getConnectionManager().closePositions(Collections.singletonList(position));
        await(() -> presenter.getItems().isEmpty());
        assertTrue(cache().getPositions().isEmpty());
        assertTrue(calls.contains("hideProgress"));
        presenter.disposeSubscriptions();
    }

    /**
     * Job 38 from the menu bar: with a filled position, "Positions" opens the positions screen
     * (the account widget then asks every position for its account) and its list shows the
     * position's row; the symbol is headed once, in its own column before the others.
     */
    @Test
    public void theMenuBarOpensThePositionsScreenWithTheFilledPosition() throws Exception {
        fill(EURUSD, 0, "0.02");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        rowWithText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_position)).performClick();
        run(3000);
        RecyclerView list = main.findViewById(R.id.positionsList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        assertNotNull("the positions list shows no EURUSD row", rowWithText(list, "EURUSD"));
        RecyclerView titles = main.findViewById(R.id.listTitle);
        titles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        titles.layout(0, 0, 1080, 200);
        assertNull("the symbol's heading is also among the columns after it", rowWithText(titles, main.getString(R.string.pl_symbol)));
    }

    /**
     * Job 39: a stop loss typed on the modify screen and sent (Modify, with no confirmation
     * asked) reaches the position as its stop-loss order, which its row's SL column shows, and the
     * screen closes; opened again, its take profit box shows the position's take profit.
     */
    @Test
    public void aStopLossSetOnTheModifyScreenIsThePositionsStopLoss() throws Exception {
        Position3 position = fill(EURUSD, 0, "0.01");
        List<String> calls = new ArrayList<>();
        PositionModifyController controller = new PositionModifyController(RuntimeEnvironment.getApplication());
        OrderPresenter presenter = new OrderPresenter(controller, koin(PositionInfoProvider.class));
        presenter.attachView(fakeView(OrderView.class, calls));
        presenter.selectPosition(position.getOrderNumber(), null);
        controller.getMarketOperation().setSlLimitText("1.05");
        controller.getMarketOperation().setSlPips("1.1175");
        presenter.navigateBack();
        await(() -> position.getPrimaryOrder() != null && calls.contains("dismissView"));
        Thread.sleep(1000);
        run(500);
        Position3 stored = cache().getPositions().get(position.getOrderNumber());
        assertNotNull("the position lost its stop-loss order", stored.getPrimaryOrder());
        assertEquals(1.05, stored.getPrimaryOrder().getPrice().doubleValue(), 1e-9);
        PositionModifyController reopened = new PositionModifyController(RuntimeEnvironment.getApplication());
        new OrderPresenter(reopened, koin(PositionInfoProvider.class)).selectPosition(position.getOrderNumber(), null);
        assertEquals("1.11750", reopened.getQuantitySelection().getValueSupplier().invoke());
    }

    /**
     * Job 39: a stop loss above a long position's price is refused on the modify screen (its
     * title says why, and Modify hides), as the order ticket refuses it.
     */
    @Test
    public void aStopLossAboveALongsPriceIsRefusedOnTheModifyScreen() throws Exception {
        Position3 position = fill(EURUSD, 0, "0.01");
        PositionModifyController controller = new PositionModifyController(RuntimeEnvironment.getApplication());
        OrderPresenter presenter = new OrderPresenter(controller, koin(PositionInfoProvider.class));
        presenter.attachView(fakeView(OrderView.class, new ArrayList<>()));
        presenter.selectPosition(position.getOrderNumber(), null);
        controller.getMarketOperation().setSlLimitText("1.2");
        String refusal = controller.getMarketOperation().getChannelText();
        assertNotNull("an SL above the price is not refused", refusal);
        assertTrue(refusal, refusal.startsWith(RuntimeEnvironment.getApplication().getString(R.string.sl_less).split("%")[0]));
    }

    /** Job 38: a position group's current price and P/L rows are headed by what they show. */
    @Test
    public void aGroupsPriceAndProfitRowsAreHeadedByWhatTheyShow() throws Exception {
        Position3 position = fill(EURUSD, 0, "0.01");
        PositionGroup group = new PositionGroup(position.getSymbolInfo(), Collections.singletonList(position));
        PositionGroupValues values = koin(PositionGroupValues.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pl_current_price),
                ((SingleKeyItem) values.buildInfo(PositionSummaryField.CURRENT_PRICE, group)).getKey());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pl_pnl),
                ((SingleKeyItem) values.buildInfo(PositionSummaryField.NET_PL, group)).getKey());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pl_gross_pnl),
                ((SingleKeyItem) values.buildInfo(PositionSummaryField.GROSS_PL, group)).getKey());
    }

    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }


    /**
     * Job 38: PositionUpdater values each position at its current price against its open price:
     * a long gains as the bid rises above its open price, a short as the ask falls below it
     * (account 1001 and EURUSD both in USD, so the cross rate is 1).
     */
    @Test
    public void aPositionsProfitIsItsPriceMoveTimesItsSize() throws Exception {
        Position3 buy = fill(EURUSD, 0, "2");
        Position3 sell = fill(EURUSD, 1, "1");
        for (Position3 position : new Position3[]{buy, sell}) {
            double size = position.getQuantity() * position.getSymbolInfo().getContractSize().doubleValue()
                    * position.getSymbolInfo().getPriceMultiplier();
            double[] settled = settled(position);
            double price = settled[0];
            double profit = settled[1];
            double move = price - position.getOpenPrice();
            assertEquals(position.isBuy() ? size * move : -size * move, profit, 1e-6 * size);
        }
        assertTrue(buy.getProfit() != 0.0 && sell.getProfit() != 0.0);
    }

    /**
     * Job 38: a USDJPY position's P/L, in yen by its prices, is counted in the dollar account's
     * currency at the server's cross rate (a yen is 1/USDJPY dollars).
     */
    @Test
    public void aYenPositionsProfitIsInTheAccountsDollars() throws Exception {
        Position3 position = fill(new com.lorrerel.profinanceapi.symbol.SymbolID(1, 103L, false, 0), 0, "1");
        double[] settled = settled(position);
        double price = settled[0];
        double profit = settled[1];
        double yen = (price - position.getOpenPrice()) * position.getQuantity() * position.getSymbolInfo().getContractSize().doubleValue();
        assertEquals(yen / price, profit, Math.abs(yen / price) * 0.01);
    }

    /** The position's price and profit once it has both, read together (the price unchanged while reading). */
    private static double[] settled(Position3 position) throws InterruptedException {
        await(() -> !Double.isNaN(position.getCurrentPrice()) && !Double.isNaN(position.getProfit()) && position.getProfit() != 0.0);
        double price;
        double profit;
        do {
            price = position.getCurrentPrice();
            profit = position.getProfit();
        } while (price != position.getCurrentPrice());
        return new double[]{price, profit};
    }

}
