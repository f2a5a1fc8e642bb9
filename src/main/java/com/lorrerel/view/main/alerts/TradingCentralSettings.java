/*
 * Builds the Trading Central section of the settings list. getHeader returns a header row titled
 * through TitleGetter, and getItems assembles seven rows, each pairing a getter for its current
 * value with a setter attached through setOnChange. The three day rows also get a function that
 * supplies Android input filters for typing. isVisible decides from the current API session
 * whether the section applies at all, while getItems drops rows whose own visibility check fails.
 * Nothing is cached between calls except the fixed title.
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
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.panel.TradingTerm;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings section whose rows read and write AppSettings.INSTANCE.getTradingCentralSettings() through
 * the singleton getter and setter lambdas in this package; no row keeps its own copy of a value.
 */
public final class TradingCentralSettings implements SettingsSection {
    private final Context context;
    /**
     * Fixed English text "Trading Central", not a string resource; it is returned as the section
     * id.
     */
    private final String title;

    public TradingCentralSettings(Context context) {
        this.context = context;
        this.title = "Trading Central";
    }

    private final ListItem.CheckObject buildTaLastOnly() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_last_only);
        // The label is resolved once when the row is built, unlike TitleGetter, which resolves the
        // title each time it is invoked.
        ListItem.CheckObject checkItem = new ListItem.CheckObject(R.id.id_trading_central_setting_ta_last_only, string, (Function0) TaLastOnlyGetter.INSTANCE, null, 8, null);
        // Attaching the setter after construction makes ticking the box write straight to the
        // settings.
        checkItem.setOnChange((Function1) TaLastOnlySetter.INSTANCE);
        return checkItem;
    }

    private final ListItem.CheckObject buildAlertsLastOnly() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_alerts_last_only);
        ListItem.CheckObject checkItem = new ListItem.CheckObject(R.id.id_trading_central_setting_alerts_last_only, string, (Function0) AlertsLastOnlyGetter.INSTANCE, null, 8, null);
        checkItem.setOnChange((Function1) AlertsLastOnlySetter.INSTANCE);
        return checkItem;
    }

    private final ListItem.CheckObject buildCandleLastOnly() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_candle_last_only);
        ListItem.CheckObject checkItem = new ListItem.CheckObject(R.id.id_trading_central_setting_candle_last_only, string, (Function0) CandleLastOnlyGetter.INSTANCE, null, 8, null);
        checkItem.setOnChange((Function1) CandleLastOnlySetter.INSTANCE);
        return checkItem;
    }

    /**
     * Labels, choices, current value and default come from four separate functions; labels and
     * choices align by index because both follow TradingTerm.values().
     */
    private final ListItem.ChoiceItem2<TradingTerm> buildTermSetting() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_term);
        ListItem.ChoiceItem2<TradingTerm> choiceItem2 = new ListItem.ChoiceItem2<>(R.id.id_trading_central_setting_ta_term, string, null, (Function0) TermOptionsGetter.INSTANCE, (Function0) TermChoicesGetter.INSTANCE, (Function0) TermGetter.INSTANCE, (Function0) TermDefaultGetter.INSTANCE, null, null, 388, null);
        choiceItem2.setOnChange((Function1) TermSetter.INSTANCE);
        return choiceItem2;
    }

    private final ListItem.InputObject buildTaDaysSetting() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_days);
        // The current value is shown as text by TaDaysGetter and typing is limited by the filters
        // from TaDaysFilter.
        ListItem.InputObject numberInputItem = new ListItem.InputObject(R.id.id_trading_central_setting_ta_days, string, null, (Function0) TaDaysGetter.INSTANCE, null, null, null, null, null, (Function0) TaDaysFilter.INSTANCE, 500, null);
        // Edits arrive as text; TaDaysSetter ignores any that do not parse as an int.
        numberInputItem.setOnChange((Function1) TaDaysSetter.INSTANCE);
        return numberInputItem;
    }

    /**
     * Same wiring as the TA-days row, using the alerts-days getter, filter and setter.
     */
    private final ListItem.InputObject buildAlertsDaysSetting() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_alerts_days);
        ListItem.InputObject numberInputItem = new ListItem.InputObject(R.id.id_trading_central_setting_alerts_days, string, null, (Function0) AlertsDaysGetter.INSTANCE, null, null, null, null, null, (Function0) AlertsDaysFilter.INSTANCE, 500, null);
        numberInputItem.setOnChange((Function1) AlertsDaysSetter.INSTANCE);
        return numberInputItem;
    }

    /**
     * Same wiring again, with the candle-days functions.
     */
    private final ListItem.InputObject buildCandleDaysSetting() {
        String string = StringResources.INSTANCE.getString(R.string.trading_central_settings_candle_days);
        ListItem.InputObject numberInputItem = new ListItem.InputObject(R.id.id_trading_central_setting_candle_days, string, null, (Function0) CandleDaysGetter.INSTANCE, null, null, null, null, null, (Function0) CandleDaysFilter.INSTANCE, 500, null);
        numberInputItem.setOnChange((Function1) CandleDaysSetter.INSTANCE);
        return numberInputItem;
    }

    /**
     * Every instance reports the id "Trading Central", whatever context it was built with, since
     * the title is constant.
     */
    @Override
    public String getSectionId() {
        return this.title;
    }

    /**
     * A new header row is built on each call; its title is fetched through TitleGetter rather than
     * stored.
     */
    @Override
    public ListItem.HeaderItem getHeader() {
        return new ListItem.HeaderItem(R.id.id_trading_central_setting_header, (Function0) TitleGetter.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        List items;
        // The Trading Central options are only offered in the trading app
        switch (AppSettings.FeatureFlags.getAppType()) {
            // For TRADING_APP the rows come in this fixed order: TA days, term, TA last-only,
            // alerts days, alerts last-only, candle days, candle last-only.
            case TRADING_APP:
                items = CollectionsKt.listOf((Object[]) new ListItem[]{buildTaDaysSetting(), buildTermSetting(), buildTaLastOnly(), buildAlertsDaysSetting(), buildAlertsLastOnly(), buildCandleDaysSetting(), buildCandleLastOnly()});
                break;
            // Every other app type gets no rows, so getItems returns an empty list.
            default:
                items = CollectionsKt.emptyList();
                break;
        }
        Iterable<ListItem<?>> iterable = items;
        ArrayList arrayList = new ArrayList();
        // Keep only the items whose visibility check currently passes
        for (Object next : iterable) {
            // getVisible is invoked now, so a row whose check changes later needs another getItems
            // call to appear or disappear.
            if (((Boolean) ((ListItem) next).getVisible().invoke()).booleanValue()) {
                arrayList.add(next);
            }
        }
        // A new list is returned each time; with seven rows of which two fail their check, five
        // come back in their original order.
        return arrayList;
    }

    /**
     * Follows the current session's rule settings: a null state or null details yields false,
     * otherwise isTradingCentral decides.
     */
    @Override
    public boolean isVisible() {
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                return details.isTradingCentral();
            }
        }
        return false;
    }
}
