/*
 * Shows a centered dialog at 80% of screen width that announces a group order: the initiator's
 * avatar and name, when the group was started, and a list of participants. setGrouponInfo must be
 * called before the view is built, because onCreateView reads the stored groupon info and attaches
 * the adapter that setGrouponInfo creates. The participant entries are copied into a field-owned
 * list that backs that adapter. The close button only dismisses the dialog.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.util.ImageLoader;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.AssembleDialogAdapter;
import com.garlelor.mall.entity.OrderInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupSuccessDialog extends BaseDialog<GroupSuccessDialog> {
    private GroupSelectListener listener;
    private OrderInfoEntity.GrouponInfoBean grouponInfo;
    private AssembleDialogAdapter adapter;

    /**
     * Backing list for the participant adapter; setGrouponInfo clears and refills it, so calling
     * it twice does not double the entries.
     */
    private ArrayList<OrderInfoEntity.GrouponInfoBean.ParticipateUserBean> mPartyList = new ArrayList<>();

    public GroupSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {

        widthScale(0.8f);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_pt_ok, null);


        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        ImageView dialog_pt_ok_img = inflate.findViewById(R.id.dialog_pt_ok_img);

        TextView dialog_pt_ok_t1 = inflate.findViewById(R.id.dialog_pt_ok_t1);
        TextView dialog_pt_ok_t2 = inflate.findViewById(R.id.dialog_pt_ok_t2);

        String create_time = grouponInfo.getCreate_time();
        dialog_pt_ok_t2.setText(create_time + " 发起拼单");
        // When the group itself has no creation time, the label switches to the first
        // participant's creation time, but only if at least one participant exists.
        if (create_time == null) {
            if (mPartyList.size() > 0) {
                String ptcreate_time = mPartyList.get(0).getCreate_time();
                dialog_pt_ok_t2.setText(ptcreate_time + " 发起拼单");
            }
        }


        OrderInfoEntity.GrouponInfoBean.UserBean user = grouponInfo.getUser();
        String avatar = user.getAvatar();
        String username = user.getUsername();
        dialog_pt_ok_t1.setText(username);


        ImageLoader.loadAvatar(mContext, avatar, dialog_pt_ok_img);
        RecyclerViewUtils.initRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
    }

    public void setGrouponInfo(OrderInfoEntity.GrouponInfoBean grouponInfo) {
        this.grouponInfo = grouponInfo;
        List<OrderInfoEntity.GrouponInfoBean.ParticipateUserBean> participate_user = grouponInfo.getParticipate_user();
        mPartyList.clear();
        // ArrayList.addAll throws a NullPointerException on a null list, so the groupon info must
        // carry a participant list, even an empty one.
        mPartyList.addAll(participate_user);
        // Each call builds a new adapter, and onCreateView attaches whichever adapter exists when
        // the view is created.
        adapter = new AssembleDialogAdapter(R.layout.item_dialog_pt_ok, mPartyList);
        adapter.setNewData(mPartyList);
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    public interface GroupSelectListener {
        void onSelect(int quantity, int addressId);
    }
}
