package com.quarator.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 作用：分段设置样式的文字。getBuilder("¥").setProportion(0.8f).append("12").create()：
 * 每个 set 作用于最近一段文字
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private String text;
        private float proportion = -1;

        private Builder(String text) {
            this.text = text == null ? "" : text;
        }

        /** 字号缩放比例 */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder append(String text) {
            flush();
            this.text = text == null ? "" : text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return builder;
        }

        private void flush() {
            int start = builder.length();
            builder.append(text);
            if (proportion > 0) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = "";
            proportion = -1;
        }
    }
}
