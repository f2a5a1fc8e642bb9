/*
 * Shows a list of InstrumentTitles as buttons in a RecyclerView, each inflated from the layout
 * given to the constructor and labelled with the item's title. A click finds the item at the
 * holder's current position and hands it to the onClick callback. setItems swaps the list without
 * notifying, so the caller must notify the adapter itself, as the fragment does.
 */
package com.lorrerel.view.main.messages.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;

import java.util.List;

public final class NotificationButtonAdapter extends RecyclerView.Adapter<NotificationButtonAdapter.ButtonViewHolder> {

    private final int layoutRes;
    private List<InstrumentTitles> items;
    private final Function1<? super InstrumentTitles, Unit> onClick;

    public NotificationButtonAdapter(
            int layoutRes,
            List<InstrumentTitles> items,
            Function1<? super InstrumentTitles, Unit> onClick
    ) {
        this.layoutRes = layoutRes;
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ButtonViewHolder holder = new ButtonViewHolder(parent);
        // The listener is attached once per holder and reads the position at click time, so a
        // recycled holder reports the item it is bound to now.
        holder.getButton().setOnClickListener(view -> {
            // A holder has NO_POSITION (-1) while it is being removed or before layout, and
            // items.get(-1) would throw.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            onClick.invoke(items.get(holder.getAdapterPosition()));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        InstrumentTitles item = items.get(position);
        holder.getButton().setText(item.getTitle());
    }

    public final void setItems(List<InstrumentTitles> items) {
        this.items = items;
    }

    public final class ButtonViewHolder extends RecyclerView.ViewHolder {

        private final Button button;

        public ButtonViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            // Every layout passed in must hold a Button with id btnAction, or this cast fails.
            View view = itemView.findViewById(R.id.btnAction);
            button = (Button) view;
        }

        public final Button getButton() {
            return button;
        }
    }

}
