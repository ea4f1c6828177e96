/*
 * Shows the detail page for one point of interest and lets the user rate it and comment on it.
 * onCreate reads the intent extras to fill a header view: title, tags, expandable description,
 * first image and VR button. It then starts asynchronous Retrofit calls to a ratings service for
 * the comment list, the user's own rating and the average rating, and each result is applied to
 * the views through runOnUiThread. Posting a comment or photo needs a Facebook token from
 * PrefsWrapper; without one, a LoginFragment is shown and onSkipLoginClick handles the outcome.
 * The poiId field, the comment lists shared with the list adapter and the loading dialog are the
 * state these steps share, so poiId must be read before any request is made.
 */
package hk.gov.elvador.wke.myke;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Parallax.HKG.UnityPlayerActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;

import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.splash.LoginFragment;
import hk.gov.elvador.app.presentation.util.EkeUtils;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.map.LocationCategory;
import hk.gov.elvador.wke.myke.Adapter.WKE_CommentAdapter;
import hk.gov.elvador.wke.myke.Model.AverageRatingAPI;
import hk.gov.elvador.wke.myke.Model.AverageRatingAPIResponse;
import hk.gov.elvador.wke.myke.Model.Comment;
import hk.gov.elvador.wke.myke.Model.CommentAPI;
import hk.gov.elvador.wke.myke.Model.CommentInsertAPI;
import hk.gov.elvador.wke.myke.Model.CommentInsertResponse;
import hk.gov.elvador.wke.myke.Model.CommentResponse;
import hk.gov.elvador.wke.myke.Model.CommentResponseObject;
import hk.gov.elvador.wke.myke.Model.GetRatingAPI;
import hk.gov.elvador.wke.myke.Model.GetRatingResponse;
import hk.gov.elvador.wke.myke.Model.GetUserAPI;
import hk.gov.elvador.wke.myke.Model.GetUserResponse;
import hk.gov.elvador.wke.myke.Model.LoggedInUser;
import hk.gov.elvador.wke.myke.Model.PersonaFacebookFlowAPI;
import hk.gov.elvador.wke.myke.Model.PersonaFacebookFlowAPIResponse;
import hk.gov.elvador.wke.myke.Model.RatingInsertAPI;
import hk.gov.elvador.wke.myke.Model.RatingInsertAPIResponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WKE_DetailActivity extends BaseActivity implements LoginFragment.OnLoginCompleteListener {

    /**
     * Log tag used only by submitFacebookToken; the other log calls use their own literal tags.
     */
    private static final String TAG = "DEBUG";
    //----------------------------------- FIREBASE -----------------------------------------------
    protected FirebaseAnalytics mFirebaseAnalytics;
    Context context;
    Activity activity;
    private String androidId;
    /**
     * Filled from the "poi_id" extra in fillInformation (0 if the extra is absent) and sent with
     * every rating and comment request, so it must be set before those requests start.
     */
    private int poiId;
    /**
     * Backing list of the comment adapter; index 0 is always the COMMENT_HEADER item added by
     * initFakeComment, followed by at most ten comments and an optional SHOW_MORE item.
     */
    private ArrayList<Comment> commentArrayList = new ArrayList<Comment>();
    private WKE_CommentAdapter listAdapter;
    private ProgressDialog loadingDialog;
    private ListView listView;
    /**
     * Holds comments beyond the first ten until the SHOW_MORE row is tapped or expanded is already
     * true.
     */
    private ArrayList<Comment> expandCommentArrayList = new ArrayList<Comment>();
    /**
     * Photo chosen for the next comment; set in onActivityResult, sent by sendCommentToServers and
     * reset to null by removeCommentImage.
     */
    private Uri photoURI;
    private String camImgFilename;
    /**
     * Used both as the gallery activity request code and as the storage permission request code,
     * so onActivityResult and onRequestPermissionsResult branch on the same value.
     */
    private final int PICK_IMAGE_MULTIPLE = 1;
    /**
     * Used both as the camera permission request code and, as the literal 0 in startCameraIntent,
     * as the camera activity request code.
     */
    private final int PICK_IMAGE_FROM_CAMERA = 0;
    private TextView messageTextView;
    private RatingBar ratingBar;
    private ImageButton vrButton;
    /**
     * Becomes true once the user taps SHOW_MORE, so a later reload (after posting a comment) lists
     * all comments at once instead of folding them again.
     */
    boolean expanded = false;
    /**
     * Records whether the comment box height is currently doubled, so updateCommentImage and
     * removeCommentImage change it only once each way.
     */
    boolean expandedCommentField = false;
    TextView averageRatingTextView;
    // App Indexing API client
    private GoogleApiClient client;
    /**
     * These four views are filled by ButterKnife.bind in onCreate, which must run after
     * setContentView; they size and show the photo row of the comment box.
     */
    @BindView(R.id.commentBox)
    LinearLayout commentBox;
    @BindView(R.id.commentPhotoRow)
    LinearLayout commentPhotoRow;
    @BindView(R.id.commentRow)
    LinearLayout commentRow;

    @BindView(R.id.commentImage)
    ImageView commentImage;

    /**
     * Absolute path of the file handed to the camera, written by createImageFile and read back in
     * onActivityResult when the camera returns.
     */
    String mCurrentPhotoPath;
    /**
     * The third argument tells whether the change came from the user; only user changes post a
     * rating, so the setRating call made after the server responds does not send the value back.
     */
    private RatingBar.OnRatingBarChangeListener ratingBarChanged =
            new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fb) {
                    if (fb) {
                        fireRate(rating);
                    }
                }
            };

    //rating
    double roundToHalf(double d) {
        // Rounds to the nearest 0.5 by doubling, rounding to a whole number and halving, e.g. 3.7
        // gives 7.4, then 7, then 3.5, while 3.8 gives 7.6, then 8, then 4.0.
        return (double) Math.round(d * 2) / 2;
    }

    /**
     * A new Retrofit client is built for each call, as in the other request methods of this class.
     */
    private void fireRate(float rating) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RatingInsertAPI requestInterface = retrofit.create(RatingInsertAPI.class);
        // Sends the POI id, the user token, the device id supplied when no Facebook login exists
        // and the raw star value; the response is only logged and the bar keeps the user's value
        // either way.
        requestInterface.insertComment(poiId, WKE_Util.getUserToken(context),WKE_Util.getDeviceIdIfNoFB(context),rating).enqueue(new Callback<RatingInsertAPIResponse>() {
            @Override
            public void onResponse(Call<RatingInsertAPIResponse> call, Response<RatingInsertAPIResponse> response) {
                Log.d("ContentValues", "success to make http request. "+response);
            }

            @Override
            public void onFailure(Call<RatingInsertAPIResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());
            }
        });
    }


    //show rating of user or not
    private void getRatingFromServer() {
        // Fetches the rating this user or device gave earlier so the bar shows it when the page
        // opens.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRatingAPI requestInterface = retrofit.create(GetRatingAPI.class);
        Call<GetRatingResponse> getRatingResponseCall = requestInterface.getRating(poiId,WKE_Util.getUserToken(context),WKE_Util.getDeviceIdIfNoFB(context));
        Log.d("ContentValues", "poiId = " + poiId);
        getRatingResponseCall.enqueue(new Callback<GetRatingResponse>() {
            @Override
            public void onResponse(Call<GetRatingResponse> call, Response<GetRatingResponse> response) {
                Log.d("ContentValues", "success to make http request");
                GetRatingResponse getRatingResponse = response.body();
                if(getRatingResponse == null){
                    return;
                }
                // A response with no data sets 0 stars; otherwise the stored rating is rounded to
                // a half step, e.g. 4.3 shows as 4.5.
                final float finalRating = getRatingResponse.getData()!=null? (float) roundToHalf(getRatingResponse.getData().getRating()): 0;
                Runnable task = new Runnable() {
                    public void run() {
                        ratingBar.setRating(finalRating);
                    }
                };
                // The bar is changed with runOnUiThread, and since this change is not from the
                // user, ratingBarChanged does not post it again.
                runOnUiThread(task);
            }
            @Override
            public void onFailure(Call<GetRatingResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());
            }

        });

    }

    /**
     * Shows the POI's average rating as text after the average_rating label, e.g. an average of
     * 3.24 doubles to 6.48, rounds to 6 and is shown as "3.0".
     */
    private void getAverageRatingFromServer() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AverageRatingAPI requestInterface = retrofit.create(AverageRatingAPI.class);
        Call<AverageRatingAPIResponse> averageRatingCall = requestInterface.getAverageRating(poiId);
        Log.d("ContentValues", "poiId = " + poiId);
        averageRatingCall.enqueue(new Callback<AverageRatingAPIResponse>() {
            @Override
            public void onResponse(Call<AverageRatingAPIResponse> call, Response<AverageRatingAPIResponse> response) {
                Log.d("ContentValues", "success to make http request");
                AverageRatingAPIResponse averageRatingAPIResponse = response.body();
                final String finalAverageRating;
                // Three outcomes: data present gives the rounded number, a body without data gives
                // "-", and no body (an HTTP error) shows the error body in a toast and also gives
                // "-".
                if(averageRatingAPIResponse != null){
                    if(averageRatingAPIResponse.getData()!=null){
                        finalAverageRating = "" + roundToHalf(averageRatingAPIResponse.getData().getAverageRating());
                    }else{
                        finalAverageRating = "-";
                    }
                }else{
                    try {
                        Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finalAverageRating = "-";
                }
                Runnable task = new Runnable() {
                    public void run() {
                        averageRatingTextView.setText(getResources().getText(R.string.average_rating) + " " + finalAverageRating);
                    }
                };
                runOnUiThread(task);
            }

            @Override
            public void onFailure(Call<AverageRatingAPIResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());
            }

        });
    }

    /**
     * Sends the stored Facebook user id and token, with the device's ANDROID_ID, to the social
     * service; a successful response is ignored and a failure is only logged.
     */
    public void submitFacebookToken() {
        Log.d(TAG, "WKE_DetailActivity->submitFacebookToken");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_social))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PersonaFacebookFlowAPI requestInterface = retrofit.create(PersonaFacebookFlowAPI.class);

        Context context = this;
        PrefsWrapper preferences = PrefsWrapper.getInstance(context);
        String token = preferences.getFacebookToken();
        requestInterface.submitPersonaFacebook(preferences.getFacebookUserID(), token, Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)).enqueue(new Callback<PersonaFacebookFlowAPIResponse>() {
            @Override
            public void onResponse(Call<PersonaFacebookFlowAPIResponse> call, Response<PersonaFacebookFlowAPIResponse> response) {
            }

            @Override
            public void onFailure(Call<PersonaFacebookFlowAPIResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());

            }
        });
    }


    //------------------------- DETAIL     -----------------------------------
    //------------------------- Image Load -----------------------------------
    private void fillPoiHardCodedImage(ImageView imageView) {
        // Screen size in pixels; the width drives the resize and both values go to
        // WKE_BitmapTransform.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Passing 0 as the target height makes Picasso keep the image's aspect ratio when scaling
        // to the screen width.
        Picasso.with(this)
                .load(R.drawable.placeholder)
                .resize(width, 0)
                .transform(new WKE_BitmapTransform(width, height))
                .into(imageView);
    }

    //------------------------- Image Load -----------------------------------
    private void fillPoiImage(ImageView imageView) {
        // The "image_urls" extra is a list in bracket form, e.g. "[a.jpg, b.jpg]"; only the first
        // URL is loaded, and a missing or empty list falls back to the bundled placeholder.
        Intent intent = getIntent();
        String imageUrls = intent.getStringExtra("image_urls");
        if (imageUrls != null) {
            List<String> imgUrlList = arrayStrToList(imageUrls, false);
            if (imgUrlList.size() == 0) {
                fillPoiHardCodedImage(imageView);
            } else {
                Point size = new Point();
                getWindowManager().getDefaultDisplay().getSize(size);
                int width = size.x;
                int height = size.y;
                // The placeholder drawable is shown while the remote image loads.
                Picasso.with(this)
                        .load(imgUrlList.get(0))
                        .resize(width, 0)
                        .placeholder(R.drawable.placeholder)
                        .transform(new WKE_BitmapTransform(width, height))
                        .into(imageView);
            }
        } else {
            fillPoiHardCodedImage(imageView);
        }
    }

    //------------------------- information -----------------------------------
    private void fillInformation() {
        // Also sets poiId, so onCreate calls this before any server request.
        Intent intent = getIntent();
        poiId = intent.getIntExtra("poi_id", 0);
        String currentLangCode = Locale.getDefault().getLanguage();
        String name = intent.getStringExtra("name");
        String desc = intent.getStringExtra("description");
        String vr_v = intent.getStringExtra("vr_visible");
        String tagsAsString = intent.getStringExtra("tags");
        LocationCategory category = (LocationCategory) intent.getSerializableExtra("category");
        // Collect data from the intent and use it

        // load title
        TextView titleTextView = (TextView) findViewById(R.id.detail_location_name_text_view);
        titleTextView.setText(name);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        TextView textViewToolbarTitle = (TextView) myToolbar.findViewById(R.id.toolbar_title);
        textViewToolbarTitle.setText(name);

        // load tags (flexbox layout)
        initTags(tagsAsString);

        // load desc
        final ExpandableTextView descTextView = (ExpandableTextView) findViewById(R.id.detail_location_desc_text_view);
        descTextView.setExpandInterpolator(new LinearOutSlowInInterpolator());

        //if description is ellipsized, make it expandable.
        final TextView readMoreTextView = (TextView) findViewById(R.id.detail_readmore_text);
        descTextView.setText(desc);
        // Layout is only known after measuring, so the ellipsis check waits for a global layout
        // pass and reads the last visible line.
        descTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = descTextView.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        // A positive ellipsis count means the description is cut off; only then
                        // are the read-more link shown and links made clickable in the text.
                        if (ellipsisCount > 0) {
                            readMoreTextView.setVisibility(View.VISIBLE);
                            Linkify.addLinks(descTextView, Linkify.ALL);
                            // Then add the read-more button
                            readMoreTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // One tap expands the text and hides the read-more link, so
                                    // the description cannot be folded back from here.
                                    descTextView.toggle();
                                    readMoreTextView.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                }
            }
        });
        //.........................hide VR button.........................................
        if("N".equals(vr_v)) {
            //hide the VR Button
            vrButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns a bracketed, comma-separated string into a trimmed list without empty entries; with
     * capitalize, each entry keeps an upper-case first letter and a lower-case rest, e.g. "[park,
     * HIKING ,]" gives "Park" and "Hiking".
     */
    List<String> arrayStrToList(String arrayStr, boolean capitalize) {
        String[] imgUrls = arrayStr.replaceAll("[\\[\\]]", "").split(",");
        List<String> imgUrlList = new ArrayList<>();
        for (String url : imgUrls) {
            url = url.trim();
            if (!url.isEmpty()) {
                if (capitalize) {
                    url = Character.toUpperCase(url.charAt(0)) + url.substring(1).toLowerCase();
                }
                imgUrlList.add(url);
            }
        }
        return imgUrlList;
    }

    /**
     * Shows each tag from the "tags" extra as a fixed chip, amber with white text, that cannot be
     * selected.
     */
    void initTags(String tags) {
        FlexboxLayout layout = (FlexboxLayout) findViewById(R.id.detail_header_tags);
        ChipCloudConfig config = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.none)
                .useInsetPadding(true)
                .uncheckedChipColor(Color.parseColor("#ddaa00"))
                .uncheckedTextColor(Color.parseColor("#ffffff"));

        ChipCloud chipCloud = new ChipCloud(this, layout, config);
        chipCloud.addChips(arrayStrToList(tags, true));
    }

    /**
     * Creates loadingDialog, which sendCommentToServers later shows again, so this must run once
     * (onCreate does) before a comment can be posted.
     */
    private void getCommentFromServer() {
        loadingDialog = ProgressDialog.show(this, "",
                getString(R.string.loadingmessage), true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommentAPI requestInterface = retrofit.create(CommentAPI.class);
        requestInterface.listComments(poiId).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d("ContentValues", "success to make http request");
                CommentResponse commentResponse = response.body();
                if (commentResponse == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // Rebuilds the list from scratch: header first, then comments, so a reload after
                // posting does not duplicate entries.
                commentArrayList.clear();
                initFakeComment();
                expandCommentArrayList.clear();
                int length = commentResponse.getData().length;
                for (int i = 0; i < length; i++) {
                    Comment comment = new Comment();
                    CommentResponseObject resObject = commentResponse.getData()[i];
                    comment.username = resObject.getFrom().getName();
                    comment.comment = resObject.getMessage();
                    comment.profilePicURL = resObject.getFrom().getPicture();
                    // Comments with an attachment take the image source URL; the others keep no
                    // photo.
                    if (resObject.getAttachment() != null) {
                        comment.commentPhotos = resObject.getAttachment().getMedia().getImage().getSrc();
                    }
                    // The header counts toward size, so ten comments are added (size grows from 1
                    // to 11) before the rest go to the expand list; e.g. 15 comments show 10 plus
                    // a SHOW_MORE row counting 5.
                    if (commentArrayList.size() > 10) {
                        expandCommentArrayList.add(comment);
                    } else {
                        commentArrayList.add(comment);
                    }
                }
                // If the user has already expanded once, or there is nothing extra, the extra
                // comments (possibly none) are appended directly and no SHOW_MORE row is added.
                if (expandCommentArrayList.size() > 0 && !expanded) {
                    Comment showMore = new Comment();
                    showMore.setShowMoreSize(expandCommentArrayList.size());
                    showMore.setType(Comment.CommentItemType.SHOW_MORE);
                    commentArrayList.add(showMore);
                } else {
                    commentArrayList.addAll(expandCommentArrayList);
                }
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // The adapter holds this same list, so notifying it is enough to redraw
                        // the comments.
                        listAdapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                    }
                };
                runOnUiThread(task);
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                };
                runOnUiThread(task);
            }
        });

    }

    //------------------------- Comment -----------------------------------
    private void initFakeComment() {
        // The first list item is a COMMENT_HEADER entry with no comment content; both onCreate and
        // each reload add it before any real comment.
        Comment comment = new Comment();
        comment.setType(Comment.CommentItemType.COMMENT_HEADER);
        commentArrayList.add(comment);
    }

    //------------------------- hk.gov.elvador.wke.myke.Unity (VR) -----------------------------------
    private void initVrButton(ImageButton button) {
        // Logs an "arview" analytics event with the current time, then opens the Unity player for
        // this POI.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //------------------------- FIREBASE POINT OF INTEREST (AR)Calls -----------------------------------
                Bundle bundle = new Bundle();
                bundle.putString("currentTime", new Date().toString());
                mFirebaseAnalytics.logEvent("arview", bundle);
                Log.d("WKE_DetailActivity","Log Message To Firebase Analysis Success for arview");
                // jump to unity
                String correctedPOI = "";
                // The POI id goes to Unity as a string, prefixed with "-" when the locale is not
                // Chinese, e.g. poiId 12 becomes "-12" in English and "12" in Chinese.
                if(!LocaleUtils.isChinese(WKE_DetailActivity.this)){
                    correctedPOI = "-"+poiId;
                }else{
                    correctedPOI = ""+poiId;
                }
                Log.d("Converted POI ID = ",correctedPOI);
                Intent intent = new Intent(WKE_DetailActivity.this, UnityPlayerActivity.class);
                intent.putExtra("poi_id", correctedPOI);
                // CLEAR_TOP and NEW_TASK make the Unity activity start in a new task, clearing
                // activities above it if one is already present there.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Creates an empty uniquely named JPEG in the app's external pictures directory for the camera
     * to write into, e.g. "JPEG_" plus a timestamp, a random part and ".jpg".
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save the path for use when the camera returns
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void startCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only continues if some app can handle the capture intent, and only if the target file
        // could be created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a content URI through the app's FileProvider (authority
                // is the application id plus ".provider"), not a file path.
                Uri cameraUri = FileProvider.getUriForFile(this, getString(R.string.application_id) + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // Request code 0 equals PICK_IMAGE_FROM_CAMERA, which onActivityResult checks.
                startActivityForResult(takePictureIntent, 0);
            }
        }
    }

    /**
     * Item 0 is the camera and item 1 the gallery; each asks for its permission first and
     * otherwise starts its picker right away.
     */
    private void showUploadOptionDialog() {
        String[] items = new String[]{getString(R.string.upload_camera), getString(R.string.upload_gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.upload_title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // If permission is missing, the picker starts later from
                        // onRequestPermissionsResult once the user grants it.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PICK_IMAGE_FROM_CAMERA);
                    } else {
                        startCameraIntent();
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_IMAGE_MULTIPLE);
                    } else {
                        // to create instance of Gallery
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Opens any app that can return an image; the result comes back to
                        // onActivityResult with PICK_IMAGE_MULTIPLE.
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                    }
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //handle upload photo from detail page
    private boolean uploadButtonClicked = false;

    /**
     * Tapping the header's upload button opens the camera or gallery choice.
     */
    private void initUploadButton(ImageButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUploadOptionDialog();
            }
        });
    }

    /**
     * Reads the stored Facebook token from PrefsWrapper; the token is also sent as the user access
     * token when posting.
     */
    private String getFacebookToken() {
        PrefsWrapper preferences = PrefsWrapper.getInstance(context);
        String token = preferences.getFacebookToken();
        return token;
    }

    /**
     * Counts the user as logged in only when the stored token is non-null and non-empty.
     */
    private boolean isFacebookLoggedIn() {
        String token = getFacebookToken();
        return token != null && !token.isEmpty();
    }

    /**
     * Posting needs a Facebook token; without one the typed text stays in the field and a
     * LoginFragment is added with no container, with its result handled in onSkipLoginClick.
     */
    private void initCommentButton(ImageButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView messageTextView = (TextView) findViewById(R.id.editText);
                String message = messageTextView.getText().toString();
                messageTextView.clearFocus();

                if (isFacebookLoggedIn()) {
                    sendCommentToServers(message, photoURI);
                } else {
                    LoginFragment loginFragment = new LoginFragment();
                    getSupportFragmentManager().beginTransaction().add(loginFragment, "TAG").commit();
                }
            }
        });
    }

    //HANDLE PHOTO PERMISSION
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request codes match those used in showUploadOptionDialog; a denied or cancelled request
        // (empty results) does nothing, so the user must choose again.
        switch (requestCode) {
            case PICK_IMAGE_FROM_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIntent();
                }
                return;
            }
            case PICK_IMAGE_MULTIPLE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                }
                return;
            }
        }
    }

    //------------------------- Comment -----------------------------------

    private void sendCommentToServers(String message, Uri photoUri) {
        // Reuses the dialog created by getCommentFromServer.
        loadingDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommentInsertAPI requestInterface = retrofit.create(CommentInsertAPI.class);
        final Map<String, RequestBody> postObject = new HashMap<>();
        // An empty message is left out of the form, so a comment may be sent with only a photo.
        if (message != null && !message.isEmpty()) {
            postObject.put("message", WKE_Util.toRequestBody(message));
        }
        postObject.put("action", WKE_Util.toRequestBody("addcomment"));
        postObject.put("poiid", WKE_Util.toRequestBody("" + poiId));
        postObject.put("useraccesstoken", WKE_Util.toRequestBody(getFacebookToken()));
        if (photoUri != null) {
            // Resolves the content or file URI to a file path; if that fails, the comment is not
            // sent and the dialog is closed.
            String realPath = WKE_Util.getPath(activity, photoUri);
            if(realPath == null){
                loadingDialog.dismiss();
                // the image path could not be resolved
                return;
            }
            File file = new File(realPath);
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/png"), file);
            // Retrofit writes a part map key into the part's Content-Disposition header, so
            // putting the filename inside the key makes the server see an "attachment" file field
            // named after the image.
            postObject.put("attachment\"; filename=\"" + file.getName(), reqFile);
        }

        Call<CommentInsertResponse> call = requestInterface.insertComment(postObject);
        call.enqueue(new Callback<CommentInsertResponse>() {
            @Override
            public void onResponse(Call<CommentInsertResponse> call, final Response<CommentInsertResponse> response) {
                Log.d("ContentValues", "success to make http request");
                Runnable task;
                // A null error body means an HTTP success, but the service can still report an
                // error inside the body, which is shown with its message and code.
                if (response.errorBody() == null) {
                    final hk.gov.elvador.wke.myke.Model.Error error = response.body().getError();
                    if (error != null) {
                        task = new Runnable() {
                            public void run() {
                                loadingDialog.dismiss();
                                Toast.makeText(context, "Fail to submit the comment: " + error.getMessage() +"("+error.getCode()+")", Toast.LENGTH_LONG).show();
                            }
                        };
                    } else {
                        // On success the text, the photo and its preview are cleared, and the list
                        // is reloaded so the new comment appears.
                        task = new Runnable() {
                            public void run() {
                                messageTextView.setText("");
                                removeCommentImage();
                                loadingDialog.dismiss();
                                getCommentFromServer();
                            }
                        };
                    }
                } else {
                    task = new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    };
                    try {
                        Toast.makeText(context, "Fail to submit the comment: " + response.errorBody().string(), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(task);
            }

            @Override
            public void onFailure(Call<CommentInsertResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());
                loadingDialog.dismiss();
                Toast.makeText(context, "Fail to comment " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Doubles the comment box height only on the first photo, e.g. 60 px becomes 120 px, then
     * shares the box equally between text row and photo row (weights 1 and 1).
     */
    void updateCommentImage(Uri uri) {
        RelativeLayout.LayoutParams commentBoxLayoutParams = (RelativeLayout.LayoutParams)commentBox.getLayoutParams();
        if(!expandedCommentField){
            commentBoxLayoutParams.height *=2;
        }
        expandedCommentField = true;
        commentBox.setLayoutParams(commentBoxLayoutParams);

        LinearLayout.LayoutParams commentRowLayoutParams = (LinearLayout.LayoutParams)commentRow.getLayoutParams();
        commentRowLayoutParams.weight = 1;
        commentRow.setLayoutParams(commentRowLayoutParams);

        LinearLayout.LayoutParams commentPhotoRowLayoutParams = (LinearLayout.LayoutParams)commentPhotoRow.getLayoutParams();
        commentPhotoRowLayoutParams.weight = 1;
        commentPhotoRow.setLayoutParams(commentPhotoRowLayoutParams);
        commentImage.setImageURI(uri);
    }

    /**
     * Reverses updateCommentImage: halves the height only if it was doubled, gives the text row
     * all the space (weights 2 and 0), clears the preview and forgets photoURI.
     */
    void removeCommentImage() {
        RelativeLayout.LayoutParams commentBoxLayoutParams = (RelativeLayout.LayoutParams)commentBox.getLayoutParams();
        if(expandedCommentField){
            commentBoxLayoutParams.height /=2;
        }
        expandedCommentField = false;
        commentBox.setLayoutParams(commentBoxLayoutParams);

        LinearLayout.LayoutParams commentRowLayoutParams = (LinearLayout.LayoutParams)commentRow.getLayoutParams();
        commentRowLayoutParams.weight = 2;
        commentRow.setLayoutParams(commentRowLayoutParams);

        LinearLayout.LayoutParams commentPhotoRowLayoutParams = (LinearLayout.LayoutParams)commentPhotoRow.getLayoutParams();
        commentPhotoRowLayoutParams.weight = 0;
        commentPhotoRow.setLayoutParams(commentPhotoRowLayoutParams);
        commentImage.setImageResource(0);
        photoURI = null;
    }

    //--------------------- END COMMENT -------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout and ButterKnife views must exist before the header
        // views are wired, vrButton before fillInformation, and fillInformation sets poiId before
        // the three requests.
        super.onCreate(savedInstanceState);


        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        context = this;
        activity = this;
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        setContentView(hk.gov.elvador.wke.myke.R.layout.activity_detail);
        ButterKnife.bind(this);
        WKE_Util.setupStatusBar(this);
        WKE_Util.setupActionBar(this);
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Puts the header item in the list so the adapter has it before the first server reply
        // arrives.
        initFakeComment();

        ListView listView = (ListView) findViewById(hk.gov.elvador.wke.myke.R.id.detail_list_view);
        LayoutInflater inflater = getLayoutInflater();

        // The POI header is a separate view added as the list's header, so it scrolls with the
        // comments.
        View view = inflater
                .inflate(R.layout.detail_header_view, listView, false);
        ImageView imgview = (ImageView) view.findViewById(hk.gov.elvador.wke.myke.R.id.detail_image);
        ImageButton uploadButton = (ImageButton) view.findViewById(R.id.detail_header_upload);
        vrButton = (ImageButton) view.findViewById(R.id.detail_header_vr_preview);
        averageRatingTextView = (TextView) view.findViewById(R.id.average_rating_text);

        messageTextView = (TextView) findViewById(R.id.editText);
        ImageButton commentButton = (ImageButton) findViewById(R.id.commentButton);
        ratingBar = (RatingBar) view.findViewById(R.id.detail_rating_view);
        ratingBar.setOnRatingBarChangeListener(ratingBarChanged);

        initUploadButton(uploadButton);
        initVrButton(vrButton);
        initCommentButton(commentButton);

        // Passing false makes the header not selectable, so only comment rows react to taps.
        listView.addHeaderView(view, null, false);

        final WKE_CommentAdapter adapter = new WKE_CommentAdapter(this, commentArrayList);
        listView.setAdapter(adapter);
        // hide divider
        listView.setDivider(null);
        // A fully transparent selector keeps rows from highlighting when tapped.
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header view, so the item is read through the list view's
                // own adapter, which accounts for that offset.
                Comment item = (Comment) listView.getAdapter().getItem(position);
                if (item.getType() == Comment.CommentItemType.SHOW_MORE) {
                    expanded = true;
                    // Swaps the SHOW_MORE row for the held-back comments and sets expanded so
                    // later reloads show everything too.
                    commentArrayList.remove(item);
                    commentArrayList.addAll(expandCommentArrayList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        this.listView = listView;
        listAdapter = adapter;

        // fill information
        fillInformation();
        fillPoiImage(imgview);

        getCommentFromServer();
        getRatingFromServer();
        getAverageRatingFromServer();

        // Created here so onStart, which runs after onCreate, can connect it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        if (isFacebookLoggedIn()) {
            // A user already logged in gets their profile picture shown next to the comment field
            // at once.
            updateUserProfilePic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled picker or camera leaves the current
        // photo as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_MULTIPLE) {
                //if single image is selected
                if (data.getData() != null) {
                    photoURI =  data.getData();
                    updateCommentImage(photoURI);
                } else if (data.getClipData() != null) {
                    ClipData cd = data.getClipData();
                    ArrayList<Uri> uriArray = new ArrayList<Uri>();
                    for (int i = 0; i < cd.getItemCount(); i++) {
                        uriArray.add(cd.getItemAt(i).getUri());
                    }
                    Log.v("LOG_TAG", "Selected Images" + uriArray.size());
                }
            }

            //for camera
            if (requestCode == PICK_IMAGE_FROM_CAMERA) {
                // The camera wrote into the file from createImageFile, so its saved path is turned
                // into a file URI for the preview and the upload.
                photoURI = Uri.fromFile(new File(mCurrentPhotoPath));
                updateCommentImage(photoURI);
            }
        }
    }

    /**
     * Builds a completed VIEW action for this page, built afresh for both the start and end App
     * Indexing calls.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("WKE_Detail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        // Connects the App Indexing client and reports that the page view started; onStop reports
        // the end and disconnects.
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        // Ends the indexing action before disconnecting, the reverse of the order in onStart.
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Looks up the logged-in user by Facebook token and shows their picture only if user, picture
     * and picture data are all present.
     */
    public void updateUserProfilePic() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetUserAPI requestInterface = retrofit.create(GetUserAPI.class);
        requestInterface.getUser(getFacebookToken()).enqueue(new Callback<GetUserResponse>() {
            @Override
            public void onResponse(Call<GetUserResponse> call, Response<GetUserResponse> response) {
                Log.d("ContentValues", "success to make http request");
                final LoggedInUser user = response.body() != null ? response.body().getData() : null;
                Runnable task = new Runnable() {
                    public void run() {
                        if(user != null && user.getPicture() != null && user.getPicture().getData()!=null){
                            showUserProfilePic(user.getPicture().getData().getUrl());
                        }
                    }
                };
                runOnUiThread(task);
            }

            @Override
            public void onFailure(Call<GetUserResponse> call, Throwable t) {
                Log.d("ContentValues", "fail to make http request: " + t.getMessage());
                Runnable task = new Runnable() {
                    public void run() {
                    }
                };
                runOnUiThread(task);
            }
        });
    }

    @Override
    public void onSkipLoginClick() {
        // Called through LoginFragment's listener interface; with a token the picture is loaded
        // and the token sent to the social service, otherwise the Facebook session is logged out
        // and an error toast is shown.
        if(isFacebookLoggedIn()){
            updateUserProfilePic();
            submitFacebookToken();
        }else{
            EkeUtils.logoutFacebook(this);
            Toast.makeText(this, "Fail to log in facebook", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the given URL into the profile image of the comment bar.
     */
    public void showUserProfilePic(String url){
        ImageView profilePicImageView = (ImageView) findViewById(R.id.detail_comment_user_image);
        Picasso.with(this)
                .load(url)
                .into(profilePicImageView);
    }
}
