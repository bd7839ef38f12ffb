/*
 * Runs one step of an OkHttp interceptor chain: it sends the request, times it, and writes a
 * readable summary to the debug log before returning the response unchanged. The summary lists
 * URL, method, status, time and captured body size, then query parameters, request headers, form
 * fields and response headers, with GMT times rewritten eight hours ahead. The body follows only
 * for status 200. Cookie and Set-Cookie headers are left out.
 */
package com.quarator.okhttputils;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NetworkWatcherHelper {

    /**
     * What is sent is built from requestBuilder, while the log describes chain.request(). Headers
     * added only to the builder are therefore sent but not logged.
     */
    public static Response handlerInterceptorChain(Interceptor.Chain chain, Request.Builder requestBuilder) throws IOException {
        Request request = chain.request();
        Request rebuildRequest = request.newBuilder().build();
        NetworkWatcherEntity networkWatchEntity = new NetworkWatcherEntity();
        networkWatchEntity.setStartTime(System.currentTimeMillis());
        networkWatchEntity.setRequest(rebuildRequest);
        // Start time is taken before proceed and end time after it, so TotalTime covers the rest
        // of the chain plus the network round trip, in milliseconds.
        Response response = chain.proceed(requestBuilder.build());
        networkWatchEntity.setEndTime(System.currentTimeMillis());
        Response.Builder responseBuilder = response.newBuilder();
        // The rebuilt response shares its body with the original. setResponse copies from the
        // buffer without consuming it, so the response returned below can still be read by the
        // caller.
        Response rebuildResponse = responseBuilder.build();
        networkWatchEntity.setResponse(rebuildResponse);
        String sb = "URL : " + networkWatchEntity.getUrl() + '\n' +
                "Method : " + networkWatchEntity.getMethod() + '\n' +
                "Code : " + networkWatchEntity.getStatusCode() + '\n' +
                "TotalTime : " + networkWatchEntity.getTime() + "ms" + '\n' +
                "Size : " + networkWatchEntity.getBodySize() + "Bytes" + '\n';
        StringBuilder resultSF = new StringBuilder(sb);
        resultSF.append("-----------------\n");

        if (networkWatchEntity.getRequestQuery().size() > 0) {
            resultSF.append("---Request Query---").append("\n");
            Map<String, String> queryMap = networkWatchEntity.getRequestQuery();
            for (Map.Entry<String, String> index : queryMap.entrySet()) {
                resultSF.append(index.getKey()).append("  :  ").append(index.getValue()).append("\n");
            }
        }

        resultSF.append("---Request Header---").append("\n");

        Map<String, List<String>> headers = networkWatchEntity.getRequestHeaders();
        for (Map.Entry<String, List<String>> index : headers.entrySet()) {
            if (!index.getKey().equals("Cookie")) {
                // Only the first value of each header is printed.
                resultSF.append(index.getKey()).append("  :  ").append(index.getValue().get(0)).append("\n");
            }
        }

        // getRequestPostData re-serialises the body on each call, so this block does that up to
        // three times. An empty map skips the section.
        if (networkWatchEntity.getRequestPostData() != null && networkWatchEntity.getRequestPostData().size() > 0) {
            resultSF.append("---Request PostData---").append("\n");
            Map<String, String> postMap = networkWatchEntity.getRequestPostData();
            for (Map.Entry<String, String> index : postMap.entrySet()) {
                if (!index.getKey().equals("Cookie")) {
                    resultSF.append(index.getKey()).append("  :  ").append(index.getValue()).append("\n");
                }
            }
        }

        resultSF.append("---Response Header---").append("\n");
        Map<String, List<String>> rspHeaders = networkWatchEntity.getResponseHeaders();
        for (Map.Entry<String, List<String>> index : rspHeaders.entrySet()) {
            // 不输出 cookie，响应里的 cookie 在 Set-Cookie 中
            if (!index.getKey().equals("Cookie") && !index.getKey().equalsIgnoreCase("Set-Cookie")) {
                resultSF.append(index.getKey()).append("  :  ");
                // Values containing GMT are parsed as times. If parsing fails, the stack trace is
                // printed and the line keeps only the key.
                if (index.getValue().get(0)!=null&&index.getValue().get(0).contains("GMT")){
                    String time= null;
                    try {
                        time = GMTToCST(index.getValue().get(0));
                        resultSF.append(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    resultSF.append(index.getValue().get(0));
                }
                resultSF.append("\n");
            }
        }

        resultSF.append("-----------------\n");

        //请求成功且有内容时才输出content
        String content = networkWatchEntity.getContent();
        // Content is printed only for a 200 status with a non-empty body copy, and that copy holds
        // at most 1048576 bytes.
        if (networkWatchEntity.getStatusCode() == 200 && networkWatchEntity.getContent() != null && networkWatchEntity.getContent().length() > 0) {
            resultSF.append("Content : "+content);
            resultSF.append("\n");
        }
        Log.d("网络请求:", resultSF.toString());
        Log.d("网络请求:", "======================================\n");
        Log.d("网络请求:", "======================================\n");
        Log.d("网络请求:", "======================================\n");
        return response;
    }

    /**
     * GMT 时间转为东八区时间字符串
     * @throws ParseException
     */
    public static String GMTToCST(String inputTime) throws ParseException{
        // 'GMT' is matched as literal text, so the time is read in the device's default zone, and
        // getStringDate formats in that same zone. The printed clock time is therefore the input
        // plus eight hours, with the lenient calendar rolling past midnight, so 22:30:00 becomes
        // 06:30:00 on the next day.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US); //GMT时间设置固定这么写的
        Date date = sdf.parse(inputTime);
        System.out.println("GMT时间: "+date);
        Calendar c = Calendar.getInstance();
        //设置日期为：GMT时间
        c.setTime(date);

        //中国处于东八区，比GMT时间快8小时
        c.set(Calendar.HOUR, c.get(Calendar.HOUR) + 8);
        Date d= c.getTime();
        return ""+getStringDate(d);
    }

    public static String getStringDate(Date date){
        // Formats in the default time zone on a 24-hour clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = dateFormat.format(date);
        return dateString;
    }


}
