/*
 * Shows a static under-review screen: it only sets the title and supplies its layout, with no
 * requests or clicks.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

/**
 * 审核中
 */
public class AgentShActivity extends BaseActivity {

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("审核中");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_sh;
    }
}
