/*
 * Shows Cashback records in a RecyclerView using cash_back_item rows. Each row has an avatar
 * loaded with Glide, a nickname-and-type line, the creation time and the amount. setData replaces
 * the list and addData appends to it, and each redraws all rows. A tapped row passes its amount,
 * type, nickname and creation time as extras to CashDetailActivity.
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

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.model.beans.Cashback;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.CashDetailActivity;

import java.util.List;


public class CashBackAdapter extends RecyclerView.Adapter<CashBackAdapter.CashBackHolder> {

    private Context context;

    private List<Cashback> datas;

    public CashBackAdapter(Context context, List<Cashback> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(List<Cashback> cashbacks) {
        this.datas = cashbacks;
        notifyDataSetChanged();
    }

    public void addData(List<Cashback> cashbacks) {
        datas.addAll(cashbacks);
        notifyDataSetChanged();
    }

    @Override
    public CashBackAdapter.CashBackHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.cash_back_item, parent, false);
        return new CashBackAdapter.CashBackHolder(view);
    }

    @Override
    public void onBindViewHolder(CashBackAdapter.CashBackHolder holder, int position) {
        Cashback cashback = datas.get(position);
        // Glide loads the user's avatar into the row's image view. getUser() is called without a
        // null check here and in the click handler, so every Cashback needs a user.
        Glide.with(context).load(cashback.getUser().getAvatar()).into(holder.imgAvatar);
        // Types 0, 1 and 2 map to post, share and agent cashback labels. Any other type leaves the
        // label empty.
        String type = "";
        switch (cashback.getType()) {
            case 0:
                type = "帖子返现";
                break;
            case 1:
                type = "分享返现";
                break;
            case 2:
                type = "代理返现";
                break;
        }
        String pattern = context.getResources().getString(R.string.cash_back_type);
        // The cash_back_type resource takes the nickname and the type label as its two arguments,
        // in that order.
        String nickType = String.format(pattern, cashback.getUser().getNickname(), type);
        holder.textNickname.setText(nickType);
        // Formats the creation value with a year-to-second pattern through TimeUtil.getDate.
        holder.textTime.setText(TimeUtil.getDate(cashback.getAtCreation(), "yyyy-MM-dd HH:mm:ss"));
        // Prepends a plus sign to the amount as Java string concatenation renders it.
        holder.textMoney.setText("+" + cashback.getAmount());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class CashBackHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textMoney)
        TextView textMoney;

        public CashBackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener((v) -> {
                // Skips taps when the holder has no adapter position, which keeps datas.get from
                // being called with -1 while the list is being updated.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Cashback cashback = datas.get(getAdapterPosition());
                Intent intent = new Intent(context, CashDetailActivity.class);
                intent.putExtra("money", cashback.getAmount());
                intent.putExtra("moneyType", cashback.getType());
                intent.putExtra("nick", cashback.getUser().getNickname());
                intent.putExtra("time", cashback.getAtCreation());
                context.startActivity(intent);
            });
        }
    }
}
