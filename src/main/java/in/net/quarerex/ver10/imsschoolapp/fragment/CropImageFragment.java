/*
 * Lets the user crop an image whose URI arrives in the fragment arguments, then shrinks the crop,
 * writes it as a JPEG to app-private storage and uploads it as a multipart request. onCreateView
 * builds the view once, reads the token and account number from the "UserModel" preferences,
 * derives the upload code from Common.photyType, and starts loading the image. onStart and onStop
 * attach and detach this fragment as the crop view's listener. Pressing the OK icon asks for the
 * crop asynchronously, and onGetCroppedImageComplete saves and uploads it. A successful response
 * then picks the next screen from Common.photyType, usertype and Common.goBackType.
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

public  class CropImageFragment extends Fragment
        implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnGetCroppedImageCompleteListener {

    /**
     * Argument key for the image URI string; it has the same text as CROPPED_IMAGE_PATH, so both
     * constants name one argument.
     */
    public static final String EXTRA_IMAGE_URI = "cropped_image_path";
    /**
     * These three keys are read from the host activity's intent, not from the fragment arguments.
     */
    public static final String EXTRA_ASPECT_RATIO_X = "extra_aspect_ratio_x";
    public static final String EXTRA_ASPECT_RATIO_Y = "extra_aspect_ratio_y";
    public static final String FIXED_ASPECT_RATIO = "extra_fixed_aspect_ratio";
    public static final String CROPPED_IMAGE_PATH = "cropped_image_path";
    /**
     * Keys written by onSaveInstanceState; nothing in this class reads them back.
     */
    private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
    /**
     * Default for both ratio sides, so missing extras give a 100:100 ratio.
     */
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 100;

    private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;
    private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;
    private boolean isFixedAspectRatio = false;
    Bitmap croppedImage;
    private CropImageView mCropImageView;
    ImageView iv_back,iv_crop_cancel,iv_crop_ok;
    View view;
    SharedPreferences sharedPreferences;
    String anumber,anumber1;
    /**
     * Static, so the value read in the latest onCreateView is shared by all instances and is read
     * again later in the upload callback.
     */
    public static String usertype;
    /**
     * Holds the directory returned by saveToInternalStorage, not the file; "image.jpg" is appended
     * before upload.
     */
    String path="";
    Bundle bundle;
    String accesstoken;
    /**
     * Stays empty if Common.photyType matches none of the six cases, and the upload then sends an
     * empty code.
     */
    String userCode="";
    /**
     * Each fragment instance builds its own client with 30-second connect, read and write
     * timeouts, then its own Retrofit and UserClient from it.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS)
            .writeTimeout(30,TimeUnit.SECONDS)
            .build();

    Retrofit.Builder builder = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://app-backend.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();

    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ASPECT_RATIO_X, mAspectRatioX);
        outState.putInt(ASPECT_RATIO_Y, mAspectRatioY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment's view is created again the
        // same view is returned and none of the setup below runs twice.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_crop_image, null);
            sharedPreferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken","");
            anumber = sharedPreferences.getString("anumber","");
            usertype = sharedPreferences.getString("usertype","");

            // Slashes and backslashes become hyphens, e.g. "12/AB\3" becomes "12-AB-3", before the
            // code is built.
            anumber = anumber.replace("/","-");
            anumber = anumber.replace("\\","-");

            // With anumber "12-AB": STUDENT gives "12-AB", F gives "12-AB-F", T gives "T12-AB", A
            // gives "12-AB-A"; only the STUDENT, F and M cases trim whitespace.
            if(Common.photyType.equalsIgnoreCase("STUDENT")){
                userCode = anumber.trim();
            }else if(Common.photyType.equalsIgnoreCase("F")){
                userCode = anumber.trim() + "-F";
            }else if(Common.photyType.equalsIgnoreCase("M")){
                userCode = anumber.trim() + "-M";
            }else if(Common.photyType.equalsIgnoreCase("T")){
                userCode = "T" + anumber;
            }else if(Common.photyType.equalsIgnoreCase("A")){
                userCode = anumber + "-A";
            }else if(Common.photyType.equalsIgnoreCase("G")){
                userCode = anumber + "-G";
            }


            iv_crop_ok = (ImageView) view.findViewById(R.id.iv_crop_ok);
            iv_back = (ImageView) view.findViewById(R.id.iv_back);
            iv_crop_cancel = (ImageView)view.findViewById(R.id.iv_crop_cancel);


            // An empty URI argument reports failure and finishes the host activity through
            // cropFailed.
            if (getArguments().getString(EXTRA_IMAGE_URI).equalsIgnoreCase(null) || getArguments().getString(EXTRA_IMAGE_URI).equalsIgnoreCase("")) {
                cropFailed();
            }
            bundle = new Bundle();
            // When the intent has no such extra, the crop box keeps a fixed ratio.
            isFixedAspectRatio = getActivity().getIntent().getBooleanExtra(FIXED_ASPECT_RATIO, true);
            mAspectRatioX = getActivity().getIntent().getIntExtra(EXTRA_ASPECT_RATIO_X, DEFAULT_ASPECT_RATIO_VALUES);
            mAspectRatioY = getActivity().getIntent().getIntExtra(EXTRA_ASPECT_RATIO_Y, DEFAULT_ASPECT_RATIO_VALUES);

            Uri imageUri = Uri.parse(getArguments().getString(EXTRA_IMAGE_URI));

            mCropImageView = (CropImageView) view.findViewById(R.id.CropImageView);
            mCropImageView.setFixedAspectRatio(isFixedAspectRatio);
            // The whole crop view is drawn enlarged, 1.5 times wide and 1.4 times high.
            mCropImageView.setScaleX(1.5f);
            mCropImageView.setScaleY(1.4f);
            mCropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);

            // When the fragment is re-created from saved state, the image load is not started
            // again.
            if (savedInstanceState == null) {
                mCropImageView.setImageUriAsync(imageUri);
            }

            iv_crop_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result arrives in onGetCroppedImageComplete, which only runs while the
                    // listener set in onStart is attached.
                    mCropImageView.getCroppedImageAsync(mCropImageView.getCropShape(),0,0);
                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStackImmediate();
                }
            });

            iv_crop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the same message as cropFailed, but only pops the back stack and
                    // leaves the activity running.
                    Toast.makeText(mCropImageView.getContext(), "Image crop failed", Toast.LENGTH_LONG).show();
                    getFragmentManager().popBackStackImmediate();
                }
            });
        }
        return view;
    }

    /**
     * Ends the whole host activity with RESULT_CANCELED instead of returning to the previous
     * fragment.
     */
    private void cropFailed() {
        // failed tell the user that crop failed
        Toast.makeText(getContext(), "Image crop failed", Toast.LENGTH_LONG).show();
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and cleared in onStop, so a load or crop that finishes while the
        // fragment is stopped reaches no listener.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnGetCroppedImageCompleteListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnGetCroppedImageCompleteListener(null);
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // A load error only shows a toast; the fragment stays open.
        if (error != null) {
            Toast.makeText(mCropImageView.getContext(), "Unable to load image", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap cropped, Exception error) {
        // On success the crop is saved and then uploaded; an IOException from closing the file
        // stream ends in cropFailed.
        if (error == null) {
            croppedImage = cropped;
            try {
                path = saveToInternalStorage(getContext(), croppedImage);
                // The file name here must match the one written by saveToInternalStorage.
                uploadImage(new File(path, "image.jpg").getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                cropFailed();
            }
        } else {
            cropFailed();
        }
    }

    /**
     * Replaces whatever is in fragment_container and optionally pushes it on the back stack.
     * commitAllowingStateLoss lets the commit go through even after state was saved, as can happen
     * when the upload callback arrives late. Any exception, such as a null fragment manager after
     * detach, is printed and swallowed.
     */
    public void changeFragment(Fragment targetFragment, boolean needsToBeSaved, String name, String tag) {
        try{
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, targetFragment, tag);
            if (needsToBeSaved) {
                fragmentTransaction.addToBackStack(name);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Every call writes the same "image.jpg" in the app's private "imageDir" directory, which
     * getDir creates if needed, replacing the previous image.
     */
    private String saveToInternalStorage(Context context, Bitmap bitmapImage) throws IOException {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath=new File(directory,"image.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Scaled to exactly 300x400 whatever the crop's shape, so a crop of another ratio is
            // stretched; false skips filtering. The JPEG is then written at quality 40.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapImage, 300, 400, false);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        return directory.getAbsolutePath();
    }


    public void uploadImage(String path){

        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
        Log.i("uploadimageurl",body+userCode);
        // enqueue runs the request off the calling thread; Retrofit on Android delivers these
        // callbacks on the main thread.
        Call<ResponseBody> call = userClient.uploadProfile("Bearer "+accesstoken,userCode,"I",body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("responce",String.valueOf(response));
                if(response.isSuccessful()){
                    // The flag is set only on a successful response.
                    Common.checkUpdate = true;
                    Toast.makeText(HomeActivity.context1, "Profile Upload Successfully", Toast.LENGTH_SHORT).show();
                    // For STUDENT, F, M, A or G photos, only usertype "1" or "5" navigates, back
                    // to EditProfile or Home depending on Common.goBackType.
                    if (Common.photyType.equalsIgnoreCase("STUDENT") || Common.photyType.equalsIgnoreCase("F")|| Common.photyType.equalsIgnoreCase("M") || Common.photyType.equalsIgnoreCase("A")|| Common.photyType.equalsIgnoreCase("G")) {

                        if (usertype.equalsIgnoreCase("1")  || usertype.equalsIgnoreCase("5")) {
                            if (Common.goBackType.equalsIgnoreCase("EditProfile")) {
                                EditProfileFragment editProfileFragment = new EditProfileFragment();
                                changeFragment(editProfileFragment, true, "EditProfileFragment", "EditProfileFragment");
                            } else {
                                HomeFragment homeFragment = new HomeFragment();
                                changeFragment(homeFragment, true, "HomeFragment", "HomeFragment");
                            }
                        }
                    } else if(Common.photyType.equalsIgnoreCase("T")) {
                        // For T photos, this list of usertypes goes to the staff library home and
                        // the next list to staff home. Any other combination shows the toast but
                        // stays on the crop screen.
                        if (usertype.equalsIgnoreCase("2") || usertype.equalsIgnoreCase("3") || usertype.equalsIgnoreCase("4") || usertype.equalsIgnoreCase("7") || usertype.equalsIgnoreCase("19") || usertype.equalsIgnoreCase("20") ||
                                usertype.equalsIgnoreCase("22") || usertype.equalsIgnoreCase("24")  || usertype.equalsIgnoreCase("25")  || usertype.equalsIgnoreCase("26") || usertype.equalsIgnoreCase("27")
                                || usertype.equalsIgnoreCase("28") || usertype.equalsIgnoreCase("29")  || usertype.equalsIgnoreCase("30")) {
                            StaffLibraryHomeFragment staffLibHomeFragment = new StaffLibraryHomeFragment();
                            changeFragment(staffLibHomeFragment, true, "Staff Lib", "Staff Lib");
                        } else if (usertype.equalsIgnoreCase("6") || usertype.equalsIgnoreCase("9") || usertype.equalsIgnoreCase("15") || usertype.equalsIgnoreCase("16") || usertype.equalsIgnoreCase("18")
                                || usertype.equalsIgnoreCase("23") || usertype.equalsIgnoreCase("8")  || usertype.equalsIgnoreCase("10")  || usertype.equalsIgnoreCase("11") || usertype.equalsIgnoreCase("12")
                                 || usertype.equalsIgnoreCase("13") || usertype.equalsIgnoreCase("14") || usertype.equalsIgnoreCase("17")) {
                            StaffHomeFragment homeFragment1 = new StaffHomeFragment();
                            changeFragment(homeFragment1, true, "Home Staff", "Home Staff");
                        }
                    }
                }else{
                    // A non-2xx response only shows a message; the crop screen stays open.
                    Toast.makeText(HomeActivity.context1,"Something went wrong !!",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and failures to build the request land here and are reported the
                // same way.
                Toast.makeText(HomeActivity.context1,"Something went wrong !!",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
