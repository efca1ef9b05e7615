/*
 * Shows read-only agent profile data fetched once from the agent info endpoint: name, contact
 * numbers, shop name and area, address, description, email and three images. While alive, the
 * activity listens on the event bus and closes itself when a message with code 26 arrives. The
 * submit view opens AgentOutActivity. Registering in initFromBundle and unregistering in onDestroy
 * must stay paired, or the bus keeps delivering to, and holding, a destroyed activity.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;
import android.widget.EditText;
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

public class AgentData1Activity extends BaseActivity {
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_des1)
    EditText etDes1;
    @BindView(R.id.et_des2)
    EditText etDes2;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_mobile)
    TextView etMobile;
    @BindView(R.id.et_code)
    TextView etCode;
    @BindView(R.id.et_kefu)
    TextView etKefu;
    @BindView(R.id.et_yx)
    TextView etYx;
    @BindView(R.id.img_yyzz)
    ImageView imgYyzz;
    @BindView(R.id.img_sfz1)
    ImageView imgSfz1;
    @BindView(R.id.img_sfz2)
    ImageView imgSfz2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_data1;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // Paired with the unregister in onDestroy.
        EventBusUtil.register(this);
        setTitle("我的资料");
        loadAgentData();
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

    private void loadAgentData() {
        // The params object stays empty, so this screen adds no query values to the request.
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AgentApi.AGENT_INFO_URL, context
                .hashCode
                        (), params, new ResponseCallback<ResponseBean<AgentDataEntity>>
                () {
            @Override
            public void onData(ResponseBean<AgentDataEntity> responseBean) {
                // Every view below is written only here, so the fields show their layout defaults
                // until a successful response arrives.
                AgentDataEntity data = responseBean.data;
                String realName = data.getRealname();
                String mobile = data.getMobile();
                String bankCard = data.getBank_card_number();
                String address = data.getAddress();
                String gsmc = data.getShop_name();
                String area = data.getApply_area();
                String sfz1 = data.getCard_pic();
                String sfz2 = data.getCard_pic_back();
                String yyzz = data.getBusiness_license_pic();
                String province = data.getShop_province_name();
                String city = data.getShop_city_name();
                String shop_area_name = data.getShop_area_name();
                String desx = data.getShop_desc();
                etName.setText(realName);
                etMobile.setText(mobile);
                // Province, city and area are joined with hyphens into one line.
                tvArea.setText(province+"-"+city+"-"+shop_area_name);
                etCode.setText(bankCard);
                etDes1.setText(address);
                etDes2.setText(desx);
                shopName.setText(gsmc);
                etYx.setText(data.getEmail());
                // Appending an empty string turns the value into text for setText, whatever type
                // the getter returns.
                etKefu.setText(data.getKefu_phone()+"");
                // Each image URL from the response goes to its own view: sfz1 to imgSfz1, sfz2 to
                // imgSfz2 and yyzz to imgYyzz.
                ImageLoader.loadImage(context, sfz1, imgSfz1);
                ImageLoader.loadImage(context, sfz2, imgSfz2);
                ImageLoader.loadImage(context, yyzz, imgYyzz);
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
