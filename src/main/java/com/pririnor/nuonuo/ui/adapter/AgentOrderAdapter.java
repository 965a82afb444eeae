/*
 * Lists AgentOrder entries in a RecyclerView, filling each agent_order_ing_item row with the
 * formatted order id, price, doctor, hospital, project name, state text and nickname. The project
 * name comes from a Realm query on projectId, run through RealmWrapper.operate while the row
 * binds. refresh replaces the list and redraws it, and tapping a row opens
 * AgentOrderDetailActivity with that order's orderId. The list starts null, so the adapter shows
 * nothing until refresh is called.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.AgentOrder;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.ui.activity.AgentOrderDetailActivity;

import io.realm.Realm;

import java.util.List;

/**
 描述: 代理接单订单
 */

public class AgentOrderAdapter extends RecyclerView.Adapter<AgentOrderAdapter.AgentOrderHolder>{

    private List<AgentOrder> datas;
    private Context context;

    /**
     * Takes no list, so datas stays null and getItemCount returns 0 until refresh is called.
     */
    public AgentOrderAdapter(Context context){
        this.context = context;
    }

    public void refresh(List<AgentOrder> orders){
        this.datas = orders;
        notifyDataSetChanged();
    }

    @Override
    public AgentOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgentOrderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agent_order_ing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AgentOrderHolder holder, int position) {
        final AgentOrder order = datas.get(position);
        String id = context.getResources().getString(R.string.order_id);
        // The order_id string resource is a format pattern, and the order id is substituted into
        // it with String.format.
        String orderId = String.format(id, order.getOrderId());
        holder.textOrderId.setText(orderId);

        // A price of exactly 0 shows the awaiting-price-confirmation text instead of a formatted
        // price.
        if(order.getPrice() == 0){
            holder.textPrice.setText("等待确认价格");
        }else{
            String price = context.getResources().getString(R.string.price);
            String orderPrice = String.format(price, order.getPrice());
            holder.textPrice.setText(orderPrice);
        }

        if(order.getDoctor()!=null){
            holder.textDoctor.setText(order.getDoctor().getName());
         }else{
            holder.textDoctor.setText("其他医生");
        }
        if(order.getHospital() != null){
            holder.textHospital.setText(order.getHospital().getName());
        }else{
            holder.textHospital.setText("未知医院");
        }
        // Looks up the Project whose projectId equals the order's and shows its name, or the
        // unknown-project text when no such Project is stored.
        RealmWrapper.operate((Realm realm) -> {
            Project project = realm.where(Project.class).equalTo("projectId", order.getProjectId()).findFirst();
            if(project != null){
                holder.textType.setText(project.getName());
            }else{
                holder.textType.setText("未知项目");
            }
        });
        // States 0 through 4 map to cancelled, waiting for acceptance, in progress, awaiting
        // review and completed. Any other value leaves the text as it was set before.
        switch (order.getState()){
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

        // recommendType 0 shows imgFx and 1 shows imgTj, each hiding the other. Other values leave
        // both visibilities as they were.
        switch (order.getRecommendType()){
            case 0:
                holder.imgFx.setVisibility(View.VISIBLE);
                holder.imgTj.setVisibility(View.GONE);
                break;

            case 1:
                holder.imgFx.setVisibility(View.GONE);
                holder.imgTj.setVisibility(View.VISIBLE);
                break;
        }
        holder.textName.setText(order.getNickname());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class AgentOrderHolder extends RecyclerView.ViewHolder{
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
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.imgFx)
        ImageView imgFx;
        @BindView(R.id.imgTj)
        ImageView imgTj;

        public AgentOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
            itemView.setOnClickListener((v)->{
               // Ignores taps while the holder has no adapter position, such as during a pending
               // layout after a data change. This keeps datas.get from being called with
               // NO_POSITION, which is -1.
               if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
               Intent intent = new Intent(context , AgentOrderDetailActivity.class);
                intent.putExtra("orderId" , datas.get(getAdapterPosition()).getOrderId());
                context.startActivity(intent);
            });
        }
    }
}
