/*
 * Describes an account URL for UrlBuilder: the base string plus nine query parameters for broker,
 * user, account type, expiry, trade flag, token, layout, locale and css.
 * UrlFactory.buildWithAccount constructs it and turns the builder's result into a decoded string.
 * Calling the block with a builder runs configure, which registers a URL lambda and then one
 * key-value lambda per parameter, each reading a final field set here.
 */
package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
     * The constructor takes locale before css, while buildWithAccount takes css before locale and
     * swaps them back when calling. Both lists are plain positional strings, so a mismatch would
     * silently send each value under the other key.
     */
    QueryParamsBlock(String text, String brokerId, String user, String accountType, String exp,
            String tradeNow, String token, String layout, String locale, String css) {
        super(1);
        this.baseUrl = text;
        this.broker_id = brokerId;
        this.user = user;
        this.account_type = accountType;
        this.exp = exp;
        this.trade_now = tradeNow;
        this.token = token;
        this.layout = layout;
        this.locale = locale;
        this.css = css;
    }

    public final void configure(UrlBuilder urlBuilder) {
        // A null builder throws here, before anything is registered.
        Intrinsics.checkNotNullParameter(urlBuilder, "$this$$receiver");
        urlBuilder.setUrl((Function1)(new Function1() {
            public final String invoke(Object url) {
                Intrinsics.checkNotNullParameter(url, "$this$url");
                return baseUrl;
            }
        }));
        // Registration order below is broker_id, user, account_type, expire, trade_now, token,
        // layout, locale, css. None of the values is null-checked, so a null field reaches the
        // builder as the Pair's second element.
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("broker_id", broker_id);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("user", user);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("account_type", account_type);
            }
        }));
        // The field exp is sent under the key expire; renaming the field leaves the URL unchanged,
        // but changing this literal changes the parameter name.
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("expire", exp);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("trade_now", trade_now);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("token", token);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("layout", layout);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("locale", locale);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("css", css);
            }
        }));
    }

    /**
     * Casts the receiver to UrlBuilder and configures it, returning Unit since the block produces
     * no value.
     */
    @Override
    public Object invoke(Object receiver) {
        this.configure((UrlBuilder)receiver);
        return Unit.INSTANCE;
    }
}
