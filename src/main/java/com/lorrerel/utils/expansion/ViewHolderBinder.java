package com.lorrerel.utils.expansion;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds RecyclerView rows. AdapterDelegateDefaults supplies the bodies implementations can
 * delegate to for detach and recycle.
 */
public interface ViewHolderBinder {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item);

    void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> payloads);

    void recycleViewHolder(RecyclerView.ViewHolder viewHolder);

    void detachViewHolder(RecyclerView.ViewHolder viewHolder);

    final class AdapterDelegateDefaults {
        /**
         * The default does no detach work with the holder.
         */
        public static void detachViewHolder(ViewHolderBinder viewHolderBinder, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter((Object) viewHolder, "holder");
        }
        /**
         * The default does no recycle work with the holder.
         */
        public static void recycleViewHolder(ViewHolderBinder viewHolderBinder, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter((Object) viewHolder, "holder");
        }
    }
}
