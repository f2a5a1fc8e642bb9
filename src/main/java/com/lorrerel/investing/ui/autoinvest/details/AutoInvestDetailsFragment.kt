/*
 * Shows the details of one auto-invest plan: a pie chart with its legend list, an allocations
 * table, a status label and four action buttons. onViewCreated builds the table header and both
 * lists, binds each button to a confirmation dialog, and subscribes to the view model's sectors,
 * allocations, status, title and action LiveData. Only after that does it call loadPlan with the
 * id read from the fragment arguments. initData styles the buttons by tinting copies of one shared
 * rounded ripple. The view model's subscriptions are cleared in onDestroyView.
 */
package com.lorrerel.investing.ui.autoinvest.details

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.binding.OrderDetailsBinding
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.autoinvestform.AutoInvestCreateFragment
import com.lorrerel.investing.ui.pieChart.PieSectorAdapter as InvestingPieDiagramRvAdapter
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.ActiveState
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.toAlertStatusLabel
import com.lorrerel.utils.extension.withAlphaPercent
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.utils.url.drawable.Sizing
import com.lorrerel.utils.url.drawable.copyDrawable
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel
import com.lorrerel.view.main.autoInvest.details.WatchlistAdapter as TradingAutoInvestDetailsRvAdapter
import com.lorrerel.view.main.autoinvest.AutoInvestScopes

class AutoInvestDetailsFragment :
    BaseFragment2(R.layout.investing_fragment_auto_invest_details) {

    /**
     * The lazy block runs once per fragment instance. So each fragment creates one auto-invest
     * scope and links it to fragmentScope() before resolving the view model from it.
     */
    private val viewModel by lazy {
        val scope = AutoInvestScopes.instance.createAutoInvestScope()
        scope.linkTo(fragmentScope())
        scope.get<AutoInvestDetailsViewModel>()
    }
    private val binding by autoClearedValue(OrderDetailsBinding::bind)

    /**
     * Template ripple, a white rectangle with 12dp corners used as both content and mask. Every
     * use in this class calls copyDrawable before setTint, so each button gets its own tint.
     */
    private val rippleDrawable: Drawable by lazy {
        val mask = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(Color.WHITE)
            cornerRadius = dpToPx(12)
        }
        createRipple(
            requireContext().resolveAttributeData(R.attr.color_button_background_ripple),
            mask,
            mask
        )
    }

    private fun onEditClick(view: View) {
        viewModel.notifyChange()
    }

    /**
     * The message is filled with the label of the opposite of the current status, or an empty
     * string while no status has arrived. Confirming calls toggleStatus.
     */
    private fun onStatusClick(view: View) {
        DialogManager.createConfirmation { dialog ->
            dialog.appendMessage {
                String.format(
                    AppResources.getString(R.string.auto_invest_change_status_confirmation),
                    viewModel.status.value?.inverseStatus()?.toAlertStatusLabel() ?: ""
                )
            }
            dialog.withPositiveAction { viewModel.toggleStatus() }
        }
    }

    /**
     * Confirming calls submitAllocations; nothing runs if the dialog is dismissed.
     */
    private fun onExecuteNowClick(view: View) {
        DialogManager.createConfirmation { dialog ->
            dialog.appendMessage {
                String.format(
                    AppResources.getString(R.string.auto_invest_execute_now_message),
                    viewModel.status.value?.inverseStatus()?.toAlertStatusLabel() ?: ""
                )
            }
            dialog.withPositiveAction { viewModel.submitAllocations() }
        }
    }

    /**
     * The message is formatted with the current plan title, and the positive button is relabelled
     * with the remove text. Only confirming reaches deletePlan.
     */
    private fun onRemoveClick(view: View) {
        DialogManager.createConfirmation { dialog ->
            dialog.appendMessage {
                String.format(
                    AppResources.getString(R.string.auto_invest_remove_plan),
                    viewModel.title.value
                )
            }
            dialog.withPositiveText { AppResources.getString(R.string.auto_invest_remove) }
            dialog.withPositiveAction { viewModel.deletePlan() }
        }
    }

    /**
     * The sectors observer later reads this adapter back by casting binding.pieList.adapter. This
     * method therefore has to run before the observers are registered in onViewCreated.
     */
    private fun setupPiesRecycler() {
        val adapter = InvestingPieDiagramRvAdapter().apply { setHasStableIds(true) }
        binding.pieList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
    }

    private fun setupDetailsRecycler(): TradingAutoInvestDetailsRvAdapter {
        // Pressing an item asks the view model to refresh allocations. The allocations observer
        // reaches this adapter through binding.list.adapter rather than through the return value.
        val adapter = TradingAutoInvestDetailsRvAdapter {
            viewModel.refreshAllocations()
        }.apply { setHasStableIds(true) }
        binding.list.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        return adapter
    }

    /**
     * Two columns with weight 0.5 each split the header evenly: the symbol column is start-aligned
     * and the allocation column end-aligned. Sorting is hidden and set to NONE.
     */
    private fun setupTableHeader() {
        val symbol = TableHeaderConfig.Companion.create {
            it.setText(AppResources.getString(R.string.auto_invest_table_symbol))
            it.setTextColor(R.id.id_auto_invest_symbol)
            it.setGravity(Gravity.START)
            it.setWeight(.5f)
        }
        val amount = TableHeaderConfig.Companion.create {
            it.setText(AppResources.getString(R.string.auto_invest_table_allocation))
            it.setTextColor(R.id.id_auto_invest_allocation)
            it.setGravity(Gravity.END)
            it.setWeight(.5f)
        }
        binding.tableHeader.apply {
            setTextSize(requireContext().resources.getDimension(R.dimen.list_table_header_text_size))
            setDefaultSort(PriceDirection.NONE)
            withShowSort = false
            // The header is cleared before setItems, so it ends up with just these two columns.
            clearItems()
            setItems(listOf(symbol, amount), null)
        }
    }

    /**
     * Each button gets a tinted copy of the shared ripple. Edit and action take the edit colour
     * and remove takes the remove colour, each passed twice to setBackgroundDrawables. The status
     * observer later replaces the action button's pair.
     */
    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
        val actionDrawable = rippleDrawable.copyDrawable()
        actionDrawable.setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_edit))
        binding.actionButton.setBackgroundDrawables(actionDrawable, actionDrawable)

        val executeNowDrawable = rippleDrawable.copyDrawable()
        executeNowDrawable.setTint(
            requireContext().resolveAttributeData(R.attr.color_auto_invest_execute_now)
        )
        // Transparent fill outlined with the execute-now colour
        val invalidExecuteNowDrawable = lazy {
            val mask = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setSolidColor(Color.TRANSPARENT)
                cornerRadius = dpToPx(12)
                val sizing = Sizing().apply {
                    minSize = dpToPx(1).toInt()
                    maxSize =
                        requireContext().resolveAttributeData(R.attr.color_auto_invest_execute_now)
                }
                setStroke(sizing.minSize, sizing.maxSize, sizing.width, sizing.height)
            }
            createRipple(
                requireContext().resolveAttributeData(R.attr.color_button_background_ripple),
                mask,
                mask
            )
        }
        // Unlike the other buttons, execute-now gets two different drawables: the filled tinted
        // copy first and the outlined transparent ripple second.
        binding.executeNowButton.setBackgroundDrawables(executeNowDrawable, invalidExecuteNowDrawable.value)

        val editDrawable = rippleDrawable.copyDrawable()
        editDrawable.setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_edit))
        binding.editButton.setBackgroundDrawables(editDrawable, editDrawable)

        val removeDrawable = rippleDrawable.copyDrawable()
        removeDrawable.setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_remove))
        binding.removeButton.setBackgroundDrawables(removeDrawable, removeDrawable)
    }

    /**
     * Marks menu item 1 in the host. The cast throws ClassCastException if the host activity is
     * not an InvestingActivity.
     */
    override fun onSetupViews() {
        (requireActivity() as InvestingActivity).selectMenuItem(1)
    }

    override fun initViews() {
        binding.executeNowButton.setText(AppResources.getString(R.string.auto_invest_execute_now))
        binding.editButton.setText(AppResources.getString(R.string.auto_invest_edit))
        binding.removeButton.setText(AppResources.getString(R.string.auto_invest_remove))
    }

    /**
     * Asks the host activity to refresh its data and reload its menu, then asks the view model to
     * refresh the plan title.
     */
    override fun initListeners() {
        (requireActivity() as InvestingActivity).refreshData()
        (requireActivity() as InvestingActivity).reloadMenu()
        viewModel.refreshTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model lives in the scope created for this fragment, so its subscriptions are
        // cleared whenever the view is destroyed.
        viewModel.clearSubscriptions()
    }

    // Only an id that was actually passed counts; getInt alone would fall back to 0
    private val bundleId: Int?
        get() {
            val id = arguments?.getInt("BUNDLE_ID")
            return if (arguments?.containsKey("BUNDLE_ID") == true) id
            else null
        }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Read once here and passed to loadPlan at the end. It is null when the fragment was
        // created without an id.
        val id = bundleId

        setupTableHeader()
        setupPiesRecycler()
        setupDetailsRecycler()
        binding.pieChart.setMarginPiePart(0f)

        binding.editButton.setOnClickListener(::onEditClick)
        binding.actionButton.setOnClickListener(::onStatusClick)
        binding.executeNowButton.setOnClickListener(::onExecuteNowClick)
        binding.removeButton.setOnClickListener(::onRemoveClick)

        // The same sector list drives both the legend adapter and the chart, so the two stay in
        // step.
        viewModel.sectors.observe(
            viewLifecycleOwner,
            Observer {
                (binding.pieList.adapter as InvestingPieDiagramRvAdapter).setSectors(it)
                binding.pieChart.setSectors(it)
            }
        )
        viewModel.allocations.observe(
            viewLifecycleOwner,
            Observer {
                // An empty list is ignored, so the previously shown allocations stay on screen.
                // After a non-empty submit, requestLayout makes the list measure itself again.
                if (it.isNotEmpty()) {
                    (binding.list.adapter as TradingAutoInvestDetailsRvAdapter).apply {
                        submitItems(it)
                    }
                    binding.list.requestLayout()
                }
            }
        )
        // Only ACTIVE and NOT_ACTIVE restyle the screen. For either one, the label text takes the
        // state's colour and its background is that colour at 24% alpha with 2dp corners.
        viewModel.status.observe(
            viewLifecycleOwner,
            Observer {
                binding.statusValue.text = it.toAlertStatusLabel()
                binding.statusValue.requestLayout()
                val drawable: Drawable
                when (it) {
                    ActiveState.ACTIVE -> {
                        val color = requireContext().resolveAttributeData(R.attr.color_auto_status_active)
                        val labelDrawable = GradientDrawable().apply {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            shape = GradientDrawable.RECTANGLE
                            setSolidColor(color.withAlphaPercent(24))
                            cornerRadius = dpToPx(2)
                        }
                        binding.statusValue.setTextColor(color)
                        binding.statusValue.background = labelDrawable
                        // While active, the button reads stop and is tinted with the non-active
                        // colour, the state it would switch to. The NOT_ACTIVE branch mirrors this
                        // with start and the active colour.
                        binding.actionButton.setText(AppResources.getString(R.string.auto_invest_stop))
                        val temp = rippleDrawable.copyDrawable()
                        temp.setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_non_active))
                        drawable = temp
                    }
                    ActiveState.NOT_ACTIVE -> {
                        val color = requireContext().resolveAttributeData(R.attr.color_auto_status_non_active)
                        val labelDrawable = GradientDrawable().apply {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            shape = GradientDrawable.RECTANGLE
                            setSolidColor(color.withAlphaPercent(24))
                            cornerRadius = dpToPx(2)
                        }
                        binding.statusValue.setTextColor(color)
                        binding.statusValue.background = labelDrawable
                        binding.actionButton.setText(AppResources.getString(R.string.auto_invest_start))
                        val temp = rippleDrawable.copyDrawable()
                        temp.setTint(requireContext().resolveAttributeData(R.attr.color_auto_status_active))
                        drawable = temp
                    }
                    else -> {
                        binding.actionButton.setText("")
                        return@Observer
                    }
                }
                binding.actionButton.setBackgroundDrawables(drawable, drawable)
            }
        )
        viewModel.title.observe(
            viewLifecycleOwner,
            Observer {
                (requireActivity() as InvestingActivity).updateTitle(it)
            }
        )
        // A ReloadAction on a tablet hides the whole details group and shows the placeholder. On a
        // phone it calls onSetupViews, which marks menu item 1 in the host again.
        viewModel.action.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is AutoInvestDetailsViewModel.DetailsAction.ReloadAction -> {
                        when {
                            isTablet() -> {
                                binding.groupAll.visibility = View.GONE
                                binding.placeholder.visibility = View.VISIBLE
                            }
                            else -> {
                                onSetupViews()
                            }
                        }
                    }
                    is AutoInvestDetailsViewModel.DetailsAction.CHANGE -> {
                        AutoInvestCreateFragment.newInstance(it.id).show(parentFragmentManager, "InvestingAutoInvestCreateFragment")
                    }
                    else -> Unit
                }
            }
        )

        // Called after every observer is attached. The id may be null, and the action source
        // identifies the Android auto-invest screen.
        viewModel.loadPlan(id, ActionSource.MOB_INV_AUTO_INVEST_ANDROID)
    }

    companion object {
        /**
         * A null id leaves arguments unset, so bundleId returns null. For example, newInstance(7)
         * stores BUNDLE_ID = 7 and bundleId returns 7.
         */
        fun newInstance(id: Int?): AutoInvestDetailsFragment = AutoInvestDetailsFragment().apply {
            id?.let {
                arguments = bundleOf("BUNDLE_ID" to it)
            }
        }
    }
}
