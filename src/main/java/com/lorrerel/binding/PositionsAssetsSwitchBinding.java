/*
 * Binds a LinearLayout root holding a FrameLayout container and a SliderBox switch. bind checks
 * positions_and_assets_container first and then positionsAssetsSwitch, and throws
 * NullPointerException naming whichever of them is missing first.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class PositionsAssetsSwitchBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    /**
     * Filled from the id positions_and_assets_container.
     */
    public final FrameLayout positionsAssetsContainer;
    public final SliderBox positionsAssetsSwitch;

    private PositionsAssetsSwitchBinding(LinearLayout linearLayout, FrameLayout frameLayout, SliderBox sliderBox) {
        this.rootView = linearLayout;
        this.positionsAssetsContainer = frameLayout;
        this.positionsAssetsSwitch = sliderBox;
    }

    public static PositionsAssetsSwitchBinding bind(View view) {
        int i = R.id.positions_and_assets_container;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.positions_and_assets_container);
        if (frameLayout != null) {
            i = R.id.positionsAssetsSwitch;
            SliderBox sliderBox = (SliderBox) view.findViewById(R.id.positionsAssetsSwitch);
            if (sliderBox != null) {
                // The root is cast only here, after both children exist. A wrong root type
                // therefore shows up as ClassCastException rather than as a missing view.
                return new PositionsAssetsSwitchBinding((LinearLayout) view, frameLayout, sliderBox);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
