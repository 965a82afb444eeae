/*
 * Lists the doctors of one hospital and returns the tapped doctor to the caller. Each onStart
 * opens a Realm and queries the doctors stored for the hospitalId taken from the launching intent.
 * When none are stored, it fetches them from the server, saves them and shows the response list.
 * initData toggles the empty view and attaches a DoctorAdapter that reads the shared doctors
 * field. A row tap sets result code 210 with the doctor's id and name, then finishes.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.beans.responses.DoctorResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DoctorActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listDoctor)
    RecyclerView listDoctor;

    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Read from the intent extra hospitalId, and 0 when the extra is absent.
     */
    private int hospitalId;

    /**
     * Opened in onStart and closed in onStop, so it is open only while the activity is started.
     */
    private Realm realm;

    /**
     * Shared with the adapter, which reads it for the item count, the row names and the tap
     * results. It is replaced either by the Realm query result or by the server list.
     */
    List<Doctor> doctors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor);
        ButterKnife.bind(this);
        hospitalId = getIntent().getIntExtra("hospitalId", 0);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        realm = RealmWrapper.realm();

        // Doctors stored locally for this hospital. An empty result triggers the network load
        // below.
        doctors = realm.where(Doctor.class).equalTo("hospitalId",hospitalId).findAll();

        if (doctors.size() == 0) {
            RequestFactory.getInstance().getHospitalDoctors(hospitalId, new Callback<DoctorResponse>() {
                @Override
                public void onResponse(Call<DoctorResponse> call, Response<DoctorResponse> response) {
                    System.out.println("url : "+call.request().url());
                    System.out.println("http code : "+response.code());
                    if (response.isSuccessful()) {

                        DoctorResponse dr = response.body();
                        System.out.println(dr.getStatusInfo());
                        if (dr.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                            // A null or empty doctor list in a successful response never reaches
                            // initData, so no adapter is attached and the empty view is left as
                            // the layout set it.
                            if (dr.getDoctors() != null && dr.getDoctors().size() != 0) {

                                // Saves or updates the doctors in Realm so a later onStart finds
                                // them locally, while this screen shows the response list
                                // directly.
                                RealmWrapper.operate(realm -> realm.copyToRealmOrUpdate(dr.getDoctors()));

                                doctors = dr.getDoctors();
                                initData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<DoctorResponse> call, Throwable t) {

                }
            });
        }else {
            initData();
        }


    }

    @Override
    protected void onStop() {
        realm.close();
        super.onStop();
    }

    final void initData(){
        // The empty view shows only when there are no doctors, but the adapter is attached either
        // way.
        if (doctors.size() == 0){
            empty.setVisibility(View.VISIBLE);
        }else {
            empty.setVisibility(View.GONE);
        }
        listDoctor.setAdapter(new DoctorAdapter());
    }

    private void initView(){
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v-> finish());
        // Vertical, non-reversed list.
        listDoctor.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(DoctorActivity.this).inflate(R.layout.doctor_list_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes the doctors field, so rows show whichever list that field holds
            // when they bind.
            Doctor doctor = doctors.get(position);
            holder.textDoctor.setText(doctor.getName());
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.textDoctor)
            TextView textDoctor;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                itemView.setOnClickListener(v->{
                    Intent intent = new Intent();
                    // getAdapterPosition is read when the tap happens, not when the holder is
                    // made, because holders are reused for different rows.
                    intent.putExtra("doctorId",doctors.get(getAdapterPosition()).getDoctorId());
                    intent.putExtra("doctorName",doctors.get(getAdapterPosition()).getName());
                    // The caller receives result code 210 with the doctorId and doctorName extras.
                    setResult(210,intent);
                    finish();
                });
            }
        }

    }
}
