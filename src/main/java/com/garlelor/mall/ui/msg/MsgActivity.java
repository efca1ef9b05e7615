/*
 * Message hub screen with three rows. The first two open the system and trade message lists, and
 * the third opens the instant-messaging conversation list once a login check passes. Clicks on all
 * three rows reach onViewClicked through the bindings set up for their ids.
 */
package com.garlelor.mall.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.msg_item1)
    LinearLayout msgItem1;
    @BindView(R.id.msg_item2)
    LinearLayout msgItem2;
    @BindView(R.id.msg_item3)
    LinearLayout msgItem3;
    @BindView(R.id.kefu_content)
    TextView kefuContent;
    @BindView(R.id.kefu_time)
    TextView kefuTime;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("信息管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }


    @OnClick({R.id.msg_item1, R.id.msg_item2, R.id.msg_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_item1:
                startActivityOf(SystemMsgActivity.class);
                break;
            case R.id.msg_item2:
                startActivityOf(TradeMsgActivity.class);
                break;
            case R.id.msg_item3:
                // Nothing happens when UserUtil.checkLogin returns false.
                if (UserUtil.checkLogin(context)) {
                    HashMap<String, Boolean> map = new HashMap<>();
                    map.put(Conversation.ConversationType.PRIVATE.getName(), false);//设置私聊会话是否聚合显示
                    // Group conversations are marked true, so they are shown aggregated, while
                    // private chats stay listed one by one.
                    map.put(Conversation.ConversationType.GROUP.getName(), true);


                    // The map decides, per conversation type name, which types the list folds
                    // together.
                    RongIM.getInstance().startConversationList(context, map);
                }
                break;
        }
    }

}
