package com.branorix.games.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branorix.language.LanguagesWithAbbreviations;
import com.branorix.utils.AbbreviationsProviderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SynonymsTest {

    @Test
    public void acceptsVariantsAndLeavesOutBracketsAbbreviationsAndThreeDots() {
        AbbreviationsProviderImpl abbreviations = AbbreviationsProviderImpl.getInstance(RuntimeEnvironment.getApplication());
        Synonyms german = new Synonyms(LanguagesWithAbbreviations.getLanguageWithIsoCode("de"), abbreviations);

        // Variants: any of them, or several, in any order; case and spaces do not count.
        assertTrue(german.checkLexiTestUserAnswer(" wagen ", "Auto, Wagen; Karre/Kiste"));
        assertTrue(german.checkLexiTestUserAnswer("Kiste, Auto", "Auto, Wagen; Karre/Kiste"));
        assertFalse(german.checkLexiTestUserAnswer("Auto, Bus", "Auto, Wagen"));
        assertFalse(german.checkLexiTestUserAnswer("  ", "Auto"));

        // Brackets: the part may be left out or typed; a separator inside them splits nothing.
        assertTrue(german.checkLexiTestUserAnswer("freuen", "(sich) freuen"));
        assertTrue(german.checkLexiTestUserAnswer("sich freuen", "(sich) freuen"));
        assertTrue(german.checkLexiTestUserAnswer("Bank", "Bank (Geld, Sitz)"));
        assertFalse(german.checkLexiTestUserAnswer("Sitz", "Bank (Geld, Sitz)"));

        // Abbreviations of the target language may be left out, another language's may not.
        assertTrue(german.checkLexiTestUserAnswer("helfen", "jdm. helfen"));
        assertTrue(german.checkLexiTestUserAnswer("jdm helfen", "jdm. helfen"));
        Synonyms english = new Synonyms(true, LanguagesWithAbbreviations.getLanguageWithIsoCode("en"), abbreviations);
        assertTrue(english.checkLexiTestUserAnswer("give", "to give sb sth"));
        assertFalse(english.checkLexiTestUserAnswer("helfen", "jdm. helfen"));

        // Three dots: typed as "..." or as the soup's one symbol, or left out.
        String soupAnswer = "sich freuen auf ...".replace("...", Synonyms.THREE_DOTS_SYMBOL);
        assertTrue(german.produceSetWithTranslations(soupAnswer).containsAll(german.normalizeUserAnswer("sich freuen auf " + Synonyms.THREE_DOTS_SYMBOL)));
        assertTrue(german.checkLexiTestUserAnswer("sich freuen auf ...", "sich freuen auf …"));
        assertTrue(german.checkLexiTestUserAnswer("sich freuen auf", "sich freuen auf ..."));
    }
}
