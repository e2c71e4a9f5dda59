/*
 * Presenter contract for the report screen; it declares no methods.
 */
package com.quaviren.real_estate.activity.report;

interface IReportWebPresenter {

}
