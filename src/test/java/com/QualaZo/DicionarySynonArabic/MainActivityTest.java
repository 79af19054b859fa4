/*
 * Robolectric tests that seed dictionary.db through DataManager, start MainActivity and check the
 * screens against the stored rows. Each test inserts before starting an activity, because a
 * started screen keeps the rows it read, as the last check of the first test shows. The main
 * looper is idled so fragment transactions and list layout run. The helpers synthesise taps, menu
 * clicks and dialog presses, and the row taps depend on each row's on-screen position.
 */
package com.QualaZo.DicionarySynonArabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.QualaZo.DicionarySynonArabic.fragments.DataManager;
import com.QualaZo.DicionarySynonArabic.fragments.Favourite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Opens dictionary.db through the test application's context, so rows inserted here are the
     * ones the screens read.
     */
    private final DataManager db = new DataManager(RuntimeEnvironment.getApplication());

    private void insert(String table, String word, String words, String meaning, int isFav) {
        // id is left out, so SQLite numbers rows 1, 2 and so on in insert order;
        // tappingFavouriteOpensIt relies on that for its id of 2.
        db.getWritableDatabase().execSQL("INSERT INTO " + table + " (word, words, meaning, is_fav) VALUES (?, ?, ?, ?)",
                new Object[]{word, words, meaning, isFav});
    }

    private MainActivity start() {
        // setup() runs create, start and resume, but the transaction committed in onCreate may
        // still be queued, hence idle().
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs queued main-thread work, such as a committed fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openFavourites(MainActivity activity) {
        // Dispatches to onOptionsItemSelected with the Favourites id, which also sets the overlay
        // screenshot.
        shadowOf(activity).clickMenuItem(R.string.favourites);
        idle();
    }

    private static void tap(RecyclerView list, float x, float y) {
        // Both events have times of 0, far inside the long-press timeout, so the detector sees a
        // single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void tapRow(RecyclerView list, int row) {
        // x = 1 and one pixel below the row's top put the point inside that row. The row index
        // counts child views, which match adapter positions only while every row is on screen.
        tap(list, 1, list.getChildAt(row).getTop() + 1);
    }

    // Opens the floating button's dialog and presses one of its buttons.
    private static void pressDialogButton(MainActivity activity, int which) {
        // The click must open a new AlertDialog for getLatestDialog to return. which is
        // DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
        activity.findViewById(R.id.separate_rfab_sample_rfab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static String text(View view, int id) {
        // The view must contain a TextView with that id, or the cast or getText fails.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsStoredRowsOrShowsEmptyPanel() {
        MainActivity empty = start();
        // With no rows, the empty-text panel shows and the list panel is gone.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.relText).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.relList).getVisibility());

        insert("history", "w1", "words one", "meaning one", 0);
        insert("history", "w2", "words two", "meaning two", 0);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.relText).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerHisViewData);
        // Two inserts give two children, and child 1 holds the second insert.
        assertEquals(2, list.getChildCount());
        assertEquals("words two", text(list.getChildAt(1), R.id.txtWord));
        assertEquals("meaning two", text(list.getChildAt(1), R.id.txtMeaning));
        // The first activity, started before the inserts, still lists nothing.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recyclerHisViewData)).getAdapter().getItemCount());
    }

    @Test
    public void tappingHistoryRowCopiesWordAndMeaning() {
        insert("history", "w1", "words one", "meaning one", 0);
        insert("history", "w2", "words two", "meaning two", 0);
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerHisViewData);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // One pixel below the last row hits no row, so nothing is copied.
        tap(list, 1, list.getChildAt(1).getBottom() + 1);
        assertNull(clipboard.getPrimaryClip());

        tapRow(list, 1);
        // The copy is word, " : ", then meaning, e.g. w2 and "meaning two" give "w2 : meaning
        // two". The words column is left out.
        assertEquals("w2 : meaning two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The expected toast text ends with a space.
        assertEquals("Text Copied ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyDialogButtons() {
        insert("history", "w1", "words one", "meaning one", 0);
        MainActivity activity = start();

        // Negative only closes the dialog, and the history row remains.
        pressDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, db.getAllHistoryData().size());

        pressDialogButton(activity, DialogInterface.BUTTON_NEUTRAL);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Neutral opens a view intent whose data ends with the package name as the id parameter.
        assertTrue(rate.getDataString().endsWith("id=com.QualaZo.DicionarySynonArabic"));

        // Positive clears history, hides the floating button and swaps to the empty panel.
        pressDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getAllHistoryData().size());
        assertEquals(View.GONE, activity.findViewById(R.id.separate_rfab_sample_rfab).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relText).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relList).getVisibility());
    }

    @Test
    public void favouritesListOnlyMarkedWordsOrShowEmptyPanel() {
        MainActivity empty = start();
        openFavourites(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.relText).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.relList).getVisibility());

        insert("words", "w1", "words one", "meaning one", 0);
        // Only w2 has is_fav = 1, so exactly one row is listed.
        insert("words", "w2", "words two", "meaning two", 1);
        MainActivity activity = start();
        openFavourites(activity);
        RecyclerView list = activity.findViewById(R.id.RecyclerFavData);
        assertEquals(View.GONE, activity.findViewById(R.id.relText).getVisibility());
        assertEquals(1, list.getChildCount());
        assertEquals("words two", text(list.getChildAt(0), R.id.txtWord));
    }

    @Test
    public void tappingFavouriteOpensIt() {
        insert("words", "w1", "words one", "meaning one", 1);
        insert("words", "w2", "words two", "meaning two", 1);
        MainActivity activity = start();
        openFavourites(activity);
        // Row 1 is w2, the second insert.
        tapRow((RecyclerView) activity.findViewById(R.id.RecyclerFavData), 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Favourite.class.getName(), intent.getComponent().getClassName());
        assertEquals("w2", intent.getStringExtra("word"));
        assertEquals("words two", intent.getStringExtra("words"));
        assertEquals("meaning two", intent.getStringExtra("meaning"));
        // isFav and id travel as ints. w2's id is 2 because it is the second auto-numbered row.
        assertEquals(1, intent.getIntExtra("isFav", 0));
        assertEquals(2, intent.getIntExtra("id", 0));

        // Launches Favourite with the same intent to check what it displays.
        View shown = Robolectric.buildActivity(Favourite.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("words two", text(shown, R.id.txtWord));
        assertEquals("meaning two", text(shown, R.id.txtMeaning));
    }

    @Test
    public void clearingFavouritesKeepsTheWords() {
        insert("words", "w1", "words one", "meaning one", 1);
        MainActivity activity = start();
        openFavourites(activity);
        // On the Favourites screen, the positive button clears favourites instead of history.
        pressDialogButton(activity, DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, db.getAllFavouriteData().size());
        // The word survives with is_fav reset to 0.
        assertEquals(1, DatabaseUtils.longForQuery(db.getReadableDatabase(), "SELECT COUNT(*) FROM words WHERE is_fav = 0", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relText).getVisibility());
    }

    @Test
    public void switchingScreensLeavesOldScreenshotOnOverlay() {
        MainActivity activity = start();
        // Looked up before the switch, so the size compared below is the outgoing screen's.
        View oldScreen = activity.findViewById(R.id.container);
        openFavourites(activity);

        Bitmap shot = ((BitmapDrawable) activity.findViewById(R.id.content_overlay).getBackground()).getBitmap();
        // Matching width and height tie the overlay bitmap to the old screen's container.
        assertEquals(oldScreen.getWidth(), shot.getWidth());
        assertEquals(oldScreen.getHeight(), shot.getHeight());
        assertNotNull(activity.findViewById(R.id.RecyclerFavData));
    }
}
