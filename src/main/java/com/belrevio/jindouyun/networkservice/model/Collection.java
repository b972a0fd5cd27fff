/*
 * Holds only an activated state as an int; no meaning for each number is set here.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Collection {
    private int activated;

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }
}
