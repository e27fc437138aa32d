/*
 * Loads one student by the admission number this screen was opened with, and once the lookup
 * answers fills the heading and the five photo rows through the parent's addPhoto. The student
 * found is kept in a field so that a later photo change can tell CropImageFragment2 whose photo it
 * is. That means a lookup must have succeeded before cropImage runs, because cropImage reads that
 * field.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's photos, for staff: the student of the Bundle's "admNo", looked up by admission
 * number, with a row for each photo the directory gives. "Change" takes a new one through
 * CropImageFragment2, which uploads it for that student and opens this screen again.
 */
public class EditProfileFragment2 extends EditProfileFragment {
    /**
     * Null until getPhotos gets a non-empty answer, and replaced on each later successful lookup.
     */
    StudentdetailModel student;

    @Override
    void getPhotos() {
        // The fragment must be given arguments that hold "admNo". The other query arguments are
        // sent as fixed values.
        String admNo = getArguments().getString("admNo");
        userClient.getdetailsbyadmno("Bearer " + accesstoken, sessionid, "0", "0", admNo, "1", "1").enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, Response<List<StudentdetailModel>> response) {
                List<StudentdetailModel> work = response.body();
                // A null body counts the same as an empty list. Retrofit gives a null body for a
                // non-2xx status. In both cases the heading, the rows and the student field stay
                // as they were.
                if (work == null || work.isEmpty()) {
                    Toast.makeText(HomeActivity.context1, "No Student Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first match is used when several students come back.
                student = work.get(0);
                tv_name.setText(student.getStudentName() + " (" + student.getAdmissionNumber() + "), "
                        + student.getClassname() + "-" + student.getSectionname());
                // Each row gets a label, the photo URL and a type code, and rows are added in this
                // order.
                addPhoto("Student photo", student.getImageUrl(), "STUDENT");
                addPhoto("Father's photo", student.getFatherImageUrl(), "F");
                addPhoto("Mother's photo", student.getMotherImageUrl(), "M");
                addPhoto("Guardian's photo", student.getGuardianImageUrl(), "G");
                addPhoto("Attendant's photo", student.getAttendantImageUrl(), "A");
            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    void cropImage(Uri uri) {
        // The type of the row being changed travels through Common rather than the Bundle, which
        // carries only the image path and the student's ids.
        Common.photyType = photoType;
        Bundle bundle = new Bundle();
        bundle.putString(CropImageFragment2.CROPPED_IMAGE_PATH, uri.toString());
        bundle.putString("admission_no", student.getAdmissionNumber());
        bundle.putString("student_id", student.getStudentId());
        Fragment fragment = new CropImageFragment2();
        fragment.setArguments(bundle);
        ((AddFragmentCallBackNew) getActivity()).changeFragment(fragment, true, "Crop Image", "Crop Image");
    }
}
