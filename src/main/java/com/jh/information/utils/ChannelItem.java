/*
 * Bean filled from each entry of the articleType reply. MainActivity uses name as the tab text and
 * passes id, name and isShow to the news fragment it builds.
 */
package com.jh.information.utils;

/**
 * One article type, as the backend's articleType reply lists it: one news tab each.
 */
public class ChannelItem {

    /**
     * Boxed, so it is null if the entry has no id.
     */
    private Long id;
    private String name;
    /** 0: the type's list shows the banner. */
    private Integer isShow;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }
}
