/*
 * Shows a list of attached report files, each given as a URL or path string, and picks a thumbnail
 * from the text after the last dot of the file name. JPEG items are loaded into the thumbnail with
 * Picasso. Every other item is fetched through Retrofit each time it is bound and written into an
 * IMS_APP folder at the external storage root. Tapping an image opens a full-screen zoomable
 * preview. Tapping a pdf, doc or docx calls getfile, which opens the saved copy through a
 * FileProvider URI and an app chooser, or downloads it again if no copy exists yet. download and
 * getfile find the same local file because both name it after the part of the string that follows
 * the last '/'.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TeacherReportFileAttachAdapter extends RecyclerView.Adapter<TeacherReportFileAttachAdapter.RecyclerViewHolder> {
    /**
     * mContext inflates rows and dialogs, shows toasts and starts activities. view only keeps the
     * row inflated most recently.
     */
    Context mContext;
    View view;

    /**
     * Each entry is passed unchanged both to Picasso and to downloadFile. A null array gives an
     * empty list through getItemCount.
     */
    String[] feedItemList;


    public TeacherReportFileAttachAdapter(Context context, String[] feedItemList) {
        this.mContext = context;
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters that the row's root declares in XML are not
        // applied by the RecyclerView.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_report_attach_file_adapter, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {


        String filename = feedItemList[position];
        String sub1 = filename.substring(filename.lastIndexOf('/') + 1);
        String sub = sub1.substring(sub1.lastIndexOf('.') + 1);

        // Images are shown directly; other files are downloaded to local storage
        Picasso.get().cancelRequest(holder.imageView);
        switch (sub) {
            case ("jpg"):
            case ("jpeg"):
                // Both NO_CACHE policies make Picasso refetch the image on every bind. The jpg
                // icon shows until the image arrives.
                Picasso.get().load(filename).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.jpg_icon).into(holder.imageView);

                break;
            case ("pdf"):
                holder.imageView.setImageResource(R.drawable.pdf_image);
                // The download starts on every bind, so scrolling a row back into view fetches the
                // file again and overwrites the saved copy.
                download(filename, sub1);

                break;
            case ("docx"):
            case ("doc"):
                holder.imageView.setImageResource(R.drawable.doc_image);
                download(filename, sub1);

                break;
            default:
                // Clearing the drawable stops a recycled holder from keeping the previous row's
                // icon.
                holder.imageView.setImageDrawable(null);
                download(filename, sub1);

                break;
        }

        // The listener is attached again on each bind and reads the list through the position
        // captured at bind time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filename1 = feedItemList[position];
                String sub2 = filename1.substring(filename1.lastIndexOf('/') + 1);
                String extension = sub2.substring(sub2.lastIndexOf('.') + 1);
                int id;
                // The extension is mapped to an id. -1 has no case below, so tapping any other
                // file type does nothing.
                switch (extension) {
                    case "jpg":
                    case "jpeg":
                        id = 0;
                        break;
                    case "pdf":
                        id = 1;
                        break;
                    case "doc":
                        id = 2;
                        break;
                    case "docx":
                        id = 3;
                        break;
                    default:
                        id = -1;
                        break;
                }
                switch (id) {
                    case 0:
                        // The full-screen theme makes the preview cover the whole screen.
                        // PhotoView provides pinch zoom.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        View view2 = LayoutInflater.from(mContext).inflate(R.layout.preview_image, null);
                        builder.setView(view2);
                        final PhotoView photoView = (PhotoView) view2.findViewById(R.id.iv_preview_image);

                        final ImageView b_exit = (ImageView) view2.findViewById(R.id.iv_back_image);
                        final ProgressBar progressBar = view2.findViewById(R.id.progressBar_pre);

                        // The progress bar is hidden only on success. On error it stays visible
                        // and a toast is shown instead.
                        Picasso.get().load(filename1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(photoView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                Toast.makeText(mContext, "Error in image loading ! Try Again", Toast.LENGTH_SHORT).show();
                            }
                        });

                        // The dialog is shown while Picasso may still be loading. The back image
                        // dismisses it.
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        b_exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });


                        break;
                    // pdf, doc and docx are all handled by getfile, which either opens the saved
                    // file or starts a new download.
                    case 1:
                        getfile(filename1);
                        break;
                    case 2:
                        getfile(filename1);
                        break;
                    case 3:
                        getfile(filename1);
                        break;
                }




            }

        });


    }

    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.length : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;


        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_thwfile);


        }
    }

    /**
     * Example: ".../uploads/marks.pdf" is looked up as IMS_APP/marks.pdf under the external
     * storage root, the same place writeResponseBodyToDisk writes it.
     */
    private void getfile(String ns) {
        String fname = ns.substring(ns.lastIndexOf('/') + 1);

        File mediaStorageDir = Environment.getExternalStorageDirectory();
        File file = new File(mediaStorageDir.getAbsolutePath() + "/IMS_APP/" + fname);
        if (file.exists()) {
            // FileProvider needs a provider declared with the authority "<package>.provider".
            // Otherwise getUriForFile throws.
            Uri pathf = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
            mContext.grantUriPermission(mContext.getPackageName(), pathf, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW, pathf);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Read access is granted to every activity that can view the URI, so whichever app the
            // user picks in the chooser can read the content URI.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, pathf, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }
            // This uses the last '.', like the lastIndexOf used elsewhere. So
            // "report.final.pdf" gives "pdf" for the MIME lookup.
            String fileExtension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            // getMimeTypeFromExtension returns null for an unknown extension, and the intent is
            // then sent with a null type.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            intent.setDataAndType(pathf, mimeType);
            Intent intent1 = Intent.createChooser(intent, "Select App To Open File");
            // The check runs on the inner intent, not on the chooser. If no app can handle the
            // file, only a toast is shown.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent1);

            } else {
                Toast.makeText(mContext, "No App To Open", Toast.LENGTH_SHORT).show();

            }

        } else if (file.exists()) {
            Uri pathf = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
            mContext.grantUriPermission(mContext.getPackageName(), pathf, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW, pathf);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, pathf, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }
            String fileExtension = file.getName().substring(file.getName().indexOf(".") + 1);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            intent.setDataAndType(pathf, mimeType);
            Intent intent1 = Intent.createChooser(intent, "Select App To Open File");
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent1);

            } else {
                Toast.makeText(mContext, "No App To Open", Toast.LENGTH_SHORT).show();

            }

        } else {
            // The file is not opened after this download finishes. The user has to tap again once
            // "Download Complete" appears.
            Toast.makeText(mContext, "Downloading File Please Wait!", Toast.LENGTH_SHORT).show();
            download(ns, fname);
        }
    }

    /**
     * A new Retrofit instance is built on every call. Retrofit on Android delivers these callbacks
     * on the main thread, so the disk write also runs there.
     */
    private void download(String ns, String fname) {

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://quarerex.com/ver32/").addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        UserClient userClient = retrofit.create(UserClient.class);

        Call<ResponseBody> call = userClient.downloadFile(ns);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // A response with an error status shows no message. Only a successful response is
                // written to disk.
                if (response.isSuccessful()) {
                    if(writeResponseBodyToDisk(response.body(),fname)){
                        Toast.makeText(mContext, "Download Complete",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(mContext, "Download Fail",Toast.LENGTH_SHORT).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("sdfsasdadadadad", "testing");
                Toast.makeText(mContext, "Download Fail",Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * Streams the body into IMS_APP/fname and overwrites any existing file. Returns true after the
     * flush and false on any IOException. The outer try also turns a failure while closing the
     * streams into false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fname) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The folder is created only when external storage reports MEDIA_MOUNTED.
                boolean isSDPresent = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
                String path = null;
                File directory = null;
                if (isSDPresent) {
                    File extern = Environment.getExternalStorageDirectory();
                    path = extern.getAbsolutePath() + "/IMS_APP/";
                    directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                } else {
                    Toast.makeText(mContext, "not created.", Toast.LENGTH_SHORT).show();
                }

                File futureStudioIconFile = new File(directory, fname);


                // Example: a 10000-byte body is read in chunks of at most 4096 bytes, for instance
                // 4096, 4096 and 1808.
                byte[] fileReader = new byte[4096];

                // contentLength can be -1 when the size is unknown. It is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 at end of stream. A return of 0 would just loop again.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("ContentValues", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

}
