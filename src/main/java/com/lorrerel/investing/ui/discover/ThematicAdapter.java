/*
 * Shows a fixed list of SymbolDetails as cards in a RecyclerView. Binding sets each card's title
 * to the item's localized name. Its background is picked by adapter position from a palette, which
 * is parsed from a string array resource the first time a card is bound and then reused. Each
 * holder gets one click listener when it is created. That listener looks up the item at the
 * holder's current position and hands it to the onPress callback.
 */
package com.lorrerel.investing.ui.discover;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.ThematicBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.SymbolDetails;

import java.util.ArrayList;
import java.util.List;

public final class ThematicAdapter extends RecyclerView.Adapter<ThematicAdapter.CardViewHolder> {
	private final Context context;
	/**
	 * Binding and clicks both index this list by position, so its size must not change without the
	 * adapter being notified.
	 */
	private final List<SymbolDetails> items;
	private final Function1<SymbolDetails, Unit> onPress;
	/**
	 * Holds the parsed palette until it is first needed; it is read only through getPalette.
	 */
	private final Lazy palette$delegate;

	public static final class CardViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Overwritten on every bind with the item the card now shows.
		 */
		public SymbolDetails item;

		private final ThematicBinding binding;

		public CardViewHolder(ThematicBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final ThematicBinding getBinding() {
			return this.binding;
		}

		public final void setItem(SymbolDetails symbolDetails) {
			Intrinsics.checkNotNullParameter(symbolDetails, "<set-?>");
			this.item = symbolDetails;
		}

	}

	public ThematicAdapter(Context context, List<SymbolDetails> items, Function1<? super SymbolDetails, Unit> onPress) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(items, "items");
		Intrinsics.checkNotNullParameter(onPress, "onPress");
		this.context = context;
		this.items = items;
		// The callback accepts SymbolDetails or any supertype, so storing it with the narrower
		// type is harmless; it is only ever invoked with SymbolDetails.
		this.onPress = (Function1<SymbolDetails, Unit>) onPress;

		// Parses the card colors from the string array resource on first use
		final class PaletteLoader extends Lambda<List<Integer>> implements Function0<List<Integer>> {
			PaletteLoader() {
				super(0);
			}

			public final List<Integer> loadPalette() {
				// Each entry must be a color string that Color.parseColor accepts, such as
				// #RRGGBB; any other string makes it throw IllegalArgumentException and no palette
				// is produced.
				String[] stringArray = ThematicAdapter.this.getContext().getResources().getStringArray(R.array.investing_palette_thematics);
				Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026esting_palette_thematics)");
				String[] strArr = stringArray;
				ArrayList arrayList = new ArrayList(strArr.length);
				for (String color : strArr) {
					arrayList.add(Integer.valueOf(Color.parseColor(color.toString())));
				}
				return arrayList;
			}

			@Override
			public List<Integer> invoke() {
				return loadPalette();
			}
		}
		// Kotlin's lazy without a mode is synchronized, so the resource is parsed once and the
		// same list is returned afterwards.
		this.palette$delegate = LazyKt.lazy(new PaletteLoader());
	}

	private final void bindItem(CardViewHolder holder, SymbolDetails item) {
		holder.setItem(item);
		// Colors cycle with position: with 4 colors, position 5 gives 5 % 4 = 1, the second color.
		// The resource must hold at least one color, since a size of zero makes the modulo throw.
		// The position is read from the holder, not from the position argument of bindHolder.
		int color = getPalette().get(holder.getAdapterPosition() % getPalette().size()).intValue();
		holder.getBinding().getRoot().setCardBackgroundColor(color);
		holder.getBinding().title.setText(item.getLocalizedName());
	}

	private final List<Integer> getPalette() {
		return (List) this.palette$delegate.getValue();
	}

	public final Context getContext() {
		return this.context;
	}

	public CardViewHolder createHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		ThematicBinding inflate = ThematicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
		final CardViewHolder cardViewHolder = new CardViewHolder(inflate);
		// The holder is captured rather than an item, so the item is resolved at click time and
		// stays correct after the holder is rebound to another position.
		cardViewHolder.getBinding().getRoot().setOnClickListener(view -> onCardClicked(this, cardViewHolder, view));
		return cardViewHolder;
	}

	private static final void onCardClicked(ThematicAdapter this$0, CardViewHolder this_apply, View view) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
		// NO_POSITION means the holder no longer maps to an adapter item, for example while it is
		// being removed; the click is dropped instead of indexing the list with -1.
		if (this_apply.getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}
		this$0.onPress.invoke(this$0.items.get(this_apply.getAdapterPosition()));
	}

	public void bindHolder(CardViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		bindItem(holder, this.items.get(position));
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public int getItemCount() {
		return this.items.size();
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onBindViewHolder(CardViewHolder cardViewHolder, int position) {
		bindHolder(cardViewHolder, position);
	}
}
