package com.quarator.productdetail.productdetail.frangment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 商品详情页的“详情”页：用 WebView 打开商品的图文详情地址
 */
public class ProductDetailWebFragment extends Fragment {

    private String mpid;
    private String detailUrl;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        if (detailUrl != null) webView.loadUrl(detailUrl);
        return webView;
    }

    public void setMpid(String mpid) {
        this.mpid = mpid;
    }

    public void setH5Url(String detailUrl, String standardUrl, String saleUrl) {
        this.detailUrl = detailUrl;
        if (webView != null && detailUrl != null) webView.loadUrl(detailUrl);
    }
}
