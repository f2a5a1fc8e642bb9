/*
 * Builds a SessionManager around a SessionRepository resolved from the scope with no qualifier.
 * SessionManagerParamsProvider.INSTANCE is the source of the repository's parameters. The
 * parameters holder passed to invoke is not used.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.SessionManager;
import com.lorrerel.core.data.repository.SessionRepository;

final class SessionManagerSingleDefinition extends Lambda<SessionManager> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, SessionManager> {
    public static final SessionManagerSingleDefinition INSTANCE = new SessionManagerSingleDefinition();

    SessionManagerSingleDefinition() {
        super(2);
    }

    @Override
    public final SessionManager invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // A shared static instance is passed here, unlike the scope-bound providers elsewhere in
        // this package. It therefore does not capture the scope given to invoke.
        return new SessionManager((SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, SessionManagerParamsProvider.INSTANCE));
    }
}
