/*
 * Shows a list of products as RecyclerView rows, each with a logo, name, price text, info button
 * and action button. The subscriber status read from the session at construction decides how the
 * price is shown: either one price, or a non-pro price and a pro price together with a tooltip.
 * For the two-price form, resolvePriceType classifies which prices are NaN, and bindPriceText and
 * buildTooltip pick the matching strings. onCreateViewHolder stores the parent context that
 * binding, the lazy placeholder icon and the size lookups all need, so it must run before any
 * bind. Clicks resolve the row at click time and then report the product id, show the description
 * or show the price tooltip.
 */
package com.lorrerel.view.main.ad.entitlement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.LocaleHelper;
import com.lorrerel.core.model.ProductItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ProStatus;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EntitlementAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Subscriber status captured once at construction. The field is final, so a later status
     * change in the session only takes effect in a new adapter. Create and bind compare it with
     * ProStatus keys boxed as Integer.
     */
    private final Object priceType;
    /**
     * Held by reference and not copied, so getItems returns this same list; a caller that changes
     * it must notify the adapter itself.
     */
    private final List<ProductItem> items;
    private final int layoutId;
    /**
     * Receives the product id of the row whose action button was pressed.
     */
    private final Function1<Integer, Unit> pressAction;
    /**
     * Set from the parent in createItemViewHolder. Any read before that throws an
     * uninitialized-property exception, which is why binding, the placeholder icon and the size
     * lookups depend on a holder having been created first.
     */
    private Context context;
    /**
     * The label strings are read on first use and then kept for the adapter's lifetime, shared by
     * every row.
     */
    private final Lazy freeLabel = LazyKt.lazy((Function0) FreeLabel.INSTANCE);
    private final Lazy currencyLabel = LazyKt.lazy((Function0) CurrencyLabel.INSTANCE);
    /**
     * Built from the stored context on first use and then kept, so it must not be read before
     * createItemViewHolder has run; the drawable comes from the theme of that first context.
     */
    private final Lazy placeholderIcon = LazyKt.lazy((Function0) new PlaceholderIcon());

    public EntitlementAdapter(final List<ProductItem> list, final int layoutId, final Function1<? super Integer, Unit> pressAction) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(pressAction, "pressAction");
        this.items = list;
        this.layoutId = layoutId;
        this.pressAction = (Function1<Integer, Unit>) pressAction;
        final RuleSettings details;
        // Reads the market data subscriber status from the session's position details once, here,
        // rather than on every bind.
        final Position position = ApiManager.INSTANCE.getSessionManager().getSession().getPosition();
        Object subscriberStatus;
        if (position != null && (details = position.getDetails()) != null) {
            subscriberStatus = details.getMarketDataSubscriberStatus();
        } else {
            // With no position or no details the status falls back to ProStatus.NONE.
            subscriberStatus = ProStatus.NONE;
        }
        this.priceType = subscriberStatus;
    }

    /**
     * Entry point for Kotlin default arguments: when bit 1 of mask is set, the items argument is
     * ignored and a new empty ArrayList is used. No other mask bit is checked.
     */
    public EntitlementAdapter(final List list, final int layoutId, final Function1 pressAction, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) new ArrayList() : list, layoutId, pressAction);
    }

    /**
     * Static accessor that lets the inner PlaceholderIcon read the private context field; it
     * returns null until a holder has been created.
     */
    public static final Context getContext(final EntitlementAdapter entitlementAdapter) {
        return entitlementAdapter.context;
    }

    // 3: both prices are NaN (free), 1: only the non-pro price is set, 2: only the pro price is set, 0: both are set
    private final Integer resolvePriceType(final ProductItem productItem) {
        // The NaN test on the non-pro price is repeated three times and gives the same result each
        // time. A null item or a null price counts as set, never as NaN, so a null item yields 0
        // and the method never returns null. Trace for nonPro = NaN, pro = 4.5: the first check
        // sees nonPro as NaN but pro is not, so 3 is not returned. The second check is skipped
        // because nonPro is NaN. The third check finds nonPro NaN, the labelled block finds pro
        // not NaN, proIsNaN becomes 0 and 2 is returned.
        int proIsNaN = 1;
        int nonProNaNForFree;
        Double productNonProPrice;
        if (productItem != null && (productNonProPrice = productItem.getProductNonProPrice()) != null && Double.isNaN(productNonProPrice)) {
            nonProNaNForFree = 1;
        } else {
            nonProNaNForFree = 0;
        }
        if (nonProNaNForFree != 0 && productItem != null) {
            final Double productProPrice = productItem.getProductProPrice();
            if (productProPrice != null && Double.isNaN(productProPrice)) {
                return 3;
            }
        }
        int nonProNaNForNonPro;
        Double productNonProPrice2;
        if (productItem != null && (productNonProPrice2 = productItem.getProductNonProPrice()) != null && Double.isNaN(productNonProPrice2)) {
            nonProNaNForNonPro = 1;
        } else {
            nonProNaNForNonPro = 0;
        }
        if (nonProNaNForNonPro == 0 && productItem != null) {
            final Double productProPrice2 = productItem.getProductProPrice();
            if (productProPrice2 != null && Double.isNaN(productProPrice2)) {
                return 1;
            }
        }
        int nonProNaNForPro;
        Double productNonProPrice3;
        if (productItem != null && (productNonProPrice3 = productItem.getProductNonProPrice()) != null && Double.isNaN(productNonProPrice3)) {
            nonProNaNForPro = 1;
        } else {
            nonProNaNForPro = 0;
        }
        // Reached when the non-pro price is not NaN and the pro price is not NaN, nulls included,
        // so the row counts as having both prices.
        if (nonProNaNForPro == 0) {
            return 0;
        }
        // Only reached when the non-pro price is NaN. proIsNaN stays 1 if pro is also NaN, but the
        // first check already returned 3 for that case; otherwise it is cleared and the result is
        // 2.
        proPriceCheck:
        {
            if (productItem != null) {
                final Double productProPrice3 = productItem.getProductProPrice();
                if (productProPrice3 != null && Double.isNaN(productProPrice3)) {
                    break proPriceCheck;
                }
            }
            proIsNaN = 0;
        }
        if (proIsNaN != 0) {
            return 0;
        }
        return 2;
    }

    private final void bindPriceText(
            final TextView textView,
            final ProductItem productItem,
            final String nonProPrice,
            final String proPrice
    ) {
        // Fills the two-price text used when the status is NOT_DEFINED; nonProPrice and proPrice
        // arrive already formatted with the product's precision. The context is needed to resolve
        // the small-size theme attribute and must have been set by createItemViewHolder.
        Context context = this.context;
        List list = null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        // Resolves the theme attribute to a dimension resource id; every case except the all-free
        // one sizes its numeric parts with it.
        final int resolveAttributeResourceId = ContextKt.resolveAttributeResourceId(context, R.attr.dimen_entitlement_element_product_price_small, null, false, 6, null);
        final Integer priceType = this.resolvePriceType(productItem);
        String highlightedText;
        Integer highlightedSize;
        // Cases by resolvePriceType: 3 shows only the free label in the big size, 1 shows the
        // non-pro price with the free label for pro, 2 shows the free label for non-pro with the
        // pro price, and 0 shows both prices. Each case sets the text first and then applies
        // sizes, passing substrings of the text just set.
        if (priceType == null || priceType != 3) {
            if (priceType == null || priceType != 1) {
                if (priceType == null || priceType != 2) {
                    if (priceType == null || priceType != 0) {
                        return;
                    }
                    // Both prices set: the format receives the non-pro price, the pro price and
                    // the currency, in that order.
                    final String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_both_price_num);
                    final StringCompanionObject instance = StringCompanionObject.INSTANCE;
                    final String text = String.format(format, Arrays.copyOf(new Object[]{nonProPrice, proPrice, productItem.getCurrency()}, 3));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    textView.setText((CharSequence) text);
                    List nonProParts;
                    if (nonProPrice != null) {
                        // Splitting on the locale decimal separator keeps only the whole part for
                        // sizing. With ',' as separator, "1234,50" gives ["1234", "50"] and "1234"
                        // is sized. Kotlin's split always returns at least one element, so the
                        // empty-string fallback is used only when the formatted price is null.
                        nonProParts = StringsKt.split((CharSequence) nonProPrice, new char[]{LocaleHelper.companion.getDecimalSeparator()}, false, 0);
                    } else {
                        nonProParts = null;
                    }
                    // list is still null at this point, so a null pro price leaves proParts null
                    // and the highlighted text becomes empty.
                    final List proParts = proPrice != null ? StringsKt.split((CharSequence) proPrice, new char[]{LocaleHelper.companion.getDecimalSeparator()}, false, 0) : list;
                    String nonProWhole;
                    if (nonProParts == null || (nonProWhole = (String) CollectionsKt.getOrNull(nonProParts, 0)) == null) {
                        nonProWhole = "";
                    }
                    // Sizes the non-pro whole part now; the pro whole part is sized by the shared
                    // call at the end.
                    TextViewExtensionsKt.setSubstringTextSize$default(textView, nonProWhole, Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
                    if (proParts == null) {
                        highlightedText = "";
                    } else {
                        highlightedText = (String) CollectionsKt.getOrNull(proParts, 0);
                        if (highlightedText == null) {
                            highlightedText = "";
                        }
                    }
                } else {
                    // Only the pro price set: the free label fills the non-pro slot, followed by
                    // the pro price and the currency.
                    final String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_only_pro_price_num);
                    final StringCompanionObject instance = StringCompanionObject.INSTANCE;
                    final String text = String.format(format, Arrays.copyOf(new Object[]{this.getFreeText(), proPrice, productItem.getCurrency()}, 3));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    textView.setText((CharSequence) text);
                    final List proParts = proPrice != null ? StringsKt.split((CharSequence) proPrice, new char[]{LocaleHelper.companion.getDecimalSeparator()}, false, 0) : list;
                    // Here the free label, standing for the missing non-pro price, gets the small
                    // size.
                    TextViewExtensionsKt.setSubstringTextSize$default(textView, this.getFreeText(), Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
                    if (proParts == null) {
                        highlightedText = "";
                    } else {
                        highlightedText = (String) CollectionsKt.getOrNull(proParts, 0);
                        if (highlightedText == null) {
                            highlightedText = "";
                        }
                    }
                }
                // Both branches above leave the pro whole part in highlightedText, and it gets the
                // small size too.
                highlightedSize = resolveAttributeResourceId;
            } else {
                // Only the non-pro price set: here the argument order is price, currency, then the
                // free label for the pro slot.
                final String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_only_non_pro_price_num);
                final StringCompanionObject instance = StringCompanionObject.INSTANCE;
                final String text = String.format(format, Arrays.copyOf(new Object[]{nonProPrice, productItem.getCurrency(), this.getFreeText()}, 3));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                textView.setText((CharSequence) text);
                if (nonProPrice != null) {
                    list = StringsKt.split((CharSequence) nonProPrice, new char[]{LocaleHelper.companion.getDecimalSeparator()}, false, 0);
                }
                String nonProWhole;
                if (list == null || (nonProWhole = (String) CollectionsKt.getOrNull(list, 0)) == null) {
                    nonProWhole = "";
                }
                TextViewExtensionsKt.setSubstringTextSize$default(textView, nonProWhole, Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
                // The free label standing for the pro price is sized at the small size by the
                // final call.
                highlightedText = this.getFreeText();
                highlightedSize = resolveAttributeResourceId;
            }
        } else {
            // Both NaN: the text is only the free label, sized with the big dimension resource
            // directly rather than through a theme attribute.
            textView.setText((CharSequence) this.getFreeText());
            highlightedText = this.getFreeText();
            highlightedSize = R.dimen.fragment_entitlement_element_product_price_big;
        }
        // Shared last step: applies highlightedSize to the substring chosen by the branch above.
        TextViewExtensionsKt.setSubstringTextSize$default(textView, highlightedText, highlightedSize, 0, 4, null);
    }

    private static final void onItemPress(final EntitlementAdapter entitlementAdapter, final ViewHolder holder, final View view) {
        Intrinsics.checkNotNullParameter(entitlementAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // The position is looked up at click time because the holder is reused. NO_POSITION means
        // the row is being removed or is not yet laid out, and indexing items with it would throw.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The callback receives the product id, not the row position.
        entitlementAdapter.pressAction.invoke(entitlementAdapter.items.get(holder.getAdapterPosition()).getProductId());
    }

    /**
     * Builds the text for the price balloon from the same price classification as bindPriceText,
     * but formats both prices itself using the product's precision.
     */
    private final String buildTooltip(final ProductItem productItem) {
        final Double productNonProPrice = productItem.getProductNonProPrice();
        final Double productProPrice = productItem.getProductProPrice();
        String tooltip = null;
        String formatNumber;
        if (productNonProPrice != null) {
            formatNumber = NumberFormatter.formatNumber((double) productNonProPrice, productItem.getPrecision(), null, 2, null);
        } else {
            formatNumber = null;
        }
        String formatNumber2;
        if (productProPrice != null) {
            formatNumber2 = NumberFormatter.formatNumber((double) productProPrice, productItem.getPrecision(), null, 2, null);
        } else {
            formatNumber2 = null;
        }
        final Integer priceType = this.resolvePriceType(productItem);
        String tooltipString;
        if (priceType == null || priceType != 3) {
            if (priceType == null || priceType != 1) {
                if (priceType == null || priceType != 2) {
                    if (priceType == null || priceType != 0) {
                        tooltipString = null;
                    } else {
                        String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_price_tooltip);
                        final StringCompanionObject instance = StringCompanionObject.INSTANCE;
                        // A null format string throws here instead of reaching String.format.
                        if (format == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("proTooltipString");
                            format = null;
                        }
                        // Both prices: the format arguments are the non-pro price, the pro price
                        // and the currency.
                        tooltipString = String.format(format, Arrays.copyOf(new Object[] { formatNumber, formatNumber2, productItem.getCurrency() }, 3));
                        Intrinsics.checkNotNullExpressionValue(tooltipString, "format(format, *args)");
                    }
                } else {
                    String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_pro_price_tooltip);
                    final StringCompanionObject instance = StringCompanionObject.INSTANCE;
                    if (format == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("proTooltipString");
                        format = null;
                    }
                    // The pro-only tooltip takes just the pro price and the currency.
                    tooltipString = String.format(format, Arrays.copyOf(new Object[] { formatNumber2, productItem.getCurrency() }, 2));
                    Intrinsics.checkNotNullExpressionValue(tooltipString, "format(format, *args)");
                }
            } else {
                String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_non_pro_price_tooltip);
                final StringCompanionObject instance = StringCompanionObject.INSTANCE;
                if (format == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nonProTooltipString");
                    format = null;
                }
                // The non-pro-only tooltip takes the non-pro price and the currency.
                tooltipString = String.format(format, Arrays.copyOf(new Object[] { formatNumber, productItem.getCurrency() }, 2));
                Intrinsics.checkNotNullExpressionValue(tooltipString, "format(format, *args)");
            }
        } else {
            // Both prices NaN: the tooltip is the free label, although onTooltipClick does not
            // call this method for that case.
            tooltipString = this.getFreeText();
        }
        // tooltipString is null only when the type falls outside 0 to 3, which resolvePriceType
        // never returns; that case throws instead of returning null.
        if (tooltipString == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tooltipString");
        } else {
            tooltip = tooltipString;
        }
        return tooltip;
    }

    /**
     * Shows the row's description in a balloon anchored on the info button. Bind sets the button
     * to GONE when the description is empty, so it cannot be tapped for an empty description.
     */
    private static final void onInfoClick(final EntitlementAdapter entitlementAdapter, final ViewHolder holder, final View view) {
        Intrinsics.checkNotNullParameter(entitlementAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ViewExtensionsKt.showBalloon(view, entitlementAdapter.items.get(holder.getAdapterPosition()).getDescription(), null, 2, null);
    }

    /**
     * Registered only when the status is NOT_DEFINED. Rows whose prices are both NaN show no
     * balloon, because their text is already the free label.
     */
    private static final void onTooltipClick(final EntitlementAdapter entitlementAdapter, final ViewHolder holder, final View view) {
        Intrinsics.checkNotNullParameter(entitlementAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        final Integer resolvePriceType = entitlementAdapter.resolvePriceType(entitlementAdapter.items.get(holder.getAdapterPosition()));
        if (resolvePriceType == null || resolvePriceType != 3) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            ViewExtensionsKt.showBalloon(view, entitlementAdapter.buildTooltip(entitlementAdapter.items.get(holder.getAdapterPosition())), null, 2, null);
        }
    }

    /**
     * The first call loads the string resource through the lazy field; later calls reuse it.
     */
    private final String getFreeText() {
        return (String) this.freeLabel.getValue();
    }

    /**
     * Format pattern taking a price and a currency, used for the single-price rows.
     */
    private final String getCurrencyText() {
        return (String) this.currencyLabel.getValue();
    }

    /**
     * Default product icon, used as the image placeholder, as the load error image, and when
     * building the image request throws.
     */
    private final Drawable getIconDrawable() {
        return (Drawable) this.placeholderIcon.getValue();
    }

    /**
     * Called by onCreateViewHolder. It keeps the parent context for later binds, inflates layoutId
     * without attaching it because RecyclerView attaches rows itself, and wires the click
     * listeners once per holder.
     */
    public ViewHolder createItemViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue((Object)context, "parent.context");
        // Overwritten each time a holder is created; all rows share this one field.
        this.context = context;
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "layoutInflater.inflate(layoutResId, parent, false)");
        final ViewHolder holder = new ViewHolder(inflate);
        // The listeners capture the holder, not a position, and resolve the row when clicked, so
        // they stay correct after the holder is rebound to another item.
        holder.getActionButton().setOnClickListener(o -> onItemPress(this, holder, (View)o));
        holder.getInfoButton().setOnClickListener(o -> onInfoClick(this, holder, (View)o));
        // The price text is clickable only for the NOT_DEFINED status, the one case where bind
        // shows the two-price form.
        if (Intrinsics.areEqual(this.priceType, Integer.valueOf(ProStatus.NOT_DEFINED.getKey()))) {
            holder.getPriceText().setOnClickListener(o -> onTooltipClick(this, holder, (View)o));
        }
        return holder;
    }

    /**
     * Returns the list the adapter reads itself, not a copy.
     */
    public final List<ProductItem> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        this.onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Fills one row: name, logo, info and action buttons, then the price text, whose form depends
     * on the status captured at construction. Every price branch uses the prices formatted with
     * the product's precision.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter((Object)holder, "holder");
        final ProductItem productItem = this.items.get(position);
        holder.getNameText().setText((CharSequence)productItem.getName());
        try {
            final ImageView logoImage = holder.getLogoImage();
            // The logo comes from the product's image bytes, which Coil loads asynchronously into
            // the view.
            final byte[] image = productItem.getImage();
            final ImageLoader imageLoader = Coil.imageLoader(logoImage.getContext());
            final ImageRequest.Builder builder = new ImageRequest.Builder(logoImage.getContext()).data(image).target(logoImage);
            // The image is not kept in the memory cache, so each bind decodes the bytes again.
            // Bitmaps use ARGB_8888, and the default icon serves as both placeholder and error
            // image.
            builder.memoryCachePolicy(CachePolicy.DISABLED);
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            builder.allowConversionToBitmap(true);
            builder.placeholder(this.getIconDrawable());
            builder.error(this.getIconDrawable());
            imageLoader.enqueue(builder.build());
        }
        catch (Exception ex) {
            // Only exceptions thrown while building or enqueuing the request land here; a load
            // that fails later shows the error drawable instead.
            holder.getLogoImage().setImageDrawable(this.getIconDrawable());
        }
        Integer visibility;
        // The info button is GONE when there is no description, so it takes no space;
        // otherwise it is VISIBLE.
        if (productItem.getDescription().length() > 0) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        holder.getInfoButton().setVisibility((int)visibility);
        int visibility2;
        // Default products get an INVISIBLE action button. It cannot be pressed but still
        // keeps its space, so rows stay aligned.
        if (productItem.isDefault()) {
            visibility2 = View.INVISIBLE;
        }
        else {
            visibility2 = View.VISIBLE;
        }
        holder.getActionButton().setVisibility(visibility2);
        // Background, title and text color all come from the product's action type; the color is a
        // theme attribute resolved against the stored context.
        holder.getActionButton().setBackgroundResource(productItem.getActionType().getDrawable());
        holder.getActionButton().setText((CharSequence)StringResources.INSTANCE.getString(productItem.getActionType().getTitleResId()));
        final Button actionButton = holder.getActionButton();
        Context colorContext = this.context;
        List list = null;
        if (colorContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            colorContext = null;
        }
        actionButton.setTextColor(ContextKt.resolveAttributeData(colorContext, productItem.getActionType().getTextColorResId(), null, false, 6, null));
        final Double productNonProPrice = productItem.getProductNonProPrice();
        final Double productProPrice = productItem.getProductProPrice();
        String formatNumber;
        // A null price stays null here, so the later split is skipped and the sized substring
        // becomes empty.
        if (productNonProPrice != null) {
            formatNumber = NumberFormatter.formatNumber((double)productNonProPrice, productItem.getPrecision(), null, 2, null);
        }
        else {
            formatNumber = null;
        }
        String formatNumber2;
        if (productProPrice != null) {
            formatNumber2 = NumberFormatter.formatNumber((double)productProPrice, productItem.getPrecision(), null, 2, null);
        }
        else {
            formatNumber2 = null;
        }
        Context sizeContext = this.context;
        if (sizeContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            sizeContext = null;
        }
        // Small size for the whole part of a price, shared by the single-price branches below.
        final int resolveAttributeResourceId = ContextKt.resolveAttributeResourceId(sizeContext, R.attr.dimen_entitlement_element_product_price_small, null, false, 6, null);
        // NOT_DEFINED uses the two-price form; only this status has the tooltip listener from
        // createItemViewHolder.
        if (Intrinsics.areEqual(this.priceType, Integer.valueOf(ProStatus.NOT_DEFINED.getKey()))) {
            this.bindPriceText(holder.getPriceText(), productItem, formatNumber, formatNumber2);
            return;
        }
        // NOT_REQUIRED shows the non-pro price; a NaN non-pro price shows the free label at the
        // small size instead.
        if (Intrinsics.areEqual(this.priceType, Integer.valueOf(ProStatus.NOT_REQUIRED.getKey()))) {
            if (productNonProPrice != null && Double.isNaN(productNonProPrice)) {
                holder.getPriceText().setText((CharSequence)this.getFreeText());
                TextViewExtensionsKt.setSubstringTextSize$default(holder.getPriceText(), this.getFreeText(), Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
                return;
            }
            final TextView priceText = holder.getPriceText();
            final StringCompanionObject instance = StringCompanionObject.INSTANCE;
            final String text = String.format(this.getCurrencyText(), Arrays.copyOf(new Object[] { formatNumber, productItem.getCurrency() }, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            priceText.setText((CharSequence)text);
            if (formatNumber != null) {
                // Only the part before the locale decimal separator is sized; for example, "99.95"
                // with '.' sizes "99".
                list = StringsKt.split((CharSequence)formatNumber, new char[] { LocaleHelper.companion.getDecimalSeparator() }, false, 0);
            }
            String integerPart;
            if (list == null || (integerPart = (String)CollectionsKt.getOrNull(list, 0)) == null) {
                integerPart = "";
            }
            TextViewExtensionsKt.setSubstringTextSize$default(priceText, integerPart, Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
            return;
        }
        // NON_PRO also shows the non-pro price, but a NaN price shows the free label at the big
        // dimension instead of the small one.
        if (Intrinsics.areEqual(this.priceType, Integer.valueOf(ProStatus.NON_PRO.getKey()))) {
            if (productNonProPrice != null && Double.isNaN(productNonProPrice)) {
                holder.getPriceText().setText((CharSequence)this.getFreeText());
                TextViewExtensionsKt.setSubstringTextSize$default(holder.getPriceText(), this.getFreeText(), Integer.valueOf(R.dimen.fragment_entitlement_element_product_price_big), 0, 4, null);
                return;
            }
            final TextView priceText2 = holder.getPriceText();
            final StringCompanionObject instance2 = StringCompanionObject.INSTANCE;
            final String text = String.format(this.getCurrencyText(), Arrays.copyOf(new Object[] { formatNumber, productItem.getCurrency() }, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            priceText2.setText((CharSequence)text);
            if (formatNumber != null) {
                list = StringsKt.split((CharSequence)formatNumber, new char[] { LocaleHelper.companion.getDecimalSeparator() }, false, 0);
            }
            String integerPart;
            if (list == null || (integerPart = (String)CollectionsKt.getOrNull(list, 0)) == null) {
                integerPart = "";
            }
            TextViewExtensionsKt.setSubstringTextSize$default(priceText2, integerPart, Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
            return;
        }
        // PRO shows the pro price; a NaN pro price shows the free label at the small size.
        if (Intrinsics.areEqual(this.priceType, Integer.valueOf(ProStatus.PRO.getKey()))) {
            if (productProPrice != null && Double.isNaN(productProPrice)) {
                holder.getPriceText().setText((CharSequence)this.getFreeText());
                TextViewExtensionsKt.setSubstringTextSize$default(holder.getPriceText(), this.getFreeText(), Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
                return;
            }
            final TextView priceText3 = holder.getPriceText();
            final StringCompanionObject instance3 = StringCompanionObject.INSTANCE;
            final String text = String.format(this.getCurrencyText(), Arrays.copyOf(new Object[] { formatNumber2, productItem.getCurrency() }, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            priceText3.setText((CharSequence)text);
            if (formatNumber2 != null) {
                list = StringsKt.split((CharSequence)formatNumber2, new char[] { LocaleHelper.companion.getDecimalSeparator() }, false, 0);
            }
            String integerPart;
            if (list == null || (integerPart = (String)CollectionsKt.getOrNull(list, 0)) == null) {
                integerPart = "";
            }
            TextViewExtensionsKt.setSubstringTextSize$default(priceText3, integerPart, Integer.valueOf(resolveAttributeResourceId), 0, 4, null);
            return;
        }
        // Any other status, including a stored value that matches none of the keys above, shows
        // only the free label with no size change.
        holder.getPriceText().setText((CharSequence)this.getFreeText());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(final int position) {
        // RecyclerView asks for this id when stable ids are enabled; duplicate product ids in the
        // list would give two rows the same id.
        return this.items.get(position).getProductId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Delegates to the typed creation method, which callers can also use directly.
        return this.createItemViewHolder(viewGroup, viewType);
    }

    /**
     * Looks up the row's views once per holder. The inflated layout must contain imgLogo, txtName,
     * txtPrice, btnInfo and btnAction with matching view types, or construction fails at the first
     * missing id or bad cast.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder
    {
        private final View rootView;
        private final ImageView logoImage;
        private final TextView nameText;
        private final TextView priceText;
        private final ImageView infoButton;
        private final Button actionButton;

        public ViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, "view");
            this.rootView = view;
            final View viewById = view.findViewById(R.id.imgLogo);
            Intrinsics.checkNotNullExpressionValue((Object)viewById, "view.findViewById(R.id.imgLogo)");
            this.logoImage = (ImageView)viewById;
            final View viewById2 = view.findViewById(R.id.txtName);
            Intrinsics.checkNotNullExpressionValue((Object)viewById2, "view.findViewById(R.id.txtName)");
            this.nameText = (TextView)viewById2;
            final View viewById3 = view.findViewById(R.id.txtPrice);
            Intrinsics.checkNotNullExpressionValue((Object)viewById3, "view.findViewById(R.id.txtPrice)");
            this.priceText = (TextView)viewById3;
            final View viewById4 = view.findViewById(R.id.btnInfo);
            Intrinsics.checkNotNullExpressionValue((Object)viewById4, "view.findViewById(R.id.btnInfo)");
            this.infoButton = (ImageView)viewById4;
            final View viewById5 = view.findViewById(R.id.btnAction);
            Intrinsics.checkNotNullExpressionValue((Object)viewById5, "view.findViewById(R.id.btnAction)");
            this.actionButton = (Button)viewById5;
        }

        public final TextView getPriceText() {
            return this.priceText;
        }

        public final ImageView getInfoButton() {
            return this.infoButton;
        }

        public final Button getActionButton() {
            return this.actionButton;
        }

        public final ImageView getLogoImage() {
            return this.logoImage;
        }

        public final TextView getNameText() {
            return this.nameText;
        }
    }

    /**
     * Has no members; the marker constructor follows Kotlin's synthetic-constructor calling
     * convention.
     */
    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Lazy initializer for the default icon. As an inner class it reads the outer adapter's
     * context through the static accessor.
     */
    private final class PlaceholderIcon extends Lambda implements Function0
    {
        PlaceholderIcon() {
            super(0);
        }

        /**
         * Resolves the ic_product_default theme attribute to a drawable; it throws if no holder
         * has been created yet.
         */
        public final Drawable getDefaultDrawable() {
            Context context = EntitlementAdapter.getContext(EntitlementAdapter.this);
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getThemeDrawable(context, R.attr.ic_product_default);
        }

        @Override
        public Object invoke() {
            return this.getDefaultDrawable();
        }
    }
}
