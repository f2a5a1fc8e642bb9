package com.lorrerel.view.login.googleauth2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources

/**
 * First page of the Google Authenticator setup pager (LoginPagerAdapter): it names the first step,
 * getting the authenticator app ready, before the secret code is shown on the next page.
 */
class GoogleAuthFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = StringResources.getString(R.string.google_auth_step_1) + "\n\n" +
                StringResources.getString(R.string.google_auth_step_1_description)
        }

    companion object {

        fun create(): GoogleAuthFragment = GoogleAuthFragment()

    }
}
