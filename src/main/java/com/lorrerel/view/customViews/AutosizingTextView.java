/*
 * Keeps autosized text from staying at a size fitted to earlier text. The constructors copy the
 * autosize minimum, maximum and step granularity of the inflated view into fields. setText, for
 * each text that differs from the current one, turns autosizing off, jumps to that maximum, sets
 * the text, then posts applyAutoSize to turn uniform autosizing back on with the saved values, so
 * fitting starts again from the largest size.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * A TextView that, on every text change, turns auto-sizing off and starts from the
 * maximum auto-size text size, then re-enables uniform auto-sizing in a posted callback.
 */
public final class AutosizingTextView extends AppCompatTextView {

    /**
     * Pixel sizes read once after construction; maxTextSize stays 0 until readAutoSizeConfig runs.
     */
    private int minTextSize;
    private int maxTextSize;
    private int stepGranularity;

    public AutosizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        readAutoSizeConfig();
    }

    public AutosizingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        readAutoSizeConfig();
    }

    private void readAutoSizeConfig() {
        minTextSize = TextViewCompat.getAutoSizeMinTextSize(this);
        maxTextSize = TextViewCompat.getAutoSizeMaxTextSize(this);
        // Clamped to at least 1 because the uniform autosize configuration rejects a granularity
        // of zero or less.
        stepGranularity = Math.max(1, TextViewCompat.getAutoSizeStepGranularity(this));
    }

    private void disableAutoSize() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
    }

    private void applyAutoSize() {
        // The final 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel values read in
        // readAutoSizeConfig.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                minTextSize,
                maxTextSize,
                stepGranularity,
                0
        );
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");

        // Unchanged text stops here, so rebinding the same text causes no size reset and posts no
        // callback.
        if (Intrinsics.areEqual(getText(), text)) {
            return;
        }

        // Before the size fields are read (during base construction), keep the inflated sizing.
        if (maxTextSize == 0) {
            super.setText(text, type);
            return;
        }

        // Autosizing is switched off first because a TextView ignores setTextSize while autosizing
        // is enabled.
        disableAutoSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);

        super.setText(text, type);

        // Runs later from the UI thread's message queue; each text change posts its own callback,
        // so several quick changes each reapply the same configuration.
        post(this::applyAutoSize);
    }
}
