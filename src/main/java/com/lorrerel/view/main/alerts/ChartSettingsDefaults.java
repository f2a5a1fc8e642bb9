/*
 * Builds the defaults section of the chart settings as a list of rows. Each row is wired to
 * supplier objects that read AppSettings on demand and to setter objects that write it back; some
 * setters also post a ChartSettingsChangedEvent or an ExtendedSessionsChangedEvent. getItems picks
 * the row set from the app type, twelve rows for TRADING_APP and two for INVESTING_APP, then drops
 * any row whose visibility supplier returns false at that moment. Rows are rebuilt on every
 * getItems call, and their values, labels and conditions are functions evaluated later rather than
 * snapshots. Trading watermark choices come from buildModes, while investing ones come from the
 * fixed modeOptions list.
 */
package com.lorrerel.view.main.alerts;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.panel.ChartMode;
import com.lorrerel.utils.panel.SpreadType;
import com.lorrerel.utils.panel.WatermarkMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds no settings state of its own; every row reads and writes AppSettings through the singleton
 * getters and setters in this package.
 */
public final class ChartSettingsDefaults implements SettingsSection {
    /**
     * Fixed text "Defaults", returned as the section id; the visible header caption comes
     * separately from DefaultsCaptionGetter.
     */
    private final String title;

    /**
     * modeOptions is fixed here in this order, and LOGO is always included, whereas buildModes
     * adds LOGO only when the branding has a logo URL.
     */
    public ChartSettingsDefaults(Context context) {
        this.title = "Defaults";

        this.modeOptions = CollectionsKt.mutableListOf(WatermarkMode.NONE,
            WatermarkMode.SYMBOL,
            WatermarkMode.DESCRIPTION,
            WatermarkMode.SYMBOL_DESCRIPTION,
            WatermarkMode.LOGO);
    }

    /**
     * Check row whose state comes from ShowOrdersGetter and whose toggles go to ShowOrdersSetter;
     * with no visibility or active condition set here, it is always kept by getItems unless
     * ListItem's own default says otherwise.
     */
    private final ListItem.CheckObject showOrdersItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_show_orders);
        ShowOrdersGetter showOrdersGetter = ShowOrdersGetter.INSTANCE;
        ShowOrdersSetter showOrdersSetter = ShowOrdersSetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_show_orders, string, (Function0)showOrdersGetter,
            null, 8, null);
        item.setOnChange((Function1)showOrdersSetter);
        return item;
    }

    /**
     * Same pattern as showOrdersItem, bound to the show-positions flag through ShowPositionsGetter
     * and ShowPositionsSetter.
     */
    private final ListItem.CheckObject showPositionsItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_show_positions);
        ShowPositionsGetter showPositionsGetter = ShowPositionsGetter.INSTANCE;
        ShowPositionsSetter showPositionsSetter = ShowPositionsSetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_show_positions, string, (Function0)showPositionsGetter,
            null, 8, null);
        item.setOnChange((Function1)showPositionsSetter);
        return item;
    }

    /**
     * The visibility supplier means this row appears in the trading list only while the selected
     * position's details have alerts enabled; otherwise getItems filters it out.
     */
    private final ListItem.CheckObject alertsItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_show_alerts);
        ShowAlertsGetter showAlertsGetter = ShowAlertsGetter.INSTANCE;
        ShowAlertsSetter showAlertsSetter = ShowAlertsSetter.INSTANCE;
        AlertsAutoFitGetter alertsAutoFitGetter = AlertsAutoFitGetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_show_alerts, string, (Function0)showAlertsGetter,
            null, 8, null);
        item.setOnChange((Function1)showAlertsSetter);
        item.setVisible((Function0)alertsAutoFitGetter);
        return item;
    }

    /**
     * Visibility and active state are separate conditions. Visibility, which needs the selected
     * position to have alerts, decides whether getItems keeps the row at all. Active, which needs
     * chart mode AUTO, is a second supplier the ListItem holds for later evaluation.
     */
    private final ListItem.CheckObject fitAlertsItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_fit_alerts);
        FitAlertsGetter fitAlertsGetter = FitAlertsGetter.INSTANCE;
        FitAlertsSetter fitAlertsSetter = FitAlertsSetter.INSTANCE;
        AutoFitAvailableGetter autoFitAvailableGetter = AutoFitAvailableGetter.INSTANCE;
        AutoChartModeCheck autoChartModeCheck = AutoChartModeCheck.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_fit_alerts, string, (Function0)fitAlertsGetter,
            null, 8, null);
        // Set before the change handler; none of the three setters depends on the others, so the
        // order of these calls does not change the result.
        item.setVisible((Function0)autoFitAvailableGetter);
        item.setActive((Function0)autoChartModeCheck);
        item.setOnChange((Function1)fitAlertsSetter);
        return item;
    }

    /**
     * Active only while the chart mode is AUTO; no visibility supplier is set, so unlike
     * fitAlertsItem this row is not tied to the selected position.
     */
    private final ListItem.CheckObject fitOrdersPositionsItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_fit_orders_positions);
        FitOrdersPositionsGetter fitOrdersPositionsGetter = FitOrdersPositionsGetter.INSTANCE;
        FitOrdersPositionsSetter fitOrdersPositionsSetter = FitOrdersPositionsSetter.INSTANCE;
        FitOrdersPositionsAutoGetter fitOrdersPositionsAutoGetter = FitOrdersPositionsAutoGetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_fit_orders_positions, string, (Function0)fitOrdersPositionsGetter,
            null, 8, null);
        item.setActive((Function0)fitOrdersPositionsAutoGetter);
        item.setOnChange((Function1)fitOrdersPositionsSetter);
        return item;
    }

    /**
     * Check row bound to the volume flag; its setter posts no event.
     */
    private final ListItem.CheckObject volumeItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_volume);
        ShowVolumeGetter showVolumeGetter = ShowVolumeGetter.INSTANCE;
        ShowVolumeSetter showVolumeSetter = ShowVolumeSetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_show_volume, string, (Function0)showVolumeGetter,
            null, 8, null);
        item.setOnChange((Function1)showVolumeSetter);
        return item;
    }

    /**
     * Check row bound to the flag behind getTif and setTif in chart settings.
     */
    private final ListItem.CheckObject visualTradingTifItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_visual_trading_tif);
        VisualTradingTifGetter visualTradingTifGetter = VisualTradingTifGetter.INSTANCE;
        VisualTradingTifSetter visualTradingTifSetter = VisualTradingTifSetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_visual_trading_tif, string, (Function0)visualTradingTifGetter,
            null, 8, null);
        item.setOnChange((Function1)visualTradingTifSetter);
        return item;
    }

    /**
     * Builds a new list on each call, so the result tracks the current branding. For example, a
     * non-null logo URL gives five modes, NONE, SYMBOL, DESCRIPTION, SYMBOL_DESCRIPTION and LOGO,
     * while a null URL gives the first four.
     */
    private final List<WatermarkMode> buildModes() {
        ArrayList<WatermarkMode> result = new ArrayList<>();
        result.add(WatermarkMode.NONE);
        result.add(WatermarkMode.SYMBOL);
        result.add(WatermarkMode.DESCRIPTION);
        result.add(WatermarkMode.SYMBOL_DESCRIPTION);
        // LOGO is offered only when the brand has a logo image. This runs every time the chooser
        // lists are invoked.
        boolean logoEnabled = ApiManager.INSTANCE.getSessionManager().getBrandingSettings().getInvestingLogoUrl() != null;

        if (logoEnabled) {
            result.add(WatermarkMode.LOGO);
        }

        return result;
    }

    /**
     * Investing-side watermark choices, filled once in the constructor and read by both lambdas in
     * watermarkModeInvestingItem.
     */
    private final List<WatermarkMode> modeOptions;

    /**
     * Both suppliers call buildModes separately and in the same order, so the label at index i
     * names the mode at index i; the current value comes from chart settings via
     * WatermarkModeGetter.
     */
    private final ListItem.ChoiceItem2<WatermarkMode> watermarkModeItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_watermark_mode);
        Function0 watermarkLabels = new Function0() {
            public final List<String> labels() {
                Iterable<WatermarkMode> modes = ChartSettingsDefaults.this.buildModes();

                // collectionSizeOrDefault uses the real size for a Collection, so the ArrayList
                // from buildModes gives a capacity of 4 or 5; the fallback 10 applies only to a
                // non-Collection Iterable.
                Collection<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
                for (WatermarkMode watermarkMode : modes) {
                    labels.add(watermarkMode.modeName());
                }

                return (List<String>) labels;
            }

            @Override
            public Object invoke() {
                return labels();
            }
        };
        Function0 watermarkModes = new Function0() {
            public final List<WatermarkMode> modes() {
                // toList hands the item a separate list rather than the ArrayList buildModes just
                // built.
                return CollectionsKt.toList(ChartSettingsDefaults.this.buildModes());
            }

            @Override
            public Object invoke() {
                return modes();
            }
        };
        WatermarkModeGetter watermarkModeGetter = WatermarkModeGetter.INSTANCE;
        WatermarkModeSetter watermarkModeSetter = WatermarkModeSetter.INSTANCE;
        ListItem.ChoiceItem2<WatermarkMode> item = new ListItem.ChoiceItem2<>(R.id.id_chart_settings_watermark_mode, string, null,
            (Function0)watermarkLabels,
            (Function0)watermarkModes,
            (Function0)watermarkModeGetter,
            (Function0)WatermarkModeNullTextGetter.INSTANCE,
            null, null, 388, null);
        // WatermarkModeSetter posts a ChartSettingsChangedEvent after storing, which also changes
        // what WatermarkEnabledGetter reports for the colour row.
        item.setOnChange((Function1)watermarkModeSetter);
        return item;
    }

    /**
     * Labels come from SpreadTypeNames and values from SpreadTypeValues, both in SpreadType
     * declaration order, so they pair up by index.
     */
    private final ListItem.ChoiceItem2<SpreadType> spreadTypeItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_spread_type);
        SpreadTypeNames spreadTypeNames = SpreadTypeNames.INSTANCE;
        SpreadTypeValues spreadTypeValues = SpreadTypeValues.INSTANCE;
        SpreadTypeGetter spreadTypeGetter = SpreadTypeGetter.INSTANCE;
        SpreadTypeNullTextGetter spreadTypeNullTextGetter = SpreadTypeNullTextGetter.INSTANCE;
        ListItem.ChoiceItem2<SpreadType> item = new ListItem.ChoiceItem2<>(R.id.id_chart_settings_spread_type, string, null, (Function0)spreadTypeNames, (Function0)spreadTypeValues,
            (Function0)spreadTypeGetter, (Function0)spreadTypeNullTextGetter, null, null, 388, null);
        item.setOnChange((Function1)SpreadTypeSetter.INSTANCE);
        return item;
    }

    /**
     * The colour row is active only while the chart-settings watermark mode is not NONE, through
     * WatermarkEnabledGetter.
     */
    private final ListItem.ColorItem watermarkColorItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_watermark_color);
        WatermarkColorGetter watermarkColorGetter = WatermarkColorGetter.INSTANCE;
        WatermarkEnabledGetter watermarkEnabledGetter = WatermarkEnabledGetter.INSTANCE;
        WatermarkColorSetter watermarkColorSetter = WatermarkColorSetter.INSTANCE;
        ListItem.ColorItem item = new ListItem.ColorItem(R.id.id_chart_settings_watermark_color, string, null, (Function0)watermarkColorGetter, 4, null);
        item.setActive((Function0)watermarkEnabledGetter);
        item.setOnChange((Function1)watermarkColorSetter);
        return item;
    }

    /**
     * Its setter posts an ExtendedSessionsChangedEvent rather than a ChartSettingsChangedEvent.
     */
    private final ListItem.CheckObject extendedSessionsItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_extended_sessions);
        ExtendedSessionsGetter extendedSessionsGetter = ExtendedSessionsGetter.INSTANCE;
        ExtendedSessionsSetter extendedSessionsSetter = ExtendedSessionsSetter.INSTANCE;
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_chart_settings_extended_sessions, string, (Function0)extendedSessionsGetter,
            null, 8, null);
        item.setOnChange((Function1)extendedSessionsSetter);
        return item;
    }

    /**
     * Reuses the trading row's id and label, but reads and writes the investing settings' chart
     * view. The two rows never share a list, because getItems picks exactly one switch branch.
     */
    private final ListItem.ChoiceItem2<WatermarkMode> watermarkModeInvestingItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_watermark_mode);
        Function0 watermarkLabels = new Function0() {
            public final List<String> labels() {
                // Iterates the fixed modeOptions, so this list always has five labels whatever the
                // branding settings hold.
                Iterable<WatermarkMode> modes = ChartSettingsDefaults.this.modeOptions;

                Collection<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(modes, 10));
                for (WatermarkMode watermarkMode : modes) {
                    labels.add(watermarkMode.modeName());
                }
                return (List<String>) labels;
            }

            @Override
            public Object invoke() {
                return labels();
            }
        };
        Function0 watermarkModeOptions = new Function0() {
            public final List<WatermarkMode> modes() {
                // Returns a separate list so the choice item does not hold modeOptions itself.
                return CollectionsKt.toList(ChartSettingsDefaults.this.modeOptions);
            }

            @Override
            public Object invoke() {
                return modes();
            }
        };
        InvestingWatermarkModeGetter investingWatermarkModeGetter = InvestingWatermarkModeGetter.INSTANCE;
        InvestingWatermarkModeSetter investingWatermarkModeSetter = InvestingWatermarkModeSetter.INSTANCE;
        ListItem.ChoiceItem2<WatermarkMode> item = new ListItem.ChoiceItem2<>(R.id.id_chart_settings_watermark_mode, string, null,
            (Function0)watermarkLabels,
            (Function0)watermarkModeOptions,
            (Function0)investingWatermarkModeGetter,
            (Function0)InvestingWatermarkModeNullTextGetter.INSTANCE,
            null, null, 388, null);
        item.setOnChange((Function1)investingWatermarkModeSetter);
        return item;
    }

    /**
     * Colour row for the investing chart view; it is active only while that view's watermark mode
     * is not NONE, through WatermarkVisibleGetter.
     */
    private final ListItem.ColorItem watermarkColorInvestingItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_watermark_color);
        WatermarkColorValueGetter watermarkColorValueGetter = WatermarkColorValueGetter.INSTANCE;
        WatermarkVisibleGetter watermarkVisibleGetter = WatermarkVisibleGetter.INSTANCE;
        WatermarkColorValueSetter watermarkColorValueSetter = WatermarkColorValueSetter.INSTANCE;
        ListItem.ColorItem item = new ListItem.ColorItem(R.id.id_chart_settings_watermark_color, string, null, (Function0)watermarkColorValueGetter, 4, null);
        item.setActive((Function0)watermarkVisibleGetter);
        item.setOnChange((Function1)watermarkColorValueSetter);
        return item;
    }

    /**
     * Chart-mode choice row; besides the label, value and current-value suppliers, it gets a
     * tooltip supplier that resolves the info text for the current mode.
     */
    private final ListItem.ChoiceItem2<ChartMode> chartModeItem() {
        StringResources stringResources = StringResources.INSTANCE;
        String string = stringResources.getString(R.string.settings_label_chart_mode);
        ChartModeLabels chartModeLabels = ChartModeLabels.INSTANCE;
        ChartModeValues chartModeValues = ChartModeValues.INSTANCE;
        ChartModeGetter chartModeGetter = ChartModeGetter.INSTANCE;
        ChartModeNullTextGetter chartModeNullTextGetter = ChartModeNullTextGetter.INSTANCE;
        ListItem.ChoiceItem2<ChartMode> item = new ListItem.ChoiceItem2<>(R.id.id_chart_settings_chart_mode, string, null,
            (Function0)chartModeLabels,
            (Function0)chartModeValues,
            (Function0)chartModeGetter,
            (Function0)chartModeNullTextGetter,
            null, null, 388, null);
        item.setTooltip((Function0)ChartModeInfoGetter.INSTANCE);
        item.setOnChange((Function1)ChartModeSetter.INSTANCE);
        return item;
    }

    @Override
    public String getSectionId() {
        return title;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        return new ListItem.HeaderItem(R.id.id_default_setting_header, (Function0)DefaultsCaptionGetter.INSTANCE,
            null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        List items;
        AppType appType = AppSettings.INSTANCE.getAppType();
        // The app type is read at call time, so a different AppType returns a different row set on
        // the next call.
        switch (appType) {
            case TRADING_APP:
                items = CollectionsKt.listOf(new ListItem[] {
                        showOrdersItem(),
                        showPositionsItem(),
                        alertsItem(),
                        fitOrdersPositionsItem(),
                        fitAlertsItem(),
                        volumeItem(),
                        visualTradingTifItem(),
                        watermarkModeItem(),
                        watermarkColorItem(),
                        extendedSessionsItem(),
                        spreadTypeItem(),
                        chartModeItem()});
                break;
            case INVESTING_APP:
                items = CollectionsKt.listOf(new ListItem[] { watermarkModeInvestingItem(), watermarkColorInvestingItem()});
                break;
            // Any type other than TRADING_APP or INVESTING_APP gets no rows, and the filter below
            // then returns an empty list.
            default:
                // Handle unknown types
                items = CollectionsKt.emptyList();
                break;
        }

        // Keep only the items whose visibility condition currently holds
        Collection visibleItems = new ArrayList<>();
        // Each row's visibility supplier is invoked exactly once here. Its result is cast to
        // Boolean and unboxed, so a supplier returning null would throw NullPointerException.
        for (Object item : (Iterable) items) {
            if ((Boolean) ((ListItem) item).getVisible().invoke()) {
                visibleItems.add(item);
            }
        }
        return (List) visibleItems;
    }

    @Override
    public boolean isVisible() {
        return SettingsSection.DefaultImpls.isVisible(this);
    }
}
