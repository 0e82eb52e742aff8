package com.sydedex.autonavi.sm.util;

import java.io.UnsupportedEncodingException;

public class StringUtil {

    /**
     * 将字符串中的 \\uXXXX 转义序列还原为字符
     */
    public static String unicode2str(String unicode) {
        String line = unicode;
        String temp = null;
        if (unicode != null) {
            int index = line.indexOf("\\u");
            while (index != -1 && line.length() >= (index + 6)) {
                temp = line.substring(index + 2, index + 6);
                try {
                    if (temp.indexOf("\\u") != -1) {
                        String temp2 = temp.substring(temp.indexOf("\\u"));
                        temp = temp.substring(0, temp.indexOf("\\u"));
                        String restr = String
                                .valueOf((char) (Integer.parseInt(temp, 16)));
                        line = line.substring(0, index) + restr + temp2
                                + line.substring(index + 6);
                        index = line.indexOf("\\u");
                    } else {
                        String restr = String
                                .valueOf((char) (Integer.parseInt(temp, 16)));
                        line = line.substring(0, index) + restr
                                + line.substring(index + 6);
                        index = line.indexOf("\\u");
                    }
                } catch (NumberFormatException ex) {
                    // 不是转义序列：原样保留，查找下一个
                    index = line.indexOf("\\u", index + 2);
                }
            }
        }

        return line;
    }

    /**
     * 将字符串转换为 \\uXXXX 形式的转义序列
     */
    public static String str2unicode(String str) {
        String re = "";
        try {
            byte[] temp = str.getBytes("UnicodeBigUnmarked");
            for (int i = 0, j = 0; i < temp.length; i++, j++) {
                String temps = Integer.toHexString(temp[i]&0xff);
                if (temps.length() == 1) {
                    temps = "0" + temps;
                }
                if (j % 2 == 0) {
                    re += "\\u";
                    re += temps;
                } else {
                    re += temps;
                }
            }
        } catch (UnsupportedEncodingException ex) {
        }
        return re;
    }
}
