/*
 * Singleton no-argument function that loads the single-number currency string; EntitlementAdapter
 * wraps it in a lazy and uses the result as a format pattern that takes a price and a currency.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class CurrencyLabel extends Lambda implements Function0
{
    public static final CurrencyLabel INSTANCE = new CurrencyLabel();

    CurrencyLabel() {
        super(0);
    }

    public final String getLabel() {
        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_single_number_currency);
    }

    @Override
    public Object invoke() {
        return this.getLabel();
    }
}
