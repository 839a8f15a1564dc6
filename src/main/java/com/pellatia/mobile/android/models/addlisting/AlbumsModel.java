/*
 * Queries the media store for every image's file path and folder name, newest first. It groups
 * them into one AlbumsModel per folder, in the order the folders are first met. Images are
 * appended in cursor order, so each album's list also runs newest first.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A folder (album) of the device's photos, with its images, newest first.
 */
public class AlbumsModel {

    private final String folderName;
    private final List<AlbumImage> folderImages = new ArrayList<>();

    public AlbumsModel(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<AlbumImage> getFolderImages() {
        return folderImages;
    }

    /** The device's photos grouped by folder, as the media store lists them. */
    public static List<AlbumsModel> loadGalleryImages(Context context) {
        // Insertion order is kept, so the folder holding the newest photo comes first.
        Map<String, AlbumsModel> albums = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return new ArrayList<>();
            }
            while (cursor.moveToNext()) {
                // Column indices follow the projection: 0 is the path, 1 the folder name.
                String path = cursor.getString(0);
                String folder = cursor.getString(1);
                // A null folder name is a valid key here, so such images share one album whose
                // name is null.
                AlbumsModel album = albums.get(folder);
                if (album == null) {
                    album = new AlbumsModel(folder);
                    albums.put(folder, album);
                }
                AlbumImage image = new AlbumImage();
                image.setImagePath(path);
                album.folderImages.add(image);
            }
        } catch (SecurityException e) {
            // without the storage permission there is nothing to list
        }
        return new ArrayList<>(albums.values());
    }
}
