/*
 * Shows a dialog-styled form for creating an auto-invest plan, or for editing one when newInstance
 * gets an id. The optional id travels in the fragment arguments. onViewCreated reads it back to
 * pick the title and button text, then passes it to openPanel on the view model. The view model
 * comes from its own scope, linked to the fragment scope, and is built on first use; its items
 * LiveData feeds the adapter, and its uiState drives alerts, list refreshes, a remove-all
 * confirmation and menu selection. The adapter's callback opens a symbol lookup, and each add or
 * remove result from it becomes an addSymbol or removeSymbol call.
 */
package com.lorrerel.investing.ui.autoinvestform

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.ActionBoxBinding
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.lookup.LookupFragment as InvestingLookupFragment
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.investing.ui.localisation.AutoInvestLocalisation
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.isNull
import com.lorrerel.utils.extension.postAllRangeChanged
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.graphics.drawable.Stroke as Sizing
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel
import com.lorrerel.view.main.autoInvest.create.WatchlistViewModel
import com.lorrerel.view.main.autoinvest.AutoInvestScopes
import com.lorrerel.investing.ui.lookup.LookupFragment

internal class AutoInvestCreateFragment : BaseFragment(R.layout.investing_fragment_auto_invest_create) {

    companion object {
        /**
         * When isNull reports the id as null, arguments stay null, and onViewCreated treats that
         * as create mode. Any other id, for example 42, is stored under BUNDLE_ID and selects edit
         * mode.
         */
        fun newInstance(id: Int?): AutoInvestCreateFragment {
            return AutoInvestCreateFragment().apply {
                arguments = bundleOf("BUNDLE_ID" to id).takeIf { !id.isNull() }
            }
        }
    }

    /**
     * Built lazily, so the scope is created only on first access and at most once per fragment
     * instance. The new scope is linked to fragmentScope() before WatchlistViewModel is fetched
     * from it.
     */
    private val viewModel: WatchlistViewModel by lazy {
        val scope = AutoInvestScopes.instance.createAutoInvestScope()
        scope.linkTo(fragmentScope())
        scope.get<WatchlistViewModel>(WatchlistViewModel::class, null, null)
    }

    private val binding: ActionBoxBinding by autoClearedValue(ActionBoxBinding::bind)

    /**
     * A filled rounded rectangle with 12 dp corners in the active button colour, wrapped in a
     * ripple. It is lazy so that requireContext() runs only once the fragment is in use. The same
     * GradientDrawable instance is passed to createRipple twice.
     */
    private val activeBackground: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_active_button))
            cornerRadius = NumberFormatter.dpToPx(12)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * The outlined counterpart of activeBackground: fill colour 0 (fully transparent ARGB) with a
     * stroke in the same active colour, so both button states share one shape and hue.
     */
    private val disabledBackground: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(0)
            cornerRadius = NumberFormatter.dpToPx(12)
            val stroke = Sizing()
            // The pixel width is truncated by toInt(). At a density of 2.75, 1 dp gives 2.75 px,
            // which becomes a 2 px stroke.
            stroke.width = NumberFormatter.dpToPx(1).toInt()
            stroke.color = requireContext().resolveAttributeData(R.attr.investing_color_active_button)
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    override fun isFullscreen(): Boolean = AppSettings.FeatureFlags.secureFlag

    /**
     * The adapter is configured and attached to binding.list inside apply, so "this" at the
     * adapter assignment is the new FormItemAdapter. Stable ids are set before attaching because
     * RecyclerView rejects changes to hasStableIds once the adapter has observers.
     */
    private fun setupList(): FormItemAdapter {
        return FormItemAdapter(::showLookupDialog).apply {
            setHasStableIds(true)

            // A zero change duration makes row updates redraw at once, with no change animation.
            binding.list.itemAnimator?.changeDuration = 0L
            binding.list.setHasFixedSize(true)
            binding.list.addItemDecoration(
                ListDividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_list),
                    excludedViewTypes = listOf(6, 7)
                )
            )
            binding.list.layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            binding.list.adapter = this
        }
    }

    /**
     * Passed to FormItemAdapter as its callback. Opens the lookup preselected with the plan's
     * current symbols and capped at five. Each call adds a new lookup fragment and registers the
     * REQUEST_KEY listener again; setFragmentResultListener replaces any earlier listener for that
     * key, so one result is not handled twice.
     */
    private fun showLookupDialog() {
        val initialSymbols = viewModel.manager.symbolIds

        val lookup = InvestingLookupFragment.newInstance(
            type = LookupPressMode.SELECT,
            sections = listOf(
                LookupGroupType.ALREADY_ADDED,
                LookupGroupType.COMMON,
            ),
            symbolIDs = initialSymbols,
            // Options, futures and indices are left out of the lookup
            allowInstrumentTypes = InstrumentType.values().toMutableSet()
                .apply {
                    remove(InstrumentType.OPTIONS)
                    remove(InstrumentType.FUTURES)
                    remove(InstrumentType.FUTURES_CFD)
                    remove(InstrumentType.INDICIES)
                }
                .toTypedArray(),
            maxSymbols = 5,
            localization = AutoInvestLocalisation(),
        )
        requireActivity().supportFragmentManager.addFragment(
            lookup,
            Router.MODAL,
            true,
            "InvestingLookupFragment"
        )

        // Tied to viewLifecycleOwner, so the listener is removed when this fragment's view is
        // destroyed, even though it is registered on the activity's fragment manager.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle: Bundle ->
            LookupFragment.getAddSymbolId(bundle)?.let { symbol: SymbolID ->
                viewModel.addSymbol(symbol)
            }

            // One bundle can carry both an add and a remove. The add is applied first.
            LookupFragment.getRemoveSymbolId(bundle)?.let { symbol: SymbolID ->
                viewModel.removeSymbol(symbol)
            }
        }
    }

    /**
     * This file's only uses of the two lazy backgrounds are here, so this is where they get built.
     * The text colours pair with them: white on the filled background, the active colour on the
     * outlined one.
     */
    override fun initData() {
        binding.actionButton.setInfoTint(requireContext().resolveAttributeData(R.attr.investing_color_market_operation_info))
        binding.actionButton.setActiveTextColor(requireContext().resolveAttributeData(R.attr.color_white))
        binding.actionButton.setBackgroundResDrawable(activeBackground)

        binding.actionButton.setDisableTextColor(requireContext().resolveAttributeData(R.attr.investing_color_active_button))
        binding.actionButton.setDisableBackgroundResDrawable(disabledBackground)
    }

    /**
     * Also called from the SuccessState branch, which selects menu item 1 again.
     */
    override fun onSetupViews() {
        (requireActivity() as InvestingActivity).selectMenuItem(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before any dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the layout's own background show, instead of the
        // default window frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model lives as long as the fragment, so a recreated view reuses it.
        viewModel.dispose()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after onCreateDialog has made the window, so the size is applied
        // again whenever the dialog returns to the foreground.
        dialog?.applyDialogSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as InvestingActivity).setMainMenuVisible(false)
        (requireActivity() as InvestingActivity).refreshData()

        // ADJUST_PAN moves the window so the focused field stays visible when the keyboard opens,
        // rather than resizing the form.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setupList()

        // The containsKey check matters because getInt returns 0 for a missing key, which would
        // look like a plan id. Missing arguments or a missing key both give null, which means
        // create mode.
        val id = arguments?.takeIf { it.containsKey("BUNDLE_ID") }?.getInt("BUNDLE_ID")

        (requireActivity() as InvestingActivity).also { activity ->
            val textRes = if (id == null) {
                activity.updateTitle(StringResources.INSTANCE.getString(R.string.auto_invest_create_plan))
                R.string.auto_invest_create
            } else {
                activity.updateTitle(StringResources.INSTANCE.getString(R.string.auto_invest_edit_plan))
                R.string.auto_invest_done
            }

            binding.actionButton.text = StringResources.INSTANCE.getString(textRes)
        }
        // The cast relies on setupList having attached a FormItemAdapter earlier in this method.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            (binding.list.adapter as FormItemAdapter).setItems(items)
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AutoInvestFormViewModel.FormState.ErrorState -> {
                    binding.actionButton.showAlert(state.message, null)
                }

                is AutoInvestFormViewModel.FormState.IdleState -> Unit

                is AutoInvestFormViewModel.FormState.ChangedState -> {
                    binding.list.postAllRangeChanged(Any())
                }

                is AutoInvestFormViewModel.FormState.DismissedState -> {
                    // The positive action clears the form through viewModel.clear(). No negative
                    // action is set here.
                    DialogManager.createConfirmation { dialog ->
                        dialog.appendMessage { StringResources.INSTANCE.getString(R.string.auto_invest_remove_all_confirmation) }

                        dialog.withPositiveAction { viewModel.clear() }
                    }
                }

                is AutoInvestFormViewModel.FormState.SuccessState -> {
                    onSetupViews()
                }
            }
        }

        // A click goes only to toggleEditing; nothing else is submitted from here.
        binding.actionButton.setOnClickListener { viewModel.toggleEditing() }

        // Receives the same nullable id that chose the title, so create and edit share one path.
        // The action source is fixed for this screen.
        viewModel.openPanel(id, ActionSource.MOB_AUTO_INVEST_ANDROID)
    }
}
