/*
 * Immutable holder for one row of either table. DataManager.read builds it, and the getters return
 * the stored values unchanged.
 */
package com.QualaZo.DicionarySynonArabic.fragments;

/**
 * One dictionary entry; is_fav is 1 for a favourite.
 */
public class Word {

    private final int id;
    private final String word, words, meaning;
    private final int is_fav;

    /**
     * The parameter order matches read()'s projection: id, word, words, meaning, is_fav.
     */
    public Word(int id, String word, String words, String meaning, int is_fav) {
        this.id = id;
        this.word = word;
        this.words = words;
        this.meaning = meaning;
        this.is_fav = is_fav;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getWords() {
        return words;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getIs_fav() {
        return is_fav;
    }
}
