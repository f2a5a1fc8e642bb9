/*
 * Binds instrument logos into ImageViews with Coil, and swaps an eye icon on or off. Both binding
 * methods store the shown symbol's SymbolID in the view's tag and return early when it matches, so
 * rebinding the same symbol starts no new request. Each builds a local fallback bitmap via
 * TradeExtensionsKt.createSymbolIcon, or the ic_cash drawable when none is produced. It then
 * either loads the instrument's logo URL with that fallback as placeholder and error image, or
 * loads the fallback itself with memory caching off. bindSymbolImageVisibility also shows or hides
 * the logo from branding settings, a force flag and the app type.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.customViews.ShadowLayout;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImageViewExtKt {
    /**
     * Shows the open-eye icon; setEyeClosed below shows the closed one.
     */
    public static final void setEyeOpen(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageResource(R.drawable.ic_eye_open);
    }

    public static final void setEyeClosed(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageResource(R.drawable.ic_eye_close);
    }

    /**
     * Unlike bindSymbolImageVisibility, this never hides the view, and with a null symbol it still
     * loads the ic_cash drawable.
     */
    public static final void bindSymbolImage(ImageView imageView, SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Object tag = imageView.getTag();
        SymbolID currentTag = tag instanceof SymbolID ? (SymbolID) tag : null;
        Object newTag = symbol != null ? symbol.getSymbolId() : null;
        // With no symbol the tag candidate becomes the ic_cash resource ID as an Integer. Since
        // currentTag only ever holds a SymbolID or null, that Integer never compares equal, so a
        // null symbol reloads the placeholder on every call.
        if (newTag == null) {
            newTag = Integer.valueOf((int) R.drawable.ic_cash);
        }
        // The view already shows this symbol
        if (Intrinsics.areEqual(currentTag, newTag)) {
            return;
        }
        Object symbolTag = null;
        if (symbol != null) {
            symbolTag = symbol.getSymbolId();
        }
        if (symbolTag == null) {
            symbolTag = Integer.valueOf((int) R.drawable.ic_cash);
        }
        // The tag is set before loading starts, so a second call for the same symbol while the
        // request is pending returns at the check above.
        imageView.setTag(symbolTag);
        // Holds the text passed to createSymbolIcon's callback. It stays empty unless that
        // callback runs with enable_test_functions set, and the error listener below reads it
        // later.
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = "";
        final ImageView imageView2 = imageView;
        Drawable drawable = AppCompatResources.getDrawable(imageView2.getContext(), R.drawable.ic_cash);
        if (symbol != null) {
            Context context = imageView2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            // The icon is sized from the layout params' height, so the view must already have
            // layout params here or this line throws.
            Bitmap createSymbolIcon = TradeExtensionsKt.createSymbolIcon(symbol, context, imageView2.getLayoutParams().height, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String description) {
                    handleDescription(description);
                    return Unit.INSTANCE;
                }

                public final void handleDescription(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Only with the enable_test_functions resource flag: the content description
                    // becomes the logo URL when present, else the reported text.
                    if (imageView2.getResources().getBoolean(R.bool.enable_test_functions)) {
                        objectRef.element = it;
                        imageView2.setContentDescription((CharSequence) (symbol.getInstrument().getLogoUrl() != null ? symbol.getInstrument().getLogoUrl() : objectRef.element));
                    }
                }
            });
            if (createSymbolIcon != null) {
                Resources resources = imageView2.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "this.resources");
                drawable = new BitmapDrawable(resources, createSymbolIcon);
            }
        }
        String logoUrl = null;
        if (symbol != null) {
            Instrument instrument = symbol.getInstrument();
            if (instrument != null) {
                logoUrl = instrument.getLogoUrl();
            }
        }
        // With no logo URL, the fallback drawable itself is the request data, with memory caching
        // turned off for it.
        if (logoUrl == null) {
            ImageLoader imageLoader = Coil.imageLoader(imageView2.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView2.getContext()).data((Object) drawable).target(imageView2);
            builder.memoryCachePolicy(CachePolicy.DISABLED);
            builder.placeholder(drawable);
            imageLoader.enqueue(builder.build());
            return;
        }
        ImageLoader imageLoader2 = Coil.imageLoader(imageView2.getContext());
        ImageRequest.Builder builder2 = new ImageRequest.Builder(imageView2.getContext()).data((Object) logoUrl).target(imageView2);
        // The download is cached in memory under the key from getLogoCacheKey, and the fallback
        // drawable covers both loading and failure.
        builder2.memoryCacheKey(TradeExtensionsKt.getLogoCacheKey(symbol));
        builder2.placeholder(drawable);
        builder2.error(drawable);
        builder2.listener(new ImageRequest.Listener() {
            @Override
            public void onStart(ImageRequest request) {
            }

            @Override
            public void onCancel(ImageRequest request) {
            }

            @Override
            public void onError(ImageRequest request, coil.request.ErrorResult result) {
                // On a failed download the content description becomes the recorded text, which is
                // empty unless test functions stored one.
                imageView2.setContentDescription((CharSequence) objectRef.element);
            }

            @Override
            public void onSuccess(ImageRequest request, coil.request.SuccessResult result) {
            }
        });
        imageLoader2.enqueue(builder2.build());
    }

    /**
     * Default-argument bridge: bit value 2 in mask marks forceDefault as omitted and makes it
     * false; for example, mask 2 with forceDefault true still passes false. marker is not read.
     */
    public static void bindSymbolImageVisibility$default(ImageView imageView, SymbolInfo symbolInfo, boolean forceDefault, int mask, Object marker) {
        if ((mask & 2) != 0) {
            forceDefault = false;
        }
        bindSymbolImageVisibility(imageView, symbolInfo, forceDefault);
    }

    /**
     * forceDefault true makes the logo visible whatever the settings say, and it also skips the
     * logo URL so only the local icon is shown.
     */
    public static final void bindSymbolImageVisibility(ImageView imageView, SymbolInfo symbol, boolean forceDefault) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Object tag = imageView.getTag();
        boolean isVisible;
        SymbolID symbolID = tag instanceof SymbolID ? (SymbolID) tag : null;
        SymbolID newId = symbol != null ? symbol.getSymbolId() : null;
        // A null symbol on a view whose tag holds no SymbolID returns here as well, leaving
        // visibility and image unchanged.
        if (Intrinsics.areEqual(symbolID, newId)) {
            return;
        }
        imageView.setTag(symbol != null ? symbol.getSymbolId() : null);
        // Logos are shown when enabled for the session, forced by the caller or in the investing app
        if (!ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isVisibleInstrumentLogo() && !forceDefault && AppSettings.FeatureFlags.getAppType() != AppType.INVESTING_APP) {
            isVisible = false;
        } else {
            isVisible = true;
        }
        // When the ImageView's direct parent is a ShadowLayout, visibility is applied to that
        // wrapper instead of the image view.
        ViewParent parent = imageView.getParent();
        View view = null;
        ShadowLayout shadowLayout = parent instanceof ShadowLayout ? (ShadowLayout) parent : null;
        if (shadowLayout != null) {
            view = shadowLayout;
        }
        if (view == null) {
            view = imageView;
        }
        View view2 = view;
        int visibility;
        if (isVisible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view2.setVisibility(visibility);
        // A hidden view gets no image request at all.
        if (!isVisible) {
            return;
        }
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = "";
        final ImageView imageView2 = imageView;
        // With a null symbol nothing is loaded, and the view keeps whatever image it had.
        if (symbol != null) {
            Context context = imageView2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            Bitmap createSymbolIcon = TradeExtensionsKt.createSymbolIcon(symbol, context, imageView2.getLayoutParams().height, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String description) {
                    handleDescription(description);
                    return Unit.INSTANCE;
                }

                public final void handleDescription(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (imageView2.getResources().getBoolean(R.bool.enable_test_functions)) {
                        objectRef.element = it;
                        imageView2.setContentDescription((CharSequence) (symbol.getInstrument().getLogoUrl() != null ? symbol.getInstrument().getLogoUrl() : objectRef.element));
                    }
                }
            });
            // If no icon bitmap is produced, the ic_cash drawable is used in its place.
            Drawable bitmapDrawable = AppCompatResources.getDrawable(imageView2.getContext(), R.drawable.ic_cash);
            if (createSymbolIcon != null) {
                Resources resources = imageView2.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "this.resources");
                bitmapDrawable = new BitmapDrawable(resources, createSymbolIcon);
            }
            // Loading is skipped only when neither a bitmap nor the ic_cash drawable could be
            // obtained.
            if (bitmapDrawable != null) {
                // The logo URL is used unless forceDefault is set; for example, forceDefault true
                // with a URL present still takes the local-icon branch below.
                if (symbol.getInstrument().getLogoUrl() != null && !forceDefault) {
                    final String logoUrl = symbol.getInstrument().getLogoUrl();
                    ImageLoader imageLoader = Coil.imageLoader(imageView2.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView2.getContext()).data((Object) logoUrl).target(imageView2);
                    builder.memoryCacheKey(TradeExtensionsKt.getLogoCacheKey(symbol));
                    Drawable drawable2 = (Drawable) bitmapDrawable;
                    builder.placeholder(drawable2);
                    builder.error(drawable2);
                    builder.listener(new ImageRequest.Listener() {
                        @Override
                        public void onStart(ImageRequest request) {
                        }

                        @Override
                        public void onCancel(ImageRequest request) {
                        }

                        @Override
                        public void onError(ImageRequest request, coil.request.ErrorResult result) {
                            imageView2.setContentDescription((CharSequence) objectRef.element);
                        }

                        @Override
                        public void onSuccess(ImageRequest request, coil.request.SuccessResult result) {
                        }
                    });
                    imageLoader.enqueue(builder.build());
                    return;
                }
                // Local-icon branch: the fallback drawable is loaded as the image itself, with
                // memory caching off.
                ImageLoader imageLoader2 = Coil.imageLoader(imageView2.getContext());
                ImageRequest.Builder builder2 = new ImageRequest.Builder(imageView2.getContext()).data((Object) bitmapDrawable).target(imageView2);
                builder2.memoryCachePolicy(CachePolicy.DISABLED);
                builder2.placeholder((Drawable) bitmapDrawable);
                imageLoader2.enqueue(builder2.build());
            }
        }
    }

    /** The same as bindSymbolImageVisibility's default-argument form. */
    public static void loadLogo(ImageView imageView, SymbolInfo symbolInfo, boolean forceDefault, int mask, Object marker) {
        bindSymbolImageVisibility$default(imageView, symbolInfo, forceDefault, mask, marker);
    }

    /** The same as bindSymbolImageVisibility's default-argument form. */
    public static void loadSymbolLogo(ImageView imageView, SymbolInfo symbolInfo, boolean forceDefault, int mask, Object marker) {
        bindSymbolImageVisibility$default(imageView, symbolInfo, forceDefault, mask, marker);
    }

}
