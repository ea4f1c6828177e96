/*
 * Shows a special notice as a cancellable dialog with no title, whose body is a WebView that loads
 * the model's source URL with a lang parameter for the current locale. newInstance stores the
 * model as a Parcelable argument, and onCreate requires it. onCreateView binds the views,
 * onActivityCreated sets up the web view, and onResume sizes the window from the screen width and
 * the model's ratio. Tapping the overlay view dismisses the dialog and, when a target URL exists,
 * opens it in SocialActivity; the close icon only dismisses.
 */
package hk.gov.elvador.app.presentation.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.home.model.SpecialNoticeModel;
import hk.gov.elvador.app.presentation.routing.util.DisplayUtils;
import hk.gov.elvador.app.presentation.social.SocialActivity;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.MyWebChromeClient;
import hk.gov.elvador.wke.myke.web.WebViewUtils;

public class SpecialNoticeFragment extends DialogFragment{

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private final static String ARG_MODEL = "model";
    private SpecialNoticeModel model;

    @BindView(R.id.iv_close)
    ImageView closeImageView;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.view_dummy)
    View dummyView;

    @BindView(R.id.mainBrowserLayout)
    RelativeLayout browserLayout;

    @BindView(R.id.mainAdChildLayout)
    RelativeLayout childLayout;

    @BindView(R.id.mainTitleText)
    TextView titleText;

    @BindView(R.id.mainCloseButton)
    Button mainCloseButton;

    /**
     * Set by initWebView and used by onActivityResult to pass back results the web page asked for;
     * it stays null until onActivityCreated has run.
     */
    private MyWebChromeClient myWebChromeClient;

    /**
     * Passing the model through arguments rather than a constructor lets the framework restore it
     * when it recreates the fragment.
     */
    public static SpecialNoticeFragment newInstance(SpecialNoticeModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MODEL, model);
        SpecialNoticeFragment fragment = new SpecialNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            model = getArguments().getParcelable(ARG_MODEL);
        }
        // Stops at once when no model was supplied, so later methods can use model without null
        // checks.
        if (model == null) throw new RuntimeException("SpecialNoticeModel cannot be null");
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_notice, container, false);
        ButterKnife.bind(this, view);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title area; this has to happen on the dialog before its content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initWebView();

        dummyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed in every case; a null or empty target means the tap only
                // closes it.
                if (model.getTarget() != null && !model.getTarget().isEmpty()) {
                    final boolean isChinese = LocaleUtils.isChinese(getContext());
                    getActivity().startActivity(SocialActivity.getStartingIntent(getActivity(), getUrlWithLang(model.getTarget(), isChinese)));
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Example: a 1080 px wide screen gives a 972 px wide window, and with ratio 1.5 the
            // height becomes 1458 px; without a model the window stays square.
            int screenWidth = (int) (DisplayUtils.getScreenWidth(getActivity().getWindowManager())*0.9);
            int screenHeight = screenWidth;

            if (model != null) {
                screenHeight = (int)(screenWidth * model.getRatio());
            }

            getDialog().getWindow().setLayout(screenWidth, screenHeight);
        }

    }


    private void initWebView() {
        myWebChromeClient = WebViewUtils.setupBrowser(webView, childLayout, browserLayout, titleText, mainCloseButton, this, null);
        final boolean isChinese = LocaleUtils.isChinese(getContext());
        String sourceUrl = getUrlWithLang(model.getSource(), isChinese);
        // Nothing loads when the model has no source.
        if (sourceUrl != null) webView.loadUrl(sourceUrl);
    }

    /**
     * Appends lang=en or lang=zh, using & when the URL already has a query and ? otherwise:
     * page?id=3 becomes page?id=3&lang=zh, and page becomes page?lang=en. Null input returns null.
     */
    private String getUrlWithLang(String sourceUrl, boolean isChinese) {
        if (sourceUrl == null) return null;
        String langIndicator = null;
        if (!isChinese) {
            langIndicator = "en";
        } else {
            langIndicator = "zh";
        }
        String langUrl;
        if (sourceUrl.contains("?")) {
            langUrl = sourceUrl + "&lang=" + langIndicator;
        } else {
            langUrl = sourceUrl + "?lang=" + langIndicator;
        }

        return langUrl;
    }

    /* handle the feedback message from webview component */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        myWebChromeClient.result(requestCode, resultCode, intent);
    }


}
