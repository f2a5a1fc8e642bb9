package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures baseUrl and nine query parameters for buildWithProduct. Each field is sent under a
 * key equal to its own name.
 */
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
     * Parameter order follows buildWithProduct and its $default bits: culture is bit value 2,
     * type_product 4, and so on up to token at 512. Reordering here without updating the call
     * would put values under the wrong keys.
     */
    ProductParamsBlock(String $receiver, String $culture, String $type_product, String $product,
            String $term, String $days, String $last_ta, String $last_only,
            String $partner, String $token) {
        super(1);
        this.baseUrl = $receiver;
        this.culture = $culture;
        this.type_product = $type_product;
        this.product = $product;
        this.term = $term;
        this.days = $days;
        this.last_ta = $last_ta;
        this.last_only = $last_only;
        this.partner = $partner;
        this.token = $token;
    }

    public final void configure(UrlBuilder $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        // Values left null by buildWithProduct$default still reach addQueryParam as null values;
        // this block does not drop them.
        $this$$receiver.setUrl((Function1)(new Function1() {
            public final String invoke(Object $this$url) {
                Intrinsics.checkNotNullParameter($this$url, "$this$url");
                return baseUrl;
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("culture", culture);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("type_product", type_product);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("product", product);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("term", term);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("days", days);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("last_ta", last_ta);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("last_only", last_only);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("partner", partner);
            }
        }));
        // token is added last, after partner.
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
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
