package cn.jiguang.privates.core;

/**
 * The report server's address. It is a setting (see JCorePrivatesApi.init), empty until set.
 */
public class ReportApi {
    public static String reportUrl = "";
}
