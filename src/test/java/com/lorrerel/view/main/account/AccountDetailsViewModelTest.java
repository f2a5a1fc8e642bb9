package com.lorrerel.view.main.account;

import android.content.Context;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.symbolinfo.AccountField;
import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.account2.AccountWidgetViewModel;
import com.lorrerel.view.main.menu.MenuPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 45 and 46: account details list the session's accounts and fields (available funds and buying power from the server's asset group); picking another account switches the header; the header's figures, the open P/L, the available margin and the return follow a trade. */
public class AccountDetailsViewModelTest extends SignedInApp {

    @Test
    public void pickingTheOtherAccountSwitchesDetailsAndHeader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainRouter router = new MainRouter(context);
        AccountDetailsViewModel details = new AccountDetailsViewModel(context, new AccountFieldLayout(), new AccountInfoBuilder(context));
        AccountWidgetViewModel header = new AccountWidgetViewModel(router, new AccountFieldLayout(), new MenuPresenter(context, router), new AccountInfoBuilder(context));
        header.subscribeToEvents();
        header.refreshAccountState();
        details.subscribeEvents();
        details.refreshAll();
        await(() -> details.getAccountItems().getValue().size() == 2);
        AccountItem current = details.getAccountItems().getValue().stream().filter(AccountItem::isCurrent).findFirst().get();
        assertEquals("D-1001", current.getValue().getSymbolName());
        assertEquals(Boolean.TRUE, details.getMultiAccount().getValue());
        assertEquals("$ 10,000.00", balanceRow(details));
        assertEquals("D-1001", header.getAccountName().getValue());

        AccountItem other = details.getAccountItems().getValue().stream().filter(i -> !i.isCurrent()).findFirst().get();
        details.selectAccount(other.getValue());
        await(() -> "D-1002".equals(header.getAccountName().getValue()));
        assertTrue(details.getAccountItems().getValue().stream().filter(AccountItem::isCurrent).allMatch(i -> i.getValue() == other.getValue()));
        assertEquals("€ 5,000.00", balanceRow(details));
        assertEquals(1, details.getAssets().getValue().size());
        assertEquals("EUR", details.getAssets().getValue().get(0).getValue().getPosition().getCurrency());
        assertTrue(header.getAccountDetails().getValue().getValues().get(0).getText().startsWith("€"));   // the strip shows the new account's field
        header.disposeSubscriptions();
        details.clearDisposables();
    }

    @Test
    public void availableFundsAndBuyingPowerFollowTheFreeMargin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountDetailsViewModel details = new AccountDetailsViewModel(context, new AccountFieldLayout(), new AccountInfoBuilder(context));
        details.subscribeEvents();
        details.refreshAll();
        await(() -> "$ 10,000.00".equals(row(details, AccountField.AVAILABLE_FUNDS)));
        // D-1001 trades at 1:100 (buying power, a field the user may add to the screen)
        assertEquals("$ 1,000,000.00", new AccountInfoBuilder(context).buildForField(AccountField.BUYING_POWER,
                AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset())
                .get(0).getValues().get(0).getText());
        fill(GOLD, 0, "0.1");
        // the gold position holds margin: 10 oz at its price, at 1:100
        await(() -> !"$ 10,000.00".equals(row(details, AccountField.AVAILABLE_FUNDS)));
        double free = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getFreeMargin();
        assertTrue(free > 9700 && free < 9800);
        details.clearDisposables();
    }

    @Test
    public void openProfitMarginAvailableAndReturnFollowATrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountDetailsViewModel details = new AccountDetailsViewModel(context, new AccountFieldLayout(), new AccountInfoBuilder(context));
        details.subscribeEvents();
        details.refreshAll();
        await(() -> "$ 0.00".equals(row(details, AccountField.OPEN_GROSS_P_L)) && "$ 10,000.00".equals(row(details, AccountField.MARGIN_AVAILABLE)));
        com.lorrerel.profinanceapi.model2.Position3 gold = fill(GOLD, 0, "0.1");
        // the new position's profit (its spread at first) is the open P/L; its margin leaves the available margin
        await(() -> gold.getProfit() != 0 && gold.getProfit() == AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getEquityTotal());
        await(() -> !"$ 0.00".equals(row(details, AccountField.OPEN_GROSS_P_L)) && !"$ 10,000.00".equals(row(details, AccountField.MARGIN_AVAILABLE)));
        // the day's return, counted from the day's statistic the server sends
        assertTrue(Double.isFinite(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().computeReturnPercentValue()));
        details.clearDisposables();
    }

    @Test
    public void theWidgetFiguresFollowATrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainRouter router = new MainRouter(context);
        AccountWidgetViewModel header = new AccountWidgetViewModel(router, new AccountFieldLayout(), new MenuPresenter(context, router), new AccountInfoBuilder(context));
        header.subscribeToEvents();
        header.refreshAccountState();
        fill(GOLD, 0, "0.1");
        // the open gold position's spread shows in the account's figures with the next account update
        await(() -> header.getAccountDetails().getValue() != null && !"$ 10,000.00".equals(widgetValue(header)));
        assertTrue(widgetValue(header).startsWith("$ 9,9"));
        header.disposeSubscriptions();
    }

    private static String widgetValue(AccountWidgetViewModel header) {
        return header.getAccountDetails().getValue().getValues().get(0).getText();
    }

    private static String balanceRow(AccountDetailsViewModel details) {
        return row(details, AccountField.ACC_BALANCE);
    }

    private static String row(AccountDetailsViewModel details, AccountField field) {
        return details.getAccounts().getValue().stream().filter(row -> row instanceof AccountRow.AccountInfoRow)
                .map(row -> ((AccountRow.AccountInfoRow) row).getAccountInfo())
                .filter(info -> info.getName().equals(StringResources.INSTANCE.getString(field.getStrResId()))).findFirst()
                .map(info -> info.getValues().get(0).getText()).orElse(null);
    }
}
