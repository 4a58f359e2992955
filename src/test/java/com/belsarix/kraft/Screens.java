/*
 * Static helpers that the tests use to read text, drawables and names off views and lists, and to
 * tap list cards. They read through Robolectric shadows.
 */
package com.belsarix.kraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What the tests read off a list and tap on it, as its user does. */
public class Screens {

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads every adapter position from its view holder, so every item must be laid out on
        // screen. A position that is not laid out has no holder, and the following itemView access
        // throws NullPointerException.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tv_name));
        }
        return names;
    }

    /** The drawable resource that the ImageView with this id shows. */
    public static int drawableOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the card at the position of the main screen's list and returns the intent it starts. */
    public static Intent tap(Activity main, int listId, int position) {
        RecyclerView list = main.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reading the intent also consumes it, so each tap's intent is taken once. The result is
        // null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }
}
