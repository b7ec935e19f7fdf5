/*
 * Filters typing into a field that holds a non-negative number with at most two decimal places
 * when typed at the end, and a value no larger than Integer.MAX_VALUE. Returning an empty string
 * drops the new text, returning the replaced span leaves the field unchanged, and returning null
 * accepts the edit.
 */
package com.selnotor.driver.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter{
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //删除等特殊字符，直接返回
        if(TextUtils.isEmpty(sourceText)){
            return "";
        }

        // The pattern allows only digits and points, in any count, so the number of points is
        // checked separately.
        Matcher matcher = pattern.matcher(source);

        //第一个字符输入点,返回空
        if(TextUtils.isEmpty(destText) && (".".equals(sourceText))){
            return "";
        }

        //已经输入小数点的情况下,只能输入数字
        if(destText.contains(".")){
            //只能输入数字和小数点,否则不让输入
            if(!matcher.matches()){
                return "";
            }

            //输入点,则不让输入
            if(sourceText.contains(".")){
                return "";
            }

            int index = destText.indexOf(".");
            // dend - index counts the characters from the point to the end of the insertion. For
            // dest "1.23" with the cursor at 4 it gives 3, which is over 2, so the edit is
            // refused. An insertion before the point gives a negative count and passes.
            int len = dend - index;
            if(len > 2){
                return dest.subSequence(dstart, dend);
            }
        }else{
            //没有输入小数点的情况下，只能输入小数点和数字，首位不能输入小数点，0后面只能输入小数点
            if (!matcher.matches() || sourceText.indexOf('.') != sourceText.lastIndexOf('.')){
                return "";
            }else if(".".equals(source) && TextUtils.isEmpty(destText)){
                return "";
            }else if("0".equals(destText)&& !".".equals(sourceText)){
                return "";
            }
        }

        // The new text is appended at the end here, whatever the cursor position. For example,
        // "2147483647" plus "9" gives 21474836479, which is above the limit, so the field stays
        // unchanged.
        if(Double.parseDouble(destText+ sourceText) > Integer.MAX_VALUE){
            return dest.subSequence(dstart,dend);
        }
        // Accepted as typed: it replaces the selected text, if any.
        return null;
    }
}
