package com.quarator.check.orderlist;

import static com.main.bbc.order.OrderScreens.click;
import static com.main.bbc.order.OrderScreens.open;
import static com.main.bbc.order.OrderScreens.submitOrder;
import static com.main.bbc.order.OrderScreens.text;
import static com.main.bbc.order.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.main.bbc.order.OrderScreens;
import com.photo.photograph.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job: evaluate a received order's product with stars, text and a picture; the additional evaluation; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    private String orderCode;

    @Before
    public void setUp() {
        OrderScreens.setUp();
        orderCode = submitOrder("[{\"mpId\":1006,\"num\":1}]");
        MallServer.get().find("orders", "orderCode", orderCode).addProperty("orderStatus", 4); // received
    }

    private EvaluateActivity evaluate() {
        return open(EvaluateActivity.class, new Intent().putExtra("orderCode", orderCode));
    }

    private static void write(EvaluateActivity screen, int rate, String content) {
        ((RatingBar) screen.findViewById(R.id.rb_rate)).setRating(rate);
        ((EditText) screen.findViewById(R.id.et_content)).setText(content);
    }

    @Test
    public void starsTextAndAPicture() throws Exception {
        EvaluateActivity screen = evaluate();
        assertEquals("奥利奥 夹心饼干 388g", text(screen, R.id.tv_goods_name));
        write(screen, 5, "饼干很好吃");
        click(screen, R.id.tv_add_picture);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("evaluate", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        waitFor(() -> text(screen, R.id.tv_pictures).equals("已上传1张"));
        click(screen, R.id.tv_submit);

        JsonObject evaluation = MallServer.get().list("evaluations").get(0).getAsJsonObject();
        assertEquals(5, evaluation.get("rate").getAsInt());
        assertEquals("饼干很好吃", evaluation.get("content").getAsString());
        assertEquals(1, evaluation.getAsJsonArray("mpShinePicList").size());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void additionalEvaluation() {
        MallServer.get().list("evaluations").add(MallServer.json("orderCode", orderCode, "mpId", "1006", "mpName", "奥利奥 夹心饼干 388g",
                "rate", 4, "content", "还不错"));
        EvaluateActivity screen = evaluate();
        assertEquals("还不错", text(screen, R.id.tv_comment));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_additional).getVisibility());
        ((EditText) screen.findViewById(R.id.et_additional)).setText("吃完又买了一箱");
        click(screen, R.id.tv_submit);

        assertEquals("吃完又买了一箱", MallServer.get().list("evaluations").get(0).getAsJsonObject().get("addtionalcontent").getAsString());
        assertEquals("追评成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyEvaluationIsRefused() {
        EvaluateActivity screen = evaluate();
        write(screen, 5, "  ");
        click(screen, R.id.tv_submit);

        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.get().list("evaluations").size());
        assertFalse(screen.isFinishing());
    }
}
