/*
 * Lists the session's exchanges alphabetically as checkable rows, with an extra leading all row
 * when there is more than one exchange, and records the choices directly in a set supplied by the
 * caller. The marker "ALL" in that set stands for the all row: clicks keep it in step with the
 * individual entries, and reloadExchanges expands it into every exchange. The set is changed in
 * place and never copied, so its owner sees each change at once.
 */
package com.lorrerel.view.main.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.lorrerel.binding.FilterBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.extension.ContextKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ExchangeFilterAdapter
        extends RecyclerView.Adapter<ExchangeFilterAdapter.ExchangeFilterViewHolder>
{

    public static final class ExchangeFilterViewHolder
            extends RecyclerView.ViewHolder
    {

        private final FilterBinding binding;

        public ExchangeFilterViewHolder(@NotNull FilterBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FilterBinding getBinding()
        {
            return binding;
        }
    }

    public static final class Companion
    {
        private Companion()
        {
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Taken from the parent in onCreateViewHolder and read in onBindViewHolder, which RecyclerView
     * calls only after a holder has been created.
     */
    private Context context;
    private final Set<String> selectedExchanges;
    private final List<String> exchanges = new ArrayList<>();

    public ExchangeFilterAdapter(@NotNull Set<String> resultExchangeOrdinal)
    {
        this.selectedExchanges = resultExchangeOrdinal;
        // Runs in the constructor, so a set that already holds "ALL" is rewritten before the first
        // bind.
        reloadExchanges();
    }

    @NonNull @Override public ExchangeFilterViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                          final int viewType)
    {
        context = parent.getContext();
        final FilterBinding binding = FilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final ExchangeFilterViewHolder holder = new ExchangeFilterViewHolder(binding);
        holder.getBinding().selected.setOnClickListener((view) -> onItemClick(holder));
        return holder;
    }

    /**
     * The empty entry at the top is the "all" row.
     */
    private void onItemClick(final ExchangeFilterViewHolder holder)
    {
        // The holder can be detached from the adapter by the time the click arrives; NO_POSITION
        // means there is no row to act on.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The empty string is the synthetic all row: checking it selects every named exchange plus
        // the marker, and unchecking it clears the whole set.
        if (exchanges.get(holder.getAdapterPosition()).length() == 0) {
            if (holder.getBinding().selected.isChecked()) {
                selectedExchanges.add("ALL");
                final List<String> allExchanges = new ArrayList<>(exchanges.size());
                for (final String exchange : exchanges) {
                    if (exchange.length() > 0) {
                        allExchanges.add(exchange);
                    }
                }
                selectedExchanges.addAll(allExchanges);
            } else {
                selectedExchanges.clear();
            }
        } else if (holder.getBinding().selected.isChecked()) {
            selectedExchanges.add(exchanges.get(holder.getAdapterPosition()));
            // The all row sits at index 0, so exchanges.size() - 1 counts the real exchanges. With
            // rows ["", "A", "B"], checking A gives a set of size 1 and returns early; checking B
            // then makes it 2, "ALL" is added and the list redraws so the all row shows as
            // checked.
            if (exchanges.size() - 1 != selectedExchanges.size()) {
                return;
            }
            selectedExchanges.add("ALL");
        } else {
            selectedExchanges.remove(exchanges.get(holder.getAdapterPosition()));
            // Unchecking any single exchange also drops the marker; if the marker was absent, only
            // the clicked row changed and no redraw is needed.
            if (!selectedExchanges.contains("ALL")) {
                return;
            }
            selectedExchanges.remove("ALL");
        }
        notifyDataSetChanged();
    }

    public void reloadExchanges()
    {
        List<String> sortedExchanges = CollectionsKt.sortedWith(ApiManager.INSTANCE.getSessionManager().getSession().getExchanges(), new AlphabeticComparator<>());
        exchanges.clear();
        // A single exchange gets no all row, since that row would only duplicate the one entry.
        if (sortedExchanges.size() > 1) {
            exchanges.add("");
        }
        exchanges.addAll(sortedExchanges);

        // Reselects every exchange the session now has, so an all selection also covers exchanges
        // added since it was made.
        if (selectedExchanges.contains("ALL")) {
            selectedExchanges.clear();
            selectedExchanges.addAll(ApiManager.INSTANCE.getSessionManager().getSession().getExchanges());
            selectedExchanges.add("ALL");
        }
    }

    @Override public void onBindViewHolder(@NonNull final ExchangeFilterViewHolder holder,
                                           final int position)
    {
        final String exc = exchanges.get(position);
        // Null or empty marks the all row, whose check state follows only the "ALL" marker.
        if (exc == null || exc.length() == 0) {
            holder.getBinding().title.setText(StringResources.INSTANCE.getString(R.string.wl_edit_all));
            holder.getBinding().title.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_default_blue));
            holder.getBinding().selected.setChecked(selectedExchanges.contains("ALL"));
        } else {
            holder.getBinding().title.setText(exc);
            holder.getBinding().title.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_default_neutral));
            holder.getBinding().selected.setChecked(selectedExchanges.contains(exc));
        }
    }

    @Override public int getItemCount()
    {
        return exchanges.size();
    }
}
