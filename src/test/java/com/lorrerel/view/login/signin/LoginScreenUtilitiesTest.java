package com.lorrerel.view.login.signin;

import android.app.Dialog;
import android.view.View;

import com.lorrerel.cfitradex.R;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 13: the sixteenth tap on the sign-in logo (not the fifteenth) shows the app info with the chosen server's address. */
public class LoginScreenUtilitiesTest extends LoginScreenRun {

    @Test
    public void theSixteenthLogoTapShowsTheAppInfoWithTheServer() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            run(500);
            View logo = activity.findViewById(R.id.logoView);
            for (int tap = 0; tap < 15; tap++) logo.performClick();
            run(100);
            assertNull("the app info opened early", info("ServerURL"));
            logo.performClick();
            run(100);
            assertNotNull("no app info", info("ServerURL: 127.0.0.1:" + server.port()));
            assertNotNull(info("App version: 3.117.4"));
        }
    }

    private static View info(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : findText(dialog.getWindow().getDecorView(), text);
    }
}
