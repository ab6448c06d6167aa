// STAND-IN: part of the stand-in for the trainer's server (see StandInServer). In-memory state:
// accounts, their tokens and products, the shop catalogue and redemption codes.
package com.branorix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Loaded from the catalogue file (stubs/server/catalogue.json); endpoints read and change it.
 * Lesson, word and example uuids are derived from the product id and positions, so they stay the
 * same from run to run.
 */
public final class ServerState {

    public static final class Account {
        public int id;
        public String login;
        public String password;
        public String email;
        public String firstName = "";
        public String lastName = "";
        public String locale = "en";
        public String facebookToken;
        public String googleToken;
        public final Set<String> owned = new HashSet<>();
        /** Synchronized rows (SyncEndpoints): table ("lessons", "entries", "examples") to uuid to row. */
        public final Map<String, Map<String, JsonObject>> synced = new HashMap<>();
    }

    public static final class Product {
        public String id;
        public String dictionary;
        public boolean free;
        /** {dictionary, headline, lessons} as the download answers it. */
        public JsonObject lessonPackage;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new HashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    /** Redemption code to product id. */
    public final Map<String, String> codes = new HashMap<>();
    /** The highest server id given to a word so far. */
    public long lastEntryId;

    static ServerState load(Path catalogue) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8)).getAsJsonObject();
        ServerState state = new ServerState();
        long createdAt = data.get("created_at").getAsLong();
        long entryId = 0;
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject item = element.getAsJsonObject();
            Product product = new Product();
            product.id = item.get("product_id").getAsString();
            product.dictionary = item.get("dictionary").getAsString();
            product.free = item.get("free").getAsBoolean();
            JsonArray lessons = new JsonArray();
            JsonArray items = item.getAsJsonArray("lessons");
            for (int l = 0; l < items.size(); l++) {
                JsonObject lesson = new JsonObject();
                String key = product.id + "/" + l;
                lesson.addProperty("uuid", uuid(key));
                lesson.addProperty("title", items.get(l).getAsJsonObject().get("title").getAsString());
                JsonArray entries = new JsonArray();
                JsonArray words = items.get(l).getAsJsonObject().getAsJsonArray("entries");
                for (int w = 0; w < words.size(); w++) {
                    JsonArray word = words.get(w).getAsJsonArray();
                    JsonObject entry = new JsonObject();
                    entry.addProperty("uuid", uuid(key + "/" + w));
                    entry.addProperty("id", ++entryId);
                    entry.addProperty("source_expression", word.get(0).getAsString());
                    entry.addProperty("target_expression", word.get(1).getAsString());
                    entry.addProperty("created_at", createdAt + entryId);
                    JsonArray examples = new JsonArray();
                    for (int x = 2; x < word.size(); x++) {
                        JsonObject example = new JsonObject();
                        example.addProperty("content", word.get(x).getAsString());
                        example.addProperty("uuid", uuid(key + "/" + w + "/" + x));
                        examples.add(example);
                    }
                    entry.add("examples", examples);
                    entries.add(entry);
                }
                lesson.add("entries", entries);
                lessons.add(lesson);
            }
            product.lessonPackage = new JsonObject();
            product.lessonPackage.addProperty("dictionary", product.dictionary);
            product.lessonPackage.add("headline", item.get("headline"));
            product.lessonPackage.add("lessons", lessons);
            state.products.put(product.id, product);
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject item = element.getAsJsonObject();
            Account account = state.addAccount(item.get("login").getAsString(),
                    item.get("password").getAsString(), item.get("email").getAsString());
            account.firstName = item.get("first_name").getAsString();
            account.lastName = item.get("last_name").getAsString();
            account.locale = item.get("locale").getAsString();
            account.facebookToken = item.get("facebook_token").getAsString();
            account.googleToken = item.get("google_token").getAsString();
            item.getAsJsonArray("owns").forEach(id -> account.owned.add(id.getAsString()));
        }
        data.getAsJsonObject("codes").entrySet()
                .forEach(code -> state.codes.put(code.getKey(), code.getValue().getAsString()));
        state.lastEntryId = entryId;
        return state;
    }

    public Account addAccount(String login, String password, String email) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.login = login;
        account.password = password;
        account.email = email;
        accounts.put(login, account);
        return account;
    }

    public String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    public Account accountForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Account accountWhere(java.util.function.Predicate<Account> test) {
        return accounts.values().stream().filter(test).findFirst().orElse(null);
    }

    private static String uuid(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
