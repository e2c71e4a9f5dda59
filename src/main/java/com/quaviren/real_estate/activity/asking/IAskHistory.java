/*
 * Display fields that one earlier interview record supplies for a history row.
 */
package com.quaviren.real_estate.activity.asking;

public interface IAskHistory {
    String getDisplayName();

    String getDisplayRespondentType();

    String getEvaluation();

    String getRemark();
}
