package com.pririnor.nuonuo.ui.interfaces;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Doctor;

import java.util.List;

/**
 * load is a preload step; doctors then arrive as an initial list and later pages.
 */
public interface DoctorView extends ViewOperator {
    /**
     * 预加载
     */
    void load();

    /**
     * 初始化数据
     *
     * @param data 数据
     */
    void showData(List<Doctor> data);

    /**
     * 添加数据
     *
     * @param data 数据
     * @param page 加载页码
     */
    void addData(List<Doctor> data, Page page);
}
