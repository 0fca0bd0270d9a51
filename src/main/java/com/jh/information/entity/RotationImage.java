/*
 * Single-property bean filled from a banner reply. The path has to be joined to the backend
 * address before an image can load.
 */
package com.jh.information.entity;

/**
 * One banner image, as a path relative to the backend's address.
 */
public class RotationImage {

    private String rotationImage;

    public String getRotationImage() {
        return rotationImage;
    }

    public void setRotationImage(String rotationImage) {
        this.rotationImage = rotationImage;
    }
}
