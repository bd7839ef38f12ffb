/*
 * OkHttp interceptor that replaces any Cookie header on each outgoing request with one built from
 * app state. The header always holds the locale and the company id. It adds the stored token as ut
 * and the stored merchantIds only when each is non-empty.
 */
package com.quarator.okhttputils;

import android.content.Context;
import android.text.TextUtils;

import com.quarator.base.MyApplication;
import com.quarator.utils.LocaleUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class CookieInterceptor implements Interceptor {
	private Context context;
	public CookieInterceptor(Context context) {
		// Only the application context is kept, so the interceptor holds no Activity.
		this.context = context.getApplicationContext();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		String temp = LocaleUtils.getLocaleString(context);

		String cookie = "locale=" + temp;
		if (!TextUtils.isEmpty((String) MyApplication.getValueByKey("token", ""))) {
			cookie += ";ut=" + MyApplication.getValueByKey("token", "");
		}

		if (!TextUtils.isEmpty((String) MyApplication.getValueByKey("merchantIds", ""))) {
			cookie += ";merchantIds=" + MyApplication.getValueByKey("merchantIds", "");
		}

		cookie += ";companyId=" + MyApplication.COMPANY_ID;

		// removeHeader drops cookies set earlier, so the request carries only this single header.
		// With no token and no merchant ids it reads locale=<locale>;companyId=<id>.
		Request requestWithUserAgent = originalRequest.newBuilder()
				.removeHeader("Cookie")
				.addHeader("Cookie", cookie)
				.build();
		return chain.proceed(requestWithUserAgent);
	}
}
