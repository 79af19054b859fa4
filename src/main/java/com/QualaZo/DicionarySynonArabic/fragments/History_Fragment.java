/*
 * Lists the words the user has looked up, copies a tapped entry to the clipboard, and offers a
 * floating button that clears the whole history after confirmation. onCreateView attaches an
 * adapter over an empty list. onResume loads the history from DataManager, installs a new
 * ListBaseAdapter over it and picks either the list panel or the empty-text panel. A tap records
 * its row in selectedPosition for copySelectedEntry to read, and the clear path replaces the
 * backing list and adapter the same way. ScreenShotable support captures the container view found
 * in onViewCreated.
 */
package com.QualaZo.DicionarySynonArabic.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.Toast;

import com.QualaZo.DicionarySynonArabic.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingButtonSeparateListener;

import java.util.ArrayList;
import java.util.List;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class History_Fragment extends Fragment implements ScreenShotable, OnRapidFloatingButtonSeparateListener {

    View rootView;
    DataManager dataManagerHis;
    /**
     * Backing list of the current adapter, reassigned by onResume and by the clear action; taps
     * index whichever list was assigned last.
     */
    List<Word> item_dataHis;
    List<Word> item_dataFav;
    private RapidFloatingActionButton rfab;
    RelativeLayout relList, ad, ad1;
    RelativeLayout relText;
    RecyclerView listViewDataHis;
    ListBaseAdapter mAdapter;
    InterstitialAd mInterstitialAd;
    /**
     * Capture made by takeScreenShot; it is null before the first capture.
     */
    private Bitmap bitmap;
    /**
     * Set in onViewCreated and drawn by takeScreenShot, which needs it non-null with a non-zero
     * size for Bitmap.createBitmap.
     */
    private View containerView;
    /**
     * Row of the most recent tap; it defaults to 0 before any tap.
     */
    int selectedPosition = 0;

    public static History_Fragment newInstance() {
        // Takes no arguments; all of the fragment's data comes from DataManager once the lifecycle
        // runs.
        return new History_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_fragment, container, false);

        dataManagerHis = new DataManager(getActivity());


        // Initializes the Mobile Ads SDK every time the view is built.
        MobileAds.initialize(getActivity(), "pub-0000000000000000~0000000000");

        listViewDataHis = (RecyclerView) rootView.findViewById(R.id.recyclerHisViewData);
        relList = (RelativeLayout) rootView.findViewById(R.id.relList);
        relText = (RelativeLayout) rootView.findViewById(R.id.relText);
        // Empty at first so the RecyclerView has an adapter at once; onResume, which follows
        // onCreateView, fills in the real history.
        item_dataHis = new ArrayList<Word>();
        mAdapter = new ListBaseAdapter(item_dataHis);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        listViewDataHis.setLayoutManager(mLayoutManager);
        listViewDataHis.setItemAnimator(new DefaultItemAnimator());

        listViewDataHis.setAdapter(mAdapter);

        // Short taps copy the entry; long presses are ignored.
        listViewDataHis.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), listViewDataHis, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // copySelectedEntry reads this field, so it must be set before the call. The position
                // indexes item_dataHis, the list the current adapter was built from.
                selectedPosition = position;
                copySelectedEntry();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        rfab = (RapidFloatingActionButton) rootView.findViewById(R.id.separate_rfab_sample_rfab);
        // The fragment handles the button's click itself in onRFABClick.
        rfab.setOnRapidFloatingButtonSeparateListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the list matches what DataManager currently returns.
        item_dataHis = dataManagerHis.getAllHistoryData();

        // When the history is empty only visibility changes, and the previously attached adapter
        // stays in place.
        if (item_dataHis.size() == 0) {
            relText.setVisibility(View.VISIBLE);
            relList.setVisibility(View.GONE);
        } else {
            relText.setVisibility(View.GONE);
            relList.setVisibility(View.VISIBLE);
            // For example, five history rows give a five-item adapter, and a tap on the last row
            // sets selectedPosition to 4.
            mAdapter = new ListBaseAdapter(item_dataHis);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            listViewDataHis.setLayoutManager(mLayoutManager);
            listViewDataHis.setItemAnimator(new DefaultItemAnimator());

            listViewDataHis.setAdapter(mAdapter);
        }
    }

    // Copies the selected word and its meaning to the clipboard
    private void copySelectedEntry() {


        // getSystemService can return null, which is why the clip is set only after the null
        // check.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is the clip's label, not its content; the copied text is word, then "
        // : ", then meaning, so word "X" with meaning "Y" becomes "X : Y".
        ClipData clip = ClipData.newPlainText("تم النسخ بنجاح", item_dataHis.get(selectedPosition).getWord() + " : " + item_dataHis.get(selectedPosition).getMeaning());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }

        // The toast appears after the copy attempt, whether or not a clipboard service was found.
        Toast.makeText(getActivity(), "Text Copied ", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRFABClick() {

        // Only opens the dialog; the history is cleared only if the user confirms.
        confirmDeleteAll();

    }

    // Asks for confirmation before clearing the whole history
    private void confirmDeleteAll() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setTitle("مسح الكل !!");

        alertDialogBuilder
                .setMessage("هل تريد مسح الكل?")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Hides the clear-all button; no code in this class shows it again.
                        rfab.setVisibility(View.GONE);
                        // The list returned by DataManager.getDeleteHistoryData becomes the
                        // backing list, so item_dataHis and the new adapter refer to the same
                        // data.
                        item_dataHis = dataManagerHis.getDeleteHistoryData();
                        // Swaps in a new adapter and layout manager instead of notifying the
                        // existing one, matching onResume.
                        mAdapter = new ListBaseAdapter(item_dataHis);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        listViewDataHis.setLayoutManager(mLayoutManager);
                        listViewDataHis.setItemAnimator(new DefaultItemAnimator());
                        listViewDataHis.setAdapter(mAdapter);
                        // Shows the empty-text panel without looking at the size of the returned
                        // list.
                        relText.setVisibility(View.VISIBLE);
                        relList.setVisibility(View.GONE);
                    }
                })
                .setNeutralButton("تقييم التطبيق",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The Play Store URL is built from this app's package name;
                                // ACTION_VIEW lets the system pick the app that opens it.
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

                        // Closes the dialog and leaves the history untouched.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    @Override
    public void takeScreenShot() {
        // Draws the container into a new ARGB_8888 bitmap of the same size, four bytes per pixel,
        // so a 720×1280 view takes 3,686,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(containerView.getWidth(), containerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        containerView.draw(canvas);
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // The latest capture, or null if takeScreenShot has not run.
        return bitmap;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the view onCreateView returned; without R.id.container in the layout,
        // containerView stays null.
        containerView = view.findViewById(R.id.container);
    }
}
