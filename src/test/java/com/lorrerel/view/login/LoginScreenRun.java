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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Base of the login-flow tests: the app on a device (RunningApp), pointed at a trading-server
 * stand-in on a free port through its custom server list, with the steps a user takes on the
 * login screen (type, tap, wait for the next screen).
 */
public abstract class LoginScreenRun extends RunningApp {

    /** Starts a stand-in and makes it the app's only, current server; the explore account is optional. */
    protected static TradingServer standIn(String exploreLogin, String explorePassword) throws Exception {
        return standIn(Paths.get(TradingServer.DEFAULT_DATA), exploreLogin, explorePassword);
    }

    protected static TradingServer standIn(java.nio.file.Path data, String exploreLogin, String explorePassword) throws Exception {
        TradingServer server = TradingServer.start(data, 0);
        String address = "127.0.0.1:" + server.port();
        ServerConnectionsData local = new ServerConnectionsData("test", "Test", address, false, address, false, "local", exploreLogin, explorePassword);
        AppSettings.INSTANCE.setCustomServerConnections(Collections.singletonList(local));
        AppSettings.INSTANCE.setCurrentServer(local);
        return server;
    }

    /** Types into the sign-in fields and taps Log In. */
    protected static void typeAndLogIn(LoginActivity activity, String login, String password) throws Exception {
        run(1500);
        firstEditText(activity.findViewById(R.id.edLogin)).setText(login);
        firstEditText(activity.findViewById(R.id.edPassword)).setText(password);
        activity.findViewById(R.id.btnLogIn).performClick();
    }

    /** Signs in as demo from the sign-in screen and opens the main screen the app starts. */
    protected static MainActivity signInAsDemo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogIn(login, "demo", "demo1234");
        Intent started = nextActivity(60000);
        assertNotNull("the main screen did not open", started);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        run(3000);
        return main;
    }

    /** Runs the app until it starts an activity or the time is up. */
    protected static Intent nextActivity(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            run(20);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
        }
        return null;
    }

    protected static void await(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            run(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Moves the main looper's clock on by the time, 20 ms a turn, so that the app's timers due in it run; a turn
     * ahead of the wall clock waits for it, so that the stand-in has the time to answer, and a busy machine makes
     * the run take longer, never the app's time shorter.
     */
    public static void run(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        long moved = 0;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            moved += 20;
            Thread.sleep(Math.max(0, start + moved - System.currentTimeMillis()));
        } while (moved < millis);
    }

    protected static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown text view whose text contains the given text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button showing the text: the view itself or the nearest parent that takes clicks. */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("nothing to tap for " + text);
        view.performClick();
    }
}
