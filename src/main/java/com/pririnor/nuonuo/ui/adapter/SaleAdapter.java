/*
 * Shows a list of SpecialOffer entries as rows of the sale_item layout, each with a picture,
 * project name, hospital name, subscribe count and an old and new price. onBindViewHolder looks up
 * the offer's Project and Hospital by id through RealmWrapper. A click on a row builds a text
 * summary from the same lookups and opens SaleDetailActivity with the offer id, that summary and
 * the image. setDatas and addDatas change the list given to the constructor in place, and the
 * holder's click handler reads that same list, so the caller and this adapter share it.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;
import com.pririnor.nuonuo.ui.activity.SaleDetailActivity;

import java.util.List;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.SaleViewHolder> {

    private Context context;
    /**
     * Never reassigned after construction; setDatas and addDatas edit it, so it must be a mutable
     * list, while getItemCount treats null as zero rows.
     */
    private List<SpecialOffer> datas;

    public SaleAdapter(Context context, List<SpecialOffer> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Empties the held list and copies the new entries into it rather than swapping references, so
     * the list passed to the constructor sees the change.
     */
    public void setDatas(List<SpecialOffer> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<SpecialOffer> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public SaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_item, parent, false);
        return new SaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SaleViewHolder holder, int position) {
        SpecialOffer offer = datas.get(position);
        System.out.println("index : " + offer.getIndex());
        Glide.with(context).load(offer.getImage()).into(holder.imgPicture);

        RealmWrapper.operate(realm -> {
            Project project = realm.where(Project.class)
                    .equalTo("projectId",offer.getProjectId()).findFirst();
            if(project != null){
                holder.textType.setText(project.getName());
            } else {
                // Both branches set the text, so a recycled holder never keeps the project name of
                // the row it showed before.
                holder.textType.setText("未知项目");
            }
            Hospital hospital = realm.where(Hospital.class)
                    .equalTo("hospitalId",offer.getHospitalId()).findFirst();
            if(hospital != null){
                holder.textHospital.setVisibility(View.VISIBLE);
                holder.textHospital.setText(hospital.getName());
            } else {
                // Hiding the view when no hospital matches also hides text left over from an
                // earlier row; the other branch makes it visible again.
                holder.textHospital.setVisibility(View.GONE);
            }
        });
        String count = context.getResources().getString(R.string.appointment_count);
        // The resource string is used as a format pattern, with the offer's subscribe count as its
        // argument.
        String aCount = String.format(count,offer.getSubscribeCount());
        holder.textCount.setText(aCount);
        String price = context.getResources().getString(R.string.price);
        // One price pattern serves both prices: the original price goes to the old-price view and
        // the monthly price to the new-price view.
        String oldPrice = String.format(price,offer.getOriginalPrice());
        String newPrice = String.format(price,offer.getMonthlyPrice());
        holder.textNewPrice.setText(newPrice);
        holder.textOldPrice.setText(oldPrice);
        // Draws the old price struck through; setFlags sets the paint's whole flag set to this one
        // value.
        holder.textOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Non-static inner class, so its click handler can read the adapter's context and datas.
     */
    class SaleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPicture)
        ImageView imgPicture;
        @BindView(R.id.textType)
        TextView textType;
        @BindView(R.id.textCount)
        TextView textCount;
        @BindView(R.id.textNewPrice)
        TextView textNewPrice;
        @BindView(R.id.textOldPrice)
        TextView textOldPrice;
        @BindView(R.id.textHospital)
        TextView textHospital;

        public SaleViewHolder(View itemView) {
            super(itemView);
            // Assigns the six @BindView fields from itemView; nothing here unbinds them, so they
            // stay set for the holder's lifetime.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(v ->{
                // The position is NO_POSITION when the row is no longer tied to the adapter's
                // data; datas.get would fail on it, so the click is dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                SpecialOffer offer = datas.get(getAdapterPosition());
                Intent intent = new Intent(context, SaleDetailActivity.class);
                intent.putExtra("offerId",offer.getOfferId());

                // Collects the hospital name then the project name with no separator, each left
                // out when no record matches; e.g. hospital H, project P, original 1000 and
                // special 800 give "HP,原价:1000,现价特卖:800".
                StringBuilder sb = new StringBuilder();
                RealmWrapper.operate(realm -> {
                    Hospital hospital = realm.where(Hospital.class)
                            .equalTo("hospitalId", offer.getHospitalId()).findFirst();
                    if (hospital != null) {
                        sb.append(hospital.getName());
                    }
                    Project pro = realm.where(Project.class)
                            .equalTo("projectId", offer.getProjectId()).findFirst();
                    if (pro != null) {
                        sb.append(pro.getName());
                    }
                });
                // The summary uses the special price, whereas the row itself shows the monthly
                // price as the new price.
                sb.append(",原价:").append(offer.getOriginalPrice())
                        .append(",现价特卖:").append(offer.getSpecialPrice());
                intent.putExtra("content",sb.toString());
                intent.putExtra("image",offer.getImage());
                context.startActivity(intent);
            });
        }
    }
}
