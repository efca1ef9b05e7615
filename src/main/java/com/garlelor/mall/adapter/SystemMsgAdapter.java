/*
 * Shows system messages in a RecyclerView. Each SystemMsgEntity.ListBean fills an item_system_msg
 * row with its creation time and its content text. convert casts every item to that bean type, so
 * the list must hold only such beans.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.SystemMsgEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SystemMsgAdapter extends CommonAdapter {
    public SystemMsgAdapter(Context context, List dataList) {
        super(context, R.layout.item_system_msg, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindSystemMsg(holder, (SystemMsgEntity.ListBean) item, position);
    }

    protected void bindSystemMsg(final ViewHolder holder,
                                 final SystemMsgEntity.ListBean bean, int position) {
        TextView tv_system_msg_time = (TextView) holder.getView(R.id.tv_system_msg_time);
        TextView tv_system_msg_msg = (TextView) holder.getView(R.id.tv_system_msg_msg);
        // Both texts are set on every bind, so a recycled row shows only the current message.
        tv_system_msg_time.setText(bean.getCreate_time());
        tv_system_msg_msg.setText(bean.getContent());
    }
}
