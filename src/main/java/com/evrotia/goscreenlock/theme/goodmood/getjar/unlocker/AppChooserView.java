/*
 * A vertical chooser panel that lists the apps able to play audio (selectorType 0) or pick images
 * (any other type). The apps are paged six at a time in a ViewPager, with dot indicators below and
 * "always"/"once" buttons at the bottom. The constructor's order matters: loadApps builds
 * pageViews and pageParams, initPager reads both to create the pager and the dots, and only then
 * is the layout assembled. setCurrentPage must be called on page changes, because onClick reads
 * the selected package from the page at currentPage before saving it (for "always") and passing it
 * to selector.launchApp.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.ThemeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AppChooserView extends LinearLayout implements View.OnClickListener {
    /**
     * Owning selector; its selectorType chooses the query, and it receives the final launchApp
     * call.
     */
    final Selector                 selector;
    /**
     * 应用程序列表，以及分页显示的数据
     */
    List                           pageItems;
    /**
     * 每一页的应用程序视图
     */
    private List           pageViews;
    /**
     * 当前显示的页码
     */
    private int                         currentPage;

    // UI组件，视图显示的主要组件
    /**
     * 分页视图，承载应用程序列表视图的controller
     */
    private ViewPager                   pager;
    /**
     * 显示分页的指示符容器
     */
    private LinearLayout                indicatorBar;
    /**
     * 指示符容器，所包括的圆点指示符
     */
    private List           dots;

    /**
     * 总是使用此应用程序按钮
     */
    private TextView                    alwaysButton;
    /**
     * 只有这一次使用此应用程序按钮
     */
    private TextView                    onceButton;
    /**
     * 两个按钮之间的垂直分隔视图
     */
    private TextView                    middleDivider;
    /**
     * 按钮行上方的水平分隔视图
     */
    private TextView                    topDivider;
    /**
     * 按钮行的容器
     */
    private LinearLayout                buttonRow;

    /**
     * 标题视图
     */
    private TextView                    titleView;
    private LinearLayout.LayoutParams   pagerParams;
    /**
     * pageParams is set in loadApps and indicatorParams in initPager; the remaining ones are set
     * in the constructor.
     */
    LinearLayout.LayoutParams pageParams, indicatorParams,
            buttonRowParams, titleParams;
    private LinearLayout.LayoutParams   onceParams, alwaysParams, dividerParams,
            verticalDividerParams;

    /**
     * 应用程序view的width尺寸
     */
    private int                         gridWidth;
    /**
     * 应用程序view的height尺寸
     */
    private int                         gridHeight;

    /**
     * All sizes scale against a 720-pixel-wide baseline, so on a 720 px screen the button row is
     * 110 px tall, the title 130 px, and the dividers 2 px.
     */
    public AppChooserView(Selector selector, Context context) {
        super(context);
        this.selector = selector;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        loadApps();
        initPager();

        // Each button is half the grid width minus 11/720 of the screen width. On a 720 px screen
        // that is 648 / 2 - 11 = 313 px, and weight 1 shares any leftover space.
        alwaysParams = new LinearLayout.LayoutParams(gridWidth / 2
                - ThemeConfig.screenWidth * 11 / 720, LayoutParams.MATCH_PARENT,
                1);
        onceParams = new LinearLayout.LayoutParams(gridWidth / 2
                - ThemeConfig.screenWidth * 11 / 720, LayoutParams.MATCH_PARENT,
                1);
        buttonRowParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ThemeConfig.screenWidth * 110 / 720);
        titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ThemeConfig.screenWidth * 130 / 720,
                1);
        dividerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ThemeConfig.screenWidth * 2 / 720, 1);
        verticalDividerParams = new LinearLayout.LayoutParams(ThemeConfig.screenWidth * 2 / 720,
                LayoutParams.MATCH_PARENT, 1);

        topDivider = new TextView(getContext());
        middleDivider = new TextView(getContext());
        // Alpha 0x33 gives a faint translucent white line.
        topDivider.setBackgroundColor(0x33ffffff);
        middleDivider.setBackgroundColor(0x33ffffff);

        titleView = new TextView(getContext());
        titleView.setText(R.string.select_title);
        titleView.setTextColor(0xffffffff);
        titleView.setGravity(Gravity.CENTER);
        // The size is in raw pixels, so it scales with the screen: 35 px on a 720 px screen.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.screenWidth
                * 35 / 720);
        buttonRow = new LinearLayout(getContext());
        int buttonRowPadding = ThemeConfig.screenWidth * 10 / 720;
        buttonRow.setPadding(buttonRowPadding, 0, buttonRowPadding, 0);
        alwaysButton = new TextView(getContext());
        alwaysButton.setTextColor(0xffffffff);
        alwaysButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.screenWidth
                * 35 / 720);
        alwaysButton.setText(R.string.select_buttom_always);
        alwaysButton.setGravity(Gravity.CENTER);
        alwaysButton.setOnClickListener(this);
        onceButton = new TextView(getContext());
        onceButton.setTextColor(0xffffffff);
        onceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.screenWidth
                * 35 / 720);
        onceButton.setText(R.string.select_buttom_once);
        onceButton.setGravity(Gravity.CENTER);
        onceButton.setOnClickListener(this);

        buttonRow.addView(alwaysButton, alwaysParams);
        buttonRow.addView(middleDivider, verticalDividerParams);
        buttonRow.addView(onceButton, onceParams);

        // The order of addView sets the vertical stacking: title, pager, dots, divider, buttons.
        addView(titleView, titleParams);
        addView(pager, pagerParams);
        addView(indicatorBar, indicatorParams);
        addView(topDivider, dividerParams);
        addView(buttonRow, buttonRowParams);
    }

    /**
     * 加载应用程序列表
     */
    @SuppressWarnings("unchecked")
    private void loadApps() {
        pageItems = new ArrayList();
        List list = null;
        if (selector.selectorType == 0) {
            Context con = getContext();
            // A VIEW intent with an audio MIME type and a file URI, so the query matches audio
            // players.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            intent.setDataAndType(Uri.fromFile(new File("/mnt/sdcard/ren.mp3")),
                    "audio/*");
            list = con.getPackageManager().queryIntentActivities(intent, 0);
        } else {
            Context con = getContext();
            // A GET_CONTENT intent for images, limited to default-category activities.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            list = con.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
        }

        int appCount = 0;
        if (list != null && list.size() > 0) {
            // Sorting happens before paging, so page order follows the sorted order.
            Selector.sortApps(list, getContext());
            appCount = list.size();
        }

        // 每页最多6个应用程序，每行3个
        if (appCount > 6) {
            appCount = 6;
        }
        // The grid takes 90% of the screen width, for example 648 px on a 720 px screen.
        gridWidth = (int) (ThemeConfig.screenWidth * 0.9f);
        // Rows are (appCount - 1) / 3 + 1, each 0.38 of the grid width. Five apps on a 720 px
        // screen give 2 rows, 0.38 * 648 * 2 = 492 px. With zero apps, -1 / 3 truncates to 0, so
        // one row is still reserved. The height is capped at the screen width.
        gridHeight = (int) (0.38 * gridWidth * ((appCount - 1) / 3 + 1));
        gridHeight = (gridHeight > ThemeConfig.screenWidth) ? ThemeConfig.screenWidth
                : gridHeight;

        // Every page shares this size, which is based on the first page's row count because
        // appCount is capped at six.
        pageParams = new LinearLayout.LayoutParams(gridWidth, gridHeight,
                17.0f);
        pageViews = new ArrayList();
        List pageList = new ArrayList();
        int totalApps = list.size();
        // A ceiling division: 13 apps give 3 pages (6, 6, 1), and 0 apps give no pages.
        int numberPages = totalApps % 6 == 0 ? totalApps
                / 6 : totalApps / 6 + 1;
        for (int pageIndex = 0; pageIndex < numberPages; pageIndex++) {
            for (int itemOnPage = 0; itemOnPage < 6; itemOnPage++) {
                if (pageIndex * 6 + itemOnPage < totalApps) {
                    pageList.add(list.get(pageIndex * 6 + itemOnPage));
                }
            }
            // The view gets its own copy because pageList is cleared and reused in the next
            // iteration.
            List pagePool = new ArrayList<ResolveInfo>();
            pagePool.addAll(pageList);
            pageItems.add(pageList);
            // 初始化应用程序视图
            AppPageView appPageView = new AppPageView(getContext(), pageParams.width, pageParams.height, pagePool);
            appPageView.setLayoutParams(pageParams);
            pageViews.add(appPageView);
            // 清掉pageList，下一次循环时使用
            pageList.clear();
        }
    }

    /**
     * 初始化分页视图
     */
    private void initPager() {
        // The pager is sized exactly like one page.
        pagerParams = new LinearLayout.LayoutParams(pageParams.width, pageParams.height, 1);
        pager = new ViewPager(getContext());

        // 创建分页视图的数据adapter
        pager.setAdapter(new Selector.GridPagerAdapter(selector, pageViews));
        // 为分页视图创建页面选择监听器
        pager.setOnPageChangeListener(new Selector.PageSelectedListener(selector));

        dots = new ArrayList();
        indicatorBar = new LinearLayout(getContext());
        indicatorBar.setGravity(Gravity.CENTER);
        // 动态创建所需的页码指示圆点
        for (int i = 0; i < pageViews.size(); i++) {
            // One dot per page; only the first starts selected, matching the initial currentPage
            // of 0.
            DotView dotView = new DotView(selector, getContext());
            dots.add(dotView);
            indicatorBar.addView(dotView);
            dotView.setSelected((i == 0));
        }
        // The indicator row is 24/720 of the screen width tall, leaving room for the 24 px dot
        // views.
        indicatorParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ThemeConfig.screenWidth * 24 / 720);
    }

    @Override
    public final void onClick(View v) {
        // The selection is read from the page currently shown, which setCurrentPage keeps in
        // currentPage. A chooser with no apps has no page, so nothing is selected.
        String packageName = pageViews.isEmpty() ? null : ((AppPageView) pageViews.get(currentPage)).getSelectedPackage();

        // Only a non-empty package is saved, and only for the "always" button; "once" just
        // launches.
        if (packageName != null && !packageName.equals("")) {
            if (v == alwaysButton) {// 总是使用此应用程序
                if (selector.selectorType == 0) {
                    ThemeSettingProvider.saveMusicApp(getContext(), packageName);
                } else {
                    ThemeSettingProvider.saveGalleryApp(getContext(), packageName);
                }
            }
        }
        // Reached for both buttons, even when packageName is null.
        selector.launchApp(packageName);
    }

    public final void setCurrentPage(int page) {
        // Stored so that onClick reads the page the user is looking at.
        currentPage = page;
        // 更改页码标志
        for (int i = 0; i < dots.size(); i++) {
            ((DotView) dots.get(i)).setSelected((page == i));
        }
    }
}
