/*
 * Lays out five switch icons across the panel width with equal outer margins and equal gaps, each
 * centred vertically in the panel height. Each icon's tag holds its switch id from
 * panel.switchIds. A click sends that id, flips the matching panel.switchStates entry and redraws
 * the icon at once. iconNames is index-aligned with panel.switchIds: wifi 21, gprs 20, blue 15,
 * sound 5, light 13.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.IntentLauncher;

final class SwitchButtonRow extends ThemedLinearLayout implements View.OnClickListener {
    String[] iconNames;
    ImageView[] icons;
    private LinearLayout.LayoutParams[] iconParams;
    private int leftMargin;
    final LustreSwitchPanel panel;

    public SwitchButtonRow(LustreSwitchPanel panel, Context context) {
        super(context);
        this.panel = panel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        
        // Outer margin: a tenth of the panel width minus 30*screenWidth/720; on a 720-wide screen
        // this is 72 - 30 = 42 px.
        this.leftMargin = panel.layoutParams.width / 10 - ThemeConfig.screenWidth * 30 / 720;
        
        this.iconNames = new String[]{"wifi", "gprs", "blue", "sound", "light"};
        this.icons = new ImageView[5];
        this.iconParams = new LinearLayout.LayoutParams[5];
        for (int i=0; i<5; ++i)
        {
            this.icons[i] = new ImageView(getContext());
            this.icons[i].setImageResource(
                IntentLauncher.getDrawableId(getContext(), this.iconNames[i] + "_off") );
            // Icons are 60*screenWidth/720 square, 60 px on a 720-wide screen.
            this.iconParams[i] = new LinearLayout.LayoutParams(60 * ThemeConfig.screenWidth / 720, 60 * ThemeConfig.screenWidth / 720);
            if (i == 0)
            {
                this.iconParams[i].leftMargin = this.leftMargin;
            }
            else
            {
                // The width left after five icons and both outer margins is split over four gaps;
                // at 720 wide, (720 - 300 - 84) / 4 = 84, and 42 + 60 + 4*(84+60) + 42 = 720.
                this.iconParams[i].leftMargin = (panel.layoutParams.width - this.iconParams[i].width * 5 - this.leftMargin * 2) / 4;
            }
            // With bottom gravity, this margin centres the icon vertically; a 125 px panel gives
            // 62 - 30 = 32.
            this.iconParams[i].bottomMargin = panel.layoutParams.height / 2 - this.iconParams[i].height / 2;
            this.icons[i].setLayoutParams(this.iconParams[i]);
            // R.string.theme_name serves only as a unique tag key; onClick reads the boxed Integer
            // back with the same key.
            this.icons[i].setTag(R.string.theme_name, panel.switchIds[i]);
            this.icons[i].setOnClickListener(this);
            addView(this.icons[i]);
        }
    }

    @Override
    public final void onClick(View view) {
        int index = -1;
        Object tag = view.getTag(R.string.theme_name);
        for (int i=0; i<5; ++i)
        {
            // Matched by identity against the icons array to find the index shared with
            // switchStates.
            if (view == this.icons[i])
            {
                index = i;
                break;
            }
        }
        if (tag != null) {
            this.panel.sendSwitchType((Integer) tag);
            this.panel.switchStates[index] = !this.panel.switchStates[index];
            this.panel.refreshSwitchIcon(index);
        }
    }

    @Override
    protected final void buildViews() {    }
}
