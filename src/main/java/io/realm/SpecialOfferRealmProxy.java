/*
 * Binds the SpecialOffer model to a Realm table named "class_SpecialOffer", so that every field
 * read or write on a managed instance goes to a row in that table rather than to a Java field.
 * SpecialOfferColumnInfo resolves the column positions from a table. The accessors use those
 * positions through a ProxyState that holds the owning Realm and the row. initTable creates the
 * schema, and validateTable checks an existing schema against the nine expected columns before
 * returning a SpecialOfferColumnInfo. The static helpers build managed objects from JSON or from
 * other instances, matching existing rows by the offerId primary key, and createDetachedCopy
 * copies a row back into a plain SpecialOffer.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pririnor.nuonuo.model.db.bean.SpecialOffer;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SpecialOffer subclass whose realmGet$ and realmSet$ methods read and write one table row
 * through proxyState instead of keeping values in fields. The proxy is bound to a row only after
 * both the Realm and the row have been set on proxyState.
 */
public class SpecialOfferRealmProxy extends SpecialOffer
        implements RealmObjectProxy, SpecialOfferRealmProxyInterface {

    /**
     * Looks up the column index of each of the nine fields in the given table by name, through
     * getValidColumnIndex with the path and the class name "SpecialOffer". It keeps each index in
     * a final field and also in a name-to-index map. The indices are fixed at construction, so a
     * table whose layout differs needs a new instance.
     */
    static final class SpecialOfferColumnInfo extends ColumnInfo {

        /**
         * Column positions in the table, one per model field; each accessor passes its matching
         * index to the row.
         */
        public final long offerIdIndex;
        public final long imageIndex;
        public final long projectIdIndex;
        public final long hospitalIdIndex;
        public final long originalPriceIndex;
        public final long specialPriceIndex;
        public final long subscribeCountIndex;
        public final long indexIndex;
        public final long monthlyPriceIndex;

        SpecialOfferColumnInfo(String path, Table table) {
            // Sized for the nine entries put below, one per column.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.offerIdIndex = getValidColumnIndex(path, table, "SpecialOffer", "offerId");
            indicesMap.put("offerId", this.offerIdIndex);
            this.imageIndex = getValidColumnIndex(path, table, "SpecialOffer", "image");
            indicesMap.put("image", this.imageIndex);
            this.projectIdIndex = getValidColumnIndex(path, table, "SpecialOffer", "projectId");
            indicesMap.put("projectId", this.projectIdIndex);
            this.hospitalIdIndex = getValidColumnIndex(path, table, "SpecialOffer", "hospitalId");
            indicesMap.put("hospitalId", this.hospitalIdIndex);
            this.originalPriceIndex = getValidColumnIndex(path, table, "SpecialOffer", "originalPrice");
            indicesMap.put("originalPrice", this.originalPriceIndex);
            this.specialPriceIndex = getValidColumnIndex(path, table, "SpecialOffer", "specialPrice");
            indicesMap.put("specialPrice", this.specialPriceIndex);
            this.subscribeCountIndex = getValidColumnIndex(path, table, "SpecialOffer", "subscribeCount");
            indicesMap.put("subscribeCount", this.subscribeCountIndex);
            this.indexIndex = getValidColumnIndex(path, table, "SpecialOffer", "index");
            indicesMap.put("index", this.indexIndex);
            this.monthlyPriceIndex = getValidColumnIndex(path, table, "SpecialOffer", "monthlyPrice");
            indicesMap.put("monthlyPrice", this.monthlyPriceIndex);

            // Hands the name-to-index map to the ColumnInfo base, so columns can be looked up by
            // field name as well as through the typed fields.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo passed to the constructor; a ColumnInfo of any other class fails
     * with a ClassCastException there.
     */
    private final SpecialOfferColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads and writes. The accessors, hashCode and equals
     * dereference both, so both must be set, as createOrUpdateUsingJsonObject and copyOrUpdate do
     * right after construction.
     */
    private final ProxyState proxyState;
    /**
     * The nine field names, in the same order as the columns that initTable adds; returned as is
     * by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("offerId");
        fieldNames.add("image");
        fieldNames.add("projectId");
        fieldNames.add("hospitalId");
        fieldNames.add("originalPrice");
        fieldNames.add("specialPrice");
        fieldNames.add("subscribeCount");
        fieldNames.add("index");
        fieldNames.add("monthlyPrice");
        // Wrapped as an unmodifiable view so that callers of getFieldNames can't change the shared
        // list; the backing ArrayList is held by no other reference.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves the proxy unbound: the caller must then set the Realm and the row on proxyState
     * before any accessor is used.
     */
    SpecialOfferRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SpecialOfferColumnInfo) columnInfo;
        // ProxyState is given the model class and this proxy.
        this.proxyState = new ProxyState<SpecialOffer>(SpecialOffer.class, this);
    }

    /**
     * Each accessor first calls checkIfValid on the owning Realm and only then touches the row, at
     * the column index taken from columnInfo. The cast is a no-op here, so the "cast" warning is
     * suppressed.
     */
    @SuppressWarnings("cast")
    public String realmGet$offerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.offerIdIndex);
    }

    /**
     * A null goes through setNull instead of setString. This works because initTable creates
     * offerId as a nullable column and validateTable requires it to stay nullable.
     */
    public void realmSet$offerId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.offerIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    /**
     * Same null handling as offerId; image is the other column that is created and validated as
     * nullable.
     */
    public void realmSet$image(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
    }

    /**
     * The int fields are kept in INTEGER columns that are read as long, so the getter narrows with
     * (int). A stored value outside int range would wrap: 2147483648 reads back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$projectId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.projectIdIndex);
    }

    /**
     * Widening int to long is lossless, so every int written reads back unchanged.
     */
    public void realmSet$projectId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.projectIdIndex, (long) value);
    }

    /**
     * Stored and narrowed in the same way as projectId.
     */
    @SuppressWarnings("cast")
    public int realmGet$hospitalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hospitalIdIndex);
    }

    public void realmSet$hospitalId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hospitalIdIndex, (long) value);
    }

    /**
     * Double fields map onto DOUBLE columns, so no conversion takes place in either direction.
     */
    @SuppressWarnings("cast")
    public double realmGet$originalPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.originalPriceIndex);
    }

    public void realmSet$originalPrice(double value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.originalPriceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$specialPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.specialPriceIndex);
    }

    public void realmSet$specialPrice(double value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.specialPriceIndex, (double) value);
    }

    @SuppressWarnings("cast")
    public int realmGet$subscribeCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subscribeCountIndex);
    }

    /**
     * Stored and narrowed like projectId, so the same int wrap applies on read.
     */
    public void realmSet$subscribeCount(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subscribeCountIndex, (long) value);
    }

    /**
     * Unlike the int fields, index uses the full long range of the column, so the cast does not
     * narrow.
     */
    @SuppressWarnings("cast")
    public long realmGet$index() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.indexIndex);
    }

    public void realmSet$index(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.indexIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public double realmGet$monthlyPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.monthlyPriceIndex);
    }

    public void realmSet$monthlyPrice(double value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.monthlyPriceIndex, (double) value);
    }

    /**
     * Creates the table only when the transaction lacks it. The nine columns are added with only
     * the two string columns nullable, and offerId gets a search index and is made the primary
     * key. An existing table is returned without any check; checking is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SpecialOffer")) {
            Table table = transaction.getTable("class_SpecialOffer");
            table.addColumn(RealmFieldType.STRING, "offerId", true);
            table.addColumn(RealmFieldType.STRING, "image", true);
            table.addColumn(RealmFieldType.INTEGER, "projectId", false);
            table.addColumn(RealmFieldType.INTEGER, "hospitalId", false);
            table.addColumn(RealmFieldType.DOUBLE, "originalPrice", false);
            table.addColumn(RealmFieldType.DOUBLE, "specialPrice", false);
            table.addColumn(RealmFieldType.INTEGER, "subscribeCount", false);
            table.addColumn(RealmFieldType.INTEGER, "index", false);
            table.addColumn(RealmFieldType.DOUBLE, "monthlyPrice", false);
            // The search index is added before setPrimaryKey; validateTable later requires offerId
            // to have both.
            table.addSearchIndex(table.getColumnIndex("offerId"));
            table.setPrimaryKey("offerId");
            return table;
        }
        // A table that is already present comes back unchanged, even if its columns differ from
        // the ones listed above.
        return transaction.getTable("class_SpecialOffer");
    }

    /**
     * Checks the stored table against the model and throws RealmMigrationNeededException at the
     * first mismatch. It checks in this order: the table exists, it has exactly nine columns, and
     * then each field's name, type and nullability. For offerId it also checks the primary key and
     * the search index. On success it returns the column positions found in this file.
     */
    public static SpecialOfferColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SpecialOffer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The SpecialOffer class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SpecialOffer");
        final long columnCount = table.getColumnCount();
        // An exact count: one extra or one missing column is rejected here, before any names are
        // looked at.
        if (columnCount != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type. The count check above ensures these nine positions
        // are all the columns there are.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, so that nullability can be asked by the column index
        // of this file rather than by the order initTable uses.
        final SpecialOfferColumnInfo columnInfo = new SpecialOfferColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("offerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'offerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("offerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'offerId' in existing Realm file.");
        }
        // offerId must be nullable, which matches initTable and the paths that look up or create a
        // row with a null key.
        if (!table.isColumnNullable(columnInfo.offerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'offerId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The table's primary key index must equal offerId's column index; a table keyed on any
        // other column is rejected.
        if (table.getPrimaryKey() != table.getColumnIndex("offerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'offerId' in existing Realm file. Add @PrimaryKey.");
        }
        // A primary key alone is not enough: the search index on offerId must be present too.
        if (!table.hasSearchIndex(table.getColumnIndex("offerId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'offerId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("image") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'image' in existing Realm file.");
        }
        // image must be nullable, like offerId, because its setter writes nulls.
        if (!table.isColumnNullable(columnInfo.imageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'image' is required. Either set @Required to field 'image' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("projectId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'projectId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("projectId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'projectId' in existing Realm file.");
        }
        // The numeric checks are the inverse of the string checks: a nullable column is rejected,
        // because the int, long and double fields cannot hold null.
        if (table.isColumnNullable(columnInfo.projectIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'projectId' does support null values in the existing Realm file. Use corresponding boxed type for field 'projectId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hospitalId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hospitalId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hospitalId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'hospitalId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hospitalIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hospitalId' does support null values in the existing Realm file. Use corresponding boxed type for field 'hospitalId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("originalPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'originalPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("originalPrice") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'originalPrice' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.originalPriceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'originalPrice' does support null values in the existing Realm file. Use corresponding boxed type for field 'originalPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("specialPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'specialPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialPrice") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'specialPrice' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.specialPriceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'specialPrice' does support null values in the existing Realm file. Use corresponding boxed type for field 'specialPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("subscribeCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subscribeCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subscribeCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'subscribeCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.subscribeCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subscribeCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'subscribeCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("index")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'index' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("index") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'index' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.indexIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'index' does support null values in the existing Realm file. Use corresponding boxed type for field 'index' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("monthlyPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'monthlyPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("monthlyPrice") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'monthlyPrice' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.monthlyPriceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'monthlyPrice' does support null values in the existing Realm file. Use corresponding boxed type for field 'monthlyPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        // The positions returned reflect the actual layout of the stored table, which may differ
        // from the order initTable adds columns in.
        return columnInfo;
    }

    public static String getTableName() {
        // The same "class_"-prefixed name that initTable and validateTable look up.
        return "class_SpecialOffer";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, looks for an existing row whose offerId matches the JSON and binds a new
     * proxy to it. Otherwise, or when no row matches, it creates an object, passing the JSON key
     * as the primary key when the key is present. It then writes every field whose key appears in
     * the JSON, so keys that are absent leave the row's current values in place.
     */
    @SuppressWarnings("cast")
    public static SpecialOffer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        SpecialOffer obj = null;
        if (update) {
            Table table = realm.getTable(SpecialOffer.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            // JSONObject.isNull is true both for an explicit null and for a missing key. So with
            // update set, {"image":"a.png"} looks up the row whose offerId is null.
            if (json.isNull("offerId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("offerId"));
            }
            // A result of -1 means no row matched, and obj stays null so that the creation branch
            // below runs.
            if (rowIndex != -1L) {
                // The new proxy is bound by hand, first to the Realm and then to the row at the
                // found index.
                obj = new SpecialOfferRealmProxy(realm.schema.getColumnInfo(SpecialOffer.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // has() separates a missing key from a JSON null here, unlike the isNull lookup above.
            // A missing key uses the createObject overload without a key value.
            if (json.has("offerId")) {
                if (json.isNull("offerId")) {
                    obj = (SpecialOfferRealmProxy) realm.createObject(SpecialOffer.class, null);
                } else {
                    obj = (SpecialOfferRealmProxy) realm.createObject(SpecialOffer.class, json.getString("offerId"));
                }
            } else {
                obj = (SpecialOfferRealmProxy) realm.createObject(SpecialOffer.class);
            }
        }
        // offerId is written again even when it served as the lookup key; on a matched row this
        // sets the same value.
        if (json.has("offerId")) {
            if (json.isNull("offerId")) {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$offerId(null);
            } else { 
                ((SpecialOfferRealmProxyInterface) obj).realmSet$offerId((String) json.getString("offerId"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$image(null);
            } else { 
                ((SpecialOfferRealmProxyInterface) obj).realmSet$image((String) json.getString("image"));
            }
        }
        // A JSON null for a numeric field throws IllegalArgumentException. The fields written
        // before it keep their new values in the current transaction.
        if (json.has("projectId")) {
            if (json.isNull("projectId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field projectId to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$projectId((int) json.getInt("projectId"));
            }
        }
        if (json.has("hospitalId")) {
            if (json.isNull("hospitalId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field hospitalId to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$hospitalId((int) json.getInt("hospitalId"));
            }
        }
        if (json.has("originalPrice")) {
            if (json.isNull("originalPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field originalPrice to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$originalPrice((double) json.getDouble("originalPrice"));
            }
        }
        if (json.has("specialPrice")) {
            if (json.isNull("specialPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field specialPrice to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$specialPrice((double) json.getDouble("specialPrice"));
            }
        }
        if (json.has("subscribeCount")) {
            if (json.isNull("subscribeCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field subscribeCount to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$subscribeCount((int) json.getInt("subscribeCount"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field index to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$index((long) json.getLong("index"));
            }
        }
        if (json.has("monthlyPrice")) {
            if (json.isNull("monthlyPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field monthlyPrice to null.");
            } else {
                ((SpecialOfferRealmProxyInterface) obj).realmSet$monthlyPrice((double) json.getDouble("monthlyPrice"));
            }
        }
        return obj;
    }

    /**
     * Creates the object before reading anything, using createObject without a key value, and then
     * fills fields as name/value pairs stream in. It never looks for an existing row by offerId,
     * unlike createOrUpdateUsingJsonObject. Keys that repeat are applied in order, so the last
     * value wins.
     */
    @SuppressWarnings("cast")
    public static SpecialOffer createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SpecialOffer obj = realm.createObject(SpecialOffer.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("offerId")) {
                // Peeking first lets a null token be consumed with skipValue, since nextString
                // would fail on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$offerId(null);
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$offerId((String) reader.nextString());
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$image(null);
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$image((String) reader.nextString());
                }
            } else if (name.equals("projectId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw. The object already exists, with
                    // whatever fields were read before this one.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field projectId to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$projectId((int) reader.nextInt());
                }
            } else if (name.equals("hospitalId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field hospitalId to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$hospitalId((int) reader.nextInt());
                }
            } else if (name.equals("originalPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field originalPrice to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$originalPrice((double) reader.nextDouble());
                }
            } else if (name.equals("specialPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field specialPrice to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$specialPrice((double) reader.nextDouble());
                }
            } else if (name.equals("subscribeCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field subscribeCount to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$subscribeCount((int) reader.nextInt());
                }
            } else if (name.equals("index")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field index to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$index((long) reader.nextLong());
                }
            } else if (name.equals("monthlyPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field monthlyPrice to null.");
                } else {
                    ((SpecialOfferRealmProxyInterface) obj).realmSet$monthlyPrice((double) reader.nextDouble());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Requires the closing brace of the object, so input with anything other than the object's
        // end at this point fails with an exception.
        reader.endObject();
        return obj;
    }

    /**
     * Turns any SpecialOffer into a managed one in this Realm. It rejects proxies owned by a Realm
     * on another thread, and it returns a proxy that already belongs to a Realm at the same path
     * as it is. When update is set and a row with the same offerId exists, it overwrites that row;
     * otherwise it creates a new row through copy.
     */
    public static SpecialOffer copyOrUpdate(Realm realm, SpecialOffer object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies with a Realm set are checked against this Realm's thread id; other objects
        // pass on to the copy logic.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching is by Realm file path, so a proxy from another Realm instance on the same file
        // on this thread is also returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        SpecialOffer realmObject = null;
        // canUpdate drops to false when no row matches, so update=true then falls through to copy
        // with update still true.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SpecialOffer.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((SpecialOfferRealmProxyInterface) object).realmGet$offerId();
            long rowIndex;
            if (value == null) {
                // A null offerId is matched against a row whose key column is null, the same rule
                // as the JSON path.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                realmObject = new SpecialOfferRealmProxy(realm.schema.getColumnInfo(SpecialOffer.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Records the source-to-managed mapping before update copies the fields.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's offerId and records it in the cache before copying the
     * fields. It then copies all nine fields, offerId included, from the source into the new
     * managed object.
     */
    public static SpecialOffer copy(Realm realm, SpecialOffer newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        SpecialOffer realmObject = realm.createObject(SpecialOffer.class, ((SpecialOfferRealmProxyInterface) newObject).realmGet$offerId());
        // The entry is added before the field copy so that the cache already holds this source
        // while its fields are being copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$offerId(((SpecialOfferRealmProxyInterface) newObject).realmGet$offerId());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$image(((SpecialOfferRealmProxyInterface) newObject).realmGet$image());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$projectId(((SpecialOfferRealmProxyInterface) newObject).realmGet$projectId());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$hospitalId(((SpecialOfferRealmProxyInterface) newObject).realmGet$hospitalId());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$originalPrice(((SpecialOfferRealmProxyInterface) newObject).realmGet$originalPrice());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$specialPrice(((SpecialOfferRealmProxyInterface) newObject).realmGet$specialPrice());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$subscribeCount(((SpecialOfferRealmProxyInterface) newObject).realmGet$subscribeCount());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$index(((SpecialOfferRealmProxyInterface) newObject).realmGet$index());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$monthlyPrice(((SpecialOfferRealmProxyInterface) newObject).realmGet$monthlyPrice());
        return realmObject;
    }

    /**
     * Returns a plain SpecialOffer carrying the managed object's values, or null past maxDepth or
     * for a null input. The cache maps each managed object to its copy and to the smallest depth
     * at which it was met. For example, a copy first made at depth 2 is refilled and its minDepth
     * set to 1 when the object is met at depth 1, but it is returned as is when met at depth 3.
     */
    public static SpecialOffer createDetachedCopy(SpecialOffer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        SpecialOffer unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a greater depth, the earlier copy already holds at
                // least as much, so it is reused without copying.
                return (SpecialOffer) cachedObject.object;
            }
            unmanagedObject = (SpecialOffer) cachedObject.object;
            // Met at a smaller depth than before, the existing copy is refilled below and the
            // cache remembers the new depth.
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain SpecialOffer bound to no row, added to the cache under the managed object
            // before its fields are filled.
            unmanagedObject = new SpecialOffer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$offerId(((SpecialOfferRealmProxyInterface) realmObject).realmGet$offerId());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$image(((SpecialOfferRealmProxyInterface) realmObject).realmGet$image());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$projectId(((SpecialOfferRealmProxyInterface) realmObject).realmGet$projectId());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$hospitalId(((SpecialOfferRealmProxyInterface) realmObject).realmGet$hospitalId());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$originalPrice(((SpecialOfferRealmProxyInterface) realmObject).realmGet$originalPrice());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$specialPrice(((SpecialOfferRealmProxyInterface) realmObject).realmGet$specialPrice());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$subscribeCount(((SpecialOfferRealmProxyInterface) realmObject).realmGet$subscribeCount());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$index(((SpecialOfferRealmProxyInterface) realmObject).realmGet$index());
        ((SpecialOfferRealmProxyInterface) unmanagedObject).realmSet$monthlyPrice(((SpecialOfferRealmProxyInterface) realmObject).realmGet$monthlyPrice());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed row except offerId, which already equals the source's
     * key because the row was found by it. The row is changed in place and the same proxy is
     * returned.
     */
    static SpecialOffer update(Realm realm, SpecialOffer realmObject, SpecialOffer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$image(((SpecialOfferRealmProxyInterface) newObject).realmGet$image());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$projectId(((SpecialOfferRealmProxyInterface) newObject).realmGet$projectId());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$hospitalId(((SpecialOfferRealmProxyInterface) newObject).realmGet$hospitalId());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$originalPrice(((SpecialOfferRealmProxyInterface) newObject).realmGet$originalPrice());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$specialPrice(((SpecialOfferRealmProxyInterface) newObject).realmGet$specialPrice());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$subscribeCount(((SpecialOfferRealmProxyInterface) newObject).realmGet$subscribeCount());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$index(((SpecialOfferRealmProxyInterface) newObject).realmGet$index());
        ((SpecialOfferRealmProxyInterface) realmObject).realmSet$monthlyPrice(((SpecialOfferRealmProxyInterface) newObject).realmGet$monthlyPrice());
        return realmObject;
    }

    /**
     * Builds a bracketed list of {name:value} pairs, for example SpecialOffer =
     * [{offerId:a1},{image:null},{projectId:3},...], or returns "Invalid object" when the object
     * is no longer valid.
     */
    @Override
    public String toString() {
        // Checked first, because every getter below calls checkIfValid and would throw on an
        // invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SpecialOffer = [");
            stringBuilder.append("{offerId:");
                // A null string is printed as the word null; the numeric fields are appended
                // directly.
                stringBuilder.append(realmGet$offerId() != null ? realmGet$offerId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{image:");
                stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{projectId:");
                stringBuilder.append(realmGet$projectId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{hospitalId:");
                stringBuilder.append(realmGet$hospitalId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{originalPrice:");
                stringBuilder.append(realmGet$originalPrice());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{specialPrice:");
                stringBuilder.append(realmGet$specialPrice());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{subscribeCount:");
                stringBuilder.append(realmGet$subscribeCount());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{index:");
                stringBuilder.append(realmGet$index());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{monthlyPrice:");
                stringBuilder.append(realmGet$monthlyPrice());
            stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the row index with the usual 17/31 scheme, which
     * are the same three values equals compares. Equal proxies therefore get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for row 5 the high half is zero, so the term is
        // just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class, in a Realm at the same path, in the
     * same table and at the same row index. Field values are not compared, so two rows holding
     * identical values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof, so a plain SpecialOffer is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        SpecialOfferRealmProxy aSpecialOffer = (SpecialOfferRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSpecialOffer.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSpecialOffer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aSpecialOffer.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
