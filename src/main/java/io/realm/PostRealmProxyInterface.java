/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of a post. Code can cast a model
 * object to this type and reach those fields, the way PostExampleRealmProxy casts objects to
 * PostExampleRealmProxyInterface.
 */
package io.realm;

import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.PostExample;
import com.pririnor.nuonuo.model.db.bean.PostUserObject;
import com.pririnor.nuonuo.model.db.bean.ProjectParam;

public interface PostRealmProxyInterface {
    public long realmGet$index();
    public void realmSet$index(long value);
    public String realmGet$postId();
    public void realmSet$postId(String value);
    public int realmGet$hospitalId();
    public void realmSet$hospitalId(int value);
    public int realmGet$doctorId();
    public void realmSet$doctorId(int value);
    /**
     * Fields that hold many linked objects use RealmList, as projects and comments do here.
     */
    public RealmList<ProjectParam> realmGet$projects();
    public void realmSet$projects(RealmList<ProjectParam> value);
    /**
     * A field that holds a single linked object, such as user or example, is typed with the linked
     * model class itself.
     */
    public PostUserObject realmGet$user();
    public void realmSet$user(PostUserObject value);
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    public boolean realmGet$liked();
    public void realmSet$liked(boolean value);
    public int realmGet$likeCount();
    public void realmSet$likeCount(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$beforeContent();
    public void realmSet$beforeContent(String value);
    public String realmGet$afterContent();
    public void realmSet$afterContent(String value);
    /**
     * Links to one PostExample, whose two Image lists are managed by PostExampleRealmProxy.
     */
    public PostExample realmGet$example();
    public void realmSet$example(PostExample value);
    public double realmGet$price();
    public void realmSet$price(double value);
    public long realmGet$atOperation();
    public void realmSet$atOperation(long value);
    public long realmGet$atCreation();
    public void realmSet$atCreation(long value);
    public long realmGet$atUpdation();
    public void realmSet$atUpdation(long value);
    public RealmList<Comment> realmGet$comments();
    public void realmSet$comments(RealmList<Comment> value);
    public int realmGet$readCount();
    public void realmSet$readCount(int value);
    public String realmGet$city();
    public void realmSet$city(String value);
}
