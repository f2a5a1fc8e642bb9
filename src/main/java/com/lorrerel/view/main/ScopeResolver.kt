/*
 * Looks up MainPresenter from Koin through the given component on every invoke. MainActivity keeps
 * the result.
 */
package com.lorrerel.view.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get

internal class ScopeResolver(private val callbacks: ComponentCallbacks) : () -> MainPresenter {
    override fun invoke(): MainPresenter {
        return callbacks.get()
    }
}
