/*
 * Shows one wallet record row: convert casts each item to WalletEntity.ListBean, and
 * renderWalletItem chooses the layout from the static WalletActivity.walletType, which the
 * activity shares with this adapter. Type "4" rows show a recharge with a blue plus amount. Other
 * types show a title, an optional order number and a signed balance.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.WalletEntity;
import com.garlelor.mall.ui.user.me.wallet.WalletActivity;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter {

    //item布局样式
    public MyWalletAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        WalletEntity.ListBean bean = (WalletEntity.ListBean) item;

        renderWalletItem(helper, bean);
    }

    protected void renderWalletItem(BaseViewHolder helper, WalletEntity.ListBean bean) {

        // walletType is read on every bind and must not be null, since equals is called on it;
        // changing it affects only rows bound afterwards.
        if (WalletActivity.walletType.equals("4")){

            helper.setText(R.id.item_my_integral_t1,"充值");
            helper.setText(R.id.item_my_integral_t2,bean.getCreate_time());
            helper.setTextColor(R.id.item_my_integral_t3,mContext.getResources().getColor(R.color.text_color_blue));
            helper.setText(R.id.item_my_integral_t3,"+"+bean.getMoney());

        }else {

            // Type "2" titles the row with the goods name and shows the order-number line; every
            // other non-"4" type uses type_text and hides that line.
            if (WalletActivity.walletType.equals("2")) {
                helper.setText(R.id.item_my_integral_t1, bean.getGoods_name());
                helper.setText(R.id.item_my_integral_sno, "订单号：" + bean.getOrder_sno());
                helper.setGone(R.id.item_my_integral_sno, true);
            } else {
                helper.setText(R.id.item_my_integral_t1, bean.getType_text());
                helper.setGone(R.id.item_my_integral_sno, false);
            }

            helper.setText(R.id.item_my_integral_t2, bean.getCreate_time());

            // An inc_or_dec value of 1 shows a blue "+" amount; any other value shows green with
            // "-", so a balance of "3.50" displays as "-3.50".
            if (bean.getInc_or_dec() == 1) {
                helper.setTextColor(R.id.item_my_integral_t3, mContext.getResources().getColor(R.color.text_color_blue));
                helper.setText(R.id.item_my_integral_t3, "+" + bean.getBalance());
            } else {
                helper.setTextColor(R.id.item_my_integral_t3, mContext.getResources().getColor(R.color.text_color_green));
                helper.setText(R.id.item_my_integral_t3, "-" + bean.getBalance());
            }
        }
    }
}
