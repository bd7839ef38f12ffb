/*
 * Shows a terms text in a web view. It reads an entryType int from the launch intent, asks the
 * presenter to fetch the matching entry, and renders the returned content as HTML under a title.
 * Data goes out through getUserProtocol and comes back through showUserProtocolContent.
 */
package com.main.bbc.newlogin;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.utils.StringUtils;
import com.quarator.views.MyWebView;
import com.elrazo.supplychain.R;
import com.tencent.smtt.sdk.WebSettings;

public class UserProtocolActivity extends BaseActivity implements UserProtocolView {

    private int entryType;
    private RelativeLayout rl_big_back;
    private TextView tv_title;
    private MyWebView web_show;
    private UserProtocolPresenter mUserProtocolPresenter;

    @Override
    public void initPresenter() {
       mUserProtocolPresenter=new UserProtocolPresenterImpl(this);
        mUserProtocolPresenter.getUserProtocol(entryType);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initView(View view) {

        // A missing extra gives 0, which is sent to the server as is.
        entryType=getIntent().getIntExtra("entryType",0);
        rl_big_back= (RelativeLayout) findViewById(com.quarator.share.R.id.rl_big_back);
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title= (TextView) findViewById(com.quarator.pay.R.id.tv_title);
        web_show= (MyWebView) findViewById(com.quarator.pay.R.id.web_show);
        web_show.getSettings().setJavaScriptEnabled(true);//支持js脚本
        // Zoom, wide viewport, single-column layout and overview mode together fit wide content to
        // the screen width and still allow pinch zoom.
        web_show.getSettings().setSupportZoom(true);
        web_show.getSettings().setBuiltInZoomControls(true);
        web_show.getSettings().setUseWideViewPort(true);
        web_show.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_show.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void showUserProtocolContent(UserProtocolBean.DataBean dataBean) {
        // Falls back to the user_agreement string resource when entryTypeStr is empty.
        tv_title.setText(StringUtils.isEmpty(dataBean.getEntryTypeStr())?getString(com.quarator.R.string.user_agreement):dataBean.getEntryTypeStr());
        // Wraps a bare HTML fragment in a minimal page with font size 10.
        String html = "<html>\n" +
                        "    <body>\n" +
                        "            <font size=\"10\">\n" +
                                    dataBean.getContent()+
                        "            </font>\n" +
                        "\n" +
                        "    </body>\n" +
                        "\n" +
                        "</html>";
        // Content that already has its own <html> or <body> tag replaces the wrapper. The match is
        // case-sensitive, so "<HTML>" is still wrapped.
        if (dataBean.getContent().contains("<html>")||dataBean.getContent().contains("<body>")){
            html = dataBean.getContent();
        }

        // A null base URL with UTF-8 encoding loads the string as inline HTML rather than fetching
        // a page.
        web_show.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }
}
