/*
 * A RecyclerView adapter that lists circulars, each row showing a title, a reformatted entry date
 * and a description, plus a file icon or image preview when the item carries a file. Tapping the
 * icon of a pdf or doc opens a local copy from the IMS_APP folder on external storage through a
 * FileProvider URI, while a jpg opens full-screen in a dialog. The row button downloads the file
 * with Retrofit and writes it into that same folder. Both download and open name the file by the
 * last segment of its server path, so a pdf or doc opens only after it has been downloaded.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.CircularFragment;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.CircularModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CircularAdapter  extends  RecyclerView.Adapter<CircularAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * Holds the file path of the item bound most recently and is overwritten on every bind; only
     * the jpg preview load in the same bind reads it.
     */
    String link;
    List<CircularModel> feedItemList;


    public CircularAdapter( Context context,  List<CircularModel> secondList){
        this.mContext=context;
        this.feedItemList=secondList;
}


    /**
     * Caches the views of one item_assignment row; l1 is the container holding the file icon, and
     * it is hidden for items without a file.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public  TextView textView, texttitle, textwork;
        public ImageView imageView;
        public Button button1;
        public RelativeLayout l1;

        public RecyclerViewHolder(View view) {
            super(view);
            l1=view.findViewById(R.id.l1);
            textView = view.findViewById(R.id.textView);
            texttitle = view.findViewById(R.id.textView2);
            textwork = view.findViewById(R.id.textView3);
            imageView = view.findViewById(R.id.imageView2);
            button1 = view.findViewById(R.id.button3);




        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_assignment, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final CircularModel feedItem = feedItemList.get(position);
        holder.texttitle.setText(feedItem.getTitle());
        // The stored entry date is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and shown as day,
        // short month name and year.
        holder.textView.setText(CircularFragment.formateDateFromstring( "yyyy-MM-dd'T'HH:mm:ss","dd MMM, yyyy", feedItem.getEntryDate()));
        link =feedItem.getFilePath();

        Boolean s1 = feedItem.getIsFile();

        String s = feedItem.getFileType();
        String s2 = feedItem.getDescription();


        // getIsFile decides between the file layout and the text-only layout; the file type is
        // compared against three icon-path strings, not a MIME type.
        if (s1.equals(true)) {
            // A recycled holder may still have a Picasso load pending from an earlier jpg row, and
            // cancelling it stops that image from replacing the pdf or doc icon set below.
            Picasso.get().cancelRequest(holder.imageView);
            switch (s) {
                case "img/pdf.png":
                    holder.l1.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.pdf_image);

                    // matches("") is true only for an exact empty string, so a description of
                    // blanks still shows.
                    if (s2.matches("")) {
                        holder.textwork.setVisibility(View.GONE);
                        holder.textwork.setText("");
                    } else {
                        holder.textwork.setVisibility(View.VISIBLE);
                        holder.textwork.setText(s2);
                    }

                    break;
                case "img/doc.png":
                    holder.l1.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.doc_image);

                    if (s2.matches("")) {
                        holder.textwork.setVisibility(View.GONE);
                        holder.textwork.setText("");
                    } else {
                        holder.textwork.setVisibility(View.VISIBLE);
                        holder.textwork.setText(s2);
                    }
                    break;
                case "img/jpg.png":
                    holder.l1.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.jpg_icon);

                    if (s2.matches("")) {
                        holder.textwork.setVisibility(View.GONE);
                        holder.textwork.setText("");
                    } else {
                        holder.textwork.setVisibility(View.VISIBLE);
                        holder.textwork.setText(s2);
                    }
                    // The real image is fetched from the item's path, skipping both the HTTP cache
                    // and Picasso's memory cache; jpg_icon stays visible until it arrives.
                    Picasso.get().load(link).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.jpg_icon).into(holder.imageView);
                    break;
            }
        } else {
            // For items without a file the icon container is hidden and the description is shown
            // even when it is empty.
            holder.l1.setVisibility(View.GONE);
            holder.textwork.setVisibility(View.VISIBLE);
            holder.textwork.setText(s2);

        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type and path are re-read from the list at click time using the position
                // captured at bind time, rather than taken from the bind-time locals or the shared
                // link field.
                String s = feedItemList.get(position).getFileType();
                String s1 = feedItemList.get(position).getFilePath();

                switch (s) {
                    // Both pdf and doc go to getfile, which opens the downloaded local copy rather
                    // than the remote file.
                    case "img/pdf.png":
                        getfile(s1);
                        break;
                    case "img/doc.png":
                        getfile(s1);
                        break;
                    case "img/jpg.png":

                        // The preview uses a full-screen dialog with a zoomable PhotoView, and the
                        // back icon in that layout is the only control wired here to dismiss it.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        View view2 = LayoutInflater.from(mContext).inflate(
                                R.layout.preview_image, null);
                        builder.setView(view2);

                        PhotoView photoView =(PhotoView) view2.findViewById(R.id.iv_preview_image);
                        ImageView back = view2.findViewById(R.id.iv_back_image);
                        Picasso.get().load(s1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.loading_image).into(photoView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });

                        break;
                }

            }
        });

        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String p1 = feedItemList.get(position).getFilePath();
                // The local file name is everything after the last '/', so a path such as
                // uploads/notice.pdf is saved as notice.pdf, the same rule getfile uses to find
                // it.
                String extension = p1.substring(p1.lastIndexOf('/') + 1);
                download(p1, extension);
            }
        });

    }




    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }
    /**
     * open file
     */

    private void getfile(String filepath) {
        // Rebuilds the name under which download saved the file, then looks for it in the IMS_APP
        // folder on external storage.
        String extension = filepath.substring(filepath.lastIndexOf('/') + 1);

        File file = Environment.getExternalStorageDirectory();
        File file1 = new File(file.getAbsolutePath() + "/IMS_APP/" + extension);
        if (file1.exists()) {

            // The content URI authority is the app package name plus ".provider", which
            // FileProvider must recognise for the file's location.
            Uri outputFileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file1);

            // Read permission on the content URI is granted to each activity able to handle the
            // view intent, so whichever app is picked in the chooser can open the file.
            mContext.grantUriPermission(mContext.getPackageName(), outputFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent i = new Intent(Intent.ACTION_VIEW, outputFileUri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // At this point the intent carries only the URI, so the handler lookup matches on the
            // URI alone, before the MIME type is set.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, outputFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The MIME type is looked up from everything after the last '.', so a name like
            // "a.b.pdf" yields "pdf".
            i.setDataAndType(outputFileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file1.getName().substring(file1.getName().lastIndexOf(".") + 1)));
            Intent chooserIntent = Intent.createChooser(i, "Select App To Open File");
            // The chooser is started only if the base intent resolves to some activity; otherwise
            // a toast reports that no app can open the file.
            if (i.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(chooserIntent);
            } else {
                Toast.makeText(mContext, "No App To Open", Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(mContext, "Download File First", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * download file
     */

    private void download(String filepath, final String filename) {
        // A Retrofit client is built on each download, and the stored file path is passed to
        // downloadFile relative to the fixed base URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://school-app.example/ver32/").addConverterFactory(GsonConverterFactory.create()).build();
        UserClient getResponse = retrofit.create(UserClient.class);
        Call<ResponseBody> call = getResponse.downloadFile(filepath);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful HTTP status leads to writing; any other status produces no
                // message.
                if (response.isSuccessful()) {
                    if (writeResponseBodyToDisk(response.body(), filename)) {
                        Toast.makeText(mContext, "Download Complete", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Download Fail", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The toast text includes the throwable's string form.
                Toast.makeText(mContext, "Fail" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * write on storage
     */

    private boolean writeResponseBodyToDisk(ResponseBody body, String filename) {
        // The outer try exists because closing the streams in the inner finally can throw an
        // IOException, which is caught here and turned into false.
        try {
            File mediaStorageDir = null;

            // When storage is not mounted the folder stays null, and new File(null, filename)
            // treats the file name alone as the path.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                File sdCard = Environment.getExternalStorageDirectory();
                mediaStorageDir = new File(sdCard.getAbsolutePath() + "/IMS_APP/");
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

            } else {
                Toast.makeText(mContext, "not created.", Toast.LENGTH_SHORT).show();
            }
            File outputFile = new File(mediaStorageDir, filename);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The body is copied in 4096-byte chunks until read returns -1; each chunk writes
                // only the bytes actually read.
                byte[] fileReader = new byte[4096];
                // contentLength can be -1 when the size is unknown; it is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded = fileSizeDownloaded + read;
                    Log.d("ContentValues", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // The true result stands only if both streams then close cleanly, because an
                // exception thrown in finally replaces the pending return and the outer catch
                // yields false.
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
