package com.lorrerel.view.login;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 11: an expired password opens the change-password screen instead of the session; the new password then signs in. */
public class ForcedPasswordChangeTest extends LoginScreenRun {

    @Test
    public void anExpiredPasswordMustBeChangedAndTheNewOneSignsIn() throws Exception {
        try (TradingServer server = standIn(VerificationCodeTest.demoWith("passwordExpired", true), null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(activity, "demo", "demo1234");
            await("no change-password screen", () -> activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment") != null);
            assertNull("the session opened with an expired password", nextActivity(1000));

            DialogFragment screen = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment");
            ((EditText) screen.requireView().findViewById(R.id.edCurrent)).setText("demo1234");
            ((EditText) screen.requireView().findViewById(R.id.edNew)).setText("renewed42");
            ((EditText) screen.requireView().findViewById(R.id.edConfirm)).setText("renewed42");
            screen.requireView().findViewById(R.id.btnOk).performClick();
            await("no answer to the change", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    activity.getString(R.string.PassChange_ok)) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick(); // Ok closes the alert and the change screen
            await("no sign-in screen", () -> activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment") == null);

            typeAndLogIn(activity, "demo", "renewed42");
            Intent started = nextActivity(60000);
            assertNotNull("the new password did not sign in", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
