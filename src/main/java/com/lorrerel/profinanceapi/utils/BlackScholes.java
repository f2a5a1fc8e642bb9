/*
 * Prices European vanilla options with the Black-Scholes formula, computes their Greeks, finds an
 * implied volatility from a market price, and sizes the exposure of call and put positions. Every
 * pricing method turns a day count into a year fraction T by dividing by 365. It builds d1 and d2
 * from spot, strike, rate and volatility, then passes them to cumulativeNormal, the shared normal
 * CDF. The class holds no state, so its single INSTANCE carries no data between calls.
 */
package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.types.InstrumentType2;

public final class BlackScholes {
    /**
     * The only instance, because the constructor is private.
     */
    public static final BlackScholes INSTANCE = new BlackScholes();

    private BlackScholes() {
    }

    /**
     * Polynomial approximation of the standard normal cumulative distribution.
     */
    public final double cumulativeNormal(double z) {
        // Works on |z| and mirrors the result at the end, so the polynomial only has to cover the
        // right half. For example, z = 0 gives y = 0, t = 1, tail = 1/2 and a result of 0.5.
        double y = Math.abs(z);
        double t = 1. + y * (((((0.000005383 * y + 0.0000488906) * y + 0.0000380036) * y + 0.0032776263) * y + 0.0211410061) * y + 0.049867347);
        double t2 = t * t;
        double t4 = t2 * t2;
        double t8 = t4 * t4;
        // tail is 1/(2·t^16), built by squaring t four times. It lies in (0, 0.5] and shrinks as
        // |z| grows, so the result stays within [0, 1], near 1 for large positive z and near 0 for
        // large negative z.
        double tail = 1. / (2 * (t8 * t8));
        return (z >= 0) ? 1. - tail : tail;
    }

    /**
     * Returns a money amount of the form price level × |qty| / baseAssetQty × bidPrice ×
     * exchangeRate. Side 0 uses the strike for calls and puts, and side 1 uses strike minus spot
     * for puts. A null type, any other type or any other side gives positive infinity. Here strike
     * comes before spot, the reverse of exposure. For example, strike 100, qty −5, baseAssetQty
     * 100, bidPrice 2 and exchangeRate 1 give 100·5/100·2·1 = 10.
     */
    public final double exposureOther(InstrumentType2 st, int side, double strike, double spot, double exchangeRate, double qty, double baseAssetQty, double bidPrice) {

        // A zero baseAssetQty makes the division below yield an infinite or NaN amount under IEEE
        // double rules.
        final double unit = baseAssetQty;

        if (st == null) {
            return Double.POSITIVE_INFINITY;
        }

        switch (st) {
            case OPTION_CALL_VANILLA:

                switch (side) {
                    case 0:
                        double call_b = strike;
                        // Math.abs drops the sign of qty, so long and short quantities give the
                        // same amount.
                        call_b *= Math.abs(qty);
                        // Put limit to units
                        call_b /= unit;
                        call_b *= bidPrice;
                        call_b *= exchangeRate;
                        return call_b;

                    default:
                        return Double.POSITIVE_INFINITY;
                }

            case OPTION_PUT_VANILLA:

                switch (side) {
                    case 0:
                        double put_b = strike;
                        put_b *= Math.abs(qty);
                        // Put limit to units
                        put_b /= unit;
                        put_b *= bidPrice;
                        put_b *= exchangeRate;
                        return put_b;

                    case 1:
                        // (strike - spot) * l
                        double put_s_l = (strike - spot);
                        // When spot is above strike the difference is negative, and the result
                        // stays negative because nothing floors it at zero.
                        put_s_l *= Math.abs(qty);
                        // Put limit to units
                        put_s_l /= unit;
                        put_s_l *= bidPrice;
                        put_s_l *= exchangeRate;
                        return put_s_l;

                    default:
                        return Double.POSITIVE_INFINITY;
                }

            default:
                return Double.POSITIVE_INFINITY;
        }
    }


    /**
     * Uses the same formula as exposureOther with other cases: side 1 uses spot for calls and
     * puts, and side 0 uses strike minus spot for puts. A side 0 call, a null type and any other
     * input give positive infinity. Spot comes before strike in this signature.
     */
    public final double exposure(InstrumentType2 st, int side, double spot, double strike, double exchangeRate, double qty, double baseAssetQty, double bidPrice) {

        final double unit = baseAssetQty;

        if (st == null) {
            return Double.POSITIVE_INFINITY;
        }

        switch (st) {

            case OPTION_CALL_VANILLA:

                switch (side) {
                    case 1:
                        double call_s = spot;
                        call_s *= Math.abs(qty);
                        // Put limit to units
                        call_s /= unit;
                        call_s *= bidPrice;
                        call_s *= exchangeRate;
                        return call_s;

                    default:
                        return Double.POSITIVE_INFINITY;
                }

            case OPTION_PUT_VANILLA:

                switch (side) {
                    case 0:
                        // (strike - spot) * l
                        double put_b = strike;
                        // For spot above strike this amount goes negative, as in exposureOther.
                        put_b -= spot;
                        put_b *= Math.abs(qty);
                        // Put limit to units
                        put_b /= unit;
                        put_b *= bidPrice;
                        put_b *= exchangeRate;
                        return put_b;

                    case 1:
                        double put_s = spot;
                        put_s *= Math.abs(qty);
                        // Put limit to units
                        put_s /= unit;
                        put_s *= bidPrice;
                        put_s *= exchangeRate;
                        return put_s;

                    default:
                        return Double.POSITIVE_INFINITY;
                }

            default: return Double.POSITIVE_INFINITY;
        }
    }


    // S         => current;
    // K         => strike;
    // sigma     => volatility;
    // dateStart => startDate;
    // dateEnd   => endDate;
    // r         => interest rate
    public final double price(boolean isCall, double dateStart, double S, double K, int dateEnd, double sigma, double r) {
        // T must be positive: at T = 0, or with sigma = 0, sigma·√T is 0 and d1 becomes infinite
        // or NaN. For example, dateStart 0 and dateEnd 73 give T = 0.2 years.
        double T = (dateEnd - dateStart) / 365.0; // Difference between today and expiry
        double d1 = (Math.log(S / K) + (r + sigma * sigma / 2) * T) / (sigma * Math.sqrt(T));
        double d2 = d1 - sigma * Math.sqrt(T);
        if (isCall) {
            return S * cumulativeNormal(d1) - K * Math.exp(-r * T) * cumulativeNormal(d2);
        } else {
            // The put uses N(−d2) and N(−d1), which the mirroring in cumulativeNormal makes the
            // complements of N(d2) and N(d1).
            return K * Math.exp(-r * T) * cumulativeNormal(-d2) - S * cumulativeNormal(-d1);
        }
    }

    /**
     * Finds the volatility at which the Black-Scholes price reaches optionPrice. It steps sigma up
     * from 0.00001 in ticks that start at 0.1 and shrink tenfold whenever a step overshoots. A NaN
     * price, spot or strike, or a non-positive T, returns NaN. If sigma passes 10000 before the
     * price is reached, the result is positive infinity.
     */
    public final double impliedVolatility(int dateEnd, int dateStart, double S, double K, double r, double optionPrice, boolean isCall) {
        double T = (dateEnd - dateStart) / 365.0; // Difference between today and expiry
        // One-element arrays let the local class and the loop share and change these values, since
        // locals captured by a Java local class must be effectively final.
        final double[] fx_c = {0};
        final double[] fx_p = {0};
        final double[] vol = {0.00001};


        if (Double.isNaN(optionPrice) ||
                Double.isNaN(S) ||
                Double.isNaN(K) ||
                T <= 0) {
            // invalid pricing parameters
            return Double.NaN;
        }
        final double[] tick = {0.1};

        // While the computed price overshoots, steps sigma back and refines the tick
        final class searchVol {

            /**
             * Prices the call at sigma[0] into fx[0]. If that price is above the target, it moves
             * sigma back one tick, divides the tick by ten, steps forward by the smaller tick and
             * recurses. Recursion stops once the price no longer exceeds the target, the tick is
             * at or below 1e-5 (10e-6), or sigma is at most 0.0001. For example, sigma 0.3 with
             * tick 0.1 becomes 0.2 + 0.01 = 0.21.
             */
            void search_call(double S, double K, double T, double r, final double[] sigma, final double[] fx, double optionPrice, final double[] tick) {
                double d1 = (Math.log(S / K) + (r + sigma[0] * sigma[0] / 2f) * T) / (sigma[0] * Math.sqrt(T)); // N(d2) = N(d1)-sigma*Sqrt(T)
                double d2 = d1 - sigma[0] * Math.sqrt(T);
                fx[0] = S * cumulativeNormal(d1) - Math.exp(-1 * r * T) * K * cumulativeNormal(d2);
                if (fx[0] > optionPrice && tick[0] > 10e-6 && sigma[0] > 0.0001) {
                    sigma[0] -= tick[0];
                    tick[0] *= 0.1;
                    sigma[0] += tick[0];
                    search_call(S, K, T, r, sigma, fx, optionPrice, tick);
                }
            }


            /**
             * Does the same refinement as search_call, priced with the put formula.
             */
            void search_put(double S, double K, double T, double r, final double[] sigma, final double[] fx, double optionPrice, final double[] tick) {

                double d1 = (Math.log(S / K) + (r + sigma[0] * sigma[0] / 2f) * T) / (sigma[0] * Math.sqrt(T)); // N(d2) = N(d1)-sigma*Sqrt(T)
                double d2 = d1 - sigma[0] * Math.sqrt(T);
                fx[0] = (Math.exp(-1.f * r * T) * K) * cumulativeNormal(-d2) - S * cumulativeNormal(-d1);
                if (fx[0] > optionPrice && tick[0] > 10e-6 && sigma[0] > 0.0001) {
                    sigma[0] -= tick[0];
                    tick[0] *= 0.1;
                    sigma[0] += tick[0];
                    search_put(S, K, T, r, sigma, fx, optionPrice, tick);
                }
            }

        }

        searchVol sv = new searchVol();
        if (isCall) {
            // Each pass refines sigma and returns it when the price overshoots the target by more
            // than 1e-10; otherwise sigma rises by the current tick. The loop ends once the price
            // is no longer below the target.
            while (fx_c[0] < optionPrice) {
                sv.search_call(S, K, T, r, vol, fx_c, optionPrice, tick);
                if (fx_c[0] > optionPrice) {
                    if ((fx_c[0] - optionPrice) > 10E-11) {
                        return vol[0];
                    }
                }
                vol[0] = vol[0] + tick[0];

                // Above 10000 the search gives up: sigma becomes positive infinity and the loop
                // stops.
                if (vol[0] > 10000) {
                    vol[0] = Double.POSITIVE_INFINITY;
                    break;
                }
            }
        } else {
            // The put branch runs the same loop with search_put and its own price slot.
            while (fx_p[0] < optionPrice) {
                sv.search_put(S, K, T, r, vol, fx_p, optionPrice, tick);
                if (fx_p[0] > optionPrice) {
                    if ((fx_p[0] - optionPrice) > 10E-11) {
                        return vol[0];
                    }
                }
                vol[0] = vol[0] + tick[0];

                if (vol[0] > 10000) {
                    vol[0] = Double.POSITIVE_INFINITY;
                    break;
                }
            }
        }
        return vol[0];
    }


    /**
     * theta = first deritiv WRT T
     */
    public final double theta(double sigma, int dateEnd, int dateStart, double S, double K, double r, boolean isCall) {
        double T = (dateEnd - dateStart) / 365.0;
        double d1 = (Math.log(S / K) + (r + sigma * sigma / 2) * T) / (sigma * Math.sqrt(T));
        double d2 = d1 - sigma * Math.sqrt(T);
        double N1 = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI);
        // t is the time-decay term −S·φ(d1)·σ/(2√T), where N1 is the standard normal density φ(d1)
        // computed directly.
        double t = N1 * S * sigma * -1 / (2 * Math.sqrt(T));

        if (isCall) {
            // Dividing by 365 turns the yearly rate of change into a change per calendar day.
            return (t - r * K * Math.exp(-r * T) * cumulativeNormal(d2)) / 365.;
        } else {
            return (t + r * K * Math.exp(-r * T) * cumulativeNormal(-d2)) / 365.;
        }
    }

    /**
     * rho = first deritiv WRT r
     */
    public final double rho(double sigma, int dateEnd, int dateStart, double S, double K, double r, boolean isCall) {
        double T = (dateEnd - dateStart) / 365.0;
        double d1 = (Math.log(S / K) + (r + sigma * sigma / 2) * T) / (sigma * Math.sqrt(T));
        double d2 = d1 - sigma * Math.sqrt(T);

        if (isCall) {
            // Dividing by 100 scales rho to a one-percentage-point move in r.
            return K * T * Math.exp(-r * T) * cumulativeNormal(d2) / 100;
        } else {
            return -K * T * Math.exp(-r * T) * cumulativeNormal(-d2) / 100;
        }
    }

    /**
     * gamma = second deritiv WRT S
     */
    public final double gamma(double sigma, int dateEnd, int dateStart, double S, double K, double r) {
        double T = (dateEnd - dateStart) / 365.0;
        double d1 = (Math.log(S / K) + (r + sigma * sigma / 2) * T) / (sigma * Math.sqrt(T));
        // N_dash is the normal density at d1. Gamma is the same for calls and puts, so the method
        // takes no isCall flag.
        double N_dash = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI);
        return N_dash / (S * sigma * Math.sqrt(T));
    }

    /**
     * delta = first deritiv WRT S
     */
    public final double delta(double sigma, int dateEnd, int dateStart, double S, double K, double r, boolean isCall) {
        double T = (dateEnd - dateStart) / 365.0;
        double N1 = cumulativeNormal((Math.log(S / K) + (r + sigma * sigma / 2) * T) / (sigma * Math.sqrt(T)));
        // The put delta is the call delta minus one, so calls fall in [0, 1] and puts in [−1, 0].
        return (isCall) ? N1 : N1 - 1;
    }

    /**
     * vega = first deritiv WRT sigma
     */
    public final double vega(double sigma, int dateEnd, int dateStart, double S, double K, double r) {
        double T = (dateEnd - dateStart) / 365.0;
        double d1 = (Math.log(S / K) + (r + sigma * sigma / 2) * T) / (sigma * Math.sqrt(T));

        // Dividing by 100 gives the price change for one volatility point.
        return ((S * Math.sqrt(T)) * (Math.exp(-d1 * d1 / 2.) / Math.sqrt(2. * Math.PI))) / 100.;
    }
}
