/*
 * Binds an already inflated ideas-details layout by finding its named child views under a
 * FrameLayout root and holding them in public final fields. The constructor is private, so the
 * static bind method is the only way to build an instance. bind resolves each R.id in a fixed
 * order, casts the root partway through, and passes the results by position to the constructor. A
 * missing child stops the lookup at that point and becomes a NullPointerException that names the
 * resource. On success every field is non-null and stays fixed for the life of the binding.
 */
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
 * Each public field refers to a view inside the tree that bind received, and getRoot hands back
 * the root of that tree. Field names do not always match the IDs they come from, so check the
 * lookups in bind before renaming a field or a layout ID.
 */
public final class InvestingFragmentIdeasDetailsBinding implements ViewBinding {
    /**
     * Same object as rootLayout: bind passes its cast root to both constructor parameters, so a
     * change made through either reference affects the one view.
     */
    @NonNull 
    private final FrameLayout rootView;

    @NonNull 
    public final MaterialCardView btnAttachmentFile;

    /**
     * Filled from R.id.btnMoreInfo rather than an ID matching this field's name. Renaming that ID
     * in the layout means changing the lookup in bind, not this field.
     */
    @NonNull 
    public final ImageButton btnMore;

    @NonNull 
    public final MaterialCardView btnScreenFile;

    @NonNull 
    public final InvestingAlertButton btnSendOrder;

    /**
     * Filled from R.id.chart; the constructor parameter is named chart.
     */
    @NonNull 
    public final InvestingLinearChart chartView;

    /**
     * Not a child lookup but the root itself. It has no ID check, so the missing-view error can
     * never name it.
     */
    @NonNull 
    public final FrameLayout rootLayout;

    @NonNull 
    public final FrameLayout containerBtnMore;

    /**
     * Filled from R.id.containerDataSource.
     */
    @NonNull 
    public final FrameLayout dataSourceContainer;

    /**
     * Filled from R.id.containerQuantity; the constructor parameter is named quantityContainer.
     */
    @NonNull 
    public final ConstraintLayout containerInput;

    @NonNull 
    public final MaterialCardView containerTips;

    @NonNull 
    public final NumberInput edAmount;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references in the layout.
     * Toggling this one therefore shows or hides that whole set at once, and none of those views
     * need a field of their own for that.
     */
    @NonNull 
    public final Group groupAccount;

    /**
     * Also a ConstraintLayout Group, so the same whole-set visibility behaviour applies to the
     * views it references.
     */
    @NonNull 
    public final Group groupLeverage;

    @NonNull 
    public final ImageViewCallback imgAttachmentFile;

    @NonNull 
    public final ShapeableImageView imgAvatar;

    @NonNull 
    public final ImageViewCallback imgScreenFile;

    @NonNull 
    public final ImageView imgSide;

    /**
     * Filled from R.id.line1 and typed only as View, so any widget-specific call needs a cast.
     */
    @NonNull 
    public final View dividerLine;

    @NonNull 
    public final LinearLayout nameContainer;

    @NonNull 
    public final Placeholder placeholder;

    @NonNull 
    public final ProgressBar progressAttachmentFile;

    @NonNull 
    public final ProgressBar progressScreenFile;

    /**
     * Filled from R.id.progressSymbolLoad.
     */
    @NonNull 
    public final ProgressBar symbolLoadProgress;

    /**
     * Declared and looked up as TextView. A layout view with this ID that is not a TextView or a
     * subclass fails with ClassCastException in bind, not with the missing-view error.
     */
    @NonNull 
    public final TextView spAccount;

    @NonNull 
    public final TextView spAmount;

    @NonNull 
    public final TextView spLeverage;

    @NonNull 
    public final CustomTabView tabPeriods;

    /**
     * Filled from R.id.txtAccount.
     */
    @NonNull 
    public final TextView accountText;

    @NonNull 
    public final TextView txtAmountPostfix;

    @NonNull 
    public final TextView txtAmountPrefix;

    @NonNull 
    public final TextView txtAttachmentTitle;

    @NonNull 
    public final TextView txtDescription;

    @NonNull 
    public final TextView txtDescriptionAmount;

    /**
     * Filled from R.id.txtDescriptionTitle.
     */
    @NonNull 
    public final TextView descriptionTitleText;

    /**
     * Filled from R.id.txtLeverage.
     */
    @NonNull 
    public final TextView leverageText;

    @NonNull 
    public final TextView txtLimitPrice;

    /**
     * Filled from R.id.txtLimitPriceTitle.
     */
    @NonNull 
    public final TextView limitPriceTitleText;

    /**
     * Filled from R.id.txtName; the constructor parameter is named nameText.
     */
    @NonNull 
    public final TextView txtTradingName;

    /**
     * Filled from R.id.txtParameters, not an ID named after this field; the constructor parameter
     * is named parametersText.
     */
    @NonNull 
    public final TextView txtSide;

    @NonNull 
    public final TextView txtScreenTitle;

    @NonNull 
    public final TextView txtStopLoss;

    @NonNull 
    public final TextView txtStopLossPnl;

    /**
     * Filled from R.id.txtStopLossTitle.
     */
    @NonNull 
    public final TextView stopLossTitleText;

    @NonNull 
    public final TextView txtSymbolName;

    @NonNull 
    public final TextView txtTakeProfit;

    @NonNull 
    public final TextView txtTakeProfitPnl;

    /**
     * Filled from R.id.txtTakeProfitTitle.
     */
    @NonNull 
    public final TextView takeProfitTitleText;

    /**
     * Filled from R.id.txtTips.
     */
    @NonNull 
    public final TextView tipsText;

    @NonNull 
    public final TextView txtTitle;

    @NonNull 
    public final TextView txtTradingSystem;

    @NonNull 
    public final TextView typeAttachmentFile;

    @NonNull 
    public final TextView typeScreenFile;

    /**
     * Filled from R.id.vertical. A Guideline is a ConstraintLayout helper that positions other
     * views by constraint and is not drawn itself.
     */
    @NonNull 
    public final Guideline verticalGuideline;

    /**
     * Private, so instances come only from bind. Most of the parameters share the type TextView,
     * so a reordering of this list or of the argument list in bind still compiles but wires text
     * into the wrong views. Keep both lists and the assignments below in the same order.
     */
    private InvestingFragmentIdeasDetailsBinding(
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
        this.btnAttachmentFile = attachmentFileButton;
        this.btnMore = moreInfoButton;
        this.btnScreenFile = screenFileButton;
        this.btnSendOrder = sendOrderButton;
        this.chartView = chart;
        this.rootLayout = rootLayout;
        this.containerBtnMore = moreButtonContainer;
        this.dataSourceContainer = dataSourceContainer;
        this.containerInput = quantityContainer;
        this.containerTips = tipsContainer;
        this.edAmount = amountInput;
        this.groupAccount = accountGroup;
        this.groupLeverage = leverageGroup;
        this.imgAttachmentFile = attachmentFileImage;
        this.imgAvatar = avatarImage;
        this.imgScreenFile = screenFileImage;
        this.imgSide = sideImage;
        this.dividerLine = dividerLine;
        this.nameContainer = nameContainer;
        this.placeholder = placeholder;
        this.progressAttachmentFile = attachmentFileProgress;
        this.progressScreenFile = screenFileProgress;
        this.symbolLoadProgress = symbolLoadProgress;
        this.spAccount = accountSpinner;
        this.spAmount = amountSpinner;
        this.spLeverage = leverageSpinner;
        this.tabPeriods = periodsTabs;
        this.accountText = accountText;
        this.txtAmountPostfix = amountPostfixText;
        this.txtAmountPrefix = amountPrefixText;
        this.txtAttachmentTitle = attachmentTitleText;
        this.txtDescription = descriptionText;
        this.txtDescriptionAmount = descriptionAmountText;
        this.descriptionTitleText = descriptionTitleText;
        this.leverageText = leverageText;
        this.txtLimitPrice = limitPriceText;
        this.limitPriceTitleText = limitPriceTitleText;
        this.txtTradingName = nameText;
        this.txtSide = parametersText;
        this.txtScreenTitle = screenTitleText;
        this.txtStopLoss = stopLossText;
        this.txtStopLossPnl = stopLossPnLText;
        this.stopLossTitleText = stopLossTitleText;
        this.txtSymbolName = symbolNameText;
        this.txtTakeProfit = takeProfitText;
        this.txtTakeProfitPnl = takeProfitPnLText;
        this.takeProfitTitleText = takeProfitTitleText;
        this.tipsText = tipsText;
        this.txtTitle = titleText;
        this.txtTradingSystem = tradingSystemText;
        this.typeAttachmentFile = attachmentFileTypeText;
        this.typeScreenFile = screenFileTypeText;
        this.verticalGuideline = verticalGuideline;
    }

    /**
     * Returns the view that bind received, with a covariant FrameLayout return type, so callers
     * can use FrameLayout methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a view already inflated from the matching layout; it neither inflates nor attaches
     * anything. Each lookup calls findViewById on rootView, which searches rootView and its
     * descendants. If an ID appears more than once in that tree, the first match in traversal
     * order is used.
     */
    @NonNull
    public static InvestingFragmentIdeasDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        // A break from this labeled block skips the return and falls through to the error path.
        // Each ID is assigned to id before its search, so after a break id still holds the ID that
        // failed.
        missingId: {
            id = R.id.btnAttachmentFile;
            // findViewById is generic, so its result is cast to the local's declared type at this
            // assignment. A view with this ID of an unrelated type throws ClassCastException here
            // rather than producing the missing-view message.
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

            id = R.id.chart;
            InvestingLinearChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it needs no null check. Because the cast follows
            // the first five lookups, a root that is not a FrameLayout throws ClassCastException
            // only once those five views are found, and before any later view is checked.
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

            // line1 is the one lookup held only as View, so any view type in the layout passes
            // here.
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

            // The view under txtParameters is stored in the txtSide field.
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

            // Last lookup. Only when it succeeds does control reach the constructor call below.
            id = R.id.vertical;
            Guideline verticalGuideline = rootView.findViewById(id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // Reached only when all 52 lookups have succeeded. rootLayout appears twice, first as
            // the root and then as the rootLayout field, and every other argument must line up
            // with the constructor's parameter at the same position.
            return new InvestingFragmentIdeasDetailsBinding(rootLayout, attachmentFileButton, moreInfoButton,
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
        // Runs only after a break, since success returns inside the block. NullPointerException is
        // unchecked, so callers are not made to handle it, and it surfaces at the point where bind
        // is called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
