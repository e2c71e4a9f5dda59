/*
 * Reacts to API errors by code: code 1004 restarts login with the application context, and every
 * other code is ignored.
 */
package com.quaviren.real_estate.http;

import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.utils.LoginUtil;
import com.quaviren.rxhttp.exception.ApiException;

public class ApiExceptionClassifier {

  public static void afterApiExceptionThrow(ApiException e) {

    switch (e.code) {
      case 1004://重新登陆
        LoginUtil.getInstance().login(RealEstateApplication.getAppContext(), true);
        break;
    }
  }
}
