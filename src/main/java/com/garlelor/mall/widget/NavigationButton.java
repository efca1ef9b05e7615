/*
 * A bottom-tab view built in code: a centred column holding a 24 dp icon and a 12 sp label, with a
 * red rounded count badge laid over the top. init sets the icon, the label and the fragment class,
 * and tags the view with that class name. The owner keeps the created Fragment on the view through
 * setFragment and reads the tag back through getTag as a String. The label colour comes from a
 * state list, so it changes with the view's selected state.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航的TAB按钮：图标、文字、角标数字，以及这个TAB对应的Fragment。
 * setSelected also selects the icon and the text, so a selector icon and the text colour follow
 * the selected state.
 */
public class NavigationButton extends FrameLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#E53935");

    private ImageView iconView;
    private TextView titleView;
    private TextView countView;

    private Fragment fragment;
    private Class<?> clx;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        // Converts dp to pixels, rounding to the nearest pixel: at density 1.33, 24 dp is 31.92,
        // which becomes 32.
        int iconSize = (int) (24 * density + 0.5f);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        // The first matching state set wins, so the selected state is listed before the empty
        // catch-all. In the other order the label would always stay grey.
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        content.addView(titleView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // 角标：红底白字，数量为0时隐藏
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        countView.setTextColor(Color.WHITE);
        countView.setGravity(Gravity.CENTER);
        int badgeSize = (int) (16 * density + 0.5f);
        countView.setMinWidth(badgeSize);
        // The side padding lets text such as "99+" widen the badge past its 16 dp minimum.
        countView.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(COLOR_SELECTED);
        // A corner radius of half the badge height makes a circle for one digit and a pill when
        // the text is wider.
        badge.setCornerRadius(badgeSize / 2f);
        countView.setBackground(badge);
        countView.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, badgeSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With horizontal centring, this margin moves the badge right of centre by one icon width,
        // toward the icon's right edge.
        badgeParams.leftMargin = iconSize;
        addView(countView, badgeParams);
    }

    /**
     * @param resId    图标
     * @param strId    文字
     * @param clx      点击后显示的Fragment类
     */
    public void init(@DrawableRes int resId, @StringRes int strId, Class<?> clx) {
        iconView.setImageResource(resId);
        titleView.setText(strId);
        this.clx = clx;
        // The tag names the tab's fragment in the fragment manager, one per fragment class.
        setTag(clx.getName());
    }

    /**
     * 设置角标数字，0或负数时隐藏，超过99显示"99+"
     */
    public void setCount(int count) {
        if (count <= 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
            countView.setVisibility(VISIBLE);
        }
    }

    public Class<?> getClx() {
        return clx;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Holds the fragment that the owner created for this tab. This view never creates one itself.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view tag as a String, for FragmentTransaction.add.
     */
    @Override
    public String getTag() {
        // Returns text for whatever tag is set: the class name after init, and null before it.
        Object tag = super.getTag();
        return tag != null ? tag.toString() : null;
    }
}
