package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures a UrlBuilder with baseUrl and nine query parameters, one block per buildWithAccount
 * call. The fields are final, so a block always yields the same settings.
 */
final class QueryParamsBlock extends Lambda implements Function1 {
    final String baseUrl;
    final String broker_id;
    final String user;
    final String account_type;
    final String exp;
    final String trade_now;
    final String token;
    final String layout;
    final String locale;
    final String css;

    /**
     * locale comes before css here, the reverse of buildWithAccount's parameter order. Swapping
     * them at a call site silently exchanges the two values.
     */
    QueryParamsBlock(String $receiver, String $broker_id, String $user, String $account_type, String $exp,
            String $trade_now, String $token, String $layout, String $locale, String $css) {
        // Arity 1: the block takes the builder as its only argument.
        super(1);
        this.baseUrl = $receiver;
        this.broker_id = $broker_id;
        this.user = $user;
        this.account_type = $account_type;
        this.exp = $exp;
        this.trade_now = $trade_now;
        this.token = $token;
        this.layout = $layout;
        this.locale = $locale;
        this.css = $css;
    }

    /**
     * setUrl is called before any parameter is added. Parameters are registered in this order,
     * from broker_id to css, with values passed as held, null included.
     */
    public final void configure(UrlBuilder $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        $this$$receiver.setUrl((Function1)(new Function1() {
            public final String invoke(Object $this$url) {
                Intrinsics.checkNotNullParameter($this$url, "$this$url");
                return baseUrl;
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("broker_id", broker_id);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("user", user);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("account_type", account_type);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                // The field is exp, but the key sent is "expire".
                return TuplesKt.to("expire", exp);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("trade_now", trade_now);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("token", token);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("layout", layout);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("locale", locale);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("css", css);
            }
        }));
    }

    @Override
    public Object invoke(Object receiver) {
        // Any receiver other than a UrlBuilder fails with ClassCastException; the result is always
        // Unit.INSTANCE.
        this.configure((UrlBuilder)receiver);
        return Unit.INSTANCE;
    }
}
