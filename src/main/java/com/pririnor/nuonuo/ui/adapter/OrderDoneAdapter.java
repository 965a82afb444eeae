/*
 * Lists orders in a RecyclerView, showing id, price, doctor, hospital, project name and state, and
 * routes taps to other screens. The adapter keeps the caller's context and order list; setOrders
 * replaces the list and addOrders appends to it, and both redraw all rows. onBindViewHolder
 * formats the id and price from string resources and uses fixed fallback text for a zero price or
 * a missing doctor or hospital. It looks up the project name in Realm by projectId and maps the
 * state to a label and the comment button's visibility. A tap on the row opens OrderDetailActivity
 * and a tap on the button opens CommentActivity, each given the order id under "orderId".
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.ui.activity.CommentActivity;
import com.pririnor.nuonuo.ui.activity.OrderDetailActivity;

import java.util.List;

public class OrderDoneAdapter extends RecyclerView.Adapter<OrderDoneAdapter.OrderDoneHolder> {

    private Context context;
    /**
     * May be null, giving an empty list through getItemCount; addOrders calls addAll on it
     * directly, so a list must be set before appending.
     */
    private List<Order> orders;

    public OrderDoneAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOrders(List<Order> orders){
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<Order> orders){
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public OrderDoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_done_item, parent, false);
        return new OrderDoneHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderDoneHolder holder, int position) {
        final Order order = orders.get(position);

        // The order_id resource is a format string, and String.format fills the order's id into
        // it.
        String id = context.getResources().getString(R.string.order_id);
        String orderId = String.format(id, order.getOrderId());
        holder.textOrderId.setText(orderId);

        // A price of zero is taken to mean the price is not yet confirmed, so the waiting text
        // replaces the formatted amount.
        if (order.getPrice() == 0){
            holder.textPrice.setText("等待确认价格");
        } else {
            String price = context.getResources().getString(R.string.price);
            String orderPrice = String.format(price, order.getPrice());
            holder.textPrice.setText(orderPrice);
        }

        if (order.getDoctor() != null){
            holder.textDoctor.setText(order.getDoctor().getName());
        } else {
            holder.textDoctor.setText("其他医生");
        }

        if (order.getHospital() != null){
            holder.textHospital.setText(order.getHospital().getName());
        } else {
            holder.textHospital.setText("未知医院");
        }

        // The project name is resolved from the local Realm by projectId and written straight into
        // this holder; when no record matches, the unknown-project label is shown.
        RealmWrapper.operate(realm -> {
            Project project = realm.where(Project.class)
                    .equalTo("projectId", order.getProjectId()).findFirst();

            if (project != null){
                holder.textType.setText(project.getName());
            } else {
                holder.textType.setText("未知项目");
            }
        });

        // States 0 to 4 each set the comment button, which only an order awaiting review (state 3)
        // shows.
        switch (order.getState()) {
            case 0: // cancelled
                holder.textState.setText("订单已取消");
                holder.btnComment.setVisibility(View.GONE);
                break;

            case 1: // waiting to be accepted
                holder.textState.setText("等待接单");
                holder.btnComment.setVisibility(View.GONE);
                break;

            case 2: // in progress
                holder.textState.setText("订单进行中");
                holder.btnComment.setVisibility(View.GONE);
                break;

            case 3: // awaiting review
                holder.textState.setText("订单待评价");
                holder.btnComment.setVisibility(View.VISIBLE);
                break;

            // A state outside 0 to 4 matches no case and leaves the label and button as the reused
            // holder last set them.
            case 4: // completed
                holder.textState.setText("订单已完成");
                holder.btnComment.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Non-static so its listeners can use the adapter's context and current orders list.
     */
    class OrderDoneHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.btnComment)
        Button btnComment;

        public OrderDoneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both listeners look the order up by position at click time, not at bind time, so
            // they follow rows that have moved since binding, and they skip NO_POSITION.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                detailIntent.putExtra("orderId", orders.get(getAdapterPosition()).getOrderId());
                context.startActivity(detailIntent);
            });

            // btnComment is already bound here because ButterKnife.bind ran above;
            // onBindViewHolder makes it visible only for orders in state 3.
            btnComment.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent commentIntent = new Intent(context, CommentActivity.class);
                commentIntent.putExtra("orderId", orders.get(getAdapterPosition()).getOrderId());
                context.startActivity(commentIntent);
            });
        }
    }
}
