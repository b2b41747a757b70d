package com.game.platform;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus, and result as "key=value&..." with
 * result_code and auth_code. With unquote, a value wrapped in quotes loses them.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean unquote) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // A missing result gives no pairs, so getResultCode and getAuthCode then return null.
        for (String pair : result == null ? new String[0] : result.split("&")) {
            // Limit 2 keeps any later '=' in the value: "auth_code=a=b" gives "a=b". A pair with
            // no '=' gets an empty value.
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            // Length above 1 keeps a lone quote as it is; substring(1, 0) would throw on it.
            // "\"200\"" becomes "200".
            if (unquote && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key repeats, the last value wins.
            if (kv[0].equals("result_code")) {
                resultCode = value;
            } else if (kv[0].equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
