/*
 * Supplies a fixed list of four region entries, each a display label with a dialing code, to a
 * RecyclerView, in English when LocaleUtils.isEN reports so and in Chinese otherwise. Rows are
 * built from item_gjdq. Tapping a row's name hands its GJDQBean to the registered itemCallBack,
 * and the divider under the last row is hidden.
 */
package com.quarator.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.MyApplication;
import com.quarator.login.R;
import com.quarator.utils.LocaleUtils;

import java.util.ArrayList;

public class GJDQAdapter extends BaseRecyclerViewAdapter<GJDQBean> {

    /**
     * Receives the tapped entry. It is read only when a row is clicked, so it can be set any time
     * before the first tap.
     */
    itemCallBack callBack;

    /**
     * These ids are stored in each GJDQBean and match the order the entries are added, 0 to 3.
     */
    public static final int ZG = 0;
    public static final int ZGXG = 1;
    public static final int ZGTW = 2;
    public static final int ZGAM = 3;

    public GJDQAdapter(Context context) {
        super(context);
        // The list is filled here, so the adapter starts with these four entries in id order.
        mDatas = new ArrayList<>();

        if (LocaleUtils.isEN(MyApplication.gainContext())){
            GJDQBean zg = new GJDQBean(ZG,"China +86");
            GJDQBean zgxg = new GJDQBean(ZGXG,"Hong Kong,China +852");
            GJDQBean zgtw = new GJDQBean(ZGTW,"Taiwan,China +886");
            GJDQBean zgam = new GJDQBean(ZGAM,"Macao,China +853");

            mDatas.add(zg);
            mDatas.add(zgxg);
            mDatas.add(zgtw);
            mDatas.add(zgam);
        }else {
            GJDQBean zg = new GJDQBean(ZG,"中国大陆 +86");
            GJDQBean zgxg = new GJDQBean(ZGXG,"中国香港 +852");
            GJDQBean zgtw = new GJDQBean(ZGTW,"中国台湾 +886");
            GJDQBean zgam = new GJDQBean(ZGAM,"中国澳门 +853");

            mDatas.add(zg);
            mDatas.add(zgxg);
            mDatas.add(zgtw);
            mDatas.add(zgam);
        }
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Final so the click listener below reports the entry bound at this position.
        final GJDQBean item = mDatas.get(position);
        GJDQViewHolder viewHolder = (GJDQViewHolder) holder;
        viewHolder.tv_name.setText(item.getName());

        // Holders are reused across positions, so the listener is set on every bind and replaces
        // the one from the holder's previous position.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.itemChoose(item);
            }
        });

        // Position 3 is the fourth and last entry, so its row shows no divider. The else branch
        // restores the divider when a recycled holder that showed the last row is bound to another
        // position.
        if(position == 3){
            viewHolder.view_line.setVisibility(View.GONE);
        }else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params are applied.
        return new GJDQViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_gjdq, parent, false));
    }

    class GJDQViewHolder extends BaseRecyclerViewHolder{

        TextView tv_name;

        View view_line;

        public GJDQViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            view_line = (View) itemView.findViewById(R.id.view_line);
        }
    }

    public void setCallBack(itemCallBack callBack) {
        this.callBack = callBack;
    }

    public interface itemCallBack{
        void itemChoose(GJDQBean data);
    }
}
