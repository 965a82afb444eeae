/*
 * Presenter contract for sale listings: a default fetch, a paged Remote fetch by city and keyword,
 * and search.
 */
package com.pririnor.nuonuo.presenter;

public interface ISalePresenter extends BasePresenter {
    void getSales();

    void getSalesRemote(String city, String keyword, int page);

    void search(String city,String keywords,int page);
}
