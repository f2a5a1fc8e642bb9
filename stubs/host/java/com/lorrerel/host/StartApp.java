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
 * {@code wait:<ms>}, {@code back}; steps are separated by ';'. A page that the app opens in a
 * WebView is fetched over HTTP as a phone's browser engine would, and its form's fields and button
 * take the same steps by the field's name and the button's text. After the steps it saves what the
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
                if (step.startsWith("type:") && webPage(step.substring(5).split("=", 2)[0], null) != null) {
                    // a field of the web page on screen, by its name
                    String[] kv = step.substring(5).split("=", 2);
                    webPage(kv[0], null).fields.put(kv[0], kv.length > 1 ? kv[1] : "");
                } else if (step.startsWith("click:") && webPage(null, step.substring(6)) != null) {
                    // the web page's button sends its form
                    WebPage page = webPage(null, step.substring(6));
                    navigate(page.view, new java.net.URL(new java.net.URL(page.url), page.action).toString(), page.form());
                } else if (step.startsWith("type:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    View view = find(kv[0]);
                    // a field view of the app's own (a layout around its text box) takes the text in its first text box
                    EditText edit = firstEditText(view);
                    if (edit == null) fail("no text box in '" + kv[0] + "'");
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
                    current.onBackPressed();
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
                loadWebPages(current.getWindow().getDecorView());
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

        /** A page the app's WebView shows: its address, its text, and its form's fields, address and button. */
        private static final class WebPage {
            android.webkit.WebView view;
            String loaded;
            String url;
            List<String> lines = new ArrayList<>();
            java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
            String action;
            String button;

            String form() {
                StringBuilder body = new StringBuilder();
                for (java.util.Map.Entry<String, String> field : fields.entrySet()) {
                    if (body.length() > 0) body.append('&');
                    body.append(java.net.URLEncoder.encode(field.getKey(), java.nio.charset.StandardCharsets.UTF_8)).append('=')
                            .append(java.net.URLEncoder.encode(field.getValue(), java.nio.charset.StandardCharsets.UTF_8));
                }
                return body.toString();
            }
        }

        private final java.util.Map<android.webkit.WebView, WebPage> pages = new java.util.HashMap<>();

        /** The device's web engine: a page the app's WebView is told to load is fetched over HTTP, as a browser would. */
        private void loadWebPages(View view) throws Exception {
            if (view instanceof android.webkit.WebView) {
                android.webkit.WebView web = (android.webkit.WebView) view;
                String url = Shadows.shadowOf(web).getLastLoadedUrl();
                WebPage page = pages.get(web);
                if (url != null && (page == null || !url.equals(page.loaded))) {
                    WebPage loading = new WebPage();
                    loading.loaded = url;
                    pages.put(web, loading);
                    navigate(web, url, null);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) loadWebPages(group.getChildAt(i));
            }
        }

        /**
         * Opens the address in the WebView (a form's fields sent with POST when given): the WebView's
         * client hears the page start and finish, or the error, and decides on each redirect.
         */
        private void navigate(android.webkit.WebView web, String url, String form) throws Exception {
            android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
            if (client != null) client.onPageStarted(web, url, null);
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (form != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status / 100 == 3) {
                    String location = new java.net.URL(new java.net.URL(url), connection.getHeaderField("Location")).toString();
                    System.out.println("the page goes on to " + location);
                    if (client == null || !client.shouldOverrideUrlLoading(web, request(location))) navigate(web, location, null);
                    return;
                }
                java.io.InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String html = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                WebPage page = pages.computeIfAbsent(web, w -> new WebPage());
                read(page, web, url, html);
                if (client != null) client.onPageFinished(web, url);
            } catch (java.io.IOException e) {
                System.out.println("the page can't be loaded: " + e);
                if (client != null) client.onReceivedError(web, android.webkit.WebViewClient.ERROR_CONNECT, e.toString(), url);
            }
        }

        private static android.webkit.WebResourceRequest request(String url) {
            return new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return true; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
            };
        }

        /** Takes the page's text lines, its form's fields (hidden ones with their values) and its button. */
        private static void read(WebPage page, android.webkit.WebView web, String url, String html) {
            page.view = web;
            page.url = url;
            page.lines.clear();
            page.fields.clear();
            page.action = url;
            page.button = null;
            Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
            if (form.find()) page.action = form.group(1);
            Matcher input = Pattern.compile("<input([^>]*)>").matcher(html);
            while (input.find()) {
                String name = attribute(input.group(1), "name");
                if (name != null) page.fields.put(name, unescape(attribute(input.group(1), "value")));
            }
            Matcher button = Pattern.compile("<button[^>]*>(.*?)</button>").matcher(html);
            if (button.find()) page.button = button.group(1);
            String body = html.replaceAll("(?s)<head>.*?</head>", "")
                    .replaceAll("<input[^>]*type=\"hidden\"[^>]*>", "")
                    .replaceAll("<input[^>]*name=\"([^\"]*)\"[^>]*>", "\n[$1]\n")
                    .replaceAll("<button[^>]*>(.*?)</button>", "\n[$1]\n")
                    .replaceAll("</?(h[1-6]|p|div|label|form|br)[^>]*>", "\n")
                    .replaceAll("<[^>]*>", "");
            for (String line : body.split("\n")) {
                if (!line.trim().isEmpty()) page.lines.add(unescape(line.trim()));
            }
        }

        private static String attribute(String tag, String name) {
            Matcher value = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
            return value.find() ? value.group(1) : null;
        }

        private static String unescape(String text) {
            return text == null ? "" : text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        }

        /** The web page on screen that has the field, or the button with the text. */
        private WebPage webPage(String field, String button) {
            for (WebPage page : pages.values()) {
                if (page.view != null && page.view.isShown()
                        && (field != null && page.fields.containsKey(field) || button != null && button.equals(page.button))) {
                    return page;
                }
            }
            return null;
        }

        private void printText(View view) {
            if (!view.isShown()) return;
            WebPage page = view instanceof android.webkit.WebView ? pages.get(view) : null;
            if (page != null && page.url != null) {
                System.out.println("  (web page " + page.url.replaceAll("\\?.*", "") + ")");
                for (String line : page.lines) {
                    String name = line.startsWith("[") && line.endsWith("]") ? line.substring(1, line.length() - 1) : null;
                    String value = name != null ? page.fields.get(name) : null;
                    System.out.println("  " + (value == null ? line : "[" + name + ": " + (name.equals("password") ? value.replaceAll(".", "*") : value) + "]"));
                }
            }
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
