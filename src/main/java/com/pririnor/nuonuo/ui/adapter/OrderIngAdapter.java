/*
 * Shows orders in a RecyclerView, one row each with id, price, doctor, hospital, project name and
 * state, and opens the order detail screen when a row is tapped. onCreateViewHolder inflates a
 * row, and the holder binds its views through ButterKnife and sets its click listener;
 * onBindViewHolder fills those views from the order at that position. The project name comes from
 * a Realm lookup by project id. The orders list is read by both binding and the click handler;
 * setOrders replaces it and addOrders appends to it, each followed by a full refresh.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.ui.activity.OrderDetailActivity;

import java.util.List;

public class OrderIngAdapter extends RecyclerView.Adapter<OrderIngAdapter.OrderIngHolder> {

    private Context context;
    private List<Order> orders;

    public OrderIngAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
        // No per-item change is known here, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void addOrders(List<Order> orders){
        // Appends in place to the current list, so a list must already have been set through the
        // constructor or setOrders.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public OrderIngAdapter.OrderIngHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_ing_item,
                parent, false);
        return new OrderIngHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderIngAdapter.OrderIngHolder holder, int position) {
        Order order = orders.get(position);
        String id = context.getResources().getString(R.string.order_id);
        // The order_id string resource is a format pattern that receives the order id.
        String orderId = String.format(id, order.getOrderId());
        holder.textOrderId.setText(orderId);

        // A price of zero is treated as not yet set, so a waiting-for-price text replaces the
        // formatted amount.
        if (order.getPrice() == 0) {
            holder.textPrice.setText("等待确认价格");
        } else {
            String price = context.getResources().getString(R.string.price);
            String orderPrice = String.format(price, order.getPrice());
            holder.textPrice.setText(orderPrice);
        }

        // A missing doctor or hospital gets placeholder text instead of a name.
        if (order.getDoctor() != null) {
            holder.textDoctor.setText(order.getDoctor().getName());
        } else {
            holder.textDoctor.setText("其他医生");
        }
        if (order.getHospital() != null){
            holder.textHospital.setText(order.getHospital().getName());
        }else {
            holder.textHospital.setText("未知医院");
        }

        // The first Project whose projectId equals the order's project id supplies the type text,
        // and a placeholder is used when none matches.
        RealmWrapper.operate(realm -> {
            Project project = realm.where(Project.class)
                    .equalTo("projectId", order.getProjectId())
                    .findFirst();
            if (project != null) {
                holder.textType.setText(project.getName());
            } else {
                holder.textType.setText("未知项目");
            }
        });

        // States 0 to 4 map to cancelled, awaiting acceptance, in progress, awaiting review and
        // completed; any other value sets no state text here.
        switch (order.getState()) {
            case 0:
                holder.textState.setText("订单已取消");
                break;
            case 1:
                holder.textState.setText("等待接单");
                break;
            case 2:
                holder.textState.setText("订单进行中");
                break;
            case 3:
                holder.textState.setText("订单待评价");
                break;
            case 4:
                holder.textState.setText("订单已完成");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return orders == null ? 0 : orders.size();
    }

    /**
     * Being an inner class lets the click handler reach the adapter's context and orders.
     */
    class OrderIngHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.textOrderId)
        TextView textOrderId;
        @BindView(R.id.textState)
        TextView textState;
        @BindView(R.id.textType)
        TextView textType;
        @BindView(R.id.textDoctor)
        TextView textDoctor;
        @BindView(R.id.textHospital)
        TextView textHospital;
        @BindView(R.id.textPrice)
        TextView textPrice;

        public OrderIngHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is detached from the data, and
                // returning here keeps orders.get from being called with it.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                // The tapped order's id is sent to the detail screen as the "orderId" extra.
                detailIntent.putExtra("orderId", orders.get(getAdapterPosition()).getOrderId());
                context.startActivity(detailIntent);

            });
        }
    }
}
