/*
 * An edit text that, depending on XML attributes, adds a forbidden-symbols filter and a max-length
 * filter. It moves the cursor to the end after each focus change, reports its own stored input
 * type and opts out of autofill.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.filter.ForbiddenSymbolsInputFilter;
import com.lorrerel.utils.filter.MaxLengthInputFilter;

public final class TextInput extends AppCompatEditText {
    private boolean selectOnFocus = true;
    /**
     * Returned by getInputType; resetInputType restores this default and setNumericInputType
     * replaces it.
     */
    private int inputTypeFlags = 524433;

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
    }

    public TextInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs);
    }

    private final void readAttributes(AttributeSet attrs) {
        // Index 0 is the select-on-focus flag, 2 enables the forbidden-symbols filter and 1
        // enables the max-length filter. Both filters are added when their attribute is absent,
        // with the symbols filter added first.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        if (array.hasValue(0)) {
            this.selectOnFocus = array.getBoolean(0, true);
        }

        if (array.getBoolean(2, true)) {
            EditText editText = this;
            Context context = this.getContext();
            InputFilter filter = new ForbiddenSymbolsInputFilter(context);
            EditTextKt.addInputFilter(editText, filter);
        }

        if (array.getBoolean(1, true)) {
            EditText editText = this;
            Context context = this.getContext();
            InputFilter filter = new MaxLengthInputFilter(context);
            EditTextKt.addInputFilter(editText, filter);
        }

        // Recycling returns the TypedArray, so it must not be read afterwards.
        array.recycle();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The cursor is hidden during the change. The posted task runs after the current focus
        // handling, moves the cursor to the end and shows it again. This also happens on focus
        // loss.
        this.setCursorVisible(false);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        TextInput input = this;
        this.post(() -> moveCursorToEnd(input));
    }

    /**
     * With selectOnFocus off, the selection is left alone, but the cursor is still made visible.
     */
    private static final void moveCursorToEnd(TextInput textInput) {
        if (textInput.selectOnFocus) {
            Editable text = textInput.getText();
            textInput.setSelection(text != null ? text.length() : 0);
        }

        textInput.setCursorVisible(true);
    }

    /**
     * Only the stored value changes; these setters do not call setInputType.
     */
    public final void resetInputType() {
        this.inputTypeFlags = 524433;
    }

    public final void setNumericInputType() {
        this.inputTypeFlags = 2;
    }

    @Override
    public int getAutofillType() {
        // AUTOFILL_TYPE_NONE keeps this field out of autofill.
        return View.AUTOFILL_TYPE_NONE;
    }

    @Override
    public int getInputType() {
        return this.inputTypeFlags;
    }
}
