/*
 * Robolectric tests that build MainActivity and check its readings, font, ads, sounds and
 * vibration through its views and its private MediaPlayer fields. No audio is needed, because
 * ShadowMediaPlayer providers describe each source. Time moves only when the main looper is idled,
 * which runs the activity's posted work and timers. slowToPrepare must be called before the step
 * whose players it should affect, because its provider and create listener act only on players set
 * up afterwards.
 */
package com.ralvero.fingerbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private TextView sys, dia, heart;
    /**
     * Shadows of the players created after slowToPrepare, in creation order; countDown reads the
     * first one.
     */
    private final List<ShadowMediaPlayer> created = new ArrayList<>();

    @Before
    public void start() {
        // Robolectric plays no sound: each data source is described as a long, ready sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        // setup() takes the activity through create, start and resume, so launch work such as the
        // ads and the beep player is done before every test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sys = activity.findViewById(R.id.systext);
        dia = activity.findViewById(R.id.diatxt);
        heart = activity.findViewById(R.id.hearttxt);
    }

    private String readings() {
        return sys.getText() + "/" + dia.getText() + "/" + heart.getText();
    }

    private ShadowMediaPlayer player(String field) {
        // Reads a MediaPlayer field of MainActivity by name through reflection, so renaming that
        // field breaks these tests only at run time.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, field));
    }

    private void touch(int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, at point (10,10) with no meta state; idle then
        // runs whatever the touch posted to the main looper.
        activity.findViewById(R.id.imgvi).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The provider below gives each source a duration of 100000 ms and a preparation delay of 100
     * ms.
     */
    private void slowToPrepare() {
        // As on a device, a sound takes longer to prepare than a timer to tick first, and a player
        // started before it is prepared goes into its error state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 100));
        // Registered only from here on, so players made earlier, such as the one from the click in
        // measureWithFinger, are neither recorded nor changed.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            created.add(shadow);
        });
    }

    private int shownInterstitials() {
        // Counts show calls from the stub's log lines. ShadowLog keeps every log line of the test,
        // launch's own show included, which is why everyFifthTapShowsAnInterstitial compares
        // against a count taken first.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void launch() {
        assertEquals("00/00/00", readings());
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "digital.TTF"), sys.getTypeface());
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(1, shownInterstitials());
        // A source URI built from a raw resource id ends in that id, which is how the sound file
        // is matched.
        assertTrue(player("mediaPlayerbip").getSourceUri().toString().endsWith("/" + R.raw.beep));
        assertEquals(ShadowMediaPlayer.State.PREPARED, player("mediaPlayerbip").getState());
    }

    @Test
    public void measureWithFinger() {
        activity.findViewById(R.id.imgvi).performClick();
        slowToPrepare();
        touch(MotionEvent.ACTION_DOWN);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Element 0 is the first delay of the vibration pattern. A repeat index of 1 loops the
        // pattern from its second entry, so the vibration lasts until it is cancelled.
        assertEquals(300, shadowOf(vibrator).getPattern()[0]);
        assertEquals(1, shadowOf(vibrator).getRepeat());
        assertNotEquals("00/00/00", readings());
        assertTrue(player("mediaPlayer").getSourceUri().toString().endsWith("/" + R.raw.measure));
        assertEquals(ShadowMediaPlayer.State.STARTED, player("mediaPlayer").getState());

        touch(MotionEvent.ACTION_UP);
        assertFalse(shadowOf(vibrator).isVibrating());
        String early = readings();
        // Twenty seconds pass after the finger is lifted with the readings unchanged, which shows
        // that release stops the measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(early, readings());

        touch(MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(vibrator).isVibrating());
        // After 17 s of pressing, the beep has started and the vibration has stopped, so a
        // measurement ends within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertEquals(ShadowMediaPlayer.State.STARTED, player("mediaPlayerbip").getState());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void everyFifthTapShowsAnInterstitial() {
        int before = shownInterstitials();
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.imgvi).performClick();
        }
        // Five clicks give exactly one more show than the count before them.
        assertEquals(before + 1, shownInterstitials());
    }

    @Test
    public void countDown() {
        sys.setText("120");
        dia.setText("80");
        heart.setText("70");
        slowToPrepare();
        // Values in ms, as the looper durations below show. From 120/80/70, the first tick, run by
        // idle, gives 117/77/67, and the tick one second later gives 115/75/65. By 6 s, past the
        // 3000 ms total, the measure player has been stopped.
        activity.GeriSayTansiyonBul(3000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player("mediaPlayer").getState());
        // The first player created after slowToPrepare is a beep, started during the countdown.
        assertTrue(created.get(0).getSourceUri().toString().endsWith("/" + R.raw.beep));
        assertEquals(ShadowMediaPlayer.State.STARTED, created.get(0).getState());
        assertEquals("117/77/67", readings());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("115/75/65", readings());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ShadowMediaPlayer.State.STOPPED, player("mediaPlayer").getState());
    }
}
