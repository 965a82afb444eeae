/*
 * Shows an appointment form for either a post or a special offer and submits it to the server.
 * onCreate starts a profile fetch, reads type, postId and offerId from the intent, and fills
 * hospitalId, projectId and projects from the local Realm copy of the post or offer. An offer that
 * is not stored locally is looked up over the network instead. initView writes the project,
 * hospital and phone labels from Realm, and the menu's commit builds an AppointmentRequest from
 * those shared fields plus the form inputs, while the profile callback toggles the recommend-code
 * row and stores the returned profile in Realm.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.BaseProjectParam;
import com.pririnor.nuonuo.model.beans.requests.AppointmentRequest;
import com.pririnor.nuonuo.model.beans.responses.GetProfileResponse;
import com.pririnor.nuonuo.model.beans.responses.OfferResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.db.bean.ProjectParam;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textProjectName)
    TextView textProjectName;

    @BindView(R.id.textHospital)
    TextView textHospital;

    @BindView(R.id.editRealName)
    EditText editRealName;

    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.checkInstallment)
    CheckBox checkInstallment;

    @BindView(R.id.relRecommend)
    RelativeLayout relRecommend;

    @BindView(R.id.editRecommend)
    EditText editRecommend;

    /**
     * Realm results for the ids from the intent; either may be null when no matching row is
     * stored.
     */
    private Post post;
    private SpecialOffer offer;

    /**
     * Project tree used for a type 100 appointment; it stays empty for type 110, which builds a
     * one-entry list from projectId at commit time.
     */
    private List<BaseProjectParam> projects = new ArrayList<>();
    private String postId, offerId;
    /**
     * Both stay 0 until they are filled from Realm in onCreate or from the getOffer response.
     */
    private int hospitalId, projectId;
    // 100: appointment from a post, 110: appointment from a special offer
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment);
        ButterKnife.bind(this);

        // The fetch runs asynchronously; its callback touches relRecommend, which ButterKnife.bind
        // has already assigned by this point.
        getProfile();
        // A missing extra yields 0, which matches neither branch below, so no ids or labels are
        // set and the request carries only name, phone, instalment and recommend code.
        type = getIntent().getIntExtra("type", 0);
        postId = getIntent().getStringExtra("postId");
        offerId = getIntent().getStringExtra("offerId");
        RealmWrapper.operate(realm -> {
            post = realm.where(Post.class).equalTo("postId", postId).findFirst();
            offer = realm.where(SpecialOffer.class).equalTo("offerId", offerId).findFirst();
            // Both queries run whatever the type; the branch on type only decides which result is
            // used.
            if (type == 100) {
                if (post != null) {
                    projects = getProjects(post.getProjects());
                    hospitalId = post.getHospitalId();
                }
            } else if (type == 110) {
                if (offer != null) {
                    hospitalId = offer.getHospitalId();
                    projectId = offer.getProjectId();
                } else
                    getOffer();
            }
        });
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        if (type == 100) {
            // The label is built from the children of each project entry, not from the top-level
            // entries themselves.
            textProjectName.setText(getProjectName(projects));
            textHospital.setText(getHospitalName(hospitalId));
        } else if (type == 110) {
            textProjectName.setText(getProjectName(projectId));
            textHospital.setText(getHospitalName(hospitalId));
        }
        textPhone.setText(getPhone());

        // The Next action hides the soft keyboard and returns true to consume the action, so focus
        // does not move on; any other action returns false and gets default handling.
        editRealName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                return true;
            }
            return false;
        });
        // Same keyboard handling as for the name field.
        editRecommend.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                return true;
            }
            return false;
        });
    }

    private void getOffer() {
        // On a success status with a non-empty list, only the first offer is used; every other
        // outcome, including a network failure, shows the same error toast and leaves both ids at
        // 0.
        RequestFactory.getInstance().getOffers("$", offerId, 1, new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                System.out.println(call.request().url());
                System.out.println(response.code());
                if (response.isSuccessful()) {
                    OfferResponse or = response.body();
                    System.out.println(or.getStatusCode() + "");

                    System.out.println(or.getStatusInfo());
                    if (or.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        if (or.getOffers() != null)
                            System.out.println(or.getOffers().size());
                        if (or.getOffers() != null && or.getOffers().size() != 0) {
                            SpecialOffer specialOffer = or.getOffers().get(0);
                            hospitalId = specialOffer.getHospitalId();
                            projectId = specialOffer.getProjectId();
                            System.out.println(hospitalId);
                            System.out.println(projectId);
                            // The labels are rewritten here because initView ran before this
                            // response arrived.
                            textProjectName.setText(getProjectName(projectId));
                            textHospital.setText(getHospitalName(hospitalId));
                        } else {
                            SpecialToast.make(AppointmentActivity.this, SpecialToast.TYPE_ERROR, "查询不到当前特卖信息，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        SpecialToast.make(AppointmentActivity.this, SpecialToast.TYPE_ERROR, "查询不到当前特卖信息，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SpecialToast.make(AppointmentActivity.this, SpecialToast.TYPE_ERROR, "查询不到当前特卖信息，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                SpecialToast.make(AppointmentActivity.this, SpecialToast.TYPE_ERROR, "查询不到当前特卖信息，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Only the children of each entry are resolved to names, and children with no stored Project
     * are skipped. For one entry whose children are 3 and 5, named A and B, the builder holds
     * ",A,B" and substring(1) returns "A,B".
     */
    private String getProjectName(List<BaseProjectParam> params) {
        StringBuilder sb = new StringBuilder();
        for (BaseProjectParam param : params) {
            for (BaseProjectParam child : param.getChildren()) {
                RealmWrapper.operate(realm -> {
                    Project project = realm.where(Project.class).equalTo("projectId", child.getProjectId()).findFirst();
                    if (project != null)
                        sb.append(",").append(project.getName());
                });
            }
        }
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    /**
     * The StringBuilder carries the result out of the lambda, since a local String could not be
     * reassigned inside it; when no row matches, the result is an empty string.
     */
    private String getProjectName(int projectId) {
        StringBuilder sb = new StringBuilder();
        RealmWrapper.operate(realm -> {
            Project project = realm.where(Project.class).equalTo("projectId", projectId).findFirst();
            if (project != null)
                sb.append(project.getName());
        });
        return sb.length() > 0 ? sb.toString() : "";
    }

    /**
     * Same lookup pattern as the single-id getProjectName, applied to Hospital rows by hospitalId.
     */
    private String getHospitalName(int hospitalId) {
        StringBuilder sb = new StringBuilder();
        RealmWrapper.operate(realm -> {
            Hospital hospital = realm.where(Hospital.class).equalTo("hospitalId", hospitalId).findFirst();
            if (hospital != null)
                sb.append(hospital.getName());
        });
        return sb.length() > 0 ? sb.toString() : "";
    }

    /**
     * Reads the phone of the first stored Profile; a result of one character or fewer comes back
     * as an empty string.
     */
    private String getPhone() {
        StringBuilder sb = new StringBuilder();
        RealmWrapper.operate(realm -> {
            Profile profile = realm.where(Profile.class).findFirst();
            if (profile != null)
                sb.append(profile.getPhone());
        });
        return sb.length() > 1 ? sb.toString() : "";
    }

    /**
     * Wraps a single project id in a one-element list with no children, the shape used for an
     * offer appointment.
     */
    private List<BaseProjectParam> getProjects(int project) {
        List<BaseProjectParam> projects = new ArrayList<>();
        BaseProjectParam projectParam = new BaseProjectParam();
        projectParam.setProjectId(project);
        projects.add(projectParam);
        return projects;
    }

    /**
     * Recursively copies the Realm list into BaseProjectParam objects, so the request holds plain
     * objects instead of Realm ones; recursion ends at entries whose children list is empty.
     */
    private List<BaseProjectParam> getProjects(RealmList<ProjectParam> projects) {
        List<BaseProjectParam> ps = new ArrayList<>();
        for (ProjectParam p : projects) {
            BaseProjectParam bpp = new BaseProjectParam();
            bpp.setChildren(getProjects(p.getChildren()));
            bpp.setProjectId(p.getProjectId());
            ps.add(bpp);
        }
        return ps;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        commit();
        return super.onOptionsItemSelected(item);
    }

    private void commit() {
        // An empty name stops the submission with a toast; no other field is checked before
        // sending.
        if (TextUtils.isEmpty(editRealName.getText().toString())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        AppointmentRequest request = new AppointmentRequest();
        request.setName(editRealName.getText().toString());
        // from is 0 for a post and 1 for an offer; the offer branch builds its project list from
        // projectId alone.
        if (type == 100) {
            request.setFrom(0);
            request.setProjects(projects);
            request.setHospitalId(hospitalId);
            request.setPostId(postId);
        } else if (type == 110) {
            request.setFrom(1);
            request.setProjects(getProjects(projectId));
            request.setHospitalId(hospitalId);
            request.setOfferId(offerId);
        }
        // Phone is read again from Realm rather than from textPhone, so it reflects a profile
        // stored by getProfile after the screen opened.
        request.setPhone(getPhone());
        request.setInstalment(checkInstallment.isChecked());
        // The recommend code is sent whether or not relRecommend is visible.
        request.setRecommendCode(editRecommend.getText().toString());
        System.out.println(new Gson().toJson(request));
        RequestFactory.getInstance().appointment(request, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("appoint", call.request().url().toString());
                Log.e("appoint", response.message());
                Log.e("appoint", response.code() + "");
                // The activity closes only on a success status code. Any other server status shows
                // its info text in a toast, and an unsuccessful HTTP response is only logged by
                // the lines above.
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        SpecialToast.make(AppointmentActivity.this, SpecialToast.TYPE_SUCCESS, "预约成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Log.e("appoint", code + "");
                        Log.e("appoint", response.body().getStatusInfo());
                        SpecialToast.make(AppointmentActivity.this, SpecialToast.TYPE_ERROR, response.body().getStatusInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                // On failure the call is cancelled and the stack trace printed, and the form stays
                // open.
                call.cancel();
                t.printStackTrace();
            }
        });
    }

    private void getProfile() {
        RequestFactory.getInstance().getProfile(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                if (response.isSuccessful() && response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {

                    // The recommend row is shown only for a profile with no recommend code and an
                    // agent value of 0; otherwise it is hidden.
                    if (TextUtils.isEmpty(response.body().getProfile().getRecommendCode())
                            && response.body().getProfile().getAgent() == 0)
                        relRecommend.setVisibility(View.VISIBLE);
                    else
                        relRecommend.setVisibility(View.GONE);

                    // copyToRealmOrUpdate replaces any stored Profile that has the same primary
                    // key, and getPhone later reads the stored profile.
                    RealmWrapper.operate(realm -> realm.copyToRealmOrUpdate(response.body().getProfile()));
                }
            }

            // On failure relRecommend keeps the visibility it has in the layout.
            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {

            }
        });
    }
}
