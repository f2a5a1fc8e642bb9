package com.lorrerel.view.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: on the sign-in screen a wrong password is refused with the app's message, the right one opens the main screen. */
public class SignInToMainTest extends RunningApp {

    @Test
    public void theRightPasswordOpensTheMainScreenAndAWrongOneIsRefused() throws Exception {
        try (TradingServer server = TradingServer.start(Paths.get(TradingServer.DEFAULT_DATA), 0)) {
            String address = "127.0.0.1:" + server.port();
            ServerConnectionsData local = new ServerConnectionsData("test", "Test", address, false, address, false, "local", null, null);
            AppSettings.INSTANCE.setCustomServerConnections(Collections.singletonList(local));
            AppSettings.INSTANCE.setCurrentServer(local);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Intent started = signIn(activity, "demo", "wrong", 5000);
            assertNull(started);
            assertTrue(contains(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.invalid_login_password_combination)));

            started = signIn(activity, "demo", "demo1234", 20000);
            assertNotNull("the main screen did not open", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** Types into the sign-in fields, taps Log In and runs the app until it starts an activity or the time is up. */
    private static Intent signIn(LoginActivity activity, String login, String password, long millis) throws Exception {
        run(3000);
        firstEditText(activity.findViewById(R.id.edLogin)).setText(login);
        firstEditText(activity.findViewById(R.id.edPassword)).setText(password);
        activity.findViewById(R.id.btnLogIn).performClick();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            run(20);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
        }
        return null;
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
