package com.lorrerel.view.main;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 14: switching to the investing app keeps the choice, and the next sign-in of a user allowed to invest opens the investing screen. */
public class AppModeSwitchTest extends LoginScreenRun {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theSwitchedAppTypeIsKeptAndTheNextSignInOpensIt() throws Exception {
        // the stand-in's data, with investing allowed on the demo user's accounts
        String data = new String(Files.readAllBytes(Paths.get(TradingServer.DEFAULT_DATA)))
                .replace("\"trader\": {\"FUNCTION_TRADING\": \"1\",", "\"trader\": {\"FUNCTION_TRADING\": \"1\", \"FUNCTION_INVESTING\": \"1\",");
        Path file = folder.newFile("users.json").toPath();
        Files.write(file, data.getBytes());
        try (TradingServer server = standIn(file, null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            Intent started = nextActivity(20000);
            assertNotNull(started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

            MainRouter router = new MainRouter(login);
            FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            router.attach(main, main.getSupportFragmentManager());
            router.openApp(AppType.INVESTING_APP);
            assertEquals(InvestingActivity.class.getName(), nextActivity(1000).getComponent().getClassName());
            assertEquals(AppType.INVESTING_APP, AppSettings.INSTANCE.getAppType());

            ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(again, "demo", "demo1234");
            started = nextActivity(20000);
            assertNotNull(started);
            assertEquals(InvestingActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            // the app type outlives the test in the settings object; the next tests start as the trading app
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }
}
