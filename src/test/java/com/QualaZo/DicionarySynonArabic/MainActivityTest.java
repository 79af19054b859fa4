package com.QualaZo.DicionarySynonArabic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.QualaZo.DicionarySynonArabic.fragments.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final DataManager db = new DataManager(RuntimeEnvironment.getApplication());

    private void insert(String table, String word, String words, String meaning, int isFav) {
        db.getWritableDatabase().execSQL("INSERT INTO " + table + " (word, words, meaning, is_fav) VALUES (?, ?, ?, ?)",
                new Object[]{word, words, meaning, isFav});
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsStoredRowsOrShowsEmptyPanel() {
        MainActivity empty = start();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.relText).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.relList).getVisibility());

        insert("history", "w1", "words one", "meaning one", 0);
        insert("history", "w2", "words two", "meaning two", 0);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.relText).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerHisViewData);
        assertEquals(2, list.getChildCount());
        assertEquals("words two", text(list.getChildAt(1), R.id.txtWord));
        assertEquals("meaning two", text(list.getChildAt(1), R.id.txtMeaning));
    }
}
