/*
 * Supplies the injection parameters for resolving AccountStatementInfoMapper: one
 * GeneralColorProvider, itself fetched from StatementModule's scope. RepositoryProvider passes
 * INSTANCE as the parameters function when it resolves the mapper.
 */
package com.lorrerel.view.main.statement2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.colors.GeneralColorProvider;
import com.lorrerel.view.main.statement.di.StatementModule;

import org.koin.core.parameter.ParametersHolderKt;

// Builds the injection parameters used to resolve the statement mapper.
final class KoinParamsProvider extends Lambda
        implements Function0 {
    public static final KoinParamsProvider INSTANCE;

    KoinParamsProvider() {
        super(0);
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        // The color provider is looked up with no qualifier and no parameters. It is the single
        // positional parameter, so the mapper definition receives it at index 0.
        return ParametersHolderKt.parametersOf(new Object[]{StatementModule.INSTANCE.getModule().get(Reflection.getOrCreateKotlinClass(GeneralColorProvider.class), null, null)});
    }

    @Override
    public Object invoke() {
        return this.createParameters();
    }

    static {
        KoinParamsProvider instance = new KoinParamsProvider();
        INSTANCE = instance;
    }
}
