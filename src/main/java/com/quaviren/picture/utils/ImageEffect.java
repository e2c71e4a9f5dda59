/*
 * Effects an image can be given: none, grayscale or blur.
 */
package com.quaviren.picture.utils;

public enum ImageEffect {
    NONE,GRAY,BLUR
}
