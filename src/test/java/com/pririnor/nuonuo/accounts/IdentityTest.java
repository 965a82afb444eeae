/*
 * Drives the identity and credit flows of the Me tab through Robolectric against the test server,
 * checking labels, toasts and dialogs at each step. Each test starts from a newly registered user.
 * The identity is either filled in through AuthActivity or sent directly with sendIdentity, and
 * the reads of the server that follow move it from under review to passed or refused. Credit can
 * only be applied for once the identity has passed, and the granted amount appears only on a later
 * profile read.
 */
package com.pririnor.nuonuo.accounts;

import android.view.View;
import android.widget.TextView;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.responses.IdentifierResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.ui.activity.AuthActivity;
import com.pririnor.nuonuo.ui.activity.CreditActivity;
import com.pririnor.nuonuo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestNuoApplication.await;
import static com.pririnor.nuonuo.TestNuoApplication.register;
import static com.pririnor.nuonuo.TestScreens.*;
import static com.pririnor.nuonuo.accounts.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * Reads the text of a view in the open dialog; a null from inDialog would throw here, so
     * callers wait for the dialog to appear first.
     */
    private static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    /** Not verified: the Me tab opens the form; sent, it is under review, then passed. */
    @Test
    public void identity() {
        register(null);
        MainActivity main = meTab();
        assertEquals("未认证", text(main, R.id.textAuth));
        click(main, R.id.btnAuth);
        AuthActivity auth = next(main, AuthActivity.class);

        // Committing the empty form is refused with the name prompt, so the name is checked before
        // anything else.
        shadowOf(auth).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入真实姓名", toast());
        click(auth, R.id.radioStudent);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.linSchool).getVisibility());
        type(auth, R.id.editName, "张三");
        type(auth, R.id.editIdNumber, "11010120000101123X");
        // Name and ID number are filled but the school is not, so the student's school is checked
        // after those fields.
        shadowOf(auth).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入学校名称", toast());
        type(auth, R.id.editSchool, "北京大学");
        expectToast("提交成功，请等待审核", () -> shadowOf(auth).clickMenuItem(R.id.menu_commit));
        assertTrue(auth.isFinishing());

        main = meTab();
        TextView state = main.findViewById(R.id.textAuth);
        // The label is filled asynchronously; the first read after sending shows the identity
        // under review.
        await(() -> state.getText().toString().equals("审核中"));
        click(main, R.id.btnAuth);
        // The click triggers the read that decides the identity, so the test waits until the
        // dialog's content view exists before reading its texts.
        await(() -> inDialog(R.id.textContent) != null);
        assertEquals("您已通过学生认证", dialogText(R.id.textContent));
        assertEquals("姓名:张三", dialogText(R.id.textName));
        assertEquals("身份证号:11010120000101123X", dialogText(R.id.textIdNumber));
        // The label view captured before the click now shows passed, without the tab being
        // reopened.
        assertEquals("已通过认证", state.getText().toString());
    }

    /** Sent while the Me tab is open: under review, then refused, which opens the form again. */
    @Test
    public void refusedIdentity() {
        register(null);
        MainActivity main = meTab();
        // Sent directly rather than through the form; this test expects the submission to end
        // refused, which the second click shows by opening the form.
        sendIdentity("12345");
        click(main, R.id.btnAuth);
        expectDialog("您的身份认证正在审核中");
        click(main, R.id.btnAuth);
        started(main, AuthActivity.class);
    }

    /** Credit needs a passed identity; applied for in CreditActivity, the granted amount shows. */
    @Test
    public void credit() {
        register(null);
        MainActivity main = meTab();
        click(main, R.id.btnCredit);
        expectDialog("您还未完成身份认证");

        sendIdentity("110101199001011234");
        // This explicit read is the one that decides the identity sent just above, so the Me tab
        // opened next already shows it passed.
        TestNuoApplication.<IdentifierResponse>call(cb -> RequestFactory.getInstance().getAuth(cb));
        main = meTab();
        assertEquals("已通过认证", text(main, R.id.textAuth));
        assertEquals("未授信", text(main, R.id.textCredit));
        click(main, R.id.btnCredit);
        CreditActivity credit = next(main, CreditActivity.class);
        await(() -> text(credit, R.id.textRealName).equals("李四"));
        assertEquals("110101199001011234", text(credit, R.id.textIdNumber));
        expectToast("申请授信成功", () -> shadowOf(credit).clickMenuItem(R.id.menu_commit));
        assertTrue(credit.isFinishing());

        meTab(); // the first profile read after applying has the application decided
        main = meTab();
        assertEquals("20000元", text(main, R.id.textCredit));
        click(main, R.id.btnCredit);
        // The dialog prints the amount as a decimal, 20000.0, while the label shows the whole
        // number 20000.
        expectDialog("授信额度:￥20000.0");
    }
}
