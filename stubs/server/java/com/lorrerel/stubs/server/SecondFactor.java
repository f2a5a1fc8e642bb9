package com.lorrerel.stubs.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.SuccessMessage;
import com.lorrerel.profinanceapi.messages2.TextMessage;
import com.lorrerel.profinanceapi.messages2.UserProfile;
import com.lorrerel.profinanceapi.types.AuthType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Part of the stand-in trading server (see TradingServer): the second step of a password log-on
 * for users whose data-file entry asks for one ("verification": sms, email, smsEmail, fixed, token
 * or google). A first log-on gets a log-on answer naming the auth type and no session; the app
 * asks its user and logs on again with the code in the session key. Codes of the sms/email kinds
 * are made per log-on and printed on the server's console where a real server would send them;
 * google codes are time-based one-time passwords (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits) of
 * the user's secret, which the app's setup wizard gets from the server (524) and checks (526).
 */
public final class SecondFactor {
    /** TOTP step in seconds and code length, as authenticator apps use them. */
    static final int STEP_SECONDS = 30;
    static final int DIGITS = 6;
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SecondFactor() {
    }

    static AuthType authType(ServerData.User user) {
        String kind = user.verification == null ? "" : user.verification.toLowerCase(Locale.ROOT);
        switch (kind) {
            case "sms": return AuthType.AUTH_TYPE_SMS_ONE_TIME_PASS;
            case "email": return AuthType.AUTH_TYPE_EMAIL_ONE_TIME_PASS;
            case "fixed": return AuthType.AUTH_TYPE_FIXED_PASS;
            case "token": return AuthType.AUTH_TYPE_TOKEN;
            case "smsemail": return AuthType.AUTH_TYPE_SMS_PLUS_EMAIL_ONE_TIME_PASS;
            case "google": return AuthType.GOOGLE_AUTHENTICATOR;
            default: return AuthType.AUTH_TYPE_NONE;
        }
    }

    /**
     * Checks the second step of a password log-on. Returns true when the session may open; otherwise
     * it has answered: a challenge when no code came, error 2 (wrong activation) for a wrong one.
     */
    static boolean check(ClientSession session, ServerData data, ServerData.User user, Record logon) {
        AuthType type = authType(user);
        if (type == AuthType.AUTH_TYPE_NONE) {
            return true;
        }
        String code = logon.getFieldOrDefault(FixField.FIELD_SESSION_KEY, null);
        if (code == null) {
            session.send(challenge(data, user, type));
            return false;
        }
        boolean right = type == AuthType.GOOGLE_AUTHENTICATOR
                ? totpMatches(secret(user), code, System.currentTimeMillis())
                : code.equals(user.pendingCode) && user.pendingChallenge != null
                        && user.pendingChallenge.equals(logon.getFieldOrDefault(FixField.FIELD_TOKEN, null));
        if (!right) {
            session.send(Messages.error(2, "Wrong verification code"));
            session.close();
            return false;
        }
        user.pendingCode = null;
        return true;
    }

    /** The log-on answer that asks for the code: the auth type, and no session or tokens yet. */
    private static UserProfile challenge(ServerData data, ServerData.User user, AuthType type) {
        UserProfile reply = new UserProfile();
        reply.setLoginName(user.login);
        reply.setUserName(user.name);
        reply.setAuthType((byte) type.getKey());
        if (type == AuthType.GOOGLE_AUTHENTICATOR) {
            // the setup wizard asks for the secret by this id
            reply.setRequestId(user.id);
            return reply;
        }
        // the app shows the device id in its prompt and sends it back as the token with the code
        user.pendingChallenge = UUID.randomUUID().toString().substring(0, 8);
        user.pendingCode = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        reply.setField(FixField.FIELD_USE_VERIFICATION_PWD, true);
        reply.setDeviceId(user.pendingChallenge);
        TradingServer.sendCode(user.login, "verification code for " + user.login + " ("
                + user.verification + ", " + user.pendingChallenge + ")", user.pendingCode);
        return reply;
    }

    /** The authenticator setup's secret (524: the user id in the session id): its key, otpauth link and its QR code. */
    static MessageBase secretFor(ServerData data, Record request) {
        long userId = request.getFieldOrDefault(FixField.FIELD_SESSION_ID, -1L);
        TextMessage reply = new TextMessage();
        reply.setRequestId(((MessageBase) request).getRequestId());
        ServerData.User user = byId(data, userId);
        if (user != null && authType(user) == AuthType.GOOGLE_AUTHENTICATOR) {
            String secret = secret(user);
            reply.setField(FixField.FIELD_TEXT_VALUE, secret);
            String link = "otpauth://totp/" + user.login + "?secret=" + secret + "&digits=" + DIGITS + "&period=" + STEP_SECONDS;
            reply.setField(FixField.FIELD_LINK_VALUE, link);
            reply.setField(FixField.FIELD_DATA, qrPng(link));
        }
        return reply;
    }

    /** The PNG of the link's QR code (with its quiet zone), as an authenticator app scans it. */
    private static byte[] qrPng(String link) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The setup's check of a code (526: the user id in request id 2 and the code as access key). */
    static MessageBase verify(ServerData data, Record request) {
        int userId = request.getFieldOrDefault(FixField.FIELD_REQUEST_ID_2, -1);
        String code = request.getFieldOrDefault(FixField.FIELD_ACCESS_KEY, "");
        ServerData.User user = byId(data, userId);
        SuccessMessage reply = new SuccessMessage();
        reply.setRequestId(((MessageBase) request).getRequestId());
        reply.setField(FixField.FIELD_SUCCESS, user != null && authType(user) == AuthType.GOOGLE_AUTHENTICATOR
                && totpMatches(secret(user), code, System.currentTimeMillis()));
        return reply;
    }

    private static ServerData.User byId(ServerData data, long id) {
        for (ServerData.User user : data.users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The user's base32 secret: the data file's, or one made at the first setup and kept. */
    private static synchronized String secret(ServerData.User user) {
        if (user.totpSecret == null || user.totpSecret.isEmpty()) {
            byte[] key = new byte[20];
            RANDOM.nextBytes(key);
            StringBuilder text = new StringBuilder();
            for (int bit = 0; bit + 5 <= key.length * 8; bit += 5) {
                int value = 0;
                for (int i = 0; i < 5; i++) {
                    value = value << 1 | (key[(bit + i) / 8] >> (7 - (bit + i) % 8) & 1);
                }
                text.append(BASE32.charAt(value));
            }
            user.totpSecret = text.toString();
        }
        return user.totpSecret;
    }

    /** A code matches the step of the time or the one before or after it (clock drift). */
    static boolean totpMatches(String secret, String code, long millis) {
        long step = millis / 1000 / STEP_SECONDS;
        for (long s = step - 1; s <= step + 1; s++) {
            if (totp(secret, s).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The RFC 6238 code of a base32 secret at the time (ms since 1970). */
    public static String totpAt(String secret, long millis) {
        return totp(secret, millis / 1000 / STEP_SECONDS);
    }

    private static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32(secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0x0F;
            int binary = (hash[offset] & 0x7F) << 24 | (hash[offset + 1] & 0xFF) << 16
                    | (hash[offset + 2] & 0xFF) << 8 | hash[offset + 3] & 0xFF;
            return String.format(Locale.ROOT, "%0" + DIGITS + "d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RFC 4648 base32 (no padding, case and spaces ignored), as authenticator secrets are written. */
    private static byte[] base32(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase(Locale.ROOT).toCharArray()) {
            int value = BASE32.indexOf(c);
            if (value < 0) {
                continue;
            }
            buffer = buffer << 5 | value;
            bits += 5;
            if (bits >= 8) {
                out.write(buffer >> (bits - 8) & 0xFF);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }
}
