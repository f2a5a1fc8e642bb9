/*
 * Renders a symbol's price and change into TabsView and re-renders them on quote and account
 * events. setSymbols stores two ids. symbolId only feeds the account header in onStart, while
 * infoFieldsSymbolId drives renderQuote and the quote filter. renderQuote reads SymbolInfo from
 * the ApiManager cache on each call and skips all view updates when the symbol is not cached.
 * subscribe and unsubscribe share one CompositeDisposable and are expected to alternate, as the
 * fragment's onResume and onPause do.
 */
package com.lorrerel.investing.ui.tabs;

import android.content.Context;

import io.reactivex.functions.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class InstrumentInfoPresenter extends BasePresenter<TabsView>
{
  /**
   * Null until setSymbols runs.
   */
  private SymbolID symbolId;
  private SymbolID infoFieldsSymbolId;
  private final Context context;
  private final Router router;
  private final AccountMenuPresenter headerPresenter;
  /**
   * Holds every subscription made by subscribe until unsubscribe clears them.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables;

  public InstrumentInfoPresenter(Context context, Router router, AccountMenuPresenter presenterHeader)
  {
    super();
    this.context = context;
    this.router = router;
    this.headerPresenter = presenterHeader;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * Static accessor so SymbolFilter can read the private id at event time.
   */
  public static final SymbolID getInfoFieldsSymbolId(InstrumentInfoPresenter presenter)
  {
    return presenter.infoFieldsSymbolId;
  }

  /**
   * Single re-render entry shared by both event handlers.
   */
  public static final void refresh(InstrumentInfoPresenter presenter)
  {
    presenter.renderQuote();
  }

  /**
   * Lets PriceUpdater resolve sign colours with this presenter's context.
   */
  public static final Context getContext(InstrumentInfoPresenter presenter)
  {
    return presenter.context;
  }

  private void renderQuote()
  {
    // Lookup by infoFieldsSymbolId. If the symbol is missing from the cache, the method returns
    // early and the view keeps whatever it showed before.
    SymbolInfo symbolInfo = (SymbolInfo)((Map)ApiManager.INSTANCE.getCache().getSymbolCache().getSymbolsById()).get(infoFieldsSymbolId);
    if (symbolInfo == null) {
      return;
    }

    // The price calculator comes from the current account evaluated against this symbol, so an
    // account change can change the price shown.
    PriceCalculator settings = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().evaluate(symbolInfo);
    QuoteData primaryCalc = symbolInfo.getPrimaryCalc();
    double price = primaryCalc.getCurrentBarPrice(settings);
    CoverageLevel coverageLevel = CoverageLevel.SIMPLE;
    String priceText = symbolInfo.formatPriceWithType(price, true, true, coverageLevel);
    Integer barTrend = symbolInfo.getPrimaryCalc().getTrendForBarType();
    int trend;
    // A null bar trend counts as 0, so the price takes the zero colour from signColor.
    if (barTrend != null)
      trend = barTrend.intValue();
    else
      trend = 0;
    TabsView value = getView();
    // Skipped when getView returns null, though the change part below is still computed.
    if (value != null)
    {
      int priceColor = NumberFormatter.signColor(Integer.valueOf(trend), context);
      value.showTab(priceText, priceColor);
    }

    // Set by the formatter callback to the colour matching the sign of the change.
    Ref.IntRef changeColor = new Ref.IntRef();
    // Stays -1 if the formatter never calls PriceUpdater, and that -1 is what reaches hideTab.
    changeColor.element = -1;
    QuoteData quoteData = symbolInfo.getPrimaryCalc();
    QuoteData quoteData2 = symbolInfo.getPrimaryCalc();
    // The change from the base price is computed by QuoteData. A NaN result selects the
    // placeholder branch further down.
    double priceChange = quoteData.getPriceDifference(quoteData2.getBasePrice());
    PriceUpdater priceUpdater = new PriceUpdater(changeColor, this);
    String numberFormat = NumberFormatter.formatNumber(priceChange, symbolInfo.getPriceDecimals(), priceUpdater);
    QuoteData quoteData3 = symbolInfo.getPrimaryCalc();
    QuoteData quoteData4 = symbolInfo.getPrimaryCalc();
    Double priceDifference = quoteData3.getPriceDifferencePercent(quoteData4.getBasePrice());
    double changePercent = priceDifference.doubleValue();
    // Infinite or NaN percentages become null, which makes the percent text the placeholder
    // string.
    Double percent = !Double.isInfinite(changePercent) && !Double.isNaN(changePercent) ? priceDifference : null;
    String formattedDiff;
    if (percent != null)
    {
      formattedDiff = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), NumberFormatter.formatNumber(percent.doubleValue(), 2, null, null, 6, null));
      if (formattedDiff == null) {
        formattedDiff = StringResources.INSTANCE.getString(R.string.no_value_one);
      }
    }
    else
    {
      formattedDiff = StringResources.INSTANCE.getString(R.string.no_value_one);
    }
    Integer lastTrend = symbolInfo.getPrimaryCalc().getLastTrend();
    String arrowSymbol = "";
    // A positive last trend gives an up arrow and a negative one a down arrow. Zero or null adds
    // no arrow.
    if (lastTrend != null)
    {
      if (lastTrend.intValue() > 0)
        arrowSymbol = "\u2191";
      else if (lastTrend.intValue() < 0)
        arrowSymbol = "\u2193";
    }

    // Only NaN switches to the placeholder, while infinite changes still take the formatted
    // branch.
    if (Double.isNaN(priceChange))
    {
      TabsView ret = getView();
      if (ret != null)
      {
        String hideTabText = StringResources.INSTANCE.getString(R.string.no_value_one);
        int color = ContextKt.resolveAttributeData$default(context, R.attr.color_number_zero, null, false, 6, null);
        ret.hideTab(hideTabText, color);
      }
    }
    else
    {
      TabsView ret = getView();
      if (ret != null)
      {
        // For example, formatted change 1.25, a rising last trend and percent text P give "1.25
        // (↑P)".
        String hideTabText = numberFormat + " (" + arrowSymbol + formattedDiff + ")";
        ret.hideTab(hideTabText, changeColor.element);
      }
    }
  }

  /**
   * Renders immediately after storing the ids, so a cached symbol shows at once without waiting
   * for a quote event.
   */
  public final void setSymbols(SymbolID symbolId, SymbolID infoFields)
  {
    this.symbolId = symbolId;
    this.infoFieldsSymbolId = infoFields;
    renderQuote();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    headerPresenter.showAccountItem();
    // When the primary symbol is not cached, the header presenter keeps its previous symbol.
    SymbolInfo symbolInfo = (SymbolInfo)((Map)ApiManager.INSTANCE.getCache().getSymbolCache().getSymbolsById()).get(symbolId);
    if (symbolInfo != null)
      headerPresenter.setSymbol(symbolInfo);
  }

  public final void openScreen()
  {
    FragmentNavigator.popBackStack$default((FragmentNavigator)router, 1, 0, 2, null);
  }

  public final void dismiss()
  {
    router.navigateBack();
  }

  /**
   * Each call adds two new subscriptions, so calling it twice without unsubscribe renders every
   * event twice.
   */
  public final void subscribe()
  {
    io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
    SymbolFilter symbolFilter = new SymbolFilter();
    // Quote updates for the info-fields symbol, limited to one per 500 ms and delivered on the main thread.
    io.reactivex.Observable quoteEvents = EventBus.instance.eventsOfType(QuoteSubscribePayload.class)
        .filter((io.reactivex.functions.Predicate<Object>) event -> (Boolean) symbolFilter.invoke(event))
        .sample(500L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    RefreshHandler refreshHandler = new RefreshHandler();
    // The payload is ignored, and each sampled event re-reads the cache and re-renders everything.
    compositeDisposable.add(quoteEvents.subscribe(event -> {
      refreshHandler.invoke(event);
    }));
    io.reactivex.disposables.CompositeDisposable compositeDisposable2 = disposables;
    // Account events are not sampled, so every AccountHolder event triggers a re-render.
    io.reactivex.Observable accountEvents = EventBus.instance.eventsOfType(AccountHolder.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    QuoteEventHandler quoteEventHandler = new QuoteEventHandler();
    compositeDisposable2.add(accountEvents.subscribe(event -> {
      quoteEventHandler.invoke(event);
    }));
  }

  public final void unsubscribe()
  {
    // clear disposes the current subscriptions but keeps the composite usable for the next
    // subscribe.
    disposables.clear();
  }

  private final class SymbolFilter extends Lambda
    implements Function1
  {
    SymbolFilter()
    {
      super(1);
    }

    public final Boolean filter(QuoteSubscribePayload payload)
    {
      // The id is read when each event arrives, so a later setSymbols changes what an existing
      // subscription lets through. areEqual also handles null ids.
      SymbolID symbolID = payload.getQuote().getSymbol().getSymbolId();
      SymbolID symbolID2 = InstrumentInfoPresenter.getInfoFieldsSymbolId(InstrumentInfoPresenter.this);
      return Intrinsics.areEqual(symbolID, symbolID2);
    }

    @Override
    public Object invoke(Object object) {
      return filter((QuoteSubscribePayload)object);
    }
  }

  private final class RefreshHandler extends Lambda
    implements Function1
  {
    RefreshHandler()
    {
      super(1);
    }

    public final void handle(QuoteSubscribePayload payload)
    {
      InstrumentInfoPresenter.refresh(InstrumentInfoPresenter.this);
    }

    @Override
    public Object invoke(Object object) {
      handle((QuoteSubscribePayload)object);
      return Unit.INSTANCE;
    }
  }

  private final class QuoteEventHandler extends Lambda
    implements Function1
  {
    QuoteEventHandler()
    {
      super(1);
    }

    public final void handle(AccountHolder holder)
    {
      // The holder is ignored, and the re-render picks up the current account through the settings
      // lookup in renderQuote.
      InstrumentInfoPresenter.refresh(InstrumentInfoPresenter.this);
    }

    @Override
    public Object invoke(Object object) {
      handle((AccountHolder)object);
      return Unit.INSTANCE;
    }
  }
}
