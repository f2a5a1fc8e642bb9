/*
 * Adapts BrowserBinding.bind to a plain function from a view to its binding.
 */
package com.lorrerel.view.main.browser

import android.view.View
import com.lorrerel.binding.BrowserBinding

internal object BrowserBindingFunction : (View) -> BrowserBinding {
    override fun invoke(view: View): BrowserBinding = BrowserBinding.bind(view)
}
