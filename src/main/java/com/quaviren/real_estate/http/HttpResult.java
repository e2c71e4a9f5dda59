/*
 * Models a server response envelope whose field names match the upper-case JSON keys exactly. Gson
 * can therefore map them by name with no annotations.
 */
package com.quaviren.real_estate.http;

/**
 * Response envelope {"STS":..,"CODE":..,"MSG":..,"DATA":..}; DATA is kept as its JSON text.
 */
public class HttpResult {

    private boolean STS;

    private int CODE;

    private String MSG;

    /**
     * Held as text rather than a typed bean, so this one envelope type serves every payload shape.
     */
    private String DATA;

    public boolean isSTS() {
        return STS;
    }

    public void setSTS(boolean STS) {
        this.STS = STS;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }
}
