/*
 * Adapter delegate that shows a ListItem.HeaderItem as a single title line. The holder inflates
 * the given layout and finds its txtTitle view once at creation. Each bind, full or with payloads,
 * sets the title's color from the current theme and its text from the item's value supplier.
 * Recycling and detaching use the interface defaults.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.theme.ThemeRegistry;

import java.util.List;

public final class TextDelegate implements ViewHolderBinder {
    /**
     * Layout must contain a TextView with id txtTitle; otherwise findViewById returns null and the
     * constructor's not-null check throws.
     */
    private final int layoutRes;

    public TextDelegate(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new TextViewHolder(parent);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextViewHolder) holder).bind((ListItem.HeaderItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TextViewHolder) holder).bind((ListItem.HeaderItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parentView;
        private final TextView title;

        public TextViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(TextDelegate.this.getLayoutRes(), (ViewGroup) parent, false));
            this.parentView = parent;
            View findViewById = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) findViewById;
        }

        public final void bind(ListItem.HeaderItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Color is read from ThemeRegistry on every bind rather than at creation, so a rebind
            // after a theme change picks up the new title color.
            this.title.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getTitleTextColor());
            this.title.setText(item.getValue().invoke());
        }
    }
}
