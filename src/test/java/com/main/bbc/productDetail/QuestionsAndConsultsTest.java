package com.main.bbc.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.google.gson.JsonObject;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Jobs: questions (ask_every) and consults (buy_consult) list; publishing a question
 * (publish_question) and a consult (publish_consult, with its type) reaches the server and shows
 * in the list; an empty text is refused; question_detail shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class QuestionsAndConsultsTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
    }

    private static Intent extras() {
        return new Intent().putExtra("merchantProductId", "1001").putExtra("goodsName", "五常大米 5kg").putExtra("mpId", "1001");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void questionsListAndDetailShowsTheAnswer() {
        AskEveryActivity ask = open(AskEveryActivity.class, extras());
        RecyclerView list = ask.findViewById(R.id.rv_ask_every);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("五常大米 5kg 的1个问题", ((TextView) ask.findViewById(R.id.tv_goods_ask)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();

        Intent detail = shadowOf(ask).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        QuestionDetailActivity screen = Robolectric.buildActivity(QuestionDetailActivity.class, detail).setup().get();
        assertEquals("大米是今年的新米吗？", ((TextView) screen.findViewById(R.id.tv_ask)).getText().toString());
        assertEquals("共1个答案", ((TextView) screen.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void publishedQuestionReachesTheServerAndTheList() {
        PublishQuestionActivity publish = open(PublishQuestionActivity.class, extras());
        ((EditText) publish.findViewById(R.id.et_write_question)).setText("可以开发票吗？");
        publish.findViewById(R.id.tv_publish).performClick();
        waitFor(publish::isFinishing);

        AskEveryActivity ask = open(AskEveryActivity.class, extras());
        waitFor(() -> ((RecyclerView) ask.findViewById(R.id.rv_ask_every)).getAdapter() != null);
        assertEquals("五常大米 5kg 的2个问题", ((TextView) ask.findViewById(R.id.tv_goods_ask)).getText().toString());
    }

    @Test
    public void emptyQuestionIsRefused() {
        PublishQuestionActivity publish = open(PublishQuestionActivity.class, extras());
        ((EditText) publish.findViewById(R.id.et_write_question)).setText("   ");
        publish.findViewById(R.id.tv_publish).performClick();
        MallServer.settle();

        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MallServer.get().list("questions").size());
    }

    @Test
    public void publishedConsultWithItsTypeShowsInTheConsults() {
        PublishConsultActivity publish = open(PublishConsultActivity.class, extras());
        waitFor(() -> publish.chooseConsultWindow != null);
        publish.findViewById(R.id.tv_choose_consult_type).performClick();
        ((ViewGroup) publish.chooseConsultWindow.getContentView()).getChildAt(1).performClick();
        assertEquals("库存配送", ((TextView) publish.findViewById(R.id.tv_choose_consult_type)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_write_question)).setText("几天能到？");
        publish.findViewById(R.id.tv_publish).performClick();
        waitFor(publish::isFinishing);

        JsonObject consult = MallServer.get().list("questions").get(1).getAsJsonObject();
        assertEquals("0", consult.get("headerType").getAsString());
        assertEquals("2", consult.get("type").getAsString());
        BuyConsultActivity consults = open(BuyConsultActivity.class, extras());
        RecyclerView list = consults.findViewById(R.id.rv_buy_consult);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void consultWithoutTypeIsRefused() {
        PublishConsultActivity publish = open(PublishConsultActivity.class, extras());
        waitFor(() -> publish.chooseConsultWindow != null);
        assertEquals("请选择咨询类型", ((TextView) publish.findViewById(R.id.tv_choose_consult_type)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_write_question)).setText("几天能到？");
        publish.findViewById(R.id.tv_publish).performClick();
        MallServer.settle();

        assertEquals("请选择咨询类型", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MallServer.get().list("questions").size());
    }

    /** Runs the main looper until the condition holds and the network has settled (at most 20 s). */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
        }
        MallServer.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
