/*
 * Builds MainActivity once per test after choosing a city, and waits until the community feed
 * holds more than one item, so each test starts from a loaded screen. The tall screen qualifier
 * lets more list rows be laid out at once. One test checks the feed text and polls Realm for the
 * stored catalogue; the other switches the bottom tabs.
 */
package com.pririnor.nuonuo.main;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;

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

import io.realm.Realm;

import static com.pririnor.nuonuo.TestScreens.started;
import static com.pririnor.nuonuo.TestScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // The city is set before the activity is built, so the screen starts with a city already
        // chosen.
        PreferencesUtil.getInstance().setCity("北京");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listCommunity);
        TestNuoApplication.await(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void startShowsTheFeedAndStoresTheCatalogue() {
        assertTrue(texts(activity).contains("埋线双眼皮三个月了，来交作业~"));
        // The catalogue may be saved after the feed shows, so this polls, opening and closing its
        // own Realm on each try.
        TestNuoApplication.await(() -> {
            Realm realm = RealmWrapper.realm();
            boolean stored = realm.where(Project.class).findFirst() != null;
            realm.close();
            return stored;
        });
    }

    @Test
    public void tabsSwitchAndMeWhenLoggedOutOpensLoginAndReverts() {
        RadioGroup tabs = activity.findViewById(R.id.groupHome);
        tabs.check(R.id.radioSale);
        // Checking the sale tab is what puts this hint on the search box.
        assertEquals("请输入您要搜索的项目", ((EditText) activity.findViewById(R.id.editSearch)).getHint().toString());

        tabs.check(R.id.radioMe);
        // With no one logged in, the Me tab starts the login screen instead of showing itself, and
        // the check falls back to the sale tab chosen before.
        started(activity, LoginActivity.class);
        assertEquals(R.id.radioSale, tabs.getCheckedRadioButtonId());
    }
}
