// STAND-IN: part of the stand-in for the trainer's server (see StandInServer). Synchronization of
// each account's own lessons, words (entries) and usage examples, kept in the account
// (ServerState.Account.synced) together with the shop lessons it downloaded, and the missing word
// data (server id, creation date) of a lesson.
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
        server.on("GET", "lessons/{uuid}/missing_entries_data_for_mobile_database",
                signedIn((call, account) -> missingData(account, call.params.get("uuid"))));
    }

    /**
     * A download hands the product's lessons to the account: the app stores them as synchronized
     * (clean), so from now on they are among its rows, not deleted, with their words and examples.
     */
    static void handOver(Account account, JsonObject lessonPackage) {
        String[] languages = lessonPackage.get("dictionary").getAsString().split("-");
        for (JsonElement lessonElement : lessonPackage.getAsJsonArray("lessons")) {
            JsonObject lesson = lessonElement.getAsJsonObject();
            JsonObject lessonRow = row(account, "lessons", lesson);
            lessonRow.add("title", lesson.get("title"));
            lessonRow.addProperty("first_language", languages[0]);
            lessonRow.addProperty("second_language", languages[1]);
            for (JsonElement entryElement : lesson.getAsJsonArray("entries")) {
                JsonObject entry = entryElement.getAsJsonObject();
                JsonObject entryRow = row(account, "entries", entry);
                entryRow.add("lesson_uuid", lesson.get("uuid"));
                for (String key : new String[] {"source_expression", "target_expression", "id", "created_at"}) {
                    entryRow.add(key, entry.get(key));
                }
                for (JsonElement example : entry.getAsJsonArray("examples")) {
                    JsonObject exampleRow = row(account, "examples", example.getAsJsonObject());
                    exampleRow.add("entry_uuid", entry.get("uuid"));
                    exampleRow.add("content", example.getAsJsonObject().get("content"));
                }
            }
        }
    }

    /** A new, not deleted row in one of the account's tables, under the item's uuid. */
    private static JsonObject row(Account account, String table, JsonObject item) {
        JsonObject row = new JsonObject();
        row.add("uuid", item.get("uuid"));
        row.addProperty("deleted", false);
        table(account, table).put(item.get("uuid").getAsString(), row);
        return row;
    }

    /** The words of one of the account's lessons, its own or downloaded ones. */
    private static Reply missingData(Account account, String uuid) {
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
