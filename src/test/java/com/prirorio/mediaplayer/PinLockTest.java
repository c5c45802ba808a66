/*
 * Drives the PIN screens under Robolectric, checking what they write to preferences, which toasts
 * they show and which activity each screen starts. PinLockActivity checks typed digits against the
 * saved PIN, or sends the user to SetPin when none is saved. SetPin writes the PIN and the
 * recovery answer. ForgetPin compares an answer with the saved one before it reopens SetPin. Both
 * the lock and recovery screens can hand off to the device credential prompt once the keyguard
 * reports a secure device. Each test seeds preferences itself and relies on Robolectric starting
 * every test with a fresh application and empty preferences, which the empty-preferences assertion
 * in the missing-digit test depends on.
 */
package com.prirorio.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Hidden videos behind a PIN: setting it, unlocking, the device credential and recovery. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /**
     * Indexed by digit value, so KEYS[7] is the button for 7.
     */
    private static final int[] KEYS = {R.id.no0, R.id.no1, R.id.no2, R.id.no3, R.id.no4,
            R.id.no5, R.id.no6, R.id.no7, R.id.no8, R.id.no9};

    /**
     * Same preferences file and mode the screens use, so a value put here before a screen is built
     * is what that screen reads, and what it saves can be read back here.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my pref", Context.MODE_PRIVATE);
    }

    /**
     * Each character becomes an index through c - '0', so '4' clicks KEYS[4]; any non-digit
     * character falls outside 0..9 and throws.
     */
    private static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            a.findViewById(KEYS[c - '0']).performClick();
        }
    }

    /**
     * Joins the four slot views left to right; the leading "" makes the + chain string
     * concatenation of the CharSequence texts. An empty slot reads "0", so a cleared keypad gives
     * "0000".
     */
    private static String slots(Activity a) {
        return "" + ((TextView) a.findViewById(R.id.code1)).getText()
                + ((TextView) a.findViewById(R.id.code2)).getText()
                + ((TextView) a.findViewById(R.id.code3)).getText()
                + ((TextView) a.findViewById(R.id.code4)).getText();
    }

    /**
     * Both the no-argument and the per-user secure flags are set, so the device reads as secure
     * whichever KeyguardManager query the screens make.
     */
    private static void secureDevice() {
        KeyguardManager km = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        shadowOf(km).setIsDeviceSecure(true);
        shadowOf(km).setIsDeviceSecure(0, true);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call checks the activity
     * started after it; with nothing started, next is null and the check throws.
     */
    private static void assertStarted(Activity a, Class<?> target) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
    }

    /**
     * The lock stays alive across the SetPin step, then comes back through restart, start and
     * resume, as it would once SetPin finishes on top of it.
     */
    @Test
    public void noPin_setPinThenUnlockWithIt() {
        ActivityController<PinLockActivity> lockCtl = Robolectric.buildActivity(PinLockActivity.class).setup();
        PinLockActivity lock = lockCtl.get();
        // With no savedPin stored, setting up the lock must already have asked for SetPin.
        Intent toSetPin = shadowOf(lock).getNextStartedActivity();
        assertEquals(SetPin.class.getName(), toSetPin.getComponent().getClassName());
        lockCtl.pause().stop();

        // SetPin is built from the lock's own intent, so it gets whatever extras the lock put on
        // it.
        SetPin set = Robolectric.buildActivity(SetPin.class, toSetPin).setup().get();
        type(set, "1234");
        assertEquals("1234", slots(set));
        ((EditText) set.findViewById(R.id.forgetAnswer)).setText("pizza");
        set.findViewById(R.id.setPin).performClick();
        assertTrue(set.isFinishing());
        // The four slots are saved as one int: "1234" becomes 1234; the default 0 here would mean
        // nothing was saved.
        assertEquals(1234, prefs().getInt("savedPin", 0));
        assertEquals("pizza", prefs().getString("forgetAnswer", null));

        lockCtl.restart().start().resume();
        // No submit button is clicked: the fourth digit alone makes the lock check the PIN.
        type(lock, "1234");
        assertStarted(lock, HiddenVideos.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void setPin_missingDigitOrAnswer_savesNothing() {
        SetPin set = Robolectric.buildActivity(SetPin.class).setup().get();
        EditText answer = set.findViewById(R.id.forgetAnswer);
        answer.setText("pizza");
        // 0 counts as an empty slot, so it fills nothing: three digits only
        type(set, "0123");
        // Digits 1, 2 and 3 take the first three slots and the fourth still shows its empty value
        // "0", so the PIN counts as incomplete.
        assertEquals("1230", slots(set));
        set.findViewById(R.id.setPin).performClick();
        assertEquals("Please enter all four digits", ShadowToast.getTextOfLatestToast());

        // "4" fills the last slot, making "1234", but the answer is cleared, so this attempt fails
        // on the answer check instead.
        type(set, "4");
        answer.setText("");
        set.findViewById(R.id.setPin).performClick();
        assertEquals("Please answer the question", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // Neither refused attempt wrote anything, not even partly.
        assertTrue(prefs().getAll().isEmpty());

        set.findViewById(R.id.clear).performClick();
        assertEquals("0000", slots(set));
    }

    @Test
    public void lock_wrongPinToasts_andClearEmptiesSlots() {
        // commit rather than apply, so the value is on disk before the lock reads it during setup.
        prefs().edit().putInt("savedPin", 1234).commit();
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        type(lock, "1235");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the wrong PIN leaves the user on the lock.
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        lock.findViewById(R.id.clear).performClick();
        assertEquals("0000", slots(lock));
    }

    @Test
    public void lock_deviceCredential_failsThenFillsSlotsAndOpens() {
        secureDevice();
        prefs().edit().putInt("savedPin", 4725).commit();
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        // The credential prompt is started by delayed work on the main looper, and 500 ms of test
        // clock is enough for it to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity.IntentForResult prompt = shadowOf(lock).getNextStartedActivityForResult();
        // 100 is the request code the screens use for the credential prompt; the same code appears
        // in the recovery test.
        assertEquals(100, prompt.requestCode);

        shadowOf(lock).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Verification Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        // The same prompt can be answered again; success copies the saved PIN 4725 into the slots
        // digit by digit before opening the hidden videos.
        shadowOf(lock).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        assertEquals("4725", slots(lock));
        assertStarted(lock, HiddenVideos.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgetPin_emptyAndWrongAnswers_thirdOpensCredential() {
        secureDevice();
        prefs().edit().putString("forgetAnswer", "pizza").commit();
        ForgetPin forget = Robolectric.buildActivity(ForgetPin.class).setup().get();
        EditText answer = forget.findViewById(R.id.forgetAnswer);
        // An empty answer is refused before it is compared with the saved one.
        forget.findViewById(R.id.done).performClick();
        assertEquals("Please answer the question", ShadowToast.getTextOfLatestToast());

        answer.setText("pasta");
        // Before each of the three wrong answers no prompt has been started, so the first two only
        // show the toast and the third also starts the credential prompt.
        for (int i = 1; i <= 3; i++) {
            assertNull(shadowOf(forget).peekNextStartedActivityForResult());
            forget.findViewById(R.id.done).performClick();
            assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        }
        ShadowActivity.IntentForResult prompt = shadowOf(forget).getNextStartedActivityForResult();
        assertEquals(100, prompt.requestCode);

        // A confirmed credential leads to SetPin and closes the recovery screen.
        shadowOf(forget).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        assertStarted(forget, SetPin.class);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void forgetPin_onlyTheSavedAnswer_opensSetPin() {
        // With no answer saved, no answer gets through.
        ForgetPin unset = Robolectric.buildActivity(ForgetPin.class).setup().get();
        ((EditText) unset.findViewById(R.id.forgetAnswer)).setText("abc");
        // Even a non-empty answer fails when no forgetAnswer is stored.
        unset.findViewById(R.id.done).performClick();
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unset).getNextStartedActivity());

        prefs().edit().putString("forgetAnswer", "pizza").commit();
        // A fresh screen is built after the answer is saved, and only the matching text opens
        // SetPin.
        ForgetPin forget = Robolectric.buildActivity(ForgetPin.class).setup().get();
        ((EditText) forget.findViewById(R.id.forgetAnswer)).setText("pizza");
        forget.findViewById(R.id.done).performClick();
        assertStarted(forget, SetPin.class);
        assertTrue(forget.isFinishing());
    }
}
