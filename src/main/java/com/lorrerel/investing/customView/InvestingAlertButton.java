/*
 * Provides a CustomAlertButton with its info and lock icons, alert offsets, text size and
 * backgrounds, and handles its alerts, password prompt and loading state by overriding the getters
 * and hooks that CustomAlertButton declares. The icon bitmaps are built lazily on first request
 * and then cached. Background state is kept in four fields, a drawable and a resource id for the
 * active state and the same pair for the disabled state. Each setter of those fields re-runs
 * updateBackground. showPercent puts a spinner in place of the title, and onActiveChanged takes it
 * away once the button is active again. showAlert uses a dialog or a balloon, depending on the
 * showAsBalloon attribute.
 */
package com.lorrerel.investing.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrerel.ResourceIds;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.InvestingTradePasswordDialog;
import com.lorrerel.investing.dialog.MessageDialog;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.SwipeMode;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvestingAlertButton extends CustomAlertButton {
    @NotNull
    private final Lazy infoIcon;
    @NotNull
    private final Lazy lockIcon;
    /**
     * Active and disabled backgrounds. For each state, updateBackground uses the drawable when one
     * is set and falls back to the resource id only when the drawable is null.
     */
    private Integer backgroundResId;
    private Integer disabledBackgroundResId;
    private Drawable backgroundDrawable;
    private Drawable disableBackgroundDrawable;
    /**
     * False unless attribute 0 of the investingAlertButton styleable sets it in readAttributes.
     * showAlert reads it to choose between a balloon and a dialog.
     */
    private boolean showAsBalloon;
    /**
     * Theme-resolved colour that is also the starting value of infoTint.
     */
    private final int secondaryIconColor;
    private int secondaryIconSize;
    private float textSize;
    /**
     * Both offsets start at 4dp. Only the left one has a setter; the top one is final.
     */
    private float leftOffset;
    private final float topOffset;
    private int infoTint;
    /**
     * Stays null until the first showPercent, which creates the spinner once and reuses it
     * afterwards.
     */
    private ProgressBar progress;

    /**
     * Resolves the text size, icon size and secondary colour from resources and the theme, then
     * registers the lazy icon factories. No bitmap is decoded here.
     */
    public InvestingAlertButton(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.textSize = getContext().getResources().getDimension(R.dimen.investing_tooltip_text_size);
        this.secondaryIconSize = getContext().getResources().getDimensionPixelSize(R.dimen.investing_button_alert_secondary_icon_size);
        this.secondaryIconColor = ContextKt.resolveAttributeData$default(this.getContext(), R.attr.investing_swipe_button_secondary_icon_color, null, false, 6, null);
        this.infoTint = this.secondaryIconColor;
        this.infoIcon = LazyKt.lazy(new Function0() {
            @NotNull
            public Bitmap invoke() {
                return this.createInfoIcon();
            }

            @NotNull
            public Bitmap createInfoIcon() {
                // Square icon, secondaryIconSize pixels on each side, tinted with the current
                // infoTint.
                return InvestingAlertButton.this.createIconBitmap(R.drawable.ic_info, secondaryIconSize, secondaryIconSize, getInfoTint());
            }
        });
        this.leftOffset = NumberFormatter.dpToPx(4);
        this.topOffset = NumberFormatter.dpToPx(4);
        this.lockIcon = LazyKt.lazy(new Function0() {
            @NotNull
            public Bitmap invoke() {
                return this.createLockIcon();
            }

            @NotNull
            public Bitmap createLockIcon() {
                InvestingAlertButton button = InvestingAlertButton.this;
                // Takes its size from the base class's secondary-size getter. Its tint is resolved
                // from the theme when it is built, so setInfoTint never affects the lock icon.
                Integer width = InvestingAlertButton.this.getMSecondaryIconSize$app_CFIMultiAssetRelease();
                Integer height = InvestingAlertButton.this.getMSecondaryIconSize$app_CFIMultiAssetRelease();
                Context context = InvestingAlertButton.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                return button.createIconBitmap(R.drawable.investing_ic_lock, width, height, ContextKt.resolveAttributeData$default(context, R.attr.investing_swipe_button_secondary_icon_color, null, false, 6, null));
            }
        });
    }

    public final Drawable getDisableBackgroundResDrawable() {
        return this.disableBackgroundDrawable;
    }

    /**
     * Redraws at once through updateBackground. The drawable only shows while the button is
     * inactive.
     */
    public final void setDisableBackgroundResDrawable(Drawable drawable) {
        this.disableBackgroundDrawable = drawable;
        this.updateBackground();
    }

    @Override
    public int getInfoTint() {
        return this.infoTint;
    }

    @Override
    public void setInfoTint(int tint) {
        // Stores the value only. An info bitmap that is already cached keeps its old tint.
        this.infoTint = tint;
    }

    @Override
    public Bitmap getAlert() {
        // The first call decodes and tints the bitmap; later calls return the same instance.
        return (Bitmap)this.infoIcon.getValue();
    }

    @Override
    public float getAlertTopOffset() {
        return this.topOffset;
    }

    @Override
    public float getAlertLeftOffset() {
        return this.leftOffset;
    }

    /**
     * Plain setter with no redraw, so the new offset applies the next time the base class reads
     * getAlertLeftOffset.
     */
    public void setAlertLeftOffset(float offset) {
        this.leftOffset = offset;
    }

    @Nullable
    @Override
    public Integer getBackgroundResId() {
        return this.backgroundResId;
    }

    @Override
    public void setBackgroundResId(@Nullable Integer resId) {
        this.backgroundResId = resId;
        this.updateBackground();
    }

    public Drawable getBackgroundResDrawable() {
        return this.backgroundDrawable;
    }

    public void setBackgroundResDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        this.updateBackground();
    }

    @Override
    public Integer getMDisableBackgroundResId() {
        return this.disabledBackgroundResId;
    }

    @Override
    public void setMDisableBackgroundResId(Integer resId) {
        this.disabledBackgroundResId = resId;
        this.updateBackground();
    }

    @Override
    public void setBackgroundDrawables(@NotNull Drawable active, @NotNull Drawable disable) {
        Intrinsics.checkNotNullParameter(active, "active");
        Intrinsics.checkNotNullParameter(disable, "disable");
        this.setBackgroundResDrawable(active);
        this.setDisableBackgroundResDrawable(disable);
    }

    @Override
    public float getMTextSize() {
        return this.textSize;
    }

    @Override
    public void setMTextSize(float size) {
        // Stores the value only; nothing is re-laid out here.
        this.textSize = size;
    }

    @NotNull
    @Override
    public Bitmap getLock() {
        return (Bitmap)this.lockIcon.getValue();
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.investingAlertButton);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…ble.InvestingAlertButton)");
        // The hasValue check keeps the current default (false) when the attribute is absent.
        if (array.hasValue(0)) {
            this.showAsBalloon = array.getBoolean(0, this.showAsBalloon);
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        array.recycle();

        View view = (View)this;
        ViewExtensionsKt.setPaddingBottom(view, ((int)NumberFormatter.dpToPx(9)));
        ViewExtensionsKt.setPaddingTop(view, ((int)NumberFormatter.dpToPx(9)));
    }

    /**
     * The loading state: the button takes no clicks and a progress circle stands in for its title
     * until the button is made active again.
     */
    public final void showPercent() {
        if (this.progress == null) {
            this.progress = new ProgressBar(getContext());
            this.progress.setIndeterminate(true);
            // The cast binds before the multiplication, so the text size is truncated first. For
            // example, a 15.6px title gives 15 * 2 = 30px for the spinner's square.
            int size = (int) getTxtTitle().getTextSize() * 2;
            // Frame layout params with CENTER gravity place the spinner in the middle of the
            // button.
            this.progress.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            addView(this.progress);
        }
        // Deactivating first keeps taps away while loading. The title becomes INVISIBLE rather
        // than GONE, so it keeps its space and the button does not change size.
        this.setActive(false);
        this.progress.setVisibility(View.VISIBLE);
        getTxtTitle().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActiveChanged() {
        super.onActiveChanged();
        if (this.isActive() && this.progress != null) {
            this.progress.setVisibility(View.GONE);
            getTxtTitle().setVisibility(View.VISIBLE);
        }
        if (this.isActive()) {
            if (this.getMButtonType() != SwipeMode.NORMAL) {
                return;
            }

            this.setAlpha(1.0F);
        } else {
            if (this.getMButtonType() != SwipeMode.NORMAL) {
                return;
            }

            this.setAlpha(0.7F);
        }

    }

    private final void showMessageBalloon(View view, Context context, String message) {
        // Anchors the balloon to the given view, with the arrow rule from
        // InvestingButtonBalloonAlignment.
        ViewExtensionsKt.showBalloon(view, message, InvestingButtonBalloonAlignment.INSTANCE);
    }

    @Override
    public void showTradePasswordDialog(@NotNull final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogManager.INSTANCE.createTradePassword(new Function1() {
            public Object invoke(Object dialog) {
                this.invoke((InvestingTradePasswordDialog)dialog);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull InvestingTradePasswordDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "$this$createTradePassword");
                dialog.setOnConfirm(new Function0() {
                    public Object invoke() {
                        InvestingAlertButton.this.onClick(view);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    @Override
    public void showAlert(@NotNull final String message, String title) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (!this.showAsBalloon) {
            DialogManager.INSTANCE.createAlert(new Function1() {
                public Object invoke(Object dialog) {
                    this.invoke((MessageDialog)dialog);
                    return Unit.INSTANCE;
                }

                public final void invoke(@NotNull MessageDialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "$this$createAlert");
                    dialog.appendMessage(new Function1() {
                        public Object invoke(Object host) {
                            return this.invoke((DialogHost)host);
                        }

                        public String invoke(DialogHost host) {
                            Intrinsics.checkNotNullParameter(host, "$this$message");
                            return message;
                        }
                    });
                }
            });
        } else {
            View alertView = this.getAlertView();
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            this.showMessageBalloon(alertView, context, message);
        }

    }

    @NotNull
    @Override
    public TextView getTxtTitle() {
        return super.getTxtTitle();
    }

    @Override
    public void updateBackground() {
        Integer resId;
        Drawable drawable;
        if (this.isActive()) {
            drawable = this.getBackgroundResDrawable();
            if (drawable != null) {
                this.setBackground(drawable);
                return;
            }

            resId = this.getBackgroundResId();
            if (resId == null) {
                return;
            }
        } else {
            // Reads the field directly, which gives the same value as
            // getDisableBackgroundResDrawable.
            drawable = this.disableBackgroundDrawable;
            if (drawable != null) {
                this.setBackground(drawable);
                return;
            }

            resId = this.getMDisableBackgroundResId();
            if (resId == null) {
                return;
            }
        }

        int id = resId.intValue();
        Drawable background = ContextCompat.getDrawable(this.getContext(), id);
        this.setBackground(background);
    }
}
