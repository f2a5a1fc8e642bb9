package com.lorrerel.view.main.accountmenu;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.lorrerel.databinding.FragmentPortfolioAccountBinding;

/**
 * Binds an already inflated view to FragmentPortfolioAccountBinding. It holds no state, so one
 * shared instance serves every fragment.
 */
final class PortfolioAccountBinder implements Function1<View, FragmentPortfolioAccountBinding> {
    public static final PortfolioAccountBinder INSTANCE = new PortfolioAccountBinder();

    PortfolioAccountBinder() {}

    @Override
    public FragmentPortfolioAccountBinding invoke(View view) {
        return FragmentPortfolioAccountBinding.bind(view);
    }
}
