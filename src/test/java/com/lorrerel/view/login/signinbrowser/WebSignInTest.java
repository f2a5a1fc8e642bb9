package com.lorrerel.view.login.signinbrowser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.host.StartApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 8: with the broker's web sign-in in the branding, the second log-in button opens its page;
 * the user signs in there, and the code of the page's redirect logs the app on as that user.
 */
public class WebSignInTest extends LoginScreenRun {

    @Test
    public void theCodeOfTheSignInPageLogsOnAsItsUser() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            await("no web sign-in button", () -> activity.findViewById(R.id.btnLogInAdditional).isShown());
            activity.findViewById(R.id.btnLogInAdditional).performClick();
            await("no page", () -> activity.findViewById(R.id.browser) != null
                    && Shadows.shadowOf((WebView) activity.findViewById(R.id.browser)).getLastLoadedUrl() != null);
            WebView browser = activity.findViewById(R.id.browser);
            Uri page = Uri.parse(Shadows.shadowOf(browser).getLastLoadedUrl());
            assertEquals("127.0.0.1", page.getHost());

            // the page's form, as a browser sends it; its redirect goes to the app's client
            String redirect = send(page, "demo", "demo1234");
            assertTrue(redirect, redirect.startsWith("http://localhost:4040?code="));
            Shadows.shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, StartApp.request(redirect));
            Intent started = nextActivity(60000);
            assertNotNull("the code did not log on", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(ApiManager.INSTANCE.getSessionManager().getDataCache().getAccountsByCode().containsKey(1001));
        }
    }

    @Test
    public void aLinkToAnotherPageOfTheSignInIsFollowedAndKeepsTheScreen() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            await("no web sign-in button", () -> activity.findViewById(R.id.btnLogInAdditional).isShown());
            activity.findViewById(R.id.btnLogInAdditional).performClick();
            await("no page", () -> activity.findViewById(R.id.browser) != null
                    && Shadows.shadowOf((WebView) activity.findViewById(R.id.browser)).getLastLoadedUrl() != null);
            WebView browser = activity.findViewById(R.id.browser);
            // a link to another page of the sign-in (its help), whose query carries the app's redirect address on
            String other = Shadows.shadowOf(browser).getLastLoadedUrl().replace("/authorize", "/help");
            assertFalse(Shadows.shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, StartApp.request(other)));
            run(1000);
            assertTrue("the sign-in page was closed", browser.isAttachedToWindow());
        }
    }

    /** Posts the sign-in form with the page's own parameters; the redirect's address, or the page shown. */
    private static String send(Uri page, String login, String password) throws IOException {
        StringBuilder form = new StringBuilder("login=" + login + "&password=" + password);
        for (String name : page.getQueryParameterNames()) {
            form.append('&').append(name).append('=').append(URLEncoder.encode(page.getQueryParameter(name), StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getScheme() + "://" + page.getAuthority() + page.getPath()).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() == 302) {
            return connection.getHeaderField("Location");
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
