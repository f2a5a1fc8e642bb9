/*
 * A screen for building option strategies: it lists the legs, shows the current strategy with its
 * type and side buttons, toggles an underlier and opens order settings. Its LegsViewModel comes
 * from a Koin scope and is created on first use. onViewCreated selects the symbol passed in the
 * arguments, attaches the legs list and registers observers: each legs emission refreshes the list
 * and then the strategy bar, effects drive the order button's errors, and the underlier flag
 * restyles its button. Clicks and adapter callbacks go to the view model or its presenter, and
 * paper updates are observed only between resume and pause.
 */
package com.lorrerel.investing.ui.optionmaster2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.binding.StrategyBinding
import com.lorrerel.investing.dialog.ChoiceItemBuilder
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.optionmaster.OptionMasterStrategyInfoDialog
import com.lorrerel.view.main.optionMaster.ordersSetting.OrdersSettingDialog as OptionOrderSettingsDialog
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.extension.applyColor
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.hideKeyboard
import com.lorrerel.utils.extension.isStrategyModeEnabled
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setRightIconRes
import com.lorrerel.utils.extension.viewBinding
import com.lorrerel.utils.graphics.drawable.Stroke as StrokeParams
import com.lorrerel.utils.url.drawable.copyDrawable
import com.lorrerel.utils.url.drawable.rippleDrawable
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.view.customViews.MaxCountLayoutManager
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.main.optionMaster.OptionMaster
import com.lorrerel.view.main.optionMaster.adapter.LegsViewModel
import com.lorrerel.view.main.optionMaster.adapter.OptionMasterLegsAdapter
import com.lorrerel.view.main.optionMaster.strategies.CustomStrategy
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class OptionMasterLegsFragment : BaseFragment2(R.layout.investing_fragment_option_master_legs) {

    private val binding by viewBinding(StrategyBinding::bind)

    /**
     * Nothing is created until first access. getOrCreateScope reuses a scope that already exists
     * with this id instead of building a new one.
     */
    val optionMasterViewModel: LegsViewModel by lazy {
        // The option master scope is shared between screens and linked to this fragment's scope
        val optionMasterScope = getKoin().getOrCreateScope("OPTION_MASTER", named("OPTION_MASTER"))
        // Linking lets lookups in the shared scope fall back to definitions in this fragment's
        // scope.
        optionMasterScope.linkTo(fragmentScope())
        optionMasterScope.get<LegsViewModel>()
    }

    private val dividerDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_list_1dp)
    }

    /**
     * Builds a transparent rectangle with 12dp corners and a 1dp stroke in color_active, wrapped
     * in a ripple that uses the same shape as content and mask. It is lazy and needs
     * requireContext, so it must not be read before the fragment is attached. onPreCreate uses it
     * as the disabled background of the order button.
     */
    private val bidBackground by lazy {
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.RECTANGLE
        // A colour of 0 is fully transparent in ARGB, so only the stroke is drawn.
        drawable.setSolidColor(0)
        drawable.cornerRadius = 12.dpToPx()
        val stroke = StrokeParams()
        stroke.width = 1.dpToPx().toInt()
        stroke.color = requireContext().resolveAttributeData(R.attr.color_active)
        drawable.setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        val rippleColor = requireContext().resolveAttributeData(R.attr.color_button_background_ripple)
        rippleDrawable(rippleColor, drawable, drawable)
    }

    /**
     * Same shape as bidBackground but with a different stroke colour. It is not set on any view
     * directly: the hasUnderlierLive observer calls copyDrawable on it and recolours the result
     * with applyColor.
     */
    private val askBackground by lazy {
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSolidColor(0)
        val stroke = StrokeParams()
        stroke.color = -1
        stroke.width = 1.dpToPx().toInt()
        drawable.setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        drawable.cornerRadius = 12.dpToPx()
        val rippleColor = requireContext().resolveAttributeData(R.attr.color_button_background_ripple)
        rippleDrawable(rippleColor, drawable, drawable)
    }


    /**
     * lstLegs gets this adapter and its layout manager in onViewCreated, each time the view is
     * created, so a recreated view is wired to the same adapter.
     */
    private val legsAdapter by lazy {
        // The lambdas run in this order: tap, secondary, value change, action, dismiss and
        // long-press menu. Each one receives the OptionMaster leg it acts on.
        OptionMasterLegsAdapter(
            R.layout.investing_element_option_leg,
            requireActivity().weakReference(),
            { i ->
                onLegTap(i)
            },
            { i ->
                onLegSecondary(i)
            },
            { i, value ->
                optionMasterViewModel.updateItemValue(i, value)
            },
            { i ->
                onLegAction(i)
            },
            { i ->
                onLegDismiss(i)
            }, { view, watchlistView, i ->

                val symbol = i.instrument

                // The closure captures this leg so the menu's remove entry deletes exactly the leg
                // that was long-pressed.
                val remove = {
                    removeLeg(i)
                }


                // Opens a menu with watchlist, sell, buy and remove entries. The watchlist entry
                // opens this leg's symbol screen.
                view.showContextMenu {
                    addWatchlistItem(symbol) {
                        openWatchlist(symbol)
                    }

                    // Both the sell and the buy entries trigger a click on the watchlistView that
                    // the adapter passed in.
                    addSellItem(symbol, {
                        watchlistView.performClick()
                    })
                    addBuyItem(symbol, {
                        watchlistView.performClick()
                    })

                    // The remove entry takes its text colour from
                    // color_context_menu_item_negative.
                    addItem(
                        R.id.id_context_menu_remove,
                        StringResources.getString(R.string.list_btn_remove),
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_remove
                        ),
                        true, emptyList(),
                        view.context.resolveAttributeData(
                            R.attr.color_context_menu_item_negative
                        )
                    ) {
                        remove()
                    }
                }

            }
        ).apply {
            // This runs while the lazy value is being created, before onViewCreated attaches the
            // adapter. RecyclerView.Adapter throws if stable ids are changed once observers are
            // registered.
            this.setHasStableIds(true)
        }
    }

    /**
     * The host activity must be an InvestingActivity: the cast throws for any other activity.
     * Router is resolved from that activity's scope.
     */
    private fun openWatchlist(symbol: SymbolInfo){
        requireActivity().hideKeyboard()
        (requireActivity() as InvestingActivity).scope.get<Router>()
            .openSymbol(symbol.symbolId)
    }

    /**
     * This is the long-press menu path and calls deleteItem. onLegDismiss calls removeItem
     * instead.
     */
    private fun removeLeg(leg: OptionMaster) {
        optionMasterViewModel.deleteItem(leg)
    }

    /**
     * Each leg handler except onLegDismiss hides the keyboard before changing the view model, so
     * any open edit is closed first.
     */
    private fun onLegTap(leg: OptionMaster) {
        requireActivity().hideKeyboard()
        optionMasterViewModel.selectLeg(leg)
    }

    private fun onLegSecondary(leg: OptionMaster) {
        requireActivity().hideKeyboard()
        optionMasterViewModel.increaseItem(leg)
    }

    private fun onLegAction(leg: OptionMaster) {
        requireActivity().hideKeyboard()
        optionMasterViewModel.decreaseItem(leg)
    }

    /**
     * Unlike the other leg handlers, it does not hide the keyboard.
     */
    private fun onLegDismiss(leg: OptionMaster) {
        optionMasterViewModel.removeItem(leg)
    }

    /**
     * Called by the legsLive observer after each list update, with the presenter's current
     * strategy and whether an underlier is selected.
     */
    private fun updateStrategy(strategy: OptionStrategy, hasUnderlier: Boolean) {

        // The takeIf/let chain is an if/else. For example, with strategy mode on but no underlier,
        // the condition is false and the container becomes INVISIBLE, so it still keeps its space.
        binding.containerStrategy.visibility =
            (isStrategyModeEnabled() && hasUnderlier).takeIf { it }?.let { View.VISIBLE } ?: View.INVISIBLE

        // GONE for any strategy that is not a CustomStrategy.
        binding.btnUnderlier.visibility =
            (strategy is CustomStrategy).takeIf { it }?.let { View.VISIBLE } ?: View.GONE

        binding.txtStrategy.setText(strategy.toString())
        // The label's text can change width, so a new layout pass is requested.
        binding.txtStrategy.requestLayout()
        binding.imgStrategy.setImageResource(strategy.iconRes)

        binding.btnStrategyType.text = strategy.typeLabel
        binding.btnStrategySide.text = strategy.sideLabel

        binding.btnStrategyType.visibility =
            (strategy.canAdjust()).takeIf { it }?.let { View.VISIBLE } ?: View.GONE

        // Shown only when the strategy can flip and the presenter reports the selected instrument
        // as not tradable.
        binding.btnStrategySide.visibility =
            (strategy.canFlip() && optionMasterViewModel.presenter.isSelectedTradable.not()).takeIf { it }
                ?.let { View.VISIBLE } ?: View.GONE


        val typeColor = requireContext().resolveAttributeData(R.attr.color_active)

        val sideColor: Int

        // Only side == 1 gets the down arrow and the bid colour. Every other value, such as 0 or
        // 2, gets the up arrow and the ask colour.
        if (strategy.side == 1) {
            binding.btnStrategySide.setRightIconRes(R.drawable.ic_text_arrow_down)
            sideColor = requireContext().resolveAttributeData(R.attr.color_option_master_bid)
        } else {
            binding.btnStrategySide.setRightIconRes(R.drawable.ic_text_arrow_up)
            sideColor = requireContext().resolveAttributeData(R.attr.color_option_master_ask)
        }




        // The type button's text is always color_active. The side button's text and its compound
        // drawable tint share sideColor.
        binding.btnStrategyType.setTextColor(typeColor)

        binding.btnStrategySide.setTextColor(sideColor)
        TextViewCompat.setCompoundDrawableTintList(
            binding.btnStrategySide,
            ColorStateList.valueOf(
                sideColor
            )
        )

        // New drawables are built on every call, so the side button's stroke follows the current
        // sideColor. These use 4dp corners, while the lazy backgrounds use 12dp.
        val typeShape = GradientDrawable()
        typeShape.gradientType = GradientDrawable.LINEAR_GRADIENT
        typeShape.shape = GradientDrawable.RECTANGLE
        val typeStroke = StrokeParams()
        typeStroke.color = requireContext().resolveAttributeData(R.attr.color_active)
        typeStroke.width = 1.dpToPx().toInt()
        typeShape.setStroke(typeStroke.width, typeStroke.color, typeStroke.dashWidth, typeStroke.dashGap)
        typeShape.cornerRadius = 4.dpToPx()
        val typeBackground = rippleDrawable(
            requireContext().resolveAttributeData(R.attr.color_button_background_ripple),
            typeShape,
            typeShape
        )

        val sideShape = GradientDrawable()
        sideShape.gradientType = GradientDrawable.LINEAR_GRADIENT
        sideShape.shape = GradientDrawable.RECTANGLE
        val sideStroke = StrokeParams()
        sideStroke.color = sideColor
        sideStroke.width = 1.dpToPx().toInt()
        sideShape.setStroke(sideStroke.width, sideStroke.color, sideStroke.dashWidth, sideStroke.dashGap)
        sideShape.cornerRadius = 4.dpToPx()
        val sideBackground = rippleDrawable(
            requireContext().resolveAttributeData(R.attr.color_button_background_ripple),
            sideShape,
            sideShape
        )

        binding.btnStrategyType.background = typeBackground
        binding.btnStrategySide.background = sideBackground


    }

    /**
     * Only VISIBLE counts as open. INVISIBLE and GONE both show the right arrow.
     */
    private fun updateLegsTitle() {
        val opened = binding.legsRoot.visibility == View.VISIBLE
        if (opened) {
            binding.txtTitle.setRightIconRes(R.drawable.ic_arrow_down)
        } else {
            binding.txtTitle.setRightIconRes(R.drawable.ic_arrow_right)
        }
    }

    /**
     * Reads binding and bidBackground, so the view and a context must already exist when this is
     * called.
     */
    override fun onPreCreate() {
        binding.btnOrderEntry.setInfoTint(
            requireContext().resolveAttributeData(R.attr.investing_color_market_operation_info)
        )

        binding.btnOrderEntry.setDisableTextColor(
            requireContext().resolveAttributeData(R.attr.color_active)
        )
        binding.btnOrderEntry.setDisableBackgroundResDrawable(
            bidBackground
        )
    }

    /**
     * Paper updates are observed only while resumed: pause clears them, resume observes again.
     */
    override fun onPause() {
        super.onPause()
        optionMasterViewModel.clearPapers()
    }

    override fun onResume() {
        super.onResume()
        optionMasterViewModel.observePapers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the string stored by newInstance. When there are no arguments or no such key,
        // nothing is selected here.
        arguments?.getString("BUNDLE_KEY_SYMBOL_ID")?.let {
            optionMasterViewModel.selectSymbol(SymbolID(it))
        }

        // The same lazy adapter is attached to every recreated view.
        binding.lstLegs.adapter = legsAdapter
        // A null item animator means list updates are applied without change animations.
        binding.lstLegs.itemAnimator = null
        binding.lstLegs.layoutManager =
            MaxCountLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                setMaxCount(4)
            }

        // The items are submitted first, then the strategy bar is refreshed from the presenter's
        // state rather than from the emitted list.
        optionMasterViewModel.legsLive.observe(viewLifecycleOwner) {
            legsAdapter.submitItems(binding.lstLegs, it)
            updateStrategy(
                optionMasterViewModel.presenter.currentStrategy,
                optionMasterViewModel.hasSelectedUnderlier()
            )
        }


        // A ShowMessage effect shows its single message. Any other effect clears the errors by
        // passing an empty list.
        optionMasterViewModel.effectLive.observe(viewLifecycleOwner) {
            when (it) {
                is LegsViewModel.Effect.ShowMessage -> {
                    binding.btnOrderEntry.showErrors(listOf(it.message))
                }
                else -> {
                    binding.btnOrderEntry.showErrors(emptyList())
                }
            }
        }


        binding.btnOrderEntry.setOnClickListener {
            requireActivity().hideKeyboard()
            // Each click creates and shows a new dialog under this tag in the child fragment
            // manager.
            OptionOrderSettingsDialog.Companion(null).newInstance().show(
                childFragmentManager,
                "InvestingOrdersSettingFragment"
            )
        }
        // Two observers are registered on hasUnderlierLive, and both run on each emission in
        // registration order. This one sets the text, the text colour and a recoloured copy of
        // askBackground.
        optionMasterViewModel.hasUnderlierLive.observe(viewLifecycleOwner) {
            if (it) {
                // true means an underlier is present: the button offers removal in the bid colour.
                // false offers adding in the ask colour.
                binding.btnUnderlier.text =
                    StringResources.getString(R.string.fragment_option_master_remove_underlier)

                binding.btnUnderlier.setTextColor(
                    requireContext().resolveAttributeData(
                        R.attr.color_option_master_bid
                    )
                )
                val underlierBackground = askBackground.copyDrawable()
                underlierBackground.applyColor(
                    requireContext().resolveAttributeData(R.attr.color_option_master_bid)
                )
                binding.btnUnderlier.background = underlierBackground
            } else {
                binding.btnUnderlier.text =
                    StringResources.getString(R.string.fragment_option_master_add_underlier)

                binding.btnUnderlier.setTextColor(
                    requireContext().resolveAttributeData(
                        R.attr.color_option_master_ask
                    )
                )

                val underlierBackground = askBackground.copyDrawable()
                underlierBackground.applyColor(
                    requireContext().resolveAttributeData(R.attr.color_option_master_ask)
                )
                binding.btnUnderlier.background = underlierBackground
            }
        }
        // Runs after the observer above. It sets the same text again and adds a backgroundTintList
        // in the matching colour over the background just set.
        optionMasterViewModel.hasUnderlierLive.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnUnderlier.text =
                    StringResources.getString(R.string.fragment_option_master_remove_underlier)
                binding.btnUnderlier.backgroundTintList = ColorStateList.valueOf(
                    this.requireContext().resolveAttributeData(
                        R.attr.color_option_master_bid
                    )
                )
            } else {
                binding.btnUnderlier.text =
                    StringResources.getString(R.string.fragment_option_master_add_underlier)
                binding.btnUnderlier.backgroundTintList =
                    ColorStateList.valueOf(requireContext().resolveAttributeData(R.attr.color_option_master_ask))
            }
        }


        // Syncs the arrow with the legs panel's visibility from the layout before any click.
        updateLegsTitle()

        // Toggles between GONE and VISIBLE. If the panel starts INVISIBLE, it counts as closed, so
        // the first click makes it VISIBLE.
        binding.txtTitle.setOnClickListener {
            requireActivity().hideKeyboard()
            val opened = binding.legsRoot.visibility == View.VISIBLE
            if (opened) {
                binding.legsRoot.visibility = View.GONE
            } else {
                binding.legsRoot.visibility = View.VISIBLE
            }
            updateLegsTitle()
        }

        binding.btnUnderlier.setOnClickListener {
            optionMasterViewModel.pressAddRemoveUnderlier()
        }

        // The observer body is empty, but registering it keeps this LiveData active while the view
        // lifecycle is at least started.
        optionMasterViewModel.papersMediator.observe(viewLifecycleOwner) {

        }

        // The type button calls applyStrategy and the side button calls stopStrategy on the
        // presenter.
        binding.btnStrategyType.setOnClickListener {
            optionMasterViewModel.presenter.applyStrategy()
        }

        binding.btnStrategySide.setOnClickListener {
            optionMasterViewModel.presenter.stopStrategy()
        }

        // Reads availableStrategies at click time, so the choice reflects the presenter's list at
        // that moment. The type and side listeners are then set again with the same actions.
        binding.strategyChoice.setOnClickListener {
            val items =
                optionMasterViewModel.presenter.availableStrategies
            DialogManager.createChoiceItem<OptionStrategy> {
                configureChoice(it, items)
            }
            binding.btnStrategyType.setOnClickListener {
                optionMasterViewModel.presenter.applyStrategy()
            }
            binding.btnStrategySide.setOnClickListener {
                optionMasterViewModel.presenter.stopStrategy()
            }
        }
        binding.lstLegs.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            // Returning false never takes the gesture from the list's children. Only ACTION_MOVE
            // asks the parent not to intercept.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                // Keep the parent from stealing drags that start inside the legs list
                if (e.action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }

                return false
            }
        })
    }

    /**
     * Values, icons and titles are all mapped from the same list, so position n in each describes
     * the same strategy. The default is the presenter's current strategy, a pick goes to
     * presenter.select, and the info action opens OptionMasterStrategyInfoDialog for that
     * strategy.
     */
    private fun configureChoice(choice: ChoiceItemBuilder<OptionStrategy>, items: List<OptionStrategy>) {
        choice.apply {
            itemsValue { items }
            // getDrawable can return null, so an entry may have no icon.
            itemsIcons { items.map { ContextCompat.getDrawable(requireContext(), it.iconRes) } }
            itemsTitle { items.map { it.toString() } }
            itemDefault {
                optionMasterViewModel.presenter.currentStrategy
            }
            onItemClick {
                optionMasterViewModel.presenter.select(it)
            }
            onInfoClick {
                OptionMasterStrategyInfoDialog.newInstance(it)
                    .show(
                        childFragmentManager,
                        "InvestingStrategyInfoFragment"
                    )
            }
        }
    }


    companion object {
        /**
         * Stores the symbol id as text under BUNDLE_KEY_SYMBOL_ID. onViewCreated reads it back and
         * wraps it in a new SymbolID, so the round trip depends on toString giving a value the
         * SymbolID constructor accepts.
         */
        fun newInstance(symbolID: SymbolID): OptionMasterLegsFragment {
            return OptionMasterLegsFragment().apply {
                arguments = bundleOf("BUNDLE_KEY_SYMBOL_ID" to symbolID.toString())
            }
        }
    }


}
