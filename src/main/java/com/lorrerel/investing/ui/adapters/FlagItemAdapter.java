/*
 * Renders underlying-asset rows of the option lookup: a symbol title, a country flag, an
 * instrument-type badge, an optional description and subtitle, and an expand arrow or a loading
 * spinner. As in the other lookup adapters, one click listener per holder is set at creation. It
 * reads the item stored by the latest bind, lets that item handle the tap, then calls onUpdate so
 * the owner refreshes. Each bind redraws every field, so a recycled row keeps nothing from its
 * previous item. The flag loads asynchronously through Coil's shared image loader, while the rest
 * of the row is set synchronously.
 */
package com.lorrerel.investing.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.lorrerel.binding.LookupSymbolBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier;
import com.lorrerel.investing.ui.lookup.adapter.LookupAdapter;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.panel.Country;
import com.lorrerel.utils.panel.InstrumentType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagItemAdapter implements ViewHolderBinder {
    private final Function0<Unit> onUpdate;

    public FlagItemAdapter(Function0<Unit> onUpdate) {
        this.onUpdate = onUpdate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LookupSymbolBinding binding = LookupSymbolBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FlagItemHolder holder = new FlagItemHolder(binding);
        // Order matters: the item updates its own state in onClick before onUpdate asks the owner
        // to redraw from that state.
        holder.getBinding().getRoot().setOnClickListener(view -> {
            holder.getItem().onClick();
            onUpdate.invoke();
        });
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((FlagItemHolder) holder).bind((ObjectOptionUnderlier) item);
    }

    /**
     * Payloads are not inspected; every update repeats the full bind.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((FlagItemHolder) holder).bind((ObjectOptionUnderlier) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class FlagItemHolder extends RecyclerView.ViewHolder {
        public ObjectOptionUnderlier item;
        private final LookupSymbolBinding binding;

        public FlagItemHolder(LookupSymbolBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final LookupSymbolBinding getBinding() {
            return binding;
        }

        public final void setItem(ObjectOptionUnderlier item) {
            this.item = item;
        }

        public final ObjectOptionUnderlier getItem() {
            return item;
        }

        public final void bind(ObjectOptionUnderlier item) {
            // Maps the country id to a drawable resource. A result of 0 means there is no flag for
            // that country, and the image is hidden further down.
            int flagResId = Country.Companion.getFlagResId(item.getCountryId());
            item.setChanged(false);
            setItem(item);
            // The row is named by the symbol (getDateText); getName is its trading exchange.
            binding.txtTitle.setText(item.getDateText());
            // Appending the suffix gives these rows a content description distinct from plain
            // instrument rows; for example, symbol "ABC" becomes "ABC_underlier".
            binding.containerMain.setContentDescription(item.getDateText() + "_underlier");
            binding.txtDescription.setVisibility(item.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
            binding.txtDescription.setText(item.getDescription());
            binding.txtSubtitle.setText(item.getSubtitle());
            ImageView flagView = binding.imgFlag;
            ImageLoader imageLoader = Coil.imageLoader(flagView.getContext());
            // Coil loads the flag drawable by its resource id directly into the flag image view.
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(flagView.getContext()).data(flagResId).target(flagView);
            // Hardware bitmaps are turned off for this request, so the loaded flag is an ordinary
            // software bitmap.
            requestBuilder.allowHardware(false);
            imageLoader.enqueue(requestBuilder.build());
            binding.imgFlag.setVisibility(flagResId != 0 ? View.VISIBLE : View.GONE);
            // The raw country id is exposed as the flag's content description; for example, id 5
            // becomes "5".
            binding.imgFlag.setContentDescription(String.valueOf(item.getCountryId()));
            // While loading, the progress indicator takes the arrow's place
            boolean isLoading = item.getLoadingProvider().invoke();
            binding.progressLoad.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Invisible rather than gone keeps the arrow's space while loading, so the row layout
            // does not shift.
            binding.imgArrow.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            // The badge text is the instrument type's short-name string resource.
            binding.imgInstrumentType.setText(AppResources.INSTANCE.getString(item.getInstrumentType().getShortNameResId()));
            InstrumentType instrumentType = item.getInstrumentType();
            Context context = binding.getRoot().getContext();
            // The badge background is built by the same instrument type from a value of 4 dp
            // converted to pixels.
            binding.imgInstrumentType.setBackground(instrumentType.createInstrumentTypeBackground(context, NumberFormatter.dpToPx(4)));
            // Collapsed items point right, expanded ones point down
            int arrowResId = item.isCollapsed() ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down;
            Drawable drawable = ContextCompat.getDrawable(binding.imgArrow.getContext(), arrowResId);
            binding.imgArrow.setImageDrawable(drawable);
            // Nested items are indented by their level
            ViewExtensionsKt.setPaddingStart(binding.lookupContainer, item.getLevel() * LookupAdapter.Companion.getLevelIndent());
        }
    }
}
