// Stands in for Realm 1.x io.realm.RealmQuery: conditions on the stored objects of one class.
// Conditions are joined by AND; or() starts a new AND group, and a row matches when any group
// matches. A field name may follow links ("projects.projectId"): through a list it matches when
// any element does.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        or();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Realm's RealmResults update themselves on a looper thread as rows are added or deleted.
        // These results are a fixed list, filled once here, that later changes to the store don't
        // touch. Only changes to the objects in it show up.
        RealmResults<E> results = new RealmResults<>();
        // There is no thread check, so any thread may query. Realm instead throws
        // IllegalStateException when a Realm, or a query made from it, is used on a thread other
        // than the one that opened it.
        synchronized (Realm.STORE) {
            for (RealmObject row : Realm.rows(clazz)) {
                if (matches(row)) {
                    results.add((E) row);
                }
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(final String[] fieldNames, final Sort[] sortOrders) {
        RealmResults<E> results = findAll();
        Collections.sort(results, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                for (int i = 0; i < fieldNames.length; i++) {
                    int c = ((Comparable<Object>) Realm.get(a, fieldNames[i])).compareTo(Realm.get(b, fieldNames[i]));
                    if (c != 0) {
                        return sortOrders[i] == Sort.ASCENDING ? c : -c;
                    }
                }
                return 0;
            }
        });
        return results;
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean equal) {
        groups.get(groups.size() - 1).add(new Condition(fieldName, value, equal));
        return this;
    }

    private boolean matches(Object row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition c : group) {
                all &= has(row, c.path, c.value) == c.equal;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Whether the value at path, followed from target, equals value. */
    private static boolean has(Object target, String path, Object value) {
        int dot = path.indexOf('.');
        Object v = Realm.get(target, dot < 0 ? path : path.substring(0, dot));
        if (dot < 0) {
            return Objects.equals(v, value);
        }
        String rest = path.substring(dot + 1);
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (has(o, rest, value)) {
                    return true;
                }
            }
            return false;
        }
        return v != null && has(v, rest, value);
    }

    private static class Condition {
        final String path;
        final Object value;
        final boolean equal;

        Condition(String path, Object value, boolean equal) {
            this.path = path;
            this.value = value;
            this.equal = equal;
        }
    }
}
