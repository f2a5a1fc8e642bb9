package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.Placeholder;

/**
 * Holds the views of an order ticket layout whose root is a FrameLayout. Only bind() creates it,
 * and every field is final and never null once built.
 */
public final class OrderTicketBinding3 implements ViewBinding {
    /**
     * This is the same object as rootLayout. It is kept private and exposed only through
     * getRoot().
     */
    @NonNull 
    private final FrameLayout rootView;

    @NonNull 
    public final MaterialCardView attachmentFileButton;

    @NonNull 
    public final ImageButton moreInfoButton;

    @NonNull 
    public final MaterialCardView screenFileButton;

    @NonNull 
    public final InvestingAlertButton sendOrderButton;

    @NonNull 
    public final InvestingLinearChart chart;

    /**
     * This is the root view itself, not a child found by ID, so it is the same instance getRoot()
     * returns.
     */
    @NonNull 
    public final FrameLayout rootLayout;

    @NonNull 
    public final FrameLayout moreButtonContainer;

    @NonNull 
    public final FrameLayout dataSourceContainer;

    @NonNull 
    public final ConstraintLayout quantityContainer;

    @NonNull 
    public final MaterialCardView tipsContainer;

    @NonNull 
    public final NumberInput amountInput;

    @NonNull 
    public final Group accountGroup;

    @NonNull 
    public final Group leverageGroup;

    @NonNull 
    public final ImageViewCallback attachmentFileImage;

    @NonNull 
    public final ShapeableImageView avatarImage;

    @NonNull 
    public final ImageViewCallback screenFileImage;

    @NonNull 
    public final ImageView sideImage;

    @NonNull 
    public final View dividerLine;

    @NonNull 
    public final LinearLayout nameContainer;

    @NonNull 
    public final Placeholder placeholder;

    @NonNull 
    public final ProgressBar attachmentFileProgress;

    @NonNull 
    public final ProgressBar screenFileProgress;

    @NonNull 
    public final ProgressBar symbolLoadProgress;

    @NonNull 
    public final TextView accountSpinner;

    @NonNull 
    public final TextView amountSpinner;

    @NonNull 
    public final TextView leverageSpinner;

    @NonNull 
    public final CustomTabView periodsTabs;

    @NonNull 
    public final TextView accountText;

    @NonNull 
    public final TextView amountPostfixText;

    @NonNull 
    public final TextView amountPrefixText;

    @NonNull 
    public final TextView attachmentTitleText;

    @NonNull 
    public final TextView descriptionText;

    @NonNull 
    public final TextView descriptionAmountText;

    @NonNull 
    public final TextView descriptionTitleText;

    @NonNull 
    public final TextView leverageText;

    @NonNull 
    public final TextView limitPriceText;

    @NonNull 
    public final TextView limitPriceTitleText;

    @NonNull 
    public final TextView nameText;

    @NonNull 
    public final TextView parametersText;

    @NonNull 
    public final TextView screenTitleText;

    @NonNull 
    public final TextView stopLossText;

    @NonNull 
    public final TextView stopLossPnLText;

    @NonNull 
    public final TextView stopLossTitleText;

    @NonNull 
    public final TextView symbolNameText;

    @NonNull 
    public final TextView takeProfitText;

    @NonNull 
    public final TextView takeProfitPnLText;

    @NonNull 
    public final TextView takeProfitTitleText;

    @NonNull 
    public final TextView tipsText;

    @NonNull 
    public final TextView titleText;

    @NonNull 
    public final TextView tradingSystemText;

    @NonNull 
    public final TextView attachmentFileTypeText;

    @NonNull 
    public final TextView screenFileTypeText;

    @NonNull 
    public final Guideline verticalGuideline;

    /**
     * Arguments are assigned strictly by position. Many of them are TextViews, so swapping two of
     * them still compiles and silently binds the wrong view to a field.
     */
    private OrderTicketBinding3(
        @NonNull FrameLayout rootView,
        @NonNull MaterialCardView attachmentFileButton,
        @NonNull ImageButton moreInfoButton,
        @NonNull MaterialCardView screenFileButton,
        @NonNull InvestingAlertButton sendOrderButton,
        @NonNull InvestingLinearChart chart,
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout moreButtonContainer,
        @NonNull FrameLayout dataSourceContainer,
        @NonNull ConstraintLayout quantityContainer,
        @NonNull MaterialCardView tipsContainer,
        @NonNull NumberInput amountInput,
        @NonNull Group accountGroup,
        @NonNull Group leverageGroup,
        @NonNull ImageViewCallback attachmentFileImage,
        @NonNull ShapeableImageView avatarImage,
        @NonNull ImageViewCallback screenFileImage,
        @NonNull ImageView sideImage,
        @NonNull View dividerLine,
        @NonNull LinearLayout nameContainer,
        @NonNull Placeholder placeholder,
        @NonNull ProgressBar attachmentFileProgress,
        @NonNull ProgressBar screenFileProgress,
        @NonNull ProgressBar symbolLoadProgress,
        @NonNull TextView accountSpinner,
        @NonNull TextView amountSpinner,
        @NonNull TextView leverageSpinner,
        @NonNull CustomTabView periodsTabs,
        @NonNull TextView accountText,
        @NonNull TextView amountPostfixText,
        @NonNull TextView amountPrefixText,
        @NonNull TextView attachmentTitleText,
        @NonNull TextView descriptionText,
        @NonNull TextView descriptionAmountText,
        @NonNull TextView descriptionTitleText,
        @NonNull TextView leverageText,
        @NonNull TextView limitPriceText,
        @NonNull TextView limitPriceTitleText,
        @NonNull TextView nameText,
        @NonNull TextView parametersText,
        @NonNull TextView screenTitleText,
        @NonNull TextView stopLossText,
        @NonNull TextView stopLossPnLText,
        @NonNull TextView stopLossTitleText,
        @NonNull TextView symbolNameText,
        @NonNull TextView takeProfitText,
        @NonNull TextView takeProfitPnLText,
        @NonNull TextView takeProfitTitleText,
        @NonNull TextView tipsText,
        @NonNull TextView titleText,
        @NonNull TextView tradingSystemText,
        @NonNull TextView attachmentFileTypeText,
        @NonNull TextView screenFileTypeText,
        @NonNull Guideline verticalGuideline
    ) {
        this.rootView = rootView;
        this.attachmentFileButton = attachmentFileButton;
        this.moreInfoButton = moreInfoButton;
        this.screenFileButton = screenFileButton;
        this.sendOrderButton = sendOrderButton;
        this.chart = chart;
        this.rootLayout = rootLayout;
        this.moreButtonContainer = moreButtonContainer;
        this.dataSourceContainer = dataSourceContainer;
        this.quantityContainer = quantityContainer;
        this.tipsContainer = tipsContainer;
        this.amountInput = amountInput;
        this.accountGroup = accountGroup;
        this.leverageGroup = leverageGroup;
        this.attachmentFileImage = attachmentFileImage;
        this.avatarImage = avatarImage;
        this.screenFileImage = screenFileImage;
        this.sideImage = sideImage;
        this.dividerLine = dividerLine;
        this.nameContainer = nameContainer;
        this.placeholder = placeholder;
        this.attachmentFileProgress = attachmentFileProgress;
        this.screenFileProgress = screenFileProgress;
        this.symbolLoadProgress = symbolLoadProgress;
        this.accountSpinner = accountSpinner;
        this.amountSpinner = amountSpinner;
        this.leverageSpinner = leverageSpinner;
        this.periodsTabs = periodsTabs;
        this.accountText = accountText;
        this.amountPostfixText = amountPostfixText;
        this.amountPrefixText = amountPrefixText;
        this.attachmentTitleText = attachmentTitleText;
        this.descriptionText = descriptionText;
        this.descriptionAmountText = descriptionAmountText;
        this.descriptionTitleText = descriptionTitleText;
        this.leverageText = leverageText;
        this.limitPriceText = limitPriceText;
        this.limitPriceTitleText = limitPriceTitleText;
        this.nameText = nameText;
        this.parametersText = parametersText;
        this.screenTitleText = screenTitleText;
        this.stopLossText = stopLossText;
        this.stopLossPnLText = stopLossPnLText;
        this.stopLossTitleText = stopLossTitleText;
        this.symbolNameText = symbolNameText;
        this.takeProfitText = takeProfitText;
        this.takeProfitPnLText = takeProfitPnLText;
        this.takeProfitTitleText = takeProfitTitleText;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.tradingSystemText = tradingSystemText;
        this.attachmentFileTypeText = attachmentFileTypeText;
        this.screenFileTypeText = screenFileTypeText;
        this.verticalGuideline = verticalGuideline;
    }

    /**
     * Returns the view passed to bind(), already cast to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated order ticket view. Every listed ID must resolve inside rootView's subtree,
     * and rootView must be a FrameLayout. On the first missing ID it throws NullPointerException,
     * so a half-built binding is never returned.
     */
    @NonNull
    public static OrderTicketBinding3 bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that failed.
        // The error message after the block depends on that, so set id before each lookup.
        missingId: {
            id = R.id.btnAttachmentFile;
            // The lookup order decides which ID is reported when several are missing. Only the
            // first one in this sequence is named.
            MaterialCardView attachmentFileButton = rootView.findViewById(id);
            if (attachmentFileButton == null) {
                break missingId;
            }

            id = R.id.btnMoreInfo;
            ImageButton moreInfoButton = rootView.findViewById(id);
            if (moreInfoButton == null) {
                break missingId;
            }

            id = R.id.btnScreenFile;
            MaterialCardView screenFileButton = rootView.findViewById(id);
            if (screenFileButton == null) {
                break missingId;
            }

            id = R.id.btnSendOrder;
            InvestingAlertButton sendOrderButton = rootView.findViewById(id);
            if (sendOrderButton == null) {
                break missingId;
            }

            // findViewById returns its result with a generic cast. If the view with this ID is of
            // another type, a ClassCastException is thrown here instead of the missing-view error.
            id = R.id.chart;
            InvestingLinearChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it needs no null check. A root that is not a
            // FrameLayout throws ClassCastException here, but only after the five lookups above
            // have succeeded.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.containerBtnMore;
            FrameLayout moreButtonContainer = rootView.findViewById(id);
            if (moreButtonContainer == null) {
                break missingId;
            }

            id = R.id.containerDataSource;
            FrameLayout dataSourceContainer = rootView.findViewById(id);
            if (dataSourceContainer == null) {
                break missingId;
            }

            id = R.id.containerQuantity;
            ConstraintLayout quantityContainer = rootView.findViewById(id);
            if (quantityContainer == null) {
                break missingId;
            }

            id = R.id.containerTips;
            MaterialCardView tipsContainer = rootView.findViewById(id);
            if (tipsContainer == null) {
                break missingId;
            }

            id = R.id.edAmount;
            NumberInput amountInput = rootView.findViewById(id);
            if (amountInput == null) {
                break missingId;
            }

            // Group and Guideline are ConstraintLayout helpers, yet they are Views, so
            // findViewById finds them like any other child.
            id = R.id.groupAccount;
            Group accountGroup = rootView.findViewById(id);
            if (accountGroup == null) {
                break missingId;
            }

            id = R.id.groupLeverage;
            Group leverageGroup = rootView.findViewById(id);
            if (leverageGroup == null) {
                break missingId;
            }

            id = R.id.imgAttachmentFile;
            ImageViewCallback attachmentFileImage = rootView.findViewById(id);
            if (attachmentFileImage == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            ShapeableImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.imgScreenFile;
            ImageViewCallback screenFileImage = rootView.findViewById(id);
            if (screenFileImage == null) {
                break missingId;
            }

            id = R.id.imgSide;
            ImageView sideImage = rootView.findViewById(id);
            if (sideImage == null) {
                break missingId;
            }

            // This is typed as plain View, so any view type with this ID is accepted.
            id = R.id.line1;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.nameContainer;
            LinearLayout nameContainer = rootView.findViewById(id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.progressAttachmentFile;
            ProgressBar attachmentFileProgress = rootView.findViewById(id);
            if (attachmentFileProgress == null) {
                break missingId;
            }

            id = R.id.progressScreenFile;
            ProgressBar screenFileProgress = rootView.findViewById(id);
            if (screenFileProgress == null) {
                break missingId;
            }

            id = R.id.progressSymbolLoad;
            ProgressBar symbolLoadProgress = rootView.findViewById(id);
            if (symbolLoadProgress == null) {
                break missingId;
            }

            // These spinner IDs are bound as TextView. The layout element must be a TextView or a
            // subclass, otherwise the assignment throws ClassCastException.
            id = R.id.spAccount;
            TextView accountSpinner = rootView.findViewById(id);
            if (accountSpinner == null) {
                break missingId;
            }

            id = R.id.spAmount;
            TextView amountSpinner = rootView.findViewById(id);
            if (amountSpinner == null) {
                break missingId;
            }

            id = R.id.spLeverage;
            TextView leverageSpinner = rootView.findViewById(id);
            if (leverageSpinner == null) {
                break missingId;
            }

            id = R.id.tabPeriods;
            CustomTabView periodsTabs = rootView.findViewById(id);
            if (periodsTabs == null) {
                break missingId;
            }

            id = R.id.txtAccount;
            TextView accountText = rootView.findViewById(id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.txtAmountPostfix;
            TextView amountPostfixText = rootView.findViewById(id);
            if (amountPostfixText == null) {
                break missingId;
            }

            id = R.id.txtAmountPrefix;
            TextView amountPrefixText = rootView.findViewById(id);
            if (amountPrefixText == null) {
                break missingId;
            }

            id = R.id.txtAttachmentTitle;
            TextView attachmentTitleText = rootView.findViewById(id);
            if (attachmentTitleText == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.txtDescriptionAmount;
            TextView descriptionAmountText = rootView.findViewById(id);
            if (descriptionAmountText == null) {
                break missingId;
            }

            id = R.id.txtDescriptionTitle;
            TextView descriptionTitleText = rootView.findViewById(id);
            if (descriptionTitleText == null) {
                break missingId;
            }

            id = R.id.txtLeverage;
            TextView leverageText = rootView.findViewById(id);
            if (leverageText == null) {
                break missingId;
            }

            id = R.id.txtLimitPrice;
            TextView limitPriceText = rootView.findViewById(id);
            if (limitPriceText == null) {
                break missingId;
            }

            id = R.id.txtLimitPriceTitle;
            TextView limitPriceTitleText = rootView.findViewById(id);
            if (limitPriceTitleText == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.txtParameters;
            TextView parametersText = rootView.findViewById(id);
            if (parametersText == null) {
                break missingId;
            }

            id = R.id.txtScreenTitle;
            TextView screenTitleText = rootView.findViewById(id);
            if (screenTitleText == null) {
                break missingId;
            }

            id = R.id.txtStopLoss;
            TextView stopLossText = rootView.findViewById(id);
            if (stopLossText == null) {
                break missingId;
            }

            id = R.id.txtStopLossPnL;
            TextView stopLossPnLText = rootView.findViewById(id);
            if (stopLossPnLText == null) {
                break missingId;
            }

            id = R.id.txtStopLossTitle;
            TextView stopLossTitleText = rootView.findViewById(id);
            if (stopLossTitleText == null) {
                break missingId;
            }

            id = R.id.txtSymbolName;
            TextView symbolNameText = rootView.findViewById(id);
            if (symbolNameText == null) {
                break missingId;
            }

            id = R.id.txtTakeProfit;
            TextView takeProfitText = rootView.findViewById(id);
            if (takeProfitText == null) {
                break missingId;
            }

            id = R.id.txtTakeProfitPnL;
            TextView takeProfitPnLText = rootView.findViewById(id);
            if (takeProfitPnLText == null) {
                break missingId;
            }

            id = R.id.txtTakeProfitTitle;
            TextView takeProfitTitleText = rootView.findViewById(id);
            if (takeProfitTitleText == null) {
                break missingId;
            }

            id = R.id.txtTips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.txtTradingSystem;
            TextView tradingSystemText = rootView.findViewById(id);
            if (tradingSystemText == null) {
                break missingId;
            }

            id = R.id.typeAttachmentFile;
            TextView attachmentFileTypeText = rootView.findViewById(id);
            if (attachmentFileTypeText == null) {
                break missingId;
            }

            id = R.id.typeScreenFile;
            TextView screenFileTypeText = rootView.findViewById(id);
            if (screenFileTypeText == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the return below means every ID resolved
            // to a non-null view of the declared type.
            id = R.id.vertical;
            Guideline verticalGuideline = rootView.findViewById(id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // rootLayout is passed twice: once as the private root for getRoot() and once as the
            // public rootLayout field.
            return new OrderTicketBinding3(rootLayout, attachmentFileButton, moreInfoButton,
                    screenFileButton, sendOrderButton, chart, rootLayout, moreButtonContainer,
                    dataSourceContainer, quantityContainer, tipsContainer, amountInput, accountGroup,
                    leverageGroup, attachmentFileImage, avatarImage, screenFileImage, sideImage,
                    dividerLine, nameContainer, placeholder, attachmentFileProgress, screenFileProgress,
                    symbolLoadProgress, accountSpinner, amountSpinner, leverageSpinner, periodsTabs,
                    accountText, amountPostfixText, amountPrefixText, attachmentTitleText, descriptionText,
                    descriptionAmountText, descriptionTitleText, leverageText, limitPriceText,
                    limitPriceTitleText, nameText, parametersText, screenTitleText, stopLossText,
                    stopLossPnLText, stopLossTitleText, symbolNameText, takeProfitText, takeProfitPnLText,
                    takeProfitTitleText, tipsText, titleText, tradingSystemText, attachmentFileTypeText,
                    screenFileTypeText, verticalGuideline);
        }
        // getResourceName gives the full name in package:type/entry form. For example, a missing
        // btnSendOrder yields "com.lorrerel.cfitradex:id/btnSendOrder" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This is thrown instead of returning null, so callers can rely on every public field
        // being non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
