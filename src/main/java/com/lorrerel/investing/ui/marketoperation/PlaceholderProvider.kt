/*
 * Fills the set-placeholder template with the lowercased quantity word; both strings are looked up
 * again on every call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources

object PlaceholderProvider : () -> String {
    override fun invoke() = String.format(
        StringResources.INSTANCE.getString(R.string.investing_set_placeholder),
        StringResources.INSTANCE.getString(R.string.oe_qty).lowercase()
    )
}
