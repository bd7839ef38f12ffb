package com.quarator.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.main.bbc.bean.NewUserInfo;
import com.main.bbc.personalCenter.MyPersonalInfoView;
import com.main.bbc.personalCenter.PersonalInfoPresenterImpl;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Job: upload a picked picture (ImageUpload, as the avatar upload in PersonalInfoPresenterImpl
 * sends it): Base64 posted to the upload endpoint, which keeps the picture and answers its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImageTest {

    private File picture;

    @Before
    public void setUp() throws Exception {
        MallServer.ensureStarted();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        picture = new File(MyApplication.gainContext().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void pickedImageIsUploadedAndServedAtItsUrl() throws Exception {
        String[] url = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        new PersonalInfoPresenterImpl(new MyPersonalInfoView() {
            @Override
            public void getPhotoPath(String photoPath) {
                url[0] = photoPath;
                done.countDown();
            }

            @Override
            public void finishActivity() {
            }

            @Override
            public void initUserInfo(NewUserInfo.DataBean data) {
            }
        }).uploadFile(picture.getPath());
        assertTrue(done.await(10, TimeUnit.SECONDS));

        String prefix = MallServer.get().base() + "/files/";
        assertTrue(url[0], url[0].startsWith(prefix + "upload_"));
        JsonObject kept = MallServer.get().find("uploads", "fileName", url[0].substring(prefix.length()));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Base64.getDecoder().decode(kept.get("content").getAsString()));
    }

    @Test
    public void emptyPictureIsRefused() {
        String[] answer = new String[2];
        ImageUpload.uploadImgByOkHttp(MyApplication.BASE_URL + "/api/fileUpload/putStringWithForm.do",
                "data:image/jpeg;base64,", new ImageUpload.UploadListener() {
                    @Override
                    public void onSuccess(String result) {
                        answer[0] = result;
                    }

                    @Override
                    public void onFailed(String error) {
                        answer[1] = error;
                    }
                });
        for (int i = 0; i < 50 && answer[1] == null; i++) {
            MallServer.settle();
        }
        assertNull(answer[0]);
        assertEquals("上传失败(400)", answer[1]);
    }
}
