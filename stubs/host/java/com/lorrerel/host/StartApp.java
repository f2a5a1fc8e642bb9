package com.lorrerel.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.fail;

/**
 * The app's host for the start command (a stand-in for a device; Robolectric is the Android host):
 * Robolectric creates the application named in the manifest and opens the launcher activity, then
 * follows each activity that the app starts, as a device would. Steps given in the system property
 * "steps" act as the user: {@code type:<view id>=<text>}, {@code click:<view id or shown text>},
 * {@code wait:<ms>}, {@code back}; steps are separated by ';'. After the steps it saves what the
 * screen shows as target/screens/start.png and prints the visible text.
 * Run: mvn -q test -Dtest=StartApp [-Dsteps='...']
 */
public class StartApp {
    private static final String MANIFEST = "src/main/AndroidManifest.xml";

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)), "UTF-8");
        List<String> needed = new ArrayList<>();
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        if (app.find()) needed.add(app.group(1));
        String launcher = launcherOf(manifest);
        if (launcher == null) fail("the manifest names no launcher activity");
        needed.add(launcher);
        for (String name : needed) {
            try {
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                fail("not built yet: " + name + " (its source is on left-out.txt, or a class it needs is: " + e + ")");
            }
        }
        DeviceKeyStore.install();
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        if (!result.wasSuccessful()) fail("the app stopped: " + result.getFailures().get(0).getMessage());
    }

    static String launcherOf(String manifest) {
        Matcher activity = Pattern.compile("<activity\\b[^>]*?android:name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</activity>)",
                Pattern.DOTALL).matcher(manifest);
        while (activity.find()) {
            String body = activity.group(3);
            if (body != null && body.contains("android.intent.category.LAUNCHER")) {
                String name = activity.group(1);
                return name.startsWith(".") ? "com.lorrerel.cfitradex" + name : name;
            }
        }
        return null;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        private Activity current;
        private final List<ActivityController<?>> controllers = new ArrayList<>();

        @Test
        public void run() throws Exception {
            String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)), "UTF-8");
            // the device is on a working network, as a phone with internet is
            android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            Shadows.shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            // and it has a screen lock, as the app asks of the phones it signs in on
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
            // and no fingerprint reader, so the app offers no biometric sign-in
            ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
            Class<?> launcher = Class.forName(launcherOf(manifest));
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            open(launcher, intent);
            settle(500);
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("> " + step);
                if (step.startsWith("type:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    View view = find(kv[0]);
                    // a field view of the app's own (a layout around its text box) takes the text in its first text box
                    EditText edit = firstEditText(view);
                    if (edit == null) fail("no text box in '" + kv[0] + "'");
                    // the user taps the box before typing: it has the focus while its text changes
                    edit.requestFocus();
                    edit.setText(kv.length > 1 ? kv[1] : "");
                } else if (step.startsWith("click:")) {
                    View view = find(step.substring(6));
                    // a tap on a row's text reaches the row that listens, as a touch would
                    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                    if (!view.performClick()) view.callOnClick();
                } else if (step.startsWith("wait:")) {
                    settle(Long.parseLong(step.substring(5)));
                    continue;
                } else if (step.equals("back")) {
                    // as on a phone, Back closes an open dialog first
                    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                    else current.onBackPressed();
                } else {
                    fail("unknown step: " + step);
                }
                settle(300);
            }
            settle(300);
            save(current, "start");
        }

        private void open(Class<?> type, Intent intent) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
            controllers.add(controller);
            current = controller.get();
            System.out.println("screen: " + type.getName());
        }

        /** Runs the main looper for a while and follows the activities the app starts. */
        private void settle(long millis) throws Exception {
            long end = System.currentTimeMillis() + millis;
            do {
                // the main looper's clock goes on with the wall clock, so that delayed work runs in its time
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (next != null) {
                    if (next.getComponent() != null) {
                        open(Class.forName(next.getComponent().getClassName()), next);
                    } else {
                        System.out.println("the app asks the system for: " + next);
                    }
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                Thread.sleep(20);
            } while (System.currentTimeMillis() < end);
        }

        /** A dialog that the app shows lies above the activity: steps and the printout reach it first. */
        private View top() {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        }

        private View find(String key) {
            View root = top();
            int id = current.getResources().getIdentifier(key, "id", current.getPackageName());
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) view = byText(root, key);
            if (view == null) fail("no view '" + key + "' on " + current.getClass().getName());
            return view;
        }

        private EditText firstEditText(View view) {
            if (view instanceof EditText) return (EditText) view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    EditText found = firstEditText(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        private View byText(View view, String text) {
            if (view instanceof TextView && view.isShown()
                    && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = byText(group.getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private void save(Activity activity, String name) throws Exception {
            View root = activity.getWindow().getDecorView();
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + activity.getClass().getName() + " saved as " + file);
            System.out.println("visible text:");
            printText(root);
            if (top() != root) {
                System.out.println("dialog:");
                printText(top());
            }
        }

        private void printText(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) System.out.println("  " + text);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
            }
        }
    }
}
