package com.lorrerel.view.main.tradingideas2;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 57 and 32: the account widget's bell opens the message inbox on the main screen; an investor's idea takes its order from its order button through the order ticket, with the idea's validity (good till it expires), and the idea page closes once the order is placed. */
public class IdeasDetailTest extends LoginScreenRun {

    @Test
    public void theBellOpensTheInboxOnTheMainScreen() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            main.findViewById(R.id.accountInfoWidget).findViewById(R.id.btnNotifications).performClick();
            run(1500);
            Fragment inbox = main.getSupportFragmentManager().findFragmentByTag("NotificationsFragment");
            assertTrue(inbox.isResumed());
            View list = inbox.requireView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            assertNotNull("the inbox lists demo's messages", findText(list, "Trading hours"));
        }
    }

    @Test
    public void anIdeasOrderButtonOpensItsOrderTicket() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "investor", "investor1");
            Intent started = nextActivity(60000);
            assertNotNull("the investing screen did not open", started);
            InvestingActivity investing = Robolectric.buildActivity(InvestingActivity.class, started).setup().get();
            run(3000);
            investing.findViewById(R.id.btnHeaderRight2).performClick();
            run(3000);
            View ideas = investing.getSupportFragmentManager().findFragmentByTag("InvestingTradingIdeasFragment").requireView();
            ideas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            ideas.layout(0, 0, 1080, 1600);
            View idea = findText(ideas, "EURUSD ");
            assertNotNull("the ideas list shows the server's EURUSD idea", idea);
            int[] at = new int[2], origin = new int[2];
            idea.getLocationInWindow(at);
            ideas.getLocationInWindow(origin);
            float x = at[0] - origin[0] + idea.getWidth() / 2f, y = at[1] - origin[1] + idea.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            ideas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            ideas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            run(2000);
            Fragment detail = investing.getSupportFragmentManager().findFragmentByTag("InvestingIdeasDetailFragment");
            CustomAlertButton order = detail.requireView().findViewById(R.id.btnSendOrder);
            assertTrue("the order's lines do not block its button", order.isActive());
            order.performClick();
            run(1000);
            Dialog ticket = ShadowDialog.getLatestDialog();
            assertNotNull("the order ticket opens", findText(ticket.getWindow().getDecorView(), "Send order"));
            assertNotNull(findText(ticket.getWindow().getDecorView(), "EURUSD"));
            findText(ticket.getWindow().getDecorView(), "Send order").performClick();
            run(3000);
            assertTrue("the idea's order is good till a date to come", ApiManager.INSTANCE.getSessionManager().getDataCache().getOrders().values().stream()
                    .anyMatch(o -> o.getPeriodType() == 4 && o.getOpenTime2().getTime() > System.currentTimeMillis()));
            assertNull("the idea page closes once its order is placed", investing.getSupportFragmentManager().findFragmentByTag("InvestingIdeasDetailFragment"));
        }
    }
}
