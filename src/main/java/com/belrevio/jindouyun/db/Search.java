/*
 * Holds one stored search: its row id, the word searched and the kind of search as an int code.
 */
package com.belrevio.jindouyun.db;

/**
 * 搜索记录
 */
public class Search {

    private int id;
    private String word;
    /**
     * Plain int with no range check here; it reads 0 when never set.
     */
    private int searchType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
