/*
 * Builds the confirmations section of the settings list as toggle items, one for each confirmation
 * flag kept in AppSettings.FeatureFlags. Each CheckObject gets three helpers: a supplier singleton
 * that reads its flag, a label extra that renders an English snapshot entry, and a setter. The
 * setter writes the flag and then records that entry with SettingsSnapshotter under this section's
 * id. getItems picks the set of items by app type and drops those whose visibility rule returns
 * false. The English resources are held here, and the helper classes reach them through static
 * accessors.
 */
package com.lorrerel.view.main.alerts;

import android.content.Context;
import android.content.res.Resources;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.items.ListItem.CheckObject;
import com.lorrerel.core.items.ListItem.HeaderItem;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.AppType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class ConfirmationsSettings implements SettingsSection {
    private final Context context;
    /**
     * Resources for the English locale, resolved once in the constructor; the label extras read
     * their snapshot labels from here.
     */
    private final Resources enResources;
    /**
     * The English caption, used as the section id so that recorded changes are keyed the same way
     * in any UI language.
     */
    private final String title;

    public ConfirmationsSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Resolved once here, so a later change of the app language affects neither the snapshot
        // labels nor the section id.
        this.enResources = ContextKt.getLocalizedResources(context, new Locale("en"));
        String string = this.enResources.getString(R.string.settings_caption_confirmations);
        Intrinsics.checkNotNullExpressionValue(string, "enLocal.getString(R.stri…gs_caption_confirmations)");
        this.title = string;
    }

    /**
     * Each create method builds a new item whose shown text comes from StringResources. Its extra
     * and setter share this item and this section. The setter holds the item and reads its extra
     * only when the toggle changes.
     */
    private final CheckObject createOrderSendItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_order_send, StringResources.INSTANCE.getString(R.string.settings_label_order_sending), (Function0) OrderSendSupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new OrderSendLabel(this));
        item.setOnChange((Function1) new OrderSendSetter(item, this));
        return item;
    }

    private final CheckObject createOrderModifyItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_order_modify, StringResources.INSTANCE.getString(R.string.settings_label_order_modifying), (Function0) OrderModifySupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new OrderModifyLabel(this));
        item.setOnChange((Function1) new OrderModifySetter(item, this));
        return item;
    }

    private final CheckObject createOrderExecuteItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_order_execut, StringResources.INSTANCE.getString(R.string.settings_label_order_executing), (Function0) OrderExecuteSupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new OrderExecuteLabel(this));
        item.setOnChange((Function1) new OrderExecuteSetter(item, this));
        return item;
    }

    private final CheckObject createOrderCancelItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_order_cancel, StringResources.INSTANCE.getString(R.string.settings_label_order_cancelling), (Function0) OrderCancelSupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new OrderCancelLabel(this));
        item.setOnChange((Function1) new OrderCancelSetter(item, this));
        return item;
    }

    private final CheckObject createPositionModifyItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_position_modify, StringResources.INSTANCE.getString(R.string.settings_label_positions_modifying), (Function0) PositionModifySupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new PositionModifyLabel(this));
        item.setOnChange((Function1) new PositionModifySetter(item, this));
        return item;
    }

    private final CheckObject createPositionCloseItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_position_close, StringResources.INSTANCE.getString(R.string.settings_label_position_closing), (Function0) PositionCloseSupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new PositionCloseLabel(this));
        item.setOnChange((Function1) new PositionCloseSetter(item, this));
        return item;
    }

    private final CheckObject createOpenDealTicketsItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_open_deal_tickets, StringResources.INSTANCE.getString(R.string.settings_label_open_deal_tickets), (Function0) OpenDealTicketsSupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new OpenDealTicketsLabel(this));
        // Among the create methods, only this item and the alert-closing item get a visibility
        // rule.
        item.setVisible((Function0) new OpenDealTicketsVisible(this));
        item.setOnChange((Function1) new OpenDealTicketsSetter(item, this));
        return item;
    }

    private final CheckObject createAlertCloseItem() {
        CheckObject item = new CheckObject(R.id.id_confirmations_settings_alert_order_close, StringResources.INSTANCE.getString(R.string.settings_label_alert_closing), (Function0) AlertCloseSupplier.INSTANCE, null, 8, null);
        item.setExtra((Function0) new AlertCloseLabel(this));
        item.setOnChange((Function1) new AlertCloseSetter(item, this));
        // Hidden unless the current position's details have alerts enabled.
        item.setVisible((Function0) AlertsEnabledSupplier.INSTANCE);
        return item;
    }

    @Override
    public String getSectionId() {
        // Returns the English caption, not a localized one.
        return this.title;
    }

    @Override
    public HeaderItem getHeader() {
        // The caption is supplied lazily through TitleSupplier instead of being fixed at
        // construction.
        return new HeaderItem(R.id.id_confirmations_setting_header, (Function0) TitleSupplier.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        // The app type decides the set: the trading app gets all eight items, the investing app
        // gets three, and any other type gets an empty list.
        AppType appType = AppSettings.FeatureFlags.getAppType();
        List items;
        switch (appType) {
            case TRADING_APP:
                items = CollectionsKt.listOf(new CheckObject[]{createOrderSendItem(), createOrderModifyItem(), createOrderExecuteItem(), createOrderCancelItem(), createPositionModifyItem(), createPositionCloseItem(), createOpenDealTicketsItem(), createAlertCloseItem()});
                break;
            case INVESTING_APP:
                items = CollectionsKt.listOf(new CheckObject[]{createOrderSendItem(), createOrderCancelItem(), createPositionCloseItem()});
                break;
            default:
                items = CollectionsKt.emptyList();
                break;
        }
        // Keep only the items whose visibility supplier allows them
        Collection visibleItems = new ArrayList();
        // Items are filtered in their listed order. For example, in the trading app with no
        // alert-enabled position and show_open_deal_tickets false, six items remain.
        for (Object element : items) {
            // The visibility result is cast and unboxed, so a rule that returned null would throw
            // here. Rules are evaluated again on every getItems call because the items are rebuilt
            // each time.
            if ((Boolean) ((CheckObject) element).getVisible().invoke()) {
                visibleItems.add(element);
            }
        }
        return (List) visibleItems;
    }

    @Override
    public boolean isVisible() {
        // Uses the interface's default visibility.
        return SettingsSection.DefaultImpls.isVisible(this);
    }

    /**
     * These static accessors let the helper classes read the private resources and context.
     */
    public static final Resources getEnResources(ConfirmationsSettings settings) {
        return settings.enResources;
    }

    public static final Context getContext(ConfirmationsSettings settings) {
        return settings.context;
    }
}
