/*
 * Describes one row type for a RecyclerView adapter. createViewHolder builds the holder, and
 * bindViewHolder fills it from an item passed as a plain Object. The lifecycle hooks default to
 * the static helpers in AdapterDelegateDefaults. Those helpers do nothing but check for null, so
 * an implementer overrides a hook to react to recycling, detaching or window attachment.
 */
package com.lorrerel.utils.expansion;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface ViewHolderBinder {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item);

    /**
     * Without its own payload handling a binder rebinds the whole row.
     */
    default void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> payloads) {
        // Payloads are ignored here, so a partial update costs a full bind unless this method is
        // overridden.
        bindViewHolder(viewHolder, item);
    }

    default void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    default void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    default void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegateDefaults.onViewAttachedToWindow(this, viewHolder);
    }

    default void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegateDefaults.onViewDetachedFromWindow(this, viewHolder);
    }

    /**
     * The binder argument is never read in these helpers. Each one's only effect is a Kotlin null
     * check that throws when the holder is null.
     */
    final class AdapterDelegateDefaults {
        /**
         * The detach and recycle defaults work like the window hooks below: a null check and
         * nothing more.
         */
        public static void detachViewHolder(ViewHolderBinder viewHolderBinder, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter((Object) viewHolder, "holder");
        }
        public static void recycleViewHolder(ViewHolderBinder viewHolderBinder, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter((Object) viewHolder, "holder");
        }

        /**
         * The default does nothing when the row is attached to the window.
         */
        public static void onViewAttachedToWindow(ViewHolderBinder viewHolderBinder, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter((Object) viewHolder, "holder");
        }

        /**
         * The default does nothing when the row is detached from the window.
         */
        public static void onViewDetachedFromWindow(ViewHolderBinder viewHolderBinder, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter((Object) viewHolder, "holder");
        }
    }
}
