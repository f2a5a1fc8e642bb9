/*
 * RecyclerView adapter that shows ViewState events as rows holding a title and a formatted
 * timestamp. createHolder wires each row's container click to handleItemClick. That method toggles
 * the row's expansion state in the tracker, when one exists, and then passes the adapter position
 * to the onClick callback. The tracker is created only through runOnTablet in the constructor, and
 * it allows several rows to be expanded at once. bind attaches each row container to the tracker
 * under the same hashCode key that the click toggles, so a row's expansion follows its item.
 */
package com.lorrerel.view.main.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.ViewState;
import com.lorrerel.binding.EventBinding;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.expansion.SelectionExpansionController;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EventAdapter extends RecyclerView.Adapter {
    /**
     * Stays null unless TrackerInit ran; every use checks for null, so without a tracker the rows
     * never expand and clicks only reach onClick.
     */
    private ExpansionController tracker;
    private final Function1<Integer,
            Unit> onClick;
    /**
     * Starts empty, so getItemCount returns 0 until setItems receives a non-empty list.
     */
    private List<ViewState> items;

    public EventAdapter() {
        // Mask 1 marks onClick as omitted, so the three-argument constructor substitutes
        // NoOpItemClick and this adapter ignores clicks.
        this(null, 1, null);
    }

    public EventAdapter(Function1<? super Integer, Unit>
                                onClick) {
        super();
        this.onClick = (Function1<Integer, Unit>) onClick;
        this.items =
                (List)
                        (new ArrayList());

        // The expansion tracker is only used on tablets
        AnyExtensionKt.runOnTablet((Function0)
                new TrackerInit());

        ExpansionController expansionController =
                this.tracker;
        if (expansionController !=
                null) {
            expansionController
                    .setAllowMultiple(true);
        }
    }

    public EventAdapter(Function1 onClick, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default; for example, mask 1 replaces whatever onClick was
        // passed with NoOpItemClick.INSTANCE, and mask 0 keeps it.
        this((mask & 1) != 0 ? (Function1) NoOpItemClick.INSTANCE : onClick);
    }

    private static final void
    handleItemClick(EventAdapter adapter,
                    EventAdapter.EventViewHolder view,
                    View it) {
        // NO_POSITION (-1) means the holder is no longer bound to a position; returning here
        // avoids calling items.get(-1).
        if (view.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ExpansionController expansionController =
                adapter.tracker;
        if (expansionController !=
                null) {
            // Keyed by the item's hashCode, the same key bind uses in attachView, so items with
            // equal hash codes share one expansion state.
            expansionController.toggle(adapter.items.get(view.getAdapterPosition()).hashCode());
        }

        // Runs after the toggle and also when there is no tracker, so the callback fires on every
        // valid click.
        adapter.onClick.invoke(view.getAdapterPosition());
    }

    public EventAdapter.EventViewHolder createHolder(ViewGroup parent,
                                                     int viewType) {
        EventBinding binding =
                EventBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                        false);

        final EventAdapter.EventViewHolder view = new EventAdapter.EventViewHolder(binding);
        view.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EventAdapter.handleItemClick(EventAdapter.this, view, it);
            }
        });
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bind((EventAdapter.EventViewHolder) holder, position);
    }

    public void bind(EventAdapter.EventViewHolder holder, int position) {
        ViewState item = this.items.get(position);
        if (this.tracker != null) {
            ExpansionController controller = this.tracker;
            RelativeLayout container = holder.getBinding().container;
            controller.attachView((View) container, item.hashCode());
        }
        holder.getBinding().subject.setText((CharSequence) item.getTitle());
        // In formatDateTime$default, mask 12 (bits 4 and 8) lets the third and fourth parameters
        // take their defaults, so only the date and time styles are chosen here.
        holder.getBinding().date.setText((CharSequence) DateExtensionsKt.formatDateTime$default(item.getTimestamp(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null));
    }

    /**
     * An empty list is ignored and the previous rows stay. A non-empty list is copied with
     * toMutableList, so later changes to the caller's list do not reach the adapter.
     */
    public final void setItems(List<ViewState> list) {
        if (!list.isEmpty()) {
            this.items.clear();
            this.items = CollectionsKt.toMutableList((Collection) list);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item's status becomes the row id.
        return this.items.get(position).getStatus();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.createHolder(parent, viewType);
    }

    /**
     * Keeps the inflated binding so bind can reach the container, subject and date views without
     * looking them up again.
     */
    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        private final EventBinding
                binding;

        public EventViewHolder(EventBinding
                                       binding) {
            super((View)
                    binding.getRoot());

            this.binding = binding;
        }

        public final EventBinding
        getBinding() {
            return this.binding;
        }
    }

    /**
     * Function0 handed to runOnTablet; invoking it stores a new SelectionExpansionController in
     * the enclosing adapter's tracker.
     */
    final class TrackerInit extends Lambda
            implements Function0 {
        TrackerInit() {
            super(0);
        }

        public final void attach() {
            EventAdapter.this.tracker =
                    (ExpansionController)
                            (new SelectionExpansionController());
        }

        @Override
        public Object invoke() {
            attach();
            return Unit.INSTANCE;
        }
    }
}
