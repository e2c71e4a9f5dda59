/*
 * Describes one grade of an asset type, read from JSON by Gson, and exposes it through
 * IAssetGrade; getStar turns the numeric gradeStar text into a row of star characters.
 */
package com.quaviren.real_estate.bean.asset.grade;

import com.google.gson.annotations.SerializedName;

public class AssetGrade implements IAssetGrade {

    /**
     * getStar appends this filled star once per grade point.
     */
    private static String star = "\u2605";
    private static String hollow_star = "\u2606";

    private String uid;

    @SerializedName("asset_type")
    private String assetType;

    @SerializedName("grade_title")
    private String gradeTitle;

    /**
     * Kept as text from JSON; getStar parses it as an integer.
     */
    @SerializedName("grade_star")
    private String gradeStar;

    private String percent;

    private String description;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public String getGradeStar() {
        return gradeStar;
    }

    public void setGradeStar(String gradeStar) {
        this.gradeStar = gradeStar;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    public String getTitle() {
        return getGradeTitle();
    }

    /**
     * Parses gradeStar and appends one filled star per point, so "3" gives three stars and "0" or
     * a negative number gives an empty string; a null or non-numeric gradeStar makes
     * Integer.valueOf throw NumberFormatException.
     */
    @Override
    public String getStar() {
        String starState = "";
        int star_num = Integer.valueOf(gradeStar);
        for (int i =0; i < star_num; i++){
            starState += star;
        }
        return starState;
    }

    @Override
    public String getAssetGradeUid() {
        return getUid();
    }
}
