/*
 * Zero-argument callback that finishes a notification banner. invoke calls dismiss, which checks
 * that the weakly referenced banner still exists. If it does, dismiss posts to the next animation
 * frame the removal of layout from the decor root view, followed by onDismiss. showNotification
 * passes one to animateView together with the slide-out animation.
 */
package com.lorrerel.utils.extension;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

final class DismissAction extends Lambda implements Function0 {
    /**
     * Only gates the dismissal: once this reference is cleared, nothing is removed and onDismiss
     * is not run.
     */
    final WeakReference<LinearLayout> reference;
    final Activity activity;
    /**
     * The view that is actually removed; it is held strongly, unlike reference.
     */
    final LinearLayout layout;
    final Function0<Unit> onDismiss;

    DismissAction(WeakReference<LinearLayout> reference, Activity activity, LinearLayout layout, Function0<Unit> onDismiss) {
        super(0);
        this.reference = reference;
        this.activity = activity;
        this.layout = layout;
        this.onDismiss = onDismiss;
    }

    private static final void dismiss$lambda$8(Activity this_createNotification, LinearLayout view, Function0 onDismiss) {
        Intrinsics.checkNotNullParameter(this_createNotification, "$this_createNotification");
        Intrinsics.checkNotNullParameter(view, "$view");
        ViewGroup container = this_createNotification.getWindow().getDecorView().getRootView() instanceof ViewGroup ? (ViewGroup) this_createNotification.getWindow().getDecorView().getRootView() : null;
        if (container != null) {
            container.removeView(view);
        }
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    public final void dismiss() {
        LinearLayout linearLayout = reference.get();
        if (linearLayout != null) {
            linearLayout.postOnAnimation(() -> dismiss$lambda$8(activity, layout, onDismiss));
        }
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
