/*
 * Bean with one boxed count that stays null when the reply leaves it out.
 */
package com.jh.information.entity;

/**
 * What the backend knows of this device's user.
 */
public class UserIdentifying {

    private Long readCount;

    public Long getReadCount() {
        return readCount;
    }

    public void setReadCount(Long readCount) {
        this.readCount = readCount;
    }
}
