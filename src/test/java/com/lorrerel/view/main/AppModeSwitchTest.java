package com.lorrerel.view.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.customViews.sliderBox.SliderBox;
import com.lorrerel.view.login.LoginScreenRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
            Intent started = nextActivity(60000);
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
            started = nextActivity(60000);
            assertNotNull(started);
            assertEquals(InvestingActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            // the app type outlives the test in the settings object; the next tests start as the trading app
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }

    @Test
    public void theInvestingMoreSwitchesBackToTradingInTheSameSession() throws Exception {
        // mia may trade and invest; she signs in to the investing app
        AppSettings.INSTANCE.setAppType(AppType.INVESTING_APP);
        try (TradingServer server = standIn(Paths.get(TradingServer.DEFAULT_DATA), null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "mia", "mia12345");
            Intent started = nextActivity(60000);
            assertNotNull(started);
            ActivityController<InvestingActivity> controller = Robolectric.buildActivity(InvestingActivity.class, started).setup();
            InvestingActivity investing = controller.get();
            run(3000);
            ViewGroup bar = investing.findViewById(R.id.mainMenu);
            bar.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 320, 80);
            tapText(bar, investing.getString(R.string.investing_menu_title_more));
            run(1000);
            ViewGroup list = investing.getSupportFragmentManager().findFragmentByTag("InvestingMenuFragment").getView().findViewById(R.id.list);
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 2000);
            SliderBox slider = list.findViewById(R.id.modeSwitch);
            assertNotNull("the investing More has no trading slider", slider);
            slider.setSelected(0);
            run(1000);
            assertEquals(MainActivity.class.getName(), nextActivity(1000).getComponent().getClassName());
            controller.pause().stop().destroy();
            assertTrue("leaving the investing screen dropped the session", ApiManager.INSTANCE.getCacheManager().isReady());
        } finally {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }

}
