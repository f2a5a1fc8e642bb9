/*
 * Holds typed references to the child views of one screen whose root is a ConstraintLayout, found
 * once so callers avoid repeated lookups. The static bind method is the only way to create an
 * instance. It looks up each required ID under the given root in a fixed order, stops at the first
 * miss and throws a NullPointerException naming that ID. Otherwise it hands every view to the
 * private constructor in one call. The constructor only copies its arguments into final fields, so
 * a binding never changes after bind returns, and getRoot returns the same root object that
 * containerLayout also holds.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.RoundedImageView;
import com.lorrerel.view.main.chart.proChart.IndependentChart;

/**
 * A binding is all or nothing: bind returns only after every lookup has succeeded, so no public
 * field of an existing instance is null and code using it needs no null checks on them.
 */
public final class OrderTicketBinding implements androidx.viewbinding.ViewBinding {
    /**
     * accountGroup, allGroup, leverageGroup and productTypeGroup are ConstraintLayout Group
     * helpers. Changing a Group's visibility applies it to each view the Group references, so
     * setting a member view's visibility directly may be overwritten by its Group.
     */
    public final Group accountGroup;
    /**
     * bind stores this RecyclerView without setting an adapter or a layout manager, so it shows
     * nothing until callers supply both.
     */
    public final RecyclerView aggregationTypeList;
    public final RoundedImageView avatarImage;
    /**
     * A Barrier is a layout helper that takes its position from the views it references and is not
     * drawn itself; it is bound here so code can read or adjust it.
     */
    public final Barrier attachmentBarrier;
    public final TextView attachmentFileButton;
    /**
     * attachmentProgress, screenFileProgress and symbolLoadProgress are ProgressBar fields found
     * under progressAttachmentFile, progressScreenFile and progressSymbolLoad. bind only stores
     * them and sets neither their visibility nor their progress.
     */
    public final ProgressBar attachmentProgress;
    public final TextView attachmentTitle;
    /**
     * backButton and moreInfoButton are the only ImageButton fields. bind casts the views under
     * btnBack and btnMoreInfo to ImageButton, so the layout must declare those views as
     * ImageButton or a subclass.
     */
    public final ImageButton backButton;
    /**
     * dataSourceContainer and moreButtonContainer are FrameLayouts found under containerDataSource
     * and containerBtnMore. Nothing in this class adds children to them.
     */
    public final FrameLayout dataSourceContainer;
    public final ProgressBar screenFileProgress;
    /**
     * Typed as the project's CustomAlertButton, so the view under btnSendOrder must be that class
     * or a subclass. Otherwise the cast in bind throws ClassCastException before the missing-view
     * check can run.
     */
    public final CustomAlertButton sendOrderButton;
    /**
     * containerLayout is the same object as the private rootLayout, because bind passes its root
     * variable for both constructor parameters. It is a public alias for what getRoot returns, not
     * a separate child view.
     */
    public final ConstraintLayout containerLayout;
    public final FrameLayout moreButtonContainer;
    /**
     * accountSpinner, amountSpinner, leverageSpinner and productTypeSpinner are declared and cast
     * as TextView. The views under spAccount, spAmount, spLeverage and spProductType must
     * therefore be TextView or a subclass, and callers get only TextView methods unless they cast
     * further.
     */
    public final TextView accountSpinner;
    public final Group allGroup;
    public final TextView amountSpinner;
    public final TextView accountText;
    public final TextView amountPostfix;
    public final TextView amountPrefix;
    public final TextView screenFileButton;
    public final TextView screenTitle;
    /**
     * The five divider fields are typed as plain View and bind looks them up without a cast, so
     * the layout may use any view class under line1 to line5.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final TextView tradingSystemText;
    /**
     * sideImage is a plain ImageView, while avatarImage uses the project's RoundedImageView. Each
     * cast in bind must match the class the layout declares under imgSide and imgAvatar.
     */
    public final ImageView sideImage;
    public final TextView takeProfitTitle;
    public final ImageButton moreInfoButton;
    public final TextView leverageSpinner;
    public final TextView productTypeSpinner;
    public final TextView stopLossText;
    public final Group leverageGroup;
    public final TextView symbolNameText;
    public final CardView cardView;
    public final TextView leverageText;
    public final TextView lifeTimeText;
    public final TextView stopLossTitle;
    public final Group productTypeGroup;
    public final TextView limitPriceText;
    public final TextView takeProfitText;
    public final TextView limitPriceTitle;
    public final TextView takeProfitPnLText;
    public final NumberInput amountInput;
    public final TextView stopLossPnLText;
    public final TextView daysText;
    /**
     * Per the imports, this is the Placeholder from the project's customViews package, not the
     * ConstraintLayout helper with the same simple name.
     */
    public final Placeholder placeholder;
    public final TextView descriptionAmount;
    public final TextView hoursText;
    public final TextView secondsText;
    public final TextView descriptionText;
    public final TextView descriptionTitle;
    public final TextView minutesText;
    /**
     * A ScrollView accepts only one direct child; which bound views sit inside it is decided by
     * the layout, not by this class.
     */
    public final ScrollView scrollContainer;
    public final TextView productTypeText;
    public final ProgressBar symbolLoadProgress;
    /**
     * chartView is the project's IndependentChart. Its lookup is the last one before bind casts
     * the root, so a root of the wrong type is reported only when this view and every earlier one
     * are present.
     */
    public final IndependentChart chartView;
    /**
     * rootLayout is private and is read only through getRoot. It holds the very view passed to
     * bind, after that view is cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    /**
     * quantityContainer is a ConstraintLayout found by ID under the root, whereas containerLayout
     * is the root itself.
     */
    public final ConstraintLayout quantityContainer;
    public final TextView nameText;

    /**
     * Takes one positional parameter per field and stores each one unchanged. Many neighbouring
     * parameters share the type TextView, so swapping two arguments in the call from bind still
     * compiles but silently binds the wrong views. Adding a field needs a parameter, an assignment
     * here and an argument in bind, all kept in the same order.
     */
    private OrderTicketBinding(ConstraintLayout rootLayout, RecyclerView aggregationTypeList, Barrier attachmentBarrier, TextView attachmentFileButton, ImageButton backButton, ImageButton moreInfoButton, TextView screenFileButton, CustomAlertButton sendOrderButton, CardView cardView, IndependentChart chartView, ConstraintLayout containerLayout, FrameLayout moreButtonContainer, FrameLayout dataSourceContainer, ConstraintLayout quantityContainer, ScrollView scrollContainer, NumberInput amountInput, Group accountGroup, Group allGroup, Group leverageGroup, Group productTypeGroup, RoundedImageView avatarImage, ImageView sideImage, View divider1, View divider2, View divider3, View divider4, View divider5, Placeholder placeholder, ProgressBar attachmentProgress, ProgressBar screenFileProgress, ProgressBar symbolLoadProgress, TextView accountSpinner, TextView amountSpinner, TextView leverageSpinner, TextView productTypeSpinner, TextView accountText, TextView amountPostfix, TextView amountPrefix, TextView attachmentTitle, TextView daysText, TextView descriptionText, TextView descriptionAmount, TextView descriptionTitle, TextView hoursText, TextView leverageText, TextView lifeTimeText, TextView limitPriceText, TextView limitPriceTitle, TextView minutesText, TextView nameText, TextView productTypeText, TextView screenTitle, TextView secondsText, TextView stopLossText, TextView stopLossPnLText, TextView stopLossTitle, TextView symbolNameText, TextView takeProfitText, TextView takeProfitPnLText, TextView takeProfitTitle, TextView titleText, TextView tradingSystemText) {
        // Every final field must be assigned exactly once in this constructor or the class will
        // not compile. That catches a forgotten assignment, but not a field given another field's
        // argument.
        this.rootLayout = rootLayout;
        this.aggregationTypeList = aggregationTypeList;
        this.attachmentBarrier = attachmentBarrier;
        this.attachmentFileButton = attachmentFileButton;
        this.backButton = backButton;
        this.moreInfoButton = moreInfoButton;
        this.screenFileButton = screenFileButton;
        this.sendOrderButton = sendOrderButton;
        this.cardView = cardView;
        this.chartView = chartView;
        // Receives the same reference that bind passes for rootLayout, and this constructor is
        // called only from bind, so the two fields always hold one object.
        this.containerLayout = containerLayout;
        this.moreButtonContainer = moreButtonContainer;
        this.dataSourceContainer = dataSourceContainer;
        this.quantityContainer = quantityContainer;
        this.scrollContainer = scrollContainer;
        this.amountInput = amountInput;
        this.accountGroup = accountGroup;
        this.allGroup = allGroup;
        this.leverageGroup = leverageGroup;
        this.productTypeGroup = productTypeGroup;
        this.avatarImage = avatarImage;
        this.sideImage = sideImage;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.placeholder = placeholder;
        this.attachmentProgress = attachmentProgress;
        this.screenFileProgress = screenFileProgress;
        this.symbolLoadProgress = symbolLoadProgress;
        this.accountSpinner = accountSpinner;
        this.amountSpinner = amountSpinner;
        this.leverageSpinner = leverageSpinner;
        this.productTypeSpinner = productTypeSpinner;
        this.accountText = accountText;
        this.amountPostfix = amountPostfix;
        this.amountPrefix = amountPrefix;
        this.attachmentTitle = attachmentTitle;
        this.daysText = daysText;
        this.descriptionText = descriptionText;
        this.descriptionAmount = descriptionAmount;
        this.descriptionTitle = descriptionTitle;
        this.hoursText = hoursText;
        this.leverageText = leverageText;
        this.lifeTimeText = lifeTimeText;
        this.limitPriceText = limitPriceText;
        this.limitPriceTitle = limitPriceTitle;
        this.minutesText = minutesText;
        this.nameText = nameText;
        this.productTypeText = productTypeText;
        this.screenTitle = screenTitle;
        this.secondsText = secondsText;
        this.stopLossText = stopLossText;
        this.stopLossPnLText = stopLossPnLText;
        this.stopLossTitle = stopLossTitle;
        this.symbolNameText = symbolNameText;
        this.takeProfitText = takeProfitText;
        this.takeProfitPnLText = takeProfitPnLText;
        this.takeProfitTitle = takeProfitTitle;
        this.titleText = titleText;
        this.tradingSystemText = tradingSystemText;
    }

    /**
     * Looks up each required view in alphabetical order of its ID name, from aggregationTypeList
     * through txtTradingSystem, with one nested if per view so that a single null stops all
     * further lookups. Only the innermost branch returns; every other path leaves the nesting and
     * reaches the throw at the end. rootView must be non-null and a ConstraintLayout. A view whose
     * class differs from the expected one causes a ClassCastException at its cast instead of the
     * missing-view message.
     */
    public static OrderTicketBinding bind(View rootView) {
        // i tracks the ID of the lookup in progress. Each step assigns it before calling
        // findViewById, so when a lookup returns null, i still holds that view's ID as control
        // falls through to the error path. Example: if btnBack is absent, i becomes R.id.btnBack,
        // backButton is null, every later step is skipped, and the exception names btnBack.
        int i = R.id.aggregationTypeList;
        // findViewById checks rootView itself and then its descendants and returns the first
        // match. If two views share an ID, only the first one found is bound, and the root itself
        // is returned if it carries the ID.
        RecyclerView aggregationTypeList = (RecyclerView) rootView.findViewById(R.id.aggregationTypeList);
        if (aggregationTypeList != null) {
            i = R.id.barrierAttachment;
            // Barrier extends ConstraintHelper, which is a View, so findViewById finds it like any
            // other child even though it is never drawn.
            Barrier attachmentBarrier = (Barrier) rootView.findViewById(R.id.barrierAttachment);
            if (attachmentBarrier != null) {
                i = R.id.btnAttachmentFile;
                // btnAttachmentFile and btnScreenFile are cast to TextView rather than Button. The
                // layout may put a TextView or any subclass of it, Button included, under those
                // IDs.
                TextView attachmentFileButton = (TextView) rootView.findViewById(R.id.btnAttachmentFile);
                if (attachmentFileButton != null) {
                    i = R.id.btnBack;
                    ImageButton backButton = (ImageButton) rootView.findViewById(R.id.btnBack);
                    if (backButton != null) {
                        i = R.id.btnMoreInfo;
                        ImageButton moreInfoButton = (ImageButton) rootView.findViewById(R.id.btnMoreInfo);
                        if (moreInfoButton != null) {
                            i = R.id.btnScreenFile;
                            TextView screenFileButton = (TextView) rootView.findViewById(R.id.btnScreenFile);
                            if (screenFileButton != null) {
                                i = R.id.btnSendOrder;
                                // Casting a null result raises no error. Only a non-null view of
                                // the wrong class throws here, so the null test that follows is
                                // what detects a missing view.
                                CustomAlertButton sendOrderButton = (CustomAlertButton) rootView.findViewById(R.id.btnSendOrder);
                                if (sendOrderButton != null) {
                                    i = R.id.cardView;
                                    CardView cardView = (CardView) rootView.findViewById(R.id.cardView);
                                    if (cardView != null) {
                                        i = R.id.chartView;
                                        IndependentChart chartView = (IndependentChart) rootView.findViewById(R.id.chartView);
                                        if (chartView != null) {
                                            // The root cast comes after the chartView check and
                                            // needs no null test, because every earlier
                                            // findViewById has already dereferenced rootView.
                                            // Since the cast sits mid-chain, a root that is not a
                                            // ConstraintLayout is reported only when the nine
                                            // earlier views all exist; otherwise the missing
                                            // view's NullPointerException comes first.
                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                            i = R.id.containerBtnMore;
                                            // Lookups keep using rootView rather than the cast
                                            // root. Both refer to the same object, so the results
                                            // are identical.
                                            FrameLayout moreButtonContainer = (FrameLayout) rootView.findViewById(R.id.containerBtnMore);
                                            if (moreButtonContainer != null) {
                                                i = R.id.containerDataSource;
                                                FrameLayout dataSourceContainer = (FrameLayout) rootView.findViewById(R.id.containerDataSource);
                                                if (dataSourceContainer != null) {
                                                    i = R.id.containerQuantity;
                                                    ConstraintLayout quantityContainer = (ConstraintLayout) rootView.findViewById(R.id.containerQuantity);
                                                    if (quantityContainer != null) {
                                                        i = R.id.containerScroll;
                                                        // containerScroll must be a ScrollView or a
                                                        // subclass. A HorizontalScrollView does not extend
                                                        // ScrollView, so one under this ID would fail the
                                                        // cast.
                                                        ScrollView scrollContainer = (ScrollView) rootView.findViewById(R.id.containerScroll);
                                                        if (scrollContainer != null) {
                                                            i = R.id.edAmount;
                                                            // edAmount is cast to the project's NumberInput, so
                                                            // the layout must declare that class or a subclass
                                                            // under this ID.
                                                            NumberInput amountInput = (NumberInput) rootView.findViewById(R.id.edAmount);
                                                            if (amountInput != null) {
                                                                i = R.id.groupAccount;
                                                                // The four groups are checked in the ID order
                                                                // groupAccount, groupAll, groupLeverage,
                                                                // groupProductType. If both groupAll and
                                                                // groupLeverage were missing, the exception would
                                                                // name groupAll because its lookup fails first.
                                                                Group accountGroup = (Group) rootView.findViewById(R.id.groupAccount);
                                                                if (accountGroup != null) {
                                                                    i = R.id.groupAll;
                                                                    Group allGroup = (Group) rootView.findViewById(R.id.groupAll);
                                                                    if (allGroup != null) {
                                                                        i = R.id.groupLeverage;
                                                                        Group leverageGroup = (Group) rootView.findViewById(R.id.groupLeverage);
                                                                        if (leverageGroup != null) {
                                                                            i = R.id.groupProductType;
                                                                            Group productTypeGroup = (Group) rootView.findViewById(R.id.groupProductType);
                                                                            if (productTypeGroup != null) {
                                                                                i = R.id.imgAvatar;
                                                                                // imgAvatar must be a RoundedImageView, while
                                                                                // imgSide, checked next, only has to be an ImageView
                                                                                // or a subclass of it.
                                                                                RoundedImageView avatarImage = (RoundedImageView) rootView.findViewById(R.id.imgAvatar);
                                                                                if (avatarImage != null) {
                                                                                    i = R.id.imgSide;
                                                                                    ImageView sideImage = (ImageView) rootView.findViewById(R.id.imgSide);
                                                                                    if (sideImage != null) {
                                                                                        i = R.id.line1;
                                                                                        // The line1 to line5 lookups have no cast, so at
                                                                                        // these steps only a missing view can stop bind; the
                                                                                        // class of the view can never cause a
                                                                                        // ClassCastException here.
                                                                                        View divider1 = rootView.findViewById(R.id.line1);
                                                                                        if (divider1 != null) {
                                                                                            i = R.id.line2;
                                                                                            View divider2 = rootView.findViewById(R.id.line2);
                                                                                            if (divider2 != null) {
                                                                                                i = R.id.line3;
                                                                                                View divider3 = rootView.findViewById(R.id.line3);
                                                                                                if (divider3 != null) {
                                                                                                    i = R.id.line4;
                                                                                                    View divider4 = rootView.findViewById(R.id.line4);
                                                                                                    if (divider4 != null) {
                                                                                                        i = R.id.line5;
                                                                                                        View divider5 = rootView.findViewById(R.id.line5);
                                                                                                        if (divider5 != null) {
                                                                                                            i = R.id.placeholder;
                                                                                                            // The customViews Placeholder is a project class, so
                                                                                                            // a ConstraintLayout Placeholder under this ID is
                                                                                                            // not an instance of it and would fail this cast
                                                                                                            // with ClassCastException.
                                                                                                            Placeholder placeholder = (Placeholder) rootView.findViewById(R.id.placeholder);
                                                                                                            if (placeholder != null) {
                                                                                                                i = R.id.progressAttachmentFile;
                                                                                                                // The three progress bars are required like every
                                                                                                                // other view. A layout that lacks any of them makes
                                                                                                                // bind throw, naming progressAttachmentFile,
                                                                                                                // progressScreenFile or progressSymbolLoad,
                                                                                                                // whichever missing one is checked first.
                                                                                                                ProgressBar attachmentProgress = (ProgressBar) rootView.findViewById(R.id.progressAttachmentFile);
                                                                                                                if (attachmentProgress != null) {
                                                                                                                    i = R.id.progressScreenFile;
                                                                                                                    ProgressBar screenFileProgress = (ProgressBar) rootView.findViewById(R.id.progressScreenFile);
                                                                                                                    if (screenFileProgress != null) {
                                                                                                                        i = R.id.progressSymbolLoad;
                                                                                                                        ProgressBar symbolLoadProgress = (ProgressBar) rootView.findViewById(R.id.progressSymbolLoad);
                                                                                                                        if (symbolLoadProgress != null) {
                                                                                                                            i = R.id.spAccount;
                                                                                                                            // From here every lookup is cast to TextView. A
                                                                                                                            // Spinner widget under spAccount would fail this
                                                                                                                            // cast, because android.widget.Spinner is not a
                                                                                                                            // TextView subclass.
                                                                                                                            TextView accountSpinner = (TextView) rootView.findViewById(R.id.spAccount);
                                                                                                                            if (accountSpinner != null) {
                                                                                                                                i = R.id.spAmount;
                                                                                                                                TextView amountSpinner = (TextView) rootView.findViewById(R.id.spAmount);
                                                                                                                                if (amountSpinner != null) {
                                                                                                                                    i = R.id.spLeverage;
                                                                                                                                    TextView leverageSpinner = (TextView) rootView.findViewById(R.id.spLeverage);
                                                                                                                                    if (leverageSpinner != null) {
                                                                                                                                        i = R.id.spProductType;
                                                                                                                                        TextView productTypeSpinner = (TextView) rootView.findViewById(R.id.spProductType);
                                                                                                                                        if (productTypeSpinner != null) {
                                                                                                                                            i = R.id.txtAccount;
                                                                                                                                            // Every remaining lookup, from txtAccount to
                                                                                                                                            // txtTradingSystem, is a TextView. A miss among them
                                                                                                                                            // is reported only after all the earlier views were
                                                                                                                                            // found, because an earlier miss exits sooner.
                                                                                                                                            TextView accountText = (TextView) rootView.findViewById(R.id.txtAccount);
                                                                                                                                            if (accountText != null) {
                                                                                                                                                i = R.id.txtAmountPostfix;
                                                                                                                                                // txtAmountPostfix is checked before txtAmountPrefix
                                                                                                                                                // because lookups follow ID names alphabetically; if
                                                                                                                                                // both are missing, the exception names
                                                                                                                                                // txtAmountPostfix.
                                                                                                                                                TextView amountPostfix = (TextView) rootView.findViewById(R.id.txtAmountPostfix);
                                                                                                                                                if (amountPostfix != null) {
                                                                                                                                                    i = R.id.txtAmountPrefix;
                                                                                                                                                    TextView amountPrefix = (TextView) rootView.findViewById(R.id.txtAmountPrefix);
                                                                                                                                                    if (amountPrefix != null) {
                                                                                                                                                        i = R.id.txtAttachmentTitle;
                                                                                                                                                        TextView attachmentTitle = (TextView) rootView.findViewById(R.id.txtAttachmentTitle);
                                                                                                                                                        if (attachmentTitle != null) {
                                                                                                                                                            i = R.id.txtDays;
                                                                                                                                                            // daysText, hoursText, minutesText and secondsText
                                                                                                                                                            // are not looked up together. Alphabetical order
                                                                                                                                                            // interleaves them with other IDs, so txtDays is
                                                                                                                                                            // checked before txtDescription while txtSeconds
                                                                                                                                                            // comes after txtScreenTitle.
                                                                                                                                                            TextView daysText = (TextView) rootView.findViewById(R.id.txtDays);
                                                                                                                                                            if (daysText != null) {
                                                                                                                                                                i = R.id.txtDescription;
                                                                                                                                                                TextView descriptionText = (TextView) rootView.findViewById(R.id.txtDescription);
                                                                                                                                                                if (descriptionText != null) {
                                                                                                                                                                    i = R.id.txtDescriptionAmount;
                                                                                                                                                                    // txtDescriptionAmount is checked before
                                                                                                                                                                    // txtDescriptionTitle, and both come after
                                                                                                                                                                    // txtDescription, following the alphabetical order
                                                                                                                                                                    // of the ID names. The order in which the fields are
                                                                                                                                                                    // declared in the class differs and has no effect.
                                                                                                                                                                    TextView descriptionAmount = (TextView) rootView.findViewById(R.id.txtDescriptionAmount);
                                                                                                                                                                    if (descriptionAmount != null) {
                                                                                                                                                                        i = R.id.txtDescriptionTitle;
                                                                                                                                                                        TextView descriptionTitle = (TextView) rootView.findViewById(R.id.txtDescriptionTitle);
                                                                                                                                                                        if (descriptionTitle != null) {
                                                                                                                                                                            i = R.id.txtHours;
                                                                                                                                                                            TextView hoursText = (TextView) rootView.findViewById(R.id.txtHours);
                                                                                                                                                                            if (hoursText != null) {
                                                                                                                                                                                i = R.id.txtLeverage;
                                                                                                                                                                                TextView leverageText = (TextView) rootView.findViewById(R.id.txtLeverage);
                                                                                                                                                                                if (leverageText != null) {
                                                                                                                                                                                    i = R.id.txtLifeTime;
                                                                                                                                                                                    TextView lifeTimeText = (TextView) rootView.findViewById(R.id.txtLifeTime);
                                                                                                                                                                                    if (lifeTimeText != null) {
                                                                                                                                                                                        i = R.id.txtLimitPrice;
                                                                                                                                                                                        TextView limitPriceText = (TextView) rootView.findViewById(R.id.txtLimitPrice);
                                                                                                                                                                                        if (limitPriceText != null) {
                                                                                                                                                                                            i = R.id.txtLimitPriceTitle;
                                                                                                                                                                                            TextView limitPriceTitle = (TextView) rootView.findViewById(R.id.txtLimitPriceTitle);
                                                                                                                                                                                            if (limitPriceTitle != null) {
                                                                                                                                                                                                i = R.id.txtMinutes;
                                                                                                                                                                                                TextView minutesText = (TextView) rootView.findViewById(R.id.txtMinutes);
                                                                                                                                                                                                if (minutesText != null) {
                                                                                                                                                                                                    i = R.id.txtName;
                                                                                                                                                                                                    // nameText is the last field declared but is looked
                                                                                                                                                                                                    // up mid-chain. Field order, constructor order and
                                                                                                                                                                                                    // lookup order are three separate orders, and only
                                                                                                                                                                                                    // the constructor order must match the call in bind.
                                                                                                                                                                                                    TextView nameText = (TextView) rootView.findViewById(R.id.txtName);
                                                                                                                                                                                                    if (nameText != null) {
                                                                                                                                                                                                        i = R.id.txtProductType;
                                                                                                                                                                                                        TextView productTypeText = (TextView) rootView.findViewById(R.id.txtProductType);
                                                                                                                                                                                                        if (productTypeText != null) {
                                                                                                                                                                                                            i = R.id.txtScreenTitle;
                                                                                                                                                                                                            TextView screenTitle = (TextView) rootView.findViewById(R.id.txtScreenTitle);
                                                                                                                                                                                                            if (screenTitle != null) {
                                                                                                                                                                                                                i = R.id.txtSeconds;
                                                                                                                                                                                                                TextView secondsText = (TextView) rootView.findViewById(R.id.txtSeconds);
                                                                                                                                                                                                                if (secondsText != null) {
                                                                                                                                                                                                                    i = R.id.txtStopLoss;
                                                                                                                                                                                                                    TextView stopLossText = (TextView) rootView.findViewById(R.id.txtStopLoss);
                                                                                                                                                                                                                    if (stopLossText != null) {
                                                                                                                                                                                                                        i = R.id.txtStopLossPnL;
                                                                                                                                                                                                                        // txtStopLossPnL and txtTakeProfitPnL are required
                                                                                                                                                                                                                        // separately from txtStopLoss and txtTakeProfit. A
                                                                                                                                                                                                                        // layout with the plain views but neither PnL view
                                                                                                                                                                                                                        // fails at txtStopLossPnL, the first PnL ID in the
                                                                                                                                                                                                                        // order.
                                                                                                                                                                                                                        TextView stopLossPnLText = (TextView) rootView.findViewById(R.id.txtStopLossPnL);
                                                                                                                                                                                                                        if (stopLossPnLText != null) {
                                                                                                                                                                                                                            i = R.id.txtStopLossTitle;
                                                                                                                                                                                                                            TextView stopLossTitle = (TextView) rootView.findViewById(R.id.txtStopLossTitle);
                                                                                                                                                                                                                            if (stopLossTitle != null) {
                                                                                                                                                                                                                                i = R.id.txtSymbolName;
                                                                                                                                                                                                                                TextView symbolNameText = (TextView) rootView.findViewById(R.id.txtSymbolName);
                                                                                                                                                                                                                                if (symbolNameText != null) {
                                                                                                                                                                                                                                    i = R.id.txtTakeProfit;
                                                                                                                                                                                                                                    TextView takeProfitText = (TextView) rootView.findViewById(R.id.txtTakeProfit);
                                                                                                                                                                                                                                    if (takeProfitText != null) {
                                                                                                                                                                                                                                        i = R.id.txtTakeProfitPnL;
                                                                                                                                                                                                                                        TextView takeProfitPnLText = (TextView) rootView.findViewById(R.id.txtTakeProfitPnL);
                                                                                                                                                                                                                                        if (takeProfitPnLText != null) {
                                                                                                                                                                                                                                            i = R.id.txtTakeProfitTitle;
                                                                                                                                                                                                                                            TextView takeProfitTitle = (TextView) rootView.findViewById(R.id.txtTakeProfitTitle);
                                                                                                                                                                                                                                            if (takeProfitTitle != null) {
                                                                                                                                                                                                                                                i = R.id.txtTitle;
                                                                                                                                                                                                                                                TextView titleText = (TextView) rootView.findViewById(R.id.txtTitle);
                                                                                                                                                                                                                                                if (titleText != null) {
                                                                                                                                                                                                                                                    i = R.id.txtTradingSystem;
                                                                                                                                                                                                                                                    // txtTradingSystem is the last lookup. Only when it
                                                                                                                                                                                                                                                    // too is non-null does control reach the single
                                                                                                                                                                                                                                                    // return; a null here still ends at the throw, which
                                                                                                                                                                                                                                                    // then names txtTradingSystem.
                                                                                                                                                                                                                                                    TextView tradingSystemText = (TextView) rootView.findViewById(R.id.txtTradingSystem);
                                                                                                                                                                                                                                                    if (tradingSystemText != null) {
                                                                                                                                                                                                                                                        // Arguments follow the constructor's parameter
                                                                                                                                                                                                                                                        // order, which is not the lookup order. root goes
                                                                                                                                                                                                                                                        // first for rootLayout and again as the eleventh
                                                                                                                                                                                                                                                        // argument for containerLayout, and chartView
                                                                                                                                                                                                                                                        // precedes the container views even though root was
                                                                                                                                                                                                                                                        // cast after it. Keep this list aligned with the
                                                                                                                                                                                                                                                        // constructor whenever a view is added or removed.
                                                                                                                                                                                                                                                        return new OrderTicketBinding(root, aggregationTypeList, attachmentBarrier, attachmentFileButton, backButton, moreInfoButton, screenFileButton, sendOrderButton, cardView, chartView, root, moreButtonContainer, dataSourceContainer, quantityContainer, scrollContainer, amountInput, accountGroup, allGroup, leverageGroup, productTypeGroup, avatarImage, sideImage, divider1, divider2, divider3, divider4, divider5, placeholder, attachmentProgress, screenFileProgress, symbolLoadProgress, accountSpinner, amountSpinner, leverageSpinner, productTypeSpinner, accountText, amountPostfix, amountPrefix, attachmentTitle, daysText, descriptionText, descriptionAmount, descriptionTitle, hoursText, leverageText, lifeTimeText, limitPriceText, limitPriceTitle, minutesText, nameText, productTypeText, screenTitle, secondsText, stopLossText, stopLossPnLText, stopLossTitle, symbolNameText, takeProfitText, takeProfitPnLText, takeProfitTitle, titleText, tradingSystemText);
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with i holding that lookup's ID.
        // getResourceName turns the ID into its full package:type/entry name, which identifies the
        // view better in the message than the raw integer.
        String missingId = rootView.getResources().getResourceName(i);
        // bind never returns null. It either returns a binding with every view set or throws, so
        // callers never receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Satisfies ViewBinding with a ConstraintLayout return type, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
