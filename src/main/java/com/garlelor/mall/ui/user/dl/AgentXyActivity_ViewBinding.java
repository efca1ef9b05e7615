/*
 * Binds the activity's content TextView from its view tree and releases it on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class AgentXyActivity_ViewBinding implements Unbinder {
    private AgentXyActivity target;

    @UiThread
    public AgentXyActivity_ViewBinding(AgentXyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentXyActivity_ViewBinding(AgentXyActivity target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentXyActivity target = this.target;
        // A null target means unbind already ran, because the reference is cleared right below, so
        // a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
