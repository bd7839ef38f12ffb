/*
 * Hosts two tabs, the user's added items and the purchase history, and switches between the two
 * child fragments when a tab header is clicked. Both children are created once in initView and the
 * added-items tab is shown first. replaceFragment hides every child already in the child fragment
 * manager, then shows the chosen one, adding it on first use so its own loading starts only then.
 * onClick restyles both headers so the selected one is larger, bold, darker and underlined; this
 * fragment has no presenter and loads nothing itself.
 */
package com.main.bbc.oftenbuy.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseHomeFragment;
import com.quarator.utils.statusbar.StatusBarUtil;
import com.elrazo.supplychain.R;

import java.util.List;

public class OftenBuyFragment extends BaseHomeFragment implements View.OnClickListener {
    /**
     * Created once in initView and kept, so switching tabs reuses the same instance and the pages
     * it has loaded.
     */
    private HistoryFragment historyFragment;
    private MyAddFragment myAddFragment;
    /**
     * Replaced on every replaceFragment call; each transaction is committed exactly once.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private RelativeLayout reMyAdd,reHistory;
    private TextView tvHistory;
    private TextView tvMyAdd;
    private TextView myAddLine;
    private TextView historyLine;

    public OftenBuyFragment() {
        // Required empty public constructor
    }




    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_often_buy;
    }

    @Override
    public void initView(View view) {
        StatusBarUtil.setPaddingSmart(getActivity(), view.findViewById(R.id.buyText));
        tvMyAdd= view.findViewById(R.id.tv_my_add);
        myAddLine= view.findViewById(R.id.my_add_line);
        reMyAdd= view.findViewById(R.id.re_my_add);
        // Raised above its sibling views in the layout; the bold text set next matches the
        // added-items tab being selected at start.
        tvMyAdd.bringToFront();
        tvMyAdd.getPaint().setFakeBoldText(true);
        reHistory= view.findViewById(R.id.re_history);
        tvHistory= view.findViewById(R.id.tv_my_history);
        historyLine= view.findViewById(R.id.history_line);
        tvHistory.bringToFront();
        myAddFragment = MyAddFragment.newInstance();
        historyFragment = HistoryFragment.newInstance();
        // Starts on the added-items tab; the history fragment is not added until its tab is first
        // clicked.
        replaceFragment(myAddFragment);
        reMyAdd.setOnClickListener(this);
        reHistory.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void replaceFragment(Fragment fragment) {
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The list can include the target fragment itself; it is hidden here and then shown below
        // in the same transaction, so it ends up visible.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment tempfragment : fragments) {
            transaction.hide(tempfragment);
        }
        // A fragment added earlier is only shown again, which keeps its state; adding the same
        // fragment a second time would throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The container id comes from com.quarator.R and must resolve to a view inside
            // fragment_often_buy.
            transaction.add(com.quarator.R.id.container, fragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Each branch styles the clicked header as selected (size 18, bold, #FF333333, underline
        // visible) and the other as unselected (size 14, normal, #FF666666, underline gone);
        // clicking the active tab just applies the same state again.
        switch (v.getId()){
            case R.id.re_my_add:
                tvMyAdd.setTextSize(18);
                TextPaint paintA=tvMyAdd.getPaint();
                paintA.setFakeBoldText(true);
                myAddLine.setVisibility(View.VISIBLE);
                tvMyAdd.setTextColor(Color.parseColor("#FF333333"));
                replaceFragment(myAddFragment);
                tvHistory.setTextSize(14);
                TextPaint paintH=tvHistory.getPaint();
                paintH.setFakeBoldText(false);
                historyLine.setVisibility(View.GONE);
                tvHistory.setTextColor(Color.parseColor("#FF666666"));
                break;
            case R.id.re_history:
                tvHistory.setTextSize(18);
                TextPaint paintHi=tvHistory.getPaint();
                paintHi.setFakeBoldText(true);
                historyLine.setVisibility(View.VISIBLE);
                tvHistory.setTextColor(Color.parseColor("#FF333333"));
                replaceFragment(historyFragment);
                tvMyAdd.setTextSize(14);
                TextPaint paintAd=tvMyAdd.getPaint();
                paintAd.setFakeBoldText(false);
                myAddLine.setVisibility(View.GONE);
                tvMyAdd.setTextColor(Color.parseColor("#FF666666"));
                break;
        }
    }

}
