package com.lorrerel.view.login.recovery.di

import com.lorrerel.view.login.recoverpassword.RecoverPasswordViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module of the password recovery dialog: one RecoverPasswordViewModel per open recovery
 * scope (see RecoveryScopes), so the dialog's three pages share it.
 */
object RecoveryModule {

    private val recoveryModule: Module = module {
        scope(named(RecoveryScopes.SCOPE_ID)) {
            scoped { RecoverPasswordViewModel(androidContext()) }
        }
    }

    @JvmStatic
    fun getModule(): Module = recoveryModule
}
