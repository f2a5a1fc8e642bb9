package com.lorrerel.view.main.browser

import android.view.View
import com.lorrerel.databinding.FragmentBrowserBinding

internal object BrowserBindingFunction : (View) -> FragmentBrowserBinding {
    override fun invoke(view: View): FragmentBrowserBinding = FragmentBrowserBinding.bind(view)
}
