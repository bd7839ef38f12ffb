package com.quarator.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestApplicationStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.gainContext());
        assertEquals("prodcf://main", MyApplication.getRouterUrl("main"));
    }

    @Test
    public void bothStorageApisShareOneFile() {
        MyApplication.putValueByKey("areaCode", "310101");
        assertEquals("310101", MyApplication.getString("areaCode"));
        MyApplication.putString("userId", "u1");
        assertEquals("u1", MyApplication.getValueByKey("userId", ""));
        MyApplication.putInt("businessType", 7);
        assertEquals(7, (int) MyApplication.getValueByKey("businessType", 0));
        assertEquals("fallback", MyApplication.getValueByKey("missing", "fallback"));
    }

    @Test
    public void loginStateFollowsStoredValues() {
        assertFalse(MyApplication.getIsLogin());
        MyApplication.putValueByKey("token", "ut-1");
        MyApplication.putValueByKey("loginState", true);
        assertTrue(MyApplication.getIsLogin());
        MyApplication.logout();
        assertFalse(MyApplication.getIsLogin());
        assertEquals("", MyApplication.getValueByKey("token", "x"));
    }
}
