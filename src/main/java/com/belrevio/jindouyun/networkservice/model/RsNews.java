/*
 * Extends News with a list of Image objects; the setter stores the given list reference as is,
 * without copying it.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

/**
 * Response model
 *
 * Fork @News
 */

public class RsNews extends News
{
    private List<Image> newsImageList;

    public List<Image> getNewsImageList() {
        return newsImageList;
    }

    public void setNewsImageList(List<Image> newsImageList) {
        this.newsImageList = newsImageList;
    }
}
