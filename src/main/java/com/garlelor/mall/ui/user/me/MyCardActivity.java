/*
 * Shows the user's collected cards in twelve fixed slots plus the prize they lead to, and lets the
 * user exchange them only when no card count is zero. initFromBundle orders the bound slot views
 * into two parallel lists, so card i in the server list drives text slot i and image slot i.
 * loadCardData() fills the prize views and those slots and stores cardList, which the exchange
 * button checks. A successful exchange reloads the cards and shows a reward dialog whose cancel
 * action opens MyCardOkActivity; the title bar's right action opens RecordActivity.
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
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.RewardDialog;
import com.garlelor.mall.entity.MyCardEntity;
import com.garlelor.mall.ui.sys.WebDataViewActivity;
import com.garlelor.mall.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡片
 */
public class MyCardActivity extends BaseActivity {


    @BindView(R.id.my_card_sm)
    ImageView myCardSm;
    @BindView(R.id.my_card_img1)
    SquareImageView myCardImg1;
    @BindView(R.id.my_card_t1)
    TextView myCardT1;
    @BindView(R.id.my_card_img2)
    SquareImageView myCardImg2;
    @BindView(R.id.my_card_t2)
    TextView myCardT2;
    @BindView(R.id.my_card_img3)
    SquareImageView myCardImg3;
    @BindView(R.id.my_card_t3)
    TextView myCardT3;
    @BindView(R.id.my_card_img4)
    SquareImageView myCardImg4;
    @BindView(R.id.my_card_t4)
    TextView myCardT4;
    @BindView(R.id.my_card_img5)
    SquareImageView myCardImg5;
    @BindView(R.id.my_card_t5)
    TextView myCardT5;
    @BindView(R.id.my_card_img6)
    SquareImageView myCardImg6;
    @BindView(R.id.my_card_t6)
    TextView myCardT6;
    @BindView(R.id.my_card_img7)
    SquareImageView myCardImg7;
    @BindView(R.id.my_card_t7)
    TextView myCardT7;
    @BindView(R.id.my_card_img8)
    SquareImageView myCardImg8;
    @BindView(R.id.my_card_t8)
    TextView myCardT8;
    @BindView(R.id.my_card_img9)
    SquareImageView myCardImg9;
    @BindView(R.id.my_card_t9)
    TextView myCardT9;
    @BindView(R.id.my_card_img10)
    SquareImageView myCardImg10;
    @BindView(R.id.my_card_t10)
    TextView myCardT10;
    @BindView(R.id.my_card_img11)
    SquareImageView myCardImg11;
    @BindView(R.id.my_card_t11)
    TextView myCardT11;
    @BindView(R.id.my_card_img12)
    SquareImageView myCardImg12;
    @BindView(R.id.my_card_t12)
    TextView myCardT12;
    @BindView(R.id.my_card_button)
    StateTextView myCardButton;
    /**
     * Set only by a successful loadCardData; null until then, which makes the exchange button do
     * nothing.
     */
    private List<MyCardEntity.ListBean> cardList;

    /**
     * Parallel to imageViews: index i of both lists holds slot i+1's count text and image.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<SquareImageView> imageViews = new ArrayList<>();
    @BindView(R.id.my_card_img)
    ImageView myCardImg;
    @BindView(R.id.my_card_jl)
    TextView myCardJl;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("我的卡片");
        setTitleActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("兑换记录");

        //初始化
        textViews.add(myCardT1);
        textViews.add(myCardT2);
        textViews.add(myCardT3);
        textViews.add(myCardT4);
        textViews.add(myCardT5);
        textViews.add(myCardT6);
        textViews.add(myCardT7);
        textViews.add(myCardT8);
        textViews.add(myCardT9);
        textViews.add(myCardT10);
        textViews.add(myCardT11);
        textViews.add(myCardT12);

        // Added in the same order as textViews so slot numbers line up across both lists.
        imageViews.add(myCardImg1);
        imageViews.add(myCardImg2);
        imageViews.add(myCardImg3);
        imageViews.add(myCardImg4);
        imageViews.add(myCardImg5);
        imageViews.add(myCardImg6);
        imageViews.add(myCardImg7);
        imageViews.add(myCardImg8);
        imageViews.add(myCardImg9);
        imageViews.add(myCardImg10);
        imageViews.add(myCardImg11);
        imageViews.add(myCardImg12);
        //初始化卡片
        loadCardData();

    }

    @Override
    public void onRightClick() {
        startActivityOf(RecordActivity.class);
    }

    @OnClick({R.id.my_card_button, R.id.my_card_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_card_button://卡片兑换
                // Before the first successful card load there is nothing to check, so the tap is
                // ignored.
                if (cardList == null) {
                    break;
                }
                // Any card with count 0 blocks the exchange; for counts 1, 2, 0, ... isZero
                // becomes true and no request is sent, with no message shown.
                boolean isZero = false;
                for (int i = 0; i < cardList.size(); i++) {
                    int num = cardList.get(i).getNum();
                    if (num == 0) {
                        isZero = true;
                    }
                }
                if (!isZero) {
                    exchangePrize();
                }
                break;
            case R.id.my_card_sm://卡片说明
                WebDataViewActivity.start(context, "卡片说明", "card_explain");
                break;
        }
    }

    private void exchangePrize() {
        HttpParams httpParams = new HttpParams();
        // Sends no parameters.
        HttpUtils.post(context, ApiEndpoints.UserApi.USER_CARD_CHANGE_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<MyCardEntity>>() {
            @Override
            public void onData(ResponseBean<MyCardEntity> bean) {
                //重新初始化数据
                loadCardData();
                // The dialog is shown without waiting for the card reload started just above,
                // which completes on its own.
                RewardDialog rewardDialog = new RewardDialog(context);
                rewardDialog.setListener(new RewardDialog.ConfirmCancelListener() {
                    // onOk does nothing; only onCancel navigates, to MyCardOkActivity.
                    @Override
                    public void onOk() {

                    }

                    @Override
                    public void onCancel() {
                        startActivityOf(MyCardOkActivity.class);
                    }
                });
                rewardDialog.show();
            }

            @Override
            public void onError(Response<ResponseBean<MyCardEntity>> response) {
                super.onError(response);
            }
        });
    }


    private void loadCardData() {
        HttpParams httpParams = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.UserApi.USER_CENTER_CARDS_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<MyCardEntity>>() {
            @Override
            public void onData(ResponseBean<MyCardEntity> bean) {

                MyCardEntity data = bean.data;
                //初始化奖品数据
                MyCardEntity.PrizeBean prize = data.getPrize();
                // With no prize in the response, the prize image and name keep their previous
                // contents.
                if (prize != null) {
                    String name = prize.getName();
                    String pic = prize.getPic();
                    myCardJl.setText(name);
                    ImageLoader.loadImage(context, pic, myCardImg);
                }

                //初始化集合数据
                cardList = data.getList();

                // Slot i takes card i; a card with count 0 hides both its count and image,
                // otherwise the count is shown, e.g. num 3 shows "3". Slots beyond the list's
                // length are left as they were.
                for (int i = 0; i < cardList.size(); i++) {
                    TextView textView = textViews.get(i);
                    SquareImageView squareImageView = imageViews.get(i);
                    int num = cardList.get(i).getNum();
                    if (num == 0) {
                        textView.setVisibility(View.GONE);
                        squareImageView.setVisibility(View.GONE);
                    } else {
                        // Concatenating with an empty string turns the int into text; setText with
                        // a bare int would be read as a string resource id.
                        textView.setText("" + num);
                        textView.setVisibility(View.VISIBLE);
                        squareImageView.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onError(Response<ResponseBean<MyCardEntity>> response) {
                super.onError(response);

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

}
