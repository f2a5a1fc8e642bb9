package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.net.URI;

/**
 * Rebuilds baseUrl piece by piece: scheme and fragment are kept, the authority gets the dns
 * prefix, and endPoint is appended to the path. baseUrl's own query is not copied.
 */
final class UriPartsBlock extends Lambda implements Function1 {
    final URI uri;
    final String dns;
    final String endPoint;
    final String username;
    final String account_type;
    final String exp;
    final String login_token;
    final String locale;

    UriPartsBlock(URI $uri, String $dns, String $endPoint, String $username, String $account_type,
            String $exp, String $login_token, String $locale) {
        super(1);
        this.uri = $uri;
        this.dns = $dns;
        this.endPoint = $endPoint;
        this.username = $username;
        this.account_type = $account_type;
        this.exp = $exp;
        this.login_token = $login_token;
        this.locale = $locale;
    }

    public final void configure(UrlBuilder $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        $this$$receiver.setScheme((Function1)(new Function1() {
            public final String invoke(Object $this$scheme) {
                Intrinsics.checkNotNullParameter($this$scheme, "$this$scheme");
                return uri.getScheme();
            }
        }));
        $this$$receiver.setAuthority((Function1)(new Function1() {
            public final String invoke(Object $this$authority) {
                Intrinsics.checkNotNullParameter($this$authority, "$this$authority");
                // Example: dns "eu" and authority "host.com:8080" give "eu.host.com:8080"; the
                // port and any user info stay. A URI with no authority gives "eu.null".
                return dns + '.' + uri.getAuthority();
            }
        }));
        $this$$receiver.setPath((Function1)(new Function1() {
            public final String invoke(Object $this$path) {
                Intrinsics.checkNotNullParameter($this$path, "$this$path");
                return uri.getPath() + endPoint;
            }
        }));
        $this$$receiver.setFragment((Function1)(new Function1() {
            public final String invoke(Object $this$fragment) {
                Intrinsics.checkNotNullParameter($this$fragment, "$this$fragment");
                // null when baseUrl has no fragment.
                return uri.getFragment();
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("username", username);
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
                return TuplesKt.to("expire", exp);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                // Sent as "logintoken", without an underscore, just as exp is sent as "expire".
                return TuplesKt.to("logintoken", login_token);
            }
        }));
        $this$$receiver.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object $this$param) {
                Intrinsics.checkNotNullParameter($this$param, "$this$param");
                return TuplesKt.to("locale", locale);
            }
        }));
    }

    @Override
    public Object invoke(Object receiver) {
        this.configure((UrlBuilder)receiver);
        return Unit.INSTANCE;
    }
}
