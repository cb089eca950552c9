/*
 * It is a ConvenientBanner page holder. createView builds an empty vertical container once per
 * holder, and UpdateUI refills it with rows of cells from the slice of types given for that page.
 * Clicks pass the whole list kept from the constructor, not just the page's slice, so the opened
 * screen can page through all types.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.ui.activity.stronghold.ShowStrongholdActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner page of shop types in rows of three (110dp a row). Tapping a type opens
 * ShowStrongholdActivity with the full type list ("shopType") and the type's index in it
 * ("position").
 */
public class BannerGridHolder implements Holder<List<ShopTypeResponseParam>> {

    /**
     * Rows get weightSum 3 and each cell weight 1, so every cell is a third of the width. A short
     * last row leaves the unused thirds empty; for example, 7 types give rows of 3, 3 and 1.
     */
    private static final int COLUMNS = 3;

    private final ArrayList<ShopTypeResponseParam> allTypes;
    private LinearLayout page;

    /** allTypes is the full list that the pages are cut from. */
    public BannerGridHolder(List<ShopTypeResponseParam> allTypes) {
        // Copying into an ArrayList gives putExtra a Serializable list, and later changes to the
        // caller's list do not reach it.
        this.allTypes = new ArrayList<>(allTypes);
    }

    @Override
    public View createView(Context context) {
        page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        return page;
    }

    @Override
    public void UpdateUI(final Context context, int position, List<ShopTypeResponseParam> data) {
        // Removes the rows built by an earlier UpdateUI call before rebuilding.
        page.removeAllViews();
        // 110dp in pixels, truncated; at density 3 this is 330 px.
        int rowHeight = (int) (110 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            }
            final ShopTypeResponseParam type = data.get(i);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(14);
            cell.setTextColor(Color.DKGRAY);
            cell.setText(type.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowStrongholdActivity.class);
                    intent.putExtra("shopType", allTypes);
                    // indexOf matches by equals and gives the first match, or -1 when the tapped
                    // type is not in allTypes.
                    intent.putExtra("position", allTypes.indexOf(type));
                    context.startActivity(intent);
                }
            });
            // row is never null here, because index 0 always creates it first.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
