/*
 * Builder callback that InvestingAlertButton passes to showBalloon. It sets the balloon's arrow
 * orientation rule to ALIGN_FIXED, so the arrow is not reoriented to follow the anchor's position.
 */
package com.lorrerel.investing.customView;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowOrientationRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class InvestingButtonBalloonAlignment extends Lambda implements Function1 {
    public static final InvestingButtonBalloonAlignment INSTANCE = new InvestingButtonBalloonAlignment();

    InvestingButtonBalloonAlignment() {
        super(1);
    }

    /**
     * Changes only the arrow orientation rule and leaves all other builder settings untouched.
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
