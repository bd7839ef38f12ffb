/*
 * Replacement of the shop's backend server, for the tests and the start (StartApp): the analytics
 * recorder's endpoints (com.rentelin.RecordHelper posts under its base URL) and the CMS pages' record
 * endpoint (Constants.RECORD_URL, com.quarator.utils.CMSRecordUtil). Records are kept in the
 * state list "records", one JSON object of the fields sent per record, and counted by event.
 */
package com.elrazo.supplychain.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarator.Constants;

import java.util.ArrayList;
import java.util.List;

import static com.elrazo.supplychain.server.MallServer.GSON;
import static com.elrazo.supplychain.server.MallServer.json;

public class AnalyticsApi {

    /** The recorder's paths (written as literals in RecordHelper and RenteLinPresenterImpl). */
    static final String BEHAVIOR = "/horse-core/sendUserBehavior/web.do";
    static final String BATCH = "/heimdall-daq/trackeraction/appBatch.do";
    static final String PAGE_POINTS = "/heimdall-visual/appService/getPagePointAll.do";

    static void register(MallServer s) {
        // One behaviour record: its form fields, kept as sent.
        s.on(BEHAVIOR, r -> {
            s.list("records").add(GSON.toJsonTree(r.params));
            return json("code", "0", "message", "成功");
        });

        // Records sent again after a failure: data is a JSON array of records, each kept.
        s.on(BATCH, r -> {
            JsonArray batch = JsonParser.parseString(r.param("data", "[]")).getAsJsonArray();
            s.list("records").addAll(batch);
            return json("code", "0", "message", "成功", "data", batch.size());
        });

        // The CMS pages' records (CMSRecordUtil): their form fields, kept as sent.
        s.on(Constants.RECORD_URL, r -> {
            s.list("records").add(GSON.toJsonTree(r.params));
            return json("code", "0", "message", "成功");
        });

        // Visual tracking points: none are configured, so data is empty at version 1.
        s.on(PAGE_POINTS, r -> json("code", "0", "version", "1", "data", new JsonArray()));
    }

    /** The records kept whose event (ev) is the given one, oldest first. */
    public static List<JsonObject> records(MallServer s, String ev) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (s) {
            for (JsonElement e : s.list("records")) {
                JsonObject record = e.getAsJsonObject();
                if (record.has("ev") && ev.equals(record.get("ev").getAsString())) result.add(record);
            }
        }
        return result;
    }
}
