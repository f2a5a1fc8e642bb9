/*
 * Logs out through the presenter's router; it does nothing else when invoked.
 */
package com.lorrerel.view.main

internal class SecureWarningDismissAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.router.logout()
    }
}
