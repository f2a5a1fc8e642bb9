package com.lorrerel.core.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorrerel.NotificationActivity;
import com.lorrerel.RunningApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 61: a push with text posts a notification that opens NotificationActivity with the push data. */
public class FirebaseServiceTest extends RunningApp {

    private static RemoteMessage push(String title, String body, String panelAction) {
        Bundle bundle = new Bundle();
        if (title != null) bundle.putString("gcm.n.title", title);
        if (body != null) bundle.putString("gcm.n.body", body);
        if (title != null || body != null) bundle.putString("gcm.n.e", "1");
        bundle.putString("panel_action", panelAction);
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushWithTextOpensNotificationActivityWithItsDataAndDataOnlyPushShowsNothing() {
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        service.onMessageReceived(push(null, null, "5"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(push("Quotes", "EURUSD moved", "6"));
        service.onMessageReceived(push(null, "Read the news", "3"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // each notification opens NotificationActivity with its own extras (the manager lists them in no set order)
        java.util.Set<String> actions = new java.util.HashSet<>();
        for (Notification notification : posted) {
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("default", notification.getChannelId());
            actions.add(intent.getStringExtra("panel_action"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("6", "3")), actions);
    }
}
