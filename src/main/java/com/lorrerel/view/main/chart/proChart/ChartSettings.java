/*
 * Holds one user's chart preferences. The constructor reads each value once from the user scope of
 * SecurePrefs, with defaults from resources, theme attributes or AppSettings. Every setter updates
 * the in-memory field and writes the value back at once, and most getters return the cached field,
 * but getLastTif and getFavoriteAggregationTypes read storage on each call. Recent drawing types
 * and window states are kept as JSON strings in SecurePrefs, and chart templates are kept in
 * CacheStorage under the template key. All JSON goes through one lazily built Gson that carries
 * the project's element adapters, and the three show-setters also post an event after saving.
 */
package com.lorrerel.view.main.chart.proChart;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.core.model.EmptyMarker;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.jsonSerializer.DataCacheToolElementAdapter;
import com.lorrerel.utils.jsonSerializer.DrawingElementAdapter;
import com.lorrerel.utils.jsonSerializer.IndicatorCoreElementAdapter;
import com.lorrerel.utils.jsonSerializer.IndicatorElementAdapter;
import com.lorrerel.utils.jsonSerializer.ToolCoreElementAdapter;
import com.lorrerel.utils.panel.ChartMode;
import com.lorrerel.utils.panel.PreferenceKey;
import com.lorrerel.utils.panel.SpreadType;
import com.lorrerel.utils.panel.Timeframe;
import com.lorrerel.utils.panel.WatermarkMode;
import com.lorrerel.view.main.chart.ChartState;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ChartSettings {
   private final Context context;
   private final CacheStorage cacheStorage;
   private boolean fitOrdersPositions;
   private boolean fitAlerts;
   private boolean volume;
   private int orderType;
   private boolean tif;
   private double scale;
   private int operationSide;
   private int lastTif;
   private WatermarkMode watermarkMode;
   private ChartStyle chartStyle;
   private Timeframe aggregationType;
   private List<? extends Timeframe> favoriteAggregationTypes;
   private boolean extendedSessions;
   private boolean showPositions;
   private boolean showAlerts;
   private boolean showOrders;
   private SpreadType spreadType;
   private String templateName;
   private ChartMode chartMode;
   private int watermarkColor;
   /**
    * Built on the first getGson call and reused afterwards, so the type adapters are registered
    * only once per instance.
    */
   private final Lazy gsonProvider;

   public ChartSettings(Context context, CacheStorage cacheStorage) {
      super();
      this.context = context;
      this.cacheStorage = cacheStorage;
      // Gson applies each registered adapter wherever it meets a value declared as exactly that
      // type: here the indicator, drawing, tool, cache-tool and config types.
      this.gsonProvider = LazyKt.lazy(() -> {
         GsonBuilder builder = new GsonBuilder();
         builder.registerTypeAdapter(BaseIndicator.class, new IndicatorElementAdapter());
         builder.registerTypeAdapter(ToolView.class, new DrawingElementAdapter());
         builder.registerTypeAdapter(DataCacheTool.class, new DataCacheToolElementAdapter());
         builder.registerTypeAdapter(Drawing.class, new ToolCoreElementAdapter());
         builder.registerTypeAdapter(IndicatorConfig.class, new IndicatorCoreElementAdapter());
         return builder.create();
      });
      SecurePrefs prefs = SecurePrefs.instance;
      String operationSideKey = PreferenceKey.CHART_VISUAL_TRADING_OPERATION_SIDE.getKey();
      Boolean disabled = false;
      // When nothing is stored for this user, operation side defaults to 0 and order type to the
      // AppSettings order type.
      this.operationSide = ((Number) prefs.getUser(operationSideKey, 0)).intValue();
      this.orderType = ((Number) SecurePrefs.instance.getUser(PreferenceKey.CHART_VISUAL_TRADING_ORDER_TYPE.getKey(), AppSettings.FeatureFlags.getOrderType())).intValue();
      // lastTif starts from the AppSettings default, not from storage; getLastTif reads the stored
      // value instead.
      this.lastTif = AppSettings.FeatureFlags.getOrderTif();
      // Scale is stored as a float, so a double loses precision across a save and reload:
      // setScale(1.1) reads back as about 1.100000023841858.
      this.scale = ((Number) SecurePrefs.instance.getUser(PreferenceKey.CHART_SCALE.getKey(), context.getResources().getDimension(R.dimen.chart_default_xScale))).floatValue();
      // valueOf needs the stored string to match a ChartStyle constant name exactly, which holds
      // for values written by setChartStyle.
      this.chartStyle = ChartStyle.valueOf(SecurePrefs.instance.getUser(PreferenceKey.CHART_STYLE.getKey(), StringResources.INSTANCE.getString(R.string.default_chart_style)));
      // The timeframe is stored by ordinal, defaulting to D1's ordinal. Reordering the Timeframe
      // constants would change which timeframe a saved ordinal restores.
      this.aggregationType = Timeframe.Companion.fromOrdinal(((Number) SecurePrefs.instance.getUser(PreferenceKey.AGGREGATION_TYPE.getKey(), Integer.valueOf(Timeframe.D1.ordinal()))).intValue());
      this.favoriteAggregationTypes = kotlin.collections.CollectionsKt.emptyList();
      prefs = SecurePrefs.instance;
      String fitOrdersPositionsKey = PreferenceKey.FIT_ORDERS_POSITIONS.getKey();
      // These flags default to true: fit orders and positions, extended sessions, and the three
      // show flags. Fit alerts, volume and tif default to false.
      Boolean enabled = true;
      this.fitOrdersPositions = prefs.getUser(fitOrdersPositionsKey, enabled).booleanValue();
      this.fitAlerts = SecurePrefs.instance.getUser(PreferenceKey.FIT_ALERTS.getKey(), disabled).booleanValue();
      this.volume = SecurePrefs.instance.getUser(PreferenceKey.VOLUME.getKey(), disabled).booleanValue();
      this.tif = SecurePrefs.instance.getUser(PreferenceKey.CHART_VISUAL_TRADING_TIF.getKey(), disabled).booleanValue();
      this.extendedSessions = SecurePrefs.instance.getUser(PreferenceKey.IS_EXTENDED_SESSIONS.getKey(), enabled).booleanValue();
      this.showPositions = SecurePrefs.instance.getUser(PreferenceKey.SHOW_POSITIONS.getKey(), enabled).booleanValue();
      this.showAlerts = SecurePrefs.instance.getUser(PreferenceKey.SHOW_ALERTS.getKey(), enabled).booleanValue();
      this.showOrders = SecurePrefs.instance.getUser(PreferenceKey.SHOW_ORDERS.getKey(), enabled).booleanValue();
      this.templateName = SecurePrefs.instance.getUser(PreferenceKey.CURRENT_TEMPLATE_NAME.getKey(), "");
      WatermarkMode mode = WatermarkMode.Companion.fromName(SecurePrefs.instance.getUser(PreferenceKey.WATERMARK_MODE.getKey(), StringResources.INSTANCE.getString(R.string.default_watermark_mode)));
      // Unknown stored modes fall back to the symbol watermark
      if (mode == null) {
         mode = WatermarkMode.SYMBOL;
      }

      this.watermarkMode = mode;
      // The spread type follows the same exact-name rule as the chart style; its setter stores
      // name().
      this.spreadType = SpreadType.valueOf(SecurePrefs.instance.getUser(PreferenceKey.SPREAD_TYPE.getKey(), StringResources.INSTANCE.getString(R.string.default_spread_type)));
      // The default colour is resolved from a theme attribute, so a user with no stored colour
      // gets the theme carried by the context at construction.
      this.watermarkColor = ((Number) SecurePrefs.instance.getUser(PreferenceKey.WATERMARK_COLOR.getKey(), ContextKt.resolveAttributeData$default(context, R.attr.color_chart_watermark_default, null, false, 6, null))).intValue();
      // Chart mode is stored as its integer key, defaulting to AUTO's key, and is mapped back
      // through fromKey.
      this.chartMode = ChartMode.Companion.fromKey(((Number) SecurePrefs.instance.getUser(PreferenceKey.CHART_MODE.getKey(), ChartMode.AUTO.getKey())).intValue());
   }

   /**
    * Casts the lazily created value; the first call pays the cost of building Gson.
    */
   private final Gson getGson() {
      Object gson = this.gsonProvider.getValue();
      return (Gson) gson;
   }

   private final void saveRecentDrawings(List<DrawingType> drawings) {
      // toMutableSet drops repeated types and keeps first-seen order, so [A, B, A] is written as
      // the JSON array of [A, B].
      String json = this.getGson().toJson(((Collection) kotlin.collections.CollectionsKt.toMutableSet((Iterable) drawings)).toArray(new DrawingType[0]));
      SecurePrefs.instance.putUser(PreferenceKey.RECENTLY_DRAWINGS.getKey(), json);
   }

   /**
    * Returns a new mutable list on each call, so callers can edit it without touching storage.
    */
   private final List<DrawingType> loadRecentDrawings() {
      String json = SecurePrefs.instance.getUser(PreferenceKey.RECENTLY_DRAWINGS.getKey(), "");
      try {
         // Declares the checked exception so the catch below compiles
         if (false) {
            throw (ClassNotFoundException) null;
         }
         DrawingType[] drawings = this.getGson().fromJson(json, DrawingType[].class);
         List list;
         // Null never reaches the caller: null entries are filtered out, and a null parse result
         // yields an empty list.
         if (drawings != null) {
            List asList = kotlin.collections.ArraysKt.filterNotNull(drawings);
            if (asList != null) {
               list = kotlin.collections.CollectionsKt.toMutableList((Collection) asList);
               if (list != null) {
                  return list;
               }
            }
         }
         list = new ArrayList<>();
         return list;
      } catch (ClassNotFoundException e) {
         // The stored entry is removed so that later loads start from an empty list.
         SecurePrefs.instance.removeUser(PreferenceKey.RECENTLY_DRAWINGS.getKey());
         return new ArrayList<>();
      }
   }

   public int getWatermarkColor() {
      return this.watermarkColor;
   }

   public void setWatermarkColor(int value) {
      // The colour is stored as an int, the same form the theme default resolves to in the
      // constructor.
      this.watermarkColor = value;
      SecurePrefs.instance.putUser(PreferenceKey.WATERMARK_COLOR.getKey(), Integer.valueOf(value));
   }

   /**
    * The stored mode is never changed here: LOGO is reported as NONE, as no session rule
    * allows the logo watermark.
    */
   public WatermarkMode getWatermarkMode() {
      // No session rule allows the logo watermark, so LOGO is shown as NONE
      return this.watermarkMode == WatermarkMode.LOGO ? WatermarkMode.NONE : this.watermarkMode;
   }

   public void setWatermarkMode(WatermarkMode value) {
      this.watermarkMode = value;
      // Stored by name and read back through WatermarkMode.fromName in the constructor.
      SecurePrefs.instance.putUser(PreferenceKey.WATERMARK_MODE.getKey(), value.name());
   }

   public final int getLastTif() {
      // Reads storage on every call, defaulting to the AppSettings tif, so it returns whatever
      // setLastTif last stored even though the field is not consulted.
      return ((Number) SecurePrefs.instance.getUser(PreferenceKey.CHART_VISUAL_TRADING_LAST_TIF.getKey(), AppSettings.FeatureFlags.getOrderTif())).intValue();
   }

   public final void setLastTif(int value) {
      this.lastTif = value;
      SecurePrefs.instance.putUser(PreferenceKey.CHART_VISUAL_TRADING_LAST_TIF.getKey(), Integer.valueOf(value));
   }

   public SpreadType getSpreadType() {
      return this.spreadType;
   }

   public void setSpreadType(SpreadType value) {
      this.spreadType = value;
      SecurePrefs.instance.putUser(PreferenceKey.SPREAD_TYPE.getKey(), value.name());
   }

   public final int getOperationSide() {
      return this.operationSide;
   }

   public final int getOrderType() {
      return this.orderType;
   }

   public final void setOperationSide(int side) {
      this.operationSide = side;
      // Operation side and order type are assigned only here, in setOrderType and in the
      // constructor, and each change is persisted immediately.
      SecurePrefs.instance.putUser(PreferenceKey.CHART_VISUAL_TRADING_OPERATION_SIDE.getKey(), Integer.valueOf(side));
   }

   public final void setOrderType(int value) {
      this.orderType = value;
      SecurePrefs.instance.putUser(PreferenceKey.CHART_VISUAL_TRADING_ORDER_TYPE.getKey(), Integer.valueOf(value));
   }

   public final void saveSettingWindowProperties(ChartWindowManager chartWindowManager) {
      List<ChartViewport> windows;
      List windowState;
      // A null manager or a null window list still overwrites the stored value, with an empty JSON
      // array.
      if (chartWindowManager != null && (windows = chartWindowManager.getWindows()) != null) {
         Iterable<ChartViewport> iterable = (Iterable) windows;
         Collection states = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
         for (ChartViewport window : iterable) {
            // Each viewport is captured into a new ChartState in window order, and
            // getSettingWindowProperties restores them in that same order.
            states.add(new ChartState().captureFrom(window));
         }
         windowState = (List) states;
      } else {
         windowState = kotlin.collections.CollectionsKt.emptyList();
      }

      // Written as an array so that it reads back as ChartState[].
      String json = this.getGson().toJson(((Collection) windowState).toArray(new ChartState[0]));
      SecurePrefs.instance.putUser(PreferenceKey.SETTING_WINDOW_PROPERTY.getKey(), json);
   }

   public final void saveTemplate(ChartTemplate templates) {
      // Passes only the title to storage; persistTemplate is the method that also writes the
      // serialized template body.
      this.cacheStorage.add(templates.getTitle(), PreferenceKey.SETTING_TEMPLATE.getKey());
   }

   /** Removes the template stored under its title. */
   public final void deleteTemplate(ChartTemplate template) {
      this.cacheStorage.remove(template.getTitle(), PreferenceKey.SETTING_TEMPLATE.getKey());
   }

   public final void persistTemplate(ChartTemplate templates) {
      CacheStorage storage = this.cacheStorage;
      String title = templates.getTitle();
      // The template is serialized through the adapter-aware Gson and stored under its title.
      String json = this.getGson().toJson(templates);
      storage.put(title, json, PreferenceKey.SETTING_TEMPLATE.getKey());
   }

   public double getScale() {
      return this.scale;
   }

   public void setScale(double value) {
      this.scale = value;
      // Narrowed to float before saving, which matches the float read in the constructor.
      SecurePrefs.instance.putUser(PreferenceKey.CHART_SCALE.getKey(), Float.valueOf((float) value));
   }

   public ChartStyle getChartStyle() {
      return this.chartStyle;
   }

   public void setChartStyle(ChartStyle value) {
      this.chartStyle = value;
      SecurePrefs.instance.putUser(PreferenceKey.CHART_STYLE.getKey(), value.name());
   }

   public Timeframe getAggregationType() {
      return this.aggregationType;
   }

   public void setAggregationType(Timeframe value) {
      this.aggregationType = value;
      // Persists the ordinal, the form the constructor reads back.
      SecurePrefs.instance.putUser(PreferenceKey.AGGREGATION_TYPE.getKey(), Integer.valueOf(value.ordinal()));
   }

   public List<Timeframe> getFavoriteAggregationTypes() {
      // Splits the stored string, or the resource default, on '|' and keeps only keys that
      // Timeframe.fromKey recognises, so unknown keys are dropped silently.
      Iterable keys = (Iterable) kotlin.text.StringsKt.split((CharSequence) SecurePrefs.instance.getUser(PreferenceKey.FAVORITE_AGGREGATION_TYPES.getKey(), StringResources.INSTANCE.getString(R.string.default_chart_favorite_aggregations)), new String[]{"|"}, false, 0);
      Collection<Timeframe> types = new ArrayList<>();

      for (String key : (Iterable<String>) keys) {
         Timeframe type = Timeframe.Companion.fromKey(key);
         if (type != null) {
            types.add(type);
         }
      }

      return (List) types;
   }

   public void setFavoriteAggregationTypes(List<? extends Timeframe> value) {
      this.favoriteAggregationTypes = value;
      // Joins the keys with '|' and no length limit, so types with keys k1 and k2 become "k1|k2".
      // A key that itself contains '|' would split apart when read back.
      SecurePrefs.instance.putUser(PreferenceKey.FAVORITE_AGGREGATION_TYPES.getKey(), kotlin.collections.CollectionsKt.joinToString((Iterable<Timeframe>) value, (CharSequence) "|", "", "", -1, "...", (kotlin.jvm.functions.Function1<Timeframe, CharSequence>) type -> type.getKey()));
   }

   public boolean getExtendedSessions() {
      return this.extendedSessions;
   }

   public void setExtendedSessions(boolean value) {
      this.extendedSessions = value;
      SecurePrefs.instance.putUser(PreferenceKey.IS_EXTENDED_SESSIONS.getKey(), Boolean.valueOf(value));
   }

   public boolean getFitOrdersPositions() {
      return this.fitOrdersPositions;
   }

   public void setFitOrdersPositions(boolean fitOrdersPositions) {
      this.fitOrdersPositions = fitOrdersPositions;
      SecurePrefs.instance.putUser(PreferenceKey.FIT_ORDERS_POSITIONS.getKey(), Boolean.valueOf(fitOrdersPositions));
   }

   public boolean getShowPositions() {
      return this.showPositions;
   }

   public void setShowPositions(boolean value) {
      this.showPositions = value;
      SecurePrefs.instance.putUser(PreferenceKey.SHOW_POSITIONS.getKey(), Boolean.valueOf(value));
      // The event is posted after the value is saved, so subscribers that read the settings when
      // it arrives see the new state. The other two show-setters use the same order.
      EventBus.instance.onEvent(new EmptyMarker());
   }

   public boolean getShowAlerts() {
      return this.showAlerts;
   }

   public void setShowAlerts(boolean value) {
      this.showAlerts = value;
      SecurePrefs.instance.putUser(PreferenceKey.SHOW_ALERTS.getKey(), Boolean.valueOf(value));
      EventBus.instance.onEvent(new EmptyMarker());
   }

   public boolean getShowOrders() {
      return this.showOrders;
   }

   public void setShowOrders(boolean value) {
      this.showOrders = value;
      SecurePrefs.instance.putUser(PreferenceKey.SHOW_ORDERS.getKey(), Boolean.valueOf(value));
      EventBus.instance.onEvent(new EmptyMarker());
   }

   public boolean getFitAlerts() {
      return this.fitAlerts;
   }

   public void setFitAlerts(boolean fitAlerts) {
      this.fitAlerts = fitAlerts;
      SecurePrefs.instance.putUser(PreferenceKey.FIT_ALERTS.getKey(), Boolean.valueOf(fitAlerts));
   }

   public boolean getVolume() {
      return this.volume;
   }

   public void setVolume(boolean volume) {
      this.volume = volume;
      SecurePrefs.instance.putUser(PreferenceKey.VOLUME.getKey(), Boolean.valueOf(volume));
   }

   public boolean getTif() {
      return this.tif;
   }

   public void setTif(boolean value) {
      this.tif = value;
      SecurePrefs.instance.putUser(PreferenceKey.CHART_VISUAL_TRADING_TIF.getKey(), Boolean.valueOf(value));
   }

   public String getTemplateName() {
      return this.templateName;
   }

   public void setTemplateName(String templateName) {
      this.templateName = templateName;
      SecurePrefs.instance.putUser(PreferenceKey.CURRENT_TEMPLATE_NAME.getKey(), templateName);
   }

   public final ChartMode getChartMode() {
      return this.chartMode;
   }

   public final void setChartMode(ChartMode chartMode) {
      // Stored as the mode's integer key, not its name, to match the constructor's fromKey read.
      this.chartMode = chartMode;
      SecurePrefs.instance.putUser(PreferenceKey.CHART_MODE.getKey(), Integer.valueOf(chartMode.getKey()));
   }

   public final List<DrawingType> getRecentDrawings() {
      // Each call loads and parses storage anew; the result is not cached.
      return this.loadRecentDrawings();
   }

   public final List<ChartState> getSettingWindowProperties() {
      // With nothing stored, or a null array, the result is an empty mutable list; null entries
      // are filtered out.
      String json = SecurePrefs.instance.getUser(PreferenceKey.SETTING_WINDOW_PROPERTY.getKey(), "");
      ChartState[] settings = this.getGson().fromJson(json, ChartState[].class);
      List asList;
      List states;
      if (settings == null || (asList = kotlin.collections.ArraysKt.filterNotNull(settings)) == null || (states = kotlin.collections.CollectionsKt.toMutableList((Collection) asList)) == null) {
         states = new ArrayList<>();
      }

      Iterable iterable = (Iterable) states;
      for (ChartState state : (Iterable<ChartState>) iterable) {
         // createCores runs on every restored state before the list is returned, so callers never
         // receive a state that skipped this step.
         state.createCores();
      }

      return (List) iterable;
   }

   public final List<ChartTemplate> getTemplates() {
      try {
         // Any exception while reading, parsing or preparing a single template clears every stored
         // template and returns an empty list.
         Iterable<String> stored = (Iterable) this.cacheStorage.getAll(PreferenceKey.SETTING_TEMPLATE.getKey());
         Collection templates = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stored, 10));
         for (String json : stored) {
            templates.add((ChartTemplate) this.getGson().fromJson(json, ChartTemplate.class));
         }

         Iterable settings = (Iterable) (List) templates;
         Iterator iterator = settings.iterator();
         while (iterator.hasNext()) {
            // As with window properties, each template's window states get createCores before the
            // templates are returned.
            for (ChartState state : ((ChartTemplate) iterator.next()).getWindowsProps()) {
               state.createCores();
            }
         }

         // Returns a mutable copy of the parsed templates.
         return kotlin.collections.CollectionsKt.toMutableList((Collection) settings);
      } catch (Exception e) {
         this.cacheStorage.clear(PreferenceKey.SETTING_TEMPLATE.getKey());
         return new ArrayList<>();
      }
   }

   public final void addRecentDrawing(DrawingType lastDrawingType) {
      // Worked case: with [A, B, C, D, E] stored, adding F gives [F, A, B, C, D, E], and the last
      // entry is then dropped to leave [F, A, B, C, D]. Adding C instead first removes it and
      // yields [C, A, B, D, E], with nothing dropped. At most one entry is dropped per call.
      List recent = new ArrayList<>();
      recent.addAll((Collection) this.loadRecentDrawings());
      // Removal by equality keeps each type in the list at most once.
      if (recent.contains(lastDrawingType)) {
         recent.remove(lastDrawingType);
      }

      // Most recent first, at most five entries are kept
      CollectionExtensionsKt.prepend(recent, lastDrawingType);
      this.saveRecentDrawings(recent.size() > 5 ? kotlin.collections.CollectionsKt.toMutableList((Collection) kotlin.collections.CollectionsKt.dropLast(recent, 1)) : recent);
   }
}
