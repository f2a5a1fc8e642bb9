/*
 * Helpers on TextView covering several jobs. These are compound-drawable icons and tinting,
 * visibility driven by the text, paint underline flags, and text-change listeners. They also cover
 * spans on a substring, trimming pasted text, and keeping a group of views at one shared text
 * size. The span helpers share one path: copy the current text into a SpannableString, find the
 * first case-sensitive match, and stop with the text unchanged if there is none. Otherwise they
 * set the span on the copy and write it back with setText. The listener helpers attach a
 * TextWatcher that stays on the view after the call returns.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class TextViewExtensionsKt {
    /**
     * Shows the view (VISIBLE) when it has any text and hides it with GONE when the text is
     * empty, so an empty label also gives up its layout space.
     */
    public static final void showIfNotEmpty(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int visibility = View.VISIBLE;
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "this.text");
        if (text.length() <= 0) {
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
    }

    /**
     * The other three slots get resource id 0, which means no drawable. Setting a right icon
     * therefore also clears any left, top or bottom icon.
     */
    public static final void setRightIconRes(TextView textView, int iconRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    /**
     * Null in the other three positions removes those icons; a null drawable clears the right one
     * as well.
     */
    public static final void setRightIcon(TextView textView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
    }

    /**
     * The listener receives the full text after each change, whether it came from typing or from
     * setText.
     */
    public static final void addTextChangeListener(TextView textView, Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "p0");
                listener.invoke(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(text, "p0");
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(text, "p0");
            }
        });
    }

    /**
     * The span is added to a SpannableString copied from the current text, so spans already on the
     * text are kept. With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge is not
     * coloured.
     */
    public static final void highlightSubstring(TextView textView, String substring, int color) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(substring, "substring");
        SpannableString spannableString = new SpannableString(textView.getText());
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // The match is case-sensitive and starts at index 0, so only the first occurrence is
        // marked. For example, "ab" in "xabab" gives the range 1 to 3.
        int start = StringsKt.indexOf(text, substring, 0, false);
        if (start < 0) {
            // No match returns before setText, so the view keeps its text untouched.
            return;
        }
        spannableString.setSpan(new ForegroundColorSpan(color), start, substring.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Works like highlightSubstring but adds an AbsoluteSizeSpan over the same range. With this
     * constructor, textSize is taken as pixels.
     */
    public static final void highlightSubstringWithSize(TextView textView, String substring, int color, int textSize) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(substring, "substring");
        SpannableString spannableString = new SpannableString(textView.getText());
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        int start = StringsKt.indexOf(text, substring, 0, false);
        if (start < 0) {
            return;
        }
        spannableString.setSpan(new ForegroundColorSpan(color), start, substring.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), start, substring.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public static void setSubstringTextSize$default(TextView textView, String substring, Integer sizeRes, int textSize, int mask, Object handler) {
        // Bit 2 drops sizeRes and bit 4 sets textSize to 12 pixels. Bit 1 and handler are not
        // read.
        if ((mask & 2) != 0) {
            sizeRes = null;
        }
        if ((mask & 4) != 0) {
            textSize = 12;
        }
        setSubstringTextSize(textView, substring, sizeRes, textSize);
    }

    public static final void setSubstringTextSize(TextView textView, String substring, Integer sizeRes, int textSize) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(substring, "substring");
        SpannableString spannableString = new SpannableString(textView.getText());
        new SpannableString(textView.getText());
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        int start = StringsKt.indexOf(text, substring, 0, false);
        if (start < 0) {
            return;
        }
        if (sizeRes != null) {
            // A given dimension resource overrides textSize and is converted to whole pixels by
            // getDimensionPixelSize. For example, a 16dp resource at density 2 gives 32.
            textSize = textView.getContext().getResources().getDimensionPixelSize(sizeRes.intValue());
        }
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), start, substring.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Only this receiver is observed through observeLayout, and the views list need not contain
     * it. The sizing runs each time observeLayout invokes the action.
     */
    public static final void syncTextSizes(AppCompatTextView appCompatTextView, WeakReference<AppCompatTextView>... views) {
        Intrinsics.checkNotNullParameter(appCompatTextView, "<this>");
        Intrinsics.checkNotNullParameter(views, "views");
        // Applies the smallest text size among the still referenced views to all of them
        final class SyncTextSizesAction extends Lambda implements Function1 {
            SyncTextSizesAction() {
                super(1);
            }

            public final Boolean syncToSmallest(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The references are copied into a fresh list on each run. Views that are no
                // longer referenced come back null and add no size.
                Iterable<WeakReference<AppCompatTextView>> references = (Iterable) CollectionsKt.arrayListOf(Arrays.copyOf(views, views.length));
                List<Float> sizes = new ArrayList<>();
                for (WeakReference<AppCompatTextView> reference : references) {
                    AppCompatTextView view = reference.get();
                    Float size;
                    if (view != null) {
                        size = view.getTextSize();
                    } else {
                        size = null;
                    }
                    if (size != null) {
                        sizes.add(size);
                    }
                }
                // With no live views the minimum is null and nothing is changed. For example,
                // sizes of 42.0 and 36.0 px set both views to 36.0.
                Float smallestSize = (Float) CollectionsKt.minOrNull(sizes);
                if (smallestSize != null) {
                    float textSize = smallestSize.floatValue();
                    List<AppCompatTextView> existingViews = new ArrayList<>();
                    for (WeakReference<AppCompatTextView> reference : views) {
                        AppCompatTextView view = reference.get();
                        if (view != null) {
                            existingViews.add(view);
                        }
                    }
                    for (AppCompatTextView view : existingViews) {
                        // setTextSize is ignored while auto-sizing is enabled, so auto-sizing is
                        // turned off on each view first.
                        TextViewCompat.setAutoSizeTextTypeWithDefaults((TextView) view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                        // getTextSize returns pixels, so a 14.5 px size
                        // is applied as 14.5 px and is not scaled again.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                }
                // Returns true in every case, including when no size was applied.
                return true;
            }

            @Override
            public Object invoke(Object view) {
                return syncToSmallest((View) view);
            }
        }
        ViewExtensionsKt.observeLayout((View) appCompatTextView, new SyncTextSizesAction());
    }

    public static final void underline(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // ORs flag 8 into the paint's existing flags, so flags that were already set stay set;
        // anti-aliasing is then switched on.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | 8);
        textView.getPaint().setAntiAlias(true);
    }

    public static final void setLeftIconRes(TextView textView, int iconRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // The other three slots get 0, so any right, top or bottom icon is cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public static final void setLeftIcon(TextView textView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    /**
     * Unlike addTextChangeListener, this fires from onTextChanged and only while the view has
     * focus. Text set from code on an unfocused view therefore never reaches the listener.
     */
    public static final void addTextChangeListenerWhenFocused(TextView textView, Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "p0");
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(text, "p0");
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(text, "p0");
                if (textView.isFocused()) {
                    listener.invoke(text.toString());
                }
            }
        });
    }

    public static final void styleSubstring(TextView textView, String substring, int style) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(substring, "substring");
        SpannableString spannableString = new SpannableString(textView.getText());
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        int start = StringsKt.indexOf(text, substring, 0, false);
        if (start < 0) {
            return;
        }
        spannableString.setSpan(new StyleSpan(style), start, substring.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public static final void removeUnderline(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Setting the flags to 0 clears every paint flag, not only underline. That is why
        // anti-aliasing is switched back on afterwards, while any other flag the paint had stays
        // off.
        textView.getPaint().setFlags(0);
        textView.getPaint().setAntiAlias(true);
    }

    public static final void setBottomIconRes(TextView textView, int iconRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconRes);
    }

    /**
     * The whole text is compared with the clipboard, so pasting into a field that already has
     * other text is not trimmed.
     */
    public static final void trimPasteText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "p0");
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "this@trimPasteText.context");
                // When the whole text equals the clipboard content, replace it by its trimmed form
                if (Intrinsics.areEqual((Object) ContextKt.getClipboardText(context), (Object) editable.toString())) {
                    // The watcher takes itself off around setText so that the call does not
                    // re-enter this watcher. For example, clipboard " 123 " pasted into an empty
                    // field becomes "123".
                    TextWatcher watcher = this;
                    textView.removeTextChangedListener(watcher);
                    textView.setText(StringsKt.trim((CharSequence) editable));
                    textView.addTextChangedListener(watcher);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(text, "p0");
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(text, "p0");
            }
        });
    }

    public static final void setTopIconRes(TextView textView, int iconRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public static final void clearIcons(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Resource id 0 in all four positions removes every compound drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public static final void tintCompoundDrawables(TextView textView, int color) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        List drawables = new ArrayList<>();
        // Both the absolute (left, top, right, bottom) and relative (start, top, end, bottom)
        // arrays are gathered, then nulls are dropped. A drawable present in both arrays is tinted
        // twice with the same filter.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "compoundDrawables");
        CollectionsKt.addAll(drawables, (Object[]) compoundDrawables);
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative, "compoundDrawablesRelative");
        CollectionsKt.addAll(drawables, (Object[]) compoundDrawablesRelative);
        Iterator it = CollectionsKt.filterNotNull((Iterable) drawables).iterator();
        while (it.hasNext()) {
            ((Drawable) it.next()).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /** The same as trimPasteText. */
    public static final void trimPastedText(TextView textView) {
        trimPasteText(textView);
    }

}
