/*
 * A checked exception whose getMessage returns exactly the message given to the constructor.
 */
package com.quaviren.real_estate.exp;

import androidx.annotation.Nullable;

public class ParamRequiredException extends Exception {

  private String errorMsg;

  public ParamRequiredException(String errorMsg) {
    super(errorMsg);
    this.errorMsg = errorMsg;
  }

  @Nullable @Override public String getMessage() {
    return errorMsg;
  }
}
