package net.dorvatix.appcontrol.Database;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image in the background and sets it on the view; the view keeps its image when the
 * download fails.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;

    public ImageDownloaderTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is read; a malformed one is also an IOException and ends as null.
        try (InputStream in = new URL(urls[0]).openStream()) {
            // decodeStream gives null for data it cannot decode, which also keeps the old image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread, after the background download.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
