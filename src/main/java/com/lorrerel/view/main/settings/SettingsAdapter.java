package com.lorrerel.view.main.settings;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.MapsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.SettingDialogs;
import com.lorrerel.core.settings.items.SettingItem;
import com.lorrerel.utils.adapter.AdapterDelegate;
import com.lorrerel.view.adapters.settings.CheckSettingDelegate;
import com.lorrerel.view.adapters.settings.ChoiceSettingDelegate;
import com.lorrerel.view.adapters.settings.ColorPickSettingDelegate;
import com.lorrerel.view.adapters.settings.ContainerSettingDelegate;
import com.lorrerel.view.adapters.settings.EyeSettingDelegate;
import com.lorrerel.view.adapters.settings.HeaderSettingDelegate;
import com.lorrerel.view.adapters.settings.InputTextSettingDelegate;
import com.lorrerel.view.adapters.settings.ListCheckSettingDelegate;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

/**
 * Maps each SettingItem subtype to a view type, and each view type to the delegate that creates
 * and binds its row.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    private final List<SettingItem<?>> items;
    private final Lazy delegates;

    public SettingsAdapter(FragmentManager fm, List<? extends SettingItem<?>> items) {
        // The list is kept by reference, not copied. Changes to it show only after a notify call.
        this.items = (List<SettingItem<?>>) (List) items;
        // View type -> delegate that creates and binds the row.
        this.delegates = LazyKt.lazy(() -> MapsKt.mutableMapOf(
                TuplesKt.to(0, new CheckSettingDelegate(R.layout.element_setting_check)),
                TuplesKt.to(2, new ChoiceSettingDelegate(R.layout.element_setting_list, item -> {
                    SettingDialogs.INSTANCE.createChoiceItem(builder -> {
                        builder.itemDefault(scope -> item.getDefaultValue().invoke());
                        builder.itemsTitle(scope -> item.getTitles().invoke());
                        builder.itemsValue(scope -> item.getValues().invoke());
                        builder.onItemSelected(selected -> {
                            item.getOnValueChanged().invoke(selected);
                            // Redraws the whole list, not just the selected row.
                            notifyDataSetChanged();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })),
                TuplesKt.to(1, new HeaderSettingDelegate(R.layout.element_setting_header)),
                TuplesKt.to(7, new ContainerSettingDelegate(fm)),
                TuplesKt.to(3, new InputTextSettingDelegate(R.layout.element_setting_input_text)),
                TuplesKt.to(4, new ColorPickSettingDelegate(R.layout.element_setting_color_pick, item -> {
                    SettingDialogs.INSTANCE.createColorPicker(picker -> {
                        // The picker takes the current color as an Integer.
                        picker.currentColor(scope -> (Integer) item.getCurrentColor().invoke());
                        picker.onColorSelected(color -> {
                            item.getOnValueChanged().invoke(color);
                            notifyDataSetChanged();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })),
                TuplesKt.to(5, new ListCheckSettingDelegate(R.layout.element_settings_list_check)),
                TuplesKt.to(6, new EyeSettingDelegate(R.layout.element_setting_eye))));
    }

    private Map<Integer, AdapterDelegate> getDelegates() {
        return (Map<Integer, AdapterDelegate>) delegates.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose type has no delegate are left unbound.
        AdapterDelegate delegate = getDelegates().get(getItemViewType(position));
        if (delegate != null) {
            delegate.onBind(holder, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item's hashCode is widened to long. The id stays stable only while that hash does
        // not change for a displayed item.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = getDelegates().get(viewType);
        // Unknown items get view type -1, which has no delegate, so this throws
        // NullPointerException for them.
        Objects.requireNonNull(delegate);
        return delegate.onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        SettingItem item = items.get(position);
        // The order of the checks decides the type when an item matches more than one subtype.
        // Values 0 to 7 must stay in step with the delegate map.
        return item instanceof SettingItem.Check ? 0
                : item instanceof SettingItem.Header ? 1
                : item instanceof SettingItem.Choice ? 2
                : item instanceof SettingItem.InputText ? 3
                : item instanceof SettingItem.ColorPick ? 4
                : item instanceof SettingItem.ListCheck ? 5
                : item instanceof SettingItem.Eye ? 6
                : item instanceof SettingItem.Container ? 7 : -1;
    }

    @Override
    public void c(RecyclerView.ViewHolder holder) {
        // The delegate's attach runs before the superclass call.
        AdapterDelegate delegate = getDelegates().get(getItemViewType(holder.getAdapterPosition()));
        if (delegate != null) {
            delegate.attach(holder);
        }
        super.c(holder);
    }

    @Override
    public void d(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() > 0) {
            AdapterDelegate delegate = getDelegates().get(getItemViewType(holder.getAdapterPosition()));
            if (delegate != null) {
                delegate.detach(holder);
            }
        }
        super.d(holder);
    }

    public static final class Companion {
        private Companion() {}
    }
}
