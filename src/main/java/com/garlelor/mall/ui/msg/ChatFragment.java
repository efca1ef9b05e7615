/*
 * Extends the library ConversationFragment and delegates most behaviour to the superclass; only
 * what showMoreClickItem reports is changed. On attach it stores the context. After the superclass
 * builds the view, it looks up the extension bar and the message list and holds them in fields.
 */
package com.garlelor.mall.ui.msg;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garlelor.mall.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

public class ChatFragment extends ConversationFragment {

    private String text = "";
    private ListView msgListView;
    private RongExtension extension;
    private Context context;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        extension = (RongExtension) view.findViewById(R.id.rc_extension);
        // Two-step lookup: first the rc_layout_msg_list container inside the inflated view, then
        // the rc_list ListView inside that container.
        msgListView = (ListView) findViewById(findViewById(view, R.id.rc_layout_msg_list), R.id.rc_list);

        return view;
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
    }

    @Override
    public void onCustomServiceWarning(String content, boolean fromSendClick, boolean hasSensitiveWord) {
        super.onCustomServiceWarning(content, fromSendClick, hasSensitiveWord);
    }

    @Override
    public boolean onCustomServiceEvaluation(boolean isEvaluated, String command, boolean mConversationActivityActivityFull, boolean commandEnabled) {
        return super.onCustomServiceEvaluation(isEvaluated, command, mConversationActivityActivityFull, commandEnabled);
    }

    /**
     * Always returns true instead of deferring to the superclass.
     */
    @Override
    public boolean showMoreClickItem() {
        return true;
    }
}
