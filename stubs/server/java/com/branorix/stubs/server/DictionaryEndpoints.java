// STAND-IN: the look-up of the maker's online dictionary, which cannot be had here. It looks the
// word up in a small dictionary file (stubs/server/dictionary.json) and answers in the shape the
// import screen reads.
package com.branorix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * POST dictionary with {"query": word, "language": its ISO code, "dictionary": both codes in
 * alphabetical order, e.g. "defr"}. The answer is an array of responses {"lang", "hits": [{"roms":
 * [entry]}]}: first the entries whose headword is the word in its language, then those in the
 * dictionary's other language; a direction without entries is left out, so an unknown word gives
 * an empty array. The file holds, for each dictionary, a list of entries {"lang", "headword",
 * "wordclass", "arabs": [{"header", "translations": [{"source", "target", "tags"}]}]}.
 */
final class DictionaryEndpoints implements StandInServer.Endpoints {

    private static final Path DICTIONARY = Paths.get("stubs/server/dictionary.json");

    private final JsonObject dictionaries;

    DictionaryEndpoints() {
        try {
            dictionaries = JsonParser.parseString(new String(Files.readAllBytes(DICTIONARY),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void register(StandInServer server) {
        server.on("POST", "dictionary", this::lookUp);
    }

    private StandInServer.Reply lookUp(StandInServer.Call call) {
        String word = call.text("query").trim();
        String language = call.text("language");
        String dictionary = call.text("dictionary");
        if (!dictionary.startsWith(language) && !dictionary.endsWith(language)) {
            return StandInServer.Reply.error(400, "language not in dictionary");
        }
        String otherLanguage = dictionary.startsWith(language)
                ? dictionary.substring(language.length())
                : dictionary.substring(0, dictionary.length() - language.length());
        JsonArray entries = dictionaries.has(dictionary)
                ? dictionaries.getAsJsonArray(dictionary) : new JsonArray();
        JsonArray answer = new JsonArray();
        for (String direction : new String[]{language, otherLanguage}) {
            JsonArray hits = new JsonArray();
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("lang").getAsString().equals(direction)
                        && entry.get("headword").getAsString().equalsIgnoreCase(word)) {
                    JsonObject rom = entry.deepCopy();
                    rom.remove("lang");
                    JsonArray roms = new JsonArray();
                    roms.add(rom);
                    JsonObject hit = new JsonObject();
                    hit.add("roms", roms);
                    hits.add(hit);
                }
            }
            if (hits.size() > 0) {
                JsonObject response = new JsonObject();
                response.addProperty("lang", direction);
                response.add("hits", hits);
                answer.add(response);
            }
        }
        return new StandInServer.Reply(200, answer);
    }
}
