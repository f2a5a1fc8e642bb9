/*
 * Drives the action buttons of a position row, most of which come in pairs of a swipe button and
 * an expanded button. updatePositionButtonVisibility shows or hides each pair from the position's
 * capabilities. bindPositionButtonLabels gives the pairs their label lists. updateExerciseButtons
 * sets the icon and text of the exercise buttons from the position's exercise status. The last two
 * read the exercise buttons' current visibility, so they rely on updatePositionButtonVisibility
 * having run first for the same position.
 */
package com.lorrerel.utils.expansion.buttons;

import android.content.Context;
import android.view.View;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.PositionExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class PositionButtonBinder {

    public final void updatePositionButtonVisibility(View view, Position3 position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(position, "position");

        // Mutual close is a single swipe button with no expanded twin.
        CustomAlertButton buttonClose = (CustomAlertButton) view.findViewById(R.id.btnSwipeMutualClose);
        if (buttonClose != null) {
            ((View) buttonClose).setVisibility(PositionExtensionsKt.isMutualCloseAvailable(position) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnChart = (CustomAlertButton) view.findViewById(R.id.btnSwipeChart);
        if (btnChart != null) {
            ((View) btnChart).setVisibility((AnyExtensionKt.isPhone$default(null, 1, null) && PositionExtensionsKt.getCanClose(position)) ? View.VISIBLE : View.GONE);
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // One result drives both modify buttons, so the two always agree.
        boolean isModifyVisible = PositionExtensionsKt.getCanModify(position, context);
        CustomAlertButton btnSwipeModify = (CustomAlertButton) view.findViewById(R.id.btnSwipeModify);
        if (btnSwipeModify != null) {
            ((View) btnSwipeModify).setVisibility(isModifyVisible ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnModify = (CustomAlertButton) view.findViewById(R.id.btnModify);
        if (btnModify != null) {
            ((View) btnModify).setVisibility(isModifyVisible ? View.VISIBLE : View.GONE);
        }
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        // One result likewise drives both close buttons.
        boolean isCloseVisible = PositionExtensionsKt.getCanClose(position, context2);

        CustomAlertButton btnSwipeClose = (CustomAlertButton) view.findViewById(R.id.btnSwipeClose);
        if (btnSwipeClose != null) {
            ((View) btnSwipeClose).setVisibility(isCloseVisible ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnClose = (CustomAlertButton) view.findViewById(R.id.btnClose);
        if (btnClose != null) {
            ((View) btnClose).setVisibility(isCloseVisible ? View.VISIBLE : View.GONE);
        }
        // Both exercise buttons are shown only when isExpiringToday() is true. The returns inside
        // this branch just skip the hiding code after it.
        if (position.isExpiringToday()) {
            CustomAlertButton btnSwipeExercise = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
            if (btnSwipeExercise != null) {
                ((View) btnSwipeExercise).setVisibility(View.VISIBLE);
            }
            CustomAlertButton btnExercise = (CustomAlertButton) view.findViewById(R.id.btnExercise);
            if (btnExercise != null) {
                ((View) btnExercise).setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Reached only when the position is not expiring today. Both exercise buttons are hidden
        // so a recycled row does not keep them showing.
        CustomAlertButton btnSwipeExercise2 = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
        if (btnSwipeExercise2 != null) {
            ((View) btnSwipeExercise2).setVisibility(View.GONE);
        }
        CustomAlertButton btnExercise2 = (CustomAlertButton) view.findViewById(R.id.btnExercise);
        if (btnExercise2 != null) {
            ((View) btnExercise2).setVisibility(View.GONE);
        }
    }

    public final void bindPositionButtonLabels(View view, Position3 position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(position, "position");

        // The position's account names the messages. Without it, nothing is bound.
        Position accountPosition = position.getAccount();
        if (accountPosition == null) {
            return;
        }

        // Stop-level labels go to both close buttons and to the mutual-close button.
        List<String> stopLevelLabels = PositionExtensionsKt.getStopLevelLabels(position);

        CustomAlertButton positionToClose = (CustomAlertButton) view.findViewById(R.id.btnSwipeClose);
        if (positionToClose != null) {
            positionToClose.showErrorsWithMessage(stopLevelLabels, accountPosition.getSymbolName());
        }

        CustomAlertButton onSwipeCloseClick = (CustomAlertButton) view.findViewById(R.id.btnClose);
        if (onSwipeCloseClick != null) {
            onSwipeCloseClick.showErrorsWithMessage(stopLevelLabels, accountPosition.getSymbolName());
        }

        CustomAlertButton mutualCloseButton = (CustomAlertButton) view.findViewById(R.id.btnSwipeMutualClose);
        if (mutualCloseButton != null) {
            mutualCloseButton.showErrorsWithMessage(stopLevelLabels, accountPosition.getSymbolName());
        }

        // Close-level labels go to both modify buttons.
        List<String> closeLevelLabels = PositionExtensionsKt.getCloseLevelLabels(position);

        CustomAlertButton onSwipeModifyClick2 = (CustomAlertButton) view.findViewById(R.id.btnSwipeModify);
        if (onSwipeModifyClick2 != null) {
            onSwipeModifyClick2.showErrorsWithMessage(closeLevelLabels, accountPosition.getSymbolName());
        }

        CustomAlertButton onModifyClick = (CustomAlertButton) view.findViewById(R.id.btnModify);
        if (onModifyClick != null) {
            onModifyClick.showErrorsWithMessage(closeLevelLabels, accountPosition.getSymbolName());
        }

        // Close-target labels are meant for the exercise pair and are computed before the check
        // below decides whether they are used.
        List<String> closeTargetLabels = PositionExtensionsKt.getCloseTargetLabels(position);

        // Exercise labels are only bound when one of the exercise buttons is shown.
        CustomAlertButton onSwipeExerciseClick = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
        boolean isExerciseShown = onSwipeExerciseClick != null && ((View) onSwipeExerciseClick).getVisibility() == View.VISIBLE;
        // Example: with the swipe exercise button GONE and the expanded one VISIBLE, the check
        // passes and both buttons get labels, the hidden one too. With both GONE or missing, the
        // method returns here.
        if (!isExerciseShown) {
            CustomAlertButton buttonExercise = (CustomAlertButton) view.findViewById(R.id.btnExercise);
            if (buttonExercise == null || ((View) buttonExercise).getVisibility() != View.VISIBLE) {
                return;
            }
        }
        CustomAlertButton onSwipeExerciseClick2 = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
        if (onSwipeExerciseClick2 != null) {
            onSwipeExerciseClick2.showErrorsWithMessage(closeTargetLabels, accountPosition.getSymbolName());
        }
        CustomAlertButton buttonExercise2 = (CustomAlertButton) view.findViewById(R.id.btnExercise);
        if (buttonExercise2 != null) {
            buttonExercise2.showErrorsWithMessage(closeTargetLabels, accountPosition.getSymbolName());
        }
    }

    public final void updateExerciseButtons(View view, Position3 position) {
        int labelRes;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(position, "position");

        CustomAlertButton __btn_swipe_exercise = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
        boolean exSwipeButton = false;
        // An exercise button counts only if it exists and is VISIBLE, the same test
        // bindPositionButtonLabels uses. If neither counts, the method changes nothing.
        if (__btn_swipe_exercise != null && ((View) __btn_swipe_exercise).getVisibility() == View.VISIBLE) {
            exSwipeButton = true;
        }

        if (exSwipeButton || (((CustomAlertButton) view.findViewById(R.id.btnExercise)) != null && ((View) ((CustomAlertButton) view.findViewById(R.id.btnExercise))).getVisibility() == View.VISIBLE)) {

            CustomAlertButton __buttonExercise;
            // PENDING_EXERCISE gives both buttons the cancel label and gives the swipe button the
            // cancel icon. Any other status gets the exercise icon and label instead.
            if (position.getPositionType() == OptionExerciseStatus.PENDING_EXERCISE) {
                CustomAlertButton __btnSwipeExercise = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
                if (__btnSwipeExercise != null) {
                    __btnSwipeExercise.setIconResId(R.drawable.ic_cancel_exercise);
                    __btnSwipeExercise.setText(StringResources.INSTANCE.getString(R.string.list_btn_cancel_exercise));
                }
                // labelRes carries the chosen string to the expanded button, which is set after
                // the branch.
                labelRes = R.string.list_btn_cancel_exercise;
                __buttonExercise = (CustomAlertButton) view.findViewById(R.id.btnExercise);
                // Without an expanded exercise button the method returns early, after the swipe
                // button has already been updated.
                if (__buttonExercise == null) {
                    return;
                }
            } else {
                CustomAlertButton __btnSwipeExercise = (CustomAlertButton) view.findViewById(R.id.btnSwipeExercise);
                if (__btnSwipeExercise != null) {
                    __btnSwipeExercise.setIconResId(R.drawable.ic_exercise);
                    __btnSwipeExercise.setText(StringResources.INSTANCE.getString(R.string.list_btn_exercise));
                }
                labelRes = R.string.list_btn_exercise;
                __buttonExercise = (CustomAlertButton) view.findViewById(R.id.btnExercise);
                if (__buttonExercise == null) {
                    return;
                }
            }
            // The expanded button gets only text here, and its icon is left unchanged.
            __buttonExercise.setText(StringResources.INSTANCE.getString(labelRes));
        }
    }
}
