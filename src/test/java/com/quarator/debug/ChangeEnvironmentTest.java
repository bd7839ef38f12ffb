package com.quarator.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.base.MyApplication;
import com.quarator.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangeEnvironmentTest {

    @Test
    public void tappingAnEnvironmentSavesItLogsOutAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(app, com.main.bbc.home.LauncherActivity.class);
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);

        JumpUtils.ToActivity("change_environment");
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeEnvironmentActivity.class.getName(), route.getComponent().getClassName());
        ChangeEnvironmentActivity activity = Robolectric.buildActivity(ChangeEnvironmentActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals("正式环境 : https://mobile.example", text(list, 0));
        assertEquals("测试环境 : https://mall-test.example", text(list, 1));
        // The first entry is App's own environment (https://mobile.example), so it is checked.
        assertEquals(R.drawable.global_select_selected, mark(list, 0));
        assertEquals(R.drawable.global_select_default, mark(list, 1));

        list.getChildAt(1).findViewById(R.id.ll_item).performClick();

        assertEquals("https://mall-test.example", MyApplication.BASE_URL);
        assertEquals("https://mall-test.example", MyApplication.H5URL);
        assertEquals("测试环境", MyApplication.getInstance().getCurrentEnvironment().getName());
        assertFalse(MyApplication.getIsLogin());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(launcher, restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_content)).getText().toString();
    }

    private static int mark(RecyclerView list, int position) {
        ImageView mark = (ImageView) list.getChildAt(position).findViewById(R.id.iv_selected);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }
}
