/*
 * Binds message-list rows, each with its content, an optional relative time and an unread-count
 * badge.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.KefuEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MsgAdapter extends CommonAdapter<KefuEntity> {

    public MsgAdapter(Context context, List<KefuEntity> list) {
            super(context, R.layout.item_msg, list);
    }
    @Override
    protected void convert(ViewHolder holder, KefuEntity o, int position) {
        bindMsgItem(holder,o,position);
    }
    protected void bindMsgItem(ViewHolder holder, KefuEntity item, int position){
        TextView contentTv = holder.getView(R.id.tv_msg_content);
        TextView numTv = holder.getView(R.id.tv_msg_num);
        TextView timeTv = holder.getView(R.id.tv_msg_time);
        // A null or empty time hides the time view. The literal 现在 is shown as is, and any other
        // value gets 前 appended, so 5分钟 shows as 5分钟前.
        if (!TextUtils.isEmpty(item.getTime())) {
            timeTv.setVisibility(View.VISIBLE);
            if ("现在".equals(item.getTime())){
                timeTv.setText(item.getTime());
            }else{
                timeTv.setText(item.getTime() +"前");
            }
        } else {
            timeTv.setVisibility(View.GONE);
        }
        contentTv.setText(item.getContent());

        // The badge appears only for a nonzero unread count, with the number itself as its text.
        if(item.getUnreadCount()==0){
            numTv.setVisibility(View.GONE);
        }else{
            numTv.setVisibility(View.VISIBLE);
            numTv.setText(item.getUnreadCount()+"");
        }
    }
}
