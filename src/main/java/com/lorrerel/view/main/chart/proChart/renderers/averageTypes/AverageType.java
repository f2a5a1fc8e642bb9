/*
 * Lists the supported average kinds, each with an integer key and a display name read from string
 * resources. The companion's fromKey maps a stored key back to its constant.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageTypes;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

public enum AverageType {
    /**
     * Keys are 0, 2, 3 and 4; no constant uses key 1, so fromKey(1) returns SIMPLE.
     */
    SIMPLE(0),
    EXPONENTIAL(2),
    MODIFIED(3),
    LINEAR_WEIGHTED(4);

    private final int key;

    AverageType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public String toString() {
        switch (this){

            case SIMPLE:
                return StringResources.INSTANCE.getString(R.string.chart_averageType_simple);

            case EXPONENTIAL:
                return StringResources.INSTANCE.getString(R.string.chart_averageType_exponential);

            case MODIFIED:
                return StringResources.INSTANCE.getString(R.string.chart_averageType_modified);

            case LINEAR_WEIGHTED:
                return StringResources.INSTANCE.getString(R.string.chart_averageType_linearWeighted);
        }
        // Reached only if a constant had no case above; every current constant has one.
        throw new NoWhenBranchMatchedException();
    }

    public static final class Companion{

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Looks the type up by stored key; unknown values fall back to SIMPLE
        public final AverageType fromKey(int key){
            // A linear scan over values(); the keys are distinct, so at most one constant matches.
            for (AverageType type : AverageType.values()) {
                if (type.getKey() == key) {
                    return type;
                }
            }
            return SIMPLE;
        }

    }
}
