/*
 * Tests of what the repositories store in Realm and what DataManager and the repositories read
 * back. They cover the start-up catalogue load run twice, the hospital list asked again with its
 * stored etag, and doctor lookups through project links. They also cover the post cache being
 * replaced and read newest first, the order of offers, and doctor search pages. Repositories are
 * bound with onBind before their calls and unbound with onUnBind only after the awaited callbacks.
 * Results are compared as ordered id lists.
 */
package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.model.beans.FilterProject;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.City;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;
import com.pririnor.nuonuo.model.repository.IDoctorRepository;
import com.pririnor.nuonuo.model.repository.IMainRepository;
import com.pririnor.nuonuo.model.repository.IPostDetailRepository;
import com.pririnor.nuonuo.model.repository.IPostRepository;
import com.pririnor.nuonuo.model.repository.ISaleRepository;
import com.pririnor.nuonuo.model.repository.impl.CommunityRepository;
import com.pririnor.nuonuo.model.repository.impl.DoctorRepository;
import com.pririnor.nuonuo.model.repository.impl.MainRepository;
import com.pririnor.nuonuo.model.repository.impl.PostDetailRepository;
import com.pririnor.nuonuo.model.repository.impl.PostRepository;
import com.pririnor.nuonuo.model.repository.impl.SalesRepository;
import com.pririnor.nuonuo.presenter.impl.DoctorPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.fragment.DataManager;
import com.pririnor.nuonuo.ui.interfaces.DoctorView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import retrofit2.Callback;
import retrofit2.Response;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The catalogue and post caches: what the repositories store in Realm and read back. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Maps items to their keys in list order, so equality checks order as well as content;
     * CommunityDataTest reuses it.
     */
    static <T, R> List<R> ids(List<T> items, Function<T, R> id) {
        return items.stream().map(id).collect(Collectors.toList());
    }

    /** MainRepository's start-up load, as MainPresenter.init runs it. */
    private static void init(MainRepository repository) {
        // Awaits success so the next load starts only after this one has been stored.
        CallRecorder rec = new CallRecorder();
        repository.initData(1, rec.as(IMainRepository.InitCallback.class));
        rec.await("success");
    }

    @Test
    public void initStoresTheCatalogueDataManagerReads() {
        MainRepository repository = new MainRepository();
        repository.onBind();
        // Run twice so the counts below show that rows are replaced by key.
        init(repository);
        init(repository);
        CallRecorder projects = new CallRecorder();
        repository.initProject(projects.as(IMainRepository.InitCallback.class));
        projects.await("success");
        repository.onUnBind();
        // Loaded twice and reloaded: rows are replaced by key, never doubled.
        assertEquals(asList(1, 2, 3, 4), ids(DataManager.getProjects(), FilterProject::getProjectId));
        // Hospital 2 offers projects 1 and 4, and the children of project 4 are 401 and 402.
        List<FilterProject> hospital = DataManager.getProjectsByHospital(2);
        assertEquals(asList(1, 4), ids(hospital, FilterProject::getProjectId));
        assertEquals(asList(401, 402), ids(hospital.get(1).getChildren(), FilterProject::getProjectId));
        assertEquals(asList("主任医师", "副主任医师", "主治医师"), DataManager.getLevels());
        assertEquals(asList("技术精湛", "服务热情", "效果自然", "性价比高"), DataManager.getComments());
        Realm realm = RealmWrapper.realm();
        // Six cities after two loads, not twelve.
        assertEquals(6, realm.where(City.class).findAll().size());
        realm.close();
    }

    @Test
    public void hospitalListIsAskedAgainWithItsEtag() {
        MainRepository repository = new MainRepository();
        repository.onBind();
        CallRecorder rec = new CallRecorder();
        repository.initHospital(rec.as(IMainRepository.InitCallback.class));
        rec.await("success");
        repository.onUnBind();
        // The first hospital load stores a non-empty etag.
        assertFalse(PreferencesUtil.getInstance().geteTag().isEmpty());
        CallRecorder again = new CallRecorder();
        // A direct request now sends that etag and gets 304; the Response is onResponse's second
        // argument.
        RequestFactory.getInstance().getHospitals(again.as(Callback.class));
        assertEquals(304, ((Response<?>) again.arg("onResponse", 1)).code());
        // the repository hands an answer that isn't 2xx on as an error with its HTTP code
        repository.onBind();
        CallRecorder notModified = new CallRecorder();
        repository.initHospital(notModified.as(IMainRepository.InitCallback.class));
        // The 304 reaches the callback's error method, and await returns its first argument.
        assertEquals(304, (int) notModified.await("error"));
        repository.onUnBind();
        Realm realm = RealmWrapper.realm();
        // The not-modified answer leaves the three cached hospitals in place.
        assertEquals(3, realm.where(Hospital.class).findAll().size());
        realm.close();
    }

    @Test
    public void doctorsAreFoundThroughTheirProjectLinks() {
        MainRepository main = new MainRepository();
        main.onBind();
        // Loads the catalogue so that project lookups by doctor have project rows to read.
        init(main);
        main.onUnBind();
        DoctorRepository repository = new DoctorRepository();
        repository.onBind();
        CallRecorder remote = new CallRecorder(), local = new CallRecorder(), byProject = new CallRecorder(), byTitle = new CallRecorder();
        // With these filters on page 1, the server returns all four doctors; the local read must
        // give the same four in the same order.
        repository.getDoctorRemote("$", "$", -1, "$", "$", 1, remote.as(IDoctorRepository.GetDoctorRemoteCallback.class));
        assertEquals(asList(1, 2, 3, 4), ids(remote.await("success"), Doctor::getDoctorId));
        repository.getDoctors(local.as(IDoctorRepository.GetDoctorCallback.class));
        assertEquals(asList(1, 2, 3, 4), ids(local.await("success"), Doctor::getDoctorId));
        // Doctors 1 and 3 are linked to project 101.
        repository.getDoctorByProject(101, byProject.as(IDoctorRepository.GetDoctorCallback.class));
        assertEquals(asList(1, 3), ids(byProject.await("success"), Doctor::getDoctorId));
        repository.getDoctorByTitle("主任医师", byTitle.as(IDoctorRepository.GetDoctorCallback.class));
        assertEquals(asList(1, 4), ids(byTitle.await("success"), Doctor::getDoctorId));
        repository.onUnBind();
        // Doctor 3's projects (401, 402, 101), children sharing their parent's row; an unknown
        // doctor has none.
        List<FilterProject> projects = DataManager.getProjects(3);
        assertEquals(asList(4, 1), ids(projects, FilterProject::getProjectId));
        assertEquals(2, projects.get(0).getChildren().size());
        assertEquals(101, projects.get(1).getChildren().get(0).getProjectId());
        // An unknown doctor id gives an empty list rather than null.
        assertTrue(DataManager.getProjects(99).isEmpty());
    }

    @Test
    public void reloadReplacesTheCachedPostsWhichReadBackNewestFirst() {
        // The creation time is the largest possible, so this post would be read first if it
        // survived the reload.
        Post stale = new Post();
        stale.realmSet$postId("stale");
        stale.realmSet$atCreation(Long.MAX_VALUE);
        RealmWrapper.operate(realm -> realm.copyToRealmOrUpdate(stale));
        CommunityRepository repository = new CommunityRepository();
        CallRecorder remote = new CallRecorder(), local = new CallRecorder(), user = new CallRecorder(), missing = new CallRecorder();
        // The remote load must replace the whole cached feed, not merge with it.
        repository.getPostRemote("北京", "$", 1, remote.as(ICommunityRepository.GetPostRemoteCallback.class));
        List<String> loaded = ids(remote.<List<Post>>await("success"), Post::getPostId);
        repository.getPost(local.as(ICommunityRepository.GetPostCallback.class));
        List<Post> cached = local.await("success");
        assertEquals(loaded, ids(cached, Post::getPostId));
        assertFalse(loaded.contains("stale"));
        // Newest first: creation times never increase down the list.
        for (int i = 1; i < cached.size(); i++) {
            assertTrue(cached.get(i - 1).getAtCreation() >= cached.get(i).getAtCreation());
        }
        // An author's posts stored again replace their rows by postId.
        new PostRepository().getUserPost("10002", 1, user.as(IPostRepository.GetPostCallback.class));
        user.await("success");
        Realm realm = RealmWrapper.realm();
        // Storing the author's posts again leaves a single row for postId 1.
        assertEquals(1, realm.where(Post.class).equalTo("postId", "1").findAll().size());
        realm.close();
        PostDetailRepository detail = new PostDetailRepository();
        detail.onBind();
        // The stale post is gone from the cache, so looking it up reports success with null.
        detail.getPost("stale", missing.as(IPostDetailRepository.GetPostCallback.class));
        assertNull(missing.await("success"));
        detail.onUnBind();
    }

    @Test
    public void offersSortByIndexThenMonthlyPriceAndSearchLeavesTheCache() {
        SalesRepository repository = new SalesRepository();
        repository.onBind();
        CallRecorder remote = new CallRecorder(), local = new CallRecorder(), search = new CallRecorder();
        // The server sends 1, 2, 3, 4 (by index); 3 and 4 share an index, 4 costs less a month.
        repository.getSalesRemote("$", "$", 1, remote.as(ISaleRepository.GetSalesRemoteCallback.class));
        assertEquals(asList("1", "2", "4", "3"), ids(remote.await("success"), SpecialOffer::getOfferId));
        // The search for 上海 returns only offer 4, and the cached list read afterwards is
        // unchanged.
        repository.searchSales("上海", "$", 1, search.as(ISaleRepository.GetSalesRemoteCallback.class));
        assertEquals(asList("4"), ids(search.await("success"), SpecialOffer::getOfferId));
        repository.getSales(local.as(ISaleRepository.GetSalesCallback.class));
        assertEquals(asList("1", "2", "4", "3"), ids(local.await("success"), SpecialOffer::getOfferId));
        repository.onUnBind();
    }

    @Test
    public void doctorSearchesPageByIndex() {
        CallRecorder view = new CallRecorder();
        DoctorPresenter presenter = new DoctorPresenter(view.as(DoctorView.class));
        presenter.subscribe();
        // Filtering by the comment 服务热情 returns at least doctors 2 and 3.
        presenter.getDoctorByComment("服务热情");
        assertTrue(ids(view.await("showData"), Doctor::getDoctorId).containsAll(asList(2, 3)));
        // Clears the recorder so the next await cannot match the earlier showData.
        view.clear();
        presenter.search("北京", "口腔");
        assertEquals(asList(3), ids(view.await("showData"), Doctor::getDoctorId));
        // Page 2 arrives through addData rather than showData, and it is empty.
        presenter.select("$", "$", -1, "$", "$", 2);
        assertTrue(view.<List<Doctor>>await("addData").isEmpty());
        presenter.unSubscribe();
    }
}
