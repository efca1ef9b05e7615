/*
 * Shows the user's team counts. On init it sets the title and posts an empty request, then writes
 * the first-level and second-level counts into two text views, each followed by a suffix
 * character. Tapping either item row opens MyTeamNextActivity with an int extra "type" of 1 or 2,
 * which that screen uses to choose its title and request.
 */
package com.garlelor.mall.ui.user.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.MyTeamJfEntity;

public class MyTeamActivity extends BaseActivity {


    @BindView(R.id.my_team_t1)
    TextView myTeamT1;
    @BindView(R.id.my_team_item1)
    LinearLayout myTeamItem1;
    @BindView(R.id.my_team_t2)
    TextView myTeamT2;
    @BindView(R.id.my_team_item2)
    LinearLayout myTeamItem2;

    @Override
    public void initFromBundle(Bundle extras) {
        setTitle("我的团队");
        loadTeamData();
    }

    @OnClick({R.id.my_team_item1, R.id.my_team_item2})
    public void onViewClicked(View view) {
        // The intent is built before the switch so both cases share it; only the extra differs.
        Intent intent = new Intent(MyTeamActivity.this, MyTeamNextActivity.class);
        switch (view.getId()) {
            case R.id.my_team_item1:
                // This value, or 2 below, becomes MyTeamNextActivity's spreadLevel and is sent as
                // its request's type parameter.
                intent.putExtra("type", 1);
                startActivityWith(intent);
                break;
            case R.id.my_team_item2:
                intent.putExtra("type", 2);

                startActivityWith(intent);
                break;
        }
    }

    //我的团队
    private void loadTeamData() {
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.Urls.USER_SPREAD_HOME_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyTeamJfEntity>>() {
            @Override
            public void onData(ResponseBean<MyTeamJfEntity> response) {
                MyTeamJfEntity data = response.data;
                // Each count is concatenated as given, so a count of 3 shows as "3" followed by
                // the suffix.
                myTeamT1.setText(data.getFirst_spread() + "人");
                myTeamT2.setText(data.getSecond_spread() + "人");
            }

            @Override
            public void onError(Response<ResponseBean<MyTeamJfEntity>> response) {
                // On failure the count views keep their layout text.
                super.onError(response);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }
}
