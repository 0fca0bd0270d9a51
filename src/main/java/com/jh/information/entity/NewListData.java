/*
 * Holds only display text, so a row binds these strings without converting them. Any turning of
 * numbers or times into text has to happen before the object is filled.
 */
package com.jh.information.entity;

/**
 * One row of a news list, with every value already turned into the text that the row shows.
 */
public class NewListData {

    private String alId;
    private String articleImage;
    private String articleTitle;
    /**
     * The list adapter shows month and day only when this holds a full date and time, e.g.
     * "2026-03-07 08:15:00" shows as "03-07". A bare date such as "2026-03-07" shows as an empty
     * string.
     */
    private String newTime;
    private String readCount;
    /**
     * The only field left as a number rather than text. It is boxed, so it is null when never set.
     */
    private Integer isShow;

    public String getAlId() {
        return alId;
    }

    public void setAlId(String alId) {
        this.alId = alId;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }
}
