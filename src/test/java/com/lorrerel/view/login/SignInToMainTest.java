package com.lorrerel.view.login;

import android.content.Intent;

import com.lorrerel.cfitradex.R;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Jobs 1 and 2: on the sign-in screen a wrong password is refused with the app's message, the right one opens the main screen. */
public class SignInToMainTest extends LoginScreenRun {

    @Test
    public void theRightPasswordOpensTheMainScreenAndAWrongOneIsRefused() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(activity, "demo", "wrong");
            // with the built-in and the stand-in's connection saved, the connection row names the chosen one
            assertEquals("Test", ((android.widget.TextView) activity.findViewById(R.id.txtConnectionsLabel)).getText().toString());
            assertEquals(activity.getString(R.string.biometric_use), ((android.widget.TextView) activity.findViewById(R.id.txtBiometricLabel)).getText().toString());
            assertNull(nextActivity(5000));
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    activity.getString(R.string.invalid_login_password_combination)));

            typeAndLogIn(activity, "demo", "demo1234");
            Intent started = nextActivity(60000);
            assertNotNull("the main screen did not open", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
