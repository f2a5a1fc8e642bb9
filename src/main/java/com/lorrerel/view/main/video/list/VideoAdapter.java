/*
 * Adapts a list of YoutubeVideoItem rows for a RecyclerView. onCreateViewHolder inflates a
 * YoutubeElementBinding into a VideoViewHolder and wires its click, and onBindViewHolder goes
 * through bindItem to the holder's bind. The adapter keeps its own mutable list, which callers
 * replace only through submitList. That method diffs old against new with VideoDiffCallback, then
 * copies the new items and dispatches change notifications. A click maps the holder's current
 * position back into that list and passes the item to onPress.
 */
package com.lorrerel.view.main.video.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.lorrerel.binding.YoutubeElementBinding;
import com.lorrerel.view.main.video.model.YoutubeVideoItem;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; submitList copies the elements into it rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private final List<YoutubeVideoItem> items;
    private final Function1<YoutubeVideoItem, Unit> onPress;

    private static final void onItemClick(VideoAdapter adapter, VideoViewHolder this_apply, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // A holder being removed or not yet laid out reports NO_POSITION, which is -1;
        // items.get(-1) would throw, so the click is ignored.
        if (this_apply.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.onPress.invoke(adapter.items.get(this_apply.getAdapterPosition()));
    }

    public VideoAdapter(Function1<? super YoutubeVideoItem, Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = (Function1<YoutubeVideoItem, Unit>) onPress;
        this.items = new ArrayList();
    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        YoutubeElementBinding inflate = YoutubeElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay\u2026          false\n        )");
        VideoViewHolder holder = new VideoViewHolder(inflate);
        // The listener is set once per created holder and reads the position at click time, so it
        // stays correct after the holder is rebound to a different row.
        holder.getBinding().getRoot().setOnClickListener(view -> onItemClick(this, holder, view));
        return holder;
    }

    // Binds the view holder at the given position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    public final void submitList(RecyclerView view, List<YoutubeVideoItem> items) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(items, "items");
        // The diff must run before items is cleared, because the callback holds this.items as its
        // old list; clearing first would diff against an empty list and report every row as
        // inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VideoDiffCallback(this.items, items));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        this.items.clear();
        this.items.addAll(items);
        // Dispatched after the copy so that when RecyclerView rebinds the notified positions,
        // getItemCount and bindItem already see the new contents.
        diffResult.dispatchUpdatesTo(this);
    }

    public void bindItem(VideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position));
    }

    // Item count
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Item id
    @Override
    public long getItemId(int position) {
        // Row ids come straight from item ids, the same value the diff uses to match items.
        return this.items.get(position).getId();
    }

    // Creates the view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return (RecyclerView.ViewHolder) inflateViewHolder(group, viewType);
    }

    public final class VideoDiffCallback extends DiffUtil.Callback {
        private final List<YoutubeVideoItem> oldList;
        private final List<YoutubeVideoItem> newList;

        public VideoDiffCallback(List<YoutubeVideoItem> oldList, List<YoutubeVideoItem> newList) {
            super();
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = newList;
        }

        // Old list size
        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        // Same item when the ids match
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            YoutubeVideoItem oldItem = this.oldList.get(oldItemPosition);
            YoutubeVideoItem newItem = this.newList.get(newItemPosition);
            // Matching by id means an item whose title changes but whose id stays counts as the
            // same row, so it is updated in place rather than removed and reinserted.
            return oldItem.getId() == newItem.getId();
        }

        // New list size
        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        // Same contents when title, channel id and live state match
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            YoutubeVideoItem oldItem = this.oldList.get(oldItemPosition);
            YoutubeVideoItem newItem = this.newList.get(newItemPosition);
            // Other fields, such as thumbnail, logo or date, are not compared; a change only there
            // leaves the row unrebound.
            return Intrinsics.areEqual((Object) oldItem.getTitle(), (Object) newItem.getTitle()) && Intrinsics.areEqual((Object) oldItem.getChannelId(), (Object) newItem.getChannelId()) && oldItem.isLive() == newItem.isLive();
        }
    }
}
