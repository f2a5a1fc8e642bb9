/*
 * Builds outgoing protocol request messages from plain arguments and from model objects such as
 * orders, alerts, positions and quote-history parameters. Callers reach the builders through the
 * static factory instance, and each call makes a fresh message, fills it through setters and
 * returns it. Many builders stamp the same header values, read from global state at call time: the
 * protocol version from ApiManager, the client type key from its AppContext, and the latest
 * Version. Request ids come either from the caller or from SequenceCounter. The two alert builders
 * also change the orders held by the alert they are given.
 */
package com.lorrerel.profinanceapi.protocol;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.ByteValueMessage;
import com.lorrerel.profinanceapi.messages.ExchangeSetting;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.messages.OrderMessage2;
import com.lorrerel.profinanceapi.messages.RouteSetterFields;
import com.lorrerel.profinanceapi.messages.SubscribeGroup;
import com.lorrerel.profinanceapi.messages2.AccountMessage;
import com.lorrerel.profinanceapi.messages2.AckMessage;
import com.lorrerel.profinanceapi.messages2.AlertCreate;
import com.lorrerel.profinanceapi.messages2.AlertEvent;
import com.lorrerel.profinanceapi.messages2.AlertUpdate;
import com.lorrerel.profinanceapi.messages2.AuthRequest;
import com.lorrerel.profinanceapi.messages2.ChangePasswordMessage;
import com.lorrerel.profinanceapi.messages2.ClientVersionMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentSetterMessage;
import com.lorrerel.profinanceapi.messages2.LanguageRequest;
import com.lorrerel.profinanceapi.messages2.LoginMessage;
import com.lorrerel.profinanceapi.messages2.LoginRequestMessage;
import com.lorrerel.profinanceapi.messages2.LogonRequest;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.NamedMessage;
import com.lorrerel.profinanceapi.messages2.OrderBasis;
import com.lorrerel.profinanceapi.messages2.OrderCancelMessage;
import com.lorrerel.profinanceapi.messages2.OrderListMessage;
import com.lorrerel.profinanceapi.messages2.OrderParameters;
import com.lorrerel.profinanceapi.messages2.OrderRequestMessage;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.messages2.PasswordStatusMessage;
import com.lorrerel.profinanceapi.messages2.PlanMessage;
import com.lorrerel.profinanceapi.messages2.PriorityMessage;
import com.lorrerel.profinanceapi.messages2.ProductMessage;
import com.lorrerel.profinanceapi.messages2.RequestParamsMessage;
import com.lorrerel.profinanceapi.messages2.SessionRequest2;
import com.lorrerel.profinanceapi.messages2.SimpleRequest;
import com.lorrerel.profinanceapi.messages2.SubscriptionRequest;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.profinanceapi.messages2.Heartbeat;
import com.lorrerel.profinanceapi.messages2.TokenMessage;
import com.lorrerel.profinanceapi.messages2.TradeDirectionMessage;
import com.lorrerel.profinanceapi.messages2.TradingSignal;
import com.lorrerel.profinanceapi.messages2.TradingSystemRequest;
import com.lorrerel.profinanceapi.messages2.ExpiryRequest;
import com.lorrerel.profinanceapi.messages2.RuleValue;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.QuoteHistoryParam;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.MarginFlag;
import com.lorrerel.profinanceapi.types.NotificationState;
import com.lorrerel.profinanceapi.types.NotificationType;
import com.lorrerel.profinanceapi.types.OperationMode;
import com.lorrerel.profinanceapi.types.OptionStatus;
import com.lorrerel.profinanceapi.types.OwnerType;
import com.lorrerel.profinanceapi.types.ReportType;
import com.lorrerel.profinanceapi.types.ServiceCommand;
import com.lorrerel.profinanceapi.types.SubscriptionState;
import com.lorrerel.profinanceapi.types.ViewMode;
import com.lorrerel.profinanceapi.utils.SequenceCounter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class MessageFactory {

  /**
   * Shared entry point for every builder; the null marker selects the public constructor, which
   * ignores it.
   */
  public static final Factory factory = new Factory(null);

  /**
   * Holds no fields, so each builder's result depends only on its arguments and on the global
   * values it reads when called.
   */
  public static final class Factory {

    private Factory() {
    }

    /**
     * The marker argument is ignored; it only gives this constructor a signature distinct from the
     * private no-argument one.
     */
    public Factory(final DefaultConstructorMarker defaultConstructorMarker) {
    }

    // Bits of mask mark the arguments that take their default value (null)
    public static LanguageRequest createHistoryRequest$default(final Factory instance, final String fromDate, final String lastDate,
                                                               final int accountType, final String account, final String theme,
                                                               final String type, final String recordNumber,
                                                               final String targetRecordTime, final int mask, final Object marker) {
      // Bit 0x04 is never tested, because accountType is a primitive and is always passed through
      // as given. For example, mask 0x41 sends null for fromDate and recordNumber and keeps every
      // other argument.
      return instance.createHistoryRequest((mask & 1) != 0 ? null : fromDate, (mask & 2) != 0 ? null : lastDate, accountType,
          (mask & 8) != 0 ? null : account, (mask & 0x10) != 0 ? null : theme, (mask & 0x20) != 0 ? null : type,
          (mask & 0x40) != 0 ? null : recordNumber, (mask & 0x80) != 0 ? null : targetRecordTime);
    }

    /**
     * Returns a bare LoginMessage with no fields set.
     */
    public final MessageBase createEmptyRequest() {
      return new LoginMessage();
    }

    public final MessageBase createByteRequest(final byte value) {
      PriorityMessage request = new PriorityMessage();
      request.setPriority(value);
      return request;
    }

    /**
     * The argument becomes only the request id, while level and version come from global state.
     * Two calls made under the same settings therefore differ only in that id.
     */
    public final MessageBase createIntRequest(final int value) {
      LogonRequest request = new LogonRequest();
      request.setLevel(ApiManager.INSTANCE.getProtocolVersion());
      request.setVersion(Version.Companion.getLatest());
      request.setRequestId(value);

      return request;
    }

    /**
     * Создаёт запрос на вывод средств со счёта
     * @param accountId ID счёта
     * @param assetId ID актива (может быть любым, если hasAssetId = false)
     * @param withdrawalValue сумма вывода
     * @param basis основание вывода
     * @param hasAssetId передавать ли assetId в запросе
     * @return запрос
     */
    public final MessageBase createWithdrawalRequest(final int accountId, final int assetId, final BigDecimal withdrawalValue, final String basis, final boolean hasAssetId) {
      Intrinsics.checkNotNullParameter(withdrawalValue, "withdrawalValue");
      Intrinsics.checkNotNullParameter(basis, "basis");
      OrderBasis request = new OrderBasis();
      request.setAccountId(accountId);
      request.setSum(withdrawalValue);
      // Every withdrawal built here uses basis type 3; only the free-text basis varies between
      // calls.
      request.setBasisType(3);
      request.setBasis(basis);

      // With hasAssetId false the asset id field stays unset, so whatever assetId was passed is
      // ignored.
      if (hasAssetId) {
        request.setAssetId(assetId);
      }

      return request;
    }

    public final MessageBase createLongRequest(final int level, final long expiryTime) {
      ExpiryRequest request = new ExpiryRequest();
      request.setTimeUnit(level);
      request.setExpiryTime(expiryTime);
      return request;
    }

    /**
     * Priority becomes the request id and the account's symbol id becomes the account id. Each
     * nullable argument is written only when non-null, so a null leaves that field unset rather
     * than sending zero.
     */
    public final MessageBase createAccountOperationRequest(final int priority, final Position account, final ReportType type, final Long fromTime,
                                                           final Long toTime, final Long userId, final Integer reportTypeCode) {
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(type, "type");
      OrderParameters request = new OrderParameters();
      request.setRequestId(priority);
      request.setAccountId(account.getSymbolId());
      if (userId != null) {
        request.setOptionalLong(userId);
      }
      if (reportTypeCode != null) {
        request.setOptionalInt(reportTypeCode);
      }

      // The report type travels as its enum ordinal narrowed to a byte, so the wire value depends
      // on the declaration order of ReportType. Reordering its constants changes what is sent.
      byte ordinal = (byte) type.ordinal();
      request.setFlags(ordinal);

      if (fromTime != null) {
        request.setTime(fromTime);
      }
      if (toTime != null) {
        request.setEndTime(toTime);
      }

      return request;
    }

    /**
     * Fields are not filled by argument name. buildNumber goes to the language field, the global
     * protocol version to the build number, level to the request id and login to the verification
     * password. Both passwords and the token must be non-null, while a null login leaves the
     * verification password unset.
     */
    public final MessageBase createChangePasswordRequest(final int buildNumber, final String oldPassword, final String newPassword, final String login, final int level, final String token) {
      Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
      Intrinsics.checkNotNullParameter(newPassword, "newPassword");
      Intrinsics.checkNotNullParameter(token, "token");
      PasswordPolicyMessage request = new PasswordPolicyMessage();
      request.setBuildNumber(ApiManager.INSTANCE.getProtocolVersion());
      request.setVersion(Version.Companion.getLatest());
      request.setLanguage(buildNumber);
      request.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      request.setAccessToken(token);
      request.setPassword(oldPassword);
      request.setNewPassword(newPassword);
      request.setRequestId(level);
      if (login != null) {
        request.setVerificationPassword(login);
      }
      return request;
    }

    public final MessageBase createRoutesRequest(final int level, final int[] routes, final Long symbol, final Long requestId, final int pageSize) {
      Intrinsics.checkNotNullParameter(routes, "routes");
      SubscriptionRequest request = new SubscriptionRequest();
      // symbol and requestId are nullable and are passed as they are to the subscription and
      // parent ids. The string fields are set to empty and the three flags to false, and pageSize
      // and level (as symbol count) are the other values taken from the caller.
      request.setSubscriptionId(symbol);
      request.setParentId(requestId);
      request.setCompressed(false);
      request.setContent("");
      request.setSnapshotOnly(false);
      request.setStreamingEnabled(false);
      request.setTheme("");
      request.setSymbol("");
      request.setSource("");

      request.setPageSize(pageSize);
      request.setSymbolCount(level);
      int[] iArray = routes;
      // Each route id is passed to setHeartbeatIndex in array order; an empty array makes no such
      // call.
      for (int routeId : iArray) {
        request.setHeartbeatIndex(routeId);
      }
      return request;
    }

    public final MessageBase createIdRequest(final long id) {
      TradingSignal request = new TradingSignal();
      request.setTradingSignalId(id);
      return request;
    }

    public final MessageBase createSubscriptionRequest(final long position, final SubscriptionState subscriptionStatus) {
      Intrinsics.checkNotNullParameter(subscriptionStatus, "subscriptionStatus");
      TradingSystemRequest request = new TradingSystemRequest();
      request.setTradingSystemId(position);
      request.setTradingSystemType(subscriptionStatus);

      return request;
    }

    public final MessageBase createAlertCommandRequest(final long chartId, final ServiceCommand alertCommand) {
      Intrinsics.checkNotNullParameter(alertCommand, "alertCommand");
      // The command id is narrowed to a byte, so only its low eight bits reach the event type.
      byte id = (byte) alertCommand.getId();
      AlertEvent request = new AlertEvent();
      request.setAlertId(chartId);
      request.setEventType(id);
      return request;
    }

    public final MessageBase createResponseRequest(final long sessionId, final NotificationState responseType, final String flagValue) {
      Intrinsics.checkNotNullParameter(responseType, "responseType");
      LoginRequestMessage request = new LoginRequestMessage();
      // The build number, client type and version come from global state; only the session id and
      // the two optional values come from the caller.
      request.setBuildNumber(ApiManager.INSTANCE.getProtocolVersion());
      request.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      request.setVersion(Version.Companion.getLatest());
      request.setSessionId(sessionId);
      NotificationState readState = NotificationState.NONE;
      // NONE is treated as absent and leaves the login type unset, and a null flagValue likewise
      // leaves the user name unset.
      if (responseType != readState) {
        request.setLoginType(responseType);
      }
      if (flagValue != null) {
        request.setUserName(flagValue);
      }
      return request;
    }

    public final MessageBase createPagedRequest(final long lineStyle, Integer size, Integer charts) {
      InstrumentSetterMessage request = new InstrumentSetterMessage();
      if (charts != null) {
        request.setRequestId(charts);
      }
      // A size of -1 is treated like null. For example, size 5 sets route id 5, while -1 or null
      // leaves the route id unset.
      if (size != null && !size.equals(-1)) {
        request.setRouteId(size);
      }
      request.setInstrumentId(lineStyle);
      return request;
    }

    /**
     * Copies each argument straight into one TextMessage2 field: quoteSeries as code, createUser
     * as flags, trState as state and messageDateTime as date.
     */
    public final MessageBase createMessageRequest(final NotificationType type, final String body, final int quoteSeries, final int createUser, final int trState, final long messageDateTime) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(body, "body");
      TextMessage2 request = new TextMessage2();
      request.setMessageType(type);
      request.setText(body);
      request.setCode(quoteSeries);
      request.setFlags(createUser);
      request.setState(trState);
      request.setDate(messageDateTime);

      return request;
    }

    /**
     * Builds two OrderMessage entries from the same order, first with the sell operation mode and
     * then with buy, both using MARGIN_INIT_WARN_SUPP. It passes them to setProduct in that order.
     */
    public final MessageBase createOrderRequest(final Order order) {
      Intrinsics.checkNotNullParameter(order, "order");
      ProductMessage request = new ProductMessage();
      OrderMessage t0 = new OrderMessage();
      t0.fillFromOrder(order, OperationMode.OPERATION_MODE_SELL, MarginFlag.MARGIN_INIT_WARN_SUPP);
      Unit kTXUnit = Unit.INSTANCE;
      request.setProduct(t0);
      OrderMessage t = new OrderMessage();
      t.fillFromOrder(order, OperationMode.OPERATION_MODE_BUY, MarginFlag.MARGIN_INIT_WARN_SUPP);
      Unit unit = Unit.INSTANCE;
      request.setProduct(t);
      return request;
    }

    public final MessageBase createOrderClientRequest(final Order order, final ActionSource clientPanel) {
      Intrinsics.checkNotNullParameter(order, "order");
      Intrinsics.checkNotNullParameter(clientPanel, "clientPanel");
      OrderCancelMessage request = new OrderCancelMessage();
      request.setOrderId(order.getOrderId());
      request.setInstrumentId(order.getInstrumentId());
      request.setClientPanel(clientPanel.getId());
      // The request id is fixed at 1 for every cancel request instead of being drawn from
      // SequenceCounter.
      request.setRequestId(1);
      return request;
    }

    public final MessageBase createPositionRequest(final Position3 position) {
      Intrinsics.checkNotNullParameter(position, "position");
      TradeDirectionMessage request = new TradeDirectionMessage();
      request.setPositionId(position.getPositionId());
      request.setSequence(position.getSequence());
      // The position's category becomes the trade direction, and its sequence is copied unchanged.
      request.setDirection(position.getCategory());
      // The position price is converted to a double, so any precision beyond a double's is lost
      // before sending.
      request.setPrice(Double.valueOf(position.getPrice().doubleValue()));

      return request;
    }

  public final MessageBase createPositionExerciseRequest(final Position3 position, final OptionStatus exerciseStatus) {
    Intrinsics.checkNotNullParameter(position, "position");
    Intrinsics.checkNotNullParameter(exerciseStatus, "exerciseStatus");
    PlanMessage request = new PlanMessage();
    request.setPositionId(position.getPositionId());
    // The position's sequence is reused as the plan id and is paired with the requested exercise
    // status.
    request.setPlanId(position.getSequence());
    request.setPlanStatus(exerciseStatus);
    return request;
  }

  public final MessageBase createQuoteHistoryRequest(final QuoteHistoryParam quoteHistoryParam, final Position account, final int providerId, final String accessToken) {
    Intrinsics.checkNotNullParameter(quoteHistoryParam, "quoteHistoryParam");
    Intrinsics.checkNotNullParameter(account, "account");
    Intrinsics.checkNotNullParameter(accessToken, "accessToken");

    RequestParamsMessage request = new RequestParamsMessage();
    // Stamps the protocol header first. The account's symbol id goes to the count field, its
    // portfolio id to the request-id field, and providerId becomes the interval type.
    request.setBuildNumber(ApiManager.INSTANCE.getProtocolVersion());
    request.setVersion(Version.Companion.getLatest());
    request.setCountValue(account.getSymbolId());
    request.setRequestIdValue(account.getPortfolioId());
    request.setIntervalType(providerId);
    // The symbol id holds either an int or a long. Exactly one of the type code and the long value
    // is set, depending on its kind.
    if (quoteHistoryParam.getSymbolID().isIntKind()) {
      request.setTypeCode(quoteHistoryParam.getSymbolID().getIntValue());
    }
    else {
      request.setLgValue(quoteHistoryParam.getSymbolID().getLongValue());
    }

    request.setTimeStamp(quoteHistoryParam.getStartTime());
    request.setEuValue(quoteHistoryParam.getEndTime());
    request.setPeriod(quoteHistoryParam.getPeriod());
    request.setBarType(quoteHistoryParam.getBartype());
    request.setRequestId(quoteHistoryParam.getUniId());
    request.setDmValue(quoteHistoryParam.getMode());
    request.setSortOrder(quoteHistoryParam.getSortOrder());

    request.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
    request.setAccessToken(accessToken);

    Boolean showExtendedSession = quoteHistoryParam.getShowExtendedSession();
    // A null setting leaves the flag unset instead of sending false.
    if (showExtendedSession != null) {
      request.setFlag(showExtendedSession);
    }

    // A limit of 0 or less leaves the field unset. For example, limit 500 is sent and limit 0 is
    // not.
    if (quoteHistoryParam.getLimit() > 0) {
      request.setLaValue(quoteHistoryParam.getLimit());
    }

    return request;
  }

  public final MessageBase createAlertRequest(final Alert alert) {
    Intrinsics.checkNotNullParameter(alert, "alert");
    AlertUpdate request = new AlertUpdate();
    // Without a symbol id, both the base id and the level are null.
    request.setBaseId(alert.getSymbolId() != null ? Long.valueOf(alert.getSymbolId().getLongValue()) : null);
    request.setLevel(alert.getSymbolId() != null ? Integer.valueOf(alert.getSymbolId().getId()) : null);
    // Each enum id is narrowed to a byte. The expiration date is sent as epoch milliseconds, or as
    // null when the alert computes none.
    request.setAlertType((byte) alert.getAlertType().getId());
    request.setRelation((byte) alert.getCondition().getId());
    request.setAlertValue(alert.getValue());
    request.setFlagMode((byte) alert.getImportance().getId());
    Date expirationDate = alert.computeExpirationDate();
    request.setRefValue(expirationDate != null ? Long.valueOf(expirationDate.getTime()) : null);
    request.setOp((byte) alert.getAfterExecute().getId());
    request.setAlertState((byte) alert.getAction().getId());
    request.setAlertStatus(alert.getNotificationType());
    request.setText(alert.getAlertMessage());
    request.setDisabled((byte) alert.getClientPanel().getId());
    request.setAlertCount(alert.getAccountId());

    List<Order> arrayListExOrderType = alert.getOrders();
    // The stop-loss price is cleared on each order of the alert before wrapping. This changes the
    // caller's own Order objects, which keep the null after this call. Orders reach setOrder in
    // list order.
    for (Order order : arrayListExOrderType) {
      order.setStopLossPrice(null);
      OrderMessage2 arrayListExOrderMessageType = new OrderMessage2(order);
      request.setOrder(arrayListExOrderMessageType);
    }

    return request;
  }

    public final MessageBase createDefaultedIntRequest(final Integer level) {
      SimpleRequest request = new SimpleRequest();

      // A null level draws the next id from SequenceCounter, so each such call uses up one id; a
      // given level is used unchanged.
      request.setRequestId(level == null ? SequenceCounter.Companion.nextId() : level);
      return request;
    }

    public final MessageBase createOptionalIntRequest(final Integer level, final int quantity) {
    InstrumentSetterMessage request = new InstrumentSetterMessage();

    // A null level leaves the request id unset, while quantity is always written.
    if (level != null) {
      request.setRequestId(level.intValue());
    }
      request.setQuantity(quantity);
      return request;
    }

    public final MessageBase createExtResourceRequest(final String password, final long fromDate, final Broker eExtResource) {
      Intrinsics.checkNotNullParameter(password, "password");
      Intrinsics.checkNotNullParameter(eExtResource, "eExtResource");
      AuthRequest request = new AuthRequest();
      request.setPassword(password);
      // fromDate is stored as the id. Broker.NONE is treated as absent and leaves the external
      // resource unset.
      request.setId(fromDate);
      Broker readState = Broker.NONE;
      if (eExtResource != readState) {
        request.setExtResource(eExtResource);
      }

      return request;
    }

    public final MessageBase createPasswordRequest(final String oldPassword, final String newPassword) {
      Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
      Intrinsics.checkNotNullParameter(newPassword, "newPassword");
      PasswordStatusMessage m = new PasswordStatusMessage();
      m.setPassword(oldPassword);
      m.setNewPassword(newPassword);
      // The new password is written as both the new and the verification password, so the two
      // always match.
      m.setVerificationPassword(newPassword);

      return m;
    }

    public final MessageBase createInstrumentListRequest(final String string, final List<? extends InstrumentType> instrumentTypeList, final List<String> exchangeList, final boolean demoFlag, final String currentServerLocalization, final Integer requestId, final ViewMode unfixType, final String account) {
      Intrinsics.checkNotNullParameter(instrumentTypeList, "instrumentTypeList");
      Intrinsics.checkNotNullParameter(exchangeList, "exchangeList");
      Intrinsics.checkNotNullParameter(currentServerLocalization, "currentServerLocalization");
      Intrinsics.checkNotNullParameter(unfixType, "unfixType");

      AccountMessage request = new AccountMessage();

      // The demo flag becomes account type 2 when true and 0 when false.
      int demoFlag2 = demoFlag ? 2 : 0;

      request.setDescription(currentServerLocalization);

      if (requestId != null) {
        request.setRequestId(requestId);
      }

      request.setAccountType((byte) demoFlag2);
      // These four fields always carry the same constant values, whatever the arguments are.
      request.setCurrency("ddMMyy");
      request.setActive(false);
      request.setOwner("_");
      request.setEnabled(false);
      request.setUnfixType(unfixType.getKey$ProfinanceApi_release());

      // The name and the reference are set only for text that is not blank. Null, empty or
      // whitespace-only text leaves the field unset.
      boolean test = string != null && (string.length() > 0) && !StringsKt.isBlank(string);
      if (test) {
        request.setAccountName(string);
      }

      test = account != null && (account.length() > 0) && !StringsKt.isBlank(account);
      if (test) {
        request.setReference(account);
      }

      List<String> exchangeList2 = exchangeList;
      // Exchange settings are added first and instrument types after them, each in list order;
      // empty lists add nothing.
      for (String s : exchangeList2) {
        ExchangeSetting m = new ExchangeSetting();
        m.setTradingExchange(s);
        request.addField(m);
      }

      List<? extends InstrumentType> instrumentTypeList2 = instrumentTypeList;
      for (InstrumentType instrumentType : instrumentTypeList2) {
        ByteValueMessage byteValueMessage = new ByteValueMessage();
        // Each instrument type key is narrowed to a byte.
        byteValueMessage.setByteValue((byte) instrumentType.getKey());
        request.addField(byteValueMessage);
      }

      return request;
    }

    public final MessageBase createMessageBodyRequest(final String msgType, final String[] content, final long updateMode) {
      Intrinsics.checkNotNullParameter(msgType, "msgType");
      Intrinsics.checkNotNullParameter(content, "content");

      OrderRequestMessage request = new OrderRequestMessage();
      // msgType becomes the text, content the text array and updateMode the order id.
      request.setText(msgType);
      request.setTextArray(content);
      request.setOrderId(updateMode);
      return request;
    }

    public final MessageBase createRoutesByteRequest(final int[] routes, final byte zOrder) {
      Intrinsics.checkNotNullParameter(routes, "routes");
      AckMessage request = new AckMessage();
      request.setPriority(zOrder);

      int[] routes2 = routes;
      // One route setter field is added per route id in array order. An empty array gives a
      // request that carries only the priority.
      for (int routeId : routes2) {
        RouteSetterFields routeSetterFields = new RouteSetterFields();
        routeSetterFields.setRouteId(routeId);
        request.addField(routeSetterFields);
      }

      return request;
    }

    public final MessageBase createOrdersRequest(final Order... orders) {
      Intrinsics.checkNotNullParameter(orders, "orders");
      // Fully qualified because the messages package's OrderMessage is also imported under the
      // same simple name.
      com.lorrerel.profinanceapi.messages2.OrderMessage request = new com.lorrerel.profinanceapi.messages2.OrderMessage();

      Order[] orders2 = orders;
      // Each order is wrapped in OrderMessage2 and sent to the message in argument order. Calling
      // with no orders returns a message with nothing added.
      for (Order order : orders2) {
        OrderMessage2 arrayListExMessageType = new OrderMessage2(order);
        request.sendOrder(arrayListExMessageType);
      }

      return request;
    }

    public final ClientVersionMessage createBrandingRequest(final String brandingKey) {
      Intrinsics.checkNotNullParameter(brandingKey, "brandingKey");
      // Carries the branding key as the client name, plus the client type, protocol version and
      // latest version header.
      ClientVersionMessage request = new ClientVersionMessage();
      request.setClientName(brandingKey);
      request.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      request.setBuildNumber(ApiManager.INSTANCE.getProtocolVersion());
      request.setVersion(Version.Companion.getLatest());
      return request;
    }

    public final ChangePasswordMessage createLoginRequest(final int requestId, final String login, final String key, final String newPassword, final String token) {
      Intrinsics.checkNotNullParameter(login, "login");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(newPassword, "newPassword");
      Intrinsics.checkNotNullParameter(token, "token");
      ChangePasswordMessage message = new ChangePasswordMessage();
      message.setRequestId(requestId);
      message.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      // The version is stored as text here. Fields are not filled by argument name: login becomes
      // the old password, key the client name and newPassword the password.
      message.setVersion(Version.Companion.getLatest().toString());
      message.setOldPassword(login);
      message.setClientName(key);
      message.setPassword(newPassword);
      return message;
    }

    public final NamedMessage createTokenRequest(final int requestId, final String text) {
      // Unlike the other builders, a null text returns null instead of failing, so callers must
      // handle a missing message.
      if (text == null) {
        return null;
      }
      NamedMessage message = new NamedMessage();
      message.setRequestId(requestId);
      message.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      message.setText(text);
      return message;
    }

    public final SessionRequest2 createEmailRequest(final int requestId, final String login, final String email) {
      Intrinsics.checkNotNullParameter(login, "login");
      Intrinsics.checkNotNullParameter(email, "email");
      SessionRequest2 sessionRequest2 = new SessionRequest2();
      sessionRequest2.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      sessionRequest2.setRequestId(requestId);
      // The latest version string is sent as the description, login as the name and email as the
      // alias.
      sessionRequest2.setDescription(Version.Companion.getLatest().toString());
      sessionRequest2.setName(login);
      sessionRequest2.setAlias(email);
      return sessionRequest2;
    }

    public final LanguageRequest createHistoryRequest(final String fromDate, final String lastDate,
                                                      final int accountType,
                                                      final String account, final String theme,
                                                      final String type, final String recordNumber,
                                                      final String targetRecordTime) {
      // Optional parameters travel as key-value fields, appended in this fixed order with null
      // arguments skipped: login, asset, fromRecordId, recordsNumber, begin, end, IsShowLots,
      // fromDate, toDate, reporttype, userid.
      LanguageRequest languageRequest = new LanguageRequest();
      languageRequest.setSessionLevel(accountType);
      String currentServerLocalization = ApiManager.AppContext.getSettingManager().getCurrentServerLocalization();
      // Throws if the settings manager returns no localization, so settings must be loaded before
      // this call.
      Intrinsics.checkNotNullExpressionValue(currentServerLocalization, "ServerApi.settingManager.currentServerLocalization");
      languageRequest.setLanguage(currentServerLocalization);
      languageRequest.setCompressed(true);
      KeyValueMessage t0 = new KeyValueMessage();

      if (account != null) {
        t0 = new KeyValueMessage();
        t0.setKey("login");
        t0.setValue(account);
        languageRequest.addField(t0);
      }

      if (type != null) {
        t0 = new KeyValueMessage();
        t0.setKey("asset");
        t0.setValue(type);
        languageRequest.addField(t0);
      }

      if (recordNumber != null) {
        t0 = new KeyValueMessage();
        t0.setKey("fromRecordId");
        t0.setValue(recordNumber);
        languageRequest.addField(t0);
      }

      if (targetRecordTime != null) {
        t0 = new KeyValueMessage();
        t0.setKey("recordsNumber");
        t0.setValue(targetRecordTime);
        languageRequest.addField(t0);
      }

      // Each date is sent twice, under begin and fromDate or under end and toDate. For example,
      // with only fromDate given the fields are begin, IsShowLots, fromDate and reporttype.
      if (fromDate != null) {
        t0 = new KeyValueMessage();
        t0.setKey("begin");
        t0.setValue(fromDate);
        languageRequest.addField(t0);
      }

      if (lastDate != null) {
        t0 = new KeyValueMessage();
        t0.setKey("end");
        t0.setValue(lastDate);
        languageRequest.addField(t0);
      }

      // IsShowLots and reporttype are always present, each with a fixed value.
      t0 = new KeyValueMessage();
      t0.setKey("IsShowLots");
      t0.setValue("true");
      languageRequest.addField(t0);

      if (fromDate != null) {
        t0 = new KeyValueMessage();
        t0.setKey("fromDate");
        t0.setValue(fromDate);
        languageRequest.addField(t0);
      }

      if (lastDate != null) {
        t0 = new KeyValueMessage();
        t0.setKey("toDate");
        t0.setValue(lastDate);
        languageRequest.addField(t0);
      }

      t0 = new KeyValueMessage();
      t0.setKey("reporttype");
      t0.setValue("99");
      languageRequest.addField(t0);

      // theme is sent under the userid key.
      if (theme != null) {
        t0 = new KeyValueMessage();
        t0.setKey("userid");
        t0.setValue(theme);
        languageRequest.addField(t0);
      }

      return languageRequest;
    }

    public final RuleValue createKeyValueRequest(final String key, final String value, final long id, final OwnerType ownerType) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(ownerType, "ownerType");
      RuleValue ruleValue = new RuleValue();
      // Copies the key as the rule name, then the value, the owner id and the owner type.
      ruleValue.setRuleName(key);
      ruleValue.setValue(value);
      ruleValue.setOwnerId(id);
      ruleValue.setOwnerType(ownerType);
      return ruleValue;
    }

    /**
     * A null requestId leaves the request id unset. Groups are added in list order, and an empty list
     * adds none.
     */
    public final OrderListMessage createBeansRequest(final Integer requestId, final List<SubscribeGroup> beans) {
      Intrinsics.checkNotNullParameter(beans, "beans");
      OrderListMessage populateComplexFixFieldListRequest = new OrderListMessage();
      if (requestId != null) {
        populateComplexFixFieldListRequest.setRequestId(requestId);
      }

      for (SubscribeGroup routeSwapFieldsType : beans) {
        populateComplexFixFieldListRequest.addField(routeSwapFieldsType);
      }
      return populateComplexFixFieldListRequest;
    }

    public final MessageBase createDefaultRequest() {
      Heartbeat heartbeatRequestMessage = new Heartbeat();
      // Each heartbeat takes a fresh id from SequenceCounter.
      heartbeatRequestMessage.setRequestId(SequenceCounter.Companion.nextId());
      return heartbeatRequestMessage;
    }

    public final MessageBase createExtendedAlertRequest(final Alert alert) {
      Intrinsics.checkNotNullParameter(alert, "alert");
      // Uses the same field mapping as createAlertRequest plus the alert id. It also clears the
      // stop-loss price on the alert's own orders before wrapping each one.
      AlertCreate extendedAlert = new AlertCreate();
      extendedAlert.setAlertId(Long.valueOf(alert.getAlertId()));
      extendedAlert.setBaseId(alert.getSymbolId() != null ? Long.valueOf(alert.getSymbolId().getLongValue()) : null);
      extendedAlert.setLevel(alert.getSymbolId() != null ? Integer.valueOf(alert.getSymbolId().getId()) : null);
      extendedAlert.setAlertType((byte) alert.getAlertType().getId());
      extendedAlert.setRelation((byte) alert.getCondition().getId());
      extendedAlert.setAlertValue(alert.getValue());
      extendedAlert.setFlagMode((byte) alert.getImportance().getId());
      Date expirationDate = alert.computeExpirationDate();
      extendedAlert.setRefValue(expirationDate != null ? Long.valueOf(expirationDate.getTime()) : null);
      extendedAlert.setOp((byte) alert.getAfterExecute().getId());
      extendedAlert.setAlertState((byte) alert.getAction().getId());
      extendedAlert.setAlertStatus(alert.getNotificationType());
      extendedAlert.setText(alert.getAlertMessage());
      extendedAlert.setDisabled((byte) alert.getClientPanel().getId());
      extendedAlert.setAlertCount(alert.getAccountId());
      List<Order> orders = alert.getOrders();
      Iterator orderSize = orders.iterator();

      while (orderSize.hasNext()) {
        Order order = (Order) orderSize.next();
        order.setStopLossPrice(null);
        extendedAlert.setOrder(new OrderMessage2(order));
      }

      return extendedAlert;
    }

    public final TokenMessage createRefreshTokenRequest(final String refreshToken) {
      Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
      TokenMessage tokenRequest = new TokenMessage();
      tokenRequest.setClientType(ApiManager.AppContext.getClientType().getKey$ProfinanceApi_release());
      // The refresh token is stored in the password field and the protocol version in the token
      // type, alongside the client type and latest version.
      tokenRequest.setPassword(refreshToken);
      tokenRequest.setTokenType(ApiManager.INSTANCE.getProtocolVersion());
      tokenRequest.setVersion(Version.Companion.getLatest());
      return tokenRequest;
    }
  }
}
