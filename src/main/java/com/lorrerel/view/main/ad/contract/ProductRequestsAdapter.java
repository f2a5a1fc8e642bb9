/*
 * Shows product requests in a RecyclerView, one row per request with title, status, type, date and
 * an info button. The adapter keeps a reference to the list it is given and does not change it, so
 * the owner changes that list and then notifies the adapter. A row tap passes the request's
 * product id to the supplied callback, but only when the request is cancelable. An info tap shows
 * the request's comment in a balloon anchored at the button. A partial bind with payload 0
 * refreshes only the views that depend on the cancel flag.
 */
package com.lorrerel.view.main.ad.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.model2.ProductRequest;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.extension.EntitlementLabelsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.List;

public final class ProductRequestsAdapter extends RecyclerView.Adapter<ProductRequestsAdapter.ViewHolder> {
    public static final ProductRequestsAdapter.Companion Companion = new ProductRequestsAdapter.Companion(null);
    /**
     * Positions from RecyclerView index straight into this shared list, so it must not change
     * without a matching notify call.
     */
    private final List<ProductRequest> items;
    private final int layoutResId;
    /**
     * Receives the product id of a cancelable row that was tapped.
     */
    private final Function1<Integer, Unit> onClick;

    @Override
    public long getItemId(int position) {
        // The id comes from the request's hashCode, so it stays stable only as long as that hash
        // stays the same for the same request.
        return this.items.get(position).hashCode();
    }

    /**
     * Returns a theme attribute, not a color; the caller resolves it through the view's context.
     * Any status other than the three listed gets the canceled color, and a null status throws
     * NullPointerException from the switch.
     */
    private final int statusColorAttr(RequestStatus status) {
        int attr;
        switch (status) {
            case PROCESSING:
                attr = R.attr.color_fragment_entitlement_element_request_new;
                break;
            case APPROVED:
                attr = R.attr.color_fragment_entitlement_element_request_approved;
                break;
            case REJECTED:
                attr = R.attr.color_fragment_entitlement_element_request_rejected;
                break;
            default:
                attr = R.attr.color_fragment_entitlement_element_request_canceled;
                break;
        }

        return attr;
    }

    /**
     * Picks the type label's color from the cancelable flag, which the presenter sets on each
     * request before the list is refreshed.
     */
    private final int cancelColorAttr(ProductRequest request) {
        return request.getCancelable() ? R.attr.color_fragment_entitlement_element_request_can_cancel
                : R.attr.color_fragment_entitlement_element_request_cant_cancel;
    }

    /**
     * Shows the text in a balloon anchored at balloonHost; nothing is written to the clipboard.
     */
    private final void copyToClipboard(View balloonHost, Context context, String text) {
        ViewExtensionsKt.showBalloon$default(balloonHost, text, null, 2, null);
    }

    /**
     * Reads the holder's position at click time, not the one from binding, so a recycled holder
     * acts on its current row. It returns when the holder has no adapter position (NO_POSITION).
     */
    private final void onCancelClick(ProductRequestsAdapter.ViewHolder vh) {
        if (vh.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        if (this.items.get(vh.getAdapterPosition()).getCancelable()) {
            this.onClick.invoke(this.items.get(vh.getAdapterPosition()).getProductId());
        }
    }

    /**
     * The info button is visible only when the comment is non-empty, so the balloon normally has
     * text to show.
     */
    private final void onInfoClick(ProductRequestsAdapter.ViewHolder vh) {
        if (vh.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        View infoButton = vh.getInfoButton();
        Context context = vh.getInfoButton().getContext();
        this.copyToClipboard(infoButton, context, this.items.get(vh.getAdapterPosition()).getComment());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ProductRequestsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        final ProductRequestsAdapter.ViewHolder vh = new ProductRequestsAdapter.ViewHolder(view);
        // Listeners are set once per holder, not on every bind; they find their row through the
        // holder when clicked, so they stay correct after recycling.
        vh.getContainer().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProductRequestsAdapter.this.onCancelClick(vh);
            }
        });
        vh.getInfoButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProductRequestsAdapter.this.onInfoClick(vh);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ProductRequestsAdapter.ViewHolder holder, int position) {
        ProductRequest item = this.items.get(position);
        holder.getTitleView().setText(item.getProductName());
        holder.getStatusView().setText(EntitlementLabelsKt.getStatusLabel(item.getRequestStatus()));
        TextView statusView = holder.getStatusView();
        Context statusContext = holder.getStatusView().getContext();
        // The attribute from statusColorAttr is resolved through the row's context into the color
        // int that setTextColor expects.
        statusView.setTextColor(ContextKt.resolveAttributeData$default(statusContext, this.statusColorAttr(item.getRequestStatus()), null, false, 6, null));
        holder.getTypeView().setText(EntitlementLabelsKt.getActionLabel(item.getRequestType()));
        TextView typeView = holder.getTypeView();
        Context typeContext = holder.getTypeView().getContext();
        typeView.setTextColor(ContextKt.resolveAttributeData$default(typeContext, this.cancelColorAttr(item), null, false, 6, null));
        holder.getDateView().setText(DateExtensionsKt.formatDateTime$default(item.getTime(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null));
        // Non-cancelable rows are made non-clickable. onCancelClick also checks the flag, so a
        // click that arrives late still does nothing.
        holder.getContainer().setClickable(item.getCancelable());
        // The button is hidden when the comment is null or empty.
        holder.getInfoButton().setVisibility(!StringUtils.isNullOrEmpty(item.getComment()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(ProductRequestsAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Only the first payload is checked: a list whose
        // first entry is not 0 leaves the row as it is.
        if (!payloads.isEmpty()) {
            // Payload 0 refreshes only the views that depend on the cancel state
            if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
                ProductRequest item = this.items.get(position);
                TextView typeView = holder.getTypeView();
                Context typeContext = holder.getTypeView().getContext();
                typeView.setTextColor(ContextKt.resolveAttributeData$default(typeContext, this.cancelColorAttr(item), null, false, 6, null));
                holder.getContainer().setClickable(item.getCancelable());
                // Kept in step with the full bind so that a partial refresh shows the same button
                // state.
                holder.getInfoButton().setVisibility(!StringUtils.isNullOrEmpty(item.getComment()) ? View.VISIBLE : View.GONE);
            }
        } else {
            this.onBindViewHolder(holder, position);
        }

    }

    /**
     * The wildcard callback type is cast so that it can be stored; only Integer product ids are
     * ever passed to it.
     */
    public ProductRequestsAdapter(List<ProductRequest> items, int layoutResId, Function1<? super Integer, Unit> onClick) {
        super();
        this.items = items;
        this.layoutResId = layoutResId;
        this.onClick = (Function1<Integer, Unit>) onClick;
    }

    /**
     * Looks up the row's child views once, in the constructor. Each id must exist in the inflated
     * layout with the cast type; a wrong type throws ClassCastException, and a missing id leaves
     * that getter returning null.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final ConstraintLayout container;
        private final TextView titleView;
        private final TextView statusView;
        private final TextView typeView;
        private final TextView dateView;
        private final ImageButton infoButton;

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final ImageButton getInfoButton() {
            return this.infoButton;
        }

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            View containerView = this.view.findViewById(R.id.container);
            this.container = (ConstraintLayout) containerView;
            View child = this.view.findViewById(R.id.txtTitle);
            this.titleView = (TextView) child;
            child = this.view.findViewById(R.id.txtRequestStatus);
            this.statusView = (TextView) child;
            child = this.view.findViewById(R.id.txtRequestType);
            this.typeView = (TextView) child;
            child = this.view.findViewById(R.id.txtDate);
            this.dateView = (TextView) child;
            child = this.view.findViewById(R.id.btnInfo);
            this.infoButton = (ImageButton) child;
        }
    }

    /**
     * Holds no members; the marker constructor lets the static field create it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
