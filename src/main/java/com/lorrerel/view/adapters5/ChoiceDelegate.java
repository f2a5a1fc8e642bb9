/*
 * Adapter delegate for a selectable-choice row built from a ListItem.ChoiceItem2 whose values are
 * all read through function providers at bind time. createViewHolder inflates the given layout and
 * wires two clicks: the row click hands the holder's current item to the constructor callback, and
 * the optional info button shows the item's tooltip in a balloon. The holder keeps the last bound
 * item in innerItem, and both click handlers read it back, so it must be bound before any click.
 * bindItem sets the row id and then delegates to updateItem, which recomputes text, colors,
 * info-button visibility and enabled state.
 */
package com.lorrerel.view.adapters5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class ChoiceDelegate implements ViewHolderBinder {
  /**
   * Receives the bound item when the row container is clicked; it gets whatever innerItem the
   * holder holds at click time, not the item from when the listener was attached.
   */
  private final Function1<ListItem.ChoiceItem2<Object>, Unit> onChoiceSelected;

  /**
   * Inflated for every holder; the layout must contain txtTitle, listValue and container, while
   * btnInfo may be absent.
   */
  private final int layoutRes;

  public ChoiceDelegate(int layoutRes, Function1<? super ListItem.ChoiceItem2<Object>, Unit> createChoiceItem) {
    Intrinsics.checkNotNullParameter(createChoiceItem, "createChoiceItem");
    this.layoutRes = layoutRes;
    // The cast only narrows the generic signature of the callback; the same function object is
    // stored.
    this.onChoiceSelected = (Function1) createChoiceItem;
  }

  private static final void onContainerClicked(ChoiceDelegate.ChoiceViewHolder choiceViewHolder,
      ChoiceDelegate choiceDelegate, View view) {
    Intrinsics.checkNotNullParameter(choiceViewHolder, "$this_apply");
    Intrinsics.checkNotNullParameter(choiceDelegate, "this$0");
    // Focus is cleared from the root of the view hierarchy before the callback runs, so a focused
    // input elsewhere in the screen loses focus first.
    choiceViewHolder.getContainer().getRootView().clearFocus();
    choiceDelegate.onChoiceSelected.invoke(choiceViewHolder.getInnerItem());
  }

  private static final void onInfoClicked(ChoiceDelegate.ChoiceViewHolder choiceViewHolder,
      View view) {
    Intrinsics.checkNotNullParameter(choiceViewHolder, "$this_apply");
    Intrinsics.checkNotNullExpressionValue(view, "it");
    Function0<String> function0 = choiceViewHolder.getInnerItem().getTooltip();
    String tooltipText;
    // A missing tooltip provider, or one returning null, falls back to an empty string, so
    // showBalloon always receives a non-null text.
    if (function0 == null || (tooltipText = function0.invoke()) == null) {
      tooltipText = "";
    }
    ViewExtensionsKt.showBalloon$default(view, tooltipText, null, 2, null);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    final ChoiceDelegate.ChoiceViewHolder holder = new ChoiceDelegate.ChoiceViewHolder(parent);
    final ChoiceDelegate choiceDelegate = this;
    // Listeners are attached once per holder, not per bind; because they read innerItem at click
    // time, a recycled holder needs no rewiring when it is rebound.
    holder.getContainer().setOnClickListener((view) -> onContainerClicked(holder, choiceDelegate, view));
    ImageView infoButton = holder.getInfoButton();
    // btnInfo is optional in the layout, so layouts without it simply get no info listener.
    if (infoButton != null)
      infoButton.setOnClickListener((view) -> onInfoClicked(holder, view));
    return (RecyclerView.ViewHolder)holder;
  }

  @Override
  public void recycleViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    ((ChoiceDelegate.ChoiceViewHolder)holder).bindItem((ListItem.ChoiceItem2) item);
  }

  @Override
  public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    ChoiceDelegate.ChoiceViewHolder choiceHolder = (ChoiceDelegate.ChoiceViewHolder)holder;
    // Only the presence of a first payload matters; its value is never inspected.
    Object payload = CollectionsKt.getOrNull(payloads, 0);
    ListItem.ChoiceItem2 item0 = (ListItem.ChoiceItem2)item;
    // Without a payload the whole row is rebound, otherwise only its content is refreshed
    if (payload == null) {
      choiceHolder.bindItem(item0);
    } else {
      choiceHolder.updateItem(item0);
    }
  }

  @Override
  public void detachViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
  }

  public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    private final TextView valueView;

    private final ViewGroup parentView;

    private final ConstraintLayout container;

    /**
     * Written by both bindItem and updateItem, read by the click handlers through getInnerItem.
     */
    public ListItem.ChoiceItem2<Object> innerItem;

    private final ImageView infoButton;

    public ChoiceViewHolder(ViewGroup parent) {
      // attachToRoot is false because RecyclerView adds the row to the parent itself.
      super(LayoutInflater.from(parent.getContext()).inflate(ChoiceDelegate.this.layoutRes, parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      this.parentView = parent;
      View view = this.itemView.findViewById(R.id.txtTitle);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
      this.titleView = (TextView)view;
      view = this.itemView.findViewById(R.id.listValue);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.listValue)");
      this.valueView = (TextView)view;
      // btnInfo is the one optional view, so it is not null-checked here; every later use of
      // infoButton checks for null instead.
      this.infoButton = (ImageView)this.itemView.findViewById(R.id.btnInfo);
      view = this.itemView.findViewById(R.id.container);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
      this.container = (ConstraintLayout)view;
    }

    public final ConstraintLayout getContainer() {
      return this.container;
    }

    /**
     * Throws the uninitialized-property exception if the holder was never bound.
     */
    public final ListItem.ChoiceItem2<Object> getInnerItem() {
      ListItem.ChoiceItem2<Object> choiceItem = this.innerItem;
      if (choiceItem != null)
        return choiceItem;
      Intrinsics.throwUninitializedPropertyAccessException("innerItem");
      return null;
    }

    public final void setInnerItem(ListItem.ChoiceItem2<Object> choiceItem) {
      Intrinsics.checkNotNullParameter(choiceItem, "<set-?>");
      this.innerItem = choiceItem;
    }

    public final ImageView getInfoButton() {
      return this.infoButton;
    }

    public final void bindItem(ListItem.ChoiceItem2<Object> item) {
      Intrinsics.checkNotNullParameter(item, "item");
      setInnerItem(item);
      // The item id becomes the container's view id; this happens only on a full bind, so payload
      // updates keep the id from the last full bind.
      this.container.setId(item.getId());
      updateItem(item);
    }

    public final void updateItem(ListItem.ChoiceItem2<Object> item) {
      Intrinsics.checkNotNullParameter(item, "item");
      setInnerItem(item);
      this.titleView.setText((CharSequence)item.getTitle());
      Function0<Integer> colorProvider = item.getColorProvider();
      String tooltip = null;
      if (colorProvider != null) {
        int newColor = ((Number)colorProvider.invoke()).intValue();
        // The color is set only when it differs from the current one, avoiding a redundant setter
        // call on frequent updates.
        if (this.titleView.getCurrentTextColor() != newColor) {
          this.titleView.setTextColor(newColor);
        }
      }
      TextView textView = this.valueView;
      // The explicit value text may be null, in which case the text is derived from the selection
      // below.
      String valueText = (String)item.getValueText().invoke();
      if (valueText == null) {
        // No explicit text: show the value that belongs to the selected key
        List<String> list = (List<String>)item.getItemTitleList().invoke();
        // The title list and the key list are read as parallel lists: with keys [a, b, c], titles
        // [A, B, C] and selected key b, the index is 1 and B is shown. When indexOfOrNull yields
        // null, the first title is shown, so the title list needs at least one entry.
        Integer index = CollectionExtensionsKt.indexOfOrNull((List)item.getItemList().invoke(), item.getItemSelected().invoke());
        valueText = list.get(index != null ? index.intValue() : 0);
      }
      textView.setText((CharSequence)valueText);
      // There is no reset branch: with a null valueColor, a recycled holder keeps the color set
      // for an earlier item.
      Integer valueColor = item.getValueColor();
      if (valueColor != null) {
        int it = valueColor.intValue();
        this.valueView.setTextColor(it);
      }
      Function0<String> function04 = item.getTooltip();
      if (function04 != null) {
        tooltip = function04.invoke();
      }
      ImageView infoButton = this.infoButton;
      if (infoButton != null) {
        CharSequence it4 = tooltip;
        // The info button is shown only for a non-empty tooltip.
        infoButton.setVisibility(it4 != null && it4.length() != 0 ? View.VISIBLE : View.GONE);
      }
      // The row is interactive only with at least two titles and enabled true; for example, a
      // single option gives alpha 0.5 on both texts and a disabled, non-clickable container, since
      // there is nothing to choose.
      if (((List)item.getItemTitleList().invoke()).size() > 1 && ((Boolean)item.getEnabled().invoke()).booleanValue()) {
        float alpha = 1.0F;
        this.titleView.setAlpha(alpha);
        this.valueView.setAlpha(alpha);
        this.container.setClickable(true);
        this.container.setEnabled(true);
      } else {
        float alpha = 0.5F;
        this.titleView.setAlpha(alpha);
        this.valueView.setAlpha(alpha);
        this.container.setClickable(false);
        this.container.setEnabled(false);
      }
    }
  }
}
