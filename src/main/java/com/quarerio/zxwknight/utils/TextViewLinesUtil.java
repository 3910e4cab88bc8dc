/*
 * Counts how many lines a TextView's text fills at a given width, and counts paragraph ends within
 * ranges of laid-out lines. getTextViewLines builds a separate StaticLayout from the view's own
 * text settings, using the builder from API 23 and the constructor on older versions, and then
 * limits the count by maxLines. The paragraph methods read the view's current getLayout() instead,
 * so they need a view that has already been laid out. A line counts as a paragraph end when its
 * text contains '\n'.
 */
package com.quarerio.zxwknight.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {
    //获取文本实际行数
    public static int getTextViewLines(TextView textView, int width) {
        //这里width 指文本控件的宽度
        StaticLayout layout;
        // Compound padding covers both padding and compound drawables: a width of 720 with 24 on
        // each side leaves 672 for text.
        int realWidth = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            layout = getStaticLayout23(textView, realWidth);
        } else {
            layout = getStaticLayout(textView, realWidth);
        }
        int lines = layout.getLineCount();
        //注意：这里通过maxLine修饰 显示的文本行数
        int maxLines = textView.getMaxLines();
        // A negative maxLines means no limit: 5 laid-out lines with maxLines 3 give 3, with
        // maxLines 10 give 5, and with -1 give 5.
        return (maxLines < 0 || maxLines > lines) ? lines : maxLines;
    }

    private static StaticLayout getStaticLayout23(TextView textView, int width) {
        // Copies the view's spacing, font padding, break strategy and hyphenation so the line
        // breaks match the view's own; -1 for maxLines becomes Integer.MAX_VALUE so the layout has
        // no cap.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                // 设置完整行数（计算行数）
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // setJustificationMode exists only from API 26, so older versions leave it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has an ellipsize setting and no key listener,
        // and it is cut at the same width as the layout.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }
        return builder.build();
    }

    private static StaticLayout getStaticLayout(TextView textView, int width) {
        // The constructor takes the spacing multiplier before the extra, unlike the builder, and
        // has no maxLines argument, so getTextViewLines does the capping.
        return new StaticLayout(textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding(), textView.getEllipsize(), width);
    }

    /**
     * 根据行获取段落
     *
     * @param textView  textView
     * @param startLine 行号，从0开始
     * @param endLine   行号，从0开始
     * @return 完整段落、0(表示从头开始)
     */
    public static int getDesignationLines(TextView textView, int startLine, int endLine,int nParagraph) {
        // An empty or reversed range, or nParagraph 0, returns 0, the same value as "start from
        // the beginning".
        if (startLine > endLine) return 0;
        if (startLine == endLine) return 0;
        if (nParagraph == 0) return 0;

        int nParagraphCount = 0;//段落总数

        String strContent = textView.getText().toString();
        Layout layout = textView.getLayout();
        int startLine_Start = layout.getLineStart(startLine);//第i行的起始位置，从0开始
        int startLine_End = 0;//当前行的结束位置，包括换行符
        String lineStr;
        for (int i = startLine; i < endLine; i++) {
            startLine_End = layout.getLineEnd(i);
            lineStr = strContent.substring(startLine_Start, startLine_End);
            if (lineStr.contains("\n")) {
                nParagraphCount++;
                if (nParagraphCount >= nParagraph) {
                    return i+1;
                }
            }
            // The next line starts where this one ended, so only the end offset has to be read in
            // each step.
            startLine_Start = startLine_End;//提前赋值行末位置
        }
        return 0;
    }
    /**
     * 获取指定行段落数目
     *
     * @param textView
     * @param startLine 行号，从0开始
     * @param endLine   行号，从0开始
     * @return 段落数、0(指定行范围内没段落)
     */
    public static int getDesignationParagraph(TextView textView, int startLine, int endLine) {
        // Counts the lines in [startLine, endLine) whose text contains '\n'; an empty or reversed
        // range returns 0.
        if (startLine > endLine) return 0;
        if (startLine == endLine) return 0;

        int nParagraphCount = 0;//段落总数

        String strContent = textView.getText().toString();
        Layout layout = textView.getLayout();
        int startLine_Start = 0;//第i行的起始位置，从0开始
        int startLine_End = 0;//当前行的结束位置，包括换行符
        String lineStr;
        for (int i = startLine; i < endLine; i++) {
            startLine_End = layout.getLineEnd(i);
            startLine_Start = layout.getLineStart(i);
            lineStr = strContent.substring(startLine_Start, startLine_End);
            if (lineStr.contains("\n")) {
                nParagraphCount++;
            }
        }
        return nParagraphCount;
    }

    /**
     * 获取指定行段落数目
     *
     * @param textView
     * @param startLine 行号，从0开始
     * @param endLine   行号，从0开始
     * @return 段落数、0(指定行范围内没段落)
     */
    public static int getDesignationParagraph2(TextView textView, int startLine, int endLine) {
        int nParagraphCount = 0;//段落总数

        String strContent = textView.getText().toString();
        Layout layout = textView.getLayout();
        int startLine_Start = 0;//第i行的起始位置，从0开始
        int startLine_End = 0;//当前行的结束位置，包括换行符
        String lineStr;
        // Gives the same count as getDesignationParagraph, walking backwards instead; when
        // startLine >= endLine the loop never runs, so 0 is returned without separate range
        // checks.
        for (int i = endLine-1; i >=startLine ; i--) {
            startLine_End = layout.getLineEnd(i);
            startLine_Start = layout.getLineStart(i);
            lineStr = strContent.substring(startLine_Start, startLine_End);
            if (lineStr.contains("\n")) {
                nParagraphCount++;
            }
        }
        return nParagraphCount;
    }
}
