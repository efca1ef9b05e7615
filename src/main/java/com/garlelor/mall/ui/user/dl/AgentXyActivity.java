/*
 * Sets a fixed title and shows the string passed in the Intent's "content" extra in the bound
 * TextView.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class AgentXyActivity extends BaseActivity {
  @BindView(R.id.content)
  TextView content;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_agent_xy;
  }

  @Override
  public void initFromBundle(Bundle bundle) {
    setTitle("代理协议");
    String con = getIntent().getStringExtra("content");
    content.setText(con);
  }
}
