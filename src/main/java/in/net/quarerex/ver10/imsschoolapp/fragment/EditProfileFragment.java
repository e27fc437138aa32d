package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The user's own photos from the user's details: for a student or parent the student's, father's,
 * mother's, guardian's and attendant's, for staff their own. "Change" takes a picture from the
 * gallery or the camera and opens CropImageFragment for that photo type (Common.photyType), which
 * uploads it and comes back here (Common.goBackType "EditProfile").
 */
public class EditProfileFragment extends Fragment {
    /**
     * Request codes that tell the two pickers apart in onActivityResult; the only requirement on
     * their values is that they differ.
     */
    static final int GALLERY = 1, CAMERA = 2;
    View view;
    LinearLayout photos;
    TextView tv_name;
    SharedPreferences sharedPreferences;
    /**
     * Read once, when the view is first built, and kept for the life of this instance.
     */
    String accesstoken, sessionid, usertype;
    /**
     * The type of the row whose "Change" was pressed last. It is empty until then and is copied to
     * Common.photyType only when a picture comes back.
     */
    String photoType = "";

    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field and reused, so returning from the crop screen through the
        // back stack shows the existing rows instead of inflating the screen again and adding
        // every row a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
            // Uses HomeActivity's static context rather than this fragment's own, so
            // HomeActivity's onCreate must already have run.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            photos = view.findViewById(R.id.photos);
            tv_name = view.findViewById(R.id.tv_name);
            // The back arrow goes through the activity's back handling, which pops this screen off
            // the back stack.
            view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            // Runs once per kept view, because it sits inside the null check.
            getPhotos();
        }
        return view;
    }

    /** Loads the user's details and lists a row for each photo they give. */
    void getPhotos() {
        userClient.getuserdetails("Bearer " + accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                // The reply can arrive after the fragment has left its activity, and without a
                // context there is nothing to show it in.
                if (getContext() == null) {
                    return;
                }
                UserDetailModel user = response.body();
                if (user == null) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                } else if (usertype.equals("1") || usertype.equals("5")) {
                    tv_name.setText(user.getFirstName() + " " + user.getLastName() + " (" + user.getAdmissionNumber() + ")");
                    // Each type string travels unchanged through photoType and Common.photyType to
                    // CropImageFragment.
                    addPhoto("Student photo", user.getImageUrl(), "STUDENT");
                    addPhoto("Father's photo", user.getFatherImageUrl(), "F");
                    addPhoto("Mother's photo", user.getMotherImageUrl(), "M");
                    addPhoto("Guardian's photo", user.getGuardianImageUrl(), "G");
                    addPhoto("Attendant's photo", user.getAttendantImageUrl(), "A");
                } else {
                    tv_name.setText(user.getStaff_FIRSTNAME() + " " + user.getStaff_LASTNAME());
                    addPhoto("Staff photo", user.getImageUrl(), "T");
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A row with the photo at url (fetched anew, as an upload replaces it) and its "Change" button. */
    void addPhoto(String name, String url, final String type) {
        // A person with no photo gets no row, so a family without a guardian photo shows at most
        // four rows.
        if (url == null || url.equals("")) {
            return;
        }
        // Inflated against photos to get its layout parameters but not attached yet (false);
        // addView at the end attaches it.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_photo, photos, false);
        ((TextView) row.findViewById(R.id.tv_photo_name)).setText(name);
        // Both cache policies are needed, because MemoryPolicy alone would still let the disk
        // cache serve the old copy. The placeholder and the error image share one drawable.
        Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.no_image_available).error(R.drawable.no_image_available)
                .into((ImageView) row.findViewById(R.id.iv_photo));
        row.findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered before the dialog opens, because the picture arrives later in
                // onActivityResult, which cannot otherwise tell which row was pressed.
                photoType = type;
                pickImage();
            }
        });
        photos.addView(row);
    }

    void pickImage() {
        new AlertDialog.Builder(getContext()).setTitle("Take the photo from")
                .setItems(new String[]{"Gallery", "Camera"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 means Gallery, and any other
                        // value means Camera.
                        if (which == 0) {
                            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
                        } else {
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, ends here with nothing changed;
        // photoType keeps its value for the next try.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // For the gallery this is the picked image. For the camera it is replaced below by a file
        // written from the returned bitmap.
        Uri uri = data.getData();
        if (requestCode == CAMERA) {
            // Without EXTRA_OUTPUT the camera hands back its picture as the "data" extra.
            File file = new File(getContext().getCacheDir(), "camera.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Toast.makeText(getContext(), "Unable to load image", Toast.LENGTH_SHORT).show();
                return;
            }
            // A file URI pointing at the freshly written cache file.
            uri = Uri.fromFile(file);
        }
        // A gallery reply without data leaves uri null, and then nothing is opened.
        if (uri != null) {
            cropImage(uri);
        }
    }

    /** Opens the crop screen, which uploads the photo of photoType for the logged-in user. */
    void cropImage(Uri uri) {
        // These statics are process-wide, so they hold whatever the most recent call to cropImage
        // stored there.
        Common.photyType = photoType;
        Common.goBackType = "EditProfile";
        Bundle bundle = new Bundle();
        // The key is CropImageFragment's own constant, so the writer and the reader cannot
        // disagree on its name.
        bundle.putString(CropImageFragment.EXTRA_IMAGE_URI, uri.toString());
        Fragment fragment = new CropImageFragment();
        // Pushed on the back stack under "Crop Image", so back from the crop screen returns to
        // this fragment and its kept view.
        fragment.setArguments(bundle);
        ((AddFragmentCallBackNew) getActivity()).changeFragment(fragment, true, "Crop Image", "Crop Image");
    }
}
