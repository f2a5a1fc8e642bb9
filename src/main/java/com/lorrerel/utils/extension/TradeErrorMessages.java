/*
 * Turns a server reject, carried in a CommentMessage, into display text: a title and a body, both
 * read from Android string resources through the shared StringResources instance. Each public
 * method converts the message's error code to an ErrorCode2 constant with
 * ErrorCode2.Companion.fromErrorCode on its own, so the two share no state and can be called in
 * either order or alone. rejectTitle chooses between two titles. rejectMessage maps each listed
 * constant onto one resource id in a long switch. When the code has no constant, or the constant
 * has no case, it returns the message's own comment instead.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources.StringResources;
import com.lorrerel.profinanceapi.types.ErrorCode2;
import com.lorrerel.profinanceapi.messages2.CommentMessage;

/**
 * Has only static methods and no fields, so no call leaves state behind for a later one; it works
 * as a plain lookup from a reject message to the strings shown for it.
 */
public final class TradeErrorMessages {
    /**
     * Chooses the title by a single comparison. OPTION_EXERCISE_ONLY_ITM gets the option reject
     * title. Every other constant, and a null result from fromErrorCode, gets the business reject
     * title. Unlike rejectMessage, this method never falls back to the message comment. Example: a
     * message whose code converts to SECURITY_ERROR yields the text of
     * R.string.event_Business_reject.
     */
    public static final String rejectTitle(CommentMessage commentMessage) {
        // Holds a resource id, not text; both branches only pick an id, so the single getString
        // call at the end does the loading for either one.
        int titleRes;
        // fromErrorCode may yield null for a code it does not recognise, as the null check in
        // rejectMessage shows. No guard is needed here, because comparing null to an enum constant
        // with == is simply false and leads to the business title.
        ErrorCode2 errorCode = ErrorCode2.Companion.fromErrorCode(commentMessage.getErrorCode());
        // Identity comparison is correct for enum constants. rejectMessage maps this same constant
        // to the in-the-money option text, so a title and body built from one such message both
        // use the option wording.
        if (errorCode == ErrorCode2.OPTION_EXERCISE_ONLY_ITM) {
            titleRes = R.string.event_option_reject_title;
        } else {
            // Covers every other outcome: null, constants with a case in rejectMessage, and
            // constants that rejectMessage leaves to the server comment all share this title.
            titleRes = R.string.event_Business_reject;
        }
        // Turns the chosen id into text through the shared StringResources instance. The lookup
        // runs on each call; this class caches nothing.
        return StringResources.INSTANCE.getString(titleRes);
    }

    /**
     * Builds the body text in two stages: the switch picks a resource id for a known constant,
     * then the check at the end either loads that resource or returns the server comment. Example:
     * a code that converts to NOT_VALID_PRICE returns the text of R.string.br_NOT_VALID_PRICE,
     * while a code fromErrorCode cannot convert returns commentMessage.getComment().
     */
    public static final String rejectMessage(CommentMessage commentMessage) {
        // Boxed and null-initialised on purpose. Null means no resource was chosen, and the final
        // check reads only this variable to choose between local text and the server comment.
        Integer messageRes = null;
        // Declared without a value, so Java's definite-assignment rule rejects, at compile time,
        // any path that reaches the boxing step without setting it. A new case that only breaks
        // therefore cannot slip through with a missing id.
        int messageResId;
        // Same conversion as in rejectTitle, repeated here; the two methods do not pass the result
        // to each other.
        ErrorCode2 errorCode = ErrorCode2.Companion.fromErrorCode(commentMessage.getErrorCode());
        // Unmapped codes fall back to the comment sent by the server
        resolve:
        if (errorCode != null) {
            // A switch on a null enum reference throws NullPointerException, which is why this
            // switch sits inside the null check. Case order has no meaning here: each constant may
            // appear in only one label, and a duplicate label does not compile.
            switch (errorCode) {
                // Each case sets messageResId and then breaks out of the switch only, so control
                // continues to the boxing step below. Leaving out a break falls through into the
                // next case and overwrites the id. For example, without the break here,
                // OPTION_EXERCISE_ONLY_ITM would end up showing the br_UNKNOWN_ERROR text.
                case OPTION_EXERCISE_ONLY_ITM:
                    messageResId = R.string.event_option_only_in_the_money_can_be_exercised;
                    break;
                // UNKNOWN_ERROR has its own local text and is separate from the fallback. A code
                // that converts to UNKNOWN_ERROR shows br_UNKNOWN_ERROR, while a code that
                // converts to null shows whatever comment the server sent.
                case UNKNOWN_ERROR:
                    messageResId = R.string.br_UNKNOWN_ERROR;
                    break;
                // Most resources are named br_ plus the constant name, e.g. SECURITY_ERROR to
                // R.string.br_SECURITY_ERROR. That match is only a naming habit: each case states
                // its id explicitly, and the exceptions further down work the same way.
                case SECURITY_ERROR:
                    messageResId = R.string.br_SECURITY_ERROR;
                    break;
                case CANT_CANCEL_ORDER:
                    messageResId = R.string.br_CANT_CANCEL_ORDER;
                    break;
                case ORDER_ON_PROCESSING:
                    messageResId = R.string.br_ORDER_ON_PROCESSING;
                    break;
                // Case labels must match the ErrorCode2 constant names exactly as declared,
                // spelling included. A label that names no constant of that enum does not compile,
                // so these names cannot be tidied here alone.
                case USSER_CANT_SEND_INITBYBROKER_REQUEST:
                    messageResId = R.string.br_USSER_CANT_SEND_INITBYBROKER_REQUEST;
                    break;
                case CANT_SEND_NOTIFFICATION_TO_BROKER:
                    messageResId = R.string.br_CANT_SEND_NOTIFFICATION_TO_BROKER;
                    break;
                case SESSION_NOT_EXIST:
                    messageResId = R.string.br_SESSION_NOT_EXIST;
                    break;
                case XML_REQUEST_NOT_SUPPORTED:
                    messageResId = R.string.br_XML_REQUEST_NOT_SUPPORTED;
                    break;
                case CANT_FIND_USER_BY_SENDERID:
                    messageResId = R.string.br_CANT_FIND_USER_BY_SENDERID;
                    break;
                case WRONG_INSTRUMENT_FOR_ORDER:
                    messageResId = R.string.br_WRONG_INSTRUMENT_FOR_ORDER;
                    break;
                case CANT_FOUND_ORDER_FOR_CLOSED_DIALOG:
                    messageResId = R.string.br_CANT_FOUND_ORDER_FOR_CLOSED_DIALOG;
                    break;
                case ORDER_IN_WRONG_STATE:
                    messageResId = R.string.br_ORDER_IN_WRONG_STATE;
                    break;
                case CHANEL_CLOSED:
                    messageResId = R.string.br_CHANEL_CLOSED;
                    break;
                case CANT_READ_FROM_FILE:
                    messageResId = R.string.br_CANT_READ_FROM_FILE;
                    break;
                case SECURITY_CHECK_FAILED:
                    messageResId = R.string.br_SECURITY_CHECK_FAILED;
                    break;
                case CANT_MODIFY_ORDER:
                    messageResId = R.string.br_CANT_MODIFY_ORDER;
                    break;
                case CANT_MODIFY_ORDER_WRONG_STATE:
                    messageResId = R.string.br_CANT_MODIFY_ORDER_WRONG_STATE;
                    break;
                case PARRAMETER_CANT_BE_MODIFIED:
                    messageResId = R.string.br_PARRAMETER_CANT_BE_MODIFIED;
                    break;
                case CANT_SAVE_ORDER_TO_DATABASE:
                    messageResId = R.string.br_CANT_SAVE_ORDER_TO_DATABASE;
                    break;
                case NOT_VALID_PRICE:
                    messageResId = R.string.br_NOT_VALID_PRICE;
                    break;
                case NOT_VALID_ORDER_ID:
                    messageResId = R.string.br_NOT_VALID_ORDER_ID;
                    break;
                // Password-change and login constants are spread through the switch rather than
                // grouped. LOGIN_PASSWORD_NOT_VALID just below and CHPWD_ERROR_UNKNOWN further
                // down each resolve independently, and their position in the list has no effect.
                case CHPWD_ERROR_OLD_PWD_NOT_VALID:
                    messageResId = R.string.br_CHPWD_ERROR_OLD_PWD_NOT_VALID;
                    break;
                case LOGIN_PASSWORD_NOT_VALID:
                    messageResId = R.string.br_LOGIN_PASSWORD_NOT_VALID;
                    break;
                // This case and CHPWD_ERROR_NEW_PWD_NOT_VALID further down point at resources
                // without the br_ prefix. getString takes any R.string id, so the resource's name
                // plays no part in the lookup.
                case CHPWD_ERROR_NEW_PWD_NUST_DE_DIFFERENT_FROM_OLD_ONE:
                    messageResId = R.string.CHPWD_ERROR_NEW_PWD_NUST_DE_DIFFERENT_FROM_OLD_ONE;
                    break;
                case CANT_SAVE_USER_IN_BD:
                    messageResId = R.string.br_CANT_SAVE_USER_IN_BD;
                    break;
                case SOME_ERROR_WHILE_SAVE_USER:
                    messageResId = R.string.br_SOME_ERROR_WHILE_SAVE_USER;
                    break;
                case ERROR_SMS_GENERATION:
                    messageResId = R.string.br_ERROR_SMS_GENERATION;
                    break;
                case REQUEST_NOT_SUPPORTED:
                    messageResId = R.string.br_REQUEST_NOT_SUPPORTED;
                    break;
                case TO_LATE_FOR_CANCEL:
                    messageResId = R.string.br_TO_LATE_FOR_CANCEL;
                    break;
                case INVALID_PRICE_FOR_ORDER:
                    messageResId = R.string.br_INVALID_PRICE_FOR_ORDER;
                    break;
                case WRONG_ACCOUNT_ID:
                    messageResId = R.string.br_WRONG_ACCOUNT_ID;
                    break;
                case NO_SUBSCRIPTION_GROUP_IN_MESSAGE:
                    messageResId = R.string.br_NO_SUBSCRIPTION_GROUP_IN_MESSAGE;
                    break;
                // Example: a code converting to ORDER_TIF_IS_FORBIDEN_BY_TRADESESSION sets
                // messageResId to R.string.br_ORDER_TIF_IS_FORBIDEN_BY_TRADESESSION, is boxed and
                // returns that text. rejectTitle on the same message returns the business reject
                // title.
                case ORDER_CANCEL_IS_FORBIDEN_BY_TRADESESSION:
                    messageResId = R.string.br_ORDER_CANCEL_IS_FORBIDEN_BY_TRADESESSION;
                    break;
                case ORDER_MODIFICATION_IS_FORBIDEN_BY_TRADESESSION:
                    messageResId = R.string.br_ORDER_MODIFICATION_IS_FORBIDEN_BY_TRADESESSION;
                    break;
                case ORDER_TYPE_IS_FORBIDEN_BY_TRADESESSION:
                    messageResId = R.string.br_ORDER_TYPE_IS_FORBIDEN_BY_TRADESESSION;
                    break;
                case ORDER_TIF_IS_FORBIDEN_BY_TRADESESSION:
                    messageResId = R.string.br_ORDER_TIF_IS_FORBIDEN_BY_TRADESESSION;
                    break;
                case OPEN_ORDER_IS_FORBIDEN_BY_TRADESESSION:
                    messageResId = R.string.br_OPEN_ORDER_IS_FORBIDEN_BY_TRADESESSION;
                    break;
                case OVERINGHT_TRADING_IS_FORBIDEN_FOR_ACCOUNT:
                    messageResId = R.string.br_OVERINGHT_TRADING_IS_FORBIDEN_FOR_ACCOUNT;
                    break;
                case OUT_OF_SESSION_TRADING_IS_FORBIDEN:
                    messageResId = R.string.br_OUT_OF_SESSION_TRADING_IS_FORBIDEN;
                    break;
                case MAM_USERS_NOT_ON_SAME_NODE:
                    messageResId = R.string.br_MAM_USERS_NOT_ON_SAME_NODE;
                    break;
                case NOT_ALLOWED:
                    messageResId = R.string.br_NOT_ALLOWED;
                    break;
                case WRONG_GROUP_ID:
                    messageResId = R.string.br_WRONG_GROUP_ID;
                    break;
                case WRING_MESSAGE_FORMAT:
                    messageResId = R.string.br_WRING_MESSAGE_FORMAT;
                    break;
                case REPORT_NOT_FOUND:
                    messageResId = R.string.br_REPORT_NOT_FOUND;
                    break;
                case REPORT_NOT_ALLOWED:
                    messageResId = R.string.br_REPORT_NOT_ALLOWED;
                    break;
                // The ORD_CANT_CREATED_ constants are not matched by prefix. Only the exact
                // constants with a case get local text, and any other ErrorCode2 constant falls to
                // default and shows the server comment.
                case ORD_CANT_CREATED_INST_NOT_FOUND:
                    messageResId = R.string.br_ORD_CANT_CREATED_INST_NOT_FOUND;
                    break;
                case ORD_CANT_CREATED_ROUTE_NOT_ACTIVE:
                    messageResId = R.string.br_ORD_CANT_CREATED_ROUTE_NOT_ACTIVE;
                    break;
                case ORD_CANT_CREATED_AMOUNT_FORBIDEN:
                    messageResId = R.string.br_ORD_CANT_CREATED_AMOUNT_FORBIDEN;
                    break;
                case ORD_CANT_CREATED_OCO_ORD_NOT_ALLOW:
                    messageResId = R.string.br_ORD_CANT_CREATED_OCO_ORD_NOT_ALLOW;
                    break;
                case ORD_CANT_CREATED_ORD_IS_EXECUTED:
                    messageResId = R.string.br_ORD_CANT_CREATED_ORD_IS_EXECUTED;
                    break;
                case ORD_CANT_CREATED_EXP_DAY_IS_NOT_WORKING:
                    messageResId = R.string.br_ORD_CANT_CREATED_EXP_DAY_IS_NOT_WORKING;
                    break;
                case ORD_CANT_CREATED_WRONG_EXP_DATE:
                    messageResId = R.string.br_ORD_CANT_CREATED_WRONG_EXP_DATE;
                    break;
                case ORD_CANT_CREATED_CONTRACT_NOT_TRADEBLE:
                    messageResId = R.string.br_ORD_CANT_CREATED_CONTRACT_NOT_TRADEBLE;
                    break;
                case ORD_CANT_CREATED_INSTR_IS_FORBIDEN:
                    messageResId = R.string.br_ORD_CANT_CREATED_INSTR_IS_FORBIDEN;
                    break;
                case ORD_CANT_CREATED_INSTR_TYPE_NOT_FOUND:
                    messageResId = R.string.br_ORD_CANT_CREATED_INSTR_TYPE_NOT_FOUND;
                    break;
                case ORD_CANT_CREATED_ORD_TYPE_UNKNOWN:
                    messageResId = R.string.br_ORD_CANT_CREATED_ORD_TYPE_UNKNOWN;
                    break;
                // SL_ORDER_EXIST and TP_ORDER_EXIST are separate constants with separate
                // resources, so the two reject texts can differ even though the names mirror each
                // other.
                case SL_ORDER_EXIST:
                    messageResId = R.string.br_SL_ORDER_EXIST;
                    break;
                case TP_ORDER_EXIST:
                    messageResId = R.string.br_TP_ORDER_EXIST;
                    break;
                case SL_TP_ORD_CANT_CREATED_ORD_NOT_COMPLET_FILLED:
                    messageResId = R.string.br_SL_TP_ORD_CANT_CREATED_ORD_NOT_COMPLET_FILLED;
                    break;
                case SL_TP_ORD_CANT_CREATED_ORD_NOT_FOUND:
                    messageResId = R.string.br_SL_TP_ORD_CANT_CREATED_ORD_NOT_FOUND;
                    break;
                case ORD_CANT_CREATED_DELIV_METHOD_UNSUPP_FOR_MA_ACC:
                    messageResId = R.string.br_ORD_CANT_CREATED_DELIV_METHOD_UNSUPP_FOR_MA_ACC;
                    break;
                case ORD_CANT_CREATED_DELIV_METHOD_UNSUPP_FOR_CCY_ACC:
                    messageResId = R.string.br_ORD_CANT_CREATED_DELIV_METHOD_UNSUPP_FOR_CCY_ACC;
                    break;
                case ORD_CANT_CREATED_TIF_AND_ORD_TYPE_FORBID_FOR_ROUTE:
                    messageResId = R.string.br_ORD_CANT_CREATED_TIF_AND_ORD_TYPE_FORBID_FOR_ROUTE;
                    break;
                case ORD_FORBID_BY_PRICE_LIMIT_FILTER:
                    messageResId = R.string.br_ORD_FORBID_BY_PRICE_LIMIT_FILTER;
                    break;
                case ORD_REJECT_IVALID_PRICE:
                    messageResId = R.string.br_ORD_REJECT_IVALID_PRICE;
                    break;
                case NO_PRICE_AVAILABLE:
                    messageResId = R.string.br_NO_PRICE_AVAILABLE;
                    break;
                case NO_CROS_PRICE_AVAILABLE:
                    messageResId = R.string.br_NO_CROS_PRICE_AVAILABLE;
                    break;
                case ORD_NOT_ALOWED:
                    messageResId = R.string.br_ORD_NOT_ALOWED;
                    break;
                case SL_TP_ORD_CANT_CREATED_ORD_IS_CLOSE:
                    messageResId = R.string.br_SL_TP_ORD_CANT_CREATED_ORD_IS_CLOSE;
                    break;
                case ORD_CANT_CREATED_SHORT_POSITION_FORBIDEN:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_POSITION_FORBIDEN;
                    break;
                case ORD_CANT_CREATED_ROUTE_ID_NOT_RIGHT:
                    messageResId = R.string.br_ORD_CANT_CREATED_ROUTE_ID_NOT_RIGHT;
                    break;
                case ORD_CANT_CREATED_ROUTE_IS_FORBIDEN:
                    messageResId = R.string.br_ORD_CANT_CREATED_ROUTE_IS_FORBIDEN;
                    break;
                case CANT_TRADE_THIS_ACC:
                    messageResId = R.string.br_CANT_TRADE_THIS_ACC;
                    break;
                case WRONG_PRICE_STOP_LIMIT:
                    messageResId = R.string.br_WRONG_PRICE_STOP_LIMIT;
                    break;
                case ORD_MESS_MUST_CONTAIN_ONE_ORD:
                    messageResId = R.string.br_ORD_MESS_MUST_CONTAIN_ONE_ORD;
                    break;
                case POSSITION_ALREDY_CLOSE:
                    messageResId = R.string.br_POSSITION_ALREDY_CLOSE;
                    break;
                case WRONG_SESSION:
                    messageResId = R.string.br_WRONG_SESSION;
                    break;
                case ONLY_TRADE_SESSION_CAN_BE_CREATE_FOR_WEB:
                    messageResId = R.string.br_ONLY_TRADE_SESSION_CAN_BE_CREATE_FOR_WEB;
                    break;
                case WRONG_USER_BY_ORD_PIN:
                    messageResId = R.string.br_WRONG_USER_BY_ORD_PIN;
                    break;
                case PASSWORD_EXCEPTION:
                    messageResId = R.string.br_PASSWORD_EXCEPTION;
                    break;
                case CANT_ADD_ORD_TO_GROUP:
                    messageResId = R.string.br_CANT_ADD_ORD_TO_GROUP;
                    break;
                case ERROR_CANT_CREATE_ORDER:
                    messageResId = R.string.br_ERROR_CANT_CREATE_ORDER;
                    break;
                case CANT_CLOSE_POSSITION_ID_NOT_SPECIFIED:
                    messageResId = R.string.br_CANT_CLOSE_POSSITION_ID_NOT_SPECIFIED;
                    break;
                case CANT_CLOSE_SEVERAL_POSSITION_WITH_DIFRN_INSTRUM_ID:
                    messageResId = R.string.br_CANT_CLOSE_SEVERAL_POSSITION_WITH_DIFRN_INSTRUM_ID;
                    break;
                case CANT_CLOSE_SEVERAL_POSSITION_WITH_DIFRN_ACC:
                    messageResId = R.string.br_CANT_CLOSE_SEVERAL_POSSITION_WITH_DIFRN_ACC;
                    break;
                case MUTUAL_CLOSE_MUST_HAVE_EQUALS_TYPE:
                    messageResId = R.string.br_MUTUAL_CLOSE_MUST_HAVE_EQUALS_TYPE;
                    break;
                case MUTUAL_CLOSE_MUST_HAVE_EQUALS_ROUTE:
                    messageResId = R.string.br_MUTUAL_CLOSE_MUST_HAVE_EQUALS_ROUTE;
                    break;
                case CANT_PROCESS_REQUEST_UNKNOWN_INSTRUMENT:
                    messageResId = R.string.br_CANT_PROCESS_REQUEST_UNKNOWN_INSTRUMENT;
                    break;
                case CANT_CREATE_DELLAY_ORD_NO_TIF:
                    messageResId = R.string.br_CANT_CREATE_DELLAY_ORD_NO_TIF;
                    break;
                case WRONG_SIGNATURE:
                    messageResId = R.string.br_WRONG_SIGNATURE;
                    break;
                case CANT_CANCEL_ORDER_WRONG_ORD_ID:
                    messageResId = R.string.br_CANT_CANCEL_ORDER_WRONG_ORD_ID;
                    break;
                case ACCSESS_DENIED:
                    messageResId = R.string.br_ACCSESS_DENIED;
                    break;
                case CANT_CONFIRM_EXEC_ORD:
                    messageResId = R.string.br_CANT_CONFIRM_EXEC_ORD;
                    break;
                case ERROR_UPLOAD_FILE:
                    messageResId = R.string.br_ERROR_UPLOAD_FILE;
                    break;
                case ERROR_DELETE_FILE:
                    messageResId = R.string.br_ERROR_DELETE_FILE;
                    break;
                case OPERATION_NOT_SUPPORT:
                    messageResId = R.string.br_OPERATION_NOT_SUPPORT;
                    break;
                case ERROR_DURING_PROCESS_HISTORY:
                    messageResId = R.string.br_ERROR_DURING_PROCESS_HISTORY;
                    break;
                case ERROR_MARGIN_PROCESSOR:
                    messageResId = R.string.br_ERROR_MARGIN_PROCESSOR;
                    break;
                case ERROR_REFUSE_ORDER:
                    messageResId = R.string.br_ERROR_REFUSE_ORDER;
                    break;
                case ERROR_REPLACE_ORDER:
                    messageResId = R.string.br_ERROR_REPLACE_ORDER;
                    break;
                case ERROR_ROLBACK_ORDER:
                    messageResId = R.string.br_ERROR_ROLBACK_ORDER;
                    break;
                case ERROR_SOAP_PROCESSOR:
                    messageResId = R.string.br_ERROR_SOAP_PROCESSOR;
                    break;
                case ERROR_ACC_OPERATION_CONFIRM:
                    messageResId = R.string.br_ERROR_ACC_OPERATION_CONFIRM;
                    break;
                case ERROR_ACC_OPERATION_PROCESSOR:
                    messageResId = R.string.br_ERROR_ACC_OPERATION_PROCESSOR;
                    break;
                case ORD_CANT_CREATED_ROUTE_NO_SUCH_INSTRUMENT:
                    messageResId = R.string.br_ORD_CANT_CREATED_ROUTE_NO_SUCH_INSTRUMENT;
                    break;
                case ORD_CANT_CREATED_CLOSE_ORD_NOT_ALLOW:
                    messageResId = R.string.br_ORD_CANT_CREATED_CLOSE_ORD_NOT_ALLOW;
                    break;
                case INSTRUMENT_NOT_FOUND:
                    messageResId = R.string.br_INSTRUMENT_NOT_FOUND;
                    break;
                case ERROR_CHECKING_QUOTE:
                    messageResId = R.string.br_ERROR_CHECKING_QUOTE;
                    break;
                case ERROR_NOT_ENOUGHT_MARGIN:
                    messageResId = R.string.br_ERROR_NOT_ENOUGHT_MARGIN;
                    break;
                case ERROR_GTD_WITHOUT_EXPDATE:
                    messageResId = R.string.br_ERROR_GTD_WITHOUT_EXPDATE;
                    break;
                case ERROR_USER_BLOCKED:
                    messageResId = R.string.br_ERROR_USER_BLOCKED;
                    break;
                case ERROR_WRONG_NODE_FOR_ORDER:
                    messageResId = R.string.br_ERROR_WRONG_NODE_FOR_ORDER;
                    break;
                case ERROR_CANCEL_ORDER_EXECUTED:
                    messageResId = R.string.br_ERROR_CANCEL_ORDER_EXECUTED;
                    break;
                case ERROR_CANT_MODIFY_PARTMAM:
                    messageResId = R.string.br_ERROR_CANT_MODIFY_PARTMAM;
                    break;
                case ERROR_CANT_MODIFY_NOTDELAY:
                    messageResId = R.string.br_ERROR_CANT_MODIFY_NOTDELAY;
                    break;
                case CHPWD_ERROR_UNKNOWN:
                    messageResId = R.string.br_CHPWD_ERROR_UNKNOWN;
                    break;
                // The second case whose resource is outside the br_ group; as with the earlier
                // one, getString receives the id exactly as written here.
                case CHPWD_ERROR_NEW_PWD_NOT_VALID:
                    messageResId = R.string.CHPWD_ERROR_NEW_PWD_NOT_VALID;
                    break;
                case CHPWD_ERROR_NEW_PWD_SIMILAR_TO_LOGIN:
                    messageResId = R.string.br_CHPWD_ERROR_NEW_PWD_SIMILAR_TO_LOGIN;
                    break;
                case CHPWD_ERROR_NEW_PWD_NOT_DEFINED:
                    messageResId = R.string.br_CHPWD_ERROR_NEW_PWD_NOT_DEFINED;
                    break;
                case CANT_CONFIRM_EXEC_ORD_NOQUOTE:
                    messageResId = R.string.br_CANT_CONFIRM_EXEC_ORD_NOQUOTE;
                    break;
                case ORD_CANT_CREATED_SHORT_POSITION_FORBIDEN_NEEDREMOVE_SLTP:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_POSITION_FORBIDEN_NEEDREMOVE_SLTP;
                    break;
                case CANT_MODIFY_LESS_THENFILLED:
                    messageResId = R.string.br_CANT_MODIFY_LESS_THENFILLED;
                    break;
                case CANT_MODIFY_MAM_SUBORDER:
                    messageResId = R.string.br_CANT_MODIFY_MAM_SUBORDER;
                    break;
                // Each of the four strength-level constants maps to its own resource, so rejects
                // at the UNKNOWN, LOW, BASE and HIGH levels show four distinct texts. None of them
                // shares text with CHPWD_ERROR_NEW_PWD_NOT_VALID above.
                case CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_UNKNOWN:
                    messageResId = R.string.br_CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_UNKNOWN;
                    break;
                case CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_LOW:
                    messageResId = R.string.br_CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_LOW;
                    break;
                case CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_BASE:
                    messageResId = R.string.br_CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_BASE;
                    break;
                case CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_HIGH:
                    messageResId = R.string.br_CHPWD_ERROR_NEW_PWD_NOT_STRONG_LEVEL_HIGH;
                    break;
                case ERROR_WRONG_BOUND_TO_FOR_ORDER:
                    messageResId = R.string.br_ERROR_WRONG_BOUND_TO_FOR_ORDER;
                    break;
                case ORD_CANT_CREATED_AMOUNT_LESS_LOTSTEP:
                    messageResId = R.string.br_ORD_CANT_CREATED_AMOUNT_LESS_LOTSTEP;
                    break;
                case ERROR_SUBSCRIBE_NEWS:
                    messageResId = R.string.br_ERROR_SUBSCRIBE_NEWS;
                    break;
                case ORD_MARKET_OPEN_WITH_BOUND:
                    messageResId = R.string.br_ORD_MARKET_OPEN_WITH_BOUND;
                    break;
                case ERROR_CHECKING_INTRINSIC_VALUE:
                    messageResId = R.string.br_ERROR_CHECKING_INTRINSIC_VALUE;
                    break;
                case ORD_CANT_CREATED_WRONG_STRIKE:
                    messageResId = R.string.br_ORD_CANT_CREATED_WRONG_STRIKE;
                    break;
                case ORD_CANT_CREATED_WRONG_CALL:
                    messageResId = R.string.br_ORD_CANT_CREATED_WRONG_CALL;
                    break;
                case ORD_CANT_CREATED_WRONG_PUT:
                    messageResId = R.string.br_ORD_CANT_CREATED_WRONG_PUT;
                    break;
                // Example: LIMIT_NUMBER_ORDERS_REACHED reaches getString with
                // R.string.br_LIMIT_NUMBER_ORDERS_REACHED. On any matched path like this one, the
                // message's comment is ignored even when the server filled it.
                case ORD_CANT_CREATED_LIMIT_FLOW_REACHED:
                    messageResId = R.string.br_ORD_CANT_CREATED_LIMIT_FLOW_REACHED;
                    break;
                case LIMIT_OPEN_POS_REACHED:
                    messageResId = R.string.br_LIMIT_OPEN_POS_REACHED;
                    break;
                case LIMIT_OPEN_SYMBOL_REACHED:
                    messageResId = R.string.br_LIMIT_OPEN_SYMBOL_REACHED;
                    break;
                case LIMIT_NUMBER_ORDERS_REACHED:
                    messageResId = R.string.br_LIMIT_NUMBER_ORDERS_REACHED;
                    break;
                case LIMIT_ORDER_CAPITAL_REACHED:
                    messageResId = R.string.br_LIMIT_ORDER_CAPITAL_REACHED;
                    break;
                case ORDER_REAL_SIZE:
                    messageResId = R.string.br_ORDER_REAL_SIZE;
                    break;
                case ORD_CANT_CREATED_GTD_ON_HOLIDAY:
                    messageResId = R.string.br_ORD_CANT_CREATED_GTD_ON_HOLIDAY;
                    break;
                case LOGIN_WEB_TERMINAL_ERROR:
                    messageResId = R.string.br_LOGIN_WEB_TERMINAL_ERROR;
                    break;
                case CANT_CREATE_MAM_ORD_NO_SINGLECCY_ACCOUNT:
                    messageResId = R.string.br_CANT_CREATE_MAM_ORD_NO_SINGLECCY_ACCOUNT;
                    break;
                case MRKT_ORD_FORBIDDEN_FOR_OCO:
                    messageResId = R.string.br_MRKT_ORD_FORBIDDEN_FOR_OCO;
                    break;
                case ERROR_REVERSE_MULTIPLE_POSITION_PER_SIDE:
                    messageResId = R.string.br_ERROR_REVERSE_MULTIPLE_POSITION_PER_SIDE;
                    break;
                case PRICE_IS_OUTSIDE_TRADING_LIMITS:
                    messageResId = R.string.br_PRICE_IS_OUTSIDE_TRADING_LIMITS;
                    break;
                case ERROR_SOAP_PROCESSOR_NOT_STARTED:
                    messageResId = R.string.br_ERROR_SOAP_PROCESSOR_NOT_STARTED;
                    break;
                case TRADING_IS_BLOCKED:
                    messageResId = R.string.br_TRADING_IS_BLOCKED;
                    break;
                case TRADING_IS_HALTED:
                    messageResId = R.string.br_TRADING_IS_HALTED;
                    break;
                case CONTRACT_NOT_FOUND:
                    messageResId = R.string.br_CONTRACT_NOT_FOUND;
                    break;
                case REQUEST_IS_NOT_ALLOWED:
                    messageResId = R.string.br_REQUEST_IS_NOT_ALLOWED;
                    break;
                case INSTRUMENT_NOT_VISIBLE_FOR_ACCOUNT:
                    messageResId = R.string.br_INSTRUMENT_NOT_VISIBLE_FOR_ACCOUNT;
                    break;
                case SELF_TRADING_NOT_ALLOWED:
                    messageResId = R.string.br_SELF_TRADING_NOT_ALLOWED;
                    break;
                case TRADING_NOT_ALLOWED:
                    messageResId = R.string.br_TRADING_NOT_ALLOWED;
                    break;
                case PART_CLOSE_NOT_ALLOWED:
                    messageResId = R.string.br_PART_CLOSE_NOT_ALLOWED;
                    break;
                case MUTUAL_CLOSE_NOT_ALLOWED:
                    messageResId = R.string.br_MUTUAL_CLOSE_NOT_ALLOWED;
                    break;
                case INVALID_SL_PRICE_FOR_ORDER:
                    messageResId = R.string.br_INVALID_SL_PRICE_FOR_ORDER;
                    break;
                case INVALID_SL_TR_PRICE_OFFSET_FOR_ORDER:
                    messageResId = R.string.br_INVALID_SL_TR_PRICE_OFFSET_FOR_ORDER;
                    break;
                case REPORT_PROCESS_EXCEPTION:
                    messageResId = R.string.br_REPORT_PROCESS_EXCEPTION;
                    break;
                case INVALID_TP_PRICE_FOR_ORDER:
                    messageResId = R.string.br_INVALID_TP_PRICE_FOR_ORDER;
                    break;
                case REQUESTS_FROM_FIXED_INSTR_SESSION_NOT_ALLOWED:
                    messageResId = R.string.br_REQUESTS_FROM_FIXED_INSTR_SESSION_NOT_ALLOWED;
                    break;
                // The trading strategy and trading signal constants follow the same one-to-one
                // pattern. This method checks no account or strategy state; it only translates the
                // code that arrived in the message.
                case TRADING_STRATEGY_NOT_FOUND:
                    messageResId = R.string.br_TRADING_STRATEGY_NOT_FOUND;
                    break;
                case TRADING_STRATEGY_IS_NOT_ACTIVE:
                    messageResId = R.string.br_TRADING_STRATEGY_IS_NOT_ACTIVE;
                    break;
                case INSTRUMENT_IS_NOT_VISIBLE:
                    messageResId = R.string.br_INSTRUMENT_IS_NOT_VISIBLE;
                    break;
                case ROUTE_IS_NOT_ACTIVE:
                    messageResId = R.string.br_ROUTE_IS_NOT_ACTIVE;
                    break;
                case TRADING_SIGNAL_INVALID_LIFETIME:
                    messageResId = R.string.br_TRADING_SIGNAL_INVALID_LIFETIME;
                    break;
                case TRADING_SIGNAL_CANT_CREATE:
                    messageResId = R.string.br_TRADING_SIGNAL_CANT_CREATE;
                    break;
                case TRADING_SIGNAL_WRONG_ID:
                    messageResId = R.string.br_TRADING_SIGNAL_WRONG_ID;
                    break;
                case TRADING_SIGNAL_EMPTY_COMMENT:
                    messageResId = R.string.br_TRADING_SIGNAL_EMPTY_COMMENT;
                    break;
                case TRADING_SIGNAL_IS_EXECUTED:
                    messageResId = R.string.br_TRADING_SIGNAL_IS_EXECUTED;
                    break;
                case TRADING_SIGNAL_IS_CANCELED:
                    messageResId = R.string.br_TRADING_SIGNAL_IS_CANCELED;
                    break;
                case RISK_PLAN_NOT_FOUND:
                    messageResId = R.string.br_RISK_PLAN_NOT_FOUND;
                    break;
                case TRADING_STRATEGY_SUBSCRIPTION_NOT_FOUND:
                    messageResId = R.string.br_TRADING_STRATEGY_SUBSCRIPTION_NOT_FOUND;
                    break;
                case TRADING_SIGNAL_INVALID_NODE:
                    messageResId = R.string.br_TRADING_SIGNAL_INVALID_NODE;
                    break;
                case TRADING_STRATEGY_NO_ACTIVE_SUBSCRIPTIONS:
                    messageResId = R.string.br_TRADING_STRATEGY_NO_ACTIVE_SUBSCRIPTIONS;
                    break;
                case TRADING_STRATEGY_WRONG_AVAIL_FUNDS:
                    messageResId = R.string.br_TRADING_STRATEGY_WRONG_AVAIL_FUNDS;
                    break;
                case ORDER_FOR_SIGNAL_ALREADY_EXISTS:
                    messageResId = R.string.br_ORDER_FOR_SIGNAL_ALREADY_EXISTS;
                    break;
                case TRADING_SIGNAL_SAVE_ERROR:
                    messageResId = R.string.br_TRADING_SIGNAL_SAVE_ERROR;
                    break;
                case TRADING_SIGNAL_UPLOAD_ERROR:
                    messageResId = R.string.br_TRADING_SIGNAL_UPLOAD_ERROR;
                    break;
                case TRADING_STRATEGY_MULTYASSET_SUBSCRIPTION:
                    messageResId = R.string.br_TRADING_STRATEGY_MULTYASSET_SUBSCRIPTION;
                    break;
                case TRADING_STRATEGY_MAM_SUBSCRIPTION:
                    messageResId = R.string.br_TRADING_STRATEGY_MAM_SUBSCRIPTION;
                    break;
                case TRADING_STRATEGY_LINKED_SUBSCRIPTION:
                    messageResId = R.string.br_TRADING_STRATEGY_LINKED_SUBSCRIPTION;
                    break;
                case TRADING_STRATEGY_NOT_VISIBLE:
                    messageResId = R.string.br_TRADING_STRATEGY_NOT_VISIBLE;
                    break;
                case TRADING_STRATEGY_SUBSCRIPTION_NOT_ACTIVATED:
                    messageResId = R.string.br_TRADING_STRATEGY_SUBSCRIPTION_NOT_ACTIVATED;
                    break;
                case TRADING_SIGNALS_NOT_CONFIGURED:
                    messageResId = R.string.br_TRADING_SIGNALS_NOT_CONFIGURED;
                    break;
                case UNABLE_TO_GET_INSTRUMENT_DUE_TO_PERMISSIONS:
                    messageResId = R.string.br_UNABLE_TO_GET_INSTRUMENT_DUE_TO_PERMISSIONS;
                    break;
                case TICKER_FOR_SUBSCRIPTION_NOT_EXISTS:
                    messageResId = R.string.br_TICKER_FOR_SUBSCRIPTION_NOT_EXISTS;
                    break;
                case ORD_CANT_CREATED_MAXIMUM_AMOUNT:
                    messageResId = R.string.br_ORD_CANT_CREATED_MAXIMUM_AMOUNT;
                    break;
                case TRADING_SIGNAL_NO_ACTIVE_SUBSCRIBERS:
                    messageResId = R.string.br_TRADING_SIGNAL_NO_ACTIVE_SUBSCRIBERS;
                    break;
                case QUOTE_HISTORY_CACHE_MISMATCH:
                    messageResId = R.string.br_QUOTE_HISTORY_CACHE_MISMATCH;
                    break;
                case ADD_STOCK_POSITION_MARGIN_ERROR:
                    messageResId = R.string.br_ADD_STOCK_POSITION_MARGIN_ERROR;
                    break;
                case VERIFICATION_MESSAGE_PROCESSED_ERROR:
                    messageResId = R.string.br_VERIFICATION_MESSAGE_PROCESSED_ERROR;
                    break;
                // The short-side and long-side constants each have their own case and resource, so
                // two mirrored names never resolve to the same text through this switch.
                case ORD_CANT_CREATED_SHORT_POSITION_EXISTS:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_POSITION_EXISTS;
                    break;
                case ORD_CANT_CREATED_SHORT_SELL_ORDER_EXISTS:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_SELL_ORDER_EXISTS;
                    break;
                case ORD_CANT_CREATED_LONG_POSITION_UNAVAILABLE:
                    messageResId = R.string.br_ORD_CANT_CREATED_LONG_POSITION_UNAVAILABLE;
                    break;
                case ORD_CANT_CREATED_SELL_ORDER_QTY_IS_HIGHER:
                    messageResId = R.string.br_ORD_CANT_CREATED_SELL_ORDER_QTY_IS_HIGHER;
                    break;
                case ORD_CANT_CREATED_LONG_POSITION_EXISTS:
                    messageResId = R.string.br_ORD_CANT_CREATED_LONG_POSITION_EXISTS;
                    break;
                case ORD_CANT_CREATED_BUY_ORDER_EXISTS:
                    messageResId = R.string.br_ORD_CANT_CREATED_BUY_ORDER_EXISTS;
                    break;
                case ORD_CANT_CREATED_SHORT_POSITION_UNAVAILABLE:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_POSITION_UNAVAILABLE;
                    break;
                case ORD_CANT_CREATED_BUY_TO_COVER_ORDER_QTY_IS_HIGHER:
                    messageResId = R.string.br_ORD_CANT_CREATED_BUY_TO_COVER_ORDER_QTY_IS_HIGHER;
                    break;
                case ORD_CANT_CREATED_MARGIN_EQUITY_VALUE:
                    messageResId = R.string.br_ORD_CANT_CREATED_MARGIN_EQUITY_VALUE;
                    break;
                case ORD_CANT_CREATED_SHORT_SELL_BUY_TO_COVER_SHORT_POSITION_FORBIDDEN:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_SELL_BUY_TO_COVER_SHORT_POSITION_FORBIDDEN;
                    break;
                case ORD_CANT_CREATED_SHORT_SELL_BUY_TO_COVER_UNSUPPORTED_MARGIN_TYPE:
                    messageResId = R.string.br_ORD_CANT_CREATED_SHORT_SELL_BUY_TO_COVER_UNSUPPORTED_MARGIN_TYPE;
                    break;
                // More price-distance constants appear further down (LIMIT_, STOP_, TP_ and SL_
                // variants). Each has its own case and resource, and none borrows another's text.
                case PRICE_IS_TOO_CLOSE_TO_CURRENT_ASK_PRICE:
                    messageResId = R.string.br_PRICE_IS_TOO_CLOSE_TO_CURRENT_ASK_PRICE;
                    break;
                case PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE:
                    messageResId = R.string.br_PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE;
                    break;
                // The resource here is named in lower case, unlike its neighbours; only the
                // numeric id reaches getString, so the name's case has no effect.
                case ACCESS_TOKEN_INVALIDATE:
                    messageResId = R.string.br_access_token_invalidate;
                    break;
                case ORD_CANT_CREATED_INSUFFICIENT_SHARES_TO_SHORT:
                    messageResId = R.string.br_ORD_CANT_CREATED_INSUFFICIENT_SHARES_TO_SHORT;
                    break;
                case OPENING_MARKET_ORDERS_ARE_FORBIDDEN:
                    messageResId = R.string.br_OPENING_MARKET_ORDERS_ARE_FORBIDDEN;
                    break;
                case UNABLE_TO_CREATE_ALERT_FOR_ACCOUNT:
                    messageResId = R.string.br_UNABLE_TO_CREATE_ALERT_FOR_ACCOUNT;
                    break;
                case SNAPSHOT_REQUEST_LIMIT_REACHED:
                    messageResId = R.string.br_SNAPSHOT_REQUEST_LIMIT_REACHED;
                    break;
                case SNAPSHOT_IS_DISABLED_IN_PRODUCT_DEFINITIONS:
                    messageResId = R.string.br_SNAPSHOT_IS_DISABLED_IN_PRODUCT_DEFINITIONS;
                    break;
                // PRODUCT_NOT_FOUND and PRODUCT_REQUEST_NOT_FOUND are separate constants with
                // separate resources; matching is by exact constant, never by a word the names
                // share.
                case PRODUCT_NOT_FOUND:
                    messageResId = R.string.br_PRODUCT_NOT_FOUND;
                    break;
                case PRODUCT_REQUEST_DUPLICATED:
                    messageResId = R.string.br_PRODUCT_REQUEST_DUPLICATED;
                    break;
                case PRODUCT_REQUEST_TYPE_INVALID:
                    messageResId = R.string.br_PRODUCT_REQUEST_TYPE_INVALID;
                    break;
                case PRODUCT_REQUEST_PERSIST_ERROR:
                    messageResId = R.string.br_PRODUCT_REQUEST_PERSIST_ERROR;
                    break;
                case PRODUCT_REQUEST_NOT_FOUND:
                    messageResId = R.string.br_PRODUCT_REQUEST_NOT_FOUND;
                    break;
                case MAX_ALERTS_COUNT_REACHED:
                    messageResId = R.string.br_MAX_ALERTS_COUNT_REACHED;
                    break;
                case ERROR_WRONG_NODE_FOR_ALERT:
                    messageResId = R.string.br_ERROR_WRONG_NODE_FOR_ALERT;
                    break;
                case BID_ASK_PRICES_NOT_AVAILABLE_FOR_INSTRUMENT:
                    messageResId = R.string.br_BID_ASK_PRICES_NOT_AVAILABLE_FOR_INSTRUMENT;
                    break;
                case IPO_REQUEST_NOT_FOUND:
                    messageResId = R.string.br_IPO_REQUEST_NOT_FOUND;
                    break;
                // The constant name is plural and the resource name singular. This case alone
                // links them, so renaming either side means updating this line too.
                case DIVIDENDS_REQUEST_NOT_FOUND:
                    messageResId = R.string.br_DIVIDEND_REQUEST_NOT_FOUND;
                    break;
                case MARKET_ORDERS_VALIDATION_BY_RICE_LIMITS:
                    messageResId = R.string.br_MARKET_ORDERS_VALIDATION_BY_RICE_LIMITS;
                    break;
                case ORDER_REJECTED_DUE_TO_NEGATIVE_PRICE:
                    messageResId = R.string.br_ORDER_REJECTED_DUE_TO_NEGATIVE_PRICE;
                    break;
                case SPECIFIED_LEVERAGE_DOESNT_EXIST:
                    messageResId = R.string.br_SPECIFIED_LEVERAGE_DOESNT_EXIST;
                    break;
                case DO_NOT_MATCH_MUTUAL_CLOSE:
                    messageResId = R.string.br_DO_NOT_MATCH_MUTUAL_CLOSE;
                    break;
                case ORD_CANT_CREATED_OPEN_POSITION_NOT_ALLOW:
                    messageResId = R.string.br_ORD_CANT_CREATED_OPEN_POSITION_NOT_ALLOW;
                    break;
                case PRODUCT_TYPE_MODIFICATION_OPEN_POSITION_NOT_ALLOW:
                    messageResId = R.string.br_PRODUCT_TYPE_MODIFICATION_OPEN_POSITION_NOT_ALLOW;
                    break;
                case ORD_REPLACE_REJECT_NOTHING_TO_CHANGE:
                    messageResId = R.string.br_ORD_REPLACE_REJECT_NOTHING_TO_CHANGE;
                    break;
                // These variants sit apart from the ASK/BID pair near the short-position cases.
                // Position in the switch makes no difference:
                // LIMIT_PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE resolves only through this case.
                case LIMIT_PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE:
                    messageResId = R.string.br_LIMIT_PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE;
                    break;
                case TP_PRICE_IS_TOO_CLOSE_TO_ORDER_PRICE:
                    messageResId = R.string.br_TP_PRICE_IS_TOO_CLOSE_TO_ORDER_PRICE;
                    break;
                case STOP_PRICE_IS_TOO_CLOSE_TO_CURRENT_ASK_PRICE:
                    messageResId = R.string.br_STOP_PRICE_IS_TOO_CLOSE_TO_CURRENT_ASK_PRICE;
                    break;
                case STOP_PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE:
                    messageResId = R.string.br_STOP_PRICE_IS_TOO_CLOSE_TO_CURRENT_BID_PRICE;
                    break;
                case SL_PRICE_IS_TOO_CLOSE_TO_ORDER_PRICE:
                    messageResId = R.string.br_SL_PRICE_IS_TOO_CLOSE_TO_ORDER_PRICE;
                    break;
                case LIMIT_PRICE_IS_TOO_CLOSE_TO_STOP_PRICE:
                    messageResId = R.string.br_LIMIT_PRICE_IS_TOO_CLOSE_TO_STOP_PRICE;
                    break;
                case LIMIT_PRICE_IS_TOO_CLOSE_TO_CURRENT_ASK_PRICE:
                    messageResId = R.string.br_LIMIT_PRICE_IS_TOO_CLOSE_TO_CURRENT_ASK_PRICE;
                    break;
                // Maps to a resource outside the br_ group. The result still goes through the same
                // boxing and getString path as every other case.
                case SAFE_DISCONNECT:
                    messageResId = R.string.ErrorSafeDisconnect;
                    break;
                case ERROR_REPLACE_ORDER_WAITING_CANCELLATION:
                    messageResId = R.string.br_ERROR_REPLACE_ORDER_WAITING_CANCELLATION;
                    break;
                case ERROR_CANCEL_ORDER_WAITING_CANCELLATION:
                    messageResId = R.string.br_ERROR_CANCEL_ORDER_WAITING_CANCELLATION;
                    break;
                // These three PIN constants take their text from a separate group of resources
                // rather than br_ strings. Otherwise they behave like the other cases and never
                // use the server comment.
                case ERROR_PIN_SHOULD_CONTAIN_ONLY_NUMBERS:
                    messageResId = R.string.alior_auth_pin_only_number;
                    break;
                case ERROR_PIN_ILLEGAL_LENGTH:
                    messageResId = R.string.alior_auth_pin_length;
                    break;
                case ERROR_PIN_IS_IN_BLACKLIST:
                    messageResId = R.string.alior_auth_pin_easy;
                    break;
                // The generic ERROR constant gets its own br_ERROR text, separate from
                // UNKNOWN_ERROR. Coming last among the cases gives it no priority.
                case ERROR:
                    messageResId = R.string.br_ERROR;
                    break;
                // Any ErrorCode2 constant without a case above lands here. The labelled break
                // leaves the whole if block, skips the boxing step and leaves messageRes null, so
                // the method returns the server comment.
                default:
                    // A plain break here would exit only the switch and reach the boxing step with
                    // messageResId unassigned, which the compiler rejects.
                    break resolve;
            }
            // Reached only after a case has assigned messageResId. Boxing turns the chosen id into
            // the non-null marker that the next check relies on.
            messageRes = Integer.valueOf(messageResId);
        }
        // Reached with a non-null value only when a case matched; null code and default both leave
        // messageRes null.
        if (messageRes != null) {
            // Unboxing cannot throw here, because the surrounding check has already ruled out
            // null.
            int intValue = messageRes.intValue();
            StringResources stringResources = StringResources.INSTANCE;
            // Loads the text through the shared StringResources instance on every call; nothing is
            // cached between calls in this class.
            return stringResources.getString(intValue);
        }
        // Reached for a null conversion result and for any constant sent to default. getComment's
        // result is passed on unchanged, with no local check or replacement, so the caller
        // receives exactly what the message carries.
        return commentMessage.getComment();
    }
}
