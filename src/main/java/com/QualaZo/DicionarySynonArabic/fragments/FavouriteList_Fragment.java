/*
 * Shows the user's favourite words in a RecyclerView, opens one on tap, and offers a floating
 * button that clears them all after confirmation. onCreateView wires the views to an empty list.
 * onResume then reloads the favourites from DataManager, installs a fresh ListBaseAdapter and
 * switches between the list panel and the empty-text panel. A tap stores its row in
 * selectedPosition, which openSelectedFavourite reads to pass that entry's fields to the Favourite
 * activity. takeScreenShot and getBitmap meet the side-menu ScreenShotable contract, using the
 * container view looked up in onViewCreated.
 */
package com.QualaZo.DicionarySynonArabic.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.QualaZo.DicionarySynonArabic.R;
import com.google.android.gms.ads.MobileAds;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingButtonSeparateListener;

import java.util.ArrayList;
import java.util.List;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class FavouriteList_Fragment extends Fragment implements ScreenShotable, OnRapidFloatingButtonSeparateListener {

    View rootView;
    DataManager dataManagerFav;
    private RapidFloatingActionButton rfab;
    RelativeLayout relList, relText;
    RecyclerView listViewDataFav;
    /**
     * Backing list of the current adapter; onResume and the clear action both reassign it, so taps
     * index whichever list was set last.
     */
    List<Word> item_dataFav;
    ListBaseAdapter mAdapter;
    /**
     * Last capture made by takeScreenShot; getBitmap returns null until that has run.
     */
    private Bitmap bitmap;
    /**
     * Assigned in onViewCreated; takeScreenShot needs it non-null and laid out, since
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private View containerView;
    /**
     * Row index of the latest tap; starts at 0 and is only meaningful once a tap has set it.
     */
    int selectedPosition = 0;

    /**
     * Takes no arguments, so the fragment holds no data until its lifecycle callbacks load it.
     */
    public static FavouriteList_Fragment newInstance() {

        return new FavouriteList_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.favouritelist_fragment, container, false);
        // Initializes the Mobile Ads SDK every time the view is created.
        MobileAds.initialize(getContext(), "pub-0000000000000000~0000000000");

        dataManagerFav = new DataManager(getActivity());
        relList = (RelativeLayout) rootView.findViewById(R.id.relList);
        relText = (RelativeLayout) rootView.findViewById(R.id.relText);

        listViewDataFav = (RecyclerView) rootView.findViewById(R.id.RecyclerFavData);
        // Starts empty so the RecyclerView has an adapter from the start; the stored favourites
        // arrive in onResume, which runs after onCreateView.
        item_dataFav = new ArrayList<Word>();
        mAdapter = new ListBaseAdapter(item_dataFav);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listViewDataFav.setLayoutManager(mLayoutManager);
        listViewDataFav.setItemAnimator(new DefaultItemAnimator());
        listViewDataFav.setAdapter(mAdapter);
        // RecyclerTouchListener turns raw touches into ClickListener callbacks; long presses do
        // nothing here.
        listViewDataFav.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), listViewDataFav, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // openSelectedFavourite reads this field, so it must be set before the call. The position
                // indexes item_dataFav, which is the list the current adapter was built from.
                selectedPosition = position;
                openSelectedFavourite();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        rfab = (RapidFloatingActionButton) rootView.findViewById(R.id.separate_rfab_sample_rfab);
        // Routes the button's click to onRFABClick on this fragment.
        rfab.setOnRapidFloatingButtonSeparateListener(this);

        return rootView;
    }

    @Override
    public void onRFABClick() {
        // Nothing is deleted at this point; only the dialog's positive button removes data.
        confirmDeleteAll();
    }

    // Asks for confirmation before clearing all favourites
    private void confirmDeleteAll() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setTitle("مسح الكل !!");

        alertDialogBuilder
                .setMessage("هل تريد مسح الكل?")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Hides the clear-all button; nothing in this class sets it back to
                        // visible.
                        rfab.setVisibility(View.GONE);
                        // Whatever list DataManager.getDeleteFavouriteData returns becomes the new
                        // backing list, so later taps index the same data the new adapter shows.
                        item_dataFav = dataManagerFav.getDeleteFavouriteData();
                        // Builds a new adapter and layout manager instead of notifying the old
                        // adapter, the same rebuild onResume performs.
                        mAdapter = new ListBaseAdapter(item_dataFav);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        listViewDataFav.setLayoutManager(mLayoutManager);
                        listViewDataFav.setItemAnimator(new DefaultItemAnimator());
                        listViewDataFav.setAdapter(mAdapter);
                        // Forces the empty-text panel without checking the size of the returned
                        // list.
                        relText.setVisibility(View.VISIBLE);
                        relList.setVisibility(View.GONE);
                    }
                })
                .setNeutralButton("تقييم التطبيق",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Builds the Play Store details URL from this app's package name;
                                // ACTION_VIEW lets the system choose a store app or a browser to
                                // open it.
                                String appUrl = "https://play.google.com/store/apps/details?id=" +
                                        getActivity().getPackageName();
                                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(appUrl));
                                startActivity(rateIntent);
                            }
                        })
                .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Closes the dialog and leaves every favourite in place.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including the return from the Favourite activity, so the list
        // shows the currently stored data.
        item_dataFav = dataManagerFav.getAllFavouriteData();

        // With zero favourites only the panels switch, and the adapter attached earlier is left in
        // place.
        if (item_dataFav.size() == 0) {
            relText.setVisibility(View.VISIBLE);
            relList.setVisibility(View.GONE);
        } else {
            relText.setVisibility(View.GONE);
            relList.setVisibility(View.VISIBLE);
            // For example, three stored favourites give a three-row adapter, and tapping the
            // second row sets selectedPosition to 1.
            mAdapter = new ListBaseAdapter(item_dataFav);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            listViewDataFav.setLayoutManager(mLayoutManager);
            listViewDataFav.setItemAnimator(new DefaultItemAnimator());

            listViewDataFav.setAdapter(mAdapter);
        }

    }

    private void openSelectedFavourite() {

        // Passes the tapped Word's fields under the keys word, words, meaning, isFav and id, which
        // the receiving activity has to read by the same names.
        final Intent iv = new Intent(getActivity(), Favourite.class);
        // List.get throws IndexOutOfBoundsException if selectedPosition lies outside item_dataFav.
        iv.putExtra("word", item_dataFav.get(selectedPosition).getWord());
        iv.putExtra("words", item_dataFav.get(selectedPosition).getWords());
        iv.putExtra("meaning", item_dataFav.get(selectedPosition).getMeaning());
        iv.putExtra("isFav", item_dataFav.get(selectedPosition).getIs_fav());
        iv.putExtra("id", item_dataFav.get(selectedPosition).getId());
        startActivity(iv);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void takeScreenShot() {
        // Draws the container into a new ARGB_8888 bitmap of its exact size, at four bytes per
        // pixel; a 1080×1920 container needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(containerView.getWidth(), containerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        containerView.draw(canvas);
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the latest capture, or null if takeScreenShot has not run yet.
        return bitmap;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup happens here, on the view onCreateView returned; if the layout has no
        // R.id.container, containerView stays null.
        containerView = view.findViewById(R.id.container);
    }
}
