package com.lorrerel.view.login.recoverpassword

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorrerel.view.login.recovery.step1.RecoverPasswordStep1Fragment
import com.lorrerel.view.login.recovery.step2.RecoverPasswordStep2Fragment
import com.lorrerel.view.login.recovery.step3.RecoverPasswordStep3Fragment

/**
 * The three pages of the recovery dialog, in the order of RecoverPasswordViewModel.Step:
 * credentials, verification code, new password.
 */
class RecoveryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecoverPasswordStep1Fragment()
        1 -> RecoverPasswordStep2Fragment()
        else -> RecoverPasswordStep3Fragment()
    }
}
