/*
 * Collects typed references to the views of a layout whose root is a CoordinatorLayout, so callers
 * read final fields instead of repeating view lookups. The static bind method is the only way to
 * build an instance: it looks up each required view ID under the given root in a fixed order,
 * stops at the first ID that yields null and throws a NullPointerException naming it. When every
 * lookup succeeds it hands all results to the private constructor, which copies them into the
 * fields. One included area is kept as a nested SymbolItemBinding rather than as a plain view, and
 * getRoot returns the root itself.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.main.chart.optionChart.OptionChart;

/**
 * Every view field is public and final, so holders can read the views but cannot swap them after
 * bind returns; only the root is private and is reached through getRoot, which satisfies the
 * ViewBinding interface.
 */
public final class OptionChartBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the object that bind received, cast to CoordinatorLayout; kept private because
     * ViewBinding exposes the root through getRoot instead of a field.
     */
    private final CoordinatorLayout root;
    /**
     * Filled from R.id.collapseContainer, and container below from R.id.container; both are
     * ConstraintLayouts and sit next to each other in the constructor's parameter list, so
     * swapping them at the call site would still compile.
     */
    public final ConstraintLayout collapseContainer;
    public final ConstraintLayout container;
    /**
     * Filled from R.id.btnArrowStrategy and declared as ImageView, so the view under that ID must
     * be an ImageView or a subclass for bind to succeed.
     */
    public final ImageView arrowStrategy;
    /**
     * Filled from R.id.imgIndicator; the next field comes from R.id.imgIndicatorLegs.
     */
    public final ImageView indicatorImage;
    public final ImageView legsIndicatorImage;
    /**
     * Filled from R.id.containerLegs, while legsCollapse below comes from R.id.llLegsCollapse and
     * legsList from R.id.lstLegs; field names do not follow ID names, so check bind before
     * renaming either side.
     */
    public final ConstraintLayout legsContainer;
    /**
     * Declared as LinearLayout although filled from R.id.btnLegs; if the layout element under that
     * ID stopped being a LinearLayout, bind would fail with a ClassCastException at this lookup.
     */
    public final LinearLayout legsButton;
    public final ConstraintLayout legsCollapse;
    public final RecyclerView legsList;
    /**
     * Seven divider views, each filled from the R.id of the same name; bind requires all of them,
     * so deleting a divider from the layout makes bind throw unless its lookup is also removed.
     */
    public final View divider12;
    public final View divider2;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider9;
    /**
     * Filled from R.id.btnBack; crossHairButton below comes from R.id.btnChartCrossHair.
     */
    public final ImageButton backButton;
    public final ImageButton crossHairButton;
    /**
     * Filled from R.id.txtChange, and currentPriceText from R.id.txtCurrentPrice.
     */
    public final TextView changeText;
    public final TextView currentPriceText;
    public final LinearLayout strategyButton;
    /**
     * Filled from R.id.btnOrderEntry as the custom CustomAlertButton type, so that ID must point
     * at that class or a subclass in the layout.
     */
    public final CustomAlertButton orderEntryButton;
    /**
     * These three MaterialButtons come from R.id.btnStrategySide, R.id.btnStrategyType and
     * R.id.btnUnderlier, which is also their lookup order in bind.
     */
    public final MaterialButton strategySideButton;
    public final MaterialButton strategyTypeButton;
    public final MaterialButton underlierButton;
    /**
     * Filled from R.id.containerPotential.
     */
    public final ConstraintLayout potentialContainer;
    /**
     * Label and value views come in pairs from different ID prefixes: potentialGainText from
     * R.id.txtPotentialGain and potentialGainValue from R.id.valuePotentialGain, and likewise for
     * the loss pair below.
     */
    public final TextView potentialGainText;
    public final TextView potentialGainValue;
    public final TextView potentialLossText;
    public final TextView potentialLossValue;
    /**
     * Filled from R.id.mainContent.
     */
    public final LinearLayout mainContent;
    /**
     * Typed as the custom OptionChart view and looked up under R.id.optionChart.
     */
    public final OptionChart optionChart;
    /**
     * optionFields, legsList and chartHeaderInfoList are all RecyclerViews; they are told apart
     * only by the ID each is looked up under.
     */
    public final RecyclerView optionFields;
    /**
     * Filled from R.id.containerStrategy; strategyImage comes from R.id.imgStrategy and
     * strategyText from R.id.txtStrategy.
     */
    public final ConstraintLayout strategyContainer;
    public final ImageView strategyImage;
    public final TextView strategyText;
    /**
     * Filled from R.id.txtLegs.
     */
    public final TextView legsText;
    /**
     * Not a view but a nested binding, built by passing the view found under
     * R.id.includeSymbolInfo to SymbolItemBinding.bind.
     */
    public final SymbolItemBinding symbolInfo;
    /**
     * A ConstraintLayout here, filled from R.id.toolbar; toolbarSeparator comes from
     * R.id.toolbarSeparator.
     */
    public final ConstraintLayout toolbar;
    public final View toolbarSeparator;
    /**
     * Filled from R.id.txtTitle.
     */
    public final TextView titleText;
    /**
     * Filled from R.id.lChartHeaderInfo; chartHeaderInformation below comes from
     * R.id.llChartHeaderInformation and is a ConstraintLayout.
     */
    public final RecyclerView chartHeaderInfoList;
    public final ConstraintLayout chartHeaderInformation;

    /**
     * Parameter order here follows the lookup order in bind, which sorts by ID name, not the field
     * order above. The call in bind must follow this parameter list, and because many neighbours
     * share a type, such as the seven divider Views or the nine trailing TextViews, an argument
     * placed one slot off still compiles and binds the wrong view.
     */
    private OptionChartBinding(
            CoordinatorLayout root,
            ImageView arrowStrategy,
            ImageButton backButton,
            ImageButton crossHairButton,
            LinearLayout legsButton,
            CustomAlertButton orderEntryButton,
            LinearLayout strategyButton,
            MaterialButton strategySideButton,
            MaterialButton strategyTypeButton,
            MaterialButton underlierButton,
            ConstraintLayout collapseContainer,
            ConstraintLayout container,
            ConstraintLayout legsContainer,
            ConstraintLayout potentialContainer,
            ConstraintLayout strategyContainer,
            View divider12,
            View divider2,
            View divider4,
            View divider5,
            View divider6,
            View divider7,
            View divider9,
            ImageView indicatorImage,
            ImageView legsIndicatorImage,
            ImageView strategyImage,
            SymbolItemBinding symbolInfo,
            RecyclerView chartHeaderInfoList,
            ConstraintLayout chartHeaderInformation,
            ConstraintLayout legsCollapse,
            RecyclerView legsList,
            LinearLayout mainContent,
            OptionChart optionChart,
            RecyclerView optionFields,
            ConstraintLayout toolbar,
            View toolbarSeparator, TextView changeText, TextView currentPriceText, TextView legsText, TextView potentialGainText, TextView potentialLossText, TextView strategyText, TextView titleText, TextView potentialGainValue, TextView potentialLossValue
    ) {
        // Plain assignments with no checks of their own; in the shown code this constructor is
        // called only from bind, after every view argument has passed a null check.
        this.root = root;
        // Assignments follow field declaration order, not parameter order, so each line has to be
        // matched by name rather than by position.
        this.collapseContainer = collapseContainer;
        this.container = container;
        this.arrowStrategy = arrowStrategy;
        this.indicatorImage = indicatorImage;
        this.legsIndicatorImage = legsIndicatorImage;
        this.legsContainer = legsContainer;
        this.legsButton = legsButton;
        this.legsCollapse = legsCollapse;
        this.legsList = legsList;
        this.divider12 = divider12;
        this.divider2 = divider2;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider9 = divider9;
        this.backButton = backButton;
        this.crossHairButton = crossHairButton;
        this.changeText = changeText;
        this.currentPriceText = currentPriceText;
        this.strategyButton = strategyButton;
        this.orderEntryButton = orderEntryButton;
        this.strategySideButton = strategySideButton;
        this.strategyTypeButton = strategyTypeButton;
        this.underlierButton = underlierButton;
        this.potentialContainer = potentialContainer;
        this.potentialGainText = potentialGainText;
        this.potentialGainValue = potentialGainValue;
        this.potentialLossText = potentialLossText;
        this.potentialLossValue = potentialLossValue;
        this.mainContent = mainContent;
        // Keeps the custom OptionChart type so callers can use that class's own methods without a
        // cast.
        this.optionChart = optionChart;
        this.optionFields = optionFields;
        this.strategyContainer = strategyContainer;
        this.strategyImage = strategyImage;
        this.strategyText = strategyText;
        this.legsText = legsText;
        // Stores the nested binding as given; its views were resolved when bind built it.
        this.symbolInfo = symbolInfo;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.titleText = titleText;
        this.chartHeaderInfoList = chartHeaderInfoList;
        this.chartHeaderInformation = chartHeaderInformation;
    }

    /**
     * Builds a binding from an already inflated view tree. rootView must be a CoordinatorLayout,
     * since the final cast would otherwise throw ClassCastException, and it must contain every
     * required ID. Lookups use findViewById, which searches rootView and its descendants; each
     * result is null-checked before the next lookup runs, so the method either returns a fully
     * populated instance or throws, and no partially filled one escapes.
     */
    public static OptionChartBinding bind(View rootView) {
        // Records the ID being looked up; each step assigns it before calling findViewById, so
        // after a failed check it still holds the ID of the missing view for the exception
        // message.
        int id;
        // Labelled block that no break statement targets; the success path returns from inside it,
        // so falling out of its end means some null check failed.
        missingId:
        {
            // Lookups run in alphabetical order of ID names, and only the first missing ID is
            // reported: if both btnBack and txtTitle are absent, the message names btnBack,
            // because the chain stops there.
            id = R.id.btnArrowStrategy;
            // findViewById is generic, so assigning its result to ImageView adds a cast; a view of
            // an unrelated type under this ID throws ClassCastException here instead of reaching
            // the null check.
            ImageView btn_arrow_strategy = rootView.findViewById(id);
            if (btn_arrow_strategy != null) {
                id = R.id.btnBack;
                ImageButton btn_back = rootView.findViewById(id);
                if (btn_back != null) {
                    id = R.id.btnChartCrossHair;
                    ImageButton btn_chart_cross_hair = rootView.findViewById(id);
                    // Like every step, this check guards the whole rest of the chain: a null here
                    // skips all remaining lookups and goes straight to the throw.
                    if (btn_chart_cross_hair != null) {
                        id = R.id.btnLegs;
                        LinearLayout btn_legs = rootView.findViewById(id);
                        if (btn_legs != null) {
                            id = R.id.btnOrderEntry;
                            CustomAlertButton btn_order_entry = rootView.findViewById(id);
                            if (btn_order_entry != null) {
                                id = R.id.btnStrategy;
                                LinearLayout btn_strategy = rootView.findViewById(id);
                                if (btn_strategy != null) {
                                    id = R.id.btnStrategySide;
                                    MaterialButton btn_strategy_side = rootView.findViewById(id);
                                    if (btn_strategy_side != null) {
                                        id = R.id.btnStrategyType;
                                        MaterialButton btn_strategy_type = rootView.findViewById(id);
                                        if (btn_strategy_type != null) {
                                            id = R.id.btnUnderlier;
                                            MaterialButton btn_underlier = rootView.findViewById(id);
                                            // Three MaterialButton lookups in a row; a view under
                                            // any of these IDs that is not a MaterialButton fails
                                            // at its assignment.
                                            if (btn_underlier != null) {
                                                id = R.id.collapseContainer;
                                                ConstraintLayout collapse_container = rootView.findViewById(id);
                                                if (collapse_container != null) {
                                                    id = R.id.container;
                                                    ConstraintLayout container = rootView.findViewById(id);
                                                    if (container != null) {
                                                        id = R.id.containerLegs;
                                                        ConstraintLayout container_legs = rootView.findViewById(id);
                                                        if (container_legs != null) {
                                                            id = R.id.containerPotential;
                                                            ConstraintLayout container_potential = rootView.findViewById(id);
                                                            if (container_potential != null) {
                                                                id = R.id.containerStrategy;
                                                                ConstraintLayout container_strategy = rootView.findViewById(id);
                                                                if (container_strategy != null) {
                                                                    // The divider IDs sort as text, so divider12 is
                                                                    // checked before divider2.
                                                                    id = R.id.divider12;
                                                                    View divider12 = rootView.findViewById(id);
                                                                    if (divider12 != null) {
                                                                        id = R.id.divider2;
                                                                        View divider2 = rootView.findViewById(id);
                                                                        if (divider2 != null) {
                                                                            id = R.id.divider4;
                                                                            View divider4 = rootView.findViewById(id);
                                                                            if (divider4 != null) {
                                                                                id = R.id.divider5;
                                                                                View divider5 = rootView.findViewById(id);
                                                                                if (divider5 != null) {
                                                                                    id = R.id.divider6;
                                                                                    View divider6 = rootView.findViewById(id);
                                                                                    if (divider6 != null) {
                                                                                        id = R.id.divider7;
                                                                                        View divider7 = rootView.findViewById(id);
                                                                                        if (divider7 != null) {
                                                                                            id = R.id.divider9;
                                                                                            View divider9 = rootView.findViewById(id);
                                                                                            if (divider9 != null) {
                                                                                                id = R.id.imgIndicator;
                                                                                                ImageView img_indicator = rootView.findViewById(id);
                                                                                                if (img_indicator != null) {
                                                                                                    id = R.id.imgIndicatorLegs;
                                                                                                    ImageView img_indicator_legs = rootView.findViewById(id);
                                                                                                    if (img_indicator_legs != null) {
                                                                                                        id = R.id.imgStrategy;
                                                                                                        ImageView img_strategy = rootView.findViewById(id);
                                                                                                        if (img_strategy != null) {
                                                                                                            id = R.id.includeSymbolInfo;
                                                                                                            // The included layout is fetched as a plain View
                                                                                                            // because only its ID is needed here; it is then
                                                                                                            // passed to SymbolItemBinding.bind.
                                                                                                            View include_symbol_info = rootView.findViewById(id);
                                                                                                            if (include_symbol_info != null) {
                                                                                                                // The nested binding is built at this point, after
                                                                                                                // the image lookups and before
                                                                                                                // R.id.lChartHeaderInfo, so anything it raises
                                                                                                                // surfaces before the later views are checked.
                                                                                                                SymbolItemBinding symbol_info_bind = SymbolItemBinding.bind(include_symbol_info);
                                                                                                                id = R.id.lChartHeaderInfo;
                                                                                                                RecyclerView chart_header_info_list = rootView.findViewById(id);
                                                                                                                if (chart_header_info_list != null) {
                                                                                                                    id = R.id.llChartHeaderInformation;
                                                                                                                    ConstraintLayout chart_header_information = rootView.findViewById(id);
                                                                                                                    // Assigned to a ConstraintLayout, so the layout
                                                                                                                    // element under R.id.llChartHeaderInformation must
                                                                                                                    // be a ConstraintLayout.
                                                                                                                    if (chart_header_information != null) {
                                                                                                                        id = R.id.llLegsCollapse;
                                                                                                                        ConstraintLayout legs_collapse = rootView.findViewById(id);
                                                                                                                        if (legs_collapse != null) {
                                                                                                                            id = R.id.lstLegs;
                                                                                                                            RecyclerView lst_legs = rootView.findViewById(id);
                                                                                                                            if (lst_legs != null) {
                                                                                                                                id = R.id.mainContent;
                                                                                                                                LinearLayout main_content = rootView.findViewById(id);
                                                                                                                                if (main_content != null) {
                                                                                                                                    id = R.id.optionChart;
                                                                                                                                    // Typed as the custom OptionChart class; a plain
                                                                                                                                    // View under R.id.optionChart would fail the cast
                                                                                                                                    // rather than return null.
                                                                                                                                    OptionChart option_chart = rootView.findViewById(id);
                                                                                                                                    if (option_chart != null) {
                                                                                                                                        id = R.id.optionFields;
                                                                                                                                        RecyclerView option_fields = rootView.findViewById(id);
                                                                                                                                        if (option_fields != null) {
                                                                                                                                            id = R.id.toolbar;
                                                                                                                                            ConstraintLayout toolbar = rootView.findViewById(id);
                                                                                                                                            if (toolbar != null) {
                                                                                                                                                id = R.id.toolbarSeparator;
                                                                                                                                                View toolbar_separator = rootView.findViewById(id);
                                                                                                                                                if (toolbar_separator != null) {
                                                                                                                                                    id = R.id.txtChange;
                                                                                                                                                    TextView txt_change = rootView.findViewById(id);
                                                                                                                                                    // The nine TextView lookups from here on run in the
                                                                                                                                                    // same order as the nine trailing TextView
                                                                                                                                                    // parameters, so the return call passes them in
                                                                                                                                                    // sequence.
                                                                                                                                                    if (txt_change != null) {
                                                                                                                                                        id = R.id.txtCurrentPrice;
                                                                                                                                                        TextView txt_current_price = rootView.findViewById(id);
                                                                                                                                                        if (txt_current_price != null) {
                                                                                                                                                            id = R.id.txtLegs;
                                                                                                                                                            TextView txt_legs = rootView.findViewById(id);
                                                                                                                                                            if (txt_legs != null) {
                                                                                                                                                                id = R.id.txtPotentialGain;
                                                                                                                                                                TextView txt_potential_gain = rootView.findViewById(id);
                                                                                                                                                                if (txt_potential_gain != null) {
                                                                                                                                                                    id = R.id.txtPotentialLoss;
                                                                                                                                                                    TextView txt_potential_loss = rootView.findViewById(id);
                                                                                                                                                                    if (txt_potential_loss != null) {
                                                                                                                                                                        id = R.id.txtStrategy;
                                                                                                                                                                        TextView txt_strategy = rootView.findViewById(id);
                                                                                                                                                                        if (txt_strategy != null) {
                                                                                                                                                                            id = R.id.txtTitle;
                                                                                                                                                                            TextView txt_title = rootView.findViewById(id);
                                                                                                                                                                            if (txt_title != null) {
                                                                                                                                                                                id = R.id.valuePotentialGain;
                                                                                                                                                                                TextView value_potential_gain = rootView.findViewById(id);
                                                                                                                                                                                if (value_potential_gain != null) {
                                                                                                                                                                                    id = R.id.valuePotentialLoss;
                                                                                                                                                                                    TextView value_potential_loss = rootView.findViewById(id);
                                                                                                                                                                                    // Last of the checks; only when this view is found
                                                                                                                                                                                    // does control reach the return.
                                                                                                                                                                                    if (value_potential_loss != null) {
                                                                                                                                                                                        // rootView is cast to CoordinatorLayout only here,
                                                                                                                                                                                        // after every lookup has succeeded, so a wrong root
                                                                                                                                                                                        // type is reported by ClassCastException only when
                                                                                                                                                                                        // all IDs are present. The arguments follow the
                                                                                                                                                                                        // constructor's parameter order, not the field
                                                                                                                                                                                        // order.
                                                                                                                                                                                        return new OptionChartBinding((CoordinatorLayout) rootView, btn_arrow_strategy, btn_back, btn_chart_cross_hair, btn_legs, btn_order_entry, btn_strategy, btn_strategy_side, btn_strategy_type, btn_underlier, collapse_container, container, container_legs, container_potential, container_strategy, divider12, divider2, divider4, divider5, divider6, divider7, divider9, img_indicator, img_indicator_legs, img_strategy, symbol_info_bind, chart_header_info_list, chart_header_information, legs_collapse, lst_legs, main_content, option_chart, option_fields, toolbar, toolbar_separator, txt_change, txt_current_price, txt_legs, txt_potential_gain, txt_potential_loss, txt_strategy, txt_title, value_potential_gain, value_potential_loss);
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
        // Reached only by falling out of the labelled block. getResourceName turns the recorded
        // numeric ID into its resource name in package:type/entry form, so if R.id.btnLegs was the
        // first missing view the message is the prefix followed by that name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type from View, as declared by ViewBinding, to CoordinatorLayout, so
     * callers of this class get the root without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // The same object that was passed to bind.
        return this.root;
    }
}
