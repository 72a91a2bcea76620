/*
 * Collects static string checks, conversions, and a few view and window helpers. isBlank feeds
 * isPhone, isInvalidCharsOnly and EmptyViewHelper's title binding, so its treatment of "null",
 * "0", "0.0" and "0.00" as blank carries into them.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {

    private final static String INVALID_CHAR_PATTERN = "[^0-9\u4e00-\u9fa5]";

    /**
     * Eleven digits in total: a leading 1, then one of 3 to 9, then nine more.
     */
    private static final String PHONE_PATTERN = "^1(3|4|5|6|7|8|9)\\d{9}$";

    public static void highlightFrom(int from, String text,
                                     TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        // The span runs from index from to the end; from must lie between 0 and the text length,
        // or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#15408b")),
                from, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 正则验证email合法性
     */
    public static boolean isEmail(String strEmail) {
        String strPattern = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        boolean b = false;
        try {
            b = Pattern.compile(strPattern).matcher(
                    strEmail).matches();
        } catch (Exception e) {
        }
        return b;
    }

    public static boolean isInvalidCharsOnly(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        }
        // Matches the whole string: "ab!" gives true and "ab1" false. A blank input such as "0"
        // returns false before the regex runs.
        return Pattern.compile(INVALID_CHAR_PATTERN + "+").matcher(str).matches();
    }
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // These literals count as blank, so "0.00" is blank but "0.000" is not: it passes this
        // test, and the loop finds a non-whitespace '0'.
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str) || "0".equals(str) || "0.0".equals(str) || "0.00".equals(str)) {
            return true;
        }
        // Only space, tab, CR and LF count as whitespace here.
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean isUrl(String str) {
        // 判断url的正则表达式
        String url = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        return str.trim().matches(url.trim());
    }

    public static boolean isPhone(String phone) {
        if (StringUtils.isBlank(phone)) {
            return false;
        }
        return Pattern.compile(PHONE_PATTERN).matcher(phone).matches();
    }
    public static boolean isDecimalNumber(String s) {
        // The integer part is 0 or starts with 1 to 9, followed by an optional point with up to
        // two digits. "12.5" and "1." match; "01" and "1.234" don't.
        Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后2位的数字的正则表达式
        Matcher m = p.matcher(s);
        return m.matches();
    }
    /**
     * 去除空格、换行、回车
     */
    public static String removeWhitespace(String str) {
        String dest = "";
        if (str != null) {
            // The \s* branch also matches empty spans, which are replaced with nothing, so the net
            // effect is deleting every whitespace character. A null input gives an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String maskMiddle(String str) {
        // Replaces indices 1 to 6 with "***". "abcdefghi" becomes "a***hi", and "ab" becomes
        // "a***" because the end index is clamped. An empty string throws.
        return new StringBuffer(str).replace(1, 7, "***").toString();
    }

    public static String dropFirstTwo(String str) {
        // Throws StringIndexOutOfBoundsException for strings shorter than two characters.
        return str.substring(2, str.length());
    }

    public static String normalizeChinesePunctuation(String text) {
        // Each replacement prefixes a tab, and the final trim drops tabs left at the ends, so
        // "【a】" becomes "[a\t]".
        text = text.replaceAll("【", "\t[");
        text = text.replaceAll("】", "\t]");
        text = text.replaceAll("！", "\t!");
        text = text.replaceAll("：", "\t：");
        text = text.replace(",", "\t，");
        text = text.replaceAll("。", "\t。");
        Pattern pBrace = Pattern.compile("[『』]");
        Matcher mBrace = pBrace.matcher(text);
        text = mBrace.replaceAll("");
        text = text.trim();
        return text;
    }


    /**
     * 去掉字符串中的非中文和数字
     */
    public static String stripNonChineseAndDigits(String str)
            throws PatternSyntaxException {

        String regEx = "[^0-9\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static String joinWithComma(Integer[] options) {
        // {1, 2, 3} gives "1,2,3", an empty array gives "", and a null element is written as
        // "null".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < options.length; i++) {
            stringBuffer.append(options[i]);
            if (i != options.length - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 求百分比
     */
    public static float percentage(int num1, int num2) {
        // As NumberFormatUtils.getRatio: a zero num2 gives 0 for a zero num1, else 100.
        if (num2 == 0) {
            return num1 == 0 ? 0 : 100;
        }
        //创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        //设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        // 1 of 3 gives 33.33. Locale.US without grouping writes text that parseFloat reads back.
        numberFormat.setGroupingUsed(false);
        String result = numberFormat.format((float) num1 / (float) num2 * 100);
        System.out.println("num1和num2的百分比为:" + result + "%");
        // Reads the formatted text back, so 2 of 3 gives 66.67 and 1 of 8 gives 12.5.
        return Float.parseFloat(result);
    }

    public static void resetSearchView(SearchView searchView) {
    }

    public static String toHalfWidth(String value) {
        char[] c = value.toCharArray();
        // Maps char 12288 to 32 and shifts chars 65281 to 65374 down by 65248, so 65281 becomes
        // 33. Other chars are unchanged.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static String formatWithZeroPadding(int val, int length) {
        // (7, 3) gives "007" and (-7, 3) gives "-07", since the width includes the sign. (1234, 3)
        // gives "1234", which is not truncated.
        String format = "%0" + length + "d";
        return String.format(format, val);
    }

    /**
     * 函数功能描述：编辑框获取焦点，并显示软键盘
     */
    public static void focusEditText(Activity activity, EditText editText) {
        //设置焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //打开键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    public static void setSoftInputResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //商品价格和数量相乘
    public static double multiplyMoney(String price1, String num2) {
        // setScale(2) without a rounding mode throws ArithmeticException for inputs with more than
        // two decimals, such as "1.005".
        BigDecimal price = new BigDecimal(price1).setScale(2); // 设置保留小数点位数
        BigDecimal num = new BigDecimal(num2).setScale(2); // 设置保留小数点位数
        // The product has scale 4 and is rounded half up to 2: "0.15" times "0.5" gives 0.0750,
        // then 0.08.
        return price.multiply(num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 设置保留小数点位数就可以设置后面的四舍五入了
    }

    //订单状态显示
    public static String orderStatusText(int type){
        // Codes 1 to 3 get their own labels; any other value, including 0 and negatives, keeps
        // this default.
        String result = "去支付";
        if (type == 1){
            result = "待收货";
        }else if (type == 2){
            result = "已取消";
        }else if (type == 3){
            result = "已签收";
        }
        return result;
    }
}
