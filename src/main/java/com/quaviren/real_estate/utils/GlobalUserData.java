/*
 * Gives one lazily created, process-wide GlobalUserData instance that has no fields of its own,
 * using double-checked locking on a volatile reference.
 */
package com.quaviren.real_estate.utils;

public class GlobalUserData {

    private static volatile GlobalUserData mInstance;
    private GlobalUserData(){

    }
    public static GlobalUserData getInstance(){
        if (mInstance == null){
            synchronized (GlobalUserData.class){
                if (mInstance == null){
                    mInstance = new GlobalUserData();
                }
            }
        }
        return mInstance;
    }
}
