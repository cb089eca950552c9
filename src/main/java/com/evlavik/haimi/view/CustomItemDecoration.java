/*
 * setDatas stores the list that the adapter shows. getItemOffsets then reserves headerHeight
 * pixels above each row whose tag differs from the row before it. onDraw paints the band and tag
 * into that reserved space for the visible rows. Both methods read datas by adapter position at
 * layout and draw time, so datas must match the adapter's current order.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.evlavik.haimi.model.response.FriendListResponseParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter headers for the sorted friend list: the first row of each indexTag group gets a grey
 * band above it showing the tag. Rows are matched to setDatas' list by adapter position.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sizes are fixed in pixels when the decoration is built: 28dp and 16dp, which at density
     * 2 are 56 and 32 px.
     */
    private final int headerHeight;
    private final int textLeft;
    /**
     * Starts empty, so no headers appear until setDatas is called.
     */
    private List<FriendListResponseParam> datas = new ArrayList<>();

    public CustomItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (28 * density);
        textLeft = (int) (16 * density);
        bandPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * datas is the list the adapter shows, already sorted by tag. tagsStr (all tags joined) is
     * accepted from the caller; the headers come from the rows' own tags.
     */
    public void setDatas(List<FriendListResponseParam> datas, String tagsStr) {
        // A null list is replaced by an empty one. Otherwise the caller's list is kept by
        // reference, so later changes to it affect the headers.
        this.datas = datas == null ? new ArrayList<FriendListResponseParam>() : datas;
    }

    private String tagAt(int position) {
        String tag = datas.get(position).getIndexTag();
        // A null tag reads as "", so adjacent null and empty tags fall into one group with blank
        // header text.
        return tag == null ? "" : tag;
    }

    private boolean startsGroup(int position) {
        // The range check also rejects RecyclerView.NO_POSITION (-1), which views being removed
        // can report, so they get no header.
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        // Example: tags A, A, B, B, C start groups at positions 0, 2 and 4.
        return position == 0 || !TextUtils.equals(tagAt(position), tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top inset is set; the band is drawn into this space.
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band's bottom is the child's top above its margin. Adding translationY makes the
            // band follow items while they animate.
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, bottom, bandPaint);
            // ascent is negative and descent positive, so subtracting half their sum centers the
            // text vertically in the band.
            float baseline = top + headerHeight / 2f - (metrics.ascent + metrics.descent) / 2;
            c.drawText(tagAt(position), left + textLeft, baseline, textPaint);
        }
    }
}
