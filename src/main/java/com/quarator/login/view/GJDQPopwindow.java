/*
 * Shows the region list from GJDQAdapter in a popup sized to its content, and passes the entry the
 * user taps on to its own itemCallBack. The adapter is created inside the constructor, so callers
 * deal only with the popup's listener.
 */
package com.quarator.login.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarator.login.R;
import com.quarator.recycleviewutils.RecycleUtils;

public class GJDQPopwindow extends PopupWindow{

    public Context mContext;

    public RecyclerView pop_gjdq;

    itemCallBack callBack;

    public GJDQPopwindow(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_gjdq,null);
        setContentView(view);
        // The view was inflated without a parent, so its root layout params are not used and the
        // popup size is set here instead.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        pop_gjdq = (RecyclerView) view.findViewById(R.id.pop_gjdq);
        pop_gjdq.setLayoutManager(RecycleUtils.getLayoutManager(mContext));
        GJDQAdapter gjdqAdapter = new GJDQAdapter(mContext);
        pop_gjdq.setAdapter(gjdqAdapter);

        gjdqAdapter.setCallBack(new GJDQAdapter.itemCallBack() {
            @Override
            public void itemChoose(GJDQBean data) {
                // callBack is read at tap time, so a listener passed to setCallBack any time
                // before the tap receives the choice.
                callBack.itemChoose(data);
            }
        });
    }

    public void setCallBack(itemCallBack callBack) {
        this.callBack = callBack;
    }

    public interface itemCallBack{
        void itemChoose(GJDQBean data);
    }
}
