/*
 * A callback that takes no arguments and holds an activity and an intent. When run, it closes the
 * activity and then starts the intent. invoke returns Unit so the task can be passed wherever a
 * Kotlin Function0 is expected.
 */
package com.lorrerel;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchTask extends Lambda
        implements Function0 {
    final AppCompatActivity activity;
    final Intent intent;

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        this.activity.finish();
        this.activity.startActivity(this.intent);
    }

    LaunchTask(AppCompatActivity appCompatActivity, Intent intent) {
        super(0);
        this.activity = appCompatActivity;
        this.intent = intent;
    }
}
