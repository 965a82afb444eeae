/*
 * Realm model of a community post stored under the unique postId. A post links to one
 * PostUserObject author and one PostExample holding before and after pictures, and keeps
 * RealmLists of ProjectParam trees and Comment objects, while hospital and doctor are referenced
 * only by int id. Besides text, price, city, counts and the long values atOperation, atCreation
 * and atUpdation, only liked and likeCount have named setters; every other field changes only
 * through its realmSet$ method. All public accessors pass through the realmGet$ and realmSet$
 * methods of PostRealmProxyInterface.
 */
package com.pririnor.nuonuo.model.db.bean;

import io.realm.PostRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A community post, keyed by postId. projects and comments are link lists, user and example
 * single links.
 */
public class Post extends RealmObject implements PostRealmProxyInterface {

    /**
     * index is an ordinary long column, separate from the postId primary key; nothing here assigns
     * it apart from realmSet$index.
     */
    private long index;
    /**
     * postId must be unique within the Post table: Realm's copyToRealm fails on a second object
     * with the same key, while copyToRealmOrUpdate overwrites the stored one.
     */
    @PrimaryKey
    private String postId;
    /**
     * hospitalId and doctorId are plain ints, not Realm links, so turning them into Hospital or
     * Doctor objects takes a separate query.
     */
    private int hospitalId;
    private int doctorId;
    private RealmList<ProjectParam> projects;
    private PostUserObject user;
    /**
     * commentCount is a stored value of its own; nothing here derives it from the size of the
     * comments list.
     */
    private int commentCount;
    private boolean liked;
    private int likeCount;
    private String content;
    private String beforeContent;
    private String afterContent;
    private PostExample example;
    private double price;
    private long atOperation;
    private long atCreation;
    private long atUpdation;
    private RealmList<Comment> comments;
    private int readCount;
    private String city;

    /**
     * Every public getter and setter goes through a realmGet$ or realmSet$ method instead of
     * touching the field: on an unmanaged Post these use the field, while on a managed one Realm's
     * proxy overrides them to read and write the stored row, so direct field access would see
     * stale defaults.
     */
    public long getIndex() {
        return realmGet$index();
    }

    public String getPostId() {
        return realmGet$postId();
    }

    public int getHospitalId() {
        return realmGet$hospitalId();
    }

    public int getDoctorId() {
        return realmGet$doctorId();
    }

    public RealmList<ProjectParam> getProjects() {
        return realmGet$projects();
    }

    public PostUserObject getUser() {
        return realmGet$user();
    }

    public int getCommentCount() {
        return realmGet$commentCount();
    }

    public boolean isLiked() {
        return realmGet$liked();
    }

    /**
     * Changes only the liked flag and leaves likeCount as it is, so a caller turning a like on,
     * say from false with 7 likes, must also call setLikeCount(8). On a managed post both setters
     * must run inside a write transaction.
     */
    public void setLiked(boolean liked) {
        realmSet$liked(liked);
    }

    public int getLikeCount() {
        return realmGet$likeCount();
    }

    public void setLikeCount(int likeCount) {
        realmSet$likeCount(likeCount);
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getBeforeContent() {
        return realmGet$beforeContent();
    }

    public String getAfterContent() {
        return realmGet$afterContent();
    }

    public PostExample getExample() {
        return realmGet$example();
    }

    public double getPrice() {
        return realmGet$price();
    }

    public long getAtOperation() {
        return realmGet$atOperation();
    }

    public long getAtCreation() {
        return realmGet$atCreation();
    }

    public long getAtUpdation() {
        return realmGet$atUpdation();
    }

    public RealmList<Comment> getComments() {
        return realmGet$comments();
    }

    public int getReadCount() {
        return realmGet$readCount();
    }

    public String getCity() {
        return realmGet$city();
    }

    /**
     * The accessors from here down satisfy PostRealmProxyInterface and read or write only this
     * object's own field, with no validation, so null strings and links pass straight through.
     */
    @Override
    public long realmGet$index() {
        return index;
    }

    @Override
    public void realmSet$index(long index) {
        this.index = index;
    }

    @Override
    public String realmGet$postId() {
        return postId;
    }

    @Override
    public void realmSet$postId(String postId) {
        this.postId = postId;
    }

    @Override
    public int realmGet$hospitalId() {
        return hospitalId;
    }

    @Override
    public void realmSet$hospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Override
    public int realmGet$doctorId() {
        return doctorId;
    }

    @Override
    public void realmSet$doctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    @Override
    public RealmList<ProjectParam> realmGet$projects() {
        return projects;
    }

    @Override
    public void realmSet$projects(RealmList<ProjectParam> projects) {
        this.projects = projects;
    }

    @Override
    public PostUserObject realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(PostUserObject user) {
        this.user = user;
    }

    @Override
    public int realmGet$commentCount() {
        return commentCount;
    }

    @Override
    public void realmSet$commentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public boolean realmGet$liked() {
        return liked;
    }

    @Override
    public void realmSet$liked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public int realmGet$likeCount() {
        return likeCount;
    }

    @Override
    public void realmSet$likeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$beforeContent() {
        return beforeContent;
    }

    @Override
    public void realmSet$beforeContent(String beforeContent) {
        this.beforeContent = beforeContent;
    }

    @Override
    public String realmGet$afterContent() {
        return afterContent;
    }

    @Override
    public void realmSet$afterContent(String afterContent) {
        this.afterContent = afterContent;
    }

    @Override
    public PostExample realmGet$example() {
        return example;
    }

    @Override
    public void realmSet$example(PostExample example) {
        this.example = example;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public long realmGet$atOperation() {
        return atOperation;
    }

    @Override
    public void realmSet$atOperation(long atOperation) {
        this.atOperation = atOperation;
    }

    @Override
    public long realmGet$atCreation() {
        return atCreation;
    }

    @Override
    public void realmSet$atCreation(long atCreation) {
        this.atCreation = atCreation;
    }

    @Override
    public long realmGet$atUpdation() {
        return atUpdation;
    }

    @Override
    public void realmSet$atUpdation(long atUpdation) {
        this.atUpdation = atUpdation;
    }

    /**
     * Hands back the stored list reference itself, so changes made through the returned list act
     * on this post's comments.
     */
    @Override
    public RealmList<Comment> realmGet$comments() {
        return comments;
    }

    @Override
    public void realmSet$comments(RealmList<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public int realmGet$readCount() {
        return readCount;
    }

    @Override
    public void realmSet$readCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }
}
