/*
 * Shows a PDF whose URL comes in the intent's "url" extra, keeping a copy in a "downloads" folder
 * under the app's private files, named after the URL's last path segment. onCreate works out that
 * name and path, then either shows a file that is already there or downloads it first with
 * PRDownloader. A progress dialog is shown while the download runs. A successful download leads
 * into the same viewPdf call. The close button, the toolbar's home arrow and back all return
 * RESULT_OK and finish.
 */
package hk.gov.elvador.app.presentation.info.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.barteksc.pdfviewer.PDFView;

import hk.gov.elvador.app.R;

import java.io.File;
import java.util.StringTokenizer;

public class TPdfViewActivity extends AppCompatActivity {

    private Button closeBtn;

    private String url = "";
    private String dirPath = "";
    private String fileName = "";
    private TextView titletv;
    private ProgressDialog loadingDialog=null;
    private int downloadId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfviewlayout);
        loadingDialog=new ProgressDialog(TPdfViewActivity.this);
        loadingDialog.setMessage(getString(R.string.loadingmessage));

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the extra is missing this is null, and the StringTokenizer in
        // processUrlAndGetFileName then throws a NullPointerException.
        url = getIntent().getStringExtra("url");
        fileName=processUrlAndGetFileName(url);
        dirPath=getFilesDir().getAbsolutePath() + File.separator + "downloads";

        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        titletv=findViewById(R.id.titletv);
        titletv.setText(fileName);
  // Only the file's existence is checked, so a file saved by an earlier visit is shown again
  // without being fetched.
  if(!new File(dirPath + File.separator + fileName).exists()){
         downLoadPdf();
  }else{
            viewPdf();
  }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here because a download listener may have left the dialog showing when the
        // activity goes away.
        loadingDialog.dismiss();
        // Zero is the field's starting value, so it means no download was ever started, and there
        // is nothing to cancel.
        if (downloadId != 0) {
            PRDownloader.cancel(downloadId);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void downLoadPdf(){
        // The returned id is kept for onDestroy. The dialog is shown on start or resume and
        // dismissed on pause, cancel, completion or error, while progress is only logged.
        downloadId = PRDownloader.download(url, dirPath,fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        loadingDialog.show();
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        loadingDialog.dismiss();
                    }
                }).setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }
        })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        Log.d("Download", "progress : " + progress.currentBytes + "/" + progress.totalBytes);


                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("Download", "progress complete.");

                        Log.d("Download", "progress : " + dirPath);
                        loadingDialog.dismiss();
                        // Rendering happens only on success. On error a toast is shown and the
                        // activity stays open with nothing loaded.
                        viewPdf();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        loadingDialog.dismiss();
                        Toast.makeText(TPdfViewActivity.this, R.string.msg_error_generic, Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Loads the file at dirPath/fileName with vertical scrolling, double-tap zoom and the first
     * page shown. Annotations, a password and a scroll handle are all turned off.
     */
    public void viewPdf(){
        PDFView pdfView=findViewById(R.id.pdfView);

        Log.d("MainActivity","path : "+ dirPath + File.separator + fileName);
        pdfView.fromFile(new File(dirPath + File.separator + fileName))
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)

                .password(null)
                .scrollHandle(null)
                .load();
    }
    /**
     * Keeps the last "/"-separated token. Empty tokens are skipped, so "a/b/" gives "b", and a
     * string with only slashes or no characters gives "".
     */
    public static String processUrlAndGetFileName(String url){
        StringTokenizer toks=new StringTokenizer(url,"/");

        String fileName="";
        while(toks.hasMoreElements()){
            fileName= (String) toks.nextElement();
        }
        return fileName;
    }
    /**
     * Back returns RESULT_OK, just like the close button, so callers cannot tell the two apart.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

}
