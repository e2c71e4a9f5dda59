/*
 * A FileProvider subclass that adds nothing, so all of its behaviour comes from FileProvider
 * itself.
 */
package com.quaviren.real_estate.provider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {

}
