/*
 * Draws the title strip: the theme icon at the left, then the theme name in white, single-line and
 * cut with an ellipsis when too long. Its background colour follows the current entry in
 * ThemeColors.titleColors.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

/**
 * This widget is the panel that holds the theme icon and name.
 */
public final class TitleItemView extends BaseItemView {
    private ImageView icon;
    private TextView label;
    private FrameLayout.LayoutParams iconParams;
    private FrameLayout.LayoutParams labelParams;

    public TitleItemView(Context context) {
        super(context);
        
    }
    
    @Override
    protected final void buildViews() {
        icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.good_mood_icon);
        iconParams = new FrameLayout.LayoutParams(38*ThemeConfig.screenWidth/720 , 38*ThemeConfig.screenWidth/720 , Gravity.CENTER_VERTICAL|Gravity.LEFT);
        iconParams.leftMargin = 8*ThemeConfig.screenWidth/720;

        labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL|Gravity.LEFT);
        // At 720 px wide: 8 px margin + 38 px icon + 8 px gap places the name at 54 px.
        labelParams.leftMargin = iconParams.leftMargin+iconParams.width+8*ThemeConfig.screenWidth/720;

        label = new TextView(getContext());
        label.setText(ThemeConfig.getThemeName(getContext()));
        label.setTypeface(ThemeConfig.typefaceRegular);
        label.setTextColor(Color.WHITE);
        label.setTextSize(15);
        label.setSingleLine(true);
        // At 720 px wide the name may use up to 720 − 54 = 666 px before being ellipsized.
        label.setMaxWidth(ThemeConfig.screenWidth - labelParams.leftMargin);
        label.setEllipsize(TextUtils.TruncateAt.END);
        
        addView(icon, iconParams);
        addView(label, labelParams);
    }
    
    @Override
    public final void updateBackground() {
        // Runs the base update first, then overrides the background with the title colour.
        super.updateBackground();
        // colorIndex must be a valid index into titleColors.
        this.setBackgroundColor(ThemeColors.titleColors[ThemeColors.colorIndex]);
    }
}
