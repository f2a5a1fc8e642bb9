/*
 * Renders leaf instrument rows of the lookup list and routes taps and long presses back to the
 * caller. A click goes to the bound item's onClick. When that returns a further items source, a
 * watchlist tooltip is shown from the row and the list refresh is handed to the tooltip's
 * callback; otherwise onUpdate runs at once. A long press passes the item and the pressed view to
 * onLongPress. Binding fills in the symbol, flag, description and subtitle, hides the arrow and
 * spinner, shows the type badge only at level zero, indents by level, and finally applies
 * selection styling using one rounded background loaded when the adapter is built.
 */
package com.lorrerel.investing.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.lorrerel.binding.LookupSymbolBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.investing.ui.lookup2.LookupItemsSource;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.investing.ui.lookup.adapter.LookupAdapter;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.panel.Country;
import com.lorrerel.utils.panel.InstrumentType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InstrumentAdapter implements ViewHolderBinder {
    private final Context context;
    private final Function0<Unit> onUpdate;
    /**
     * Receives the bound item and the view that was long-pressed.
     */
    private final Function2<ObjectSymbol, View, Unit> onLongPress;
    /**
     * Loaded once per adapter and handed to every selected row, so all selected rows share this
     * one drawable instance.
     */
    private final Drawable background;

    public InstrumentAdapter(Context context, Function0<Unit> onUpdate,
                             Function2<? super ObjectSymbol, ? super View, Unit> onLongPress) {
        this.context = context;
        this.onUpdate = onUpdate;
        // The wildcard-typed callback is stored under the exact parameter types it is invoked
        // with.
        this.onLongPress = (Function2<ObjectSymbol, View, Unit>) onLongPress;
        this.background = AppCompatResources.getDrawable(context, R.drawable.investing_background_round);
    }

    public final Drawable getBackground() {
        return background;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LookupSymbolBinding binding = LookupSymbolBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        InstrumentHolder holder = new InstrumentHolder(binding);
        holder.getBinding().getRoot().setOnClickListener(view -> {
            // The result of onClick decides what follows. Only a LookupItemsSource triggers the
            // tooltip; any other value, including null, falls through to an immediate refresh.
            Object result = holder.getItem().onClick();
            LookupItemsSource source;
            if (result instanceof LookupItemsSource) {
                source = (LookupItemsSource) result;
            } else {
                source = null;
            }
            // A click that yields further items opens them from the row, otherwise the list is refreshed
            if (source != null) {
                // The tooltip is anchored at the row's main container. onUpdate is wrapped in a
                // callback, so the refresh runs when the tooltip invokes it rather than right
                // away.
                ViewExtensionsKt.showWatchlistTooltip(holder.getBinding().containerMain, source, () -> {
                    onUpdate.invoke();
                    return Unit.INSTANCE;
                });
            } else {
                onUpdate.invoke();
            }
        });
        holder.getBinding().getRoot().setOnLongClickListener(view -> {
            onLongPress.invoke(holder.getItem(), view);
            // Returning true consumes the long press, so the regular click listener does not also
            // fire.
            return true;
        });
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((InstrumentHolder) holder).bind((ObjectSymbol) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((InstrumentHolder) holder).bind((ObjectSymbol) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class InstrumentHolder extends RecyclerView.ViewHolder {
        public ObjectSymbol item;
        private final LookupSymbolBinding binding;

        public InstrumentHolder(LookupSymbolBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Selected items get the rounded background and no divider
        private void updateBackground(ObjectSymbol item) {
            FrameLayout container;
            Drawable drawable;
            // Selection is read from the item's provider at bind time, so a change in selection
            // shows only after the row is rebound.
            if (item.getSelectedProvider().invoke()) {
                binding.divider.setVisibility(View.GONE);
                // The content description carries the full resource name of a marker id, and that
                // name differs between selected and unselected rows.
                binding.lookupContainer.setContentDescription(binding.containerMain.getResources()
                        .getResourceName(R.id.investing_id_element_lookup_true));
                container = binding.containerMain;
                drawable = InstrumentAdapter.this.getBackground();
            } else {
                binding.divider.setVisibility(View.VISIBLE);
                binding.lookupContainer.setContentDescription(binding.containerMain.getResources()
                        .getResourceName(R.id.investing_id_element_lookup_false));
                container = binding.containerMain;
                // A null background removes the selected style, which matters when a recycled row
                // was previously selected.
                drawable = null;
            }
            container.setBackground(drawable);
        }

        public final LookupSymbolBinding getBinding() {
            return binding;
        }

        public final void setItem(ObjectSymbol item) {
            this.item = item;
        }

        public final ObjectSymbol getItem() {
            return item;
        }

        public final void bind(ObjectSymbol item) {
            int flagResId = Country.Companion.getFlagResId(item.getCountryId());
            // Clears the item's changed flag, then stores the item for the click and long-press
            // listeners.
            item.setChanged(false);
            setItem(item);
            // The row is named by the symbol (getDateText); getName is its trading exchange.
            binding.txtTitle.setText(item.getDateText());
            // Unlike underlier rows, the content description here is the symbol text alone, with
            // no suffix.
            binding.containerMain.setContentDescription(item.getDateText());
            binding.txtDescription.setVisibility(item.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
            binding.txtDescription.setText(item.getDescription());
            binding.txtSubtitle.setText(item.getSubtitle());
            ImageView flagView = binding.imgFlag;
            ImageLoader imageLoader = Coil.imageLoader(flagView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(flagView.getContext()).data(flagResId).target(flagView);
            requestBuilder.allowHardware(false);
            imageLoader.enqueue(requestBuilder.build());
            // A flag resource id of 0 means the country has no flag, so the image is removed from
            // layout.
            binding.imgFlag.setVisibility(flagResId != 0 ? View.VISIBLE : View.GONE);
            binding.imgFlag.setContentDescription(String.valueOf(item.getCountryId()));
            // Instrument rows never expand, so the spinner and the arrow are both removed from
            // layout whatever the loading state.
            binding.progressLoad.setVisibility(View.GONE);
            binding.imgArrow.setVisibility(View.GONE);
            // Only top-level instruments show their type badge
            if (item.getLevel() == 0) {
                binding.imgInstrumentType.setVisibility(View.VISIBLE);
                binding.imgInstrumentType.setText(AppResources.INSTANCE.getString(item.getInstrumentType().getShortNameResId()));
                InstrumentType instrumentType = item.getInstrumentType();
                Context context = binding.getRoot().getContext();
                binding.imgInstrumentType.setBackground(instrumentType.createInstrumentTypeBackground(context, NumberFormatter.dpToPx(4)));
            } else {
                binding.imgInstrumentType.setVisibility(View.GONE);
            }
            // Nested items are indented by their level
            ViewExtensionsKt.setPaddingStart(binding.lookupContainer, item.getLevel() * LookupAdapter.Companion.getLevelIndent());
            // Selection styling is applied last, after all the content is set, and it resets both
            // the divider and the background on every bind.
            updateBackground(item);
        }
    }
}
