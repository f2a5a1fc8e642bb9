package com.lorrerel.view.main.event;

import com.lorrerel.SignedInApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.core.notifications.TradeNotifier;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.utils.panel.ScreenTarget;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 58 and 59, the history the event log and the deal tickets list: demo signs in without margin
 * trouble, so no margin warning, and an order's fill and its position's close are kept as the
 * server reports them, with the filled quantity.
 */
public class TradeEventsTest extends SignedInApp {

    private static List<ViewState> fills() {
        return TradeNotifier.INSTANCE.getHistory().stream().filter(item -> item.getFilter() instanceof ScreenTarget.PositionsTarget).collect(Collectors.toList());
    }

    @Test
    public void aFillAndItsCloseAreKeptAndNoMarginWarning() throws Exception {
        Position3 position = fill(EURUSD, 0, "0.1");
        ApiManager.INSTANCE.getConnectionManager().closePositions(Collections.singletonList(position));
        await(() -> fills().size() == 2);
        assertTrue(fills().get(0).getSubtitle().contains("Buy") && fills().get(1).getSubtitle().contains("Sell"));
        // the fill's quantity is the filled 0.1 lot of 100,000, not its price times the lot
        assertTrue(fills().get(0).getSubtitle(), fills().get(0).getSubtitle().contains(" 10,000@"));
        String warning = StringResources.INSTANCE.getString(R.string.event_Margin_warning);
        assertFalse(TradeNotifier.INSTANCE.getHistory().stream().anyMatch(item -> warning.equals(item.getTitle())));
    }
}
