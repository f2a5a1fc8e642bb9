/*
 * Builds and shows a bottom-sheet confirmation with an optional title, item list and instrument
 * card above a filled confirm button and an outlined cancel button. The constructor's init lambda
 * and the chained setters fill fields, and show copies them into a freshly inflated binding. Each
 * show creates a new BottomSheetDialog and records it as the current dialog for dismiss and
 * isShowing. It also wires each button to run its stored action and then close that sheet. When
 * accentColor is set it colours the title, the confirm tint and the cancel text and tint;
 * otherwise a theme attribute supplies that colour at each use.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorrerel.binding.InvestingBottomDialogConfirmationBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.ui.marketoperation.MarketOperationAdapter;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.url.drawable.DrawableUtilsKt;
import com.lorrerel.utils.url.drawable.GradientDrawableKt;
import com.lorrerel.utils.graphics.drawable.Stroke;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder-style bottom-sheet confirmation. The setters store values and show reads them, so
 * changes made after show only affect the next show.
 */
public final class ConfirmationDialog implements DialogHost {
    /**
     * Null means every use in show resolves the theme's market-operation accent attribute instead.
     */
    private Integer accentColor;
    /**
     * Has no default and stays null unless cancelText is called; the cancel button then gets a
     * null text.
     */
    private String cancelText;

    /**
     * Empty by default; show builds the list section only when this holds at least one item.
     */
    private List<? extends ListItem<?>> items;
    /**
     * Null by default; show fills and reveals the instrument card only when this is set.
     */
    private SymbolInfo instrument;
    /**
     * Run by the confirm button just before the sheet closes; replaced by onConfirm.
     */
    private Function0<Unit> confirmAction;
    private Function0<Unit> cancelAction;

    /**
     * Only stored and returned by setState and getState; show does not read it.
     */
    private DialogState type;
    private String title;
    private String confirmText;
    /**
     * The sheet built by the latest show, or null before the first one; dismiss and isShowing act
     * on this sheet alone.
     */
    private Dialog dialog;

    /**
     * Running the private constructor first puts the defaults in place, so setters called inside
     * init override them.
     */
    public ConfirmationDialog(Function1<? super ConfirmationDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    /**
     * The no-op actions let the button handlers invoke without null checks. The empty title and
     * empty items make show leave those views as inflated.
     */
    private ConfirmationDialog() {
        this.type = DialogState.NONE;
        this.title = "";
        this.items = CollectionsKt.emptyList();
        this.confirmAction = NoOpConfirmAction.INSTANCE;
        this.cancelAction = NoOpCancelAction.INSTANCE;
    }

    @Override
    public void setState(DialogState dialogState) {
        this.type = dialogState;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogState getState() {
        return this.type;
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void dismiss() {
        // Closes the current sheet through cancel rather than dismiss; before the first show there
        // is no sheet and this does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        // Reports false until show has stored a sheet.
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    public final ConfirmationDialog confirmText(Function1<? super DialogHost, String> init) {
        String invoke;
        ConfirmationDialog confirmationDialog = this;
        // The lambda runs now with this dialog as its DialogHost, and only its result is kept, so
        // later changes to whatever it read do not reach show.
        invoke = init.invoke(this);
        confirmationDialog.confirmText = invoke;
        return this;
    }

    public final ConfirmationDialog accentColor(Function1<? super DialogHost, Integer> init) {
        Integer invoke;
        ConfirmationDialog confirmationDialog = this;
        // Evaluated once here; a null result makes show fall back to the theme accent attribute at
        // each colour use.
        invoke = init.invoke(this);
        confirmationDialog.accentColor = invoke;
        return this;
    }

    public final ConfirmationDialog title(Function1<? super DialogHost, String> init) {
        String invoke;
        ConfirmationDialog confirmationDialog = this;
        // An empty result makes show leave the title view as inflated.
        invoke = init.invoke(this);
        confirmationDialog.title = invoke;
        return this;
    }

    private void onCancelClick(BottomSheetDialog shownDialog, View view) {
        // The action runs before the sheet closes, so if it throws, dismiss is not reached and the
        // sheet stays open.
        cancelAction.invoke();
        shownDialog.dismiss();
    }

    private void onConfirmClick(BottomSheetDialog shownDialog, View view) {
        // Same order as the cancel path: the confirm action first, then closing this particular
        // sheet.
        confirmAction.invoke();
        shownDialog.dismiss();
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        // A cleared reference ends the call before anything is built, leaving any earlier dialog
        // reference in place.
        if (context == null) {
            return;
        }
        // A new sheet is built on every call, so nothing from an earlier show is reused.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.InvestingBottomSheetStyle);
        InvestingBottomDialogConfirmationBinding binding = InvestingBottomDialogConfirmationBinding.inflate(sheetDialog.getLayoutInflater());
        BottomSheetDialog sheet = sheetDialog;
        // Starts the sheet fully expanded instead of at its peek height.
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        sheet.setCanceledOnTouchOutside(true);
        Window window = sheetDialog.getWindow();
        if (window != null) {
            // A fully transparent window background leaves only the inflated layout's own
            // background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Window features must be requested before setContentView; Android throws if one is
        // requested after content is added.
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setCancelable(false);
        sheetDialog.setContentView(binding.getRoot());
        String titleText = this.title;
        CharSequence charSequence = (CharSequence) titleText;
        // An empty title is turned into null here, so the title block below is skipped and the
        // view keeps its inflated state.
        boolean hasTitle = charSequence.length() > 0;
        if (!hasTitle) {
            titleText = null;
        }
        String titleToBeShown = (String) titleText;
        if (titleToBeShown != null) {
            InvestingTextView investingTextView = binding.title;
            investingTextView.setVisibility(View.VISIBLE);
            // Uses the accent when set, otherwise the market-operation accent attribute from the
            // current theme.
            binding.title.setTextColor  (accentColor != null ? accentColor.intValue() : ContextKt.resolveAttributeData(context, R.attr.investing_color_market_operation_accent, null, false, 6, null));
            binding.title.setText((CharSequence) this.title);
        }
        Collection collection = (List) this.items;
        // An empty list becomes null, so the divider group and list stay as inflated.
        List listItems = !collection.isEmpty() ? (List) this.items : null;
        if (listItems != null) {
            Group groupDivider = binding.groupDivider;
            groupDivider.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = binding.list;
            recyclerView.setVisibility(View.VISIBLE);
            binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            RecyclerView recyclerView1 = binding.list;
            MarketOperationAdapter adapter = new MarketOperationAdapter(listItems, null);
            // Replaces the adapter's default row and divider layouts with the
            // confirmation-specific ones before the adapter is attached.
            adapter.getListElement().setLayoutId(R.layout.investing_element_market_operation_confirmation_list_element);
            adapter.getDivider().setLayoutId(R.layout.investing_element_market_operation_confirmation_divider);
            // Must precede setAdapter, because RecyclerView's adapter throws IllegalStateException
            // if stable ids change once observers are registered.
            adapter.setHasStableIds(true);
            recyclerView1.setAdapter(adapter);
        }
        // A null confirmText shows as empty text, since TextView treats null as an empty string.
        binding.positiveButton.setText((CharSequence) this.confirmText);
        // The label colour always comes from the theme's button-text attribute, whatever the
        // accent.
        binding.positiveButton.setTextColor(ContextKt.resolveAttributeData(context, R.attr.investing_color_button_text, null, false, 6, null));
        binding.positiveButton.setBackgroundTintList(ColorStateList.valueOf(accentColor != null ? accentColor.intValue() : ContextKt.resolveAttributeData(context, R.attr.investing_color_market_operation_accent, null, false, 6, null)));
        GradientDrawable filledDrawable = new GradientDrawable();
        // Type 0 is a linear gradient and shape 0 a rectangle; only the solid colour and corner
        // radius shape the result.
        filledDrawable.setGradientType(0);
        filledDrawable.setShape(0);
        // -1 is opaque white (0xFFFFFFFF); the tint list set above stays on the view and is
        // applied to this new background as well.
        GradientDrawableKt.setSolidColor(filledDrawable, -1);
        filledDrawable.setCornerRadius(NumberFormatter.dpToPx(12));
        int positiveRippleColor = ContextKt.resolveAttributeData(context, R.attr.color_button_background_ripple, null, false, 6, null);
        // The same rounded drawable serves as both the ripple's content and its mask, so the
        // ripple stays inside the 12dp corners.
        binding.positiveButton.setBackground(DrawableUtilsKt.createRipple(positiveRippleColor, filledDrawable, filledDrawable));
        binding.negativeButton.setTextColor(accentColor != null ? accentColor.intValue() : ContextKt.resolveAttributeData(context, R.attr.investing_color_market_operation_accent, null, false, 6, null));
        binding.negativeButton.setText((CharSequence) this.cancelText);
        binding.negativeButton.setBackgroundTintList(ColorStateList.valueOf(accentColor != null ? accentColor.intValue() : ContextKt.resolveAttributeData(context, R.attr.investing_color_market_operation_accent, null, false, 6, null)));
        GradientDrawable outlinedDrawable = new GradientDrawable();
        outlinedDrawable.setGradientType(0);
        outlinedDrawable.setShape(0);
        // A transparent fill with a 1dp white stroke gives an outline-only button, in contrast to
        // the filled confirm button.
        GradientDrawableKt.setSolidColor(outlinedDrawable, 0);
        outlinedDrawable.setCornerRadius(NumberFormatter.dpToPx(12));
        Stroke stroke = new Stroke();
        stroke.setWidth((int) NumberFormatter.dpToPx(1));
        stroke.setColor(-1);
        outlinedDrawable.setStroke(stroke.getWidth(), stroke.getColor(), stroke.getDashWidth(), stroke.getDashGap());
        int negativeRippleColor = ContextKt.resolveAttributeData(context, R.attr.color_button_background_ripple, null, false, 6, null);
        binding.negativeButton.setBackground(DrawableUtilsKt.createRipple(negativeRippleColor, outlinedDrawable, outlinedDrawable));
        SymbolInfo symbol = this.instrument;
        // With no instrument set, the shadow, name, description and logo views all stay as
        // inflated.
        if (symbol != null) {
            ShadowLayout shadowLayout = binding.shadow;
            shadowLayout.setVisibility(View.VISIBLE);
            InvestingTextView investingTextView2 = binding.symbolName;
            investingTextView2.setVisibility(View.VISIBLE);
            InvestingTextView investingTextView3 = binding.symbolDescription;
            CharSequence displayNameOrDescription = symbol.getDisplayNameOrDescription();
            // The description view is hidden only when the display name or description is empty;
            // otherwise it is shown.
            investingTextView3.setVisibility(displayNameOrDescription.length() > 0 ? View.VISIBLE : View.GONE);
            // The name view receives the display price, and the description view receives the
            // display name or description.
            binding.symbolName.setText((CharSequence) symbol.getDisplayPrice());
            binding.symbolDescription.setText((CharSequence) symbol.getDisplayNameOrDescription());
            ImageViewExtKt.bindSymbolImageVisibility$default(binding.symbolLogo, symbol, false, 2, null);
        }
        // Both listeners capture the sheet created in this call, so a later show does not
        // redirect them.
        binding.positiveButton.setOnClickListener(view -> onConfirmClick(sheet, view));
        binding.negativeButton.setOnClickListener(view -> onCancelClick(sheet, view));
        // This is stored before show() so that dismiss() and isShowing() reach this sheet. It
        // replaces any earlier dialog without closing it.
        setDialog(sheet);
        // The confirmation sound plays on every show, just before the sheet is displayed.
        SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * This replaces the list rather than appending to it. An empty list makes show skip the list
     * section.
     */
    public final ConfirmationDialog items(Function1<? super DialogHost, ? extends List<? extends ListItem<?>>> init) {
        List<? extends ListItem<?>> invoke;
        ConfirmationDialog confirmationDialog = this;
        invoke = init.invoke(this);
        confirmationDialog.items = invoke;
        return this;
    }

    public final ConfirmationDialog instrument(Function1<? super DialogHost, ? extends SymbolInfo> init) {
        SymbolInfo invoke;
        ConfirmationDialog confirmationDialog = this;
        // A null result leaves the instrument card hidden on the next show.
        invoke = init.invoke(this);
        confirmationDialog.instrument = invoke;
        return this;
    }

    public final ConfirmationDialog onConfirm(Function0<Unit> init) {
        ConfirmationDialog confirmationDialog = this;
        // Stored as-is and invoked only when the confirm button is tapped.
        confirmationDialog.confirmAction = init;
        return this;
    }

    public final ConfirmationDialog onCancel(Function0<Unit> init) {
        ConfirmationDialog confirmationDialog = this;
        // Stored as-is and invoked only when the cancel button is tapped, not when dismiss is
        // called.
        confirmationDialog.cancelAction = init;
        return this;
    }

    public final ConfirmationDialog cancelText(Function1<? super DialogHost, String> init) {
        String invoke;
        ConfirmationDialog confirmationDialog = this;
        // Evaluated once here; a null result gives the cancel button a null text on show.
        invoke = init.invoke(this);
        confirmationDialog.cancelText = invoke;
        return this;
    }
}
