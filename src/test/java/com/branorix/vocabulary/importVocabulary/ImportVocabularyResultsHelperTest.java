/*
 * Parses a nested dictionary answer with Gson and checks that removeEmptyResponses prunes it in
 * place. A translation whose source or target is empty or blank is dropped, then every arab, rom
 * and response left with nothing under it. The surviving target comes back trimmed and keeps its
 * tags.
 */
package com.branorix.vocabulary.importVocabulary;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;

/**
 * A dictionary answer read as the import screen reads it, then cleared of empty entries.
 */
public class ImportVocabularyResultsHelperTest {

    private static final String ANSWER = "["
            + "{\"lang\":\"fr\",\"hits\":[{\"roms\":["
            + "  {\"headword\":\"chat\",\"wordclass\":\"noun\",\"arabs\":["
            + "    {\"header\":\"\",\"translations\":["
            + "      {\"source\":\"le chat\",\"target\":\" die Katze \","
            + "       \"tags\":{\"source\":[{\"type\":\"gender\",\"value\":\"m\"}],\"target\":[]}},"
            + "      {\"source\":\"chat\",\"target\":\"\"}]},"
            + "    {\"header\":\"computing\",\"translations\":[{\"source\":\"\",\"target\":\"Chat\"}]}]},"
            + "  {\"headword\":\"chatte\",\"arabs\":[{\"translations\":[]}]}, {\"headword\":\"chaton\"}]}]},"
            + "{\"lang\":\"de\",\"hits\":[{\"roms\":[{\"headword\":\"Chat\",\"arabs\":["
            + "  {\"translations\":[{\"source\":\"Chat\",\"target\":\" \"}]}]}]}]}]";

    @Test
    public void emptyTranslationsAndWhatTheyLeaveEmptyAreRemoved() {
        // The TypeToken keeps the element type Response, which erasure would drop from a plain
        // ArrayList class.
        ArrayList<Response> responses = new Gson().fromJson(ANSWER,
                new TypeToken<ArrayList<Response>>() {
                }.getType());

        new ImportVocabularyResultsHelper().removeEmptyResponses(responses);

        // The "de" response goes because its only translation has the blank target " ", which
        // leaves its rom with nothing.
        assertEquals(1, responses.size());
        assertEquals("fr", responses.get(0).getLang());
        Rom rom = responses.get(0).getHits().get(0).getRoms().get(0);
        // "chatte" goes with its empty translation list, and "chaton" goes because it has no arabs
        // at all.
        assertEquals(1, responses.get(0).getHits().get(0).getRoms().size());
        assertEquals("chat", rom.getHeadword());
        // The "computing" arab goes because its one translation has an empty source.
        assertEquals(1, rom.getArabs().size());
        Translation translation = rom.getArabs().get(0).getTranslations().get(0);
        assertEquals(1, rom.getArabs().get(0).getTranslations().size());
        assertEquals("die Katze", translation.getTarget());
        assertEquals("m", translation.getTags().getSource().get(0).getValue());
    }
}
