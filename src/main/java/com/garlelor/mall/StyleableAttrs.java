package com.garlelor.mall;

/**
 * 自定义控件的属性数组，由 aapt 从 res/values/attrs.xml 生成（R.styleable）
 */
public class StyleableAttrs {

    public static class Styleable {
        /** 0 边框宽度，1 主色，2 圆角，3 次色，4 字号 */
        public static final int[] FlickerProgressBar = R.styleable.FlickerProgressBar;
        /** 1 条目高度 */
        public static final int[] FilterLayout = R.styleable.FilterLayout;
    }
}
