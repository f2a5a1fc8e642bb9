/*
 * Shows details of one option strategy in a dialog. newInstance stores the strategy in the
 * fragment arguments. onCreate applies a no-title style, and onStart sizes the dialog window.
 * onViewCreated reads the strategy back and dismisses if it is missing. Otherwise it builds small
 * theme-tinted legend markers, then fills the header, description and chart image and wires up the
 * back button. Every view access goes through getBinding, which reads the delegate built from
 * BindingFunction.instance.
 */
package com.lorrerel.investing.ui.optionmaster;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.binding.ChartDetailBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ColorFilterKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.url.drawable.ColorPair;
import com.lorrerel.utils.url.drawable.DrawableUtilsKt;
import com.lorrerel.utils.url.drawable.GradientDrawableKt;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy;

import java.io.Serializable;

public final class OptionMasterStrategyInfoDialog extends DialogFragment {
    /**
     * The same key is written in newInstance and read in onViewCreated, so both must use this
     * constant.
     */
    private static final String ARG_KEY_STRATEGY = "BUNDLE_KEY_STRATEGY";
    public static final Companion Companion = new Companion(null);
    /**
     * Delegate that yields the view binding through BindingFunction.instance; it is read only via
     * getBinding.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.instance);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the constructor just forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final OptionMasterStrategyInfoDialog newInstance(OptionStrategy strategy) {
            Intrinsics.checkNotNullParameter(strategy, "strategy");
            OptionMasterStrategyInfoDialog fragment = new OptionMasterStrategyInfoDialog();
            // onViewCreated later reads the strategy back with getSerializable under the same key.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to(OptionMasterStrategyInfoDialog.ARG_KEY_STRATEGY, strategy)));
            return fragment;
        }
    }

    /**
     * Static shortcut so Java callers need not go through Companion.
     */
    public static OptionMasterStrategyInfoDialog newInstance(OptionStrategy strategy) {
        return Companion.newInstance(strategy);
    }

    public OptionMasterStrategyInfoDialog() {
        // The layout id passed here is inflated by the Fragment's default view creation, which the
        // binding then wraps.
        super(R.layout.investing_fragment_option_master_strategy_info);
    }

    static final KProperty<Object>[] delegatedProperties;
    static {
        // Property reference for the "binding" field, passed to the delegate's getValue in
        // getBinding.
        delegatedProperties = new KProperty[] { Reflection.property1((PropertyReference1) new PropertyReference1Impl(OptionMasterStrategyInfoDialog.class, "binding", "getBinding()Lcom/lorrerel/databinding/InvestingFragmentOptionMasterStrategyInfoBinding;", 0)) };
    }

    private ChartDetailBinding getBinding() {
        // Valid only while the dialog's view exists, so call it from onViewCreated onward.
        return (ChartDetailBinding) binding.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the no-title style applies
        // to it.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Flag 3 marks the first two optional size arguments as unset, so applyDialogSize uses
            // its defaults for both.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The pan mode makes the soft keyboard shift the window rather than resize it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        Bundle arguments = getArguments();
        // Missing arguments or a value that is not an OptionStrategy both yield null.
        Serializable serializable = arguments == null ? null : arguments.getSerializable(ARG_KEY_STRATEGY);
        OptionStrategy strategy = serializable instanceof OptionStrategy ? (OptionStrategy) serializable : null;
        if (strategy == null) {
            // Closes the dialog at once and skips all view setup when there is no strategy.
            dismiss();
            return;
        }
        // 8dp round marker, copied and tinted for the strike price and breakeven point legends
        GradientDrawable dotDrawable = new GradientDrawable();
        // Gradient type 0 is linear and shape 1 is oval, so this is a solid round dot.
        dotDrawable.setGradientType(0);
        dotDrawable.setShape(1);
        // ColorPair is used here only to carry width and height; both are 8dp.
        ColorPair dotSize = new ColorPair();
        dotSize.setPrimary((int) NumberFormatter.dpToPx(8));
        dotSize.setSecondary((int) NumberFormatter.dpToPx(8));
        dotDrawable.setSize(dotSize.getPrimary(), dotSize.getSecondary());
        // Colour -1 is opaque white; the marker is recoloured before use.
        GradientDrawableKt.setSolidColor(dotDrawable, -1);
        // 8x2dp line marker for the strategy P/L legend
        GradientDrawable lineDrawable = new GradientDrawable();
        lineDrawable.setGradientType(0);
        // Shape 0 is a rectangle, sized 8dp wide by 2dp tall.
        lineDrawable.setShape(0);
        ColorPair lineSize = new ColorPair();
        lineSize.setPrimary((int) NumberFormatter.dpToPx(8));
        lineSize.setSecondary((int) NumberFormatter.dpToPx(2));
        lineDrawable.setSize(lineSize.getPrimary(), lineSize.getSecondary());
        GradientDrawableKt.setSolidColor(lineDrawable, -1);

        TextView plText = getBinding().txtStrategyPL;
        Context plTextContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(plTextContext, "requireContext()");
        // The P/L text colour comes from a theme attribute, so it follows the active theme.
        plText.setTextColor(ContextKt.resolveAttributeData$default(plTextContext, R.attr.color_fragment_option_master_strategy_p_l, null, false, 6, null));
        TextView plIconText = getBinding().txtStrategyPL;
        Intrinsics.checkNotNullExpressionValue(plIconText, "binding.txtStrategyPL");
        Context plIconContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(plIconContext, "requireContext()");
        // The line marker is used only here, so it is coloured directly rather than copied.
        lineDrawable.setColor(ContextKt.resolveAttributeData$default(plIconContext, R.attr.color_fragment_option_master_strategy_p_l, null, false, 6, null));
        TextViewExtensionsKt.setLeftIcon(plIconText, lineDrawable);

        TextView strikeText = getBinding().txtStrikePrice;
        Context strikeTextContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(strikeTextContext, "requireContext()");
        strikeText.setTextColor(ContextKt.resolveAttributeData$default(strikeTextContext, R.attr.color_fragment_option_master_strike_price, null, false, 6, null));
        TextView strikeIconText = getBinding().txtStrikePrice;
        Intrinsics.checkNotNullExpressionValue(strikeIconText, "binding.txtStrikePrice");
        // Each dot legend gets its own copy, so tinting the strike dot does not recolour the
        // breakeven dot.
        Drawable strikeIcon = DrawableUtilsKt.copyDrawable(dotDrawable);
        Context strikeIconContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(strikeIconContext, "requireContext()");
        ColorFilterKt.tintDrawable(strikeIcon, ContextKt.resolveAttributeData$default(strikeIconContext, R.attr.color_fragment_option_master_strike_price, null, false, 6, null));
        TextViewExtensionsKt.setLeftIcon(strikeIconText, strikeIcon);

        TextView breakevenText = getBinding().txtBreakevenPoint;
        Context breakevenTextContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(breakevenTextContext, "requireContext()");
        breakevenText.setTextColor(ContextKt.resolveAttributeData$default(breakevenTextContext, R.attr.color_fragment_option_master_breakeven_point, null, false, 6, null));
        TextView breakevenIconText = getBinding().txtBreakevenPoint;
        Intrinsics.checkNotNullExpressionValue(breakevenIconText, "binding.txtBreakevenPoint");
        Drawable breakevenIcon = DrawableUtilsKt.copyDrawable(dotDrawable);
        Context breakevenIconContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(breakevenIconContext, "requireContext()");
        ColorFilterKt.tintDrawable(breakevenIcon, ContextKt.resolveAttributeData$default(breakevenIconContext, R.attr.color_fragment_option_master_breakeven_point, null, false, 6, null));
        TextViewExtensionsKt.setLeftIcon(breakevenIconText, breakevenIcon);

        TextView headerText = getBinding().txtHeader;
        Context headerContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "requireContext()");
        // Tints the header's compound drawables with the primary text colour; this also covers the
        // icon set below.
        TextViewCompat.setCompoundDrawableTintList(headerText, ColorStateList.valueOf(ContextKt.resolveAttributeData$default(headerContext, R.attr.color_primary_text, null, false, 6, null)));
        // The header title is whatever strategy.toString() returns.
        getBinding().txtHeader.setText(strategy.toString());
        TextView headerIconText = getBinding().txtHeader;
        Intrinsics.checkNotNullExpressionValue(headerIconText, "binding.txtHeader");
        TextViewExtensionsKt.setLeftIconRes(headerIconText, strategy.getIconRes());
        getBinding().txtDescription.setText(strategy.getDescription());

        ImageView chartImage = getBinding().imgChart;
        Context rootContext = getBinding().getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(rootContext, "binding.root.context");
        // The strategy supplies a theme attribute, which is resolved against the root view's
        // context to a drawable id for the chart.
        chartImage.setImageResource(ContextKt.resolveAttributeResourceId$default(rootContext, strategy.getChartAttr(), null, false, 6, null));

        // The back button only dismisses the dialog.
        getBinding().btnBack.setOnClickListener(v -> onCloseClicked(this, v));
    }

    /**
     * Static handler that receives the dialog explicitly and dismisses it.
     */
    private static final void onCloseClicked(OptionMasterStrategyInfoDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
