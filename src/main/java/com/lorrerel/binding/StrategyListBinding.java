/*
 * Collects typed references to the views of a layout whose root is a ConstraintLayout, for callers
 * that need its buttons, lists, tabs, placeholder and progress indicator. The static bind method
 * looks up each required ID under the given root, stops at the first one that yields null and
 * throws a NullPointerException naming it; otherwise it passes every result to the private
 * constructor, which copies them into final fields. The root itself is stored twice, as the
 * private rootLayout returned by getRoot and as the public rootContainer, and one included area is
 * held as a nested SymbolItemBinding.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TabHostString;

/**
 * Public final fields let holders read views but not replace them; field names often differ from
 * both constructor parameter names and ID names, as with btnBack, txtStrike and progressLoad, so a
 * rename must be checked in all three places.
 */
public final class StrategyListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private root returned by getRoot; the same object as rootContainer.
     */
    private final ConstraintLayout rootLayout;

    public final ImageView arrowStrategy;

    public final ImageButton btnBack;

    public final ImageButton btnChart;

    /**
     * A MaterialButton here, looked up under R.id.btnOrderEntry, so the layout element with that
     * ID must be a MaterialButton or a subclass.
     */
    public final MaterialButton orderEntryButton;

    /**
     * Filled from R.id.btnRemovePositions; settingsButton below comes from R.id.btnSettings.
     */
    public final ImageButton removePositionsButton;

    public final ImageButton settingsButton;

    public final LinearLayout btnStrategy;

    public final MaterialButton btnStrategySide;

    public final MaterialButton btnStrategyType;

    /**
     * Not looked up by ID: bind casts rootView itself, so this field and rootLayout reference one
     * object, and changes made through either affect the root.
     */
    public final ConstraintLayout rootContainer;

    /**
     * Filled from R.id.containerHeader and typed as LinearLayout, unlike the ConstraintLayout
     * containers after it.
     */
    public final LinearLayout headerContainer;

    public final ConstraintLayout containerLegs;

    public final ConstraintLayout containerStrategy;

    public final ConstraintLayout containerStrikeFilter;

    public final ImageView strategyImage;

    /**
     * A nested binding built from the view under R.id.includeSymbolInfo, not the view itself.
     */
    public final SymbolItemBinding includeSymbolInfo;

    /**
     * Filled from R.id.infoList; optionsList comes from R.id.optionsList, and both are
     * RecyclerViews.
     */
    public final RecyclerView infoList;

    public final View line9;

    public final RecyclerView optionsList;

    /**
     * Custom Placeholder view from R.id.placeholder.
     */
    public final Placeholder placeholder;

    /**
     * Filled from R.id.progressLoad through the constructor parameter progressBar.
     */
    public final ProgressBar progressLoad;

    /**
     * Custom TabHostString view from R.id.tabLayout.
     */
    public final TabHostString tabLayout;

    /**
     * A FrameLayout here, filled from R.id.toolbar.
     */
    public final FrameLayout toolbar;

    public final TextView callsText;

    public final TextView legsTitleText;

    public final TextView putsText;

    public final TextView strategyText;

    /**
     * Filled from R.id.txtStrike through the constructor parameter strikeText.
     */
    public final TextView txtStrike;

    public final TextView titleText;

    /**
     * Parameter order matches field order here. Neighbours often share a type, such as btnBack
     * and btnChart or the trailing TextViews, so a swapped pair still compiles and binds the
     * wrong view.
     */
    private StrategyListBinding(
            ConstraintLayout rootLayout,
            ImageView arrowStrategy,
            ImageButton backButton,
            ImageButton chartButton,
            MaterialButton orderEntryButton,
            ImageButton removePositionsButton,
            ImageButton settingsButton,
            LinearLayout strategyButton,
            MaterialButton strategySideButton,
            MaterialButton strategyTypeButton,
            ConstraintLayout rootContainer,
            LinearLayout headerContainer,
            ConstraintLayout legsContainer,
            ConstraintLayout strategyContainer,
            ConstraintLayout strikeFilterContainer,
            ImageView strategyImage,
            SymbolItemBinding symbolInfo,
            RecyclerView infoList,
            View line9,
            RecyclerView optionsList,
            Placeholder placeholder,
            ProgressBar progressBar,
            TabHostString tabLayout,
            FrameLayout toolbar,
            TextView callsText,
            TextView legsTitleText,
            TextView putsText,
            TextView strategyText,
            TextView strikeText,
            TextView titleText
    ) {
        // Each assignment renames where parameter and field differ, for example backButton to
        // btnBack and symbolInfo to includeSymbolInfo; rootLayout and rootContainer receive the
        // same object from bind.
        this.rootLayout = rootLayout;
        this.arrowStrategy = arrowStrategy;
        this.btnBack = backButton;
        this.btnChart = chartButton;
        this.orderEntryButton = orderEntryButton;
        this.removePositionsButton = removePositionsButton;
        this.settingsButton = settingsButton;
        this.btnStrategy = strategyButton;
        this.btnStrategySide = strategySideButton;
        this.btnStrategyType = strategyTypeButton;
        this.rootContainer = rootContainer;
        this.headerContainer = headerContainer;
        this.containerLegs = legsContainer;
        this.containerStrategy = strategyContainer;
        this.containerStrikeFilter = strikeFilterContainer;
        this.strategyImage = strategyImage;
        this.includeSymbolInfo = symbolInfo;
        this.infoList = infoList;
        this.line9 = line9;
        this.optionsList = optionsList;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.callsText = callsText;
        this.legsTitleText = legsTitleText;
        this.putsText = putsText;
        this.strategyText = strategyText;
        this.txtStrike = strikeText;
        this.titleText = titleText;
    }

    /**
     * Builds a binding from an already inflated tree whose root must be a ConstraintLayout. Each
     * ID is looked up with findViewById and null-checked before the next; the first null ends the
     * chain and leads to the throw, so no partially filled instance is returned.
     */
    public static StrategyListBinding bind(View rootView) {
        // Holds the ID being looked up so the exception can name the first one that failed.
        int id;
        // Labelled block with no break aimed at it; success returns from inside, and leaving the
        // block at its end means a check failed.
        missingId:
        {
            // IDs are checked in alphabetical order; if both btnChart and txtTitle are missing,
            // only btnChart is reported.
            id = R.id.btnArrowStrategy;
            ImageView btn_arrow_strategy = rootView.findViewById(id);
            if (btn_arrow_strategy != null) {
                id = R.id.btnBack;
                ImageButton btn_back = rootView.findViewById(id);
                if (btn_back != null) {
                    id = R.id.btnChart;
                    ImageButton btn_chart = rootView.findViewById(id);
                    if (btn_chart != null) {
                        id = R.id.btnOrderEntry;
                        MaterialButton btn_order_entry = rootView.findViewById(id);
                        if (btn_order_entry != null) {
                            id = R.id.btnRemovePositions;
                            ImageButton btn_remove_positions = rootView.findViewById(id);
                            if (btn_remove_positions != null) {
                                id = R.id.btnSettings;
                                ImageButton btn_settings = rootView.findViewById(id);
                                if (btn_settings != null) {
                                    id = R.id.btnStrategy;
                                    LinearLayout btn_strategy = rootView.findViewById(id);
                                    if (btn_strategy != null) {
                                        id = R.id.btnStrategySide;
                                        MaterialButton btn_strategy_side = rootView.findViewById(id);
                                        if (btn_strategy_side != null) {
                                            id = R.id.btnStrategyType;
                                            MaterialButton btn_strategy_type = rootView.findViewById(id);
                                            if (btn_strategy_type != null) {
                                                // The root is cast here, mid-chain, rather than at
                                                // the return: if rootView is not a ConstraintLayout,
                                                // a ClassCastException is thrown once the nine
                                                // button lookups above succeed, before
                                                // containerHeader and the rest are checked, so it
                                                // takes precedence over any missing view below.
                                                ConstraintLayout root_container = (ConstraintLayout) rootView;

                                                id = R.id.containerHeader;
                                                LinearLayout container_header = rootView.findViewById(id);
                                                if (container_header != null) {
                                                    id = R.id.containerLegs;
                                                    ConstraintLayout container_legs = rootView.findViewById(id);
                                                    if (container_legs != null) {
                                                        id = R.id.containerStrategy;
                                                        ConstraintLayout container_strategy = rootView.findViewById(id);
                                                        if (container_strategy != null) {
                                                            id = R.id.containerStrikeFilter;
                                                            ConstraintLayout container_strike_filter = rootView.findViewById(id);
                                                            if (container_strike_filter != null) {
                                                                id = R.id.imgStrategy;
                                                                ImageView img_strategy = rootView.findViewById(id);
                                                                if (img_strategy != null) {
                                                                    id = R.id.includeSymbolInfo;
                                                                    View include_symbol_info = rootView.findViewById(id);
                                                                    if (include_symbol_info != null) {
                                                                        // Passes the included view to SymbolItemBinding.bind
                                                                        // before R.id.infoList is looked up.
                                                                        SymbolItemBinding symbol_info_bind = SymbolItemBinding.bind(include_symbol_info);
                                                                        id = R.id.infoList;
                                                                        RecyclerView info_list = rootView.findViewById(id);
                                                                        if (info_list != null) {
                                                                            id = R.id.line9;
                                                                            View line9 = rootView.findViewById(id);
                                                                            // line9 is needed only as a View, so any view type
                                                                            // under that ID passes.
                                                                            if (line9 != null) {
                                                                                id = R.id.optionsList;
                                                                                RecyclerView options_list = rootView.findViewById(id);
                                                                                if (options_list != null) {
                                                                                    id = R.id.placeholder;
                                                                                    Placeholder placeholder = rootView.findViewById(id);
                                                                                    if (placeholder != null) {
                                                                                        id = R.id.progressLoad;
                                                                                        ProgressBar progress_load = rootView.findViewById(id);
                                                                                        if (progress_load != null) {
                                                                                            id = R.id.tabLayout;
                                                                                            // Assignment to TabHostString casts the result; a
                                                                                            // different view class under R.id.tabLayout throws
                                                                                            // ClassCastException instead of reaching the null
                                                                                            // check.
                                                                                            TabHostString tab_layout = rootView.findViewById(id);
                                                                                            if (tab_layout != null) {
                                                                                                id = R.id.toolbar;
                                                                                                FrameLayout toolbar = rootView.findViewById(id);
                                                                                                if (toolbar != null) {
                                                                                                    id = R.id.txtCalls;
                                                                                                    TextView txt_calls = rootView.findViewById(id);
                                                                                                    // The six TextView lookups from here run in the same
                                                                                                    // order as the six trailing TextView parameters, so
                                                                                                    // the return call passes them in sequence.
                                                                                                    if (txt_calls != null) {
                                                                                                        id = R.id.txtLegsTitle;
                                                                                                        TextView txt_legs_title = rootView.findViewById(id);
                                                                                                        if (txt_legs_title != null) {
                                                                                                            id = R.id.txtPuts;
                                                                                                            TextView txt_puts = rootView.findViewById(id);
                                                                                                            if (txt_puts != null) {
                                                                                                                id = R.id.txtStrategy;
                                                                                                                TextView txt_strategy = rootView.findViewById(id);
                                                                                                                if (txt_strategy != null) {
                                                                                                                    id = R.id.txtStrike;
                                                                                                                    TextView txt_strike = rootView.findViewById(id);
                                                                                                                    if (txt_strike != null) {
                                                                                                                        id = R.id.txtTitle;
                                                                                                                        TextView txt_title = rootView.findViewById(id);
                                                                                                                        if (txt_title != null) {
                                                                                                                            // Casts rootView a second time for the rootLayout
                                                                                                                            // argument, then passes root_container for
                                                                                                                            // rootContainer, so both fields end up holding the
                                                                                                                            // root.
                                                                                                                            return new StrategyListBinding((ConstraintLayout) rootView, btn_arrow_strategy, btn_back, btn_chart, btn_order_entry, btn_remove_positions, btn_settings, btn_strategy, btn_strategy_side, btn_strategy_type, root_container, container_header, container_legs, container_strategy, container_strike_filter, img_strategy, symbol_info_bind, info_list, line9, options_list, placeholder, progress_load, tab_layout, toolbar, txt_calls, txt_legs_title, txt_puts, txt_strategy, txt_strike, txt_title);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName turns the recorded ID into its
        // package:type/entry name, so a missing R.id.placeholder is reported by that name rather
        // than by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns rootLayout; rootContainer gives the same object.
        return this.rootLayout;
    }
}
