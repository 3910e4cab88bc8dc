/*
 * Groups file extensions into categories, each with a type label and an icon resource. getFormat
 * scans the constants in declaration order and, within each, its extension list. It returns the
 * first case-insensitive match, or UNKNOWN.
 */
package com.quarerio.zxwknight.models;

import com.quarerio.zxwknight.R;

public enum FormatEnum {
    /**
     * FOLDER and UNKNOWN list no extensions, so getFormat never matches them; UNKNOWN comes back
     * only as the fallback.
     */
    FOLDER("folder", R.drawable.ic_file_dir),
    PDF("pdf",R.mipmap.icon_pdf, "pdf"),
    ZIP("zip",R.drawable.ic_file_zip, "zip", "rar", "7z", "dzip","jar","z01","001","002","003","004","005","006","007","008","009","010","011","012","013","014","015","016","017","018","019","020",
            "lzh","lha","zipx","bin","gz","gzip","tgz","tar-gz","bz","bz2","bzip2","tbz","xz","txz","tar",
            "iso","xip","lbr","lqr","cab","cpgz","cbz","pkg","swf","wim"),
    IMG("img",R.drawable.ic_file_img, "jpg", "jpeg", "gif", "png", "bmp", "heic", "webp"),
    TXT("txt",R.mipmap.icon_txt, "txt", "rtf", "conf", "lrc","m", "mm", "swift", "inf", "c", "h", "cpp", "hhp", "css", "hpp", "java", "js", "py", "xml", "srt", "ass", "sub",
            "cmake", "cmakein", "mk", "mkdown", "mkfile", "php", "py", "py3", "inc", "plist","sh",
            "mak"),
    APK("apk",R.drawable.ic_file_apk, "apk"),
    OFFICE("word",R.mipmap.icon_doc, "epub","doc" ,"docx","wps","dot","dotx","docm","dotm"),
    /**
     * TYPE labels are never searched: getFormat("xml") returns TXT, the constant whose extension
     * list holds "xml".
     */
    XLS("xml",R.mipmap.icon_xls, "xls","xlsx","csv","et","ett","xlt","xltx","xlsm"),
    PPT("ppt",R.mipmap.icon_ppt, "ppt","pptx","dps","pot","pps","potx","ppsx","dpt","pptm","potm","ppsm"),
    MP3("mp3",R.drawable.ic_file_music, "mp3", "wav", "wma", "flac"/*无损音乐格式*/, "m4a", "aac"/*.高级音频用来取代mp3的文件格式，压缩比通常在18以上*/,"adts","ac3","aif","aifc","snd","au","sd2"),
    VIDEO("video",R.drawable.ic_file_video, "m4v", "mp4", "mov"/*Quicktime 格式*/, "avi", "rmvb", "mkv", "mpeg", "asf", "wmv", "3gp","flv","f4v","rmvb","qsv"/*QSV是奇艺的特殊视频格式爱奇艺PPS使用的流媒体格式*/,"caf"/*苹果的音频编码，可支持多种格式，全称是Core Audio Format*/,"wtv","aiff"/*由苹果公司所应用的音频格式*/,"mxf"/*是而为广播等专业工业领域设计的一种封装格式，又名为“material exchange format”*/,"gxf","bfi","gxf","ogg"/*一种文件容器*/,"txd"/*RenderWare 纹理字典文件*/,"webm"/*网页视频文件*/,"ts"),
    HTML("html",R.mipmap.icon_html,"html"),
    MHT("mht",R.drawable.ic_file_unkown,"mht"),
    BAIDU("baidu",R.drawable.ic_file_baidu,"baidu"),
    WEIXIN("weixin",R.drawable.ic_file_weixin,"weixin"),
    KUAKE("kuake",R.drawable.ic_file_kuake,"kuake"),
    QQFILE("qqFile",R.drawable.ic_file_qqfile,"qqFile"),
    UNKNOWN("unknown",R.drawable.ic_file_unkown);

    /**
     * Set once in the constructor; FORMATS is the varargs array, empty when no extensions are
     * given.
     */
    public String TYPE;
    public String[] FORMATS;
    public int ICON;

    FormatEnum(String type, int icon, String... formats) {
        TYPE = type;
        ICON = icon;
        FORMATS = formats;
    }


    /**
     * Expects a bare extension without a dot: "PNG" returns IMG, while ".png" matches nothing and
     * returns UNKNOWN. A null argument also returns UNKNOWN, because equalsIgnoreCase(null) is
     * false. Since the first match wins, an extension listed under two constants resolves to the
     * earlier one.
     */
    public static FormatEnum getFormat(String format) {
        for (FormatEnum formatEnum : values()) {
            for (String t : formatEnum.FORMATS) {
                if (t.equalsIgnoreCase(format)) {
                    return formatEnum;
                }
            }
        }
        return UNKNOWN;
    }
}
