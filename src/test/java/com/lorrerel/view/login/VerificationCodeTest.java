package com.lorrerel.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrerel.cfitradex.R;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 6: a server that asks for an SMS code gets it through the app's prompt; a wrong code is refused with the app's message, the right one opens the session. */
public class VerificationCodeTest extends LoginScreenRun {

    /** A copy of the stand-in's data file with one more field on the demo user. */
    public static Path demoWith(String field, Object value) throws Exception {
        JsonObject root = JsonParser.parseString(Files.readString(Paths.get(TradingServer.DEFAULT_DATA))).getAsJsonObject();
        root.getAsJsonArray("users").get(0).getAsJsonObject().add(field, new com.google.gson.Gson().toJsonTree(value));
        Path file = Files.createTempFile("users", ".json");
        Files.writeString(file, root.toString());
        return file;
    }

    @Test
    public void theSentCodeOpensTheSessionAndAWrongOneIsRefused() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try (TradingServer server = standIn(demoWith("verification", "sms"), null, null)) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Pattern codeLine = Pattern.compile("verification code for demo \\(sms, (\\w+)\\): (\\d+)");

            typeAndLogIn(activity, "demo", "demo1234");
            Matcher sent = awaitCode(codeLine, sms, 1);
            Dialog prompt = awaitPrompt(sent.group(1));
            assertNotNull(findText(prompt.getWindow().getDecorView(), String.format(activity.getString(R.string.authentification_additional_verification),
                    activity.getString(R.string.authentification_type_sms_one_time_pass))));
            enter(prompt, String.valueOf((Integer.parseInt(sent.group(2)) + 1) % 1000000));
            assertNull(nextActivity(3000));
            await("no refusal", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.wrong_activation_code)) != null);

            typeAndLogIn(activity, "demo", "demo1234");
            sent = awaitCode(codeLine, sms, 2);
            enter(awaitPrompt(sent.group(1)), sent.group(2));
            Intent started = nextActivity(60000);
            assertNotNull("the right code did not open the session", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            System.setOut(console);
        }
    }

    private static Matcher awaitCode(Pattern line, ByteArrayOutputStream console, int nth) throws Exception {
        await("no code was sent", () -> line.matcher(console.toString()).results().count() >= nth);
        Matcher found = line.matcher(console.toString());
        for (int i = 0; i < nth; i++) found.find();
        return found;
    }

    /** The app's code prompt, which shows the server's challenge id. */
    private static Dialog awaitPrompt(String challenge) throws Exception {
        await("no code prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), challenge) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void enter(Dialog prompt, String code) {
        ((EditText) prompt.findViewById(R.id.edText)).setText(code);
        prompt.findViewById(R.id.btnOk).performClick();
    }
}
