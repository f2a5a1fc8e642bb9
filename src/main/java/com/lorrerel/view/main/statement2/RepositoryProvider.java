/*
 * Singleton lambda that resolves AccountStatementInfoMapper from StatementModule's scope.
 * AccountStatementFragment wraps it in a lazy, so the lookup runs on the first getRepository call.
 */
package com.lorrerel.view.main.statement2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.view.main.statement.di.StatementModule;

// Resolves the statement mapper from the statement module's scope.
final class RepositoryProvider extends Lambda
        implements Function0 {
    public static final RepositoryProvider INSTANCE;

    RepositoryProvider() {
        super(0);
    }

    public final AccountStatementInfoMapper getStatementInteractor() {
        org.koin.core.scope.Scope scope = StatementModule.INSTANCE.getModule();
        Function0 parameters = (Function0)KoinParamsProvider.INSTANCE;
        // No qualifier is used, and KoinParamsProvider supplies the GeneralColorProvider parameter
        // the mapper definition receives.
        return (AccountStatementInfoMapper)scope.get(Reflection.getOrCreateKotlinClass(AccountStatementInfoMapper.class), null, parameters);
    }

    @Override
    public Object invoke() {
        return this.getStatementInteractor();
    }

    static {
        RepositoryProvider instance = new RepositoryProvider();
        INSTANCE = instance;
    }
}
