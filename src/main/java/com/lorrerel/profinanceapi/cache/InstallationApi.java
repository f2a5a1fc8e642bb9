package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.ExtendedInfoMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.UserDetailsUpdate;
import com.lorrerel.profinanceapi.model2.InstallationRequestData;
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
        request.setAppInstallId(data.getAppInstallId());
        request.setDeviceModel(data.getDeviceModel());
        String sessionToken = data.getSessionToken();
        if (sessionToken == null) {
            sessionToken = request.getDescription();
        }
        request.setSessionToken(sessionToken);
        String userAgent = data.getUserAgent();
        // A null field in data keeps whatever the fresh request already returns from the getter
        // read here.
        if (userAgent == null) {
            userAgent = request.getCountry();
        }
        request.setUserAgent(userAgent);

        String language = data.getLanguage();
        if (language == null) {
            language = request.getCity();
        }
        request.setLanguage(language);

        String timeZone = data.getTimeZone();
        if (timeZone == null) {
            timeZone = request.getStreet();
        }
        request.setTimeZone(timeZone);

        String osVersion = data.getOsVersion();
        if (osVersion == null) {
            osVersion = request.getPhone();
        }
        request.setOsVersion(osVersion);

        RecoveryQuestion account = data.getAccount();
        if (account == null) {
            account = request.getStatus();
        }
        request.setAccount(account);

        String deviceId = data.getDeviceId();
        if (deviceId == null) {
            deviceId = request.getNote();
        }
        request.setDeviceId(deviceId);
        request.setSessionToken(ApiManager.INSTANCE.getClientType().getKey$ProfinanceApi_release());
        request.setSessionToken(ApiManager.INSTANCE.getCacheManager().getSessionToken());
        RequestSender requestSender = ApiManager.INSTANCE.getHeartbeatManager();
        // Each call uses a fresh random UUID as the session name, so every request runs under its
        // own name.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "randomUUID().toString()");
        // the mask marks the arguments that take their default values
        RequestSender.startNamedSession$default(requestSender, uuid, null, false, (MessageBase) request, onFailure, new ResultOrErrorCallback(response, onFailure), 6, null);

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
        // Mask 6 is bits 1 and 2, so the connection settings and the boolean flag take their
        // defaults. The name, the message and both callbacks are passed as given.
        RequestSender.startNamedSession$default(requestSender, uuid, null, false, (MessageBase) request, onFailure, new CheckResponseCallback(response, onFailure), 6, null);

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
        // Mask 22 is 16 + 4 + 2, which is bits 1, 2 and 4. The settings, the flag and onFailure
        // all take their defaults, so the null passed for onFailure is not used.
        RequestSender.startNamedSession$default(requestSender, uuid, null, false, (MessageBase) request, null, new RemoveResponseCallback(response), 22, null);

    }

}
