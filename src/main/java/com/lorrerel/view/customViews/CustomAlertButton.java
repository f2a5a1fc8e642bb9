/*
 * A FrameLayout button that shows a centred title TextView and a small corner view, switches
 * between an active and a disabled look, and paints badges and an icon over itself in draw. The
 * error list decides the active state: setErrors filters the list, setActive flips the flag, and
 * refresh reapplies colours, the icon bitmap and the background. Clicks reach the caller's
 * listener only through handleClick. If the button has errors, handleClick opens an alert with the
 * first error instead. When the trade-password flag is set, a click while trading is disallowed
 * goes to SymbolChecker's trade check, with a password dialog as the other callback. An event-bus
 * subscription held from attach to detach keeps the lock badge current.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.utils.SymbolChecker;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.TradePasswordDialogController;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertButton extends FrameLayout {

    /**
     * Gap in pixels (2dp each) between the alert badge and the top and right edges. The lock badge
     * computes the same 2dp inline instead of reading these.
     */
    private final float alertTopOffset;

    private final float alertLeftOffset;

    /**
     * Holds the event-bus subscription made in onAttachedToWindow. Detach clears it rather than
     * disposing it, so the container can take a new subscription on the next attach.
     */
    private final CompositeDisposable disposables;

    /**
     * The TextView copies size, font, colour, title, padding and mode only once, when first
     * accessed, so later changes to those fields do not reach it unless applied directly.
     */
    private final Lazy<TextView> titleHolder;

    /**
     * An empty square view, secondaryIconSize on each side, pinned to the top-end corner with a
     * 9dp right margin.
     */
    private final Lazy<View> alertViewHolder;

    /**
     * Lock and alert badge bitmaps are built on first use at secondaryIconSize. Changing that size
     * afterwards does not resize bitmaps that already exist.
     */
    private final Lazy<Bitmap> lockHolder;

    private final Lazy<Bitmap> alertHolder;

    /**
     * Fallback resource for the active background, used by updateBackground only when
     * activeBackground is null.
     */
    private Integer backgroundResId;

    private String textFontFamily;

    private float textSize;

    /**
     * Explicit drawables from setBackgroundDrawables take precedence over the resource ids in
     * updateBackground.
     */
    private Drawable activeBackground;

    private Drawable disableBackground;

    private Integer secondaryResId;

    private Integer disableBackgroundResId;

    private int textColor;

    private int disableContentColor;

    private int secondaryIconSize;

    /**
     * Set only from XML. It gates three things: the trade-check path in handleClick, the lock
     * badge in draw and the event-bus subscription on attach.
     */
    private boolean requiresTradePassword;

    private int textPadding;

    private int infoTint;

    /**
     * Error texts with trade-password entries already removed. setErrors makes the button inactive
     * exactly when this list is non-empty.
     */
    private List<String> errors;

    private boolean active;

    /**
     * The caller's listener. The framework itself only ever holds internalClickListener, which
     * runs handleClick first.
     */
    private OnClickListener clickListener;

    private final OnClickListener internalClickListener;

    private String titleText;

    /**
     * SWIPE makes the title full width, pads its top by the icon height and has draw paint the
     * icon. NORMAL uses the secondary left icon and uniform padding.
     */
    private SwipeMode buttonType;

    /**
     * Set by showErrorsWithMessage, read by AccountNameProvider, and passed as the title argument
     * of showAlert.
     */
    private String message;

    private int primaryIconSize;

    private int iconResId;

    /**
     * Snapshot of the trade permission, taken at construction and updated on TRADE_ALLOWED events.
     * Only draw reads it; handleClick asks SymbolChecker afresh on each click.
     */
    private boolean allowTrade;

    /**
     * Primary icon bitmap. It is painted only in SWIPE mode, and its height sets the title's top
     * padding when the TextView is created.
     */
    private Bitmap icon;

    /**
     * Tracks setText. titleText keeps the XML title used to create the TextView.
     */
    private String text;

    public CustomAlertButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleHolder = LazyKt.lazy(() -> {
            TextView view = new TextView(getContext());
            CustomAlertButton button = this;
            // SWIPE fills the width (MATCH_PARENT) so the centred text spans the button. Other
            // modes wrap the content.
            int width = button.getMButtonType() == SwipeMode.SWIPE ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getMTextSize());
            String fontFamily = button.getMTextFontFamily();
            if (fontFamily != null) {
                view.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
            }
            view.setTextColor(button.getTextColor());
            view.setCompoundDrawablePadding((int) NumberFormatter.dpToPx(4));
            view.setText(getTitleText(button));
            switch (button.getMButtonType()) {
                case NORMAL: {
                    // Taken from attribute 9. When it is absent, no left drawable is set and only
                    // the padding applies.
                    Integer secondary = getSecondaryResId(button);
                    if (secondary != null) {
                        TextViewExtensionsKt.setLeftIconRes(view, secondary.intValue());
                    }
                    int padding = getTextPadding(button);
                    view.setPadding(padding, padding, padding, padding);
                    break;
                }
                case SWIPE: {
                    // The top padding leaves room for the icon drawn above the title
                    int padding = getTextPadding(button);
                    // The icon exists at this point only if readAttributes applied attribute 3.
                    // Otherwise it is null and the top padding is 0. This padding is never updated
                    // when the icon changes later.
                    Bitmap mIcon = button.getMIcon();
                    view.setPadding(padding, mIcon != null ? mIcon.getHeight() : 0, getTextPadding(button),
                            getTextPadding(button));
                    break;
                }
                default:
                    break;
            }
            return view;
        });
        alertViewHolder = LazyKt.lazy(() -> {
            View view = new View(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getMSecondaryIconSize$app_CFIMultiAssetRelease(),
                    getMSecondaryIconSize$app_CFIMultiAssetRelease());
            params.gravity = Gravity.TOP | Gravity.END;
            params.rightMargin = (int) NumberFormatter.dpToPx(9);
            view.setLayoutParams(params);
            return view;
        });
        Integer defaultBackgroundResId = com.lorrerel.cfitradex.R.drawable.btn_normal_gray;
        // Initial permission snapshot for the lock badge. onAttachedToWindow refreshes it on
        // TRADE_ALLOWED events.
        allowTrade = SymbolChecker.isTradeAllowed$default(SymbolChecker.INSTANCE, null, null, 3, null);
        backgroundResId = defaultBackgroundResId;
        Integer disableBackgroundResId = com.lorrerel.cfitradex.R.drawable.btn_normal_gray;
        this.disableBackgroundResId = disableBackgroundResId;
        Context context3 = getContext();
        // Default colours come from theme attributes, so the same button follows the active theme
        // unless XML attribute 1 overrides the text colour.
        disableContentColor = ContextKt.resolveAttributeData(context3, com.lorrerel.cfitradex.R.attr.color_button_disable_content, null, false, 6, null);
        Context context4 = getContext();
        textColor = ContextKt.resolveAttributeData(context4, com.lorrerel.cfitradex.R.attr.color_default_primary_text, null, false, 6, null);
        float dimension = getContext().getResources().getDimension(com.lorrerel.cfitradex.R.dimen.button_alert_text_size);
        textSize = dimension;
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(com.lorrerel.cfitradex.R.dimen.button_primary_icon_size);
        primaryIconSize = dimensionPixelSize;
        int dimensionPixelSize2 = getContext().getResources().getDimensionPixelSize(com.lorrerel.cfitradex.R.dimen.button_alert_secondary_icon_size);
        secondaryIconSize = dimensionPixelSize2;
        int dimensionPixelSize3 = getContext().getResources().getDimensionPixelSize(com.lorrerel.cfitradex.R.dimen.button_alert_text_padding);
        textPadding = dimensionPixelSize3;
        String emptyText = "";
        titleText = emptyText;
        SwipeMode swipeMode = SwipeMode.NORMAL;
        buttonType = swipeMode;
        disposables = new CompositeDisposable();
        this.alertTopOffset = NumberFormatter.dpToPx(2);
        this.alertLeftOffset = NumberFormatter.dpToPx(2);
        infoTint = -1;
        iconResId = com.lorrerel.cfitradex.R.drawable.ic_modify;
        // Mask 8 drops the tint, so both badges are drawn in their drawable colours, at
        // secondaryIconSize in both directions.
        lockHolder = LazyKt.lazy(() -> createIconBitmap$default(this, com.lorrerel.cfitradex.R.drawable.ic_lock,
                Integer.valueOf(getMSecondaryIconSize$app_CFIMultiAssetRelease()),
                Integer.valueOf(getMSecondaryIconSize$app_CFIMultiAssetRelease()), null, 8, null));
        alertHolder = LazyKt.lazy(() -> createIconBitmap$default(this, com.lorrerel.cfitradex.R.drawable.ic_info,
                Integer.valueOf(getMSecondaryIconSize$app_CFIMultiAssetRelease()),
                Integer.valueOf(getMSecondaryIconSize$app_CFIMultiAssetRelease()), null, 8, null));
        text = titleText;
        // Starts active with an empty error list, matching the rule setErrors keeps between the
        // two.
        active = true;
        this.message = emptyText;
        this.errors = new ArrayList();
        // Routes every framework click through handleClick. setOnClickListener installs this
        // listener.
        this.internalClickListener = view -> handleClick(this, view);
        // Attributes must be read before getTxtTitle forces the lazy TextView, because that
        // TextView copies size, font, colour, title, padding and mode when it is created.
        readAttributes(attrs);
        // Title is added first and the corner view second, so the corner view sits above the title
        // in the FrameLayout's drawing order.
        addView(getTxtTitle());
        addView(getAlertView());
    }

    /**
     * Adapts the Kotlin callback to the subscribe consumer; the Unit result is discarded.
     */
    private static final void invokeCallback(Function1 function1, Object event) {
        function1.invoke(event);
    }

    // Password-protected buttons go through the trade check while trading is not allowed
    private static final void handleClick(final CustomAlertButton button, View view) {
        // The ^ true negates isTradeAllowed, and & evaluates both sides. Example: trading
        // disallowed with the password flag set takes the trade-check path. Otherwise a non-empty
        // error list shows the first error, and an empty list calls the caller's listener if one
        // is set.
        if (!((SymbolChecker.isTradeAllowed$default(SymbolChecker.INSTANCE, null, null, 3, null) ^ true) & button.requiresTradePassword)) {
            if (!(!button.errors.isEmpty())) {
                View.OnClickListener onClickListener = button.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            }
            button.showPendingErrors();
            return;
        }
        // OnClickAction re-enters onClick, which checks only the active state.
        // ShowTradePasswordAction opens the password dialog, whose confirm also ends in onClick.
        SymbolChecker.INSTANCE.runWithTradeCheck(new OnClickAction(button, view), new ShowTradePasswordAction(button, view));
    }

    public Bitmap getAlert() {
        return (Bitmap) this.alertHolder.getValue();
    }

    public float getAlertLeftOffset() {
        return this.alertLeftOffset;
    }

    public float getAlertTopOffset() {
        return this.alertTopOffset;
    }

    public View getAlertView() {
        return (View) this.alertViewHolder.getValue();
    }

    public Integer getBackgroundResId() {
        return this.backgroundResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public int getInfoTint() {
        return this.infoTint;
    }

    public Bitmap getLock() {
        return (Bitmap) this.lockHolder.getValue();
    }

    public final SwipeMode getMButtonType() {
        return this.buttonType;
    }

    public Integer getMDisableBackgroundResId() {
        return this.disableBackgroundResId;
    }

    public int getMDisableContentColor() {
        return this.disableContentColor;
    }

    public Bitmap getMIcon() {
        return this.icon;
    }

    public final int getMSecondaryIconSize$app_CFIMultiAssetRelease() {
        return this.secondaryIconSize;
    }

    public String getMTextFontFamily() {
        return this.textFontFamily;
    }

    public float getMTextSize() {
        return this.textSize;
    }

    public final String getText() {
        return this.text;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public TextView getTxtTitle() {
        return (TextView) this.titleHolder.getValue();
    }

    // Missing sizes fall back to the drawable's intrinsic size
    public final Bitmap createIconBitmap(int iconResId, Integer height, Integer width, Integer tint) {
        // With tint null, as in the active icon and both badges, the drawable is drawn in its own
        // colours.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), iconResId);
        if (tint != null) {
            int colorFilter = tint.intValue();
            if (drawable != null) {
                // MULTIPLY scales each drawable pixel by the tint colour. The disabled icon uses
                // this with disableContentColor.
                drawable.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
            }
        }
        // Example: width null with a 24x24 drawable gives 24. With no drawable it gives 0.
        if (width == null) {
            width = drawable != null ? Integer.valueOf(drawable.getIntrinsicWidth()) : null;
            if (width == null) {
                width = 0;
            }
        }
        int canvasWidth = width.intValue();
        if (height == null) {
            height = drawable != null ? Integer.valueOf(drawable.getIntrinsicHeight()) : null;
        }
        int canvasHeight = height != null ? height.intValue() : 0;
        // Bitmap.createBitmap throws IllegalArgumentException when either size is 0, so a missing
        // drawable with no explicit sizes fails here.
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawable != null) {
            // Bounds cover the whole bitmap, so explicit sizes stretch the drawable to fit.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Both steps read isActive, so they apply the look of the current state.
     */
    private void refresh() {
        updateIcon();
        updateBackground();
    }

    // Trade password errors are dropped; the button stays active only while no other error is left
    private void setErrors(List<String> errors) {
        List<String> filtered = new ArrayList<>();
        for (String error : errors) {
            // A case-sensitive substring test, so any error containing that phrase anywhere is
            // removed. Example: a list holding only such an error becomes empty and leaves the
            // button active.
            if (!error.contains("Trade Password Error")) {
                filtered.add(error);
            }
        }
        this.errors = filtered;
        // setActive does nothing when the state is unchanged, so repeated calls with the same
        // outcome cause no redraw.
        setActive(this.errors.isEmpty());
    }

    /**
     * Recolours the title text and its compound drawables, then rebuilds the primary icon. The
     * active icon is untinted; the disabled icon is tinted with disableContentColor.
     */
    private void updateIcon() {
        Bitmap createIconBitmap;
        if (isActive()) {
            TextViewCompat.setCompoundDrawableTintList(getTxtTitle(), ColorStateList.valueOf(getTextColor()));
            getTxtTitle().setTextColor(getTextColor());
            createIconBitmap = createIconBitmap$default(this, this.iconResId, Integer.valueOf(this.primaryIconSize), Integer.valueOf(this.primaryIconSize), null, 8, null);
        } else {
            TextViewCompat.setCompoundDrawableTintList(getTxtTitle(), ColorStateList.valueOf(getMDisableContentColor()));
            getTxtTitle().setTextColor(getMDisableContentColor());
            createIconBitmap = createIconBitmap(this.iconResId, Integer.valueOf(this.primaryIconSize), Integer.valueOf(this.primaryIconSize), Integer.valueOf(getMDisableContentColor()));
        }
        // Only stores the bitmap. It appears on the next draw, which setActive requests through
        // invalidate.
        setMIcon(createIconBitmap);
    }

    /**
     * Empty hook that setActive calls last, after refresh and invalidate. Subclasses can override
     * it.
     */
    public void onActiveChanged() {
    }

    public void setBackgroundDrawables(Drawable active, Drawable disable) {
        this.activeBackground = active;
        this.disableBackground = disable;
        // Applies the new drawables at once for the current state.
        refresh();
    }

    public void setInfoTint(int value) {
        this.infoTint = value;
    }

    public void setMDisableBackgroundResId(Integer value) {
        this.disableBackgroundResId = value;
    }

    public void setMDisableContentColor(int value) {
        // Only stores the colour. setDisableTextColor also reapplies it through updateIcon.
        this.disableContentColor = value;
    }

    public void setMIcon(Bitmap value) {
        this.icon = value;
    }

    public void setMTextFontFamily(String value) {
        this.textFontFamily = value;
    }

    public void setMTextSize(float value) {
        this.textSize = value;
    }

    public void setTextColor(int value) {
        // Only stores the colour. setActiveTextColor also reapplies it through updateIcon.
        this.textColor = value;
    }

    public void readAttributes(AttributeSet attributeSet) {
        // Indices are positions in the CustomAlertButton styleable. Each value is applied only
        // when the XML sets it, so the constructor defaults stand otherwise.
        TypedArray styles = getContext().obtainStyledAttributes(attributeSet, com.lorrerel.cfitradex.R.styleable.CustomAlertButton);
        if (styles.hasValue(2)) {
            // setBackgroundResId also calls updateBackground, so the background is applied
            // immediately while the button is still active.
            setBackgroundResId(styles.getResourceId(2, Integer.valueOf(com.lorrerel.cfitradex.R.drawable.btn_normal_gray).intValue()));
        }
        if (styles.hasValue(9)) {
            this.secondaryResId = Integer.valueOf(styles.getResourceId(9, -1));
        }
        if (styles.hasValue(6)) {
            setMDisableBackgroundResId(styles.getResourceId(6, Integer.valueOf(com.lorrerel.cfitradex.R.drawable.btn_normal_gray).intValue()));
        }
        if (styles.hasValue(1)) {
            setTextColor(styles.getColor(1, getTextColor()));
        }
        if (styles.hasValue(0)) {
            setMTextSize(styles.getDimension(0, getMTextSize()));
        }
        if (styles.hasValue(5)) {
            setMTextFontFamily(styles.getString(5));
        }
        if (styles.hasValue(3)) {
            // Builds the icon bitmap immediately, before the title exists, so SWIPE padding can
            // use its height.
            setIconResId(styles.getResourceId(3, this.iconResId));
        }
        if (styles.hasValue(4)) {
            // Sets both fields, so a later setText with the same string is treated as no change.
            this.titleText = styles.getText(4).toString();
            this.text = this.titleText;
        }
        if (styles.hasValue(7)) {
            SwipeMode.Companion companion = SwipeMode.Companion;
            // The integer goes through SwipeMode.Companion.fromOrdinal. An absent value would
            // default to NORMAL's ordinal.
            int value = styles.getInteger(7, SwipeMode.NORMAL.ordinal());
            this.buttonType = companion.fromOrdinal(value);
        }
        if (styles.hasValue(8)) {
            this.requiresTradePassword = styles.getBoolean(8, this.requiresTradePassword);
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        styles.recycle();
    }

    public final void setActiveTextColor(int textColor) {
        setTextColor(textColor);
        updateIcon();
    }

    public final void setAllowTrade$app_CFIMultiAssetRelease(boolean value) {
        this.allowTrade = value;
    }

    public final void setDisableTextColor(int textColor) {
        setMDisableContentColor(textColor);
        updateIcon();
    }

    public final void setIconResId(int value) {
        this.iconResId = value;
        // Always builds the icon without a tint, whatever the active state. updateIcon rebuilds it
        // with the disabled tint when it next runs.
        setMIcon(createIconBitmap$default(this, value, Integer.valueOf(this.primaryIconSize), Integer.valueOf(this.primaryIconSize), null, 8, null));
    }

    public final void setMButtonType(SwipeMode value) {
        this.buttonType = value;
    }

    public final void setMSecondaryIconSize$app_CFIMultiAssetRelease(int value) {
        this.secondaryIconSize = value;
    }

    public final void setText(String text) {
        // Null-tolerant equality check. An unchanged text skips the relayout and redraw.
        if (true ^ Intrinsics.areEqual(this.text, text)) {
            this.text = text;
            getTxtTitle().setText(text);
            getTxtTitle().requestLayout();
            invalidate();
        }
    }

    // Re-reads the trade permission whenever trading becomes allowed
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only password buttons subscribe, since only they paint the lock badge.
        if (this.requiresTradePassword) {
            CompositeDisposable compositeDisposable = this.disposables;
            Function1<TypedMessage, Unit> callback = typedMessage -> {
                if (typedMessage.getType() == ClientEvent.TRADE_ALLOWED) {
                    // The permission is re-read rather than assumed true, and invalidate repaints
                    // the lock or alert badge.
                    setAllowTrade$app_CFIMultiAssetRelease(SymbolChecker.isTradeAllowed$default(SymbolChecker.INSTANCE, null, null, 3, null));
                    invalidate();
                }
                return Unit.INSTANCE;
            };
            // Delivery moves to the main thread so the field write and invalidate happen on the UI
            // thread. Each attach adds a new subscription, which detach clears.
            compositeDisposable.add(EventBus.INSTANCE.eventsOfType(TypedMessage.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> invokeCallback(callback, event)));
        }
    }

    /**
     * Entry point for the action classes. It skips the trade check and gates only on the active
     * state.
     */
    public final void onClick(View view) {
        if (!isActive()) {
            showPendingErrors();
            return;
        }
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops TRADE_ALLOWED updates while detached.
        this.disposables.clear();
    }

    // Measures the children with the exact size of this button
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an AT_MOST spec of 300px becomes EXACTLY 300, so wrap_content fills the space
        // offered. An UNSPECIFIED spec passes its size through as exact.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }

    public void showAlert(final String message2, String title) {
        // The body comes from message2 via MessageProvider, and the account name from the button's
        // message via AccountNameProvider. Mask 1 makes the builder use its own default in place
        // of the passed false.
        DialogManager.INSTANCE.createAlert((AlertDialogBuilder builder) -> {
            builder.accountName(new AccountNameProvider(this));
            AlertDialogBuilder.message$default(builder, false, new MessageProvider(message2), 1, null);
            return Unit.INSTANCE;
        });
    }

    public final void showErrors(List<String> errors2) {
        setErrors(errors2);
    }

    public final void showErrorsWithMessage(List<String> errors2, String message2) {
        // The message is stored before setErrors so that any redraw or alert triggered afterwards
        // sees it.
        this.message = message2;
        setErrors(errors2);
    }

    public void showTradePasswordDialog(final View view) {
        DialogManager.INSTANCE.createTradePassword((TradePasswordDialogController controller) -> {
            // Confirming repeats the click through onClick with the originally clicked view.
            controller.onConfirm(new RetryClickAction(this, view));
            return Unit.INSTANCE;
        });
    }

    private final void showPendingErrors() {
        // Only the first error is shown. An empty list gives an empty body.
        showAlert(!this.errors.isEmpty() ? this.errors.get(0) : "", this.message);
    }

    /**
     * Each set bit in the mask replaces one parameter with null: 2 for height, 4 for width, 8 for
     * tint. Example: mask 8 keeps both sizes and drops the tint. A non-null marker throws.
     */
    public static Bitmap createIconBitmap$default(CustomAlertButton customAlertButton, int iconResId, Integer height, Integer width, Integer tint, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 2) != 0) {
                height = null;
            }
            if ((mask & 4) != 0) {
                width = null;
            }
            if ((mask & 8) != 0) {
                tint = null;
            }
            return customAlertButton.createIconBitmap(iconResId, height, width, tint);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBitmapFromVectorDrawable");
    }

    public static void showErrorsWithMessage$default(CustomAlertButton customAlertButton, List list, String message, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deactivate");
        }
        // Bit 2 replaces the message with an empty string.
        customAlertButton.showErrorsWithMessage(list, (mask & 2) != 0 ? "" : message);
    }

    /**
     * Static accessors let AccountNameProvider and the title initializer read private fields.
     */
    public static final String getMessage(CustomAlertButton button) {
        return button.message;
    }

    public static final String getTitleText(CustomAlertButton button) {
        return button.titleText;
    }

    public static final Integer getSecondaryResId(CustomAlertButton button) {
        return button.secondaryResId;
    }

    public static final int getTextPadding(CustomAlertButton button) {
        return button.textPadding;
    }

    // Draws a lock badge while trading is locked, otherwise an alert badge while inactive
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The lock takes precedence over the alert badge. Both are right-aligned 2dp from the
        // edge. Example: width 200px, a 24px badge and 2dp equal to 4px give x = 172.
        if ((!this.allowTrade) & this.requiresTradePassword) {
            canvas.drawBitmap(getLock(), (((float) getWidth()) - ((float) getLock().getWidth())) - NumberFormatter.dpToPx(2), NumberFormatter.dpToPx(2), new Paint());
        } else if (!isActive()) {
            canvas.drawBitmap(getAlert(), (((float) getWidth()) - ((float) getAlert().getWidth())) - getAlertLeftOffset(), getAlertTopOffset(), new Paint());
        }
        if (this.buttonType == SwipeMode.SWIPE) {
            Bitmap mIcon = getMIcon();
            if (mIcon != null) {
                Paint picPaint = new Paint();
                // Centred horizontally, with the icon's bottom edge on the vertical centre.
                // Example: height 100 and a 40px icon put its top at 10.
                canvas.drawBitmap(mIcon, (((float) getWidth()) / 2.0f) - (((float) mIcon.getWidth()) / 2.0f), (((float) getHeight()) / 2.0f) - ((float) mIcon.getHeight()), picPaint);
            }
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public final void clearErrors() {
        // An empty list makes the button active again.
        setErrors(new ArrayList());
    }

    public void setActive(boolean value) {
        // Acts only on a real change, so the refresh, redraw and hook run once per transition.
        if (value != this.active) {
            this.active = value;
            refresh();
            invalidate();
            onActiveChanged();
        }
    }

    public void setBackgroundResId(Integer value) {
        this.backgroundResId = value;
        updateBackground();
    }

    public void updateBackground() {
        Drawable drawable;
        // Precedence in each state: explicit drawable first, then the resource id, then
        // btn_normal_gray.
        if (isActive()) {
            Drawable drawable2 = this.activeBackground;
            if (drawable2 != null) {
                drawable = drawable2;
            } else {
                Context context = getContext();
                Integer backgroundResId2 = getBackgroundResId();
                drawable = ContextCompat.getDrawable(context, backgroundResId2 != null ? backgroundResId2.intValue() : com.lorrerel.cfitradex.R.drawable.btn_normal_gray);
            }
        } else {
            Drawable drawable3 = this.disableBackground;
            if (drawable3 != null) {
                drawable = drawable3;
            } else {
                Context context2 = getContext();
                Integer mDisableBackgroundResId = getMDisableBackgroundResId();
                drawable = ContextCompat.getDrawable(context2, mDisableBackgroundResId != null ? mDisableBackgroundResId.intValue() : com.lorrerel.cfitradex.R.drawable.btn_normal_gray);
            }
        }
        setBackground(drawable);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The framework always receives internalClickListener, so every click passes through
        // handleClick, and the button stays clickable even when null is passed.
        this.clickListener = listener;
        super.setOnClickListener(this.internalClickListener);
    }
}
