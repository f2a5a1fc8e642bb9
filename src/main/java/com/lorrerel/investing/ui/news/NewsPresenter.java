/*
 * Drives the news list. It reads cached news from the session's NewsManager and keeps, in its own
 * list, the items dated on or after the selected period's start. It then tells the attached
 * NewsView how to redraw. subscribeToEvents reloads once, then listens on the EventBus on the main
 * thread for three event types, all tracked in one CompositeDisposable that unsubscribe clears.
 * The period dialog is built from the provider singletons and ChoiceHandler, which writes back
 * into the same list.
 */
package com.lorrerel.investing.ui.news;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.investing.dialog.ChoiceItemBuilder;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model.ItemListPayload;
import com.lorrerel.profinanceapi.model.ItemPayload;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.main.news.NewsPeriodSelector;

public final class NewsPresenter extends BasePresenter<NewsView> {
    /**
     * Final, so the view and ChoiceHandler share one reference whose contents change but whose
     * identity does not.
     */
    private final List<NewsItem> items = new ArrayList<>();
    private final Router router;
    private final AccountMenuPresenter headerPresenter;
    /**
     * Starts null and is reset to null on every attachView; NewsFragment hands it to the list
     * adapter.
     */
    private final ValueHolder<NewsItem> itemSubject;
    /**
     * Collects every subscription made in subscribeToEvents so unsubscribe can drop them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public NewsPresenter(Router router, AccountMenuPresenter presenterHeader) {
        super();
        this.router = router;
        this.headerPresenter = presenterHeader;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.itemSubject = new ValueHolder<>(null);
    }

    // Lets ChoiceHandler reach the private item list
    public static final List<NewsItem> getItems(NewsPresenter presenter) {
        return presenter.items;
    }

    /**
     * Static accessor so ChoiceHandler can trigger the private renderView.
     */
    public static final void refreshItems(NewsPresenter presenter) {
        presenter.renderView();
    }

    private final void renderView() {
        // The view is re-read before each call and each call is skipped when no view is attached.
        NewsView view = this.getView();
        if (view != null) {
            view.showNews(this.items);
        }

        view = this.getView();
        if (view != null) {
            view.setLoading(this.items.isEmpty());
        }

    }

    private final void loadItems() {
        // Unlike ChoiceHandler, this uses getNews with its default argument instead of the
        // selected feed's route id.
        Iterable allNews = (Iterable)NewsManager.getNews$default(ApiManager.INSTANCE.getSessionManager().getNewsManager(), null, 1, null);
        Collection filtered = new ArrayList();
        Iterator iterator = allNews.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            NewsItem newsItem = (NewsItem)element;
            Date date = newsItem.getDate();
            // Undated items count as time zero and pass only if the period starts at or before the
            // epoch.
            long time = date != null ? date.getTime() : 0L;
            if (time >= NewsPeriodSelector.instance.getSelectedPeriod().getStartDate().getTimeInMillis()) {
                filtered.add(element);
            }
        }

        List actList = CollectionsKt.toMutableList(filtered);
        int addedCount;
        NewsView view;
        // Only growth replaces the held list. Holding 5 and filtering 8 gives addedCount 3 and
        // showNewsAt. Filtering 5 or fewer keeps the old items and just calls appendNews.
        if (actList.size() > this.items.size()) {
            addedCount = actList.size() - this.items.size();
            CollectionExtensionsKt.replaceContents(this.items, actList);
            view = this.getView();
            if (view != null) {
                view.showNewsAt(this.items, addedCount);
            }
        } else {
            view = this.getView();
            if (view != null) {
                view.appendNews(this.items);
            }
        }

        view = this.getView();
        if (view != null) {
            view.setLoading(this.items.isEmpty());
        }

    }

    @Override
    public void attachView(NewsView view) {
        super.attachView(view);
        // Clears any earlier selected item so a reattached view starts without one.
        itemSubject.setValue(null);
    }
    public final void onItemSelected(NewsItem item) {
        // Opens the details screen by the item's id, then redraws the list.
        this.router.openNewsDetails(null, item.getItemId());
        this.renderView();
    }

    @Override
    public void onStart() {
        super.onStart();
        headerPresenter.setTitle(StringResources.INSTANCE.getString(R.string.investing_menu_title_news));
    }

    @Override
    public void detachView() {
        super.detachView();
        // With the list emptied, the next loadItems counts every filtered item as new: 0 held and
        // 8 filtered gives addedCount 8.
        this.items.clear();
    }

    public final ValueHolder<NewsItem> getItemSubject() {
        return this.itemSubject;
    }

    public final void showChoiceMenu() {
        // Fills the choice builder with titles, values and the default period from
        // NewsPeriodSelector, and routes the chosen period to ChoiceHandler.
        kotlin.jvm.functions.Function1 setup = builder -> {
            ChoiceItemBuilder<CalendarPeriod> choiceItem = (ChoiceItemBuilder<CalendarPeriod>) builder;
            choiceItem.itemsTitle(TitleProvider.INSTANCE);
            choiceItem.itemsValue(ValuesProvider.INSTANCE);
            choiceItem.itemDefault(DefaultItemProvider.INSTANCE);
            choiceItem.onChoose(new ChoiceHandler(this));
            return Unit.INSTANCE;
        };
        DialogManager.INSTANCE.createChoiceItem(setup);
    }

    public final void subscribeToEvents() {
        // Loads at once so the list is current before any event arrives.
        loadItems();
        // Events are delivered on the Android main thread because the handlers touch the view.
        io.reactivex.Observable payloadEvents = EventBus.instance.eventsOfType(ItemPayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // An ItemPayload redraws through showNews and setLoading, then also calls appendNews with
        // the same list.
        kotlin.jvm.functions.Function1 onPayload = event -> {
            renderView();
            NewsView view = getView();
            if (view != null) {
                view.appendNews(items);
            }
            return Unit.INSTANCE;
        };
        disposables.add(payloadEvents.subscribe(event -> onPayload.invoke(event)));
        io.reactivex.Observable holderEvents = EventBus.instance.eventsOfType(ItemListHolder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // An ItemListHolder reruns the full filter and the growth check.
        kotlin.jvm.functions.Function1 onHolder = event -> {
            loadItems();
            return Unit.INSTANCE;
        };
        disposables.add(holderEvents.subscribe(event -> onHolder.invoke(event)));
        io.reactivex.Observable listPayloadEvents = EventBus.instance.eventsOfType(ItemListPayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // An ItemListPayload only refreshes visible rows without reloading.
        kotlin.jvm.functions.Function1 onListPayload = event -> {
            NewsView view = getView();
            if (view != null) {
                view.appendNews(items);
            }
            return Unit.INSTANCE;
        };
        disposables.add(listPayloadEvents.subscribe(event -> onListPayload.invoke(event)));
    }

    public final void openNewsFilter() {
        FragmentNavigator.popBackStack$default((FragmentNavigator)this.router, 1, 0, 2, null);
    }

    public final void unsubscribe() {
        // clear, not dispose, leaves the container usable, so the next subscribeToEvents can add
        // to it again.
        this.disposables.clear();
    }


}
