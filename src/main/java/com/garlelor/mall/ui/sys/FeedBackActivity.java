package com.garlelor.mall.ui.sys;

import android.os.Bundle;

/**
 * 帮助与反馈（"我的"页面的入口）：常见问题列表，点开看问题的解答。
 * It is HelpActivity (whose rows are the feed_back_* items) under the title of the Me tab's entry.
 */
public class FeedBackActivity extends HelpActivity {

    @Override
    public void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
        setTitle("帮助与反馈");
    }
}
