/*
 * Compound login input that inflates its own layout into itself and finds the edit text, icon,
 * container and two separators lazily on first use. The constructor resolves focused and unfocused
 * colors from the theme. The styled attributes can then override those colors along with the hint,
 * icon, text size, input type and id. The constructor then registers this view as the edit text's
 * focus listener. On each focus change, the container background swaps between two lazily loaded
 * drawables, and the icon, text and separators take the matching color.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.ResourceIds;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;

public final class CustomLoginField extends ConstraintLayout implements View.OnFocusChangeListener {

    /**
     * inflate with this view as root attaches the layout and returns the root, so every lookup
     * searches this view's own children.
     */
    private final View inflatedView;
    private final Lazy edText;
    private String hint;
    private TextInput inputTextField;
    private final Lazy rootPasswordField;
    private String text;
    private final Lazy imgIcon;
    private final Lazy sepBottom;
    private final Lazy sepTop;
    private int focusedColor;
    private int unfocusedColor;
    private final Lazy selectedFieldBackground;
    private final Lazy unselectedFieldBackground;

    /**
     * Each lookup class reads inflatedView only when invoked, so it works only after the
     * constructor has assigned it.
     */
    final class EdTextLookup extends Lambda implements Function0 {
        EdTextLookup() {
            super(0);
        }

        public final TextInput find() {
            return (TextInput) inflatedView.findViewById(R.id.customLoginEdText);
        }

        @Override
        public Object invoke() {
            return find();
        }
    }

    final class RootPasswordLookup extends Lambda implements Function0 {
        RootPasswordLookup() {
            super(0);
        }

        public final ConstraintLayout find() {
            return (ConstraintLayout) inflatedView.findViewById(R.id.containerCustomLogin);
        }

        @Override
        public Object invoke() {
            return find();
        }
    }

    final class ImgIconLookup extends Lambda implements Function0 {
        ImgIconLookup() {
            super(0);
        }

        public final ImageView find() {
            return (ImageView) inflatedView.findViewById(R.id.customLoginImgIcon);
        }

        @Override
        public Object invoke() {
            return find();
        }
    }

    final class SepBottomLookup extends Lambda implements Function0 {
        SepBottomLookup() {
            super(0);
        }

        public final View find() {
            return inflatedView.findViewById(R.id.customLoginSepBottom);
        }

        @Override
        public Object invoke() {
            return find();
        }
    }

    final class SepTopLookup extends Lambda implements Function0 {
        SepTopLookup() {
            super(0);
        }

        public final View find() {
            return inflatedView.findViewById(R.id.customLoginSepTop);
        }

        @Override
        public Object invoke() {
            return find();
        }
    }

    /**
     * The drawable is loaded from the captured context on the first focus change and then reused
     * for every later one.
     */
    final class SelectedFieldBackground extends Lambda implements Function0 {
        final Context context;

        SelectedFieldBackground(Context context) {
            super(0);
            this.context = context;
        }

        public final Drawable loadDrawable() {
            return ContextCompat.getDrawable(this.context, R.drawable.login_edittext_background_selected);
        }

        @Override
        public Object invoke() {
            return loadDrawable();
        }
    }

    final class UnselectedFieldBackground extends Lambda implements Function0 {
        final Context context;

        UnselectedFieldBackground(Context context) {
            super(0);
            this.context = context;
        }

        public final Drawable loadDrawable() {
            return ContextCompat.getDrawable(this.context, R.drawable.login_edittext_background);
        }

        @Override
        public Object invoke() {
            return loadDrawable();
        }
    }

    
    public CustomLoginField(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    
    public CustomLoginField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // This must come first, because the lazy lookups and applyStyledAttributes all search the
        // inflated children.
        this.inflatedView = inflate(context, R.layout.custom_login_field, this);
        this.edText = LazyKt.lazy((Function0) new EdTextLookup());
        this.rootPasswordField = LazyKt.lazy((Function0) new RootPasswordLookup());
        this.imgIcon = LazyKt.lazy((Function0) new ImgIconLookup());
        this.sepBottom = LazyKt.lazy((Function0) new SepBottomLookup());
        this.sepTop = LazyKt.lazy((Function0) new SepTopLookup());
        // Theme defaults first, so the styled attributes can override them
        this.focusedColor = ContextKt.resolveAttributeData(context, R.attr.color_default_blue, null, false, 6, null);
        this.unfocusedColor = ContextKt.resolveAttributeData(context, R.attr.color_default_neutral, null, false, 6, null);
        // Runs after the lazy fields are assigned, because it calls getEdText and getImgIcon,
        // which read those fields.
        applyStyledAttributes(attrs);
        TextInput textInput = getEdText();
        Intrinsics.checkNotNullExpressionValue(textInput, "edText");
        this.inputTextField = textInput;
        // Only the inner edit text reports focus to this view, so onFocusChange always concerns
        // that edit text.
        getEdText().setOnFocusChangeListener(this);
        // The hint color comes from the theme and does not change with focus.
        getEdText().setHintTextColor(ContextKt.resolveAttributeData(context, R.attr.color_secondary_text, null, false, 6, null));
        this.selectedFieldBackground = LazyKt.lazy((Function0) new SelectedFieldBackground(context));
        this.unselectedFieldBackground = LazyKt.lazy((Function0) new UnselectedFieldBackground(context));
        // text and hint are set only after applyStyledAttributes, so they start empty even when an
        // attribute supplied a hint. getHint and getText read the edit text instead.
        this.text = "";
        this.hint = "";
    }

    public CustomLoginField(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final TextInput getEdText() {
        return (TextInput) this.edText.getValue();
    }

    private final ConstraintLayout getRootPasswordField() {
        return (ConstraintLayout) this.rootPasswordField.getValue();
    }

    private final ImageView getImgIcon() {
        return (ImageView) this.imgIcon.getValue();
    }

    private final View getSepBottom() {
        return (View) this.sepBottom.getValue();
    }

    private final View getSepTop() {
        return (View) this.sepTop.getValue();
    }

    private final Drawable getSelectedFieldBackground() {
        return (Drawable) this.selectedFieldBackground.getValue();
    }

    private final Drawable getUnselectedFieldBackground() {
        return (Drawable) this.unselectedFieldBackground.getValue();
    }

    public final String getHint() {
        // A missing hint comes back as an empty string.
        CharSequence editHint = getEdText().getHint();
        return editHint == null ? "" : editHint.toString();
    }

    /**
     * Starts as the inner edit text but can be reassigned. editText() always returns the inner
     * one.
     */
    public final TextInput getInputTextField() {
        return this.inputTextField;
    }

    public final String getText() {
        return String.valueOf(getEdText().getText());
    }

    public final TextInput editText() {
        return getEdText();
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // Gaining focus picks the selected background and focusedColor, and losing focus picks the
        // unselected background and unfocusedColor.
        ConstraintLayout constraintLayout = getRootPasswordField();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "rootPasswordField");
        applyBackground(constraintLayout, isFocused);
        int i = this.unfocusedColor;
        if (isFocused) {
            i = this.focusedColor;
        }
        setPasswordColor(i);
    }

    public final void setHint(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.hint = value;
        getEdText().setHint(value);
    }

    public final void setInputTextField(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.inputTextField = textInput;
    }

    public final void setText(String value) {
        // Writing to the edit text also replaces anything typed so far.
        Intrinsics.checkNotNullParameter(value, "value");
        this.text = value;
        getEdText().setText(value);
    }

    private final void setPasswordColor(int color) {
        // The icon is tinted through a color filter, while each separator gets a background tint
        // list built from the single color.
        getImgIcon().setColorFilter(color);
        getEdText().setTextColor(color);
        getSepBottom().setBackgroundTintList(ColorStateList.valueOf(color));
        getSepTop().setBackgroundTintList(ColorStateList.valueOf(color));
    }

    private final void applyStyledAttributes(AttributeSet attrs) {
        // The indices 0 to 6 below are positions in the CustomLoginField styleable array. Each
        // value is applied only when the XML sets it.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomLoginField);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr…yleable.CustomLoginField)");
        if (attributes.hasValue(4)) {
            // Index 4 supplies the hint.
            getEdText().setHint(attributes.getString(4));
        }
        if (attributes.hasValue(5)) {
            // Index 5 names the icon drawable, and R.drawable.ic_login serves only as the fallback
            // for getResourceId.
            getImgIcon().setImageResource(attributes.getResourceId(5, R.drawable.ic_login));
        } else {
            ImageView imageView = getImgIcon();
            Intrinsics.checkNotNullExpressionValue(imageView, "imgIcon");
            // Without an icon attribute the icon takes no space.
            imageView.setVisibility(View.GONE);
        }
        if (attributes.hasValue(6)) {
            // COMPLEX_UNIT_PX matches getDimension, which already returns
            // pixels.
            getEdText().setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(6, 14.0f));
        }
        if (attributes.hasValue(0)) {
            // Index 0 is passed straight to setInputType, so it holds input type flags.
            getEdText().setInputType(attributes.getInt(0, 0));
        }
        if (attributes.hasValue(1)) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Indices 1 and 2 override the focused and unfocused colors, and the theme values
            // serve only as fallbacks.
            this.focusedColor = attributes.getColor(1, ContextKt.resolveAttributeData(context, R.attr.color_default_blue, null, false, 6, null));
        }
        if (attributes.hasValue(2)) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            this.unfocusedColor = attributes.getColor(2, ContextKt.resolveAttributeData(context2, R.attr.color_default_neutral, null, false, 6, null));
        }
        if (attributes.hasValue(3)) {
            // Index 3 gives the inner edit text an id taken from XML.
            getEdText().setId(attributes.getResourceId(3, 0));
        }
        // The TypedArray goes back to the pool and must not be read after this call.
        attributes.recycle();
    }

    private final void applyBackground(View view, boolean isSelected) {
        view.setBackground(isSelected ? getSelectedFieldBackground() : getUnselectedFieldBackground());
    }
}
