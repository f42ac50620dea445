package com.tallelor.panaflex.urdu.banner.maker;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallelor.panaflex.urdu.banner.maker.coloradapter.ColorPanelAdapter;
import com.tallelor.panaflex.urdu.banner.maker.flex.FlexAdapter;
import com.tallelor.panaflex.urdu.banner.maker.fontadapter.FontAdapter;
import com.tallelor.panaflex.urdu.banner.maker.fontadapter.FontClickListener;
import com.tallelor.panaflex.urdu.banner.maker.horizontaladapter.HorizontalColorPanelAdapter;
import com.tallelor.panaflex.urdu.banner.maker.layeradapter.EditorCallBackListener;
import com.tallelor.panaflex.urdu.banner.maker.layeradapter.LayersListAdapter;
import com.tallelor.panaflex.urdu.banner.maker.listener.FlexClickListener;
import com.tallelor.panaflex.urdu.banner.maker.sticker.StickerAdapter;
import com.tallelor.panaflex.urdu.banner.maker.sticker.StickerClickListener;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerImageView;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerTextView;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil.Sticker;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil.StickerOperationListener;
import com.tallelor.panaflex.urdu.banner.maker.util.SaveStorageUtil;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * The activity is its own click listener for the toolbar, the canvas and every Urdu keypad button,
 * its own sticker callback target (selection, close, zoom), and the layers panel's callback target
 * (lock, unlock, hide, show, delete), so all of those events end up in methods of this one class
 * and share its fields.
 */
public class FlexEditActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, EditorCallBackListener {

    /**
     * Display size in pixels, read once in initialScreenArea. Backgrounds are fitted into
     * screenWidth by screenHeight/2, the logo grids size their cells from the width, and the logo
     * resize bar measures its floor and range as fractions of screenWidth.
     */
    private int screenWidth, screenHeight;
    public static final String TAG = "FlexEditActivity";
    /**
     * selectedSticker is the one sticker every panel edits, or null when nothing is selected.
     * lastSelectedSticker only matters during a selection change, where onStickerSelected compares
     * its type with the new sticker to decide whether the footer must switch between text and
     * image menus.
     */
    private Sticker selectedSticker, lastSelectedSticker;
    /**
     * The canvas: its children are the stickers, its background is the chosen backdrop, and its
     * drawing cache is what saveImageInSdCard captures. swapViews rebuilds its children from
     * addedStickers alone.
     */
    private RelativeLayout canvasSaveView;
    /**
     * Looked up on the first touch of the text field, before any keypad key has a listener, and
     * null until then; the dialog and back handlers check for null before using it.
     */
    private RelativeLayout urduKeyBoard;
    private AdView adView;
    /**
     * A loaded interstitial that has not been shown yet. It is null before loading finishes, after
     * a failed load, once an ad has been shown, and once one has failed to show, so every use
     * checks for null first.
     */
    private InterstitialAd mInterstitialAd;
    // Set only when the interstitial is shown for a save, so closing it after a back or a delete
    // writes nothing.
    private boolean saveAfterAd;
    /**
     * Parallel to addedStickers: entry i is the layers-panel row for sticker i, a generated view
     * id paired with a label. Both lists insert at index 0 and remove at one shared index, so
     * positions passed back by the layers adapter index both lists the same way.
     */
    private ArrayList<Pair<Long, String>> layersList;
    /**
     * Sticker views in layer order, topmost first, shared with the layers adapter. Elements are
     * stored as View and cast to Sticker wherever they are read.
     */
    private ArrayList<View> addedStickers;
    private LayersListAdapter layersListAdapter;
    /**
     * logoEditingMode is turned on by the sticker settings button and off by the add-sticker
     * button; while it is off, selecting an image sticker shows its handles but opens no logo
     * footer.
     */
    private boolean logoCollctionOpen = false, logoMenuOpen = false, logoEditingMode = false;
    /**
     * One open flag per logo footer sub-panel. Each opener calls closeLogoBarFooter before raising
     * its own flag, which keeps at most one of these true.
     */
    private boolean logoXPanelOpen, logoYPaneOpen, logoZPanelOpen, logopacityPanelOpen, logoResizePaneOpen, logoColorPanelOpen;
    private boolean txtMenuOpen = false;
    /**
     * One open flag per text footer sub-panel, kept to at most one true in the same way by
     * closeTxtBarFooter.
     */
    private boolean controlTxtPanelOpen, colorTxtPanelOpen, alignTxtPaneOpen, opacityTxtPanelOpen, resizeTxtPanelOpen, rotateTxtPanelOpen, shadowTxtPanelOpen, strokeTxtPanelOpen, fontTxtPanelOpen, gredientTxtPaneOpen;
    private boolean layerPanelOpen;
    /**
     * Open flags for the background grid and the shape panel; the close helpers test them before
     * hiding their views.
     */
    private boolean bgCollectionOpen = false, shapePanelOpen = false;
    /**
     * The text field of the add/edit text dialog, bound in addTxtPopup and read when OK is
     * pressed.
     */
    private EditText popUpEditTxt;
    /**
     * Swatches for the two ColorPanelAdapter grids, indexed by adapter position. Positions 0 (open
     * the picker) and 1 (clear in the logo grid, no action in the text grid) are handled before
     * any lookup, so only indices 2 and up are ever parsed. Example: position 7 applies "#000000".
     */
    private final String[] colorCode = {"", "", "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b",
            "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    /**
     * Swatches for the horizontal shadow and stroke strips, indexed by position with no reserved
     * slots. It is colorCode without its two leading entries, so horizontalColorCode[0] is the
     * same colour as colorCode[2].
     */
    private final String[] horizontalColorCode = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520",
            "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999",
            "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    /**
     * Layer index where the dragged row currently sits; onItemDragging advances it after each swap
     * so consecutive swaps move the sticker one place at a time.
     */
    private int startPosition = 0;

    //Keyboard variable
    private Button[] keyButtons = new Button[31];
    /**
     * Shift key. Its tag, "shiftoff" or "shifton", records which letter set is on the keys, and
     * both onClick and setKeyboardKeys branch on it to switch to the other set.
     */
    private Button mBChange;
    private Button mBack;
    private Button mBSpace;
    private Button mNum;
    private Button mEnter;
    /**
     * Field the Urdu keypad types into, set by urduKeyPad; letter keys append to it and backspace
     * trims it.
     */
    private EditText mEditText;
    /**
     * Shifted key strings, 31 entries in the same order as keyButtons. The relabel loops index
     * keyButtons by this array's length, so it must not grow past keyButtons.length.
     */
    private String[] shiftOnLetters = {"\u0622", "\u0628", "\u062b", "\u0688", "\u0651", "\u064b", "\u063a", "\u062d", "\u064d",
            "\u0636", "\u062e", "\u0644", "\u064b", "\u06ba", "\u06c3", "\u067e", "\u0642", "\u0691", "\u0635",
            "\u0679", "\u0626", "\u0638", "\u0624", "\u0698", "\u06d2", "\u0630", "\u2018\u00a0", "\u2019", "\u061f",
            ".", ","};
    /**
     * Unshifted key strings, also 31 entries in keyButtons order. Each entry becomes both the
     * label and the tag of its button, and the tag is what AddTextToEditBox types.
     */
    private final String[] shiftOffLetters = {"\u0627", "\u0628", "\u0686", "\u062f", "\u0639", "\u0641", "\u06af", "\u06be",
            "\u06cc", "\u062c", "\u06a9", "\u0644", "\u0645", "\u0646", "\u0647", "\u067e", "\u0642", "\u0631",
            "\u0633", "\u062a", "\u0621", "\u0637", "\u0648", "\u0634", "\u06d2", "\u0632", "\u2018\u00a0", "\u2019",
            "\u061f", ".", ","};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the editor uses the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // attaching layout xml
        setContentView(R.layout.activity_flex_edit);
        // Both ad calls run after setContentView: the banner is added into a container from the
        // inflated layout.
        adMobBanner();
        loadAdsMobInterstitialAd();
        // Screen size and canvasSaveView must be set before initLayersComponents, which opens the
        // logo grid whose picks add stickers to the canvas.
        initialScreenArea();
        initLayersComponents();

        // All toolbar buttons share onClick, which dispatches on the view id.
        findViewById(R.id.addStickerBtn).setOnClickListener(this);
        findViewById(R.id.stickerSettingBtn).setOnClickListener(this);
        findViewById(R.id.addFlexBtn).setOnClickListener(this);
        findViewById(R.id.addTxtBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.layerOpenImage).setOnClickListener(this);
    }

    private void initialScreenArea() {
        //initializations and view assignations
        DisplayMetrics metrics = new DisplayMetrics();
        // Pixel size of the default display, stored for background fitting and logo resize bounds.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // calculation for height and width of device screen
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        canvasSaveView = findViewById(R.id.saveView);
        // A tap on empty canvas reaches onClick, which clears the selection and hides the handles.
        canvasSaveView.setOnClickListener(this);
    }

    /**
     * Creates the two parallel layer lists before the adapter that shares them, then opens the
     * logo grid as the starting bottom panel.
     */
    private void initLayersComponents() {
        layersList = new ArrayList<>();
        addedStickers = new ArrayList<>();
        // The adapter receives these same list objects, so adding or removing here followed by
        // notifyDataSetChanged is all it needs to redraw.
        initLayersView();
        logoBox();
    }

    /**
     * Opens the grid of built-in logo stickers; the flag stops a second call from rebuilding the
     * adapter and listeners while the grid is already showing.
     */
    private void logoBox() {
        if (!logoCollctionOpen) {
            final RelativeLayout logoCollView = findViewById(R.id.logoCollView);
            logoCollView.setVisibility(View.VISIBLE);
            logoCollctionOpen = true;
            //setting up recycle view

            StickerClickListener clickListener = resId -> {
                //resId contain Image location
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                // Each tap decodes the chosen drawable and adds it as a new image sticker on top
                // of the canvas, selecting it.
                addLogoImageOnCanvas(bitmap);
            };
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Five columns with a 10 px allowance per cell. Example: on a 1080 px wide screen
            // 1080/5 - 10 gives 206 px squares.
            int viewSize = (width / 5) - 10;
            RecyclerView logoBoxView = findViewById(R.id.logoBoxRecyclerView);
            logoBoxView.setLayoutManager(new GridLayoutManager(this, 5));
            StickerAdapter adapter = new StickerAdapter(this, viewSize, viewSize, clickListener);
            logoBoxView.setAdapter(adapter);
            ImageView ibLogoBackGallery = findViewById(R.id.logoGalleryBtn);
            ibLogoBackGallery.setOnClickListener(v -> {
                // Tells the crop result handler to add the picked image as a sticker rather than
                // as the canvas background; the shared flag is read only when the crop result
                // arrives.
                ConstantData.IS_BG_PHOTO = false;
                // From Android 13 the system photo picker needs no storage permission, so it
                // launches at once; older versions ask for permission with request code 6 and
                // launch a gallery chooser from onPermissionGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    // The pick result goes to galleryLogoResultLauncher, which forwards the image
                    // to the crop screen.
                    galleryLogoResultLauncher.launch(intent);
                } else {
                    //Storage Permission for Images
                    askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            });
        }
    }

    private void initLayersView() {
        // The adapter reads both lists and reports lock, visibility and delete taps back to this
        // activity through EditorCallBackListener.
        layersListAdapter = new LayersListAdapter(layersList, addedStickers);
        layersListAdapter.setLayersButtonClickListener(this);
        DragListView layersListView = findViewById(R.id.layers_list);
        layersListView.setLayoutManager(new LinearLayoutManager(this));
        layersListView.setAdapter(layersListAdapter, false);
        // Rows move only up and down, so a drag changes nothing but the row's list position.
        layersListView.setCanDragHorizontally(false);
        layersListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
                // Dragging a row also selects its sticker, unless the layer is locked, so the
                // moving item shows its handles on the canvas.
                if (!((Sticker) addedStickers.get(position)).isLocked()) {
                    onStickerSelected((Sticker) addedStickers.get(position));
                }
                // Records where the drag started; onItemDragging compares each new position with
                // this.
                startPosition = position;
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
                // Whenever the row enters a new slot, the canvas order is swapped one step and the
                // reference moves with it. Example: dragging from 0 to 2 swaps 0 with 1, then 1
                // with 2, taking the top sticker down two layers.
                if (itemPosition != startPosition) {
                    swapViews(findViewById(R.id.saveView), startPosition, itemPosition);
                    startPosition = itemPosition;
                }
            }

            // Nothing is left to do when the drag ends, since every step already reordered the
            // canvas.
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
            }
        });
    }

    /**
     * Swaps two entries of addedStickers, then removes all canvas children and adds them back from
     * the list in reverse, so index 0 is added last and drawn on top. Example: [C, B, A] is added
     * as A, then B, then C. layersList is not changed here.
     */
    private void swapViews(ViewGroup parent, int index1, int index2) {
        parent.removeAllViews();
        Collections.swap(addedStickers, index1, index2);
        for (int i = addedStickers.size() - 1; i >= 0; i--) {
            parent.addView(addedStickers.get(i));
        }
    }

    private void adMobBanner() {
        //initialization
        adView = new AdView(this);
        //setting
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id_editor));
        LinearLayout adContainer = findViewById(R.id.adLayoutLogoScreen);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Start Ad-Mob interstitial Ad
    private void loadAdsMobInterstitialAd() {
        // Loads one interstitial. Below API 33 saving waits for its dismissal; on every confirmed
        // back or delete it is also shown if loaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Called only from onCreate, so once this ad has been shown or has failed, the screen
        // shows no further interstitial until the activity is created again.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // The callback is attached to each loaded ad; its dismissal hook is the
                        // only place a save deferred by onPermissionGranted gets written.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // The flag is cleared before saving so that a later dismissal, or
                                // the failure path that also calls this method, cannot write the
                                // image a second time.
                                if (saveAfterAd) {
                                    saveAfterAd = false;
                                    saveImageInSdCard();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show: the ad is dropped and a waiting
                                // save goes ahead as if it had closed.
                                Log.d("TAG", "The ad failed to show.");
                                // Dropping the reference first means later back or delete
                                // confirmations do not try to show this ad again.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            // An interstitial object can be shown only once, so the reference is
                            // dropped as soon as it appears; a save waiting on it still happens
                            // when it is dismissed.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Without a loaded ad, saves write at once and confirmations show nothing.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click by view id: toolbar buttons, the canvas, the layers toggle, and
        // the Urdu keypad keys once setKeyboardKeys has pointed them here.
        if (v.getId() == R.id.addStickerBtn) {

            // Opening the logo grid closes every other footer first so only one bottom panel
            // shows, and leaves logo editing mode so later image selections do not pop up the logo
            // menu.
            if (!logoCollctionOpen) {
                closeLogoBarFooter(0);
                closeTxtBarFooter(0);
                closeBgFooter();
                closeShapeBarFooter();
                logoBox();
                logoEditingMode = false;
            }

        } else if (v.getId() == R.id.stickerSettingBtn) {

            // Opens the logo edit footer on its colour panel and enters logo editing mode, from
            // which selecting image stickers opens and refreshes this footer.
            if (!logoMenuOpen) {
                logoEditOptionPanel();
                logoColor();
                logoEditingMode = true;
            }

        } else if (v.getId() == R.id.addFlexBtn) {

            // The background grid likewise replaces every other bottom panel.
            if (!bgCollectionOpen) {
                closeLogoCollectionBox();
                closeLogoBarFooter(0);
                closeTxtBarFooter(0);
                closeShapeBarFooter();
                bgBox();
            }

        } else if (v.getId() == R.id.addTxtBtn) {

            // Adds new text: the dialog opens empty and its OK button creates a text sticker.
            addTxtPopup(null, false);

        } else if (v.getId() == R.id.saveBtn) {

            // An empty canvas has nothing to save. The selection is cleared before capturing so
            // the sticker's handles are not drawn into the saved image.
            if (layersList.size() > 0) {
                clearSelection();
                // Android 13 and later save straight away with no ad; older versions go through
                // permission request 7, and its grant may show the interstitial before the write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    saveImageInSdCard();
                } else {
                    askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                }
            } else {
                Toast.makeText(this, "Nothing to save.", Toast.LENGTH_LONG).show();
            }

        } else if (v.getId() == R.id.saveView) { // tap on canvas clears the selection

            clearSelection();

        } else if (v.getId() == R.id.layerOpenImage) { // open and close layers panel

            // Closing slides the panel and the toggle out; the list is set GONE only when the
            // animation ends, so it stays on screen while it slides, while the flag changes at
            // once so the next tap opens it again.
            if (layerPanelOpen) {
                Animation an = AnimationUtils.loadAnimation(this, R.anim.left_slide_close);
                findViewById(R.id.layers_list).startAnimation(an);
                findViewById(R.id.layerOpenImage).startAnimation(an);
                layerPanelOpen = false;
                an.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.layers_list).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                // The panel refuses to open while there are no layers, with a toast instead.
                if (layersList.size() > 0) {
                    Animation an = AnimationUtils.loadAnimation(this, R.anim.left_slide_open);
                    findViewById(R.id.layers_list).setVisibility(View.VISIBLE);
                    findViewById(R.id.layers_list).startAnimation(an);
                    findViewById(R.id.layerOpenImage).startAnimation(an);
                    layerPanelOpen = true;
                } else {
                    Toast.makeText(this, "No Sticker Found in Layer.", Toast.LENGTH_LONG).show();
                }
            }

        } else if (v.getId() == R.id.xChange) {

            // Each shift press shows the other letter set and flips the tag: the shifted path ends
            // with the tag "shifton" (set in changeShiftONTags), the unshifted path with
            // "shiftoff" (set in changeShiftOFFLetters).
            if (mBChange.getTag().equals("shiftoff")) {
                changeShiftONLetters();
                changeShiftONTags();
            } else if (mBChange.getTag().equals("shifton")) {
                changeShiftOFFLetters();
                changeShiftOFFTags();
            }

        } else if (v.getId() == R.id.xA) {

            // Letter keys append their button's tag, not the visible label, to mEditText; the
            // keypad keeps the two equal by setting both from one array entry.
            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xB) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xC) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xD) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xE) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xF) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xG) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xH) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xI) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xJ) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xK) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xL) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xM) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xN) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xO) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xP) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xQ) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xR) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xS) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xT) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xU) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xV) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xW) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xX) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xY) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xZ) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xS2) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xS3) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xS4) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xS5) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xS6) {

            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xSpace) {

            // Space goes through the same path as a letter key: whatever its tag holds is
            // appended, and a null tag appends nothing.
            AddTextToEditBox(v);

        } else if (v.getId() == R.id.xBack) {

            // Backspace drops the last char of mEditText.
            removeCh(v);

        } else if (v.getId() == R.id.xNum) {

            // Switches back to the system keyboard: hides the Urdu keypad and makes the field
            // focusable again, since touching it had turned focus off, then asks for the soft
            // input.
            if (urduKeyBoard.getVisibility() == View.VISIBLE) {
                urduKeyBoard.setVisibility(View.GONE);
                mEditText.setFocusableInTouchMode(true);
                showKeyBoard(mEditText);
            }

        }
    }

    /**
     * The work is posted to the field's queue, so focus is requested and the soft input shown
     * after the current click handler has returned and the field is focusable again.
     */
    private static void showKeyBoard(EditText editText) {
        editText.post(() -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * Hides the logo grid if open and clears its flag so logoBox can open it again.
     */
    private void closeLogoCollectionBox() {
        if (logoCollctionOpen) {
            findViewById(R.id.logoCollView).setVisibility(View.GONE);
            logoCollctionOpen = false;
        }
    }

    // Text Bar Close Note** do Not remove any if}else if{
    private void closeTxtBarFooter(int type) {
        // type 0 also hides the whole text footer; then the first open sub-panel whose number
        // differs from type is hidden and its icon reset. Numbers: control -1, colour 1, align 2,
        // gradient 4, opacity 5, resize 6, rotate 7, shadow 9, stroke 10, font 11. Each opener
        // calls this with its own number before raising its flag, so at most one flag is true and
        // the single else-if chain closes all that needs closing. Example: with opacity open,
        // colorPanelView passes 1 and opacity (5) closes.
        if (type == 0) {
            if (txtMenuOpen) {
                RelativeLayout localLayout = findViewById(R.id.txtOptionalFooter);
                localLayout.setVisibility(View.GONE);
                txtMenuOpen = false;
            }
        }
        if (controlTxtPanelOpen && type != -1) {
            ImageView imageView = findViewById(R.id.controlImageView);
            // Closing swaps the tab icon from its _click drawable back to the plain one; clearing
            // the bitmap first is repeated for every tab.
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.controller));
            findViewById(R.id.controlTxtPanelView).setVisibility(View.GONE);
            controlTxtPanelOpen = false;
        } else if (colorTxtPanelOpen && type != 1) {
            ImageView imageView = findViewById(R.id.colorImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.color));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTxtPanelOpen = false;
        } else if (alignTxtPaneOpen && type != 2) {
            ImageView imageView = findViewById(R.id.alignImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.align));
            findViewById(R.id.alignTxtPanelView).setVisibility(View.GONE);
            alignTxtPaneOpen = false;
        } else if (gredientTxtPaneOpen && type != 4) {
            ImageView imageView = findViewById(R.id.gredientImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gradient));
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gredientTxtPaneOpen = false;
        } else if (opacityTxtPanelOpen && type != 5) {
            ImageView imageView = findViewById(R.id.opacityImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opcatiy));
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.GONE);
            opacityTxtPanelOpen = false;
        } else if (resizeTxtPanelOpen && type != 6) {
            ImageView imageView = findViewById(R.id.resizeImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize));
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.GONE);
            resizeTxtPanelOpen = false;
        } else if (rotateTxtPanelOpen && type != 7) {
            ImageView imageView = findViewById(R.id.rotateImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotation));
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.GONE);
            rotateTxtPanelOpen = false;
        } else if (shadowTxtPanelOpen && type != 9) {
            ImageView imageView = findViewById(R.id.shadowImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow));
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.GONE);
            shadowTxtPanelOpen = false;
        } else if (strokeTxtPanelOpen && type != 10) {
            ImageView imageView = findViewById(R.id.strokeImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.strocke));
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.GONE);
            strokeTxtPanelOpen = false;
        } else if (fontTxtPanelOpen && type != 11) {
            ImageView imageView = findViewById(R.id.fontsImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.font));
            findViewById(R.id.fontTxtPanelView).setVisibility(View.GONE);
            fontTxtPanelOpen = false;
        }
    }

    //Check already open menu
    private void openExistingTxtBarMenu() {
        // Re-shows the text sub-panel whose flag is still set; when none is set it opens the font
        // panel as the default tab.
        if (controlTxtPanelOpen) {
            findViewById(R.id.controlTxtPanelView).setVisibility(View.VISIBLE);
        } else if (colorTxtPanelOpen) {
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
        } else if (alignTxtPaneOpen) {
            findViewById(R.id.alignTxtPanelView).setVisibility(View.VISIBLE);
        } else if (gredientTxtPaneOpen) {
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
        } else if (opacityTxtPanelOpen) {
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.VISIBLE);
        } else if (resizeTxtPanelOpen) {
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.VISIBLE);
        } else if (rotateTxtPanelOpen) {
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.VISIBLE);
        } else if (shadowTxtPanelOpen) {
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.VISIBLE);
        } else if (strokeTxtPanelOpen) {
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.VISIBLE);
        } else if (fontTxtPanelOpen) {
            findViewById(R.id.fontTxtPanelView).setVisibility(View.VISIBLE);
        } else {
            fontTxtPanelView();
        }
    }
    //End Text Bar Close Note**do Not remove any if}else if{

    //Start Logo Bar Close Note**do Not remove any if}else if{
    private void closeLogoBarFooter(int type) {
        // Same scheme as closeTxtBarFooter for the logo footer: type 0 also hides the footer, and
        // the numbers are X 1, Y 2, Z 3, resize 4, opacity 5, colour 6.
        if (type == 0) {
            if (logoMenuOpen) {
                RelativeLayout localLayout = findViewById(R.id.logoOptionalFooter);
                localLayout.setVisibility(View.GONE);
                logoMenuOpen = false;
            }
        }
        if (logoXPanelOpen && type != 1) {
            ImageView imageView = findViewById(R.id.seekBarLogoXImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatex));
            findViewById(R.id.logoFooterX).setVisibility(View.GONE);
            logoXPanelOpen = false;
        } else if (logoYPaneOpen && type != 2) {
            ImageView imageView = findViewById(R.id.seekBarLogoYImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatexy));
            findViewById(R.id.logoFooterY).setVisibility(View.GONE);
            logoYPaneOpen = false;
        } else if (logoZPanelOpen && type != 3) {
            ImageView imageView = findViewById(R.id.seekBarLogoZImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotation));
            findViewById(R.id.logoFooterZ).setVisibility(View.GONE);
            logoZPanelOpen = false;
        } else if (logoResizePaneOpen && type != 4) {
            ImageView imageView = findViewById(R.id.seekBarLogoSizeImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize));
            findViewById(R.id.logoFooterResize).setVisibility(View.GONE);
            logoResizePaneOpen = false;
        } else if (logopacityPanelOpen && type != 5) {
            ImageView imageView = findViewById(R.id.seekBarLogoAlphaImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opcatiy));
            findViewById(R.id.logoFooterOpacity).setVisibility(View.GONE);
            logopacityPanelOpen = false;
        } else if (logoColorPanelOpen && type != 6) {
            ImageView imageView = findViewById(R.id.logoColorImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.color));
            findViewById(R.id.logoFooterColor).setVisibility(View.GONE);
            logoColorPanelOpen = false;
        }
    }

    //Check already open menu
    private void openExistingLogoBarMenu() {
        // Re-shows the logo sub-panel that is still flagged open, or opens the colour panel when
        // none is.
        if (logoXPanelOpen) {
            findViewById(R.id.logoFooterX).setVisibility(View.VISIBLE);
        } else if (logoYPaneOpen) {
            findViewById(R.id.logoFooterY).setVisibility(View.VISIBLE);
        } else if (logoZPanelOpen) {
            findViewById(R.id.logoFooterZ).setVisibility(View.VISIBLE);
        } else if (logoResizePaneOpen) {
            findViewById(R.id.logoFooterResize).setVisibility(View.VISIBLE);
        } else if (logopacityPanelOpen) {
            findViewById(R.id.logoFooterOpacity).setVisibility(View.VISIBLE);
        } else if (logoColorPanelOpen) {
            findViewById(R.id.logoFooterColor).setVisibility(View.VISIBLE);
        } else {
            logoColor();
        }
    }
    // End Logo Bar Close Note**do Not remove any if}else if{

    // Start Bg Footer Close Note**do Not remove any if}else if{
    private void closeBgFooter() {
        // Hides the background grid and clears its flag so bgBox can rebuild it next time.
        if (bgCollectionOpen) {
            findViewById(R.id.bgCollView).setVisibility(View.GONE);
            bgCollectionOpen = false;
        }
    }
    //End Bg Footer Close Note**do Not remove any if}else if{

    // Start Shape Footer Close Note**do Not remove any if}else if{
    private void closeShapeBarFooter() {
        // Hides the shape panel if its flag says it is open.
        if (shapePanelOpen) {
            findViewById(R.id.shapePanelView).setVisibility(View.GONE);
            shapePanelOpen = false;
        }
    }
    //End Shape Footer Close Note**do Not remove any if}else if{

    private void bgBox() {
        // Opens the background grid once; picks here set the canvas background instead of adding a
        // sticker.
        if (!bgCollectionOpen) {
            final RelativeLayout bgCollView = findViewById(R.id.bgCollView);
            bgCollView.setVisibility(View.VISIBLE);
            bgCollectionOpen = true;
            FlexClickListener clickListener = resId -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                // A null bitmap means the resource could not be decoded, and the current
                // background is kept.
                if (bitmap != null) {
                    // Fitted into a box the full screen width by half the screen height; on a
                    // 1080x2160 screen that box is 1080x1080.
                    Bitmap backGBitmap = ConstantData.createScaledBitmap(bitmap, ScalingUtility.ScalingLogic.FIT, screenWidth, (screenHeight / 2));
                    BitmapDrawable background = new BitmapDrawable(getResources(), backGBitmap);
                    canvasSaveView.setBackground(background);
                }
            };
            // Four columns: on a 1080 px screen 1080/4 is 270, less 10 gives 260 px cells.
            int width = screenWidth / 4;
            RecyclerView bgBoxView = findViewById(R.id.bgBoxRecyclerView);
            bgBoxView.setLayoutManager(new GridLayoutManager(this, 4));
            FlexAdapter adapter = new FlexAdapter(this, width - 10, width - 10, clickListener);
            bgBoxView.setAdapter(adapter);
            ImageView ibBackGallery = findViewById(R.id.bgGalleryBtn);
            ibBackGallery.setOnClickListener(v -> {
                // Tells the crop handler to use the cropped image as the canvas background.
                ConstantData.IS_BG_PHOTO = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                    askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            });
        }
    }

    /**
     * Adds up checkSelfPermission results: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
     * the sum is 0 only when every permission is held. Example: one held and one denied gives -1,
     * and the system dialog is shown. On API 22 and below permissions are granted at install, so
     * the action runs directly.
     */
    private void askForPermissions(String[] permissions, int request) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int result = 0;
            for (String permission : permissions) {
                result += ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, request);
            } else {
                onPermissionGranted(request);
            }
        } else {
            onPermissionGranted(request);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = 0;
        for (int grantResult : grantResults) {
            result += grantResult;
        }
        // Same summing as askForPermissions. The length check keeps an interrupted request, which
        // arrives with empty arrays and so sums to 0, from counting as granted.
        if (result == PackageManager.PERMISSION_GRANTED && grantResults.length > 0) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request 6 opens a gallery chooser for a logo or background; request 7 saves, first showing
     * the interstitial when one is loaded and leaving the write to its dismissal.
     */
    private void onPermissionGranted(int requestCode) {
        if (requestCode == 6) {
            try {
                Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // A launch that throws is only logged; the user sees no message.
                galleryLogoResultLauncher.launch(Intent.createChooser(photoPicker, "Pick Photo"));
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
        } else if (requestCode == 7) {
            if (mInterstitialAd != null) {
                // Read by the ad's dismissal or failure callback, which then writes the image.
                saveAfterAd = true;
                mInterstitialAd.show(this);
            } else {
                saveImageInSdCard();
            }
        }
    }

    /**
     * Captures the canvas from its drawing cache, draws it onto a new bitmap of the same size and
     * config that was first filled white, so transparent areas come out white, and hands the
     * result to SaveStorageUtil. Callers clear the selection first so handles are not captured.
     */
    private void saveImageInSdCard() {
        canvasSaveView.setDrawingCacheEnabled(true);
        canvasSaveView.buildDrawingCache();
        Bitmap cache = canvasSaveView.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), cache.getConfig());
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(cache, 0, 0, null);
        new SaveStorageUtil(this, bitmap);
    }

    /**
     * Opens the text footer once, closing the logo grid, logo footer, shape panel and background
     * grid first; its tab icons are bound again each time it opens.
     */
    private void txtBarFooter() {
        if (!txtMenuOpen) {
            //Close logo footer
            closeLogoCollectionBox();
            closeLogoBarFooter(0);
            closeShapeBarFooter();
            closeBgFooter();

            RelativeLayout localLayout = findViewById(R.id.txtOptionalFooter);
            localLayout.setVisibility(View.VISIBLE);
            txtMenuOpen = true;

            // Each tab icon opens its sub-panel, and each sub-panel opener closes the previously
            // open one itself.
            findViewById(R.id.controlImageView).setOnClickListener(view -> controlPanelView());
            findViewById(R.id.colorImageView).setOnClickListener(view -> colorPanelView());
            findViewById(R.id.gredientImageView).setOnClickListener(view -> gredientTxtPanelView());
            findViewById(R.id.fontsImageView).setOnClickListener(view -> fontTxtPanelView());
            findViewById(R.id.alignImageView).setOnClickListener(view -> alignTxtPanelView());
            findViewById(R.id.rotateImageView).setOnClickListener(view -> rotateTxtPanelView());
            findViewById(R.id.opacityImageView).setOnClickListener(view -> opacityTxtPanelView());
            findViewById(R.id.resizeImageView).setOnClickListener(view -> resizeTxtPanelView());
            findViewById(R.id.shadowImageView).setOnClickListener(view -> shadowTxtPanelView());
            findViewById(R.id.strokeImageView).setOnClickListener(view -> strokeTxtPanelView());
        }
    }

    /**
     * Shows the text dialog, either to add (isEdit false, empty field) or to edit the selected
     * text sticker (isEdit true, prefilled with tempTxt). It does nothing while the dialog is
     * already visible, so its listeners, which capture isEdit, belong to the opening that showed
     * it.
     */
    private void addTxtPopup(String tempTxt, boolean isEdit) {
        RelativeLayout replyView = findViewById(R.id.keyBoardView);
        if (replyView.getVisibility() == View.GONE) {
            replyView.setVisibility(View.VISIBLE);
            replyView.bringToFront();
            popUpEditTxt = findViewById(R.id.editText);
            // Touching the field turns its focus off so the system keyboard does not come up, and
            // shows the Urdu keypad in its place when the keypad is hidden.
            popUpEditTxt.setOnTouchListener((v, event) -> {
                popUpEditTxt.setFocusableInTouchMode(false);
                popUpEditTxt.setFocusable(false);
                urduKeyBoard = findViewById(R.id.urduKeyBoard);
                if (urduKeyBoard.getVisibility() == View.GONE) {
                    urduKeyBoard.setVisibility(View.VISIBLE);

                    if (mBChange != null) {
                        // Forcing "shifton" makes setKeyboardKeys switch to the unshifted letters
                        // on every later opening; on the very first opening mBChange is still null
                        // and the tag comes from the layout.
                        mBChange.setTag("shifton");
                    }
                    urduKeyPad(popUpEditTxt);

                }

                // Returning false lets the field go on handling the touch itself.
                return false;
            });
            if (isEdit) {//Edit already available text
                TextView txtTitle = findViewById(R.id.titleDialogAddTxt);
                txtTitle.setText(R.string.edit_text_title);
                popUpEditTxt.setText(tempTxt);
            } else {
                ((TextView) findViewById(R.id.titleDialogAddTxt)).setText("Add Text");
                popUpEditTxt.setText("");
            }
            findViewById(R.id.txtOK).setOnClickListener(view -> {
                // Empty text is refused with a toast and the dialog stays open.
                if (popUpEditTxt.getText().length() > 0) {

                    if (popUpEditTxt.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(FlexEditActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                    } else {
                        //save text control if edit mode is enable.
                        if (isEdit) {
                            // In edit mode only a selected text sticker changes; with none
                            // selected the typed text is dropped and the dialog still closes.
                            if (selectedSticker != null) {//Check already selected
                                if (selectedSticker instanceof StickerTextView) {
                                    ((StickerTextView) selectedSticker).onTextEdited(popUpEditTxt.getText().toString());
                                }
                            }
                        } else {//When in create text control
                            //add new text
                            onTextAdded(popUpEditTxt.getText().toString());
                        }
                        // if the Urdu keyboard is open then close it
                        if (urduKeyBoard != null && urduKeyBoard.getVisibility() == View.VISIBLE) {
                            urduKeyBoard.setVisibility(View.GONE);
                        }
                        if (replyView.getVisibility() == View.VISIBLE) {
                            replyView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    Toast.makeText(FlexEditActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                }
            });

            // Cancel closes the keypad and the dialog without touching any sticker.
            findViewById(R.id.txtCancel).setOnClickListener(view -> {
                // if the Urdu keyboard is open then close it
                if (urduKeyBoard != null && urduKeyBoard.getVisibility() == View.VISIBLE) {
                    urduKeyBoard.setVisibility(View.GONE);
                }
                if (replyView.getVisibility() == View.VISIBLE) {
                    replyView.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Adds a text sticker to the canvas and at index 0 of both layer lists, then selects it, which
     * opens the text footer. Each text layer gets the label "Item 1" and an id from
     * View.generateViewId.
     */
    public void onTextAdded(String val) {
        StickerTextView textView = new StickerTextView(FlexEditActivity.this);
        textView.setStickerOperationListener(this);
        textView.setText(val);
        canvasSaveView.addView(textView);
        textView.requestLayout();

        int layerID = View.generateViewId();
        layersList.add(0, new Pair<>((long) layerID, "Item 1"));
        layersListAdapter.notifyDataSetChanged();
        addedStickers.add(0, textView);
        onStickerSelected(textView);
    }

    // Control Tab
    private void controlPanelView() {
        // Control tab: opens once and binds buttons that edit, nudge or copy the selected text
        // sticker. Each button reads selectedSticker when pressed, not when bound, and shows a
        // toast when no text sticker is selected.
        if (!controlTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(-1);
            LinearLayout footerControlLayout = findViewById(R.id.controlTxtPanelView);
            footerControlLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.controlImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.controller_click));
            controlTxtPanelOpen = true;
            // Edit reopens the text dialog in edit mode, prefilled with the sticker's current
            // text; a sticker with empty text is refused with a toast.
            findViewById(R.id.editTxtBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    TextView textView = (TextView) ((StickerTextView) selectedSticker).getMainView();

                    if (textView.getText().length() > 0) {
                        if (textView.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(this, "No Text Enter..", Toast.LENGTH_LONG).show();
                        } else {
                            addTxtPopup(textView.getText().toString(), true);
                        }
                    } else {
                        Toast.makeText(this, "No Text Enter..", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.txtLeftMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveLeft();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.txtRightMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveRight();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.txtDowntMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveDown();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.txtUpMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveUp();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.copyTxtBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // The boolean from copyTxt picks which toast is shown.
                    if (((StickerTextView) selectedSticker).copyTxt()) {
                        Toast.makeText(getApplicationContext(), "Text copied", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Text not copy", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Color Tab
    private void colorPanelView() {
        // Colour tab for text: a five-column swatch grid whose first cell opens a picker; every
        // chosen colour goes through applyColor to the selected text sticker.
        if (!colorTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(1);
            LinearLayout footerColorLayout = findViewById(R.id.colorPanelView);
            footerColorLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.colorImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.color_click));
            colorTxtPanelOpen = true;
            FlexClickListener clickListener = resId -> {
                if (resId == 0) {//Pick
                    // The picker starts from the text sticker's colour, or 0 when no text sticker
                    // is selected.
                    int color = 0;
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            color = ((StickerTextView) selectedSticker).getTextColorVal();
                        }
                    }
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(FlexEditActivity.this, color, colorVal -> {
                        if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                            applyColor(colorVal);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    colorPickerDialog.show();
                } else if (resId != 1) {
                    // Reached for positions 2 and up; position 1 has no action in this grid.
                    // Example: position 7 applies colorCode[7], "#000000".
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        applyColor(Color.parseColor(colorCode[resId]));
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            RecyclerView colorView = findViewById(R.id.colorPanelRecyclerView);
            colorView.setLayoutManager(new GridLayoutManager(this, 5));
            ColorPanelAdapter adapter = new ColorPanelAdapter(clickListener);
            colorView.setAdapter(adapter);
        }
    }

    //Align Tab
    private void alignTxtPanelView() {
        // Align tab: case, bold, underline, italic and alignment buttons, each applied to the
        // selected text sticker when pressed.
        if (!alignTxtPaneOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(2);
            LinearLayout footerAlignLayout = findViewById(R.id.alignTxtPanelView);
            footerAlignLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.alignImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.align_click));
            alignTxtPaneOpen = true;
            findViewById(R.id.alignCapitalBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setTextCapitalization();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            // Bold and italic both go through setTextBold, passing Typeface.BOLD or
            // Typeface.ITALIC.
            findViewById(R.id.alignBoldBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    //Bold Value.
                    ((StickerTextView) selectedSticker).setTextBold(Typeface.BOLD);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.alignUnderlineBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    //UnderLine Value
                    ((StickerTextView) selectedSticker).setTextUnderLine();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.alignItalicBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    //italic Value
                    ((StickerTextView) selectedSticker).setTextBold(Typeface.ITALIC);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            // START and END follow the layout direction, so in a right-to-left layout START is the
            // right edge.
            findViewById(R.id.algnLftBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.START);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.algnCenterBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.CENTER);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            findViewById(R.id.algnRi8Btn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.END);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //Gradient Tab
    private int gradientType;

    /**
     * gradientType mirrors the selected text sticker's gradient type: 1 linear, 2 radial, 3 sweep.
     * It is reloaded from the sticker when this tab opens and in txtStickerValueExchange. The tab
     * holds two colour boxes, a row of type buttons, a height bar per type and one angle bar
     * shared by linear and radial.
     */
    private void gredientTxtPanelView() {
        if (!gredientTxtPaneOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(4);
            LinearLayout footerGradientLayout = findViewById(R.id.gredientTxtPanelView);
            footerGradientLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.gredientImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gradient_click));
            gredientTxtPaneOpen = true;
            // The two boxes preview the sticker's gradient colours and open pickers for them.
            RelativeLayout colorPick_xview = findViewById(R.id.color_x_box);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    colorPick_xview.setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
                }
            }
            colorPick_xview.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getGradientFirstColor();
                    // The picker starts from the current first colour and updates both the box and
                    // the sticker.
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(FlexEditActivity.this, color, textColor -> {
                        colorPick_xview.setBackgroundColor(textColor);
                        ((StickerTextView) selectedSticker).setGradientFirstColor(textColor);
                    });
                    colorPickerDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            RelativeLayout colorPick_yview = findViewById(R.id.color_y_box);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    colorPick_yview.setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
                }
            }
            colorPick_yview.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getGradientSecondColor();
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(FlexEditActivity.this, color, textColor -> {
                        colorPick_yview.setBackgroundColor(textColor);
                        ((StickerTextView) selectedSticker).setGradientSecondColor(textColor);
                    });
                    colorPickerDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            SeekBar seekbar_linear = findViewById(R.id.seekBarLinearColorControl);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    // Loads the stored type and shows its bars; false means the gradient is not
                    // reapplied just for opening the tab.
                    gradientType = ((StickerTextView) selectedSticker).getGradientType();
                    openGradientType(gradientType, false);
                }
            }
            seekbar_linear.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setLinearGradientHeight(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Releasing a bar with no text sticker selected only shows a toast; the
                    // progress change was already ignored in onProgressChanged. The other bars of
                    // both footers follow the same pattern.
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            SeekBar seekbar_radial = findViewById(R.id.seekBarRadialColorControl);
            seekbar_radial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setRadialGradientHeight(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            SeekBar seekbar_sweep = findViewById(R.id.seekBarSweepColorControl);
            seekbar_sweep.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setSweepGradientHeight(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ImageView linear_gradient = findViewById(R.id.linear_Img);
            linear_gradient.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // Choosing the type already in use does nothing. Otherwise the sticker's type
                    // changes, whichever other height bar is showing is hidden (at most one is),
                    // and openGradientType shows this type's bars and reapplies the gradient
                    // (true).
                    if (gradientType != 1) {
                        gradientType = 1;//1 mean Linear
                        ((StickerTextView) selectedSticker).setGradientType(1);
                        //clear radial and sweep
                        if (findViewById(R.id.seekBarRadialColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarRadialColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarSweepColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarSweepColorControl).setVisibility(View.GONE);
                        }

                        openGradientType(gradientType, true);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            ImageView radial_gradient = findViewById(R.id.radial_Img);
            radial_gradient.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // Radial follows the same steps as linear with type 2.
                    if (gradientType != 2) {
                        gradientType = 2;//2 mean Radial
                        ((StickerTextView) selectedSticker).setGradientType(2);
                        //clear linear and sweep
                        if (findViewById(R.id.seekBarLinearColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarLinearColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarSweepColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarSweepColorControl).setVisibility(View.GONE);
                        }

                        openGradientType(gradientType, true);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            ImageView sweep_gradient = findViewById(R.id.reflected_Img);
            sweep_gradient.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // Sweep follows the same steps with type 3; openGradientType also hides the
                    // angle bar for it.
                    if (gradientType != 3) {
                        gradientType = 3;//3 mean Sweep
                        ((StickerTextView) selectedSticker).setGradientType(3);
                        //clear linear and radial
                        if (findViewById(R.id.seekBarLinearColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarLinearColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarRadialColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarRadialColorControl).setVisibility(View.GONE);
                        }

                        openGradientType(gradientType, true);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            // The angle bar starts at the stored angle for linear and radial; sweep has no angle.
            SeekBar sbg = findViewById(R.id.seekBarRotation);
            if (gradientType == 1) {
                if (selectedSticker != null) {
                    if (selectedSticker instanceof StickerTextView) {
                        sbg.setProgress(((StickerTextView) selectedSticker).getLinearGradientAngel());
                    }
                }
            } else if (gradientType == 2) {
                if (selectedSticker != null) {
                    if (selectedSticker instanceof StickerTextView) {
                        sbg.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
                    }
                }
            }
            sbg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            // Linear: only a real angle change acts. If the sticker has no linear
                            // height yet, the height bar is set up from the angle step: 0 or 4
                            // uses the text width, 2 or 6 the text height, 1, 3 or 5 the triangle
                            // line, any other step 0. Example: step 2 with text height 80 gives a
                            // start of 40 and a max of 80. The new angle is stored last.
                            if (gradientType == 1) {
                                if (((StickerTextView) selectedSticker).getLinearGradientAngel() != progress) {
                                    int gh;
                                    if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                                        // initial gradient height depends on the angle step
                                        if (progress == 0 || progress == 4) {
                                            gh = ((StickerTextView) selectedSticker).getTxtWidth();
                                        } else if (progress == 2 || progress == 6) {
                                            gh = ((StickerTextView) selectedSticker).getTxtHeight();
                                        } else if (progress == 1 || progress == 3 || progress == 5) {//triangle line seek bar init
                                            gh = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                                        } else {
                                            gh = 0;
                                        }
                                        ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(gh / 2);
                                        seekbar_linear.setProgress(gh / 2);
                                        seekbar_linear.setMax(gh);
                                    } else {
                                        seekbar_linear.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                                    }
                                    ((StickerTextView) selectedSticker).setLinearGradientAngel(progress);
                                }
                            } else if (gradientType == 2) {
                                // Radial: only the new angle is stored; its height bar is left as
                                // it is.
                                if (((StickerTextView) selectedSticker).getRadialGradientAngel() != progress) {
                                    ((StickerTextView) selectedSticker).setRadialGradientAngel(progress);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    // Opacity tab
    private void opacityTxtPanelView() {
        // Opacity tab: the bar starts at the text sticker's alpha, and the minus and plus buttons
        // step it by 1, stopping at 0 and 100. setProgress triggers onProgressChanged, so button
        // presses reach the sticker through the bar's listener.
        if (!opacityTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(5);
            RelativeLayout footerOpacityLayout = findViewById(R.id.opacityTxtPanelView);
            footerOpacityLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.opacityImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opcatiy_click));
            opacityTxtPanelOpen = true;
            SeekBar seekbar_opacity = findViewById(R.id.seekBarOpaCity);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    seekbar_opacity.setProgress(((StickerTextView) selectedSticker).getAlphaVal());
                }
            }
            seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setAlphaVal(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.opcty_NegImg).setOnClickListener(v -> {
                if (seekbar_opacity.getProgress() <= 0) {
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. No more minus", Toast.LENGTH_LONG).show();
                } else {
                    seekbar_opacity.setProgress(seekbar_opacity.getProgress() - 1);
                }
            });
            findViewById(R.id.opcty_PlusImg).setOnClickListener(v -> {
                if (seekbar_opacity.getProgress() >= 100) {
                    Toast.makeText(getApplicationContext(), "Reached on highest value. No more plus", Toast.LENGTH_LONG).show();
                } else {
                    seekbar_opacity.setProgress(seekbar_opacity.getProgress() + 1);
                }

            });
        }
    }

    // Resize tab
    private void resizeTxtPanelView() {
        // Resize tab: the bar drives the text size, capped at 135, with minus and plus buttons
        // stepping by 1 inside 0 to 135 and reaching the sticker through the bar's listener.
        if (!resizeTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(6);
            RelativeLayout footerResizeLayout = findViewById(R.id.resizeTxtPanelView);
            footerResizeLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.resizeImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            resizeTxtPanelOpen = true;
            SeekBar seekbar_resize = findViewById(R.id.seekBarResize);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    seekbar_resize.setProgress(((StickerTextView) selectedSticker).getTextSizeVal());
                }
            }
            seekbar_resize.setMax(135); //max font size value
            seekbar_resize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setTextSizeVal(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.resize_NegImg).setOnClickListener(v -> {
                if (seekbar_resize.getProgress() <= 0) {
                    Toast.makeText(getApplicationContext(), "Reached on minimum resize value.", Toast.LENGTH_LONG).show();
                } else {
                    seekbar_resize.setProgress(seekbar_resize.getProgress() - 1);
                }
            });
            findViewById(R.id.resize_PlusImg).setOnClickListener(v -> {
                if (seekbar_resize.getProgress() >= 135) {
                    Toast.makeText(getApplicationContext(), "Reached on maximum resize value.", Toast.LENGTH_LONG).show();
                } else {
                    seekbar_resize.setProgress(seekbar_resize.getProgress() + 1);
                }

            });
        }
    }

    // Rotation tab
    private void rotateTxtPanelView() {
        // Rotation tab: the bar holds the text sticker's Z rotation; the buttons step by 1 and
        // stop at 0 and 360.
        if (!rotateTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(7);
            RelativeLayout footerRotateLayout = findViewById(R.id.rotateTxtPanelView);
            footerRotateLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.rotateImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotation_click));
            rotateTxtPanelOpen = true;
            SeekBar seekbar_rotation = findViewById(R.id.seekBarTxtRotate);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    seekbar_rotation.setProgress(((StickerTextView) selectedSticker).getZRotate());
                }
            }
            seekbar_rotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setZRotate(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.rotate_lftImgView).setOnClickListener(v -> {
                if (seekbar_rotation.getProgress() <= 0) {
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. No more left turn", Toast.LENGTH_LONG).show();
                } else {
                    seekbar_rotation.setProgress(seekbar_rotation.getProgress() - 1);
                }

            });
            findViewById(R.id.rotate_ri8ImgView).setOnClickListener(v -> {
                if (seekbar_rotation.getProgress() >= 360) {
                    Toast.makeText(getApplicationContext(), "Reached on highest value. No more right turn", Toast.LENGTH_LONG).show();
                } else {
                    seekbar_rotation.setProgress(seekbar_rotation.getProgress() + 1);
                }

            });
        }
    }

    // Shadow tab
    private void shadowTxtPanelView() {
        // Shadow tab: the up and down buttons move the shadow's vertical offset by 2 per press,
        // the bar sets the blur radius, and the colour comes from a picker or the horizontal
        // strip.
        if (!shadowTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(9);
            LinearLayout footerShadowLayout = findViewById(R.id.shadowTxtPanelView);
            footerShadowLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.shadowImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow_click));
            shadowTxtPanelOpen = true;

            findViewById(R.id.shadowDownImageView).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // Down adds 2 and up subtracts 2. Example: an offset of 4 becomes 6 after
                    // down, 2 after up.
                    int shadowVal = (((StickerTextView) selectedSticker).getShadowDyVal() + 2);
                    ((StickerTextView) selectedSticker).setShadowDy(shadowVal);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });

            findViewById(R.id.shadowUpImageView).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int shadowVal = (((StickerTextView) selectedSticker).getShadowDyVal() - 2);
                    ((StickerTextView) selectedSticker).setShadowDy(shadowVal);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            SeekBar seekbar_shadow = findViewById(R.id.seekBarShadow);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    seekbar_shadow.setProgress(((StickerTextView) selectedSticker).getShadowRadiusVal());
                }
            }
            seekbar_shadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setShadowRadius(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.shadowColorPickerBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getShadowColor();
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(FlexEditActivity.this, color, textColor -> ((StickerTextView) selectedSticker).setShadowColor(textColor));
                    colorPickerDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            // Strip positions index horizontalColorCode directly, so position 0 is "#ffffff".
            FlexClickListener clickListener = resId -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setShadowColor(Color.parseColor(horizontalColorCode[resId]));
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            };
            RecyclerView horizontalColorView = findViewById(R.id.shadowPanelRecyclerView);
            horizontalColorView.setHasFixedSize(true);
            horizontalColorView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            HorizontalColorPanelAdapter adapter = new HorizontalColorPanelAdapter(clickListener);
            horizontalColorView.setAdapter(adapter);
        }
    }

    // Stroke tab
    private void strokeTxtPanelView() {
        // Stroke tab: width and opacity bars, a picker and a colour strip, all applied to the
        // selected text sticker.
        if (!strokeTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(10);
            LinearLayout footerStrokeLayout = findViewById(R.id.strokeTxtPanelView);
            footerStrokeLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.strokeImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.strocke_click));
            strokeTxtPanelOpen = true;
            SeekBar seekbar_stroke = findViewById(R.id.strokeSizeSeekBar);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    seekbar_stroke.setProgress(((StickerTextView) selectedSticker).getStrokeWidth());
                }
            }
            seekbar_stroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setStrokeWidth(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            SeekBar seekbar_stroke_opacity = findViewById(R.id.strokeOpctySeekBar);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerTextView) {
                    seekbar_stroke_opacity.setProgress(((StickerTextView) selectedSticker).getStrokeAlpha());
                }
            }
            seekbar_stroke_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {
                            ((StickerTextView) selectedSticker).setStrokeAlpha(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerTextView) {

                        } else if (selectedSticker instanceof StickerImageView) {
                            Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.strokeColorPickerBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getStrokeColor();
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(FlexEditActivity.this, color, textColor -> ((StickerTextView) selectedSticker).setStrokeColor(textColor));
                    colorPickerDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            });
            FlexClickListener clickListener = resId -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setStrokeColor(Color.parseColor(horizontalColorCode[resId]));
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            };
            RecyclerView horizontalColorView = findViewById(R.id.strokePanelRecyclerView);
            horizontalColorView.setHasFixedSize(true);
            horizontalColorView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            HorizontalColorPanelAdapter adapter = new HorizontalColorPanelAdapter(clickListener);
            horizontalColorView.setAdapter(adapter);
        }
    }

    // Font tab
    private void fontTxtPanelView() {
        // Font tab: a vertical list of font names; a tap builds a Typeface from "fonts/" plus the
        // name in the app's assets and gives it to the selected text sticker.
        if (!fontTxtPanelOpen) {
            //For this plan Close Text, Effect Plan
            closeTxtBarFooter(11);
            RelativeLayout footerFontLayout = findViewById(R.id.fontTxtPanelView);
            footerFontLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.fontsImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.font_click));
            fontTxtPanelOpen = true;
            FontClickListener clickListener = fontName -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    Typeface currentTypeFace = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
                    ((StickerTextView) selectedSticker).onTextFontChanged(currentTypeFace);
                } else {
                    Toast.makeText(getApplicationContext(), "No Text Found.", Toast.LENGTH_SHORT).show();
                }
            };
            RecyclerView fontView = findViewById(R.id.fontPanelRecyclerView);
            fontView.setHasFixedSize(true);
            fontView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            FontAdapter adapter = new FontAdapter(clickListener);
            fontView.setAdapter(adapter);
        }
    }
    //End Text Menu Bar Note**do Not remove any if}else if{

    //Start Logo Menu Bar Note**do Not remove any if}else if{
    //Logo Start
    ActivityResultLauncher<Intent> galleryLogoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Registered in a field initializer, so it exists before the activity starts, as
                // registerForActivityResult requires.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The pick result intent carries the chosen image; retargeting that same
                    // intent at CropRotateActivity passes it on for cropping. A cancelled pick has
                    // no data and stops here.
                    if (result.getData() != null) {
                        result.getData().setClass(FlexEditActivity.this, CropRotateActivity.class);
                        cropLogoResultLauncher.launch(result.getData());
                    }
                }
            });
    /**
     * Receives the crop screen's result as a byte array under "BytesImage".
     * ConstantData.IS_BG_PHOTO, set by whichever gallery button started the flow, decides whether
     * it becomes the background or a new sticker.
     */
    ActivityResultLauncher<Intent> cropLogoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        try {
                            byte[] byteArray = result.getData().getByteArrayExtra("BytesImage");
                            if (byteArray != null) {
                                Bitmap cropped = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                if (cropped != null) {
                                    if (ConstantData.IS_BG_PHOTO) {
                                        Bitmap backGBitmap = ConstantData.createScaledBitmap(cropped, ScalingUtility.ScalingLogic.FIT, screenWidth, (screenHeight / 2));
                                        BitmapDrawable background = new BitmapDrawable(getResources(), backGBitmap);
                                        canvasSaveView.setBackground(background);
                                    } else {
                                        addLogoImageOnCanvas(cropped);
                                    }
                                }
                            }

                        } catch (OutOfMemoryError e) {
                            // An image too large to decode is only logged, and nothing is added.
                            Log.d("AddImage", e.toString());
                        }
                    }

                }
            });

    /**
     * Adds an image sticker on top of the canvas, records it at index 0 of both lists and selects
     * it. Its label is the canvas child count minus one after adding: on an empty canvas the first
     * sticker is "0", the third is "2".
     */
    private void addLogoImageOnCanvas(Bitmap bitmap) {
        StickerImageView stickerImageView = new StickerImageView(FlexEditActivity.this);
        stickerImageView.setStickerOperationListener(this);
        stickerImageView.setImageBitmap(bitmap);
        canvasSaveView.addView(stickerImageView);
        stickerImageView.requestLayout();

        //Add item into layers list
        int layerID = View.generateViewId();
        int totalItem = canvasSaveView.getChildCount() - 1;
        layersList.add(0, new Pair<>((long) layerID, String.valueOf(totalItem)));
        layersListAdapter.notifyDataSetChanged();
        addedStickers.add(0, stickerImageView);

        onStickerSelected(stickerImageView);
    }

    /**
     * Opens the logo footer once, closing the other bottom panels first, and binds its six tab
     * icons to their sub-panels.
     */
    private void logoEditOptionPanel() {
        if (!logoMenuOpen) {
            //Close other footers
            closeLogoCollectionBox();
            closeTxtBarFooter(0);
            closeShapeBarFooter();
            closeBgFooter();

            RelativeLayout localLayout = findViewById(R.id.logoOptionalFooter);
            localLayout.setVisibility(View.VISIBLE);
            logoMenuOpen = true;

            findViewById(R.id.seekBarLogoXImageView).setOnClickListener(view -> logoSeekBarX());

            findViewById(R.id.seekBarLogoYImageView).setOnClickListener(view -> logoSeekBarY());

            findViewById(R.id.seekBarLogoZImageView).setOnClickListener(view -> logoSeekBarZ());

            findViewById(R.id.seekBarLogoSizeImageView).setOnClickListener(view -> logoSeekResize());

            findViewById(R.id.seekBarLogoAlphaImageView).setOnClickListener(view -> logoSeekBarOpacity());

            findViewById(R.id.logoColorImageView).setOnClickListener(view -> logoColor());
        }
    }

    /**
     * X tab: this bar reads and writes the sticker's YRotate value, and logoStickerValueExchange
     * uses the same pairing, so the two must change together.
     */
    private void logoSeekBarX() { //Rotate X Seek Bar
        if (!logoXPanelOpen) {
            //For this plan Close X, Y, Z, Effect Plan
            closeLogoBarFooter(1);
            LinearLayout footerXLayout = findViewById(R.id.logoFooterX);
            footerXLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.seekBarLogoXImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatex_click));
            logoXPanelOpen = true;

            SeekBar seekbar_x = findViewById(R.id.seekBarLogoX);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerImageView) {
                    seekbar_x.setProgress(((StickerImageView) selectedSticker).getYRotate());
                }
            }
            seekbar_x.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            ((StickerImageView) selectedSticker).setYRotate(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {

                        } else if (selectedSticker instanceof StickerTextView) {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Y tab: reads and writes the sticker's XRotate value, matching logoStickerValueExchange.
     */
    private void logoSeekBarY() {//Rotate Y Seek Bar
        if (!logoYPaneOpen) {
            //For this plan Close X, Y, Z, Effect Plan
            closeLogoBarFooter(2);
            LinearLayout footerYLayout = findViewById(R.id.logoFooterY);
            footerYLayout.setVisibility(View.VISIBLE);

            ImageView imageView = findViewById(R.id.seekBarLogoYImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatexy_click));
            logoYPaneOpen = true;

            SeekBar seekbar_y = findViewById(R.id.seekBarLogoY);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerImageView) {
                    seekbar_y.setProgress(((StickerImageView) selectedSticker).getXRotate());
                }
            }
            seekbar_y.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            ((StickerImageView) selectedSticker).setXRotate(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {

                        } else if (selectedSticker instanceof StickerTextView) {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Z tab: reads and writes the sticker's ZRotate value.
     */
    private void logoSeekBarZ() { //Rotate Z Seek Bar
        if (!logoZPanelOpen) {
            //For this plan Close X, Y, Z, Effect Plan
            closeLogoBarFooter(3);
            LinearLayout footerZLayout = findViewById(R.id.logoFooterZ);
            footerZLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.seekBarLogoZImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotation_click));
            logoZPanelOpen = true;

            SeekBar seekbar_z = findViewById(R.id.seekBarLogoZ);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerImageView) {
                    seekbar_z.setProgress(((StickerImageView) selectedSticker).getZRotate());
                }
            }
            seekbar_z.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            ((StickerImageView) selectedSticker).setZRotate(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {

                        } else if (selectedSticker instanceof StickerTextView) {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Size bar in pixels above a floor of screenWidth/4. The first time a sticker is resized its
     * max, screenWidth - screenWidth/8 - floor, is stored on it; later openings reuse the stored
     * max and progress. Example on a 1080 px screen: floor 270, max 675, so full progress gives a
     * 945 px square.
     */
    private void logoSeekResize() { //Logo Resize
        if (!logoResizePaneOpen) {
            //For this plan Close Text, Resize Plan
            closeLogoBarFooter(4);
            LinearLayout footerResizeLayout = findViewById(R.id.logoFooterResize);
            footerResizeLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.seekBarLogoSizeImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            logoResizePaneOpen = true;
            SeekBar seekbar_resize = findViewById(R.id.seekBarLogoResize1);
            int minWidth = (screenWidth / 4);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerImageView) {
                    if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                        seekbar_resize.setMax(((StickerImageView) selectedSticker).getMaxValue());
                        seekbar_resize.setProgress(((StickerImageView) selectedSticker).getProgressMaxVal());
                    } else {
                        int progress = selectedSticker.getLayoutParams().width - minWidth;
                        int maxProgress = screenWidth - (screenWidth / 8) - minWidth;
                        seekbar_resize.setMax(maxProgress);
                        seekbar_resize.setProgress(progress);
                        ((StickerImageView) selectedSticker).setMaxValue(maxProgress);
                    }
                }
            }
            seekbar_resize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            // onItemSizeChanged sets width and height alike, so image stickers
                            // stay square; the progress is stored on the sticker for the next
                            // opening.
                            onItemSizeChanged(minWidth + progress);
                            ((StickerImageView) selectedSticker).setProgressMaxVal(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {

                        } else if (selectedSticker instanceof StickerTextView) {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    //Opacity
    private void logoSeekBarOpacity() {
        // Opacity tab for images: the bar starts at the sticker's alpha and writes it back while
        // dragged.
        if (!logopacityPanelOpen) {
            closeLogoBarFooter(5);
            LinearLayout footerOpacityLayout = findViewById(R.id.logoFooterOpacity);
            footerOpacityLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.seekBarLogoAlphaImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opcatiy_click));
            logopacityPanelOpen = true;

            SeekBar seekbar_opacity = findViewById(R.id.seekBarLogoOpacity);
            if (selectedSticker != null) {
                if (selectedSticker instanceof StickerImageView) {
                    seekbar_opacity.setProgress(((StickerImageView) selectedSticker).getAlphaVal());
                }
            }
            seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            ((StickerImageView) selectedSticker).setAlphaVal(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {

                        } else if (selectedSticker instanceof StickerTextView) {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Colour tab for images: position 0 opens the picker, 1 clears the tint, and any other
     * position applies colorCode at that position.
     */
    private void logoColor() {
        if (!logoColorPanelOpen) {
            closeLogoBarFooter(6);
            LinearLayout footerColorLayout = findViewById(R.id.logoFooterColor);
            footerColorLayout.setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.logoColorImageView);
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.color_click));
            logoColorPanelOpen = true;

            FlexClickListener clickListener = resId -> {
                if (resId == 0) {//Pick
                    colorPopup();
                } else if (resId == 1) {//clear
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            ((StickerImageView) selectedSticker).clearStickerColor();
                        } else {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                } else { //color should be applied
                    if (selectedSticker != null) {
                        if (selectedSticker instanceof StickerImageView) {
                            applyColor(Color.parseColor(colorCode[resId]));
                        } else {
                            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            RecyclerView colorView = findViewById(R.id.logoColorPanelRecyclerView);
            colorView.setLayoutManager(new GridLayoutManager(this, 5));
            ColorPanelAdapter adapter = new ColorPanelAdapter(clickListener);
            colorView.setAdapter(adapter);
        }
    }

    /**
     * The picker starts from the image sticker's colour, or 0 when no image sticker is selected.
     */
    private void colorPopup() {
        int color = 0;
        if (selectedSticker != null) {
            if (selectedSticker instanceof StickerImageView) {
                color = ((StickerImageView) selectedSticker).getStickerColor();
            }
        }
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, color, colorVal -> {
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                applyColor(colorVal);
            } else {
                Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_SHORT).show();
            }
        });
        colorPickerDialog.show();
    }
    //End Logo Menu Bar Note**do Not remove any if}else if{

    @Override
    public void onStickerSelected(Sticker sticker) {

        //Auto Text menu
        if (sticker == selectedSticker) {
            // Same sticker tapped again: only its footer is reopened, and for an image sticker
            // only in logo editing mode.
            if (sticker instanceof StickerImageView) {
                if (logoEditingMode) {
                    logoEditOptionPanel();
                    openExistingLogoBarMenu();
                }
            } else if (sticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            }
        } else {
            // The colour panels forget their last tap, so a swatch picked for the previous
            // sticker applies to this one too.
            ColorPanelAdapter.clearLastPosition();
            HorizontalColorPanelAdapter.clearLastPosition();
            // A different sticker while one is selected: hide the old handles, switch the
            // selection, change footer if the type changed, show the new handles, and when the
            // type is unchanged reload the open panel's bars from the new sticker.
            if (selectedSticker != null) {//Make the Old sticker without controls
                lastSelectedSticker = selectedSticker;
                lastSelectedSticker.setControlsVisibility(false);

                //Change image/text view
                selectedSticker = sticker;
                //Change menu nav bar if needed according to new selected sticker
                if (lastSelectedSticker instanceof StickerImageView && selectedSticker instanceof StickerTextView) {
                    txtBarFooter();
                    openExistingTxtBarMenu();
                } else if (lastSelectedSticker instanceof StickerTextView && selectedSticker instanceof StickerImageView) {
                    if (logoEditingMode) {
                        logoEditOptionPanel();
                        openExistingLogoBarMenu();
                    }
                }
                selectedSticker.setControlsVisibility(true);
                //changing the seekBar progress according to the stored values inside selected sticker
                if (lastSelectedSticker instanceof StickerImageView && selectedSticker instanceof StickerImageView) {
                    if (logoEditingMode) {
                        logoStickerValueExchange();
                    }
                } else if (lastSelectedSticker instanceof StickerTextView && selectedSticker instanceof StickerTextView) {
                    txtBarFooter();
                    openExistingTxtBarMenu();
                    txtStickerValueExchange();
                }

            } else {
                // First selection with nothing selected before: handles and the matching menu
                // open, then selectedSticker is set.
                sticker.setControlsVisibility(true);
                if (sticker instanceof StickerImageView) {
                    if (logoEditingMode) {
                        logoEditOptionPanel();
                        openExistingLogoBarMenu();
                    }
                } else if (sticker instanceof StickerTextView) {
                    txtBarFooter();
                    openExistingTxtBarMenu();
                }
                selectedSticker = sticker;
            }

        }

    }

    /**
     * Called when a sticker removes itself: clears the selection if it was the selected one,
     * removes the entries at its index, matched by reference, from both lists, and closes the
     * layers panel when none remain. Removal from layersList and addedStickers happens only here.
     */
    @Override
    public void onStickerClosed(Sticker sticker) {
        // Another sticker's selection stays, so clearSelection can still hide its controls.
        if (sticker == selectedSticker) {
            lastSelectedSticker = null;
            selectedSticker = null;
        }
        int position = 0;
        for (int i = 0; i < addedStickers.size(); i++) {
            if (sticker == addedStickers.get(i)) {
                position = i;
                break;
            }
        }
        layersList.remove(position);
        addedStickers.remove(position);
        layersListAdapter.notifyDataSetChanged();
        closeSideLayer();
    }

    /**
     * A gesture resize leaves the resize bar out of date, so its panel is hidden and its flag
     * cleared; tapping the resize icon runs logoSeekResize again.
     */
    @Override
    public void onStickerZoom(int delta) {
        if (selectedSticker != null) {
            if (selectedSticker instanceof StickerImageView) {
                if (findViewById(R.id.logoFooterResize).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.logoFooterResize).setVisibility(View.GONE);
                    logoResizePaneOpen = false;
                }
            }
        }
    }

    /**
     * Precondition: selectedSticker is non-null and is a text or image sticker; each caller checks
     * this first. Text gets a new text colour, an image gets a tint.
     */
    public void applyColor(int colorVal) {
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTextColor(colorVal);
        } else {
            ((StickerImageView) selectedSticker).stickerColorChange(colorVal);
        }
    }

    /**
     * Slides the layers panel shut once the last layer is gone, hiding the list when the animation
     * ends.
     */
    private void closeSideLayer() {
        if (layersList.size() <= 0) {
            if (layerPanelOpen) {
                Animation an = AnimationUtils.loadAnimation(this, R.anim.left_slide_close);
                findViewById(R.id.layers_list).startAnimation(an);
                findViewById(R.id.layerOpenImage).startAnimation(an);
                layerPanelOpen = false;
                an.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.layers_list).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    /*
     *  This callbacks from LayersList Adapter when user try to Lock Any Layer
     * */
    @Override
    public void lockSticker(int position) {
        // Locking detaches the operation listener, so the sticker stops reporting selection, close
        // and zoom, and deselects it when it is the selected one. position indexes addedStickers.
        Sticker s = (Sticker) addedStickers.get(position);
        s.lock();
        if (s instanceof StickerImageView) {
            StickerImageView imageSticker = (StickerImageView) s;
            imageSticker.setStickerOperationListener(null);
        } else if (s instanceof StickerTextView) {
            StickerTextView textSticker = (StickerTextView) s;
            textSticker.setStickerOperationListener(null);
        }
        if (selectedSticker == s) {
            clearSelection();
        }
    }

    /*
     *  This callbacks from LayersList Adapter when user try to Unlock Any Layer
     * */
    @Override
    public void unlock(int position) {
        // Unlocking reattaches this activity as the listener and selects the sticker when its
        // layer is visible.
        Sticker s = (Sticker) addedStickers.get(position);
        s.unlock();
        if (s instanceof StickerImageView) {
            StickerImageView imageSticker = (StickerImageView) s;
            imageSticker.setStickerOperationListener(this);
            if (imageSticker.isVisibleLayer()) {
                onStickerSelected(s);
            }
        } else if (s instanceof StickerTextView) {
            StickerTextView textSticker = (StickerTextView) s;
            textSticker.setStickerOperationListener(this);
            if (textSticker.isVisibleLayer()) {
                onStickerSelected(s);
            }
        }
    }

    /*
     *  This callbacks from LayersList Adapter when user try to inVisible Layer
     * */
    @Override
    public void inVisibleSticker(int position) {
        // Hidden stickers are deselected so panels stop editing them.
        Sticker s = (Sticker) addedStickers.get(position);
        if (s instanceof StickerImageView) {
            StickerImageView imageSticker = (StickerImageView) s;
            imageSticker.stickerInVisible();
        } else if (s instanceof StickerTextView) {
            StickerTextView textSticker = (StickerTextView) s;
            textSticker.stickerInVisible();
        }
        if (selectedSticker == s) {
            clearSelection();
        }
    }

    /*
     *  This callbacks from LayersList Adapter when user try Visible Layer
     * */
    @Override
    public void visibleSticker(int position) {
        // Showing a layer again selects it unless it is locked.
        Sticker s = (Sticker) addedStickers.get(position);
        if (s instanceof StickerImageView) {
            StickerImageView imageSticker = (StickerImageView) s;
            imageSticker.stickerVisible();
            if (!s.isLocked()) {
                onStickerSelected(s);
            }
        } else if (s instanceof StickerTextView) {
            StickerTextView textSticker = (StickerTextView) s;
            textSticker.stickerVisible();
            if (!s.isLocked()) {
                onStickerSelected(s);
            }
        }
    }

    /*
     *  This callbacks from LayersList Adapter when user tap on delete Layer
     * */
    @Override
    public void deleteSticker(int position) {
        // Deletion goes through the confirmation dialog with type 1.
        backPopUp(1, position);
    }

    /**
     * Precondition: selectedSticker is non-null; the resize bar calls this only after its
     * instanceof check.
     */
    private void onItemSizeChanged(int size) {
        ViewGroup.LayoutParams params = selectedSticker.getLayoutParams();
        params.width = size;
        params.height = size;
        selectedSticker.setLayoutParams(params);
    }

    /**
     * imageId -1 removes the shape mask; any other value is decoded as a drawable and used as the
     * mask bitmap.
     */
    private void setImageMask(int imageId) {

        if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
            if (imageId == -1) {// remove mask
                ((StickerImageView) selectedSticker).clearShapeMask();
            } else {
                Bitmap mask = BitmapFactory.decodeResource(getResources(), imageId);
                ((StickerImageView) selectedSticker).setShapeMask(mask);
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Photo Sticker Found.", Toast.LENGTH_LONG).show();
        }
    }

    //clear selectedSticker
    private void clearSelection() {
        // Hides the handles and forgets both selections; panel buttons then find no sticker and
        // show toasts.
        if (selectedSticker != null) {
            selectedSticker.setControlsVisibility(false);
            selectedSticker = null;
            lastSelectedSticker = null;
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed, paused and resumed together with the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the Urdu keypad first, then the text dialog, then asks to leave. The
        // superclass is not called, so the screen closes only through finish() in the dialog.
        final RelativeLayout replyView = findViewById(R.id.keyBoardView);
        if (urduKeyBoard != null && urduKeyBoard.getVisibility() == View.VISIBLE) {
            urduKeyBoard.setVisibility(View.GONE);
        } else if (replyView.getVisibility() == View.VISIBLE) {
            replyView.setVisibility(View.GONE);
        } else {
            backPopUp(0, 0);
        }
    }

    /**
     * Confirmation dialog: type 0 asks to leave the editor, type 1 to delete the layer at
     * position, with the texts replaced for type 1. Back and outside taps cannot dismiss it.
     */
    private void backPopUp(int type, int position) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        if (type == 1) {
            TextView heading = dialog.findViewById(R.id.titleDialogTxt);
            heading.setText("Deletion Notification.");
            TextView remarks = dialog.findViewById(R.id.bodyDialogTxt);
            remarks.setText("Do you sure to delete this Photo Sticker?");
        }

        // type 0 closes the screen, type 1 deletes the layer at position
        dialog.findViewById(R.id.unSaveYes).setOnClickListener(view -> {
            if (type == 0) {
                finish();
            } else if (type == 1) {
                // Locked layers are refused with a toast; an unlocked one is asked to delete
                // itself, and list removal happens in onStickerClosed.
                Sticker s = (Sticker) addedStickers.get(position);
                if (!s.isLocked()) {
                    if (s instanceof StickerImageView) {
                        ((StickerImageView) s).deleteSticker();
                    } else if (s instanceof StickerTextView) {
                        ((StickerTextView) s).deleteSticker();
                    }
                } else {
                    Toast.makeText(this, "Layer Locked..", Toast.LENGTH_LONG).show();
                }

            }
            // After either confirmation the loaded interstitial, if any, is shown; for type 0 the
            // activity is already finishing.
            dialog.cancel();
            //show ad
            if (mInterstitialAd != null) {
                mInterstitialAd.show(FlexEditActivity.this);
            }
        });
        dialog.findViewById(R.id.unSaveNo).setOnClickListener(view -> dialog.cancel());
        //Setting height and width of Dialog
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Logo all rotation, zoom, opacity and color functions
    private void logoStickerValueExchange() {
        if (logoXPanelOpen) {
            SeekBar seekbar_x = findViewById(R.id.seekBarLogoX);
            seekbar_x.setProgress(((StickerImageView) selectedSticker).getYRotate());
        } else if (logoYPaneOpen) {
            SeekBar seekbar_y = findViewById(R.id.seekBarLogoY);
            seekbar_y.setProgress(((StickerImageView) selectedSticker).getXRotate());
        } else if (logoZPanelOpen) {
            SeekBar seekbar_z = findViewById(R.id.seekBarLogoZ);
            seekbar_z.setProgress(((StickerImageView) selectedSticker).getZRotate());
        } else if (logoResizePaneOpen) {
            SeekBar seekbar_resize = findViewById(R.id.seekBarLogoResize1);
            int minWidth = (screenWidth / 4);
            // Progress comes from the sticker's current width. Example on a 1080 px screen: width
            // 500 gives 500 - 270 = 230.
            int progress = selectedSticker.getLayoutParams().width - minWidth;
            if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                seekbar_resize.setMax(((StickerImageView) selectedSticker).getMaxValue());
                seekbar_resize.setProgress(progress);
            } else {
                int maxProgress = screenWidth - (screenWidth / 8) - minWidth;
                seekbar_resize.setMax(maxProgress);
                seekbar_resize.setProgress(progress);
                ((StickerImageView) selectedSticker).setMaxValue(maxProgress);
            }
        } else if (logopacityPanelOpen) {
            SeekBar seekbar_opacity = findViewById(R.id.seekBarLogoOpacity);
            seekbar_opacity.setProgress(((StickerImageView) selectedSticker).getAlphaVal());
        }
    }

    /**
     * Reloads the open text bar from the newly selected text sticker; the control, colour, align
     * and font tabs have nothing to reload.
     */
    private void txtStickerValueExchange() {
        if (opacityTxtPanelOpen) {
            SeekBar seekbar_opacity = findViewById(R.id.seekBarOpaCity);
            seekbar_opacity.setProgress(((StickerTextView) selectedSticker).getAlphaVal());
        } else if (resizeTxtPanelOpen) {
            SeekBar seekbar_resize = findViewById(R.id.seekBarResize);
            seekbar_resize.setProgress(((StickerTextView) selectedSticker).getTextSizeVal());
            seekbar_resize.setMax(135); //max font size value
        } else if (rotateTxtPanelOpen) {
            SeekBar seekbar_rotation = findViewById(R.id.seekBarTxtRotate);
            seekbar_rotation.setProgress(((StickerTextView) selectedSticker).getZRotate());
        } else if (shadowTxtPanelOpen) {
            SeekBar seekbar_shadow = findViewById(R.id.seekBarShadow);
            seekbar_shadow.setProgress(((StickerTextView) selectedSticker).getShadowRadiusVal());
        } else if (strokeTxtPanelOpen) {
            SeekBar seekbar_stroke = findViewById(R.id.strokeSizeSeekBar);
            seekbar_stroke.setProgress(((StickerTextView) selectedSticker).getStrokeWidth());
            SeekBar seekbar_stroke_opacity = findViewById(R.id.strokeOpctySeekBar);
            seekbar_stroke_opacity.setProgress(((StickerTextView) selectedSticker).getStrokeAlpha());
        } else if (gredientTxtPaneOpen) {
            RelativeLayout colorPick_xview = findViewById(R.id.color_x_box);
            colorPick_xview.setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            RelativeLayout colorPick_yview = findViewById(R.id.color_y_box);
            colorPick_yview.setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());

            SeekBar sbg = findViewById(R.id.seekBarRotation);
            // The panel's type follows the new sticker, for the angle bar and the type buttons.
            gradientType = ((StickerTextView) selectedSticker).getGradientType();
            if (gradientType == 1) {
                sbg.setProgress(((StickerTextView) selectedSticker).getLinearGradientAngel());
            } else if (gradientType == 2) {
                sbg.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            }
            openGradientType(gradientType, false);
        }
    }

    /**
     * Shows the angle and height bars for gtype and loads them from the selected text sticker. A
     * stored height of 0 means unset: an initial height is computed and stored; otherwise the
     * stored height is shown and, when isTxtOpen, setGradient reapplies it. Precondition:
     * selectedSticker is a StickerTextView.
     */
    private void openGradientType(int gtype, boolean isTxtOpen) {

        if (gtype == 1) {
            int angle = ((StickerTextView) selectedSticker).getLinearGradientAngel();
            //Set Angel
            SeekBar sb = findViewById(R.id.seekBarRotation);
            if (sb.getVisibility() == View.GONE) {
                sb.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }

            //Set Liner Height
            SeekBar sbh = findViewById(R.id.seekBarLinearColorControl);
            if (sbh.getVisibility() == View.GONE) {
                sbh.setVisibility(View.VISIBLE);
            }
            sb.setProgress(angle);
            if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                // Same angle steps as the bar listener: 0 or 4 width, 2 or 6 height, 1, 3 or 5
                // triangle line, else 0. Example: step 0 with text width 300 gives a max of 300
                // and a start of 150.
                int gh;
                // initial gradient height depends on the angle step
                if (angle == 0 || angle == 4) {
                    gh = ((StickerTextView) selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    gh = ((StickerTextView) selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {//triangle line seek bar init
                    gh = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                } else {
                    gh = 0;
                }

                ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(gh / 2);
                // The max is set before the progress, since SeekBar limits progress to the max in
                // force at that moment.
                sbh.setMax(gh);
                sbh.setProgress(gh / 2);
            } else {
                sbh.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                if (isTxtOpen) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        } else if (gtype == 2) {
            //Set Angel
            SeekBar sb = findViewById(R.id.seekBarRotation);
            if (sb.getVisibility() == View.GONE) {
                sb.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }

            //Set Radial Height
            SeekBar sbh = findViewById(R.id.seekBarRadialColorControl);
            if (sbh.getVisibility() == View.GONE) {
                sbh.setVisibility(View.VISIBLE);
            }
            sb.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            if (((StickerTextView) selectedSticker).getRadialGradientHeight() == 0) {
                // Radial range is a twelfth of the text height, starting at half of that. Example:
                // height 120 gives a max of 10 and a start of 5.
                int heightInit = (((StickerTextView) selectedSticker).getTxtHeight()) / 12;
                ((StickerTextView) selectedSticker).setRadialHeightInitial(heightInit / 2);
                sbh.setMax(heightInit);
                sbh.setProgress(heightInit / 2);
            } else {
                sbh.setProgress(((StickerTextView) selectedSticker).getRadialGradientHeight());
                if (isTxtOpen) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        } else if (gtype == 3) { //Sweep angel is default
            //Set Sweep Height
            if (findViewById(R.id.seekBarRotation).getVisibility() == View.VISIBLE) {
                // Sweep has no angle, so the angle bar and its label are hidden.
                findViewById(R.id.seekBarRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }

            SeekBar sbh = findViewById(R.id.seekBarSweepColorControl);
            if (sbh.getVisibility() == View.GONE) {
                sbh.setVisibility(View.VISIBLE);
            }

            if (((StickerTextView) selectedSticker).getSweepGradientHeight() == 0) {
                // Sweep range is the full text height, starting at a third. Example: height 90
                // gives a max of 90 and a start of 30.
                int heightInit = ((StickerTextView) selectedSticker).getTxtHeight();
                ((StickerTextView) selectedSticker).setSweepHeightInitial(heightInit / 3);
                sbh.setMax(heightInit);
                sbh.setProgress(heightInit / 3);
            } else {
                sbh.setProgress(((StickerTextView) selectedSticker).getSweepGradientHeight());
                if (isTxtOpen) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        }
    }


    /**
     * Points the keypad at the given field, hides the system keyboard, then binds and labels the
     * keys.
     */
    private void urduKeyPad(EditText editText) {
        mEditText = editText;
        hideDefaultKeyboard(editText);
        setKeyboardKeys();

    }

    public void hideDefaultKeyboard(EditText editText) {
        // Hides any soft keyboard showing for the field's window.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hide soft keyboard if it is visible
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Binds the 31 letter buttons in the order of the letter arrays, plus space, backspace, shift
     * and mode keys, all to onClick, then switches the letter set from the shift tag exactly as a
     * shift press would.
     */
    private void setKeyboardKeys() {

        keyButtons[0] = this.findViewById(R.id.xA);
        keyButtons[1] = this.findViewById(R.id.xB);
        keyButtons[2] = this.findViewById(R.id.xC);
        keyButtons[3] = this.findViewById(R.id.xD);
        keyButtons[4] = this.findViewById(R.id.xE);
        keyButtons[5] = this.findViewById(R.id.xF);
        keyButtons[6] = this.findViewById(R.id.xG);
        keyButtons[7] = this.findViewById(R.id.xH);

        keyButtons[8] = this.findViewById(R.id.xI);
        keyButtons[9] = this.findViewById(R.id.xJ);
        keyButtons[10] = this.findViewById(R.id.xK);
        keyButtons[11] = this.findViewById(R.id.xL);
        keyButtons[12] = this.findViewById(R.id.xM);
        keyButtons[13] = this.findViewById(R.id.xN);
        keyButtons[14] = this.findViewById(R.id.xO);
        keyButtons[15] = this.findViewById(R.id.xP);

        keyButtons[16] = this.findViewById(R.id.xQ);
        keyButtons[17] = this.findViewById(R.id.xR);
        keyButtons[18] = this.findViewById(R.id.xS);
        keyButtons[19] = this.findViewById(R.id.xT);
        keyButtons[20] = this.findViewById(R.id.xU);
        keyButtons[21] = this.findViewById(R.id.xV);
        keyButtons[22] = this.findViewById(R.id.xW);
        keyButtons[23] = this.findViewById(R.id.xX);

        keyButtons[24] = this.findViewById(R.id.xY);
        keyButtons[25] = this.findViewById(R.id.xZ);
        keyButtons[26] = this.findViewById(R.id.xS2);
        keyButtons[27] = this.findViewById(R.id.xS3);
        keyButtons[28] = this.findViewById(R.id.xS4);
        keyButtons[29] = this.findViewById(R.id.xS5);
        keyButtons[30] = this.findViewById(R.id.xS6);
        mBSpace = this.findViewById(R.id.xSpace);
        mBChange = this.findViewById(R.id.xChange);
        mBack = this.findViewById(R.id.xBack);
        mNum = this.findViewById(R.id.xNum);

        for (Button keyButton : keyButtons) {
            // Each slot must exist in the layout; a null entry throws NullPointerException here.
            keyButton.setOnClickListener(this);
        }
        mBSpace.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBChange.setOnClickListener(this);
        mNum.setOnClickListener(this);

        if (mBChange.getTag().equals("shiftoff")) {
            //change symbol to 12#
            changeShiftONLetters();
            //change tag to shifton
            changeShiftONTags();
        } else if (mBChange.getTag().equals("shifton")) {
            //change symbol to abc
            changeShiftOFFLetters();
            //change tag to shiftoff
            changeShiftOFFTags();
        }
    }

    /**
     * Labels the keys with the shifted set; the matching tags come from changeShiftONTags, which
     * also sets the shift tag to "shifton".
     */
    private void changeShiftONLetters() {

        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < shiftOnLetters.length; i++) {
            keyButtons[i].setText(shiftOnLetters[i]);
        }
        //change num buttons from abc to 12#
        mNum.setTag("12#");
    }

    /**
     * Tags carry the strings that get typed, so they must match the labels just set.
     */
    private void changeShiftONTags() {
        for (int i = 0; i < shiftOnLetters.length; i++) {
            keyButtons[i].setTag(shiftOnLetters[i]);
        }
        mBChange.setTag("shifton");
        mNum.setTag("num");
    }

    /**
     * Labels the keys with the unshifted set and sets the shift tag to "shiftoff";
     * changeShiftOFFTags then sets the matching typed strings.
     */
    private void changeShiftOFFLetters() {

        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < shiftOffLetters.length; i++)
            keyButtons[i].setText(shiftOffLetters[i]);

        mBChange.setTag("shiftoff");
        //change num buttons from 12# to abc
        mNum.setText("ABC12#");
    }

    private void changeShiftOFFTags() {
        for (int i = 0; i < shiftOffLetters.length; i++) {
            keyButtons[i].setTag(shiftOffLetters[i]);
        }
        mNum.setTag("num");
    }

    private void AddTextToEditBox(View v) {

        // Appends the key's tag at the end of the text, whatever the cursor position; a key with
        // no tag types nothing.
        String keyText = (String) v.getTag();
        if (keyText != null) {
            mEditText.append(keyText);
        }
    }

    /**
     * Rebuilds the text without its last char: "abc" becomes "ab"; empty text is left alone.
     */
    private void removeCh(View v) {
        //remove the last character
        CharSequence currentText = mEditText.getText();
        if (currentText != null && currentText.length() > 0) {
            mEditText.setText("");
            mEditText.append(currentText.subSequence(0, currentText.length() - 1));
        }
    }
}
