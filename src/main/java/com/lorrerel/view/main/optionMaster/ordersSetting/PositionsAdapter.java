/*
 * Shows one row per OptionMaster leg, titled by its side label and symbol, and hosts a
 * PaperOrderEntryFragment in each row's container while that row is on screen. The list is
 * replaced as a whole by setItems, and rows read it by adapter position. A set of collapsed items
 * drives both bind and the tap toggle, which hides the container and swaps the arrow. Fragments
 * are added on attach and removed on detach under a tag built from the container id, so attach
 * must set that id before it builds the tag.
 */
package com.lorrerel.view.main.optionMaster.ordersSetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.OrderSettingBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry.PaperOrderEntryFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PositionsAdapter extends RecyclerView.Adapter<PositionsAdapter.PositionHolder> {
    private final FragmentManager fragmentManager;
    /**
     * Called with the row's item when its remove button is tapped; the adapter never drops the
     * item itself.
     */
    private final Function1<OptionMaster, Unit> onClickRemove;
    /**
     * Backing list, filled only by setItems; every position handed in by RecyclerView indexes into
     * it.
     */
    private final List<OptionMaster> items = new ArrayList();
    // Items whose order entry panel is collapsed
    private final Set<OptionMaster> selectedItems = new LinkedHashSet();

    public final class PositionHolder extends RecyclerView.ViewHolder {
        private final OrderSettingBinding binding;

        public PositionHolder(OrderSettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final OrderSettingBinding getBinding() {
            return this.binding;
        }

        /**
         * Rebuilds the whole row from the item and the collapsed set; both bind overloads call it,
         * so there is no partial update path.
         */
        public final void bind(OptionMaster item) {
            int resColor;
            Order order = item.getOrder();
            // Side 0 takes the ask colour attribute and any other side takes the bid colour; the
            // colour tints only the side label within the title.
            if (order.getSide() == 0) {
                Context context = this.binding.getRoot().getContext();
                resColor = ContextKt.resolveAttributeData$default(context, R.attr.color_option_master_ask, null, false, 6, null);
            } else {
                Context context = this.binding.getRoot().getContext();
                resColor = ContextKt.resolveAttributeData$default(context, R.attr.color_option_master_bid, null, false, 6, null);
            }
            TradeLabels.Companion companion = TradeLabels.Companion;
            String labelName = TradeLabels.formatSide(order.getSide());
            // Two spaces separate label and symbol, and highlightSubstring is given the label text
            // so only that part is coloured.
            String formatLabel = labelName + "  " + item.getSymbol();
            this.binding.txtTitle.setText(TextKt.highlightSubstring(formatLabel, labelName, resColor));
            FrameLayout frameLayout = this.binding.containerFragment;
            // A collapsed item hides the container with GONE so the row shrinks; this and the
            // arrow below must agree with what onToggleClick sets.
            frameLayout.setVisibility(PositionsAdapter.this.selectedItems.contains(item) ? View.GONE : View.VISIBLE);
            ImageView imageView = this.binding.imgError;
            // Any non-null status shows the error icon; a null status hides it.
            imageView.setVisibility((item.getStatus() != null ? 1 : 0) != 0 ? View.VISIBLE : View.GONE);
            this.binding.btnCollapse.setImageResource(PositionsAdapter.this.selectedItems.contains(item) ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down);
            ConstraintLayout constraintLayout = this.binding.lookupContainer;
            Context rootContext = this.binding.getRoot().getContext();
            constraintLayout.setBackgroundColor(ContextKt.resolveAttributeData$default(rootContext, R.attr.color_option_order_settings_leg_background, null, false, 6, null));
        }
    }

    protected final List<OptionMaster> getItems() {
        return this.items;
    }

    public PositionsAdapter(FragmentManager fragmentManager, Function1<? super OptionMaster, Unit> onClickRemove) {
        super();
        this.fragmentManager = fragmentManager;
        this.onClickRemove = (Function1<OptionMaster, Unit>) onClickRemove;
    }

    @Override
    public PositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        final OrderSettingBinding binding = OrderSettingBinding.inflate(from, parent, false);
        final PositionHolder holder = new PositionHolder(binding);
        // Listeners are set once per holder and look the item up by position at tap time, so a
        // recycled holder needs no new listeners.
        holder.getBinding().lookupContainer.setOnClickListener(view -> onToggleClick(this, holder, binding, view));
        holder.getBinding().btnRemove.setOnClickListener(view -> onRemoveClick(this, holder, view));
        return holder;
    }

    private static final void onToggleClick(PositionsAdapter adapter, PositionHolder holder, OrderSettingBinding binding, View view) {
        // NO_POSITION occurs while the row is being removed or before the next layout pass; the
        // tap is ignored then.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        OptionMaster item = adapter.items.get(holder.getAdapterPosition());
        // Toggles membership and updates the views directly instead of calling notify, so the tap
        // triggers no rebind.
        if (adapter.selectedItems.contains(item)) {
            adapter.selectedItems.remove(item);
        } else {
            adapter.selectedItems.add(item);
        }
        FrameLayout frameLayout = binding.containerFragment;
        frameLayout.setVisibility(adapter.selectedItems.contains(item) ? View.GONE : View.VISIBLE);
        binding.btnCollapse.setImageResource(adapter.selectedItems.contains(item) ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down);
    }

    private static final void onRemoveClick(PositionsAdapter adapter, PositionHolder holder, View view) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Only reports the item; the list changes only when the owner calls setItems again.
        adapter.onClickRemove.invoke(adapter.items.get(holder.getAdapterPosition()));
    }

    public final void setItems(List<? extends OptionMaster> items) {
        this.items.clear();
        // Copies into the adapter's own list, so later changes to the argument list do not reach
        // the adapter.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PositionHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public void onBindViewHolder(PositionHolder holder, int position, List<Object> payloads) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The symbol id's hash is also what onViewAttachedToWindow uses as the container view id.
        return (long) this.items.get(i).getInstrument().getSymbolId().hashCode();
    }

    // Adds the row's order entry fragment into its container
    @Override
    public void onViewAttachedToWindow(PositionHolder holder) {
        // The position comes from the holder being attached, so the fragment matches the row's
        // current item.
        OptionMaster item = this.items.get(holder.getBindingAdapterPosition());
        // The id must be set before the tag is built, because the add call and the detach lookup
        // both read it. For example, a hash of 12345 gives container id 12345 and tag
        // PaperOEFragment12345.
        holder.getBinding().containerFragment.setId(item.getInstrument().getSymbolId().hashCode());
        PaperOrderEntryFragment fragment = PaperOrderEntryFragment.Companion.newInstance(item.getInstrument().getSymbolId());
        int id = holder.getBinding().containerFragment.getId();
        StringBuilder sb = new StringBuilder();
        sb.append("PaperOEFragment");
        sb.append(holder.getBinding().containerFragment.getId());
        // commitNowAllowingStateLoss runs the transaction at once, so the fragment is in the
        // container while the row is visible. It also does not throw if the host has already saved
        // its state.
        this.fragmentManager.beginTransaction().add(id, fragment, sb.toString()).commitNowAllowingStateLoss();
        super.onViewAttachedToWindow(holder);
    }

    // Removes the row's order entry fragment, if present
    @Override
    public void onViewDetachedFromWindow(PositionHolder holder) {
        // Rebuilds the same tag from the container id that attach assigned; if no fragment carries
        // that tag, nothing is removed.
        FragmentManager fragmentManager2 = this.fragmentManager;
        StringBuilder sb = new StringBuilder();
        sb.append("PaperOEFragment");
        sb.append(holder.getBinding().containerFragment.getId());
        Fragment fragment = fragmentManager2.findFragmentByTag(sb.toString());
        if (fragment != null) {
            this.fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        super.onViewDetachedFromWindow(holder);
    }

    public final void notifyDataChanged() {
        // A fresh payload object makes RecyclerView call the payload overload and keep each holder
        // in place, rather than swapping in a new holder for a change animation.
        notifyItemRangeChanged(0, this.items.size(), new Object());
    }
}
