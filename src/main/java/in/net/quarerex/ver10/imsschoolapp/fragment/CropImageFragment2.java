/*
 * Lets the user crop an image whose URI comes in the fragment arguments, then shrinks the crop to
 * a 300x400 JPEG in the app's private storage and uploads it as multipart form data with the
 * stored bearer token. onCreateView reads preferences and arguments and builds the upload code
 * from the admission number and Common.photyType. It then sets up the CropImageView and starts
 * loading the image asynchronously. onStart and onStop attach and detach the crop view listeners.
 * Tapping the confirm icon starts an async crop; its callback saves the file and uploads it, and a
 * successful upload replaces this fragment with EditProfileFragment2.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.theartofdev.edmodo.cropper.CropImageView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CropImageFragment2 extends Fragment implements  CropImageView.OnSetImageUriCompleteListener , CropImageView.OnGetCroppedImageCompleteListener {


    // Static constants
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 100;
    private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
    /**
     * EXTRA_IMAGE_URI and CROPPED_IMAGE_PATH hold the same key string, so either constant reads
     * the same argument.
     */
    public static final String EXTRA_IMAGE_URI = "cropped_image_path";
    public static final String EXTRA_ASPECT_RATIO_X = "extra_aspect_ratio_x";
    public static final String EXTRA_ASPECT_RATIO_Y = "extra_aspect_ratio_y";
    public static final String FIXED_ASPECT_RATIO = "extra_fixed_aspect_ratio";
    public static final String CROPPED_IMAGE_PATH = "cropped_image_path";
    /**
     * Static, so the value is shared by every instance; each onCreateView overwrites it from
     * preferences.
     */
    public static String usertype;

    // Instance variables
    private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;
    private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;
    private boolean isFixedAspectRatio = false;

    // Saves the state upon rotating the screen/restarting the activity
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stores the current ratio pair in the saved-state bundle under the ASPECT_RATIO_X and
        // ASPECT_RATIO_Y keys.
        super.onSaveInstanceState(bundle);
        bundle.putInt(ASPECT_RATIO_X, mAspectRatioX);
        bundle.putInt(ASPECT_RATIO_Y, mAspectRatioY);
    }
    private CropImageView mCropImageView;
    View view;
    Bundle bundle;
    ImageView iv_back;
    SharedPreferences sharedPreferences;
    String accesstoken;
    ImageView iv_crop_ok;
    ImageView iv_crop_cancel;
    String student_id,anumber,anumber1;
    Bitmap croppedImage;
    String path = "";
    String userCode = "";
    /**
     * Every network phase (connect, read, write) gets a 30-second timeout; the client is built at
     * field initialisation, before onCreateView runs.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    Retrofit.Builder builder = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();
    /**
     * One API proxy per fragment instance, built from the client above.
     */
    UserClient userClient = retrofit.create(UserClient.class);



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so all setup and listener wiring happens only on the first call;
        // returning from the back stack reuses the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_crop_image_fragment2, null);
            sharedPreferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            usertype = sharedPreferences.getString("usertype", "");
            // Requires arguments holding student_id, admission_no and cropped_image_path; a
            // missing admission_no would fail at the replace call below.
            student_id = getArguments().getString("student_id");
            anumber=getArguments().getString("admission_no");
            // Both slash kinds become dashes, e.g. "12/A\3" becomes "12-A-3"; this sanitised value
            // is also what is later passed on as admNo.
            anumber=anumber.replace("/","-");
            anumber = anumber.replace("\\", "-");
            Log.i("dfgfdgdfgdfgdfg", anumber);
            // Builds the code sent with the upload. For admission number "1234": STUDENT gives
            // "1234", F gives "1234-F", M gives "1234-M", T gives "T1234", A gives "1234-A", G
            // gives "1234-G". T, A and G use the untrimmed value. Any other type leaves userCode
            // at its initial value.
            if (Common.photyType.equalsIgnoreCase("STUDENT")){
                userCode=anumber.trim();
            }
            else if (Common.photyType.equalsIgnoreCase("F")){
                userCode=anumber.trim()+"-F";
            }
            else  if (Common.photyType.equalsIgnoreCase("M")){
                userCode=anumber.trim()+"-M";
            }
            else  if (Common.photyType.equalsIgnoreCase("T")){
                userCode="T"+anumber;
            }
            else  if (Common.photyType.equalsIgnoreCase("A")){
                userCode=anumber+"-A";
            }
            else if (Common.photyType.equalsIgnoreCase("G")){
                userCode=anumber+ "-G";
            }
            iv_crop_ok = view.findViewById(R.id.iv_crop_ok);
            iv_back = view.findViewById(R.id.iv_back);
            iv_crop_cancel = view.findViewById(R.id.iv_crop_cancel);

            // cropFailed finishes the host activity, but the setup below still runs in this same
            // call.
            if (getArguments().getString(CROPPED_IMAGE_PATH).equalsIgnoreCase(null) ||
                   getArguments().getString(CROPPED_IMAGE_PATH).equalsIgnoreCase("")){
                cropFailed();
            }
            bundle =new Bundle();
            // Ratio settings come from the host activity's intent, not the fragment arguments; the
            // fixed-ratio flag defaults to true, so with no extras the crop box is locked square.
            isFixedAspectRatio = getActivity().getIntent().getBooleanExtra(FIXED_ASPECT_RATIO, true);
            mAspectRatioX = getActivity().getIntent().getIntExtra(EXTRA_ASPECT_RATIO_X, DEFAULT_ASPECT_RATIO_VALUES);
            mAspectRatioY = getActivity().getIntent().getIntExtra(EXTRA_ASPECT_RATIO_Y, DEFAULT_ASPECT_RATIO_VALUES);
            Uri imageUri = Uri.parse(getArguments().getString(CROPPED_IMAGE_PATH));
            mCropImageView = view.findViewById(R.id.CropImageView);
            mCropImageView.setFixedAspectRatio(isFixedAspectRatio);
            // Scales the view itself on screen (1.5 wide, 1.4 tall); this does not change the size
            // of the cropped bitmap.
            mCropImageView.setScaleX( (float) 1.5);
            mCropImageView.setScaleY( (float) 1.4);
            mCropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
            // Loads only on a fresh creation; the result is reported through
            // onSetImageUriComplete, which receives it only while the listener set in onStart is
            // attached.
            if (savedInstanceState == null) {
                mCropImageView.setImageUriAsync(imageUri);
            }
            iv_crop_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the asynchronous crop; the bitmap arrives in
                    // onGetCroppedImageComplete, which saves and uploads it.
                    mCropImageView.getCroppedImageAsync(mCropImageView.getCropShape(), 0, 0);
                }
            });
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves without uploading by popping this fragment off the back stack at
                    // once.
                    getFragmentManager().popBackStackImmediate();
                }
            });
            iv_crop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mCropImageView.getContext(), "Image crop failed", Toast.LENGTH_LONG).show();
                    getFragmentManager().popBackStackImmediate();
                }
            });
        }
        return view;
    }
    /**
     * Shows a toast, marks the host activity's result as cancelled and finishes the whole
     * activity, not just this fragment.
     */
    private void cropFailed() {
        Toast.makeText(getContext(), "Image crop failed", Toast.LENGTH_LONG).show();
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here and removed in onStop, so load and crop results are handled
        // only while the fragment is started.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnGetCroppedImageCompleteListener(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnGetCroppedImageCompleteListener(null);
    }
    /**
     * Once the image is cropped, get the cropped image and use it
     * <p>
     * Handles cases where the request was successful as well as unsuccessful
     */
    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error) {

        if (error == null) {
            // saveToInternalStorage returns the directory, so the file path is rebuilt by
            // appending the same fixed name "image.jpg".
            croppedImage = bitmap;
            try {
                path = saveToInternalStorage(getContext(),bitmap );
                uploadImage(new File(path,"image" + ".jpg").getAbsolutePath(), student_id);
            } catch (IOException e) {
                e.printStackTrace();
                cropFailed();
            }
        } else {
            cropFailed();
        }
    }
    /**
     * Shows a failure message if there was a problem loading the image
     */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error != null) {
            Toast.makeText(mCropImageView.getContext(), "Unable to load image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces whatever is in R.id.fragment_container, optionally adding a back-stack entry.
     * commitAllowingStateLoss lets the commit run after state has been saved. Any exception is
     * printed and swallowed.
     */
    public void changeFragment(Fragment targetFragment, boolean isAdd, String FragmentName, String FragmentTagName) {
        try {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, targetFragment, FragmentTagName);
                if (isAdd) {
                    fragmentTransaction.addToBackStack(FragmentName);
                }
                fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   private String saveToInternalStorage(Context context, Bitmap bitmapImage) throws IOException {
        FileOutputStream fos = null;

            // path to the app's private imageDir directory
            ContextWrapper cw = new ContextWrapper(context);
            // getDir creates the private "imageDir" directory if needed; the same file name is
            // used every time, so each crop overwrites the previous one.
            File directory = cw.getDir("imageDir",Context.MODE_PRIVATE);
        File mypath=new File(directory,"image" + ".jpg");

        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapImage, 300, 400, false);
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fos.close();
        }
        // Returns the directory, not the file; the caller appends the file name.
        return directory.getAbsolutePath();
    }
    public void uploadImage(String imagepath, String studentId) {
        File file = new File(imagepath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
        Log.i("uploadimageurl", multipartBody + userCode);
        userClient.uploadProfile2("Bearer " + accesstoken,studentId, userCode,"I", multipartBody)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.i("responce", String.valueOf(response));
                    if (response.isSuccessful()) {
                        // Static flag shared through Common, set only after a successful upload.
                        Common.checkUpdate=true;
                        // The fragment may already be detached when the response arrives, so the
                        // toast is shown only while it still has a context.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Profile Upload Successfully", Toast.LENGTH_SHORT).show();
                        }
                        // Navigates only for these six photo types; any other type shows the
                        // success toast and stays here.
                        if (Common.photyType.equalsIgnoreCase("STUDENT")||Common.photyType.equalsIgnoreCase("F")||
                                Common.photyType.equalsIgnoreCase("M")||Common.photyType.equalsIgnoreCase("A")||
                                Common.photyType.equalsIgnoreCase("G")||Common.photyType.equalsIgnoreCase("T")
                        ) {
                            Bundle bundle = new Bundle();
                            bundle.putString("admNo", anumber);
                            Fragment editProfileFragment2 = new EditProfileFragment2();
                            editProfileFragment2.setArguments(bundle);
                            changeFragment(editProfileFragment2, true, "EditProfileFragment2", "EditProfileFragment2");
                        }
                    } else {
                        // Non-2xx responses show the toast through the static
                        // HomeActivity.context1 instead of this fragment's context.
                        Toast.makeText(HomeActivity.context1, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached on network errors or when the request or response cannot be
                    // processed.
                    Toast.makeText(HomeActivity.context1, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                }
            });
    }
}
