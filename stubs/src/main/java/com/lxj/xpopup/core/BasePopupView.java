// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves: a popup
// drawn inside the activity's own content view, over the screen. Its content comes from
// getImplLayoutId() and is inflated the first time it is shown, when onCreate() runs once. A tap
// outside the content closes it. Written from the app's popup.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    protected final FrameLayout contentContainer;
    private boolean created;
    private boolean hasShadowBg = true;
    private long animationDuration = 360;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Runs once, after the content has been inflated. */
    protected void onCreate() {
    }

    public void setHasShadowBg(boolean hasShadowBg) {
        this.hasShadowBg = hasShadowBg;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    /** Adds the popup to the activity's content view. */
    public void show() {
        if (isShow()) {
            return;
        }
        if (!created) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            created = true;
            onCreate();
        }
        ViewGroup root = findActivity(getContext()).findViewById(android.R.id.content);
        setBackgroundColor(hasShadowBg ? 0x7F000000 : 0x00000000);
        root.addView(this, placeIn(root));
        contentContainer.setAlpha(0f);
        contentContainer.animate().alpha(1f).setDuration(animationDuration).start();
    }

    /** Where the popup sits inside the content view; the whole of it by default. */
    protected FrameLayout.LayoutParams placeIn(ViewGroup root) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }
}
