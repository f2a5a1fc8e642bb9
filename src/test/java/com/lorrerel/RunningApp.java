package com.lorrerel;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import com.lorrerel.host.DeviceKeyStore;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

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

    private final List<Activity> activities = new ArrayList<>();

    @Before
    public void device() {
        // the activities a test opens are closed after it, so that their presenters stop listening to the app's events
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        });
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // and no fingerprint reader, so the app offers no biometric sign-in
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
    }

    @After
    public void closeKoin() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(activities)) {
            // each step runs on its own: an activity that the test left created but not started skips the ones before
            for (Runnable step : new Runnable[]{() -> instrumentation.callActivityOnPause(activity),
                    () -> instrumentation.callActivityOnStop(activity), () -> instrumentation.callActivityOnDestroy(activity)}) {
                try {
                    step.run();
                } catch (RuntimeException notInThatState) {
                    // nothing to undo in that step
                }
            }
        }
        // a test that signed in leaves no session behind for the next one
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        // nor an explore session: the sign-in screen sets the mode at each sign-in, and the tests that sign in without it expect it off
        ApiManager.INSTANCE.getCacheManager().setExploreMode(false);
        GlobalContext.INSTANCE.stopKoin();
    }
}
