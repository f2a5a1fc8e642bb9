package com.lorrerel.view.main.positions;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.extension.PositionExtensionsKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 38: closing a position from the positions menu asks the quantity; an account with partial close closes part of it. */
public class PartialCloseTest extends StandInSession {
    private static final SymbolID GOLD = new SymbolID(1, 201L, false, 0);

    @Test
    public void theCloseQuantityDialogClosesPartOfThePosition() throws Exception {
        AppSettings.INSTANCE.setOrderSending(false);
        AppSettings.INSTANCE.setPositionClosing(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.setActivity(new WeakReference<>(activity));
        Position3 position = buyGold("0.5");
        PositionExtensionsKt.closePosition(DialogManager.INSTANCE, position, ActionSource.MOB_POSITIONS_HOR_BTN);   // the positions menu's close

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quantity = dialog.findViewById(R.id.edText);
        assertEquals("50", quantity.getText().toString());   // the whole position in units (0.5 lots of 100 oz), as the app shows it
        assertTrue(quantity.isEnabled());   // the account allows partial close
        quantity.setText("60");   // more than the position holds: refused in the dialog
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtError).getVisibility());

        quantity.setText("20");   // 0.2 lots
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(new BigDecimal("0.2").compareTo(position.getAmount()) != 0);   // the position is not given the closing quantity
        await(() -> cache().getPositions().size() == 1
                && new BigDecimal("0.3").compareTo(cache().getPositions().values().iterator().next().getAmount()) == 0);
        assertEquals(position.getOrderNumber(), cache().getPositions().values().iterator().next().getOrderNumber());
    }

    private static SessionCache cache() {
        return ApiManager.INSTANCE.getSessionManager().getDataCache();
    }

    /** A market buy of account 1001, as the ticket sends it; returns its position. */
    private Position3 buyGold(String amount) throws InterruptedException {
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(GOLD, this, null);
        SymbolInfo gold = cache().getPositionsByKey().get(GOLD);
        await(() -> !Double.isNaN(gold.getPrimaryCalc().getBidPrice()));
        Order order = new Order(GOLD);
        order.setSymbolInfo(gold);
        order.setAccountId(1001);
        order.setSide(0);
        order.setOrderType(1);
        order.setActive(true);
        order.setAmount(new BigDecimal(amount));
        ApiManager.INSTANCE.getConnectionManager().submitOrder(order);
        await(() -> !cache().getPositions().isEmpty());
        return cache().getPositions().values().iterator().next();
    }
}
