/*
 * Renders trade messages as item_trade_msg rows. convert casts each item to
 * TradeMsgEntity.ListBean, and bindTradeMsg copies its image, titles, content, object code and
 * creation time into five views.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.TradeMsgEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TradeMsgAdapter extends CommonAdapter {
    public TradeMsgAdapter(Context context, List dataList) {
        super(context, R.layout.item_trade_msg, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindTradeMsg(holder, (TradeMsgEntity.ListBean) item, position);
    }

    protected void bindTradeMsg(final ViewHolder holder,
                                final TradeMsgEntity.ListBean bean, int position) {
        GlideImageView iv_trade_msg = (GlideImageView) holder.getView(R.id.iv_trade_msg);
        TextView tv_trade_msg_status = (TextView) holder.getView(R.id.tv_trade_msg_status);
        TextView tv_trade_msg_content = (TextView) holder.getView(R.id.tv_trade_msg_content);
        TextView tv_trade_msg_num = (TextView) holder.getView(R.id.tv_trade_msg_num);
        TextView tv_trade_msg_time = (TextView) holder.getView(R.id.tv_trade_msg_time);
        // All five views are rewritten on every bind, so a recycled row carries nothing over from
        // the message it showed before.
        iv_trade_msg.loadImage(bean.getImage());
        tv_trade_msg_status.setText(bean.getTitles());
        tv_trade_msg_content.setText(bean.getContent());
        // The object code goes into the number field as it stands, with no formatting.
        tv_trade_msg_num.setText(bean.getObj_code());
        tv_trade_msg_time.setText(bean.getCreate_time());
    }
}
