/*
 * Shows a bottom coupon popup with two tabs: one lists coupon themes that can be collected and the
 * other lists coupons that can be used, with an empty-state panel when a list is missing or empty.
 * The constructor inflates the layout, then initView finds the views and calls setData, and only
 * then does initListener attach the tab and close handlers. setData keeps the bean so that later
 * tab clicks can rebuild the list from it. Each tab click creates a new CouponAdapter over the
 * matching list. Item clicks and the close button are reported through GetCouponCallBack, and the
 * window does not dismiss itself.
 */
package com.quarator.views.basepopupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.CouponDetailBean;
import com.quarator.R;
import com.quarator.adapter.CouponAdapter;

public class GetCouponWindow extends PopupWindow {
    private RelativeLayout mRlNone;
    private TextView mTvNone;
    private TextView mGet;
    private ImageView mClose;
    private TextView mUse;
    private View mView;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Stored by setData and read again by both tab listeners, so replacing it through setData
     * changes what the next tab click shows.
     */
    private CouponDetailBean mCouponDetailBean;
    /**
     * Replaced by a new instance on every setData call and every tab click, and the old adapter is
     * dropped.
     */
    private CouponAdapter couponAdapter;

    public GetCouponWindow.GetCouponCallBack getmGetCouponCallBack() {
        return mGetCouponCallBack;
    }

    public void setmGetCouponCallBack(GetCouponWindow.GetCouponCallBack mGetCouponCallBack) {
        this.mGetCouponCallBack = mGetCouponCallBack;
    }

    /**
     * May stay null, because each use checks it at click time, so a callback set after
     * construction still receives later clicks.
     */
    private GetCouponCallBack mGetCouponCallBack;
    public GetCouponWindow(Context context,   CouponDetailBean data) {
        super(context);
        mContext = context;
        // 设置视图
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mView = inflater.inflate(R.layout.popupwindow_get_coupon, null);
        this.setContentView(mView);
        // 设置宽高
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The order matters: initListener calls setOnClickListener on views that initView looks
        // up, so running it first would throw a NullPointerException.
        initView(data);
        initListener();

    }

    private void initView(CouponDetailBean data) {
        mClose=mView.findViewById(R.id.popupwindow_get_coupon_close);
        mGet=mView.findViewById(R.id.popupwindow_get_coupon_can_get);
        mUse=mView.findViewById(R.id.popupwindow_get_coupon_can_use);
        mRecyclerView=mView.findViewById(R.id.popupwindow_get_coupon_list);
        mRlNone=mView.findViewById(R.id.popupwindow_get_coupon_none_rl);
        mTvNone=mView.findViewById(R.id.popupwindow_get_coupon_none_tv);
        setData(data);
    }

    /**
     * Only the first element of bean.data is read. The labels fall back to a count of 0 when data
     * is null, empty or starts with null. For example, an availableCouponThemeCount of 3 gives the
     * collect label followed by "（3）". The bean itself must not be null, because bean.data is read
     * without a check.
     */
    public void setData(CouponDetailBean bean) {
        mCouponDetailBean= bean;
        if (bean.data!=null&&!bean.data.isEmpty()&&bean.data.get(0)!=null&&!TextUtils.isEmpty(String.valueOf(bean.data.get(0).availableCouponThemeCount))) {
            mGet.setText(mContext.getString(R.string.available_for_collection) + "（" + bean.data.get(0).availableCouponThemeCount + "）");

        }else{
            mGet.setText(mContext.getString(R.string.available_for_collection) + "（" +0 + "）");

        }
        if (bean.data!=null&&!bean.data.isEmpty()&&bean.data.get(0)!=null&&!TextUtils.isEmpty(String.valueOf(bean.data.get(0).availableCouponCount))) {
            mUse.setText(mContext.getString(R.string.may_use) + "（" + bean.data.get(0).availableCouponCount + "）");

        }else{
            mUse.setText(mContext.getString(R.string.may_use) + "（" + 0 + "）");

        }
        // The list always opens on the collectable-themes list in mode 1, whatever tab was last
        // highlighted, because setData does not restyle the two tab labels.
        if(bean.data==null||bean.data.isEmpty()||bean.data.get(0)==null||bean.data.get(0).availableCouponTheme==null||bean.data.get(0).availableCouponTheme.size()<=0){
            mRlNone.setVisibility(View.VISIBLE);
            mTvNone.setText(mContext.getString(R.string.discountable_coupons));
            mRecyclerView.setVisibility(View.GONE);
        }else{
            couponAdapter=new CouponAdapter(mContext,bean.data.get(0).availableCouponTheme,1);
            // Forwards the adapter's item click with its theme id and status to the current
            // callback, if one is set.
            couponAdapter.setmMyCouponClick(new CouponAdapter.MyCouponClick() {
                @Override
                public void onClick(String couponThemeId, int status) {
                    if(mGetCouponCallBack!=null){
                        mGetCouponCallBack.callBack(couponThemeId,status);
                    }
                }
            });
            // A new LinearLayoutManager is set each time the adapter is rebuilt, so the list is
            // laid out vertically and not reversed.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            mRecyclerView.setAdapter(couponAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlNone.setVisibility(View.GONE);
        }

    }
    private void initListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mGetCouponCallBack!=null){
                    mGetCouponCallBack.onCloseClick();
                }
            }
        });
        // The collect tab turns the left label red with white text and the right label gray, then
        // rebuilds the themes list from the stored bean.
        mGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGet.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.left_is_circle_bg_red));
                mGet.setTextColor(mContext.getResources().getColor(R.color.white));
                mUse.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.right_is_circle_bg_gray));
                mUse.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                // It applies the same null and empty chain as setData, with a null check on the
                // stored bean as well, and shows the empty panel in that case.
                if(mCouponDetailBean==null||mCouponDetailBean.data==null||mCouponDetailBean.data.isEmpty()||mCouponDetailBean.data.get(0)==null||mCouponDetailBean.data.get(0).availableCouponTheme==null||mCouponDetailBean.data.get(0).availableCouponTheme.size()<=0){
                    mRecyclerView.setVisibility(View.GONE);
                    mRlNone.setVisibility(View.VISIBLE);
                    mTvNone.setText(mContext.getString(R.string.discountable_coupons));
                }else{
                    couponAdapter=new CouponAdapter(mContext,mCouponDetailBean.data.get(0).availableCouponTheme,1);
                    couponAdapter.setmMyCouponClick(new CouponAdapter.MyCouponClick() {
                        @Override
                        public void onClick(String couponThemeId, int status) {
                            if(mGetCouponCallBack!=null){
                                mGetCouponCallBack.callBack(couponThemeId,status);
                            }
                        }
                    });
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    mRecyclerView.setAdapter(couponAdapter);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRlNone.setVisibility(View.GONE);
                }
            }
        });
        // The use tab mirrors the collect tab, but it reads availableCoupon, not
        // availableCouponTheme, and it builds the adapter in mode 2.
        mUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGet.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.left_is_circle_bg_gray));
                mGet.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                mUse.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.right_is_circle_bg_red));
                mUse.setTextColor(mContext.getResources().getColor(R.color.white));

                if(mCouponDetailBean==null||mCouponDetailBean.data==null||mCouponDetailBean.data.isEmpty()||mCouponDetailBean.data.get(0)==null||mCouponDetailBean.data.get(0).availableCoupon==null||mCouponDetailBean.data.get(0).availableCoupon.size()<=0){
                    mRecyclerView.setVisibility(View.GONE);
                    mRlNone.setVisibility(View.VISIBLE);
                    mTvNone.setText(mContext.getString(R.string.discountable_coupons));
                }else{
                    couponAdapter=new CouponAdapter(mContext,mCouponDetailBean.data.get(0).availableCoupon,2);
                    couponAdapter.setmMyCouponClick(new CouponAdapter.MyCouponClick() {
                        @Override
                        public void onClick(String couponThemeId, int status) {
                            if(mGetCouponCallBack!=null){
                                mGetCouponCallBack.callBack(couponThemeId,status);
                            }
                        }
                    });
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    mRecyclerView.setAdapter(couponAdapter);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRlNone.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * callBack passes along what the adapter reports for a tapped item. onCloseClick is the only
     * effect of the close icon, so the caller has to dismiss the window.
     */
    public interface GetCouponCallBack {
        void callBack(String couponThemeId,int status);

        void onCloseClick();
    }
}
