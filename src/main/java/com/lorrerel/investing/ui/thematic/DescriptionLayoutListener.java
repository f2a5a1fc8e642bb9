/*
 * Runs once, after the next layout pass of the fragment's description text, to decide whether the
 * text needs collapsing. With more than three lines it clamps the text to three and shows the
 * more/less button; otherwise it hides the button. It then unregisters itself, so later layouts
 * leave the user's expand/collapse choice alone. ThematicFragment.setDescription creates and
 * registers it, passing the text view and the observer it registered on.
 */
package com.lorrerel.investing.ui.thematic;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public DescriptionLayoutListener(View view, ViewTreeObserver observer, ThematicFragment fragment) {
        this.view = view;
        this.observer = observer;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        View view;
        // The line count is only known after layout, which is why this check waits for a global
        // layout callback instead of running inside setDescription.
        if (ThematicFragment.bindingOf(fragment).txtDescription.getLineCount() > 3) {
            ThematicFragment.bindingOf(fragment).txtDescription.setMaxLines(3);
            FrameLayout frameLayout = ThematicFragment.bindingOf(fragment).btnMoreLess;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.btnMoreLess");
            view = (View) frameLayout;
            view.setVisibility(View.VISIBLE);
        } else {
            FrameLayout frameLayout = ThematicFragment.bindingOf(fragment).btnMoreLess;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.btnMoreLess");
            view = (View) frameLayout;
            view.setVisibility(View.GONE);
        }
        // A stored ViewTreeObserver can stop being alive, and removing a listener from a dead one
        // throws, so in that case the view's current observer is used instead.
        if (observer.isAlive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                return;
            }

            observer.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewTreeObserver observer1 = this.view.getViewTreeObserver();
            observer1.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            return;
        }
        ViewTreeObserver observer2 = this.view.getViewTreeObserver();
        observer2.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
    }

    final View view;
    final ViewTreeObserver observer;
    final ThematicFragment fragment;
}
