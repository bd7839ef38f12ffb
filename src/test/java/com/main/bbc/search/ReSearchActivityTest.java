package com.main.bbc.search;

import static com.quarator.classesification.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.search.searchkey.DatabaseHelper;
import com.quarator.search.searchkey.SearchRiCiBean;
import com.quarator.search.searchkey.flowTagLayout.FlowTagLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job: the search page (route search): hot words, default word, history, voice search. */
@RunWith(RobolectricTestRunner.class)
public class ReSearchActivityTest {

    private ReSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        MallServer.get().reset();
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getriciDao().deleteBuilder().delete();
        activity = Robolectric.buildActivity(ReSearchActivity.class).setup().visible().get();
        waitFor(() -> ((FlowTagLayout) activity.findViewById(R.id.flow_hot)).getChildCount() > 0);
    }

    @Test
    public void searchSavesTheWordOpensResultsAndHistoryCanBeCleared() throws Exception {
        assertEquals("[大米, 可口可乐, 抽纸]", tags(R.id.flow_hot).toString());
        assertEquals("五常大米 新米上市", ((EditText) activity.findViewById(R.id.et_search)).getHint().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("可口可乐");
        activity.findViewById(R.id.tv_search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("可口可乐", started.getStringExtra("keyword"));
        assertEquals("[可口可乐]", names().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals("[可口可乐]", tags(R.id.flow_history).toString());

        activity.findViewById(R.id.tv_clear_history).performClick();
        assertTrue(names().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstAndEmptySearchUsesTheDefaultWord() throws Exception {
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("五常大米", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        ((FlowTagLayout) activity.findViewById(R.id.flow_hot)).getChildAt(2).performClick();
        ((FlowTagLayout) activity.findViewById(R.id.flow_history)).getChildAt(1).performClick();

        assertEquals("[五常大米, 抽纸]", names().toString());
        assertEquals("[五常大米, 抽纸]", tags(R.id.flow_history).toString());
    }

    @Test
    public void voiceClipComesBackAsWordsInTheSearchBox() throws Exception {
        File clip = new File(activity.getCacheDir(), "clip.amr");
        Files.write(clip.toPath(), "保温杯".getBytes(StandardCharsets.UTF_8));
        activity.onVoiceRecorded(clip);
        waitFor(() -> ((EditText) activity.findViewById(R.id.et_search)).getText().length() > 0);
        assertEquals("保温杯", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());

        Files.write(clip.toPath(), new byte[]{0, 1, 2});
        activity.onVoiceRecorded(clip);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有听清，请再说一次", ShadowToast.getTextOfLatestToast());
    }

    private List<String> tags(int id) {
        FlowTagLayout layout = activity.findViewById(id);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        return tags;
    }

    /** The shop's search history in the database, newest first. */
    private static List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        for (SearchRiCiBean bean : DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getriciDao().queryBuilder()
                .orderBy("id", false).where().eq("type", 0).query()) {
            names.add(bean.name);
        }
        return names;
    }
}
