package com.pellatia.shared.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pellatia.shared.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image helper methods.
 */
public class ImageUtils {

    /**
     * Calculate in sample size.
     *
     * @param options
     *     bitmap factory options.
     * @param reqWidth
     *     required width.
     * @param reqHeight
     *     required height.
     * @return sample size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only power-of-two factors are produced. For example, a 4000x3000 image requested at
        // 1000x750 gets 2: the halves are 2000x1500, and dividing by 2 would no longer keep 1000
        // above 1000.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static boolean checkSize(File file, Context context){
        int maxMB = context.getResources().getInteger(R.integer.gallery_max_size_file_mb);
        // Returns true when the file is too large. A null file gives false. 1048576 is the number
        // of bytes in one megabyte.
        if((file != null) && (file.length() > maxMB * 1048576))
            return true;
        return false;
    }

    public static boolean checkDimensions(File file, Context context){
        int maxWid = context.getResources().getInteger(R.integer.gallery_max_dimen_file_width);
        int maxHeig = context.getResources().getInteger(R.integer.gallery_max_dimen_file_height);
        return checkDimensions(file, maxWid, maxHeig);
    }

    /**
     * Returns true only when both width and height exceed their limits. Exceeding in one dimension
     * alone gives false. file must be non-null.
     */
    public static boolean checkDimensions(File file, int widthMax, int heightMax){
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Reads only the header dimensions, without allocating pixel memory.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
        int bitmapWidth = bmOptions.outWidth;
        int bitmapHeight = bmOptions.outHeight;
        if((bitmapWidth > widthMax) && (bitmapHeight > heightMax)){
            return true;
        }
        return false;
    }

    /**
     * Create camera intent.
     *
     * @param context
     *     context.
     * @param photoFile
     *     file the photo is written to.
     * @return intent to fire, or null if no camera is available.
     */
    public static Intent createCameraIntent(Context context, File photoFile) {

        // Returns null when there is no camera or no app can handle the capture intent, so callers
        // must check. The authority must match a FileProvider declared for this app, and photoFile
        // must lie under one of its paths, or getUriForFile throws.
        PackageManager packageManager = context.getPackageManager();

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {

                Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext().getPackageName() + ".provider",
                    photoFile);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                return cameraIntent;
            }
        }

        return null;
    }

    /**
     * Create image file.
     *
     * @return file to write to.
     * @throws IOException
     *     io exceptions.
     */
    public static File createImageFile() throws IOException {
        // Only the day goes into the name. createTempFile appends random characters, so several
        // files on the same day do not collide. Locale.US keeps the digits ASCII.
        String timeStamp = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    /**
     * Decode scaled down bitmap to be displayed in image view.
     *
     * @param resources
     *     resources
     * @param resourceId
     *     id of the resources.
     * @param reqWidth
     *     required width.
     * @param reqHeight
     *     required height.
     * @return bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources resources,
        int resourceId,
        int reqWidth,
        int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Two passes are made: first the bounds only to choose a sample factor, then the real
        // decode at reduced size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    /**
     * @return new image file.
     */
    public static File getNewImageFile() {
        // Returns null if the file cannot be created, so callers must null-check.
        File imageFile = null;
        try {
            imageFile = ImageUtils.createImageFile();
        } catch (IOException ex) {
            // do nothing
        }

        return imageFile;
    }
}
