package com.branorix.utils;

import android.content.Context;

import java.util.Random;

/**
 * Random letters of a language's alphabet, to fill a game board around a word. The alphabet is
 * the string resource "letters_" + ISO code; a language without one gets the English alphabet.
 */
public class LetterGenerator {

    private static final String LETTERS_PREFIX = "letters_";
    private static final String DEFAULT_ISO_CODE = "en";

    private final Random random = new Random();
    private char[] letters;
    private int next;

    /**
     * Draws count letters; getLetter hands them out in turn.
     */
    public void init(String isoCode, Context context, int count) {
        String alphabet = alphabet(isoCode, context);
        letters = new char[Math.max(count, 1)];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = alphabet.charAt(random.nextInt(alphabet.length()));
        }
        next = 0;
    }

    public char getLetter() {
        char letter = letters[next];
        next = (next + 1) % letters.length;
        return letter;
    }

    private static String alphabet(String isoCode, Context context) {
        int id = context.getResources().getIdentifier(LETTERS_PREFIX + isoCode, "string", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(LETTERS_PREFIX + DEFAULT_ISO_CODE, "string", context.getPackageName());
        }
        return context.getString(id);
    }
}
