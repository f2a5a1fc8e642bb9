package com.lorrerel.view.main.accountmenu;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.AccountMenuBinding;

/**
 * Binds an already inflated view to AccountMenuBinding. It holds no state, so one
 * shared instance serves every fragment.
 */
final class PortfolioAccountBinder implements Function1<View, AccountMenuBinding> {
    public static final PortfolioAccountBinder INSTANCE = new PortfolioAccountBinder();

    PortfolioAccountBinder() {}

    @Override
    public AccountMenuBinding invoke(View view) {
        return AccountMenuBinding.bind(view);
    }
}
