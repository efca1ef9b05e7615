/*
 * Holds one image string, null until filled from outside.
 */
package com.garlelor.mall.entity;

public class TypeImgEntity {
    private String image;

    public String getImage() {
        return image;
    }
}
