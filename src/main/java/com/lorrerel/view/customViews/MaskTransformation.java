/*
 * Password transformation that masks text character by character. `getTransformation` wraps the
 * source in a `MaskedCharSequence`, which keeps a reference to the source and reads it on each
 * access instead of copying it. A character shows through only if it lies in the range of the
 * `maskSpan` marker, or in the range of a `SpanUpdater` span whose `transformation` is still
 * attached to the same text. Every other character reads as `maskChar`. `charAt` and `getChars`
 * apply the same rule, and `subSequence` and `toString` are built on `getChars`, so every read
 * path returns masked text.
 */
package com.lorrerel.view.customViews;

import android.os.Handler;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

public class MaskTransformation extends PasswordTransformationMethod {
    public boolean enabled = true;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskTransformation.MaskedCharSequence(source);
    }

    // Characters covered by maskSpan or by an attached SpanUpdater stay visible; all others read as maskChar.
    private static class MaskedCharSequence implements CharSequence, GetChars {
        /**
         * A `NoCopySpan`, so it is not carried over when the text is copied. When it is not
         * attached, `getSpanStart` and `getSpanEnd` return -1, and the range [-1, -1) reveals
         * nothing.
         */
        static final Object maskSpan = new NoCopySpan.Concrete();
        private static char maskChar = (char)42;
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            if (this.source instanceof Spanned) {
                Spanned spanned = (Spanned)this.source;
                int visibleStart = spanned.getSpanStart(maskSpan);
                int visibleEnd = spanned.getSpanEnd(maskSpan);
                // Example: with the marker over 3..4, index 3 returns the real character, and
                // indexes 2 and 4 go on to the updater check.
                if (index >= visibleStart && index < visibleEnd) {
                    return this.source.charAt(index);
                } else {
                    MaskTransformation.SpanUpdater[] updaters = spanned.getSpans(0, spanned.length(), MaskTransformation.SpanUpdater.class);

                    for(int updaterIndex = 0; updaterIndex < updaters.length; ++updaterIndex) {
                        // An updater counts only while its `transformation` object is itself
                        // attached to the text (start >= 0).
                        if (spanned.getSpanStart(updaters[updaterIndex].transformation) >= 0) {
                            int updaterStart = spanned.getSpanStart(updaters[updaterIndex]);
                            int updaterEnd = spanned.getSpanEnd(updaters[updaterIndex]);
                            if (index >= updaterStart && index < updaterEnd) {
                                return this.source.charAt(index);
                            }
                        }
                    }

                    return maskChar;
                }
            } else {
                // Unspanned sources have no marker or updaters, so every character is masked.
                return maskChar;
            }
        }

        @Override
        public void getChars(int start, int end, char[] dest, int destOffset) {
            // The real characters are copied first, then masked positions are overwritten, so
            // visible positions keep their plaintext in `dest`.
            TextUtils.getChars(this.source, start, end, dest, destOffset);
            boolean visible;
            int visibleStart = -1;
            int visibleEnd = -1;
            // Empty arrays and the -1 bounds make every index of an unspanned source fall through
            // to masking.
            int[] updaterStarts = new int[0];
            int[] updaterEnds = new int[0];
            if (this.source instanceof Spanned) {
                Spanned spanned = (Spanned)this.source;
                visibleStart = spanned.getSpanStart(maskSpan);
                visibleEnd = spanned.getSpanEnd(maskSpan);
                MaskTransformation.SpanUpdater[] updaters = spanned.getSpans(0, spanned.length(), MaskTransformation.SpanUpdater.class);
                updaterStarts = new int[updaters.length];
                updaterEnds = new int[updaters.length];

                for(int updaterIndex = 0; updaterIndex < updaters.length; ++updaterIndex) {
                    // Updaters that fail this check keep 0,0 slots, an empty range that matches no
                    // index.
                    if (spanned.getSpanStart(updaters[updaterIndex].transformation) >= 0) {
                        updaterStarts[updaterIndex] = spanned.getSpanStart(updaters[updaterIndex]);
                        updaterEnds[updaterIndex] = spanned.getSpanEnd(updaters[updaterIndex]);
                    }
                }
            }

            for(int index = start; index < end; ++index) {
                if (index < visibleStart || index >= visibleEnd) {
                    search: {
                        for(int updaterIndex = 0; updaterIndex < updaterStarts.length; ++updaterIndex) {
                            if (index >= updaterStarts[updaterIndex] && index < updaterEnds[updaterIndex]) {
                                visible = true;
                                break search;
                            }
                        }

                        visible = false;
                    }

                    if (!visible) {
                        // Maps the source index into the caller's buffer. For example, start 2,
                        // destOffset 5 and index 3 write to `dest[6]`.
                        dest[index - start + destOffset] = maskChar;
                    }
                }
            }

        }

        @Override
        public int length() {
            return this.source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // The result is a masked `String`, not a view of the source.
            char[] chars = new char[end - start];
            this.getChars(start, end, chars, 0);
            return new String(chars);
        }

        @Override
        public String toString() {
            return this.subSequence(0, this.length()).toString();
        }
    }

    /**
     * A `Handler` that, when run as a `Runnable`, removes itself from `spannable`. While it stays
     * attached, its span range is treated as visible by both `charAt` and `getChars`.
     */
    private static class SpanUpdater extends Handler implements UpdateLayout, Runnable {
        private Spannable spannable;
        private PasswordTransformationMethod transformation;

        @Override
        public void run() {
            this.spannable.removeSpan(this);
        }
    }
}
