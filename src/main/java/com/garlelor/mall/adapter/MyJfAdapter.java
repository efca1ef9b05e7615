/*
 * Binds one grid cell for the points sign-in screen, where each Integer is a day number and 0
 * marks an empty cell. A day is shown as signed when MyJfActivity.signedDays contains currentMonth
 * joined by a dash to the two-digit day. Both static fields must therefore be filled before the
 * adapter binds.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.ui.user.me.jifen.MyJfActivity;

import java.util.List;

public class MyJfAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MyJfAdapter(@LayoutRes int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindJfItem(helper, item);
    }

    protected void bindJfItem(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.item_my_jf_t1, item + "");

        if (item == 0) {
            helper.setText(R.id.item_my_jf_t1, "");
            helper.setVisible(R.id.item_my_jf_img,false);
        } else {

            String time = "";
            // Days below 10 are padded with a zero, so day 5 is looked up as currentMonth plus
            // "-05" and day 12 as currentMonth plus "-12".
            if (item > 9) {
                time = MyJfActivity.currentMonth + "-" + item;
            } else {
                time = MyJfActivity.currentMonth + "-0" + item;
            }

            if (MyJfActivity.signedDays.contains(time)) {
                helper.setVisible(R.id.item_my_jf_img,true);
            } else {
                helper.setVisible(R.id.item_my_jf_img,false);
            }
        }


    }
}
