/*
 * Serializable bean for one selectable address node, holding an id, a plain label, an alias string
 * and further language fields. getAddress picks the text to show from the alias, which it parses
 * as a JSON object keyed by language code, and falls back to the plain label.
 */
package com.quaviren.real_estate.bean.address;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AddressSelectBean implements Serializable {

    private String uid;
    private String nodeText;
    private String nodeTextAlias;
    private String en;

    private String zh_cn;

    private String kh;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNodeText() {
        return nodeText;
    }

    public void setNodeText(String nodeText) {
        this.nodeText = nodeText;
    }

    public String getNodeTextAlias() {
        return nodeTextAlias;
    }

    public void setNodeTextAlias(String nodeTextAlias) {
        this.nodeTextAlias = nodeTextAlias;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh_cn() {
        return zh_cn;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_cn = zh_cn;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getAddress() {
        String languageValue = "";
        // 默认使用英语
        if (TextUtils.isEmpty(languageValue) || "zh_cn".equals(languageValue))
            languageValue = "en";
        // Example: an alias of {"en":"Main St"} returns "Main St". Invalid JSON, a missing "en"
        // key (get throws JSONException) or a non-String value (the cast throws
        // ClassCastException) is caught and returns nodeText instead.
        try {
            JSONObject obj = new JSONObject(getNodeTextAlias());
            return (String) obj.get(languageValue);
        } catch (Exception e) {
            return getNodeText();
        }
    }
}
