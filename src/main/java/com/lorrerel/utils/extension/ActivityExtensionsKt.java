/*
 * Static helpers that act on an Activity, its Window or a Context: unit conversion, status bar
 * appearance, keyboard detection, hiding and showing system bars, secure-window and orientation
 * switches, a floating draggable card, app restart, a top-of-screen notification banner and
 * removal of a view by id. The helpers work on the window's decor view, its flags or the
 * activity's content directly. On older platforms hideSystemBars installs a listener that
 * showSystemBars clears, so the two are meant to be used as a pair. showNotification adds a banner
 * to the decor root and slides it in. After three seconds it slides the banner out and hands
 * removal to DismissAction, and a tap removes it sooner.
 */
package com.lorrerel.utils.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import com.lorrerel.binding.DialogNotificationBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.utils.SequenceUtils;
import com.lorrerel.view.customViews.draggableView.DraggableCard;

import java.lang.ref.WeakReference;

public final class ActivityExtensionsKt {

    /**
     * Converts density-independent pixels to pixels using the display metrics of the context's
     * resources. For example, 50 dp at density 3.0 gives 150.0 px. The result is not rounded.
     */
    public static final float dpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the android.R.id.content frame, the container that holds the activity's own layout,
     * found through the window's decor view.
     */
    public static final View getContentView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View findViewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "window.decorView.findVie…yId(android.R.id.content)");
        return findViewById;
    }

    public static final void setLightStatusBars(Activity activity, int color) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Luminance below 0.5 counts as a dark background. Light status bar appearance (dark
        // icons) is turned on only for light colors: white has luminance 1.0 and gets light bars,
        // while black has 0.0 and does not.
        boolean isDark = ColorUtils.calculateLuminance(color) < 0.5d;
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!isDark);
    }

    public static final boolean isKeyboardVisible(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The keyboard counts as visible when the content view is more than 50 dp taller than the
        // visible window frame. Example: at density 2.0 the threshold rounds to 100 px, and a 2000
        // px content view with a 1200 px visible frame differs by 800 px, so the result is true.
        return getContentView(activity).getHeight() - r.height() > MathKt.roundToInt(dpToPx(activity, 50.0F));
    }

    public static final void hideSystemBars(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // On API 30 and above the WindowInsetsController hides both bar types and lets a swipe
        // show them briefly. If the decor view has no controller, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = activity.getWindow().getDecorView().getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            View decorView = activity.getWindow().getDecorView();
            // Older platforms use the system UI flags for an immersive full-screen layout with
            // both bars hidden.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Whenever the system UI visibility changes, the same flag set is scheduled to be
            // applied again two seconds later, subject to the check in the delayed action.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> hideSystemBars$lambda$3$lambda$2(2000L, decorView, View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, visibility));
        }
    }

    // Re-applies the given flags after a delay once the system UI visibility changes.
    private static final void hideSystemBars$lambda$3$lambda$2(long delay, final View receiver, final int flags, int visibility) {
        Intrinsics.checkNotNullParameter(receiver, "$this_apply");
        // The Handler is bound to the calling thread's looper. The visibility argument is not
        // read; only the delay, view and flags captured by hideSystemBars are used.
        new Handler().postDelayed(() -> hideSystemBars$lambda$3$lambda$2$lambda$0(receiver, flags), delay);
    }

    private static final void hideSystemBars$lambda$3$lambda$2$lambda$0(View receiver, int flags) {
        Intrinsics.checkNotNullParameter(receiver, "$this_apply");
        // Flags are re-applied only while the decor view is visible and its system UI visibility
        // is not zero.
        if (receiver.getVisibility() == View.VISIBLE && receiver.getSystemUiVisibility() != 0) {
            receiver.setSystemUiVisibility(flags);
        }
    }

    public static final void showSystemBars(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = activity.getWindow().getDecorView().getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                windowInsetsController.setSystemBarsBehavior(1);
            }
            // On API 30 and above, any apply-insets listener on the decor view is also removed
            // after the bars are shown.
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        } else {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Clearing the listener stops the delayed re-hiding that hideSystemBars set up on
            // older platforms; without this, the bars would be hidden again after the next
            // visibility change.
            decorView.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    public static final void setSecureWindow(Window window, boolean isSecure) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        // Passing false clears it.
        if (isSecure) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static final void setLandscapeOrientation(Activity activity, boolean isLandscape) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Locks the activity to landscape when true and to portrait when false.
        activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Builds a 260 by 150 dp DraggableCard that wraps the given view, with the given id, corner
     * radius and padding. It is sticky along the X axis and stays hidden (GONE) until the caller
     * shows it. The card is created with the application context and placed over the activity's
     * content through addContentView.
     */
    public static final DraggableCard createDraggableCard(Activity activity, int id, View view, float radius, int padding) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.applicationContext");
        DraggableCard layout = new DraggableCard(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) NumberFormatter.dpToPx(260), (int) NumberFormatter.dpToPx(150)));
        layout.setId(id);
        layout.setRadius(radius);
        layout.setVisibility(View.GONE);
        layout.setStickyMode(DraggableCard.StickyMode.STICKY_X);
        layout.setPadding(padding);
        layout.addView(view);
        activity.addContentView(layout, new FrameLayout.LayoutParams((int) NumberFormatter.dpToPx(260), (int) NumberFormatter.dpToPx(150)));
        return layout;
    }

    public static final void restartApp(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // A restart intent is built only when the package has a launch intent with a component. It
        // brings the launcher activity up in a fresh task; otherwise nothing is started before the
        // exit.
        Intent intent = (launchIntentForPackage == null || launchIntentForPackage.getComponent() == null) ? null : Intent.makeRestartActivityTask(launchIntentForPackage.getComponent());
        if (intent != null) {
            activity.startActivity(intent);
        }
        System.exit(0);
        // This line is reached only if System.exit returns.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    /**
     * Default-argument bridge: each set bit of mask replaces one argument with null (1 title, 2
     * message, 4 onDismiss, 8 onClick). Example: mask 12 keeps title and message and drops both
     * callbacks. The marker argument is not read.
     */
    public static View showNotification$default(Activity activity, String title, String message, Function0 onDismiss, Function0 onClick, int mask, Object marker) {
        if ((mask & 1) != 0) {
            title = null;
        }
        if ((mask & 2) != 0) {
            message = null;
        }
        if ((mask & 4) != 0) {
            onDismiss = null;
        }
        if ((mask & 8) != 0) {
            onClick = null;
        }
        return showNotification(activity, title, message, onDismiss, onClick);
    }

    /**
     * Title and message views are hidden when their argument is null. The banner is padded by the
     * status bar height so its text sits below the bar, and it is given an id from
     * SequenceUtils.nextId.
     */
    public static final View showNotification(Activity activity, String title, String message, Function0<Unit> onDismiss, Function0<Unit> onClick) {
        int statusBarHeight;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The top system-bar inset is read ignoring visibility, so the padding stays the same
            // even while the bars are hidden. Older platforms use the top system window inset.
            statusBarHeight = activity.getWindow().getDecorView().getRootWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top;
        } else {
            statusBarHeight = activity.getWindow().getDecorView().getRootWindowInsets().getSystemWindowInsetTop();
        }
        final DialogNotificationBinding notificationBinding = DialogNotificationBinding.inflate(activity.getLayoutInflater());
        notificationBinding.txtTitle.setText(title);
        TextView titleView = notificationBinding.txtTitle;
        Intrinsics.checkNotNullExpressionValue(titleView, "this.txtTitle");
        boolean hasMessage = true;
        titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        notificationBinding.txtMessage.setText(message != null ? message : "");
        TextView messageView = notificationBinding.txtMessage;
        Intrinsics.checkNotNullExpressionValue(messageView, "this.txtMessage");
        if (message == null) {
            hasMessage = false;
        }
        messageView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        final LinearLayout rootLayout = notificationBinding.getRoot();
        rootLayout.setId(SequenceUtils.nextId());
        Intrinsics.checkNotNullExpressionValue(rootLayout, "this");
        ViewExtensionsKt.setPaddingTop(rootLayout, statusBarHeight);
        rootLayout.setOnClickListener(clicked -> showNotification$lambda$5(onClick, rootLayout, activity, onDismiss, clicked));
        Intrinsics.checkNotNullExpressionValue(rootLayout, "inflate(this.layoutInfla\u2026        }\n        }\n    }");
        // The banner is added to the decor view's root so it overlays the whole window at full
        // width. If that root is not a ViewGroup the banner is not attached, but it is still
        // returned.
        ViewGroup viewGroup = activity.getWindow().getDecorView().getRootView() instanceof ViewGroup ? (ViewGroup) activity.getWindow().getDecorView().getRootView() : null;
        if (viewGroup != null) {
            viewGroup.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final WeakReference viewR = AnyExtensionKt.weakReference(rootLayout);
        LinearLayout shownLayout = (LinearLayout) viewR.get();
        if (shownLayout != null) {
            // Slides the banner in over 500 ms with slide_down; the mask leaves the other
            // arguments at animateView's defaults.
            AnimationExtensionsKt.animateView$default(shownLayout, R.anim.slide_down, null, 500L, null, null, null, 58, null);
        }
        LinearLayout delayedLayout = (LinearLayout) viewR.get();
        if (delayedLayout != null) {
            // After 3000 ms the slide-out starts. It works through the weak reference, so nothing
            // happens if the reference has been cleared.
            delayedLayout.postDelayed(() -> showNotification$lambda$7(viewR, activity, rootLayout, onDismiss), 3000L);
        }
        return rootLayout;
    }

    /**
     * Tap handler: runs onClick first, then removes the banner and runs onDismiss on the next
     * animation frame.
     */
    private static final void showNotification$lambda$5(Function0 onClick, LinearLayout this_apply, Activity this_createNotification, Function0 onDismiss, View clicked) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this_createNotification, "$this_createNotification");
        if (onClick != null) {
            onClick.invoke();
        }
        this_apply.postOnAnimation(() -> showNotification$lambda$5$lambda$4(this_createNotification, this_apply, onDismiss));
    }

    private static final void showNotification$lambda$5$lambda$4(Activity this_createNotification, LinearLayout this_apply, Function0 onDismiss) {
        Intrinsics.checkNotNullParameter(this_createNotification, "$this_createNotification");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        ViewGroup container = this_createNotification.getWindow().getDecorView().getRootView() instanceof ViewGroup ? (ViewGroup) this_createNotification.getWindow().getDecorView().getRootView() : null;
        if (container != null) {
            // The banner is removed before onDismiss runs, so the callback sees it already
            // detached.
            container.removeView(this_apply);
        }
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /**
     * Slides the banner out over 500 ms with slide_up and hands animateView a DismissAction, which
     * removes the banner and runs onDismiss when invoked.
     */
    private static final void showNotification$lambda$7(final WeakReference viewR, final Activity this_createNotification, final LinearLayout view, final Function0 onDismiss) {
        Intrinsics.checkNotNullParameter(viewR, "$this_apply");
        Intrinsics.checkNotNullParameter(this_createNotification, "$this_createNotification");
        Intrinsics.checkNotNullParameter(view, "$view");
        LinearLayout linearLayout = (LinearLayout) viewR.get();
        if (linearLayout != null) {
            AnimationExtensionsKt.animateView$default(linearLayout, R.anim.slide_up, null, 500L, null, null, new DismissAction(viewR, this_createNotification, view, onDismiss), 26, null);
        }
    }

    /**
     * Removes the view with the given id from its parent. It does nothing when no view has that id
     * or when the parent is not a ViewGroup; findViewById returns only the first match.
     */
    public static final void removeViewById(Activity activity, int id) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View view = activity.findViewById(id);
        if (view != null) {
            ViewParent parent = view.getParent();
            ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (container != null) {
                container.removeView(view);
            }
        }
    }
}
