/*
 * RecyclerView adapter that shows a list of Post rows, optionally preceded by one header view at
 * adapter position 0. getItemCount adds one slot for the header, and getRealPosition subtracts it
 * again, so adapter positions map back to list indices. Each row shows user details, text, counts,
 * project names looked up in Realm, a certification label and before/after pictures that open a
 * full-size view when tapped. Tapping a row opens the post detail by postId. setDatas replaces the
 * list and addData appends to it, and both redraw every row.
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
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.db.bean.ProjectParam;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;
import com.pririnor.nuonuo.ui.activity.PostsDetailActivity;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEADER also serves as the header's position in getItemViewType, since both are 0.
     */
    private static final int TYPE_HEADER = 0, TYPE_NORMAL = 1;

    private Context context;
    private View headerView;
    /**
     * May be null, which getItemCount counts as no rows; addData appends into this same list, so
     * it must accept addAll.
     */
    private List<Post> datas;

    public CommunityAdapter(Context context, List<Post> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setHeaderView(View headerView){
        // Read before the assignment, so it tells whether an older header was showing.
        boolean replaced = this.headerView != null;
        this.headerView = headerView;
        // The first header takes position 0, so it is an insert there that shifts the existing
        // rows down by one; a header that replaces it (banners loaded again) is a change there.
        if (replaced) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public View getHeaderView(){
        return headerView;
    }

    /**
     * Keeps the given list itself as the backing data, so later addData calls append to the
     * caller's list.
     */
    public void setDatas(List<Post> datas) {
        System.out.println("set data");
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row rather than announcing only the appended range.
     */
    public void addData(List<Post> datas) {
        System.out.println("add data");
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    private void sort() {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Collections.sort is stable, so the second pass orders by index, highest first, and posts
        // with equal index keep the newest-first creation order from the first pass.
        Collections.sort(datas, (lhs, rhs) -> (int) (rhs.getAtCreation() - lhs.getAtCreation()));
        Collections.sort(datas, (lhs, rhs) -> (int) (rhs.getIndex() - lhs.getIndex()));
    }

    public boolean isEmpty() {
        if (headerView != null) {
            System.out.println(" is empty " + ((getItemCount() - 1) == 0));
            // With a header the count includes it: header plus zero posts gives 1, which counts as
            // empty.
            return (getItemCount() - 1) == 0;
        }
        System.out.println(" is empty " + (getItemCount() == 0));
        return getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only while a header is set, gets the header type; every other
        // position is a post row.
        if (headerView != null && position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (headerView != null && viewType == TYPE_HEADER) {
            // Wraps the single shared header view instead of inflating one.
            holder = new CommunityHeaderHolder(headerView);
        } else {
            // Passes the parent so its layout params apply, with attachToRoot false because
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item, parent, false);
            holder = new CommunityHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityHolder) {
            // The header holder is skipped by the instanceof check; with a header, adapter
            // position 3 reads datas.get(2).
            Post post = datas.get(getRealPosition(position));
            // 设置数据
            ((CommunityHolder) holder).textNickname.setText(post.getUser().getNickname());
            Glide.with(context).load(post.getUser().getAvatar()).error(R.drawable.img_avatar_default).into(((CommunityHolder) holder).imgAvatar);
            ((CommunityHolder) holder).textCity.setText(TextUtils.isEmpty(post.getCity()) ? "其他城市" : post.getCity());
            ((CommunityHolder) holder).textTime.setText(TimeUtil.getCompairedTime(post.getAtCreation()));
            ((CommunityHolder) holder).textContent.setText(post.getContent());
            ((CommunityHolder) holder).textDate.setText(TimeUtil.getDate(post.getAtOperation(), "yyyy.MM.dd"));
            ((CommunityHolder) holder).textView.setText(String.valueOf(post.getReadCount()));
            ((CommunityHolder) holder).textComment.setText(String.valueOf(post.getCommentCount()));
            ((CommunityHolder) holder).textType.setText(getProjectName(post.getProjects()));
            // 认证标签处理
            switch (post.getUser().getCertifyState()) {
                // State 0 hides the label, and 1 and 2 show different icons; any other value
                // matches no case, so the label keeps the visibility and image the recycled row
                // last had.
                case 0:
                    ((CommunityHolder) holder).imgLabelAuth.setVisibility(View.GONE);
                    break;
                case 1:
                    ((CommunityHolder) holder).imgLabelAuth.setVisibility(View.VISIBLE);
                    ((CommunityHolder) holder).imgLabelAuth.setImageResource(R.drawable.icon_label_student);
                    break;
                case 2:
                    ((CommunityHolder) holder).imgLabelAuth.setVisibility(View.VISIBLE);
                    ((CommunityHolder) holder).imgLabelAuth.setImageResource(R.drawable.icon_label_society);
                    break;
            }
            //图片
            if (post.getExample().getBefore() != null && post.getExample().getBefore().size() > 0) {
                // Only the first before-picture is shown and used as the full-size URL.
                String before = post.getExample().getBefore().get(0).getImage();
                Glide.with(context).load(before).into(((CommunityHolder) holder).imgBefore);
                ((CommunityHolder) holder).imgBefore.setOnClickListener(v -> {
                    System.out.println("click before");
                    Intent intent = new Intent(context, BigImageActivity.class);
                    intent.putExtra("url", before);
                    context.startActivity(intent);
                });
            } else {
                // A recycled row drops the previous post's picture and its tap.
                Glide.clear(((CommunityHolder) holder).imgBefore);
                ((CommunityHolder) holder).imgBefore.setOnClickListener(null);
                ((CommunityHolder) holder).imgBefore.setClickable(false);
            }
            // Same handling as the before-picture, for the first after-picture.
            if (post.getExample().getAfter() != null && post.getExample().getAfter().size() > 0) {
                String after = post.getExample().getAfter().get(0).getImage();
                Glide.with(context).load(after).into(((CommunityHolder) holder).imgAfter);
                ((CommunityHolder) holder).imgAfter.setOnClickListener(v -> {
                    System.out.println("click before");
                    Intent intent = new Intent(context, BigImageActivity.class);
                    intent.putExtra("url", after);
                    context.startActivity(intent);
                });
            } else {
                Glide.clear(((CommunityHolder) holder).imgAfter);
                ((CommunityHolder) holder).imgAfter.setOnClickListener(null);
                ((CommunityHolder) holder).imgAfter.setClickable(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            return datas == null ? 0 : datas.size();
        }
        // With a header and a null list the count is 1, the header alone.
        return datas == null ? 1 : datas.size() + 1;
    }

    /**
     * Builds a comma-separated list of project names for the row's label. For each param it walks
     * only its children and runs one Realm query per child by projectId; each child with a match
     * appends ",name". The leading comma is stripped, so names A and B give "A,B", and no match at
     * all gives the unknown-project text.
     */
    private String getProjectName(List<ProjectParam> params) {
        StringBuilder sb = new StringBuilder();
        for (ProjectParam param : params) {
            for (ProjectParam child : param.getChildren()) {
                RealmWrapper.operate(realm -> {
                    Project project = realm.where(Project.class).equalTo("projectId", child.getProjectId()).findFirst();
                    if (project != null) {
                        sb.append(",").append(project.getName());
                    }
                });
            }
        }
        return sb.length() > 1 ? sb.substring(1) : "未知项目";
    }

    private int getRealPosition(int position){
        // Inverse of the header slot in getItemCount, used for both binding and click lookups.
        return headerView != null ? position - 1 : position;
    }

    /**
     * Inner, not static, so its click listener can reach context, datas and getRealPosition.
     */
    class CommunityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textCity)
        TextView textCity;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.imgBefore)
        ImageView imgBefore;
        @BindView(R.id.imgAfter)
        ImageView imgAfter;
        @BindView(R.id.textDate)
        TextView textDate;
        @BindView(R.id.textComment)
        TextView textComment;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.textType)
        TextView textType;
        @BindView(R.id.imgLabelAuth)
        ImageView imgLabelAuth;

        public CommunityHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // NO_POSITION appears while a row is being removed or not yet laid out; acting on
                // it would index the list with a bad position.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, PostsDetailActivity.class);
                // The position is read when the tap happens, not when the row was bound, so it
                // still matches after the header shifts rows.
                intent.putExtra("postId", datas.get(getRealPosition(getAdapterPosition())).getPostId());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Has no fields; onBindViewHolder binds nothing for it, so the header view keeps whatever it
     * already shows.
     */
    class CommunityHeaderHolder extends RecyclerView.ViewHolder {

        public CommunityHeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
