package com.quarator.okhttputils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ServerSettingTest {

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.KEY);
    }

    @Test
    public void serverReplacesSchemeHostAndPortKeepingPathAndQuery() {
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:39123");
        assertEquals("http://127.0.0.1:39123/api/address/address?adcode=310115",
                ServerSetting.rewrite("https://mall.example/api/address/address?adcode=310115"));
        assertEquals("http://127.0.0.1:39123?a=1", ServerSetting.rewrite("https://mall-api.example:8443?a=1"));
    }

    @Test
    public void unsetLeavesTheUrlAlone() {
        assertEquals("https://mall.example/api/x", ServerSetting.rewrite("https://mall.example/api/x"));
    }
}
