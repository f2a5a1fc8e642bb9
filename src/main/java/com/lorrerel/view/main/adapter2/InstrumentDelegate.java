/*
 * Renders one expandable underlier row of a lookup list and reacts to taps on it. createViewHolder
 * inflates the shared lookup-symbol row layout and attaches a click listener once per holder.
 * bindViewHolder and bindViewHolderWithPayloads both run InstrumentViewHolder.bind, which stores
 * the item in the holder and fills every view from it. A tap reads that stored item, lets it
 * handle the click, then calls the onUpdate callback passed to the constructor, so bind must have
 * run before the row can be tapped.
 */
package com.lorrerel.view.main.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ActiveTradingElementLookupSymbolBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.Country;
import com.lorrerel.utils.panel.InstrumentType;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class InstrumentDelegate implements ViewHolderBinder {
    /**
     * Called after every row tap, once the item has handled the click; bind never calls it.
     */
    private final Function0<Unit> onUpdate;

    public InstrumentDelegate(Function0<Unit> onUpdate) {
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        this.onUpdate = onUpdate;
    }

    /**
     * Wraps one inflated row; item holds the value from the latest bind, and the click handler
     * acts on that value rather than on the item present when the holder was created.
     */
    public final class InstrumentViewHolder extends RecyclerView.ViewHolder {
        public ObjectOptionUnderlier item;
        private final ActiveTradingElementLookupSymbolBinding binding;

        public InstrumentViewHolder(ActiveTradingElementLookupSymbolBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ActiveTradingElementLookupSymbolBinding getBinding() {
            return this.binding;
        }

        /**
         * Throws Kotlin's UninitializedPropertyAccessException while no bind has run yet, so a
         * click on an unbound holder fails here instead of passing null on.
         */
        public final ObjectOptionUnderlier getItem() {
            ObjectOptionUnderlier objectOptionUnderlier = this.item;
            if (objectOptionUnderlier != null) {
                return objectOptionUnderlier;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(ObjectOptionUnderlier objectOptionUnderlier) {
            Intrinsics.checkNotNullParameter(objectOptionUnderlier, "<set-?>");
            this.item = objectOptionUnderlier;
        }

        public final void bind(ObjectOptionUnderlier objectOptionUnderlier) {
            Intrinsics.checkNotNullParameter(objectOptionUnderlier, "item");
            int countryIcon = Country.Companion.getFlagResId(objectOptionUnderlier.getCountryId());
            // Clears the item's changed flag, because the row is about to show the item's current
            // state.
            objectOptionUnderlier.setChanged(false);
            setItem(objectOptionUnderlier);
            this.binding.txtInstrumentName.setText(objectOptionUnderlier.getDateText());
            // The accessibility description is the row name plus an "_underlier" suffix, so a name
            // "X" gives "X_underlier".
            this.binding.lookupContainer.setContentDescription(objectOptionUnderlier.getDateText() + "_underlier");
            TextView textView = this.binding.txtDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtDescription");
            // An empty description hides the line with GONE, so it takes no room in the row.
            textView.setVisibility(objectOptionUnderlier.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
            this.binding.txtDescription.setText(objectOptionUnderlier.getDescription());
            this.binding.txtType.setText(objectOptionUnderlier.getSubtitle());
            this.binding.imgFlag.setImageResource(countryIcon);
            ImageView imageView = this.binding.imgFlag;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgFlag");
            // A flag resource id of 0 means no flag was found for the country; INVISIBLE hides the
            // flag but keeps its space in the layout.
            imageView.setVisibility(countryIcon != 0 ? View.VISIBLE : View.INVISIBLE);
            this.binding.imgFlag.setContentDescription(String.valueOf(objectOptionUnderlier.getCountryId()));
            // The loading state is read from the item's provider only at bind time, so a change
            // appears after the next bind; while loading, the spinner shows and the arrow goes
            // INVISIBLE, keeping its space.
            boolean booleanValue = ((Boolean) objectOptionUnderlier.getLoadingProvider().invoke()).booleanValue();
            ProgressBar progressBar = this.binding.progressLoad;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressLoad");
            progressBar.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            ImageView imageView2 = this.binding.imgArrow;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.imgArrow");
            imageView2.setVisibility(booleanValue ? View.INVISIBLE : View.VISIBLE);
            // The badge text comes from the instrument type's short-name resource, and its
            // background is built by that type with a 4 dp value converted to pixels.
            this.binding.imgInstrumentType.setText(AppResources.StringResources.INSTANCE.getString(objectOptionUnderlier.getInstrumentType().getShortNameResId()));
            TextView textView2 = this.binding.imgInstrumentType;
            InstrumentType instrumentType = objectOptionUnderlier.getInstrumentType();
            Context context = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            textView2.setBackground(instrumentType.createInstrumentTypeBackground(context, NumberFormatter.dpToPx(4)));
            Context context2 = objectOptionUnderlier.isCollapsed() ? this.binding.imgArrow.getContext() : this.binding.imgArrow.getContext();
            // A collapsed row shows a right arrow and an expanded row shows a down arrow.
            int i = objectOptionUnderlier.isCollapsed() ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down;
            this.binding.imgArrow.setImageDrawable(ContextCompat.getDrawable(context2, i));
            ConstraintLayout constraintLayout = this.binding.mainDataBox;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainDataBox");
            // Indents by nesting depth: start padding is level times the shared spacing, so with a
            // spacing of 16 px a level-2 row gets 32 px and a level-0 row gets none.
            ViewExtensionsKt.setPaddingStart(constraintLayout, objectOptionUnderlier.getLevel() * SwipeItemAdapter.Companion.getSpacing());
        }
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ActiveTradingElementLookupSymbolBinding inflate = ActiveTradingElementLookupSymbolBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        InstrumentViewHolder holder = new InstrumentViewHolder(inflate);
        // The listener is attached once per holder and reads getItem() at click time, so a
        // recycled holder acts on whatever item was bound to it most recently.
        holder.getBinding().lookupContainer.setOnClickListener(v -> handleClick(holder, this, v));
        return holder;
    }

    /**
     * The item handles the click first and onUpdate runs after it, so any refresh triggered by
     * onUpdate already sees the item's changed state.
     */
    private static final void handleClick(InstrumentViewHolder this_apply, InstrumentDelegate delegate, View it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        this_apply.getItem().onClick();
        delegate.onUpdate.invoke();
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder vVar) {
        // Uses the interface's default recycle behaviour; this delegate adds nothing of its own.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, vVar);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((InstrumentViewHolder) holder).bind((ObjectOptionUnderlier) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ((InstrumentViewHolder) holder).bind((ObjectOptionUnderlier) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder vVar) {
        // Uses the interface's default detach behaviour unchanged.
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, vVar);
    }
}
