/*
 * Turns a currency or crypto-asset code into display text: a fixed table maps codes to symbols,
 * getSymbol reads it with an empty-string default, and formatWithType joins a price with either
 * the symbol or the code according to a CoverageLevel. The table is built once at class load and
 * only read afterwards.
 */
package com.lorrerel.profinanceapi.utils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.lorrerel.profinanceapi.types.CoverageLevel;

import java.util.HashMap;

public final class CurrencySymbols {
    /**
     * Stateless singleton; every method reads only the static table.
     */
    public static final CurrencySymbols INSTANCE = new CurrencySymbols();
    /**
     * Keys are upper-case codes and lookups are case-sensitive, so a code such as usd finds
     * nothing. Several codes share a symbol (USD, HKD and others all map to $), so the symbol
     * alone does not identify the currency, while FULL output keeps the code.
     */
    private static final HashMap<String ,String> SYMBOLS = MapsKt.hashMapOf(TuplesKt.to("ALL", "Lek"),
            TuplesKt.to("AED", "\u0aed"), TuplesKt.to("AFN", "\u060b"), TuplesKt.to("ARS", "$"),
            TuplesKt.to("AWG", "\u0192"), TuplesKt.to("AUD", "A$"), TuplesKt.to("AZN", "\u20bc"),
            TuplesKt.to("BSD", "$"), TuplesKt.to("BBD", "$"), TuplesKt.to("BYN", "Br"), TuplesKt.to("BZD", "BZ$"),
            TuplesKt.to("BMD", "$"), TuplesKt.to("BOB", "$b"), TuplesKt.to("BAM", "KM"), TuplesKt.to("BWP", "P"),
            TuplesKt.to("BGN", "\u043b\u0432"), TuplesKt.to("BRL", "R$"), TuplesKt.to("BND", "$"),
            TuplesKt.to("KHR", "\u17db"), TuplesKt.to("CAD", "C$"), TuplesKt.to("KYD", "$"), TuplesKt.to("CLP", "$"),
            TuplesKt.to("CNY", "\u00a5"), TuplesKt.to("COP", "$"), TuplesKt.to("CRC", "\u20a1"),
            TuplesKt.to("HRK", "kn"), TuplesKt.to("CUP", "\u20b1"), TuplesKt.to("CZK", "K\u010d"),
            TuplesKt.to("DKK", "kr"), TuplesKt.to("DOP", "RD$"), TuplesKt.to("XCD", "$"), TuplesKt.to("EGP", "\u00a3"),
            TuplesKt.to("SVC", "$"), TuplesKt.to("EUR", "\u20ac"), TuplesKt.to("FKP", "\u00a3"), TuplesKt.to("FJD", "$"),
            TuplesKt.to("GHS", "\u00a2"), TuplesKt.to("GIP", "\u00a3"), TuplesKt.to("GTQ", "Q"),
            TuplesKt.to("GGP", "\u00a3"), TuplesKt.to("GYD", "$"), TuplesKt.to("HNL", "L"), TuplesKt.to("HKD", "$"),
            TuplesKt.to("HUF", "Ft"), TuplesKt.to("ISK", "kr"), TuplesKt.to("INR", "\u20b9"), TuplesKt.to("IDR", "Rp"),
            TuplesKt.to("IRR", "\ufdfc"), TuplesKt.to("IMP", "\u00a3"), TuplesKt.to("ILS", "\u20aa"),
            TuplesKt.to("JMD", "J$"), TuplesKt.to("JPY", "\u00a5"), TuplesKt.to("JEP", "\u00a3"),
            TuplesKt.to("KZT", "\u20b8"), TuplesKt.to("KPW", "\u20a9"), TuplesKt.to("KGS", "\u0441"),
            TuplesKt.to("LAK", "\u20ad"), TuplesKt.to("LBP", "\u00a3"), TuplesKt.to("LRD", "$"),
            TuplesKt.to("MKD", "\u0434\u0435\u043d"), TuplesKt.to("MYR", "RM"), TuplesKt.to("MUR", "\u20a8"),
            TuplesKt.to("MXN", "M$"), TuplesKt.to("MNT", "\u20ae"), TuplesKt.to("MZN", "MT"), TuplesKt.to("NAD", "$"),
            TuplesKt.to("NPR", "\u20a8"), TuplesKt.to("ANG", "\u0192"), TuplesKt.to("NZD", "N$"),
            TuplesKt.to("NIO", "C$"), TuplesKt.to("NGN", "\u20a6"), TuplesKt.to("NOK", "kr"),
            TuplesKt.to("OMR", "\ufdfc"), TuplesKt.to("PKR", "\u20a8"), TuplesKt.to("PAB", "B/."),
            TuplesKt.to("PYG", "Gs"), TuplesKt.to("PEN", "S/."), TuplesKt.to("PHP", "\u20b1"),
            TuplesKt.to("PLN", "z\u0142"), TuplesKt.to("QAR", "\ufdfc"), TuplesKt.to("RON", "lei"),
            TuplesKt.to("RUB", "\u20bd"), TuplesKt.to("SHP", "\u00a3"), TuplesKt.to("SAR", "\ufdfc"),
            TuplesKt.to("RSD", "\u0414\u0438\u043d."), TuplesKt.to("SCR", "\u20a8"), TuplesKt.to("SGD", "$"),
            TuplesKt.to("SBD", "$"), TuplesKt.to("SOS", "S"), TuplesKt.to("ZAR", "R"), TuplesKt.to("LKR", "\u20a8"),
            TuplesKt.to("SEK", "kr"), TuplesKt.to("CHF", "\u20a3"), TuplesKt.to("SRD", "$"),
            TuplesKt.to("SYP", "\u00a3"), TuplesKt.to("TWD", "NT$"), TuplesKt.to("THB", "\u0e3f"),
            TuplesKt.to("TTD", "TT$"), TuplesKt.to("TRY", "\u20ba"), TuplesKt.to("TVD", "$"),
            TuplesKt.to("UAH", "\u20b4"), TuplesKt.to("GBP", "\u00a3"), TuplesKt.to("USD", "$"),
            TuplesKt.to("UYU", "$U"), TuplesKt.to("UZS", "\u0441\u0443\u043c"), TuplesKt.to("VEF", "Bs"),
            TuplesKt.to("VND", "\u20ab"), TuplesKt.to("YER", "\ufdfc"), TuplesKt.to("ZWD", "Z$"),
            TuplesKt.to("BTC", "\u20bf"), TuplesKt.to("ETH", "\u039e"), TuplesKt.to("ADA", "\u20b3"),
            TuplesKt.to("USDT", "\u20ae"), TuplesKt.to("XRP", "\u2715"), TuplesKt.to("SOL", "\u25ce"),
            TuplesKt.to("DOT", "\u25cf"), TuplesKt.to("DOGE", "\u00d0"), TuplesKt.to("LTC", "\u0141"),
            TuplesKt.to("BCH", "\u0243"), TuplesKt.to("ALGO", "\u023a"), TuplesKt.to("ICP", "\u221e"),
            TuplesKt.to("ETC", "\u03be"), TuplesKt.to("DAI", "\u25c8"), TuplesKt.to("XTZ", "\ua729"),
            TuplesKt.to("XMR", "\u0271"), TuplesKt.to("EOS", "\u03b5"), TuplesKt.to("MIOTA", "\u0268"),
            TuplesKt.to("BSV", "\u0181"), TuplesKt.to("MKR", "\u039c"), TuplesKt.to("DASH", "\u0110"),
            TuplesKt.to("ZEC", "\u24e9"), TuplesKt.to("OMI", "\u039f"), TuplesKt.to("NANO", "\u04fe"),
            TuplesKt.to("REP", "\u024c"), TuplesKt.to("STEEM", "\u023f"));

    private CurrencySymbols() {
    }

    public final String getSymbol(String assetName) {
        // A code missing from the table, including null (HashMap accepts a null key), yields an
        // empty string rather than null; both reads see the same value because the table is never
        // modified.
        return SYMBOLS.get(assetName) == null ? "" : SYMBOLS.get(assetName);
    }

    public final String formatWithType(String currencyName, String price, CoverageLevel coverageLevel) {
        // With no currency the price is returned unchanged; String.valueOf turns a null price into
        // the text null.
        if (currencyName == null) {
            return String.valueOf(price);
        }
        // Switching on a null coverageLevel throws NullPointerException; the level is only
        // consulted once a currency name is present.
        switch(coverageLevel) {
            case SIMPLE:
                // Symbol before the price when the table knows the code, otherwise the code after
                // it: USD with 12.50 gives $ 12.50, while a code absent from the table, say XYZ,
                // gives 12.50 XYZ.
                return SYMBOLS.containsKey(currencyName) ? SYMBOLS.get(currencyName) + " " + price : price + " " + currencyName;
            case FULL:
                // Always the code after the price, even when a symbol exists: 12.50 USD.
                return price + " " + currencyName;
            case SIMPLE_OR_NONE:
                // Like SIMPLE, but an unknown code is dropped: XYZ with 12.50 gives just 12.50.
                return SYMBOLS.containsKey(currencyName) ? SYMBOLS.get(currencyName) + " " + price : String.valueOf(price);
        }
        // Reached for any other CoverageLevel constant, which shows the bare price.
        return String.valueOf(price);
    }

}
