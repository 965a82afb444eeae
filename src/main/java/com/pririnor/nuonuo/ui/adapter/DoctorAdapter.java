/*
 * Shows a list of Doctor records in a RecyclerView, one row per doctor with avatar, title, name,
 * hospital and department, and up to three project lines with prices. Hospital and project names
 * are not stored on Doctor; they are queried through RealmWrapper.operate while each row is bound.
 * setData swaps in a new list and addData appends to the current one, dropping repeated doctor
 * ids. A tap on a row builds a summary string from the same Realm lookups and starts
 * DoctorDetailActivity with the doctorId and content extras. The adapter and its view holders
 * share the datas list and the context.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.db.bean.DoctorProject;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.ui.activity.DoctorDetailActivity;

import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder> {
    /**
     * May be null after the constructor or setData; getItemCount treats null as empty, but addData
     * calls addAll on it directly and so needs a non-null list.
     */
    private List<Doctor> datas;
    private Context context;
    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public DoctorAdapter(Context context, List<Doctor> datas) {
        this.context = context;
        this.datas = datas;
    }
    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(List<Doctor> datas){
        this.datas = null;
        this.datas = datas;
        notifyDataSetChanged();
    }
    public void addData(List<Doctor> ds){
        datas.addAll(ds);
        // drop later entries that repeat an earlier doctor id
        for (int i = 0 ; i<datas.size(); i++){
            // Walking j down from the end means a removal never shifts an index that is still to
            // be checked. Example: [A(1), B(2)] plus [B'(2), C(3)] gives [A, B, B', C]; when i=1,
            // j=2 matches and is removed, leaving [A, B, C] with the earlier B kept.
            for (int j = datas.size()-1 ; j > i; j-- ){
                if (datas.get(j).getDoctorId() == datas.get(i).getDoctorId()) {
                    datas.remove(j);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_item,parent,false);
        return new DoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, int position) {
        Doctor doctor=datas.get(position);
        // Format string for the "more" label; it is filled with the total project count.
        String proCount=context.getResources().getString(R.string.project_count);
        // Falls back to the default avatar drawable when the load fails.
        Glide.with(context).load(doctor.getAvatar()).error(R.drawable.img_avatar_default).into(holder.imgAvatar);
        holder.textLevel.setText(doctor.getTitle());
        // If the hospital is found, its name and the department are joined with no separator.
        // Otherwise the department alone is shown when it is non-empty. When neither applies,
        // textHospital is not set.
        RealmWrapper.operate(realm -> {
            Hospital hospital = realm
                    .where(Hospital.class)
                    .equalTo("hospitalId",doctor.getHospitalId())
                    .findFirst();
            if (hospital != null){
                holder.textHospital.setText(hospital.getName()+doctor.getDepartment());
            }else if (!TextUtils.isEmpty(doctor.getDepartment())){
                holder.textHospital.setText(doctor.getDepartment());
            }
        });
        holder.textNickname.setText(doctor.getName());
        if (doctor.getProjects()!=null) {
            int count = doctor.getProjects().size();
            String showMore=String.format(proCount,count);
            holder.textLookMore.setText(showMore);
            if (count == 0) {
                holder.textLookMore.setVisibility(View.GONE);
                holder.textProject1.setVisibility(View.GONE);
                holder.textProject2.setVisibility(View.GONE);
                holder.textProject3.setVisibility(View.GONE);
            }
            if (count == 1) {
                holder.textLookMore.setVisibility(View.GONE);
                holder.textProject1.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(0).getProjectId(),doctor.getProjects().get(0).getMonthlyPrice(),holder.textProject1);
                holder.textProject2.setVisibility(View.GONE);
                holder.textProject3.setVisibility(View.GONE);
            }
            if (count == 2) {
                holder.textLookMore.setVisibility(View.GONE);
                holder.textProject1.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(0).getProjectId(),doctor.getProjects().get(0).getMonthlyPrice(),holder.textProject1);
                holder.textProject2.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(1).getProjectId(),doctor.getProjects().get(1).getMonthlyPrice(),holder.textProject2);
                holder.textProject3.setVisibility(View.GONE);
            }
            if (count == 3) {
                holder.textLookMore.setVisibility(View.GONE);
                holder.textProject1.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(0).getProjectId(),doctor.getProjects().get(0).getMonthlyPrice(),holder.textProject1);
                holder.textProject2.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(1).getProjectId(),doctor.getProjects().get(1).getMonthlyPrice(),holder.textProject2);
                holder.textProject3.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(2).getProjectId(),doctor.getProjects().get(2).getMonthlyPrice(),holder.textProject3);

            }
            if (count > 3) {
                holder.textLookMore.setVisibility(View.VISIBLE);
                holder.textProject1.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(0).getProjectId(),doctor.getProjects().get(0).getMonthlyPrice(),holder.textProject1);
                holder.textProject2.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(1).getProjectId(),doctor.getProjects().get(1).getMonthlyPrice(),holder.textProject2);
                holder.textProject3.setVisibility(View.VISIBLE);
                showProject(doctor.getProjects().get(2).getProjectId(),doctor.getProjects().get(2).getMonthlyPrice(),holder.textProject3);

            }
        }else {
            holder.textLookMore.setVisibility(View.GONE);
            holder.textProject1.setVisibility(View.GONE);
            holder.textProject2.setVisibility(View.GONE);
            holder.textProject3.setVisibility(View.GONE);
        }
    }
    /**
     * The name comes from Realm by projectId, while the price is the monthly price passed in from
     * DoctorProject. If the project is missing, the TextView keeps whatever text it had before.
     */
    private void showProject(int projectId,double price,TextView textView){
        String proPrice = context.getResources().getString(R.string.project_price);
        RealmWrapper.operate(realm -> {
            Project project = realm
                    .where(Project.class)
                    .equalTo("projectId",projectId)
                    .findFirst();
            if (project != null){
                String projectPrice=String.format(proPrice,project.getName(),price);
                textView.setText(projectPrice);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas==null?0:datas.size();
    }
    class DoctorViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.imgLabel)
        ImageView imgLabel;
        @BindView(R.id.textLevel)
        TextView textLevel;
        @BindView(R.id.textProject1)
        TextView textProject1;
        @BindView(R.id.textProject2)
        TextView textProject2;
        @BindView(R.id.textProject3)
        TextView textProject3;
        @BindView(R.id.textLookMore)
        TextView textLookMore;
        @BindView(R.id.textHospital)
        TextView textHospital;
        /**
         * The listener is set once per holder and reads the position at click time, so it always
         * follows the row's current item rather than the item bound first.
         */
        public DoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(v -> {
                // NO_POSITION (-1) occurs while the item is removed or the layout is pending;
                // without this check datas.get would receive -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Doctor doctor = datas.get(getAdapterPosition());
                StringBuilder sb = new StringBuilder();
                // Hospital name, title and doctor name are added only when the hospital exists.
                // Otherwise the content extra starts directly with the project label.
                RealmWrapper.operate(realm -> {
                    Hospital hospital = realm
                            .where(Hospital.class)
                            .equalTo("hospitalId", doctor.getHospitalId())
                            .findFirst();
                    if (hospital != null) {
                        sb.append(hospital.getName()).append(doctor.getTitle()).append(doctor.getName());
                    }
                });
                sb.append(",项目:").append(doctorProject(doctor.getProjects())).append("等");
                Intent intent = new Intent(context, DoctorDetailActivity.class);
                // Reads the position again instead of reusing doctor; both reads happen in the
                // same click handler.
                intent.putExtra("doctorId", datas.get(getAdapterPosition()).getDoctorId());
                intent.putExtra("content", sb.toString());
                context.startActivity(intent);
            });
        }
    }
    /**
     * Runs one Realm query per DoctorProject and skips ids with no Project. Example: names X and Y
     * build ",X,Y", and substring(1) drops the leading comma to give "X,Y". A null or empty list,
     * or one with no matches, yields "".
     */
    private String doctorProject(List<DoctorProject> projects) {
        if (projects == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        RealmWrapper.operate(realm -> {
            for (DoctorProject dp : projects) {
                Project p = realm
                        .where(Project.class)
                        .equalTo("projectId", dp.getProjectId())
                        .findFirst();
                if (p != null) {
                    sb.append(",").append(p.getName());
                }
            }
        });
        return sb.length() == 0 ? "" : sb.substring(1);
    }
}
