/*
 * Plain bean with one property per JSON key of an article entry. Ids and counts are boxed Long, so
 * a key missing from the reply leaves them null rather than zero. The publish time stays the
 * backend's raw text.
 */
package com.jh.information.entity;

/**
 * One article as the backend's article list and recommend replies carry it.
 */
public class ArticleList {

    /**
     * Boxed, so it is null rather than 0 when the entry has no id.
     */
    private Long alId;
    private String articleImage;
    private String articleTitle;
    private String publishTime;
    private Long readCount;

    public Long getAlId() {
        return alId;
    }

    public void setAlId(Long alId) {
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Long getReadCount() {
        return readCount;
    }

    public void setReadCount(Long readCount) {
        this.readCount = readCount;
    }
}
