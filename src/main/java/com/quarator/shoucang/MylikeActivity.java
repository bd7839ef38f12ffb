package com.quarator.shoucang;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（路由 my_like）：收藏的商品分页列出，可加载更多；点商品看详情，可取消收藏
 */
public class MylikeActivity extends BaseActivity implements likeview {

    private LikePressenter presenter;
    private int pageIndex = 0;
    BaseQuickAdapter<MyShouCangListBean.DataBean.ListObjBean, BaseViewHolder> adapter;
    private TextView tv_load_more, tv_like_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_like;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.like_title);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_like_empty = view.findViewById(R.id.tv_like_empty);
        tv_load_more = view.findViewById(R.id.tv_load_more);
        tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectlikeprodut(pageIndex + 1);
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_like);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyShouCangListBean.DataBean.ListObjBean, BaseViewHolder>(R.layout.item_my_like) {
            @Override
            protected void convert(BaseViewHolder helper, final MyShouCangListBean.DataBean.ListObjBean item) {
                helper.setText(R.id.tv_like_name, item.name);
                helper.setText(R.id.tv_like_price, UiUtils.getMoney(mContext, item.price));
                GlideUtil.display(mContext, (ImageView) helper.getView(R.id.img_like), item.picUrl);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bd = new Bundle();
                        bd.putString("sp_id", item.mpId);
                        JumpUtils.ToActivity(JumpUtils.PRODUCT_DETAIL, bd);
                    }
                });
                helper.getView(R.id.tv_like_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.del(item.mpId);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new LikePressenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.selectlikeprodut(1);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void likeproct(MyShouCangListBean mylist) {
        if (mylist.data == null) {
            return;
        }
        List<MyShouCangListBean.DataBean.ListObjBean> page = mylist.data.listObj == null
                ? new ArrayList<MyShouCangListBean.DataBean.ListObjBean>() : mylist.data.listObj;
        if (++pageIndex == 1) {
            adapter.setNewData(new ArrayList<>(page));
        } else {
            adapter.getData().addAll(page);
            adapter.notifyDataSetChanged();
        }
        tv_like_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        tv_load_more.setVisibility(adapter.getData().size() < mylist.data.total ? View.VISIBLE : View.GONE);
    }

    /** 取消收藏后从第一页重新取 */
    @Override
    public void refsh() {
        pageIndex = 0;
        presenter.selectlikeprodut(1);
    }
}
