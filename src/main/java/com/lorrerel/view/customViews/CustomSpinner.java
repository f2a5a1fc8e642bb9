/*
 * Spinner that tracks whether its dropdown is open and reports each opening and closing to an
 * optional listener. performClick marks the spinner open and notifies the listener before the
 * superclass shows the dropdown. Regaining window focus while marked open is treated as the
 * dropdown having closed. dismissPopup only resets the flag and notifies the listener; it does not
 * close anything itself.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomSpinner extends AppCompatSpinner {

    private SpinnerEventsListener eventsListener;
    private boolean popupOpen;

    public interface SpinnerEventsListener {
        void onSpinnerClosed(AppCompatSpinner appCompatSpinner);

        void onSpinnerOpened(AppCompatSpinner appCompatSpinner);
    }
    
    public CustomSpinner(Context context, AttributeSet attrs) {
        // Passing mask 4 makes the delegating constructor use style 0.
        this(context, attrs, 0, 4, null);
    }

    
    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public final void dismissPopup() {
        this.popupOpen = false;
        SpinnerEventsListener spinnerEventsListener = this.eventsListener;
        if (spinnerEventsListener != null) {
            Intrinsics.checkNotNull((Object) spinnerEventsListener);
            spinnerEventsListener.onSpinnerClosed(this);
        }
    }

    public final boolean isPopupOpen() {
        return this.popupOpen;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both checks are needed, so that focus returning when nothing was open, or focus being
        // lost, does not report a close.
        if (isPopupOpen() && hasFocus) {
            dismissPopup();
        }
    }

    @Override
    public boolean performClick() {
        this.popupOpen = true;
        SpinnerEventsListener spinnerEventsListener = this.eventsListener;
        if (spinnerEventsListener != null) {
            Intrinsics.checkNotNull((Object) spinnerEventsListener);
            spinnerEventsListener.onSpinnerOpened(this);
        }
        // The listener hears about the opening before the superclass shows the dropdown.
        return super.performClick();
    }

    public final void setSpinnerEventsListener(SpinnerEventsListener onSpinnerEventsListener) {
        this.eventsListener = onSpinnerEventsListener;
    }
}
