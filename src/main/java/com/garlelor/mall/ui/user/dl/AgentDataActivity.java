/*
 * Shows read-only agent data fetched once from the agent info endpoint: name, mobile, sfz number,
 * sex, shop area, shop name, email, two more text fields and two images. While alive, the activity
 * listens on the event bus and closes itself when a message with code 26 arrives. The submit view
 * opens AgentOutActivity. Registering in initFromBundle and unregistering in onDestroy must stay
 * paired, or the bus keeps delivering to, and holding, a destroyed activity.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.AgentDataEntity;
import com.garlelor.mall.http.HttpUtils;

import org.greenrobot.eventbus.Subscribe;

public class AgentDataActivity extends BaseActivity {
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_mobile)
    TextView etMobile;
    @BindView(R.id.et_sfz)
    TextView etSfz;
    @BindView(R.id.sex_boy_text)
    TextView sexBoyText;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.img_sfz1)
    ImageView imgSfz1;
    @BindView(R.id.img_sfz2)
    ImageView imgSfz2;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.et_gsmc)
    TextView etGsmc;
    @BindView(R.id.et_yx)
    TextView etYx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_data;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // Paired with the unregister in onDestroy.
        EventBusUtil.register(this);
        setTitle("我的资料");
        loadAgentDetail();
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event. Only
     * code 26 acts, and every other code is ignored.
     */
    @Subscribe
    public void onEventThread(EventMessage event) {

        switch (event.getCode()) {
            case 26:
                closeActivity(context);
                break;
            default:
                break;

        }
    }

    private void loadAgentDetail() {
        // The params object stays empty, so this screen adds no query values to the request.
        HttpParams params = new HttpParams();

        HttpUtils.get(context, ApiEndpoints.AgentApi.AGENT_INFO_URL, context
                .hashCode
                        (), params, new ResponseCallback<ResponseBean<AgentDataEntity>>
                () {
            @Override
            public void onData(ResponseBean<AgentDataEntity> responseBean) {
                // The views below are written only on a successful response and keep their layout
                // defaults until then.
                AgentDataEntity data = responseBean.data;
                String realName = data.getRealname();
                String mobile = data.getMobile();
                String sfz = data.getId_card();
                int sex = data.getSex();
                String bankCard = data.getBank_card_number();
                String address = data.getAddress();
                String gsmc = data.getShop_name();
                String province = data.getShop_province_name();
                String city = data.getShop_city_name();
                String shop_area_name = data.getShop_area_name();
                String sfz1 = data.getCard_pic();
                String sfz2 = data.getCard_pic_back();
                etName.setText(realName);
                etMobile.setText(mobile);
                etSfz.setText(sfz);
                // sex is an int. 0 shows 未知 and 1 shows 男; any other value, including negatives,
                // falls to the last branch and shows 女.
                if (sex == 0) {
                    sexBoyText.setText("未知");
                } else if (sex == 1) {
                    sexBoyText.setText("男");
                } else {
                    sexBoyText.setText("女");
                }
                // Province, city and area are joined with hyphens into one line.
                tvArea.setText(province+"-"+city+"-"+shop_area_name);
                etAddress.setText(bankCard);
                etContent.setText(address);
                etGsmc.setText(gsmc);
                etYx.setText(data.getEmail());
                // The sfz1 URL goes to imgSfz1 and the sfz2 URL to imgSfz2.
                ImageLoader.loadImage(context, sfz1, imgSfz1);
                ImageLoader.loadImage(context, sfz2, imgSfz2);
            }

            @Override
            public void onError(Response<ResponseBean<AgentDataEntity>> response) {
                // Only the base callback's error handling runs, and the views keep whatever they
                // showed before.
                super.onError(response);
            }
        });
    }


    /**
     * The submit view sends nothing. It only opens AgentOutActivity.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        startActivityOf(AgentOutActivity.class);
    }
}
