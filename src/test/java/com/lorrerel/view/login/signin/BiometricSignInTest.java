package com.lorrerel.view.login.signin;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3: on a device with a fingerprint reader the first sign-in offers biometric setup, and the user's answer is kept for the next sign-in. */
public class BiometricSignInTest extends LoginScreenRun {

    @Test
    public void theFirstSignInOffersSetupAndTheStoredAnswerIsRespectedNextTime() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(activity, "demo", "demo1234");
            assertNull("the main screen opened without offering biometric setup", nextActivity(8000));
            SignInFragment signIn = (SignInFragment) activity.getSupportFragmentManager().findFragmentByTag("SignInFragment");
            boolean prompt = false;
            for (Fragment child : signIn.getChildFragmentManager().getFragments()) {
                prompt |= child.getClass().getName().startsWith("androidx.biometric.");
            }
            assertTrue("no biometric prompt", prompt);
            assertNull(AppSettings.INSTANCE.isBiometricUser("demo"));

            signIn.createPresenter().switchAccount();   // the prompt's cancel: not now
            Intent started = nextActivity(60000);
            assertNotNull(started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(Boolean.FALSE, AppSettings.INSTANCE.isBiometricUser("demo"));

            ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(again, "demo", "demo1234");
            started = nextActivity(60000);
            assertNotNull("the stored answer was asked again", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
