/*
 * RecyclerView adapter listing hospitals by name. Tapping a row reads the hospital at the holder's
 * current position and passes its id and name to the OnHospitalItemClickListener, if one is set.
 * setData replaces the list and addData appends to it, and both redraw the whole list.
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
import com.pririnor.nuonuo.model.db.bean.Hospital;

import java.util.List;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalHolder> {

    private Context context;
    private List<Hospital> hospitals;
    private OnHospitalItemClickListener listener;

    public HospitalAdapter(Context context, List<Hospital> hospitals) {
        this.context = context;
        this.hospitals = hospitals;
    }

    public void setData(List<Hospital> hospitals) {
        this.hospitals = hospitals;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object passed to the constructor or setData, so that caller's list
     * grows too; the list must not be null.
     */
    public void addData(List<Hospital> hospitals) {
        this.hospitals.addAll(hospitals);
        notifyDataSetChanged();
    }

    public void  setOnHospitalItemClickListener(final OnHospitalItemClickListener l) {
        this.listener = l;
    }

    @Override
    public HospitalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.hospital_item, parent, false);
        return new HospitalHolder(view);
    }

    @Override
    public void onBindViewHolder(HospitalHolder holder, int position) {
        final Hospital hospital = hospitals.get(position);
        holder.textHospital.setText(hospital.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return hospitals == null ? 0 : hospitals.size();
    }

    class HospitalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textHospital)
        TextView textHospital;

        public HospitalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder and reads the position on each click, so it
            // stays right after rows move; NO_POSITION, seen while a holder is being removed or a
            // data change awaits layout, is skipped so hospitals.get is never called with it.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Hospital hospital = hospitals.get(getAdapterPosition());
                if (listener != null) {
                    listener.itemClick(hospital.getHospitalId(), hospital.getName());
                }
            });
        }
    }

    public interface OnHospitalItemClickListener {
        void itemClick(final int hospitalId, final String hospitalName);
    }
}
