/*
 * Shows one page per ViewState in the deal-ticket list, using one of two layouts: a plain ticket
 * with title and note when the state has no sub-items, and a table whose nested list is filled by
 * KeyValueAdapter when it has sub-items. getItemViewType and onBindViewHolder both test
 * getItems().isEmpty(), so the view type chosen at creation matches the holder cast at bind. Both
 * layouts send their back button to the callback given at construction. Item ids come from each
 * state's timestamp.
 */
package com.lorrerel.view.main.dealticket;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.binding.DealTicketBinding;
import com.lorrerel.binding.DealTicketTableBinding;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.util.List;

public final class DealTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * Stored as given, not copied; the owner changes this list and then notifies the adapter, so
     * size and contents follow its latest state.
     */
    private final List<ViewState> items;
    /**
     * Runs when the back button on either layout is clicked; its Unit result is ignored.
     */
    private final Function0<Unit> onCloseListener;

    public DealTicketAdapter(@NonNull List<ViewState> items, @NonNull Function0<Unit> onPressClose) {
        super();
        this.items = items;
        this.onCloseListener = onPressClose;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewState item = this.items.get(position);
        // An empty sub-item list means view type 0, built as ItemViewHolder; any other list means
        // type 1 and a GroupViewHolder, so these casts follow getItemViewType.
        if (item.getItems().isEmpty()) {
            ((DealTicketAdapter.ItemViewHolder) holder).bind(item);
        } else {
            ((DealTicketAdapter.GroupViewHolder) holder).bind(item);
        }
    }

    @Override
    public long getItemId(int position) {
        // The timestamp in milliseconds becomes the id; for example, a state stamped 1000 ms after
        // the epoch gets id 1000.
        return this.items.get(position).getTimestamp().getTime();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        ImageButton backButton;
        View.OnClickListener listener;
        if (viewType == 0) {
            DealTicketBinding itemBinding = DealTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            DealTicketAdapter.ItemViewHolder itemHolder = new DealTicketAdapter.ItemViewHolder(itemBinding);
            holder = itemHolder;
            backButton = itemHolder.getBinding().btnBack;
            listener = view -> this.onCloseListener.invoke();
        } else {
            DealTicketTableBinding itemTableBinding = DealTicketTableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            DealTicketAdapter.GroupViewHolder groupHolder = new DealTicketAdapter.GroupViewHolder(itemTableBinding);
            holder = groupHolder;
            backButton = groupHolder.getBinding().btnBack;
            listener = view -> this.onCloseListener.invoke();
        }
        // The listener is attached once for each created holder, not on every bind, because it
        // does not depend on the bound item.
        backButton.setOnClickListener(listener);

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for states that carry sub-items and 0 otherwise; onCreateViewHolder tests for
        // 0, and onBindViewHolder uses the same emptiness test.
        return !this.items.get(position).getItems().isEmpty() ? 1 : 0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Binds a state with sub-items: a title plus a vertical nested list of key-value rows. The
     * nested list's layout manager, adapter and divider are created lazily on the first bind and
     * then reused while the holder is recycled, so that setup runs once per holder.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final DealTicketTableBinding binding;
        private final Lazy layoutManager$delegate;
        private final Lazy nestedAdapter$delegate;

        @NonNull
        public final DealTicketTableBinding getBinding() {
            return this.binding;
        }

        private final LinearLayoutManager getLayoutManager() {
            return (LinearLayoutManager) this.layoutManager$delegate.getValue();
        }

        private final KeyValueAdapter getNestedAdapter() {
            return (KeyValueAdapter) this.nestedAdapter$delegate.getValue();
        }

        public final void bind(@NonNull ViewState item) {
            this.binding.txtEventTitle.setText(item.getTitle());
            // The first getNestedAdapter call here runs the lazy setup, which installs the layout
            // manager before the adapter is attached.
            this.binding.eventDetailList.setAdapter(getNestedAdapter());
            // Only states with sub-items reach this holder, so the list is never empty here and
            // setItems always replaces the adapter's list.
            getNestedAdapter().setItems((List) item.getItems());
            // setItems only swaps the list reference, so a full refresh is needed for the nested
            // rows to redraw.
            getNestedAdapter().notifyDataSetChanged();
        }

        public GroupViewHolder(@NonNull DealTicketTableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.layoutManager$delegate = LazyKt.lazy((Function0) (new Function0<LinearLayoutManager>() {
                public final LinearLayoutManager create() {
                    return new LinearLayoutManager(GroupViewHolder.this.getBinding().eventDetailList.getContext().getApplicationContext(), RecyclerView.VERTICAL, false);
                }

                @Override
                public LinearLayoutManager invoke() {
                    return create();
                }
            }));
            this.nestedAdapter$delegate = LazyKt.lazy((Function0) (new Function0<KeyValueAdapter>() {
                public final KeyValueAdapter create() {
                    // Installing the layout manager inside this lazy block means it is set exactly
                    // once per holder.
                    GroupViewHolder.this.getBinding().eventDetailList.setLayoutManager((RecyclerView.LayoutManager) GroupViewHolder.this.getLayoutManager());
                    KeyValueAdapter adapter = new KeyValueAdapter();

                    GroupViewHolder.this.getBinding().eventDetailList.setHasFixedSize(true);
                    GroupViewHolder.this.getBinding().eventDetailList.setItemAnimator(null);
                    Drawable divider = ContextCompat.getDrawable(GroupViewHolder.this.getBinding().eventDetailList.getContext(), R.drawable.divider_list);
                    RecyclerView.ItemDecoration itemDecoration = new ListDividerDecoration(divider);
                    // This block runs only once per holder, so repeated binds never stack extra
                    // divider decorations.
                    GroupViewHolder.this.getBinding().eventDetailList.addItemDecoration(itemDecoration);
                    return adapter;
                }

                @Override
                public KeyValueAdapter invoke() {
                    return create();
                }
            }));
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final DealTicketBinding binding;

        @NonNull
        public final DealTicketBinding getBinding() {
            return this.binding;
        }

        public final void bind(@NonNull ViewState item) {
            this.binding.txtEventTitle.setText(item.getTitle());
            this.binding.txtComment.setText(item.getNote());
        }

        public ItemViewHolder(@NonNull DealTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
