package com.lorrerel.investing.ui.positions;

import android.content.Context;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.model.CommonPosition;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.core.color.palette.ExtendedColorPalette;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** Job 49: the investing portfolio's Positions tab lists the active account's positions (I-4001 holds one US500) with their profit, which sums to the open P/L. */
public class PositionsPresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"investor", "investor1"};
    }

    @Test
    public void theActiveAccountsPositionsAreListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Object palette = koin(ExtendedColorPalette.class);
        PositionFormatter formatter = (PositionFormatter) org.koin.core.context.GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PositionFormatter.class), null,
                (kotlin.jvm.functions.Function0<org.koin.core.parameter.ParametersHolder>) () -> org.koin.core.parameter.ParametersHolderKt.parametersOf(palette, true));
        NewsViewModel presenter = new NewsViewModel(context, formatter, koin(MarketOperationFormatter.class), new Router(context));
        AtomicReference<List<Object>> shown = new AtomicReference<>(List.of());
        presenter.attachView((PositionsView) Proxy.newProxyInstance(PositionsView.class.getClassLoader(), new Class<?>[]{PositionsView.class}, (proxy, method, args) -> {
            if (method.getName().equals("showItems")) {
                shown.set(new ArrayList<>((List<Object>) args[0]));
            }
            return null;
        }));
        presenter.initListeners();
        await(() -> shown.get().size() == 1);
        CommonPosition row = (CommonPosition) shown.get().get(0);
        assertEquals(Long.valueOf(4001), row.getPosition().getAccountId());
        assertEquals(301L, row.getPosition().getSymbolId().getLongValue());
        // its profit is counted (in the base currency the account's rules name) and is the account's open P/L
        await(() -> row.getPosition().getProfit() != 0 && row.getPosition().getProfit() == com.lorrerel.core.settings.AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getEquityTotal());
        presenter.clearSubscriptions();
    }
}
