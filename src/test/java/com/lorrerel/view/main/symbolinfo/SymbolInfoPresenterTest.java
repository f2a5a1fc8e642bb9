package com.lorrerel.view.main.symbolinfo;

import com.lorrerel.SignedInApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.symbolinfo.SymbolInfoSections;
import com.lorrerel.view.main.MainRouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Job 19: the instrument details list the fields of the instrument the server sent (trading exchange, delivery, swaps ...). */
public class SymbolInfoPresenterTest extends SignedInApp {

    @Test
    @SuppressWarnings("unchecked")
    public void theDetailsListTheInstrumentsFieldsFromTheServer() throws Exception {
        quoted(GOLD);
        SharedValueHolder.INSTANCE.setValue(GOLD);
        SymbolInfoPresenter presenter = new SymbolInfoPresenter(new MainRouter(RuntimeEnvironment.getApplication()), koin(SymbolInfoSections.class));
        List<Object> shown = new ArrayList<>();
        SymbolInfoView view = (SymbolInfoView) java.lang.reflect.Proxy.newProxyInstance(SymbolInfoView.class.getClassLoader(), new Class<?>[]{SymbolInfoView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showSymbolInfoFields")) shown.add(new java.util.LinkedHashMap<>((Map<?, ?>) args[0]));
                    return null;
                });
        presenter.attachView(view);
        presenter.subscribeToEvents();
        await(() -> !shown.isEmpty());
        presenter.disposeSubscriptions();

        List<String> values = new ArrayList<>();
        for (ArrayList<SingleKeyItem> section : ((Map<String, ArrayList<SingleKeyItem>>) shown.get(0)).values()) {
            for (SingleKeyItem item : section) values.add(item.getKey() + "=" + item.getValue());
        }
        // the instrument's symbol, its trading exchange and its delivery method (cash), as the server's data file has them, are listed
        assertTrue(values.toString(), values.stream().anyMatch(v -> v.endsWith("=XAUUSD")));
        assertTrue(values.toString(), values.contains(StringResources.INSTANCE.getString(R.string.si_trading_exchange) + "=LBMA"));
        assertTrue(values.toString(), values.stream().anyMatch(v -> v.endsWith("=" + StringResources.INSTANCE.getString(R.string.si_cash))));
    }
}
