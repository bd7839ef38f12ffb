/*
 * Sends the entryType to the terms endpoint as an asynchronous JSON post and passes a non-null
 * data entry to the view through showUserProtocolContent.
 */
package com.main.bbc.newlogin;

import com.quarator.Constants;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class UserProtocolPresenterImpl implements UserProtocolPresenter {
    /**
     * Held for the life of the presenter and used from the async callbacks.
     */
    private UserProtocolView mUserProtocolView;



    public UserProtocolPresenterImpl(UserProtocolView userProtocolView) {
        mUserProtocolView = userProtocolView;
    }

    @Override
    public void getUserProtocol(final int entryType) {
        Map<String, Object> params = new HashMap<>();
        // Only this key is sent, for example {"entryType": 1}.
        params.put("entryType", entryType);
        OkHttpManager.postJsonAsyn(Constants.GET_ENTRY_TERMS, new OkHttpManager.ResultCallback<UserProtocolBean>() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);

            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // hideLoading is also called in onResponse, so it may run twice for one request.
                mUserProtocolView.hideLoading();
            }

            @Override
            public void onResponse(UserProtocolBean response) {
                mUserProtocolView.hideLoading();
                // A null reply or missing data leaves the screen as it was.
                if (response!=null&&response.getData()!=null){
                    mUserProtocolView.showUserProtocolContent(response.getData());
                }

            }



        }, params);
    }

}
