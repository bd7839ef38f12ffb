package com.quarator.addressmanage.receiver;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarator.R;
import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 收货地址管理：列表、设为默认、编辑、删除、新增
 */
public class ReceiveAddressActivity extends BaseActivity implements ReceiverView, View.OnClickListener {
    private ReceiverPresenter mPresenter;
    private AddressAdapter adapter;
    private TextView tv_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_receive_address;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_head_title)).setText("收货地址");
        findViewById(R.id.iv_head_back).setOnClickListener(this);
        findViewById(R.id.tv_add_address).setOnClickListener(this);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_address);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReceiverPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        mPresenter.getAddressListByNet();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_head_back) {
            finish();
        } else if (v.getId() == R.id.tv_add_address) {
            JumpUtils.ToActivity(JumpUtils.EDIT_ADDRESS);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void refreshAddresList(AddressBean addressBean) {
        adapter.setNewData(addressBean.getData() == null ? new ArrayList<AddressBean.Address>() : addressBean.getData());
        tv_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultAddress() {
        mPresenter.getAddressListByNet();
    }

    @Override
    public void setDefaultAddress(BaseRequestBean bean) {
        setDefaultAddress();
    }

    @Override
    public void deleteAddress(BaseRequestBean bean) {
        ToastUtils.showToast("删除成功");
        mPresenter.getAddressListByNet();
    }

    class AddressAdapter extends BaseQuickAdapter<AddressBean.Address, BaseViewHolder> {
        AddressAdapter() {
            super(R.layout.item_receive_address, new ArrayList<AddressBean.Address>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddressBean.Address item) {
            helper.setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_phone, item.getMobile())
                    .setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getRegionName() + item.getDetailAddress())
                    .setText(R.id.tv_default, item.getIsDefault() == 1 ? "默认地址" : "设为默认");
            helper.getView(R.id.tv_default).setSelected(item.getIsDefault() == 1);
            helper.setOnClickListener(R.id.tv_default, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIsDefault() != 1) {
                        mPresenter.setDefaultUserAddressForm(item);
                    }
                }
            });
            helper.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", item);
                    JumpUtils.ToActivity(JumpUtils.EDIT_ADDRESS, bundle);
                }
            });
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteAddressByNet(item.getId(), "", mData.indexOf(item));
                }
            });
        }
    }
}
