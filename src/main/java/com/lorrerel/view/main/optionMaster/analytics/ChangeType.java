/*
 * Names the two kinds of scenario change an OptionsInfoFields can carry; volatility is its
 * default.
 */
package com.lorrerel.view.main.optionMaster.analytics;

public enum ChangeType {
    VOLATILITY_CHANGE,
    TIME_CHANGE
}
