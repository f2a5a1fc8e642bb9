package com.lorrerel.view.main.tradingideas2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.dialogs.IdeasDetailFragment;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 32: the account widget's ideas bell opens the trading ideas' detail on the main screen; with no idea from the server it says there is none. */
public class IdeasDetailTest extends LoginScreenRun {

    @Test
    public void theBellOpensTheIdeasDetailOnTheMainScreen() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            main.findViewById(R.id.accountInfoWidget).findViewById(R.id.btnNotifications).performClick();
            run(1500);
            Fragment detail = main.getSupportFragmentManager().findFragmentByTag("IdeasDetailFragment");
            assertTrue(detail instanceof IdeasDetailFragment);
            assertTrue(detail.isResumed());
            assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.placeholder).getVisibility());
        }
    }
}
