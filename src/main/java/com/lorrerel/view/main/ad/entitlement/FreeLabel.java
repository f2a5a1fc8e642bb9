/*
 * Singleton no-argument function returning the localized free label; EntitlementAdapter wraps it
 * in a lazy so the string is loaded once and reused for free rows and tooltips.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class FreeLabel extends Lambda implements Function0
{
    public static final FreeLabel INSTANCE = new FreeLabel();

    FreeLabel() {
        super(0);
    }

    public final String getLabel() {
        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_free);
    }

    @Override
    public Object invoke() {
        return this.getLabel();
    }
}
