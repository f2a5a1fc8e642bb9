/*
 * Lists what the withdrawal presenter can set on its dialog: account names, balance, fee, total,
 * amount and remains text, input precision, the visibility of three groups, and the disabled state
 * of the withdraw button with its error text.
 */
package com.lorrerel.view.main.withdrawal;

import com.lorrerel.architecturalpattern.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WithdrawalView extends MvpView {
    void clearAccountIcon();

    void clearAccountSelection();

    void setAmount(@NotNull String value);

    void setAmountPrecision(int precision);

    void setAssetVisible(boolean visible);

    void setBalance(@NotNull String value);

    void setFee(@NotNull String value);

    void setFeeVisible(boolean visible);

    void setFromAccount(@NotNull String accountName);

    void setRemains(@NotNull String value);

    void setRequiredVisible(boolean visible);

    void setToAccount(@NotNull String accountName);

    void setTotal(@NotNull String value);

    void setDisabledWithdrawButton(@NotNull String error, @Nullable String message);

    final class DefaultImpls {
        /**
         * Fills in an omitted message. If bit 2 of mask is set, the caller left the message out,
         * so it becomes the empty string. A non-null handler signals a super call with default
         * arguments, which this target rejects by throwing.
         */
        public static void setDisabledWithdrawButton$default(WithdrawalView withdrawalView, String error, String message, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDisabledWithdrawButton");
            }
            if ((mask & 2) != 0) {
                message = "";
            }
            withdrawalView.setDisabledWithdrawButton(error, message);
        }
    }
}
