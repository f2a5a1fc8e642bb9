package com.lorrerel.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.FlagWrapper;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 70: an idle user is asked to stay signed in before the session ends; turning the inactivity
 * period off asks for the risk confirmation, and once confirmed the session-timeout prompt no
 * longer comes; turned on again, it does, and left unanswered it ends the session with sign-in's
 * inactivity alert.
 */
public class InactivityTimeoutTest extends LoginScreenRun {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aConfirmedStaySignedInStopsTheTimeoutPromptUntilTurnedBackOn() throws Exception {
        // the stand-in's data, with the brand's session timeout at one minute
        String data = new String(Files.readAllBytes(Paths.get(TradingServer.DEFAULT_DATA)))
                .replace("\"BRANDING_CLIENT_SESSION_TIMEOUT_IN_MINUTES\": \"0\"", "\"BRANDING_CLIENT_SESSION_TIMEOUT_IN_MINUTES\": \"1\"");
        Path file = folder.newFile("users.json").toPath();
        Files.write(file, data.getBytes());
        try (TradingServer server = standIn(file, null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            Intent started = nextActivity(60000);
            assertNotNull(started);
            Robolectric.buildActivity(MainActivity.class, started).setup();
            run(2000);

            // an idle user gets the prompt a minute on (the main looper's minute, which run moves on), still
            // signed in; staying keeps the session
            run(61000);
            assertTrue("no timeout prompt after an idle minute", timeoutPromptShown());
            assertTrue("the session was cut before the prompt", ApiManager.INSTANCE.getCacheManager().isConnected());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
            run(200);
            assertTrue(ApiManager.INSTANCE.getCacheManager().isConnected());

            EventBus.INSTANCE.onEvent(new FlagWrapper(true));   // the settings switch: inactivity period off
            run(200);
            Dialog risk = ShadowDialog.getLatestDialog();
            assertNotNull(findText(risk.getWindow().getDecorView(), StringResources.INSTANCE.getString(R.string.message_disable_inactivity_period_risk_disclosure)));
            risk.findViewById(R.id.btnOk).performClick();
            assertTrue(AppSettings.INSTANCE.getDisableInactivityPeriod());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertFalse("the timeout prompt came though the period is off", timeoutPromptShown());

            EventBus.INSTANCE.onEvent(new FlagWrapper(false));  // and on again
            run(200);
            assertFalse(AppSettings.INSTANCE.getDisableInactivityPeriod());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue("no timeout prompt after a minute", timeoutPromptShown());

            // left unanswered, the prompt's countdown ends the session and sign-in says why
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            Intent back = nextActivity(5000);
            assertNotNull("the countdown did not return to sign-in", back);
            Robolectric.buildActivity(LoginActivity.class, back).setup();
            Dialog alert = ShadowDialog.getLatestDialog();
            assertNotNull("no inactivity alert on the sign-in screen", findText(alert.getWindow().getDecorView(),
                    StringResources.INSTANCE.getString(R.string.message_disconnect_due_to_inactivity)));
        }
    }

    private static boolean timeoutPromptShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), StringResources.INSTANCE.getString(R.string.connection)) != null;
    }
}
