/*
 * Builds the web address to open for an external link, with buildRequestUrl choosing a builder
 * from the link's runtime type and falling back to the link's subtitle. Each builder combines
 * values from the link, the cached session (current user id or access token), app settings and the
 * locale, and passes them to UrlFactory.DEFAULT to assemble. Two builders sign with an MD5 token
 * over the user id, an optional expiry and the link's key. buildTokenUrl instead encrypts a
 * comma-separated payload with Blowfish.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.core.model.LocaleHelper;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.chart.link.AliasedNameLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistIFrameLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import com.lorrerel.utils.CryptoUtils;
import com.lorrerel.utils.url.UrlFactory;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class WebRequestUrlKt {
    public static final String buildColorSchemeUrl(AliasedNameLink aliasedNameLink) {
        Intrinsics.checkNotNullParameter(aliasedNameLink, "<this>");
        // The subtitle acts as the base address; the access token, the theme's enum name, the
        // language and a fixed broker name are passed as client parameters.
        return UrlFactory.DEFAULT.buildWithClientParams(aliasedNameLink.getSubtitle(), ApiManager.INSTANCE.getCacheManager().getReconnectQueue().getAccessToken(), AppSettings.INSTANCE.getApplicationTheme().name(), AppSettings.INSTANCE.getLanguage(), "SampleBroker");
    }

    public static final String buildTokenUrl(TradingCentralLink tradingCentralLink) {
        Intrinsics.checkNotNullParameter(tradingCentralLink, "<this>");
        String tcrpUrl = tradingCentralLink.getTcrpURL();
        String tcrpEncryptionKey = tradingCentralLink.getTcrpEncryptionKey();
        String tcrpPartnerId = tradingCentralLink.getTcrpPartnerID();
        String language = LocaleHelper.companion.getLocaleTag();
        // Payload: partner id, user id, language and the current time in seconds
        StringBuilder builder = new StringBuilder();
        builder.append(tcrpPartnerId);
        builder.append(',');
        builder.append(ApiManager.INSTANCE.getCacheManager().getCurrentUserId());
        builder.append(',');
        builder.append(language);
        builder.append(',');
        // Milliseconds are converted to whole seconds by integer division, e.g. 1700000000123
        // becomes 1700000000. The whole payload is encrypted with the link's key and passed as the
        // second argument to build.
        builder.append(new Date().getTime() / ((long) 1000));
        return UrlFactory.DEFAULT.build(tcrpUrl, CryptoUtils.companion.encryptBlowfish(builder.toString(), tcrpEncryptionKey));
    }

    public static final String buildRequestUrl(ExternalLink externalLink) {
        Intrinsics.checkNotNullParameter(externalLink, "<this>");
        // The first matching type wins; any other link type returns its subtitle unchanged.
        return externalLink instanceof AliasedNameLink ? buildColorSchemeUrl((AliasedNameLink) externalLink) : externalLink instanceof TradingCentralLink ? buildTokenUrl((TradingCentralLink) externalLink) : externalLink instanceof AutochartistLink ? buildLiveSignedUrl((AutochartistLink) externalLink) : externalLink instanceof AutochartistIFrameLink ? buildVerticalChartUrl((AutochartistIFrameLink) externalLink) : externalLink.getSubtitle();
    }

    public static final String buildLiveSignedUrl(AutochartistLink autochartistLink) {
        Intrinsics.checkNotNullParameter(autochartistLink, "<this>");
        String subtitleUrl = autochartistLink.getSubtitle();
        String secretKey = autochartistLink.getKey();
        String accountType = autochartistLink.getAccountType();
        String ssoDns = autochartistLink.getSsoDNS();
        String endPoint = autochartistLink.getEndPoint();
        String userId = String.valueOf(ApiManager.INSTANCE.getCacheManager().getCurrentUserId());
        String locale = LocaleHelper.companion.getFullLocaleCode();
        String expiry = null;
        String token = null;
        // Upper-casing in Locale.ROOT makes the match case-insensitive ("live" and "Live" both
        // match) without locale-specific letter mappings. For other account types the hash covers
        // userId + "|1" + key, and expiry stays null.
        if (Intrinsics.areEqual(accountType.toUpperCase(Locale.ROOT), "LIVE")) {
            // Live accounts get a token that expires one day from now
            expiry = String.valueOf(((new Date().getTime() + 86400000) / ((long) 1000)));
            // Example: user 42 with expiry 1700086400 hashes "42|0|1700086400" followed by the
            // key.
            token = CryptoUtils.companion.md5(userId + "|0|" + expiry + secretKey);
        } else {
            token = CryptoUtils.companion.md5(userId + "|1" + secretKey);
        }
        // expiry is passed as null for non-live accounts.
        return UrlFactory.DEFAULT.buildWithEndpoint(subtitleUrl, ssoDns, endPoint, userId, accountType, expiry, token, locale);
    }

    /**
     * Uses the same token and expiry rules as buildLiveSignedUrl, but also passes the broker id, a
     * fixed "n", a "vertical" layout value and a fixed stylesheet address.
     */
    public static final String buildVerticalChartUrl(AutochartistIFrameLink autochartistIFrameLink) {
        Intrinsics.checkNotNullParameter(autochartistIFrameLink, "<this>");
        String subtitle = autochartistIFrameLink.getSubtitle();
        String brokerId = autochartistIFrameLink.getBrokerId();
        String secretKey = autochartistIFrameLink.getKey();
        String accountType = autochartistIFrameLink.getAccountType();
        String userId = String.valueOf(ApiManager.INSTANCE.getCacheManager().getCurrentUserId());
        String locale = LocaleHelper.companion.getFullLocaleCode();
        String expiry = null;
        String token = null;
        if (Intrinsics.areEqual(accountType.toUpperCase(Locale.ROOT), "LIVE")) {
            // Live accounts get a token that expires one day from now
            expiry = String.valueOf(((new Date().getTime() + 86400000) / ((long) 1000)));
            token = CryptoUtils.companion.md5(userId + "|0|" + expiry + secretKey);
        } else {
            token = CryptoUtils.companion.md5(userId + "|1" + secretKey);
        }
        return UrlFactory.DEFAULT.buildWithAccount(subtitle, brokerId, userId, accountType, expiry, "n", token, "vertical", "https://www.autochartist.com/components-css/samplebroker-to.css", locale);
    }

    /** The address to open for the link (the same as buildRequestUrl). */
    public static final String getWebRequestUrl(ExternalLink externalLink) {
        return buildRequestUrl(externalLink);
    }

    /** The address to open for the link (the same as buildRequestUrl). */
    public static final String getWebUrl(ExternalLink externalLink) {
        return buildRequestUrl(externalLink);
    }

}
