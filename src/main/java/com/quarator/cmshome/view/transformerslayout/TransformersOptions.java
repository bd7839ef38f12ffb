package com.quarator.cmshome.view.transformerslayout;

/**
 * How a TransformersLayout lays out its items: rows per page, columns, and whether it pages
 * sideways.
 */
public class TransformersOptions {
    public final int lines;
    public final int spanCount;
    public final boolean pagingMode;

    private TransformersOptions(Builder builder) {
        lines = builder.lines;
        spanCount = builder.spanCount;
        pagingMode = builder.pagingMode;
    }

    public static class Builder {
        private int lines = 2;
        private int spanCount = 5;
        private boolean pagingMode;

        public Builder lines(int lines) {
            this.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            this.pagingMode = pagingMode;
            return this;
        }

        public TransformersOptions build() {
            return new TransformersOptions(this);
        }
    }
}
