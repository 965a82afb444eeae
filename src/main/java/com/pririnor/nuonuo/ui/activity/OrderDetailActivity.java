/*
 * Shows one order's details, picked by the "orderId" string extra. onCreate binds the views and
 * loads a detached copy of the matching Order from Realm. initView then fills the toolbar and text
 * fields, looks up the project name in a second Realm call, and maps the order's state number to a
 * label and to whether the comment button shows. The comment button opens CommentActivity with the
 * same order id. initView relies on order having been set in onCreate.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.tools.TimeUtil;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textOrderId)
    TextView textOrderId;
    @BindView(R.id.textOrderState)
    TextView textOrderState;
    @BindView(R.id.textOrderTime)
    TextView textOrderTime;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.textOrderPayType)
    TextView textOrderPayType;
    @BindView(R.id.textPrice)
    TextView textPrice;
    @BindView(R.id.textDoctor)
    TextView textDoctor;
    @BindView(R.id.textHospital)
    TextView textHospital;
    @BindView(R.id.btnComment)
    Button btnComment;

    private Order order;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // getStringExtra has no default, so orderId is null when the extra is absent.
        orderId = getIntent().getStringExtra("orderId");
        RealmWrapper.operate(realm -> {
            // copyFromRealm returns an unmanaged copy, so order stays readable after the realm
            // handed to this lambda is done; findFirst takes the first order with this id.
            order = realm.copyFromRealm(realm.where(Order.class)
                    .equalTo("orderId", orderId).findFirst());
        });
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The order_id and price resources are format strings that each take one argument.
        textOrderId.setText(String.format(getResources().getString(R.string.order_id), order.getOrderId()));

        textPrice.setText(String.format(getResources().getString(R.string.price), order.getPrice()));

        // Doctor and hospital may be null; the text views then keep whatever text the layout gives
        // them.
        if (order.getDoctor() != null)
            textDoctor.setText(order.getDoctor().getName());
        if (order.getHospital() != null)
            textHospital.setText(order.getHospital().getName());

        // The creation time is shown as a four-digit year, month and day, then hour in 24-hour
        // form and minute.
        textOrderTime.setText(TimeUtil.getDate(order.getAtCreation(),
                "yyyy-MM-dd HH:mm"));
        // INVISIBLE rather than GONE, so the pay-type view keeps its space when the order is not
        // paid in instalments.
        if (order.isInstalment())
            textOrderPayType.setVisibility(View.VISIBLE);
        else
            textOrderPayType.setVisibility(View.INVISIBLE);

        // The project is found by the order's projectId and read inside the lambda; when no
        // project matches, a fixed fallback label is shown instead.
        RealmWrapper.operate(realm -> {
            Project project = realm.where(Project.class)
                    .equalTo("projectId", order.getProjectId()).findFirst();
            if (project != null)
                textType.setText(project.getName());
            else
                textType.setText("未知项目");
        });


        // States 0 through 4 each set a label, and only state 3 shows the comment button; any
        // other value leaves the label and button as the layout defines them.
        switch (order.getState()) {
            case 0:
                textOrderState.setText("订单已取消");
                btnComment.setVisibility(View.GONE);
                break;
            case 1:
                textOrderState.setText("等待接单");
                btnComment.setVisibility(View.GONE);
                break;
            case 2:
                textOrderState.setText("订单进行中");
                btnComment.setVisibility(View.GONE);
                break;
            case 3:
                textOrderState.setText("订单待评价");
                btnComment.setVisibility(View.VISIBLE);
                break;
            case 4:
                textOrderState.setText("订单已完成");
                btnComment.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The listener is set even when the button is hidden, and it passes orderId as received
        // from the intent.
        btnComment.setOnClickListener(v -> {
            Intent commentIntent =
                new Intent(OrderDetailActivity.this, CommentActivity.class);
            commentIntent.putExtra("orderId", orderId);
            startActivity(commentIntent);
        });
    }
}
