/*
 * Wraps one image address; it is Serializable so these can travel in an Intent extra.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.io.Serializable;

public class Image implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
