/*
 * Sets the title 讨论组 and supplies the activity_sub_conversation_list layout; everything else on
 * screen comes from that layout.
 */
package com.garlelor.mall.ui.message;

import android.os.Bundle;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class SubConversationListActivity extends BaseActivity {


    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("讨论组");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_conversation_list;
    }

}
