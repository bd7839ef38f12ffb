// Stand-in for the device camera with a QR/barcode decoder (no camera can run here, and the first
// commit names no scanning library): the code "in front of the camera" is the one given with put(),
// and start() reports it to the listener on the main thread, once; with no code nothing is read.
package standin.scan;

import android.os.Handler;
import android.os.Looper;

public class CodeScanner {
    private static String next;

    public interface Listener {
        void onCode(String code);
    }

    public static void put(String code) {
        next = code;
    }

    public static void start(final Listener listener) {
        final String code = next;
        next = null;
        if (code == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCode(code);
            }
        });
    }
}
