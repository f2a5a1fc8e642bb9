/*
 * A WebView that, in both constructors, switches to a hardware layer and passes its context to
 * LocaleHelper.companion.setCurrentLanguage. On every content scroll it also stops its parents
 * from taking over touch events.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.LocaleHelper;

public final class LocaleSafeWebView
        extends WebView {
    public LocaleSafeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both constructors reject a null attribute set, so this view is meant to be created with
        // attributes, as in layout inflation.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.updateLocale();
    }

    public LocaleSafeWebView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.updateLocale();
    }

    private final void updateLocale() {
        // Runs only after the WebView superclass constructor has returned, so it acts on a fully
        // built view's context.
        LocaleHelper.Companion companion = LocaleHelper.companion;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        companion.setCurrentLanguage(context);
    }

    @Override
    protected void onScrollChanged(int n, int n2, int n3, int n4) {
        super.onScrollChanged(n, n2, n3, n4);
        // super is called first; every scroll of the content asks the parents to stop intercepting
        // touch events.
        this.requestDisallowInterceptTouchEvent(true);
    }
}
