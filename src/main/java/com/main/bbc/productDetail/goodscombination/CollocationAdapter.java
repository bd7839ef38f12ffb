/*
 * Shows the items of one combination group as rows with picture, name, add-on price and a check
 * icon, and toggles an item's checked flag when its row is tapped. Checking is limited by maxNum
 * and by stock measured against the quantity given to setNum. After an accepted change the list
 * redraws and the listener set through setMyOnClickListener is told.
 */
package com.main.bbc.productDetail.goodscombination;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.utils.NumberUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;

import java.util.List;

public class CollocationAdapter extends BaseQuickAdapter<ProductBean.MpCombineGroupOutVO.MpCombineOutVO, BaseViewHolder> {

  List<ProductBean.MpCombineGroupOutVO.MpCombineOutVO> datas;


  int maxNum;//最多能选几个
  Context mContext;
  int combineType;//组合类型
  /**
   * Static, so one value is shared by every instance, and setNum on any adapter changes the stock
   * check for all of them; until set it is 0.
   */
  private static long num;

  public CollocationAdapter(Context mContext, List<ProductBean.MpCombineGroupOutVO.MpCombineOutVO> datas, int max,int combType) {
    super(R.layout.item_collocation, datas);
    this.datas = datas;
    maxNum = max;
    this.mContext = mContext;
    this.combineType = combType;
  }

    public void setNum(long num) {
        CollocationAdapter.num = num;
    }

    @Override
  protected void convert(BaseViewHolder helper, final ProductBean.MpCombineGroupOutVO.MpCombineOutVO data) {
    TextView tv_name = helper.getView(R.id.tv_name);
    TextView tv_price = helper.getView(R.id.tv_price);
    ImageView  iv_img = helper.getView(R.id.iv_img);
    // A missing or empty URL still goes through Glide with null, so a reused row does not keep the
    // previous item's picture.
    if (data.getMainPictureUrl()!=null && !data.getMainPictureUrl().equals("")){
      Glide.with(mContext).load(data.getMainPictureUrl()).into(iv_img);
    } else {
      Glide.with(mContext).load((String) null).into(iv_img);
    }
    ImageView checkbox_buttom = helper.getView(R.id.checkbox_buttom);
    tv_name.setText(data.getChineseName());
    // A zero add-on price leaves the price text empty instead of showing an amount.
    if (data.getSubAddPrice()!=0) {
      tv_price.setText(NumberUtils.getMoneyDecimals(data.getSubAddPrice()));
    } else {
      tv_price.setText("");
    }
    // Reset to unchecked first, because rows are reused and may still show another item's state.
    checkbox_buttom.setImageResource(R.drawable.selected_false);
    if (data.isChecked()) {
      checkbox_buttom.setImageResource(R.drawable.selected_true);
    }

    helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // Unchecking is always allowed, with no stock or limit check.
          if (data.isChecked()) {
            data.setChecked(false);
          } else {
            if((data.getStockNum() != 0)&&judgeStockNum(data)){
              // With a limit of one the group acts like a radio list: every item is cleared and
              // only the tapped one is checked.
              if (maxNum == 1) {
                for (int i = 0; i < datas.size(); i++) {
                  datas.get(i).setChecked(false);
                }
                data.setChecked(true);
              } else {
                int selCount = 0;
                for (int i = 0; i < datas.size(); i++) {
                  if (datas.get(i).isChecked()) {
                    selCount++;
                  }
                }
                // Once the limit is reached the flag stays unchanged, but the list still redraws
                // and the listener still fires.
                if (selCount >= maxNum) {
                  ToastUtils.showShort(String.format(mContext.getResources().getString(R.string.max_sel), maxNum));
                } else {
                  data.setChecked(true);
                }
              }
            }else {
              ToastUtils.showShort(mContext.getResources().getString(R.string.noprodut));
              // Returning here skips both the redraw and the listener call.
              return;
            }
          }
        notifyDataSetChanged();
        if (myOnClickListener != null) {
          myOnClickListener.OnClick();
        }

      }
    });
  }
    /**
     * True when the shared quantity times this item's order number fits in stock; for example, num
     * 3 and orderNum 2 need 6, so stock 5 fails and the row shows the no-product message.
     */
    private boolean judgeStockNum(ProductBean.MpCombineGroupOutVO.MpCombineOutVO data) {
        if(num*data.getOrderNum()<=data.getStockNum()){
            return true;
        }else {
            return false;
        }
    }


    public interface MyOnClickListener {
    void OnClick();
  }

  private MyOnClickListener myOnClickListener;

  public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
    this.myOnClickListener = myOnClickListener;
  }

}
