/*
 * Fills a symbol row binding from a SymbolInfo and wires its click callbacks. The logo goes
 * through ImageViewExtKt.bindSymbolImageVisibility without forcing. Name, description,
 * instrument-type chip and watchlist toggle are set from the symbol, the session's account
 * position and WatchlistManager. The optional lookup and watchlist callbacks decide which controls
 * appear, and the lookup and watchlist handlers check their callback for null before invoking it.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.binding.SymbolItemBinding;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.panel.InstrumentType;
import com.lorrerel.view.customViews.StateDrawables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SymbolBindingKt {
    /**
     * Default-argument bridge: bit 4 in mask leaves onLookup null and bit 8 leaves
     * onWatchlistChange null; for example, mask 12 drops both. onClick has no default and marker
     * is not read.
     */
    public static void bindSymbol$default(SymbolItemBinding symbolItemBinding, SymbolInfo symbolInfo, Function0 onClick, Function0 onLookup, Function0 onWatchlistChange, int mask, Object marker) {
        bindSymbol(symbolItemBinding, symbolInfo, onClick, (mask & 4) != 0 ? null : onLookup, (mask & 8) != 0 ? null : onWatchlistChange);
    }

    public static final void bindSymbol(SymbolItemBinding symbolItemBinding, SymbolInfo symbol, Function0<Unit> onClick, Function0<Unit> onLookup, Function0<Unit> onWatchlistChange) {
        Intrinsics.checkNotNullParameter(symbolItemBinding, "<this>");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ImageView imgLogo = symbolItemBinding.imgLogo;
        Intrinsics.checkNotNullExpressionValue(imgLogo, "this.imgLogo");
        // Mask 2 makes forceDefault false, so the logo follows the branding setting and app type.
        ImageViewExtKt.bindSymbolImageVisibility$default(imgLogo, symbol, false, 2, null);
        symbolItemBinding.nameText.setText(symbol.getSymbolName());
        TextView textView = symbolItemBinding.txtSymbolDescription;
        String description = symbol.getInstrument().getDescription();
        if (description == null) {
            description = "";
        }
        TextView txtSymbolDescription = symbolItemBinding.txtSymbolDescription;
        Intrinsics.checkNotNullExpressionValue(txtSymbolDescription, "this@initSymbol.txtSymbolDescription");
        // An empty description hides the text view.
        txtSymbolDescription.setVisibility(((CharSequence) description).length() > 0 ? View.VISIBLE : View.GONE);
        textView.setText((CharSequence) description);
        // The chip's short name and tint both come from the type mapped by InstrumentType.of.
        InstrumentType instrumentType = InstrumentType.of(symbol.getInstrumentType());
        symbolItemBinding.imgInstrumentType.setText(StringResources.INSTANCE.getString(instrumentType.getShortNameResId()));
        MaterialButton materialButton = symbolItemBinding.imgInstrumentType;
        Context context = symbolItemBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.root.context");
        int typeColor = ContextKt.resolveAttributeData$default(context, instrumentType.getColorResId(), null, false, 6, null);
        boolean showInstrumentType = false;
        materialButton.setBackgroundTintList(ColorStateList.valueOf(typeColor));
        // The type chip shows only when the account position's details report isSymbolInfo; a
        // missing position or missing details keeps it hidden.
        Position position = ApiManager.INSTANCE.getSessionManager().getAccountData().getPosition();
        RuleSettings details;
        if (position != null && (details = position.getDetails()) != null) {
            showInstrumentType = details.isSymbolInfo();
        }
        MaterialButton imgInstrumentType = symbolItemBinding.imgInstrumentType;
        Intrinsics.checkNotNullExpressionValue(imgInstrumentType, "imgInstrumentType");
        imgInstrumentType.setVisibility(showInstrumentType ? View.VISIBLE : View.GONE);
        // onClick is wired only when the chip is visible.
        MaterialButton materialButton2 = showInstrumentType ? symbolItemBinding.imgInstrumentType : null;
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(view -> invokeClick(onClick, view));
        }
        // Lookup needs a non-tablet device and an onLookup callback. When both hold, the lookup
        // button, logo, name and description all call onLookup.
        boolean lookupEnabled = !AnyExtensionKt.isTablet$default(null, 1, null) && onLookup != null;
        symbolItemBinding.btnSymbolLookup.setVisibility(lookupEnabled ? View.VISIBLE : View.GONE);
        ImageButton imageButton = lookupEnabled ? symbolItemBinding.btnSymbolLookup : null;
        if (imageButton != null) {
            imageButton.setOnClickListener(view -> onLookupClick(onLookup, view));
        }
        ImageView imageView = lookupEnabled ? symbolItemBinding.imgLogo : null;
        if (imageView != null) {
            imageView.setOnClickListener(view -> onIconClick(onLookup, view));
        }
        TextView textView2 = lookupEnabled ? symbolItemBinding.nameText : null;
        if (textView2 != null) {
            textView2.setOnClickListener(view -> onNameClick(onLookup, view));
        }
        TextView textView3 = lookupEnabled ? symbolItemBinding.txtSymbolDescription : null;
        if (textView3 != null) {
            textView3.setOnClickListener(view -> onDescriptionClick(onLookup, view));
        }
        // The toggle's selected state reflects whether WatchlistManager already contains this
        // symbol.
        ImageButton imageButton2 = symbolItemBinding.btnChangeInWatchlist;
        StateDrawables.IconGroups.ToolbarIcons toolbarIcons = StateDrawables.IconGroups.ToolbarIcons.INSTANCE;
        Context context2 = symbolItemBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "this.root.context");
        imageButton2.setImageDrawable(toolbarIcons.getWatchlistToggle(context2));
        ImageButton btnChangeInWatchlist = symbolItemBinding.btnChangeInWatchlist;
        Intrinsics.checkNotNullExpressionValue(btnChangeInWatchlist, "btnChangeInWatchlist");
        // The button is hidden without onWatchlistChange, yet its listener is still set; the
        // handler then ignores the null callback.
        btnChangeInWatchlist.setVisibility(onWatchlistChange != null ? View.VISIBLE : View.GONE);
        imageButton2.setSelected(WatchlistManager.instance.containsInstrument(symbol));
        imageButton2.setOnClickListener(view -> onWatchlistClick(onWatchlistChange, view));
    }

    /**
     * Like the handlers below, this receives the tapped view but does not use it.
     */
    private static final void invokeClick(Function0 onClick, View it) {
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        onClick.invoke();
    }

    private static final void onLookupClick(Function0 onLookup, View it) {
        if (onLookup != null) {
            onLookup.invoke();
        }
    }

    private static final void onIconClick(Function0 onLookup, View it) {
        if (onLookup != null) {
            onLookup.invoke();
        }
    }

    private static final void onNameClick(Function0 onLookup, View it) {
        if (onLookup != null) {
            onLookup.invoke();
        }
    }

    private static final void onDescriptionClick(Function0 onLookup, View it) {
        if (onLookup != null) {
            onLookup.invoke();
        }
    }

    private static final void onWatchlistClick(Function0 onWatchlistChange, View it) {
        if (onWatchlistChange != null) {
            onWatchlistChange.invoke();
        }
    }
}
