/*
 * A city from the bundled data. Its name is a public field that NewCitySelectActivity reads
 * directly; its letters go through accessors.
 */
package com.belrevio.jindouyun.networkservice.model;

public class City {
    public String cityName;
    private String letters;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
