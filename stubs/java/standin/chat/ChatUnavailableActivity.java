// Stand-in screen for the customer-service chat SDKs (Meiqia's MQIntentBuilder, Xiaoneng's
// ChatUtils.startChat), outside services no registry serves: it only says that chat is not
// available here.
package standin.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatUnavailableActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服暂不可用");
        setContentView(text);
    }
}
