/*
 * Lists DistributionUser entries in a RecyclerView, showing each user's nickname and phone in an
 * agent_item row. AgentHolder binds the two text views through ButterKnife when it is created, and
 * onBindViewHolder fills them for each position. setDatas replaces the list and addDatas appends
 * to it, and each then triggers a full refresh.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.DistributionUser;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.AgentHolder> {

    private Context context;
    private List<DistributionUser> datas;

    public RecommendAdapter(Context context, List<DistributionUser> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<DistributionUser> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<DistributionUser> datas) {
        // Appends to the current list in place, so a list must already be set and must support
        // addAll.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public AgentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the parent's context rather than the stored one, so the row is inflated with
        // the RecyclerView's theme.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.agent_item, parent, false);
        return new AgentHolder(view);
    }

    @Override
    public void onBindViewHolder(AgentHolder holder, int position) {
        DistributionUser user = datas.get(position);
        holder.textNickname.setText(user.getNickname());
        holder.textPhone.setText(user.getPhone());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    class AgentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textPhone)
        TextView textPhone;

        public AgentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
