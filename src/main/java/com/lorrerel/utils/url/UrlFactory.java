/*
 * Turns a base URL and a set of string values into a finished, percent-decoded URL string. Each
 * builder method on the companion creates one parameter block, hands it to a UrlBuilder, calls
 * build, applies toString and runs the result through URLDecoder with UTF-8. build,
 * buildWithClientParams, buildWithEndpoint and buildWithAccount catch any throwable and rethrow it
 * through sneakyThrow, so checked exceptions escape without a throws clause. buildWithProduct
 * instead declares UnsupportedEncodingException.
 */
package com.lorrerel.utils.url;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

public final class UrlFactory {
    /**
     * Shared, stateless entry point; the null argument fills the ignored marker slot of the public
     * constructor.
     */
    public static final Companion DEFAULT = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String build(String baseUrl, String token) {
            try {
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                final String uri = new UrlBuilder(new TokenParamsBlock(baseUrl, token)).build().toString();
                // URLDecoder reverses percent-encoding across the whole string, including scheme,
                // host and path, and turns each '+' into a space; for example "a%2Fb" in the built
                // URL comes back as "a/b". A malformed escape, such as a lone '%', makes decode
                // throw IllegalArgumentException.
                final String decoded = URLDecoder.decode(uri, Charsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(uri.toString(), Charsets.UTF_8.name())");
                return decoded;
            } catch (Throwable thrown) {
                // sneakyThrow never returns. The throw keyword here only tells the compiler that
                // this path ends, so the original throwable, checked or not, reaches the caller
                // unchanged.
                throw sneakyThrow(thrown);
            }
        }

        public final String buildWithClientParams(String baseUrl, String token, String theme, String language, String platform) {
            try {
                // Only baseUrl is null-checked; token, theme, language and platform may be null
                // and are passed to the block as they are.
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                final String uri = new UrlBuilder(new ClientParamsBlock(baseUrl, token, theme, language, platform)).build().toString();
                final String decoded = URLDecoder.decode(uri, Charsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(uri.toString(), Charsets.UTF_8.name())");
                return decoded;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final String buildWithEndpoint(String baseUrl, String dns, String endPoint, String username, String accountType, String expire, String loginToken, String locale) {
            try {
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                // dns and endPoint are required because the block joins them into the authority
                // and the path.
                Intrinsics.checkNotNullParameter(dns, "dns");
                Intrinsics.checkNotNullParameter(endPoint, "endPoint");
                // new URI throws URISyntaxException for a malformed baseUrl, and the catch below
                // rethrows it unchecked.
                final URI uri = new URI(baseUrl);
                final String uriString = new UrlBuilder(new UriPartsBlock(uri, dns, endPoint, username, accountType, expire, loginToken, locale))
                        .build().toString();
                final String decoded = URLDecoder.decode(uriString, Charsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(uri.toString(), Charsets.UTF_8.name())");
                return decoded;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final String buildWithAccount(String baseUrl, String broker_id, String user, String account_type, String exp, String trade_now, String token, String layout, String css, String locale) {
            try {
                Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
                // css and locale are passed in the reverse of this method's parameter order, to
                // match the block's constructor.
                final String uri = new UrlBuilder(new QueryParamsBlock(baseUrl, broker_id, user, account_type, exp, trade_now, token, layout, locale, css))
                        .build().toString();
                final String decoded = URLDecoder.decode(uri, Charsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(uri.toString(), Charsets.UTF_8.name())");
                return decoded;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }


        public final String buildWithProduct(String baseUrl, String culture,
                                             String typeProduct, String product, String term,
                                             String days, String last_ta, String last_only, String partner, String token) throws UnsupportedEncodingException {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            // There is no catch here, so any exception from building or decoding propagates
            // directly to the caller.
            final String uri = new UrlBuilder(new ProductParamsBlock(baseUrl, culture, typeProduct, product, term, days, last_ta, last_only, partner, token)).build().toString();
            final String decoded = URLDecoder.decode(uri, Charsets.UTF_8.name());
            Intrinsics.checkNotNullExpressionValue(decoded, "decode(uri.toString(), Charsets.UTF_8.name())");
            return decoded;
        }

        // Each set bit in mask replaces the matching optional argument with null.
        public static String buildWithProduct$default(Companion companion, String baseUrl, String culture,
                String type_product, String product, String term, String days, String last_ta, String last_only,
                String partner, String token, int mask,  Object marker) throws UnsupportedEncodingException {
            // Bit value 1 stands for baseUrl, which has no default and is never replaced. Example:
            // mask = 6 nulls culture and type_product; mask = 512 nulls only token.
            return companion.buildWithProduct(baseUrl,
                    (mask & 2) != 0 ? null : culture,
                    (mask & 4) != 0 ? null : type_product,
                    (mask & 8) != 0 ? null : product,
                    (mask & 16) != 0 ? null : term,
                    (mask & 32) != 0 ? null : days,
                    (mask & 64) != 0 ? null : last_ta,
                    (mask & 128) != 0 ? null : last_only,
                    (mask & 256) != 0 ? null : partner,
                    (mask & 512) != 0 ? null : token);
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // At each call site T is inferred as RuntimeException, and the cast is erased, so it
            // succeeds and the throwable is thrown as it is.
            throw (T) thrown;
        }
    }
}
