/*
 * The smallest URL description for UrlBuilder: the base string plus a single token query
 * parameter. UrlFactory.build wraps it in a UrlBuilder, and calling the block with that builder
 * runs configure, which registers two lambdas that read the final fields.
 */
package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TokenParamsBlock extends Lambda implements Function1 {
    final String baseUrl;
    final String token;

    TokenParamsBlock(String text, String token) {
        // Arity 1 for the one builder argument.
        super(1);
        this.baseUrl = text;
        this.token = token;
    }

    public final void configure(UrlBuilder urlBuilder) {
        Intrinsics.checkNotNullParameter(urlBuilder, "$this$$receiver");
        urlBuilder.setUrl((Function1)(new Function1() {
            public final String invoke(Object url) {
                Intrinsics.checkNotNullParameter(url, "$this$url");
                return baseUrl;
            }
        }));
        // The token is not null-checked; a null token is passed on inside the Pair.
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("token", token);
            }
        }));
    }

    @Override
    public Object invoke(Object receiver) {
        this.configure((UrlBuilder)receiver);
        return Unit.INSTANCE;
    }
}
