/*
 * Wraps an HTML fragment in a full page with a device-width viewport and CSS that scales images to
 * fit and wraps long words.
 */
package com.quamevo.shanimalpark.utils.widget;

/**
 * 富文本（HTML片段）包装成适配屏幕宽度的完整页面，供WebView加载
 */
public class HtmlFormUtil {

    public static String getNewContent(String htmltext) {
        // null gives an empty string; any other input is inserted unescaped.
        if (htmltext == null) {
            return "";
        }
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style>"
                + "</head><body>" + htmltext + "</body></html>";
    }
}
