package com.lorrerel.investing.ui.orderentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.ui.InvestingActivity;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/**
 * The order entry's next button while the order is loading (showLoading): it takes no clicks and
 * shows a progress circle in place of its title, until it is made active again.
 */
public class InvestingOrderEntryLoadingTest extends RunningApp {

    @Test
    public void theNextButtonShowsProgressWhileLoading() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        Position account = new Position();
        account.setSymbolId(1);
        AccountMetrics group = new AccountMetrics();
        group.setTier(1);
        account.getAccountGroups().put(1, group);
        ApiManager.INSTANCE.getSessionManager().getAccountBox().loadAccounts(Collections.singletonList(account));
        InvestingActivity activity = Robolectric.buildActivity(InvestingActivity.class).create().get();
        View screen = LayoutInflater.from(activity).inflate(R.layout.investing_fragment_order_entry, null);
        InvestingAlertButton next = screen.findViewById(R.id.btnNext);
        View title = next.getTxtTitle();

        next.showPercent();
        assertFalse(next.isActive());
        assertEquals(View.INVISIBLE, title.getVisibility());
        assertEquals(3, next.getChildCount());

        next.setActive(true);
        assertTrue(next.isActive());
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
