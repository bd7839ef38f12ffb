package com.quarator.retrofit;

import static org.junit.Assert.assertEquals;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;
import com.quarator.retrofit.user.Alias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

    @Test
    public void bundleAliasGoesToTheServerWithTheUsersToken() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");

        Alias alias = RetrofitFactory.bundleAlias().blockingFirst();

        assertEquals("0", alias.code);
        assertEquals("10001", alias.data);
        assertEquals(MyApplication.getGUID(), MallServer.get().find("users", "userId", "10001").get("deviceNo").getAsString());
    }
}
