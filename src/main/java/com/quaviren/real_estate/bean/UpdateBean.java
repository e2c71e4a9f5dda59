package com.quaviren.real_estate.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version offered by the server.
 */
public class UpdateBean {

    private String version;

    @SerializedName("file_path")
    private String filePath;

    @SerializedName("is_must")
    private int isMust;

    private String remark;

    /**
     * Compares the dotted versions part by part as numbers ("1.1.10" is newer than "1.1.9"); a
     * missing part counts as 0 and non-digits are ignored.
     */
    public boolean isNewVersion(String current) {
        if (version == null) return false;
        String[] server = version.trim().split("\\.");
        String[] local = current.trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            long s = i < server.length ? part(server[i]) : 0;
            long l = i < local.length ? part(local[i]) : 0;
            if (s != l) return s > l;
        }
        return false;
    }

    private static long part(String p) {
        String digits = p.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public String getVersion() {
        return version;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIsMust() {
        return isMust;
    }

    public String getRemark() {
        return remark;
    }
}
