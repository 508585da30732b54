/*
 * Holds one category or proverb row. The long constructor passes id and title to the short one and
 * then sets the two proverb texts. Its fav and uri arguments and the short constructor's thumb are
 * not stored.
 */
package com.cyviza.EnglishProverbsDictionary.model;

/**
 * A category (id, title) or a proverb of a category (id, title, meaning, reference).
 */
public class NameItem {
    private final int mId;
    private final String mTitle;
    private String mEnglishTranslation;
    private String mEnglishReference;

    public NameItem(int id, boolean fav, String title, String englishTranslation,
                    String englishReference, String uri) {
        this(id, title, null);
        mEnglishTranslation = englishTranslation;
        mEnglishReference = englishReference;
    }

    public NameItem(int id, String englishTitle, String thumb) {
        mId = id;
        mTitle = englishTitle;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getEnglishTranslation() {
        return mEnglishTranslation;
    }

    public String getEnglishReference() {
        return mEnglishReference;
    }
}
