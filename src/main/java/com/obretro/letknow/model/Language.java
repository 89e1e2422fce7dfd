package com.obretro.letknow.model;

/**
 * Model class representing a language with its details.
 */
public class Language {
    /**
     * Only the name has a setter; language_id is set solely by deserialization and is 0 when
     * absent.
     */
    private int language_id;
    private String language_name;

    /**
     * Get the language ID.
     * @return The language ID.
     */
    public int getLanguage_id() {
        return language_id;
    }

    /**
     * Get the language name.
     * @return The language name.
     */
    public String getLanguage_name() {
        return language_name;
    }

    /**
     * Set the language name.
     * @param language_name The new language name.
     */
    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }
}
