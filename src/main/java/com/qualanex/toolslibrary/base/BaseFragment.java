/*
 * Follows the same lifecycle pattern as the activity base: each fragment callback pushes its
 * FragmentEvent into a BehaviorSubject, which is exposed through lifecycle() and the bind methods.
 * The view is inflated in onCreateView, and initView runs from onViewCreated after CREATE_VIEW is
 * pushed, so subclasses can use rootView and bind streams there. startFragment opens another
 * fragment on its own screen by passing its class name to FragmentHostActivity.
 */
package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base fragment: inflates {@link #getLayoutId()} into {@link #rootView}, then runs
 * {@link #initView()}. It is its own rxlifecycle provider, fed from the fragment callbacks.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * Keeps the latest event so each new subscriber learns the fragment's current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Assigned in onCreateView and null until the first view has been created.
     */
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushed before initView, so a stream bound there with bindToLifecycle ends at
        // DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events from PAUSE through DETACH go out before the super call, so bound streams
        // end first.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() lets callers observe events without being able to push them.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs each event with its opposite, so a stream bound after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * Shows the given fragment on its own screen.
     */
    public void startFragment(Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(getActivity(), FragmentHostActivity.class);
        // Only the class name is sent, so no arguments reach the new fragment through this call.
        intent.putExtra(FragmentHostActivity.EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        startActivity(intent);
    }
}
