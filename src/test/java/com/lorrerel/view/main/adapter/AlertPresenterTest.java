package com.lorrerel.view.main.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.adapters2.EditTextDelegate;
import com.lorrerel.view.main.alerts2.AlertsPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 44, price alerts: an alert made on the create-alert form is kept by the server and comes back in the alerts list; deleting it on the form takes it off the list. */
public class AlertPresenterTest extends StandInSession {
    private static final SymbolID GOLD = new SymbolID(1, 201L, false, 0);

    private static AlertPresenter form(TicketViewModel ticket) {
        Context context = RuntimeEnvironment.getApplication();
        return new AlertPresenter(new MainRouter(context), ticket, new QuoteInfoProvider(new QuoteFieldFormatter(context, false)), context);
    }

    @Test
    public void aSavedAlertComesBackInTheListAndDeletingItRemovesIt() throws Exception {
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(GOLD, this, null);
        await(() -> !Double.isNaN(ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(GOLD).getPrimaryCalc().getBidPrice()));
        AlertsPresenter list = new AlertsPresenter(new MainRouter(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        list.subscribeEvents();
        List<Alert> alerts = list.getAlerts();

        TicketViewModel ticket = new TicketViewModel(RuntimeEnvironment.getApplication());
        AlertPresenter create = form(ticket);
        create.updateAlert(null, GOLD);
        Alert made = ticket.getSelected();
        create.saveAlert();
        await(() -> alerts.stream().anyMatch(a -> GOLD.equals(a.getSymbolId())));
        Alert stored = alerts.stream().filter(a -> GOLD.equals(a.getSymbolId())).findFirst().get();
        assertEquals(made.getValue(), stored.getValue(), 1e-9);
        assertEquals(made.getCondition(), stored.getCondition());
        assertEquals(made.getAction(), stored.getAction());

        AlertPresenter edit = form(new TicketViewModel(RuntimeEnvironment.getApplication()));
        edit.updateAlert(stored.getAlertId(), GOLD);
        edit.deleteAlert();
        await(() -> alerts.stream().noneMatch(a -> a.getAlertId() == stored.getAlertId()));
        list.dispose();
    }

    @Test
    public void aReusedMessageRowShowsTheWholeTextOfItsNewItem() {
        EditTextDelegate delegate = new EditTextDelegate(R.layout.element_alerts_message);
        RecyclerView.ViewHolder row = delegate.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        delegate.bindViewHolder(row, new ListItem.MessageObject(1, () -> "Gold", null, () -> true, () -> new InputFilter[]{new InputFilter.LengthFilter(4)}));
        delegate.bindViewHolder(row, new ListItem.MessageObject(2, () -> "Gold above 2000", null, () -> true, () -> new InputFilter[]{new InputFilter.LengthFilter(100)}));
        assertEquals("Gold above 2000", ((EditTextDelegate.EditTextHolder) row).getEditText().getText().toString());
    }
}
