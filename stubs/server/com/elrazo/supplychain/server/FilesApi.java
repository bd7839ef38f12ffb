/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): app upgrade
 * (APP_UPGRADE and the download of the installer it names) and the image upload
 * (BASE_URL/api/fileUpload/putStringWithForm.do), whose files are kept and served back.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonObject;
import com.quarator.Constants;

import java.util.Base64;

import static com.elrazo.supplychain.server.MallServer.fail;
import static com.elrazo.supplychain.server.MallServer.json;
import static com.elrazo.supplychain.server.MallServer.ok;

class FilesApi {

    /** The newest release the server offers. */
    static final String VERSION = "1.2.0", VERSION_CODE = "120";
    static final String FILES = "/files", UPLOAD = "/api/fileUpload/putStringWithForm.do";

    static void register(MallServer s) {
        // UpdateAppBean: a result only for an older appVersion; an empty result means no upgrade.
        s.on(Constants.APP_UPGRADE, r -> {
            if (compare(r.param("appVersion", "0"), VERSION) >= 0) return json("code", "0", "result", new JsonObject());
            return json("code", "0", "result", json("updateType", "0", "name", "供应链商城", "appVersion", VERSION,
                    "code", VERSION_CODE, "updateContent", "1. 优化下单流程\n2. 修复已知问题",
                    "downloadUrl", s.base() + FILES + "/supplychain_" + VERSION_CODE + ".apk"));
        });

        // The content form field: a picture as Base64, optionally as a data URI. Kept under a new name.
        s.on(UPLOAD, r -> {
            String content = r.param("content", "");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(content.substring(content.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) throw fail(400, "-1", "图片内容为空");
            String ext = content.startsWith("data:image/png") ? ".png" : ".jpg";
            String name = "upload_" + (s.list("uploads").size() + 1) + ext;
            s.list("uploads").add(json("fileName", name, "content", Base64.getEncoder().encodeToString(bytes)));
            return ok(json("fileName", name, "filePath", FILES + "/" + name, "url", s.base() + FILES + "/" + name));
        });

        // A kept upload as its bytes, or the installer (a small stand-in file).
        s.on(FILES, r -> {
            String name = r.tail.substring(1);
            JsonObject upload = s.find("uploads", "fileName", name);
            if (upload != null) return Base64.getDecoder().decode(upload.get("content").getAsString());
            if (name.equals("supplychain_" + VERSION_CODE + ".apk")) {
                return "supplychain " + VERSION + " installer";
            }
            throw fail(404, "404", "没有这个文件: " + name);
        });
    }

    /** Compares dotted version numbers: "1.1.9" before "1.2.0". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
