package com.lorrerel;

import android.content.Intent;

import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.view.SplashActivity;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A notification's intent is re-targeted, extras and all, to the screen the app last registered. */
public class NotificationActivityTest extends RunningApp {

    @Test
    public void routesTheNotificationToTheRegisteredScreenOrTheLauncher() {
        Map<String, Class<?>> targets = Map.of(
                "LoginActivity", LoginActivity.class,
                "MainActivity", MainActivity.class,
                "InvestingActivity", InvestingActivity.class,
                "", SplashActivity.class);
        for (Map.Entry<String, Class<?>> target : targets.entrySet()) {
            MainApp.appAccess.setLanguage(target.getKey());
            Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("panel_action", "4").putExtra("ID", "77");
            NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, push).create().get();
            ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(target.getKey(), target.getValue().getName(), started.getComponent().getClassName());
            assertEquals("4", started.getStringExtra("panel_action"));
            assertEquals("77", started.getStringExtra("ID"));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            assertTrue(activity.isFinishing());
        }
    }
}
