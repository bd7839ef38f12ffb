package com.quarator.message;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.MyApplication;
import com.quarator.message.sysmessagelist.SysMessageListBean;
import com.quarator.message.sysmessagelist.SysMessageListPressenter;
import com.quarator.message.sysmessagelist.SysMessageListPressenterImpl;
import com.quarator.message.sysmessagelist.SysMessageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心（JumpUtils.MESSAGE）：未读数和系统消息列表（第一页）
 */
public class MessageCenterActivity extends BaseActivity implements MessageCenterView, SysMessageListView {
    private MessageCenterPressenter summaryPresenter;
    private SysMessageListPressenter listPresenter;
    private TextView tv_unread_count;
    private MessageAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("消息中心");
        findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_unread_count = findViewById(R.id.tv_unread_count);
        RecyclerView rv_message = findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        rv_message.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        summaryPresenter = new MessageCenterPressenterImpl(this);
        listPresenter = new SysMessageListPressenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        summaryPresenter.getMsgSummary();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    /** 先显示未读数，再取列表（取过的消息记为已读） */
    @Override
    public void getHelpCenterBean(MessageCenterBean.Data bean) {
        MyApplication.putValueByKey("msg_count", bean.getUnReadMsgCount());
        tv_unread_count.setText("未读消息 " + bean.getUnReadMsgCount() + " 条");
        listPresenter.getMsgList(1);
    }

    @Override
    public void getSysMessageBean(List<SysMessageListBean.Dataes> dataesList) {
        adapter.setDatas(dataesList);
    }

    static class MessageAdapter extends BaseRecyclerViewAdapter<SysMessageListBean.Dataes> {
        MessageAdapter(Context context) {
            super(context);
            mDatas = new ArrayList<>();
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            SysMessageListBean.Dataes item = mDatas.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_message_title)).setText(item.read ? item.title : "● " + item.title);
            ((TextView) holder.itemView.findViewById(R.id.tv_message_content)).setText(item.content);
            ((TextView) holder.itemView.findViewById(R.id.tv_message_time)).setText(item.createTime);
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
        }
    }
}
