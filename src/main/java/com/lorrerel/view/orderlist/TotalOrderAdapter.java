/*
 * Shows total rows, each made of a title and a value taken from a DetailItem's data.
 * createViewHolder inflates a TotalOrderViewHolder. Both bind paths cast the item to DetailItem
 * and call bind, which formats the title through a string resource and copies the value's text and
 * colour.
 */
package com.lorrerel.view.orderlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DetailItem;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.Arrays;
import java.util.List;

public final class TotalOrderAdapter implements ViewHolderBinder {

    /**
     * Looks up the container and the two text views once per inflation, so bind does no view
     * lookups.
     */
    public final class TotalOrderViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parent;
        private final ConstraintLayout container;
        private final TextView titleText;
        private final TextView valueText;

        public TotalOrderViewHolder(ViewGroup viewGroup) {
            super((android.view.View)LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.element_total_order, viewGroup, false));
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            this.parent = viewGroup;
            View anonView_1 = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(anonView_1, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout)anonView_1;
            View anonView_2 = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(anonView_2, "itemView.findViewById(R.id.txtTitle)");
            this.titleText = (android.widget.TextView)anonView_2;
            View anonView_3 = this.itemView.findViewById(R.id.txtValue);
            Intrinsics.checkNotNullExpressionValue(anonView_3, "itemView.findViewById(R.id.txtValue)");
            this.valueText = (android.widget.TextView)anonView_3;
        }

        /**
         * Every call rewrites the id, title, value text and colour, so a recycled holder keeps
         * nothing from its previous item.
         */
        public final void bind(DetailItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The container takes the data's key id, replacing its layout id for as long as this
            // item is bound.
            container.setId(item.getData().getKeyId());
            TextView txtTitle = titleText;
            StringCompanionObject sCo = StringCompanionObject.INSTANCE;
            String titleString = AppResources.INSTANCE.getString(R.string.colon_placeholder);
            // The plain text is the only argument to the colon_placeholder format; the array copy
            // just builds the one-element varargs array.
            String title = String.format(titleString, Arrays.copyOf(new Object[]{item.getData().getPlainText()}, 1));
            Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
            txtTitle.setText(title);
            // The value shows the display text and its colour, while the title uses the plain
            // text.
            valueText.setText(item.getData().getDisplayText());
            valueText.setTextColor(item.getData().getColor());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new TotalOrderViewHolder(viewGroup);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object object) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(object, "item");
        TotalOrderViewHolder totalViewHolder = (TotalOrderViewHolder) holder;
        // The item must be a DetailItem; any other type fails this cast.
        DetailItem alert = (DetailItem) object;
        totalViewHolder.bind(alert);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object object, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(object, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        TotalOrderViewHolder totalViewHolder = (TotalOrderViewHolder) holder;
        DetailItem alert = (DetailItem) object;
        totalViewHolder.bind(alert);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }
}
