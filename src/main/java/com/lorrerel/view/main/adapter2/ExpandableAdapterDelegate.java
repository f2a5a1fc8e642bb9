/*
 * Builds and binds the rows of an expandable list whose items are ObjectSector objects.
 * createViewHolder inflates the row layout and attaches a click listener that toggles the bound
 * item's collapsed flag and then runs the onUpdate callback. bind fills the row from the item each
 * time RecyclerView binds it. The model object is the shared state: a click changes it in place,
 * and the row's arrow, progress bar and indentation only show that change after a later bind draws
 * them from the item.
 */
package com.lorrerel.view.main.adapter2;

import android.graphics.drawable.Drawable;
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

import com.lorrerel.binding.ActiveTradingElementLookupTextBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

/**
 * Binds ObjectSector rows that can be collapsed or expanded. A click flips the item's collapsed
 * state and then calls onUpdate.
 */
public final class ExpandableAdapterDelegate implements ViewHolderBinder {
    /**
     * Runs after every collapse toggle; it gets no arguments, so it must read the new state from
     * the items themselves.
     */
    private final Function0<Unit> onUpdate;

    public ExpandableAdapterDelegate(final Function0<Unit> onUpdate) {
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        this.onUpdate = onUpdate;
    }

    /**
     * Toggles whatever item the holder holds at click time, not the one present when the listener
     * was created, so a recycled row toggles the item it was last bound to. getItem throws if the
     * row is clicked before its first bind.
     */
    private static final void onItemClick(ViewHolder holder, ExpandableAdapterDelegate delegate, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        // Only the model flag changes here and no view is touched, so the arrow keeps its old
        // drawable until the row is bound again.
        holder.getItem().setCollapsed(!holder.getItem().isCollapsed());
        delegate.onUpdate.invoke();
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, so the inflated root comes back unattached and RecyclerView adds
        // it to the parent itself.
        ActiveTradingElementLookupTextBinding activeTradingElementLookupTextBindingInflate = ActiveTradingElementLookupTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(activeTradingElementLookupTextBindingInflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final ViewHolder adapter_rec = new ViewHolder(activeTradingElementLookupTextBindingInflate);
        ExpandableAdapterDelegate delegate = this;
        // The listener is set once per holder at creation rather than in bind, so rebinding a
        // recycled row never stacks listeners.
        adapter_rec.getBinding().getRoot().setOnClickListener(view -> onItemClick(adapter_rec, delegate, view));
        return adapter_rec;
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Uses the interface's default recycle behaviour; no row-specific cleanup is added here.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    /**
     * holder must be a ViewHolder and element a ObjectSector; otherwise the cast throws
     * ClassCastException.
     */
    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object element) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(element, "item");
        ((ViewHolder) holder).bind((ObjectSector) element);
    }

    /**
     * Payloads are checked for null but not read, so a partial update redraws the whole row just
     * as bindViewHolder does.
     */
    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object element, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(element, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ViewHolder) holder).bind((ObjectSector) element);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by each bind and null until the first one, so getItem must not be called on a
         * holder that has never been bound.
         */
        public ObjectSector item;
        private final ActiveTradingElementLookupTextBinding binding;

        public ViewHolder(ActiveTradingElementLookupTextBinding binding) {
            super((View) binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ActiveTradingElementLookupTextBinding getBinding() {
            return this.binding;
        }

        public final void setItem(ObjectSector groupItem) {
            Intrinsics.checkNotNullParameter(groupItem, "<set-?>");
            this.item = groupItem;
        }

        /**
         * Returns the bound item, or throws Kotlin's uninitialized-property exception when no bind
         * has run yet.
         */
        public final ObjectSector getItem() {
            ObjectSector groupItem = this.item;
            if (groupItem != null) {
                return groupItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void bind(ObjectSector item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Every bind clears the item's changed flag.
            item.setChanged(false);
            // The item is stored before the views are filled, so the click handler toggles the
            // same object that this bind is drawing.
            setItem(item);
            this.binding.txtTitle.setText((CharSequence) item.getDateText());
            this.binding.txtDescription.setText((CharSequence) item.getName());
            TextView textView = this.binding.txtDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtDescription");
            // An empty series name hides the description with GONE; otherwise it is VISIBLE.
            textView.setVisibility((((CharSequence) item.getName()).length() > 0 ? 1 : null) != null ? View.VISIBLE : View.GONE);
            ImageView imageView = this.binding.imgArrow;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgArrow");
            imageView.setVisibility(View.VISIBLE);
            // When the hidden check returns true, the progress bar shows and the arrow becomes
            // INVISIBLE, which keeps its space so the row does not shift. When it returns
            // false, the arrow is visible and the progress bar is GONE. The check runs on every
            // bind, so it reflects the item's state at that moment.
            boolean booleanValue = (Boolean) item.getLoadingProvider().invoke();
            ProgressBar progressBar = this.binding.progressLoad;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressLoad");
            progressBar.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            ImageView imageView2 = this.binding.imgArrow;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.imgArrow");
            ImageView it = imageView2;
            it.setVisibility(booleanValue ? View.INVISIBLE : View.VISIBLE);
            // A collapsed item shows the right-pointing arrow and an expanded one the downward
            // arrow; the drawable is looked up through the arrow view's own context, so it
            // resolves against that view's theme.
            Drawable background = ContextCompat.getDrawable(this.binding.imgArrow.getContext(), item.isCollapsed() ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down);
            this.binding.imgArrow.setImageDrawable(background);
            ConstraintLayout constraintLayout = this.binding.lookupContainer;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.lookupContainer");
            // Indentation grows linearly with nesting depth: with a spacing value of 16, an item
            // at level 2 gets a start padding of 32, and a level 0 item gets none.
            ViewExtensionsKt.setPaddingStart(constraintLayout, item.getLevel() * SwipeItemAdapter.Companion.getSpacing());
        }
    }
}
