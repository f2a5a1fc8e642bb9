package com.lorrerel.view.main.statement;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.AccountPayload;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.TradeOrder;
import com.lorrerel.profinanceapi.types.TransactionType;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 47: the account statement pages the server's operations, 30 a page, newest first, and knows its last page. */
public class StatementViewModelTest extends SignedInApp {

    @Test
    public void theStatementPagesOperationsAndDetectsTheLastPage() throws Exception {
        Position3 first = fill(GOLD, 0, "0.1");
        for (int i = 0; i < 15; i++) {
            fill(GOLD, 0, "0.1");
        }
        StatementViewModel model = new StatementViewModel();
        model.startLoading();
        await(() -> !model.getLoading().getValue());
        List<StatementViewModel.StatementListItem> page = model.getItems().getValue();
        assertEquals(31, page.size());   // 30 operations (each fill's trading and its fee) and "load more"
        assertSame(StatementViewModel.StatementListItem.LoadMoreItem.INSTANCE, page.get(30));
        StatementViewModel.StatementListItem.Item newest = (StatementViewModel.StatementListItem.Item) page.get(0);
        assertSame(com.lorrerel.profinanceapi.types.TransactionType.TradingType.Instance, newest.getAccountStatement().getType());

        model.refresh(false);   // "load more"
        await(() -> model.getItems().getValue().size() == 36 && !(model.getItems().getValue().get(35) instanceof StatementViewModel.StatementListItem.LoadMoreItem));   // and the demo account's four past fills
        StatementViewModel.StatementListItem.Item oldest = (StatementViewModel.StatementListItem.Item) model.getItems().getValue().get(30);
        assertEquals(Long.valueOf(first.getOrderNumber()), oldest.getAccountStatement().getAccountId());   // the position column
        assertTrue(newest.getAccountStatement().getCreatedAt().after(oldest.getAccountStatement().getCreatedAt()));

        // with the positions open, the account's figures of the next quote tick leave the loaded pages alone
        List<AccountPayload> ticks = new java.util.ArrayList<>();
        Disposable listening = EventBus.instance.eventsOfType(AccountPayload.class).subscribe(ticks::add);
        await(() -> !ticks.isEmpty());
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled);
        listening.dispose();
        assertEquals(36, model.getItems().getValue().size());
        assertFalse(model.getLoading().getValue());
        model.release();
    }

    /** A withdrawal of 100.50 from D-1001 is listed, newest first, as the withdrawal and its fee of 3 (plan 1's least). */
    @Test
    public void theStatementListsAWithdrawalAndItsFee() throws Exception {
        // the request the withdrawal form sends: the sum with its sign flipped
        ApiManager.INSTANCE.getHeartbeatManager().sendWithdrawal(1001, 0, new BigDecimal("-100.50"), "Withdrawal", false);
        await(() -> ApiManager.INSTANCE.getSessionManager().getAccountCache().getAccount(1001).getAccountGroups().values().iterator().next().getTradeValue() < 10000);
        StatementViewModel model = new StatementViewModel();
        model.startLoading();
        await(() -> !model.getLoading().getValue());
        TradeOrder fee = ((StatementViewModel.StatementListItem.Item) model.getItems().getValue().get(0)).getAccountStatement();
        TradeOrder withdrawal = ((StatementViewModel.StatementListItem.Item) model.getItems().getValue().get(1)).getAccountStatement();
        assertSame(TransactionType.FeeType.Instance, fee.getType());
        assertEquals("-3.0", fee.getAmountText());
        assertSame(TransactionType.WithdrawType.Instance, withdrawal.getType());
        assertEquals("-100.5", withdrawal.getAmountText());

        // a fill while the statement is open shows in it (its trading and its fee)
        int listed = model.getItems().getValue().size();
        fill(GOLD, 0, "0.1");
        await(() -> model.getItems().getValue().size() == listed + 2);
        model.release();
    }
}
