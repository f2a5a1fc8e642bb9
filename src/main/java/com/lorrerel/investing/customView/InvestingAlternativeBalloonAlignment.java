/*
 * Builder callback that InvestingAlertButtonAlternative passes to showBalloon. It sets the arrow
 * orientation rule to ALIGN_FIXED, so the arrow keeps its configured orientation instead of being
 * reoriented by the anchor's position.
 */
package com.lorrerel.investing.customView;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowOrientationRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class InvestingAlternativeBalloonAlignment extends Lambda implements Function1 {
    public static final InvestingAlternativeBalloonAlignment INSTANCE = new InvestingAlternativeBalloonAlignment();

    InvestingAlternativeBalloonAlignment() {
        super(1);
    }

    /**
     * Changes only the arrow orientation rule and leaves every other builder option as it is.
     */
    public final void invoke(@NotNull Balloon.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "it");
        builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED);
    }

    @Override
    public Object invoke(Object builder) {
        this.invoke((Balloon.Builder)builder);
        return Unit.INSTANCE;
    }
}
