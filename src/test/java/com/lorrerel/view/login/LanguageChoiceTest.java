package com.lorrerel.view.login;

import android.widget.Button;
import android.widget.TextView;

import com.lorrerel.cfitradex.R;

import com.lorrerel.core.model.LocaleHelper;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.stubs.server.TradingServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 5: the login toolbar's language button lists the app's languages, and the one picked becomes the app's locale, setting and label. */
public class LanguageChoiceTest extends LoginScreenRun {
    private final Locale before = Locale.getDefault();

    /** The language the test found is set again the app's way, so that the number formats the app keeps follow it too. */
    @After
    public void languageAsBefore() {
        LocaleHelper.companion.setLanguage(RuntimeEnvironment.getApplication(), before.toString());
    }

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
        }
    }
}
