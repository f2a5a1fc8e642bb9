/*
 * Shows the details of one auto-invest plan and lets the user start or stop it, run it now, edit
 * it or remove it. The plan id comes from the fragment arguments and is handed to the view model's
 * loadPlan once every observer is registered. Pie sectors, allocations, status, title and
 * navigation actions then flow back through the view model's LiveData into the views. Button
 * clicks open confirmation dialogs whose confirm step calls back into the view model. On phones
 * the activity's content is hidden in onViewCreated and shown again in onDestroyView.
 */
package com.lorrerel.view.main.autoInvest.details

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.binding.PieOrderDetailBinding
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.ui.pieChart.PieSectorAdapter as InvestingPieDiagramRvAdapter
import com.lorrerel.view.main.autoInvest.details.WatchlistAdapter as TradingAutoInvestDetailsRvAdapter
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.ActiveState
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.isPhone as isPhoneLayout
import com.lorrerel.utils.extension.isTablet as isTabletLayout
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.toAlertStatusLabel
import com.lorrerel.utils.extension.withAlphaPercent
import com.lorrerel.utils.url.drawable.copyDrawable
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel.DetailsAction
import com.lorrerel.view.main.autoinvest.AutoInvestScopes

class AutoInvestDetailsFragment : BaseFragment2(R.layout.active_trading_fragment_auto_invest_details) {

    companion object {
        private const val BUNDLE_ID = "BUNDLE_ID"

        /**
         * A null id leaves the fragment without arguments, so onViewCreated reads no id and
         * loadPlan receives null.
         */
        fun newInstance(id: Int?): AutoInvestDetailsFragment {
            return AutoInvestDetailsFragment().also { fragment ->
                id?.let { fragment.arguments = bundleOf(BUNDLE_ID to id) }
            }
        }
    }

    /**
     * Built on first access. A new auto-invest scope is created, passed to linkTo with the
     * fragment scope, and the view model is then fetched from that scope.
     */
    private val viewModel: AutoInvestDetailsViewModel by lazy {
        AutoInvestScopes.instance.createAutoInvestScope().run {
            linkTo(fragmentScope())
            get<AutoInvestDetailsViewModel>()
        }
    }

    private val binding: PieOrderDetailBinding by autoClearedValue(PieOrderDetailBinding::bind)

    // White rounded rectangle inside a ripple; each button tints its own copy
    private val rippleBackground: Drawable by lazy {
        val content = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(Color.WHITE)
            cornerRadius = 12.dpToPx()
        }
        // The same rounded rectangle is passed as both arguments of createRipple, and the ripple
        // colour comes from the theme attribute.
        requireContext().resolveAttributeData(R.attr.color_button_background_ripple).createRipple(content, content)
    }

    /**
     * onViewCreated calls this before it registers the sectors observer, because that observer
     * casts pieList.adapter to this adapter type.
     */
    private fun setupPieDiagramList() {
        val pieAdapter = InvestingPieDiagramRvAdapter().apply {
            setHasStableIds(true)
        }
        binding.pieList.apply {
            setHasFixedSize(true)
            // A null item animator turns off RecyclerView's default change animations for sector
            // updates.
            itemAnimator = null
            layoutManager = LinearLayoutManager(viewContext, LinearLayoutManager.VERTICAL, false)
            adapter = pieAdapter
        }
    }

    /**
     * Each adapter callback asks the view model to refresh allocations. The allocations observer
     * later reads this adapter back from binding.list.adapter, so this must run before that
     * observer fires.
     */
    private fun setupDetailsList(): TradingAutoInvestDetailsRvAdapter {
        val adapter = TradingAutoInvestDetailsRvAdapter {
            viewModel.refreshAllocations()
        }

        adapter.setHasStableIds(true)
        binding.list.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(viewContext, LinearLayoutManager.VERTICAL, false)
            setAdapter(adapter)
        }
        return adapter
    }

    /**
     * Builds a two-column header, symbol aligned to the start and allocation to the end. Each
     * column has weight 0.5, so the columns split the width equally.
     */
    private fun setupTableHeader() {
        val instrumentHeader = TableHeaderConfig.Companion.create {
            it.setText(StringResources.getString(R.string.auto_invest_table_symbol))
            it.setTextColor(R.id.id_auto_invest_symbol)
            it.setGravity(Gravity.START)
            it.setWeight(0.5f)
        }

        val allocationHeader = TableHeaderConfig.Companion.create {
            it.setText(StringResources.getString(R.string.auto_invest_table_allocation))
            it.setTextColor(R.id.id_auto_invest_allocation)
            it.setGravity(Gravity.END)
            it.setWeight(0.5f)
        }

        // getDimensionPixelSize gives a whole pixel count, which is converted to Float for
        // setTextSize.
        val textSize = requireContext().resources.getDimensionPixelSize(R.dimen.list_table_header_text_size)

        binding.tableHeader.setTextSize(textSize.toFloat())
        // Sorting is turned off: the default direction is NONE and sort indicators are hidden.
        binding.tableHeader.setDefaultSort(PriceDirection.NONE)
        binding.tableHeader.withShowSort = false
        // Existing items are cleared before the two columns are set, so calling this more than
        // once does not stack duplicate columns.
        binding.tableHeader.clearItems()
        binding.tableHeader.setItems(listOf(instrumentHeader, allocationHeader), null)
    }

    fun navigateBack() {
        (requireActivity() as MainActivity).getRouter().popBackStack(1, 1)
    }

    /**
     * Every button gets its own copy of the shared ripple background before tinting, so one tint
     * does not recolour the others. The execute-now button is the only one with separate active
     * and inactive backgrounds (theme colour vs gray). The status observer later replaces the
     * action button's background.
     */
    override fun initData() {
        val actionBackground = rippleBackground.copyDrawable().apply {
            setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_edit))
        }
        binding.actionButton.setBackgroundDrawables(actionBackground, actionBackground)

        val executeNowActive = rippleBackground.copyDrawable().apply {
            setTint(requireContext().resolveAttributeData(R.attr.color_auto_invest_execute_now))
        }
        val executeNowInactive = rippleBackground.copyDrawable().apply {
            setTint(requireContext().getColor(R.color.btnGray))
        }
        binding.executeNowButton.setBackgroundDrawables(executeNowActive, executeNowInactive)

        val editBackground = rippleBackground.copyDrawable().apply {
            setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_edit))
        }
        binding.editButton.setBackgroundDrawables(editBackground, editBackground)

        val removeBackground = rippleBackground.copyDrawable().apply {
            setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_remove))
        }
        binding.removeButton.setBackgroundDrawables(removeBackground, removeBackground)
    }

    override fun initViews() {
        binding.editButton.text = StringResources.getString(R.string.auto_invest_edit)
        binding.removeButton.text = StringResources.getString(R.string.auto_invest_remove)
    }

    /**
     * Undoes the phone-only hideContent from onViewCreated and clears the view model's
     * subscriptions when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        runOnPhone {
            (requireActivity() as? MainActivity)?.showContent()
        }

        viewModel.clearSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runOnPhone {
            (requireActivity() as? MainActivity)?.hideContent()
        }

        // containsKey tells a missing id apart from a stored 0. Without the check, getInt would
        // return 0 and a missing id would look like id 0.
        val id = arguments?.let {
            if (it.containsKey(BUNDLE_ID)) {
                it.getInt(BUNDLE_ID)
            } else null
        }

        setupTableHeader()
        setupPieDiagramList()
        setupDetailsList()

        // Only phone layouts show the back button.
        binding.btnBack.visibility = if (isPhoneLayout()) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener {
            navigateBack()
        }
        binding.editButton.setOnClickListener {
            viewModel.notifyChange()
        }
        // The confirmation text uses the label of the inverse of the current status, meaning the
        // state the toggle moves to. If no status has arrived yet, an empty string is formatted
        // in.
        binding.actionButton.setOnClickListener {
            DialogManager.createConfirmation {
                message {
                    val status = viewModel.status.value?.inverseStatus()?.toAlertStatusLabel() ?: ""
                    String.format(StringResources.getString(R.string.auto_invest_change_status_confirmation), status)
                }
                onConfirm { viewModel.toggleStatus() }
            }
        }
        binding.removeButton.setOnClickListener {
            // The title is read from the title view when the button is clicked, and the title
            // observer fills that view.
            val title = binding.titleText.text
            DialogManager.createConfirmation {
                message { String.format(StringResources.getString(R.string.auto_invest_remove_plan), title) }
                confirmText { StringResources.getString(R.string.auto_invest_remove) }
                onConfirm { viewModel.deletePlan() }
            }
        }
        binding.executeNowButton.setOnClickListener {
            val title = binding.titleText.text
            DialogManager.createConfirmation {
                message { String.format(StringResources.getString(R.string.auto_invest_execute_now_message), title) }
                onConfirm { viewModel.submitAllocations() }
            }
        }

        // The same sector list feeds both the legend list and the chart.
        viewModel.sectors.observe(viewLifecycleOwner) { sectors ->
            (binding.pieList.adapter as InvestingPieDiagramRvAdapter).setSectors(sectors)
            binding.pieChart.setSectors(sectors)
        }

        // An empty list is ignored, so the items already shown stay on screen.
        viewModel.allocations.observe(viewLifecycleOwner) { allocations ->
            if (allocations.isNotEmpty()) {
                (binding.list.adapter as TradingAutoInvestDetailsRvAdapter).submitItems(allocations)
            }
        }

        // ACTIVE draws the label in the active colour on a 24% alpha tint of that colour with 2 dp
        // corners. The button then reads "stop" in the non-active colour. NOT_ACTIVE mirrors this.
        // Any other state only blanks the button text and keeps the previous colours.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.statusValueText.text = status.toAlertStatusLabel()
            // Asks for a new layout pass after the label text changes.
            binding.statusValueText.requestLayout()

            when (status) {
                ActiveState.ACTIVE -> {
                    val color = requireContext().resolveAttributeData(R.attr.color_auto_status_active)
                    val background = GradientDrawable().apply {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        shape = GradientDrawable.RECTANGLE
                        setSolidColor(color.withAlphaPercent(24))
                        cornerRadius = 2.dpToPx()
                    }
                    binding.statusValueText.setTextColor(color)
                    binding.statusValueText.background = background
                    binding.actionButton.text = StringResources.getString(R.string.auto_invest_stop)
                    val actionBackground = rippleBackground.copyDrawable().apply {
                        setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_non_active))
                    }
                    binding.actionButton.setBackgroundDrawables(actionBackground, actionBackground)
                }
                ActiveState.NOT_ACTIVE -> {
                    val color = requireContext().resolveAttributeData(R.attr.color_auto_status_non_active)
                    val background = GradientDrawable().apply {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        shape = GradientDrawable.RECTANGLE
                        setSolidColor(color.withAlphaPercent(24))
                        cornerRadius = 2.dpToPx()
                    }
                    binding.statusValueText.setTextColor(color)
                    binding.statusValueText.background = background
                    binding.actionButton.text = StringResources.getString(R.string.auto_invest_start)
                    val actionBackground = rippleBackground.copyDrawable().apply {
                        setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_active))
                    }
                    binding.actionButton.setBackgroundDrawables(actionBackground, actionBackground)
                }
                else -> binding.actionButton.text = ""
            }
        }

        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.titleText.text = title
        }

        // ReloadAction keeps tablets on this screen with a placeholder in place of the content,
        // while phones go back. CHANGE opens the create screen with the plan id from the action.
        viewModel.action.observe(viewLifecycleOwner) { data ->
            when (data) {
                is DetailsAction.ReloadAction -> {
                    // Tablets keep the screen and show the placeholder, phones leave it
                    if (isTabletLayout()) {
                        binding.groupAll.visibility = View.GONE
                        binding.placeholder.visibility = View.VISIBLE
                    } else {
                        navigateBack()
                    }
                }
                is DetailsAction.CHANGE -> {
                    (requireActivity() as MainActivity).getRouter().openCreateAutoInvest(data.id)
                }
                else -> Unit
            }
        }

        // Runs last, so every observer above is in place before loading starts.
        viewModel.loadPlan(id, ActionSource.MOB_AUTO_INVEST_ANDROID)
    }
}
