/*
 * Turns an article's analysis into lists of label and value rows for display. getTechnicalRows,
 * getCandlestickRows and getAlertRows each walk the article's analysis, content, header and option
 * chain, add one row per present field in a fixed order, and drop null rows into a new mutable
 * list at the end. Each row comes from a private builder that pairs a localized label from
 * StringResources with a SpannableString value and a fixed pair of key and value view ids. The
 * Context is used only to resolve theme colors for arrow rows. Every date row of an instance
 * shares one lazily built UTC date parser.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;
import android.text.SpannableString;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.Analysis;
import com.lorrerel.core.model.Article;
import com.lorrerel.core.model.ChartLevels;
import com.lorrerel.core.model.Content;
import com.lorrerel.core.model.Header;
import com.lorrerel.core.model.Momentum;
import com.lorrerel.core.model.Option;
import com.lorrerel.core.model.Paragraph;
import com.lorrerel.core.model.SpannableKeyItem;
import com.lorrerel.core.model.Story;
import com.lorrerel.core.model.Strength;
import com.lorrerel.core.model.Trend;
import com.lorrerel.core.model.Volatility;
import com.lorrerel.core.model.Watch;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.TextKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TradingCentralRows {

    /**
     * Read only by buildTrendRow and buildIndicatorRow to resolve color attributes from the
     * current theme; labels come from StringResources instead.
     */
    private final Context context;
    /**
     * Wraps DateFormatFactory so the parser is built on the first getDateFormat call and reused
     * for every later date row of this instance; an instance that never builds a date row never
     * creates it.
     */
    private final Lazy dateFormatLazy;
    /**
     * Empty companion instance; it declares no members.
     */
    public static final Companion Companion = new Companion(null);

    public TradingCentralRows(Context context) {
        // A null context is rejected here at once, naming the parameter, instead of failing later
        // when a color is resolved.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dateFormatLazy = LazyKt.lazy((Function0) DateFormatFactory.instance);
    }

    /**
     * Rows come in this order: title, date, period type, the recognised story paragraphs in their
     * own order, expected move 1 and 2, pivot, last price, resistance 1 to 3, support 1 to 3. A
     * null field or any missing link in the chain just omits that row, so an article with no
     * analysis yields an empty list.
     */
    public final List<SpannableKeyItem> getTechnicalRows(Article articleTA) {
        Intrinsics.checkNotNullParameter(articleTA, "articleTA");
        // Raw list; no builder used in this method returns null, but the final filterNotNull keeps
        // the same return path as the other two getters.
        List rows = (List) new ArrayList();
        Analysis analysis = articleTA.getAnalysis();
        if (analysis != null) {
            Content content = analysis.getContent();
            if (content != null) {
                Story story = content.getStory();
                if (story != null) {
                    String title = story.getTitle();
                    if (title != null) {
                        rows.add(buildTitleRow(title));
                    }
                }
            }
        }
        // Each section re-reads the chain from the article instead of reusing the previous locals,
        // so the sections are independent and can be reordered or removed one at a time.
        Analysis analysis1 = articleTA.getAnalysis();
        if (analysis1 != null) {
            Content content = analysis1.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    String dateTime = header.getDateTime();
                    if (dateTime != null) {
                        // The raw header string is parsed inside buildDateRow; an unparseable
                        // value still yields a date row, with an empty value.
                        rows.add(buildDateRow(dateTime));
                    }
                }
            }
        }
        Analysis analysis2 = articleTA.getAnalysis();
        if (analysis2 != null) {
            Content content = analysis2.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    String term = header.getTerm();
                    if (term != null) {
                        // Term codes ST and MT are translated; any other term is shown as given.
                        rows.add(buildPeriodTypeRow(term));
                    }
                }
            }
        }
        Analysis analysis3 = articleTA.getAnalysis();
        if (analysis3 != null) {
            Content content = analysis3.getContent();
            if (content != null) {
                Story story = content.getStory();
                if (story != null) {
                    List<Paragraph> paragraphs = story.getParagraph();
                    if (paragraphs != null) {
                        // The first pass keeps only non-null paragraph texts, in order, so
                        // paragraphs whose content is null never reach the prefix matching.
                        Iterable<Paragraph> iterable = (Iterable) paragraphs;
                        Collection destination = (Collection) new ArrayList();
                        for (Paragraph element : iterable) {
                            String it = element.getContent();
                            if (it != null) {
                                destination.add(it);
                            }
                        }
                        // Only paragraphs with a known prefix become rows
                        for (String it : (List<String>) destination) {
                            SpannableKeyItem row;
                            // Matching is case sensitive and anchored at the very start: "our
                            // preference: x" or " Our preference:" with a leading space match none
                            // of the three prefixes and are skipped.
                            if (StringsKt.startsWith(it, "Our preference:", false)) {
                                row = buildOurPreferenceRow(it);
                            } else if (StringsKt.startsWith(it, "Alternative scenario:", false)) {
                                row = buildAlternativeScenarioRow(it);
                            } else {
                                if (!StringsKt.startsWith(it, "Comment:", false)) {
                                    continue;
                                }
                                row = buildCommentRow(it);
                            }
                            // Several paragraphs with the same prefix each add their own row, and
                            // all of them share that prefix's view ids.
                            rows.add(row);
                        }
                    }
                }
            }
        }
        Analysis analysis4 = articleTA.getAnalysis();
        if (analysis4 != null) {
            Content content = analysis4.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    Option option = header.getOption();
                    if (option != null) {
                        // Percent strings are shown untouched; nothing is parsed as a number, so
                        // any text is accepted.
                        String expectedMove1Percent = option.getExpectedmove1Percent();
                        if (expectedMove1Percent != null) {
                            rows.add(buildExpectedMove1Row(expectedMove1Percent));
                        }
                    }
                }
            }
        }
        Analysis analysis5 = articleTA.getAnalysis();
        if (analysis5 != null) {
            Content content = analysis5.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    Option option = header.getOption();
                    if (option != null) {
                        String expectedMove2Percent = option.getExpectedmove2Percent();
                        if (expectedMove2Percent != null) {
                            rows.add(buildExpectedMove2Row(expectedMove2Percent));
                        }
                    }
                }
            }
        }
        // Shared by the next eight sections: each condition reassigns them through short-circuit
        // assignments, so they hold values only for the branch whose condition just succeeded.
        Content content;
        Header header;
        Option option;
        Analysis analysis6 = articleTA.getAnalysis();
        if (!(analysis6 == null || (content = analysis6.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            // Chart levels may be absent even when the option exists; then pivot is null and no
            // row is added.
            String pivot = chartlevels != null ? chartlevels.getPivot() : null;
            if (pivot != null) {
                rows.add(buildPivotRow(pivot));
            }
        }
        Analysis analysis7 = articleTA.getAnalysis();
        if (!(analysis7 == null || (content = analysis7.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            String last = chartlevels != null ? chartlevels.getLast() : null;
            if (last != null) {
                rows.add(buildLastPriceRow(last));
            }
        }
        Analysis analysis8 = articleTA.getAnalysis();
        if (!(analysis8 == null || (content = analysis8.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            // Resistances and then supports are each added only when present, so a missing level 2
            // still lets level 3 appear under its own label rather than shifting labels down.
            String resistance1 = chartlevels != null ? chartlevels.getResistance1() : null;
            if (resistance1 != null) {
                rows.add(buildResistance1Row(resistance1));
            }
        }
        Analysis analysis9 = articleTA.getAnalysis();
        if (!(analysis9 == null || (content = analysis9.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            String resistance2 = chartlevels != null ? chartlevels.getResistance2() : null;
            if (resistance2 != null) {
                rows.add(buildResistance2Row(resistance2));
            }
        }
        Analysis analysis10 = articleTA.getAnalysis();
        if (!(analysis10 == null || (content = analysis10.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            String resistance3 = chartlevels != null ? chartlevels.getResistance3() : null;
            if (resistance3 != null) {
                rows.add(buildResistance3Row(resistance3));
            }
        }
        Analysis analysis11 = articleTA.getAnalysis();
        if (!(analysis11 == null || (content = analysis11.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            String support1 = chartlevels != null ? chartlevels.getSupport1() : null;
            if (support1 != null) {
                rows.add(buildSupport1Row(support1));
            }
        }
        Analysis analysis12 = articleTA.getAnalysis();
        if (!(analysis12 == null || (content = analysis12.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            String support2 = chartlevels != null ? chartlevels.getSupport2() : null;
            if (support2 != null) {
                rows.add(buildSupport2Row(support2));
            }
        }
        Analysis analysis13 = articleTA.getAnalysis();
        if (!(analysis13 == null || (content = analysis13.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            ChartLevels chartlevels = option.getChartlevels();
            String support3 = chartlevels != null ? chartlevels.getSupport3() : null;
            if (support3 != null) {
                rows.add(buildSupport3Row(support3));
            }
        }
        // filterNotNull builds a new list and toMutableList copies it again, so callers get a list
        // they may change without affecting anything held here.
        return CollectionsKt.toMutableList((Collection) CollectionsKt.filterNotNull((Iterable) rows));
    }

    /**
     * Rows come in this order: title, date, candlestick, trend from the first opinion watch, last
     * price, invalidation. Each is omitted when its value or any link in the chain is null.
     */
    public final List<SpannableKeyItem> getCandlestickRows(Article articleCandlestick) {
        Intrinsics.checkNotNullParameter(articleCandlestick, "articleCandlestick");
        List rows = (List) new ArrayList();
        Analysis analysis = articleCandlestick.getAnalysis();
        if (analysis != null) {
            Content content = analysis.getContent();
            if (content != null) {
                Story story = content.getStory();
                if (story != null) {
                    String title = story.getTitle();
                    if (title != null) {
                        rows.add(buildTitleRow(title));
                    }
                }
            }
        }
        Analysis analysis1 = articleCandlestick.getAnalysis();
        if (analysis1 != null) {
            Content content = analysis1.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    String dateTime = header.getDateTime();
                    if (dateTime != null) {
                        // Same date parsing as the technical rows; an unparseable date is shown as
                        // an empty value.
                        rows.add(buildDateRow(dateTime));
                    }
                }
            }
        }
        Analysis analysis2 = articleCandlestick.getAnalysis();
        if (analysis2 != null) {
            Content content = analysis2.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    Option option = header.getOption();
                    if (option != null) {
                        String candlestick = option.getCandlestick();
                        if (candlestick != null) {
                            // Candlestick text is shown as received.
                            rows.add(buildCandlestickRow(candlestick));
                        }
                    }
                }
            }
        }
        Analysis analysis3 = articleCandlestick.getAnalysis();
        if (analysis3 != null) {
            Content content = analysis3.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    Option option = header.getOption();
                    if (option != null) {
                        List<Watch> watches = option.getWatch();
                        if (watches != null) {
                            // The first watch of type "opinion" gives the trend row
                            Iterator watchIterator = ((Iterable) watches).iterator();
                            // Stays null when no watch matches; the loop stops at the first match,
                            // so any later opinion watches are ignored.
                            Object opinionWatch = null;
                            while (true) {
                                if (watchIterator.hasNext()) {
                                    Object next = watchIterator.next();
                                    Watch it = (Watch) next;
                                    // areEqual tolerates a null type, which simply does not match.
                                    if (Intrinsics.areEqual((Object) it.getType(), (Object) "opinion")) {
                                        opinionWatch = next;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // A watch list with no entry typed "opinion", including an empty
                            // list, only skips the trend row, as a null watch list does.
                            Watch findOpinion = (Watch) opinionWatch;
                            if (findOpinion != null) {
                                String content2 = findOpinion.getContent();
                                if (content2 != null) {
                                    rows.add(buildTrendRow(content2));
                                }
                            }
                        }
                    }
                }
            }
        }
        Analysis analysis4 = articleCandlestick.getAnalysis();
        if (analysis4 != null) {
            Content content = analysis4.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    Option option = header.getOption();
                    if (option != null) {
                        String last = option.getLast();
                        if (last != null) {
                            rows.add(buildLastPriceRow(last));
                        }
                    }
                }
            }
        }
        Analysis analysis5 = articleCandlestick.getAnalysis();
        if (analysis5 != null) {
            Content content = analysis5.getContent();
            if (content != null) {
                Header header = content.getHeader();
                if (header != null) {
                    Option option = header.getOption();
                    if (option != null) {
                        String invalidation = option.getInvalidation();
                        if (invalidation != null) {
                            // Invalidation text is shown as received and, when present, is always
                            // the last row of this list.
                            rows.add(buildInvalidationRow(invalidation));
                        }
                    }
                }
            }
        }
        // Same null filtering as getTechnicalRows; no builder used here returns null either.
        return CollectionsKt.toMutableList((Collection) CollectionsKt.filterNotNull((Iterable) rows));
    }

    /**
     * The date row is always first, even when the header date is missing. The period row follows
     * when both period count and unit exist, then indicator rows from the trend, momentum,
     * volatility and strength lists, in that order.
     */
    public final List<SpannableKeyItem> getAlertRows(Article articleAlerts) {
        Intrinsics.checkNotNullParameter(articleAlerts, "articleAlerts");
        Content content;
        Header header;
        Option option;
        String dateTime;
        List rows = (List) new ArrayList();
        // Fallback passed to buildDateRow when any link down to the date is null; parsing it
        // fails, so the row shows an empty value.
        String noDate = "";
        Analysis analysis = articleAlerts.getAnalysis();
        rows.add(buildDateRow((analysis == null || (content = analysis.getContent()) == null || (header = content.getHeader()) == null || (dateTime = header.getDateTime()) == null) ? noDate : dateTime));
        // buildPeriodRow returns null when the count or unit is missing; that null stays in rows
        // until filterNotNull removes it at the end.
        rows.add(buildPeriodRow(articleAlerts));
        Analysis analysis6 = articleAlerts.getAnalysis();
        if (!(analysis6 == null || (content = analysis6.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            List<Trend> trends = option.getTrend();
            if (trends != null) {
                Iterable<Trend> iterable = (Iterable) trends;
                Collection destination = (Collection) new ArrayList();
                for (Object item : iterable) {
                    Trend it = (Trend) item;
                    // Entries whose content is exactly the string "0" are skipped; a null content,
                    // "-1" or any other text is kept and later shown with a down arrow.
                    if (!Intrinsics.areEqual((Object) it.getContent(), (Object) "0")) {
                        destination.add(item);
                    }
                }
                for (Trend trend : (List<Trend>) destination) {
                    // Type becomes the visible text and content the direction, e.g. type "MACD"
                    // with content "1" gives "MACD ↑" in the long color.
                    rows.add(buildIndicatorRow(trend.getType(), trend.getContent()));
                }
            }
        }
        // The momentum, volatility and strength lists below repeat the trend filter: drop "0"
        // entries, then add one indicator row per remaining entry in list order.
        Analysis analysis7 = articleAlerts.getAnalysis();
        if (!(analysis7 == null || (content = analysis7.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            List<Momentum> momentums = option.getMomentum();
            if (momentums != null) {
                Iterable<Momentum> iterable = (Iterable) momentums;
                Collection destination2 = (Collection) new ArrayList();
                for (Object item : iterable) {
                    Momentum momentumItem = (Momentum) item;
                    if (!Intrinsics.areEqual((Object) momentumItem.getContent(), (Object) "0")) {
                        destination2.add(item);
                    }
                }
                for (Momentum momentum : (List<Momentum>) destination2) {
                    rows.add(buildIndicatorRow(momentum.getType(), momentum.getContent()));
                }
            }
        }
        Analysis analysis8 = articleAlerts.getAnalysis();
        if (!(analysis8 == null || (content = analysis8.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            List<Volatility> volatilities = option.getVolatility();
            if (volatilities != null) {
                Iterable<Volatility> iterable = (Iterable) volatilities;
                Collection destination3 = (Collection) new ArrayList();
                for (Object item : iterable) {
                    Volatility volatilityItem = (Volatility) item;
                    if (!Intrinsics.areEqual((Object) volatilityItem.getContent(), (Object) "0")) {
                        destination3.add(item);
                    }
                }
                for (Volatility volatility : (List<Volatility>) destination3) {
                    rows.add(buildIndicatorRow(volatility.getType(), volatility.getContent()));
                }
            }
        }
        // Strength rows come last; all four indicator groups share the same label and view ids, so
        // they are told apart only by their text.
        Analysis analysis9 = articleAlerts.getAnalysis();
        if (!(analysis9 == null || (content = analysis9.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            List<Strength> strengths = option.getStrength();
            if (strengths != null) {
                Iterable<Strength> iterable = (Iterable) strengths;
                Collection destination4 = (Collection) new ArrayList();
                for (Object item : iterable) {
                    Strength strengthItem = (Strength) item;
                    if (!Intrinsics.areEqual((Object) strengthItem.getContent(), (Object) "0")) {
                        destination4.add(item);
                    }
                }
                for (Strength strength : (List<Strength>) destination4) {
                    rows.add(buildIndicatorRow(strength.getType(), strength.getContent()));
                }
            }
        }
        // Only a null period row can be removed here.
        return CollectionsKt.toMutableList((Collection) CollectionsKt.filterNotNull((Iterable) rows));
    }

    /**
     * The first call runs DateFormatFactory.createDateFormat; later calls return that same parser.
     */
    private final SimpleDateFormat getDateFormat() {
        return (SimpleDateFormat) this.dateFormatLazy.getValue();
    }

    /**
     * Parses the yyyyMMddHH:mm string as UTC, then formats it with the short date and short time
     * styles through formatDateTime. A parse failure or a null formatted result leaves the value
     * empty, so a row is always returned.
     */
    private final SpannableKeyItem buildDateRow(String currentDateTime) {
        String dateFormatted;
        SimpleDateFormat dateFormat = getDateFormat();
        Date date;
        try {
            // An empty string, as passed by getAlertRows for a missing date, ends up here as a
            // ParseException.
            date = dateFormat.parse(currentDateTime);
        } catch (ParseException e) {
            // Missing or malformed dates are shown as an empty value
            date = null;
        }
        // Short-circuit: formatting runs only for a parsed date, and a null result from it also
        // falls back to an empty string.
        if (date == null || (dateFormatted = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null)) == null) {
            dateFormatted = "";
        }
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_date);
        SpannableString spannableString = new SpannableString((CharSequence) dateFormatted);
        // Key and value ids are fixed per row kind, so every date row in a list carries the same
        // pair.
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_date_key, R.id.id_trading_central_date_value);
    }

    /**
     * Plain rows like this one wrap the value in an unstyled SpannableString; in each builder,
     * dateLabel holds that row's own label string, not a date label.
     */
    private final SpannableKeyItem buildTitleRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_title);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_title_key, R.id.id_trading_central_title_value);
    }

    private final SpannableKeyItem buildInvalidationRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_invalidation);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_invalidation_key, R.id.id_trading_central_invalidation_value);
    }

    /**
     * Shared by the technical list, where the value comes from chart levels, and the candlestick
     * list, where it comes from the option itself.
     */
    private final SpannableKeyItem buildLastPriceRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_last_price);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_last_price_key, R.id.id_trading_central_last_price_value);
    }

    private final SpannableKeyItem buildCandlestickRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_candlestick);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_candlestick_key, R.id.id_trading_central_candlestick_value);
    }

    /**
     * Maps the opinion content to an arrow and theme color: "1" gives ↑ in the positive color,
     * "-1" gives ↓ in the negative color, and anything else, including "0", an empty string or
     * unknown text, gives → in the zero color.
     */
    private final SpannableKeyItem buildTrendRow(String value) {
        String clearValue;
        int color;
        if (Intrinsics.areEqual((Object) value, (Object) "1")) {
            color = ContextKt.getColorFromAttr(this.context, R.attr.color_number_positive, null, false, 6, null);
            clearValue = "↑";
        } else if (Intrinsics.areEqual((Object) value, (Object) "-1")) {
            color = ContextKt.getColorFromAttr(this.context, R.attr.color_number_negative, null, false, 6, null);
            clearValue = "↓";
        } else {
            color = ContextKt.getColorFromAttr(this.context, R.attr.color_number_zero, null, false, 6, null);
            clearValue = "→";
        }
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_trend);
        // The arrow is passed as both the text and the substring to highlight with the chosen
        // color.
        SpannableString spannableString = TextKt.highlightSubstring(clearValue, clearValue, color);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_trend_key, R.id.id_trading_central_trend_value);
    }

    /**
     * Only the exact codes "ST" and "MT" are replaced by localized words; lowercase or other codes
     * pass through unchanged.
     */
    private final SpannableKeyItem buildPeriodTypeRow(String value) {
        String clearValue = value;
        if (Intrinsics.areEqual((Object) value, (Object) "ST")) {
            clearValue = StringResources.INSTANCE.getString(R.string.trading_central_list_period_st);
        } else if (Intrinsics.areEqual((Object) value, (Object) "MT")) {
            clearValue = StringResources.INSTANCE.getString(R.string.trading_central_list_period_mt);
        }
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_period);
        SpannableString spannableString = new SpannableString((CharSequence) clearValue);
        // Uses the same label and view ids as buildPeriodRow; the two never meet in one list,
        // since only technical rows use this builder and only alert rows use that one.
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_period_key, R.id.id_trading_central_period_value);
    }

    private final SpannableKeyItem buildOurPreferenceRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_our_preference);
        // removePrefix and then trimStart strip the prefix and any leading whitespace: "Our
        // preference:  long positions" becomes "long positions", and a paragraph that is only the
        // prefix gives an empty value.
        SpannableString spannableString = new SpannableString((CharSequence) StringsKt.trimStart((CharSequence) StringsKt.removePrefix(value, (CharSequence) "Our preference:")).toString());
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_our_preference_key, R.id.id_trading_central_our_preference_value);
    }

    private final SpannableKeyItem buildAlternativeScenarioRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_alternative_scenario);
        // Same stripping as the preference row, for its own prefix; the caller has already matched
        // the prefix, so removePrefix always removes it here.
        SpannableString spannableString = new SpannableString((CharSequence) StringsKt.trimStart((CharSequence) StringsKt.removePrefix(value, (CharSequence) "Alternative scenario:")).toString());
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_alternative_scenario_key, R.id.id_trading_central_alternative_scenario_value);
    }

    private final SpannableKeyItem buildCommentRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_comment);
        // Keeps the comment text after the prefix, with leading whitespace removed.
        SpannableString spannableString = new SpannableString((CharSequence) StringsKt.trimStart((CharSequence) StringsKt.removePrefix(value, (CharSequence) "Comment:")).toString());
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_comment_key, R.id.id_trading_central_comment_value);
    }

    private final SpannableKeyItem buildExpectedMove1Row(String value) {
        // The value is used unchanged; no percent sign or formatting is added.
        String clearValue = value;
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_expected_move_1);
        SpannableString spannableString = new SpannableString((CharSequence) clearValue);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_expected_move_1_key, R.id.id_trading_central_expected_move_1_value);
    }

    private final SpannableKeyItem buildExpectedMove2Row(String value) {
        String clearValue = value;
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_expected_move_2);
        SpannableString spannableString = new SpannableString((CharSequence) clearValue);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_expected_move_2_key, R.id.id_trading_central_expected_move_2_value);
    }

    /**
     * The level rows from here to support 3 differ only in label and view ids; their values are
     * displayed verbatim.
     */
    private final SpannableKeyItem buildPivotRow(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_pivot);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_pivot_key, R.id.id_trading_central_pivot_value);
    }

    private final SpannableKeyItem buildResistance1Row(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_resistance1);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_resistance1_key, R.id.id_trading_central_resistance1_value);
    }

    private final SpannableKeyItem buildResistance2Row(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_resistance2);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_resistance2_key, R.id.id_trading_central_resistance2_value);
    }

    private final SpannableKeyItem buildResistance3Row(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_resistance3);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_resistance3_key, R.id.id_trading_central_resistance3_value);
    }

    private final SpannableKeyItem buildSupport1Row(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_support1);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_support1_key, R.id.id_trading_central_support1_value);
    }

    private final SpannableKeyItem buildSupport2Row(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_support2);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_support2_key, R.id.id_trading_central_support2_value);
    }

    private final SpannableKeyItem buildSupport3Row(String value) {
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_support3);
        SpannableString spannableString = new SpannableString((CharSequence) value);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_support3_key, R.id.id_trading_central_support3_value);
    }

    /**
     * value is the visible indicator text and direction decides arrow and color: only "1" is long
     * with ↑; every other direction, including "-1" and null, is short with ↓.
     */
    private final SpannableKeyItem buildIndicatorRow(String value, String direction) {
        String directionStr;
        int color;
        if (Intrinsics.areEqual((Object) direction, (Object) "1")) {
            color = ContextKt.getColorFromAttr(this.context, R.attr.color_market_operation_long, null, false, 6, null);
            directionStr = "↑";
        } else {
            color = ContextKt.getColorFromAttr(this.context, R.attr.color_market_operation_short, null, false, 6, null);
            directionStr = "↓";
        }
        // For value "RSI" and direction "1" this gives "RSI ↑", and only the arrow after the space
        // is highlighted.
        String fullString = value + " " + directionStr;
        String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_indicator);
        SpannableString spannableString = TextKt.highlightSubstring(fullString, directionStr, color);
        return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_indicator_key, R.id.id_trading_central_indicator_value);
    }

    /**
     * Returns a row only when the option has both a period unit count and a unit, joined by a
     * space, e.g. "5" and "days" give "5 days"; otherwise it returns null, which getAlertRows
     * later filters out.
     */
    private final SpannableKeyItem buildPeriodRow(Article article) {
        String unitCount;
        SpannableString spannableString;
        Content content;
        Header header;
        Option option;
        Analysis analysis = article.getAnalysis();
        if (!(analysis == null || (content = analysis.getContent()) == null || (header = content.getHeader()) == null || (option = header.getOption()) == null)) {
            unitCount = option.getPeriodUnitCount();
            if (unitCount != null) {
                // The chain was null-checked just above, so it is walked again here directly to
                // read the unit.
                String unit = article.getAnalysis().getContent().getHeader().getOption().getPeriodUnit();
                if (unit == null) {
                    // A count without a unit also yields no row.
                    return null;
                }
                String periodString = unitCount + " " + unit;
                String dateLabel = StringResources.INSTANCE.getString(R.string.trading_central_list_period);
                spannableString = new SpannableString((CharSequence) periodString);
                return new SpannableKeyItem(dateLabel, spannableString, R.id.id_trading_central_period_key, R.id.id_trading_central_period_value);
            }
        }
        return null;
    }

    /**
     * Declares no members; the DefaultConstructorMarker constructor only delegates to the private
     * one so that the static Companion field can be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
