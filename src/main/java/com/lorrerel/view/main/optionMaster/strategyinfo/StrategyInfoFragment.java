/*
 * Shows one option strategy in a dialog. newInstance stores the strategy in the fragment
 * arguments, and onViewCreated reads it back, dismissing the dialog if it is absent. Otherwise it
 * builds small dot and bar icons, colors the profit, strike price and breakeven labels from theme
 * attributes, and fills the header, description and chart from the strategy. The view binding
 * comes from an auto-cleared delegate built with BindFunction, and onStart sizes the dialog once
 * it is shown.
 */
package com.lorrerel.view.main.optionMaster.strategyinfo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.binding.ChartDialogBinding;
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

public final class StrategyInfoFragment extends DialogFragment
{
	/**
	 * Property reference handed to the binding delegate in getBinding; entry 0 stands for the
	 * binding property.
	 */
	static final KProperty<?>[] delegatedProperties = { Reflection.property1(new PropertyReference1Impl
	(StrategyInfoFragment.class, "binding",
		"getBinding()Lcom/lorrerel/databinding/ActiveTradingFragmentOptionMasterStrategyInfoBinding;",
			0)) };

	public static final Companion Companion = new Companion(null);


	/**
	 * Creates the binding from the fragment's view through BindFunction and clears it
	 * automatically. getBinding is only usable while the view exists, as in onViewCreated.
	 */
	private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt
		.autoClearedValue(this, BindFunction.INSTANCE);


	public static final class Companion
	{
		private Companion() {}

		public Companion(DefaultConstructorMarker marker)
		{
			this();
		}

		/**
		 * Stores the strategy under the key that onViewCreated reads back. The dialog only shows
		 * content if the argument comes back as a Serializable OptionStrategy; otherwise it
		 * dismisses itself.
		 */
		public final StrategyInfoFragment newInstance(OptionStrategy strategy)
		{
			StrategyInfoFragment fragment = new StrategyInfoFragment();
			fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_STRATEGY",
				strategy)));
			return fragment;
		}
	}

	public StrategyInfoFragment()
	{
		// The layout id passed to the superclass becomes the dialog's content view.
		super(R.layout.active_trading_fragment_option_master_strategy_info);
	}

	private final ChartDialogBinding getBinding()
	{
		return (ChartDialogBinding)this.bindingDelegate.getValue(this,
			delegatedProperties[0]);
	}

	private static final void onBackClick(StrategyInfoFragment fragment, View imageView)
	{
		fragment.dismiss();
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// The dialog has no system title bar.
		this.setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// getDialog is null when the fragment is not shown as a dialog, and sizing is skipped in
		// that case.
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			DialogExtensionsKt.applyDialogSize$default(dialog, null, null,
				3, null);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// The window pans when the keyboard opens.
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}
		}

		Bundle arguments = this.getArguments();
		OptionStrategy strategy = null;
		Serializable object = null;
		if (arguments != null) {
			object = arguments.getSerializable("BUNDLE_KEY_STRATEGY");
		}

		// A missing argument, or one of another type, leaves strategy null.
		if (object instanceof OptionStrategy) {
			strategy = (OptionStrategy)object;
		}

		if (strategy == null) {
			// Dismisses without touching any view when no strategy was passed.
			this.dismiss();
		}

		else {
			// An 8 by 8 dp oval dot, used as the template for the strike price and breakeven point
			// icons, which are copied and tinted below.
			GradientDrawable iconStrike = new GradientDrawable();
			iconStrike.setGradientType(0);
			iconStrike.setShape(1);
			ColorPair iconSize = new ColorPair();
			iconSize.setPrimary((int)NumberFormatter.dpToPx(8));
			iconSize.setSecondary((int)NumberFormatter.dpToPx(8));
			iconStrike.setSize(iconSize.getPrimary(), iconSize.getSecondary());
			GradientDrawableKt.setSolidColor(iconStrike, -1);
			// An 8 dp wide, 2 dp high rectangle for the profit and loss line; it is colored with
			// setColor rather than tinted.
			GradientDrawable iconProfit = new GradientDrawable();
			iconProfit.setGradientType(0);
			iconProfit.setShape(0);
			ColorPair iconSize2 = new ColorPair();
			iconSize2.setPrimary((int)NumberFormatter.dpToPx(8));
			iconSize2.setSecondary((int)NumberFormatter.dpToPx(2));
			iconProfit.setSize(iconSize2.getPrimary(), iconSize2.getSecondary());
			GradientDrawableKt.setSolidColor(iconProfit, -1);
			// The text and the icon of the profit view both use the same theme color attribute.
			TextView txtStrategyPL = this.getBinding().strategyProfitView;
			Context context = this.requireContext();
			txtStrategyPL.setTextColor(ContextKt.resolveAttributeData(context,
				R.attr.color_fragment_option_master_strategy_p_l, null,
				false, 6, null));
			TextView txtPlIcon = this.getBinding().strategyProfitView;
			Context ctxPl = this.requireContext();
			iconProfit.setColor(ContextKt.resolveAttributeData(ctxPl,
				R.attr.color_fragment_option_master_strategy_p_l, null,
				false, 6, null));
			TextViewExtensionsKt.setLeftIcon(txtPlIcon, iconProfit);
			TextView txtStrikePrice = this.getBinding().strikePriceView;
			Context ctxStrike = this.requireContext();
			txtStrikePrice.setTextColor(ContextKt.resolveAttributeData(ctxStrike,
				R.attr.color_fragment_option_master_strike_price, null,
				false, 6, null));
			TextView txtStrikeIcon = this.getBinding().strikePriceView;
			Drawable iconStrike2 = DrawableUtilsKt.copyDrawable(iconStrike);
			Context ctxStrike2 = this.requireContext();
			// The strike price text and icon share one color attribute, which is resolved from the
			// theme each time.
			ColorFilterKt.tintDrawable(iconStrike2, ContextKt.resolveAttributeData(ctxStrike2,
				R.attr.color_fragment_option_master_strike_price, null,
				false, 6, null));
			TextViewExtensionsKt.setLeftIcon(txtStrikeIcon, iconStrike2);
			TextView txtBreakevenPoint = this.getBinding().breakevenPointView;
			Context ctxBreakeven = this.requireContext();
			txtBreakevenPoint.setTextColor(ContextKt.resolveAttributeData(ctxBreakeven,
				R.attr.color_fragment_option_master_breakeven_point, null,
				false, 6, null));
			TextView txtBreakevenIcon = this.getBinding()
				.breakevenPointView;
			Drawable iconBreakeven = DrawableUtilsKt.copyDrawable(iconStrike);
			Context ctxBreakeven2 = this.requireContext();
			ColorFilterKt.tintDrawable(iconBreakeven, ContextKt.resolveAttributeData
			(ctxBreakeven2, R.attr.color_fragment_option_master_breakeven_point,
				null, false, 6, null));
			TextViewExtensionsKt.setLeftIcon(txtBreakevenIcon, iconBreakeven);
			// Header, icon, description and chart all come from the strategy; for
			// ButterflyStrategy these are its localized name, butterfly icon and chart attribute.
			this.getBinding().headerView.setText(
				strategy.toString());
			TextView txtHeader = this.getBinding().headerView;
			TextViewExtensionsKt.setLeftIconRes(txtHeader, strategy.getIconRes());
			this.getBinding().descriptionView.setText(strategy.getDescription());
			ImageView chartImage = this.getBinding().chartImage;
			Context rootContext = this.getBinding().getRoot().getContext();
			// getChartAttr returns a theme attribute, which is resolved here to a drawable
			// resource id.
			chartImage.setImageResource(ContextKt.resolveAttributeResourceId(rootContext,
				strategy.getChartAttr(), null, false, 6, null));
			// The back button closes the dialog through onBackClick.
			this.getBinding().backButton.setOnClickListener(
				v -> onBackClick(this, v));
		}
	}
}
