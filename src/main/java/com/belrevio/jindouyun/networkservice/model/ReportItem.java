/*
 * One report reason in a choice list: its text and whether it is chosen.
 */
package com.belrevio.jindouyun.networkservice.model;

public class ReportItem {
    private String content;
    /**
     * False until setChooseFlag(true) is called; its boolean getter is named isChooseFlag.
     */
    private boolean chooseFlag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChooseFlag() {
        return chooseFlag;
    }

    public void setChooseFlag(boolean chooseFlag) {
        this.chooseFlag = chooseFlag;
    }
}
