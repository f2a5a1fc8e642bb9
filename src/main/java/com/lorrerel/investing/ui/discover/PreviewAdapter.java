package com.lorrerel.investing.ui.discover;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DiscoverElementBinding;
import com.lorrerel.profinanceapi.model2.AlertSource;

import java.util.List;

/**
 * Hosts one preview fragment per item inside the item's container. The fragment is added when the
 * view attaches and removed when it detaches, found again by the item's tag.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

	public static final Companion Companion = new Companion(null);

	private final FragmentManager fragmentManager;
	/**
	 * Starts as AnySource until updateItems supplies a filter.
	 */
	private AlertSource filter = new AlertSource.AnySource();
	private List<? extends DiscoverType> items = CollectionsKt.emptyList();

	public static final class PreviewViewHolder extends RecyclerView.ViewHolder {

		private DiscoverType item;
		private final DiscoverElementBinding binding;

		public PreviewViewHolder(DiscoverElementBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		/**
		 * Get the view binding associated with this ViewHolder
		 * The view binding allows direct access to the subviews
		 */
		public final DiscoverElementBinding getBinding() {
			return binding;
		}

		public final void setItem(DiscoverType discoverType) {
			this.item = discoverType;
		}

		public final DiscoverType getItem() {
			return this.item;
		}

	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

	}

	public PreviewAdapter(FragmentManager fm) {
		super();
		Intrinsics.checkNotNullParameter(fm, "fm");
		this.fragmentManager = fm;
	}

	/**
	 * Create and return a holder associated with the layout
	 * the view binding allows direct access to the views
	 */
	public PreviewViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		DiscoverElementBinding inflate = DiscoverElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
		return new PreviewViewHolder(inflate);
	}

	public void bindHolder(PreviewViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The container takes the item's id so attachPreviewFragment can add the fragment into it.
		// The id is -1 when no item exists at that position.
		holder.getBinding().containerFilter.setId(CollectionsKt.getOrNull(this.items, position) != null ? this.items.get(position).getId() : -1);
		holder.setItem(this.items.get(position));
	}

	/**
	 * This method is called to perform partial updates if a payload object is provided
	 * <p>
	 * When the first payload is 0, the current filter is passed to the preview fragment
	 * of this holder if it implements the FilterAware interface; otherwise the holder is bound again
	 * </p>
	 */
	public void updateHolder(PreviewViewHolder holder, int position, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Only an Integer 0 as the first payload pushes the filter. An empty payload list or any
		// other value rebinds the holder fully.
		if (Intrinsics.areEqual((Object) CollectionsKt.getOrNull(payloads, 0), (Object) 0)) {
			FragmentManager fragmentManager = this.fragmentManager;
			DiscoverType item = holder.getItem();
			String tagFragment = item != null ? item.tagFragment() : null;
			if (tagFragment == null) {
				tagFragment = "";
			}
			Fragment findFragmentByTag = fragmentManager.findFragmentByTag(tagFragment);
			FilterAware filterAware = findFragmentByTag instanceof FilterAware ? (FilterAware) findFragmentByTag : null;
			// For payload 0 nothing is rebound. A fragment that does not implement FilterAware
			// keeps its old filter.
			if (filterAware != null) {
				filterAware.applyFilter(this.filter);
				return;
			}
			return;
		}
		bindHolder(holder, position);
	}

	/**
	 * Update the items and the filter given to the preview fragments
	 */
	public final void updateItems(AlertSource filter, List<? extends DiscoverType> items) {
		Intrinsics.checkNotNullParameter(filter, "filter");
		Intrinsics.checkNotNullParameter(items, "items");
		this.items = items;
		this.filter = filter;
		// Rebinds all holders without payloads, so fragments already added do not get applyFilter
		// here. Fragments created on a later attach receive the new filter.
		notifyDataSetChanged();
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public int getItemCount() {
		return this.items.size();
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return onCreateHolder(parent, viewType);
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onBindViewHolder(PreviewViewHolder previewViewHolder, int position) {
		bindHolder(previewViewHolder, position);
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onBindViewHolder(PreviewViewHolder previewViewHolder, int position, List list) {
		updateHolder(previewViewHolder, position, list);
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onViewAttachedToWindow(PreviewViewHolder previewViewHolder) {
		attachPreviewFragment(previewViewHolder);
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onViewDetachedFromWindow(PreviewViewHolder previewViewHolder) {
		detachPreviewFragment(previewViewHolder);
	}

	public void attachPreviewFragment(PreviewViewHolder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		DiscoverType item = holder.getItem();
		if (item != null) {
			// A fresh fragment is built with the current filter on every attach. Items returning
			// null get no preview.
			Fragment createPreviewFragment = item.createPreviewFragment(this.filter);
			if (createPreviewFragment != null) {
				FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
				DiscoverType item2 = holder.getItem();
				int id = item2 != null ? item2.getId() : -1;
				DiscoverType item3 = holder.getItem();
				String tagFragment = item3 != null ? item3.tagFragment() : null;
				if (tagFragment == null) {
					tagFragment = "";
				}
				// Goes into the container whose id bindHolder set, so the holder must be bound
				// before it attaches. The tag is what detachPreviewFragment and updateHolder look
				// it up by. Added at once, while the container is in the window: a commit queued for
				// later runs after a quick detach (which cannot find it yet) and finds no container.
				beginTransaction.add(id, createPreviewFragment, tagFragment).commitNow();
			}
		}
		super.onViewAttachedToWindow(holder);
	}

	public void detachPreviewFragment(PreviewViewHolder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		FragmentManager fragmentManager = this.fragmentManager;
		DiscoverType item = holder.getItem();
		String tagFragment = item != null ? item.tagFragment() : null;
		if (tagFragment == null) {
			tagFragment = "";
		}
		// Finds the fragment only through the tag given in attachPreviewFragment. If nothing is
		// found, nothing is removed.
		Fragment findFragmentByTag = fragmentManager.findFragmentByTag(tagFragment);
		if (findFragmentByTag != null) {
			this.fragmentManager.beginTransaction().remove(findFragmentByTag).commitAllowingStateLoss();
		}
		super.onViewDetachedFromWindow(holder);
	}

}
