package com.zhengsr.tablib.bean;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the tab library's tab settings (no registry serves com.zhengsr tablib): title
 * colours, the pager the tabs drive, the first tab and the title view's id.
 */
public class TabConfig {
    public int currentIndex;
    public int normalTextColor;
    public int selectedTextColor;
    public int titleViewId = -1;
    public ViewPager2 viewPager;

    public static class Builder {
        private final TabConfig config = new TabConfig();

        public TabConfig build() {
            return config;
        }

        public Builder setCurrentIndex(int index) {
            config.currentIndex = index;
            return this;
        }

        public Builder setNormalTextColor(int color) {
            config.normalTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            config.selectedTextColor = color;
            return this;
        }

        public Builder setTitleViewId(int id) {
            config.titleViewId = id;
            return this;
        }

        public Builder setViewPager(ViewPager2 viewPager) {
            config.viewPager = viewPager;
            return this;
        }
    }
}
