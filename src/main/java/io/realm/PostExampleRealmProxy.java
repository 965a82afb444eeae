/*
 * Stores a PostExample model as a row that holds two ordered link lists of Image rows, and
 * mediates every read and write of those lists. PostExampleColumnInfo resolves column indexes once
 * per table. The accessors use these indexes together with the realm and row held in proxyState.
 * Static helpers create or check the table schema, build managed objects from JSON or from plain
 * objects, and make detached copies. The link lists for Image are handled by ImageRealmProxy
 * through matching helpers. Identity in equals and hashCode is the triple of realm path, table
 * name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pririnor.nuonuo.model.db.bean.Image;
import com.pririnor.nuonuo.model.db.bean.PostExample;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostExampleRealmProxy extends com.pririnor.nuonuo.model.db.bean.PostExample
    implements RealmObjectProxy, PostExampleRealmProxyInterface {

    /**
     * Holds the column indexes of the table, looked up by field name. Accessors therefore index
     * columns by number rather than searching by name on every call.
     */
    static final class PostExampleColumnInfo extends ColumnInfo {

        public final long beforeIndex;
        public final long afterIndex;

        PostExampleColumnInfo(String path, Table table) {
            // The map pairs each field name with its resolved index. Its capacity of 2 matches the
            // two fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.beforeIndex = getValidColumnIndex(path, table, "PostExample", "before");
            indicesMap.put("before", this.beforeIndex);
            this.afterIndex = getValidColumnIndex(path, table, "PostExample", "after");
            indicesMap.put("after", this.afterIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final PostExampleColumnInfo columnInfo;
    private final ProxyState proxyState;
    private RealmList<Image> beforeRealmList;
    private RealmList<Image> afterRealmList;
    /**
     * Field names are listed in declaration order, before then after. The list is wrapped as
     * unmodifiable, so every caller shares the same read-only instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("before");
        fieldNames.add("after");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the shared column info for this table, so that no index lookup happens per object. The
     * accessors read both the realm and the row from proxyState, so both must be set before any
     * accessor runs.
     */
    PostExampleRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PostExampleColumnInfo) columnInfo;
        this.proxyState = new ProxyState(PostExample.class, this);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<com.pririnor.nuonuo.model.db.bean.Image> realmGet$before() {
        // The realm is validated before any access, both when the list is cached and when it is
        // not.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (beforeRealmList != null) {
            return beforeRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.beforeIndex);
            beforeRealmList = new RealmList<com.pririnor.nuonuo.model.db.bean.Image>((Class) Image.class, linkView, proxyState.getRealm$realm());
            return beforeRealmList;
        }
    }

    @Override
    public void realmSet$before(RealmList<com.pririnor.nuonuo.model.db.bean.Image> value) {
        proxyState.getRealm$realm().checkIfValid();
        // Assignment replaces the stored links rather than merging with them. The column is
        // cleared first, then refilled in the iteration order of value. A null value therefore
        // leaves an empty list.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.beforeIndex);
        links.clear();
        if (value != null) {
            for (RealmModel linkedObject : value) {
                // Only managed objects that belong to this same realm can be linked, because the
                // code stores just each object's row index. Elements added before a failing
                // element stay in the list when the exception is thrown.
                if (!(RealmObject.isValid(linkedObject))) {
                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                }
                if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<com.pririnor.nuonuo.model.db.bean.Image> realmGet$after() {
        // Works the same way as realmGet$before, but on the after column, with its own cache
        // field.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (afterRealmList != null) {
            return afterRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.afterIndex);
            afterRealmList = new RealmList<com.pririnor.nuonuo.model.db.bean.Image>((Class) Image.class, linkView, proxyState.getRealm$realm());
            return afterRealmList;
        }
    }

    @Override
    public void realmSet$after(RealmList<com.pririnor.nuonuo.model.db.bean.Image> value) {
        proxyState.getRealm$realm().checkIfValid();
        // Works the same way as realmSet$before, but on the after column: it clears, checks each
        // element, and stores row indexes.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.afterIndex);
        links.clear();
        if (value != null) {
            for (RealmModel linkedObject : value) {
                if (!(RealmObject.isValid(linkedObject))) {
                    throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
                }
                if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
                }
                links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Creates the table only when it is absent, and returns an existing table as it stands without
     * checking its columns. The Image table is created before each link column is added, because a
     * link column needs its target table to exist.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_PostExample")) {
            table = transaction.getTable("class_PostExample");
            if (!transaction.hasTable("class_Image")) {
                ImageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "before", transaction.getTable("class_Image"));
            if (!transaction.hasTable("class_Image")) {
                ImageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "after", transaction.getTable("class_Image"));
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_PostExample");
        }
        return table;
    }

    public static PostExampleColumnInfo validateTable(ImplicitTransaction transaction) {
        // Checks run in a fixed order, and each failure throws a migration-needed exception. The
        // order is: the table exists; it has exactly two columns; each field is present and has
        // type LIST; the Image table exists; and the link target has the Image schema.
        if (!transaction.hasTable("class_PostExample")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PostExample class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PostExample");
        // A table with extra columns is rejected as well. For example, three columns produce
        // "expected 2 but was 3".
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a map from column name to column type, so the checks that follow can test fields
        // by name, whatever their column order.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final PostExampleColumnInfo columnInfo = new PostExampleColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("before")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'before'");
        }
        if (columnTypes.get("before") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Image' for field 'before'");
        }
        if (!transaction.hasTable("class_Image")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Image' for field 'before'");
        }
        Table table_0 = transaction.getTable("class_Image");
        // Compares the table that the before column links to against the current Image table by
        // schema, not by object identity.
        if (!table.getLinkTarget(columnInfo.beforeIndex).hasSameSchema(table_0)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'before': '" + table.getLinkTarget(columnInfo.beforeIndex).getName() + "' expected - was '" + table_0.getName() + "'");
        }
        if (!columnTypes.containsKey("after")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'after'");
        }
        if (columnTypes.get("after") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Image' for field 'after'");
        }
        if (!transaction.hasTable("class_Image")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Image' for field 'after'");
        }
        Table table_1 = transaction.getTable("class_Image");
        if (!table.getLinkTarget(columnInfo.afterIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'after': '" + table.getLinkTarget(columnInfo.afterIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_PostExample";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.pririnor.nuonuo.model.db.bean.PostExample createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always creates a new row; the update flag is only passed on to the Image conversions. A
        // key that is absent leaves its list empty. Keys other than before and after are ignored.
        PostExample obj = realm.createObject(PostExample.class);
        if (json.has("before")) {
            // A JSON null clears the list through the setter.
            if (json.isNull("before")) {
                ((PostExampleRealmProxyInterface) obj).realmSet$before(null);
            } else {
                ((PostExampleRealmProxyInterface) obj).realmGet$before().clear();
                // Each array element must be a JSON object, which is converted by ImageRealmProxy
                // and appended in array order. For example, [{...},{...}] yields a two-element
                // list. A non-array value throws JSONException from org.json.
                JSONArray array = json.getJSONArray("before");
                for (int i = 0; i < array.length(); i++) {
                    Image item = ImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((PostExampleRealmProxyInterface) obj).realmGet$before().add(item);
                }
            }
        }
        if (json.has("after")) {
            // The after key is handled exactly like before: null clears, and an array is converted
            // element by element.
            if (json.isNull("after")) {
                ((PostExampleRealmProxyInterface) obj).realmSet$after(null);
            } else {
                ((PostExampleRealmProxyInterface) obj).realmGet$after().clear();
                JSONArray array = json.getJSONArray("after");
                for (int i = 0; i < array.length(); i++) {
                    Image item = ImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((PostExampleRealmProxyInterface) obj).realmGet$after().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.pririnor.nuonuo.model.db.bean.PostExample createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Reads one JSON object token by token, and the reader must be positioned at its start.
        // The new row is created before parsing begins.
        PostExample obj = realm.createObject(PostExample.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("before")) {
                // The null token must be consumed with skipValue, so the reader can move on to the
                // next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PostExampleRealmProxyInterface) obj).realmSet$before(null);
                } else {
                    reader.beginArray();
                    // ImageRealmProxy.createUsingJsonStream must consume exactly one array element
                    // on each call; otherwise hasNext and endArray fall out of step.
                    while (reader.hasNext()) {
                        Image item = ImageRealmProxy.createUsingJsonStream(realm, reader);
                        ((PostExampleRealmProxyInterface) obj).realmGet$before().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("after")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PostExampleRealmProxyInterface) obj).realmSet$after(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Image item = ImageRealmProxy.createUsingJsonStream(realm, reader);
                        ((PostExampleRealmProxyInterface) obj).realmGet$after().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Values of unknown names are skipped whole, so extra keys in the stream do not
                // break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static com.pririnor.nuonuo.model.db.bean.PostExample copyOrUpdate(Realm realm, PostExample object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first, so a managed object from another thread is rejected even
        // when it lives in the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm at the same path is returned as it is, with no
        // copy. Plain objects, and proxies whose realm is null, fall through to copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static com.pririnor.nuonuo.model.db.bean.PostExample copy(Realm realm, PostExample newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        PostExample realmObject = realm.createObject(PostExample.class);
        // The source is registered in the cache before its lists are walked. Recursive copies that
        // reach the same source object can then reuse this row instead of creating another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        {
            RealmList<Image> beforeList = ((PostExampleRealmProxyInterface) newObject).realmGet$before();
            if (beforeList != null) {
                RealmList<Image> beforeRealmList = ((PostExampleRealmProxyInterface) realmObject).realmGet$before();
                for (int i = 0; i < beforeList.size(); i++) {
                    com.pririnor.nuonuo.model.db.bean.Image beforeItem = beforeList.get(i);
                    // The cache is keyed by source object. An Image that appears twice, for
                    // example in both before and after, becomes one managed row linked from both
                    // places.
                    com.pririnor.nuonuo.model.db.bean.Image cachebefore = (com.pririnor.nuonuo.model.db.bean.Image) cache.get(beforeItem);
                    if (cachebefore != null) {
                        beforeRealmList.add(cachebefore);
                    } else {
                        beforeRealmList.add(ImageRealmProxy.copyOrUpdate(realm, beforeList.get(i), update, cache));
                    }
                }
            }
        }
        {
            RealmList<Image> afterList = ((PostExampleRealmProxyInterface) newObject).realmGet$after();
            if (afterList != null) {
                RealmList<Image> afterRealmList = ((PostExampleRealmProxyInterface) realmObject).realmGet$after();
                for (int i = 0; i < afterList.size(); i++) {
                    com.pririnor.nuonuo.model.db.bean.Image afterItem = afterList.get(i);
                    com.pririnor.nuonuo.model.db.bean.Image cacheafter = (com.pririnor.nuonuo.model.db.bean.Image) cache.get(afterItem);
                    if (cacheafter != null) {
                        afterRealmList.add(cacheafter);
                    } else {
                        afterRealmList.add(ImageRealmProxy.copyOrUpdate(realm, afterList.get(i), update, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    public static com.pririnor.nuonuo.model.db.bean.PostExample createDetachedCopy(com.pririnor.nuonuo.model.db.bean.PostExample realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        PostExample unmanagedObject;
        // Returns null past the depth limit, so at maxDepth 0 a top-level call still returns an
        // object, but its lists are set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cached copy is reused as it is when it was filled at the same or a shallower depth. If
        // it was filled deeper, for example at minDepth 2 and now reached at depth 1, its lists
        // are rebuilt from the current depth and minDepth is lowered to 1.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (PostExample) cachedObject.object;
            }
            unmanagedObject = (PostExample) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new PostExample();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        }
        // At the depth limit the list is set to null, which marks it as not loaded, rather than to
        // an empty list.
        if (currentDepth == maxDepth) {
            ((PostExampleRealmProxyInterface) unmanagedObject).realmSet$before(null);
        } else {
            RealmList<Image> managedbeforeList = ((PostExampleRealmProxyInterface) realmObject).realmGet$before();
            RealmList<Image> unmanagedbeforeList = new RealmList();
            ((PostExampleRealmProxyInterface) unmanagedObject).realmSet$before(unmanagedbeforeList);
            // Each Image is copied one level deeper. With maxDepth 1, the Images are copied at
            // depth 1, and their own links are cut there.
            int nextDepth = currentDepth + 1;
            int size = managedbeforeList.size();
            for (int i = 0; i < size; i++) {
                Image item = ImageRealmProxy.createDetachedCopy((Image) managedbeforeList.get(i), nextDepth, maxDepth, cache);
                unmanagedbeforeList.add(item);
            }
        }
        // The after list follows the same depth and cache rules as before, and is filled into a
        // new unmanaged RealmList.
        if (currentDepth == maxDepth) {
            ((PostExampleRealmProxyInterface) unmanagedObject).realmSet$after(null);
        } else {
            RealmList<Image> managedafterList = ((PostExampleRealmProxyInterface) realmObject).realmGet$after();
            RealmList<Image> unmanagedafterList = new RealmList();
            ((PostExampleRealmProxyInterface) unmanagedObject).realmSet$after(unmanagedafterList);
            int nextDepth = currentDepth + 1;
            int size = managedafterList.size();
            for (int i = 0; i < size; i++) {
                Image item = ImageRealmProxy.createDetachedCopy((Image) managedafterList.get(i), nextDepth, maxDepth, cache);
                unmanagedafterList.add(item);
            }
        }
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints as "Invalid object", because reading its lists would
        // fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The lists print only their sizes, for example "PostExample =
        // [{before:RealmList<Image>[2]},{after:RealmList<Image>[0]}]".
        StringBuilder stringBuilder = new StringBuilder("PostExample = [");
        stringBuilder.append("{before:");
        stringBuilder.append("RealmList<Image>[").append(realmGet$before().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{after:");
        stringBuilder.append("RealmList<Image>[").append(realmGet$after().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same triple that equals compares, so equal proxies always get the same hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The upper and lower halves of the row index are folded together with XOR. For example,
        // index 0x100000001 gives 0x100000001 ^ 1 = 0x100000000, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality means an object of any other class is never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        PostExampleRealmProxy aPostExample = (PostExampleRealmProxy)o;

        // Two proxies are equal when they point at the same row in the same table of a realm with
        // the same path, even if they are different Java objects.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPostExample.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPostExample.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aPostExample.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
