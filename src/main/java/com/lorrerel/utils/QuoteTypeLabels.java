package com.lorrerel.utils;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * The texts the alert screens show for the alert's settings: the quote it watches, the condition,
 * how the user is notified, its importance and its state. NONE values have no text ("").
 */
public final class QuoteTypeLabels {
    public static final QuoteTypeLabels INSTANCE = new QuoteTypeLabels();

    private QuoteTypeLabels() {
    }

    private static String text(int id) {
        return StringResources.INSTANCE.getString(id);
    }

    public final String getLabel(QuoteField field) {
        Intrinsics.checkNotNullParameter(field, "field");
        switch (field) {
            case NONE:
                return "";
            case ASK:
                return text(R.string.wl_ask);
            case BID:
                return text(R.string.wl_bid);
            case LAST:
                return text(R.string.wl_last);
            case CHANGE:
                return text(R.string.wl_change);
            case VOLUME:
                return text(R.string.wl_volume);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLabel(ConditionType condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        switch (condition) {
            case NONE:
                return "";
            case MORE:
                return text(R.string.alerts_condition_more);
            case LESS:
                return text(R.string.alerts_condition_less);
            case MORE_EQUAL:
                return text(R.string.alerts_condition_more_equal);
            case LESS_EQUAL:
                return text(R.string.alerts_condition_less_equal);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The condition as a comparison sign, for one-line alert descriptions.
     */
    public final String getShortLabel(ConditionType condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        switch (condition) {
            case NONE:
                return "";
            case MORE:
                return ">";
            case LESS:
                return "<";
            case MORE_EQUAL:
                return ">=";
            case LESS_EQUAL:
                return "<=";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLabel(NotificationType3 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case POPUP:
                return text(R.string.alerts_notification_popup);
            case SOUND:
                return text(R.string.alerts_notification_sound);
            case EMAIL:
                return text(R.string.alerts_notification_email);
            case PUSH:
                return text(R.string.alerts_notification_push);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLabel(NotificationType2 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case PLACE_ORDER_NOTIFY:
                return text(R.string.alerts_action_place_order);
            case NOTIFY:
                return text(R.string.alerts_action_notify);
            case AUTO_INVEST:
                return text(R.string.alerts_action_auto_invest);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLabel(PriorityLevel level) {
        Intrinsics.checkNotNullParameter(level, "level");
        switch (level) {
            case NONE:
                return "";
            case HIGH:
                return text(R.string.alerts_importance_high);
            case MEDIUM:
                return text(R.string.alerts_importance_medium);
            case LOW:
                return text(R.string.alerts_importance_low);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLabel(ActivityState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state) {
            case NONE:
                return "";
            case STOP:
                return text(R.string.alerts_status_stopped);
            case REMOVE:
                return text(R.string.alerts_status_removed);
            case ACTIVE:
                return text(R.string.alerts_status_active);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Static forms of the same texts.
     */
    public static final class ValueFormatter {
        private ValueFormatter() {
        }

        public static String format(QuoteField field) {
            return INSTANCE.getLabel(field);
        }

        public static String format(ConditionType condition) {
            return INSTANCE.getLabel(condition);
        }

        public static String format(NotificationType3 type) {
            return INSTANCE.getLabel(type);
        }

        public static String format(NotificationType2 type) {
            return INSTANCE.getLabel(type);
        }

        public static String format(PriorityLevel level) {
            return INSTANCE.getLabel(level);
        }

        public static String format(ActivityState state) {
            return INSTANCE.getLabel(state);
        }

        public static String getLabel(QuoteField field) {
            return INSTANCE.getLabel(field);
        }

        public static String getLabel(ConditionType condition) {
            return INSTANCE.getLabel(condition);
        }

        public static String getShortLabel(ConditionType condition) {
            return INSTANCE.getShortLabel(condition);
        }
    }
}
