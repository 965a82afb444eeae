package com.pririnor.nuonuo.presenter;

/**
 * getSalesRemote and search are paged; getSales takes no arguments.
 */
public interface ISalePresenter extends BasePresenter {
    void getSales();

    void getSalesRemote(String province, String city, int page);

    void search(String keyword,String location,int page);
}
