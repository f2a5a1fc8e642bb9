package com.lorrerel.view.main.alerts;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.settings.SettingsSnapshotter;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.items.ListItem.CheckObject;
import com.lorrerel.core.items.ListItem.HeaderItem;
import com.lorrerel.core.items.SnapshotEntry;
import com.lorrerel.utils.extension.ContextKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * General ("defaults") settings section, the first of the main settings: the trading defaults that
 * AppSettings keeps (amount in lots, SL/TP as offsets, stop limit). Like ConfirmationsSettings, each
 * row records its change through SettingsSnapshotter under the English section id.
 */
public final class DefaultSettingsProvider implements SettingsSection {
    private final Resources enResources;
    private final String title;

    public DefaultSettingsProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.enResources = ContextKt.getLocalizedResources(context, new Locale("en"));
        this.title = this.enResources.getString(R.string.settings_caption_general);
    }

    private CheckObject createItem(int id, final int labelRes, final Function0<Boolean> getter, final Function1<Boolean, Unit> setter) {
        final CheckObject item = new CheckObject(id, StringResources.INSTANCE.getString(labelRes), getter, null, 8, null);
        item.setExtra(new Function0<SnapshotEntry>() {
            @Override
            public SnapshotEntry invoke() {
                return new SnapshotEntry(enResources.getString(labelRes), String.valueOf(getter.invoke()));
            }
        });
        item.setOnChange(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object value) {
                setter.invoke((Boolean) value);
                Function0 detailSupplier = item.getExtra();
                SettingsSnapshotter.INSTANCE.recordChange(detailSupplier != null ? (SnapshotEntry) detailSupplier.invoke() : null, getSectionId());
                return Unit.INSTANCE;
            }
        });
        return item;
    }

    private CheckObject createAmountInLotsItem() {
        return createItem(R.id.id_default_settings_amount_in_lots, R.string.settings_label_amount_in_lots,
                new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return AppSettings.FeatureFlags.getAmountInLots();
                    }
                },
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean value) {
                        AppSettings.FeatureFlags.setAmountInLots(value);
                        return Unit.INSTANCE;
                    }
                });
    }

    private CheckObject createSlTpInOffsetItem() {
        return createItem(R.id.id_default_settings_sl_tp_in_offset, R.string.settings_label_sl_tp_in_offset,
                new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return AppSettings.FeatureFlags.getSlTpInOffset();
                    }
                },
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean value) {
                        AppSettings.FeatureFlags.setSlTpInOffset(value);
                        return Unit.INSTANCE;
                    }
                });
    }

    private CheckObject createUseStopLimitItem() {
        return createItem(R.id.id_default_settings_use_stop_limit, R.string.settings_label_use_stop_limit,
                new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return AppSettings.FeatureFlags.getUseStopLimit();
                    }
                },
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean value) {
                        AppSettings.FeatureFlags.setUseStopLimit(value);
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public String getSectionId() {
        return this.title;
    }

    @Override
    public HeaderItem getHeader() {
        return new HeaderItem(R.id.id_default_settings_header, new Function0<String>() {
            @Override
            public String invoke() {
                return StringResources.INSTANCE.getString(R.string.settings_caption_general);
            }
        }, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        List<CheckObject> items = CollectionsKt.listOf(new CheckObject[]{createAmountInLotsItem(), createSlTpInOffsetItem(), createUseStopLimitItem()});
        Collection visibleItems = new ArrayList();
        for (CheckObject item : items) {
            if ((Boolean) item.getVisible().invoke()) {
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
