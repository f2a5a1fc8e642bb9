package com.lorrerel.view.main.brokerinfo;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.StandInSession;
import com.lorrerel.core.menu.MenuBrokerInfo;
import com.lorrerel.stubs.server.TradingServer;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 66, broker info: the server's broker text turns the menu item on and is shown with each ';' as a new line. */
public class BrokerInfoPresenterTest extends StandInSession {

    /** The stand-in's data with another broker text in its branding block. */
    @Override
    protected Path data() throws Exception {
        String json = Files.readString(Paths.get(TradingServer.DEFAULT_DATA))
                .replaceAll("\"BRANDING_BROKER_INFORMATION\": \"[^\"]*\"", "\"BRANDING_BROKER_INFORMATION\": \"Demo Broker Ltd;Licence 42;support@example.com\"");
        Path copy = Files.createTempFile("broker", ".json");
        Files.writeString(copy, json);
        return copy;
    }

    @Test
    public void theBrokerTextIsShownOneLinePerSemicolonPart() {
        assertTrue(new MenuBrokerInfo(null).isAvailable());
        String[] shown = new String[1];
        BrokerInfoPresenter presenter = new BrokerInfoPresenter();
        presenter.attachView(new BrokerInfoView() {
            @Override public void showBrokerInfo(String info) { shown[0] = info; }
            @Override public void showTitle(String str) { }
            @Override public Context getViewContext() { return null; }
            @Override public FragmentActivity getFragmentActivity() { return null; }
        });
        presenter.loadBrokerInfo();
        assertEquals("Demo Broker Ltd\nLicence 42\nsupport@example.com", shown[0]);
    }
}
