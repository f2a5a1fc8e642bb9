/*
 * Builds the checkbox items of the others settings section. Each item is a ListItem.CheckObject
 * wired to small function objects: one supplies the checked state, and others decide visibility,
 * whether the item is active or locked, and what runs on change or on a locked tap. getItems picks
 * the candidate items by app type, invokes each item's visibility function and keeps only those
 * that return true.
 */
package com.lorrerel.view.main.alerts;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.ContextKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OthersSettingsSection implements SettingsSection {

    /**
     * Read through getContext by the nested check classes each time they run.
     */
    private final Context context;
    /**
     * Returned as the section id, not shown as the header; the header text comes from
     * HeaderTitleProvider.
     */
    private final String title = "Others";

    public OthersSettingsSection(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Biometric switch: checked state from BiometricAuthCheck, visibility from SubscriptionCheck,
     * toggles posted through BiometricAuthSetter.
     */
    private final ListItem.CheckObject biometricAuthItem() {
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_others_settings_biometric_auth, StringResources.INSTANCE.getString(R.string.settings_label_biometric_auth),
                BiometricAuthCheck.INSTANCE, null, 8, null);
        // Enabled only when the device supports biometric authentication
        final class BiometricChecked extends Lambda<Boolean> implements Function0<Boolean> {
            BiometricChecked() {
                super(0);
            }

            public final Boolean isBiometricSupported() {
                // Captures the enclosing section, so every invoke checks device support against
                // its context.
                return ContextKt.isBiometricSupported(OthersSettingsSection.this.getContext());
            }

            @Override
            public Boolean invoke() {
                return isBiometricSupported();
            }
        }
        // Being inactive does not hide the item; visibility is decided by SubscriptionCheck alone.
        item.setActive(new BiometricChecked());
        item.setVisible(SubscriptionCheck.INSTANCE);
        item.setOnChange(BiometricAuthSetter.INSTANCE);
        return item;
    }

    /**
     * Product confirmation switch: checked from the stored subscribe preference, shown only when
     * the session rules allow products for the current app type.
     */
    private final ListItem.CheckObject subscribeItem() {
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_others_settings_product_confirmation_subscribe_unsubscribe,
                StringResources.INSTANCE.getString(R.string.settings_label_product_confirmation_subscribe_unsubscribe),
                SubscribeCheck.INSTANCE, null, 8, null);
        item.setVisible(ProductConfirmationCheck.INSTANCE);
        item.setOnChange(ProductConfirmationSetter.INSTANCE);
        return item;
    }

    /**
     * Mute-all switch, shown according to a boolean resource and stored directly through
     * MuteAllSoundsSetter.
     */
    private final ListItem.CheckObject muteAllSoundsItem() {
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_others_settings_mute_all_sounds, StringResources.INSTANCE.getString(R.string.settings_label_mute_all_sounds),
                MuteAllSoundsCheck.INSTANCE, null, 8, null);
        // Visibility is configured per build through a boolean resource
        final class MuteAllVisible extends Lambda<Boolean> implements Function0<Boolean> {
            MuteAllVisible() {
                super(0);
            }

            public final Boolean isMuteAllVisible() {
                return OthersSettingsSection.this.getContext().getResources().getBoolean(R.bool.show_setting_mute_all);
            }

            @Override
            public Boolean invoke() {
                return isMuteAllVisible();
            }
        }
        item.setVisible(new MuteAllVisible());
        item.setOnChange(MuteAllSoundsSetter.INSTANCE);
        return item;
    }

    /**
     * Start/end sounds switch, used only by the trading app in getItems; checked means both intro
     * and logout sounds are in the disabled set.
     */
    private final ListItem.CheckObject startEndSoundsItem() {
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_default_settings_disable_start_end_sounds, StringResources.INSTANCE.getString(R.string.settings_label_disable_start_end_sounds),
                StartEndSoundsCheck.INSTANCE, null, 8, null);
        // Visibility is configured per build through a boolean resource
        final class StartEndVisible extends Lambda<Boolean> implements Function0<Boolean> {
            StartEndVisible() {
                super(0);
            }

            public final Boolean isStartEndVisible() {
                return OthersSettingsSection.this.getContext().getResources()
                        .getBoolean(R.bool.show_setting_disable_start_end_sounds);
            }

            @Override
            public Boolean invoke() {
                return isStartEndVisible();
            }
        }
        item.setVisible(new StartEndVisible());
        item.setOnChange(StartEndSoundsSetter.INSTANCE);
        return item;
    }

    /**
     * Inactivity period switch: while connected the item is active, and while disconnected it is
     * locked and a tap on it runs InactivityPeriodNotifier.
     */
    private final ListItem.CheckObject inactivityPeriodItem() {
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_others_inactivity_period, StringResources.INSTANCE.getString(R.string.settings_disable_inactivity_period_title),
                InactivityPeriodCheck.INSTANCE, null, 8, null);
        item.setVisible(InactivityPeriodEnabledCheck.INSTANCE);
        // Active and locked use opposite connection checks, so for a given connection state
        // exactly one of them holds.
        item.setActive(IsDisconnectedCheck.INSTANCE);
        item.setLocked(IsConnectedCheck.INSTANCE);
        item.setOnChange(InactivityPeriodSetter.INSTANCE);
        item.setOnLockedClick(InactivityPeriodNotifier.INSTANCE);
        return item;
    }

    /**
     * Secure flag switch: checked means the stored secure flag is off, and SecureFlagSetter stores
     * the inverse back.
     */
    private final ListItem.CheckObject secureFlagItem() {
        ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_others_secure_flag, StringResources.INSTANCE.getString(R.string.settings_secure_flag_title),
                SecureFlagCheck.INSTANCE, null, 8, null);
        item.setVisible(SecureFlagEnabledCheck.INSTANCE);
        item.setOnChange(SecureFlagSetter.INSTANCE);
        return item;
    }

    @Override
    public String getSectionId() {
        return title;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        // A new header is built on each call; its title is a provider, so the text is resolved
        // only when that provider is invoked.
        return new ListItem.HeaderItem(R.id.id_others_setting_header, HeaderTitleProvider.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public List<ListItem<?>> getItems() {
        List list;
        // The trading app gets six candidates, the investing app five (no start/end sounds item),
        // and any other type an empty list, so getItems returns empty for it.
        switch (AppSettings.INSTANCE.getAppType()) {
            case TRADING_APP:
                list = CollectionsKt.listOf(biometricAuthItem(), inactivityPeriodItem(), subscribeItem(),
                        secureFlagItem(), muteAllSoundsItem(), startEndSoundsItem());
                break;
            case INVESTING_APP:
                list = CollectionsKt.listOf(biometricAuthItem(), inactivityPeriodItem(), subscribeItem(),
                        secureFlagItem(), muteAllSoundsItem());
                break;
            default:
                list = CollectionsKt.emptyList();
        }
        // Keep only the items whose visibility provider currently allows them
        Iterable items = list;
        Collection visibleItems = new ArrayList();
        for (Object element : items) {
            // The cast holds because every item built above is a CheckObject. Visibility is checked
            // once per call, so call again to pick up changed settings.
            if (((Boolean) ((ListItem.CheckObject) element).getVisible().invoke()).booleanValue()) {
                visibleItems.add(element);
            }
        }
        // The order follows the listOf order above with hidden items dropped; for example, a guest
        // on the trading app loses the biometric item.
        return CollectionsKt.toList((List) visibleItems);
    }

    @Override
    public boolean isVisible() {
        // Delegates to the interface's default implementation, which this class does not override.
        return SettingsSection.DefaultImpls.isVisible(this);
    }

    public final Context getContext() {
        return context;
    }
}
