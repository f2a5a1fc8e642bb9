/*
 * Wraps a layout that is a single InvestingTextView, exposing it both as the root and as text.
 * bind needs no child lookups: it checks the view for null and casts it.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.investing.customView.InvestingTextView;

public final class TextViewBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final InvestingTextView rootView;

    @NonNull
    public final InvestingTextView text;

    private TextViewBinding(@NonNull InvestingTextView rootView2, @NonNull InvestingTextView text2) {
        this.rootView = rootView2;
        this.text = text2;
    }

    @Override
    @NonNull
    public InvestingTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView2) {
        // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
        // NullPointerException with the message "rootView". A non-null view of another type fails
        // at the cast with ClassCastException.
        if (rootView2 != null) {
            InvestingTextView investingTextView = (InvestingTextView) rootView2;
            return new TextViewBinding(investingTextView, investingTextView);
        }
        throw new NullPointerException("rootView");
    }
}
