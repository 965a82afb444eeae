/*
 * Lifecycle hooks, onBind and onUnBind, that every repository interface here extends.
 */
package com.pririnor.nuonuo.model.repository;

public interface BaseRepository {
    void onBind();

    void onUnBind();
}
