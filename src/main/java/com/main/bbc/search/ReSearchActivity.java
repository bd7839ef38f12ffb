package com.main.bbc.search;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.main.bbc.search.audio.AudioServiceImpl;
import com.quarator.base.BaseActivity;
import com.quarator.search.searchkey.DolphinBean;
import com.quarator.search.searchkey.SearchPresenterImpl;
import com.quarator.search.searchkey.SearchRiCiBean;
import com.quarator.search.searchkey.SearchView;
import com.quarator.search.searchkey.flowTagLayout.FlowTagLayout;
import com.quarator.search.searchkey.flowTagLayout.OnTagClickListener;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页（route search）：热词、默认词、搜索历史（本机）、语音搜索；搜索时记下搜索词并打开搜索结果。
 */
public class ReSearchActivity extends BaseActivity implements SearchView, View.OnClickListener {

    protected static final int HISTORY_MAX = 10;

    protected EditText et_search;
    protected FlowTagLayout flow_hot;
    protected FlowTagLayout flow_history;
    protected View ll_history;
    protected ListView lv_foot;
    protected TextView tv_foot_title;
    protected SearchPresenterImpl presenter;

    private DolphinBean.SearchWord defaultWord;
    private final List<String> history = new ArrayList<>();
    private MediaRecorder recorder;
    private File clip;

    @Override
    public int bindLayout() {
        return R.layout.activity_re_search;
    }

    @Override
    public void initView(View view) {
        et_search = (EditText) findViewById(R.id.et_search);
        flow_hot = (FlowTagLayout) findViewById(R.id.flow_hot);
        flow_history = (FlowTagLayout) findViewById(R.id.flow_history);
        ll_history = findViewById(R.id.ll_history);
        lv_foot = (ListView) findViewById(R.id.lv_foot);
        tv_foot_title = (TextView) findViewById(R.id.tv_foot_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        flow_hot.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                search(((TextView) view).getText().toString());
            }
        });
        flow_history.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                search(history.get(position));
            }
        });
        findViewById(R.id.iv_voice).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord();
                }
                return true;
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this, this, historyType());
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.getHotWord();
        presenter.getDefaultWord();
    }

    @Override
    public void resume() {
        presenter.getSearchHistory(0, HISTORY_MAX);
    }

    @Override
    public void destroy() {
        if (recorder != null) recorder.release();
    }

    /** 搜索历史的类别：0 商城 */
    protected int historyType() {
        return 0;
    }

    /** 打开搜索结果 */
    protected void toSearchResult(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        JumpUtils.ToActivity(JumpUtils.SEARCH_RESULT, bundle);
    }

    /** 没输入时用默认词（默认词带链接时直接跳链接） */
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword) && defaultWord != null) {
            if (!TextUtils.isEmpty(defaultWord.linkUrl)) {
                JumpUtils.linkJump(defaultWord.linkUrl);
                return;
            }
            keyword = defaultWord.content;
        }
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getString(R.string.search_input_hint));
            return;
        }
        presenter.saveSearchHistory(keyword);
        presenter.getSearchHistory(0, HISTORY_MAX);
        toSearchResult(keyword);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            search(et_search.getText().toString().trim());
        } else if (v.getId() == R.id.tv_clear_history) {
            presenter.cleanSearchHistory(String.valueOf(historyType()), HISTORY_MAX);
        }
    }

    @Override
    public void setHotWord(List<String> hotWords) {
        flow_hot.setTags(hotWords);
    }

    @Override
    public void setDefaultWord(DolphinBean.SearchWord word) {
        defaultWord = word;
        et_search.setHint(TextUtils.isEmpty(word.title) ? word.content : word.title);
    }

    @Override
    public void setSearchHistory(List<SearchRiCiBean> list) {
        history.clear();
        for (SearchRiCiBean bean : list) history.add(bean.name);
        flow_history.setTags(history);
        ll_history.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 按住说话：录到缓存目录（要麦克风权限，没有时先申请） */
    private void startRecord() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe();
            return;
        }
        try {
            clip = new File(getCacheDir(), "voice_search.amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioSamplingRate(16000);
            recorder.setOutputFile(clip.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            if (recorder != null) recorder.release();
            recorder = null;
            ToastUtils.showShort(getString(R.string.search_voice_failed));
        }
    }

    /** 松开：停止录音并识别 */
    private void stopRecord() {
        if (recorder == null) return;
        try {
            recorder.stop();
            onVoiceRecorded(clip);
        } catch (RuntimeException e) {
            ToastUtils.showShort(getString(R.string.search_voice_failed));
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /** 录好的语音识别成文字，填进搜索框 */
    public void onVoiceRecorded(File clip) {
        new AudioServiceImpl().audioResult(clip, new AudioServiceImpl.AudioCallback() {
            @Override
            public void onWords(String words) {
                et_search.setText(words);
                et_search.setSelection(words.length());
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(getString(R.string.search_voice_failed));
            }
        });
    }
}
