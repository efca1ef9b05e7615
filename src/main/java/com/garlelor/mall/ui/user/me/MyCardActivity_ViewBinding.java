/*
 * Connects MyCardActivity's fields to views in its layout, wires two of them to its click handler,
 * and undoes all of it on unbind. The constructor looks up each id in the given source view and
 * fails with the quoted field name if a view is missing or of the wrong type. The description
 * image and the exchange button both route clicks to onViewClicked, which tells them apart by view
 * id. The two clickable views are also kept here so unbind can remove their listeners after the
 * activity's fields are cleared.
 */
package com.garlelor.mall.ui.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.garlelor.mall.widget.SquareImageView;

public class MyCardActivity_ViewBinding implements Unbinder {
    private MyCardActivity target;

    /**
     * Kept only so unbind can detach the click listener; the activity's own field is cleared
     * separately.
     */
    private View smView;
    private View buttonView;

    @UiThread
    public MyCardActivity_ViewBinding(MyCardActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
        this.target = target;

        View view;
        // Looked up untyped first and then cast, because the plain view is also needed to attach
        // the listener and is stored in smView.
        view = Utils.findRequiredView(source, R.id.my_card_sm, "field 'myCardSm' and method 'onViewClicked'");
        target.myCardSm = Utils.castView(view, R.id.my_card_sm, "field 'myCardSm'", ImageView.class);
        smView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor's final target parameter directly rather than this.target.
                target.onViewClicked(v);
            }
        });
        // Twelve image and count pairs follow, numbered the same way the activity uses to build
        // its parallel slot lists.
        target.myCardImg1 = Utils.findRequiredViewAsType(source, R.id.my_card_img1, "field 'myCardImg1'", SquareImageView.class);
        target.myCardT1 = Utils.findRequiredViewAsType(source, R.id.my_card_t1, "field 'myCardT1'", TextView.class);
        target.myCardImg2 = Utils.findRequiredViewAsType(source, R.id.my_card_img2, "field 'myCardImg2'", SquareImageView.class);
        target.myCardT2 = Utils.findRequiredViewAsType(source, R.id.my_card_t2, "field 'myCardT2'", TextView.class);
        target.myCardImg3 = Utils.findRequiredViewAsType(source, R.id.my_card_img3, "field 'myCardImg3'", SquareImageView.class);
        target.myCardT3 = Utils.findRequiredViewAsType(source, R.id.my_card_t3, "field 'myCardT3'", TextView.class);
        target.myCardImg4 = Utils.findRequiredViewAsType(source, R.id.my_card_img4, "field 'myCardImg4'", SquareImageView.class);
        target.myCardT4 = Utils.findRequiredViewAsType(source, R.id.my_card_t4, "field 'myCardT4'", TextView.class);
        target.myCardImg5 = Utils.findRequiredViewAsType(source, R.id.my_card_img5, "field 'myCardImg5'", SquareImageView.class);
        target.myCardT5 = Utils.findRequiredViewAsType(source, R.id.my_card_t5, "field 'myCardT5'", TextView.class);
        target.myCardImg6 = Utils.findRequiredViewAsType(source, R.id.my_card_img6, "field 'myCardImg6'", SquareImageView.class);
        target.myCardT6 = Utils.findRequiredViewAsType(source, R.id.my_card_t6, "field 'myCardT6'", TextView.class);
        target.myCardImg7 = Utils.findRequiredViewAsType(source, R.id.my_card_img7, "field 'myCardImg7'", SquareImageView.class);
        target.myCardT7 = Utils.findRequiredViewAsType(source, R.id.my_card_t7, "field 'myCardT7'", TextView.class);
        target.myCardImg8 = Utils.findRequiredViewAsType(source, R.id.my_card_img8, "field 'myCardImg8'", SquareImageView.class);
        target.myCardT8 = Utils.findRequiredViewAsType(source, R.id.my_card_t8, "field 'myCardT8'", TextView.class);
        target.myCardImg9 = Utils.findRequiredViewAsType(source, R.id.my_card_img9, "field 'myCardImg9'", SquareImageView.class);
        target.myCardT9 = Utils.findRequiredViewAsType(source, R.id.my_card_t9, "field 'myCardT9'", TextView.class);
        target.myCardImg10 = Utils.findRequiredViewAsType(source, R.id.my_card_img10, "field 'myCardImg10'", SquareImageView.class);
        target.myCardT10 = Utils.findRequiredViewAsType(source, R.id.my_card_t10, "field 'myCardT10'", TextView.class);
        target.myCardImg11 = Utils.findRequiredViewAsType(source, R.id.my_card_img11, "field 'myCardImg11'", SquareImageView.class);
        target.myCardT11 = Utils.findRequiredViewAsType(source, R.id.my_card_t11, "field 'myCardT11'", TextView.class);
        target.myCardImg12 = Utils.findRequiredViewAsType(source, R.id.my_card_img12, "field 'myCardImg12'", SquareImageView.class);
        target.myCardT12 = Utils.findRequiredViewAsType(source, R.id.my_card_t12, "field 'myCardT12'", TextView.class);
        // Same pattern as the description image: bind the field, keep the view for unbind, and
        // attach the shared handler.
        view = Utils.findRequiredView(source, R.id.my_card_button, "field 'myCardButton' and method 'onViewClicked'");
        target.myCardButton = Utils.castView(view, R.id.my_card_button, "field 'myCardButton'", StateTextView.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Prize image and name views, bound without any click handling.
        target.myCardImg = Utils.findRequiredViewAsType(source, R.id.my_card_img, "field 'myCardImg'", ImageView.class);
        target.myCardJl = Utils.findRequiredViewAsType(source, R.id.my_card_jl, "field 'myCardJl'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardActivity target = this.target;
        // The target is nulled right below, so a repeat unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCardSm = null;
        target.myCardImg1 = null;
        target.myCardT1 = null;
        target.myCardImg2 = null;
        target.myCardT2 = null;
        target.myCardImg3 = null;
        target.myCardT3 = null;
        target.myCardImg4 = null;
        target.myCardT4 = null;
        target.myCardImg5 = null;
        target.myCardT5 = null;
        target.myCardImg6 = null;
        target.myCardT6 = null;
        target.myCardImg7 = null;
        target.myCardT7 = null;
        target.myCardImg8 = null;
        target.myCardT8 = null;
        target.myCardImg9 = null;
        target.myCardT9 = null;
        target.myCardImg10 = null;
        target.myCardT10 = null;
        target.myCardImg11 = null;
        target.myCardT11 = null;
        target.myCardImg12 = null;
        target.myCardT12 = null;
        target.myCardButton = null;
        target.myCardImg = null;
        target.myCardJl = null;

        // Listeners are removed through the saved views because the activity's fields were already
        // nulled above; the saved references are then dropped as well.
        smView.setOnClickListener(null);
        smView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
