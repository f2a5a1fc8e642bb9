/*
 * Shows a count badge that hides itself at zero or below, prints the number capped as "999+", or
 * shows a "more" icon for Integer.MAX_VALUE. Text color and background come from three states,
 * selected, default and change; their resources start as theme or drawable defaults and can be
 * overridden by the view's styleable attributes. A new positive count starts the bounce animation,
 * which hands applyChangeStyle and refreshStyle to the animation helper as callbacks. refreshStyle
 * picks the selected or default style from the flag stored by setActive.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorrerel.ResourceIds;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.AnimationExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomBadget extends AppCompatTextView {

    /**
     * Drawable resources per state; each can be replaced by an attribute in the constructor.
     */
    private int selectedBackgroundRes = R.drawable.badge_selected_bg;
    private int selectedTextColor;


    private int defaultBackgroundRes = R.drawable.badge_default_bg;
    private int defaultTextColor;

    private int changeBackgroundRes = R.drawable.badge_change_bg;
    private int changeTextColor;

    private int moreBackgroundRes = R.drawable.badge_more_bg;

    private int bounceAnimationRes;


    /**
     * count is the last positive number shown, active the flag from setActive, and lastCount the
     * previous value, used to skip repeats.
     */
    private int count;
    private boolean active;
    private int lastCount;

    public CustomBadget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CustomBadget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        // Theme colors resolved from the context serve as defaults before the XML attributes are
        // read.
        selectedTextColor = ContextKt.resolveAttributeData(context, R.attr.color_menu_selected, null, false, 6, null);
        defaultTextColor = ContextKt.resolveAttributeData(context, R.attr.color_badgeDefault, null, false, 6, null);
        changeTextColor = ContextKt.resolveAttributeData(context, R.attr.color_badgeChange, null, false, 6, null);
        bounceAnimationRes = R.anim.bounce_animation;


        // Hidden until setCount receives a positive value or Integer.MAX_VALUE.
        setVisibility(View.GONE);

        // -1 never equals a positive count, so the first positive setCount always sets the text
        // and animates.
        lastCount = -1;

        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomBadget);
        // Each index reads one entry of the CustomBadget styleable array; an absent attribute
        // keeps the value already in the field.
        selectedBackgroundRes = array.getResourceId(4, selectedBackgroundRes);
        defaultBackgroundRes = array.getResourceId(6, defaultBackgroundRes);
        changeBackgroundRes = array.getResourceId(5, changeBackgroundRes);
        moreBackgroundRes =  array.getResourceId(7, moreBackgroundRes);
        selectedTextColor = array.getResourceId(0, selectedTextColor);
        defaultTextColor = array.getResourceId(3, defaultTextColor);
        changeTextColor = array.getResourceId(2, changeTextColor);
        bounceAnimationRes = array.getResourceId(1, bounceAnimationRes);
        // The TypedArray goes back to the system pool and must not be read after this.
        array.recycle();
    }

    private void startBounceAnimation() {
        // Wraps the method as a Kotlin Function0 so the animation helper can call it; invoke
        // returns Unit as Function0 requires.
        Function0 changeStyleCallback = new Function0() {
            public final void applyChangeStyle() {

                CustomBadget.this.applyChangeStyle();
            }

            public Object invoke() {
                applyChangeStyle();
                return Unit.INSTANCE;
            }
        };
        Function0 refreshStyleCallback = new Function0() {
            public final void refreshStyle() {

                CustomBadget.this.refreshStyle();
            }

            public Object invoke() {
                refreshStyle();
                return Unit.INSTANCE;
            }
        };
        // Passes bounceAnimationRes and both style callbacks to the shared animateView helper.
        AnimationExtensionsKt.animateView$default((View) this, bounceAnimationRes, null, null, null, (Function0) changeStyleCallback, (Function0) refreshStyleCallback, 14, null);
    }

    private void applySelectedStyle() {
        this.setTextColor(selectedTextColor);
        this.setBackground(getContext().getDrawable(selectedBackgroundRes));
    }

    private void applyChangeStyle() {
        this.setTextColor(changeTextColor);
        this.setBackground(getContext().getDrawable(changeBackgroundRes));
    }

    private void applyDefaultStyle() {
        this.setTextColor(defaultTextColor);
        this.setBackground(getContext().getDrawable(defaultBackgroundRes));
    }

    private void applyMoreStyle() {
        // Drops the state background and shows moreBackgroundRes as a right-side icon instead,
        // padded 15 dp from the empty text.
        this.setBackground(null);
        TextViewExtensionsKt.setRightIconRes((TextView) this, moreBackgroundRes);
        this.setCompoundDrawablePadding((int) NumberFormatter.dpToPx(15));
    }

    public final void refreshStyle() {

        // Stops any view animation still running on the badge before restyling; a count of zero or
        // below hides it, otherwise active chooses the selected or default style.
        this.clearAnimation();
        if (count <= 0) {
            this.setVisibility(GONE);
        }
        else if (active) {
            applySelectedStyle();
        }
        else {
            applyDefaultStyle();
        }
    }

    public final int getCount() {
        return count;
    }

    /**
     * The style changes at once, and the flag is kept for refreshStyle to use later.
     */
    public final void setActive(boolean active) {
        if (active) {
            applySelectedStyle();
        }
        else {
            applyDefaultStyle();
        }

        this.active = active;
    }

    public final void setCount(int newCount) {
        int currentCount = newCount;
        // Integer.MAX_VALUE shows the "more" icon instead of a number
        if (newCount == Integer.MAX_VALUE) {
            // This branch clears the text, leaves count and lastCount unchanged and runs no
            // animation.
            this.setVisibility(VISIBLE);
            this.setText((CharSequence) "");
            applyMoreStyle();
        }
        else if (newCount > 0) {
            this.setVisibility(VISIBLE);
            // A repeat of the last positive count does nothing beyond keeping the badge visible.
            if (currentCount != lastCount) {
                lastCount = currentCount;
                count = currentCount;
                String text;
                // Example: 42 shows "42"; 1000 and above, such as 1500, show "999+".
                if (1 <= currentCount && currentCount < 1000) {
                    text = String.valueOf(currentCount);
                }
                else {
                    text = "999+";
                }
                this.setText((CharSequence) text);
                startBounceAnimation();
            }
        }
        else {
            // count and lastCount keep their old values, since only the positive branch records
            // them.
            this.setVisibility(GONE);
        }
    }

    static   {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    
    public static final CustomBadget.Companion Companion;

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
