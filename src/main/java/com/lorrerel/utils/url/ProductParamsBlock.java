/*
 * Describes a product URL for UrlBuilder: the base string followed by nine query parameters, from
 * culture through token. UrlFactory.buildWithProduct builds it from its ten string arguments,
 * wraps it in a UrlBuilder and turns the built result into a decoded string. When the block is
 * called with a builder, it casts that argument and runs configure, which hands the builder a URL
 * lambda and then one Pair-producing lambda per parameter. The fields are final and the lambdas
 * read them, so each value is fixed at construction.
 */
package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductParamsBlock extends Lambda implements Function1 {
    final String baseUrl;
    final String culture;
    final String type_product;
    final String product;
    final String term;
    final String days;
    final String last_ta;
    final String last_only;
    final String partner;
    final String token;

    /**
     * Arguments arrive in the same order as the fields; UrlFactory passes them by position, so
     * reordering the parameters here means reordering that call too.
     */
    ProductParamsBlock(String text, String culture, String typeProduct, String product,
            String term, String days, String lastTa, String lastOnly,
            String partner, String token) {
        super(1);
        this.baseUrl = text;
        this.culture = culture;
        this.type_product = typeProduct;
        this.product = product;
        this.term = term;
        this.days = days;
        this.last_ta = lastTa;
        this.last_only = lastOnly;
        this.partner = partner;
        this.token = token;
    }

    public final void configure(UrlBuilder urlBuilder) {
        // A null builder fails here with an exception, before setUrl is reached.
        Intrinsics.checkNotNullParameter(urlBuilder, "$this$$receiver");
        urlBuilder.setUrl((Function1)(new Function1() {
            public final String invoke(Object url) {
                Intrinsics.checkNotNullParameter(url, "$this$url");
                return baseUrl;
            }
        }));
        // Parameters are registered in declaration order: culture, type_product, product, term,
        // days, last_ta, last_only, partner, token. Any of these values may be null, because the
        // factory's $default variant replaces masked arguments with null, and neither the
        // constructor nor the lambdas check them.
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("culture", culture);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("type_product", type_product);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("product", product);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("term", term);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("days", days);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("last_ta", last_ta);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("last_only", last_only);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("partner", partner);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("token", token);
            }
        }));
    }

    /**
     * Called when the block is used as a Kotlin function: the cast throws ClassCastException for a
     * receiver that is not a UrlBuilder, and Unit is returned because the block yields no value.
     */
    @Override
    public Object invoke(Object receiver) {
        this.configure((UrlBuilder)receiver);
        return Unit.INSTANCE;
    }
}
