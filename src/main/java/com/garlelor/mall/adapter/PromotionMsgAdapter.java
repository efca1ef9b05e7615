/*
 * Shows one promotion message with the title, time and content of a TradeMsgEntity.ListBean. The
 * layout is fixed, so callers pass only the data list.
 */
package com.garlelor.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.TradeMsgEntity;

import java.util.List;

public class PromotionMsgAdapter extends BaseQuickAdapter {

    //item布局样式
    public PromotionMsgAdapter(List data) {
        super(R.layout.item_promotion_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Any element that is not a TradeMsgEntity.ListBean makes this cast throw
        // ClassCastException.
        TradeMsgEntity.ListBean bean = (TradeMsgEntity.ListBean) item;

        renderPromotionItem(helper, bean);
    }

    protected void renderPromotionItem(BaseViewHolder helper, TradeMsgEntity.ListBean bean) {

        String create_time = bean.getCreate_time();
        String title = bean.getTitle();
        String content = bean.getContent();

        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_time, create_time);
        helper.setText(R.id.tv_content, content);
    }
}
