/*
 * Wraps an HTML fragment in a full page for a WebView; a null fragment gives an empty body.
 */
package com.talrato.pcf.utils;

/**
 * WebView 工具
 */
public class WebUtils {

    /**
     * 把 HTML 片段包成完整页面：按屏宽显示，图片不超过屏宽
     */
    public static String getHtmlData2(String bodyHTML) {
        // maximum-scale and user-scalable stop pinch zoom, and !important overrides any inline
        // width or height on img tags.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
