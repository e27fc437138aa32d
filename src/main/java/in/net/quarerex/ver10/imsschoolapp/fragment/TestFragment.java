/*
 * Shows one image, loaded with Picasso from the local file path passed as the "imagePath"
 * argument, with a placeholder drawable shown while loading or if the load fails. Also has a
 * helper that decodes a file directly into a downsampled Bitmap.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class TestFragment extends Fragment {


    public TestFragment() {
        // Required empty public constructor
    }

    View view;
    ImageView img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so the image is loaded only the first time the view is created.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_test, null);
            img = view.findViewById(R.id.img);
            // An empty path skips loading and leaves the ImageView as the layout defines it.
            if (!getArguments().getString("imagePath").isEmpty()) {
                String path = getArguments().getString("imagePath");

                File file = new File(path);
                Log.i("imagePath", path);
                Picasso.get()
                        .load(file)
                        .placeholder(R.drawable.no_image_available)
                        .into(img);
            }
        }
        return view;


    }

    /**
     * Decodes the file on the calling thread and sets the result; a null bitmap from a missing
     * file clears the image.
     */
    private void setImage(String path) {
        Bitmap bitmap = getImageFromStorage(path);
        img.setImageBitmap(bitmap);
    }

    /**
     * Returns null when the file cannot be opened, after printing the stack trace.
     */
    private Bitmap getImageFromStorage(String path) {
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, 512, 512);
            Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f), null, options);
            return b;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Doubles a power-of-two factor while both half dimensions divided by it stay above the
     * target. Example: 2000x1500 with a 512 target gives halves 1000x750; factor 1 passes
     * (1000>512, 750>512) and becomes 2; then 1000/2=500 fails, so 2 is returned. If neither
     * dimension exceeds its target, the result is 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
