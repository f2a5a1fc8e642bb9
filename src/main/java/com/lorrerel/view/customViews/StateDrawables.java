/*
 * Supplies two-state icons as `StateListDrawable`s, grouped under nested singletons for toolbar
 * icons and data source icons. Each getter builds its drawable on the first call from the given
 * context, stores it in a static field, and afterwards returns that same instance whatever context
 * is passed, so the first caller's resources and theme colors stay in effect. Every drawable has a
 * selected-state entry followed by a `StateSet.WILD_CARD` fallback. The toolbar icons tint their
 * selected entry with the switcher's selected color, while the data source icons swap between two
 * different untinted resources.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ColorFilterKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.url.drawable.StateSets;

/**
 * Holds only its `INSTANCE`; the icon getters live in the nested classes.
 */
public final class StateDrawables {
    public static final StateDrawables INSTANCE;

    private StateDrawables() {
    }

    static {
        StateDrawables instance = new StateDrawables();
        INSTANCE = instance;
    }

    public static final class IconGroups {
        public static final IconGroups INSTANCE;

        private IconGroups() {
        }

        static {
            IconGroups instance = new IconGroups();
            INSTANCE = instance;
        }

        // Each icon is cached; the selected state shows the icon tinted with the switcher's selected color.
        public static final class ToolbarIcons {
            /**
             * Each of these cache fields stays null until its getter's first call, and the getters
             * check it before building.
             */
            private static StateListDrawable drawingsIcon;
            private static StateListDrawable crosshairIcon;
            private static StateListDrawable indicatorsIcon;
            private static StateListDrawable simpleOrderEntryIcon;
            private static StateListDrawable watchlistToggleIcon;
            public static final ToolbarIcons INSTANCE;
            private static StateListDrawable chartMenuIcon;

            /**
             * Builds the chart-menu icon once. The selected entry is tinted; the fallback loads
             * the same resource with a second, untinted `getDrawable` call.
             */
            public final StateListDrawable getChartMenu(Context applicationContext) {
                StateListDrawable icon = chartMenuIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    int[] selectedState = StateSets.INSTANCE.getSelectedState();
                    Drawable selectedDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_chart_menu);
                    // If the resource fails to load, the selected entry is added as null without a
                    // tint.
                    if (selectedDrawable != null) {
                        ColorFilterKt.tintDrawable(selectedDrawable, ContextKt.resolveAttributeData(applicationContext, R.attr.color_switcher_selected_color, null, false, 6, null));
                    }

                    // Order matters: `StateListDrawable` uses the first entry whose states match,
                    // and `WILD_CARD` matches every state, so the fallback must come last or the
                    // selected entry would never show.
                    icon.addState(selectedState, selectedDrawable);
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_chart_menu));
                    chartMenuIcon = icon;
                }

                return icon;
            }

            /**
             * Unlike the other toolbar icons, this one uses two resources: the tinted remove icon
             * when selected and the add icon otherwise.
             */
            public final StateListDrawable getWatchlistToggle(Context applicationContext) {
                StateListDrawable icon = watchlistToggleIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    int[] selectedState = StateSets.INSTANCE.getSelectedState();
                    Drawable selectedDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_remove_from_watchlist);
                    if (selectedDrawable != null) {
                        ColorFilterKt.tintDrawable(selectedDrawable, ContextKt.resolveAttributeData(applicationContext, R.attr.color_switcher_selected_color, null, false, 6, null));
                    }

                    icon.addState(selectedState, selectedDrawable);
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_add_to_watchlist));
                    // Caching here means later calls skip resource loading and the color lookup
                    // entirely.
                    watchlistToggleIcon = icon;
                }

                return icon;
            }

            /**
             * Same pattern as `getChartMenu`: tinted crosshair when selected, untinted crosshair
             * otherwise.
             */
            public final StateListDrawable getCrosshair(Context applicationContext) {
                StateListDrawable icon = crosshairIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    int[] selectedState = StateSets.INSTANCE.getSelectedState();
                    Drawable selectedDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_crosshair);
                    if (selectedDrawable != null) {
                        ColorFilterKt.tintDrawable(selectedDrawable, ContextKt.resolveAttributeData(applicationContext, R.attr.color_switcher_selected_color, null, false, 6, null));
                    }

                    icon.addState(selectedState, selectedDrawable);
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_crosshair));
                    crosshairIcon = icon;
                }

                return icon;
            }

            /**
             * Same pattern with the indicators resource, loaded once for each state.
             */
            public final StateListDrawable getIndicators(Context applicationContext) {
                StateListDrawable icon = indicatorsIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    int[] selectedState = StateSets.INSTANCE.getSelectedState();
                    Drawable selectedDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_indicators);
                    if (selectedDrawable != null) {
                        ColorFilterKt.tintDrawable(selectedDrawable, ContextKt.resolveAttributeData(applicationContext, R.attr.color_switcher_selected_color, null, false, 6, null));
                    }

                    icon.addState(selectedState, selectedDrawable);
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_indicators));
                    indicatorsIcon = icon;
                }

                return icon;
            }

            /**
             * Same pattern with the simple order entry resource; the cache is filled only after
             * both states are added.
             */
            public final StateListDrawable getSimpleOrderEntry(Context applicationContext) {
                StateListDrawable icon = simpleOrderEntryIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    int[] selectedState = StateSets.INSTANCE.getSelectedState();
                    Drawable selectedDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_simple_order_entry);
                    if (selectedDrawable != null) {
                        ColorFilterKt.tintDrawable(selectedDrawable, ContextKt.resolveAttributeData(applicationContext, R.attr.color_switcher_selected_color, null, false, 6, null));
                    }

                    icon.addState(selectedState, selectedDrawable);
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_simple_order_entry));
                    simpleOrderEntryIcon = icon;
                }

                return icon;
            }

            /**
             * Same pattern with the drawings resource; a repeat call returns the cached instance
             * without rebuilding.
             */
            public final StateListDrawable getDrawings(Context applicationContext) {
                StateListDrawable icon = drawingsIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    int[] selectedState = StateSets.INSTANCE.getSelectedState();
                    Drawable selectedDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_drawings);
                    if (selectedDrawable != null) {
                        ColorFilterKt.tintDrawable(selectedDrawable, ContextKt.resolveAttributeData(applicationContext, R.attr.color_switcher_selected_color, null, false, 6, null));
                    }

                    icon.addState(selectedState, selectedDrawable);
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_drawings));
                    drawingsIcon = icon;
                }

                return icon;
            }

            /**
             * Private constructor: the class is reached only through `INSTANCE`.
             */
            private ToolbarIcons() {
            }

            static {
                ToolbarIcons instance = new ToolbarIcons();
                INSTANCE = instance;
            }
        }

        /**
         * Data source icons swap resources by state and apply no tint.
         */
        public static final class DataSourceIcons {
            private static StateListDrawable arrowIcon;
            private static StateListDrawable dataSourceIcon;
            public static final DataSourceIcons INSTANCE;

            public final StateListDrawable getArrow(Context applicationContext) {
                StateListDrawable icon = arrowIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    // Selected shows the down arrow; any other state shows the right arrow.
                    icon.addState(StateSets.INSTANCE.getSelectedState(), AppCompatResources.getDrawable(applicationContext, R.drawable.ic_arrow_down));
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_arrow_right));
                    arrowIcon = icon;
                }

                return icon;
            }

            public final StateListDrawable getDataSource(Context applicationContext) {
                StateListDrawable icon = dataSourceIcon;
                if (icon == null) {
                    icon = new StateListDrawable();
                    // Selected shows the close variant; any other state shows the open variant.
                    icon.addState(StateSets.INSTANCE.getSelectedState(), AppCompatResources.getDrawable(applicationContext, R.drawable.ic_data_source_close));
                    int[] wildCard = StateSet.WILD_CARD;
                    icon.addState(wildCard, AppCompatResources.getDrawable(applicationContext, R.drawable.ic_data_source_open));
                    dataSourceIcon = icon;
                }

                return icon;
            }

            /**
             * Private constructor: the class is reached only through `INSTANCE`.
             */
            private DataSourceIcons() {
            }

            static {
                DataSourceIcons instance = new DataSourceIcons();
                INSTANCE = instance;
            }
        }
    }
}
