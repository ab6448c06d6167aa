// STAND-IN: part of the stand-in for the trainer's server (see StandInServer). Synchronization of
// each account's own lessons, words (entries) and usage examples, kept in the account
// (ServerState.Account.synced), and the missing word data (server id, creation date) of a lesson.
package com.branorix.stubs.server;

import static com.branorix.stubs.server.StandInServer.signedIn;

import com.branorix.stubs.server.ServerState.Account;
import com.branorix.stubs.server.StandInServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class SyncEndpoints implements StandInServer.Endpoints {

    private static final String[] TABLES = {"lessons", "entries", "examples"};

    /**
     * POST synchronization: takes the device's changed rows of each table (by uuid; deleted rows
     * stay, flagged) and answers all the account's rows. A word gets its server id and creation
     * date when first seen; the answer leaves them out (the missing-data call gives them).
     */
    @Override
    public void register(StandInServer server) {
        server.on("POST", "synchronization", signedIn((call, account) -> {
            JsonObject answer = new JsonObject();
            for (String name : TABLES) {
                Map<String, JsonObject> table = table(account, name);
                for (JsonElement element : call.body.getAsJsonArray(name)) {
                    JsonObject row = element.getAsJsonObject();
                    JsonObject stored = table.computeIfAbsent(row.get("uuid").getAsString(),
                            uuid -> new JsonObject());
                    row.entrySet().forEach(field -> stored.add(field.getKey(), field.getValue()));
                    if (name.equals("entries") && !stored.has("id")) {
                        stored.addProperty("id", ++server.state.lastEntryId);
                        stored.addProperty("created_at", System.currentTimeMillis());
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject stored : table.values()) {
                    JsonObject row = stored.deepCopy();
                    row.remove("id");
                    row.remove("created_at");
                    rows.add(row);
                }
                answer.add(name, rows);
            }
            return new Reply(200, answer);
        }));
    }

    /** The words of one of the account's own lessons; ShopEndpoints asks for non-shop lessons. */
    static Reply missingData(Account account, String uuid) {
        JsonObject lesson = table(account, "lessons").get(uuid);
        if (lesson == null || lesson.get("deleted").getAsBoolean()) {
            return Reply.error(404, "no such lesson");
        }
        JsonArray entries = new JsonArray();
        for (JsonObject entry : table(account, "entries").values()) {
            if (entry.get("lesson_uuid").getAsString().equals(uuid)
                    && !entry.get("deleted").getAsBoolean()) {
                JsonObject data = new JsonObject();
                for (String key : new String[] {"uuid", "id", "created_at"}) {
                    data.add(key, entry.get(key));
                }
                entries.add(data);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", uuid);
        answer.add("entries", entries);
        return new Reply(200, answer);
    }

    private static Map<String, JsonObject> table(Account account, String name) {
        return account.synced.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }
}
