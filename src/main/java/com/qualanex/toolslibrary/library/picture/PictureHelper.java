package com.qualanex.toolslibrary.library.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.qualanex.chetuotuo.driver.App;
import com.qualanex.toolslibrary.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo or picks images from the album for an activity, through the system's camera,
 * picker and crop screens. Results come back through the activity's onActivityResult, which hands
 * them to {@link #handleResult}. Every image ends up as a file in the app's image folder.
 */
public class PictureHelper {

    public static final int REQUEST_CAMERA = 20000;
    public static final int REQUEST_ALBUM = 20001;
    public static final int REQUEST_CROP = 20002;

    private final Activity activity;
    private int maxSelectNum = 1;
    private boolean enableCrop = false;
    private boolean showCamera = false;
    private boolean compress = false;
    private File cameraFile;
    private File cropFile;
    /**
     * Keeps file names apart when several are made in the same millisecond.
     */
    private int fileCount = 0;

    public PictureHelper(Activity activity) {
        this.activity = activity;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    /**
     * Whether the album picker also offers taking a photo.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Whether results are re-saved as JPEG at quality 80.
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * The file the last camera shot was written to.
     */
    public File getCameraFile() {
        return cameraFile;
    }

    /**
     * Opens the camera; the result comes with request code {@link #REQUEST_CAMERA} and the photo
     * is in {@link #getCameraFile()}.
     */
    public void openCamera() {
        activity.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
    }

    /**
     * Opens the system picker for images; the result comes with request code
     * {@link #REQUEST_ALBUM}.
     */
    public void openAlbum() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        }
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Turns a camera, album or crop result into file paths. A cancelled screen calls onCancel; a
     * single image with crop on goes to the crop screen first and is reported after it.
     * Results of other request codes are left alone.
     */
    public void handleResult(int requestCode, int resultCode, Intent data, OnPictureResultListener listener) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return;
        }
        List<String> paths = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CROP) {
                paths.add(cropFile.getAbsolutePath());
            } else if (requestCode == REQUEST_ALBUM && data != null && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount() && i < maxSelectNum; i++) {
                    paths.add(copyToFile(clipData.getItemAt(i).getUri()));
                }
            } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
                paths.add(copyToFile(data.getData()));
            } else {
                // A photo taken with the camera, directly or from the album chooser.
                paths.add(cameraFile.getAbsolutePath());
            }
            if (requestCode != REQUEST_CROP && enableCrop && paths.size() == 1 && startCrop(paths.get(0))) {
                return;
            }
            if (compress) {
                List<String> compressed = new ArrayList<>();
                for (String path : paths) {
                    compressed.add(compressFile(path));
                }
                paths = compressed;
            }
        } catch (IOException e) {
            listener.onCancel();
            return;
        }
        listener.onResult(paths);
    }

    private Intent cameraIntent() {
        cameraFile = newImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Starts the system crop screen if the device has one; false when it has none.
     */
    private boolean startCrop(String path) {
        cropFile = newImageFile();
        Uri outUri = uriFor(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriFor(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The crop screen needs write access to the output uri, which is granted through ClipData.
        intent.setClipData(ClipData.newRawUri("", outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    private String copyToFile(Uri uri) throws IOException {
        File file = newImageFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file.getAbsolutePath();
    }

    private String compressFile(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // Not a decodable image: passed on as it is.
            return path;
        }
        File file = newImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getAbsolutePath();
    }

    private File newImageFile() {
        String dir = App.getInstance().getImagePath();
        FileUtils.createDir(dir);
        fileCount++;
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + fileCount + ".jpg");
    }

    private Uri uriFor(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".tl.fileprovider", file);
    }

    public interface OnPictureResultListener {
        void onResult(List<String> result);

        void onCancel();
    }
}
