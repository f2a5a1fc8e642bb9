/*
 * Supplies the localized points label as a stateless, lazily invoked function; formatStopPrice
 * appends it to limits shown in points.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointsLabelSupplier extends Lambda<String> implements Function0<String> {
    /**
     * A single shared instance serves all callers.
     */
    public static final PointsLabelSupplier INSTANCE = new PointsLabelSupplier();

    PointsLabelSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.INSTANCE.getString(R.string.oe_points);
    }
}
