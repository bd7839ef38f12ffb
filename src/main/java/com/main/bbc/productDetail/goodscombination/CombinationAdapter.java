/*
 * Shows the combination groups as headers, each holding a nested list of its items drawn by
 * CollocationAdapter. Tapping a header opens that group and closes all others by rewriting the
 * isOpen flag of every group, then redraws. Item taps in the nested lists are passed on to this
 * adapter's own listener, and setNum hands the purchase quantity down to the nested adapter.
 */
package com.main.bbc.productDetail.goodscombination;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.views.basepopupwindow.ProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;

import java.util.List;

public class CombinationAdapter extends BaseQuickAdapter<ProductBean.MpCombineGroupOutVO, BaseViewHolder> {


  List<ProductBean.MpCombineGroupOutVO> datas;
  Context mContext;

  CollocationAdapter mAdapter;
  int combineType;//组合类型

  public CombinationAdapter(Context mContext,List<ProductBean.MpCombineGroupOutVO> datas,int combType) {
    super(R.layout.item_combination, datas);
    this.datas = datas;
    this.mContext = mContext;
    this.combineType = combType;
  }

  @Override
  protected void convert(BaseViewHolder helper, final ProductBean.MpCombineGroupOutVO data) {
    TextView tv_name = helper.getView(R.id.tv_name);
    TextView tv_max_num = helper.getView(R.id.tv_max_num);
    ImageView iv_arrow = helper.getView(R.id.iv_arrow);
    RecyclerView rv_collocation = helper.getView(R.id.rv_collocation);
    tv_name.setText(data.getGroupName());
    // A group with no select number gets a limit of 1, so its items become single choice.
    int maxNum = 1;
    if (data.getSelectNum()!=null){
      maxNum = data.getSelectNum();
    }
    tv_max_num.setText(String.format(mContext.getResources().getString(R.string.renxuan), maxNum));
    if (data.getIsOpen() == 1) {
      iv_arrow.setImageResource(R.drawable.ic_arrowup_gray);
      rv_collocation.setVisibility(View.VISIBLE);
    } else {
      iv_arrow.setImageResource(R.drawable.ic_arrowdown_gray);
      rv_collocation.setVisibility(View.GONE);
    }
    // A new nested adapter is built on every bind, so mAdapter holds only the last bound one;
    // checked flags live in the item objects and survive rebinding.
    mAdapter = new CollocationAdapter(mContext, data.getMpCombineList(), maxNum,combineType);
    rv_collocation.setLayoutManager(new LinearLayoutManager(mContext));
    rv_collocation.setAdapter(mAdapter);
    mAdapter.setMyOnClickListener(new CollocationAdapter.MyOnClickListener() {
      @Override
      public void OnClick() {
        myOnClickListener.OnClick();
      }
    });
    helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Accordion rule: with group B open, tapping B closes every group, and tapping A opens A
        // and closes B and the rest.
        for (int i = 0; i < datas.size(); i++) {
          if (datas.get(i).getIsOpen()==1&&datas.get(i).getId()==data.getId()) {
            datas.get(i).setIsOpen(0);
          } else if (datas.get(i).getId()==data.getId()){
            datas.get(i).setIsOpen(1);
          }else{
            datas.get(i).setIsOpen(0);
          }
        }
        notifyDataSetChanged();
      }
    });

  }

  public interface MyOnClickListener {
    void OnClick();
  }

  private MyOnClickListener myOnClickListener;

  public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
    this.myOnClickListener = myOnClickListener;
  }

  /**
   * Nothing is passed before the first bind creates mAdapter; once it exists, the static field it
   * sets reaches every nested adapter.
   */
  public void setNum(long num) {
    if (mAdapter != null) {
      mAdapter.setNum(num);
    }
  }
}
