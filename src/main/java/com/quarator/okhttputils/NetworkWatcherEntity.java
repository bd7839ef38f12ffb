/*
 * Records one request and its response for logging: caller-set timing, the request, and a copy of
 * up to 1048576 response body bytes taken without consuming the body. The getters read the stored
 * request and response, so setRequest and setResponse must be called before them. Query parameters
 * come from the URL, and form fields come from re-serialising the request body and splitting it on
 * & and =.
 */
package com.quarator.okhttputils;

import android.net.Uri;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.Buffer;
import okio.BufferedSource;

public class NetworkWatcherEntity {
    private long startTime;
    private long endTime;
    private Request request;
    private Response response;
    private long bodySize;
    private String content;

    /**
     * Returns this so calls can be chained. getTime subtracts start from end in whatever units the
     * caller supplies.
     */
    public NetworkWatcherEntity setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public NetworkWatcherEntity setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response response) {
        this.response = response;
        try {
            // Asks for up to 1048576 bytes to be buffered, or fewer if the body is shorter,
            // without removing them from the stream.
            BufferedSource source = response.body().source();
            source.request(1048576);
            // Reading from a clone leaves the original buffered bytes in place, so the caller can
            // still read the full response body afterwards.
            Buffer clone = source.buffer().clone();
            Buffer buffer;
            // The buffer can hold more than was requested, so only the first 1048576 bytes are
            // kept. A 3 MB body is stored as 1048576 bytes, and bodySize reports that figure, not
            // the full length.
            if (clone.size() > 1048576){
                buffer = new Buffer();
                buffer.write(clone, 1048576);
                clone.clear();
            }else {
                buffer = clone;
            }
            ResponseBody responseBody = ResponseBody.create(response.body().contentType(), buffer.size(), buffer);

            bodySize = responseBody.contentLength();
            content = responseBody.string();
        } catch (IOException e) {
            // -1 and null mark a body that could not be read.
            bodySize = -1;
            content = null;
        }

    }

    public String getUrl() {
        return request.url().toString();
    }

    public String getMethod() {
        return request.method();
    }

    public int getStatusCode() {
        return response.code();
    }

    public long getBodySize() {
        return bodySize;
    }

    public long getTime() {
        return endTime - startTime;
    }

    public String getContent() {
        return content;
    }


    public Map<String, List<String>> getRequestHeaders() {
        return request.headers().toMultimap();
    }

    public Map<String, List<String>> getResponseHeaders() {
        return response.headers().toMultimap();
    }


    public Map<String,String> getRequestQuery(){
        Map<String,String> stringStringMap = new HashMap<>();
        // Android's Uri parses the query. A name repeated in the URL maps to its first value only.
        Uri url = Uri.parse(request.url().toString());
        Set<String> queryParameterNames  = url.getQueryParameterNames();
        for (String queryParameterNameItem : queryParameterNames){
            String itemValue = url.getQueryParameter(queryParameterNameItem);
            stringStringMap.put(queryParameterNameItem,itemValue);
        }
        return stringStringMap;
    }

    public Map<String,String> getRequestPostData(){
        Map<String,String> bodyToMap = null;
        String bodyToString = bodyToString(request.body());
        bodyToMap = bodyStringToMap(bodyToString);
        return bodyToMap;
    }

    /**
     * 把postBody变成字符串key=value&key=value 带encode的
     * @param request
     * @return
     */
    private String bodyToString(final RequestBody request){

        try {
            final Buffer buffer = new Buffer();
            // A request with no body yields an empty string, which bodyStringToMap turns into an
            // empty map.
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            // bodyStringToMap checks for this marker and returns an empty map when it sees it.
            return "did not work";
        }
    }

    private Map<String,String> bodyStringToMap(String bodyString){
        Map<String,String> returnMap = new HashMap<>();
        try{
            if((!TextUtils.isEmpty(bodyString)) && !bodyString.equals("did not work")){
                String [] keyAndValue = bodyString.split("&");
                for (String item : keyAndValue){
                    // Each pair is split on =. A pair with no = makes the index-1 lookup throw,
                    // which is caught below and ends parsing with the pairs read so far.
                    String[] itemKeyAndValue = item.split("=");
                    // Values are URL-decoded but keys are not, and a repeated key keeps its last
                    // value.
                    returnMap.put(itemKeyAndValue[0],URLDecoder.decode(itemKeyAndValue[1]));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return returnMap;
    }

    @Override
    public String toString() {
        return "NetworkWatcherEntity{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", request=" + request +
                ", response=" + response +
                '}';
    }
}
