/*
 * Clears the API cache manager, passing true, and then logs out through the presenter's router.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager

internal class ConfirmAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        ApiManager.cacheManager.clear(true)
        presenter.router.logout()
    }
}
