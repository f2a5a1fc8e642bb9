/*
 * Shows one Order in a bottom-sheet dialog, with a presenter filling it in through the view
 * methods. newInstance puts the order in the arguments, and onViewCreated reads it back and passes
 * it to presenter.onCreate. The presenter then sets the texts, the symbol image and the warning,
 * and calls refresh to redraw the list. The list adapter is built lazily over presenter.items and
 * is registered with lifecycleHolder, which is released in onDestroyView.
 */
package com.lorrerel.investing.ui.marketoperation.ticket

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrerel.architecturalpattern.mvp.MvpBottomSheetFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.ConfirmDialogBinding
import com.lorrerel.investing.ui.marketoperation.MarketOperationAdapter
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.bindSymbolImageVisibility
import com.lorrerel.utils.managedLazy
import com.lorrerel.utils.theme.ThemeRegistry

internal class MarketOperationTicketFragment : MvpBottomSheetFragment(), MoreView {

    /**
     * Resolved from scope on first access. createPresenter and onViewCreated both reach it, so the
     * same instance serves the whole fragment.
     */
    protected val presenter: InvestingMarketOperationTicketPresenter by lazy {
        scope.get<InvestingMarketOperationTicketPresenter>()
    }
    private val binding: ConfirmDialogBinding by autoClearedValue(
        binder = ConfirmDialogBinding::bind,
    )
    private val lifecycleHolder: ResetManager = ResetManager()
    /**
     * Built on first access, which in this class is refresh. Building it also sets up
     * binding.list: stable ids, no item animator and a vertical layout. Until refresh runs, the
     * list has no adapter.
     */
    private val mMarketOperationRvAdapter: MarketOperationAdapter by managedLazy(lifecycleHolder) {
        MarketOperationAdapter(presenter.items, childFragmentManager).apply {
            setHasStableIds(true)
            binding.list.run {
                itemAnimator = null
                layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
                adapter = this@apply
            }
        }
    }

    override fun createPresenter(): Presenter<*> = presenter

    override fun showAccount(value: SymbolInfo) {
        binding.imgSymbolLogo.bindSymbolImageVisibility(value)
    }

    override fun showDialog(value: String, upperValue: String) {
        // Only the first match is styled. For example, with value "Total 1250 USD" and upperValue
        // "1250", start is 6 and the spans cover characters 6 to 10.
        if (upperValue in value) {
            // Highlight the upper value: bold and 1.5 times the text size
            binding.txtInfo.text = SpannableString(value).apply {
                val start = value.indexOf(upperValue)
                setSpan(StyleSpan(Typeface.BOLD), start, upperValue.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // textSize is in pixels, and AbsoluteSizeSpan with an int also takes pixels, so a
                // 14px text gives a 21px highlight.
                setSpan(AbsoluteSizeSpan((binding.txtInfo.textSize * 1.5).toInt()), start, upperValue.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            binding.txtInfo.text = value
        }
    }

    override fun setTitle(value: String) {
        binding.txtSymbolName.text = value
    }

    override fun showMessage(value: String) {
        binding.txtTitle.text = value
    }

    override fun showWarning(value: String) {
        // The warning stays visible until refresh hides it again.
        binding.txtText.isVisible = true
        binding.txtText.text = value
    }

    /**
     * Returns whatever the secure feature flag holds.
     */
    override fun isFullscreen() = AppSettings.FeatureFlags.secureFlag

    override fun refresh() {
        binding.txtText.isGone = true
        mMarketOperationRvAdapter.notifyDataSetChanged()
    }

    /**
     * Only closes the sheet. onViewCreated calls it when the arguments hold no Order.
     */
    override fun onSetupViews() = dismiss()

    override fun initData() {
        binding.run {
            txtInfo.setTextColor(ThemeRegistry.INSTANCE.themeColors.primaryColor)
            btnDone.backgroundTintList = ColorStateList.valueOf(ThemeRegistry.INSTANCE.themeColors.primaryColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before onCreateDialog runs, so that the dialog is built with this
        // style.
        setStyle(STYLE_NO_TITLE, R.style.InvestingBottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Opens the sheet fully expanded, not at its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.investing_fragment_market_operation_ticket, container, false)
    }

    override fun onDestroyView() {
        // Released before the base class tears the view down, so the adapter tied to this view's
        // list is handled while that view still exists.
        lifecycleHolder.releaseAll()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDone.setOnClickListener { dismiss() }
        // The key must match the one written in newInstance. A missing or non-Order value gives
        // null, and the sheet is then dismissed.
        val operation = arguments?.getSerializable("BUNDLE_KEY_OPERATION") as? Order
        if (operation == null) {
            onSetupViews()
        } else {
            presenter.onCreate(operation)
        }
    }

    companion object {

        // Returns null when the presenter does not accept the operation
        fun newInstance(operation: Order): MarketOperationTicketFragment? {
            val fragment = MarketOperationTicketFragment().apply {
                arguments = bundleOf("BUNDLE_KEY_OPERATION" to operation)
            }
            // The fragment is built with its arguments either way, but it is returned only when
            // canModify accepts the operation.
            return if (!InvestingMarketOperationTicketPresenter.canModify(operation)) null else fragment
        }
    }
}
