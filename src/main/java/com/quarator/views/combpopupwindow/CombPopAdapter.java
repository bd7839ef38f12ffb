/*
 * Shows each combination group as a row with its name, a "choose up to N" label and a flow of
 * option labels, and records the user's picks in each option's checked flag on the model. When
 * combineType is 0, every option is marked checked, and tapping a label changes nothing. For any
 * other type, a tap toggles the option, then redraws that group's labels from the model and
 * notifies the optional listener. When the group's limit is 1 the options act like radio buttons;
 * otherwise a new pick is refused once the limit is reached. The popup window later reads these
 * flags through the list it shares with this adapter.
 */
package com.quarator.views.combpopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.ProductBean.MpCombineGroupOutVO;
import com.quarator.views.flowLayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CombPopAdapter extends BaseQuickAdapter<MpCombineGroupOutVO, BaseViewHolder> {

    Context mContext;
    List<MpCombineGroupOutVO> datas;
    public CombOnClickListener combOnClickListener;
    /**
     * 0 marks every option checked and ignores taps; any other value lets the user toggle options.
     */
    int combineType;

    public CombPopAdapter(Context context, List<MpCombineGroupOutVO> data, int type) {
        super(R.layout.item_pop_combination, data);
        datas = data;
        mContext = context;
        combineType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MpCombineGroupOutVO data) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_max_num = helper.getView(R.id.tv_max_num);
        FlowLayout flowLayout = helper.getView(R.id.fl_collocation);
        tv_name.setText(data.getGroupName());
        // A null selectNum becomes 1, which also puts the group into single-select mode in the
        // click handler below.
        int max_num  = 1;
        if(data.getSelectNum()!= null){
            max_num = data.getSelectNum();
        }
        tv_max_num.setText(String.format(mContext.getResources().getString(R.string.renxuan), max_num));
        initData(flowLayout,data.getMpCombineList(),max_num);
    }
    private void initData(final FlowLayout fl_labels, final List<MpCombineGroupOutVO.MpCombineOutVO> list, final int max_num){
        // Clearing first is required because this method runs again after every tap and on
        // recycled rows; without it the labels would pile up.
        fl_labels.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final MpCombineGroupOutVO.MpCombineOutVO data = list.get(i);
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_pop_collocation, fl_labels, false);;
            tv.setText(data.getChineseName());
            if(combineType == 0){
                // The flag is written to the model, so the window's stock check and its callbacks
                // treat every option of a required combination as chosen.
                data.setChecked(true);
                tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.red_solid_button));
                tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }else{
                // Colours come only from the model flag, so a redraw shows the current selection.
                if(data.isChecked()){
                    tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.red_solid_button));
                    tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                }else{
                    tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.grey_solid_button));
                    tv.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking is always allowed, whatever the limit.
                        if(data.isChecked()){
                            data.setChecked(false);
                        }else{
                            // Radio behaviour: for example, with A checked, tapping B clears A and
                            // the group ends with only B checked.
                            if(max_num == 1){
                                for (int i=0;i<list.size();i++){
                                    list.get(i).setChecked(false);
                                }
                                data.setChecked(true);
                            }else{
                                // Counts checked options in this group only. For example, with a
                                // limit of 2 and A and B checked, tapping C shows the toast and
                                // leaves C unchecked.
                                int count = 0;
                                for (int i=0;i<list.size();i++){
                                    if(list.get(i).isChecked()){
                                        count ++;
                                    }
                                }
                                if(count >= max_num){
                                    ToastUtils.showShort(String.format(mContext.getResources().getString(R.string.max_sel), max_num));
                                }else{
                                    data.setChecked(true);
                                }

                            }
                        }
                        // Rebuilds only this group's labels so they take the new colours; other
                        // rows are not redrawn.
                        initData(fl_labels,list,max_num);
                        if (combOnClickListener!=null){
                            combOnClickListener.OnClick();
                        }

                    }
                });
            }
            fl_labels.addView(tv);
        }
    }
    /**
     * The listener is called after every tap on an optional combination, after the labels are
     * redrawn.
     */
    public void setMyOnClickListener(CombOnClickListener myOnClickListener) {
        this.combOnClickListener = myOnClickListener;
    }

    public interface CombOnClickListener {
        void OnClick();
    }
}
