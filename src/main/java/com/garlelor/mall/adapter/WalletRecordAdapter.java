/*
 * Binds withdrawal records showing the creation time, a status label, the cash and real_cash
 * amounts with ¥, and the bank name with the card code's last four characters.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.WalletRecordEntity;

import java.util.List;

public class WalletRecordAdapter extends BaseQuickAdapter<WalletRecordEntity.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, WalletRecordEntity.ListBean item) {
        bindRecord(helper, item);
    }

    public WalletRecordAdapter(@LayoutRes int layoutResId, @Nullable List<WalletRecordEntity.ListBean> data) {
        super(layoutResId, data);

    }

    protected void bindRecord(BaseViewHolder helper, final WalletRecordEntity.ListBean bean) {
        int status = bean.getStatus();
        String create_time = bean.getCreate_time();
        String cash = bean.getCash();
        String real_cash = bean.getReal_cash();

        helper.setText(R.id.item_wallet_record_t1, create_time);
        // Status 0 to 3 map to pending review, withdrawal succeeded, withdrawal failed and
        // cancelled by user. Any other value leaves whatever text the recycled row already held.
        if (status == 0) {
            helper.setText(R.id.item_wallet_record_t2, "待审核");
        } else if (status == 1) {
            helper.setText(R.id.item_wallet_record_t2, "提现成功");
        } else if (status == 2) {
            helper.setText(R.id.item_wallet_record_t2, "提现失败");
        } else if (status == 3) {
            helper.setText(R.id.item_wallet_record_t2, "用户取消");
        }

        // Both amounts are shown as the received strings with only ¥ prepended.
        helper.setText(R.id.item_wallet_record_t3, "¥" + cash);
        helper.setText(R.id.item_wallet_record_t4, "¥" + real_cash);


        String name = bean.getBank_name();
        String code = bean.getBank_code();
        // 中国银行  尾号（1235）
        if (code.length() > 4) {
            helper.setText(R.id.item_wallet_record_card, name + "  " + "尾号（" + code.substring(code.length() - 4, code.length()) + ")");
        } else {
            helper.setText(R.id.item_wallet_record_card, name + "  " + "尾号（" + code + ")");
        }


    }
}
