/*
 * Switches the portfolio area among positions, positions balance and assets. Slider button ids or
 * tab values become a selectedTab and a router call that places the matching screen in the
 * positions_and_assets_container. After each switch it asks the hosting MainActivity to show its
 * menu. sliderMode, set beforehand, decides the flag passed to the router and whether the view
 * shows multiple tabs.
 */
package com.lorrerel.view.main.portfolio3;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.panel.PortfolioTab;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.MainRouter;

public final class PositionsSliderPresenter extends BasePresenter<PositionsView> {
    private final Context context;
    private final MainRouter router;
    /**
     * Set through setSliderMode. A value of exactly 1 sets the router's boolean flag, and a value
     * above 1 turns on multiple tabs. At 0, neither happens.
     */
    private int sliderMode;
    /**
     * Starts as POSITIONS and is reused by selectTab when it receives null, so it remembers the
     * last choice.
     */
    private PortfolioTab selectedTab;
    public static final PositionsSliderPresenter.Companion Companion = new PositionsSliderPresenter.Companion((DefaultConstructorMarker)null);

    /**
     * The menu is shown only when the view is attached and its activity is a MainActivity.
     * Otherwise only the router call takes effect. showAssets and showPositionsBalance follow the
     * same steps with their own router method.
     */
    private final void showPositions(FragmentManager fragmentManager) {
        this.router.openPositions(this.sliderMode == 1, R.id.positions_and_assets_container, fragmentManager);
        PositionsView view = (PositionsView)this.getView();
        FragmentActivity fragmentActivity;
        if (view != null) {
            fragmentActivity = view.getFragmentActivity();
        } else {
            fragmentActivity = null;
        }

        MainActivity activity = null;
        if (fragmentActivity instanceof MainActivity) {
            activity = (MainActivity)fragmentActivity;
        }

        if (activity != null) {
            activity.showMenu();
        }

    }

    private final void showAssets(FragmentManager fragmentManager) {
        this.router.openAssets(this.sliderMode == 1, R.id.positions_and_assets_container, fragmentManager);
        PositionsView view = (PositionsView)this.getView();
        FragmentActivity fragmentActivity;
        if (view != null) {
            fragmentActivity = view.getFragmentActivity();
        } else {
            fragmentActivity = null;
        }

        MainActivity activity = null;
        if (fragmentActivity instanceof MainActivity) {
            activity = (MainActivity)fragmentActivity;
        }

        if (activity != null) {
            activity.showMenu();
        }

    }

    private final void showPositionsBalance(FragmentManager fragmentManager) {
        this.router.openPositionsBalance(this.sliderMode == 1, R.id.positions_and_assets_container, fragmentManager);
        PositionsView view = (PositionsView)this.getView();
        FragmentActivity fragmentActivity;
        if (view != null) {
            fragmentActivity = view.getFragmentActivity();
        } else {
            fragmentActivity = null;
        }

        MainActivity activity = null;
        if (fragmentActivity instanceof MainActivity) {
            activity = (MainActivity)fragmentActivity;
        }

        if (activity != null) {
            activity.showMenu();
        }

    }

    /**
     * Must be called before selectTab or selectSliderButton, because both read sliderMode when
     * routing.
     */
    public final void setSliderMode(int numberOfItems) {
        this.sliderMode = numberOfItems;
    }

    /**
     * Any itemId other than the three slider ids leaves both selectedTab and the shown screen
     * unchanged.
     */
    public final void selectSliderButton(int itemId, FragmentManager childFragmentManager) {
        Intrinsics.checkNotNullParameter(childFragmentManager, "childFragmentManager");
        switch(itemId) {
            case R.id.positions_button_slider_id:
                this.selectedTab = PortfolioTab.POSITIONS;
                this.showPositions(childFragmentManager);
                break;
            case R.id.positions_balance_button_slider_id:
                this.selectedTab = PortfolioTab.POSITIONS_BALANCE;
                this.showPositionsBalance(childFragmentManager);
                break;
            case R.id.assets_button_slider_id:
                this.selectedTab = PortfolioTab.ASSETS;
                this.showAssets(childFragmentManager);
        }

    }

    /**
     * Null tab means re-show the current tab. For example, after the assets button was chosen,
     * selectTab(null, fm) resets the view, marks ASSETS again and reopens assets.
     */
    public final void selectTab(PortfolioTab tab, FragmentManager childFragmentManager) {
        Intrinsics.checkNotNullParameter(childFragmentManager, "childFragmentManager");
        if (tab == null) {
            tab = this.selectedTab;
        }

        this.selectedTab = tab;
        // The view is reset before the tab and multiple-tab flag are applied, then the router
        // opens the screen last.
        PositionsView view = (PositionsView)this.getView();
        if (view != null) {
            view.resetView();
        }

        view = (PositionsView)this.getView();
        if (view != null) {
            view.setSelectedTab(this.selectedTab);
        }

        view = (PositionsView)this.getView();
        if (view != null) {
            view.setMultipleTabs(this.sliderMode > 1);
        }

        switch(this.selectedTab) {
            case POSITIONS:
                this.showPositions(childFragmentManager);
                break;
            case POSITIONS_BALANCE:
                this.showPositionsBalance(childFragmentManager);
                break;
            case ASSETS:
                this.showAssets(childFragmentManager);
                break;
        }

    }

    public final PortfolioTab getSelectedTab() {
        return this.selectedTab;
    }

    public PositionsSliderPresenter(Context context, MainRouter router) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(router, "router");
        this.context = context;
        this.router = router;
        this.selectedTab = PortfolioTab.POSITIONS;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
