/*
 * Supplies one page per TradingCentralType constant to a FragmentPagerAdapter host. A constant's
 * ordinal is its page position, so getCount, getItem and getPageTitle all index
 * TradingCentralType.values() the same way. Each page is a TradingCentralFieldsFragment built for
 * that type, and each title is a string resource chosen per type.
 */
package com.lorrerel.view.main.tradingcentral;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.panel.TradingCentralType;
import com.lorrerel.view.main.tradingcentral.fields.TradingCentralFieldsFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TradingCentralPagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public TradingCentralPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException here;
        // position 1, for example, maps to whichever constant is declared second.
        TradingCentralType tradingCentralType = TradingCentralType.values()[position];
        switch (tradingCentralType) {
            case ALERTS:
            case TECHNICAL_ANALYSIS:
            case CANDLESTICKS:
                return TradingCentralFieldsFragment.Companion.newInstance(tradingCentralType);
            // Reached only for a constant outside the three cases listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getCount() {
        // The page count follows the enum size, so a new constant adds a page, and getItem and
        // getPageTitle throw for it until it gets a case.
        return TradingCentralType.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TradingCentralType tradingCentralType = TradingCentralType.values()[position];
        StringResources stringResources;
        int i;
        switch (tradingCentralType) {
            case ALERTS:
                stringResources = StringResources.INSTANCE;
                i = R.string.trading_central_title_alerts;
                break;
            case TECHNICAL_ANALYSIS:
                stringResources = StringResources.INSTANCE;
                i = R.string.trading_central_title_technical_analysis;
                break;
            case CANDLESTICKS:
                stringResources = StringResources.INSTANCE;
                i = R.string.trading_central_title_candlesticks;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The resource id picked in the switch is turned into text by the shared StringResources
        // object.
        return stringResources.getString(i);
    }
}
