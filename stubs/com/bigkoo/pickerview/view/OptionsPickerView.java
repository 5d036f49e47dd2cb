// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (library not served here).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with the caller's layout on top and one list per level below (tagged "options1" and
 * "options2"); tapping a row selects it, returnData reports the selected indexes.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final ListView firstList;
    private final ListView secondList;
    private List<T> firstItems;
    private List<List<T>> secondItems;
    private int option1;
    private int option2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        // Plain tap-to-select ListViews stand in for the library's scrolling wheels, where the
        // selection is whichever item sits in the centre rather than the row last tapped.
        LinearLayout lists = new LinearLayout(context);
        int height = (int) (builder.itemVisibleCount * 24 * builder.lineSpacingMultiplier
                * context.getResources().getDisplayMetrics().density);
        firstList = addList(lists, "options1", height);
        secondList = addList(lists, "options2", height);
        root.addView(lists);
        firstList.setOnItemClickListener((parent, view, position, id) -> {
            option1 = position;
            option2 = 0;
            refresh();
        });
        secondList.setOnItemClickListener((parent, view, position, id) -> {
            option2 = position;
            refresh();
        });
        // The picker always shows in its own Dialog, whereas the library by default attaches its
        // panel to the activity's window and uses a dialog only when configured to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    private ListView addList(LinearLayout parent, String tag, int height) {
        ListView list = new ListView(parent.getContext());
        list.setTag(tag);
        parent.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        return list;
    }

    public void setPicker(List<T> items) {
        setPicker(items, null);
    }

    public void setPicker(List<T> items, List<List<T>> subItems) {
        firstItems = items;
        secondItems = subItems;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hands the selected indexes to the select listener; the third level is always 0.
     */
    public void returnData() {
        if (options.selectListener != null) {
            options.selectListener.onOptionsSelect(option1, option2, 0, null);
        }
    }

    private void refresh() {
        firstList.setAdapter(adapter(firstItems, option1));
        List<T> seconds = null;
        if (secondItems != null && option1 < secondItems.size()) {
            seconds = secondItems.get(option1);
        }
        secondList.setVisibility(secondItems == null ? View.GONE : View.VISIBLE);
        secondList.setAdapter(adapter(seconds, option2));
        firstList.setSelection(option1);
        secondList.setSelection(option2);
    }

    private ArrayAdapter<String> adapter(List<T> items, final int selected) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return new ArrayAdapter<String>(options.context, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(position == selected ? options.textColorCenter : options.textColorOut);
                return textView;
            }
        };
    }
}
