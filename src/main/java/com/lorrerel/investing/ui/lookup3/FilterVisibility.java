/*
 * Shows the lookup filter only when the show_lookup_filter resource is true and more than one
 * subscribed entry exists, the same count at which the exchange adapter adds its All row.
 */
package com.lorrerel.investing.ui.lookup3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;

/** Decides whether the lookup filter button is shown. */
public final class FilterVisibility {
    private final Context context;

    public FilterVisibility(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final boolean isVisible() {
        boolean showFilter = context.getResources().getBoolean(R.bool.show_lookup_filter);
        return showFilter && ApiManager.INSTANCE.getSessionManager().getStorage().getSubscribedSymbols().size() > 1;
    }
}
