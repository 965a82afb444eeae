/*
 * Shows withdrawal records in a RecyclerView, one inflated row per Withdrawal, each with a status
 * label, an update time and an amount. Tapping a row opens WithdrawDetailActivity with that
 * record's amount, account and creation time. The adapter and its holders share the datas list and
 * the context. Rows read datas at bind time and again on click by adapter position, so the list
 * must not change without a notify call.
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
import com.pririnor.nuonuo.model.beans.Withdrawal;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.WithdrawDetailActivity;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawHolder> {
    private List<Withdrawal> datas;
    private Context context;

    public WithdrawAdapter(Context context, List<Withdrawal> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * show up on the next bind.
     */
    public void setData(List<Withdrawal> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list in place, so that list must be non-null and support addAll.
     * The list changed is whichever one the constructor or setData last stored.
     */
    public void addData(List<Withdrawal> data) {
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public WithdrawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_item, parent, false);
        return new WithdrawHolder(view);
    }

    @Override
    public void onBindViewHolder(WithdrawHolder holder, int position) {
        Withdrawal withdrawal = datas.get(position);
        // A state other than 0, 1 or 2 keeps this empty string, which leaves the status label
        // blank.
        String state = "";
        switch (withdrawal.getState()) {
            case 0:
                state = "提现审核中";
                break;
            case 1:
                state = "提现成功";
                break;
            case 2:
                state = "提现失败";
                break;
        }
        holder.textState.setText(state);
        // The row shows the update time, while the detail screen opened on click receives the
        // creation time.
        holder.textTime.setText(TimeUtil.getDate(withdrawal.getAtUpdation(), "yyyy-MM-dd HH:mm:ss"));
        // The minus sign is joined by string concatenation, so an amount of 50 displays as -50.
        holder.textMoney.setText("-" + withdrawal.getAmount());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class WithdrawHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textState)
        TextView textState;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textMoney)
        TextView textMoney;

        public WithdrawHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // A row that is being removed or is not yet laid out reports NO_POSITION. Ignoring
                // the tap avoids indexing datas with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Withdrawal withdrawal = datas.get(getAdapterPosition());

                Intent intent = new Intent(context, WithdrawDetailActivity.class);
                intent.putExtra("money", withdrawal.getAmount());
                intent.putExtra("account", withdrawal.getAccount());
                intent.putExtra("time", withdrawal.getAtCreation());

                context.startActivity(intent);
            });
        }
    }
}
