/*
 * Supplies UrlBuilder with a URL built from one base string plus token, theme, language and
 * platform query parameters. UrlFactory.buildWithClientParams creates it with the five strings and
 * wraps it in a UrlBuilder. When the block is called with a builder, invoke casts that argument
 * and runs configure, which registers one lambda for the URL and one per parameter. Each lambda
 * reads a final field, so the URL carries the values given at construction.
 */
package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClientParamsBlock extends Lambda implements Function1 {
    final String baseUrl;
    final String token;
    final String theme;
    final String language;
    final String platform;

    ClientParamsBlock(String text, String token, String theme,
            String language, String platform) {
        // Arity 1: the block takes exactly one argument, the builder.
        super(1);
        this.baseUrl = text;
        this.token = token;
        this.theme = theme;
        this.language = language;
        this.platform = platform;
    }

    public final void configure(UrlBuilder urlBuilder) {
        // A null builder throws here, before any lambda is registered.
        Intrinsics.checkNotNullParameter(urlBuilder, "$this$$receiver");
        urlBuilder.setUrl((Function1)(new Function1() {
            public final String invoke(Object url) {
                Intrinsics.checkNotNullParameter(url, "$this$url");
                // The whole base string is passed as one value; it is not split here into scheme,
                // host or path.
                return baseUrl;
            }
        }));
        // Each parameter lambda only null-checks its receiver and returns a key-value Pair; the
        // values themselves are not checked, so a null theme or platform travels on inside the
        // Pair.
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("token", token);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("theme", theme);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("language", language);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("platform", platform);
            }
        }));
    }

    @Override
    public Object invoke(Object receiver) {
        this.configure((UrlBuilder)receiver);
        return Unit.INSTANCE;
    }
}
