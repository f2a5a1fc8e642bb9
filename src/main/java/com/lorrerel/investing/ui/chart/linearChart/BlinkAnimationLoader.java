package com.lorrerel.investing.ui.chart.linearChart;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import c.f.a.a_2;
import c.f.b.o;

/**
 * Loads the blink animation with the given context; each load call returns a new Animation
 * instance.
 */
final class BlinkAnimationLoader extends o implements a_2 {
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
