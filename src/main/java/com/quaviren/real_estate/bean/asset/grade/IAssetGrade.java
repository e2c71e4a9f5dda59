/*
 * Read-only contract for a grade's uid, title, star text, percent and description.
 */
package com.quaviren.real_estate.bean.asset.grade;

public interface IAssetGrade {

    String getAssetGradeUid();

    String getTitle();

    String getStar();

    String getPercent();

    String getDescription();
}
