/*
 * Checks UpdateBean.isNewVersion, which compares dotted versions part by part as numbers, so
 * 1.1.10 beats 1.1.9.
 */
package com.quaviren.real_estate.bean;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import org.junit.Test;

public class UpdateBeanTest {
    /**
     * Builds the bean from JSON with version as a string or a JSON null.
     */
    private static boolean newer(String server, String current) {
        return new Gson().fromJson("{\"version\":" + (server == null ? "null" : "\"" + server + "\"") + "}", UpdateBean.class).isNewVersion(current);
    }

    @Test
    public void versionsCompareAsNumbersPartByPart() {
        assertTrue(newer("1.1.10", "1.1.9"));
        assertTrue(newer("1.2", "1.1.4"));
        assertTrue(newer("2.0.0", "1.9.9"));
        assertTrue(newer("1.1.4.1", "1.1.4"));
        assertFalse(newer("1.1.4", "1.1.4"));
        // A trailing zero part counts as equal, not newer.
        assertFalse(newer("1.1.4.0", "1.1.4"));
        assertFalse(newer("1.1.3", "1.1.4"));
        assertFalse(newer("1.0.99", "1.1.4"));
        // A leading v does not stop the comparison.
        assertTrue(newer("v1.2.0", "1.1.4"));
        assertFalse(newer(null, "1.1.4"));
    }
}
