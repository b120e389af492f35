/*
 * Simulates a blood pressure reading on three numeric readouts. onGifClick installs a touch
 * listener on the animated image. Pressing it starts vibration and the animation, and calls
 * IleriSay to build and start the timer kept in ilerisaytimer, whose ticks write rising values and
 * toggle a measuring sound. Lifting the finger cancels that shared timer, as onDestroy also does.
 * The beep player is prepared once in onCreate and started when a measurement ends, while the
 * measuring player is rebuilt for every measurement.
 */
package com.ralvero.fingerbloodpressureprank;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.io.IOException;
import java.util.Random;

public class MainActivity extends Activity {


    private TextView systext, diatext, hearttext;
    /**
     * True while the pulse readout may still rise; IleriSay sets it back to true and a tick clears
     * it once the pulse passes 100.
     */
    private boolean nabiz=true;
    private Vibrator vibrator;
    private boolean dur = true;
    private GifMovieView gifImageView;
    /**
     * mediaPlayer holds the measuring sound and is released and replaced by each IleriSay or
     * GeriSayTansiyonBul call; mediaPlayerbip holds the beep for the whole activity.
     */
    private MediaPlayer mediaPlayer,mediaPlayerbip;
    private CountDownTimer ilerisaytimer;
    /**
     * Counts clicks on the image so that an interstitial ad loads on every fifth one.
     */
    private int counter;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title bar is removed and
        // fullscreen set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        systext = findViewById(R.id.systext);
        diatext = findViewById(R.id.diatxt);
        hearttext = findViewById(R.id.hearttxt);

        gifImageView = findViewById(R.id.imgvi);
        // The animation stays still until a finger goes down on it.
        gifImageView.setPaused(true);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());

        vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
        view = this.getWindow().getDecorView().getRootView();

        FacebookAds.facebookLoadBanner(MainActivity.this,view);
        FacebookAds.facebookInterstitialAd(MainActivity.this);


        FontHelper.applyFont(this, view, "digital.TTF");

        systext.setText("00");//tansiyon bulma sırasında çıkacak sayı
        diatext.setText("00");//tansiyon bulma sırasında çıkacak sayı
        hearttext.setText("00");


        mediaPlayerbip = new MediaPlayer();
        mediaPlayerbip.reset();
        Uri mediaPathbip = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep);
        try {
            mediaPlayerbip.setDataSource(getApplicationContext(), mediaPathbip);
            // prepareAsync returns at once and preparation finishes in the background; the beep is
            // only started later, from timer callbacks.
            mediaPlayerbip.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running measurement would start the beep when it ends, so it stops first.
        if (ilerisaytimer != null) {
            ilerisaytimer.cancel();
            vibrator.cancel();
        }
        // Released last, after the timer that could start it has been cancelled.
        mediaPlayerbip.release();
    }

    public void onGifClick(View view) {
        counter++;
        // With counter counting from 1, this fires on clicks 5, 10, 15 and so on.
        if(counter%5==0){
            FacebookAds.facebookInterstitialAd(MainActivity.this);
        }

        // Each click installs a new listener in place of the previous one, so touches are handled
        // only once the image has been clicked.
        gifImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        gifImageView.setPaused(false);

                        int r = RandomDonINT();
                        // For r = 12 this gives twelve 300 ms entries, which vibrate alternately
                        // waits and buzzes for.
                        long[] pattern = new long[r];
                        for (int i = 0; i < r; i++) {
                            pattern[i] = 300;
                        }
                        // Repeat index 1 loops the pattern from its second entry until
                        // vibrator.cancel is called on finger up, finish or destroy.
                        vibrator.vibrate(pattern, 1);

                        // For r = 12 the measurement lasts 12000 ms, with ticks every 900 to 1600
                        // ms.
                        IleriSay(true, r * 1000, RandomDonINT() * 100, 10);
                        break;


                    case MotionEvent.ACTION_UP:

                        vibrator.cancel();
                        gifImageView.setPaused(true);
                        // Holds the timer that IleriSay built on the preceding ACTION_DOWN.
                        ilerisaytimer.cancel();
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        int sistolik = Integer.parseInt(systext.getText().toString());
                        int diastolik = Integer.parseInt(diatext.getText().toString());

                        break;

                }
                // Returning false leaves the event to the view's own handling, so its click still
                // reaches onGifClick.
                return false;
            }
        });


    }

    /**
     * Picks one of the eight values 9 to 16, each equally likely.
     */
    public int RandomDonINT(){
        int sayilar[] = {9,10,11,12,13,14,15,16};
        int sayac = sayilar.length;
        Random random = new Random();
        int index = random.nextInt(sayac);
        int res = sayilar[index];
        return res;
    }

    /**
     * dur here is the parameter, not the field; the timer is built in any case but started only
     * when it is true. Sayac is the total time and Uyari the tick interval, both in milliseconds.
     */
    public void IleriSay(boolean dur, int Sayac, int Uyari, int DurduranMod) {
        nabiz = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.measure);
        try {
            mediaPlayer.setDataSource(getApplicationContext(), mediaPath);
            // Prepared before the timer starts, as its first tick starts the sound at once.
            mediaPlayer.prepare();
        } catch (IOException e) {

            e.printStackTrace();
        }


        ilerisaytimer = null;

        ilerisaytimer = new CountDownTimer(Sayac, Uyari) {

            // CountDownTimer also calls onTick once right after start, when nearly all of Sayac
            // remains.
            public void onTick(long millisUntilFinished) {
                systext.setText("1");
                diatext.setText("1");
                hearttext.setText("1");
                // These read back the 1 just written, so each of these variables is 1.
                int systext1 = Integer.parseInt(systext.getText().toString());
                int diatext1 = Integer.parseInt(diatext.getText().toString());
                int hearttext1 = Integer.parseInt(hearttext.getText().toString());
                int hrandom1 = RandomDonINT();
                int hrandom2 = RandomDonINT();
                // The base is the elapsed whole seconds minus one: Sayac 12000 with 8500 ms left
                // gives 12 - (8 + 1) = 3. With randoms 14 and 10, systolic gets the larger factor,
                // 42, and diastolic 30. Equal randoms give base times the value, plus 5 and minus
                // 3.
                if (hrandom1 > hrandom2) {
                    systext.setText(String.valueOf(((int) (Sayac / 1000 - (millisUntilFinished / 1000 + systext1))) * hrandom1));
                    diatext.setText(String.valueOf(((int) (Sayac / 1000 - (millisUntilFinished / 1000 + diatext1))) * hrandom2));
                } else if (hrandom2 > hrandom1) {
                    systext.setText(String.valueOf(((int) (Sayac / 1000 - (millisUntilFinished / 1000 + systext1))) * hrandom2));
                    diatext.setText(String.valueOf(((int) (Sayac / 1000 - (millisUntilFinished / 1000 + diatext1))) * hrandom1));
                } else {
                    systext.setText(String.valueOf((((int) (Sayac / 1000 - (millisUntilFinished / 1000 + systext1))) * hrandom1) + 5));
                    diatext.setText(String.valueOf((((int) (Sayac / 1000 - (millisUntilFinished / 1000 + diatext1))) * hrandom2) - 3));
                }
                // With the readout holding 1 from the start of the tick, the last branch applies:
                // base 3 with random 12 gives 30 - (12 + 5) = 13.
                if (nabiz) {
                    if (Integer.parseInt(hearttext.getText().toString()) == 0) {
                        hearttext.setText(String.valueOf(((int) (Sayac / 1000 - (millisUntilFinished / 1000 + hearttext1)))));
                    } else if (Integer.parseInt(hearttext.getText().toString()) < 0) {
                        hearttext.setText(String.valueOf(((int) (Sayac / 1000 - (millisUntilFinished / 1000 + hearttext1)))));
                    } else {
                        hearttext.setText(String.valueOf(((int) ((Sayac / 1000 - (millisUntilFinished / 1000 + hearttext1)) * 10)) - (RandomDonINT() + 5)));
                    }
                } else {
                    // Once the pulse has gone past 100 it stays at 100 until the next measurement.
                    hearttext.setText("100");
                }
                int daklat = Integer.parseInt(hearttext.getText().toString());
                int s = Integer.parseInt(systext.getText().toString());
                int d = Integer.parseInt(diatext.getText().toString());
                // Reaching exactly 300 over 150 ends the measurement early with the beep.
                if (s == 300 && d == 150) {


                    if (mediaPlayerbip.isPlaying()) {
                        mediaPlayerbip.pause();

                    } else {
                        mediaPlayerbip.start();
                    }

                    ilerisaytimer.cancel();
                } else {
                    // Toggling on every tick makes the measuring sound play during one interval
                    // and pause during the next.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();

                    } else {
                        mediaPlayer.start();
                    }

                }
                // A pulse above 100 clears nabiz, so the following ticks show a pulse of 100.
                if (daklat > 100) {
                    nabiz = false;
                }
            }

            public void onFinish() {

                // Ends the measurement by starting the beep, or pausing it if it is still
                // sounding.
                if (mediaPlayerbip.isPlaying()) {

                    mediaPlayerbip.pause();

                } else {

                    mediaPlayerbip.start();

                }
                ilerisaytimer.cancel();
                vibrator.cancel();
            }

        };

        if (dur) {

            ilerisaytimer.start();
        }
    }

    /**
     * Plays the beep once, then counts the readouts down over Sayim milliseconds with ticks every
     * Uyari milliseconds, toggling the measuring sound.
     */
    public void GeriSayTansiyonBul(int Sayim, int Uyari) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        Uri mediaPathbip = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep);
        try {
            mediaPlayer.setDataSource(getApplicationContext(), mediaPathbip);
            mediaPlayer.prepare();
            // The beep player frees itself after one play-through, since mediaPlayer is reassigned
            // below and no other reference to it remains.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });

            if (mediaPlayer.isPlaying()) {

                mediaPlayer.pause();

            } else {

                mediaPlayer.start();

            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        // This replaces the player created above, which releases itself once the beep ends, so the
        // timer below toggles and stops only this second player.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.measure);
        try {
            mediaPlayer.setDataSource(getApplicationContext(), mediaPath);

            mediaPlayer.prepare();


        } catch (IOException e) {

            e.printStackTrace();
        }


        final CountDownTimer gerisaytimer = new CountDownTimer(Sayim, Uyari) {

            public void onTick(long millisUntilFinished) {
                int systext1 = Integer.parseInt(systext.getText().toString());
                int diatext1 = Integer.parseInt(diatext.getText().toString());
                int hearttext1 = Integer.parseInt(hearttext.getText().toString());

                // Each tick subtracts the whole seconds still remaining, so the drops add up: 120
                // with 5500 ms left becomes 115, then 111 with 4000 ms left.
                systext.setText("" + (systext1 - (millisUntilFinished / 1000)));
                diatext.setText("" + (diatext1 - (millisUntilFinished / 1000)));
                hearttext.setText("" + (hearttext1 - (millisUntilFinished / 1000)));


                if (mediaPlayer.isPlaying()) {

                    mediaPlayer.pause();

                } else {

                    mediaPlayer.start();

                }
            }


            public void onFinish() {
                // Stops the measuring sound whether it was playing or paused at the last tick.
                mediaPlayer.stop();
            }

        };

        gerisaytimer.start();

    }

}
