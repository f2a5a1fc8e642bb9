/*
 * Binds position groups into RecyclerView rows. Each row shows a symbol-name field above a
 * two-column grid of inner data columns, both built by the PositionInfoProvider. createViewHolder
 * inflates the row and wires two click paths. The group checkbox reports the group directly, while
 * the row container and any inner grid cell flip the checkbox through toggleAndNotify and then
 * report it, so onGroupClick runs once per click on any of these. bind rebuilds the inner column
 * list, sets the name field and refreshes the whole inner adapter, while bindPayload only rebuilds
 * the list and refreshes the visible inner rows.
 */
package com.lorrerel.view.positiongroups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.ElementPositionGroupBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.PositionGroup;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.PositionButtonBinder;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.view.main.positions.ClickableAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PositionGroupAdapter extends PositionButtonBinder implements ViewHolderBinder {
    /**
     * Invoked with the row's current group from the checkbox listener and from toggleAndNotify.
     */
    private Function1<? super PositionGroup, Unit> onGroupClick;
    /**
     * Supplies both the inner grid columns and the symbol-name column, and is asked again on every
     * bind and bindPayload.
     */
    private final PositionInfoProvider preparePositionFields;

    public PositionGroupAdapter(PositionInfoProvider preparePositionFields, Function1<? super PositionGroup, Unit> onGroupClick) {
        Intrinsics.checkNotNullParameter(preparePositionFields, "preparePositionFields");
        Intrinsics.checkNotNullParameter(onGroupClick, "onGroupClick");
        this.preparePositionFields = preparePositionFields;
        this.onGroupClick = onGroupClick;
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ElementPositionGroupBinding binding = ElementPositionGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        final PositionGroupViewHolder holder = new PositionGroupViewHolder(binding);
        // Clicking the checkbox toggles its own checked state, so this path only reports the
        // group; going through toggleAndNotify here would flip it a second time.
        holder.getBinding().chkGroupPosition.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PositionGroupAdapter.onGroupItemClick(PositionGroupAdapter.this, holder, view);
            }
        });
        // The container has no checked state, so its click goes through toggleAndNotify, which
        // flips the checkbox by hand before reporting.
        holder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PositionGroupAdapter.onToggleClick(holder, view);
            }
        });
        return holder;
    }

    private static final void onToggleClick(PositionGroupViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        holder.toggleAndNotify();
    }

    /**
     * The holder's item is read at click time, so the callback gets the group bound last; a click
     * before the first bind throws from getItem.
     */
    private static final void onGroupItemClick(PositionGroupAdapter positionGroupAdapter, PositionGroupViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(positionGroupAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        positionGroupAdapter.onGroupClick.invoke(holder.getItem());
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the holder came from createViewHolder and the item is a PositionGroup;
        // anything else throws ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((PositionGroupViewHolder) holder).bind((PositionGroup) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        // Payload contents are ignored; any payload update goes through bindPayload, which skips
        // the name field and the full inner refresh.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((PositionGroupViewHolder) holder).bindPayload((PositionGroup) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class PositionGroupViewHolder extends RecyclerView.ViewHolder {
        private final ElementPositionGroupBinding binding;
        /**
         * Holds the inner ClickableAdapter, created on the first getInnerAdapter call. That same
         * call also attaches the adapter and layout manager to listInner.
         */
        private final Lazy innerAdapterLazy;
        /**
         * Backing list given to the inner adapter when it is created. It is final, so bind and
         * bindPayload change its contents and never swap the instance the adapter holds.
         */
        private final List<DataColumn> innerItems;
        /**
         * Null until setItem runs; read through getItem, which throws
         * UninitializedPropertyAccessException while it is still null.
         */
        public PositionGroup item;
        private final Lazy layoutManagerLazy;

        public final void setItem(PositionGroup positionGroup) {
            Intrinsics.checkNotNullParameter(positionGroup, "<set-?>");
            this.item = positionGroup;
        }

        /**
         * Runs once through innerAdapterLazy and builds the inner adapter over innerItems. Its
         * click callback calls toggleAndNotify, so tapping any inner cell selects the group just
         * like tapping the container.
         */
        final class InnerAdapterFactory extends Lambda<ClickableAdapter> implements Function0<ClickableAdapter> {
            InnerAdapterFactory() {
                super(0);
            }

            public final ClickableAdapter create() {
                final PositionGroupViewHolder positionGroupViewHolder = PositionGroupViewHolder.this;
                // 4 is the Kotlin default-arguments mask: the third constructor argument keeps its default
                ClickableAdapter adapter = new ClickableAdapter(positionGroupViewHolder.getInnerItems(), new Function0<Unit>() {
                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        onInnerClick();
                        return Unit.INSTANCE;
                    }

                    public final void onInnerClick() {
                        PositionGroupAdapter.PositionGroupViewHolder.this.toggleAndNotify();
                    }
                }, null, 4, null);
                // Stable IDs let notifyDataSetChanged match existing inner views to their items,
                // and with the item animator removed the per-bind refreshes apply without change
                // animations.
                adapter.setHasStableIds(true);
                PositionGroupViewHolder.this.getBinding().listInner.setItemAnimator(null);
                // This is the only place the lazy layout manager is read, so it is created here,
                // once per holder, together with the inner adapter.
                PositionGroupViewHolder.this.getBinding().listInner.setLayoutManager(PositionGroupViewHolder.this.getLayoutManager());
                PositionGroupViewHolder.this.getBinding().listInner.setAdapter(adapter);
                return adapter;
            }

            @Override // kotlin.jvm.functions.Function0
            public ClickableAdapter invoke() {
                return create();
            }
        }

        final class LayoutManagerFactory extends Lambda<GridLayoutManager> implements Function0<GridLayoutManager> {
            LayoutManagerFactory() {
                super(0);
            }

            public final GridLayoutManager create() {
                // Two spans lay the inner columns out two per row; for example, six columns fill
                // three rows. The application context is passed rather than the view's context.
                return new GridLayoutManager(PositionGroupViewHolder.this.getBinding().listInner.getContext().getApplicationContext(), 2);
            }

            @Override // kotlin.jvm.functions.Function0
            public GridLayoutManager invoke() {
                return create();
            }
        }

        public PositionGroupViewHolder(ElementPositionGroupBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.innerItems = new ArrayList();
            this.layoutManagerLazy = LazyKt.lazy(new LayoutManagerFactory());
            this.innerAdapterLazy = LazyKt.lazy(new InnerAdapterFactory());
        }

        private final GridLayoutManager getLayoutManager() {
            return (GridLayoutManager) this.layoutManagerLazy.getValue();
        }

        public final List<DataColumn> getInnerItems() {
            return this.innerItems;
        }

        private final ClickableAdapter getInnerAdapter() {
            return (ClickableAdapter) this.innerAdapterLazy.getValue();
        }

        /**
         * Shared by container clicks and inner cell clicks. It flips the checkbox locally, then
         * reports the group the holder currently has.
         */
        public final void toggleAndNotify() {
            binding.chkGroupPosition.setChecked(!binding.chkGroupPosition.isChecked());
            PositionGroupAdapter.this.onGroupClick.invoke(getItem());
        }

        public final ElementPositionGroupBinding getBinding() {
            return this.binding;
        }

        public final PositionGroup getItem() {
            PositionGroup positionGroup = this.item;
            if (positionGroup != null) {
                return positionGroup;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        /**
         * Full bind: stores the group, rebuilds the inner columns and sets txtField0. It then
         * calls getInnerAdapter, which on the first bind also creates and attaches the inner
         * adapter before notifying it.
         */
        public final void bind(PositionGroup item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            List<DataColumn> list = this.innerItems;
            PositionInfoProvider positionInfoProvider = PositionGroupAdapter.this.preparePositionFields;
            List<DataColumn> buildPositionGroupItems = positionInfoProvider.buildPositionGroupItems(item);
            CollectionExtensionsKt.replaceContents(list, buildPositionGroupItems);
            DataColumn column = PositionGroupAdapter.this.preparePositionFields.buildSymbolNameItem(item);
            binding.txtField0.setText((CharSequence) column.getDisplayText());
            binding.txtField0.setTextColor(column.getColor());
            // The view id comes from the column, so txtField0's id changes with each bound group.
            binding.txtField0.setId(column.getValueId());
            getInnerAdapter().notifyDataSetChanged();
        }

        /**
         * Partial bind: refreshes the inner column values and leaves txtField0 as the last full
         * bind set it. It never reads innerAdapterLazy, so it depends on listInner already
         * carrying the adapter attached by bind.
         */
        public final void bindPayload(PositionGroup item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            List<DataColumn> list = this.innerItems;
            PositionInfoProvider positionInfoProvider = PositionGroupAdapter.this.preparePositionFields;
            List<DataColumn> buildPositionGroupItems = positionInfoProvider.buildPositionGroupItems(item);
            CollectionExtensionsKt.replaceContents(list, buildPositionGroupItems);
            RecyclerView recyclerView = binding.listInner;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listInner");
            // Hands listInner to postVisibleItemsChanged with the boxed payload 0, rather than
            // notifying the inner adapter directly as bind does.
            RecyclerViewHelpers.postVisibleItemsChanged(recyclerView, Integer.valueOf(0));
        }
    }
}
