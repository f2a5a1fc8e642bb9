/*
 * Provides a CustomAlertButton that shows its enabled and disabled states through view alpha
 * rather than by swapping backgrounds. It keeps its own text and disabled-content colours and uses
 * 8dp alert offsets. Its lazily built alert and lock bitmaps use the base class's default tint.
 * updateBackground reads one of two float dimension resources and applies it as alpha. The
 * background id setters only store their values. showAlert and showTradePasswordDialog follow the
 * same dialog-or-balloon and replay-on-confirm flow as InvestingAlertButton, but use the
 * InvestingAlternativeBalloonAlignment rule.
 */
package com.lorrerel.investing.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lorrerel.ResourceIds;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.InvestingTradePasswordDialog;
import com.lorrerel.investing.dialog.MessageDialog;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvestingAlertButtonAlternative extends CustomAlertButton {
    private int textColor;
    private Integer backgroundResId;
    private Integer disabledBackgroundResId;
    private int disabledContentColor;
    private boolean showAsBalloon;
    private int secondaryIconSize;
    private float textSize;
    private float leftOffset;
    private final float topOffset;
    private final Lazy alertIcon;
    private final Lazy lockIcon;

    /**
     * Sets the defaults: gray for the active background and btn_normal_modify for the disabled
     * one. textColor and disabledContentColor resolve the same theme attribute, so they start out
     * equal.
     */
    public InvestingAlertButtonAlternative(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.textSize = this.getContext().getResources().getDimension(R.dimen.investing_tooltip_text_size);
        this.textColor = ContextKt.resolveAttributeData$default(this.getContext(), R.attr.investing_color_dialog_button, null, false, 6, null);
        this.backgroundResId = R.drawable.btn_normal_gray;
        this.disabledBackgroundResId = R.drawable.btn_normal_modify;
        this.disabledContentColor = ContextKt.resolveAttributeData$default(this.getContext(), R.attr.investing_color_dialog_button, null, false, 6, null);
        this.secondaryIconSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.investing_button_alert_secondary_icon_size);
        // Built on the first getAlert call, as a square of secondaryIconSize pixels.
        this.alertIcon = LazyKt.lazy(new Function0() {
            @NotNull
            public Bitmap invoke() {
                return this.createAlertIcon();
            }

            @NotNull
            public Bitmap createAlertIcon() {
                // the tint argument is left to its default (mask 8)
                return CustomAlertButton.createIconBitmap$default(InvestingAlertButtonAlternative.this, 2131231460, secondaryIconSize, secondaryIconSize, null, 8, null);
            }
        });
        // Both offsets are 8dp; only the left one can be changed later.
        this.leftOffset = NumberFormatter.dpToPx(8);
        this.topOffset = NumberFormatter.dpToPx(8);
        this.lockIcon = LazyKt.lazy(new Function0() {
            @NotNull
            public Bitmap invoke() {
                return this.createLockIcon();
            }

            @NotNull
            public Bitmap createLockIcon() {
                // Sized by the base class's secondary-size getter, with the default tint.
                return CustomAlertButton.createIconBitmap$default(InvestingAlertButtonAlternative.this, R.drawable.investing_ic_lock, InvestingAlertButtonAlternative.this.getMSecondaryIconSize$app_CFIMultiAssetRelease(), InvestingAlertButtonAlternative.this.getMSecondaryIconSize$app_CFIMultiAssetRelease(), null, 8, null);
            }
        });
    }

    @Override
    public float getMTextSize() {
        return this.textSize;
    }

    @Override
    public void setMTextSize(float size) {
        this.textSize = size;
    }

    @Nullable
    @Override
    public Integer getBackgroundResId() {
        return this.backgroundResId;
    }

    @Override
    public void setBackgroundResId(@Nullable Integer resId) {
        this.backgroundResId = resId;
    }

    @Override
    public Integer getMDisableBackgroundResId() {
        return this.disabledBackgroundResId;
    }

    @Override
    public void setMDisableBackgroundResId(Integer resId) {
        this.disabledBackgroundResId = resId;
    }

    @Override
    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public int getMDisableContentColor() {
        return this.disabledContentColor;
    }

    @Override
    public void setMDisableContentColor(int color) {
        this.disabledContentColor = color;
    }

    @Override
    public Bitmap getAlert() {
        return (Bitmap)this.alertIcon.getValue();
    }

    @Override
    public float getAlertTopOffset() {
        return this.topOffset;
    }

    @Override
    public float getAlertLeftOffset() {
        return this.leftOffset;
    }

    public void setAlertLeftOffset(float offset) {
        this.leftOffset = offset;
    }

    @Override
    public Bitmap getLock() {
        return (Bitmap)this.lockIcon.getValue();
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.investingAlertButton);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…ble.InvestingAlertButton)");
        if (array.hasValue(0)) {
            this.showAsBalloon = array.getBoolean(0, this.showAsBalloon);
        }

    }

    @Override
    public void updateBackground() {
        TypedValue value = new TypedValue();
        if (this.isActive()) {
            this.getResources().getValue(R.dimen.investing_dialog_btn_enable_alpha, value, true);
        } else {
            this.getResources().getValue(R.dimen.investing_dialog_btn_disable_alpha, value, true);
        }

        this.setAlpha(value.getFloat());
    }

    private final void showMessageBalloon(View view, Context context, String message) {
        // Anchors the balloon to the given view, with the ALIGN_FIXED rule from
        // InvestingAlternativeBalloonAlignment.
        ViewExtensionsKt.showBalloon(view, message, InvestingAlternativeBalloonAlignment.INSTANCE);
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
                        InvestingAlertButtonAlternative.this.onClick(view);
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
}
