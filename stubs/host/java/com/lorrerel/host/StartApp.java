package com.lorrerel.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.annotation.Config;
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
 * "steps" act as the user's finger and keys on the window shown on top (a dialog's or a popup's
 * over the activity's): {@code type:<view id>=<text>} (a tap into the field, then the text a key at a time),
 * {@code click:<view id or shown text>} (a tap on its centre), {@code longclick:<view id or text>},
 * {@code swipe:<view id or text>=left|right|up|down}, {@code code:<view id>=<login>} (types the last code the
 * trading server stand-in sent that user during the run, from its outbox file target/outbox/LOGIN),
 * {@code finger:accepted|rejected} (on a device with a fingerprint reader: -Dfingerprint=true),
 * {@code wait:<ms>}, {@code back}, {@code launch} (the app's icon tapped again), {@code push:title=..&body=..&key=value}
 * (a push message for the app's messaging service), {@code notification:<title or text>} (a tap on a posted
 * notification); steps are separated by ';'. The shown windows are drawn after each step and while waiting,
 * and the toasts shown are printed. A page that
 * the app opens in a WebView is fetched over HTTP as a phone's browser engine would, and its form's fields and
 * button take the same steps by the field's name and the button's text. After the steps it saves what the
 * screen shows as target/screens/start.png and prints the visible text.
 * Run: mvn -q test -Dtest=StartApp [-Dfingerprint=true] [-Dsteps='...']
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
        return componentOf(manifest, "activity", "android.intent.category.LAUNCHER");
    }

    /** The manifest's component of that kind (activity, service) whose intent filter names the action or category. */
    static String componentOf(String manifest, String kind, String filter) {
        Matcher activity = Pattern.compile("<" + kind + "\\b[^>]*?android:name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</" + kind + ">)",
                Pattern.DOTALL).matcher(manifest);
        while (activity.find()) {
            String body = activity.group(3);
            if (body != null && body.contains(filter)) {
                String name = activity.group(1);
                return name.startsWith(".") ? "com.lorrerel.cfitradex" + name : name;
            }
        }
        return null;
    }

    /** The first shown text view under the view that shows exactly this text, as the user reads it. */
    public static View byText(View view, String text) {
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

    /** The request of a page's redirect to that address, as the device's web engine hands it to the WebView's client. */
    public static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp")   // a common phone's screen
    public static class Host {
        private final long started = System.currentTimeMillis();
        /** What the system's fingerprint prompt says under its title after a finger it rejected. */
        private String promptFeedback;
        private Activity current;
        private Class<?> launcher;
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
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
            // and no fingerprint reader (the app offers no biometric sign-in), or with -Dfingerprint=true one with a finger enrolled
            ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(Boolean.getBoolean("fingerprint"));
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
            launcher = Class.forName(launcherOf(manifest));
            open(launcher, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            settle(500);
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("> " + step);
                try {
                    act(step);
                } catch (AssertionError | RuntimeException stopped) {
                    // what the screen showed when the step could not be taken
                    save(current, "start");
                    throw stopped;
                }
                if (!step.startsWith("wait:")) settle(300);
            }
            settle(300);
            save(current, "start");
        }

        /** Takes one step of the user's. */
        private void act(String step) throws Exception {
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
                type(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("code:")) {
                String[] kv = step.substring(5).split("=", 2);
                type(kv[0], lastCodeSentTo(kv.length > 1 ? kv[1] : ""));
            } else if (step.startsWith("click:")) {
                // a tap on a row's text reaches the row that listens, as a touch does
                touch(find(step.substring(6)), 0, 0, 0);
            } else if (step.startsWith("longclick:")) {
                touch(find(step.substring(10)), 0, 0, ViewConfiguration.getLongPressTimeout() + 200);
            } else if (step.startsWith("swipe:")) {
                String[] kv = step.substring(6).split("=", 2);
                String side = kv.length > 1 ? kv[1] : "";
                if (!side.matches("left|right|up|down")) fail("swipe left, right, up or down: " + step);
                // the finger moves a third of the screen's width or height to that side
                int across = top().getWidth() / 3, along = top().getHeight() / 3;
                touch(find(kv[0]), side.equals("left") ? -across : side.equals("right") ? across : 0,
                        side.equals("up") ? -along : side.equals("down") ? along : 0, 0);
            } else if (step.startsWith("finger:")) {
                finger(step.substring(7));
            } else if (step.startsWith("wait:")) {
                settle(Long.parseLong(step.substring(5)));
            } else if (step.equals("back")) {
                back();
            } else if (step.startsWith("push:")) {
                push(step.substring(5));
            } else if (step.startsWith("notification:")) {
                tapNotification(step.substring(13));
            } else if (step.equals("launch")) {
                // the user taps the app's icon on the phone's home screen
                open(launcher, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                fail("unknown step: " + step);
            }
        }

        private void open(Class<?> type, Intent intent) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
            controllers.add(controller);
            current = controller.get();
            System.out.println("screen: " + type.getName());
        }

        /** Runs the main looper for the time on its clock and follows the activities the app starts. */
        private void settle(long millis) throws Exception {
            long start = System.currentTimeMillis();
            long moved = 0;
            do {
                // the main looper's clock goes on by the whole time, so that delayed work (a held finger's long press)
                // runs in it however busy the machine; it never runs ahead of the wall clock, so the stand-in can answer
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                moved += 20;
                Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (next != null) {
                    ActivityController<?> top = null;
                    for (ActivityController<?> controller : controllers) if (!controller.get().isFinishing()) top = controller;
                    if (next.getComponent() != null && top != null && top.get().getClass().getName().equals(next.getComponent().getClassName())
                            && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
                        // a single-top screen already on top takes the intent itself, as the phone hands it over
                        top.newIntent(next);
                        System.out.println("screen " + next.getComponent().getClassName() + " takes the new intent");
                    } else if (next.getComponent() != null) {
                        open(Class.forName(next.getComponent().getClassName()), next);
                    } else {
                        // the whole address, which the intent's own text cuts short
                        System.out.println("the app asks the system for: " + (next.getData() == null ? String.valueOf(next)
                                : String.valueOf(next).replace(next.getData().toSafeString(), next.getDataString())));
                    }
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                closeFinished();
                for (View window : windows(false)) loadWebPages(window);
                drawFrames();
                printToasts();
                Thread.sleep(Math.max(0, start + moved - System.currentTimeMillis()));
            } while (moved < millis);
        }

        private Bitmap frame;

        /**
         * The phone's display draws each shown window of the screen again when something in it changed, so that
         * animations go on and views that lay out their content while drawing get it.
         */
        private void drawFrames() {
            for (View window : windows(false)) {
                if (!window.isShown() || !window.isDirty() || window.getWidth() == 0 || window.getHeight() == 0) continue;
                if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                // at the frame's time, so that the view animations that start on a draw (rows falling into place) run on
                Object attached = org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo");
                if (attached != null) org.robolectric.util.ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(new Canvas(frame));
            }
        }

        private int toastsPrinted;

        /** The toasts the app shows, as the user reads them. */
        private void printToasts() {
            List<android.widget.Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                Object text = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toasts.get(toastsPrinted)), "text");
                System.out.println("toast: " + text);
            }
        }

        /**
         * A screen that the app finishes is destroyed, as a phone does, so that what it listened to lets
         * go of it; the screen under it shows again, or with none left the phone shows its home screen.
         */
        private void closeFinished() {
            for (ActivityController<?> controller : new ArrayList<>(controllers)) {
                if (!controller.get().isFinishing()) continue;
                for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                    try {
                        step.run();
                    } catch (RuntimeException notInThatState) {
                        // nothing to undo in that step
                    }
                }
                controllers.remove(controller);
                if (controller.get() != current) continue;
                if (!controllers.isEmpty()) {
                    current = controllers.get(controllers.size() - 1).get();
                    System.out.println("screen: " + current.getClass().getName());
                } else {
                    System.out.println("the app has closed its screens: the phone shows its home screen (launch opens the app again)");
                }
            }
        }

        /**
         * A dialog or popup window that the app shows lies above the activity's window: steps and the
         * printout reach the top one of the current activity's windows first.
         */
        private View top() {
            return top(false);
        }

        /** The top window; for keys, the top one that takes keys (a popup that takes no focus lets them through). */
        private View top(boolean keys) {
            List<View> windows = windows(keys);
            return windows.get(windows.size() - 1);
        }

        /** The current activity's windows from its own up to the top one (for keys, those that take keys). */
        private List<View> windows(boolean keys) {
            View activityWindow = current.getWindow().getDecorView();
            List<View> windows = new ArrayList<>();
            windows.add(activityWindow);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                // a dialog shown while the activity was created lies above its window though added before it
                if (window == activityWindow || window.getVisibility() != View.VISIBLE || !(window.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if (keys && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
                android.os.IBinder token = params.token;
                // a dialog's window is tied to the activity's token, a popup's to the activity window's
                if (token != null && (token == current.getWindow().getAttributes().token || token == activityWindow.getWindowToken())) {
                    windows.add(window);
                }
            }
            return windows;
        }

        /** A finger on the view's centre, held for the given time, moved by dx and dy px, then lifted; through the view's window. */
        private void touch(View view, int dx, int dy, long hold) throws Exception {
            touch(view, 0.5f, dx, dy, hold);
        }

        /** As above, the finger put down at that fraction of the view's width (a field is tapped where its text begins, clear of buttons at its end). */
        private void touch(View view, float across, int dx, int dy, long hold) throws Exception {
            if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                fail("the view " + (view.isShown() ? "has no size" : "is not shown") + " on the screen, so no finger reaches it");
            }
            View window = view.getRootView();
            int[] at = new int[2];
            if (!inSight(view, across, at)) {
                // out of sight (off the window, or past the edge of the list it scrolls in, where a bar lies): the user scrolls it into view first
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                // and puts the finger on it where it now shows, before the app's next turn can move the list again
                drawFrames();
                if (!inSight(view, across, at)) {
                    // a list that scrolls smoothly comes to rest first
                    settle(300);
                    if (!inSight(view, across, at)) fail("the view lies off the screen, where no finger reaches it");
                }
            }
            float x = at[0] + view.getWidth() * across;
            float y = at[1] + view.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            dispatch(window, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            if (hold > 0) settle(hold);
            int moves = dx == 0 && dy == 0 ? 0 : 10;
            for (int i = 1; i <= moves; i++) {
                // a swipe's moves come 10 ms apart, as a quick finger's do, while the display goes on drawing
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                drawFrames();
                dispatch(window, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / (float) moves, y + dy * i / (float) moves, 0));
            }
            dispatch(window, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        }

        /**
         * Whether the point a finger puts down on the view (at that fraction of its width, half its height) shows:
         * within the window and within each view it lies in, as a list that scrolls shows its rows only inside itself;
         * at leaves the view's place in its window.
         */
        private static boolean inSight(View view, float across, int[] at) {
            int[] parentAt = new int[2];
            view.getLocationInWindow(at);
            Rect shown = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View holder = (View) parent;
                holder.getLocationInWindow(parentAt);
                if (!shown.intersect(parentAt[0], parentAt[1], parentAt[0] + holder.getWidth(), parentAt[1] + holder.getHeight())) return false;
            }
            return shown.contains((int) (at[0] + view.getWidth() * across), at[1] + view.getHeight() / 2);
        }

        private void dispatch(View window, MotionEvent event) {
            window.dispatchTouchEvent(event);
            event.recycle();
        }

        /** Typing goes where a tap into the field puts the focus; a field view of the app's own (a layout around its text box) takes it in its first text box. */
        private void type(String key, String text) throws Exception {
            // a field with no id is found by the hint it shows while empty, as the user reads it
            EditText edit = current.getResources().getIdentifier(key, "id", current.getPackageName()) == 0 ? byHint(top(), key) : null;
            if (edit == null) {
                View field = find(key);
                edit = firstEditText(field);
                // a row's title: the text box of that row, as the user taps the box under the title
                for (View row = field; edit == null && row.getParent() instanceof ViewGroup && !(row.getParent() instanceof RecyclerView); ) {
                    row = (View) row.getParent();
                    edit = firstEditText(row);
                }
            }
            if (edit == null) fail("no text box in '" + key + "'");
            touch(edit, 0.25f, 0, 0, 0);
            if (!edit.isFocused()) edit.requestFocus();
            // as a keyboard does: the box's text is selected and typed over a key at a time, so its input filters judge each key
            Selection.selectAll(edit.getText());
            if (text.isEmpty()) edit.getText().clear();
            for (char c : text.toCharArray()) {
                Editable box = edit.getText();
                int start = Math.max(0, Selection.getSelectionStart(box)), end = Math.max(0, Selection.getSelectionEnd(box));
                // the key replaces the selection and the cursor follows it (the input connection's commitText)
                Selection.setSelection(box, Math.max(start, end));
                box.replace(Math.min(start, end), Math.max(start, end), String.valueOf(c));
            }
        }

        /** The code the trading server stand-in last sent the user in this run, as the user reads it off the phone. */
        private String lastCodeSentTo(String login) throws Exception {
            File outbox = new File("target/outbox", login);
            if (!outbox.isFile() || outbox.lastModified() < started - 1000) fail("no code was sent to '" + login + "' during the run");
            return new String(Files.readAllBytes(outbox.toPath()), "UTF-8").trim();
        }

        /**
         * The phone's push service hands a message (title=...&body=...&data key=value) to the app's messaging
         * service, the one its manifest names for messaging events, as it does while the app runs; the
         * notifications it posts are printed as the phone shows them.
         */
        private void push(String message) throws Exception {
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            for (String pair : message.split("&")) {
                String[] kv = pair.split("=", 2);
                boolean shown = kv[0].equals("title") || kv[0].equals("body");
                intent.putExtra(shown ? "gcm.n." + kv[0] : kv[0], kv.length > 1 ? kv[1] : "");
                if (shown) intent.putExtra("gcm.n.e", "1");
            }
            String service = componentOf(new String(Files.readAllBytes(Paths.get(MANIFEST)), "UTF-8"), "service", "com.google.firebase.MESSAGING_EVENT");
            if (service == null) fail("the manifest names no messaging service");
            android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
            java.util.Set<Integer> before = new java.util.HashSet<>();
            for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) before.add(shown.getId());
            @SuppressWarnings("unchecked")
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller =
                    Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service), intent).create();
            ((com.google.firebase.messaging.FirebaseMessagingService) controller.get()).handleIntent(intent);
            controller.destroy();
            for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                if (before.contains(shown.getId())) continue;
                android.os.Bundle extras = shown.getNotification().extras;
                System.out.println("notification: " + extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }

        /** A tap on the notification with that title or text: its intent is sent, and one that cancels itself on a tap goes. */
        private void tapNotification(String text) throws Exception {
            android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
            for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                android.app.Notification notification = shown.getNotification();
                if (!text.contentEquals(String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))
                        && !text.contentEquals(String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) continue;
                notification.contentIntent.send();
                if ((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(shown.getTag(), shown.getId());
                return;
            }
            fail("no notification '" + text + "' is shown");
        }

        /** A finger on the reader while the biometric prompt is open: one the reader knows, or one it rejects. */
        private void finger(String which) {
            if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() == null) fail("no fingerprint prompt is open");
            if (which.equals("accepted")) {
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                promptFeedback = null;
            } else if (which.equals("rejected")) {
                org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
                android.content.res.Resources system = android.content.res.Resources.getSystem();
                promptFeedback = system.getString(system.getIdentifier("biometric_not_recognized", "string", "android"));
                System.out.println("the reader does not know the finger; its prompt stays open and says: " + promptFeedback);
            } else {
                fail("finger:accepted or finger:rejected, not " + which);
            }
        }

        /** The back key goes to the window on top: the system's fingerprint prompt, an open dialog or popup closes first. */
        private void back() {
            if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null) {
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                        android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Fingerprint operation cancelled by user.");
                promptFeedback = null;
                return;
            }
            View window = top(true);
            if (window == current.getWindow().getDecorView()) {
                current.onBackPressed();
                return;
            }
            long now = SystemClock.uptimeMillis();
            window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }

        private View find(String key) {
            View root = top();
            int id = current.getResources().getIdentifier(key, "id", current.getPackageName());
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) view = byText(root, key, root);
            if (view == null) view = StartApp.byText(root, key);
            if (view == null) fail("no view '" + key + "' on " + (root != current.getWindow().getDecorView() ? "a window over " : "") + current.getClass().getName());
            return view;
        }

        /** As byText, the first one that a finger on its centre reaches: not one that lies under another view (a closed row's swipe buttons). */
        private static View byText(View view, String text, View root) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                for (View hit = under(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2); hit != null; hit = hit.getParent() instanceof View ? (View) hit.getParent() : null) {
                    if (hit == view) return view;
                }
                return null;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = byText(((ViewGroup) view).getChildAt(i), text, root);
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** The innermost view drawn on top at that point of the window. */
        private static View under(View view, int x, int y) {
            if (view instanceof ViewGroup) {
                for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    int[] at = new int[2];
                    child.getLocationInWindow(at);
                    if (child.getVisibility() == View.VISIBLE && new Rect(at[0], at[1], at[0] + child.getWidth(), at[1] + child.getHeight()).contains(x, y)) {
                        return under(child, x, y);
                    }
                }
            }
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

        private EditText byHint(View view, String hint) {
            if (view instanceof EditText && view.isShown() && ((EditText) view).getHint() != null
                    && hint.contentEquals(((EditText) view).getHint())) {
                return (EditText) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    EditText found = byHint(group.getChildAt(i), hint);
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
            Canvas canvas = new Canvas(bitmap);
            // a phone has drawn the frame before: views that change while they draw show as settled
            root.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
            root.draw(canvas);
            View top = top();
            if (top != root) {
                // the window on top is drawn over the activity's where the window manager puts it
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) top.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                Rect frame = new Rect();
                Gravity.apply(params.gravity, top.getWidth(), top.getHeight(), new Rect(0, 0, width, height), params.x, params.y, frame);
                canvas.translate(frame.left, frame.top);
                top.draw(canvas);
            }
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (closed: the last the app showed)" : "") + " saved as " + file);
            System.out.println("visible text:");
            printText(root);
            if (top != root) {
                System.out.println("dialog:");
                printText(top);
            }
            android.hardware.biometrics.BiometricPrompt prompt = org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt();
            if (prompt != null) {
                // the system's fingerprint prompt, which lies over the app
                System.out.println("fingerprint prompt:");
                for (CharSequence text : new CharSequence[]{prompt.getTitle(), prompt.getSubtitle(), prompt.getDescription(), promptFeedback, prompt.getNegativeButtonText()}) {
                    if (text != null && text.length() > 0) System.out.println("  " + text);
                }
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
            /** The HTML the app last handed the view itself, once read. */
            Object data;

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
                org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = Shadows.shadowOf(web).getLastLoadDataWithBaseURL();
                WebPage page = pages.get(web);
                if (data != null && (page == null || page.data != data)) {
                    // HTML that the app hands the view itself is the page, as the engine reads it
                    WebPage own = pages.computeIfAbsent(web, w -> new WebPage());
                    own.data = data;
                    android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
                    if (client != null) client.onPageStarted(web, data.baseUrl, null);
                    read(own, web, String.valueOf(data.baseUrl), data.data);
                    if (client != null) client.onPageFinished(web, data.baseUrl);
                } else if (url != null && url.startsWith("http") && (page == null || !url.equals(page.loaded))) {
                    // about: pages are the engine's own (blank), nothing to fetch
                    WebPage loading = new WebPage();
                    loading.loaded = url;
                    pages.put(web, loading);
                    navigate(web, url, null);
                } else if ((url == null || url.startsWith("about:")) && data != null && (page == null || !data.data.equals(page.loaded))) {
                    WebPage shown = new WebPage();
                    shown.loaded = data.data;
                    pages.put(web, shown);
                    read(shown, web, data.baseUrl, data.data);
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
                System.out.println("  (" + (page.url.startsWith("http") ? "web page " + page.url.replaceAll("\\?.*", "") : "the app's page") + ")");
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
