/*
 * Draws the investing screen's header bar as the view half of an MVP pair. Its
 * AccountMenuPresenter is resolved lazily from the scope and pushes state in through the
 * HeaderButtonView overrides. The centre area shows one of three modes: a plain title, a clickable
 * account name with a down arrow, or a symbol's logo, name and description. Four side buttons are
 * each set up from a HeaderButton and shown or hidden on their own, and every visibility change
 * recomputes the guidelines. A back-stack listener, registered in onViewCreated and removed in
 * onDestroyView, switches between the pushed and root layouts and rebinds the top MvpView.
 */
package com.lorrerel.investing.ui.header

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.MvpView
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.binding.SymbolHeaderBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.AccountType
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.bindSymbolImageVisibility
import com.lorrerel.utils.extension.buildTooltip
import com.lorrerel.utils.extension.colorForAccountMode
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.extension.tintCompoundDrawables
import com.lorrerel.utils.extension.toAccountTypeLabel
import com.lorrerel.utils.extension.underline
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.InstrumentType as PanelInstrumentType
import com.lorrerel.utils.theme.ThemeRegistry
import java.lang.ref.WeakReference
import kotlin.math.max

class HeaderFragment() : MvpFragment(R.layout.investing_fragment_header), HeaderButtonView {

    /**
     * Resolved from the scope only on first access, so createPresenter and every later use of
     * headerPresenter share one instance.
     */
    private val presenterLazy = lazy {
        scope.get<AccountMenuPresenter>()
    }
    protected val headerPresenter: AccountMenuPresenter by presenterLazy
    override fun createPresenter(): Presenter<*> {
        return headerPresenter
    }

    private val bindingProperty = autoClearedValue(SymbolHeaderBinding::bind)
    private val binding by bindingProperty

    /**
     * Runs instead of the normal click action while the button carries an error. The text is read
     * from the error lambda at click time. It falls back to an empty string if the weakly held
     * HeaderButton has been collected or its error is null.
     */
    private fun showRightTooltip(headerButtonRef: WeakReference<HeaderButton>, view: View) {
        val headerButton = headerButtonRef.get()
        val text = headerButton?.error?.invoke() ?: ""
        val balloon = view.buildTooltip(text)
        balloon.showAlignBottom(view)
    }

    private fun showRightSecondaryTooltip(headerButtonRef: WeakReference<HeaderButton>, view: View) {
        val headerButton = headerButtonRef.get()
        val text = headerButton?.error?.invoke() ?: ""
        val balloon = view.buildTooltip(text)
        balloon.showAlignBottom(view)
    }

    private fun showLeftTooltip(headerButtonRef: WeakReference<HeaderButton>, view: View) {
        val headerButton = headerButtonRef.get()
        val text = headerButton?.error?.invoke() ?: ""
        val balloon = view.buildTooltip(text)
        balloon.showAlignBottom(view)
    }

    private fun showLeftSecondaryTooltip(headerButtonRef: WeakReference<HeaderButton>, view: View) {
        val headerButton = headerButtonRef.get()
        val text = headerButton?.error?.invoke() ?: ""
        val balloon = view.buildTooltip(text)
        balloon.showAlignBottom(view)
    }

    /**
     * Takes the clicked View so it matches the click-listener signature and can be passed as
     * ::onBackClicked. Only the explore-now link uses it.
     */
    private fun onBackClicked(view: View) {
        headerPresenter.navigateBack()
    }

    /**
     * Wired to the account name in showErrorText.
     */
    private fun onMenuClicked(view: View) {
        headerPresenter.buildSymbolChoices()
    }

    /**
     * Normal action of btnHeaderRight, set in showBudget.
     */
    private fun onHeaderCloseClicked(view: View) {
        headerPresenter.onFirstButtonClick()
    }

    /**
     * Normal action of btnHeaderRight2, set in showVisibleButton.
     */
    private fun onRefreshClicked(view: View) {
        headerPresenter.onThirdButtonClick()
    }

    /**
     * Normal action of the first left container, set in showPressedButton.
     */
    private fun onSearchClicked(view: View) {
        headerPresenter.onFourthButtonClick()
    }

    /**
     * Normal action of the second left container, set in showDisabledButton.
     */
    private fun onAccountClicked(view: View) {
        headerPresenter.onSecondButtonClick()
    }

    private fun setSymbolViewsVisible(visible: Boolean) {
        binding.imgSymbolLogo.isVisible = visible
        binding.txtSymbolName.isVisible = visible
        binding.txtSymbolDescription.isVisible = visible
    }

    private fun setTitleVisible(visible: Boolean) {
        binding.txtTitle.isVisible = visible
    }

    private fun setAccountContainerVisible(visible: Boolean) {
        binding.containerAccount.isVisible = visible
    }

    /**
     * Entry count seen at the previous back-stack change, compared with the new count to detect a
     * pop. Because it starts at 0, the first change never counts as going back.
     */
    private var lastBackStackCount = 0
    private val backStackListener = FragmentManager.OnBackStackChangedListener { updateBackStack() }
    /**
     * Fires on every back-stack change. More than one entry means a screen sits above the root:
     * the presenter shows the back arrow and hides the fourth button, and the activity hides its
     * main menu. With 0 or 1 entries, the ideas and notifications items return and the menu shows.
     * For example, going from 2 to 1 entries restores the root layout and also counts as going
     * back.
     */
    private fun updateBackStack() {
        val backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 1) {
            headerPresenter.showArrowItem()
            headerPresenter.hideFourthButton()
            (requireActivity() as InvestingActivity).setMainMenuVisible(false)
        } else {
            headerPresenter.showIdeasItem()
            headerPresenter.showNotificationsItem()
            (requireActivity() as InvestingActivity).setMainMenuVisible(true)
        }

        // The last fragment in the activity's manager that implements MvpView is treated as the
        // top screen. It rebinds its events on every change, whether a screen was pushed or
        // popped.
        val fragment = requireActivity().supportFragmentManager.fragments.filterIsInstance<MvpView>().lastOrNull()
        fragment?.onBindEvents()

        // Going back: refresh the top fragment and its child fragments
        if (lastBackStackCount > backStackEntryCount) {
            fragment?.onRefresh()

            (fragment as Fragment).childFragmentManager.fragments.filterIsInstance<MvpView>().forEach {
                it.onBindEvents()
                it.onRefresh()
            }

        }
        // Stored only after the comparison above, so the next change is measured against this
        // count.
        lastBackStackCount = backStackEntryCount
    }

    // Each visible side button takes 50dp; both guidelines use the wider side
    private fun updateHeaderGuidelines() {
        // Example: with both left buttons visible and only one right button visible, the left side
        // is 100dp and the right side 50dp, so both guidelines sit at 100dp converted to pixels.
        val countVisibleLeft = listOf(
            binding.containerButtonHeaderLeft.isVisible,
            binding.containerButtonHeaderLeft2.isVisible
        ).count { it }
        val widthLeft = countVisibleLeft * 50.dpToPx().toInt()
        val countVisibleRight = listOf(binding.btnHeaderRight.isVisible, binding.btnHeaderRight2.isVisible).count { it }
        val widthRight = countVisibleRight * 50.dpToPx().toInt()
        val startPadding = max(widthLeft, widthRight)
        binding.guidelineStart.setGuidelineBegin(startPadding)
        binding.guidelineEnd.setGuidelineEnd(startPadding)
    }

    /**
     * Sets the number shown on badgeCount2; showIconResId does the same for badgeCount.
     */
    override fun showId(imageResId: Int) {
        binding.badgeCount2.setCount(imageResId)
    }

    override fun showIconResId(imageResId: Int) {
        binding.badgeCount.setCount(imageResId)
    }

    /**
     * Title mode hides the account and symbol views. The title is disabled and not clickable, so
     * it does not act as a selector the way the account name does.
     */
    override fun showTitle(title: String) {
        setTitleVisible(true)
        setAccountContainerVisible(false)
        setSymbolViewsVisible(false)
        binding.txtTitle.text = title
        binding.txtTitle.isEnabled = false
        binding.txtTitle.isClickable = false
    }

    /**
     * Account mode puts the down-arrow drawable at the end of the text and tints it with the theme
     * text colour. Tapping the name asks the presenter to build the symbol choices.
     */
    override fun showErrorText(accountName: String) {
        setAccountContainerVisible(true)
        setTitleVisible(false)
        setSymbolViewsVisible(false)
        binding.txtAccount.text = accountName
        binding.txtAccount.isEnabled = true
        binding.txtAccount.isClickable = true
        val drawable = ContextCompat.getDrawable(viewContext, R.drawable.ic_arrow_down)
        binding.txtAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        binding.txtAccount.tintCompoundDrawables(ThemeRegistry.INSTANCE.themeColors.text)
        binding.txtAccount.setOnClickListener { onMenuClicked(it) }
    }

    /**
     * Symbol mode hides the title and the account views.
     */
    override fun showWatchlistState(symbol: SymbolInfo) {
        setSymbolViewsVisible(true)
        setAccountContainerVisible(false)
        setTitleVisible(false)
        binding.imgSymbolLogo.bindSymbolImageVisibility(symbol)
        binding.txtSymbolName.text = symbol.symbolName
        val description = symbol.displayNameOrDescription
        // Must come after setSymbolViewsVisible(true), which has just shown the description, so an
        // empty description ends up hidden.
        binding.txtSymbolDescription.isVisible = description.isNotEmpty()
        binding.txtSymbolDescription.text = description
    }

    /**
     * The label text and tint are set even for NONE; only the visibility check hides the label in
     * that case.
     */
    override fun showAccountType(value: AccountType) {
        binding.accountMode.text = value.toAccountTypeLabel()
        binding.accountMode.backgroundTintList =
            ColorStateList.valueOf(requireContext().getColor(value.colorForAccountMode()))
        binding.accountMode.isVisible = value != AccountType.NONE
    }

    /**
     * For NONE the view is hidden and keeps its old text and tint. Otherwise the type is mapped to
     * the panel InstrumentType, which supplies a short-name string and a theme attribute that is
     * resolved to the background colour.
     */
    override fun showCount(value: InstrumentType) {
        binding.imgInstrumentType.isVisible = value != InstrumentType.NONE
        if (value != InstrumentType.NONE) {
            val instrumentType = PanelInstrumentType.of(value)
            binding.imgInstrumentType.text = StringResources.INSTANCE.getString(instrumentType.shortNameResId)
            binding.imgInstrumentType.backgroundTintList =
                ColorStateList.valueOf(
                    requireContext().resolveAttributeData(
                        instrumentType.colorResId
                    )
                )
        }
    }

    /**
     * Sets up the first left button. The icon goes on btnHeaderLeft, while alpha and the click
     * listener go on its container. With an error, the button is half transparent and a tap shows
     * the tooltip; without one, it is fully opaque and a tap runs onSearchClicked. The listener is
     * replaced on each call, so only the latest HeaderButton applies.
     */
    override fun showPressedButton(button: HeaderButton) {
        val headerButtonRef = button.weakReference()
        binding.btnHeaderLeft.setImageResource(button.iconResId)
        if (button.error != null) {
            binding.containerButtonHeaderLeft.alpha = 0.5f
            binding.containerButtonHeaderLeft.setOnClickListener { showLeftTooltip(headerButtonRef, it) }
        } else {
            binding.containerButtonHeaderLeft.alpha = 1.0f
            binding.containerButtonHeaderLeft.setOnClickListener(::onSearchClicked)
        }
        // withTint paints the icon in the theme text colour; otherwise the tint list is cleared so
        // the drawable's own colours show.
        if (button.withTint) {
            binding.btnHeaderLeft.setTintColor(ThemeRegistry.INSTANCE.themeColors.text)
        } else {
            binding.btnHeaderLeft.imageTintList = null
        }
    }

    /**
     * Same pattern for btnHeaderRight2, except the image view itself takes the alpha and the
     * listener. The normal action is onRefreshClicked.
     */
    override fun showVisibleButton(button: HeaderButton) {
        val headerButtonRef = button.weakReference()
        binding.btnHeaderRight2.setImageResource(button.iconResId)
        if (button.error != null) {
            binding.btnHeaderRight2.alpha = 0.5f
            binding.btnHeaderRight2.setOnClickListener { showRightSecondaryTooltip(headerButtonRef, it) }
        } else {
            binding.btnHeaderRight2.alpha = 1.0f
            binding.btnHeaderRight2.setOnClickListener(::onRefreshClicked)
        }
        if (button.withTint) {
            binding.btnHeaderRight2.setTintColor(ThemeRegistry.INSTANCE.themeColors.text)
        } else {
            binding.btnHeaderRight2.imageTintList = null
        }
    }

    /**
     * Same pattern for the second left button. Alpha and the listener go on
     * containerButtonHeaderLeft2, and the normal action is onAccountClicked.
     */
    override fun showDisabledButton(button: HeaderButton) {
        val headerButtonRef = button.weakReference()
        binding.btnHeaderLeft2.setImageResource(button.iconResId)
        if (button.error != null) {
            binding.containerButtonHeaderLeft2.alpha = 0.5f
            binding.containerButtonHeaderLeft2.setOnClickListener { showLeftSecondaryTooltip(headerButtonRef, it) }
        } else {
            binding.containerButtonHeaderLeft2.alpha = 1.0f
            binding.containerButtonHeaderLeft2.setOnClickListener(::onAccountClicked)
        }
        if (button.withTint) {
            binding.btnHeaderLeft2.setTintColor(ThemeRegistry.INSTANCE.themeColors.text)
        } else {
            binding.btnHeaderLeft2.imageTintList = null
        }
    }

    /**
     * Same pattern for btnHeaderRight, whose normal action is onHeaderCloseClicked.
     */
    override fun showBudget(button: HeaderButton) {
        val headerButtonRef = button.weakReference()
        binding.btnHeaderRight.setImageResource(button.iconResId)
        if (button.error != null) {
            binding.btnHeaderRight.alpha = 0.5f
            binding.btnHeaderRight.setOnClickListener { showRightTooltip(headerButtonRef, it) }
        } else {
            binding.btnHeaderRight.alpha = 1.0f
            binding.btnHeaderRight.setOnClickListener(::onHeaderCloseClicked)
        }
        if (button.withTint) {
            binding.btnHeaderRight.setTintColor(ThemeRegistry.INSTANCE.themeColors.text)
        } else {
            binding.btnHeaderRight.imageTintList = null
        }
    }

    /**
     * Toggles the second left container's visibility. Like the three setters below, it recomputes
     * the guidelines right away because their width depends on which buttons are visible.
     */
    override fun setEnabled(visible: Boolean) {
        binding.containerButtonHeaderLeft2.isVisible = visible
        updateHeaderGuidelines()
    }

    override fun setBlockUpdate(visible: Boolean) {
        binding.containerButtonHeaderLeft.isVisible = visible
        updateHeaderGuidelines()
    }

    override fun setVisible(visible: Boolean) {
        binding.btnHeaderRight2.isVisible = visible
        updateHeaderGuidelines()
    }

    override fun setTinted(visible: Boolean) {
        binding.btnHeaderRight.isVisible = visible
        updateHeaderGuidelines()
    }

    /**
     * Applies theme colours to the background and text views. Icon tints are handled per button in
     * the show methods above.
     */
    override fun initData() {
        binding.viewBackground.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.background)
        binding.txtSymbolName.setTextColor(ThemeRegistry.INSTANCE.themeColors.text)
        binding.txtSymbolDescription.setTextColor(ThemeRegistry.INSTANCE.themeColors.text)
        binding.txtTitle.setTextColor(ThemeRegistry.INSTANCE.themeColors.text)
        binding.txtAccount.setTextColor(ThemeRegistry.INSTANCE.themeColors.text)
    }

    companion object {
        fun createInstance(): HeaderFragment {
            return HeaderFragment()
        }
    }

    /**
     * Disposables are cleared on pause and events are subscribed again on resume, so presenter
     * events reach the header only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        headerPresenter.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        headerPresenter.subscribeEvents()
    }

    /**
     * Pairs with the registration in onViewCreated, so each created view adds the listener exactly
     * once and removes it before the view is torn down.
     */
    override fun onDestroyView() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        // In explore mode, an underlined link is shown that navigates back. Otherwise, the
        // elevation of the explore container's grandparent is set to 0.
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            binding.txtExploreNow.underline()
            binding.containerExploreNow.isVisible = true
            binding.txtExploreNow.setOnClickListener(::onBackClicked)
        } else {
            (binding.containerExploreNow.parent.parent as View).elevation = 0f
        }
        // Called last, after the listener and the views above are set up.
        headerPresenter.load()
    }
}
