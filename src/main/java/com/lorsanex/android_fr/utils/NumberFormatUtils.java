/*
 * Turns counts into display numbers: ratios rounded to four decimals, integer percentages and
 * percentage pairs as text, and abbreviated counts in units of 10,000 (万 or w) or 100,000,000 (亿),
 * in several variants capped at 500万. The DecimalFormat-based methods use its default half-even
 * rounding, and the abbreviations use BigDecimal half-up rounding.
 */
package com.lorsanex.android_fr.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {

    /**
     * 返回分子除以分母的值，保留四位小数。
     */
    public static Double getRatio(long numerator, long denominator) {
        //分子为0，返回0 ，分子不为0，分母为0，返回1
        if (numerator == 0)
            return 0.00;
        else if (denominator == 0)
            return 1.00;
        // Locale.US keeps the decimal point a dot so parseDouble accepts the text. For example, 1
        // and 3 format to "0.3333" and return 0.3333.
        DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));// 格式化小数，不足的补0
        String ratioText = df.format((double) numerator / denominator);// 返回的是String类型的
        LogUtils2.logError("保留2位小数", ratioText);
        LogUtils2.logError("保留2位小数", "" + Double.parseDouble(ratioText));
        return Double.parseDouble(ratioText);
    }

    /**
     * 返回百分比，百分号前的数值
     */
    public static int getPercent(long numerator, long denominator){
        // Pattern "#" rounds to a whole number, half-even; for example, 1 of 8 is 12.5 and becomes
        // 12.
        DecimalFormat df = new DecimalFormat("#");
        float f = (float) numerator/(float) denominator*100;
        return Integer.parseInt(df.format(f));
    }

    public static String[] getPercentPair(long left, long right) {
        String[] rt = new String[2];
        //分子为0，则右侧百分比为100%
        if (left == 0) {
            rt[0] = "0.00%";
            rt[1] = "100.00%";
            return rt;
        } else if (right == 0) {
            //分母为0，则左侧百分比为100%
            rt[0] = "100.00%";
            rt[1] = "0.00%";
            return rt;
        }
        // Each side's share of left+right; the two values sum to 100 before rounding. Example: 1
        // and 3 give "25%" and "75%". Only the zero cases carry two decimals.
        DecimalFormat df = new DecimalFormat("#");
        double leftPercent = ((double) left) / (left + right);
        // Deriving the right share as 1 minus the left keeps the two raw values summing to 100.
        double rightPercent = 1 - leftPercent;
        leftPercent = leftPercent * 100;
        rightPercent = rightPercent * 100;
        rt[0] = df.format(leftPercent) + "%";
        rt[1] = df.format(rightPercent) + "%";
        return rt;
    }

    public static String[] getPercentPairRaw(long left, long right) {
        String[] rt = new String[2];
        //分子为0，则右侧百分比为100%
        if (left == 0) {
            if(right == 0){
                // Both zero give "0" and "0". Right alone being zero falls through to the formula
                // below, giving "100" and "0".
                rt[0] = "0";
                rt[1] = "0";
            }else {
                rt[0] = "0";
                rt[1] = "100";
            }
            return rt;
        }
        DecimalFormat df = new DecimalFormat("#");
        double leftPercent = ((double) left) / (left + right);
        double rightPercent = 1 - leftPercent;
        leftPercent = leftPercent * 100;
        rightPercent = rightPercent * 100;
        rt[0] = df.format(leftPercent) ;
        rt[1] = df.format(rightPercent);
        return rt;
    }

    public static String getPercentString(long left, long right) {
        // Left is taken as a share of right, not of the total, and "#.##" drops trailing zeros, so
        // 1 and 3 give "33.33" and 1 and 4 give "25".
        DecimalFormat df = new DecimalFormat("#.##");
        float question = ((float) left / (float) right) * 100;
        return df.format(question);
    }

    /**
     * Below 10,000 the count shows as it is. From 10,000 up to 4,999,999 it is divided by 10,000
     * and rounded half-up to one decimal, so 12,345 becomes "1.2万" and 4,999,999 becomes "500.0万".
     * From 5,000,000 it shows "500万+".
     */
    public static String formatNumberCapped(long praiseCount) {
        String praiseContent = "";
        if (praiseCount <= 0) {
            praiseContent = "0";
        } else if (praiseCount < 10000) {
            praiseContent = praiseCount + "";
        } else if (praiseCount >= 10000 && praiseCount < 5000000) {
            double scaled = ((double) praiseCount) / 10000;
            BigDecimal bigDecimal = new BigDecimal(scaled);
            double roundedScaled = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Appending the double keeps a trailing ".0" on whole results, so 10,000 shows as
            // "1.0万".
            praiseContent = roundedScaled + "万";
        } else {
            praiseContent = "500万+";
        }
        return praiseContent;
    }

    public static String formatNumberYi(long praiseCount) {
        String praiseContent = "";
        if (praiseCount <= 0) {
            praiseContent = "0";
        } else if (praiseCount < 10000) {
            praiseContent = praiseCount + "";
        } else if (praiseCount < 100000000 && praiseCount >= 10000) {
            double scaled = ((double) praiseCount) / 10000;
            BigDecimal bigDecimal = new BigDecimal(scaled);
            double roundedScaled = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            praiseContent = roundedScaled + "w";
        } else {
            double scaled = ((double) praiseCount) / 100000000;
            BigDecimal bigDecimal = new BigDecimal(scaled);
            double roundedScaled = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            praiseContent = roundedScaled + "亿";
        }
        return praiseContent;
    }

    /**
     * 格式化数字，以万为单位保留一位小数（不带单位），不小于500万的按照500处理
     *
     * @param praiseCount 数量
     */
    public static String formatNumberLimited(long praiseCount) {
        String praiseContent = "";
        // Like formatNumberWan without the unit, so callers append their own. From 5,000,000 it
        // returns the bare "500".
        if (praiseCount <= 0) {
            praiseContent = "0";
        } else if (praiseCount < 10000) {
            praiseContent = praiseCount + "";
        } else if (praiseCount < 5000000 && praiseCount >= 10000) {
            double scaled = ((double) praiseCount) / 10000;
            BigDecimal bigDecimal = new BigDecimal(scaled);
            double roundedScaled = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            praiseContent = roundedScaled + "";
        } else {
            praiseContent = 500 + "";
        }
        return praiseContent;
    }

    /**
     * 格式化数字，以万为单位保留一位小数，展示为X.X万，不小于500万的展示为500万+
     *
     * @param praiseCount 数量
     */
    public static String formatNumberWan(long praiseCount) {
        String praiseContent = "";
        if (praiseCount <= 0) {
            praiseContent = "0";
        } else if (praiseCount < 10000) {
            praiseContent = praiseCount + "";
        } else if (praiseCount >= 10000 && praiseCount < 5000000) {
            double scaled = ((double) praiseCount) / 10000;
            BigDecimal bigDecimal = new BigDecimal(scaled);
            double roundedScaled = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            praiseContent = roundedScaled + "万";
        } else {
            praiseContent = "500万+";
        }
        return praiseContent;
    }

    /**
     * Gives the same result as formatNumberCapped and formatNumberWan for every input.
     */
    public static String formatNumber(long praiseCount) {
        String praiseContent = "";
        if (praiseCount <= 0) {
            praiseContent = "0";
        } else if (praiseCount < 10000) {
            praiseContent = praiseCount + "";
        } else if (praiseCount >= 10000 && praiseCount < 5000000) {
            double scaled = ((double) praiseCount) / 10000;
            BigDecimal bigDecimal = new BigDecimal(scaled);
            double roundedScaled = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            praiseContent = roundedScaled + "万";
        } else {
            praiseContent = "500万+";
        }
        return praiseContent;
    }
}
