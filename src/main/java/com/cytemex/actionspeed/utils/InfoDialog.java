/*
 * Builds a dialog that shows a fixed table of reaction-time bands, each with a rating and a note.
 * builder() inflates view_infodialog, creates the Dialog with AlertDialogStyle, fills dataList and
 * hands it to a ListitemAdapter over the list view. show() only displays the Dialog that builder()
 * created, so builder() must run first. The chained return lets a caller write new
 * InfoDialog(ctx).builder().show().
 */
package com.cytemex.actionspeed.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytemex.actionspeed.R;

import java.util.ArrayList;
import java.util.List;

public class InfoDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private ScrollView scrollView;
    private ListView listView;
    private Display display;
    private TextView titleTv;
    RelativeLayout mContainer;

    private List<DataHolder> dataList;

    /**
     * Only caches the default Display from the WindowManager. No views exist until builder() runs.
     */
    public InfoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public InfoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_infodialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        scrollView = view.findViewById(R.id.id_scrollView);
        listView = view.findViewById(R.id.listView_info);
        titleTv = view.findViewById(R.id.txt_title);
        mContainer = view.findViewById(R.id.dialog_bottom_ad_container);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Inflating with a null parent means the root view's layout params are dropped. The
        // dialog's size then comes from the content view and the style.
        dialog.setContentView(view);

        /*
        数据成绩分级：
        <200 顶级 顶尖水平，多见于职业的电竞选手
        200-230优秀 专注力强，受过训练的水平
        230-280 良好 大多数人的正常水平
        280-330 普通
        >330 偏慢
         */
        dataList = new ArrayList<>();
        // Row zero holds the column headings. It is drawn with the same item_info layout as the
        // data rows, so it scrolls inside the list as its first entry.
        dataList.add(new DataHolder("成绩区间", "评级", "说明"));
        dataList.add(new DataHolder("< 200 ms", "顶级", "顶尖水平，多见于职业的电竞选手"));
        dataList.add(new DataHolder("200 - 230 ms", "优秀", "专注力强，受过训练的水平"));
        dataList.add(new DataHolder("230 – 280 ms", "良好", "大多数人的正常水平"));
        dataList.add(new DataHolder("280 – 330 ms", "普通", "可能稍有疲倦，注意力需要更加集中"));
        dataList.add(new DataHolder("> 330 ms", "偏慢", "建议休息一下再试"));

        // Resets the outer ScrollView to the top before the list is attached, so the dialog opens
        // at the title.
        scrollView.smoothScrollTo(0, 0);

        // 自定义布局
        ListitemAdapter adapter = new ListitemAdapter(context, R.layout.item_info, dataList);
        // The adapter keeps this same dataList reference, so later changes to the list appear only
        // after the adapter is told to refresh.
        listView.setAdapter(adapter);

        return this;
    }

    /**
     * Throws if builder() was not called, because dialog is only assigned there.
     */
    public void show() {
        dialog.show();
    }
}
