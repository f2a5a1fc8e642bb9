/*
 * Builds a NewsPresenter from a Router and an AccountMenuPresenter, both resolved unqualified from
 * the invoking scope. The ParametersHolder is only checked for null.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.news.NewsPresenter;

final class TechnicalsDefinition extends Lambda<NewsPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NewsPresenter> {
    public static final TechnicalsDefinition INSTANCE = new TechnicalsDefinition();

    TechnicalsDefinition() {
        super(2);
    }

    @Override
    public final NewsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        // These checks run before any lookup, so a null scope fails here rather than inside Koin.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        AccountMenuPresenter arg1 = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        // FundamentalsDefinition and AlertsDefinition use the same two dependencies and differ
        // from this one only in the presenter they build.
        return new NewsPresenter(arg0, arg1);
    }
}
