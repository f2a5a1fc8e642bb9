/*
 * Describes a URL assembled from parts of a parsed base URI instead of from one base string.
 * UrlFactory.buildWithEndpoint parses baseUrl into a URI, builds this block and wraps it in a
 * UrlBuilder. When called with the builder, configure registers lambdas for scheme, authority,
 * path and fragment, then five query parameters. Only those four parts of the URI are used, so any
 * query string already in the base URL does not reach the builder.
 */
package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.net.URI;

final class UriPartsBlock extends Lambda implements Function1 {
    final URI uri;
    final String dns;
    final String endPoint;
    final String username;
    final String account_type;
    final String exp;
    final String login_token;
    final String locale;

    UriPartsBlock(URI uri, String dns, String endPoint, String username, String accountType,
            String exp, String loginToken, String locale) {
        super(1);
        this.uri = uri;
        this.dns = dns;
        this.endPoint = endPoint;
        this.username = username;
        this.account_type = accountType;
        this.exp = exp;
        this.login_token = loginToken;
        this.locale = locale;
    }

    public final void configure(UrlBuilder urlBuilder) {
        Intrinsics.checkNotNullParameter(urlBuilder, "$this$$receiver");
        urlBuilder.setScheme((Function1)(new Function1() {
            public final String invoke(Object scheme) {
                Intrinsics.checkNotNullParameter(scheme, "$this$scheme");
                return uri.getScheme();
            }
        }));
        // Prefixes the URI's authority with dns and a dot: dns "api" with authority
        // "example.com:8080" gives "api.example.com:8080", since getAuthority keeps the port.
        urlBuilder.setAuthority((Function1)(new Function1() {
            public final String invoke(Object authority) {
                Intrinsics.checkNotNullParameter(authority, "$this$authority");
                return dns + '.' + uri.getAuthority();
            }
        }));
        // Appends endPoint to the URI's path with no separator added: path "/v1" and endPoint
        // "/login" give "/v1/login", while endPoint "login" gives "/v1login".
        urlBuilder.setPath((Function1)(new Function1() {
            public final String invoke(Object path) {
                Intrinsics.checkNotNullParameter(path, "$this$path");
                return uri.getPath() + endPoint;
            }
        }));
        // getFragment returns null when the base URI has no fragment, and the builder then
        // receives that null.
        urlBuilder.setFragment((Function1)(new Function1() {
            public final String invoke(Object fragment) {
                Intrinsics.checkNotNullParameter(fragment, "$this$fragment");
                return uri.getFragment();
            }
        }));
        // Two query keys differ from their field names: exp goes out as expire, and login_token as
        // logintoken.
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("username", username);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("account_type", account_type);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("expire", exp);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
                return TuplesKt.to("logintoken", login_token);
            }
        }));
        urlBuilder.addQueryParam((Function1)(new Function1() {
            public final Pair<String, String> invoke(Object param) {
                Intrinsics.checkNotNullParameter(param, "$this$param");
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
