package com.lorrerel.view.main.orders;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.OrderCancel;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.hotbutton.HotButtonPresenter;
import com.lorrerel.view.main.hotbutton.HotButtonView;
import com.lorrerel.view.main.order.OrderPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 36 and 37: the working-orders list, and modifying or cancelling a working order from it. */
public class OrdersPresenterTest extends SignedInApp {

    @Test
    public void aWorkingOrderIsListedAndItsCancelTakesItOffTheList() throws Exception {
        Order limit = workingLimitOrder(new BigDecimal("2000"));
        List<String> calls = new ArrayList<>();
        OrdersPresenter presenter = new OrdersPresenter(new MainRouter(RuntimeEnvironment.getApplication()), koin(OrderPanelInfoMaker.class));
        presenter.attachView(fakeView(OrdersView.class, calls));
        presenter.onStart();
        await(() -> !presenter.getItems().isEmpty());
        assertEquals(1, presenter.getItems().size());
        Order listed = (Order) presenter.getItems().get(0);
        assertEquals(limit.getOrderId(), listed.getOrderId());
        assertTrue(calls.contains("showList"));

        calls.clear();
        presenter.onOrderCancelClicked(listed);   // cancel confirmation is off
        await(() -> presenter.getItems().isEmpty());
        assertTrue(cache().getSessionsById().isEmpty());
        assertTrue(calls.contains("showLoading"));   // an emptied list shows the loading state
        presenter.onStop();
    }

    @Test
    public void modifyingTheLimitPriceOfAWorkingOrderChangesIt() throws Exception {
        Order limit = workingLimitOrder(new BigDecimal("2000"));
        OrderPresenter ticket = new OrderPresenter(RuntimeEnvironment.getApplication());
        HotButtonPresenter presenter = new HotButtonPresenter(RuntimeEnvironment.getApplication(), koin(OrderPanelInfoMaker.class), ticket);
        presenter.attachView(fakeView(HotButtonView.class, new ArrayList<>()));
        presenter.selectOrder(limit.getOrderId(), null);
        assertTrue(ticket.getMarginOptions().getVisible().invoke());   // the limit price field is offered
        ((ListItem.InputObject) ticket.getMarginOptions()).getOnChange().invoke("2100");   // as the row's binder hands on a typed price
        presenter.editOrder();   // "modify": modify confirmation is off, so it is sent at once

        await(() -> new BigDecimal("2100").compareTo(cache().getSessionsById().get(limit.getOrderId()).getLimitPrice()) == 0);
        assertEquals(1, cache().getSessionsById().size());
        assertEquals(0, new BigDecimal("0.2").compareTo(cache().getSessionsById().get(limit.getOrderId()).getAmount()));
        presenter.detachView();
    }

    /** Job 37: a quantity of 0 typed on the modify screen is refused, as the ticket refuses it. */
    @Test
    public void aModifiedQuantityOfZeroIsRefused() throws Exception {
        Order limit = workingLimitOrder(new BigDecimal("2000"));
        OrderPresenter ticket = new OrderPresenter(RuntimeEnvironment.getApplication());
        HotButtonPresenter presenter = new HotButtonPresenter(RuntimeEnvironment.getApplication(), koin(OrderPanelInfoMaker.class), ticket);
        List<String> calls = new ArrayList<>();
        presenter.attachView(fakeView(HotButtonView.class, calls));
        presenter.selectOrder(limit.getOrderId(), null);
        assertTrue(!calls.contains("showError"));
        presenter.subscribeEvents();   // as the screen does: the buttons follow the quotes
        ((ListItem.InputQuantityObject) ticket.getTradingOptions()).getOnChange().invoke("0");   // as the quantity row hands on a typed 0
        await(() -> calls.contains("showError"));
        presenter.unsubscribeEvents();
        presenter.detachView();
    }

    /** Job 37: the modify screen of an order that is no longer there closes, and the session going idle meanwhile does not crash it. */
    @Test
    public void aModifyScreenForAGoneOrderOutlivesAnIdleSession() {
        OrderPresenter ticket = new OrderPresenter(RuntimeEnvironment.getApplication());
        HotButtonPresenter presenter = new HotButtonPresenter(RuntimeEnvironment.getApplication(), koin(OrderPanelInfoMaker.class), ticket);
        List<String> calls = new ArrayList<>();
        presenter.attachView(fakeView(HotButtonView.class, calls));
        presenter.selectOrder(424242L, null);   // no such order
        assertTrue(calls.contains("dismissView"));
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            presenter.subscribeEvents();   // the screen resumes before it is gone
            EventBus.INSTANCE.onEvent(StatusIdle.INSTANCE);
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), errors);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            presenter.unsubscribeEvents();
            presenter.detachView();
        }
    }

    /** A buy limit order for gold, well under the market, as the server keeps it working. */
    private Order workingLimitOrder(BigDecimal price) throws Exception {
        Order order = new Order(GOLD);
        order.setSymbolInfo(quoted(GOLD));
        order.setAccountId(1001);
        order.setSide(0);
        order.setOrderType(2);
        order.setLimitPrice(price);
        order.setActive(true);
        order.setAmount(new BigDecimal("0.2"));
        // the server's report is applied when the app posts its order event (OrderCancel, OrderUpdateHandler's last step), after
        // the order enters the cache; a modify screen opened in between gets the event late and reopens its ticket from the order
        List<OrderCancel> reported = new CopyOnWriteArrayList<>();
        Disposable subscription = EventBus.INSTANCE.eventsOfType(OrderCancel.class).subscribe(reported::add);
        ApiManager.INSTANCE.getConnectionManager().submitOrder(order);
        await(() -> !reported.isEmpty());
        subscription.dispose();
        return reported.get(0).getOrder();
    }
}
