package com.lorrerel.view.login.signin;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginController;
import com.lorrerel.view.login.LoginRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-in form's presenter and the login controller behind it, on a plain host activity. */
public class SignInFormTest extends com.lorrerel.RunningApp {
    private FragmentActivity activity;
    private LoginPresenter presenter;

    @Before
    public void signInScreen() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.setActivity(new WeakReference<>(activity));
        LoginRouter router = new LoginRouter();
        router.attach(activity, activity.getSupportFragmentManager());
        presenter = new LoginPresenter(activity, router, new LoginController(router, activity));
    }

    @Test
    public void anEmptyLoginOrPasswordIsRefusedBeforeAnyConnection() {
        List<TypedMessage> events = new ArrayList<>();
        Disposable subscription = EventBus.INSTANCE.eventsOfType(TypedMessage.class).subscribe(events::add);

        presenter.login("", "demo1234");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.empty_login), messageOf(ShadowDialog.getLatestDialog()));

        presenter.login("demo", "");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.empty_password), messageOf(ShadowDialog.getLatestDialog()));

        subscription.dispose();
        assertEquals(ConnectionManager.ConnectionState.NONE, ApiManager.INSTANCE.getCacheManager().getState());
        assertTrue(events.stream().noneMatch(e -> e.getType() == ClientEvent.CONNECTION_START));
    }

    @Test
    public void choosingASavedConnectionMakesItTheServerAndLoadsItsBranding() throws Exception {
        try (TradingServer server = TradingServer.start(Paths.get(TradingServer.DEFAULT_DATA), 0)) {
            String address = "127.0.0.1:" + server.port();
            ServerConnectionsData second = new ServerConnectionsData("second", "Second", address, false, address, false, "local", null, null);
            AppSettings.INSTANCE.setCustomServerConnections(Arrays.asList(second));
            List<TypedMessage> events = new ArrayList<>();
            Disposable subscription = EventBus.INSTANCE.eventsOfType(TypedMessage.class).subscribe(events::add);

            presenter.showConnectionChooser();
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listDateItem);
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(1).performClick();

            assertEquals(second, AppSettings.INSTANCE.getCurrentServerConnection());
            assertEquals(address, AppSettings.INSTANCE.getServerConfig().getBaseUri());
            long end = System.currentTimeMillis() + 60000;
            while (events.stream().noneMatch(e -> e.getType() == ClientEvent.BRANDING_UPDATED)) {
                assertTrue("no branding from the chosen server", System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
            subscription.dispose();
        }
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
    }
}
