/*
 * Builds a java.net.URI by merging a base address with optional overrides of scheme, path,
 * authority and fragment and with extra query parameters. Each setter runs a lambda against the
 * builder and stores its result, null stored as empty, and build() takes any empty field from the
 * parsed base instead. addQueryParam encodes values as they arrive into one query string, which
 * build() appends after the base's own query.
 */
package com.lorrerel.utils.url;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.net.URI;
import java.net.URLEncoder;

public final class UrlBuilder {
    /**
     * True until a parameter is added, so the first one gets no leading "&".
     */
    private boolean first = true;
    private String scheme = "";
    private String path = "";
    private String authority = "";
    private String fragment = "";
    private String url = "";
    private final StringBuilder queryParams = new StringBuilder();

    /**
     * init runs with the new builder, so setters called in it take effect before the constructor
     * returns.
     */
    public UrlBuilder(Function1<? super UrlBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    /**
     * An empty or null result makes build() use the base URL's scheme; setPath, setAuthority and
     * setFragment follow the same rule.
     */
    public final UrlBuilder setScheme(Function1<? super UrlBuilder, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        String result = init.invoke(this);
        this.scheme = result == null ? "" : result;
        return this;
    }

    public final UrlBuilder setPath(Function1<? super UrlBuilder, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        String result = init.invoke(this);
        this.path = result == null ? "" : result;
        return this;
    }

    public final UrlBuilder setAuthority(Function1<? super UrlBuilder, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        String result = init.invoke(this);
        this.authority = result == null ? "" : result;
        return this;
    }

    public final UrlBuilder setFragment(Function1<? super UrlBuilder, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        String result = init.invoke(this);
        this.fragment = result == null ? "" : result;
        return this;
    }

    public final UrlBuilder setUrl(Function1<? super UrlBuilder, String> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        String result = init.invoke(this);
        this.url = result == null ? "" : result;
        return this;
    }

    /**
     * init may run up to three times per call, so it must return the same pair each time. A null
     * value skips the parameter; the key is appended as given and the value is form-encoded in
     * UTF-8, so a space becomes "+".
     */
    public final UrlBuilder addQueryParam(Function1<? super UrlBuilder, Pair<String, String>> init) {
        try {
            Intrinsics.checkNotNullParameter(init, "init");
            if (init.invoke(this).getSecond() != null) {
                if (this.first) {
                    this.first = false;
                } else {
                    this.queryParams.append("&");
                }
                this.queryParams.append(init.invoke(this).getFirst()).append("=").append(URLEncoder.encode(init.invoke(this).getSecond(), Charsets.UTF_8.name()));
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final URI build() {
        try {
            String query = this.queryParams.toString();
            Intrinsics.checkNotNullExpressionValue(query, "queryParams.toString()");
            // Spaces in the base become %20 first, since URI parsing rejects a raw space.
            URI oldUri = new URI(StringsKt.replace(this.url, " ", "%20", false));
            String updatedScheme = this.scheme.length() > 0 ? this.scheme : oldUri.getScheme();
            String updatedPath = this.path.length() > 0 ? this.path : oldUri.getPath();
            String updatedAuthority = this.authority.length() > 0 ? this.authority : oldUri.getAuthority();
            String updatedFragment = this.fragment.length() > 0 ? this.fragment : oldUri.getFragment();
            // The base query comes back decoded and is joined to the added params with "&" only
            // when both are non-empty. Example: base ?a=1 plus b = "x y" gives a=1&b=x+y.
            String updatedQuery = oldUri.getQuery();
            if (updatedQuery == null) {
                updatedQuery = "";
            }
            if (updatedQuery.length() > 0 && query.length() > 0) {
                updatedQuery = updatedQuery + "&";
            }
            // With no base query and no added params the four-argument constructor is used, which
            // takes no query.
            if (updatedQuery.length() + query.length() == 0) {
                return new URI(updatedScheme, updatedAuthority, updatedPath, updatedFragment);
            }
            // This constructor quotes the encoded values' "%" again; UrlFactory decodes the whole
            // address once, which takes that layer off and leaves each value encoded once.
            return new URI(updatedScheme, updatedAuthority, updatedPath, updatedQuery + query, updatedFragment);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns only the added query parameters, not a full address.
     */
    @Override
    public String toString() {
        String query = this.queryParams.toString();
        Intrinsics.checkNotNullExpressionValue(query, "queryParams.toString()");
        return query;
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
