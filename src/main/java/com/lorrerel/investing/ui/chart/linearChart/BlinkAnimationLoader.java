/*
 * Lazily supplies the chart's blink animation: as a zero-argument Kotlin function it loads the
 * blink_animation resource with the stored context, and the chart wraps it in a lazy holder so it
 * loads once.
 */
package com.lorrerel.investing.ui.chart.linearChart;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BlinkAnimationLoader extends Lambda implements Function0 {
    final Context context;

    BlinkAnimationLoader(Context context) {
        super(0);
        this.context = context;
    }

    public final Animation load() {
        return AnimationUtils.loadAnimation(this.context, com.lorrerel.cfitradex.R.anim.blink_animation);
    }

    @Override
    public Object invoke() {
        return load();
    }
}
