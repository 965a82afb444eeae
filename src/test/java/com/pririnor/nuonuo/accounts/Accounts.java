package com.pririnor.nuonuo.accounts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.custom.LoopView;
import com.pririnor.nuonuo.model.beans.requests.AuthRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.RequestFactory;

import java.io.File;

import io.realm.Realm;

import static com.pririnor.nuonuo.TestScreens.inDialog;
import static com.pririnor.nuonuo.TestScreens.pickPhoto;
import static com.pririnor.nuonuo.TestScreens.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps only the account tests take. */
final class Accounts {

    private Accounts() {
    }

    /** Sends the logged-in user's identity (type 2) with idCardNumber; the next read decides it. */
    static void sendIdentity(String idCardNumber) {
        AuthRequest request = new AuthRequest();
        request.setType(2);
        request.setName("李四");
        request.setIdCardNumber(idCardNumber);
        TestNuoApplication.<StatusBean>call(cb -> RequestFactory.getInstance().auth(request, cb));
    }

    /** The profile the profile screen stored when it read it from the server. */
    static Profile storedProfile(String phone) {
        Realm realm = RealmWrapper.realm();
        Profile profile = realm.where(Profile.class).equalTo("phone", phone).findFirst();
        realm.close();
        return profile;
    }

    /** Turns the open date wheels to year-month-day (from 1950) and confirms. */
    static void chooseDate(int year, int month, int day) {
        ((LoopView) inDialog(R.id.loopYear)).setPosition(year - 1950);
        ((LoopView) inDialog(R.id.loopMonth)).setPosition(month - 1);
        ((LoopView) inDialog(R.id.loopDay)).setPosition(day - 1);
        inDialog(R.id.btnDateConfirm).performClick();
    }

    /** Answers the gallery the activity opened with a photo, and the cropper it opens next. */
    static void pickCroppedPhoto(Activity activity) {
        pickPhoto(activity);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }
}
