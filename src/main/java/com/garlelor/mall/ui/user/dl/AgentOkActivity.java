/*
 * Shows a static screen: it sets a title reporting successful review and supplies its layout, with
 * no other logic.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class AgentOkActivity extends BaseActivity {


    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("审核成功");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_ok;
    }


}
