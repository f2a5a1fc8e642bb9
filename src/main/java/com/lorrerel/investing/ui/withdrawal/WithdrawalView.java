/*
 * Contract that the withdrawal presenter drives. It covers the account and asset names, the amount
 * and remains fields with their precision, the available balance, the fee hint and warning texts,
 * the visibility of the asset, fee and required groups, and the withdraw button's error state.
 */
package com.lorrerel.investing.ui.withdrawal;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface WithdrawalView extends MvpView {
    void clearErrors();

    void resetAccountClickable();

    void setAccountName(String accountName);

    void setAmountValue(String amountValue, int color);

    void setAssetName(String assetName);

    void setAssetVisible(boolean visible);

    void setAvailableBalance(String balance, int textColor);

    void setFeeVisible(boolean visible);

    void setHintText(String text);

    void setPrecision(int precision);

    void setRemainsValue(String remainsValue, int color);

    void setRequiredVisible(boolean visible);

    void setWarningText(String warningText);

    void setDisabledWithdrawalButton(String error, String color);

    final class DefaultImpls {
        /**
         * Handles calls that omit the color. When bit 2 of mask is set, errorColor becomes an
         * empty string before forwarding, so mask 2 calls setDisabledWithdrawalButton(error, "").
         * A non-null handler throws UnsupportedOperationException instead.
         */
        public static /* synthetic */ void setDisabledWithdrawalButton$default(WithdrawalView withdrawalView, String error, String errorColor, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDisabledWithdrawalButton");
            } else if ((mask & 2) != 0) {
                errorColor = "";
                withdrawalView.setDisabledWithdrawalButton(error, errorColor);
            } else {
                withdrawalView.setDisabledWithdrawalButton(error, errorColor);
            }
        }
    }
}
