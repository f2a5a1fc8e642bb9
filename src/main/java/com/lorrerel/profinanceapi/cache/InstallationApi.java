package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.ExtendedInfoMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.UserDetailsUpdate;
import com.lorrerel.profinanceapi.model2.InstallationRequestData;
import com.lorrerel.profinanceapi.model2.PartnerRequestData;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.types.CheckAction;
import com.lorrerel.profinanceapi.types.OtpResult;
import com.lorrerel.profinanceapi.types.PairState;
import com.lorrerel.profinanceapi.types.RecoveryQuestion;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;

public final class InstallationApi {
    /**
     * Sends the device's installation details under a new named session. A UserInfoMessage reply
     * calls response with its login, region and email. Any other reply calls onFailure, if one is
     * given. onFailure also goes to the sender for its own failure path.
     */
    public final void sendDeviceRegistration(@NotNull InstallationRequestData data, @Nullable Function0<Unit> onFailure, @NotNull Function3<? super String, ? super OtpResult, ? super String, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ExtendedInfoMessage request = new ExtendedInfoMessage();
        request.setDescription(data.getName());
        request.setAddress(data.getAddress());
        request.setCountry(data.getCountry());
        request.setCity(data.getCity());
        request.setStreet(data.getStreet());
        request.setPhone(data.getPhone());
        request.setFax(data.getFax());
        request.setRecoveryQuestion(data.getRecoveryQuestion());
        request.setNote(data.getNote());
        // The client type and the broker of the current connection identify who registers.
        request.setCode(ApiManager.INSTANCE.getClientType().getKey());
        request.setBroker(ApiManager.INSTANCE.getCacheManager().getExtResource());
        RequestSender requestSender = ApiManager.INSTANCE.getHeartbeatManager();
        // Each call uses a fresh random UUID as the session name, so every request runs under its
        // own name.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "randomUUID().toString()");
        // The session goes to the current server over a plain connection.
        requestSender.startNamedSession(uuid, ApiManager.INSTANCE.getQuoteManager().getServerConfig(), true, (MessageBase) request, onFailure, new ResultOrErrorCallback(response, onFailure));

    }


    /**
     * The partner device activation: the same 530 registration, filled from the device's details.
     * Its eight text fields go to the request's eight text fields in order (install id ->
     * description, device model -> address, device id -> country, user agent -> city, OS version
     * -> street, session token -> phone, language -> fax, time zone -> note), the account's
     * recovery question to the recovery question; the broker is the connection's (the data's
     * account type has no getter). A UserInfoMessage reply calls response, any other onFailure.
     */
    public final void sendDeviceRegistration(@NotNull PartnerRequestData data, @Nullable Function0<Unit> onFailure, @NotNull Function3<? super String, ? super OtpResult, ? super String, Unit> response) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ExtendedInfoMessage request = new ExtendedInfoMessage();
        request.setDescription(data.getAppInstallId());
        request.setAddress(data.getDeviceModel());
        request.setCountry(data.getDeviceId());
        request.setCity(data.getUserAgent());
        request.setStreet(data.getOsVersion());
        request.setPhone(data.getSessionToken());
        request.setFax(data.getLanguage());
        request.setNote(data.getTimeZone());
        request.setRecoveryQuestion(data.getAccount());
        request.setCode(ApiManager.INSTANCE.getClientType().getKey());
        request.setBroker(ApiManager.INSTANCE.getCacheManager().getExtResource());
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "randomUUID().toString()");
        ApiManager.INSTANCE.getHeartbeatManager().startNamedSession(uuid, ApiManager.INSTANCE.getQuoteManager().getServerConfig(), true, (MessageBase) request, onFailure, new ResultOrErrorCallback(response, onFailure));
    }

    /**
     * Asks for the pair state of an installation with a CHECK action. A UserDevice reply passes
     * its device status to response. Any other reply calls onFailure, if one is given.
     */
    public final void checkInstallation(@NotNull String appInstallID, @Nullable String note, @Nullable Function0<Unit> onFailure, @NotNull Function1<? super PairState, Unit> response) {
        Intrinsics.checkParameterIsNotNull(appInstallID, "appInstallID");
        Intrinsics.checkParameterIsNotNull(response, "response");
        UserDetailsUpdate request = new UserDetailsUpdate();
        request.setValue(appInstallID);
        request.setNote(note);
        request.setUserRole(CheckAction.CHECK);
        RequestSender requestSender = ApiManager.INSTANCE.getHeartbeatManager();
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "randomUUID().toString()");
        // The current server and a plain connection are used. The name, the message and both
        // callbacks are passed as given.
        requestSender.startNamedSession(uuid, ApiManager.INSTANCE.getQuoteManager().getServerConfig(), true, (MessageBase) request, onFailure, new CheckResponseCallback(response, onFailure));

    }


    /**
     * Same request as checkInstallation but with a REMOVE action. There is no failure callback, so
     * a reply that is not a UserDevice reaches the caller through no callback at all.
     */
    public final void removeInstallation(@NotNull String appInstallID, @Nullable String note, @NotNull Function1<? super PairState, Unit> response) {
        Intrinsics.checkParameterIsNotNull(appInstallID, "appInstallID");
        Intrinsics.checkParameterIsNotNull(response, "response");
        UserDetailsUpdate request = new UserDetailsUpdate();
        request.setValue(appInstallID);
        request.setNote(note);
        request.setUserRole(CheckAction.REMOVE);
        RequestSender requestSender = ApiManager.INSTANCE.getHeartbeatManager();
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "randomUUID().toString()");
        // The current server and a plain connection are used, with no failure callback.
        requestSender.startNamedSession(uuid, ApiManager.INSTANCE.getQuoteManager().getServerConfig(), true, (MessageBase) request, null, new RemoveResponseCallback(response));

    }

}
