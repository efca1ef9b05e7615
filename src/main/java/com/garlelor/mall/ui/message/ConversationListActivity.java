/*
 * Shows a screen titled 消息聊天记录 whose content comes entirely from the activity_chat1 layout.
 */
package com.garlelor.mall.ui.message;

import android.os.Bundle;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class ConversationListActivity extends BaseActivity {
    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("消息聊天记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat1;
    }

}
