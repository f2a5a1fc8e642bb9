package com.lorrerel.view.main.statement;

import com.lorrerel.SignedInApp;
import com.lorrerel.profinanceapi.model2.Position3;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 47: the account statement pages the server's operations, 30 a page, newest first, and knows its last page. */
public class StatementViewModelTest extends SignedInApp {

    @Test
    public void theStatementPagesOperationsAndDetectsTheLastPage() throws Exception {
        Position3 first = fill(GOLD, 0, "0.1");
        for (int i = 0; i < 30; i++) {
            fill(GOLD, 0, "0.1");
        }
        StatementViewModel model = new StatementViewModel();
        model.startLoading();
        await(() -> !model.getLoading().getValue());
        List<StatementViewModel.StatementListItem> page = model.getItems().getValue();
        assertEquals(31, page.size());   // 30 operations and "load more"
        assertSame(StatementViewModel.StatementListItem.LoadMoreItem.INSTANCE, page.get(30));
        StatementViewModel.StatementListItem.Item newest = (StatementViewModel.StatementListItem.Item) page.get(0);
        assertSame(com.lorrerel.profinanceapi.types.TransactionType.TradingType.Instance, newest.getAccountStatement().getType());

        model.refresh(false);   // "load more"
        await(() -> model.getItems().getValue().size() == 35 && !(model.getItems().getValue().get(34) instanceof StatementViewModel.StatementListItem.LoadMoreItem));   // and the demo account's four past fills
        StatementViewModel.StatementListItem.Item oldest = (StatementViewModel.StatementListItem.Item) model.getItems().getValue().get(30);
        assertEquals(Long.valueOf(first.getOrderNumber()), oldest.getAccountStatement().getAccountId());   // the position column
        assertTrue(newest.getAccountStatement().getCreatedAt().after(oldest.getAccountStatement().getCreatedAt()));
        model.release();
    }
}
