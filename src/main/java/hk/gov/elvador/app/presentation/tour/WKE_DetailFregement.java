/*
 * Shows one point of interest on a detail page. It reads the place's data from the fragment
 * arguments and fills a list header with the image, tags, description and rating bars. It loads
 * the user's rating, the average rating and the comments from a ratings server through Retrofit
 * calls whose callbacks post view updates to the UI thread. Comments fill a ListView whose first
 * item is a header entry, and after ten comments the rest wait behind a show-more entry until it
 * is tapped. Posting needs a stored Facebook token, otherwise a LoginFragment is added and reports
 * back through onSkipLoginClick. A photo from the camera or gallery reaches onActivityResult, or
 * onActivityResultx once the view exists, and photoURI carries it into sendCommentToServers.
 */
package hk.gov.elvador.app.presentation.tour;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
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
import android.view.ViewGroup;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import at.blogc.android.views.ExpandableTextView;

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

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.splash.LoginFragment;
import hk.gov.elvador.app.presentation.util.EkeUtils;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.app.presentation.util.RealPathUtil;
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
import hk.gov.elvador.wke.myke.WKE_BitmapTransform;
import hk.gov.elvador.wke.myke.WKE_Util;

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

/**
 * Fragment holding all state for one detail page; it implements
 * LoginFragment.OnLoginCompleteListener so a LoginFragment added with this page as its target can
 * report back through onSkipLoginClick.
 */
public class WKE_DetailFregement extends Fragment implements LoginFragment.OnLoginCompleteListener {

    private static final String TAG = "WKE_DetailFregement";

    /**
     * Place id from the "poi_id" argument, set in fillInformation; every rating and comment
     * request sends it, so it stays 0 until fillInformation has run.
     */
    private int poiId;
    private String name;
    private String description;
    private String tags;
    private String androidId;
    /**
     * Raw "vr_visible" argument; only the exact string "N" hides the VR button, and any other
     * value, null included, leaves it shown.
     */
    private String vrVisible;

    private ImageButton vrButton;

    private ListView listView;
    private WKE_CommentAdapter listAdapter;
    /**
     * Backing list of the adapter: index 0 is the COMMENT_HEADER entry added by initFakeComment,
     * then up to ten comments, then possibly one SHOW_MORE entry.
     */
    private ArrayList<Comment> commentArrayList = new ArrayList<>();
    /**
     * Comments after the first ten, held back until the SHOW_MORE entry is tapped and then
     * appended to commentArrayList.
     */
    private ArrayList<Comment> expandCommentArrayList = new ArrayList<>();
    protected FirebaseAnalytics mFirebaseAnalytics;
    TextView averageRatingTextView;
    /**
     * Also used as the camera permission request code, so onRequestPermissionsResult and the
     * result handlers switch on the same two values.
     */
    public static final int PICK_IMAGE_FROM_CAMERA = 0;
    public static final int PICK_IMAGE_MULTIPLE = 1;
    private ImageView leftarrow_imageView, rightarrow_imageView;
    /**
     * Position of this page among totalPageCount pages, both read from the arguments in
     * showLeftRightArrow to decide which paging arrows show.
     */
    private int currentPosition;
    private int totalPageCount;
    /**
     * Coordinates from the "xLoc" and "yLoc" arguments, passed to InfoMapActivity by the navigate
     * button; both are 0 until fillInformation reads them.
     */
    private double xLoc = 0, yLoc = 0;

    // for expand comment box.
    LinearLayout commentBox;
    LinearLayout commentRow;
    LinearLayout commentPhotoRow;
    ImageView commentImage;
    private TextView messageTextView;

    /**
     * Rounds to the nearest half by rounding twice the value to a whole number: 3.3 gives 6.6,
     * which rounds to 7 and returns 3.5; 3.2 gives 6.4, which rounds to 6 and returns 3.0.
     */
    double roundToHalf(double d) {
        return Math.round(d * 2) / 2.0;
    }

    private RatingBar ratingBar, overallRatingBar;
    /**
     * Set once the user taps the SHOW_MORE entry; a later comment reload then appends every
     * comment directly instead of adding a new SHOW_MORE entry.
     */
    boolean expanded = false;
    /**
     * True while the comment box is shown at double height with a photo; it guards
     * updateCommentImage, updateCommentImageX and removeCommentImage so the height is doubled or
     * halved only once.
     */
    boolean expandedCommentField = false;


    private RatingBar.OnRatingBarChangeListener ratingBarChanged = new RatingBar.OnRatingBarChangeListener() {
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only touches by the user post a rating. The programmatic setRating in
            // getRatingFromServer also fires this listener, but with fromUser false, so it is
            // ignored here.
            if (fromUser) {
                myRatingtv.setText(getString(R.string.my_rating) + rating);
                fireRate(rating);
            }
        }
    };

    /**
     * Set before the view exists to replay an activity result: onViewCreated passes requestCodex,
     * resultCodex and datax to onActivityResultx once the views it updates have been found.
     */
    public boolean updateFlag = false;
    public int requestCodex = 0;
    public int resultCodex = 0;
    public Intent datax;


    private GoogleApiClient client;
    private TextView myRatingtv;

    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, with fields such as mCurrentPhotoPath, photoURI and the comment
        // lists, across host configuration changes; only the view is rebuilt, and onViewCreated
        // runs again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_detail, container, false);
    }

    protected View wholeView;

    private int getpoiId() {
        return this.poiId;
    }

    private ProgressDialog loadingDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Must be set before the comment button or showUserProfilePic looks up views through it.
        wholeView = view;
        initFragment(view);
        // Runs after initFragment, so the image preview methods find commentBox, commentRow and
        // commentImage already assigned.
        if (updateFlag) {
            runUpdate();
        }
    }

    /**
     * Wires every view and starts the loads. Order matters: vrButton is assigned before
     * fillInformation may hide it, and fillInformation sets poiId before the rating and comment
     * requests read it.
     */
    protected void initFragment(final View view) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        context = getContext();
        activity = getActivity();

        androidId = Settings.Secure.getString(
                getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        commentImage = (ImageView) view.findViewById(R.id.detail_comment_image);
        commentBox = (LinearLayout) view.findViewById(R.id.comment_box);
        commentRow = (LinearLayout) view.findViewById(R.id.comment_row);
        commentPhotoRow = (LinearLayout) view.findViewById(R.id.comment_photo_row);

        // Puts the COMMENT_HEADER entry first in the list before the adapter is created;
        // getCommentFromServer clears it and adds it again on each reload.
        initFakeComment();
        final ListView listView = (ListView) view.findViewById(R.id.detail_list_view);
        // The header view holds the image, rating bars and upload and VR buttons; it is inflated
        // against the list so its layout params suit a ListView.
        View v = getLayoutInflater().inflate(R.layout.detail_header_viewxx, listView, false);
        myRatingtv = (TextView) v.findViewById(R.id.my_rating_text);
        leftarrow_imageView = (ImageView) v.findViewById(R.id.leftarrow_imageView);
        rightarrow_imageView = (ImageView) v.findViewById(R.id.rightarrow_imageView);
        ImageView detailImage = (ImageView) v.findViewById(R.id.detail_image);
        ImageButton uploadButton = (ImageButton) v.findViewById(R.id.detail_header_upload);
        vrButton = (ImageButton) v.findViewById(R.id.detail_header_vr_preview);
        averageRatingTextView = (TextView) v.findViewById(R.id.average_rating_text);
        messageTextView = (TextView) view.findViewById(R.id.editText);
        ImageButton commentButton = (ImageButton) view.findViewById(R.id.commentButton);
        ratingBar = (RatingBar) v.findViewById(R.id.detail_rating_view);
        ratingBar.setOnRatingBarChangeListener(ratingBarChanged);
        overallRatingBar = (RatingBar) v.findViewById(R.id.detail_rating_view_overall);
        initUploadButton(uploadButton);
        initVrButton(vrButton);
        initCommentButton(commentButton);
        // With isSelectable false, taps on the header view never reach the item click listener
        // below.
        listView.addHeaderView(v, null, false);

        final WKE_CommentAdapter adapter = new WKE_CommentAdapter(getActivity(), commentArrayList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i counts the header view, so the item is read from
                // listView.getAdapter(), the header-aware wrapper, not from adapter, whose indices
                // would be off by one.
                Comment comment = (Comment) listView.getAdapter().getItem(i);
                // Only the SHOW_MORE entry reacts: it is removed and the held-back comments are
                // appended in its place at the end; other entries ignore taps.
                if (comment.getType() == Comment.CommentItemType.SHOW_MORE) {
                    expanded = true;
                    commentArrayList.remove(comment);
                    commentArrayList.addAll(expandCommentArrayList);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        this.listView = listView;
        this.listAdapter = adapter;

        fillInformation(view);
        fillPoiImage(detailImage);
        getCommentFromServer();
        getRatingFromServer();
        getAverageRatingFromServer();
        // Built here, before onStart connects it, so onStart relies on initFragment having run.
        client = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();

        // With a stored token the user's picture is fetched at once; without one it is fetched
        // after login, in onSkipLoginClick.
        if (isFacebookLoggedIn()) {
            updateUserProfilePic();
        }

        ImageButton btnNavigate = (ImageButton) view.findViewById(R.id.navgiateBtn);
        btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name, poiId, xLoc and yLoc are read at click time, after fillInformation has
                // filled them.
                InfoMapActivity.startWithPoiRoutingNew(WKE_DetailFregement.this.getActivity(), name, String.valueOf(poiId), xLoc, yLoc);
            }
        });
        showLeftRightArrow();

    }


    /**
     * Chooses arrow visibility from the page position: 0 shows only the right arrow,
     * totalPageCount - 1 only the left, anything else both. A single page (total 1, position 0)
     * takes the first branch.
     */
    private void showLeftRightArrow() {

        currentPosition = getArguments().getInt("currentPosition");
        totalPageCount = getArguments().getInt("totalPageCount");

        if (currentPosition == 0) {

            showRightArrow();
        } else if (currentPosition == totalPageCount - 1) {

            showLeftArrow();
        } else {

            showBothArrow();
        }
    }

    /**
     * Posts the user's rating for poiId with the user token and the id from
     * WKE_Util.getDeviceIdIfNoFB; the outcome is only logged, so after a failed post the bar still
     * shows the new value.
     */
    private void fireRate(float rating) {
        RatingInsertAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RatingInsertAPI.class);
        api.insertComment(poiId, WKE_Util.getUserToken(context), WKE_Util.getDeviceIdIfNoFB(context), rating).enqueue(new Callback<RatingInsertAPIResponse>() {
            @Override
            public void onFailure(Call<RatingInsertAPIResponse> call, Throwable t) {


                Log.d(TAG, "fail to make http request: " + t.getMessage());

            }

            @Override
            public void onResponse(Call<RatingInsertAPIResponse> call, Response<RatingInsertAPIResponse> response) {

                Log.d(TAG, "success to make http request. " + response);

            }
        });
    }

    /**
     * Loads the user's own rating for poiId and shows it, rounded to the nearest half, on
     * ratingBar and myRatingtv.
     */
    private void getRatingFromServer() {

        GetRatingAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetRatingAPI.class);

        Call<GetRatingResponse> call = api.getRating(poiId, WKE_Util.getUserToken(context), WKE_Util.getDeviceIdIfNoFB(context));
        Log.d(TAG, "poiId = " + poiId);
        call.enqueue(new Callback<GetRatingResponse>() {
            @Override
            public void onFailure(Call<GetRatingResponse> call, Throwable t) {

                Log.d(TAG, "fail to make http request: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<GetRatingResponse> call, Response<GetRatingResponse> response) {


                Log.d(TAG, "success to make http request");

                GetRatingResponse mResponse = response.body();
                // A null body, as with a non-2xx reply, leaves the bar and text as they were.
                if (mResponse == null) {
                    return;
                }

                // Missing data counts as a rating of 0. A stored 4.3 shows as 4.5 (4.3 * 2 = 8.6,
                // rounded to 9, divided by 2).
                final float finalRating = mResponse.getData() != null ? (float) roundToHalf(mResponse.getData().getRating()) : 0;


                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ratingBar.setRating(finalRating);
                        myRatingtv.setText(getString(R.string.my_rating) + " " + finalRating);
                    }
                };
                // The callback can arrive after the page is detached; getActivity() is then null
                // and the update is dropped. runOnUiThread runs the runnable at once when already
                // on the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(runnable);
                }

            }

        });

    }

    /**
     * Loads the average rating for poiId; the text shows it rounded to a half, or "-" when there
     * is no body or no data, and the overall bar shows whole stars.
     */
    private void getAverageRatingFromServer() {

        AverageRatingAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AverageRatingAPI.class);

        Call<AverageRatingAPIResponse> call = api.getAverageRating(poiId);
        Log.d(TAG, "poiId = " + poiId);
        call.enqueue(new Callback<AverageRatingAPIResponse>() {
            @Override
            public void onFailure(Call<AverageRatingAPIResponse> call, Throwable t) {

                Log.d(TAG, "fail to make http request: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<AverageRatingAPIResponse> call, Response<AverageRatingAPIResponse> response) {


                Log.d(TAG, "success to make http request");

                AverageRatingAPIResponse mResponse = response.body();
                final String finalAverageRating;
                if (mResponse != null) {
                    finalAverageRating = mResponse.getData() != null ? roundToHalf(mResponse.getData().getAverageRating()) + "" : "-";
                } else {
                    finalAverageRating = "-";
                    try {
                        // A null body here comes with an error reply, whose raw error text is
                        // shown as a toast.
                        Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        averageRatingTextView.setText(getResources().getText(R.string.average_rating) + " " + finalAverageRating);

                        try {
                            // Floors to whole stars, so "3.5" sets 3 stars and "4.0" sets 4. "-"
                            // throws NumberFormatException, which is caught, so the bar keeps its
                            // previous value.
                            int overallRating = (int) Math.floor(Float.parseFloat(finalAverageRating));
                            overallRatingBar.setRating(overallRating);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (getActivity() != null) {
                    getActivity().runOnUiThread(runnable);
                }

            }

        });

    }


    /**
     * Sends the stored Facebook user id and token with the device's ANDROID_ID to the social
     * endpoint; the reply is ignored and a failure is only logged. onSkipLoginClick calls it once
     * a token is stored.
     */
    public void submitFacebookToken() {
        Log.d("DEBUG", "WKE_DetailActivity->submitFacebookToken");

        PersonaFacebookFlowAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_social))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PersonaFacebookFlowAPI.class);
        PrefsWrapper prefsWrapper = PrefsWrapper.getInstance(getActivity());
        final String token = prefsWrapper.getFacebookToken();
        final String userId = prefsWrapper.getFacebookUserID();
        final String deviceId = Settings.Secure.getString(
                getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        api.submitPersonaFacebook(userId, token, deviceId).enqueue(new Callback<PersonaFacebookFlowAPIResponse>() {
            @Override
            public void onFailure(Call<PersonaFacebookFlowAPIResponse> call, Throwable t) {

                Log.d(TAG, "fail to make http request: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<PersonaFacebookFlowAPIResponse> call, Response<PersonaFacebookFlowAPIResponse> response) {

            }
        });
    }

    /**
     * Fallback header image: the bundled placeholder, resized to the screen width.
     */
    private void fillPoiHardCodedImage(ImageView imageView) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // A target height of 0 lets Picasso keep the aspect ratio when resizing to the screen
        // width; the full screen size is also handed to WKE_BitmapTransform.
        Picasso.with(getActivity()).load(R.drawable.placeholder).resize(width, 0).transform(new WKE_BitmapTransform(width, height)).into(imageView);
    }

    /**
     * Shows the first URL of the "image_urls" argument, a bracketed comma list parsed by
     * arrayStrToList; a missing argument or a list with no non-blank entries falls back to the
     * placeholder.
     */
    private void fillPoiImage(ImageView imageView) {

        String imageUrlsStr = getArguments().getString("image_urls");
        if (imageUrlsStr != null) {

            List<String> imageUrls = arrayStrToList(imageUrlsStr, false);
            if (imageUrls.size() == 0) {
                fillPoiHardCodedImage(imageView);
                return;
            }

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            Picasso.with(getActivity()).load(imageUrls.get(0)).resize(width, 0).placeholder(R.drawable.placeholder).transform(new WKE_BitmapTransform(width, height)).into(imageView);
        } else {
            fillPoiHardCodedImage(imageView);
        }
    }


    /**
     * Copies the place's fields from the arguments into this instance and fills the name, toolbar
     * title, tags and description; it runs before the network calls because they read poiId.
     */
    private void fillInformation(View view) {
        xLoc = getArguments().getDouble("xLoc");
        yLoc = getArguments().getDouble("yLoc");

        poiId = getArguments().getInt("poi_id");

        String currentLang = Locale.getDefault().getLanguage();
        name = (String) getArguments().get("name");
        description = getArguments().getString("description");
        vrVisible = getArguments().getString("vr_visible");
        tags = getArguments().getString("tags");
        LocationCategory category = (LocationCategory) getArguments().getSerializable("category");

        TextView nameTv = (TextView) view.findViewById(R.id.detail_location_name_text_view);
        nameTv.setText(name);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar_top);
        // Fill the name
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(name);

        // Fill the tags
        initTags(tags, view);

        // The link to read more appears only when the collapsed description is cut short.
        final ExpandableTextView descTv = (ExpandableTextView) view.findViewById(R.id.detail_location_desc_text_view);
        descTv.setExpandInterpolator(new LinearOutSlowInInterpolator());
        final TextView readMoreTextView = (TextView) view.findViewById(R.id.detail_readmore_text);
        descTv.setText(description);
        // Line counts exist only after layout, so the check runs in a global layout listener; it
        // stays registered and runs again on every later layout pass.
        descTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = descTv.getLayout();
                if (layout == null) {
                    return;
                }
                int numberOfLines = layout.getLineCount();
                if (numberOfLines <= 0) {
                    return;
                }
                // A positive ellipsis count on the last laid-out line means the text was cut;
                // links are added to the description only in that case.
                int ellipsisCount = layout.getEllipsisCount(numberOfLines - 1);
                if (ellipsisCount > 0) {
                    readMoreTextView.setVisibility(View.VISIBLE);
                    Linkify.addLinks(descTv, Linkify.ALL);
                    readMoreTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // toggle expands the text and the link then hides itself, so expanding
                            // is one-way.
                            descTv.toggle();
                            readMoreTextView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        if ("N".equals(vrVisible)) {
            vrButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns a bracketed list string into words: removes every square bracket, splits on commas,
     * trims and drops blanks. "[hiking, SEA view]" gives "hiking" and "SEA view", or with
     * capitalizeEachWord "Hiking" and "Sea view", since only the first character is upper-cased
     * and the rest lower-cased. "" or "[]" gives an empty list.
     */
    List<String> arrayStrToList(String str, boolean capitalizeEachWord) {
        str = str.replaceAll("[\\[\\]]", "");
        String[] words = str.split(",");
        List<String> wordList = new ArrayList<>();
        for (String word : words) {
            word = word.trim();
            if (word.isEmpty()) {
                continue;
            }
            if (capitalizeEachWord) {
                word = Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase();
            }
            wordList.add(word);
        }
        return wordList;
    }

    /**
     * Shows each entry of the tags string as a chip in the header FlexboxLayout, with selection
     * off, capitalized as arrayStrToList does when capitalizeEachWord is true.
     */
    void initTags(String tags, View view) {

        FlexboxLayout tagsFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.detail_header_tags);

        ChipCloudConfig config = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.none)
                .useInsetPadding(true)
                .uncheckedChipColor(Color.parseColor("#ddaa00"))
                .uncheckedTextColor(Color.parseColor("#ffffff"));

        ChipCloud chipCloud = new ChipCloud(getActivity(), tagsFlexboxLayout, config);
        chipCloud.addChips(arrayStrToList(tags, true));
    }


    /**
     * Replaces the comment list from the server. It shows the shared loadingDialog, which
     * sendCommentToServers later shows again, so this must run first; the dialog is dismissed on
     * every outcome.
     */
    private void getCommentFromServer() {

        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loadingmessage), true);
        CommentAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommentAPI.class);
        api.listComments(poiId).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {


                Log.d(TAG, "fail to make http request: " + t.getMessage());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        loadingDialog.dismiss();
                    }
                };
                // Without a host activity the runnable runs directly on the callback thread.
                Activity hostActivity = getActivity();
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(runnable);
                } else {
                    runnable.run();
                }
            }

            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d(TAG, "success to make http request");

                CommentResponse mResponse = response.body();
                // A null body ends the load and leaves the list as it was.
                if (mResponse == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // Rebuilds both lists from scratch, header first, so a reload never duplicates
                // entries.
                commentArrayList.clear();
                initFakeComment();
                expandCommentArrayList.clear();
                for (int i = 0, len = mResponse.getData().length; i < len; i++) {
                    Comment comment = new Comment();
                    CommentResponseObject mComment = mResponse.getData()[i];
                    comment.username = mComment.getFrom().getName();
                    comment.comment = mComment.getMessage();
                    comment.profilePicURL = mComment.getFrom().getPicture();
                    if (mComment.getAttachment() != null) {
                        comment.commentPhotos = mComment.getAttachment().getMedia().getImage().getSrc();
                    }
                    // The header counts toward the size, so comments go into the visible list
                    // until it holds 11 entries (the header plus ten comments). With 15 comments,
                    // 10 are shown and 5 are held back.
                    if (commentArrayList.size() > 10) {
                        expandCommentArrayList.add(comment);
                    } else {
                        commentArrayList.add(comment);
                    }
                }
                // Held-back comments sit behind one SHOW_MORE entry carrying their count, 5 in the
                // example above; if the user expanded before this reload they are appended
                // directly. With ten or fewer comments the else branch appends an empty list.
                if (expandCommentArrayList.size() > 0 && !expanded) {
                    Comment comment = new Comment();
                    comment.setShowMoreSize(expandCommentArrayList.size());
                    comment.setType(Comment.CommentItemType.SHOW_MORE);
                    commentArrayList.add(comment);
                } else {
                    commentArrayList.addAll(expandCommentArrayList);
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The adapter wraps commentArrayList itself, so changing the list and
                        // notifying is enough to redraw it.
                        listAdapter.notifyDataSetChanged();

                        loadingDialog.dismiss();
                    }
                };
                Activity hostActivity = getActivity();
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(runnable);
                } else {
                    runnable.run();
                }


            }
        });
    }

    /**
     * Adds the COMMENT_HEADER entry that must stay at index 0 of commentArrayList.
     */
    private void initFakeComment() {
        // Header item shown above the comments
        Comment comment = new Comment();
        comment.setType(Comment.CommentItemType.COMMENT_HEADER);
        commentArrayList.add(comment);
    }

    /**
     * On tap, logs an "arview" analytics event with the current time, then opens
     * UnityPlayerActivity with this place's id in the "poi_id" extra.
     */
    private void initVrButton(ImageButton vrButton) {

        vrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("currentTime", new Date().toString());
                mFirebaseAnalytics.logEvent("arview", bundle);
                Log.d("WKE_DetailActivity", "Log Message To Firebase Analysis Success for arview");

                // The id goes out as a string whose sign marks the language: outside Chinese
                // locales it gets a "-" prefix, so poiId 42 is sent as "-42" in English and as
                // "42" in Chinese.
                String convertedPOIID = "";
                if (!LocaleUtils.isChinese(getActivity())) {
                    convertedPOIID += "-";
                }

                convertedPOIID += poiId;
                Log.d("Converted POI ID = ", convertedPOIID);
                Intent call_unityIntent = new Intent(getActivity(), UnityPlayerActivity.class);
                call_unityIntent.putExtra("poi_id", convertedPOIID);
                // NEW_TASK lets the launch leave this task's stack, and CLEAR_TOP brings an
                // existing UnityPlayerActivity forward, clearing the activities above it.
                call_unityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(call_unityIntent);
            }
        });
    }

    /**
     * Image chosen for the next comment. The result handlers set it, removeCommentImage clears it,
     * and the comment button sends it; null means a text-only comment.
     */
    private Uri photoURI;
    /**
     * Absolute path of the last temp file made for the camera; the camera branch of the result
     * handlers reads it.
     */
    public String mCurrentPhotoPath;

    /**
     * Creates an empty .jpg in the app's external pictures directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp, an underscore and the random part createTempFile adds, and stores its
     * path. Throws IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Kept so the camera result can find the file, since the camera writes to it through
        // its FileProvider URI.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the camera app to write a full-size photo into a new temp file; it does nothing if no
     * app handles ACTION_IMAGE_CAPTURE or the file cannot be created.
     */
    private void startCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is handed to the camera app as a FileProvider URI with the authority
                // application_id + ".provider", since the camera app writes to it from outside
                // this app.
                Uri cameraUri = FileProvider.getUriForFile(getActivity(),
                        getString(R.string.application_id) + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // The poi id and photo path are also put on the host activity's intent, where code
                // handling the result on the activity side can read them.
                getActivity().getIntent().putExtra("poiId", poiId);
                getActivity().getIntent().putExtra("mCurrentPhotoPath", mCurrentPhotoPath);
                // Started from the host activity, so Android delivers the result to the activity's
                // onActivityResult rather than to this fragment's.
                getActivity().startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
            }
        }
    }
    /**
     * Host context captured in initFragment; the dialogs, toasts, permission checks and preference
     * lookups use it.
     */
    Context context;

    /**
     * Offers the camera (item 0) or the gallery (any other item); each path first asks for its
     * permission when it is missing, otherwise it launches the picker directly.
     */
    private void showUploadOptionDialog() {
        CharSequence[] items = new CharSequence[]{
                getString(R.string.upload_camera), getString(R.string.upload_gallery),
        };
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.upload_title);
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0:
                        int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                            // Requested by this page, so the result comes back to its
                            // onRequestPermissionsResult. Codes 0 (camera) and 1 (storage) match
                            // the cases there.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, PICK_IMAGE_FROM_CAMERA);
                        } else {
                            startCameraIntent();
                        }
                        return;

                    default:
                        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_IMAGE_MULTIPLE);
                        } else {
                            // Any image type through ACTION_GET_CONTENT in a chooser; as with the
                            // camera, the poiId extra is left on the host intent.
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            getActivity().getIntent().putExtra("poiId", poiId);
                            getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);

                        }
                        return;
                }

            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Taps on the upload button only open the choice between camera and gallery.
     */
    private void initUploadButton(ImageButton uploadButton) {


        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUploadOptionDialog();
            }
        });


    }

    /**
     * Token kept by PrefsWrapper; isFacebookLoggedIn treats null or empty as not logged in.
     */
    private String getFacebookToken() {
        return PrefsWrapper.getInstance(context).getFacebookToken();
    }

    private boolean isFacebookLoggedIn() {
        String facebookToken = getFacebookToken();
        return facebookToken != null && !facebookToken.isEmpty();
    }

    /**
     * Sends the typed text and photoURI when a token exists. Otherwise it adds a LoginFragment,
     * without a container and with this page as target, and sends nothing, so the user taps again
     * after logging in.
     */
    private void initCommentButton(ImageButton commentButton) {
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView messageTextView = (TextView) wholeView.findViewById(R.id.editText);
                String message = messageTextView.getText().toString();
                messageTextView.clearFocus();

                if (isFacebookLoggedIn()) {
                    sendCommentToServers(message, photoURI);
                } else {
                    LoginFragment newFragment = new LoginFragment();
                    newFragment.setTargetFragment(WKE_DetailFregement.this, 0);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(newFragment, "TAG")
                            .commit();
                }
            }
        });
    }

    /**
     * Finishes the pick that asked for permission: a granted camera request starts the camera
     * intent and a granted storage request opens the gallery chooser. A denial, or an empty
     * results array as when the request is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        switch (code) {
            case PICK_IMAGE_FROM_CAMERA:
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIntent();
                }
                break;
            case PICK_IMAGE_MULTIPLE:
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    getActivity().getIntent().putExtra("poiId", poiId);
                    getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                }
                break;
        }
    }

    /**
     * Uploads one comment as multipart parts: message (only when not empty), action "addcomment",
     * poiid, the user token and an optional image file. The loadingDialog created by
     * getCommentFromServer is shown again and dismissed in every outcome.
     */
    private void sendCommentToServers(String message, Uri attachment) {
        loadingDialog.show();
        CommentInsertAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommentInsertAPI.class);
        Map<String, RequestBody> map = new HashMap<>();
        if (message != null && !message.isEmpty()) {
            map.put("message", WKE_Util.toRequestBody(message));
        }
        map.put("action", WKE_Util.toRequestBody("addcomment"));
        map.put("poiid", WKE_Util.toRequestBody(poiId + ""));
        map.put("useraccesstoken", WKE_Util.toRequestBody(getFacebookToken()));
        String filePath = null;
        if (attachment != null) {
            // WKE_Util.getPath turns the URI into a file path; when it finds none, the upload
            // stops before any request is sent.
            filePath = WKE_Util.getPath(activity, attachment);
            if (filePath == null) {
                loadingDialog.dismiss();
                return;
            }
            File imgFile = new File(filePath);
            // For a file named a.jpg the part key below becomes attachment"; filename="a.jpg,
            // where the inner quotes close the part name and open the file name.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/png"), imgFile);

            // The part name carries the file name for the multipart upload
            map.put("attachment\"; filename=\"" + imgFile.getName(), requestFile);
        }
        api.insertComment(map).enqueue(new Callback<CommentInsertResponse>() {
            @Override
            public void onFailure(Call<CommentInsertResponse> call, Throwable t) {


                Log.d(TAG, "fail to make http request: " + t.getMessage());
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "Fail to comment " + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<CommentInsertResponse> call, Response<CommentInsertResponse> response) {

                Log.d(TAG, "success to make http request");
                Runnable runnable = null;
                // errorBody is null only for a successful reply; even then the body can carry an
                // Error, whose message and code are then shown.
                if (response.errorBody() == null) {
                    hk.gov.elvador.wke.myke.Model.Error error = response.body().getError();
                    if (error != null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {

                                loadingDialog.dismiss();
                                Toast.makeText(context, "Fail to submit the comment: " + error.getMessage() + "(" + error.getCode() + ")", Toast.LENGTH_LONG).show();
                            }
                        };
                    } else {
                        runnable = new Runnable() {
                            @Override
                            public void run() {

                                // Success clears the text box; photoURI and the photo preview stay
                                // as they were.
                                messageTextView.setText("");
                                Toast.makeText(getActivity(), getString(R.string.submitsuccess), Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            }
                        };
                    }
                } else {
                    runnable = new Runnable() {
                        @Override
                        public void run() {

                            loadingDialog.dismiss();
                        }
                    };
                    // The error toast is built on the callback thread, outside the runnable, while
                    // the dialog is dismissed inside it.
                    try {
                        Toast.makeText(context, "Fail to submit the comment: " + response.errorBody().string(), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                final Runnable finalRunnable = runnable;
                // If the page is no longer attached, the runnable is dropped, and so is the dialog
                // dismissal.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(finalRunnable);
                }
            }
        });
    }


    /**
     * Previews a picked photo beside the text: the first call doubles the comment box height (100
     * px becomes 200 px), both columns get weight 1 for an even split, and Picasso loads the
     * image.
     */
    void updateCommentImage(Uri uri) {
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) commentBox.getLayoutParams();
        if (!expandedCommentField) {
            imageParams.height *= 2;
        }
        expandedCommentField = true;
        commentBox.setLayoutParams(imageParams);
        LinearLayout.LayoutParams columnParams = (LinearLayout.LayoutParams) commentRow.getLayoutParams();
        columnParams.weight = 1;
        commentRow.setLayoutParams(columnParams);
        LinearLayout.LayoutParams photoColumnParams = (LinearLayout.LayoutParams) commentPhotoRow.getLayoutParams();
        photoColumnParams.weight = 1;
        commentPhotoRow.setLayoutParams(photoColumnParams);
        Picasso.with(context).load(uri).into(commentImage);
    }

    /**
     * Reads the MediaStore DATA column from the first row returned for the URI and gives it back
     * as a file path.
     */
    public String convertMediaUriToPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Same layout change as updateCommentImage, but it decodes the file at RealPathUtil's path
     * itself and turns it by its EXIF orientation before display.
     */
    void updateCommentImageX(Uri uri) {
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) commentBox.getLayoutParams();
        if (!expandedCommentField) {
            imageParams.height *= 2;
        }
        expandedCommentField = true;
        commentBox.setLayoutParams(imageParams);
        LinearLayout.LayoutParams columnParams = (LinearLayout.LayoutParams) commentRow.getLayoutParams();
        columnParams.weight = 1;
        commentRow.setLayoutParams(columnParams);
        LinearLayout.LayoutParams photoColumnParams = (LinearLayout.LayoutParams) commentPhotoRow.getLayoutParams();
        photoColumnParams.weight = 1;
        commentPhotoRow.setLayoutParams(photoColumnParams);
        String imagePath = RealPathUtil.getRealPath(context, uri);
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            // Only the three plain rotation tags map to an angle; normal, undefined and the flip
            // or transpose values give 0, and the bitmap is shown as decoded. ROTATE_90 on a
            // 4000x3000 photo yields a 3000x4000 bitmap.
            int rotation;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            } else {
                rotation = 0;
            }

            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);

                Bitmap rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                // The rotated copy is a new bitmap, so the source is recycled only once the copy
                // exists.
                bmp.recycle();
                bmp = rotatedBmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commentImage.setImageBitmap(bmp);
    }

    /**
     * Undoes the preview: halves the height once (200 px back to 100 px), gives the text row
     * weight 2 and the photo column 0, clears the image and drops photoURI so the next comment is
     * text-only.
     */
    void removeCommentImage() {
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) commentBox.getLayoutParams();
        if (expandedCommentField) {
            imageParams.height /= 2;
        }
        expandedCommentField = false;
        commentBox.setLayoutParams(imageParams);
        LinearLayout.LayoutParams columnParams = (LinearLayout.LayoutParams) commentRow.getLayoutParams();
        columnParams.weight = 2;
        commentRow.setLayoutParams(columnParams);
        LinearLayout.LayoutParams photoColumnParams = (LinearLayout.LayoutParams) commentPhotoRow.getLayoutParams();
        photoColumnParams.weight = 0;
        commentPhotoRow.setLayoutParams(photoColumnParams);
        commentImage.setImageResource(0);
        photoURI = null;
    }

    /**
     * Replays the stored result fields; onViewCreated calls it when updateFlag is set.
     */
    private void runUpdate() {
        onActivityResultx(requestCodex, resultCodex, datax);
    }

    /**
     * Result handler for the replay path. A single gallery pick becomes photoURI and is previewed
     * through updateCommentImageX; a multi-pick ClipData is only counted and logged, and nothing
     * is attached. A camera result previews the file at mCurrentPhotoPath, and any other result
     * code does nothing.
     */
    public void onActivityResultx(int requestCode,
                                  int resultCode,
                                  Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_MULTIPLE) {
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    photoURI = imageUri;
                    updateCommentImageX(imageUri);
                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                        }
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    }
                }

            } else if (requestCode == PICK_IMAGE_FROM_CAMERA) {
                if (mCurrentPhotoPath != null) {
                    File imgFile = new File(mCurrentPhotoPath);

                    Uri uri = Uri.fromFile(imgFile);
                    photoURI = uri;
                    updateCommentImage(uri);
                }

            }
        }
    }

    /**
     * Handles results like onActivityResultx, except that a single gallery pick is previewed
     * through updateCommentImage, loaded by Picasso, rather than the EXIF-rotating
     * updateCommentImageX.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_MULTIPLE) {
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    photoURI = imageUri;
                    updateCommentImage(imageUri);
                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                        }
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    }
                }

            } else if (requestCode == PICK_IMAGE_FROM_CAMERA) {
                if (mCurrentPhotoPath != null) {
                    File imgFile = new File(mCurrentPhotoPath);

                    Uri uri = Uri.fromFile(imgFile);
                    photoURI = uri;
                    updateCommentImage(uri);
                }

            }
        }
    }

    /**
     * Describes this page as a completed view action for the app indexing calls in onStart and
     * onStop.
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

    /**
     * The indexing action starts only after the client connects, and in onStop it ends before the
     * client disconnects.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }


    /**
     * Fetches the logged-in user with the stored token and shows the picture URL found at
     * picture.data.url; a missing level on that path, or a failed call, leaves the image as it is.
     */
    public void updateUserProfilePic() {
        GetUserAPI api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_ratings))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetUserAPI.class);

        Call<GetUserResponse> call = api.getUser(getFacebookToken());

        call.enqueue(new Callback<GetUserResponse>() {
            @Override
            public void onFailure(Call<GetUserResponse> call, Throwable t) {

                Log.d(TAG, "fail to make http request: " + t.getMessage());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {


                    }
                };
                if (getActivity() != null) {
                    getActivity().runOnUiThread(runnable);
                }
            }

            @Override
            public void onResponse(Call<GetUserResponse> call, Response<GetUserResponse> response) {

                Log.d(TAG, "success to make http request");

                final LoggedInUser user = response.body() != null ? response.body().getData() : null;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (user != null && user.getPicture() != null && user.getPicture().getData() != null) {
                            showUserProfilePic(user.getPicture().getData().getUrl());
                        }
                    }
                };
                if (getActivity() != null) {
                    getActivity().runOnUiThread(runnable);
                }

            }
        });
    }

    /**
     * Listener method of LoginFragment.OnLoginCompleteListener: if a token is now stored, it loads
     * the profile picture and submits the token; otherwise it logs out through EkeUtils and shows
     * a failure toast.
     */
    @Override
    public void onSkipLoginClick() {
        if (isFacebookLoggedIn()) {
            updateUserProfilePic();
            submitFacebookToken();
        } else {
            EkeUtils.logoutFacebook(getActivity());
            Toast.makeText(getActivity(), "Fail to log in facebook", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Loads the picture into the user image of the comment bar, found through wholeView.
     */
    public void showUserProfilePic(String s) {
        ImageView iv = ((ImageView) wholeView.findViewById(R.id.detail_comment_user_image));
        Picasso.with(getActivity()).load(s).into(iv);
    }


    /**
     * Hidden arrows use INVISIBLE, so they keep their space in the header; the null check skips
     * calls made before initFragment has found the views.
     */
    public void showBothArrow() {
        if (leftarrow_imageView != null) {
            leftarrow_imageView.setVisibility(View.VISIBLE);
            rightarrow_imageView.setVisibility(View.VISIBLE);
        }

    }


    public void showLeftArrow() {
        if (leftarrow_imageView != null) {
            leftarrow_imageView.setVisibility(View.VISIBLE);
            rightarrow_imageView.setVisibility(View.INVISIBLE);
        }

    }


    public void showRightArrow() {
        if (leftarrow_imageView != null) {
            leftarrow_imageView.setVisibility(View.INVISIBLE);
            rightarrow_imageView.setVisibility(View.VISIBLE);
        }
    }
}
