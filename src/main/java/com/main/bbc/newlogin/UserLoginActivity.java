/*
 * Hosts a two-tab login screen: a ViewPager pages between a password fragment and an SMS fragment,
 * and a RadioGroup serves as the tab strip. The two stay in step both ways: checking a radio
 * button moves the pager, and a swipe checks the matching button. Because of this, the button
 * order in the layout must match the fragment order. The title bar's back control closes the
 * screen, and its other control opens registration.
 */
package com.main.bbc.newlogin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;
import com.elrazo.supplychain.R;

import java.util.ArrayList;
import java.util.List;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_show_more, rl_big_back;
    private ViewPager mViewPager;
    /**
     * Fragment order fixes the page indexes, with 0 for password login and 1 for SMS login; the
     * radio listener and onPageSelected both rely on it.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> mTitles = new ArrayList<String>();
    private UserLoginFragmentAdapter userLoginFragmentAdapter;
    private RadioGroup radioGroup;
    /**
     * Written only inside the radio listener, so a swipe updates it indirectly, through
     * onPageSelected checking a button.
     */
    private int currentItemPage = 0;
    public PwdLoginFragment pwdLoginFragment;
    public SmsLoginFragment smsLoginFragment;
    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_userlogin;
    }

    @Override
    public void initView(View view) {
        rl_show_more = (RelativeLayout) findViewById(com.quarator.R.id.rl_show_more);
        rl_big_back = (RelativeLayout) findViewById(com.quarator.share.R.id.rl_big_back);
        rl_show_more.setOnClickListener(this);
        rl_big_back.setOnClickListener(this);

        radioGroup = (RadioGroup) view.findViewById(R.id.bd_radioGroup);
        mViewPager = (ViewPager) findViewById(R.id.login_viewpager);

        // Titles go to the adapter in the same order as the fragments, so index 0 labels the
        // password page.
        mTitles.add("普通登录");
        mTitles.add("快速登录");
        pwdLoginFragment = new PwdLoginFragment();
        smsLoginFragment = new SmsLoginFragment();

        fragments.add(pwdLoginFragment);
        fragments.add(smsLoginFragment);

        // The adapter is built from the shared fragment and title lists. With an offscreen limit
        // of 2 and only two pages, both fragments stay created, so switching tabs never rebuilds
        // either one.
        userLoginFragmentAdapter = new UserLoginFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);

        // 预加载
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setAdapter(userLoginFragmentAdapter);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        currentItemPage = 0;
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.rb2:
                        currentItemPage = 1;
                        mViewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index to the radio child at the same index, so a different child
                // order in the layout would check the wrong tab. Checking fires the radio
                // listener, which then calls setCurrentItem for the page already shown.
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }
    @Override
    public void destroy() {

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids come from library resource classes and are compared with if/else; the other
        // control opens the "register_first" route through JumpUtils.
        if (id == com.quarator.share.R.id.rl_big_back) {
            finish();
        } else if (id == com.quarator.R.id.rl_show_more) {
            JumpUtils.ToActivity("register_first");
        }
    }
}
