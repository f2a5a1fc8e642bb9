package com.lorrerel;

import android.app.KeyguardManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.lorrerel.host.DeviceKeyStore;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ErrorCode;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Base of the tests that run the app itself: Robolectric creates MainApp from the manifest on a
 * device with a key store, a working network and a screen lock (as the start's host gives it), and
 * each test's session and Koin graph are closed after it, so that the next test's MainApp can start its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    @BeforeClass
    public static void keyStore() {
        DeviceKeyStore.install();
    }

    @Before
    public void device() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // and no fingerprint reader, so the app offers no biometric sign-in
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
    }

    @After
    public void closeKoin() {
        // a test that signed in leaves no session behind for the next one
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        GlobalContext.INSTANCE.stopKoin();
    }
}
