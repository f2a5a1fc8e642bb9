package com.lorrerel.view.main.withdrawal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.customViews.NumberInput;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Job 54, withdraw funds: the form shows the stand-in account's balance, the commission its plan
 * charges and what remains; sending the withdrawal lowers the balance the form shows.
 */
public class PortfolioViewModelTest extends StandInSession {
    /** The form's fields as the view model writes them. */
    static final class Form implements WithdrawalView {
        final Map<String, String> shown = new HashMap<>();
        public void clearAccountIcon() { }
        public void clearAccountSelection() { shown.remove("disabled"); }
        public void setAmount(String value) { shown.put("amount", value); }
        public void setAmountPrecision(int precision) { }
        public void setAssetVisible(boolean visible) { }
        public void setBalance(String value) { shown.put("balance", value); }
        public void setFee(String value) { shown.put("fee", value); }
        public void setFeeVisible(boolean visible) { }
        public void setFromAccount(String accountName) { shown.put("from", accountName); }
        public void setRemains(String value) { shown.put("remains", value); }
        public void setRequiredVisible(boolean visible) { }
        public void setToAccount(String accountName) { }
        public void setTotal(String value) { shown.put("total", value); }
        public void setDisabledWithdrawButton(String error, String message) { shown.put("disabled", error); }
        public void showTitle(String str) { }
        public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        public FragmentActivity getFragmentActivity() { return null; }
    }

    /**
     * D-1001 holds 10,000 USD under commission plan 1 (2 USD plus 0.5%, at least 3, at most 50):
     * 1,000 costs 7 in commission and leaves 8,993, which the server then keeps as the balance.
     */
    @Test
    public void theFormShowsBalanceCommissionAndRemainderAndAWithdrawalLowersTheBalance() throws Exception {
        Position account = ApiManager.INSTANCE.getSessionManager().getAccountCache().getAccount(1001);
        AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(account);
        await(() -> account.getAccountGroups().values().stream().anyMatch(g -> g.getPosition() != null));
        Form form = new Form();
        PortfolioViewModel withdrawal = new PortfolioViewModel(RuntimeEnvironment.getApplication());
        withdrawal.attachView(form);
        withdrawal.initialize();
        assertEquals("D-1001", form.shown.get("from"));
        assertEquals("$ 10,000.00", form.shown.get("balance"));
        assertEquals("$ 3.00", form.shown.get("fee"));
        assertNotNull(form.shown.get("disabled"));

        withdrawal.onAmountChanged(new BigDecimal("1000"));
        assertEquals("$ 7.00", form.shown.get("fee"));
        assertEquals("$ 1,007.00", form.shown.get("total"));
        assertEquals("8,993.00", form.shown.get("remains"));
        assertNull(form.shown.get("disabled"));

        withdrawal.submit();
        await(() -> account.getAccountGroups().values().iterator().next().getTradeValue() < 10000);
        withdrawal.initialize();
        assertEquals("$ 8,993.00", form.shown.get("balance"));
        withdrawal.detachView();
    }

    /** The form's amount and remainder fields keep a decimal and a group separator, as typed and as the view model writes them. */
    @Test
    public void theAmountAndRemainderKeepTheirSeparators() {
        View form = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LorreRelDark)).inflate(R.layout.fragment_withdrawal, null);
        NumberInput amount = form.findViewById(R.id.edAmount);
        NumberInput remains = form.findViewById(R.id.edRemains);
        amount.setText("100.50");
        remains.setText("9,896.50");
        assertEquals("100.50", amount.getText().toString());
        assertEquals("9,896.50", remains.getText().toString());
    }
}
