/*
 * Shows a guide screen and reports the user's choice to the caller as the activity result.
 * onCreate must run before either getter: it inflates the layout, stores the main container and
 * toolbar through their setters, and colors them from intent extras. The button listener ends with
 * RESULT_OK, while the toolbar navigation icon and the back key both mark LivenessDetector as
 * failed, log USER_GIVEUP and end with RESULT_CANCELED.
 */
package com.jalnemex.liveness.api;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jalnemex.widget.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.IconTintHelper;
import unnamed.LivenessDetector;

public final class UserGuideActivity extends AppCompatActivity implements View.OnClickListener {
    public View mMainContainer;
    public Toolbar mToolBar;

    /**
     * Toolbar navigation handler: marks the check failed, logs USER_GIVEUP and closes with
     * RESULT_CANCELED.
     */
    public static final void onGiveUpClicked(UserGuideActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LivenessDetector.setSuccess(false);
        LivenessDetector.trackEvent("USER_GIVEUP");
        // The result is set before finish so the caller receives RESULT_CANCELED.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Returns the container stored in onCreate; reading it before setMMainContainer has run throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final View getMMainContainer() {
        View container = mMainContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainContainer");
        }
        return container;
    }

    public final Toolbar getMToolBar() {
        Toolbar toolBar = mToolBar;
        if (toolBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolBar");
        }
        return toolBar;
    }

    @Override
    public void onBackPressed() {
        // Gives the same outcome as the toolbar navigation handler, with the superclass back
        // handling run first.
        super.onBackPressed();
        LivenessDetector.setSuccess(false);
        LivenessDetector.trackEvent("USER_GIVEUP");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any view using this listener ends the guide with RESULT_OK and leaves LivenessDetector
        // untouched.
        Intrinsics.checkNotNullParameter(v, "v");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide_activity);
        // The give_up_button view gets this activity as its listener, so tapping it goes through
        // onClick and returns RESULT_OK.
        Button startButton = this.findViewById(R.id.give_up_button);
        startButton.setOnClickListener(this);
        View view = this.findViewById(R.id.main_container);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.main)");
        this.setMMainContainer(view);
        view = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.toolbar)");
        this.setMToolBar((Toolbar)view);
        // The title_color extra defaults to black, and the same color tints both the toolbar title
        // and the back icon.
        int titleColor = this.getIntent().getIntExtra("title_color", ContextCompat.getColor(this, android.R.color.black));
        this.getMToolBar().setTitleTextColor(titleColor);
        // mask 8 leaves the last parameter at its default value
        Drawable backButton = IconTintHelper.tintIcon$default(IconTintHelper.INSTANCE, this, R.drawable.ic_back, titleColor, 0, 8, null);
        this.getMToolBar().setNavigationIcon(backButton);
        // The lambda passes this activity explicitly to the static handler.
        this.getMToolBar().setNavigationOnClickListener(clicked -> onGiveUpClicked(this, clicked));
        // The key_bg_color extra defaults to white and paints the main container.
        int bgColor = this.getIntent().getIntExtra("key_bg_color", ContextCompat.getColor(this, android.R.color.white));
        this.getMMainContainer().setBackgroundColor(bgColor);
    }

    public final void setMMainContainer(View mMainContainer) {
        // Null is rejected, so after the first set the getter's uninitialized check cannot fire.
        Intrinsics.checkNotNullParameter(mMainContainer, "<set-?>");
        this.mMainContainer = mMainContainer;
    }

    public final void setMToolBar(Toolbar mToolBar) {
        Intrinsics.checkNotNullParameter(mToolBar, "<set-?>");
        this.mToolBar = mToolBar;
    }
}
