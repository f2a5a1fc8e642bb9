/*
 * Applies and reports the app language using the language and localization values kept in
 * AppSettings.FeatureFlags. applyLocale turns a stored key into a Locale and makes it the JVM
 * default. It then pushes the Locale into both the given context's resources and the application's
 * resources, saves it back to settings and resets the number formatters. The getters map the
 * stored language to fixed locale codes and tags, and each falls back to an English form for
 * anything not listed. getDecimalSeparator reads the default locale, so it reflects whatever
 * applyLocale last set.
 */
package com.lorrerel.core.model;

import android.content.Context;
import android.content.res.Configuration;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.TextKt;

import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocaleHelper {

    /**
     * The static entry point; every operation is reached through this Companion instance.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the JVM default locale, which applyLocale replaces through Locale.setDefault, so
         * the result follows the last applied language.
         */
        public final char getDecimalSeparator() {
            return DecimalFormatSymbols.getInstance().getDecimalSeparator();
        }

        public final String getFullLocaleCode() {
            // Any language not listed, "en" included, maps to "en_GB". Note that "fr" maps to
            // "fr_LU".
            String language = AppSettings.FeatureFlags.INSTANCE.getLanguage();
            switch (language) {
                case "ar":
                    return "ar_AE";
                case "de":
                    return "de_DE";
                case "es":
                    return "es_ES";
                case "fr":
                    return "fr_LU";
                case "ja":
                    return "ja_JP";
                case "pl":
                    return "pl_PL";
                case "pt":
                    return "pt_PT";
                case "ru":
                    return "ru_RU";
                case "tr":
                    return "tr_TR";
                default:
                    return "en_GB";
            }
        }

        public final String toLanguageCode(String localizationKey) {
            Intrinsics.checkNotNullParameter(localizationKey, "localizationKey");
            // Single-language keys map to themselves, and the listed region keys map to the codes
            // shown, e.g. "ar_MA" gives "ar". Any other key, such as "en_US", falls through to
            // "en".
            switch (localizationKey) {
                case "de":
                    return "de";
                case "en":
                    return "en";
                case "es":
                    return "es";
                case "fr":
                    return "fr";
                case "iw":
                    return "iw";
                case "ja":
                    return "ja";
                case "pl":
                    return "pl";
                case "pt":
                    return "pt";
                case "ru":
                    return "ru";
                case "tr":
                    return "tr";
                case "ar_MA":
                    return "ar";
                case "ko_KR":
                    return "ja";
                case "zh_CN":
                    return "zh_tr";
                case "zh_TW":
                    return "zh_sm";
                default:
                    break;
            }
            return "en";
        }

        public final String getLocaleTag() {
            String language = AppSettings.FeatureFlags.INSTANCE.getLanguage();
            // The hash tests only choose which string equals() is checked against. "fr" gives
            // "fr-FR", "es" gives "es-ES", and every other language, "en" included, ends at
            // "en-GB".
            int hashCode = language.hashCode();
            if (hashCode != 3241) {
                if (hashCode != 3246) {
                    if (hashCode == 3276 && language.equals("fr")) {
                        return "fr-FR";
                    }
                } else if (language.equals("es")) {
                    return "es-ES";
                }
            } else {
                language.equals("en");
            }
            return "en-GB";
        }

        public final String getFallbackLocaleTag() {
            String language = AppSettings.FeatureFlags.INSTANCE.getLanguage();
            // Only "es" yields "es-ES"; every other stored language yields "en-US".
            return !Intrinsics.areEqual((Object) language, (Object) "en") && Intrinsics.areEqual((Object) language, (Object) "es") ? "es-ES" : "en-US";
        }

        public final void setCurrentLanguage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Re-applies the stored localization key. If that key is empty, the current
            // configuration is left untouched.
            applyLocale(context, AppSettings.FeatureFlags.INSTANCE.getLocalization());
        }

        public final void setLanguage(Context context, String lang) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(lang, "lang");
            // Applies lang and, through applyLocale, also stores it as the localization, so a
            // later setCurrentLanguage reuses it.
            applyLocale(context, lang);
        }

        // Builds a Locale from a key such as "en", "en_GB" or "ja_JP_JP" and applies it app-wide.
        private final void applyLocale(Context context, String key) {
            // An empty key skips every step, leaving the default locale, settings and formatters
            // as they were.
            if (!StringsKt.equals(key, "", true)) {
                // Splits on underscores: "en" gives one part, "en_GB" gives two ("en", "GB"), and
                // "ja_JP_JP" gives three.
                List<String> parts = StringsKt.split((CharSequence) key, new String[]{"_"}, false, 0);
                Locale locale;
                if (parts.size() == 1) {
                    locale = new Locale(key);
                } else if (parts.size() == 2) {
                    locale = new Locale(parts.get(0), parts.get(1));
                } else if (parts.size() == 3) {
                    locale = new Locale(parts.get(0), parts.get(1), parts.get(2));
                } else {
                    // With four or more parts, the whole key, underscores included, becomes the
                    // language argument.
                    locale = new Locale(key);
                }
                // Changing the default here comes before the formatter reset at the end, and it is
                // what getDecimalSeparator reads.
                Locale.setDefault(locale);
                Configuration configuration = new Configuration();
                configuration.locale = locale;
                configuration.fontScale = 1.0f;
                // The layout direction is taken from Locale.ENGLISH, so it is left-to-right
                // whatever language is chosen.
                configuration.setLayoutDirection(Locale.ENGLISH);
                // Both the given context's resources and the application context's resources are
                // updated, so resources loaded through either one see the new locale.
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
                context.getApplicationContext().getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
                // The key is saved only after the configuration is applied; this stored key is
                // what setCurrentLanguage reads back later.
                AppSettings.FeatureFlags.INSTANCE.setLocalization(key);
                AppSettings.FeatureFlags.INSTANCE.setLocale(locale);
                // The formatters are reset last, after Locale.setDefault, so they are rebuilt once
                // the new default is in place.
                NumberUtils.resetFormatter();
                TextKt.setDecimalFormat(TextKt.createDecimalFormat());
            }
        }
    }
}
