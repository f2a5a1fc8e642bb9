/*
 * Drives the settings list by mapping each ListItem subtype to an integer view type (0 to 7, or -1
 * when no subtype matches), then using that integer to look up a delegate in a lazily built map.
 * Creating, binding, attaching and detaching a row all go through that lookup, so the map keys
 * must match the values getItemViewType returns. Choice and color rows open dialogs through
 * DialogManager. When the user picks something, the callback passes the value to the item's
 * onChange and then redraws every row.
 */
package com.lorrerel.view.main.settings;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.MapsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters4.CheckBoxAdapter;
import com.lorrerel.view.adapters4.ChoiceDelegate;
import com.lorrerel.view.adapters4.ColorPickerAdapter;
import com.lorrerel.view.adapters4.FragmentDelegate;
import com.lorrerel.view.adapters4.CheckBoxDelegate;
import com.lorrerel.view.adapters4.TextDelegate;
import com.lorrerel.view.adapters4.NumberInputDelegate;
import com.lorrerel.view.adapters4.MultipleChoiceDelegate;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

/**
 * Maps each ListItem subtype to a view type, and each view type to the delegate that creates
 * and binds its row.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * The caller's list is stored as is, with no copy, so its size and order define positions, and
     * changes to it appear only after a notify call.
     */
    private final List<ListItem<?>> items;
    /**
     * Built on the first getDelegates call, which is the first create, bind or attach call.
     */
    private final Lazy delegates;

    public SettingsAdapter(FragmentManager fm, List<? extends ListItem<?>> items) {
        // The double cast is an unchecked widening of the wildcard list type; the adapter only
        // ever reads from it.
        this.items = (List<ListItem<?>>) (List) items;
        // View type -> delegate that creates and binds the row.
        this.delegates = LazyKt.lazy(() -> MapsKt.mutableMapOf(
                TuplesKt.to(0, new CheckBoxAdapter(R.layout.element_setting_check)),
                TuplesKt.to(2, new ChoiceDelegate(R.layout.element_setting_list, item -> {
                    // The dialog reads the default selection, titles and values through the item's
                    // suppliers, so it shows their current values each time it opens.
                    DialogManager.INSTANCE.<Object>createChoiceItem(builder -> {
                        builder.itemDefault(scope -> item.getItemSelected().invoke());
                        builder.itemsTitle(scope -> item.getItemTitleList().invoke());
                        builder.itemsValue(scope -> item.getItemList().invoke());
                        builder.onItemClick(selected -> {
                            item.getOnChange().invoke(selected);
                            // notifyDataSetChanged redraws every row, not only the tapped one, so
                            // any row whose display depends on the changed value is rebound too.
                            notifyDataSetChanged();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })),
                TuplesKt.to(1, new TextDelegate(R.layout.element_setting_header)),
                TuplesKt.to(7, new FragmentDelegate(fm)),
                TuplesKt.to(3, new NumberInputDelegate(R.layout.element_setting_input_text)),
                TuplesKt.to(4, new ColorPickerAdapter(R.layout.element_setting_color_pick, item -> {
                    DialogManager.INSTANCE.createColorPicker(picker -> {
                        // The item's value is cast to Integer, so a color item whose value is not
                        // an Integer throws ClassCastException when the picker reads its initial
                        // color.
                        picker.initialColor(scope -> (Integer) item.getValue().invoke());
                        picker.setOnColorSelected(color -> {
                            item.getOnChange().invoke(color);
                            notifyDataSetChanged();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })),
                TuplesKt.to(5, new MultipleChoiceDelegate(R.layout.element_settings_list_check)),
                TuplesKt.to(6, new CheckBoxDelegate(R.layout.element_setting_eye))));
    }

    /**
     * Unchecked cast, because the Lazy holds the map without type arguments.
     */
    private Map<Integer, ViewHolderBinder> getDelegates() {
        return (Map<Integer, ViewHolderBinder>) delegates.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, a HeaderItem yields type 1 and is bound by TextDelegate; a type with no
        // delegate binds nothing.
        ViewHolderBinder delegate = getDelegates().get(getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids enabled by the fragment, the item's hashCode becomes its id, so two
        // items with equal hashCode share an id.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBinder delegate = getDelegates().get(viewType);
        // An unknown ListItem subtype gets type -1, which has no delegate, so creation fails here
        // with NullPointerException before any bind happens.
        Objects.requireNonNull(delegate);
        return delegate.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem<?> item = items.get(position);
        // Checks run in order and the first match wins, so a class matching two of these types
        // gets the earlier number.
        return item instanceof ListItem.CheckObject ? 0
                : item instanceof ListItem.HeaderItem ? 1
                : item instanceof ListItem.ChoiceItem2 ? 2
                : item instanceof ListItem.InputObject ? 3
                : item instanceof ListItem.ColorItem ? 4
                : item instanceof ListItem.AlertListItem ? 5
                : item instanceof ListItem.CheckBoxItem ? 6
                : item instanceof ListItem.FragmentItem ? 7 : -1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewHolderBinder delegate = getDelegates().get(getItemViewType(holder.getAdapterPosition()));
        if (delegate != null) {
            delegate.onViewAttachedToWindow(holder);
        }
        // Delegate hook runs before the base class's attach handling.
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // A holder that no longer has an adapter position reports a negative value, so the lookup
        // is skipped rather than calling items.get with -1.
        if (holder.getAdapterPosition() >= 0) {
            ViewHolderBinder delegate = getDelegates().get(getItemViewType(holder.getAdapterPosition()));
            if (delegate != null) {
                delegate.onViewDetachedFromWindow(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    public static final class Companion {
        private Companion() {}
    }
}
