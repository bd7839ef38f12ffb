/*
 * Finds a value in the bundled ShareSDK.xml asset by scanning from the first line containing
 * keyName to the first line containing name, then reads name's value from that line as a URI query
 * parameter.
 */
package util;

import android.content.Context;
import android.net.Uri;

import com.quarator.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShareUtiles {

    public static String getFromAssets(Context context, String keyName, String name) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String line;
        String result = "";
        try {
            inputReader = new InputStreamReader(context.getResources().getAssets().open("ShareSDK.xml"));
            bufReader = new BufferedReader(inputReader);

            // Once set, this stays true, so name is matched only on the keyName line or later
            // lines.
            boolean first = false;

            while ((line = bufReader.readLine()) != null) {
                if (line.contains(keyName)) {
                    first = true;
                }
                if (first && line.contains(name)) {
                    // Stripping spaces and quotes turns text like ?a = "x" into ?a=x, which Uri
                    // can parse; without a query part the lookup yields null.
                    String line1 = line.replace(" ", "").replace("\"", "");
                    Uri uri = Uri.parse(line1);
                    result = uri.getQueryParameter(name);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputReader != null)
                    inputReader.close();
                if (bufReader != null)
                    bufReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returning here discards any exception, and a null or empty result becomes "".
            return !StringUtils.isEmpty(result) ? result : "";
        }
    }
}
