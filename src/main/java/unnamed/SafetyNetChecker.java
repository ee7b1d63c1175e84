/*
 * Requests a SafetyNet attestation for the device and reports the integrity verdict as an
 * analytics event. checkIntegrity builds a random nonce and sends it with the configured API key.
 * On success it decodes the JWS payload into SafetyNetResult with Gson. Only a parsed result is
 * reported, and failures produce no event.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

public final class SafetyNetChecker {

    private static final String tag = SafetyNetChecker.class.getSimpleName();

    private SafetyNetChecker() {
    }

    public static void checkIntegrity(final Context context) {
        // The nonce combines random bytes with the tag and the current time, so each request
        // differs.
        final byte[] nonce = buildNonce(tag + System.currentTimeMillis());
        SafetyNet.getClient(context).attest(nonce, AppConfig.apiKey).addOnSuccessListener(response -> {
            final String resultString = response.getJwsResult();
            SafetyNetResult result = null;
            if (resultString != null) {
                // A compact JWS has exactly three dot-separated parts; any other shape leaves
                // result null, so nothing is sent.
                final String[] split = resultString.split("\\.");
                // The JWS payload is the middle, Base64-encoded segment.
                if (split.length == 3) {
                    // JWS segments use the URL-safe Base64 alphabet.
                    final String data = new String(Base64.decode(split[1], Base64.URL_SAFE), Charset.forName("UTF-8"));
                    result = new Gson().fromJson(data, SafetyNetResult.class);
                }
            }
            if (result != null) {
                // Each boolean is sent as 1 or 0; for example, passing only basic integrity gives
                // basicIntegrity=1,ctsProfileMatch=0.
                final String flags = String.format("basicIntegrity=%s,ctsProfileMatch=%s", result.basicIntegrity ? 1 : 0, result.ctsProfileMatch ? 1 : 0);
                final String advice = result.advice;
                final HashMap<String, Object> params = new HashMap<>();
                params.put("safety_net_flags", flags);
                // advice is sent as parsed and is null when the payload leaves it out.
                params.put("safety_net_advice", advice);
                Analytics2.pushEvent2(context, "safety_net_check", params);
            }
        }).addOnFailureListener(exception -> {
            // Error messages are built but not reported anywhere.
            if (exception instanceof ApiException) {
                final ApiException apiException = (ApiException) exception;
                new StringBuilder("Error: ").append(CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()))
                        .append(": ").append(apiException.getStatusMessage());
            } else {
                new StringBuilder("Unknown error: ").append(exception.getMessage());
            }
        });
    }

    /**
     * Puts 24 SecureRandom bytes before the UTF-8 bytes of command, so the result is 24 bytes plus
     * the command's encoded length; it returns null if a write throws.
     */
    private static byte[] buildNonce(final String command) {
        final int nonceLength = 24;
        final Random random = new SecureRandom();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[nonceLength];
        random.nextBytes(buffer);
        try {
            bytes.write(buffer);
            bytes.write(command.getBytes(Charset.forName("UTF-8")));
        } catch (final IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }
}
