/*
 * Shows homework attachments, given as an array of URLs, in a RecyclerView and picks each
 * thumbnail from the file extension after the last dot. Tapping a jpg or jpeg opens a full-screen,
 * zoomable preview dialog; doc, docx and pdf URLs are handed to DownloadTask. A private chain also
 * lives here. getfile opens a copy stored in the IMS_APP folder on external storage, or else calls
 * download. download fetches the file through Retrofit, and writeResponseBodyToDisk saves it under
 * the same name so that getfile finds it on a later pass.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.utility.DownloadTask;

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

/**
 * The position i is the index into feedItemList for both binding and the tap handler.
 */
public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.RecyclerViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    String [] feedItemList;
    Context mContext;
    View view;

    public HomeworkAdapter(Context mContext, String [] feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each new row is also stored in the view field, which only ever holds the last one
        // inflated.
        view = LayoutInflater.from(mContext).inflate(R.layout.homework_adapter,null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, final int i) {
        // For "a/b/notes.v2.pdf" the name is "notes.v2.pdf" and the type "pdf". A name with no dot
        // gives lastIndexOf -1, so the whole name becomes the type and the row gets no image.
        // Matching is case-sensitive, so "JPG" falls through too.
        String Url = feedItemList[i];
        final String fileName = Url.substring(Url.lastIndexOf('/')+1);
        String fileType = fileName.substring(fileName.lastIndexOf('.')+1);

        //image viewing and coding start here....

        if(fileType.matches("jpg") || fileType.matches("jpeg")){
            viewHolder.imageView.setVisibility(View.VISIBLE);

            // Both caches are skipped, so the image is fetched again on every bind; the jpg icon
            // shows until it arrives.
            Picasso.get()
                    .load(Url)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.jpg_icon)
                    .into(viewHolder.imageView);
        }else{
            // Any type other than pdf, doc or docx shows no image.
            Picasso.get().cancelRequest(viewHolder.imageView);
            // The cancel comes first so that a jpg load still pending from this holder's earlier
            // binding cannot overwrite the icon once the holder is recycled.
            if(fileType.matches("pdf")){
                viewHolder.imageView.setImageResource(R.drawable.pdf_image);
            }else if(fileType.matches("docx") || fileType.matches("doc")){
                viewHolder.imageView.setImageResource(R.drawable.doc_image);
            }else{
                viewHolder.imageView.setImageDrawable(null);
            }
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }

        // Full screen view function start here!

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String Url = feedItemList[i];
                Log.i("cxzczczxcxczc", Url);
                String fileName = Url.substring(Url.lastIndexOf('/')+1);
                String fileType = fileName.substring(fileName.lastIndexOf('.')+1);

                switch (fileType){
                    case "jpg":{
                        // The fullscreen device theme makes the preview fill the screen, and
                        // PhotoView lets the user zoom it.
                        AlertDialog.Builder builders = new AlertDialog.Builder(mContext,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        LayoutInflater layoutInflater=LayoutInflater.from(mContext);
                        View layoutView=layoutInflater.inflate(R.layout.preview_image,null);
                        builders.setView(layoutView);
                        final PhotoView  pre_image = layoutView.findViewById(R.id.iv_preview_image);
                        final ProgressBar preview_progress = layoutView.findViewById(R.id.progressBar_pre);
                        final ImageView backBtn = layoutView.findViewById(R.id.iv_back_image);

                            // NO_CACHE plus NO_STORE neither reads nor fills Picasso's memory
                            // cache, and the network policy skips the disk cache, so every preview
                            // is downloaded anew.
                            Picasso.get().load(Url)
                                .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(pre_image);

                        // The back button's listener needs the created dialog, so it is attached
                        // only after create.
                        final AlertDialog alertDialog = builders.create();
                        alertDialog.show();
                        backBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        break;
                    }

                    // Same preview as the jpg case.
                    case "jpeg":{
                        AlertDialog.Builder builders = new AlertDialog.Builder(mContext,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                        LayoutInflater layoutInflater=LayoutInflater.from(mContext);
                        View layoutView=layoutInflater.inflate(R.layout.preview_image,null);
                        builders.setView(layoutView);
                        final PhotoView  pre_image = layoutView.findViewById(R.id.iv_preview_image);
                        final ProgressBar preview_progress = layoutView.findViewById(R.id.progressBar_pre);
                        final ImageView backBtn = layoutView.findViewById(R.id.iv_back_image);

                        Picasso.get().load(Url)
                                .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                               .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(pre_image);

                        final AlertDialog alertDialog = builders.create();
                        alertDialog.show();
                        backBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        break;
                    }
                    // doc, docx and pdf all go the same way: a DownloadTask built from the context
                    // and URL, with no reference kept.
                    case "doc":{
                        new DownloadTask(mContext, Url);
                        break;
                    }
                    case "docx" :{
                        new DownloadTask(mContext, Url);
                        break;
                    }
                    case "pdf":{
                        new DownloadTask(mContext, Url);
                        break;
                    }
                }

            }
        });
}
    /**
     * Looks up both views once per holder, so rebinding a recycled row avoids findViewById.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_hwfile);
            textView = (TextView) itemView.findViewById(R.id.tx_hwfilename);
        }
    }
    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.length : 0);
    }
    /**
     * Looks for the file under the last URL segment in IMS_APP; if present it opens it through an
     * app chooser, otherwise it starts a download.
     */
    private void getfile(String Url) {


        String fileName = Url.substring(Url.lastIndexOf('/')+1);

        File f = Environment.getExternalStorageDirectory();
        // For a URL ending "hw/notes.pdf" this checks <external storage>/IMS_APP/notes.pdf, the
        // same path writeResponseBodyToDisk writes to.
        File file = new File(f.getAbsolutePath()+"/IMS_APP/"+fileName);
        if (file.exists()) {

            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException if no FileProvider with that authority covers this file.
            Uri path = FileProvider.getUriForFile(this.mContext, mContext.getPackageName() + ".provider", file);
            mContext.grantUriPermission(mContext.getPackageName(), path,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW,path);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // A content URI is readable by other apps only with a grant, so each activity able to
            // handle the view intent gets read permission.
            List<ResolveInfo> resInfoList = this.mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                this.mContext.grantUriPermission(packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            // The MIME type uses the text after the last dot, so "a.b.pdf" looks up "pdf".
            intent.setDataAndType(path, myMime.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1)));
            // The chooser is started only if some activity resolves the typed intent; otherwise a
            // Toast says no app can open it.
            Intent target = Intent.createChooser(intent, "Select App To Open File");
            if(intent.resolveActivity(mContext.getPackageManager())!= null){
                mContext.startActivity(target);
            }else {
                Toast.makeText(mContext, "No App To Open",Toast.LENGTH_SHORT).show();
            }
        }else{
            if (file.exists()) {

                Uri path = FileProvider.getUriForFile(this.mContext, mContext.getPackageName() + ".provider", file);
                mContext.grantUriPermission(mContext.getPackageName(), path,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent intent = new Intent(Intent.ACTION_VIEW,path);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                List<ResolveInfo> resInfoList = this.mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    this.mContext.grantUriPermission(packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                intent.setDataAndType(path, myMime.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1)));
                Intent target = Intent.createChooser(intent, "Select App To Open File");
                if(intent.resolveActivity(mContext.getPackageManager())!= null){
                    mContext.startActivity(target);
                }else {
                    Toast.makeText(mContext, "No App To Open",Toast.LENGTH_SHORT).show();
                }
            } else{
                // Reached when the file is still absent, so the user is told to wait while it
                // downloads.
                Toast.makeText(mContext, "Downloading File Please Wait!", Toast.LENGTH_SHORT).show();

                download(Url,fileName);
            }

        }

    }
    private void download(String url, final String filename){
        // A new Retrofit client is built per download; the url is passed to
        // UserClient.downloadFile as given.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://schoolportal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        UserClient downloadService = retrofit.create(UserClient.class);

        Call<ResponseBody> call = downloadService.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            // Retrofit on Android runs these callbacks on the main thread, so the Toasts show
            // directly; the disk write called here runs there too.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // A non-2xx response produces no message at all.
                if (response.isSuccessful()) {
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(),filename);

                    if(writtenToDisk){
                        Toast.makeText(mContext, "Download Complete", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, "Download Fail", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Toast text appends the Throwable's toString to "Fail".
                Toast.makeText(mContext, "Fail"+t, Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Returns true only once the whole body has been copied and flushed; an IOException from
     * opening, copying or closing returns false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body,String filename) {
        try {
            File appFile = null;
            String state = Environment.getExternalStorageState();

            // If storage is not mounted, appFile stays null, and new File(null, filename) names a
            // bare relative path.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // We can read and write the media
                File f = Environment.getExternalStorageDirectory();
                appFile = new File(f.getAbsolutePath()+"/IMS_APP/");
                if (!appFile.exists()){

                    // The mkdirs result is not checked; if the folder is missing, FileOutputStream
                    // throws FileNotFoundException, an IOException, and the method returns false.
                    appFile.mkdirs();
                }
            } else {
                // Something else is wrong. It may be one of many other states, but all we need
                // to know is we can neither read nor write
                Toast.makeText(mContext,"not created.",Toast.LENGTH_SHORT).show();
            }

            File filess = null;
            filess = new File(appFile,filename);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Each read fills at most 4096 bytes, so a 10,000-byte body needs at least three
                // writes, for example 4096, 4096 and 1808, before read returns -1.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(filess);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // An exception from close here replaces the pending true and reaches the outer
                // catch, so a file that failed to close reports false.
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
