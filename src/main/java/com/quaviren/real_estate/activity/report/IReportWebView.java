/*
 * View contract for the report screen, adding nothing to IContract.IView.
 */
package com.quaviren.real_estate.activity.report;

import com.quaviren.annotations.source.IContract;

interface IReportWebView extends IContract.IView {
}
