/*
 * Shows a partial-shadow popup with two search-type options and reports the tapped one to an
 * OnTypeSelectListener as 1 or 2. The click handlers are attached in onCreate once the layout from
 * getImplLayoutId exists; without a listener, taps do nothing.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.garlelor.mall.R;

public class SearchPopView extends PartShadowPopupView implements View.OnClickListener {
    public OnTypeSelectListener listener;

    public SearchPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_search_t1).setOnClickListener(this);
        findViewById(R.id.pop_search_t2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids map to fixed numbers: pop_search_t1 gives 1, pop_search_t2 gives 2.
        switch (v.getId()) {
            case R.id.pop_search_t1:
                if (listener != null) {
                    listener.onTypeSelected(1);
                }
                break;
            case R.id.pop_search_t2:
                if (listener != null) {
                    listener.onTypeSelected(2);
                }
                break;
        }
    }

    public void setOnClick(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int position);
    }
}
