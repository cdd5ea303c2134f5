/* Stand-in for the image selector library's (com.yuyh.library.imgsel, not served) settings: how ImgSelActivity looks and how many pictures it lets the user pick. */
package com.yuyh.library.imgsel;

public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int btnBgColor;
    final int statusBarColor;
    final int backResId;
    final String title;
    final boolean needCamera;
    final int maxNum;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        btnBgColor = builder.btnBgColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private int btnBgColor;
        private int statusBarColor;
        private int backResId;
        private String title;
        private boolean needCamera = true;
        private int maxNum = 9;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnBgColor(int color) {
            btnBgColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            backResId = resId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
