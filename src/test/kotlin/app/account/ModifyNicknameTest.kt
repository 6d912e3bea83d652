/*
 * Tests the nickname page, opened as the router opens it. A valid name is saved at the server and
 * in the session, and the page closes with RESULT_OK. Blank names and 17-character names are
 * refused, and the page stays open.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.profile.ViewIds
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.profile.nickname.ModifyNicknameFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account

@RunWith(RobolectricTestRunner::class)
class ModifyNicknameTest {
    private lateinit var session: UserAccountViewModel
    private lateinit var account: Account

    @Before
    fun setUp() {
        session = AccountTestSupport.start()
        account = AccountTestSupport.login(session, "nickname-user-" + System.nanoTime())
    }

    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    /** Opens iht://modify/nickname as the router does (TranslucentReusingActivity). */
    private fun openPage(): Activity {
        val intent = Intent(AccountTestSupport.app, TranslucentReusingActivity::class.java)
            .putExtra("fragment_name", ModifyNicknameFragment::class.java.name)
            .putExtra("fragment_arguments", Bundle())
        val activity = Robolectric.buildActivity(TranslucentReusingActivity::class.java, intent).setup().get()
        check(AccountTestSupport.pumpUntil { activity.findViewById<EditText>(ViewIds.nicknameView)?.text?.isNotEmpty() == true })
        return activity
    }

    @Test
    fun aNewNicknameReachesTheServerAndTheSession() {
        val activity = openPage()
        val input = activity.findViewById<EditText>(ViewIds.nicknameView)
        // The field shows the nickname the server holds for this account.
        assertEquals("the session's name is prefilled", account.nickname, input.text.toString())
        input.setText("Moon Cat")
        activity.findViewById<TextView>(ViewIds.saveBtn).performClick()
        // Waits for the page to finish before reading the server and the session.
        assertTrue(AccountTestSupport.pumpUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Moon Cat", account.nickname)
        // The session gives back the new name without another login.
        assertEquals("Moon Cat", AccountTestSupport.pumping { session.getNickname() })
    }

    @Test
    fun emptyOrTooLongNamesAreRefused() {
        val activity = openPage()
        val input = activity.findViewById<EditText>(ViewIds.nicknameView)
        val save = activity.findViewById<TextView>(ViewIds.saveBtn)
        // Kept to show that neither refused name reaches the server.
        val before = account.nickname
        input.setText("   ")
        // This is read without pumping, so save turns disabled as soon as the text changes.
        assertFalse("blank text can't be saved", save.isEnabled)
        input.setText("a".repeat(17))
        // 17 characters leave save enabled, so the click goes through and the length check answers
        // with a toast.
        save.performClick()
        val hint = AccountTestSupport.app.getString(app.profile.StringIds.iht_modify_nickname_length_limit_hint)
        assertTrue(AccountTestSupport.pumpUntil { testing.latestToast() == hint })
        // The page stays open, and the server keeps the earlier name.
        assertFalse(activity.isFinishing)
        assertEquals(before, account.nickname)
    }
}
