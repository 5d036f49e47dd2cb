/*
 * A full-screen dialog that shows each vehicle category with its options in a grid and returns one
 * chosen option per category. The caller must call setData with a callback and the category list
 * before the dialog is shown. onCreateView inflates the layout and wires the buttons, and onResume
 * builds the list over that same list. Tapping a grid option marks it selected in the data objects
 * themselves. Confirm then reads those flags back into CarRequireBean entries and hands them to
 * the callback only when every category has produced one.
 */
package com.qualanex.chetuotuo.driver.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.bean.CarRequireBean;
import com.qualanex.chetuotuo.driver.bean.CarTypeBean;
import com.qualanex.chetuotuo.driver.util.AppLogger;
import com.qualanex.chetuotuo.driver.ui.activity.callback.SelectCallback;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullHolder;
import com.qualanex.toolslibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CarTypeDialogFragment extends DialogFragment implements
        View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView confirmTv;
    private TextView cancelTv;
    private BaseRecyclerAdapter adapter;
    private SelectCallback callback;
    /**
     * The list is shared with the caller and not copied, so the selected flags set here stay on
     * the caller's objects after the dialog closes.
     */
    private List<CarTypeBean.CategoryBean> categories;


    /**
     * Called from onResume, so a new adapter is built each time the dialog resumes. Selection
     * survives because it is stored on the items, not in the adapter.
     */
    private void initRecycler() {
        adapter = new BaseRecyclerAdapter<CarTypeBean.CategoryBean>(categories) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_car_type;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final CarTypeBean.CategoryBean data, int position) {
                TextView carTypeTv = (TextView) holder.getView(R.id.car_type_tv);
                String name = data.getName();
                carTypeTv.setText(TextUtils.isEmpty(name) ? "" : name);
                final NestFullGridView gridView = (NestFullGridView) holder.getView(R.id.fgv);
                // Each category row fills a nested grid from that category's item list. The item's
                // isSelected flag decides the filled style with white text or the outlined style
                // with grey text.
                gridView.setAdapter(new NestFullAdapter<CarTypeBean.CategoryBean.ItemBean>(R.layout.item_car_type_text, data.getItem()) {
                    @Override
                    public void onBind(int position, CarTypeBean.CategoryBean.ItemBean data, NestFullHolder viewHolder) {
                        TextView carTypeTv = (TextView) viewHolder.getView(R.id.memo_tv);
                        String itemName = data.getName();
                        carTypeTv.setText(TextUtils.isEmpty(itemName) ? "" : itemName);
                        if (data.isSelected()) {
                            carTypeTv.setBackground(CarTypeDialogFragment.this.getResources().getDrawable(R.drawable.fcolor_color_block_8dp));
                            carTypeTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                        } else {
                            carTypeTv.setBackground(CarTypeDialogFragment.this.getResources().getDrawable(R.drawable.scolor_color_str_color_8dp));
                            carTypeTv.setTextColor(Color.parseColor("#FF666666"));
                        }

                    }
                });
                gridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(NestFullGridView parent, View view, int position) {
                        // Clears every option in this category and then selects the tapped one, so
                        // taps leave at most one option selected per category. updateUI redraws
                        // the grid from those flags.
                        for (int i = 0; i < data.getItem().size(); i++) {
                            data.getItem().get(i).setSelected(false);
                        }
                        data.getItem().get(position).setSelected(true);
                        gridView.updateUI();
                    }

                    @Override
                    public void onItemLongClick(NestFullGridView parent, View view, int position) {

                    }
                });

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the reference only. Nothing is displayed until onResume runs initRecycler.
     */
    public void setData(SelectCallback callback, List<CarTypeBean.CategoryBean> list) {
        this.callback = callback;
        this.categories = list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confirm_tv:
                // Builds one entry for each category that has a selected option with a non-empty
                // category name, item id and item name. The first category with nothing selected
                // shows a toast and stops the loop.
                List<CarRequireBean> carRequireBeans = new ArrayList<>();

                for (int i = 0; i < categories.size(); i++) {
                    String carTypeName = categories.get(i).getName();
                    boolean hasChoose = false;
                    for (int j = 0; j < categories.get(i).getItem().size(); j++) {
                        if (categories.get(i).getItem().get(j).isSelected()) {
                            String carTypeKey = categories.get(i).getValue();
                            String carTypeFormKey = categories.get(i).getItem().get(j).getId();
                            String carTypeFormValue = categories.get(i).getItem().get(j).getName();
                            // A selection with an empty name or id still counts as chosen but adds
                            // no entry, so the size check below keeps the dialog open without a
                            // toast.
                            if (!TextUtils.isEmpty(carTypeName) && !TextUtils.isEmpty(carTypeFormKey) && !TextUtils.isEmpty(carTypeFormValue)) {
                                carRequireBeans.add(new CarRequireBean(carTypeName,
                                        carTypeKey,
                                        carTypeFormKey,
                                        carTypeFormValue));
                            }
                            hasChoose = true;
                        }
                    }
                    if (!hasChoose) {
                        ToastUtils.show(carTypeName + "未选择");
                        break;
                    }
                }
                AppLogger.log("", "已选择类型 = " + carRequireBeans.size());
                // The dialog closes only when the entry count equals the category count. For
                // example, with 3 categories and 2 valid entries it stays open and the callback is
                // not called.
                if (categories.size() == carRequireBeans.size()) {
                    if (callback != null) {
                        callback.onSelected(carRequireBeans);
                    }
                    dismiss();
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the dialog's container. The window is set to fill the screen with a
        // transparent background so the layout draws its own backdrop.
        View v = inflater.inflate(R.layout.dialog_fragment_car_type, container);
        final Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Sets the full-screen size again once the dialog is shown, since window attributes can be
        // changed after creation.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wlp);
            }
        });
        // Back presses and taps outside close the dialog without going through onClick, so the
        // callback is not called.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        recyclerView = v.findViewById(R.id.recycler_view);
        confirmTv = v.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
        cancelTv = v.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        initRecycler();
    }


}
