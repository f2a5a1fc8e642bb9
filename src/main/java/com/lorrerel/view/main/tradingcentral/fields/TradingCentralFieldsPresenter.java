/*
 * Drives one trading-central tab: it pulls that tab's article data from the parent
 * TradingCentralPresenter, picks one article, turns it into key/value rows and pushes the
 * article's date and visibility flags to the view. setTab must be the first call; it stores the
 * tab, loads the first article and refreshes the view. prepareTitles later lets the user pick
 * another article by date, which reruns the same load with that index. The items list is owned
 * here and shared with the fragment's adapter, so it is cleared and refilled in place, never
 * replaced.
 */
package com.lorrerel.view.main.tradingcentral.fields;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.Analysis;
import com.lorrerel.core.model.Article;
import com.lorrerel.core.model.Content;
import com.lorrerel.core.model.Header;
import com.lorrerel.core.model.Items;
import com.lorrerel.core.model.SpannableKeyItem;
import com.lorrerel.core.model.TradingCentralObject;
import com.lorrerel.core.symbolinfo.TradingCentralRows;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.panel.TradingCentralType;
import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.main.tradingcentral.TradingCentralPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TradingCentralFieldsPresenter extends BasePresenter<TradingCentralFieldsView> {
    /**
     * Parent presenter: source of the alert, technical and candlestick data and receiver of each
     * loaded article.
     */
    private final TradingCentralPresenter centralPresenter;
    /**
     * The article shown now; set by updateDate and read for the rows, the parent notification and
     * the picker's default entry.
     */
    private Article currentGroup;
    private final Lazy dateFormat$delegate;
    /**
     * Never null: starts as TradingCentralObject(null) and is replaced by each load.
     */
    private TradingCentralObject data;
    private final ArrayList<SpannableKeyItem> items;
    private final TradingCentralRows prepareFields;
    private TradingCentralType selectedTab;

    public TradingCentralFieldsPresenter(TradingCentralPresenter centralPresenter, TradingCentralRows prepareTradingCentralFields) {
        Intrinsics.checkNotNullParameter(centralPresenter, "tradingCentralPresenter");
        Intrinsics.checkNotNullParameter(prepareTradingCentralFields, "prepareTradingCentralFields");
        this.centralPresenter = centralPresenter;
        this.prepareFields = prepareTradingCentralFields;
        this.items = new ArrayList<>();
        this.data = new TradingCentralObject(null);
        this.dateFormat$delegate = LazyKt.lazy(DateFormatInitializer.INSTANCE);
    }

    /**
     * Stores group in currentGroup, even when null, and for a non-null group shows its header date
     * in short date and time style; a null group leaves the label as it was.
     */
    private final void updateDate(Article group) {
        try {
            this.currentGroup = group;
            if (group != null) {
                SimpleDateFormat dateFormat = getDateFormat();
                Analysis analysis = group.getAnalysis();
                String longDate = "";
                Content content;
                Header header;
                String dateTime;
                // Any missing link in analysis, content, header or dateTime falls back to an empty
                // string.
                if (analysis == null || (content = analysis.getContent()) == null || (header = content.getHeader()) == null || (dateTime = header.getDateTime()) == null) {
                    dateTime = "";
                }
                // parse reads the text in the yyyyMMddHH:mm pattern as UTC and throws
                // ParseException for text it cannot read, which the catch below rethrows.
                Date date = dateFormat.parse(dateTime);
                if (date != null) {
                    String formatted = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
                    if (formatted != null) {
                        longDate = formatted;
                    }
                }
                TradingCentralFieldsView fragmentActivity = getView();
                if (fragmentActivity != null) {
                    fragmentActivity.setValueText(longDate);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, checked or not, so callers see the
            // ParseException itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * item is the article index, or null for the first one. With no tab set nothing happens;
     * otherwise the matching loader refills items and the parent is told which article this tab
     * now shows.
     */
    private final void onTabSelected(Integer item) {
        TradingCentralType tradingCentralType = this.selectedTab;
        if (tradingCentralType != null) {
            switch (tradingCentralType) {
                case ALERTS:
                    loadAlerts(item);
                    break;
                case TECHNICAL_ANALYSIS:
                    loadTechnicalAnalysis(item);
                    break;
                case CANDLESTICKS:
                    loadCandlesticks(item);
                    break;
                // Returns before the parent is notified.
                default:
                    return;
            }
            this.centralPresenter.onTradingCentralLoaded(this.currentGroup, tradingCentralType);
        }
    }

    private final void loadAlerts(Integer item) {
        List<Article> article;
        this.data = this.centralPresenter.getAlertsData();
        // null means the first article; an index past the end of the list throws
        // IndexOutOfBoundsException from get.
        int index = item != null ? item.intValue() : 0;
        Items items = this.data.getItems();
        // With no item list or no article list, null is passed and currentGroup becomes null.
        updateDate((items == null || (article = items.getArticle()) == null) ? null : article.get(index));
        this.items.clear();
        Article group = this.currentGroup;
        if (group != null) {
            // Rows are built only when an article was found, so an empty data set leaves items
            // empty and setTab shows the placeholder.
            this.items.addAll(this.prepareFields.getAlertRows(group));
        }
    }

    private final void loadTechnicalAnalysis(Integer item) {
        List<Article> article;
        this.data = this.centralPresenter.getTechnicalData();
        int index = item != null ? item.intValue() : 0;
        Items items = this.data.getItems();
        updateDate((items == null || (article = items.getArticle()) == null) ? null : article.get(index));
        this.items.clear();
        Article group = this.currentGroup;
        if (group != null) {
            this.items.addAll(this.prepareFields.getTechnicalRows(group));
        }
    }

    private final void loadCandlesticks(Integer item) {
        List<Article> article;
        this.data = this.centralPresenter.getCandlestickData();
        int index = item != null ? item.intValue() : 0;
        Items items = this.data.getItems();
        updateDate((items == null || (article = items.getArticle()) == null) ? null : article.get(index));
        this.items.clear();
        Items items2 = this.data.getItems();
        if (items2 != null) {
            List<Article> article2 = items2.getArticle();
            if (article2 != null) {
                // This is the same article, at the same index, that updateDate just stored in
                // currentGroup.
                Article article3 = article2.get(index);
                if (article3 != null) {
                    this.items.addAll(this.prepareFields.getCandlestickRows(article3));
                }
            }
        }
    }

    private final SimpleDateFormat getDateFormat() {
        return (SimpleDateFormat) this.dateFormat$delegate.getValue();
    }

    /**
     * The date picker is offered only with at least two articles: with 1 article the date
     * container is hidden, with 2 it is shown.
     */
    private final void updateNavigation() {
        List<Article> article;
        Items items = this.data.getItems();
        int size = (items == null || (article = items.getArticle()) == null) ? 0 : article.size();
        TradingCentralFieldsView fragmentActivity = getView();
        if (fragmentActivity != null) {
            fragmentActivity.setDateVisible(size > 1);
        }
    }

    /**
     * Order matters: the load fills data and items first, so the navigation and placeholder checks
     * below see the new tab's state, and refreshAdapter then redraws the list.
     */
    public final void setTab(TradingCentralType tab) {
        this.selectedTab = tab;
        onTabSelected(null);
        updateNavigation();
        TradingCentralFieldsView fragmentActivity = getView();
        if (fragmentActivity != null) {
            fragmentActivity.setPlaceholderVisible(this.items.isEmpty());
        }
        TradingCentralFieldsView fragmentActivity2 = getView();
        if (fragmentActivity2 != null) {
            fragmentActivity2.refreshAdapter();
        }
    }

    /**
     * Returns the live list, not a copy; the fragment's adapter reads from it.
     */
    public final ArrayList<SpannableKeyItem> getItems() {
        return this.items;
    }

    // Offers the dates of all articles as a choice list; picking one shows that article.
    public final void prepareTitles() {
        try {
            Items items = this.data.getItems();
            if (items != null) {
                List<Article> articles = items.getArticle();
                if (articles != null) {
                    // One title per article in article order, so a title's position equals its
                    // article's index.
                    Collection<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(articles, 10));
                    for (Article article : articles) {
                        SimpleDateFormat dateFormat = getDateFormat();
                        Analysis analysis = article.getAnalysis();
                        String longDate = "";
                        Content content;
                        Header header;
                        String dateTime;
                        if (analysis == null || (content = analysis.getContent()) == null || (header = content.getHeader()) == null || (dateTime = header.getDateTime()) == null) {
                            dateTime = "";
                        }
                        Date date = dateFormat.parse(dateTime);
                        if (date != null) {
                            String formatted = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
                            if (formatted != null) {
                                longDate = formatted;
                            }
                        }
                        destination.add(longDate);
                    }
                    List<String> titles = (List<String>) destination;
                    Items items2 = this.data.getItems();
                    if (items2 != null) {
                        List<Article> articles2 = items2.getArticle();
                        if (articles2 != null) {
                            // Position of the shown article, found with equals, used as the
                            // dialog's default entry.
                            int selectedIndex = CollectionsKt.indexOf(articles2, this.currentGroup);
                            DialogManager.INSTANCE.createChoiceItem((ListDialog<String> builder) -> {
                                builder.itemDefault(scope -> titles.get(selectedIndex));
                                builder.itemsTitle(scope -> titles);
                                builder.itemsValue(scope -> titles);
                                builder.onItemClick(title -> {
                                    // indexOf returns the first matching title, so with titles [A,
                                    // B, B] picking either B loads article 1.
                                    onTabSelected(titles.indexOf(title));
                                    TradingCentralFieldsView fragmentActivity = getView();
                                    if (fragmentActivity != null) {
                                        fragmentActivity.refreshAdapter();
                                    }
                                    return Unit.INSTANCE;
                                });
                                return Unit.INSTANCE;
                            });
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called from the placeholder button to have the parent presenter show its content.
     */
    public final void onChartSelected() {
        this.centralPresenter.showContent();
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
