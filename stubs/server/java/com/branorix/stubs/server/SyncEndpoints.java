// STAND-IN: part of the stand-in for the trainer's server (see StandInServer). Synchronization:
// each account's own lessons, words (entries) and usage examples, kept in memory, and the missing
// word data (server id, creation date) of a lesson.
package com.branorix.stubs.server;

import static com.branorix.stubs.server.StandInServer.signedIn;

import com.branorix.stubs.server.ServerState.Account;
import com.branorix.stubs.server.StandInServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class SyncEndpoints implements StandInServer.Endpoints {

    private static final String[] TABLES = {"lessons", "entries", "examples"};

    /** One account's rows of each table by uuid; deleted rows stay, flagged. */
    private static final class Rows {
        final Map<String, Map<String, JsonObject>> tables = new HashMap<>();

        Map<String, JsonObject> table(String name) {
            return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
        }
    }

    @Override
    public void register(StandInServer server) {
        Map<Account, Rows> accounts = new HashMap<>();
        long[] lastEntryId = {highestCatalogueEntryId(server.state)};
        // Takes the device's changed rows (any of the three tables), answers all the account's
        // rows. Entries get their server id and creation date when first seen; those are not in
        // the answer (the missing-data call gives them).
        server.on("POST", "synchronization", signedIn((call, account) -> {
            Rows rows = accounts.computeIfAbsent(account, key -> new Rows());
            JsonObject answer = new JsonObject();
            for (String name : TABLES) {
                Map<String, JsonObject> table = rows.table(name);
                for (JsonElement element : call.body.getAsJsonArray(name)) {
                    JsonObject row = element.getAsJsonObject();
                    JsonObject stored = table.computeIfAbsent(row.get("uuid").getAsString(),
                            key -> new JsonObject());
                    row.entrySet().forEach(field -> stored.add(field.getKey(), field.getValue()));
                    if (name.equals("entries") && !stored.has("id")) {
                        stored.addProperty("id", ++lastEntryId[0]);
                        stored.addProperty("created_at", System.currentTimeMillis());
                    }
                }
                JsonArray all = new JsonArray();
                for (JsonObject stored : table.values()) {
                    JsonObject row = stored.deepCopy();
                    row.remove("id");
                    row.remove("created_at");
                    all.add(row);
                }
                answer.add(name, all);
            }
            return new Reply(200, answer);
        }));
        // The account's own lessons first, then the shop's lessons it owns.
        server.on("GET", "lessons/{uuid}/missing_entries_data_for_mobile_database",
                signedIn((call, account) -> {
                    String uuid = call.params.get("uuid");
                    Rows rows = accounts.get(account);
                    JsonObject lesson = rows == null ? null : rows.table("lessons").get(uuid);
                    if (lesson == null || lesson.get("deleted").getAsBoolean()) {
                        return ShopEndpoints.missingData(server.state, account, uuid);
                    }
                    JsonArray entries = new JsonArray();
                    for (JsonObject entry : rows.table("entries").values()) {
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
                }));
    }

    /** Server ids of synchronized entries follow those of the catalogue's words. */
    private static long highestCatalogueEntryId(ServerState state) {
        long highest = 0;
        for (ServerState.Product product : state.products.values()) {
            for (JsonElement lesson : product.lessonPackage.getAsJsonArray("lessons")) {
                for (JsonElement entry : lesson.getAsJsonObject().getAsJsonArray("entries")) {
                    highest = Math.max(highest, entry.getAsJsonObject().get("id").getAsLong());
                }
            }
        }
        return highest;
    }
}
