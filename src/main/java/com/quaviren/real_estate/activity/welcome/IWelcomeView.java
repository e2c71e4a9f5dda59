/*
 * Welcome screen view contract, adding nothing to the base view interface.
 */
package com.quaviren.real_estate.activity.welcome;

import com.quaviren.annotations.source.IContract;

interface IWelcomeView extends IContract.IView {
}
