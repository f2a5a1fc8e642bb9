/*
 * Turns API enum values and margin alerts into user-visible text, and screener sorts into tab
 * elements. Each function picks a case in a switch and fetches the matching string resource
 * through StringResources. The functions are static and share no state, so they can be called in
 * any order. Constants that have no case give an empty string, a default the caller passes, or a
 * NoWhenBranchMatchedException, depending on the function. A few messages are filled by
 * String.format with values the enum or alert carries, the password limits the caller passes, a
 * feature flag from AppSettings, or a name read from the session's data cache.
 */
package com.lorrerel.utils.extension;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.AccountType;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.AsmLongTermStage;
import com.lorrerel.profinanceapi.types.AsmShortTermStage;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.profinanceapi.types.EsmStage;
import com.lorrerel.profinanceapi.types.MarginAlert;
import com.lorrerel.profinanceapi.types.PasswordStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.ScreenerSort;
import com.lorrerel.profinanceapi.types.SurveillanceStatus;
import com.lorrerel.utils.TradeLabels;

import java.util.Arrays;

/**
 * Has no fields and only static functions, so nothing here needs an instance or keeps results
 * between calls. Each string lookup runs again on every call.
 */
public final class EnumLabelsKt {
    /**
     * Builds the slider tab for a screener sort. The tab carries the localized title, a view id
     * and the sort itself. Each of the seven listed sorts gets its own title, and the trailing
     * null, 8, null arguments are the same for every sort. Any other ScreenerSort constant throws
     * NoWhenBranchMatchedException, so a new sort needs a case here before it can become a tab.
     */
    public static final SliderBoxElement toInvestingTab(ScreenerSort sort) {
        SliderBoxElement tab;
        // A null sort throws here, with "<this>" as the parameter name in the message, before the
        // switch would fail with its own NullPointerException. The other functions begin with the
        // same check for the same reason.
        Intrinsics.checkNotNullParameter(sort, "<this>");
        // A Java switch on an enum only matches the constants listed in its cases. A constant
        // added to ScreenerSort later, with no case here, reaches the default branch at run time.
        switch (sort) {
            case GAINERS:
                tab = new SliderBoxElement(StringResources.INSTANCE.getString(R.string.investing_top_gainers), R.id.investing_id_top_gainers, sort, null, 8, null);
                break;
            case LOSERS:
                tab = new SliderBoxElement(StringResources.INSTANCE.getString(R.string.investing_top_losers), R.id.investing_id_top_losers, sort, null, 8, null);
                break;
            case HIGH:
                tab = new SliderBoxElement(StringResources.INSTANCE.getString(R.string.investing_high), R.id.investing_id_top_losers, sort, null, 8, null);
                break;
            case LOW:
                tab = new SliderBoxElement(StringResources.INSTANCE.getString(R.string.investing_low), R.id.investing_id_top_losers, sort, null, 8, null);
                break;
            case TOP_VOLUME:
                tab = new SliderBoxElement(StringResources.INSTANCE.getString(R.string.investing_top_volume), R.id.investing_id_top_losers, sort, null, 8, null);
                break;
            case MOST_TRADED:
                tab = new SliderBoxElement(StringResources.INSTANCE.getString(R.string.fragment_most_traded), R.id.investing_id_top_losers, sort, null, 8, null);
                break;
            case HEATMAP:
                tab = new SliderBoxElement(
                        StringResources.INSTANCE.getString(R.string.fragment_heatmap_title), R.id.investing_id_heatmap, sort, null, 8, null);
                break;
            // NoWhenBranchMatchedException is a RuntimeException, so callers need no throws
            // clause. They also get no compile-time warning when a constant is missing here.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return tab;
    }

    /**
     * Maps the five account types to their localized names. Any other type returns an empty string
     * instead of throwing, so a caller that shows the result directly gets a blank label. Checking
     * isEmpty() on the result is the way to spot that fallback.
     */
    public static final String toAccountTypeLabel(AccountType accountType) {
        String it;
        Intrinsics.checkNotNullParameter(accountType, "<this>");
        switch (accountType) {
            case CONTEST:
                it = StringResources.INSTANCE.getString(R.string.account_contest);
                break;
            case DEMO:
                it = StringResources.INSTANCE.getString(R.string.account_demo);
                break;
            case LIVE:
                it = StringResources.INSTANCE.getString(R.string.account_live);
                break;
            case CHALLENGE:
                it = StringResources.INSTANCE.getString(R.string.account_challenge);
                break;
            case FUNDED:
                it = StringResources.INSTANCE.getString(R.string.account_funded);
                break;
            default:
                it = "";
        }

        return it;
    }

    /**
     * Turns a login or connection error code into the message shown to the user. Most codes map to
     * one fixed string. Two cases format the value the error code carries into their text, and
     * ERROR_UNKNOWN prefers that value over a generic message. Any constant without a case throws
     * NoWhenBranchMatchedException, so a new ErrorCode constant must be added here before it is
     * passed in.
     */
    public static final String toErrorMessage(ErrorCode errorCode, Context context) {
        String it;
        Intrinsics.checkNotNullParameter(errorCode, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        switch (errorCode) {
            case AT_PIN_INCORRECT:
                it = StringResources.INSTANCE.getString(R.string.alior_auth_pin_incorrect);
                break;
            case INVALID_PIN_CODE:
                it = StringResources.INSTANCE.getString(R.string.server_error_invalid_pin_code);
                break;
            case ERROR_WRONG_ACTIVATION:
                it = StringResources.INSTANCE.getString(R.string.wrong_activation_code);
                break;
            case ERROR_NOT_ALLOWED:
                it = StringResources.INSTANCE.getString(R.string.connection_not_allowed_contact_support);
                break;
            case ERROR_USER_NOT_FOUND:
                it = StringResources.INSTANCE.getString(R.string.user_not_found);
                break;
            case ERROR_INVALID_USER_PASSWORD_COMBINATION:
                it = StringResources.INSTANCE.getString(R.string.invalid_login_password_combination);
                break;
            case ERROR_CONNECTION_LOST:
                it = StringResources.INSTANCE.getString(R.string.ConnectionLost);
                break;
            case ERROR_TERMINAL_TYPE_ERROR:
                it = StringResources.INSTANCE.getString(R.string.terminal_type_error);
                break;
            case ERROR_USER_PASSWORD_NOT_VALID:
                it = StringResources.INSTANCE.getString(R.string.User_password_combination_isnt_valid);
                break;
            case ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE:
                // The attempt count is only shown when the setting allows it
                if (AppSettings.FeatureFlags.isPasswordAttemptEnabled()) {
                    // The flag is read on every call, so a change to it affects the next message
                    // with no reset needed here. getValue() is the single format argument, so the
                    // template needs exactly one placeholder that accepts it. A %s placeholder
                    // would print "null" if the value is null. Arrays.copyOf with the same length
                    // simply passes the one-element array as the varargs.
                    it = String.format(StringResources.INSTANCE.getString(R.string.br_LOGIN_PASSWORD_NOT_VALID_ATTEMPT), Arrays.copyOf(new Object[]{errorCode.getValue()}, 1));
                    // String.format does not return null, so this Kotlin interop check does not
                    // fail here. The same holds for the later copies of this check.
                    Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");
                } else {
                    // With the flag off, the text is exactly the one ERROR_USER_PASSWORD_NOT_VALID
                    // gives. Changing either resource therefore changes both paths.
                    it = StringResources.INSTANCE.getString(R.string.User_password_combination_isnt_valid);
                }
                break;
            case ERROR_USER_BLOCKED_PLUS_MINUTES_VALUE:
                // No flag guards this case, so the carried value always appears in the blocked
                // message. For example, if getValue() returns "15", that text fills the template's
                // placeholder. The brute-force case further down uses a different resource that
                // has no value in it.
                it = String.format(StringResources.INSTANCE.getString(R.string.alert_user_blocked_after_brutforce), Arrays.copyOf(new Object[]{errorCode.getValue()}, 1));
                Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");
                break;
            case ERROR_USER_BLOCKED_CONTACT_SUPPORT:
                it = StringResources.INSTANCE.getString(R.string.alert_user_blocked);
                break;
            case ERROR_CONNECTION_ABORT:
                it = StringResources.INSTANCE.getString(R.string.main_internet_not_connected);
                break;
            case ERROR_MULTI_CONNECTION_POLICY_RULES:
                it = StringResources.INSTANCE.getString(R.string.ErrorMulti_connection_policy_rules);
                break;
            case ERROR_SENDING_LOGON:
                it = StringResources.INSTANCE.getString(R.string.ErrorSendingLogon);
                break;
            case ERROR_IN_SERVER_INFO:
                it = StringResources.INSTANCE.getString(R.string.ErrorInServerInfo);
                break;
            case ERROR_USER_BLOCKED_BRUTE_FORCE:
                it = StringResources.INSTANCE.getString(R.string.alert_user_blocked_after_brutforce_without_unlocking);
                break;
            case ERROR_USER_USER_EXPIRED:
                it = StringResources.INSTANCE.getString(R.string.alert_user_user_expired);
                break;
            case ERROR_UNRESOLVED_SERVER:
                it = StringResources.INSTANCE.getString(R.string.unresolvedserver);
                break;
            case ERROR_UNSUPPORTED_SERVER_VERSION:
                it = StringResources.INSTANCE.getString(R.string.UnsupportedServerVersion);
                break;
            case ERROR_IN_PRICE_CONNECTION:
                it = StringResources.INSTANCE.getString(R.string.ErrorPriceConnection);
                break;
            case ERROR_BRANDING_KEY_NOT_ALLOWED:
                it = StringResources.INSTANCE.getString(R.string.ErrorBrandingNotAllowed);
                break;
            case ERROR_VERIFICATION_PASSWORD_NOT_VALID:
                it = StringResources.INSTANCE.getString(R.string.br_VERIFICATION_PASSWORD_NOT_VALID);
                break;
            case ERROR_ACCESS_TOKEN_INVALIDATE:
                it = StringResources.INSTANCE.getString(R.string.br_access_token_invalidate);
                break;
            case ERROR_WRONG_CERTIFICATE:
                it = StringResources.INSTANCE.getString(R.string.certificate_wrong_thumbprint);
                break;
            case ERROR_MAX_CONCURRENT_CONNECTIONS:
                it = StringResources.INSTANCE.getString(R.string.ErrorMaxConcurrentConnections);
                break;
            case ERROR_SESSION_CLOSED_BY_SERVER:
                it = StringResources.INSTANCE.getString(R.string.SESSION_CLOSE_BY_SERVER);
                break;
            case SAFE_DISCONNECT:
                it = StringResources.INSTANCE.getString(R.string.ErrorSafeDisconnect);
                break;
            case ERROR_UNKNOWN:
                // The carried value is read only for this case and for the two formatted cases
                // above. Every other case ignores it.
                String value = errorCode.getValue();
                // A non-null carried value is returned as it stands, with no lookup or
                // translation. For example, a value of "timeout" reaches the user as "timeout".
                // Only a null value falls back to the generic unable-to-connect message.
                it = value != null ? value : StringResources.INSTANCE.getString(R.string.ErrorUnableToConnect);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return it;
    }

    /**
     * Maps the four long-term stages to their labels. Any other constant yields an empty string
     * rather than an exception.
     */
    public static final String toLongAsmStageLabel(AsmLongTermStage stage) {
        String it;
        Intrinsics.checkNotNullParameter(stage, "<this>");
        switch (stage) {
            case STAGE_1_LONG_TERM_ASM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.asm_long_stage_1_long_term_asm_scrip);
                break;
            case STAGE_2_LONG_TERM_ASM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.asm_long_stage_2_long_term_asm_scrip);
                break;
            case STAGE_3_LONG_TERM_ASM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.asm_long_stage_3_long_term_asm_scrip);
                break;
            case STAGE_4_LONG_TERM_ASM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.asm_long_stage_4_long_term_asm_scrip);
                break;
            default:
                it = "";
        }

        return it;
    }

    /**
     * Handles only the two short-term stages. Any other constant yields an empty string, the same
     * fallback toLongAsmStageLabel uses.
     */
    public static final String toShortAsmStageLabel(AsmShortTermStage stage) {
        String it;
        Intrinsics.checkNotNullParameter(stage, "<this>");
        switch (stage) {
            case STAGE_1_SHORT_TERM_ASM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.asm_short_stage_1_short_term_asm_scrip);
                break;
            case STAGE_2_SHORT_TERM_ASM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.asm_short_stage_2_short_term_asm_scrip);
                break;
            default:
                it = "";
        }

        return it;
    }

    /**
     * Unlike the two ASM label functions, an unlisted stage throws NoWhenBranchMatchedException
     * here instead of returning an empty string. Callers may pass only the two listed stages.
     */
    public static final String toEsmStageLabel(EsmStage stage) {
        String it;
        Intrinsics.checkNotNullParameter(stage, "<this>");
        switch (stage) {
            case STAGE_1_ESM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.esm_stage_1_script);
                break;
            case STAGE_2_ESM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.esm_stage_2_script);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return it;
    }

    /**
     * Maps a surveillance status to its label, with one resource per listed constant. Combined
     * statuses such as ESM_1_AND_GSM_0 have text of their own and are not built from the labels of
     * their parts. Any constant without a case returns an empty string, which marks a status this
     * function has no text for.
     */
    public static final String toGsmStageLabel(SurveillanceStatus status) {
        String it;
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case STAGE_1_GSM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.gsm_stage_1_gsm_scrip);
                break;
            case STAGE_1_GSM_SCRIP_AS_PER_NOTICE_NO_20170807_31:
                it = StringResources.INSTANCE.getString(R.string.gsm_stage_1_gsm_scrip_as_per_notice_no_20170807_31);
                break;
            case STAGE_2_GSM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.gsm_stage_2_gsm_scrip);
                break;
            case STAGE_3_GSM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.gsm_stage_3_gsm_scrip);
                break;
            case STAGE_4_GSM_SCRIP:
                it = StringResources.INSTANCE.getString(R.string.gsm_stage_4_gsm_scrip);
                break;
            case SCRIPS_IN_GSM:
                it = StringResources.INSTANCE.getString(R.string.gsm_scrips_in_gsm);
                break;
            case SHORTLISTED_UNDER_GSM:
                it = StringResources.INSTANCE.getString(R.string.gsm_shortlisted_under_gsm);
                break;
            case GSM_STAGE_1:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_stage_1);
                break;
            case GSM_STAGE_2:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_stage_2);
                break;
            case GSM_STAGE_3:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_stage_3);
                break;
            case GSM_STAGE_4:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_stage_4);
                break;
            case GSM_STAGE_5:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_stage_5);
                break;
            case GSM_STAGE_6:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_stage_6);
                break;
            case STASM_STAGE_1:
                it = StringResources.INSTANCE.getString(R.string.gsm_stasm_stage_1);
                break;
            case STASM_STAGE_2:
                it = StringResources.INSTANCE.getString(R.string.gsm_stasm_stage_2);
                break;
            case LTASM_STAGE_1:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_stage_1);
                break;
            case LTASM_STAGE_2:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_stage_2);
                break;
            case LTASM_STAGE_3:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_stage_3);
                break;
            case LTASM_STAGE_42:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_stage_4);
                break;
            case IBC_RECEIPT:
                it = StringResources.INSTANCE.getString(R.string.gsm_ibc_receipt);
                break;
            case ASM_IBC_STAGE_1:
                it = StringResources.INSTANCE.getString(R.string.gsm_asm_ibc_stage_1);
                break;
            case ASM_IBC_STAGE_2:
                it = StringResources.INSTANCE.getString(R.string.gsm_asm_ibc_stage_2);
                break;
            case ASM_ICA_STAGE_1:
                it = StringResources.INSTANCE.getString(R.string.gsm_asm_ica_stage_1);
                break;
            case ASM_ICA_STAGE_2:
                it = StringResources.INSTANCE.getString(R.string.gsm_asm_ica_stage_2);
                break;
            case HIGH_PROMOTER_ENCUMBRANCE:
                it = StringResources.INSTANCE.getString(R.string.gsm_high_promoter_encumbrance);
                break;
            case HIGH_NON_PROMOTER_ENCUMBRANCE:
                it = StringResources.INSTANCE.getString(R.string.gsm_high_non_promoter_encumbrance);
                break;
            case SMS_INFO_LIST:
                it = StringResources.INSTANCE.getString(R.string.gsm_sms_info_list);
                break;
            case SMS_WATCH_LIST:
                it = StringResources.INSTANCE.getString(R.string.gsm_sms_watch_list);
                break;
            case UNSOLICITED_VIDEO:
                it = StringResources.INSTANCE.getString(R.string.gsm_unsolicited_video);
                break;
            case UNSOLICITED_VIDEO_AND_LTASM_ST_4:
                it = StringResources.INSTANCE.getString(R.string.gsm_unsolicited_video_and_ltasm_st_4);
                break;
            case ESM_STAGE_1:
                it = StringResources.INSTANCE.getString(R.string.gsm_esm_stage_1);
                break;
            case ESM_STAGE_2:
                it = StringResources.INSTANCE.getString(R.string.gsm_esm_stage_2);
                break;
            case ESM_1_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_esm_1_and_gsm_0);
                break;
            case ESM_2_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_esm_2_and_gsm_0);
                break;
            case LTASM_1_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_1_and_gsm_0);
                break;
            case LTASM_2_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_2_and_gsm_0);
                break;
            case LTASM_3_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_3_and_gsm_0);
                break;
            case LTASM_4_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ltasm_4_and_gsm_0);
                break;
            case STASM_1_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_stasm_1_and_gsm_0);
                break;
            case STASM_2_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_stasm_2_and_gsm_0);
                break;
            case HIGH_NON_PROMOTER_ENCUMBRANCE_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_high_non_promoter_encumbrance_and_gsm_0);
                break;
            case HIGH_PROMOTER_ENCUMBRANCE_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_high_promoter_encumbrance_and_gsm_0);
                break;
            case IBC_1_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ibc_1_and_gsm_0);
                break;
            case IBC_2_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ibc_2_and_gsm_0);
                break;
            case ICA_1_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ica_1_and_gsm_0);
                break;
            case ICA_2_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ica_2_and_gsm_0);
                break;
            case IBC_RECEIPT_AND_GSM_0:
                it = StringResources.INSTANCE.getString(R.string.gsm_ibc_receipt_and_gsm_0);
                break;
            case GSM_1_AND_IBC_RECEIPT:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_1_and_ibc_receipt);
                break;
            case GSM_2_AND_IBC_RECEIPT:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_2_and_ibc_receipt);
                break;
            case GSM_3_AND_IBC_RECEIPT:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_3_and_ibc_receipt);
                break;
            case GSM_4_AND_IBC_RECEIPT:
                it = StringResources.INSTANCE.getString(R.string.gsm_gsm_4_and_ibc_receipt);
                break;
            default:
                it = "";
        }

        return it;
    }

    /**
     * Gives the unit label for a quantity unit. LOTS and POINTS take their text from resources.
     * PERCENT returns a literal "%", which is not localized and reads the same in every language.
     * Any other unit throws NoWhenBranchMatchedException.
     */
    public static final String toPriceUnitLabel(QuantityUnit unit) {
        String it;
        Intrinsics.checkNotNullParameter(unit, "<this>");
        switch (unit) {
            case LOTS:
                it = StringResources.INSTANCE.getString(R.string.oe_ticks);
                break;
            case POINTS:
                it = StringResources.INSTANCE.getString(R.string.oe_points);
                break;
            case PERCENT:
                it = "%";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return it;
    }

    /**
     * Builds the not-enough-margin order error. Only the NotEnoughMargin subtype is handled, so
     * passing any other MarginAlert throws NoWhenBranchMatchedException before anything is looked
     * up.
     */
    public static final String toMarginErrorMessage(MarginAlert alert) {
        String it;
        Intrinsics.checkNotNullParameter(alert, "<this>");
        if (!(alert instanceof MarginAlert.NotEnoughMargin)) {
            throw new NoWhenBranchMatchedException();
        }

        // The instanceof check just above means this cast cannot throw ClassCastException.
        MarginAlert.NotEnoughMargin notEnoughMargin = (MarginAlert.NotEnoughMargin) alert;
        // The order must match the placeholders in order_error_not_enough_margin: instrument name,
        // side, quantity, price. The quantity and price come formatted with the alert; the
        // instrument is named from the symbol the alert refers to (empty when it is not cached).
        Object symbol = com.lorrerel.profinanceapi.ApiManager.INSTANCE.getSessionManager().getDataCache()
                .getPositionsByKey().get(notEnoughMargin.getSymbolID());
        // instanceof is false both for a null lookup result and for a stored value of another
        // type. Either way the name is empty and nothing throws.
        String instrumentName = symbol instanceof com.lorrerel.profinanceapi.model2.SymbolInfo
                ? ((com.lorrerel.profinanceapi.model2.SymbolInfo) symbol).getDisplayNameShort() : "";
        // The side text comes from TradeLabels.formatSide, applied to the alert's operation type.
        // The array has exactly four entries, so a template with a fifth placeholder would throw
        // MissingFormatArgumentException when formatted.
        Object[] args = new Object[]{instrumentName, TradeLabels.formatSide(notEnoughMargin.getOperationType()), notEnoughMargin.getAmount(), notEnoughMargin.getPrice()};
        // Arrays.copyOf with args.length makes a same-length copy, so this acts the same as
        // passing args directly as the varargs. String.format uses the default locale for any
        // locale-dependent conversions in the template.
        it = String.format(StringResources.INSTANCE.getString(R.string.order_error_not_enough_margin), Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");

        return it;
    }

    /**
     * Turns a password-change status into a message. The length statuses insert the limit the
     * caller passes, and a status without a case returns defaultMessage unchanged, so the caller
     * controls the fallback text. For example, STATUS_MAX_PASSWORD_SIZE with passwordMaxLength 64
     * formats max_password_size with 64. STATUS_OK with any limits returns the success text.
     */
    public static final String toPasswordChangeMessage(PasswordStatus status, int passwordMinLength, int passwordMaxLength, String defaultMessage) {
        String it;
        Intrinsics.checkNotNullParameter(status, "<this>");
        // A null defaultMessage throws here, with "default" as the parameter name, even when the
        // status has its own case. Callers must always pass a non-null fallback.
        Intrinsics.checkNotNullParameter(defaultMessage, "default");
        switch (status) {
            case STATUS_OK:
                it = StringResources.INSTANCE.getString(R.string.PassChange_ok);
                break;
            case STATUS_BLACK_LIST:
                it = StringResources.INSTANCE.getString(R.string.password_in_black_list);
                break;
            case STATUS_ERROR_EMAIL:
                it = StringResources.INSTANCE.getString(R.string.wrong_email_verification);
                break;
            case STATUS_NEED_VERIFICATION_PWD:
                it = StringResources.INSTANCE.getString(R.string.PassChange_verification_sms);
                break;
            case STATUS_WRONG_VERIFICATION_PWD:
                it = StringResources.INSTANCE.getString(R.string.PassChange_verification_error);
                break;
            case STATUS_WRONG_OLD_OR_NEW_PASSWORD:
                it = StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID);
                break;
            case STATUS_WRONG_LENGTH_PWD_LOW:
                // passwordMinLength is boxed to an Integer for the format, so the template's
                // placeholder must accept an integer, such as %d or %s. With a value of 8, the
                // text contains 8.
                it = String.format(StringResources.INSTANCE.getString(R.string.trading_password_register_and_min_length), Arrays.copyOf(new Object[]{passwordMinLength}, 1));
                Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");
                break;
            case STATUS_WRONG_LENGTH_PWD_HIGH:
                it = String.format(StringResources.INSTANCE.getString(R.string.trading_password_special_and_min_length), Arrays.copyOf(new Object[]{passwordMinLength}, 1));
                Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");
                break;
            case STATUS_LOCKED_AFTER_BRUT_FORCE:
                it = StringResources.INSTANCE.getString(R.string.br_ERROR_USER_BLOCKED);
                break;
            case STATUS_WRONG_LENGTH_PWD_NONE:
                it = String.format(StringResources.INSTANCE.getString(R.string.trading_password_non_and_min_length), Arrays.copyOf(new Object[]{passwordMinLength}, 1));
                Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");
                break;
            case STATUS_PWD_MUST_BE_DIFFERENT:
                it = StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_NEW_PWD_NUST_DE_DIFFERENT_FROM_OLD_ONE);
                break;
            case STATUS_MAX_PASSWORD_SIZE:
                it = String.format(StringResources.INSTANCE.getString(R.string.max_password_size), Arrays.copyOf(new Object[]{passwordMaxLength}, 1));
                Intrinsics.checkNotNullExpressionValue(it, "format(format, *args)");
                break;
            case STATUS_WRONG_LOGIN:
                it = StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_WRONG_LOGIN);
                break;
            default:
                it = defaultMessage;
        }

        return it;
    }

    // Default-argument variant: each set bit in mask selects the default for that parameter
    public static String toPasswordChangeMessage(PasswordStatus status, int passwordMinLength, int passwordMaxLength, String defaultMessage, int mask, Object marker) {
        // Bit 0 (value 1) replaces passwordMinLength with 8, and bit 1 (value 2) replaces
        // passwordMaxLength with 128. When a bit is set, the value passed for that parameter is
        // ignored. For example, mask 3 always produces messages with 8 and 128, whatever lengths
        // were passed.
        if ((mask & 1) != 0) {
            passwordMinLength = 8;
        }

        if ((mask & 2) != 0) {
            passwordMaxLength = 128;
        }

        // Bit 2 (value 4) builds the fallback from the status key. For example, a key that prints
        // as 17 gives "UNKNOWN ERROR CODE 17". status is read here before the four-argument
        // function checks it, so a null status with this bit set throws a NullPointerException on
        // getKey() instead.
        if ((mask & 4) != 0) {
            defaultMessage = "UNKNOWN ERROR CODE " + status.getKey();
        }

        // Delegates once the defaults are filled, so both overloads give the same text for the
        // same final arguments. With mask 0, every argument passes through unchanged.
        return toPasswordChangeMessage(status, passwordMinLength, passwordMaxLength, defaultMessage);
    }

    /**
     * Maps ASK and BID to their localized names. Any other side returns an empty string.
     */
    public static final String toOrderSideLabel(PriceSide side) {
        String it;
        Intrinsics.checkNotNullParameter(side, "<this>");
        switch (side) {
            case ASK:
                it = StringResources.INSTANCE.getString(R.string.ask);
                break;
            case BID:
                it = StringResources.INSTANCE.getString(R.string.bid);
                break;
            default:
                it = "";
        }

        return it;
    }

    /**
     * Maps the six account trading statuses to their labels. Any other status throws
     * NoWhenBranchMatchedException instead of falling back to empty text.
     */
    public static final String toTradingStatusLabel(AccountStatus accountStatus) {
        String it;
        Intrinsics.checkNotNullParameter(accountStatus, "<this>");
        switch (accountStatus) {
            case ACTIVE:
                it = StringResources.INSTANCE.getString(R.string.account_trading_status_active);
                break;
            case CLOSED:
                it = StringResources.INSTANCE.getString(R.string.account_trading_status_closed);
                break;
            case SUSPEND:
                it = StringResources.INSTANCE.getString(R.string.account_trading_status_suspend);
                break;
            case DISABLED_BY_RISK_RULES:
                it = StringResources.INSTANCE.getString(R.string.account_trading_status_by_risk_rule);
                break;
            case FINRA_DAY_TRADE_PATTERN:
                it = StringResources.INSTANCE.getString(R.string.account_trading_status_finra);
                break;
            case LIQUIDATION_ONLY:
                it = StringResources.INSTANCE.getString(R.string.account_trading_status_liquidation_only);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return it;
    }

    /**
     * ACTIVE maps to the active text, and NOT_ACTIVE to the stopped text. Any other state returns
     * an empty string.
     */
    public static final String toAlertStatusLabel(ActiveState state) {
        String it;
        Intrinsics.checkNotNullParameter(state, "<this>");
        switch (state) {
            case ACTIVE:
                it = StringResources.INSTANCE.getString(R.string.alerts_status_active);
                break;
            case NOT_ACTIVE:
                it = StringResources.INSTANCE.getString(R.string.alerts_status_stopped);
                break;
            default:
                it = "";
        }

        return it;
    }

    /**
     * Gives the label for the order amount field in the chosen mode. QUANTITY and CASH are the
     * only modes handled, and any other mode throws NoWhenBranchMatchedException.
     */
    public static final String toQuantityOrCashLabel(QuantityMode mode) {
        String it;
        Intrinsics.checkNotNullParameter(mode, "<this>");
        switch (mode) {
            case QUANTITY:
                it = StringResources.INSTANCE.getString(R.string.oe_qty);
                break;
            case CASH:
                it = StringResources.INSTANCE.getString(R.string.investing_cash);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return it;
    }

    /**
     * Gives the input hint that prompts for the amount in the chosen mode. It uses the same two
     * modes as toQuantityOrCashLabel, which names that field, and also throws for any other mode.
     */
    public static final String toQuantityOrCashHint(QuantityMode mode) {
        String hint;
        Intrinsics.checkNotNullParameter(mode, "<this>");
        switch (mode) {
            case QUANTITY:
                hint = StringResources.INSTANCE.getString(R.string.investing_set_the_quantity);
                break;
            case CASH:
                hint = StringResources.INSTANCE.getString(R.string.investing_set_the_cash);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return hint;
    }

    /**
     * Resolves the same two resources as toQuantityOrCashLabel for each mode, so both functions
     * return the same text.
     */
    public static final String toQuantityOrCashName(QuantityMode mode) {
        Intrinsics.checkNotNullParameter(mode, "<this>");
        String name;
        switch (mode) {
            case QUANTITY:
                name = StringResources.INSTANCE.getString(R.string.oe_qty);
                break;
            case CASH:
                name = StringResources.INSTANCE.getString(R.string.investing_cash);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return name;
    }

    /** The quantity-or-cash label of a quantity mode (the same as toQuantityOrCashLabel). */
    public static final String getLabel(QuantityMode mode) {
        // Only delegates, so the null check and the throw for unlisted modes both happen inside
        // toQuantityOrCashLabel.
        return toQuantityOrCashLabel(mode);
    }

}
