/*
 * Sizes and styles dialog windows. applyDialogSize first sets the window layout: a fixed resource
 * width on tablets, or full width on phones with a height that depends on orientation. It then
 * picks insets by the app type in AppSettings, and every app type except the two investing ones
 * also gets the dialogCard corner radius set. adjustSoftInput only sets the keyboard mode. Steps
 * that need the window are skipped when the dialog has none.
 */
package com.lorrerel.utils.extension;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.AppType;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExtensionsKt {

    /**
     * Asks for the on-screen keyboard to be shown whenever the window gets input focus; does
     * nothing when there is no window.
     */
    public static final void adjustSoftInput(Dialog adjustSoftInput) {
        Intrinsics.checkNotNullParameter(adjustSoftInput, "<this>");
        Window window = adjustSoftInput.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Bit 1 omits landscapeHeight and bit 2 omits height; applyDialogSize then falls back to
     * screen sizes.
     */
    public static void applyDialogSize$default(Dialog dialog, Integer landscapeHeight, Integer height, int mask, Object marker) {
        if ((mask & 1) != 0) {
            landscapeHeight = null;
        }
        if ((mask & 2) != 0) {
            height = null;
        }
        applyDialogSize(dialog, landscapeHeight, height);
    }

    /**
     * Portrait and tablet heights come from height, falling back to the app height. In landscape,
     * landscapeHeight is used as the window height instead, falling back to the app width.
     */
    public static final void applyDialogSize(Dialog applyDialogSize, Integer landscapeHeight, Integer height) {
        boolean isLandscape;
        CardView cardView;
        Intrinsics.checkNotNullParameter(applyDialogSize, "<this>");
        // The fallbacks read the system display metrics, not the dialog's context; for example,
        // with no arguments and metrics of 1080 by 2340, a portrait phone dialog is 2340 px high.
        int iIntValue = height != null ? height.intValue() : Resources.getSystem().getDisplayMetrics().heightPixels;
        int iIntValue2 = landscapeHeight != null ? landscapeHeight.intValue() : Resources.getSystem().getDisplayMetrics().widthPixels;
        // Tablets skip the orientation check, so landscapeHeight is ignored there.
        if (AnyExtensionKt.isTablet$default(null, 1, null)) {
            Window window = applyDialogSize.getWindow();
            if (window != null) {
                window.setLayout(applyDialogSize.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width), iIntValue);
            }
        } else {
            Activity ownerActivity = applyDialogSize.getOwnerActivity();
            // A dialog without an owner
            // activity is treated as portrait.
            isLandscape = false;
            if (ownerActivity != null) {
                Resources resources = ownerActivity.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    // A missing resources or configuration object also leaves the dialog treated
                    // as portrait.
                    if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        isLandscape = true;
                    }
                }
            }
            if (isLandscape) {
                Window window2 = applyDialogSize.getWindow();
                if (window2 != null) {
                    // Phone dialogs always span the full width.
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, iIntValue2);
                }
            } else {
                Window window3 = applyDialogSize.getWindow();
                if (window3 != null) {
                    window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, iIntValue);
                }
            }
        }
        // Runs after the size is set, on tablets and phones alike.
        AppType appType = AppSettings.FeatureFlags.getAppType();
        switch (appType) {
            // Investing apps get dialog insets and return here, so their dialogCard radius is left
            // as it is.
            case INVESTING_APP:
            case INVESTING_PORTFOLIO_APP: {
                Window window4 = applyDialogSize.getWindow();
                if (window4 != null) {
                    FragmentExtensionsKt.applyDialogInsets(window4);
                }
                return;
            }
            case TRADING_APP:
            // Trading apps get narrow insets and then the dialogCard lookup; without that view the
            // method returns before setting a radius.
            case TRADING_PORTFOLIO_APP: {
                Window window5 = applyDialogSize.getWindow();
                if (window5 != null) {
                    FragmentExtensionsKt.applyNarrowInsets(window5);
                }
                cardView = (CardView) applyDialogSize.findViewById(R.id.dialogCard);
                if (cardView == null) {
                    return;
                }
                break;
            }
            // Any other app type is handled the same way as the trading apps.
            default: {
                Window window6 = applyDialogSize.getWindow();
                if (window6 != null) {
                    FragmentExtensionsKt.applyNarrowInsets(window6);
                }
                cardView = (CardView) applyDialogSize.findViewById(R.id.dialogCard);
                if (cardView == null) {
                    return;
                }
                break;
            }
        }
        // Only non-investing app types that have a dialogCard reach this line.
        cardView.setRadius(NumberFormatter.dpToPx(8));
    }
}
