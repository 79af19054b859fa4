/*
 * Hosts one screen at a time in the content frame and switches screens from the options menu.
 * replaceFragment records the screen in contentFragment. onOptionsItemSelected reads it before
 * replacing it, so onCreate must place a fragment before any menu click. The outgoing screen is
 * captured and set as the overlay's background before the new fragment's transaction is committed.
 */
package com.QualaZo.DicionarySynonArabic;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.QualaZo.DicionarySynonArabic.fragments.FavouriteList_Fragment;
import com.QualaZo.DicionarySynonArabic.fragments.History_Fragment;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * Shows History first; the options menu switches between History and Favourites, leaving the old
 * screen's screenshot on the overlay beneath the new one.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set only by replaceFragment. It holds the fragment last passed there, which may not be
     * attached yet because commit() runs the transaction later.
     */
    private ScreenShotable contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        replaceFragment(History_Fragment.newInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource id doubles as the item id, which onOptionsItemSelected compares
        // against.
        menu.add(Menu.NONE, R.string.history, Menu.NONE, R.string.history);
        menu.add(Menu.NONE, R.string.favourites, Menu.NONE, R.string.favourites);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screenshot must come first: contentFragment still points to the outgoing screen
        // here, and replaceFragment below overwrites it.
        contentFragment.takeScreenShot();
        findViewById(R.id.content_overlay).setBackground(new BitmapDrawable(getResources(), contentFragment.getBitmap()));
        if (item.getItemId() == R.string.history) {
            replaceFragment(History_Fragment.newInstance());
        } else {
            // Any item other than History, Favourites included, lands here.
            replaceFragment(FavouriteList_Fragment.newInstance());
        }
        return true;
    }

    /**
     * The bound makes one object serve both as a Fragment for the transaction and as the
     * ScreenShotable the menu switch captures.
     */
    private <T extends Fragment & ScreenShotable> void replaceFragment(T fragment) {
        contentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
