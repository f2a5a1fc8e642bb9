package com.lorrerel.investing.ui.dividends;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.SignedInApp;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * Job 28, dividends: today's dividend of the server's instruments is listed; choosing the next 30 days (from
 * tomorrow) lists the two after it, each with its amount (in the payout's currency).
 */
public class InvestingDividendsPresenterTest extends SignedInApp {

    @Test
    public void todaysDividendIsListedAndTheNext30DaysListTheTwoAfterIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.setContext(new WeakReference<>(activity));
        Router router = new Router(context);
        InvestingDividendsPresenter presenter = new InvestingDividendsPresenter(router, context, new AccountMenuPresenter(router, new MenuPresenter(context, router)));
        AtomicReference<List<SymbolInfo2>> shown = new AtomicReference<>(List.of());
        presenter.attachView((WatchlistView) Proxy.newProxyInstance(WatchlistView.class.getClassLoader(), new Class<?>[]{WatchlistView.class}, (proxy, method, args) -> {
            if (method.getName().equals("showWatchlist")) shown.set(new ArrayList<>((List<SymbolInfo2>) args[0]));
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
        presenter.refreshTabs();
        presenter.subscribeToEvents();
        await(() -> shown.get().size() == 1);
        // the per-share row's asset is the payout's currency, the code its exchange; it is paid 14 days after its ex-date
        SymbolInfo2 today = shown.get().get(0);
        assertEquals("US500 CBOE 17.6 USD", today.getLabel() + " " + today.getCode() + " " + today.getMinValue() + " " + today.getName());
        assertEquals(14L * 86400000L, today.getUpdatedDate().getTime() - today.getLastDate().getTime());

        presenter.showFilterPicker();
        Dialog ranges = ShadowDialog.getLatestDialog();
        RecyclerView list = find(ranges.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        list.getChildAt(2).performClick();   // the next 30 days
        await(() -> shown.get().size() == 2);
        List<String> dividends = new ArrayList<>();
        for (SymbolInfo2 dividend : shown.get()) {
            dividends.add(dividend.getLabel() + " " + dividend.getMinValue());
        }
        assertEquals(2, dividends.size());
        assertEquals(true, dividends.containsAll(List.of("US500 18.1", "US500 16.9")));
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
