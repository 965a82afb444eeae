/*
 * Looks up Doctor records in two callback styles. The unpaged finders for all doctors, by project
 * id and by title use GetDoctorCallback, which has no error path. The filtered, remote and search
 * calls, plus getDoctorByComment, use GetDoctorRemoteCallback, which also returns a Page and can
 * fail with a code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Doctor;

import java.util.List;

public interface IDoctorRepository extends BaseRepository
{
    void getDoctors(GetDoctorCallback callback);

    void getDoctorByProject(int projectId, GetDoctorCallback callback);

    void getDoctorByTitle(String title, GetDoctorCallback callback);

    /**
     * Lookup by comment is the only single-filter finder that uses the remote callback.
     */
    void getDoctorByComment(String  comment, GetDoctorRemoteCallback callback);

    /**
     * selected and getDoctorRemote take the same six filters plus the callback, so the signatures
     * alone do not tell them apart.
     */
    void selected(String city, String keywords, int projectId, String title, String comment, int forPage, GetDoctorRemoteCallback callback);

    void getDoctorRemote(String city, String keywords, int projectId, String title, String comment, int forPage, GetDoctorRemoteCallback callback);

    void searchDoctor(String city,String keywords, GetDoctorRemoteCallback callback);

    interface GetDoctorCallback
    {
        void success(List<Doctor> doctors);
    }

    interface GetDoctorRemoteCallback
    {
        void success(List<Doctor> doctors, Page pages);
        void error(int code);
    }
}
