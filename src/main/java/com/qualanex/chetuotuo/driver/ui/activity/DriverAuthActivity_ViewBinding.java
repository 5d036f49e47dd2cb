/*
 * Connects a DriverAuthActivity's layout to its fields. These are text inputs and image slots for
 * license front and back, driving main and sub, carrier, cargo main and sub and traffic insurance,
 * each paired with a delete icon, plus the car type row and a few other views. Every clickable
 * view, including driverAuthTv and tv_upload_tip, which have no field, sends its clicks to the one
 * onViewClicked, so that method must tell them apart by view id. unbind clears the fields and then
 * detaches every listener through the saved View references, and it can run only once.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

public class DriverAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private DriverAuthActivity target;

    /**
     * One saved View per clickable id, 19 in all. They are held so unbind can remove listeners
     * after the activity's fields have been nulled.
     */
    private View licenseFrontView;
    private View deleteFrontView;
    private View licenseBackView;
    private View deleteBackView;
    private View drivingMainView;
    private View deleteMainView;
    private View drivingSubView;
    private View deleteSubView;
    private View carTypeView;
    private View carrierInsuranceView;
    private View deleteCarrierView;
    private View cargoInsuranceMainView;
    private View deleteCargo1View;
    private View cargoInsuranceSubView;
    private View deleteCargo2View;
    private View trafficInsuranceView;
    private View deleteTrafficView;
    /**
     * driverAuthView and uploadTipView have no matching field on the activity, so these saved
     * references are the only hold on them here.
     */
    private View driverAuthView;
    private View uploadTipView;

    /**
     * source is the root that every id is searched under. A failed lookup throws part way through,
     * leaving the fields bound before it already set.
     */
    public DriverAuthActivity_ViewBinding(final DriverAuthActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: the view is found once, cast into the field,
        // saved, then given a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent under source or the view has another type.
        target.driverAuthLl = Utils.findRequiredViewAsType(source, R.id.driverAuthLl, "field 'driverAuthLl'", LinearLayout.class);

        target.driverNameEt = Utils.findRequiredViewAsType(source, R.id.driverNameEt, "field 'driverNameEt'", EditText.class);
        target.driverIdEt = Utils.findRequiredViewAsType(source, R.id.driverIdEt, "field 'driverIdEt'", EditText.class);
        // The description names both the field and the method, so a failure message shows
        // everything that depended on this view.
        view = Utils.findRequiredView(source, R.id.licenseFrontIv, "field 'licenseFrontIv' and method 'onViewClicked'");
        target.licenseFrontIv = Utils.castView(view, R.id.licenseFrontIv, "field 'licenseFrontIv'", ImageView.class);
        licenseFrontView = view;
        // Each listener captures the constructor's final target parameter rather than this.target,
        // which is why that parameter is declared final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Delete icons are bound like the image slots and also call onViewClicked, so the handler
        // receives deleteFrontIv's id, not licenseFrontIv's.
        view = Utils.findRequiredView(source, R.id.deleteFrontIv, "field 'deleteFrontIv' and method 'onViewClicked'");
        target.deleteFrontIv = Utils.castView(view, R.id.deleteFrontIv, "field 'deleteFrontIv'", ImageView.class);
        deleteFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.licenseBackIv, "field 'licenseBackIv' and method 'onViewClicked'");
        target.licenseBackIv = Utils.castView(view, R.id.licenseBackIv, "field 'licenseBackIv'", ImageView.class);
        licenseBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteBackIv, "field 'deleteBackIv' and method 'onViewClicked'");
        target.deleteBackIv = Utils.castView(view, R.id.deleteBackIv, "field 'deleteBackIv'", ImageView.class);
        deleteBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // scrollView gets only a field and no listener.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The driving main and sub slots follow the same pattern as the license pair, each with
        // its own delete icon.
        view = Utils.findRequiredView(source, R.id.drivingMainIv, "field 'drivingMainIv' and method 'onViewClicked'");
        target.drivingMainIv = Utils.castView(view, R.id.drivingMainIv, "field 'drivingMainIv'", ImageView.class);
        drivingMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteMainIv, "field 'deleteMainIv' and method 'onViewClicked'");
        target.deleteMainIv = Utils.castView(view, R.id.deleteMainIv, "field 'deleteMainIv'", ImageView.class);
        deleteMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drivingSubIv, "field 'drivingSubIv' and method 'onViewClicked'");
        target.drivingSubIv = Utils.castView(view, R.id.drivingSubIv, "field 'drivingSubIv'", ImageView.class);
        drivingSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteSubIv, "field 'deleteSubIv' and method 'onViewClicked'");
        target.deleteSubIv = Utils.castView(view, R.id.deleteSubIv, "field 'deleteSubIv'", ImageView.class);
        deleteSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // carNumEt, carTypeTv and carrierInsuranceEt are plain fields; in this group only
        // carTypeLl takes clicks.
        target.carNumEt = Utils.findRequiredViewAsType(source, R.id.carNumEt, "field 'carNumEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.carTypeLl, "field 'carTypeLl' and method 'onViewClicked'");
        // carTypeLl is cast to LinearLayout, so a different layout class at that id fails here.
        target.carTypeLl = Utils.castView(view, R.id.carTypeLl, "field 'carTypeLl'", LinearLayout.class);
        carTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.carTypeTv, "field 'carTypeTv'", TextView.class);
        target.carrierInsuranceEt = Utils.findRequiredViewAsType(source, R.id.carrierInsuranceEt, "field 'carrierInsuranceEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.carrierInsuranceIv, "field 'carrierInsuranceIv' and method 'onViewClicked'");
        target.carrierInsuranceIv = Utils.castView(view, R.id.carrierInsuranceIv, "field 'carrierInsuranceIv'", ImageView.class);
        carrierInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteCarrierIv, "field 'deleteCarrierIv' and method 'onViewClicked'");
        target.deleteCarrierIv = Utils.castView(view, R.id.deleteCarrierIv, "field 'deleteCarrierIv'", ImageView.class);
        deleteCarrierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cargo insurance has two image slots, main and sub, and their delete icons are
        // deleteCargo1Iv and deleteCargo2Iv respectively.
        view = Utils.findRequiredView(source, R.id.cargoInsuranceMainIv, "field 'cargoInsuranceMainIv' and method 'onViewClicked'");
        target.cargoInsuranceMainIv = Utils.castView(view, R.id.cargoInsuranceMainIv, "field 'cargoInsuranceMainIv'", ImageView.class);
        cargoInsuranceMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteCargo1Iv, "field 'deleteCargo1Iv' and method 'onViewClicked'");
        target.deleteCargo1Iv = Utils.castView(view, R.id.deleteCargo1Iv, "field 'deleteCargo1Iv'", ImageView.class);
        deleteCargo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cargoInsuranceSubIv, "field 'cargoInsuranceSubIv' and method 'onViewClicked'");
        target.cargoInsuranceSubIv = Utils.castView(view, R.id.cargoInsuranceSubIv, "field 'cargoInsuranceSubIv'", ImageView.class);
        cargoInsuranceSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteCargo2Iv, "field 'deleteCargo2Iv' and method 'onViewClicked'");
        target.deleteCargo2Iv = Utils.castView(view, R.id.deleteCargo2Iv, "field 'deleteCargo2Iv'", ImageView.class);
        deleteCargo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Traffic insurance has a single image slot with one delete icon.
        view = Utils.findRequiredView(source, R.id.trafficInsuranceIv, "field 'trafficInsuranceIv' and method 'onViewClicked'");
        target.trafficInsuranceIv = Utils.castView(view, R.id.trafficInsuranceIv, "field 'trafficInsuranceIv'", ImageView.class);
        trafficInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteTrafficIv, "field 'deleteTrafficIv' and method 'onViewClicked'");
        target.deleteTrafficIv = Utils.castView(view, R.id.deleteTrafficIv, "field 'deleteTrafficIv'", ImageView.class);
        deleteTrafficView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method, because driverAuthTv takes clicks but is never
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.driverAuthTv, "method 'onViewClicked'");
        driverAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_upload_tip is likewise listener-only, and its id follows a different naming pattern
        // from the other ids here.
        view = Utils.findRequiredView(source, R.id.tv_upload_tip, "method 'onViewClicked'");
        uploadTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the check and the field clearing use one reference
        // while this.target is nulled.
        DriverAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 24 view fields on the activity, so activity code that runs after unbind reads
        // null from them.
        target.driverAuthLl = null;
        target.driverNameEt = null;
        target.driverIdEt = null;
        target.licenseFrontIv = null;
        target.deleteFrontIv = null;
        target.licenseBackIv = null;
        target.deleteBackIv = null;
        target.scrollView = null;
        target.drivingMainIv = null;
        target.deleteMainIv = null;
        target.drivingSubIv = null;
        target.deleteSubIv = null;
        target.carNumEt = null;
        target.carTypeLl = null;
        target.carTypeTv = null;
        target.carrierInsuranceEt = null;
        target.carrierInsuranceIv = null;
        target.deleteCarrierIv = null;
        target.cargoInsuranceMainIv = null;
        target.deleteCargo1Iv = null;
        target.cargoInsuranceSubIv = null;
        target.deleteCargo2Iv = null;
        target.trafficInsuranceIv = null;
        target.deleteTrafficIv = null;

        // Listeners are removed through the saved references, not through the activity's fields,
        // because those fields were just nulled. Once a listener is removed, that view no longer
        // refers to the activity through it.
        licenseFrontView.setOnClickListener(null);
        licenseFrontView = null;
        deleteFrontView.setOnClickListener(null);
        deleteFrontView = null;
        licenseBackView.setOnClickListener(null);
        licenseBackView = null;
        deleteBackView.setOnClickListener(null);
        deleteBackView = null;
        drivingMainView.setOnClickListener(null);
        drivingMainView = null;
        deleteMainView.setOnClickListener(null);
        deleteMainView = null;
        drivingSubView.setOnClickListener(null);
        drivingSubView = null;
        deleteSubView.setOnClickListener(null);
        deleteSubView = null;
        carTypeView.setOnClickListener(null);
        carTypeView = null;
        carrierInsuranceView.setOnClickListener(null);
        carrierInsuranceView = null;
        deleteCarrierView.setOnClickListener(null);
        deleteCarrierView = null;
        cargoInsuranceMainView.setOnClickListener(null);
        cargoInsuranceMainView = null;
        deleteCargo1View.setOnClickListener(null);
        deleteCargo1View = null;
        cargoInsuranceSubView.setOnClickListener(null);
        cargoInsuranceSubView = null;
        deleteCargo2View.setOnClickListener(null);
        deleteCargo2View = null;
        trafficInsuranceView.setOnClickListener(null);
        trafficInsuranceView = null;
        deleteTrafficView.setOnClickListener(null);
        deleteTrafficView = null;
        // The two listener-only views are detached here as well, although no activity field was
        // cleared for them.
        driverAuthView.setOnClickListener(null);
        driverAuthView = null;
        uploadTipView.setOnClickListener(null);
        uploadTipView = null;
    }
}
