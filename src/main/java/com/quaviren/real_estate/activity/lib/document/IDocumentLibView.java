/*
 * Marker view contract for the document menu screen; it adds no methods.
 */
package com.quaviren.real_estate.activity.lib.document;

import com.quaviren.annotations.source.IContract;

interface IDocumentLibView extends IContract.IView {
}
