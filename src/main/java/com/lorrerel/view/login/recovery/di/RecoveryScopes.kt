package com.lorrerel.view.login.recovery.di

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

/**
 * The recovery scope, opened on first use and closed by RecoverPasswordFragment when its view
 * goes; the next dialog then starts with a fresh view model. Id and qualifier must match
 * RecoveryModule.
 */
object RecoveryScopes {

    const val SCOPE_ID = "Recovery"

    @JvmStatic
    fun getScope(): Scope = KoinJavaComponent.getKoin().getOrCreateScope(SCOPE_ID, named(SCOPE_ID))
}
