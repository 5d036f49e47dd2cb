/*
 * Shows three choices in a dialog pinned to the bottom of the screen and reports the chosen image
 * source to a listener that the host sets beforehand, as 1 for camera or 2 for album. A camera or
 * album tap closes the dialog and then notifies the listener. Cancel only closes the dialog.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.ui.activity.callback.OnSourceSelectListener;

/**
 * Bottom sheet offering the camera (source 1) or the album (source 2) for a new avatar.
 */
public class AvatarPickerDialog extends DialogFragment {

    /**
     * Set by the host through the setter below, and select calls it directly, so it must be set
     * before the dialog is shown.
     */
    private OnSourceSelectListener onSourceSelectListener;

    public void setOnSourceSelectListener(OnSourceSelectListener onSourceSelectListener) {
        this.onSourceSelectListener = onSourceSelectListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_avatar_picker, container, false);
        view.findViewById(R.id.camera_tv).setOnClickListener(v -> select(1));
        view.findViewById(R.id.album_tv).setOnClickListener(v -> select(2));
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and size are applied in onStart because the dialog's window exists by then;
        // width spans the screen and height wraps the inflated layout.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void select(int source) {
        // Dismisses first and then notifies, so the listener can open the camera or album while
        // the dialog is already closing.
        dismiss();
        onSourceSelectListener.onSourceSelect(source);
    }
}
