package com.pririnor.nuonuo.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        PreferencesUtil.getInstance().setCity("北京");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listCommunity);
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void startShowsTheFeedAndStoresTheCatalogue() {
        assertTrue(texts().contains("埋线双眼皮三个月了，来交作业~"));
        TestNuoApplication.await(() -> {
            Realm realm = RealmWrapper.realm();
            boolean stored = realm.where(Project.class).findFirst() != null;
            realm.close();
            return stored;
        });
    }

    @Test
    public void keywordSearchReloadsTheCommunityListWithMatchingPostsOnly() {
        EditText search = activity.findViewById(R.id.editSearch);
        search.setText("水光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() == 2);
        List<String> texts = texts();
        assertTrue(texts.contains("第一次打水光针，皮肤水润了好多"));
        assertFalse(texts.contains("埋线双眼皮三个月了，来交作业~"));
    }

    @Test
    public void tabsSwitchAndMeWhenLoggedOutOpensLoginAndReverts() {
        RadioGroup tabs = activity.findViewById(R.id.groupHome);
        tabs.check(R.id.radioSale);
        assertEquals("请输入您要搜索的项目", ((EditText) activity.findViewById(R.id.editSearch)).getHint().toString());

        tabs.check(R.id.radioMe);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.radioSale, tabs.getCheckedRadioButtonId());
    }

    private List<String> texts() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 12000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
