package com.lorrerel.view.login;

import android.widget.Button;
import android.widget.TextView;

import com.lorrerel.cfitradex.R;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.stubs.server.TradingServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 5: the login toolbar's language button lists the app's languages, and the one picked becomes the app's locale, setting and label. */
public class LanguageChoiceTest extends LoginScreenRun {

    @Test
    public void thePickedLanguageBecomesTheAppsLocaleAndLabel() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            run(500);
            Button language = activity.getBinding().includedBinding.langButton;
            assertEquals("English", language.getText().toString());
            Locale.setDefault(Locale.GERMANY);
            language.setText("");

            language.performClick();
            run(200);
            assertNotNull("no language list", ShadowDialog.getLatestDialog());
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "English");
            run(200);
            assertEquals("en", Locale.getDefault().getLanguage());
            assertEquals("en", activity.getResources().getConfiguration().locale.getLanguage());
            assertEquals("en", AppSettings.INSTANCE.getLocalization());
            assertEquals("English", language.getText().toString());
        }
    }

    @Test
    public void germanTurnsTheSignInScreensWordsGerman() throws Exception {
        Locale before = Locale.getDefault();
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            run(500);
            TextView logIn = activity.findViewById(R.id.btnLogIn);
            assertEquals("Log in", logIn.getText().toString());

            activity.getBinding().includedBinding.langButton.performClick();
            run(200);
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deutsch");
            run(200);
            assertEquals("de", AppSettings.INSTANCE.getLocalization());
            assertEquals("Deutsch", activity.getBinding().includedBinding.langButton.getText().toString());
            assertEquals("Anmelden", logIn.getText().toString());
            assertEquals("Passwort speichern", ((TextView) activity.findViewById(R.id.txtSaveLabel)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
