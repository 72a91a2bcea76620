/*
 * Holds the base URL and domain as reassignable statics, plus fixed links to the agreement and
 * privacy pages.
 */
package com.lorsanex.android_fr.api2;

public class UrlConfig {


    //请求地址
    public static String baseUrl = "https://api.example";
    public static String domain = "news.example";

    //协议
    public static final String agreementUrl = "https://h5.example/h5/agreement.html";

    //私有协议
    public static final String privacyUrl = "https://h5.example/h5/privacy.html";


}
