/*
 * Maps trading-API enums and event types to display text from the app's string resources. Each
 * method picks a resource with a switch or an instanceof chain and returns the looked-up string,
 * formatting in a name, status or value where the message has a placeholder. The day-count
 * switches and tradeAlertMessage throw NoWhenBranchMatchedException for anything they do not list,
 * while couponCycleName falls back to a dash.
 */
package com.lorrerel.utils;

import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ssl.ChartPeriod;
import com.lorrerel.profinanceapi.types.BondDayCount;
import com.lorrerel.profinanceapi.types.DayCountConvention;
import com.lorrerel.profinanceapi.types.TradingEvent;

import java.util.Arrays;

public final class LocalizedLabels {

  @NotNull
  public static final String dayCountName(@NotNull BondDayCount bondDayCount) {
    switch (bondDayCount) {
      case DAY_30:
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.si_days_30);
      case DAY_ACTUAL:
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.si_days_actual);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  @NotNull
  public static final String dayCountBasisName(@NotNull DayCountConvention dayCountConvention) {
    switch (dayCountConvention) {
      case DAY_365:
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.si_days_365);
      case DAY_360:
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.si_days_360);
      case DAY_ACTUAL:
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.si_days_actual);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  @NotNull
  public static final String tradeAlertMessage(@NotNull TradingEvent tradingEvent) {
    // Left unassigned here; each branch below either sets it or throws, which is what lets the
    // compiler accept the return at the end.
    String message;
    if (tradingEvent instanceof TradingEvent.ConnectEvent) {
      // Unformatted branches pass a resource id straight to StringResources.getString and use the
      // result unchanged; the other unformatted branches follow this shape.
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_only_position_close_allowed);
    } else if (tradingEvent instanceof TradingEvent.TimeoutEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_order_not_allowed);
    } else if (tradingEvent instanceof TradingEvent.AccountListEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_trading_for_cash_delivery_not_allowed);
    } else if (tradingEvent instanceof TradingEvent.AccountMergeEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_trading_for_physically_delivery_not_allowed);
    } else if (tradingEvent instanceof TradingEvent.HeartbeatEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_mam_isnt_allowed);
    } else if (tradingEvent instanceof TradingEvent.AccountEvent) {
      // Arrays.copyOf of a one-element array yields just another one-element varargs array, so the
      // template receives the account name as its only argument, formatted in the default locale.
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_none_of_order_types_is_accessible), Arrays.copyOf(new Object[]{((TradingEvent.AccountEvent) tradingEvent).getAccountName()}, 1));
    } else if (tradingEvent instanceof TradingEvent.AccountNameEvent) {
      // Same one-argument formatting as AccountEvent, with the account name taken from
      // AccountNameEvent.
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_closed_for_trading), Arrays.copyOf(new Object[]{((TradingEvent.AccountNameEvent) tradingEvent).getAccountName()}, 1));
    } else if (tradingEvent instanceof TradingEvent.MarketEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_no_internet_connection);
    } else if (tradingEvent instanceof TradingEvent.StartEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.trading_blocked_on_session);
    } else if (tradingEvent instanceof TradingEvent.ApplyEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_user_closed_for_trading);
    } else if (tradingEvent instanceof TradingEvent.RefreshEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_trading_is_closed);
    } else if (tradingEvent instanceof TradingEvent.ReloadEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_trading_is_halted);
    } else if (tradingEvent instanceof TradingEvent.InstrumentNameEvent) {
      // The instrument name fills the template's single placeholder.
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_instrument_isnt_visible), Arrays.copyOf(new Object[]{((TradingEvent.InstrumentNameEvent) tradingEvent).getInstrumentName()}, 1));
    } else if (tradingEvent instanceof TradingEvent.StopEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.trading_disabled_risk_rules);
    } else if (tradingEvent instanceof TradingEvent.PauseEvent) {
      // PauseEvent is the only branch in this chain that returns a literal instead of a resource
      // lookup, so this text stays the same whatever the app's language.
      message = "Trade Password Error";
    } else if (tradingEvent instanceof TradingEvent.YieldEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.br_PRICE_IS_OUTSIDE_TRADING_LIMITS);
    } else if (tradingEvent instanceof TradingEvent.ValueEvent) {
      // The raw value is first turned into an operation label by TradeLabels and that label is
      // formatted in, whereas the level events further down format their value directly.
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_operation_is_not_allowed), Arrays.copyOf(new Object[]{TradeLabels.Companion.getOperationLabel(((TradingEvent.ValueEvent) tradingEvent).getValue())}, 1));
    } else if (tradingEvent instanceof TradingEvent.StartupEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_order_cannot_be_modified);
    } else if (tradingEvent instanceof TradingEvent.UpdateEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_order_types_SLTP_arnt_allowed);
    } else if (tradingEvent instanceof TradingEvent.OrderStatusEvent) {
      // OrderStatusEvent and StatusChangeEvent both render their status through
      // getOrderStatusLabel but feed it to different templates, so one status can appear in either
      // message.
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_operation_not_allowed_for_orderstatus), Arrays.copyOf(new Object[]{TradeLabels.Companion.getOrderStatusLabel(((TradingEvent.OrderStatusEvent) tradingEvent).getStatus())}, 1));
    } else if (tradingEvent instanceof TradingEvent.StatusChangeEvent) {
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.br_ERROR_CANT_MODIFY_NOTDELAY), Arrays.copyOf(new Object[]{TradeLabels.Companion.getOrderStatusLabel(((TradingEvent.StatusChangeEvent) tradingEvent).getStatus())}, 1));
    } else if (tradingEvent instanceof TradingEvent.RetryEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_order_cannot_be_canceled);
    } else if (tradingEvent instanceof TradingEvent.ExitEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_position_exercise_error_change);
    } else if (tradingEvent instanceof TradingEvent.WaitEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_position_disabled_for_ca);
    } else if (tradingEvent instanceof TradingEvent.ClosePositionEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_sltp_cant_set_to_position);
    } else if (tradingEvent instanceof TradingEvent.VerifyEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_order_types_SLTP_cant_to_position);
    } else if (tradingEvent instanceof TradingEvent.JoinEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_max_lot_reached);
    } else if (tradingEvent instanceof TradingEvent.DeleteEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_wrong_alert_type_for_forex);
    } else if (tradingEvent instanceof TradingEvent.BulkEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_empty_order_parameters);
    } else if (tradingEvent instanceof TradingEvent.NoteEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_empty_message_error);
    } else if (tradingEvent instanceof TradingEvent.CloseEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_expiration_date);
    } else if (tradingEvent instanceof TradingEvent.LeaveEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.alert_no_instruments_for_asset);
    } else if (tradingEvent instanceof TradingEvent.SessionEndEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.sl_must_be_positive);
    } else if (tradingEvent instanceof TradingEvent.ClientMessageEvent) {
      // The four level messages from here on pass the level text unchanged, unlike ValueEvent. How the
      // level is rendered depends on the specifier in each template.
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.sl_more), Arrays.copyOf(new Object[]{((TradingEvent.ClientMessageEvent) tradingEvent).getValue()}, 1));
    } else if (tradingEvent instanceof TradingEvent.ClientNoteEvent) {
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.sl_less), Arrays.copyOf(new Object[]{((TradingEvent.ClientNoteEvent) tradingEvent).getValue()}, 1));
    } else if (tradingEvent instanceof TradingEvent.SymbolNoteEvent) {
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.tp_less), Arrays.copyOf(new Object[]{((TradingEvent.SymbolNoteEvent) tradingEvent).getValue()}, 1));
    } else if (tradingEvent instanceof TradingEvent.OrderNoteEvent) {
      message = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.tp_more), Arrays.copyOf(new Object[]{((TradingEvent.OrderNoteEvent) tradingEvent).getValue()}, 1));
    } else if (tradingEvent instanceof TradingEvent.ResetEvent) {
      // From ResetEvent onward the chain goes back to plain resource strings with no arguments.
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.tp_must_be_positive);
    } else if (tradingEvent instanceof TradingEvent.ZoneEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.event_quantity_less_than_start_qty);
    } else if (tradingEvent instanceof TradingEvent.ArchiveEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.event_quantity_more_than_traded);
    } else if (tradingEvent instanceof TradingEvent.IdleEvent) {
      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.option_order_cant_be_placed_from_mobile_platform);
    } else {
      // QuitEvent is tested inside the else, so any type not matched above, null included, throws
      // instead of leaving message unset.
      if (!(tradingEvent instanceof TradingEvent.QuitEvent)) {
        throw new NoWhenBranchMatchedException();
      }

      message = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.event_option_only_in_the_money_can_be_exercised);
    }

    return message;
  }

  @NotNull
  public static final String couponCycleName(@NotNull ChartPeriod chartPeriod) {
    String cycleName;
    switch (chartPeriod) {
      case ZERO:
        cycleName = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.bnd_coupon_cycle_zero);
        break;
      case ONE_MONTH:
        cycleName = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.bnd_coupon_cycle_1_month);
        break;
      case THREE_MONTH:
        cycleName = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.bnd_coupon_cycle_3_month);
        break;
      case SIX_MONTH:
        cycleName = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.bnd_coupon_cycle_6_month);
        break;
      case ONE_YEAR:
        cycleName = StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.bnd_coupon_cycle_1_year);
        break;
      default:
        // The dash is a literal, not a resource string, so it reads the same in every locale.
        cycleName = "-";
    }

    return cycleName;
  }
}
