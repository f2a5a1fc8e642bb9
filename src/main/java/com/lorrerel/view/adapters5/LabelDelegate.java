/*
 * Adapter delegate for header or label rows built from ListItem.HeaderItem. Full binds and payload
 * binds both run the same bindItem, so a header is always rebound completely. bindItem sets the
 * container id and the title text, then applies each optional style value (text size, color,
 * paddings and gravity) only when the item supplies it.
 */
package com.lorrerel.view.adapters5;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class LabelDelegate implements ViewHolderBinder {
  private final int layoutRes;

  public LabelDelegate(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  public final int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return (RecyclerView.ViewHolder)new LabelViewHolder(parent);
  }

  @Override
  public void recycleViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    ((LabelViewHolder)holder).bindItem((ListItem.HeaderItem)item);
  }

  @Override
  public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    ((LabelViewHolder)holder).bindItem((ListItem.HeaderItem)item);
  }

  @Override
  public void detachViewHolder(RecyclerView.ViewHolder holder) {
    ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
  }

  public final class LabelViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    private final FrameLayout container;

    private final ViewGroup parentView;

    public LabelViewHolder(ViewGroup parent) {
      // Inflated with attachToRoot false; the layout must contain txtTitle and a FrameLayout with
      // id container.
      super(LayoutInflater.from(parent.getContext()).inflate(LabelDelegate.this.getLayoutRes(), parent, false));
      Intrinsics.checkNotNullParameter(parent, "parent");
      this.parentView = parent;
      View view = this.itemView.findViewById(R.id.txtTitle);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
      this.titleView = (TextView)view;
      view = this.itemView.findViewById(R.id.container);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
      this.container = (FrameLayout)view;
    }

    public final void bindItem(ListItem.HeaderItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.container.setId(item.getId());
      // The title comes from a provider, so each rebind picks up its current value.
      this.titleView.setText((CharSequence)item.getValue().invoke());
      Integer textSize = item.getSize();
      // A null value leaves the current setting in place, which on a recycled holder may be the
      // one from an earlier header; the same holds for every optional value below.
      if (textSize != null) {
        float sizePx = textSize.intValue();
        // Size is given in pixels
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
      }
      Integer textColor = item.getColor();
      if (textColor != null) {
        int color = textColor.intValue();
        this.titleView.setTextColor(color);
      }
      // The item's margin values are applied as padding on the container, not as layout margins.
      Integer paddingBottom = item.getMarginBottom();
      if (paddingBottom != null) {
        int bottom = paddingBottom.intValue();
        ViewExtensionsKt.setPaddingBottom((View)this.container, bottom);
      }
      Integer paddingTop = item.getMarginTop();
      if (paddingTop != null) {
        int top = paddingTop.intValue();
        ViewExtensionsKt.setPaddingTop((View)this.container, top);
      }
      // The left value is passed to setPaddingStart.
      Integer paddingStart = item.getMarginLeft();
      if (paddingStart != null) {
        int start = paddingStart.intValue();
        ViewExtensionsKt.setPaddingStart((View)this.container, start);
      }
      Integer gravity = item.getGravity();
      if (gravity != null) {
        int gravityValue = gravity.intValue();
        // The value is passed straight to TextView.setGravity, so it must be an
        // android.view.Gravity flag combination.
        this.titleView.setGravity(gravityValue);
      }
    }
  }
}
