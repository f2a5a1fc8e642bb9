/*
 * Shows the details of the current account, either as a dialog or as an embedded screen, and hides
 * the activity's main content while it is shown on phones. onViewCreated registers observers on
 * the view model's LiveData, then calls refreshAll. Each observer sets the account and asset
 * choosers, the card values, the mode badge and the instrument badge. The view model subscribes to
 * events in onResume and clears its disposables in onPause, so it only receives updates while the
 * fragment is resumed. As the app bar collapses, this fragment, acting as its own offset listener,
 * animates the account card.
 */
package com.lorrerel.view.main.account

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.LocaleHelper
import com.lorrerel.binding.AccountDetailsBinding
import com.lorrerel.investing.ui.pieChart.PieChartFragment
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.types.AccountType
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.colorForAccountMode
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.setRightIcon
import com.lorrerel.utils.extension.setRightIconRes
import com.lorrerel.utils.extension.setSubstringTextSize
import com.lorrerel.utils.extension.showBalloon
import com.lorrerel.utils.extension.toAccountTypeLabel
import com.lorrerel.utils.panel.InstrumentType as InstrumentTypeStyle
import com.lorrerel.view.main.MainActivity
import kotlin.math.absoluteValue
import org.koin.android.ext.android.getKoin

/**
 * Implements OnOffsetChangedListener so it can register itself on the app bar in onViewCreated and
 * remove itself in onDestroyView.
 */
class AccountDetailsFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Bound from the view that onCreateView inflates, through AccountDetailsBinding::bind, rather
     * than inflated here.
     */
    private val binding: AccountDetailsBinding by autoClearedValue(AccountDetailsBinding::bind)

    /**
     * Fetched from the fragment's scope on first access and kept for the fragment's lifetime.
     */
    private val viewModel: AccountDetailsViewModel by lazy {
        scope.get<AccountDetailsViewModel>()
    }

    /**
     * Assigned in setupRecyclerView, which onViewCreated calls before the accounts observer that
     * uses it.
     */
    private lateinit var accountAdapter: AccountDetailsAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Read fresh on every access; false when there is no active account, no rules, or isInvesting
     * is not true.
     */
    val isInvestingEnabled: Boolean
        get() = ApiManager.INSTANCE.sessionManager.accountBox.activeAccount?.rules?.isInvesting == true

    companion object {
        fun newInstance(): AccountDetailsFragment {
            return AccountDetailsFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribeEvents in onResume, so event subscriptions exist only between resume
        // and pause.
        viewModel.clearDisposables()
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips sizing when the fragment is embedded and has no dialog.
        dialog?.applyDialogSize()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before any dialog for this fragment is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.addOnOffsetChangedListener(this)

        runOnPhone { (requireActivity() as MainActivity).hideContent() }

        // The pie chart is added only when the current account's details report isPie as true; a
        // null account or null details leaves the container GONE.
        val position = ApiManager.INSTANCE.getSessionManager().getSession().getCurrentAccount()
        val investingEnabled = position?.details?.isPie == true
        if (investingEnabled) {
            val chartFragment = PieChartFragment.newInstance()
            binding.containerPieDiagram.visibility = View.VISIBLE
            childFragmentManager.addFragment(chartFragment, binding.containerPieDiagram.id, tag = "InvestingPieChartFragment")
        } else {
            binding.containerPieDiagram.visibility = View.GONE
        }

        setupRecyclerView()

        // A close icon replaces the back icon only when the fragment is shown as a dialog;
        // navigateBack makes the same dialog check.
        if (dialog != null) {
            binding.backButton.setImageResource(R.drawable.ic_close)
        }
        binding.backButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.imgInfoAccountLink.setOnClickListener {
            showAccountLinkTooltip(it)
        }
        // Setting isChecked in the accountItems observer also fires this listener whenever the
        // value changes, which passes that state on to setMultiAccountEnabled.
        binding.chkAccountLink.setOnCheckedChangeListener { button, checked ->
            onAccountLinkChecked(button, checked)
        }

        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            accountAdapter.submitList(accounts)
        }

        // The account chooser is active only with more than one account. With one account the
        // widget is hidden and the arrow and click are removed. If no item is current, the label
        // is empty.
        viewModel.accountItems.observe(viewLifecycleOwner) { accounts ->
            binding.widgetContainer.isVisible = accounts.size > 1
            binding.txtAccount.text = accounts.firstOrNull { it.isCurrent }?.value?.symbolName ?: ""
            binding.chkAccountLink.isChecked = accounts.any { it.isLinked }
            if (accounts.size > 1) {
                binding.txtAccount.setRightIconRes(R.drawable.ic_arrow_down)
                binding.txtAccount.setOnClickListener {
                    showAccountChoice(accounts)
                }
            } else {
                binding.txtAccount.setRightIcon(null)
                binding.txtAccount.setOnClickListener(null)
            }
        }

        // Same rule as the account chooser: with one asset the currency label is hidden and not
        // clickable. A missing current asset or position gives an empty label.
        viewModel.assets.observe(viewLifecycleOwner) { assets ->
            binding.txtAccountAsset.text = assets.firstOrNull { it.isCurrent }?.value?.position?.currency ?: ""
            binding.txtAccountAsset.isVisible = assets.size > 1
            if (assets.size > 1) {
                binding.txtAccountAsset.setRightIconRes(R.drawable.ic_arrow_down)
                binding.txtAccountAsset.setOnClickListener {
                    showAssetChoice(assets)
                }
            } else {
                binding.txtAccountAsset.setRightIcon(null)
                binding.txtAccountAsset.setOnClickListener(null)
            }
        }

        viewModel.multiAccount.observe(viewLifecycleOwner) { enabled ->
            binding.chkAccountLink.isVisible = enabled
            binding.imgInfoAccountLink.isVisible = enabled
        }

        // A null card hides the container, which also makes onOffsetChanged return early, so no
        // collapse animation runs.
        viewModel.accountCard.observe(viewLifecycleOwner) { info ->
            if (info == null) {
                binding.containerCard.visibility = View.GONE
            } else {
                binding.containerCard.visibility = View.VISIBLE
                binding.pendingCashValue.apply {
                    text = info.projectedBalance.displayText
                    // The text is cut at the first locale decimal separator, and the part before
                    // it is enlarged. For example, "1,234.56" with "." gives "1,234", while text
                    // with no separator is enlarged whole.
                    setSubstringTextSize(
                        substring = info.projectedBalance.displayText.split(LocaleHelper.companion.decimalSeparator)[0],
                        sizeRes = R.dimen.investing_text_integer_part_big_size
                    )
                    setTextColor(info.projectedBalance.color)
                    val params = layoutParams
                    // Height is set back to WRAP_CONTENT after the text and size change, so the
                    // view measures to fit the new content.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                }
                binding.openPnLValue.apply {
                    text = info.openNetPL.displayText
                    setSubstringTextSize(
                        substring = info.openNetPL.displayText.split(LocaleHelper.companion.decimalSeparator)[0],
                        sizeRes = R.dimen.investing_text_integer_part_small_size
                    )
                    setTextColor(info.openNetPL.color)
                    val params = layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                }
                binding.availableCashValue.apply {
                    text = info.availableFunds.displayText
                    setSubstringTextSize(
                        substring = info.availableFunds.displayText.split(LocaleHelper.companion.decimalSeparator)[0],
                        sizeRes = R.dimen.investing_text_integer_part_small_size
                    )
                    setTextColor(info.availableFunds.color)
                    val params = layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                }

                binding.changeValue.apply {
                    // The text comes from this if expression, and the colour is set inside it. A
                    // zero direction shows the plain change in the positive colour, a positive one
                    // adds "↑" in the positive colour, and a negative one adds "↓" in the negative
                    // colour.
                    text = if (info.changeDirection == 0) {
                        setTextColor(requireContext().resolveAttributeData(R.attr.color_number_positive))
                        String.format(
                            StringResources.getString(R.string.percent_placeholder),
                            info.change
                        )
                    } else {
                        if (info.changeDirection > 0) {
                            setTextColor(requireContext().resolveAttributeData(R.attr.color_number_positive))
                            String.format(
                                StringResources.getString(R.string.percent_placeholder),
                                "↑${info.change}"
                            )
                        } else {
                            setTextColor(requireContext().resolveAttributeData(R.attr.color_number_negative))
                            String.format(
                                StringResources.getString(R.string.percent_placeholder),
                                "↓${info.change}"
                            )
                        }
                    }
                }
            }
        }

        // The badge label and tint follow the account type, and the badge is hidden for
        // AccountType.NONE.
        viewModel.accountType.observe(viewLifecycleOwner) { accountType ->
            binding.accountMode.text = accountType.toAccountTypeLabel()
            binding.accountMode.backgroundTintList =
                ColorStateList.valueOf(requireContext().getColor(accountType.colorForAccountMode()))
            binding.accountMode.isVisible = accountType != AccountType.NONE
        }

        viewModel.tradingStatus.observe(viewLifecycleOwner) { tradingStatus ->
            binding.imgInstrumentType.isVisible = tradingStatus != InstrumentType.NONE
            // The style lookup runs only for a type other than NONE, and for NONE the badge is
            // hidden instead.
            if (tradingStatus != InstrumentType.NONE) {
                val instrumentStyle = InstrumentTypeStyle.of(tradingStatus)
                binding.imgInstrumentType.text = StringResources.getString(instrumentStyle.shortNameResId)
                binding.imgInstrumentType.backgroundTintList = ColorStateList.valueOf(requireContext().resolveAttributeData(instrumentStyle.colorResId))
            }
        }

        // Called last, after every observer is registered, so the first values reach the views.
        viewModel.refreshAll()
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while the binding can still be read.
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        super.onDestroyView()

        // Pairs with hideContent in onViewCreated, and like it runs only on phones.
        runOnPhone { (requireActivity() as MainActivity).showContent() }
    }

    private fun showAccountLinkTooltip(view: View) {
        view.showBalloon(StringResources.getString(R.string.account_detail_tooltip_account_link))
    }

    private fun onCloseClicked(view: View) {
        // Closing goes through navigateBack, which decides between dismissing the dialog and
        // routing back.
        navigateBack()
    }

    private fun onAccountLinkChecked(button: CompoundButton, checked: Boolean) {
        viewModel.setMultiAccountEnabled(checked)
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
        // Tapping a group row asks the view model to toggle it, and the new list comes back
        // through the accounts observer.
        accountAdapter = AccountDetailsAdapter { item ->
            viewModel.toggleGroup(item)
        }
        // A zero change duration removes the change animation when a group is toggled.
        binding.moreInfoList.itemAnimator?.changeDuration = 0L
        binding.moreInfoList.setHasFixedSize(true)
        binding.moreInfoList.layoutManager = layoutManager
        binding.moreInfoList.adapter = accountAdapter
    }

    private fun showAccountChoice(data: List<AccountItem>) {
        // The titles are mapped from the same list as the values, so index n of the titles names
        // item n. The current account is preselected.
        DialogManager.showChoiceDialog<AccountItem> {
            itemDefault { data.firstOrNull { it.isCurrent } }
            itemsTitle { data.map { it.value.symbolName } }
            itemsValue { data }
            onItemClick {
                viewModel.selectAccount(it.value)
            }
        }
    }

    private fun showAssetChoice(data: List<AccountAssetItem>) {
        DialogManager.showChoiceDialog<AccountAssetItem> {
            itemDefault { data.firstOrNull { it.isCurrent } }
            // Assets without a position get an empty title but stay selectable.
            itemsTitle { data.map { it.value.position?.currency ?: "" } }
            itemsValue { data }
            onItemClick {
                viewModel.selectAsset(it.value)
            }
        }
    }

    /**
     * Starts at 0, so a first callback at offset 0 is ignored; repeated offsets are skipped too.
     */
    private var lastOffset = 0

    // Fades, tilts, shrinks and lifts the account card while the app bar collapses
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (lastOffset == verticalOffset || binding.containerCard.visibility != View.VISIBLE) {
            return
        }
        lastOffset = verticalOffset
        // timed is 1 when fully expanded and 0 when fully collapsed. For example, offset -150 with
        // a range of 300 gives 0.5. A zero range yields NaN or infinity, which the next check
        // rejects.
        val timed = 1f - (lastOffset.absoluteValue.toFloat() / appBarLayout.totalScrollRange)
        if (timed.isFinite().not()) {
            return
        }
        // Alpha stays 1 until halfway, then falls linearly to 0.5 at full collapse. For example,
        // timed 0.25 gives 0.75.
        binding.containerCard.alpha = if (timed < 0.5f) {
            1f - (0.5f - timed)
        } else {
            1f
        }
        // At full collapse the card is tilted 80 degrees, 0.8 wide, flattened to scaleY 0 (scaleY
        // equals timed), and moved down 90dp.
        binding.containerCard.rotationX = 80f - 80f * timed
        binding.containerCard.scaleX = 1f - 0.2f * (1f - timed)
        binding.containerCard.scaleY = 1f - (1f - timed) * 1f
        binding.containerCard.translationY = 90.dpToPx() * (1f - timed)
        // Elevation is 2dp only when the app bar is fully expanded (timed exactly 1) and 0
        // otherwise.
        binding.containerCard.elevation = if (timed < 1f) {
            0f
        } else {
            2.dpToPx()
        }
    }

    /**
     * Public so other code can close the screen. A dialog is dismissed, and an embedded fragment
     * pops one step through the activity router.
     */
    fun navigateBack() {
        if (dialog != null) {
            dismiss()
        } else {
            (requireActivity() as MainActivity).getRouter().back(1)
        }
    }
}
