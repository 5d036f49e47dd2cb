/*
 * Builds each screen from one shell layout. onCreate inflates the shell, finds the title bar
 * parts, inflates the subclass layout from getLayoutId into the content frame, and then calls
 * initView, so subclasses can use both their own views and the title bar there. Each activity
 * callback pushes its ActivityEvent into a BehaviorSubject, which backs lifecycle() and the bind
 * methods that end Rx streams. Permission requests go through EasyPermissions, and the results are
 * routed back to this activity.
 */
package com.qualanex.toolslibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base screen: a title bar above a container that holds the layout from {@link #getLayoutId()}.
 * It is its own rxlifecycle provider, fed from the activity callbacks.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound midway
     * through the lifecycle still knows the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected ImageView backIv;
    protected LoadingDialog loadingDialog;
    private View titleBar;
    private TextView titleTv;
    private TextView rightTv;
    private View titleLine;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before the content and initView are set up, so streams started in initView
        // already see CREATE as the latest event.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(R.layout.tl_activity_base);
        titleBar = findViewById(R.id.tl_title_bar);
        backIv = findViewById(R.id.tl_back_iv);
        titleTv = findViewById(R.id.tl_title_tv);
        rightTv = findViewById(R.id.tl_right_tv);
        titleLine = findViewById(R.id.tl_title_line);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout contentFl = findViewById(R.id.tl_content_fl);
        // With attachToRoot set to true, the subclass layout becomes a child of the content frame,
        // so findViewById in initView finds its views.
        getLayoutInflater().inflate(getLayoutId(), contentFl, true);
        // Runs last, once the title bar fields and the subclass layout both exist.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE, STOP and DESTROY go out before the super call, so bound streams end before the
        // platform tears down; CREATE, START and RESUME go out after super.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() conceals the subject, so callers can observe events but cannot push them.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The stream ends when the given event is pushed, whatever state it was bound in.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that pairs with the latest one when it is bound; for
        // example, a stream bound after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The title bar shows once a screen sets a title; screens with their own top bar set none.
     */
    public void setTopTitle(String title) {
        // Shows both the bar and its line; a later setTitleLineVisible(false) can hide the line
        // again.
        showTitleBar(true);
        titleTv.setText(title);
    }

    public void setTopTitleWithRight(String title, String right, View.OnClickListener listener) {
        setTopTitle(title);
        rightTv.setText(right);
        rightTv.setOnClickListener(listener);
        // The right action is shown only through this call or setRightVisible.
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setRightVisible(boolean visible) {
        rightTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleLineVisible(boolean visible) {
        titleLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showTitleBar(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        titleBar.setVisibility(visibility);
        // The bar and its line share one visibility here, so hiding the bar hides the line as
        // well.
        titleLine.setVisibility(visibility);
    }

    /**
     * true: an opaque status bar in the title bar colour; false: a translucent status bar the
     * screen draws under.
     */
    public void setDefaultStatusBar(boolean isDefault) {
        Window window = getWindow();
        if (isDefault) {
            // Clearing the translucent flag and enabling system bar backgrounds is what lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.tl_title_bar_bg));
        } else {
            // Only adds the translucent flag, so the screen's content lays out under the status
            // bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * true: dark status bar icons for a light bar; false: light icons.
     */
    public void setStatusBarLight(boolean light) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            // Sets or clears only the light-status-bar bit and leaves every other system UI flag
            // as it was.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Asks for the permissions; once all are granted EasyPermissions runs this screen's
     * {@code @AfterPermissionGranted(requestCode)} method.
     */
    public void requestPermission(int requestCode, String... perms) {
        EasyPermissions.requestPermissions(this, getString(R.string.tl_permission_rationale), requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never sees the result, and the screen's
        // @AfterPermissionGranted method would not run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
