/*
 * Marker presenter contract for the document menu, adding no methods to IPresenter.
 */
package com.quaviren.real_estate.activity.lib.document;

import com.quaviren.annotations.source.IContract;

interface IDocumentPresenter extends IContract.IPresenter {
}
