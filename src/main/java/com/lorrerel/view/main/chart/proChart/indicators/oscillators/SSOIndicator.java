/*
 * Holds the user-editable settings of the SSO oscillator and copies them onto an SSOToolCore
 * renderer. The constructor gives each setting its default, and the setters replace whole setting
 * objects. createNewToolCore builds a fresh SSOToolCore and passes it through importSettings.
 * importSettings converts each stored value to the type the core expects, then hands the core to
 * BaseIndicator.importSettings and returns that result, so this class's settings are written
 * before the base class's step runs.
 */
package com.lorrerel.view.main.chart.proChart.indicators.oscillators;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.SSOToolCore;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

import java.util.ArrayList;
import java.util.List;

public final class SSOIndicator extends BaseIndicator {

    private final EIndicator mIndicator;
    private EIndicatorType type;
    private EnumValue movingAverageType;
    private NumberMinMax upperValue;
    private NumberMinMax lowerValue;
    private NumberMinMax kPeriod;
    private NumberMinMax dPeriod;
    /**
     * Kept from the constructor argument; transient, so default Java serialization leaves it out.
     */
    private final transient boolean needInit;

    public SSOIndicator() {
        this(false);
    }

    public SSOIndicator(boolean needInit) {
        this.needInit = needInit;
        mIndicator = EIndicator.SSO;
        type = EIndicatorType.OSCILATORS;
        // display names of all moving average types
        AverageType[] averageTypes = AverageType.values();
        List<String> averageTypeNames = new ArrayList<>(averageTypes.length);
        for (AverageType averageType : averageTypes) {
            averageTypeNames.add(averageType.toString());
        }
        // The selected value is stored as an AverageType key, while the option list holds toString
        // names; importSettings turns the key back into an enum with
        // AverageType.Companion.fromKey.
        movingAverageType = new EnumValue(AverageType.SIMPLE.getKey(), SettingType.TYPE_OF_MOV_AVG, averageTypeNames);
        // Upper and lower levels start at 80 and 20, with bounds of plus and minus
        // Double.MAX_VALUE, so in practice any finite double is accepted for either level.
        upperValue = new NumberMinMax(80.0, -Double.MAX_VALUE, Double.MAX_VALUE, SettingType.VALUE);
        lowerValue = new NumberMinMax(20.0, -Double.MAX_VALUE, Double.MAX_VALUE, SettingType.VALUE);
        // K and D periods both start at 3, with bounds of 1 and 999.
        kPeriod = new NumberMinMax(3, 1, 999, SettingType.K_PERIOD);
        dPeriod = new NumberMinMax(3, 1, 999, SettingType.D_PERIOD);
    }

    @Override
    public com.lorrerel.view.main.chart.proChart.indicators.EIndicator getMIndicator() {
        return mIndicator;
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return importSettings(new SSOToolCore());
    }

    public final EIndicatorType getType() {
        return type;
    }

    public final void setType(EIndicatorType type) {
        this.type = type;
    }

    public final EnumValue getMovingAverageType() {
        return movingAverageType;
    }

    public final void setMovingAverageType(EnumValue movingAverageType) {
        this.movingAverageType = movingAverageType;
    }

    public final NumberMinMax getUpperValue() {
        return upperValue;
    }

    public final void setUpperValue(NumberMinMax numberMinMax) {
        this.upperValue = numberMinMax;
    }

    public final NumberMinMax getLowerValue() {
        return lowerValue;
    }

    public final void setLowerValue(NumberMinMax numberMinMax) {
        this.lowerValue = numberMinMax;
    }

    public final NumberMinMax getKPeriod() {
        return kPeriod;
    }

    public final void setKPeriod(NumberMinMax numberMinMax) {
        this.kPeriod = numberMinMax;
    }

    public final NumberMinMax getDPeriod() {
        return dPeriod;
    }

    public final void setDPeriod(NumberMinMax numberMinMax) {
        this.dPeriod = numberMinMax;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig toolCore) {
        // The argument's runtime type is a precondition: any IndicatorConfig other than an
        // SSOToolCore throws ClassCastException at this cast.
        SSOToolCore ssoToolCore = (SSOToolCore) toolCore;
        ssoToolCore.setMovingAverageType(AverageType.Companion.fromKey(movingAverageType.getValue()));
        ssoToolCore.setUpperLevel(upperValue.getValue().doubleValue());
        ssoToolCore.setLowerLevel(lowerValue.getValue().doubleValue());
        // intValue truncates a fractional period, so a stored 3.7 reaches the core as 3.
        ssoToolCore.setKPeriod(kPeriod.getValue().intValue());
        ssoToolCore.setDPeriod(dPeriod.getValue().intValue());
        return super.importSettings(ssoToolCore);
    }
}
