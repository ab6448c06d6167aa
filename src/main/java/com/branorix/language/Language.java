/*
 * Catalog of supported languages, each holding two flag drawables, an ISO code, a name string
 * resource and one or more accents. Static helpers list every language, sort them by localized
 * name, or look one up by code, and the instance getters return the stored values. The nested
 * Accent enum pairs an accent code with an offline text-to-speech code, a flag for API audio
 * support and a flag drawable. It also keeps a fixed set of accents for which isAudioSupported is
 * false.
 */
package com.branorix.language;

import android.content.Context;

import com.branorix.R;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Language {
    /**
     * The first drawable argument is what getFlagResID returns and the second is what
     * getFlagIconIdReverted returns.
     */
    ENGLISH(R.drawable.flagge_en_reverted, R.drawable.flagge_en,
            "en", R.string.en, Accent.ENGLISH_GB_ACCENT, Accent.ENGLISH_US_ACCENT),
    SPANISH(R.drawable.flagge_es_reverted, R.drawable.flagge_es,
            "es", R.string.es, Accent.SPANISH_ES_ACCENT, Accent.SPANISH_MX_ACCENT),
    FRENCH(R.drawable.flagge_fr_reverted, R.drawable.flagge_fr,
            "fr", R.string.fr, Accent.FRENCH_CA_ACCENT, Accent.FRENCH_FR_ACCENT),
    /**
     * The pt_br accent is listed first, so it is index 0 in getAccents for Portuguese.
     */
    PORTUGUESE(R.drawable.flagge_por_reverted, R.drawable.flagge_por,
            "pt", R.string.pt, Accent.PORTUGUESE_BR_FLAG, Accent.PORTUGUESE_PT_ACCENT),
    GREEK(R.drawable.flagge_el_reverted, R.drawable.flagge_el,
            "el", R.string.el, Accent.GREEK_ACCENT),
    GERMAN(R.drawable.flagge_de_reverted, R.drawable.flagge_de,
            "de", R.string.de, Accent.GERMAN_ACCENT),
    RUSSIAN(R.drawable.flagge_ru_reverted, R.drawable.flagge_ru,
            "ru", R.string.ru, Accent.RUSSIAN_ACCENT),
    SLOVENIAN(R.drawable.flagge_sl_reverted, R.drawable.flagge_sl,
            "sl", R.string.sl, Accent.SLOVENIAN_ACCENT),
    TURKISH(R.drawable.flagge_tr_reverted, R.drawable.flagge_tr, "tr",
            R.string.tr, Accent.TURKISH_ACCENT),
    LATIN(R.drawable.flagge_la_reverted, R.drawable.flagge_la, "la",
            R.string.la, Accent.LATIN_ACCENT),
    DANISH(R.drawable.flagge_da_reverted, R.drawable.flagge_da,
            "da", R.string.da, Accent.DANISH_ACCENT),
    CZECH(R.drawable.flagge_cs_reverted, R.drawable.flagge_cs, "cs",
            R.string.cs, Accent.CZECH_ACCENT),
    HUNGARIAN(R.drawable.flagge_hu_reverted, R.drawable.flagge_hu,
            "hu", R.string.hu, Accent.HUNGARIAN_ACCENT),
    DUTCH(R.drawable.flagge_nl_reverted, R.drawable.flagge_nl, "nl",
            R.string.nl, Accent.DUTCH_ACCENT),
    NORWEGIAN(R.drawable.flagge_no_reverted, R.drawable.flagge_no,
            "no", R.string.no, Accent.NORWEGIAN_ACCENT),
    SWEDISH(R.drawable.flagge_sv_reverted, R.drawable.flagge_sv, "sv",
            R.string.sv, Accent.SWEDISH_ACCENT),
    JAPANESE(R.drawable.flagge_jp_reverted, R.drawable.flagge_jp, "ja",
            R.string.jp, Accent.JAPANESE_ACCENT),
    CROATIAN(R.drawable.flagge_cro_reverted, R.drawable.flagge_cro, "hr",
            R.string.hr, Accent.CROATIAN_ACCENT),
    ITALIAN(R.drawable.flagge_it_reverted, R.drawable.flagge_it, "it",
            R.string.it, Accent.ITALIAN_ACCENT),
    POLISH(R.drawable.flagge_pl_reverted, R.drawable.flagge_pl, "pl",
            R.string.pl, Accent.POLISH_ACCENT),
    BULGARIAN(R.drawable.flagge_bg_reverted, R.drawable.flagge_bg, "bg",
            R.string.bg, Accent.BULGARIAN_ACCENT),
    SERBIAN(R.drawable.flagge_sr_reverted, R.drawable.flagge_sr, "sr",
            R.string.sr, Accent.SERBIAN_ACCENT),
    FINNISH(R.drawable.flagge_fi_reverted, R.drawable.flagge_fi, "fi",
            R.string.fi, Accent.FINNISH_ACCENT),
    ICELANDIC(R.drawable.flagge_is_reversed, R.drawable.flagge_is, "is",
            R.string.is, Accent.ICELANDIC_ACCENT),
    ROMANIAN(R.drawable.flagge_ro_reversed, R.drawable.flagge_ro, "ro",
            R.string.ro, Accent.ROMANIAN_ACCENT),
    SLOVAK(R.drawable.flagge_sk_reversed, R.drawable.flagge_sk, "sk",
            R.string.sk, Accent.SLOVAK_ACCENT);

    /**
     * Fixed-size list backed by the varargs array, so add or remove throws
     * UnsupportedOperationException.
     */
    private List<Accent> accents;

    private int flagIconId;
    private final int flagIconIdReverted;

    private String isoCode;

    private int nameStringId;

    Language(int flagIconId, int flagIconIdReverted, String isoCode, int nameStringId,
             Accent... accents) {
        this.flagIconId = flagIconId;
        this.flagIconIdReverted = flagIconIdReverted;
        this.isoCode = isoCode;
        this.nameStringId = nameStringId;
        this.accents = Arrays.asList(accents);
    }

    public static List<Language> getAllLanguages() {
        // values() builds a new array on each call, so each caller gets its own fixed-size list
        // that it can sort without affecting others.
        return Arrays.asList(Language.values());
    }

    public static List<Language> getAllLanguagesSorted(Context context) {
        List<Language> result = getAllLanguages();
        // Compares the names as resolved by the given context, using a Collator for the default
        // locale that is obtained anew for each comparison.
        Collections.sort(result, (first, second) -> {
            Collator collator = Collator.getInstance();
            String firstName = context.getString(first.getNameStringId());
            String secondName = context.getString(second.getNameStringId());
            return collator.compare(firstName, secondName);
        });
        return result;
    }

    public static Language fromIsoCode(String isoCode) {
        for(Language language : Language.values()) {
            // Case-insensitive, so "DE" finds GERMAN; a null or unknown code matches nothing and
            // gives null.
            if(language.getISOCode().equalsIgnoreCase(isoCode)) {
                return language;
            }
        }
        return null;
    }

    public int getFlagResID() {
        return flagIconId;
    }

    public String getISOCode() {
        return isoCode;
    }

    public List<Accent> getAccents() {
        return accents;
    }

    public boolean hasTTS() {
        // True when at least one accent is listed; every constant above lists one.
        return getAccents().size() > 0;
    }

    public int getFlagIconIdReverted() {
        return flagIconIdReverted;
    }

    public int getNameStringId() {
        return nameStringId;
    }

    public String getLocalizedLanguageName(Context context) {
        return context.getString(nameStringId);
    }

    public enum Accent {
        BULGARIAN_ACCENT("bg", false, R.drawable.flagge_bg),
        CROATIAN_ACCENT("hr", false, R.drawable.flagge_cro),
        CZECH_ACCENT("cs", true, R.drawable.flagge_cs),
        DANISH_ACCENT("da", true, R.drawable.flagge_da),
        DUTCH_ACCENT("nl", true, R.drawable.flagge_nl),
        ENGLISH_GB_ACCENT("en_gb", true, R.drawable.flagge_en),
        ENGLISH_US_ACCENT("en_us", true, R.drawable.flagge_us),
        FRENCH_CA_ACCENT("fr_ca", true, R.drawable.flagge_ca),
        FRENCH_FR_ACCENT("fr", true, R.drawable.flagge_fr),
        GERMAN_ACCENT("de", true, R.drawable.flagge_de),
        GREEK_ACCENT("el", true, R.drawable.flagge_el),
        HUNGARIAN_ACCENT("hu", true, R.drawable.flagge_hu),
        ITALIAN_ACCENT("it", true, R.drawable.flagge_it),
        JAPANESE_ACCENT("ja", false, R.drawable.flagge_jp),
        LATIN_ACCENT("la", false, R.drawable.flagge_la),
        NORWEGIAN_ACCENT("no", true, R.drawable.flagge_no),
        POLISH_ACCENT("pl", true, R.drawable.flagge_pl),
        PORTUGUESE_PT_ACCENT("pt_pt", true, R.drawable.flagge_por),
        PORTUGUESE_BR_FLAG("pt_br", true, R.drawable.flagge_br),
        RUSSIAN_ACCENT("ru", true, R.drawable.flagge_ru),
        SLOVENIAN_ACCENT("sl", false, R.drawable.flagge_sl),
        /**
         * Uses the four-argument constructor: "es" is the accent code and "es_es" the offline TTS
         * code.
         */
        SPANISH_ES_ACCENT("es", "es_es", true, R.drawable.flagge_es),
        /**
         * Here "es_mx" is the accent code and "es_us" the offline TTS code.
         */
        SPANISH_MX_ACCENT("es_mx", "es_us", true, R.drawable.flagge_mx),
        SWEDISH_ACCENT("sv", true, R.drawable.flagge_sv),
        TURKISH_ACCENT("tr", true, R.drawable.flagge_tr),
        SERBIAN_ACCENT("sr", false, R.drawable.flagge_sr),
        FINNISH_ACCENT("fi", false, R.drawable.flagge_fi),
        ICELANDIC_ACCENT("is", false, R.drawable.flagge_is),
        ROMANIAN_ACCENT("ro", false, R.drawable.flagge_ro),
        SLOVAK_ACCENT("sk", false, R.drawable.flagge_sk);

        /**
         * Accents for which isAudioSupported returns false, kept apart from audioSupportedByApi:
         * JAPANESE_ACCENT has audioSupportedByApi false, yet isAudioSupported is true because it
         * is not in this list.
         */
        private static final List<Accent> EXCLUDED_FROM_TTS = Arrays.asList(CROATIAN_ACCENT,
                LATIN_ACCENT, ICELANDIC_ACCENT, SLOVENIAN_ACCENT, SERBIAN_ACCENT);
        private String accentCode;
        private String offlineTtsAccentCode;

        private boolean audioSupportedByApi;
        private int accentFlagResID;

        Accent(String accentCode, String offlineTtsAccentCode, boolean audioSupportedByApi, int accentFlagResID) {
            this.accentCode = accentCode;
            this.audioSupportedByApi = audioSupportedByApi;
            this.accentFlagResID = accentFlagResID;
            this.offlineTtsAccentCode = offlineTtsAccentCode;
        }

        /**
         * The three-argument form reuses accentCode as the offline TTS code, so GERMAN_ACCENT has
         * "de" for both.
         */
        Accent(String accentCode, boolean audioSupportedByApi, int accentFlagResID) {
            this(accentCode, accentCode, audioSupportedByApi, accentFlagResID);
        }

        public boolean isAudioSupportedByApi() {
            return audioSupportedByApi;
        }

        public boolean isAudioSupported() {
            // Checks membership in the five-entry exclusion list.
            return !EXCLUDED_FROM_TTS.contains(this);
        }

        public int getFlagResId() {
            return this.accentFlagResID;
        }

        public String getAccentCode() {
            return accentCode;
        }

        public String getOfflineTtsAccentCode() {
            return offlineTtsAccentCode;
        }
    }
}
