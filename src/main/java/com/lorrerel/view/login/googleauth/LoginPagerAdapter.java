/*
 * Supplies the three pages of a ViewPager2 login flow, hosted by the given fragment.
 */
package com.lorrerel.view.login.googleauth;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.login.googleauth2.GoogleAuthFragment;
import com.lorrerel.view.login.externalLogin.googleLogin.step2.GoogleAuthStep2Fragment;
import com.lorrerel.view.login.externalLogin.googleLogin.step3.GoogleAuthStep3Fragment;

public final class LoginPagerAdapter extends FragmentStateAdapter {
    private final Fragment fragment;

    public LoginPagerAdapter(Fragment fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragment = fm;
    }

    @Override
    public int getItemCount() {
        // Fixes the page positions to 0, 1 and 2, which createFragment maps to the three screens.
        return 3;
    }

    @Override
    public Fragment createFragment(int i) {
        // Each call creates a new fragment instance. Position 0 is GoogleAuthFragment.
        if (i == 0) {
            return (Fragment) GoogleAuthFragment.Companion.create();
        }
        // Every position other than 0 and 1 gives step 3; with three items this is position 2.
        if (i != 1) {
            return (Fragment) GoogleAuthStep3Fragment.Companion.create();
        }
        return (Fragment) GoogleAuthStep2Fragment.Companion.create();
    }
}
