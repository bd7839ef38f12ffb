/*
 * Asks the server whether a named feature switch is on and reports the answer through a two-method
 * callback. Each public method only chooses the switch key, then checkSwitchAvailable sends one
 * GET with that key. The callback always ends in exactly one of onAvailable or onUnAvailable:
 * onAvailable only when the response is non-null and enabled, and onUnAvailable on a network
 * error, a server failure, a null response or a disabled switch. A null callback is allowed and
 * simply receives nothing.
 */
package com.quarator.utils;

import com.quarator.Constants;
import com.quarator.entity.CheckSwitcherBean;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CheckSwitchUtil {
    public static void checkIntegralShopAvailable(CheckAvailableCallback back) {
        checkSwitchAvailable("pointMallSwitcher", back);
    }

    public static void checkCustomServiceAvailable(CheckAvailableCallback back) {
        checkSwitchAvailable("customerService", back);
    }

    public static void checkSwitchLanguageAvailable(CheckAvailableCallback back) {
        checkSwitchAvailable("multilingual", back);
    }

    public static void chekSwitchAgentAvailable(CheckAvailableCallback back) {
        checkSwitchAvailable("agent", back);
    }

    public static void chekSwitchGiftCardAvailable(CheckAvailableCallback back) {
        // The key for this switch contains a dot, unlike the other switch keys.
        checkSwitchAvailable("giftCard.switch", back);
    }

    private static void checkSwitchAvailable(String key, final CheckAvailableCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        OkHttpManager.getAsyn(Constants.CHECK_SWITCH_ENABLE, params, new OkHttpManager.ResultCallback<CheckSwitcherBean>() {
            // A network error is reported as unavailable.
            @Override
            public void onError(Request request, Exception e) {
                if (callback != null) {
                    callback.onUnAvailable();
                }
            }

            @Override
            public void onResponse(CheckSwitcherBean response) {
                // A null response counts as disabled, so it goes to onUnAvailable rather than
                // failing.
                if (response != null && response.isEnable()) {
                    if (callback != null) {
                        callback.onAvailable();
                    }
                } else {
                    if (callback != null) {
                        callback.onUnAvailable();
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // The base handler runs first, then the caller hears onUnAvailable.
                super.onFailed(errorCode, errorMessage);
                if (callback != null) {
                    callback.onUnAvailable();
                }
            }
        });

    }

    public interface CheckAvailableCallback {
        void onAvailable();

        void onUnAvailable();
    }
}
