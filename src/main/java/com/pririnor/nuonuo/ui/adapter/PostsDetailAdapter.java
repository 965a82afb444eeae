/*
 * Shows one post as a RecyclerView list: an optional header row filled from the post itself, one
 * row per comment, and an optional footer whose button asks the listener for more comments.
 * Supplying a header layout shifts comment positions by one, and getItemCount, getItemViewType and
 * getRealPosition must all agree on that shift. Load-more, chat and reply actions go out through
 * the ItemClickListener set with setItemClickListener. Taps on the author area, the appointment
 * button and the images start activities directly. Comments are appended by addData, which adds
 * them to the post's own list inside a RealmWrapper operation and then redraws every row.
 */
package com.pririnor.nuonuo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Image;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.tools.TimeUtil;
import com.pririnor.nuonuo.ui.activity.AppointmentActivity;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.UserPostsActivity;

import java.util.List;

public class PostsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * These values only tell the rows apart in onCreateViewHolder. onBindViewHolder chooses its
     * work by holder class instead.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 2;

    /**
     * The single data source for both the header and the comment rows. Comment rows and click
     * handlers read post.getComments() when they run, so the adapter keeps no copy of the
     * comments.
     */
    private Post post;

    /**
     * Layout resource ids, where 0 means no header or no footer. A footer only appears when
     * headerRes is also nonzero, because getItemViewType and getItemCount check footerRes only in
     * the header case.
     */
    private int headerRes;
    private int footerRes;

    public PostsDetailAdapter(Context context, Post post, int headerRes, int footerRes) {
        this.context = context;
        this.headerRes = headerRes;
        this.footerRes = footerRes;
        this.post = post;
    }

    /**
     * Replaces the whole post and redraws every row. Passing null empties the list, since
     * getItemCount then returns 0.
     */
    public void setData(Post post) {
        this.post = post;
        notifyDataSetChanged();
    }

    /**
     * Adds the comments to the end of the post's own list and refreshes every row. When no post is
     * set, the comments are dropped without any change.
     */
    public void addData(final List<Comment> result) {
        if (post != null)
            RealmWrapper.operate(realm -> {
                post.getComments().addAll(result);
                notifyDataSetChanged();
            });

    }


    @Override
    public int getItemViewType(int position) {

        // Example with a header, a footer and 3 comments: there are 5 rows, where position 0 is
        // the header, 4 is the footer and 1 to 3 are comments. Without a header, every position is
        // a comment row even when footerRes is set.
        if (headerRes != 0) {
            if (position == 0) return TYPE_HEADER;
            if (footerRes != 0 && position == getItemCount() - 1) return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        View layout;

        // The default branch builds the same holder as TYPE_NORMAL, so an unknown type still gets
        // a comment row.
        switch (viewType) {
            case TYPE_HEADER:
                layout = LayoutInflater.from(context).inflate(headerRes, parent, false);
                holder = new PostsDetailHeaderHolder(layout);
                break;
            case TYPE_NORMAL:
                layout = LayoutInflater.from(context).inflate(R.layout.posts_detail_item, parent, false);
                holder = new PostsDetailHolder(layout);
                break;
            case TYPE_FOOTER:
                layout = LayoutInflater.from(context).inflate(footerRes, parent, false);
                holder = new PostsDetailFooterHolder(layout);
                break;
            default:
                layout = LayoutInflater.from(context).inflate(R.layout.posts_detail_item, parent, false);
                holder = new PostsDetailHolder(layout);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header is filled by createHeader. A footer holder matches neither check and binds
        // nothing, because its button listener is set once in its constructor.
        if (holder instanceof PostsDetailHeaderHolder) {
            createHeader((PostsDetailHeaderHolder) holder);
            return;
        }

        if (holder instanceof PostsDetailHolder) {
            // getRealPosition removes the header offset; with a header, adapter position 3 reads
            // comment index 2.
            final Comment comment = post.getComments().get(getRealPosition(position));
            ((PostsDetailHolder) holder).textNickname.setText(comment.getUser().getNickname());

            // Shows the default avatar drawable when the comment author's avatar fails to load.
            Glide.with(context).load(comment.getUser().getAvatar()).error(R.drawable.img_avatar_default).into(((PostsDetailHolder) holder).imgAvatar);

            ((PostsDetailHolder) holder).textTime.setText(TimeUtil.getCompairedTime(comment.getAtCreation()));
            // For a reply, the text is 回复 plus @nickname plus the content. indexOf always finds
            // @nickname at index 2, because the fixed two-character prefix holds no @. For a
            // nickname Amy and content hi, the text is 回复@Amyhi and the color span covers indexes
            // 2 to 6.
            if (comment.getAtUser() != null) {
                String replyText = "回复@" + comment.getAtUser().getNickname() + comment.getContent();
                String atNickname = "@" + comment.getAtUser().getNickname();

                System.out.println(atNickname.length());

                SpannableString spannable = new SpannableString(replyText);

                // SPAN_EXCLUSIVE_EXCLUSIVE leaves any text inserted at either edge of the span
                // uncolored.
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), replyText.indexOf(atNickname), replyText.indexOf(atNickname) + atNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ((PostsDetailHolder) holder).textContent.setText(spannable);
            } else
                ((PostsDetailHolder) holder).textContent.setText(comment.getContent());

        }

    }

    //根据headerView和footerView调整实际position
    private int getRealPosition(int position) {
        // Only the header shifts positions. The footer comes after the last comment, so it needs
        // no adjustment here.
        return headerRes != 0 ? position - 1 : position;
    }

    /**
     * A non-static inner class, so its click handler can read the adapter's post, listener and
     * getRealPosition.
     */
    class PostsDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textContent)
        TextView textContent;

        public PostsDetailHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            itemView.setOnClickListener(v1 -> {
                // Skipped while the row has no adapter position. With a header, getRealPosition
                // would turn that -1 into index -2.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (listener != null)
                    listener.replyComment(post.getComments().get(getRealPosition(getAdapterPosition())).getCommentId());
            });
        }
    }

    /**
     * Each click handler reads the adapter's post at the moment of the click, so a later setData
     * is used without rebinding the header.
     */
    class PostsDetailHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.textNickname)
        TextView textNickname;
        @BindView(R.id.textFans)
        TextView textFans;
        @BindView(R.id.textHospital)
        TextView textHospital;
        @BindView(R.id.textPrice)
        TextView textPrice;
        @BindView(R.id.textCity)
        TextView textCity;
        @BindView(R.id.textTime)
        TextView textTime;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.imgBeforeA)
        ImageView imgBeforeA;
        @BindView(R.id.imgBeforeB)
        ImageView imgBeforeB;
        @BindView(R.id.imgBeforeC)
        ImageView imgBeforeC;
        @BindView(R.id.imgAfterA)
        ImageView imgAfterA;
        @BindView(R.id.imgAfterB)
        ImageView imgAfterB;
        @BindView(R.id.imgAfterC)
        ImageView imgAfterC;
        @BindView(R.id.textDate)
        TextView textDate;
        @BindView(R.id.textCommentCount)
        TextView textCommentCount;
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.textBefore)
        TextView textBefore;
        @BindView(R.id.textAfter)
        TextView textAfter;
        @BindView(R.id.btnChat)
        Button btnChat;
        @BindView(R.id.btnAppoint)
        Button btnAppoint;
        @BindView(R.id.relInfo)
        View relInfo;

        public PostsDetailHeaderHolder(View headView) {
            super(headView);
            ButterKnife.bind(this, headView);

            relInfo.setOnClickListener(v -> {
                Intent intent = new Intent(context, UserPostsActivity.class);
                intent.putExtra("userId", post.getUser().getUserId());
                context.startActivity(intent);
            });

            btnAppoint.setOnClickListener(v -> {
                // Logged-out users are sent to LoginActivity before the appointment screen opens;
                // the chat button below does the same.
                if (!PreferencesUtil.getInstance().isLogined()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent = new Intent(context, AppointmentActivity.class);
                    intent.putExtra("type", 100);
                    intent.putExtra("postId", post.getPostId());
                    context.startActivity(intent);
                }
            });

            btnChat.setOnClickListener(v -> {
                if (!PreferencesUtil.getInstance().isLogined()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else if (!canChat(post.getUser().getUserId())) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("不能跟自己聊天")
                            .setPositiveButton("确定", (dialog1, which) -> dialog1.dismiss())
                            .create();
                    dialog.show();
                } else {
                    if (listener != null)
                        listener.chat(post.getUser().getUserId());
                }
            });
        }
    }

    class PostsDetailFooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnMore)
        Button btnMore;

        public PostsDetailFooterHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Only notifies the listener. The list itself changes only through addData or setData.
            btnMore.setOnClickListener(v1 -> {
                if (listener != null)
                    listener.getComments();
            });
        }
    }

    /**
     * Throws a NullPointerException if userId is null, because equals is called on it.
     */
    private boolean canChat(String userId) {
        return !userId.equals(PreferencesUtil.getInstance().getUserId());
    }

    /**
     * Header and footer are counted, even with no comments, as getItemViewType reports them: 3
     * comments give 5 rows, or 4 with a zero footerRes and 3 with a zero headerRes. A null post
     * gives none.
     */
    @Override
    public int getItemCount() {
        if (post == null) return 0;

        int extra = headerRes == 0 ? 0 : footerRes == 0 ? 1 : 2;
        if (post.getComments() == null || post.getComments().size() == 0) return extra;

        return post.getComments().size() + extra;

    }

    /**
     * Fills every header view from the post. post.getUser() and post.getExample() are used without
     * null checks, so both must be present.
     */
    private void createHeader(PostsDetailHeaderHolder holder) {

        //头像加载
        Glide.with(context).load(post.getUser().getAvatar()).error(R.drawable.img_avatar_default).into(holder.imgAvatar);

        holder.textNickname.setText(post.getUser().getNickname());
        String fans = context.getResources().getString(R.string.fans_count);
        // The fans_count format string receives the follow count first and the fans count second.
        String fansCount = String.format(fans, post.getUser().getFollowCount(), post.getUser().getFansCount());
        holder.textFans.setText(fansCount);

        //从本地取出医院名称
        RealmWrapper.operate(realm -> {
            String hos = context.getResources().getString(R.string.post_hospital);
            // Takes the first Hospital whose hospitalId matches. If none is found, textHospital is
            // left as it was.
            Hospital hospital = realm.where(Hospital.class).equalTo("hospitalId", post.getHospitalId()).findFirst();
            if (hospital != null) {
                String hospitalText = String.format(hos, hospital.getName());
                holder.textHospital.setText(hospitalText);
            }
        });

        String price = context.getResources().getString(R.string.post_price);
        String priceText = String.format(price, post.getPrice());
        holder.textPrice.setText(priceText);

        holder.textCity.setText(post.getCity());
        holder.textTime.setText(TimeUtil.getCompairedTime(post.getAtUpdation()));
        holder.textContent.setText(post.getContent());
        // Shows the creation date as year, month and day separated by dots, while textTime above
        // shows the update time through getCompairedTime.
        holder.textDate.setText(TimeUtil.getDate(post.getAtCreation(), "yyyy.MM.dd"));
        holder.textViewCount.setText(String.valueOf(post.getReadCount()));
        holder.textCommentCount.setText(String.valueOf(post.getCommentCount()));

        holder.textBefore.setText(post.getBeforeContent());
        holder.textAfter.setText(post.getAfterContent());


        final List<Image> before = post.getExample().getBefore();

        int beforeCount = before.size();
        System.out.println(beforeCount + " before count");

        // With 1 or 2 images the unused slots are set to GONE, and with 3 or more all three are
        // made visible. With 0 images no slot is changed, so each keeps the visibility from the
        // layout or an earlier bind.
        if (beforeCount == 1) {
            holder.imgBeforeA.setVisibility(View.VISIBLE);
            Glide.with(context).load(before.get(0).getImage()).into(holder.imgBeforeA);

            holder.imgBeforeA.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                // The handler captures the final before list and reads the URL at index 0 only
                // when tapped.
                intent.putExtra("url", before.get(0).getImage());
                context.startActivity(intent);
            });

            holder.imgBeforeB.setVisibility(View.GONE);
            holder.imgBeforeC.setVisibility(View.GONE);
        }

        if (beforeCount == 2) {
            holder.imgBeforeA.setVisibility(View.VISIBLE);
            Glide.with(context).load(before.get(0).getImage()).into(holder.imgBeforeA);
            holder.imgBeforeA.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", before.get(0).getImage());
                context.startActivity(intent);
            });


            holder.imgBeforeB.setVisibility(View.VISIBLE);
            Glide.with(context).load(before.get(1).getImage()).into(holder.imgBeforeB);
            holder.imgBeforeB.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", before.get(1).getImage());
                context.startActivity(intent);
            });

            holder.imgBeforeC.setVisibility(View.GONE);
        }

        // At most three images are shown; for example, 5 images display indexes 0 to 2 and the
        // rest are not shown.
        if (beforeCount >= 3) {
            holder.imgBeforeA.setVisibility(View.VISIBLE);
            Glide.with(context).load(before.get(0).getImage()).into(holder.imgBeforeA);

            holder.imgBeforeA.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", before.get(0).getImage());
                context.startActivity(intent);
            });

            holder.imgBeforeB.setVisibility(View.VISIBLE);
            Glide.with(context).load(before.get(1).getImage()).into(holder.imgBeforeB);
            holder.imgBeforeB.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", before.get(1).getImage());
                context.startActivity(intent);
            });

            holder.imgBeforeC.setVisibility(View.VISIBLE);
            Glide.with(context).load(before.get(2).getImage()).into(holder.imgBeforeC);
            holder.imgBeforeC.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", before.get(2).getImage());
                context.startActivity(intent);
            });
        }


        // The after images follow the same rules for 1, 2, and 3 or more images as the before
        // images.
        final List<Image> after = post.getExample().getAfter();

        int afterCount = after.size();

        System.out.println(afterCount + " after count");

        if (afterCount == 1) {
            holder.imgAfterA.setVisibility(View.VISIBLE);
            Glide.with(context).load(after.get(0).getImage()).into(holder.imgAfterA);

            holder.imgAfterA.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", after.get(0).getImage());
                context.startActivity(intent);
            });

            holder.imgAfterB.setVisibility(View.GONE);
            holder.imgAfterC.setVisibility(View.GONE);
        }
        if (afterCount == 2) {
            holder.imgAfterA.setVisibility(View.VISIBLE);
            Glide.with(context).load(after.get(0).getImage()).into(holder.imgAfterA);
            holder.imgAfterA.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", after.get(0).getImage());
                context.startActivity(intent);
            });

            holder.imgAfterB.setVisibility(View.VISIBLE);
            Glide.with(context).load(after.get(1).getImage()).into(holder.imgAfterB);
            holder.imgAfterB.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", after.get(1).getImage());
                context.startActivity(intent);
            });

            holder.imgAfterC.setVisibility(View.GONE);
        }

        if (afterCount >= 3) {
            holder.imgAfterA.setVisibility(View.VISIBLE);
            Glide.with(context).load(after.get(0).getImage()).into(holder.imgAfterA);
            holder.imgAfterA.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", after.get(0).getImage());
                context.startActivity(intent);
            });
            holder.imgAfterB.setVisibility(View.VISIBLE);
            Glide.with(context).load(after.get(1).getImage()).into(holder.imgAfterB);
            holder.imgAfterB.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", after.get(1).getImage());
                context.startActivity(intent);
            });
            holder.imgAfterC.setVisibility(View.VISIBLE);
            Glide.with(context).load(after.get(2).getImage()).into(holder.imgAfterC);
            holder.imgAfterC.setOnClickListener(v -> {
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", after.get(2).getImage());
                context.startActivity(intent);
            });
        }

    }

    /**
     * Null until setItemClickListener runs. Every use checks for null, so clicks made before then
     * do nothing.
     */
    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * getComments is called by the footer button, chat receives the post author's user id, and
     * replyComment receives the id of the tapped comment.
     */
    public interface ItemClickListener {
        void getComments();

        void chat(String userId);

        void replyComment(String commentId);
    }

}
