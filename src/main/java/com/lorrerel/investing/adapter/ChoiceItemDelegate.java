/*
 * Renders a ListItem.ChoiceItem2 as a row with an optional title and a value field that shows the
 * chosen option, using whichever layout id the constructor receives. createViewHolder builds a
 * ChoiceViewHolder and sets one click listener on its container. Each bind stores the item in
 * innerItem, and the listener passes that item to onItemClick when the container is clicked. The
 * layout must provide views with the ids listValue and container, which are used without null
 * checks; txtTitle is optional and skipped when absent.
 */
package com.lorrerel.investing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceItemDelegate implements ViewHolderBinder {
    private final Function1<ListItem.ChoiceItem2<Object>, Unit> onItemClick;
    /**
     * Layout resource inflated for every holder; assigned only in the constructor and read through
     * getLayoutRes.
     */
    private int layoutRes;

    public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView valueView;
        private final ConstraintLayout container;

        /**
         * Inflates the delegate's layout against parent without attaching it, so RecyclerView adds
         * the view itself.
         */
        public ChoiceViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(ChoiceItemDelegate.this), parent, false));
            titleView = itemView.findViewById(R.id.txtTitle);
            valueView = itemView.findViewById(R.id.listValue);

            // Each lookup runs once here, so binds don't search the view tree again.
            container = itemView.findViewById(R.id.container);
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        /**
         * Full bind of the title, title color, value text, value id and clickable state.
         */
        public final void bindItem(ListItem.ChoiceItem2<Object> item) {
            this.setInnerItem(item);
            TextView titleView = this.titleView;
            // If the layout has no txtTitle view, the title is simply left out.
            if (titleView != null) {
                titleView.setText((CharSequence) item.getTitle());
            }

            Function0 textColor = item.getTitleColor();
            if (textColor != null) {
                int color = ((Number) textColor.invoke()).intValue();
                TextView currentTitle = this.titleView;
                // With no title view, sameColor stays false, so newColor is set but the null check
                // below still skips recoloring.
                boolean sameColor = currentTitle != null && currentTitle.getCurrentTextColor() == color;
                // only recolor when the color actually changes
                Integer newColor = !sameColor ? color : null;
                if (newColor != null) {
                    TextView coloredTitle = this.titleView;
                    if (coloredTitle != null) {
                        coloredTitle.setTextColor(newColor);
                    }
                }
            }

            TextView valueView = this.valueView;
            // A non-null override is shown as it is. Otherwise the selected value's index in the
            // item list picks the title: items [1, 5, 10] with 10 selected show the third title.
            // An unknown selection shows the first title, so the title list must not be empty.
            String selectedTitle = (String) item.getOverrideItemTitle().invoke();
            if (selectedTitle == null) {
                List optionTitles = (List) item.getItemTitleList().invoke();
                Integer selectedIndex = CollectionExtensionsKt.indexOfOrNull((List) item.getItemList().invoke(), item.getItemSelected().invoke());
                selectedTitle = (String) optionTitles.get(selectedIndex != null ? selectedIndex : 0);
            }

            valueView.setText((CharSequence) selectedTitle);
            // The id goes on the value view, not on the container that receives clicks.
            this.valueView.setId(item.getId());
            // More than one option plus onChecked returning true enables the container and shows
            // the dropdown arrow at the end of the value. Otherwise the container is disabled and
            // the value's compound drawables are cleared.
            if (((List) item.getItemTitleList().invoke()).size() > 1 && ((Boolean) item.getOnChecked().invoke()).booleanValue()) {
                this.container.setClickable(true);
                this.container.setEnabled(true);
                this.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.valueView.getContext().getDrawable(R.drawable.ic_arrow_down), null);
            } else {
                this.container.setClickable(false);
                this.container.setEnabled(false);
                this.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        /**
         * Throws until a bind or update has set innerItem, so the click path assumes the holder
         * was bound first.
         */
        public final ListItem.ChoiceItem2<Object> getInnerItem() {
            ListItem.ChoiceItem2<Object> currentItem = this.innerItem;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            }

            return currentItem;
        }

        public final void setInnerItem(ListItem.ChoiceItem2<Object> innerItem) {
            this.innerItem = innerItem;
        }

        /**
         * Runs the same steps as bindItem, including setting the value id; used for partial
         * rebinds.
         */
        public final void updateItem(ListItem.ChoiceItem2<Object> item) {
            this.setInnerItem(item);
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setText((CharSequence) item.getTitle());
            }

            Function0 textColor = item.getTitleColor();
            if (textColor != null) {
                int color = ((Number) textColor.invoke()).intValue();
                TextView currentTitle = this.titleView;
                boolean sameColor = currentTitle != null && currentTitle.getCurrentTextColor() == color;
                // only recolor when the color actually changes
                Integer newColor = !sameColor ? color : null;
                if (newColor != null) {
                    TextView coloredTitle = this.titleView;
                    if (coloredTitle != null) {
                        coloredTitle.setTextColor(newColor);
                    }
                }
            }

            TextView valueView = this.valueView;
            String selectedTitle = (String) item.getOverrideItemTitle().invoke();
            if (selectedTitle == null) {
                List optionTitles = (List) item.getItemTitleList().invoke();
                Integer selectedIndex = CollectionExtensionsKt.indexOfOrNull((List) item.getItemList().invoke(), item.getItemSelected().invoke());
                selectedTitle = (String) optionTitles.get(selectedIndex != null ? selectedIndex : 0);
            }

            valueView.setText((CharSequence) selectedTitle);
            this.valueView.setId(item.getId());
            if (((List) item.getItemTitleList().invoke()).size() > 1 && ((Boolean) item.getOnChecked().invoke()).booleanValue()) {
                this.container.setClickable(true);
                this.container.setEnabled(true);
                this.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.valueView.getContext().getDrawable(R.drawable.ic_arrow_down), null);
            } else {
                this.container.setClickable(false);
                this.container.setEnabled(false);
                this.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        public ListItem.ChoiceItem2<Object> innerItem;

    }

    /**
     * Called by the container's click listener; the holder's item is looked up at click time.
     */
    private static final void onItemClicked(ChoiceItemDelegate delegate, ChoiceItemDelegate.ChoiceViewHolder holder, View it) {
        delegate.onItemClick.invoke(holder.getInnerItem());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ChoiceViewHolder holder = new ChoiceViewHolder(parent);
        // Clicks are taken on the container, the same view whose enabled and clickable state the
        // binds switch on and off.
        holder.getContainer().setOnClickListener(view -> onItemClicked(ChoiceItemDelegate.this, holder, view));

        return (RecyclerView.ViewHolder) holder;
    }


    /**
     * The callback's wildcard type is narrowed by an unchecked cast to the field type.
     */
    public ChoiceItemDelegate(int layoutRes, Function1<? super ListItem.ChoiceItem2<Object>, Unit> createChoiceItem) {
        this.layoutRes = layoutRes;
        this.onItemClick = (Function1<ListItem.ChoiceItem2<Object>, Unit>) (Function1) createChoiceItem;
    }

    /**
     * Static accessor that the holder's constructor uses to read layoutRes.
     */
    public static final int getLayoutRes(ChoiceItemDelegate delegate) {
        return delegate.layoutRes;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((ChoiceViewHolder) holder).bindItem((ListItem.ChoiceItem2) item);
    }

    /**
     * Payloads are ignored; any partial rebind reruns updateItem with the whole item.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((ChoiceViewHolder) holder).updateItem((ListItem.ChoiceItem2) item);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }
}
