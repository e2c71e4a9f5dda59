/*
 * Makes the picture library's image bean contract available under this app's own package name.
 */
package com.quaviren.real_estate.pic;

public interface ImageBeanInterface extends com.quaviren.picture.ImageBeanInterface {
}
