/*
 * Persists the user's country, region and city as three string entries through PreferenceHelper on
 * the application context, behind a lazily created singleton. Setters write at once. Getters read
 * the value back, log it at error level under a tag made of LOCAL_ADDRESS_LABEL plus a per-field
 * suffix, and return it.
 */
package com.lorsanex.android_fr.utils;

import com.lorsanex.android_fr.MyApplication;

public class LocalAddressStore {
    private static LocalAddressStore instance;
    private static final String COUNTRY_KEY = "country";
    private static final String REGION_KEY = "region";
    private static final String CITY_KEY = "city";
    /**
     * Shared prefix for the log tags used by the three getters.
     */
    static final String LOCAL_ADDRESS_LABEL = "本地地址";

    private LocalAddressStore() {
    }

    public static synchronized LocalAddressStore getInstance() {
        if (instance == null) {
            instance = new LocalAddressStore();
        }
        return instance;
    }

    public void setCity(String city) {
        PreferenceHelper.getInstance(MyApplication.getApp()).putString(CITY_KEY, city);
    }

    public void setCountry(String country) {
        PreferenceHelper.getInstance(MyApplication.getApp()).putString(COUNTRY_KEY, country);

    }

    public void setRegion(String region) {
        PreferenceHelper.getInstance(MyApplication.getApp()).putString(REGION_KEY, region);

    }

    public String getCity() {
        String city = PreferenceHelper.getInstance(MyApplication.getApp()).getString(CITY_KEY, "");
        LogUtils2.logError(LOCAL_ADDRESS_LABEL + "市", city);
        return city;
    }

    public String getCountry() {
        // Country falls back to "CN" when nothing is stored, while city and region fall back to an
        // empty string.
        String country = PreferenceHelper.getInstance(MyApplication.getApp()).getString(COUNTRY_KEY, "CN");
        LogUtils2.logError(LOCAL_ADDRESS_LABEL + "国家", country);
        return country;
    }

    public String getRegion() {
        String region = PreferenceHelper.getInstance(MyApplication.getApp()).getString(REGION_KEY, "");
        LogUtils2.logError(LOCAL_ADDRESS_LABEL + "省", region);
        return region;
    }
}
