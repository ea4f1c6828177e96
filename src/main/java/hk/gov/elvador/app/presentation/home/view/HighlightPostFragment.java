/*
 * Shows a single highlight post. newInstance stores the model as a Parcelable argument, and
 * onCreate reads it back. onCreateView inflates and binds the views and makes the photo open
 * SocialActivity for the post. onViewCreated then fills the image and the dated message.
 * stopAnimation clears the handler queue, and AnimationRunnable holds the fragment only weakly
 * while sliding the message view back to its resting position.
 */
package hk.gov.elvador.app.presentation.home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.home.model.HighlightPostModel;
import hk.gov.elvador.app.presentation.social.SocialActivity;
import hk.gov.elvador.app.presentation.util.LocaleUtils;

import java.lang.ref.WeakReference;

public class HighlightPostFragment extends Fragment implements HighlightPostView {
    /**
     * Bundle key under which the whole post model, not just an image address, is stored.
     */
    private static final String ARG_HIGHLIGHT_POST = "image_url";
    private static final int TRANSLATION_Y_DISTANCE = 100;

    @BindView(R.id.iv_photo)
    ImageView photoImageView;

    @BindView(R.id.tv_message)
    TextView messageTextView;

    /**
     * Tied to the looper of the thread that constructs the fragment; stopAnimation empties its
     * queue.
     */
    Handler handler = new Handler();
    int translationYPixel;
    private HighlightPostModel highlightPostModel;

    public HighlightPostFragment() {
    }

    public static HighlightPostFragment newInstance(HighlightPostModel highlightPostModel) {
        HighlightPostFragment fragment = new HighlightPostFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HIGHLIGHT_POST, highlightPostModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            highlightPostModel = getArguments().getParcelable(ARG_HIGHLIGHT_POST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing null as the parent means the container's layout params are not applied to the
        // inflated root.
        View view = inflater.inflate(R.layout.fragment_highlight_post, null);
        ButterKnife.bind(this, view);
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a model from the arguments; a fragment created without newInstance has
                // none, and the click would then fail on getId.
                startSocialActivity(highlightPostModel);
            }
        });
        return view;
    }

    private void startSocialActivity(HighlightPostModel post) {
        // The post id is substituted into the url_social_post string resource to build the page
        // address.
        String url = getString(R.string.url_social_post, post.getId());
        startActivity(SocialActivity.getStartingIntent(getActivity(), url));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPost(highlightPostModel);
    }

    @Override
    public void showPost(HighlightPostModel highlightPostModel) {
        // Skips rendering when there is no model or the fragment is detached, because the locale
        // check in getMessage needs the activity.
        if (highlightPostModel == null || getActivity() == null)
            return;
        AndroidApplication.getImageLoader().displayImage(highlightPostModel.getImage(), photoImageView);
        messageTextView.setText(getMessage(highlightPostModel));
    }

    private String getMessage(HighlightPostModel highlightPostModel) {
        // The date goes on the first line, followed by the Chinese or English message according to
        // the activity's locale.
        if (LocaleUtils.isChinese(getActivity())) {
            return highlightPostModel.getDateStr() + "\n" +
                    highlightPostModel.getZhMessage();
        } else {
            return highlightPostModel.getDateStr() + "\n" +
                    highlightPostModel.getEngMessage();
        }

    }

    public void startAnimation(int totalTime) {
        Log.d("AAA", "Schedule start " + totalTime);
    }

    public void stopAnimation() {
        // A null token removes every pending callback and message, not just a single runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The weak reference stops a queued runnable from keeping a destroyed fragment in memory.
     */
    private static class AnimationRunnable implements Runnable {
        private WeakReference<HighlightPostFragment> fragmentRef;

        AnimationRunnable(HighlightPostFragment fragment) {
            this.fragmentRef = new WeakReference<HighlightPostFragment>(fragment);
        }

        @Override
        public void run() {
            if (fragmentRef.get() != null) {
                Log.d("AAA", "Run post name: " + fragmentRef.get().getUserVisibleHint() + ", titleTextView = null ? " + (fragmentRef.get().messageTextView == null));
                // Animates only while the fragment reports itself visible and its views are still
                // bound. The message slides from its current offset back to translationY 0 over
                // 1000 ms.
                if (fragmentRef.get().getUserVisibleHint() && fragmentRef.get().messageTextView != null) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(fragmentRef.get().messageTextView, View.TRANSLATION_Y, 0);
                    animatorSet.play(animator);
                    animatorSet.setDuration(1000);
                    animatorSet.start();
                }
            }
        }
    }
}
