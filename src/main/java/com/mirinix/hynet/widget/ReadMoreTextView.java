package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text longer than three lines is cut after the third line and ends in "...全文" (read more);
 * tapping the view then shows the whole text. Shorter texts show as they are.
 */
public class ReadMoreTextView extends TextView {

    private static final int MAX_LINES = 3;
    private static final String MORE = "...全文";

    private CharSequence fullText;
    private boolean expanded;
    private boolean cut;
    private boolean trimming;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cut) {
                    cut = false;
                    expanded = true;
                    trimming = true;
                    setText(fullText);
                    trimming = false;
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!trimming) {
            fullText = text;
            expanded = false;
            cut = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (expanded || cut || trimming || fullText == null || layout == null || layout.getLineCount() <= MAX_LINES) {
            return;
        }
        // Cuts the text at the end of the last shown line, leaving room for the "read more" label.
        int lineStart = layout.getLineStart(MAX_LINES - 1);
        int end = layout.getLineEnd(MAX_LINES - 1);
        while (end > lineStart && Character.isWhitespace(fullText.charAt(end - 1))) end--;
        end = Math.max(lineStart, end - MORE.length());
        SpannableStringBuilder trimmed = new SpannableStringBuilder(fullText.subSequence(0, end));
        int start = trimmed.length();
        trimmed.append(MORE);
        trimmed.setSpan(new ForegroundColorSpan(Color.rgb(0x3A, 0x7B, 0xF2)), start, trimmed.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cut = true;
        trimming = true;
        setText(trimmed);
        trimming = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
