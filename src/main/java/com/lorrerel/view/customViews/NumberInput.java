/*
 * An EditText for signed decimal numbers whose limits live in one shared DecimalInputFilter. The
 * attribute reader and each setter change that filter's fields and pass it to
 * EditTextKt.addInputFilter, and the getters read those fields back. Typing is limited by a digits
 * key listener, the decimal filter and a forbidden-symbols filter, and a max-length filter is
 * attached only while the view has focus. On focus loss, empty or lone-minus text becomes a
 * formatted zero and out-of-range text becomes its clamped value. Done presses and back-key
 * releases report the current text to an optional OnEditTextImeBackListener.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.ResourceIds;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.filter.DecimalInputFilter;
import com.lorrerel.utils.filter.ForbiddenSymbolsInputFilter;
import com.lorrerel.utils.filter.MaxLengthInputFilter;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;

public final class NumberInput
extends AppCompatEditText {
    /**
     * Taken from the default locale when the view is built, so the accepted separator follows the
     * locale in force at construction.
     */
    private final char decimalSeparator;
    private final char groupingSeparator;
    private OnEditTextImeBackListener imeBackListener;
    /**
     * Added on focus gain and removed on focus loss in onFocusChanged.
     */
    private MaxLengthInputFilter inputFilter;
    /**
     * Holds the min, max, precision, sign and separator rules; only setInputFilters swaps it for
     * another object.
     */
    private DecimalInputFilter numberFilter;
    /**
     * Every constructor sets this to true, and moveCursorToEnd reads it to decide whether to move
     * the cursor.
     */
    private boolean selectAllOnFocus;

    public NumberInput(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectAllOnFocus = true;
        this.numberFilter = new DecimalInputFilter(false, false, 0.0, 0.0, 0, 31, null);
        Context context2 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "this.context");
        this.inputFilter = new MaxLengthInputFilter(context2);
        this.decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        this.groupingSeparator = DecimalFormatSymbols.getInstance().getGroupingSeparator();
        NumberInputKt.attachNumberFormatter(this);
        this.initAttributes(null);
    }

    public NumberInput(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.selectAllOnFocus = true;
        this.numberFilter = new DecimalInputFilter(false, false, 0.0, 0.0, 0, 31, null);
        Context context2 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "this.context");
        this.inputFilter = new MaxLengthInputFilter(context2);
        this.decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        this.groupingSeparator = DecimalFormatSymbols.getInstance().getGroupingSeparator();
        NumberInputKt.attachNumberFormatter(this);
        this.initAttributes(attributeSet);
    }

    public NumberInput(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.selectAllOnFocus = true;
        this.numberFilter = new DecimalInputFilter(false, false, 0.0, 0.0, 0, 31, null);
        Context context2 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "this.context");
        this.inputFilter = new MaxLengthInputFilter(context2);
        this.decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        this.groupingSeparator = DecimalFormatSymbols.getInstance().getGroupingSeparator();
        NumberInputKt.attachNumberFormatter(this);
        this.initAttributes(attributeSet);
    }

    private final void initAttributes(AttributeSet attributeSet) {
        // The accepted keys are the ten digits, the minus sign and the locale's decimal separator.
        // With a comma separator the set is "-0123456789,", so a period is rejected.
        Object object = new StringBuilder();
        ((StringBuilder)object).append("-0123456789");
        ((StringBuilder)object).append(this.decimalSeparator);
        this.setKeyListener((KeyListener)DigitsKeyListener.getInstance((String)((StringBuilder)object).toString()));
        // getInputType reports the same value.
        this.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText editText = this;
        EditTextKt.addInputFilter(editText, (InputFilter)this.numberFilter);
        InputFilter inputFilter = new ForbiddenSymbolsInputFilter((Context)this.getContext());
        EditTextKt.addInputFilter(editText, inputFilter);
        // Each attribute is applied only when the layout gives it, so absent ones leave the
        // filter's own defaults. The fallback values passed to getBoolean, getFloat and getInteger
        // are therefore never used.
        if (attributeSet != null) {
            object = this.getContext().obtainStyledAttributes(attributeSet, ResourceIds.Styleable.NumberInputText);
            Intrinsics.checkNotNullExpressionValue(object, "context.obtainStyledAttr\u2026tyleable.NumberInputText)");
            if (((TypedArray)object).hasValue(0)) {
                this.setAllowNumberSeparator(((TypedArray)object).getBoolean(0, this.getAllowNumberSeparator()));
            }
            if (((TypedArray)object).hasValue(1)) {
                this.setAllowNegativeNumber(((TypedArray)object).getBoolean(1, this.getAllowNegativeNumber()));
            }
            if (((TypedArray)object).hasValue(3)) {
                // The minimum is applied before the maximum; both are read as floats and widened
                // to double by the setters.
                this.setMinNumber(((TypedArray)object).getFloat(3, -3.4028235E38f));
            }
            if (((TypedArray)object).hasValue(2)) {
                this.setMaxNumber(((TypedArray)object).getFloat(2, Float.MAX_VALUE));
            }
            if (((TypedArray)object).hasValue(4)) {
                this.setPrecision(((TypedArray)object).getInteger(4, this.getPrecision()));
            }
            ((TypedArray)object).recycle();
        }
    }

    private static final void moveCursorToEnd(NumberInput numberInput) {
        // Posted from onFocusChanged, so it runs after the framework has finished its own focus
        // handling, and it re-shows the cursor that onFocusChanged hid.
        boolean bl = numberInput.selectAllOnFocus;
        EditText editText = bl ? numberInput : null;
        if (editText != null) {
            Editable editable = numberInput.getText();
            // A null Editable counts as length 0, which puts the cursor at the start.
            editText.setSelection(editable != null ? editable.length() : 0);
        }
        numberInput.setCursorVisible(true);
    }

    /**
     * The flag is the new focus state, so the check runs only on focus loss and focus gain leaves
     * the text alone. Example: with min 0 and max 100, text "150" fails the upper bound on blur
     * and is rewritten as the clamped 100. formatNumber gets 1 as its second argument when
     * decimals are allowed and 0 otherwise.
     */
    private final void validateRange(boolean bl) {
        BigDecimal bigDecimal = TextKt.parseBigDecimal(String.valueOf(this.getText()));
        // The bounds go through String.valueOf(double), so a limit of 0 becomes BigDecimal "0.0";
        // compareTo ignores that difference in scale.
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(this.numberFilter.getMinValue()));
        BigDecimal bigDecimal3 = new BigDecimal(String.valueOf(this.numberFilter.getMaxValue()));
        if (!(bl || bigDecimal.compareTo(bigDecimal2) >= 0 && bigDecimal.compareTo(bigDecimal3) <= 0)) {
            bl = this.numberFilter.getDecimalsAllowed();
            this.setText((CharSequence)NumberFormatter.formatNumber(this.clampNumber(String.valueOf(this.getText())), bl ? 1 : 0, null, null, 6, null));
        }
    }

    private final void fillEmptyWithZero(boolean bl) {
        // Runs only on focus loss and treats empty, whitespace-only and a lone "-" as no number.
        // validateRange then checks the zero written here, so with a minimum of 5 an emptied field
        // ends up showing the formatted 5.
        if (!bl && (String.valueOf(this.getText()).length() == 0 || StringsKt.isBlank((CharSequence)String.valueOf(this.getText())) || Intrinsics.areEqual(String.valueOf(this.getText()), "-"))) {
            bl = this.numberFilter.getDecimalsAllowed();
            this.setText((CharSequence)NumberFormatter.formatNumber(0.0, bl ? 1 : 0, null, 2, null));
        }
    }

    public final BigDecimal clampNumber(String enterValue) {
        Intrinsics.checkNotNullParameter(enterValue, "enterValue");
        // The parsed value is compared with the filter's limits. With min 0 and max 100, "-3"
        // gives 0.0 and "150" gives 100.0, and "42" is returned as parsed.
        BigDecimal object = TextKt.parseBigDecimal(enterValue);
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(this.numberFilter.getMinValue()));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(this.numberFilter.getMaxValue()));
        if (object.compareTo(bigDecimal) < 0) {
            object = bigDecimal;
        } else if (object.compareTo(bigDecimal2) > 0) {
            object = bigDecimal2;
        }
        return object;
    }

    public final boolean getAllowNegativeNumber() {
        return this.numberFilter.getNegativeAllowed();
    }

    public final boolean getAllowNumberSeparator() {
        return this.numberFilter.getDecimalsAllowed();
    }

    @Override
    public int getInputType() {
        // 2 + 4096 + 8192 = 12290, the sum of TYPE_CLASS_NUMBER, TYPE_NUMBER_FLAG_SIGNED and
        // TYPE_NUMBER_FLAG_DECIMAL.
        return 12290;
    }

    public final double getMaxNumber() {
        return this.numberFilter.getMaxValue();
    }

    public final double getMinNumber() {
        return this.numberFilter.getMinValue();
    }

    public final BigDecimal getNumber() {
        // Returns the clamped value, not the raw text: while the field is focused and shows "150"
        // with a max of 100, this already returns 100.0.
        return this.clampNumber(String.valueOf(this.getText()));
    }

    public final int getPrecision() {
        return this.numberFilter.getMaxFractionDigits();
    }

    @Override
    public void onEditorAction(int n) {
        // The listener sees the text before the default action runs.
        if (n == EditorInfo.IME_ACTION_DONE) {
            OnEditTextImeBackListener onEditTextImeBackListener = this.imeBackListener;
            if (onEditTextImeBackListener != null) {
                String string2 = String.valueOf(this.getText());
                onEditTextImeBackListener.onImeBack(this, string2);
            }
        }
        super.onEditorAction(n);
    }

    @Override
    protected void onFocusChanged(boolean bl, int n, Rect rect) {
        EditText editText = this;
        MaxLengthInputFilter maxLengthInputFilter = this.inputFilter;
        // The max-length filter is removed before the text fixes below run, so the text written by
        // fillEmptyWithZero and validateRange on blur passes through without it.
        if (bl) {
            EditTextKt.addInputFilter(editText, (InputFilter)maxLengthInputFilter);
        } else {
            EditTextKt.removeInputFilter(editText, (InputFilter)maxLengthInputFilter);
        }
        // The text fixes run before super.onFocusChanged, so focus listeners called by the
        // framework see the normalized value.
        this.setCursorVisible(false);
        this.fillEmptyWithZero(bl);
        this.validateRange(bl);
        super.onFocusChanged(bl, n, rect);
        NumberInput numberInput = this;
        this.post(() -> NumberInput.moveCursorToEnd(numberInput));
    }

    @Override
    public boolean onKeyPreIme(int n, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // The listener fires once per back press, on release, before the IME handles it.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                OnEditTextImeBackListener onEditTextImeBackListener = this.imeBackListener;
                if (onEditTextImeBackListener != null) {
                    String string2 = String.valueOf(this.getText());
                    onEditTextImeBackListener.onImeBack(this, string2);
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    public final void setAllowNegativeNumber(boolean bl) {
        this.numberFilter.setNegativeAllowed(bl);
        // Passes the same filter object back after changing its field; the other rule setters
        // below follow the same pattern.
        EditTextKt.addInputFilter((EditText)this, (InputFilter)this.numberFilter);
    }

    public final void setAllowNumberSeparator(boolean bl) {
        this.numberFilter.setDecimalsAllowed(bl);
        EditTextKt.addInputFilter((EditText)this, (InputFilter)this.numberFilter);
    }

    public final void setInputFilters(InputFilter[] inputFilterArray) {
        Intrinsics.checkNotNullParameter(inputFilterArray, "filters");
        InputFilter inputFilter = null;
        int n = 0;
        // The loop stops at the first DecimalInputFilter. If there is none, inputFilter ends up as
        // the last element, or null for an empty array, the instanceof test below fails, and the
        // current numberFilter is kept.
        int n2 = 0;
        while (n2 < inputFilterArray.length) {
            inputFilter = inputFilterArray[n2];
            if (inputFilter instanceof DecimalInputFilter) break;
            ++n2;
        }
        DecimalInputFilter decimalInputFilter = inputFilter instanceof DecimalInputFilter ? (DecimalInputFilter)inputFilter : null;
        if (decimalInputFilter == null) {
            decimalInputFilter = this.numberFilter;
        }
        this.numberFilter = decimalInputFilter;
        InputFilter[] currentFilters = this.getFilters();
        Intrinsics.checkNotNullExpressionValue(currentFilters, "this.filters");
        // keep every current filter except the number filter, which is appended last
        Collection<InputFilter> collection = new ArrayList<>();
        for (InputFilter filter : currentFilters) {
            // The match is by exact class, so a subclass of DecimalInputFilter already on the view
            // stays next to the new number filter.
            if (Intrinsics.areEqual(filter.getClass(), DecimalInputFilter.class)) continue;
            collection.add(filter);
        }
        // Example: current filters [lengthFilter, oldDecimal] become [lengthFilter, numberFilter],
        // and each is then passed to addInputFilter in that order.
        InputFilter[] newFilters = ArraysKt.plus(collection.toArray(new InputFilter[0]), this.numberFilter);
        n2 = newFilters.length;
        while (n < n2) {
            EditText editText = this;
            InputFilter filter = newFilters[n];
            Intrinsics.checkNotNullExpressionValue(filter, "it");
            EditTextKt.addInputFilter(editText, filter);
            ++n;
        }
    }

    public final void setMaxNumber(double maxValue) {
        this.numberFilter.setMaxValue(maxValue);
        EditTextKt.addInputFilter((EditText)this, (InputFilter)this.numberFilter);
    }

    public final void setMinNumber(double minValue) {
        this.numberFilter.setMinValue(minValue);
        EditTextKt.addInputFilter((EditText)this, (InputFilter)this.numberFilter);
    }

    public final void setOnEditTextImeBackListener(OnEditTextImeBackListener onEditTextImeBackListener) {
        Intrinsics.checkNotNullParameter(onEditTextImeBackListener, "listener");
        // Only one listener is held; a later call replaces the earlier one.
        this.imeBackListener = onEditTextImeBackListener;
    }

    public final void setPrecision(int n) {
        this.numberFilter.setMaxFractionDigits(n);
        EditTextKt.addInputFilter((EditText)this, (InputFilter)this.numberFilter);
    }

    /**
     * Called with the view and its current text when Done is pressed or the back key is released
     * before the keyboard handles it.
     */
    public static interface OnEditTextImeBackListener {
        public void onImeBack(NumberInput numberInput, String text);
    }
}
