/*
 * Shows the details of one AgentOrder, found in the Realm database by the "orderId" intent extra.
 * onCreate copies the order out of Realm into the order field, and initView then fills the toolbar
 * and the text views from that copy. The project name comes from a second Realm lookup by
 * projectId, with a fixed fallback label when no Project matches. The numeric order state 0 to 4
 * picks one of five fixed status labels. Any other state leaves textOrderState as the layout sets
 * it.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.AgentOrder;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.tools.TimeUtil;

import io.realm.Realm;

public class AgentOrderDetailActivity extends BaseActivity {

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

    private String orderId;
    private AgentOrder order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_order_detail);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        RealmWrapper.operate(new RealmWrapper.Operate() {
            @Override
            public void operate(Realm realm) {
                // copyFromRealm returns an unmanaged copy, so the order's fields can still be read
                // in initView after this operation returns. initView reads order without a null
                // check, so an AgentOrder with this orderId must already be stored.
                order = realm.copyFromRealm(realm.where(AgentOrder.class).equalTo("orderId", orderId).findFirst());
            }
        });
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id and the price are each inserted into a format string taken from the app's
        // resources.
        textOrderId.setText(String.format(getResources().getString(R.string.order_id), order.getOrderId()));
        textPrice.setText(String.format(getResources().getString(R.string.price), order.getPrice()));
        // Doctor and hospital are optional; when either is absent, its text view keeps the
        // layout's text.
        if (order.getDoctor() != null) {
            textDoctor.setText(order.getDoctor().getName());
        }
        if (order.getHospital() != null) {
            textHospital.setText(order.getHospital().getName());
        }

        // The creation time is formatted with the pattern "yyyy-MM-dd HH:mm", so seconds are
        // dropped.
        textOrderTime.setText(TimeUtil.getDate(order.getAtCreation(), "yyyy-MM-dd HH:mm"));
        if (order.isInstalment()) {
            textOrderPayType.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the pay-type label's space, so the layout does not
            // shift between instalment and non-instalment orders.
            textOrderPayType.setVisibility(View.INVISIBLE);
        }
        RealmWrapper.operate(new RealmWrapper.Operate() {
            @Override
            public void operate(Realm realm) {
                // The Project is read without copying it out of Realm, so its name is read inside
                // this callback while the Realm passed in is in use.
                Project project = realm.where(Project.class).equalTo("projectId", order.getProjectId()).findFirst();
                if(project != null){
                    textType.setText(project.getName());
                }else{
                    textType.setText("未知项目");
                }

            }
        });
        // States 0 to 4 each set one fixed label. A state outside that range falls through to
        // default and leaves the text unchanged.
        switch (order.getState()) {
            case 0:
                textOrderState.setText("订单已取消");
                break;
            case 1:
                textOrderState.setText("等待接单");
                break;
            case 2:
                textOrderState.setText("订单进行中");
                break;
            case 3:
                textOrderState.setText("订单待评价");
                break;
            case 4:
                textOrderState.setText("订单已完成");
                break;
            default:
        }
    }
}
