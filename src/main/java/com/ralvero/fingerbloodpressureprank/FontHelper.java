/*
 * Sets one typeface from the app's assets on every TextView in a view tree: the public method
 * creates the Typeface once, and the private overload passes that same object down the tree
 * depth-first.
 */
package com.ralvero.fingerbloodpressureprank;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontHelper {

    // Sets the font from assets/ on every TextView under view.
    public static void applyFont(Context context, View view, String fontName) {
        // Typeface.createFromAsset throws a RuntimeException when fontName is not found under
        // assets/.
        applyFont(view, Typeface.createFromAsset(context.getAssets(), fontName));
    }

    // Loads the font once, then walks the views.
    private static void applyFont(View view, Typeface typeface) {
        // ViewGroup is tested first, so its children are visited. A leaf gets the font only if it
        // is a TextView, which includes its subclasses such as Button and EditText.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
