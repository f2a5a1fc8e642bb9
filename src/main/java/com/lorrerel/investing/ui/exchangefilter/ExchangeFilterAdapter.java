/*
 * Backs the exchange filter list with one row per subscribed entry, sorted by name, plus an
 * empty-label row for "All" when there are at least two. The selection set given to the
 * constructor is kept by reference and changed by the checkbox handlers, so its owner sees every
 * change. The marker "ALL" in that set means every exchange is chosen. reload rebuilds the labels
 * and expands an "ALL" selection to every subscribed entry. Each click rewrites the set and
 * redraws every row, and binding reads the set back to tick the checkboxes.
 */
package com.lorrerel.investing.ui.exchangefilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.binding.FilterElementBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.BitmapIcons;
import com.lorrerel.utils.extension.ContextKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** Adapter for the exchange list of the exchange filter dialog. */
public final class ExchangeFilterAdapter extends RecyclerView.Adapter<ExchangeFilterAdapter.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    private final List<String> labels;
    private Context context;
    /**
     * Built on first use by parsing the palette string array with Color.parseColor. It needs
     * context, which only onCreateViewHolder sets. RecyclerView creates a holder before it binds
     * one, so the read in onBindViewHolder comes after context is set.
     */
    private final Lazy<List<Integer>> colors = LazyKt.lazy(() -> {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        String[] stringArray = context.getResources().getStringArray(R.array.investing_palette_exchange);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr…vesting_palette_exchange)");
        List<Integer> palette = new ArrayList<>(stringArray.length);
        for (String color : stringArray) {
            palette.add(Color.parseColor(color));
        }
        return palette;
    });
    private final Set<String> selected;

    public ExchangeFilterAdapter(Set<String> resultExchangeOrdinal) {
        super();
        Intrinsics.checkNotNullParameter(resultExchangeOrdinal, "resultExchangeOrdinal");
        // Not copied: the caller's set is the one the handlers mutate.
        this.selected = resultExchangeOrdinal;
        this.labels = new ArrayList();
        // Fills labels here, so getItemCount is correct before the first layout.
        reload();
    }

    private final List<Integer> getColors() {
        return this.colors.getValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Kept for the lazy palette, which reads it once on first access.
        this.context = context;
        FilterElementBinding binding = FilterElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        ViewHolder holder = new ViewHolder(binding);
        // A tap anywhere on the row is routed to the checkbox's own click handler, so both paths
        // run the same selection logic.
        holder.getBinding().containerLayout.setOnClickListener(view -> holder.getBinding().chkSelected.performClick());
        holder.getBinding().chkSelected.setOnClickListener(view -> {
            // A holder whose item was removed or not yet laid out has no adapter position, so the
            // click is ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The empty label is the All row. Checking it adds "ALL" and every real exchange
            // label; unchecking it clears the whole set.
            if (this.labels.get(holder.getAdapterPosition()).length() == 0) {
                if (holder.getBinding().chkSelected.isChecked()) {
                    selected.add("ALL");
                    Set<String> selected = this.selected;
                    Iterable<String> iterable = this.labels;
                    Collection<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (String label : iterable) {
                        if (!"".equals(label)) {
                            arrayList.add(label);
                        }
                    }
                    selected.addAll((List) arrayList);

                } else {
                    selected.clear();
                }
            } else if (holder.getBinding().chkSelected.isChecked()) {
                String label = this.labels.get(holder.getAdapterPosition());
                selected.add(label);
                // With the All row in labels, size - 1 is the count of real exchanges. For
                // example, with 4 labels (All plus 3), the set gets "ALL" once this add brings it
                // to 3 names.
                if (this.labels.size() - 1 == selected.size()) {
                    selected.add("ALL");
                }
            } else {
                String label = this.labels.get(holder.getAdapterPosition());
                selected.remove(label);
                // Unticking any single exchange means not all are chosen, so the marker is dropped
                // too.
                if (selected.contains("ALL")) {
                    selected.remove("ALL");
                }
            }
            // The whole list is redrawn because the All row and the exchange rows can change
            // together.
            notifyDataSetChanged();
        });
        return holder;
    }

    /** Loads the exchanges sorted by name; an empty label in front stands for "All". */
    public final void reload() {
        // The subscribed entries, sorted by ExchangeNameComparator, become the row labels.
        List exchanges = CollectionsKt.sortedWith((Iterable) ApiManager.INSTANCE.getSessionManager().getStorage().getSubscribedSymbols(), (Comparator) new ExchangeNameComparator());
        this.labels.clear();
        // With one entry or none, no All row is added, the same threshold FilterVisibility uses.
        if (exchanges.size() > 1) {
            this.labels.add("");
        }
        this.labels.addAll((Collection) exchanges);
        // An "ALL" marker, for example from the dialog's reset button, is expanded to every
        // subscribed entry so each row binds as checked. clear() also drops the marker, so it is
        // added back afterwards.
        if (this.selected.contains("ALL")) {
            this.selected.clear();
            this.selected.addAll(ApiManager.INSTANCE.getSessionManager().getStorage().getSubscribedSymbols());
            this.selected.add("ALL");
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final FilterElementBinding binding;

        public ViewHolder(FilterElementBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final FilterElementBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String label = this.labels.get(position);
        // Palette colors repeat by position: with 5 colors, position 7 gets index 2. An empty
        // palette would make the modulo throw ArithmeticException.
        int color = ((Number) getColors().get(position % getColors().size())).intValue();
        // An empty or null label is the All row. It gets a fixed title and icon and is ticked only
        // while "ALL" is in the set.
        if (label == null || (label.length() == 0 ? 1 : 0) != 0) {
            String name = StringResources.INSTANCE.getString(R.string.wl_edit_all);
            holder.getBinding().txtTitle.setText(name);
            holder.getBinding().chkSelected.setChecked(this.selected.contains("ALL"));
            holder.getBinding().imgLogo.setImageResource(R.drawable.investing_ic_lookup_filter_all);
            return;
        }
        holder.getBinding().txtTitle.setText(label);
        holder.getBinding().chkSelected.setChecked(this.selected.contains(label));
        // The icon is the label's first character on a round bitmap in the position's palette
        // color. The text color comes from a theme attribute and the size from a dimension
        // resource. The same character is used as the content description.
        Character firstChar = StringsKt.firstOrNull(label);
        String text = firstChar != null ? firstChar.toString() : "";
        Bitmap createRoundIconBitmap$default = BitmapIcons.Companion.createRoundIconBitmap$default(BitmapIcons.companion, text, color, ContextKt.resolveAttributeData$default(holder.getBinding().imgLogo.getContext(), R.attr.color_symbol_icon_text, null, false, 6, null), holder.getBinding().imgLogo.getContext().getResources().getDimensionPixelSize(R.dimen.investing_list_logo_size), 0.0f, 16, null);
        holder.getBinding().imgLogo.setContentDescription((CharSequence) text);
        holder.getBinding().imgLogo.setImageBitmap(createRoundIconBitmap$default);
    }

    @Override
    public int getItemCount() {
        return this.labels.size();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
