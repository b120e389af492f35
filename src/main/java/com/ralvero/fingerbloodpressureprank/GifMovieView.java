/*
 * Decodes a GIF resource once in the constructor and, on each onDraw, sets the movie's time from
 * the uptime clock and scales the frame to the view's size. While the view is not paused, onDraw
 * calls invalidate, so it keeps redrawing. setPaused freezes the frame, or resumes from it, by
 * shifting movieStart so that elapsed time equals currentTime.
 */
package com.ralvero.fingerbloodpressureprank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

// Plays the GIF that the layout names in android:src, frame by frame, with android.graphics.Movie.
public class GifMovieView extends View {

    private final Movie movie;
    private boolean paused;
    /**
     * Uptime at which the loop's frame 0 counts as shown. It starts at 0, so until setPaused is
     * called, the first frame drawn depends on uptime modulo the duration.
     */
    private long movieStart;
    private int currentTime;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // With no android:src, gif is 0, and openRawResource throws Resources.NotFoundException,
        // so the layout must name a raw GIF.
        int gif = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        movie = Movie.decodeStream(getResources().openRawResource(gif));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Resumes from the frame it was paused on.
        movieStart = SystemClock.uptimeMillis() - currentTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Movie cannot decode on every platform: then there is nothing to draw.
        if (movie == null) {
            return;
        }
        if (!paused) {
            // Math.max keeps the modulo from dividing by zero when duration is 0. For example,
            // with a duration of 1000 and 2350 ms since movieStart, currentTime is 350.
            currentTime = (int) ((SystemClock.uptimeMillis() - movieStart) % Math.max(movie.duration(), 1));
            invalidate();
        }
        movie.setTime(currentTime);
        // x and y are scaled separately, so the aspect ratio is not kept: a 100x50 movie in a
        // 300x300 view is scaled by 3 and 6.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
    }
}
