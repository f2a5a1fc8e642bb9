package com.lorrerel.investing.ui.mamsummary;

import com.lorrerel.SignedInApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.profinanceapi.types.TransactionType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 48: the MAM summary lists each account's opening deposit and the profit of its trades of each day, newest first. */
public class MAMSummaryViewModelTest extends SignedInApp {

    @Test
    public void summaryListsTheDepositsAndTheDaysTrading() throws Exception {
        Position3 position = fill(GOLD, 0, "0.1");
        ApiManager.INSTANCE.getConnectionManager().closePositions(Collections.singletonList(position));
        await(() -> cache().getPositions().values().stream().noneMatch(p -> p.getOrderNumber() == position.getOrderNumber() && p.isCurrent()));
        Thread.sleep(500);

        MAMSummaryViewModel summary = new MAMSummaryViewModel(RuntimeEnvironment.getApplication());
        summary.start();
        await(() -> !summary.getLoading().getValue() && !summary.getItems().getValue().isEmpty());
        List<TradeOrder> rows = new ArrayList<>();
        for (MAMSummaryViewModel.ListItem item : summary.getItems().getValue()) {
            if (item instanceof MAMSummaryViewModel.ListItem.Item) {
                rows.add(((MAMSummaryViewModel.ListItem.Item) item).getAccountStatement());
            }
        }
        assertEquals(5, rows.size());
        // today's trading of D-1001: the spread the round trip cost, a loss
        assertSame(TransactionType.TradingType.Instance, rows.get(0).getType());
        assertTrue(Double.parseDouble(rows.get(0).getAmountText()) < 0);
        // the two days of early December on which D-1001 closed the data file's past trades
        assertSame(TransactionType.TradingType.Instance, rows.get(1).getType());
        assertSame(TransactionType.TradingType.Instance, rows.get(2).getType());
        double past = Double.parseDouble(rows.get(1).getAmountText()) + Double.parseDouble(rows.get(2).getAmountText());
        // the deposits the accounts opened with, before those trades: D-1001's is its balance less their profit
        assertSame(TransactionType.DepositType.Instance, rows.get(3).getType());
        assertTrue(Set.of(rows.get(3).getAmountText(), rows.get(4).getAmountText()).contains("5000.0"));
        double deposit = Double.parseDouble(rows.get(3).getAmountText().equals("5000.0") ? rows.get(4).getAmountText() : rows.get(3).getAmountText());
        assertEquals(10000.0 - past, deposit, 0.02);
        summary.stopUpdates();
    }
}
