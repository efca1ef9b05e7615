/*
 * Shows the user's card prize. On init it sets the title and posts an empty request for the card
 * data, then writes the prize name into the text view and loads the prize picture into the image
 * view. A tap on my_card_sm opens CardSmActivity. The two view fields are filled in by
 * MyCardOkActivity_ViewBinding.
 */
package com.garlelor.mall.ui.user.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.ImageLoader;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.MyCardEntity;

public class MyCardOkActivity extends BaseActivity {
    @BindView(R.id.my_card_img)
    ImageView myCardImg;
    @BindView(R.id.my_card_jl)
    TextView myCardJl;

    @Override
    public void initFromBundle(Bundle extras) {
        setTitle("我的卡片");
        loadCardInfo();
    }

    /**
     * Only one id is bound, so the switch has a single case; a new clickable id must be added both
     * to the annotation and to the switch.
     */
    @OnClick(R.id.my_card_sm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_card_sm:
                startActivityOf(CardSmActivity.class);
                break;
        }
    }

    //我的卡片
    private void loadCardInfo() {
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.Urls.USER_CENTER_CARDS_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyCardEntity>>() {
            @Override
            public void onData(ResponseBean<MyCardEntity> response) {
                MyCardEntity data = response.data;
                MyCardEntity.PrizeBean prize = data.getPrize();
                // With no prize in the reply, the text and image keep what the layout shows;
                // nothing is cleared or hidden.
                if (prize != null) {
                    String name = prize.getName();
                    String pic = prize.getPic();
                    myCardJl.setText(name);
                    ImageLoader.load(context, pic, myCardImg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<MyCardEntity>> response) {
                // Failures get only the callback's default handling, and the views stay unchanged.
                super.onError(response);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card_ok;
    }
}
