/*
 * Binds ReturnsAssetItem values into RecyclerView rows showing a symbol name, a value, the
 * instrument's logo and a color strip. createViewHolder only inflates the row, and no click
 * listener is set on it here. bind copies display text, view id and text color from the item's two
 * columns onto the two text views, loads the logo from the portfolio instrument and paints the
 * indicator with the asset color. Full and payload binds do the same complete rebind, and recycle
 * and detach fall through to the ViewHolderBinder defaults.
 */
package com.lorrerel.view.symbolitems;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ElementPortfolioReturnsAssetBinding;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ImageViewExtKt;

import java.util.List;

public final class AssetAdapter implements ViewHolderBinder {
    private final Function1<ReturnsAssetItem, Unit> onPressAsset;

    public AssetAdapter(Function1<? super ReturnsAssetItem, Unit> onPressAsset) {
        Intrinsics.checkNotNullParameter(onPressAsset, "onPressAsset");
        this.onPressAsset = (Function1<ReturnsAssetItem, Unit>) onPressAsset;
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ElementPortfolioReturnsAssetBinding binding = ElementPortfolioReturnsAssetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new AssetViewHolder(binding);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the holder came from createViewHolder and the item is a
        // ReturnsAssetItem; anything else throws ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((AssetViewHolder) holder).bind((ReturnsAssetItem) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds every field, including the logo.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((AssetViewHolder) holder).bind((ReturnsAssetItem) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        private final ElementPortfolioReturnsAssetBinding binding;
        /**
         * Replaced on every bind; null until the first one.
         */
        public ReturnsAssetItem item;

        public final void setItem(ReturnsAssetItem returnsAssetItem) {
            Intrinsics.checkNotNullParameter(returnsAssetItem, "<set-?>");
            this.item = returnsAssetItem;
        }

        public AssetViewHolder(ElementPortfolioReturnsAssetBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(ReturnsAssetItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            binding.txtSymbolName.setText((CharSequence) item.getColumn0().getDisplayText());
            // Column0 feeds txtSymbolName and column1 feeds txtValue, and each view's id is
            // overwritten with its column's value id on every bind.
            binding.txtSymbolName.setId(item.getColumn0().getValueId());
            binding.txtSymbolName.setTextColor(item.getColumn0().getColor());
            binding.txtValue.setText((CharSequence) item.getColumn1().getDisplayText());
            binding.txtValue.setId(item.getColumn1().getValueId());
            binding.txtValue.setTextColor(item.getColumn1().getColor());
            ImageView imgSymbolLogo = binding.imgSymbolLogo;
            Intrinsics.checkNotNullExpressionValue(imgSymbolLogo, "binding.imgSymbolLogo");
            // The logo comes from the portfolio instrument, not from column0, so the name and the
            // image are taken from separate parts of the item.
            ImageViewExtKt.bindSymbolImage(imgSymbolLogo, item.getPortfolioInstrument().getInstrument());
            binding.colorIndicator.setBackgroundColor(item.getAssetColor());
        }
    }
}
