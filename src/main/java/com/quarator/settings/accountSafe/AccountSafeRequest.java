package com.quarator.settings.accountSafe;

import android.os.Handler;
import android.os.Looper;

import com.quarator.base.BaseRequestBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * 账号安全各步共用：只看成败的请求（失败时提示服务端的原因），和取验证码后的 60 秒倒计时
 */
public class AccountSafeRequest {

    public static void post(String url, Map<String, String> map, final Runnable onSuccess) {
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                onSuccess.run();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        }, map);
    }

    public interface Tick {
        /** 剩余秒数，0 表示结束 */
        void onTick(int secondsLeft);
    }

    /** 每秒一次的倒计时，removeHd 时 stop */
    public static class CountDown {
        private final Handler hd = new Handler(Looper.getMainLooper());
        private int left;
        private Tick tick;
        private final Runnable r = new Runnable() {
            @Override
            public void run() {
                tick.onTick(left);
                if (left-- > 0) hd.postDelayed(this, 1000);
            }
        };

        public void start(Tick tick) {
            this.tick = tick;
            left = 60;
            hd.removeCallbacks(r);
            hd.post(r);
        }

        public void stop() {
            hd.removeCallbacks(r);
        }
    }
}
