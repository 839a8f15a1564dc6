/*
 * Shows a full-height side dialog for picking photos from device albums and returns the chosen
 * image paths to the host. The albums arrive through the DataStore singleton under
 * keyAlbumsModels; newInstance writes them and onCreate reads them. If the layout has a separate
 * albums list, the albums stay there and a chosen album's images fill the grid. Without one, the
 * grid swaps between albums and images, the toolbar icon turns to back, and onBackPressed swaps
 * the albums back in. Picks are kept in selectedPaths, counted in the toolbar title, and sent to
 * the PhotoPickerListener when Done is tapped.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.AlbumImage;
import com.pellatia.mobile.android.models.addlisting.AlbumsModel;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumsAdapter;
import unnamed.FolderAdapter;
import unnamed.PhotoPickerListener;

public class PhotoPickerDialog extends DialogFragment {
   public static final String TAG = PhotoPickerDialog.class.getSimpleName();
    /**
     * Both spacings are 6 dp converted to pixels once, when the class is loaded, using the
     * application context.
     */
    private static final int gridSpacing =  UIUtils.getPixelSizeFromDP(6.0F, ApartmentsApp.getAppContext());
    private static final int albumSpacing =  UIUtils.getPixelSizeFromDP(6.0F, ApartmentsApp.getAppContext());

    private List<AlbumsModel> albums;

    /**
     * Column counts come from integer resources in onCreate. The decorations built from them are
     * kept as fields so clearItemDecorations can remove those same instances.
     */
    int gridColumns, albumColumns;
    private Toolbar toolbar;
    private List<String> selectedPaths;
    private FolderAdapter folderAdapter;
    private AlbumsAdapter albumsAdapter;
    private RecyclerView galleryGrid, albumsList;

    private WeakReference<PhotoPickerListener> listener;
    SpacingDecoration albumDecoration, gridDecoration;

    private Drawable closeIcon, backIcon;

    /**
     * The list is handed over through DataStore rather than fragment arguments; if the key is
     * absent when onCreate runs, albums stays null.
     */
    public static PhotoPickerDialog newInstance(List<AlbumsModel> albumsModels) {
        DataStore.INSTANCE.put("keyAlbumsModels", albumsModels);
        return new PhotoPickerDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement PhotoPickerListener fails here with a
            // ClassCastException naming the context.
            listener = new WeakReference<>((PhotoPickerListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IPhotoPicker");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.PhotoPickerDialog);
        if (DataStore.INSTANCE.containsKey("keyAlbumsModels"))
            albums = (List<AlbumsModel>) DataStore.INSTANCE.get("keyAlbumsModels");
        albumsAdapter = new AlbumsAdapter(albums, getContext(), (position, unused) -> showFolder(position));
        selectedPaths = new ArrayList<>();

        // init column counts and decorations for albums and image grid
        albumColumns = getResources().getInteger(R.integer.gallery_albums_columns);
        gridColumns = getResources().getInteger(R.integer.gallery_picker_columns);
        albumDecoration = new SpacingDecoration(albumSpacing, albumColumns);
        gridDecoration = new SpacingDecoration(gridSpacing, gridColumns);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Only showFolder in the single-pane layout sets the back icon, so the icon marks
                // that the grid shows one album's images. Back then rebuilds the grid with the
                // albums and restores the close icon; in any other state the dialog closes
                // normally.
                if (backIcon.equals(toolbar.getNavigationIcon())){

                    //reset recyclerview and  load albums
                    albumsAdapter.resetToAlbums();
                    clearItemDecorations();
                    new RecyclerViewBuilder(galleryGrid, getContext(), albumColumns)
                            .setAdapter(albumsAdapter)
                            .setDecoration(albumDecoration)
                            .setDefaultAnimator()
                            .build();

                    toolbar.setNavigationIcon(closeIcon);
                }else{
                    super.onBackPressed();
                }
            }
        } ;
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Large screens slide in from the right and others from the bottom, matching the width
        // chosen in onStart.
        if (ListingFlowUtils.isLargeScreen(getContext()))
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_Dialog_Right;
        else {
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_Dialog_Bottom;
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
        galleryGrid = view.findViewById(R.id.gallery_grid);
        albumsList = view.findViewById(R.id.gallery_albums_list);

        // A layout with its own albums list keeps the albums there and selects the first one;
        // otherwise the grid itself starts out with the albums.
        if (albumsList != null) {
            new RecyclerViewBuilder(albumsList, getContext(), albumColumns)
                    .setAdapter(albumsAdapter)
                    .setDecoration(albumDecoration)
                    .setDefaultAnimator()
                    .build();
            albumsList.setHasFixedSize(true);
            albumsAdapter.selectItem(0);
        }else{
            new RecyclerViewBuilder(galleryGrid, getContext(), albumColumns)
                    .setAdapter(albumsAdapter)
                    .setDecoration(albumDecoration)
                    .setDefaultAnimator()
                    .build();
            galleryGrid.setHasFixedSize(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.done) {
            // Done delivers the selectedPaths list itself and dismisses only while the listener is
            // still alive; otherwise the tap is consumed and the dialog stays open.
            if (listener != null && listener.get() != null){
                listener.get().onPhotosSelected(selectedPaths);
                getDialog().dismiss();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void clearItemDecorations() {
        // Removes both decorations, since either may be on the grid depending on what it last
        // showed.
        galleryGrid.removeItemDecoration(albumDecoration);
        galleryGrid.removeItemDecoration(gridDecoration);
    }

    private void setupToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        updateTitle();
        toolbar.inflateMenu(R.menu.menu_photo_picker);
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);


        closeIcon = ContextCompat.getDrawable(
                getContext(),
                R.drawable.ic_close_grey600_24dp);
        backIcon = ContextCompat.getDrawable(
                getContext(),
                R.drawable.ic_arrow_back_black_24dp);
        int color = ContextCompat.getColor(getContext(), R.color.gray_dark);
        backIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(closeIcon);

        // The close or back icon goes through the dialog's onBackPressed, so a tap and the system
        // back key share one path; the soft keyboard is hidden first.
        toolbar.setNavigationOnClickListener(view1 -> {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getDialog().onBackPressed();
        });
    }

    private void showFolder(int position){
        // Opening an album starts with an empty selection, so picks from a previous album are
        // dropped and the title shows 0.
        selectedPaths.clear();
        updateTitle();
        AlbumsModel model = albumsAdapter.getItem(position);
        if (model != null){
            folderAdapter = new FolderAdapter(new ArrayList<>(model.getFolderImages()),
                    getContext(),
                    (itemPosition, unused) -> toggleImageSelection(itemPosition));

            // Both decorations are removed before the grid one is added again, so opening folders
            // repeatedly does not stack spacing.
            clearItemDecorations();
            new RecyclerViewBuilder(galleryGrid, getContext(), gridColumns)
                    .setAdapter(folderAdapter)
                    .setDecoration(gridDecoration)
                    .setDefaultAnimator()
                    .build();
        }

        // Only the single-pane layout needs a back icon, because there the images replace the
        // albums in the same grid.
        if (albumsList == null) {
            toolbar.setNavigationIcon(backIcon);
        }
    }

    /**
     * Mirrors the tapped image's isSelected state into selectedPaths. A selected image's path is
     * added once and a deselected one's is removed, so the list never holds duplicates.
     */
    private void toggleImageSelection(int position) {
       AlbumImage image = folderAdapter.getItem(position);
        if (image.isSelected()){
            if (!selectedPaths.contains(image.getImagePath()))
                selectedPaths.add(image.getImagePath());
        } else {
            if (selectedPaths.contains(image.getImagePath()))
            selectedPaths.remove(image.getImagePath());
        }
        updateTitle();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // only show when no fragment with this tag is present yet
        if (manager.findFragmentByTag(tag) == null)
            super.show(manager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Large screens get a panel 70% of the display width, for example 840 px on a 1200 px
        // display, while other screens use the full width. The window sits at the end edge at full
        // height, and a tap outside closes it.
        int dialogWidth = ListingFlowUtils.isLargeScreen(getActivity()) ?
                (int) (0.7f * size.x) : ViewGroup.LayoutParams.MATCH_PARENT;

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.END;
        window.setAttributes(layoutParams);

        getDialog().setCanceledOnTouchOutside(true);
    }

    private void updateTitle() {
        toolbar.setTitle(String.valueOf(selectedPaths.size()));
    }

    /**
     * Adds half the spacing above each item and none below. One column gets the full spacing on
     * both sides, while several columns get half on each side, so neighbouring cells add up to one
     * full gap. With 12 px spacing, a single column has 12 px side margins and a grid has 6 px per
     * side, 12 px between cells.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int columns, spacing;

        public SpacingDecoration(int spacing, int columns)
        {
            this.columns = columns;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.top = this.spacing / 2;
            outRect.bottom = 0;

            if (this.columns == 1)
            {
                outRect.left = this.spacing;
                outRect.right  = this.spacing;
            }
            else {
                outRect.left = this.spacing / 2;
                outRect.right  = this.spacing / 2;
            }
        }
    }
}
