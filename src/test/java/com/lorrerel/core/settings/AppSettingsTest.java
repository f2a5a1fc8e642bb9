package com.lorrerel.core.settings;

import android.content.Context;

import com.lorrerel.RunningApp;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.PriceSide;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Settings screen values: what the user sets is kept in that user's own encrypted store. */
public class AppSettingsTest extends RunningApp {
    private final AppSettings settings = AppSettings.INSTANCE;

    @Before
    public void sessionStarted() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false); // as a sign-in does before the user's store opens
    }

    @Test
    public void aUsersValuesAreReadBackAfterSwitchingAwayAndBackWhileOtherUsersGetDefaults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SecurePrefs.INSTANCE.switchUser(context, "demo-server", "alice", false);
        assertEquals(1000L, settings.getLimitOffset());
        assertEquals(PriceSide.ASK, settings.getBuyTpPriceTrigger());
        settings.setLimitOffset(250L);
        settings.setBuyTpPriceTrigger(PriceSide.BID);

        SecurePrefs.INSTANCE.switchUser(context, "demo-server", "bob", false);
        assertEquals(1000L, settings.getLimitOffset());
        assertEquals(PriceSide.ASK, settings.getBuyTpPriceTrigger());

        SecurePrefs.INSTANCE.switchUser(context, "demo-server", "alice", false);
        assertEquals(250L, settings.getLimitOffset());
        assertEquals(PriceSide.BID, settings.getBuyTpPriceTrigger());

        // a guest session (clearUserPrefs) starts from the defaults again
        SecurePrefs.INSTANCE.switchUser(context, "demo-server", "alice", true);
        assertEquals(1000L, settings.getLimitOffset());
    }

    @Test
    public void aCommonValueOutlivesTheUserAndIsReadFromTheStoreFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        boolean shown = context.getResources().getBoolean(com.lorrerel.cfitradex.R.bool.show_onboarding);
        assertEquals(shown, settings.isOnboard());
        settings.setOnboard(!shown);
        SecurePrefs.INSTANCE.initCommonPrefs(context); // reopens the common store from its file
        SecurePrefs.INSTANCE.switchUser(context, "other-server", "carol", false);
        assertEquals(!shown, settings.isOnboard());
    }

    @Test
    public void theInstallIdIsMadeForThisInstallationAndKept() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        String id = settings.getSessionToken();
        // a name-based id would be the same on every device
        assertNotEquals(UUID.nameUUIDFromBytes(packageName.getBytes(StandardCharsets.UTF_8)).toString(), id);
        assertEquals(id, settings.getSessionToken());
    }

    @Test
    public void theInvestingWatchlistGetsEachKnownColumnOfTheDefaultList() throws Exception {
        SecurePrefs.INSTANCE.switchUser(RuntimeEnvironment.getApplication(), "demo-server", "dave", false);
        assertEquals(List.of(InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.CHANGE_PERCENT),
                settings.getInvestingSettings().getWatchlistItems());
    }
}
