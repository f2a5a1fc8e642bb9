/*
 * Shows a popup menu anchored below a view, with a dimming overlay added to the activity's root
 * that leaves the view's visible area uncovered. showContextMenu builds the ContextMenu settings,
 * inflates the menu and an optional symbol header, and fills the item list. It arranges for the
 * popup to close when the surrounding list's data changes, when the user drags in that list, or
 * when the view detaches. Every close, and the case where the popup is never shown, goes through
 * onPopupDismissed. That method removes the overlay on a later pass, releases the parent's touch
 * interception, unregisters the data observer and calls onDone. The five-argument overload
 * supplies a no-op onDone.
 */
package com.lorrerel.view.customViews.contextMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lorrerel.binding.CustomContextMenuBinding;
import com.lorrerel.binding.CustomContextMenuSymbolBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.ListDividerDecoration;

public final class ContextMenuKt {
    public static final void showContextMenu(final View view, final Function0<Unit> onDone, final Function1<? super ContextMenu, Unit> settings) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        Intrinsics.checkNotNullParameter(settings, "settings");

        final var _settings = new ContextMenu(view.getContext(), settings);

        final var activity = ViewExtensionsKt.findActivity(view.getContext());
        var inflater = activity != null ? activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;

        // The instanceof test covers both a missing activity and a service that is not a
        // LayoutInflater; either way the method returns without showing anything or calling
        // onDone.
        if ((inflater instanceof LayoutInflater ? (LayoutInflater) inflater : null) == null) {
            return;
        }

        final var inflater1 = (LayoutInflater) inflater;
        final var binding = CustomContextMenuBinding.inflate(inflater1);

        final var activity1 = ViewExtensionsKt.findActivity(view.getContext());
        if (activity1 == null) {
            return;
        }

        final var recycler = ViewExtensionsKt.findRecyclerView(view);
        // True when there is no enclosing RecyclerView or it reports no item decoration. The same
        // flag gates both the request here and its release in onPopupDismissed, so the two stay
        // paired.
        final boolean disallowInterceptTouchEvent = recycler == null || !RecyclerViewHelpers.hasItemDecoration(recycler);

        final var parent = view.getParent();
        if (parent != null) {
            Boolean disallow;
            if (disallowInterceptTouchEvent) {
                disallow = true;
            } else {
                disallow = null;
            }
            if (disallow != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
        }

        final var viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);

        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0; the overlay is built
        // on the application context.
        final var decorator = new ContextBackgroundView(view.getContext().getApplicationContext(), null, 0, 6, null);
        decorator.setId(R.id.id_context_menu_decorator);

        // When the menu is marked opened no cut-out is set, and the overlay covers the whole root,
        // including the view.
        if (!_settings.isOpened()) {
            decorator.setExcludedRect(viewRect);
        }

        final var window = activity1.getWindow();
        final var root = window != null && window.getDecorView() != null ? window.getDecorView().getRootView() : null;
        final ViewGroup decoratorParent = root instanceof ViewGroup ? (ViewGroup) root : null;
        if (decoratorParent != null) {
            // removeDecorator checks the same isClosed flag, so the overlay is only removed when
            // it was added, provided the flag does not change in between.
            if (!_settings.isClosed()) {
                decoratorParent.addView(decorator);
            }
        }

        if (_settings.getSymbol() != null) {
            final var symbolView = CustomContextMenuSymbolBinding.inflate(inflater1);

            // Index 0 places the symbol header before any existing children of the menu root.
            binding.getRoot().addView(symbolView.getRoot(), 0);

            symbolView.symbolContainer.setCardBackgroundColor(_settings.getSymbol().getBackground());
            ImageViewExtKt.bindSymbolImageVisibility$default(symbolView.symbolLogo, _settings.getSymbol().getSymbol(), false, 2, null);
            symbolView.txtSymbolName.setText((CharSequence) _settings.getSymbol().getSymbol().getSymbolName());
            symbolView.txtChange.setText((CharSequence) _settings.getSymbol().getChange());

            String description = _settings.getSymbol().getSymbol().getInstrument().getDescription();
            // A null description is treated as empty, and the description line is hidden unless it
            // has at least one character.
            if (description == null) {
                description = "";
            }
            symbolView.txtSymbolDescription.setText((CharSequence) description);
            symbolView.txtSymbolDescription.setVisibility(description.length() > 0 ? View.VISIBLE : View.GONE);
        }

        final var popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the popup close it, which also
        // runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);

        // These holders let the listeners and the dismiss callback read values that are set later.
        // Each stays null when its branch does not run, which the cleanup checks.
        final var adapterDataObserver = new Ref.ObjectRef<RecyclerView.AdapterDataObserver>();
        final var touchListener = new Ref.ObjectRef<RecyclerView.OnItemTouchListener>();

        final var adapter = ViewExtensionsKt.findRecyclerView(view) != null ? ViewExtensionsKt.findRecyclerView(view).getAdapter() : null;
        if (adapter != null) {
            // Close the menu as soon as the underlying list data changes.
            adapterDataObserver.element = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    popupWindow.dismiss();
                }

                // A change with a payload is an in-place refresh (live prices), not new data.
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    if (payload == null) {
                        popupWindow.dismiss();
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    popupWindow.dismiss();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    popupWindow.dismiss();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    popupWindow.dismiss();
                }
            };
            adapter.registerAdapterDataObserver(adapterDataObserver.element);

            // A y of 0 marks the start point as unset, so the first ACTION_MOVE records it. Later
            // moves close the menu once the vertical distance passes 10 pixels. Starting at y 200,
            // a move to y 211 gives 11 and dismisses, while a move to y 210 does not.
            final var firstTouch = new PointF(0, 0);
            if (ViewExtensionsKt.findRecyclerView(view) != null) {
                touchListener.element = new RecyclerView.SimpleOnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (firstTouch.y == 0) {
                            firstTouch.set(event.getX(), event.getY());
                        }
                        if (Math.abs(firstTouch.y - event.getY()) > 10) {
                            popupWindow.dismiss();
                        }
                    }
                    // Returning false never takes the gesture, so the list still scrolls normally.
                    return false;
                    }
                };
                ViewExtensionsKt.findRecyclerView(view).addOnItemTouchListener(touchListener.element);
            }
        } else if (ViewCompat.isAttachedToWindow(view)) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View view) {
                    Intrinsics.checkNotNullParameter(view, "view");
                }

                public void onViewDetachedFromWindow(View _view) {
                    Intrinsics.checkNotNullParameter(_view, "view");
                    view.removeOnAttachStateChangeListener(this);
                    popupWindow.dismiss();
                }
            });
        }

        binding.container.setCardBackgroundColor(
            ContextKt.resolveAttributeData(view.getContext(), R.attr.color_context_menu_background, null, false, 6, null)
        );

        final var listDateItems = binding.listDateItems;

        final var context = listDateItems.getContext();
        final var layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listDateItems.setLayoutManager(layoutManager);

        listDateItems.setItemAnimator(null);

        final var drawable = listDateItems.getContext().getDrawable(R.drawable.divider_list);
        listDateItems.addItemDecoration(new ListDividerDecoration(drawable));

        final var visibleItems = _settings.getVisibleItems();
        // Passed to the adapter, which calls it after an item's action, so any enabled tap closes
        // the menu.
        final Function0<Unit> onClick = () -> {
            popupWindow.dismiss();
            return Unit.INSTANCE;
        };
        listDateItems.setAdapter(new ContextMenuAdapter(visibleItems, onClick));

        final var _adapter = adapter;
        // The dismiss listener is the single cleanup path for the overlay, the touch-intercept
        // request, the observer, the touch listener and onDone.
        popupWindow.setOnDismissListener(() -> {
            // The touch listener is removed here because onPopupDismissed does not receive the
            // RecyclerView. recycler is the same list the listener was added to, since both come
            // from findRecyclerView(view).
            if (recycler != null && touchListener.element != null) {
                recycler.removeOnItemTouchListener(touchListener.element);
            }
            onPopupDismissed(activity1, view, adapterDataObserver, onDone, decorator, _settings, disallowInterceptTouchEvent, _adapter);
        });

        // Measuring with 0 specs means UNSPECIFIED in both directions, which gives the content's
        // natural size; the height is then capped at 600 dp. For example, where 600 dp comes to
        // 1800 px, a content height of 2000 px is set to 1800, and one of 900 px is kept.
        binding.getRoot().measure(0, 0);
        final var width = binding.getRoot().getMeasuredWidth();
        final var requestedHeight = Integer.min(binding.getRoot().getMeasuredHeight(), (int) NumberFormatter.dpToPx(600));

        popupWindow.setWidth(width);
        popupWindow.setHeight(requestedHeight);
        // The popup is shown only when a close trigger was registered, either the data observer or
        // the detach listener. Otherwise cleanup runs at once, so the overlay is removed and
        // onDone still fires.
        if (adapter != null || ViewCompat.isAttachedToWindow(view)) {
            popupWindow.showAsDropDown(view);
        } else {
            onPopupDismissed(activity1, view, adapterDataObserver, onDone, decorator, _settings, disallowInterceptTouchEvent, _adapter);
        }

        // Haptic feedback runs in both branches, including when the popup was not shown.
        ContextKt.performHapticFeedback(view, VibrateType.VIBRATE_LONG_PRESS);
    }

    /**
     * The overlay removal is posted to the root view's queue rather than done at once. Then
     * interception is released and the observer unregistered, with onDone called last.
     */
    private static final void onPopupDismissed(Activity activity, View view, Ref.ObjectRef<RecyclerView.AdapterDataObserver> adapterDataObserver,
            Function0<Unit> onDone, ContextBackgroundView decorator, ContextMenu _settings, boolean disallowInterceptTouchEvent,
            RecyclerView.Adapter adapter) {
        final var window = activity.getWindow();
        if (window != null) {
            final var decorView = window.getDecorView();
            if (decorView != null) {
                final var rootView = decorView.getRootView();
                if (rootView != null) {
                    rootView.post(() -> removeDecorator(activity, decorator, _settings));
                }
            }
        }

        final var parent = view.getParent();
        if (parent != null && disallowInterceptTouchEvent) {
            parent.requestDisallowInterceptTouchEvent(false);
        }

        final var observer = adapterDataObserver.element;
        // observer is null when the view had no list adapter, and adapter is the one it was
        // registered on.
        if (observer != null && adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        onDone.invoke();
    }

    private static final void removeDecorator(Activity activity, ContextBackgroundView decorator, ContextMenu _settings) {
        final var window = activity.getWindow();
        final var root = window != null && window.getDecorView() != null ? window.getDecorView().getRootView() : null;
        final var parent = root instanceof ViewGroup ? (ViewGroup) root : null;
        if (parent != null) {
            // Matches the condition under which showContextMenu added the overlay.
            final var parent1 = !_settings.isClosed() ? parent : null;
            if (parent1 != null) {
                parent1.removeView(decorator);
            }
        }
    }

    // Default-arguments variant: bit 1 of the mask replaces onDone with a no-op.
    public static void showContextMenu(View view, Function0 onDone, Function1 settings, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onDone = NoOpCallback.INSTANCE;
        }

        showContextMenu(view, onDone, settings);
    }

    /**
     * A shared stateless instance used as the default onDone; invoke does nothing and returns
     * Unit.
     */
    static final class NoOpCallback extends Lambda implements Function0{
        public static final NoOpCallback INSTANCE = new NoOpCallback();

        public NoOpCallback() {
            super(0);
        }

        public final void run() {
        }
        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }
    }
}
